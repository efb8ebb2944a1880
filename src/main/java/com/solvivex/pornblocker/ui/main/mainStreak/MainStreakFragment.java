/*
 * Shows how many days the user's current streak has lasted and lets them reset it or move to the
 * newer streak screen. init binds the opt-in flag, builds the reset dialog and fetches the newest
 * streak through FirebaseUtils. A successful fetch sets the day count and lastSuspiciousTime.
 * recommendNewStreak20 posts a reload event when STREAK_START_TIME is already stored. Otherwise it
 * sets up highlighted text whose click writes a start time to the user's incidents document,
 * stores it locally and then runs itself again. Confirming a reset writes the current time as the
 * newest streak and fetches it again.
 */
package com.solvivex.pornblocker.ui.main.mainStreak;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseFragment;
import com.solvivex.pornblocker.databinding.FragmentMainStreakBinding;
import com.solvivex.pornblocker.ui.dialog.ConfirmationDialog;
import com.solvivex.pornblocker.utils.Connectivity;
import com.solvivex.pornblocker.utils.DateUtils;
import com.solvivex.pornblocker.utils.FirebaseUtils;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.SetOptions;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MainStreakFragment extends BaseFragment<FragmentMainStreakBinding> {
    /**
     * Bound to the layout; it becomes true when a streak fetch succeeds and false when one fails.
     */
    private ObservableBoolean isOptIn = new ObservableBoolean(false);
    ConfirmationDialog confirmationDialog;
    /**
     * Start of the streak from the last successful fetch, with its time cleared; null until a
     * fetch succeeds. It is used as the start time for the new streak.
     */
    private Date lastSuspiciousTime;

    public static MainStreakFragment newInstance() {
        Bundle args = new Bundle();
        MainStreakFragment fragment = new MainStreakFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        viewDataBinding.setIsOptIn(isOptIn);
        // The dialog must exist before the buttons are wired, because btnLetsGo calls its yes
        // listener directly.
        initResetStreakConfirmationDialog();
        getNewestStreak();

        viewDataBinding.btnResetMyStreak.setOnClickListener(v -> confirmationDialog.show(v.getContext()));
        viewDataBinding.btnLetsGo.setOnClickListener(v -> {
            // Checked at click time: when recommendNewStreak20 has attached a listener, the
            // recommendation flow runs; otherwise the reset runs without showing the confirmation.
            if (viewDataBinding.tvRecommendNewStreak.hasOnClickListeners()) {
                viewDataBinding.tvRecommendNewStreak.performClick();
            } else {
                confirmationDialog.getOnClickYesListener().onClick(v);
            }
        });
        recommendNewStreak20();
    }

    private void recommendNewStreak20() {
        if (!preferenceUtil.contain("STREAK_START_TIME")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.recommend_new_streak_feature));
            // If the highlight text is not found, indexOf returns -1 and setSpan throws; the catch
            // logs the error and the text is shown without styling.
            int textMarkStartIndex = getString(R.string.recommend_new_streak_feature).indexOf(getString(R.string.recommend_new_streak_feature_highlight));
            int textMarkStopIndex = textMarkStartIndex + getString(R.string.recommend_new_streak_feature_highlight).length();

            try {
                ssb.setSpan(new StyleSpan(Typeface.BOLD), textMarkStartIndex, textMarkStopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.onCircle)), textMarkStartIndex, textMarkStopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                Timber.e(e);
            }

            viewDataBinding.tvRecommendNewStreak.setText(ssb);
            viewDataBinding.tvRecommendNewStreak.setOnClickListener(view -> {
                // With no signed-in user, the click does nothing.
                if (App.getInstance().mAuth.getCurrentUser() == null || App.getInstance().mAuth.getUid() == null) {
                    return;
                }

                String userId = App.getInstance().mAuth.getUid();

                Date fuckedDate = lastSuspiciousTime;

                // When no fetch has succeeded yet, the start falls back to the account creation
                // time, or to now if metadata is missing.
                if (fuckedDate == null) {
                    long userCreateTime = (App.getInstance().mAuth.getCurrentUser().getMetadata() != null ? App.getInstance().mAuth.getCurrentUser().getMetadata().getCreationTimestamp() : System.currentTimeMillis());
                    fuckedDate = new Date(userCreateTime);
                }

                Map<String, Object> eventData = new HashMap<>();
                eventData.put("userId", userId);
                eventData.put("startTime", fuckedDate);

                // The document is read first so that an existing startTime is never overwritten.
                App.getInstance().mFirebaseFirestoreIncidents.document(App.getInstance().mAuth.getUid()).get().addOnCompleteListener(task -> {
                    if(task.isSuccessful()) {
                        if (task.getException() == null) {
                            // no streak start stored yet: no document, or one without it
                            if (task.getResult() != null && task.getResult().get("startTime") == null) {
                                // A merge write adds userId and startTime and keeps the document's
                                // other fields.
                                App.getInstance().mFirebaseFirestoreIncidents.document(App.getInstance().mAuth.getUid()).set(eventData, SetOptions.merge()).addOnCompleteListener(setTask -> {
                                    if (setTask.isSuccessful()) {
                                        // With the key now stored, the rerun takes the else branch
                                        // and posts the reload event.
                                        preferenceUtil.setLong("STREAK_START_TIME", ((Date) eventData.get("startTime")).getTime());
                                        recommendNewStreak20();
                                    }
                                });
                            } else {
                                // A startTime already exists remotely but nothing is stored
                                // locally, so the rerun only rebuilds the same text and listener.
                                recommendNewStreak20();
                            }
                        } else {
                            recommendNewStreak20();
                        }
                    } else {
                        if(task.getException() != null) {
                            String errorMessage = task.getException().getMessage();
                            // A read refused with PERMISSION_DENIED still attempts the merge
                            // write; any other failure does nothing.
                            if (errorMessage != null && errorMessage.contains("PERMISSION_DENIED")) {
                                App.getInstance().mFirebaseFirestoreIncidents.document(App.getInstance().mAuth.getUid()).set(eventData, SetOptions.merge()).addOnCompleteListener(setTask -> {
                                    if (setTask.isSuccessful()) {
                                        preferenceUtil.setLong("STREAK_START_TIME", ((Date) eventData.get("startTime")).getTime());
                                        recommendNewStreak20();
                                    }
                                });
                            }
                        }
                    }
                });
            });
        } else {
            // Subscribers to this event reload the stored start time.
            EventBus.getDefault().post("MESSAGE_RELOAD_STREAK_START_TIME");
        }
    }

    private void initResetStreakConfirmationDialog() {
        confirmationDialog = new ConfirmationDialog();
        confirmationDialog.setOnClickYesListener(v -> {
            confirmationDialog.dismiss();
            // The dialog is closed first; when offline, an alert is shown and no write is made.
            if (!Connectivity.getInstance(v.getContext()).isOnline()) {
                showAlert(getString(R.string.error_please_connect_to_internet));
                return;
            }

            loadingDialog.startLoading(v.getContext());
            // Both success and failure fetch the streak again, so the screen shows what the server
            // holds.
            FirebaseUtils.updateNewestStreak(new Timestamp(new Date()), new FirebaseUtils.OnCompleteListener() {
                @Override
                public void onSuccess() {
                    loadingDialog.endLoading();
                    getNewestStreak();
                }

                @Override
                public void onFailure(Exception e) {
                    loadingDialog.endLoading();
                    e.printStackTrace();
                    showAlert(e.getMessage());

                    getNewestStreak();
                }

            });
        });

        confirmationDialog.setOnClickNoListener(v -> {
            confirmationDialog.dismiss();
        });
    }

    private void getNewestStreak() {
        FirebaseUtils.getNewestStreak(new FirebaseUtils.OnFetchDataCompleteListener<Timestamp>() {
            @Override
            public void onSuccess(Timestamp data) {
                isOptIn.set(true);

                // DateUtils.clearTime normalizes the start before days are counted from it.
                Date streakStartTime = DateUtils.clearTime(data.toDate());

                long date = streakStartTime.getTime();
                long now = System.currentTimeMillis();
                long timeDiff = now - date;

                //count a started day as a full day, so the first day shows 1 instead of 0.
                long days = timeDiff / TimeUnit.DAYS.toMillis(1);
                // For example, 30 hours elapsed is 108,000,000 ms; dividing by 86,400,000 gives 1,
                // and the positive remainder makes it 2. Exactly 0 ms elapsed stays at 0.
                if ((timeDiff % TimeUnit.DAYS.toMillis(1)) > 0) {
                    days++;
                }

                viewDataBinding.tvStreakDay.setText(String.valueOf(days));

                // Kept for the recommendation click, which uses it as the new streak's start time.
                lastSuspiciousTime = streakStartTime;
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // A failed fetch marks the user as not opted in.
                isOptIn.set(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reset dialog is dismissed together with the fragment.
        confirmationDialog.dismiss();
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_main_streak;
    }
}
