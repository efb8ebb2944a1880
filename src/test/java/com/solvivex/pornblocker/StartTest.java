/*
 * Runs the start path and checks the screen it ends on. That is MainActivity when FirebaseAuth has
 * a current user, here given by the optional seed property, and SignUpActivity otherwise.
 */
package com.solvivex.pornblocker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.solvivex.pornblocker.ui.SignUpActivity;
import com.solvivex.pornblocker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): {@code mvn -B -q test -Dtest=StartTest}, with
 * {@code -Dfirebase.seed=src/test/resources/signed-in.json} for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsSignUpOrMainScreen() throws Exception {
        Activity screen = Start.firstScreen();
        // Read after the start, so it reflects whatever user the seed gave Auth.
        boolean signedIn = FirebaseAuth.getInstance().getCurrentUser() != null;
        assertEquals(signedIn ? MainActivity.class : SignUpActivity.class, screen.getClass());
    }
}
