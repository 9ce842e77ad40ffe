/*
 * Builds and animates a landscape news card: a 40dp image over a content panel, later joined by a
 * red footer with a tip, an arrow and a close button. The constructor fixes the root size and
 * creates every child, but only the image and content panel are attached at first. bindData fills
 * the texts and loads the image through showInfo, and startAnimation must follow it because its
 * later steps read msgBean. startAnimation chains a flip, a slide, a move and a final reveal
 * through animator listeners, with each stage started from the end of the one before.
 */
package cn.com.dalsano.zalrivik.norvarex.view.toutiao;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.anim.PointEvaluator;
import cn.com.norvarex.common.anim.PointsBuilder;
import cn.com.norvarex.common.anim.TranslationPoint;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class LandscapeTouTiaoView extends TouTiaoBaseView {

    /**
     * Kept so that clearAnimation can strip the listeners and cancel the sequence; it stays null
     * until startAnimation runs.
     */
    private AnimatorSet animatorSet = null;

    /**
     * 新闻内容
     */
    private FrameLayout.LayoutParams contentParams;
    private FrameLayout contentView;
    /**
     * 新闻标题
     */
    private FrameLayout.LayoutParams titleParams;
    private TextView titleView;
    /**
     * 新闻作者和发布时间
     */
    private FrameLayout.LayoutParams originParams;
    private TextView originAndDateView;
    /**
     * 新闻描述
     */
    private FrameLayout.LayoutParams descParams;
    private TextView descView;

    /**
     * 图标
     */
    private FrameLayout.LayoutParams imgParams;
    private NorvarexImageView imgView;

    /**
     * Full card height in px, written into rootParams only when the last animation stage ends;
     * until then the root wraps its content.
     */
    private int height = 0;
    private int width = 0;

    private FrameLayout.LayoutParams bottomParams;

    private TextView tipView;
    private FrameLayout.LayoutParams tipParams;

    private NorvarexImageView closeView;
    private FrameLayout.LayoutParams closeParams;

    private NorvarexImageView arrowView;

    private FrameLayout bottomView;

    /**
     * setRootParams must run first, because initDescView derives the description width from width
     * and stays 0 wide if width is unset.
     */
    public LandscapeTouTiaoView(Context context) {
        super(context);
        setRootParams();

        initImgView();
        initContentView();

        // The footer is built here but not attached; the final animation stage adds it.
        initBottomView();

        // The image is added before the content panel, so the panel draws over it until the flip
        // ends and bringToFront lifts the image.
        addView(imgView);
        addView(contentView);
    }

    private void initBottomView() {
        bottomView = new FrameLayout(context);
        Drawable backgroundDrawable = getBottomDrawable();
        bottomView.setBackgroundDrawable(backgroundDrawable);
        int height = NorvarexUIUtil.dpToPx(context, 30);
        // A fixed 30dp strip pinned to the bottom edge of the card.
        bottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        bottomParams.gravity = Gravity.BOTTOM;
        bottomView.setLayoutParams(bottomParams);

        initTipView();

        initCloseView();

        initArrowView();

        bottomView.addView(tipView);
        bottomView.addView(closeView);
        bottomView.addView(arrowView);
    }

    private void initCloseView() {
        closeView = new NorvarexImageView(context);
        closeView.setReport(ReportManager.getInstance().getReport());
        closeView.setClickable(true);
        // Hidden but still laid out, so the footer keeps its slot at the end; showClose or a
        // delayed sCLOSEVIEW_SHOW message makes it visible.
        closeView.setVisibility(View.INVISIBLE);
        int size = NorvarexUIUtil.dpToPx(context, 30);
        closeParams = new FrameLayout.LayoutParams(size, size);
        closeParams.gravity = Gravity.END;
        closeView.setLayoutParams(closeParams);
        ImageRequest imageRequest = new ImageRequest.Builder()
                .url("http://sdkcdn.example/images/android/live_news_close.png")
                .build();
        closeView.loadImageWithGif(imageRequest);
    }

    private void initArrowView() {
        arrowView = new NorvarexImageView(context);
        arrowView.setReport(ReportManager.getInstance().getReport());
        int leftSizeWidth = NorvarexUIUtil.dpToPx(context, 3);
        int leftSizeHeight = NorvarexUIUtil.dpToPx(context, 6);
        FrameLayout.LayoutParams arrorParams = new FrameLayout.LayoutParams(leftSizeWidth, leftSizeHeight);
        arrorParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // The arrow is 3dp by 6dp and starts 115dp from the left, which places it to the right of
        // the tip text that starts at 42dp.
        arrorParams.leftMargin = NorvarexUIUtil.dpToPx(context, 115f);
        arrowView.setLayoutParams(arrorParams);

        //显示箭头
        ImageRequest imageRequest = new ImageRequest.Builder().url("http://sdkcdn.example/images/android/live_news_arrow.png").build();
        arrowView.loadImageWithGif(imageRequest);
    }

    private void initTipView() {
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(11);
        tipView.setSingleLine(true);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tipParams.gravity = Gravity.CENTER_VERTICAL;
        tipParams.leftMargin = NorvarexUIUtil.dpToPx(context, 42f);
        tipView.setLayoutParams(tipParams);
        tipView.setText("阅读全部新闻");
    }


    /**
     * Close clicks are handled only by the listener passed in here; the view itself attaches none.
     */
    public void setCloseListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    private GradientDrawable getBottomDrawable() {
        GradientDrawable gd = new GradientDrawable();
        int radiusPx = NorvarexUIUtil.dpToPx(context, 5);
        float dimension = (float) radiusPx;
        // GradientDrawable takes radii as x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the two bottom corners are rounded by 5dp.
        gd.setCornerRadii(new float[]{0, 0, 0, 0, dimension, dimension, dimension, dimension});
        gd.setColor(Color.parseColor("#DF032E"));
        return gd;
    }

    private void initContentView() {
        contentView = new FrameLayout(context);
        // The 52dp left padding leaves room for the 40dp image plus a gap, and 19dp is kept clear
        // on the right.
        contentView.setPadding(NorvarexUIUtil.dpToPx(context, 52), 0, NorvarexUIUtil.dpToPx(context, 19), 0);
        contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(contentParams);

        initTitleView();
        initOriginDateView();
        initDescView();

        // Only the title is attached now; origin and description are added after the move stage,
        // when the card grows to its full height.
        contentView.addView(titleView);
    }


    private void initOriginDateView() {
        originAndDateView = new TextView(context);
        originAndDateView.setTextSize(8);
        originAndDateView.setTextColor(Color.parseColor("#ababab"));
        originAndDateView.setSingleLine(true);
        originParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Placed at 42dp, below the up to two title lines that start at 6dp.
        originParams.topMargin = NorvarexUIUtil.dpToPx(context, 42);
        originAndDateView.setLayoutParams(originParams);
    }

    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setTextSize(12);
        titleView.setTextColor(Color.WHITE);
        // The title stays GONE until the rotation ends, so the panel stays empty while the image
        // flips.
        titleView.setVisibility(GONE);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = NorvarexUIUtil.dpToPx(context, 6);
        titleView.setLayoutParams(titleParams);
    }

    private void initDescView() {
        descView = new TextView(context);
        descView.setTextSize(9);
        descView.setMaxLines(5);
        descView.setLineSpacing(0, 1.3f);
        descView.setTextColor(Color.parseColor("#D5D5D5"));
        descView.setEllipsize(TextUtils.TruncateAt.END);
        // The card width minus both paddings: at 179dp, 179 − 52 − 19 = 108dp of text width.
        int descWidth = width - NorvarexUIUtil.dpToPx(context, 52) - NorvarexUIUtil.dpToPx(context, 19);
        descParams = new FrameLayout.LayoutParams(descWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        // At 59dp the description sits under the origin and date line, which starts at 42dp.
        descParams.topMargin = NorvarexUIUtil.dpToPx(context, 59);
        descView.setLayoutParams(descParams);
    }

    private void initImgView() {
        imgView = new NorvarexImageView(context);
        imgView.setReport(ReportManager.getInstance().getReport());
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A square 40dp image; its margins start at 0 and are later driven by setTranslation.
        int size = NorvarexUIUtil.dpToPx(context, 40);
        imgParams = new FrameLayout.LayoutParams(size, size);
        imgView.setLayoutParams(imgParams);
    }

    /**
     * 设置根目录的位置大小
     */
    private void setRootParams() {
        // Width is 179dp, and height is stored for later because the root first wraps its content.
        width = NorvarexUIUtil.dpToPx(context, 179);
        height = NorvarexUIUtil.dpToPx(context, 167);

        rootParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        rootParams.gravity = Gravity.END;
        int sizeMargin = NorvarexUIUtil.dpToPx(context, 16);
        rootParams.topMargin = sizeMargin;
        rootParams.rightMargin = sizeMargin;
        this.setLayoutParams(rootParams);

        // A colour of 0 makes the initial background fully transparent; the animation later swaps
        // in a black version.
        Drawable rootDrawable = getContentDrawable(0);
        this.setBackgroundDrawable(rootDrawable);
    }

    private GradientDrawable getContentDrawable(int path) {
        GradientDrawable gd = new GradientDrawable();
        int radiusPx = NorvarexUIUtil.dpToPx(context, 7);
        float dimension = (float) radiusPx;
        // All four corners of the card get a 7dp radius.
        gd.setCornerRadii(new float[]{dimension, dimension, dimension, dimension, dimension, dimension, dimension, dimension});

        // An alpha of 230 out of 255 leaves the card slightly see-through.
        gd.setAlpha(230);
        gd.setColor(path);
        return gd;
    }

    @Override
    protected void showInfo() {
        titleView.setText(ads.getTitle());
        descView.setText(ads.getSubTitle());
        showOrigin();
        showImg();
    }

    private void showOrigin() {
        String origin = ads.getOrigin();
        String newsTime = ads.getNewsTime();
        // A null value is shown as an empty string.
        originAndDateView.setText((origin == null ? "" : origin) + "  " + (newsTime == null ? "" : newsTime));
    }

    private void showImg() {
        String imgUrl = ads.getImageUrl();
        // With no image URL a warning is reported and no image is loaded, so the 40dp image slot
        // stays blank.
        if (TextUtils.isEmpty(imgUrl)) {
            ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(), "load image error,because ads.getNewsPic url is null");
        } else {
            ImageRequest imageRequest = new ImageRequest.Builder()
                    .setRadius(7)
                    .url(imgUrl).build();
            imgView.loadImageWithGif(imageRequest, new AdsImageListener(msgBean.getId(), ads.getId()));
        }
    }

    /**
     * 开始动画的逻辑
     */
    @Override
    public void startAnimation() {
        // Two full turns about the vertical axis over 800ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imgView, "rotationY", 0f, 720f);
        objectAnimator.setDuration(800);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the flip ends, the image is brought above the panel, the panel turns black
                // and the title appears.
                imgView.bringToFront();
                contentView.setBackgroundDrawable(getContentDrawable(Color.parseColor("#000000")));
                titleView.setVisibility(VISIBLE);
            }
        });

        // The panel starts a full card width to the left and slides back to its place in 500ms.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(contentView, "translationX", -width, 0f);
        objectAnimator1.setDuration(500);


        animatorSet = new AnimatorSet();
        // The slide starts only after the 800ms flip has finished.
        animatorSet.playSequentially(objectAnimator, objectAnimator1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                //设置背景色为黑色
                setBackgroundDrawable(getContentDrawable(Color.parseColor("#000000")));


                // After the slide the image is moved from its current margins (0,0 at first) to a
                // 5dp inset from the top-left corner.
                int margin = NorvarexUIUtil.dpToPx(context, 5);
                final PointsBuilder pointsBuilder = new PointsBuilder();
                pointsBuilder.moveTo(imgParams.leftMargin, imgParams.topMargin);
                pointsBuilder.lineTo(margin, margin);

                // "translation" drives setTranslation(TranslationPoint) on this view
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofObject(LandscapeTouTiaoView.this, "translation", new PointEvaluator(), pointsBuilder.getPoints().toArray());
                // ObjectAnimator reaches setTranslation by reflection, so renaming that method or
                // its TranslationPoint parameter breaks this stage.
                objectAnimator2.setDuration(500);
                objectAnimator2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only now is the fixed 167dp height applied, giving room for the
                        // description and the footer.
                        rootParams.height = height;
                        LandscapeTouTiaoView.this.setLayoutParams(rootParams);
                        contentView.addView(originAndDateView);
                        contentView.addView(descView);
                        addView(bottomView);
                        // The footer and texts were just added on top, so the image is raised
                        // again to stay visible.
                        imgView.bringToFront();
                        showClose();
                        // saveTime is in seconds; for example 5 queues sVIEW_CLOSE after 5000ms,
                        // and 0 or less never closes the card by itself.
                        int saveTime = msgBean.getSaveTime();
                        if (saveTime > 0) {
                            handler.sendEmptyMsgDelayed(sVIEW_CLOSE, saveTime * 1000);
                        }
                    }
                });
                objectAnimator2.start();
            }
        });
        animatorSet.start();
    }


    private void showClose() {
        int closeTime = msgBean.getCloseTime();
        // A closeTime of 0 shows the button at once, a positive value shows it after that many
        // seconds, and a negative value never shows it.
        if (closeTime == 0) {
            closeView.setVisibility(VISIBLE);
        } else if (closeTime > 0) {
            handler.sendEmptyMsgDelayed(sCLOSEVIEW_SHOW, closeTime * 1000);
        }
    }


    public void setTranslation(TranslationPoint translationPoint) {
        // The animated float point is truncated to whole pixels and applied as the image's left
        // and top margins, which triggers a new layout each frame.
        int translationX = (int) translationPoint.x;
        int translationY = (int) translationPoint.y;

        imgParams.leftMargin = translationX;

        imgParams.topMargin = translationY;

        imgView.setLayoutParams(imgParams);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (animatorSet != null) {
            // Listeners are removed before cancel, because cancelling an AnimatorSet still calls
            // onAnimationEnd, which would otherwise run the later stages.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    @Override
    protected void showCloseView() {
        closeView.setVisibility(VISIBLE);
    }
}
