/*
 * Shows the trial-over prompt with the saved user's email and forwards Pay and Uninstall taps to
 * the two public listener fields, which callers assign directly. Each of those two buttons closes
 * the dialog first and then calls its listener if one is set, while Later only closes the dialog.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutTrialOverBinding;

public class TrialOverDialog extends BaseDialog<LayoutTrialOverBinding> {
    public View.OnClickListener onPressUninstallListener;
    public View.OnClickListener onPressPayListener;

    @Override
    protected int initLayout() {
        return R.layout.layout_trial_over;
    }

    @Override
    protected void initAction() {
        TextView tvEmail = dialog.findViewById(R.id.tvEmail);
        // Without a saved user, the email view keeps whatever text the layout gives it.
        if (App.getInstance().getSavedUser() != null)
            tvEmail.setText(App.getInstance().getSavedUser().getEmail());
        dialog.findViewById(R.id.pay).setOnClickListener(v -> {
            dismiss();
            if (onPressPayListener != null) onPressPayListener.onClick(v);
        });
        dialog.findViewById(R.id.tvUninstall).setOnClickListener(v -> {
            dismiss();
            if (onPressUninstallListener != null) onPressUninstallListener.onClick(v);
        });
        dialog.findViewById(R.id.later).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void dismissWithoutAction() {

    }
}
