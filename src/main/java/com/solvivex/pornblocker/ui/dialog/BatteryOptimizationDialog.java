/*
 * Explains battery optimization and offers a turn-on button, which closes the dialog through the
 * class's own dismiss and then calls the caller's turn-on listener a single time.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutBatteryOptimizationBinding;

public class BatteryOptimizationDialog extends BaseDialog<LayoutBatteryOptimizationBinding> {


    private View.OnClickListener onClickTurnOnListener;


    @Override
    protected int initLayout() {
        return R.layout.layout_battery_optimization;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.btnTurnOn).setOnClickListener(view -> {
            dismiss();
            if (onClickTurnOnListener != null)
                onClickTurnOnListener.onClick(view);
            // Clearing the listener makes it fire at most once. A later display stays silent
            // unless setOnClickTurnOnListener is called again.
            onClickTurnOnListener = null;
        });
    }

    @Override
    protected void dismissWithoutAction() {

    }

    public void setOnClickTurnOnListener(View.OnClickListener onClickTurnOnListener) {
        this.onClickTurnOnListener = onClickTurnOnListener;
    }


}
