/*
 * Gives typed access to the views of the trial-over layout: a pay button and the text views later,
 * message, tvEmail and tvUninstall. The inflate overloads build R.layout.layout_trial_over through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent(). The
 * class is abstract, so the returned object is always a subclass that hands these views to the
 * protected constructor.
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

public abstract class LayoutTrialOverBinding extends ViewDataBinding {
  @NonNull
  public final TextView later;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button pay;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvUninstall;

  /**
   * Each view is stored once in a final field and stays the same for the life of the binding.
   */
  protected LayoutTrialOverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView later, TextView message, Button pay, TextView tvEmail, TextView tvUninstall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.later = later;
    this.message = message;
    this.pay = pay;
    this.tvEmail = tvEmail;
    this.tvUninstall = tvUninstall;
  }

  @NonNull
  public static LayoutTrialOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTrialOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTrialOverBinding>inflateInternal(inflater, R.layout.layout_trial_over, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTrialOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTrialOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTrialOverBinding>inflateInternal(inflater, R.layout.layout_trial_over, null, false, component);
  }

  public static LayoutTrialOverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTrialOverBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which relies on view having come from layout_trial_over.
    return (LayoutTrialOverBinding)bind(component, view, R.layout.layout_trial_over);
  }
}
