/*
 * Drives SettingsActivity and the screens it opens under Robolectric, with server data from
 * settings.json and PIN protection turned on per test where needed. Since Robolectric starts no
 * activity by itself, submit plays the started screen by hand. It pauses the caller, builds the
 * screen from the recorded intent, types and submits, returns any for-result result and resumes
 * the caller, the order a real return follows. Checks read preferences, the App singleton,
 * Firestore documents read after an idle, and the queue of started and stopped services, which
 * clearStartedServices empties first so only new starts are seen.
 */
package com.solvivex.pornblocker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.receiver.AdminReceiver;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.service.ScreenOnOffService;
import com.solvivex.pornblocker.service.goDoH.sys.DoHVpnService;
import com.solvivex.pornblocker.service.normal.NormalVpnService;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Objects;

/** Settings as the drawer opens it, with src/test/resources/settings.json (PIN 2468, master PIN 1379, no buddy) as server data. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * PIN and MASTER both unlock with the seed data; WRONG matches neither.
     */
    private static final String PIN = "2468", MASTER = "1379", WRONG = "1111";
    private Application app;
    private PreferenceUtil prefs;

    @BeforeClass
    public static void seed() {
        System.setProperty("firebase.seed", "src/test/resources/settings.json");
    }

    @AfterClass
    public static void unseed() {
        System.clearProperty("firebase.seed");
    }

    @Before
    public void setUp() {
        // Assigned here, per test, so each test uses the application Robolectric made for it.
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceUtil.getInstance();
        prefs.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", true);
        // With prepare returning null, the VPN counts as already allowed, so starting it needs no
        // consent screen.
        ShadowVpnService.setPrepareResult(null);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void accessibilityOn() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, MyAccessibilityService.class).flattenToString());
    }

    private void pinProtectOn() {
        accessibilityOn();
        // Accessibility on plus the PIN switch in AppUtils is what these tests treat as PIN
        // protection being on.
        AppUtils.setPinEnableDisable(true);
    }

    private ActivityController<SettingsActivity> openSettings() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /**
     * Idles first so the Firestore task has completed; getResult throws on an unfinished task.
     */
    private static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    private String pinOnServer() {
        return result(FirebaseFirestore.getInstance().collection("pin").document("uid-sam").get()).getString("pin");
    }

    /**
     * Takes one entry off the started-service queue; returns null once it is empty.
     */
    private String nextStartedService() {
        return name(shadowOf(app).getNextStartedService());
    }

    private static String name(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Drains the queue, so a later nextStartedService sees only services started after this call.
     */
    private void clearStartedServices() {
        while (shadowOf(app).getNextStartedService() != null) ;
    }

    /** Runs the screen the caller just started with this text typed and submitted (Back if it stays open); returns it. */
    private <A extends Activity> A submit(ActivityController<? extends Activity> caller, Class<A> screen, int field, String text) {
        // Consumes the oldest recorded start; Robolectric records plain startActivity calls here
        // too, with request code -1.
        ShadowActivity.IntentForResult started = shadowOf(caller.get()).getNextStartedActivityForResult();
        assertEquals(screen.getName(), name(started.intent));
        // Paused while the other screen is in front, as on a device.
        caller.pause();
        A activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        type(activity, field, text);
        click(activity, R.id.btnSubmit);
        if (!activity.isFinishing()) activity.finish();
        // Only a for-result start gets a result back; plain starts skip this.
        if (started.requestCode >= 0) {
            shadowOf(caller.get()).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        // Resumed after the result, the order Android uses, so onResume sees the updated state.
        caller.resume();
        idle();
        return activity;
    }

    private EnterPinActivity enterPin(ActivityController<? extends Activity> caller, String pin) {
        return submit(caller, EnterPinActivity.class, R.id.etPasscode, pin);
    }

    private static String error(EnterPinActivity enterPin) {
        // The EditText's error text as a String, or null when no error is set.
        return Objects.toString(((EditText) enterPin.findViewById(R.id.etPasscode)).getError(), null);
    }

    @Test
    public void pinProtectionSetUpInThreeStepsThenOffAndChangeAskForThePin() {
        // No PIN document on the server, so the switch leads to the three-step setup instead of
        // asking for a PIN.
        FirebaseFirestore.getInstance().collection("pin").document("uid-sam").delete();
        idle();
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity settings = controller.get();
        click(settings, R.id.switchPinStatus);
        // A plain start, so it is read with getNextStartedActivity.
        Intent setupIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetupPinActivity.class.getName(), name(setupIntent));
        // Settings stays paused through setup and is resumed once the PIN is saved.
        controller.pause();
        ActivityController<SetupPinActivity> setup = Robolectric.buildActivity(SetupPinActivity.class, setupIntent).setup();
        click(setup.get(), R.id.btnStep2);
        clickDialog(R.id.tvSubmit);
        Intent accessibility = shadowOf(setup.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, accessibility.getAction());
        // The flag is set while the system accessibility settings are open and cleared when that
        // screen returns, even with RESULT_CANCELED.
        assertTrue(App.getInstance().isTemporaryDisableAccessibility()); // while the user is in Settings
        accessibilityOn();
        shadowOf(setup.get()).receiveResult(accessibility, Activity.RESULT_CANCELED, null);
        assertFalse(App.getInstance().isTemporaryDisableAccessibility());
        click(setup.get(), R.id.btnStep3);
        clickDialog(R.id.btnTurnOn);
        // The PIN screen opened from setup takes the new PIN, 1357, and saves it to the server.
        enterPin(setup, "1357");
        assertEquals("1357", pinOnServer());
        controller.resume();
        idle();
        assertTrue(checked(settings, R.id.switchPinStatus));

        click(settings, R.id.switchPinStatus);
        // A wrong PIN leaves the PIN screen showing its error and the switch still on.
        assertEquals("Wrong PIN", error(enterPin(controller, WRONG)));
        assertTrue(checked(settings, R.id.switchPinStatus));

        click(settings, R.id.tvChangePin);
        // Change PIN asks twice: first the current 1357, then the new 8642.
        enterPin(controller, "1357");
        enterPin(controller, "8642");
        assertEquals("8642", pinOnServer());

        click(settings, R.id.switchPinStatus);
        enterPin(controller, "8642");
        // Only the new PIN turns protection off.
        assertFalse(AppUtils.isPinProtectOn(settings));
        assertFalse(checked(settings, R.id.switchPinStatus));
    }

    @Test
    public void blockModeSetsPreferencesAndRestartsVpnAndLoweringAsksForThePin() {
        pinProtectOn();
        ActivityController<SettingsActivity> controller = openSettings();
        clearStartedServices();
        // Extreme mode goes through without a PIN, writing the preference and the primary DNS and
        // restarting the VPN service.
        click(controller.get(), R.id.rb_block_mode_extreme);
        assertTrue(prefs.getBoolean("EXTREME_DNS_ENABLED"));
        assertEquals("127.0.0.2", App.getInstance().getDNSServers().getPrimaryDns());
        assertEquals(NormalVpnService.class.getName(), nextStartedService());

        click(controller.get(), R.id.rb_block_mode_normal);
        // Going back to normal waits for the PIN; until then the extreme flag stays set.
        assertTrue(prefs.getBoolean("EXTREME_DNS_ENABLED"));
        enterPin(controller, PIN);
        assertFalse(prefs.getBoolean("EXTREME_DNS_ENABLED"));
        assertEquals("127.0.0.1", App.getInstance().getDNSServers().getPrimaryDns());
        assertEquals(NormalVpnService.class.getName(), nextStartedService());
    }

    @Test
    public void customDnsAndDnsOverHttpsSwitches() {
        pinProtectOn();
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity settings = controller.get();
        // The count shown comes from the seed data.
        assertEquals("2 sites", ((TextView) settings.findViewById(R.id.tvFilterListSize)).getText().toString());
        // Turning custom filtering on needs no PIN; it opens the blacklist screen and records one
        // document in experimentalFeatures.
        click(settings, R.id.switchCustomFilter);
        assertTrue(prefs.getBoolean("CUSTOM_DNS_BLOCKING_ENABLED"));
        assertEquals(CustomBlacklistActivity.class.getName(), name(shadowOf(settings).getNextStartedActivity()));
        assertEquals(1, result(FirebaseFirestore.getInstance().collection("experimentalFeatures").get()).getDocuments().size());

        clearStartedServices();
        click(settings, R.id.switchDoHMode);
        // The DoH dialog's submit turns DoH on and starts the DoH VPN service in place of the
        // normal one.
        clickDialog(R.id.btnSubmit);
        assertTrue(AppUtils.isBurrowDoHOn(settings));
        assertEquals(DoHVpnService.class.getName(), nextStartedService());
        click(settings, R.id.switchDoHMode);
        // Turning DoH off asks for the PIN and swaps back to the normal VPN service.
        enterPin(controller, PIN);
        assertFalse(AppUtils.isBurrowDoHOn(settings));
        assertEquals(NormalVpnService.class.getName(), nextStartedService());

        click(settings, R.id.switchCustomFilter);
        enterPin(controller, PIN);
        assertFalse(prefs.getBoolean("CUSTOM_DNS_BLOCKING_ENABLED"));
    }

    @Test
    public void keepAliveAndPreventOverrideSwitches() {
        pinProtectOn();
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity settings = controller.get();
        clearStartedServices();
        click(settings, R.id.switchKeepAliveVPN);
        // The dialog's turn-on button sets the preference and starts the screen on/off service.
        clickDialog(R.id.btnTurnOn);
        assertTrue(prefs.getBoolean("KEEP_ALIVE_VPN_ENABLED"));
        assertEquals(ScreenOnOffService.class.getName(), nextStartedService());
        click(settings, R.id.switchKeepAliveVPN);
        enterPin(controller, PIN);
        assertFalse(prefs.getBoolean("KEEP_ALIVE_VPN_ENABLED"));
        // Turning it off after the PIN stops that service again.
        assertEquals(ScreenOnOffService.class.getName(), name(shadowOf(app).getNextStoppedService()));

        click(settings, R.id.switchPreventVPNOverride);
        // Same pattern: on through the dialog with no PIN, off only after the PIN.
        clickDialog(R.id.btnTurnOn);
        assertTrue(prefs.getBoolean("PREVENT_OVERRIDE_VPN_ENABLED"));
        click(settings, R.id.switchPreventVPNOverride);
        enterPin(controller, PIN);
        assertFalse(prefs.getBoolean("PREVENT_OVERRIDE_VPN_ENABLED"));
    }

    @Test
    public void disableTemporarilyTurnsProtectionOffUntilAutoStartTurnsItOnWithANewPin() throws Exception {
        ActivityController<SettingsActivity> controller = openSettings();
        // The confirm dialog leads to a PIN screen; the wrong PIN leaves protection as it was.
        click(controller.get(), R.id.tvDisableTemporarily);
        clickDialog(R.id.tvSubmit);
        enterPin(controller, WRONG);
        assertFalse(App.getInstance().disableFunctionsTemporarily);
        click(controller.get(), R.id.tvDisableTemporarily);
        clickDialog(R.id.tvSubmit);
        enterPin(controller, PIN);
        assertTrue(App.getInstance().disableFunctionsTemporarily);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm is due one disable period after scheduling; the 60 000 ms slack covers the
        // time spent since then, so the check holds if scheduling ran up to a minute ago.
        assertTrue(alarm.triggerAtTime >= System.currentTimeMillis() + EnterPinActivity.DISABLE_TEMPORARILY_MILLIS - 60_000);
        clearStartedServices();
        // Sends the alarm's PendingIntent directly instead of waiting out the period.
        alarm.operation.send();
        idle();
        assertFalse(App.getInstance().disableFunctionsTemporarily);
        assertEquals(NormalVpnService.class.getName(), nextStartedService());
        // Auto start sets a fresh four-digit PIN and keeps the server copy and the in-memory one
        // the same.
        assertTrue(pinOnServer().matches("\\d{4}"));
        assertEquals(pinOnServer(), App.getInstance().getPin().getPin());
    }

    @Test
    public void accountabilityBuddy() {
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity settings = controller.get();
        click(settings, R.id.switchBuddyStatus);
        // Without PIN protection, the buddy switch refuses with a toast and stays off.
        assertEquals(app.getString(R.string.error_turnon_notify_buddy_pinoff), ShadowToast.getTextOfLatestToast());
        assertFalse(checked(settings, R.id.switchBuddyStatus));

        pinProtectOn();
        click(settings, R.id.switchBuddyStatus);
        // The buddy screen saves the lowercased email to buddyList under the user's id, and
        // Settings shows it.
        submit(controller, AccountabilityActivity.class, R.id.etEmail, "Friend@example.com");
        assertTrue(prefs.getBoolean("NOTIFY_BUDDY_ENABLED"));
        assertEquals("friend@example.com", result(FirebaseFirestore.getInstance().collection("buddyList")
                .whereEqualTo("userId", "uid-sam").get()).getDocuments().get(0).getString("buddy"));
        assertEquals("friend@example.com", ((TextView) settings.findViewById(R.id.tvBuddyName)).getText().toString());

        click(settings, R.id.tvChangeBuddy);
        // Changing the buddy asks for the PIN, then opens the buddy screen with a plain start.
        enterPin(controller, PIN);
        assertEquals(AccountabilityActivity.class.getName(), name(shadowOf(settings).getNextStartedActivity()));
    }

    @Test
    public void languageSheetAndBlockModeDescription() {
        SettingsActivity settings = openSettings().get();
        click(settings, R.id.tvBlockmodeDescription);
        clickDialog(R.id.tvSubmit);
        // Submit closes the block-mode description dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(settings, R.id.llLanguage);
        // The language sheet is a fragment found by SettingsActivity.TAG.
        RecyclerView languages = settings.getSupportFragmentManager().findFragmentByTag(SettingsActivity.TAG)
                .requireView().findViewById(R.id.rcvLanguage);
        // getChildAt picks the second laid-out row, not an adapter position; that row is the one
        // expected to set pt-BR.
        languages.getChildAt(1).findViewById(R.id.layoutItemLanguage).performClick();
        idle();
        assertEquals("pt-BR", prefs.getString("APP_LOCALE"));
    }

    @Test
    public void deviceAdminOffRedrawsPinDependentSwitchesAsOff() {
        pinProtectOn();
        prefs.setBoolean("KEEP_ALIVE_VPN_ENABLED", true);
        prefs.setBoolean("NOTIFY_BUDDY_ENABLED", true);
        prefs.setBoolean("PREVENT_OVERRIDE_VPN_ENABLED", true);
        SettingsActivity settings = openSettings().get();
        int[] switches = {R.id.switchPinStatus, R.id.switchKeepAliveVPN, R.id.switchBuddyStatus, R.id.switchPreventVPNOverride};
        for (int id : switches) assertTrue(checked(settings, id));
        // The static flag is set before the receiver is called directly with the disable
        // broadcast.
        AdminReceiver.isDisableOnly = true;
        new AdminReceiver().onDisabled(app, new Intent(android.app.admin.DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        // Once the admin is gone, all four PIN-dependent switches must redraw off, even though
        // their preferences were set on.
        idle();
        for (int id : switches) assertFalse(checked(settings, id));
    }

    /** PIN checks (right, wrong, master) and the result contract: the incoming extras come back on OK and on cancel; flag 3. */
    @Test
    public void enterPinChecksThePinReturnsTheIncomingExtrasAndUninstalls() {
        // Flag 2 with two extras that must come back unchanged; each PIN below reuses this intent.
        Intent intent = new Intent(app, EnterPinActivity.class).putExtra("ACTION_ENTER_PIN_FLAG", 2)
                .putExtra("checkedBlockMode", R.id.rb_block_mode_extreme).putExtra("REQUEST_CODE", 1);
        for (String pin : new String[]{WRONG, PIN, MASTER}) {
            EnterPinActivity enterPin = Robolectric.buildActivity(EnterPinActivity.class, intent).setup().get();
            type(enterPin, R.id.etPasscode, pin);
            click(enterPin, R.id.btnSubmit);
            // Both the user PIN and the master PIN count as right.
            boolean right = !pin.equals(WRONG);
            assertEquals(right, enterPin.isFinishing());
            assertEquals(right ? null : "Wrong PIN", error(enterPin));
            assertEquals(right ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(enterPin).getResultCode());
            Intent result = shadowOf(enterPin).getResultIntent();
            // The incoming extras are in the result on OK and on cancel alike.
            assertEquals(R.id.rb_block_mode_extreme, result.getIntExtra("checkedBlockMode", 0));
            assertEquals(1, result.getIntExtra("REQUEST_CODE", 0));
        }
        // flag 3 does the uninstall path itself: the device admin is removed
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, AdminReceiver.class);
        // An active admin is registered first so that its removal can be seen.
        shadowOf(dpm).setActiveAdmin(admin);
        // putExtra changes the shared intent, replacing flag 2 with 3 and keeping the other
        // extras.
        EnterPinActivity uninstall = Robolectric.buildActivity(EnterPinActivity.class, intent.putExtra("ACTION_ENTER_PIN_FLAG", 3)).setup().get();
        type(uninstall, R.id.etPasscode, PIN);
        click(uninstall, R.id.btnSubmit);
        assertFalse(dpm.isAdminActive(admin));
        // The uninstall path also sets the temporary accessibility-off flag.
        assertTrue(App.getInstance().isTemporaryDisableAccessibility());
    }
}
