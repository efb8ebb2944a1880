/*
 * Both buttons mark actionClicked, close the dialog, run their listener and then drop it. For a
 * close without a button, dismissWithoutAction runs the later listener instead.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutPreventVpnOverrideInfoBinding;

public class PreventVPNOverrideInfoDialog extends BaseDialog<LayoutPreventVpnOverrideInfoBinding> {

    private View.OnClickListener onClickTurnOnListener;
    private View.OnClickListener onClickLaterListener;


    @Override
    protected int initLayout() {
        return R.layout.layout_prevent_vpn_override_info;
    }

    @Override
    protected void dismissWithoutAction() {
        // A button has already handled the close, so the later listener is not run a second time.
        if (actionClicked) return;
        // Receives a null view, the same as the later button passes.
        if (onClickLaterListener != null)
            onClickLaterListener.onClick(null);
        onClickLaterListener = null;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.btnTurnOn).setOnClickListener(view -> {
            actionClicked = true;
            dismiss();
            if (onClickTurnOnListener != null)
                onClickTurnOnListener.onClick(view);
            // Cleared after use, so each listener fires at most once for this dialog.
            onClickTurnOnListener = null;
        });

        dialog.findViewById(R.id.later).setOnClickListener(view -> {
            actionClicked = true;
            dismiss();
            if (onClickLaterListener != null)
                onClickLaterListener.onClick(null);
            onClickLaterListener = null;
        });

    }

    public void setOnClickTurnOnListener(View.OnClickListener onClickTurnOnListener) {
        this.onClickTurnOnListener = onClickTurnOnListener;
    }

    public void setOnClickLaterListener(View.OnClickListener onClickLaterListener) {
        this.onClickLaterListener = onClickLaterListener;
    }


}
