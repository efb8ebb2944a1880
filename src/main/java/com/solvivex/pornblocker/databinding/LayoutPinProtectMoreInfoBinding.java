/*
 * Gives typed access to the button of layout_pin_protect_more_info. The binding is created by
 * inflating that layout or by binding to an existing view. Each overload that takes no component
 * forwards DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload names the
 * layout id when calling into ViewDataBinding.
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

public abstract class LayoutPinProtectMoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button tvSubmit;

  /**
   * Receives the button found in the inflated layout and keeps it in a final field for the
   * binding's lifetime.
   */
  protected LayoutPinProtectMoreInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static LayoutPinProtectMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated view
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPinProtectMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPinProtectMoreInfoBinding>inflateInternal(inflater, R.layout.layout_pin_protect_more_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPinProtectMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPinProtectMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is returned unattached, with no parent layout parameters applied, and the caller is
    // responsible for placing it in a hierarchy.
    return ViewDataBinding.<LayoutPinProtectMoreInfoBinding>inflateInternal(inflater, R.layout.layout_pin_protect_more_info, null, false, component);
  }

  public static LayoutPinProtectMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPinProtectMoreInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind selects the binding class by layout id, so passing a view from a different layout
    // breaks this cast.
    return (LayoutPinProtectMoreInfoBinding)bind(component, view, R.layout.layout_pin_protect_more_info);
  }
}
