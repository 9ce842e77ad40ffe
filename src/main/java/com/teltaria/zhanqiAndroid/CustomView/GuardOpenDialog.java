/*
 * Builds a centered, fixed-size dialog with a close image and a confirm image, and forwards their
 * taps to listeners set on the Builder. create() inflates the layout, wires both images, then
 * sizes the window. The click handlers read the listener fields when tapped, so a listener set
 * after create() still takes effect. Neither image dismisses the dialog by itself, so closing it
 * is left to the listeners.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class GuardOpenDialog extends Dialog {
    public GuardOpenDialog(Context context, int theme) {
        super(context, theme);
    }

    public GuardOpenDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener sureListener;
        private DialogInterface.OnClickListener closeListener;
        /**
         * Kept so the click handlers can hand the dialog to the listeners. Each create() call
         * overwrites it, and the handlers read it at tap time.
         */
        private GuardOpenDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }
        public Builder setCloseListener(DialogInterface.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }
        public Builder setSureListener(DialogInterface.OnClickListener listener) {
            this.sureListener = listener;
            return this;
        }
        public GuardOpenDialog create() {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new GuardOpenDialog(context, R.style.UserInfoDialog);
            View layout = inflater.inflate(R.layout.guard_dialog_view, null);
            ImageView closeBtn = (ImageView)layout.findViewById(R.id.guard_dialog_close);
            ImageView sureBtn = (ImageView)layout.findViewById(R.id.guard_dialog_sure);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (closeListener != null) {
                        // Close reports negative and confirm reports positive, so one listener can
                        // serve both by checking the which argument.
                        closeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                    }
                }
            });
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sureListener != null) {
                        sureListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            // Window attributes are changed after setContentView and written back with
            // setAttributes. 270 by 279 goes through dip2px before becoming the window size.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ZhanqiApplication.dip2px(270);
            lp.height = ZhanqiApplication.dip2px(279);

            dialog.getWindow().setAttributes(lp);
            return dialog;
        }
    }
}
