/*
 * Shows a drawable tip in portrait, then fades it out after a delay. startTips posts a runnable
 * that, after 5 seconds, sends an empty message to a WeakHandler, whose handleMessage calls
 * autoHide to run a 1-second alpha fade. Any non-portrait configuration change cancels a running
 * fade, hides the view and turns showAble off, so later startTips calls only hide it. Detaching
 * calls onDestroy, which cancels the fade and drops pending callbacks and messages.
 */
package cn.com.zalrivik.norvarex.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.com.norvarex.common.utils.ResourceUtil;

import java.lang.ref.WeakReference;

public class TipsView extends View {
    /**
     * Wait before the fade starts, in milliseconds; ANIMATION_TIME is the fade length.
     */
    private static final long DELAY_HIDE_TIME=5000;
    private static final long ANIMATION_TIME=1000;
    private Handler mHandler;
    private AlphaAnimation mAlphaAnimation;
    private boolean showAble=true;
    public TipsView(Context context) {
        super(context);
        mHandler=new WeakHandler(this);
    }
    public void startTips(){
        if(isShowAble()){
            setVisibility(VISIBLE);
            setBackgroundResource(ResourceUtil.getDrawableId(getContext(),"norvarex_os_porirait_tips"));
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Goes through the handler so autoHide runs only if the view is still
                    // reachable from WeakHandler.
                    mHandler.obtainMessage().sendToTarget();
                }
            },DELAY_HIDE_TIME);
        }else{
            setVisibility(GONE);
        }
    }
    public void autoHide(){
        startHideAnimation();
    }
    private void startHideAnimation(){
        mAlphaAnimation=new AlphaAnimation(1,0);
        mAlphaAnimation.setDuration(ANIMATION_TIME);
        // Keeps alpha at 0 after the fade, so the view stays invisible while its visibility is
        // still VISIBLE.
        mAlphaAnimation.setFillAfter(true);
        startAnimation(mAlphaAnimation);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }
    public void onDestroy(){
        if(mAlphaAnimation !=null && !mAlphaAnimation.hasEnded()){
            mAlphaAnimation.cancel();
        }
        if(mHandler != null) {
            // A null token removes every pending callback and message, including the delayed hide
            // runnable.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private boolean isShowAble() {
        return showAble;
    }

    private void setShowAble(boolean showAble) {
        this.showAble = showAble;
    }
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, such as landscape, disables the tip.
        if(newConfig.orientation!= Configuration.ORIENTATION_PORTRAIT){
            if(mAlphaAnimation != null && !mAlphaAnimation.hasEnded()){
                mAlphaAnimation.cancel();
            }
            setVisibility(GONE);
            // Nothing in this class sets showAble back to true, so the tip stays off after this.
            setShowAble(false);
        }
    }
    /**
     * Holds the view weakly and checks for null, so a pending hide message does nothing once the
     * view is gone.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<TipsView> viewRef;
        public WeakHandler(TipsView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TipsView tipsView=viewRef.get();
            if(tipsView != null){
                tipsView.autoHide();
            }
        }
    }
}
