/*
 * Typed access to the three views of activity_site_whitelist: an input field, a submit button and
 * a list. The field names match those in the site blocking binding, but they point into a
 * different layout, and the two classes share nothing. inflate and bind delegate to
 * ViewDataBinding, which sets the final fields once in the constructor.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;

public abstract class ActivitySiteWhitelistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etBlockName;

  /**
   * Only the reference is held; the binding sets no adapter.
   */
  @NonNull
  public final RecyclerView rvBlockList;

  /**
   * Views arrive already resolved; the local field count passes through to the base class
   * unchanged.
   */
  protected ActivitySiteWhitelistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, EditText etBlockName, RecyclerView rvBlockList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etBlockName = etBlockName;
    this.rvBlockList = rvBlockList;
  }

  @NonNull
  public static ActivitySiteWhitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySiteWhitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, a non-null root still
    // supplies layout params.
    return ViewDataBinding.<ActivitySiteWhitelistBinding>inflateInternal(inflater, R.layout.activity_site_whitelist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySiteWhitelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySiteWhitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached until the caller places it.
    return ViewDataBinding.<ActivitySiteWhitelistBinding>inflateInternal(inflater, R.layout.activity_site_whitelist, null, false, component);
  }

  public static ActivitySiteWhitelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySiteWhitelistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_site_whitelist, since the binding is chosen by that
    // layout id.
    return (ActivitySiteWhitelistBinding)bind(component, view, R.layout.activity_site_whitelist);
  }
}
