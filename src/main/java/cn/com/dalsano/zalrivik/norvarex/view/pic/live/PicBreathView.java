/*
 * A picture ad variant that draws a halo image around the picture and makes its opacity pulse
 * without end. startShow runs when the base class's load callback fires. It builds the halo from
 * the picture's current layout, starts the pulse, and then schedules the close button and the
 * auto-finish. clearAnimation stops the base animation as well as the pulse.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;


import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class PicBreathView extends PicDefaultView {
    private AlphaAnimation breathAnimation;

    private ImageView breathImage;

    public PicBreathView(Context context) {
        super(context);
    }

    /**
     * Reads width, height and the picture's layout params, so setLocation must already have sized
     * and placed the picture. Each call adds one more halo view.
     */
    private void addBreathImage() {
        breathImage = new ImageView(getContext());
        breathImage.setScaleType(ImageView.ScaleType.FIT_XY);
        breathImage.setVisibility(View.GONE);
        // The halo is 30dp wider and taller than the picture and takes the picture's gravity and
        // margins less 15dp, so it reaches 15dp past each edge of the picture.
        int gap = NorvarexUIUtil.dpToPx(getContext(), 30);
        FrameLayout.LayoutParams breathParams = new FrameLayout.LayoutParams(width + gap, height + gap);
        int offset = NorvarexUIUtil.dpToPx(getContext(), 15);
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        breathParams.gravity = imageParams.gravity;
        breathParams.leftMargin = imageParams.leftMargin - offset;
        breathParams.topMargin = imageParams.topMargin - offset;
        breathParams.rightMargin = imageParams.rightMargin - offset;
        breathParams.bottomMargin = imageParams.bottomMargin - offset;
        breathImage.setLayoutParams(breathParams);
        Drawable drawable = ResourceUtil.getDrawable(getContext(), "norvarex_live_pic_breath");
        breathImage.setImageDrawable(drawable);
        addView(breathImage);
        breathImage.bringToFront();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        try {
            // breathImage stays null until startShow has run, so a clear before the picture loads
            // throws here. The exception is reported rather than passed up.
            breathImage.clearAnimation();
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    @Override
    public void startShow() {
        addBreathImage();
        breathImage.setVisibility(View.VISIBLE);
        // Opacity goes from 0.1 to 1.0 over 1500 ms, and REVERSE mode plays it back down. One full
        // breath therefore takes 3000 ms, and INFINITE means it never stops by itself.
        breathAnimation = new AlphaAnimation(0.1f, 1.0f);
        breathAnimation.setDuration(1500);
        breathAnimation.setRepeatCount(Animation.INFINITE);
        breathAnimation.setRepeatMode(Animation.REVERSE);
        breathImage.startAnimation(breathAnimation);
        scheduleCloseButton();

    }

}
