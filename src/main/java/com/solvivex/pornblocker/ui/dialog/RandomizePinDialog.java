/*
 * Dialog with a single later button that closes the inner dialog directly. The class exposes no
 * listener, so the host learns nothing of the choice.
 */
package com.solvivex.pornblocker.ui.dialog;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutRandomizePinDialogBinding;

public class RandomizePinDialog extends BaseDialog<LayoutRandomizePinDialogBinding> {

    @Override
    protected int initLayout() {
        return R.layout.layout_randomize_pin_dialog;
    }

    @Override
    protected void initAction() {
        dialog.findViewById(R.id.later).setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    protected void dismissWithoutAction() {

    }
}
