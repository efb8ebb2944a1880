/*
 * Binds the main screen layout, with a drawer, tabs, a view pager and navigation items. It accepts
 * two ObservableBoolean variables, isPinSet and isActivated. The setters only store the reference,
 * and executeBindings clears the flags without writing any view, so the variables do not change
 * what is shown.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 17. Slot 0 is the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.splashView, 1);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.drawer, 2);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.ivMenu, 3);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvSupport, 4);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.ivDownload, 5);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvUninstall, 6);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tabLayout, 7);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.vpgMain, 8);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.nav_view, 9);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvNavSettings, 10);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvNavAccount, 11);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvNavSubscribe, 12);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvNavFAQ, 13);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvNavCheckForUpdates, 14);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvEmail, 15);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvVersion, 16);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.ivGuideSettings, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields match the two cases in onFieldChange. Each cast must match the view
        // type the parent class expects at that slot.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.navigation.NavigationView) bindings[9]
            , (android.view.View) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 marks the full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. There are no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 goes to isPinSet and id 6 to isActivated. Other ids return false, and a wrong value
        // type throws ClassCastException.
        if (9 == variableId) {
            setIsPinSet((androidx.databinding.ObservableBoolean) variable);
        }
        else if (6 == variableId) {
            setIsActivated((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPinSet(@Nullable androidx.databinding.ObservableBoolean IsPinSet) {
        // Only stores the reference. No listener is registered, no dirty bit is set and no rebind
        // is requested.
        this.mIsPinSet = IsPinSet;
    }
    @Override
    public void setIsActivated(@Nullable androidx.databinding.ObservableBoolean IsActivated) {
        // Same as setIsPinSet: the reference is stored and nothing else happens.
        this.mIsActivated = IsActivated;
    }

    /**
     * Local field 0 is isPinSet and 1 is isActivated. A change with fieldId 0 sets bit 0x1 or 0x2
     * and returns true, and anything else returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsPinSet((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsActivated((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsPinSet(androidx.databinding.ObservableBoolean IsPinSet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsActivated(androidx.databinding.ObservableBoolean IsActivated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags. No view takes a value from either variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPinSet
        flag 1 (0x2L): isActivated
        flag 2 (0x4L): null
    flag mapping end*/
}
