/*
 * Builds a gift code window from the time node's template around a shared CopyView. initView
 * creates the CopyView before walking the tree, because the walk passes it the "sideview"
 * container's style as a shadow and each button together with its style. The walk tags three views
 * with integers: the copy view 400, the sideview container 300 and any label whose style type is
 * "code" 200. Buttons are wired through ViewFactory.bindCopyClick instead of bindClick, and the
 * CopyView itself is not added to the layout here.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.widgets.CopyView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

/**
 * 礼包码
 */

public class CodeGiftWindow extends FitWindowView {

    /**
     * Shared across the walk; created in initView and configured by the "view" and "button" cases.
     */
    protected CopyView mCopyView;

    public CodeGiftWindow(Context context) {
        super(context);
    }


    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener onNorvarexTagClickListener) {
        this.mTimeNode = timeNode;
        // Created before onJsonWindowView, which dereferences it for sideview and button nodes.
        mCopyView = new CopyView(mContext);
        mCopyView.setTag(Integer.valueOf(400));
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Hot sizes are computed on the root before any view is built.
        onJsonHotSize(mTimeNode, mTimeNode.getData().getTemplate().getRootNode(), parent_width, parent_height);
        onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), frameLayout, onNorvarexTagClickListener);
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
        switch (nodeType) {
            case "view":
                final RadiisFrameLayout radiisFrameLayout = ViewFactory.createFrameLayout(mContext, viewStyle);
                ViewFactory.bindClick(mContext, radiisFrameLayout, mTimeNode, treeNode, onNorvarexTagClickListener);
                frameLayout.addView(radiisFrameLayout);
                String aName = viewStyle.getName();
                // Only the container named "sideview" is tagged, and its style is passed to the
                // CopyView as the shadow.
                if (!TextUtils.isEmpty(aName) && "sideview".equals(aName)) {
                    radiisFrameLayout.setTag(Integer.valueOf(300));
                    mCopyView.setShadowAttribute(viewStyle);
                }
                // Children are built into this container after it has been added to its parent.
                for (int i = 0; i < treeNodeSize; i++) {
                    onJsonWindowView(mTreeNodes.get(i), radiisFrameLayout, onNorvarexTagClickListener);
                }
                break;

            case "imageview":
            case "imageView":
                RadiisImageView iv = ViewFactory.createImageView(mContext, viewStyle);
                ViewFactory.loadImage(mContext, iv, mTimeNode, treeNode);
                ViewFactory.bindClick(mContext, iv, mTimeNode, treeNode, onNorvarexTagClickListener);
                frameLayout.addView(iv);
                break;


            case "label":
                TextView textView = ViewFactory.createTextView(mContext, viewStyle, false);
                ViewFactory.bindText(mContext, textView, mTimeNode, viewStyle);
                String aType = viewStyle.getType();
                // Only labels whose style type is "code" are tagged; other labels stay untagged.
                if ("code".equals(aType)) {
                    textView.setTag(Integer.valueOf(200));
                }
                ViewFactory.bindClick(mContext, textView, mTimeNode, treeNode, onNorvarexTagClickListener);
                frameLayout.addView(textView);
                break;

            case "button":

                // Buttons get no bindClick; the click goes through bindCopyClick, which receives
                // the CopyView, this window and the style.
                TextView btnCopy = ViewFactory.createTextView(mContext, viewStyle, true);
                ViewFactory.bindText(mContext, btnCopy, mTimeNode, viewStyle);
                frameLayout.addView(btnCopy);
                mCopyView.setCopyView(btnCopy, viewStyle);
                //事件分发
                ViewFactory.bindCopyClick(btnCopy, mCopyView, this, mTimeNode, viewStyle, onNorvarexTagClickListener);
                break;

            // Other node types are skipped together with their subtrees.
            default:
                break;
        }
    }
}
