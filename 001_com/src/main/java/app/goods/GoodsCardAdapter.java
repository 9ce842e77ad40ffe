package app.goods;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.norvarex.common.widget.magic.RadiisImageView;

import app.sdk.core.common.image.ImageLoadCallback;
import app.sdk.core.common.image.ImageRequest2;
import app.sdk.core.common.image.ImageTarget;
import app.sdk.core.common.image.LoadedImage;
import app.sdk.core.common.util.DrawableUtils;
import app.sdk.core.mall.model.ApiResponse;
import app.sdk.core.mall.widget.recycler.CommonRecyclerAdapter;
import app.sdk.core.mall.widget.recycler.RecyclerViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Binds cart items into recycler cards. The view with id ads_img must be a RadiisImageView, or the
 * cast in convert throws.
 */
public class GoodsCardAdapter extends CommonRecyclerAdapter<ApiResponse.RackGroup.CartItem> {

    private ClickListener clickListener;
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
    public void convert(final RecyclerViewHolder holder, final ApiResponse.RackGroup.CartItem item) {
        final ImageView iconAd = holder.getView(DrawableUtils.getId(context, "ads_img"));
        final Drawable placeHolder = DrawableUtils.getDrawable(context, "norvarex_mall_default");

        ((RadiisImageView) iconAd).loadImageWithCallback(new ImageRequest2.ImageRequestBuilder2().url(item.getIcon()).radius(10).placeholder(placeHolder).error(placeHolder).build(), new ImageLoadCallback() {

            @Override
            public void onSuccess(@Nullable WeakReference<? extends ImageTarget> weakReference, String url, @Nullable LoadedImage cachedImage) {
                iconAd.setScaleType(ImageView.ScaleType.FIT_XY);
            }


            @Override
            public void onFailed(@Nullable WeakReference<? extends ImageTarget> weakReference, String url, @Nullable Exception e) {

            }
        });

        //购物车
        int position = holder.getLayoutPosition();
        final ImageView buyCar = holder.getView(DrawableUtils.getId(context, "join_basket"));
        buyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onJoinBasketClick(item);
            }
        });
        // Only the card bound at layout position 0 shows the basket button and reports exposure.
        // Exposure is reported again every time that position is rebound.
        if (position == 0) {
            buyCar.setVisibility(View.VISIBLE);
            //出现 exposured
            if (exposureListener != null) {
                exposureListener.onExposed(item.getIndex());
            }
        } else {
            buyCar.setVisibility(View.GONE);
        }

        TextView titleView = holder.getView(DrawableUtils.getId(context, "good_title"));
        titleView.setText(item.getTitle());


        TextView goodsPrice = holder.getView(DrawableUtils.getId(context, "good_price"));

        ImageView panicBuyLabelView = holder.getView(DrawableUtils.getId(context, "panic_buy"));
        String price;
        if (item.isPanicBuy()) {
            if (panicBuyLabelView != null) {
                panicBuyLabelView.setVisibility(View.VISIBLE);
            }
            TextView buyNowView = holder.getView(DrawableUtils.getId(context, "buy_now"));
            buyNowView.setText("立即抢购");

            price = item.getPanicPrice();
        } else {
            if (panicBuyLabelView != null) {
                // INVISIBLE rather than GONE keeps the label's space, so the card layout stays the
                // same with or without the label.
                panicBuyLabelView.setVisibility(View.INVISIBLE);
            }

            price = item.getPrice();
        }
        // Longer prices get a smaller font. For example, "1299.00" has 7 characters and is shown
        // at 12sp, while "99.00" is shown at 16sp.
        if (price.length() > 6) {
            goodsPrice.setTextSize(12);
        } else {
            goodsPrice.setTextSize(16);
        }
        goodsPrice.setText("¥" + price);

    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setExposureListener(ExposureListener listener) {
        exposureListener = listener;
    }
}
