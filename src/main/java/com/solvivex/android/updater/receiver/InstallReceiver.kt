package com.solvivex.android.updater.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solvivex.android.updater.main.UpdateManager
import com.solvivex.android.updater.main.interfaces.IInstallUpdate
import com.solvivex.android.updater.main.model.UpdateStatus

class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        UpdateManager.installUpdate(object : IInstallUpdate {
            override fun invoke(updateStatus: UpdateStatus) {}
        })
    }
}
