/*
 * Builds a view hierarchy from a TreeNode tree by recursion, turning each node's ViewStyle into
 * layout params, a background, corner radii and click handling. A "flexibleview" node configures
 * this instance and attaches it to the given parent. A "content" node creates a new
 * RadiisFrameLayout. Both then recurse into their children with the new container as parent, so
 * the view nesting mirrors the tree. A "label" node becomes a leaf TextView, and other types are
 * skipped. Labels share size offsets through the TimeNode: a "fitSizeView" label stores them and a
 * "changeView" label subtracts them, so the fit-size label must be visited first.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.util.ViewFactory;

import java.util.List;

import org.json.JSONObject;

/**
 * Root container for the tree it builds; its fields keep the sizes of the last "flexibleview" node
 * handled.
 */
public class FlexibleView extends RadiisFrameLayout {


    /**
     * Flexible type of the last flexibleview node: 0, 1 or 2 for those strings, -1 for any other
     * value.
     */
    private int mFlexibleSize;
    /**
     * Style width and height truncated to int; they give the fixed size for type "0" and the base
     * for the corner radii.
     */
    private int mWidthFlexible;
    private int mHightFlexible;
    /**
     * Derived by dividing the flexible size by the style ratio, e.g. width 300 with widthRatio
     * "0.5" gives 600; a ratio of "0" makes the float division infinite, which the int cast turns
     * into Integer.MAX_VALUE.
     */
    private int mWidthParent;
    private int mHightParent;
    private Context mContext;

    /**
     * Size modes matched against ViewStyle.getSizeMode() in the label branch.
     */
    private static final String TAG_FIT_SIZE_VIEW = "fitSizeView";
    private static final String TAG_CHANGE_VIEW = "changeView";

    public FlexibleView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 解析json,添加View
     */
    public void onJsonTreeView(final FrameLayout parent, JSONObject jsonObject, final TimeNode timeNode, TreeNode treeNode, OnVideoOsTagClickListener onVideoClick) {

        // A null type makes the String switch below throw NullPointerException, and each handled
        // branch reads the style at once, so both must be present.
        String nodeType = treeNode.getType();
        ViewStyle viewStyle = treeNode.getStyle();
        List<TreeNode> childList = treeNode.getChildren();
        // With no child list, size stays 0 and the recursive loops in the container branches do
        // nothing.
        int size = 0;
        if (childList != null) {
            size = childList.size();
        }
        switch (nodeType) {
            case "flexibleview": {
                // Only "0" gives fixed pixel dimensions from the style; "1", "2" and any other
                // value leave the view WRAP_CONTENT and differ only in the value stored in
                // mFlexibleSize.
                String exibleType = viewStyle.getFlexibleType();
                FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Sizes may carry decimals and are truncated, e.g. "120.7" becomes 120, but x and
                // y go through Integer.valueOf and must be whole numbers or a
                // NumberFormatException is thrown.
                mWidthFlexible = (int) Float.parseFloat(viewStyle.getWidth());
                mHightFlexible = (int) Float.parseFloat(viewStyle.getHeight());
                int marginLeft = Integer.valueOf(viewStyle.getX());
                int marginTop = Integer.valueOf(viewStyle.getY());
                switch (exibleType) {
                    case "0":
                        mFlexibleSize = 0;
                        mParams.width = mWidthFlexible;
                        mParams.height = mHightFlexible;
                        break;
                    case "1":
                        mFlexibleSize = 1;
                        mParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                        mParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        break;
                    case "2":
                        mFlexibleSize = 2;
                        mParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                        mParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        break;
                    default:
                        mFlexibleSize = -1;
                        mParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                        mParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        break;
                }
                //按比例计算父容器的宽高
                mWidthParent = (int) (mWidthFlexible / Float.valueOf(viewStyle.getWidthRatio()));
                mHightParent = (int) (mHightFlexible / Float.valueOf(viewStyle.getHeightRatio()));
                //位置
                switch (viewStyle.getPosition()) {
                    // Codes "0" to "8" pick one of nine anchors. x becomes the right margin for
                    // end anchors and y the bottom margin for bottom anchors, so each is measured
                    // from the chosen edge. For example, "2" with x 10 and y 20 gives END|BOTTOM
                    // with rightMargin 10 and bottomMargin 20. Unknown codes fall back to the "0"
                    // layout.
                    case "0":
                        mParams.gravity = Gravity.START | Gravity.TOP;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;

                        break;
                    case "1":
                        mParams.gravity = Gravity.END | Gravity.TOP;
                        mParams.rightMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "2":
                        mParams.gravity = Gravity.END | Gravity.BOTTOM;
                        mParams.rightMargin = marginLeft;
                        mParams.bottomMargin = marginTop;
                        break;
                    case "3":
                        mParams.gravity = Gravity.START | Gravity.BOTTOM;
                        mParams.leftMargin = marginLeft;
                        mParams.bottomMargin = marginTop;
                        break;
                    case "4":
                        mParams.gravity = Gravity.CENTER;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "5":
                        mParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "6":
                        mParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        mParams.rightMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "7":
                        mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "8":
                        mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        mParams.leftMargin = marginLeft;
                        mParams.bottomMargin = marginTop;
                        break;
                    default:
                        mParams.gravity = Gravity.START | Gravity.TOP;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                }
                // Params are set before addView because addView(View) keeps a child's existing
                // layout params and only generates defaults when there are none.
                setLayoutParams(mParams);
                setGradient(mContext, viewStyle);
                // Radii come from the style size rather than the params, so WRAP_CONTENT types
                // still get corners sized for the declared width and height.
                float[] radii = ViewFactory.getRadii(viewStyle, mWidthFlexible, mHightFlexible);
                ViewFactory.applyBackground(mContext, this, radii, viewStyle, false);
                ViewFactory.bindClick(mContext, this, timeNode, treeNode, onVideoClick);
                // This view is attached before its children are built; the children are then added
                // in list order, which is also their drawing order, later ones on top.
                parent.addView(this);
                for (int i = 0; i < size; i++) {
                    onJsonTreeView(this, jsonObject, timeNode, childList.get(i), onVideoClick);
                }
            }
            break;
            case "content": {
                // Each content node gets its own container, so several content siblings stack
                // inside the same parent.
                RadiisFrameLayout mContentLayout = new RadiisFrameLayout(mContext);
                FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                int mWidthContent = (int) Float.parseFloat(viewStyle.getWidth());
                int mHightContent = (int) Float.parseFloat(viewStyle.getHeight());
                int marginLeft = Integer.valueOf(viewStyle.getX());
                int marginTop = Integer.valueOf(viewStyle.getY());

                // The container fills its parent, less whatever margins the position switch sets;
                // the style width and height only feed the corner radii.
                mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Same nine-code anchor mapping as the flexibleview branch.
                switch (viewStyle.getPosition()) {
                    case "0":
                        mParams.gravity = Gravity.START | Gravity.TOP;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "1":
                        mParams.gravity = Gravity.END | Gravity.TOP;
                        mParams.rightMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "2":
                        mParams.gravity = Gravity.END | Gravity.BOTTOM;
                        mParams.rightMargin = marginLeft;
                        mParams.bottomMargin = marginTop;
                        break;
                    case "3":
                        mParams.gravity = Gravity.START | Gravity.BOTTOM;
                        mParams.leftMargin = marginLeft;
                        mParams.bottomMargin = marginTop;
                        break;
                    case "4":
                        mParams.gravity = Gravity.CENTER;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "5":
                        mParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "6":
                        mParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        mParams.rightMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "7":
                        mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "8":
                        mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        mParams.leftMargin = marginLeft;
                        mParams.bottomMargin = marginTop;
                        break;
                    default:
                        mParams.gravity = Gravity.START | Gravity.TOP;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                }
                mContentLayout.setLayoutParams(mParams);
                mContentLayout.setGradient(mContext, viewStyle);
                float[] radii = ViewFactory.getRadii(viewStyle, mWidthContent, mHightContent);
                ViewFactory.applyBackground(mContext, mContentLayout, radii, viewStyle, false);
                ViewFactory.bindClick(mContext, mContentLayout, timeNode, treeNode, onVideoClick);
                parent.addView(mContentLayout);
                // Children of a content node are built inside its container, not inside this
                // FlexibleView.
                for (int i = 0; i < size; i++) {
                    onJsonTreeView(mContentLayout, jsonObject, timeNode, childList.get(i), onVideoClick);
                }
            }
            break;
            case "label": {
                TextView mTextView = new TextView(mContext);
                // Text style and text are applied before any measuring, because the fitSizeView
                // case measures the text filled in here.
                ViewFactory.applyTextStyle(mTextView, viewStyle, false);
                // Without a JSON object the text is bound from the TimeNode; otherwise it comes
                // from the JSON object for this node.
                if (jsonObject == null) {
                    ViewFactory.bindText(mContext, mTextView, timeNode, viewStyle);
                } else {
                    ViewFactory.bindJsonText(mContext, mTextView, treeNode, jsonObject);
                }
                int tempW, tempH;
                int marginLeft = Integer.valueOf(viewStyle.getX());
                int marginTop = Integer.valueOf(viewStyle.getY());

                String borderType = viewStyle.getSizeMode();
                switch (borderType) {
                    case TAG_FIT_SIZE_VIEW:
                        // UNSPECIFIED specs let the TextView report its natural text size. The
                        // stored offsets are style size minus that size: with a style width of 200
                        // and a measured width of 150, the TimeNode gets a width offset of 50.
                        mTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        tempW = mTextView.getMeasuredWidth();
                        tempH = mTextView.getMeasuredHeight();
                        //按照wrap_content进行重新修改
                        timeNode.setWidthOffset((int) Float.parseFloat(viewStyle.getWidth()) - tempW);
                        timeNode.setHeightOffset((int) Float.parseFloat(viewStyle.getHeight()) - tempH);
                        break;
                    // Keeps the style size but shifts the label by the offsets a fitSizeView label
                    // stored; with the width offset of 50 above, x 300 becomes a left margin of
                    // 250.
                    case TAG_CHANGE_VIEW:
                        tempW = (int) Float.parseFloat(viewStyle.getWidth());
                        tempH = (int) Float.parseFloat(viewStyle.getHeight());
                        //减去偏移量重置坐标
                        marginLeft -= timeNode.getWidthOffset();
                        marginTop -= timeNode.getHeightOffset();
                        break;
                    default:
                        tempW = (int) Float.parseFloat(viewStyle.getWidth());
                        tempH = (int) Float.parseFloat(viewStyle.getHeight());
                        break;
                }
                // In fitSizeView mode the radii use the measured size, so the corners match the
                // wrapped text box.
                float[] radii = ViewFactory.getRadii(viewStyle, tempW, tempH);
                FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Only fitSizeView wraps its content; every other mode forces the style size,
                // including the default one.
                if (TAG_FIT_SIZE_VIEW.equals(borderType)) {
                    mParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                    mParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                } else {
                    mParams.width = tempW;
                    mParams.height = tempH;
                }
                //位置
                switch (viewStyle.getPosition()) {
                    // Same nine-code anchor mapping as above, applied to the possibly shifted
                    // margins.
                    case "0":
                        mParams.gravity = Gravity.START | Gravity.TOP;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;

                        break;
                    case "1":
                        mParams.gravity = Gravity.END | Gravity.TOP;
                        mParams.rightMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "2":
                        mParams.gravity = Gravity.END | Gravity.BOTTOM;
                        mParams.rightMargin = marginLeft;
                        mParams.bottomMargin = marginTop;
                        break;
                    case "3":
                        mParams.gravity = Gravity.START | Gravity.BOTTOM;
                        mParams.leftMargin = marginLeft;
                        mParams.bottomMargin = marginTop;
                        break;
                    case "4":
                        mParams.gravity = Gravity.CENTER;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "5":
                        mParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "6":
                        mParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        mParams.rightMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "7":
                        mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                    case "8":
                        mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        mParams.leftMargin = marginLeft;
                        mParams.bottomMargin = marginTop;
                        break;
                    default:
                        mParams.gravity = Gravity.START | Gravity.TOP;
                        mParams.leftMargin = marginLeft;
                        mParams.topMargin = marginTop;
                        break;
                }
                ViewFactory.applyBackground(mContext, mTextView, radii, viewStyle, false);
                mTextView.setLayoutParams(mParams);
                parent.addView(mTextView);

            }
            break;
            default:
                break;
        }

    }

}
