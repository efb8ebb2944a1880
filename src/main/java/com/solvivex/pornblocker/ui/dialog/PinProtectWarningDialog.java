/*
 * Two-button prompt. btnTurnOn closes the dialog and forwards the click to the host's listener;
 * later only closes it.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutPinProtectWarningBinding;

public class PinProtectWarningDialog extends BaseDialog<LayoutPinProtectWarningBinding> {

    private View.OnClickListener onClickTurnOnListener;

    @Override
    protected int initLayout() {
        return R.layout.layout_pin_protect_warning;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.btnTurnOn).setOnClickListener(view -> {
            // Marked before dismiss(), so actionClicked is already true when dismissal runs; the
            // later button leaves it unset.
            actionClicked = true;
            dismiss();
            if (onClickTurnOnListener != null)
                onClickTurnOnListener.onClick(view);
        });

        dialog.findViewById(R.id.later).setOnClickListener(view -> dismiss());
    }

    @Override
    protected void dismissWithoutAction() {

    }

    public void setOnClickTurnOnListener(View.OnClickListener onClickTurnOnListener) {
        this.onClickTurnOnListener = onClickTurnOnListener;
    }
}
