/*
 * Builds a centred, fixed-size dialog that shows the sign-in rule text, with a close button and a
 * fans button. The nested Builder collects a background drawable, an optional colour string and
 * two click listeners, and then create() inflates the layout, fills in the fixed texts, wires both
 * buttons and sizes the window. Neither button dismisses the dialog on its own; each only forwards
 * the click to its listener, so the caller's close listener has to dismiss it. Call the setters
 * before create(), because create() reads the background and colour only once.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class SignRuleDialog extends Dialog {
    public SignRuleDialog(Context context, int theme) {
        super(context, theme);
    }

    public SignRuleDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        /**
         * Set by create(). The button handlers read this field when a click happens and pass it to
         * the listeners as their DialogInterface argument.
         */
        private SignRuleDialog dialog;
        private DialogInterface.OnClickListener fansListener;
        private DialogInterface.OnClickListener closeListener;


        /**
         * Stays 0 when setBackgroundRes is never called, and setBackgroundResource(0) removes the
         * root view's background.
         */
        private int backgroundRes;
        /**
         * Parsed with Color.parseColor, for example "#FF8800". A null value keeps the layout's
         * colours, and a string that does not parse makes create() throw IllegalArgumentException.
         */
        private String textColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundRes(@DrawableRes int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setCloseListener(DialogInterface.OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setFansListener(DialogInterface.OnClickListener fansListener) {
            this.fansListener = fansListener;
            return this;
        }


        /**
         * Inflates the layout with no parent, so the window size comes from the attributes set at
         * the end rather than from the layout's root parameters.
         */
        public SignRuleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new SignRuleDialog(context, R.style.UserInfoDialog);
            View view = inflater.inflate(R.layout.sign_rule_dialog_view, null);
            view.setBackgroundResource(backgroundRes);
            ImageButton imageButton = (ImageButton) view.findViewById(R.id.sign_rule_dialog_close_btn);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        // The close button reports BUTTON_NEGATIVE and does nothing else when no
                        // listener is set.
                        closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            TextView titleText = (TextView) view.findViewById(R.id.sign_rule_dialog_title);
            titleText.setText("签到规则");

            TextView role_text1 = (TextView) view.findViewById(R.id.sign_rule_dialog_text1);
            role_text1.setText("一次性赠送主播100");


            TextView role_text2 = (TextView) view.findViewById(R.id.sign_rule_dialog_text2);
            role_text2.setText(new SpannableStringBuilder("金币礼物可以成为粉丝"));


            Button msg_btn = (Button) view.findViewById(R.id.user_info_dialog_fans_btn);
            msg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fansListener != null) {
                        // The fans button reports BUTTON_POSITIVE to its listener.
                        fansListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            // Only the title and the fans button take the custom colour; both rule text lines keep
            // the colour from the layout.
            if (textColor != null) {
                titleText.setTextColor(Color.parseColor(textColor));
                msg_btn.setTextColor(Color.parseColor(textColor));
            }
            dialog.setContentView(view);
            // The window attributes are changed after setContentView and then written back with
            // setAttributes. The size is fixed at 280 by 302, passed through dip2px.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ZhanqiApplication.dip2px(280f);
            params.height = ZhanqiApplication.dip2px(302f);
            dialog.getWindow().setAttributes(params);
            return dialog;
        }
    }


}
