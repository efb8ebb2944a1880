/*
 * Supplies the three main-screen pages and their tab titles to a ViewPager. Position 0 is
 * protection, 1 is the streak and 2 is thrive. For page 1 it chooses between two streak fragments
 * by checking whether preferences hold STREAK_START_TIME at the moment the pager asks for that
 * page.
 */
package com.solvivex.pornblocker.ui.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.ui.main.mainProtect.MainProtectFragment;
import com.solvivex.pornblocker.ui.main.mainStreak.MainStreakFragment;
import com.solvivex.pornblocker.ui.main.mainStreak20.MainStreak20Fragment;
import com.solvivex.pornblocker.ui.main.mainThrive.MainThriveFragment;
import com.solvivex.pornblocker.utils.PreferenceUtil;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Used only to resolve tab title strings.
     */
    private Context context;

    public  MainViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MainProtectFragment.newInstance();
            case 1:
                PreferenceUtil pref = PreferenceUtil.getInstance();

                // MainStreakFragment stores this key after it saves a start time, so once that
                // happens the newer streak page is used instead.
                if (pref.contain("STREAK_START_TIME")) {
                    return MainStreak20Fragment.newInstance();
                } else {
                    return MainStreakFragment.newInstance();
                }

            case 2:
                return MainThriveFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle (int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.protect);
            case 1:
                return context.getString(R.string.streak);
            case 2:
                return context.getString(R.string.thrive);
            default:
                // Positions outside 0 to 2 get an empty title.
                return "";
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases that getItem and getPageTitle handle.
        return 3;
    }
}
