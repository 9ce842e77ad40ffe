/*
 * Builds the icon children of a tag that shows a fixed tip image with a close image beside it.
 * Each initIconView call creates one image view, tags it and adds it to the icon layout. It then
 * either loads the content image through ViewFactory or, for the close and tip tags, sets
 * drawables and negative-margin layouts that place them outside the layout. The tip takes focus on
 * creation, drives the close image's look through its focus listener and reports BACK through the
 * base key listener.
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
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

public class OTTRPFitTagView extends OTTFitTagBaseView {

    private RadiisImageView mCloseView;
    private RadiisImageView mTipView ;
    private FrameLayout.LayoutParams mImageCloseParams;
    private FrameLayout.LayoutParams mImageTipParams;

    public OTTRPFitTagView(Context context) {
        super(context);
        initResIds(context);
    }

    /**
     * Looked up by name once in the constructor; the tip's focus listener swaps each pair
     * together.
     */
    private int rpTipFocusImgId = 0;
    private int rpTipUnFocusImgId = 0;
    private int rpCloseFocusImgId = 0;
    private int rpCloseUnFocusImgId = 0;

    private void initResIds(Context context) {
        rpTipFocusImgId = ResourceUtil.getDrawableId(context, "norvarex_os_rp_focus");
        rpTipUnFocusImgId = ResourceUtil.getDrawableId(context, "norvarex_os_rp_unfocus");
        rpCloseFocusImgId = ResourceUtil.getDrawableId(mContext, "norvarex_os_cancel_focus");
        rpCloseUnFocusImgId = ResourceUtil.getDrawableId(mContext, "norvarex_os_cancel_unfocus");
    }

    @Override
    protected void initIconView(FrameLayout mIconLayout, ViewStyle iconStyle, TreeNode mTreeNode, OnVideoOsTagClickListener mOnTagClickListener, String modelName) {
        String tag = iconStyle.getTag();
        RadiisImageView mRadiisImageView = ViewFactory.createImageView(mContext, iconStyle);
        // Tagging and adding first lets findViewWithTag return this view below, as long as no
        // earlier child in the layout has the same tag; a null tag matches no branch.
        mRadiisImageView.setTag(tag);
        mIconLayout.addView(mRadiisImageView);
        if (TextUtils.equals("accessview_image", tag)) {
            ViewFactory.loadImage(mContext, mRadiisImageView, mTimeNode, mTreeNode);
        } else if (TextUtils.equals("closeImage", tag)) {
            mCloseView = (RadiisImageView) mIconLayout.findViewWithTag("closeImage");
            // Starts in the focused look because the tip requests focus when it is built.
            mCloseView.getImageView().setImageResource(rpCloseFocusImgId);
            setLayoutParamForClose(Integer.valueOf(iconStyle.getWidth()),Integer.valueOf(iconStyle.getHeight()));
        } else if (TextUtils.equals("tipImage", tag)) {
            mTipView = (RadiisImageView) mIconLayout.findViewWithTag("tipImage");
            mTipView.getImageView().setImageResource(rpTipFocusImgId);
            // Both drawables follow the tip's focus; the close image is never made focusable here,
            // so it only mirrors the tip.
            mTipView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mTipView.getImageView().setImageResource(rpTipFocusImgId);
                        mCloseView.getImageView().setImageResource(rpCloseFocusImgId);
                    } else {
                        mTipView.getImageView().setImageResource(rpTipUnFocusImgId);
                        mCloseView.getImageView().setImageResource(rpCloseUnFocusImgId);
                    }
                }
            });
            setBeyondViewShow(mTipView,"ImageTip");
            setLayoutParamForTip(Integer.valueOf(iconStyle.getWidth()),Integer.valueOf(iconStyle.getHeight()));
            // Focus is taken at creation so the remote's keys go to the tip, and BACK reaches the
            // delete listener through it.
            mTipView.setFocusable(true);
            mTipView.requestFocus();
            mTipView.setOnKeyListener(newOnKeyListener());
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
        mImageCloseParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // Minus the full size on both margins puts the close image just outside the top-right
        // corner, touching it diagonally.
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
        // Centered below the parent with a 10 dp gap: a 50 px tip at 2 px per dp gets -70 px.
        mImageTipParams.bottomMargin = -height - NorvarexUIUtil.dpToPx(mContext, 10);
        mTipView.setLayoutParams(mImageTipParams);
    }
}
