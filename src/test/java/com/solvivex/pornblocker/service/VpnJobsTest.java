/*
 * Turns protection on and off through AppUtils.startVpn and stopVpn and checks which VPN service
 * runs and how it sets up its interface. ShadowBuilder replaces VpnService.Builder and records the
 * DNS servers, routes and excluded packages. runStartedService turns the queued start request into
 * a running service, and a local receiver collects the state broadcasts. The controller singletons
 * and ShadowBuilder's static lists outlive a test, so grantedAndSwitchedOn resets the on flags and
 * grants VPN consent before each one.
 */
package com.solvivex.pornblocker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.receiver.AutoStart;
import com.solvivex.pornblocker.service.goDoH.sys.DoHVpnService;
import com.solvivex.pornblocker.service.goDoH.sys.InternalNames;
import com.solvivex.pornblocker.service.goDoH.sys.VpnController;
import com.solvivex.pornblocker.service.normal.NormalVpnController;
import com.solvivex.pornblocker.service.normal.NormalVpnService;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.solvivex.pornblocker.worker.VPNWorker;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowVpnService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Protection on and off through AppUtils as the screens call it, with an active user (signed-in.json). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VpnJobsTest.ShadowBuilder.class)
public class VpnJobsTest {

    /** The system side of VpnService.Builder: records the DNS servers and routes and hands out a pipe as the interface. */
    @Implements(VpnService.Builder.class)
    public static class ShadowBuilder {
        /**
         * These lists are static and shared by every test. Each test clears the ones it compares
         * exactly.
         */
        static final List<String> dnsServers = new ArrayList<>();
        static final List<String> routes = new ArrayList<>();
        static final List<String> disallowed = new ArrayList<>();
        /**
         * established counts establish calls and is never reset, so tests compare before and after
         * values.
         */
        static int established;
        @RealObject
        VpnService.Builder builder;

        @Implementation
        protected VpnService.Builder addDnsServer(String address) {
            dnsServers.add(address);
            return builder;
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefixLength) {
            routes.add(address + "/" + prefixLength);
            return builder;
        }

        /**
         * Addresses are accepted but not recorded.
         */
        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) {
            return builder;
        }

        @Implementation
        protected VpnService.Builder addDisallowedApplication(String packageName) {
            disallowed.add(packageName);
            return builder;
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            established++;
            // The read end of a new pipe serves as the interface, so the service gets a real file
            // descriptor.
            return ParcelFileDescriptor.createPipe()[0];
        }
    }

    private final Application app = App.getInstance();
    private final PreferenceUtil preferences = PreferenceUtil.getInstance();
    private final List<String> broadcasts = new ArrayList<>();

    @BeforeClass
    public static void signedIn() {
        System.setProperty("firebase.seed", "src/test/resources/signed-in.json");
    }

    @AfterClass
    public static void signedOut() {
        System.clearProperty("firebase.seed");
    }

    @Before
    public void grantedAndSwitchedOn() {
        shadowOf(Looper.getMainLooper()).idle();
        // With a null prepare result, VpnService.prepare returns null, meaning the app already has
        // VPN consent and no consent screen opens.
        ShadowVpnService.setPrepareResult(null);
        preferences.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", true);
        // Both controllers start every test switched off, whatever the previous test left.
        NormalVpnController.getInstance().getState(app).on = false;
        VpnController.getInstance().getState(app).on = false;
        IntentFilter filter = new IntentFilter("NORMAL_VPN_STATE");
        filter.addAction(InternalNames.DNS_STATUS.name());
        // Records the action of each NORMAL_VPN_STATE and DNS_STATUS broadcast in arrival order.
        // LocalBroadcastManager delivers them only when the main looper runs.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    /** Starts the service that the app asked the system for, as the system would. */
    private ServiceController<? extends DnsVpnService> runStartedService(Class<? extends DnsVpnService> expected) {
        Intent started;
        do {
            // Start requests for classes under com.google. are skipped. The first remaining one
            // must be for the expected service.
            started = shadowOf(app).getNextStartedService();
        } while (started.getComponent().getClassName().startsWith("com.google."));
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // Creating the service and running onStartCommand is what makes it build and establish its
        // interface.
        return Robolectric.buildService(expected, started).create().startCommand(0, 1);
    }

    @Test
    public void eachBlockModeRunsTheVpnWithItsServers() {
        // Each row pairs the preference to switch on with the DNS address the VPN must use. The
        // empty key matches none of the three preferences, so all are off.
        String[][] modes = {{"", "127.0.0.1"}, {"EXTREME_DNS_ENABLED", "127.0.0.2"},
                {"ULTRA_EXTREME_MODE_ENABLED", "127.0.0.3"}, {"CUSTOM_DNS_BLOCKING_ENABLED", "127.0.0.4"}};
        for (String[] mode : modes) {
            for (String key : Arrays.asList("EXTREME_DNS_ENABLED", "ULTRA_EXTREME_MODE_ENABLED", "CUSTOM_DNS_BLOCKING_ENABLED")) {
                preferences.setBoolean(key, key.equals(mode[0]));
            }
            ShadowBuilder.dnsServers.clear();
            ShadowBuilder.routes.clear();
            broadcasts.clear();
            AppUtils.startVpn(true);
            ServiceController<? extends DnsVpnService> vpn = runStartedService(NormalVpnService.class);
            assertEquals(mode[1], ShadowBuilder.dnsServers.get(0));
            // The only route is the DNS address as a /32, so only traffic to that resolver enters
            // the tunnel.
            assertEquals(Arrays.asList(mode[1] + "/32"), ShadowBuilder.routes);
            // The app's own package and com.example.maps must both be excluded from the tunnel.
            assertTrue(ShadowBuilder.disallowed.containsAll(Arrays.asList("com.example.maps", app.getPackageName())));
            assertTrue(NormalVpnController.getInstance().getState(app).on);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(broadcasts.contains("NORMAL_VPN_STATE"));
            broadcasts.clear();
            AppUtils.stopVpn();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(NormalVpnController.getInstance().getState(app).on);
            assertTrue(shadowOf(vpn.get()).isStoppedBySelf());
            // Stopping must send exactly one NORMAL_VPN_STATE and no DNS_STATUS.
            assertEquals(Arrays.asList("NORMAL_VPN_STATE"), broadcasts);
        }
    }

    @Test
    public void dohPreferenceChoosesTheControllerAndRestartBroadcastRestartsIt() {
        preferences.setBoolean("CUSTOM_DNS_BLOCKING_ENABLED", true);
        preferences.setBoolean("DNS_OVER_HTTPS_ENABLED", true);
        AppUtils.startVpn(true);
        runStartedService(DoHVpnService.class);
        assertTrue(VpnController.getInstance().getState(app).on);
        // With DoH on, the DoH base address points at port 8053 on the loopback.
        assertEquals("http://127.0.0.1:8053/dns-query", App.getInstance().doHBaseAddress);
        int established = ShadowBuilder.established;
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.solvivex.pornblocker.RESTART_DOH_VPN"));
        shadowOf(Looper.getMainLooper()).idle();
        // The restart broadcast must establish the interface exactly once more.
        assertEquals(established + 1, ShadowBuilder.established);

        preferences.setBoolean("DNS_OVER_HTTPS_ENABLED", false);
        AppUtils.startVpn(true);
        // With DoH off, startVpn switches the DoH controller off at once, before the normal
        // service has even run.
        assertFalse(VpnController.getInstance().getState(app).on);
        runStartedService(NormalVpnService.class);
        assertTrue(NormalVpnController.getInstance().getState(app).on);
    }

    /** Issue 18: a Play subscriber whose subscription lapsed has no trial date; neither resume nor boot starts the VPN. */
    @Test
    public void lapsedPlaySubscriberGetsNoVpnOnResumeOrBoot() throws Exception {
        // Pruning drops finished work left by earlier tests, so the tag lookup below sees only
        // this boot's work.
        WorkManager.getInstance(app).pruneWork().getResult().get(); // WorkManager outlives a test's App
        subscription("inactive", "SUBSCRIPTION_EXPIRED");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(startedVpn());
        new AutoStart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        List<WorkInfo> boot = null;
        // Polls up to 300 times, idling the looper and sleeping 20 ms each round (about 6 s),
        // until the first work tagged with VPNWorker has finished.
        for (int i = 0; i < 300 && (boot == null || boot.isEmpty() || !boot.get(0).getState().isFinished()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            boot = WorkManager.getInstance(app).getWorkInfosByTag(VPNWorker.class.getName()).get();
        }
        assertTrue(boot.get(0).getState().isFinished());
        assertFalse(startedVpn());

        subscription("active", "SUBSCRIPTION_ACTIVE");
        // After the subscription turns active, pausing and resuming the screen must start the
        // normal VPN.
        main.pause().resume();
        assertTrue(startedVpn());
        main.pause().stop().destroy();
    }

    /** The signed-in user's Play subscription, as the server writes it. */
    public static void subscription(String status, String iapStatus) {
        // Field names and values are written as the seeded user's inAppPaymentInfo map.
        Map<String, Object> info = new HashMap<>();
        info.put("status", status);
        info.put("gateway", "google");
        info.put("iapSubscriptionStatus", iapStatus);
        App.getInstance().mFirestoreUsers.document("doc-sam").update("inAppPaymentInfo", info);
        // Idling lets the app's listeners see the update before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean startedVpn() {
        // Takes every queued start request off the queue, so each call only sees starts made since
        // the previous one.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(NormalVpnService.class.getName())) return true;
        }
        return false;
    }

    @Test
    public void revokedVpnOpensMainScreenWithItsReason() {
        AppUtils.startVpn(true);
        runStartedService(NormalVpnService.class).get().onRevoke();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 makes a missing REASON extra fail as well. A revoke must send 1 and
        // leave the controller off.
        assertEquals(1, opened.getIntExtra("REASON", 0));
        assertFalse(NormalVpnController.getInstance().getState(app).on);
    }
}
