/*
 * Binds the activity_accountability layout to a typed object whose final fields hold its submit
 * Button, email EditText and tvRandomPin TextView. Every static factory ends in a ViewDataBinding
 * call: the inflate forms build the layout from the inflater, and the bind forms attach to a view
 * that already holds it. The forms without a component argument pass DataBindingUtil's default
 * component, and the deprecated forms take one directly.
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

import com.solvivex.pornblocker.R;

public abstract class ActivityAccountabilityBinding extends ViewDataBinding {

    public final Button btnSubmit;

    public final EditText etEmail;

    public final TextView tvRandomPin;

    /**
     * The constructor is protected, so callers get instances from the static factories. The three
     * views are assigned once here and never change.
     */
    protected ActivityAccountabilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSubmit, EditText etEmail, TextView tvRandomPin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etEmail = etEmail;
        this.tvRandomPin = tvRandomPin;
    }

    @NonNull
    public static ActivityAccountabilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as true adds the inflated view to root. With false, root only
        // supplies layout parameters.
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
    public static ActivityAccountabilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast is needed because inflateInternal is declared to return the ViewDataBinding
        // base type.
        return (ActivityAccountabilityBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_accountability,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static ActivityAccountabilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} }
     */
    @NonNull
    @Deprecated
    public static ActivityAccountabilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attach set to false, the returned root view is detached, and the
        // caller must add it to a hierarchy, for example through setContentView.
        return (ActivityAccountabilityBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_accountability,
                null,
                false,
                component);
    }

    /**
     * The view must be the root of an already inflated activity_accountability layout.
     */
    public static ActivityAccountabilityBinding bind(@NonNull View view) {
        return bind(
                view,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} }
     */
    @Deprecated
    public static ActivityAccountabilityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAccountabilityBinding)bind(component, view, R.layout.activity_accountability);
    }
}
