/*
 * Builds a centered dialog from register_dialog_view that shows a nickname and an apply button,
 * with a close button in the corner. Callers set the nickname, optional button text and two
 * DialogInterface listeners on the Builder, then call create(). create() inflates the layout,
 * wires the clicks and sizes the window. Text is copied into the views once during create(), but
 * the click handlers read the listener fields only when clicked, so listeners set after create()
 * still take effect.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class RegisterDialog extends Dialog {
    public RegisterDialog(Context context, int theme) {
        super(context, theme);
    }

    public RegisterDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        /**
         * Holds the last dialog made by create(). Both click handlers read this field at click
         * time, so after a second create() the first dialog's buttons dismiss and report the newer
         * dialog.
         */
        private RegisterDialog dialog;

        private String nickname;
        /** 申请按钮文案，为空时使用布局中的默认文案 */
        private String applyText;

        /** 关闭按钮点击监听器 */
        private DialogInterface.OnClickListener closeListener;
        /** 申请按钮点击监听器 */
        private DialogInterface.OnClickListener applyListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNickname (String name) {
            this.nickname = name;
            return this;
        }

        public Builder setApplyText (String applyText) {
            this.applyText = applyText;
            return this;
        }

        public Builder setApplyListener (DialogInterface.OnClickListener listener) {
            this.applyListener = listener;
            return this;
        }

        public Builder setCloseListener (DialogInterface.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        public RegisterDialog create (){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new RegisterDialog(context, R.style.LoginDialog);

            View layout = inflater.inflate(R.layout.register_dialog_view, null);
            ImageButton closeBtn = (ImageButton) layout.findViewById(R.id.register_dialog_close_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs before closeListener, so the listener gets a dialog that is
                    // already dismissed and need not close it itself.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (closeListener != null) {
                        closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            TextView nicknameTv = (TextView) layout.findViewById(R.id.register_dialog_nickname);
            // A null nickname leaves the TextView empty.
            nicknameTv.setText(nickname);

            Button applyBtn = (Button) layout.findViewById(R.id.register_dialog_apply_btn);
            if (!TextUtils.isEmpty(applyText)) {
                applyBtn.setText(applyText);
            }

            applyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (applyListener != null) {
                        // Unlike close, apply does not dismiss, so the listener decides whether
                        // the dialog stays open.
                        applyListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            dialog.setContentView(layout);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // The window width is fixed from dip2px(280.0F), cast to int. The height is left as
            // the theme and layout give it.
            lp.width = (int) ZhanqiApplication.dip2px(280.0F);
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }
    }
}
