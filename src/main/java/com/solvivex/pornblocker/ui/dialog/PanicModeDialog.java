/*
 * Lets the user choose a panic-mode length from 1 to 60 minutes and whether an emergency call
 * button is allowed. Entering panic mode saves the absolute end time and the emergency choice to
 * preferences, closes the dialog, then tells the host.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutPanicModeBinding;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PanicModeDialog extends BaseDialog<LayoutPanicModeBinding> {
    // the seek bar picks 1..MAX_MINUTES minutes
    private static final int MAX_MINUTES = 60;
    /**
     * The preselected length; it must lie between 1 and MAX_MINUTES.
     */
    private static final int DEFAULT_MINUTES = 15;

    private View.OnClickListener onClickEnterPanicListener;

    @Override
    protected int initLayout() {
        return R.layout.layout_panic_mode;
    }

    @Override
    protected void initAction() {
        SeekBar seekbar = dialog.findViewById(R.id.seekbar);
        TextView tvDuration = dialog.findViewById(R.id.tvDuration);
        CompoundButton cbEnableEmergency = dialog.findViewById(R.id.cbEnableEmergency);
        // Progress runs from 0 to 59 and every reader adds 1, so progress 0 means 1 minute and 59
        // means 60.
        seekbar.setMax(MAX_MINUTES - 1);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvDuration.setText(String.format(Locale.US, "%d mins", progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekbar.setProgress(DEFAULT_MINUTES - 1);
        // Written directly as well, because setProgress calls onProgressChanged only when the
        // value actually changes.
        tvDuration.setText(String.format(Locale.US, "%d mins", DEFAULT_MINUTES));

        dialog.findViewById(R.id.tvEnterPanicMode).setOnClickListener(view -> {
            // Progress 14 gives 15 minutes, so 900,000 ms are added to the current time.
            long duration = TimeUnit.MINUTES.toMillis(seekbar.getProgress() + 1);
            // Stored as a wall-clock end instant rather than a duration, so it stays meaningful
            // after the dialog is gone.
            PreferenceUtil.getInstance().setLong("PANIC_TIME_END_IN_MILLIS", System.currentTimeMillis() + duration);
            PreferenceUtil.getInstance().setBoolean("ENABLE_EMERGENCY_CALL_BUTTON", cbEnableEmergency.isChecked());
            dismiss();
            if (onClickEnterPanicListener != null) onClickEnterPanicListener.onClick(view);
        });
        dialog.findViewById(R.id.tvGoBack).setOnClickListener(view -> dismiss());
    }

    @Override
    protected void dismissWithoutAction() {

    }

    public void setOnClickEnterPanicListener(View.OnClickListener onClickEnterPanicListener) {
        this.onClickEnterPanicListener = onClickEnterPanicListener;
    }
}
