/*
 * Exposes eight views of the fragment_main_protect layout and two bindable ObservableBoolean
 * variables, plus static methods that inflate or bind that layout into this type. A subclass
 * passes the views to the protected constructor, which stores them in final fields. The variables
 * sit in protected fields that the abstract setters exist to fill, so the subclass decides what a
 * setter does beyond storing. Overloads without a component use DataBindingUtil's default and
 * delegate to the deprecated ones, which pass the layout id to ViewDataBinding.inflateInternal;
 * bind does the same for an already inflated view.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class FragmentMainProtectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPanicMode;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivTurn;

  @NonNull
  public final TextView tvInternetNotWorking;

  @NonNull
  public final TextView tvOnOff;

  @NonNull
  public final TextView tvOnOffSub;

  @NonNull
  public final TextView tvPowerfulFeatures;

  @NonNull
  public final TextView tvSubscriptionStatus;

  @Bindable
  protected ObservableBoolean mIsActivated;

  /**
   * Backing field for setIsPinProtectOn; it may hold null.
   */
  @Bindable
  protected ObservableBoolean mIsPinProtectOn;

  /**
   * _localFieldCount is the number of observable objects the subclass watches and is forwarded
   * unchanged. The view parameters come in alphabetical field order, so several same-typed
   * TextViews must be passed in exactly this position.
   */
  protected FragmentMainProtectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPanicMode, ImageView imageView, ImageView ivTurn, TextView tvInternetNotWorking,
      TextView tvOnOff, TextView tvOnOffSub, TextView tvPowerfulFeatures,
      TextView tvSubscriptionStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPanicMode = btnPanicMode;
    this.imageView = imageView;
    this.ivTurn = ivTurn;
    this.tvInternetNotWorking = tvInternetNotWorking;
    this.tvOnOff = tvOnOff;
    this.tvOnOffSub = tvOnOffSub;
    this.tvPowerfulFeatures = tvPowerfulFeatures;
    this.tvSubscriptionStatus = tvSubscriptionStatus;
  }

  /**
   * null is accepted; whether setting a value schedules a rebind is up to the implementation.
   */
  public abstract void setIsActivated(@Nullable ObservableBoolean isActivated);

  public abstract void setIsPinProtectOn(@Nullable ObservableBoolean isPinProtectOn);

  @NonNull
  public static FragmentMainProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root, which may be null.
    return ViewDataBinding.<FragmentMainProtectBinding>inflateInternal(inflater, R.layout.fragment_main_protect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the result unattached, so the caller adds getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentMainProtectBinding>inflateInternal(inflater, R.layout.fragment_main_protect, null, false, component);
  }

  public static FragmentMainProtectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainProtectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding created for view, and the result is cast to this type.
    return (FragmentMainProtectBinding)bind(component, view, R.layout.fragment_main_protect);
  }
}
