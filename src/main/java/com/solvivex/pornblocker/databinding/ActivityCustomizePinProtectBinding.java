/*
 * Binds the activity_customize_pin_protect layout to a typed object exposing its submit Button,
 * etBlockName EditText, rvBlockList RecyclerView and tvCustomizePinProtectLearn TextView as final
 * fields. All inflate overloads funnel into ViewDataBinding.inflateInternal with this layout id,
 * and both bind overloads go into ViewDataBinding's static bind. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). The RecyclerView is exposed bare, so a
 * caller attaches its own adapter and layout manager before it shows items.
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

public abstract class ActivityCustomizePinProtectBinding extends ViewDataBinding {

    public final Button btnSubmit;

    public final EditText etBlockName;

    public final RecyclerView rvBlockList;

    public final TextView tvCustomizePinProtectLearn;

    /**
     * Stores the four views handed in by a subclass; this class does no lookup itself.
     */
    protected ActivityCustomizePinProtectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSubmit, EditText etBlockName, RecyclerView rvBlockList,
            TextView tvCustomizePinProtectLearn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etBlockName = etBlockName;
        this.rvBlockList = rvBlockList;
        this.tvCustomizePinProtectLearn = tvCustomizePinProtectLearn;
    }

    @NonNull
    public static ActivityCustomizePinProtectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched on each call, so a component set on DataBindingUtil
        // later still reaches new bindings.
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} }
     */
    @NonNull
    @Deprecated
    public static ActivityCustomizePinProtectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast is needed because inflateInternal returns the base ViewDataBinding type.
        return (ActivityCustomizePinProtectBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_customize_pin_protect,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static ActivityCustomizePinProtectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} }
     */
    @NonNull
    @Deprecated
    public static ActivityCustomizePinProtectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attach set to false, the view comes back without a parent and
        // without layout parameters taken from a parent.
        return (ActivityCustomizePinProtectBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_customize_pin_protect,
                null,
                false,
                component);
    }

    /**
     * This is valid only for a view whose layout is activity_customize_pin_protect.
     */
    public static ActivityCustomizePinProtectBinding bind(@NonNull View view) {
        return bind(
                view,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} }
     */
    @Deprecated
    public static ActivityCustomizePinProtectBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityCustomizePinProtectBinding)bind(component, view, R.layout.activity_customize_pin_protect);
    }
}
