/*
 * Robolectric tests that drive the app from the manifest's launcher intent through the consent
 * dialog, the sign-up form, the records and preferences sign-up writes, and the language sheet on
 * the sign-up and log-in screens. The static helpers launcher, next, result, type and click are
 * reused by other test classes in this package. Each helper that touches the main looper idles it,
 * so posted work and task callbacks finish before anything is asserted. next consumes the
 * started-activity queue, so it must be called only after the screen under test has started its
 * successor. choose picks a language and then applies the configuration change by hand, because
 * Robolectric does not recreate activities on its own when the app locale changes.
 */
package com.solvivex.pornblocker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.model.User;
import com.solvivex.pornblocker.ui.bottomsheet.SelectLanguageBottomSheet;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7, jobs 1 and 3: sign-up and language, from the launcher the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {

    /** The launcher activity, started with the intent a phone's home screen uses. */
    static ActivityController<? extends SignUpActivity> launcher() throws Exception {
        // The launch intent comes from the package manager, so the test follows whichever class
        // the manifest marks as launcher; asSubclass throws ClassCastException if that class is
        // not a SignUpActivity.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(SignUpActivity.class), intent).setup().visible();
    }

    /** The app's next started activity, created and shown (other apps' screens are passed over). */
    static ActivityController<? extends Activity> next(Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Starts from other packages are read and discarded; the queue must already hold a start
        // for this package, because an empty queue yields a null intent.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (!next.getComponent().getPackageName().equals(app.getPackageName()));
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(expected, next).setup().visible();
        // Lets work the new screen posted during setup run before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Idling the main looper first lets the task's listeners complete; getResult throws if the
     * task is still pending or has failed.
     */
    static <T> T result(Task<T> task) {
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }

    /**
     * Sets the text without idling; only click idles, because typing posts nothing the tests wait
     * for.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs what the click handler posted, including task callbacks, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpCreatesTheAccountAndOpensMainScreen() throws Exception {
        SignUpActivity screen = launcher().get();
        // The consent dialog is already showing once the launcher has been set up and made
        // visible.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertFalse(consent.findViewById(R.id.btnSubmit).isEnabled());
        ((CheckBox) consent.findViewById(R.id.cbAgreeConsent)).setChecked(true);
        // Submit is enabled only while the consent box is checked.
        assertTrue(consent.findViewById(R.id.btnSubmit).isEnabled());
        consent.findViewById(R.id.btnSubmit).performClick();
        assertFalse(consent.isShowing());

        type(screen, R.id.etName, "Ann");
        // The email is typed in mixed case; the assertion below expects it lowercased in the
        // stored user.
        type(screen, R.id.etEmail, "Ann@Example.com");
        type(screen, R.id.etPassword, "secret12");
        click(screen, R.id.btnSubmit);

        // The account just created is signed in, so its uid keys both the user query and the
        // incidents document.
        String uid = FirebaseAuth.getInstance().getUid();
        User user = result(FirebaseFirestore.getInstance().collection("users").whereEqualTo("userId", uid).get())
                .getDocuments().get(0).toObject(User.class);
        assertEquals("Ann ann@example.com", user.getName() + " " + user.getEmail());
        assertNull(user.getTrialEndDate()); // Play: the store runs the trial
        // A new account starts with an inactive Stripe status and google as its in-app gateway.
        assertEquals("inactive", user.getStripeInfo().getStatus());
        assertEquals("google", user.getInAppPaymentInfo().getGateway());
        // The first registered device carries this device's model.
        assertEquals(Build.MODEL, user.getDevices().get(0).getModel());
        assertEquals(uid, result(FirebaseFirestore.getInstance().collection("incidents").document(uid).get()).getString("userId"));
        PreferenceUtil prefs = PreferenceUtil.getInstance();
        // Sign-up turns on both VPN protection preferences and records the email for crash
        // reports.
        assertTrue(prefs.getBoolean("PREVENT_OVERRIDE_VPN_ENABLED") && prefs.getBoolean("KEEP_ALIVE_VPN_ENABLED"));
        assertEquals("ann@example.com", prefs.getString("EMAIL_FOR_CRASHLYTICS"));
        // The streak clock starts at sign-up, so its stored start time is a positive epoch value.
        assertTrue(prefs.getLong("STREAK_START_TIME") > 0);
        // Sign-up finishes itself and starts the main screen, which next then finds.
        assertTrue(screen.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void signUpErrorsShowTheirMessageAndCreateNothing() throws Exception {
        // Creates the account that the last case collides with, then signs out so the launcher
        // shows the form instead of passing a signed-in user on.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("taken@example.com", "secret12");
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseAuth.getInstance().signOut();
        SignUpActivity screen = launcher().get();
        // Four cases fail local validation and mark a field; the weak-password and taken-email
        // cases fail in FirebaseAuth and are reported by toast.
        Object[][] cases = { // name, email, password, the field showing the error (0: a toast), the message
                {"", "a@example.com", "secret12", R.id.etName, R.string.input_name},
                {"Ann", "", "secret12", R.id.etEmail, R.string.input_email},
                {"Ann", "ann@example", "secret12", R.id.etEmail, R.string.invalid_email},
                {"Ann", "ann@example.com", "", R.id.etPassword, R.string.input_password},
                {"Ann", "ann@example.com", "12345", 0, R.string.error_weak_password},
                {"Ann", "taken@example.com", "secret12", 0, R.string.error_email_already_in_use}};
        for (Object[] c : cases) {
            type(screen, R.id.etName, (String) c[0]);
            type(screen, R.id.etEmail, (String) c[1]);
            type(screen, R.id.etPassword, (String) c[2]);
            click(screen, R.id.btnSubmit);
            // A field id of 0 selects the toast branch.
            EditText field = (int) c[3] == 0 ? null : screen.findViewById((int) c[3]);
            // String.valueOf turns the CharSequence error into a String; a missing error becomes
            // "null" and fails the comparison instead of throwing.
            assertEquals(screen.getString((int) c[4]), String.valueOf(field == null ? ShadowToast.getTextOfLatestToast() : field.getError()));
            // Clears the error so the next case cannot pass on a message left over from this one.
            if (field != null) field.setError(null);
        }
        // Every case failed, so nothing is signed in, no users document exists and the form stays
        // open.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(result(FirebaseFirestore.getInstance().collection("users").get()).getDocuments().isEmpty());
        assertFalse(screen.isFinishing());
        assertTrue(CommonUtils.isValidEmail("ann@example.com")); // the check the form and Log in share says what its name says
        // An address without a dot in its domain is rejected.
        assertFalse(CommonUtils.isValidEmail("ann@example"));
    }

    @Test
    public void languageChoiceIsStoredAppliedAndTheScreenRecreated() throws Exception {
        // The app starts in English, so English is the marked row and Portuguese (Brazil) the
        // choice.
        ActivityController<? extends SignUpActivity> signUp = launcher();
        choose(signUp, "English", "Português (Brasil)");
        // The choice is both saved under APP_LOCALE and applied as the AppCompat application
        // locale.
        assertEquals("pt-BR", PreferenceUtil.getInstance().getString("APP_LOCALE"));
        assertEquals("pt-BR", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // signUp.get() now returns the recreated activity, whose text resolves against the pt-BR
        // resources.
        assertEquals("Entrar", ((TextView) signUp.get().findViewById(R.id.tvLogin)).getText().toString());

        signUp.get().findViewById(R.id.tvLogin).performClick();
        // The app locale persists, so on the log-in screen Portuguese is the marked row.
        ActivityController<? extends Activity> logIn = next(LogInActivity.class);
        choose(logIn, "Português (Brasil)", "English");
        assertEquals("en", PreferenceUtil.getInstance().getString("APP_LOCALE"));
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertEquals("Sign up", ((TextView) logIn.get().findViewById(R.id.tvSignUp)).getText().toString());
    }

    /** Opens the language sheet from the toggle, checks the marked language, picks another; the system recreates the screen. */
    private static void choose(ActivityController<? extends Activity> controller, String marked, String choice) {
        Activity screen = controller.get();
        ((View) screen.findViewById(R.id.ivLanguage).getParent()).performClick();
        // Commits the bottom sheet fragment the toggle shows; it is then expected to be the only
        // fragment, at index 0.
        shadowOf(Looper.getMainLooper()).idle();
        SelectLanguageBottomSheet sheet = (SelectLanguageBottomSheet) ((FragmentActivity) screen)
                .getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = sheet.requireView().findViewById(R.id.rcvLanguage);
        View pick = null; // the chosen language's row
        // Only rows attached as children are checked, and the check mark must be visible on
        // exactly the marked one.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            String name = ((TextView) item.findViewById(R.id.tvLanguage)).getText().toString();
            assertEquals(name.equals(marked), item.findViewById(R.id.ivSelected).getVisibility() == View.VISIBLE);
            if (name.equals(choice)) pick = item.findViewById(R.id.layoutItemLanguage);
        }
        // pick stays null, and this click throws, if no row carries the choice's name.
        pick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // what the system does on a new app locale: the configuration changes and the activity is recreated
        RuntimeEnvironment.setQualifiers(choice.equals("English") ? "+en" : "+pt-rBR");
        // Robolectric keeps a configuration change as a recreation, so the controller destroys the
        // screen and builds a new instance.
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        Activity recreated = controller.get();
        assertTrue(recreated != screen);
        // The recreated activity's resources use the language of the first application locale.
        assertEquals(AppCompatDelegate.getApplicationLocales().get(0).getLanguage(),
                recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The toggle beside the language icon now shows the chosen language's name.
        assertEquals(choice, ((TextView) recreated.findViewById(R.id.tvLanguage)).getText().toString());
    }
}
