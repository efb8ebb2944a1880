package com.solvivex.pornblocker.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

// T names the layout's binding; the views are reached through dialog.findViewById
public abstract class BaseDialog<T extends ViewDataBinding> {
    protected Dialog dialog;
    protected boolean actionClicked;

    protected abstract int initLayout();

    protected abstract void initAction();

    protected abstract void dismissWithoutAction();

    public void show(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(initLayout());
        dialog.setOnDismissListener(d -> dismissWithoutAction());
        actionClicked = false;
        initAction();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
