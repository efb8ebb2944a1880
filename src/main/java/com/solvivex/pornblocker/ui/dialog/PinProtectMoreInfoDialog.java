/*
 * Information-only dialog. tvSubmit closes the inner dialog directly, and nothing is reported back
 * to the host, since the class holds no listener.
 */
package com.solvivex.pornblocker.ui.dialog;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutPinProtectMoreInfoBinding;

public class PinProtectMoreInfoDialog extends BaseDialog<LayoutPinProtectMoreInfoBinding> {

    @Override
    protected int initLayout() {
        return R.layout.layout_pin_protect_more_info;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.tvSubmit).setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    protected void dismissWithoutAction() {

    }
}
