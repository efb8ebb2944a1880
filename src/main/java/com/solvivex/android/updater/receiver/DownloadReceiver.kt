package com.solvivex.android.updater.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solvivex.android.updater.main.UpdateManager

class DownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        UpdateManager.downloadUpdate(intent.getStringExtra("URL_DOWNLOAD") ?: return)
    }
}
