/*
 * Holds the rcvLanguage RecyclerView of the language bottom-sheet layout. The inflate overloads
 * build R.layout.select_language_bottom_sheet through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that was inflated earlier. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads. The class is
 * abstract, so what these methods return is a subclass that hands the list view to the protected
 * constructor.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;

public abstract class SelectLanguageBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvLanguage;

  /**
   * The RecyclerView is stored once in a final field, and the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected SelectLanguageBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvLanguage = rcvLanguage;
  }

  @NonNull
  public static SelectLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and the caller adds the
    // sheet content itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectLanguageBottomSheetBinding>inflateInternal(inflater, R.layout.select_language_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static SelectLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectLanguageBottomSheetBinding>inflateInternal(inflater, R.layout.select_language_bottom_sheet, null, false, component);
  }

  public static SelectLanguageBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectLanguageBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must come from select_language_bottom_sheet.
    return (SelectLanguageBottomSheetBinding)bind(component, view, R.layout.select_language_bottom_sheet);
  }
}
