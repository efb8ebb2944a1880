package com.solvivex.android.updater.main

import android.app.DownloadManager

internal object UpdateManagerDownloadManagerClosure2 : () -> DownloadManager {
    override fun invoke(): DownloadManager {
        return UpdateManager.application.getSystemService(DownloadManager::class.java)
    }
}
