/*
 * Plays a timed floating-tag entrance: a small icon grows in at the centre of a ring container,
 * two rings pulse outward, the icon fades while a wave line starts, then an outer wave pulse
 * reveals the tag icon and the title slides into place. initViews builds the child views and the
 * reusable animator sets. layoutLeft or layoutRight fixes which side each part sits on and records
 * the direction. setLocation starts scheduleWaves, which posts delayed messages that the
 * dispatcher callback turns into each later step.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalsano.zalrivik.norvarex.theme.LiveTheme;
import cn.com.dalsano.zalrivik.norvarex.view.WaveLine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.base.MessageDispatcher;
import app.view.listener.MessageCallback;

/**
 * 浮标 - 波浪1 样式
 */
public class PicWaveAnimationTagView extends PicBaseTagView {

    /**
     * container holds the two pulse rings and the centre icon; wavesContainer holds the two outer
     * wave images and stays invisible until the outer wave step.
     */
    private FrameLayout container, wavesContainer;
    /**
     * 2层水波纹效果
     */
    private ImageView ringOne, ringTwo, centerIcon;
    /**
     * Built once in initViews and started by scheduleWaves or the dispatcher callback, so
     * initViews must have run before a sequence is scheduled.
     */
    private AnimatorSet ringOneAnimator, ringTwoAnimator, centerAnimator;
    /**
     * Carries the delayed steps posted by scheduleWaves; clearAnimation cancels all of them.
     */
    private MessageDispatcher handler;
    private WaveLine waveLine;
    private ImageView outerWaveOne, outerWaveTwo;
    private AnimatorSet outerWaveOneAnimator, outerWaveTwoAnimator;
    /**
     * Set by layoutLeft or layoutRight and read by the slide-in step; while it is still null the
     * title slides in from the positive side, the same as RIGHT.
     */
    private LiveTheme.ANIMATION_DIRECTION direction;
    /**
     * Message codes for the delayed steps, posted in this order by scheduleWaves.
     */
    private static final int MSG_RING_ONE = 0x01;
    private static final int MSG_RING_TWO = 0x02;
    private static final int MSG_CENTER_FADE = 0x03;
    private static final int MSG_OUTER_WAVE_ONE = 0x04;
    private static final int MSG_SLIDE_IN = 0x05;
    private static final int MSG_FINAL = 0x06;
    /**
     * Base unit in milliseconds for the whole schedule, e.g. the first ring starts at 3 x 500 =
     * 1500 ms.
     */
    private static final int DEFAULT_DURATION = 500;


    /**
     * The dispatcher is created here so that it exists before any later call to scheduleWaves
     * posts to it.
     */
    public PicWaveAnimationTagView(Context context) {
        super(context);
        initHandler();
    }

    /**
     * Builds one outward pulse: scale grows from 1.0 to 1.5 over 1500 ms while alpha drops from 1
     * to 0 over 2000 ms; the two play() calls chain all three to start together, so the set runs
     * 2000 ms and leaves the view fully transparent.
     */
    private AnimatorSet createWaveAnimator(View v) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.5f);
        scaleX.setDuration(1500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.5f);
        scaleY.setDuration(1500);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0);
        alpha.setDuration(2000);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.play(scaleY).with(alpha);
        return set;
    }

    /**
     * Maps each delayed message to its step; the animators and child views it touches are created
     * in initViews, so messages should only arrive after that has run.
     */
    private void initHandler() {
        handler = new MessageDispatcher();
        handler.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RING_ONE:
                        ringOneAnimator.start();
                        break;
                    case MSG_RING_TWO:
                        ringTwoAnimator.start();
                        break;
                    case MSG_CENTER_FADE:
                        // The wave line starts together with a 1000 ms fade of the centre icon;
                        // the fade set is built here on the spot because this step runs once per
                        // scheduled sequence.
                        waveLine.startAnimation();
                        AnimatorSet fadeOut = new AnimatorSet();
                        ObjectAnimator centerFade = ObjectAnimator.ofFloat(centerIcon, "alpha", 1.0f, 0);
                        centerFade.setDuration(DEFAULT_DURATION * 2);
                        fadeOut.play(centerFade);
                        fadeOut.start();
                        break;
                    case MSG_OUTER_WAVE_ONE:
                        // The outer waves and the tag icon become visible only now, since
                        // initViews hid them, and the first outer pulse starts.
                        wavesContainer.setVisibility(VISIBLE);
                        iconView.setVisibility(VISIBLE);
                        outerWaveOneAnimator.start();
                        break;
                    case MSG_SLIDE_IN:
                        // The second outer pulse and the title appear half a second after the
                        // first pulse, 5000 ms after scheduleWaves.
                        outerWaveTwo.setVisibility(VISIBLE);
                        titleView.setVisibility(VISIBLE);
                        // The title starts one measured text width off to its side and slides to
                        // translationX 0 over 1000 ms: for LEFT it starts at minus the width,
                        // otherwise at plus the width, e.g. a 200 px width starts it 200 px to the
                        // right.
                        if (direction == LiveTheme.ANIMATION_DIRECTION.LEFT) {
                            ObjectAnimator animator2 = ObjectAnimator.ofFloat(titleView, "translationX", -getTextWidth(), 0);
                            animator2.setDuration(DEFAULT_DURATION * 2);
                            animator2.start();
                        } else {
                            ObjectAnimator animator2 = ObjectAnimator.ofFloat(titleView, "translationX", getTextWidth(), 0);
                            animator2.setDuration(DEFAULT_DURATION * 2);
                            animator2.start();
                        }
                        outerWaveTwoAnimator.start();
                        break;
                }
            }
        });
    }

    /**
     * Gives the title's natural width rather than its laid-out width: measuring with UNSPECIFIED
     * specs lets the content choose its width, then 24 px are added, e.g. a measured 176 px gives
     * 200 px.
     */
    private int getTextWidth() {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        titleView.measure(widthMeasureSpec, heightMeasureSpec);
        return titleView.getMeasuredWidth() + 24;
    }

    @Override
    public void layoutRight() {
        // direction is stored here because the slide-in step picks the side of the slide from it.
        direction = LiveTheme.ANIMATION_DIRECTION.RIGHT;

        // In this layout the title and tag icon share the end edge; the 25 dp end padding leaves
        // room at the title's end for the icon, which sits 10 dp in from that edge while the title
        // sits 20 dp in.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.width = textBoxWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 20);
        titleView.setBackgroundDrawable(createRoundedBackground());
        titleView.setLayoutParams(layoutParams);

        titleView.setPadding(0, NorvarexUIUtil.dpToPx(getContext(), 2), NorvarexUIUtil.dpToPx(getContext(), 25), NorvarexUIUtil.dpToPx(getContext(), 2));
        layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 10);
        iconView.setLayoutParams(layoutParams);

        // The rings sit at the start edge while the outer waves and tag icon share the end edge,
        // so the entrance moves across the tag from one side to the other.
        layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        container.setLayoutParams(layoutParams);

        layoutParams = (FrameLayout.LayoutParams) wavesContainer.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        wavesContainer.setLayoutParams(layoutParams);

        // The line spans textBoxWidth and is iconSize tall; its start margin of iconSize/2 puts
        // its start at the centre of the start-aligned ring container, e.g. 60 dp icons give a 30
        // dp margin.
        layoutParams = (FrameLayout.LayoutParams) waveLine.getLayoutParams();
        layoutParams.width = textBoxWidth;
        layoutParams.height = iconSize;
        layoutParams.leftMargin = iconSize / 2;//图标向左偏移图标50%，线的终点就是图标中点
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        waveLine.setLayoutParams(layoutParams);
        waveLine.configure(textBoxWidth, iconSize, LiveTheme.ANIMATION_DIRECTION.RIGHT);
    }

    /**
     * Starts the centre icon's grow-in now and posts each later step with its delay: rings at 1500
     * and 2000 ms, icon fade and wave line at 3000 ms, outer wave and tag icon at 4500 ms, title
     * slide-in at 5000 ms and MSG_FINAL at 7000 ms. Earlier posts are not cancelled here, so
     * calling it again while a sequence is pending queues a second set of steps.
     */
    public void scheduleWaves() {
        centerIcon.setVisibility(VISIBLE);
        centerAnimator.start();
        handler.sendEmptyDelayed(MSG_RING_ONE, DEFAULT_DURATION * 3);
        handler.sendEmptyDelayed(MSG_RING_TWO, DEFAULT_DURATION * 4);
        handler.sendEmptyDelayed(MSG_CENTER_FADE, DEFAULT_DURATION * 6);
        handler.sendEmptyDelayed(MSG_OUTER_WAVE_ONE, DEFAULT_DURATION * 9);
        handler.sendEmptyDelayed(MSG_SLIDE_IN, DEFAULT_DURATION * 10);
        handler.sendEmptyDelayed(MSG_FINAL, DEFAULT_DURATION * 14);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        handler.cancelAll();
        ringOne.clearAnimation();
        ringTwo.clearAnimation();
        outerWaveOne.clearAnimation();
        outerWaveTwo.clearAnimation();
    }

    @Override
    public void setLocation(int drawableSize) {
        super.setLocation(drawableSize);
        scheduleWaves();
    }

    @Override
    public void initViews() {
        super.initViews();
        addView(iconView);
        // Tag icon and title stay hidden until the outer-wave and slide-in steps show them.
        iconView.setVisibility(GONE);
        titleView.setVisibility(GONE);

        iconGap = NorvarexUIUtil.dpToPx(getContext(), 5);
        // iconSize sizes both square containers and the wave line's height; it leaves room for the
        // pulses, e.g. a 40 dp outer wave scaled by 1.5 reaches exactly 60 dp and a 30 dp ring
        // reaches 45 dp.
        iconSize = NorvarexUIUtil.dpToPx(getContext(), 60);
        wavesContainer = new FrameLayout(getContext());
        wavesContainer.setVisibility(INVISIBLE);
        FrameLayout.LayoutParams wavesContainerLayoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        addView(wavesContainer, wavesContainerLayoutParams);

        outerWaveOne = new ImageView(getContext());
        outerWaveOne.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave_second"));
        FrameLayout.LayoutParams wavesParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 40), NorvarexUIUtil.dpToPx(getContext(), 40), Gravity.CENTER);
        wavesContainer.addView(outerWaveOne, wavesParams);

        outerWaveTwo = new ImageView(getContext());
        outerWaveTwo.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave_second"));
        wavesParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 40), NorvarexUIUtil.dpToPx(getContext(), 40), Gravity.CENTER);
        wavesContainer.addView(outerWaveTwo, wavesParams);

        container = new FrameLayout(getContext());
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        addView(container, containerLayoutParams);

        ringOne = new ImageView(getContext());
        ringOne.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave"));
        FrameLayout.LayoutParams ringLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 30), NorvarexUIUtil.dpToPx(getContext(), 30), Gravity.CENTER);
        container.addView(ringOne, ringLayoutParams);

        ringTwo = new ImageView(getContext());
        ringTwo.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave"));
        ringLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 30), NorvarexUIUtil.dpToPx(getContext(), 30), Gravity.CENTER);
        container.addView(ringTwo, ringLayoutParams);

        centerIcon = new ImageView(getContext());
        centerIcon.setImageResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave_normal"));
        FrameLayout.LayoutParams centerLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 30), NorvarexUIUtil.dpToPx(getContext(), 30), Gravity.CENTER);
        container.addView(centerIcon, centerLayoutParams);

        // The centre icon grows from zero to full size over 1500 ms while fading in; the alpha
        // animator keeps the default duration, and the two play() calls start all three together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(centerIcon, "scaleX", 0, 1);
        scaleX.setDuration(1500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(centerIcon, "scaleY", 0, 1);
        scaleY.setDuration(1500);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(centerIcon, "alpha", 0, 1);
        centerAnimator = new AnimatorSet();
        centerAnimator.play(scaleX).with(scaleY);
        centerAnimator.play(scaleX).with(alpha);

        // Each ring gets its own set so the two pulses can overlap, half a second apart.
        ringOneAnimator = createWaveAnimator(ringOne);
        ringTwoAnimator = createWaveAnimator(ringTwo);

        waveLine = new WaveLine(getContext());
        // The gravity passed here is replaced by TOP | START at once, and layoutLeft or
        // layoutRight later set the final size, margins and gravity.
        containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        containerLayoutParams.gravity = Gravity.TOP | Gravity.START;
        addView(waveLine, containerLayoutParams);

        outerWaveOneAnimator = createWaveAnimator(outerWaveOne);
        outerWaveTwoAnimator = createWaveAnimator(outerWaveTwo);
    }

    @Override
    public void layoutLeft() {
        alignCloseButton();

        direction = LiveTheme.ANIMATION_DIRECTION.LEFT;

        // Mirror of layoutRight: title and tag icon go to the start edge with the title's padding
        // on its start side, and the ring container goes to the end edge.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.width = textBoxWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        layoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 20);
        titleView.setLayoutParams(layoutParams);

        titleView.setBackgroundDrawable(createRoundedBackground());
        titleView.setPadding(NorvarexUIUtil.dpToPx(getContext(), 25), NorvarexUIUtil.dpToPx(getContext(), 2), 0, NorvarexUIUtil.dpToPx(getContext(), 2));
        layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        layoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 10);
        iconView.setLayoutParams(layoutParams);

        layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        container.setLayoutParams(layoutParams);

        layoutParams = (FrameLayout.LayoutParams) wavesContainer.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        wavesContainer.setLayoutParams(layoutParams);

        // Gravity END with an iconSize/2 end margin mirrors the start margin that layoutRight
        // uses, e.g. 30 dp for 60 dp icons.
        layoutParams = (FrameLayout.LayoutParams) waveLine.getLayoutParams();
        layoutParams.width = textBoxWidth;
        layoutParams.height = iconSize;
        layoutParams.rightMargin = iconSize / 2;//图标向右偏移图标50%，线的终点就是图标中点
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        waveLine.setLayoutParams(layoutParams);
        waveLine.configure(textBoxWidth, iconSize, LiveTheme.ANIMATION_DIRECTION.LEFT);
    }
}
