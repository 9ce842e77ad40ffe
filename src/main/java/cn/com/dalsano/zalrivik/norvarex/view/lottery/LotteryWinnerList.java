/*
 * Panel of winners at the end edge, built in code as a fixed 155x163dp frame holding a gradient
 * card at the bottom, a lighter barrage area inset on it, a title image at the top and a close
 * button in the top end corner. Later children draw over earlier ones, so the barrage sits on the
 * card added just before it. bindData stores the list and refresh hands it to the
 * LotteryBarrageView, lays its items out in the barrage's pixel size and shows the first winners.
 * Closing and setLocation rely on the adsController and locationHelper from NorvarexAdsBaseView.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;
import cn.com.norvarex.common.image.NorvarexImageView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.ads.model.ListItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 中奖名单
 */
public class LotteryWinnerList extends NorvarexAdsBaseView<List<ListItemData>> {
    private LotteryBarrageView barrageView;
    /**
     * Barrage size in pixels, set in addBarrageView and reused by refresh for layoutItems.
     */
    private int barrageWidth;
    private int barrageHeight;

    /**
     * Starts empty; bindData replaces it with the caller's list reference.
     */
    private List<ListItemData> winners = new ArrayList<>();

    public LotteryWinnerList(Context context) {
        super(context);
        configureSize();
        addCloseButton();
        initContent();
        addTitle();
    }

    private void addCloseButton() {
        final NorvarexImageView closeButton = new NorvarexImageView(getContext());
        int width = NorvarexUIUtil.dpToPx(getContext(), 20);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width, Gravity.END);
        addView(closeButton, params);
        closeButton.loadImage("http://cdn.example/images/android/live_lottery_icon_close.png");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller may be unset, in which case a tap on close does nothing.
                if (adsController != null) {
                    adsController.onClose();
                }
            }
        });
    }

    private void addBarrageView() {
        barrageView = new LotteryBarrageView(getContext());
        barrageWidth = NorvarexUIUtil.dpToPx(getContext(), 145);
        barrageHeight = NorvarexUIUtil.dpToPx(getContext(), 135);
        // 145x135dp is 6dp smaller each way than the 151x141dp card, and the 3dp bottom and left
        // margins centre it on the card.
        FrameLayout.LayoutParams barrageParams = new FrameLayout.LayoutParams(barrageWidth,
                barrageHeight, Gravity.BOTTOM);
        barrageParams.bottomMargin = NorvarexUIUtil.dpToPx(getContext(), 3);
        barrageParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 3);
        addView(barrageView, barrageParams);
        GradientDrawable barrageViewBg = new GradientDrawable();
        // Corner radius 20 is in pixels, not dp.
        barrageViewBg.setCornerRadius(20);
        barrageViewBg.setColor(0xFFFFF6D9);
        barrageView.setBackgroundDrawable(barrageViewBg);
    }

    private void initContent() {
        addBackground();
        addBarrageView();
    }

    private void addBackground() {
        FrameLayout backgroundContent = new FrameLayout(getContext());
        int width = NorvarexUIUtil.dpToPx(getContext(), 151);
        int height = NorvarexUIUtil.dpToPx(getContext(), 141);
        FrameLayout.LayoutParams backgroundContentParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
        addView(backgroundContent, backgroundContentParams);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFBDA61, 0xFFFAB74C});
        bg.setCornerRadius(20);
        backgroundContent.setBackgroundDrawable(bg);
    }

    private void addTitle() {
        NorvarexImageView title = new NorvarexImageView(getContext());
        FrameLayout.LayoutParams titleImgParams = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(getContext(), 65), NorvarexUIUtil.dpToPx(getContext(), 18), Gravity.CENTER_HORIZONTAL);
        titleImgParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 14);
        addView(title, titleImgParams);
        title.loadImage("http://cdn.example/images/android/live_lottery_icon_list_title.png");
    }

    private void configureSize() {
        int width = NorvarexUIUtil.dpToPx(getContext(), 155);
        int height = NorvarexUIUtil.dpToPx(getContext(), 163);
        // Gravity.END in these params places the panel at the end edge of a FrameLayout parent.
        setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.END));
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Also stops the barrage's own animations, which the base call on this view does not
        // reach.
        barrageView.clearAnimation();
    }

    @Override
    public void bindData(List<ListItemData> list) {
        // Keeping the list lets refresh rebuild the barrage later from the same data.
        winners = list;
        refresh();
    }

    public void refresh() {
        barrageView.bindData(winners);
        // Arguments are height then width, both in pixels.
        barrageView.layoutItems(barrageHeight, barrageWidth);
        barrageView.showInitialWinners();
    }

    @Override
    public void setLocation(int location) {
        // Hidden only when the helper is vertical and location is 0; otherwise it is made visible
        // only if it was GONE, so an INVISIBLE state is kept.
        if (locationHelper.isVertical() && location == 0) {
            setVisibility(GONE);
        } else {
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
            }
        }
    }
}
