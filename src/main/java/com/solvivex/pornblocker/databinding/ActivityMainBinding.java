/*
 * Exposes the main screen's views, from the drawer and its navigation entries to the tab strip and
 * pager, together with two observable flags the layout can read. Inflation and binding all resolve
 * to R.layout.activity_main through the library's inflateInternal and bind. They fill in
 * DataBindingUtil's default component when none is given. The view fields are fixed when the
 * constructor runs. The two flags are stored later through abstract setters, which a concrete
 * subclass must implement before any instance can exist.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.solvivex.pornblocker.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivGuideSettings;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final NavigationView navView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View splashView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNavAccount;

  @NonNull
  public final TextView tvNavCheckForUpdates;

  @NonNull
  public final TextView tvNavFAQ;

  @NonNull
  public final TextView tvNavSettings;

  @NonNull
  public final TextView tvNavSubscribe;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvUninstall;

  @NonNull
  public final TextView tvVersion;

  /**
   * The pager the tab layout sits beside; pairing the two is left to the activity, not done here.
   */
  @NonNull
  public final ViewPager vpgMain;

  @Bindable
  protected ObservableBoolean mIsPinSet;

  /**
   * An ObservableBoolean rather than a boolean, so its value can change without the setter being
   * called again.
   */
  @Bindable
  protected ObservableBoolean mIsActivated;

  /**
   * The views must arrive in exactly this parameter order, since the subclass passes them by
   * position from its mapped array.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawer, ImageView ivDownload, ImageView ivGuideSettings, ImageView ivMenu,
      NavigationView navView, View splashView, TabLayout tabLayout, TextView tvEmail,
      TextView tvNavAccount, TextView tvNavCheckForUpdates, TextView tvNavFAQ,
      TextView tvNavSettings, TextView tvNavSubscribe, TextView tvSupport, TextView tvUninstall,
      TextView tvVersion, ViewPager vpgMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawer = drawer;
    this.ivDownload = ivDownload;
    this.ivGuideSettings = ivGuideSettings;
    this.ivMenu = ivMenu;
    this.navView = navView;
    this.splashView = splashView;
    this.tabLayout = tabLayout;
    this.tvEmail = tvEmail;
    this.tvNavAccount = tvNavAccount;
    this.tvNavCheckForUpdates = tvNavCheckForUpdates;
    this.tvNavFAQ = tvNavFAQ;
    this.tvNavSettings = tvNavSettings;
    this.tvNavSubscribe = tvNavSubscribe;
    this.tvSupport = tvSupport;
    this.tvUninstall = tvUninstall;
    this.tvVersion = tvVersion;
    this.vpgMain = vpgMain;
  }

  public abstract void setIsPinSet(@Nullable ObservableBoolean isPinSet);

  public abstract void setIsActivated(@Nullable ObservableBoolean isActivated);

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the new view is not added to it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view has no parent layout params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing activity_main tree; the cast narrows the base return type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
