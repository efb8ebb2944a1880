/*
 * Drives the app's start as a launcher would. It builds the activity named by the manifest's
 * launch intent, then follows each activity of this app that the previous one started, and returns
 * the last. Before returning it runs three seconds of looper time, prints the visible texts of the
 * final screen and saves a PNG of its window.
 */
package com.solvivex.pornblocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app as a phone does: the Application (already created), then the launcher the manifest declares. */
final class Start {
    private Start() {
    }

    /** The screen that the launcher leads to, with its texts printed and a screenshot saved as target/start.png. */
    static Activity firstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Each pass shows one screen, and the loop ends when a screen starts no further screen of
        // this app, so screen holds the last one. The manifest must declare a launcher, or screen
        // stays null.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().visible().get();
            // Runs posted main-thread work so that activities started from handlers are recorded
            // before nextScreen looks for them.
            shadowOf(Looper.getMainLooper()).idle();
            intent = nextScreen(app);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder(screen.getClass().getSimpleName()).append(':');
        collectTexts(root, texts);
        System.out.println(texts);
        // createBitmap needs a laid-out view with a non-zero width and height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return screen;
    }

    /** The next activity of this app that was started (permission requests and other apps' screens are passed over). */
    private static Intent nextScreen(Application app) {
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())));
        return next;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) texts.append("\n  ").append(text.getText());
            else if (text.getHint() != null) texts.append("\n  [").append(text.getHint()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
