/*
 * Gives typed access to the name and remove text views of one item_site_blocking row, with no
 * variables or observable state, so callers set text and click handling on the views directly. All
 * inflate overloads and bind delegate to the library with R.layout.item_site_blocking, and the
 * forms without a component argument fill in DataBindingUtil's default component.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class ItemSiteBlockingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemove;

  /**
   * Called by a concrete subclass with the mapped views; both fields are final and set once here.
   */
  protected ItemSiteBlockingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvRemove = tvRemove;
  }

  @NonNull
  public static ItemSiteBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, as the four-argument form is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSiteBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row stays detached.
    return ViewDataBinding.<ItemSiteBlockingBinding>inflateInternal(inflater, R.layout.item_site_blocking, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiteBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSiteBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the returned root has no parent layout parameters until the caller
    // adds it.
    return ViewDataBinding.<ItemSiteBlockingBinding>inflateInternal(inflater, R.layout.item_site_blocking, null, false, component);
  }

  public static ItemSiteBlockingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiteBlockingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_site_blocking inflation; the layout id selects the
    // concrete binding cast here.
    return (ItemSiteBlockingBinding)bind(component, view, R.layout.item_site_blocking);
  }
}
