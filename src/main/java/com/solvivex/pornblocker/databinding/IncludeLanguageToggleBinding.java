/*
 * Gives typed access to the icon and text views of the include_language_toggle layout, with no
 * variables or observable state. The three-argument and one-argument inflate methods, and the
 * one-argument bind, pass DataBindingUtil's default component to their deprecated overloads, which
 * call the library's inflateInternal or bind with R.layout.include_language_toggle.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class IncludeLanguageToggleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Called by a concrete subclass once the view tree is mapped; both fields are final, so they
   * always refer to the views found at construction.
   */
  protected IncludeLanguageToggleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLanguage, TextView tvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLanguage = ivLanguage;
    this.tvLanguage = tvLanguage;
  }

  @NonNull
  public static IncludeLanguageToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLanguageToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<IncludeLanguageToggleBinding>inflateInternal(inflater, R.layout.include_language_toggle, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLanguageToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLanguageToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root view comes back unattached.
    return ViewDataBinding.<IncludeLanguageToggleBinding>inflateInternal(inflater, R.layout.include_language_toggle, null, false, component);
  }

  public static IncludeLanguageToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLanguageToggleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an include_language_toggle inflation; the layout id picks which
    // concrete binding is created and then cast.
    return (IncludeLanguageToggleBinding)bind(component, view, R.layout.include_language_toggle);
  }
}
