/*
 * Two view helpers. One shows a countdown next to a label and keeps the view disabled until the
 * count reaches zero; the other formats a Firestore Timestamp into a TextView.
 */
package com.solvivex.pornblocker.utils;

import android.widget.TextView;

import com.google.firebase.Timestamp;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BindingAdapterUtils {

    public static void countDownButton(TextView view, int countdown, String label) {
        if (countdown > 0) {
            // For example, label Start with countdown 3 shows "Start (3)" and disables the view; 0
            // or a negative count shows the bare label and enables it.
            view.setText(label + " (" + countdown + ")");
            view.setEnabled(false);
        } else {
            view.setText(label);
            view.setEnabled(true);
        }
    }

    public static void setThriveDate(TextView view, Timestamp timestamp) {
        if (timestamp == null) return;
        // Formats with the device's default locale and time zone; a null timestamp leaves the
        // current text as it is.
        view.setText(new SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault()).format(timestamp.toDate()));
    }
}
