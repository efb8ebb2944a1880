/*
 * Guards protected actions behind a PIN check, or sets a new PIN when the flag asks for it. The
 * flag is read once from the launching intent. submit() either routes to setNewPin or compares the
 * input with the saved PIN and the MASTER_PIN preference, then runs the matching action. Every
 * setResult call uses the same intent carrying the caller's extras, so the caller can tell which
 * request came back.
 */
package com.solvivex.pornblocker.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivityEnterPinBinding;
import com.solvivex.pornblocker.receiver.AdminReceiver;
import com.solvivex.pornblocker.receiver.AutoStart;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.FirebaseUtils;

import java.util.concurrent.TimeUnit;

/**
 * Asks for the PIN (or the master PIN) before a protected action. Extra "ACTION_ENTER_PIN_FLAG":
 * 1 sets a new PIN, 3 uninstalls, 10 disables protection for DISABLE_TEMPORARILY_MILLIS, any other
 * value only verifies. The result carries the incoming extras back to the caller.
 */
public class EnterPinActivity extends BaseActivity<ActivityEnterPinBinding> {
    public static final long DISABLE_TEMPORARILY_MILLIS = TimeUnit.HOURS.toMillis(1);
    public static final String ACTION_TURN_ON_DISABLE_TEMPORARILY = "com.solvivex.pornblocker.TURN_ON_DISABLE_TEMPORARILY";

    private int flag;
    private Intent resultData;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The flag is 0 when the extra is missing, which falls through to plain verification.
        flag = getIntent().getIntExtra("ACTION_ENTER_PIN_FLAG", 0);
        resultData = new Intent().putExtras(getIntent());
        // Set up front, so leaving by back or any other path reports RESULT_CANCELED with the same
        // extras.
        setResult(RESULT_CANCELED, resultData);

        if (flag == 1) {
            viewDataBinding.tvEnterPinTitle.setText(R.string.set_new_pin);
        }
        viewDataBinding.btnSubmit.setOnClickListener(view -> submit());
        viewDataBinding.tvForgotPin.setOnClickListener(view ->
                CommonUtils.sendEmailToSupport(this, "support@helpdesk.example", getString(R.string.email_support_subject)));
    }

    private void submit() {
        String input = viewDataBinding.etPasscode.getText().toString().trim();
        if (flag == 1) {
            setNewPin(input);
            return;
        }
        // Null when no PIN is cached; in that case only the master PIN can match.
        String pin = App.getInstance().getPin() != null ? App.getInstance().getPin().getPin() : null;
        // Empty input is always refused. Otherwise the input must equal either the user's PIN or
        // the stored master PIN.
        if (input.isEmpty() || (!input.equals(pin) && !input.equals(preferenceUtil.getString("MASTER_PIN")))) {
            viewDataBinding.etPasscode.setError(getString(R.string.wrong_pin));
            return;
        }
        if (flag == 3) {
            uninstall();
        } else if (flag == 10) {
            disableTemporarily();
        }
        // Reached only after a correct PIN. For flags 3 and 10 the action above runs first; any
        // other flag just returns OK.
        setResult(RESULT_OK, resultData);
        finish();
    }

    private void setNewPin(String pin) {
        // Exactly four digits, checked on the trimmed text: "0421" passes, while "421" and "04215"
        // are refused.
        if (!pin.matches("\\d{4}")) {
            viewDataBinding.etPasscode.setError(getString(R.string.input_pin));
            return;
        }
        loadingDialog.startLoading(this);
        FirebaseUtils.setPin(this, pin, new FirebaseUtils.OnCompleteListener() {
            @Override
            public void onSuccess() {
                loadingDialog.endLoading();
                // The activity closes with RESULT_OK only after the remote save succeeds; a
                // failure keeps it open with the error shown.
                setResult(RESULT_OK, resultData);
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.endLoading();
                showAlert(e.getMessage());
            }
        });
    }

    // same path as MainActivity.uninstall() once the PIN is known
    private void uninstall() {
        // Accessibility is marked as temporarily disabled and stamped with the current time before
        // the admin is dropped or package removal starts.
        App.getInstance().setTemporaryDisableAccessibility(true);
        App.getInstance().setTemporaryDisableAccessibilityTimeout(System.currentTimeMillis());
        // When App.getAdmin() is true, only the AdminReceiver admin is removed here; otherwise
        // uninstallPackage is called straight away.
        if (App.getInstance().getAdmin()) {
            DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
            if (mDPM != null) {
                mDPM.removeActiveAdmin(new ComponentName(this, AdminReceiver.class));
            }
        } else {
            AppUtils.uninstallPackage(this);
        }
    }

    // AutoStart turns everything back on when the time is up
    private void disableTemporarily() {
        App.getInstance().disableFunctionsTemporarily = true;
        AppUtils.stopVpn();
        Intent intent = new Intent(ACTION_TURN_ON_DISABLE_TEMPORARILY).setComponent(new ComponentName(this, AutoStart.class));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a second call
        // replaces the pending alarm instead of adding another. A mutability flag is required when
        // targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Fires at the current time plus 3,600,000 ms. It may fire even while the device is idle,
        // though the system can deliver it late.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DISABLE_TEMPORARILY_MILLIS, pendingIntent);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_enter_pin;
    }
}
