/*
 * Builds a themed two-button confirmation dialog from a fixed layout. Callers set optional
 * positive and negative listeners on the Builder, then call create(). create() inflates the layout
 * and wires each button to pass its click to the matching listener, together with the dialog and
 * the standard BUTTON_POSITIVE or BUTTON_NEGATIVE code. It then installs the layout as the
 * dialog's content. Neither button dismisses the dialog itself, so closing it is left to the
 * listeners.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.teltaria.zhanqiAndroid.R;

public class RoomSkipDialog extends Dialog {

    public RoomSkipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RoomSkipDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Holds the dialog from the latest create() call; each call replaces it with a new
         * instance.
         */
        private RoomSkipDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Both click handlers read the listener fields when a button is clicked, not when create()
         * runs, so a listener set after create() still takes effect; a null listener makes its
         * button do nothing.
         */
        public RoomSkipDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RoomSkipDialog dialog = this.dialog = new RoomSkipDialog(context, R.style.UserInfoDialog);
            View layout = inflater.inflate(R.layout.room_skip_dialog_view, null);
            Button positive = (Button) layout.findViewById(R.id.skip_dialog_positive_btn);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            Button negaitve = (Button) layout.findViewById(R.id.skip_dialog_negative_btn);
            negaitve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
