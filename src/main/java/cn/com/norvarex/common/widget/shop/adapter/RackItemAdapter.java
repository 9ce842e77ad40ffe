/*
 * Binds one goods item to a cell of a CommonAdapter list. For each item it loads a rounded image,
 * fills in the title and price, and switches the cell between a panic-buy look and a normal look.
 * Two listeners are supplied from outside. The first is told about taps on the join_basket icon,
 * which only row 0 shows. The second receives the item id each time row 0 is bound.
 */
package cn.com.norvarex.common.widget.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.emall.model.GoodsData;
import cn.com.norvarex.common.image.IImageLoaderResult;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.ImageResult;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.commonadapter.rv.CommonAdapter;
import cn.com.norvarex.common.widget.commonadapter.rv.ViewHolder;
import cn.com.norvarex.common.widget.magic.RadiisImageView;

import java.util.List;

public class RackItemAdapter extends CommonAdapter<GoodsData.GoodsSection.GoodItem> {


    /**
     * Set through setFirstItemShowListener and may stay null; convert checks it before calling.
     */
    private OnFirstItemShowListener mOnFirstItemShowListener;

    public void setFirstItemShowListener(OnFirstItemShowListener mOnFirstItemShowListener) {
        this.mOnFirstItemShowListener = mOnFirstItemShowListener;
    }

    /**
     * Called from the join_basket click handler, which does not check it for null, so it must be
     * set before that icon can be tapped.
     */
    private AddCartListener mAddCartListener;


    public void setAddCartListener(AddCartListener mAddCartListener) {
        this.mAddCartListener = mAddCartListener;
    }


    public RackItemAdapter(Context context, List<GoodsData.GoodsSection.GoodItem> goodItems, int layoutId) {
        super(context, goodItems, layoutId);
    }

    public interface AddCartListener {
        void addCart(GoodsData.GoodsSection.GoodItem goodItem);
    }

    @Override
    public void convert(ViewHolder holder, final GoodsData.GoodsSection.GoodItem goodItem) {
        // Each view is found by its resource name, which ResourceUtil resolves at run time.
        RadiisImageView radiisImageView = holder.getView(ResourceUtil.getId(mContext, "ads_img"));
        // The same default drawable is used as both the placeholder and the error image.
        Drawable drawable = ResourceUtil.getDrawable(mContext, "norvarex_mall_default");
        final RadiisImageView finalRadiisImageView = radiisImageView;
        radiisImageView.showImg(new ImageRequest.Builder()
                .url(goodItem.getImageUrl())
                .setRadius(10)
                .placeholder(drawable)
                .setErrorImage(drawable).build(), new IImageLoaderResult() {
            // The scale type switches to FIT_XY only after a successful load, so the placeholder
            // keeps its own scaling; a failed load changes nothing further.
            @Override
            public void loadSuccess(@Nullable NorvarexImageView imageView, String url, @Nullable ImageResult result) {
                finalRadiisImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void loadFailure(@Nullable NorvarexImageView imageView, String url, @Nullable Exception e) {

            }
        });
        // Row 0 is the only row that shows the join_basket icon and fires the first-item callback.
        final int layoutPosition = holder.getLayoutPosition();
        ImageView imageView = holder.getView(ResourceUtil.getId(mContext, "join_basket"));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddCartListener.addCart(goodItem);
            }
        });
        if (layoutPosition == 0) {
            imageView.setVisibility(View.VISIBLE);
            if (mOnFirstItemShowListener != null) {
                // Passes the item's id, not its position, and fires each time row 0 is bound, so
                // rebinding the first row reports it again.
                mOnFirstItemShowListener.firstItemShow(goodItem.getId());
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        TextView textGoodTitle = holder.getView(ResourceUtil.getId(mContext, "good_title"));
        textGoodTitle.setText(goodItem.getTitle());

        TextView textGoodPrice = holder.getView(ResourceUtil.getId(mContext, "good_price"));
        String price;
        // Panic-buy items show the panic_buy badge, their own buy_now label and the panic price;
        // other items hide the badge and use the normal price. Both branches set the same views,
        // so a reused cell keeps nothing from its previous item.
        if (goodItem.isPanicBuy()) {
            ImageView panicBuy = holder.getView(ResourceUtil.getId(mContext, "panic_buy"));
            panicBuy.setVisibility(View.VISIBLE);
            TextView textBuyNow = holder.getView(ResourceUtil.getId(mContext, "buy_now"));
            textBuyNow.setText("立即抢购");
            price = goodItem.getPanicPrice();
        } else {
            holder.getView(ResourceUtil.getId(mContext, "panic_buy")).setVisibility(View.GONE);
            ((TextView) holder.getView(ResourceUtil.getId(mContext, "buy_now"))).setText("立即购买");
            price = goodItem.getPrice();
        }
        // Long prices get a smaller font. For example, "1299.00" has 7 characters and shows at
        // 12sp, while "99.00" has 5 and shows at 16sp.
        if (price.length() > 6) {
            textGoodPrice.setTextSize(12);
        } else {
            textGoodPrice.setTextSize(16);
        }
        textGoodPrice.setText("\u00A5" + price);
    }

    /**
     * convert fills the int parameter with the item id.
     */
    public interface OnFirstItemShowListener {
        void firstItemShow(int position);
    }

}
