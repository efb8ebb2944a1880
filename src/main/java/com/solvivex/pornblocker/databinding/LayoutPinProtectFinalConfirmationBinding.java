/*
 * Exposes the views of layout_pin_protect_final_confirmation as public final fields: one button,
 * two check boxes, an edit text and two text views. The binding is built by inflating that layout
 * or by binding a view that already exists. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and call their deprecated counterparts, which hand the
 * layout id to ViewDataBinding. The concrete subclass in this package supplies the view references
 * through the protected constructor.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutPinProtectFinalConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTurnOn;

  @NonNull
  public final CheckBox cbConfirmation1;

  @NonNull
  public final CheckBox cbConfirmation2;

  @NonNull
  public final EditText etTextConfirmation;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView message;

  /**
   * The subclass passes the views by position. Reordering these parameters would silently assign
   * the wrong widget wherever two fields share a type, such as the two CheckBox fields or the two
   * TextView fields.
   */
  protected LayoutPinProtectFinalConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTurnOn, CheckBox cbConfirmation1, CheckBox cbConfirmation2,
      EditText etTextConfirmation, TextView later, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTurnOn = btnTurnOn;
    this.cbConfirmation1 = cbConfirmation1;
    this.cbConfirmation2 = cbConfirmation2;
    this.etTextConfirmation = etTextConfirmation;
    this.later = later;
    this.message = message;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters for the returned view, and a null root supplies none.
   */
  @NonNull
  public static LayoutPinProtectFinalConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPinProtectFinalConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPinProtectFinalConfirmationBinding>inflateInternal(inflater, R.layout.layout_pin_protect_final_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPinProtectFinalConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPinProtectFinalConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout attributes that depend on a parent are not applied until
    // the caller adds the view somewhere.
    return ViewDataBinding.<LayoutPinProtectFinalConfirmationBinding>inflateInternal(inflater, R.layout.layout_pin_protect_final_confirmation, null, false, component);
  }

  public static LayoutPinProtectFinalConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPinProtectFinalConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_pin_protect_final_confirmation, because bind chooses the
    // binding class by that layout id and the cast expects this type.
    return (LayoutPinProtectFinalConfirmationBinding)bind(component, view, R.layout.layout_pin_protect_final_confirmation);
  }
}
