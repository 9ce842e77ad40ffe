/*
 * Builds a fixed-width, centered alert dialog from a message, two buttons and their listeners.
 * Builder collects the settings through chained setters, and create() inflates one of two layouts
 * depending on positiveOnRight, fills in the text, wires the buttons and sizes the window. Buttons
 * do not close the dialog themselves: each only forwards the click, with the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE, to its listener. A listener must dismiss if it wants the
 * dialog gone.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class ZhanqiAlertDialog extends Dialog {
    public ZhanqiAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ZhanqiAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Holds the dialog made by the latest create(); the button handlers read this field at
         * click time.
         */
        private ZhanqiAlertDialog dialog;
        private boolean positiveOnRight = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets only the listener, so the button keeps the label from the layout unless text is set
         * as well.
         */
        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveOnRight(Boolean positiveOnRight) {
            this.positiveOnRight = positiveOnRight;
            return this;
        }

        public ZhanqiAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call builds a new dialog with the UserInfoDialog theme.
            dialog = new ZhanqiAlertDialog(context, R.style.UserInfoDialog);

            View layout;
            // Picks one of two layouts; both must define the view IDs looked up below.
            if (positiveOnRight) {
                layout = inflater.inflate(R.layout.zq_alert_dialog_positive_right_view, null);
            } else {
                layout = inflater.inflate(R.layout.zq_alert_dialog_view, null);
            }

            TextView textView = (TextView) layout.findViewById(R.id.zq_alert_dialog_text);
            // A null or empty message hides the text view rather than showing a blank line.
            if (TextUtils.isEmpty(message)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(message);
            }

            Button btn = (Button) layout.findViewById(R.id.zq_alert_dialog_positive_btn);
            // Null or empty text keeps the label defined in the layout.
            if (!TextUtils.isEmpty(positiveText)) {
                btn.setText(positiveText);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the button does nothing, not even dismiss.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                    }
                }
            });

            // The same local is reused for the negative button.
            btn = (Button) layout.findViewById(R.id.zq_alert_dialog_negative_btn);
            if (!TextUtils.isEmpty(negativeText)) {
                btn.setText(negativeText);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                    }
                }
            });

            dialog.setContentView(layout);
            // Window attributes are changed after setContentView; the width is 280 passed through
            // dip2px, and the height is not touched.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ZhanqiApplication.dip2px(280);
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }
    }
}
