/*
 * Wraps the Thrive screen variant shown when no entries exist, exposing its logo, its title and
 * four quick-start text views. The static inflate overloads create the layout_thrive_no_entry
 * hierarchy, while bind attaches to an existing one. Both go through ViewDataBinding, using
 * DataBindingUtil's default component unless one is passed to the deprecated overloads. The class
 * declares no bindable variables, so all content is set through the fields.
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

import com.solvivex.pornblocker.R;

public abstract class LayoutThriveNoEntryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThriveLogo;

  @NonNull
  public final TextView tvQuickStart1;

  @NonNull
  public final TextView tvQuickStart2;

  @NonNull
  public final TextView tvQuickStart3;

  @NonNull
  public final TextView tvQuickStart4;

  @NonNull
  public final TextView tvThriveTitle;

  /**
   * Receives the six views already located in the hierarchy; the four quick-start texts are kept
   * as separate fields rather than a collection, so each is addressed by its number.
   */
  protected LayoutThriveNoEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThriveLogo, TextView tvQuickStart1, TextView tvQuickStart2,
      TextView tvQuickStart3, TextView tvQuickStart4, TextView tvThriveTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThriveLogo = ivThriveLogo;
    this.tvQuickStart1 = tvQuickStart1;
    this.tvQuickStart2 = tvQuickStart2;
    this.tvQuickStart3 = tvQuickStart3;
    this.tvQuickStart4 = tvQuickStart4;
    this.tvThriveTitle = tvThriveTitle;
  }

  @NonNull
  public static LayoutThriveNoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the given root and attachToRoot, so the empty-state
    // layout can be placed straight into a container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThriveNoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id to inflateInternal, which inflates it and creates the matching
    // binding.
    return ViewDataBinding.<LayoutThriveNoEntryBinding>inflateInternal(inflater, R.layout.layout_thrive_no_entry, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutThriveNoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant; the returned root has no container until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThriveNoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the parented deprecated overload with root null and attachToRoot false.
    return ViewDataBinding.<LayoutThriveNoEntryBinding>inflateInternal(inflater, R.layout.layout_thrive_no_entry, null, false, component);
  }

  public static LayoutThriveNoEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutThriveNoEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_thrive_no_entry, since ViewDataBinding.bind chooses the
    // binding class by that id.
    return (LayoutThriveNoEntryBinding)bind(component, view, R.layout.layout_thrive_no_entry);
  }
}
