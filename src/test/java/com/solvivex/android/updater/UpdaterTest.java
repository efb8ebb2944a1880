/*
 * Exercises the updater end to end under Robolectric. Each test serves a JSON manifest and APK
 * bytes from an in-process HttpServer on a free loopback port, then drives UpdateManager,
 * InteractiveUpdate, FcmDownloadManager and the receivers, and checks the statuses, dialogs,
 * intents and notifications that come back. setUp resets WorkManager's static instances and
 * re-inits UpdateManager with installed version code 95, so a manifest of 96 means an update and
 * 95 means none. Asynchronous results are awaited with waitFor, which also advances the main
 * looper. The Compose dialog helpers read and click through each dialog's semantics tree.
 */
package com.solvivex.android.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import com.solvivex.android.updater.main.UpdateManager;
import com.solvivex.android.updater.main.dialog.ThemeConfig;
import com.solvivex.android.updater.main.interactiveUpdate.InteractiveUpdate;
import com.solvivex.android.updater.main.model.CheckForUpdateStatus;
import com.solvivex.android.updater.main.model.DownloadStatus;
import com.solvivex.android.updater.main.model.UpdateModel;
import com.solvivex.android.updater.main.model.UpdateStatus;
import com.solvivex.android.updater.main.service.FcmDownloadManager;
import com.solvivex.android.updater.receiver.DownloadReceiver;
import com.solvivex.android.updater.receiver.InstallReceiver;
import com.solvivex.android.updater.receiver.RetryDownloadReceiver;
import com.solvivex.android.updater.utils.CryptographyUtils;
import com.solvivex.android.updater.utils.StorageUtils;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The updater's jobs, driven through its entry points against a manifest and APK served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdaterTest {
    /**
     * Fixed payload served at /app.apk. Its SHA-256 is what a valid manifest advertises, so
     * writing these same bytes to the destination file later makes install validation pass.
     */
    private static final byte[] APK = "apk bytes".getBytes();
    /**
     * Maps request path to body. The server handler reads it on its own thread while tests rewrite
     * it mid-run, hence the concurrent map; an absent path yields 404.
     */
    private final Map<String, byte[]> served = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // WorkManager.initialize throws if an instance is already set, so both static fields left
        // by an earlier test are nulled by reflection first.
        for (String f : new String[] {"sDelegatedInstance", "sDefaultInstance"}) { // fresh WorkManager per test
            Field field = WorkManagerImpl.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        WorkManager.initialize(app, new Configuration.Builder().build());
        // Port 0 lets the OS pick a free port, read back below; backlog 0 means the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = served.get(ex.getRequestURI().getPath());
            // A length of -1 sends a 404 with no body; a known path is sent with its exact byte
            // length.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Version code 95 is the installed baseline every manifest's versionCode is compared
        // against in these tests.
        UpdateManager.INSTANCE.init(app, base + "/manifest.json", 95, new Intent(app, Activity.class),
                new ThemeConfig(0xFF2196F3, R.drawable.ic_launcher));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The manifest points at this server's /app.apk. Its size of 12300000 bytes is what the dialog
     * shows as 12.3 MB, and the hash argument decides whether the downloaded APK passes
     * verification.
     */
    private void serveManifest(int versionCode, String hash) {
        served.put("/manifest.json", ("{\"url\":\"" + base + "/app.apk\",\"hash\":\"" + hash + "\",\"size\":12300000,"
                + "\"versionCode\":" + versionCode + ",\"message\":\"Bug fixes\",\"newMessages\":{\"en\":\"English notes\"}}")
                .getBytes());
        served.put("/app.apk", APK);
    }

    /**
     * Hashes through the same CryptographyUtils path the updater uses, via a temp file, so a
     * manifest built from it matches the served bytes exactly.
     */
    private static String sha256(byte[] bytes) throws Exception {
        File f = File.createTempFile("apk", null);
        Files.write(f.toPath(), bytes);
        return CryptographyUtils.INSTANCE.getSha256(f.getPath());
    }

    /**
     * Polls up to 1000 rounds, each advancing looper time by 20 ms and sleeping 5 ms of real time
     * so server and worker threads progress. The final assert fails the test if the condition
     * never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * checkForUpdates reports twice, FetchingUpdates then the outcome; waiting for two entries and
     * asserting the first leaves the second as the result.
     */
    private CheckForUpdateStatus check() throws InterruptedException {
        List<CheckForUpdateStatus> got = new ArrayList<>();
        UpdateManager.INSTANCE.checkForUpdates(got::add);
        waitFor(() -> got.size() == 2);
        assertEquals(CheckForUpdateStatus.FetchingUpdates.INSTANCE, got.get(0));
        return got.get(1);
    }

    // Compose dialogs: texts and clicks through the semantics tree of their ComposeView
    private static List<SemanticsNode> nodes(FragmentActivity activity, String tag) {
        // The dialog is found by fragment tag. Its root's first child is taken as the ComposeView
        // and cast to ViewRootForTest to reach the semantics owner.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        View root = ((ViewGroup) dialog.requireView()).getChildAt(0);
        return SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) root).getSemanticsOwner(), true, true);
    }

    /**
     * Joins a node's text values, each followed by a newline; a node without a text property
     * yields an empty string.
     */
    private static String texts(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        StringBuilder sb = new StringBuilder();
        if (text != null) for (AnnotatedString s : text) sb.append(s.getText()).append('\n');
        return sb.toString();
    }

    /**
     * Concatenates every node's text so an assertion can search the whole dialog with contains.
     */
    private static String shown(FragmentActivity activity, String tag) {
        StringBuilder sb = new StringBuilder();
        for (SemanticsNode n : nodes(activity, tag)) sb.append(texts(n));
        return sb.toString();
    }

    /**
     * Invokes the click action of the first node whose text contains the label and that has an
     * onClick action, so a plain label node is skipped. Throws when nothing matches.
     */
    private static void click(FragmentActivity activity, String tag, String label) {
        for (SemanticsNode n : nodes(activity, tag)) {
            if (texts(n).contains(label) && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * A dialog counts as showing while its fragment is still registered under the tag.
     */
    private boolean showing(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /** Job 1: checkForUpdates tells update / no update / fetching error and caches the model. */
    @Test
    public void checkForUpdatesReportsTheManifest() throws Exception {
        // 96 exceeds the installed 95, so an update is expected and the same model must be cached
        // in StorageUtils.
        serveManifest(96, "h");
        CheckForUpdateStatus status = check();
        assertTrue(status instanceof CheckForUpdateStatus.UpdateAvailable);
        assertEquals(((CheckForUpdateStatus.UpdateAvailable) status).getUpdateModel(), StorageUtils.INSTANCE.getCacheUpdateModel());
        assertEquals(96, StorageUtils.INSTANCE.getCacheUpdateModel().getVersionCode());

        // An equal version code is reported as NoUpdates.
        serveManifest(95, "h");
        assertEquals(CheckForUpdateStatus.NoUpdates.INSTANCE, check());

        // Malformed JSON maps to the generic fetch error message resource.
        served.put("/manifest.json", "{not json".getBytes());
        CheckForUpdateStatus error = check();
        assertEquals(R.string.error_fetch_update_generic, ((CheckForUpdateStatus.FetchingError) error).getE().getMessageRes());
        // With the server stopped the request itself fails, which still surfaces as FetchingError.
        server.stop(0);
        assertTrue(check() instanceof CheckForUpdateStatus.FetchingError);
    }

    /** Job 2: interactive check -> dialog -> download worker -> hash check -> install, failure + retry, no update. */
    @Test
    public void interactiveUpdateDownloadsVerifiesAndInstalls() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The manifest carries the true hash of APK, so this download verifies and reaches the
        // install step.
        serveManifest(96, sha256(APK));
        InteractiveUpdate.INSTANCE.checkForUpdateInteractive(activity);
        waitFor(() -> showing(activity, "NewUpdateAvailableDialog"));
        String shown = shown(activity, "NewUpdateAvailableDialog");
        // The full dialog text is the assertion message, so a failure shows what was actually
        // rendered.
        assertTrue(shown, shown.contains("Version 96") && shown.contains("12.3 MB") && shown.contains("English notes"));

        // Clicking starts the download; the in-progress dialog must appear before the install
        // activity is launched.
        click(activity, "NewUpdateAvailableDialog", "Update now");
        waitFor(() -> showing(activity, "UpdateInProgressDialog"));
        assertTrue(shown(activity, "UpdateInProgressDialog").contains("Downloading"));
        // The install intent is started on the application; peek waits without consuming it, and
        // the next call takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.solvivex.pornblocker.updater.provider/update_apk/update.apk", install.getData().toString());
        // Launching the install closes the progress dialog.
        assertFalse(showing(activity, "UpdateInProgressDialog"));

        // The hash now belongs to other bytes, so the served APK fails verification. Clearing the
        // cached model makes the next check fetch this manifest.
        serveManifest(96, sha256("other".getBytes()));
        StorageUtils.INSTANCE.setCacheUpdateModel(null);
        InteractiveUpdate.INSTANCE.checkForUpdateInteractive(activity);
        waitFor(() -> showing(activity, "NewUpdateAvailableDialog"));
        click(activity, "NewUpdateAvailableDialog", "Update now");
        waitFor(() -> showing(activity, "UpdateFailureDialog"));
        assertTrue(shown(activity, "UpdateFailureDialog").contains(app.getString(R.string.error_download_hash_mismatch)));
        // Retry leads back to the update-available dialog rather than straight into a download.
        click(activity, "UpdateFailureDialog", "Retry");
        waitFor(() -> showing(activity, "NewUpdateAvailableDialog"));

        // With no update, the interactive flow answers with a toast instead of a dialog.
        serveManifest(95, "h");
        InteractiveUpdate.INSTANCE.checkForUpdateInteractive(activity);
        waitFor(() -> app.getString(R.string.dialog_already_new_version_title).equals(ShadowToast.getTextOfLatestToast()));

        // a check for a screen the user left shows nothing; the one for the open screen still answers
        int toasts = ShadowToast.shownToastCount();
        // This activity is destroyed before its check completes, while the open one checks too;
        // exactly one new toast may appear in the end.
        ActivityController<FragmentActivity> left = Robolectric.buildActivity(FragmentActivity.class).setup();
        InteractiveUpdate.INSTANCE.checkForUpdateInteractive(left.get());
        left.pause().stop().destroy();
        InteractiveUpdate.INSTANCE.checkForUpdateInteractive(activity);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The real-time pause and idle give the destroyed screen's check time to finish, so a
        // toast from it would be counted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // the screen turned while the dialog was up: the dialog closes, as its buttons acted on the old screen
        serveManifest(96, sha256(APK));
        ActivityController<FragmentActivity> turned = Robolectric.buildActivity(FragmentActivity.class).setup();
        InteractiveUpdate.INSTANCE.checkForUpdateInteractive(turned.get());
        waitFor(() -> showing(turned.get(), "NewUpdateAvailableDialog"));
        // recreate replaces the activity instance; the dialog from the previous instance must not
        // reappear on the new one.
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(showing(turned.get(), "NewUpdateAvailableDialog"));
    }

    /** Job 3: DownloadManager path, status polling, validated install, and the notifications' buttons. */
    @Test
    public void downloadManagerPathAndNotifications() throws Exception {
        serveManifest(96, sha256(APK));
        // check fetches and caches the model, which downloadUpdate and installUpdate later rely
        // on.
        UpdateModel model = ((CheckForUpdateStatus.UpdateAvailable) check()).getUpdateModel();
        Field lazy = UpdateManager.class.getDeclaredField("downloadManager$delegate"); // the one UpdateManager holds
        lazy.setAccessible(true);
        // Reading the Kotlin lazy delegate gives the exact DownloadManager instance UpdateManager
        // enqueues into, so its shadow holds the real requests.
        DownloadManager dm = (DownloadManager) ((kotlin.Lazy<?>) lazy.get(null)).getValue();
        File destination = UpdateManager.INSTANCE.getDestinationFile();
        // Removes any APK left from earlier steps so downloadUpdate enqueues a request.
        destination.delete();

        UpdateManager.INSTANCE.downloadUpdate(model.getUrl());
        // The request is looked up by the id UpdateManager stored in StorageUtils.
        DownloadManager.Request request = shadowOf(dm).getRequest(StorageUtils.INSTANCE.getDownloadId());
        assertEquals(Uri.fromFile(destination), shadowOf(request).getDestination());
        assertEquals(Uri.parse(base + "/app.apk"), shadowOf(request).getUri());

        List<Object> statuses = new ArrayList<>();
        // Status changes on the shadow request drive one listener: one callback while running, a
        // second after success.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        UpdateManager.INSTANCE.getDownloadStatus(statuses::add);
        waitFor(() -> statuses.size() == 1);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitFor(() -> statuses.size() == 2);
        assertEquals(List.of(DownloadStatus.DownloadingUpdate.INSTANCE, DownloadStatus.UpdateDownloaded.INSTANCE), statuses);
        // A new query on a failed request yields DownloadError.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        UpdateManager.INSTANCE.getDownloadStatus(statuses::add);
        waitFor(() -> statuses.size() == 3);
        assertTrue(statuses.get(2) instanceof DownloadStatus.DownloadError);
        // An id with no enqueued request reports NoDownloadExist.
        StorageUtils.INSTANCE.setDownloadId(4242L);
        UpdateManager.INSTANCE.getDownloadStatus(statuses::add);
        waitFor(() -> statuses.size() == 4);
        assertEquals(DownloadStatus.NoDownloadExist.INSTANCE, statuses.get(3));

        List<UpdateStatus> install = new ArrayList<>();
        // Bytes that miss the cached hash fail validation; index 1 is the second status this call
        // reports.
        Files.write(destination.toPath(), "tampered".getBytes());
        UpdateManager.INSTANCE.installUpdate(install::add);
        assertEquals(new UpdateStatus.ValidateError(app.getString(R.string.error_signature_mismatch)), install.get(1));
        // With the true bytes restored, this call's second status lands at index 3 as
        // InstallingUpdate, and an install activity starts.
        Files.write(destination.toPath(), APK);
        UpdateManager.INSTANCE.installUpdate(install::add);
        assertEquals(UpdateStatus.InstallingUpdate.INSTANCE, install.get(3));
        assertNotNull(shadowOf(app).getNextStartedActivity().getData());

        // Each FcmDownloadManager call posts under a fixed id that the test reads back: 888, 555,
        // 666 and 777.
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        FcmDownloadManager.INSTANCE.createNewUpdateAvailableNotification(app);
        Notification available = shadowOf(nm).getNotification(888);
        assertEquals("New version available", available.extras.getString(Notification.EXTRA_TITLE));
        FcmDownloadManager.INSTANCE.displayDownloadNotification(app, model);
        // The custom RemoteViews are inflated to read their TextViews; the same 12300000-byte size
        // shows here as 12 MB, with no decimal.
        View small = shadowOf(nm).getNotification(555).contentView.apply(app, null);
        assertEquals("Version: 96", ((TextView) small.findViewById(R.id.version_code)).getText().toString());
        assertEquals("Size: 12 MB", ((TextView) small.findViewById(R.id.size)).getText().toString());
        FcmDownloadManager.INSTANCE.displayInstallNotification(app, model);
        View installView = shadowOf(nm).getNotification(666).contentView.apply(app, null);
        assertEquals("A new version is ready to install",
                ((TextView) installView.findViewById(R.id.notification_title)).getText().toString());
        FcmDownloadManager.INSTANCE.displayRetryDownloadNotification(app);
        assertNotNull(shadowOf(nm).getNotification(777));

        // Each button's broadcast reaches its receiver, which drives UpdateManager
        int requests = shadowOf(dm).getRequestCount();
        // DownloadReceiver runs while the valid APK written above is still present.
        new DownloadReceiver().onReceive(app, buttonIntent(DownloadReceiver.class));
        // Deleting the file before the retry receiver runs leaves that receiver as the only one
        // with something to download, giving exactly one new request.
        destination.delete();
        new RetryDownloadReceiver().onReceive(app, buttonIntent(RetryDownloadReceiver.class));
        assertEquals(requests + 1, shadowOf(dm).getRequestCount()); // download skipped while the valid file was there
        // InstallReceiver needs a valid file in place to launch the install activity.
        Files.write(destination.toPath(), APK);
        new InstallReceiver().onReceive(app, buttonIntent(InstallReceiver.class));
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    private Intent buttonIntent(Class<?> receiver) {
        // FLAG_NO_CREATE looks up the broadcast PendingIntent the notifications registered with
        // request code 2, without creating one; its saved intent is then fed to the receiver
        // directly.
        PendingIntent pi = PendingIntent.getBroadcast(app, 2, new Intent(app, receiver),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        Intent intent = shadowOf(pi).getSavedIntent();
        assertEquals(receiver.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Job 4: the settings accessors keep their values across UpdateManager calls. */
    @Test
    public void settingsPersist() {
        // Values set before init must hold after the re-init below, so init does not reset these
        // settings.
        UpdateManager.INSTANCE.setAutoCheckUpdates(false);
        UpdateManager.INSTANCE.setAutoDownload(true);
        UpdateManager.INSTANCE.setAutoDownloadOverNetWork(true);
        UpdateManager.INSTANCE.init(app, base + "/manifest.json", 95, new Intent(app, Activity.class),
                new ThemeConfig(0, R.drawable.ic_launcher));
        assertFalse(UpdateManager.INSTANCE.getAutoCheckUpdates());
        assertTrue(UpdateManager.INSTANCE.getAutoDownload());
        assertTrue(UpdateManager.INSTANCE.getAutoDownloadOverNetWork());
    }
}
