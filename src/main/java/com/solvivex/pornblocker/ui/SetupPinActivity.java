/*
 * Guides the user through turning on PIN protection in up to three steps: device admin, the
 * accessibility service and a PIN. setButtonState draws each step's button either as an active
 * "go" or a greyed "done". On the Play store build the admin row is hidden and the remaining steps
 * get other labels. initUI must run before initAction, because initAction reads the button labels
 * to decide which buttons get a click listener. Each step has its own result launcher; once PIN
 * protection is on, any of them sets FROM_PIN_PROTECTED_CLASS and finishes, and otherwise redraws
 * the buttons.
 */
package com.solvivex.pornblocker.ui;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivitySetupPinBinding;
import com.solvivex.pornblocker.receiver.AdminReceiver;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.ui.dialog.AccessibilityServiceApiApprovementDialog;
import com.solvivex.pornblocker.ui.dialog.PinProtectMoreInfoDialog;
import com.solvivex.pornblocker.ui.dialog.PinProtectWarningDialog;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.Connectivity;
import com.solvivex.pornblocker.utils.StoreUtils;

public class SetupPinActivity extends BaseActivity<ActivitySetupPinBinding> {
    /**
     * Component for AdminReceiver, set in initVariable before any click can pass it to the system
     * admin prompt in adminSetting.
     */
    private ComponentName watch_DeviceAdmin;
    private AccessibilityServiceApiApprovementDialog accessibilityServiceApiApprovementDialog;
    private PinProtectWarningDialog pinProtectWarningDialog;
    private PinProtectMoreInfoDialog pinProtectMoreInfoDialog;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_setup_pin;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        initVariable();
        initUI();
        initAction();

        // Created on the first tap and reused after that, so onDestroy has to check it for null.
        viewDataBinding.tvInfo.setOnClickListener(v -> {
            if (pinProtectMoreInfoDialog == null) {
                pinProtectMoreInfoDialog = new PinProtectMoreInfoDialog();
            }
            pinProtectMoreInfoDialog.show(SetupPinActivity.this);
        });
    }

    private void initUI() {
        // The store type from config chooses the layout: Play hides the admin row and labels the
        // two remaining steps step21 and step32; any other type shows all three rows, labeled
        // step1 to step3.
        if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
            viewDataBinding.linearEnableDeviceAdmin.setVisibility(View.GONE);
            viewDataBinding.tvEnableAccessibility.setText(getResources().getString(R.string.step21));
            viewDataBinding.tvAssign4DigitPin.setText(getResources().getString(R.string.step32));
        } else {
            viewDataBinding.linearEnableDeviceAdmin.setVisibility(View.VISIBLE);
            viewDataBinding.tvEnableDeviceAdmin.setText(getResources().getString(R.string.step1));
            viewDataBinding.tvEnableAccessibility.setText(getResources().getString(R.string.step2));
            viewDataBinding.tvAssign4DigitPin.setText(getResources().getString(R.string.step3));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("accessibility ");
        // Each button stays active only while its step is unfinished: btnStep2 while the service
        // is off, btnStep1 while getAdmin() is false, and btnStep3 while getLock() is false.
        if (AppUtils.isAccessibilityEnabled(this, MyAccessibilityService.class)) {
            sb.append("enabled");
            setButtonState(viewDataBinding.btnStep2, false);
        } else {
            sb.append("disabled");
            setButtonState(viewDataBinding.btnStep2, true);
        }
        sb.append("\nadmin enabled");
        if (App.getInstance().getAdmin())
            setButtonState(viewDataBinding.btnStep1, false);
        else {
            setButtonState(viewDataBinding.btnStep1, true);
        }
        if (App.getInstance().getLock())
            setButtonState(viewDataBinding.btnStep3, false);
        else {
            setButtonState(viewDataBinding.btnStep3, true);
        }
    }

    private void initVariable() {
        watch_DeviceAdmin = new ComponentName(this, AdminReceiver.class);
    }

    private void initAction() {
        // A "done" label means the step is finished, so its listener is cleared and taps do
        // nothing.
        if (viewDataBinding.btnStep1.getText().equals(getString(R.string.done)))
            viewDataBinding.btnStep1.setOnClickListener(null);
        else {
            viewDataBinding.btnStep1.setOnClickListener(view -> {
                adminSetting();
            });
        }

        if (viewDataBinding.btnStep2.getText().equals(getString(R.string.done)))
            viewDataBinding.btnStep2.setOnClickListener(null);
        else {
            viewDataBinding.btnStep2.setOnClickListener(view -> {
                accessibilitySetting();
            });
        }

        if (viewDataBinding.btnStep3.getText().equals(getString(R.string.done)))
            viewDataBinding.btnStep3.setOnClickListener(null);
        else {
            viewDataBinding.btnStep3.setOnClickListener(view -> {
                pinSetting();
            });
        }
    }

    private void pinSetting() {
        // Guards against a lock that was set after the button was drawn.
        if (App.getInstance().getLock())
            return;

        if (pinProtectWarningDialog == null) {
            pinProtectWarningDialog = new PinProtectWarningDialog();
        }
        // The listener is set again on every call, replacing the previous one on the reused
        // dialog. Connectivity is therefore checked when the user confirms, not when the dialog
        // opens.
        pinProtectWarningDialog.setOnClickTurnOnListener(view -> {
            if (Connectivity.getInstance(this).isOnline()) {
                Intent intent = new Intent(SetupPinActivity.this, EnterPinActivity.class);
                intent.putExtra("ACTION_ENTER_PIN_FLAG", 1);
                launchPinSettingActivityForResult.launch(intent);
            } else
                showAlert(getString(R.string.error_please_connect_to_internet));
        });
        pinProtectWarningDialog.show(SetupPinActivity.this);
    }

    private void adminSetting() {
        if (App.getInstance().getAdmin())
            return;
        // The app's temporary accessibility-disable flag stays raised while the system admin
        // prompt is open; launchActivityForResult lowers it whatever the user chooses.
        App.getInstance().setTemporaryDisableAccessibility(true);
        // The system device-admin prompt names watch_DeviceAdmin as the component to activate and
        // shows the desc string as its explanation.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, watch_DeviceAdmin);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getResources().getString(R.string.desc));
        launchActivityForResult.launch(intent);
    }

    private void accessibilitySetting() {
        if (!AppUtils.isAccessibilityEnabled(this, MyAccessibilityService.class)) {
            if (accessibilityServiceApiApprovementDialog == null) {
                accessibilityServiceApiApprovementDialog = new AccessibilityServiceApiApprovementDialog();
                // Attached only when the dialog is first created, so later shows reuse this
                // listener.
                accessibilityServiceApiApprovementDialog.setOnClickListener(view -> {
                    App.getInstance().setTemporaryDisableAccessibility(true);
                    startAccessibilitySettingsForResult.launch(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                });
            }
            accessibilityServiceApiApprovementDialog.show(this);
        }
    }

    private void setPreferenceValue() {
        // Only the Play build records PIN protection as enabled here; other builds leave the
        // setting untouched.
        if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play){
            AppUtils.setPinEnableDisable(true);
        }
    }

    /**
     * All three launchers are field initializers, so they are registered before the activity
     * starts, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> launchPinSettingActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // This launcher never lowers the temporary accessibility flag, unlike the other
                // two.
                if (AppUtils.isPinProtectOn(SetupPinActivity.this)) {
                    preferenceUtil.setBoolean("FROM_PIN_PROTECTED_CLASS", true);
                    finish();
                } else {
                    initUI();
                    initAction();
                }
                // finish() only schedules the close, so setPreferenceValue runs after either
                // branch.
                setPreferenceValue();
            });

    ActivityResultLauncher<Intent> launchActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Lowered whether or not the user granted admin.
                App.getInstance().setTemporaryDisableAccessibility(false);
                if (AppUtils.isPinProtectOn(SetupPinActivity.this)) {
                    preferenceUtil.setBoolean("FROM_PIN_PROTECTED_CLASS", true);
                    finish();
                } else {
                    initUI();
                    initAction();
                }
            });

    ActivityResultLauncher<Intent> startAccessibilitySettingsForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Since the result code carries no answer, the callback checks the service
                // directly, and the temporary flag is lowered only when the service is now on.
                if (AppUtils.isAccessibilityEnabled(SetupPinActivity.this, MyAccessibilityService.class)) { // Settings always answers RESULT_CANCELED
                    App.getInstance().setTemporaryDisableAccessibility(false);
                }

                // Whether PIN protection as a whole is on, not just this step, decides whether the
                // screen closes.
                if (AppUtils.isPinProtectOn(SetupPinActivity.this)) {
                    preferenceUtil.setBoolean("FROM_PIN_PROTECTED_CLASS", true);
                    finish();
                } else {
                    initUI();
                    initAction();
                }
                setPreferenceValue();
            });

    public void onBackPressed() {
        super.onBackPressed();
    }

    //button state
    private void setButtonState(Button button, boolean enable) {
        // A "go" button is fully opaque in onCircle; a "done" button uses bgCircle at 25% alpha,
        // and its text is what initAction compares.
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
        // Created lazily, so it may still be null here.
        if (pinProtectMoreInfoDialog != null) {
            pinProtectMoreInfoDialog.dismiss();
        }
        if (accessibilityServiceApiApprovementDialog != null) {
            accessibilityServiceApiApprovementDialog.dismiss();
        }
    }
}
