/*
 * Shows a result list over a full-size background image. A LotteryBarrageView of 224x121dp sits
 * centred and 68dp from the top, drawn on a white rounded card with an orange border. Data arrives
 * through the ValueCallback bindData, which stores the list and then pushes it into the barrage,
 * lays it out and shows the first winners.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.norvarex.common.image.NorvarexImageView;

import app.ads.model.ListItemData;
import app.player.callback.ValueCallback;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

/**
 * @description 结果列表
 */
public class LotteryCraneResultView extends FrameLayout implements ValueCallback<List<ListItemData>> {

    private LotteryBarrageView barrageView;
    private int barrageWidth;
    private int barrageHeight;
    private List<ListItemData> items;
    private final Context context;

    public LotteryCraneResultView(Context context) {
        super(context);
        this.context = context;
        initBg();
        initBarrage();
    }

    private void initBg() {
        NorvarexImageView bg = new NorvarexImageView(context);
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added first with FrameLayout's default match-parent params, so it fills the view and
        // lies under the barrage.
        addView(bg);
        bg.loadImage("http://static.example/images/android/live_crane_lottery_result_list_bg.png");
    }


    private void initBarrage() {
        barrageView = new LotteryBarrageView(context);
        barrageWidth = NorvarexUIUtil.dpToPx(context, 224);
        barrageHeight = NorvarexUIUtil.dpToPx(context, 121);
        FrameLayout.LayoutParams barrageLp = new FrameLayout.LayoutParams(barrageWidth, barrageHeight, Gravity.CENTER_HORIZONTAL);
        barrageLp.topMargin = NorvarexUIUtil.dpToPx(context, 68);
        addView(barrageView, barrageLp);
        barrageView.setBackgroundDrawable(getResultListBg());
    }

    /**
     * Needs items set by bindData first. The sizes are passed as height then width, the order
     * layoutItems takes them in.
     */
    private void refreshBarrage() {
        barrageView.bindData(items);
        barrageView.layoutItems(barrageHeight, barrageWidth);
        barrageView.showInitialWinners();
    }


    private Drawable getResultListBg() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Stroke width and corner radius are raw pixels, not dp: a 3px border and 15px corners.
        gradientDrawable.setStroke(3, 0xffff6e24);
        gradientDrawable.setColor(0xffffffff);
        gradientDrawable.setCornerRadius(15);
        return gradientDrawable;
    }

    @Override
    public void bindData(List<ListItemData> listItemDatas) {
        this.items = listItemDatas;
        refreshBarrage();
    }

    public void stopAnimation() {
        // Only the barrage view's animation is cleared; the background is left as is.
        barrageView.clearAnimation();
    }
}
