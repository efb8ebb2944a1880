/*
 * Implements the fragment_main_streak binding: it finds the five views once, then keeps three
 * child views' visibility in step with the isOptIn ObservableBoolean. Two dirty bits track state:
 * 0x1 marks a new or changed isOptIn, and 0x2 marks a full invalidation. setIsOptIn and
 * onFieldChange set bits and request a rebind; executeBindings later takes and clears them under
 * the lock. If either bit is set it applies visibility: opted in shows the reset button and day
 * text and hides the lets-go button, and not opted in does the reverse. tvRecommendNewStreak is
 * never touched.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMainStreakBindingImpl extends FragmentMainStreakBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvStreakDay, 1);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvRecommendNewStreak, 2);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.btnResetMyStreak, 3);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.btnLetsGo, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMainStreakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMainStreakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which setIsOptIn fills through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first executeBindings applies visibility even if setIsOptIn is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1, but 0x2 alone still passes
                // the 0x3 test in executeBindings, so the full update runs anyway.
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
        // 7 is the id this class maps to isOptIn, the same one setIsOptIn passes to
        // notifyPropertyChanged; any other id returns false to mean not handled.
        if (7 == variableId) {
            setIsOptIn((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsOptIn(@Nullable androidx.databinding.ObservableBoolean IsOptIn) {
        // Moves observer slot 0 from any previous ObservableBoolean to this one, so that its
        // changes reach onFieldChange with localFieldId 0; passing null just stops observing.
        updateRegistration(0, IsOptIn);
        this.mIsOptIn = IsOptIn;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 7 changed, then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsOptIn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsOptIn(androidx.databinding.ObservableBoolean IsOptIn, int fieldId) {
        // ObservableBoolean.set reports changes with BR._all, which marks the flag; returning true
        // tells the library to schedule a rebind.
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
            // Copy and clear under the lock, so a change arriving during the view updates sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isOptIn = mIsOptIn;
        boolean isOptInGet = false;
        // 0x3 covers both bits. Example: right after construction the flags are 0x2 and isOptIn is
        // null, so isOptInGet stays false, btnLetsGo becomes VISIBLE, and btnResetMyStreak and
        // tvStreakDay become GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                if (isOptIn != null) {
                    // read isOptIn.get()
                    isOptInGet = isOptIn.get();
                }
            // read isOptIn.get() ? View.GONE : View.VISIBLE
            this.btnLetsGo.setVisibility(isOptInGet ? android.view.View.GONE : android.view.View.VISIBLE);
            // read isOptIn.get() ? View.VISIBLE : View.GONE
            this.btnResetMyStreak.setVisibility(isOptInGet ? android.view.View.VISIBLE : android.view.View.GONE);
            this.tvStreakDay.setVisibility(isOptInGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOptIn
        flag 1 (0x2L): null
    flag mapping end*/
}
