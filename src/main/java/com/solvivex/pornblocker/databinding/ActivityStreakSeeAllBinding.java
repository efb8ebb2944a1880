/*
 * Typed access to the views of activity_streak_see_all: two EqualSizeRelativeLayout blocks, two
 * linear rows, a list, an insight text and two number texts. inflate builds the layout from
 * resources, and bind wraps an existing view. Both go through ViewDataBinding, which picks the
 * concrete binding by layout id and sets every final field once in the constructor.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.custom.EqualSizeRelativeLayout;

public abstract class ActivityStreakSeeAllBinding extends ViewDataBinding {
  /**
   * Typed as the project's own view class, so the layout must declare that class for this element
   * or the cast in the concrete binding fails.
   */
  @NonNull
  public final EqualSizeRelativeLayout esrlRelapse;

  @NonNull
  public final EqualSizeRelativeLayout esrlUrge;

  @NonNull
  public final LinearLayout llRelapse;

  @NonNull
  public final LinearLayout llUrge;

  /**
   * Only the reference is held; the binding attaches no adapter.
   */
  @NonNull
  public final RecyclerView rvAllIncidents;

  @NonNull
  public final TextView tvInsight;

  @NonNull
  public final TextView tvRelapseNumber;

  @NonNull
  public final TextView tvUrgeNumber;

  /**
   * Views arrive already resolved from the subclass; the local field count passes through to the
   * base class unchanged.
   */
  protected ActivityStreakSeeAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EqualSizeRelativeLayout esrlRelapse, EqualSizeRelativeLayout esrlUrge, LinearLayout llRelapse,
      LinearLayout llUrge, RecyclerView rvAllIncidents, TextView tvInsight,
      TextView tvRelapseNumber, TextView tvUrgeNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esrlRelapse = esrlRelapse;
    this.esrlUrge = esrlUrge;
    this.llRelapse = llRelapse;
    this.llUrge = llUrge;
    this.rvAllIncidents = rvAllIncidents;
    this.tvInsight = tvInsight;
    this.tvRelapseNumber = tvRelapseNumber;
    this.tvUrgeNumber = tvUrgeNumber;
  }

  @NonNull
  public static ActivityStreakSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreakSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, a non-null root still
    // supplies layout params.
    return ViewDataBinding.<ActivityStreakSeeAllBinding>inflateInternal(inflater, R.layout.activity_streak_see_all, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStreakSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreakSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached until the caller places it.
    return ViewDataBinding.<ActivityStreakSeeAllBinding>inflateInternal(inflater, R.layout.activity_streak_see_all, null, false, component);
  }

  public static ActivityStreakSeeAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStreakSeeAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_streak_see_all, because the binding is looked up by
    // that layout id.
    return (ActivityStreakSeeAllBinding)bind(component, view, R.layout.activity_streak_see_all);
  }
}
