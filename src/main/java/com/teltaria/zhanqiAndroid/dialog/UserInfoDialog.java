/*
 * Builds a fixed-size, centered profile card dialog for one user: avatar, level badge, nickname,
 * gender icon, fan count, a guard status row, and subscribe, sign-in, report and close buttons.
 * Callers chain the Builder setters to stage values and listeners, then call create(). create()
 * inflates the layout, fills each view from the staged fields and returns the dialog without
 * showing it. Display values are read only once inside create(), but the click handlers read the
 * listener fields at click time. So listeners set after create() still fire, while later data
 * changes do not redraw the card. Every click is passed on as a DialogInterface.OnClickListener
 * call with the built dialog and a BUTTON_POSITIVE or BUTTON_NEGATIVE code.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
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

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.DateUtils;

public class UserInfoDialog extends Dialog {
    public UserInfoDialog(Context context) {
        super(context);
    }

    public UserInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects the card's data and callbacks; each setter stores one field and returns this for
     * chaining. Fields never set keep Java defaults of null, 0 and false.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String avatarUrl;
        private String nickname;
        private int gender;
        private int level;
        private int fansCount;
        private boolean subscribed;

        private int guardLevel;
        private long guardEndTime;

        /**
         * Assigned by create(); the click handlers read this field when clicked and pass it to the
         * listener, which is how a listener reaches the dialog to dismiss it.
         */
        private UserInfoDialog dialog;
        private int backgroundResId;
        private OnClickListener closeListener;
        private OnClickListener reportListener;
        private OnClickListener subscribeListener;
        private OnClickListener signListener;
        private int signStatus;                // 签到状态，1 为已签到
        private OnClickListener guardListener;
        /**
         * When true, create() shows the guard badge row with expiry text and level icon in place
         * of the clickable not-guarded label.
         */
        private boolean guardOpened;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds the dialog with the UserInfoDialog style. Worked case: level 12 resolves the
         * drawable zq_video_square_user_level_12. guardOpened false hides the badge row and shows
         * the label that fires guardListener. signStatus 1 turns the sign button into a disabled,
         * already-signed state.
         */
        public UserInfoDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new UserInfoDialog(context, R.style.UserInfoDialog);

            // Inflated without a parent; setContentView near the end attaches it to the dialog
            // window.
            View layout = inflater.inflate(R.layout.user_info_dialog_view, null);
            // 设置背景图片资源
            layout.setBackgroundResource(backgroundResId);
            // 举报按钮
            TextView report = layout.findViewById(R.id.user_info_dialog_report);
            // Report and close do nothing on their own: with a null listener the click is ignored
            // and the dialog stays open, so callers must dismiss inside their listener.
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reportListener != null) {
                        reportListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            // 关闭按钮
            ImageButton closeBtn = layout.findViewById(R.id.user_info_dialog_close_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (closeListener != null) {
                        closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            // title
            TextView titleView = layout.findViewById(R.id.user_info_dialog_title);
            // An empty or null title removes the title view with GONE rather than leaving a blank
            // line.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            //守护位控件
            TextView guardedSign = layout.findViewById(R.id.tv_dialog_guard_sign);
            TextView unGuardedSign = layout.findViewById(R.id.tv_dialog_unguard_sign);
            LinearLayout llGuardedSign = layout.findViewById(R.id.ll_dialog_guard_sign);
            ImageView guardedSignIcon = layout.findViewById(R.id.iv_dialog_guard_sign);
            // Only the not-guarded label gets a click handler; the guarded row has none.
            unGuardedSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (guardListener != null) {
                        guardListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            //守护位
            if (guardOpened) {
                llGuardedSign.setVisibility(View.VISIBLE);
                unGuardedSign.setVisibility(View.GONE);
                // guardEndTime goes unchanged to DateUtils.formatDate, so its unit must match what
                // that method expects.
                guardedSign.setText("将于 " + DateUtils.formatDate(guardEndTime) + " 到期");
                setGuardIcon(guardLevel, guardedSignIcon);
            } else {
                llGuardedSign.setVisibility(View.GONE);
                unGuardedSign.setVisibility(View.VISIBLE);
            }

            // avatar
            FrescoImage avatar = layout.findViewById(R.id.user_info_dialog_avatar);
            avatar.setImageURI(avatarUrl);
            // level
            ImageView levelImg = layout.findViewById(R.id.user_info_dialog_level);
            Resources resources = context.getResources();
            String packageName = "com.teltaria.zhanqiAndroid";
            String imageResourceTag = "zq_video_square_user_level_" + level;
            // getIdentifier looks the name up in the given package and returns 0 when no drawable
            // of that name exists, so a level without a matching image passes 0 to
            // setImageResource.
            int imgRes = resources.getIdentifier(imageResourceTag, "drawable", packageName);
            levelImg.setImageResource(imgRes);
            // nickname
            TextView nicknameTxt = layout.findViewById(R.id.user_info_dialog_nickname);
            nicknameTxt.setText(nickname);
            ImageView imageView = layout.findViewById(R.id.user_info_dialog_gender);
            // Gender 1 picks the female icon and 2 the male icon; any other value, such as 0,
            // keeps whatever the layout defines.
            if (gender == 1) {
                imageView.setImageResource(R.drawable.user_info_gender_female);
            } else if (gender == 2) {
                imageView.setImageResource(R.drawable.user_info_gender_male);
            }

            // fans count
            TextView fansCountTxt = layout.findViewById(R.id.user_info_dialog_fans_count);
            // The count is appended as a plain integer with no grouping, so 12000 shows as 12000.
            fansCountTxt.setText("粉丝数：" + fansCount);

            // 订阅按钮
            Button subBtn = layout.findViewById(R.id.user_info_dialog_subscribe_btn);
            subBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subscribeListener != null) {
                        subscribeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            Button signBtn = layout.findViewById(R.id.user_info_dialog_sign_btn);
            signBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (signListener != null) {
                        signListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            // The button is relabeled and recolored from the flag but stays enabled in both
            // states, so subscribeListener also fires for users who are already subscribed.
            if (subscribed) {
                subBtn.setText(R.string.zqm_room_info_subscribed);
                subBtn.setTextColor(context.getResources().getColor(R.color.lv_E_content_color_auxiliary));
            } else {
                subBtn.setText(R.string.zqm_room_info_subscribe);
                subBtn.setTextColor(context.getResources().getColor(R.color.lv_F_color_special_situation));
            }

            // 已签到状态
            if (signStatus == 1) {
                // Only status 1 changes the button; any other value leaves the layout's default
                // text, color and enabled state. Once it is disabled, signListener can no longer
                // fire.
                signBtn.setText("已签到");
                signBtn.setTextColor(context.getResources().getColor(R.color.lv_E_content_color_auxiliary));
                signBtn.setEnabled(false);
            }

            dialog.setContentView(layout);
            // The window attributes are changed after setContentView; both sizes are converted
            // from dp, so the card is 280 by 300 dp at every screen density.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ZhanqiApplication.dip2px(280.0F);
            params.height = ZhanqiApplication.dip2px(300.0F);
            dialog.getWindow().setAttributes(params);

            return dialog;
        }

        //设置守护位图标
        private void setGuardIcon(int value, ImageView iv) {
            // Maps guard levels 1 through 7 onto chat_list_item_guard_1 to _7. Any other value,
            // for example 0 or 8, matches no case and leaves the icon the layout supplies.
            switch (value) {
                case 1:
                    iv.setImageResource(R.drawable.chat_list_item_guard_1);
                    break;
                case 2:
                    iv.setImageResource(R.drawable.chat_list_item_guard_2);
                    break;
                case 3:
                    iv.setImageResource(R.drawable.chat_list_item_guard_3);
                    break;
                case 4:
                    iv.setImageResource(R.drawable.chat_list_item_guard_4);
                    break;
                case 5:
                    iv.setImageResource(R.drawable.chat_list_item_guard_5);
                    break;
                case 6:
                    iv.setImageResource(R.drawable.chat_list_item_guard_6);
                    break;
                case 7:
                    iv.setImageResource(R.drawable.chat_list_item_guard_7);
                    break;
            }
        }

        /**
         * 设置对话框的标题
         */
        public Builder setTitle(@StringRes int title) {
            // The resource is resolved at once with the builder's context; a later call to either
            // overload replaces the stored title.
            this.title = context.getString(title);
            return this;
        }

        /**
         * 设置对话框标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置对话框背景图片资源
         */
        public Builder setBackground(@DrawableRes int resId) {
            // Stays 0 when this is never called; create() passes the value straight to
            // setBackgroundResource, where 0 removes the background.
            this.backgroundResId = resId;
            return this;
        }

        /**
         * 设置对话框关闭按钮回调
         */
        public Builder setCloseListener(OnClickListener listener) {
            closeListener = listener;
            return this;
        }

        public Builder setGuardListener(OnClickListener listener) {
            // Fired with BUTTON_POSITIVE when the not-guarded label is tapped, and that label is
            // visible only when guardOpened is false.
            guardListener = listener;
            return this;
        }

        /**
         * 设置用户信息
         *
         * @param avatarUrl       头像
         * @param nickname        昵称
         * @param gender          性别
         * @param userLevel       等级
         * @param fansCount       粉丝数
         * @param subscribed      是否已关注
         * @param signStatus      签到状态
         * @param guardOpened     守护是否开通
         * @param guardLevel      守护等级
         * @param guardEndTime    守护到期时间
         * @return Builder
         */
        public Builder setUserInfo(String avatarUrl,
                                   String nickname,
                                   int gender,
                                   int userLevel,
                                   int fansCount,
                                   boolean subscribed,
                                   int signStatus,
                                   boolean guardOpened,
                                   int guardLevel,
                                   long guardEndTime) {
            // Stores every profile value at once with no checks; create() uses guardLevel and
            // guardEndTime only when guardOpened is true.
            this.avatarUrl = avatarUrl;
            this.nickname = nickname;
            this.gender = gender;
            this.level = userLevel;
            this.fansCount = fansCount;
            this.subscribed = subscribed;
            this.signStatus = signStatus;
            this.guardLevel = guardLevel;
            this.guardEndTime = guardEndTime;
            this.guardOpened = guardOpened;
            return this;
        }

        public Builder setReportListener(
                DialogInterface.OnClickListener listener) {
            // Report clicks reach this listener with BUTTON_NEGATIVE, the same code the close
            // button sends, so one listener shared by both cannot tell them apart by that code.
            this.reportListener = listener;
            return this;
        }

        public Builder setSubscribeListener(OnClickListener listener) {
            subscribeListener = listener;
            return this;
        }

        public Builder setSignListener(OnClickListener listener) {
            // Called with BUTTON_POSITIVE, the same code the subscribe button sends.
            signListener = listener;
            return this;
        }
    }
}
