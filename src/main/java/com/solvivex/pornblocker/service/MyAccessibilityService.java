/*
 * Runs as an accessibility service that watches window and click events and, depending on the
 * enabled features, covers the screen with one of four full-screen overlays: app lock, panic,
 * thrive and PIN protect. Each event goes through a fixed order in onAccessibilityEvent:
 * PIN-protect keyword matching, then app-lock checks, then the emergency-call allow list. The
 * panic and thrive overlays are shown and hidden by a shared observable int in App (0 close, 1
 * panic, 2 thrive), not by the events themselves. All overlays share one WindowManager and one
 * LayoutParams built in onCreate. Their views are rebuilt before each show and again after the app
 * locale preference changes, so that they inflate in the chosen language.
 */
package com.solvivex.pornblocker.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.core.app.NotificationCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.databinding.ActivityFullScreenBinding;
import com.solvivex.pornblocker.databinding.LayoutPinProtectOverlayBinding;
import com.solvivex.pornblocker.databinding.LayoutThriveOverlayBinding;
import com.solvivex.pornblocker.model.Thrive;
import com.solvivex.pornblocker.service.asynctask.FetchAccessibilityInterceptAsyncTask;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.LanguageUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.solvivex.pornblocker.utils.StoreUtils;
import com.solvivex.pornblocker.utils.SupportedLanguage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class MyAccessibilityService extends AccessibilityService {
    /**
     * Log tag for the SentryLogcatAdapter calls in the settings-screen matching path.
     */
    private static String TAG = MyAccessibilityService.class.getSimpleName();
    /**
     * Lowercase-insensitive keywords for the current device locale, with "app_name" already
     * replaced and custom keywords appended; it is rebuilt by processWhenLocaleChanges and read by
     * every keyword check.
     */
    private List<String> interceptPinProtectList;
    private WindowManager wm;
    /**
     * Each of these overlay containers is replaced by a new FrameLayout whenever its init method
     * runs, so a reference is only valid until the next rebuild.
     */
    private FrameLayout appLockOverlayLayout;
    private FrameLayout pinprotectOverlayLayout;
    /**
     * The callback currently registered on App's show-overlay value; it is kept so a rebuild or
     * onDestroy can unregister it before a new one is added.
     */
    private Observable.OnPropertyChangedCallback onPropertyChangedCallbackOverlay;
    private FrameLayout panicOverlayLayout;
    private FrameLayout thriveOverlayLayout;
    /**
     * One LayoutParams object is passed to every addView, so a change to it affects all four
     * overlays.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Nesting level during getAllTextViews; it must be reset to 0 before each walk because an
     * early return leaves it raised.
     */
    private int currentDepth = 0;
    /**
     * Used both as the word limit for the collected screen text and as the number of timer taps
     * that reveal the panic PIN pad.
     */
    private static final int MAX_DUPLICATOR_POOL_SIZE = 20;
    private static final int MAX_DEPTH = 9;
    /**
     * Updated on each event with a new package name and not read anywhere else in this class.
     */
    private String lastPackage = "";

    private final PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
    /**
     * Countdown shown on the PIN-protect overlay; it starts at 4 and is set from ACTION_PINPROTECT
     * intents.
     */
    private final ObservableInt currentCountPinProtect = new ObservableInt(4);
    /**
     * Countdown shown on the panic overlay; it receives the same value as the PIN-protect
     * countdown.
     */
    private final ObservableInt currentCountEmergencyCall = new ObservableInt(0);
    private final ObservableBoolean enablePanicEmergencyCallObservable = new ObservableBoolean(false);

    /**
     * Taps on the panic timer text so far; it wraps to 0 when the PIN pad is revealed.
     */
    private int openPanicPinTriedCount = 0;
    /**
     * Digits typed on the panic PIN pad; it is cleared after every fourth digit, right or wrong.
     */
    private final StringBuilder panicPinInput = new StringBuilder("");

    /**
     * True from a tap on the emergency-call button until the user leaves the dialer or home
     * screen, or until PANIC_MODE_ENDED arrives.
     */
    private boolean isEmergencyCall = false;
    private ArrayList<String> allowedPackageNameForEmergencyCall = new ArrayList<>();
    /**
     * Window in milliseconds after a system UI click during which the app lock ignores the search
     * app package.
     */
    private static final long FREEZE_APP_LOCK_TIME_THRESHOLD = 500;
    private long startFreezeAppLockTime = 0;

    /**
     * Builds an inflater from a configuration copy whose locale comes from the APP_LOCALE
     * preference, so overlays use the app's language setting rather than the system one; an
     * unknown or missing id falls back to LanguageUtils' default language.
     */
    private LayoutInflater getLayoutInflater() {
        String languageId = preferenceUtil.getString("APP_LOCALE");
        SupportedLanguage supportedLanguage = LanguageUtils.INSTANCE.getLanguageOrDefault(languageId);
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(supportedLanguage.getLocaleId())); // "pt-BR" is a tag, not a language
        Context mContext = this.createConfigurationContext(config);
        return LayoutInflater.from(mContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        interceptPinProtectList = new ArrayList<>();
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // MATCH_PARENT in both directions with the accessibility overlay type lets an overlay
        // cover the full screen above other apps without a separate overlay permission.
        lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                0,
                PixelFormat.TRANSLUCENT);


        // NOT_FOCUSABLE keeps the keyboard and key events with the app underneath, and
        // NOT_TOUCH_MODAL lets touches outside the overlay's bounds pass through; LAYOUT_IN_SCREEN
        // places the overlay relative to the whole screen.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        SupportedLanguage locale = App.getInstance().getSupportedLanguage();
        Locale defaultLocale = Locale.getDefault();

        // Calls setDefaultLanguage only when the stored language id differs from the process
        // default's language code, so a matching locale is left untouched.
        if (!Objects.equals(locale.getLocaleId(), defaultLocale.getLanguage())) {
            LanguageUtils.INSTANCE.setDefaultLanguage(locale.getLocaleId(), false);
        }
        initAppLockOverlay();

        //PANIC | THRIVE OVERLAY SETUP
        initPanicThriveOverlay();

        //PIN PROTECT
        initPinProtectOverlay();

        listenLanguageChanged();
    }

    private void listenLanguageChanged() {
        preferenceUtil.listenChanged(listener);
    }

    /**
     * Builds a fresh PIN-protect overlay view and binds its countdown to currentCountPinProtect.
     * The thrive and panic buttons open MainActivity with the matching action. Every one of the
     * three buttons, close included, then removes the overlay if it is on screen.
     */
    private void initPinProtectOverlay() {
        pinprotectOverlayLayout = new FrameLayout(this);
        LayoutPinProtectOverlayBinding pinProtectOverlayLayoutBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_pin_protect_overlay, pinprotectOverlayLayout, true);
        pinProtectOverlayLayoutBinding.setCurrentCountdownValue(currentCountPinProtect);
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.btnGoThrive: {
                    Intent intent = new Intent(MyAccessibilityService.this, MainActivity.class);
                    intent.setAction("go_thrive");
                    // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP
                    // with SINGLE_TOP reuses an existing MainActivity and hands it the action
                    // instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    break;
                }
                case R.id.btnGoPanic: {
                    Intent intent = new Intent(MyAccessibilityService.this, MainActivity.class);
                    intent.setAction("go_panic");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    break;
                }
            }
            // The isShown check comes first because removeView on a view that is not attached
            // throws.
            if (pinprotectOverlayLayout.isShown()) {
                wm.removeView(pinprotectOverlayLayout);
            }
        };
        pinProtectOverlayLayoutBinding.btnGoThrive.setOnClickListener(onClickListener);
        pinProtectOverlayLayoutBinding.btnGoPanic.setOnClickListener(onClickListener);
        pinProtectOverlayLayoutBinding.btnClose.setOnClickListener(onClickListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the panic and thrive overlays and registers the callback that adds or removes them
     * when App's show-overlay value changes. The panic overlay has sound-position buttons, a
     * hidden PIN pad that can stop panic mode, and an emergency-call button. The thrive overlay
     * has an end button with a yes/no confirmation. Each call creates new layouts and swaps out
     * the previous callback, so only one callback is registered at a time.
     */
    private void initPanicThriveOverlay() {

        panicOverlayLayout = new FrameLayout(this);
        ActivityFullScreenBinding panicOverlayLayoutBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_full_screen, panicOverlayLayout, true);

        panicOverlayLayoutBinding.setValue(App.getInstance().getPanicTimerValue());
        panicOverlayLayoutBinding.setCurrentCountdownValue(currentCountEmergencyCall);
        panicOverlayLayoutBinding.setEnableEmergencyCallButton(enablePanicEmergencyCallObservable);

        //panic
        View.OnClickListener onClickListener = v -> {
            // Position stays 0 for a click on any view not in the switch; it is both shown as the
            // selected position and sent to PanicBaseOverlayService as the "selection" extra.
            int position = 0;
            switch (v.getId()) {
                case R.id.llSoundPos1:
                    position = 1;
                    break;
                case R.id.llSoundPos2:
                    position = 2;
                    break;
                case R.id.llSoundPos3:
                    position = 3;
                    break;
                case R.id.llSoundPos4:
                    position = 4;
                    break;
                case R.id.llSoundPos5:
                    position = 5;
                    break;
            }
            panicOverlayLayoutBinding.setPositionSelected(new ObservableInt(position));
            final Intent panicIntent = new Intent(this, PanicBaseOverlayService.class);
            panicIntent.setAction("FLAG_PANIC_SERVICE_RECEIVE");
            panicIntent.putExtra("selection", position);
            startService(panicIntent);
        };

        panicOverlayLayoutBinding.llSoundPos1.setOnClickListener(onClickListener);
        panicOverlayLayoutBinding.llSoundPos2.setOnClickListener(onClickListener);
        panicOverlayLayoutBinding.llSoundPos3.setOnClickListener(onClickListener);
        panicOverlayLayoutBinding.llSoundPos4.setOnClickListener(onClickListener);
        panicOverlayLayoutBinding.llSoundPos5.setOnClickListener(onClickListener);

        //panic

        panicOverlayLayoutBinding.tvTimer.setOnClickListener(v -> {
            // The twentieth tap hides the counter and shows the PIN pad, and the count starts
            // again from 0 for the next round.
            openPanicPinTriedCount++;
            if (openPanicPinTriedCount == MAX_DUPLICATOR_POOL_SIZE) {
                openPanicPinTriedCount = 0;
                panicOverlayLayoutBinding.rlCounter.setVisibility(View.INVISIBLE);
                panicOverlayLayoutBinding.rlPin.setVisibility(View.VISIBLE);
            }
        });
        // Back clears the message and returns from the PIN pad to the counter; the correct-PIN
        // path reuses this by calling performClick.
        panicOverlayLayoutBinding.tvBack.setOnClickListener(v -> {
            panicOverlayLayoutBinding.tvToast.setText("");
            panicOverlayLayoutBinding.rlCounter.setVisibility(View.VISIBLE);
            panicOverlayLayoutBinding.rlPin.setVisibility(View.INVISIBLE);
        });
        View.OnClickListener onClickNumberListener = view -> {
            switch (view.getId()) {
                case R.id.tvNum0: {
                    panicPinInput.append("0");
                    break;
                }
                case R.id.tvNum1: {
                    panicPinInput.append("1");
                    break;
                }
                case R.id.tvNum2: {
                    panicPinInput.append("2");
                    break;
                }
                case R.id.tvNum3: {
                    panicPinInput.append("3");
                    break;
                }
                case R.id.tvNum4: {
                    panicPinInput.append("4");
                    break;
                }
                case R.id.tvNum5: {
                    panicPinInput.append("5");
                    break;
                }
                case R.id.tvNum6: {
                    panicPinInput.append("6");
                    break;
                }
                case R.id.tvNum7: {
                    panicPinInput.append("7");
                    break;
                }
                case R.id.tvNum8: {
                    panicPinInput.append("8");
                    break;
                }
                case R.id.tvNum9: {
                    panicPinInput.append("9");
                    break;
                }

            }
            // A PIN is checked only once exactly four digits are in, because the buffer is cleared
            // at that point; shorter input just clears the message.
            int pinSize = panicPinInput.length();
            if (pinSize == 4) {
                String pin = "";
                // Starts from an empty string when no user PIN is stored, then compares the input
                // with either the user PIN or the MASTER_PIN preference.
                if (App.getInstance().getPin() != null
                        && App.getInstance().getPin().getPin() != null)
                    pin = App.getInstance().getPin().getPin();
                String masterPin = preferenceUtil.getString("MASTER_PIN");
                if ((panicPinInput.toString().equals(pin))
                        || panicPinInput.toString().equals(masterPin)) {
                    // Clearing the stored end time before sending FORCE_STOP_PANIC_MODE keeps
                    // checkResumePanicMode from restarting panic mode on a later service
                    // connection.
                    preferenceUtil.setLong("PANIC_TIME_END_IN_MILLIS", 0L);
                    final Intent panicIntent = new Intent(this, PanicBaseOverlayService.class);
                    panicIntent.setAction("FORCE_STOP_PANIC_MODE");
                    startService(panicIntent);
                    panicOverlayLayoutBinding.tvBack.performClick();
                } else {
                    panicOverlayLayoutBinding.tvToast.setText(getString(R.string.wrong_pin));
                }
                panicPinInput.setLength(0);
            } else {
                panicOverlayLayoutBinding.tvToast.setText("");
            }
            // Shows one asterisk per digit typed, for example "12" is shown as "**"; after the
            // fourth digit the buffer is empty, so the view is blank again.
            panicOverlayLayoutBinding.tvPinView.setText(panicPinInput.toString().replaceAll("[0-9]", "*"));
        };
        panicOverlayLayoutBinding.tvNum0.setOnClickListener(onClickNumberListener);
        panicOverlayLayoutBinding.tvNum1.setOnClickListener(onClickNumberListener);
        panicOverlayLayoutBinding.tvNum2.setOnClickListener(onClickNumberListener);
        panicOverlayLayoutBinding.tvNum3.setOnClickListener(onClickNumberListener);
        panicOverlayLayoutBinding.tvNum4.setOnClickListener(onClickNumberListener);
        panicOverlayLayoutBinding.tvNum5.setOnClickListener(onClickNumberListener);
        panicOverlayLayoutBinding.tvNum6.setOnClickListener(onClickNumberListener);
        panicOverlayLayoutBinding.tvNum7.setOnClickListener(onClickNumberListener);
        panicOverlayLayoutBinding.tvNum8.setOnClickListener(onClickNumberListener);
        panicOverlayLayoutBinding.tvNum9.setOnClickListener(onClickNumberListener);

        //emergency call
        View.OnClickListener emergencyCallClick = view -> {
            // Setting the flag before closing the overlays lets onAccessibilityEvent keep them
            // closed while the user stays in the allowed dialer and system packages.
            isEmergencyCall = true;
            App.getInstance().getShowOverlayValue().set(0);
            Intent emergencyCallIntent = new Intent(Intent.ACTION_DIAL);
            emergencyCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(emergencyCallIntent);
        };

        panicOverlayLayoutBinding.tvbEmergencyCall.setOnClickListener(emergencyCallClick);

        //thrive
        thriveOverlayLayout = new FrameLayout(this);
        // The thrive overlay starts with the confirmation hidden and the end button visible; the
        // show path restores this state each time it adds the view.
        LayoutThriveOverlayBinding thriveOverlayLayoutBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_thrive_overlay, thriveOverlayLayout, true);
        thriveOverlayLayoutBinding.setValue(App.getInstance().getPanicTimerValue());
        thriveOverlayLayoutBinding.setConfirmEndDesc(new ObservableField<>());
        thriveOverlayLayoutBinding.rlConfirmation.setVisibility(View.GONE);
        thriveOverlayLayoutBinding.tvEnd.setVisibility(View.VISIBLE);

        thriveOverlayLayoutBinding.tvEnd.setOnClickListener(v -> {
            thriveOverlayLayoutBinding.rlConfirmation.setVisibility(View.VISIBLE);
            thriveOverlayLayoutBinding.tvEnd.setVisibility(View.GONE);
        });
        // Only sends a stop request to ThriveBaseOverlayService; hiding the overlay happens when
        // the show-overlay value changes.
        thriveOverlayLayoutBinding.tvYesEnd.setOnClickListener(v -> {
            final Intent thriveIntent = new Intent(this, ThriveBaseOverlayService.class);
            thriveIntent.setAction("FLAG_THRIVE_SERVICE_RECEIVE");
            thriveIntent.putExtra("stop", true);
            startService(thriveIntent);
        });
        thriveOverlayLayoutBinding.tvNoEnd.setOnClickListener(v -> {
            thriveOverlayLayoutBinding.rlConfirmation.setVisibility(View.GONE);
            thriveOverlayLayoutBinding.tvEnd.setVisibility(View.VISIBLE);
        });

        if (onPropertyChangedCallbackOverlay != null) // the callback of an earlier setup
            App.getInstance().getShowOverlayValue().removeOnPropertyChangedCallback(onPropertyChangedCallbackOverlay);
        onPropertyChangedCallbackOverlay = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                // Dispatches on the new value of App's show-overlay ObservableInt: 0 removes both
                // overlays, 1 shows panic and 2 shows thrive; any other value does nothing.
                switch (((ObservableInt) sender).get()) {
                    case 0: {
                        //close
                        try {
                            // Each removal is guarded by isShown, and any exception is reported
                            // through App so one failed removal does not crash the service.
                            if (panicOverlayLayout.isShown()) {
                                wm.removeView(panicOverlayLayout);
                            }
                            if (thriveOverlayLayout.isShown()) {
                                wm.removeView(thriveOverlayLayout);
                            }
                        } catch (Exception e) {
                            App.getInstance().catchException(e);
                            e.printStackTrace();
                        }

                        break;
                    }
                    case 1: {
                        //panic
                        try {
                            // Reads the emergency-call preference on each show, so a changed
                            // setting takes effect the next time the panic overlay appears.
                            enablePanicEmergencyCallObservable.set(preferenceUtil.getBoolean("ENABLE_EMERGENCY_CALL_BUTTON"));
                            if (!panicOverlayLayout.isShown()) {
                                // Rebuilds the views before adding them, which also creates fresh
                                // layouts and replaces this callback with a new registration.
                                initPanicThriveOverlay();
                                wm.addView(panicOverlayLayout, lp);
                            }
                        } catch (Exception e) {
                            App.getInstance().catchException(e);
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 2: {
                        //thrive
                        Thrive thrive = App.getInstance().getCurrentThrive();
                        thriveOverlayLayoutBinding.setThrive(thrive);
                        // Fills the confirmation text from a format string with the thrive
                        // duration; Locale.US keeps number formatting fixed whatever the device
                        // locale.
                        ObservableField<String> desc = new ObservableField<>(String.format(Locale.US, getString(R.string.confirm_end_thrive_desc), thrive.getDuration()));
                        thriveOverlayLayoutBinding.setConfirmEndDesc(desc);
                        try {
                            // The visibility reset happens only when the overlay is not yet shown,
                            // so a repeated value of 2 while it is visible keeps the user's
                            // confirmation state.
                            if (!thriveOverlayLayout.isShown()) {
                                thriveOverlayLayoutBinding.rlConfirmation.setVisibility(View.GONE);
                                thriveOverlayLayoutBinding.tvEnd.setVisibility(View.VISIBLE);
                                wm.addView(thriveOverlayLayout, lp);
                            }
                        } catch (Exception e) {
                            App.getInstance().catchException(e);
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        };
        App.getInstance().getShowOverlayValue().addOnPropertyChangedCallback(onPropertyChangedCallbackOverlay);
    }

    /**
     * Builds a fresh app-lock overlay; its submit button sends five back presses and a home press
     * through doIfMatched, then removes the overlay if it is shown.
     */
    private void initAppLockOverlay() {
        appLockOverlayLayout = new FrameLayout(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View appLockView = layoutInflater.inflate(R.layout.layout_app_lock_service, appLockOverlayLayout);
        View numberView = appLockView.findViewById(R.id.ll_main);
        View btnSubmit = appLockView.findViewById(R.id.btnSubmit);
        numberView.setVisibility(View.VISIBLE);
        btnSubmit.setOnClickListener(v -> {
            doIfMatched();
            if (appLockOverlayLayout.isShown()) {
                wm.removeView(appLockOverlayLayout);
            }
        });
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            AccessibilityServiceInfo info = getServiceInfo();
            // On devices whose manufacturer string matches case-insensitively, the service asks
            // for every event type instead of the set in its configuration.
            info.eventTypes = AccessibilityEvent.TYPES_ALL_MASK;
            setServiceInfo(info);
        }

        // While the new app lock is on, this stops AppLockService and returns early, which skips
        // the temporary-disable reset and the panic resume below.
        if (AppUtils.isNewAppLockOn(this)) {
            final Intent appLockIntent = new Intent(this, AppLockService.class);
            appLockIntent.setAction("applock_stop");
            stopService(appLockIntent);
            return;
        }
        App.getInstance().setTemporaryDisableAccessibility(false);
        checkResumePanicMode();
    }

    /**
     * Restarts the panic service only while the stored end time is still in the future; an end
     * time of 0, written after a correct panic PIN, never passes this check.
     */
    private void checkResumePanicMode() {
        long endTimeInMillis = preferenceUtil.getLong("PANIC_TIME_END_IN_MILLIS");
        if (endTimeInMillis > System.currentTimeMillis()) {
            // put empty data to intent to continue counting
            Intent panicIntent = new Intent(this, PanicBaseOverlayService.class);
            startForegroundService(panicIntent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("ACTION_PINPROTECT")) {
                // 9 is both the default for a missing extra and a value that leaves both
                // countdowns unchanged, so an intent can send only back or home presses.
                int currentCount = intent.getIntExtra("EXTRA_CURRENT_COUNT_PIN_PROTECT", 9);
                boolean pressBack = intent.getBooleanExtra("EXTRA_PRESS_BACK", false);
                boolean pressHome = intent.getBooleanExtra("EXTRA_PRESS_HOME", false);
                if (currentCount != 9) {
                    currentCountPinProtect.set(currentCount);
                    currentCountEmergencyCall.set(currentCount);
                }
                if (pressBack)
                    performGlobalAction(GLOBAL_ACTION_BACK);
                if (pressHome)
                    performGlobalAction(GLOBAL_ACTION_HOME);
            } else if (intent.getAction().equals("PANIC_MODE_ENDED")) {
                isEmergencyCall = false;
            } else if (intent.getAction().equals("ACTION_RELOAD_ACS_INTERCEPT")) {
                // Clearing the cached locale forces processWhenLocaleChanges to reload the keyword
                // list on the next PIN-protect event.
                currentLocale = null;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (App.getInstance().disableFunctionsTemporarily) {
            return;
        }
        if (App.getInstance().isTrialOverAndInactive())
            return;
        CharSequence packageName = event.getPackageName();
        if (packageName == null) return;
        if (AppUtils.isPinProtectOn(this)) {
            processForPinProtect(event);
        }
        if (AppUtils.isNewAppLockOn(this)) {
            processForNewAppLock(packageName.toString(), event.getEventType());
        }
        // The allow list is rebuilt on every event while the flag is set, so a change of default
        // home or dialer app is picked up.
        if (isEmergencyCall) {
            allowedPackageNameForEmergencyCall = new ArrayList<>();
            allowedPackageNameForEmergencyCall.add("com.android.systemui");
            allowedPackageNameForEmergencyCall.add("com.android.phone");
            PackageManager pm = getPackageManager();
            if (pm != null) {
                final Intent homeScreenIntent = new Intent(Intent.ACTION_MAIN);
                homeScreenIntent.addCategory(Intent.CATEGORY_HOME);
                // MATCH_DEFAULT_ONLY resolves to the current default home and dialer apps; a null
                // result leaves that package off the list.
                ResolveInfo resolveInfo = pm.resolveActivity(homeScreenIntent, PackageManager.MATCH_DEFAULT_ONLY);

                if (resolveInfo != null)
                    allowedPackageNameForEmergencyCall.add(resolveInfo.activityInfo.packageName);

                final Intent dialerIntent = new Intent(Intent.ACTION_DIAL);
                dialerIntent.addCategory(Intent.CATEGORY_DEFAULT);
                resolveInfo = pm.resolveActivity(dialerIntent, PackageManager.MATCH_DEFAULT_ONLY);

                if (resolveInfo != null)
                    allowedPackageNameForEmergencyCall.add(resolveInfo.activityInfo.packageName);

            }
            // Events from an allowed package keep the overlays closed. The first event from any
            // other package clears the flag, shows the panic overlay again and restarts the timer
            // task.
            if (allowedPackageNameForEmergencyCall.contains(packageName.toString())) {
                App.getInstance().getShowOverlayValue().set(0);
            } else {
                isEmergencyCall = false;
                App.getInstance().getShowOverlayValue().set(1);
                doIfEmergencyCall();
            }
        }
        if (!lastPackage.equals(packageName.toString())) {
            lastPackage = packageName.toString();
        }
    }

    /**
     * Notes the time of each system UI click, then shows the app-lock overlay when the event's
     * package is locked, unless the emergency-call allow list exempts it.
     */
    private void processForNewAppLock(String packageName, int eventType) {
        if (packageName.equals("com.android.systemui")
                && eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            startFreezeAppLockTime = System.currentTimeMillis();
        }
        boolean isForeGroundAppIsBlocked = isConcernedAppIsInForeground(packageName);
        if (isEmergencyCall && allowedPackageNameForEmergencyCall.contains(packageName)) {
            isForeGroundAppIsBlocked = false;
        }
        if (isForeGroundAppIsBlocked) {
            // Ignores the search app package for up to 500 ms after a system UI click; for example
            // a click at t=1000 and a search event at t=1400 give 400, so the overlay is skipped.
            if (packageName.equals("com.google.android.googlequicksearchbox") &&
                    System.currentTimeMillis() - startFreezeAppLockTime <= FREEZE_APP_LOCK_TIME_THRESHOLD) {
                return;
            }
            try {
                // The layout is rebuilt and added only when not already shown, so repeated events
                // from a locked app do not stack overlays.
                if (!appLockOverlayLayout.isShown()) {
                    initAppLockOverlay();
                    wm.addView(appLockOverlayLayout, lp);
                }
            } catch (Exception e) {
                App.getInstance().catchException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * A package counts as locked when it is a key in App's app-lock map, or when blocking of
     * future apps is on and the package is not in App's list of all known apps.
     */
    private boolean isConcernedAppIsInForeground(String packageName) {
        HashMap<String, String> appLockList = App.getInstance().getAppLockList();
        if (appLockList != null && appLockList.containsKey(packageName)) return true;
        return preferenceUtil.getBoolean("ENABLE_BLOCKING_FUTURE_APPS") && !App.getInstance().allApps.contains(packageName);
    }

    /**
     * Runs the uninstall and disable guards for one event. It checks, in order: the
     * temporary-disable timeout, the VPN dialog, system UI clicks on a keyword, own-app and
     * keyboard events, the user switcher, long clicks on the app name or power menu, and keyword
     * matches in settings-type screens. The first match returns.
     */
    private void processForPinProtect(AccessibilityEvent event) {
        if (App.getInstance().isTemporaryDisableAccessibility()) {
            if (App.getInstance().getTemporaryDisableAccessibilityTimeout() > 0) {
                // The temporary disable expires 30 seconds after its timeout stamp; for example a
                // stamp of 100000 and a current time of 131000 give 101000 > 100000, so the guard
                // is re-enabled and checking continues.
                if ((System.currentTimeMillis() - 30 * 1000) > App.getInstance().getTemporaryDisableAccessibilityTimeout()) {
                    App.getInstance().setTemporaryDisableAccessibility(false);
                    App.getInstance().setTemporaryDisableAccessibilityTimeout(0);
                } else {
                    return;
                }
            } else {
                // A temporary disable with no timeout stamp returns without any checks until it is
                // cleared elsewhere.
                return;
            }

        }
        String packageName = event.getPackageName().toString();

        // Refreshes the keyword list before the first keyword comparison below.
        processWhenLocaleChanges();

        // When this app's VPN is already prepared and no permission request is in progress, this
        // clicks android:id/button2, the platform dialog's negative button, on the system VPN
        // dialog and shows the PIN-protect overlay.
        if (!TextUtils.isEmpty(packageName) &&
                packageName.equals("com.android.vpndialogs")
                && AppUtils.isVpnServicePrepared(this)) {
            if (!App.getInstance().requestingVPNPermission) {
                if (event.getSource() != null) {
                    List<AccessibilityNodeInfo> nodeInfoList = event.getSource()
                            .findAccessibilityNodeInfosByViewId("android:id/button2");
                    for (AccessibilityNodeInfo nodeInfo : nodeInfoList) {
                        nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    }
                }
                doIfMatchedPinProtect();
                return;
            }
        }

        if (!TextUtils.isEmpty(packageName) &&
                event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED
                && packageName.equalsIgnoreCase("com.android.systemui")
                && event.getText() != null) {
            // getText returns a list, so toString gives its bracketed form and a keyword matches
            // any part of it.
            String content = event.getText().toString();

            for (String text : interceptPinProtectList) {
                if (content.contains(text)) {
                    doIfMatchedPinProtect();
                    return;
                }
            }
        }

        // Events from this app and from the current keyboard stop here, so typing and the app's
        // own screens never reach the checks below.
        if (packageName.equals("com.solvivex.pornblocker") || packageName.equals(getCurrentKeyboardPackageName())) return;

        //tap userSwitcher
        try {
            AccessibilityNodeInfo nodeInfo = event.getSource();
            if (nodeInfo != null) {
                String source = nodeInfo.getViewIdResourceName();
                // A tap on the system UI user-switch control counts as an attempt to get around
                // the guard.
                if (source != null && source.equalsIgnoreCase("com.android.systemui:id/multi_user_switch")) {
                    doIfMatchedPinProtect();
                    return;
                }
            }
        } catch (Exception e) {
            App.getInstance().catchException(e);
            e.printStackTrace();
        }

        // A long click whose description or first text equals the app name is treated as an
        // attempt to remove the app, for example from a launcher.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED) {
            if (event.getContentDescription() != null &&
                    event.getContentDescription().equals(getString(R.string.app_name))) {
                doIfMatchedPinProtect();
                return;
            }
            if (event.getText() != null && !event.getText().isEmpty() && event.getText().get(0).equals(getString(R.string.app_name))) {
                doIfMatchedPinProtect();
                return;
            }

            //power off
            if (packageName.equals("com.android.systemui") && event.getText() != null &&
                    !event.getText().isEmpty()) {
                // Event text and the power-off phrases are both lowercase, so matching ignores
                // case; a match presses home 50 times to close the power menu.
                String eventText = event.getText().toString();
                eventText = eventText.toLowerCase();
                for (int i = 0; i < acsPowerOffTexts.size(); i++) {
                    if (eventText.contains(acsPowerOffTexts.get(i))) {
                        for (int c = 0; c < 50; c++)
                            performGlobalAction(GLOBAL_ACTION_HOME);
                        return;
                    }
                }
            }
        }

        //only run for settings, launcher, security and package installer apps
        if (packageName.equals("com.android.settings") ||
                packageName.equals("com.huawei.android.launcher") ||
                packageName.equals("com.miui.securitycenter") ||
                packageName.equals("com.google.android.packageinstaller") ||
                packageName.equals("com.samsung.android.lool") ||
                packageName.equals("com.huawei.systemmanager") ||
                packageName.equals("com.samsung.accessibility")) {

            // Collects up to 20 words from the event's source node tree, then logs the node as
            // JSON and the joined text through Sentry.
            AccessibilityNodeInfo mNodeInfo = event.getSource();
            ArrayList<String> strings = new ArrayList<>();
            currentDepth = 0;
            getAllTextViews(strings, mNodeInfo);

            StringBuilder sb = new StringBuilder();
            for (String text : strings) {
                sb.append(text).append(" ");
            }
            Gson gson = new Gson();
            String mNodeInfoJson = gson.toJson(mNodeInfo);
            SentryLogcatAdapter.e(TAG, "mNodeInfo json ---> " + mNodeInfoJson);

            // Normalises the joined words, for example "Device\nadmin  apps " becomes "device
            // admin apps", so keywords can be matched with contains.
            String value = sb.toString();
            value = value.replace('\n', ' ');
            value = value.replaceAll(" +", " "); //remove duplicate spaces
            value = value.trim().toLowerCase();

            SentryLogcatAdapter.e(TAG, "stringBuilder value ---> " + value);

            if (packageName.equals("com.android.settings") ||
                    packageName.equals("com.miui.securitycenter") ||
                    packageName.equals("com.samsung.android.lool") ||
                    packageName.equals("com.huawei.systemmanager") ||
                    packageName.equals("com.samsung.accessibility")) {
                // A screen matches when the event text list contains the app name. Otherwise it
                // matches when the normalised screen text contains a lowercase keyword, or when an
                // event text entry equals a keyword ignoring case.
                boolean isMatched = event.getText() != null && (event.getText().contains(getString(R.string.app_name)));
                if (!isMatched) {
                    for (String item : interceptPinProtectList) {
                        item = item.toLowerCase();
                        if (value.contains(item) || event.getText() != null) {
                            isMatched = isMatched || value.contains(item);
                            if (event.getText().size() > 0) {
                                for (int i = 0; i < event.getText().size(); i++) {
                                    if (event.getText().get(i).toString().equalsIgnoreCase(item)) {
                                        isMatched = true;
                                        break;
                                    }
                                }
                            }
                            SentryLogcatAdapter.e(TAG, "isMatched true ---> " + true);
                        }

                    }
                }

                if (isMatched) {
                    SentryLogcatAdapter.e(TAG, "check device admin & acs in android settings ---> doIfMatchedPinProtect pattern match");
                    doIfMatchedPinProtect();
                    return;
                }
            }

            //for huawei launcher and package installer
            if (packageName.equals("com.huawei.android.launcher") ||
                    packageName.equals("com.google.android.packageinstaller")) {
                if (App.getInstance().isTemporaryDisableAccessibility()) {
                    if (App.getInstance().getTemporaryDisableAccessibilityTimeout() > 0) {
                        if ((System.currentTimeMillis() - 30 * 1000) > App.getInstance().getTemporaryDisableAccessibilityTimeout()) {
                            App.getInstance().setTemporaryDisableAccessibility(false);
                            App.getInstance().setTemporaryDisableAccessibilityTimeout(0);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }

                }
                // Keywords are lowercased on each comparison because the screen text was
                // lowercased but the stored list keeps its original case.
                for (String item : interceptPinProtectList) {
                    item = item.toLowerCase();
                    if (value.contains(item)) {
                        SentryLogcatAdapter.e(TAG, "prevent removing without enter settings in huawei device"
                                + " ---> doIfMatchedPinProtect pattern match");
                        doIfMatchedPinProtect();
                        return;
                    }
                }

            }
        }

    }

    /**
     * Locale of the keyword list now in interceptPinProtectList; null means a reload is due.
     */
    private Locale currentLocale;

    /**
     * Reloads the keyword list only when the device's first locale is not the same object as the
     * cached one. The JSON comes from the per-language preference key, filled from the bundled
     * asset if empty. A JSON that parses to null leaves the old list and the cache as they are, so
     * the load is tried again on the next event.
     */
    private void processWhenLocaleChanges() {
        LocaleList systemLocale = getResources().getConfiguration().getLocales();
        Locale deviceLocale = systemLocale.get(0);

        if (deviceLocale != currentLocale) {
            String languageKey = AppUtils.getLanguageCode(deviceLocale);
            // The key is "ACCESSIBILITY_INTERCEPT_LANG_" plus the lowercased language code from
            // AppUtils, so each language has its own stored list.
            String json = preferenceUtil.getString("ACCESSIBILITY_INTERCEPT_LANG_" + languageKey.toLowerCase());

            if (TextUtils.isEmpty(json)) {
                FetchAccessibilityInterceptAsyncTask.processJsonFromAsset();
                json = preferenceUtil.getString("ACCESSIBILITY_INTERCEPT_LANG_" + languageKey.toLowerCase());
            }

            Gson gson = new Gson();
            ArrayList<String> list = gson.fromJson(json,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());

            if (list == null)
                return;
            interceptPinProtectList.clear();

            interceptPinProtectList.addAll(list);

            for (int i = 0; i < interceptPinProtectList.size(); i++) {
                // Replaces the literal placeholder "app_name" inside each keyword with the
                // localized app name, so one stored list fits any app name string.
                if (interceptPinProtectList.get(i).contains("app_name")) {
                    interceptPinProtectList.set(i, interceptPinProtectList.get(i).replace("app_name", getString(R.string.app_name)));
                }
            }

            List<String> customizePinProtectKeywords = App.getInstance().getCustomizePinProtectKeywords();
            if (customizePinProtectKeywords != null)
                interceptPinProtectList.addAll(customizePinProtectKeywords);
            // List.remove(Object) drops only the first empty string, so a blank keyword cannot
            // match every screen through contains.
            interceptPinProtectList.remove(""); // remove blank case
            // The cache is set only after a successful load, which is why a failed parse is
            // retried.
            currentLocale = deviceLocale;
        }

    }

    @Override
    public void onInterrupt() {

    }

    /**
     * Does nothing when the store type from the config is Play. Otherwise it shows a freshly built
     * PIN-protect overlay if none is on screen, starts the countdown task in App, and posts the
     * uninstall notification.
     */
    private void doIfMatchedPinProtect() {
        if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play)
            return;
        try {
            if (!pinprotectOverlayLayout.isShown()) {
                initPinProtectOverlay();
                wm.addView(pinprotectOverlayLayout, lp);
            }
        } catch (Exception e) {
            App.getInstance().catchException(e);
            e.printStackTrace();
        }
        // The timer task and notification run even if adding the overlay threw, because the try
        // only covers the view work.
        App.getInstance().processPinProtectTimerAsyncTask();
        showUninstallNotification();
    }

    /**
     * Runs when the user leaves the allowed emergency-call packages; it only restarts App's
     * countdown task.
     */
    private void doIfEmergencyCall() {
        App.getInstance().processPinProtectTimerAsyncTask();
    }

    /**
     * Posts under a fixed id of 5, so repeated matches replace one notification rather than adding
     * more.
     */
    private void showUninstallNotification() {
        Notification uninstallNotification = getUninstallNotification();

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.notify(5, uninstallNotification);
    }

    /**
     * Creates the high-importance channel on each call; creating a channel whose id already exists
     * does not add a second one. The notification opens MainActivity with KEY_PREVENT_UNINSTALL
     * set.
     */
    public Notification getUninstallNotification() {
        NotificationManager mNotificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel("NOTI_UNINSTALL", "Notify when trying to uninstall app", NotificationManager.IMPORTANCE_HIGH);
        mNotificationManager.createNotificationChannel(mChannel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "NOTI_UNINSTALL");
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("KEY_PREVENT_UNINSTALL", true);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT with a fixed request code of 999 reuses one PendingIntent and
        // updates its extras; FLAG_IMMUTABLE is required for new PendingIntents on recent platform
        // versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 999,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setAutoCancel is called twice and the final true is the one that applies, so tapping the
        // notification dismisses it.
        builder.setDefaults(Notification.DEFAULT_LIGHTS)
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.ic_foreground_logo)
                .setOngoing(false)
                .setContentTitle(getString(R.string.trying_uninstall_title))
                .setContentText(getString(R.string.trying_uninstall_desc))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        return builder.build();
    }


    /**
     * Five back presses to leave the locked app's back stack, then home so the user ends on the
     * launcher.
     */
    private void doIfMatched() {
        performGlobalAction(GLOBAL_ACTION_BACK);
        performGlobalAction(GLOBAL_ACTION_BACK);
        performGlobalAction(GLOBAL_ACTION_BACK);
        performGlobalAction(GLOBAL_ACTION_BACK);
        performGlobalAction(GLOBAL_ACTION_BACK);
        performGlobalAction(GLOBAL_ACTION_HOME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (pinprotectOverlayLayout.isShown()) {
                wm.removeView(pinprotectOverlayLayout);
            }
            if (appLockOverlayLayout.isShown()) {
                wm.removeView(appLockOverlayLayout);
            }
            if (panicOverlayLayout.isShown()) {
                wm.removeView(panicOverlayLayout);
            }
            if (thriveOverlayLayout.isShown()) {
                wm.removeView(thriveOverlayLayout);
            }
        } catch (Exception e) {
            App.getInstance().catchException(e);
            e.printStackTrace();
        }
        //onPropertyChangedCallback
        if (onPropertyChangedCallbackOverlay != null)
            App.getInstance().getShowOverlayValue().removeOnPropertyChangedCallback(onPropertyChangedCallbackOverlay);
    }

    /**
     * Walks the node tree depth first, adding words from each non-empty text until 20 words are
     * collected or the nesting passes nine levels. A true result from any call stops the whole
     * walk at once, so later siblings are never visited.
     */
    private boolean getAllTextViews(ArrayList<String> strings, AccessibilityNodeInfo rootNode) {
        if (rootNode == null) return false;

        if (strings.size() >= MAX_DUPLICATOR_POOL_SIZE) {
            return true; // Max pool size exceeded
        }

        // Text node but add to array only if not empty
        if (!TextUtils.isEmpty(rootNode.getText()) && addToArray(strings, rootNode.getText().toString())) {
            return true; // Max pool size exceeded
        }

        // Depth handling
        currentDepth++;
        if (currentDepth > MAX_DEPTH) {
            return true; // Max depth exceeded
        }

        // Add child labels
        for (int i = 0; i < rootNode.getChildCount(); ++i) {
            if (getAllTextViews(strings, rootNode.getChild(i))) { // Max pool size exceeded
                return true;
            }
        }

        // Only a walk that finishes normally restores the depth; early returns leave it raised,
        // which is why callers reset it first.
        currentDepth--;
        return false;
    }

    /**
     * Splits on single whitespace characters and keeps the non-empty pieces; it returns true once
     * 20 words are held. For example, "Device admin apps" adds 3 words, and with 19 already
     * present only "Device" is added before the limit ends it.
     */
    private boolean addToArray(ArrayList<String> strings, String string) {
        if (string == null || string.isEmpty()) {
            return false;
        }

        String[] splitStrings = string.split("[\\s]");

        for (String splitString : splitStrings) {
            if (strings.size() >= MAX_DUPLICATOR_POOL_SIZE) {
                return true;
            }

            if (!splitString.isEmpty() && !splitString.equals(" ") && !splitString.equals("\n")) {
                strings.add(splitString);
            }
        }

        return false;
    }

    /**
     * The default input method setting has the form "package/class", so the part before the first
     * slash is the keyboard's package name.
     */
    private String getCurrentKeyboardPackageName() {
        String enabledInputMethod = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD
        );
        return enabledInputMethod.split("/")[0];
    }

    /**
     * Lowercase words looked for in the text of a system UI long click to spot the power menu;
     * they are compared with contains against lowercased event text.
     */
    private final List<String> acsPowerOffTexts = new ArrayList<>(Arrays.asList(
            "Power off".toLowerCase(),"restart",
            "ausschalten".toLowerCase(), "neustart",
            "apagar".toLowerCase(), "reiniciar",
            "éteindre".toLowerCase(), "redémarrer",
            "spegni".toLowerCase(), "riavvia",
            "desligar".toLowerCase(), "reiniciar"
    ));

    /**
     * Reacts to any changed key containing APP_LOCALE by waiting 3 seconds on a background thread,
     * then rebuilding on the main thread each overlay not on screen, so its next show uses the new
     * language.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (pref, key) -> {

        if (key != null && key.contains("APP_LOCALE")) {
            new Thread(() -> {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                new Handler(this.getMainLooper()).post(() -> {
                    // an overlay on screen keeps its view, so that it can still be removed
                    if (!appLockOverlayLayout.isShown()) initAppLockOverlay();
                    if (!panicOverlayLayout.isShown() && !thriveOverlayLayout.isShown()) initPanicThriveOverlay();
                    if (!pinprotectOverlayLayout.isShown()) initPinProtectOverlay();
                });
            }).start();
        }
    };

}
