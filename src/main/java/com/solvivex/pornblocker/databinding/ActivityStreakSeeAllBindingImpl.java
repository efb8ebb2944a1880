/*
 * Concrete binding for a streak detail screen showing urge and relapse sections, each with a
 * container, a layout of the custom equal-size type and a count label, plus an insight label and a
 * list of incidents. mapBindings fills nine slots. The constructor passes slots 1 to 8 to the base
 * class in a mixed order and keeps slot 0 as the root. The layout has no data variables, so the
 * single dirty bit only marks that a rebind was requested and executeBindings just clears it.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStreakSeeAllBindingImpl extends ActivityStreakSeeAllBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight ids map to slots 1 to 8; the urge group takes slots 2 to 4 and the relapse group
        // slots 5 to 7.
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvInsight, 1);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.llUrge, 2);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.esrlUrge, 3);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvUrgeNumber, 4);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.llRelapse, 5);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.esrlRelapse, 6);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvRelapseNumber, 7);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.rvAllIncidents, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStreakSeeAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at index 0 plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityStreakSeeAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run 6, 3, 5, 2, 8, 1, 7, 4: relapse before urge in each pair, so swapping two
        // slot numbers here would hand a view to the wrong field.
        super(bindingComponent, root, 0
            , (com.solvivex.pornblocker.custom.EqualSizeRelativeLayout) bindings[6]
            , (com.solvivex.pornblocker.custom.EqualSizeRelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        // Makes this binding retrievable from the root view.
        setRootTag(root);
        // Sets dirty bit 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so the call stores nothing and returns true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so it returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the dirty flags; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
