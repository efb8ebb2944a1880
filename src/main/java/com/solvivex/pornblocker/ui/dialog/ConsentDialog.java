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
        TextView tvWhyDays = dialog.findViewById(R.id.message);
        tvWhyDays.setMovementMethod(LinkMovementMethod.getInstance());
        AppCompatCheckBox cbAgreeConsent = dialog.findViewById(R.id.cbAgreeConsent);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setEnabled(cbAgreeConsent.isChecked());
        cbAgreeConsent.setOnCheckedChangeListener((compoundButton, b) -> {
            btnSubmit.setEnabled(b);
        });

        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void dismissWithoutAction() {

    }


}
