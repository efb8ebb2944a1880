/*
 * Receives push messages and token changes from Firebase Cloud Messaging and turns named commands
 * into actions on the VPN, the older app lock service, DNS flushing and sideload updates. Each
 * command comes in the "command" data key, and each branch checks trial state through App before
 * it acts. For the turn-off and test commands, user data is reloaded through a one-shot listener,
 * and checkTrial then restarts or stops the VPN and lock. When a trial has ended within the past
 * day, it fetches a promo text over HTTP and posts it as a high-importance notification. Topic
 * subscriptions decide which broadcast commands this device receives, and the token is uploaded
 * after the first subscription succeeds.
 */
package com.solvivex.pornblocker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.solvivex.android.updater.main.UpdateManager;
import com.solvivex.android.updater.main.model.CheckForUpdateStatus;
import com.solvivex.android.updater.main.service.FcmDownloadManager;
import com.solvivex.android.updater.utils.StorageUtils;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.User;
import com.solvivex.pornblocker.ui.SignUpActivity;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CallBacks;
import com.solvivex.pornblocker.utils.FirebaseUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.solvivex.pornblocker.utils.StoreUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import timber.log.Timber;

public class MyFirebaseService extends FirebaseMessagingService {
    /**
     * Upper age for a flush command: 1 * 60 * 1000 = 60,000 ms.
     */
    public static final long delayTime = (long) 1 * 60 * 1000; //1 minute

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.d("Main", "s: " + s);
        registerFCM();
    }

    /**
     * The unused Void parameter matches the success listener of the subscribe task, so this can be
     * passed as a method reference.
     */
    private static void updateToken(Void aVoid) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        FirebaseUtils.updateFcmToken(task.getResult());
                    }
                });
    }

    /**
     * Only a successful subscription to "turnOffVPN" triggers the token upload; the other
     * subscribe and unsubscribe calls run with no completion handling.
     */
    public static void registerFCM() {
        FirebaseMessaging.getInstance().subscribeToTopic("turnOffVPN")
                .addOnSuccessListener(MyFirebaseService::updateToken);
        FirebaseMessaging.getInstance().subscribeToTopic("restartVPNKeepVPNAlive");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("restartVPN");
        FirebaseMessaging.getInstance().subscribeToTopic("flushIpAddressInvalidUser");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (!remoteMessage.getData().isEmpty() && remoteMessage.getData().containsKey("command")) {
            String command = remoteMessage.getData().get("command");
            if (command == null) {
                return;
            }
            // Runs apart from the command chain below and only on sideload builds with automatic
            // update checks on; an available update sets the interactive-check flag and posts a
            // notification.
            if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Sideload
                    && command.equals("sideload-update")) {
                if (UpdateManager.INSTANCE.getAutoCheckUpdates()) {
                    UpdateManager.INSTANCE.checkForUpdates(status -> {
                        Timber.d("updateStatus: %s", status);
                        if (status instanceof CheckForUpdateStatus.UpdateAvailable) {
                            StorageUtils.INSTANCE.setShouldCheckForUpdateInteractively(true);
                            FcmDownloadManager.INSTANCE.createNewUpdateAvailableNotification(getApplicationContext());
                        }
                    });
                }
            }
            if (command.equals("restartVPN")) {

            } else if (command.equals("turnOffVPN") || command.equals("TestFCM")) {

                String promoUrl = remoteMessage.getData().get("promoUrl");

                // Both outcomes call checkTrial alike, since checkTrial checks trial state again
                // against the freshly loaded data.
                fetchDataAndCheckTrial(new OnTrialStatusListener() {
                    @Override
                    public void onExpired() {
                        checkTrial(promoUrl);
                    }

                    @Override
                    public void onContinue() {
                        checkTrial(promoUrl);
                    }
                });
            } else if (command.equals("restartVPNKeepVPNAlive")) {

                // The VPN is restarted only when the trial is still active, PIN protection is on
                // and the keep-alive preference is set.
                if (!App.getInstance().isTrialOverAndInactive()) {
                    PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
                    if (AppUtils.isPinProtectOn(this) && preferenceUtil.getBoolean("KEEP_ALIVE_VPN_ENABLED")) {
                        AppUtils.startVpn(false);
                    }
                }
            } else if (command.equals("flushIpAddressInvalidUser")) {

                // Drops messages delivered late; for example, one sent 90,000 ms ago gives 90,000
                // > 60,000 and is ignored, while one exactly 60,000 ms old still runs.
                if (preventActionIfDelayExpired(remoteMessage.getSentTime())) return;

                if (App.getInstance().isTrialOverAndInactive()) {

                    App.getInstance().processFlushDnsAsyncTask();

                }
            }
        }
    }

    private boolean preventActionIfDelayExpired(long sentTime) {
        return (System.currentTimeMillis() - sentTime) > delayTime;
    }

    public void activateVPNService() {
        AppUtils.startVpn();
    }

    /**
     * Registers a listener on App and then starts the Firestore listen, so the listener is in
     * place before any data arrives.
     */
    private void fetchDataAndCheckTrial(OnTrialStatusListener onTrialStatusListener) {

        App.getInstance().setOnDataListenerUser(new CallBacks.OnDataListener() {
            @Override
            public void onCompleteRequest() {
                if (App.getInstance().isTrialOverAndInactive()) {
                    if (onTrialStatusListener != null) {
                        onTrialStatusListener.onExpired();
                    }
                } else {
                    if (onTrialStatusListener != null) {
                        onTrialStatusListener.onContinue();
                    }
                }

                // Clearing the listener after the first completed load makes it one-shot, so later
                // data updates do not fire the trial check again.
                App.getInstance().setOnDataListenerUser(null);
            }

            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onSuccess() {

            }
        });

        App.getInstance().listenToFirestoreData();
    }

    /**
     * With the newer lock on, the older lock service is always stopped; otherwise it runs only for
     * premium users who have the older lock enabled.
     */
    private void switchAppLock(boolean isPremium) {
        Intent intent = new Intent(this, AppLockService.class);
        if (AppUtils.isNewAppLockOn(this)) {
            intent.setAction("applock_stop");
            stopService(intent);
        } else {
            if (isPremium) {
                if (AppUtils.isOldAppLockOn(this)) {
                    startForegroundService(intent);
                }
            } else {
                stopService(intent);
            }
        }
    }

    /**
     * An active trial restores the VPN and the older lock; an ended one stops both and may show
     * the promo notification.
     */
    private void checkTrial(String promoCodeUrl) {

        if (!App.getInstance().isTrialOverAndInactive()) {
            activateVPNService();
            switchAppLock(true);
        } else {
            deactivateVPNService();
            switchAppLock(false);
            User user = App.getInstance().getSavedUser();
            if (user != null) {

                Calendar calendar = Calendar.getInstance();
                // Without a trial end date the calendar stays at the current time, so elapsedTime
                // is near zero and the promo is still shown.
                if (user.getTrialEndDate() != null) {
                    calendar.setTime(user.getTrialEndDate().toDate());
                }

                long elapsedTime = System.currentTimeMillis() - calendar.getTimeInMillis();
                // One day is 86,400,000 ms; a trial that ended 10 hours ago gives 36,000,000 ms,
                // which is within the window.
                boolean isLessThan24Hours = elapsedTime <= TimeUnit.DAYS.toMillis(1);

                if (isLessThan24Hours) {

                    fetchPromoText(promoCodeUrl, promoString -> {
                        Notification notification = getNotification(promoString);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            // Using uptime as the id gives each notification a new id, so a later
                            // promo is posted beside earlier ones and does not replace them.
                            notificationManager.notify((int) SystemClock.uptimeMillis(), notification);
                        }
                    });
                }

            }
        }
    }


    interface OnLoadPromoCodeComplete {
        void onReceive(String text);
    }

    interface OnTrialStatusListener {
        void onExpired();

        void onContinue();
    }


    /**
     * Always calls the callback exactly once, with the fetched text or the default trial-over
     * string from resources, and on an OkHttp background thread.
     */
    private void fetchPromoText(String promoCodeUrl, OnLoadPromoCodeComplete onLoadPromoCodeComplete) {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(5, TimeUnit.MINUTES);
        okHttpClient.setReadTimeout(5, TimeUnit.MINUTES);

        if (promoCodeUrl == null) {
            // A null URL from the push data falls back to the fixed promo list address.
            promoCodeUrl = "https://lists.blocker-vendor.example/promo.txt";
        }
        Request request = new Request.Builder()
                .url(promoCodeUrl)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (onLoadPromoCodeComplete != null) {
                    onLoadPromoCodeComplete.onReceive(getString(R.string.trial_over_notification_desc));
                }
            }

            @Override
            public void onResponse(Response response) {
                String text = null;
                try {
                    String body = response.body().string();
                    JSONObject object = new JSONObject(body);

                    // JSONObject.get throws when the key is missing, and the cast throws for a
                    // non-string value; both fall into the catch and lead to the default text.
                    text = (String) object.get("firstMonthPromo");
                    // Caches the fetched promo text in preferences under PROMO_MESSAGE.
                    PreferenceUtil.getInstance().setString("PROMO_MESSAGE", text);
                } catch (Exception e) {
                    App.instance.catchException(e);
                    e.printStackTrace();
                }

                if (text == null) {
                    text = getString(R.string.trial_over_notification_desc);
                }
                if (onLoadPromoCodeComplete != null) {
                    onLoadPromoCodeComplete.onReceive(text);
                }
            }
        });

    }

    public void deactivateVPNService() {
        AppUtils.stopVpn();
    }

    public Notification getNotification(String message) {

        NotificationManager notificationManager = ((NotificationManager) getSystemService(this.NOTIFICATION_SERVICE));
        if (notificationManager != null) {
            // Removes the channel id used before so only the current TRIAL_OVER_2 channel stays in
            // the system settings.
            notificationManager.deleteNotificationChannel("TRIAL_OVER");
        }
        String CHANNEL_ID = "TRIAL_OVER_2";
        NotificationChannel channel =
                new NotificationChannel(CHANNEL_ID, "Notify when trial is over",
                        NotificationManager.IMPORTANCE_HIGH);
        notificationManager
                .createNotificationChannel(channel);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, CHANNEL_ID);


        PendingIntent resultPendingIntent;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        // open SignUpActivity with the upgrade dialog when notification is clicked
        Intent toLaunch = new Intent(this, SignUpActivity.class);
        toLaunch.putExtra("SHOW_UPGRADE_DIALOG", true);
        toLaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 999 keeps this PendingIntent apart from the one that opens MainActivity.
        resultPendingIntent = PendingIntent.getActivity(this, 999, toLaunch, flags);

        builder.setDefaults(Notification.DEFAULT_LIGHTS)
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.ic_foreground_logo)
                .setOngoing(false)
                .setContentTitle(getString(R.string.trial_over_notification_title))
                .setContentText(message)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        return builder.build();
    }

    /**
     * False when there is no active network or its capabilities are unknown; true only for a Wi-Fi
     * transport.
     */
    private boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network nw = connectivityManager.getActiveNetwork();
        if (nw == null) return false;
        NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
        return actNw != null && actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
