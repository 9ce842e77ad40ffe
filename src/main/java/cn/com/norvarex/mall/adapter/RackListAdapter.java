/*
 * Fills a list of hot-ranking goods from the library_rack_item layout. getView obtains a holder
 * for the position, and convert writes the title, price, rush-buy badge and ad image, then wires
 * the icon click to the optional CallBack. Each view lookup is null-checked, so the layout may
 * leave out any of these views.
 */
package cn.com.norvarex.mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.image.ImageOptions;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.magic.RadiisImageView;
import cn.com.norvarex.mall.model.GoodsRack;
import cn.com.norvarex.mall.adapter.base.BaseViewHolder;
import cn.com.norvarex.mall.adapter.base.CommonBaseAdapter;

import java.util.List;

/**
 * <p/>
 * desc:热货榜列表的适配器
 */
public class RackListAdapter extends CommonBaseAdapter<GoodsRack.GoodsGroup.Goods> {

    public interface CallBack {
        void click(View view, GoodsRack.GoodsGroup.Goods goods);
    }

    /**
     * Null when the two-argument constructor is used, in which case icon clicks do nothing.
     */
    private CallBack mCallBack;

    public RackListAdapter(Context context, List<GoodsRack.GoodsGroup.Goods> mDatas) {
        super(context, mDatas);
    }

    public RackListAdapter(Context context, List<GoodsRack.GoodsGroup.Goods> mDatas, CallBack callBack) {
        super(context, mDatas);
        this.mCallBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, final GoodsRack.GoodsGroup.Goods goods) {
        //热货榜的title
        String rackTitle = goods.getTitle();
        // An empty title clears the view's existing text.
        if (!TextUtils.isEmpty(rackTitle)) {
            TextView titleText = (TextView) viewHolder.getView(ResourceUtil.getId(mContext, "rack_title"));
            if (titleText != null) {
                titleText.setText(rackTitle);
            }
        } else {
            TextView titleText = (TextView) viewHolder.getView(ResourceUtil.getId(mContext, "rack_title"));
            if (titleText != null) {
                titleText.setText("");
            }
        }
        // Logs at error level on every bind, including the full toString of the goods.
        LogUtil.e("----商品--==" + goods.toString() + " 是否是限购价＝＝" + goods.isPanicBuy() + "  entype=" + goods.getEnType());
        //设置价格
        ImageView panicBuy = (ImageView) viewHolder.getView(ResourceUtil.getId(mContext, "panic_buy"));
        String thePrice;
        if (goods.isPanicBuy()) {
            //立即抢购
            if (panicBuy != null) {
                panicBuy.setVisibility(View.VISIBLE);
            }
            // Rush-buy items show the rush-buy price; other items show the regular price.
            thePrice = goods.getPanicBuyPrice();
        } else {
            if (panicBuy != null) {
                // INVISIBLE keeps the badge's space, so rows line up whether or not they are
                // rush-buy.
                panicBuy.setVisibility(View.INVISIBLE);
            }
            thePrice = goods.getPrice();
        }
        // An empty price clears the view's existing text.
        if(!TextUtils.isEmpty(thePrice)){
            TextView priceText = (TextView) viewHolder.getView(ResourceUtil.getId(mContext, "rack_price"));
            if (priceText != null) {
                // The yuan sign is prepended only when a price exists, so an empty price never
                // shows a bare ¥.
                priceText.setText("¥" + thePrice);
            }
        } else {
            TextView priceText = (TextView) viewHolder.getView(ResourceUtil.getId(mContext, "rack_price"));
            if (priceText != null) {
                priceText.setText("");
            }
        }

        //热货广告图
        String adUrl = goods.getImageUrl();
        RadiisImageView adImage = (RadiisImageView) viewHolder.getView(ResourceUtil.getId(mContext, "rack_ad"));
        if (adImage != null) {
            // The shared default drawable covers both loading and failure; no corner radius or
            // load callback is set here.
            Drawable defImg = ResourceUtil.getDrawable(mContext, "norvarex_mall_default");
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setUrl(adUrl)
                    .setPlaceholder(defImg)
                    .setErrorImage(defImg)
                    .build();
            adImage.showImg(imageOptions);
        }
        //图标点击回调
        ImageView playIcon = (ImageView) viewHolder.getView(ResourceUtil.getId(mContext, "rack_icon"));
        if (playIcon != null) {
            // A new listener replaces the previous one on each bind, so a recycled icon always
            // reports the goods of its current row.
            playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.click(v, goods);
                    }
                }
            });
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convert runs on every call, so a reused row is fully rewritten from the mDatas entry at
        // this position.
        BaseViewHolder viewHolder = BaseViewHolder.get(mContext, ResourceUtil.getLayoutId(mContext, "library_rack_item"), position, convertView, parent);
        convert(viewHolder, mDatas.get(position));
        return viewHolder.getConvertView();
    }
}
