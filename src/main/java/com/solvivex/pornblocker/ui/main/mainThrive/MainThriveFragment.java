/*
 * Lists the signed-in user's Thrive sessions from Firestore, shows a signed total of their
 * durations, and lets the user start a new or repeated session. init wires the hasEntry flag, the
 * list, the buttons, a live Firestore listener and four fixed quick-start entries. The listener
 * refills the thrives list that ThriveAdapter also holds, then checkEntry recomputes the total and
 * the flag. Sessions open through ThriveModeDialog only when the accessibility service is on;
 * otherwise a setup screen is launched and its result reopens the dialog. Confirming saves the
 * session and starts the overlay service in the foreground.
 */
package com.solvivex.pornblocker.ui.main.mainThrive;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseFragment;
import com.solvivex.pornblocker.databinding.FragmentMainThriveBinding;
import com.solvivex.pornblocker.model.EventBusMessage;
import com.solvivex.pornblocker.model.Thrive;
import com.solvivex.pornblocker.service.MyAccessibilityService;
import com.solvivex.pornblocker.service.ThriveBaseOverlayService;
import com.solvivex.pornblocker.ui.SetupThrivePanicPermissionActivity;
import com.solvivex.pornblocker.ui.dialog.ThriveModeDialog;
import com.solvivex.pornblocker.ui.main.mainThrive.adapter.ThriveAdapter;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CallBacks;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.FirebaseUtils;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainThriveFragment extends BaseFragment<FragmentMainThriveBinding> {

    private ThriveAdapter thriveAdapter;
    /**
     * ThriveAdapter holds this same list object, and the snapshot listener clears and refills it
     * in place. Reassigning the field would leave the adapter showing the old list.
     */
    private ArrayList<Thrive> thrives = new ArrayList<>();
    private ThriveModeDialog thriveModeDialog;
    /**
     * Holds the session confirmed in the dialog until startDraw saves it and hands it to App as
     * the current session.
     */
    private Thrive thriveDraw;
    /**
     * Set once the snapshot listener is attached. loadData checks it so that a repeat call doesn't
     * attach a second listener, and onDestroy removes it.
     */
    private ListenerRegistration thriveListenerRegistration;
    private ObservableBoolean hasEntry = new ObservableBoolean(false);

    public static MainThriveFragment newInstance() {
        Bundle args = new Bundle();
        MainThriveFragment fragment = new MainThriveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        viewDataBinding.setHasEntry(hasEntry);
        initRcv();
        initAction();
        loadData();
        initQuickStarts();
    }

    private void initQuickStarts() {

        // Quick-start templates begin with an empty user id and completed set to false. Their
        // durations are in minutes, as the "(%dmins)" labels show.
        Thrive thrive1 = new Thrive("", new Timestamp(new Date()), getString(R.string.quickstart_thrive_desc_1), 10, CommonUtils.getCurrentTimeZone(), false);
        Thrive thrive2 = new Thrive("", new Timestamp(new Date()), getString(R.string.quickstart_thrive_desc_2), 5, CommonUtils.getCurrentTimeZone(), false);
        Thrive thrive3 = new Thrive("", new Timestamp(new Date()), getString(R.string.quickstart_thrive_desc_3), 30, CommonUtils.getCurrentTimeZone(), false);
        Thrive thrive4 = new Thrive("", new Timestamp(new Date()), getString(R.string.quickstart_thrive_desc_4), 60, CommonUtils.getCurrentTimeZone(), false);
        // Locale.US keeps the formatted duration in ASCII digits whatever the device locale is.
        viewDataBinding.layoutNoEntry.tvQuickStart1.setText(String.format(Locale.US, "+ %s (%dmins)", thrive1.getHabitName(), thrive1.getDuration()));
        viewDataBinding.layoutNoEntry.tvQuickStart1.setOnClickListener(v -> {
            // The user id and time are filled in on each tap, not when the template is created.
            // The same Thrive object is changed and reused on every tap of this button.
            thrive1.setUserId(App.getInstance().getSavedUser().getUserId());
            thrive1.setTime(new Timestamp(new Date()));
            prefillThrive(thrive1);
        });

        viewDataBinding.layoutNoEntry.tvQuickStart2.setText(String.format(Locale.US, "+ %s (%dmins)", thrive2.getHabitName(), thrive2.getDuration()));
        viewDataBinding.layoutNoEntry.tvQuickStart2.setOnClickListener(v -> {
            thrive2.setUserId(App.getInstance().getSavedUser().getUserId());
            thrive2.setTime(new Timestamp(new Date()));
            prefillThrive(thrive2);
        });

        viewDataBinding.layoutNoEntry.tvQuickStart3.setText(String.format(Locale.US, "+ %s (%dmins)", thrive3.getHabitName(), thrive3.getDuration()));
        viewDataBinding.layoutNoEntry.tvQuickStart3.setOnClickListener(v -> {
            thrive3.setUserId(App.getInstance().getSavedUser().getUserId());
            thrive3.setTime(new Timestamp(new Date()));
            prefillThrive(thrive3);
        });

        viewDataBinding.layoutNoEntry.tvQuickStart4.setText(String.format(Locale.US, "+ %s (%dmins)", thrive4.getHabitName(), thrive4.getDuration()));
        viewDataBinding.layoutNoEntry.tvQuickStart4.setOnClickListener(v -> {
            thrive4.setUserId(App.getInstance().getSavedUser().getUserId());
            thrive4.setTime(new Timestamp(new Date()));
            prefillThrive(thrive4);
        });

    }

    private void initAction() {
        thriveModeDialog = new ThriveModeDialog();
        // Confirming the dialog saves the session only if accessibility is already on. Otherwise
        // setup is launched, this confirmation is dropped, and the dialog reopens after setup.
        thriveModeDialog.setOnClickStartThriveListener(thriveDraw -> {
            this.thriveDraw = thriveDraw;
            if (isAbleToDrawOverlay()) {
                startDraw();
            }
        });
        viewDataBinding.btnNewHabit.setOnClickListener(v -> {
            // The trial check runs first, so an expired, inactive trial never reaches the
            // accessibility setup screen.
            if (App.getInstance().isTrialOverAndInactive()) {
                showTrialOverMessage(getString(R.string.trial_over_toast_message));
                return;
            }
            if (isAbleToDrawOverlay()) {
                thriveModeDialog.show(v.getContext());
            }
        });

    }

    private void loadData() {
        checkEntry();
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            if (thriveListenerRegistration == null) {
                // Queries this user's sessions, newest first by time. Firestore calls back with
                // the full result on every change, so the list is rebuilt each time.
                thriveListenerRegistration = App.getInstance().mFirestoreThrive.whereEqualTo("userId", firebaseUser.getUid()).orderBy("time", Query.Direction.DESCENDING).addSnapshotListener((value, error) -> {
                    // On a query error only the stack trace is printed, and the list and total
                    // stay as they were.
                    if (error != null) {
                        error.printStackTrace();
                    } else {
                        if (value != null) {
                            // Clears and refills rather than appending, because each snapshot
                            // carries the whole result set.
                            thrives.clear();
                            if(value.getDocuments().size()>0){
                                for (DocumentSnapshot documentSnapshot : value.getDocuments()) {
                                    Thrive thrive = documentSnapshot.toObject(Thrive.class);
                                    thrives.add(thrive);
                                }
                            }
                            if (thriveAdapter != null)
                                thriveAdapter.notifyDataSetChanged();
                            checkEntry();
                        } else {
                            checkEntry();
                        }
                    }
                });
            }
        } else {
            // With no signed-in user no listener is attached, and the still-empty list leaves
            // hasEntry false.
            checkEntry();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the registration stops further Firestore callbacks after the fragment is
        // destroyed.
        if (thriveListenerRegistration != null)
            thriveListenerRegistration.remove();
    }

    /**
     * Completed sessions add their minutes and incomplete ones subtract. For example, completed 30
     * and 60 with incomplete 10 gives 80, shown as "+1h 20m". Completed 5 with incomplete 30 gives
     * -25, shown as "-0h 25m".
     */
    private void checkEntry() {
        hasEntry.set(thrives != null && thrives.size() > 0);
        int time = 0;
        for (Thrive thrive : thrives) {
            if (thrive.isCompleted())
                time += thrive.getDuration();
            else
                time -= thrive.getDuration();
        }
        // The sign is recorded and the value made positive before splitting into hours and
        // minutes. Java's / and % truncate toward zero, so -25 % 60 would give -25 minutes.
        boolean isMinus = time < 0;
        if (time < 0) time = -time;
        int hours = time / 60;
        int minutes = time % 60;
        String hourStr = String.valueOf(hours);
        hourStr = (isMinus ? "-" : "+") + hourStr;
        String minutesStr = " " + String.valueOf(minutes);
        String s = String.format(Locale.US, "%sh%sm", hourStr, minutesStr);
        // Shrinks the "h" and "m" letters to 45 percent size. The span positions depend on s being
        // built exactly as above.
        SpannableString spannable = increaseFontSizeForPath(s, hourStr, minutesStr, 0.45f);
        viewDataBinding.layoutHasEntry.tvTotalDuration.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    private void initRcv() {
        thriveAdapter = new ThriveAdapter(getActivity(), thrives);
        viewDataBinding.layoutHasEntry.rcvThriveList.setHasFixedSize(true);
        viewDataBinding.layoutHasEntry.rcvThriveList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        viewDataBinding.layoutHasEntry.rcvThriveList.setAdapter(thriveAdapter);
        // Repeat on a row reopens the dialog pre-filled with that row's session; the first
        // callback argument is unused.
        thriveAdapter.setOnClickRepeatListener((item, thrive) -> {
            prefillThrive(thrive);
        });
    }

    /**
     * Shared by the quick-starts and repeat. If accessibility is off, setup is launched, and the
     * result callback later shows this already pre-filled dialog.
     */
    private void prefillThrive(Thrive thrive) {
        if (App.getInstance().isTrialOverAndInactive()) {
            showTrialOverMessage(getString(R.string.trial_over_toast_message));
            return;
        }
        if (thriveModeDialog == null)
            thriveModeDialog = new ThriveModeDialog();
        thriveModeDialog.prefill(thrive);
        if (isAbleToDrawOverlay()) {
            thriveModeDialog.show(getActivity());
        }
    }

    /**
     * Returns true only when MyAccessibilityService is enabled. Otherwise it launches the setup
     * activity as a side effect and returns false, so callers just skip their action.
     */
    private boolean isAbleToDrawOverlay() {
        if (AppUtils.isAccessibilityEnabled(getActivity(), MyAccessibilityService.class)) {
            return true;
        }
        Intent intent = new Intent(getActivity(), SetupThrivePanicPermissionActivity.class);
        acsResultLauncher.launch(intent);

        return false;
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * created. registerForActivityResult requires this.
     */
    ActivityResultLauncher<Intent> acsResultLauncher = registerForActivityResult(

            new ActivityResultContracts.StartActivityForResult(),

            result -> {
                {
                    // Clears the temporary-disable flag whatever the setup outcome was. The dialog
                    // reopens, keeping any pre-fill, only if the service is now enabled.
                    App.getInstance().setTemporaryDisableAccessibility(false);
                    if (AppUtils.isAccessibilityEnabled(getActivity(), MyAccessibilityService.class)) {
                        if (thriveModeDialog != null) {
                            thriveModeDialog.show(getActivity());
                        }
                    }
                }
            }
    );

    /**
     * Shows a loading dialog while thriveDraw is saved. On success the returned document id and
     * the session are stored on App before the overlay service is started as a foreground service.
     * On failure the error message is shown.
     */
    private void startDraw() {
        loadingDialog.startLoading(getActivity());
        FirebaseUtils.saveNewThrive(getActivity(), thriveDraw, new CallBacks.OnDataCompleteListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.endLoading();
                // Treats the save callback's result as the new document id, so it must be a
                // String.
                App.getInstance().setThriveDocId((String) data);
                App.getInstance().setCurrentThrive(thriveDraw);
                Intent intent = new Intent(App.getInstance(), ThriveBaseOverlayService.class);
                App.getInstance().startForegroundService(intent);
            }

            @Override
            public void onFailed(Exception e) {
                loadingDialog.endLoading();
                showAlert(e.getMessage());
            }

        });
    }

    /**
     * Assumes src is hours + "h" + minutes + "m". The first span covers the single character after
     * hours, and the second covers everything after minutes. For "+1h 20m", hours "+1" gives the
     * span 2 to 3 ("h") and minutes " 20" gives 6 to the end ("m").
     */
    private SpannableString increaseFontSizeForPath(String src, String hours, String minutes, float factor) {
        SpannableString spannable = new SpannableString(src);
        spannable.setSpan(new RelativeSizeSpan(factor), hours.length(), hours.length() + 1, 0);
        spannable.setSpan(new RelativeSizeSpan(factor), hours.length() + 1 + minutes.length(), src.length(), 0);
        return spannable;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_main_thrive;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes only while the fragment is started. Registering delivers any pending sticky
        // event straight away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a request posted while the fragment was stopped still arrives on the next start.
     * Removing the sticky event keeps it from firing again on later registrations. Clicking
     * btnNewHabit reuses that button's trial and accessibility checks.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (event.getMessageCode().equals("SHOW_THRIVE_DIALOG")) {
            EventBus.getDefault().removeStickyEvent(event);
            viewDataBinding.btnNewHabit.performClick();
        }

    }

}
