/*
 * Builds a fixed-size news card anchored at the vertical centre of its parent's end edge: a square
 * image above a hidden dark panel that holds a three-line description and a red bar with a title,
 * an arrow and a close button. showInfo loads the ad's image and subtitle into it. startAnimation
 * flips and grows the image along a short path, settles it back, then fades the panel in and
 * schedules close and hide messages from msgBean's timings. The animators reach the image through
 * setBig and setTranslation by property name, and every step rewrites the shared imgParams size
 * and margins.
 */
package cn.com.dalsano.zalrivik.norvarex.view.toutiao;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.norvarex.common.anim.PointsBuilder;
import cn.com.norvarex.common.anim.PointEvaluator;
import cn.com.norvarex.common.anim.TranslationPoint;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public class VerticalTouTiaoView extends TouTiaoBaseView {
    private NorvarexImageView imgView;
    private TextView descView;
    /**
     * Image margins captured when startAnimation begins; both motion paths are built from them.
     */
    private int imgLocationX;
    private int imgLocationY;
    private AnimatorSet animatorSet;
    private FrameLayout bottomView;
    private NorvarexImageView arrowView;
    private TextView titleView;
    private int width;
    private FrameLayout contentView;
    private FrameLayout.LayoutParams descParams;
    private FrameLayout.LayoutParams contentParams;
    private FrameLayout.LayoutParams bottomParams;
    private FrameLayout.LayoutParams titleParams;
    private FrameLayout.LayoutParams arrowParams;
    private NorvarexImageView closeView;
    private FrameLayout.LayoutParams closeParams;
    private FrameLayout.LayoutParams imgParams;
    /**
     * Unscaled image edge in pixels (71 dp); setBig scales from this base, so it must keep the
     * unscaled size.
     */
    private  int imgSize;

    /**
     * setRootParams runs first because initContentView sizes the panel from width. imgView is
     * added after contentView, so FrameLayout draws the image over the panel where they overlap.
     */
    public VerticalTouTiaoView(Context context) {
        super(context);
        setRootParams();
        initImgView();
        initContentView();
        addView(contentView);
        addView(imgView);
    }

    private void setRootParams() {
        // width is kept as a field and reused for the panel and the red bar, so all three are
        // equally wide.
        width = NorvarexUIUtil.dpToPx(context, 120);
        int height = NorvarexUIUtil.dpToPx(context, 180);
        rootParams = new FrameLayout.LayoutParams(width, height);
        rootParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        setLayoutParams(rootParams);
    }

    private void initImgView() {
        imgView = new NorvarexImageView(context);
        imgView.setReport(ReportManager.getInstance().getReport());
        imgSize = NorvarexUIUtil.dpToPx(context, 71);
        imgParams = new FrameLayout.LayoutParams( imgSize,  imgSize);
        // With CENTER_HORIZONTAL, FrameLayout shifts the child from its centred position by
        // leftMargin, so a leftMargin of 0 means centred and the animation's x values are offsets
        // from the centre.
        imgParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The image spans 12 dp to 83 dp from the top, so it overlaps the panel, which starts at
        // 50 dp, by 33 dp.
        imgParams.topMargin = NorvarexUIUtil.dpToPx(context, 12);
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        imgView.setLayoutParams(imgParams);
    }

    private void initContentView() {
        int height = NorvarexUIUtil.dpToPx(context, 125);
        contentParams = new FrameLayout.LayoutParams(width, height);
        // The panel occupies 50 dp to 175 dp of the 180 dp root.
        contentParams.topMargin = NorvarexUIUtil.dpToPx(context, 50);
        contentView = new FrameLayout(context);
        contentView.setLayoutParams(contentParams);
        contentView.setBackgroundDrawable(getContentDrawable());
        initDescView();
        initBottomView();
        contentView.addView(descView);
        contentView.addView(bottomView);
        // The panel stays hidden until the fade-in at the end of startAnimation makes it visible.
        contentView.setVisibility(GONE);
    }

    private void initBottomView() {
        bottomView = new FrameLayout(context);
        bottomParams = new FrameLayout.LayoutParams(width, NorvarexUIUtil.dpToPx(context, 30));
        bottomParams.gravity = Gravity.BOTTOM;
        bottomView.setLayoutParams(bottomParams);
        bottomView.setBackgroundDrawable(createBottomDrawable());
        initTitleView();
        initArrowView();
        initCloseView();
        bottomView.addView(titleView);
        bottomView.addView(arrowView);
        bottomView.addView(closeView);
    }

    private void initArrowView() {
        arrowView = new NorvarexImageView(context);
        arrowView.setReport(ReportManager.getInstance().getReport());
        int arrowWidth = NorvarexUIUtil.dpToPx(context, 3);
        int arrowHeight = NorvarexUIUtil.dpToPx(context, 6);
        arrowParams = new FrameLayout.LayoutParams(arrowWidth, arrowHeight);
        arrowParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        // The close button takes the bar's rightmost 30 dp, so a 35 dp right margin puts the arrow
        // just left of it.
        arrowParams.rightMargin = NorvarexUIUtil.dpToPx(context, 35);
        arrowView.setLayoutParams(arrowParams);
        ImageRequest imageRequest = new ImageRequest.Builder().url("http://cdn.example/images/android/live_news_arrow.png").build();
        arrowView.loadImageWithGif(imageRequest);
    }

    private void initCloseView() {
        closeView = new NorvarexImageView(context);
        closeView.setReport(ReportManager.getInstance().getReport());
        // INVISIBLE rather than GONE keeps its place in the bar. It becomes visible through
        // showCloseView, or at the end of the fade-in when the close time is zero.
        closeView.setVisibility(INVISIBLE);
        closeView.setClickable(true);
        int size = NorvarexUIUtil.dpToPx(context, 30);
        closeParams = new FrameLayout.LayoutParams(size, size);
        // With only END gravity it sits at the top right of the 30 dp bar, which it fills in
        // height.
        closeParams.gravity = Gravity.END;
        closeView.setLayoutParams(closeParams);
        ImageRequest imageRequest = new ImageRequest.Builder().url("http://cdn.example/images/android/live_news_close.png").build();
        closeView.loadImageWithGif(imageRequest);
    }

    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(11);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        titleParams.leftMargin = NorvarexUIUtil.dpToPx(context, 4);
        titleView.setLayoutParams(titleParams);
        titleView.setText("阅读全部新闻");
    }

    public void setCloseListener(OnClickListener onClickListener) {
        closeView.setOnClickListener(onClickListener);
    }

    private GradientDrawable createBottomDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        int radius = NorvarexUIUtil.dpToPx(context, 5);
        // Radii come in x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // only the bottom-left corner is rounded.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, radius, radius});
        drawable.setColor(Color.parseColor("#DF032E"));
        return drawable;
    }

    private void initDescView() {
        descView = new TextView(context);
        descView.setTextSize(10);
        descView.setLineSpacing(0, 1.3f);
        descView.setTextColor(Color.parseColor("#D5D5D5"));
        descView.setMaxLines(3);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 90), FrameLayout.LayoutParams.WRAP_CONTENT);
        descParams.gravity = Gravity.CENTER_HORIZONTAL;
        // 38 dp inside a panel that starts at 50 dp puts the text 88 dp from the root top, just
        // below the image's 83 dp bottom edge.
        descParams.topMargin = NorvarexUIUtil.dpToPx(context, 38);
        descView.setLayoutParams(descParams);
    }

    private GradientDrawable getContentDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        int radius = NorvarexUIUtil.dpToPx(context, 5);
        // Rounds the top-left and bottom-left corners and leaves the right edge square.
        drawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        drawable.setColor(Color.parseColor("#000000"));
        // 199 of 255 gives about 78% opacity over the black fill.
        drawable.setAlpha(199);
        return drawable;
    }

    @Override
    protected void showInfo() {
        showImgView();
        descView.setText(ads.getSubTitle());
    }

    private void showImgView() {
        if (ads != null) {
            String url = ads.getImageUrl();
            // An empty or null URL is only reported as a warning, and no image request is made.
            if (TextUtils.isEmpty(url)) {
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(), "load image error,because ads getNewspic url is null");
            } else {
                ImageRequest imageRequest = new ImageRequest.Builder().url(url).setType(7).build();
                // AdsImageListener takes msgBean's tag id and the ad id, so msgBean must be set as
                // well as ads.
                imgView.loadImageWithGif(imageRequest, new AdsImageListener(msgBean.getTagId(), ads.getId()));
            }
        }
    }


    /**
     * Runs two phases back to back through animatorSet. First the image turns 1080 degrees (three
     * turns) about its vertical axis with accelerating speed, grows from 0 to 1.4 times its size
     * and moves along a line. Then it shrinks back to full size while covering the last 20 px into
     * its resting spot. The panel fades in only after both phases finish.
     */
    @Override
    public void startAnimation() {
        /**
         * 旋转
         */
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(
                imgView,
                "rotationY",
                0,
                1080);
        rotateAnim.setInterpolator(new AccelerateInterpolator());
        rotateAnim.setDuration(1000);

        /**
         * 缩放
         */
        ObjectAnimator bigAnim = ObjectAnimator.ofFloat(this,
                "big",
                0,
                1.4f);
        // 'big' is resolved to setBig, so this animator rewrites the image's width and height on
        // each frame.
        bigAnim.setDuration(1000);

        PointsBuilder startPoint = new PointsBuilder();

        // The margins are read at start. A completed run ends back on these values, so the anchor
        // stays the same across calls. With the defaults x is 0 and y is 12 dp.
        imgLocationX = imgParams.leftMargin;
        imgLocationY = imgParams.topMargin;

        // The path starts half an image to the right of and one image height below the resting
        // top-left corner, then heads to 20 px above it. For example, at density 2 (imgSize 142, y
        // 24) it runs from (71, 166) to (0, 4).
        startPoint.moveTo(imgLocationX + imgSize/2, imgLocationY + imgSize);
        startPoint.lineTo(imgLocationX, imgLocationY - 20);

        // 'translation' maps to setTranslation, which receives the TranslationPoint values that
        // PointEvaluator produces along the built points.
        ObjectAnimator translationX = ObjectAnimator.ofObject(
                this,
                "translation", new PointEvaluator(), startPoint.getPoints().toArray());

        final AnimatorSet animSet1 = new AnimatorSet();
        animSet1.playTogether(rotateAnim, bigAnim, translationX);
        animSet1.start();


        ObjectAnimator bigAnim2 = ObjectAnimator.ofFloat(this,
                "big",
                1.4f,
                1f);
        bigAnim2.setDuration(1000);

        PointsBuilder endPoint = new PointsBuilder();
        // Phase two starts exactly where phase one ends, so the image does not jump between them.
        endPoint.moveTo(imgLocationX, imgLocationY - 20);
        endPoint.lineTo(imgLocationX, imgLocationY);
        ObjectAnimator translationX2 = ObjectAnimator.ofObject(
                this,
                "translation", new PointEvaluator(), endPoint.getPoints().toArray());

        final AnimatorSet animSet2 = new AnimatorSet();
        animSet2.playTogether(bigAnim2, translationX2);

        animatorSet = new AnimatorSet();
        // Sequencing makes the shrink and settle begin only after the spin, growth and climb are
        // done.
        animatorSet.playSequentially(animSet1, animSet2);
        // This end listener reveals the panel. clearAnimation removes it before cancelling, so a
        // cancelled run does not reveal the panel.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.setVisibility(VISIBLE);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(contentView, "alpha", 0, 1);
                alpha.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The close time is in seconds. 0 shows the close button at once, a
                        // positive value posts message 1001 after that many seconds (5 gives 5000
                        // ms), and a negative value posts nothing.
                        int closeTime = msgBean.getCloseTime();
                        if (closeTime == 0) {
                            closeView.setVisibility(VISIBLE);
                        } else if (closeTime > 0) {
                            handler.sendEmptyMsgDelayed(1001,
                                    closeTime * 1000);
                        }

                        // A positive save time posts message 1002 after that many seconds; zero or
                        // less posts nothing.
                        int hideTime = msgBean.getSaveTime();
                        if (hideTime > 0) {
                            handler.sendEmptyMsgDelayed(1002, hideTime * 1000);
                        }
                    }
                });
                alpha.setDuration(800);
                alpha.start();
            }
        });
        animatorSet.start();
    }

    /**
     * Truncates the evaluated point to whole pixels and writes both margins with a single
     * setLayoutParams call.
     */
    public void setTranslation(TranslationPoint translationPoint) {
        int x = (int) translationPoint.x;
        int y = (int) translationPoint.y;
        imgParams.leftMargin = x;
        imgParams.topMargin = y;
        imgView.setLayoutParams(imgParams);
    }

    public void setLocationX(int x) {

        imgParams.leftMargin = x;
        imgView.setLayoutParams(imgParams);
    }

    public void setLocationY(int y) {

        imgParams.topMargin = y;
        imgView.setLayoutParams(imgParams);
    }

    /**
     * Sets both sides to round(imgSize * scale). For example, 142 px at scale 1.4 gives 198.8,
     * which rounds to 199 px, and scale 0 collapses the image.
     */
    public void setBig(float scale) {
        int i;
        i = Math.round(imgSize * scale);
        imgParams.width = i;
        imgParams.height = i;
        imgView.setLayoutParams(imgParams);

    }

    @Override
    protected void showCloseView() {
        closeView.setVisibility(VISIBLE);
    }


    /**
     * removeAllListeners comes before cancel because cancelling an AnimatorSet also fires
     * onAnimationEnd. Without it, that callback would reveal the panel and schedule the close and
     * hide messages.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }
}
