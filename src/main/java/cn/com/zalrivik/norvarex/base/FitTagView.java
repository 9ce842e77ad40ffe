/*
 * Builds an interactive tag overlay from a template tree attached to a TimeNode and drives its
 * animations. It lays the overlay out in two passes over the same TreeNode tree. onJsonHotSize
 * computes pixel sizes and positions into each node's ViewStyle and records key styles in fields.
 * onJsonHotAreaView then creates views from those styles, using the recorded fields, so it must
 * run second. initView runs both passes, mirrors the overlay when it sits on the right, adds an
 * optional wave theme and starts the start-phase animations; their last element triggers the
 * effects. FinishView plays the end phase before removing the anchor, and startCountDown shows the
 * countdown after setDurationTime has supplied the tag's duration.
 */
package cn.com.zalrivik.norvarex.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ColorUtils;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.util.AnimUtil;
import cn.com.zalrivik.norvarex.util.AttributeFactory;
import cn.com.zalrivik.norvarex.util.CountDownTimerHelper;
import cn.com.zalrivik.norvarex.util.PrefUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.views.AnimElement;
import cn.com.zalrivik.norvarex.views.AnimGroup;
import cn.com.zalrivik.norvarex.views.AnimPhase;
import cn.com.zalrivik.norvarex.views.AnimStruct;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.views.animation.AnimationBuilder;
import cn.com.zalrivik.norvarex.views.animation.EffectAnimations;
import cn.com.zalrivik.norvarex.views.animation.RippleEffect;
import cn.com.zalrivik.norvarex.views.animation.WaveEffect;
import cn.com.zalrivik.norvarex.views.animation.WaveLine;
import cn.com.zalrivik.norvarex.widgets.FrameLayoutWithClip;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclass of TagView that fills the inherited animationStartMap, animationEndMap and effectMap
 * with created views and their styles. It reads mTimeNode, parent_width, parent_height,
 * mCriticalWidth and the black-border offsets from the superclass.
 */
public class FitTagView extends TagView {

    /**
     * Pixel size of the hot area. Set by the sizing pass only for hotarea or hotareaeffect nodes
     * when the content has extras, and read by the view pass to place the ad view and the close
     * button. A value of 0 means no hot area was sized, and the ad view is then skipped.
     */
    protected int mHotWidth;
    protected int mhotHight;

    /**
     * Integer tags replace the template's string tag ids for the access view and the tip, so that
     * initView can find both with findViewWithTag and pass them to setRotation. findViewWithTag
     * compares tags with equals, so the boxed Integer 300 or 400 matches.
     */
    protected static final int TAG_ACCESSVIEW = 300;
    protected static final int TAG_TIP = 400;

    /**
     * String tags set on created views and later looked up by findViewWithTag in the countdown,
     * rotation and delayed-visibility code.
     */
    protected static final String TAG_ADVIEW_LABEL = "adLabel";
    protected static final String TAG_DOWN_LABLE = "countDownLabel";
    protected static final String TAG_COUNT_DOWN = "countDownView";
    protected static final String TAG_ID_GAT_ACCESSVIEW = "accessview";
    protected static final String TAG_ID_OTHER_ACCESSVIEW = "222";
    protected static final String TAG_ID_STRECHVIEW_LABEL = "strechview_label";
    private static final String TAG_ID_GAT_TIP = "gattip_main";
    private static final String TAG_ID_OTHER_TIP = "111";

    /**
     * Values of TreeNode.getType() that the two layout passes switch on. A node whose type matches
     * none of the cases in onJsonHotAreaView gets no view, and its children are skipped.
     */
    protected static final String TAG_TYPE_CONTEXT = "content";
    protected static final String TAG_TYPE_FLEXI_LABEL = "flexibleview";

    protected static final String NODE_TYPE_VIEW = "view";
    protected static final String NODE_TYPE_IMAGEVIEW = "imageview";
    protected static final String NODE_TYPE_LABEL = "label";
    protected static final String NODE_TYPE_ADVIEW = "adView";
    protected static final String NODE_TYPE_COUNT_DOWN = "countdownview";
    protected static final String NODE_TYPE_BUTTON = "button";
    protected static final String NODE_TYPE_ACCESSVIEW = "accessView";
    protected static final String NODE_TYPE_STRETCHVIEW = "stretchView";
    protected static final String NODE_TYPE_CLOSE_BUTTON_VIEW = "closeButtonView";
    protected static final String NODE_TYPE_HOTAREA = "hotarea";
    protected static final String NODE_TYPE_HOTAREA_FFECT = "hotareaeffect";
    /**
     * Pixel size of the image tagged accessview_image, captured in initIconView. setRotation uses
     * half of each value as the tip's pivot.
     */
    private int mContentWidth = 0;
    private int mContentHight = 0;
    /**
     * Styles recorded during the sizing pass. The view pass and setCloseButtonOffset read them to
     * place the ad view, the close button and the countdown relative to the access or stretch
     * view.
     */
    private ViewStyle mAccessAttribute;
    private ViewStyle mStretchAttribute;
    private ViewStyle mCloseButtonAttribute;
    private ViewStyle mAdViewAttribute;
    /**
     * Tag display time in ms, received through setDurationTime. startCountDown compares it with
     * mCurPostion.
     */
    private long mDuration;
    /**
     * Countdown length in ms. It defaults to 60000 and is replaced by the countdown node's
     * countDownTime in seconds, or by the extras value named by countDownTimeRef.
     */
    private long mCurPostion = 60 * 1000;
    private String nodeType = "";
    /**
     * Tag ids of the views that receive the effect, taken from the "views" array of the template
     * effect named by effect.
     */
    private JSONArray effectArray;
    private String effect;
    /**
     * Animation set chosen by the content's "animation" value, or by "default". It stays null when
     * the template has no animations, and then only effects are registered.
     */
    private AnimStruct animStructType;
    private String themeName;

    /**
     * Horizontal end point for the soundwave and ripple themes. The view pass sets it to the hot
     * area's x, and initView replaces it with parent_width when the overlay is mirrored.
     */
    private float end_x = 0;

    /**
     * Set to RIGHT by setRotation when the overlay is mirrored. It flips the theme wave and
     * negates rotation animation values in SetAnimation.
     */
    private WaveLine.ANIMATION_DIRECTION direction = WaveLine.ANIMATION_DIRECTION.LEFT;

    /**
     * Zero-duration flip animators kept so that clearAnimation can cancel them.
     */
    private ObjectAnimator mTipViewOa;
    private ObjectAnimator mAccessViewOa;
    private ObjectAnimator mLabelViewOa;
    private ObjectAnimator mCountDownViewOa;
    private ObjectAnimator mAdLabelOa;

    public FitTagView(Context context) {
        super(context);
    }

    /**
     * Releases PrefUtil with this view's context when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mContext != null) {
            PrefUtil.release(mContext);
        }
    }

    /**
     * Rebuilds the whole overlay for a new TimeNode. The order of steps matters: state reset,
     * animation selection, sizing pass, view pass, mirroring, theme effect, then start animations.
     * Each later step reads what the earlier ones produced.
     */
    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        super.initView(timeNode, onVideoOsTagClickListener);
        // Views from a previous initView would otherwise stay registered and be animated again,
        // because addAnimation only ever adds to these maps.
        animationStartMap.clear();
        animationEndMap.clear();
        effectMap.clear();
        // The sizing pass sets these only when it meets the matching node types. Resetting them
        // stops a previous template's access, stretch or close-button geometry from steering this
        // layout.
        mAccessAttribute = null;
        mStretchAttribute = null;
        mCloseButtonAttribute = null;
        mHotWidth = 0;
        mhotHight = 0;
        direction = WaveLine.ANIMATION_DIRECTION.LEFT;
        animStructType = null;
        final TimeNode itemNode = timeNode;
        themeName = mTimeNode.getData().getTemplate().getThemeName();
        nodeType = itemNode.getData().getTemplate().getName();
        JSONObject jsonObject = mTimeNode.getData().getContent().getValues();
        if (jsonObject != null) {
            // A named animation is used when present, otherwise "default". checkAnimEmpty guards
            // the whole getter chain, so a template without animations leaves animStructType null
            // instead of failing.
            String animationName = jsonObject.optString("animation");
            if (!TextUtils.isEmpty(animationName)) {
                if (checkAnimEmpty()) {
                    animStructType = mTimeNode.getData().getTemplate().getAnimationConfig().getAnimations().get(animationName);
                }
            } else {
                if (checkAnimEmpty()) {
                    animStructType = mTimeNode.getData().getTemplate().getAnimationConfig().getAnimations().get("default");
                }

            }
            // The effect name selects an entry in the template's effects object. That entry's
            // "views" array lists the tag ids that isHaveEffect will match.
            effect = jsonObject.optString("effect");
            if (!TextUtils.isEmpty(effect)) {
                JSONObject effectObject = mTimeNode.getData().getTemplate().getEffects().optJSONObject(effect);
                effectArray = effectObject != null ? effectObject.optJSONArray("views") : null;
            }
        }
        // The root container is tagged "mShowLayout" so that startCountDown and startDownTimer can
        // find it again. It has child clipping turned off so that flipped or animated children may
        // draw past its bounds.
        FrameLayout mMaskLayout = new FrameLayout(mContext);
        mMaskLayout.setClipChildren(false);
        mMaskLayout.setTag("mShowLayout");
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The sizing pass must finish before the view pass. onJsonHotAreaView reads the width,
        // height, x and y strings written here, as well as mAccessAttribute, mStretchAttribute,
        // mCloseButtonAttribute and mHotWidth.
        onJsonHotSize(mTimeNode, mTimeNode.getData().getTemplate().getRootNode(), parent_width, parent_height);
        onJsonHotAreaView(mTimeNode.getData().getTemplate().getRootNode(), mMaskLayout, onVideoOsTagClickListener);
        addView(mMaskLayout, flp);
        // The root node's style was rewritten by onJsonHotSize, so its x and y are now integer
        // pixel strings that Integer.valueOf can parse. An empty location counts as 1, the only
        // value that triggers mirroring.
        ViewStyle attribute = mTimeNode.getData().getTemplate().getRootNode().getStyle();
        if (attribute != null) {
            String is = attribute.getLocation();
            int location = TextUtils.isEmpty(is) ? 1 : Integer.valueOf(is);
            int wx = Integer.valueOf(attribute.getX());
            int wy = Integer.valueOf(attribute.getY());
            if (location == 1) {
                View tipView = mMaskLayout.findViewWithTag(TAG_TIP);
                View labelView = mMaskLayout.findViewWithTag(TAG_ID_STRECHVIEW_LABEL);
                View countDownView = mMaskLayout.findViewWithTag(TAG_COUNT_DOWN);
                View accessBg2View = mMaskLayout.findViewWithTag("accessview_bg2");
                View accessBg1View = mMaskLayout.findViewWithTag("accessview_bg1");
                View adLabelView = mMaskLayout.findViewWithTag(TAG_ADVIEW_LABEL);
                // The views are found by the tags assigned in the view pass. Any that the template
                // lacks arrive as null and are skipped inside setRotation, which flips only when
                // wx is at or beyond mCriticalWidth.
                setRotation(wx, tipView, mMaskLayout.findViewWithTag(TAG_ACCESSVIEW), labelView, countDownView, accessBg2View, accessBg1View, adLabelView);
            } else {
                if (wy <= mCriticalHeight) {

                }
            }
        }
        if (!TextUtils.isEmpty(themeName)) {
            // The theme's start point is the content position fraction times the parent size. For
            // example, top 0.25 with parent_height 720 gives 180 px. A visible close button pushes
            // the start point down by 10dp more.
            int top = (int) (mTimeNode.getData().getContent().getPosition().getTop() * parent_height);
            int left = (int) (mTimeNode.getData().getContent().getPosition().getLeft() * parent_width);

            if (mCloseButtonAttribute != null && !mCloseButtonAttribute.isHidden()) {
                top += NorvarexUIUtil.dpToPx(mContext, 10);
            }

            // The soundwave and ripple themes differ only in the effect class. Each is added last,
            // so a FrameLayout draws it above the other children. It runs from (left, top) to
            // (end_x, top), and the close button and ad view are held back for three seconds.
            switch (themeName) {
                case "soundwave":
                    WaveEffect waveEffect = new WaveEffect(mContext);
                    mMaskLayout.addView(waveEffect, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    waveEffect.SetDirection(direction);
                    if (direction == WaveLine.ANIMATION_DIRECTION.RIGHT) {
                        end_x = parent_width;
                    }

                    waveEffect.setLocation(left, top, end_x, top);
                    waveEffect.showWaveAnimation();
                    delayAdAndCloseButton(mMaskLayout);
                    break;
                case "ripple":
                    RippleEffect rippleEffect = new RippleEffect(mContext);
                    mMaskLayout.addView(rippleEffect, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    rippleEffect.SetDirection(direction);
                    if (direction == WaveLine.ANIMATION_DIRECTION.RIGHT) {
                        end_x = parent_width;
                    }
                    rippleEffect.setLocation(left, top, end_x, top);
                    rippleEffect.showWaveAnimation();
                    delayAdAndCloseButton(mMaskLayout);
                    break;
                default:
                    break;
            }
        }
        // Start animations begin only after every view has been added, because SetAnimation walks
        // each view's parents to turn off clipping.
        StartAnimations();
        setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * 初始化分布
     */
    private void onJsonHotSize(TimeNode timeNode, TreeNode entity, int width, int hight) {

        // Sizing pass. It parses the node's attributes into a fresh ViewStyle and converts ratios
        // to pixels against the width and height passed in. For the root these are the parent
        // size; for a child they are the size computed for its parent node. For example, a width
        // ratio of 0.3 inside a 1280 px parent gives 384 px. Float.parseFloat requires the
        // template to supply numeric width, height, x and y ratios.
        ViewStyle format = AttributeFactory.parseStyle(entity.getAttributes());

        List<TreeNode> viewEntityList = entity.getChildren();

        int mCount = 0;
        if (viewEntityList != null) {
            mCount = viewEntityList.size();
        }

        String viewType = entity.getType() == null ? "" : entity.getType();
        String id = format.getAlignment();

        String layoutPosition = format.getLayoutPosition() == null ? "" : format.getLayoutPosition();
        format.getAdaptiveWidth();
        float mViewWidth = Float.parseFloat(format.getWidthRatio());
        int hotWidth = (int) (width * mViewWidth);
        format.setWidthRatio(format.getWidthRatio());
        String viewWidth = format.getWidthRef();
        float vHeight = Float.parseFloat(format.getHeightRatio());
        int hotHight = (int) (hight * vHeight);
        format.setHeightRatio(format.getHeightRatio());
        String viewHeight = format.getHeightRef();
        String vAspectRatio = format.getAspectRatio();
        String vAspectRatioRef = format.getAspectRatioRef();

        String vRelativeTo = TextUtils.isEmpty(format.getRelativeTo()) ? "" : format.getRelativeTo();
        String vRelativeToRef = format.getRelativeToRef();

        float Px = Float.parseFloat(format.getX());
        int hotPx = (int) (width * Px);
        String viewPx = format.getXRef();

        float Py = Float.parseFloat(format.getY());
        int hotPy = (int) (hight * Py);
        String viewPy = format.getYRef();

        String textSize = format.getTextColor();
        String textSizeRef = format.getTextColorRef();
        String HotVisibility = format.getHiddenFlag();
        // A hidden flag of "1" hides the node. The view pass then skips a hidden close button, and
        // the ad view and countdown code read isHidden.
        if (!TextUtils.isEmpty(HotVisibility) && TextUtils.equals(HotVisibility, "1")) {
            format.setHidden(true);
        }
        String countdownview_visibility = format.getVisibilityKey();
        // The node names a key in the content values, and only the exact string "false" stored
        // there hides the node.
        if (!TextUtils.isEmpty(countdownview_visibility) && mTimeNode.getData().getContent().getValues() != null && TextUtils.equals(mTimeNode.getData().getContent().getValues().optString(countdownview_visibility), "false")) {
            format.setHidden(true);
        }

        JSONObject extras = timeNode.getData().getContent().getExtras();
        JSONObject vstyle = timeNode.getData().getContent().getValues();
        // Extras can override each ratio. A reference may be a pipe-separated path, but only its
        // last segment is used as the extras key: "a|b|w" looks up extras key "w". An empty or
        // missing value leaves the template ratio in place.
        if (extras != null) {
            if (!TextUtils.isEmpty(viewWidth)) {
                String[] wsArray = viewWidth.split("\\|");
                if (wsArray != null) {
                    String w = extras.optString(wsArray[wsArray.length - 1]);
                    if (!TextUtils.isEmpty(w)) {
                        hotWidth = (int) (width * Float.parseFloat(w));
                        format.setWidthRatio(w);

                    }
                }
            }
            // A dp width, when present, replaces any ratio-based width with an absolute size
            // converted to pixels. It is read only when extras exist. The dp height below works
            // the same way.
            String dw = format.getDpWidth();
            if (!TextUtils.isEmpty(dw)) {
                hotWidth = NorvarexUIUtil.dpToPx(mContext, Float.valueOf(dw));
            }

            if (!TextUtils.isEmpty(viewHeight)) {
                String[] hsArray = viewHeight.split("\\|");
                if (hsArray != null) {
                    String h = extras.optString(hsArray[hsArray.length - 1]);
                    if (!TextUtils.isEmpty(h)) {
                        hotHight = (int) (hight * Float.parseFloat(h));
                        format.setHeightRatio(h);
                    }
                }
            }
            String dh = format.getDpHeight();
            if (!TextUtils.isEmpty(dh)) {
                hotHight = NorvarexUIUtil.dpToPx(mContext, Float.valueOf(dh));
            }


            if (!TextUtils.isEmpty(vRelativeToRef)) {
                String[] rsArray = vRelativeToRef.split("\\|");
                if (rsArray != null) {
                    String r = extras.optString(rsArray[rsArray.length - 1]);
                    if (!TextUtils.isEmpty(r)) {
                        vRelativeTo = r;
                    }
                }
            }

            if (!TextUtils.isEmpty(vAspectRatioRef)) {
                String[] vArray = vAspectRatioRef.split("\\|");
                if (vArray != null) {
                    String v = extras.optString(vArray[vArray.length - 1]);
                    if (!TextUtils.isEmpty(v)) {
                        vAspectRatio = v;
                    }
                }
            }

            if (!TextUtils.isEmpty(viewPx)) {
                String[] pxArray = viewPx.split("\\|");
                if (pxArray != null) {
                    String px = extras.optString(pxArray[pxArray.length - 1]);
                    if (!TextUtils.isEmpty(px)) {
                        hotPx = (int) (width * Float.parseFloat(px));
                    }
                }
            }

            if (!TextUtils.isEmpty(viewPy)) {
                String[] pyArray = viewPy.split("\\|");
                if (pyArray != null) {
                    String py = extras.optString(pyArray[pyArray.length - 1]);
                    if (!TextUtils.isEmpty(py)) {
                        hotPy = (int) (hight * Float.parseFloat(py));
                    }
                }
            }
        }


        // The text colour can be taken from the content values under the reference key. The
        // template colour is the fallback.
        if (vstyle != null && !TextUtils.isEmpty(textSizeRef)) {
            String textSizeString = vstyle.optString(textSizeRef);
            if (!TextUtils.isEmpty(textSizeString)) {
                textSize = textSizeString;
            }
        }


        // Applies the aspect ratio (width/height) according to vRelativeTo. "0" derives height
        // from width, and "1" derives width from height. "2" recomputes the larger side, so w=400,
        // h=200, ratio 1.5 gives w=300. "3" recomputes the smaller side, so the same input gives
        // h=266. A ratio of "0" is excluded, which avoids dividing by zero.
        if (!TextUtils.isEmpty(vAspectRatio) && !"0".equals(vAspectRatio) && !TextUtils.isEmpty(vRelativeTo)) {
            switch (vRelativeTo) {
                case "0":
                    hotHight = (int) (hotWidth / Float.parseFloat(vAspectRatio));
                    break;
                case "1":
                    hotWidth = (int) (hotHight * Float.parseFloat(vAspectRatio));
                    break;
                case "2":
                    if (hotWidth > hotHight) {
                        hotWidth = (int) (hotHight * Float.parseFloat(vAspectRatio));
                    } else {
                        hotHight = (int) (hotWidth / Float.parseFloat(vAspectRatio));
                    }
                    break;
                case "3":
                    if (hotWidth < hotHight) {
                        hotWidth = (int) (hotHight * Float.parseFloat(vAspectRatio));
                    } else {
                        hotHight = (int) (hotWidth / Float.parseFloat(vAspectRatio));
                    }
                    break;
                default:
                    break;
            }
        }

        // Ties one coordinate to the other. Mode "0" sets y = x / ratio, and mode "1" sets x = y *
        // ratio. For example, x=300 with ratio 1.5 gives y=200 in mode "0".
        if ("0".equals(format.getPositionRatioMode())) {
            hotPy = (int) (hotPx / Float.parseFloat(format.getPositionRatio()));
        } else if ("1".equals(format.getPositionRatioMode())) {
            hotPx = (int) (hotPy * Float.parseFloat(format.getPositionRatio()));
        }

        // Countdown nodes keep only 60% of their computed offset. For example, hotPx 100 is stored
        // as x 60.
        if (NODE_TYPE_COUNT_DOWN.equals(viewType)) {
            format.setX(String.valueOf((int) (hotPx * 0.6f)));
            format.setY(String.valueOf((int) (hotPy * 0.6f)));
        } else {
            format.setX(String.valueOf(hotPx));
            format.setY(String.valueOf(hotPy));
        }

        if (TextUtils.equals(NODE_TYPE_ACCESSVIEW, viewType)) {
            mAccessAttribute = format;
        }

        // From here on, width, height, x and y hold integer pixel strings. Both this pass and the
        // view pass parse them back with Integer.valueOf.
        format.setWidth(String.valueOf(hotWidth));
        format.setHeight(String.valueOf(hotHight));

        if (!TextUtils.isEmpty(textSize)) {
            format.setTextColor(ColorUtils.formatColor(textSize));
        }

        // Applies the alignment id read at the top of this method to the finished style.
        ViewFactory.applyAlignment(id, format);

        entity.setStyle(format);

        if (!TextUtils.isEmpty(viewType)) {
            switch (viewType) {
                // Children are sized against this hot area's size before layoutHotArea runs for
                // the whole subtree.
                case NODE_TYPE_HOTAREA:
                    for (int i = 0; i < mCount; i++) {
                        onJsonHotSize(timeNode, viewEntityList.get(i), hotWidth, hotHight);
                    }
                    ViewFactory.layoutHotArea(timeNode, entity);
                    // The template's x and y mark an anchor point of the hot area. Each
                    // layoutPosition subtracts part of the size to turn that point into the
                    // top-left corner. For example, case "4" (centre) with x 640 and width 200
                    // gives 540. This adjustment, and everything after it, runs only when the
                    // content has extras.
                    if (extras != null) {
                        if (!TextUtils.isEmpty(layoutPosition)) {
                            switch (layoutPosition) {
                                case "0":
                                    break;
                                /*　　右上角　　*/
                                case "1":
                                    hotPx = hotPx - hotWidth;
                                    break;
                                /*　　右下角　　 */
                                case "2":
                                    hotPx = hotPx - hotWidth;
                                    hotPy = hotPy - hotHight;
                                    break;
                                /*　　左下角　　 */
                                case "3":

                                    hotPy = hotPy - hotHight;

                                    break;
                                /*　　中心　　 */
                                case "4":
                                    hotPx = hotPx - hotWidth / 2;

                                    hotPy = hotPy - hotHight / 2;

                                    break;
                                /*　　左边中心　　*/
                                case "5":
                                    hotPy = hotPy - hotHight / 2;
                                    break;
                                /*　　右边中心　　 */
                                case "6":
                                    hotPx = hotPx - hotWidth;
                                    hotPy = hotPy - hotHight / 2;
                                    break;
                                /*　　顶部中心　　 */
                                case "7":
                                    hotPx = hotPx - hotWidth / 2;
                                    break;
                                /*　　底部中心　　 */
                                case "8":
                                    hotPx = hotPx - hotWidth / 2;
                                    hotPy = hotPy - hotHight;
                                    break;
                            }

                        }
                        // The black-border offsets from the superclass are added to place the hot
                        // area inside the visible video region. The width and height are read back
                        // after layoutHotArea and kept as the overlay's reference size.
                        format.setX(String.valueOf(mWidthBlack + hotPx));
                        format.setY(String.valueOf(mHeightBlack + hotPy));
                        mHotWidth = Integer.valueOf(format.getWidth());
                        mhotHight = Integer.valueOf(format.getHeight());
                        entity.setStyle(format);
                        // Countdown children are sized a second time against the hot area's final
                        // style. This second result replaces the one computed in the first child
                        // loop.
                        for (int i = 0; i < mCount; i++) {
                            TreeNode entity2 = viewEntityList.get(i);
                            if (NODE_TYPE_COUNT_DOWN.equals(entity2.getType())) {
                                onJsonHotSize(timeNode, entity2, Integer.valueOf(entity.getStyle().getWidth()), Integer.valueOf(entity.getStyle().getHeight()));
                            }
                        }
                    }

                    break;
                // Same anchor handling as a hotarea, without the empty check. An empty
                // layoutPosition matches no case and leaves the point unchanged. Countdown
                // children are not resized here.
                case NODE_TYPE_HOTAREA_FFECT:
                    for (int i = 0; i < mCount; i++) {
                        onJsonHotSize(timeNode, viewEntityList.get(i), hotWidth, hotHight);
                    }
                    ViewFactory.layoutHotArea(timeNode, entity);
                    if (extras != null) {
                        switch (layoutPosition) {
                            case "0":
                                break;
                            case "1":
                                hotPx = hotPx - hotWidth;
                                break;
                            case "2":
                                hotPx = hotPx - hotWidth;
                                hotPy = hotPy - hotHight;
                                break;
                            case "3":
                                hotPy = hotPy - hotHight;
                                break;
                            case "4":
                                hotPx = hotPx - hotWidth / 2;
                                hotPy = hotPy - hotHight / 2;
                                break;
                            case "5":
                                hotPy = hotPy - hotHight / 2;
                                break;
                            case "6":
                                hotPx = hotPx - hotWidth;
                                hotPy = hotPy - hotHight / 2;
                                break;
                            case "7":
                                hotPx = hotPx - hotWidth / 2;
                                break;
                            case "8":
                                hotPx = hotPx - hotWidth / 2;
                                hotPy = hotPy - hotHight;
                                break;
                        }
                        format.setX(String.valueOf(mWidthBlack + hotPx));
                        format.setY(String.valueOf(mHeightBlack + hotPy));
                        mHotWidth = Integer.valueOf(format.getWidth());
                        mhotHight = Integer.valueOf(format.getHeight());
                        entity.setStyle(format);
                    }
                    break;
                // Children are sized first and then laid out by layoutStretchView. View children
                // tagged stretchEffectView are then resized against the stretch view's laid-out
                // size, so that they follow the stretched bounds.
                case NODE_TYPE_STRETCHVIEW:
                    for (int i = 0; i < mCount; i++) {
                        onJsonHotSize(timeNode, viewEntityList.get(i), hotWidth, hotHight);
                    }
                    ViewFactory.layoutStretchView(timeNode, entity);

                    for (int i = 0; i < mCount; i++) {
                        TreeNode entity2 = viewEntityList.get(i);
                        ViewStyle attribute = entity2.getStyle();
                        if (attribute != null && NODE_TYPE_VIEW.equals(entity2.getType())) {
                            if ("stretchEffectView".equals(attribute.getTagId())) {
                                onJsonHotSize(timeNode, entity2, Integer.valueOf(format.getWidth()), Integer.valueOf(format.getHeight()));
                            }
                        }
                    }
                    mStretchAttribute = format;
                    break;
                case NODE_TYPE_LABEL:
                    // The stretch-view label is resized to its text's natural size. The text comes
                    // from the content values key, falling back to the static text. It is measured
                    // with UNSPECIFIED specs in an off-screen TextView. ImageTip and CardTip
                    // templates shrink the font to 60%, so a font size of 20 is measured at 12dp.
                    if (TextUtils.equals(TAG_ID_STRECHVIEW_LABEL, format.getTagId())) {
                        String text = null;
                        //获取字段的取值（如果不为空,则以不为空的为准）
                        String textKey = format.getTextKey();
                        if (!TextUtils.isEmpty(textKey)) {
                            text = timeNode.getData().getContent().getValues().optString(textKey);
                        }

                        if (TextUtils.isEmpty(text)) {
                            text = format.getText();
                        }

                        if (!TextUtils.isEmpty(text)) {
                            TextView mTextView = new TextView(mContext);
                            //计算字体的大小
                            String size = format.getFontSize();
                            String nodeType = timeNode.getData().getTemplate().getName();
                            if (!TextUtils.isEmpty(size)) {
                                if ("ImageTip".equals(nodeType) || "CardTip".equals(nodeType)) {
                                    format.setTextScale(0.6f);
                                } else {
                                    format.setTextScale(1.0f);
                                }
                                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Integer.valueOf(size) * format.getTextScale());
                            }
                            mTextView.setText(text);
                            mTextView.measure(
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            int width1 = mTextView.getMeasuredWidth();
                            int height1 = mTextView.getMeasuredHeight();
                            format.setWidth(String.valueOf(width1));
                            format.setHeight(String.valueOf(height1));
                            entity.setStyle(format);
                        }
                    }
                    break;
                // Records the ad view style so that delayAdAndCloseButton knows whether to hide it
                // at first. Children are sized against the ad view's own size.
                case NODE_TYPE_ADVIEW:
                    mAdViewAttribute = format;
                    for (int i = 0; i < mCount; i++) {
                        onJsonHotSize(timeNode, viewEntityList.get(i), hotWidth, hotHight);
                    }
                    break;
                // Records the close-button style. The access view, ad view, countdown and theme
                // start point read it to make room for the button.
                case NODE_TYPE_CLOSE_BUTTON_VIEW:
                    mCloseButtonAttribute = format;
                    for (int i = 0; i < mCount; i++) {
                        onJsonHotSize(timeNode, viewEntityList.get(i), hotWidth, hotHight);
                    }
                    break;
                default:
                    for (int i = 0; i < mCount; i++) {
                        onJsonHotSize(timeNode, viewEntityList.get(i), hotWidth, hotHight);
                    }
                    break;
            }
        }
    }


    /**
     * View pass. It turns each node's computed style into a view and adds it to the given
     * container. It tags and wires clicks, then recurses with the new container as the children's
     * parent. It registers animations only after the children exist. Nodes of unknown type, and
     * the children of skipped nodes, produce no views.
     */
    public void onJsonHotAreaView(final TreeNode entity, final FrameLayout mShowLayout, final OnVideoOsTagClickListener onVideoOsTagClickListener) {

        String viewType = entity.getType();
        ViewStyle format = entity.getStyle();
        List<TreeNode> viewEntityList = entity.getChildren();
        int count = viewEntityList != null ? viewEntityList.size() : 0;
        FrameLayout mLayout;
        RadiisFrameLayout mRdLayout;
        TextView tv;
        if (!TextUtils.isEmpty(viewType)) {
            switch (viewType) {
                case NODE_TYPE_HOTAREA_FFECT:
                    mLayout = ViewFactory.createFrameLayout(mContext, format);
                    final String HotTag = format.getTagId();
                    mLayout.setTag(HotTag);
                    //根据标识key 查找出属性 并且标签值为 400
                    if (TAG_ID_GAT_TIP.equals(HotTag) || TAG_ID_OTHER_TIP.equals(HotTag)) {
                        mLayout.setTag(TAG_TIP);
                    }
                    setClick(mContext, mLayout, mTimeNode, entity, onVideoOsTagClickListener);
                    mShowLayout.addView(mLayout);
                    for (int i = 0; i < count; i++) {
                        TreeNode child = viewEntityList.get(i);
                        onJsonHotAreaView(child, mLayout, onVideoOsTagClickListener);
                    }
                    addAnimation(format, mLayout);
                    break;
                case NODE_TYPE_HOTAREA:
                    mLayout = ViewFactory.createFrameLayout(mContext, format);
                    final String HotareaTag = format.getTagId();//拿到标识的值
                    mLayout.setTag(HotareaTag);
                    // The theme wave ends at this hot area's final x, which already includes the
                    // anchor adjustment and the border offset.
                    end_x = Integer.parseInt(format.getX());
                    //根据标识key 查找出属性 并且标签值为 400
                    if (TAG_ID_GAT_TIP.equals(HotareaTag) || TAG_ID_OTHER_TIP.equals(HotareaTag)) {
                        mLayout.setTag(TAG_TIP);
                    }
                    setClick(mContext, mLayout, mTimeNode, entity, onVideoOsTagClickListener);
                    mShowLayout.addView(mLayout);
                    for (int i = 0; i < count; i++) {
                        TreeNode child = viewEntityList.get(i);
                        onJsonHotAreaView(child, mLayout, onVideoOsTagClickListener);
                    }
                    addAnimation(format, mLayout);
                    break;
                case NODE_TYPE_ACCESSVIEW:
                    // Alignment depends on the surrounding layout. Without a stretch view and on
                    // the left side it becomes "3", and with a stretch view it is always "5".
                    if (mStretchAttribute == null) {
                        if (isLocationLeft()) {
                            format.setAlignment(String.valueOf(3));
                        }
                    } else {
                        format.setAlignment(String.valueOf(5));
                    }
                    // Makes room for a visible close button when there is no stretch view and the
                    // overlay is not on the left. The ImageTip aside case moves the access view
                    // down and right by the button's size. The ImageTip case with no subtype and
                    // the GatTip image case move it down only. Every other case moves it up, so y
                    // 120 with a 40 px button becomes 80.
                    if (mStretchAttribute == null && !isLocationLeft() && mCloseButtonAttribute != null && !mCloseButtonAttribute.isHidden()) {
                        int py;
                        String templateName = mTimeNode.getData().getTemplate().getName();
                        String subtype_label = mTimeNode.getData().getSubtype().getLabel();
                        if (TextUtils.equals(templateName, "ImageTip") && TextUtils.equals(subtype_label, "aside")) {
                            format.setY(String.valueOf(Integer.valueOf(mCloseButtonAttribute.getHeight())));
                            format.setX(String.valueOf(Integer.valueOf(mCloseButtonAttribute.getWidth())));
                        } else if (TextUtils.equals(templateName, "ImageTip") && TextUtils.isEmpty(subtype_label)) {
                            format.setY(String.valueOf(Integer.valueOf(mCloseButtonAttribute.getHeight())));
                        } else if (TextUtils.equals(templateName, "GatTip") && TextUtils.equals(subtype_label, "image")) {
                            format.setY(String.valueOf(Integer.valueOf(mCloseButtonAttribute.getHeight())));
                        } else {
                            py = Integer.valueOf(format.getY()) - Integer.valueOf(mCloseButtonAttribute.getHeight());
                            format.setY(String.valueOf(py));
                        }
                    }
                    mLayout = ViewFactory.createFrameLayout(mContext, format);//拿到初始化后的mLayout
                    final String accessViewTag = format.getTagId();//将可跳转的banner的标识赋值Tag
                    mLayout.setTag(accessViewTag);
                    if (TAG_ID_GAT_ACCESSVIEW.equals(accessViewTag) || TAG_ID_OTHER_ACCESSVIEW.equals(accessViewTag)) {
                        mLayout.setTag(TAG_ACCESSVIEW);
                    }
                    //设置点击
                    setClick(mContext, mLayout, mTimeNode, entity, onVideoOsTagClickListener);
                    //添加layout
                    mShowLayout.addView(mLayout);
                    for (int i = 0; i < count; i++) {
                        TreeNode child = viewEntityList.get(i);
                        onJsonHotAreaView(child, mLayout, onVideoOsTagClickListener);
                    }
                    addAnimation(format, mLayout);
                    break;
                case NODE_TYPE_IMAGEVIEW:
                    initIconView(mShowLayout, format, entity, onVideoOsTagClickListener, nodeType);
                    break;
                // A label without a tag id whose static text equals the fixed advertising text
                // gets TAG_ADVIEW_LABEL. This lets setRotation flip it back when the overlay is
                // mirrored.
                case NODE_TYPE_LABEL:
                    tv = ViewFactory.createTextView(mContext, format, false);
                    String tag = format.getTagId();
                    if (!TextUtils.isEmpty(tag)) {
                        tv.setTag(tag);
                    } else {
                        String content = format.getText();
                        if (TextUtils.equals(content, "广告")) {
                            tv.setTag(TAG_ADVIEW_LABEL);
                        }
                    }
                    ViewFactory.bindText(mContext, tv, mTimeNode, format);
                    setClick(mContext, tv, mTimeNode, entity, onVideoOsTagClickListener);
                    mShowLayout.addView(tv);
                    addAnimation(format, tv);
                    break;
                case NODE_TYPE_ADVIEW:
                    // The ad view is placed only when a hot area size is known. Otherwise neither
                    // it nor its children are created. By default it is centred below the hot
                    // area, 10dp lower. For example, a 300 px hot area and a 60 px ad give x 120.
                    if (mHotWidth != 0 && mhotHight != 0) {
                        int Px = 0;
                        int Py = 0;
                        //是否有关闭按钮
                        if (mCloseButtonAttribute != null) {
                            if (mStretchAttribute != null) {
                                //如果关闭按钮 是否删除
                                if (mCloseButtonAttribute.isHidden()) {
                                    Px = (mHotWidth - Integer.valueOf(format.getWidth())) / 2;
                                    Py = mhotHight + NorvarexUIUtil.dpToPx(mContext, 10);
                                } else {
                                    // With a stretch view and a visible close button, the centring
                                    // also subtracts half the button's width. The y offset is
                                    // reduced by half the button's height, so that the ad lines up
                                    // with the button's overhang.
                                    Px = (mHotWidth - Integer.valueOf(format.getWidth()) - Integer.valueOf(mCloseButtonAttribute.getWidth()) / 2) / 2;
                                    Py = mhotHight + NorvarexUIUtil.dpToPx(mContext, 10) - Integer.valueOf(mCloseButtonAttribute.getHeight()) / 2;
                                }
                            } else {
                                // Without a stretch view, the ad is centred on the access view's
                                // width instead. The template name and subtype then decide whether
                                // it drops below the hot area or the access view, and whether a
                                // visible close button shifts it sideways.
                                Px = (Integer.valueOf(mAccessAttribute.getWidth()) - Integer.valueOf(format.getWidth())) / 2;
                                //判断 是否是侧边tip  表情tip
                                String nodeType = mTimeNode.getData().getTemplate().getName();
                                String subtype_label = mTimeNode.getData().getSubtype().getLabel();
                                if (TextUtils.equals(nodeType, "ImageTip") && TextUtils.equals(subtype_label, "aside")) {
                                    if (isLocationLeft()) {
                                        Py = mhotHight + NorvarexUIUtil.dpToPx(mContext, 10);//通路下边
                                    } else {
                                        if (mCloseButtonAttribute.isHidden()) {
                                            Py = Integer.valueOf(mAccessAttribute.getHeight()) + NorvarexUIUtil.dpToPx(mContext, 10);
                                        } else {
                                            Py = mhotHight + NorvarexUIUtil.dpToPx(mContext, 10);//通路下边
                                            //添加关闭按钮 且侧边tip的适配
                                            if (TextUtils.equals(nodeType, "ImageTip")) {
                                                Px = (mHotWidth - Integer.valueOf(mCloseButtonAttribute.getWidth()) - Integer.valueOf(format.getWidth())) / 2 + Integer.valueOf(mCloseButtonAttribute.getWidth());//通路下边x+关闭按钮width
                                            } else {
                                                Px = (mHotWidth - Integer.valueOf(mCloseButtonAttribute.getWidth()) - Integer.valueOf(format.getWidth())) / 2;
                                            }
                                        }
                                    }
                                } else {
                                    if (TextUtils.equals(nodeType, "GatTip") && TextUtils.equals(subtype_label, "image")) {
                                        if (isLocationLeft()) {
                                            Py = mhotHight + NorvarexUIUtil.dpToPx(mContext, 10);//通路下边
                                        } else {
                                            if (mCloseButtonAttribute.isHidden()) {
                                                Py = Integer.valueOf(mAccessAttribute.getHeight()) + NorvarexUIUtil.dpToPx(mContext, 10);
                                            } else {
                                                Py = mhotHight + NorvarexUIUtil.dpToPx(mContext, 10);//通路下边
                                                Px = (mHotWidth - Integer.valueOf(mCloseButtonAttribute.getWidth()) - Integer.valueOf(format.getWidth())) / 2;
                                            }
                                        }
                                    } else {
                                        Py = mhotHight + NorvarexUIUtil.dpToPx(mContext, 10);//通路下边
                                    }
                                }
                            }
                        } else {
                            Px = (mHotWidth - Integer.valueOf(format.getWidth())) / 2;
                            Py = mhotHight + NorvarexUIUtil.dpToPx(mContext, 10);//通路下边
                        }

                        format.setX(String.valueOf(Px));
                        format.setY(String.valueOf(Py));
                        FrameLayout mLay = ViewFactory.createFrameLayout(mContext, format);//拿到初始化后的mLayout
                        // The "adview" tag lets delayAdAndCloseButton find this container and hide
                        // it at first.
                        mLay.setTag("adview");
                        setClick(mContext, mLay, mTimeNode, entity, onVideoOsTagClickListener);
                        mShowLayout.addView(mLay);
                        for (int i = 0; i < count; i++) {
                            TreeNode childEntity = viewEntityList.get(i);
                            onJsonHotAreaView(childEntity, mLay, onVideoOsTagClickListener);
                        }
                    }
                    break;
                case NODE_TYPE_COUNT_DOWN:
                    // A visible close button shifts the countdown right by half the button's width
                    // plus 4dp, and down by half its height minus 4dp. For example, a 40 px button
                    // moves it 20 px plus 4dp across.
                    if (mCloseButtonAttribute != null && !mCloseButtonAttribute.isHidden()) {
                        int offsetX;
                        int offsetY;
                        offsetX = Integer.valueOf(format.getX()) + Integer.valueOf(mCloseButtonAttribute.getWidth()) / 2 + NorvarexUIUtil.dpToPx(mContext, 4);
                        offsetY = Integer.valueOf(format.getY()) + Integer.valueOf(mCloseButtonAttribute.getHeight()) / 2 - NorvarexUIUtil.dpToPx(mContext, 4);
                        format.setX(String.valueOf(offsetX));
                        format.setY(String.valueOf(offsetY));
                    }
                    mRdLayout = ViewFactory.createRadiisFrameLayout(mContext, format);
                    if (TAG_COUNT_DOWN.equals(format.getTagId())) {
                        mRdLayout.setTag(TAG_COUNT_DOWN);
                        // Countdown length in seconds becomes mCurPostion in ms: "15" gives 15000.
                        // An extras value named by the last segment of countDownTimeRef takes
                        // priority over it.
                        String time = format.getCountDownTime();
                        if (!TextUtils.isEmpty(time)) {
                            mCurPostion = Long.valueOf(time) * 1000;
                        }
                        String end_time = format.getCountDownTimeRef();
                        if (!TextUtils.isEmpty(end_time)) {
                            String[] timeArray = end_time.split("\\|");
                            if (timeArray != null) {
                                int measure = timeArray.length;
                                JSONObject extras;
                                extras = mTimeNode.getData().getContent().getExtras();
                                if (extras != null) {
                                    String t = extras.optString(timeArray[measure - 1]);
                                    if (!TextUtils.isEmpty(t)) {
                                        mCurPostion = Long.valueOf(t) * 1000;
                                    }
                                }
                            }
                        }
                    }
                    setClick(mContext, mRdLayout, mTimeNode, entity, onVideoOsTagClickListener);
                    // The countdown starts hidden. Only startDownTimer makes it visible.
                    mRdLayout.setVisibility(View.GONE);
                    mShowLayout.addView(mRdLayout);
                    for (int i = 0; i < count; i++) {
                        TreeNode childEntity = viewEntityList.get(i);
                        onJsonHotAreaView(childEntity, mRdLayout, onVideoOsTagClickListener);
                    }
                    break;
                case NODE_TYPE_BUTTON:
                    tv = ViewFactory.createTextView(mContext, format, true);
                    String tag2 = format.getTagId();
                    if (!TextUtils.isEmpty(tag2)) {
                        tv.setTag(tag2);
                    }
                    ViewFactory.bindText(mContext, tv, mTimeNode, format);
                    setClick(mContext, tv, mTimeNode, entity, onVideoOsTagClickListener);
                    mShowLayout.addView(tv);
                    addAnimation(format, tv);
                    break;
                case NODE_TYPE_CLOSE_BUTTON_VIEW:
                    // A hidden close button creates no view and no children. A visible one is
                    // first repositioned by setCloseButtonOffset, then tagged so that
                    // delayAdAndCloseButton can find it.
                    if (format.isHidden()) {
                        break;
                    } else {
                        setCloseButtonOffset(format);
                    }
                    mLayout = ViewFactory.createFrameLayout(mContext, format);
                    mLayout.setTag(NODE_TYPE_CLOSE_BUTTON_VIEW);
                    setClick(mContext, mLayout, mTimeNode, entity, onVideoOsTagClickListener);
                    mShowLayout.addView(mLayout);
                    for (int i = 0; i < count; i++) {
                        TreeNode childEntity = viewEntityList.get(i);
                        onJsonHotAreaView(childEntity, mLayout, onVideoOsTagClickListener);
                    }
                    break;
                case TAG_TYPE_FLEXI_LABEL:
                    mLayout = ViewFactory.createFrameLayout(mContext, format);
                    setClick(mContext, mLayout, mTimeNode, entity, onVideoOsTagClickListener);
                    mShowLayout.addView(mLayout);
                    for (int i = 0; i < count; i++) {
                        TreeNode childEntity = viewEntityList.get(i);
                        onJsonHotAreaView(childEntity, mLayout, onVideoOsTagClickListener);
                    }
                    addAnimation(format, mLayout);
                    break;
                case NODE_TYPE_VIEW:
                    // Only accessEffectView uses a plain FrameLayout. Every other view node uses a
                    // RadiisFrameLayout, which is the only container type the blade effect
                    // attaches to.
                    if (format.getTagId().equals("accessEffectView")) {
                        mLayout = ViewFactory.createFrameLayout(mContext, format);
                        mLayout.setTag(format.getTagId());
                        setClick(mContext, mLayout, mTimeNode, entity, onVideoOsTagClickListener);
                        mShowLayout.addView(mLayout);
                        for (int i = 0; i < count; i++) {
                            TreeNode childEntity = viewEntityList.get(i);
                            onJsonHotAreaView(childEntity, mLayout, onVideoOsTagClickListener);
                        }
                        addAnimation(format, mLayout);
                    } else {
                        mRdLayout = ViewFactory.createRadiisFrameLayout(mContext, format);
                        mRdLayout.setTag(format.getTagId());
                        setClick(mContext, mRdLayout, mTimeNode, entity, onVideoOsTagClickListener);
                        mShowLayout.addView(mRdLayout);
                        for (int i = 0; i < count; i++) {
                            TreeNode childEntity = viewEntityList.get(i);
                            onJsonHotAreaView(childEntity, mRdLayout, onVideoOsTagClickListener);
                        }
                        addAnimation(format, mRdLayout);
                    }
                    break;
                case NODE_TYPE_STRETCHVIEW:
                    mLayout = ViewFactory.createFrameLayout(mContext, format);
                    mLayout.setTag(format.getTagId());
                    setClick(mContext, mLayout, mTimeNode, entity, onVideoOsTagClickListener);
                    mShowLayout.addView(mLayout);
                    for (int i = 0; i < count; i++) {
                        TreeNode childEntity = viewEntityList.get(i);
                        onJsonHotAreaView(childEntity, mLayout, onVideoOsTagClickListener);
                    }
                    addAnimation(format, mLayout);
                    break;
                case TAG_TYPE_CONTEXT:
                    mLayout = ViewFactory.createFrameLayout(mContext, format);
                    setClick(mContext, mLayout, mTimeNode, entity, onVideoOsTagClickListener);
                    mShowLayout.addView(mLayout);
                    for (int i = 0; i < count; i++) {
                        TreeNode childEntity = viewEntityList.get(i);
                        onJsonHotAreaView(childEntity, mLayout, onVideoOsTagClickListener);
                    }
                    addAnimation(format, mLayout);
                    break;
            }
        }
    }

    /**
     * Shows the countdown for the shorter of the tag duration and the countdown length. When the
     * tag outlasts the countdown, the start waits until the last mCurPostion ms remain. For
     * example, a 90 s duration with a 60 s countdown waits 30 s, then counts 60 s. A 45 s duration
     * starts at once with 45 s. Any exception, such as the root container not being found, is
     * swallowed.
     */
    @Override
    public void startCountDown() {
        super.startCountDown();
        try {
            View mMaskLayout = findViewWithTag("mShowLayout");
            View countDownView = mMaskLayout.findViewWithTag(TAG_COUNT_DOWN);
            if (countDownView != null) {
                if (mDuration <= mCurPostion) {
                    startDownTimer(mDuration);
                } else {
                    NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            startDownTimer(mCurPostion);
                        }
                    }, mDuration - mCurPostion);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the duration that startCountDown compares against, so this must be called before
     * startCountDown.
     */
    @Override
    public void setDurationTime(long mDuration) {
        super.setDurationTime(mDuration);
        this.mDuration = mDuration;
    }

    /**
     * 开启倒计时
     */
    private void startDownTimer(long Position) {
        // Runs only when both the countdown container and its label tagged countDownLabel exist.
        // It reveals the container with a show animation and ticks the label every 1000 ms from
        // Position. Exceptions are swallowed.
        try {
            View mMaskLayout = findViewWithTag("mShowLayout");
            View countDownView = mMaskLayout.findViewWithTag(TAG_COUNT_DOWN);
            if (countDownView != null) {
                TextView countDownLabel = (TextView) mMaskLayout.findViewWithTag(TAG_DOWN_LABLE);
                if (countDownLabel != null) {
                    countDownView.setVisibility(VISIBLE);
                    countDownView.startAnimation(AnimUtil.createShowAnimation());
                    CountDownTimerHelper countDownTimerHelper = new CountDownTimerHelper(Position, 1000L);
                    countDownTimerHelper.setLabel(countDownLabel);
                    countDownTimerHelper.start();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Turns a template animation element into pixel and degree values for this view. The scale
     * "width" or "height" is resolved to the view's pixel size. Rotation values are multiplied by
     * scale·180/π, which converts radians to degrees, and negated when mirrored. For example,
     * value 1 with scale 0.5 gives about 28.65°. Other properties are multiplied by the scale, so
     * 0.5 with a 200 px width gives 100. The element's arrays and scale are modified in place.
     */
    private void SetAnimation(ViewStyle entity, View view, AnimElement element) {
        if (element.getScale().equals("width")) {
            element.setScale(entity.getWidth());
        } else if (element.getScale().equals("height")) {
            element.setScale(entity.getHeight());
        }
        if (element.getProperty().equals("rotation")) {
            int count = element.getValues().length;
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (direction == WaveLine.ANIMATION_DIRECTION.RIGHT) {
                        element.getValues()[i] = (float) (element.getValues()[i] * (-180 * (Float.parseFloat(element.getScale()) / Math.PI)));
                    } else {
                        element.getValues()[i] = (float) (element.getValues()[i] * (180 * (Float.parseFloat(element.getScale()) / Math.PI)));
                    }
                }

            }
            // The pivot is given as fractions of the view's size. For example, 0.5 on a 200 px
            // width puts the pivot at 100 px.
            float x = element.getPivot().getX() * Float.parseFloat(entity.getWidth());
            float y = element.getPivot().getY() * Float.parseFloat(entity.getHeight());
            view.setPivotX(x);
            view.setPivotY(y);

            // Every tagged FrameLayout ancestor up to the top of the hierarchy stops clipping, so
            // the rotating view can swing outside its parents' bounds.
            ViewParent parent = view.getParent();
            while (parent != null) {
                if (parent instanceof FrameLayout) {
                    FrameLayout mLayout = (FrameLayout) parent;
                    if (mLayout.getTag() != null) {
                        mLayout.setClipChildren(false);
                        mLayout.setClipToPadding(false);
                    }
                    parent = parent.getParent();
                } else {
                    parent = parent.getParent();
                }

            }

        } else {
            int count = element.getValues().length;
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    element.getValues()[i] = element.getValues()[i] * Float.parseFloat(element.getScale());
                }
            }
        }
    }

    /**
     * Registers a view for the start or end phase when that phase's group has an element keyed by
     * the view's tag id. Separately, it registers the view for the effect when the tag id is
     * listed in effectArray. A view can sit in any combination of the three maps.
     */
    protected void addAnimation(ViewStyle style, View mView) {
        if (animStructType != null) {
            AnimPhase animStart = animStructType.getStartPhase();
            if (animStart != null) {
                AnimGroup groupStart = animStart.getGroup();
                if (groupStart != null) {
                    AnimElement elementStart = groupStart.getElements().get(style.getTagId());
                    if (elementStart != null) {
                        animationStartMap.put(mView, style);
                    }
                }
            }
            AnimPhase animEnd = animStructType.getEndPhase();
            if (animEnd != null) {
                AnimGroup groupEnd = animEnd.getGroup();
                if (groupEnd != null) {
                    AnimElement elementEnd = groupEnd.getElements().get(style.getTagId());
                    if (elementEnd != null) {
                        animationEndMap.put(mView, style);
                    }
                }
            }
        }
        if (isHaveEffect(style.getTagId())) {
            effectMap.put(mView, style);
        }
    }

    /**
     * Starts the start phase for every registered view. The effects begin only once the element
     * whose id is the phase's endId finishes.
     */
    private void StartAnimations() {
        Iterator<View> iterator = animationStartMap.keySet().iterator();
        while (iterator.hasNext()) {
            View nextView = iterator.next();
            ViewStyle nextStyle = animationStartMap.get(nextView);
            StartAnimation(nextStyle, nextView);
        }
    }

    private void StartEffects() {
        Iterator<View> iterator = effectMap.keySet().iterator();
        while (iterator.hasNext()) {
            View nextView = iterator.next();
            ViewStyle effectStyle = effectMap.get(nextView);
            StartEffect(nextView, effectStyle);
        }
    }

    /**
     * Removes the anchor from the landscape layout after the end phase. With no end animations it
     * is removed at once. Otherwise removal waits for the registered element whose id matches the
     * end phase's endId, and it does not happen if no registered view carries that element.
     */
    private void EndAnimations(IVideoOslistener iVideoOslistener, View anchor) {
        if (animationEndMap.size() > 0) {
            Iterator<View> iterator = animationEndMap.keySet().iterator();
            while (iterator.hasNext()) {
                View nextView = iterator.next();
                ViewStyle nextStyle = animationEndMap.get(nextView);
                EndAnimation(nextStyle, nextView, iVideoOslistener, anchor);
            }
        } else {
            anchor.clearAnimation();
            iVideoOslistener.getLandscapeShowLayout().removeView(anchor);
        }
    }

    /**
     * Prepares the view's start element, or each child of a Group element, with SetAnimation, then
     * builds one Animator from the whole element. Only the element whose id equals the phase's
     * endId gets the listener that starts the effects, so the effects follow the last start
     * animation.
     */
    private void StartAnimation(final ViewStyle style, final View view) {
        if (animStructType != null) {
            AnimGroup group = animStructType.getStartPhase().getGroup();
            AnimElement element = group.getElements().get(style.getTagId()); // 动画的入口
            if (element != null) {
                if (element.getType().equals("Group")) {
                    if (element.getChildren() != null) {
                        int gsize = element.getChildren().size();
                        if (gsize > 0) {
                            for (int j = 0; j < gsize; j++) {
                                AnimElement mElement = element.getChildren().get(j);
                                SetAnimation(style, view, mElement);
                            }
                        }
                    }
                } else {
                    SetAnimation(style, view, element);
                }
                final Animator builder = AnimationBuilder.build(view, element);
                // 动画宽高
                if ("bounds".equals(element.getProperty()) && view instanceof FrameLayoutWithClip) {
                    int width = Integer.valueOf(style.getWidth());
                    int height = Integer.valueOf(style.getHeight());
                    FrameLayoutWithClip mLayoutWithClip = ((FrameLayoutWithClip) view);
                    mLayoutWithClip.setClipBounds(new Rect(0, 0, width, height));
                }
                if (element.getId().equals(animStructType.getStartPhase().getEndId())) {
                    builder.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            StartEffects();
                        }
                    });
                }
                builder.start();
            }
        }
    }

    /**
     * End-phase counterpart of StartAnimation. Its endId element's listener clears and removes the
     * anchor instead of starting effects.
     */
    private void EndAnimation(final ViewStyle style, final View view, final IVideoOslistener iVideoOslistener, final View anchor) {
        if (animStructType != null) {
            AnimGroup group = animStructType.getEndPhase().getGroup();
            AnimElement element = group.getElements().get(style.getTagId());
            if (element != null) {
                if (TextUtils.equals("Group", element.getType())) {
                    if (element.getChildren() != null) {
                        int gsize = element.getChildren().size();
                        if (gsize > 0) {
                            for (int j = 0; j < gsize; j++) {
                                AnimElement mElement = element.getChildren().get(j);
                                SetAnimation(style, view, mElement);
                            }
                        }
                    }
                } else {
                    SetAnimation(style, view, element);
                }
                Animator animatorBuilder = AnimationBuilder.build(view, element);
                if (TextUtils.equals(element.getId(), animStructType.getEndPhase().getEndId())) {
                    animatorBuilder.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            anchor.clearAnimation();
                            iVideoOslistener.getLandscapeShowLayout().removeView(anchor);
                        }
                    });
                }
                animatorBuilder.start();
            }
        }
    }

    /**
     * Scans the whole effect view list for the key. optString returns an empty string for entries
     * that are not present, so a null key never matches.
     */
    private boolean isHaveEffect(String key) {
        boolean isHave = false;
        if (effectArray != null) {
            int size = effectArray.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    String mView = effectArray.optString(i);
                    if (mView.equals(key)) {
                        isHave = true;
                    }
                }
            }
        }
        return isHave;
    }

    /**
     * Plays the single effect named by the content on one registered view. The "swing" and
     * "rollover" effects animate the view itself. The "breathe" and "blade" effects add an
     * ImageView to a container and animate that instead.
     */
    private void StartEffect(View view, ViewStyle style) {
        if (!TextUtils.isEmpty(effect)) {
            switch (effect) {
                case "swing":
                    EffectAnimations.swing(view).start();
                    break;
                case "rollover":
                    EffectAnimations.rollOver(view).start();
                    break;
                case "breathe":
                    // The breathing halo is 22dp larger than the view in each dimension and
                    // centred in it. It is added only when the view is a FrameLayout, and ancestor
                    // clipping is turned off so that it can extend past the view.
                    ImageView breathView = new ImageView(mContext);
                    FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(Integer.parseInt(style.getWidth()) + NorvarexUIUtil.dpToPx(mContext, 22), Integer.parseInt(style.getHeight()) + NorvarexUIUtil.dpToPx(mContext, 22));
                    breathView.setLayoutParams(lParams);
                    breathView.setScaleType(ImageView.ScaleType.FIT_XY);
                    lParams.gravity = Gravity.CENTER;
                    breathView.setBackgroundDrawable((BitmapDrawable) mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "norvarex_os_animation_breath")));
                    if (view instanceof FrameLayout) {
                        FrameLayout mLayout = (FrameLayout) view;
                        mLayout.addView(breathView);
                    }
                    ViewParent parent = view.getParent();
                    while (parent != null) {
                        if (parent instanceof FrameLayout) {
                            FrameLayout mLayout = (FrameLayout) parent;
                            if (mLayout.getTag() != null) {
                                mLayout.setClipChildren(false);
                                mLayout.setClipToPadding(false);
                            }
                            parent = parent.getParent();
                        } else {
                            parent = parent.getParent();
                        }
                    }

                    EffectAnimations.breathe(breathView).start();
                    break;
                case "blade":
                    // The blade strip is 26dp wide and as tall as the view, placed at the
                    // top-left. It is added and animated only inside a RadiisFrameLayout, using
                    // the view's width.
                    ImageView knifeLight = new ImageView(mContext);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 26), Integer.parseInt(style.getHeight()));
                    layoutParams.gravity = Gravity.START | Gravity.TOP;
                    knifeLight.setLayoutParams(layoutParams);
                    knifeLight.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_animation_knifelight_left"));
                    knifeLight.clearAnimation();
                    if (view instanceof RadiisFrameLayout) {
                        RadiisFrameLayout mLayout = (RadiisFrameLayout) view;
                        mLayout.addView(knifeLight);
                        EffectAnimations.blade(knifeLight, Integer.parseInt(style.getWidth()));
                    }
                    break;
            }
        }
    }

    /**
     * Called when the tag ends. It delegates to EndAnimations, which removes the anchor from the
     * landscape layout either at once or after the end phase.
     */
    @Override
    public void FinishView(IVideoOslistener iVideoOslistener, View anchor) {
        EndAnimations(iVideoOslistener, anchor);
    }

    /**
     * Single place where views receive their click binding, so subclasses can override it.
     */
    protected void setClick(Context context,
                            View view,
                            TimeNode timeNode,
                            TreeNode viewEntity,
                            OnVideoOsTagClickListener onVideoOsTagClickListener) {
        ViewFactory.bindClick(context, view, timeNode, viewEntity, onVideoOsTagClickListener);
    }

    protected void initIconView(FrameLayout mShowLayout, final ViewStyle format, TreeNode entity, OnVideoOsTagClickListener onVideoOsTagClickListener, String nodeType) {
        // The close image is moved 3dp right of its computed x. The access image's size is stored
        // as the tip's pivot reference. The close image's visibility follows a content value.
        final String imageViewtag = format.getTagId();
        if (TextUtils.equals("closeImage", imageViewtag) && format != null && !TextUtils.isEmpty(format.getX())) {
            format.setX(String.valueOf(Integer.valueOf(format.getX()) + NorvarexUIUtil.dpToPx(mContext, 3)));
        }
        RadiisImageView mImageView = ViewFactory.createImageView(mContext, format);
        mImageView.setTag(imageViewtag);
        if (TextUtils.equals("accessview_image", imageViewtag)) {
            mContentWidth = Integer.valueOf(format.getWidth());
            mContentHight = Integer.valueOf(format.getHeight());
        } else if (TextUtils.equals("closeImage", imageViewtag)) {
            checkCloseView(format, mImageView);
        }
        ViewFactory.loadImage(mContext, mImageView, mTimeNode, entity);
        setClick(mContext, mImageView, mTimeNode, entity, onVideoOsTagClickListener);
        mShowLayout.addView(mImageView);
        addAnimation(format, mImageView);
        setBeyondViewShow(mImageView, nodeType);
    }

    protected TimeNode checkTimeNode(TimeNode timeNode) {
        // Returns the node unchanged; subclasses can override it.
        return timeNode;
    }

    /**
     * 对超出通路区域的view做显示
     */
    protected void setBeyondViewShow(View v, String nodeType) {
        // ImageTip templates let images extend past their containers by turning off clipping on
        // every tagged FrameLayout ancestor.
        if (TextUtils.equals("ImageTip", nodeType)) {
            ViewParent parent = v.getParent();
            while (parent != null) {
                if (parent instanceof FrameLayout) {
                    FrameLayout mLayout = (FrameLayout) parent;
                    if (mLayout.getTag() != null) {
                        mLayout.setClipChildren(false);
                        mLayout.setClipToPadding(false);
                    }
                    parent = parent.getParent();
                } else {
                    parent = parent.getParent();
                }
            }
        }
    }

    /**
     * Applies the content-driven visibility only when the style names a visibility key.
     */
    private void checkCloseView(ViewStyle attribute, RadiisImageView radiisImageView) {
        if (attribute != null && radiisImageView != null) {
            String key = attribute.getVisibilityKey();
            if (!TextUtils.isEmpty(key)) {
                showCloseView(radiisImageView, key);
            }
        }
    }

    protected void showCloseView(RadiisImageView radiisImageView, String key) {
        // optBoolean yields false when the key is missing or not a boolean, so the close image
        // stays visible only when the value is true.
        if (mTimeNode != null && mTimeNode.getData() != null &&
                mTimeNode.getData().getContent() != null && mTimeNode.getData().getContent().getValues() != null && key != null) {
            JSONObject jsonObject = mTimeNode.getData().getContent().getValues();
            if (jsonObject != null) {
                try {
                    if (!jsonObject.optBoolean(key)) {
                        radiisImageView.setVisibility(GONE);
                    }
                } catch (Exception e) {
                    LogUtil.d("====创建云图FitTagView===Exception==" + e.toString());
                }

            }
        }
    }

    private boolean checkAnimEmpty() {
        // True only when the template carries at least one named animation. initView checks this
        // before looking up a name.
        return mTimeNode != null && mTimeNode.getData() != null
                && mTimeNode.getData().getTemplate() != null
                && mTimeNode.getData().getTemplate().getAnimationConfig() != null
                && mTimeNode.getData().getTemplate().getAnimationConfig().getAnimations() != null
                && mTimeNode.getData().getTemplate().getAnimationConfig().getAnimations().size() > 0;
    }

    /**
     * Places the close button in the hot area's top-right corner. With a stretch view it sits just
     * above that view, at the stretch y minus its height, so 50 − 30 = 20, and takes its
     * alignment. For ImageTip aside it sits at 0,0, for GatTip image at the right edge with y 0,
     * and otherwise at the access view's y. Without either style it sits at 0,0.
     */
    private void setCloseButtonOffset(ViewStyle style) {
        int py = 0;
        int px = 0;
        int cbh = Integer.valueOf(style.getHeight());
        if (mStretchAttribute != null) {
            py = Integer.valueOf(mStretchAttribute.getY()) - cbh;
            px = mHotWidth - Integer.valueOf(style.getWidth());
            style.setAlignment(mStretchAttribute.getAlignment());
        } else if (mAccessAttribute != null) {
            String nodeType = mTimeNode.getData().getTemplate().getName();
            String subtype_label = mTimeNode.getData().getSubtype().getLabel();
            if (TextUtils.equals(nodeType, "ImageTip") && TextUtils.equals(subtype_label, "aside")) {
                px = 0;
            } else {
                if (TextUtils.equals(nodeType, "GatTip") && TextUtils.equals(subtype_label, "image")) {
                    px = mHotWidth - Integer.valueOf(style.getWidth());
                } else {
                    py = Integer.valueOf(mAccessAttribute.getY());
                    px = mHotWidth - Integer.valueOf(style.getWidth());
                }
            }
        }
        style.setX(String.valueOf(px));
        style.setY(String.valueOf(py));
    }

    protected void setRotation(int x, View tipView, View accessView, View labelView, View countDownView, View accessBg2View, View accessBg1View, View adLabelView) {//位置右边

        // Mirrors a right-side overlay. Zero-duration rotationY animators flip the tip by 180°
        // around the access image's centre. The access view gets −180°, and the label, countdown
        // and ad label get 180°. direction is set to RIGHT, which also reverses the theme wave and
        // the rotation animations.
        if (x >= mCriticalWidth) {
            if (tipView != null) {
                tipView.setPivotX(mContentWidth / 2);
                tipView.setPivotY(mContentHight / 2);
                mTipViewOa = ObjectAnimator.ofFloat(tipView, "rotationY", 0, 180).setDuration(0);
                mTipViewOa.start();
            }
            if (accessView != null) {
                mAccessViewOa = ObjectAnimator.ofFloat(accessView, "rotationY", 0, -180).setDuration(0);
                mAccessViewOa.start();
            }
            if (labelView != null) {
                mLabelViewOa = ObjectAnimator.ofFloat(labelView, "rotationY", 0, 180).setDuration(0);
                mLabelViewOa.start();
            }
            if (countDownView != null) {
                mCountDownViewOa = ObjectAnimator.ofFloat(countDownView, "rotationY", 0, 180).setDuration(0);
                mCountDownViewOa.start();
            }
            if (adLabelView != null) {
                mAdLabelOa = ObjectAnimator.ofFloat(adLabelView, "rotationY", 0, 180).setDuration(0);
                mAdLabelOa.start();
            }
            direction = WaveLine.ANIMATION_DIRECTION.RIGHT;
        }

    }

    private boolean isLocationLeft() {

        // The overlay counts as left-side when the root x is below mCriticalWidth and the root
        // alignment is none of "1", "2" or "6".
        ViewStyle attribute = mTimeNode.getData().getTemplate().getRootNode().getStyle();
        return Integer.valueOf(attribute.getX()) < mCriticalWidth && !TextUtils.equals(attribute.getAlignment(), "1")
                && !TextUtils.equals(attribute.getAlignment(), "2") && !TextUtils.equals(attribute.getAlignment(), "6");
    }


    /**
     * 延迟3S 显示广告和关闭按钮
     */
    private void delayAdAndCloseButton(final FrameLayout mMaskLayout) {
        // Hides a visible close button and a visible ad view, then shows them again after 3000 ms
        // on the UI thread. This is called only for the soundwave and ripple themes.
        if (mMaskLayout != null) {
            if (mCloseButtonAttribute != null && !mCloseButtonAttribute.isHidden()) {
                final View closeButtonView = mMaskLayout.findViewWithTag(NODE_TYPE_CLOSE_BUTTON_VIEW);
                if (closeButtonView != null) {
                    closeButtonView.setVisibility(GONE);
                    NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            closeButtonView.setVisibility(VISIBLE);
                        }
                    }, 3 * 1000);
                }
            }

            if (mAdViewAttribute != null && !mAdViewAttribute.isHidden()) {
                final View adView = mMaskLayout.findViewWithTag("adview");
                if (adView != null) {
                    adView.setVisibility(GONE);
                    NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            adView.setVisibility(VISIBLE);
                        }
                    }, 3 * 1000);
                }
            }
        }

    }

    @Override
    public void clearAnimation() {
        // Besides the superclass behaviour, cancels any mirroring animators that were started.
        super.clearAnimation();
        if (mTipViewOa != null) {
            mTipViewOa.cancel();
        }
        if (mAccessViewOa != null) {
            mAccessViewOa.cancel();
        }
        if (mLabelViewOa != null) {
            mLabelViewOa.cancel();
        }
        if (mCountDownViewOa != null) {
            mCountDownViewOa.cancel();
        }
        if (mAdLabelOa != null) {
            mAdLabelOa.cancel();
        }
    }

}
