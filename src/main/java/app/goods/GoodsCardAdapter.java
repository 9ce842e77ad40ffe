/*
 * Fills each recycler card with a cart item's picture, title, price and buy-button text, and
 * passes taps and exposure to two listeners set through the setters. convert loads the picture
 * with a placeholder and switches to FIT_XY once it arrives. It then uses the layout position to
 * decide whether the card shows the join-basket button and reports exposure. Panic-buy items take
 * their price from getEvPrice and show the panic label; others use getPrice and hide it. Both
 * listeners are plain fields, so the exposure listener only hears of cards bound after it is set.
 */
package app.goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.norvarex.common.widget.magic.RadiisImageView;

import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.ImageResult;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.mall.commonadapter.rv.CommonAdapter;
import cn.com.norvarex.mall.commonadapter.rv.ViewHolder;
import sdk.lib.core.mall.model.ApiResponse;

import java.util.List;

/**
 * Binds cart items into recycler cards. The view with id ads_img must be a RadiisImageView.
 */
public class GoodsCardAdapter extends CommonAdapter<ApiResponse.RackGroup.CartItem> {

    /**
     * Called when the join-basket button is tapped; the field is read at tap time, not when the
     * card is bound.
     */
    private ClickListener clickListener;
    /**
     * Told the item's own index when the first card is bound; while null, no exposure is reported.
     */
    private ExposureListener exposureListener;

    public GoodsCardAdapter(Context context, List<ApiResponse.RackGroup.CartItem> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    public interface ClickListener {
        void onJoinBasketClick(ApiResponse.RackGroup.CartItem adcontent);
    }

    public interface ExposureListener {
        void onExposed(int index);
    }

    @Override
    public void convert(final ViewHolder holder, final ApiResponse.RackGroup.CartItem item) {
        // Every view here is looked up by resource name through ResourceUtil rather than by a
        // generated id constant.
        final RadiisImageView iconAd = holder.getView(ResourceUtil.getId(context, "ads_img"));
        final int placeHolder = ResourceUtil.getDrawableId(context, "norvarex_mall_default");

        // Rounded corners of radius 10 are applied, and the norvarex_mall_default placeholder
        // shows until the URL loads.
        iconAd.setImageWithListener(new ImageRequest.Builder().url(item.getImage()).setRadius(10).placeholder(placeHolder).build(), new AdsImageListener() {

            @Override
            public void loadSuccess(@Nullable NorvarexImageView imageView, String url, @Nullable ImageResult result) {
                // The scale type changes only on success, so the placeholder and a failed load
                // keep whatever scale type the view already had.
                iconAd.setScaleType(ImageView.ScaleType.FIT_XY);
            }


            @Override
            public void loadFailure(@Nullable NorvarexImageView imageView, String url, @Nullable Exception e) {

            }
        });

        //购物车
        int position = holder.getLayoutPosition();
        final ImageView buyCar = holder.getView(ResourceUtil.getId(context, "join_basket"));
        buyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onJoinBasketClick(item);
            }
        });
        // Only the card at layout position 0 shows the join-basket button and reports exposure;
        // every other card hides the button with GONE so it takes no space. Because this runs on
        // each bind, rebinding position 0 reports exposure again.
        if (position == 0) {
            buyCar.setVisibility(View.VISIBLE);
            //出现 exposured
            if (exposureListener != null) {
                // Reports the item's own index from getIndex, not the adapter position, which is
                // always 0 in this branch.
                exposureListener.onExposed(item.getIndex());
            }
        } else {
            buyCar.setVisibility(View.GONE);
        }

        TextView titleView = holder.getView(ResourceUtil.getId(context, "good_title"));
        titleView.setText(item.getName());


        TextView goodsPrice = holder.getView(ResourceUtil.getId(context, "good_price"));

        ImageView panicBuyLabelView = holder.getView(ResourceUtil.getId(context, "panic_buy"));
        String price;
        if (item.isPanicBuy()) {
            // The panic label is optional in the layout, so it is null-checked while the other
            // views are not.
            if (panicBuyLabelView != null) {
                panicBuyLabelView.setVisibility(View.VISIBLE);
            }
            TextView buyNowView = holder.getView(ResourceUtil.getId(context, "buy_now"));
            buyNowView.setText("立即抢购");

            price = item.getEvPrice();
        } else {
            ((TextView) holder.getView(ResourceUtil.getId(context, "buy_now"))).setText("立即购买");
            if (panicBuyLabelView != null) {
                // INVISIBLE rather than GONE keeps the label's space, so the card's layout is the
                // same with or without it.
                panicBuyLabelView.setVisibility(View.INVISIBLE);
            }

            price = item.getPrice();
        }
        // Long prices get a smaller font: "1299.00" has 7 characters and is set at 12, while
        // "99.00" has 5 and is set at 16.
        if (price.length() > 6) {
            goodsPrice.setTextSize(12);
        } else {
            goodsPrice.setTextSize(16);
        }
        goodsPrice.setText("¥" + price);

    }

    /**
     * Replaces any earlier listener; cards already bound use the new one, since the field is read
     * on each tap.
     */
    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * Only cards bound after this call are reported.
     */
    public void setExposureListener(ExposureListener listener) {
        exposureListener = listener;
    }
}
