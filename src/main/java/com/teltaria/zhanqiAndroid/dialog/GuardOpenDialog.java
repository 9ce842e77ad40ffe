/*
 * Builds a fixed-size, centered dialog with two image buttons, close and confirm, that forward
 * taps to caller-supplied DialogInterface listeners. The listener fields are read at click time,
 * so a listener set after create() still takes effect. Neither button dismisses the dialog itself,
 * so the listeners must do it.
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
import android.widget.ImageView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class GuardOpenDialog extends Dialog {

    public GuardOpenDialog(Context context) {
        super(context);
    }

    public GuardOpenDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The click handlers pass the builder's current dialog field to the listeners as the
     * DialogInterface.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener sureListener;
        private GuardOpenDialog guardDialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setSureListener(DialogInterface.OnClickListener listener) {
            this.sureListener = listener;
            return this;
        }

        public GuardOpenDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            guardDialog = new GuardOpenDialog(context, R.style.UserInfoDialog);
            View layout = inflater.inflate(R.layout.guard_dialog_view, null);
            ImageView closeIV = (ImageView)layout.findViewById(R.id.guard_dialog_close);
            closeIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, a tap on close does nothing.
                    if (cancelListener != null) {
                        // Reports BUTTON_NEGATIVE so a single shared listener can tell close apart
                        // from confirm.
                        cancelListener.onClick(guardDialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            ImageView sureIV = layout.findViewById(R.id.guard_dialog_sure);
            sureIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sureListener != null) {
                        // Reports BUTTON_POSITIVE for the confirm image.
                        sureListener.onClick(guardDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            guardDialog.setContentView(layout);
            Window window = guardDialog.getWindow();
            WindowManager.LayoutParams windowAttr = window.getAttributes();
            windowAttr.gravity = Gravity.CENTER;
            // The size is fixed at 270 by 279 dp, converted by the application's helper.
            windowAttr.width = ZhanqiApplication.dip2px(270.0F);
            windowAttr.height = ZhanqiApplication.dip2px(279.0F);
            guardDialog.getWindow().setAttributes(windowAttr);
            return guardDialog;
        }
    }
}
