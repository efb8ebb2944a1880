/*
 * Runs the main protection screen: a toggle that turns filtering on or off, a subscription status
 * line, and a panic-mode button that starts an overlay service. The toggle does not start or stop
 * filtering directly. It records the user's choice in two preference flags and posts a
 * "SWITCH_SERVICE" EventBus message. It then learns the real state from local broadcasts, EventBus
 * messages and the two controllers, and writes it into isVpnActivated, which the layout observes.
 * Outside the Play build, turning on may first go through a device-admin request, and turning off
 * goes through a PIN screen when PIN protection is on.
 */
package com.solvivex.pornblocker.ui.main.mainProtect;

import android.Manifest;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseFragment;
import com.solvivex.pornblocker.databinding.FragmentMainProtectBinding;
import com.solvivex.pornblocker.model.EventBusMessage;
import com.solvivex.pornblocker.model.User;
import com.solvivex.pornblocker.receiver.AdminReceiver;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.service.PanicBaseOverlayService;
import com.solvivex.pornblocker.service.goDoH.sys.InternalNames;
import com.solvivex.pornblocker.service.goDoH.sys.VpnController;
import com.solvivex.pornblocker.service.normal.NormalVpnController;
import com.solvivex.pornblocker.subscribe_plan.SubscriptionActivity;
import com.solvivex.pornblocker.ui.EnterPinActivity;
import com.solvivex.pornblocker.ui.SetupThrivePanicPermissionActivity;
import com.solvivex.pornblocker.ui.dialog.MyCurrentPlanDialog;
import com.solvivex.pornblocker.ui.dialog.PanicModeDialog;
import com.solvivex.pornblocker.ui.dialog.ProtectOffDialog;
import com.solvivex.pornblocker.ui.dialog.WelcomeDialog;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.FirebaseUtils;
import com.solvivex.pornblocker.utils.LanguageUtils;
import com.solvivex.pornblocker.utils.StoreUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds FragmentMainProtectBinding through BaseFragment, which supplies viewDataBinding and
 * preferenceUtil.
 */
public class MainProtectFragment extends BaseFragment<FragmentMainProtectBinding> {

    /**
     * Created on first use in dialogPanicMode and reused on later clicks. It is dismissed in
     * onDestroy.
     */
    private PanicModeDialog panicModeDialog;

    /**
     * Replaced by a new instance on each turn-off that does not need a PIN.
     */
    private ProtectOffDialog protectOffDialog;

    /**
     * Set in initVariable and passed as EXTRA_DEVICE_ADMIN in adminSetting. It stays null if init
     * fails before initVariable runs.
     */
    private ComponentName watch_DeviceAdmin;

    /**
     * Registered with LocalBroadcastManager in init and unregistered in onDestroy, so both ends
     * use the application-wide instance.
     */
    private BroadcastReceiver broadcastReceiverDoH;

    private WelcomeDialog welcomeDialog;

    private MyCurrentPlanDialog myCurrentPlanDialog;

    /**
     * Bound to the layout through setIsActivated. It is true when either the normal controller or
     * the DoH controller reports on.
     */
    private final ObservableBoolean isVpnActivated = new ObservableBoolean();

    /**
     * Filled from App.isAllSet() in initUI and bound to the layout.
     */
    private final ObservableBoolean isPinProtectOn = new ObservableBoolean();

    /**
     * Attaches an empty Bundle, so getArguments() is non-null but holds no keys.
     */
    public static MainProtectFragment newInstance() {
        Bundle args = new Bundle();
        MainProtectFragment fragment = new MainProtectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_main_protect;
    }

    /**
     * In-memory record that POST_NOTIFICATIONS was seen as granted. It starts false, so the first
     * toggle tap on API 33+ outside the Play build checks the real permission. It is not
     * persisted, so each new fragment instance checks again.
     */
    private boolean is_storage_post_notifications_permitted = false;

    /**
     * Registered as a field initializer so that it exists before the fragment starts, as the
     * Activity Result API requires. On grant it continues the pending toggle through
     * vpnButtonClick. On denial the toggle is dropped and the app's notification settings page
     * opens, so the user can allow notifications there.
     */
    private ActivityResultLauncher<String> requestPermissionLauncherStoragePostNotification =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    is_storage_post_notifications_permitted = true;
                    vpnButtonClick();
                } else {
                    is_storage_post_notifications_permitted = false;
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getApplicationContext().getPackageName());
                    startActivity(intent);
                }
            });

    @Override
    protected void init() {
        // Applies the saved language before any strings are read for the UI.
        LanguageUtils.INSTANCE.setDefaultLanguage(App.instance.getSupportedLanguage().getLocaleId(), false);
        try {
            // Handles only DNS_STATUS and "NORMAL_VPN_STATE". RESULT is in the filter but falls
            // through without effect.
            broadcastReceiverDoH = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        String action = intent.getAction();
                        if (action != null) {
                            if (InternalNames.DNS_STATUS.name().equals(action) || "NORMAL_VPN_STATE".equals(action)) {
                                // Outside the Play build, protection shows as active only while
                                // device admin is held. Without admin it is forced to false even
                                // if a controller reports on.
                                if (App.getInstance().getAdmin() || StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
                                    isVpnActivated.set(NormalVpnController.getInstance().getState(App.getInstance()).on || VpnController.getInstance().getState(App.getInstance()).on);
                                } else {
                                    isVpnActivated.set(false);
                                }
                                updateFlag(isVpnActivated.get());
                            }
                        }
                    }

                }
            };
            IntentFilter intentFilter = new IntentFilter(InternalNames.RESULT.name());
            intentFilter.addAction(InternalNames.DNS_STATUS.name());
            intentFilter.addAction("NORMAL_VPN_STATE");
            LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(broadcastReceiverDoH, intentFilter);

            // These run inside the same try block, after registration. If building or registering
            // the receiver throws, the buttons get no listeners and watch_DeviceAdmin stays null.
            initAction();
            initVariable();
        } catch (Exception e) {
            App.instance.catchException(e);
            e.printStackTrace();
        }

        // In multi-window mode the image shrinks to 150dp square and the labels to 30 and 10.
        // TextView.setTextSize(float) reads these as sp.
        if (requireActivity().isInMultiWindowMode()) {
            viewDataBinding.imageView.getLayoutParams().height = dpToPx(150, requireContext());
            viewDataBinding.imageView.getLayoutParams().width = dpToPx(150, requireContext());
            viewDataBinding.tvOnOff.setTextSize(30);
            viewDataBinding.tvOnOffSub.setTextSize(10);
        }
    }

    private void initVariable() {
        watch_DeviceAdmin = new ComponentName(requireActivity(), AdminReceiver.class);
    }

    /**
     * Rounds dp times screen density. Example: 150dp at density 2.75 is 412.5, which rounds to 413
     * px.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


    /**
     * Refreshes the subscription text and toggle state each time the screen returns, for example
     * after the PIN, device-admin or subscription screens close.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUI();
    }

    /**
     * Builds "<trial end formatted with the R.string.sub_info pattern>. <trial info text>". When
     * there is no trial end date, only the info text is shown. The span starts at builder length
     * minus toDate length, so it covers exactly the appended info text. Example: a 12-character
     * date plus ". " gives 14, and with a 20-character toDate the span is 14 to 34. Any exception,
     * including a null user, is reported and the text is left unchanged.
     */
    private void setCalendar(User user) {
        try {
            SimpleDateFormat simpleDataFormat = new SimpleDateFormat(getString(R.string.sub_info), Locale.getDefault());
            String toDate = getString(R.string.subscription_info_trial);
            StringBuilder builder = new StringBuilder();
            if (user.getTrialEndDate() != null) {
                builder.append(simpleDataFormat.format(user.getTrialEndDate().toDate()));
                builder.append(". ");
            }
            builder.append(toDate);
            viewDataBinding.tvSubscriptionStatus.setText(App.getInstance().getSpannableString(builder.toString(),
                    builder.length() - toDate.length(), builder.length()));
        } catch (Exception e) {
            App.instance.catchException(e);
            e.printStackTrace();
        }
    }


    private void initAction() {

        try {
            // Routes the tap by build type. The Play build uses vpnGPVariantClick, with no admin
            // request and no notification check. Other builds on API 33+ need the notification
            // permission first. Older builds go straight to vpnButtonClick.
            viewDataBinding.ivTurn.setOnClickListener(view -> {
                if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
                    vpnGPVariantClick();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
                        vpnButtonClick();
                    } else {
                        // The flag is false until a check or request succeeds, so the first tap
                        // always goes through resultPushNotificationPermission.
                        if (!allPermissionResultCheck()) {
                            resultPushNotificationPermission();
                        } else {
                            vpnButtonClick();
                        }

                    }

                } else {
                    vpnButtonClick();
                }
            });

            // The drawer is opened by whichever EventBus subscriber handles
            // "OPEN_DRAWER_GUIDE_SETTINGS". The protect-off dialog's later button reaches it
            // through this same listener.
            viewDataBinding.tvPowerfulFeatures.setOnClickListener(view -> EventBus.getDefault().post(new EventBusMessage("OPEN_DRAWER_GUIDE_SETTINGS", "")));

            // With an active subscription, the target depends on the billing source from
            // checkActiveFrom(). "google" leads to the store's subscriptions page and "stripe" to
            // the account site, and any other source does nothing. Without an active subscription,
            // the Play build opens the in-app SubscriptionActivity and other builds open the
            // account site.
            viewDataBinding.tvSubscriptionStatus.setOnClickListener(v -> {
                if (AppUtils.checkActiveStatus()) {
                    if (AppUtils.checkActiveFrom().equals("google")) {
                        // A canceled store subscription is opened with a plain ACTION_VIEW intent,
                        // so the system picks the handler. All other cases go through
                        // CommonUtils.openBrowser.
                        if (AppUtils.checkActiveStatus() && AppUtils.getInAppPaymentInfo().equalsIgnoreCase("SUBSCRIPTION_CANCELED")) {
                            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                            playStoreIntent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                            startActivity(playStoreIntent);
                        } else {
                            CommonUtils.openBrowser(getActivity(), "https://play.google.com/store/account/subscriptions");
                        }
                    } else if (AppUtils.checkActiveFrom().equals("stripe")) {
                        CommonUtils.openBrowser(getActivity(), "https://account.example");
                    }
                } else {
                    if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
                        startActivity(new Intent(getActivity(), SubscriptionActivity.class));
                    } else {

                        CommonUtils.openBrowser(getActivity(), "https://account.example");
                    }
                }
            });

            isVpnActivated.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                }
            });

            // Reuses one WelcomeDialog across clicks. It is dismissed in onDestroy.
            viewDataBinding.tvInternetNotWorking.setOnClickListener(view -> {
                if (welcomeDialog == null) {
                    welcomeDialog = new WelcomeDialog();
                }
                welcomeDialog.show(getActivity(), true);
            });

            // Panic mode is refused when the trial is over and no subscription is active. The same
            // check guards the toggle.
            viewDataBinding.btnPanicMode.setOnClickListener(view -> {
                if (App.getInstance().isTrialOver() && !AppUtils.checkActiveStatus()) {
                    showTrialOverMessage(getString(R.string.trial_over_toast_message));
                    return;
                }
                dialogPanicMode();
            });
        } catch (Exception e) {
            App.instance.catchException(e);
            e.printStackTrace();
        }


    }

    /**
     * If the permission is already granted, it records that and toggles at once. Otherwise it
     * launches the system request, and the launcher callback decides whether the toggle happens.
     */
    private void resultPushNotificationPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            is_storage_post_notifications_permitted = true;
            vpnButtonClick();
        } else {
            requestPermissionLauncherStoragePostNotification.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }


    /**
     * Sets MainActivity.isFirstTimeDialog before anything else, even when the trial check then
     * returns. The outcome depends on the USER_ACTION_VPN_BUTTON_STATUS flag and the controllers.
     * If the flag is true and a controller is on, protection turns off, through the PIN screen
     * when needed. If the flag is true and both controllers are off, protection turns on again. If
     * the flag is false, protection turns on only if device admin is already held.
     */
    private void vpnButtonClick() {

        MainActivity.isFirstTimeDialog = true;

        if (App.getInstance().isTrialOver() && !AppUtils.checkActiveStatus()) {
            showTrialOverMessage(getString(R.string.trial_over_toast_message));
            return;
        }
        // Launching the admin request does not block. The code below runs at once, and while admin
        // is missing the final branch returns. Turning on is then left to the
        // launchActivityForResult callback.
        adminSetting();
        // This flag holds the user's last choice. The actual running state comes from the two
        // controllers checked next.
        if (preferenceUtil.getBoolean("USER_ACTION_VPN_BUTTON_STATUS")) {
            if (NormalVpnController.getInstance().getState(App.getInstance()).on || VpnController.getInstance().getState(App.getInstance()).on) {
                //off
                if (AppUtils.isPinProtectOn(App.getInstance())) {
                    Intent intent = new Intent(getActivity(), EnterPinActivity.class);
                    intent.putExtra("ACTION_ENTER_PIN_FLAG", 5);
                    offVPNActivityResultLauncher.launch(intent);
                } else {
                    //off simple dialog
                    preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", false);
                    preferenceUtil.setBoolean("USER_CLICK_VPN_BUTTON_STATUS", false);
                    EventBusMessage eventBusMessage = new EventBusMessage("SWITCH_SERVICE", false);
                    EventBus.getDefault().post(eventBusMessage);
                    // Shown unless the user chose not to see it again. Its later button opens the
                    // features drawer by clicking tvPowerfulFeatures.
                    if (!preferenceUtil.getBoolean("REMEMBER_NOT_SHOW_PROTECT_OFF_DIALOG")) {
                        protectOffDialog = new ProtectOffDialog();
                        protectOffDialog.setOnClickLaterListener(view -> viewDataBinding.tvPowerfulFeatures.performClick());
                        protectOffDialog.show(getActivity());
                    }
                    playVPNToggleSoundOn(false);

                }
            } else {
                //turn on
                preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", true);
                preferenceUtil.setBoolean("USER_CLICK_VPN_BUTTON_STATUS", true);
                EventBusMessage eventBusMessage = new EventBusMessage("SWITCH_SERVICE", true);
                EventBus.getDefault().post(eventBusMessage);
                playVPNToggleSoundOn(true);
            }
        } else {
            // Without device admin this tap does nothing here. Turning on is handled by the admin
            // request callback.
            if (!App.getInstance().getAdmin()) {
                return;
            }
            // turn on
            preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", true);
            preferenceUtil.setBoolean("USER_CLICK_VPN_BUTTON_STATUS", true);
            EventBusMessage eventBusMessage = new EventBusMessage("SWITCH_SERVICE", true);
            EventBus.getDefault().post(eventBusMessage);
            playVPNToggleSoundOn(true);

        }

    }

    /**
     * Same toggle logic as vpnButtonClick, with three differences. It never requests device admin.
     * It shows showAlert instead of a toast-style message. And when the choice flag is false it
     * turns on without any admin check. It also leaves MainActivity.isFirstTimeDialog untouched.
     */
    private void vpnGPVariantClick() {

        if (App.getInstance().isTrialOver() && !AppUtils.checkActiveStatus()) {
            showAlert(getString(R.string.trial_over_toast_message));
            return;
        }

        if (preferenceUtil.getBoolean("USER_ACTION_VPN_BUTTON_STATUS")) {
            if (NormalVpnController.getInstance().getState(App.getInstance()).on || VpnController.getInstance().getState(App.getInstance()).on) {
                //off
                if (AppUtils.isPinProtectOn(App.getInstance())) {
                    Intent intent = new Intent(getActivity(), EnterPinActivity.class);
                    intent.putExtra("ACTION_ENTER_PIN_FLAG", 5);
                    offVPNActivityResultLauncher.launch(intent);
                } else {
                    //off simple dialog
                    preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", false);
                    preferenceUtil.setBoolean("USER_CLICK_VPN_BUTTON_STATUS", false);
                    EventBusMessage eventBusMessage = new EventBusMessage("SWITCH_SERVICE", false);
                    EventBus.getDefault().post(eventBusMessage);
                    if (!preferenceUtil.getBoolean("REMEMBER_NOT_SHOW_PROTECT_OFF_DIALOG")) {
                        protectOffDialog = new ProtectOffDialog();
                        protectOffDialog.setOnClickLaterListener(view -> viewDataBinding.tvPowerfulFeatures.performClick());
                        protectOffDialog.show(getActivity());
                    }
                    playVPNToggleSoundOn(false);
                }
            } else {
                //turn on
                preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", true);
                preferenceUtil.setBoolean("USER_CLICK_VPN_BUTTON_STATUS", true);
                EventBusMessage eventBusMessage = new EventBusMessage("SWITCH_SERVICE", true);
                EventBus.getDefault().post(eventBusMessage);
                playVPNToggleSoundOn(true);
            }
        } else {
            // turn on
            preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", true);
            preferenceUtil.setBoolean("USER_CLICK_VPN_BUTTON_STATUS", true);
            EventBusMessage eventBusMessage = new EventBusMessage("SWITCH_SERVICE", true);
            EventBus.getDefault().post(eventBusMessage);
            playVPNToggleSoundOn(true);
        }
    }

    /**
     * Reads only the in-memory flag, not the current system permission, so a revoked permission is
     * noticed only by a new fragment instance.
     */
    private boolean allPermissionResultCheck() {
        return is_storage_post_notifications_permitted;
    }


    /**
     * Returns at once when admin is held. The request is made only when the choice flag is false,
     * meaning this tap is turning protection on. Accessibility handling is paused through App
     * while the system admin screen is shown, and launchActivityForResult resumes it.
     */
    private void adminSetting() {
        if (App.getInstance().getAdmin()) {
            return;
        }
        boolean needAdmin = !preferenceUtil.getBoolean("USER_ACTION_VPN_BUTTON_STATUS");
        if (needAdmin) {
            App.getInstance().setTemporaryDisableAccessibility(true);
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, watch_DeviceAdmin);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getResources().getString(R.string.desc));
            launchActivityForResult.launch(intent);
        }
    }


    /**
     * Runs after the system admin screen whatever its result code. It resumes accessibility
     * handling, then repeats the toggle decision from the controllers' state. If a controller is
     * already on, it takes the off path. If both are off, it turns on only if admin was granted.
     * If the user declined, nothing changes.
     */
    ActivityResultLauncher<Intent> launchActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        App.getInstance().setTemporaryDisableAccessibility(false);

        if (NormalVpnController.getInstance().getState(App.getInstance()).on || VpnController.getInstance().getState(App.getInstance()).on) {
            if (AppUtils.isPinProtectOn(App.getInstance())) {
                Intent intent = new Intent(getActivity(), EnterPinActivity.class);
                intent.putExtra("ACTION_ENTER_PIN_FLAG", 5);
                this.offVPNActivityResultLauncher.launch(intent);
            } else {
                preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", false);
                preferenceUtil.setBoolean("USER_CLICK_VPN_BUTTON_STATUS", false);
                EventBusMessage eventBusMessage = new EventBusMessage("SWITCH_SERVICE", false);
                EventBus.getDefault().post(eventBusMessage);
                if (!preferenceUtil.getBoolean("REMEMBER_NOT_SHOW_PROTECT_OFF_DIALOG")) {
                    protectOffDialog = new ProtectOffDialog();
                    protectOffDialog.setOnClickLaterListener(view -> viewDataBinding.tvPowerfulFeatures.performClick());
                    protectOffDialog.show(getActivity());
                }
                playVPNToggleSoundOn(false);
            }
        } else {
            if (!App.getInstance().getAdmin()) {
                return;
            }
            preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", true);
            preferenceUtil.setBoolean("USER_CLICK_VPN_BUTTON_STATUS", true);
            EventBusMessage eventBusMessage = new EventBusMessage("SWITCH_SERVICE", true);
            EventBus.getDefault().post(eventBusMessage);
            playVPNToggleSoundOn(true);
        }

    });


    /**
     * Runs when the panic permission setup screen returns. The overlay starts only if the
     * accessibility service is now enabled, so backing out leaves panic mode off.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        App.getInstance().setTemporaryDisableAccessibility(false);
        if (AppUtils.isAccessibilityEnabled(App.getInstance(), MyAccessibilityService.class)) {
            startDraw();
        }
    });

    /**
     * Only RESULT_OK, meaning a PIN was accepted, turns protection off. A cancelled PIN screen
     * leaves everything unchanged. When NOTIFY_BUDDY_ENABLED is set, the turn-off is also recorded
     * through FirebaseUtils.
     */
    ActivityResultLauncher<Intent> offVPNActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", false);
            preferenceUtil.setBoolean("USER_CLICK_VPN_BUTTON_STATUS", false);
            EventBusMessage eventBusMessage = new EventBusMessage("SWITCH_SERVICE", false);
            EventBus.getDefault().post(eventBusMessage);
            if (preferenceUtil.getBoolean("NOTIFY_BUDDY_ENABLED")) FirebaseUtils.addOffVPN();
            playVPNToggleSoundOn(false);
        }
    });

    /**
     * Plays the asset win.wav when turning on and quack.mp3 when turning off, with a vibration
     * that lasts as long as the sound. The completion listener releases the player after it
     * finishes. An IOException from opening or preparing the asset is reported and the sound is
     * skipped.
     */
    private void playVPNToggleSoundOn(boolean isOn) {

        Vibrator vibrate = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);

        String assetName = "sounds/" + (isOn ? "win.wav" : "quack.mp3");

        MediaPlayer mediaPlayer = new MediaPlayer();
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = App.getInstance().getAssets().openFd(assetName);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();

            mediaPlayer.setAudioAttributes(
                    audioAttributes
            );

            mediaPlayer.setLooping(false);

            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // Closed right after the player takes the source. The player does not need this
            // descriptor kept open for playback.
            assetFileDescriptor.close();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);

            // prepare() is synchronous, so getDuration() returns the real length in milliseconds.
            // createOneShot takes that same unit.
            mediaPlayer.prepare();

            long duration = mediaPlayer.getDuration();

            mediaPlayer.start();

            if (vibrate != null) {
                vibrate.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } catch (IOException e) {
            App.instance.catchException(e);
            e.printStackTrace();
        }
    }

    /**
     * Shown only with an active subscription. The dialog is reused, and its click listener is set
     * again before each show to open SubscriptionActivity.
     */
    private void currentPlanDialog() {
        if (!AppUtils.checkActiveStatus()) return;

        if (myCurrentPlanDialog == null) {
            myCurrentPlanDialog = new MyCurrentPlanDialog();
        }
        myCurrentPlanDialog.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), SubscriptionActivity.class));
        });
        myCurrentPlanDialog.show(getActivity());
    }

    /**
     * Without an active subscription, the status line shows the trial end through setCalendar.
     * With one, it shows the activated text with a span over its last part, whose length equals
     * the subscription_info_activated_my_ac string. Example: a 40-character activated text with a
     * 10-character suffix gives a span from 30 to 40.
     */
    private void initUI() {
        if (!AppUtils.checkActiveStatus()) {
            setCalendar(App.getInstance().getSavedUser());
        } else if (AppUtils.checkActiveStatus()) {
            viewDataBinding.tvSubscriptionStatus.setText(App.getInstance().getSpannableString(getString(R.string.subscription_info_activated), getString(R.string.subscription_info_activated).length() - getString(R.string.subscription_info_activated_my_ac).length(),
                    getString(R.string.subscription_info_activated).length()));
        }
        // Reads both controllers directly, because broadcasts sent while the screen was away were
        // not received. Unlike the receiver, this ignores whether device admin is held.
        isVpnActivated.set(NormalVpnController.getInstance().getState(App.getInstance()).on || VpnController.getInstance().getState(App.getInstance()).on);
        isPinProtectOn.set(App.getInstance().isAllSet());
        viewDataBinding.setIsActivated(isVpnActivated);
        updateFlag(isVpnActivated.get());
        viewDataBinding.setIsPinProtectOn(isPinProtectOn);
    }


    /**
     * The enter listener clears itself after its first use, so a second tap during the same
     * showing cannot start the overlay again. It is set again each time the dialog is shown.
     */
    private void dialogPanicMode() {
        if (panicModeDialog == null) {
            panicModeDialog = new PanicModeDialog();
        }
        panicModeDialog.setOnClickEnterPanicListener(view -> {
            drawOverlay();
            panicModeDialog.setOnClickEnterPanicListener(null);
        });
        panicModeDialog.show(getActivity());
    }

    /**
     * The overlay needs the accessibility service. Without it, the user goes to the setup screen,
     * and activityResultLauncher decides afterwards.
     */
    private void drawOverlay() {
        if (AppUtils.isAccessibilityEnabled(App.getInstance(), MyAccessibilityService.class)) {
            startDraw();
        } else {
            Intent intent = new Intent(getActivity(), SetupThrivePanicPermissionActivity.class);
            activityResultLauncher.launch(intent);
        }
    }


    /**
     * Starts PanicBaseOverlayService as a foreground service.
     */
    private void startDraw() {
        Intent intentOverlay = new Intent(getActivity(), PanicBaseOverlayService.class);
        getActivity().startForegroundService(intentOverlay);
    }

    /**
     * Dismisses the reused dialogs and removes the local receiver. These pair with the lazy
     * creation in the click handlers and the registration in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (panicModeDialog != null) {
            panicModeDialog.dismiss();
        }
        if (welcomeDialog != null) {
            welcomeDialog.dismiss();
        }
        if (myCurrentPlanDialog != null) {
            myCurrentPlanDialog.dismiss();
        }
        LocalBroadcastManager.getInstance(App.getInstance()).unregisterReceiver(broadcastReceiverDoH);
    }

    /**
     * EventBus registration follows the visible lifetime. Because the subscriber is sticky, the
     * latest sticky EventBusMessage is delivered on each onStart, including one posted while the
     * fragment was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles three cases: a DNS service state report, a request to open panic mode, and any other
     * message, which triggers a fresh read of the controllers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getMessageCode().equals("DNS_SERVICE_STATE")) {
            // Assumes the first element of getObjectVal() is a Boolean. Any other type throws
            // ClassCastException here.
            boolean isDnsServiceState = (boolean) eventBusMessage.getObjectVal().get(0);
            isVpnActivated.set(isDnsServiceState);
            updateFlag(isVpnActivated.get());

            // After 500 ms, if isBurrowDoHOn reports true, it applies the state from the event
            // again, not a fresh reading. If the service reported off while the user's choice is
            // still on, it asks the service to start again.
            viewDataBinding.getRoot().postDelayed(() -> {
                if (AppUtils.isBurrowDoHOn(App.getInstance())) {
                    isVpnActivated.set(isDnsServiceState);
                    updateFlag(isVpnActivated.get());
                    if (isDnsServiceState == false && preferenceUtil.getBoolean("USER_ACTION_VPN_BUTTON_STATUS")) {
                        EventBus.getDefault().post(new EventBusMessage("SWITCH_SERVICE", true));
                    }
                }
            }, 500);
        } else if (eventBusMessage.getMessageCode().equals("SHOW_PANIC_DIALOG")) {
            // Removes the sticky event so that the next onStart does not open the panic dialog
            // again. performClick goes through the same trial check as a real tap.
            EventBus.getDefault().removeStickyEvent(eventBusMessage);
            viewDataBinding.btnPanicMode.performClick();
            return;
        } else {
            // For any other message code, protection state is rebuilt from both controllers and
            // bound to the layout again.
            isVpnActivated.set(NormalVpnController.getInstance().getState(App.getInstance()).on || VpnController.getInstance().getState(App.getInstance()).on);
            viewDataBinding.setIsActivated(isVpnActivated);
            updateFlag(isVpnActivated.get());
        }
    }


    /**
     * Called after each state refresh. It sets only the static MainActivity.isFirstTimeDialog and
     * does not read its argument.
     */
    private void updateFlag(boolean isVpnActivated) {
        MainActivity.isFirstTimeDialog = true;
    }
}
