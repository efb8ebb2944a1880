/*
 * Binds the Thrive screen variant shown when entries exist: a logo image, a RecyclerView list, a
 * title and a total-duration text. The factories either inflate layout_thrive_has_entry or attach
 * to an existing root of it, always through ViewDataBinding. No data variables are declared, so
 * callers fill these views directly through the exposed fields.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;

public abstract class LayoutThriveHasEntryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThriveLogo;

  @NonNull
  public final RecyclerView rcvThriveList;

  @NonNull
  public final TextView tvThriveHasEntryTitle;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * Keeps references to the four views found in the layout; the RecyclerView is exposed as-is, so
   * setting up its contents is left to the caller.
   */
  protected LayoutThriveHasEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThriveLogo, RecyclerView rcvThriveList, TextView tvThriveHasEntryTitle,
      TextView tvTotalDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThriveLogo = ivThriveLogo;
    this.rcvThriveList = rcvThriveList;
    this.tvThriveHasEntryTitle = tvThriveHasEntryTitle;
    this.tvTotalDuration = tvTotalDuration;
  }

  @NonNull
  public static LayoutThriveHasEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form most callers use; it only adds DataBindingUtil's default component
    // before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThriveHasEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id through DataBindingUtil and returns the binding for
    // its root; attachToRoot true with a null root has nothing to attach to.
    return ViewDataBinding.<LayoutThriveHasEntryBinding>inflateInternal(inflater, R.layout.layout_thrive_has_entry, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutThriveHasEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; the root view must later be added to a container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThriveHasEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutThriveHasEntryBinding>inflateInternal(inflater, R.layout.layout_thrive_has_entry, null, false, component);
  }

  public static LayoutThriveHasEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutThriveHasEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated elsewhere; the layout id must match that view's
    // layout for the cast to succeed.
    return (LayoutThriveHasEntryBinding)bind(component, view, R.layout.layout_thrive_has_entry);
  }
}
