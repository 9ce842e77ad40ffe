/*
 * Builds a centered dialog with a title, a message, a radio button (rb_not_hint) and two text
 * buttons, and passes clicks back to listeners supplied by the caller. The Builder collects text
 * and listeners, and create() inflates the layout and wires the buttons. The click handlers pass
 * on the dialog made by the last create() call. The positive button also reports whether the radio
 * button is checked. Neither button dismisses the dialog itself, so the listeners must do it.
 */
package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;

/**
 * Plain Dialog subclass; all setup happens in Builder.create(), which passes the ZhanqiAlertDialog
 * style as the theme.
 */
public class LuckyStarDialog extends Dialog {
    public LuckyStarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LuckyStarDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        /**
         * Set by create(); the click handlers read this field when clicked, so they refer to the
         * most recently created dialog.
         */
        private LuckyStarDialog dialog;
        private String title;
        private String message;
        private DialogInterface.OnClickListener negativeListener;
        private OnCheckListener checkListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The radio button's state is read at the moment of the click, not when the dialog is
         * built. A listener set after create() is still used, because the field is read here.
         */
        private void onPositiveClick(RadioButton radioButton, View view) {
            if (checkListener != null) {
                checkListener.onCheck(dialog, DialogInterface.BUTTON_POSITIVE, radioButton.isChecked());
            }
        }

        private void onNegativeClick(View view) {
            if (negativeListener != null) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        }

        public LuckyStarDialog create() {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new LuckyStarDialog(context, R.style.ZhanqiAlertDialog);
            View layout = inflater.inflate(R.layout.dialog_prirotix_lucky_star, null);

            TextView titleTV = (TextView) layout.findViewById(R.id.tv_title);
            // Null or empty text leaves whatever text the layout defines in place.
            if (!TextUtils.isEmpty(title)) {
                titleTV.setText(title);
            }

            TextView messageTV = (TextView) layout.findViewById(R.id.tv_message);
            if (!TextUtils.isEmpty(message)) {
                messageTV.setText(message);
            }

            //是否提示
            RadioButton radioButton = (RadioButton) layout.findViewById(R.id.rb_not_hint);

            ((TextView) layout.findViewById(R.id.zq_alert_dialog_positive_btn)).setOnClickListener(
                    view -> onPositiveClick(radioButton, view));
            ((TextView) layout.findViewById(R.id.zq_alert_dialog_negative_btn)).setOnClickListener(
                    this::onNegativeClick);

            dialog.setContentView(layout);
            // Gravity and width are applied to the window attributes after the content is set;
            // height keeps the window's existing value.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = DisplayUtil.dpToPx(270.0F);
            dialog.getWindow().setAttributes(layoutParams);

            return dialog;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener onClickListener) {
            negativeListener = onClickListener;
            return this;
        }

        public Builder setCheckListener(OnCheckListener checkListener) {
            this.checkListener = checkListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;

        }

        public interface OnCheckListener {
            /**
             * 点击后
             *
             * @param dialog    Dialog
             * @param which     被点击的按钮
             * @param isChecked rb是否被选中
             */
            void onCheck(DialogInterface dialog, int which, boolean isChecked);
        }
    }
}
