/*
 * Specialises a fit window so that image nodes are styled by their refType. A "bannerImage" image
 * takes focus and gets an 8 dp rounded outline that turns white while focused. It also grows 1.2
 * times when focused, but only if the node's JSON holds an adBanner link whose own JSON has a
 * non-empty url. A "bg_view" image gets a drawable resource background. The frame gets a white
 * rounded background and the label gets fixed prompt text.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class OTTADFitWindowView extends OTTFitWindow {

    /**
     * Set only by checkNodeData; it keeps its previous value when the node data is missing.
     */
    private boolean mCanRequestFocus = false;
    /**
     * Rebuilt on every focus change.
     */
    private FrameLayout.LayoutParams mImgParams;

    public OTTADFitWindowView(Context context) {
        super(context);
    }


    @Override
    protected void createImageViewByNode(ViewStyle parseWrap, TreeNode treeNode, FrameLayout parentContent,
                                         OnVideoOsTagClickListener listener) {
        final int width;
        final int height;
        final int bottomMargin;
        // The image is created, loaded, bound to clicks and added before any refType styling.
        final RadiisImageView imageView = ViewFactory.createImageView(mContext, parseWrap);
        ViewFactory.loadImage(mContext, imageView, mTimeNode, treeNode);
        ViewFactory.bindClick(mContext, imageView, mTimeNode, treeNode, listener);
        parentContent.addView(imageView);
        final String refType = parseWrap.getRefType();
        if (TextUtils.equals("bannerImage", refType)) {
            // Has to run before the mCanRequestFocus check below, because it sets that flag.
            checkNodeData();
            imageView.setFocusable(true);
            imageView.requestFocus();
            imageView.setOnKeyListener(newOnKeyListener());
            if (mCanRequestFocus) {
                // Width, height and bottom margin must be numeric strings, or Integer.valueOf
                // throws NumberFormatException.
                width = Integer.valueOf(parseWrap.getWidth());
                height = Integer.valueOf(parseWrap.getHeight());
                bottomMargin = Integer.valueOf(parseWrap.getBottomMargin());
                // Applies the state that matches current focus right away, since requestFocus may
                // not have taken; the listener handles later changes.
                if (imageView.isFocused()) {
                    focusView(imageView, width, height, bottomMargin);
                    imageView.setBackgroundDrawable(getImgRoundConer(true));
                } else {
                    unFocusView(imageView, width, height, bottomMargin);
                    imageView.setBackgroundDrawable(getImgRoundConer(false));
                }
                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            focusView(imageView, width, height, bottomMargin);
                            imageView.setBackgroundDrawable(getImgRoundConer(true));
                        } else {
                            unFocusView(imageView, width, height, bottomMargin);
                            imageView.setBackgroundDrawable(getImgRoundConer(false));
                        }
                    }
                });
            } else {
                // Without an outer link there is only a transparent outline and no resizing.
                imageView.setBackgroundDrawable(getImgRoundConer(false));
            }

        } else if (TextUtils.equals("bg_view", refType)) {
            imageView.setBackgroundResource(ResourceUtil.getDrawableId(mContext,
                    "norvarex_os_wallet_bg"));
        }
        // Every image gets its animation, whatever its refType.
        addAnimation(parseWrap, imageView);
    }

    private Drawable getImgRoundConer(boolean hasFocus) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(NorvarexUIUtil.dpToPx(mContext, 8));
        if (hasFocus) {
            // The 2 px stroke matches the 2 px padding set in focusView and unFocusView.
            shape.setStroke(2, 0xffffffff);
        } else {
            // A transparent stroke keeps the same shape as the focused one but shows nothing.
            shape.setStroke(2, 0x00000000);
        }
        return shape;
    }


    private void focusView(RadiisImageView imageView, int width, int height, int bottomMargin) {
        // Example: 200 by 101 becomes 240 by 121, because the int cast drops the fraction of
        // 121.2.
        mImgParams = new FrameLayout.LayoutParams((int) (width * 1.2f), (int) (height * 1.2f));
        // Anchored at the bottom centre, so the larger size grows upward and sideways from the
        // same bottom margin.
        mImgParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mImgParams.bottomMargin = bottomMargin;
        imageView.setPadding(2, 2, 2, 2);
        imageView.setLayoutParams(mImgParams);
    }

    private void unFocusView(RadiisImageView imageView, int width, int height, int bottomMargin) {
        mImgParams = new FrameLayout.LayoutParams(width, height);
        mImgParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mImgParams.bottomMargin = bottomMargin;
        imageView.setPadding(2, 2, 2, 2);
        imageView.setLayoutParams(mImgParams);
    }

    /**
     * 解析红包信息数据
     */
    private void checkNodeData() {
        if (null != mTimeNode && null != mTimeNode.getData() && null != mTimeNode.getData().getContent()) {
            JSONObject redPackObject = mTimeNode.getData().getContent().getJson();
            JSONObject osBannerObject = redPackObject.optJSONObject("adBanner");
            String outLink = "";
            // A missing adBanner gives an empty string; the link value is itself parsed as JSON
            // that holds a url.
            String jumpLink = null == osBannerObject ? "" : osBannerObject.optString("link");
            try {
                // An empty or non-JSON link throws JSONException, which is logged, and outLink
                // stays empty, so focus resizing stays off.
                JSONObject bannerObject = new JSONObject(jumpLink);
                outLink = bannerObject.optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.d("====解析红包信息层广告图外链URL===Exception==" + e.toString());
            }
            mCanRequestFocus = !TextUtils.isEmpty(outLink);
        }
    }


    @Override
    protected void createViewByNode(RadiisFrameLayout frameLayout) {
        frameLayout.setBackgroundDrawable(createBackColor());
    }

    @Override
    protected void createLabelByNode(TextView tv) {
        super.createLabelByNode(tv);
        // Replaces whatever text the superclass set.
        tv.setText("按确认查看,按返回关闭");
    }

    private GradientDrawable createBackColor() {
        float valuesColor = 50;
        // A radius of 50 px for all four corners, given as an x and y pair for each, hence eight
        // values.
        float[] mRadii = {valuesColor, valuesColor, valuesColor, valuesColor,
                valuesColor, valuesColor, valuesColor, valuesColor};
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setColor(Color.parseColor("#ffffff"));
        mGradientDrawable.setCornerRadii(mRadii);
        return mGradientDrawable;
    }

}
