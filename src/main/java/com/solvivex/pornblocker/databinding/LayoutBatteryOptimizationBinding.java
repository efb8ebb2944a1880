/*
 * Typed access to the layout_battery_optimization view tree, exposing the Button btnTurnOn and the
 * TextView message. The inflate overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated overloads. Those call inflateInternal with this layout's
 * resource id and cast the result. bind wraps a view that is already inflated.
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

public abstract class LayoutBatteryOptimizationBinding extends ViewDataBinding {

    @NonNull
    public final Button btnTurnOn;
    @NonNull
    public final TextView message;

    /**
     * The two views are assigned once here and are final, so callers can read them straight after
     * inflation.
     */
    protected LayoutBatteryOptimizationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnTurnOn, TextView message
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTurnOn = btnTurnOn;
        this.message = message;
    }

    @NonNull
    public static LayoutBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for
        // layout_battery_optimization.
        return (LayoutBatteryOptimizationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_battery_optimization, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the root gets no parent layout params until the caller
        // adds it somewhere.
        return (LayoutBatteryOptimizationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_battery_optimization, null, false, component);
    }
    public static LayoutBatteryOptimizationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBatteryOptimizationBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind looks up the binding for this layout id on the given view,
        // and the result is cast to this type.
        return (LayoutBatteryOptimizationBinding)bind(component, view, R.layout.layout_battery_optimization);
    }
}
