/*
 * Exposes two views of the dialog_accessibility_service_api_approvement layout, a TextView named
 * no and a Button named tvSubmit, plus static methods that inflate or bind that layout into this
 * type. A subclass passes the views to the protected constructor, which stores them in final
 * fields that callers read directly. The overloads without a component use DataBindingUtil's
 * default and delegate to the deprecated ones, which pass the layout id to
 * ViewDataBinding.inflateInternal or bind.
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

public abstract class DialogAccessibilityServiceApiApprovementBinding extends ViewDataBinding {
  @NonNull
  public final TextView no;

  @NonNull
  public final Button tvSubmit;

  /**
   * Both views are assigned once here and cannot change afterwards; the subclass decides which
   * found view goes to which parameter.
   */
  protected DialogAccessibilityServiceApiApprovementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView no, Button tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.no = no;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static DialogAccessibilityServiceApiApprovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccessibilityServiceApiApprovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAccessibilityServiceApiApprovementBinding>inflateInternal(inflater, R.layout.dialog_accessibility_service_api_approvement, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAccessibilityServiceApiApprovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccessibilityServiceApiApprovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated hierarchy unattached, so the caller adds
    // getRoot() to a container itself.
    return ViewDataBinding.<DialogAccessibilityServiceApiApprovementBinding>inflateInternal(inflater, R.layout.dialog_accessibility_service_api_approvement, null, false, component);
  }

  public static DialogAccessibilityServiceApiApprovementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccessibilityServiceApiApprovementBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create for view, and the result is cast to this
    // type.
    return (DialogAccessibilityServiceApiApprovementBinding)bind(component, view, R.layout.dialog_accessibility_service_api_approvement);
  }
}
