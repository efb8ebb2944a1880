/*
 * Collects a habit name and a duration of 1 to 120 minutes, then hands a new Thrive to the
 * registered listener when Start is tapped. A caller may call prefill so that initAction seeds the
 * name and a clamped duration from an earlier Thrive. That prefill is used once and then cleared,
 * so it only takes effect if it is set before initAction runs. The seek bar holds minutes minus
 * one, so progress 0..119 maps to 1..120 minutes, both in the label and in the Thrive that is
 * built.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.firebase.Timestamp;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutThriveModeBinding;
import com.solvivex.pornblocker.model.Thrive;
import com.solvivex.pornblocker.utils.CommonUtils;

import java.util.Date;
import java.util.Locale;

public class ThriveModeDialog extends BaseDialog<LayoutThriveModeBinding> {
    // the seek bar picks 1..MAX_MINUTES minutes
    private static final int MAX_MINUTES = 120;
    private static final int DEFAULT_MINUTES = 10;

    public interface OnClickStartThriveListener {
        void onClickStartThrive(Thrive thrive);
    }

    private OnClickStartThriveListener onClickStartThriveListener;
    private Thrive prefillThrive;

    @Override
    protected int initLayout() {
        return R.layout.layout_thrive_mode;
    }

    @Override
    protected void initAction() {
        EditText etName = dialog.findViewById(R.id.etName);
        SeekBar seekbar = dialog.findViewById(R.id.seekbar);
        TextView tvDuration = dialog.findViewById(R.id.tvDuration);
        // Max is 119 because progress is offset by one: progress 0 shows 1 min and 119 shows 120
        // mins, so zero minutes can never be picked.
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
        int minutes = DEFAULT_MINUTES;
        if (prefillThrive != null) {
            etName.setText(prefillThrive.getHabitName());
            // Clamps the stored duration into 1..120. For example, 0 becomes 1, 300 becomes 120
            // and 45 stays 45.
            minutes = Math.max(1, Math.min(MAX_MINUTES, prefillThrive.getDuration()));
            // Cleared so that a later initAction on the same instance falls back to the 10-minute
            // default unless prefill is called again.
            prefillThrive = null;
        }
        seekbar.setProgress(minutes - 1);
        // The label is set here directly because setProgress does not call onProgressChanged when
        // the value is unchanged, for example when minutes is 1 and the progress is already 0.
        tvDuration.setText(String.format(Locale.US, "%d mins", minutes));

        dialog.findViewById(R.id.btnStart).setOnClickListener(view -> {
            String habitName = etName.getText().toString().trim();
            // An empty or whitespace-only name stops the start, shows the error on the field and
            // leaves the dialog open.
            if (TextUtils.isEmpty(habitName)) {
                etName.setError(view.getContext().getString(R.string.input_name));
                etName.requestFocus();
                return;
            }
            // Needs a saved user at this point. The duration is the seek bar progress plus one, so
            // progress 44 gives 45 minutes.
            Thrive thrive = new Thrive(App.getInstance().getSavedUser().getUserId(), new Timestamp(new Date()),
                    habitName, seekbar.getProgress() + 1, CommonUtils.getCurrentTimeZone(), false);
            // Dismisses before notifying, so the listener runs with the dialog already closed.
            // With no listener set, Start just closes the dialog.
            dismiss();
            if (onClickStartThriveListener != null)
                onClickStartThriveListener.onClickStartThrive(thrive);
        });
        dialog.findViewById(R.id.tvGoBack).setOnClickListener(view -> dismiss());
    }

    @Override
    protected void dismissWithoutAction() {

    }

    public void prefill(Thrive thrive) {
        this.prefillThrive = thrive;
    }

    public void setOnClickStartThriveListener(OnClickStartThriveListener onClickStartThriveListener) {
        this.onClickStartThriveListener = onClickStartThriveListener;
    }
}
