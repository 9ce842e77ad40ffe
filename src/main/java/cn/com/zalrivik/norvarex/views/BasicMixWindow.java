/*
 * Builds a window's views from the template tree inside a TimeNode. initView stores the node and
 * calls onJsonHotSize on the root with the parent size. It then has onJsonWindowView walk the tree
 * recursively into one full-size FrameLayout, which is added last. A node's type picks its widget:
 * view nodes become RadiisFrameLayout containers holding their children, image nodes become
 * RadiisImageViews with image loading and click binding, and loopview nodes go to a LoopView.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.widget.FrameLayout;

import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.widgets.LoopView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

public class BasicMixWindow extends FitWindowView {

    protected static final String NODE_TYPE_LOOPVIEW = "loopview";

    public BasicMixWindow(Context context) {
        super(context);
    }

    /**
     * Does not call super.initView, so the inherited build is replaced entirely.
     */
    @Override
    public void initView(TimeNode mTimeNode, OnVideoOsTagClickListener listener) {
        // Set first because onJsonWindowView reads mTimeNode to load images and bind clicks.
        this.mTimeNode = mTimeNode;
        FrameLayout allViewLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams allViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        onJsonHotSize(this.mTimeNode, this.mTimeNode.getData().getTemplate().getRootNode(), parent_width, parent_height);
        onJsonWindowView(this.mTimeNode.getData().getTemplate().getRootNode(), allViewLayout, listener);
        addView(allViewLayout, allViewParams);
    }

    @Override
    public void onJsonWindowView(TreeNode element, FrameLayout mViewGroup, OnVideoOsTagClickListener listener) {
        String mNodeType = element.getType();
        ViewStyle mStyle = element.getStyle();
        List<TreeNode> mNextNode = element.getChildren();
        // Null children count as zero, so the loop below is skipped.
        int mNodeSize = mNextNode != null ? mNextNode.size() : 0;
        switch (mNodeType) {
            case "view":
                RadiisFrameLayout mBasicRadiiLayoutButton = ViewFactory.createFrameLayout(mContext, mStyle);
                // A null layout drops this node and its whole subtree. Example: a view root with
                // two imageView children gives one frame layout holding two images.
                if (mBasicRadiiLayoutButton != null) {
                    mViewGroup.addView(mBasicRadiiLayoutButton);
                    ViewFactory.bindClick(mContext, mBasicRadiiLayoutButton, mTimeNode, element, listener);
                    for (int i = 0; i < mNodeSize; i++) {
                        onJsonWindowView(mNextNode.get(i), mBasicRadiiLayoutButton, listener);
                    }
                }
                break;
            //兼容iv型节点
            case "imageview":
            // Children of image nodes are never visited.
            case "imageView":
                RadiisImageView mBasicRadiiImageView = ViewFactory.createImageView(mContext, mStyle);
                ViewFactory.loadImage(mContext, mBasicRadiiImageView, mTimeNode, element);
                ViewFactory.bindClick(mContext, mBasicRadiiImageView, mTimeNode, element, listener);
                mViewGroup.addView(mBasicRadiiImageView);
                break;
            case NODE_TYPE_LOOPVIEW:
                LoopView loopView = new LoopView(mContext, mLocationModel);
                loopView.onJsonTreeLoopView(mTimeNode, element, this, loopView, listener);
                mViewGroup.addView(loopView);
                break;
            // Unknown types add nothing, and their children are skipped too.
            default:
                break;
        }
    }
}
