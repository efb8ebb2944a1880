/*
 * Asks the user to uninstall. Submit marks actionClicked, closes the dialog and then calls the
 * listener given to setOnClickSubmitListener, if there is one. Later only closes the dialog and
 * leaves actionClicked unchanged.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutUninstallInvalidAccountBinding;

public class UninstallForInvalidDialog extends BaseDialog<LayoutUninstallInvalidAccountBinding> {

    private View.OnClickListener onClickSubmitListener;

    @Override
    protected int initLayout() {
        return R.layout.layout_uninstall_invalid_account;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            // Set before dismiss, so the flag is already true while dismiss runs.
            actionClicked = true;
            dismiss();
            if (onClickSubmitListener != null)
                onClickSubmitListener.onClick(view);
        });

        dialog.findViewById(R.id.later).setOnClickListener(view -> dismiss());
    }

    @Override
    protected void dismissWithoutAction() {

    }

    public void setOnClickSubmitListener(View.OnClickListener onClickSubmitListener) {
        this.onClickSubmitListener = onClickSubmitListener;
    }
}
