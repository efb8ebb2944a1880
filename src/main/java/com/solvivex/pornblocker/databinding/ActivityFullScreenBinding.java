/*
 * Binds the activity_full_screen layout to a typed object. Its final fields hold glNumpad,
 * llSoundPicker, llSoundPos1 to llSoundPos5, tvNum0 to tvNum9 and the other views, and it also
 * carries four observable variables the layout can read. Each variable has a protected field and a
 * plain getter, while its setter is abstract, so a subclass decides how setting one is applied.
 * Because the variables are ObservableBoolean, ObservableInt and ObservableField types, bound
 * views can follow changes to their contents without the setter being called again. The inflate
 * and bind factories work like those of the other bindings, passing the activity_full_screen
 * layout id to ViewDataBinding.
 */
package com.solvivex.pornblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.solvivex.pornblocker.R;

public abstract class ActivityFullScreenBinding extends ViewDataBinding {

    public final GridLayout glNumpad;

    public final LinearLayout llSoundPicker;

    public final LinearLayout llSoundPos1;

    public final LinearLayout llSoundPos2;

    public final LinearLayout llSoundPos3;

    public final LinearLayout llSoundPos4;

    public final LinearLayout llSoundPos5;

    public final LinearLayout rlCounter;

    public final RelativeLayout rlPin;

    public final TextView tvBack;

    public final TextView tvNum0;

    public final TextView tvNum1;

    public final TextView tvNum2;

    public final TextView tvNum3;

    public final TextView tvNum4;

    public final TextView tvNum5;

    public final TextView tvNum6;

    public final TextView tvNum7;

    public final TextView tvNum8;

    public final TextView tvNum9;

    public final TextView tvPinView;

    public final TextView tvTimer;

    public final TextView tvToast;

    public final TextView tvbEmergencyCall;

    @Bindable
    protected ObservableBoolean mEnableEmergencyCallButton;

    @Bindable
    protected ObservableInt mCurrentCountdownValue;

    /**
     * This holds a String inside an observable wrapper. Calling setValue with a new wrapper
     * replaces the whole object, while calling set on the existing wrapper changes only its
     * content.
     */
    @Bindable
    protected ObservableField<String> mValue;

    @Bindable
    protected ObservableInt mPositionSelected;

    /**
     * Twenty-four views arrive already looked up, in declaration order. Swapping two arguments of
     * the same type, such as tvNum3 and tvNum4, still compiles but swaps those fields.
     */
    protected ActivityFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GridLayout glNumpad, LinearLayout llSoundPicker, LinearLayout llSoundPos1,
            LinearLayout llSoundPos2, LinearLayout llSoundPos3, LinearLayout llSoundPos4,
            LinearLayout llSoundPos5, LinearLayout rlCounter, RelativeLayout rlPin,
            TextView tvBack, TextView tvNum0, TextView tvNum1, TextView tvNum2, TextView tvNum3,
            TextView tvNum4, TextView tvNum5, TextView tvNum6, TextView tvNum7, TextView tvNum8,
            TextView tvNum9, TextView tvPinView, TextView tvTimer, TextView tvToast,
            TextView tvbEmergencyCall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glNumpad = glNumpad;
        this.llSoundPicker = llSoundPicker;
        this.llSoundPos1 = llSoundPos1;
        this.llSoundPos2 = llSoundPos2;
        this.llSoundPos3 = llSoundPos3;
        this.llSoundPos4 = llSoundPos4;
        this.llSoundPos5 = llSoundPos5;
        this.rlCounter = rlCounter;
        this.rlPin = rlPin;
        this.tvBack = tvBack;
        this.tvNum0 = tvNum0;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvNum4 = tvNum4;
        this.tvNum5 = tvNum5;
        this.tvNum6 = tvNum6;
        this.tvNum7 = tvNum7;
        this.tvNum8 = tvNum8;
        this.tvNum9 = tvNum9;
        this.tvPinView = tvPinView;
        this.tvTimer = tvTimer;
        this.tvToast = tvToast;
        this.tvbEmergencyCall = tvbEmergencyCall;
    }

    /**
     * The setter is abstract, so storing the value in mEnableEmergencyCallButton is left to the
     * subclass. The parameter may be null.
     */
    public abstract void setEnableEmergencyCallButton(
            @Nullable ObservableBoolean enableEmergencyCallButton);

    @Nullable
    public ObservableBoolean getEnableEmergencyCallButton() {
        return mEnableEmergencyCallButton;
    }

    public abstract void setCurrentCountdownValue(
            @Nullable ObservableInt currentCountdownValue);

    @Nullable
    public ObservableInt getCurrentCountdownValue() {
        return mCurrentCountdownValue;
    }

    /**
     * This takes the wrapper, not a String. A caller can keep the wrapper and call set on it to
     * change the value later.
     */
    public abstract void setValue(@Nullable ObservableField<String> value);

    @Nullable
    public ObservableField<String> getValue() {
        return mValue;
    }

    public abstract void setPositionSelected(@Nullable ObservableInt positionSelected);

    @Nullable
    public ObservableInt getPositionSelected() {
        return mPositionSelected;
    }

    /**
     * The three-argument form adds the default component and forwards to the deprecated
     * four-argument form, which is the only form that names the layout with a root.
     */
    @NonNull
    public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} }
     */
    @NonNull
    @Deprecated
    public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ActivityFullScreenBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_full_screen,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} }
     */
    @NonNull
    @Deprecated
    public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attach set to false, the root view is returned without a parent for
        // the caller to place.
        return (ActivityFullScreenBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_full_screen,
                null,
                false,
                component);
    }

    /**
     * The view must hold an inflated activity_full_screen layout.
     */
    public static ActivityFullScreenBinding bind(@NonNull View view) {
        return bind(
                view,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} }
     */
    @Deprecated
    public static ActivityFullScreenBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the static bind is typed to the base class.
        return (ActivityFullScreenBinding)bind(component, view, R.layout.activity_full_screen);
    }
}
