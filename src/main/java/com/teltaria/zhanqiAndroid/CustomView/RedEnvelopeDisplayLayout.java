/*
 * Shows a red-envelope state badge (an egg image plus a countdown text) that stays hidden until
 * told otherwise. Callers set leftTime and name first, drive the badge through showState with one
 * of the TYPE_ constants, and may open a tip dialog with showTipDialog. The countdown started for
 * TYPE_HOLD writes each tick's formatted time to the badge and to the shared timeText. The dialog
 * text reads timeText when the dialog opens and again on every later tick. Most view changes are
 * posted through the host Activity's runOnUiThread, so those calls need an Activity context.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

/**
 *  红包状态显示
 * */

public class RedEnvelopeDisplayLayout extends RelativeLayout {
    // 外部调用使用
    public static final int TYPE_RESET = -1;   // 重置View
    public static final int TYPE_CLOSE = 0;  // 结束
    public static final int TYPE_ROB = 1; // 等待抢
    public static final int TYPE_HOLD = 2; // 抢啊抢倒计时
    private View layoutView;
    private ImageView goldenEggView;
    private TextView timerView;
    /**
     * Holds only the hold countdown; cancelTimer stops it and clears the field, so a repeat call
     * does nothing.
     */
    private CountDownTimer countDownTimer;
    private Context context;
    /**
     * Set only when the construction context is an Activity; showHoldAndCountdown and
     * showTipDialog return early when it is null.
     */
    private Activity activity;
    /**
     * Countdown length in seconds; zero is replaced by 240 when the hold countdown starts, and
     * that value then stays in the field.
     */
    private int leftTime;
    private  String name;
    // tipDialog 界面内容
    private TextView dialogTextView;
    /**
     * Created by showTipDialog; the countdown's onFinish dismisses it and sets it back to null.
     */
    private Dialog dialog;
    /**
     * Last formatted remaining time, such as 3:05; null until the first tick, so a dialog opened
     * before then shows an empty time part.
     */
    private String timeText; // 对话框剩余时间
    private  int type;

    public RedEnvelopeDisplayLayout(Context context) {
        super(context);
        initViews(context);
    }

    public RedEnvelopeDisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RedEnvelopeDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RedEnvelopeDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * inflate with attachToRoot true returns this view itself, so layoutView is the whole badge
     * and hiding it hides everything inside.
     */
    private void initViews(Context context) {
        this.context = context;
        if(context instanceof Activity){
            this.activity = (Activity) context;
        }
        layoutView = LayoutInflater.from(context).inflate(R.layout.layout_red_envelope,this,true);
        goldenEggView = layoutView.findViewById(R.id.iv_golden_egg);
        timerView = layoutView.findViewById(R.id.tv_timer);
        layoutView.setVisibility(GONE);
    }

    // 显示当前状态
    public void showState(int type){
        this.type = type;
        // TYPE_RESET and TYPE_CLOSE both hide the badge, but only CLOSE also hides the timer text
        // and stops the countdown; values other than the four constants only store type.
        switch (type){
            case TYPE_RESET:
                resetView();
                break;
            case TYPE_CLOSE:
                // 隐藏View并取消倒计时
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutView.setVisibility(GONE);
                        timerView.setVisibility(GONE);
                        cancelTimer();
                    }
                });
                break;
            case TYPE_ROB:
               showCanRob();
                break;
            case TYPE_HOLD:
                 showHoldState();
                 break;
        }
    }

    /**
     * CountDownTimer.cancel does not fire onFinish, so an open tip dialog is left open here.
     */
    public void cancelTimer(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 隐藏View
     * */
    public void hideView (){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutView.setVisibility(GONE);
            }
        });
    }

    /**
     * 重置View
     * */
    public void resetView(){
        // Reset only hides the layout; the image, timer text and any running countdown keep their
        // state.
        hideView();
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    // 设置主播名称
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 显示View
     * */
    public void showView(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutView.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * 显示抢红包倒计时
     * */
    public void showHoldState(){
        showHoldAndCountdown();
    }

    // 显示可以抢红包状态
    private void showCanRob(){
        // Switches the egg to the can-rob image and hides the timer text; a hold countdown already
        // running is not cancelled here and keeps setting the hidden text.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timerView.setVisibility(GONE);
                goldenEggView.setImageResource(R.drawable.red_envelop_can_rob);
            }
        });
    }

    // 空闲等待倒计时（5秒）
    private void runIdleCountdown() {
        new CountDownTimer(1000 * 5,1000){
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private SpannableStringBuilder buildColoredText(String text, @ColorInt int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Colors the whole non-empty text; null or empty text gives an empty builder, so callers
        // can append the result without checking.
        if (text != null && !text.equals("")) {
            builder.append(text);
            builder.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder.append("");
        }
        return builder;
    }

    // 设置对话框内的文字内容
    private void setDialogText(String leftTime){
        // Does nothing until showTipDialog has found the dialog's text view.
        if(dialogTextView== null) return;
        // Builds 还需要等待 <time> 才能抢红包 with the fixed parts black and the time in the app's main
        // color, for example 还需要等待 3:05 才能抢红包.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // “还需要等待” , black
        @ColorInt int colorBlack = context.getResources().getColor(android.R.color.black);
        builder.append(buildColoredText("还需要等待",colorBlack),0,buildColoredText("还需要等待",colorBlack).length());
        builder.append(" ");
        // 剩余时间
        @ColorInt int colorMain = context.getResources().getColor(R.color.lv_A_main_color);
        builder.append(buildColoredText(leftTime,colorMain),0,buildColoredText(leftTime,colorMain).length());
        builder.append(" ");
        // “才能抢红包”
        builder.append(buildColoredText("才能抢红包",colorBlack),0,buildColoredText("才能抢红包",colorBlack).length());
        dialogTextView.setText(builder);
    }

    // 抢红包倒计时
    private void showHoldAndCountdown(){
        if(activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timerView.setVisibility(VISIBLE);
                goldenEggView.setImageResource(R.drawable.red_envelop_hold);
                // Zero is treated as unset and becomes four minutes; with leftTime 90 the timer
                // runs 90000 ms and ticks once a second.
                if(leftTime==0){
                    leftTime = 4 * 60; // 默认四分钟
                }
                // Cancels any previous countdown first so two timers never write the same text
                // view.
                cancelTimer();
                countDownTimer = new CountDownTimer(leftTime * 1 *1000,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // timeText keeps the latest value so a dialog opened mid-countdown starts
                        // with the current time.
                        timeText = formatLeftTime(millisUntilFinished);
                        timerView.setText(formatLeftTime(millisUntilFinished)); // 外侧时间更新
                        setDialogText(timeText);
                    }
                    @Override
                    public void onFinish() {
                        // When time runs out the timer text is hidden and the tip dialog, if open,
                        // is closed; the egg keeps the hold image.
                        timerView.setVisibility(GONE);
                        if(dialog!=null){
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                };
                countDownTimer.start();
            }
        });
    }

    // 格式化时间
    private String formatLeftTime(long millisUntilFinished) {
        String text = "";
        // Splits whole seconds into hours, minutes and seconds. Above one hour no field is padded:
        // 3725 s gives 1:2:5. Otherwise seconds get two digits: 305 s gives 5:05, 45 s gives 0:45,
        // 7 s gives 0:07, and under one second gives 0. Exactly 3600 s takes the under-an-hour
        // branch and gives 60:00.
        int total = (int) (millisUntilFinished / 1000); // 毫秒转为秒
        int hour = 0;
        int minute = 0;
        int second = 0;
        int mintueResit = total % 3600;
        if(total > 3600) {
            hour = total / 3600; // 小时
            if(mintueResit != 0) {
                if(mintueResit >= 60){
                    minute = mintueResit / 60;
                    second = mintueResit % 60;
                    if(second == 0){
                        second = 0;
                    }
                } else {
                    second = mintueResit;
                }
            }else{
                second = 0;
                minute = 0;
            }
        }else { // 小于一小时
            hour = 0;
            minute = total / 60;
            second = total % 60;
            if(second==0){
                second =0;
            }
        }
        if(hour>0){
            text =hour+":"+minute+":"+second;
        } else if(minute>0){
            if(minute<10&&second<10){
                text =minute+":"+"0"+second;
            }else if(minute>=10&&second<10){
                text = minute+":"+"0"+second;
            } else if(minute<10&&second>=10){
                text =minute+":"+second;
            } else if(minute>=10&&second>=10){
                text =minute+":"+second;
            }
        }else if(second>0){
            if(second>=10){
                text ="0:"+second;
            }else {
                text ="0:"+"0"+second;
            }
        }else {
            text ="0";
        }
        return text;
    }

    /**
     * 显示提示对话框，倒计时进行中时对话框内的剩余时间随之每秒更新
     */
    public void showTipDialog() {
        // Each call builds a new dialog and replaces the dialog field; dialogTextView then points
        // at the newest dialog's text, which later ticks update.
        if(activity == null) return;
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_golden_egg_tip,null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // 关闭按钮
        view.findViewById(R.id.dialog_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; the dialog field stays set until the countdown finishes.
                dialog.dismiss();
            }
        });
        TextView nameView = view.findViewById(R.id.tv_golen_name);
        nameView.setText(name);
        dialogTextView = view.findViewById(R.id.tv_golen_text);
        // Fills the text at once from the last tick instead of waiting up to a second for the next
        // one.
        setDialogText(timeText);
        // The window gets the subscribe background and a 280 by 100 dp size, converted to pixels
        // by dip2px.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(280), ZhanqiApplication.dip2px(100));
    }

}
