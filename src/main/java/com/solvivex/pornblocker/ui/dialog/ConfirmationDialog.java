/*
 * Asks a yes-or-no question. Each button sets actionClicked, closes the dialog and calls its own
 * listener. A dismissal with no button press is treated as no, and the no listener is cleared
 * after it fires so that no is reported only once.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutConfirmationDialogBinding;

public class ConfirmationDialog extends BaseDialog<LayoutConfirmationDialogBinding> {

    private View.OnClickListener onClickYesListener;
    private View.OnClickListener onClickNoListener;


    @Override
    protected int initLayout() {
        return R.layout.layout_confirmation_dialog;
    }

    /**
     * The no listener is passed null here, whereas the no button passes its view, so the listener
     * should handle both cases.
     */
    @Override
    protected void dismissWithoutAction() {
        if (actionClicked) return;
        if (onClickNoListener != null)
            onClickNoListener.onClick(null);
        onClickNoListener = null;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.btnYes).setOnClickListener(view -> {
            actionClicked = true;
            dismiss();
            // The yes listener is not cleared after use, so getOnClickYesListener still returns it
            // after the dialog has closed.
            if (onClickYesListener != null)
                onClickYesListener.onClick(view);
        });

        dialog.findViewById(R.id.no).setOnClickListener(view -> {
            actionClicked = true;
            dismiss();
            if (onClickNoListener != null)
                onClickNoListener.onClick(view);
            // Clearing this listener guarantees that a later dismissWithoutAction cannot call it
            // again.
            onClickNoListener = null;
        });

    }

    public void setOnClickNoListener(View.OnClickListener onClickNoListener) {
        this.onClickNoListener = onClickNoListener;
    }

    public void setOnClickYesListener(View.OnClickListener onClickYesListener) {
        this.onClickYesListener = onClickYesListener;
    }

    public View.OnClickListener getOnClickYesListener() {
        return onClickYesListener;
    }


}
