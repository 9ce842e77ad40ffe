/*
 * Shows one product in a vertical list as a dark rounded card. An 80 dp image sits at the top,
 * with the price and then a one-line description below it; all three are placed by top margins in
 * a FrameLayout, and the two texts are centred horizontally. bindData stores the AdInfo, installs
 * the click handler and fills the three views. highLight switches between the normal background
 * and a yellow gradient and changes the text colours to match. Clicks are passed on to an
 * OnShopListItemClickListener.
 */
package cn.com.dalsano.zalrivik.norvarex.view.goods;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.GoodsAttribute;
import cn.com.dalsano.zalrivik.norvarex.bean.ButtonBean;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.listener.OnShopListItemClickListener;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class VerticalShopListItemView extends FrameLayout implements IBindData<AdInfo> {

    private AdInfo mHotDataMsgBall;
    private NorvarexImageView mAdvertiseView;
    private TextView mGoodsPrice;
    private TextView mGoodsDesc;

    protected OnShopListItemClickListener mItemClickListener;
    protected Context mContext;

    public VerticalShopListItemView(Context context) {
        super(context);
        mContext = context;
        setBackgroundDrawable(getItemBg());
        initLiveLayout();
    }

    /**
     * Public, and called by the constructor; each call adds a new set of child views and points
     * the fields at the newest ones.
     */
    public void initLiveLayout(){
        initPicView();
        initPriceView();
        initGoodsDesc();
    }

    private void initGoodsDesc() {
        mGoodsDesc = new TextView(mContext);
        LayoutParams descParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        // 105 dp places the description below the price, which starts at 87 dp.
        descParams.topMargin = NorvarexUIUtil.dpToPx(mContext,105);
        mGoodsDesc.setTextSize(8);
        mGoodsDesc.setTextColor(0xFF9B9B9B);
        mGoodsDesc.setMaxLines(1);
        mGoodsDesc.setEllipsize(TextUtils.TruncateAt.END);
        addView(mGoodsDesc,descParams);
    }

    private void initPriceView() {
        mGoodsPrice = new TextView(mContext);
        LayoutParams priceParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        // 87 dp puts the price just under the image, which ends at 85 dp (5 dp top margin plus 80
        // dp height).
        priceParams.topMargin = NorvarexUIUtil.dpToPx(mContext,87);
        mGoodsPrice.setTextSize(12);
        mGoodsPrice.setTextColor(0XFFF5A623);
        addView(mGoodsPrice,priceParams);
    }

    /**
     * Normal background. Its corner radius of 2 is raw pixels, while the highlighted background
     * uses 2 dp.
     */
    private GradientDrawable getItemBg() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFF444444);
        drawable.setCornerRadius(2);
        return drawable;
    }

    private void initPicView() {
        mAdvertiseView = new NorvarexImageView(mContext);
        int index = NorvarexUIUtil.dpToPx(mContext, 80);
        int leftMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        LayoutParams params = new LayoutParams(index, index);
        params.leftMargin = leftMargin;
        params.topMargin = leftMargin;
        params.rightMargin = leftMargin;
        mAdvertiseView.setReport(ReportManager.getInstance().getReport());
        mAdvertiseView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mAdvertiseView,params);
    }

    public void setOnItemClickListener(OnShopListItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Each call replaces the previous click listener. The listener captures this bean through the
     * parameter, not through the field.
     */
    @Override
    public void bindData(final AdInfo ballBean) {
        mHotDataMsgBall = ballBean;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the button list is non-empty, a listener is set and the first
                // button is non-null. The listener gets the URL with the bean's tag and ad ids
                // only when the URL is non-empty, but doStat is called for the bean either way.
                List<ButtonBean> btn = ballBean.getButtons();
                if(btn != null && btn.size()>0 && mItemClickListener != null){
                    ButtonBean buttonBean = btn.get(0);
                    if(buttonBean !=null){
                        String url = buttonBean.getUrl();
                        if(!TextUtils.isEmpty(url)){
                            String dgId = ballBean.getId();
                            String tagId = ballBean.getTagId();
                            mItemClickListener.onItemClick(url,tagId,dgId );
                        }
                        mItemClickListener.doStat(ballBean);
                    }
                }
            }
        });
        addPriceLabel();
        addImageView();
        addTitle();
    }

    /**
     * Loads only the first image; a null or empty list keeps the picture from the previous bind.
     */
    private void addImageView() {
        List<String> adImage = mHotDataMsgBall.getImages();
        if(adImage!=null && adImage.size()>0){
            mAdvertiseView.loadImage(adImage.get(0));
        }
    }

    /**
     * The description comes from attribute index 0; a missing list or a null entry leaves the
     * previous text.
     */
    private void addTitle() {
        List<GoodsAttribute> goodsAttributes = mHotDataMsgBall.getGoodsAttributes();
        if (goodsAttributes != null && goodsAttributes.size() > 0) {
            if (goodsAttributes.size() > 0) {
                GoodsAttribute attributeBean = goodsAttributes.get(0);
                if(attributeBean != null){
                    String title = attributeBean.getTitle();
                    mGoodsDesc.setText(title);
                }
            }
        }
    }

    /**
     * The price comes from attribute index 1, so a list with a single entry leaves the price
     * unchanged.
     */
    private void addPriceLabel() {
        List<GoodsAttribute> goodsAttributes = mHotDataMsgBall.getGoodsAttributes();
        if (goodsAttributes != null && goodsAttributes.size() > 0) {
            if (goodsAttributes.size() > 1) {
                GoodsAttribute attributeBean = goodsAttributes.get(1);
                if(attributeBean != null){
                    String price = attributeBean.getTitle();
                    mGoodsPrice.setText(price);
                }

            }
        }
    }

    /**
     * Highlighted items get the gradient and dark grey text. The other branch restores the
     * background and colours the constructor and init methods set, so both places must change
     * together.
     */
    public void highLight(boolean highLight){
        if(highLight){
            setBackgroundDrawable(getHighLigthBg());
            mGoodsPrice.setTextColor(0xFF4A4A4A);
            mGoodsDesc.setTextColor(0xFF4A4A4A);
        }else{
            setBackgroundDrawable(getItemBg());
            mGoodsPrice.setTextColor(0XFFF5A623);
            mGoodsDesc.setTextColor(0xFF9B9B9B);
        }
    }

    /**
     * Top-to-bottom yellow gradient with all four corners rounded by 2 dp.
     */
    private Drawable getHighLigthBg() {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0Xfffbda61, 0Xfffab74c});
        int radius = NorvarexUIUtil.dpToPx(mContext, 2);
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        return drawable;
    }
}
