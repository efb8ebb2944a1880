/*
 * Background job that, unless the user's trial is over and inactive, restarts the VPN through the
 * no-argument startVpn and then settles the overlay app lock service. When the accessibility lock
 * is fully on, the overlay service is stopped; otherwise it is started in the foreground only if
 * the conditions for the old lock hold. If neither lock applies, the service is left as it is.
 */
package com.solvivex.pornblocker.worker;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.service.AppLockService;
import com.solvivex.pornblocker.utils.AppUtils;

// After boot, an update or RESTART_SERVICES: the VPN and the old app lock come back for an active user
public class VPNWorker extends Worker {

    public VPNWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // An expired, inactive user ends the job early with success, so neither the VPN nor the
        // lock service is touched.
        if (App.getInstance().isTrialOverAndInactive()) return Result.success();
        AppUtils.startVpn();
        Intent serviceIntent = new Intent(context, AppLockService.class);
        if (AppUtils.isNewAppLockOn(context)) {
            serviceIntent.setAction("applock_stop");
            context.stopService(serviceIntent);
        } else if (AppUtils.isOldAppLockOn(context)) {
            context.startForegroundService(serviceIntent);
        }
        return Result.success();
    }
}
