/*
 * Collects a name, email and password, creates a Firebase Authentication account, then writes a
 * matching user record to Firestore and an incident streak document keyed by the new uid.
 * afterOnCreate first copies two flags from the launching intent into preferences. If this screen
 * is not the task root, it finishes at once, after optionally bringing MainActivity forward.
 * Otherwise it wires the language picker, submit, login, terms and consent links, and shows a
 * consent dialog when nobody is signed in. register validates the fields, then chains the auth
 * call and the Firestore writes inside completion listeners, and the two error mappers turn each
 * stage's exception into alert text.
 */
package com.solvivex.pornblocker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivitySignupBinding;
import com.solvivex.pornblocker.model.Device;
import com.solvivex.pornblocker.model.InAppPaymentInfo;
import com.solvivex.pornblocker.model.StripeInfo;
import com.solvivex.pornblocker.model.User;
import com.solvivex.pornblocker.ui.bottomsheet.SelectLanguageBottomSheet;
import com.solvivex.pornblocker.ui.dialog.ConsentDialog;
import com.solvivex.pornblocker.ui.main.MainActivity;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.Router;
import com.solvivex.pornblocker.utils.StoreUtils;
import com.solvivex.pornblocker.utils.SupportedLanguage;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpActivity extends BaseActivity<ActivitySignupBinding> {
    public static final String TAG = "SignUpActivity";
    ConsentDialog consentDialog;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The extras are copied before the task-root check, so the flags reach preferences even
        // when this screen finishes immediately. A missing key is stored as false, since
        // Bundle.getBoolean defaults to false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            preferenceUtil.setBoolean("SHOW_UPGRADE_DIALOG", bundle.getBoolean("SHOW_UPGRADE_DIALOG"));
            preferenceUtil.setBoolean("SHOW_RE_ENABLE_VPN_OVERRIDE", bundle.getBoolean("SHOW_RE_ENABLE_VPN_OVERRIDE"));
        }

        // When another activity sits below this one in the task, the form is never shown.
        // MainActivity is reopened only if either flag key was present. With CLEAR_TOP plus
        // SINGLE_TOP, activities above an existing MainActivity are removed and that instance is
        // reused rather than a new one being created.
        if (!isTaskRoot()) {
            // Clear stack and go to MainActivity
            if (bundle != null && (bundle.containsKey("SHOW_UPGRADE_DIALOG") || bundle.containsKey("SHOW_RE_ENABLE_VPN_OVERRIDE"))) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            finish();
            return;
        }

        // The toggle shows the flag image and label of the language App currently holds.
        SupportedLanguage language = App.getInstance().getSupportedLanguage();
        viewDataBinding.viewLanguageToggle.ivLanguage.setImageResource(language.getFlag());
        viewDataBinding.viewLanguageToggle.tvLanguage.setText(language.getDisplayTextResId());


        viewDataBinding.viewLanguageToggle.getRoot().setOnClickListener(v -> {
            SelectLanguageBottomSheet bottomSheet = new SelectLanguageBottomSheet();
            bottomSheet.show(getSupportFragmentManager(), TAG);
        });

        viewDataBinding.viewLanguageToggle.getRoot().setOnClickListener(v -> {
            SelectLanguageBottomSheet bottomSheet = new SelectLanguageBottomSheet();
            bottomSheet.show(getSupportFragmentManager(), TAG);
        });

        viewDataBinding.btnSubmit.setOnClickListener(view -> {
            register();
        });

        viewDataBinding.tvLogin.setOnClickListener(view -> {
            Router.goActivity(this, LogInActivity.class, true);
        });

        viewDataBinding.termsTxt.setOnClickListener(view -> {
            CommonUtils.openBrowser(SignUpActivity.this, "https://terms.example/signup");
        });
        viewDataBinding.layoutConsentFooter.tvConsentFooterHypertext.setOnClickListener(view -> {
            AppUtils.clickConsentUrl();
        });

        // The dialog is kept in a field so onDestroy can dismiss it.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            consentDialog = new ConsentDialog();
            consentDialog.show(this);
        }
    }

    /**
     * Validation stops at the first failing check, in the order empty name, empty email, malformed
     * email, empty password, and puts the error and focus on that field. The email is lowercased
     * before both validation and account creation, while the name and password are used as typed.
     */
    private void register() {
        String email = viewDataBinding.etEmail.getText().toString().toLowerCase();
        String name = viewDataBinding.etName.getText().toString();
        String password = viewDataBinding.etPassword.getText().toString();
        if (TextUtils.isEmpty(name)) {
            viewDataBinding.etName.setError(getString(R.string.input_name));
            viewDataBinding.etName.requestFocus();
            return;
        } else {
            if (TextUtils.isEmpty(email)) {
                viewDataBinding.etEmail.setError(getString(R.string.input_email));
                viewDataBinding.etEmail.requestFocus();
                return;
            } else {
                if (!CommonUtils.isValidEmail(email)) {
                    viewDataBinding.etEmail.setError(getString(R.string.invalid_email));
                    viewDataBinding.etEmail.requestFocus();
                    return;
                } else {
                    if (TextUtils.isEmpty(password)) {
                        viewDataBinding.etPassword.setError(getString(R.string.input_password));
                        viewDataBinding.etPassword.requestFocus();
                        return;
                    } else {
                        // The spinner is ended as soon as the auth call completes, whether it
                        // succeeded or failed.
                        loadingDialog.startLoading(this);
                        App.getInstance().mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
                            loadingDialog.endLoading();
                            // The device list and the inactive Stripe and in-app payment info are
                            // built on every completion but only used when the account was
                            // created.
                            Device device = Device.getThisDevice();
                            List<Device> devices = new ArrayList<>();
                            devices.add(device);
                            StripeInfo stripeInfo = new StripeInfo("inactive", null);
                            InAppPaymentInfo inAppPaymentInfo = new InAppPaymentInfo(null, "inactive", "google", null, "SUBSCRIPTION_INACTIVE");
                            if (task.isSuccessful()) {
                                logSignUp();
                                User user;
                                // For the Play store type no expiry timestamp is stored; any other
                                // store type gets AppUtils.getExpireDate() as the initial expiry.
                                if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
                                    user = new User(task.getResult().getUser().getUid(), name, email, null, "2.7.16", stripeInfo, inAppPaymentInfo, devices);
                                } else {
                                    user = new User(task.getResult().getUser().getUid(), name, email, new Timestamp(AppUtils.getExpireDate()), "2.7.16", stripeInfo, inAppPaymentInfo, devices);
                                }
                                loadingDialog.startLoading(this);
                                // The user is recorded in Crashlytics before the Firestore write,
                                // so a crash during the write still carries it.
                                FirebaseCrashlytics.getInstance().setCustomKey("user register info", user.toString());
                                User newUser = user;
                                App.getInstance().mFirestoreUsers.add(user).addOnCompleteListener(addUserTask -> {
                                    loadingDialog.endLoading();
                                    // On success the user is cached in App, both VPN protection
                                    // preferences are switched on, change listeners are started,
                                    // and the email is saved for Crashlytics before Router.route
                                    // moves on.
                                    if (addUserTask.isSuccessful()) {
                                        showAlert(getString(R.string.registed_complete));
                                        App.getInstance().setUser(newUser);
                                        preferenceUtil.setBoolean("PREVENT_OVERRIDE_VPN_ENABLED", true);
                                        preferenceUtil.setBoolean("KEEP_ALIVE_VPN_ENABLED", true);
                                        App.getInstance().listenAllChanges();
                                        preferenceUtil.setString("EMAIL_FOR_CRASHLYTICS", task.getResult().getUser().getEmail());
                                        App.getInstance().setCrashlyticsInfo();
                                        Router.route(SignUpActivity.this, true);
                                    } else {
                                        // If the Firestore record cannot be written, the account
                                        // just created is deleted and signed out, so a retry with
                                        // the same email does not run into an existing auth
                                        // account. An alert appears only when the task carries an
                                        // exception.
                                        App.getInstance().mAuth.getCurrentUser().delete();
                                        App.getInstance().mAuth.signOut();
                                        if (addUserTask.getException() != null) {
                                            showAlert(getErrorMessage(addUserTask.getException()));
                                        }
                                    }
                                });

                                // Create incident streak doc
                                Map<String, Object> streakData = new HashMap<>();
                                streakData.put("userId", user.getUserId());
                                streakData.put("startTime", new Date());
                                // This write starts right after the user add without waiting for
                                // it, so it is made even if the user record later fails.
                                // STREAK_START_TIME takes the device clock at completion, not the
                                // Date sent in the document.
                                App.getInstance().mFirebaseFirestoreIncidents
                                        .document(user.getUserId())
                                        .set(streakData)
                                        .addOnCompleteListener(streakTask -> {
                                            if (streakTask.isSuccessful()) {
                                                preferenceUtil.setLong("STREAK_START_TIME", System.currentTimeMillis());
                                            }
                                        });
                            } else if (task.getException() != null) {
                                // A failed auth task with no exception shows nothing; only the
                                // spinner is ended.
                                showAlert(getLocalizedErrorMessage(task.getException()));
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The Firestore codes PERMISSION_DENIED and UNAVAILABLE get their own strings, and any other
     * Firestore code gets a generic one. Any other exception type returns its raw message, which
     * can be null.
     */
    private String getErrorMessage(Exception exception) {
        if (exception instanceof FirebaseFirestoreException) {
            FirebaseFirestoreException firebaseFirestoreException = (FirebaseFirestoreException) exception;
            switch (firebaseFirestoreException.getCode()) {
                case PERMISSION_DENIED:
                    return getString(R.string.error_permission_denied);
                case UNAVAILABLE:
                    return getString(R.string.error_service_unavailable);
                default:
                    return getString(R.string.error_unexpected);
            }
        } else {
            return exception.getMessage();
        }
    }

    /**
     * Four auth error codes map to localized strings, for example ERROR_EMAIL_ALREADY_IN_USE to
     * error_email_already_in_use. Unknown codes and non-auth exceptions fall back to getMessage.
     */
    private String getLocalizedErrorMessage(Exception exception) {
        if (exception instanceof FirebaseAuthException) {
            String errorCode = ((FirebaseAuthException) exception).getErrorCode();
            switch (errorCode) {
                case "ERROR_NETWORK_REQUEST_FAILED":
                    return getString(R.string.error_network);
                case "ERROR_EMAIL_ALREADY_IN_USE":
                    return getString(R.string.error_email_already_in_use);
                case "ERROR_WEAK_PASSWORD":
                    return getString(R.string.error_weak_password);
                case "ERROR_INVALID_EMAIL":
                    return getString(R.string.error_invalid_email);
                default:
                    return exception.getMessage();
            }
        } else {
            return exception.getMessage();
        }
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_signup;
    }

    /**
     * Both events are sent with the same bundle (method=signUp) on every successful account
     * creation, before the Firestore record exists.
     */
    private void logSignUp() {
        Bundle bundle = new Bundle();
        bundle.putString("method", "signUp");
        App.getInstance().mFirebaseAnalytics.logEvent("sign_up", bundle);
        App.getInstance().mFirebaseAnalytics.logEvent("start_trial", bundle);
    }

    /**
     * Dismissing here keeps a still-open consent dialog from outliving the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (consentDialog != null) {
            consentDialog.dismiss();
        }
    }
}
