/*
 * Gives typed access to the two labels of the subscription success screen. It offers inflate and
 * bind entry points for R.layout.activity_subscription_success. Every overload ends in the
 * library's inflateInternal or bind, and fills in DataBindingUtil's default component when none is
 * given. Both label fields are set once by the constructor.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class ActivitySubscriptionSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAlreadySub;

  @NonNull
  public final TextView tvExpDateSub;

  /**
   * Receives the two labels by position from a concrete subclass; _localFieldCount sizes the base
   * class's observable-field tracking.
   */
  protected ActivitySubscriptionSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAlreadySub, TextView tvExpDateSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlreadySub = tvAlreadySub;
    this.tvExpDateSub = tvExpDateSub;
  }

  @NonNull
  public static ActivitySubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only lends layout params and the view is returned unattached.
    return ViewDataBinding.<ActivitySubscriptionSuccessBinding>inflateInternal(inflater, R.layout.activity_subscription_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params.
    return ViewDataBinding.<ActivitySubscriptionSuccessBinding>inflateInternal(inflater, R.layout.activity_subscription_success, null, false, component);
  }

  public static ActivitySubscriptionSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout; the cast narrows the base return type.
    return (ActivitySubscriptionSuccessBinding)bind(component, view, R.layout.activity_subscription_success);
  }
}
