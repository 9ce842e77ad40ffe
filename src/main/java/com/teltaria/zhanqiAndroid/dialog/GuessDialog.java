/*
 * Shows a single-button result notice whose title and body depend on a type code, and forwards the
 * button tap to a caller-supplied listener as BUTTON_POSITIVE. Content must be set before
 * create(), because the text is written once there. The listener, by contrast, is read at tap
 * time.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.CustomView.CenterTextView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class GuessDialog extends Dialog {

    public GuessDialog(Context context) {
        super(context);
    }

    public GuessDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener confirmListener;
        private GuessDialog guessDialog;
        /**
         * 1 means the content is shown as given; any other value, including the default 0 when
         * setContent is never called, selects the changed-result wording.
         */
        private int type;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content, int type) {
            this.type = type;
            this.content = content;
            return this;
        }

        public Builder setListener(DialogInterface.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public GuessDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            guessDialog = new GuessDialog(context, R.style.UserInfoDialog);
            View layout = inflater.inflate(R.layout.guess_dialog_view, null);
            TextView titleTV = (TextView) layout.findViewById(R.id.guess_dialog_title);
            CenterTextView contentTV = (CenterTextView) layout.findViewById(R.id.guess_dialog_content);
            // With type 2 and content "A vs B", the body reads "您所参与的猜测 A vs B 结果已更改"; a null
            // content appears as the text null in that sentence.
            if (type == 1) {
                titleTV.setText("猜测结果");
                contentTV.setText(content);
            } else {
                titleTV.setText("猜测结果更改");
                contentTV.setText("您所参与的猜测 " + content + " 结果已更改");
            }

            Button btn = (Button) layout.findViewById(R.id.guess_dialog_btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button does not dismiss the dialog; the listener receives it and
                    // decides.
                    if (confirmListener != null) {
                        confirmListener.onClick(guessDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            guessDialog.setContentView(layout);
            Window window = guessDialog.getWindow();
            WindowManager.LayoutParams windowAttr = window.getAttributes();
            windowAttr.gravity = Gravity.CENTER;
            // Only the width is set, to 270 dp; the height keeps the window's default.
            windowAttr.width = ZhanqiApplication.dip2px(270.0F);
            guessDialog.getWindow().setAttributes(windowAttr);
            return guessDialog;
        }
    }
}
