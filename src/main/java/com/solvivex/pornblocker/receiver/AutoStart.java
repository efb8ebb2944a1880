/*
 * Restarts the app's background work from broadcasts: after boot, after this package is replaced,
 * or on a custom restart action, it enqueues a VPNWorker, and on a package replace it first
 * enqueues a block list update. A second custom action ends a temporary disable by clearing the
 * App flag, starting the VPN and setting a new random PIN. onReceive stores the broadcast's
 * context in a field before the helpers that use it run.
 */
package com.solvivex.pornblocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.service.AppLockService;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.FirebaseUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.solvivex.pornblocker.worker.BlockListUpdateWorker;
import com.solvivex.pornblocker.worker.VPNWorker;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

public class AutoStart extends BroadcastReceiver {
    private Context context;
    PreferenceUtil preferenceUtil;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Without an action there is nothing to match, and the equals calls below would throw on
        // null.
        if (intent.getAction() == null) return;

        preferenceUtil = new PreferenceUtil();
        this.context = context;
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)
                || intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)
                || intent.getAction().equals("com.solvivex.pornblocker.RESTART_SERVICES")) {
            if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
                processFlushRemoteIpAddresses();
            }

            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(VPNWorker.class)
                    .build();

            WorkManager.getInstance(context).enqueue(workRequest);
        }

        if(intent.getAction().equals("com.solvivex.pornblocker.TURN_ON_DISABLE_TEMPORARILY")){
            App.getInstance().disableFunctionsTemporarily = false;
            startVPN(context);
            // Replace the PIN with a random four-digit one
            Random random = new SecureRandom();
            // nextInt(10000) gives 0 to 9999 and %04d pads it to four digits, e.g. 42 becomes
            // "0042"; Locale.US keeps the digits ASCII.
            FirebaseUtils.setPin(context, String.format(Locale.US, "%04d",random.nextInt(10000)), null);
        }
    }

    // Only runs the block list update once the trial is over and inactive
    private void processFlushRemoteIpAddresses() {
        if (!App.getInstance().isTrialOverAndInactive()) return;
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(BlockListUpdateWorker.class)
                .build();

        WorkManager.getInstance(context).enqueue(workRequest);
    }

    public void startVPN(Context context) {
        AppUtils.startVpn();
    }

    /**
     * When the new app lock is on, the service is always stopped; otherwise it is started only
     * when onlyStartService is true and the old lock is on, and stopped when onlyStartService is
     * false.
     */
    private void switchAppLock(Context context, boolean onlyStartService) {
        Intent serviceIntent = new Intent(context, AppLockService.class);
        if (AppUtils.isNewAppLockOn(context)) {
            serviceIntent.setAction("applock_stop");
            context.stopService(serviceIntent);
        } else {
            if (onlyStartService) {
                if (AppUtils.isOldAppLockOn(context))
                    context.startForegroundService(serviceIntent);
            } else {
                context.stopService(serviceIntent);
            }
        }
    }
}
