/*
 * Typed access to the layout_app_lock_service view tree: a submit button, the container llMain and
 * a message text view. It also holds an ObservableBoolean variable, which the concrete subclass
 * uses to show or hide the container. Construction, inflation and binding follow the usual
 * pattern: the overloads without a component pass the default component, and the deprecated
 * overloads call inflateInternal or bind with this layout's id.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class LayoutAppLockServiceBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final TextView tvMessageOldAppLock;

    /**
     * Marked bindable so the subclass's notifyPropertyChanged for this variable reaches property
     * listeners. Only the subclass setter writes it.
     */
    @Bindable
    protected ObservableBoolean mIsShowViewObservable;

    /**
     * The view arguments arrive from the subclass already cast out of the mapped bindings array.
     */
    protected LayoutAppLockServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit, LinearLayout llMain, TextView tvMessageOldAppLock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.llMain = llMain;
        this.tvMessageOldAppLock = tvMessageOldAppLock;
    }

    /**
     * An implementation must store the value and register it, so that later changes to the boolean
     * cause a rebind.
     */
    public abstract void setIsShowViewObservable(@Nullable ObservableBoolean isShowViewObservable);

    @Nullable
    public ObservableBoolean getIsShowViewObservable() {
        return mIsShowViewObservable;
    }

    @NonNull
    public static LayoutAppLockServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAppLockServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for
        // layout_app_lock_service.
        return (LayoutAppLockServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_app_lock_service, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutAppLockServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAppLockServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and no attachment, so the caller decides where the
        // root goes.
        return (LayoutAppLockServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_app_lock_service, null, false, component);
    }
    public static LayoutAppLockServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAppLockServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding's static bind with this layout's id to wrap a view that is already
        // inflated.
        return (LayoutAppLockServiceBinding)bind(component, view, R.layout.layout_app_lock_service);
    }
}
