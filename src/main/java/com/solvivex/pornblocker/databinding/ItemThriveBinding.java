/*
 * Gives typed access to the five views of one item_thrive row and holds two bindable variables, a
 * position and a Thrive model, that a concrete subclass applies to those views. Values enter only
 * through the abstract setters, so the subclass can record them and request a rebind; the getters
 * just return the stored fields, which stay null until set. Instances come from the inflate
 * overloads or bind, all routed to the library with R.layout.item_thrive and, when no component is
 * given, DataBindingUtil's default component.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.model.Thrive;

public abstract class ItemThriveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * A boxed Integer, so an unset position reads as null rather than 0.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Thrive mThrive;

  /**
   * Called by a concrete subclass with its mapped views; every view field is final and assigned
   * once here.
   */
  protected ItemThriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRepeat, TextView tvCompleted, TextView tvDuration, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRepeat = ivRepeat;
    this.tvCompleted = tvCompleted;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Abstract so the concrete subclass controls how a new position reaches the views and when the
   * row rebinds.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Abstract for the same reason as setPosition; passing null is allowed by the annotation.
   */
  public abstract void setThrive(@Nullable Thrive thrive);

  @Nullable
  public Thrive getThrive() {
    return mThrive;
  }

  @NonNull
  public static ItemThriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, as the four-argument overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemThriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When creating a row inside a parent, pass that parent with attachToRoot false so the row
    // gets layout parameters but stays detached.
    return ViewDataBinding.<ItemThriveBinding>inflateInternal(inflater, R.layout.item_thrive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemThriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemThriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the returned row has no parent layout parameters.
    return ViewDataBinding.<ItemThriveBinding>inflateInternal(inflater, R.layout.item_thrive, null, false, component);
  }

  public static ItemThriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThriveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_thrive inflation; the layout id selects the concrete
    // class cast here.
    return (ItemThriveBinding)bind(component, view, R.layout.item_thrive);
  }
}
