package com.solvivex.pornblocker.ui.setting_lock_app.whitelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseFragment;
import com.solvivex.pornblocker.databinding.FragmentApplockBlacklistBinding;
import com.solvivex.pornblocker.model.AppLock;
import com.solvivex.pornblocker.ui.EnterPinActivity;
import com.solvivex.pornblocker.ui.setting_lock_app.adapter.SelectLockedAppAdapter;
import com.solvivex.pornblocker.ui.setting_lock_app.intf.SetApplockDataImpl;
import com.solvivex.pornblocker.ui.setting_lock_app.model.SystemApp;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.FirebaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Whitelist screen. It reuses the blacklist layout and reverses the PIN rule: adding an app needs
 * the PIN when protection is on, and removing it does not.
 */
public class WhitelistApplockFragment extends BaseFragment<FragmentApplockBlacklistBinding> implements SetApplockDataImpl {

    SelectLockedAppAdapter adapter;

    List<SystemApp> appList = new ArrayList<>();

    public static WhitelistApplockFragment newInstance() {
        Bundle args = new Bundle();
        WhitelistApplockFragment fragment = new WhitelistApplockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        viewDataBinding.tvTitle.setText(R.string.select_whitelist_applock_title);
        viewDataBinding.tvDesc.setText(R.string.select_whitelist_applock_desc);
        // Blocking of future installed apps belongs to the blacklist screen only.
        viewDataBinding.llAllFutureInstalledApps.setVisibility(View.GONE);
        initRcv();
    }


    /**
     * Initializes the RecyclerView to display the list of installed applications.
     * Handles user interactions to add/remove apps from the whitelist based on PIN protection.
     */
    private void initRcv() {
        // Step 1: Initialize the adapter and set up its item click listener.
        adapter = new SelectLockedAppAdapter(getActivity(), appList, (position, isSelected) -> {
            SystemApp systemApp = appList.get(position);

            if (!isSelected) {
                // Step 2: If the user unchecks the app, remove it from the whitelist.
                removeApp(position);
            } else {
                // Step 3: If the user checks the app to whitelist, handle PIN protection.
                if (AppUtils.isPinProtectOn(getActivity())) {
                    // Step 3.1: Require the user to enter their PIN to confirm the action.
                    packageRequireAdd = systemApp.getPackageName();
                    // Kept for the PIN result callback, which adds this package at this row on
                    // RESULT_OK.
                    positionRequireAdd = position;
                    Intent intent = new Intent(getActivity(), EnterPinActivity.class);
                    // The callback reads positionRequireAdd, not this extra.
                    intent.putExtra(REQUEST_CODE, position);
                    activityResultLauncher.launch(intent);
                } else {
                    // Step 3.2: If PIN protection is not enabled, directly add the app to the whitelist.
                    addApp(systemApp.getPackageName(), position);
                }
            }
        });

        // Step 4: Set up the RecyclerView with the adapter.
        viewDataBinding.rvMain.setHasFixedSize(true);
        viewDataBinding.rvMain.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        viewDataBinding.rvMain.setAdapter(adapter);
    }

    String packageRequireAdd;
    int positionRequireAdd;
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
        // Exceptions are only logged. An IndexOutOfBoundsException can occur if onSetData shrank
        // the list while the PIN screen was open.
        try {
            if (result.getResultCode() == Activity.RESULT_OK) {
                addApp(packageRequireAdd, positionRequireAdd);
            } else {
                // PIN not confirmed: the app is not whitelisted, so the row is unchecked again.
                int position = positionRequireAdd; // a cancelled PIN screen may send no data back
                appList.get(position).setSelected(false);
                adapter.notifyItemChanged(positionRequireAdd);
            }
        } catch (Exception e) {
            Timber.e("Error in onActivityResult: %s", e.getMessage());
        }
    });

    public static final String REQUEST_CODE = "REQUEST_CODE";

    /**
     * Updates the whitelist by adding or removing an app.
     *
     * @param isAdd      Whether to add or remove the app from the whitelist.
     * @param onComplete Notified if the whitelist update fails.
     */
    private void updateWhitelist(String packageName, boolean isAdd, FirebaseUtils.OnCompleteListener onComplete) {
        // Package names are the keys and the values are always "". An empty name fails before
        // anything changes; a null map starts empty.
        HashMap<String, String> whitelistApp = App.getInstance().getAppLockWhiteList();
        if (TextUtils.isEmpty(packageName)) {
            if (onComplete != null) {
                onComplete.onFailure(new Exception("Cannot get selected app information. Please try again."));
            }
            return;
        }
        if (whitelistApp == null) {
            whitelistApp = new HashMap<>();
        }
        if (isAdd) {
            whitelistApp.put(packageName, "");
        } else {
            whitelistApp.remove(packageName);
        }

        // Collect the whitelisted package names into a list
        final ArrayList<String> whitelistAppLock = new ArrayList<>(whitelistApp.keySet());

        AppLock appLock = new AppLock();
        appLock.setUnlockedApps(whitelistAppLock);
        loadingDialog.startLoading(getActivity());
        HashMap<String, String> finalWhitelistApp = whitelistApp;
        FirebaseUtils.setAppLock(getActivity(), appLock, new FirebaseUtils.OnCompleteListener() {
            @Override
            public void onSuccess() {
                // App's whitelist is replaced only after the server write succeeds.
                App.getInstance().setAppLockWhitelist(finalWhitelistApp);
                loadingDialog.endLoading();
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.endLoading();
                if (onComplete != null) {
                    onComplete.onFailure(e);
                }
            }
        });
    }

    /**
     * Removes an app from the whitelist and updates the UI accordingly.
     *
     * @param position Position of the app in the app list.
     */
    private void removeApp(int position){
        // Removing from the whitelist never asks for the PIN. The row is unchecked on success and
        // rechecked on failure.
        updateWhitelist(appList.get(position).getPackageName(), false, new FirebaseUtils.OnCompleteListener() {
            @Override
            public void onSuccess() {
                appList.get(position).setSelected(false);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Exception e) {
                appList.get(position).setSelected(true);
                adapter.notifyItemChanged(position);
                showAlert(e.getMessage());
            }
        });
    }

    /**
     * Adds without UI work on success; a failure unchecks the row and shows the error.
     */
    private void addApp(String packageName, int position) {
        updateWhitelist(packageName, true, new FirebaseUtils.OnCompleteListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(Exception e) {
                appList.get(position).setSelected(false);
                adapter.notifyItemChanged(position);
                showAlert(e.getMessage());
            }
        });
    }


    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_applock_blacklist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSetData(List list) {
        // Same list instance the adapter holds. Refresh in place, don't reassign.
        this.appList.clear();
        this.appList.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
