/*
 * Builds the settings screen binding from an inflated view tree. A static table gives each
 * identified view an array slot, mapBindings fills a 57-slot array by walking the tree, and the
 * private constructor hands those slots to the parent's fields. Slot 0 is the root LinearLayout,
 * slot 1 is the LinearLayout that hosts the consent footer include, slot 2 holds the footer's own
 * binding, and slots 3 through 56 hold views found by id. The only observed data is the footer
 * binding, so dirty flags, invalidation, pending checks and rebinding mostly forward to it.
 */
package com.solvivex.pornblocker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.BR;
import com.solvivex.pornblocker.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    /**
     * Describes include tags: the view in slot 1 contains an include of include_consent_footer
     * whose binding goes to slot 2. The 57 is the total slot count and must match the count passed
     * to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its slot, and mapBindings stores the view found with that id at that
     * index. These numbers, the 57 total and the indices read in the constructor must all agree;
     * for example, R.id.rb_block_mode_extreme maps to 11, and bindings[11] is the argument that
     * becomes rbBlockModeExtreme.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes =
                new ViewDataBinding.IncludedLayouts(57);
        sIncludes.setIncludes(1, new String[]{"include_consent_footer"},
                new int[]{2}, new int[]{R.layout.include_consent_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 3 because 0, 1 and 2 are taken by the root, the include host and the
        // footer binding.
        sViewsWithIds.put(R.id.tvGoBack, 3);
        sViewsWithIds.put(R.id.viewEnableBurrowExperimentalFeature, 4);
        sViewsWithIds.put(R.id.tvDisableTemporarily, 5);
        sViewsWithIds.put(R.id.scrView, 6);
        sViewsWithIds.put(R.id.tvBlockmode, 7);
        sViewsWithIds.put(R.id.tvBlockModeDesc, 8);
        // Some layout ids are snake case, as here, while the parent's field is camel case
        // (rgBlockMode); the constructor links them through slot 9, not by name.
        sViewsWithIds.put(R.id.rg_block_mode, 9);
        sViewsWithIds.put(R.id.rb_block_mode_normal, 10);
        sViewsWithIds.put(R.id.rb_block_mode_extreme, 11);
        sViewsWithIds.put(R.id.rb_block_mode_ultraextreme, 12);
        sViewsWithIds.put(R.id.tvBlockmodeDescription, 13);
        sViewsWithIds.put(R.id.switchPinStatus, 14);
        sViewsWithIds.put(R.id.tvPinProtectStatus, 15);
        sViewsWithIds.put(R.id.tvPinProtect, 16);
        sViewsWithIds.put(R.id.tvChangePin, 17);
        sViewsWithIds.put(R.id.tvPinCustomize, 18);
        sViewsWithIds.put(R.id.switchAppLock, 19);
        sViewsWithIds.put(R.id.tvAppLockStatus, 20);
        sViewsWithIds.put(R.id.tvEditLockedApps, 21);
        sViewsWithIds.put(R.id.switchBuddyStatus, 22);
        sViewsWithIds.put(R.id.tvBuddyStatus, 23);
        sViewsWithIds.put(R.id.tvNotifyAccountabilityBuddy, 24);
        sViewsWithIds.put(R.id.llBuddy, 25);
        sViewsWithIds.put(R.id.tvBuddyName, 26);
        sViewsWithIds.put(R.id.tvChangeBuddy, 27);
        sViewsWithIds.put(R.id.switchCustomFilter, 28);
        sViewsWithIds.put(R.id.tvCustomFilter, 29);
        sViewsWithIds.put(R.id.llFilterList, 30);
        sViewsWithIds.put(R.id.tvFilterListSize, 31);
        sViewsWithIds.put(R.id.tvEditList, 32);
        sViewsWithIds.put(R.id.view_separate_line_doh, 33);
        sViewsWithIds.put(R.id.rlDoHMode, 34);
        sViewsWithIds.put(R.id.switchDoHMode, 35);
        sViewsWithIds.put(R.id.tvDoHTitle, 36);
        sViewsWithIds.put(R.id.llLanguage, 37);
        sViewsWithIds.put(R.id.tvLanguageTitle, 38);
        sViewsWithIds.put(R.id.tvLanguage, 39);
        sViewsWithIds.put(R.id.switchExtremeMode, 40);
        sViewsWithIds.put(R.id.tvExtremeStatus, 41);
        sViewsWithIds.put(R.id.switchKeepAliveVPN, 42);
        sViewsWithIds.put(R.id.tvKeepAliveVPNStatus, 43);
        sViewsWithIds.put(R.id.switchPreventVPNOverride, 44);
        sViewsWithIds.put(R.id.tvPreventVPNOverride, 45);
        sViewsWithIds.put(R.id.llUpdate, 46);
        sViewsWithIds.put(R.id.switchCheckForUpdates, 47);
        sViewsWithIds.put(R.id.tvCheckForUpdates, 48);
        sViewsWithIds.put(R.id.switchAutoDownload, 49);
        sViewsWithIds.put(R.id.tvAutoDownload, 50);
        sViewsWithIds.put(R.id.rlAutoDownloadCellularNetwork, 51);
        sViewsWithIds.put(R.id.switchAutoDownloadCellularNetwork, 52);
        sViewsWithIds.put(R.id.tvAutoDownloadCellularNetwork, 53);
        sViewsWithIds.put(R.id.ll_experimental, 54);
        sViewsWithIds.put(R.id.switchUEM, 55);
        sViewsWithIds.put(R.id.tvUltraExtremeMode, 56);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1, the LinearLayout hosting the footer include, is not in sViewsWithIds. Like the root
     * in slot 0, it is kept privately rather than as a public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Bit 0x1 records a footer change and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so hasPendingBindings reports true before the first executeBindings. Every access is
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once, guided by sIncludes and sViewsWithIds, into an array of 57
     * entries that the private constructor unpacks.
     */
    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, the footer alone, matching localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (com.solvivex.pornblocker.databinding.IncludeConsentFooterBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[54]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[46]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[12]
                , (android.widget.RadioGroup) bindings[9]
                , (android.widget.RelativeLayout) bindings[51]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.ScrollView) bindings[6]
                , (androidx.appcompat.widget.SwitchCompat) bindings[19]
                , (androidx.appcompat.widget.SwitchCompat) bindings[49]
                , (androidx.appcompat.widget.SwitchCompat) bindings[52]
                , (androidx.appcompat.widget.SwitchCompat) bindings[22]
                , (androidx.appcompat.widget.SwitchCompat) bindings[47]
                , (androidx.appcompat.widget.SwitchCompat) bindings[28]
                , (androidx.appcompat.widget.SwitchCompat) bindings[35]
                , (androidx.appcompat.widget.SwitchCompat) bindings[40]
                , (androidx.appcompat.widget.SwitchCompat) bindings[42]
                , (androidx.appcompat.widget.SwitchCompat) bindings[14]
                , (androidx.appcompat.widget.SwitchCompat) bindings[44]
                , (androidx.appcompat.widget.SwitchCompat) bindings[55]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[56]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[33]
                );
        // Registers the footer as a child binding, so its changes are reported through
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.layoutConsentFooter);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so the library can return it later for the same
        // view instead of building a second one.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass; this must come after every
        // field, including the footer, is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them; 0x2 alone is enough to make
            // hasPendingBindings true and executeBindings run.
            mDirtyFlags = 0x2L;
        }
        // The footer's bindings are not covered by this object's flags, so it is invalidated
        // separately.
        layoutConsentFooter.invalidateAll();
        // Schedules a rebind instead of running executeBindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags can be zero while the footer still has work, so both are checked.
        if (layoutConsentFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the footer the same owner, so it observes with the same lifecycle as this binding.
        layoutConsentFooter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Marks this binding dirty when the included consent footer reports a change.
     *
     * @return whether the change was handled
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only observed field, the footer; any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutConsentFooter((com.solvivex.pornblocker.databinding.IncludeConsentFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutConsentFooter(com.solvivex.pornblocker.databinding.IncludeConsentFooterBinding LayoutConsentFooter, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a change to the whole footer, is handled; it sets bit 0x1 so the next
            // pass runs. Other field ids return false and leave the flags unchanged.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the work, so a change that lands during the pass sets new bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing in this layout is set from variables here, so the pass only runs the footer's
        // pending bindings.
        executeBindingsOn(layoutConsentFooter);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing them, and returns true in each case.
        boolean variableSet = true;
            return variableSet;
    }
}
