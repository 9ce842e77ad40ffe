/*
 * Shows a picture tag that first plays four staggered ripple waves in a square container, then
 * reveals the icon and slides the title in. Setting a location schedules the whole sequence as
 * delayed messages on a MessageDispatcher. Its callback starts each wave's AnimatorSet in turn and
 * finally swaps the wave container for the icon and title. layoutLeft or layoutRight records the
 * side, which sets the title's slide direction and places title, icon and container on that edge.
 * clearAnimation cancels queued messages before the animators, so no later message restarts a
 * wave.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalsano.zalrivik.norvarex.theme.LiveTheme;

import app.view.listener.MessageCallback;
import app.base.MessageDispatcher;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class PicRippleAnimationTagView extends PicBaseTagView {

    private static final int SHOW_DELAY_MS = 500;

    /**
     * Message codes read by the dispatcher callback. MSG_WAVE_1 to MSG_WAVE_4 each start the
     * ripple of the matching wave view, and MSG_SLIDE_TEXT ends the sequence.
     */
    private static final int MSG_WAVE_1 = 1;
    private static final int MSG_WAVE_2 = 2;
    private static final int MSG_WAVE_3 = 3;
    private static final int MSG_WAVE_4 = 4;
    private static final int MSG_SLIDE_TEXT = 5;

    /**
     * Square of iconSize that holds the four stacked wave views. Handling MSG_SLIDE_TEXT hides it.
     */
    private FrameLayout waveContainer;
    /**
     * Built once in initViews by createRippleAnimator, one per wave view, and reused by each
     * scheduled run.
     */
    private AnimatorSet waveAnimator1;
    private AnimatorSet waveAnimator2;
    private AnimatorSet waveAnimator3;
    private AnimatorSet waveAnimator4;
    private ImageView waveView1;
    private ImageView waveView2;
    private ImageView waveView3;
    private ImageView waveView4;

    /**
     * Created in the constructor, so it exists before any setLocation or clearAnimation call.
     */
    private MessageDispatcher messageHandler;

    /**
     * Set by layoutLeft or layoutRight and read only when the title slides in.
     */
    private LiveTheme.ANIMATION_DIRECTION direction;

    public PicRippleAnimationTagView(Context context) {
        super(context);
        initMessageHandler();
    }

    /**
     * All three animators start together: the first play/with pairs X with Y, and the second
     * attaches alpha to Y. The wave doubles in size over 1.5 s while fading to transparent over 2
     * s, so a 30 dp wave grows to 60 dp, the full container, before it finishes fading. The end
     * listener hides the view, and it also fires when a running set is cancelled.
     */
    private AnimatorSet createRippleAnimator(final View view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 2.0F);
        animatorX.setDuration(1500);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 2.0F);
        animatorY.setDuration(1500);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F);
        alpha.setDuration(2000);

        AnimatorSet set = new AnimatorSet();
        set.play(animatorX).with(animatorY);
        set.play(animatorY).with(alpha);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        return set;
    }

    private void initMessageHandler() {
        messageHandler = new MessageDispatcher();
        messageHandler.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // The msg.what codes match those posted by scheduleWaves, and any other code is
                // ignored.
                switch (msg.what) {
                    case MSG_WAVE_1:
                        waveAnimator1.start();
                        break;
                    case MSG_WAVE_2:
                        waveAnimator2.start();
                        break;
                    case MSG_WAVE_3:
                        waveAnimator3.start();
                        break;
                    case MSG_WAVE_4:
                        waveAnimator4.start();
                        break;
                    case MSG_SLIDE_TEXT:
                        // Wave 4 starts at 3000 ms and its 2 s fade ends at 5000 ms, the moment
                        // this message arrives, so the container is hidden just as the last ripple
                        // finishes.
                        waveContainer.setVisibility(View.GONE);
                        iconView.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.VISIBLE);
                        // A LEFT tag slides the title in from the start side using a negative
                        // offset. Any other direction, including one never set, slides in from the
                        // right. Both reach translationX 0 over 1 s.
                        if (direction == LiveTheme.ANIMATION_DIRECTION.LEFT) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(titleView, "translationX", -getTextWidth(), 0);
                            animator.setDuration(1000);
                            animator.start();
                        } else {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(titleView, "translationX", getTextWidth(), 0);
                            animator.setDuration(1000);
                            animator.start();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Measures the title with unspecified specs, so the result is its natural content width rather
     * than textBoxWidth, then adds 24 px. For example, a title measuring 180 px gives 204, and a
     * LEFT slide starts at -204.
     */
    private int getTextWidth() {
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        titleView.measure(widthMeasure, heightMeasure);
        int textWidth = titleView.getMeasuredWidth();
        return textWidth + 24;
    }

    @Override
    public void layoutRight() {
        // Recorded here so that MSG_SLIDE_TEXT slides the title in from the right.
        direction = LiveTheme.ANIMATION_DIRECTION.RIGHT;
        LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
        lp.width = textBoxWidth;
        lp.height = textBoxHeight;
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        lp.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 20.0F);
        titleView.setBackgroundDrawable(createRoundedBackground());
        titleView.setLayoutParams(lp);
        titleView.setPadding(0, 0, NorvarexUIUtil.dpToPx(getContext(), 10.0F), 0);

        LayoutParams iLp = (LayoutParams) iconView.getLayoutParams();
        iLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(iLp);


        // The container takes the same edge as the icon, so the ripples play where the icon will
        // later appear.
        LayoutParams cLp = (LayoutParams) waveContainer.getLayoutParams();
        cLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        waveContainer.setLayoutParams(cLp);
    }

    /**
     * Delays count from this call: waves at 0.5, 1, 2.5 and 3 s, and the text at 5 s. setLocation
     * calls this, so every location change starts the sequence.
     */
    public void scheduleWaves() {
        messageHandler.sendEmptyDelayed(MSG_WAVE_1, 500);
        messageHandler.sendEmptyDelayed(MSG_WAVE_2, 1000);
        messageHandler.sendEmptyDelayed(MSG_WAVE_3, 2500);
        messageHandler.sendEmptyDelayed(MSG_WAVE_4, 3000);
        messageHandler.sendEmptyDelayed(MSG_SLIDE_TEXT, 5000);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Pending messages are cancelled first, so a wave or slide queued for later cannot start
        // again after the animators below are cancelled.
        messageHandler.cancelAll();
        waveAnimator1.cancel();
        waveAnimator2.cancel();
        waveAnimator3.cancel();
        waveAnimator4.cancel();
        waveView1.clearAnimation();
        waveView2.clearAnimation();
        waveView3.clearAnimation();
        waveView4.clearAnimation();
    }

    @Override
    public void setLocation(int location) {
        super.setLocation(location);
        scheduleWaves();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The icon and title stay hidden until MSG_SLIDE_TEXT makes them visible.
        addView(iconView);
        iconView.setVisibility(GONE);
        titleView.setVisibility(GONE);

        iconGap = NorvarexUIUtil.dpToPx(getContext(), 5.0F);

        // Each wave is 30 dp square and scales to 2x, which matches the 60 dp container set just
        // below.
        int watWidth = NorvarexUIUtil.dpToPx(getContext(), 30.0F);

        iconSize = NorvarexUIUtil.dpToPx(getContext(), 60.0F);
        // Added after iconView, so the container is drawn above the icon on the edge they share.
        waveContainer = new FrameLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        waveContainer.setLayoutParams(layoutParams);
        addView(waveContainer);

        waveView1 = new ImageView(getContext());
        waveView1.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave"));
        LayoutParams layoutParams1 = new LayoutParams(watWidth, watWidth);
        layoutParams1.gravity = Gravity.CENTER;
        waveView1.setLayoutParams(layoutParams1);
        waveContainer.addView(waveView1);

        waveView2 = new ImageView(getContext());
        waveView2.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave"));
        LayoutParams layoutParams2 = new LayoutParams(watWidth, watWidth);
        layoutParams2.gravity = Gravity.CENTER;
        waveView2.setLayoutParams(layoutParams2);
        waveContainer.addView(waveView2);

        waveView3 = new ImageView(getContext());
        waveView3.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave"));
        LayoutParams layoutParams3 = new LayoutParams(watWidth, watWidth);
        layoutParams3.gravity = Gravity.CENTER;
        waveView3.setLayoutParams(layoutParams3);
        waveContainer.addView(waveView3);

        waveView4 = new ImageView(getContext());
        waveView4.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave"));
        LayoutParams layoutParams4 = new LayoutParams(watWidth, watWidth);
        layoutParams4.gravity = Gravity.CENTER;
        waveView4.setLayoutParams(layoutParams4);
        waveContainer.addView(waveView4);

        // Each animator targets its own wave view, so the views must exist before these are built.
        waveAnimator1 = createRippleAnimator(waveView1);
        waveAnimator2 = createRippleAnimator(waveView2);
        waveAnimator3 = createRippleAnimator(waveView3);
        waveAnimator4 = createRippleAnimator(waveView4);
    }

    @Override
    public void layoutLeft() {
        alignCloseButton();
        direction = LiveTheme.ANIMATION_DIRECTION.LEFT;
        LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        lp.width = textBoxWidth;
        lp.height = textBoxHeight;
        lp.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 20.0F);
        titleView.setLayoutParams(lp);
        titleView.setBackgroundDrawable(createRoundedBackground());
        titleView.setPadding(NorvarexUIUtil.dpToPx(getContext(), 10.0F), 0, 0, 0);


        LayoutParams iLp = (LayoutParams) iconView.getLayoutParams();
        iLp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(iLp);


        LayoutParams cLp = (LayoutParams) waveContainer.getLayoutParams();
        cLp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        waveContainer.setLayoutParams(cLp);
    }


}
