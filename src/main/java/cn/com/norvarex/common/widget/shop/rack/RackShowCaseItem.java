/*
 * Builds one product card entirely in code and multiplies every dimension by the inherited scale.
 * The card's inner FrameLayout carries the card background and holds an ad image, a two-line
 * title, a price, a buy button and a hidden panic-buy image. A separate icon is added on the outer
 * view after the inner layout, so it draws above it. Child ids are resolved by name through
 * ResourceUtil, which lets other code find these views without layout XML.
 */
package cn.com.norvarex.common.widget.shop.rack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.magic.RadiisImageView;
import cn.com.norvarex.common.widget.shop.base.BaseTagView;

public class RackShowCaseItem extends BaseTagView {

    private ImageView mIconView;

    /**
     * Both constructors build the card in the same order: outer size first, then the inner layout,
     * then its children, then the icon.
     */
    public RackShowCaseItem(@NonNull Context context) {
        super(context);
        initRackItemSize();
        FrameLayout rackItem = getRackItemLayout(context);
        initShowCaseView(context, rackItem);
        initIconView(context);
    }


    public RackShowCaseItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no theme style attribute is applied.
        super(context, attrs, 0);
        initRackItemSize();
        FrameLayout rackItem = getRackItemLayout(context);
        initShowCaseView(context, rackItem);
        initIconView(context);
    }

    private void initShowCaseView(Context context, FrameLayout rackItem) {
        // Later children of a FrameLayout draw on top, so the panic-buy image, added last, draws
        // over the ad image wherever they overlap.
        rackItem.addView(createAdImage(context));
        rackItem.addView(createTitle(context));
        rackItem.addView(createPriceView(context));
        rackItem.addView(createCartView(context));
        rackItem.addView(createPanicBuy(context));
    }

    public void showIcon() {
        // Only switches from GONE; a view set to INVISIBLE elsewhere is left as it is.
        if (mIconView.getVisibility() == GONE)
            mIconView.setVisibility(VISIBLE);
    }

    public void hideIcon() {
        // Only hides a VISIBLE icon, and it hides it as GONE.
        if (mIconView.getVisibility() == VISIBLE)
            mIconView.setVisibility(GONE);
    }

    private void initRackItemSize() {
        // For example, at scale 2 the card measures 360 x 532 px, vertically centred in its
        // parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (180 * scale), (int) (266 * scale));
        params.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(params);
    }

    private FrameLayout getRackItemLayout(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        // The inner layout is 4 units narrower than the outer view, so the END-aligned icon sits
        // at the outer view's right edge.
        addView(frameLayout, new FrameLayout.LayoutParams((int) (176 * scale), (int) (266 * scale)));
        frameLayout.setBackgroundDrawable(ResourceUtil.getDrawable(context, "norvarex_library_bg_card"));
        return frameLayout;
    }

    private FrameLayout createAdImage(Context context) {
        RadiisImageView adImages = new RadiisImageView(context);
        adImages.setScaleType(ImageView.ScaleType.CENTER);
        float radius = 6 * scale;
        adImages.setRadii(new float[]{radius, radius, radius, radius,
                0, 0, 0, 0});
        // Ids are looked up by resource name at runtime rather than through generated R fields.
        adImages.setId(ResourceUtil.getId(context, "ads_img"));
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (168 * scale));
        adImages.setLayoutParams(params);
        return adImages;
    }

    private TextView createTitle(Context context) {
        TextView title = new TextView(context);
        // The id is resolved with the inherited mContext, not the context parameter.
        title.setId(ResourceUtil.getId(mContext, "good_title"));
        title.setTextColor(Color.parseColor("#4A4A4A"));
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(12);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams((int) (115 * scale), (int) (35 * scale));
        params.gravity = Gravity.BOTTOM;
        // The price occupies 11 to 33 units above the bottom, so the title, starting 39 units up,
        // sits just above the price row.
        params.bottomMargin = (int) (39 * scale);
        params.leftMargin = (int) (8 * scale);
        title.setLayoutParams(params);
        return title;
    }

    private TextView createPriceView(Context context) {
        TextView priceView = new TextView(context);
        priceView.setId(ResourceUtil.getId(mContext, "good_price"));
        priceView.setTextColor(Color.parseColor("#E8585B"));
        priceView.setTextSize(16);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams((int) (66 * scale), (int) (22 * scale));
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.leftMargin = (int) (7 * scale);
        params.bottomMargin = (int) (11 * scale);
        priceView.setLayoutParams(params);
        return priceView;
    }

    private TextView createCartView(Context context) {
        TextView addCart = new TextView(context);
        addCart.setTextColor(Color.WHITE);
        addCart.setText("立即购买");
        addCart.setId(ResourceUtil.getId(context, "buy_now"));
        addCart.setGravity(Gravity.CENTER);
        addCart.setTextSize(10);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#E95A5F"));
        // A corner radius of 12 is half the 24-unit height, which gives the button a pill shape.
        drawable.setCornerRadius((int) (12 * scale));
        addCart.setBackgroundDrawable(drawable);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams((int) (63 * scale), (int) (24 * scale));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.rightMargin = (int) (7 * scale);
        params.bottomMargin = (int) (10 * scale);
        addCart.setLayoutParams(params);
        return addCart;
    }

    private void initIconView(Context context) {
        mIconView = new ImageView(context);
        mIconView.setId(ResourceUtil.getId(mContext, "join_basket"));
        mIconView.setVisibility(View.GONE);
        mIconView.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_library_show_case_icon"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (24 * scale), (int) (24 * scale));
        params.gravity = Gravity.END;
        // The 24-unit icon spans 158 to 182 from the top, straddling the bottom edge of the
        // 168-unit ad image.
        params.topMargin = (int) (158 * scale);
        addView(mIconView, params);
    }

    private View createPanicBuy(Context context) {
        ImageView panicImg = new ImageView(context);
        panicImg.setId(ResourceUtil.getId(mContext, "panic_buy"));
        // Starts GONE; nothing in this class ever makes it visible.
        panicImg.setVisibility(View.GONE);
        panicImg.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_mall_panic_buy"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (40 * scale), (int) (11 * scale));
        params.leftMargin = (int) (7 * scale);
        params.topMargin = (int) (205 * scale);
        panicImg.setLayoutParams(params);
        return panicImg;
    }
}
