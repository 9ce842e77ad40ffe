/*
 * Builds, entirely in code, a fixed-size product card for the showcase rack and offers a toggle
 * for an add-to-basket icon that floats over it. Each constructor runs the same steps in order: it
 * sets the item's own size, adds an inner card frame, fills that card with an image, title, price,
 * buy button and hidden badge, and then adds the basket icon directly to the item. Every size and
 * margin is a design unit multiplied by the inherited `scale` field, so the whole card grows or
 * shrinks as one. Each child gets an id resolved by name through `ResourceUtil`.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.norvarex.common.widget.magic.RadiisImageView;

import cn.com.norvarex.common.utils.ResourceUtil;

/**
 * The item's own height matches the card's height, but the item is 4 scaled units wider than the
 * card; the basket icon is aligned to the item's end edge, so that extra strip holds part of the
 * icon.
 */
public class RackShowCaseItem extends BaseTagView {


    /**
     * The only child kept as a field, because `showJoinBasket` and `hideJoinBasket` change its
     * visibility after construction.
     */
    private ImageView joinBasketIcon;

    /**
     * The basket icon is created last and added to this view rather than to the card, so it is
     * drawn above the whole card.
     */
    public RackShowCaseItem(@NonNull Context context) {
        super(context);
        initSize();
        FrameLayout layoutCard = createCardLayout(context);
        addChildViews(context, layoutCard);
        createJoinBasketIcon(context);
    }

    /**
     * The image has a fixed height of 168 scaled units and fills the card's width. The first four
     * entries of the radii array get 6 scaled units and the last four get zero. Its scale type is
     * CENTER, so the image is centred without being resized.
     */
    private FrameLayout createBackgroundView(Context context) {
        RadiisImageView adsImg = new RadiisImageView(context);
        adsImg.setScaleType(ImageView.ScaleType.CENTER);
        float radius = scale * 6;
        adsImg.setRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        adsImg.setId(ResourceUtil.getId(context, "ads_img"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (scale * 168));
        adsImg.setLayoutParams(params);
        return adsImg;
    }

    /**
     * Builds a pill-shaped button 63×24 scaled units, anchored to the card's bottom-end corner.
     * Its corner radius of 12 scaled units is half its height, so the ends are fully round.
     */
    private TextView createBuyNowButton(Context context) {
        TextView tvButton = new TextView(context);
        tvButton.setTextColor(Color.WHITE);
        tvButton.setText("立即购买");
        tvButton.setId(ResourceUtil.getId(context, "buy_now"));
        tvButton.setGravity(Gravity.CENTER);
        tvButton.setTextSize(10);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#E95A5F"));
        gradientDrawable.setCornerRadius((int) (scale * 12));
        tvButton.setBackgroundDrawable(gradientDrawable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (63 * scale), (int) (24 * scale));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.rightMargin = (int) (7 * scale);
        params.bottomMargin = (int) (10 * scale);
        tvButton.setLayoutParams(params);
        return tvButton;
    }


    /**
     * Builds a badge that starts GONE, so it takes no space until other code makes it visible. It
     * sits 201 scaled units from the card top, which puts it inside the title's vertical band.
     */
    private View createPanicBuyIcon(Context context) {
        ImageView panicIcon = new ImageView(context);
        panicIcon.setId(ResourceUtil.getId(this.context, "panic_buy"));
        panicIcon.setVisibility(View.GONE);
        panicIcon.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_mall_panic_buy"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (40 * scale), (int) (11 * scale));
        params.leftMargin = (int) (7 * scale);
        // Example on a 266-unit card: the title runs from 266−39−35 = 192 to 227, so this badge's
        // band of 201..212 overlaps the title.
        params.topMargin = (int) (201 * scale);
        panicIcon.setLayoutParams(params);
        return panicIcon;
    }

    /**
     * Builds the price view, pinned to the bottom-start corner. Its band of 233..255 scaled units
     * lines up with the buy button's band of 232..256 on the opposite side.
     */
    private TextView createPriceView(Context context) {
        TextView tvPrice = new TextView(context);
        tvPrice.setId(ResourceUtil.getId(this.context, "good_price"));
        tvPrice.setTextColor(Color.parseColor("#E8585B"));
        tvPrice.setTextSize(16f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (66 * scale), (int) (22 * scale));
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.leftMargin = (int) (7 * scale);
        params.bottomMargin = (int) (11 * scale);
        tvPrice.setLayoutParams(params);
        return tvPrice;
    }

    /**
     * Builds the title view. It allows at most two lines and ends overflow with an ellipsis,
     * inside a fixed 115×35 box anchored 39 units above the card bottom, so it stays clear of the
     * price row.
     */
    private TextView createTitleView(Context context) {
        TextView tvTitle = new TextView(context);
        tvTitle.setId(ResourceUtil.getId(this.context, "good_title"));
        tvTitle.setTextColor(Color.parseColor("#4A4A4A"));
        tvTitle.setMaxLines(2);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setTextSize(12f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (115 * scale), (int) (35 * scale));
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = (int) (39 * scale);
        params.leftMargin = (int) (8 * scale);
        tvTitle.setLayoutParams(params);
        return tvTitle;
    }


    /**
     * Adds the 176×266 card frame to this view and returns it so the caller can fill it. It uses
     * default gravity, so it sits at the top-start corner.
     */
    private FrameLayout createCardLayout(Context context) {
        FrameLayout layoutCard = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (176 * scale), (int) (266 * scale));
        addView(layoutCard, params);
        layoutCard.setBackgroundDrawable(ResourceUtil.getDrawable(context, "norvarex_library_bg_card"));
        return layoutCard;
    }

    /**
     * Builds the basket icon, 24 scaled units square and initially GONE, at the end edge 158 units
     * down. It therefore spans 158..182 and straddles the bottom of the 168-unit image.
     */
    private void createJoinBasketIcon(Context context) {
        joinBasketIcon = new ImageView(context);
        joinBasketIcon.setId(ResourceUtil.getId(this.context, "join_basket"));
        joinBasketIcon.setVisibility(GONE);
        joinBasketIcon.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_library_show_case_icon"));
        int size = (int) (scale * 24);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.END;
        params.topMargin = (int) (158 * scale);
        addView(joinBasketIcon, params);
    }

    /**
     * Sets this view's own layout params to 180×266 scaled units, centred vertically in its
     * parent. Both constructors call it first.
     */
    private void initSize() {
        int measureWidth = (int) (180 * scale);
        int measureHeight = (int) (266 * scale);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(measureWidth, measureHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(params);
    }

    /**
     * The add order sets the drawing order: the image goes in first, so the text, button and badge
     * are drawn on top of it.
     */
    private void addChildViews(Context context, FrameLayout layoutCard) {
        layoutCard.addView(createBackgroundView(context));
        layoutCard.addView(createTitleView(context));
        layoutCard.addView(createPriceView(context));
        layoutCard.addView(createBuyNowButton(context));
        layoutCard.addView(createPanicBuyIcon(context));
    }


    /**
     * Changes the icon only when it is VISIBLE. An INVISIBLE icon is left as it is.
     */
    public void hideJoinBasket() {
        if (joinBasketIcon.getVisibility() == View.VISIBLE) {
            joinBasketIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the icon only when it is GONE, so an INVISIBLE icon stays hidden.
     */
    public void showJoinBasket() {
        if (joinBasketIcon.getVisibility() == View.GONE) {
            joinBasketIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the same build sequence as the single-argument constructor, passing the attribute set
     * and a zero default style to the parent.
     */
    public RackShowCaseItem(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set, 0);
        initSize();
        FrameLayout layoutCard = createCardLayout(context);
        addChildViews(context, layoutCard);
        createJoinBasketIcon(context);
    }
}
