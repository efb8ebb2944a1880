/*
 * Binds one Thrive record onto a row whose root is a RelativeLayout, writing the habit name,
 * duration, a plus or minus mark, colors and a date into four text views. The image view is only
 * looked up and handed to the superclass. setThrive (directly or through setVariable) stores the
 * record, sets bit 0x2 in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears the flags under the lock, reads the record once, and writes every view whenever bit 0x2
 * or the invalidate bit 0x4 is set.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public class ItemThriveBindingImpl extends ItemThriveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivRepeat has an id but no expression, so mapBindings finds it by id and stores it in
        // slot 5; slots 0 to 4 are the tagged views.
        sViewsWithIds.put(R.id.ivRepeat, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemThriveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 6 must be one more than the highest index used (5), or the casts in
        // the private constructor fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemThriveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable object is registered. The slot order
        // passed here must match the superclass parameter order: 5 for the image, 3 for completed,
        // 4 for duration, 2 for name and 1 for time.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // These tags only served to locate the views while mapping, so they are cleared once the
        // fields are assigned.
        this.mboundView0.setTag(null);
        this.tvCompleted.setTag(null);
        this.tvDuration.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside the 0x6 mask in executeBindings, so the first pass writes
                // all views even before any thrive is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet applied the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 goes to position and 13 to thrive; any other id returns false so the caller can
        // tell this layout has no such variable.
        if (11 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (13 == variableId) {
            setThrive((com.solvivex.pornblocker.model.Thrive) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setThrive(@Nullable com.solvivex.pornblocker.model.Thrive Thrive) {
        // The field is written before the dirty bit is set, so a bind that sees bit 0x2 also sees
        // the new record.
        this.mThrive = Thrive;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id, 13, that setVariable maps to thrive, so property listeners learn of
        // the change before the rebind is queued.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setter running during the bind sets
        // fresh bits that trigger another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/local variables
        boolean thriveCompleted = false;
        java.lang.String thriveDuration = null;
        int tvDurationAndroidColorColorPositiveTvCompletedAndroidColorColorNegativeTvDurationAndroidColorColorNegative = 0;
        com.google.firebase.Timestamp thriveTime = null;
        java.lang.String thriveHabitName = null;
        int tvCompletedAndroidColorColorPositiveTvDurationAndroidColorColorNegativeTvCompletedAndroidColorColorNegativeTvDurationAndroidColorColorPositive = 0;
        java.lang.String tvDurationAndroidStringPlusStringMinus = null;
        int thriveDurationInt = 0;
        // The record is read once into a local, so the whole pass uses one object even if
        // setThrive runs concurrently.
        com.solvivex.pornblocker.model.Thrive thrive = mThrive;
        java.lang.String stringValueOfThriveDuration = null;

        // 0x6 is the thrive bit 0x2 combined with the invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                // When thrive is null the defaults stay: completed false, name and time null,
                // duration 0. The row then shows "-" and "0" in colorNegative, with no name.
                if (thrive != null) {
                    // read thrive.time
                    thriveTime = thrive.getTime();
                    // read thrive.completed
                    thriveCompleted = thrive.isCompleted();
                    // read thrive.habitName
                    thriveHabitName = thrive.getHabitName();
                    // read thrive.duration
                    thriveDurationInt = thrive.getDuration();
                }


                // Example: completed true and duration 25 give tvCompleted "+" and tvDuration
                // "25", both in colorPositive; completed false gives "-" and colorNegative.
                if ((dirtyFlags & 0x6L) != 0) {
                    // read thrive.completed ? @color/colorPositive : @color/colorNegative
                    tvDurationAndroidColorColorPositiveTvCompletedAndroidColorColorNegativeTvDurationAndroidColorColorNegative = ((thriveCompleted) ? (getColorFromResource(tvDuration, R.color.colorPositive)) : (getColorFromResource(tvDuration, R.color.colorNegative)));
                    // read thrive.completed ? @color/colorPositive : @color/colorNegative
                    tvCompletedAndroidColorColorPositiveTvDurationAndroidColorColorNegativeTvCompletedAndroidColorColorNegativeTvDurationAndroidColorColorPositive = ((thriveCompleted) ? (getColorFromResource(tvCompleted, R.color.colorPositive)) : (getColorFromResource(tvCompleted, R.color.colorNegative)));
                    // read thrive.completed ? "+" : "-"
                    tvDurationAndroidStringPlusStringMinus = ((thriveCompleted) ? ("+") : ("-"));
                    // read String.valueOf(thrive.duration)
                    stringValueOfThriveDuration = java.lang.String.valueOf(thriveDurationInt);
                    // read (String.valueOf(thrive.duration))
                    thriveDuration = ("" + (stringValueOfThriveDuration));
                }
        }
        // Views are touched only when a relevant bit was set, so a pass without changes leaves
        // them untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvCompleted.setTextColor(tvCompletedAndroidColorColorPositiveTvDurationAndroidColorColorNegativeTvCompletedAndroidColorColorNegativeTvDurationAndroidColorColorPositive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompleted, tvDurationAndroidStringPlusStringMinus);
            this.tvDuration.setTextColor(tvDurationAndroidColorColorPositiveTvCompletedAndroidColorColorNegativeTvDurationAndroidColorColorNegative);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, thriveDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, thriveHabitName);
            // Date formatting is left to BindingAdapterUtils.setThriveDate, which receives a null
            // time when no thrive is set.
            com.solvivex.pornblocker.utils.BindingAdapterUtils.setThriveDate(this.tvTime, thriveTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
