/*
 * Draws two pairs of expanding, fading ripple images: one pair centred near a start point and one
 * pair near an end point, over a transparent full-size background. Callers set a direction with
 * SetDirection, then pass both points to setLocation, which positions the two 60dp ripple boxes
 * through startView. showWaveAnimation then uses a Handler to start the four ripples one after
 * another, and clears the busy flag once the last ripple has faded. clearWaveAnimation, which also
 * runs on detach, drops pending messages, stops the ripples and hides them.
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

public class RippleEffect extends FrameLayout {
    /**
     * Message codes for mFirstHandler: codes 1 to 4 each reveal and start one ripple, and code 6
     * only ends the busy period.
     */
    private static final int MSG_WAVE1_ANIMATION = 1;
    private static final int MSG_WAVE2_ANIMATION = 2;
    private static final int MSG_WAVE3_ANIMATION = 3;
    private static final int MSG_WAVE4_ANIMATION = 4;
    private static final int MSG_WAVE6_ANIMATION = 6;
    /**
     * True from showWaveAnimation until MSG_WAVE6_ANIMATION arrives or clearWaveAnimation runs;
     * while it is true, setLocation ignores new points so the boxes do not jump mid-animation.
     */
    private boolean isAnimation = false;
    private Context mcontext;//上下文
    /**
     * Pixel coordinates in this view's own space, because they become margins of children placed
     * at its top-left.
     */
    private float begin_x = 0;
    private float begin_y = 0;
    private float end_x = 0;
    private float end_y = 0;
    /**
     * Step between scheduled ripple starts, in milliseconds, since it is passed as a
     * sendEmptyMessageDelayed delay.
     */
    private static final int OFFSET = 250;//偏移时间
    /**
     * Null is handled like any non-LEFT value, which startView places as the right-hand layout.
     */
    private WaveLine.ANIMATION_DIRECTION direction;
    public RippleEffect(Context context) {
        super(context);
        mcontext = context;
        initView();
    }

    public RippleEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        initView();
    }

    /**
     * bgLayout fills this view and holds WaveLayout (the start-point ripples), while IconLayout
     * (the end-point ripples) is added to this view after bgLayout, so it draws on top.
     */
    private FrameLayout bgLayout;
    private FrameLayout WaveLayout;
    private FrameLayout IconLayout;

    /**
     * Kept as fields so startView can change the margins and gravity and apply the same objects
     * again.
     */
    private FrameLayout.LayoutParams bgLayout_rlp;
    private FrameLayout.LayoutParams WaveLayout_rlp;
    private FrameLayout.LayoutParams IconLayout_rlp;
    /**
     * 初始化View
     */
    public void initView() {
        bgLayout = new FrameLayout(mcontext);
        bgLayout_rlp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Fully transparent, so only the ripple images are visible over whatever lies beneath.
        bgLayout.setBackgroundColor(Color.parseColor("#00000000"));
        addView(bgLayout, bgLayout_rlp);

        IconLayout = new FrameLayout(mcontext);
        IconLayout_rlp = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mcontext, 60.0f),
                NorvarexUIUtil.dpToPx(mcontext, 60.0f));
        addView(IconLayout, IconLayout_rlp);

        // Every ripple is a 30dp image centred in a 60dp box, which leaves room for it to scale to
        // 2x without clipping; each starts INVISIBLE until its message arrives.
        mWave3 = new ImageView(mcontext);
        mWave3.setImageResource(ResourceUtil.getDrawableId(mcontext, "norvarex_os_wave"));
        FrameLayout.LayoutParams mWave3Layout = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mcontext, 30.0f),
                NorvarexUIUtil.dpToPx(mcontext, 30.0f));
        mWave3.setVisibility(View.INVISIBLE);
        mWave3Layout.gravity = Gravity.CENTER;
        IconLayout.addView(mWave3, mWave3Layout);

        mWave4 = new ImageView(mcontext);
        mWave4.setImageResource(ResourceUtil.getDrawableId(mcontext, "norvarex_os_wave"));
        FrameLayout.LayoutParams mWave4Layout = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mcontext, 30.0f),
                NorvarexUIUtil.dpToPx(mcontext, 30.0f));
        mWave4.setVisibility(View.INVISIBLE);
        mWave4Layout.gravity = Gravity.CENTER;
        IconLayout.addView(mWave4, mWave4Layout);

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


        // Each ripple needs its own AnimatorSet because the animators are bound to a single target
        // view.
        mAnimationSet1 = initAnimationSet(mWave1);
        mAnimationSet2 = initAnimationSet(mWave2);
        mAnimationSet3 = initAnimationSet(mWave3);
        mAnimationSet4 = initAnimationSet(mWave4);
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
     * Offsets each 60dp box from its point. For LEFT, WaveLayout's left edge is begin_x minus
     * 30dp, so the box is centred on the start point. For any other direction it is begin_x plus
     * 30dp, so the box sits 30dp to the right of that point. IconLayout is placed 8dp or 56dp left
     * of end_x. Both boxes are vertically centred on their y values.
     */
    public void startView() {
        if (direction == WaveLine.ANIMATION_DIRECTION.LEFT) {
            WaveLayout_rlp.leftMargin = (int) begin_x - NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            WaveLayout_rlp.topMargin = (int) begin_y - NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            WaveLayout_rlp.gravity = Gravity.TOP | Gravity.START;
            WaveLayout.setLayoutParams(WaveLayout_rlp);

            IconLayout_rlp.leftMargin = (int) end_x - NorvarexUIUtil.dpToPx(mcontext, 8.0f);
            IconLayout_rlp.topMargin = (int) end_y - NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            IconLayout_rlp.gravity = Gravity.TOP | Gravity.START;
            IconLayout.setLayoutParams(IconLayout_rlp);
        } else {
            //右
            WaveLayout_rlp.leftMargin = (int) begin_x + NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            WaveLayout_rlp.topMargin = (int) begin_y - NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            WaveLayout_rlp.gravity = Gravity.TOP | Gravity.START;
            WaveLayout.setLayoutParams(WaveLayout_rlp);


            IconLayout_rlp.leftMargin = (int) end_x - NorvarexUIUtil.dpToPx(mcontext, 56.0f);
            IconLayout_rlp.topMargin = (int) end_y - NorvarexUIUtil.dpToPx(mcontext, 30.0f);
            IconLayout_rlp.gravity = Gravity.TOP | Gravity.START;
            IconLayout.setLayoutParams(IconLayout_rlp);
        }
    }
    //放大
    private ImageView mWave1;
    /**
     * The parameter shadows the field mWave1; the animators target whatever view is passed in. The
     * image doubles in size over 750 ms while its alpha falls from 1 to 0 over 1000 ms, so it
     * finishes growing 250 ms before it has fully faded.
     */
    private AnimatorSet initAnimationSet(View mWave1) {
        ObjectAnimator animationSet = ObjectAnimator.ofFloat(mWave1, "scaleX", new float[]{1.0f, 2.0f});
        animationSet.setDuration(750);
        ObjectAnimator animationSet3 = ObjectAnimator.ofFloat(mWave1, "scaleY", new float[]{1.0f, 2.0f});
        animationSet3.setDuration(750);
        ObjectAnimator animationSet2 = ObjectAnimator.ofFloat(mWave1, "alpha", new float[]{1.0f, 0.0f});
        animationSet2.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both play calls hang off animationSet3, which links all three animators so they start
        // together rather than in sequence.
        animatorSet.play(animationSet).with(animationSet3);
        animatorSet.play(animationSet3).with(animationSet2);
        return animatorSet;
    }

    //放大
    private ImageView mWave2;
    private AnimatorSet mAnimationSet1;
    private AnimatorSet mAnimationSet2;
    private AnimatorSet mAnimationSet3;
    private AnimatorSet mAnimationSet4;

    /**
     * Trace with OFFSET 250: the ripples start at 250, 500, 1250 and 1500 ms, and the flag clears
     * at 2500 ms, exactly when the fourth ripple's 1000 ms fade ends. Calling this again while
     * messages are pending queues a second set of messages.
     */
    public void showWaveAnimation() {
        isAnimation = true;
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE1_ANIMATION, OFFSET);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION, OFFSET * 2);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION, OFFSET * 5);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE4_ANIMATION, OFFSET * 6);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE6_ANIMATION, OFFSET * 10);
    }

    /**
     * Created with no Looper argument while the view is constructed, so it uses the constructing
     * thread's Looper, and all ripple starts and the flag reset run on that thread.
     */
    private Handler mFirstHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAVE1_ANIMATION:
                    // Visibility is set before starting because initView created the ripple
                    // INVISIBLE; the animator then resets scale and alpha to their start values.
                    mWave1.setVisibility(View.VISIBLE);
                    mAnimationSet1.start();
                    break;
                case MSG_WAVE2_ANIMATION:
                    mWave2.setVisibility(View.VISIBLE);
                    mAnimationSet2.start();
                    break;
                case MSG_WAVE3_ANIMATION:
                    mWave3.setVisibility(View.VISIBLE);
                    mAnimationSet3.start();
                    break;
                case MSG_WAVE4_ANIMATION:
                    mWave4.setVisibility(View.VISIBLE);
                    mAnimationSet4.start();
                    break;
                case MSG_WAVE6_ANIMATION:
                    isAnimation = false;
                    break;
            }
        }
    };

    //放大
    private ImageView mWave3;
    private ImageView mWave4;

    /**
     * 清除动画
     */
    public void clearWaveAnimation() {
        // Clearing the flag first lets setLocation reposition immediately afterwards.
        isAnimation = false;
        // All five codes are removed, so no ripple starts after this returns.
        if (mFirstHandler != null) {
            mFirstHandler.removeMessages(MSG_WAVE1_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE2_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE3_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE4_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE6_ANIMATION);
        }
        if (mWave1 != null) {
            // clearAnimation affects only view Animation objects; cancelling the AnimatorSet is
            // what stops these property animators, and the ripple is then hidden.
            mWave1.clearAnimation();
            mAnimationSet1.cancel();
            mWave1.setVisibility(INVISIBLE);
        }
        if (mWave2 != null) {
            mWave2.clearAnimation();
            mAnimationSet2.cancel();
            mWave2.setVisibility(INVISIBLE);
        }
        if (mWave3 != null) {
            mWave3.clearAnimation();
            mAnimationSet3.cancel();
            mWave3.setVisibility(INVISIBLE);
        }
        if (mWave4 != null) {
            mWave4.clearAnimation();
            mAnimationSet4.cancel();
            mWave4.setVisibility(INVISIBLE);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending messages so the Handler does not drive animators on a view that has left
        // the window.
        clearWaveAnimation();
    }

}
