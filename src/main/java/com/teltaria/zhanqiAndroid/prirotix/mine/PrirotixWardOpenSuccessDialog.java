/*
 * Builds the dialog shown after a ward is opened. The builder collects an optional icon, level
 * name and user name and applies them all in create(). The setters only store values, so they must
 * be called before create() to take effect. create() makes a new dialog each time, fills the
 * layout, centers it at a fixed width and wires the confirm button to dismiss it.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;

/**
 * Designed for : 开通守护成功
 */

public class PrirotixWardOpenSuccessDialog extends Dialog {

    public PrirotixWardOpenSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PrirotixWardOpenSuccessDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private int iconRes;
        private String levelName;
        private String userName;
        /**
         * Set by create(). onSureClick dismisses whichever dialog was created most recently.
         */
        private PrirotixWardOpenSuccessDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        private void onSureClick(View view) {
            dialog.dismiss();
        }

        /**
         * Builds a fresh dialog on every call. Empty or null names and an icon of 0 leave the
         * layout's default text and image in place.
         */
        public PrirotixWardOpenSuccessDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new PrirotixWardOpenSuccessDialog(context, R.style.ZhanqiAlertDialog);

            View layout = inflater.inflate(R.layout.dialog_prirotix_ward_open_success, null);
            TextView tvLevel = layout.findViewById(R.id.tv_level_name);
            if (!TextUtils.isEmpty(levelName)) {
                // The localized pattern is filled with the level name through String.format, so
                // the pattern must have a matching placeholder.
                tvLevel.setText(String.format(context.getResources().getString(R.string.prirotix_ward_open_success_level), levelName));
            }
            TextView tvUserName = layout.findViewById(R.id.tv_user_name);
            if (!TextUtils.isEmpty(userName)) {
                tvUserName.setText(String.format(context.getResources().getString(R.string.prirotix_ward_open_success_user), userName));
            }
            ImageView ivIcon = layout.findViewById(R.id.iv_icon);
            if (iconRes != 0) {
                ivIcon.setBackgroundResource(iconRes);
            }
            TextView tvSure = layout.findViewById(R.id.tv_sure);
            tvSure.setOnClickListener(v -> onSureClick(v));

            dialog.setContentView(layout);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // The width is given in dp and converted to pixels, which keeps the dialog the same
            // physical size across screen densities.
            layoutParams.width = DisplayUtil.dpToPx(280.0F);
            dialog.getWindow().setAttributes(layoutParams);

            // A tap outside does not close the dialog, so the user closes it with the confirm
            // button, which calls dismiss.
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setLevelName(String levelName) {
            this.levelName = levelName;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

    }
}
