/*
 * Builds the icon children of a card-style tip tag for a TV screen. The parent calls initIconView
 * once per style. Each call creates an image view, tags it and adds it to the icon layout, then
 * styles it by tag: content images load through ViewFactory, background tags get a fixed card
 * background, and the close and tip images get drawables and negative-margin layouts that place
 * them outside the layout's edges. The tip image takes focus, switches both its own and the close
 * image's drawables as focus changes, and reports BACK through the base key listener.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

public class OTTCardTipTagView extends OTTFitTagBaseView {

    public OTTCardTipTagView(Context context) {
        super(context);
        initResIds(context);
    }

    private FrameLayout.LayoutParams mImageCloseParams;
    private FrameLayout.LayoutParams mImageTipParams;
    private RadiisImageView mTipView ;
    private RadiisImageView mCloseView;

    /**
     * Drawable ids are looked up once by name in the constructor; the tip's focus listener swaps
     * the tip pair and the close pair together.
     */
    private int cardtipTipFocusImgId = 0;
    private int cardtipTipUnFocusImgId = 0;
    private int cardtipCloseFocusImgId = 0;
    private int cardtipCloseUnFocusImgId = 0;

    private void initResIds(Context context) {
        cardtipTipFocusImgId = ResourceUtil.getDrawableId(context, "norvarex_os_card_focus");
        cardtipTipUnFocusImgId = ResourceUtil.getDrawableId(context, "norvarex_os_card_unfocus");
        cardtipCloseFocusImgId = ResourceUtil.getDrawableId(mContext, "norvarex_os_cancel_focus");
        cardtipCloseUnFocusImgId = ResourceUtil.getDrawableId(mContext, "norvarex_os_cancel_unfocus");
    }

    @Override
    public void initView(TimeNode mTimeNode, OnVideoOsTagClickListener mOnTagClickListener) {
        super.initView(mTimeNode, mOnTagClickListener);
    }

    @Override
    protected void setRotation(int rotation, View imageCoverView, View imagePlayView, View imageLoadingView, View imageCloseView, View imageErrorView, View imageTipView, View individuationView) {
        // rotation is ignored
    }

    @Override
    protected void initIconView(FrameLayout mIconLayout, ViewStyle iconStyle, TreeNode mTreeNode, OnVideoOsTagClickListener mOnTagClickListener, String modelName) {
        // TextUtils.equals is null-safe, so a style with no tag matches no branch below and only
        // gets the click binding and animation.
        String tag = iconStyle.getTag();
        RadiisImageView mRadiisImageView = ViewFactory.createImageView(mContext, iconStyle);
        // The tag is set and the view added before the branches so that findViewWithTag can find
        // it. findViewWithTag returns the first match in the layout, so if an earlier child has
        // the same tag, that child is returned instead.
        mRadiisImageView.setTag(tag);
        mIconLayout.addView(mRadiisImageView);

        if (TextUtils.equals("accessview_image", tag) || TextUtils.equals("accessview_image_bg", tag)) {
            ViewFactory.loadImage(mContext, mRadiisImageView, mTimeNode, mTreeNode);
       }else  if (TextUtils.equals("closeImage", tag)){
            mCloseView = (RadiisImageView) mIconLayout.findViewWithTag("closeImage");
            // The close image starts in its focused look because the tip requests focus when it is
            // created.
            mCloseView.getImageView().setImageResource(cardtipCloseFocusImgId);
            setLayoutParamForClose(Integer.valueOf(iconStyle.getWidth()),Integer.valueOf(iconStyle.getHeight()));
        } else if (TextUtils.equals("tipImage", tag)) {
            mTipView = (RadiisImageView) mIconLayout.findViewWithTag("tipImage");
            mTipView.getImageView().setImageResource(cardtipTipFocusImgId);
            // The close image has no focus handling of its own and mirrors the tip, so both switch
            // between focused and unfocused drawables together. The listener reads mCloseView at
            // each focus change, by which time the close image must have been created.
            mTipView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mTipView.getImageView().setImageResource(cardtipTipFocusImgId);
                        mCloseView.getImageView().setImageResource(cardtipCloseFocusImgId);
                    } else {
                        mTipView.getImageView().setImageResource(cardtipTipUnFocusImgId);
                        mCloseView.getImageView().setImageResource(cardtipCloseUnFocusImgId);
                    }
                }
            });
            setBeyondViewShow(mTipView,"ImageTip");
            setLayoutParamForTip(Integer.valueOf(iconStyle.getWidth()),Integer.valueOf(iconStyle.getHeight()));
            mTipView.setFocusable(true);
            // Focus is requested right away so the tip is the first target of remote keys, and the
            // key listener sends BACK to the delete listener.
            mTipView.requestFocus();
            mTipView.setOnKeyListener(newOnKeyListener());
        } else if (TextUtils.equals("accessview_bg2", tag) || TextUtils.equals("accessview_bg1", tag)) {
            mRadiisImageView.getImageView().setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_card_bg"));
        }
        setClick(mContext, mRadiisImageView, mTimeNode, mTreeNode, mOnTagClickListener);
        addAnimation(iconStyle, mRadiisImageView);
    }

    /**
     * 关闭按钮 LayoutParam
     *
     * @param width
     * @param height
     */
    private void setLayoutParamForClose(int width, int height) {
        mImageCloseParams = new FrameLayout.LayoutParams(width, height);
        // Right-top gravity plus margins of minus the full size push the close image completely
        // outside the parent's top-right corner: a 40x40 image ends with its bottom-left corner
        // touching that corner.
        mImageCloseParams.gravity = Gravity.RIGHT | Gravity.TOP;
        mImageCloseParams.topMargin = -height;
        mImageCloseParams.rightMargin = -width;
        mCloseView.setLayoutParams(mImageCloseParams);
    }

    /**
     * TipView LayoutParam
     *
     * @param width
     * @param height
     */
    private void setLayoutParamForTip(int width, int height) {
        mImageTipParams = new FrameLayout.LayoutParams(width, height);
        mImageTipParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Centered under the parent with its top edge 10 dp below the parent's bottom: for a 60 px
        // tall tip at 2 px per dp, the margin is -60 - 20 = -80 px.
        mImageTipParams.bottomMargin = -height - NorvarexUIUtil.dpToPx(mContext, 10);
        mTipView.setLayoutParams(mImageTipParams);
    }

}
