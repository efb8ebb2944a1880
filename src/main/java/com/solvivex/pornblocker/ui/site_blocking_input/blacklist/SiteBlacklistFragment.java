/*
 * Keeps a custom blocklist of site names. Entries can be typed in, added in bulk from a fetched
 * category list, or removed, and the list on screen is the same list that gets saved. Each change
 * goes through setDataToPersist, which writes the list to the app store, sends it to Firebase with
 * the block mode, saved IPs and user id, and broadcasts a VPN restart action. A removal may first
 * require the PIN screen; the chosen index waits in positionRemove until that screen returns.
 * Typed adds, bulk adds and removals each check for a connection first and show an alert when
 * offline.
 */
package com.solvivex.pornblocker.ui.site_blocking_input.blacklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseFragment;
import com.solvivex.pornblocker.databinding.ActivitySiteBlockingBinding;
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

public class SiteBlacklistFragment extends BaseFragment<ActivitySiteBlockingBinding> {

    /**
     * This is the extra key used on the PIN screen intent and on its result; REMOVE_ITEM is the
     * value that marks a removal request.
     */
    public static final String REQUEST_CODE = "REQUEST_CODE";
    public static final int REMOVE_ITEM = 1;
    SiteBlockingAdapter adapter;
    /**
     * The adapter shares this list by reference. New entries are inserted at index 0 so they
     * appear at the top.
     */
    List<String> data = new ArrayList<>();
    private ConfirmationDialog confirmationDialog;
    /**
     * Stays -1 until a PIN-protected removal is requested, then holds the row index while the PIN
     * screen is open.
     */
    int positionRemove = -1;
    /**
     * registerForActivityResult must be called before the fragment is created, which is why this
     * is a field initializer.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
            // The item is removed only when the PIN screen returns RESULT_OK with REMOVE_ITEM in
            // its extras. requireNonNull throws if the result carries no intent.
            if (result.getResultCode() == Activity.RESULT_OK && Objects.requireNonNull(result.getData()).getExtras().getInt(REQUEST_CODE) == REMOVE_ITEM) {
                removeItem(positionRemove);
            }
        });

    public static SiteBlacklistFragment newInstance() {
        Bundle bundle = new Bundle();
        SiteBlacklistFragment fragment = new SiteBlacklistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        initRcv();
        initConfirmationDialog();
        viewDataBinding.btnSubmit.setOnClickListener(view -> {
            // The input is lower-cased and trimmed before validation, so " Example.COM " is
            // checked as "example.com". An empty result, or one that contains a space, is rejected
            // as not a domain.
            String inputViaUser = AppUtils.validateURL(viewDataBinding.etBlockName.getText().toString().toLowerCase().trim());
            if (!TextUtils.isEmpty(inputViaUser) && !inputViaUser.contains(" ")) {
                if (!Connectivity.getInstance(viewDataBinding.getRoot().getContext()).isOnline()) {
                    showAlert(getString(R.string.error_please_connect_to_internet));
                    return;
                }
                // Duplicates are detected by exact string match, so the same entry is never stored
                // twice.
                if (!data.contains(inputViaUser)) {
                    data.add(0, inputViaUser);
                    adapter.notifyDataSetChanged();
                    setDataToPersist();
                } else {
                    showAlert(getString(R.string.site_block_error_exist));
                }
                // The field is cleared after a successful add and after a duplicate, but kept when
                // the input is rejected or the device is offline.
                viewDataBinding.etBlockName.getText().clear();
            } else {
                showAlert(getString(R.string.site_block_error_not_a_domain_name));
            }
        });
        viewDataBinding.tvDating.setOnClickListener(view -> {
            // The yes handler is replaced on each tap, so the shared dialog fetches the category
            // of the control the user last tapped.
            confirmationDialog.setOnClickYesListener(v -> {
                confirmationDialog.dismiss();
                if (!Connectivity.getInstance(v.getContext()).isOnline()) {
                    showAlert(getString(R.string.error_please_connect_to_internet));
                    return;
                }
                loadingDialog.startLoading(view.getContext());
                // On success, each fetched site that is not yet present goes to index 0. A fetched
                // list a, b, c therefore ends up as c, b, a above the existing entries, and the
                // list is saved once after the loop.
                FirebaseUtils.fetchDefaultBlacklist("dating", new FirebaseUtils.OnFetchDataCompleteListener<List<String>>() {
                    @Override
                    public void onSuccess(List<String> sites) {
                        loadingDialog.endLoading();
                        for (String site : sites) {
                            if (!data.contains(site)) {
                                data.add(0, site);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        setDataToPersist();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The loader is ended on both the success and failure paths before
                        // anything else, so it never stays on screen.
                        loadingDialog.endLoading();
                        showAlert(e.getMessage());
                    }
                });
            });
            confirmationDialog.show(view.getContext());
        });
        viewDataBinding.tvSocial.setOnClickListener(view -> {
            confirmationDialog.setOnClickYesListener(v -> {
                confirmationDialog.dismiss();
                if (!Connectivity.getInstance(v.getContext()).isOnline()) {
                    showAlert(getString(R.string.error_please_connect_to_internet));
                    return;
                }
                loadingDialog.startLoading(view.getContext());
                // Same flow as the dating control, but it fetches the social category.
                FirebaseUtils.fetchDefaultBlacklist("social", new FirebaseUtils.OnFetchDataCompleteListener<List<String>>() {
                    @Override
                    public void onSuccess(List<String> sites) {
                        loadingDialog.endLoading();
                        for (String site : sites) {
                            if (!data.contains(site)) {
                                data.add(0, site);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        setDataToPersist();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        loadingDialog.endLoading();
                        showAlert(e.getMessage());
                    }
                });
            });
            confirmationDialog.show(view.getContext());
        });
    }

    private void initRcv() {
        adapter = new SiteBlockingAdapter(data, position -> {
            // With PIN protection on, removal waits for the PIN screen to confirm
            if (AppUtils.isPinProtectOn(viewDataBinding.getRoot().getContext())) {
                // The index is stored because the result callback receives only the PIN screen's
                // result, not the row that was tapped.
                positionRemove = position;
                Intent intent = new Intent(getActivity(), EnterPinActivity.class);
                intent.putExtra(REQUEST_CODE, REMOVE_ITEM);
                activityResultLauncher.launch(intent);
            } else {
                removeItem(position);
            }
        });
        viewDataBinding.rvBlockList.setHasFixedSize(true);
        viewDataBinding.rvBlockList.setLayoutManager(new LinearLayoutManager(viewDataBinding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false));
        viewDataBinding.rvBlockList.setAdapter(adapter);

        // loadData notifies the adapter, so it has to run after the adapter is created above.
        loadData();
    }

    private void removeItem(int position) {
        // The connection check comes first, so an offline removal leaves the list, the local store
        // and the server copy unchanged.
        if (!Connectivity.getInstance(viewDataBinding.getRoot().getContext()).isOnline()) {
            showAlert(getString(R.string.error_please_connect_to_internet));
            return;
        }
        // position is an int, so this calls remove by index, not by value.
        data.remove(position);
        adapter.notifyDataSetChanged();
        setDataToPersist();
    }

    private void setDataToPersist() {
        App.getInstance().setCustomBlockConfigSite(data);

        // The server record carries the block mode, the whole current list, the saved IPs and the
        // signed-in user's id; the last field is sent as null.
        FirebaseUtils.updateCustomBlacklist(new CustomBlacklistConfig(Integer.valueOf(AppUtils.getBlockMode()), data, AppUtils.getAvailableSavedIps(), App.getInstance().getSavedUser().getUserId(), null));

        // The restart is sent through LocalBroadcastManager, so only receivers registered inside
        // this app's process get it.
        Intent intent = new Intent("com.solvivex.pornblocker.RESTART_DOH_VPN");
        // send the broadcast
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
    }

    private void loadData() {
        // Appends the stored list to data rather than replacing it. It runs once from init, and a
        // null or empty store leaves the list empty.
        List<String> temp = App.getInstance().getCustomBlockConfigSite();
        if (temp != null && temp.size() > 0) {
            data.addAll(temp);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On the request-code result path, RESULT_OK with REMOVE_ITEM performs the same pending
        // removal as the launcher callback.
        if (resultCode == Activity.RESULT_OK && requestCode == REMOVE_ITEM) {
            removeItem(positionRemove);
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_site_blocking;
    }

    private void initConfirmationDialog() {
        confirmationDialog = new ConfirmationDialog();
        // These default handlers only dismiss the dialog. Each category control replaces the yes
        // handler before showing it.
        confirmationDialog.setOnClickYesListener(view -> {
            confirmationDialog.dismiss();
        });
        confirmationDialog.setOnClickNoListener(view -> {
            confirmationDialog.dismiss();
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the fragment.
        confirmationDialog.dismiss();
    }
}
