/*
 * Runs the app's main screen: a tabbed view pager, a navigation drawer, and a chain of dialogs for
 * trial, subscription, update and uninstall. afterOnCreate registers with EventBus, starts
 * background fetches (whitelisted packages, intercept lists, IP lookup) and sets up update
 * checking for the configured store. Each onResume checks the trial again, restores the VPN if the
 * stored toggle is on, and may start billing. Requests to switch the VPN arrive as EventBus
 * messages and go through switchService, which gets the system's VPN consent before calling
 * activateService. Many branches read shared flags from preferenceUtil and the App singleton, and
 * several dialogs clear their flag after showing, so each shows once per time the flag is set.
 */
package com.solvivex.pornblocker.ui.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.solvivex.android.updater.main.UpdateManager;
import com.solvivex.android.updater.main.interactiveUpdate.InteractiveUpdate;
import com.solvivex.android.updater.main.model.CheckForUpdateStatus;
import com.solvivex.android.updater.utils.StorageUtils;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.api.request.UpdateUserSubscriptionStatusRequest;
import com.solvivex.pornblocker.api.response.UpdateUserSubscriptionStatusResponse;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivityMainBinding;
import com.solvivex.pornblocker.model.EventBusMessage;
import com.solvivex.pornblocker.model.MyIP;
import com.solvivex.pornblocker.model.User;
import com.solvivex.pornblocker.receiver.AdminReceiver;
import com.solvivex.pornblocker.service.AppLockService;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.service.MyFirebaseService;
import com.solvivex.pornblocker.service.ScreenOnOffService;
import com.solvivex.pornblocker.service.asynctask.FetchAccessibilityInterceptAsyncTask;
import com.solvivex.pornblocker.service.asynctask.GetIpAsyncTask;
import com.solvivex.pornblocker.service.goDoH.sys.VpnController;
import com.solvivex.pornblocker.service.normal.NormalVpnController;
import com.solvivex.pornblocker.subscribe_plan.SubscriptionActivity;
import com.solvivex.pornblocker.ui.EnterPinActivity;
import com.solvivex.pornblocker.ui.LogInActivity;
import com.solvivex.pornblocker.ui.SettingsActivity;
import com.solvivex.pornblocker.ui.dialog.EmailUsDialog;
import com.solvivex.pornblocker.ui.dialog.MyCurrentPlanDialog;
import com.solvivex.pornblocker.ui.dialog.PreventVPNOverrideAndroidQDialog;
import com.solvivex.pornblocker.ui.dialog.RevokeVpnDialog;
import com.solvivex.pornblocker.ui.dialog.SubscribeAlertDialog;
import com.solvivex.pornblocker.ui.dialog.TrialOverDialog;
import com.solvivex.pornblocker.ui.dialog.UninstallForInvalidDialog;
import com.solvivex.pornblocker.ui.dialog.WelcomeDialog;
import com.solvivex.pornblocker.ui.main.adapter.MainViewPagerAdapter;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.Connectivity;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.solvivex.pornblocker.utils.Router;
import com.solvivex.pornblocker.utils.StoreUtils;
import com.solvivex.pornblocker.utils.iap.IAPListener;
import com.solvivex.pornblocker.utils.iap.IAPUtils;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements InstallStateUpdatedListener so download and install progress of a Play in-app update
 * reaches onStateUpdate. checkUpdate registers the listener, and it is removed either in onDestroy
 * or once the state reaches INSTALLED.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements InstallStateUpdatedListener {

    /**
     * Only compared in onActivityResult. REQCODE_UPDATE_IMMEDIATE is passed to the request-code
     * form of startUpdateFlowForResult in checkCurrentUpdate, so the result of a resumed immediate
     * update comes back through onActivityResult rather than through updateResultLauncher.
     */
    private static final int REQCODE_UPDATE_FLEXIBLE = 101;
    private static final int REQCODE_UPDATE_IMMEDIATE = 102;
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Starts true and showSplashScreen sets it false on the first call. The first onResume
     * therefore holds the splash for 2000 ms, and every later resume holds it for 1000 ms.
     */
    private boolean isFirstTimeLaunch = true;

    /**
     * Both lists are cleared and refilled on each initInAppBilling call. Nothing is ever added to
     * inAppSkuList, so only the two subscription products are queried.
     */
    private final List<String> inAppSkuList = new ArrayList<>();
    private final List<String> subscriptionSkuList = new ArrayList<>();

    private AppUpdateManager appUpdateManager;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The callback ignores the grant result, so the app continues
     * the same way whether or not notifications are allowed.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {

    });

    /**
     * Receives the result of the system VPN consent screen that switchService launches when
     * VpnService.prepare returns an intent.
     */
    ActivityResultLauncher<Intent> vpnResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Cleared on every outcome, since switchService sets it to true just
                        // before it launches the consent screen.
                        App.getInstance().requestingVPNPermission = false;
                        if (result.getResultCode() == RESULT_OK) {
                            // Consent can arrive after the trial has ended. Repeating the gate
                            // used by switchService keeps the VPN off for users whose trial is
                            // over and who have no active subscription.
                            if(App.getInstance().isTrialOver() && !AppUtils.checkActiveStatus()){
                                return;
                            }
                            activateService();
                        } else {
                            // On refusal the stored toggle is reset so initAction will not try to
                            // start the VPN on the next resume. Posting DNS_SERVICE_STATE false
                            // lets EventBus subscribers show the service as off.
                            preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS",false);
                            EventBus.getDefault().post(new EventBusMessage("DNS_SERVICE_STATE", false));
                        }
                    });

    /**
     * The isRegistered guard is needed because registering a subscriber twice makes EventBus
     * throw. Registration comes first so that onMessageEvent and onStreak20Change can receive
     * events posted while the rest of setup runs. The REASON extra defaults to 0 when it is
     * absent, and only the value 1 opens the revoke dialog.
     */
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

        //REGISTER EVENT BUS
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        //Register FCM
        MyFirebaseService.registerFCM();

        //INIT LIST WHITE LISTED APPS
        initWhiteListApps();

        //IF COME FROM REVOKE VPN PERMISSION
        if (getIntent().getExtras() != null) {
            int reason = getIntent().getExtras().getInt("REASON", 0);
            if (reason == 1) {
                dialogRestartBecauseOfRevoke();
            }
        }

        //REQUEST NOTIFICATION PERMISSION (FROM ANDROID 13)
        askNotificationPermission();

        // Init navigation
        initNavigation();

        //Init viewpager
        initViewpager();

        //PANIC
        App.getInstance().downloadPanicSounds();

        //INIT SCREEN ON OFF SERVICE
        Intent intentScreenOnOffService = new Intent(this, ScreenOnOffService.class);

        // The screen on/off service follows the KEEP_ALIVE_VPN_ENABLED preference. It is stopped
        // when the preference is off, so turning the setting off takes effect on the next launch
        // of this screen.
        if (preferenceUtil.getBoolean("KEEP_ALIVE_VPN_ENABLED")) {
            startService(intentScreenOnOffService);
        } else {
            // Stop service
            stopService(intentScreenOnOffService);
        }

        //GET IP IF NOT STORED YET
        getIp();

        //UPDATE USER INFO
        AppUtils.updateUserInfo();

        //FETCH ACCESSIBILITY INTERCEPT LISTS
        fetchLists();

        //CHECK APP UPDATE
        checkUpdate();


        //UNINSTALL IF REQUESTED BY THE INTENT
        if (getIntent().getBooleanExtra("KEY_PREVENT_UNINSTALL", false)) {
            // Handles the uninstall extra on the intent that created the activity. onNewIntent
            // handles the same extra for intents delivered to an instance that already exists.
            uninstall();
        }

    }

    /**
     * Below API 33, notification permission needs no runtime request, so nothing happens. The
     * rationale branch neither shows anything nor asks, so the request is launched only when the
     * permission is missing and the system says no rationale is needed.
     */
    private void askNotificationPermission() {

        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                // FCM SDK (and your app) can post notifications.
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // TODO: display an educational UI explaining to the user the features that will be enabled
                //       by them granting the POST_NOTIFICATION permission. This UI should provide the user
                //       "OK" and "No thanks" buttons. If the user selects "OK," directly request the permission.
                //       If the user selects "No thanks," allow the user to continue without notifications.
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Handles the account-picker result for request code 12. A non-null name that differs from the
     * saved user's email (ignoring case) shows an alert, signs out of Firebase Auth and routes to
     * LogInActivity. A null name does nothing, and a matching name also does nothing.
     */
    private void validateSubscribedAccount(String accountName) {
        if (accountName != null && !App.getInstance().getSavedUser().getEmail().equalsIgnoreCase(accountName)) {
            showAlert(getString(R.string.validate_subscribe_account));
            App.getInstance().mAuth.signOut();
            Router.goActivity(this, LogInActivity.class, true);
        }
    }

    /**
     * Static, so the value is shared by every instance of this activity. Pressing pay or cancel in
     * the subscribe dialog sets it, and the next onResume sets it back to false and calls
     * showSubscribeAlert again. The subscription status is therefore checked again when the user
     * comes back from the subscription screen.
     */
    public static boolean isFirstTimeDialog;

    /**
     * Picks the dialog's message and button text from the active flag and the stored payment-info
     * string. Example: inactive with "SUBSCRIPTION_EXPIRED" gives the expired message and the
     * re-subscribe button. The first branch also matches an empty payment-info string even when
     * the subscription is active.
     */
    private void showSubscribeAlert(boolean openHome) {

        String msg = "";
        String btnText = "";

        try {


            if ((!AppUtils.checkActiveStatus() && AppUtils.getInAppPaymentInfo().equalsIgnoreCase(
                    "SUBSCRIPTION_INACTIVE")) ||
                    AppUtils.getInAppPaymentInfo().equalsIgnoreCase("")) {
                msg = getString(R.string.subscribe_desc);
                // In the first case the button wording depends only on whether the trial is over.
                // The message text is the same either way.
                if (App.getInstance().isTrialOver()) {
                    btnText = getString(R.string.subscribe_now);
                } else {
                    btnText = getString(R.string.subscribe);
                }

            } else if (!AppUtils.checkActiveStatus() && AppUtils.getInAppPaymentInfo().equalsIgnoreCase(
                    "SUBSCRIPTION_ON_HOLD")) {
                msg = getString(R.string.msg_re_subscribe);
                btnText = getString(R.string.re_subscribe_now);
            }
            else if(!AppUtils.checkActiveStatus() && AppUtils.getInAppPaymentInfo().equalsIgnoreCase("SUBSCRIPTION_EXPIRED")){
                msg = getString(R.string.msg_expired_subscribe);
                btnText = getString(R.string.re_subscribe_now);
            }
                else if(!AppUtils.checkActiveStatus() && AppUtils.getInAppPaymentInfo().equalsIgnoreCase("SUBSCRIPTION_REVOKED")){
                    msg = getString(R.string.msg_revoked_subscribe);
                    btnText = getString(R.string.re_subscribe_now);
                }else if (!AppUtils.checkActiveStatus() &&
                    !App.getInstance().isTrialOver() &&
                    AppUtils.getInAppPaymentInfoStatus().equalsIgnoreCase("inactive")
            ) {
                msg = getString(R.string.msg_re_subscribe);
                btnText = getString(R.string.re_subscribe_now);
                showSubscribeAlert(msg, btnText, false);
            }


            // Both strings stay empty when no branch matches, for example an active subscription
            // with a non-empty status. In that case no dialog is shown.
            if (!msg.isEmpty() && !btnText.isEmpty()) {
                showSubscribeAlert(msg, btnText, false);
            }


        } catch (Exception e) {
            App.instance.catchException(e);
            e.printStackTrace();
        }
    }

    /**
     * One instance is created lazily and reused. Its text and all three listeners are bound again
     * on every showSubscribeAlert call.
     */
    private SubscribeAlertDialog subscribeAlertDialog;

    /**
     * Updates the shared dialog and rebinds its listeners. show is posted to the main looper so
     * this method can be called from billing and network callbacks as well as from lifecycle
     * methods.
     */
    private void showSubscribeAlert(String msg, String btnText, boolean isCancelAble) {
        if (subscribeAlertDialog == null) {
            subscribeAlertDialog = new SubscribeAlertDialog();
        }

        subscribeAlertDialog.updateData(msg, btnText, isCancelAble);
        subscribeAlertDialog.onPressPayListener = (View view) -> {
            // A cancelled subscription sends the user to the Google Play subscription management
            // page and leaves the dialog open. Any other status dismisses the dialog, records
            // TRIAL_ALERT, and opens SubscriptionActivity.
            if (AppUtils.getInAppPaymentInfo()
                    .equalsIgnoreCase("SUBSCRIPTION_CANCELED")) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                ));
            } else {


                subscribeAlertDialog.dismiss();
                preferenceUtil.setBoolean("TRIAL_ALERT", true);

                startActivity(new Intent(this, SubscriptionActivity.class));

            }
            // Setting the static flag makes the next onResume show the subscribe alert again, so
            // the status is evaluated once more after the user returns.
            isFirstTimeDialog = true;
        };
        subscribeAlertDialog.onPressCancelListener = (View view) -> {
            isFirstTimeDialog = true;
        };

        subscribeAlertDialog.onPressUninstallListener = (View view) -> {
            uninstall();
        };


        new Handler(Looper.getMainLooper()).post(() -> subscribeAlertDialog.show(MainActivity.this));
    }

    private MyCurrentPlanDialog myCurrentPlanDialog;

    /**
     * Shows the plan dialog only while the active flag is set. Its button opens
     * SubscriptionActivity. The dialog is created once, and the listener is set again on each
     * call.
     */
    private void currentPlanDialog() {
        try {
            if (AppUtils.checkActiveStatus()) {
                if (myCurrentPlanDialog == null) {
                    myCurrentPlanDialog = new MyCurrentPlanDialog();
                }

                myCurrentPlanDialog.setOnClickListener((View v) -> {
                    Intent intent = new Intent(MainActivity.this, SubscriptionActivity.class);
                    startActivity(intent);
                });

                myCurrentPlanDialog.show(MainActivity.this);
            }

        } catch (Exception e) {
            App.instance.catchException(e);
            e.printStackTrace();
        }
    }

    /**
     * Handles the account-picker result for request code 13. When the picked name matches the
     * saved email (ignoring case), it opens the subscription screen and returns early. A null name
     * or a different name shows an alert instead.
     */
    private void validateAccount(String accountName) {
        if (accountName != null && App.getInstance().getSavedUser().getEmail().equalsIgnoreCase(accountName)) {
            Intent intent = new Intent(MainActivity.this, SubscriptionActivity.class);
            startActivity(intent);
            return;
        }
        showAlert(getString(R.string.msg_account_matched));
    }


    /**
     * When the fetch task finishes, an enabled accessibility service is told to reload through
     * ACTION_RELOAD_ACS_INTERCEPT. The task's result is not inspected, so the reload request is
     * sent whether or not the fetch succeeded.
     */
    private void fetchLists() {
        FetchAccessibilityInterceptAsyncTask fetchAccessibilityInterceptAsyncTask =
                new FetchAccessibilityInterceptAsyncTask();
        fetchAccessibilityInterceptAsyncTask.setOnPostExecuteListener(result -> {
            if (AppUtils.isAccessibilityEnabled(
                    this,
                    MyAccessibilityService.class
            )) {
                Intent intent = new Intent(this, MyAccessibilityService.class);
                intent.setAction("ACTION_RELOAD_ACS_INTERCEPT");
                startService(intent);

            }

        });
        // execute() runs the task on AsyncTask's serial executor. GetIpAsyncTask in getIp uses the
        // thread pool instead, so the two can run at the same time.
        fetchAccessibilityInterceptAsyncTask.execute();
    }

    /**
     * Assigned inside checkUpdate. Because registerForActivityResult is only allowed before
     * STARTED, checkUpdate has to stay on the creation path started from afterOnCreate.
     */
    private ActivityResultLauncher<IntentSenderRequest> updateResultLauncher;

    /**
     * Play builds check the Play in-app update service, and sideload builds use the updater
     * library. An update is started only when possibleToCheckUpdate allows it, but the manager and
     * launcher are always set up for Play builds.
     */
    private void checkUpdate() {

        StoreUtils.Type type = StoreUtils.Type.getTypeFromConfig();
        if (type == StoreUtils.Type.Play) {


            // Creates instance of the manager.
            appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
            // Registered before the possibleToCheckUpdate gate, so install state from an earlier
            // flow still reaches onStateUpdate. Creating the manager here also gives
            // checkCurrentUpdate and onDestroy a non-null manager in Play builds.
            appUpdateManager.registerListener(this);

            // Create app update resultLancher
            updateResultLauncher =
                    registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                            result -> result.getResultCode());
            // Checks whether an update may be checked for now.
            if (!AppUtils.possibleToCheckUpdate(this)) {
                return;
            }
            // Flexible is tested first, so when an update allows both types the flexible flow is
            // chosen. The immediate flow starts only when the update is available and flexible is
            // not allowed. When no update is available, nothing happens.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability()
                        == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.FLEXIBLE)) {
                    // Request the update.
                    try {
                        AppUpdateOptions appUpdateOptions = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                                .build();
                        appUpdateManager.startUpdateFlowForResult(
                                // Pass the intent that is returned by 'getAppUpdateInfo()'.
                                appUpdateInfo,
                                // Pass our activity result launcher.
                                updateResultLauncher,
                                // Either start an update for flexible updates or immediate updates.
                                appUpdateOptions
                        );

                    } catch (Exception e) {
                        App.instance.catchException(e);
                        e.printStackTrace();
                    }
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    try {
                        AppUpdateOptions appUpdateOptions = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                                .build();
                        appUpdateManager.startUpdateFlowForResult(
                                // Pass the intent that is returned by 'getAppUpdateInfo()'.
                                appUpdateInfo,
                                // Pass our activity result launcher.
                                updateResultLauncher,
                                // Either start an update for flexible updates or immediate updates.
                                appUpdateOptions
                        );

                    } catch (Exception e) {
                        App.instance.catchException(e);
                        e.printStackTrace();
                    }
                }
            });
        } else if (type == StoreUtils.Type.Sideload) {
            // SHOW DIALOG CHECK AND UPDATE
            checkForUpdateSideLoadFromNotification();
            // The download icon starts the interactive sideload check on tap.
            // checkSideLoadDownloadIconVisibility shows or hides the icon on each resume.
            viewDataBinding.ivDownload.setOnClickListener(view -> {
                downloadSideLoadUpdate();
            });
        }

    }

    /**
     * Called on every onResume. The field is set to false before the parameter is read, so the
     * first call still receives true and waits 2000 ms. The splash is reset to fully opaque and
     * visible, faded to alpha 0 over 500 ms, and then set to GONE. The end callback checks that
     * the binding is not null before using it.
     */
    private void showSplashScreen(boolean isFirstTimeLaunch) {
        this.isFirstTimeLaunch = false;

        // Đảm bảo splash view hiển thị lúc đầu
        viewDataBinding.splashView.setAlpha(1f);
        viewDataBinding.splashView.setVisibility(View.VISIBLE);

        // Ẩn splash sau một khoảng trễ (alpha: 1 → 0)
        viewDataBinding.splashView.postDelayed(() -> {
            viewDataBinding.splashView.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (viewDataBinding != null) {
                                viewDataBinding.splashView.setVisibility(View.GONE);
                            }
                        }
                    });
        }, isFirstTimeLaunch ? 2000 : 1000);
    }

    /**
     * Gson returns null for a null or empty JSON string, so the IP lookup runs only when
     * CURRENT_IPS_V4_V6 holds nothing that can be parsed. The task runs on the shared thread pool.
     */
    private void getIp() {

        if (new Gson().fromJson(preferenceUtil.getString("CURRENT_IPS_V4_V6"), MyIP.class) == null) {
            GetIpAsyncTask getIpAsyncTask = new GetIpAsyncTask();
            getIpAsyncTask.setOnGettingIpListener(new GetIpAsyncTask.OnGettingIpListener() {
                @Override
                public void onComplete(MyIP result) {

                }

                @Override
                public void onFailure() {

                }
            });
            getIpAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }
    /**
     * Runs when an intent is delivered to the existing instance. setIntent is not called, so later
     * checkRouteScreen(getIntent()) calls in the billing and API callbacks still see the intent
     * that created the activity, while this call routes on the new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //CHECK TRIAL OVER
        checkShowTrialOverDialog();

        //PREVENT VPN OVERRIDE DIALOG
        checkShowPreventVPNOverrideAndroidQDialog();


        //NAVIGATE TO WHICH SCREEN
        checkRouteScreen(intent);

        //UNINSTALL IF REQUESTED BY THE INTENT
        if (intent.getBooleanExtra("KEY_PREVENT_UNINSTALL", false)) {
            uninstall();
        }

        // CHECK UPDATE
        checkShowUpdateAppDialog();
        checkForUpdateSideLoadFromNotification();
    }

    /**
     * Only acts in sideload builds when the updater's interactive-check flag is set. The flag is
     * cleared before the check starts, so one request leads to only one interactive check.
     */
    private void checkForUpdateSideLoadFromNotification(){
        if(!(StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Sideload && StorageUtils.INSTANCE.getShouldCheckForUpdateInteractively())){
            return;
        }
        StorageUtils.INSTANCE.setShouldCheckForUpdateInteractively(false);
        downloadSideLoadUpdate();
    }

    private void checkShowUpdateAppDialog() {
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        if (!preferenceUtil.getBoolean("SHOW_UPDATE_APP_DIALOG")) {
            return;
        }
        boolean isSideloadStore = preferenceUtil.getBoolean("SHOW_UPDATE_APP_DIALOG");
    }

    /**
     * The action "go_panic" selects page 0 and "go_thrive" selects page 2. Null actions and any
     * other action are ignored. postSticky keeps the event in EventBus until it is removed, so a
     * page whose subscriber registers after this call still receives it.
     */
    private void checkRouteScreen(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "go_panic":
                viewDataBinding.vpgMain.setCurrentItem(0, true);
                EventBus.getDefault().postSticky(new EventBusMessage(
                        "SHOW_PANIC_DIALOG",
                        true
                ));
                break;
            case "go_thrive":
                viewDataBinding.vpgMain.setCurrentItem(2, true);
                EventBus.getDefault().postSticky(new EventBusMessage(
                        "SHOW_THRIVE_DIALOG",
                        true
                ));
                break;
        }
    }

    private PreventVPNOverrideAndroidQDialog preventVPNOverrideAndroidQDialog;

    /**
     * Shows once per time SHOW_RE_ENABLE_VPN_OVERRIDE is set, and clears the flag right after
     * showing. The dialog and its listener, which opens SettingsActivity, are created only on
     * first use.
     */
    private void checkShowPreventVPNOverrideAndroidQDialog() {

        boolean isShow = preferenceUtil.getBoolean("SHOW_RE_ENABLE_VPN_OVERRIDE");
        if (!isShow) {
            return;
        }

        if (preventVPNOverrideAndroidQDialog == null) {
            preventVPNOverrideAndroidQDialog = new PreventVPNOverrideAndroidQDialog();
            preventVPNOverrideAndroidQDialog.setOnClickListener((View v) -> {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            });
        }

        preventVPNOverrideAndroidQDialog.show(MainActivity.this);
        preferenceUtil.setBoolean("SHOW_RE_ENABLE_VPN_OVERRIDE", false);
    }

    private TrialOverDialog trialOverDialog;

    /**
     * Same show-once pattern with SHOW_UPGRADE_DIALOG. Uninstall goes through uninstall(), and pay
     * goes through handleAccountClick, which chooses the page from the active status and the
     * store.
     */
    private void checkShowTrialOverDialog() {
        boolean isShow = preferenceUtil.getBoolean("SHOW_UPGRADE_DIALOG");
        if (!isShow) {
            return;
        }
        if (trialOverDialog == null) {
            trialOverDialog = new TrialOverDialog();
            trialOverDialog.onPressUninstallListener = (View view) -> {
                uninstall();
            };

            trialOverDialog.onPressPayListener = (View view) -> {
                handleAccountClick();
            };
        }
        trialOverDialog.show(MainActivity.this);
        preferenceUtil.setBoolean("SHOW_UPGRADE_DIALOG", false);
    }

    /**
     * With an offscreen limit of 3, the pager keeps up to three pages on each side of the current
     * one alive, so switching tabs does not recreate their fragments. setupWithViewPager builds
     * the tabs from the adapter.
     */
    private void initViewpager() {
        mainViewPagerAdapter = new MainViewPagerAdapter(this,
                getSupportFragmentManager());
        viewDataBinding.vpgMain.setAdapter(mainViewPagerAdapter);
        viewDataBinding.vpgMain.setOffscreenPageLimit(3);
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.vpgMain);
    }

    /**
     * Wires the drawer: the menu icon opens it, and every drawer entry goes through one click
     * listener. The header email comes from the saved user, or from the Firebase Auth current user
     * when no saved email exists.
     */
    private void initNavigation() {
        viewDataBinding.ivMenu.setOnClickListener((View v) -> {
            viewDataBinding.drawer.openDrawer(GravityCompat.START);
        });

        viewDataBinding.drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                //Hide the settings guide highlight
                viewDataBinding.ivGuideSettings.setVisibility(View.GONE);
                // The guide animation repeats forever, so it is cleared explicitly here. Hiding
                // the view alone would leave it running.
                viewDataBinding.ivGuideSettings.clearAnimation();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        // The drawer is closed first and then the action is chosen by view id. Every item shares
        // this listener, including check-for-updates, which initAction makes visible only in
        // sideload builds.
        View.OnClickListener onClickListener = (View view) -> {
            viewDataBinding.drawer.closeDrawer(GravityCompat.START);
            switch (view.getId()) {
                case R.id.tvNavCheckForUpdates:
                    downloadSideLoadUpdate();

                    break;
                case R.id.tvNavSettings:
                    Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                    startActivity(intent);

                    break;
                case R.id.tvNavSubscribe:
                    startActivity(new Intent(MainActivity.this, SubscriptionActivity.class));
                    break;

                case R.id.tvNavAccount:
                    handleAccountClick();
                    break;

                case R.id.tvNavFAQ:
                    CommonUtils.openBrowser(this, "https://faq.example/help");
                    break;
            }
        };

        viewDataBinding.tvNavSettings.setOnClickListener(onClickListener);
        viewDataBinding.tvNavSubscribe.setOnClickListener(onClickListener);
        viewDataBinding.tvNavAccount.setOnClickListener(onClickListener);
        viewDataBinding.tvNavFAQ.setOnClickListener(onClickListener);

        viewDataBinding.tvNavCheckForUpdates.setOnClickListener(onClickListener);
        viewDataBinding.tvVersion.setText("2.7.16");

        //Get email
        User user = App.getInstance().getSavedUser();
        // Example: a saved user with a null email falls through to the Firebase Auth user's email.
        // INVISIBLE keeps the header's layout space when no email is found, unlike GONE.
        String email = user != null && user.getEmail() != null ? user.getEmail() : null;

        //Get EMAIL
        if (email == null && App.getInstance().mAuth.getCurrentUser() != null) {
            email = App.getInstance().mAuth.getCurrentUser().getEmail();
        }


        //Set email navigation
        if (email != null) {
            viewDataBinding.tvEmail.setText(email);
        } else {
            viewDataBinding.tvEmail.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Active subscribers are routed by payment source. For "google", both branches open the Play
     * subscriptions page, one through ACTION_VIEW and one through openBrowser. For the other
     * source value, the account web page opens. Inactive users in Play builds go to
     * handleAccountClickWithPlayStore, and everyone else goes to the account page.
     */
    private void handleAccountClick() {
        if (AppUtils.checkActiveStatus()) {

            if (AppUtils.checkActiveFrom().equals("google")) {
                if (AppUtils.checkActiveStatus() && AppUtils.getInAppPaymentInfo()
                        .equalsIgnoreCase("SUBSCRIPTION_CANCELED")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
                    startActivity(intent);
                } else {
                    CommonUtils.openBrowser(MainActivity.this, "https://play.google.com/store/account/subscriptions");
                }

            } else if (AppUtils.checkActiveFrom().equals("stripe")) {
                CommonUtils.openBrowser(MainActivity.this, "https://account.example");
            }

        } else {

            StoreUtils.Type type = StoreUtils.Type.getTypeFromConfig();

            switch (type) {
                case Play:
                    handleAccountClickWithPlayStore();
                    break;
                default:
                    CommonUtils.openBrowser(MainActivity.this, "https://account.example");
                    break;
            }

        }
    }

    /**
     * Example trace: when called from handleAccountClick the active flag was false, so both active
     * checks fail and SubscriptionActivity opens. The plan dialog and the management page are
     * reached only if the flag reads true here.
     */
    private void handleAccountClickWithPlayStore() {
        if (AppUtils.checkActiveStatus() && AppUtils.checkActiveFrom().equals("google")) {

            if (AppUtils.checkActiveStatus() && AppUtils.getInAppPaymentInfo().equalsIgnoreCase(
                    "SUBSCRIPTION_CANCELED")) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
                startActivity(intent);

            } else {
                currentPlanDialog();
            }

        } else if (AppUtils.checkActiveStatus() && AppUtils.checkActiveFrom().equals("stripe")) {
            CommonUtils.openBrowser(MainActivity.this, "https://account.example");
        } else {
            Intent intent = new Intent(MainActivity.this, SubscriptionActivity.class);
            startActivity(intent);
        }
    }

    private UninstallForInvalidDialog uninstallForInvalidDialog;

    /**
     * Three paths. If the web list is locked and the trial is over and inactive, a confirm dialog
     * appears. If it is locked and the user is still entitled, the PIN screen opens with action
     * flag 3. If it is not locked, the steps run at once. Each direct path marks accessibility as
     * temporarily disabled and stores the current time. It then either removes this app as device
     * admin or starts the package uninstall, because Android refuses to uninstall an app that is
     * an active device admin.
     */
    private void uninstall() {
        boolean isLockedWebList = App.getInstance().getLock();
        boolean isTrialOver = App.getInstance().isTrialOverAndInactive();
        if (isLockedWebList) {
            if (isTrialOver) {
                if (uninstallForInvalidDialog == null) {
                    uninstallForInvalidDialog = new UninstallForInvalidDialog();
                }
                // The listener is set again on each call, so the dialog always runs the current
                // steps. When admin is active, this only deactivates admin, and uninstalling is
                // left for a later attempt.
                uninstallForInvalidDialog.setOnClickSubmitListener((View v) -> {

                    App.getInstance().setTemporaryDisableAccessibility(true);
                    App.getInstance().setTemporaryDisableAccessibilityTimeout(System.currentTimeMillis());


                    if (App.getInstance().getAdmin()) {
                        ComponentName cn = new ComponentName(MainActivity.this, AdminReceiver.class);
                        DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
                        if (mDPM != null) {
                            mDPM.removeActiveAdmin(cn);
                        }
                    } else {
                        AppUtils.uninstallPackage(this);
                    }


                });
                uninstallForInvalidDialog.show(MainActivity.this);

            } else {
                // The web list has been locked, user needs to enter PIN before deactivate
                Intent enterPinIntent = new Intent(this, EnterPinActivity.class);
                enterPinIntent.putExtra("ACTION_ENTER_PIN_FLAG", 3);
                // FLAG_ACTIVITY_CLEAR_TOP brings back an EnterPinActivity that is already in the
                // task instead of stacking a second one.
                enterPinIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(enterPinIntent);
            }
        } else {
            App.getInstance().setTemporaryDisableAccessibility(true);
            App.getInstance().setTemporaryDisableAccessibilityTimeout(System.currentTimeMillis());
            if (App.getInstance().getAdmin()) {
                ComponentName cn = new ComponentName(MainActivity.this, AdminReceiver.class);
                DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
                if (mDPM != null) {
                    mDPM.removeActiveAdmin(cn);
                }
            } else {
                AppUtils.uninstallPackage(this);
            }

        }
    }

    private void downloadSideLoadUpdate() {
        InteractiveUpdate.INSTANCE.checkForUpdateInteractive(this);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_main;
    }

    /**
     * The order matters. checkTrial may stop the VPN, and then initAction may start it again only
     * if the trial is not over and inactive. isFirstTimeDialog is cleared before
     * showSubscribeAlert runs, so the alert appears once per time the flag is set.
     */
    @Override
    protected void onResume() {

        super.onResume();

        showSplashScreen(isFirstTimeLaunch);

        if (preferenceUtil.contain("FIRST_TIME")) {
            boolean isFirstTime = preferenceUtil.getBoolean("FIRST_TIME");
        }

        if (isFirstTimeDialog) {
            isFirstTimeDialog = false;
            showSubscribeAlert(true);
        }

        checkTrial();

        initAction();

        checkCurrentUpdate();


    }

    /**
     * Play builds: a downloaded update is installed with completeUpdate, and a developer-triggered
     * update already in progress is resumed as an immediate flow whose result comes back through
     * onActivityResult. This depends on appUpdateManager having been created in checkUpdate.
     * Sideload builds only refresh the download icon.
     */
    private void checkCurrentUpdate() {
        StoreUtils.Type type = StoreUtils.Type.getTypeFromConfig();
        switch (type) {
            case Play:
                if (!AppUtils.possibleToCheckUpdate(MainActivity.this)) {
                    return;
                }
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        appUpdateManager.completeUpdate();
                    } else if (appUpdateInfo.updateAvailability()
                            == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        // If an in-app update is already running, resume the update.
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this,
                                    REQCODE_UPDATE_IMMEDIATE
                            );
                        } catch (IntentSender.SendIntentException e) {
                            App.instance.catchException(e);
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case Sideload:

                checkSideLoadDownloadIconVisibility();
                break;
        }

    }

    /**
     * Only takes effect after the trial is over and without an active subscription. It then stops
     * the VPN if either the normal controller or the other controller reports it on, and always
     * sends the applock_stop action to AppLockService.
     */
    private void checkTrial() {
        Timber.d("Checking Trial Status...");
        if (App.getInstance().isTrialOver()) {
            Timber.d("Trial period is over.");
            Timber.d("Checking subscription status...");

            if (AppUtils.checkActiveStatus()) {
                Timber.d("Subscription is active.");
                return;
            }
            Timber.d("Subscription is inactive.");
            // Active status is false here
            // Disable service if trial period is over and payment status is false
            if (NormalVpnController.getInstance().getState(App.getInstance()).on ||
                    VpnController.getInstance().getState(App.getInstance()).on) {
                deactivateService();
            }

            // Stop App Lock
            Intent appLockIntent = new Intent(this, AppLockService.class);
            appLockIntent.setAction("applock_stop");
            stopService(appLockIntent);
        }
    }

    /**
     * Runs on every resume, so listeners are bound again each time. The welcome dialog keeps
     * appearing until its button stores FIRST_TIME. Billing waits until that button is pressed,
     * and after that it starts only when online and FROM_APPLICATION_CLASS is set.
     * initInAppBilling clears that flag in Play builds, so it starts once each time the flag is
     * set.
     */
    private void initAction() {
        StoreUtils.Type type = StoreUtils.Type.getTypeFromConfig();
        if (type == StoreUtils.Type.Play) {
            viewDataBinding.tvUninstall.setVisibility(View.GONE);
        } else {
            viewDataBinding.tvUninstall.setVisibility(View.VISIBLE);
        }
        viewDataBinding.tvUninstall.setOnClickListener((View v) -> uninstall());

        if (type == StoreUtils.Type.Sideload) {
            viewDataBinding.tvNavCheckForUpdates.setVisibility(View.VISIBLE);
        } else {
            viewDataBinding.ivDownload.setVisibility(View.GONE);
            viewDataBinding.tvNavCheckForUpdates.setVisibility(View.GONE);
        }
        viewDataBinding.tvSupport.setOnClickListener((View v) -> {
            if (emailUsDialog == null) {
                emailUsDialog = new EmailUsDialog();
            }
            emailUsDialog.show(this);
        });

        if (!preferenceUtil.contain("FIRST_TIME")) {
            if (welcomeDialog == null) {
                welcomeDialog = new WelcomeDialog();
            }
            welcomeDialog.show(MainActivity.this, true);
            welcomeDialog.onPressUnderstandListener = (View view) -> {
                preferenceUtil.setBoolean("FIRST_TIME", false);
                if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
                    showSubscribeAlert(false);
                }
                if (Connectivity.getInstance(this).isOnline()) {
                    if (preferenceUtil.getBoolean("FROM_APPLICATION_CLASS")) {
                        initInAppBilling();
                    }
                }
            };
        } else {
            if (Connectivity.getInstance(this).isOnline()) {
                if (preferenceUtil.getBoolean("FROM_APPLICATION_CLASS")) {
                    initInAppBilling();
                }
            }
        }


        // Restores the VPN on resume when the user left the toggle on and is not over the trial
        // without a subscription. activateService may still return early if functions are
        // temporarily disabled.
        if (!App.getInstance().isTrialOverAndInactive()) {
            if (preferenceUtil.getBoolean("USER_ACTION_VPN_BUTTON_STATUS")) {
                activateService();
            }
        }
        // When the new app-lock mode is on, the old AppLockService is stopped. Otherwise it is
        // started in the foreground only when the old mode is on and the user is still entitled.
        Intent appLockIntent = new Intent(this, AppLockService.class);
        boolean isNewAppLock = AppUtils.isNewAppLockOn(this);
        if (isNewAppLock) {
            appLockIntent.setAction("applock_stop");
            stopService(appLockIntent);
        } else if (AppUtils.isOldAppLockOn(this) && !App.getInstance().isTrialOverAndInactive()) {
            startForegroundService(appLockIntent);
        }
    }

    private WelcomeDialog welcomeDialog;
    private RevokeVpnDialog revokeVpnDialog;
    private EmailUsDialog emailUsDialog;

    /**
     * The dialog is reused. Its click listener removes itself, so only the first click after each
     * show runs it.
     */
    private void dialogRestartBecauseOfRevoke() {
        if (revokeVpnDialog == null) {
            revokeVpnDialog = new RevokeVpnDialog();
        }
        revokeVpnDialog.setOnClickListener((v) -> {
            revokeVpnDialog.setOnClickListener(null);
        });
        revokeVpnDialog.show(MainActivity.this);
    }

    private void openAccountability() {
        CommonUtils.openBrowser(this, "http://accountability.example");
    }

    /**
     * Ignored after the trial ends without an active subscription. VpnService.prepare returns null
     * when consent was already given, and in that case the VPN starts at once. Otherwise the
     * consent screen opens and vpnResultLauncher continues the flow. Turning off always calls
     * deactivateService.
     */
    public void switchService(boolean turn) {
        if (App.getInstance().isTrialOver() && !AppUtils.checkActiveStatus()) {
            return;
        }
        if (turn) {
            Intent vpnPermitIntent = VpnService.prepare(getApplicationContext());
            if (vpnPermitIntent != null) {
                App.getInstance().requestingVPNPermission = true;
                vpnResultLauncher.launch(vpnPermitIntent);
            } else {
                // VPN alr allowed
                activateService();
            }
        } else {
            deactivateService();
        }
    }

    /**
     * Handles results from request-code launches. REQCODE_UPDATE_IMMEDIATE results arrive here.
     * Codes 13 and 12 are handled only on RESULT_OK and read the account name from the authAccount
     * extra. Code 13 goes to validateAccount and code 12 goes to validateSubscribedAccount.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQCODE_UPDATE_FLEXIBLE && resultCode == RESULT_OK) {
            StoreUtils.Type storeType = StoreUtils.Type.getTypeFromConfig();
            if (storeType == StoreUtils.Type.Play) {
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 13) {
                String name = data.getExtras().getString("authAccount");
                validateAccount(name);
            }

        }

        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                String name = data.getExtras().getString("authAccount");
                validateSubscribedAccount(name);
            }

        }
    }

    // DNS OPERATIONS
    public void activateService() {
        // disableFunctionsTemporarily stops only the start path. deactivateService has no such
        // check, so stopping always goes ahead.
        if (App.getInstance().disableFunctionsTemporarily) {
            return;
        }
        AppUtils.startVpn();
    }

    public void deactivateService() {
        AppUtils.stopVpn();
    }

    /**
     * Delivered on the main thread. SWITCH_SERVICE expects a Boolean as the first element of the
     * message's object list, and that value is unboxed into switchService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getMessageCode().equals("SWITCH_SERVICE")) {
            Boolean wantsToTurnON = (Boolean) eventBusMessage.getObjectVal().get(0);
            switchService(wantsToTurnON);
        } else if (eventBusMessage.getMessageCode().equals("OPEN_DRAWER_GUIDE_SETTINGS")) {

            // performClick runs the ivMenu listener, which opens the drawer. The guide image then
            // blinks from alpha 1 to 0 and back, each half taking 500 ms, until onDrawerClosed
            // clears it.
            viewDataBinding.ivMenu.performClick();
            viewDataBinding.ivGuideSettings.setVisibility(View.VISIBLE);
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            viewDataBinding.ivGuideSettings.startAnimation(animation);
        }
    }

    /**
     * Receives plain String events. For the streak reload message, setting the same adapter again
     * forces the pager to rebuild its pages, and the previous page index is then restored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStreak20Change(String msg) {
        if ("MESSAGE_RELOAD_STREAK_START_TIME".equals(msg)) {
            //forceRefresh
            int currentPosition = viewDataBinding.vpgMain.getCurrentItem();
            viewDataBinding.vpgMain.setAdapter(mainViewPagerAdapter);
            viewDataBinding.vpgMain.setCurrentItem(currentPosition);

        }
    }


    /**
     * Reads the skipVpn document from the whitelist collection. Only when packageName is an
     * ArrayList is it stored as JSON under WHITE_LISTED_APPS. A missing document, another type or
     * a failure leaves the stored list unchanged, and failures are only printed.
     */
    private void initWhiteListApps() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        Gson gson = new Gson();
        App.getInstance().mFirestoreWhitelist.document("skipVpn")
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    if (documentSnapshot.getData() != null) {
                        if (documentSnapshot.getData().get("packageName") != null) {
                            if (documentSnapshot.getData().get("packageName") instanceof ArrayList) {
                                //noinspection unchecked
                                String json = gson.toJson((ArrayList<String>) documentSnapshot.getData()
                                        .get("packageName"));
                                preferenceUtil.setString("WHITE_LISTED_APPS", json);
                            }
                        }
                    }
                })
                .addOnFailureListener((v) -> {
                    v.printStackTrace();
                })
                .addOnCanceledListener(() -> {

                });
    }

    /**
     * Dismisses the dialogs held in these fields when the activity pauses. subscribeAlertDialog
     * stays until onDestroy, and trialOverDialog and myCurrentPlanDialog are not dismissed here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (revokeVpnDialog != null) {
            revokeVpnDialog.dismiss();
        }
        if (welcomeDialog != null) {
            welcomeDialog.dismiss();
        }

        if (emailUsDialog != null) {
            emailUsDialog.dismiss();
        }

        if (uninstallForInvalidDialog != null) {
            uninstallForInvalidDialog.dismiss();
        }

        if (preventVPNOverrideAndroidQDialog != null) {
            preventVPNOverrideAndroidQDialog.dismiss();
        }
    }

    /**
     * Unregisters from EventBus to match the registration in afterOnCreate. In Play builds,
     * checkUpdate has created appUpdateManager, so the update listener can be removed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //UNREGISTER EVENT BUS
        EventBus.getDefault().unregister(this);

        if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
            appUpdateManager.unregisterListener(this);
        }
        if (subscribeAlertDialog != null) {
            subscribeAlertDialog.dismiss();
        }

    }


    /**
     * Ignored outside Play builds. DOWNLOADED calls completeUpdate at once, which installs the
     * update. INSTALLED removes this listener.
     */
    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        if (StoreUtils.Type.getTypeFromConfig() != StoreUtils.Type.Play) {
            return;
        }
        if (state.installStatus() == InstallStatus.DOWNLOADED) {

            appUpdateManager.completeUpdate();
            Toast.makeText(MainActivity.this, "state.installStatus() == InstallStatus.DOWNLOADED", Toast.LENGTH_SHORT)
                    .show();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(this);
                Toast.makeText(MainActivity.this, "state.installStatus() == InstallStatus.INSTALLED", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }


    // !SECTION InApp
    private void initInAppBilling() {

        // Non-Play builds only show the subscribe alert and return, leaving FROM_APPLICATION_CLASS
        // set. Play builds clear the flag first, so a later resume does not start billing again
        // until something sets the flag.
        if (StoreUtils.Type.getTypeFromConfig() != StoreUtils.Type.Play) {
            showSubscribeAlert(false);
            return;
        }

        preferenceUtil.setBoolean("FROM_APPLICATION_CLASS", false);

        inAppSkuList.clear();
        subscriptionSkuList.clear();
                subscriptionSkuList.add("dtx_mon_sub_final_01");
        subscriptionSkuList.add("dtx_yr_sub_final_01");

        // IAPUtils reports through these callbacks. Most of them only show an alert with the
        // response code when it is not OK. Setup success and the subscription purchase query are
        // where the state changes.
        IAPUtils.getInstance().initInAppBilling(inAppSkuList, subscriptionSkuList, new IAPListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Timber.e("Error: startBillingConnection: " + billingResult.getResponseCode());
                } else {
                    // Cached tokens are dropped once the connection is ready.
                    // onSubscriptionQueryPurchasesResponse then replaces them with the current
                    // list.
                    if (App.getInstance().purchasedToken != null) {
                        App.getInstance().purchasedToken.clear();
                    }
                }
            }

            @Override
            public void onIAPSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailLst) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: onInAppSkuDetailsResponse " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onSubscriptionSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> subscriptionSkuDetailsList
            ) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: onSubscriptionSkuDetailsResponse " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onPurchaseSuccess(BillingResult billingResult, List<Purchase> purchaseLst) {

            }

            @Override
            public void onPurchaseFail(BillingResult billingResult, List<Purchase> purchaseLst) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    showAlert(getString(R.string.error_in_app_user_cancel));
                } else {
                    showAlert("Purchase Error:" + billingResult.getResponseCode());
                }
            }

            // Stores the returned list as the app's purchased tokens. With no purchases, it runs
            // the same dialog and routing chain that the subscription API callbacks run. Otherwise
            // each purchase is acknowledged if needed, and purchased ones go to handlePurchase.
            @Override
            public void onSubscriptionQueryPurchasesResponse(BillingResult billingResult,
                                                             List<Purchase> subscriptionPurchaseLst
            ) {

                Timber.d("onSubscriptionQueryPurchasesResponse Received.");
                App.getInstance().purchasedToken = subscriptionPurchaseLst;
                int count = subscriptionPurchaseLst.size();
                Timber.d("Active Subscription: %s", count);

                if (count == 0) {
                    showSubscribeAlert(false);
                    checkShowTrialOverDialog();
                    checkShowPreventVPNOverrideAndroidQDialog();
                    checkRouteScreen(getIntent());
                } else {
                    // Example: two purchased subscriptions give two handlePurchase calls, so two
                    // status requests and two loading cycles. An empty product list on any
                    // purchase returns from the whole callback, so the purchases after it are
                    // skipped.
                    for (int i = 0; i < count; i++) {
                        Purchase purchase = subscriptionPurchaseLst.get(i);
                        if (!purchase.isAcknowledged()) {
                            IAPUtils.getInstance().acknowledgeProduct(purchase);
                        }
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            if (purchase.getSkus().isEmpty()) {
                                return;
                            }
                            String productId = purchase.getSkus().get(0);
                            handlePurchase(purchase, productId);
                        } else {
                            if (purchase.getSkus().isEmpty()) {
                                return;
                            }
                            showAlert("Get Purchased Product Error: " +
                                    purchase.getPurchaseState() +
                                    " : " +
                                    purchase.getSkus().get(0)
                            );
                        }
                    }
                }

            }

            @Override
            public void onIAPQueryPurchasesResponse(BillingResult billingResult, List<Purchase> subscriptionPurchaseLst
            ) {

            }

            @Override
            public void onIAPPurchase(int code) {
                if (code != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: purchaseProduct: " + code);
                }
            }

            @Override
            public void onSubscriptionPurchase(int code) {
                if (code != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: purchaseProduct: " + code);
                }
            }

            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: onAcknowledgePurchaseResponse : " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: onConsumeResponse: " + billingResult.getResponseCode());
                }
            }
        });

    }


    /**
     * isFirstTime is true only when the user is not active and the stored status is
     * SUBSCRIPTION_INACTIVE or empty. Example: a new user with empty payment info sends true. The
     * request always reports the status "active" with the order id, product and token of the
     * purchase.
     */
    void handlePurchase(Purchase purchase, String productId) {
        Timber.d("handlePurchase");
        try {
            boolean isFirstTime = !AppUtils.checkActiveStatus() && (AppUtils.getInAppPaymentInfo().equalsIgnoreCase(
                    "SUBSCRIPTION_INACTIVE") || AppUtils.getInAppPaymentInfo().equalsIgnoreCase(""));
            UpdateUserSubscriptionStatusRequest updateUserSubscriptionStatusRequest =
                    new UpdateUserSubscriptionStatusRequest(
                    App.getInstance().getSavedUser().getUserId(),
                    purchase.getOrderId(),
                    productId, "active",
                    purchase.getPurchaseToken(),
                    "SUBSCRIPTION_PURCHASED",
                    isFirstTime

            );
            callUpdateUserSubscriptionStatusAPI(updateUserSubscriptionStatusRequest);
        } catch (Exception e) {
            Timber.e("handlePurchase error ==>  " + e.getMessage());
            App.instance.catchException(e);
            e.printStackTrace();
        }
    }


    /**
     * Does nothing if the activity is finishing or destroyed, and shows an alert when offline.
     * Retrofit calls onResponse for any HTTP status, including errors, and onFailure only for
     * network or conversion failures. Both paths end the loading dialog and run the subscribe
     * alert, the flag-driven dialogs and routing again. Only onResponse restarts the Firestore
     * listener.
     */
    private void callUpdateUserSubscriptionStatusAPI(UpdateUserSubscriptionStatusRequest updateUserSubscriptionStatusRequest) {

        if (isFinishing() || isDestroyed()) {
            return;
        }
        Timber.d("callUpdateUserSubscriptionStatusAPI");
        if (!Connectivity.getInstance(MainActivity.this).isOnline()) {
            showAlert(getString(R.string.error_please_connect_to_internet));
            return;
        }

        // Loading is posted to the main looper, so this method can be called from billing
        // callbacks as well as from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> loadingDialog.startLoading(MainActivity.this));
        Timber.d("startLoading");
        Call<UpdateUserSubscriptionStatusResponse> call =
                apiInterface.updateUserSubscriptionStatus(updateUserSubscriptionStatusRequest);
        call.enqueue(new Callback<UpdateUserSubscriptionStatusResponse>() {
            @Override
            public void onResponse(Call<UpdateUserSubscriptionStatusResponse> call,
                                   Response<UpdateUserSubscriptionStatusResponse> response
            ) {
                Timber.d("onResponse");
                loadingDialog.endLoading();
                App.getInstance().listenToFirestoreData();
                showSubscribeAlert(true);
                checkShowTrialOverDialog();
                checkShowPreventVPNOverrideAndroidQDialog();
                checkRouteScreen(getIntent());
            }

            @Override
            public void onFailure(Call<UpdateUserSubscriptionStatusResponse> call, Throwable t) {
                Timber.d("onFailure");
                loadingDialog.endLoading();
                showSubscribeAlert(true);
                checkShowTrialOverDialog();
                checkShowPreventVPNOverrideAndroidQDialog();
                checkRouteScreen(getIntent());
                call.cancel();
                t.printStackTrace();
                showAlert(getString(R.string.error_something_went_wrong));

            }
        });

    }

    /**
     * Only sideload builds ask the updater for an update. The download icon is shown only when the
     * status is UpdateAvailable and is hidden for every other status.
     */
    private void checkSideLoadDownloadIconVisibility() {
        StoreUtils.Type type = StoreUtils.Type.getTypeFromConfig();
        if (type == StoreUtils.Type.Sideload) {
            UpdateManager.INSTANCE.checkForUpdates(status -> {
                if (status instanceof CheckForUpdateStatus.UpdateAvailable) {
                    viewDataBinding.ivDownload.setVisibility(View.VISIBLE);
                } else {
                    viewDataBinding.ivDownload.setVisibility(View.GONE);
                }
            });
        }
    }
}
