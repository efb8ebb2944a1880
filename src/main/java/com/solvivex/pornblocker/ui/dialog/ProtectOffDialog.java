/*
 * Dialog with a remember checkbox and two buttons. btnGoSettings closes the dialog and runs
 * onClickLaterListener; btnSubmit only closes it.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutProtectOffDialogBinding;
import com.solvivex.pornblocker.utils.PreferenceUtil;

public class ProtectOffDialog extends BaseDialog<LayoutProtectOffDialogBinding> {

    private View.OnClickListener onClickLaterListener;

    @Override
    protected int initLayout() {
        return R.layout.layout_protect_off_dialog;
    }

    @Override
    protected void initAction() {
        CompoundButton cbProtectOffRemember = dialog.findViewById(R.id.cbProtectOffRemember);
        // Every toggle writes REMEMBER_NOT_SHOW_PROTECT_OFF_DIALOG at once, so unticking the box
        // again stores false, even if the dialog is then closed without a button.
        cbProtectOffRemember.setOnCheckedChangeListener((compoundButton, isChecked) ->
                PreferenceUtil.getInstance().setBoolean("REMEMBER_NOT_SHOW_PROTECT_OFF_DIALOG", isChecked));

        dialog.findViewById(R.id.btnGoSettings).setOnClickListener(view -> {
            dismiss();
            if (onClickLaterListener != null) onClickLaterListener.onClick(view);
        });
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(view -> dismiss());
    }

    @Override
    protected void dismissWithoutAction() {

    }

    /**
     * Must be set before the settings button is tapped; with none set, the tap only closes the
     * dialog.
     */
    public void setOnClickLaterListener(View.OnClickListener onClickLaterListener) {
        this.onClickLaterListener = onClickLaterListener;
    }
}
