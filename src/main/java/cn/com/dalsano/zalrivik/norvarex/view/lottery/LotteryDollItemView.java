/*
 * Shows one doll standing on a base. A 32x12dp base image sits at the bottom centre, and a 53x27dp
 * doll image is added after it, so the doll draws on top. The doll picture is picked at random
 * among four numbered images when the view is built, and setItemIcon can swap it for another
 * number later. dropDoll plays a short upward move on the doll only.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.norvarex.common.image.NorvarexImageView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.Random;

public class LotteryDollItemView extends FrameLayout {

    private final Context context;
    private NorvarexImageView dollImage;
    private final int itemWidth;

    public LotteryDollItemView(Context context) {
        super(context);
        this.context = context;
        itemWidth = NorvarexUIUtil.dpToPx(context, 53);
        initBaseView();
        // nextInt(4) returns 0 to 3, so the image number is 1 to 4.
        loadDollImage(new Random().nextInt(4) + 1);
    }


    private void loadDollImage(int i) {
        dollImage = new NorvarexImageView(context);
        // No gravity is given, so the doll sits at the frame's top start corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, NorvarexUIUtil.dpToPx(context, 27));
        lp.bottomMargin = NorvarexUIUtil.dpToPx(context, 1);
        dollImage.setLayoutParams(lp);
        dollImage.loadImage("http://static.example/images/android/live_crane_lottery_doll" + i + ".png");
        addView(dollImage, lp);
    }

    private void initBaseView() {
        NorvarexImageView baseImage = new NorvarexImageView(context);
        baseImage.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 32), NorvarexUIUtil.dpToPx(context, 12),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        baseImage.setLayoutParams(lp);
        baseImage.loadImage("http://static.example/images/android/live_crane_lottery_boll_base.png");
        addView(baseImage, lp);
    }

    public void dropDoll() {
        // Moves the doll up by 50dp over 800ms. Without fillAfter the view jumps back to its place
        // when the animation ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -NorvarexUIUtil.dpToPx(context, 50));
        translateAnimation.setDuration(800);
        dollImage.startAnimation(translateAnimation);
    }

    public void setItemIcon(int type) {
        // type picks the numbered doll image. The constructor only ever picks 1 to 4, and this
        // method does no range check.
        dollImage.loadImage("http://static.example/images/android/live_crane_lottery_doll" + type + ".png");
    }
}
