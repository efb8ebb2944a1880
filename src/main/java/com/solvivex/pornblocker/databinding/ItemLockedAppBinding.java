/*
 * Gives typed access to the icon, on/off switch and name view of one item_locked_app row, with no
 * variables or observable state, so callers read and set the views directly. The inflate overloads
 * and bind all delegate to the library with R.layout.item_locked_app, and the forms without a
 * component argument fill in DataBindingUtil's default component.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class ItemLockedAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SwitchCompat switchOnOff;

  @NonNull
  public final TextView tvName;

  /**
   * Called by a concrete subclass with the views it mapped; each field is final and set exactly
   * once here.
   */
  protected ItemLockedAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, SwitchCompat switchOnOff, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.switchOnOff = switchOnOff;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemLockedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component before delegating; the four-argument form is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLockedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row stays detached.
    return ViewDataBinding.<ItemLockedAppBinding>inflateInternal(inflater, R.layout.item_locked_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLockedAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLockedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the returned row has no parent layout parameters.
    return ViewDataBinding.<ItemLockedAppBinding>inflateInternal(inflater, R.layout.item_locked_app, null, false, component);
  }

  public static ItemLockedAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLockedAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_locked_app inflation; the layout id selects the
    // concrete binding cast here.
    return (ItemLockedAppBinding)bind(component, view, R.layout.item_locked_app);
  }
}
