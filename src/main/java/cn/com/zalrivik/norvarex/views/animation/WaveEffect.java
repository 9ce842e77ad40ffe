/*
 * Draws a marker at a start point and a WaveLine running toward an end point, inside a transparent
 * full-size background. The marker is a centre image that grows in, followed by two fading ripple
 * images. Callers set a direction, then pass both points to setLocation, which makes startView
 * place the 60dp marker box and size and place the WaveLine. showWaveAnimation starts the centre
 * image at once and uses a Handler to start the ripples, call waveline.setRotation while fading
 * the centre image, and finally clear the busy flag. clearWaveAnimation, which also runs on
 * detach, removes pending messages and cancels the stored animator sets.
 */
package cn.com.zalrivik.norvarex.views.animation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class WaveEffect extends FrameLayout {
    private static final int MSG_WAVE1_ANIMATION = 1;
    private static final int MSG_WAVE2_ANIMATION = 2;
    private static final int MSG_WAVE3_ANIMATION = 3;
    private static final int MSG_WAVE6_ANIMATION = 6;
    /**
     * True from showWaveAnimation until MSG_WAVE6_ANIMATION arrives or clearWaveAnimation runs;
     * setLocation does nothing while it is set.
     */
    private boolean isAnimation = false;
    private Context mcontext;//上下文
    private float begin_x = 0;
    private float begin_y = 0;
    private float end_x = 0;
    private float end_y = 0;
    /**
     * Step between scheduled steps, in milliseconds, since it is used as a sendEmptyMessageDelayed
     * delay.
     */
    private static final int OFFSET = 300;//偏移时间
    /**
     * Null is handled like any non-LEFT value, which startView places as the right-hand layout.
     */
    private WaveLine.ANIMATION_DIRECTION direction;
    public WaveEffect(Context context) {
        super(context);
        mcontext = context;
        initView();
    }

    public WaveEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        initView();
    }

    private FrameLayout bgLayout;
    private FrameLayout WaveLayout;
    /**
     * Added to bgLayout after WaveLayout, so it draws above the marker where they overlap.
     */
    private WaveLine waveline;
    private FrameLayout.LayoutParams bgLayout_rlp;
    private FrameLayout.LayoutParams WaveLayout_rlp;
    /**
     * Kept as fields so startView can change the size and margins and apply the same objects
     * again.
     */
    private FrameLayout.LayoutParams waveline_lp;
    /**
     * 初始化View
     */
    public void initView() {
        bgLayout = new FrameLayout(mcontext);
        bgLayout_rlp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bgLayout.setBackgroundColor(Color.parseColor("#00000000"));
        addView(bgLayout, bgLayout_rlp);

        WaveLayout = new FrameLayout(mcontext);
        WaveLayout_rlp = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mcontext, 60.0f),
                NorvarexUIUtil.dpToPx(mcontext, 60.0f));
        bgLayout.addView(WaveLayout, WaveLayout_rlp);

        mWave1 = new ImageView(mcontext);
        mWave1.setImageResource(ResourceUtil.getDrawableId(mcontext, "norvarex_os_wave"));
        FrameLayout.LayoutParams mWave1Layout = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mcontext, 30.0f),
                NorvarexUIUtil.dpToPx(mcontext, 30.0f));
        mWave1.setVisibility(View.INVISIBLE);
        mWave1Layout.gravity = Gravity.CENTER;
        WaveLayout.addView(mWave1, mWave1Layout);

        mWave2 = new ImageView(mcontext);
        mWave2.setImageResource(ResourceUtil.getDrawableId(mcontext, "norvarex_os_wave"));
        FrameLayout.LayoutParams mWave2Layout = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mcontext, 30.0f),
                NorvarexUIUtil.dpToPx(mcontext, 30.0f));
        mWave2.setVisibility(View.INVISIBLE);
        mWave2Layout.gravity = Gravity.CENTER;
        WaveLayout.addView(mWave2, mWave2Layout);


        // mNormal shares the 60dp box with the two ripples and is drawn last, so it sits above
        // them.
        mNormal = new ImageView(mcontext);
        mNormal.setImageResource(ResourceUtil.getDrawableId(mcontext, "norvarex_os_wave_normal"));
        FrameLayout.LayoutParams mNormalLayout = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mcontext, 30.0f),
                NorvarexUIUtil.dpToPx(mcontext, 30.0f));
        mNormal.setVisibility(View.INVISIBLE);
        mNormalLayout.gravity = Gravity.CENTER;
        WaveLayout.addView(mNormal, mNormalLayout);

        // Scale runs from 0 to 1 over 900 ms. The alpha animator has no setDuration, so it uses
        // the ObjectAnimator default of 300 ms and is fully opaque well before the image reaches
        // full size.
        ObjectAnimator animationSet = ObjectAnimator.ofFloat(mNormal, "scaleX", new float[]{0.0f, 1.0f});
        animationSet.setDuration(900);
        ObjectAnimator animationSet3 = ObjectAnimator.ofFloat(mNormal, "scaleY", new float[]{0.0f, 1.0f});
        animationSet3.setDuration(900);
        ObjectAnimator animationSet2 = ObjectAnimator.ofFloat(mNormal, "alpha", new float[]{0.0f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        // Both play calls hang off animationSet, so all three animators start together.
        animatorSet.play(animationSet).with(animationSet3);
        animatorSet.play(animationSet).with(animationSet2);
        mAnimationSetNormal = animatorSet;

        mAnimationSet1 = initAnimationSet(mWave1);
        mAnimationSet2 = initAnimationSet(mWave2);


        // WRAP_CONTENT is only a starting value; startView replaces the width and height before
        // the line is sized.
        waveline = new WaveLine(mcontext);
        waveline_lp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        waveline_lp.gravity = Gravity.TOP | Gravity.START;
        bgLayout.addView(waveline, waveline_lp);
    }

    public void SetDirection(WaveLine.ANIMATION_DIRECTION direction) {
        this.direction = direction;
    }

    public void setLocation(float x1, float y1, float x2, float y2) {
        if (!isAnimation) {
            begin_x = x1;
            begin_y = y1;
            end_x = x2;
            end_y = y2;
            startView();
        }
    }

    /**
     * Places the marker box and sizes the line between the two points. For LEFT, the box is
     * centred on the start point, and the line begins at end_x with a width equal to the
     * horizontal distance to begin_x. For any other direction, the box's left edge sits on
     * begin_x, and the line begins 30dp to its right. In both cases the line is 60dp tall and
     * vertically centred on begin_y.
     */
    public void startView() {
        if (direction == WaveLine.ANIMATION_DIRECTION.LEFT) {
            WaveLayout_rlp.leftMargin = (int) begin_x - NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            WaveLayout_rlp.topMargin = (int) begin_y - NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            WaveLayout_rlp.gravity = Gravity.TOP | Gravity.START;
            WaveLayout.setLayoutParams(WaveLayout_rlp);



            // Example: begin_x 400 and end_x 100 give width 300, so the line covers x from 100 to
            // 400 and ends at the marker centre. A negative difference is made positive, and zero
            // becomes 1 so the line never has a zero width.
            int width = (int) (begin_x - end_x);

            if (width < 0) {
                width = -width;
            } else if (width == 0) {
                width = 1;
            }
            waveline_lp.width = (width);
            waveline_lp.height = NorvarexUIUtil.dpToPx(mcontext, 60.0f);
            waveline_lp.leftMargin = (int) end_x;
            waveline_lp.topMargin = (int) begin_y - NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            waveline.setLayoutParams(waveline_lp);
            // The line receives the same pixel width as its LayoutParams, a 50dp height and the
            // direction.
            waveline.initSize(width, NorvarexUIUtil.dpToPx(mcontext, 50.0f), direction);
        } else {
            //右
            WaveLayout_rlp.leftMargin = (int) begin_x;
            WaveLayout_rlp.topMargin = (int) begin_y - NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            WaveLayout_rlp.gravity = Gravity.TOP | Gravity.START;
            WaveLayout.setLayoutParams(WaveLayout_rlp);

            // The 60dp is taken off the horizontal gap. Example: begin_x 100, end_x 400, and
            // dpToPx giving 180 for 60dp yields width 120. If the gap is under 60dp the result is
            // negative and is made positive, and zero becomes 1.
            int width = (int) (end_x - begin_x) - NorvarexUIUtil.dpToPx(mcontext, 60.0f);

            if (width < 0) {
                width = -width;
            } else if (width == 0) {
                width = 1;
            }
            waveline_lp.width = (width);
            waveline_lp.height = NorvarexUIUtil.dpToPx(mcontext, 60.0f);
            // Starts 30dp right of begin_x, which is the horizontal centre of the marker box
            // placed just above.
            waveline_lp.leftMargin = (int) begin_x + NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            waveline_lp.topMargin = (int) begin_y - NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            waveline.setLayoutParams(waveline_lp);
            waveline.initSize(width, NorvarexUIUtil.dpToPx(mcontext, 50.0f), direction);

        }
    }
    //放大
    private ImageView mWave1;
    /**
     * The parameter shadows the field mWave1; the animators target whatever view is passed in. The
     * image grows to 1.5x over 900 ms while fading from 1 to 0 over 1200 ms, and all three
     * animators start together through animationSet3.
     */
    private AnimatorSet initAnimationSet(View mWave1) {
        ObjectAnimator animationSet = ObjectAnimator.ofFloat(mWave1, "scaleX", new float[]{1.0f, 1.5f});
        animationSet.setDuration(900);
        ObjectAnimator animationSet3 = ObjectAnimator.ofFloat(mWave1, "scaleY", new float[]{1.0f, 1.5f});
        animationSet3.setDuration(900);
        ObjectAnimator animationSet2 = ObjectAnimator.ofFloat(mWave1, "alpha", new float[]{1.0f, 0.0f});
        animationSet2.setDuration(1200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animationSet).with(animationSet3);
        animatorSet.play(animationSet3).with(animationSet2);
        return animatorSet;
    }

    //放大
    private ImageView mWave2;
    private AnimatorSet mAnimationSet1;
    private AnimatorSet mAnimationSet2;
    private AnimatorSet mAnimationSetNormal;

    private ImageView mNormal;

    /**
     * Trace with OFFSET 300: at 0 ms the centre image grows in, at 900 and 1200 ms the ripples
     * start, at 1800 ms the line step runs and the centre begins a 600 ms fade, and at 2700 ms the
     * flag clears. The second ripple and the centre fade both end at 2400 ms.
     */
    public void showWaveAnimation() {
        isAnimation = true;
        mNormal.setVisibility(View.VISIBLE);
        mAnimationSetNormal.start();

        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE1_ANIMATION, OFFSET * 3);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION, OFFSET * 4);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION, OFFSET * 6);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE6_ANIMATION, OFFSET * 9);
    }

    private Handler mFirstHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAVE1_ANIMATION:
                    // Visibility is set before starting because initView created the ripple
                    // INVISIBLE.
                    mWave1.setVisibility(View.VISIBLE);
                    mAnimationSet1.start();
                    break;
                case MSG_WAVE2_ANIMATION:
                    mWave2.setVisibility(View.VISIBLE);
                    mAnimationSet2.start();
                    break;
                case MSG_WAVE3_ANIMATION:
                    // A new set is built on each message and starts from alpha 1. It is not stored
                    // in a field, so clearWaveAnimation's cancel calls do not reach it.
                    waveline.setRotation();
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator animationSet;
                    animatorSet.play(animationSet = ObjectAnimator.ofFloat(mNormal, "alpha", new float[]{1.0f, 0.0f}));
                    animationSet.setDuration(600);
                    animatorSet.start();
                    break;
                case MSG_WAVE6_ANIMATION:
                    isAnimation = false;
                    break;
            }
        }
    };
    /**
     * 清除动画
     */
    public void clearWaveAnimation() {
        // Clearing the flag first lets setLocation reposition immediately afterwards.
        isAnimation = false;
        if (mFirstHandler != null) {
            mFirstHandler.removeMessages(MSG_WAVE1_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE2_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE3_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE6_ANIMATION);
        }
        if (mWave1 != null) {
            // clearAnimation affects only view Animation objects; the cancel calls stop the stored
            // property animators, and the images keep their current visibility.
            mWave1.clearAnimation();
            mAnimationSet1.cancel();
        }
        if (mWave2 != null) {
            mWave2.clearAnimation();
            mAnimationSet2.cancel();
        }
        if (mAnimationSetNormal != null) {
            mAnimationSetNormal.cancel();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending messages so the Handler does not touch the line or images after the view
        // leaves the window.
        clearWaveAnimation();
    }

}
