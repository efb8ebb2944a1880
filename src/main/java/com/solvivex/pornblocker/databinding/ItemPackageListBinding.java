/*
 * Gives typed access to the single button of the item_package_list row, with no variables or
 * observable state. Each inflate overload and bind ends in the library's inflateInternal or bind
 * with R.layout.item_package_list, and the forms without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class ItemPackageListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  /**
   * Called by a concrete subclass once the views are mapped; btnPay is final and set only here.
   */
  protected ItemPackageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
  }

  @NonNull
  public static ItemPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, since the component-taking overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is returned
    // detached.
    return ViewDataBinding.<ItemPackageListBinding>inflateInternal(inflater, R.layout.item_package_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPackageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the caller attaches the returned root itself.
    return ViewDataBinding.<ItemPackageListBinding>inflateInternal(inflater, R.layout.item_package_list, null, false, component);
  }

  public static ItemPackageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPackageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_package_list inflation; the layout id selects the
    // concrete class cast here.
    return (ItemPackageListBinding)bind(component, view, R.layout.item_package_list);
  }
}
