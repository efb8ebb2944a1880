/*
 * Shows an approval prompt from the accessibility-service layout with two buttons: submit closes
 * the dialog and then passes the click to a listener set by the caller, while no only closes it.
 * show will not display the dialog a second time while it is already on screen, and dismiss closes
 * the live dialog directly when one exists.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.content.Context;
import android.view.View;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutAppLockMoreInfoBinding;

public class AccessibilityServiceApiApprovementDialog extends BaseDialog<LayoutAppLockMoreInfoBinding> {

    private View.OnClickListener onClickListener;

    @Override
    protected int initLayout() {
        return R.layout.dialog_accessibility_service_api_approvement;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.tvSubmit).setOnClickListener(view -> {
            dialog.dismiss();
            // The listener is not cleared after the click, so it still applies the next time this
            // instance is shown.
            if (onClickListener != null)
                onClickListener.onClick(view);
        });
        dialog.findViewById(R.id.no).setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    protected void dismissWithoutAction() {

    }


    public void show(Context context) {
        // When no dialog exists yet, the null check lets the call reach the base show. When the
        // dialog is already visible, the call returns early so it is not shown twice.
        if (dialog != null)
            if (dialog.isShowing()) return;
        super.show(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        else super.dismiss();
    }
}
