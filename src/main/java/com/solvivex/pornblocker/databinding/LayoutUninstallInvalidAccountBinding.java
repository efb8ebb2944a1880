/*
 * Holds the views of the invalid-account uninstall layout: a submit button and the text views
 * later and message. The static inflate methods create R.layout.layout_uninstall_invalid_account
 * with ViewDataBinding.inflateInternal, and the bind methods attach to a view that already exists.
 * The short overloads delegate to the deprecated ones and supply
 * DataBindingUtil.getDefaultComponent() as the component. Since the type is abstract,
 * inflateInternal and bind hand back a subclass instance built through the protected constructor.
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

public abstract class LayoutUninstallInvalidAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView message;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the three views are kept in public
   * final fields.
   */
  protected LayoutUninstallInvalidAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, TextView later, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.later = later;
    this.message = message;
  }

  @NonNull
  public static LayoutUninstallInvalidAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUninstallInvalidAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUninstallInvalidAccountBinding>inflateInternal(inflater, R.layout.layout_uninstall_invalid_account, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUninstallInvalidAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUninstallInvalidAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root has no parent yet and the
    // caller must place it.
    return ViewDataBinding.<LayoutUninstallInvalidAccountBinding>inflateInternal(inflater, R.layout.layout_uninstall_invalid_account, null, false, component);
  }

  public static LayoutUninstallInvalidAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUninstallInvalidAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from layout_uninstall_invalid_account.
    return (LayoutUninstallInvalidAccountBinding)bind(component, view, R.layout.layout_uninstall_invalid_account);
  }
}
