/*
 * Supplies the two pages of the custom list screen. Position 0 is a new blacklist fragment and
 * position 1 is a new whitelist fragment, and their titles are read from string resources through
 * the stored context. getCount fixes the count at two, so the pager only asks for those positions.
 */
package com.solvivex.pornblocker.ui.site_blocking_input.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.ui.site_blocking_input.blacklist.SiteBlacklistFragment;
import com.solvivex.pornblocker.ui.site_blocking_input.whitelist.SiteWhitelistFragment;

public class CustomBlacklistViewPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public CustomBlacklistViewPagerAdapter(@NonNull Context context, @NonNull FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SiteBlacklistFragment.newInstance();
            case 1:
                return SiteWhitelistFragment.newInstance();
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.blacklist);
            case 1:
                return context.getString(R.string.whitelist);
        }
        // Any position other than 0 or 1 gets an empty title rather than null.
        return "";
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and getPageTitle, since the pager asks for
        // every position below this count.
        return 2;
    }
}
