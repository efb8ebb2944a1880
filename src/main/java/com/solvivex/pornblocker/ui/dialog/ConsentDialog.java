/*
 * Shows a consent message that may contain links, with a checkbox that controls the submit button.
 * The dialog cannot be cancelled, so checking the box and pressing submit is the only way out
 * through its own controls.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutConsentDialogBinding;

public class ConsentDialog extends BaseDialog<LayoutConsentDialogBinding> {
    @Override
    protected int initLayout() {
        return R.layout.layout_consent_dialog;
    }

    @Override
    protected void initAction() {
        TextView tvMessage = dialog.findViewById(R.id.message);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        AppCompatCheckBox cbAgreeConsent = dialog.findViewById(R.id.cbAgreeConsent);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        // The starting state is taken from the checkbox, so if the layout starts unchecked, submit
        // starts disabled. The listener then keeps the two in sync on every toggle.
        btnSubmit.setEnabled(cbAgreeConsent.isChecked());
        cbAgreeConsent.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            btnSubmit.setEnabled(isChecked);
        });

        // Turning off cancellation blocks the back button, so the user cannot skip the agreement
        // that way.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void dismissWithoutAction() {

    }


}
