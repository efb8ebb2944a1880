/*
 * Lets the user enter or change the accountability buddy's email. The field starts with the saved
 * buddy, and the input is checked locally before FirebaseUtils.addOrModifyBuddy stores it while a
 * non-cancelable loading dialog covers the screen. On success the returned Buddy is cached in App
 * and the activity closes with RESULT_OK; on failure it stays open and shows the error.
 */
package com.solvivex.pornblocker.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivityAccountabilityBinding;
import com.solvivex.pornblocker.model.Buddy;
import com.solvivex.pornblocker.utils.CallBacks;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.FirebaseUtils;

// Saves the accountability buddy's email (buddyList); Settings shows it as the buddy's name
public class AccountabilityActivity extends BaseActivity<ActivityAccountabilityBinding> {

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        Buddy buddy = App.getInstance().getBuddy();
        if (buddy != null) {
            viewDataBinding.etEmail.setText(buddy.getBuddy());
        }
        viewDataBinding.btnSubmit.setOnClickListener(view -> submit());
    }

    private void submit() {
        String email = viewDataBinding.etEmail.getText().toString().toLowerCase().trim();
        if (TextUtils.isEmpty(email)) {
            viewDataBinding.etEmail.setError(getString(R.string.input_email));
            viewDataBinding.etEmail.requestFocus();
            return;
        }
        if (!CommonUtils.isValidEmail(email)) {
            viewDataBinding.etEmail.setError(getString(R.string.invalid_email));
            viewDataBinding.etEmail.requestFocus();
            return;
        }
        // The saved email goes along with the new one, or null when no buddy is stored yet, so the
        // helper gets both the old and the new value.
        Buddy previous = App.getInstance().getBuddy();
        loadingDialog.startLoading(this);
        FirebaseUtils.addOrModifyBuddy(this, previous != null ? previous.getBuddy() : null, email, new CallBacks.OnDataCompleteListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.endLoading();
                // The callback's data is cast to Buddy, and afterOnCreate reads that cached buddy
                // the next time the screen opens.
                App.getInstance().setBuddy((Buddy) data);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(Exception e) {
                loadingDialog.endLoading();
                showAlert(e.getMessage());
            }
        });
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_accountability;
    }
}
