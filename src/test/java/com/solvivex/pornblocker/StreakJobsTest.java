/*
 * Exercises the Streak tab of MainActivity against seeded Firestore documents. It covers the older
 * day counter and its resets, the switch to the newer streak, the seven-day grid and top-incident
 * list, logging and repeating incidents through dialogs, and the all-incidents screen. Each test
 * writes its documents, opens the tab through Start.firstScreen and then polls views with await,
 * because Room and the view models work off the main thread. After each test the database
 * singleton, default time zone and locale are reset.
 */
package com.solvivex.pornblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.UnreachableCollection;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.database.room.AppDatabase;
import com.solvivex.pornblocker.model.RemoteIncidentData;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.ui.main.mainStreak.MainStreakFragment;
import com.solvivex.pornblocker.ui.main.mainStreak20.MainStreak20Fragment;
import com.solvivex.pornblocker.ui.main.mainStreak20.StreakSeeAllActivity;
import com.solvivex.pornblocker.utils.DateUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** The Streak tab of the signed-in user (src/test/resources/signed-in.json), with Firestore replaced and Room on SQLite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp") // every list row on screen
public class StreakJobsTest {
    /**
     * Id of the streak and incident documents the tests write; the app reads them for the seeded
     * user, so this must match that user's id.
     */
    private static final String UID = "uid-sam";
    /**
     * Captured for each test instance so closeDatabase can restore the locale that a test changes.
     */
    private final Locale locale = Locale.getDefault();

    @BeforeClass
    public static void signedIn() throws Exception {
        System.setProperty("firebase.seed", "src/test/resources/signed-in.json");
        // Clears any database left by an earlier class before the first test runs.
        newDatabase();
    }

    @AfterClass
    public static void signedOut() {
        System.clearProperty("firebase.seed");
    }

    /** AppDatabase is a process singleton; each test is a new process, so the next App opens a new one. */
    @After
    public void closeDatabase() throws Exception {
        newDatabase();
        // Passing null restores the JVM's original default zone after a test that installs a
        // custom one.
        TimeZone.setDefault(null);
        Locale.setDefault(locale);
    }

    private static void newDatabase() throws Exception {
        // Reflection reaches the private static singleton; setting it to null means a later App no
        // longer finds the earlier instance.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void legacyStreakCountsDaysResetsAndOptsIntoStreak20() throws Exception {
        Map<String, Object> streak = new HashMap<>();
        streak.put("userId", UID);
        // One reset three days ago; the tab counts the days since the last reset.
        streak.put("streakReset", Collections.singletonList(new Timestamp(daysAgo(3))));
        FirebaseFirestore.getInstance().collection("streaks").document(UID).set(streak);
        MainActivity main = streakTab();
        View tab = fragment(main, MainStreakFragment.class).requireView();
        TextView days = tab.findViewById(R.id.tvStreakDay);
        assertEquals("4", days.getText().toString()); // the started day counts

        CollectionReference streaks = App.getInstance().mFirestoreStreaks;
        App.getInstance().mFirestoreStreaks = new UnreachableCollection("streaks"); // a reset that can't read the resets
        tab.findViewById(R.id.btnResetMyStreak).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        idle();
        // The reset that failed must leave the stored list as it was, with its single timestamp.
        assertEquals(streak.get("streakReset"), result(streaks.document(UID).get()).get("streakReset"));
        // Restored so that the next reset reaches the documents.
        App.getInstance().mFirestoreStreaks = streaks;

        tab.findViewById(R.id.btnResetMyStreak).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // A reset made today brings the count back to 1.
        await("1", () -> days.getText().toString());

        incidents().set(Collections.singletonMap("userId", UID)); // a document without a streak start
        // Opting in writes a startTime into the incidents document.
        tab.findViewById(R.id.btnLetsGo).performClick();
        idle();
        Timestamp start = (Timestamp) result(incidents().get()).get("startTime");
        // The start is today at midnight, not the moment of the tap.
        assertEquals(DateUtils.clearTime(new Date()), start.toDate());
        // The same millisecond value is also kept locally under STREAK_START_TIME.
        assertEquals(start.toDate().getTime(), PreferenceUtil.getInstance().getLong("STREAK_START_TIME"));
        // Opting in swaps the tab over to the newer streak fragment.
        assertNotNull(fragment(main, MainStreak20Fragment.class));
    }

    @Test
    public void loggedIncidentsComeBackThroughRoomAndRestartTheStreak() throws Exception {
        // clocks went forward two days ago: the streak still counts whole days
        Calendar forward = Calendar.getInstance();
        forward.add(Calendar.DATE, -2);
        Calendar back = Calendar.getInstance();
        back.add(Calendar.DATE, -60);
        // The zone has zero raw offset, with daylight time starting at noon two days ago and
        // ending at noon sixty days ago. The span from the start to today therefore includes one
        // 23-hour day.
        TimeZone.setDefault(new SimpleTimeZone(0, "Summer", forward.get(Calendar.MONTH), forward.get(Calendar.DATE), 0, 12 * 3600_000,
                back.get(Calendar.MONTH), back.get(Calendar.DATE), 0, 12 * 3600_000));
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -5);
        start.set(Calendar.HOUR_OF_DAY, 12);
        startStreak20(start.getTime());
        View tab = fragment(streakTab(), MainStreak20Fragment.class).requireView();
        TextView current = tab.findViewById(R.id.tvCurrentStreak);
        // The count is five whole days even though one of them was an hour short.
        await("5", () -> current.getText().toString());

        Locale.setDefault(Locale.JAPAN); // the phone's language changed meanwhile: one-letter weekday names
        // Boredom is logged as type 1 and Stress as type 2; the grid and rows below read 1 as urge
        // and 2 as relapse.
        log(tab.findViewById(R.id.btnLog), "Boredom", 1);
        log(tab.findViewById(R.id.btnLog), "Stress", 2);
        // The relapse drops the current streak to zero.
        await("0", () -> current.getText().toString());
        // Today's circle shows 2, because a relapse outweighs an urge logged on the same day.
        await("3300002", () -> grid(tab));

        RecyclerView top = tab.findViewById(R.id.rvTopIncidents);
        await(2, () -> top.getChildCount());
        View stress = find(top, v -> v instanceof TextView && "Stress".contentEquals(((TextView) v).getText()));
        ((View) stress.getParent().getParent()).findViewById(R.id.ivRepeat).performClick();
        submit(ShadowDialog.getLatestDialog());
        await(Arrays.asList("Stress Relapse 2 incidents", "Boredom Urge 1 incident"), () -> rows(top));
        // Three documents exist remotely: the two logs and the repeat.
        assertEquals(3, result(incidents().collection("incidents").get()).getDocuments().size());

        App.getInstance().mFirebaseFirestoreIncidents = new UnreachableCollection("incidents");
        log(tab.findViewById(R.id.btnLog), "Loneliness", 1);
        // Adding to the unreachable collection surfaces its error as a toast.
        assertEquals("UNAVAILABLE: the server is out of reach", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridDayStatesAndIncidentCounts() throws Exception {
        startStreak20(daysAgo(3));
        addIncident("Boredom", 1, 8);
        addIncident("Boredom", 1, 3);
        addIncident("Boredom", 1, 1);
        addIncident("Stress", 2, 9);
        addIncident("Stress", 2, 2);
        addIncident("Stress", 1, 2);
        View tab = fragment(streakTab(), MainStreak20Fragment.class).requireView();
        // before the start x3, urge on the start day, relapse over urge, urge, nothing today
        await("3331210", () -> grid(tab));
        // The top list still counts the Boredom urge from eight days ago, before the start, giving
        // three in all. Rows come in descending count.
        await(Arrays.asList("Boredom Urge 3 incidents", "Stress Relapse 2 incidents", "Stress Urge 1 incident"),
                () -> rows(tab.findViewById(R.id.rvTopIncidents)));
    }

    @Test
    public void allIncidentsShowsSharesInsightAndList() throws Exception {
        startStreak20(daysAgo(5));
        addIncident("Boredom", 1, 1);
        addIncident("Stress", 2, 2);
        addIncident("Boredom", 1, 3);
        MainActivity main = streakTab();
        View tab = fragment(main, MainStreak20Fragment.class).requireView();
        // Waits until the top list shows its two rows, Boredom and Stress, so the data has loaded
        // before See all is tapped.
        await(2, () -> ((RecyclerView) tab.findViewById(R.id.rvTopIncidents)).getChildCount());
        tab.findViewById(R.id.tvSeeAllIncidents).performClick();
        // Robolectric only records the started intent; the test builds the next screen from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        StreakSeeAllActivity all = Robolectric.buildActivity(StreakSeeAllActivity.class, next).setup().visible().get();

        SimpleDateFormat day = new SimpleDateFormat("MMM dd", Locale.getDefault());
        // Rows come newest first, each showing name, type and date.
        await(Arrays.asList("Boredom Urge " + day.format(daysAgo(1)), "Stress Relapse " + day.format(daysAgo(2)),
                "Boredom Urge " + day.format(daysAgo(3))), () -> rows(all.findViewById(R.id.rvAllIncidents)));
        await("2", () -> ((TextView) all.findViewById(R.id.tvUrgeNumber)).getText().toString());
        assertEquals("1", ((TextView) all.findViewById(R.id.tvRelapseNumber)).getText().toString());
        float density = all.getResources().getDisplayMetrics().density;
        // Two urges and one relapse give bars of 158 dp and 79 dp, a 2:1 ratio; the cast to int
        // truncates the pixel value.
        assertEquals((int) (158 * density), all.findViewById(R.id.esrlUrge).getLayoutParams().height);
        assertEquals((int) (79 * density), all.findViewById(R.id.esrlRelapse).getLayoutParams().height);
        // More urges than relapses selects the urge-larger insight.
        assertEquals(all.getString(R.string.insight_urge_larger), ((TextView) all.findViewById(R.id.tvInsight)).getText().toString());
    }

    private static MainActivity streakTab() throws Exception {
        MainActivity main = (MainActivity) Start.firstScreen();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        return main;
    }

    private static DocumentReference incidents() {
        return FirebaseFirestore.getInstance().collection("incidents").document(UID);
    }

    private static void startStreak20(Date startTime) {
        Map<String, Object> start = new HashMap<>();
        start.put("userId", UID);
        start.put("startTime", startTime);
        // set replaces the whole incidents document with just the user id and the start.
        incidents().set(start);
    }

    private static void addIncident(String name, int type, int daysAgo) {
        CollectionReference list = incidents().collection("incidents");
        // Each incident is dated exactly that many 24-hour spans before now.
        list.add(new RemoteIncidentData(UID, name, daysAgo(daysAgo), type));
    }

    /** Logs an incident through the dialog that the button opens. */
    private static void log(View button, String name, int type) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(name);
        // The type number doubles as the id of the dialog view that picks that type.
        dialog.findViewById(type).performClick();
        submit(dialog);
    }

    private static void submit(Dialog dialog) {
        // Finds the confirm button by its visible text OK, so it relies on that label.
        find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && "OK".contentEquals(((TextView) v).getText())).performClick();
        idle();
    }

    /** The 7 day circles as states: 0 none, 1 urge, 2 relapse, 3 before the start. */
    private static String grid(View tab) {
        RecyclerView days = tab.findViewById(R.id.rvDays);
        int[] colours = {R.color.colorTypeNormalStreak, R.color.colorTypeUrgeStreak, R.color.colorTypeRelapseStreak, R.color.colorTypeBeforeStreak};
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < days.getChildCount(); i++) {
            ImageView circle = days.getChildAt(i).findViewById(R.id.ivCircle);
            for (int s = 0; s < colours.length; s++) {
                int colour = ContextCompat.getColor(days.getContext(), colours[s]);
                // PorterDuffColorFilter equality compares colour and mode, so each circle appends
                // the index of every matching colour. A circle with no match adds nothing, making
                // the string shorter than seven.
                if (new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP).equals(circle.getColorFilter())) states.append(s);
            }
        }
        return states.toString();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Joins name, type label and count or date text with single spaces, as in Stress
            // Relapse 2 incidents.
            rows.add(((TextView) row.findViewById(R.id.tvName)).getText() + " " + ((TextView) row.findViewById(R.id.tvTypeInfo)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tvDuplicateSum)).getText());
        }
        return rows;
    }

    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        // Returns the first fragment of the given type, or null if the activity holds none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static View find(View view, Predicate<View> match) {
        // Searches depth-first, parent before children, and returns the first match or null.
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    private static Date daysAgo(int days) {
        // Subtracts whole 24-hour spans from the current moment, so the time of day is kept.
        return new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days));
    }

    private static <T> T result(Task<T> task) {
        // getResult needs a finished task; idling first lets the replacement's callbacks complete
        // it.
        idle();
        return task.getResult();
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms, running whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Room and the view models work on their own threads: let them and the main looper run until the value is there. */
    private static void await(Object expected, Supplier<Object> actual) throws InterruptedException {
        // Runs up to 200 rounds of 50 ms looper time plus a 20 ms real sleep; the final assert
        // reports the last value if it never matched.
        for (int i = 0; i < 200 && !expected.equals(actual.get()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(expected, actual.get());
    }
}
