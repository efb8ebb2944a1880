/*
 * Supplies the two pages of the app-selection pager: blacklist at index 0 and whitelist at index
 * 1. Each page is one fragment created when the adapter is built, titles come from string
 * resources, and the page count is fixed at two.
 */
package com.solvivex.pornblocker.ui.setting_lock_app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.ui.setting_lock_app.blacklist.BlacklistApplockFragment;
import com.solvivex.pornblocker.ui.setting_lock_app.whitelist.WhitelistApplockFragment;

import java.util.ArrayList;

public class CustomAppBlockViewPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    /**
     * The index matches the tab position, and getItem hands out these instances rather than new
     * ones.
     */
    private ArrayList<Fragment> injectedFragments = new ArrayList<>();

    public CustomAppBlockViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;

        injectedFragments.add(0, BlacklistApplockFragment.newInstance());

        injectedFragments.add(1, WhitelistApplockFragment.newInstance());
    }

    @Override
    public Fragment getItem(int i) {
        // Returns null for an index past the stored fragments.
        return injectedFragments.size() > i ? injectedFragments.get(i) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                return context.getString(R.string.blacklist);
            case 1:
                return context.getString(R.string.whitelist);
        }
        // Any position other than 0 or 1 gets an empty title.
        return "";
    }

    @Override
    public int getCount() {
        return 2;
    }
}
