/*
 * Provides static entry points that inflate or bind the fragment_keyword_blacklist layout and
 * return it as this binding type, which exposes no view fields or variables. The short overloads
 * supply DataBindingUtil's default component and delegate to the deprecated overloads that take an
 * explicit component. Those hand the layout id to ViewDataBinding.inflateInternal or bind.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class FragmentKeywordBlacklistBinding extends ViewDataBinding {
  protected FragmentKeywordBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentKeywordBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeywordBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<FragmentKeywordBlacklistBinding>inflateInternal(inflater, R.layout.fragment_keyword_blacklist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKeywordBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeywordBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result is never attached, so the caller adds getRoot()
    // where needed.
    return ViewDataBinding.<FragmentKeywordBlacklistBinding>inflateInternal(inflater, R.layout.fragment_keyword_blacklist, null, false, component);
  }

  public static FragmentKeywordBlacklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeywordBlacklistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for view, and the result is cast to this type.
    return (FragmentKeywordBlacklistBinding)bind(component, view, R.layout.fragment_keyword_blacklist);
  }
}
