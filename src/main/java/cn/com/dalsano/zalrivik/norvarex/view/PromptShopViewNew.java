/*
 * Floating goods prompt, 83 by 175 dp, pinned to the end edge, built from three stacked children.
 * These are a balloon image, a goods block (a bordered picture with a price pill below it) and a
 * hot-dot icon with a bag image at the bottom. bindData shows the first ad's first image and its
 * second attribute title as the price. One second later it floats the balloon upward while the
 * goods block fades and slides up into place. updateGoodsShow swaps the picture to the bound ad
 * whose id matches a pushed id, and showDrawAnim replays the animation at once. The goods list
 * kept by bindData is shared state that updateGoodsShow searches.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.GoodsAttribute;
import cn.com.dalsano.zalrivik.norvarex.bean.GoodsInfo;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class PromptShopViewNew extends FrameLayout implements IBindData<GoodsInfo> {


    /**
     * Set by bindData. updateGoodsShow iterates it directly, so bindData must have stored a
     * non-null list before that call.
     */
    private List<AdInfo> mGoodsBall;
    private NorvarexImageView mGoodsPic;
    private TextView mPriceView;
    private FrameLayout mGoodsLayout;
    private FrameLayout mHotDotLayout;
    private NorvarexImageView mBalloonView;
    private Context mContext;

    public PromptShopViewNew(Context context) {
        super(context);
        mContext = context;
        // FrameLayout draws children in the order they are added, so the balloon is lowest, the
        // goods block is above it and the hot-dot layout is on top.
        setRootParams();
        addBalloonView();
        addGoodslayout();
        addHotDotLayout();
    }

    private void addHotDotLayout() {
        mHotDotLayout = new FrameLayout(mContext);
        // A 47 dp square centred at the bottom edge of the prompt.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 47), NorvarexUIUtil.dpToPx(mContext, 47));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        addView(mHotDotLayout, layoutParams);
        // The dot is added before the bag, so the bag is drawn over the dot.
        addHotDotView();
        addHotBagView();
    }

    private void addHotBagView() {
        NorvarexImageView hotBag = new NorvarexImageView(mContext);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 22), NorvarexUIUtil.dpToPx(mContext, 26), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mHotDotLayout.addView(hotBag, param);
        hotBag.loadImage("http://cdn.example/images/android/live_goods_bag.png");
    }

    private void addHotDotView() {


        NorvarexImageView hotPic = new NorvarexImageView(mContext);
        // Added without LayoutParams, so FrameLayout's defaults apply and the dot fills the 47 dp
        // square.
        mHotDotLayout.addView(hotPic);
        hotPic.loadImage("http://cdn.example/images/android/live_goods_hot_dot.png");
    }

    private void addGoodslayout() {
        mGoodsLayout = new FrameLayout(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(mContext, 67), Gravity.CENTER_HORIZONTAL);
        // The block is 67 dp tall and starts 55 dp from the top. The price pill is bottom-aligned
        // inside it, so it overlaps the lower edge of the 62 dp picture frame.
        params.topMargin = NorvarexUIUtil.dpToPx(mContext, 55);
        addView(mGoodsLayout, params);
        addGoodsPic();
        addPirceView();
        mGoodsLayout.setVisibility(View.INVISIBLE);
    }

    private Drawable getGoodsLayotuBg() {
        GradientDrawable drawable = new GradientDrawable();
        // A 1 dp yellow border. The corner radius of 3 is in raw pixels, not dp.
        drawable.setStroke(NorvarexUIUtil.dpToPx(mContext, 1), 0xfffbda61);
        drawable.setCornerRadius(3);
        return drawable;
    }

    private void addPirceView() {
        mPriceView = new TextView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With no unit given, the text size is in sp.
        mPriceView.setTextSize(12);
        mPriceView.setTextColor(Color.WHITE);
        mPriceView.setPadding(NorvarexUIUtil.dpToPx(mContext, 3), 0, NorvarexUIUtil.dpToPx(mContext, 3), 0);
        mPriceView.setBackgroundDrawable(getPriceBg());
        mGoodsLayout.addView(mPriceView, params);

    }

    private Drawable getPriceBg() {
        // Yellow at the top fading to orange at the bottom, with a corner radius of 20 raw pixels.
        GradientDrawable up2Down = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xfffbda61, 0xfff76b1c});
        up2Down.setCornerRadius(20);
        return up2Down;
    }

    private void addGoodsPic() {
        FrameLayout picLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 62), NorvarexUIUtil.dpToPx(mContext, 62), Gravity.CENTER_HORIZONTAL);
        mGoodsLayout.addView(picLayout, layoutParams);
        mGoodsLayout.setVisibility(View.INVISIBLE);
        picLayout.setBackgroundDrawable(getGoodsLayotuBg());
        mGoodsPic = new NorvarexImageView(mContext);
        mGoodsPic.setScaleType(ImageView.ScaleType.FIT_XY);
        // The 60 dp picture sits 1 dp below the top of the 62 dp frame and is centred
        // horizontally. That leaves 1 dp of the frame's border visible on each side: 1 + 60 + 1 =
        // 62.
        FrameLayout.LayoutParams picParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 60), NorvarexUIUtil.dpToPx(mContext, 60), Gravity.CENTER_HORIZONTAL);
        picParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 1);
        mGoodsLayout.addView(mGoodsPic, picParams);
    }

    private void addBalloonView() {
        mBalloonView = new NorvarexImageView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 58), NorvarexUIUtil.dpToPx(mContext, 60), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 30);
        addView(mBalloonView, layoutParams);
        mBalloonView.loadImage("http://cdn.example/images/android/live_goods_balloon.png");
    }

    private void setRootParams() {
        // The root uses FrameLayout params: 83 by 175 dp, at the end edge, 169 dp from the top and
        // 12 dp from the right.
        LayoutParams params = new LayoutParams(NorvarexUIUtil.dpToPx(mContext, 83), NorvarexUIUtil.dpToPx(mContext, 175), Gravity.END);
        params.topMargin = NorvarexUIUtil.dpToPx(mContext, 169);
        params.rightMargin = NorvarexUIUtil.dpToPx(mContext, 12);
        setLayoutParams(params);
    }

    public View getIconView() {
        return mHotDotLayout;
    }

    @Override
    public void bindData(GoodsInfo goodsInfo) {
        // A null GoodsInfo returns before any animation is scheduled.
        if (goodsInfo == null) {
            return;
        }
        mGoodsBall = goodsInfo.getGoodsList();
        // Only the first ad is shown. An empty or null list skips the picture and price but still
        // runs the animation.
        if (mGoodsBall != null && mGoodsBall.size() > 0) {
            AdInfo adInfo = mGoodsBall.get(0);
            showGoodsPic(adInfo);
            showGoodsPrice(adInfo);

        }
        startAnim(1000);
    }

    private void startAnim(long passTime) {
        // Posting through a child view runs the animation on the UI thread after passTime
        // milliseconds.
        mHotDotLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                PromptShopViewNew.this.setVisibility(VISIBLE);
                int moveDistance = NorvarexUIUtil.dpToPx(mContext, 70);
                // The balloon rises by 20 raw pixels plus 70 dp. If dpToPx returns 140, it ends
                // 160 px above its start, and fillAfter holds it there.
                TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 0 - (20 + moveDistance));
                animation.setDuration(1200);
                animation.setFillAfter(true);
                AnimationSet set = new AnimationSet(true);
                AlphaAnimation alpha = new AlphaAnimation(0, 1);
                alpha.setDuration(1400);
                // The goods block slides up from 70 dp below its place over 1200 ms while fading
                // in over 1400 ms, so the fade ends 200 ms after the motion.
                TranslateAnimation anim2 = new TranslateAnimation(0, 0, moveDistance, 0);
                anim2.setDuration(1200);
                set.addAnimation(alpha);
                set.addAnimation(anim2);
                set.setFillAfter(true);
                mBalloonView.startAnimation(animation);
                mGoodsLayout.startAnimation(set);
            }
        }, passTime);

    }

    private void showGoodsPrice(AdInfo adInfo) {
        List<GoodsAttribute> attributes = adInfo.getGoodsAttributes();
        int size = attributes != null ? attributes.size() : 0;
        // Needs at least two attributes; the title at index 1 is used as the price. With fewer,
        // the price text is left as it was.
        if (attributes != null && size > 0 && size > 1) {
            GoodsAttribute attribute = attributes.get(1);
            if (attribute != null) {
                String value = attribute.getTitle();
                mPriceView.setText(value);
            }
        }


    }

    private void showGoodsPic(AdInfo adInfo) {
        List<String> imageUrls = adInfo.getImages();
        // Only the first image URL is loaded. A null or empty list leaves the current picture.
        if (imageUrls != null && imageUrls.size() > 0) {
            String pic = imageUrls.get(0);
            mGoodsPic.loadImage(pic);
        }
    }

    public void updateGoodsShow(List<String> pushList) {
        // Only the first pushed id is used, so pushList must be non-empty. If no bound ad matches,
        // the picture stays unchanged, and the price is never updated here.
        String id = pushList.get(0);
        for (AdInfo adInfo : mGoodsBall) {
            if (TextUtils.equals(adInfo.getId(), id)) {
                showGoodsPic(adInfo);
                break;
            }
        }
    }

    public void showDrawAnim() {
        // Replays immediately. New animations start from their initial offsets, so the balloon
        // drops back before rising again.
        startAnim(0);
    }
}
