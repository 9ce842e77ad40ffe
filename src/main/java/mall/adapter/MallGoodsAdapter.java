/*
 * Binds each GoodsInfo to a list row. It loads the product image with rounded corners and a
 * default placeholder, and fills in the title and price. It also switches the button text and a
 * badge between flash-sale pricing and regular pricing. Only the row at layout position 0 shows
 * the basket button and reports its goods id to positionListener. Basket taps go to
 * basketListener. Views are looked up by resource name each time a row is bound.
 */
package mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.norvarex.common.widget.magic.RadiisImageView;

import lib.media.sdk.common.image.ImageLoadListener;
import lib.media.sdk.common.image.ImageRequest;
import lib.media.sdk.common.image.ImageResult;
import lib.media.sdk.common.image.ImageTarget;
import lib.media.sdk.common.util.ResourceUtils;
import lib.media.sdk.mall.model.OrderResult.Data.GoodsInfo;
import lib.media.sdk.mall.ui.recycler.ItemViewHolder;
import lib.media.sdk.mall.ui.recycler.ListAdapterBase;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 商品列表adapter
 */
public class MallGoodsAdapter extends ListAdapterBase<GoodsInfo> {

    /**
     * Told the goods id of the first row each time that row is bound.
     */
    public OnGoodsIdListener positionListener;
    public OnBasketClickListener basketListener;

    public MallGoodsAdapter(Context context, List<GoodsInfo> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    public void setPositionListener(OnGoodsIdListener listener) {
        positionListener = listener;
    }

    public void setBasketListener(OnBasketClickListener listener) {
        basketListener = listener;
    }


    @Override
    public void bindItem(ItemViewHolder holder, final GoodsInfo item) {
        // ads_img must resolve to a RadiisImageView, because it is used without a null check.
        final RadiisImageView image = holder.getView(ResourceUtils.getId(context, "ads_img"));
        Drawable drawable = ResourceUtils.getDrawable(context, "norvarex_mall_default");
        image.setImageWithListener(new ImageRequest.ImageRequestBuilder().setUrl(item.getImageUrl())
                .setCornerRadius(10).setPlaceholder(drawable).setError(drawable).build(),
                new ImageLoadListener() {
                    @Override
                    public void onSuccess(@Nullable WeakReference<? extends ImageTarget> target,
                                          String requestUrl, @Nullable ImageResult imageResult) {
                        // FIT_XY is applied only after a successful load, so the placeholder and
                        // error drawable keep the view's existing scale type.
                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                    @Override
                    public void onFailure(@Nullable WeakReference<? extends ImageTarget> target,
                                          String requestUrl, @Nullable Exception exception) {
                    }
                });
        // The layout position decides the basket button. Only position 0 shows it; every other row
        // hides it with GONE, so it takes no space.
        int position = holder.getLayoutPosition();
        ImageView basket = holder.getView(ResourceUtils.getId(context, "join_basket"));
        // The click handler is replaced on each bind, so a recycled row reports the item it now
        // shows.
        basket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basketListener.onBasketClick(item);
            }
        });
        if (position == 0) {
            basket.setVisibility(View.VISIBLE);
            if (positionListener != null) {
                // Rebinding row 0, for example after a scroll or refresh, fires this again with
                // the same id.
                positionListener.onGoodsIdClick(item.getGoodsId());
            }
        } else {
            basket.setVisibility(View.GONE);
        }
        TextView title = holder.getView(ResourceUtils.getId(context, "good_title"));
        title.setText(item.getTitle());
        TextView recommendReasonTV = holder.getView(ResourceUtils.getId(context, "good_price"));
        String price;
        ImageView panicBuyImg = holder.getView(ResourceUtils.getId(context, "panic_buy"));
        // Flash-sale items show the badge, the panic price and the 立即抢购 text. Other items hide the
        // badge with INVISIBLE, which keeps its space, and show the regular price.
        if (item.isPanicBuy()) {
            if (panicBuyImg != null) {
                panicBuyImg.setVisibility(View.VISIBLE);
            }
            TextView buyNowTV = holder.getView(ResourceUtils.getId(context, "buy_now"));
            buyNowTV.setText("立即抢购");
            price = item.getPanicPrice();
        } else {
            ((TextView) holder.getView(ResourceUtils.getId(context, "buy_now"))).setText("立即购买");
            if (panicBuyImg != null) {
                panicBuyImg.setVisibility(View.INVISIBLE);
            }
            price = item.getPrice();
        }

        // The length is taken before the currency sign is added. For example, "1299.00" has 7
        // characters and gets 12sp, while "99.00" gets 16sp.
        if (price.length() > 6) {
            recommendReasonTV.setTextSize(12f);
        } else {
            recommendReasonTV.setTextSize(16f);
        }

        recommendReasonTV.setText("¥" + price);
    }

    public interface OnGoodsIdListener {

        void onGoodsIdClick(int goodsId);
    }

    public interface OnBasketClickListener {

        void onBasketClick(GoodsInfo goodInfo);
    }

}
