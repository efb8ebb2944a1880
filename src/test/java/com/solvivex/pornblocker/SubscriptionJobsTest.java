/*
 * Tests the subscription flow for the seeded, signed-in user against the real billing library,
 * which reports billing as unavailable here, a local HTTP payment server and the Firestore
 * replacement. Before each test it starts the server and points the app at it through a system
 * property. It also swaps the IAPUtils singleton for a subclass that records each SKU sent to
 * purchaseProduct, and marks the user unsubscribed. Tests open the subscription screen, feed plans
 * and purchase results straight to the listeners IAPUtils holds, then check toasts, dialogs,
 * recorded requests and started screens.
 */
package com.solvivex.pornblocker;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.subscribe_plan.SubscriptionActivity;
import com.solvivex.pornblocker.subscribe_plan.SubscriptionSuccessActivity;
import com.solvivex.pornblocker.ui.SignUpActivity;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.solvivex.pornblocker.utils.iap.IAPListener;
import com.solvivex.pornblocker.utils.iap.IAPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subscribing through Google Play (issue 14). Billing is the real library, which answers here that billing is
 * unavailable; where a job needs plans or purchases, the test hands them to the app's own billing listeners as Play
 * would. The payment server is an HTTP server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {
    /**
     * Product ids of the monthly and yearly plans; the yearly id reappears in the expected server
     * request body.
     */
    private static final String MONTHLY = "dtx_mon_sub_final_01", YEARLY = "dtx_yr_sub_final_01";
    /**
     * Bodies of the requests the payment server received, in order; the server thread adds to it
     * while the test thread reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * SKU ids that were passed to purchaseProduct.
     */
    private final List<String> launched = new ArrayList<>();
    /**
     * HTTP status the server answers with; volatile because the server thread reads the value the
     * test sets.
     */
    private volatile int status = 200;
    private HttpServer server;

    @BeforeClass
    public static void signedIn() {
        System.setProperty("firebase.seed", "src/test/resources/signed-in.json");
    }

    @AfterClass
    public static void signedOut() {
        System.clearProperty("firebase.seed");
        System.clearProperty("pornblocker.baseUrlInAppPay");
    }

    @Before
    public void paymentServerAndSam() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/googleIapFunctions/updateUserSubscriptionStatus", exchange -> {
            // The body is stored before the reply is sent, so a test can wait on the size of the
            // list.
            requests.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] body = "{\"userId\":\"uid-sam\",\"email\":\"sam@example.com\"}".getBytes(UTF_8);
            // The reply body is the same for every status; only the status code changes between
            // tests.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The base URL, with a trailing slash, is set here before every test and cleared after the
        // class.
        System.setProperty("pornblocker.baseUrlInAppPay", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // notes which plan the app asks billing to buy; the real billing library still answers
        Field instance = IAPUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Later calls to getInstance return this recording subclass.
        instance.set(null, new IAPUtils() {
            @Override
            public void purchaseProduct(Activity activity, String skuId, String inAppType) {
                launched.add(skuId);
                // Still calls the real purchase, so the real billing library gives its error.
                super.purchaseProduct(activity, skuId, inAppType);
            }
        });
        PreferenceUtil.getInstance().setBoolean("FIRST_TIME", false); // the welcome dialog was seen before
        sam("inactive", "SUBSCRIPTION_INACTIVE"); // not subscribed yet
    }

    @After
    public void stopServer() {
        // Stops at once, freeing the port before the next test starts a new server.
        server.stop(0);
    }

    @Test
    public void screenFromDrawerShowsBillingsPlansAndBuysTheTappedOne() throws Exception {
        View drawer = Start.firstScreen().findViewById(R.id.tvNavSubscribe);
        RecyclerView plans = open(drawer).findViewById(R.id.rvBlockList);
        assertEquals(0, plans.getChildCount()); // billing is unavailable: no plan to buy

        // Plans are listed in the order given, so the yearly plan comes first.
        plans = open(drawer, plan(YEARLY, "$19.99"), plan(MONTHLY, "$1.99")).findViewById(R.id.rvBlockList);
        // Each row's pay button shows currency, price and period.
        assertEquals("USD $19.99/yr", text(plans.getChildAt(0)));
        assertEquals("USD $1.99/mo", text(plans.getChildAt(1)));
        plans.getChildAt(0).findViewById(R.id.btnPay).performClick();
        idle();
        // Only the tapped yearly plan reached purchaseProduct.
        assertEquals(Collections.singletonList(YEARLY), launched);
        assertTrue(ShadowToast.showedToast("Error: purchaseProduct: -1")); // the real billing is not connected
        assertTrue(ShadowToast.showedToast("Purchase Error:-1"));
    }

    @Test
    public void purchaseIsAcknowledgedReportedAndShowsTheCurrentPlan() throws Exception {
        View protectTab = Start.firstScreen().findViewById(R.id.tvSubscriptionStatus);
        SubscriptionActivity screen = open(protectTab, plan(MONTHLY, "$1.99"), plan(YEARLY, "$19.99"));
        RecyclerView plans = screen.findViewById(R.id.rvBlockList);
        // Row 0 is the monthly plan, matching the order passed to open.
        plans.getChildAt(0).findViewById(R.id.btnPay).performClick();
        idle(); // the real billing answers first: not connected
        // Play reports that the user cancelled, and the app answers with a toast.
        play(BillingResponseCode.USER_CANCELED);
        assertEquals("The purchase was cancelled.", ShadowToast.getTextOfLatestToast());

        // The server now fails, so reporting the next purchase ends in the app's error toast.
        status = 500;
        // This purchase is not yet acknowledged; the app both acknowledges it and reports it to
        // the server.
        play(BillingResponseCode.OK, purchase(MONTHLY, "tok-1"));
        waitFor(() -> ShadowToast.showedToast("Something went wrong. Please try again."));
        assertTrue(ShadowToast.showedToast("Error: onAcknowledgePurchaseResponse : -1")); // acknowledged through the real billing

        status = 200;
        screen = open(protectTab, plan(MONTHLY, "$1.99"), plan(YEARLY, "$19.99"));
        ((RecyclerView) screen.findViewById(R.id.rvBlockList)).getChildAt(1).findViewById(R.id.btnPay).performClick();
        play(BillingResponseCode.OK, purchase(YEARLY, "tok-2"));
        // This is the second request, coming after the failed one for tok-1.
        waitFor(() -> requests.size() == 2);
        // The report carries the user id, product, purchase token, and the order id taken from the
        // purchase JSON.
        assertEquals("{\"userId\":\"uid-sam\",\"subscriptionId\":\"dtx_yr_sub_final_01\",\"status\":\"active\",\"purchaseToken\":\"tok-2\","
                + "\"iapSubscriptionStatus\":\"SUBSCRIPTION_PURCHASED\",\"trialEndDate\":true,\"orderId\":\"GPA.tok-2\"}", requests.get(1));
        sam("active", "SUBSCRIPTION_PURCHASED"); // what the payment server writes
        Intent success = waitForScreen(SubscriptionSuccessActivity.class);
        Activity plan = Robolectric.buildActivity(SubscriptionSuccessActivity.class, success).setup().get();
        Calendar renew = Calendar.getInstance();
        renew.add(Calendar.YEAR, 1);
        // The expected expiry is one year from today, less one day.
        renew.add(Calendar.DATE, -1);
        assertEquals("Current Plan: USD $19.99/year", ((TextView) plan.findViewById(R.id.tvAlreadySub)).getText().toString());
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(renew.getTime()),
                ((TextView) plan.findViewById(R.id.tvExpDateSub)).getText().toString());
        // The subscription screen closes once the purchase succeeds.
        assertTrue(screen.isFinishing());
        // App's saved user has picked up the status that sam wrote.
        assertEquals("active", App.getInstance().getSavedUser().getInAppPaymentInfo().getStatus());
    }

    @Test
    public void otherAccountsPurchaseIsRefusedAndSignedOutOrOfflineUsersAreTurnedAway() throws Exception {
        View drawer = Start.firstScreen().findViewById(R.id.tvNavSubscribe);
        // Play reports a subscription of this Google account that belongs to another app account
        ((IAPListener) iap("iapListener")).onSubscriptionQueryPurchasesResponse(ok(BillingResponseCode.OK), Arrays.asList(purchase(MONTHLY, "tok-other")));
        // The app reports that purchase to the server, and it is the only request.
        waitFor(() -> requests.size() == 1);
        RecyclerView plans = open(drawer, plan(MONTHLY, "$1.99"), plan(YEARLY, "$19.99")).findViewById(R.id.rvBlockList);
        plans.getChildAt(0).findViewById(R.id.btnPay).performClick();
        idle();
        // Tapping pay now shows a dialog instead of launching billing.
        assertEquals("A subscription already exists on another account of this device.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertTrue(launched.isEmpty());

        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the subscription screen closes as soon as it starts and shows a
        // toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(open(drawer).isFinishing());
        assertEquals("Please connect to the internet and try again.", ShadowToast.getTextOfLatestToast());

        FirebaseAuth.getInstance().signOut();
        // When signed out, a directly started subscription screen closes and sends the user to
        // sign-up.
        assertTrue(Robolectric.buildActivity(SubscriptionActivity.class).setup().get().isFinishing());
        waitForScreen(SignUpActivity.class);
    }

    /** Taps the way in, opens the subscription screen it starts and, if given, hands it the plans Play would list. */
    private SubscriptionActivity open(View wayIn, SkuDetails... plans) throws Exception {
        wayIn.performClick();
        // waitForScreen takes the intent the tap started; building the activity from it runs its
        // full start.
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, waitForScreen(SubscriptionActivity.class)).setup().visible().get();
        if (plans.length > 0) { // as IAPUtils' SKU query callback does
            // Fills the IAPUtils list as that callback would, then calls the app's listener with
            // the same plans.
            IAPUtils.getInstance().getSubscriptionSkuDetailsList().clear();
            IAPUtils.getInstance().getSubscriptionSkuDetailsList().addAll(Arrays.asList(plans));
            ((IAPListener) iap("iapListener")).onSubscriptionSkuDetailsResponse(ok(BillingResponseCode.OK), Arrays.asList(plans));
        }
        // One second of looper time lets the screen bind the plans.
        idle();
        return screen;
    }

    /** What Play hands the listener that IAPUtils gave to the billing client, after a purchase. */
    private void play(int code, Purchase... purchases) throws Exception {
        ((PurchasesUpdatedListener) iap("purchaseUpdateListener")).onPurchasesUpdated(ok(code), Arrays.asList(purchases));
        idle();
    }

    private static Object iap(String field) throws Exception {
        Field f = IAPUtils.class.getDeclaredField(field);
        f.setAccessible(true);
        // Reads the private field from the current singleton, which is the recording subclass;
        // getDeclaredField on IAPUtils finds it because the field is declared there.
        return f.get(IAPUtils.getInstance());
    }

    private static SkuDetails plan(String sku, String price) throws Exception {
        // Builds plan details from Play-style JSON; the constructor throws on malformed JSON.
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"price\":\"" + price + "\",\"price_currency_code\":\"USD\",\"name\":\"Plan\"}");
    }

    private static Purchase purchase(String sku, String token) throws Exception {
        // The order id is GPA. followed by the token, so tok-2 gives GPA.tok-2, as in the expected
        // request.
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"packageName\":\"com.solvivex.pornblocker\",\"productId\":\"" + sku
                + "\",\"purchaseState\":1,\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "signature");
    }

    private static BillingResult ok(int code) {
        // Wraps whatever response code is given, not only OK.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static void sam(String status, String iapStatus) {
        Map<String, Object> info = new java.util.HashMap<>();
        info.put("status", status);
        info.put("gateway", "google");
        info.put("iapSubscriptionStatus", iapStatus);
        // Writes the payment status straight into the user document doc-sam, as the payment server
        // would, then idles so listeners see it.
        FirebaseFirestore.getInstance().collection("users").document("doc-sam").update("inAppPaymentInfo", info);
        idle();
    }

    private static String text(View item) {
        // The plan's text is read from its pay button.
        return ((TextView) item.findViewById(R.id.btnPay)).getText().toString();
    }

    private static Intent waitForScreen(Class<? extends Activity> type) throws Exception {
        Intent[] found = {null};
        waitFor(() -> {
            Intent next;
            // Drains every started intent each round and keeps the last one of the wanted class;
            // all others are dropped, so a later wait cannot see them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of a 10 ms sleep plus a main looper idle, about five seconds in
        // all, then makes a final assert.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        // Runs one second of looper time per call, enough for posted and delayed work within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
