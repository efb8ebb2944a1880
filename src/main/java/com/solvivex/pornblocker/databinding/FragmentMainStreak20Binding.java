/*
 * Declares the typed view holder for the fragment_main_streak20 layout, built on the AndroidX data
 * binding library. Callers get one of two ways: by inflating the layout through an inflate
 * overload, or by wrapping an already inflated view with bind. They then reach the seven child
 * views through the public final fields. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its component-taking twin, so all inflate and bind
 * paths end in ViewDataBinding with the same layout id.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;

public abstract class FragmentMainStreak20Binding extends ViewDataBinding {
  @NonNull
  public final Button btnLog;

  @NonNull
  public final LinearLayout llTopIncidents;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final RecyclerView rvTopIncidents;

  @NonNull
  public final TextView tvCurrentStreak;

  @NonNull
  public final TextView tvLearnStreak;

  @NonNull
  public final TextView tvSeeAllIncidents;

  /**
   * The concrete subclass finds these views by id in the inflated tree and passes them here; the
   * fields are assigned once and never change.
   */
  protected FragmentMainStreak20Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLog, LinearLayout llTopIncidents, RecyclerView rvDays, RecyclerView rvTopIncidents,
      TextView tvCurrentStreak, TextView tvLearnStreak, TextView tvSeeAllIncidents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLog = btnLog;
    this.llTopIncidents = llTopIncidents;
    this.rvDays = rvDays;
    this.rvTopIncidents = rvTopIncidents;
    this.tvCurrentStreak = tvCurrentStreak;
    this.tvLearnStreak = tvLearnStreak;
    this.tvSeeAllIncidents = tvSeeAllIncidents;
  }

  @NonNull
  public static FragmentMainStreak20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainStreak20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; with a null root, LayoutInflater
    // has no parent from which to build the root view's layout params.
    return ViewDataBinding.<FragmentMainStreak20Binding>inflateInternal(inflater, R.layout.fragment_main_streak20, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainStreak20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainStreak20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentMainStreak20Binding>inflateInternal(inflater, R.layout.fragment_main_streak20, null, false, component);
  }

  public static FragmentMainStreak20Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainStreak20Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_main_streak20; the layout id tells
    // the library which binding class to build for it.
    return (FragmentMainStreak20Binding)bind(component, view, R.layout.fragment_main_streak20);
  }
}
