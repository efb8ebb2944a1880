package com.solvivex.pornblocker.ui.setting_lock_app.blacklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseFragment;
import com.solvivex.pornblocker.databinding.FragmentApplockBlacklistBinding;
import com.solvivex.pornblocker.model.AppLock;
import com.solvivex.pornblocker.model.EventBusMessage;
import com.solvivex.pornblocker.ui.EnterPinActivity;
import com.solvivex.pornblocker.ui.setting_lock_app.adapter.SelectLockedAppAdapter;
import com.solvivex.pornblocker.ui.setting_lock_app.intf.SetApplockDataImpl;
import com.solvivex.pornblocker.ui.setting_lock_app.model.SystemApp;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.FirebaseUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists installed apps for the app-lock blacklist. Checking an app locks it straight away;
 * unchecking needs the PIN first when PIN protection is on. On failure the row's selection is
 * restored.
 */
public class BlacklistApplockFragment extends BaseFragment<FragmentApplockBlacklistBinding> implements SetApplockDataImpl {

    SelectLockedAppAdapter adapter;

    List<SystemApp> appList = new ArrayList<>();
    int affectedPosition = -1;

    public static BlacklistApplockFragment newInstance() {
        Bundle args = new Bundle();
        BlacklistApplockFragment fragment = new BlacklistApplockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // Set up the recycler view to display the list of apps on the device
        initRcv();
        checkFutureInstalledApps();
    }

    ArrayList<String> currentAllApps = new ArrayList<>();

    ActivityResultLauncher<Intent> turnOffFutureInstalledAppLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only a correct PIN (RESULT_OK) turns blocking off; any other result leaves it
                // on.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The PIN was correct. Turn off the blocking of future installed apps.
                    preferenceUtil.setBoolean("ENABLE_BLOCKING_FUTURE_APPS", false);
                }
                // Runs on every result, not just RESULT_OK. If the PIN was cancelled the
                // preference is still true, so the switch goes back to checked. setChecked fires
                // the old listener, but the preference-versus-state guard makes that call do
                // nothing.
                checkFutureInstalledApps();
                EventBus.getDefault().post(new EventBusMessage("RELOAD_LOAD_SYSTEM_APPS"));
            }
    );

    /**
     * This method is responsible for checking the user's preference for blocking future installed apps,
     * and updating the state of the UI accordingly.
     * It also sets an OnCheckedChangeListener to the corresponding switch,
     * allowing the user to toggle the blocking of future installed apps.
     */
    private void checkFutureInstalledApps() {
        // Step 1: Set the state of the switch to the user's preference for blocking future installed apps.
        viewDataBinding.switchBlockFutureInstallApp.setChecked(
                preferenceUtil.getBoolean("ENABLE_BLOCKING_FUTURE_APPS"));

        // Step 2: Set an OnCheckedChangeListener to the switch, allowing the user to toggle the blocking of future installed apps.
        viewDataBinding.switchBlockFutureInstallApp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Check if the current blocking preference does not match the newly checked state.
            if (preferenceUtil.getBoolean("ENABLE_BLOCKING_FUTURE_APPS") != isChecked) {
                if (isChecked) {
                    // The user has enabled the blocking of future installed apps.

                    // Save the new blocking preference.
                    preferenceUtil.setBoolean("ENABLE_BLOCKING_FUTURE_APPS", isChecked);

                    // Save the current list of installed apps as the "ALL_APP_PACKAGE_ON_DEVICE" preference.
                    if (currentAllApps.size() > 0) {
                        // Snapshot of the packages installed now, stored as JSON. Packages missing
                        // from it later count as newly installed. An empty list is skipped, so any
                        // earlier snapshot is kept.
                        preferenceUtil.setString(
                                "ALL_APP_PACKAGE_ON_DEVICE",
                                new Gson().toJson(currentAllApps)
                        );
                        // Clear then addAll replaces the in-memory copy instead of merging,
                        // keeping it equal to the stored JSON.
                        App.getInstance().allApps.clear();
                        App.getInstance().allApps.addAll(currentAllApps);
                    }

                    // Trigger the loading of system apps to refresh the list.
                    EventBus.getDefault().post(new EventBusMessage("RELOAD_LOAD_SYSTEM_APPS"));
                } else {
                    // The user has disabled the blocking of future installed apps.

                    // Check if PIN protection is enabled.
                    if (AppUtils.isPinProtectOn(getActivity())) {
                        // If PIN protection is enabled, prompt the user to enter the PIN.
                        Intent intent = new Intent(getActivity(), EnterPinActivity.class);
                        // The preference is not changed here. The switch only shows unchecked
                        // until the result callback syncs it with the stored preference again.
                        turnOffFutureInstalledAppLauncher.launch(intent);
                    } else {
                        // If PIN protection is not enabled, directly turn off the blocking of future installed apps.
                        preferenceUtil.setBoolean("ENABLE_BLOCKING_FUTURE_APPS", isChecked);

                        // Trigger the loading of system apps to refresh the list.
                        EventBus.getDefault().post(new EventBusMessage("RELOAD_LOAD_SYSTEM_APPS"));
                    }
                }
            }
        });
    }


    /**
     * Initializes the recycler view to display the list of applications on the device.
     */
    private void initRcv() {
        // Step 1: Initialize the adapter and set the click listener for each app in the list.
        adapter = new SelectLockedAppAdapter(getActivity(), appList, (position, isChecked) -> {
            // Get the system app at the specified position.
            SystemApp systemApp = appList.get(position);

            if (isChecked) {
                // Step 2: If the user has checked the app to be locked, call the `doPackage` method to add the app to the locked list.
                doPackage(systemApp.getPackageName(), true, position);
            } else {
                // Step 3: If the user has unchecked the app, check if PIN protection is enabled.
                if (AppUtils.isPinProtectOn(App.getInstance())) {
                    // Step 3.1: If PIN protection is enabled, prompt the user to enter the PIN using the `EnterPinActivity`.
                    Intent intent = new Intent(getActivity(), EnterPinActivity.class);
                    // The PIN screen can't pass the row back, so the position is kept until the
                    // result arrives. -1 means nothing is pending.
                    affectedPosition = position;
                    intentActivityResultLauncher.launch(intent);
                } else {
                    // Step 3.2: If PIN protection is not enabled, directly remove the app from the locked list by calling the `doPackage` method.
                    doPackage(systemApp.getPackageName(), false, position);
                }
            }
        });

        // Step 4: Set up the recycler view with the adapter and a fixed size.
        viewDataBinding.rvMain.setHasFixedSize(true);
        viewDataBinding.rvMain.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        viewDataBinding.rvMain.setAdapter(adapter);
    }


    /**
     * Adds the app to or removes it from the locked list, restoring its selection state on failure.
     *
     * @param isAdd true to add the app to the locked list, false to remove it.
     * @param position the position of the app in the list.
     */
    private void doPackage(String packageName, boolean isAdd, int position) {
        updateLockedList(packageName, isAdd, new FirebaseUtils.OnCompleteListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Puts the row back to its state before the tap: a failed add shows
                        // unchecked, a failed remove shows checked.
                        appList.get(position).setSelected(!isAdd);
                        adapter.notifyItemChanged(position);
                        showAlert(e.getMessage());
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
    }


    /**
     * Updates the set of locked apps in Firebase.
     *
     * @param isAdd true to add the app to the locked list, false to remove it.
     * @param onCompleteListener a callback notified if the operation fails.
     */
    private void updateLockedList(String packageName, boolean isAdd, FirebaseUtils.OnCompleteListener onCompleteListener ) {
        // The map is used as a set of package names; the values are always "" and only the keys
        // are sent. An empty package name fails before anything changes. A null map starts empty.
        HashMap<String, String> allLockApps = App.getInstance().getAppLockList();
        if (TextUtils.isEmpty(packageName)) {
            if (onCompleteListener != null) {
                onCompleteListener.onFailure(new Exception("Cannot get selected app information. Please try again."));
            }
            return;
        }
        if (allLockApps == null) {
            allLockApps = new HashMap<>();
        }
        if (isAdd) {
            allLockApps.put(packageName, "");
        } else {
            allLockApps.remove(packageName);
        }
        // List order follows HashMap iteration, not the order on screen.
        final ArrayList<String> lockedApps = new ArrayList<>(allLockApps.keySet());
        AppLock appLock = new AppLock(lockedApps, null);
        loadingDialog.startLoading(getActivity());
        HashMap<String, String> finalAllLockApps = allLockApps;
        FirebaseUtils.setAppLock(getActivity(), appLock, new FirebaseUtils.OnCompleteListener() {
            @Override
            public void onSuccess() {
                // App's lock list is replaced only after the server write succeeds.
                App.getInstance().setAppLockList(finalAllLockApps);
                loadingDialog.endLoading();
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.endLoading();
                if (onCompleteListener != null) {
                    onCompleteListener.onFailure(e);
                }
            }
        });
    }

    ActivityResultLauncher<Intent> intentActivityResultLauncher =  registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Ignores results with no pending row, or whose row no longer exists because
                    // onSetData replaced the list while the PIN screen was open.
                    if (affectedPosition < 0 || affectedPosition >= appList.size()) {
                        return;
                    }
                    if (result.getResultCode() == Activity.RESULT_OK) {
                            updateLockedList(appList.get(affectedPosition).getPackageName(), false, new FirebaseUtils.OnCompleteListener() {
                                @Override
                                public void onSuccess() {
                                    appList.get(affectedPosition).setSelected(false);
                                    adapter.notifyItemChanged(affectedPosition);
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    // Removal failed on the server, so the app is still locked;
                                    // show it checked.
                                    appList.get(affectedPosition).setSelected(true);
                                    adapter.notifyItemChanged(affectedPosition);
                                    showAlert(e.getMessage());
                                }
                            });
                    } else {
                        // PIN not confirmed: the app stays locked, so the row is checked again.
                        appList.get(affectedPosition).setSelected(true);
                        adapter.notifyItemChanged(affectedPosition);
                    }
                }
            });

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_applock_blacklist;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same handling as intentActivityResultLauncher for results that arrive through
        // Fragment.onActivityResult. Keep both in step.
        if (affectedPosition < 0 || affectedPosition >= appList.size()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            updateLockedList(appList.get(affectedPosition).getPackageName(), false, new FirebaseUtils.OnCompleteListener() {
                @Override
                public void onSuccess() {
                    appList.get(affectedPosition).setSelected(false);
                    adapter.notifyItemChanged(affectedPosition);
                }

                @Override
                public void onFailure(Exception e) {
                    appList.get(affectedPosition).setSelected(true);
                    adapter.notifyItemChanged(affectedPosition);
                    showAlert(e.getMessage());
                }
            });
        } else {
            appList.get(affectedPosition).setSelected(true);
            adapter.notifyItemChanged(affectedPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSetData(List list) {
        // Clear and addAll keep the same list instance the adapter was built with. Reassigning
        // appList would leave the adapter showing the old list.
        this.appList.clear();
        this.appList.addAll(list);
        // Data can arrive before init() has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setCurrentAllApps(ArrayList<String> newCurrentList) {
        // Used only when blocking of future installed apps is switched on, as the snapshot of
        // current packages.
        this.currentAllApps = newCurrentList;
    }
}
