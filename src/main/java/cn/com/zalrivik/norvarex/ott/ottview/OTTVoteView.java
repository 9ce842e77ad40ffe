/*
 * Shows a timed vote and switches between a list of options and a list of results. initView stores
 * the node's ids, checks endTime to see whether the vote has ended, and asks the server for this
 * device's mark. The 800 reply sets mMark, builds the whole view tree from the root node through
 * the recursive onJsonWindowView, and then requests the counts. Each count reply (100) sets
 * isVote, merges the counts through setJsonPercent and draws the stored after-vote node into the
 * tag-700 container. Picking an option removes the option list, counts the vote locally, sets the
 * mark bit, draws the results, and posts both the vote and the mark.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.framework.FrameworkConfig;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.ParamUtil;
import cn.com.norvarex.common.utils.RequestSigner;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.platform.config.ApiConfig;
import cn.com.zalrivik.norvarex.http.HttpParams;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.ott.comparator.VoteOptionComparator;
import cn.com.dalsano.zalrivik.norvarex.util.time.TimeSync;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.widgets.GoView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;
import cn.com.zalrivik.norvarex.widgets.VoteContentItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OTT 投票视图：根据服务端返回的 mark 值显示投票前的选项或投票后的结果
 */
public class OTTVoteView extends OTTFitWindow {
    /**
     * 投票json返回的id字段
     */
    protected static final String JSON_ID = "_id";
    /**
     * 在json视图中标志id向上滚动
     */
    protected static final String TAG_ID_SCROLL_UP = "scrollup";
    /**
     * 在json视图中标志id向下滚动
     */
    protected static final String TAG_ID_SCROLL_DOWN = "scrolldown";
    /**
     * Guards for the scroll arrows: the up arrow acts only while isTop is false, and the down
     * arrow only while isBottom is false.
     */
    protected boolean isTop = true;
    protected boolean isBottom;

    /**
     * 订阅投票id
     */
    protected String mNodeId;
    /**
     * 投票的flowId
     */
    protected String mFlowId;
    /**
     * 是否已获取到投票结果
     */
    protected boolean isVote = false;
    /**
     * 投票的option选项list，集合用来数据操作，存储和获取相关的数据
     */
    protected List<JSONObject> mVoteJsonList = new ArrayList<>();
    /**
     * 选择的投票的id
     */
    protected String mSelectOptionId;
    /**
     * 层级关系图
     */
    protected TreeNode mVotedTreeStruct;
    /**
     * Listener given to initView. It is used again whenever the stored after-vote node is drawn
     * later, from an option click or from getMessage.
     */
    protected OnVideoOsTagClickListener mTagClickListener;
    /**
     * 是否是排序关系
     */
    protected boolean isSequence = false;
    /**
     * 是否正确获得投票数据
     */
    protected boolean isGetVote = false;
    /**
     * 由option个数判断是否可以滚动
     */
    protected boolean isScroll = false;

    /**
     * Banner image tagged adsImg. focusView and unfocusView resize it, so they expect it to have
     * been built already.
     */
    private RadiisImageView mAdsImgView;
    /**
     * Frame tagged adRounder. It shows a white border around the banner while the banner has
     * focus, and it is hidden when focus leaves.
     */
    private RadiisFrameLayout mAdsRounderView;
    /**
     * Banner top margin, read once when the banner is built. Both focus states place the banner at
     * an offset from this value.
     */
    private int initTopMargin = 0;
    /**
     * Label tagged tipText. It always gets the fixed hint text.
     */
    private TextView mTipLabel;
    /**
     * Frame tagged tipImage. It gets the white rounded background from createBackColor.
     */
    private RadiisFrameLayout mTipView;
    /**
     * Height in pixels of one scroll page, read from the style's scrollHeight. The down arrow
     * treats one page as four option rows.
     */
    private int mScrollHight = 0;

    /**
     * 选项列表的滚动容器
     */
    private ScrollView mScrollView;
    /**
     * 广告图尺寸的缩放比例
     */
    private float scale = 0;
    /**
     * 投票标记：0表示未投票，选中第i项时为 1<<i
     */
    private int mMark = 0;
    /**
     * 有外链的广告其是否可以获得焦点的标志
     */
    private boolean mCanRequestFocus = false;
    /**
     * Resource id from the node's flow. It is a path segment of the URL used to read and store
     * this device's mark.
     */
    private String mResourceId;
    /**
     * 是否超时
     */
    private boolean isOverDate = false;

    public OTTVoteView(Context context) {
        super(context);
        // Screen width times 5/23, cut to whole pixels, over a design width of 440. On a
        // 1920-pixel screen, 1920*5/23 = 417.39, cut to 417, which gives a scale of about 0.948,
        // so the 414-unit banner becomes 392 pixels wide.
        scale = (int) (NorvarexUIUtil.getScreenWidth(mContext) * 5 / (float) 23) / (float) 440;
    }

    /**
     * 总的相对引用
     *
     * @param mTimeNode        时间轴
     * @param mTagClickListener 风格的点击监听
     */
    @Override
    public void initView(TimeNode mTimeNode, OnVideoOsTagClickListener mTagClickListener) {
        // Only stores state and starts the mark request. No views are built until that request
        // answers.
        setRelativeParams(mTimeNode, mTagClickListener);
    }

    /**
     * 广告图边框的背景，focus 时显示白色描边
     */
    private Drawable getImgRoundConer(boolean focus) {
        // The stroke is 2 pixels wide in both states and only its colour changes, so the frame
        // keeps the same inset whether it has focus or not.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(NorvarexUIUtil.dpToPx(mContext, 5));
        if (focus) {
            drawable.setStroke(2, Color.WHITE);
        } else {
            drawable.setStroke(2, Color.TRANSPARENT);
        }
        return drawable;
    }

    /**
     * 根据层级关系图递归创建投票窗口中的视图
     *
     * @param objTreeStruct 层级关系图
     */
    @Override
    public void onJsonWindowView(final TreeNode objTreeStruct, FrameLayout objFrameLayout, final OnVideoOsTagClickListener mTagClickListener) {
        // Builds one tree node into objFrameLayout and recurses into the children of container
        // types. Fields such as mTipView, mAdsImgView, mScrollView, mVotedTreeStruct and isScroll
        // are filled as matching nodes are met, so the order of nodes in the tree decides what
        // later nodes can see. intLength stays 0 when the node has no children.
        String tagName = objTreeStruct.getType();
        final ViewStyle objResultDataStyle = objTreeStruct.getStyle();
        List<TreeNode> listJsonObj = objTreeStruct.getChildren();
        int intLength = 0;
        if (listJsonObj != null) {
            intLength = listJsonObj.size();
        }
        // Types that no case matches are skipped, and so are their children.
        switch (tagName) {
            case "view": // 定位视图
                // The children are built into the new frame before its tagId is checked, so a
                // tipImage frame gets its background after its content already exists.
                RadiisFrameLayout objViewLayout = ViewFactory.createFrameLayout(mContext,
                        objResultDataStyle);
                if (objViewLayout != null) {
                    objFrameLayout.addView(objViewLayout);
                    ViewFactory.bindClick(mContext, objViewLayout, mTimeNode, objTreeStruct, mTagClickListener);
                    for (int i = 0; i < intLength; i++) {
                        onJsonWindowView(listJsonObj.get(i), objViewLayout, mTagClickListener);
                    }
                    if ("tipImage".equals(objResultDataStyle.getTagId())) {
                        mTipView = objViewLayout;
                        mTipView.setBackgroundDrawable(createBackColor());
                    } else if (TextUtils.equals("adRounder", objResultDataStyle.getTagId())) {
                        mAdsRounderView = objViewLayout;
                    }
                }
                break;
            case "label": // 标题视图
                TextView objIntroTextView = ViewFactory.createTextView(mContext, objResultDataStyle, false);
                objIntroTextView.setClickable(true);
                ViewFactory.bindText(mContext, objIntroTextView, mTimeNode, objResultDataStyle);
                ViewFactory.bindClick(mContext, objIntroTextView, mTimeNode, objTreeStruct, mTagClickListener);
                objFrameLayout.addView(objIntroTextView);
                // Runs after bindText, so a label tagged tipText always shows the fixed hint
                // (press up and down to browse, press back to close) in place of the bound text.
                if (TextUtils.equals("tipText", objResultDataStyle.getTagId())) {
                    mTipLabel = objIntroTextView;
                    setTipViewBackground();
                }
                break;
            case "imageview":
                RadiisImageView objIconImageView = ViewFactory.createImageView(mContext, objResultDataStyle);
                // For the lowercase imageview type, only the adsImg banner loads an image and gets
                // key and focus handling; other nodes of this type are added without loadImage.
                // setAdsImageViewFocusChangeListener also runs checkNodeData, which is the only
                // place mCanRequestFocus is set.
                if ("adsImg".equals(objResultDataStyle.getTagId())) {
                    mAdsImgView = objIconImageView;
                    mAdsImgView.setOnKeyListener(newOnKeyListener());
                    setAdsImageViewFocusChangeListener();
                    ViewFactory.loadImage(mContext, objIconImageView, mTimeNode, objTreeStruct);
                }
                ViewFactory.bindClick(mContext, objIconImageView, mTimeNode, objTreeStruct, mTagClickListener);
                objFrameLayout.addView(objIconImageView);
                break;
            case "imageView":
                // The camel-case imageView type always loads its image and has no special tagId
                // handling.
                RadiisImageView objRectImageView = ViewFactory.createImageView(mContext, objResultDataStyle);
                ViewFactory.loadImage(mContext, objRectImageView, mTimeNode, objTreeStruct);
                ViewFactory.bindClick(mContext, objRectImageView, mTimeNode, objTreeStruct, mTagClickListener);
                objFrameLayout.addView(objRectImageView);
                break;
            case "goimageview": // goimageview
                // GoView builds its own content from the node.
                GoView objGoImageView = new GoView(mContext);
                objGoImageView.setClickable(true);
                objGoImageView.onJsonView(mTimeNode, objTreeStruct, mTagClickListener);
                objFrameLayout.addView(objGoImageView);
                break;
            case "voteview": // 投票视图
                final RadiisFrameLayout objVoteLayout = ViewFactory.createFrameLayout(mContext, objResultDataStyle);
                if (objVoteLayout != null) {
                    //===========判断是否是有序关系,1有序===============
                    isSequence = "1".equals(objResultDataStyle.getSequence());
                    // Tag 700 lets the option click and the count reply find this container again
                    // with findViewWithTag and add the result list to it.
                    objVoteLayout.setTag(700);
                    objFrameLayout.addView(objVoteLayout);
                    ViewFactory.bindClick(mContext, objVoteLayout, mTimeNode, objTreeStruct, mTagClickListener);
                    // Options are read from the node's content values under the style's dataKey
                    // and appended to mVoteJsonList. isScroll is set before the children are
                    // built, so scrollbutton children of this node already see it. More than four
                    // options turns the arrows on, because one page holds four rows.
                    JSONArray objJsonArray = mTimeNode.getData().getContent().getValues()
                            .optJSONArray(objResultDataStyle.getDataKey());
                    int intJsonLength = objJsonArray.length();
                    if (intJsonLength > 4) {
                        isScroll = true;
                    }
                    for (int i = 0; i < intJsonLength; i++) {
                        mVoteJsonList.add(objJsonArray.optJSONObject(i));
                    }
                    for (int i = 0; i < intLength; i++) {
                        onJsonWindowView(listJsonObj.get(i), objVoteLayout, mTagClickListener);
                    }
                }
                break;
            // 选项超过4个时才添加上下滚动按钮
            case "scrollbutton":
                // With four or fewer options no earlier voteview has set isScroll, so this node
                // adds nothing.
                if (isScroll) {
                    final RadiisImageView objSwitchImageView = ViewFactory.createImageView(mContext, objResultDataStyle);
                    // 需要区分具体的向上和向下的切换
                    String strTag = objResultDataStyle.getTagId();
                    if (TAG_ID_SCROLL_UP.equals(strTag)) {
                        ViewFactory.loadArrowImage(mContext, objSwitchImageView, mTimeNode, objResultDataStyle, false);
                        // Tags 500 and 600 mark the up and down arrows inside the vote container.
                        objSwitchImageView.setTag(500);
                        objSwitchImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mScrollView != null) {
                                    LogUtil.d("======111111====="
                                            + mScrollView.getChildAt(0).getPaddingTop() + "=====" + mScrollView.getScrollY() + "===item====" + mScrollHight);
                                }
                                // Moves up one page unless that would reach or pass the content's
                                // top padding; in that case it jumps to the padding. With a page
                                // of 400, padding 0 and scrollY 600: 600-400 = 200 is above 0, so
                                // it scrolls by -400 to 200. The next press gives 200-400 = -200,
                                // which is not above 0, so it scrolls to 0. At scrollY equal to
                                // the padding, nothing happens.
                                if (mScrollView != null && !isTop) {
                                    View objItemView = mScrollView.getChildAt(0);
                                    if (objItemView != null) {
                                        int contentPaddingTop = objItemView.getPaddingTop();
                                        int intScrollByY = mScrollView.getScrollY();
                                        if (intScrollByY != contentPaddingTop) {
                                            // 判断向上滚动一页后是否仍在顶部之下
                                            boolean isCheckTop = (intScrollByY - mScrollHight) > contentPaddingTop;
                                            if (isCheckTop) {
                                                mScrollView.scrollBy(0, -mScrollHight);
                                            } else {
                                                // 不足一页时直接回到顶部位置
                                                mScrollView.scrollTo(0, contentPaddingTop);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    } else if (TAG_ID_SCROLL_DOWN.equals(strTag)) {
                        ViewFactory.loadArrowImage(mContext, objSwitchImageView, mTimeNode, objResultDataStyle, true);
                        objSwitchImageView.setTag(600);
                        objSwitchImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mScrollView != null) {
                                    LogUtil.d("======111111====="
                                            + mScrollView.getChildAt(0).getPaddingTop() + "=====" + mScrollView.getScrollY() + "===item====" + mScrollHight);
                                }
                                if (mScrollView != null && !isBottom) {
                                    View objChildView = mScrollView
                                            .getChildAt(0);
                                    if (objChildView != null) {
                                        int contentPaddingTop = objChildView
                                                .getPaddingTop();
                                        int jsonListSize = mVoteJsonList.size();
                                        // mScrollHight / 4 is integer division done before
                                        // widening to double, so one row is a quarter page rounded
                                        // down; for example, 402 gives 100.0.
                                        double mItemHeight = mScrollHight / 4;
                                        int intScrollByY = mScrollView.getScrollY();
                                        // 判断向下滚动一页后是否超过底部
                                        boolean isCheckBottom = (intScrollByY + mScrollHight) < (contentPaddingTop + jsonListSize * mItemHeight);
                                        if (isCheckBottom) { // 还没有接近底部，滚动一页
                                            mScrollView.scrollBy(0, mScrollHight);
                                        } else {
                                            // 直接滚动到底部
                                            mScrollView.scrollTo(0, (int) (contentPaddingTop + mItemHeight * (jsonListSize - 4)));
                                        }
                                    }
                                }
                            }

                        });
                    }
                    // An arrow whose tagId is neither scrollup nor scrolldown is still added, with
                    // no image loaded and no click handler.
                    objFrameLayout.addView(objSwitchImageView);
                }
                break;
            case "votecontent": // 投票样式，解析和选项的滚动监听
                LogUtil.i("=====投票前状态=====" + mMark);
                // 未过期且未投票时显示投票前的选项
                if (!isOverDate && mMark == 0) {
                    LogUtil.i("=====投票前状态进入=====" + mMark);
                    // 每次滚动的高度
                    mScrollHight = Integer.valueOf(objResultDataStyle.getScrollHeight());
                    final FrameLayout finalObjBeforeFrame = new FrameLayout(mContext);
                    FrameLayout.LayoutParams objBeforeLayoutParams = ViewFactory.createLayoutParams(mContext,
                            finalObjBeforeFrame, objResultDataStyle);
                    ViewFactory.bindClick(mContext, finalObjBeforeFrame, mTimeNode,
                            objTreeStruct, mTagClickListener);
                    objFrameLayout.addView(finalObjBeforeFrame);
                    // mScrollView is replaced each time a list is built, so the arrows always act
                    // on the list currently shown.
                    mScrollView = new ScrollView(mContext);
                    // 隐藏横竖滚动小图标
                    mScrollView.setVerticalScrollBarEnabled(false);
                    mScrollView.setVerticalFadingEdgeEnabled(false);
                    mScrollView.setHorizontalScrollBarEnabled(false);
                    RadiisImageView scrollUpImageView = ((RadiisImageView) objFrameLayout.findViewWithTag(500));
                    RadiisImageView scrollDownImageView = ((RadiisImageView) objFrameLayout.findViewWithTag(600));
                    // 滚动内容的Layout布局
                    final LinearLayout objVoteBeforeContentLy = new LinearLayout(mContext);
                    objVoteBeforeContentLy.setTag("scrollview");
                    objVoteBeforeContentLy.setOrientation(LinearLayout.VERTICAL);
                    mScrollView.addView(objVoteBeforeContentLy);
                    // 把ScrollView 添加到FrameLayout
                    finalObjBeforeFrame.addView(mScrollView, objBeforeLayoutParams);
                    // 为每个选项创建item
                    int jsonListSize = mVoteJsonList.size();
                    for (int j = 0; j < jsonListSize; j++) {
                        VoteContentItemView mBeforeVoteContentItemView = createVoteBeforeItemView();
                        final int currIndex = j;

                        mBeforeVoteContentItemView
                                .setOnVoteItemListener(new VoteContentItemView.onVoteItemListener() {
                                    @Override
                                    public void onVoteItem(String itemId) {
                                        // The order here matters. The chosen id is stored, the
                                        // option list is removed, and setJsonPercent adds the
                                        // local vote and may re-sort the list. Only then is the id
                                        // searched, so the mark bit matches the row position the
                                        // result list will loop over. currIndex is used only if
                                        // the id is not found.
                                        try {
                                            if (mVoteOptionItemClickListener != null) {
                                                mVoteOptionItemClickListener.onVoteOptionItemClickListener(itemId);
                                            }
                                            mSelectOptionId = itemId;
                                            // Clearing the option list from the tag-700 container
                                            // makes room for the result list, which is added to
                                            // the same container.
                                            FrameLayout mVoteViewGroup = (FrameLayout) findViewWithTag(700);
                                            mVoteViewGroup.removeView(finalObjBeforeFrame);
                                            setJsonPercent(null, itemId);
                                            int markIndex = currIndex;
                                            for (int i = 0; i < mVoteJsonList.size(); i++) {
                                                if (TextUtils.equals(itemId, mVoteJsonList.get(i).optString(JSON_ID))) {
                                                    markIndex = i;
                                                    break;
                                                }
                                            }
                                            // The mark is the bit for this option's position in
                                            // the list after the counts are updated; for example,
                                            // the third option (index 2) gives 4. The after-vote
                                            // list highlights the item whose 1<<j equals this value.
                                            mMark = 1 << markIndex;
                                            LogUtil.w("=====点击投票选项的mark值的计算======", "" + mMark);
                                            // The results appear now only if isVote is already
                                            // true from an earlier count reply. Otherwise they
                                            // wait for a later count reply, such as the one
                                            // requested when the mark post (801) answers.
                                            onJsonWindowView(mVotedTreeStruct, mVoteViewGroup, mTagClickListener);
                                            // The vote and the mark go to the server as two
                                            // separate requests.
                                            onVoteConnectServerJsonHttp();
                                            postVoteMarkToServer();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                        JSONObject objVotedConent = mVoteJsonList.get(j);
                        // Every child node of votecontent is applied to the row with this option's
                        // JSON, so all rows share one layout.
                        for (int k = 0; k < intLength; k++) {
                            mBeforeVoteContentItemView.onJsonVoteContentView(mBeforeVoteContentItemView, objVotedConent, mTimeNode, listJsonObj.get(k), mTagClickListener);
                        }
                        LogUtil.i("======OttVoteBeforeItem======" + mBeforeVoteContentItemView.toString());
                        LogUtil.i("======OttVoteBeforeItemTag======" + mBeforeVoteContentItemView.findViewWithTag("ottItemClick").toString());
                        // Each row must contain a view tagged ottItemClick. That view gets the
                        // inherited key listener and is the one that takes focus.
                        mBeforeVoteContentItemView.findViewWithTag("ottItemClick").setOnKeyListener(newOnKeyListener());
                        objVoteBeforeContentLy.addView(mBeforeVoteContentItemView);
                    }
                    //点亮显示第一个的焦点
                    objVoteBeforeContentLy.getChildAt(0).findViewWithTag("ottItemClick").requestFocus();
                }
                break;
            case "votedcontent": // 投票之后的样式
                LogUtil.i("==========投票后的状态=======" + mMark);
                // The node is stored even when nothing is drawn, so a later option click or count
                // reply can draw the results from it.
                mVotedTreeStruct = objTreeStruct;
                // && binds tighter than ||. Results show once counts have arrived (isVote),
                // provided the vote is either open with a nonzero mark or already ended. An ended
                // vote shows results even with mark 0; an open vote with mark 0 shows nothing
                // here.
                if (!isOverDate && mMark > 0 && isVote || isOverDate && isVote) {
                    LogUtil.i("==========投票后的状态进入=======" + mMark);
                    mScrollHight = Integer.valueOf(objResultDataStyle.getScrollHeight());
                    final FrameLayout mAfterVotedFrame = new FrameLayout(mContext);
                    FrameLayout.LayoutParams mAfterVotedFrameParam = ViewFactory.createLayoutParams(mContext, mAfterVotedFrame, objResultDataStyle);
                    ViewFactory.bindClick(mContext, mAfterVotedFrame, mTimeNode, objTreeStruct, mTagClickListener);
                    objFrameLayout.addView(mAfterVotedFrame);
                    mScrollView = new ScrollView(mContext);
                    mScrollView.setVerticalScrollBarEnabled(false);
                    mScrollView.setVerticalFadingEdgeEnabled(false);
                    mScrollView.setHorizontalScrollBarEnabled(false);
                    RadiisImageView scrollUpImageView = ((RadiisImageView) objFrameLayout.findViewWithTag(500));
                    RadiisImageView scrollDownImageView = ((RadiisImageView) objFrameLayout.findViewWithTag(600));
                    LinearLayout mVotedContentLy = new LinearLayout(mContext);
                    mVotedContentLy.setOrientation(LinearLayout.VERTICAL);
                    mScrollView.addView(mVotedContentLy);
                    mAfterVotedFrame.addView(mScrollView, mAfterVotedFrameParam);
                    int jsonLength = mVoteJsonList.size();
                    LogUtil.i("=====投票进入======");
                    for (int j = 0; j < jsonLength; j++) {
                        OTTAfterVoteItemView mVotedContentItemView = new OTTAfterVoteItemView(mContext);
                        JSONObject mObjVoteContent = mVoteJsonList.get(j);
                        for (int k = 0; k < intLength; k++) {
                            mVotedContentItemView.onJsonVoteContentView(mVotedContentItemView, mObjVoteContent,
                                    mTimeNode, listJsonObj.get(k), mTagClickListener);
                        }
                        // A mark from a click is 1<<index, so exactly one row matches; for
                        // example, mark 4 highlights row 2. A server mark with several bits set,
                        // or with a bit beyond the option count, highlights no row.
                        int value = 1 << j;
                        // mark 与 1<<j 相等时该项为选中项
                        if (mMark == value) {
                            LogUtil.i("======判断哪个选项被选中======" + j);
                            mVotedContentItemView.markVotedItem();
                        }
                        LogUtil.i("======mVotedContentItemView======" + mVotedContentItemView.toString());
                        LogUtil.i("======OttVoteafterItemTag======" + mVotedContentItemView.findViewWithTag("ottItemClick").toString());
                        mVotedContentItemView.findViewWithTag("ottItemClick").setOnKeyListener(newOnKeyListener());
                        mVotedContentLy.addView(mVotedContentItemView);
                    }
                    // Focus goes to the banner when checkNodeData found an outside link; otherwise
                    // it goes to the first result row. mCanRequestFocus stays false if no adsImg
                    // node was built.
                    if (mCanRequestFocus) {
                        mAdsImgView.requestFocus();
                    } else {
                        mVotedContentLy.getChildAt(0).findViewWithTag("ottItemClick").requestFocus();
                    }
                }
                break;
        }
    }

    /**
     * 创建投票之前的itemview视图
     *
     * @return 返回投票的Item
     */
    protected VoteContentItemView createVoteBeforeItemView() {
        // Subclasses can override this to supply a different VoteContentItemView for each option
        // row.
        return new OTTBeforeVoteItemView(mContext);
    }

    @Override
    public void setHttpParams(HttpParams params) {
        super.setHttpParams(params);
    }

    /**
     * 根据访问服务器的数据信息更新数据
     *
     * @param object 返回的相关数据
     * @throws Exception 内部的数据异常
     */
    @Override
    public void getMessage(Message object) throws Exception {
        // The superclass handles every message first; then the what code picks the step.
        super.getMessage(object);
        if (object != null) {
            switch (object.what) {
                case 100:
                    try {
                        // isVote is set before parsing, so even a reply without data lets later
                        // draws of the result list pass the isVote check.
                        isVote = true;
                        String objResultJson = (String) object.obj;
                        JSONObject objResultJsonObject = new JSONObject(objResultJson)
                                .optJSONObject("data");
                        if (objResultJsonObject != null) {
                            if (mVoteJsonList == null) {
                                return;
                            }
                            // ---------------设置百分比--------------------
                            setJsonPercent(objResultJsonObject, null);

                            FrameLayout frameLayout = (FrameLayout) findViewWithTag(700);
                            // The result list is drawn into the tag-700 container with the updated
                            // counts.
                            onJsonWindowView(mVotedTreeStruct, frameLayout, mTagClickListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 101:
                    // Codes 101 and 103 send the count request and the vote submission again.
                    onVoteCountConnectServerJsonHttp();
                    break;
                case 103:
                    onVoteConnectServerJsonHttp();
                    break;
                // Reply from getVoteStatus. mMark is set first so initViewByMark builds the
                // before-vote or after-vote view to match; then the counts are requested.
                case 800:
                    LogUtil.i("====从服务端返回的值=====" + object);
                    setmMarkValue((String) object.obj);
                    initViewByMark();
                    onVoteCountConnectServerJsonHttp();
                    break;
                // Reply from postVoteMarkToServer. The server's mark replaces the local one; then
                // the counts are refreshed, and their reply draws the result list.
                case 801:
                    LogUtil.i("====POST到服务端的返回数据=====" + object);
                    setmMarkValue((String) object.obj);
                    onVoteCountConnectServerJsonHttp();
                    break;
            }
        }
    }

    /**
     * 根据是否有序，为json数据集合中的各项设置票数、总票数和票数最多的标记
     *
     * @param objResultJsonObject http投票返回来统计的次数
     * @param optionId            此次点击在option的id，作为选项的标志
     */
    private void setJsonPercent(JSONObject objResultJsonObject, String optionId)
            throws Exception {
        // An empty option list leaves everything unchanged. Counts are stored as strings and
        // parsed with Long.valueOf, so a missing or non-numeric count makes the method throw.
        if (mVoteJsonList.size() > 0) {
            int intLength = mVoteJsonList.size();
            long totalCount = 0;
            // 投票结果是一个累计的关系，所以要在原来的基础上加1
            if (!TextUtils.isEmpty(optionId)) {
                for (int i = 0; i < intLength; i++) {
                    JSONObject objVoted = mVoteJsonList.get(i);
                    if (objVoted != null && optionId.equals(objVoted
                            .optString(JSON_ID))) {
                        objVoted.put("lgfWord", true);
                        long votedCount = Long.valueOf(objVoted.optString("count"));
                        objVoted.put("count",
                                String.valueOf(votedCount + 1));
                        break;
                    }
                }
            }
            for (int i = 0; i < intLength; i++) {
                JSONObject objVoted = mVoteJsonList.get(i);
                if (objVoted != null) {
                    // With a server reply, each count is replaced by the reply's value under that
                    // option's id. Every count is then summed; in the example above, the total is
                    // 3+5+3 = 11.
                    if (objResultJsonObject != null) {
                        objVoted.put("count", objResultJsonObject.optString(objVoted.optString(JSON_ID)));
                    }
                    totalCount = Long.valueOf(objVoted.optString("count")) + totalCount;
                }
            }
            for (int i = 0; i < intLength; i++) {
                JSONObject objVoted = mVoteJsonList.get(i);
                if (objVoted != null) {
                    // Every option gets the same total under lgfCount, "11" in the example, so
                    // each row has the total beside its own count.
                    objVoted.put(ADD_JSON_COUNT_SPECIAL_FIELD, String.valueOf(totalCount));
                }
            }
            // 有序时排序后的第一项即票数最多的一项
            if (isSequence) {
                Collections.sort(mVoteJsonList, new VoteOptionComparator());
                mVoteJsonList.get(0).put(ADD_JSON_CROWN_SPECIAL_FIELD, true);
                for (int j = 1; j < mVoteJsonList.size(); j++) {
                    mVoteJsonList.get(j).put(ADD_JSON_CROWN_SPECIAL_FIELD, false);
                }
            } else {
                List<JSONObject> list = new ArrayList<>();
                list.addAll(mVoteJsonList);
                Collections.sort(list, new VoteOptionComparator());
                String votedId = list.get(0).optString(JSON_ID);
                if (!TextUtils.isEmpty(votedId)) {
                    for (int i = 0; i < intLength; i++) {
                        JSONObject objVoted = mVoteJsonList.get(i);
                        if (objVoted != null) {
                            if (votedId.equals(objVoted.optString(JSON_ID))) {
                                objVoted.put(ADD_JSON_CROWN_SPECIAL_FIELD, true);
                            } else {
                                objVoted.put(ADD_JSON_CROWN_SPECIAL_FIELD, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求当前投票各选项的票数
     */
    private void onVoteCountConnectServerJsonHttp() {
        // The signature covers flowId, nodeId and utctime in insertion order, which the
        // LinkedHashMap keeps, and the same values go in the query string. The request uses code
        // 100, the case in getMessage that parses counts. Nothing is sent when mConnectUtil is
        // null.
        Map<String, String> map = new
                LinkedHashMap<>();
        map.put("flowId", mFlowId);
        map.put("nodeId", mNodeId);
        String utc = String.valueOf(TimeSync.getUtcTime(mContext));
        map.put("utctime", utc);
        String sign = RequestSigner
                .sign(mLocationModel.getAppKey(), ParamUtil.buildParams(map),
                        mLocationModel.getAppSecret());
        String mAccessUrl = ApiConfig.VOTE_URL
                + "?utctime=" + utc
                + "&flowId=" + mFlowId
                + "&nodeId=" + mNodeId;
        if (mConnectUtil != null) {
            mConnectUtil.requestGet(mAccessUrl, 100, "",
                    mLocationModel.getAppKey(), sign, mLocationModel.getPlatformId(),
                    mFlowId);
        }
    }

    /**
     * 提交所选的投票选项
     */
    private void onVoteConnectServerJsonHttp() {
        // Posts the chosen option with flowId, nodeId and utctime under code 102, which has no
        // case of its own in getMessage. mSelectOptionId has to be set first, as the option click
        // does.
        Map<String, String> requestMap = new
                LinkedHashMap<>();
        requestMap.put("flowId", mFlowId);
        requestMap.put("nodeId", mNodeId);
        requestMap.put("optionId", mSelectOptionId);
        String utc = String.valueOf(TimeSync.getUtcTime(mContext));
        requestMap.put("utctime", utc);

        String sign = RequestSigner.sign(mLocationModel.getAppKey(), ParamUtil.buildParams(requestMap), mLocationModel.getAppSecret());
        String mAccessUrl = ApiConfig.VOTE_URL;
        if (mConnectUtil != null) {
            try {
                mConnectUtil.requestPost(mAccessUrl, 102,
                        requestMap, "", mLocationModel.getAppKey(), sign, mLocationModel.getPlatformId(), mFlowId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获得焦点，放大广告图并显示边框
     */
    private void focusView() {
        // Grows the banner from 414x154 to 501x189 design units (times scale) and lifts its top
        // 8dp above the stored margin. The border frame is 504x193 and 9dp above, slightly larger
        // and higher, so it frames the image. Left margin and gravity are copied from the banner's
        // current params.
        FrameLayout.LayoutParams mAdsImgLayoutParams = (FrameLayout.LayoutParams) mAdsImgView.getLayoutParams();
        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams((int) (scale * 501), (int) (scale * 189));
        mParams.leftMargin = mAdsImgLayoutParams.leftMargin;
        mParams.topMargin = initTopMargin - NorvarexUIUtil.dpToPx(mContext, 8);
        mParams.gravity = mAdsImgLayoutParams.gravity;
        LogUtil.i("====广告图获取焦点topmargin====" + mAdsImgLayoutParams.topMargin);
        mAdsImgView.setLayoutParams(mParams);

        FrameLayout.LayoutParams mItemRounderLp = new FrameLayout.LayoutParams((int) (scale * 504), (int) (scale * 193));
        mItemRounderLp.leftMargin = mAdsImgLayoutParams.leftMargin;
        mItemRounderLp.topMargin = initTopMargin - NorvarexUIUtil.dpToPx(mContext, 9);
        mItemRounderLp.gravity = mAdsImgLayoutParams.gravity;
        mAdsRounderView.setLayoutParams(mItemRounderLp);
        mAdsRounderView.setBackgroundDrawable(getImgRoundConer(true));
        mAdsRounderView.setVisibility(VISIBLE);

    }

    /**
     * 失去焦点，恢复到最开始的参数
     */
    private void unfocusView() {
        // Returns the banner to 414x154 with its top at the stored margin plus 8dp. The border
        // frame is hidden, not resized.
        FrameLayout.LayoutParams mAdsImgLayoutParams = (FrameLayout.LayoutParams) mAdsImgView.getLayoutParams();
        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams((int) (scale * 414), (int) (scale * 154));
        mParams.leftMargin = mAdsImgLayoutParams.leftMargin;
        mParams.topMargin = initTopMargin + NorvarexUIUtil.dpToPx(mContext, 8);
        mParams.gravity = mAdsImgLayoutParams.gravity;
        LogUtil.i("====广告图没有获取焦点topmargin====" + mAdsImgLayoutParams.topMargin);
        mAdsImgView.setLayoutParams(mParams);

        mAdsRounderView.setVisibility(GONE);
    }

    /**
     * 对广告的焦点是否能获取的判断，以及焦点变化的处理
     */
    private void setAdsImageViewFocusChangeListener() {
        // The starting top margin is read once, before any focus change. Without an outside link
        // the banner cannot take focus and gets no focus listener.
        initTopMargin = ((FrameLayout.LayoutParams) mAdsImgView.getLayoutParams()).topMargin;
        checkNodeData();
        if (mCanRequestFocus) {
            mAdsImgView.setFocusable(true);
            mAdsImgView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusView();
                    } else {
                        unfocusView();
                    }
                }
            });
        } else {
            mAdsImgView.setFocusable(false);
        }
    }


    /**
     * Keys this class adds to each option's JSON: lgfCount holds the total votes, lgfCrown marks
     * the top option, and lgfWord marks the option chosen locally.
     */
    public static final String ADD_JSON_COUNT_SPECIAL_FIELD = "lgfCount";
    public static final String ADD_JSON_CROWN_SPECIAL_FIELD = "lgfCrown";
    public static final String ADD_JSON_WORD_SPECIAL_FIELD = "lgfWord";

    /**
     * 获取直播间投票的标记(mark值)
     */
    private void getVoteStatus() {

        // Only utctime is signed; the device id and resource id are path segments of the mark URL.
        // The reply comes back as code 800, which triggers the first build of the view tree, so
        // nothing is drawn until it arrives.
        Map<String, String> map = new LinkedHashMap<>();
        String utc = String.valueOf(TimeSync.getUtcTime(mContext));
        map.put("utctime", utc);
        String sign = RequestSigner
                .sign(mLocationModel.getAppKey(), ParamUtil.buildParams(map), mLocationModel.getAppSecret());
        String mAccessUrl = ApiConfig.GET_VOTE_MARK_URL + FrameworkConfig.getDeviceId() + "/" + mResourceId + "?utctime=" + utc;
        if (mConnectUtil != null) {
            mConnectUtil.requestGet(mAccessUrl, 800, "",
                    mLocationModel.getAppKey(), sign, mLocationModel.getPlatformId(),
                    mFlowId);
        }
    }

    /**
     * 计算出mark的值，并且赋值mMark变量
     *
     * @param result 服务端返回的数据
     */
    private void setmMarkValue(String result) {
        try {
            // The mark is read from the data field; an empty or absent field leaves mMark
            // unchanged. For non-numeric data, Integer.valueOf throws NumberFormatException, which
            // the JSONException catch does not handle, so it passes up through getMessage.
            JSONObject resultJsonObject = new JSONObject(result);
            String obj = resultJsonObject.optString("data");
            if (!TextUtils.isEmpty(obj)) {
                mMark = Integer.valueOf(obj);
                LogUtil.w("======获取到的mark字段====", "mMark=====" + mMark);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.w("=======解析mark字段出错====", e);
        }
    }

    /**
     * 将计算出来的mark值提交到服务端保存
     */
    private void postVoteMarkToServer() {
        // Uses the same URL as getVoteStatus but posts the mark and utctime, signed together,
        // under code 801.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("mark", String.valueOf(mMark));
        String utc = String.valueOf(TimeSync.getUtcTime(mContext));
        map.put("utctime", utc);
        String sign = RequestSigner.sign(mLocationModel.getAppKey(), ParamUtil.buildParams(map), mLocationModel.getAppSecret());
        String mAccessUrl = ApiConfig.GET_VOTE_MARK_URL + FrameworkConfig.getDeviceId() + "/" + mResourceId + "?utctime=" + utc;
        if (mConnectUtil != null) {
            try {
                mConnectUtil.requestPost(mAccessUrl, 801,
                        map, "", mLocationModel.getAppKey(), sign, mLocationModel.getPlatformId(), mFlowId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据节点中广告图是否有外链，判断广告图是否可以获取焦点
     */
    private void checkNodeData() {
        // The banner's link is itself a JSON string, and its url field decides whether the banner
        // can take focus. A link that is not valid JSON is logged and leaves the url empty, so the
        // banner cannot take focus.
        if (mTimeNode != null && mTimeNode.getData().getContent().getValues() != null) {
            JSONObject objIconIntroJson = mTimeNode.getData().getContent()
                    .getValues().optJSONObject("banner");
            String objIconIntroStr = objIconIntroJson.optString("link");
            String mIcon = "";
            try {
                mIcon = new JSONObject(objIconIntroStr).optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.d("====解析红包信息层广告图外链URL===Exception==" + e.toString());
            }
            mCanRequestFocus = !TextUtils.isEmpty(mIcon);
            LogUtil.i("=====外链URl=====" + mIcon);
            LogUtil.i("=====广告是否可以获取焦点=====" + mCanRequestFocus);
        }
    }

    /**
     * 对构造器的数据的相关的赋值的初始化操作
     *
     * @param timeNode    时间类
     * @param tagListener 标签监听
     */
    private void setRelativeParams(TimeNode timeNode, OnVideoOsTagClickListener tagListener) {
        // The node must carry a flow, because flowId and resourceId are read from it, and content
        // values with endTime. checkOverDate then starts the mark request.
        mTimeNode = timeNode;
        mTagClickListener = tagListener;
        mFlowId = mTimeNode.getFlow().getFlowId();
        mNodeId = mTimeNode.getId(); // 订阅id
        mResourceId = mTimeNode.getFlow().getResourceId(); // 资源id
        checkOverDate();
    }

    /**
     * 根据获取的mark值，进行界面展示的判断显示.如果是0,先展示投票option,如果是其他,进入投票结果页面
     */
    private void initViewByMark() {
        // Builds the whole tree from the root node into a new match-parent frame added to this
        // view, after onJsonHotSize runs with the parent size. mMark is already set at this point,
        // so votecontent and votedcontent choose which list to draw.
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        onJsonHotSize(mTimeNode, mTimeNode.getData().getTemplate().getRootNode(), parent_width, parent_height);
        onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), frameLayout, mTagClickListener);
        this.addView(frameLayout, params);
    }

    /**
     * 检测是否超时，然后获取投票状态
     */
    private void checkOverDate() {
        // endTime is compared with System.currentTimeMillis, so it is read as epoch milliseconds.
        // A missing endTime reads as 0 and marks the vote as ended. The mark request is sent
        // either way.
        if (System.currentTimeMillis() > mTimeNode.getData().getContent().getValues().optLong("endTime")) {
            isOverDate = true;
        } else {
            isOverDate = false;
        }
        getVoteStatus();
    }
    private void setTipViewBackground() {
        // Only sets the tip label's text; no background is changed.
        mTipLabel.setText("按上下查看,按返回关闭");
    }
    private GradientDrawable createBackColor() {
        // The eight radii are the x and y values for the four corners, so every corner is rounded
        // by 50 pixels; the fill is opaque white.
        float[] pp = {50, 50, 50, 50, 50, 50, 50, 50};
        GradientDrawable objDrawble = new GradientDrawable();
        objDrawble.setColor(Color.parseColor("#ffffff"));
        objDrawble.setCornerRadii(pp);
        return objDrawble;
    }
}
