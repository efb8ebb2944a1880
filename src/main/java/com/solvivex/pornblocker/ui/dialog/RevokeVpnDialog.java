/*
 * One-button dialog. tvSubmit closes the inner dialog directly and then runs the host's listener
 * if one was set. The listener is private and used only there.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutRevokeBinding;

public class RevokeVpnDialog extends BaseDialog<LayoutRevokeBinding> {

    private View.OnClickListener onClickListener;

    @Override
    protected int initLayout() {
        return R.layout.layout_revoke;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.tvSubmit).setOnClickListener(view -> {
            dialog.dismiss();
            if (onClickListener != null) onClickListener.onClick(view);
        });
    }

    @Override
    protected void dismissWithoutAction() {

    }

    /**
     * Set before the button is tapped. It may be null, in which case a tap only closes the dialog.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
