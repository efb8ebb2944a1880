/*
 * Provides static entry points that inflate or bind the activity_trial_over layout and return it
 * as this binding type, which declares no view fields or variables. The short overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take an
 * explicit component. Those pass the layout id to ViewDataBinding.inflateInternal or bind.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class ActivityTrialOverBinding extends ViewDataBinding {
  protected ActivityTrialOverBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTrialOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrialOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated tree is added to root depends on attachToRoot; root may be null.
    return ViewDataBinding.<ActivityTrialOverBinding>inflateInternal(inflater, R.layout.activity_trial_over, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrialOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrialOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result is never attached, so the caller places getRoot()
    // itself.
    return ViewDataBinding.<ActivityTrialOverBinding>inflateInternal(inflater, R.layout.activity_trial_over, null, false, component);
  }

  public static ActivityTrialOverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrialOverBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for view, and the result is cast to this
    // type.
    return (ActivityTrialOverBinding)bind(component, view, R.layout.activity_trial_over);
  }
}
