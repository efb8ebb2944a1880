package com.solvivex.android.updater.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solvivex.android.updater.main.UpdateManager
import com.solvivex.android.updater.utils.StorageUtils

class RetryDownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        UpdateManager.downloadUpdate(StorageUtils.getCacheUpdateModel()?.url ?: return)
    }
}
