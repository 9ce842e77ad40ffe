/*
 * Shows the content for whichever page a ViewPager has selected and rebuilds it from scratch on
 * each page change. Callers hand in two parallel lists, one template tree per page and one JSON
 * object per page, plus the time node and click listener. These must be set before setViewPager,
 * which builds the current page at once. The view registers itself as the pager's page-change
 * listener. onPageSelected then clears all children and runs onJsonView on the entries at the
 * pager's current index, binding text, images and clicks from that page's JSON.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.widget.banner.AutoScrollViewPager;
import cn.com.norvarex.common.widget.banner.LoopViewPager;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.http.HttpParams;
import cn.com.zalrivik.norvarex.util.PrefUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.IPageIndicator;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 跟随ViewPager翻页绘制轮播内容
 */

public class LoopContent extends FrameLayout implements IPageIndicator {
    /**
     * Last position passed to onPageSelected, or -1 before any selection; only
     * notifyDataSetChanged reads it.
     */
    private int mLastPosition = -1;
    private ViewPager mViewPager;
    private List<JSONObject> mLoopJsonAry;
    private OnVideoOsTagClickListener mListener;
    private TimeNode mTimeNode;
    /**
     * Template trees indexed by pager position, parallel to mLoopJsonAry.
     */
    private List<TreeNode> mTreeStruct;
    private Context mContext;
    /**
     * Passed on to the favorite-label and vote builders.
     */
    private HttpParams iLocationModel;

    public LoopContent(Context context, HttpParams locationModel) {
        super(context);
        initView(context, locationModel);
    }

    private void initView(Context context, HttpParams locationModel) {
        mContext = context;
        iLocationModel = locationModel;
    }

    /**
     * PrefUtil.release runs on every detach, not only the last one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mContext != null) {
            PrefUtil.release(mContext);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Throws IllegalStateException when the pager or its adapter is missing, so the adapter must
     * be set first. For a LoopViewPager the start index is read from the pager; any other pager
     * starts at 0 here.
     */
    @Override
    public void setViewPager(ViewPager view) {
        if (view == null || view.getAdapter() == null) {
            throw new IllegalStateException("you must initial the viewpager with adapter");
        }
        int current = 0;
        if (view instanceof LoopViewPager) {
            AutoScrollViewPager pager = (AutoScrollViewPager) view;
            pager.setOnPageChangeListener(this);
            current = pager.getCurrentItem();
        } else {
            view.setOnPageChangeListener(this);
        }
        this.mViewPager = view;
        // Clears old content. The page is built once here and again by onPageSelected through
        // setCurrentItem.
        this.removeAllViews();
        // Both lists need an entry at this index: with current 2, each must hold at least 3 items.
        onJsonView(mTreeStruct.get(current), mLoopJsonAry.get(current), this, current);
        setCurrentItem(current);
    }

    /**
     * Reports 0 until setViewPager has run.
     */
    private int getRealCount() {
        return mViewPager == null ? 0 : mViewPager.getAdapter().getCount();
    }

    /**
     * Calls onPageSelected directly, so the content is rebuilt even when the pager item does not
     * change and the pager sends no callback.
     */
    @Override
    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
        onPageSelected(position);
    }

    /**
     * Only refreshes mLastPosition, and only when the adapter count differs from this view's child
     * count. The shown content is not rebuilt.
     */
    @Override
    public void notifyDataSetChanged() {
        int count = getRealCount();
        if (count != getChildCount()) {
            if (mLastPosition < count) {
                mLastPosition = mViewPager.getCurrentItem();
            } else {
                mLastPosition = -1;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Indexes both lists with the pager's current item, not the position argument. When the
     * adapter is empty, the old content stays in place.
     */
    @Override
    public void onPageSelected(int position) {
        if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
            int currentItem = mViewPager.getCurrentItem();
            this.removeAllViews();
            onJsonView(mTreeStruct.get(currentItem), mLoopJsonAry.get(currentItem), this, currentItem);
            mLastPosition = position;
        }
    }

    /**
     * setLoop Json ary
     *
     * @param jsonAry listJson
     */
    public void setLoopJsonAry(List<JSONObject> jsonAry) {
        // Keeps the caller's list itself, so later edits the caller makes show up here; null
        // clears it.
        if (null == this.mLoopJsonAry) {
            this.mLoopJsonAry = new ArrayList<>();
        }
        this.mLoopJsonAry = jsonAry;
    }

    /**
     * @param listener jsonWindow listener
     */
    public void setVideoTagClick(OnVideoOsTagClickListener listener) {
        this.mListener = listener;
    }

    /**
     * setTimeNode
     *
     * @param timeNode timeNode
     */
    public void setTimeNode(TimeNode timeNode) {
        this.mTimeNode = timeNode;
    }

    /**
     * @param list json structure
     */
    public void setList(List<TreeNode> list) {
        // Same as setLoopJsonAry: the given list is kept by reference.
        if (null == this.mTreeStruct) {
            this.mTreeStruct = new ArrayList<>();
        }
        this.mTreeStruct = list;
    }

    /**
     * Builds one node into child and recurses. position is the page index handed to the favorite
     * and vote builders. Types not in the switch are skipped with their subtree, and only the
     * "imageView" spelling is handled here.
     */
    private void onJsonView(TreeNode node, JSONObject jsonObject, final FrameLayout child, int position) {
        String type = node.getType();
        ViewStyle style = node.getStyle();
        List<TreeNode> mTreeStruct = node.getChildren();
        int size = mTreeStruct != null ? mTreeStruct.size() : 0;
        switch (type) {
            case "view":
                RadiisFrameLayout mRadiisFrameLayout = ViewFactory.createFrameLayout(mContext, style);
                if (null != mRadiisFrameLayout) {
                    ViewFactory.bindJsonClickListener(mContext, mRadiisFrameLayout, jsonObject, mTimeNode, node, mListener);
                    child.addView(mRadiisFrameLayout);
                    for (int j = 0; j < size; j++) {
                        onJsonView(mTreeStruct.get(j), jsonObject, mRadiisFrameLayout, position);
                    }
                }
                break;
            // A "content" node makes no container of its own; its children go straight into the
            // current parent.
            case "content":
                for (int j = 0; j < size; j++) {
                    onJsonView(mTreeStruct.get(j), jsonObject, child, position);
                }
                break;
            case "label":
                TextView textView = ViewFactory.createTextView(mContext, style, false);
                ViewFactory.bindJsonText(mContext, textView, node, jsonObject);
                ViewFactory.bindJsonClickListener(mContext, textView, jsonObject, mTimeNode, node, mListener);
                child.addView(textView);
                break;
            case "favoriteLabel":
                // The third argument to createTextView is true for every template except one named
                // exactly "BasicWiki".
                boolean isIntType = false;
                if (!mTimeNode.getData().getTemplate().getName().equals("BasicWiki")) {
                    isIntType = true;
                }
                TextView textview = ViewFactory.createTextView(mContext, style, isIntType);
                // Tag 100 marks this label. bindFavoriteLabel gets the whole JSON list and the
                // page index, not just this page's object.
                textview.setTag(100);
                ViewFactory.bindFavoriteLabel(iLocationModel, mContext, textview, mLoopJsonAry, mTimeNode, style, position);
                child.addView(textview);
                break;
            case "button":
                TextView btn = ViewFactory.createTextView(mContext, style, true);
                ViewFactory.bindJsonText(mContext, btn, node, jsonObject);
                ViewFactory.bindJsonClickListener(mContext, btn, jsonObject, mTimeNode, node, mListener);
                child.addView(btn);
                break;

            case "imageView":
                RadiisImageView imageVie = ViewFactory.createImageView(mContext, style);
                ViewFactory.bindImage(mContext, imageVie, mTimeNode, node, jsonObject, false);
                ViewFactory.bindJsonClickListener(mContext, imageVie, jsonObject, mTimeNode, node, mListener);
                child.addView(imageVie);
                break;

            case "upvotebutton":
                RadiisFrameLayout mRadiisFrameLayoutUpVote = ViewFactory.createFrameLayout(mContext, style);
                ViewFactory.bindJsonClickListener(mContext, mRadiisFrameLayoutUpVote, jsonObject, mTimeNode, node, mListener);
                child.addView(mRadiisFrameLayoutUpVote);
                for (int j = 0; j < size; j++) {
                    onJsonView(mTreeStruct.get(j), jsonObject, mRadiisFrameLayoutUpVote, position);
                }
                break;
            case "upvoteContent":
                // createVoteContent also gets the parent and the full list. Its children are built
                // with the pager's current item as their position.
                FrameLayout frameLayout = ViewFactory.createVoteContent(mContext, iLocationModel, child, mLoopJsonAry, mTimeNode, style, position);
                child.addView(frameLayout);
                for (int j = 0; j < size; j++) {
                    onJsonView(mTreeStruct.get(j), jsonObject, frameLayout, mViewPager.getCurrentItem());
                }
                break;
        }
    }
}
