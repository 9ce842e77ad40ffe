/*
 * Builds a carousel from a TreeNode tree. A "loopview" node supplies a data array from the
 * TimeNode, and its children are sorted by type into lists for the pager adapter, an optional page
 * indicator and an optional content overlay. Those children are collected by recursive calls made
 * once per data item. Only afterwards does the loopview branch hand the lists, the JSON items and
 * the shared AutoScrollViewPager to the adapter, indicator and content view. Auto-scroll runs
 * while attached unless there is a single page, and it stops on detach, when PrefUtil is also
 * released.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.common.widget.banner.AutoScrollViewPager;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.adapter.LoopViewAdapter;
import cn.com.zalrivik.norvarex.http.HttpParams;
import cn.com.zalrivik.norvarex.util.PrefUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.LoopContent;
import cn.com.zalrivik.norvarex.views.LoopViewIndicator;
import cn.com.zalrivik.norvarex.views.TreeNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoopView extends FrameLayout {

    private Context mContext;

    private static final String NODE_TYPE_LOOPVIEW = "loopview";
    private static final String NODE_TYPE_CONTENT = "content";
    private static final String NODE_TYPE_PAGECONTROL = "pageControl";
    private static final String NODE_TYPE_SCROLLCONTROL = "scrollContent";

    private AutoScrollViewPager mViewPager;
    private LoopContent mContentView;
    private LoopViewIndicator mIndicator;
    private LoopViewAdapter mAdapter;
    /**
     * Set when the data array has one entry or is absent; it blocks the auto-scroll restart on
     * attach.
     */
    private boolean mSinglePage;
    /**
     * Child lists grow by one entry per matching child per data item, so three items with one
     * scrollContent child give three entries that all reference the same TreeNode.
     */
    private List<TreeNode> mAdapterTreeStruct = new ArrayList<>();
    private List<JSONObject> mAdapterJsonAry = new ArrayList<>();
    private List<TreeNode> mIndicatorJsonAry = new ArrayList<>();
    private List<TreeNode> mContentTreeStruct = new ArrayList<>();
    /**
     * Request parameters passed to the adapter and LoopContent; null when the one-argument
     * constructor is used.
     */
    private HttpParams model;

    public LoopView(Context context) {
        super(context);

        initView(context);
    }

    public LoopView(Context context, HttpParams parms) {
        super(context);
        model=parms;

        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        PrefUtil.prepare(mContext,"videoosloopstat");
        PrefUtil.prepare(mContext,"videoosLoopAdapter");
        mViewPager = new AutoScrollViewPager(mContext);

        // Auto-scroll starts before any adapter is set, and the loopview branch stops it again for
        // single-page data.
        mViewPager.startAutoScroll();

        mAdapter = new LoopViewAdapter(mContext, null, mViewPager);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restarts scrolling on re-attach, except for single-page data.
        if (mViewPager != null && !mSinglePage) {
            mViewPager.startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mViewPager != null) {
            mViewPager.stopAutoScroll();
        }
        // Releases PrefUtil for this context, balancing the prepare calls in initView.
        if (mContext != null) {
            PrefUtil.release(mContext);
        }
    }

    /**
     * @param timeNode       当前时间节点数据
     * @param treeNode       树形结构节点数据
     * @param parent         此节点在viewTree中的父亲节点
     * @param loopViewParent 轮播图所在的父布局
     * @param onVideoClik    视频上tag类控件点击事件
     */
    public void onJsonTreeLoopView(TimeNode timeNode,
                                   TreeNode treeNode, FrameLayout parent, FrameLayout loopViewParent,
                                   OnVideoOsTagClickListener onVideoClik) {
        String nodeType = treeNode.getType();
        ViewStyle viewStyle = treeNode.getStyle();
        List<TreeNode> childList = treeNode.getChildren();
        int size = 0;
        if (childList != null) {
            size = childList.size();
        }
        // Size and position are parsed for every node, even types that ignore them, so each node's
        // style needs numeric width, height, x and y.
        int tempW = (int) Float.parseFloat(viewStyle.getWidth());
        int tempH = (int) Float.parseFloat(viewStyle.getHeight());
        String borderType = viewStyle.getBorderType();
        int tempX = Integer.valueOf(viewStyle.getX());
        int tempY = Integer.valueOf(viewStyle.getY());
        float[] radii = ViewFactory.getRadii(viewStyle, tempW, tempH);
        viewStyle.getBorderWidth();
        switch (nodeType) {
            case NODE_TYPE_LOOPVIEW:
                ViewFactory.applyLayoutParams(mContext, this, viewStyle);
                // The pager goes into loopViewParent, while the indicator and the content overlay
                // are added to this view.
                loopViewParent.addView(mViewPager);
                String loopViewKey = viewStyle.getDataKey();
                if (!TextUtils.isEmpty(loopViewKey)) {
                    JSONArray dataAry = timeNode.getData().getContent().getValues().optJSONArray(loopViewKey);
                    // A missing array counts as length 1, which marks a single page but adds no
                    // items because itemObject stays null.
                    int length = dataAry != null ? dataAry.length() : 1;
                    if (length == 1) {
                        mSinglePage = true;
                        mViewPager.stopAutoScroll();
                        // Returning true consumes every touch, so a single page cannot be swiped.
                        mViewPager.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                return true;
                            }
                        });
                    }
                    for (int i = 0; i < length; i++) {
                        JSONObject itemObject = dataAry != null ? dataAry.optJSONObject(i) : null;
                        if (itemObject != null) {
                            mAdapterJsonAry.add(itemObject);

                            for (int x = 0; x < size; x++) {
                                onJsonTreeLoopView(timeNode, childList.get(x), parent, loopViewParent, onVideoClik);
                            }
                        }
                    }
                }
                String loopViewAutoPlay = viewStyle.getAutoPlayInterval();
                if (!TextUtils.isEmpty(loopViewAutoPlay)) {
                    // The interval is given in seconds, e.g. "5" becomes 5000 ms; a non-integer
                    // string makes Long.valueOf throw.
                    mViewPager.setInterval(Long.valueOf(loopViewAutoPlay) * 1000);
                }
                // Wiring runs after the child recursion, so the lists, indicator and content view
                // are already filled; with an empty data key no children are processed and they
                // stay empty.
                mAdapter.setVideoTagClick(onVideoClik);
                mAdapter.setList(mAdapterTreeStruct);
                mAdapter.setLoopJsonAry(mAdapterJsonAry,timeNode,model);
                mViewPager.setAdapter(mAdapter);
                if (mIndicator != null) {

                    //BasicWiki模板只有一项时不设置指示器
                    if (!TextUtils.equals(timeNode.getData().getTemplate().getName(),"BasicWiki")||mIndicatorJsonAry.size()>1) {
                        mIndicator.setList(mIndicatorJsonAry);
                        mIndicator.setLoopJsonAry(timeNode,mAdapterJsonAry);
                        mIndicator.setViewPager(mViewPager);
                    }
                }
                if (mContentView != null) {
                    mContentView.setLoopJsonAry(mAdapterJsonAry);
                    mContentView.setTimeNode(timeNode);
                    mContentView.setVideoTagClick(onVideoClik);
                    mContentView.setList(mContentTreeStruct);
                    mContentView.setViewPager(mViewPager);
                }
                break;
            case NODE_TYPE_CONTENT:
                mContentTreeStruct.add(treeNode);
                // Only the first content node creates and places the overlay; later ones only add
                // to mContentTreeStruct.
                if (mContentView == null) {
                    mContentView = new LoopContent(mContext, model);
                    FrameLayout.LayoutParams mContentParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    mContentParams.width = tempW;
                    mContentParams.height = tempH;
                    mContentParams.leftMargin = tempX;
                    mContentParams.topMargin = tempY;
                    ViewFactory.applyBackground(mContext, mContentView, radii, viewStyle, false);
                    ViewFactory.applyBorderType(borderType, mContentParams);
                    this.addView(mContentView, mContentParams);
                }

                break;
            case NODE_TYPE_PAGECONTROL:
                mIndicatorJsonAry.add(treeNode);
                // Only the first page-control node creates the indicator and applies its layout.
                if (mIndicator == null) {
                    mIndicator = new LoopViewIndicator(mContext);
                    ViewFactory.applyLayoutParams(mContext,mIndicator,viewStyle);
                    this.addView(mIndicator);
                }
                break;
            case NODE_TYPE_SCROLLCONTROL:
                mAdapterTreeStruct.add(treeNode);
                break;

            default:
                break;
        }

    }



}
