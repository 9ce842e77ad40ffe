/*
 * Plays a timed wave sequence. A main image grows in inside a 60dp outer frame, and two wave
 * copies pulse outward there. A WaveLine then spans toward a second 60dp frame where two more
 * images pulse, and finally the inherited imageView appears. setLocation picks a direction from
 * the half of the parent that locationX falls in, and layoutWave places the outer frame, the line
 * and the second frame to match. startShow starts the main image at once and posts six steps to a
 * WaveHandler that holds the view only weakly; stopAnimations, also run by clearAnimation, removes
 * those steps.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalsano.zalrivik.norvarex.theme.LiveTheme;
import cn.com.dalsano.zalrivik.norvarex.view.WaveLine;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import java.lang.ref.WeakReference;

public class PicWaveView extends PicDefaultView {

    /**
     * Side length in px of both frames. It stays zero until init sets it, and the layer builders
     * read it.
     */
    private int waveSize = 0;
    /**
     * Null until setLocation calls updateDirection. A null direction takes the non-LEFT branch of
     * layoutWave.
     */
    private LiveTheme.ANIMATION_DIRECTION direction;

    private FrameLayout.LayoutParams outerLayoutParams;
    private FrameLayout outerLayout;
    private ImageView firstInnerImage;
    private AnimatorSet firstInnerAnim;
    private ImageView secondInnerImage;
    private AnimatorSet secondInnerAnim;
    private ImageView mainImage;
    private AnimatorSet mainAnim;

    //第一波的线
    private FrameLayout.LayoutParams waveLineParams;
    private WaveLine waveLine;

    //第二波
    private FrameLayout.LayoutParams secondLayoutParams;
    private FrameLayout secondLayout;
    private ImageView secondFirstImage;
    private AnimatorSet secondFirstAnim;
    private ImageView secondSecondImage;
    private AnimatorSet secondSecondAnim;

    //第一次显示时候的显示步骤
    private static final int FIRST_STEP = 1;
    private static final int SECOND_STEP = 2;
    private static final int THIRD_STEP = 3;
    private static final int FOURTH_STEP = 4;
    private static final int FIFTH_STEP = 5;
    private static final int SIXTH_STEP = 6;
    private static final int START_DELAY_MS = 500;

    public PicWaveView(Context context) {
        super(context);
        init();
    }

    /**
     * Removes each of the six step messages, so no undelivered step runs; it also hides
     * secondFirstImage and imageView.
     */
    public void stopAnimations() {
        handler.removeMessages(FIRST_STEP);
        handler.removeMessages(SECOND_STEP);
        handler.removeMessages(THIRD_STEP);
        handler.removeMessages(FOURTH_STEP);
        handler.removeMessages(FIFTH_STEP);
        handler.removeMessages(SIXTH_STEP);
        secondFirstImage.setVisibility(INVISIBLE);
        imageView.setVisibility(INVISIBLE);
        firstInnerImage.clearAnimation();
        secondInnerImage.clearAnimation();
        secondFirstImage.clearAnimation();
        secondSecondImage.clearAnimation();
    }

    /**
     * Order matters here. waveSize sizes the frames built next, and initWaveLine creates the
     * second-layer animator sets, so it needs the images that initSecondLayer builds first.
     */
    public void init() {
        imageView.setVisibility(INVISIBLE);
        waveSize = NorvarexUIUtil.dpToPx(getContext(), 60);
        initWaveLayer();
        initSecondLayer();
        initWaveLine();
    }

    public void layoutWave() {
        // LEFT means locationX lies in the left half. The outer frame sits flush with the right
        // edge, and the line starts at locationX. When the width is positive, the line ends at
        // parentWidth minus 30dp, which is the centre of the outer frame.
        if (direction == LiveTheme.ANIMATION_DIRECTION.LEFT) {
            outerLayoutParams.leftMargin = parentWidth - waveSize;
            outerLayoutParams.topMargin = locationY;
            outerLayout.setLayoutParams(outerLayoutParams);
            // Example with one px per dp: parentWidth 400 and locationX 100 put the outer frame
            // at 340 and give a line of 400 - 30 - 100 = 270 px starting at x = 100. A negative
            // width is mirrored and zero becomes 1, so WaveLine never gets a zero or negative
            // width.
            int lineWidth = parentWidth - NorvarexUIUtil.dpToPx(getContext(), 30) - locationX;
            if (lineWidth < 0) {
                lineWidth = -lineWidth;
            } else if (lineWidth == 0) {
                lineWidth++;
            }
            waveLineParams.width = lineWidth;
            waveLineParams.height = NorvarexUIUtil.dpToPx(getContext(), 60);
            waveLineParams.leftMargin = locationX;
            waveLineParams.topMargin = locationY;
            waveLine.setLayoutParams(waveLineParams);
            waveLine.configure(lineWidth, NorvarexUIUtil.dpToPx(getContext(), 50), direction);
            // In both branches the second frame's corner is at (locationX, locationY).
            secondLayoutParams.leftMargin = locationX;
            secondLayoutParams.topMargin = locationY;
            secondLayout.setLayoutParams(secondLayoutParams);
        } else {
            // Here the outer frame spans 60dp to 120dp from the left edge, and the line starts
            // 30dp further in, at that frame's centre. Example with one px per dp: locationX 300
            // gives a 270 px line from x = 90 to x = 360, with the same mirroring and zero rule as
            // the left branch.
            outerLayoutParams.leftMargin = waveSize;
            outerLayoutParams.topMargin = locationY ;
            outerLayout.setLayoutParams(outerLayoutParams);
            int lineWidth = locationX - NorvarexUIUtil.dpToPx(getContext(), 30);
            if (lineWidth < 0) {
                lineWidth = -lineWidth;
            } else if (lineWidth == 0) {
                lineWidth++;
            }
            waveLineParams.width = lineWidth;
            waveLineParams.height = NorvarexUIUtil.dpToPx(getContext(), 60);
            waveLineParams.leftMargin = waveSize + NorvarexUIUtil.dpToPx(getContext(), 30);
            waveLineParams.topMargin = locationY ;
            waveLine.setLayoutParams(waveLineParams);
            waveLine.configure(lineWidth, NorvarexUIUtil.dpToPx(getContext(), 50), direction);
            secondLayoutParams.leftMargin = locationX;
            secondLayoutParams.topMargin = locationY;
            secondLayout.setLayoutParams(secondLayoutParams);
        }
    }

    public void updateDirection() {
        // Integer division sets the split. With parentWidth 401 the split is 200, so locationX 199
        // gives LEFT and 200 gives RIGHT.
        if (locationX < parentWidth / 2) {
            direction = LiveTheme.ANIMATION_DIRECTION.LEFT;
        } else {
            direction = LiveTheme.ANIMATION_DIRECTION.RIGHT;
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        stopAnimations();
    }

    @Override
    public void setLocation(int px) {
        // direction must be recomputed before layoutWave, because layoutWave branches on it.
        super.setLocation(px);

        updateDirection();
        layoutWave();
    }

    @Override
    public void startShow() {
        // The main image grows in immediately. The null-token removal drops any earlier timeline,
        // so a repeated call restarts the schedule instead of doubling it. Steps then fire at
        // 1500, 2000, 3000, 4500, 5000 and 7000 ms.
        mainImage.setVisibility(VISIBLE);
        mainAnim.start();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(FIRST_STEP, START_DELAY_MS * 3);
        handler.sendEmptyMessageDelayed(SECOND_STEP, START_DELAY_MS * 4);
        handler.sendEmptyMessageDelayed(THIRD_STEP, START_DELAY_MS * 6);
        handler.sendEmptyMessageDelayed(FOURTH_STEP, START_DELAY_MS * 9);
        handler.sendEmptyMessageDelayed(FIFTH_STEP, START_DELAY_MS * 10);
        handler.sendEmptyMessageDelayed(SIXTH_STEP, START_DELAY_MS * 14);
    }

    /**
     * Scales to 1.5 times by 1500 ms and finishes fading at 2000 ms. A 30dp image reaches 45dp,
     * and a 40dp image reaches 60dp, filling its frame. All three animators start together through
     * the shared objectAnimatorY.
     */
    private AnimatorSet createScaleAnimation(View view) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5f);
        objectAnimatorX.setDuration(1500L);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.5f);
        objectAnimatorY.setDuration(1500L);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
        objectAnimatorAlpha.setDuration(2000L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.play(objectAnimatorY).with(objectAnimatorAlpha);
        return animatorSet;
    }

    /**
     * Builds the outer frame with two hidden wave images, plus the main image, which is added last
     * so it draws above them.
     */
    private void initWaveLayer() {
        outerLayout = new FrameLayout(getContext());
        outerLayoutParams = new FrameLayout.LayoutParams(waveSize, waveSize);
        addView(outerLayout, outerLayoutParams);
        int width = NorvarexUIUtil.dpToPx(getContext(), 30);
        int height = NorvarexUIUtil.dpToPx(getContext(), 30);
        int drawableId = ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave");
        firstInnerImage = new ImageView(getContext());
        firstInnerImage.setImageResource(drawableId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        firstInnerImage.setVisibility(INVISIBLE);
        params.gravity = Gravity.CENTER;
        outerLayout.addView(firstInnerImage, params);
        secondInnerImage = new ImageView(getContext());
        secondInnerImage.setImageResource(drawableId);
        params = new FrameLayout.LayoutParams(width, height);
        secondInnerImage.setVisibility(INVISIBLE);
        params.gravity = Gravity.CENTER;
        outerLayout.addView(secondInnerImage, params);
        mainImage = new ImageView(getContext());
        drawableId = ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave_normal");
        mainImage.setImageResource(drawableId);
        params = new FrameLayout.LayoutParams(width, height);
        mainImage.setVisibility(INVISIBLE);
        params.gravity = Gravity.CENTER;
        // The main image grows from nothing while fading in. The alpha animator has no duration
        // set, so it uses the ValueAnimator default of 300 ms and ends well before the 1500 ms
        // scale.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mainImage, "scaleX", 0.f, 1.0f);
        objectAnimatorX.setDuration(1500L);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mainImage, "scaleY", 0.f, 1.0f);
        objectAnimatorY.setDuration(1500L);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(mainImage, "alpha", 0.f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.play(objectAnimatorX).with(objectAnimatorAlpha);
        mainAnim = animatorSet;
        outerLayout.addView(mainImage, params);
        firstInnerAnim = createScaleAnimation(firstInnerImage);
        secondInnerAnim = createScaleAnimation(secondInnerImage);
    }

    /**
     * Holds two 40dp copies of a separate drawable. Their animator sets are built in initWaveLine,
     * not here.
     */
    private void initSecondLayer() {
        secondLayout = new FrameLayout(getContext());
        secondLayoutParams = new FrameLayout.LayoutParams(waveSize, waveSize);
        addView(secondLayout, secondLayoutParams);
        int width = NorvarexUIUtil.dpToPx(getContext(), 40);
        int height = NorvarexUIUtil.dpToPx(getContext(), 40);
        int drawableId = ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave_second");
        secondFirstImage = new ImageView(getContext());
        secondFirstImage.setImageResource(drawableId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        secondFirstImage.setVisibility(INVISIBLE);
        params.gravity = Gravity.CENTER;
        secondLayout.addView(secondFirstImage, params);
        secondSecondImage = new ImageView(getContext());
        secondSecondImage.setImageResource(drawableId);
        params = new FrameLayout.LayoutParams(width, height);
        secondSecondImage.setVisibility(INVISIBLE);
        params.gravity = Gravity.CENTER;
        secondLayout.addView(secondSecondImage, params);

    }

    private void initWaveLine() {
        waveLine = new WaveLine(getContext());
        // WRAP_CONTENT is a placeholder until layoutWave sets an explicit width and height.
        // START|TOP gravity makes the margins measure from the top-left corner, and adding the
        // line last draws it over both frames.
        waveLineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        waveLineParams.gravity = Gravity.START | Gravity.TOP;
        addView(waveLine, waveLineParams);
        secondFirstAnim = createScaleAnimation(secondFirstImage);
        secondSecondAnim = createScaleAnimation(secondSecondImage);
    }

    /**
     * Holds the view weakly, so pending delayed messages do not keep it alive; messages that
     * arrive after collection do nothing.
     */
    public static class WaveHandler extends Handler {
        private WeakReference<PicWaveView> viewRef;

        public WaveHandler(PicWaveView picWaveView) {
            viewRef = new WeakReference<PicWaveView>(picWaveView);
        }

        @Override
        public void handleMessage(Message msg) {
            PicWaveView waveView = viewRef.get();
            if (waveView == null) {
                return;
            }
            switch (msg.what) {
                case FIRST_STEP:
                    waveView.firstInnerImage.setVisibility(VISIBLE);
                    waveView.firstInnerAnim.start();
                    break;
                case SECOND_STEP:
                    waveView.secondInnerImage.setVisibility(VISIBLE);
                    waveView.secondInnerAnim.start();
                    break;
                // Starts the line animation and fades mainImage from 1 to 0 over 1000 ms,
                // reversing the grow-in that startShow began. This fade set is built anew on every
                // delivery.
                case THIRD_STEP: {
                    waveView.waveLine.startAnimation();
                    AnimatorSet animSet = new AnimatorSet();
                    ObjectAnimator wallAnim = ObjectAnimator.ofFloat(waveView.mainImage, "alpha", 1.0f, 0.0f);
                    wallAnim.setDuration(1000L);
                    animSet.play(wallAnim);
                    animSet.start();
                    break;
                }
                case FOURTH_STEP:
                    waveView.secondFirstImage.setVisibility(VISIBLE);
                    waveView.secondFirstAnim.start();
                    // The close button is scheduled here, two steps before imageView is shown.
                    waveView.scheduleCloseButton();
                    break;
                case FIFTH_STEP:
                    waveView.secondSecondImage.setVisibility(VISIBLE);
                    waveView.secondSecondAnim.start();
                    break;
                case SIXTH_STEP:
                    waveView.imageView.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Assigned during field initialisation, which runs before the constructor body calls init.
     */
    private WaveHandler handler = new WaveHandler(this);
}
