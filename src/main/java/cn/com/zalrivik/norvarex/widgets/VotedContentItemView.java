/*
 * Builds an Android view tree for one vote item by walking a TreeNode tree recursively.
 * onJsonVoteContentView switches on each node's type and creates the matching view through
 * ViewFactory. It attaches that view to the given parent and, for container types, recurses into
 * the node's children with the new container as parent. Each node also gets its click binding. The
 * vote flag stored in PrefUtil under the time node id followed by the source "_id" selects the
 * background, the image and the label color. Empty protected hooks and a protected PercentView
 * factory let subclasses add to or replace parts of the tree.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ColorUtils;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.util.PrefUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;

import java.util.List;

import org.json.JSONObject;

public class VotedContentItemView extends FrameLayout{
    /**
     * Context given at construction; every view created below is built with it.
     */
    protected Context mContext;
    /**
     * Holds the image view of the most recently built imageview node; each later imageview node
     * overwrites it.
     */
    protected RadiisImageView mImageView;
    public VotedContentItemView(Context context) {
        super(context);
        mContext = context;

    }
    /**
     * Adds the view for node, and recursively its whole subtree, to root. The same source,
     * timeNode and listener are passed unchanged to every level, and source supplies per-item
     * values such as "_id" and "lgfCrown". A type that matches no case adds nothing and skips that
     * node's children. typeId must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public void onJsonVoteContentView(FrameLayout root, JSONObject source, TimeNode timeNode, TreeNode node, final OnVideoOsTagClickListener osTagLiveClick){
        RadiisFrameLayout frameLayout;
        String typeId = node.getType();
        ViewStyle viewStyle = node.getStyle();
        int len;
        List<TreeNode> childLists = node.getChildren();
        // A node without a child list counts as having zero children, so the recursive loops below
        // do not run for it.
        if (childLists != null){
            len = childLists.size();
        }else {
            len = 0;
        }
        switch (typeId){
            case "view":
                frameLayout = ViewFactory.createFrameLayout(mContext, viewStyle);
                ViewFactory.bindClick(mContext,this,timeNode,node,osTagLiveClick);
                // Vote flag key is the time node id concatenated with the item "_id", so "t7" and
                // "a12" give "t7a12". The imageview and label cases read the same key.
                String mantissa = timeNode.getId()+source.optString("_id");
                boolean isVote = PrefUtil.getBoolean(mContext,mantissa);
                // Width and height go through Integer.valueOf here, so they must be integer text
                // such as "120". A value like "120.5" throws NumberFormatException, unlike the
                // crown image path below, which parses floats.
                Bitmap bitmap = ViewFactory.createBackground(viewStyle, Integer.valueOf(viewStyle.getWidth()), Integer.valueOf(viewStyle.getHeight()));
                // The two calls differ only in the final flag, which passes the stored vote state
                // to applyBackground.
                if (isVote) {
                    ViewFactory.applyBackground(mContext, frameLayout, bitmap, viewStyle, true);
                }else {
                    ViewFactory.applyBackground(mContext, frameLayout, bitmap, viewStyle, false);
                }
                root.addView(frameLayout);
                // The hook runs after the frame is attached but before any child is built, so an
                // override sees the frame still empty.
                handleOttItemView(frameLayout, viewStyle.getName(), source.optString("_id"));
                for (int i = 0; i < len; i++) {
                    onJsonVoteContentView(frameLayout, source, timeNode, childLists.get(i), osTagLiveClick);
                }
                break;
            case "imageview":
                LogUtil.d("=======typeid======imageivew");
                // Each imageview node either becomes a crown image, whose image depends on source,
                // or gets the regular image bound with the stored vote flag.
                mImageView = ViewFactory.createImageView(mContext, viewStyle);
                if ("crownImage".equals(viewStyle.getName())){
                    // Only location "4" replaces the factory's layout params, with an explicit
                    // size, margins and bottom gravity.
                    if (TextUtils.equals(viewStyle.getLocation(),"4")){
                        LogUtil.d("======皇冠图片的location类型===="+viewStyle.getLocation());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                        // Size is parsed as a float and truncated, so "48.9" becomes 48; the
                        // margins below need integer text.
                        int width = (int) Float.parseFloat(viewStyle.getWidth());
                        int height = (int)Float.parseFloat(viewStyle.getHeight());
                        int leftM = Integer.valueOf(viewStyle.getMarginLeft());
                        int bottomM = Integer.valueOf(viewStyle.getMarginTop());
                        params.width = width;
                        params.height = height;
                        params.leftMargin = leftM;
                        params.topMargin = bottomM;
                        params.gravity = Gravity.BOTTOM;
                        mImageView.setLayoutParams(params);
                    }
                    // When "lgfCrown" is absent or false, nothing binds an image to this view, but
                    // it is still added to root.
                    createCrownImage(mImageView,source,timeNode,node);
                }else {
                    ViewFactory.bindImage(mContext,mImageView,timeNode,node,source, PrefUtil.getBoolean(mContext,timeNode.getId()+source.optString("_id")));
                }
                ViewFactory.bindClick(mContext,mImageView,timeNode,node,osTagLiveClick);
                root.addView(mImageView);

                break;
            // content, flexibleview and progressview all build the same RadiisFrameLayout and
            // recurse into their children; only the type name differs.
            case "content":
                frameLayout = ViewFactory.createRadiisFrameLayout(mContext,viewStyle);
                ViewFactory.bindClick(mContext,frameLayout,timeNode,node,osTagLiveClick);
                root.addView(frameLayout);
                for (int i = 0; i < len; i++) {
                    onJsonVoteContentView(frameLayout, source, timeNode, childLists.get(i), osTagLiveClick);
                }
                break;
            case "flexibleview":
                frameLayout = ViewFactory.createRadiisFrameLayout(mContext,viewStyle);
                ViewFactory.bindClick(mContext,frameLayout,timeNode,node,osTagLiveClick);
                root.addView(frameLayout);
                for (int i = 0; i < len; i++) {
                    onJsonVoteContentView(frameLayout, source, timeNode, childLists.get(i), osTagLiveClick);
                }
                break;
            case "label":
                LogUtil.d("=======typeid======label=====");
                TextView textView = ViewFactory.createLabel(mContext, source, timeNode, node, false);
                // Only fitSizeView labels are recolored. They take the voted style's textColor
                // when the vote flag is set and the normal style's otherwise. A missing style or
                // an empty color keeps the color createLabel set.
                if ("fitSizeView".equals(viewStyle.getName())){
                    if (PrefUtil.getBoolean(mContext,timeNode.getId()+source.optString("_id"))){
                        JSONObject style1 = viewStyle.getVotedStyle();
                        String textColor1 = style1 == null ? "" : style1.optString("textColor");
                        if (!TextUtils.isEmpty(textColor1)){
                            // Color.parseColor throws IllegalArgumentException if the formatted
                            // value is not a color string it accepts.
                            textView.setTextColor(Color.parseColor(ColorUtils.formatColor(textColor1)));
                        }
                    }else {
                        JSONObject style2 = viewStyle.getNormalStyle();
                        String textColor2 = style2 == null ? "" : style2.optString("textColor");
                        if (!TextUtils.isEmpty(textColor2)){
                            textView.setTextColor(Color.parseColor(ColorUtils.formatColor(textColor2)));
                        }
                    }
                }
                ViewFactory.bindClick(mContext,textView,timeNode,node,osTagLiveClick);
                root.addView(textView);
                break;
            case "button":
                TextView button = ViewFactory.createTextView(mContext,viewStyle, true);
                ViewFactory.bindJsonText(mContext,button,node,source);
                ViewFactory.bindClick(mContext,button,timeNode,node,osTagLiveClick);
                root.addView(button);
                break;
            case "percentview":
                // The view comes from the overridable factory and gets its tag before
                // onJsonPercentView fills it. The hook runs only after the view is attached to
                // root.
                PercentView percentView = createPercentView();
                percentView.setTag("percentview");
                percentView.onJsonPercentView(timeNode, node, source,percentView,osTagLiveClick);
                root.addView(percentView);
                handleOttPercentView(percentView);
                break;
            // All work for this type is left to the hook. With this class's empty hook, the node
            // adds no view and its children are never visited.
            case "ottprogressview":
                //像屏幕添加OTT进度条
                createAndAddOttProgrogressView(root,viewStyle,source);
                break;
            case "progressview":
                //添加进度条
                frameLayout = ViewFactory.createRadiisFrameLayout(mContext,viewStyle);
                ViewFactory.bindClick(mContext,frameLayout,timeNode,node,osTagLiveClick);
                root.addView(frameLayout);
                for (int i = 0; i < len; i++) {
                    onJsonVoteContentView(frameLayout, source, timeNode, childLists.get(i), osTagLiveClick);
                }
                break;
            case "percentlabel":
                PercentTextView textView1 = ViewFactory.createPercentTextView(mContext,viewStyle,source,false);
                ViewFactory.bindClick(mContext,textView1,timeNode,node,osTagLiveClick);
                root.addView(textView1);
                // The animation is set up and started only after the label is attached to root.
                textView1.setDuration(1000);
                textView1.start();
                break;


        }

    }

    /**
     * ott进度条显示
     * @param root
     * @param node
     * @param source
     */
    protected void createAndAddOttProgrogressView(FrameLayout root, ViewStyle node,JSONObject source) {
    }
    /**
     * ott选项视图
     * @param frameLayout
     * @param viewStyle
     * @param source
     */
    protected void handleOttItemView(View frameLayout, String viewStyle, String source) {
    }

    /**
     * ott百分比视图
     * @param percentView
     */
    protected void handleOttPercentView(PercentView percentView) {
    }

    /**
     * Overridable, so a subclass can supply its own PercentView for percentview nodes.
     */
    protected PercentView createPercentView() {
       return new PercentView(mContext);
    }

    /**
     * org.json's optBoolean yields false when "lgfCrown" is missing, so such items get no crown
     * image.
     */
    private void createCrownImage(RadiisImageView imageView, JSONObject source,  TimeNode timeNode, TreeNode node) {
        boolean isMark = source.optBoolean("lgfCrown");
        if (isMark){
            setCrownImage(imageView,source,timeNode,node);

        }

    }

    protected void setCrownImage(RadiisImageView imageView,JSONObject source, TimeNode timeNode, TreeNode node) {
        // Binds with the vote flag fixed at false, whatever is stored, and then turns clickability
        // off.
        ViewFactory.bindImage(mContext, imageView, timeNode, node,source, false);
        imageView.setClickable(false);
    }
}
