/*
 * Exposes the consent dialog's btnSubmit, cbAgreeConsent and message views as final fields, set
 * once by the constructor. Callers get an instance from inflate, which creates the view tree from
 * R.layout.layout_consent_dialog, or from bind, which wraps a tree already inflated. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, which
 * delegate to ViewDataBinding.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutConsentDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbAgreeConsent;

  @NonNull
  public final AppCompatTextView message;

  protected LayoutConsentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, AppCompatCheckBox cbAgreeConsent, AppCompatTextView message) {
    // The superclass call must come first; it records the root view and the number of observed
    // fields, which the concrete subclass supplies.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cbAgreeConsent = cbAgreeConsent;
    this.message = message;
  }

  @NonNull
  public static LayoutConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsentDialogBinding>inflateInternal(inflater, R.layout.layout_consent_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied and the tree is returned detached
    // for the caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutConsentDialogBinding>inflateInternal(inflater, R.layout.layout_consent_dialog, null, false, component);
  }

  public static LayoutConsentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree; view must be the root of layout_consent_dialog.
    return (LayoutConsentDialogBinding)bind(component, view, R.layout.layout_consent_dialog);
  }
}
