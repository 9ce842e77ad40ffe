/*
 * Builds a fixed-size sign-in rules dialog from sign_rule_dialog_view, with a close button and a
 * fans button that report to listeners set by the caller. The title and both text lines are fixed
 * strings. The Builder only picks the background drawable, a title color applied to the title and
 * the fans button, and the two listeners. create() inflates the layout, applies these settings,
 * and centers the window at dip2px(280.0F) by dip2px(302.0F).
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import androidx.annotation.DrawableRes;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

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
         * Holds the latest dialog, and the click handlers read it when clicked, so a second
         * create() makes earlier dialogs report the newer one.
         */
        private SignRuleDialog dialog;
        /**
         * A color string passed to Color.parseColor in create(), such as "#FF6600". Null keeps the
         * layout's colors, and a string parseColor cannot read makes create() throw
         * IllegalArgumentException.
         */
        private String titleColor;

        /** 背景资源*/
        private int backgroundRes;

        /** 关闭按钮点击监听器 */
        private DialogInterface.OnClickListener closeListener;
        /** 粉丝按钮点击事件监听器 */
        private DialogInterface.OnClickListener fansListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundRes (@DrawableRes int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setCloseListener (DialogInterface.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        public Builder setFansListener (DialogInterface.OnClickListener listener) {
            this.fansListener = listener;
            return this;
        }

        public Builder setTitleColor (String textColor) {
            this.titleColor = textColor;
            return this;
        }

        public SignRuleDialog create (){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new SignRuleDialog(context, R.style.UserInfoDialog);

            View layout = inflater.inflate(R.layout.sign_rule_dialog_view, null);

            // When setBackgroundRes was never called, backgroundRes is 0, which removes the root
            // layout's background.
            layout.setBackgroundResource(backgroundRes);

            ImageButton closeBtn = (ImageButton) layout.findViewById(R.id.sign_rule_dialog_close_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button does not dismiss by itself and leaves closing to
                    // closeListener, so without one the button does nothing.
                    if (closeListener != null) {
                        closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            TextView userNameTv = (TextView) layout.findViewById(R.id.sign_rule_dialog_title);
            userNameTv.setText("签到规则");

            TextView nicknameTv = (TextView) layout.findViewById(R.id.sign_rule_dialog_text1);
            nicknameTv.setText("一次性赠送主播1000子弹/100");

            TextView contentTv = (TextView) layout.findViewById(R.id.sign_rule_dialog_text2);
            // Wrapping the text in SpannableStringBuilder lets spans be added to it, but as built
            // it carries none.
            contentTv.setText(new SpannableStringBuilder("金币礼物可以成为粉丝"));

            Button fansBtn = (Button) layout.findViewById(R.id.user_info_dialog_fans_btn);
            fansBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fans button also leaves dismissing to fansListener.
                    if (fansListener != null) {
                        fansListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            if (titleColor != null) {
                userNameTv.setTextColor(Color.parseColor(titleColor));
                fansBtn.setTextColor(Color.parseColor(titleColor));
            }

            dialog.setContentView(layout);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // Both sizes are fixed, so the layout must fit in the area that dip2px gives for 280
            // by 302.
            lp.width = ZhanqiApplication.dip2px(280.0F);
            lp.height = ZhanqiApplication.dip2px(302.0F);
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }
    }
}
