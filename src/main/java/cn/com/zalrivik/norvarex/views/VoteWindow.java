/*
 * Builds an interactive vote overlay from a template tree and keeps its option counts up to date.
 * onJsonWindowView walks the tree recursively and turns each node type into views; the "voteview"
 * node loads the option objects into mVoteJsonList, which every later list-building step reads.
 * Before a vote, the "votecontent" branch shows a clickable scrolling list; a click counts the
 * vote locally, swaps in the "votedcontent" result list and posts the choice. Voted state is
 * stored per flow id in preferences, and vote totals from the server come back through getMessage,
 * which recomputes totals and crowns in setJsonPercent and rebuilds the result list.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.RequestSigner;
import cn.com.norvarex.common.utils.ParamUtil;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.http.HttpParams;
import app.platform.config.ApiConfig;
import cn.com.zalrivik.norvarex.util.PrefUtil;
import cn.com.dalsano.zalrivik.norvarex.util.time.TimeSync;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.widgets.GoView;
import cn.com.zalrivik.norvarex.widgets.OverScrollView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;
import cn.com.zalrivik.norvarex.widgets.VoteContentItemView;
import cn.com.zalrivik.norvarex.widgets.VotedContentItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Video 投票页面
 */

public class VoteWindow extends FitWindowView {
    //是否已经投过票
    protected boolean isVote = false;
    //投票次数
    protected List<JSONObject> mVoteJsonList = new ArrayList<>();
    //是否是排序
    protected boolean isSequence = true;
    //投完票以后，刷新投票次数
    protected boolean isGetVote = false;
    //内容是否滚动
    protected boolean isScroll = false;
    //已经投完票id的id
    protected String mSelectOptionId;
    //已选点击的item是否为底端
    protected boolean isBottom;
    //已选点击的item是否为顶端
    protected boolean isTop = true;
    //已选投票的TreeStruct
    protected TreeNode mVotedTreeStruct;

    /**
     * Styles of the up and down arrow buttons, kept so the scroll listener can reload each arrow's
     * image when the list reaches an end or moves.
     */
    private ViewStyle mAttributeScrollUp;
    private ViewStyle mAttributeScrollDown;
    /**
     * The flow id is the preference key for the voted flag, and together with the node id it is
     * sent with every count and vote request.
     */
    protected String mFlowId;
    protected String mNodeId;
    /**
     * Points at the scroll view of the list built most recently; the arrow click handlers read it
     * at click time, so once the result list replaces the vote list the arrows move the new one.
     */
    private OverScrollView mScrollView;
    /**
     * Height of the visible list area, taken from the content node's style; the arrows scroll by
     * this much per click, and a quarter of it is taken as one row's height.
     */
    private int mScrollHight = 0;
    /**
     * Kept so a server reply handled in getMessage can rebuild the result list with the same click
     * listener that was passed to initView.
     */
    protected OnVideoOsTagClickListener mTagClickListener;

    public VoteWindow(Context context) {
        super(context);
    }

    /**
     * Keys that setJsonPercent writes into each option object before the objects reach the result
     * item views: the word key marks the option this user chose, the count key holds the total of
     * all votes, and the crown key flags the option with the most votes.
     */
    public static final String ADD_JSON_WORD_SPECIAL_FIELD = "lgfWord";
    public static final String ADD_JSON_COUNT_SPECIAL_FIELD = "lgfCount";
    public static final String ADD_JSON_CROWN_SPECIAL_FIELD = "lgfCrown";
    /**
     * Option id field inside each option object; it is matched against the chosen option id and
     * against the keys of the server count data.
     */
    protected static final String JSON_ID = "_id";
    /**
     * Values of a scroll button's tag id that decide whether it scrolls up or down; a button with
     * any other tag id is still added, but with no arrow image and no click handler.
     */
    protected static final String TAG_ID_SCROLL_UP = "scrollup";
    protected static final String TAG_ID_SCROLL_DOWN = "scrolldown";

    @Override
    public void initView(TimeNode pTimeNode, OnVideoOsTagClickListener pOnVideoOsTagClickListener) {
        //初始化的时候就调用
        this.mTimeNode = pTimeNode;
        this.mTagClickListener = pOnVideoOsTagClickListener;
        mFlowId = mTimeNode.getFlow().getFlowId();
        mNodeId = mTimeNode.getId();
        // isVote takes the stored flag before the expiry check below writes it, so an expired flow
        // counts as voted only when a "votecontent" or "votedcontent" node reads the preference
        // again during the build.
        isVote = PrefUtil.getBoolean(mContext, mFlowId);
        long times = System.currentTimeMillis();
        long mTime = pTimeNode.getData().getContent().getValues().optLong("endTime");
        // The end time is compared in milliseconds with the device clock; optLong gives 0 when
        // "endTime" is missing, so a missing end time is always in the past and the flow is marked
        // voted.
        if (times > mTime) {
            PrefUtil.putBoolean(mContext, mFlowId, true);
        }
        FrameLayout mView = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LogUtil.i("=========投票1====");
        // Sizes the template against the parent's width and height before any view is built from
        // it; the root node is then built into a full-size frame that is added to this view.
        onJsonHotSize(mTimeNode, mTimeNode.getData().getTemplate().getRootNode(), parent_width, parent_height);
        LogUtil.i("=========投票333====");
        onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), mView, pOnVideoOsTagClickListener);
        LogUtil.i("=========投票222===");
        addView(mView, layoutParams);
    }


    /**
     * Builds the view for one template node and attaches it to mParent, recursing into the
     * children only for "view" and "voteview"; the two vote-list branches instead hand their
     * children to each row as that row's template. Node types not matched here add nothing.
     */
    @Override
    public void onJsonWindowView(final TreeNode mTreeNode, final FrameLayout mParent, final OnVideoOsTagClickListener mOnVideoOsTagClickListener) {
        String mType = mTreeNode.getType();
        final ViewStyle mViewStyle = mTreeNode.getStyle();
        final List<TreeNode> mChildList = mTreeNode.getChildren();
        // The child count stays 0 when the node has no children list, so leaf nodes skip every
        // child loop.
        int mChildCount = 0;
        if (mChildList != null) {
            mChildCount = mChildList.size();
        }
        LogUtil.i("========类型====" + mType + "=====宽===" + mViewStyle.getWidth() + "===高=====" + mViewStyle.getHeight());
        switch (mType) {
            case "view":
                RadiisFrameLayout mView = ViewFactory.createFrameLayout(mContext, mViewStyle);
                if (mView != null) {
                    mParent.addView(mView);
                    ViewFactory.bindClick(mContext, mView, mTimeNode, mTreeNode, mOnVideoOsTagClickListener);

                    for (int i = 0; i < mChildCount; i++) {
                        onJsonWindowView(mChildList.get(i), mView, mOnVideoOsTagClickListener);
                    }
                }
                break;
            case "label":
                final TextView mTextView = ViewFactory.createTextView(mContext, mViewStyle, false);
                mTextView.setClickable(true);
                ViewFactory.bindText(mContext, mTextView, mTimeNode, mViewStyle);
                ViewFactory.bindClick(mContext, mTextView, mTimeNode, mTreeNode, mOnVideoOsTagClickListener);

                mParent.addView(mTextView);
                break;
            case "imageview":
                RadiisImageView pImageView = ViewFactory.createImageView(mContext, mViewStyle);
                ViewFactory.loadImage(mContext, pImageView, mTimeNode, mTreeNode);
                ViewFactory.bindClick(mContext, pImageView, mTimeNode, mTreeNode, mOnVideoOsTagClickListener);
                mParent.addView(pImageView);
                break;
            // Same image handling as "imageview"; a switch on strings is case-sensitive, so each
            // spelling needs its own case.
            case "imageView":
                RadiisImageView nImageView = ViewFactory.createImageView(mContext, mViewStyle);
                ViewFactory.loadImage(mContext, nImageView, mTimeNode, mTreeNode);
                ViewFactory.bindClick(mContext, nImageView, mTimeNode, mTreeNode, mOnVideoOsTagClickListener);
                mParent.addView(nImageView);
                break;
            case "goimageview":
                GoView goView = new GoView(mContext);
                goView.setClickable(true);
                goView.onJsonView(mTimeNode, mTreeNode, mOnVideoOsTagClickListener);
                mParent.addView(goView);
                break;
            case "voteview": {
                final RadiisFrameLayout mVoteLayout = ViewFactory.createFrameLayout(mContext, mViewStyle);
                if (mVoteLayout != null) {
                    // Only a sequence value of "1" turns sorting on; then setJsonPercent reorders
                    // the shared list itself by votes, otherwise the list keeps its template order
                    // and only the crown flag moves.
                    isSequence = "1".equals(mViewStyle.getSequence());
                    // Tag that findViewWithTag uses later to find this container, both when the
                    // vote list is removed and when the result list is rebuilt.
                    mVoteLayout.setTag(700);
                    mParent.addView(mVoteLayout);
                    ViewFactory.bindClick(mContext, mVoteLayout, mTimeNode, mTreeNode, mOnVideoOsTagClickListener);
                    JSONObject jsonObject = mTimeNode.getData().getContent().getValues();
                    JSONArray jsonArray = jsonObject.optJSONArray(mViewStyle.getDataKey());
                    int mCount = jsonArray.length();
                    // More than four options turns on scrolling, which lets "scrollbutton"
                    // children build arrows and lets the lists attach their scroll listener; for
                    // example, five options scroll and four do not.
                    if (mCount > 4) {
                        isScroll = true;
                    }
                    for (int j = 0; j < mCount; j++) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(j);
                        // These same option objects are later changed in place by setJsonPercent
                        // and read by both list branches.
                        mVoteJsonList.add(jsonObject1);
                    }
                    // Children are built after the options are loaded, so the "votecontent" and
                    // "votedcontent" children see the full list and the final isScroll value.
                    for (int i = 0; i < mChildCount; i++) {
                        onJsonWindowView(mChildList.get(i), mVoteLayout, mOnVideoOsTagClickListener);
                    }
                }
                break;
            }
            case "scrollbutton":
                // Without scrolling no arrow is built at all, and the list branches then skip the
                // scroll listener because their tag lookups return null.
                if (isScroll) {
                    final RadiisImageView mScrollButton = ViewFactory.createImageView(mContext, mViewStyle);
                    final String mButtonType = mViewStyle.getTagId();
                    if (TAG_ID_SCROLL_UP.equals(mButtonType)) {
                        mAttributeScrollUp = mViewStyle;
                        ViewFactory.loadArrowImage(mContext, mScrollButton, mTimeNode, mViewStyle, false);
                        // Tags 500 and 600 are how the list branches find these buttons in the
                        // same parent, so these buttons must be built before the "votecontent" or
                        // "votedcontent" sibling.
                        mScrollButton.setTag(500);
                        mScrollButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mScrollView != null) {
                                    LogUtil.i("======111111=====" + mScrollView.getChildAt(0).getPaddingTop() + "=====" + mScrollView.getScrollY() + "===item====" + mScrollHight);
                                }
                                // isTop starts true, so the up arrow does nothing until the list
                                // reports a scroll.
                                if (mScrollView != null && !isTop) {
                                    View view = mScrollView.getChildAt(0);
                                    if (view != null) {
                                        int pa = view.getPaddingTop();
                                        int sy = mScrollView.getScrollY();
                                        // Scrolls up one page, or snaps to the top padding when
                                        // less than a page remains; for example, with padding 10
                                        // and page 200, an offset of 250 goes to 50, 150 goes to
                                        // 10, and 10 stays put.
                                        if (sy != pa) {
                                            if (sy - mScrollHight > pa) {
                                                mScrollView.scrollBy(0, -mScrollHight);
                                            } else {
                                                mScrollView.scrollTo(0, pa);
                                            }
                                        }
                                    }
                                }
                            }
                        });

                    } else if (TAG_ID_SCROLL_DOWN.equals(mButtonType)) {
                        mAttributeScrollDown = mViewStyle;
                        ViewFactory.loadArrowImage(mContext, mScrollButton, mTimeNode, mViewStyle, true);
                        mScrollButton.setTag(600);
                        mScrollButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mScrollView != null) {
                                    LogUtil.i("======111111=====" + mScrollView.getChildAt(0).getPaddingTop() + "=====" + mScrollView.getScrollY() + "===item====" + mScrollHight);
                                }
                                // isBottom starts false, so the down arrow works from the first
                                // click until the list reports its bottom.
                                if (mScrollView != null && !isBottom) {
                                    View view = mScrollView.getChildAt(0);
                                    if (view != null) {
                                        int pa = view.getPaddingTop();
                                        int listSize = mVoteJsonList.size();
                                        int sy = mScrollView.getScrollY();
                                        // The integer division happens before widening, so a page
                                        // of 203 gives a row height of 50.0; one row is a quarter
                                        // page because four rows fit in view.
                                        double mD = mScrollHight / 4;
                                        // Total content height is row height times option count
                                        // plus top padding. For example, with page 200, rows of
                                        // 50, six options and padding 0: from 0 it scrolls by 200;
                                        // from 200 the sum 400 is not below 300, so it jumps to 0
                                        // + 50 * (6 - 4) = 100, the offset where the last four
                                        // rows fill the page.
                                        if (sy + mScrollHight < mD * listSize + pa) {
                                            mScrollView.scrollBy(0, mScrollHight);
                                        } else {
                                            double mD1 = pa + mD * (listSize - 4);
                                            mScrollView.scrollTo(0, (int) mD1);
                                        }
                                    }
                                }
                            }
                        });
                    }
                    mParent.addView(mScrollButton);
                }
                break;
            case "votecontent":
                // Reads the stored flag again, so a flow marked voted in initView or by an earlier
                // vote skips the clickable list.
                isVote = PrefUtil.getBoolean(mContext, mFlowId);
                if (!isVote) {
                    // The height string must parse as an integer, otherwise a
                    // NumberFormatException ends this build.
                    mScrollHight = Integer.valueOf(mViewStyle.getHeight());
                    // This outer frame carries the layout params from the style, and it is the
                    // view removed from the "voteview" container once the user votes.
                    final FrameLayout mVoteLayout = new FrameLayout(mContext);
                    FrameLayout.LayoutParams layoutParams = ViewFactory.createLayoutParams(mContext, mVoteLayout, mViewStyle);
                    ViewFactory.bindClick(mContext, mVoteLayout, mTimeNode, mTreeNode, mOnVideoOsTagClickListener);
                    mParent.addView(mVoteLayout);
                    mScrollView = new OverScrollView(mContext);
                    mScrollView.setVerticalScrollBarEnabled(false);
                    final RadiisImageView scrollUpView = (RadiisImageView) mParent.findViewWithTag(500);
                    final RadiisImageView scrollDownView = (RadiisImageView) mParent.findViewWithTag(600);
                    // The listener swaps the arrow images at the two ends and sets the isTop and
                    // isBottom flags that the arrow handlers check; without scrolling or without
                    // both arrows no listener is set, and those flags keep their starting values.
                    if (isScroll && scrollUpView != null && scrollDownView != null) {
                        mScrollView.setOnScrollListener(new OverScrollView.OnScrollListener() {
                            @Override
                            public void onScrolledToBottom() {
                                isBottom = true;
                                ViewFactory.loadArrowImage(mContext, scrollDownView, mTimeNode, mAttributeScrollDown, true);
                                ViewFactory.loadArrowImage(mContext, scrollUpView, mTimeNode, mAttributeScrollUp, false);
                            }

                            @Override
                            public void onScrolledToTop() {
                                isTop = true;
                                ViewFactory.loadArrowImage(mContext, scrollDownView, mTimeNode, mAttributeScrollDown, false);
                                ViewFactory.loadArrowImage(mContext, scrollUpView, mTimeNode, mAttributeScrollUp, true);
                            }

                            @Override
                            public void onScrolled() {
                                isBottom = false;
                                isTop = false;
                                ViewFactory.loadArrowImage(mContext, scrollDownView, mTimeNode, mAttributeScrollDown, false);
                                ViewFactory.loadArrowImage(mContext, scrollUpView, mTimeNode, mAttributeScrollUp, false);
                            }
                        });
                    }
                    final LinearLayout mLinearView = new LinearLayout(mContext);
                    mLinearView.setTag("scrollview");
                    mLinearView.setOrientation(LinearLayout.VERTICAL);
                    mScrollView.addView(mLinearView);
                    mVoteLayout.addView(mScrollView, layoutParams);
                    int voteViewCount = mVoteJsonList.size();
                    for (int i = 0; i < voteViewCount; i++) {
                        // One row per option, created through an overridable factory method so a
                        // subclass can supply its own row view.
                        final VoteContentItemView voteViewItem = createVoteBeforeItemView();
                        voteViewItem.setOnVoteItemListener(new VoteContentItemView.onVoteItemListener() {
                            @Override
                            public void onVoteItem(String mOptionId) {
                                // The steps run in order: record the choice, remove the clickable
                                // list, count the vote locally, mark the flow voted and set
                                // isGetVote so the "votedcontent" branch builds at once from the
                                // stored tree node, then send the vote. Any exception stops the
                                // remaining steps and is only printed.
                                try {
                                    if (mVoteOptionItemClickListener != null) {
                                        mVoteOptionItemClickListener.onVoteOptionItemClickListener(mOptionId);
                                    }

                                    mSelectOptionId = mOptionId;
                                    // A separate flag keyed by flow id plus option id records
                                    // which option was chosen.
                                    PrefUtil.putBoolean(mContext, mTimeNode.getFlow().getFlowId() + mOptionId, true);
                                    FrameLayout mVote = (FrameLayout) findViewWithTag(700);
                                    mVote.removeView(mVoteLayout);
                                    // Passing no server data adds one to the chosen option's count
                                    // and recomputes the totals and crowns from the local counts.
                                    setJsonPercent(null, mOptionId);
                                    PrefUtil.putBoolean(mContext, mFlowId, true);
                                    isGetVote = true;
                                    // mVotedTreeStruct is set only if a "votedcontent" node was
                                    // visited during the build; its list is rebuilt inside the
                                    // "voteview" container found by tag.
                                    onJsonWindowView(mVotedTreeStruct, mVote, mOnVideoOsTagClickListener);

                                    onVoteConnectServerJsonHttp();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        JSONObject jsonObject = mVoteJsonList.get(i);
                        // Every child of the content node is applied to every row, with that row's
                        // option object as data.
                        for (int j = 0; j < mChildCount; j++) {
                            voteViewItem.onJsonVoteContentView(voteViewItem, jsonObject, mTimeNode, mChildList.get(j), mOnVideoOsTagClickListener);
                        }
                        onVoteCountConnectServerJsonHttp();
                        mLinearView.addView(voteViewItem);
                    }
                }
                break;
            case "votedcontent":
                LogUtil.i("==========进入Vote=======");
                // Stored even when nothing is built here, so a later vote click or server reply
                // can build this branch again.
                mVotedTreeStruct = mTreeNode;
                isVote = PrefUtil.getBoolean(mContext, mFlowId);
                // The result list is built only when the flow is voted and counts are ready. A
                // voted flow without counts requests them instead, and the reply re-enters this
                // branch through getMessage; an unvoted flow builds nothing here.
                if (isVote && isGetVote) {
                    mScrollHight = Integer.valueOf(mViewStyle.getHeight());
                    final FrameLayout mVotedLayout = new FrameLayout(mContext);
                    FrameLayout.LayoutParams layoutParams = ViewFactory.createLayoutParams(mContext, mVotedLayout, mViewStyle);
                    ViewFactory.bindClick(mContext, mVotedLayout, mTimeNode, mTreeNode, mOnVideoOsTagClickListener);
                    // Removing an older result frame by its tag lets repeated count replies
                    // replace the list instead of stacking copies.
                    View mOldVotedLayout = mParent.findViewWithTag("votedlayout");
                    if (mOldVotedLayout != null) {
                        mParent.removeView(mOldVotedLayout);
                    }
                    mVotedLayout.setTag("votedlayout");
                    mParent.addView(mVotedLayout);
                    // A new scroll view replaces mScrollView, so the arrow handlers now act on the
                    // result list.
                    mScrollView = new OverScrollView(mContext);
                    mScrollView.setVerticalScrollBarEnabled(false);
                    final RadiisImageView scrollUpView = (RadiisImageView) mParent.findViewWithTag(500);
                    final RadiisImageView scrollDownView = (RadiisImageView) mParent.findViewWithTag(600);
                    if (isScroll && scrollUpView != null && scrollDownView != null) {
                        mScrollView.setOnScrollListener(new OverScrollView.OnScrollListener() {
                            @Override
                            public void onScrolledToBottom() {
                                isBottom = true;
                                ViewFactory.loadArrowImage(mContext, scrollDownView, mTimeNode, mAttributeScrollDown, true);
                                ViewFactory.loadArrowImage(mContext, scrollUpView, mTimeNode, mAttributeScrollUp, false);
                            }

                            @Override
                            public void onScrolledToTop() {
                                isTop = true;
                                ViewFactory.loadArrowImage(mContext, scrollDownView, mTimeNode, mAttributeScrollDown, false);
                                ViewFactory.loadArrowImage(mContext, scrollUpView, mTimeNode, mAttributeScrollUp, true);
                            }

                            @Override
                            public void onScrolled() {
                                isBottom = false;
                                isTop = false;
                                ViewFactory.loadArrowImage(mContext, scrollDownView, mTimeNode, mAttributeScrollDown, false);
                                ViewFactory.loadArrowImage(mContext, scrollUpView, mTimeNode, mAttributeScrollUp, false);
                            }
                        });
                    }
                    final LinearLayout mLinearView = new LinearLayout(mContext);
                    mLinearView.setOrientation(LinearLayout.VERTICAL);
                    mScrollView.addView(mLinearView);
                    mVotedLayout.addView(mScrollView, layoutParams);
                    // Rows follow the current list order, which setJsonPercent may have sorted by
                    // votes.
                    int voteViewCount = mVoteJsonList.size();
                    LogUtil.i("=====投票进入======");
                    for (int i = 0; i < voteViewCount; i++) {
                        VotedContentItemView votedViewItem = new VotedContentItemView(mContext);
                        JSONObject jsonObject = mVoteJsonList.get(i);
                        for (int j = 0; j < mChildCount; j++) {
                            votedViewItem.onJsonVoteContentView(votedViewItem, jsonObject, mTimeNode, mChildList.get(j), mOnVideoOsTagClickListener);
                        }
                        mLinearView.addView(votedViewItem);
                    }
                } else if (isVote && !isGetVote) {
                    onVoteCountConnectServerJsonHttp();
                }
                break;
        }
    }

    /**
     * Hook for subclasses to supply a different row view for the clickable list; it is called once
     * per option.
     */
    protected VoteContentItemView createVoteBeforeItemView() {
        return new VoteContentItemView(mContext);
    }

    @Override
    public void setHttpParams(HttpParams httpParams) {
        super.setHttpParams(httpParams);
    }

    /**
     * Handles request results by code: 100 carries the count reply, 101 asks for counts, 102 marks
     * the flow voted after the vote post, and 103 sends the vote and then falls through to
     * default, which does nothing.
     */
    @Override
    public void getMessage(Message message) throws Exception {
        super.getMessage(message);
        if (message == null) {
            return;
        }
        switch (message.what) {
            case 100:
                //获取投票人次
                try {
                    // Set before parsing, so a later "votedcontent" visit builds the result list
                    // even when the reply carries no data.
                    isGetVote = true;
                    String mMessage = (String) message.obj;
                    JSONObject mJson = new JSONObject(mMessage);
                    // The "data" object maps each option id to its vote count; without it nothing
                    // is redrawn.
                    JSONObject mData = mJson.optJSONObject("data");
                    if (mData != null) {
                        if (mVoteJsonList != null) {
                            // Server counts replace the local ones before totals and crowns are
                            // recomputed, and the result list is then rebuilt in the container
                            // tagged 700.
                            setJsonPercent(mData, null);
                            FrameLayout mParent = (FrameLayout) findViewWithTag(700);
                            onJsonWindowView(mVotedTreeStruct, mParent, mTagClickListener);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 101:
                //获取投票比重
                onVoteCountConnectServerJsonHttp();
                break;
            case 102:
                PrefUtil.putBoolean(mContext, mFlowId, true);
                break;
            case 103:
                onVoteConnectServerJsonHttp();
            default:
                break;
        }
    }

    /**
     * Recomputes each option's count, the total of all counts and the crown flag, in place on the
     * option objects. A non-empty pOriginalMessage is the id of the option just voted for: it adds
     * one to that count and marks the option as chosen. A non-null pData then overwrites every
     * count with the server value for that id. For example, counts 3, 5, 2 with a vote for the
     * first give 4, 5, 2, a total of 11 on every option, and the crown on 5.
     */
    private void setJsonPercent(JSONObject pData, String pOriginalMessage) throws Exception {
        // An empty option list leaves everything unchanged.
        if (mVoteJsonList.size() > 0) {
            long personCount = 0;
            int mListSize = mVoteJsonList.size();
            if (!TextUtils.isEmpty(pOriginalMessage)) {
                for (int i = 0; i < mListSize; i++) {
                    JSONObject jsonObject = mVoteJsonList.get(i);
                    if (jsonObject != null && pOriginalMessage.equals(jsonObject.optString(JSON_ID))) {
                        jsonObject.put(ADD_JSON_WORD_SPECIAL_FIELD, true);
                        // Counts are stored as strings, so they are parsed, incremented and
                        // written back as strings; a non-numeric count throws out of this method.
                        long count = Long.valueOf(jsonObject.optString("count"));
                        count = count + 1;
                        jsonObject.put("count", String.valueOf(count));
                        break;
                    }
                }
            }
            for (int i = 0; i < mListSize; i++) {
                JSONObject jsonObject = mVoteJsonList.get(i);
                if (jsonObject != null) {
                    if (pData != null) {
                        // An option id absent from the server data gets an empty count, which the
                        // parse on the next line cannot read, so it throws.
                        jsonObject.put("count", pData.optString(jsonObject.optString("_id")));
                    }
                    personCount = Long.valueOf(jsonObject.optString("count")) + personCount;
                }
            }
            for (int i = 0; i < mListSize; i++) {
                JSONObject jsonObject = mVoteJsonList.get(i);
                if (jsonObject != null) {
                    jsonObject.put(ADD_JSON_COUNT_SPECIAL_FIELD, String.valueOf(personCount));
                    // Old crowns are cleared so that only the recount below decides which option
                    // carries one.
                    jsonObject.remove(ADD_JSON_CROWN_SPECIAL_FIELD);
                }
            }


            // With sequencing, the shared list itself is sorted by votes, which changes the row
            // order, and its first entry takes the crown; without it, a sorted copy finds the
            // leader while the original order is kept, and every option gets true or false.
            if (isSequence) {
                // The sort is stable, so among equal counts the earlier option stays first and
                // gets the crown.
                Collections.sort(mVoteJsonList, new VoteCountComparator());
                mVoteJsonList.get(0).put(ADD_JSON_CROWN_SPECIAL_FIELD, true);
            } else {
                List<JSONObject> mList = new ArrayList<>();
                mList.addAll(mVoteJsonList);
                Collections.sort(mList, new VoteCountComparator());
                JSONObject jsonObject1 = mList.get(0);
                String mId = jsonObject1.optString(JSON_ID);
                // An empty leader id crowns nothing, and every option is left without the crown
                // field cleared above.
                if (!TextUtils.isEmpty(mId)) {
                    for (int i = 0; i < mListSize; i++) {
                        JSONObject jsonObject = mVoteJsonList.get(i);
                        if (jsonObject != null) {
                            if (mId.equals(jsonObject.optString(JSON_ID))) {
                                jsonObject.put(ADD_JSON_CROWN_SPECIAL_FIELD, true);
                            } else {
                                jsonObject.put(ADD_JSON_CROWN_SPECIAL_FIELD, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the current vote counts with a GET, whose reply comes back to getMessage with code
     * 100. The signed parameters are flow id, node id and the synced UTC time, in the insertion
     * order the LinkedHashMap keeps, and the query string carries the same three values. Nothing
     * is sent when there is no connection helper.
     */
    private void onVoteCountConnectServerJsonHttp() {
        Map<String, String> mMap = new LinkedHashMap<>();
        mMap.put("flowId", mFlowId);
        mMap.put("nodeId", mNodeId);
        String mData = String.valueOf(TimeSync.getUtcTime(mContext));
        mMap.put("utctime", mData);

        // The signature is built from the app key, the joined parameters and the app secret, and
        // it is sent along with the request.
        String mToken = RequestSigner.sign(mLocationModel.getAppKey(), ParamUtil.buildParams(mMap), mLocationModel.getAppSecret());
        String mUrl = ApiConfig.VOTE_URL + "?" + "utctime" + "=" + mData + "&" + "flowId" + "=" + mFlowId + "&" + "nodeId" + "=" + mNodeId;
        if (mConnectUtil != null) {
            mConnectUtil.requestGet(mUrl, 100, "", mLocationModel.getAppKey(), mToken, mLocationModel.getPlatformId(), mFlowId);
        }
    }

    /**
     * Posts the chosen option with code 102, whose reply marks the flow voted; mSelectOptionId
     * must be set first, as the vote click does before calling this.
     */
    private void onVoteConnectServerJsonHttp() {
        Map<String, String> mMap = new LinkedHashMap<>();
        mMap.put("flowId", mFlowId);
        mMap.put("nodeId", mNodeId);
        mMap.put("optionId", mSelectOptionId);
        String mUtcTime = String.valueOf(TimeSync.getUtcTime(mContext));
        mMap.put("utctime", mUtcTime);
        String mToken = RequestSigner.sign(mLocationModel.getAppKey(), ParamUtil.buildParams(mMap), mLocationModel.getAppSecret());
        String mUrl = ApiConfig.VOTE_URL;
        if (mConnectUtil != null) {
            try {
                mConnectUtil.requestPost(mUrl, 102, mMap, "", mLocationModel.getAppKey(), mToken, mLocationModel.getPlatformId(), mFlowId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Orders options by "count" from high to low by comparing the second object's count with the
     * first's. optLong reads the string counts as numbers and gives 0 when a count is unreadable;
     * for example, counts 5 and 2 put the 5 first.
     */
    private static class VoteCountComparator implements Comparator<Object> {

        @Override
        public int compare(Object object1, Object object2) {
            JSONObject obj1 = (JSONObject) object1;
            JSONObject obj2 = (JSONObject) object2;
            Long count1 = new Long(obj2.optLong("count"));
            Long count2 = new Long(obj1.optLong("count"));
            return count1.compareTo(count2);
        }
    }

}
