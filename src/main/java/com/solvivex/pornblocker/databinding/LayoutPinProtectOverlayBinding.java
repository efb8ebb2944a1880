/*
 * Gives access to three buttons of layout_pin_protect_overlay and holds one bindable variable: an
 * ObservableInt carrying the current countdown value. Callers set that variable through the
 * abstract setter. The implementing subclass uses the setter to listen for changes and schedule a
 * rebind of the buttons. The getter only returns the stored reference. Inflate and bind overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to deprecated counterparts
 * keyed by the layout id.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutPinProtectOverlayBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter, which also registers for its changes. Assigning the field any
   * other way would leave the buttons unaware of updates.
   */
  @Bindable
  protected ObservableInt mCurrentCountdownValue;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnGoPanic;

  @NonNull
  public final Button btnGoThrive;

  protected LayoutPinProtectOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnClose, Button btnGoPanic, Button btnGoThrive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnGoPanic = btnGoPanic;
    this.btnGoThrive = btnGoThrive;
  }

  /**
   * Abstract so the concrete binding can register the observable and raise its dirty flag along
   * with storing it.
   */
  public abstract void setCurrentCountdownValue(@Nullable ObservableInt currentCountdownValue);

  @Nullable
  public ObservableInt getCurrentCountdownValue() {
    // Returns the last value passed to the setter. It returns null if the setter was never called
    // or was given null.
    return mCurrentCountdownValue;
  }

  @NonNull
  public static LayoutPinProtectOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPinProtectOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the inflated tree only when attachToRoot is true. Otherwise it only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutPinProtectOverlayBinding>inflateInternal(inflater, R.layout.layout_pin_protect_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPinProtectOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPinProtectOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the overlay root is returned detached, and the caller decides where to add
    // it.
    return ViewDataBinding.<LayoutPinProtectOverlayBinding>inflateInternal(inflater, R.layout.layout_pin_protect_overlay, null, false, component);
  }

  public static LayoutPinProtectOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPinProtectOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from layout_pin_protect_overlay for this cast to succeed,
    // because bind resolves the binding class by layout id.
    return (LayoutPinProtectOverlayBinding)bind(component, view, R.layout.layout_pin_protect_overlay);
  }
}
