/*
 * Queues a BlockListUpdateWorker for each broadcast it receives unless the trial is over and
 * inactive, and offers a static helper that sends Firebase a blacklist config whose IP list is
 * empty.
 */
package com.solvivex.pornblocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.CustomBlacklistConfig;
import com.solvivex.pornblocker.utils.FirebaseUtils;
import com.solvivex.pornblocker.worker.BlockListUpdateWorker;

import java.util.ArrayList;

public class ChargingStatusBroadcastReceiver extends BroadcastReceiver {
    public static volatile ChargingStatusBroadcastReceiver receiver;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static ChargingStatusBroadcastReceiver newInstance(){
        if(receiver==null){
            receiver = new ChargingStatusBroadcastReceiver();
        }

        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(App.getInstance().isTrialOverAndInactive())return;

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(BlockListUpdateWorker.class)
                .build();

        WorkManager.getInstance(context).enqueue(workRequest);
    }

    public static void processFlushRemoteIpAddresses() {
        // Only latestIpAddress is set, to an empty list; every other field stays null.
        CustomBlacklistConfig customBlacklistConfig = new CustomBlacklistConfig();
        customBlacklistConfig.setLatestIpAddress(new ArrayList<String>());

        FirebaseUtils.updateCustomBlacklist(customBlacklistConfig);
    }
}
