/*
 * Exposes a button and two text views from layout_prevent_vpn_override_info for direct use by
 * callers. The binding is created either by inflating the layout or by binding to a view already
 * inflated from it. Overloads lacking a component pass DataBindingUtil.getDefaultComponent() to
 * their deprecated partners, which name the layout id when calling ViewDataBinding.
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

import com.solvivex.pornblocker.R;

public abstract class LayoutPreventVpnOverrideInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTurnOn;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView message;

  /**
   * The views arrive by position. Because later and message are both TextView, an ordering mistake
   * in the caller would swap them without a compile error.
   */
  protected LayoutPreventVpnOverrideInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTurnOn, TextView later, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTurnOn = btnTurnOn;
    this.later = later;
    this.message = message;
  }

  @NonNull
  public static LayoutPreventVpnOverrideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters in every case and receives the inflated view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPreventVpnOverrideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPreventVpnOverrideInfoBinding>inflateInternal(inflater, R.layout.layout_prevent_vpn_override_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPreventVpnOverrideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPreventVpnOverrideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is detached and its parent-dependent
    // layout attributes wait until the caller adds it.
    return ViewDataBinding.<LayoutPreventVpnOverrideInfoBinding>inflateInternal(inflater, R.layout.layout_prevent_vpn_override_info, null, false, component);
  }

  public static LayoutPreventVpnOverrideInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPreventVpnOverrideInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind finding the binding class for layout_prevent_vpn_override_info. A
    // view from another layout does not satisfy it.
    return (LayoutPreventVpnOverrideInfoBinding)bind(component, view, R.layout.layout_prevent_vpn_override_info);
  }
}
