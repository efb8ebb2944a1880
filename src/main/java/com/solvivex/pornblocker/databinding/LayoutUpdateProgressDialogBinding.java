/*
 * Wraps the update-progress dialog layout, whose only named view is the tvProgress text view. The
 * inflate methods build R.layout.layout_update_progress_dialog through
 * ViewDataBinding.inflateInternal, and the bind methods take a view that is already inflated. Each
 * short overload supplies DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload that accepts a component. Being abstract, the class is never created directly;
 * inflateInternal or bind yields a subclass that sets tvProgress through the protected
 * constructor.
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

public abstract class LayoutUpdateProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvProgress;

  /**
   * tvProgress is kept in a final field, so it refers to one view for the life of the binding.
   */
  protected LayoutUpdateProgressDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static LayoutUpdateProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpdateProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUpdateProgressDialogBinding>inflateInternal(inflater, R.layout.layout_update_progress_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUpdateProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUpdateProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created with no parent and is not attached, so the caller adds the returned root
    // itself.
    return ViewDataBinding.<LayoutUpdateProgressDialogBinding>inflateInternal(inflater, R.layout.layout_update_progress_dialog, null, false, component);
  }

  public static LayoutUpdateProgressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUpdateProgressDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from layout_update_progress_dialog.
    return (LayoutUpdateProgressDialogBinding)bind(component, view, R.layout.layout_update_progress_dialog);
  }
}
