/*
 * Typed access to the layout_common_alert view tree, exposing a message text view, a Button named
 * pay and a tvEmail text view. The inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those call inflateInternal with this layout's
 * resource id and cast the result. bind wraps a view that was inflated elsewhere.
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

public abstract class LayoutCommonAlertBinding extends ViewDataBinding {

    @NonNull
    public final TextView message;
    @NonNull
    public final Button pay;
    @NonNull
    public final TextView tvEmail;

    /**
     * The three views are assigned once and are final, so they can be read as soon as inflation or
     * bind returns.
     */
    protected LayoutCommonAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView message, Button pay, TextView tvEmail
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
        this.pay = pay;
        this.tvEmail = tvEmail;
    }

    @NonNull
    public static LayoutCommonAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommonAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for
        // layout_common_alert.
        return (LayoutCommonAlertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_common_alert, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutCommonAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommonAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with no attachment returns a root that has no parent layout params.
        return (LayoutCommonAlertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_common_alert, null, false, component);
    }
    public static LayoutCommonAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCommonAlertBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for layout_common_alert on the given view through ViewDataBinding's
        // static bind and casts it.
        return (LayoutCommonAlertBinding)bind(component, view, R.layout.layout_common_alert);
    }
}
