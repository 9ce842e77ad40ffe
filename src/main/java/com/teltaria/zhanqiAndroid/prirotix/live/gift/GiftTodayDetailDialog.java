/*
 * Builds a centred dialog that shows three optional lines of text (win, recharge, send) and two
 * buttons whose clicks go to listeners the caller supplies. Callers set text and listeners on
 * GiftTodayDetailDialog.Builder, then call create(), which inflates the layout, fills it, wires
 * the buttons, sets the window width and returns the dialog without showing it.
 */
package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;

/**
 * 今日礼物详情弹窗
 */
public class GiftTodayDetailDialog extends Dialog {
    /**
     * Used by Builder.create() with the ZhanqiAlertDialog style resource.
     */
    public GiftTodayDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public GiftTodayDetailDialog(Context context) {
        super(context);
    }



    public static class Builder {
        private Context context;

        /**
         * Replaced by each create() call; the button handlers read this field when clicked, so
         * they pass whichever dialog the latest create() produced.
         */
        private GiftTodayDetailDialog dialog;

        /**
         * These three are read only inside create(), so setting them after create() does not
         * change a dialog already built.
         */
        private String winText;
        private String rechargeText;
        private String sendText;



        /**
         * Unlike the texts, listeners are looked up at click time, so a listener set after
         * create() still takes effect for that dialog.
         */
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public GiftTodayDetailDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            dialog = new GiftTodayDetailDialog(context, R.style.ZhanqiAlertDialog);
            // Inflated without a parent, so the layout root's size attributes are not applied and
            // the window width is set explicitly below.
            View layout = inflater.inflate(R.layout.dialog_prirotix_gift_today_detail, null);

            TextView tv_win = (TextView) layout.findViewById(R.id.tv_win);
            // TextUtils.isEmpty treats null and zero-length text alike, so either one keeps the
            // text the layout already has.
            if (!TextUtils.isEmpty(winText)) {
                tv_win.setText(winText);
            }

            TextView tv_recharge = (TextView) layout.findViewById(R.id.tv_recharge);
            if (!TextUtils.isEmpty(rechargeText)) {
                tv_recharge.setText(rechargeText);
            }

            TextView tv_send = (TextView) layout.findViewById(R.id.tv_send);
            if (!TextUtils.isEmpty(sendText)) {
                tv_send.setText(sendText);
            }


            TextView positiveBtn = (TextView) layout.findViewById(R.id.zq_alert_dialog_positive_btn);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only forwards to the listener and nothing here dismisses the
                    // dialog, so the listener must call dismiss() for it to close; with no
                    // listener the click does nothing.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            TextView negativeBtn = (TextView) layout.findViewById(R.id.zq_alert_dialog_negative_btn);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            dialog.setContentView(layout);
            // The window attributes are edited after setContentView and written back;
            // DisplayUtil.dpToPx turns the fixed 270 dp width into pixels for this device.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = DisplayUtil.dpToPx(270.0F);
            dialog.getWindow().setAttributes(params);
            return dialog;
        }

        /**
         * 设置中奖文字
         */
        public Builder setWinText(String winText){
            this.winText = winText;
            return this;
        }

        /**
         * 设置今天充值了
         */
        public Builder setRechargeText(String rechargeText){
            this.rechargeText = rechargeText;
            return this;
        }

        /**
         * 设置今天送出了
         */
        public Builder setSendText(String sendText){
            this.sendText = sendText;
            return this;
        }


        /**
         * 设置确定按钮点击事件
         */
        public Builder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * 设置取消按钮点击事件
         */
        public Builder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }
    }

}
