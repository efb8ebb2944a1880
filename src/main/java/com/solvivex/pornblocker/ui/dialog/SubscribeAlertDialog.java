/*
 * Subscription prompt whose message, button label and cancellability come from updateData, with
 * the pay, cancel and uninstall actions handed to public listener fields. initAction reads those
 * fields, so updateData must run before the dialog builds its views for the values to show.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutSubscribeAlertBinding;

public class SubscribeAlertDialog extends BaseDialog<LayoutSubscribeAlertBinding> {
    public View.OnClickListener onPressPayListener;
    public View.OnClickListener onPressCancelListener;
    public View.OnClickListener onPressUninstallListener;
    /**
     * Both start empty, so without updateData the message and the pay button show no text.
     */
    String message = "", button = "";
    boolean isDialogCancellable = true;

    @Override
    protected int initLayout() {
        return R.layout.layout_subscribe_alert;
    }

    @Override
    protected void initAction() {
        Button btnPay = dialog.findViewById(R.id.btnPay);
        TextView tvMessage = dialog.findViewById(R.id.message);
        btnPay.setText(button);
        tvMessage.setText(message);
        TextView tvEmail = dialog.findViewById(R.id.tvEmail);
        if (App.getInstance().getSavedUser() != null)
            tvEmail.setText(App.getInstance().getSavedUser().getEmail());

        // Pay and uninstall leave the dialog open; only cancel dismisses before calling its
        // listener.
        btnPay.setOnClickListener(v -> {
            if (onPressPayListener != null) onPressPayListener.onClick(v);
        });
        View btnCancel = dialog.findViewById(R.id.btnCancel);
        // Non-cancellable mode hides the cancel button, and the lines below also block the back
        // key and outside taps, so the user has no cancel path on screen.
        btnCancel.setVisibility(isDialogCancellable ? View.VISIBLE : View.GONE);
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (onPressCancelListener != null) onPressCancelListener.onClick(v);
        });
        dialog.findViewById(R.id.tvUninstall).setOnClickListener(v -> {
            if (onPressUninstallListener != null) onPressUninstallListener.onClick(v);
        });
        dialog.setCancelable(isDialogCancellable);
        dialog.setCanceledOnTouchOutside(isDialogCancellable);
    }

    @Override
    protected void dismissWithoutAction() {

    }

    public void updateData(String message, String button, boolean isDialogCancellable) {
        this.message = message;
        this.button = button;
        this.isDialogCancellable = isDialogCancellable;
    }
}
