/*
 * Builds a centered dialog that announces a guess outcome, with a title and text chosen from the
 * values passed to setGuessInfo and one button that forwards to the confirm listener. create()
 * inflates the layout, fills the text, wires the button, then overrides only the window width and
 * leaves the height as the window already has it. The button does not dismiss the dialog itself.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class GuessDialog extends Dialog {
    public GuessDialog(Context context, int theme) {
        super(context, theme);
    }

    public GuessDialog(Context context) {
        super(context);
    }
    public static class Builder {
        private Context context;
        private String guessName;
        /**
         * A value of 1 selects the plain result wording. Any other value selects the
         * changed-result wording, including the default 0 when setGuessInfo is never called.
         */
        private int result;
        private DialogInterface.OnClickListener confirmListener;
        private GuessDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }
        public Builder setGuessInfo(String guessName, int result) {
            this.guessName = guessName;
            this.result = result;
            return this;
        }
        public Builder setConfirmListener(DialogInterface.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }
        public GuessDialog create() {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new GuessDialog(context, R.style.UserInfoDialog);
            View layout = inflater.inflate(R.layout.guess_dialog_view, null);
            TextView titleTv = (TextView)layout.findViewById(R.id.guess_dialog_title);
            CenterTextView contentTv = (CenterTextView)layout.findViewById(R.id.guess_dialog_content);
            if (result == 1) {
                titleTv.setText("竞猜结果");
                contentTv.setText(guessName);
            } else {
                titleTv.setText("竞猜结果更改");
                // guessName is joined into the message by string concatenation, so a null name
                // prints as the text null.
                contentTv.setText("您所参与的竞猜 " + guessName + " 结果已更改");
            }
            Button button = (Button)layout.findViewById(R.id.guess_dialog_btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (confirmListener != null) {
                        // Positive is passed as the which argument. The dialog comes from the
                        // builder field as it stands when the button is tapped.
                        confirmListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ZhanqiApplication.dip2px(270);

            dialog.getWindow().setAttributes(lp);
            return dialog;
        }
    }
}
