/*
 * Confirmation dialog for a completed payment. Its tvSubmit button closes the inner dialog
 * directly, and no listener or result is passed back to the host.
 */
package com.solvivex.pornblocker.ui.dialog;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutPaymentSuccssBinding;

public class PaymentSuccesDialog extends BaseDialog<LayoutPaymentSuccssBinding> {

    @Override
    protected int initLayout() {
        return R.layout.layout_payment_succss;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.tvSubmit).setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    protected void dismissWithoutAction() {

    }
}
