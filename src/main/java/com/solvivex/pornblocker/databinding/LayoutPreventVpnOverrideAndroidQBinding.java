/*
 * Gives typed access to the single button of layout_prevent_vpn_override_android_q. The binding is
 * built by inflating that layout or by binding a view that already exists. Each overload lacking a
 * component argument calls its deprecated twin with DataBindingUtil.getDefaultComponent(). All
 * paths end in ViewDataBinding with the same layout id.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutPreventVpnOverrideAndroidQBinding extends ViewDataBinding {
  @NonNull
  public final Button tvSubmit;

  /**
   * Stores the button found by the implementing subclass in a final field that never changes
   * afterwards.
   */
  protected LayoutPreventVpnOverrideAndroidQBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static LayoutPreventVpnOverrideAndroidQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only shapes the
    // layout parameters of the returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPreventVpnOverrideAndroidQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPreventVpnOverrideAndroidQBinding>inflateInternal(inflater, R.layout.layout_prevent_vpn_override_android_q, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPreventVpnOverrideAndroidQBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPreventVpnOverrideAndroidQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned view
    // to a hierarchy.
    return ViewDataBinding.<LayoutPreventVpnOverrideAndroidQBinding>inflateInternal(inflater, R.layout.layout_prevent_vpn_override_android_q, null, false, component);
  }

  public static LayoutPreventVpnOverrideAndroidQBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPreventVpnOverrideAndroidQBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding class through this layout id, so the cast fails for a view
    // inflated from a different layout.
    return (LayoutPreventVpnOverrideAndroidQBinding)bind(component, view, R.layout.layout_prevent_vpn_override_android_q);
  }
}
