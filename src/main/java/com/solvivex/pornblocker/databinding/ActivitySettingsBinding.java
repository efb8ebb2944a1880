/*
 * Declares typed, non-null references to the views of the activity_settings layout and to the
 * nested consent-footer binding, so settings code can reach each switch, radio button, text and
 * container without looking views up by id. A concrete subclass maps the inflated tree into an
 * array and passes each element to the protected constructor, which stores it in a final field.
 * The static inflate overloads build the tree from R.layout.activity_settings, while bind wraps a
 * tree that already exists. The overloads without a component argument forward the default
 * component from DataBindingUtil.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

/**
 * Abstract, so it cannot be created directly; ActivitySettingsBindingImpl supplies the mapping
 * from array slot to field, and callers hold this type and read its public fields.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * This is a binding, not a View: the included footer keeps its own fields and dirty state, and
   * the subclass registers it as a contained binding so its changes and invalidations pass through
   * this one.
   */
  @NonNull
  public final IncludeConsentFooterBinding layoutConsentFooter;

  @NonNull
  public final LinearLayout llBuddy;

  @NonNull
  public final LinearLayout llExperimental;

  @NonNull
  public final LinearLayout llFilterList;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final AppCompatRadioButton rbBlockModeExtreme;

  @NonNull
  public final AppCompatRadioButton rbBlockModeNormal;

  @NonNull
  public final AppCompatRadioButton rbBlockModeUltraextreme;

  @NonNull
  public final RadioGroup rgBlockMode;

  @NonNull
  public final RelativeLayout rlAutoDownloadCellularNetwork;

  @NonNull
  public final RelativeLayout rlDoHMode;

  @NonNull
  public final ScrollView scrView;

  @NonNull
  public final SwitchCompat switchAppLock;

  @NonNull
  public final SwitchCompat switchAutoDownload;

  @NonNull
  public final SwitchCompat switchAutoDownloadCellularNetwork;

  @NonNull
  public final SwitchCompat switchBuddyStatus;

  @NonNull
  public final SwitchCompat switchCheckForUpdates;

  @NonNull
  public final SwitchCompat switchCustomFilter;

  @NonNull
  public final SwitchCompat switchDoHMode;

  @NonNull
  public final SwitchCompat switchExtremeMode;

  @NonNull
  public final SwitchCompat switchKeepAliveVPN;

  @NonNull
  public final SwitchCompat switchPinStatus;

  @NonNull
  public final SwitchCompat switchPreventVPNOverride;

  @NonNull
  public final SwitchCompat switchUEM;

  @NonNull
  public final TextView tvAppLockStatus;

  @NonNull
  public final TextView tvAutoDownload;

  @NonNull
  public final TextView tvAutoDownloadCellularNetwork;

  @NonNull
  public final TextView tvBlockModeDesc;

  @NonNull
  public final TextView tvBlockmode;

  @NonNull
  public final TextView tvBlockmodeDescription;

  @NonNull
  public final TextView tvBuddyName;

  @NonNull
  public final TextView tvBuddyStatus;

  @NonNull
  public final TextView tvChangeBuddy;

  @NonNull
  public final TextView tvChangePin;

  @NonNull
  public final TextView tvCheckForUpdates;

  @NonNull
  public final TextView tvCustomFilter;

  @NonNull
  public final TextView tvDisableTemporarily;

  @NonNull
  public final TextView tvDoHTitle;

  @NonNull
  public final TextView tvEditList;

  @NonNull
  public final TextView tvEditLockedApps;

  @NonNull
  public final TextView tvExtremeStatus;

  @NonNull
  public final TextView tvFilterListSize;

  @NonNull
  public final TextView tvGoBack;

  @NonNull
  public final TextView tvKeepAliveVPNStatus;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageTitle;

  @NonNull
  public final TextView tvNotifyAccountabilityBuddy;

  @NonNull
  public final TextView tvPinCustomize;

  @NonNull
  public final TextView tvPinProtect;

  @NonNull
  public final TextView tvPinProtectStatus;

  @NonNull
  public final TextView tvPreventVPNOverride;

  @NonNull
  public final TextView tvUltraExtremeMode;

  /**
   * Typed only as View, so code reaching it through this field gets only generic View operations
   * such as visibility and click listeners.
   */
  @NonNull
  public final View viewEnableBurrowExperimentalFeature;

  @NonNull
  public final View viewSeparateLineDoh;

  /**
   * Parameters run in alphabetical order of field name, not in layout order, so every caller must
   * pass views in exactly this sequence. Swapping two arguments of the same type, such as the
   * three radio buttons, compiles cleanly but wires the wrong widget to each field.
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, for
   * the footer.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeConsentFooterBinding layoutConsentFooter, LinearLayout llBuddy,
      LinearLayout llExperimental, LinearLayout llFilterList, LinearLayout llLanguage,
      LinearLayout llUpdate, AppCompatRadioButton rbBlockModeExtreme,
      AppCompatRadioButton rbBlockModeNormal, AppCompatRadioButton rbBlockModeUltraextreme,
      RadioGroup rgBlockMode, RelativeLayout rlAutoDownloadCellularNetwork,
      RelativeLayout rlDoHMode, ScrollView scrView, SwitchCompat switchAppLock,
      SwitchCompat switchAutoDownload, SwitchCompat switchAutoDownloadCellularNetwork,
      SwitchCompat switchBuddyStatus, SwitchCompat switchCheckForUpdates,
      SwitchCompat switchCustomFilter, SwitchCompat switchDoHMode, SwitchCompat switchExtremeMode,
      SwitchCompat switchKeepAliveVPN, SwitchCompat switchPinStatus,
      SwitchCompat switchPreventVPNOverride, SwitchCompat switchUEM, TextView tvAppLockStatus,
      TextView tvAutoDownload, TextView tvAutoDownloadCellularNetwork, TextView tvBlockModeDesc,
      TextView tvBlockmode, TextView tvBlockmodeDescription, TextView tvBuddyName,
      TextView tvBuddyStatus, TextView tvChangeBuddy, TextView tvChangePin,
      TextView tvCheckForUpdates, TextView tvCustomFilter, TextView tvDisableTemporarily,
      TextView tvDoHTitle, TextView tvEditList, TextView tvEditLockedApps, TextView tvExtremeStatus,
      TextView tvFilterListSize, TextView tvGoBack, TextView tvKeepAliveVPNStatus,
      TextView tvLanguage, TextView tvLanguageTitle, TextView tvNotifyAccountabilityBuddy,
      TextView tvPinCustomize, TextView tvPinProtect, TextView tvPinProtectStatus,
      TextView tvPreventVPNOverride, TextView tvUltraExtremeMode,
      View viewEnableBurrowExperimentalFeature, View viewSeparateLineDoh) {
    // Hands the component, root and observer count to ViewDataBinding; Java requires this call
    // before the field assignments below.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned once here, so if a view is later replaced in the hierarchy,
    // these references still point to the original.
    this.layoutConsentFooter = layoutConsentFooter;
    this.llBuddy = llBuddy;
    this.llExperimental = llExperimental;
    this.llFilterList = llFilterList;
    this.llLanguage = llLanguage;
    this.llUpdate = llUpdate;
    this.rbBlockModeExtreme = rbBlockModeExtreme;
    this.rbBlockModeNormal = rbBlockModeNormal;
    this.rbBlockModeUltraextreme = rbBlockModeUltraextreme;
    this.rgBlockMode = rgBlockMode;
    this.rlAutoDownloadCellularNetwork = rlAutoDownloadCellularNetwork;
    this.rlDoHMode = rlDoHMode;
    this.scrView = scrView;
    this.switchAppLock = switchAppLock;
    this.switchAutoDownload = switchAutoDownload;
    this.switchAutoDownloadCellularNetwork = switchAutoDownloadCellularNetwork;
    this.switchBuddyStatus = switchBuddyStatus;
    this.switchCheckForUpdates = switchCheckForUpdates;
    this.switchCustomFilter = switchCustomFilter;
    this.switchDoHMode = switchDoHMode;
    this.switchExtremeMode = switchExtremeMode;
    this.switchKeepAliveVPN = switchKeepAliveVPN;
    this.switchPinStatus = switchPinStatus;
    this.switchPreventVPNOverride = switchPreventVPNOverride;
    this.switchUEM = switchUEM;
    this.tvAppLockStatus = tvAppLockStatus;
    this.tvAutoDownload = tvAutoDownload;
    this.tvAutoDownloadCellularNetwork = tvAutoDownloadCellularNetwork;
    this.tvBlockModeDesc = tvBlockModeDesc;
    this.tvBlockmode = tvBlockmode;
    this.tvBlockmodeDescription = tvBlockmodeDescription;
    this.tvBuddyName = tvBuddyName;
    this.tvBuddyStatus = tvBuddyStatus;
    this.tvChangeBuddy = tvChangeBuddy;
    this.tvChangePin = tvChangePin;
    this.tvCheckForUpdates = tvCheckForUpdates;
    this.tvCustomFilter = tvCustomFilter;
    this.tvDisableTemporarily = tvDisableTemporarily;
    this.tvDoHTitle = tvDoHTitle;
    this.tvEditList = tvEditList;
    this.tvEditLockedApps = tvEditLockedApps;
    this.tvExtremeStatus = tvExtremeStatus;
    this.tvFilterListSize = tvFilterListSize;
    this.tvGoBack = tvGoBack;
    this.tvKeepAliveVPNStatus = tvKeepAliveVPNStatus;
    this.tvLanguage = tvLanguage;
    this.tvLanguageTitle = tvLanguageTitle;
    this.tvNotifyAccountabilityBuddy = tvNotifyAccountabilityBuddy;
    this.tvPinCustomize = tvPinCustomize;
    this.tvPinProtect = tvPinProtect;
    this.tvPinProtectStatus = tvPinProtectStatus;
    this.tvPreventVPNOverride = tvPreventVPNOverride;
    this.tvUltraExtremeMode = tvUltraExtremeMode;
    this.viewEnableBurrowExperimentalFeature = viewEnableBurrowExperimentalFeature;
    this.viewSeparateLineDoh = viewSeparateLineDoh;
  }

  /**
   * Inflates activity_settings under root with the default component from DataBindingUtil. When
   * attachToRoot is false, root only supplies layout parameters for the new tree.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the matching binding typed as this
    // class; the component is accepted as Object and forwarded unchanged.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned tree is detached and the caller attaches getRoot()
   * itself.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater ignores the layout_ attributes on the root element, because
    // there is no parent to resolve them against.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_settings instead of creating a new tree, using the
   * default component.
   */
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can pick the binding class for activity_settings, then
    // casts the result down to this type.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
