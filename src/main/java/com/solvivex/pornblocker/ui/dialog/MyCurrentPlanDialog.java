/*
 * Shows the current plan with the signed-in user's email and offers two actions. changPlan closes
 * the dialog and hands the click to the host's listener. cancelSub closes it and opens a
 * subscription-management page in the browser, choosing the page by what
 * AppUtils.checkActiveFrom() reports.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutCurrentPlanBinding;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CommonUtils;

public class MyCurrentPlanDialog extends BaseDialog<LayoutCurrentPlanBinding> {

    private View.OnClickListener onClickListener;

    @Override
    protected int initLayout() {
        return R.layout.layout_current_plan;
    }

    @Override
    protected void initAction() {
        TextView tvEmail = dialog.findViewById(R.id.tvEmail);
        // When no user is saved, the email line is left as laid out.
        if (App.getInstance().getSavedUser() != null)
            tvEmail.setText(App.getInstance().getSavedUser().getEmail());
        dialog.findViewById(R.id.changPlan).setOnClickListener(view -> {
            dismiss();
            if (onClickListener != null) onClickListener.onClick(view);
        });
        dialog.findViewById(R.id.cancelSub).setOnClickListener(view -> {
            dismiss();
            // One specific value from checkActiveFrom selects the first page; any other value
            // opens the Google Play subscriptions page.
            if (AppUtils.checkActiveFrom().equals("stripe")) {
                CommonUtils.openBrowser(view.getContext(), "https://account.example");
            } else {
                CommonUtils.openBrowser(view.getContext(), "https://play.google.com/store/account/subscriptions");
            }
        });
    }

    @Override
    protected void dismissWithoutAction() {

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
