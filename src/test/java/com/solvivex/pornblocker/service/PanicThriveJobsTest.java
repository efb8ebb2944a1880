/*
 * Drives panic mode and Thrive mode end to end under Robolectric. Clicks on MainActivity and its
 * dialogs make the app queue service starts. startedService then delivers each queued start to a
 * service controller, as the system would. Meanwhile MyAccessibilityService adds the overlay
 * windows, and overlays() reads them back from the shadow window manager. Time moves only when
 * idle(Duration) runs the main looper, which drives the panic and Thrive timers. The firebase.seed
 * property gives every test a signed-in user, and firebase.storage.dir points at a temporary
 * directory of sound files.
 */
package com.solvivex.pornblocker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.databinding.ActivityFullScreenBinding;
import com.solvivex.pornblocker.databinding.ItemThriveBinding;
import com.solvivex.pornblocker.databinding.LayoutThriveOverlayBinding;
import com.solvivex.pornblocker.model.Thrive;
import com.solvivex.pornblocker.ui.SetupThrivePanicPermissionActivity;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Panic mode from the Protect tab and Thrive mode from the Thrive tab, with the accessibility service drawing the overlays. */
@RunWith(RobolectricTestRunner.class)
// app code instrumented: its System.currentTimeMillis() (panic end time) follows the looper clock that runs the timers
@Config(instrumentedPackages = "com.solvivex.pornblocker")
public class PanicThriveJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void signedIn() {
        // The seed is set once for the whole class. signedOut clears it and the storage directory,
        // so later test classes start without them.
        System.setProperty("firebase.seed", "src/test/resources/signed-in.json");
    }

    @AfterClass
    public static void signedOut() {
        System.clearProperty("firebase.seed");
        System.clearProperty("firebase.storage.dir");
    }

    @Test
    public void panicFromProtectTab() throws Exception {
        // The app downloads panic sounds from this directory. It starts with two sounds, and two
        // more are added while the panic runs.
        File storage = Files.createTempDirectory("storage").toFile();
        new File(storage, "panic_sounds").mkdir();
        Files.write(new File(storage, "panic_sounds/campfire.mp3").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(storage, "panic_sounds/rain.mp3").toPath(), new byte[]{4, 5});
        // This is set before MainActivity is built, which is when the app first looks for storage.
        System.setProperty("firebase.storage.dir", storage.getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Accessibility is still off here, so entering panic opens the permission screen instead
        // of a panic.
        enterPanic(main);
        Intent permissionIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SetupThrivePanicPermissionActivity.class.getName(), permissionIntent.getComponent().getClassName());
        SetupThrivePanicPermissionActivity permission = Robolectric.buildActivity(SetupThrivePanicPermissionActivity.class, permissionIntent).setup().get();
        permission.findViewById(R.id.btnStep1).performClick();
        Intent settings = shadowOf(permission).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());

        ServiceController<MyAccessibilityService> accessibility = accessibilityOn();
        // The result code is CANCELED, as when the user presses back. The screen still finishes
        // because the secure setting now lists the service.
        shadowOf(permission).receiveResult(settings, Activity.RESULT_CANCELED, null); // back from Settings with the service on
        assertTrue(permission.isFinishing());
        assertFalse(App.getInstance().isTemporaryDisableAccessibility());
        enterPanic(main);
        // the service connecting resumed the panic entered above; the second entry reaches the same service
        ServiceController<PanicBaseOverlayService> panic = startedService(PanicBaseOverlayService.class,
                startedService(PanicBaseOverlayService.class, null));
        ActivityFullScreenBinding overlay = overlay();
        // Seekbar progress 1 gives 2 minutes, so the timer shows 02:00, and 01:00 after one minute
        // of looper time.
        assertEquals("02:00", overlay.tvTimer.getText().toString());
        idle(Duration.ofMinutes(1));
        assertEquals("01:00", overlay.tvTimer.getText().toString());

        // The provider makes every data source a 600,000 ms (10-minute) track, so the shadow
        // MediaPlayer accepts the downloaded files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        overlay.llSoundPos2.performClick();
        startedService(PanicBaseOverlayService.class, panic);
        File campfire = new File(app.getFilesDir(), "panic_sounds/campfire.mp3");
        // The downloaded copy keeps the 3 bytes written to storage.
        assertEquals(3, campfire.length());
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(campfire)), shadowOf(panic.get().mediaPlayer).getDataSource());
        assertTrue(panic.get().mediaPlayer.isPlaying());
        overlay.llSoundPos5.performClick(); // a second pick plays its own sound
        startedService(PanicBaseOverlayService.class, panic);
        File rain = new File(app.getFilesDir(), "panic_sounds/rain.mp3");
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(rain)), shadowOf(panic.get().mediaPlayer).getDataSource());
        assertTrue(panic.get().mediaPlayer.isPlaying());
        // sounds missing from storage at first come down when picked once they are there
        Files.write(new File(storage, "panic_sounds/forest.mp3").toPath(), new byte[]{6});
        overlay.llSoundPos3.performClick();
        startedService(PanicBaseOverlayService.class, panic);
        assertTrue(new File(app.getFilesDir(), "panic_sounds/forest.mp3").exists());
        Files.write(new File(storage, "panic_sounds/underwater.mp3").toPath(), new byte[]{7});
        overlay.llSoundPos4.performClick();
        startedService(PanicBaseOverlayService.class, panic);
        assertTrue(new File(app.getFilesDir(), "panic_sounds/underwater.mp3").exists());

        assertEquals(View.VISIBLE, overlay.tvbEmergencyCall.getVisibility());
        // Dialling removes the overlay. A window change in another app's package then brings it
        // back.
        overlay.tvbEmergencyCall.performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        idle();
        assertTrue(overlays().isEmpty());
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.example.chat");
        accessibility.get().onAccessibilityEvent(event);
        idle();
        assertEquals(1, overlays().size());
        // This is the panic's second minute, so the timer runs out: the overlay goes, the service
        // stops itself, and a start request with action PANIC_MODE_ENDED is queued.
        idle(Duration.ofMinutes(1));
        assertTrue(overlays().isEmpty());
        assertTrue(shadowOf(panic.get()).isStoppedBySelf());
        List<String> reported = new ArrayList<>();
        // Drains every queued start request and keeps its action.
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) reported.add(sent.getAction());
        assertTrue(reported.contains("PANIC_MODE_ENDED"));

        accessibility.destroy(); // accessibility switched off and on, then a second panic: one overlay, gone when it ends
        accessibilityOn();
        enterPanic(main);
        // After the accessibility service was destroyed and recreated, the second panic gets a new
        // controller. It must still show exactly one overlay for its full 2 minutes.
        startedService(PanicBaseOverlayService.class, null);
        assertEquals(1, overlays().size());
        idle(Duration.ofMinutes(2));
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void rightPinEndsResumedPanic() throws Exception {
        // The panic here is resumed from a stored end time 10 minutes ahead.
        ServiceController<PanicBaseOverlayService> panic = resumedPanic();
        PreferenceUtil.getInstance().setString("APP_LOCALE", "pt-BR"); // the service sets its overlays up again 3 s later
        // Waits 3.5 s of wall time, past the 3 s delay, before running what the main looper has
        // queued.
        Thread.sleep(3500);
        idle();
        // 2468 is the PIN this test expects to be accepted. 1357 in wrongPinShowsError is expected
        // to be rejected.
        typePin("2468");
        startedService(PanicBaseOverlayService.class, panic);
        destroyStopped(panic);
        // Ending the panic resets the stored end time to 0, so a later connection has no panic to
        // resume.
        assertEquals(0, PreferenceUtil.getInstance().getLong("PANIC_TIME_END_IN_MILLIS"));
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void wrongPinShowsError() {
        ServiceController<PanicBaseOverlayService> panic = resumedPanic();
        ActivityFullScreenBinding overlay = typePin("1357");
        assertEquals(app.getString(R.string.wrong_pin), overlay.tvToast.getText().toString());
        // A wrong PIN only shows the error text. The service keeps running and its single overlay
        // stays.
        assertFalse(shadowOf(panic.get()).isStoppedBySelf());
        assertEquals(1, overlays().size());
    }

    @Test
    public void thriveFromThriveTab() {
        accessibilityOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vpgMain)).setCurrentItem(2);
        idle();
        TextView quickStart = main.findViewById(R.id.tvQuickStart1);
        assertEquals("+ Meditate (10mins)", quickStart.getText().toString());
        quickStart.performClick();
        // null keeps the prefilled 10 minutes, which App's shared timer value then shows as 10:00.
        startThrive(null);
        ServiceController<ThriveBaseOverlayService> thrive = startedService(ThriveBaseOverlayService.class, null);
        LayoutThriveOverlayBinding overlay = overlay();
        assertTrue(texts(overlay.getRoot()).contains("Meditate"));
        assertEquals("10:00", App.getInstance().getPanicTimerValue().get());
        // End first shows a confirmation panel. Only tvYesEnd stops the service.
        overlay.tvEnd.performClick();
        assertEquals(View.VISIBLE, overlay.rlConfirmation.getVisibility());
        overlay.tvYesEnd.performClick();
        destroyStopped(startedService(ThriveBaseOverlayService.class, thrive));
        assertTrue(overlays().isEmpty());

        RecyclerView list = main.findViewById(R.id.rcvThriveList);
        // Measuring and laying out the list is what makes the RecyclerView create child rows.
        // Without it, getChildAt(0) has no row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ItemThriveBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        // The first row is the Thrive just ended. Repeat opens the dialog prefilled with Meditate
        // and 10 mins, and startThrive then sets 1 minute (seekbar progress 0).
        row.ivRepeat.performClick();
        startThrive(1);
        thrive = startedService(ThriveBaseOverlayService.class, null);
        idle(Duration.ofMinutes(1));
        destroyStopped(thrive);
        assertTrue(overlays().isEmpty());
        // A one-minute Thrive that runs out stops its service and posts notification id 10.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The list is laid out again so its first row binds the newest entry, which must be marked
        // completed.
        Thrive newest = ((ItemThriveBinding) DataBindingUtil.getBinding(list.getChildAt(0))).getThrive();
        assertEquals(1, newest.getDuration());
        assertTrue(newest.isCompleted());

        // This is a one-element array so the anonymous observer can write to it.
        boolean[] emptied = {false};
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptied[0] = adapter.getItemCount() == 0;
            }
        });
        CollectionReference entries = FirebaseFirestore.getInstance().collection("thrive");
        Task<QuerySnapshot> all = entries.get();
        idle();
        // Deletes every thrive document through Firestore. Once the last one goes, the adapter
        // must report zero items in onChanged.
        for (DocumentSnapshot entry : all.getResult().getDocuments()) entries.document(entry.getId()).delete();
        idle();
        assertTrue(emptied[0]); // the list is told that its last rows are gone
    }

    /** Presses the panic button, picks 2 minutes and the emergency-call button, and enters panic mode. */
    private void enterPanic(MainActivity main) {
        // Seekbar progress p means p + 1 minutes here, so progress 1 is checked as "2 mins".
        main.findViewById(R.id.btnPanicMode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(1);
        assertEquals("2 mins", ((TextView) dialog.findViewById(R.id.tvDuration)).getText().toString());
        ((CompoundButton) dialog.findViewById(R.id.cbEnableEmergency)).setChecked(true);
        dialog.findViewById(R.id.tvEnterPanicMode).performClick();
        idle();
    }

    /** In the open ThriveModeDialog (prefilled with Meditate, 10 mins): optionally sets the minutes, then starts. */
    private void startThrive(Integer minutes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be prefilled with Meditate and 10 mins, both for a quick start and for a
        // repeat.
        assertEquals("Meditate", ((TextView) dialog.findViewById(R.id.etName)).getText().toString());
        assertEquals("10 mins", ((TextView) dialog.findViewById(R.id.tvDuration)).getText().toString());
        // The seekbar is zero-based, so 1 minute is progress 0.
        if (minutes != null) ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(minutes - 1);
        dialog.findViewById(R.id.btnStart).performClick();
        idle();
    }

    /** A panic still running when the accessibility service (re)connects: it resumes with its overlay. */
    private ServiceController<PanicBaseOverlayService> resumedPanic() {
        idle();
        // An end time 10 minutes ahead counts as a panic still running. The accessibility
        // connection then starts the panic service, which shows one overlay.
        PreferenceUtil.getInstance().setLong("PANIC_TIME_END_IN_MILLIS", System.currentTimeMillis() + 600_000);
        accessibilityOn();
        ServiceController<PanicBaseOverlayService> panic = startedService(PanicBaseOverlayService.class, null);
        assertEquals(1, overlays().size());
        return panic;
    }

    private ActivityFullScreenBinding typePin(String pin) {
        ActivityFullScreenBinding overlay = overlay();
        // Twenty taps on the timer reveal the PIN pad (rlPin). Fewer taps are not shown to do so.
        for (int i = 0; i < 20; i++) overlay.tvTimer.performClick();
        assertEquals(View.VISIBLE, overlay.rlPin.getVisibility());
        int[] keys = {R.id.tvNum0, R.id.tvNum1, R.id.tvNum2, R.id.tvNum3, R.id.tvNum4, R.id.tvNum5, R.id.tvNum6, R.id.tvNum7, R.id.tvNum8, R.id.tvNum9};
        // Each digit character indexes keys through c - '0', so '2' clicks tvNum2. The string must
        // contain digits only.
        for (char c : pin.toCharArray()) overlay.getRoot().findViewById(keys[c - '0']).performClick();
        idle();
        return overlay;
    }

    /** Accessibility switched on in Settings: the system creates and connects the service. */
    private ServiceController<MyAccessibilityService> accessibilityOn() {
        // Writing the secure setting makes the app see its service as enabled, before the service
        // is created and connected.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, MyAccessibilityService.class).flattenToString());
        ServiceController<MyAccessibilityService> controller = Robolectric.buildService(MyAccessibilityService.class).create();
        controller.get().onServiceConnected();
        idle();
        return controller;
    }

    /** Delivers the next start request for type as the system would: to the running service, or to a new one. */
    private <T extends Service> ServiceController<T> startedService(Class<T> type, ServiceController<T> running) {
        Intent intent = nextStart(type);
        // A running controller gets the request as another onStartCommand. Otherwise a new service
        // is created from the intent.
        ServiceController<T> controller = running != null ? running : Robolectric.buildService(type, intent).create();
        // Flags 0 and start id 1 are passed as a plain start.
        controller.withIntent(intent).startCommand(0, 1);
        idle();
        return controller;
    }

    private Intent nextStart(Class<?> type) {
        Intent intent;
        // Start requests for other classes are taken off the queue and dropped. If none for type
        // is left, the null intent ends the loop with an exception and the test fails.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    /** The system destroys a service that stopped itself. */
    private static void destroyStopped(ServiceController<?> controller) {
        // The service must have called stopSelf before it is destroyed, as the system does.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        idle();
    }

    private List<View> overlays() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        // Only accessibility-overlay windows are kept, so dialogs and other windows are not
        // counted.
        return views.stream().filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type
                == WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY).collect(Collectors.toList());
    }

    private <T extends ViewDataBinding> T overlay() {
        List<View> views = overlays();
        // The newest overlay's binding sits on the first child of its window's root. The caller's
        // binding type must match, or the assignment throws.
        return DataBindingUtil.getBinding(((ViewGroup) views.get(views.size() - 1)).getChildAt(0));
    }

    private static String texts(View view) {
        // Each TextView's text is followed by a newline, and view groups are walked depth-first.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static void idle() {
        // Runs only the main-looper tasks due now. idle(Duration) moves the clock forward and runs
        // the timers that come due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
