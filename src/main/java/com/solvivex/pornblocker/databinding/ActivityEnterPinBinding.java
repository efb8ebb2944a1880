/*
 * Binds the activity_enter_pin layout to a typed object with final fields for its submit Button,
 * etPasscode EditText and four TextViews. Inflation and binding both go through ViewDataBinding,
 * keyed by the activity_enter_pin layout id. The forms without a component use DataBindingUtil's
 * default component, and the deprecated forms accept one. Callers read and write text through
 * these fields directly, since the class adds no helpers of its own.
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

public abstract class ActivityEnterPinBinding extends ViewDataBinding {

    public final Button btnSubmit;

    public final EditText etPasscode;

    public final TextView tvEnterPinDesc;

    public final TextView tvEnterPinTitle;

    public final TextView tvForgotPin;

    public final TextView tvRandomPin;

    /**
     * The fields are final and set once, so a binding always refers to the views of the layout it
     * was created with.
     */
    protected ActivityEnterPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSubmit, EditText etPasscode, TextView tvEnterPinDesc,
            TextView tvEnterPinTitle, TextView tvForgotPin, TextView tvRandomPin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etPasscode = etPasscode;
        this.tvEnterPinDesc = tvEnterPinDesc;
        this.tvEnterPinTitle = tvEnterPinTitle;
        this.tvForgotPin = tvForgotPin;
        this.tvRandomPin = tvRandomPin;
    }

    @NonNull
    public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false but root is non-null, root still supplies the layout
        // parameters for the inflated view without becoming its parent.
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
    public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Only this overload and its root-less twin choose the layout; the other two forward to
        // them.
        return (ActivityEnterPinBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_enter_pin,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} }
     */
    @NonNull
    @Deprecated
    public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Root is null here, so the view is created without a parent or layout parameters taken
        // from a parent.
        return (ActivityEnterPinBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_enter_pin,
                null,
                false,
                component);
    }

    public static ActivityEnterPinBinding bind(@NonNull View view) {
        return bind(
                view,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} }
     */
    @Deprecated
    public static ActivityEnterPinBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already contain the activity_enter_pin hierarchy for bind to succeed.
        return (ActivityEnterPinBinding)bind(component, view, R.layout.activity_enter_pin);
    }
}
