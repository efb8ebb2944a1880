/*
 * Edits the list of keywords kept for custom PIN protection, held in the data list that the
 * adapter shares. New keywords are lowercased, trimmed and placed at the top. When PIN protection
 * is on, a removal is routed through EnterPinActivity, and the pending position waits in
 * positionRemove, kept across recreation, until the result arrives. Each add or remove needs a
 * connection and then writes the whole list to both App and Firebase through setDataToPersist.
 */
package com.solvivex.pornblocker.ui.customize_pin_protect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivityCustomizePinProtectBinding;
import com.solvivex.pornblocker.model.CustomPinProtectConfig;
import com.solvivex.pornblocker.ui.EnterPinActivity;
import com.solvivex.pornblocker.ui.site_blocking_input.adapter.SiteBlockingAdapter;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.Connectivity;
import com.solvivex.pornblocker.utils.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomizePinProtectActivity extends BaseActivity<ActivityCustomizePinProtectBinding> {

    SiteBlockingAdapter adapter;
    List<String> data = new ArrayList<>();
    /**
     * A value of -1 means no removal is pending. The field is set just before the PIN screen
     * launches and read back when RESULT_OK arrives.
     */
    int positionRemove = -1;
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. Any result other than RESULT_OK leaves the list unchanged.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    removeItem(positionRemove);
                }
            });

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) positionRemove = savedInstanceState.getInt("positionRemove", -1);
        initRcv();
        viewDataBinding.btnSubmit.setOnClickListener(v -> {
            // Empty input is ignored silently and a duplicate triggers an alert. The field is
            // cleared in both of those cases only when online; offline, the typed text stays.
            String keyword = viewDataBinding.etBlockName.getText().toString().toLowerCase().trim();
            if (!TextUtils.isEmpty(keyword)) {
                boolean isOnline = Connectivity.getInstance(viewDataBinding.getRoot().getContext()).isOnline();
                if (isOnline) {
                    if (!data.contains(keyword)) {
                        data.add(0, keyword);
                        adapter.notifyDataSetChanged();
                        setDataToPersist();
                    } else {
                        showAlert(getString(R.string.site_block_error_exist));
                    }
                    viewDataBinding.etBlockName.getText().clear();
                } else {
                    showAlert(getString(R.string.error_please_connect_to_internet));
                }
            }
        });
        viewDataBinding.tvCustomizePinProtectLearn.setOnClickListener(view -> {
            CommonUtils.openBrowser(CustomizePinProtectActivity.this, "https://help.example/customize-pin-protect");
        });
    }

    private void initRcv() {
        // The adapter wraps the same data list, so later edits to data appear after
        // notifyDataSetChanged. loadData runs only after the adapter is set, because it notifies
        // it.
        adapter = new SiteBlockingAdapter(data, position -> {
            boolean isOn = AppUtils.isPinProtectOn(viewDataBinding.getRoot().getContext());
            if (isOn) {
                this.positionRemove = position;
                Intent intent = new Intent(this, EnterPinActivity.class);
                activityResultLauncher.launch(intent);
            } else {
                removeItem(position);
            }
        });
        viewDataBinding.rvBlockList.setHasFixedSize(true);
        viewDataBinding.rvBlockList.setLayoutManager(new LinearLayoutManager(viewDataBinding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false));
        viewDataBinding.rvBlockList.setAdapter(adapter);
        loadData();
    }

    /**
     * Offline, the item stays in place and an alert is shown instead.
     */
    private void removeItem(int position) {
        boolean isOnline = Connectivity.getInstance(viewDataBinding.getRoot().getContext()).isOnline();
        if (isOnline) {
            data.remove(position);
            adapter.notifyDataSetChanged();
            setDataToPersist();
        } else {
            showAlert(getString(R.string.error_please_connect_to_internet));
        }
    }


    /**
     * The same list object is passed to App and to the Firebase config; getSavedUser must return a
     * user here for the uid lookup.
     */
    private void setDataToPersist() {
        App.getInstance().setCustomizePinProtectKeywords(data);
        FirebaseUtils.updateCustomPinProtectKeywords(new CustomPinProtectConfig(App.getInstance().getSavedUser().getUserId(), data));
    }

    /**
     * Stored keywords are appended to data once, during setup; a null or empty list leaves it
     * empty.
     */
    private void loadData() {
        List<String> list = App.getInstance().getCustomizePinProtectKeywords();
        if (list != null && !list.isEmpty()) {
            data.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("positionRemove", positionRemove); // the PIN's result may come back to a new screen
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_customize_pin_protect;
    }

}
