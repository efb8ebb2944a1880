/*
 * Static helpers shared across the app, most of which read flags from PreferenceUtil and the saved
 * user held by App. startVpn decides which of the two VPN controllers should run and stops the
 * other one; the block-mode, custom-filter and DoH flags it depends on are written by the setters
 * here. The lock checks combine the PIN lock, the device admin or the Play flag, the accessibility
 * service and the overlay permission. The subscription checks read the saved user's Stripe and
 * in-app payment info. The remaining methods are small date, URL, asset and unit helpers.
 */
package com.solvivex.pornblocker.utils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

import com.solvivex.pornblocker.annotation.BlockMode;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.Device;
import com.solvivex.pornblocker.model.InAppPaymentInfo;
import com.solvivex.pornblocker.model.MyIP;
import com.solvivex.pornblocker.model.User;
import com.solvivex.pornblocker.receiver.AdminReceiver;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.service.goDoH.sys.VpnController;
import com.solvivex.pornblocker.service.normal.NormalVpnController;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    // VPN

    // the no-argument form is used as "restart the VPN" (SettingsActivity.restartVpn)
    public static void startVpn() {
        // With restart true, the chosen controller is always stopped and started again, even when
        // it is already running.
        startVpn(true);
    }

    /**
     * Starts the VPN the user chose (DoH when Burrow is on, plain DNS otherwise) and stops the other one.
     * Nothing is started unless the user switched protection on, is not expired, functions are not
     * disabled temporarily and the VPN permission is granted.
     *
     * @param restart stop the VPN first so new DNS servers or whitelists apply
     */
    public static void startVpn(boolean restart) {
        App app = App.getInstance();
        // If any one gate fails, the method returns without stopping anything, so a VPN that is
        // already running keeps running; only stopVpn stops both.
        if (!PreferenceUtil.getInstance().getBoolean("USER_ACTION_VPN_BUTTON_STATUS")
                || app.isTrialOverAndInactive()
                || (app.isTrialOver() && !checkActiveStatus()) // the Protect tab's gate: a lapsed Play subscriber has no trial date
                || app.disableFunctionsTemporarily
                || !isVpnServicePrepared(app)) {
            return;
        }
        if (isBurrowDoHOn(app)) {
            // The plain controller is stopped first so the two never run at once. The DoH
            // controller is then restarted, or, when restart is false, started only if it is not
            // already on.
            if (NormalVpnController.getInstance().getState(app).on) NormalVpnController.getInstance().stop(app);
            if (restart) {
                VpnController.getInstance().stop(app);
                VpnController.getInstance().start(app);
            } else if (!VpnController.getInstance().getState(app).on) {
                VpnController.getInstance().start(app);
            }
        } else {
            // The same order with the roles swapped: the DoH controller is stopped if it is on,
            // then the plain controller is started.
            if (VpnController.getInstance().getState(app).on) VpnController.getInstance().stop(app);
            if (restart) {
                NormalVpnController.getInstance().stop(app);
                NormalVpnController.getInstance().start(app);
            } else if (!NormalVpnController.getInstance().getState(app).on) {
                NormalVpnController.getInstance().start(app);
            }
        }
    }

    public static void stopVpn() {
        App app = App.getInstance();
        NormalVpnController.getInstance().stop(app);
        VpnController.getInstance().stop(app);
    }

    public static boolean isVpnServicePrepared(Context context) {
        // VpnService.prepare returns null once the user has granted the VPN permission, and
        // otherwise returns an Intent that asks for it.
        return VpnService.prepare(context) == null;
    }

    // BLOCK MODES

    public static int getBlockMode() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        // ULTRA is checked before EXTREME, so if both flags were stored, ULTRA wins; with neither
        // flag set, the mode is NORMAL.
        if (preferenceUtil.getBoolean("ULTRA_EXTREME_MODE_ENABLED")) return BlockMode.ULTRA;
        if (preferenceUtil.getBoolean("EXTREME_DNS_ENABLED")) return BlockMode.EXTREME;
        return BlockMode.NORMAL;
    }

    public static void setBlockMode(int blockMode) {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        // Both flags are written on every call, so at most one is true afterwards and NORMAL
        // clears both.
        preferenceUtil.setBoolean("EXTREME_DNS_ENABLED", blockMode == BlockMode.EXTREME);
        preferenceUtil.setBoolean("ULTRA_EXTREME_MODE_ENABLED", blockMode == BlockMode.ULTRA);
    }

    public static boolean isCustomBlacklistOn() {
        return PreferenceUtil.getInstance().getBoolean("CUSTOM_DNS_BLOCKING_ENABLED");
    }

    // Burrow (DNS over HTTPS) is an option of the custom filter; Settings shows its switch only while that is on
    public static boolean isBurrowDoHOn(Context context) {
        // Both flags are needed: DoH stored as on while the custom filter is off still counts as
        // off.
        return isCustomBlacklistOn() && PreferenceUtil.getInstance().getBoolean("DNS_OVER_HTTPS_ENABLED");
    }

    // two addresses picked at random; a single address is used twice
    public static String[] random2ItemInList(List<String> list) {
        // A null or empty list gives two null entries. The list is copied before shuffling, so the
        // caller's order is untouched. For example, [a] gives {a, a}, and [a, b, c] gives entries
        // from two different positions in random order.
        String[] items = new String[2];
        if (list == null || list.isEmpty()) return items;
        List<String> shuffled = new ArrayList<>(list);
        Collections.shuffle(shuffled);
        items[0] = shuffled.get(0);
        items[1] = shuffled.get(shuffled.size() > 1 ? 1 : 0);
        return items;
    }

    // same items in any order; null equals null only
    public static boolean isListsEquals(List<String> list1, List<String> list2) {
        if (list1 == null || list2 == null) return list1 == list2;
        // Equal size plus containsAll in both directions does not count duplicates: [a, a, b] and
        // [a, b, b] compare as equal.
        return list1.size() == list2.size() && list1.containsAll(list2) && list2.containsAll(list1);
    }

    // IP ADDRESSES

    public static List<String> getAvailableSavedIps() {
        List<String> ips = new ArrayList<>();
        String json = PreferenceUtil.getInstance().getString("CURRENT_IPS_V4_V6");
        // An unset key reads as the empty default and is turned into null, for which Gson returns
        // null, so the result is an empty list.
        MyIP myIP = new Gson().fromJson(TextUtils.isEmpty(json) ? null : json, MyIP.class);
        // Only the IPv4 field is read, so the list holds at most one address.
        if (myIP != null && !TextUtils.isEmpty(myIP.getIpv4())) {
            ips.add(myIP.getIpv4());
        }
        return ips;
    }

    // the custom filter identifies the user by IP address unless Burrow (DoH) is used
    public static boolean meetAllConditionsToMaintanceIpAddress() {
        App app = App.getInstance();
        // All four conditions must hold; a null saved user stops the check before the others run.
        return app.getSavedUser() != null
                && isCustomBlacklistOn()
                && !isBurrowDoHOn(app)
                && !app.isTrialOverAndInactive();
    }

    public static boolean validIP(String ip) {
        // A null address gives false instead of throwing. matches() must cover the whole string,
        // so leading or trailing spaces make it fail.
        return ip != null && Patterns.IP_ADDRESS.matcher(ip).matches();
    }

    // LOCKS

    public static boolean isPinProtectOn(Context context) {
        // Play builds use the stored PIN flag in place of the device admin state; every other
        // store type uses App's admin flag.
        boolean protectionGranted = StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play
                ? getPinEnableDisable()
                : App.getInstance().getAdmin();
        // All three must be true: the lock, the protection chosen above, and this app's
        // accessibility service being enabled.
        return App.getInstance().getLock()
                && protectionGranted
                && isAccessibilityEnabled(context, MyAccessibilityService.class);
    }

    // Play builds turn PIN protect on and off with this flag instead of the device admin
    public static boolean getPinEnableDisable() {
        return PreferenceUtil.getInstance().getBoolean("PIN_ENABLE_DISABLE");
    }

    public static void setPinEnableDisable(boolean enable) {
        PreferenceUtil.getInstance().setBoolean("PIN_ENABLE_DISABLE", enable);
    }

    public static boolean isAccessibilityEnabled(Context context, Class<?> accessibilityService) {
        ComponentName expected = new ComponentName(context, accessibilityService);
        // The setting holds a colon-separated list of flattened component names, and is null when
        // no service is enabled.
        String enabledServices = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabledServices == null) return false;
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabledServices);
        while (splitter.hasNext()) {
            // ComponentNames are compared rather than strings, so the short form pkg/.Service also
            // matches pkg/pkg.Service. An entry that cannot be parsed unflattens to null and never
            // matches.
            if (expected.equals(ComponentName.unflattenFromString(splitter.next()))) return true;
        }
        return false;
    }

    // accessibility app lock, switched on in Settings
    public static boolean isNewAppLockOn(Context context) {
        // Needs both the Settings switch and the setup steps. The switch reads as off when its key
        // was never stored.
        return PreferenceUtil.getInstance().getBoolean("IS_APPLOCK_ENABLED") && isPartlyNewAppLockOn(context);
    }

    // the steps of SetupAppLockActivity are done: accessibility and PIN
    public static boolean isPartlyNewAppLockOn(Context context) {
        return isAccessibilityEnabled(context, MyAccessibilityService.class) && App.getInstance().getLock();
    }

    // overlay app lock of older versions (AppLockService): locked apps and the overlay permission
    public static boolean isOldAppLockOn(Context context) {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        // A key that was never written counts as wanted; once it has been written, its stored
        // value decides.
        boolean appLockWanted = !preferenceUtil.contain("IS_APPLOCK_ENABLED") || preferenceUtil.getBoolean("IS_APPLOCK_ENABLED");
        // Also needs a non-null lock list (an empty list still passes) and the overlay permission.
        return appLockWanted && App.getInstance().getAppLockList() != null && hasDrawOverlayPermission(context);
    }

    public static boolean hasDrawOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void revokeDeviceAdmin() {
        App app = App.getInstance();
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (devicePolicyManager != null) {
            // The static flag on AdminReceiver is set before the removal is requested. Without a
            // policy manager, neither step happens.
            AdminReceiver.isDisableOnly = true;
            devicePolicyManager.removeActiveAdmin(new ComponentName(app, AdminReceiver.class));
        }
    }

    public static void uninstallPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity. The
        // package URI points the uninstall screen at this app itself.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    // SUBSCRIPTION

    public static boolean checkActiveStatus() {
        User user = App.getInstance().getSavedUser();
        if (user == null) return false;
        // Either source counts as active. The status must equal the lowercase string active
        // exactly, so null or any other status counts as inactive.
        return (user.getStripeInfo() != null && "active".equals(user.getStripeInfo().getStatus()))
                || (user.getInAppPaymentInfo() != null && "active".equals(user.getInAppPaymentInfo().getStatus()));
    }

    public static String checkActiveFrom() {
        User user = App.getInstance().getSavedUser();
        // Play is checked first, so when both sources are active the answer is google; with
        // neither active, the result is an empty string.
        if (user != null && user.getInAppPaymentInfo() != null && "active".equals(user.getInAppPaymentInfo().getStatus())) {
            return "google";
        }
        if (user != null && user.getStripeInfo() != null && "active".equals(user.getStripeInfo().getStatus())) {
            return "stripe";
        }
        return "";
    }

    // Google Play subscription state (SUBSCRIPTION_*), "" when unknown
    public static String getInAppPaymentInfo() {
        InAppPaymentInfo info = getUserInAppPaymentInfo();
        return info != null && info.getIapSubscriptionStatus() != null ? info.getIapSubscriptionStatus() : "";
    }

    /**
     * Like the other getters here, this turns a missing user, missing info or null field into an
     * empty string, so callers can compare the result without a null check.
     */
    public static String getInAppPaymentInfoStatus() {
        InAppPaymentInfo info = getUserInAppPaymentInfo();
        return info != null && info.getStatus() != null ? info.getStatus() : "";
    }

    public static String getPurchaseToken() {
        InAppPaymentInfo info = getUserInAppPaymentInfo();
        return info != null && info.getPurchaseToken() != null ? info.getPurchaseToken() : "";
    }

    private static InAppPaymentInfo getUserInAppPaymentInfo() {
        User user = App.getInstance().getSavedUser();
        return user != null ? user.getInAppPaymentInfo() : null;
    }

    // end of the free trial of a new account on stores other than Play
    public static Date getExpireDate() {
        Calendar calendar = Calendar.getInstance();
        // Seven calendar days from now at the same time of day; Calendar.add carries over month
        // and year ends as needed.
        calendar.add(Calendar.DATE, 7);
        return calendar.getTime();
    }

    // MISC

    // adds this device to the user document and stamps the app version
    public static void updateUserInfo() {
        // Asynchronous: this method returns before the fetch finishes. Both updates run only on
        // success, using the document id that came back, and a failure is only passed to
        // catchException.
        FirebaseUtils.getUserInfo(new FirebaseUtils.OnGetUserInfoListener() {
            @Override
            public void onSuccess(User user, String userDocId) {
                FirebaseUtils.updateDeviceInfo(userDocId, user);
                FirebaseUtils.updateAppVersion(userDocId);
            }

            @Override
            public void onFailure(Exception e) {
                App.getInstance().catchException(e);
            }
        });
    }

    public static boolean isDeviceExist(List<Device> devices) {
        // List.contains relies on Device.equals to match this device; a null list throws.
        return devices.contains(Device.getThisDevice());
    }

    // Play in-app updates work only for installs from the Play Store
    public static boolean possibleToCheckUpdate(Context context) {
        // The installer name can be null when the install source is unknown; comparing from the
        // constant side turns that case into false.
        return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    public static void clickConsentUrl() {
        CommonUtils.openBrowser(App.getInstance(), "https://terms.example/consent");
    }

    // the domain of a typed address ("https://www.site.com/page" -> "www.site.com"), "" if it is none
    public static String validateURL(String url) {
        String host = url.replaceFirst("(?i)^[a-z]+://", "");
        int end = host.indexOf('/');
        if (end >= 0) host = host.substring(0, end);
        return Patterns.DOMAIN_NAME.matcher(host).matches() ? host : "";
    }

    public static void setTimeToMidnight(Calendar calendar) {
        // Changes the given calendar in place, keeping its date and time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        // Compares calendar fields, so each calendar's own time zone decides which day it falls
        // on.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static float dpToPx(float dp, Context context) {
        // density is the dp-to-pixel scale, so 16 dp on a screen with density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static String loadJsonFromAsset(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // The bytes are decoded only after all of them are collected, so a UTF-8 character
            // split across two 4096-byte reads stays intact.
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            // Any read failure, including a missing asset, returns null, so callers must handle
            // null.
            App.getInstance().catchException(e);
            e.printStackTrace();
            return null;
        }
    }

    public static String getLanguageCode(Locale locale) {
        // Returns only the language part, for example "en" for an en_US locale.
        return locale.getLanguage();
    }
}
