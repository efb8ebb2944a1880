/*
 * Answers whether a network is connected right now. Each getInstance call builds a new instance
 * that keeps only the application context, so holding one does not keep an activity alive.
 */
package com.solvivex.pornblocker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {
    private final Context context;

    private Connectivity(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Connectivity getInstance(Context context) {
        return new Connectivity(context);
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // A null manager or no active network counts as offline, and so does an active network
        // that is not yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
