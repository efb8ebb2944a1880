/*
 * Shows a general alert whose message, button label and cancelability are set beforehand through
 * updateData, together with the saved user's email address. Pressing the button closes the dialog
 * and calls the public onPressUninstallListener.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutSubscribeAlertBinding;

public class CommanAlertDialog extends BaseDialog<LayoutSubscribeAlertBinding> {
    public View.OnClickListener onPressUninstallListener;
    /**
     * Defaults are an empty message and label and a cancelable dialog, which apply if updateData
     * is never called.
     */
    String message = "", button = "";
    boolean isDialogCancellable = true;

    @Override
    protected int initLayout() {
        return R.layout.layout_common_alert;
    }

    @Override
    protected void initAction() {
        Button btn=dialog.findViewById(R.id.pay);
        TextView tvMessage = dialog.findViewById(R.id.message);
        // The values are copied into the views only during setup, so updateData must be called
        // before the dialog is built for them to appear.
        btn.setText(button);
        tvMessage.setText(message);
        dialog.findViewById(R.id.pay).setOnClickListener(v -> {
            dismiss();
            onPressUninstallListener.onClick(v);
        });
        TextView tvEmail = dialog.findViewById(R.id.tvEmail);
        tvEmail.setText(App.getInstance().getSavedUser().getEmail());
         // Passing false blocks both the back button and touches outside the dialog, which leaves
         // the button as the only way to close it.
         dialog.setCancelable(isDialogCancellable);
         dialog.setCanceledOnTouchOutside(isDialogCancellable);
    }

    @Override
    protected void dismissWithoutAction() {

    }

    public void updateData(String message,String button,boolean isDialogCancellable) {
        this.message = message;
        this.button = button;
        this.isDialogCancellable = isDialogCancellable;
    }
}
