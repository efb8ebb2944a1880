/*
 * Typed handle on the activity_setup_thrive_panic_permission layout, exposing only its step button
 * and its info text. inflate builds the layout from resources, and bind wraps a view that already
 * exists. Both delegate to ViewDataBinding, which picks the concrete binding by layout id and sets
 * the two final fields in the constructor.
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

public abstract class ActivitySetupThrivePanicPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStep1;

  @NonNull
  public final TextView tvInfo;

  /**
   * Views arrive already resolved; the local field count passes through to the base class
   * unchanged.
   */
  protected ActivitySetupThrivePanicPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnStep1, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStep1 = btnStep1;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActivitySetupThrivePanicPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupThrivePanicPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new view is added to root; when it is false, a non-null root
    // still supplies layout params.
    return ViewDataBinding.<ActivitySetupThrivePanicPermissionBinding>inflateInternal(inflater, R.layout.activity_setup_thrive_panic_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetupThrivePanicPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the overload above with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupThrivePanicPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is unattached and gets no layout params from a parent.
    return ViewDataBinding.<ActivitySetupThrivePanicPermissionBinding>inflateInternal(inflater, R.layout.activity_setup_thrive_panic_permission, null, false, component);
  }

  public static ActivitySetupThrivePanicPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetupThrivePanicPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the binding is looked up by its layout id.
    return (ActivitySetupThrivePanicPermissionBinding)bind(component, view, R.layout.activity_setup_thrive_panic_permission);
  }
}
