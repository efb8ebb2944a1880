/*
 * Gives typed access to the two views of R.layout.layout_confirmation_dialog, btnYes and no, plus
 * static factories that inflate that layout or wrap a view already inflated from it. Each short
 * overload forwards to its deprecated twin with DataBindingUtil's default component. The twins
 * call into ViewDataBinding, which builds the concrete binding for that layout.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutConfirmationDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView no;

  protected LayoutConfirmationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnYes, TextView no) {
    // Hands the root view and the count of observed fields to ViewDataBinding before the view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYes = btnYes;
    this.no = no;
  }

  @NonNull
  public static LayoutConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new tree is added to root; if false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutConfirmationDialogBinding>inflateInternal(inflater, R.layout.layout_confirmation_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmationDialogBinding>inflateInternal(inflater, R.layout.layout_confirmation_dialog, null, false, component);
  }

  public static LayoutConfirmationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConfirmationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of a tree inflated from layout_confirmation_dialog.
    return (LayoutConfirmationDialogBinding)bind(component, view, R.layout.layout_confirmation_dialog);
  }
}
