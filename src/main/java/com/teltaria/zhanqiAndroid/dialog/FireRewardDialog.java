/*
 * Shows a reward dialog with a nickname, a message, a close icon and a confirm button, built
 * through the nested Builder. Callers set the nickname, text and listeners on the Builder and then
 * call create. create inflates the layout, fills the texts, wires both buttons to the listeners
 * and sizes the window to a centred 280 x 342 dp. The buttons only forward to the listeners, and
 * neither closes the dialog by itself.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class FireRewardDialog extends Dialog {

    public FireRewardDialog(Context context, int theme) {
        super(context, theme);
    }

    public FireRewardDialog(Context context) {
        super(context);
    }

    /**
     * create copies the nickname and text into the views, so later setter calls do not change a
     * dialog already built. The listeners are read from the Builder at click time instead.
     */
    public static class Builder {

        private Context context;
        private String fireText;
        private String nickname;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Holds the dialog from the latest create; the click handlers pass this field to the
         * listeners as their DialogInterface argument.
         */
        private FireRewardDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public FireRewardDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new FireRewardDialog(context, R.style.UserInfoDialog);
            View layout = inflater.inflate(R.layout.fire_reward_dialog_view, null);
            ImageView closeBtn = (ImageView) layout.findViewById(R.id.fire_reward_close);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no negative listener, the close icon does nothing and the dialog stays
                    // open.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            ((TextView) layout.findViewById(R.id.fire_reward_nickname)).setText(nickname);
            ((TextView) layout.findViewById(R.id.fire_reward_text)).setText(fireText);
            ((Button) layout.findViewById(R.id.fire_reward_sure)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button works the same way, passing BUTTON_POSITIVE, and does
                    // nothing without a listener.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);

            // The attributes are edited and written back after setContentView. dip2px turns the dp
            // sizes into pixels for the current screen.
            WindowManager.LayoutParams layoutPara = dialog.getWindow().getAttributes();
            layoutPara.gravity = Gravity.CENTER;
            layoutPara.width = ZhanqiApplication.dip2px(280);
            layoutPara.height = ZhanqiApplication.dip2px(342);
            dialog.getWindow().setAttributes(layoutPara);
            return dialog;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setNickname(String mNickname) {
            nickname = mNickname;
            return this;
        }

        public Builder setFireText(String mFireText) {
            fireText = mFireText;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

    }
}
