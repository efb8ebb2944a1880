/*
 * Starts the app with the signed-in seed and checks that it lands on MainActivity. It also checks
 * that App has loaded that user's profile, PIN, lock flag, buddy, app lock lists, custom site
 * lists and DNS servers.
 */
package com.solvivex.pornblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.DnsServer;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

/** A signed-in user (given to the Auth and Firestore replacements by src/test/resources/signed-in.json) starts the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignedInStartTest {

    @BeforeClass
    public static void signedIn() {
        // Set before the tests so the Firebase replacements read this seed when the app starts;
        // the path is relative to the working directory.
        System.setProperty("firebase.seed", "src/test/resources/signed-in.json");
    }

    @AfterClass
    public static void signedOut() {
        // Cleared so test classes that run later in the same JVM start signed out.
        System.clearProperty("firebase.seed");
    }

    @Test
    public void appLoadsTheUsersDataAndOpensMainScreen() throws Exception {
        assertEquals(MainActivity.class, Start.firstScreen().getClass());
        App app = App.getInstance();
        assertEquals("sam@example.com", app.getSavedUser().getEmail());
        assertEquals("2468", app.getPin().getPin());
        assertTrue(app.getLock());
        assertEquals("buddy@example.com", app.getBuddy().getBuddy());
        assertEquals(Collections.singleton("com.example.chat"), app.getAppLockList().keySet());
        assertEquals(Collections.singleton("com.example.maps"), app.getAppLockWhiteList().keySet());
        assertEquals(Collections.singletonList("bad.example"), app.getCustomBlockConfigSite());
        assertEquals(Collections.singletonList("good.example"), app.getCustomWhitelistConfigSite());
        DnsServer normal = app.getDNSServers();
        assertEquals("127.0.0.1", normal.getPrimaryDns());
        PreferenceUtil.getInstance().setBoolean("CUSTOM_DNS_BLOCKING_ENABLED", true);
        assertEquals(Arrays.asList("127.0.0.4", "127.0.0.4"),
                Arrays.asList(app.getDNSServers().getPrimaryDns(), app.getDNSServers().getSecondaryDns()));
    }
}
