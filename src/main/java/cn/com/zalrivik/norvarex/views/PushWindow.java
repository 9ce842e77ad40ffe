/*
 * Builds a pop-up information window from the template tree in a TimeNode and animates it in, out,
 * and through an expandable panel. initView first runs onJsonHotSize over the tree to turn
 * percentage, aspect-ratio and dp attributes into pixel ViewStyles stored on each node. It then
 * runs onJsonWindowView over the same tree to create the nested layouts, text views and image
 * views, and AddAnimation records every view whose node id has a start or end animation.
 * StartAnimations plays the start phase right after construction, and FinishView plays the end
 * phase and removes the window once the end phase's end element finishes. Clicking the main view
 * slides the expand panel down or back up, and a finished pull-up clears the layout and notifies
 * OnPullUpListener.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ColorUtils;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import cn.com.zalrivik.norvarex.base.TagView;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import app.ads.parser.MonitorParser;
import app.monitor.MonitorReporter;
import cn.com.zalrivik.norvarex.util.AttributeFactory;
import cn.com.zalrivik.norvarex.utils.EventReporter;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.views.animation.AnimationBuilder;
import cn.com.zalrivik.norvarex.views.animation.RippleEffect;
import cn.com.zalrivik.norvarex.views.animation.WaveLine;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建信息窗
 */

public class PushWindow extends TagView {
    //信息窗微元素id
    private static final String NODE_ID_MAINVIEW = "vnews_mainview";
    /**
     * The ViewStyle of this node is captured in mMainContentAttribute during sizing and is used
     * again when its view is built, so radii written onto it by the banner node take effect.
     */
    private static final String NODE_ID_MAIN_CONTENTVIEW = "vnews_main_content_view";
    /**
     * When this node is fixed, its rounded bottom corners are written onto the main content style
     * instead of its own.
     */
    private static final String NODE_ID_BANNERVIEW = "vnews_banner_view";
    private static final String NODE_ID_HINT_VIEW = "vnews_hint";
    private static final String NODE_ID_EXPEND_ICON = "vnews_expand_icon";
    /**
     * Tags set on these views let the click handlers find them later with findViewWithTag.
     */
    private static final String NODE_ID_EXPEND_ARROW = "vnews_expand_shape_arrow";
    private static final String NODE_ID_EXPEND_CONTENT_VIEW = "vnews_expand_content_view_animate";

    //信息窗微元素类型
    protected static final String NODE_TYPE_FAVORITE_LABEL = "favoriteLabel";
    protected static final String NODE_TYPE_PERCENT_LABEL = "percentlabel";
    protected static final String NODE_TYPE_BTN = "button";
    protected static final String NODE_TYPE_LABEL = "label";
    protected static final String NODE_TYPE_VIEW = "view";
    /**
     * Children of this node type are sized against the node's width divided by its card scale.
     */
    protected static final String NODE_TYPE_CARD_LISTVIEW = "cardlistview";

    /**
     * Screen-width thresholds in pixels for label fonts: below 1280 the size drops by 2, from 1280
     * up to below 1920 it drops by 1, and it is unchanged above that.
     */
    private static final int VGA_720 = 1280;
    private static final int VGA_1080 = 1920;

    /**
     * Assigned while the main content node is sized. The banner node writes radii into it when
     * fixed, so in tree order the main content node must be sized before the banner node.
     */
    private ViewStyle mMainContentAttribute; //主背景属性
    private AlphaAnimation mAlphaAnimation;//透明度动画
    private ObjectAnimator mRotateAnim;//旋转动画
    private ObjectAnimator mTranslationAnim;//平移动画

    /**
     * Pixel height of the expand content view. It is used as the slide distance when the panel is
     * pulled down or up.
     */
    private int expandViewHight;
    /**
     * Pixel corner radii of the main view, computed when the view is built. Pull-up restores them,
     * and pull-down uses element 0 for the top corners.
     */
    private float[] mainRadiis;
    /**
     * Pixel size of the main view, recorded during sizing and used to place the ripple effect in
     * initView.
     */
    private int mainViewWidth;
    private int mainViewHight;
    /**
     * True while the panel is collapsed and false after it is expanded. Read through getDelteStat.
     */
    private boolean isDeleteStat = true;
    /**
     * Each start or end animator built replaces the one held here, so only the last of each is
     * cancelled by clearAnimation.
     */
    private Animator mStartAnimSet;
    private Animator mEndAnim;
    private String mPushId;
    /**
     * The "default" animation structure for the template. When it is null, no start or end
     * animations are registered or played.
     */
    private AnimStruct animStructType;

    private OnPullUpListener mPullListener;
    private OnCloseButtonClickListener mCloseButtonClickListener;
    /**
     * Style of the closeButtonView node. Its width and height are added to the vnewsview container
     * so the button fits inside it.
     */
    private ViewStyle mCloseButtonAttribute;
    /**
     * Content text resolved from the data chain of the first view node that yields a nonempty
     * string. It is reported when the panel is expanded.
     */
    private String hotShowContent;
    /**
     * Content text resolved from the first image node that yields a nonempty string. It is
     * reported on expand only while the banner view is visible.
     */
    private String bannerShowContent;


    /**
     * 用来存储每一个微元素,方便播放动画
     */
    Map<View, ViewStyle> animationStartMap = new HashMap<>();

    /**
     * Views that have an element in the end phase, played by EndAnimations when the window
     * finishes.
     */
    Map<View, ViewStyle> animationEndMap = new HashMap<>();

    /**
     * SetAnimation scales AnimElement values and scales in place, and the same element objects are
     * reused each time a window is built or finished. These maps, keyed by instance identity, keep
     * the pristine values so each use starts from the originals.
     */
    private final Map<AnimElement, float[]> originalAnimValues = new IdentityHashMap<>();
    private final Map<AnimElement, String> originalAnimScales = new IdentityHashMap<>();


    /**
     * Relies on TagView to hold mContext and the parent_width and parent_height values read in
     * initView.
     */
    public PushWindow(Context context) {
        super(context);
    }

    /**
     * Rebuilds the whole window for one push: it sizes the tree, builds views into a fresh
     * mShowLayout, adds a ripple over the main view's area and starts the start-phase animations.
     * parent_width and parent_height must already hold the container size.
     */
    public void initView(TimeNode pushInfo, OnVideoOsTagClickListener onTagClickListener) {
        // Clearing both maps keeps views from an earlier build out of this build's start and end
        // animations.
        animationStartMap.clear();
        animationEndMap.clear();
        // Only the animation named "default" is used. If the config has no such entry,
        // animStructType is null and every animation step is skipped.
        animStructType = pushInfo.getData().getTemplate().getAnimationConfig().getAnimations().get("default");
        mPushId = pushInfo.getId();
        // Removing the previous layout makes a repeated initView replace the window rather than
        // stack a second one on top.
        View oldShowLayout = findViewWithTag("mShowLayout");
        if (oldShowLayout != null) {
            removeView(oldShowLayout);
        }
        FrameLayout showMainLayout = new FrameLayout(mContext);
        // With clipping off, children that are rotated or translated by animations can draw
        // outside this layout's bounds.
        showMainLayout.setClipChildren(false);
        showMainLayout.setTag("mShowLayout");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        TreeNode windowObj = pushInfo.getData().getTemplate().getRootNode();
        // Sizing has to run before building, because onJsonWindowView reads the pixel ViewStyle
        // that this pass stores on each node.
        onJsonHotSize(pushInfo, windowObj, parent_width, parent_height);
        onJsonWindowView(pushInfo, windowObj, showMainLayout, onTagClickListener);

        addView(showMainLayout, layoutParams);
        // Example: with a 1000x500 parent and a 200x80 main view, leftMargin = 960 - 100 = 860 and
        // topMargin = 10 + 40 = 50.
        int leftMargin = (int) (parent_width * 0.96) - mainViewWidth / 2;
        int topMargin = (int) (parent_height * 0.02) + mainViewHight / 2;
        RippleEffect woften = new RippleEffect(mContext);
        showMainLayout.addView(woften, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        woften.SetDirection(WaveLine.ANIMATION_DIRECTION.LEFT);
        woften.setLocation(leftMargin, topMargin, -200, -200);
        woften.showWaveAnimation();

        // Runs after the whole tree has been built, so animationStartMap already holds every
        // animated view.
        StartAnimations();
        showMainLayout.setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Recursively converts one node's attributes into a pixel ViewStyle relative to the parent's
     * pixel width and height. If the style cannot be parsed, the method returns and the node's
     * whole subtree is skipped.
     */
    public void onJsonHotSize(TimeNode pushInfo, TreeNode treeNode, int width, int height) {
        //将ViewStyle属性放到TreeNode中。
        ViewStyle viewStyle = AttributeFactory.parseStyle(treeNode.getAttributes());
        if (viewStyle == null) {
            return;
        }
        String type = treeNode.getType();
        List<TreeNode> windowChildren = treeNode.getChildren();
        int windowSize = 0;
        if (windowChildren != null) {
            windowSize = windowChildren.size();
        }
        String id = viewStyle.getId();
        // Percent strings are fractions of the parent size. For example, width 1000 with
        // widthPercent "0.5" gives 500.
        int layoutWidth = (int) (width * Float.parseFloat(viewStyle.getWidthPercent()));
        viewStyle.setOriginalWidthScale(viewStyle.getWidthPercent());
        int layoutHeight = (int) (height * Float.parseFloat(viewStyle.getHeightPercent()));
        viewStyle.setOriginalHeightScale(viewStyle.getHeightPercent());
        String aspectRatio = viewStyle.getAspectRatio();//长宽比
        String scaleMode = viewStyle.getScaleMode();
        int leftMargin = (int) (width * Float.parseFloat(viewStyle.getLeftScale()));
        int topMargin = (int) (height * Float.parseFloat(viewStyle.getTopScale()));
        String fontColor = viewStyle.getTextColor();
        String textSize = viewStyle.getTextSize();
        String fixed = viewStyle.getFixed();
        // A fixed value of "1" marks the node fixed. A disabled key whose content value is the
        // string "false" marks it fixed as well.
        if (!TextUtils.isEmpty(fixed) && TextUtils.equals(fixed, "1")) {
            viewStyle.setFixed(true);
        }
        String disabled = viewStyle.getDisabledKey();
        if (!TextUtils.isEmpty(disabled)) {
            JSONObject interactiveByConf = pushInfo.getData().getContent().getValues();
            if (interactiveByConf != null) {
                String interactive = interactiveByConf.optString(disabled);
                if (TextUtils.equals(interactive, "false")) {
                    viewStyle.setFixed(true);
                }
            }
        }

        // Mode 0 derives height from width and mode 1 derives width from height. Mode 2 derives
        // the larger side from the smaller, and mode 3 derives the smaller side from the larger.
        // For example, mode 0 with width 500 and ratio "2" gives height 250. Any other mode keeps
        // both percentage sizes.
        switch (scaleMode) {
            case "0":
                layoutHeight = (int) (layoutWidth / Float.parseFloat(aspectRatio));
                break;
            case "1":
                layoutWidth = (int) (layoutHeight * Float.parseFloat(aspectRatio));
                break;
            case "2":
                if (layoutWidth > layoutHeight) {
                    layoutWidth = (int) (layoutHeight * Float.parseFloat(aspectRatio));
                } else {
                    layoutHeight = (int) (layoutWidth / Float.parseFloat(aspectRatio));
                }
                break;
            case "3":
                if (layoutWidth < layoutHeight) {
                    layoutWidth = (int) (layoutHeight * Float.parseFloat(aspectRatio));
                } else {
                    layoutHeight = (int) (layoutWidth / Float.parseFloat(aspectRatio));
                }
                break;
        }

        // The margin mode ties one margin to the other. For example, mode 0 with left 300 and
        // ratio "1.5" gives top 200.
        if ("0".equals(viewStyle.getMarginScaleMode())) {
            topMargin = (int) (leftMargin / Float.parseFloat(viewStyle.getMarginAspectRatio()));
        } else if ("1".equals(viewStyle.getMarginScaleMode())) {
            leftMargin = (int) (topMargin * Float.parseFloat(viewStyle.getMarginAspectRatio()));
        }
        String nodeId = viewStyle.getNodeId();
        // The main view gets the same fractional radius in all eight radius slots, with the radius
        // flag and mode set so ViewFactory treats them as rounded corners.
        if (nodeId.equals(NODE_ID_MAINVIEW)) {
            float[] viewRadius = new float[8];
            viewRadius[0] = 0.01515f;
            viewRadius[1] = 0.01515f;
            viewRadius[2] = 0.01515f;
            viewRadius[3] = 0.01515f;
            viewRadius[4] = 0.01515f;
            viewRadius[5] = 0.01515f;
            viewRadius[6] = 0.01515f;
            viewRadius[7] = 0.01515f;
            viewStyle.setRadii(viewRadius);
            viewStyle.setRadiusFlag("1");
            viewStyle.setRadiusMode("0");
        } else if (nodeId.equals(NODE_ID_MAIN_CONTENTVIEW)) {
            mMainContentAttribute = viewStyle;
        } else if (nodeId.equals(NODE_ID_BANNERVIEW)) {
            // Only the last four of the eight radius values are rounded, on the main content style
            // when the banner is fixed and on the banner itself otherwise.
            if (viewStyle.isFixed()) {
                float[] viewRadius = new float[8];
                viewRadius[0] = 0;
                viewRadius[1] = 0;
                viewRadius[2] = 0;
                viewRadius[3] = 0;
                viewRadius[4] = 0.01515f;
                viewRadius[5] = 0.01515f;
                viewRadius[6] = 0.01515f;
                viewRadius[7] = 0.01515f;
                mMainContentAttribute.setRadii(viewRadius);
                mMainContentAttribute.setRadiusFlag("1");
                mMainContentAttribute.setRadiusMode("0");

            } else {
                float[] viewRadius = new float[8];
                viewRadius[0] = 0;
                viewRadius[1] = 0;
                viewRadius[2] = 0;
                viewRadius[3] = 0;
                viewRadius[4] = 0.01515f;
                viewRadius[5] = 0.01515f;
                viewRadius[6] = 0.01515f;
                viewRadius[7] = 0.01515f;
                viewStyle.setRadii(viewRadius);
                viewStyle.setRadiusFlag("1");
                viewStyle.setRadiusMode("0");
            }
        }

        // A dp width or height, when present, overrides the size from percentages and aspect
        // ratio.
        String widthByDp = viewStyle.getWidthDp();
        if (!TextUtils.isEmpty(widthByDp)) {
            float widthDp = Float.valueOf(widthByDp);
            layoutWidth = NorvarexUIUtil.dpToPx(mContext, widthDp);
        }
        String heightByDp = viewStyle.getHeightDp();
        if (!TextUtils.isEmpty(heightByDp)) {
            float heightDp = Float.valueOf(heightByDp);
            layoutHeight = NorvarexUIUtil.dpToPx(mContext, heightDp);
        }
        viewStyle.setX(String.valueOf(leftMargin));
        viewStyle.setY(String.valueOf(topMargin));
        viewStyle.setWidth(String.valueOf(layoutWidth));
        viewStyle.setHeight(String.valueOf(layoutHeight));
        treeNode.setStyle(viewStyle);
        // The main view size, the expand height and the close button style are captured here for
        // later use. The close button's x is also forced to -10.
        if (TextUtils.equals(viewStyle.getNodeId(), NODE_ID_MAINVIEW)) {
            mainViewWidth = (int) Float.parseFloat(viewStyle.getWidth());
            mainViewHight = (int) Float.parseFloat(viewStyle.getHeight());
        } else if (TextUtils.equals(viewStyle.getNodeId(), NODE_ID_EXPEND_CONTENT_VIEW)) {
            expandViewHight = (int) Float.parseFloat(viewStyle.getHeight());
        } else if (TextUtils.equals(viewStyle.getNodeId(), "closeButtonView")) {
            mCloseButtonAttribute = viewStyle;
            viewStyle.setX(String.valueOf(-10));
        }
        if (!TextUtils.isEmpty(fontColor)) {
            fontColor = ColorUtils.formatColor(fontColor);
            viewStyle.setTextColor(fontColor);
        }

        // The style is registered with ViewFactory under the node's attribute id, as well as
        // stored on the node.
        ViewFactory.putStyle(id, viewStyle);
        treeNode.setStyle(viewStyle);

        // Text-size tweaks by node type. For example, a button with textSize "14" ends up with
        // "12".
        switch (type) {
            case NODE_TYPE_BTN:
                if (!TextUtils.isEmpty(textSize)) {
                    int size = Integer.valueOf(textSize) - 2;
                    viewStyle.setTextSize(String.valueOf(size));
                    treeNode.setStyle(viewStyle);
                }
                break;
            case NODE_TYPE_LABEL:
                // The label height is raised to at least the text size converted from dp. The font
                // is then shrunk by screen width, so "16" on a 1080-pixel-wide screen becomes
                // "14".
                if (!TextUtils.isEmpty(textSize)) {
                    int mainTextSize = NorvarexUIUtil.dpToPx(mContext, Integer.valueOf(textSize));
                    if (layoutHeight < mainTextSize) {
                        viewStyle.setHeight(String.valueOf(mainTextSize));
                    }
                    String fontSize = viewStyle.getTextSize();
                    if (!TextUtils.isEmpty(fontSize)) {
                        int mainFontSize = Integer.valueOf(fontSize);
                        int screenWidth = NorvarexUIUtil.getScreenWidth(mContext);
                        if (screenWidth < VGA_720) {
                            mainFontSize = mainFontSize - 2;
                            viewStyle.setTextSize(String.valueOf(mainFontSize));
                        } else if (screenWidth >= VGA_720 && screenWidth < VGA_1080) {
                            mainFontSize = mainFontSize - 1;
                            viewStyle.setTextSize(String.valueOf(mainFontSize));
                        }
                        treeNode.setStyle(viewStyle);
                    }
                }
                break;
            case NODE_TYPE_PERCENT_LABEL:
                if (!TextUtils.isEmpty(textSize)) {
                    int size = Integer.valueOf(textSize) - 2;
                    viewStyle.setTextSize(String.valueOf(size));
                    treeNode.setStyle(viewStyle);
                }
                break;
            case NODE_TYPE_FAVORITE_LABEL:
                if (!TextUtils.isEmpty(textSize)) {
                    int size = Integer.valueOf(textSize) - 2;
                    viewStyle.setTextSize(String.valueOf(size));
                    treeNode.setStyle(viewStyle);
                }
                break;
            case NODE_TYPE_CARD_LISTVIEW:
                // For example, a width of 900 with card scale "3" gives each child a
                // 300-pixel-wide reference, while the height is passed through unchanged.
                int cardScale = Integer.valueOf(viewStyle.getCardScale());
                int layoutMainWidth = layoutWidth / cardScale;
                for (int i = 0; i < windowSize; i++) {
                    TreeNode childTreeNode = windowChildren.get(i);
                    onJsonHotSize(pushInfo, childTreeNode, layoutMainWidth, layoutHeight);
                }
                break;
            default:
                // Other node types size their children against their own computed pixel width and
                // height.
                for (int i = 0; i < windowSize; i++) {
                    TreeNode childTreeNode = windowChildren.get(i);
                    onJsonHotSize(pushInfo, childTreeNode, layoutWidth, layoutHeight);
                }
                break;

        }
    }

    /**
     * Creates the view for one sized node and adds it to the given parent layout. Containers then
     * recurse so their children are added to the new container. Each view is passed to
     * AddAnimation so it joins the start and end animation maps when its node id has elements.
     */
    public void onJsonWindowView(TimeNode pushInfo, TreeNode treeNode, FrameLayout showMainLayout, OnVideoOsTagClickListener onTagClickListener) {
        String type = treeNode.getType();
        ViewStyle viewStyle = treeNode.getStyle();
        List<TreeNode> windowChildren = treeNode.getChildren();
        int windowSize;
        String nodeId = viewStyle.getNodeId();
        if (windowChildren != null) {
            windowSize = windowChildren.size();
        } else {
            windowSize = 0;
        }
        switch (type) {
            case "newsClickShowView": {
                RadiisFrameLayout windowMainLayout = ViewFactory.createRadiisFrameLayout(mContext, viewStyle);
                if (windowMainLayout != null) {
                    showMainLayout.addView(windowMainLayout);
                    for (int i = 0; i < windowSize; i++) {
                        TreeNode childWindowNode = windowChildren.get(i);
                        onJsonWindowView(pushInfo, childWindowNode, windowMainLayout, onTagClickListener);
                    }
                    AddAnimation(viewStyle, windowMainLayout);
                }
            }
            break;
            case "vnewsview": {
                // Width and height are parsed as integers, which holds because sizing wrote them
                // with String.valueOf of ints.
                if (mCloseButtonAttribute != null) {
                    int newWidht = Integer.valueOf(viewStyle.getWidth()).intValue() + Integer.valueOf(mCloseButtonAttribute.getWidth()).intValue();
                    int newHeight = Integer.valueOf(viewStyle.getHeight()).intValue() + Integer.valueOf(mCloseButtonAttribute.getHeight()).intValue();
                    viewStyle.setWidth(String.valueOf(newWidht));
                    viewStyle.setHeight(String.valueOf(newHeight));
                }
                FrameLayout mainViewLayout = ViewFactory.createFrameLayout(mContext, viewStyle);
                mainViewLayout.setClipChildren(false);
                showMainLayout.addView(mainViewLayout);
                for (int i = 0; i < windowSize; i++) {
                    TreeNode childWindowNode = windowChildren.get(i);
                    onJsonWindowView(pushInfo, childWindowNode, mainViewLayout, onTagClickListener);
                }
                AddAnimation(viewStyle, mainViewLayout);
            }
            break;
            case NODE_TYPE_VIEW: {
                // Uses the style captured during sizing, which may carry bottom radii written when
                // the banner was sized.
                if (nodeId.equals(NODE_ID_MAIN_CONTENTVIEW)) {
                    viewStyle = mMainContentAttribute;
                }
                RadiisFrameLayout mainViewLayout = ViewFactory.createRadiisFrameLayout(mContext, viewStyle);
                mainViewLayout.setClipChildren(false);
                if (mainViewLayout != null) {
                    String content = getHotShowContent(pushInfo, viewStyle);
                    // Only the first nonempty content found from a view node is kept, for later
                    // event reports.
                    if (!TextUtils.isEmpty(content) && TextUtils.isEmpty(hotShowContent)) {
                        hotShowContent = content;
                        treeNode.setStyle(viewStyle);
                    }
                    showMainLayout.addView(mainViewLayout);
                    // When not fixed, the close button and ad view start hidden and appear after
                    // 1500 ms. These two views are never registered for start or end animations.
                    if (TextUtils.equals(nodeId, "closeButtonView")) {
                        boolean isOpen = viewStyle.isFixed();
                        if (!isOpen) {
                            mainViewLayout.setVisibility(View.GONE);
                            NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                                @Override
                                public void run() {
                                    mainViewLayout.setVisibility(View.VISIBLE);
                                }
                            }, 1500);
                        }
                    } else if (TextUtils.equals(nodeId, "adView")) {
                        boolean isOpen = viewStyle.isFixed();
                        if (!isOpen) {
                            mainViewLayout.setVisibility(View.GONE);
                            NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                                @Override
                                public void run() {
                                    mainViewLayout.setVisibility(View.VISIBLE);
                                }
                            }, 1500);
                        }
                    } else {
                        AddAnimation(viewStyle, mainViewLayout);
                    }

                    // Tags set here are what mainClick and the pull handlers look up with
                    // findViewWithTag.
                    switch (nodeId) {
                        case NODE_ID_MAIN_CONTENTVIEW:
                            mainViewLayout.setTag(NODE_ID_MAIN_CONTENTVIEW);
                            break;

                        case NODE_ID_BANNERVIEW:
                            mainViewLayout.setTag(NODE_ID_BANNERVIEW);
                            break;

                        case "closeButtonView":
                            mainViewLayout.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mCloseButtonClickListener != null) {
                                        mCloseButtonClickListener.onCloseButtonClick(pushInfo.getId());
                                    }
                                }
                            });
                            break;

                        case NODE_ID_MAINVIEW:
                            // The main view's pixel radii are computed from its final width and
                            // height and kept for the collapse and expand states.
                            mainRadiis = ViewFactory.getRadii(viewStyle, (int) Float.parseFloat(viewStyle.getWidth()), (int) Float.parseFloat(viewStyle.getHeight()));
                            mainViewLayout.setTag(NODE_ID_MAINVIEW);
                            mainViewLayout.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clicking the main view toggles the expand panel.
                                    mainClick(pushInfo);
                                }
                            });
                            break;

                        case NODE_ID_EXPEND_CONTENT_VIEW:
                            // The expand panel starts hidden and is only shown by
                            // pullDownContentClick.
                            mainViewLayout.setVisibility(View.GONE);
                            mainViewLayout.setTag(NODE_ID_EXPEND_CONTENT_VIEW);
                            break;
                        default:
                            break;
                    }
                    // Click binding runs before the children are added, and each child builds into
                    // this layout.
                    ViewFactory.bindClick(mContext, mainViewLayout, pushInfo, treeNode, onTagClickListener);
                    for (int i = 0; i < windowSize; i++) {
                        TreeNode childWindowNode = windowChildren.get(i);
                        onJsonWindowView(pushInfo, childWindowNode, mainViewLayout, onTagClickListener);
                    }
                }
            }
            break;
            case "label": {
                TextView mainText = ViewFactory.createTextView(mContext, viewStyle, false);
                ViewFactory.bindText(mContext, mainText, pushInfo, viewStyle);
                ViewFactory.bindClick(mContext, mainText, pushInfo, treeNode, onTagClickListener);
                float mainTextSize = Float.valueOf(viewStyle.getTextSize());
                // The label size is applied in sp, using the value already adjusted for screen
                // width during sizing.
                mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mainTextSize);
                showMainLayout.addView(mainText);
                AddAnimation(viewStyle, mainText);
            }
            break;
            case "button": {
                TextView buttonText = ViewFactory.createTextView(mContext, viewStyle, true);
                ViewFactory.bindClick(mContext, buttonText, pushInfo, treeNode, onTagClickListener);
                showMainLayout.addView(buttonText);
                AddAnimation(viewStyle, buttonText);
            }
            break;
            case "imageview": {
                RadiisImageView resIconImage = ViewFactory.createImageView(mContext, viewStyle);
                ViewFactory.loadImage(mContext, resIconImage, pushInfo, treeNode);
                // The first nonempty content from an image node is stored as bannerShowContent and
                // also written into that node's style.
                String content = getHotShowContent(pushInfo, viewStyle);
                if (!TextUtils.isEmpty(content) && TextUtils.isEmpty(bannerShowContent)) {
                    bannerShowContent = content;
                    viewStyle.setContent(bannerShowContent);
                    treeNode.setStyle(viewStyle);
                }
                ViewFactory.bindClick(mContext, resIconImage, pushInfo, treeNode, onTagClickListener);

                switch (nodeId) {
                    // The hint and expand icon become invisible at once, through a zero-duration
                    // alpha animation that keeps its end state. The expand icon is faded in again
                    // by pullDownContentClick.
                    case NODE_ID_HINT_VIEW:
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation.setDuration(0);
                        alphaAnimation.setFillAfter(true);
                        resIconImage.startAnimation(alphaAnimation);
                        resIconImage.setTag(NODE_ID_HINT_VIEW);
                        break;
                    case NODE_ID_EXPEND_ICON:
                        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation1.setDuration(0);
                        alphaAnimation1.setFillAfter(true);
                        resIconImage.startAnimation(alphaAnimation1);
                        resIconImage.setTag(NODE_ID_EXPEND_ICON);
                        break;
                    case NODE_ID_EXPEND_ARROW:
                        resIconImage.setTag(NODE_ID_EXPEND_ARROW);
                        break;
                    default:
                        break;
                }

                showMainLayout.addView(resIconImage);
                AddAnimation(viewStyle, resIconImage);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void FinishView(final IVideoOslistener tagClickListener, final View tagViewShow) {
        // Delegates to EndAnimations, which removes tagViewShow from the landscape layout either
        // at once or when the end element's animation finishes.
        EndAnimations(tagClickListener, tagViewShow);
    }


    /**
     * 集合多个动画
     */
    private void EndAnimations(IVideoOslistener tagClickListener, View tagViewShow) {
        // With no registered end animations, the window is removed from the landscape layout
        // immediately.
        Set<View> views = animationEndMap.keySet();
        if (animationEndMap.size() > 0) {
            for (View view : views) {
                ViewStyle viewStyle = animationEndMap.get(view);
                EndAnimation(viewStyle, view, tagClickListener, tagViewShow);
            }
        } else {
            tagClickListener.getLandscapeShowLayout().removeView(tagViewShow);
        }
    }

    /**
     * 退出时销毁对应的动画
     */
    @Override
    protected void onDetachedFromWindow() {
        // Cancels the expand-panel animators so they stop driving views once this window leaves
        // the screen.
        if (mRotateAnim != null) {
            mRotateAnim.cancel();
        }
        if (mTranslationAnim != null) {
            mTranslationAnim.cancel();
        }
        if (mAlphaAnimation != null) {
            mAlphaAnimation.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置播放单个动画
     */
    private void EndAnimation(ViewStyle viewStyle, final View view, final IVideoOslistener tagClickListener, final View tagViewShow) {
        // Scales the node's end element, or every child of a Group element, to the view's pixel
        // size before the animator is built. The listener that removes the window is attached only
        // to the element whose id equals the end phase's end id.
        if (animStructType != null) {
            AnimPhase animPhase = animStructType.getEndPhase();
            AnimGroup animGroup = animPhase.getGroup();
            Map<String, AnimElement> animElementHashMap = animGroup.getElements();
            final AnimElement animJointed = animElementHashMap.get(viewStyle.getNodeId());
            if (animJointed != null) {
                if (animJointed.getType().equals("Group")) {
                    if (animJointed.getChildren() != null) {
                        int jointedSize = animJointed.getChildren().size();
                        if (jointedSize > 0) {
                            for (int i = 0; i < jointedSize; i++) {
                                SetAnimation(viewStyle, view, animJointed.getChildren().get(i));
                            }
                        }
                    }
                } else {
                    SetAnimation(viewStyle, view, animJointed);
                }
                // Built from the whole element, so a Group is played together after each of its
                // children has been scaled.
                mEndAnim = AnimationBuilder.build(view, animJointed);

                if (animJointed.getId().equals(animStructType.getEndPhase().getEndId())) {
                    mEndAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tagClickListener.getLandscapeShowLayout().removeView(tagViewShow);
                        }
                    });
                }
                mEndAnim.start();
            }
        }
    }

    protected void AddAnimation(ViewStyle viewStyle, View view) {
        // Registers the view in a phase map only when that phase has an element keyed by the
        // view's node id. Null phases or groups are skipped.
        if (animStructType != null) {
            AnimPhase animPhaseStart = animStructType.getStartPhase();
            if (animPhaseStart != null) {
                AnimGroup animGroupStart = animPhaseStart.getGroup();
                if (animGroupStart != null) {
                    Map<String, AnimElement> animElementHashMapStart = animGroupStart.getElements();
                    AnimElement animStart = animElementHashMapStart.get(viewStyle.getNodeId());
                    if (animStart != null) {
                        animationStartMap.put(view, viewStyle);
                    }
                }
            }
            AnimPhase animPhaseEnd = animStructType.getEndPhase();
            if (animPhaseEnd != null) {
                AnimGroup animGroupEnd = animPhaseEnd.getGroup();
                if (animGroupEnd != null) {
                    Map<String, AnimElement> animElementHashMapEnd = animGroupEnd.getElements();
                    AnimElement animEnd = animElementHashMapEnd.get(viewStyle.getNodeId());
                    if (animEnd != null) {
                        animationEndMap.put(view, viewStyle);
                    }
                }
            }
        }
    }

    /**
     * 集合多个动画
     */
    private void StartAnimations() {
        // The views come from a HashMap, so the order in which start animations begin is not
        // defined.
        Set<View> views = animationStartMap.keySet();
        for (View view : views) {
            ViewStyle viewStyle = animationStartMap.get(view);
            StartAnimation(viewStyle, view);
        }
    }

    /**
     * 设置播放单个动画
     */
    private void StartAnimation(ViewStyle viewStyle, View view) {
        // Mirrors EndAnimation for the start phase, scaling the element or its Group children
        // before building and starting the animator.
        if (animStructType != null) {
            AnimPhase animPhase = animStructType.getStartPhase();
            AnimGroup animGroup = animPhase.getGroup();
            Map<String, AnimElement> animElementHashMap = animGroup.getElements();
            AnimElement animJointed = animElementHashMap.get(viewStyle.getNodeId());
            if (animJointed != null) {
                if (animJointed.getType().equals("Group")) {
                    if (animJointed.getChildren() != null) {
                        int jointedSize = animJointed.getChildren().size();
                        if (jointedSize > 0) {
                            for (int i = 0; i < jointedSize; i++) {
                                SetAnimation(viewStyle, view, animJointed.getChildren().get(i));
                            }
                        }
                    }
                } else {
                    SetAnimation(viewStyle, view, animJointed);
                }
                mStartAnimSet = AnimationBuilder.build(view, animJointed);
                mStartAnimSet.start();
            }
        }
    }

    /**
     * Converts one element's relative values to concrete ones in place. Restoring first keeps
     * repeated calls from compounding the scaling. A scale of "width" or "height" becomes the
     * view's pixel size.
     */
    private void SetAnimation(ViewStyle viewStyle, View view, AnimElement animJointed) {
        restoreAnimElement(animJointed);
        if (animJointed.getScale().equals("width")) {
            animJointed.setScale(viewStyle.getWidth());
        } else if (animJointed.getScale().equals("height")) {
            animJointed.setScale(viewStyle.getHeight());
        }
        // Rotation values are multiplied by scale / π × 180. With scale "1", a value of 1.5708
        // becomes about 90. The pivot fractions are multiplied by the view size.
        if (animJointed.getProperty().equals("rotation")) {
            int length = animJointed.getValues().length;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    double radian = Float.parseFloat(animJointed.getScale()) / Math.PI;
                    animJointed.getValues()[i] = (float) (animJointed.getValues()[i] * (radian * 180));
                }
            }
            float childWidth = animJointed.getPivot().getX() * Float.parseFloat(viewStyle.getWidth());
            float childHeight = animJointed.getPivot().getY() * Float.parseFloat(viewStyle.getHeight());
            ViewHelper.setPivotX(view, childWidth);
            ViewHelper.setPivotY(view, childHeight);
            // Turns off clipping on every tagged FrameLayout ancestor so the rotated view is not
            // cut off at its parents' bounds.
            ViewParent viewGroup = view.getParent();
            while (viewGroup != null) {
                if (viewGroup instanceof FrameLayout) {
                    FrameLayout parentLayout = (FrameLayout) viewGroup;
                    if (parentLayout.getTag() != null) {
                        parentLayout.setClipChildren(false);
                        parentLayout.setClipToPadding(false);

                    }
                }
                viewGroup = viewGroup.getParent();
            }

        } else {
            // Other properties multiply each value by the scale. For example, 0.5 with scale
            // "width" and a width of 400 gives 200.
            int length = animJointed.getValues().length;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    animJointed.getValues()[i] = animJointed.getValues()[i] * Float.parseFloat(animJointed.getScale());
                }
            }
        }
    }

    /**
     * The first time an element is seen, copies of its values and scale are saved. Later calls
     * copy the saved values back into the same array and reset the scale.
     */
    private void restoreAnimElement(AnimElement animJointed) {
        float[] values = animJointed.getValues();
        if (originalAnimValues.containsKey(animJointed)) {
            float[] original = originalAnimValues.get(animJointed);
            System.arraycopy(original, 0, values, 0, original.length);
            animJointed.setScale(originalAnimScales.get(animJointed));
        } else {
            originalAnimValues.put(animJointed, values.clone());
            originalAnimScales.put(animJointed, animJointed.getScale());
        }
    }

    public boolean getDelteStat() {
        return isDeleteStat;
    }


    public String getPushId() {
        return mPushId;
    }

    public void setPullUpListener(OnPullUpListener pullListener) {
        mPullListener = pullListener;
    }

    public void setCloseButtonClickListener(OnCloseButtonClickListener closeButtonClickListener) {
        mCloseButtonClickListener = closeButtonClickListener;
    }

    /**
     * Toggles on the expand panel's visibility: visible means pull up, otherwise pull down.
     * Nothing happens when the template has no expand panel.
     */
    private void mainClick(TimeNode pushInfo) {

        final RadiisFrameLayout expandContentLayout = (RadiisFrameLayout) findViewWithTag(NODE_ID_EXPEND_CONTENT_VIEW);
        if (expandContentLayout != null) {
            if (expandContentLayout.getVisibility() == View.VISIBLE) {
                pullUpContentClick(pushInfo, expandContentLayout);
            } else {
                pullDownContentClick(pushInfo, expandContentLayout);
                // A null content is replaced with an empty string before the two reports are sent.
                if (TextUtils.isEmpty(hotShowContent)) {
                    hotShowContent = "";
                }
                EventReporter.report(mContext, pushInfo, String.valueOf(10), hotShowContent);
                EventReporter.report(mContext, pushInfo, String.valueOf(12), hotShowContent);

            }
        }
    }


    /**
     * Expands the panel. It needs mainRadiis from the built main view, because element 0 becomes
     * the radius of the first four values and the other four are zeroed.
     */
    private void pullDownContentClick(TimeNode pushInfo, RadiisFrameLayout expandContentLayout) {
        EventReporter.report(mContext, pushInfo, String.valueOf(9), null);
        isDeleteStat = false;
        RadiisFrameLayout mainLayout = (RadiisFrameLayout) findViewWithTag(NODE_ID_MAINVIEW);
        if (mainLayout != null) {
            float[] mainRadius = new float[8];
            mainRadius[0] = mainRadiis[0];
            mainRadius[1] = mainRadiis[0];
            mainRadius[2] = mainRadiis[0];
            mainRadius[3] = mainRadiis[0];
            mainRadius[4] = 0;
            mainRadius[5] = 0;
            mainRadius[6] = 0;
            mainRadius[7] = 0;
            mainLayout.setRadii(mainRadius);
            mainLayout.invalidate();
        }
        RadiisFrameLayout mainContentLayout = (RadiisFrameLayout) findViewWithTag(NODE_ID_BANNERVIEW);
        // Banner content events are reported only while the banner view is visible.
        if (mainContentLayout != null) {
            int visible = mainContentLayout.getVisibility();
            if (visible == View.VISIBLE) {
                if (TextUtils.isEmpty(bannerShowContent)) {
                    bannerShowContent = "";
                }
                EventReporter.report(mContext, pushInfo, String.valueOf(10), bannerShowContent);
                EventReporter.report(mContext, pushInfo, String.valueOf(12), bannerShowContent);
            }
        }

        View expandArrowView = findViewWithTag(NODE_ID_EXPEND_ARROW);
        if (expandArrowView != null) {
            if (mRotateAnim != null) {
                mRotateAnim.cancel();
                mRotateAnim = null;
            }
            // The arrow flips from 0 to 180 degrees with zero duration, so the change is
            // immediate.
            mRotateAnim = rotationAnim(expandArrowView, 0, 180);
            mRotateAnim.start();
        }

        View expandIconView = findViewWithTag(NODE_ID_EXPEND_ICON);
        if (expandIconView != null) {
            if (mAlphaAnimation != null) {
                mAlphaAnimation.cancel();
                mAlphaAnimation = null;
            }
            // The expand icon fades from invisible to opaque over 300 ms.
            mAlphaAnimation = alphaAnim(0, 1);
            expandIconView.startAnimation(mAlphaAnimation);
        }

        if (expandContentLayout != null) {
            // The panel is made visible before sliding from -expandViewHight to 0, so it moves
            // down into place.
            expandContentLayout.setVisibility(View.VISIBLE);
            if (mTranslationAnim != null) {
                mTranslationAnim.cancel();
                mTranslationAnim = null;
            }
            mTranslationAnim = translationAnim(expandContentLayout, -expandViewHight, 0);
            mTranslationAnim.start();
        }

        // When the content values hold a "banner" object with a nonempty "monitors" array, its
        // parsed monitor URLs are reported as exposures.
        JSONObject content = pushInfo.getData().getContent().getValues();
        if (content != null) {
            JSONObject pushMonitor = content.optJSONObject("banner");
            if (pushMonitor != null) {
                JSONArray monitors = pushMonitor.optJSONArray("monitors");
                if (monitors != null && monitors.length() > 0) {
                    MonitorReporter.reportExposures(mContext, MonitorParser.parseMonitorUrls(monitors));
                }
            }
        }
    }

    /**
     * Collapses the panel. It restores the main view's original radii, flips the arrow back, fades
     * the icon out and slides the panel up.
     */
    private void pullUpContentClick(TimeNode pushInfo, RadiisFrameLayout expandContentLayout) {
        isDeleteStat = true;
        RadiisFrameLayout mainLayout = (RadiisFrameLayout) findViewWithTag(NODE_ID_MAINVIEW);
        if (mainLayout != null) {
            mainLayout.setRadii(mainRadiis);
            mainLayout.invalidate();
        }
        View expandArrowView = findViewWithTag(NODE_ID_EXPEND_ARROW);
        if (expandArrowView != null) {
            if (mRotateAnim != null) {
                mRotateAnim.cancel();
                mRotateAnim = null;
            }
            mRotateAnim = rotationAnim(expandArrowView, 180, 0);
            mRotateAnim.start();
        }

        View expandIconView = findViewWithTag(NODE_ID_EXPEND_ICON);
        if (expandIconView != null) {
            if (mAlphaAnimation != null) {
                mAlphaAnimation.cancel();
                mAlphaAnimation = null;
            }
            mAlphaAnimation = alphaAnim(1, 0);
            expandIconView.startAnimation(mAlphaAnimation);
        }

        if (expandContentLayout != null) {
            FrameLayout showLayout = (FrameLayout) findViewWithTag("mShowLayout");
            if (mTranslationAnim != null) {
                // Cancelling an animator also ends it, so listeners are removed first; otherwise
                // an earlier pull-up listener would clear the layout during this cancel.
                mTranslationAnim.removeAllListeners();
                mTranslationAnim.cancel();
                mTranslationAnim = null;
            }
            // The slide runs from 0 to -expandViewHight. When it ends, PullUpEndListener empties
            // mShowLayout and notifies OnPullUpListener.
            mTranslationAnim = translationAnim(expandContentLayout, 0, -expandViewHight);
            mTranslationAnim.addListener(new PullUpEndListener(pushInfo.getId(), this, showLayout));
            mTranslationAnim.start();
        }
    }


    /**
     * Splits the data chain on "|", reads the content object named by the first part and returns
     * its string under the last part; middle parts are ignored. For example, "banner|title" reads
     * values.banner.title. Returns null with no chain or object, and an empty string when the key
     * is missing.
     */
    private String getHotShowContent(TimeNode pushInfo, ViewStyle viewStyle) {
        String idDataChain = viewStyle.getDataChain();
        String clickContent = null;
        if (!TextUtils.isEmpty(idDataChain)) {
            String[] dataArr = idDataChain.split("\\|");
            JSONObject interactiveByConf = pushInfo.getData().getContent().getValues();
            if (interactiveByConf != null) {
                JSONObject contentData = interactiveByConf.optJSONObject(dataArr[0]);
                if (contentData != null) {
                    clickContent = contentData.optString(dataArr[dataArr.length - 1]);
                }
            }
        }
        return clickContent;
    }

    /**
     * Animates rotationX, a flip about the horizontal axis, with zero duration. Only the first two
     * values are used.
     */
    private ObjectAnimator rotationAnim(Object target, float... value) {
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(target, "rotationX", new float[]{value[0], value[1]});
        rotateAnim.setStartDelay(0L);
        rotateAnim.setDuration(0);
        return rotateAnim;
    }

    private ObjectAnimator translationAnim(Object target, float... value) {
        // Slides along Y over 300 ms, from value[0] to value[1].
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(target, "translationY", new float[]{value[0], value[1]});
        translationAnim.setStartDelay(0L);
        translationAnim.setDuration(300);
        return translationAnim;
    }

    private AlphaAnimation alphaAnim(float startOffset, float endOffset) {
        // fillAfter keeps the end alpha after the 300 ms fade finishes.
        AlphaAnimation alphaAnimation = new AlphaAnimation(startOffset, endOffset);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (mStartAnimSet != null) {
            mStartAnimSet.cancel();
        }
        if (mEndAnim != null) {
            mEndAnim.cancel();
        }
    }

    /**
     * Called with the push id after a pull-up slide finishes and the show layout has been emptied.
     */
    public interface OnPullUpListener {
        void onPushUp(String pushId);
    }

    /**
     * Called with the push id when the close button view is clicked.
     */
    public interface OnCloseButtonClickListener {
        void onCloseButtonClick(String pushId);
    }

    /**
     * Holds the window and layout weakly so a pending animator does not keep them reachable. If
     * either has been collected when the slide ends, nothing is done.
     */
    private static class PullUpEndListener implements Animator.AnimatorListener {
        private WeakReference<PushWindow> windowRef;
        private WeakReference<FrameLayout> layoutRef;
        private String pushId;

        private PullUpEndListener(String pushId, PushWindow window, FrameLayout showLayout) {
            windowRef = new WeakReference<>(window);
            layoutRef = new WeakReference<>(showLayout);
            this.pushId = pushId;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            PushWindow window = windowRef.get();
            FrameLayout layout = layoutRef.get();
            if (window == null || layout == null) {
                return;
            }
            // Stops any animation on the show layout and removes all its children before notifying
            // the pull-up listener.
            layout.clearAnimation();
            layout.removeAllViews();
            if (window.mPullListener != null) {
                window.mPullListener.onPushUp(pushId);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

}
