/*
 * Binds the Thrive mode setup layout: a name field, a seek bar, a duration label, a start button
 * and a go-back text. Instances come from inflate or bind, which resolve layout_thrive_mode and
 * delegate to ViewDataBinding. The fields are final and non-null, so listeners on the seek bar and
 * buttons are attached to these references after creation.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutThriveModeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etName;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGoBack;

  /**
   * Stores the five views once the superclass has taken the root and the observed field count; the
   * field order follows the parameter order.
   */
  protected LayoutThriveModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStart, EditText etName, AppCompatSeekBar seekbar, TextView tvDuration,
      TextView tvGoBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.etName = etName;
    this.seekbar = seekbar;
    this.tvDuration = tvDuration;
    this.tvGoBack = tvGoBack;
  }

  @NonNull
  public static LayoutThriveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, leaving the choice of parent and attachment to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThriveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through unchanged, and a null component is accepted.
    return ViewDataBinding.<LayoutThriveModeBinding>inflateInternal(inflater, R.layout.layout_thrive_mode, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutThriveModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, then returns the binding whose root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThriveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutThriveModeBinding>inflateInternal(inflater, R.layout.layout_thrive_mode, null, false, component);
  }

  public static LayoutThriveModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutThriveModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view from layout_thrive_mode; the layout id picks the binding class, so a view from
    // another layout fails the cast.
    return (LayoutThriveModeBinding)bind(component, view, R.layout.layout_thrive_mode);
  }
}
