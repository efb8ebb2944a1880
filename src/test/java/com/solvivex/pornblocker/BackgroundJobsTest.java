/*
 * Drives the app's background components under Robolectric for a signed-in active user: the
 * accessibility service, the Firebase messaging service, the admin and boot receivers, the network
 * monitor and package removal. A loopback HttpServer answers the public-IP and promo requests; the
 * IP lookup URLs and the firebase.seed file are passed as system properties before any test runs.
 * Two shadows replace FirebaseMessaging, recording topic changes and supplying the token, and
 * AccessibilityNodeInfo lookups by view id. Each test resets prefs, pruned work and the
 * started-service queue in activeUser, then checks started services, WorkManager states and
 * Firestore documents, idling the main looper so their tasks complete.
 */
package com.solvivex.pornblocker;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.EventBusMessage;
import com.solvivex.pornblocker.model.MyIP;
import com.solvivex.pornblocker.receiver.AdminReceiver;
import com.solvivex.pornblocker.receiver.AutoStart;
import com.solvivex.pornblocker.receiver.ConnectionStateMonitor;
import com.solvivex.pornblocker.service.AppLockService;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.service.MyFirebaseService;
import com.solvivex.pornblocker.service.normal.NormalVpnService;
import com.solvivex.pornblocker.ui.SignUpActivity;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.solvivex.pornblocker.worker.BlockListUpdateWorker;
import com.solvivex.pornblocker.worker.VPNWorker;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** What runs without a screen, for the signed-in active user of signed-in.json; the IP services and promo text on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BackgroundJobsTest.ShadowMessaging.class, BackgroundJobsTest.ShadowWindowNode.class})
public class BackgroundJobsTest {
    // Class name of the VPN service, compared with the component of each started-service intent.
    private static final String VPN = NormalVpnService.class.getName();
    private static HttpServer server;
    // Body of the /ip endpoint; volatile because the server thread reads what a test thread
    // writes.
    private static volatile String publicIp = "198.51.100.7";
    private App app;
    private PreferenceUtil prefs;
    // Last EventBus message delivered to onMessage while this test object is registered.
    private EventBusMessage posted;
    // Node the shadow returns for android:id/button2; static because the shadow class reads it
    // without a test instance.
    private static AccessibilityNodeInfo button2;

    /** Google's FCM transport (needs Play services): topics are recorded, the token is "token-7". */
    @Implements(FirebaseMessaging.class)
    public static class ShadowMessaging {
        /**
         * Topic changes in call order, prefixed + on subscribe and - on unsubscribe; cleared
         * before each test.
         */
        static final List<String> topics = new ArrayList<>();
        /**
         * Swappable so a test can make getToken fail and then restore it.
         */
        static Task<String> token = Tasks.forResult("token-7");

        @Implementation
        protected Task<String> getToken() {
            return token;
        }

        @Implementation
        protected Task<Void> subscribeToTopic(String topic) {
            topics.add("+" + topic);
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> unsubscribeFromTopic(String topic) {
            topics.add("-" + topic);
            return Tasks.forResult(null);
        }
    }

    /** Another app's window content: the node found by a view id. */
    @Implements(AccessibilityNodeInfo.class)
    public static class ShadowWindowNode extends ShadowAccessibilityNodeInfo {
        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
            // Only button2 is found; any other id gives an empty list.
            return "android:id/button2".equals(viewId) ? singletonList(button2) : emptyList();
        }
    }

    @BeforeClass
    public static void serve() throws Exception {
        System.setProperty("firebase.seed", "src/test/resources/signed-in.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Both IP lookup URLs point at this one path, so they always agree on publicIp.
        server.createContext("/ip", exchange -> reply(exchange, publicIp));
        server.createContext("/promo", exchange -> reply(exchange, "{\"firstMonthPromo\": \"Half price today\"}"));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("pornblocker.ipifyUrl", base + "/ip");
        System.setProperty("pornblocker.identMeUrl", base + "/ip");
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        // Always 200 with the exact UTF-8 byte length; closing the body stream ends the exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stop() {
        // Clearing the properties keeps them from leaking into other test classes run in the same
        // JVM.
        server.stop(0);
        System.clearProperty("firebase.seed");
        System.clearProperty("pornblocker.ipifyUrl");
        System.clearProperty("pornblocker.identMeUrl");
    }

    @Before
    public void activeUser() throws Exception {
        app = App.getInstance();
        // pruneWork removes finished work, so finished() sees only work enqueued by this test;
        // get() blocks until the prune is done.
        WorkManager.getInstance(app).pruneWork().getResult().get(); // WorkManager outlives a test's App
        prefs = PreferenceUtil.getInstance();
        // Lets tasks queued while the App started settle before state is reset.
        idle();
        // A null prepare result means VPN permission counts as already granted.
        ShadowVpnService.setPrepareResult(null);
        prefs.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", true);
        publicIp = "198.51.100.7";
        ShadowMessaging.topics.clear();
        // Drains services started during setup so each test sees only its own starts.
        startedServices();
    }

    @Test
    public void accessibilityProtection() {
        pinProtectOn();
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        button2 = AccessibilityNodeInfo.obtain();
        // With pin protection on, a window change from the VPN dialog package must click button2
        // exactly once.
        service.onAccessibilityEvent(event("com.android.vpndialogs", AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "VPN", AccessibilityNodeInfo.obtain()));
        assertEquals(singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(button2).getPerformedActions());

        service.onAccessibilityEvent(event("com.android.systemui", AccessibilityEvent.TYPE_VIEW_LONG_CLICKED, "Power off", null));
        // A long click on Power off in the system UI must trigger the HOME global action exactly
        // 50 times.
        assertEquals(Collections.nCopies(50, AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(service).getGlobalActionsPerformed());

        service.onAccessibilityEvent(event("com.android.settings", AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "Uninstall", null));
        // The keyword list is read by reflection and must hold the defaults plus the app name; the
        // same list object is checked again after the update.
        List<String> keywords = ReflectionHelpers.getField(service, "interceptPinProtectList");
        assertTrue(keywords.containsAll(asList("uninstall", "force stop", app.getString(R.string.app_name))));
        app.setCustomizePinProtectKeywords(singletonList("factory reset"));
        // Custom keywords reach the service through the start intent just sent, replayed into
        // onStartCommand with start id 2.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        service.onAccessibilityEvent(event("com.android.settings", AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "Factory reset", null));
        assertTrue(keywords.containsAll(asList("uninstall", "factory reset")));
    }

    @Test
    public void pushCommandsForActiveUser() {
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        // For an active user, turnOffVPN ends with exactly one start of the VPN service once
        // queued work runs.
        service.onMessageReceived(push("turnOffVPN"));
        idle();
        assertEquals(singletonList(VPN), startedServices());

        pinProtectOn();
        prefs.setBoolean("KEEP_ALIVE_VPN_ENABLED", true);
        // With pin protection and keep-alive on, restartVPNKeepVPNAlive starts the VPN service
        // again.
        service.onMessageReceived(push("restartVPNKeepVPNAlive"));
        assertEquals(singletonList(VPN), startedServices());
    }

    @Test
    public void pushCommandsForExpiredUser() throws Exception {
        // The user is expired and holds one stored IP, which the flush command must remove.
        expire();
        setLatestIps("192.0.2.1");
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        Bundle flush = new Bundle();
        flush.putString("command", "flushIpAddressInvalidUser");
        // The raw Bundle form allows setting google.sent_time, here 30 seconds in the past.
        flush.putLong("google.sent_time", System.currentTimeMillis() - 30_000);
        service.onMessageReceived(new RemoteMessage(flush));
        waitFor(() -> latestIps().isEmpty());

        String promoUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/promo";
        // TestFCM fetches the promo JSON from promoUrl; its firstMonthPromo text becomes the
        // notification body, and tapping opens the sign-up screen with the upgrade dialog flag.
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("command", "TestFCM").addData("promoUrl", promoUrl).build());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).size() == 1);
        Notification promo = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Half price today", promo.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(promo.contentIntent).getSavedIntent();
        assertEquals(SignUpActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("SHOW_UPGRADE_DIALOG", false));
        // No service is started for an expired user.
        assertEquals(emptyList(), startedServices());
    }

    @Test
    public void newPushToken() {
        // A new token subscribes three topics and unsubscribes one, in this order, and stores the
        // token on the user document.
        Robolectric.setupService(MyFirebaseService.class).onNewToken("token-7");
        idle();
        assertEquals(asList("+turnOffVPN", "+restartVPNKeepVPNAlive", "-restartVPN", "+flushIpAddressInvalidUser"), ShadowMessaging.topics);
        assertEquals("token-7", await(app.mFirestoreUsers.document("doc-sam").get()).getString("fcmToken"));

        ShadowMessaging.token = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")); // offline: the stored token stays
        // Even though token-8 is passed, the failing getToken leaves the stored field at token-7.
        Robolectric.setupService(MyFirebaseService.class).onNewToken("token-8");
        idle();
        // Restored because the field is static and shared by later tests.
        ShadowMessaging.token = Tasks.forResult("token-7");
        assertEquals("token-7", await(app.mFirestoreUsers.document("doc-sam").get()).getString("fcmToken"));
    }

    @Test
    public void deviceAdminSwitchedOff() {
        // With NOTIFY_BUDDY_ENABLED, disabling device admin must post REQUEST_PIN_PROTECT_OFF,
        // open the app's package details and write an uninstall record with the user's id.
        prefs.setBoolean("NOTIFY_BUDDY_ENABLED", true);
        // Registered only around the broadcast so onMessage captures what the receiver posts.
        EventBus.getDefault().register(this);
        new AdminReceiver().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        EventBus.getDefault().unregister(this);
        assertEquals(EventBusMessage.REQUEST_PIN_PROTECT_OFF, posted.getMessageCode());
        assertEquals(Uri.parse("package:com.solvivex.pornblocker"), shadowOf(app).getNextStartedActivity().getData());
        assertEquals("uid-sam", await(app.mFirestoreUninstall.get()).getDocuments().get(0).getString("userId"));
    }

    @Subscribe
    public void onMessage(EventBusMessage message) {
        posted = message;
    }

    @Test
    public void autoStartAfterBootAndTemporaryDisable() throws Exception {
        // With app lock and overlay permission on, boot schedules VPNWorker, which must start the
        // VPN service and then the app lock service, in that order.
        prefs.setBoolean("IS_APPLOCK_ENABLED", true);
        ShadowSettings.setCanDrawOverlays(true);
        new AutoStart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(() -> finished(VPNWorker.class));
        assertEquals(asList(VPN, AppLockService.class.getName()), startedServices());

        // The temporary-disable action clears the flag, starts the VPN service and stores a
        // four-digit PIN for the user.
        app.disableFunctionsTemporarily = true;
        new AutoStart().onReceive(app, new Intent("com.solvivex.pornblocker.TURN_ON_DISABLE_TEMPORARILY"));
        assertFalse(app.disableFunctionsTemporarily);
        assertEquals(singletonList(VPN), startedServices());
        assertTrue(await(app.mFirestorePin.document("uid-sam").get()).getString("pin").matches("\\d{4}"));
    }

    @Test
    public void packageReplacedForExpiredUser() throws Exception {
        expire();
        setLatestIps("192.0.2.1");
        // For an expired user a package replace runs both workers, clears the stored IPs and
        // records the current public IP, without starting services.
        new AutoStart().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        waitFor(() -> finished(BlockListUpdateWorker.class) && finished(VPNWorker.class));
        assertEquals(emptyList(), latestIps());
        assertEquals(new MyIP("198.51.100.7", null).toString(), prefs.getString("CURRENT_IPS_V4_V6"));
        assertEquals(emptyList(), startedServices());
    }

    @Test
    public void chargerAndNewNetworkSyncPublicIp() throws Exception {
        prefs.setBoolean("CUSTOM_DNS_BLOCKING_ENABLED", true);
        prefs.setString("CURRENT_IPS_V4_V6", new MyIP("192.0.2.1", null).toString());
        setLatestIps("192.0.2.1", "192.0.2.9");
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        waitFor(() -> finished(BlockListUpdateWorker.class) && latestIps().equals(singletonList("198.51.100.7")));

        // A new network with the public IP changed to .8 must replace the list, make .8 current
        // and keep .7 as previous.
        publicIp = "198.51.100.8";
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        ConnectivityManager.NetworkCallback monitor = shadowOf(connectivity).getNetworkCallbacks().stream()
                .filter(c -> c instanceof ConnectionStateMonitor).findFirst().get();
        // The callback runs off the main thread, and the wait also requires that thread to have
        // ended.
        Thread callbackThread = new Thread(() -> monitor.onAvailable(ShadowNetwork.newInstance(1)));
        callbackThread.start();
        waitFor(() -> !callbackThread.isAlive() && latestIps().equals(singletonList("198.51.100.8")));
        assertEquals(new MyIP("198.51.100.8", null).toString(), prefs.getString("CURRENT_IPS_V4_V6"));
        assertEquals(new MyIP("198.51.100.7", null).toString(), prefs.getString("PREVIOUS_IPS_V4_V6"));
    }

    @Test
    public void removedPackage() {
        // Stored package list as JSON; removing com.example.chat must leave only com.example.maps
        // both in memory and in prefs.
        prefs.setString("ALL_APP_PACKAGE_ON_DEVICE", new Gson().toJson(asList("com.example.chat", "com.example.maps")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.example.chat")));
        idle();
        assertEquals(singletonList("com.example.maps"), app.allApps);
        assertEquals("[\"com.example.maps\"]", prefs.getString("ALL_APP_PACKAGE_ON_DEVICE"));
    }

    private void pinProtectOn() {
        // Marks the accessibility service enabled in secure settings, sets a default input method,
        // then turns the pin and lock on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, MyAccessibilityService.class).flattenToString());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.Ime");
        prefs.setBoolean("PIN_ENABLE_DISABLE", true);
        app.setLock(true);
    }

    private static RemoteMessage push(String command) {
        return new RemoteMessage.Builder("x").addData("command", command).build();
    }

    // Builds an event carrying one text entry; a null source leaves the event without a source
    // node.
    private static AccessibilityEvent event(String packageName, int type, String text, AccessibilityNodeInfo source) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(packageName);
        event.getText().add(text);
        if (source != null) shadowOf(event).setSourceNode(source);
        return event;
    }

    // Sets the payment status to expired and the trial end one hour in the past, then checks the
    // App now treats the user as inactive.
    private void expire() {
        app.mFirestoreUsers.document("doc-sam").update("inAppPaymentInfo", Collections.singletonMap("status", "expired"));
        app.mFirestoreUsers.document("doc-sam").update("trialEndDate", new Timestamp(new Date(System.currentTimeMillis() - 3_600_000)));
        idle();
        assertTrue(app.isTrialOverAndInactive());
    }

    private void setLatestIps(String... ips) {
        await(blacklist().update("latestIpAddress", asList(ips)));
    }

    private DocumentReference blacklist() {
        return app.mFirestoreCustomBlacklist.document("uid-sam");
    }

    private List<?> latestIps() {
        // Reads the latestIpAddress field of the user's blacklist document; null if the field is
        // absent.
        return (List<?>) await(blacklist().get()).get("latestIpAddress");
    }

    // True only when work with that tag exists and every item has finished; no work gives false,
    // so waitFor keeps polling.
    private boolean finished(Class<?> worker) throws Exception {
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosByTag(worker.getName()).get();
        return !works.isEmpty() && works.stream().allMatch(w -> w.getState().isFinished());
    }

    // Consumes the shadow's started-service queue, so a later call returns only starts made after
    // this one.
    private List<String> startedServices() {
        List<String> started = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    // Idles the main looper first so Firestore completions posted there run; getResult throws if
    // the task is still incomplete.
    private static <T> T await(Task<T> task) {
        idle();
        return task.getResult();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Up to 300 rounds of idling plus a 20 ms sleep, about 6 seconds, before the final assert
    // fails the test.
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }
}
