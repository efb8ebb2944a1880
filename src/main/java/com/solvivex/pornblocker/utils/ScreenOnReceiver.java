/*
 * Receives a broadcast and, when PIN protection is on and the keep-alive VPN preference is set,
 * enqueues a one-time ScreenOnVPNWorker job through WorkManager. newInstance hands out one shared
 * receiver, created on its first call.
 */
package com.solvivex.pornblocker.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.solvivex.pornblocker.worker.ScreenOnVPNWorker;

public class ScreenOnReceiver extends BroadcastReceiver {

    public static volatile ScreenOnReceiver screenOn;

    public static ScreenOnReceiver newInstance() {
        if (screenOn == null) {
            screenOn = new ScreenOnReceiver();
        }
        return screenOn;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();

        // Both conditions must hold; otherwise the broadcast is ignored.
        if (AppUtils.isPinProtectOn(context) && preferenceUtil.getBoolean("KEEP_ALIVE_VPN_ENABLED")) {
            OneTimeWorkRequest refreshRequest = new OneTimeWorkRequest.Builder(ScreenOnVPNWorker.class).build();
            WorkManager.getInstance(context).enqueue(refreshRequest);
        }
    }
}
