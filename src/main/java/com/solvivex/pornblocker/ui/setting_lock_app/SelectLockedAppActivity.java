/*
 * Lets the user choose apps for a blacklist tab and a whitelist tab. On creation it sets up a
 * two-tab pager, wires the buttons and starts a background task. The task lists launchable
 * installed apps twice and marks each copy against the stored lock list or white list. It then
 * hands both results to the tab fragments on the main thread. While the activity is registered, a
 * RELOAD_LOAD_SYSTEM_APPS event on the default EventBus repeats that load, and leaving by either
 * button returns RESULT_OK.
 */
package com.solvivex.pornblocker.ui.setting_lock_app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivitySelectLockedAppBinding;
import com.solvivex.pornblocker.model.EventBusMessage;
import com.solvivex.pornblocker.ui.dialog.LoadingDialog;
import com.solvivex.pornblocker.ui.setting_lock_app.adapter.CustomAppBlockViewPagerAdapter;
import com.solvivex.pornblocker.ui.setting_lock_app.blacklist.BlacklistApplockFragment;
import com.solvivex.pornblocker.ui.setting_lock_app.intf.SetApplockDataImpl;
import com.solvivex.pornblocker.ui.setting_lock_app.model.SystemApp;
import com.solvivex.pornblocker.ui.setting_lock_app.whitelist.WhitelistApplockFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectLockedAppActivity extends BaseActivity<ActivitySelectLockedAppBinding> {
    private CustomAppBlockViewPagerAdapter mainViewPagerAdapter;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_select_locked_app;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy, and only between the two do
        // reload events reach onMessageEvent.
        EventBus.getDefault().register(this);
        // The pager adapter must exist before the load starts, because onPostExecute walks its
        // pages.
        initViewpager();
        initAction();

        initData();
    }

    private void initData() {
        loadSystemApp();
    }

    private void initAction() {
        viewDataBinding.btnSubmit.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        viewDataBinding.tvGoBack.setOnClickListener(v -> {
            // Both buttons end the same way, setting RESULT_OK and finishing.
            viewDataBinding.btnSubmit.performClick();
        });
    }

    private void initViewpager() {
        mainViewPagerAdapter = new CustomAppBlockViewPagerAdapter(this, getSupportFragmentManager());
        viewDataBinding.vpgMain.setAdapter(mainViewPagerAdapter);
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.vpgMain);
    }

    private void loadSystemApp() {
        LoadSystemAppAsync loadSystemAppAsync = new LoadSystemAppAsync(this);
        loadSystemAppAsync.execute();
    }

    /**
     * The loading dialog starts in onPreExecute on the main thread and the two lists are built in
     * doInBackground. onPostExecute then gives the fragments their data and closes the dialog,
     * with the fields carrying the results between these steps.
     */
    private class LoadSystemAppAsync extends AsyncTask<Void, Void, List<SystemApp>> {
        Context context;
        LoadingDialog loadingDialog;
        /**
         * Each getInstalledApps call clears and refills this list, so after doInBackground it
         * holds the names from the second listing.
         */
        ArrayList<String> allAppPackageNames = new ArrayList<>();
        List<SystemApp> appBlacklist;
        List<SystemApp> appWhitelist;

        public LoadSystemAppAsync(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog();
            loadingDialog.startLoading(context);
        }

        @Override
        protected List<SystemApp> doInBackground(Void... voids) {
            boolean isBlockFutureApps = preferenceUtil.getBoolean("ENABLE_BLOCKING_FUTURE_APPS");

            // load BlackList
            List<SystemApp> packageInfos = getInstalledApps(context);
            // The copy holds the same SystemApp objects as packageInfos, so the flags set below
            // also show in the list that is returned.
            appBlacklist = new ArrayList<>(packageInfos);
            HashMap<String, String> lockedAppList = App.getInstance().getAppLockList();

            // The future-apps check sits inside this test, so with a null or empty lock list no
            // app is preselected or disabled, even when the flag is on.
            if (lockedAppList != null && lockedAppList.size() > 0) {
                for (int i = 0; i < appBlacklist.size(); i++) {
                    SystemApp appBlock = appBlacklist.get(i);
                    if (lockedAppList.containsKey(appBlock.getPackageName())) {
                        appBlock.setSelected(true);
                    }
                    // With the flag on, any package missing from App.allApps ends up selected and
                    // with a disabled switch, whatever the lock list says about it.
                    if (isBlockFutureApps) {
                        if (!App.getInstance().allApps.contains(appBlock.getPackageName())) {
                            appBlock.setSelected(true);
                            appBlock.setDisableSwitch(true);
                        }
                    }

                    appBlacklist.set(i, appBlock);
                }
            }

            // loadWhitelist
            List<SystemApp> whitelistInfos = getInstalledApps(context);
            appWhitelist = new ArrayList<>(whitelistInfos);
            lockedAppList = App.getInstance().getAppLockWhiteList();

            if (lockedAppList != null && lockedAppList.size() > 0) {
                for (int i = 0; i < appWhitelist.size(); i++) {
                    SystemApp appBlock = appWhitelist.get(i);
                    if (lockedAppList.containsKey(appBlock.getPackageName())) {
                        appBlock.setSelected(true);
                    }

                    appWhitelist.set(i, appBlock);
                }
            }

            return packageInfos;
        }

        @Override
        protected void onPostExecute(List<SystemApp> systemApps) {
            // getItem returns the adapter's stored fragment instances, so the data goes to those
            // same objects.
            for (int i = 0; i < mainViewPagerAdapter.getCount(); i++) {
                Fragment fragment = mainViewPagerAdapter.getItem(i);
                if (fragment instanceof SetApplockDataImpl) {
                    // Only the blacklist tab gets the full package-name list, and it gets it
                    // before its app data.
                    if (fragment instanceof BlacklistApplockFragment){
                        ((BlacklistApplockFragment) fragment).setCurrentAllApps(allAppPackageNames);
                        ((BlacklistApplockFragment) fragment).onSetData(appBlacklist);
                    }
                    if (fragment instanceof WhitelistApplockFragment){
                        ((WhitelistApplockFragment) fragment).onSetData(appWhitelist);
                    }

                }
            }

            // The dialog closes on the main thread only after both fragments have their data.
            loadingDialog.endLoading();
        }

        private List<SystemApp> getInstalledApps(Context context) {
            PackageManager packageManager = context.getPackageManager();
            List<SystemApp> packageData = new ArrayList<>();

            //Make ignore package
            List<String> ignore = new ArrayList<>();
            // The app's own package is left out of both lists.
            ignore.add("com.solvivex.pornblocker");

            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
            if (packageInfoList != null && !packageInfoList.isEmpty()) {
                for (int i = 0; i < packageInfoList.size(); i++) {

                    PackageInfo packageInfo = packageInfoList.get(i);
                    // If one package fails, for example while loading its label or icon, the error
                    // is reported through App.catchException and only that package is skipped.
                    try {
                        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageInfo.packageName);

                        // only launchable apps, skipping ignored package names
                        if (launchIntent != null && !ignore.contains(packageInfo.packageName))
                            packageData.add(new SystemApp(packageInfo.packageName, packageInfo.applicationInfo.loadLabel(packageManager).toString(), false, false, packageInfo.applicationInfo.loadIcon(packageManager)));

                    } catch (Exception e) {
                        App.getInstance().catchException(e);
                        e.printStackTrace();
                    }
                }

                // Sorts by label, ignoring case, so "apple" comes before "Banana".
                Collections.sort(packageData, (left, right) -> left.getName().compareToIgnoreCase(right.getName()));
            }

            // This second listing keeps every installed package, launchable or not, including the
            // app's own.
            packageInfoList = packageManager.getInstalledPackages(0);
            if (packageInfoList != null & !packageInfoList.isEmpty()) {
                allAppPackageNames.clear(); // filled once, though each task lists the apps twice
                for (PackageInfo packageInfo : packageInfoList) {
                    allAppPackageNames.add(packageInfo.packageName);
                }
            }
            return packageData;
        }
    }

    /**
     * Runs on the main thread. Each reload starts a new task with its own loading dialog, and
     * other message codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage){
        switch (eventBusMessage.getMessageCode()){
            case "RELOAD_LOAD_SYSTEM_APPS":
                loadSystemApp();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops reload events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
