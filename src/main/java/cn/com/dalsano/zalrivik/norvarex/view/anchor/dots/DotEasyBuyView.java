/*
 * Builds a fixed product card as a dot. The card is a white, rounded, yellow-bordered vertical
 * column holding a picture, a description, a price row and a yellow gradient bar. A cart icon is
 * laid over it in this outer frame. bindData in the base class calls setRootParams first, then
 * initView, which builds the column and records the frame's height. Dragging, tapping and posting
 * the dot come from the base class.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.view.goods.SmallMallHotView;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class DotEasyBuyView extends DotBaseView {
    /**
     * Description text; only its style is set here.
     */
    private TextView mGoodDes;
    /**
     * Current price, the larger orange text in the price row.
     */
    private TextView mCurrentPrice;

    /**
     * Product picture at the top of the card.
     */
    private NorvarexImageView mGoodPic;
    /**
     * Cart icon, added to the outer frame rather than to the card column.
     */
    private NorvarexImageView mBottomIcon;
    private FrameLayout mBottomLayout;
    private LinearLayout mPriceLayout;
    private LinearLayout rootLayout;

    public DotEasyBuyView(Context context) {
        super(context);
    }

    @Override
    protected void setRootParams() {
        // Only width is set here. The card wraps its content, so initView measures the height
        // field once the card is in place, and the base view sends that value as the dot height.
        width = NorvarexUIUtil.dpToPx(context, 173);
        // The frame is 173dp wide, 18dp wider than the 155dp card column inside it.
        rootParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        rootParams.leftMargin = lastLeftMargin;
        rootParams.topMargin = lastTopMargin;
        setLayoutParams(rootParams);
    }

    @Override
    protected void initView() {
        // The column must be complete before it is added, and added before the height is measured.
        initRootLayout();
        addView(rootLayout);
        height = NorvarexUIUtil.getViewHeight(this);
    }

    private void initRootLayout() {
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // The card column is 155dp wide, sits 19dp below the frame's top with 4dp below it, and is
        // aligned to the start edge.
        LayoutParams params = new LayoutParams(NorvarexUIUtil.dpToPx(context, 155), LayoutParams.WRAP_CONTENT);
        params.topMargin = NorvarexUIUtil.dpToPx(context, 19);
        params.bottomMargin = NorvarexUIUtil.dpToPx(context, 4);
        params.gravity = Gravity.START;
        rootLayout.setLayoutParams(params);
        GradientDrawable gradientDrawable = setGoodBackground();
        rootLayout.setBackgroundDrawable(gradientDrawable);
        // Children are created first, then added from top to bottom; the cart icon is not in this
        // list because initBottomIcon adds it to the frame itself.
        initGoodPic();
        initDes();
        initPriceLyaout();
        initBottomLayout();
        initBottomIcon();

        rootLayout.addView(mGoodPic);
        rootLayout.addView(mGoodDes);
        rootLayout.addView(mPriceLayout);
        rootLayout.addView(mBottomLayout);
    }

    private void initBottomIcon() {
        mBottomIcon = new NorvarexImageView(context);
        mBottomIcon.setReport(ReportManager.getInstance().getReport());
        SmallMallHotView view = new SmallMallHotView(context);
        // The icon is 40dp square; with gravity END|BOTTOM it is placed against the frame's
        // bottom-right corner, offset by the given margins.
        LayoutParams params = new LayoutParams(NorvarexUIUtil.dpToPx(context, 40), NorvarexUIUtil.dpToPx(context, 40));
        params.leftMargin = NorvarexUIUtil.dpToPx(context, 135);
        params.topMargin = NorvarexUIUtil.dpToPx(context, 151);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        mBottomIcon.loadImage("http://cdn.example/images/android/goods_car.png");
        mBottomIcon.setLayoutParams(params);
        view.setLayoutParams(params);
        // Added to this frame after the card column, so it draws over the card.
        addView(mBottomIcon);
    }


    private void initPriceLyaout() {
        mPriceLayout = new LinearLayout(context);
        mPriceLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Horizontal row that initPriceDetail fills.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPriceLayout.setLayoutParams(params);

        initPriceDetail();
    }

    private void initBottomLayout() {
        mBottomLayout = new FrameLayout(context);
        // A 30dp bar at the foot of the card; its side and bottom margins of 2 are raw pixels, not
        // dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(context, 30));
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.leftMargin = 2;
        layoutParams.rightMargin = 2;
        layoutParams.bottomMargin = 2;
        mBottomLayout.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = setBottomLayoutBackground();

        mBottomLayout.setBackgroundDrawable(gradientDrawable);
    }

    private GradientDrawable setBottomLayoutBackground() {
        // The gradient runs left to right between two yellows.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFCC21C, 0xFFFCD71C});
        //几个角
        float[] conners = new float[8];
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // top corners stay square and the bottom two get 6dp to match the card's corners.
        conners[0] = 0;
        conners[1] = 0;
        conners[2] = 0;
        conners[3] = 0;
        conners[4] = NorvarexUIUtil.dpToPx(context, 6);
        conners[5] = conners[4];
        conners[6] = conners[4];
        conners[7] = conners[4];
        gradientDrawable.setCornerRadii(conners);
        return gradientDrawable;
    }

    private void initGoodPic() {
        mGoodPic = new NorvarexImageView(context);
        mGoodPic.setReport(ReportManager.getInstance().getReport());
        // Fixed at 116dp tall, with padding of 16, 23, 15 and 10dp (left, top, right, bottom)
        // insetting the picture.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(context, 116));
        mGoodPic.setLayoutParams(params);
        mGoodPic.setPadding(NorvarexUIUtil.dpToPx(context, 16), NorvarexUIUtil.dpToPx(context, 23), NorvarexUIUtil.dpToPx(context, 15), NorvarexUIUtil.dpToPx(context, 10));
    }


    @Override
    public void fillData() {
    }

    private void initDes() {
        mGoodDes = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = NorvarexUIUtil.dpToPx(context, 5);
        mGoodDes.setLayoutParams(params);
        mGoodDes.setTextColor(Color.parseColor("#FF4A4A4A"));
        // Text sizes here are in sp, the TextView default unit.
        mGoodDes.setTextSize(10);
    }

    private void initPriceDetail() {
        // The row holds a fixed label, the current price and a struck-out old price, each with a
        // 5dp left margin.
        int marginLeft = NorvarexUIUtil.dpToPx(context, 5);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = marginLeft;
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.parseColor("#FF9B9B9B"));
        textView.setTextSize(8);
        textView.setText("秒杀价");
        mPriceLayout.addView(textView);

        mCurrentPrice = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginLeft;
        mCurrentPrice.setLayoutParams(params);
        mCurrentPrice.setTextColor(Color.parseColor("#FFFFA401"));
        mCurrentPrice.setTextSize(12);
        mPriceLayout.addView(mCurrentPrice);

        // Not kept in a field, so nothing outside this method can set its text later.
        TextView deletedPrice = new TextView(context);
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = marginLeft;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        deletedPrice.setLayoutParams(layoutParams);
        // Strike-through is added to the paint's existing flag set.
        deletedPrice.getPaint().setFlags(deletedPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        deletedPrice.setTextColor(Color.parseColor("#FF9B9B9B"));
        deletedPrice.setTextSize(8);
        mPriceLayout.addView(deletedPrice);
    }


    private GradientDrawable setGoodBackground() {
        GradientDrawable goodBackground = new GradientDrawable();
        // 6dp corners and a 1dp yellow stroke on white give the card outline, whose corner radius
        // the bottom bar's lower corners repeat.
        goodBackground.setCornerRadius(NorvarexUIUtil.dpToPx(context, 6));
        goodBackground.setStroke(NorvarexUIUtil.dpToPx(context, 1), 0xFFFCC11C);
        goodBackground.setColor(Color.WHITE);
        return goodBackground;
    }

}
