/*
 * Drives the protection screen's on/off display from an ObservableBoolean. setIsActivated stores
 * it, registers it as observed field 0 and sets dirty bit 0x1; executeBindings then turns its
 * value into two status texts and the image's activated state. Changes inside the observable
 * return through onFieldChange to onChangeIsActivated, which sets the same bit. Bit 0x2 is the
 * full refresh set by invalidateAll, and executeBindings runs its body when either bit is set.
 * setVariable routes numeric ids to the two setters.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMainProtectBindingImpl extends FragmentMainProtectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvSubscriptionStatus, 1);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.imageView, 2);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.ivTurn, 3);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvOnOff, 4);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvOnOffSub, 5);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvPowerfulFeatures, 6);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvInternetNotWorking, 7);
        // Slots 1 to 8 must match the indexes the private constructor casts, with slot 0 reserved
        // for the root.
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.btnPanicMode, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMainProtectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMainProtectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed object, isActivated, at index 0. The casts
        // then follow the superclass's parameter order, not slot order, for example bindings[8]
        // first for btnPanicMode.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have run after super(...), so this replaces the all-ones initial
        // flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, and since executeBindings tests 0x3 this alone
                // re-applies the isActivated texts.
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
        // Id 6 goes to setIsActivated and id 8 to setIsPinProtectOn; any other id returns false
        // and changes nothing.
        if (6 == variableId) {
            setIsActivated((androidx.databinding.ObservableBoolean) variable);
        }
        else if (8 == variableId) {
            setIsPinProtectOn((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsActivated(@Nullable androidx.databinding.ObservableBoolean IsActivated) {
        // Local field 0 ties this observable to case 0 in onFieldChange, which must stay within
        // the field count of 1 given to the superclass.
        updateRegistration(0, IsActivated);
        this.mIsActivated = IsActivated;
        synchronized(this) {
            // OR keeps any other pending bit, so 0x2 from invalidateAll stays set and the next
            // pass sees 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property id 6 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setIsPinProtectOn(@Nullable androidx.databinding.ObservableBoolean IsPinProtectOn) {
        // Only stores the reference, with no registration, no dirty bit and no rebind request, and
        // executeBindings never reads this field.
        this.mIsPinProtectOn = IsPinProtectOn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is handled; any other index falls through to false.
                return onChangeIsActivated((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsActivated(androidx.databinding.ObservableBoolean IsActivated, int fieldId) {
        // Only BR._all marks the binding dirty and returns true; any other field id returns false
        // and leaves the flags unchanged.
        if (fieldId == com.solvivex.pornblocker.BR._all) {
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
            // Copying and zeroing under the lock means a change arriving during this pass sets a
            // fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isActivated = mIsActivated;
        boolean isActivatedGet = false;
        // 0x3 combines the isActivated bit (0x1) and the full-refresh bit (0x2); with neither set,
        // the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null observable reads as false, so the screen shows OFF, "Tap to turn
                // protection on" and a non-activated image.
                if (isActivated != null) {
                    // read isActivated.get()
                    isActivatedGet = isActivated.get();
                }
            // read isActivated.get() ? "ON" : "OFF"
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOnOff, isActivatedGet ? "ON" : "OFF");
            // read isActivated.get() ? "You are protected" : "Tap to turn protection on"
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOnOffSub, isActivatedGet ? "You are protected" : "Tap to turn protection on");
            // For example, after setIsActivated with a value holding true, dirtyFlags is 0x1, 0x1
            // & 0x3 is nonzero, and the views get ON, "You are protected" and setActivated(true).
            this.imageView.setActivated(isActivatedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isActivated
        flag 1 (0x2L): null
    flag mapping end*/
}
