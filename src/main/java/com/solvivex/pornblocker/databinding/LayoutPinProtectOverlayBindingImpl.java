/*
 * Concrete binding for layout_pin_protect_overlay that keeps three buttons in step with an
 * observable countdown value. setCurrentCountdownValue registers a listener on the observable in
 * local slot 0 and raises dirty flag 0x1. A change inside the observable reaches onFieldChange,
 * which raises the same flag. executeBindings then takes the flags, reads the value, and passes it
 * with a per-button label to BindingAdapterUtils.countDownButton. Flag 0x2, set by invalidateAll,
 * forces the same update without any variable change.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public class LayoutPinProtectOverlayBindingImpl extends LayoutPinProtectOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings places views by the binding tags they carry. Slot 0 holds
        // the root LinearLayout and slots 1 to 3 hold the three buttons that have expressions.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPinProtectOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed: one for the root and three for the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPinProtectOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the countdown observable. The button slots
        // run opposite to the field order: btnClose comes from slot 3 and btnGoThrive from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        // The tags that let mapBindings locate the views are cleared once the references are held.
        this.btnClose.setTag(null);
        this.btnGoPanic.setTag(null);
        this.btnGoThrive.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so that the first executeBindings updates all three buttons even before a
        // countdown value is set. Until then they receive 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 3 is the binding id of currentCountdownValue
        if (3 == variableId) {
            setCurrentCountdownValue((androidx.databinding.ObservableInt) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentCountdownValue(@Nullable androidx.databinding.ObservableInt CurrentCountdownValue) {
        // Moves the listener from any previous observable to this one in local slot 0. Later
        // changes therefore arrive at onFieldChange with localFieldId 0, and passing null simply
        // removes the listener.
        updateRegistration(0, CurrentCountdownValue);
        this.mCurrentCountdownValue = CurrentCountdownValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, then schedules the rebind that
        // applies the new value.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so every other id returns false and no
                // rebind follows.
                return onChangeCurrentCountdownValue((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentCountdownValue(androidx.databinding.ObservableInt CurrentCountdownValue, int fieldId) {
        // 0 stands for any property of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class to schedule a rebind after the flag has been
            // raised.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during this pass then
        // sets fresh flags and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt currentCountdownValue = mCurrentCountdownValue;
        // The value stays 0 when the observable is null, so in that case the buttons receive 0.
        int currentCountdownValueGet = 0;

        // The mask 0x3 covers flag 0 (the observable was replaced or changed) and flag 1 (full
        // invalidation). Either flag refreshes all three buttons.
        if ((dirtyFlags & 0x3L) != 0) {



                if (currentCountdownValue != null) {
                    // read currentCountdownValue.get()
                    currentCountdownValueGet = currentCountdownValue.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, after the observable is set to 5, each button gets 5 together with its
            // own string resource. The labels are read through each button's resources on every
            // pass.
            com.solvivex.pornblocker.utils.BindingAdapterUtils.countDownButton(this.btnClose, currentCountdownValueGet, this.btnClose.getResources().getString(R.string.close_this_window));
            com.solvivex.pornblocker.utils.BindingAdapterUtils.countDownButton(this.btnGoPanic, currentCountdownValueGet, this.btnGoPanic.getResources().getString(R.string.start_panic_mode));
            com.solvivex.pornblocker.utils.BindingAdapterUtils.countDownButton(this.btnGoThrive, currentCountdownValueGet, this.btnGoThrive.getResources().getString(R.string.be_productive_with_thrive));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentCountdownValue
        flag 1 (0x2L): null
    flag mapping end*/
}
