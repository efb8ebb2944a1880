/*
 * Holds the app's process-wide state and keeps local preferences in step with Firestore. onCreate
 * seeds defaults and starts logging, crash reporting, fonts and Firebase. It then registers
 * snapshot listeners whose callbacks write remote records (user, PIN, buddy, app lock, custom
 * lists, DNS modes, incidents) into PreferenceUtil as JSON, and restart the VPN when addresses or
 * lists it depends on change. The typed getters and setters read and write those JSON keys, so
 * listeners and screens share one stored state through the static instance.
 */
package com.solvivex.pornblocker.base;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.work.Configuration;

import com.android.billingclient.api.Purchase;
import com.solvivex.android.updater.main.IUpdateManager;
import com.solvivex.android.updater.main.UpdateManager;
import com.solvivex.android.updater.main.dialog.ThemeConfig;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.database.room.AppDatabase;
import com.solvivex.pornblocker.database.room.entity.Incident;
import com.solvivex.pornblocker.database.room.repository.IncidentRepository;
import com.solvivex.pornblocker.model.AppLock;
import com.solvivex.pornblocker.model.BlockModes;
import com.solvivex.pornblocker.model.Buddy;
import com.solvivex.pornblocker.model.CustomBlacklistConfig;
import com.solvivex.pornblocker.model.CustomDns;
import com.solvivex.pornblocker.model.CustomPinProtectConfig;
import com.solvivex.pornblocker.model.DnsServer;
import com.solvivex.pornblocker.model.InAppPaymentInfo;
import com.solvivex.pornblocker.model.MyIP;
import com.solvivex.pornblocker.model.Pin;
import com.solvivex.pornblocker.model.RemoteIncidentData;
import com.solvivex.pornblocker.model.Thrive;
import com.solvivex.pornblocker.model.User;
import com.solvivex.pornblocker.receiver.AdminReceiver;
import com.solvivex.pornblocker.receiver.ChargingStatusBroadcastReceiver;
import com.solvivex.pornblocker.receiver.ConnectionStateMonitor;
import com.solvivex.pornblocker.receiver.PackageUninstallReceiver;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.service.asynctask.FlushIpAddressAsyncTask;
import com.solvivex.pornblocker.service.asynctask.PinProtectTimerAsyncTask;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CallBacks;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.CrashReportingTree;
import com.solvivex.pornblocker.utils.FirebaseUtils;
import com.solvivex.pornblocker.utils.LanguageUtils;
import com.solvivex.pornblocker.utils.NewCrashHandlerContentProvider;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.solvivex.pornblocker.utils.StoreUtils;
import com.solvivex.pornblocker.utils.SupportedLanguage;
import com.solvivex.pornblocker.utils.exceptions.NoUserInfoException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.performance.AppStartMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Other components reach this object through getInstance(). The static field is assigned at the
 * start of onCreate, so it is null until the Application has been created.
 */
public class App extends Application implements Configuration.Provider {
    public static App instance;
    public FirebaseAuth mAuth;
    public FirebaseAnalytics mFirebaseAnalytics;
    public FirebaseFirestore mFirestore;
    /**
     * Assigned first in onCreate. Nearly every method here, including the Firestore callbacks,
     * reads and writes state through it.
     */
    public PreferenceUtil preferenceUtil;
    public StorageReference mStoragePanic;
    /**
     * Assigned in initFirebase and null before it runs, so the listen methods must only be called
     * after that point.
     */
    public CollectionReference mFirestoreUsers,
            mFirestorePin,
            mFirestoreWhitelist,
            mFirestoreThrive,
            mFirestoreBuddyList,
            mFirestoreUninstall,
            mFirestoreApplock,
            mFirestoreOffVPN,
            mFirestoreExperimentalFeatures,
            mFirestoreCustomBlacklist,
            mFirestoreDefaultBlacklist,
            mFirestoreStreaks,
            mFirestoreAdmin,
            mFirestoreDnsServers,
            mFirebaseFirestoreIncidents,
            mFirestorePinProtect,
            mFirestoreAppUpdater;
    private IUpdateManager updateManager = UpdateManager.INSTANCE;

    private String thriveDocId;
    private boolean isTemporaryDisableAccessibility = false;

    /**
     * Each callback is built once and cached. The listen methods reuse the cached object whenever
     * they register again.
     */
    private EventListener<QuerySnapshot> changeUserInfoListener;
    private EventListener<QuerySnapshot> changePinListener;
    private EventListener<QuerySnapshot> changeBuddyListener;
    private EventListener<QuerySnapshot> changeAppLockListener;
    private EventListener<QuerySnapshot> changeCustomBlacklistListener;
    private EventListener<DocumentSnapshot> changeMasterPinListener;

    /**
     * Screens set these to learn the outcome of the PIN and user snapshots. When a field is null,
     * callbacks skip the notification.
     */
    private CallBacks.OnDataListener onDataListenerPin, onDataListenerUser;
    private Thrive currentThrive;
    private long temporaryDisableAccessibilityTimeout;
    /**
     * Checked for null before registering, so each DNS listener is attached at most once per
     * process.
     */
    private ListenerRegistration dnsServersCustomDnsListenerRegistration, dnsServersBlockModesListenerRegistration;
    private FlushIpAddressAsyncTask flushIpAddressAsyncTask;
    /**
     * Guards downloadPanicSounds so a second call does nothing while a batch is still reporting
     * back.
     */
    private boolean isDownloadingPanicSounds = false;

    public boolean disableFunctionsTemporarily = false;
    public boolean isActivityVisible = false;
    /**
     * Observable values for data binding. Bound views update when set() is called on the returned
     * object.
     */
    private final ObservableInt showOverlayValue = new ObservableInt(0);
    private final ObservableField<String> panicTimerValue = new ObservableField<>("");
    public List<Purchase> purchasedToken;
    public boolean requestingVPNPermission = false;
    /**
     * Package names loaded from preferences by loadLocalData at startup.
     */
    public List<String> allApps = new ArrayList<>();
    /**
     * Non-null while the matching snapshot listener is registered. The pin-protect one is reset to
     * null on error, so a later call can register it again.
     */
    private ListenerRegistration listenerRegistrationIncidentsMain, listenerRegistrationIncidentsData, listenerRegistrationPinProtect;
    private PinProtectTimerAsyncTask pinProtectTimerAsyncTask;
    public String doHBaseAddress;
    public DnsServer normalVpnDnsServer;

    /**
     * Builds the primary/secondary pair by letting each enabled mode override the one before it,
     * so the precedence is custom DNS, then ultra-extreme, then extreme, then normal. Each mode
     * first writes a fixed fallback pair. It then replaces that pair with the result of
     * random2ItemInList on its stored ipv4 list, when that list exists. Example: extreme and
     * custom both on, but no custom record stored: the extreme step runs first, then the custom
     * step writes its fallback pair, and that pair is returned.
     */
    public DnsServer getDNSServers() {
        DnsServer dnsServer = new DnsServer();
        // blockModes stays null when no record has been saved yet. In that case only the fixed
        // pairs below can apply.
        String dnsModesJson = preferenceUtil.getString("BLOCK_MODES_RECORDS");
        BlockModes blockModes = BlockModes.toObject(TextUtils.isEmpty(dnsModesJson) ? null : dnsModesJson);

        // Fixed pair used when no normal-mode ipv4 list is stored.
        String[] DNS = {"185.228.168.10", "185.228.169.11"};
        if (blockModes != null && blockModes.getNormal() != null) {
            if (blockModes.getNormal().getIpv4() != null) {
                DNS = AppUtils.random2ItemInList(blockModes.getNormal().getIpv4());
            }
        }
        // The mode checks are independent ifs, not else-ifs. A stricter mode that is enabled
        // overwrites whatever an earlier step chose.
        if (preferenceUtil.getBoolean("EXTREME_DNS_ENABLED")) {
            DNS[0] = "185.228.168.168";
            DNS[1] = "185.228.169.168";
            if (blockModes != null && blockModes.getExtreme() != null) {
                if (blockModes.getExtreme().getIpv4() != null) {
                    DNS = AppUtils.random2ItemInList(blockModes.getExtreme().getIpv4());
                }
            }
        }

        if (preferenceUtil.getBoolean("ULTRA_EXTREME_MODE_ENABLED")) {
            DNS[0] = "203.0.113.1";
            DNS[1] = "203.0.113.2";
            if (blockModes != null && blockModes.getUltraExtreme() != null) {
                if (blockModes.getUltraExtreme().getIpv4() != null) {
                    DNS = AppUtils.random2ItemInList(blockModes.getUltraExtreme().getIpv4());
                }
            }
        }

        if (preferenceUtil.getBoolean("CUSTOM_DNS_BLOCKING_ENABLED")) {
            DNS[0] = "203.0.113.3";
            DNS[1] = "203.0.113.4";
            String customDnsRecordsJson = preferenceUtil.getString("CUSTOM_DNS_RECORDS");
            CustomDns customDns = CustomDns.toObject(TextUtils.isEmpty(customDnsRecordsJson) ? null : customDnsRecordsJson);
            if (customDns != null) {
                DNS = AppUtils.random2ItemInList(customDns.getIpv4());
            }
        }

        // Only indexes 0 and 1 are read, so every source must yield at least two entries.
        dnsServer.setPrimaryDns(DNS[0]);
        dnsServer.setSecondaryDns(DNS[1]);
        return dnsServer;
    }

    private IncidentRepository incidentRepository;
    public AppDatabase database;

    @Override
    public void onCreate() {
        // Paired with onApplicationPostCreate at the end, so Sentry's start metrics span the whole
        // of onCreate.
        AppStartMetrics.onApplicationCreate(this);
        super.onCreate();
        // Set before any init step, because helpers such as cleaningRemoteIpAddresses and
        // configUpgrade call App.getInstance() or getSavedUser.
        instance = this;
        //initialize preference util
        preferenceUtil = PreferenceUtil.getInstance();
        // Seeds defaults on first launch only. The contain() guards keep values written later by
        // the user or by the master PIN listener from being reset on each start.
        if (!preferenceUtil.contain("MASTER_PIN")) {
            preferenceUtil.setString("MASTER_PIN", "0000");
        }
        // Starting with the end time equal to now means the stored end time is already in the past
        // by the time anything reads it.
        if (!preferenceUtil.contain("PANIC_TIME_END_IN_MILLIS")) {
            long now = System.currentTimeMillis();
            preferenceUtil.setLong("PANIC_TIME_END_IN_MILLIS", now);
        }
        preferenceUtil.setBoolean("FROM_APPLICATION_CLASS", true);

        Timber.plant(new CrashReportingTree());
        // The updater, and the update topic subscription further down, are set up only when
        // StoreUtils reports a sideload build.
        if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Sideload) {
            initUpdateManager();
        }

        // Firebase is initialized before initCrashlytics, initFirebase and listenAllChanges use
        // Crashlytics, Auth and Firestore.
        FirebaseApp.initializeApp(this);
        checkAppLanguage();
        initCrashlytics();
        initSentry();
        initCalligraphy();
        initFirebase();
        // Depends on mAuth and the collection references assigned in initFirebase. It must
        // therefore stay after that call.
        listenAllChanges();
        loadLocalData();
        // Migrates older preference keys. It calls getSavedUser, so it needs preferenceUtil but
        // not Firebase.
        configUpgrade();
        new ConnectionStateMonitor().enable(this);
        cleaningRemoteIpAddresses();
        registerPackageUninstallReceiver();
        startVpnApp(false);
        // The token is only logged. A failed fetch is logged with its exception and otherwise
        // ignored.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.d("Main", "Fetching FCM registration token failed" + task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        Log.d("Main", "token: " + token);
                    }


                });
        if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Sideload) {
            if (UpdateManager.INSTANCE.getAutoCheckUpdates()) {
                // Subscribes only when the updater's auto-check setting is on. The success
                // callback does nothing.
                FirebaseMessaging.getInstance().subscribeToTopic("sideload-update")
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {

                            }
                        });
            }
        }
        // Created last. Firestore delivers snapshot callbacks on the main thread by default, so
        // the incident listener registered earlier cannot run before onCreate returns and
        // incidentRepository is assigned.
        initRoomDatabase();
        incidentRepository = new IncidentRepository(this);
        AppStartMetrics.onApplicationPostCreate(this);
    }

    private void initRoomDatabase() {
        database = AppDatabase.getDatabase(this);
    }

    /**
     * Gives the shared UpdateManager the app's timer color and logo for its dialog theme, and an
     * intent for MainActivity. It is called only for sideload builds.
     */
    private void initUpdateManager() {
        @ColorInt final int color = ContextCompat.getColor(this, R.color.timerColor);
        final ThemeConfig themeConfig = new ThemeConfig(color, R.drawable.ic_foreground_logo);
        updateManager.init(this,
                "https://updates.example/android-updater.json",
                95,
                new Intent(this, MainActivity.class),
                themeConfig);
    }

    /**
     * Sends the throwable to Crashlytics as a non-fatal report.
     */
    public void catchThrowable(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * Package broadcasts carry a package: data URI, so the filter needs the "package" scheme to
     * match. FULLY_REMOVED is sent once the package and its data are gone.
     */
    private void registerPackageUninstallReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        intentFilter.addDataScheme("package");
        registerReceiver(PackageUninstallReceiver.newInstance(), intentFilter);
    }

    /**
     * Appends the stored JSON array of package names to allApps. With no stored value Gson yields
     * null and allApps is left as it was. A second call would append the same names again.
     */
    private void loadLocalData() {
        String allAppIds = preferenceUtil.getString("ALL_APP_PACKAGE_ON_DEVICE");
        allAppIds = TextUtils.isEmpty(allAppIds) ? null : allAppIds;
        Gson gson = new Gson();
        ArrayList<String> arrayListAppIds = gson.fromJson(allAppIds,
                new TypeToken<ArrayList<String>>() {
                }.getType());
        if (arrayListAppIds != null) {
            allApps.addAll(arrayListAppIds);
        }
    }

    /**
     * Both the startup call and the listener-triggered restarts reach AppUtils.startVpn(true)
     * through here.
     */
    private void startVpnApp(boolean restart) {
        AppUtils.startVpn(true);
    }

    /**
     * The receiver only fires when power is connected later. If the device is already charging at
     * startup, the flush runs now instead, unless the trial is over with no active subscription.
     */
    private void cleaningRemoteIpAddresses() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        registerReceiver(ChargingStatusBroadcastReceiver.newInstance(), intentFilter);
        boolean isOnCharging = CommonUtils.isBatteryCharging(this);
        if (isOnCharging && !App.getInstance().isTrialOverAndInactive()) {
            ChargingStatusBroadcastReceiver.processFlushRemoteIpAddresses();
        }
    }

    /**
     * Preference key for the custom block list. It is shared by the getter and setter below.
     */
    private static final String CUSTOM_BLOCK_LIST = "CUSTOM_BLOCK_LIST";

    /**
     * Returns null, not an empty list, when nothing is stored, so callers must check for null.
     */
    public List<String> getCustomBlockConfigSite() {
        String json = preferenceUtil.getString(CUSTOM_BLOCK_LIST);
        json = TextUtils.isEmpty(json) ? null : json;
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Replaces the whole stored list. A null list is written by Gson as the text null, which reads
     * back as null.
     */
    public void setCustomBlockConfigSite(List<String> customBlockList) {
        Gson gson = new Gson();
        preferenceUtil.setString(CUSTOM_BLOCK_LIST, gson.toJson(customBlockList));
    }

    /**
     * Same null-when-absent rule as the block list getter.
     */
    public List<String> getCustomizePinProtectKeywords() {
        String json = preferenceUtil.getString("CUSTOMIZE_PIN_PROTECT_KEYWORDS");
        json = TextUtils.isEmpty(json) ? null : json;
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * After saving, the accessibility service is started with a reload action so it picks up the
     * new keywords. startService can throw when the app may not start services at that moment; the
     * exception is caught, reported and printed.
     */
    public void setCustomizePinProtectKeywords(List<String> customizePinProtectKeywords) {
        Gson gson = new Gson();
        preferenceUtil.setString("CUSTOMIZE_PIN_PROTECT_KEYWORDS", gson.toJson(customizePinProtectKeywords));
        try {
            Intent intent = new Intent(this, MyAccessibilityService.class);
            intent.setAction("ACTION_RELOAD_ACS_INTERCEPT");
            startService(intent);
        } catch (Exception exception) {
            App.getInstance().catchException(exception);
            exception.printStackTrace();
        }
    }

    /**
     * Returns null when no whitelist is stored.
     */
    public List<String> getCustomWhitelistConfigSite() {
        String json = preferenceUtil.getString("CUSTOM_WHITELIST_LIST");
        json = TextUtils.isEmpty(json) ? null : json;
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Overwrites the whole stored whitelist with the given list.
     */
    public void setCustomWhitelistConfigSite(List<String> customBlackList) {
        Gson gson = new Gson();
        preferenceUtil.setString("CUSTOM_WHITELIST_LIST", gson.toJson(customBlackList));
    }

    /**
     * Each block migrates or defaults a key only when the target key is absent, so later starts
     * leave migrated values alone.
     */
    private void configUpgrade() {
        // migrate settings stored under older keys
        if (!preferenceUtil.contain("CURRENT_IPS_V4_V6") && preferenceUtil.contain("CURRENT_IP")) {
            MyIP ipAddresses = new MyIP();
            String ipV4 = preferenceUtil.getString("CURRENT_IP");
            if (!TextUtils.isEmpty(ipV4)) {
                ipAddresses.setIpv4(ipV4);
            }
            preferenceUtil.removeKey("CURRENT_IP");
            preferenceUtil.setString("CURRENT_IPS_V4_V6", ipAddresses.toString());

        }
        // Same migration for the previous address, with its own pair of keys.
        if (!preferenceUtil.contain("PREVIOUS_IPS_V4_V6") && preferenceUtil.contain("PREVIOUS_IP")) {
            MyIP previousIpAddresses = new MyIP();
            String previousIp = preferenceUtil.getString("PREVIOUS_IP");
            if (!TextUtils.isEmpty(previousIp)) {
                previousIpAddresses.setIpv4(previousIp);
            }
            preferenceUtil.removeKey("PREVIOUS_IP");
            preferenceUtil.setString("PREVIOUS_IPS_V4_V6", previousIpAddresses.toString());
        }
        // The app lock flag is seeded once from AppUtils.isOldAppLockOn.
        if (!preferenceUtil.contain("IS_APPLOCK_ENABLED")) {
            preferenceUtil.setBoolean("IS_APPLOCK_ENABLED", AppUtils.isOldAppLockOn(this));
        }

        // The VPN button state defaults to on when a user is already saved, and to off for an
        // install with no saved user.
        if (!preferenceUtil.contain("USER_ACTION_VPN_BUTTON_STATUS")) {
            if (getSavedUser() == null) {
                preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", false);
            } else {
                preferenceUtil.setBoolean("USER_ACTION_VPN_BUTTON_STATUS", true);
            }
        }

    }

    /**
     * The pin-protect, incident and DNS listeners check their registration fields and attach once.
     * The user, buddy, app lock, blacklist, PIN and master PIN listeners register their cached
     * callback again on every call.
     */
    public void listenAllChanges() {
        listenToFirestoreData();
        listenToFirestoreBuddy();
        listenToFirestoreApplock();
        listenToCustomBlacklist();
        listenToFirestorePin();
        listenToFirestoreMasterPin();
        listenToFirestoreDnsServersCustomDns();
        listenToFirestoreDnsServersBlockModes();
        listenToIncidents();
        listenToPinProtect();
        listenToAppUpdater();
    }

    private void listenToAppUpdater() {
    }

    /**
     * Listens to the pinProtect document named by the user id. On error, the registration removes
     * itself and the field is cleared, so a later call can register it again.
     */
    public void listenToPinProtect() {
        if (mAuth != null
                && mAuth.getUid() != null
                && listenerRegistrationPinProtect == null) {
            listenerRegistrationPinProtect = mFirestorePinProtect.document(mAuth.getUid())
                    .addSnapshotListener((value, error) -> {
                        if (error != null) {
                            error.printStackTrace();
                            listenerRegistrationPinProtect.remove();
                            listenerRegistrationPinProtect = null;
                            return;
                        }
                        if (value != null) {
                            // Only a record with a keyword list overwrites local keywords. A
                            // missing document or null keywords leave the stored list untouched.
                            CustomPinProtectConfig customPinProtectConfig = value.toObject(CustomPinProtectConfig.class);
                            if (customPinProtectConfig != null && customPinProtectConfig.getKeywords() != null) {
                                setCustomizePinProtectKeywords(customPinProtectConfig.getKeywords());
                            }
                        }
                    });
        }
    }

    /**
     * Sets up two listeners on the user's incidents document. The document itself carries the
     * streak start time, and its incidents subcollection is mirrored into the Room database.
     */
    public void listenToIncidents() {
        if (mAuth != null
                && mAuth.getUid() != null) {
            if (listenerRegistrationIncidentsMain == null) {
                listenerRegistrationIncidentsMain = mFirebaseFirestoreIncidents.document(mAuth.getUid())
                        .addSnapshotListener((snapshot, e) -> {
                            if (e != null) {
                                e.printStackTrace();
                                return;
                            }
                            if (snapshot != null) {
                                final Map<String, Object> data = snapshot.getData();
                                // A missing document clears the stored streak start, then tells
                                // screens to reload it.
                                if (data == null) {
                                    preferenceUtil.removeKey("STREAK_START_TIME");
                                    EventBus.getDefault().post("MESSAGE_RELOAD_STREAK_START_TIME");
                                    return;
                                }
                                // Only a Firestore Timestamp is accepted, and it is stored as
                                // epoch milliseconds. A field of any other type leaves the stored
                                // start unchanged.
                                if (data.get("startTime") != null && data.get("startTime") instanceof Timestamp) {
                                    Timestamp startTime = (Timestamp) data.get("startTime");
                                    long startTimeLong = startTime.toDate().getTime();
                                    preferenceUtil.setLong("STREAK_START_TIME", startTimeLong);
                                    EventBus.getDefault().post("MESSAGE_RELOAD_STREAK_START_TIME");
                                }
                            }
                        });
            }
            if (listenerRegistrationIncidentsData == null) {
                // Read once when the listener is registered. Each later snapshot compares its own
                // maximum with this value, not with what earlier snapshots stored.
                long savedHigh = preferenceUtil.getLong("LAST_TIME_RECEIVE_INCIDENTS");

                listenerRegistrationIncidentsData = mFirebaseFirestoreIncidents.document(mAuth.getUid())
                        .collection("incidents")
                        .addSnapshotListener((snapshot, e) -> {
                            // The error is printed but processing is not stopped. The snapshot is
                            // used only if it is non-null.
                            if (e != null) {
                                e.printStackTrace();
                            }
                            if (snapshot != null) {
                                // Tracks the latest incident time among this snapshot's changes
                                // only. Example: saved value 1000, changes at 900 and 1500: high
                                // becomes 1500, which is stored. A snapshot containing only
                                // removals leaves high at 0 and stores nothing.
                                long high = 0;
                                for (DocumentChange dc : snapshot.getDocumentChanges()) {
                                    final QueryDocumentSnapshot document = dc.getDocument();
                                    switch (dc.getType()) {
                                        // Added and modified documents take the same path: both
                                        // call insert with the Firestore document id as the
                                        // Incident id.
                                        case ADDED:
                                        case MODIFIED:
                                            RemoteIncidentData remoteIncidentData = document.toObject(RemoteIncidentData.class);
                                            // The record's time must be non-null here. It is read
                                            // as epoch milliseconds, both for the maximum and for
                                            // the stored row.
                                            if (remoteIncidentData.getTime().getTime() > high) {
                                                high = remoteIncidentData.getTime().getTime();
                                            }
                                            Incident incident = new Incident();
                                            incident.id = document.getId();
                                            incident.name = remoteIncidentData.getName();
                                            incident.time = remoteIncidentData.getTime().getTime();
                                            incident.type = remoteIncidentData.getType();
                                            incidentRepository.insert(incident);
                                            break;
                                        case REMOVED:
                                            incidentRepository.delete(document.getId());
                                            break;
                                    }
                                }
                                if (savedHigh < high) {
                                    preferenceUtil.setLong("LAST_TIME_RECEIVE_INCIDENTS", high);
                                }
                                // Posted after every non-null snapshot, even one that carries no
                                // changes.
                                EventBus.getDefault().post("MESSAGE_RELOAD_STREAK");
                            }
                        });
            }
        }
    }

    /**
     * Mirrors the shared dnsServers/blockModes record into BLOCK_MODES_RECORDS. The VPN restarts
     * only when the ipv4 list of the currently active mode differs from the previous record.
     * Nothing restarts while Burrow DoH or custom DNS blocking is on.
     */
    private void listenToFirestoreDnsServersBlockModes() {
        if (mAuth.getCurrentUser() != null && dnsServersBlockModesListenerRegistration == null) {
            dnsServersBlockModesListenerRegistration = mFirestoreDnsServers.document("blockModes")
                    .addSnapshotListener((value, error) -> {
                        if (error != null) {
                            error.printStackTrace();
                            return;
                        }

                        if (value != null) {
                            BlockModes blockModes = value.toObject(BlockModes.class);
                            if (blockModes != null) {
                                // The old record must be parsed before the new one is written, or
                                // the comparison would see the same lists.
                                String dnsModesJson = preferenceUtil.getString("BLOCK_MODES_RECORDS");
                                BlockModes blockModesOld = BlockModes.toObject(TextUtils.isEmpty(dnsModesJson) ? null : dnsModesJson);
                                preferenceUtil.setString("BLOCK_MODES_RECORDS", blockModes.toJson());
                                boolean isBurrowDoHOn = AppUtils.isBurrowDoHOn(this);
                                if (!isBurrowDoHOn) {
                                    boolean isCustomDnsOn = preferenceUtil.getBoolean("CUSTOM_DNS_BLOCKING_ENABLED");
                                    if (!isCustomDnsOn) {
                                        boolean isExtremeBlockingOn = preferenceUtil.getBoolean("EXTREME_DNS_ENABLED");
                                        boolean isUltraExtreme = preferenceUtil.getBoolean("ULTRA_EXTREME_MODE_ENABLED");
                                        // only the addresses of the active mode are compared
                                        List<String> ipAddresses;
                                        List<String> oldIpAddresses;
                                        // Picks the same active mode that getDNSServers would,
                                        // apart from custom DNS, which was excluded above.
                                        // Example: extreme on, old extreme list [a, b], new [a,
                                        // c]: if isListsEquals reports a difference, the VPN
                                        // restarts. A change that touches only the normal list is
                                        // ignored.
                                        if (isUltraExtreme) {
                                            oldIpAddresses = blockModesOld != null && blockModesOld.getUltraExtreme() != null ? blockModesOld.getUltraExtreme().getIpv4() : null;
                                            ipAddresses = blockModes.getUltraExtreme() != null ? blockModes.getUltraExtreme().getIpv4() : null;
                                        } else if (isExtremeBlockingOn) {
                                            oldIpAddresses = blockModesOld != null && blockModesOld.getExtreme() != null ? blockModesOld.getExtreme().getIpv4() : null;
                                            ipAddresses = blockModes.getExtreme() != null ? blockModes.getExtreme().getIpv4() : null;
                                        } else {
                                            oldIpAddresses = blockModesOld != null && blockModesOld.getNormal() != null ? blockModesOld.getNormal().getIpv4() : null;
                                            ipAddresses = blockModes.getNormal() != null ? blockModes.getNormal().getIpv4() : null;
                                        }

                                        if (!AppUtils.isListsEquals(oldIpAddresses, ipAddresses)) {
                                            startVpnApp(true);
                                        }
                                    }
                                }

                            }
                        }
                    });
        }
    }

    /**
     * Stores the customDns record, then compares the lists that are in use. With Burrow DoH on it
     * compares the DoH addresses. Otherwise it compares the ipv4 lists, and only while custom DNS
     * blocking is on. Having no previous record counts as a change.
     */
    private void listenToFirestoreDnsServersCustomDns() {
        if (mAuth.getCurrentUser() != null && dnsServersCustomDnsListenerRegistration == null) {
            dnsServersCustomDnsListenerRegistration = mFirestoreDnsServers.document("customDns")
                    .addSnapshotListener((value, error) -> {
                        if (error != null) {
                            error.printStackTrace();
                            return;
                        }

                        if (value != null) {
                            CustomDns customDns = value.toObject(CustomDns.class);
                            if (customDns != null) {
                                String customDnsJson = preferenceUtil.getString("CUSTOM_DNS_RECORDS");
                                CustomDns customDnsOld = CustomDns.toObject(TextUtils.isEmpty(customDnsJson) ? null : customDnsJson);
                                preferenceUtil.setString("CUSTOM_DNS_RECORDS", customDns.toJson());

                                boolean isBurrowDoHOn = AppUtils.isBurrowDoHOn(this);
                                if (isBurrowDoHOn) {
                                    boolean isDNSHaveDiffAddresses = customDnsOld == null
                                            || !AppUtils.isListsEquals(customDns.getDnsOverHttps(), customDnsOld.getDnsOverHttps());
                                    if (isDNSHaveDiffAddresses) {
                                        // The DoH path calls startVpnApp(false) and the ipv4 path
                                        // calls startVpnApp(true). Both reach the same
                                        // AppUtils.startVpn(true).
                                        startVpnApp(false);
                                    }
                                } else {
                                    boolean isCustomDnsOn = preferenceUtil.getBoolean("CUSTOM_DNS_BLOCKING_ENABLED");
                                    if (isCustomDnsOn) {
                                        boolean isDNSHaveDiffAddresses = customDnsOld == null
                                                || !AppUtils.isListsEquals(customDns.getIpv4(), customDnsOld.getIpv4());

                                        if (isDNSHaveDiffAddresses) {
                                            startVpnApp(true);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Any snapshot without a string masterPin, including a missing document, removes the local
     * MASTER_PIN. onCreate seeds the default again only on the next process start.
     */
    private void listenToFirestoreMasterPin() {
        if (mAuth.getCurrentUser() != null) {
            if (changeMasterPinListener == null) {
                changeMasterPinListener = (value, error) -> {
                    if (error != null) {
                        error.printStackTrace();
                        return;
                    }

                    if (value != null && value.get("masterPin") instanceof String) {
                        String masterPin = value.getString("masterPin");
                        if (masterPin != null) {
                            preferenceUtil.setString("MASTER_PIN", masterPin);
                            return;
                        }
                    }
                    preferenceUtil.removeKey("MASTER_PIN");
                };
            }
            // The registration handle is not stored, so each call adds another listener with the
            // same callback.
            mFirestoreAdmin.document("masterPin")
                    .addSnapshotListener(changeMasterPinListener);
        }
    }

    /**
     * Only the first document matching the user id is read.
     */
    private void listenToCustomBlacklist() {
        if (mAuth.getCurrentUser() != null) {
            if (changeCustomBlacklistListener == null) {
                changeCustomBlacklistListener = (value, error) -> {
                    if (error != null) {
                        error.printStackTrace();
                    } else if (value != null && !value.getDocuments().isEmpty()) {
                        List<DocumentSnapshot> documentSnapshots = value.getDocuments();
                        DocumentSnapshot customConfig = documentSnapshots.get(0);
                        CustomBlacklistConfig blacklist = customConfig.toObject(CustomBlacklistConfig.class);
                        if (blacklist != null) {
                            // A null list leaves the stored list unchanged, while an empty list
                            // replaces it.
                            if (blacklist.getBlockedDomains() != null) {
                                setCustomBlockConfigSite(blacklist.getBlockedDomains());
                            }

                            if (blacklist.getUnblockedDomains() != null) {
                                setCustomWhitelistConfigSite(blacklist.getUnblockedDomains());
                            }
                            boolean isCustomBlacklistOn = AppUtils.isCustomBlacklistOn();
                            // A remote block mode is applied only while the custom blacklist is
                            // on, and only when the mode is present and differs from the local
                            // one. The VPN restarts for it only if Burrow DoH is off.
                            if (isCustomBlacklistOn) {
                                int oldMode = AppUtils.getBlockMode();
                                Integer remoteBlockMode = blacklist.getBlockMode(); //remote mode, null when the record has none

                                // The comparison unboxes the Integer, which is why the null check
                                // must come first.
                                if (remoteBlockMode != null && oldMode != remoteBlockMode) {
                                    AppUtils.setBlockMode(remoteBlockMode);
                                    boolean isBurrowDoHOn = AppUtils.isBurrowDoHOn(this);
                                    if (!isBurrowDoHOn) {
                                        AppUtils.startVpn(true);
                                    }
                                }
                            }
                            // When AppUtils allows IP upkeep, the stored IPv4 is pushed if the
                            // record's latest address value does not contain it. Example: stored
                            // ipv4 a, latestIpAddress null: an update is sent. If the value
                            // already contains a, nothing is sent.
                            if (AppUtils.meetAllConditionsToMaintanceIpAddress()) {
                                String ipAddressesJson = preferenceUtil.getString("CURRENT_IPS_V4_V6");
                                // Gson yields null for a missing stored value, which skips the
                                // update.
                                MyIP myIP = new Gson().fromJson(ipAddressesJson, MyIP.class);
                                if (myIP != null) {
                                    boolean isIpV4NotEmpty = !TextUtils.isEmpty(myIP.getIpv4());
                                    boolean isUpdateIP = isIpV4NotEmpty &&
                                            (blacklist.getLatestIpAddress() == null || (!blacklist.getLatestIpAddress().contains(myIP.getIpv4())));
                                    if (isUpdateIP) {
                                        FirebaseUtils.updateCurrentIp(myIP);
                                    }
                                }
                            }

                        }
                    }
                };
            }

            mFirestoreCustomBlacklist.whereEqualTo("userId", mAuth.getCurrentUser().getUid())
                    .addSnapshotListener(changeCustomBlacklistListener);
        }
    }

    /**
     * With a remote record, the locked and unlocked app ids become keys with empty values, the map
     * form the local app lock setters store. With no remote record, the local lists are uploaded
     * so the remote copy is created from this device.
     */
    public void listenToFirestoreApplock() {
        if (mAuth.getCurrentUser() != null) {
            if (changeAppLockListener == null) {
                changeAppLockListener = (value, error) -> {
                    if (error != null) {
                        error.printStackTrace();
                    } else if (value != null) {
                        List<String> lockApps;
                        List<String> unlockApps;
                        if (value.getDocuments().size() > 0) {
                            DocumentSnapshot appLockConfig = value.getDocuments().get(0);
                            AppLock appLock = appLockConfig.toObject(AppLock.class);
                            if (appLock != null) {

                                HashMap<String, String> lockAppsList = new HashMap<>();
                                lockApps = appLock.getLockedApps();
                                // A null locked list leaves the stored list alone. An empty list
                                // becomes an empty map, which setAppLockList treats as removal.
                                if (lockApps != null) {
                                    for (String lockedApp : lockApps) {
                                        lockAppsList.put(lockedApp, "");
                                    }
                                    setAppLockList(lockAppsList);
                                }
                                HashMap<String, String> unlockAppsList = new HashMap<>();
                                unlockApps = appLock.getUnlockedApps();
                                // The previous whitelist keys are read before setAppLockWhitelist
                                // overwrites them, so the comparison below sees the old state.
                                HashMap<String, String> oldWhiteList = App.getInstance().getAppLockWhiteList();
                                List<String> oldAppsLockWhiteList = null;
                                if (oldWhiteList != null) {
                                    oldAppsLockWhiteList = new ArrayList<>(oldWhiteList.keySet());
                                }
                                if (unlockApps != null) {
                                    for (String unlockApp : unlockApps) {
                                        unlockAppsList.put(unlockApp, "");
                                    }
                                }
                                if (unlockApps != null) {
                                    setAppLockWhitelist(unlockAppsList);
                                }
                                // Any difference between the new unlocked list and the previous
                                // keys restarts the VPN. The comparison runs even when unlockApps
                                // is null.
                                boolean isAppLockWhiteListChange = !AppUtils.isListsEquals(unlockApps, oldAppsLockWhiteList);
                                if (isAppLockWhiteListChange) {
                                    AppUtils.startVpn(true);
                                }
                            }
                        } else {// no remote document: upload the local lists
                            // The local maps are null when nothing is stored. In that case the
                            // matching AppLock list is not set before upload.
                            HashMap<String, String> appLockListLocal = App.getInstance().getAppLockList();
                            HashMap<String, String> appLockWhiteListLocal = App.getInstance().getAppLockWhiteList();
                            List<String> lockAppsLocal = null;
                            if (appLockListLocal != null) {
                                lockAppsLocal = new ArrayList<>(appLockListLocal.keySet());
                            }
                            List<String> unlockAppsLocal = null;
                            if (appLockWhiteListLocal != null) {
                                unlockAppsLocal = new ArrayList<>(appLockWhiteListLocal.keySet());
                            }

                            AppLock appLock = new AppLock();
                            if (lockAppsLocal != null) {
                                appLock.setLockedApps(lockAppsLocal);
                            }
                            if (unlockAppsLocal != null) {
                                appLock.setUnlockedApps(unlockAppsLocal);
                            }
                            FirebaseUtils.setAppLock(this, appLock, null);
                        }
                    }
                };
            }

            mFirestoreApplock.whereEqualTo("userId", mAuth.getCurrentUser().getUid())
                    .addSnapshotListener(changeAppLockListener);
        }

    }

    /**
     * Returns null when no user JSON is stored. A NullPointerException during parsing is reported
     * and also yields null.
     */
    public User getSavedUser() {
        try {
            String userJson = preferenceUtil.getString("USER");
            //to avoid null object when convert user json to object
            userJson = TextUtils.isEmpty(userJson) ? null : userJson;
            Gson gson = new Gson();
            final User user = gson.fromJson(userJson, User.class);
            return user;
        } catch (NullPointerException ex) {
            catchException(ex);
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the chosen language through LanguageUtils, passing the same true flag used by
     * checkAppLanguage.
     */
    public void setLocale(SupportedLanguage supportedLanguage) {
        LanguageUtils.INSTANCE.setDefaultLanguage(supportedLanguage.getLocaleId(), true);
    }

    /**
     * A non-empty stored APP_LOCALE takes priority. Otherwise the device language code, such as
     * en, is passed to getLanguageOrDefault.
     */
    public SupportedLanguage getSupportedLanguage() {
        if (preferenceUtil != null &&
                preferenceUtil.getString("APP_LOCALE") != null
                && !preferenceUtil.getString("APP_LOCALE").isEmpty()) {

            return LanguageUtils.INSTANCE.getLanguageOrDefault(
                    preferenceUtil.getString("APP_LOCALE")
            );
        } else {
            Locale locale = Locale.getDefault();
            Timber.tag("TAG").d("App-getLocale: %s", locale.getLanguage());
            return LanguageUtils.INSTANCE.getLanguageOrDefault(locale.getLanguage());
        }
    }

    /**
     * Returns null when no PIN is stored.
     */
    public Pin getPin() {
        String pinJson = preferenceUtil.getString("PIN");
        //to avoid null object when convert pin json to object
        pinJson = TextUtils.isEmpty(pinJson) ? null : pinJson;
        Gson gson = new Gson();
        return gson.fromJson(pinJson, Pin.class);
    }

    public boolean getLock() {
        return preferenceUtil.getBoolean("LOCK");
    }

    public void setUser(User user) {
        Gson gson = new Gson();
        String userJson = gson.toJson(user);
        preferenceUtil.setString("USER", userJson);
    }

    public void setLock(Boolean lock) {
        preferenceUtil.setBoolean("LOCK", lock);
    }

    /**
     * Keeps LOCK in step with the stored PIN: storing a pin sets LOCK to true, and null removes
     * the pin and sets LOCK to false.
     */
    public void setPin(Pin pin) {
        if (pin == null) {
            preferenceUtil.removeKey("PIN");
            setLock(false);
        } else {
            Gson gson = new Gson();
            preferenceUtil.setString("PIN", gson.toJson(pin));
            setLock(true);
        }
    }

    /**
     * An empty map removes the key instead of storing {}, so getAppLockList returns null rather
     * than an empty map.
     */
    public void setAppLockList(HashMap<String, String> appLockList) {
        if (appLockList == null || appLockList.size() == 0) {
            preferenceUtil.removeKey("APP_LOCK_LIST");
        } else {
            Gson gson = new Gson();
            preferenceUtil.setString("APP_LOCK_LIST", gson.toJson(appLockList));
        }

    }

    /**
     * Returns null when no list is stored. The map keys are the package names and the values are
     * empty strings.
     */
    public HashMap<String, String> getAppLockList() {
        String listAppJson = preferenceUtil.getString("APP_LOCK_LIST");
        listAppJson = TextUtils.isEmpty(listAppJson) ? null : listAppJson;
        Gson gson = new Gson();
        return gson.fromJson(listAppJson, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    /**
     * Same removal rule as setAppLockList, but for the whitelist key.
     */
    public void setAppLockWhitelist(HashMap<String, String> appLockList) {
        if (appLockList == null || appLockList.size() == 0) {
            preferenceUtil.removeKey("APP_LOCK_WHITE_LIST");
        } else {
            Gson gson = new Gson();
            preferenceUtil.setString("APP_LOCK_WHITE_LIST", gson.toJson(appLockList));
        }


    }

    /**
     * Returns null when no whitelist is stored.
     */
    public HashMap<String, String> getAppLockWhiteList() {
        String whiteListJson = preferenceUtil.getString("APP_LOCK_WHITE_LIST");
        whiteListJson = TextUtils.isEmpty(whiteListJson) ? null : whiteListJson;
        Gson gson = new Gson();
        return gson.fromJson(whiteListJson, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    /**
     * Removing the key on null keeps hasBuddy, which only checks that the key exists, consistent
     * with getBuddy.
     */
    public void setBuddy(Buddy buddy) {
        if (buddy == null) {
            preferenceUtil.removeKey("BUDDY");
        } else {
            Gson gson = new Gson();
            String buddyJson = gson.toJson(buddy);
            preferenceUtil.setString("BUDDY", buddyJson);
        }
    }

    public Buddy getBuddy() {
        String buddyJson = preferenceUtil.getString("BUDDY");
        buddyJson = TextUtils.isEmpty(buddyJson) ? null : buddyJson;
        Gson gson = new Gson();
        return gson.fromJson(buddyJson, Buddy.class);
    }

    public boolean hasBuddy() {
        return preferenceUtil.contain("BUDDY");
    }

    /**
     * Bolds characters from startIndex up to, but not including, endIndex. Example: ("Hello
     * world", 0, 5) bolds Hello. Indices outside the text make setSpan throw. INCLUSIVE_INCLUSIVE
     * extends the bold to text later inserted at either edge.
     */
    public SpannableStringBuilder getSpannableString(String displayString, int startIndex, int endIndex) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(displayString);
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return stringBuilder;
    }

    /**
     * Downloads every file listed in the panic_sounds array into the app's panic sound folder,
     * from the storage folder of the same name.
     */
    public void downloadPanicSounds() {
        if (isDownloadingPanicSounds) {
            return;
        }
        isDownloadingPanicSounds = true;
        // A one-element array lets the callbacks share a counter. Success and failure both count,
        // and the flag clears once every file has reported back. Example: three files, two succeed
        // and one fails: the third callback brings the count to 3 and clears the flag.
        final int[] completed = {0};
        final String[] list = getResources().getStringArray(R.array.panic_sounds);
        File parent = new File(getFilesDir() + File.separator + getString(R.string.panic_sound_folder));
        // With an empty array no download starts and no callback runs, so the flag stays set for
        // the life of the process.
        for (String fileName : list) {
            FirebaseUtils.downloadStorageFile(parent, fileName,
                    mStoragePanic.child(fileName), new FirebaseUtils.OnCompleteListener() {
                        @Override
                        public void onSuccess() {
                            completed[0]++;
                            if (completed[0] == list.length) {
                                isDownloadingPanicSounds = false;
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            catchException(e);
                            e.printStackTrace();
                            completed[0]++;
                            if (completed[0] == list.length) {
                                isDownloadingPanicSounds = false;
                            }
                        }
                    });
        }
    }

    /**
     * Mirrors the user's Firestore document into the USER preference and reports to
     * onDataListenerUser. onCompleteRequest follows every snapshot, after onSuccess or onFailed.
     */
    public void listenToFirestoreData() {
        try {
            if (mAuth.getCurrentUser() != null) {
                if (changeUserInfoListener == null) {
                    changeUserInfoListener = (value, error) -> {
                        if (error != null) {
                            if (onDataListenerUser != null) {
                                onDataListenerUser.onFailed(error);
                            }
                        } else if (value != null && !value.getDocuments().isEmpty()) {
                            User user = value.getDocuments().get(0).toObject(User.class);

                            Map<String, Object> currentUserData = value.getDocuments().get(0).getData();
                            // inAppPaymentInfo is read from the raw document map and copied field
                            // by field onto the user. Each value is cast to String.
                            Map<String, Object> inAppPaymentInof = (Map<String, Object>) currentUserData.get("inAppPaymentInfo");
                            if (inAppPaymentInof != null) {
                                InAppPaymentInfo info = new InAppPaymentInfo();
                                info.setStatus((String) inAppPaymentInof.get("status"));
                                info.setGateway((String) inAppPaymentInof.get("gateway"));
                                info.setSubscriptionId((String) inAppPaymentInof.get("subscriptionId"));
                                info.setPurchaseToken((String) inAppPaymentInof.get("purchaseToken"));
                                info.setIapSubscriptionStatus((String) inAppPaymentInof.get("iapSubscriptionStatus"));
                                if (user != null) {
                                    user.setInAppPaymentInfo(info);
                                }
                            }
                            // Must run before setUser. It compares the new data with the
                            // previously saved user, which setUser overwrites.
                            sendLogIfUserSubscribed(user);
                            setUser(user);
                            if (onDataListenerUser != null) {
                                onDataListenerUser.onSuccess();
                            }
                        } else if (onDataListenerUser != null) {
                            // An empty result, meaning no user document, is reported as
                            // NoUserInfoException.
                            onDataListenerUser.onFailed(new NoUserInfoException());
                        }
                        if (onDataListenerUser != null) {
                            onDataListenerUser.onCompleteRequest();
                        }
                    };
                }

                mFirestoreUsers.whereEqualTo("userId", mAuth.getCurrentUser().getUid())
                        .addSnapshotListener(changeUserInfoListener);
            } else if (onDataListenerUser != null) {
                onDataListenerUser.onFailed(new Exception(getString(R.string.failed_retrieving_user_data)));
            }

        } catch (Exception e) {
            catchException(e);
            e.printStackTrace();
        }
    }

    /**
     * Logs a subscription analytics event when the user becomes active. The empty branches stop
     * when the saved user, the new user, or either one's Stripe info is missing. Past them the
     * compound condition is false, so the else runs exactly when both users carry Stripe info.
     */
    private void sendLogIfUserSubscribed(com.solvivex.pornblocker.model.User newUserData) {
        User currentUserData = App.getInstance().getSavedUser();
        if (currentUserData == null) {

        } else if (currentUserData.getStripeInfo() == null) {

        } else if (newUserData == null) {

        } else if (newUserData.getStripeInfo() == null) {

        } else if ((currentUserData == null ||
                currentUserData.getStripeInfo() == null ||
                newUserData == null ||
                newUserData.getStripeInfo() == null) &&
                (currentUserData == null ||
                        currentUserData.getInAppPaymentInfo() == null ||
                        newUserData == null ||
                        newUserData.getInAppPaymentInfo() == null)) {
        } else {
            // Each status starts as inactive and becomes active only when the matching field
            // equals active exactly. Any other value counts as inactive.
            String oldCurrentUserDataStripeStatus = "inactive";
            String oldCurrentUserDataGooglePlayStatus = "inactive";
            String currentUserDataStatus = "inactive";
            String currentUserDataStatusGooglePlay = "inactive";
            if (currentUserData != null
                    && currentUserData.getStripeInfo() != null
                    && currentUserData.getStripeInfo().getStatus() != null
                    && "active".equals(currentUserData.getStripeInfo().getStatus())) {
                oldCurrentUserDataStripeStatus = currentUserData.getStripeInfo().getStatus();  //return active
            }
            if (currentUserData != null
                    && currentUserData.getInAppPaymentInfo() != null
                    && currentUserData.getInAppPaymentInfo().getStatus() != null
                    && "active".equals(currentUserData.getInAppPaymentInfo().getStatus())) {
                oldCurrentUserDataGooglePlayStatus = currentUserData.getInAppPaymentInfo().getStatus();  //return active
            }
            if (newUserData != null
                    && newUserData.getStripeInfo() != null
                    && newUserData.getStripeInfo().getStatus() != null
                    && "active".equals(newUserData.getStripeInfo().getStatus())) {
                currentUserDataStatus = newUserData.getStripeInfo().getStatus();  //return active
            }
            if (newUserData != null
                    && newUserData.getInAppPaymentInfo() != null
                    && newUserData.getInAppPaymentInfo().getStatus() != null
                    && "active".equals(newUserData.getInAppPaymentInfo().getStatus())) {
                currentUserDataStatusGooglePlay = newUserData.getInAppPaymentInfo().getStatus();  //return active
            }
            // log only when the user becomes active through either gateway
            if (("active".equals(currentUserDataStatus) || "active".equals(currentUserDataStatusGooglePlay))
                    && !("active".equals(oldCurrentUserDataStripeStatus) || "active".equals(oldCurrentUserDataGooglePlayStatus))) {
                Bundle params = new Bundle();
                params.putString("userId", newUserData.getUserId());
                params.putString("email", newUserData.getEmail());
                App.getInstance().mFirebaseAnalytics.logEvent("subscription", params);
            }
        }
    }

    /**
     * Errors are ignored. An empty result removes the stored buddy, so hasBuddy turns false.
     */
    public void listenToFirestoreBuddy() {
        if (mAuth.getCurrentUser() != null) {
            if (changeBuddyListener == null) {
                changeBuddyListener = (value, error) -> {

                    // A null snapshot without an error changes nothing, unlike an empty result.
                    if (error == null && value != null) {
                        if (!value.getDocuments().isEmpty()) {
                            setBuddy(value.getDocuments().get(0).toObject(Buddy.class));
                        } else {
                            setBuddy(null);
                        }
                    }

                };
            }
            mFirestoreBuddyList.whereEqualTo("userId", mAuth.getCurrentUser().getUid())
                    .addSnapshotListener(changeBuddyListener);
        } else if (onDataListenerUser != null) {
            onDataListenerUser.onFailed(new Exception(getString(R.string.failed_retrieving_user_data)));
        }
    }

    /**
     * With a saved user, a missing trial end counts as over. With no saved user the result is
     * false. Example: a trial that ended yesterday gives true.
     */
    public boolean isTrialOver() {
        User user = App.getInstance().getSavedUser();
        if (user != null) {
            Date currentDate = Calendar.getInstance().getTime();
            return (user.getTrialEndDate() == null) || currentDate.after(user.getTrialEndDate().toDate());
        }
        return false;
    }

    /**
     * Differs from isTrialOver on the edge cases. No saved user gives true. An active status from
     * AppUtils.checkActiveStatus gives false. A missing trial end gives false.
     */
    public boolean isTrialOverAndInactive() {
        User user = App.getInstance().getSavedUser();
        if (user != null) {
            if (AppUtils.checkActiveStatus()) {
                return false;
            }
            Date currentDate = Calendar.getInstance().getTime();
            return (user.getTrialEndDate() != null) && currentDate.after(user.getTrialEndDate().toDate());
        }
        return true;
    }

    public void listenToFirestorePin() {
        if (mAuth.getCurrentUser() != null) {
            if (changePinListener == null) {
                changePinListener = (value, error) -> {
                    if (error != null) {
                        if (onDataListenerPin != null) {
                            onDataListenerPin.onFailed(error);
                        }
                    } else if (value != null && !value.getDocuments().isEmpty()) {
                        // A document that maps to a pin stores it, and the second setPin then
                        // writes the same pin again before onSuccess.
                        Pin pin = value.getDocuments().get(0).toObject(Pin.class);
                        if (pin != null) {
                            setPin(pin);
                        }
                        // If the document maps to null but a PIN was stored, setPin(null) clears
                        // it and onSuccess still fires. If nothing was stored, neither onSuccess
                        // nor onFailed fires, only onCompleteRequest.
                        if (preferenceUtil.contain("PIN")) {
                            setPin(pin);
                            if (onDataListenerPin != null) {
                                onDataListenerPin.onSuccess();
                            }
                        }
                    } else {
                        // No document, or a null snapshot without an error, clears the local PIN
                        // and LOCK before reporting failure.
                        setPin(null);
                        if (onDataListenerPin != null) {
                            onDataListenerPin.onFailed(new Exception("No data"));
                        }
                    }
                    if (onDataListenerPin != null) {
                        onDataListenerPin.onCompleteRequest();
                    }
                };
            }

            mFirestorePin.whereEqualTo("userId", mAuth.getCurrentUser().getUid())
                    .addSnapshotListener(changePinListener);
        } else if (onDataListenerPin != null) {
            onDataListenerPin.onFailed(new Exception("You need to login to use this feature."));
        }
    }

    /**
     * Persistence lets Firestore cache documents on disk so listeners can return cached data
     * offline. The settings are applied before any listener is registered, since Firestore rejects
     * new settings once it is in use.
     */
    private void initFirebase() {
        mAuth = FirebaseAuth.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirestore = FirebaseFirestore.getInstance();
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();
        mFirestore.setFirestoreSettings(settings);
        mFirestoreUsers = mFirestore.collection("users");
        mFirestorePin = mFirestore.collection("pin");
        mFirestoreWhitelist = mFirestore.collection("whitelist");
        mFirestoreThrive = mFirestore.collection("thrive");
        mFirestoreBuddyList = mFirestore.collection("buddyList");
        mFirestoreUninstall = mFirestore.collection("uninstall");
        mFirestoreApplock = mFirestore.collection("appLock");
        mFirestoreOffVPN = mFirestore.collection("offVPN");
        mFirestoreExperimentalFeatures = mFirestore.collection("experimentalFeatures");
        mFirestoreCustomBlacklist = mFirestore.collection("customBlacklist");
        mFirestoreDefaultBlacklist = mFirestore.collection("defaultBlacklist");
        mFirestoreStreaks = mFirestore.collection("streaks");
        mFirestoreAdmin = mFirestore.collection("admin");
        mFirestoreDnsServers = mFirestore.collection("dnsServers");
        mFirebaseFirestoreIncidents = mFirestore.collection("incidents");
        mFirestorePinProtect = mFirestore.collection("pinProtect");
        mFirestoreAppUpdater = mFirestore.collection("appUpdater");

        // Init storage reference
        mStoragePanic = FirebaseStorage.getInstance().getReference().child(getString(R.string.panic_sound_folder));

    }

    /**
     * True only when this app's AdminReceiver is an active device administrator.
     */
    public boolean getAdmin() {
        DevicePolicyManager devicePolicy = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        ComponentName devAdminReceiver = new ComponentName(this, AdminReceiver.class);
        return devicePolicy != null && devicePolicy.isAdminActive(devAdminReceiver);
    }

    /**
     * All three must hold: device admin active, the accessibility service enabled, and LOCK set,
     * which setPin turns on when a PIN is stored.
     */
    public boolean isAllSet() {
        DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        ComponentName mAdminName = new ComponentName(this, AdminReceiver.class);
        boolean admin = false;
        if (mDPM != null && mDPM.isAdminActive(mAdminName)) {
            admin = true;
        }

        boolean accessibility = AppUtils.isAccessibilityEnabled(this, MyAccessibilityService.class);
        boolean lock = getLock();

        return admin && accessibility && lock;
    }

    /**
     * Installs a ViewPump interceptor so inflated text views get Nunito Regular unless a fontPath
     * attribute names another font.
     */
    private void initCalligraphy() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Nunito-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    /**
     * Applies the language from getSupportedLanguage at startup, before crash reporting and fonts
     * are set up.
     */
    private void checkAppLanguage() {
        LanguageUtils.INSTANCE.setDefaultLanguage(getSupportedLanguage().getLocaleId(), true);
    }
    /**
     * The crash handler provider is initialized first, then the stored email is attached to
     * Crashlytics.
     */
    private void initCrashlytics() {
        NewCrashHandlerContentProvider.initializeAfterFirebaseContentProvider();
        setCrashlyticsInfo();
    }

    /**
     * Events carrying the tag SomeTag are dropped by returning null from beforeSend. All other
     * events are sent.
     */
    private void initSentry() {
        SentryAndroid.init(this, options -> {
            options.setDsn("https://00000000000000000000000000000000@o0.ingest.sentry.io/0");
            options.setBeforeSend((event, hint) -> {
                if (event.getTag("SomeTag") != null) {
                    return null;
                } else {
                    return event;
                }
            });
        });
        // The scope user is cleared first, then set again from the stored crash-report email if
        // one exists.
        Sentry.configureScope(scope -> {
            scope.setUser(null);
        });
        // Reads the same key as setCrashlyticsInfo, so both reporters are tagged with the same
        // email.
        String email = new PreferenceUtil().getFromPreference(this, "EMAIL_FOR_CRASHLYTICS", null,true);
        if (email != null) {
            io.sentry.protocol.User sentryUser = new io.sentry.protocol.User();
            sentryUser.setEmail(email);
            Sentry.setUser(sentryUser);
        }
    }

    public void catchException(Exception exception) {
    }

    /**
     * An empty or missing email leaves the Crashlytics user id unchanged.
     */
    public void setCrashlyticsInfo() {
        String email = preferenceUtil.getString("EMAIL_FOR_CRASHLYTICS");
        if (!TextUtils.isEmpty(email)) {
            FirebaseCrashlytics.getInstance().setUserId(email);
        }
    }

    /**
     * WorkManager asks the Application for its Configuration through Configuration.Provider. This
     * one uses the builder defaults.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier listener. PIN snapshot callbacks report to whichever listener is set
     * when they fire.
     */
    public void setOnDataListenerPin(CallBacks.OnDataListener onDataListenerPin) {
        this.onDataListenerPin = onDataListenerPin;
    }

    public void setOnDataListenerUser(CallBacks.OnDataListener onDataListenerUser) {
        this.onDataListenerUser = onDataListenerUser;
    }


    /**
     * In-memory only and never written to preferences, so it is null again after the process
     * restarts.
     */
    public void setCurrentThrive(Thrive thrive) {
        currentThrive = thrive;
    }

    public Thrive getCurrentThrive() {
        return currentThrive;
    }

    public void setThriveDocId(String thriveDocId) {
        this.thriveDocId = thriveDocId;
    }

    public String getThriveDocId() {
        return thriveDocId;
    }

    /**
     * In-memory flag and timeout, paired with the setters below. Neither is persisted, so both
     * reset when the process restarts.
     */
    public boolean isTemporaryDisableAccessibility() {
        return isTemporaryDisableAccessibility;
    }

    public void setTemporaryDisableAccessibility(boolean temporaryDisableAccessibility) {
        isTemporaryDisableAccessibility = temporaryDisableAccessibility;
    }

    public long getTemporaryDisableAccessibilityTimeout() {
        return temporaryDisableAccessibilityTimeout;
    }

    public void setTemporaryDisableAccessibilityTimeout(long temporaryDisableAccessibilityTimeout) {
        this.temporaryDisableAccessibilityTimeout = temporaryDisableAccessibilityTimeout;
    }

    public ObservableInt getShowOverlayValue() {
        return showOverlayValue;
    }

    public ObservableField<String> getPanicTimerValue() {
        return panicTimerValue;
    }

    /**
     * Starts at most one timer task on the thread pool. The field is cleared only through
     * setPinProtectTimerAsyncTask, so a new task can start only after null is passed there.
     */
    public void processPinProtectTimerAsyncTask() {
        if(pinProtectTimerAsyncTask==null){
            pinProtectTimerAsyncTask = new PinProtectTimerAsyncTask();
            pinProtectTimerAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Passing null lets the next processPinProtectTimerAsyncTask call start a fresh task.
     */
    public void setPinProtectTimerAsyncTask(PinProtectTimerAsyncTask pinProtectTimerAsyncTask) {
        this.pinProtectTimerAsyncTask = pinProtectTimerAsyncTask;
    }

    /**
     * Same single-task rule as the pin-protect timer. A new flush starts only after
     * setFlushIpAddressAsyncTask(null).
     */
    public void processFlushDnsAsyncTask() {
        if (flushIpAddressAsyncTask == null) {
            flushIpAddressAsyncTask = new FlushIpAddressAsyncTask();
            flushIpAddressAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Passing null allows the next processFlushDnsAsyncTask call to start another flush.
     */
    public void setFlushIpAddressAsyncTask(FlushIpAddressAsyncTask flushIpAddressAsyncTask) {
        this.flushIpAddressAsyncTask = flushIpAddressAsyncTask;
    }
}
