/*
 * Concrete binding for activity_setup_pin. At construction it walks the root view once with
 * mapBindings and stores each tracked view in the array slot given by sViewsWithIds. It then hands
 * those slots to the parent constructor. The layout declares no variables or observed fields, so
 * the dirty flag only records that a rebind was asked for, and executeBindings just clears it.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvivex.pornblocker.R;

public class ActivitySetupPinBindingImpl extends ActivitySetupPinBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view id to array index; index 0 is kept for the root, so the ids take 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearEnableDeviceAdmin, 1);
        sViewsWithIds.put(R.id.tvEnableDeviceAdmin, 2);
        sViewsWithIds.put(R.id.btnStep1, 3);
        sViewsWithIds.put(R.id.tvEnableAccessibility, 4);
        sViewsWithIds.put(R.id.btnStep2, 5);
        sViewsWithIds.put(R.id.tvAssign4DigitPin, 6);
        sViewsWithIds.put(R.id.btnStep3, 7);
        sViewsWithIds.put(R.id.tvInfo, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySetupPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySetupPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing here is observed; each cast must match the view type
        // in the XML or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag only served to identify the layout, and clearing it frees the tag;
        // setRootTag then records this binding on the root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit and stands for the layout as a whole, not for any variable.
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
            // Returns true for every id, since there is no variable to match against.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views; clearing the flags is what makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
