/*
 * Builds a timed overlay window from a template tree of nodes, then animates it in and out.
 * initView picks an animation set from the node's content values and walks the template tree
 * twice. The first pass, onJsonHotSize, turns percentages, links into the extras, ratio modes and
 * dp overrides into pixel sizes and stores a style on each node. The second pass,
 * onJsonWindowView, reads those styles to create and nest the Android views. Views whose style
 * name has an entry in the chosen start or end phase are recorded during the build, start
 * animations run once the tree is attached, and FinishView plays the end animations before
 * removing the root view. Network replies reach the subclass hook getMessage through a Handler
 * that holds only a weak reference to this view.
 */
package cn.com.zalrivik.norvarex.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.ColorUtils;
import cn.com.norvarex.common.utils.LogUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.netrequest.ConnectUtil;
import cn.com.zalrivik.norvarex.http.HttpParams;
import cn.com.zalrivik.norvarex.util.AttributeFactory;
import cn.com.zalrivik.norvarex.util.PrefUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.AnimElement;
import cn.com.zalrivik.norvarex.views.AnimGroup;
import cn.com.zalrivik.norvarex.views.AnimPhase;
import cn.com.zalrivik.norvarex.views.AnimStruct;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.views.animation.AnimationBuilder;
import cn.com.zalrivik.norvarex.widgets.LoopView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FitWindowView extends TagView {

    /**
     * Number of pages found for the last loopview that was sized, used as the divisor for
     * pageControl children; it starts at 1, so dividing by it is safe before any loopview is seen.
     */
    protected int mLoopCount = 1;
    public static final int TAG_COPY_CODE = 400;
    public static final int TAG_KEY_FAVORITE_LABEL = 100;
    public static final String NODE_TYPE_SIDE_VIEW = "sideview";

    /**
     * These strings are compared against each template node's type in the two switch statements
     * below, so they must match the template exactly, including case.
     */
    protected static final String NODE_TYPE_VIEW = "view";
    protected static final String NODE_TYPE_CARD_LISTVIEW = "cardlistview";
    protected static final String NODE_TYPE_BTN = "button";
    protected static final String NODE_TYPE_FAVORITE_LABEL = "favoriteLabel";
    protected static final String NODE_TYPE_UP_VOTE_CONTENT = "upvoteContent";
    protected static final String NODE_TYPE_LABEL = "label";
    protected static final String NODE_TYPE_PERCENT_LABEL = "percentlabel";
    protected static final String NODE_TYPE_UP_VOTE_BTN = "upvotebutton";
    /**
     * The two image types differ only in case and take different branches: "imageView" is built
     * inline, while "imageview" goes through createImageViewByNode, which subclasses can override.
     */
    protected static final String NODE_TYPE_IMAGEVIEW = "imageview";
    protected static final String NODE_TYPE_IMAGEVIEW2 = "imageView";
    protected static final String OPTION_KEY = "option";
    protected static final String OPTION_ID = "_id";
    protected static final String URL_KEY = "url";
    protected static final String LINK_KEY = "link";
    protected static final int NET_SUCCESS_GET_VOTE = 100;
    protected static final int NET_ERROR_GET_VOTE = 101;
    protected static final int NET_SUCCESS_VOTE = 102;
    protected static final int NET_ERROR_VOTE = 103;
    protected static final int NET_SUCCESS_COUPON = 104;
    protected static final int NET_ERROR_COUPON = 105;
    protected static final int NET_NO_COUPON = 106;
    public static final int TAG_SCROLL_UP = 500;
    public static final int TAG_SCROLL_DOWN = 600;
    public static final int TAG_VOTE_VIEW = 700;
    public static final int TAG_LABEL_CODE = 200;
    public static final int TAG_SIDEVIEW_CODE = 300;

    public static final int OTT_GET_VOTE_STATUS = 800;
    public static final int OTT_POST_VOTE_STATUS = 801;
    public static final int OTT_GET_CARD_STATUS = 900;
    public static final int OTT_POST_CARD_STATUS = 901;

    protected ConnectUtil mConnectUtil;
    /**
     * Stays null until setHttpParams runs, which creates it once and then reuses it.
     */
    protected FitWindowHandler mHander;
    /**
     * Set by setHttpParams and passed on when building favorite labels and vote content, so those
     * nodes see null if the tree is built before it is set.
     */
    protected HttpParams mLocationModel;

    /**
     * Holds the view weakly so that queued messages do not keep a detached view alive. A message
     * is dropped when the view has been collected or its context is null. Any exception thrown by
     * getMessage is caught and printed here, so it never reaches the looper. The no-argument
     * Handler superclass constructor binds this handler to the looper of the thread that creates
     * it.
     */
    protected static class FitWindowHandler extends Handler {
        private final WeakReference<FitWindowView> viewRef;

        public FitWindowHandler(FitWindowView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                FitWindowView view = viewRef.get();
                if (view != null && view.mContext != null) {
                    view.getMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The animation set chosen in initView. While it is null, addAnimation records nothing and no
     * start or end animation runs, so FinishView removes the window at once. It is not reset when
     * the content values are null, so an earlier choice stays in place.
     */
    private AnimStruct animStructType;

    public FitWindowView(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        super.initView(timeNode, onVideoOsTagClickListener);
        // Both maps are cleared so that views from an earlier tree are neither animated nor waited
        // on for this one.
        animationStartMap.clear();
        animationEndMap.clear();
        JSONObject data = mTimeNode.getData().getContent().getValues();
        if (data != null) {
            // optString returns an empty string for a missing key, so both a missing "animation"
            // value and an empty one fall back to the set named "default".
            String animation = data.optString("animation");
            if (!TextUtils.isEmpty(animation)) {
                animStructType = mTimeNode.getData().getTemplate().getAnimationConfig().getAnimations().get(animation);
            } else {
                animStructType = mTimeNode.getData().getTemplate().getAnimationConfig().getAnimations().get("default");
            }
        }
        FrameLayout frameLayout = new FrameLayout(mContext);
        // SetAnimation turns off clipping only on FrameLayout ancestors that carry a tag, so this
        // tag makes the root layout one of them.
        frameLayout.setTag("showLayout");
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Sizing has to run before building, because onJsonWindowView reads node.getStyle(), which
        // only this pass sets. The inherited parent size becomes the window that the root's
        // percentages apply to.
        onJsonHotSize(mTimeNode, mTimeNode.getData().getTemplate().getRootNode(), parent_width, parent_height);
        onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), frameLayout, onVideoOsTagClickListener);
        addView(frameLayout, rlp);
        // This runs last because addAnimation fills the start map while the views are being built,
        // and each view is already inside the hierarchy when its animation starts.
        startAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mContext != null) {
            PrefUtil.release(mContext);
            PrefUtil.release(mContext);
        }
    }

    /**
     * Sizes one node and then recurses into its children, handing each child the window it should
     * measure against. For example, with a window width of 1920 and a width percent of "0.5", the
     * width is 960. If the width link is "grp|w" and the extras hold "w" = "0.25", the width
     * becomes 480 and the stored percent becomes "0.25". Every percent string that is read must
     * parse as a float.
     */
    protected void onJsonHotSize(TimeNode timeNode, TreeNode node, int windou_w, int windou_h) {
        String type = node.getType() == null ? "" : node.getType();
        ViewStyle viewStyle = AttributeFactory.parseStyle(node.getAttributes());
        List<TreeNode> list = node.getChildren();
        int size = 0;
        if (list != null) {
            size = list.size();
        }

        String id = viewStyle.getId();
        String width_id = null;
        String height_id = null;
        String ratio_id = null;
        String ratioMode_id = null;
        String ratioModelink_id = null;
        String innerW_id = null;
        String innerH_id = null;
        String color_id = null;
        String colorid = null;
        // windou_w and windou_h are the sizes the caller passes down: the parent's computed size,
        // or a fraction of it for card lists and page controls.
        int width = (int) (windou_w * Float.parseFloat(viewStyle.getWidthPercent()));
        viewStyle.setWidthPercent(viewStyle.getWidthPercent());
        width_id = viewStyle.getWidthLink();
        int height = (int) (windou_h * Float.parseFloat(viewStyle.getHeightPercent()));
        viewStyle.setHeightPercent(viewStyle.getHeightPercent());
        height_id = viewStyle.getHeightLink();
        String ratio = viewStyle.getRatio();
        ratio_id = viewStyle.getRatioLink();
        ratioMode_id = (viewStyle.getRatioMode() == null) ? "" : viewStyle.getRatioMode();
        ratioModelink_id = viewStyle.getRatioModeLink();
        int innerW = (int) (windou_w * Float.parseFloat(viewStyle.getInnerWidthPercent()));
        innerW_id = viewStyle.getInnerWidthLink();
        int innerH = (int) (windou_h * Float.parseFloat(viewStyle.getInnerHeightPercent()));
        innerH_id = viewStyle.getInnerHeightLink();
        String color = viewStyle.getColor();
        color_id = viewStyle.getColorLink();
        String curColor = null;
        String sizeDp_id = viewStyle.getTextSizeDp();
        String isShowId = viewStyle.getIsHidden();
        // A node is hidden either when its hidden attribute is exactly "1" or when the content
        // value named by its show link is the string "false".
        if (!TextUtils.isEmpty(isShowId) && TextUtils.equals(isShowId, "1")) {
            viewStyle.setHidden(true);
        }
        String isShowIsHiddenId = viewStyle.getShowLink();
        if (!TextUtils.isEmpty(isShowIsHiddenId) && mTimeNode.getData().getContent().getValues() != null) {
            if (TextUtils.equals(mTimeNode.getData().getContent().getValues().optString(isShowIsHiddenId), "false")) {
                viewStyle.setHidden(true);
            }
        }
        // Size and ratio links are looked up in the extras, while the color link and the show link
        // are looked up in the content values.
        JSONObject hotAreaProJson = timeNode.getData().getContent().getExtras();
        JSONObject customJson = timeNode.getData().getContent().getValues();
        if (hotAreaProJson != null) {
            if (!TextUtils.isEmpty(width_id)) {
                // Only the last pipe-separated segment is used as the key; for example, "a|b|w"
                // looks up "w". An empty or missing value leaves the computed width as it was.
                String[] d = width_id.split("\\|");
                if (d != null) {
                    String params = hotAreaProJson.optString(d[d.length - 1]);
                    if (!TextUtils.isEmpty(params)) {
                        width = (int) (windou_w * Float.parseFloat(params));
                        viewStyle.setWidthPercent(params);
                    }
                }
            }
            if (!TextUtils.isEmpty(height_id)) {
                String[] d = height_id.split("\\|");
                if (d != null) {
                    String params = hotAreaProJson.optString(d[d.length - 1]);
                    if (!TextUtils.isEmpty(params)) {
                        height = (int) (windou_h * Float.parseFloat(params));
                        viewStyle.setHeightPercent(params);
                    }
                }
            }
            if (!TextUtils.isEmpty(ratioModelink_id)) {
                String[] d = ratioModelink_id.split("\\|");
                if (d != null) {
                    String params = hotAreaProJson.optString(d[d.length - 1]);
                    if (!TextUtils.isEmpty(params)) {
                        ratioMode_id = params;
                    }
                }
            }
            if (!TextUtils.isEmpty(ratio_id)) {
                String[] d = ratio_id.split("\\|");
                if (d != null) {
                    String params = hotAreaProJson.optString(d[d.length - 1]);
                    if (!TextUtils.isEmpty(params)) {
                        ratio = params;
                    }
                }
            }
            if (!TextUtils.isEmpty(innerW_id)) {
                String[] d = innerW_id.split("\\|");
                if (d != null) {
                    String params = hotAreaProJson.optString(d[d.length - 1]);
                    if (!TextUtils.isEmpty(params)) {
                        // Unlike width and height, the inner size overrides are not written back
                        // into the style's percent fields.
                        innerW = (int) (Float.parseFloat(params) * windou_w);
                    }
                }
            }
            if (!TextUtils.isEmpty(innerH_id)) {
                String[] d = innerH_id.split("\\|");
                if (d != null) {
                    String params = hotAreaProJson.optString(d[d.length - 1]);
                    if (!TextUtils.isEmpty(params)) {
                        innerH = (int) (Float.parseFloat(params) * windou_h);
                    }
                }
            }

        }

        // A non-empty color found in the content values under the color link wins over the style's
        // own color; otherwise the style color is used.
        if (customJson != null && !TextUtils.isEmpty(color_id)) {
            colorid = customJson.optString(color_id);
            if (!TextUtils.isEmpty(colorid)) {
                curColor = colorid;
            } else {
                curColor = color;
            }
        } else {
            curColor = color;
        }
        // The ratio is width divided by height. With width 960 and ratio "1.5", mode "0" sets
        // height to 640, and mode "1" derives width from height instead. Mode "2" recomputes the
        // larger side, so 960 by 540 at ratio 1 gives 540 by 540. Mode "3" recomputes the smaller
        // side, which gives 960 by 960. Any other mode leaves both sides unchanged. When a mode is
        // set, the ratio must parse as a float.
        if (!TextUtils.isEmpty(ratioMode_id)) {
            switch (ratioMode_id) {
                case "0":
                    height = (int) (width / Float.parseFloat(ratio));
                    break;
                case "1":
                    width = (int) (height * Float.parseFloat(ratio));
                    break;
                case "2":
                    if (width > height) {
                        width = (int) (height * Float.parseFloat(ratio));
                    } else {
                        height = (int) (width / Float.parseFloat(ratio));
                    }
                    break;
                case "3":
                    if (width < height) {
                        width = (int) (height * Float.parseFloat(ratio));
                    } else {
                        height = (int) (width / Float.parseFloat(ratio));
                    }
                    break;
            }
        }

        // The inner box has its own ratio mode: "0" derives the inner height from the inner width,
        // and "1" derives the inner width from the inner height.
        if ("0".equals(viewStyle.getInnerRatioMode())) {
            innerH = (int) (innerW / Float.parseFloat(viewStyle.getInnerRatio()));
        } else if ("1".equals(viewStyle.getInnerRatioMode())) {
            innerW = (int) (innerH * Float.parseFloat(viewStyle.getInnerRatio()));
        }
        String width_dp = viewStyle.getWidthDp();
        // Fixed dp sizes are applied after the ratio step, so they override both the percent and
        // the ratio results.
        if (!TextUtils.isEmpty(width_dp)) {
            width = NorvarexUIUtil.dpToPx(mContext, Float.valueOf(width_dp));
        }
        String height_dp = viewStyle.getHeightDp();
        if (!TextUtils.isEmpty(height_dp)) {
            height = NorvarexUIUtil.dpToPx(mContext, Float.valueOf(height_dp));
        }
        // The sizes are stored as pixel strings. SetAnimation later parses them for pivots and for
        // "width" or "height" scales.
        viewStyle.setInnerWidth(String.valueOf(innerW));
        viewStyle.setInnerHeight(String.valueOf(innerH));
        viewStyle.setWidth(String.valueOf(width));
        viewStyle.setHeight(String.valueOf(height));
        node.setStyle(viewStyle);
        if (!TextUtils.isEmpty(curColor)) {
            viewStyle.setColorValue(ColorUtils.formatColor(curColor));
        }
        ViewFactory.putStyle(id, viewStyle);
        node.setStyle(viewStyle);
        // A node with an empty type is styled but none of its children are sized.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                //横向卡片集合
                case NODE_TYPE_CARD_LISTVIEW:
                    // Each card child measures against an equal share of the list's width; for
                    // example, 900 wide with a card count of "3" gives 300. The card count must
                    // parse as an integer.
                    int cardNum = Integer.valueOf(viewStyle.getCardCount());
                    for (int i = 0; i < size; i++) {
                        onJsonHotSize(timeNode, list.get(i), width / cardNum, height);
                    }
                    break;
                case NODE_TYPE_LABEL:
                    // For a text size of "20", the label's text size becomes 16. Its stored height
                    // is raised to dpToPx(20) if it is smaller, but the local height passed to
                    // children stays the same.
                    int textSize = -1;
                    if (!TextUtils.isEmpty(sizeDp_id)) {
                        int height_dp_id = NorvarexUIUtil.dpToPx(mContext, Integer.valueOf(sizeDp_id));
                        if (height < height_dp_id) {
                            viewStyle.setHeight(String.valueOf(height_dp_id));
                        }
                        textSize = (int) (Integer.valueOf(sizeDp_id) * 0.8f);
                        viewStyle.setTextSize(String.valueOf(textSize));
                        node.setStyle(viewStyle);
                    }
                    break;
                case NODE_TYPE_FAVORITE_LABEL:
                    //喜欢
                    if (!TextUtils.isEmpty(sizeDp_id)) {
                        // Favorite labels shrink the text size by 3, while buttons and percent
                        // labels shrink it by 2. Example: "14" gives 11 for a favorite label and
                        // 12 for a button.
                        textSize = Integer.valueOf(sizeDp_id) - 3;
                        viewStyle.setTextSize(String.valueOf(textSize));
                        node.setStyle(viewStyle);
                    }
                    break;
                case NODE_TYPE_BTN:
                    if (!TextUtils.isEmpty(sizeDp_id)) {
                        textSize = Integer.valueOf(sizeDp_id) - 2;
                        viewStyle.setTextSize(String.valueOf(textSize));
                        node.setStyle(viewStyle);
                    }
                    break;
                case NODE_TYPE_PERCENT_LABEL:
                    //百分比
                    if (!TextUtils.isEmpty(sizeDp_id)) {
                        textSize = Integer.valueOf(sizeDp_id) - 2;
                        viewStyle.setTextSize(String.valueOf(textSize));
                        node.setStyle(viewStyle);
                    }
                    break;
                case "loopview":
                    //轮播界面
                    String loop_data_id_id = viewStyle.getLoopDataKey();
                    // The loop data key names an array in the content values, and its length
                    // becomes the page count used by pageControl.
                    JSONArray array = mTimeNode.getData().getContent().getValues().optJSONArray(loop_data_id_id);
                    if (array != null && array.length() > 0) {
                        // mLoopCount is a field, so a pageControl is only divided by this count if
                        // its loopview was sized before it. With no array found, or an empty one,
                        // the count stays at the value it already had, which starts at 1.
                        mLoopCount = array.length();
                    }
                    for (int i = 0; i < size; i++) {
                        onJsonHotSize(timeNode, list.get(i), width, height);
                    }
                    break;
                case "pageControl":
                    for (int i = 0; i < size; i++) {
                        // Each page indicator measures against one page's share; for example, a
                        // width of 600 with 3 pages gives 200.
                        onJsonHotSize(timeNode, list.get(i), width / mLoopCount, height);
                    }
                    break;
                default:
                    for (int i = 0; i < size; i++) {
                        onJsonHotSize(timeNode, list.get(i), width, height);
                    }
                    break;
            }
        }
    }


    /**
     * Builds the views recursively, using the styles set by onJsonHotSize, and adds each one to
     * the layout passed in. A node with an empty type is skipped, and types with no case here,
     * such as sideview, cardlistview, pageControl and percentlabel, are skipped together with
     * their whole subtree.
     */
    public void onJsonWindowView(TreeNode node, FrameLayout showLayout, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        String nodeType = node.getType() == null ? "" : node.getType();
        ViewStyle nodeStyle = node.getStyle();
        List<TreeNode> list = node.getChildren();

        int size = 0;
        if (list != null) {
            size = list.size();
        }
        if (TextUtils.isEmpty(nodeType)) {
            return;
        }
        switch (nodeType) {
            //窗口容器
            case NODE_TYPE_VIEW:
                // The frame is added to its parent before its children are built into it. If
                // createFrameLayout returns null, the whole subtree is skipped.
                RadiisFrameLayout vFrame = ViewFactory.createFrameLayout(mContext, nodeStyle);
                if (vFrame != null) {
                    showLayout.addView(vFrame);
                    ViewFactory.bindClick(mContext, vFrame, mTimeNode, node, onVideoOsTagClickListener);
                    for (int i = 0; i < size; i++) {
                        onJsonWindowView(list.get(i), vFrame, onVideoOsTagClickListener);
                    }

                    // The tipImage hook runs after the children have been added, so an override
                    // can see them.
                    if ("tipImage".equals(nodeStyle.getName())) {
                        createViewByNode(vFrame);
                    }
                    addAnimation(nodeStyle, vFrame);
                }
                break;
            // Buttons, up-vote buttons and favorite labels are never passed to addAnimation, so
            // they take no part in start or end animations.
            case NODE_TYPE_BTN:
                TextView btn = ViewFactory.createTextView(mContext, nodeStyle, true);
                ViewFactory.bindText(mContext, btn, mTimeNode, nodeStyle);
                ViewFactory.bindClick(mContext, btn, mTimeNode, node, onVideoOsTagClickListener);
                showLayout.addView(btn);
                break;
            case NODE_TYPE_LABEL:
                TextView label = ViewFactory.createTextView(mContext, nodeStyle, false);
                ViewFactory.bindText(mContext, label, mTimeNode, nodeStyle);
                ViewFactory.bindClick(mContext, label, mTimeNode, node, onVideoOsTagClickListener);
                showLayout.addView(label);

                if (TextUtils.equals("tipText", nodeStyle.getName())) {
                    createLabelByNode(label);
                }

                addAnimation(nodeStyle, label);
                break;
            case NODE_TYPE_UP_VOTE_BTN:
                RadiisFrameLayout upView = ViewFactory.createFrameLayout(mContext, nodeStyle);
                ViewFactory.bindClick(mContext, upView, mTimeNode, node, onVideoOsTagClickListener);
                showLayout.addView(upView);
                for (int i = 0; i < size; i++) {
                    onJsonWindowView(list.get(i), upView, onVideoOsTagClickListener);
                }
                break;
            case NODE_TYPE_FAVORITE_LABEL:
                // The flag passed to createTextView is false only when the template is named
                // "BasicWiki". The label is tagged with TAG_KEY_FAVORITE_LABEL.
                boolean iVote = !mTimeNode.getData().getTemplate().getName().equals("BasicWiki");
                TextView favoriteLabel = ViewFactory.createTextView(mContext, nodeStyle, iVote);
                favoriteLabel.setTag(TAG_KEY_FAVORITE_LABEL);
                ViewFactory.bindFavoriteLabel(mLocationModel, mContext, favoriteLabel, null, mTimeNode, nodeStyle, 0);
                showLayout.addView(favoriteLabel);
                break;
            case NODE_TYPE_IMAGEVIEW2:
                RadiisImageView imageView = ViewFactory.createImageView(mContext, nodeStyle);
                ViewFactory.loadImage(mContext, imageView, mTimeNode, node);
                ViewFactory.bindClick(mContext, imageView, mTimeNode, node, onVideoOsTagClickListener);
                showLayout.addView(imageView);
                addAnimation(nodeStyle, imageView);
                break;
            case NODE_TYPE_IMAGEVIEW:
                LogUtil.d("=======添加未收集的viewfit======" + nodeStyle.getName());
                createImageViewByNode(nodeStyle, node, showLayout, onVideoOsTagClickListener);
                break;
            case NODE_TYPE_UP_VOTE_CONTENT:
                FrameLayout progressView = null;
                // This view is passed in along with mLocationModel, and the node's children are
                // then built into the returned layout.
                progressView = ViewFactory.createVoteContent(mContext, mLocationModel, this,
                        null, mTimeNode, nodeStyle, 0);
                showLayout.addView(progressView);
                int itemsize = 0;
                List<TreeNode> noteslist = node.getChildren();
                if (noteslist != null) {
                    itemsize = noteslist.size();
                }
                for (int i = 0; i < itemsize; i++) {
                    onJsonWindowView(noteslist.get(i), progressView, onVideoOsTagClickListener);
                }
                break;
            case "loopview":
                LoopView loopView = new LoopView(mContext);
                // The whole loopview subtree is handed to LoopView together with this view; this
                // method does not recurse into it.
                loopView.onJsonTreeLoopView(mTimeNode, node, this, loopView, onVideoOsTagClickListener);
                showLayout.addView(loopView);
                break;
            default:
                break;
        }
    }

    @Override
    public void setHttpParams(HttpParams nBnModel) {
        super.setHttpParams(nBnModel);
        mLocationModel = nBnModel;
        if (mHander == null) {
            mHander = new FitWindowHandler(this);
        }
        if (mConnectUtil == null) {
            mConnectUtil = new ConnectUtil(mContext, mHander);
        }
    }

    /**
     * An empty hook for subclasses. It is called on the handler's looper thread, and any exception
     * it throws is caught and printed by FitWindowHandler.
     */
    public void getMessage(Message msg) throws Exception {

    }

    @Override
    public void FinishView(IVideoOslistener onVideoOsListener, View rootLayout) {
        EndAnimations(onVideoOsListener, rootLayout);
    }


    /**
     * If any view has an end animation, each one runs and the root is removed only by the listener
     * attached to the element that carries the end phase's end id. With none recorded, the root is
     * cleared and removed from the landscape layout at once.
     */
    private void EndAnimations(final IVideoOslistener onVideoOsListener, final View rootView) {
        if (animationEndMap.size() > 0) {
            for (View animatedView : animationEndMap.keySet()) {
                ViewStyle viewStyle = animationEndMap.get(animatedView);
                EndAnimation(viewStyle, animatedView, onVideoOsListener, rootView);
            }
        } else {
            rootView.clearAnimation();
            onVideoOsListener.getLandscapeShowLayout().removeView(rootView);
        }
    }

    /**
     * Finds the end-phase element under the view's style name. For a "Group" element, each child
     * is rescaled through SetAnimation, and the animator is then built from the group element
     * itself.
     */
    private void EndAnimation(final ViewStyle viewStyle, View view, final IVideoOslistener onVideoOsListener, final View rootView) {
        if (animStructType != null) {
            AnimElement animElement = animStructType.getEndPhase().getGroup().getElements().get(viewStyle.getName());

            if (animElement != null) {
                if (animElement.getType().equals("Group")) {
                    if (animElement.getChildren() != null) {
                        int counts = animElement.getChildren().size();
                        if (counts > 0) {
                            for (int i = 0; i < counts; i++) {
                                SetAnimation(viewStyle, view, animElement.getChildren().get(i));
                            }
                        }
                    }
                } else {
                    SetAnimation(viewStyle, view, animElement);
                }

                Animator animatorBuilder = AnimationBuilder.build(view, animElement);
                // the window is removed once the last end animation has finished
                if (animElement.getId().equals(animStructType.getEndPhase().getEndId())) {
                    animatorBuilder.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            rootView.clearAnimation();
                            onVideoOsListener.getLandscapeShowLayout().removeView(rootView);
                        }
                    });
                }

                animatorBuilder.start();
            }
        }

    }


    /**
     * Puts the view into the start map, the end map, or both, depending on whether the chosen set
     * has an element under the style name in each phase. Both maps are keyed by view, so recording
     * the same view again replaces its style.
     */
    protected void addAnimation(ViewStyle viewStyle, View view) {
        if (animStructType != null) {
            AnimPhase animPhase = animStructType.getStartPhase();
            if (animPhase != null) {
                AnimGroup animGroup = animPhase.getGroup();
                if (animGroup != null) {
                    AnimElement animElement = animGroup.getElements().get(viewStyle.getName());
                    if (animElement != null) {
                        animationStartMap.put(view, viewStyle);
                    }
                }
            }

            AnimPhase animPhaseEnd = animStructType.getEndPhase();
            if (animPhaseEnd != null) {
                AnimGroup animGroup = animPhaseEnd.getGroup();
                if (animGroup != null) {
                    AnimElement animElement = animGroup.getElements().get(viewStyle.getName());
                    if (animElement != null) {
                        animationEndMap.put(view, viewStyle);
                    }
                }
            }

        }
        LogUtil.d("=======addanim======");
    }


    private void startAnimations() {
        // Only views recorded by addAnimation are visited, and each of those already had an
        // element under its name in the start phase.
        for (View view : animationStartMap.keySet()) {
            ViewStyle viewStyle = animationStartMap.get(view);
            StartAnimation(viewStyle, view);
        }
    }

    private void StartAnimation(ViewStyle viewStyle, View view) {
        if (animStructType != null) {
            // The phase and group are not null-checked here. addAnimation only adds a view to the
            // start map after finding both.
            AnimElement animElement = animStructType.getStartPhase().getGroup().getElements().get(viewStyle.getName());

            if (animElement != null) {
                if (animElement.getType().equals("Group")) {
                    if (animElement.getChildren() != null) {
                        int counts = animElement.getChildren().size();
                        if (counts > 0) {
                            for (int i = 0; i < counts; i++) {
                                SetAnimation(viewStyle, view, animElement.getChildren().get(i));
                            }
                        }
                    }
                } else {
                    SetAnimation(viewStyle, view, animElement);
                }
                AnimationBuilder.build(view, animElement).start();
            }
        }
    }

    /**
     * Rewrites the element's scale and values in place into this view's pixels or degrees before
     * AnimationBuilder reads them. A scale of "width" or "height" is replaced by the view's pixel
     * size string; any other scale must parse as a float.
     */
    private void SetAnimation(ViewStyle viewStyle, View view, AnimElement animElement) {
        if (animElement.getScale().equals("width")) {
            animElement.setScale(viewStyle.getWidth());
        } else if (animElement.getScale().equals("height")) {
            animElement.setScale(viewStyle.getHeight());
        }
        if (animElement.getProperty().equals("rotation")) {
            int size = animElement.getValues().length;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // Each value is multiplied by the scale and converted from radians to degrees.
                    // With scale "1", a value of 1.5708 becomes about 90.
                    animElement.getValues()[i] = (float) (animElement.getValues()[i] * ((Float.parseFloat(animElement.getScale()) / Math.PI) * 180));
                }
            }
            // The pivot is a fraction of the view's size; for example, a width of 400 with a pivot
            // x of 0.5 puts the pivot at 200.
            float setpivotX = Float.parseFloat(viewStyle.getWidth()) * animElement.getPivot().getX();
            float setpivotY = Float.parseFloat(viewStyle.getHeight()) * animElement.getPivot().getY();

            view.setPivotX(setpivotX);
            view.setPivotY(setpivotY);

            // let the rotated view draw outside its tagged parents
            ViewParent parentView = view.getParent();
            // The walk goes all the way up to the top of the hierarchy, so tagged FrameLayouts
            // outside this window are unclipped too. FrameLayouts without a tag keep their
            // clipping.
            while (parentView != null) {
                if (parentView instanceof FrameLayout) {
                    FrameLayout parentLayout = (FrameLayout) parentView;
                    if (parentLayout.getTag() != null) {
                        parentLayout.setClipChildren(false);
                        parentLayout.setClipToPadding(false);
                    }
                }
                parentView = parentView.getParent();

            }
        } else {
            int size = animElement.getValues().length;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // Other properties are scaled linearly; for example, a value of 0.5 with scale
                    // "width" on an 800-pixel view becomes 400.
                    animElement.getValues()[i] = animElement.getValues()[i] * Float.parseFloat(animElement.getScale());
                }
            }
        }
    }

    /**
     * An empty hook, called for labels named "tipText" after they are added and before
     * addAnimation.
     */
    protected void createLabelByNode(TextView label) {
    }

    /**
     * The default build for "imageview" nodes. It matches the inline "imageView" branch, so an
     * override that skips addAnimation also drops that image from start and end animations.
     */
    protected void createImageViewByNode(ViewStyle nodeStyle, TreeNode node, FrameLayout showLayout, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        RadiisImageView imageView = ViewFactory.createImageView(mContext, nodeStyle);
        ViewFactory.loadImage(mContext, imageView, mTimeNode, node);
        ViewFactory.bindClick(mContext, imageView, mTimeNode, node, onVideoOsTagClickListener);
        showLayout.addView(imageView);
        addAnimation(nodeStyle, imageView);
    }

    /**
     * An empty hook, called for frames named "tipImage" after their children are built and before
     * addAnimation.
     */
    protected void createViewByNode(RadiisFrameLayout vFrame) {
    }
}
