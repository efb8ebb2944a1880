/*
 * Typed access to the layout_burrow_explainer_dialog view tree, exposing two actions and a
 * message. btnIgnore is typed as a TextView and btnSubmit as a Button. The inflate overloads
 * without a component supply DataBindingUtil's default component and forward to the deprecated
 * overloads, which call inflateInternal with this layout's id. bind wraps a view that is already
 * inflated.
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

public abstract class LayoutBurrowExplainerDialogBinding extends ViewDataBinding {

    /**
     * Typed as TextView rather than Button, so only TextView members are reachable through this
     * field.
     */
    @NonNull
    public final TextView btnIgnore;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final TextView message;

    /**
     * The views are stored once as final fields; their order follows the subclass constructor that
     * passes them in.
     */
    protected LayoutBurrowExplainerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnIgnore, Button btnSubmit, TextView message
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIgnore = btnIgnore;
        this.btnSubmit = btnSubmit;
        this.message = message;
    }

    @NonNull
    public static LayoutBurrowExplainerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBurrowExplainerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for
        // layout_burrow_explainer_dialog.
        return (LayoutBurrowExplainerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_burrow_explainer_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutBurrowExplainerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBurrowExplainerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, which suits callers that hand the root to a dialog themselves.
        return (LayoutBurrowExplainerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_burrow_explainer_dialog, null, false, component);
    }
    public static LayoutBurrowExplainerDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBurrowExplainerDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind resolves this layout id on the given view, and the result
        // is cast to this type.
        return (LayoutBurrowExplainerDialogBinding)bind(component, view, R.layout.layout_burrow_explainer_dialog);
    }
}
