/*
 * Builds a fixed-width, centred dialog that shows an application status: an icon, a prompt, a
 * reason text and one action button. Builder collects optional texts, a colour, an icon and a
 * click listener. create() applies each one only if it was given, so the layout's own texts and
 * colour stay otherwise. The close icon dismisses the dialog, and the action button only calls the
 * supplied listener.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class RegisterDialog extends Dialog {


    public RegisterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String statusPrompt;
        /**
         * Set by create(); the close button and the action button both use it.
         */
        private RegisterDialog dialog;
        private String buttonText;
        private android.content.DialogInterface.OnClickListener clickListener;
        private String reasonDesc = "";
        /**
         * -1 means "keep the layout's colour", so opaque white, whose int value is -1, cannot be
         * set as the reason colour.
         */
        private int reasonColor = -1;
        /**
         * The default icon is shown whenever setIconResId is not called, because the icon is
         * always set in create().
         */
        private int iconResId = R.drawable.ic_anchor_apply;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setClickListener(android.content.DialogInterface.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setReasonDesc(String desc) {
            this.reasonDesc = desc;
            return this;
        }

        public Builder setReasonColor(int color) {
            this.reasonColor = color;
            return this;
        }

        public Builder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setStatusPrompt(String statusPrompt) {
            this.statusPrompt = statusPrompt;
            return this;
        }

        public RegisterDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new RegisterDialog(context, R.style.LoginDialog);
            View layout = inflater.inflate(R.layout.register_dialog_view, null);
            layout.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // Null or empty texts leave the texts defined in the layout in place.
            if (!TextUtils.isEmpty(statusPrompt)) {
                ((TextView) layout.findViewById(R.id.tv_apply_status_prompt)).setText(statusPrompt);
            }
            if (!TextUtils.isEmpty(reasonDesc)) {
                ((TextView) layout.findViewById(R.id.tv_reason_desc)).setText(reasonDesc);
            }
            if (reasonColor != -1) {
                ((TextView) layout.findViewById(R.id.tv_reason_desc)).setTextColor(reasonColor);
            }
            ((ImageView) layout.findViewById(R.id.iv_apply_status)).setImageResource(iconResId);
            Button btn = layout.findViewById(R.id.bt_submit);
            if (!TextUtils.isEmpty(buttonText)) {
                btn.setText(buttonText);
            }

            // Without a listener the action button gets no click handler, and the button never
            // dismisses the dialog on its own.
            if (clickListener != null) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the dialog and BUTTON_POSITIVE, as a standard
                        // dialog's positive button would pass.
                        Builder.this.clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            // The window is changed after setContentView; it is centred and given a width of 255
            // dp, converted to pixels, while its height is left unchanged.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = ZhanqiApplication.dip2px(255);
            window.setAttributes(wlp);
            return dialog;
        }
    }
}
