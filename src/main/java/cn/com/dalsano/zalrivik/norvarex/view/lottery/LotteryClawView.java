/*
 * Draws a crane-game claw from stacked child views (head bar, pole, a small line piece at the end
 * edge, and the claw frame) and animates one drop. playDropAnimation moves the claw frame down and
 * back and stretches the pole in step with it. If setSelfWinner(true) was called first, a doll
 * image is attached to the claw at the lowest point of the drop. When the set ends, the close
 * listener is told first and then the doll is removed. clearAnimation cancels the property
 * animators held in fields and clears the view animations on the claw frame and the pole.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.norvarex.common.image.NorvarexImageView;

import player.listener.CloseListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

public class LotteryClawView extends FrameLayout {

    private AnimatorSet animatorSet;
    private ObjectAnimator moveAnimator;
    private ObjectAnimator scaleAnimator;
    private FrameLayout clawLayout;
    private ObjectAnimator clawAnimator;
    private ImageView lineView;
    private ImageView poleView;
    private CloseListener closeListener;
    /**
     * Only playDropAnimation reads this, so it must be set before that call to have any effect.
     */
    private boolean selfWinner;
    private NorvarexImageView dollView;
    private final Context context;

    public LotteryClawView(Context context) {
        super(context);
        this.context = context;
        // Children are added in this order, and later ones draw over earlier ones, so the claw
        // frame lies on top of the head, pole and line.
        initHeadView();
        initPoleView();
        initLineView();
        initClawLayout();
    }


    private void initClawLayout() {
        clawLayout = new FrameLayout(context);

        // A 24x25dp box, centred horizontally and 11dp below the top, so it overlaps the lower
        // part of the 14dp-high head.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(context, 24), NorvarexUIUtil.dpToPx(context, 25), Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(context, 11);
        addView(clawLayout, layoutParams);

        clawLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "norvarex_live_crane_lotteryl_claw"));
    }

    /**
     * Each call adds another doll image inside the claw frame and overwrites dollView, so only the
     * latest one can be reached for removal.
     */
    private void addDollImage() {
        dollView = new NorvarexImageView(context);
        dollView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        dollView.setLayoutParams(imageParams);
        dollView.loadImage("http://static.example/images/android/live_crane_lottery_doll2.png");
        clawLayout.addView(dollView, imageParams);
    }

    private void initLineView() {
        lineView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 18), NorvarexUIUtil.dpToPx(context, 10), Gravity.END);
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(context, 7);
        addView(lineView, layoutParams);
        lineView.setBackgroundResource(ResourceUtil.getDrawableId(context, "norvarex_live_crane_lottery_boll_line"));
    }


    private Animation getDollViewTranslation() {
        int translation = NorvarexUIUtil.dpToPx(context, 54);
        Animation dollViewAnimation = new TranslateAnimation(0, 0, 0, -translation);
        dollViewAnimation.setDuration(700);
        dollViewAnimation.setFillAfter(true);
        return dollViewAnimation;
    }

    private void initPoleView() {
        poleView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 5), NorvarexUIUtil.dpToPx(context, 12), Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(context, 6);
        addView(poleView, layoutParams);
        poleView.setBackgroundResource(ResourceUtil.getDrawableId(context, "norvarex_live_crane_lottery_boll_pole"));
    }

    private void initHeadView() {
        ImageView headView = new ImageView(context);
        headView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 36), NorvarexUIUtil.dpToPx(context, 14));
        addView(headView, layoutParams);
        headView.setBackgroundResource(ResourceUtil.getDrawableId(context, "norvarex_live_crane_lottery_boll_head"));
    }

    @Override
    public void clearAnimation() {
        // Clearing view animations does not stop ObjectAnimators, so the property animators are
        // cancelled here as well. The claw frame and pole run their own view animations, which
        // super does not touch because it only clears this view's.
        super.clearAnimation();

        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (clawAnimator != null) {
            clawAnimator.cancel();
        }
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        clawLayout.clearAnimation();
        poleView.clearAnimation();
    }


    /**
     * One drop cycle: the claw frame travels from 0 to 50dp down in 700ms and back in another
     * 700ms (one REVERSE repeat). The set therefore ends after about 1400ms, long after the 200ms
     * scale-in.
     */
    public void playDropAnimation() {
        //放下娃娃和抓紧娃娃动画
        //放下动画
        moveAnimator = ObjectAnimator.ofFloat(clawLayout, "translationY", 0, NorvarexUIUtil.dpToPx(context, 50));
        moveAnimator.setDuration(700);
        moveAnimator.setRepeatCount(1);
        moveAnimator.setRepeatMode(ValueAnimator.REVERSE);

        // For a winner the claw starts at 1.2x. onAnimationRepeat fires once, at the lowest point,
        // which is when the doll is attached so it rides back up with the claw.
        if (selfWinner) {

            clawLayout.setScaleX(1.2f);
            clawLayout.setScaleY(1.2f);
            moveAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animator) {
                    //添加抓住的boll
                    showDollView(LotteryClawView.this);
                }
            });
        }


        //放大动画
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(clawLayout,
                PropertyValuesHolder.ofFloat("scaleX", 0, 1.3f), PropertyValuesHolder.ofFloat("scaleY", 0, 1.3f));
        // Scale runs from 0 to 1.3x in 200ms and then stays at 1.3x while the set keeps running
        // until the move finishes.
        scaleAnimator.setDuration(200);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveAnimator, scaleAnimator);

        // Runs once the whole set ends: notifies the close listener if one is set, then detaches
        // the doll from the claw frame.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                final CloseListener listener = getCloseListener(LotteryClawView.this);
                if (listener != null) {
                    listener.onClose();
                }

                //移除抓紧的boll
                getClawLayout(LotteryClawView.this).removeView(getDollImage(LotteryClawView.this));
            }
        });
        animatorSet.start();
        // Stretches the pole vertically from 1x to 12x around a pivot 14% down its own height. It
        // uses the same 700ms and single reverse repeat as the claw move, so the 12dp pole reaches
        // about 144dp and shrinks back in step.
        ScaleAnimation scale = new ScaleAnimation(1, 1, 1, 12, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.14f);
        scale.setDuration(700);
        scale.setRepeatCount(1);
        scale.setRepeatMode(Animation.REVERSE);
        poleView.startAnimation(scale);
    }


    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }


    /**
     * These static accessors are called from the anonymous listeners in playDropAnimation. Each
     * reads its field when the callback runs, not when the listener was created.
     */
    public static CloseListener getCloseListener(
            LotteryClawView clawView) {
        return clawView.closeListener;
    }

    public static NorvarexImageView getDollImage(LotteryClawView clawView) {
        return clawView.dollView;
    }

    public static FrameLayout getClawLayout(LotteryClawView clawView) {
        return clawView.clawLayout;
    }

    /**
     * Called at the bottom of a winning drop; creates and attaches a fresh doll image.
     */
    public static void showDollView(LotteryClawView clawView) {
        clawView.addDollImage();
    }

    public void setSelfWinner(boolean selfWinner) {
        this.selfWinner = selfWinner;
    }
}
