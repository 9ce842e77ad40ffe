/*
 * Builds a centered, fixed-width alert dialog with an optional title, message and up to two
 * buttons. Builder setters only store values and return the builder for chaining. create() then
 * inflates one of two layouts, fills or hides each view from those values, and wires the button
 * clicks. The click handlers read the listener fields and the builder's dialog field when a click
 * happens, not when create() runs. So a listener set after create() still takes effect, and the
 * dialog passed to it is the one from the latest create() call.
 */
package com.teltaria.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.teltaria.framework.R;

import app.util.DisplayUtil;

public class ZhanqiAlertDialog extends Dialog {

    public ZhanqiAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ZhanqiAlertDialog(Context context) {
        super(context);
    }

    /**
     * Values default to no title, no message, no buttons with text, the negative button shown and
     * cancel-on-outside-touch enabled; a color of 0 means the button keeps its layout color.
     */
    public static class Builder {
        private Context context;
        private String positiveText;
        private String negativeText;
        private String message;
        private SpannableStringBuilder messageSpannable;
        private int positiveColor;
        private int negativeColor;
        private String title;
        private SpannableStringBuilder titleSpannable;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean right = false;
        private ZhanqiAlertDialog dialog;
        private boolean negativeVisible = true;
        private boolean cancelOnTouchOutside = true;
        private int maxMessageHeight = 0;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates fresh views and replaces the stored dialog, so calling it twice
         * yields two separate dialogs.
         */
        public ZhanqiAlertDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ZhanqiAlertDialog(context, R.style.ZhanqiAlertDialog);

            // 获取对话框体视图
            View dialogView;
            // The flag only chooses between two layouts; both must define the same view ids looked
            // up below.
            if (right) {
                dialogView = inflater.inflate(R.layout.zq_alert_dialog_positive_right_view, null);
            } else {
                dialogView = inflater.inflate(R.layout.zq_alert_dialog_view, null);
            }

            // 标题
            TextView text = (TextView) dialogView.findViewById(R.id.zq_alert_dialog_text);
            // A plain string title wins over a spannable one; if both are null or empty the title
            // view is hidden.
            if (!TextUtils.isEmpty(title)) {
                text.setText(title);
            } else {
                if (!TextUtils.isEmpty(titleSpannable)) {
                    text.setText(titleSpannable);
                } else {
                    text.setVisibility(View.GONE);
                }
            }

            // 内容
            TextView message = (TextView) dialogView.findViewById(R.id.zq_alert_dialog_message);
            // The plain message wins over the spannable one, so link handling and the height cap
            // apply only when no plain message is set.
            if (!TextUtils.isEmpty(this.message)) {
                message.setText(this.message);
            } else {
                if (!TextUtils.isEmpty(messageSpannable)) {
                    message.setText(messageSpannable);
                    // Lets clickable spans inside the spannable message respond to taps.
                    message.setMovementMethod(LinkMovementMethod.getInstance());
                    if (maxMessageHeight > 0) {
                        // The cap is given in dp and converted to pixels, e.g. 200 becomes 200
                        // times the screen density.
                        int px = DisplayUtil.dpToPx(maxMessageHeight);
                        message.setMaxHeight(px);
                    }
                } else {
                    message.setVisibility(View.GONE);
                }
            }

            // 确定
            Button positiveButton = (Button) dialogView.findViewById(R.id.zq_alert_dialog_positive_btn);
            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            // The stored value is a color resource id, resolved through the context's resources.
            if (positiveColor != 0) {
                positiveButton.setTextColor(context.getResources().getColor(positiveColor));
            }
            // The dialog is not dismissed here, so a positive listener must dismiss it itself;
            // with no listener, the click does nothing.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            // 取消
            Button negativeButton = (Button) dialogView.findViewById(R.id.zq_alert_dialog_negative_btn);
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            if(negativeColor != 0){
                negativeButton.setTextColor(context.getResources().getColor(negativeColor));
            }
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, the negative button simply closes the dialog.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });
            // This runs after the text check, so the negativeVisible flag decides the final
            // visibility. With the default true, the button is shown even when its text is empty.
            if (negativeVisible) {
                negativeButton.setVisibility(View.VISIBLE);
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            dialog.setContentView(dialogView);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // The width is fixed at 280dp whatever the screen size.
            lp.width = DisplayUtil.dpToPx(280.0F);
            dialog.getWindow().setAttributes(lp);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            return dialog;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        /**
         * The Boolean is unboxed, so passing null throws a NullPointerException.
         */
        public Builder setRight(Boolean right) {
            this.right = right;
            return this;
        }

        /**
         * Takes dp, not pixels, and 0 or less leaves the message height unlimited.
         */
        public Builder setMaxMessageHeight(int maxHeight) {
            this.maxMessageHeight = maxHeight;
            return this;
        }

        /**
         * The resource is resolved right away with the builder's context.
         */
        public Builder setMessage(@StringRes int resId) {
            this.message = context.getString(resId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Stored apart from the plain message, and used only when the plain message is null or
         * empty.
         */
        public Builder setMessage(SpannableStringBuilder spannableStringBuilder) {
            this.messageSpannable = spannableStringBuilder;
            return this;
        }

        /**
         * Empty text hides the button only if setNegativeVisible(false) is also called; a null
         * listener makes the click dismiss the dialog.
         */
        public Builder setNegativeButton(String message, DialogInterface.OnClickListener listener) {
            this.negativeText = message;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Empty or null text hides the button.
         */
        public Builder setPositiveButton(String message, DialogInterface.OnClickListener listener) {
            this.positiveText = message;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Pass 0 for either argument to keep that button's layout color.
         */
        public Builder setButtonColors(int positiveColor, int negativeColor) {
            this.positiveColor = positiveColor;
            this.negativeColor = negativeColor;
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            this.title = context.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Used only when no plain string title is set.
         */
        public Builder setTitle(SpannableStringBuilder spannableStringBuilder) {
            this.titleSpannable = spannableStringBuilder;
            return this;
        }

        /**
         * Overrides the visibility derived from the negative button text.
         */
        public Builder setNegativeVisible(boolean visible) {
            this.negativeVisible = visible;
            return this;
        }
    }
}
