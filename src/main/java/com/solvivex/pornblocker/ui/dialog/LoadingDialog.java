/*
 * Shows a non-cancelable, titleless dialog holding only a spinner on a transparent background, and
 * hides it again; at most one dialog is held at a time.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

public class LoadingDialog {
    private Dialog dialog;

    public void startLoading(Context context) {
        // Closes any earlier dialog first, so repeated starts never leave an orphan showing.
        endLoading();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void endLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
