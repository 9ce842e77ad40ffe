/*
 * Binds each goods item of a shelf into a recycler row: an ad image with rounded corners, a title,
 * a price that switches between regular and rush-buy pricing, and an add-to-cart icon shown only
 * on the first row. Clicks on that icon go to AddCartListener, and binding the first row notifies
 * OnFirstItemShowListener with the goods ID.
 */
package cn.com.norvarex.mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.image.IImageLoaderResult;
import cn.com.norvarex.common.image.IImageView;
import cn.com.norvarex.common.image.ImageLoadResult;
import cn.com.norvarex.common.image.ImageOptions;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.magic.RadiisImageView;
import cn.com.norvarex.mall.model.GoodsRack;
import cn.com.norvarex.mall.commonadapter.rv.CommonAdapter;
import cn.com.norvarex.mall.commonadapter.rv.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p/>
 * desc:货架的单个商品Adapter
 */
public class RackItemAdapter extends CommonAdapter<GoodsRack.GoodsGroup.Goods> {

    private OnFirstItemShowListener mOnFirstItemShowListener;
    private AddCartListener mAddCartListener;


    public void setFirstItemShowListener(OnFirstItemShowListener firstItemShowListener) {
        this.mOnFirstItemShowListener = firstItemShowListener;
    }

    public void setAddCartListener(AddCartListener addCartListener) {
        this.mAddCartListener = addCartListener;
    }

    public RackItemAdapter(Context context, List<GoodsRack.GoodsGroup.Goods> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final GoodsRack.GoodsGroup.Goods goods) {
        //广告大图
        final RadiisImageView adsImage = (RadiisImageView) viewHolder.getView(ResourceUtil.getId(mContext, "ads_img"));
        // The same default drawable serves as both placeholder and error image, so a failed load
        // shows it.
        Drawable defImg = ResourceUtil.getDrawable(mContext, "norvarex_mall_default");
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setUrl(goods.getImageUrl())
                .setCornerRadius(10)
                .setPlaceholder(defImg)
                .setErrorImage(defImg)
                .build();
        adsImage.showImg(imageOptions, new IImageLoaderResult() {
            @Override
            public void loadSuccess(@Nullable WeakReference<? extends IImageView> contextWeakReference, String url, @Nullable ImageLoadResult loadResult) {
                // FIT_XY is set only after a successful load, so the placeholder and error image
                // display under whatever scale type the view already has.
                adsImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void loadFailure(@Nullable WeakReference<? extends IImageView> contextWeakReference, String url, @Nullable Exception e) {

            }
        });
        // The layout position, not the data index, decides which row is treated as the first.
        int position = viewHolder.getLayoutPosition();
        final ImageView basketView = (ImageView) viewHolder.getView(ResourceUtil.getId(mContext, "join_basket"));
        basketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setAddCartListener must be called before any
                // click can reach this icon.
                mAddCartListener.addCart(goods);
            }
        });
        // Both visibility branches are set explicitly because row views are recycled and would
        // otherwise keep the previous row's state.
        if (position == 0) {
            //只有第一个商品显示加入购物车，其他的都不显示
            basketView.setVisibility(View.VISIBLE);
            if (mOnFirstItemShowListener != null) {
                // Fires on every bind of row 0, including rebinds after scrolling, not only the
                // first time.
                mOnFirstItemShowListener.firstItemShow(goods.getId());
            }
        } else {
            basketView.setVisibility(View.GONE);
        }
        //设置title
        TextView titleText = (TextView) viewHolder.getView(ResourceUtil.getId(mContext, "good_title"));
        titleText.setText(goods.getTitle());
        //设置价格
        TextView priceText = (TextView) viewHolder.getView(ResourceUtil.getId(mContext, "good_price"));
        ImageView panicBuy = (ImageView) viewHolder.getView(ResourceUtil.getId(mContext, "panic_buy"));
        String price;
        if (goods.isPanicBuy()) {
            if (panicBuy != null) {
                panicBuy.setVisibility(View.VISIBLE);
            }
            //立即抢购
            TextView buyPriceText = (TextView) viewHolder.getView(ResourceUtil.getId(mContext, "buy_now"));
            buyPriceText.setText("立即抢购");
            // Rush-buy items show the rush-buy price in place of the regular one.
            price = goods.getPanicBuyPrice();
        } else {
            ((TextView) viewHolder.getView(ResourceUtil.getId(mContext, "buy_now"))).setText("立即购买");
            if (panicBuy != null) {
                // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
                // between rush-buy and regular rows.
                panicBuy.setVisibility(View.INVISIBLE);
            }
            price = goods.getPrice();
        }
        // Longer price strings get a smaller size; e.g. "1299.00" has 7 characters and gets 12sp,
        // while "99.00" has 5 and gets 16sp.
        if (price.length() > 6) {
            priceText.setTextSize(12);
        } else {
            priceText.setTextSize(16);
        }
        priceText.setText("¥" + price);
    }

    public interface OnFirstItemShowListener {
        void firstItemShow(int id);
    }

    public interface AddCartListener {

        void addCart(GoodsRack.GoodsGroup.Goods goods);
    }

}
