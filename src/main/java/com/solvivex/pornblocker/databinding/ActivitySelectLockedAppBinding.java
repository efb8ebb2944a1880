/*
 * Abstract binding for the layout that picks apps to lock. It keeps public final references to the
 * submit button, tab layout, go-back text and view pager, and offers static inflate and bind
 * helpers. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, and these inflate or bind R.layout.activity_select_locked_app through
 * ViewDataBinding.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvivex.pornblocker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * @noinspection unchecked
 */
public abstract class ActivitySelectLockedAppBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvGoBack;

  @NonNull
  public final ViewPager vpgMain;

  /**
   * Subclasses pass the views found in the layout and their count of observable fields. The view
   * fields are assigned once here.
   */
  protected ActivitySelectLockedAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, TabLayout tabLayout, TextView tvGoBack, ViewPager vpgMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.tabLayout = tabLayout;
    this.tvGoBack = tvGoBack;
    this.vpgMain = vpgMain;
  }

  /**
   * root may be null. attachToRoot decides whether the inflated views are added to root.
   */
  @NonNull
  public static ActivitySelectLockedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLockedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class.
    return ViewDataBinding.<ActivitySelectLockedAppBinding>inflateInternal(inflater, R.layout.activity_select_locked_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectLockedAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLockedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivitySelectLockedAppBinding>inflateInternal(inflater, R.layout.activity_select_locked_app, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout.
   */
  public static ActivitySelectLockedAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLockedAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned for the view and layout is cast to this type.
    return (ActivitySelectLockedAppBinding)bind(component, view, R.layout.activity_select_locked_app);
  }
}
