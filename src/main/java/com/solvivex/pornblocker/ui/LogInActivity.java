/*
 * Email-and-password sign-in screen backed by Firebase Auth, with a language picker, a
 * password-reset link, a sign-up link and a consent link. logIn and resetPassword both run the
 * same validEmail check, show the loading dialog during the network call and dismiss it when the
 * Task completes. A successful sign-in saves the email, starts App's change listeners and
 * crash-report info, then hands navigation to Router. Failures are shown as alerts, with a
 * localized message where one is known.
 */
package com.solvivex.pornblocker.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuthException;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivityLoginBinding;
import com.solvivex.pornblocker.ui.bottomsheet.SelectLanguageBottomSheet;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.Router;
import com.solvivex.pornblocker.utils.SupportedLanguage;

public class LogInActivity extends BaseActivity<ActivityLoginBinding> {
    public static final String TAG = "LogInActivity";

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The toggle shows the flag and name of the language App currently holds.
        SupportedLanguage language = App.getInstance().getSupportedLanguage();
        viewDataBinding.viewLanguageToggle.ivLanguage.setImageResource(language.getFlag());
        viewDataBinding.viewLanguageToggle.tvLanguage.setText(language.getDisplayTextResId());

        viewDataBinding.viewLanguageToggle.getRoot().setOnClickListener(v -> {
            SelectLanguageBottomSheet bottomSheet = new SelectLanguageBottomSheet();
            bottomSheet.show(getSupportFragmentManager(), TAG);
        });

        viewDataBinding.btnSubmit.setOnClickListener(view -> logIn());

        viewDataBinding.tvForgotPassword.setOnClickListener(view -> resetPassword());

        viewDataBinding.tvSignUp.setOnClickListener(view -> {
            Router.goActivity(this, SignUpActivity.class, true);
        });

        viewDataBinding.layoutConsentFooter.tvConsentFooterHypertext.setOnClickListener(view -> {
            AppUtils.clickConsentUrl();
        });
    }

    // the email if it is filled in and valid, else null with the error shown
    private String validEmail() {
        String email = viewDataBinding.etEmail.getText().toString().toLowerCase().trim();
        if (TextUtils.isEmpty(email)) {
            viewDataBinding.etEmail.setError(getString(R.string.input_email));
        } else if (!CommonUtils.isValidEmail(email)) {
            viewDataBinding.etEmail.setError(getString(R.string.invalid_email));
        } else {
            return email;
        }
        viewDataBinding.etEmail.requestFocus();
        return null;
    }

    private void logIn() {
        String email = validEmail();
        if (email == null) return;
        // The password is not trimmed, so leading or trailing spaces are sent as typed.
        String password = viewDataBinding.etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            viewDataBinding.etPassword.setError(getString(R.string.input_password));
            viewDataBinding.etPassword.requestFocus();
            return;
        }
        loadingDialog.startLoading(this);
        // The completion listener runs once the Task finishes, on the main thread by default, so
        // views and dialogs can be touched there.
        App.getInstance().mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
            // Dismissed before branching, so success and failure both clear the spinner.
            loadingDialog.endLoading();
            if (task.isSuccessful()) {
                preferenceUtil.setString("EMAIL_FOR_CRASHLYTICS", email);
                App.getInstance().listenAllChanges();
                App.getInstance().setCrashlyticsInfo();
                Router.route(LogInActivity.this, true);
            } else if (task.getException() != null) {
                showAlert(getLocalizedErrorMessage(task.getException()));
            }
        });
    }

    private void resetPassword() {
        String email = validEmail();
        if (email == null) return;
        loadingDialog.startLoading(this);
        App.getInstance().mAuth.sendPasswordResetEmail(email).addOnCompleteListener(task -> {
            loadingDialog.endLoading();
            if (task.isSuccessful()) {
                showAlert(getString(R.string.reset_password_email_sent));
            } else if (task.getException() != null) {
                showAlert(getLocalizedErrorMessage(task.getException()));
            }
        });
    }

    /**
     * Two Firebase Auth error codes map to localized strings. Every other code, and any non-Auth
     * exception, falls back to the exception's own message; for example, a network failure shows
     * R.string.error_network instead of that message.
     */
    private String getLocalizedErrorMessage(Exception exception) {
        if (exception instanceof FirebaseAuthException) {
            switch (((FirebaseAuthException) exception).getErrorCode()) {
                case "ERROR_NETWORK_REQUEST_FAILED":
                    return getString(R.string.error_network);
                case "ERROR_INVALID_EMAIL":
                    return getString(R.string.error_invalid_email);
                default:
                    return exception.getMessage();
            }
        }
        return exception.getMessage();
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_login;
    }
}
