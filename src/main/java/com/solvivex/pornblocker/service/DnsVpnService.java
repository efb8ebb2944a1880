/*
 * Base VPN service that sends only traffic for the configured DNS server addresses into a tunnel.
 * It reads the tunnel on one thread and answers each DNS query on a pooled thread through the
 * subclass's resolve. onCreate registers the instance with its controller, onStartCommand goes
 * foreground and opens the tunnel once, and stopVpn, onRevoke and onDestroy close it. The tun
 * field shows whether a tunnel is open, and restart swaps in a new one while the old reader thread
 * ends on its closed descriptor.
 */
package com.solvivex.pornblocker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.DnsServer;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// A tunnel that carries only the DNS queries to the chosen DNS servers and answers them
public abstract class DnsVpnService extends VpnService {

    /**
     * A cached pool gives each pending lookup its own thread, so a slow server does not hold up
     * other queries; shutdownNow in onDestroy interrupts lookups still running.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Null whenever no tunnel is open.
     */
    private ParcelFileDescriptor tun;

    protected abstract DnsVpnController controller();

    // the DNS answer to the query (a DNS message) of the packet
    protected abstract byte[] resolve(byte[] query, byte[] packet) throws IOException;

    @Override
    public void onCreate() {
        super.onCreate();
        // Lets the controller's stop reach this instance; onDestroy clears it again.
        controller().setService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, because the controller launches the service with
        // startForegroundService.
        startForeground(1, getNotification());
        // A further start command while the tunnel is open only refreshes the notification.
        if (tun == null) {
            establish();
        }
        // After the service is killed, the system recreates it, and the new instance builds a
        // tunnel on its start command.
        return START_STICKY;
    }

    @Override
    public void onRevoke() {
        // Runs when the VPN is taken away: the tunnel closes and the failure is posted before the
        // main screen opens with the REASON extra set to 1.
        stopVpn();
        controller().setFailed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("REASON", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (tun != null) {
            stopVpn();
        }
        // Clears the controller's reference only if no newer instance has already replaced it.
        if (controller().getService() == this) {
            controller().setService(null);
        }
        executor.shutdownNow();
        super.onDestroy();
    }

    protected void establish() {
        DnsServer dnsServer = App.getInstance().getDNSServers();
        // The tunnel's own address on a /24; the DNS servers given to the system are the
        // configured ones, not this address.
        Builder builder = new Builder().setSession(getString(R.string.app_name)).addAddress("10.111.222.1", 24);
        // LinkedHashSet drops a secondary equal to the primary and keeps the primary first, and
        // each server gets a /32 route, so only packets to those addresses enter the tunnel.
        // Example: primary A and secondary A give one server and one route, while A and B give two
        // of each.
        for (String dns : new LinkedHashSet<>(Arrays.asList(dnsServer.getPrimaryDns(), dnsServer.getSecondaryDns()))) {
            builder.addDnsServer(dns).addRoute(dns, 32);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later, reads on the tunnel block until a packet arrives;
            // readQueries also handles zero-length reads by sleeping 20 ms.
            builder.setBlocking(true);
        }
        // the app's own lookups (DoH server, Firebase) go around the tunnel, and so do the excluded apps
        List<String> apps = new Gson().fromJson(PreferenceUtil.getInstance().getString("WHITE_LISTED_APPS"),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        // A missing WHITE_LISTED_APPS value parses to null, so it becomes an empty list before
        // more packages are added.
        apps = apps == null ? new ArrayList<>() : apps;
        HashMap<String, String> appLockWhiteList = App.getInstance().getAppLockWhiteList();
        if (appLockWhiteList != null) {
            apps.addAll(appLockWhiteList.keySet());
        }
        apps.add(getPackageName());
        for (String app : apps) {
            try {
                // A package that is not installed throws NameNotFoundException; it is logged, and
                // the remaining packages are still excluded.
                builder.addDisallowedApplication(app);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Returns null when the app is not prepared as a VPN, so the service stops and reports
        // failure.
        tun = builder.establish();
        if (tun == null) {
            stopVpn();
            controller().setFailed();
            return;
        }
        // The reader gets this descriptor rather than the field, so after a restart the old thread
        // exits on its own closed tunnel while a new thread serves the new one.
        ParcelFileDescriptor current = tun;
        new Thread(() -> readQueries(current)).start();
        // Reached only with an open tunnel, so the on state is posted only after success, and a
        // restart posts it again.
        controller().setOn(true);
    }

    // takes the new settings (DNS servers, excluded apps)
    protected void restart() {
        // Does nothing while the VPN is off, so a settings broadcast never starts it; closeTun is
        // used instead of stopVpn, so the state is not switched off and the service stays in the
        // foreground.
        if (tun != null) {
            closeTun();
            establish();
        }
    }

    public void stopVpn() {
        // The tunnel closes first so the reader thread ends, then the state goes off, then the
        // notification is removed and the service stops.
        closeTun();
        controller().setOn(false);
        stopForeground(true);
        stopSelf();
    }

    // the answer packet to the DNS query packet, or null when the server does not answer
    public byte[] answer(byte[] packet) {
        try {
            // payload strips the IP and UDP headers to leave the DNS message, and the full packet
            // also goes to resolve and supplies the addresses and ports of the reply.
            return DnsPacket.answer(packet, resolve(DnsPacket.payload(packet), packet));
        } catch (IOException e) {
            e.printStackTrace();
            // No packet is written back for this query.
            return null;
        }
    }

    private void readQueries(ParcelFileDescriptor tun) {
        FileInputStream in = new FileInputStream(tun.getFileDescriptor());
        FileOutputStream out = new FileOutputStream(tun.getFileDescriptor());
        byte[] buffer = new byte[32767];
        try {
            int length;
            // Loops until read returns -1 or throws when the descriptor is closed.
            while ((length = in.read(buffer)) >= 0) {
                if (length == 0) {
                    SystemClock.sleep(20);
                    continue;
                }
                // The buffer is reused by the next read, so each packet is copied to its exact
                // length before another thread gets it.
                byte[] packet = Arrays.copyOf(buffer, length);
                // Packets that are not DNS queries are dropped without a reply.
                if (DnsPacket.isDnsQuery(packet)) {
                    executor.execute(() -> {
                        byte[] answer = answer(packet);
                        if (answer != null) {
                            // Writes from several pool threads are serialized so each answer
                            // enters the tunnel as one whole packet.
                            synchronized (out) {
                                try {
                                    out.write(answer);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        } catch (IOException e) {
            // the tunnel was closed
        }
    }

    private void closeTun() {
        if (tun != null) {
            try {
                tun.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the field is what lets onStartCommand and restart see that no tunnel is
            // open.
            tun = null;
        }
    }

    private Notification getNotification() {
        String channelId = "DNSService_channel_1";
        // Creating a channel whose id already exists does not make a second one, so this can run
        // on each start command; low importance means no sound.
        NotificationChannel channel = new NotificationChannel(channelId, "DNS Service",
                NotificationManager.IMPORTANCE_LOW);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        // Tapping the notification opens the main screen; FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_foreground_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }
}
