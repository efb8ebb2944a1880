/*
 * Builds and posts the updater's notifications: a download prompt, an install prompt, a
 * failed-download retry prompt and a plain new-version alert. The first three build two
 * PendingIntents. One opens the activity supplied by UpdateManager when the notification body is
 * tapped, and the other broadcasts to a receiver when the button is tapped. These are bound into
 * custom RemoteViews layouts shown under a decorated style. Every method makes sure the shared
 * channel exists before it calls notify, so no call order is needed, and each kind of notification
 * has its own fixed ID, so posting one again replaces only the earlier one of that kind.
 */
package com.solvivex.android.updater.main.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.solvivex.android.updater.R
import com.solvivex.android.updater.main.UpdateManager
import com.solvivex.android.updater.main.model.UpdateModel
import com.solvivex.android.updater.receiver.DownloadReceiver
import com.solvivex.android.updater.receiver.InstallReceiver
import com.solvivex.android.updater.receiver.RetryDownloadReceiver
import com.solvivex.android.updater.utils.AppUtils

object FcmDownloadManager {
    /**
     * Shows the download prompt for updateModel. The title is the newNotificationTitle entry for
     * the current language code, for example the "en" entry when the code is "en". It falls back
     * to notificationTitle when the map has no entry, or a null one, for that code.
     */
    fun displayDownloadNotification(context: Context, updateModel: UpdateModel) {
        // Retrieve language code from app utils
        val languageCode = AppUtils.getLanguageCode(context = context)

        // Extract the title from the update model based on the language code
        val title = updateModel.newNotificationTitle[languageCode]
            ?: updateModel.notificationTitle

        // Create a pending intent for the main activity
        val notificationActivityIntent = UpdateManager.getNotificationActivityIntent()
        // CLEAR_TOP returns to an existing instance of the activity by closing the activities
        // above it, instead of stacking another copy on top.
        notificationActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent for an equal intent with request
        // code 0 is reused and its extras are refreshed. FLAG_IMMUTABLE meets the mutability-flag
        // requirement of Android 12 and newer.
        val mainActivityPendingIntent = PendingIntent.getActivity(context, 0,
            notificationActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The update URL travels to DownloadReceiver as the URL_DOWNLOAD extra.
        val intent = Intent(context, DownloadReceiver::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("URL_DOWNLOAD", updateModel.url)
        }
        // All three broadcast PendingIntents in this object use request code 2. They stay distinct
        // because their intents name different receiver classes, and FLAG_UPDATE_CURRENT swaps in
        // the newest URL for a repeated download prompt.
        val id = 2
        val pendingIntent = PendingIntent.getBroadcast(context, id,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // In the collapsed view the button fires the broadcast, while a tap anywhere else on the
        // layout opens the activity.
        val viewSmall = RemoteViews(context.packageName, R.layout.small_download_notification_layout).apply {
            setTextViewText(R.id.notification_title, title)
            setTextViewText(R.id.version_code, context.getString(R.string.installer_version, updateModel.versionCode))
            // The size is divided by 1,000,000 before it is formatted; for example, a size of
            // 25000000 gives a quotient of 25, whose string fills installer_size.
            setTextViewText(R.id.size, context.getString(R.string.installer_size, (updateModel.size/ 1000000).toString()))
            setOnClickPendingIntent(R.id.btn_down_load_small, pendingIntent)
            setOnClickPendingIntent(R.id.layout_small_notification, mainActivityPendingIntent)
        }
        // The expanded view adds the update message and wires the same two click targets, so both
        // sizes behave alike.
        val viewLarge = RemoteViews(context.packageName, R.layout.large_download_notification_layout).apply {
            setTextViewText(R.id.notification_title, title)
            setTextViewText(R.id.notification_body, updateModel.message)
            setTextViewText(R.id.version_code, context.getString(R.string.installer_version, updateModel.versionCode))
            setTextViewText(R.id.size, context.getString(R.string.installer_size, (updateModel.size/ 1000000).toString()))
            setOnClickPendingIntent(R.id.btn_down_load_large, pendingIntent)
            setOnClickPendingIntent(R.id.layout_large_notificaiton, mainActivityPendingIntent)
        }
        // No content intent is set, so taps act only through the click targets bound inside the
        // custom layouts.
        val builder = NotificationCompat.Builder(context, "download_notification_channel_id")
            .setSmallIcon(R.drawable.ic_launcher)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(viewSmall)
            .setCustomBigContentView(viewLarge)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            "download_notification_channel_id",
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // Posting to a missing channel on Android 8 and newer shows nothing, so the channel is
        // created here. Re-creating an existing channel only refreshes its name and keeps any
        // importance the user changed.
        notificationManager.createNotificationChannel(channel)
        // ID 555 belongs only to the download prompt, so showing it again replaces it and leaves
        // the other three kinds in place.
        val notificationId = 555
        notificationManager.notify(notificationId, builder.build())
    }


    /**
     * Mirrors the download prompt, but uses a fixed ready-to-install title instead of a localized
     * one, and its button broadcasts the URL to InstallReceiver.
     */
    fun displayInstallNotification(context: Context, updateModel: UpdateModel) {
        val notificationActivityIntent = UpdateManager.getNotificationActivityIntent()
        notificationActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val mainActivityPendingIntent = PendingIntent.getActivity(context, 0,
            notificationActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val intent = Intent(context, InstallReceiver::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("URL_DOWNLOAD",updateModel.url)
        }
        // Reusing request code 2 does not collide with the download PendingIntent, because the
        // target component differs.
        val id = 2
        val pendingIntent = PendingIntent.getBroadcast(context,
            id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val viewSmall = RemoteViews(context.packageName, R.layout.small_install_notification_layout).apply {
            setTextViewText(R.id.notification_title, context.getString(R.string.new_version_is_ready_to_install))
            setTextViewText(R.id.version_code, context.getString(R.string.installer_version, updateModel.versionCode))
            setTextViewText(R.id.size, context.getString(R.string.installer_size, (updateModel.size/ 1000000).toString()))
            setOnClickPendingIntent(R.id.btn_install_small, pendingIntent)
            setOnClickPendingIntent(R.id.layout_small_notification, mainActivityPendingIntent)
        }
        val viewLarge = RemoteViews(context.packageName, R.layout.large_install_notification_layout).apply {
            setTextViewText(R.id.notification_title, context.getString(R.string.new_version_is_ready_to_install))
            setTextViewText(R.id.notification_body, updateModel.message)
            setTextViewText(R.id.version_code, context.getString(R.string.installer_version, updateModel.versionCode))
            setTextViewText(R.id.size, context.getString(R.string.installer_size, (updateModel.size/ 1000000).toString()))
            setOnClickPendingIntent(R.id.btn_install_large, pendingIntent)
            setOnClickPendingIntent(R.id.layout_large_notificaiton, mainActivityPendingIntent)

        }
        val builder = NotificationCompat.Builder(context, "download_notification_channel_id")
            .setSmallIcon(R.drawable.ic_launcher)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(viewSmall)
            .setCustomBigContentView(viewLarge)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            "download_notification_channel_id",
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
        // ID 666 is separate from 555, and this method does not cancel the download prompt, so
        // both can be shown at once.
        val notificationId = 666
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * Needs no update model; its button broadcasts an intent with no extras to
     * RetryDownloadReceiver.
     */
    fun displayRetryDownloadNotification(context: Context) {
        val notificationActivityIntent = UpdateManager.getNotificationActivityIntent()
        notificationActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val mainActivityPendingIntent = PendingIntent.getActivity(context, 0,
            notificationActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val intent = Intent(context, RetryDownloadReceiver::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val id = 2
        val pendingIntent = PendingIntent.getBroadcast(context, id,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val viewSmall = RemoteViews(context.packageName, R.layout.retry_download_notification_layout).apply {
            setTextViewText(R.id.notification_title, context.getString(R.string.download_failed))
            setOnClickPendingIntent(R.id.btn_retry, pendingIntent)
            setOnClickPendingIntent(R.id.layout_retry_notification, mainActivityPendingIntent)
        }
        // Only a collapsed custom view is set, so this notification has no separate expanded
        // layout.
        val builder = NotificationCompat.Builder(context, "download_notification_channel_id")
            .setSmallIcon(R.drawable.ic_launcher)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(viewSmall)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            "download_notification_channel_id",
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
        // ID 777 keeps the retry prompt apart from the download and install notifications.
        val notificationId = 777
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * Uses standard title and text instead of custom views, and a tap on it opens the activity.
     */
    fun createNewUpdateAvailableNotification(context: Context) {
        val intent = UpdateManager.getNotificationActivityIntent()
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val mainActivityPendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        createChannel(context)

        // The icon comes from UpdateManager.themeConfig rather than R.drawable.ic_launcher, and
        // auto-cancel removes the notification once it is tapped.
        val notification: Notification = NotificationCompat.Builder(context, "download_notification_channel_id")
            .setSmallIcon(UpdateManager.themeConfig.notificationIcon)
            .setContentTitle(context.getString(R.string.notification_new_version_available))
            .setContentText(context.getString(R.string.notification_new_version_available_desc))
            .setContentIntent(mainActivityPendingIntent)
            .setAutoCancel(true)
            .build()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // ID 888 is used only for this alert.
        val newUpdateAvailableNotificationId = 888
        manager.notify(newUpdateAvailableNotificationId, notification)
    }

    /**
     * Uses the same channel ID, name and importance as the inline setups, so every notification
     * lands in one channel. The safe call skips creation if the service lookup returns null.
     */
    private fun createChannel(context: Context) {
        val channel = NotificationChannel(
            "download_notification_channel_id",
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )

        val manager =
            context.getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(channel)
    }

}
