/*
 * Drives the visibility of llMain from an ObservableBoolean. The setter registers the observable
 * in local field slot 0, stores it, sets bit 0x1 and requests a rebind. When the boolean later
 * changes, onFieldChange routes slot 0 to onChangeIsShowViewObservable, which sets the same bit.
 * executeBindings takes and clears the flags under the lock and makes llMain VISIBLE when get() is
 * true, and GONE when it is false or no observable is set. invalidateAll's bit 0x2 forces the
 * first pass.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public class LayoutAppLockServiceBindingImpl extends LayoutAppLockServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The message view and the button have ids but no expressions, so they are found by id
        // into slots 1 and 2; slot 0 holds the root llMain.
        sViewsWithIds.put(R.id.tvMessageOldAppLock, 1);
        sViewsWithIds.put(R.id.btnSubmit, 2);
    }

    public LayoutAppLockServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2 used by the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutAppLockServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single registration slot, index 0, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.llMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so the first pass applies visibility even with
                // no observable set.
                mDirtyFlags = 0x2L;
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
        // 10 is the only variable id this layout accepts; anything else returns false.
        if (10 == variableId) {
            setIsShowViewObservable((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowViewObservable(@Nullable androidx.databinding.ObservableBoolean IsShowViewObservable) {
        // Registration comes before storing, so changes to the new observable are tracked in slot
        // 0 instead of changes to the old one.
        updateRegistration(0, IsShowViewObservable);
        this.mIsShowViewObservable = IsShowViewObservable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 10, the same id setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIsShowViewObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsShowViewObservable(androidx.databinding.ObservableBoolean IsShowViewObservable, int fieldId) {
        // ObservableBoolean signals a value change with field id 0. Returning true makes the base
        // class schedule a rebind for the bit just set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/local variables
        androidx.databinding.ObservableBoolean isShowViewObservable = mIsShowViewObservable;
        int llMainAndroidViewVisibilityVISIBLEViewGONE = 0;
        boolean isShowViewObservableGet = false;

        // 0x3 combines the observable bit 0x1 with the invalidate bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null observable leaves the value false, which hides llMain.
                if (isShowViewObservable != null) {
                    // read isShowViewObservable.get()
                    isShowViewObservableGet = isShowViewObservable.get();
                }
            // Records the branch in the local flag copy: 0x8 for true and 0x4 for false, matching
            // the flag mapping below.
            if ((dirtyFlags & 0x3L) != 0) {
                if(isShowViewObservableGet) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isShowViewObservable.get() ? View.VISIBLE : View.GONE
                llMainAndroidViewVisibilityVISIBLEViewGONE = ((isShowViewObservableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: get() returning true sets VISIBLE; switching it to false sets bit 0x1 again,
        // and the next pass sets GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llMain.setVisibility(llMainAndroidViewVisibilityVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShowViewObservable
        flag 1 (0x2L): null
        flag 2 (0x4L): isShowViewObservable.get() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): isShowViewObservable.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
