/*
 * Runs a timed overlay session for the current Thrive taken from App, and reports when it ends.
 * initLayout loads the Thrive and sets App's overlay flag to 2. setTimeEnd derives the end time
 * from the Thrive's duration. processOnTimerFinish marks it completed, saves it through
 * FirebaseUtils and posts a completion notification, and onDestroy resets the flag to 0. A start
 * command with the matching action and a true "stop" extra cancels the running timer and stops the
 * service early.
 */
package com.solvivex.pornblocker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseOverlayService;
import com.solvivex.pornblocker.model.Thrive;
import com.solvivex.pornblocker.utils.FirebaseUtils;

import java.util.concurrent.TimeUnit;

public class ThriveBaseOverlayService extends BaseOverlayService {

    @Override
    protected long setTimeEnd() {
        // Duration is in minutes, so a duration of 25 gives now plus 1,500,000 ms. This reads
        // thrive, which stays null until initLayout has run.
        return System.currentTimeMillis() + thrive.getDuration() * TimeUnit.MINUTES.toMillis(1);
    }

    Thrive thrive;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getAction() != null) {
                // The action is compared ignoring case. When timer is null, a stop request is
                // ignored and the service keeps running.
                if (intent.getAction().equalsIgnoreCase("FLAG_THRIVE_SERVICE_RECEIVE")) {
                    boolean isForceEnded = intent.getBooleanExtra("stop", false);
                    if (isForceEnded && timer != null) {
                        timer.cancel();
                        stopSelf();
                    }
                }
            }
        }
        // Super still runs for every intent, including one that has just stopped the service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the value 2 that initLayout set.
        App.getInstance().getShowOverlayValue().set(0);
    }

    @Override
    protected String setNotificationName() {
        return "Thrive Mode is running";
    }

    @Override
    protected View initLayout() {
        thrive = App.getInstance().getCurrentThrive();
        App.getInstance().getShowOverlayValue().set(2);
        // Returns the inherited view unchanged; this method only loads the Thrive and sets the
        // flag.
        return view;
    }

    @Override
    protected void processOnTimerFinish() {
        thrive.setCompleted(true);
        updateThrive(thrive);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Posts under the fixed id 10, so a later completion replaces an earlier one that is
            // still showing.
            notificationManager.notify(10, getCompletedNotification(notificationManager));
        }
    }

    private void updateThrive(Thrive thrive) {
        FirebaseUtils.updateThrive(this, App.getInstance().getThriveDocId(),
                thrive, null);
    }

    public Notification getCompletedNotification(NotificationManager m) {
        String id = "DNSService_channel_4";
        String title = "Thrive";
        NotificationCompat.Builder builder;
        NotificationChannel channel;
        channel = new NotificationChannel(id, title, NotificationManager.IMPORTANCE_DEFAULT);
        // The channel plays the bundled thrive_complete sound, marked as a notification
        // sonification.
        channel.setSound(Uri.parse("android.resource://" + App.instance.getPackageName() + "/" + R.raw.thrive_complete), new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        m.createNotificationChannel(channel);
        builder = new NotificationCompat.Builder(this, id);
        RemoteViews view = new RemoteViews(getPackageName(), R.layout.layout_notification);
        view.setTextViewText(R.id.tvText, getString(R.string.thrive_success_notification));
        // The notification is neither ongoing nor auto-cancelled, so it stays until the user
        // swipes it away. Its content is the custom layout carrying the success text.
        builder.setWhen(0)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.ic_foreground_logo)
                .setOngoing(false)
                .setContent(view);
        return builder.build();
    }

}
