/*
 * Binds the activity_faq layout to a typed object exposing the tvGoBack and tvSupport TextViews
 * and the wvFAQ WebView. The inflate factories build the layout through
 * ViewDataBinding.inflateInternal, and the bind factories wrap an existing view. The forms without
 * a component argument fill in DataBindingUtil's default component. The WebView is handed out as
 * is, so what it loads and how it is set up are left to the caller.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class ActivityFaqBinding extends ViewDataBinding {

    public final TextView tvGoBack;

    public final TextView tvSupport;

    public final WebView wvFAQ;

    /**
     * Stores the three views passed in; _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvGoBack, TextView tvSupport, WebView wvFAQ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGoBack = tvGoBack;
        this.tvSupport = tvSupport;
        this.wvFAQ = wvFAQ;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the four-argument form, which fixes the layout
        // id.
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
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ActivityFaqBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_faq,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as the three-argument form with no root and no attaching.
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} }
     */
    @NonNull
    @Deprecated
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the caller must attach the returned root view itself.
        return (ActivityFaqBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_faq,
                null,
                false,
                component);
    }

    public static ActivityFaqBinding bind(@NonNull View view) {
        return bind(
                view,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} }
     */
    @Deprecated
    public static ActivityFaqBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the static bind returns the base type.
        return (ActivityFaqBinding)bind(component, view, R.layout.activity_faq);
    }
}
