// Stands in for com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog: a plain AlertDialog with the given title, text and button.
package com.github.javiersantos.materialstyleddialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {
    public static class Builder {
        private final AlertDialog.Builder builder;
        private int positiveText;
        private DialogInterface.OnClickListener onPositive;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            builder.setMessage(description);
            return this;
        }

        /**
         * The style is ignored and nothing is drawn for it here, whereas the library uses it to
         * lay out the dialog's header.
         */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setPositiveText(int textRes) {
            positiveText = textRes;
            return this;
        }

        public Builder onPositive(DialogInterface.OnClickListener callback) {
            onPositive = callback;
            return this;
        }

        public AlertDialog show() {
            if (positiveText != 0) builder.setPositiveButton(positiveText, onPositive);
            return builder.show();
        }
    }
}
