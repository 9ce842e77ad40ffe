/*
 * Fills rows of a list adapter with goods items. Each row shows the title, a ¥ price (the panic
 * price for panic-buy items), an image with a default drawable, and a rack_icon whose tap goes to
 * an optional CallBack. getView gets a holder for the library_rack_item layout and passes it, with
 * the item at that position, to convert. convert sets or clears each text field so a reused row
 * shows no stale text. Views are looked up by resource name, and where a lookup is null-checked, a
 * missing view is skipped.
 */
package cn.com.norvarex.common.widget.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.emall.model.GoodsData;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.magic.RadiisImageView;
import cn.com.norvarex.common.widget.shop.adapter.base.BaseViewHolder;
import cn.com.norvarex.common.widget.shop.adapter.base.CommonBaseAdapter;

import java.util.List;

public class RackListAdapter extends CommonBaseAdapter<GoodsData.GoodsSection.GoodItem> {

    public RackListAdapter(Context context, List<GoodsData.GoodsSection.GoodItem> mDatas) {
        super(context, mDatas);
    }

    /**
     * Null when the two-argument constructor is used; the rack_icon handler checks for this, so
     * taps then do nothing.
     */
    private CallBack mCallBack;

    public RackListAdapter(Context context, List<GoodsData.GoodsSection.GoodItem> mDatas, CallBack callBack) {
        super(context, mDatas);
        mCallBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, final GoodsData.GoodsSection.GoodItem item) {
        String rackTitle = item.getTitle();
        // An empty title clears the view's current text.
        if (!(TextUtils.isEmpty(rackTitle))) {
            TextView rackTitleView = (TextView) helper.getView(ResourceUtil.getId(mContext, "rack_title"));
            if (rackTitleView != null) {
                rackTitleView.setText(rackTitle);
            }
        } else {
            TextView rackTitleView = (TextView) helper.getView(ResourceUtil.getId(mContext, "rack_title"));
            if (rackTitleView != null) {
                rackTitleView.setText("");
            }
        }

        String rackPrice;
        // Panic-buy items show the badge and take the panic price; other items hide the badge and
        // take the regular price.
        if (item.isPanicBuy()) {
            ImageView panicBuy = (ImageView) helper.getView(ResourceUtil.getId(mContext, "panic_buy"));
            panicBuy.setVisibility(View.VISIBLE);
            rackPrice = item.getPanicPrice();
        } else {
            ImageView panicBuy = (ImageView) helper.getView(ResourceUtil.getId(mContext, "panic_buy"));
            if (panicBuy != null) {
                panicBuy.setVisibility(View.GONE);
            }
            rackPrice = item.getPrice();
        }
        // The price is shown after a "¥" sign when the chosen price is non-empty, and cleared
        // otherwise.
        if (!(TextUtils.isEmpty(rackPrice))) {
            TextView rackPriceView = (TextView) helper.getView(ResourceUtil.getId(mContext, "rack_price"));
            if (rackPriceView != null) {
                rackPriceView.setText("\u00A5" + rackPrice);
            }
        } else {
            TextView rackPriceView = (TextView) helper.getView(ResourceUtil.getId(mContext, "rack_price"));
            if (rackPriceView != null) {
                rackPriceView.setText("");
            }
        }

        // The default drawable is both the placeholder and the error image. Unlike
        // RackItemAdapter, this sets no radius and no load callback, so the view keeps its own
        // scaling.
        String adImg = item.getImageUrl();
        RadiisImageView imageView = (RadiisImageView) helper.getView(ResourceUtil.getId(mContext, "rack_ad"));
        if (imageView != null) {
            Drawable drawable = ResourceUtil.getDrawable(mContext, "norvarex_mall_default");
            imageView.showImg(new ImageRequest.Builder()
                    .url(adImg)
                    .placeholder(drawable)
                    .setErrorImage(drawable).build());
        }
        // The handler captures this row's item, so each rebind replaces the listener with one for
        // the current item.
        ImageView rackIcon = (ImageView) helper.getView(ResourceUtil.getId(mContext, "rack_icon"));
        if (rackIcon != null) {
            rackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) mCallBack.click(v, item);
                }
            });
        }
    }

    /**
     * Every call binds the row fully through convert. The item is read straight from mDatas, so
     * position must be below its size.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BaseViewHolder viewHolder = BaseViewHolder.get(mContext,
                ResourceUtil.getLayoutId(mContext, "library_rack_item"),
                position, convertView, parent);
        convert(viewHolder, mDatas.get(position));
        return viewHolder.getConvertView();
    }

    /**
     * Receives the tapped rack_icon view and that row's item.
     */
    public interface CallBack {
        void click(View view, GoodsData.GoodsSection.GoodItem item);
    }
}
