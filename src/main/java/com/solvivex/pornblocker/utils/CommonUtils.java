/*
 * Static helpers that launch external apps through implicit intents (browser, email client, Play
 * Store), validate email strings, format the device's current UTC offset, and read charging state
 * from the sticky battery broadcast. Each launcher catches ActivityNotFoundException and reports
 * it through App.instance.catchException. It then either shows a one-button dialog or retries with
 * a web URL. The email helper reads the saved user from App to append account details to the
 * message body.
 */
package com.solvivex.pornblocker.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.User;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class CommonUtils {
    public static boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);

        return pattern.matcher(email).matches();
    }

    public static void openBrowser(Context mContext, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        // NEW_TASK lets this start from a non-activity context such as the application context.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(browserIntent);
        } catch (ActivityNotFoundException exception) {
            App.instance.catchException(exception);
            exception.printStackTrace();

            // Runs only when no app can handle the view intent; the OK button just dismisses the
            // dialog.
            new MaterialStyledDialog.Builder(mContext)
                    .setTitle(R.string.app_name)
                    .setDescription("Browser not found. Please open your browser and go https://portal.example.")
                    .setStyle(Style.HEADER_WITH_TITLE)
                    .setPositiveText(android.R.string.ok)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    public static void sendEmailToSupport(Context context, String supportEmail, String emailSubject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + supportEmail)); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

        User user = App.getInstance().getSavedUser();

        // The diagnostic footer is attached only when a saved user has both an ID and an email;
        // otherwise the message carries just the subject.
        if (user != null && user.getUserId() != null && user.getEmail() != null) {
            String body = "\n\n----------------" +
                    "\nUser ID: " + App.getInstance().getSavedUser().getUserId() +
                    "\nEmail: " + App.getInstance().getSavedUser().getEmail() +
                    "\nApp version: 2.7.16";
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }

        try {
            // The chooser lets the user pick an email app; if nothing can be started, the dialog
            // below shows the support address instead.
            context.startActivity(Intent.createChooser(intent, "Send email"));
        } catch (ActivityNotFoundException e) {
            App.instance.catchException(e);
            e.printStackTrace();

            new MaterialStyledDialog.Builder(context)
                    .setTitle(R.string.app_name)
                    .setDescription("Email client not found. Please email us: " + supportEmail + ".")
                    .setStyle(Style.HEADER_WITH_TITLE)
                    .setPositiveText(android.R.string.ok)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();

        Calendar cal = GregorianCalendar.getInstance(tz);
        // Uses the offset at the current instant, so any daylight saving in effect now is
        // included.
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        // Integer division truncates toward zero and abs drops the sign, which is added back
        // below; for -19800000 ms, hours is 5 and minutes is abs(-330 % 60) = 30, giving
        // "GMT-05:30".
        long hours = Math.abs((offsetInMillis / (TimeUnit.HOURS.toMillis(1))));
        long minutes = Math.abs((offsetInMillis / (TimeUnit.MINUTES.toMillis(1))) % 60);

        String offset = String.format(Locale.US, "%02d:%02d", hours, minutes);

        offset = (offsetInMillis >= 0 ? "+" : "-") + offset;

        return "GMT" + offset;
    }

    public static boolean isBatteryCharging(Context context) {
        // Get the sticky battery intent and check its status property
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing and just returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        if (batteryStatus == null)
            return false;

        // A missing extra yields -1; only the CHARGING status counts, so a full battery on a
        // charger reports false.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING;
    }

    public static void openPlayStore(Context activityContext, String appPackageName) {
        try {
            // The market scheme targets the store app; on failure the same package is opened as an
            // https store page.
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            App.instance.catchException(anfe);
            //if Google Play is not installed, use the browser
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
