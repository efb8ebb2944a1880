/*
 * Robolectric tests of the main screen for the seeded signed-in user: the first-run welcome and
 * subscribe alert, the Protect toggle with VPN permission, PIN and buddy record, a lapsed
 * subscription, the subscription line, the drawer, intents that open dialogs and tabs, and
 * start-up syncing. A VPN builder shadow from VpnJobsTest stands in for the platform builder. Each
 * test builds the screen through main(), which stores the controller that close tears down, and
 * runVpn turns the app's start request into a running service, kept in services for teardown.
 * started() empties the started-activity queue and returns the last entry, so tests call it once
 * to discard earlier starts before the click they check. The preference singleton carries setup
 * between steps.
 */
package com.solvivex.pornblocker.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.solvivex.pornblocker.service.VpnJobsTest.subscription;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.service.VpnJobsTest;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.service.ScreenOnOffService;
import com.solvivex.pornblocker.service.normal.NormalVpnController;
import com.solvivex.pornblocker.service.normal.NormalVpnService;
import com.solvivex.pornblocker.subscribe_plan.SubscriptionActivity;
import com.solvivex.pornblocker.ui.EnterPinActivity;
import com.solvivex.pornblocker.ui.SettingsActivity;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.solvivex.pornblocker.worker.ScreenOnVPNWorker;

import org.junit.After;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Issue 9: the main screen, its drawer and the Protect tab, for the signed-in user of signed-in.json. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VpnJobsTest.ShadowBuilder.class)
public class MainJobsTest {

    /**
     * Captured per test instance; the preference singleton is shared with the code under test, so
     * writes here steer the app directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceUtil prefs = PreferenceUtil.getInstance();
    /**
     * Set by main(); close tears it down so the next test starts with no live screen.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Filled by runVpn with each running VPN service, destroyed in close.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @BeforeClass
    public static void signedIn() {
        // Set for the whole class so every test starts from the seeded signed-in user; cleared
        // afterwards so later classes start without it.
        System.setProperty("firebase.seed", "src/test/resources/signed-in.json");
    }

    @AfterClass
    public static void signedOut() {
        System.clearProperty("firebase.seed");
    }

    @Before
    public void sounds() {
        // Gives every media source an empty MediaInfo, so sounds the screen plays can be prepared
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void close() {
        // Pause, stop and destroy in lifecycle order, as the system would finish the screen.
        if (controller != null) controller.pause().stop().destroy();
        for (ServiceController<?> service : services) service.destroy(); // the VPN controllers outlive the test
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity as Router opens it, once App has loaded the user. */
    private MainActivity main(Intent intent) {
        // Idling before the build lets the user load that App started finish, so the screen opens
        // with the user present.
        idle();
        // A null intent becomes a plain explicit start of MainActivity.
        controller = Robolectric.buildActivity(MainActivity.class, intent != null ? intent : new Intent(app, MainActivity.class)).setup();
        idle();
        return controller.get();
    }

    private void user(String field, Object value) {
        // Updates the seeded user document; idling lets the app's listeners see the change.
        App.getInstance().mFirestoreUsers.document("doc-sam").update(field, value);
        idle();
    }

    /** The last activity started since the last call. */
    private Intent started() {
        Intent last = null;
        // Empties the queue so the next call sees only newer starts; returns null if nothing was
        // started.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    private Intent startedService(Class<?> type) {
        // Scans started services oldest first and consumes them, so non-matching entries before
        // the match are lost.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
        }
        return null;
    }

    /** The last dialog on screen that holds the view. */
    private static Dialog dialog(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, so a dialog reopened later wins over an older one that holds the same
        // view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) return shown.get(i);
        }
        return null;
    }

    private void pinProtectOn() {
        // PIN protection counts as on only with the preference set and the app's accessibility
        // service listed as enabled.
        prefs.setBoolean("PIN_ENABLE_DISABLE", true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + MyAccessibilityService.class.getName());
    }

    /** Runs the VPN service that the app asked the system to start. */
    private void runVpn() {
        Intent start = startedService(NormalVpnService.class);
        assertNotNull(start);
        // Flags 0 and start id 1, as for a first start by the system.
        services.add(Robolectric.buildService(NormalVpnService.class, start).create().startCommand(0, 1));
        idle();
    }

    private String onOff(Activity main) {
        return ((TextView) main.findViewById(R.id.tvOnOff)).getText().toString();
    }

    @Test
    public void firstRunShowsWelcomeCountdownThenSubscribeAlert() {
        // The user's subscription is inactive for this test.
        subscription("inactive", "SUBSCRIPTION_INACTIVE");
        MainActivity main = main(null);
        // The welcome dialog's button starts disabled and counts down.
        TextView gotIt = dialog(R.id.understand).findViewById(R.id.understand);
        assertFalse(gotIt.isEnabled());
        // Eleven seconds of virtual time let the countdown run out and enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(gotIt.isEnabled());
        gotIt.performClick();
        idle();
        Dialog alert = dialog(R.id.btnPay);
        assertEquals(main.getString(R.string.subscribe_desc), ((TextView) alert.findViewById(R.id.message)).getText().toString());
        // Discards starts made while the screen opened, so the next started() is the pay click.
        started();
        alert.findViewById(R.id.btnPay).performClick();
        assertEquals(SubscriptionActivity.class.getName(), started().getComponent().getClassName());
        // Resuming marks the first run as seen and shows the subscribe alert again, but not the
        // welcome dialog.
        controller.pause().resume();
        idle();
        assertTrue(prefs.contain("FIRST_TIME"));
        alert = dialog(R.id.btnPay); // the alert again, the welcome dialog not
        alert.findViewById(R.id.tvUninstall).performClick();
        Intent pin = started();
        assertEquals(EnterPinActivity.class.getName(), pin.getComponent().getClassName());
        // Flag 3 is the PIN request that guards uninstalling.
        assertEquals(3, pin.getIntExtra("ACTION_ENTER_PIN_FLAG", 0));
        alert.findViewById(R.id.btnCancel).performClick();
        assertFalse(alert.isShowing());
    }

    @Test
    public void protectToggleStartsAndStopsTheVpn() {
        prefs.setBoolean("FIRST_TIME", false);
        MainActivity main = main(null);
        ShadowActivity shadow = shadowOf(main);
        // A non-null prepare result means the system must still ask for VPN permission.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        main.findViewById(R.id.ivTurn).performClick();
        // Cancelling the permission request leaves the toggle off and records no user action.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(prefs.getBoolean("USER_ACTION_VPN_BUTTON_STATUS"));
        assertEquals("OFF", onOff(main));

        main.findViewById(R.id.ivTurn).performClick();
        // Cleared before the result is delivered, so the permission now reads as granted when the
        // start is retried.
        ShadowVpnService.setPrepareResult(null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        runVpn();
        assertTrue(NormalVpnController.getInstance().getState(app).on);
        assertEquals("ON", onOff(main));
        assertEquals("You are protected", ((TextView) main.findViewById(R.id.tvOnOffSub)).getText().toString());
        // The shield image is activated while protected.
        assertTrue(main.findViewById(R.id.imageView).isActivated());
        // With no PIN and buddy off, tapping stops the VPN at once and shows the protect-off
        // dialog.
        main.findViewById(R.id.ivTurn).performClick();
        idle();
        assertFalse(NormalVpnController.getInstance().getState(app).on);
        assertEquals("OFF", onOff(main));
        ((CheckBox) dialog(R.id.cbProtectOffRemember).findViewById(R.id.cbProtectOffRemember)).setChecked(true);
        // The remember box writes its preference when it is checked, before the dialog is
        // submitted.
        assertTrue(prefs.getBoolean("REMEMBER_NOT_SHOW_PROTECT_OFF_DIALOG"));
        dialog(R.id.cbProtectOffRemember).findViewById(R.id.btnSubmit).performClick();

        main.findViewById(R.id.ivTurn).performClick(); // permission kept: straight on
        runVpn();
        // With PIN protection on, turning off asks for the PIN with flag 5 instead of stopping the
        // VPN.
        pinProtectOn();
        main.findViewById(R.id.ivTurn).performClick();
        ShadowActivity.IntentForResult forPin = shadow.getNextStartedActivityForResult();
        assertEquals(5, forPin.intent.getIntExtra("ACTION_ENTER_PIN_FLAG", 0));
        EnterPinActivity pin = Robolectric.buildActivity(EnterPinActivity.class, forPin.intent).setup().get();
        ((TextView) pin.findViewById(R.id.etPasscode)).setText("1111");
        pin.findViewById(R.id.btnSubmit).performClick();
        assertFalse(pin.isFinishing()); // a wrong PIN: no result, protection stays on
        assertTrue(NormalVpnController.getInstance().getState(app).on);
        ((TextView) pin.findViewById(R.id.etPasscode)).setText("2468");
        pin.findViewById(R.id.btnSubmit).performClick();
        // The PIN screen's own result code is fed back to the main screen, as the system would
        // deliver it.
        shadow.receiveResult(forPin.intent, shadowOf(pin).getResultCode(), null);
        idle();
        assertFalse(NormalVpnController.getInstance().getState(app).on);
        assertEquals("OFF", onOff(main));
        // This time no protect-off dialog is shown after the VPN stops.
        assertTrue(dialog(R.id.cbProtectOffRemember) == null);
        assertEquals(0, offVpnRecords().size()); // notify-buddy off: the buddy is not told

        main.findViewById(R.id.ivTurn).performClick();
        runVpn();
        // With notify-buddy on, the PIN path is used again and, once confirmed, one off-VPN record
        // for the seeded user is written.
        prefs.setBoolean("NOTIFY_BUDDY_ENABLED", true);
        main.findViewById(R.id.ivTurn).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertFalse(NormalVpnController.getInstance().getState(app).on);
        List<DocumentSnapshot> told = offVpnRecords();
        assertEquals(1, told.size());
        assertEquals("uid-sam", told.get(0).getString("userId"));
    }

    private static List<DocumentSnapshot> offVpnRecords() {
        // Reads every off-VPN document; idling completes the query before its result is read.
        Task<QuerySnapshot> records = App.getInstance().mFirestoreOffVPN.get();
        idle();
        return records.getResult().getDocuments();
    }

    @Test
    public void inactiveUserIsRefusedProtectionAndResumeStopsTheVpn() {
        prefs.setBoolean("FIRST_TIME", false);
        MainActivity main = main(null);
        // With permission granted, the first tap starts the VPN directly.
        ShadowVpnService.setPrepareResult(null); // VPN permission granted before
        main.findViewById(R.id.ivTurn).performClick();
        runVpn();
        assertTrue(NormalVpnController.getInstance().getState(app).on);
        // The subscription lapses while the VPN runs; the next tap is refused with the trial-over
        // toast and leaves the VPN on.
        subscription("inactive", "SUBSCRIPTION_EXPIRED");
        main.findViewById(R.id.ivTurn).performClick();
        assertEquals(main.getString(R.string.trial_over_toast_message), ShadowToast.getTextOfLatestToast());
        assertTrue(NormalVpnController.getInstance().getState(app).on);
        // The check made on resume stops the VPN for the lapsed user.
        controller.pause().resume();
        idle();
        assertFalse(NormalVpnController.getInstance().getState(app).on);
    }

    @Test
    public void subscriptionLineLeadsToPlayOrSubscription() {
        prefs.setBoolean("FIRST_TIME", false);
        MainActivity main = main(null);
        TextView line = main.findViewById(R.id.tvSubscriptionStatus);
        // The seeded subscription is active, so the line opens Play's subscriptions page.
        assertEquals(main.getString(R.string.subscription_info_activated), line.getText().toString());
        started();
        line.performClick();
        assertEquals("https://play.google.com/store/account/subscriptions", started().getDataString());

        subscription("inactive", "SUBSCRIPTION_INACTIVE");
        // An inactive user with a trial ending three days from now, 3 × 86400000 ms ahead, sees
        // the trial end date and is sent to SubscriptionActivity.
        user("trialEndDate", new Date(System.currentTimeMillis() + 3 * 86400000L));
        controller.pause().resume();
        idle();
        assertTrue(line.getText().toString().startsWith("Your trial ends on"));
        line.performClick();
        assertEquals(SubscriptionActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void drawerItemsLeadWhereTheyShould() {
        prefs.setBoolean("FIRST_TIME", false);
        MainActivity main = main(null);
        // The version and the signed-in email in the drawer come from the build and the seeded
        // user.
        assertEquals("2.7.16", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("sam@example.com", ((TextView) main.findViewById(R.id.tvEmail)).getText().toString());
        started();
        main.findViewById(R.id.tvNavSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
        main.findViewById(R.id.tvNavSubscribe).performClick();
        assertEquals(SubscriptionActivity.class.getName(), started().getComponent().getClassName());
        main.findViewById(R.id.tvNavAccount).performClick();
        assertEquals("https://play.google.com/store/account/subscriptions", started().getDataString());
        main.findViewById(R.id.tvNavFAQ).performClick();
        assertEquals("https://faq.example/help", started().getDataString());
        main.findViewById(R.id.tvSupport).performClick();
        assertNotNull(dialog(R.id.btnEmail));

        // While App is locked, uninstall asks for the PIN with flag 3; unlocked, it goes straight
        // to the system delete screen.
        main.findViewById(R.id.tvUninstall).performClick(); // locked
        assertEquals(3, started().getIntExtra("ACTION_ENTER_PIN_FLAG", 0));
        App.getInstance().setLock(false);
        main.findViewById(R.id.tvUninstall).performClick();
        assertEquals(Intent.ACTION_DELETE, started().getAction());
        App.getInstance().setLock(true);
        subscription("inactive", "SUBSCRIPTION_EXPIRED");
        // Locked with a trial that ended a day ago, uninstall shows a dialog whose submit leads to
        // the delete screen instead of the PIN.
        user("trialEndDate", new Date(System.currentTimeMillis() - 86400000L));
        main.findViewById(R.id.tvUninstall).performClick(); // locked and trial over
        dialog(R.id.later).findViewById(R.id.btnSubmit).performClick();
        assertEquals(Intent.ACTION_DELETE, started().getAction());
    }

    @Test
    public void intentsToTheMainScreenOpenTheirDialogsAndTabs() throws Exception {
        prefs.setBoolean("FIRST_TIME", false);
        prefs.setBoolean("KEEP_ALIVE_VPN_ENABLED", true);
        pinProtectOn();
        // REASON 1 opens the dialog with a tvSubmit button, and the keep-alive preference has the
        // screen start ScreenOnOffService.
        MainActivity main = main(new Intent(app, MainActivity.class).putExtra("REASON", 1));
        Dialog revoke = dialog(R.id.tvSubmit);
        assertNotNull(revoke);
        Intent keepAlive = startedService(ScreenOnOffService.class);
        assertNotNull(keepAlive);
        // Creating the service registers its receiver, so the screen-on broadcast reaches it.
        Robolectric.buildService(ScreenOnOffService.class, keepAlive).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        // Screen-on queues a ScreenOnVPNWorker job tagged with the worker's class name; get()
        // waits for the WorkManager query.
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag(ScreenOnVPNWorker.class.getName()).get().isEmpty());

        // These flags and the go_thrive extra together open the upgrade dialog and a second dialog
        // with a tvSubmit button.
        prefs.setBoolean("SHOW_UPGRADE_DIALOG", true);
        prefs.setBoolean("SHOW_RE_ENABLE_VPN_OVERRIDE", true);
        started();
        controller.newIntent(new Intent(app, MainActivity.class).setAction("go_thrive").putExtra("KEY_PREVENT_UNINSTALL", true));
        idle();
        assertNotNull(dialog(R.id.pay));
        Dialog preventOverride = dialog(R.id.tvSubmit);
        assertNotNull(preventOverride);
        // The override dialog is a new one, not the earlier revoke dialog found again.
        assertNotSame(revoke, preventOverride);
        // go_thrive opens the tab at index 2, and the prevent-uninstall extra requests the PIN
        // with flag 3.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vpgMain)).getCurrentItem());
        assertEquals(3, started().getIntExtra("ACTION_ENTER_PIN_FLAG", 0));

        controller.newIntent(new Intent(app, MainActivity.class).setAction("go_panic"));
        idle();
        // go_panic opens the first tab and the panic-mode dialog.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vpgMain)).getCurrentItem());
        assertNotNull(dialog(R.id.tvEnterPanicMode));
    }

    @Test
    public void startUpStoresWhitelistAndIpAndReloadsAccessibilityLists() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the URL.
        HttpServer ipService = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ipService.createContext("/", exchange -> {
            // The declared length, 12, must equal the body's byte count, the length of the address
            // string.
            exchange.sendResponseHeaders(200, 12);
            exchange.getResponseBody().write("198.51.100.7".getBytes());
            exchange.close();
        });
        ipService.start();
        String url = "http://127.0.0.1:" + ipService.getAddress().getPort() + "/";
        // Both IP lookups are pointed at the local server, so the stored IPs can be checked
        // against a known address.
        System.setProperty("pornblocker.ipifyUrl", url);
        System.setProperty("pornblocker.identMeUrl", url);
        prefs.setBoolean("FIRST_TIME", false);
        pinProtectOn();
        idle();
        // The whitelist document must exist before the screen opens, so start-up stores its
        // package list.
        App.getInstance().mFirestoreWhitelist.document("skipVpn")
                .set(Collections.singletonMap("packageName", Arrays.asList("com.example.bank")));
        main(null);
        // The whitelist is stored as a JSON array of package names.
        assertEquals("[\"com.example.bank\"]", prefs.getString("WHITE_LISTED_APPS"));
        Intent reload = null;
        // The reload runs off the main thread, so this polls up to 100 times at 100 ms, about ten
        // seconds, idling each round.
        for (int i = 0; i < 100 && reload == null; i++) {
            Thread.sleep(100);
            idle();
            reload = startedService(MyAccessibilityService.class);
        }
        assertEquals("ACTION_RELOAD_ACS_INTERCEPT", reload.getAction());
        // The IP lookup is also asynchronous and is polled the same way until the address appears.
        for (int i = 0; i < 100 && !prefs.getString("CURRENT_IPS_V4_V6").contains("198.51.100.7"); i++) {
            Thread.sleep(100);
            idle();
        }
        // The properties are cleared and the server stopped before the last assertion, so a
        // failing IP check still leaves them unset.
        System.clearProperty("pornblocker.ipifyUrl");
        System.clearProperty("pornblocker.identMeUrl");
        ipService.stop(0);
        assertTrue(prefs.getString("CURRENT_IPS_V4_V6").contains("198.51.100.7"));
    }
}
