/*
 * Binds a full-screen PIN and countdown layout to four observable values: a countdown number, a
 * selected sound position, an emergency-call visibility flag and a timer string. Each setter
 * registers its observable under a local field index, sets one bit in mDirtyFlags and asks for a
 * rebind. Later changes inside a registered observable arrive through onFieldChange, which sets
 * the same bit. executeBindings takes the flags, reads only the observables whose bits are set,
 * and writes to the five sound rows, the timer text and the emergency-call button.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public class ActivityFullScreenBindingImpl extends ActivityFullScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that no expression reads to its slot in the bindings array. Slots 0 to
        // 7 belong to the root and the tagged views that executeBindings writes, so the ids here
        // start at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlPin, 8);
        sViewsWithIds.put(R.id.tvBack, 9);
        sViewsWithIds.put(R.id.tvPinView, 10);
        sViewsWithIds.put(R.id.glNumpad, 11);
        sViewsWithIds.put(R.id.tvNum1, 12);
        sViewsWithIds.put(R.id.tvNum2, 13);
        sViewsWithIds.put(R.id.tvNum3, 14);
        sViewsWithIds.put(R.id.tvNum4, 15);
        sViewsWithIds.put(R.id.tvNum5, 16);
        sViewsWithIds.put(R.id.tvNum6, 17);
        sViewsWithIds.put(R.id.tvNum7, 18);
        sViewsWithIds.put(R.id.tvNum8, 19);
        sViewsWithIds.put(R.id.tvNum9, 20);
        sViewsWithIds.put(R.id.tvNum0, 21);
        sViewsWithIds.put(R.id.tvToast, 22);
        sViewsWithIds.put(R.id.rlCounter, 23);
        sViewsWithIds.put(R.id.llSoundPicker, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 25 slots, 0 to 24. The count must
        // be one more than the highest slot used, here 24 for llSoundPicker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, indices 0 to 3 in updateRegistration and
        // onFieldChange. Each cast must match the view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.GridLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            );
        // Views found through their layout tags get those tags reset to null once they are stored.
        this.llSoundPos1.setTag(null);
        this.llSoundPos2.setTag(null);
        this.llSoundPos3.setTag(null);
        this.llSoundPos4.setTag(null);
        this.llSoundPos5.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTimer.setTag(null);
        this.tvbEmergencyCall.setTag(null);
        // setRootTag links the root view to this binding.
        setRootTag(root);
        // Comes last so that the first full bind is scheduled only after every view field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough for a full refresh, because every mask tested in
                // executeBindings (0x11, 0x12, 0x14, 0x18) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including the full-refresh bit, waits for executeBindings. No
            // included bindings need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 3 is the countdown, 12 the position, 4 the emergency flag and 14
     * the timer text. Any other id returns false. A value of the wrong type for a known id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setCurrentCountdownValue((androidx.databinding.ObservableInt) variable);
        }
        else if (12 == variableId) {
            setPositionSelected((androidx.databinding.ObservableInt) variable);
        }
        else if (4 == variableId) {
            setEnableEmergencyCallButton((androidx.databinding.ObservableBoolean) variable);
        }
        else if (14 == variableId) {
            setValue((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentCountdownValue(@Nullable androidx.databinding.ObservableInt CurrentCountdownValue) {
        // Moves the listener at local field 0 from the previous observable to this one, so that
        // later set() calls on it reach onFieldChange with localFieldId 0.
        updateRegistration(0, CurrentCountdownValue);
        this.mCurrentCountdownValue = CurrentCountdownValue;
        synchronized(this) {
            // Bit 0x1 reruns only the countdown section (mask 0x11) on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 3 changed. requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPositionSelected(@Nullable androidx.databinding.ObservableInt PositionSelected) {
        // Same pattern as the countdown setter, with local field 1, dirty bit 0x2 and variable id
        // 12.
        updateRegistration(1, PositionSelected);
        this.mPositionSelected = PositionSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setEnableEmergencyCallButton(@Nullable androidx.databinding.ObservableBoolean EnableEmergencyCallButton) {
        // Same pattern, with local field 2, dirty bit 0x4 and variable id 4.
        updateRegistration(2, EnableEmergencyCallButton);
        this.mEnableEmergencyCallButton = EnableEmergencyCallButton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable androidx.databinding.ObservableField<java.lang.String> Value) {
        // Same pattern, with local field 3, dirty bit 0x8 and variable id 14.
        updateRegistration(3, Value);
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration, so 0 to 3 route to the four handlers.
     * A true result makes the base class schedule a rebind, and unknown indices return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentCountdownValue((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangePositionSelected((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeEnableEmergencyCallButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentCountdownValue(androidx.databinding.ObservableInt CurrentCountdownValue, int fieldId) {
        // A fieldId of 0 stands for the observable's whole value changing; any other property id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionSelected(androidx.databinding.ObservableInt PositionSelected, int fieldId) {
        // Same rule for the selected position, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnableEmergencyCallButton(androidx.databinding.ObservableBoolean EnableEmergencyCallButton, int fieldId) {
        // Same rule for the emergency flag, marking bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue(androidx.databinding.ObservableField<java.lang.String> Value, int fieldId) {
        // Same rule for the timer string, marking bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a change that arrives during this pass
     * sets fresh bits for the next pass instead of being lost. Locals start at 0, null or false,
     * and those defaults reach the views when an observable is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangIntegerMCurrentCountdownValueGet = 0;
        androidx.databinding.ObservableInt mCurrentCountdownValue = this.mCurrentCountdownValue;
        int javaLangIntegerPositionSelectedGet = 0;
        androidx.databinding.ObservableInt mPositionSelected = this.mPositionSelected;
        java.lang.String valueGet = null;
        androidx.databinding.ObservableBoolean mEnableEmergencyCallButton = this.mEnableEmergencyCallButton;
        int enableEmergencyCallButtonVISIBLEInvisible = 0;
        float phase2Float05Float10 = 0;
        float phase5Float05Float10 = 0;
        float phase1Float05Float10 = 0;
        float phase4Float05Float10 = 0;
        float phase3Float05Float10 = 0;
        boolean enableEmergencyCallButtonGet = false;
        int phase2JavaLangIntegerPositionSelectedGet2 = 0;
        androidx.databinding.ObservableField<java.lang.String> mValue = this.mValue;
        int phase5JavaLangIntegerPositionSelectedGet5 = 0;
        int phase1JavaLangIntegerPositionSelectedGet1 = 0;
        int phase4JavaLangIntegerPositionSelectedGet4 = 0;
        int phase3JavaLangIntegerPositionSelectedGet3 = 0;

        // Countdown changed or full refresh. A null observable leaves the count at 0.
        if ((dirtyFlags & 0x11L) != 0) {



                if (mCurrentCountdownValue != null) {
                    // read currentCountdownValue.get()
                    javaLangIntegerMCurrentCountdownValueGet = mCurrentCountdownValue.get();
                }
        }
        // Position changed or full refresh. Each row 1 to 5 gets alpha 1.0 when it is the selected
        // position and 0.5 otherwise. For example, a position of 3 gives the alphas 0.5, 0.5, 1.0,
        // 0.5 and 0.5 to rows 1 to 5. A value outside 1 to 5, or a null observable read as 0, dims
        // all five rows.
        if ((dirtyFlags & 0x12L) != 0) {



                if (mPositionSelected != null) {
                    // read positionSelected.get()
                    javaLangIntegerPositionSelectedGet = mPositionSelected.get();
                }


                // read positionSelected.get() == 2
                phase2JavaLangIntegerPositionSelectedGet2 = (javaLangIntegerPositionSelectedGet == 2) ? 1 : 0;
                // read positionSelected.get() == 5
                phase5JavaLangIntegerPositionSelectedGet5 = (javaLangIntegerPositionSelectedGet == 5) ? 1 : 0;
                // read positionSelected.get() == 1
                phase1JavaLangIntegerPositionSelectedGet1 = (javaLangIntegerPositionSelectedGet == 1) ? 1 : 0;
                // read positionSelected.get() == 4
                phase4JavaLangIntegerPositionSelectedGet4 = (javaLangIntegerPositionSelectedGet == 4) ? 1 : 0;
                // read positionSelected.get() == 3
                phase3JavaLangIntegerPositionSelectedGet3 = (javaLangIntegerPositionSelectedGet == 3) ? 1 : 0;
            if((dirtyFlags & 0x12L) != 0) {
                if(phase2JavaLangIntegerPositionSelectedGet2 != 0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(phase5JavaLangIntegerPositionSelectedGet5 != 0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(phase1JavaLangIntegerPositionSelectedGet1 != 0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(phase4JavaLangIntegerPositionSelectedGet4 != 0) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(phase3JavaLangIntegerPositionSelectedGet3 != 0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read positionSelected.get() == 2 ? 1.0f : 0.5f
                phase2Float05Float10 = ((javaLangIntegerPositionSelectedGet == 2) ? 1.0f : 0.5f);
                // read positionSelected.get() == 5 ? 1.0f : 0.5f
                phase5Float05Float10 = ((javaLangIntegerPositionSelectedGet == 5) ? 1.0f : 0.5f);
                // read positionSelected.get() == 1 ? 1.0f : 0.5f
                phase1Float05Float10 = ((javaLangIntegerPositionSelectedGet == 1) ? 1.0f : 0.5f);
                // read positionSelected.get() == 4 ? 1.0f : 0.5f
                phase4Float05Float10 = ((javaLangIntegerPositionSelectedGet == 4) ? 1.0f : 0.5f);
                // read positionSelected.get() == 3 ? 1.0f : 0.5f
                phase3Float05Float10 = ((javaLangIntegerPositionSelectedGet == 3) ? 1.0f : 0.5f);
        }
        // Emergency flag changed or full refresh. True gives VISIBLE. False or a null observable
        // gives INVISIBLE, so the button keeps its space in the layout while hidden.
        if ((dirtyFlags & 0x14L) != 0) {



                if (mEnableEmergencyCallButton != null) {
                    // read enableEmergencyCallButton.get()
                    enableEmergencyCallButtonGet = mEnableEmergencyCallButton.get();
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(enableEmergencyCallButtonGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read enableEmergencyCallButton.get() ? View.VISIBLE : View.INVISIBLE
                enableEmergencyCallButtonVISIBLEInvisible = ((enableEmergencyCallButtonGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Timer text changed or full refresh. valueGet stays null when the observable is null.
        if ((dirtyFlags & 0x18L) != 0) {



                if (mValue != null) {
                    // read value.get()
                    valueGet = mValue.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // Runs only when getBuildSdkInt() is at least 11, because View.setAlpha needs API
                // 11. Below that, the rows keep their existing alpha.
                this.llSoundPos1.setAlpha(phase1Float05Float10);
                this.llSoundPos2.setAlpha(phase2Float05Float10);
                this.llSoundPos3.setAlpha(phase3Float05Float10);
                this.llSoundPos4.setAlpha(phase4Float05Float10);
                this.llSoundPos5.setAlpha(phase5Float05Float10);
            }
        }
        // Writes the timer string read above to tvTimer through the library's TextView adapter.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimer, valueGet);
        }
        // Sets visibility from the flag section. The countdown label below writes to the same
        // button, so both follow one snapshot of the flags.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            this.tvbEmergencyCall.setVisibility(enableEmergencyCallButtonVISIBLEInvisible);
        }
        // Passes the button, the current count and the R.string.emergency_call text to
        // BindingAdapterUtils.countDownButton, whose effect on the view is defined there. Reruns
        // on a countdown change or a full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            com.solvivex.pornblocker.utils.BindingAdapterUtils.countDownButton(this.tvbEmergencyCall, javaLangIntegerMCurrentCountdownValueGet, this.tvbEmergencyCall.getResources().getString(R.string.emergency_call));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentCountdownValue
        flag 1 (0x2L): positionSelected
        flag 2 (0x4L): enableEmergencyCallButton
        flag 3 (0x8L): value
        flag 4 (0x10L): null
        flag 5 (0x20L): positionSelected.get() == 3 ? 1.0f : 0.5f
        flag 6 (0x40L): positionSelected.get() == 3 ? 1.0f : 0.5f
        flag 7 (0x80L): enableEmergencyCallButton.get() ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): enableEmergencyCallButton.get() ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): positionSelected.get() == 2 ? 1.0f : 0.5f
        flag 10 (0x400L): positionSelected.get() == 2 ? 1.0f : 0.5f
        flag 11 (0x800L): positionSelected.get() == 1 ? 1.0f : 0.5f
        flag 12 (0x1000L): positionSelected.get() == 1 ? 1.0f : 0.5f
        flag 13 (0x2000L): positionSelected.get() == 5 ? 1.0f : 0.5f
        flag 14 (0x4000L): positionSelected.get() == 5 ? 1.0f : 0.5f
        flag 15 (0x8000L): positionSelected.get() == 4 ? 1.0f : 0.5f
        flag 16 (0x10000L): positionSelected.get() == 4 ? 1.0f : 0.5f
    flag mapping end*/
}
