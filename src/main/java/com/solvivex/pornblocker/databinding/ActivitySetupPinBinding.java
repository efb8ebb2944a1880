/*
 * Gives typed access to the views of the activity_setup_pin layout: three step buttons, a
 * device-admin row and four text views. Callers get an instance either through inflate, which
 * builds the layout from the resource, or through bind, which wraps a view that is already
 * inflated. Both paths go through ViewDataBinding, which picks the concrete subclass by layout id
 * and fills every field once in the constructor. The fields are final, so the view references stay
 * fixed for the life of the binding.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class ActivitySetupPinBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStep1;

  @NonNull
  public final Button btnStep2;

  @NonNull
  public final Button btnStep3;

  @NonNull
  public final LinearLayout linearEnableDeviceAdmin;

  @NonNull
  public final TextView tvAssign4DigitPin;

  @NonNull
  public final TextView tvEnableAccessibility;

  @NonNull
  public final TextView tvEnableDeviceAdmin;

  @NonNull
  public final TextView tvInfo;

  /**
   * Receives views the subclass has already looked up; the local field count goes to the base
   * class, which sizes its table of observed fields from it.
   */
  protected ActivitySetupPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStep1, Button btnStep2, Button btnStep3, LinearLayout linearEnableDeviceAdmin,
      TextView tvAssign4DigitPin, TextView tvEnableAccessibility, TextView tvEnableDeviceAdmin,
      TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStep1 = btnStep1;
    this.btnStep2 = btnStep2;
    this.btnStep3 = btnStep3;
    this.linearEnableDeviceAdmin = linearEnableDeviceAdmin;
    this.tvAssign4DigitPin = tvAssign4DigitPin;
    this.tvEnableAccessibility = tvEnableAccessibility;
    this.tvEnableDeviceAdmin = tvEnableDeviceAdmin;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActivitySetupPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with a non-null root and false, root
    // still supplies layout params.
    return ViewDataBinding.<ActivitySetupPinBinding>inflateInternal(inflater, R.layout.activity_setup_pin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetupPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached, so the caller must put it into a
    // hierarchy, for example through setContentView.
    return ViewDataBinding.<ActivitySetupPinBinding>inflateInternal(inflater, R.layout.activity_setup_pin, null, false, component);
  }

  public static ActivitySetupPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetupPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by the activity_setup_pin layout id, so the view passed in must be the
    // root of that layout.
    return (ActivitySetupPinBinding)bind(component, view, R.layout.activity_setup_pin);
  }
}
