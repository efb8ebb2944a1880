/*
 * Hosts a two-tab screen: it builds the pager adapter, attaches it to the view pager, links the
 * tab layout to that pager, and sets the back control to close the activity. viewDataBinding comes
 * from the base activity and must already be bound when afterOnCreate runs, because both init
 * methods use it.
 */
package com.solvivex.pornblocker.ui.site_blocking_input;

import android.os.Bundle;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivityCustomBlacklistBinding;
import com.solvivex.pornblocker.ui.site_blocking_input.adapter.CustomBlacklistViewPagerAdapter;

public class CustomBlacklistActivity extends BaseActivity<ActivityCustomBlacklistBinding> {

    private CustomBlacklistViewPagerAdapter mainViewPagerAdapter;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        initViewpager();
        initAction();
    }

    private void initAction() {
        viewDataBinding.tvGoBack.setOnClickListener(view -> {
            finish();
        });
    }

    private void initViewpager() {
        mainViewPagerAdapter = new CustomBlacklistViewPagerAdapter(this, getSupportFragmentManager());
        viewDataBinding.vpgMain.setAdapter(mainViewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page count and titles, so the
        // adapter has to be set on the pager before this call.
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.vpgMain);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_custom_blacklist;
    }
}
