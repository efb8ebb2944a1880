/*
 * Background service whose only job is to keep a runtime registration of the screen-on receiver
 * from onCreate to onDestroy. START_STICKY has the system recreate it after it is killed, which
 * registers the receiver again, and onBind returns null, so it can only be started.
 */
package com.solvivex.pornblocker.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.solvivex.pornblocker.utils.ScreenOnReceiver;

// Keeps ScreenOnReceiver registered: ACTION_SCREEN_ON is not delivered to manifest receivers
public class ScreenOnOffService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(ScreenOnReceiver.newInstance(), new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for an object that was never
        // registered, so newInstance must return the receiver registered in onCreate.
        unregisterReceiver(ScreenOnReceiver.newInstance());
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
