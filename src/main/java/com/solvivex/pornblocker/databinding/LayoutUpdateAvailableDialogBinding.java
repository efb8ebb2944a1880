/*
 * Exposes the two views of the update-available dialog layout: the btnUpdateNow button and the
 * later text view. The inflate overloads create R.layout.layout_update_available_dialog through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view inflated elsewhere. The
 * overloads without a component fall back to DataBindingUtil.getDefaultComponent() and then call
 * the deprecated variants. Because the class is abstract, any instance returned is a subclass that
 * passes both views to the protected constructor.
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

public abstract class LayoutUpdateAvailableDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdateNow;

  @NonNull
  public final TextView later;

  /**
   * Both views are stored in final fields, so callers read the same button and text view for as
   * long as the binding exists.
   */
  protected LayoutUpdateAvailableDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnUpdateNow, TextView later) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateNow = btnUpdateNow;
    this.later = later;
  }

  @NonNull
  public static LayoutUpdateAvailableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpdateAvailableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, and when it is false root
    // supplies only layout parameters.
    return ViewDataBinding.<LayoutUpdateAvailableDialogBinding>inflateInternal(inflater, R.layout.layout_update_available_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUpdateAvailableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpdateAvailableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUpdateAvailableDialogBinding>inflateInternal(inflater, R.layout.layout_update_available_dialog, null, false, component);
  }

  public static LayoutUpdateAvailableDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUpdateAvailableDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, so view must come from
    // layout_update_available_dialog.
    return (LayoutUpdateAvailableDialogBinding)bind(component, view, R.layout.layout_update_available_dialog);
  }
}
