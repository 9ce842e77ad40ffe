/*
 * Fills list rows for an adapter view with a cart item's title, price, ad picture and a cart icon.
 * getView gets a holder for the library_rack_item layout from BaseViewHolder.get, then convert
 * fills it from the item at that position. Panic-buy items take getEvPrice and show the panic
 * label; others take getPrice and hide it. Every view is looked up by resource name and
 * null-checked, so a layout without one of these ids just skips that part. Taps on the cart icon
 * go to the optional item click listener.
 */
package app.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.widget.magic.RadiisImageView;

import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.mall.adapter.base.BaseViewHolder;
import cn.com.norvarex.mall.adapter.base.CommonBaseAdapter;
import cn.com.norvarex.common.utils.LogUtil;
import sdk.lib.core.mall.model.ApiResponse;

import java.util.List;

public class RackGoodsAdapter extends CommonBaseAdapter<ApiResponse.RackGroup.CartItem> {

    /**
     * Read at tap time and checked for null in the click handler.
     */
    private ItemClickListener itemClickListener;


    public interface ItemClickListener {
        void onItemClick2(View v, ApiResponse.RackGroup.CartItem item);
    }


    /**
     * Leaves the listener null, so taps on the cart icon are ignored.
     */
    public RackGoodsAdapter(Context context, List<ApiResponse.RackGroup.CartItem> list) {
        super(context, list);
    }

    public RackGoodsAdapter(Context context, List<ApiResponse.RackGroup.CartItem> list, ItemClickListener clickListener) {
        super(context, list);
        itemClickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, ApiResponse.RackGroup.CartItem item) {
        //商品标题
        String title = item.getName();
        // An empty title or price clears the view's current text.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) holder.findView(ResourceUtil.getId(context, "rack_title"));
            if (titleView != null) {
                titleView.setText(title);
            }
        } else {
            TextView titleView = (TextView) holder.findView(ResourceUtil.getId(context, "rack_title"));
            if (titleView != null) {
                titleView.setText("");
            }
        }

        //商品价格
        LogUtil.d("----商品--==" + item.toString() + " 是否是限购价＝＝" + item.isPanicBuy() + "  entype="  + item.getEvType());

        ImageView panicBuyLabelView = (ImageView) holder.findView(ResourceUtil.getId(context, "panic_buy"));

        String price;
        if (item.isPanicBuy()) {
            if (panicBuyLabelView != null) {
                panicBuyLabelView.setVisibility(View.VISIBLE);
            }
            // For example, an item with price 99.00 and ev price 79.00 shows ¥79.00 when it is a
            // panic buy.
            price = item.getEvPrice();
        } else {
            if (panicBuyLabelView != null) {
                // INVISIBLE keeps the label's space, so rows line up whether or not an item is a
                // panic buy.
                panicBuyLabelView.setVisibility(View.INVISIBLE);
            }
            price = item.getPrice();
        }

        // A null or empty price leaves the view blank rather than showing a bare ¥.
        if (!TextUtils.isEmpty(price)) {
            TextView priceView = (TextView) holder.findView(ResourceUtil.getId(context, "rack_price"));
            if (priceView != null) {
                priceView.setText("¥" + price);
            }
        } else {
            TextView priceView = (TextView) holder.findView(ResourceUtil.getId(context, "rack_price"));
            if (priceView != null) {
                priceView.setText("");
            }
        }

        //广告
        String ad = item.getImage();
        // Unlike the card adapter, this picture gets no corner radius and no load listener, so its
        // scale type comes from the layout.
        RadiisImageView adView = (RadiisImageView) holder.findView(ResourceUtil.getId(context, "rack_ad"));
        if (adView != null) {

            final int placeHolder = ResourceUtil.getDrawableId(context, "norvarex_mall_default");


            adView.setImage(new ImageRequest.Builder().url(ad).placeholder(placeHolder).build());
        }

        //购物车
        ImageView iconView = (ImageView) holder.findView(ResourceUtil.getId(context,  "rack_icon"));
        if (iconView != null) {
            // A new listener is set on every bind, replacing the one from the row's previous item,
            // so a reused row reports its current item.
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick2(view, item);
                    }
                }
            });
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built from the row position and the convertView passed in; convert runs on
        // every call, so all views are refilled each time a row is shown.
        BaseViewHolder holder = BaseViewHolder.get(context, ResourceUtil.getLayoutId(context, "library_rack_item"), position, convertView, parent);
        convert(holder, dataList.get(position));
        return holder.getConvertView();
    }
}
