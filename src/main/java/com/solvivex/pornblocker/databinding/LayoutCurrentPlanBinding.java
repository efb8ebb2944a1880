/*
 * Binds the six views of R.layout.layout_current_plan: two buttons, an image, two text views and
 * view1. The static inflate overloads create that tree and the bind overloads wrap a tree already
 * created from it. The shorter forms supply DataBindingUtil's default component and delegate to
 * the deprecated forms, which call into ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutCurrentPlanBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelSub;

  @NonNull
  public final Button changPlan;

  @NonNull
  public final ImageView imgSub;

  @NonNull
  public final TextView tvAlreadySub;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final View view1;

  protected LayoutCurrentPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelSub, Button changPlan, ImageView imgSub, TextView tvAlreadySub, TextView tvEmail,
      View view1) {
    // Each argument is stored as is: the concrete binding passes the views it found in the
    // inflated tree, and _localFieldCount tells ViewDataBinding how many observable fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelSub = cancelSub;
    this.changPlan = changPlan;
    this.imgSub = imgSub;
    this.tvAlreadySub = tvAlreadySub;
    this.tvEmail = tvEmail;
    this.view1 = view1;
  }

  @NonNull
  public static LayoutCurrentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCurrentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root before the binding is returned; with
    // false, root is used only to build layout parameters, and only when it is not null.
    return ViewDataBinding.<LayoutCurrentPlanBinding>inflateInternal(inflater, R.layout.layout_current_plan, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCurrentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCurrentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCurrentPlanBinding>inflateInternal(inflater, R.layout.layout_current_plan, null, false, component);
  }

  public static LayoutCurrentPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCurrentPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding class the library builds for view.
    return (LayoutCurrentPlanBinding)bind(component, view, R.layout.layout_current_plan);
  }
}
