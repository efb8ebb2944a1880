/*
 * Single-step setup that asks the user to turn on the accessibility service. The button shows "go"
 * while the service is off and a greyed "done" once it is on. initUI must run before initAction,
 * because the click listener is attached only when the label is not "done". A tap first drops the
 * device admin grant on non-Play builds when PIN protection is off, then opens system
 * accessibility settings. The result callback closes the screen once the service is on and
 * otherwise redraws.
 */
package com.solvivex.pornblocker.ui;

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
import com.solvivex.pornblocker.databinding.ActivitySetupThrivePanicPermissionBinding;
import com.solvivex.pornblocker.receiver.AdminReceiver;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.ui.dialog.AppLockMoreInfoDialog;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.StoreUtils;

public class SetupThrivePanicPermissionActivity extends BaseActivity<ActivitySetupThrivePanicPermissionBinding> {
    private AppLockMoreInfoDialog appLockMoreInfoDialog;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_setup_thrive_panic_permission;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        initVariable();
        initUI();
        initAction();

        // Created on the first tap and reused, which is why onDestroy checks it for null.
        viewDataBinding.tvInfo.setOnClickListener(view -> {
            if (appLockMoreInfoDialog == null) {
                appLockMoreInfoDialog = new AppLockMoreInfoDialog();
            }
            appLockMoreInfoDialog.show(this);
        });
    }

    private void initUI() {
        if (AppUtils.isAccessibilityEnabled(this, MyAccessibilityService.class)) {
            setButtonState(viewDataBinding.btnStep1, false);
        } else {
            setButtonState(viewDataBinding.btnStep1, true);
        }
    }

    private void revokeDeviceAdminWhenPinProtectOff(){
        try {
            // Play builds skip the admin removal entirely; other builds remove it only while PIN
            // protection is off.
            if (StoreUtils.Type.getTypeFromConfig() != StoreUtils.Type.Play) {
                ComponentName watch_DeviceAdmin = new ComponentName(this, AdminReceiver.class);
                if (!AppUtils.isPinProtectOn(this)) {
                    DevicePolicyManager devicePolicyManager = (DevicePolicyManager) SetupThrivePanicPermissionActivity.this.getSystemService(Context.DEVICE_POLICY_SERVICE);

                    if (devicePolicyManager != null) {
                        // Raised on the receiver before the removal is requested, so it is already
                        // set when the receiver is notified.
                        AdminReceiver.isDisableOnly = true;
                        devicePolicyManager.removeActiveAdmin(watch_DeviceAdmin);
                    }
                }
            }
        }catch (Exception e){
            // Failures are printed and swallowed so the tap still reaches accessibilitySetting.
            e.printStackTrace();
        }
    }

    private void initVariable() {
    }

    private void initAction() {
        if (viewDataBinding.btnStep1.getText().equals(getString(R.string.done)))
            viewDataBinding.btnStep1.setOnClickListener(null);
        else {
            viewDataBinding.btnStep1.setOnClickListener(view -> {

                revokeDeviceAdminWhenPinProtectOff();

                accessibilitySetting();
            });
        }

    }

    private void accessibilitySetting() {
        // No approval dialog is shown here; system settings open directly.
        if (!AppUtils.isAccessibilityEnabled(SetupThrivePanicPermissionActivity.this, MyAccessibilityService.class)) {
            // The temporary accessibility flag stays raised while the user is in settings; the
            // callback lowers it only if the service ends up on.
            App.getInstance().setTemporaryDisableAccessibility(true);
            mStartForResult.launch(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        }
    }

    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> { // Settings always answers RESULT_CANCELED
                    if(AppUtils.isAccessibilityEnabled(this, MyAccessibilityService.class)){
                        App.getInstance().setTemporaryDisableAccessibility(false);
                    }

                    // An enabled service both lowers the flag above and closes the screen. If the
                    // user returns without enabling it, the flag stays raised and the button is
                    // redrawn.
                    if (AppUtils.isAccessibilityEnabled(this, MyAccessibilityService.class)) {
                        finish();
                    } else {
                        initUI();
                        initAction();
                    }

            });

    public void onBackPressed() {
        super.onBackPressed();
    }

    //button state
    private void setButtonState(Button button, boolean enable) {
        // A "go" button is fully opaque in onCircle; a "done" button uses bgCircle at 25% alpha,
        // and its label is what initAction compares.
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
        if (appLockMoreInfoDialog != null) {
            appLockMoreInfoDialog.dismiss();
        }
    }
}
