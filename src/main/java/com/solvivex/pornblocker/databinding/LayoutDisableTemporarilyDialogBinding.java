/*
 * Wraps R.layout.layout_disable_temporarily_dialog, which exposes one view to code, the Button
 * tvSubmit. Instances come from inflate, which creates a tree from that layout, or from bind,
 * which adopts a tree already inflated from it. Overloads without a component argument fill it
 * with DataBindingUtil's default component and defer to the deprecated ones.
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

public abstract class LayoutDisableTemporarilyDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button tvSubmit;

  protected LayoutDisableTemporarilyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button tvSubmit) {
    // ViewDataBinding keeps the root and the observed-field count; this class only adds the button
    // reference.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static LayoutDisableTemporarilyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDisableTemporarilyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDisableTemporarilyDialogBinding>inflateInternal(inflater, R.layout.layout_disable_temporarily_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDisableTemporarilyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDisableTemporarilyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is returned detached and
    // without parent-derived layout parameters.
    return ViewDataBinding.<LayoutDisableTemporarilyDialogBinding>inflateInternal(inflater, R.layout.layout_disable_temporarily_dialog, null, false, component);
  }

  public static LayoutDisableTemporarilyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDisableTemporarilyDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is to this abstract type; the object built is the library's concrete subclass for
    // this layout.
    return (LayoutDisableTemporarilyDialogBinding)bind(component, view, R.layout.layout_disable_temporarily_dialog);
  }
}
