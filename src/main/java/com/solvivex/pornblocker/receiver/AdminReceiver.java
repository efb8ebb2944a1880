/*
 * Reacts to this app's device admin being switched off. It records an uninstall for a buddy when
 * that preference is on, and opens the system uninstall screen unless a one-shot flag says to skip
 * it. It then posts a REQUEST_PIN_PROTECT_OFF event in both cases.
 */
package com.solvivex.pornblocker.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solvivex.pornblocker.model.EventBusMessage;
import com.solvivex.pornblocker.utils.FirebaseUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class AdminReceiver extends DeviceAdminReceiver {
    /**
     * Set to true before a disable that should not lead to the uninstall screen; onDisabled resets
     * it to false after one use.
     */
    public static boolean isDisableOnly;

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        if (PreferenceUtil.getInstance().getBoolean("NOTIFY_BUDDY_ENABLED")) {
            FirebaseUtils.addUninstall();
        }
        if (!isDisableOnly) {
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
            // Required because the activity is started from a receiver's context, which has no
            // task of its own.
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uninstallIntent.setData(Uri.parse("package:com.solvivex.pornblocker"));
            context.startActivity(uninstallIntent);
        }else{
            isDisableOnly=false;
        }

        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.REQUEST_PIN_PROTECT_OFF, true));

    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        return super.onDisableRequested(context, intent);
    }
}
