/*
 * Builds the icon children of a vote tag. Each initIconView call creates one image view, tags it
 * and adds it to the icon layout. It then either loads the content image or hands the close and
 * tip views to helpers that set their drawables and place them outside the layout with negative
 * margins. The tip view takes focus, routes BACK through the base key listener, and switches its
 * own and the close view's drawables as focus changes.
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

/**
 * 投票类型点位
 */
public class OTTVoteTagView extends OTTFitTagBaseView {

    private FrameLayout.LayoutParams mImageCloseParams;
    private FrameLayout.LayoutParams mImageTipParams;
    private RadiisImageView mCloseView;

    private int voteTipFocusImgId = 0;
    private int voteTipUnFocusImgId = 0;
    private int voteCloseFocusImgId = 0;
    private int voteCloseUnFocusImgId = 0;

    public OTTVoteTagView(Context context) {
        super(context);
        initResIds(context);
    }

    private void initResIds(Context context) {
        voteTipFocusImgId = ResourceUtil.getDrawableId(context, "norvarex_os_vote_focus");
        voteTipUnFocusImgId = ResourceUtil.getDrawableId(context, "norvarex_os_vote_unfocus");
        voteCloseFocusImgId = ResourceUtil.getDrawableId(mContext, "norvarex_os_cancel_focus");
        voteCloseUnFocusImgId = ResourceUtil.getDrawableId(mContext, "norvarex_os_cancel_unfocus");
    }

    /**
     * Keeps the view so the tip's focus listener can switch its drawable later; it starts in the
     * focused look because the tip takes focus on creation.
     */
    private void initCloseView(RadiisImageView closeView) {
        mCloseView = closeView;
        mCloseView.getImageView().setImageResource(voteCloseFocusImgId);
    }


    /**
     * Receives the newly created view directly rather than looking it up by tag; it is final so
     * the focus listener can capture it.
     */
    private void initTipView(final RadiisImageView tipView, int width, int height) {
        tipView.setFocusable(true);
        tipView.requestFocus();
        tipView.setOnKeyListener(newOnKeyListener());
        tipView.getImageView().setImageResource(voteTipFocusImgId);
        // mCloseView is read at each focus change, so the close image follows the tip's focus
        // state once initCloseView has set it.
        tipView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tipView.getImageView().setImageResource(voteTipFocusImgId);
                    mCloseView.getImageView().setImageResource(voteCloseFocusImgId);
                } else {
                    tipView.getImageView().setImageResource(voteTipUnFocusImgId);
                    mCloseView.getImageView().setImageResource(voteCloseUnFocusImgId);
                }
            }
        });
        setLayoutParamForTip(width, height, tipView);
    }

    @Override
    protected void initIconView(FrameLayout mIconLayout, ViewStyle iconStyle, TreeNode mTreeNode, OnVideoOsTagClickListener mOnTagClickListener, String modelName) {
        RadiisImageView mRadiisImageView = ViewFactory.createImageView(mContext, iconStyle);
        String tag = iconStyle.getTag();
        mRadiisImageView.setTag(tag);
        mIconLayout.addView(mRadiisImageView);

        // A null tag matches no branch, so that view only gets the click binding and animation.
        if (TextUtils.equals("accessview_image", tag)) {
            ViewFactory.loadImage(mContext, mRadiisImageView, mTimeNode, mTreeNode);
        } else if (TextUtils.equals("closeImage", tag)) {
            initCloseView(mRadiisImageView);
            setLayoutParamForClose(Integer.valueOf(iconStyle.getWidth()),Integer.valueOf(iconStyle.getHeight()));
        } else if (TextUtils.equals("tipImage", tag)) {
            initTipView(mRadiisImageView, Integer.valueOf(iconStyle.getWidth()), Integer.valueOf(iconStyle.getHeight()));
            setBeyondViewShow(mRadiisImageView,modelName);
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
        // Minus the full width and height moves the close image fully outside the top-right
        // corner: at 40x40, its bottom-left corner meets the parent's top-right corner.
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
    private void setLayoutParamForTip(int width, int height, RadiisImageView tipView) {
        mImageTipParams = new FrameLayout.LayoutParams(width, height);
        mImageTipParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Hangs below the parent's bottom edge with a 10 dp gap: a 60 px tip at 3 px per dp gets
        // -60 - 30 = -90 px.
        mImageTipParams.bottomMargin = -height - NorvarexUIUtil.dpToPx(mContext, 10);
        tipView.setLayoutParams(mImageTipParams);
    }
}
