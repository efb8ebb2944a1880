/*
 * Concrete binding for activity_signup that also owns two included-layout bindings. The
 * constructor maps views into a ten-slot array, where slots 2 and 3 hold bindings built for the
 * two included layouts. It registers those as contained bindings and then marks everything dirty.
 * The later steps, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings, each
 * handle this binding's own state first and then repeat the call on both children. This keeps the
 * included layouts in step with the parent.
 */
package com.solvivex.pornblocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySignupBindingImpl extends ActivitySignupBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, the LinearLayout at 1, the two includes at 2 and 3, and six
        // id'd views at 4 to 9.
        sIncludes = new IncludedLayouts(10);
        // Both includes sit inside the view at index 1; the name, slot and layout arrays are
        // parallel, so include_language_toggle goes to slot 2 and include_consent_footer to slot
        // 3.
        sIncludes.setIncludes(1,
            new String[] {"include_language_toggle", "include_consent_footer"},
            new int[] {2, 3},
            new int[] {com.solvivex.pornblocker.R.layout.include_language_toggle,
                com.solvivex.pornblocker.R.layout.include_consent_footer});
        sViewsWithIds = new SparseIntArray();
        // Indexes start at 4 because slots 0 to 3 are taken by the root, the container and the two
        // includes.
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.etName, 4);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.etEmail, 5);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.etPassword, 6);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.termsTxt, 7);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.btnSubmit, 8);
        sViewsWithIds.put(com.solvivex.pornblocker.R.id.tvLogin, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each child binding, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (com.solvivex.pornblocker.databinding.IncludeConsentFooterBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.solvivex.pornblocker.databinding.IncludeLanguageToggleBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the children's container, so a rebind request from a child is routed
        // through the parent.
        setContainedBinding(this.layoutConsentFooter);
        setContainedBinding(this.viewLanguageToggle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the layout itself; bits 0x1 and 0x2, for the children, are set only by
                // the change callbacks.
                mDirtyFlags = 0x4L;
        }
        // Children keep their own flags, so they must be invalidated separately.
        viewLanguageToggle.invalidateAll();
        layoutConsentFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either child still needs a rebind, even if this binding's own
        // flags are clear.
        if (viewLanguageToggle.hasPendingBindings()) {
            return true;
        }
        if (layoutConsentFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that observers in the included layouts follow the same lifecycle as the
        // parent.
        viewLanguageToggle.setLifecycleOwner(lifecycleOwner);
        layoutConsentFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the consent footer and 1 is the language toggle; any other id is
        // untracked and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutConsentFooter((com.solvivex.pornblocker.databinding.IncludeConsentFooterBinding) object, fieldId);
            case 1 :
                return onChangeViewLanguageToggle((com.solvivex.pornblocker.databinding.IncludeLanguageToggleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutConsentFooter(com.solvivex.pornblocker.databinding.IncludeConsentFooterBinding LayoutConsentFooter, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole child changed; the method sets bit 0x1 and reports the
            // change as handled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    private boolean onChangeViewLanguageToggle(com.solvivex.pornblocker.databinding.IncludeLanguageToggleBinding ViewLanguageToggle, int fieldId) {
        switch (fieldId) {
            // Same rule for the language toggle, which sets bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised while they bind is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.viewLanguageToggle);
        executeBindingsOn(this.layoutConsentFooter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutConsentFooter
        flag 1 (0x2L): viewLanguageToggle
        flag 2 (0x4L): null
    flag mapping end*/
}
