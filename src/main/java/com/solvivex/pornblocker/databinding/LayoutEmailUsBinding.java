/*
 * Gives final references to the seven views of layout_email_us: btnEmail, btnSeeFullFAQ, four
 * learnMore text views and message. inflate builds a fresh tree from R.layout.layout_email_us and
 * bind adopts one already built. In each pair, the method without a component fetches
 * DataBindingUtil's default component and calls the deprecated method, which hands the layout id
 * to ViewDataBinding to construct the concrete binding.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutEmailUsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnSeeFullFAQ;

  @NonNull
  public final TextView learnMoreAppAlwaysTurnsOff;

  @NonNull
  public final TextView learnMoreBlockerNotWorking;

  @NonNull
  public final TextView learnMoreICannotUninstallTheApp;

  @NonNull
  public final TextView learnMoreInternetNotWorking;

  @NonNull
  public final TextView message;

  /**
   * Protected, so only a subclass that holds the views found in the inflated tree can create the
   * binding; arguments are matched to fields by position.
   */
  protected LayoutEmailUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEmail, Button btnSeeFullFAQ, TextView learnMoreAppAlwaysTurnsOff,
      TextView learnMoreBlockerNotWorking, TextView learnMoreICannotUninstallTheApp,
      TextView learnMoreInternetNotWorking, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmail = btnEmail;
    this.btnSeeFullFAQ = btnSeeFullFAQ;
    this.learnMoreAppAlwaysTurnsOff = learnMoreAppAlwaysTurnsOff;
    this.learnMoreBlockerNotWorking = learnMoreBlockerNotWorking;
    this.learnMoreICannotUninstallTheApp = learnMoreICannotUninstallTheApp;
    this.learnMoreInternetNotWorking = learnMoreInternetNotWorking;
    this.message = message;
  }

  @NonNull
  public static LayoutEmailUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmailUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree becomes a child of root; otherwise root, if not null, only
    // shapes layout parameters and the tree stays detached.
    return ViewDataBinding.<LayoutEmailUsBinding>inflateInternal(inflater, R.layout.layout_email_us, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmailUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmailUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEmailUsBinding>inflateInternal(inflater, R.layout.layout_email_us, null, false, component);
  }

  public static LayoutEmailUsBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmailUsBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a tree inflated from layout_email_us.
    return (LayoutEmailUsBinding)bind(component, view, R.layout.layout_email_us);
  }
}
