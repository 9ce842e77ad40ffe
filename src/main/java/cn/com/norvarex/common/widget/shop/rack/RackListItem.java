/*
 * Builds one rack row in code. The row is a 75-unit-tall frame holding a 194×68 light-grey card
 * pinned to its top right. Inside the card are a framed product image, a two-line title, a price,
 * a rack icon and a hidden panic-buy badge. Each inner view gets an id by resource name (rack_ad,
 * rack_title, rack_price, rack_icon, panic_buy), the same names RackListAdapter looks up to fill a
 * row. All sizes are design units times the scale from BaseTagView.
 */
package cn.com.norvarex.common.widget.shop.rack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.magic.RadiisImageView;
import cn.com.norvarex.common.widget.shop.base.BaseTagView;

public class RackListItem extends BaseTagView {

    private static final String COLOR_BACKGROUND_ITEM = "#E7E7E7";
    private static final String COLOR_TITLE_TEXT = "#4A4A4A";
    private static final String COLOR_PRICE_TEXT = "#E9595E";

    public RackListItem(@NonNull Context context) {
        super(context);
        initRackItemSize();
        initItemView(context);
    }

    public RackListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Going through the three-argument super constructor runs BaseTagView's init, so scale is
        // ready before initRackItemSize.
        super(context, attrs, 0);
        initRackItemSize();
        initItemView(context);
    }

    private void initRackItemSize() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Width fills the parent while height is fixed; at scale 2 the row is 150 px tall.
        layoutParams.height = (int) (75f * scale);
        setLayoutParams(layoutParams);
    }

    private void initItemView(Context context) {
        FrameLayout itemLayout = new FrameLayout(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(COLOR_BACKGROUND_ITEM));
        int radius = (int) (2f * scale);
        // Radii are given as x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the left corners are rounded. The stroke colour #e0000000 is ARGB: black at alpha
        // 0xE0.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        gradientDrawable.setStroke((int) (1f * scale), Color.parseColor("#e0000000"));
        itemLayout.setBackgroundDrawable(gradientDrawable);
        // The card is 194×68 units with a 7-unit top margin, so it ends at 75 units, flush with
        // the row's bottom.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (194f * scale), (int) (68f * scale));
        layoutParams2.topMargin = (int) (7f * scale);
        layoutParams2.gravity = Gravity.END | Gravity.TOP;
        addView(itemLayout, layoutParams2);
        // Children draw in the order they are added, so where they overlap later ones sit above
        // earlier ones, with the panic-buy badge last.
        itemLayout.addView(createRackImage());
        itemLayout.addView(createTitleView());
        itemLayout.addView(createPriceView());
        itemLayout.addView(createCartImage());
        itemLayout.addView(createPanicBuy());
    }

    private View createRackImage() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        // The 60-unit image sits centred in a 61-unit box placed 4 units from the card's left
        // edge. The box ends at 65 units, short of the 75-unit left margin the text views use.
        int wh = (int) (61f * scale);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(wh, wh);
        frameLayoutParams.leftMargin = (int) (4f * scale);
        frameLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(COLOR_BACKGROUND_ITEM));
        int radius = (int) (2f * scale);
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        gradientDrawable.setStroke((int) (1f * scale), Color.parseColor("#DEDFE0"));
        frameLayout.setLayoutParams(frameLayoutParams);
        frameLayout.setBackgroundDrawable(gradientDrawable);

        RadiisImageView radiisImageView = new RadiisImageView(mContext);
        radiisImageView.setId(ResourceUtil.getId(mContext, "rack_ad"));
        // Uses the frame's own radius on all four corners.
        radiisImageView.setRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        int imageWidHei = (int) (60f * scale);
        FrameLayout.LayoutParams imageViewParam = new FrameLayout.LayoutParams(imageWidHei, imageWidHei);
        imageViewParam.gravity = Gravity.CENTER;
        radiisImageView.setLayoutParams(imageViewParam);
        frameLayout.addView(radiisImageView);
        return frameLayout;
    }

    private TextView createTitleView() {
        TextView textView = new TextView(mContext);
        // Capped at two lines. The top and bottom margins leave the title at most 68 − 6 − 33 = 29
        // units of height inside the card.
        textView.setMaxLines(2);
        textView.setId(ResourceUtil.getId(mContext, "rack_title"));
        textView.setTextColor(Color.parseColor(COLOR_TITLE_TEXT));
        textView.setTextSize(10);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.leftMargin = (int) (75f * scale);
        layoutParams3.rightMargin = (int) (27f * scale);
        layoutParams3.topMargin = (int) (6f * scale);
        layoutParams3.bottomMargin = (int) (33f * scale);
        textView.setLayoutParams(layoutParams3);
        return textView;
    }

    private TextView createPriceView() {
        TextView rackPrice = new TextView(mContext);
        rackPrice.setId(ResourceUtil.getId(mContext, "rack_price"));
        rackPrice.setTextColor(Color.parseColor(COLOR_PRICE_TEXT));
        rackPrice.setTextSize(14);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.leftMargin = (int) (75f * scale);
        layoutParams4.rightMargin = (int) (27f * scale);
        layoutParams4.bottomMargin = (int) (4f * scale);
        // Anchored bottom-left, 4 units above the card's bottom edge, with the title's 75-unit
        // left margin.
        layoutParams4.gravity = Gravity.START | Gravity.BOTTOM;
        rackPrice.setLayoutParams(layoutParams4);
        return rackPrice;
    }

    private View createPanicBuy() {
        ImageView panicBuy = new ImageView(mContext);
        panicBuy.setId(ResourceUtil.getId(mContext, "panic_buy"));
        // Starts hidden; RackListAdapter shows it for panic-buy items. Its 36-unit top margin
        // places it just below the title, which ends by 35 units.
        panicBuy.setVisibility(View.GONE);
        panicBuy.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_mall_panic_buy"));
        int panicBuyWidth = (int) (40f * scale);
        int panicBuyHeight = (int) (11f * scale);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(panicBuyWidth, panicBuyHeight);
        layoutParams5.leftMargin = (int) (75f * scale);
        layoutParams5.topMargin = (int) (36f * scale);
        panicBuy.setLayoutParams(layoutParams5);
        return panicBuy;
    }

    private ImageView createCartImage() {
        ImageView rackIcon = new ImageView(mContext);
        rackIcon.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_library_show_case_icon"));
        rackIcon.setId(ResourceUtil.getId(mContext, "rack_icon"));
        // A 24-unit square 7 units from the right and 9 from the bottom. RackListAdapter attaches
        // the tap handler that leads to its CallBack.
        int radiisImageWidth = (int) (24f * scale);
        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(radiisImageWidth, radiisImageWidth);
        layoutParams6.rightMargin = (int) (7f * scale);
        layoutParams6.bottomMargin = (int) (9f * scale);
        layoutParams6.gravity = Gravity.END | Gravity.BOTTOM;
        rackIcon.setLayoutParams(layoutParams6);
        return rackIcon;
    }
}
