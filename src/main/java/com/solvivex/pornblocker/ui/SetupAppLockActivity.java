/*
 * Walks the user through turning on app lock with three buttons: enable the accessibility service,
 * assign a PIN, and choose the apps to lock. setButtonState draws each button either as an active
 * "go" or a greyed "done". afterOnCreate must call initUI before initAction, because initAction
 * reads the button labels to decide which buttons get a click listener. Every screen opened from
 * here returns through the single launcher mStartForResult. Its callback closes the screen with
 * RESULT_OK once app lock is partly on and there is something to lock; otherwise it redraws the
 * buttons to show what changed.
 */
package com.solvivex.pornblocker.ui;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivitySetupAppLockBinding;
import com.solvivex.pornblocker.receiver.AdminReceiver;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.ui.dialog.AccessibilityServiceApiApprovementDialog;
import com.solvivex.pornblocker.ui.dialog.AppLockMoreInfoDialog;
import com.solvivex.pornblocker.ui.setting_lock_app.SelectLockedAppActivity;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.Connectivity;

public class SetupAppLockActivity extends BaseActivity<ActivitySetupAppLockBinding> {
    /**
     * Names AdminReceiver as the device admin component; it is built in initVariable and used only
     * when the admin grant is removed.
     */
    private ComponentName watch_DeviceAdmin;
    private AccessibilityServiceApiApprovementDialog accessibilityServiceApiApprovementDialog;
    private AppLockMoreInfoDialog appLockMoreInfoDialog;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_setup_app_lock;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        initVariable();
        initUI();
        initAction();

        // The info dialog is created on the first tap and reused after that, which is why
        // onDestroy checks it for null.
        viewDataBinding.tvInfo.setOnClickListener(view -> {
            if (appLockMoreInfoDialog == null) {
                appLockMoreInfoDialog = new AppLockMoreInfoDialog();
            }
            appLockMoreInfoDialog.show(this);
        });
    }

    private void initUI() {
        // A button stays active only while its step is unfinished: accessibility while the service
        // is off, and PIN while getPin() returns null. App selection is always active, so the
        // chosen apps can be changed again.
        setButtonState(viewDataBinding.btnAcs, !AppUtils.isAccessibilityEnabled(this, MyAccessibilityService.class));
        setButtonState(viewDataBinding.btnAssignPin, App.getInstance().getPin() == null);
        setButtonState(viewDataBinding.btnSelectApps, true);
    }



    private void initVariable() {
        watch_DeviceAdmin = new ComponentName(this, AdminReceiver.class);
    }

    private void initAction() {
        // Comparing with the localized "done" string ties this check to setButtonState; a finished
        // step loses its listener, so its greyed button ignores taps.
        if (viewDataBinding.btnAcs.getText().equals(getString(R.string.done)))
            viewDataBinding.btnAcs.setOnClickListener(null);
        else {
            viewDataBinding.btnAcs.setOnClickListener(view -> {
                // When PIN protection is off, the device admin grant is removed first and then the
                // accessibility prompt is shown.
                revokeDeviceAdminWhenPinProtectOff();
                accessibilitySetting();
            });
        }

        if (viewDataBinding.btnAssignPin.getText().equals(getString(R.string.done)))
            viewDataBinding.btnAssignPin.setOnClickListener(null);
        else {
            viewDataBinding.btnAssignPin.setOnClickListener(view -> {
                pinSetting();
            });
        }

        viewDataBinding.btnSelectApps.setText(R.string.go);
        viewDataBinding.btnSelectApps.setOnClickListener(view -> {
            selectAppsSetting();
        });
    }


    private void revokeDeviceAdminWhenPinProtectOff(){
        try {
            // Acts only while PIN protection is off; with a PIN in place the admin stays active.
            if (!AppUtils.isPinProtectOn(this)) {
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

                if (devicePolicyManager != null) {
                    // The static flag is raised on AdminReceiver before the removal is requested,
                    // so it is already set when the receiver is told about this removal.
                    AdminReceiver.isDisableOnly = true;
                    devicePolicyManager.removeActiveAdmin(watch_DeviceAdmin);
                }
            }
        }catch(Exception e){
            // Any failure in the service lookup or the removal is printed and swallowed, so the
            // click still goes on to accessibilitySetting.
            e.printStackTrace();
        }
    }

    private void accessibilitySetting() {
        // Does nothing if the service is already on, for example when it was enabled somewhere
        // else after the buttons were drawn.
        if (!AppUtils.isAccessibilityEnabled(this, MyAccessibilityService.class)) {
            if (accessibilityServiceApiApprovementDialog == null) {
                accessibilityServiceApiApprovementDialog = new AccessibilityServiceApiApprovementDialog();
                // The listener is attached only when the dialog is first built, so every later
                // show reuses it. It raises the app's temporary accessibility-disable flag before
                // leaving for system settings, and the result callback lowers the flag again.
                accessibilityServiceApiApprovementDialog.setOnClickListener(view -> {
                    App.getInstance().setTemporaryDisableAccessibility(true);
                    mStartForResult.launch(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                });
            }
            accessibilityServiceApiApprovementDialog.show(this);
        }
    }

    private void selectAppsSetting() {
        Intent intent = new Intent(this, SelectLockedAppActivity.class);
        mStartForResult.launch(intent);
    }

    private void pinSetting() {
        // A stored lock makes the tap do nothing.
        if (App.getInstance().getLock())
            return;
        // EnterPinActivity opens only while the device is online, with ACTION_ENTER_PIN_FLAG set
        // to 1; offline, the user sees an alert and stays on this screen.
        if (Connectivity.getInstance(this).isOnline()) {
            Intent intent = new Intent(this, EnterPinActivity.class);
            intent.putExtra("ACTION_ENTER_PIN_FLAG", 1);
            mStartForResult.launch(intent);
        } else
            showAlert(getString(R.string.error_please_connect_to_internet));
    }


    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. One callback serves accessibility settings, PIN entry and app selection
     * alike, so it cannot tell which screen returned and decides only from the current state.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                App.getInstance().setTemporaryDisableAccessibility(false);
                // Finishes only when app lock is partly on and either a lock list exists (only
                // null is checked, so an empty list passes) or ENABLE_BLOCKING_FUTURE_APPS is
                // true. Otherwise it redraws, calling initUI first so that initAction sees the new
                // labels.
                if ((AppUtils.isPartlyNewAppLockOn(this)) && (App.getInstance().getAppLockList() != null || preferenceUtil.getBoolean("ENABLE_BLOCKING_FUTURE_APPS"))) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    initUI();
                    initAction();
                }
            });


    public void onBackPressed() {
        // Backing out still reports RESULT_OK whenever app lock is partly on, without the app-list
        // condition used in the result callback.
        if (AppUtils.isPartlyNewAppLockOn(this)) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    //button state
    private void setButtonState(Button button, boolean enable) {
        // A "go" button is fully opaque in the onCircle color; a "done" button uses bgCircle at
        // 25% alpha, and its text is what initAction checks.
        if (enable) {
            button.setBackgroundColor(ContextCompat.getColor(this, R.color.onCircle));
            button.setAlpha(1.0f);
            button.setText(R.string.go);
        } else {
            button.setBackgroundColor(ContextCompat.getColor(this, R.color.bgCircle));
            button.setAlpha(.25f);
            button.setText(R.string.done);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are created lazily, so either one may still be null here.
        if (appLockMoreInfoDialog != null) {
            appLockMoreInfoDialog.dismiss();
        }
        if (accessibilityServiceApiApprovementDialog != null) {
            accessibilityServiceApiApprovementDialog.dismiss();
        }
    }
}
