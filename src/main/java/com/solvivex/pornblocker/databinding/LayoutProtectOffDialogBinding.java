/*
 * Holds the views of the protect-off dialog layout as final fields, so callers reach the two text
 * views, the submit button and the remember checkbox directly. Instances come only from the static
 * inflate and bind factories. Each factory resolves R.layout.layout_protect_off_dialog through
 * ViewDataBinding's inflateInternal or bind. The non-deprecated overloads differ from the
 * deprecated ones only in passing DataBindingUtil's default component.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutProtectOffDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGoSettings;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbProtectOffRemember;

  @NonNull
  public final TextView message;

  /**
   * Receives views already found in the inflated hierarchy; _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed local fields from it.
   */
  protected LayoutProtectOffDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGoSettings, Button btnSubmit,
      AppCompatCheckBox cbProtectOffRemember, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoSettings = btnGoSettings;
    this.btnSubmit = btnSubmit;
    this.cbProtectOffRemember = cbProtectOffRemember;
    this.message = message;
  }

  @NonNull
  public static LayoutProtectOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload; with attachToRoot false the root only lends layout
    // params, with true the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProtectOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProtectOffDialogBinding>inflateInternal(inflater, R.layout.layout_protect_off_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProtectOffDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the XML layout params of the dialog's root view are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProtectOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parented form with root null and attachToRoot false; the caller must add the
    // returned root to a window or view itself.
    return ViewDataBinding.<LayoutProtectOffDialogBinding>inflateInternal(inflater, R.layout.layout_protect_off_dialog, null, false, component);
  }

  public static LayoutProtectOffDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProtectOffDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind maps the layout id to its binding class, so view must be the root of a
    // layout_protect_off_dialog inflation for the cast to hold.
    return (LayoutProtectOffDialogBinding)bind(component, view, R.layout.layout_protect_off_dialog);
  }
}
