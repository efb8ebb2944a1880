/*
 * Offers support options. One button starts an email to support, with the subject taken from a
 * string resource, and the other buttons open help pages in a browser. Every handler first closes
 * the dialog and then hands off through CommonUtils, using the clicked view's context.
 */
package com.solvivex.pornblocker.ui.dialog;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseDialog;
import com.solvivex.pornblocker.databinding.LayoutEmailUsBinding;
import com.solvivex.pornblocker.utils.CommonUtils;

public class EmailUsDialog extends BaseDialog<LayoutEmailUsBinding> {
    @Override
    protected int initLayout() {
        return R.layout.layout_email_us;
    }

    @Override
    protected void initAction() {
        // Each handler dismisses before launching, so the dialog does not remain open behind the
        // email app or browser when the user comes back.
        dialog.findViewById(R.id.btnEmail).setOnClickListener(v -> {
            dismiss();
            CommonUtils.sendEmailToSupport(v.getContext(), "support@company.example",
                    v.getContext().getString(R.string.email_support_subject));
        });

        dialog.findViewById(R.id.btnSeeFullFAQ).setOnClickListener(v -> {
            dismiss();
            CommonUtils.openBrowser(v.getContext(), "https://help.example/faq");
        });

        // The learn-more buttons differ only in the anchor of the help page they open, each one
        // pointing at the section that matches its label.
        dialog.findViewById(R.id.learn_more_blocker_not_working).setOnClickListener(v -> {
            dismiss();
            CommonUtils.openBrowser(v.getContext(), "https://help.example/faq#blocker-not-working");
        });

        dialog.findViewById(R.id.learn_more_internet_not_working).setOnClickListener(v -> {
            dismiss();
            CommonUtils.openBrowser(v.getContext(), "https://help.example/faq#internet-not-working");
        });
        dialog.findViewById(R.id.learn_more_app_always_turns_off).setOnClickListener(v -> {
            dismiss();
            CommonUtils.openBrowser(v.getContext(), "https://help.example/faq#app-always-turns-off");
        });

        dialog.findViewById(R.id.learn_more_i_cannot_uninstall_the_app).setOnClickListener(v -> {
            dismiss();
            CommonUtils.openBrowser(v.getContext(), "https://help.example/faq#cannot-uninstall");
        });


    }

    @Override
    protected void dismissWithoutAction() {

    }
}
