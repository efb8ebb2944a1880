/*
 * Binds the activity_custom_blacklist layout to a typed object holding its TabLayout, tvGoBack
 * TextView and ViewPager. The inflate factories build the layout through
 * ViewDataBinding.inflateInternal, and the bind factories wrap a view that already holds it. Each
 * form without a component argument forwards to its deprecated twin with DataBindingUtil's default
 * component. The class is abstract and its constructor takes views that are already found, so a
 * subclass does the lookup and passes them in.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvivex.pornblocker.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityCustomBlacklistBinding extends ViewDataBinding {

    public final TabLayout tabLayout;

    public final TextView tvGoBack;

    public final ViewPager vpgMain;

    /**
     * The views arrive already looked up, so this constructor only stores them. They stay the same
     * for the life of the binding.
     */
    protected ActivityCustomBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout, TextView tvGoBack, ViewPager vpgMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.tvGoBack = tvGoBack;
        this.vpgMain = vpgMain;
    }

    @NonNull
    public static ActivityCustomBlacklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityCustomBlacklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id fixed here ties every inflate form of this class to
        // activity_custom_blacklist.
        return (ActivityCustomBlacklistBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_custom_blacklist,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static ActivityCustomBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} }
     */
    @NonNull
    @Deprecated
    public static ActivityCustomBlacklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attach set to false returns a view without a parent, ready for the
        // caller to place.
        return (ActivityCustomBlacklistBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_custom_blacklist,
                null,
                false,
                component);
    }

    public static ActivityCustomBlacklistBinding bind(@NonNull View view) {
        return bind(
                view,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} }
     */
    @Deprecated
    public static ActivityCustomBlacklistBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout id, then narrows the result
        // by a cast.
        return (ActivityCustomBlacklistBinding)bind(component, view, R.layout.activity_custom_blacklist);
    }
}
