/*
 * Gives typed access to the single text view of the include_consent_footer layout and carries no
 * variables or observable state. Every inflate overload and bind ends in the library's
 * inflateInternal or bind with R.layout.include_consent_footer, and the forms without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class IncludeConsentFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConsentFooterHypertext;

  /**
   * Called by a concrete subclass after the view tree is mapped; the final field then holds that
   * view for the life of the binding.
   */
  protected IncludeConsentFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConsentFooterHypertext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConsentFooterHypertext = tvConsentFooterHypertext;
  }

  @NonNull
  public static IncludeConsentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Preferred entry point, since the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeConsentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return ViewDataBinding.<IncludeConsentFooterBinding>inflateInternal(inflater, R.layout.include_consent_footer, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeConsentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeConsentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<IncludeConsentFooterBinding>inflateInternal(inflater, R.layout.include_consent_footer, null, false, component);
  }

  public static IncludeConsentFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeConsentFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an include_consent_footer inflation; the layout id selects the
    // concrete class cast here.
    return (IncludeConsentFooterBinding)bind(component, view, R.layout.include_consent_footer);
  }
}
