package com.solvivex.pornblocker.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.databinding.ObservableField;

import com.solvivex.pornblocker.R;

import java.util.Locale;

public abstract class BaseOverlayService extends Service {
    private static final int NOTIFICATION_ID = 3;

    protected View view;
    protected ObservableField<String> timerValue;
    protected CountDownTimer timer;
    private long timeEnd;

    protected abstract long setTimeEnd();

    protected abstract String setNotificationName();

    protected abstract View initLayout();

    protected abstract void processOnTimerFinish();

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(NOTIFICATION_ID, getNotification());
        view = initLayout();
        timeEnd = setTimeEnd();
        onTimeTick();
        timer = new CountDownTimer(Math.max(0, timeEnd - System.currentTimeMillis()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTimeTick();
            }

            @Override
            public void onFinish() {
                onTimeTick();
                processOnTimerFinish();
                stopSelf();
            }
        }.start();
    }

    protected void onTimeTick() {
        long seconds = (Math.max(0, timeEnd - System.currentTimeMillis()) + 999) / 1000;
        String value = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        App.getInstance().getPanicTimerValue().set(value);
        if (timerValue != null) {
            timerValue.set(value);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    private Notification getNotification() {
        String CHANNEL_ID = "DNSService_channel_3";
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Overlay", NotificationManager.IMPORTANCE_LOW);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        RemoteViews contentview = new RemoteViews(getPackageName(), R.layout.layout_notification);
        contentview.setTextViewText(R.id.tvText, setNotificationName());
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_foreground_logo)
                .setOngoing(true)
                .setContent(contentview)
                .build();
    }
}
