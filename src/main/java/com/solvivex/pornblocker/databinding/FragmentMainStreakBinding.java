/*
 * Declares the typed view holder for fragment_main_streak. It exposes four child views as public
 * final fields plus one bindable ObservableBoolean variable that the concrete subclass reads to
 * set view visibility. Bindings come from inflating the layout with an inflate overload or from
 * attaching to an inflated view with bind. The overloads without a component pass the default one
 * and end in ViewDataBinding with the same layout id. After creating the binding, callers supply
 * the variable through setIsOptIn.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class FragmentMainStreakBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLetsGo;

  @NonNull
  public final Button btnResetMyStreak;

  @NonNull
  public final TextView tvRecommendNewStreak;

  @NonNull
  public final TextView tvStreakDay;

  /**
   * Read by the subclass in executeBindings; stays null until setIsOptIn is called, and the
   * subclass treats null as false.
   */
  @Bindable
  protected ObservableBoolean mIsOptIn;

  protected FragmentMainStreakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLetsGo, Button btnResetMyStreak, TextView tvRecommendNewStreak,
      TextView tvStreakDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLetsGo = btnLetsGo;
    this.btnResetMyStreak = btnResetMyStreak;
    this.tvRecommendNewStreak = tvRecommendNewStreak;
    this.tvStreakDay = tvStreakDay;
  }

  /**
   * The subclass stores the value, starts observing it so later set() calls refresh the views, and
   * requests a rebind.
   */
  public abstract void setIsOptIn(@Nullable ObservableBoolean isOptIn);

  @NonNull
  public static FragmentMainStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths lead here; attachToRoot controls whether the tree joins root at once.
    return ViewDataBinding.<FragmentMainStreakBinding>inflateInternal(inflater, R.layout.fragment_main_streak, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainStreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root view.
    return ViewDataBinding.<FragmentMainStreakBinding>inflateInternal(inflater, R.layout.fragment_main_streak, null, false, component);
  }

  public static FragmentMainStreakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainStreakBinding bind(@NonNull View view, @Nullable Object component) {
    // view must have been inflated from fragment_main_streak, or the cast fails.
    return (FragmentMainStreakBinding)bind(component, view, R.layout.fragment_main_streak);
  }
}
