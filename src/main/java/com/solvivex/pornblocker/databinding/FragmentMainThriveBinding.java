/*
 * Gives typed access to the views of the fragment_main_thrive layout and holds an observable
 * has-entry flag that a concrete subclass turns into view state. The inflate overloads and bind
 * each end in the library's inflateInternal or bind with R.layout.fragment_main_thrive, and the
 * forms without a component argument fill in DataBindingUtil's default component. The flag enters
 * only through the abstract setHasEntry, so the subclass can register the observable and schedule
 * a rebind; getHasEntry just returns the stored field.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class FragmentMainThriveBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNewHabit;

  /**
   * Binding of the include that is shown while the flag is true; the subclass toggles its root
   * visibility.
   */
  @NonNull
  public final LayoutThriveHasEntryBinding layoutHasEntry;

  @NonNull
  public final LayoutThriveNoEntryBinding layoutNoEntry;

  @Bindable
  protected ObservableBoolean mHasEntry;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the three view
   * arguments come from the subclass's mapped view array.
   */
  protected FragmentMainThriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNewHabit, LayoutThriveHasEntryBinding layoutHasEntry,
      LayoutThriveNoEntryBinding layoutNoEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNewHabit = btnNewHabit;
    this.layoutHasEntry = layoutHasEntry;
    this.layoutNoEntry = layoutNoEntry;
  }

  public abstract void setHasEntry(@Nullable ObservableBoolean hasEntry);

  @Nullable
  public ObservableBoolean getHasEntry() {
    return mHasEntry;
  }

  @NonNull
  public static FragmentMainThriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainThriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // detached.
    return ViewDataBinding.<FragmentMainThriveBinding>inflateInternal(inflater, R.layout.fragment_main_thrive, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainThriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainThriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentMainThriveBinding>inflateInternal(inflater, R.layout.fragment_main_thrive, null, false, component);
  }

  public static FragmentMainThriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainThriveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_main_thrive inflation; the layout id selects the
    // concrete binding class that is cast here.
    return (FragmentMainThriveBinding)bind(component, view, R.layout.fragment_main_thrive);
  }
}
