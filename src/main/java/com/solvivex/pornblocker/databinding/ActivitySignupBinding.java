/*
 * Typed access to the views of the activity_signup form: name, email and password fields, a submit
 * button, terms and login texts. It also holds two nested bindings, one for the included language
 * toggle layout and one for the consent footer layout. Those nested bindings are ViewDataBinding
 * objects, not views, so the concrete subclass forwards invalidation, lifecycle owner and
 * pending-binding checks to them. Instances come from inflate or bind, both of which delegate to
 * ViewDataBinding.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  /**
   * A binding object for the included layout rather than a View; its views are reached through its
   * own fields.
   */
  @NonNull
  public final IncludeConsentFooterBinding layoutConsentFooter;

  @NonNull
  public final TextView termsTxt;

  @NonNull
  public final TextView tvLogin;

  /**
   * Also a nested binding; its own lifecycle owner and rebinds are driven from this one.
   */
  @NonNull
  public final IncludeLanguageToggleBinding viewLanguageToggle;

  /**
   * Views and child bindings arrive already resolved from the subclass's mapping array.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etEmail, EditText etName, EditText etPassword,
      IncludeConsentFooterBinding layoutConsentFooter, TextView termsTxt, TextView tvLogin,
      IncludeLanguageToggleBinding viewLanguageToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.layoutConsentFooter = layoutConsentFooter;
    this.termsTxt = termsTxt;
    this.tvLogin = tvLogin;
    this.viewLanguageToggle = viewLanguageToggle;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the form is added to root; with false, a non-null root still supplies
    // layout params.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the form with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root that the caller places, for example through setContentView.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, null, false, component);
  }

  public static ActivitySignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_signup, since the binding is chosen by that layout id.
    return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
  }
}
