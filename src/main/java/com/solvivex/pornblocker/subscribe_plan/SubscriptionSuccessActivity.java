/*
 * Confirms a finished subscription by showing the plan label and a renewal date, both based on the
 * extras SubscriptionActivity puts in its Intent. The renewal date is computed on the device from
 * today's date and the product ID, not read from the purchase.
 */
package com.solvivex.pornblocker.subscribe_plan;

import android.os.Bundle;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivitySubscriptionSuccessBinding;
import com.solvivex.pornblocker.utils.Router;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SubscriptionSuccessActivity extends BaseActivity<ActivitySubscriptionSuccessBinding> {

    /**
     * Protected method to be implemented by subclasses for actions after onCreate.
     *
     * @param savedInstanceState The saved instance state Bundle, if available.
     */
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        Router.route(this, true);
        initUI();
    }

    private void initUI() {
        setCalendar();

        String plan = getIntent().getStringExtra("CURRENT_PLAN");
        viewDataBinding.tvAlreadySub
                .setText("Current Plan: " + plan);
    }


    /**
     * Formats the date with the pattern held in the renew_date string, in US locale. The monthly
     * SKU adds one month and subtracts a day, and any other ID adds one year and subtracts a day.
     * Example: started on day 15 of a month, the monthly plan shows day 14 of the following month.
     */
    private void setCalendar() {
        final SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.renew_date), Locale.US);

        String productID = getIntent().getStringExtra("PRODUCT_ID");
        String renewDate;
        // Requires the PRODUCT_ID extra, since equalsIgnoreCase is called on it directly.
        if (productID.equalsIgnoreCase("dtx_mon_sub_final_01")) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DATE, -1);
            renewDate = sdf.format(calendar.getTime());
        } else {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendar.getTime());
            calendar.add(Calendar.YEAR, 1);
            calendar.add(Calendar.DATE, -1);
            renewDate = sdf.format(calendar.getTime());
        }

        viewDataBinding.tvExpDateSub.setText(renewDate);
    }

    /**
     * Protected method to set the layout resource ID for the activity.
     *
     * @return The layout resource ID to be used.
     */
    @Override
    protected int setLayoutResID() {
        return R.layout.activity_subscription_success;
    }
}
