/*
 * Exposes the subscribe alert layout's cancel and pay buttons and its message, email and uninstall
 * text views as final fields. Code builds it through the inflate overloads, which inflate
 * layout_subscribe_alert, or through bind, which attaches to a view already inflated from that
 * layout. Every path reaches ViewDataBinding, either with DataBindingUtil's default component or
 * with a caller-supplied one in the deprecated overloads.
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

public abstract class LayoutSubscribeAlertBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvUninstall;

  /**
   * The five views arrive already resolved; the superclass call must come first in Java, and it
   * registers the root before the fields are set.
   */
  protected LayoutSubscribeAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnPay, TextView message, TextView tvEmail, TextView tvUninstall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.message = message;
    this.tvEmail = tvEmail;
    this.tvUninstall = tvUninstall;
  }

  @NonNull
  public static LayoutSubscribeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps root and attachToRoot as given, so the alert can be
    // inflated directly into a container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubscribeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal with this layout's id; the deprecated marker only steers
    // callers toward the overloads that omit the component.
    return ViewDataBinding.<LayoutSubscribeAlertBinding>inflateInternal(inflater, R.layout.layout_subscribe_alert, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubscribeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, as usual for alert content handed to a dialog builder.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubscribeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSubscribeAlertBinding>inflateInternal(inflater, R.layout.layout_subscribe_alert, null, false, component);
  }

  public static LayoutSubscribeAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSubscribeAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which is only valid when view is the root of
    // layout_subscribe_alert.
    return (LayoutSubscribeAlertBinding)bind(component, view, R.layout.layout_subscribe_alert);
  }
}
