/*
 * A welcome dialog that cannot be cancelled and whose confirm button can be locked behind a
 * ten-second countdown. initAction wires the confirm and email-support buttons and registers a
 * callback on an observable seconds counter. show(context, true) starts a CountDownTimer that
 * writes the remaining seconds into that counter, and the callback relabels the button and enables
 * or disables it from each value. The callback uses buttonSubmit, which initAction assigns.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.DialogWelcomeBinding;
import com.solvivex.pornblocker.utils.CommonUtils;

public class WelcomeDialog extends BaseDialog<DialogWelcomeBinding> {

    /**
     * Optional hook called when the user confirms, before the dialog dismisses itself; null is
     * allowed.
     */
    public View.OnClickListener onPressUnderstandListener;
    private Button buttonSubmit;
    private CountDownTimer timer;
    /**
     * Remaining countdown seconds; every set() with a new value runs the callback registered in
     * initAction, which updates the button.
     */
    private ObservableInt secondObservable = new ObservableInt();

    @Override
    protected void initAction() {
        dialog.setCancelable(false);

        dialog.findViewById(R.id.understand).setOnClickListener(v -> {
            if (onPressUnderstandListener != null)
                onPressUnderstandListener.onClick(v);

            dialog.dismiss();
        });

        dialog.findViewById(R.id.tvEmailUs).setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed before the support email is composed, with the subject taken
            // from a string resource.
            CommonUtils.sendEmailToSupport(v.getContext(), "support@helpdesk.example", v.getContext().getString(R.string.email_support_subject));
        });

        buttonSubmit = dialog.findViewById(R.id.understand);
        secondObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableInt) {
                    int second = ((ObservableInt) sender).get();
                    // For example, 7 gives the label text followed by " (7)" and a disabled
                    // button, while 0 restores the plain label and enables it.
                    if (second > 0) {
                        buttonSubmit.setText(buttonSubmit.getContext().getString(R.string.gotcha) + " (" + second + ")");
                        buttonSubmit.setEnabled(false);
                    } else {
                        buttonSubmit.setText(buttonSubmit.getContext().getString(R.string.gotcha));
                        buttonSubmit.setEnabled(true);
                    }
                }
            }
        });
    }

    public void show(Context context, boolean enableTimer) {
        show(context);
        if (enableTimer) {
            // A running timer is cancelled first so that repeated show calls never leave two
            // timers writing to the same counter.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Setting 10 at once disables the button before the timer's first tick arrives.
            secondObservable.set(10);
            timer = new CountDownTimer(10 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 9,400 ms left shows as 9.
                    int second = (int) (millisUntilFinished / 1000);

                    secondObservable.set(second);
                }

                @Override
                public void onFinish() {
                    // The final zero re-enables the button even if no tick reported zero.
                    secondObservable.set(0);
                }
            }.start();

        }
    }

    @Override
    public void show(Context context) {
        super.show(context);
    }

    @Override
    protected void dismissWithoutAction() {

    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_welcome;
    }
}
