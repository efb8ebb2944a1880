/*
 * Log-in tests that each reach the log-in screen from the launcher's login link, with the seed
 * holding an existing account and nobody signed in; the navigation and typing helpers come from
 * SignUpJobsTest. One test follows the sign-up link, then logs in successfully and checks the
 * signed-in uid, the loaded user, the stored email and the move to the main screen. The other runs
 * a table of failing log-ins and password-reset requests and checks the toast each one shows.
 */
package com.solvivex.pornblocker.ui;

import static com.solvivex.pornblocker.ui.SignUpJobsTest.click;
import static com.solvivex.pornblocker.ui.SignUpJobsTest.launcher;
import static com.solvivex.pornblocker.ui.SignUpJobsTest.next;
import static com.solvivex.pornblocker.ui.SignUpJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 7, job 2: log in, reached from the launcher; the account sam@example.com exists (signed-out.json). */
@RunWith(RobolectricTestRunner.class)
public class LogInJobsTest {

    @BeforeClass
    public static void accountExists() {
        System.setProperty("firebase.seed", "src/test/resources/signed-out.json");
    }

    @AfterClass
    public static void noSeed() {
        System.clearProperty("firebase.seed");
    }

    /**
     * A fresh log-in screen on each call, since the first test leaves the previous one for the
     * sign-up screen.
     */
    private static Activity logInScreen() throws Exception {
        launcher().get().findViewById(R.id.tvLogin).performClick();
        return next(LogInActivity.class).get();
    }

    @Test
    public void logInSignsInLoadsTheUserAndOpensMainScreen() throws Exception {
        Activity screen = logInScreen();
        click(screen, R.id.tvSignUp);
        next(SignUpActivity.class);

        screen = logInScreen();
        // Mixed case on purpose: the stored email checked below is the lowercased form.
        type(screen, R.id.etEmail, "Sam@Example.com");
        type(screen, R.id.etPassword, "secret12");
        click(screen, R.id.btnSubmit);
        assertEquals("uid-sam", FirebaseAuth.getInstance().getUid());
        assertEquals("Sam", App.getInstance().getSavedUser().getName()); // loaded by the listeners
        assertEquals("sam@example.com", PreferenceUtil.getInstance().getString("EMAIL_FOR_CRASHLYTICS"));
        next(MainActivity.class);
    }

    @Test
    public void logInErrorsAndPasswordReset() throws Exception {
        Activity screen = logInScreen();
        String noUser = "There is no user record corresponding to this identifier. The user may have been deleted.";
        Object[][] cases = { // email, password, button, the message shown (the service's own or the app's)
                {"sam@example.com", "wrong123", R.id.btnSubmit, "The password is invalid or the user does not have a password."},
                {"nobody@example.com", "secret12", R.id.btnSubmit, noUser},
                {"sam@example.com", "", R.id.tvForgotPassword, screen.getString(R.string.reset_password_email_sent)},
                {"nobody@example.com", "", R.id.tvForgotPassword, noUser}};
        // Each case retypes both fields, so nothing carries over from the case before.
        for (Object[] c : cases) {
            type(screen, R.id.etEmail, (String) c[0]);
            type(screen, R.id.etPassword, (String) c[1]);
            click(screen, (int) c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // Clears shown toasts, so a case that shows none fails instead of reading the previous
            // case's text.
            ShadowToast.reset();
        }
        // None of the cases signs anyone in, and the screen stays open through all four.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(screen.isFinishing());
    }
}
