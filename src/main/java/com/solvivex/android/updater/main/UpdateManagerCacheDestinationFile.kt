/*
 * Builds the path of update.apk inside the application's external cache directory, fresh on every
 * call.
 */
package com.solvivex.android.updater.main

import java.io.File

internal object UpdateManagerCacheDestinationFile : () -> File {
    override fun invoke(): File {
        return File(UpdateManager.application.externalCacheDir, "update.apk")
    }
}
