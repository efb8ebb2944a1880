/*
 * Watches for cellular or Wi-Fi networks becoming available and, unless the trial is over and
 * inactive, asks Ipify to fetch and update the IP address each time one appears. enable must be
 * called before any callbacks arrive.
 */
package com.solvivex.pornblocker.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.utils.Ipify;

public class ConnectionStateMonitor extends ConnectivityManager.NetworkCallback {

    private final NetworkRequest networkRequest;

    public ConnectionStateMonitor() {
        networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
    }

    /**
     * Does nothing when the ConnectivityManager service cannot be obtained.
     */
    public void enable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(networkRequest, this);
        }
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        if(App.getInstance().isTrialOverAndInactive()) return;
        getIpAndSync();
    }

    /**
     * Synchronized on this monitor, so overlapping callbacks run the IP update one at a time.
     */
    private synchronized void getIpAndSync(){
        Ipify.getAndUpdateIP();
    }
}
