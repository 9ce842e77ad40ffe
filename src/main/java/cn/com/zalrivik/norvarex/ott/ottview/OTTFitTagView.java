/*
 * Builds the icon children of a link tag and shows the close and tip images only when the tag's
 * content carries a link URL. Each initIconView call adds one tagged image view. The content image
 * branch runs the link check that sets mShow, and the close and tip branches read that flag to
 * show or hide their views, so the content image style has to be handled before them. Visible tip
 * and close images sit outside the layout's edges through negative margins, and for the GatTip
 * model the clipping of tagged ancestor frames is switched off so they can draw there.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import org.json.JSONObject;

/**
 * Desc:   标签类型
 */
public class OTTFitTagView extends OTTFitTagBaseView {

    public OTTFitTagView(Context context) {
        super(context);
        initResIds(context);
    }

    /**
     * Set only by checkNodeData; it stays false, hiding close and tip, when no content image was
     * processed or the content has no link URL.
     */
    private boolean mShow = false;
    private RadiisImageView mCloseView;
    private RadiisImageView mTipView ;
    private FrameLayout.LayoutParams mImageCloseParams;
    private FrameLayout.LayoutParams mImageTipParams;

    private int gattipTipFocusImgId = 0;
    private int gattipTipUnFocusImgId = 0;
    private int gattipCloseFocusImgId = 0;
    private int gattipCloseUnFocusImgId = 0;

    private void initResIds(Context context) {
        gattipTipFocusImgId = ResourceUtil.getDrawableId(context, "norvarex_os_yt_focus");
        gattipTipUnFocusImgId = ResourceUtil.getDrawableId(context, "norvarex_os_yt_unfocus");
        gattipCloseFocusImgId = ResourceUtil.getDrawableId(mContext, "norvarex_os_cancel_focus");
        gattipCloseUnFocusImgId = ResourceUtil.getDrawableId(mContext, "norvarex_os_cancel_unfocus");
    }

    @Override
    protected void initIconView(FrameLayout mIconLayout, ViewStyle iconStyle, TreeNode mTreeNode, OnVideoOsTagClickListener mOnTagClickListener, String modelName) {
        String tag = iconStyle.getTag();
        RadiisImageView mRadiisImageView = ViewFactory.createImageView(mContext, iconStyle);
        mRadiisImageView.setTag(tag);
        mIconLayout.addView(mRadiisImageView);
        // This check must run before the closeImage and tipImage styles, since their visibility is
        // decided from the flag it sets.
        if (TextUtils.equals("accessview_image", tag)) {
            checkLinkExists(iconStyle);
            ViewFactory.loadImage(mContext, mRadiisImageView, mTimeNode, mTreeNode);
        } else if (TextUtils.equals("closeImage", tag)) {
            mCloseView = (RadiisImageView) mIconLayout.findViewWithTag("closeImage");
            // Visibility is applied before the layout params; a hidden close image still gets them
            // but takes no space while GONE.
            showCloseView();
            setLayoutParamForClose(Integer.valueOf(iconStyle.getWidth()),Integer.valueOf(iconStyle.getHeight()));
        } else if (TextUtils.equals("tipImage", tag)) {
            mTipView = (RadiisImageView) mIconLayout.findViewWithTag("tipImage");
            mTipView.getImageView().setImageResource(gattipTipFocusImgId);
            // The close image mirrors the tip's focus, swapping between its focused and unfocused
            // drawables together with the tip; mCloseView is read at each focus change.
            mTipView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mTipView.getImageView().setImageResource(gattipTipFocusImgId);
                        mCloseView.getImageView().setImageResource(gattipCloseFocusImgId);
                    } else {
                        mTipView.getImageView().setImageResource(gattipTipUnFocusImgId);
                        mCloseView.getImageView().setImageResource(gattipCloseUnFocusImgId);
                    }
                }
            });
            showTipView();
            setLayoutParamForTip(Integer.valueOf(iconStyle.getWidth()),Integer.valueOf(iconStyle.getHeight()));
            // Runs after addView, so the tip already has the parent chain that the override walks.
            setBeyondViewShow(mTipView,modelName);
        }
        setClick(mContext, mRadiisImageView, mTimeNode, mTreeNode, mOnTagClickListener);
        addAnimation(iconStyle, mRadiisImageView);
    }

    @Override
    protected void setBeyondViewShow(View mTipView, String modelName) {
        // Only the GatTip model changes clipping; any other model name leaves the hierarchy as it
        // is.
        if(TextUtils.equals("GatTip", modelName)){
            ViewParent viewParent = mTipView.getParent();
            while (viewParent != null){
                // Every ancestor up to the root is visited, but only FrameLayouts carrying a tag
                // stop clipping children and padding, which lets the tip and close images outside
                // the edges stay visible. Untagged frames and other layouts keep clipping.
                if(viewParent instanceof FrameLayout){
                    FrameLayout tempView = (FrameLayout)viewParent;
                    if(tempView.getTag() != null){
                        tempView.setClipChildren(false);
                        tempView.setClipToPadding(false);
                    }
                }
                viewParent = viewParent.getParent();
            }
        }
    }

    private void checkLinkExists(ViewStyle mStyle) {
        if (mStyle != null) {
            String key = mStyle.getKey();
            // An empty or null key skips the check and leaves mShow at its previous value.
            if (!TextUtils.isEmpty(key)) {
                checkNodeData(key);
            }
        }
    }

    private void checkNodeData(String key) {
        if (mTimeNode != null && mTimeNode.getData() != null) {
            if (mTimeNode.getData().getContent() != null) {
                JSONObject jsonObject = mTimeNode.getData().getContent().getValues();
                if (jsonObject != null) {
                    String[] nodePaths = key.split("\\|");
                    for (int i = 1, length = nodePaths.length; jsonObject != null && i < length - 1; i++) {
                        jsonObject = jsonObject.optJSONObject(nodePaths[i]);
                    }
                    // Visibility hinges on the raw content JSON: a link object with a non-empty
                    // url shows the views, while a missing object or an empty url hides them. If
                    // content or its values are null, mShow is left unchanged.
                    JSONObject linkObject = mTimeNode.getData().getContent().getJson().optJSONObject("link");
                    String link = linkObject != null ? linkObject.optString("url") : null;
                    if (!TextUtils.isEmpty(link)) {
                        mShow = true;
                    } else {
                        mShow = false;
                    }
                }
            }

        }
    }

    private void showCloseView() {
        if (mShow) {
            mCloseView.setVisibility(View.VISIBLE);
        } else {
            mCloseView.setVisibility(View.GONE);
        }
    }

    private void showTipView() {
       // When shown, the tip keeps the visibility given at creation and becomes the focused key
       // target. When hidden, it is GONE and gets no key listener, so BACK is not handled through
       // it.
       if (mShow) {
           mTipView.setOnKeyListener(newOnKeyListener());
           mTipView.setFocusable(true);
           mTipView.requestFocus();
        } else {
           mTipView.setVisibility(View.GONE);
       }
    }
    /**
     * 关闭按钮 LayoutParam
     *
     * @param width
     * @param height
     */
    private void setLayoutParamForClose(int width, int height) {
        mImageCloseParams = new FrameLayout.LayoutParams(width, height);
        // Same outside-corner placement as the other tag views: a 40x40 close image ends up just
        // beyond the parent's top-right corner.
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
        // The tip hangs below the parent with a 10 dp gap: a height of 60 px at 2 px per dp gives
        // a margin of -80 px.
        mImageTipParams.bottomMargin = -height - NorvarexUIUtil.dpToPx(mContext, 10);
        mTipView.setLayoutParams(mImageTipParams);
    }
}
