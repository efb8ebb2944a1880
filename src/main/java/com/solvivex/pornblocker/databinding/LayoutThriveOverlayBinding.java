/*
 * Binds the Thrive overlay layout: timer, habit name and end controls, plus a confirmation panel
 * with its own title, description and yes and no texts. Unlike the other bindings, it also carries
 * three bindable variables, a value string, a confirm-end description and a Thrive model. Their
 * setters are abstract and the getters only return the stored fields. Callers inflate or bind the
 * layout first and then push data in through the setters.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.model.Thrive;

public abstract class LayoutThriveOverlayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlConfirmation;

  @NonNull
  public final TextView tvConfirmEndDesc;

  @NonNull
  public final TextView tvConfirmEndTitle;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHabitName;

  @NonNull
  public final TextView tvNoEnd;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvYesEnd;

  @NonNull
  public final View viewCenter;

  /**
   * Bindable, so a change can be announced under its property id; wrapping the text in an
   * ObservableField lets the string be replaced with set() while the same field object stays
   * bound.
   */
  @Bindable
  protected ObservableField<String> mValue;

  /**
   * Same pattern as mValue, carrying the text for the confirmation description rather than the
   * main value.
   */
  @Bindable
  protected ObservableField<String> mConfirmEndDesc;

  /**
   * Holds the model last handed to setThrive, and stays null until a setter stores one.
   */
  @Bindable
  protected Thrive mThrive;

  /**
   * Stores the nine overlay views, including the RelativeLayout that groups the confirmation texts
   * and the plain viewCenter.
   */
  protected LayoutThriveOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlConfirmation, TextView tvConfirmEndDesc, TextView tvConfirmEndTitle,
      TextView tvEnd, TextView tvHabitName, TextView tvNoEnd, TextView tvTimer, TextView tvYesEnd,
      View viewCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlConfirmation = rlConfirmation;
    this.tvConfirmEndDesc = tvConfirmEndDesc;
    this.tvConfirmEndTitle = tvConfirmEndTitle;
    this.tvEnd = tvEnd;
    this.tvHabitName = tvHabitName;
    this.tvNoEnd = tvNoEnd;
    this.tvTimer = tvTimer;
    this.tvYesEnd = tvYesEnd;
    this.viewCenter = viewCenter;
  }

  /**
   * Abstract, so storing into mValue and refreshing dependent views is done by the concrete
   * subclass's implementation.
   */
  public abstract void setValue(@Nullable ObservableField<String> value);

  /**
   * Returns the stored field without copying; it is null until setValue has stored a value.
   */
  @Nullable
  public ObservableField<String> getValue() {
    return mValue;
  }

  /**
   * Abstract like setValue; the subclass decides how the new description reaches the views.
   */
  public abstract void setConfirmEndDesc(@Nullable ObservableField<String> confirmEndDesc);

  @Nullable
  public ObservableField<String> getConfirmEndDesc() {
    return mConfirmEndDesc;
  }

  public abstract void setThrive(@Nullable Thrive thrive);

  /**
   * Returns the stored model reference directly, or null before setThrive runs.
   */
  @Nullable
  public Thrive getThrive() {
    return mThrive;
  }

  @NonNull
  public static LayoutThriveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; with attachToRoot true and a non-null root, the overlay is added
    // to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThriveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only inflates and binds the views; none of the three variables is set here, so the getters
    // return null until the setters are called.
    return ViewDataBinding.<LayoutThriveOverlayBinding>inflateInternal(inflater, R.layout.layout_thrive_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutThriveOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThriveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must place the root view before the overlay is
    // shown.
    return ViewDataBinding.<LayoutThriveOverlayBinding>inflateInternal(inflater, R.layout.layout_thrive_overlay, null, false, component);
  }

  public static LayoutThriveOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutThriveOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing overlay root; the layout id selects the binding class, so view must
    // come from layout_thrive_overlay.
    return (LayoutThriveOverlayBinding)bind(component, view, R.layout.layout_thrive_overlay);
  }
}
