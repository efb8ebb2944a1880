/*
 * Single-button dialog. tvSubmit closes the inner dialog directly, then forwards the click to the
 * host's listener if one is set.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutPreventVpnOverrideAndroidQBinding;

public class PreventVPNOverrideAndroidQDialog extends BaseDialog<LayoutPreventVpnOverrideAndroidQBinding> {

    private View.OnClickListener onClickListener;

    @Override
    protected int initLayout() {
        return R.layout.layout_prevent_vpn_override_android_q;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.tvSubmit).setOnClickListener(view -> {
            // Closed before the listener runs, so the host can show what comes next without this
            // dialog on top.
            dialog.dismiss();
            if (onClickListener != null) onClickListener.onClick(view);
        });
    }

    @Override
    protected void dismissWithoutAction() {

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
