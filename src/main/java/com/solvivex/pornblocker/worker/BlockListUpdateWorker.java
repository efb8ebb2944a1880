/*
 * WorkManager job that runs its two calls in order and then always reports success, so WorkManager
 * never retries it, whatever those calls do.
 */
package com.solvivex.pornblocker.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.solvivex.pornblocker.receiver.ChargingStatusBroadcastReceiver;
import com.solvivex.pornblocker.utils.Ipify;

// Flushes the remote IP addresses, then adds the current one back
public class BlockListUpdateWorker extends Worker {

    public BlockListUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        ChargingStatusBroadcastReceiver.processFlushRemoteIpAddresses();
        Ipify.getAndUpdateIP();
        return Result.success();
    }
}
