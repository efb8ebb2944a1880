/*
 * Holds the button and two text views of layout_pin_protect_warning as public final fields. The
 * binding is produced by inflating that layout or by binding an existing view from it. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to
 * deprecated overloads, which pass the layout id to ViewDataBinding.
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

public abstract class LayoutPinProtectWarningBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTurnOn;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView message;

  /**
   * later and message share the TextView type, so swapping their positions at the call site would
   * go unnoticed by the compiler.
   */
  protected LayoutPinProtectWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTurnOn, TextView later, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTurnOn = btnTurnOn;
    this.later = later;
    this.message = message;
  }

  @NonNull
  public static LayoutPinProtectWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root contributes only layout parameters and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPinProtectWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPinProtectWarningBinding>inflateInternal(inflater, R.layout.layout_pin_protect_warning, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPinProtectWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPinProtectWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view has no parent layout parameters applied
    // and is not attached.
    return ViewDataBinding.<LayoutPinProtectWarningBinding>inflateInternal(inflater, R.layout.layout_pin_protect_warning, null, false, component);
  }

  public static LayoutPinProtectWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPinProtectWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding class from the layout id. A view from any other layout makes this
    // cast fail.
    return (LayoutPinProtectWarningBinding)bind(component, view, R.layout.layout_pin_protect_warning);
  }
}
