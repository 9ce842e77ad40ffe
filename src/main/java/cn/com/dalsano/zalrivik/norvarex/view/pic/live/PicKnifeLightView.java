/*
 * A picture ad variant that turns the whole view into a column as wide as the picture and as tall
 * as its parent. A light-streak image sweeps across the picture again and again. On show, it
 * rebuilds the layout from the position setLocation computed: the picture at locationY inside the
 * column, the streak on top of it, and the close button centred below it. clearAnimation also
 * stops the streak.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class PicKnifeLightView extends PicDefaultView {
    private ImageView knifeImage;


    public PicKnifeLightView(Context context) {
        super(context);
    }

    /**
     * Replaces the size and margins setLocation gave this view, keeping only locationX and
     * locationY. It also overwrites the base left or right arrangement of the picture and the
     * close button.
     */
    private void layoutAll() {
        layoutContainer();
        addKnifeImage();
        layoutImage();
        layoutCloseButton();
    }


    private void addKnifeImage() {
        knifeImage = new ImageView(getContext());
        knifeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Same size and top as the picture, so the streak lies exactly over it.
        FrameLayout.LayoutParams kifeParams = new FrameLayout.LayoutParams(width, height);
        kifeParams.leftMargin = 0;
        kifeParams.topMargin = locationY;
        knifeImage.setLayoutParams(kifeParams);
        Drawable drawable = ResourceUtil.getDrawable(getContext(), "norvarex_live_pic_knife");
        knifeImage.setImageDrawable(drawable);
        addView(knifeImage);
        knifeImage.bringToFront();
    }

    private void layoutCloseButton() {
        // A square centred horizontally, 5dp below the picture. For example, width 200 and size 44
        // give a left margin of 78. This needs the close button from setLocation, so closeDelay
        // must not be -1.
        int size = NorvarexUIUtil.dpToPx(getContext(), 22);
        int gap = NorvarexUIUtil.dpToPx(getContext(), 5);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
        closeParams.leftMargin = (width - size) / 2;
        closeParams.topMargin = locationY + height + gap;
        closeButton.setLayoutParams(closeParams);
    }

    private void layoutImage() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = 0;
        params.topMargin = locationY;
        imageView.setLayoutParams(params);
    }


    private void layoutContainer() {
        // The column is as tall as its parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = locationX;
        setLayoutParams(layoutParams);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        knifeImage.clearAnimation();
    }

    @Override
    public void startShow() {
        imageView.setVisibility(View.VISIBLE);
        layoutAll();
        // The streak starts two parent widths to the left and ends two to the right. Each pass
        // takes 800 ms with a 500 ms start offset and accelerates as it goes, repeating forever.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -2,
                Animation.RELATIVE_TO_PARENT, 2,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(800);
        animation.setStartOffset(500);
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setInterpolator(new AccelerateInterpolator());
        knifeImage.startAnimation(animation);
        // Scheduled right away rather than at an animation end, because the sweep never ends.
        scheduleCloseButton();
    }

}
