/*
 * Exposes the tvEmailUs TextView and the understand Button of the dialog_welcome layout, plus
 * static methods that inflate or bind that layout into this type. A subclass supplies the two
 * views through the protected constructor, which stores them in final fields. Overloads without a
 * component use DataBindingUtil's default and delegate to the deprecated ones, which pass the
 * layout id to ViewDataBinding.inflateInternal or bind.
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

public abstract class DialogWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEmailUs;

  @NonNull
  public final Button understand;

  /**
   * Stores the views once; which found view becomes which field is decided by the subclass call.
   */
  protected DialogWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEmailUs, Button understand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmailUs = tvEmailUs;
    this.understand = understand;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWelcomeBinding>inflateInternal(inflater, R.layout.dialog_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is attached to nothing, so the caller adds it
    // where needed.
    return ViewDataBinding.<DialogWelcomeBinding>inflateInternal(inflater, R.layout.dialog_welcome, null, false, component);
  }

  public static DialogWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for view, and the result is cast to this type.
    return (DialogWelcomeBinding)bind(component, view, R.layout.dialog_welcome);
  }
}
