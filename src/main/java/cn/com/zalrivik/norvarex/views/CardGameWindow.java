/*
 * Builds a card game window from the time node's template. initView stores the time node and runs
 * the inherited onJsonHotSize over the template root with the parent size. It then builds the
 * views into a full-size FrameLayout, which is added to this window last. onJsonWindowView
 * recurses through "view" containers and creates labels and images through ViewFactory. It hands a
 * "cardgameview" node and its whole subtree to a new CardGameView, so the walk does not descend
 * below that node.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.LogUtil;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.widgets.CardGameView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

/**
 * 卡片游戏窗口
 */

public class CardGameWindow extends FitWindowView {


    public CardGameWindow(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener onNorvarexTagClickListener) {
        // Must be set first, because onJsonWindowView reads mTimeNode for every node it builds.
        mTimeNode = timeNode;
        final FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        LogUtil.d("========类型=====1111==");
        // The hot-size pass runs over the same root before any view is created.
        onJsonHotSize(mTimeNode, mTimeNode.getData().getTemplate().getRootNode(), parent_width, parent_height);
        LogUtil.d("========类型=====2222==");
        onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), frameLayout, onNorvarexTagClickListener);
        LogUtil.d("========类型=====3333==");
        // Added only after the whole tree has been built, at match-parent size.
        addView(frameLayout, params);
    }


    /**
     * 解析 TreeNode
     */
    @Override
    public void onJsonWindowView(final TreeNode treeNode, FrameLayout frameLayout, OnVideoOsTagClickListener onNorvarexTagClickListener) {

        String nodeType = treeNode.getType();
        ViewStyle viewStyle = treeNode.getStyle();
        List<TreeNode> mTreeNodes = treeNode.getChildren();
        int treeNodeSize = mTreeNodes == null ? 0 : mTreeNodes.size();
        // Logs the type and style size of every node visited, including types the switch ignores.
        LogUtil.d("========类型=======" + nodeType + "======宽====" + viewStyle.getWidth() + "========高===" + viewStyle.getHeight());
        switch (nodeType) {
            case "label":
                TextView tv = ViewFactory.createTextView(mContext, viewStyle, false);
                ViewFactory.bindText(mContext, tv, mTimeNode, viewStyle);
                ViewFactory.bindClick(mContext, tv, mTimeNode, treeNode, onNorvarexTagClickListener);
                frameLayout.addView(tv);
                break;

            case "imageview":
            case "imageView":
                RadiisImageView iv = ViewFactory.createImageView(mContext, viewStyle);
                ViewFactory.loadImage(mContext, iv, mTimeNode, treeNode);
                ViewFactory.bindClick(mContext, iv, mTimeNode, treeNode, onNorvarexTagClickListener);
                frameLayout.addView(iv);
                break;

            case "view":
                RadiisFrameLayout mRadiisView = ViewFactory.createFrameLayout(mContext, viewStyle);
                // A null container skips the node and all its children.
                if (mRadiisView != null) {
                    frameLayout.addView(mRadiisView);
                    ViewFactory.bindClick(mContext, mRadiisView, mTimeNode, treeNode, onNorvarexTagClickListener);
                    for (int i = 0; i < treeNodeSize; i++) {
                        onJsonWindowView(mTreeNodes.get(i), mRadiisView, onNorvarexTagClickListener);
                    }
                }
                break;

            case "cardgameview":
                CardGameView cardGameView = new CardGameView(mContext);
                // The children of this node are built by CardGameView itself, not by this
                // recursion.
                cardGameView.onJsonTreeCardListView(mTimeNode, treeNode, cardGameView, onNorvarexTagClickListener, null, 0);
                ViewFactory.bindClick(mContext, cardGameView, mTimeNode, treeNode, onNorvarexTagClickListener);
                frameLayout.addView(cardGameView);
                break;

            // Other node types are dropped along with their subtrees.
            default:
                break;
        }
    }
}
