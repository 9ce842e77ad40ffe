/*
 * Supplies shelf item views for an adapter. getView passes position, convertView and parent to
 * RackViewHolder.create for the library_rack_item layout, then bindItem fills the holder from
 * dataList. Views are looked up by resource name. The title, price, badge, image and cart icon are
 * each skipped when the layout lacks them. Cart taps reach rackListener, which only the
 * three-argument constructor sets; with the two-argument constructor taps do nothing.
 */
package mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.widget.magic.RadiisImageView;

import lib.media.sdk.common.image.ImageRequest;
import lib.media.sdk.common.util.Logger;
import lib.media.sdk.common.util.ResourceUtils;
import lib.media.sdk.mall.adapter.base.BaseRackAdapter;
import lib.media.sdk.mall.adapter.base.RackViewHolder;
import lib.media.sdk.mall.model.OrderResult.Data.GoodsInfo;

import java.util.List;

/**
 * 货架adapter
 */
public class RackGoodsAdapter extends BaseRackAdapter<GoodsInfo> {

    /**
     * Null unless passed to the three-argument constructor, so the click handler checks it before
     * use.
     */
    public OnRackItemClickListener rackListener;

    public RackGoodsAdapter(Context context, List<GoodsInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RackViewHolder viewHolder = RackViewHolder.create(context,
                ResourceUtils.getLayoutId(context, "library_rack_item"),
                position, convertView, parent);
        // position indexes dataList directly, so it must be below the list size.
        GoodsInfo info = dataList.get(position);
        bindItem(viewHolder, info);
        return viewHolder.getRootView();
    }

    public RackGoodsAdapter(Context context, List<GoodsInfo> dataList,
                            OnRackItemClickListener listener) {
        super(context, dataList);
        rackListener = listener;
    }

    @Override
    public void bindItem(RackViewHolder holder, final GoodsInfo item) {
        //设置标题
        String title = item.getTitle();
        // A null or empty title clears the title view. The view may also be missing from the
        // layout.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTV = holder.getView(ResourceUtils.getId(context, "rack_title"));
            if (titleTV != null) {
                titleTV.setText(title);
            }
        } else {
            TextView titleTV = holder.getView(ResourceUtils.getId(context, "rack_title"));
            if (titleTV != null) {
                titleTV.setText("");
            }
        }

        // Logs the item, its panic-buy flag and its entype on every bind.
        Logger.debug("----商品--==" + item.toString() + " 是否是限购价＝＝" + item.isPanicBuy() + "  entype="
                + item.getEntype());
        //设置价格
        String price;
        ImageView panicBuyImg = holder.getView(ResourceUtils.getId(context, "panic_buy"));
        // Flash-sale items show the badge and use the panic price. Other items hide the badge with
        // INVISIBLE, keeping its space, and use the regular price.
        if (item.isPanicBuy()) {
            if (panicBuyImg != null) {
                panicBuyImg.setVisibility(View.VISIBLE);
            }
            price = item.getPanicPrice();
        } else {
            if (panicBuyImg != null) {
                panicBuyImg.setVisibility(View.INVISIBLE);
            }
            price = item.getPrice();
        }

        // An empty price clears the price view, with no currency sign shown.
        if (!TextUtils.isEmpty(price)) {
            TextView priceTV = holder.getView(ResourceUtils.getId(context, "rack_price"));
            if (priceTV != null) {
                priceTV.setText("¥" + price);
            }
        } else {
            TextView priceTV = holder.getView(ResourceUtils.getId(context, "rack_price"));
            if (priceTV != null) {
                priceTV.setText("");
            }
        }

        //设置图片
        String imageUrl = item.getImageUrl();
        // Unlike the list adapter, this image request sets no corner radius. The same default
        // drawable serves as placeholder and as error image.
        RadiisImageView imageView = holder.getView(ResourceUtils.getId(context, "rack_ad"));
        if (imageView != null) {
            Drawable drawable = ResourceUtils.getDrawable(context, "norvarex_mall_default");
            imageView.setImage(
                    new ImageRequest.ImageRequestBuilder().setUrl(imageUrl).setPlaceholder(drawable)
                            .setError(drawable).build());
        }

        //购物车按钮
        ImageView shoppingCartImg = holder.getView(ResourceUtils.getId(context, "rack_icon"));
        if (shoppingCartImg != null) {
            // Set again on each bind, so a reused view reports its current item rather than the
            // one it was first built for.
            shoppingCartImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rackListener != null) {
                        // Passes the tapped cart icon view together with the bound item.
                        rackListener.onRackItemClick(v, item);
                    }
                }
            });
        }
    }

    /**
     * Receives cart taps from a shelf row.
     */
    public interface OnRackItemClickListener {

        void onRackItemClick(View addCart, GoodsInfo item);
    }
}
