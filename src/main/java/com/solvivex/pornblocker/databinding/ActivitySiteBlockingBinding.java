/*
 * Typed access to the views of activity_site_blocking: a name field, a submit button, a list and
 * two text views. inflate builds the layout from resources, and bind wraps an existing view. Both
 * go through ViewDataBinding, which picks the concrete binding by layout id and sets every final
 * field once in the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;

public abstract class ActivitySiteBlockingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etBlockName;

  /**
   * Only the reference is held here; no adapter or layout manager is attached by the binding.
   */
  @NonNull
  public final RecyclerView rvBlockList;

  @NonNull
  public final TextView tvDating;

  @NonNull
  public final TextView tvSocial;

  /**
   * Views arrive already resolved; the local field count passes through to the base class
   * unchanged.
   */
  protected ActivitySiteBlockingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etBlockName, RecyclerView rvBlockList, TextView tvDating,
      TextView tvSocial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etBlockName = etBlockName;
    this.rvBlockList = rvBlockList;
    this.tvDating = tvDating;
    this.tvSocial = tvSocial;
  }

  @NonNull
  public static ActivitySiteBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySiteBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, a non-null root still
    // supplies layout params.
    return ViewDataBinding.<ActivitySiteBlockingBinding>inflateInternal(inflater, R.layout.activity_site_blocking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySiteBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySiteBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached until the caller places it.
    return ViewDataBinding.<ActivitySiteBlockingBinding>inflateInternal(inflater, R.layout.activity_site_blocking, null, false, component);
  }

  public static ActivitySiteBlockingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySiteBlockingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_site_blocking, because the binding is looked up by
    // that layout id.
    return (ActivitySiteBlockingBinding)bind(component, view, R.layout.activity_site_blocking);
  }
}
