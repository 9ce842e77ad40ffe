/*
 * Builds one fixed-height rack row entirely in code: a bordered card at the end side holds a
 * rounded product image, a title, a price, an icon and a hidden panic-buy tag. Each child gets an
 * id looked up by resource name, so the row can be filled later by finding children by id. All
 * sizes are multiples of scale from the base view. The card's 7 top margin plus its 68 height
 * equals the row's 75 height.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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

public class RackListItem extends BaseTagView {

    /**
     * Used as the fill of both the card and the image frame.
     */
    private static final String borderColor = "#E7E7E7";
    private static final String titleColor = "#4A4A4A";
    private static final String priceColor = "#E9595E";

    public RackListItem(@NonNull Context context) {
        super(context);
        initLayout();
        initContent(context);
    }

    public RackListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initLayout();
        initContent(context);
    }

    /**
     * Children are added in the order image frame, title, price, icon, panic-buy tag, so later
     * ones draw over earlier ones where they overlap.
     */
    private void initContent(Context context) {


        FrameLayout contentLayout = new FrameLayout(context);
        GradientDrawable contentBg = new GradientDrawable();
        int bgColor = Color.parseColor(borderColor);
        contentBg.setColor(bgColor);
        int radii = (int) (2 * scale);
        // GradientDrawable takes four x/y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left. Here only the two left corners are rounded and the right ones
        // stay square.
        contentBg.setCornerRadii(new float[]{radii, radii, 0, 0, 0, 0, radii, radii});
        int borderWidth = (int) (1 * scale);
        contentBg.setStroke(borderWidth, Color.parseColor("#e0000000"));
        contentLayout.setBackgroundDrawable(contentBg);
        // A 194 by 68 card aligned to the top-end, so any extra row width is left empty on the
        // start side.
        FrameLayout.LayoutParams contentLP = new FrameLayout.LayoutParams((int) (194 * scale), (int) (68 * scale));
        contentLP.topMargin = (int) (7 * scale);
        contentLP.gravity = Gravity.TOP | Gravity.END;
        addView(contentLayout, contentLP);
        View ad = createAdImage();
        contentLayout.addView(ad);
        TextView titleView = createTitleView();
        contentLayout.addView(titleView);
        TextView priceView = createPriceView();
        contentLayout.addView(priceView);
        ImageView icon = createIcon();
        contentLayout.addView(icon);
        View panicBuy = createPanicBuy();
        contentLayout.addView(panicBuy);

    }

    /**
     * Starts GONE. It sits inside the card at left 75 and top 36, below the title's area and on
     * the same left edge.
     */
    private View createPanicBuy() {
        ImageView panicBuy = new ImageView(context);
        panicBuy.setId(ResourceUtil.getId(context, "panic_buy"));
        panicBuy.setVisibility(View.GONE);
        panicBuy.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_mall_panic_buy"));
        FrameLayout.LayoutParams panicBuyLP = new FrameLayout.LayoutParams((int) (40 * scale), (int) (11 * scale));
        panicBuyLP.leftMargin = (int) (75 * scale);
        panicBuyLP.topMargin = (int) (36 * scale);
        panicBuy.setLayoutParams(panicBuyLP);
        return panicBuy;

    }

    /**
     * Fixed in the card's bottom-end corner, 7 from the right and 9 from the bottom.
     */
    private ImageView createIcon() {
        ImageView icon = new ImageView(context);
        Drawable drawableIcon = ResourceUtil.getDrawable(context, "norvarex_library_show_case_icon");
        icon.setImageDrawable(drawableIcon);
        icon.setId(ResourceUtil.getId(context, "rack_icon"));
        FrameLayout.LayoutParams iconLP = new FrameLayout.LayoutParams((int) (24 * scale), (int) (24 * scale));
        iconLP.rightMargin = (int) (7 * scale);
        iconLP.bottomMargin = (int) (9 * scale);
        iconLP.gravity = Gravity.BOTTOM | Gravity.END;
        icon.setLayoutParams(iconLP);
        return icon;
    }

    /**
     * Bottom-aligned with a 4 bottom margin. Its left margin of 75 equals the image frame's 4 left
     * margin plus its 61 width plus a 10 gap.
     */
    private TextView createPriceView() {
        TextView price = new TextView(context);
        price.setId(ResourceUtil.getId(context, "rack_price"));
        int priceTextColor = Color.parseColor(priceColor);
        price.setTextColor(priceTextColor);
        price.setTextSize(14);
        FrameLayout.LayoutParams priceLP = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceLP.leftMargin = (int) (75 * scale);
        priceLP.rightMargin = (int) (27 * scale);
        priceLP.bottomMargin = (int) (4 * scale);
        priceLP.gravity = Gravity.START | Gravity.BOTTOM;
        price.setLayoutParams(priceLP);
        return price;
    }

    /**
     * At most two lines. With a 6 top and 33 bottom margin in a 68-high card, the title is
     * measured into at most 29 units of height, ending at 35. That keeps it above the panic-buy
     * tag at top 36.
     */
    private TextView createTitleView() {
        TextView title = new TextView(context);
        title.setMaxLines(2);
        title.setId(ResourceUtil.getId(context, "rack_title"));
        int titleTextColor = Color.parseColor(titleColor);
        title.setTextColor(titleTextColor);
        title.setTextSize(10);
        FrameLayout.LayoutParams titleLP = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLP.leftMargin = (int) (75 * scale);
        titleLP.rightMargin = (int) (27 * scale);
        titleLP.topMargin = (int) (6 * scale);
        titleLP.bottomMargin = (int) (33 * scale);
        title.setLayoutParams(titleLP);
        return title;
    }

    /**
     * A 61-square frame with a one-unit border centres a 60-square image, leaving half a unit of
     * frame on each side. The image gets the same corner radius, so its corners follow the frame.
     */
    private View createAdImage() {
        FrameLayout adBg = new FrameLayout(context);
        FrameLayout.LayoutParams adBgLP = new FrameLayout.LayoutParams((int) (61 * scale), (int) (61 * scale));
        adBgLP.leftMargin = (int) (4 * scale);
        adBgLP.gravity = Gravity.CENTER_VERTICAL;
        GradientDrawable adBgDrawable = new GradientDrawable();
        int adBgColor = Color.parseColor(borderColor);
        adBgDrawable.setColor(adBgColor);
        int radii = (int) (2 * scale);
        adBgDrawable.setCornerRadii(new float[]{radii, radii, radii, radii, radii, radii, radii, radii});
        adBgDrawable.setStroke((int) (1 * scale), Color.parseColor("#DEDFE0"));
        adBg.setLayoutParams(adBgLP);
        adBg.setBackgroundDrawable(adBgDrawable);
        RadiisImageView adImage = new RadiisImageView(context);
        adImage.setId(ResourceUtil.getId(context, "rack_ad"));
        adImage.setRadii(new float[]{radii, radii, radii, radii, radii, radii, radii, radii});
        FrameLayout.LayoutParams adImageLP = new FrameLayout.LayoutParams((int) (60 * scale), (int) (60 * scale));
        adImageLP.gravity = Gravity.CENTER;
        adImage.setLayoutParams(adImageLP);
        adBg.addView(adImage);
        return adBg;
    }

    /**
     * Starts from MATCH_PARENT on both sides, then overrides only the height to 75 times scale.
     */
    private void initLayout() {
        FrameLayout.LayoutParams selfLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        selfLP.height = (int) (75 * scale);
        setLayoutParams(selfLP);
    }


}
