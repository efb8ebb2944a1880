/*
 * Declares the views of layout_panic_mode that code reaches: the check box cbEnableEmergency, the
 * seek bar seekbar, the text views tvDuration and tvGoBack, and the Button tvEnterPanicMode.
 * LayoutPanicModeBindingImpl, shown below, extends this class, finds these views in the inflated
 * tree and passes them to the protected constructor. The static inflate and bind overloads reach
 * it through ViewDataBinding using R.layout.layout_panic_mode, with the shorter forms supplying
 * DataBindingUtil's default component.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutPanicModeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbEnableEmergency;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final Button tvEnterPanicMode;

  @NonNull
  public final TextView tvGoBack;

  protected LayoutPanicModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbEnableEmergency, AppCompatSeekBar seekbar, TextView tvDuration,
      Button tvEnterPanicMode, TextView tvGoBack) {
    // Stores the five views after ViewDataBinding records the root and the count of observed
    // fields, which LayoutPanicModeBindingImpl gives as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEnableEmergency = cbEnableEmergency;
    this.seekbar = seekbar;
    this.tvDuration = tvDuration;
    this.tvEnterPanicMode = tvEnterPanicMode;
    this.tvGoBack = tvGoBack;
  }

  @NonNull
  public static LayoutPanicModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPanicModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root; otherwise root, when not null, only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutPanicModeBinding>inflateInternal(inflater, R.layout.layout_panic_mode, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPanicModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPanicModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPanicModeBinding>inflateInternal(inflater, R.layout.layout_panic_mode, null, false, component);
  }

  public static LayoutPanicModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPanicModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a layout_panic_mode tree.
    return (LayoutPanicModeBinding)bind(component, view, R.layout.layout_panic_mode);
  }
}
