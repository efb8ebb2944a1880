/*
 * Runs a foreground service that polls usage events every 300 ms to decide whether a package from
 * the app's lock list is on screen, and puts a full-screen overlay above other apps while it is. A
 * timer task writes the decision into isShowViewObservable, which is handed to the data-bound
 * overlay layout built in initLayout. The last detected locked package is kept across ticks so
 * that a brief switch to the system package does not count as leaving the locked app. The
 * overlay's button opens the lock setup screen.
 */
package com.solvivex.pornblocker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.databinding.LayoutAppLockServiceBinding;
import com.solvivex.pornblocker.ui.SetupAppLockActivity;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.AppUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Both the foreground start and the cancel in onDestroy use notification id 2, so that id must
 * stay the same in all three places.
 */
public class AppLockService extends Service {

    protected View view;
    protected WindowManager windowManager;

    protected WindowManager.LayoutParams params;

    protected Timer timer;
    /**
     * Written from the timer thread each tick and read by the overlay layout through data binding.
     */
    protected ObservableBoolean isShowViewObservable = new ObservableBoolean();
    private Notification notification;
    /**
     * Locked package seen on the most recent matching tick; previousAppPackageName copies it only
     * while a locked app stays in front and is cleared to empty otherwise.
     */
    private String currentAppPackageName = "";
    private String previousAppPackageName = "";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Repeated on every start request because onCreate only runs once, while the service may
        // be started again.
        startForeground(2, notification);
        if (intent != null && intent.getAction() != null) {
            // A start request carrying "applock_stop" cancels the polling timer before the service
            // stops itself.
            if (intent.getAction().equals("applock_stop")) {
                timer.cancel();
                stopSelf();
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, so locking
        // resumes without a new start request.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(2);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notification = getNotification();
        // Foreground status must be set up right after the service is started in the foreground,
        // so the notification is built first.
        startForeground(2, notification);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.CENTER;

        view = initLayout();

        // The overlay is attached only with draw-over-apps permission and while the newer lock is
        // off; the timer still starts in every case.
        if (AppUtils.hasDrawOverlayPermission(this) && !AppUtils.isNewAppLockOn(this)) {
            windowManager.addView(view, params);
        }

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // While functions are disabled the tick returns without touching the observable,
                // so the overlay keeps whatever state it had last.
                if (App.getInstance().disableFunctionsTemporarily) return;

                if (isConcernedAppIsInForeground()) {
                    previousAppPackageName = currentAppPackageName;
                    isShowViewObservable.set(true);
                } else {
                    previousAppPackageName = "";
                    isShowViewObservable.set(false);
                }

            }
        };
        long delay = 0L;
        long period = 300L;
        // No delay, then every 300 ms, so a locked app is covered within roughly a third of a
        // second of reaching the front.
        timer.schedule(task, delay, period);
    }

    /**
     * Returns false when the lock list is null or the usage stats service is unavailable; the list
     * is only checked by key.
     */
    public boolean isConcernedAppIsInForeground() {

        HashMap<String, String> appLockList = App.getInstance().getAppLockList();

        if (appLockList == null) {
            return false;
        }

        UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        if (mUsageStatsManager != null) {

            // The time interval by which we are querying.
            // ( In this case, it's the past 1 hour before the current time. )
            final long timeInterval = 1000 * 60 * 60;
            long currentTime = System.currentTimeMillis();
            long pastTime = currentTime - timeInterval;

            // Get the app (or launcher) that was opened most recently.
            UsageEvents usageEvents = mUsageStatsManager.queryEvents(pastTime, currentTime);
            UsageEvents.Event event = new UsageEvents.Event();
            String topPackageName = "";

            // Every MOVE_TO_FOREGROUND event overwrites topPackageName, so the last one in the
            // returned sequence wins; with no such event in the hour it stays empty.
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    topPackageName = event.getPackageName();
                }
            }


            // When the front package is reported as "android" but the previous tick had a locked
            // app in front, the lock keeps holding, so a system dialog does not lift the overlay.
            if (topPackageName.equals("android") && appLockList.containsKey(previousAppPackageName)) {
                return true;
            }
            if (appLockList.containsKey(topPackageName)) {
                currentAppPackageName = topPackageName;
                return true;
            }

        }
        return false;
    }

    private View initLayout() {

        LayoutAppLockServiceBinding binding = DataBindingUtil.inflate((LayoutInflater)
                        getSystemService(LAYOUT_INFLATER_SERVICE),
                R.layout.layout_app_lock_service, null, false);
        binding.setIsShowViewObservable(isShowViewObservable);
        view = binding.getRoot();

        binding.tvMessageOldAppLock.setVisibility(View.VISIBLE);
        binding.btnSubmit.setText(getString(R.string.re_setup_applock));
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context,
        // not from an activity.
        binding.btnSubmit.setOnClickListener(view -> {
            Intent intent = new Intent(this, SetupAppLockActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });


        return view;
    }

    public Notification getNotification() {

        // Creating a channel whose id already exists does not reset it, so this can run on every
        // onCreate.
        String CHANNEL_ID = "DNSService_channel_2";
        NotificationChannel channel =
                new NotificationChannel(CHANNEL_ID, "App Lock",
                        NotificationManager.IMPORTANCE_LOW);
        ((NotificationManager) getSystemService(this.NOTIFICATION_SERVICE))
                .createNotificationChannel(channel);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, CHANNEL_ID);

        RemoteViews contentview = new RemoteViews(getPackageName(),
                R.layout.layout_notification);
        contentview.setTextViewText(R.id.tvText, getString(R.string.app_lock_on));

        PendingIntent resultPendingIntent;
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with request code 0.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        Intent toLaunch = new Intent(this, MainActivity.class);
        resultPendingIntent = PendingIntent.getActivity(this, 0, toLaunch, flags);
        // Ongoing and not auto-cancelled, so the user cannot swipe away the notification while the
        // lock service runs.
        builder.setWhen(0)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.ic_foreground_logo)
                .setOngoing(true)
                .setContentIntent(resultPendingIntent)
                .setContent(contentview);
        return builder.build();
    }
}
