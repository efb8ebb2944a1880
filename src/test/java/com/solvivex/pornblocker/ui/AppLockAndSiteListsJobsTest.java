/*
 * Drives the app-lock and custom site-list screens of a signed-in user through their real views
 * under Robolectric. It checks what lands in preferences, in the App singleton's in-memory lists
 * and in the user's Firestore documents. Each step clicks a view and then idles the paused main
 * looper, so posted work and Firestore callbacks have run before anything is read. Steps that need
 * the PIN are finished by enterPin: it builds the PIN screen from the request the caller just
 * made, types the seed's PIN and hands the result back by hand, since Robolectric starts no
 * activity on its own. List rows are found by adapter position, which only works for rows that are
 * laid out.
 */
package com.solvivex.pornblocker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.annotation.BlockMode;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.service.AppLockService;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.ui.customize_pin_protect.CustomizePinProtectActivity;
import com.solvivex.pornblocker.ui.setting_lock_app.SelectLockedAppActivity;
import com.solvivex.pornblocker.ui.site_blocking_input.CustomBlacklistActivity;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Issue 13: app lock and custom site lists, for the signed-in user of src/test/resources/signed-in.json (PIN 2468). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // every listed app on screen
public class AppLockAndSiteListsJobsTest {
    /**
     * A fresh instance per test, holding the application Robolectric creates for that test; the
     * packages installed in device() go into its package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used both to set the flags the app reads before a screen opens and to check the flags it
     * writes.
     */
    private final PreferenceUtil prefs = PreferenceUtil.getInstance();

    @BeforeClass
    public static void signedIn() {
        // Set once before any test, so every test reads the same seed file; signedOut clears it so
        // later classes can choose their own.
        System.setProperty("firebase.seed", "src/test/resources/signed-in.json");
    }

    @AfterClass
    public static void signedOut() {
        System.clearProperty("firebase.seed");
    }

    @Before
    public void device() throws Exception {
        // Runs work the application posted at start-up before the test changes the device under
        // it.
        idle();
        // Three launchable apps; the app lists are addressed by row position in this order.
        install("com.example.chat", "Chat");
        install("com.example.maps", "Maps");
        install("com.example.news", "News");
        // Makes any AsyncTask run its background work inline on the calling thread, so it is done
        // by the time a click returns and the next idle delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void settingsSetsUpAppLockAndTurnsItOn() {
        // Clears the in-memory locked-app map before Settings is built, so the switch tap below
        // leads into setup.
        App.getInstance().setAppLockList(null);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton appLock = settings.findViewById(R.id.switchAppLock);
        appLock.performClick();
        // The setup screen is started for a result; the same request intent is kept to return that
        // result to Settings at the end.
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        SetupAppLockActivity setup = Robolectric.buildActivity(SetupAppLockActivity.class, request).setup().get();
        Button acs = setup.findViewById(R.id.btnAcs);
        // Before accessibility is on, the accessibility step offers Go while the PIN step already
        // reads Done.
        assertEquals(setup.getString(R.string.go), acs.getText().toString());
        assertEquals(setup.getString(R.string.done), ((Button) setup.findViewById(R.id.btnAssignPin)).getText().toString());

        acs.performClick();
        // The explanation dialog's confirm button is what starts the system accessibility
        // settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).performClick();
        Intent accessibilitySettings = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, accessibilitySettings.getAction());
        accessibility(true);
        // RESULT_CANCELED is passed in, so the button turning to Done shows the screen reads the
        // enabled-services setting again rather than trusting the result code.
        shadowOf(setup).receiveResult(accessibilitySettings, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(setup.getString(R.string.done), acs.getText().toString());

        // back: the system hands the caller the result that is set when finish() runs
        int[] resultAtFinish = {Activity.RESULT_CANCELED};
        // Added last, so the dispatcher runs it first; it reads the result code at the moment
        // finish() is called, which is the code Settings would be handed.
        setup.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                resultAtFinish[0] = shadowOf(setup).getResultCode();
                setup.finish();
            }
        });
        // Goes through the activity's own back handling, so any result it sets on the way is
        // already in place when the callback reads it.
        setup.onBackPressed();
        // Settings gets the recorded code against its original request; the idle lets its result
        // handler finish before the switch and the preference are checked.
        shadowOf(settings).receiveResult(request, resultAtFinish[0], null);
        idle();
        assertTrue(prefs.getBoolean("IS_APPLOCK_ENABLED"));
        assertTrue(appLock.isChecked());
    }

    @Test
    public void lockingAndWhitelistingAppsIsSaved() {
        // With protection on, removing a lock or allowing an app asks for the PIN, while adding a
        // lock does not.
        pinProtect();
        SelectLockedAppActivity screen = Robolectric.buildActivity(SelectLockedAppActivity.class).setup().visible().get();
        idle();
        // Fragment 0 is the locked-apps tab and fragment 1 the allowed-apps tab.
        View locked = screen.getSupportFragmentManager().getFragments().get(0).requireView();
        View whitelist = screen.getSupportFragmentManager().getFragments().get(1).requireView();

        // The seed already locks Chat, so the stored list becomes Chat and News without a PIN.
        toggle(locked, 2); // News (the list is Chat, Maps, News)
        // Sorted because only the members are checked, not the order the app stores them in.
        assertEquals(Arrays.asList("com.example.chat", "com.example.news"), sorted(field("appLock", "lockedApps")));
        assertEquals(Arrays.asList("com.example.chat", "com.example.news"), sorted(App.getInstance().getAppLockList().keySet()));

        toggle(locked, 0); // Chat off needs the PIN
        // The unlock only takes effect once the PIN result reaches the screen; News stays locked.
        enterPin(screen);
        assertEquals(Collections.singletonList("com.example.news"), field("appLock", "lockedApps"));

        ((CompoundButton) locked.findViewById(R.id.switchBlockFutureInstallApp)).performClick();
        idle();
        // Turning on locking of future installs also stores a snapshot of the packages now on the
        // device, which includes the apps installed in device().
        assertTrue(prefs.getBoolean("ENABLE_BLOCKING_FUTURE_APPS"));
        assertTrue(prefs.getString("ALL_APP_PACKAGE_ON_DEVICE").contains("com.example.chat"));

        toggle(whitelist, 2); // News allowed, after the PIN
        enterPin(screen);
        // Maps was already allowed in the seed, so News joins it.
        assertEquals(Arrays.asList("com.example.maps", "com.example.news"), sorted(field("appLock", "unlockedApps")));
        assertTrue(App.getInstance().getAppLockWhiteList().containsKey("com.example.news"));

        // With no active network the next save fails; the switch must flip back and the in-memory
        // map must keep News only.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        toggle(locked, 1); // Maps: the save fails offline, the tick goes back
        assertFalse(itemSwitch(locked, 1).isChecked());
        assertEquals(Collections.singleton("com.example.news"), App.getInstance().getAppLockList().keySet());
    }

    @Test
    public void lockedAppsAreCovered() throws Exception {
        // Accessibility on and the app-lock flag set let the accessibility service act on window
        // changes.
        accessibility(true);
        prefs.setBoolean("IS_APPLOCK_ENABLED", true);
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        // The window manager shadow records every view the service adds or removes, which is how
        // the lock overlay is seen.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        service.onAccessibilityEvent(windowOf("com.example.maps")); // whitelisted and not locked
        assertTrue(windows.getViews().isEmpty());
        service.onAccessibilityEvent(windowOf("com.example.chat"));
        assertEquals(1, windows.getViews().size());
        // The overlay's submit button leaves the locked app.
        windows.getViews().get(0).findViewById(R.id.btnSubmit).performClick();
        // AccessibilityService.GLOBAL_ACTION_BACK is 1 and GLOBAL_ACTION_HOME is 2, so the
        // expected sequence is five backs, then home.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 2), shadowOf(service).getGlobalActionsPerformed());
        assertTrue(windows.getViews().isEmpty());

        // the old app lock: usage events put a locked app in front
        prefs.setBoolean("IS_APPLOCK_ENABLED", false);
        // Grants the draw-over-other-apps permission and records Chat moving to the foreground a
        // second ago, the event the older service is expected to react to.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent("com.example.chat", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // create() alone runs onCreate; the overlay is already in the window manager by then, and
        // the loop below waits for it to become visible.
        ServiceController<AppLockService> oldLock = Robolectric.buildService(AppLockService.class).create();
        ShadowWindowManagerImpl oldWindows = Shadow.extract(oldLock.get().getSystemService(Context.WINDOW_SERVICE));
        View overlay = oldWindows.getViews().get(oldWindows.getViews().size() - 1);
        // Up to 100 rounds, about 3 s of real sleep and 2 s of looper time: the sleep gives work
        // off the main thread time to run, and idleFor runs main-looper tasks due within the next
        // 20 ms, including delayed ones.
        for (int i = 0; i < 100 && overlay.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.findViewById(R.id.btnSubmit).performClick();
        // This overlay's submit opens the app-lock setup screen rather than leaving the app.
        assertEquals(SetupAppLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        oldLock.destroy();
        assertFalse(oldWindows.getViews().contains(overlay)); // the stopped service takes its overlay away
    }

    @Test
    public void blockedAndAllowedDomainsAreSaved() {
        // With protection on, removing a blocked site and adding an allowed one both ask for the
        // PIN, while adding a blocked site does not.
        pinProtect();
        // A default category document whose one site, date.example, the Dating shortcut adds.
        FirebaseFirestore.getInstance().collection("defaultBlacklist").document("dating")
                .set(Collections.singletonMap("dating", Collections.singletonList("date.example")));
        // An array so the anonymous receiver can count; each change to the lists sends one restart
        // broadcast.
        int[] restarts = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                restarts[0]++;
            }
        }, new IntentFilter("com.solvivex.pornblocker.RESTART_DOH_VPN"));
        CustomBlacklistActivity screen = Robolectric.buildActivity(CustomBlacklistActivity.class).setup().visible().get();
        View blocked = screen.getSupportFragmentManager().getFragments().get(0).requireView();
        View allowed = screen.getSupportFragmentManager().getFragments().get(1).requireView();

        submit(blocked, "https://New.example/page");
        assertEquals(Arrays.asList("new.example", "bad.example"), App.getInstance().getCustomBlockConfigSite());
        assertEquals(Arrays.asList("new.example", "bad.example"), field("customBlacklist", "blockedDomains"));

        remove(blocked, 1); // bad.example, after the PIN
        enterPin(screen);
        // Confirming the Dating shortcut puts date.example at the front.
        tapAndConfirm(blocked.findViewById(R.id.tvDating));
        assertEquals(Arrays.asList("date.example", "new.example"), App.getInstance().getCustomBlockConfigSite());

        // Adding to the allowed list loosens blocking, so it asks for the PIN.
        submit(allowed, "ok.example");
        enterPin(screen);
        assertEquals(Arrays.asList("ok.example", "good.example"), App.getInstance().getCustomWhitelistConfigSite());
        assertEquals(Arrays.asList("ok.example", "good.example"), field("customBlacklist", "unblockedDomains"));
        // The added site, the removal, the Dating category and the allowed site make four
        // restarts.
        assertEquals(4, restarts[0]);

        // a stored list with no block mode in it: its sites apply, the block mode stays
        prefs.setBoolean("CUSTOM_DNS_BLOCKING_ENABLED", true);
        // A document with only the user id and blocked sites, written straight to Firestore; the
        // idle lets the change reach the app.
        Map<String, Object> record = new HashMap<>();
        record.put("userId", "uid-sam");
        record.put("blockedDomains", Collections.singletonList("other.example"));
        FirebaseFirestore.getInstance().collection("customBlacklist").document("uid-sam").set(record);
        idle();
        assertEquals(Collections.singletonList("other.example"), App.getInstance().getCustomBlockConfigSite());
        // The missing block-mode fields leave the mode as it was.
        assertEquals(BlockMode.NORMAL, AppUtils.getBlockMode());
    }

    @Test
    public void domainsThatAreNoDomainsAreRefused() {
        // No PIN protection here, and nothing submitted below may change either list.
        CustomBlacklistActivity screen = Robolectric.buildActivity(CustomBlacklistActivity.class).setup().visible().get();
        for (int tab = 0; tab < 2; tab++) {
            View list = screen.getSupportFragmentManager().getFragments().get(tab).requireView();
            // Empty, blank and space-containing inputs; the input is also the assertion message,
            // so a failure names its case.
            for (String input : new String[]{"", "  ", "bad site.example"}) {
                submit(list, input);
                assertEquals(input, screen.getString(R.string.site_block_error_not_a_domain_name), ShadowToast.getTextOfLatestToast());
            }
        }
        // bad.example is already in the seed's blocked list, so it is refused as a duplicate.
        submit(screen.getSupportFragmentManager().getFragments().get(0).requireView(), "bad.example");
        assertEquals(screen.getString(R.string.site_block_error_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("bad.example"), App.getInstance().getCustomBlockConfigSite());
        assertEquals(Collections.singletonList("good.example"), App.getInstance().getCustomWhitelistConfigSite());
    }

    @Test
    public void pinProtectKeywordsAreSavedAndReloaded() {
        pinProtect();
        // The controller is kept so the screen can be recreated later.
        ActivityController<CustomizePinProtectActivity> controller = Robolectric.buildActivity(CustomizePinProtectActivity.class).setup().visible();
        CustomizePinProtectActivity screen = controller.get();
        // This screen has its input and list directly in the content view, not in tabs, so the
        // helpers search from there.
        View root = screen.findViewById(android.R.id.content);
        // Keywords are lowercased and the newest goes first, so Casino then poker gives poker,
        // casino.
        submit(root, "Casino");
        submit(root, "poker");
        assertEquals(Arrays.asList("poker", "casino"), App.getInstance().getCustomizePinProtectKeywords());
        remove(root, 1); // casino, after the PIN
        controller.recreate(); // the screen turned while the PIN was asked for
        // The PIN request is read from the instance that asked, but the result goes to the
        // recreated one, which must still know which keyword to remove.
        enterPin(screen, controller.get());
        assertEquals(Collections.singletonList("poker"), App.getInstance().getCustomizePinProtectKeywords());
        assertEquals(Collections.singletonList("poker"), field("pinProtect", "keywords"));
        // After the change, the accessibility service is started with the reload action.
        Intent reload = shadowOf(app).getNextStartedService();
        assertEquals(MyAccessibilityService.class.getName(), reload.getComponent().getClassName());
        assertEquals("ACTION_RELOAD_ACS_INTERCEPT", reload.getAction());
    }

    /**
     * Registers a package with a fixed label and one activity that answers MAIN with LAUNCHER, so
     * a query for launcher activities returns it.
     */
    private void install(String packageName, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /**
     * Writes the secure setting that lists enabled accessibility services: the service's flattened
     * component name for on, an empty string for off.
     */
    private void accessibility(boolean on) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? new ComponentName(app, MyAccessibilityService.class).flattenToString() : "");
    }

    /**
     * Accessibility on plus the PIN preference is what these tests treat as PIN protection;
     * SettingsJobsTest sets the same through AppUtils.
     */
    private void pinProtect() {
        accessibility(true);
        prefs.setBoolean("PIN_ENABLE_DISABLE", true);
    }

    /** The PIN screen the caller asked for takes the PIN; its result goes back to the caller. */
    private static void enterPin(FragmentActivity caller) {
        enterPin(caller, caller);
    }

    /**
     * The request is read from caller and the result handed to receiver; they differ only when the
     * caller was recreated in between. The PIN typed is the seed's 2468.
     */
    private static void enterPin(FragmentActivity caller, FragmentActivity receiver) {
        // Takes the oldest recorded start-for-result off the caller's queue, so each call answers
        // one PIN request in turn.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        EnterPinActivity pin = Robolectric.buildActivity(EnterPinActivity.class, request).setup().get();
        ((EditText) pin.findViewById(R.id.etPasscode)).setText("2468");
        pin.findViewById(R.id.btnSubmit).performClick();
        // The PIN screen's own result code and intent are passed on unchanged.
        shadowOf(receiver).receiveResult(request, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        idle();
    }

    /**
     * Shared by the domain tabs and the keyword screen, which use the same input and submit ids.
     */
    private static void submit(View screen, String text) {
        ((EditText) screen.findViewById(R.id.etBlockName)).setText(text);
        screen.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    private static void remove(View screen, int position) {
        itemView(screen.findViewById(R.id.rvBlockList), position).findViewById(R.id.tvRemove).performClick();
        idle();
    }

    private static void tapAndConfirm(View view) {
        view.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        idle();
    }

    private static void toggle(View list, int position) {
        itemSwitch(list, position).performClick();
        idle();
    }

    private static CompoundButton itemSwitch(View list, int position) {
        return itemView(list.findViewById(R.id.rvMain), position).findViewById(R.id.switchOnOff);
    }

    private static View itemView(RecyclerView list, int position) {
        // Idles first so pending adapter changes are laid out; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, which the tall screen qualifier on the
        // class avoids.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AccessibilityEvent windowOf(String packageName) {
        // The event type the system sends when a window comes to the front, tagged with the app's
        // package.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        return event;
    }

    /** A field of the signed-in user's document in a Firestore collection. */
    private static Object field(String collection, String name) {
        // uid-sam is the signed-in user's id; the idle completes the read, since getResult throws
        // on a task that has not finished.
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection(collection).document("uid-sam").get();
        idle();
        return task.getResult().get(name);
    }

    @SuppressWarnings("unchecked")
    private static List<String> sorted(Object values) {
        // Copies into a list so a stored list or a map's key set can be compared without regard to
        // order.
        List<String> list = new java.util.ArrayList<>((java.util.Collection<String>) values);
        Collections.sort(list);
        return list;
    }

    private static void idle() {
        // Runs every main-looper task due now without moving the clock forward, so delayed tasks
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
