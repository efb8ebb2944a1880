/*
 * Picks the binding class to build for each of 69 layout resources, and translates between layout
 * ids, root-view tag strings and binding variable names for the androidx data binding runtime.
 * getDataBinder first turns an R.layout id into a dense index from 1 to 69 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and only then constructs the binding. getLayoutId works the other way,
 * from a tag string to an R.layout id through InnerLayoutIdLookup, and convertBrIdToString names
 * variable ids through InnerBrLookup. Every table is static and filled in a static initializer,
 * and the methods shown only read the tables, so no call order is required.
 */
package com.solvivex.pornblocker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.databinding.ActivityAccountabilityBindingImpl;
import com.solvivex.pornblocker.databinding.ActivityCustomBlacklistBindingImpl;
import com.solvivex.pornblocker.databinding.ActivityCustomizePinProtectBindingImpl;
import com.solvivex.pornblocker.databinding.ActivityEnterPinBindingImpl;
import com.solvivex.pornblocker.databinding.ActivityFaqBindingImpl;
import com.solvivex.pornblocker.databinding.ActivityFullScreenBindingImpl;
import com.solvivex.pornblocker.databinding.ActivityLoginBindingImpl;
import com.solvivex.pornblocker.databinding.ActivityMainBindingImpl;
import com.solvivex.pornblocker.databinding.ActivitySelectLockedAppBindingImpl;
import com.solvivex.pornblocker.databinding.ActivitySettingsBindingImpl;
import com.solvivex.pornblocker.databinding.ActivitySetupAppLockBindingImpl;
import com.solvivex.pornblocker.databinding.ActivitySetupPinBindingImpl;
import com.solvivex.pornblocker.databinding.ActivitySetupThrivePanicPermissionBindingImpl;
import com.solvivex.pornblocker.databinding.ActivitySignupBindingImpl;
import com.solvivex.pornblocker.databinding.ActivitySiteBlockingBindingImpl;
import com.solvivex.pornblocker.databinding.ActivitySiteWhitelistBindingImpl;
import com.solvivex.pornblocker.databinding.ActivityStreakSeeAllBindingImpl;
import com.solvivex.pornblocker.databinding.ActivitySubscriptionBindingImpl;
import com.solvivex.pornblocker.databinding.ActivitySubscriptionSuccessBindingImpl;
import com.solvivex.pornblocker.databinding.ActivityTrialOverBindingImpl;
import com.solvivex.pornblocker.databinding.DialogAccessibilityServiceApiApprovementBindingImpl;
import com.solvivex.pornblocker.databinding.DialogWelcomeBindingImpl;
import com.solvivex.pornblocker.databinding.FragmentApplockBlacklistBindingImpl;
import com.solvivex.pornblocker.databinding.FragmentKeywordBlacklistBindingImpl;
import com.solvivex.pornblocker.databinding.FragmentMainProtectBindingImpl;
import com.solvivex.pornblocker.databinding.FragmentMainStreak20BindingImpl;
import com.solvivex.pornblocker.databinding.FragmentMainStreakBindingImpl;
import com.solvivex.pornblocker.databinding.FragmentMainThriveBindingImpl;
import com.solvivex.pornblocker.databinding.IncludeConsentFooterBindingImpl;
import com.solvivex.pornblocker.databinding.IncludeLanguageToggleBindingImpl;
import com.solvivex.pornblocker.databinding.ItemLanguageBindingImpl;
import com.solvivex.pornblocker.databinding.ItemLockedAppBindingImpl;
import com.solvivex.pornblocker.databinding.ItemPackageListBindingImpl;
import com.solvivex.pornblocker.databinding.ItemSiteBlockingBindingImpl;
import com.solvivex.pornblocker.databinding.ItemThriveBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutAppLockMoreInfoBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutAppLockServiceBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutBatteryOptimizationBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutBlockModeDescriptionBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutBurrowExplainerDialogBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutCommonAlertBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutConfirmationDialogBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutConsentDialogBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutCurrentPlanBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutDisableTemporarilyDialogBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutEmailUsBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutExtremeModeInfoBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutKeepAliveVpnBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutPanicModeBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutPaymentSuccssBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutPinProtectFinalConfirmationBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutPinProtectMoreInfoBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutPinProtectOverlayBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutPinProtectWarningBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutPreventVpnOverrideAndroidQBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutPreventVpnOverrideInfoBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutProtectOffDialogBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutRandomizePinDialogBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutRevokeBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutSubscribeAlertBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutThriveHasEntryBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutThriveModeBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutThriveNoEntryBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutThriveOverlayBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutTrialOverBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutUninstallInvalidAccountBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutUpdateAvailableDialogBindingImpl;
import com.solvivex.pornblocker.databinding.LayoutUpdateProgressDialogBindingImpl;
import com.solvivex.pornblocker.databinding.SelectLanguageBottomSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper contract. A null result from either getDataBinder means the
 * layout id is not one of the 69 handled here, and collectDependencies returns the base adapters
 * mapper for the runtime to consult as well. Adding a layout takes four matching edits: an index
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a
 * tag entry in InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout
 * without any error. Without the case, it also returns null, but only after the tag check has run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants are private indices, not resource ids. They only need to be distinct and
   * greater than zero, because SparseIntArray.get returns 0 for a key it does not hold and
   * getDataBinder reads 0 as "not handled here". Numbering runs from 1 to 69 in the same order as
   * the puts and the switch cases below, so the nth put and the nth case both use index n.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTABILITY = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMBLACKLIST = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMIZEPINPROTECT = 3;

  private static final int LAYOUT_ACTIVITYENTERPIN = 4;

  private static final int LAYOUT_ACTIVITYFAQ = 5;

  private static final int LAYOUT_ACTIVITYFULLSCREEN = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  /**
   * Example: a call with R.layout.activity_main reads 8 from the table and reaches the
   * LAYOUT_ACTIVITYMAIN case. It constructs ActivityMainBindingImpl only if the root tag equals
   * "layout/activity_main_0".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYSELECTLOCKEDAPP = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYSETUPAPPLOCK = 11;

  private static final int LAYOUT_ACTIVITYSETUPPIN = 12;

  private static final int LAYOUT_ACTIVITYSETUPTHRIVEPANICPERMISSION = 13;

  private static final int LAYOUT_ACTIVITYSIGNUP = 14;

  private static final int LAYOUT_ACTIVITYSITEBLOCKING = 15;

  private static final int LAYOUT_ACTIVITYSITEWHITELIST = 16;

  private static final int LAYOUT_ACTIVITYSTREAKSEEALL = 17;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 18;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONSUCCESS = 19;

  private static final int LAYOUT_ACTIVITYTRIALOVER = 20;

  private static final int LAYOUT_DIALOGACCESSIBILITYSERVICEAPIAPPROVEMENT = 21;

  private static final int LAYOUT_DIALOGWELCOME = 22;

  private static final int LAYOUT_FRAGMENTAPPLOCKBLACKLIST = 23;

  private static final int LAYOUT_FRAGMENTKEYWORDBLACKLIST = 24;

  private static final int LAYOUT_FRAGMENTMAINPROTECT = 25;

  private static final int LAYOUT_FRAGMENTMAINSTREAK = 26;

  /**
   * LAYOUT_FRAGMENTMAINSTREAK and LAYOUT_FRAGMENTMAINSTREAK20 must keep different values, like
   * every pair of indices here, because two case labels with the same constant in one switch do
   * not compile.
   */
  private static final int LAYOUT_FRAGMENTMAINSTREAK20 = 27;

  private static final int LAYOUT_FRAGMENTMAINTHRIVE = 28;

  /**
   * Include layouts get indices too, so their roots go through the same lookup, tag check and
   * construction as activities and fragments.
   */
  private static final int LAYOUT_INCLUDECONSENTFOOTER = 29;

  private static final int LAYOUT_INCLUDELANGUAGETOGGLE = 30;

  private static final int LAYOUT_ITEMLANGUAGE = 31;

  private static final int LAYOUT_ITEMLOCKEDAPP = 32;

  private static final int LAYOUT_ITEMPACKAGELIST = 33;

  private static final int LAYOUT_ITEMSITEBLOCKING = 34;

  private static final int LAYOUT_ITEMTHRIVE = 35;

  private static final int LAYOUT_LAYOUTAPPLOCKMOREINFO = 36;

  private static final int LAYOUT_LAYOUTAPPLOCKSERVICE = 37;

  private static final int LAYOUT_LAYOUTBATTERYOPTIMIZATION = 38;

  private static final int LAYOUT_LAYOUTBLOCKMODEDESCRIPTION = 39;

  private static final int LAYOUT_LAYOUTBURROWEXPLAINERDIALOG = 40;

  private static final int LAYOUT_LAYOUTCOMMONALERT = 41;

  private static final int LAYOUT_LAYOUTCONFIRMATIONDIALOG = 42;

  private static final int LAYOUT_LAYOUTCONSENTDIALOG = 43;

  private static final int LAYOUT_LAYOUTCURRENTPLAN = 44;

  private static final int LAYOUT_LAYOUTDISABLETEMPORARILYDIALOG = 45;

  private static final int LAYOUT_LAYOUTEMAILUS = 46;

  private static final int LAYOUT_LAYOUTEXTREMEMODEINFO = 47;

  private static final int LAYOUT_LAYOUTKEEPALIVEVPN = 48;

  private static final int LAYOUT_LAYOUTPANICMODE = 49;

  private static final int LAYOUT_LAYOUTPAYMENTSUCCSS = 50;

  private static final int LAYOUT_LAYOUTPINPROTECTFINALCONFIRMATION = 51;

  private static final int LAYOUT_LAYOUTPINPROTECTMOREINFO = 52;

  private static final int LAYOUT_LAYOUTPINPROTECTOVERLAY = 53;

  private static final int LAYOUT_LAYOUTPINPROTECTWARNING = 54;

  private static final int LAYOUT_LAYOUTPREVENTVPNOVERRIDEANDROIDQ = 55;

  private static final int LAYOUT_LAYOUTPREVENTVPNOVERRIDEINFO = 56;

  private static final int LAYOUT_LAYOUTPROTECTOFFDIALOG = 57;

  private static final int LAYOUT_LAYOUTRANDOMIZEPINDIALOG = 58;

  private static final int LAYOUT_LAYOUTREVOKE = 59;

  private static final int LAYOUT_LAYOUTSUBSCRIBEALERT = 60;

  private static final int LAYOUT_LAYOUTTHRIVEHASENTRY = 61;

  private static final int LAYOUT_LAYOUTTHRIVEMODE = 62;

  private static final int LAYOUT_LAYOUTTHRIVENOENTRY = 63;

  private static final int LAYOUT_LAYOUTTHRIVEOVERLAY = 64;

  private static final int LAYOUT_LAYOUTTRIALOVER = 65;

  private static final int LAYOUT_LAYOUTUNINSTALLINVALIDACCOUNT = 66;

  private static final int LAYOUT_LAYOUTUPDATEAVAILABLEDIALOG = 67;

  private static final int LAYOUT_LAYOUTUPDATEPROGRESSDIALOG = 68;

  /**
   * 69 is both the highest index and the number of layouts, matching the initial capacity 69 given
   * to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_SELECTLANGUAGEBOTTOMSHEET = 69;

  /**
   * Maps R.layout ids to the indices above. SparseIntArray keeps its int keys in a sorted array
   * and finds them by binary search, with no Integer boxing. With capacity 69 and 69 puts, it does
   * not need to grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // The static block runs once when DataBinderMapperImpl is initialized, before any of its
    // methods can run, so getDataBinder never sees a partly filled table. If two puts used the
    // same key, the later one would replace the earlier mapping, so each R.layout id must appear
    // only once here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accountability, LAYOUT_ACTIVITYACCOUNTABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_blacklist, LAYOUT_ACTIVITYCUSTOMBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customize_pin_protect, LAYOUT_ACTIVITYCUSTOMIZEPINPROTECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_pin, LAYOUT_ACTIVITYENTERPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen, LAYOUT_ACTIVITYFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_locked_app, LAYOUT_ACTIVITYSELECTLOCKEDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup_app_lock, LAYOUT_ACTIVITYSETUPAPPLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup_pin, LAYOUT_ACTIVITYSETUPPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup_thrive_panic_permission, LAYOUT_ACTIVITYSETUPTHRIVEPANICPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_site_blocking, LAYOUT_ACTIVITYSITEBLOCKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_site_whitelist, LAYOUT_ACTIVITYSITEWHITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_streak_see_all, LAYOUT_ACTIVITYSTREAKSEEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_success, LAYOUT_ACTIVITYSUBSCRIPTIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trial_over, LAYOUT_ACTIVITYTRIALOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_accessibility_service_api_approvement, LAYOUT_DIALOGACCESSIBILITYSERVICEAPIAPPROVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welcome, LAYOUT_DIALOGWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_applock_blacklist, LAYOUT_FRAGMENTAPPLOCKBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyword_blacklist, LAYOUT_FRAGMENTKEYWORDBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_protect, LAYOUT_FRAGMENTMAINPROTECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_streak, LAYOUT_FRAGMENTMAINSTREAK);
    // fragment_main_streak20 is a separate layout from fragment_main_streak on the line above, and
    // it gets its own index, 27.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_streak20, LAYOUT_FRAGMENTMAINSTREAK20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_thrive, LAYOUT_FRAGMENTMAINTHRIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_consent_footer, LAYOUT_INCLUDECONSENTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_language_toggle, LAYOUT_INCLUDELANGUAGETOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_locked_app, LAYOUT_ITEMLOCKEDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_package_list, LAYOUT_ITEMPACKAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_site_blocking, LAYOUT_ITEMSITEBLOCKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_thrive, LAYOUT_ITEMTHRIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_lock_more_info, LAYOUT_LAYOUTAPPLOCKMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_lock_service, LAYOUT_LAYOUTAPPLOCKSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_battery_optimization, LAYOUT_LAYOUTBATTERYOPTIMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_block_mode_description, LAYOUT_LAYOUTBLOCKMODEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_burrow_explainer_dialog, LAYOUT_LAYOUTBURROWEXPLAINERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_alert, LAYOUT_LAYOUTCOMMONALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirmation_dialog, LAYOUT_LAYOUTCONFIRMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_consent_dialog, LAYOUT_LAYOUTCONSENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_current_plan, LAYOUT_LAYOUTCURRENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_disable_temporarily_dialog, LAYOUT_LAYOUTDISABLETEMPORARILYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_email_us, LAYOUT_LAYOUTEMAILUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_extreme_mode_info, LAYOUT_LAYOUTEXTREMEMODEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_keep_alive_vpn, LAYOUT_LAYOUTKEEPALIVEVPN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_panic_mode, LAYOUT_LAYOUTPANICMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_succss, LAYOUT_LAYOUTPAYMENTSUCCSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pin_protect_final_confirmation, LAYOUT_LAYOUTPINPROTECTFINALCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pin_protect_more_info, LAYOUT_LAYOUTPINPROTECTMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pin_protect_overlay, LAYOUT_LAYOUTPINPROTECTOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pin_protect_warning, LAYOUT_LAYOUTPINPROTECTWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prevent_vpn_override_android_q, LAYOUT_LAYOUTPREVENTVPNOVERRIDEANDROIDQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prevent_vpn_override_info, LAYOUT_LAYOUTPREVENTVPNOVERRIDEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_protect_off_dialog, LAYOUT_LAYOUTPROTECTOFFDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_randomize_pin_dialog, LAYOUT_LAYOUTRANDOMIZEPINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_revoke, LAYOUT_LAYOUTREVOKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscribe_alert, LAYOUT_LAYOUTSUBSCRIBEALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_thrive_has_entry, LAYOUT_LAYOUTTHRIVEHASENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_thrive_mode, LAYOUT_LAYOUTTHRIVEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_thrive_no_entry, LAYOUT_LAYOUTTHRIVENOENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_thrive_overlay, LAYOUT_LAYOUTTHRIVEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trial_over, LAYOUT_LAYOUTTRIALOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_uninstall_invalid_account, LAYOUT_LAYOUTUNINSTALLINVALIDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_update_available_dialog, LAYOUT_LAYOUTUPDATEAVAILABLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_update_progress_dialog, LAYOUT_LAYOUTUPDATEPROGRESSDIALOG);
    // This final put brings the table to 69 entries, equal to the capacity passed to the
    // constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_language_bottom_sheet, LAYOUT_SELECTLANGUAGEBOTTOMSHEET);
  }

  /**
   * Builds the binding for a layout with a single root view. The steps run in a fixed order: the
   * id lookup comes first, so ids outside the table return null without touching the view; the tag
   * is read and checked next; a binding class is constructed last. Trace: for R.layout.item_thrive
   * the table yields 35, the root tag must equal "layout/item_thrive_0", and an
   * ItemThriveBindingImpl wrapping the component and view is returned. A root tagged
   * "layout/item_language_0" instead throws an IllegalArgumentException naming item_thrive.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table comes back as 0, SparseIntArray's default value, which the next
    // test reads as "not handled here".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an id outside the table this branch is skipped and the method falls through to return
    // null, leaving the layout to another mapper.
    if(localizedLayoutId > 0) {
      // view must not be null for the 69 layouts handled here: getTag is called on it directly, so
      // a null view throws NullPointerException at this point.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails here with a plain RuntimeException. This
      // happens before any layout-specific check, so the message does not name the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index defined above has its own case, and each case has the same shape: compare the
      // tag with one literal, construct the binding on a match, throw IllegalArgumentException
      // otherwise. Because every case returns or throws, control never leaves the switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTABILITY: {
          // The literal's equals gives an exact, case-sensitive match on the whole string. A tag
          // of any other spelling, or an object that is not a String, fails the test and reaches
          // the exception below.
          if ("layout/activity_accountability_0".equals(tag)) {
            return new ActivityAccountabilityBindingImpl(component, view);
          }
          // The message appends the received tag through string concatenation, so a root tagged
          // for a different layout can be identified from the exception text alone.
          throw new IllegalArgumentException("The tag for activity_accountability is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMBLACKLIST: {
          if ("layout/activity_custom_blacklist_0".equals(tag)) {
            return new ActivityCustomBlacklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_blacklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMIZEPINPROTECT: {
          if ("layout/activity_customize_pin_protect_0".equals(tag)) {
            return new ActivityCustomizePinProtectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customize_pin_protect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERPIN: {
          if ("layout/activity_enter_pin_0".equals(tag)) {
            return new ActivityEnterPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQ: {
          if ("layout/activity_faq_0".equals(tag)) {
            return new ActivityFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREEN: {
          if ("layout/activity_full_screen_0".equals(tag)) {
            return new ActivityFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLOCKEDAPP: {
          if ("layout/activity_select_locked_app_0".equals(tag)) {
            return new ActivitySelectLockedAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_locked_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPAPPLOCK: {
          if ("layout/activity_setup_app_lock_0".equals(tag)) {
            return new ActivitySetupAppLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_app_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPPIN: {
          if ("layout/activity_setup_pin_0".equals(tag)) {
            return new ActivitySetupPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPTHRIVEPANICPERMISSION: {
          if ("layout/activity_setup_thrive_panic_permission_0".equals(tag)) {
            return new ActivitySetupThrivePanicPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_thrive_panic_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSITEBLOCKING: {
          if ("layout/activity_site_blocking_0".equals(tag)) {
            return new ActivitySiteBlockingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_site_blocking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSITEWHITELIST: {
          if ("layout/activity_site_whitelist_0".equals(tag)) {
            return new ActivitySiteWhitelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_site_whitelist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTREAKSEEALL: {
          if ("layout/activity_streak_see_all_0".equals(tag)) {
            return new ActivityStreakSeeAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_streak_see_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTION: {
          if ("layout/activity_subscription_0".equals(tag)) {
            return new ActivitySubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONSUCCESS: {
          if ("layout/activity_subscription_success_0".equals(tag)) {
            return new ActivitySubscriptionSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIALOVER: {
          if ("layout/activity_trial_over_0".equals(tag)) {
            return new ActivityTrialOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trial_over is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCESSIBILITYSERVICEAPIAPPROVEMENT: {
          if ("layout/dialog_accessibility_service_api_approvement_0".equals(tag)) {
            return new DialogAccessibilityServiceApiApprovementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_accessibility_service_api_approvement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWELCOME: {
          if ("layout/dialog_welcome_0".equals(tag)) {
            return new DialogWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLOCKBLACKLIST: {
          if ("layout/fragment_applock_blacklist_0".equals(tag)) {
            return new FragmentApplockBlacklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_applock_blacklist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKEYWORDBLACKLIST: {
          if ("layout/fragment_keyword_blacklist_0".equals(tag)) {
            return new FragmentKeywordBlacklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyword_blacklist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPROTECT: {
          if ("layout/fragment_main_protect_0".equals(tag)) {
            return new FragmentMainProtectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_protect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSTREAK: {
          if ("layout/fragment_main_streak_0".equals(tag)) {
            return new FragmentMainStreakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_streak is invalid. Received: " + tag);
        }
        // The two streak cases compare against different full strings,
        // "layout/fragment_main_streak_0" and "layout/fragment_main_streak20_0". Because equals
        // does not match on a prefix, a root inflated from one of these layouts cannot be bound as
        // the other.
        case  LAYOUT_FRAGMENTMAINSTREAK20: {
          if ("layout/fragment_main_streak20_0".equals(tag)) {
            return new FragmentMainStreak20BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_streak20 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTHRIVE: {
          if ("layout/fragment_main_thrive_0".equals(tag)) {
            return new FragmentMainThriveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_thrive is invalid. Received: " + tag);
        }
        // An include layout's root needs its own tag just like a full screen's root; a root tagged
        // for any other layout ends in the exception two lines below.
        case  LAYOUT_INCLUDECONSENTFOOTER: {
          if ("layout/include_consent_footer_0".equals(tag)) {
            return new IncludeConsentFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_consent_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELANGUAGETOGGLE: {
          if ("layout/include_language_toggle_0".equals(tag)) {
            return new IncludeLanguageToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_language_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCKEDAPP: {
          if ("layout/item_locked_app_0".equals(tag)) {
            return new ItemLockedAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_locked_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPACKAGELIST: {
          if ("layout/item_package_list_0".equals(tag)) {
            return new ItemPackageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_package_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSITEBLOCKING: {
          if ("layout/item_site_blocking_0".equals(tag)) {
            return new ItemSiteBlockingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_site_blocking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHRIVE: {
          if ("layout/item_thrive_0".equals(tag)) {
            return new ItemThriveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thrive is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPLOCKMOREINFO: {
          if ("layout/layout_app_lock_more_info_0".equals(tag)) {
            return new LayoutAppLockMoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_lock_more_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPLOCKSERVICE: {
          if ("layout/layout_app_lock_service_0".equals(tag)) {
            return new LayoutAppLockServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_lock_service is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBATTERYOPTIMIZATION: {
          if ("layout/layout_battery_optimization_0".equals(tag)) {
            return new LayoutBatteryOptimizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_battery_optimization is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBLOCKMODEDESCRIPTION: {
          if ("layout/layout_block_mode_description_0".equals(tag)) {
            return new LayoutBlockModeDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_block_mode_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBURROWEXPLAINERDIALOG: {
          if ("layout/layout_burrow_explainer_dialog_0".equals(tag)) {
            return new LayoutBurrowExplainerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_burrow_explainer_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONALERT: {
          if ("layout/layout_common_alert_0".equals(tag)) {
            return new LayoutCommonAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMATIONDIALOG: {
          if ("layout/layout_confirmation_dialog_0".equals(tag)) {
            return new LayoutConfirmationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirmation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONSENTDIALOG: {
          if ("layout/layout_consent_dialog_0".equals(tag)) {
            return new LayoutConsentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_consent_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCURRENTPLAN: {
          if ("layout/layout_current_plan_0".equals(tag)) {
            return new LayoutCurrentPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_current_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISABLETEMPORARILYDIALOG: {
          if ("layout/layout_disable_temporarily_dialog_0".equals(tag)) {
            return new LayoutDisableTemporarilyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_disable_temporarily_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMAILUS: {
          if ("layout/layout_email_us_0".equals(tag)) {
            return new LayoutEmailUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_email_us is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXTREMEMODEINFO: {
          if ("layout/layout_extreme_mode_info_0".equals(tag)) {
            return new LayoutExtremeModeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_extreme_mode_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKEEPALIVEVPN: {
          if ("layout/layout_keep_alive_vpn_0".equals(tag)) {
            return new LayoutKeepAliveVpnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_keep_alive_vpn is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPANICMODE: {
          if ("layout/layout_panic_mode_0".equals(tag)) {
            return new LayoutPanicModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_panic_mode is invalid. Received: " + tag);
        }
        // The tag literal must match the layout resource name character for character, as in
        // layout_payment_succss. The entry in InnerLayoutIdLookup uses the same spelling, so
        // getLayoutId and this case agree.
        case  LAYOUT_LAYOUTPAYMENTSUCCSS: {
          if ("layout/layout_payment_succss_0".equals(tag)) {
            return new LayoutPaymentSuccssBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_payment_succss is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPINPROTECTFINALCONFIRMATION: {
          if ("layout/layout_pin_protect_final_confirmation_0".equals(tag)) {
            return new LayoutPinProtectFinalConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pin_protect_final_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPINPROTECTMOREINFO: {
          if ("layout/layout_pin_protect_more_info_0".equals(tag)) {
            return new LayoutPinProtectMoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pin_protect_more_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPINPROTECTOVERLAY: {
          if ("layout/layout_pin_protect_overlay_0".equals(tag)) {
            return new LayoutPinProtectOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pin_protect_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPINPROTECTWARNING: {
          if ("layout/layout_pin_protect_warning_0".equals(tag)) {
            return new LayoutPinProtectWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pin_protect_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREVENTVPNOVERRIDEANDROIDQ: {
          if ("layout/layout_prevent_vpn_override_android_q_0".equals(tag)) {
            return new LayoutPreventVpnOverrideAndroidQBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_prevent_vpn_override_android_q is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREVENTVPNOVERRIDEINFO: {
          if ("layout/layout_prevent_vpn_override_info_0".equals(tag)) {
            return new LayoutPreventVpnOverrideInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_prevent_vpn_override_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROTECTOFFDIALOG: {
          if ("layout/layout_protect_off_dialog_0".equals(tag)) {
            return new LayoutProtectOffDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_protect_off_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRANDOMIZEPINDIALOG: {
          if ("layout/layout_randomize_pin_dialog_0".equals(tag)) {
            return new LayoutRandomizePinDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_randomize_pin_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREVOKE: {
          if ("layout/layout_revoke_0".equals(tag)) {
            return new LayoutRevokeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_revoke is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBSCRIBEALERT: {
          if ("layout/layout_subscribe_alert_0".equals(tag)) {
            return new LayoutSubscribeAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_subscribe_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTHRIVEHASENTRY: {
          if ("layout/layout_thrive_has_entry_0".equals(tag)) {
            return new LayoutThriveHasEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_thrive_has_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTHRIVEMODE: {
          if ("layout/layout_thrive_mode_0".equals(tag)) {
            return new LayoutThriveModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_thrive_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTHRIVENOENTRY: {
          if ("layout/layout_thrive_no_entry_0".equals(tag)) {
            return new LayoutThriveNoEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_thrive_no_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTHRIVEOVERLAY: {
          if ("layout/layout_thrive_overlay_0".equals(tag)) {
            return new LayoutThriveOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_thrive_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRIALOVER: {
          if ("layout/layout_trial_over_0".equals(tag)) {
            return new LayoutTrialOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trial_over is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNINSTALLINVALIDACCOUNT: {
          if ("layout/layout_uninstall_invalid_account_0".equals(tag)) {
            return new LayoutUninstallInvalidAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_uninstall_invalid_account is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPDATEAVAILABLEDIALOG: {
          if ("layout/layout_update_available_dialog_0".equals(tag)) {
            return new LayoutUpdateAvailableDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_update_available_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPDATEPROGRESSDIALOG: {
          if ("layout/layout_update_progress_dialog_0".equals(tag)) {
            return new LayoutUpdateProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_update_progress_dialog is invalid. Received: " + tag);
        }
        // This is the last case, index 69. It checks its tag exactly the same way as every earlier
        // case.
        case  LAYOUT_SELECTLANGUAGEBOTTOMSHEET: {
          if ("layout/select_language_bottom_sheet_0".equals(tag)) {
            return new SelectLanguageBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_language_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every case in the switch either returns or
    // throws.
    return null;
  }

  /**
   * Overload for layouts passed as an array of root views. It returns null for a null or empty
   * array, and throws RuntimeException when the id is one of the 69 known layouts and the first
   * view has no tag. In every other case it returns null. No path here constructs a binding, so
   * this overload returns null for every layout listed above.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check array validity
    if (views == null || views.length == 0) {
      // A null or empty array gets null before the table is consulted, so views[0] below is never
      // read past the end of the array.
      return null;
    }
    // Same lookup as the single-view overload: an id outside the table gives 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected and the rest of views is not read. A null views[0] throws
      // NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The untagged-root failure matches the single-view overload and happens only for known
        // layouts.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both a tagged first root and an unknown id end here with null.
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id, the reverse of the tag check in getDataBinder.
   * For example, "layout/activity_faq_0" yields R.layout.activity_faq. A null tag or any tag not
   * listed in InnerLayoutIdLookup yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without looking up the map or initializing
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The lookup is by exact string. The holder class InnerLayoutIdLookup is initialized on this
    // first read of sKeys, so its 69 puts run the first time getLayoutId passes a non-null tag,
    // not when DataBinderMapperImpl itself is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking tmpVal for null before returning avoids auto-unboxing an absent entry, which would
    // throw NullPointerException. An unknown tag therefore gives 0 instead of an exception.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable for its integer id, read from InnerBrLookup.
   * SparseArray.get returns null for an absent key, so ids outside 0 to 14, negative ones
   * included, give null. For example, 6 gives "isActivated" and 11 gives "position". The first
   * call initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied, so the null for an unknown id is passed straight to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on, here only the base adapters mapper from the
   * androidx data binding library. A new ArrayList and a new mapper instance are created on every
   * call, so a caller that changes the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that library class has the same simple name,
    // DataBinderMapperImpl, as the enclosing class. Importing it would clash with the class being
    // declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table for binding variables in a nested class, so the table is built only
   * when convertBrIdToString first reads sKeys. Ids run from 0 to 14 without gaps. The 15 names
   * are in character-code order, with "_all" first, and the capacity 15 equals the number of puts.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 maps to "_all", so convertBrIdToString(0) returns that string rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "abab");
      sKeys.put(2, "confirmEndDesc");
      sKeys.put(3, "currentCountdownValue");
      sKeys.put(4, "enableEmergencyCallButton");
      sKeys.put(5, "hasEntry");
      sKeys.put(6, "isActivated");
      // Each id maps to exactly one name; putting a second name under an id already used would
      // replace the first, and convertBrIdToString would then return only the later name.
      sKeys.put(7, "isOptIn");
      sKeys.put(8, "isPinProtectOn");
      sKeys.put(9, "isPinSet");
      sKeys.put(10, "isShowViewObservable");
      sKeys.put(11, "position");
      sKeys.put(12, "positionSelected");
      sKeys.put(13, "thrive");
      // 14 is the highest id; convertBrIdToString(15), or any larger value, returns null.
      sKeys.put(14, "value");
    }
  }

  /**
   * Holds the tag-to-layout-id table used by getLayoutId, built on first access in the same way as
   * InnerBrLookup. Its keys are exactly the tag literals that getDataBinder accepts, and its
   * values are exactly the keys of INTERNAL_LAYOUT_ID_LOOKUP. So passing the id resolved here back
   * to getDataBinder, with the same tagged root view, produces a binding instead of an exception.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity 69 up to 128 buckets. With the default load factor
     * 0.75 it resizes only past 96 entries, so the 69 puts below never cause a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Each key is "layout/", then the layout name, then "_0", the same string the matching
      // switch case compares against. A key that differs by one character makes getLayoutId return
      // 0 for roots tagged with the correct string.
      sKeys.put("layout/activity_accountability_0", R.layout.activity_accountability);
      sKeys.put("layout/activity_custom_blacklist_0", R.layout.activity_custom_blacklist);
      sKeys.put("layout/activity_customize_pin_protect_0", R.layout.activity_customize_pin_protect);
      sKeys.put("layout/activity_enter_pin_0", R.layout.activity_enter_pin);
      sKeys.put("layout/activity_faq_0", R.layout.activity_faq);
      sKeys.put("layout/activity_full_screen_0", R.layout.activity_full_screen);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_select_locked_app_0", R.layout.activity_select_locked_app);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_setup_app_lock_0", R.layout.activity_setup_app_lock);
      sKeys.put("layout/activity_setup_pin_0", R.layout.activity_setup_pin);
      sKeys.put("layout/activity_setup_thrive_panic_permission_0", R.layout.activity_setup_thrive_panic_permission);
      sKeys.put("layout/activity_signup_0", R.layout.activity_signup);
      sKeys.put("layout/activity_site_blocking_0", R.layout.activity_site_blocking);
      sKeys.put("layout/activity_site_whitelist_0", R.layout.activity_site_whitelist);
      sKeys.put("layout/activity_streak_see_all_0", R.layout.activity_streak_see_all);
      sKeys.put("layout/activity_subscription_0", R.layout.activity_subscription);
      sKeys.put("layout/activity_subscription_success_0", R.layout.activity_subscription_success);
      sKeys.put("layout/activity_trial_over_0", R.layout.activity_trial_over);
      sKeys.put("layout/dialog_accessibility_service_api_approvement_0", R.layout.dialog_accessibility_service_api_approvement);
      sKeys.put("layout/dialog_welcome_0", R.layout.dialog_welcome);
      sKeys.put("layout/fragment_applock_blacklist_0", R.layout.fragment_applock_blacklist);
      sKeys.put("layout/fragment_keyword_blacklist_0", R.layout.fragment_keyword_blacklist);
      sKeys.put("layout/fragment_main_protect_0", R.layout.fragment_main_protect);
      sKeys.put("layout/fragment_main_streak_0", R.layout.fragment_main_streak);
      // fragment_main_streak20 has its own key, separate from fragment_main_streak on the line
      // above, so each tag resolves to its own layout id.
      sKeys.put("layout/fragment_main_streak20_0", R.layout.fragment_main_streak20);
      sKeys.put("layout/fragment_main_thrive_0", R.layout.fragment_main_thrive);
      sKeys.put("layout/include_consent_footer_0", R.layout.include_consent_footer);
      sKeys.put("layout/include_language_toggle_0", R.layout.include_language_toggle);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/item_locked_app_0", R.layout.item_locked_app);
      sKeys.put("layout/item_package_list_0", R.layout.item_package_list);
      sKeys.put("layout/item_site_blocking_0", R.layout.item_site_blocking);
      sKeys.put("layout/item_thrive_0", R.layout.item_thrive);
      sKeys.put("layout/layout_app_lock_more_info_0", R.layout.layout_app_lock_more_info);
      sKeys.put("layout/layout_app_lock_service_0", R.layout.layout_app_lock_service);
      sKeys.put("layout/layout_battery_optimization_0", R.layout.layout_battery_optimization);
      sKeys.put("layout/layout_block_mode_description_0", R.layout.layout_block_mode_description);
      sKeys.put("layout/layout_burrow_explainer_dialog_0", R.layout.layout_burrow_explainer_dialog);
      sKeys.put("layout/layout_common_alert_0", R.layout.layout_common_alert);
      sKeys.put("layout/layout_confirmation_dialog_0", R.layout.layout_confirmation_dialog);
      sKeys.put("layout/layout_consent_dialog_0", R.layout.layout_consent_dialog);
      sKeys.put("layout/layout_current_plan_0", R.layout.layout_current_plan);
      sKeys.put("layout/layout_disable_temporarily_dialog_0", R.layout.layout_disable_temporarily_dialog);
      sKeys.put("layout/layout_email_us_0", R.layout.layout_email_us);
      sKeys.put("layout/layout_extreme_mode_info_0", R.layout.layout_extreme_mode_info);
      sKeys.put("layout/layout_keep_alive_vpn_0", R.layout.layout_keep_alive_vpn);
      sKeys.put("layout/layout_panic_mode_0", R.layout.layout_panic_mode);
      sKeys.put("layout/layout_payment_succss_0", R.layout.layout_payment_succss);
      sKeys.put("layout/layout_pin_protect_final_confirmation_0", R.layout.layout_pin_protect_final_confirmation);
      sKeys.put("layout/layout_pin_protect_more_info_0", R.layout.layout_pin_protect_more_info);
      sKeys.put("layout/layout_pin_protect_overlay_0", R.layout.layout_pin_protect_overlay);
      sKeys.put("layout/layout_pin_protect_warning_0", R.layout.layout_pin_protect_warning);
      sKeys.put("layout/layout_prevent_vpn_override_android_q_0", R.layout.layout_prevent_vpn_override_android_q);
      sKeys.put("layout/layout_prevent_vpn_override_info_0", R.layout.layout_prevent_vpn_override_info);
      sKeys.put("layout/layout_protect_off_dialog_0", R.layout.layout_protect_off_dialog);
      sKeys.put("layout/layout_randomize_pin_dialog_0", R.layout.layout_randomize_pin_dialog);
      sKeys.put("layout/layout_revoke_0", R.layout.layout_revoke);
      sKeys.put("layout/layout_subscribe_alert_0", R.layout.layout_subscribe_alert);
      sKeys.put("layout/layout_thrive_has_entry_0", R.layout.layout_thrive_has_entry);
      sKeys.put("layout/layout_thrive_mode_0", R.layout.layout_thrive_mode);
      sKeys.put("layout/layout_thrive_no_entry_0", R.layout.layout_thrive_no_entry);
      sKeys.put("layout/layout_thrive_overlay_0", R.layout.layout_thrive_overlay);
      sKeys.put("layout/layout_trial_over_0", R.layout.layout_trial_over);
      sKeys.put("layout/layout_uninstall_invalid_account_0", R.layout.layout_uninstall_invalid_account);
      sKeys.put("layout/layout_update_available_dialog_0", R.layout.layout_update_available_dialog);
      sKeys.put("layout/layout_update_progress_dialog_0", R.layout.layout_update_progress_dialog);
      // This is the last of the 69 entries, matching the 69 indices and switch cases above; any
      // tag not listed makes getLayoutId return 0.
      sKeys.put("layout/select_language_bottom_sheet_0", R.layout.select_language_bottom_sheet);
    }
  }
}
