/*
 * Keeps a user-editable list of whitelisted sites and saves every change. init sets up the list
 * view, loads saved entries into the shared data list, then handles submit clicks. A submitted
 * entry is validated, checked for being online and for duplicates, and may wait for a PIN screen
 * before it is added. addItem and removeItem both change data and then call setDataToPersist,
 * which stores the list in the App singleton, sends a config through FirebaseUtils and broadcasts
 * a restart intent.
 */
package com.solvivex.pornblocker.ui.site_blocking_input.whitelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseFragment;
import com.solvivex.pornblocker.databinding.ActivitySiteWhitelistBinding;
import com.solvivex.pornblocker.model.CustomBlacklistConfig;
import com.solvivex.pornblocker.ui.EnterPinActivity;
import com.solvivex.pornblocker.ui.dialog.ConfirmationDialog;
import com.solvivex.pornblocker.ui.site_blocking_input.adapter.SiteBlockingAdapter;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.Connectivity;
import com.solvivex.pornblocker.utils.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SiteWhitelistFragment extends BaseFragment<ActivitySiteWhitelistBinding> {
    private ConfirmationDialog confirmationDialog;
    /**
     * The adapter holds this same list object, so changes show up after a notify call. Newest
     * entries sit at index 0.
     */
    List<String> data = new ArrayList<>();
    /**
     * Holds a validated site while the PIN screen is open. The result callback then adds it.
     */
    String valueAdd = null;
    SiteBlockingAdapter adapter;
    /**
     * Put into the PIN intent under REQUEST_CODE. The callback adds the site only if the returned
     * extras carry this value.
     */
    public static final int ADD_ITEM = 1;
    public static final String REQUEST_CODE = "REQUEST_CODE";

    /**
     * Registered as a field initializer, which runs before the fragment is created, as the
     * Activity Result API requires. requireNonNull throws if RESULT_OK arrives with no data
     * intent.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Add the pending site once the PIN has been confirmed
                if (result.getResultCode() == Activity.RESULT_OK &&
                        Objects.requireNonNull(result.getData()).getExtras().getInt(REQUEST_CODE) == ADD_ITEM) {
                    addItem(valueAdd);
                }
            });

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_site_whitelist;
    }

    public static SiteWhitelistFragment newInstance() {
        Bundle args = new Bundle();
        SiteWhitelistFragment fragment = new SiteWhitelistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        initRcv();
        initConfirmationDialog();
        viewDataBinding.btnSubmit.setOnClickListener(view -> {
            // Input is lower-cased and trimmed before validation, so "  Example.COM " is passed as
            // "example.com". An empty result or one containing a space is rejected.
            String validatedUrl = AppUtils.validateURL(viewDataBinding.etBlockName.getText().toString().toLowerCase().trim());
            if (TextUtils.isEmpty(validatedUrl) || validatedUrl.contains(" ")) {
                showAlert(getString(R.string.site_block_error_not_a_domain_name));
                return;
            }
            // Every change is pushed remotely, so nothing is changed while offline.
            if (!Connectivity.getInstance(viewDataBinding.getRoot().getContext()).isOnline()) {
                showAlert(getString(R.string.please_connect_to_the_internet));
                return;
            }
            // Duplicates are found by exact string match on the validated form.
            if (!data.contains(validatedUrl)) {
                if (AppUtils.isPinProtectOn(viewDataBinding.getRoot().getContext())) {
                    // The add is deferred here. If PIN protection is off, it happens at once.
                    valueAdd = validatedUrl;
                    Intent intent = new Intent(getActivity(), EnterPinActivity.class);
                    intent.putExtra(REQUEST_CODE, ADD_ITEM);
                    activityResultLauncher.launch(intent);
                } else
                    addItem(validatedUrl);
            } else
                showAlert(getString(R.string.site_block_error_exist));
            // Runs in all three branches, including duplicates and a pending PIN. The pending
            // value is kept in valueAdd.
            viewDataBinding.etBlockName.getText().clear();
        });
    }

    private void addItem(String value) {
        data.add(0, value);
        adapter.notifyDataSetChanged();
        setDataToPersist();
    }

    private void initRcv() {
        // The adapter reports a row position to removeItem.
        adapter = new SiteBlockingAdapter(data, this::removeItem);

        viewDataBinding.rvBlockList.setHasFixedSize(true);
        viewDataBinding.rvBlockList.setLayoutManager(
                new LinearLayoutManager(viewDataBinding.getRoot().getContext(),
                        LinearLayoutManager.VERTICAL, false));
        viewDataBinding.rvBlockList.setAdapter(adapter);
        // Runs after the adapter is attached, so its notify call refreshes the view.
        loadData();
    }

    private void removeItem(int position) {
        if (!Connectivity.getInstance(viewDataBinding.getRoot().getContext()).isOnline()) {
            showAlert(getString(R.string.please_connect_to_the_internet));
            return;
        }
        // Removal is by index, using the position the adapter supplied.
        data.remove(position);
        adapter.notifyDataSetChanged();
        setDataToPersist();
    }

    private void setDataToPersist() {
        // The local copy is stored before the remote update and the broadcast.
        App.getInstance().setCustomWhitelistConfigSite(data);
        // Integer.valueOf throws NumberFormatException if the saved block mode is not numeric.
        CustomBlacklistConfig customBlacklistConfig = new CustomBlacklistConfig(
                Integer.valueOf(AppUtils.getBlockMode()), null, AppUtils.getAvailableSavedIps(),
                App.getInstance().getSavedUser().getUserId(), data
        );
        FirebaseUtils.updateCustomBlacklist(customBlacklistConfig);
        Intent intent = new Intent("com.solvivex.pornblocker.RESTART_DOH_VPN");
        // LocalBroadcastManager delivers only to receivers registered in this app process.
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
    }

    private void loadData() {
        List<String> list = App.getInstance().getCustomWhitelistConfigSite();
        // A null or empty saved list leaves data empty.
        if (list != null && list.size() > 0) {
            data.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void initConfirmationDialog() {
        confirmationDialog = new ConfirmationDialog();
        confirmationDialog.setOnClickYesListener(view -> confirmationDialog.dismiss());
        confirmationDialog.setOnClickNoListener(view -> confirmationDialog.dismiss());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog when the fragment is destroyed.
        confirmationDialog.dismiss();
    }
}
