/*
 * Plays a Lottie animation loaded from a URL in a square overlay, then hides it after a given
 * number of seconds. ButterKnife injects the Lottie view during initView, so it is set once
 * construction ends. playAnimation sizes the view, loads and plays the animation, and schedules
 * the hide. updateSize resizes the view while it plays, such as on an orientation change.
 * stopAnimation cancels and hides at once.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.framework.FrameworkConfig;

public class RichManAnimView extends RelativeLayout {
    private View contentView;
    private CountDownTimer countDownTimer;

    public RichManAnimView(Context context) {
        super(context);
        initView(context);
    }

    public RichManAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RichManAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RichManAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_richman_anim,this,true);
        ButterKnife.bind(this,contentView);
        // The overlay stays hidden until playAnimation is called.
        contentView.setVisibility(GONE);
    }

    @BindView(R.id.view_lottie_anim)
    public LottieAnimationView viewLottieAnim ;

    public void playAnimation(String url,int leftTime,boolean isFullScreen) {
        if (FrameworkConfig.isDebug()) {
            Log.d("RichManPropAnimManager", "RichManAnimView url" + url + "  leftTime _" + leftTime +
                    "_isFullScreen _" + isFullScreen);
        }
        ViewGroup.LayoutParams params = viewLottieAnim.getLayoutParams();
        // Full screen uses a 310 dp square, otherwise 175 dp, converted to pixels by the app's
        // dip2px.
        if(isFullScreen){
            params.height = ZhanqiApplication.dip2px(310);
            params.width = ZhanqiApplication.dip2px(310);
        } else {
            params.height = ZhanqiApplication.dip2px(175);
            params.width = ZhanqiApplication.dip2px(175);
        }
        viewLottieAnim.setLayoutParams(params);
        // Lottie loads the composition from the URL in the background.
        viewLottieAnim.setAnimationFromUrl(url);
        viewLottieAnim.getDuration();
        viewLottieAnim.setRepeatMode(ValueAnimator.RESTART);
        viewLottieAnim.playAnimation();
        contentView.setVisibility(VISIBLE);
        // leftTime is in seconds and alone decides how long the view stays visible. The timer is
        // kept so that a later playAnimation call cancels it. Its onFinish still runs after
        // stopAnimation.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(leftTime * 1000,1000){
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // 停止动画，隐藏View
                viewLottieAnim.removeAllAnimatorListeners();
                viewLottieAnim.cancelAnimation();
                contentView.setVisibility(GONE);
            }
        };
        countDownTimer.start();
    }

    /**
     * 切换横竖屏，更新动画大小
     * */
    public void updateSize(boolean isFullScreen){
        if(viewLottieAnim == null) return;
        // Does nothing while idle, so a size change made between plays is not kept; playAnimation
        // sets the size again on the next play.
        if(!viewLottieAnim.isAnimating()) return;
        ViewGroup.LayoutParams params = viewLottieAnim.getLayoutParams();
        if(isFullScreen){
            params.height = ZhanqiApplication.dip2px(310);
            params.width = ZhanqiApplication.dip2px(310);
        } else {
            params.height = ZhanqiApplication.dip2px(175);
            params.width = ZhanqiApplication.dip2px(175);
        }
        viewLottieAnim.setLayoutParams(params);
    }

    public void stopAnimation(){
        if(viewLottieAnim == null) return;
        if (viewLottieAnim.isAnimating()) {
            viewLottieAnim.cancelAnimation();
        }
        // Hides the overlay whether or not the animation was running.
        contentView.setVisibility(GONE);
    }

}
