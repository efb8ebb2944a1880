/*
 * Shows the disable-temporarily layout with a submit button. Pressing it closes the dialog and
 * forwards the click to a caller listener, which is kept for later displays.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutAppLockMoreInfoBinding;

public class DisableTemporarilyDialog extends BaseDialog<LayoutAppLockMoreInfoBinding> {

    private View.OnClickListener onClickListener;

    @Override
    protected int initLayout() {
        return R.layout.layout_disable_temporarily_dialog;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.tvSubmit).setOnClickListener(view -> {
            dialog.dismiss();
            // The dialog is closed before the listener runs, so the listener can open another
            // screen or dialog without this one staying on top.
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
