package com.solvivex.pornblocker.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.solvivex.pornblocker.utils.AppUtils;

// Keep-alive on screen on: makes sure the VPN runs, without a restart
public class ScreenOnVPNWorker extends Worker {

    public ScreenOnVPNWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Reports success every time, so WorkManager never retries it. Unlike VPNWorker, it has no
        // trial check and no app-lock step.
        AppUtils.startVpn(false);
        return Result.success();
    }
}
