/*
 * Builds a fixed-size profile dialog through a builder. The caller sets a title, a background
 * drawable and click listeners, then create inflates the layout, binds the listeners, fills
 * avatar, level badge, nickname, gender, fan count, guard and follow or sign-in state from the
 * builder's fields, and sizes the window. Each button forwards to its listener with the dialog and
 * a button constant, leaving dismissal to the caller. Values left unset keep Java defaults (0,
 * false, null), which create shows as no guard, not followed and not signed in.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.DateUtils;

public class UserInfoDialog extends Dialog {

    /**
     * create uses this constructor with the UserInfoDialog style.
     */
    public UserInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    public UserInfoDialog(Context context) {
        super(context);
    }

    /**
     * Collects settings; each create builds a new dialog into the dialog field. The click handlers
     * read that field when clicked, so they pass whichever dialog create built last.
     */
    public static class Builder {
        private Context context;
        private String title;
        private UserInfoDialog dialog;
        /**
         * Applied to the inflated root; the default 0 makes setBackgroundResource remove the
         * background.
         */
        private @DrawableRes int backgroundRes;
        /**
         * These resolve to DialogInterface.OnClickListener through Dialog; report and close pass
         * BUTTON_NEGATIVE, while subscribe, sign and unguard pass BUTTON_POSITIVE.
         */
        private OnClickListener closeListener;
        private OnClickListener reportListener;
        private OnClickListener subscribeListener;
        private OnClickListener signListener;
        private OnClickListener unguardListener;
        /**
         * gender 1 and 2 select the female and male icons, and any other value leaves the icon as
         * laid out; level forms the name of the level badge drawable.
         */
        private int gender, level, fansCount;
        /**
         * Only 1 counts as signed in.
         */
        private int signedIn;
        private boolean subscribed;

        private String avatarUrl;
        /**
         * Formatted through DateUtils.formatDate, and only when guarded is true.
         */
        private long guardExpireTime;
        private String nickname;
        private boolean guarded;
        /**
         * Levels 1 to 7 pick a guard icon; other values leave the icon as laid out.
         */
        private int guardLevel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundRes(@DrawableRes int resId) {
            backgroundRes = resId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCloseListener(OnClickListener listener) {
            closeListener = listener;
            return this;
        }

        public Builder setReportListener(OnClickListener listener) {
            reportListener = listener;
            return this;
        }

        public Builder setSubscribeListener(OnClickListener listener) {
            subscribeListener = listener;
            return this;
        }

        public Builder setSignListener(OnClickListener listener) {
            signListener = listener;
            return this;
        }

        public UserInfoDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new UserInfoDialog(context, R.style.UserInfoDialog);
            // Inflated without a parent; setContentView attaches it to the dialog further down.
            View layout = inflater.inflate(R.layout.user_info_dialog_view, null);

            layout.setBackgroundResource(backgroundRes);

            (layout.findViewById(R.id.user_info_dialog_report)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reportListener != null) {
                        reportListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            ((ImageButton) layout.findViewById(R.id.user_info_dialog_close_btn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            TextView titleTextView = (TextView) layout.findViewById(R.id.user_info_dialog_title);
            // A null or empty title hides the title view instead of leaving a blank line.
            if (TextUtils.isEmpty(title)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setText(title);
            }

            //找到守护视图
            TextView tvGuarded = ((TextView) layout.findViewById(R.id.tv_dialog_guard_sign));
            TextView tvUnGuarded = ((TextView) layout.findViewById(R.id.tv_dialog_unguard_sign));
            LinearLayout llGuard = ((LinearLayout) layout.findViewById(R.id.ll_dialog_guard_sign));
            ImageView ivGuardSign = ((ImageView) layout.findViewById(R.id.iv_dialog_guard_sign));

            tvUnGuarded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (unguardListener != null) {
                        unguardListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            // Guarded shows the expiry row with the formatted date and the level icon and hides
            // the unguarded prompt; otherwise only the prompt shows.
            if (guarded) {
                llGuard.setVisibility(View.VISIBLE);
                tvUnGuarded.setVisibility(View.GONE);
                tvGuarded.setText("将于 " + DateUtils.formatDate(guardExpireTime) + " 到期");
                setGuardIcon(guardLevel, ivGuardSign);

            } else {
                llGuard.setVisibility(View.GONE);
                tvUnGuarded.setVisibility(View.VISIBLE);
            }

            FrescoImage avatarImageView = (FrescoImage) layout.findViewById(R.id.user_info_dialog_avatar);
            avatarImageView.setImageURI(avatarUrl);
            // Resolved by name, e.g. level 5 looks up zq_video_square_user_level_5; getIdentifier
            // returns 0 if no such drawable exists.
            String imgStr = "zq_video_square_user_level_" + level;
            int imgId = context.getResources().getIdentifier(imgStr, "drawable", "com.teltaria.zhanqiAndroid");
            ImageView levelImageView = (ImageView) layout.findViewById(R.id.user_info_dialog_level);
            levelImageView.setImageResource(imgId);

            TextView nicknameTextView = (TextView) layout.findViewById(R.id.user_info_dialog_nickname);
            nicknameTextView.setText(nickname);

            ImageView genderImageView = (ImageView) layout.findViewById(R.id.user_info_dialog_gender);
            if (gender == 1) {
                genderImageView.setImageResource(R.drawable.user_info_gender_female);
            } else if (gender == 2) {
                genderImageView.setImageResource(R.drawable.user_info_gender_male);
            }

            TextView fansCountTextView = (TextView) layout.findViewById(R.id.user_info_dialog_fans_count);
            fansCountTextView.setText("粉丝数：" + fansCount);

            Button subscribeButton = (Button) layout.findViewById(R.id.user_info_dialog_subscribe_btn);
            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subscribeListener != null) {
                        subscribeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            Button signButton = (Button) layout.findViewById(R.id.user_info_dialog_sign_btn);
            signButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (signListener != null) {
                        signListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            // Followed shows the subscribed string in the auxiliary color; otherwise the subscribe
            // string shows in the special-situation color.
            if (subscribed) {
                subscribeButton.setText(R.string.zqm_room_info_subscribed);
                subscribeButton.setTextColor(context.getResources().getColor(R.color.lv_E_content_color_auxiliary));
            } else {
                subscribeButton.setText(R.string.zqm_room_info_subscribe);
                subscribeButton.setTextColor(context.getResources().getColor(R.color.lv_F_color_special_situation));
            }

            // Signed-in disables the button so the sign listener cannot fire again; otherwise the
            // layout's own text and enabled state stay.
            if (signedIn == 1) {
                signButton.setText("已签到");
                signButton.setTextColor(context.getResources().getColor(R.color.lv_E_content_color_auxiliary));
                signButton.setEnabled(false);
            }

            // Window attributes are set after setContentView: the dialog is centered, and 280 by
            // 300 dp are converted to pixels for its size.
            dialog.setContentView(layout);
            //设置Dialog大小
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ZhanqiApplication.dip2px(280);
            lp.height = ZhanqiApplication.dip2px(300);
            dialog.getWindow().setAttributes(lp);

            return dialog;
        }

        /**
         * 设置守护图标
         *
         * @param guardLevel 守护等级
         * @param iv_dialog_guard_sign 显示图标的视图
         */
        private void setGuardIcon(int guardLevel, ImageView iv_dialog_guard_sign) {
            // Levels 1 to 7 map to chat_list_item_guard_1 through chat_list_item_guard_7; any
            // other level leaves the view's image unchanged.
            switch (guardLevel) {
                case 1:
                    iv_dialog_guard_sign.setImageResource(R.drawable.chat_list_item_guard_1);
                    break;
                case 2:
                    iv_dialog_guard_sign.setImageResource(R.drawable.chat_list_item_guard_2);
                    break;
                case 3:
                    iv_dialog_guard_sign.setImageResource(R.drawable.chat_list_item_guard_3);
                    break;
                case 4:
                    iv_dialog_guard_sign.setImageResource(R.drawable.chat_list_item_guard_4);
                    break;
                case 5:
                    iv_dialog_guard_sign.setImageResource(R.drawable.chat_list_item_guard_5);
                    break;
                case 6:
                    iv_dialog_guard_sign.setImageResource(R.drawable.chat_list_item_guard_6);
                    break;
                case 7:
                    iv_dialog_guard_sign.setImageResource(R.drawable.chat_list_item_guard_7);
                    break;

            }
        }

    }
}
