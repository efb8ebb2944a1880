/*
 * Binds an overlay layout to two observable strings and a Thrive object whose habit name is shown.
 * Each setter stores its input, sets a dirty bit and requests a rebind. executeBindings later
 * reads the bits and copies the current values into the timer, habit-name and end-confirmation
 * text views. Changes inside the two ObservableFields come back through onFieldChange and set the
 * same bits, while Thrive is re-read only when setThrive is called again. mDirtyFlags is always
 * touched under the instance lock.
 */
package com.solvivex.pornblocker.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvivex.pornblocker.BR;
import com.solvivex.pornblocker.R;

public class LayoutThriveOverlayBindingImpl extends LayoutThriveOverlayBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound data are found by id and placed in binding slots 4 to
        // 9. Slots 0 to 3 hold the root and the three text views that receive data.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlConfirmation, 4);
        sViewsWithIds.put(R.id.tvConfirmEndTitle, 5);
        sViewsWithIds.put(R.id.viewCenter, 6);
        sViewsWithIds.put(R.id.tvNoEnd, 7);
        sViewsWithIds.put(R.id.tvYesEnd, 8);
        sViewsWithIds.put(R.id.tvEnd, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public LayoutThriveOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutThriveOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the value field and slot 1 for
        // the confirmEndDesc field.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (View) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views.
        this.rootLayout.setTag(null);
        this.tvConfirmEndDesc.setTag(null);
        this.tvHabitName.setTag(null);
        this.tvTimer.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8. That bit is part of every mask in executeBindings, so the first pass
        // fills all three text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Ids 14, 13 and 2 match the ids the setters pass to notifyPropertyChanged. Any other id
     * returns false, and a value of the wrong type fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setValue((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (13 == variableId) {
            setThrive((com.solvivex.pornblocker.model.Thrive) variable);
        }
        else if (2 == variableId) {
            setConfirmEndDesc((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(@Nullable androidx.databinding.ObservableField<java.lang.String> Value) {
        // Moves the slot-0 listener onto this field, so a later set on it reaches onFieldChange
        // with id 0.
        updateRegistration(0, Value);
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setThrive(@Nullable com.solvivex.pornblocker.model.Thrive Thrive) {
        // Thrive is not observed, so a later change to its habit name shows only after setThrive
        // or invalidateAll runs again.
        this.mThrive = Thrive;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setConfirmEndDesc(@Nullable androidx.databinding.ObservableField<java.lang.String> ConfirmEndDesc) {
        updateRegistration(1, ConfirmEndDesc);
        this.mConfirmEndDesc = ConfirmEndDesc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Returning true makes the base class schedule a rebind. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeConfirmEndDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValue(androidx.databinding.ObservableField<java.lang.String> Value, int fieldId) {
        // An ObservableField reports a new value with the whole-object id BR._all, and any other
        // id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmEndDesc(androidx.databinding.ObservableField<java.lang.String> ConfirmEndDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during the pass
        // therefore sets fresh bits and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> value = mValue;
        com.solvivex.pornblocker.model.Thrive thrive = mThrive;
        java.lang.String valueGet = null;
        androidx.databinding.ObservableField<java.lang.String> confirmEndDesc = mConfirmEndDesc;
        java.lang.String confirmEndDescGet = null;
        java.lang.String habitName = null;

        // Each mask joins one input bit with the refresh bit 0x8: 0x9 for value, 0xc for thrive
        // and 0xa for confirmEndDesc. For example, flags of 0x2 after setConfirmEndDesc pass 0xa
        // but fail 0x9 and 0xc, so only tvConfirmEndDesc changes.
        if ((dirtyFlags & 0x9L) != 0) {



                // If the field is null, the string stays null and that null is passed to the text
                // view.
                if (value != null) {
                    // read Value.get()
                    valueGet = value.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (thrive != null) {
                    // read Thrive.habitName
                    habitName = thrive.getHabitName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (confirmEndDesc != null) {
                    // read ConfirmEndDesc.get()
                    confirmEndDescGet = confirmEndDesc.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirmEndDesc, confirmEndDescGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHabitName, habitName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimer, valueGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): confirmEndDesc
        flag 2 (0x4L): thrive
        flag 3 (0x8L): null
    flag mapping end*/
}
