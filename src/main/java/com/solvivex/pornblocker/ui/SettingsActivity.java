/*
 * Settings screen for the blocker. It reads stored flags through preferenceUtil, App and AppUtils,
 * draws each switch to match, and turns a user's toggle into one or more effects: a stored flag
 * change, a service start or stop, a custom blacklist upload or a VPN restart. Most check* methods
 * set a switch and reattach its listener, and that listener compares the new value with the stored
 * state, so redraws that call setChecked change nothing. Actions that loosen protection mostly go
 * through EnterPinActivity via an ActivityResultLauncher, whose callback applies the change on
 * RESULT_OK and then calls initData to redraw. The PIN-dependent switches are also redrawn in
 * onResume and when a REQUEST_PIN_PROTECT_OFF event arrives.
 */
package com.solvivex.pornblocker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.solvivex.android.updater.main.UpdateManager;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivitySettingsBinding;
import com.solvivex.pornblocker.model.CustomBlacklistConfig;
import com.solvivex.pornblocker.model.EventBusMessage;
import com.solvivex.pornblocker.receiver.ChargingStatusBroadcastReceiver;
import com.solvivex.pornblocker.service.AppLockService;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.service.ScreenOnOffService;
import com.solvivex.pornblocker.ui.bottomsheet.SelectLanguageBottomSheet;
import com.solvivex.pornblocker.ui.customize_pin_protect.CustomizePinProtectActivity;
import com.solvivex.pornblocker.ui.dialog.BlockModeDescriptionDialog;
import com.solvivex.pornblocker.ui.dialog.BurrowExplainerDialog;
import com.solvivex.pornblocker.ui.dialog.DisableTemporarilyDialog;
import com.solvivex.pornblocker.ui.dialog.ExtremeModeInfoDialog;
import com.solvivex.pornblocker.ui.dialog.KeepAliveVPNDialog;
import com.solvivex.pornblocker.ui.dialog.PreventVPNOverrideInfoDialog;
import com.solvivex.pornblocker.ui.dialog.RandomizePinDialog;
import com.solvivex.pornblocker.ui.setting_lock_app.SelectLockedAppActivity;
import com.solvivex.pornblocker.ui.site_blocking_input.CustomBlacklistActivity;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.Connectivity;
import com.solvivex.pornblocker.utils.FirebaseUtils;
import com.solvivex.pornblocker.utils.StoreUtils;
import com.solvivex.pornblocker.utils.SupportedLanguage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseActivity<ActivitySettingsBinding> {

    public static final String TAG = "SettingsActivity";

    /**
     * Snapshot of the app-lock whitelist package keys, taken once in afterOnCreate.
     */
    private List<String> initialWhitelistApps;
    /**
     * While true, the PIN-dependent switches are drawn as off and their listeners return at once.
     * onMessageEvent sets it only for the length of one synchronous redraw.
     */
    private boolean forceOffPinprotect = false;
    /**
     * Position of the stored block mode inside rgBlockMode. The checked-change listener compares
     * against it to decide whether the PIN is needed, and processChangeBlockMode updates it after
     * a change is applied.
     */
    private int currentBlockmodeIndex = 0;

    PreventVPNOverrideInfoDialog preventVPNOverrideInfoDialog;
    ExtremeModeInfoDialog extremeModeInfoDialog;
    RandomizePinDialog randomizePinDialog;
    DisableTemporarilyDialog disableTemporarilyDialog;

    /**
     * Turning extreme mode off after a PIN check: on RESULT_OK the extreme flag is cleared, the
     * blacklist config is pushed and the VPN is restarted unless DoH is on. In every case the
     * screen is redrawn so the switch matches stored state again.
     */
    ActivityResultLauncher<Intent> extremeModeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            switchExtremeMode(false);
        }
        initData();
    });

    /**
     * The prevent-override flag is cleared only when EnterPinActivity reports success. On cancel,
     * initData redraws the switch back to on.
     */
    ActivityResultLauncher<Intent> overrideWithPinLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            preferenceUtil.setBoolean("PREVENT_OVERRIDE_VPN_ENABLED", false);
        }
        initData();
    });

    /**
     * Clears the buddy notification flag only after a successful PIN entry.
     */
    ActivityResultLauncher<Intent> turnOffNotifyBuddyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            preferenceUtil.setBoolean("NOTIFY_BUDDY_ENABLED", false);
        }
        initData();
    });

    /**
     * After a successful PIN entry this opens AccountabilityActivity to pick a new buddy.
     */
    ActivityResultLauncher<Intent> changeBuddyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            startActivity(new Intent(SettingsActivity.this, AccountabilityActivity.class));
        }
        initData();
    });

    /**
     * Started when no buddy exists yet. The notify flag is set only if AccountabilityActivity
     * returns RESULT_OK.
     */
    ActivityResultLauncher<Intent> turnOnNotifyBuddyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            preferenceUtil.setBoolean("NOTIFY_BUDDY_ENABLED", true);
        }
        initData();
    });

    /**
     * The first PIN screen (flag 7) confirms the current PIN. Only after that, and only when the
     * device is online, is a second EnterPinActivity opened with flag 1. When offline, an alert is
     * shown and the PIN is left as it was.
     */
    ActivityResultLauncher<Intent> changePinLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            if (Connectivity.getInstance(this).isOnline()) {
                Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                intent.putExtra("ACTION_ENTER_PIN_FLAG", 1);
                startActivity(intent);
            } else {
                showAlert(getString(R.string.error_please_connect_to_internet));
            }
        }
        initData();
    });

    /**
     * The app-lock flag is stored only on RESULT_OK from SetupAppLockActivity. The service stop
     * below runs on any result whenever AppUtils reports the new app lock as on.
     */
    ActivityResultLauncher<Intent> turnOnApplockLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            preferenceUtil.setBoolean("IS_APPLOCK_ENABLED", true);
        }
        if (AppUtils.isNewAppLockOn(this)) {
            Intent intent = new Intent(SettingsActivity.this, AppLockService.class);
            intent.setAction("applock_stop");
            stopService(intent);
        }
        initData();
    });

    /**
     * Turning keep-alive off after a PIN check: on success the flag is cleared and
     * ScreenOnOffService is stopped.
     */
    ActivityResultLauncher<Intent> changeKeepAliveVpnLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            preferenceUtil.setBoolean("KEEP_ALIVE_VPN_ENABLED", false);
            switchKeepAliveVpn(false);
        }
        initData();
    });

    /**
     * On RESULT_OK, keep-alive is stored as on and ScreenOnOffService is started.
     */
    ActivityResultLauncher<Intent> batteryOptimizationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    preferenceUtil.setBoolean("KEEP_ALIVE_VPN_ENABLED", true);
                    switchKeepAliveVpn(true);
                }
                initData();
            });

    /**
     * Same steps as the PIN-free branch of the custom blocking switch, run only once the PIN is
     * accepted. The config upload carries the current block mode and saved IPs for the saved user,
     * and the VPN is then restarted.
     */
    ActivityResultLauncher<Intent> turnOffCustomDNSBlockingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    preferenceUtil.setBoolean("CUSTOM_DNS_BLOCKING_ENABLED", false);
                    FirebaseUtils.updateCustomBlacklist(new CustomBlacklistConfig(AppUtils.getBlockMode(), null, AppUtils.getAvailableSavedIps(), App.getInstance().getSavedUser().getUserId(), null));
                    restartVpnWithoutBackToMain(view -> showAlert(getString(R.string.custom_blacklist_disabled)));
                    checkDnsOverHttps();
                }
                initData();
            });

    /**
     * On a successful PIN entry, ultra extreme mode is turned off through turnOffUEM.
     */
    ActivityResultLauncher<Intent> turnOffUltraExtremeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
        if (result.getResultCode() == RESULT_OK) {
            turnOffUEM();
        }
        initData();
    });

    /**
     * Clears the app-lock flag only when the PIN entry succeeds.
     */
    ActivityResultLauncher<Intent> turnOffApplockLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    preferenceUtil.setBoolean("IS_APPLOCK_ENABLED", false);
                }
                initData();
            });

    /**
     * On success, Play builds only clear the stored PIN-enabled flag, and other builds revoke
     * device admin. FROM_PIN_PROTECTED_CLASS is reset on every result. Any exception is printed
     * rather than rethrown, so a failure here also skips the redraw.
     */
    ActivityResultLauncher<Intent> turnOffPinProtect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    if (result.getResultCode() == RESULT_OK) {
                        if (StoreUtils.Type.getTypeFromConfig() != StoreUtils.Type.Play) {
                            AppUtils.revokeDeviceAdmin();
                        }
                        if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
                            AppUtils.setPinEnableDisable(false);
                        }
                    }
                    preferenceUtil.setBoolean("FROM_PIN_PROTECTED_CLASS", false);
                    initData();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });

    /**
     * EnterPinActivity must echo back the radio button id it was given under "checkedBlockMode". A
     * missing extra reads as 0, which matches no case in processChangeBlockMode, so no mode flag
     * is written. If no data Intent comes back at all, requireNonNull throws.
     */
    ActivityResultLauncher<Intent> changeBlockModeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            processChangeBlockMode(Objects.requireNonNull(result.getData()).getIntExtra("checkedBlockMode", 0));
        }
        initData();
    });

    /**
     * Disables Burrow DoH and restarts the VPN once the PIN has been accepted.
     */
    ActivityResultLauncher<Intent> disableBurrowLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            preferenceUtil.setBoolean("DNS_OVER_HTTPS_ENABLED", false);
            restartVpnWithoutBackToMain(null);
        }
        initData();
    });

    /**
     * These three launchers only redraw the screen when the started activity returns, whatever its
     * result.
     */
    ActivityResultLauncher<Intent> changeApplockLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        initData();
    });

    ActivityResultLauncher<Intent> disableTemporaryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        initData();
    });

    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        initData();
    });


    /**
     * Dialogs are created lazily on first use and dismissed in onDestroy.
     */
    BlockModeDescriptionDialog blockModeDescriptionDialog;
    KeepAliveVPNDialog keepAliveVPNDialog;
    BurrowExplainerDialog burrowExplainerDialog;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_settings;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Click handlers are attached once here. initData can run many times, so it only redraws
        // state and replaces the switch listeners.
        initAction();
        initData();
        initialWhitelistApps = new ArrayList<>();
        if (App.getInstance().getAppLockWhiteList() != null) {
            initialWhitelistApps.addAll(App.getInstance().getAppLockWhiteList().keySet());
        }
        // Launched with SETTINGS_SCROLL_TO_BURROW: the Burrow suggestion is marked as already
        // shown, and the view is scrolled to the bottom where the DoH row sits. The scroll is
        // posted with a 1000 ms delay so it runs after the views have been laid out.
        if (getIntent() != null && getIntent().getBooleanExtra("SETTINGS_SCROLL_TO_BURROW", false)) {
            preferenceUtil.setBoolean("ALREADY_SHOW_BURROW_SUGGESTION_NOTIFICATION", true);
            viewDataBinding.scrView.postDelayed(() -> viewDataBinding.scrView.fullScroll(View.FOCUS_DOWN), 1000);
        }
    }

    /**
     * Redraws every section from stored state. Each launcher callback ends by calling it, so a
     * cancelled PIN screen puts its switch back where it was. The PIN protect switch itself is
     * drawn only in onResume and onMessageEvent.
     */
    private void initData() {
        if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
            viewDataBinding.tvNotifyAccountabilityBuddy.setText(getResources().getString(R.string.buddy_status_desc_play_store));
            viewDataBinding.tvPinProtect.setText(getResources().getString(R.string.pin_protect_desc_play_store));
        } else {
            viewDataBinding.tvNotifyAccountabilityBuddy.setText(getResources().getString(R.string.buddy_status_desc));
            viewDataBinding.tvPinProtect.setText(getResources().getString(R.string.pin_protect_desc));
        }
        checkBlockMode();
        checkPreventOverrideDNS();
        checkBuddy();
        checkKeepAliveVPN();
        checkAppLock();
        checkCustomDnsBlocking();
        checkDnsOverHttps();
        checkAppLanguage();
        // The update section (check, auto download, cellular download) is shown and wired only for
        // sideloaded builds, since it uses UpdateManager and a messaging topic.
        if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Sideload) {
            viewDataBinding.llUpdate.setVisibility(View.VISIBLE);
            checkForUpdates();
            checkAutoDownload();
            checkAutoDownloadOverNetwork();
        } else {
            viewDataBinding.llUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a radio button id into its child position. Comparing positions is how a block-mode
     * change is judged stricter or looser.
     */
    private int calculateBlockmodeIndex(int checkedId) {
        View radioButton = viewDataBinding.rgBlockMode.findViewById(checkedId);
        return viewDataBinding.rgBlockMode.indexOfChild(radioButton);
    }

    /**
     * Ultra extreme wins when both stored flags are set. The check is also needed before measuring
     * the index, so the listener compares against the stored mode.
     */
    private void checkBlockMode() {
        boolean isExtremeEnabled = preferenceUtil.getBoolean("EXTREME_DNS_ENABLED");
        boolean isUltraExtremeEnabled = preferenceUtil.getBoolean("ULTRA_EXTREME_MODE_ENABLED");
        int checkedId;
        if (isExtremeEnabled) {
            checkedId = R.id.rb_block_mode_extreme;
        } else {
            checkedId = R.id.rb_block_mode_normal;
        }
        if (isUltraExtremeEnabled) {
            checkedId = R.id.rb_block_mode_ultraextreme;
        }
        currentBlockmodeIndex = calculateBlockmodeIndex(checkedId);
        // The listener is removed while check() runs so that drawing the stored mode does not
        // count as a user change and trigger a PIN prompt or VPN restart.
        viewDataBinding.rgBlockMode.setOnCheckedChangeListener(null);
        viewDataBinding.rgBlockMode.check(checkedId);
        viewDataBinding.rgBlockMode.setOnCheckedChangeListener((group, newCheckedId) -> {
            // With PIN protect on, picking a mode at the same or a lower position asks for the PIN
            boolean requirePin = AppUtils.isPinProtectOn(SettingsActivity.this);
            // A move to a higher position skips the PIN. For example, with normal at position 0
            // and extreme at 1, going from 0 to 1 applies at once, while going from 1 back to 0
            // needs the PIN.
            if (calculateBlockmodeIndex(newCheckedId) > currentBlockmodeIndex) {
                requirePin = false;
            }
            if (requirePin) {
                Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                intent.putExtra("ACTION_ENTER_PIN_FLAG", 2);
                intent.putExtra("checkedBlockMode", newCheckedId);
                changeBlockModeLauncher.launch(intent);
            } else {
                processChangeBlockMode(newCheckedId);
            }
        });
    }

    /**
     * Writes both mode flags so exactly one mode is stored, then reads them back. If the read-back
     * does not match, the failure is logged to Crashlytics and the user is told.
     */
    private void processChangeBlockMode(int checkedId) {
        switch (checkedId) {
            case R.id.rb_block_mode_extreme:
                preferenceUtil.setBoolean("EXTREME_DNS_ENABLED", true);
                preferenceUtil.setBoolean("ULTRA_EXTREME_MODE_ENABLED", false);
                // Verify the state was saved
                if (preferenceUtil.getBoolean("EXTREME_DNS_ENABLED") && !preferenceUtil.getBoolean("ULTRA_EXTREME_MODE_ENABLED")) {
                    //ok
                } else {
                    FirebaseCrashlytics.getInstance().log("Extreme block mode state not saved.");
                    showAlert(getString(R.string.extreme_block_mode_state_not_saved));
                }
                break;
            case R.id.rb_block_mode_normal:
                preferenceUtil.setBoolean("EXTREME_DNS_ENABLED", false);
                preferenceUtil.setBoolean("ULTRA_EXTREME_MODE_ENABLED", false);
                // Verify the state was saved
                if (!preferenceUtil.getBoolean("EXTREME_DNS_ENABLED") && !preferenceUtil.getBoolean("ULTRA_EXTREME_MODE_ENABLED")) {
                    //ok
                } else {
                    FirebaseCrashlytics.getInstance().log("Normal block mode state not saved.");
                    showAlert(getString(R.string.normal_block_mode_state_not_saved));
                }
                break;
            case R.id.rb_block_mode_ultraextreme:
                preferenceUtil.setBoolean("EXTREME_DNS_ENABLED", false);
                preferenceUtil.setBoolean("ULTRA_EXTREME_MODE_ENABLED", true);
                // Verify the state was saved
                if (!preferenceUtil.getBoolean("EXTREME_DNS_ENABLED") && preferenceUtil.getBoolean("ULTRA_EXTREME_MODE_ENABLED")) {
                    //ok
                } else {
                    FirebaseCrashlytics.getInstance().log("Ultra Extreme block mode state not saved.");
                    showAlert(getString(R.string.ultra_extreme_block_mode_state_not_stated));
                }
                break;
            default:
                break;
        }
        // The index is updated before any restart, so the next radio change is compared against
        // the mode just applied.
        currentBlockmodeIndex = calculateBlockmodeIndex(checkedId);
        boolean isBurrowDoHOn = AppUtils.isBurrowDoHOn(SettingsActivity.this);
        boolean isCustomDNSBlockingOn = AppUtils.isCustomBlacklistOn();
        // With custom blocking on, the new block mode is uploaded as part of the custom blacklist
        // config. The VPN is restarted only when neither DoH nor custom blocking is active.
        if (isCustomDNSBlockingOn) {
            FirebaseUtils.updateCustomBlacklist(new CustomBlacklistConfig(AppUtils.getBlockMode(), null, AppUtils.getAvailableSavedIps(), App.getInstance().getSavedUser().getUserId(), null));
        }
        if (!isBurrowDoHOn && !isCustomDNSBlockingOn) {
            restartVpn();
        }
    }

    /**
     * The DoH row and its separator are shown only when custom DNS blocking is on. The switch is
     * set before its new listener is attached, and any listener from an earlier call ignores the
     * call because its value already matches stored state.
     */
    private void checkDnsOverHttps() {
        boolean isCustomDnsEnabled = preferenceUtil.getBoolean("CUSTOM_DNS_BLOCKING_ENABLED");
        viewDataBinding.rlDoHMode.setVisibility(isCustomDnsEnabled ? View.VISIBLE : View.GONE);
        viewDataBinding.viewSeparateLineDoh.setVisibility(!isCustomDnsEnabled ? View.GONE : View.VISIBLE);
        boolean dnsOverHttpsEnabled = AppUtils.isBurrowDoHOn(SettingsActivity.this);
        viewDataBinding.switchDoHMode.setChecked(dnsOverHttpsEnabled);
        viewDataBinding.switchDoHMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Guards against programmatic setChecked calls: only a real difference from the stored
            // DoH state starts the enable or disable flow.
            if (isChecked != AppUtils.isBurrowDoHOn(SettingsActivity.this)) {
                if (isChecked) {
                    // While a dialog instance exists it is reused, so its listeners stay the ones
                    // set when it was built. Both buttons clear the reference so the next toggle
                    // builds a fresh one.
                    if (burrowExplainerDialog == null) {
                        burrowExplainerDialog = new BurrowExplainerDialog();
                        burrowExplainerDialog.setOnClickSubmitListener(v -> {
                            // Confirming the dialog stores DoH as on, flushes the remote IP
                            // addresses and restarts the VPN.
                            preferenceUtil.setBoolean("DNS_OVER_HTTPS_ENABLED", true);
                            ChargingStatusBroadcastReceiver.processFlushRemoteIpAddresses();
                            restartVpnWithoutBackToMain(null);
                            burrowExplainerDialog = null;
                        });
                        burrowExplainerDialog.setOnClickLaterListener(v -> {
                            // Choosing later redraws the switch from stored state, which sets it
                            // back to off.
                            checkDnsOverHttps();
                            burrowExplainerDialog = null;
                        });
                    }
                    burrowExplainerDialog.show(this);
                } else {
                    // Disabling DoH needs the PIN (flag 11) when PIN protect is on, and is done at
                    // once otherwise.
                    if (AppUtils.isPinProtectOn(SettingsActivity.this)) {
                        Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                        intent.putExtra("ACTION_ENTER_PIN_FLAG", 11);
                        disableBurrowLauncher.launch(intent);
                    } else {
                        preferenceUtil.setBoolean("DNS_OVER_HTTPS_ENABLED", false);
                        restartVpnWithoutBackToMain(null);
                    }
                }
            }
        });
    }

    /**
     * Shows the current language. The bottom sheet opened from the row is in charge of changing
     * it.
     */
    private void checkAppLanguage() {
        SupportedLanguage supportedLanguage = App.getInstance().getSupportedLanguage();
        viewDataBinding.tvLanguage.setText(supportedLanguage.getDisplayTextResId());
        viewDataBinding.llLanguage.setOnClickListener(v -> {
            new SelectLanguageBottomSheet().show(getSupportFragmentManager(), SettingsActivity.TAG);
        });
    }

    private void checkCustomDnsBlocking() {
        boolean isCustomDnsEnabled = preferenceUtil.getBoolean("CUSTOM_DNS_BLOCKING_ENABLED");
        // The listener is attached before setChecked below, so the first draw reaches it. The
        // comparison with the stored flag makes that call a no-op.
        viewDataBinding.switchCustomFilter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked != preferenceUtil.getBoolean("CUSTOM_DNS_BLOCKING_ENABLED")) {
                if (isChecked) {
                    // Turning on stores the flag first, so the config upload and the VPN restart
                    // both see custom blocking as on. The restart callback then opens the edit
                    // list by clicking tvEditList.
                    preferenceUtil.setBoolean("CUSTOM_DNS_BLOCKING_ENABLED", true);
                    if (AppUtils.isBurrowDoHOn(SettingsActivity.this)) {
                        ChargingStatusBroadcastReceiver.processFlushRemoteIpAddresses();
                    }
                    FirebaseUtils.updateCustomBlacklist(new CustomBlacklistConfig(AppUtils.getBlockMode(), null, AppUtils.getAvailableSavedIps(), App.getInstance().getSavedUser().getUserId(), null));
                    FirebaseUtils.addExperimentalFeatures("customBlacklist");
                    viewDataBinding.llFilterList.setVisibility(View.VISIBLE);
                    restartVpnWithoutBackToMain(view -> {
                        showAlert(getString(R.string.custom_blacklist_enabled));
                        viewDataBinding.tvEditList.performClick();
                    });
                    checkDnsOverHttps();
                } else {
                    // Turning off with PIN protect on goes through EnterPinActivity without an
                    // action flag. The launcher callback repeats the steps of the branch below.
                    if (AppUtils.isPinProtectOn(SettingsActivity.this)) {
                        Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                        turnOffCustomDNSBlockingLauncher.launch(intent);
                    } else {
                        preferenceUtil.setBoolean("CUSTOM_DNS_BLOCKING_ENABLED", false);
                        FirebaseUtils.updateCustomBlacklist(new CustomBlacklistConfig(AppUtils.getBlockMode(), null, AppUtils.getAvailableSavedIps(), App.getInstance().getSavedUser().getUserId(), null));
                        viewDataBinding.llFilterList.setVisibility(View.INVISIBLE);
                        restartVpnWithoutBackToMain(view -> showAlert(getString(R.string.custom_blacklist_disabled)));
                        checkDnsOverHttps();
                    }
                }
            }
        });
        viewDataBinding.switchCustomFilter.setChecked(isCustomDnsEnabled);
        viewDataBinding.llFilterList.setVisibility(isCustomDnsEnabled ? View.VISIBLE : View.INVISIBLE);
        List<String> customBlacklistConfigSite = App.getInstance().getCustomBlockConfigSite();
        int sizeCustomBlacklist = 0;
        if (customBlacklistConfigSite != null && customBlacklistConfigSite.size() > 0) {
            sizeCustomBlacklist = customBlacklistConfigSite.size();
        }
        List<String> customWhitelistConfigSite = App.getInstance().getCustomWhitelistConfigSite();
        int sizeCustomWhitelist = 0;
        if (customWhitelistConfigSite != null && customWhitelistConfigSite.size() > 0) {
            sizeCustomWhitelist = customWhitelistConfigSite.size();
        }
        // The label counts blocked and allowed sites together. For example, 2 blocked and 1
        // allowed gives "3 sites", while a total of 0 or 1 uses the singular "site".
        int customBlacklistSize = sizeCustomBlacklist + sizeCustomWhitelist;
        if (customBlacklistSize > 1) {
            viewDataBinding.tvFilterListSize.setText(customBlacklistSize + " sites");
        } else {
            viewDataBinding.tvFilterListSize.setText(customBlacklistSize + " site");
        }
    }

    /**
     * Clears ultra extreme and also writes extreme as off, leaving normal mode stored.
     * switchExtremeMode then pushes the config and restarts the VPN unless DoH is on.
     */
    private void turnOffUEM() {
        preferenceUtil.setBoolean("ULTRA_EXTREME_MODE_ENABLED", false);
        switchExtremeMode(false);
    }

    private void checkKeepAliveVPN() {
        // Keep-alive shows as on only if its flag is set and PIN protect is also on. A stored flag
        // without PIN protect draws as off.
        boolean isKeepAliveVPNOn = preferenceUtil.getBoolean("KEEP_ALIVE_VPN_ENABLED") && AppUtils.isPinProtectOn(SettingsActivity.this);
        if (forceOffPinprotect) {
            // Detaching the listener before the forced setChecked(false) keeps that change from
            // running the turn-off flow.
            viewDataBinding.switchKeepAliveVPN.setOnCheckedChangeListener(null);
            isKeepAliveVPNOn = false;
        }
        viewDataBinding.switchKeepAliveVPN.setChecked(isKeepAliveVPNOn);
        viewDataBinding.switchKeepAliveVPN.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (forceOffPinprotect) {
                return;
            }
            boolean currentKeepAliveVPNOn = preferenceUtil.getBoolean("KEEP_ALIVE_VPN_ENABLED") && AppUtils.isPinProtectOn(SettingsActivity.this);
            // Compares against stored state read at the time of the click, not the value drawn
            // earlier, so redraws of an unchanged state are ignored.
            if (isChecked != currentKeepAliveVPNOn) {
                if (isChecked) {
                    if (AppUtils.isPinProtectOn(SettingsActivity.this)) {
                        if (keepAliveVPNDialog == null) {
                            keepAliveVPNDialog = new KeepAliveVPNDialog();
                        }
                        // The turn-on listener is set again on each toggle, so a reused dialog
                        // acts on the current switch. buttonView.setChecked(true) then matches
                        // stored state and does nothing further.
                        keepAliveVPNDialog.setOnClickTurnOnListener(v -> {
                            preferenceUtil.setBoolean("KEEP_ALIVE_VPN_ENABLED", true);
                            switchKeepAliveVpn(true);
                            buttonView.setChecked(true);
                        });
                        keepAliveVPNDialog.setOnClickLaterListener(v -> buttonView.setChecked(currentKeepAliveVPNOn));
                        keepAliveVPNDialog.show(SettingsActivity.this);
                    } else {
                        // Without PIN protect keep-alive cannot be turned on. The redraw sets the
                        // switch back to off.
                        showAlert(getString(R.string.error_turnon_notify_buddy_pinoff));
                        checkKeepAliveVPN();
                    }
                } else {
                    if (AppUtils.isPinProtectOn(SettingsActivity.this)) {
                        Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                        intent.putExtra("ACTION_ENTER_PIN_FLAG", 0);
                        changeKeepAliveVpnLauncher.launch(intent);
                    } else {
                        preferenceUtil.setBoolean("KEEP_ALIVE_VPN_ENABLED", false);
                        switchKeepAliveVpn(false);
                    }
                }
            }
        });
        // Runs on every redraw and starts or stops ScreenOnOffService to match what the switch
        // shows, so a forced-off redraw also stops the service.
        switchKeepAliveVpn(isKeepAliveVPNOn);
    }

    /**
     * The stored preference changes only after the messaging topic subscription or unsubscription
     * succeeds. If that task fails, the switch stays toggled while the stored value is unchanged
     * until the next initData.
     */
    private void checkForUpdates() {
        boolean autoCheckUpdates = UpdateManager.INSTANCE.getAutoCheckUpdates();
        viewDataBinding.switchCheckForUpdates.setChecked(autoCheckUpdates);
        viewDataBinding.switchCheckForUpdates.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    FirebaseMessaging.getInstance().subscribeToTopic("sideload-update")
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    UpdateManager.INSTANCE.setAutoCheckUpdates(true);
                                }
                            });
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("sideload-update")
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    UpdateManager.INSTANCE.setAutoCheckUpdates(false);
                                }
                            });
                }
            }
        });


    }

    /**
     * The cellular-download row is shown only while auto download is on, both on first draw and on
     * each toggle.
     */
    private void checkAutoDownload() {
        boolean autoDownload = UpdateManager.INSTANCE.getAutoDownload();
        viewDataBinding.switchAutoDownload.setChecked(autoDownload);
        if (autoDownload) {
            viewDataBinding.rlAutoDownloadCellularNetwork.setVisibility(View.VISIBLE);
        } else {
            viewDataBinding.rlAutoDownloadCellularNetwork.setVisibility(View.GONE);
        }

        viewDataBinding.switchAutoDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UpdateManager.INSTANCE.setAutoDownload(isChecked);
                if (isChecked) {
                    viewDataBinding.rlAutoDownloadCellularNetwork.setVisibility(View.VISIBLE);
                } else {
                    viewDataBinding.rlAutoDownloadCellularNetwork.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Writes the cellular-download choice straight to UpdateManager with no extra check.
     */
    private void checkAutoDownloadOverNetwork() {
        boolean autoDownloadOverNetWork = UpdateManager.INSTANCE.getAutoDownloadOverNetWork();
        viewDataBinding.switchAutoDownloadCellularNetwork.setChecked(autoDownloadOverNetWork);
        viewDataBinding.switchAutoDownloadCellularNetwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UpdateManager.INSTANCE.setAutoDownloadOverNetWork(isChecked);
            }
        });
    }

    /**
     * Turning app lock on always goes through SetupAppLockActivity. Turning it off needs the PIN
     * (flag 8) only when PIN protect is on.
     */
    private void checkAppLock() {
        boolean isAppLockOn = AppUtils.isNewAppLockOn(SettingsActivity.this);
        viewDataBinding.switchAppLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked != AppUtils.isNewAppLockOn(SettingsActivity.this)) {
                if (isChecked) {
                    Intent intent = new Intent(SettingsActivity.this, SetupAppLockActivity.class);
                    turnOnApplockLauncher.launch(intent);
                } else {
                    if (AppUtils.isPinProtectOn(SettingsActivity.this)) {
                        Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                        intent.putExtra("ACTION_ENTER_PIN_FLAG", 8);
                        turnOffApplockLauncher.launch(intent);
                    } else {
                        // Without PIN protect the flag is cleared right away, and the redraw hides
                        // the edit-locked-apps link.
                        preferenceUtil.setBoolean("IS_APPLOCK_ENABLED", false);
                        checkAppLock();
                    }
                }
            }
        });
        viewDataBinding.switchAppLock.setChecked(isAppLockOn);

        // INVISIBLE rather than GONE keeps the link's space in the layout while app lock is off.
        viewDataBinding.tvEditLockedApps.setVisibility(isAppLockOn ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The buddy switch shows as on only when its flag is set and PIN protect is on.
     * forceOffPinprotect draws it off without running the listener.
     */
    private void checkBuddy() {
        boolean notifyBuddyEnabled = preferenceUtil.getBoolean("NOTIFY_BUDDY_ENABLED") && AppUtils.isPinProtectOn(SettingsActivity.this);
        if (forceOffPinprotect) {
            viewDataBinding.switchBuddyStatus.setOnCheckedChangeListener(null);
            notifyBuddyEnabled = false;
        }
        viewDataBinding.switchBuddyStatus.setChecked(notifyBuddyEnabled);
        viewDataBinding.switchBuddyStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (forceOffPinprotect) {
                return;
            }
            boolean currentNotifyBuddyEnabled = preferenceUtil.getBoolean("NOTIFY_BUDDY_ENABLED") && AppUtils.isPinProtectOn(SettingsActivity.this);
            if (isChecked != currentNotifyBuddyEnabled) {
                if (isChecked) {
                    // Turning on requires a PIN lock plus a second condition that depends on the
                    // build. Play builds need the stored PIN-enabled flag, and other builds need
                    // device admin. Otherwise the user is told and the switch is set back to off.
                    if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
                        if (!App.getInstance().getLock() || !AppUtils.getPinEnableDisable()) {
                            showAlert(getString(R.string.error_turnon_notify_buddy_pinoff));
                            buttonView.setChecked(false);
                            return;
                        }
                    } else {
                        if (!App.getInstance().getLock() || !App.getInstance().getAdmin()) {
                            showAlert(getString(R.string.error_turnon_notify_buddy_pinoff));
                            buttonView.setChecked(false);
                            return;
                        }
                    }
                    // An existing buddy just enables notifications. Without one,
                    // AccountabilityActivity is opened and the flag is stored only if it returns
                    // RESULT_OK.
                    if (App.getInstance().hasBuddy()) {
                        preferenceUtil.setBoolean("NOTIFY_BUDDY_ENABLED", true);
                        checkBuddy();
                    } else {
                        Intent intent = new Intent(SettingsActivity.this, AccountabilityActivity.class);
                        turnOnNotifyBuddyLauncher.launch(intent);
                    }
                } else {
                    // Turning off asks for the PIN (flag 5) whenever a lock is set, whether or not
                    // PIN protect is reported as on.
                    if (App.getInstance().getLock()) {
                        Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                        intent.putExtra("ACTION_ENTER_PIN_FLAG", 5);
                        turnOffNotifyBuddyLauncher.launch(intent);
                    } else {
                        preferenceUtil.setBoolean("NOTIFY_BUDDY_ENABLED", false);
                        checkBuddy();
                    }
                }
            }
        });
        // The buddy row is shown whenever a BUDDY preference exists, and the buddy name is read
        // from it.
        boolean hasBuddy = preferenceUtil.contain("BUDDY");
        viewDataBinding.llBuddy.setVisibility(!hasBuddy ? View.GONE : View.VISIBLE);
        if (hasBuddy) {
            viewDataBinding.tvBuddyName.setText(App.getInstance().getBuddy().getBuddy());
        }
    }

    /**
     * Called only from onResume and onMessageEvent. Returning from SetupPinActivity, which is
     * started without a launcher, is picked up through onResume.
     */
    private void checkPinProtect() {
        boolean isPinProtectOn = AppUtils.isPinProtectOn(SettingsActivity.this);
        if (forceOffPinprotect) {
            viewDataBinding.switchPinStatus.setOnCheckedChangeListener(null);
            isPinProtectOn = false;
        }
        viewDataBinding.switchPinStatus.setChecked(isPinProtectOn);
        viewDataBinding.switchPinStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (forceOffPinprotect) {
                return;
            }
            if (isChecked != AppUtils.isPinProtectOn(SettingsActivity.this)) {
                if (isChecked) {
                    if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
                        // On Play builds with a lock already set and the accessibility service
                        // enabled, PIN protect is switched on in place. Every other case goes to
                        // SetupPinActivity.
                        if (App.getInstance().getLock() && AppUtils.isAccessibilityEnabled(this, MyAccessibilityService.class)) {
                            AppUtils.setPinEnableDisable(true);
                            checkPinProtect();
                        } else {
                            startActivity(new Intent(SettingsActivity.this, SetupPinActivity.class));
                        }
                    } else {
                        startActivity(new Intent(SettingsActivity.this, SetupPinActivity.class));
                    }
                } else {
                    Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                    intent.putExtra("ACTION_ENTER_PIN_FLAG", 5);
                    turnOffPinProtect.launch(intent);
                }
            }
            // Runs after every toggle, because the buddy switch depends on PIN protect.
            checkBuddy();
        });
        // The change-PIN link needs an existing lock. The customize link is also tied to the lock
        // on non-Play builds, and initAction hides it on Play builds.
        viewDataBinding.tvChangePin.setVisibility(App.getInstance().getLock() ? View.VISIBLE : View.INVISIBLE);
        if (StoreUtils.Type.getTypeFromConfig() != StoreUtils.Type.Play) {
            viewDataBinding.tvPinCustomize.setVisibility(!App.getInstance().getLock() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Unlike the other sections, the listener is attached before setChecked here, so the first
     * draw reaches the listener and the state comparison turns it into a no-op.
     */
    private void checkPreventOverrideDNS() {
        boolean isPreventVPNOverrideOn = preferenceUtil.getBoolean("PREVENT_OVERRIDE_VPN_ENABLED") && AppUtils.isPinProtectOn(SettingsActivity.this);
        if (forceOffPinprotect) {
            viewDataBinding.switchPreventVPNOverride.setOnCheckedChangeListener(null);
            isPreventVPNOverrideOn = false;
        }
        viewDataBinding.switchPreventVPNOverride.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (forceOffPinprotect) {
                return;
            }
            boolean isPinProtectOn = AppUtils.isPinProtectOn(SettingsActivity.this);
            boolean currentPreventVPNOverrideOn = preferenceUtil.getBoolean("PREVENT_OVERRIDE_VPN_ENABLED") && isPinProtectOn;
            if (isChecked != currentPreventVPNOverrideOn) {
                if (isChecked) {
                    if (isPinProtectOn) {
                        if (preventVPNOverrideInfoDialog == null) {
                            preventVPNOverrideInfoDialog = new PreventVPNOverrideInfoDialog();
                        }
                        // On a reused dialog, the turn-on and later listeners are replaced on each
                        // toggle. Here isChecked is always true, so confirming stores the flag as
                        // on.
                        preventVPNOverrideInfoDialog.setOnClickTurnOnListener(v -> preferenceUtil.setBoolean("PREVENT_OVERRIDE_VPN_ENABLED", isChecked));
                        preventVPNOverrideInfoDialog.setOnClickLaterListener(v -> {
                            buttonView.setChecked(currentPreventVPNOverrideOn);
                        });
                        preventVPNOverrideInfoDialog.show(SettingsActivity.this);
                    } else {
                        // Without PIN protect, the user is told and the switch is redrawn, which
                        // sets it back to off.
                        showAlert(getString(R.string.enable_pin_protect_or_applock_first));
                        checkPreventOverrideDNS();
                    }
                } else {
                    // Turning off with a lock set needs the PIN (flag 4). The launcher clears the
                    // flag on success.
                    if (App.getInstance().getLock()) {
                        Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                        intent.putExtra("ACTION_ENTER_PIN_FLAG", 4);
                        overrideWithPinLauncher.launch(intent);
                    } else {
                        preferenceUtil.setBoolean("PREVENT_OVERRIDE_VPN_ENABLED", isChecked);
                    }
                }
            }
        });
        viewDataBinding.switchPreventVPNOverride.setChecked(isPreventVPNOverrideOn);
    }

    private void initAction() {
        viewDataBinding.tvGoBack.setOnClickListener(view -> finish());
        // Changing the PIN first confirms the current one. The launcher then opens the entry
        // screen for the new PIN.
        viewDataBinding.tvChangePin.setOnClickListener(view -> {
            Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
            intent.putExtra("ACTION_ENTER_PIN_FLAG", 7);
            changePinLauncher.launch(intent);
        });
        // With a lock, the PIN (flag 6) is needed before the buddy can be changed. Either way, the
        // result comes back to changeBuddyLauncher.
        viewDataBinding.tvChangeBuddy.setOnClickListener(view -> {
            if (App.getInstance().getLock()) {
                Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                intent.putExtra("ACTION_ENTER_PIN_FLAG", 6);
                changeBuddyLauncher.launch(intent);
            } else {
                Intent intent = new Intent(SettingsActivity.this, AccountabilityActivity.class);
                changeBuddyLauncher.launch(intent);
            }
        });

        viewDataBinding.tvEditLockedApps.setOnClickListener(v -> {
            Intent intent = new Intent(SettingsActivity.this, SelectLockedAppActivity.class);
            changeApplockLauncher.launch(intent);
        });

        viewDataBinding.tvDisableTemporarily.setOnClickListener(v -> {
            if (disableTemporarilyDialog == null) {
                disableTemporarilyDialog = new DisableTemporarilyDialog();
                // The confirm listener is attached only when the dialog is first built. It opens
                // the PIN screen (flag 10) only when a lock is set.
                disableTemporarilyDialog.setOnClickListener(view -> {
                    if (App.getInstance().getLock()) {
                        Intent intent = new Intent(SettingsActivity.this, EnterPinActivity.class);
                        intent.putExtra("ACTION_ENTER_PIN_FLAG", 10);
                        disableTemporaryLauncher.launch(intent);
                    }
                });
            }
            disableTemporarilyDialog.show(this);
        });

        viewDataBinding.tvEditList.setOnClickListener(v -> {
            Intent intent = new Intent(SettingsActivity.this, CustomBlacklistActivity.class);
            activityLauncher.launch(intent);
        });

        viewDataBinding.tvBlockmodeDescription.setOnClickListener(v -> {
            if (blockModeDescriptionDialog == null) {
                blockModeDescriptionDialog = new BlockModeDescriptionDialog();
            }
            blockModeDescriptionDialog.show(SettingsActivity.this);
        });

        viewDataBinding.tvPinCustomize.setOnClickListener(v -> startActivity(new Intent(SettingsActivity.this, CustomizePinProtectActivity.class)));

        viewDataBinding.layoutConsentFooter.tvConsentFooterHypertext.setOnClickListener(v -> {
            AppUtils.clickConsentUrl();
        });

        // The customize-PIN link is hidden on Play builds and shown otherwise. checkPinProtect can
        // later hide it again when no lock is set.
        if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
            viewDataBinding.tvPinCustomize.setVisibility(View.GONE);
        } else {
            viewDataBinding.tvPinCustomize.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also redraws after results delivered through the older startActivityForResult path, beside
     * the launchers above.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    private void switchKeepAliveVpn(boolean checked) {
        Intent intent = new Intent(SettingsActivity.this, ScreenOnOffService.class);
        if (checked) {
            startService(intent);
        } else {
            stopService(intent);
        }
    }


    /**
     * The listener is called right after AppUtils.startVpn returns, with a null View, so callbacks
     * must not use their view argument.
     */
    private void restartVpnWithoutBackToMain(View.OnClickListener onFinishedListener) {
        restartVpn();
        if (onFinishedListener != null) {
            onFinishedListener.onClick(null);
        }
    }

    private void restartVpn() {
        AppUtils.startVpn();
    }

    /**
     * Stores the extreme flag and pushes the custom blacklist config, whose block mode is
     * recomputed from that flag. The VPN restart is skipped while Burrow DoH is on.
     */
    private void switchExtremeMode(boolean checked) {
        preferenceUtil.setBoolean("EXTREME_DNS_ENABLED", checked);
        FirebaseUtils.updateCustomBlacklist(new CustomBlacklistConfig(AppUtils.getBlockMode(), null, AppUtils.getAvailableSavedIps(), App.getInstance().getSavedUser().getUserId(), null));
        if (!AppUtils.isBurrowDoHOn(SettingsActivity.this)) {
            restartVpn();
        }
    }

    /**
     * Redraws the four PIN-dependent sections each time the screen comes back, since PIN setup
     * activities started without a launcher can change PIN state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPinProtect();
        checkBuddy();
        checkKeepAliveVPN();
        checkPreventOverrideDNS();
    }

    /**
     * Dismisses any dialog still held so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preventVPNOverrideInfoDialog != null) {
            preventVPNOverrideInfoDialog.dismiss();
        }
        if (extremeModeInfoDialog != null) {
            extremeModeInfoDialog.dismiss();
        }
        if (randomizePinDialog != null) {
            randomizePinDialog.dismiss();
        }
        if (disableTemporarilyDialog != null) {
            disableTemporarilyDialog.dismiss();
        }
        if (burrowExplainerDialog != null) {
            burrowExplainerDialog.dismiss();
        }
        if (blockModeDescriptionDialog != null) {
            blockModeDescriptionDialog.dismiss();
        }
        if (keepAliveVPNDialog != null) {
            keepAliveVPNDialog.dismiss();
        }
    }

    /**
     * Registering in onStart and unregistering in onStop means events reach this screen only while
     * it is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(SettingsActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(SettingsActivity.this);
    }

    /**
     * REQUEST_PIN_PROTECT_OFF redraws the four PIN-dependent switches as off without running their
     * listeners, then clears the flag. No stored flag is changed here, but the keep-alive redraw
     * stops ScreenOnOffService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        switch (event.getMessageCode()) {
            case "REQUEST_PIN_PROTECT_OFF":
                forceOffPinprotect = true;
                checkPinProtect();
                checkKeepAliveVPN();
                checkBuddy();
                checkPreventOverrideDNS();
                forceOffPinprotect = false;
                break;
        }
    }
}
