/*
 * Exposes the activity_setup_app_lock layout as three buttons and one info text, held in final
 * non-null fields that the subclass constructor sets once. The inflate overloads build the tree
 * from the layout id, and bind wraps an existing one. Overloads without a component use
 * DataBindingUtil's default.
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

public abstract class ActivitySetupAppLockBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAcs;

  @NonNull
  public final Button btnAssignPin;

  @NonNull
  public final Button btnSelectApps;

  @NonNull
  public final TextView tvInfo;

  /**
   * Arguments are taken in alphabetical field order; passing two Buttons in swapped positions
   * compiles but binds the wrong widget to each field.
   */
  protected ActivitySetupAppLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAcs, Button btnAssignPin, Button btnSelectApps, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAcs = btnAcs;
    this.btnAssignPin = btnAssignPin;
    this.btnSelectApps = btnSelectApps;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActivitySetupAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySetupAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetupAppLockBinding>inflateInternal(inflater, R.layout.activity_setup_app_lock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetupAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySetupAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the tree detached; the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivitySetupAppLockBinding>inflateInternal(inflater, R.layout.activity_setup_app_lock, null, false, component);
  }

  public static ActivitySetupAppLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivitySetupAppLockBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class before the cast to this type.
    return (ActivitySetupAppLockBinding)bind(component, view, R.layout.activity_setup_app_lock);
  }
}
