/*
 * Builds a two-button confirm dialog from room_skip_dialog_view with the UserInfoDialog theme. The
 * Builder stores a positive and a negative listener. create() inflates the layout, wires each
 * button to report the matching DialogInterface button constant, and returns the dialog without
 * changing its window size or position.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.teltaria.zhanqiAndroid.R;

public class RoomSkipDialog extends Dialog {
    public RoomSkipDialog(Context context, int theme) {
        super(context, theme);
    }

    public RoomSkipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private RoomSkipDialog dialog;

        /** 确定按钮点击监听器 */
        private DialogInterface.OnClickListener positiveListener;
        /** 取消按钮点击事件监听器 */
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveListener (DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener (DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public RoomSkipDialog create (){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each create() captures its own final dialog for its click handlers, so calling
            // create() again does not redirect the buttons of earlier dialogs. The field only
            // keeps the latest one.
            final RoomSkipDialog dialog = this.dialog = new RoomSkipDialog(context, R.style.UserInfoDialog);

            View layout = inflater.inflate(R.layout.room_skip_dialog_view, null);

            Button positiveBtn = (Button) layout.findViewById(R.id.skip_dialog_positive_btn);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Neither button dismisses the dialog. With no listener set, a click does
                    // nothing, and closing is up to the listener.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            Button negativeBtn = (Button) layout.findViewById(R.id.skip_dialog_negative_btn);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // It reports BUTTON_NEGATIVE, so one listener can serve both buttons and
                    // branch on the which argument.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
