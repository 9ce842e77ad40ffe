/*
 * Builds a shop-style window from a template tree, turning each node into an Android view and
 * passing it with the node's style to addAnimation. initView leaves all setup to FitWindowView.
 * The overridden onJsonWindowView is the per-node builder and walks the children depth first.
 * Container nodes ("view", "content", "flexibleview") are added to their parent, get a click
 * binding and receive their children, and only then get addAnimation. The "flexibleview" case lays
 * itself out by hand from the style's size type, alignment and margins instead of using
 * ViewFactory.createFrameLayout.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

public class EasyShopWindow extends FitWindowView {

    public EasyShopWindow(Context context) {
        super(context);
    }

    /**
     * Adds nothing to the base class; building is left to FitWindowView.
     */
    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener listener) {
        super.initView(timeNode, listener);
    }

    /**
     * Node type for a container whose size, alignment and margins come straight from its own style
     * fields.
     */
    private static final String NODE_TYPE_FLEXIBLE_VIEW = "flexibleview";
    /**
     * Node type for a container built exactly like "view".
     */
    private static final String NODE_TYPE_CONTENT_VIEW = "content";

    /**
     * Handles one node and recurses into its children. Types not in the switch are ignored along
     * with their subtree.
     */
    @Override
    public void onJsonWindowView(TreeNode node, FrameLayout frameLayout, OnVideoOsTagClickListener listener) {
        String type = node.getType();
        ViewStyle style = node.getStyle();
        List<TreeNode> mTreeStruct = node.getChildren();
        // A missing children list gives size 0, so leaves need no special case.
        int size = mTreeStruct != null ? mTreeStruct.size() : 0;
        switch (type) {
            case "view":
                RadiisFrameLayout mRadiisFrameLayout = ViewFactory.createFrameLayout(mContext, style);
                // When createFrameLayout returns null, the node and all its children are skipped.
                if (null != mRadiisFrameLayout) {
                    frameLayout.addView(mRadiisFrameLayout);
                    ViewFactory.bindClick(mContext, mRadiisFrameLayout, mTimeNode, node, listener);
                    for (int j = 0; j < size; j++) {
                        onJsonWindowView(mTreeStruct.get(j), mRadiisFrameLayout, listener);
                    }
                    // addAnimation is called after the children are added, so it gets a filled
                    // container.
                    addAnimation(style, mRadiisFrameLayout);
                }
                break;
            case NODE_TYPE_CONTENT_VIEW:
                RadiisFrameLayout layout = ViewFactory.createFrameLayout(mContext, style);
                if (null != layout) {
                    frameLayout.addView(layout);
                    ViewFactory.bindClick(mContext, layout, mTimeNode, node, listener);
                    for (int j = 0; j < size; j++) {
                        onJsonWindowView(mTreeStruct.get(j), layout, listener);
                    }
                    addAnimation(style, layout);
                }
                break;
            // Both spellings build the same image view.
            case "imageview":
                RadiisImageView labelView = ViewFactory.createImageView(mContext, style);
                ViewFactory.loadImage(mContext, labelView, mTimeNode, node);
                ViewFactory.bindClick(mContext, labelView, mTimeNode, node, listener);
                frameLayout.addView(labelView);
                addAnimation(style, labelView);
                break;

            case "imageView":
                RadiisImageView imageView = ViewFactory.createImageView(mContext, style);
                ViewFactory.loadImage(mContext, imageView, mTimeNode, node);
                ViewFactory.bindClick(mContext, imageView, mTimeNode, node, listener);
                frameLayout.addView(imageView);
                addAnimation(style, imageView);
                break;
            case "label":
                // createLabel takes the node and time node directly, unlike the button case, which
                // builds from the style and binds its text separately.
                TextView textView = ViewFactory.createLabel(mContext, null, mTimeNode, node, false);
                ViewFactory.bindClick(mContext, textView, mTimeNode, node, listener);
                frameLayout.addView(textView);
                addAnimation(style, textView);
                break;
            case "button":
                TextView mbutton = ViewFactory.createTextView(mContext, style, true);
                ViewFactory.bindText(mContext, mbutton, mTimeNode, style);
                ViewFactory.bindClick(mContext, mbutton, mTimeNode, node, listener);
                frameLayout.addView(mbutton);
                addAnimation(style, mbutton);
                break;
            case NODE_TYPE_FLEXIBLE_VIEW:
                RadiisFrameLayout frameLayout1 = new RadiisFrameLayout(mContext);
                // Width and height may be decimal strings and are truncated, so "120.7" becomes
                // 120. Margins go through Integer.valueOf and must be whole numbers; "12.5" throws
                // NumberFormatException.
                int width = (int) Float.parseFloat(style.getWidth());
                int height = (int) Float.parseFloat(style.getHeight());
                int left = Integer.valueOf(style.getMarginX());
                int top = Integer.valueOf(style.getMarginY());
                // Corner radii come from the parsed width and height even when the size type below
                // switches to WRAP_CONTENT.
                float[] radii = ViewFactory.getRadii(style, width, height);
                frameLayout1.setRadii(radii);
                FrameLayout.LayoutParams mFrameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Only size type "0" uses the parsed fixed size; "1", "2" and any other value wrap
                // content.
                switch (style.getSizeType()) {
                    case "0":
                        mFrameLayoutParams.width = width;
                        mFrameLayoutParams.height = height;
                        break;
                    case "1":
                        mFrameLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                        mFrameLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        break;

                    case "2":
                        mFrameLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                        mFrameLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        break;
                    default:
                        mFrameLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                        mFrameLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                }
                // marginX goes to rightMargin for END gravities and leftMargin otherwise. marginY
                // goes to bottomMargin for BOTTOM gravities and topMargin otherwise. Example:
                // alignment "2" with marginX 10 and marginY 20 pins the view bottom-right with
                // rightMargin 10 and bottomMargin 20. Unknown values fall back to the top-left
                // layout of "0".
                switch (style.getAlignment()) {
                    case "0":
                        mFrameLayoutParams.gravity = Gravity.START | Gravity.TOP;
                        mFrameLayoutParams.leftMargin = left;
                        mFrameLayoutParams.topMargin = top;
                        break;
                    case "1":
                        mFrameLayoutParams.gravity = Gravity.END | Gravity.TOP;
                        mFrameLayoutParams.rightMargin = left;
                        mFrameLayoutParams.topMargin = top;
                        break;
                    case "2":
                        mFrameLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                        mFrameLayoutParams.rightMargin = left;
                        mFrameLayoutParams.bottomMargin = top;
                        break;
                    case "3":
                        mFrameLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                        mFrameLayoutParams.leftMargin = left;
                        mFrameLayoutParams.bottomMargin = top;
                        break;
                    case "4":
                        mFrameLayoutParams.gravity = Gravity.CENTER;
                        mFrameLayoutParams.leftMargin = left;
                        mFrameLayoutParams.topMargin = top;
                        break;
                    case "5":
                        mFrameLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        mFrameLayoutParams.leftMargin = left;
                        mFrameLayoutParams.topMargin = top;
                        break;
                    case "6":
                        mFrameLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        mFrameLayoutParams.rightMargin = left;
                        mFrameLayoutParams.topMargin = top;
                        break;
                    case "7":
                        mFrameLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        mFrameLayoutParams.leftMargin = left;
                        mFrameLayoutParams.topMargin = top;
                        break;
                    case "8":
                        mFrameLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        mFrameLayoutParams.leftMargin = left;
                        mFrameLayoutParams.bottomMargin = top;
                        break;
                    default:
                        mFrameLayoutParams.gravity = Gravity.START | Gravity.TOP;
                        mFrameLayoutParams.leftMargin = left;
                        mFrameLayoutParams.topMargin = top;
                        break;

                }
                // The params are set before addView, so the parent keeps them instead of applying
                // defaults.
                frameLayout1.setLayoutParams(mFrameLayoutParams);
                // Gradient and background use the same radii as the clip and are applied before
                // any children are built.
                frameLayout1.setGradient(mContext, style);
                ViewFactory.applyBackground(mContext, frameLayout1, radii, style, false);
                frameLayout.addView(frameLayout1);
                ViewFactory.bindClick(mContext, frameLayout1, mTimeNode, node, listener);
                for (int j = 0; j < size; j++) {
                    onJsonWindowView(mTreeStruct.get(j), frameLayout1, listener);
                }
                addAnimation(style, frameLayout1);
                break;
        }
    }
}
