/*
 * Presents an explainer whose message text can hold clickable links, with a submit choice and a
 * later choice. Each listener fires at most once and is then cleared. The inherited actionClicked
 * flag separates a button press from any other dismissal, so the later listener runs exactly once,
 * either from the ignore button or from a dismissal with no button press, never from both.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutBurrowExplainerDialogBinding;

public class BurrowExplainerDialog extends BaseDialog<LayoutBurrowExplainerDialogBinding> {
    private View.OnClickListener onClickSubmitListener;
    private View.OnClickListener onClickLaterListener;

    @Override
    protected int initLayout() {
        return R.layout.layout_burrow_explainer_dialog;
    }

    /**
     * A dismissal with no button press counts as later. The listener receives null because there
     * is no view.
     */
    @Override
    protected void dismissWithoutAction() {
        if (actionClicked) return;
        if (onClickLaterListener != null)
            onClickLaterListener.onClick(null);
        onClickLaterListener = null;
    }

    @Override
    protected void initAction() {
        TextView tvMessage = dialog.findViewById(R.id.message);
        // LinkMovementMethod makes links inside the message text respond to taps; without it, the
        // links would show but do nothing.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            // The flag is set before dismiss so that, if the dismissal leads to
            // dismissWithoutAction, that method returns early. Otherwise the later listener could
            // also fire after a submit press.
            actionClicked = true;
            dismiss();
            if (onClickSubmitListener != null)
                onClickSubmitListener.onClick(view);
            onClickSubmitListener = null;

        });

        dialog.findViewById(R.id.btnIgnore).setOnClickListener(view -> {
            actionClicked = true;
            dismiss();
            // The listener is passed null rather than the button view, which matches the dismissal
            // path, so the listener must not rely on its argument.
            if (onClickLaterListener != null)
                onClickLaterListener.onClick(null);
            onClickLaterListener = null;

        });

    }

    public void setOnClickSubmitListener(View.OnClickListener onClickSubmitListener) {
        this.onClickSubmitListener = onClickSubmitListener;
    }

    public void setOnClickLaterListener(View.OnClickListener onClickLaterListener) {
        this.onClickLaterListener = onClickLaterListener;
    }
}
