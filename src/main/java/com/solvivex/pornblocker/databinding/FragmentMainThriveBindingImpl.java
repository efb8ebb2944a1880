/*
 * Concrete binding for fragment_main_thrive that shows exactly one of two included layouts,
 * depending on an ObservableBoolean. The static tables tell mapBindings where each view lands in a
 * five-slot array: the container at 1, the two includes at 2 and 3, the button at 4. Setters and
 * observer callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the lock, sets the two include visibilities and then runs each
 * child binding.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.BR;
import com.solvivex.pornblocker.R;

public class FragmentMainThriveBindingImpl extends FragmentMainThriveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots match the five entries mapBindings fills; setIncludes says container slot 1
        // holds the no-entry include at slot 2 and the has-entry include at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_thrive_no_entry", "layout_thrive_has_entry"},
            new int[] {2, 3},
            new int[] {R.layout.layout_thrive_no_entry,
                R.layout.layout_thrive_has_entry});
        sViewsWithIds = new SparseIntArray();
        // The button has an id but no expression, so it is found by id and put in slot 4.
        sViewsWithIds.put(R.id.btnNewHabit, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1, the container that holds both includes.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMainThriveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the five-entry array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMainThriveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 is the has-entry flag, 1 the has-entry include and 2 the
        // no-entry include, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (com.solvivex.pornblocker.databinding.LayoutThriveHasEntryBinding) bindings[3]
            , (com.solvivex.pornblocker.databinding.LayoutThriveNoEntryBinding) bindings[2]
            );
        // Marking the includes as contained routes a rebind requested by either child through this
        // binding.
        setContainedBinding(this.layoutHasEntry);
        setContainedBinding(this.layoutNoEntry);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later lookup by view finds it instead of binding
        // again.
        setRootTag(root);
        // Forces the first executeBindings pass to apply every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of the full-refresh bit 0x8; executeBindings tests mask 0x9, so
                // this runs the visibility step even when the flag itself did not change.
                mDirtyFlags = 0x8L;
        }
        layoutNoEntry.invalidateAll();
        layoutHasEntry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either child still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNoEntry.hasPendingBindings()) {
            return true;
        }
        if (layoutHasEntry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the same id that setHasEntry passes to notifyPropertyChanged; any other id is left
        // alone and reported as not consumed with false.
        if (5 == variableId) {
            // A value that is not an ObservableBoolean fails this cast with ClassCastException.
            setHasEntry((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasEntry(@Nullable androidx.databinding.ObservableBoolean HasEntry) {
        // Slot 0 drops its listener on any previous observable and listens to the new one, so a
        // later set() reaches onChangeHasEntry; with null it only drops the old listener.
        updateRegistration(0, HasEntry);
        this.mHasEntry = HasEntry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner as this binding, so all three share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutNoEntry.setLifecycleOwner(lifecycleOwner);
        layoutHasEntry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given at registration; an unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHasEntry((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLayoutHasEntry((com.solvivex.pornblocker.databinding.LayoutThriveHasEntryBinding) object, fieldId);
            case 2 :
                return onChangeLayoutNoEntry((com.solvivex.pornblocker.databinding.LayoutThriveNoEntryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasEntry(androidx.databinding.ObservableBoolean HasEntry, int fieldId) {
        // ObservableBoolean.set() notifies with BR._all, so a toggle lands here and sets bit 0x1;
        // any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHasEntry(com.solvivex.pornblocker.databinding.LayoutThriveHasEntryBinding LayoutHasEntry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoEntry(com.solvivex.pornblocker.databinding.LayoutThriveNoEntryBinding LayoutNoEntry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean hasEntry = mHasEntry;
        int layoutNoEntryVISIBLEViewGONE = 0;
        int layoutHasEntryVISIBLEViewGONE = 0;
        boolean hasEntryGet = false;

        // Mask 0x9 covers a flag change (0x1) or a full refresh (0x8); the child bits 0x2 and 0x4
        // never change visibility.
        if ((dirtyFlags & 0x9L) != 0) {

                // A null observable leaves hasEntryGet false, so the no-entry layout is shown.
                if (hasEntry != null) {
                    // read hasEntry.get()
                    hasEntryGet = hasEntry.get();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(hasEntryGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // read hasEntry.get() ? View.VISIBLE : View.GONE
            layoutHasEntryVISIBLEViewGONE = (hasEntryGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            // read hasEntry.get() ? View.GONE : View.VISIBLE
            layoutNoEntryVISIBLEViewGONE = (hasEntryGet) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // For example, get() returning true makes the has-entry root VISIBLE and the no-entry root
        // GONE, and false does the reverse; GONE also removes the view from layout.
        if ((dirtyFlags & 0x9L) != 0) {

                this.layoutHasEntry.getRoot().setVisibility(layoutHasEntryVISIBLEViewGONE);
                this.layoutNoEntry.getRoot().setVisibility(layoutNoEntryVISIBLEViewGONE);
        }
        // The children run on every pass; each applies only its own dirty bits.
        executeBindingsOn(layoutNoEntry);
        executeBindingsOn(layoutHasEntry);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
