/*
 * Robolectric test of the launcher for a user who is already signed in from a seed file. The seed
 * property is set before any test in the class and cleared afterwards. Launching finishes the
 * sign-up screen and opens the main screen. A second launch targets SignUpActivity, as a
 * notification does, while it is not the task root and carries two extras. That launch is relayed
 * to the existing main screen with CLEAR_TOP and SINGLE_TOP. Delivering the relay with newIntent
 * shows the upgrade and VPN-override dialogs and clears both matching preference flags.
 */
package com.solvivex.pornblocker.ui;

import static com.solvivex.pornblocker.ui.SignUpJobsTest.launcher;
import static com.solvivex.pornblocker.ui.SignUpJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Issue 7, job 4: a signed-in user (signed-in.json) opens the app, then taps a notification that targets the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SignedInLaunchJobTest {

    @BeforeClass
    public static void signedIn() {
        // Set for the whole class so every test starts from the seeded signed-in state; cleared
        // afterwards so later test classes in the same JVM do not inherit it.
        System.setProperty("firebase.seed", "src/test/resources/signed-in.json");
    }

    @AfterClass
    public static void noSeed() {
        System.clearProperty("firebase.seed");
    }

    @Test
    public void signedInUserLandsOnMainScreenAndNotificationExtrasReachIt() throws Exception {
        // With a signed-in user the launcher finishes at once and starts the main screen.
        assertTrue(launcher().get().isFinishing());
        ActivityController<? extends Activity> main = next(MainActivity.class);

        Intent notification = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("SHOW_UPGRADE_DIALOG", true).putExtra("SHOW_RE_ENABLE_VPN_OVERRIDE", true);
        ActivityController<SignUpActivity> relay = Robolectric.buildActivity(SignUpActivity.class, notification);
        // Must be set before setup so onCreate sees a screen opened over a running task, which is
        // the relay path.
        shadowOf(relay.get()).setIsTaskRoot(false);
        relay.setup();
        assertTrue(relay.get().isFinishing());
        // The relay's only job is to start the main screen; the extras travel with this intent.
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The flags are compared exactly, so any further flag on the relay intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, toMain.getFlags());

        // Delivers the relay to the existing main screen, as SINGLE_TOP would, instead of building
        // a new one.
        main.newIntent(toMain);
        shadowOf(Looper.getMainLooper()).idle();
        Set<Object> shown = new HashSet<>();
        // The tag on each showing dialog's first content child names the data-binding layout it
        // inflated, for example layout/layout_trial_over_0.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) shown.add(((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0).getTag());
        }
        assertTrue(shown.containsAll(Arrays.asList("layout/layout_trial_over_0", "layout/layout_prevent_vpn_override_android_q_0")));
        // Showing the dialogs also resets both preference flags to false, so they do not reappear
        // on the next launch.
        assertFalse(PreferenceUtil.getInstance().getBoolean("SHOW_UPGRADE_DIALOG"));
        assertFalse(PreferenceUtil.getInstance().getBoolean("SHOW_RE_ENABLE_VPN_OVERRIDE"));
    }
}
