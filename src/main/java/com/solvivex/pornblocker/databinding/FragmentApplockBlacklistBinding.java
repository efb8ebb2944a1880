/*
 * Exposes the five views of the fragment_applock_blacklist layout, a LinearLayout, a RecyclerView,
 * a SwitchCompat and two TextViews, plus static methods that inflate or bind that layout into this
 * type. A subclass passes the views to the protected constructor, which stores them in final
 * fields that callers use directly, for example to attach an adapter to rvMain. Overloads without
 * a component fill in DataBindingUtil's default and delegate to the deprecated ones, which pass
 * the layout id to ViewDataBinding.inflateInternal or bind.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;

public abstract class FragmentApplockBlacklistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAllFutureInstalledApps;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final SwitchCompat switchBlockFutureInstallApp;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical field order, not layout order; the subclass must pass each
   * found view in the matching position, because same-typed TextViews cannot be told apart by
   * type.
   */
  protected FragmentApplockBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAllFutureInstalledApps, RecyclerView rvMain,
      SwitchCompat switchBlockFutureInstallApp, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAllFutureInstalledApps = llAllFutureInstalledApps;
    this.rvMain = rvMain;
    this.switchBlockFutureInstallApp = switchBlockFutureInstallApp;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentApplockBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApplockBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root may still be
    // given.
    return ViewDataBinding.<FragmentApplockBlacklistBinding>inflateInternal(inflater, R.layout.fragment_applock_blacklist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplockBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApplockBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the result unattached, so the caller places getRoot() itself.
    return ViewDataBinding.<FragmentApplockBlacklistBinding>inflateInternal(inflater, R.layout.fragment_applock_blacklist, null, false, component);
  }

  public static FragmentApplockBlacklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplockBlacklistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create for view, and the result is cast to this
    // type.
    return (FragmentApplockBlacklistBinding)bind(component, view, R.layout.fragment_applock_blacklist);
  }
}
