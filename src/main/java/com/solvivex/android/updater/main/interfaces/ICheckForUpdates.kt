/*
 * Callback invoked like a function with any update-check status value.
 */
package com.solvivex.android.updater.main.interfaces

import com.solvivex.android.updater.main.model.CheckForUpdateStatus

interface ICheckForUpdates {
    operator fun invoke(checkForUpdateStatus: CheckForUpdateStatus)
}
