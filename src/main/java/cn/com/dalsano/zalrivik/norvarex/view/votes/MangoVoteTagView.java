/*
 * Vote tag view based on PicDefaultView. bindData sets imageUrl to the room notice's vote picture
 * before the parent binds, and setLocation hides the view when the location is 0. startShow slides
 * the view in from one own-width to the right over 400 ms; 600 ms after that ends it nudges the
 * image with an overshoot. The nudge animation is kept in a field so that clearAnimation can
 * cancel it as well.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicDefaultView;

import app.ads.model.RoomInfo;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * 投票按钮信息!
 */
public class MangoVoteTagView extends PicDefaultView {

    /**
     * Rebuilt on every startShow; clearAnimation cancels it if it exists.
     */
    private TranslateAnimation transAnimation;

    public MangoVoteTagView(Context context) {
        super(context);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if(transAnimation!=null){
            transAnimation.cancel();
        }
    }

    @Override
    public void setLocation(int location) {
        // A location of 0 hides the view and returns early, so the parent's setLocation is never
        // reached.
        if (location == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        super.setLocation(location);
    }

    @Override
    public void bindData(RoomInfo voteInfo) {
        // Reads voteInfo.notice, so the room info must carry a notice object.
        imageUrl = voteInfo.notice.votePic;
        super.bindData(voteInfo);
    }

    @Override
    public void startShow() {
        Animation enterAnim  = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        enterAnim.setDuration(400);
        enterAnim.setInterpolator(new DecelerateInterpolator());
        startAnimation(enterAnim);
        // Moves from 4 dp right back to 0; a repeat count of 1 plays it twice, 400 ms in total.
        transAnimation = new TranslateAnimation(NorvarexUIUtil.dpToPx(getContext(), 4), 0, 0, 0);
        transAnimation.setInterpolator(new OvershootInterpolator());
        transAnimation.setDuration(200);
        transAnimation.setRepeatCount(1);
        enterAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts 600 ms after the slide-in ends, and only if adsController is still set.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adsController != null) {
                            imageView.startAnimation(transAnimation);
                        }
                    }
                }, 600);

            }
        });
        // Runs at once, alongside the slide-in, not after the animation ends.
        scheduleCloseButton();
    }
}
