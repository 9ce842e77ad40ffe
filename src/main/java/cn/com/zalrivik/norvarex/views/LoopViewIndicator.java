/*
 * Builds a row of indicator views for a ViewPager from per-item view templates (TreeNode), paired
 * index by index with JSON data items, and rebuilds that row whenever a page is selected.
 * setLoopJsonAry and setList must be called before setViewPager, which reads both lists, attaches
 * a page-change listener, records the pager and selects its current item. Each rebuild clears all
 * children, records the pager's current item in mLastPosition and walks every template through
 * onJsonView. onJsonView creates views recursively and binds images with a flag that is true only
 * for the item at mLastPosition.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.common.widget.banner.AutoScrollViewPager;
import cn.com.norvarex.common.widget.banner.BaseViewPager;
import cn.com.norvarex.common.widget.banner.LoopViewPager;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.IPageIndicator;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoopViewIndicator extends FrameLayout implements IPageIndicator {

    /**
     * Index of the item treated as selected during the last rebuild; -1 means none, so no
     * clickable image gets the selected flag.
     */
    private int mLastPosition = -1;
    private ViewPager mViewPager;
    private List<JSONObject> mLoopJsonAry;
    private TimeNode mTimeNode;
    /**
     * The template for item i sits at index i, matching mLoopJsonAry, so this list needs at least
     * as many entries as the JSON list.
     */
    private List<TreeNode> mTreeStruct;
    private Context mContext;

    public LoopViewIndicator(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("you must initial the viewpager with adapter");
        }

        AutoScrollViewPager autoScrollViewPager;
        int currentItem = 0;
        // Loop pagers report selection through their own listener, which repeats the rebuild done
        // in onPageSelected; other pagers call this class's onPageSelected directly.
        if (viewPager instanceof LoopViewPager) {
            autoScrollViewPager = (AutoScrollViewPager) viewPager;
            currentItem = autoScrollViewPager.getCurrentItem();
            autoScrollViewPager.setOnChangeListener(new BaseViewPager.OnChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
                        mLastPosition = mViewPager.getCurrentItem();
                        int count = mLoopJsonAry.size();
                        if (position <= count) {
                            removeAllViews();
                            for (int i = 0; i < count; i++) {
                                onJsonView(mTreeStruct.get(i), mLoopJsonAry.get(i), LoopViewIndicator.this, i, count);
                            }
                        }
                    }
                }
            });
        } else {
            viewPager.setOnPageChangeListener(this);
        }
        // Stored before setCurrentItem runs, because that call and every rebuild read mViewPager.
        mViewPager = viewPager;
        int count = mLoopJsonAry.size();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            onJsonView(mTreeStruct.get(i), mLoopJsonAry.get(i), this, i, count);
        }
        // Moves the pager and triggers a second rebuild, so mLastPosition is set and the current
        // item's image gets the selected flag.
        setCurrentItem(currentItem);

    }

    private int getRealCount() {
        // Zero when no pager is attached yet.
        return mViewPager == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        onPageSelected(item);
    }

    @Override
    public void notifyDataSetChanged() {
        int count = getRealCount();
        // Only updates bookkeeping; no views are rebuilt here. If the previous selection still
        // falls inside the new count, it follows the pager's current item; otherwise it is cleared
        // to -1.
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
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
            mLastPosition = mViewPager.getCurrentItem();
            int count = mLoopJsonAry.size();
            // A position above the item count skips the rebuild and keeps the existing views.
            if (position <= count) {
                removeAllViews();
                for (int i = 0; i < count; i++) {
                    onJsonView(mTreeStruct.get(i), mLoopJsonAry.get(i), this, i, count);
                }
            }
        }
    }

    public void setLoopJsonAry(TimeNode timeNode, List<JSONObject> loopJsonAry) {
        if (mLoopJsonAry == null) {
            mLoopJsonAry = new ArrayList<>();
        }
        // The caller's list is kept by reference, so later changes to it show up at the next
        // rebuild.
        mLoopJsonAry = loopJsonAry;
        mTimeNode = timeNode;
    }

    public void setList(List<TreeNode> list) {
        if (mTreeStruct == null) {
            mTreeStruct = new ArrayList<>();
        }
        // Appends rather than replaces, so repeated calls accumulate templates after the ones
        // already stored.
        mTreeStruct.addAll(list);
    }


    private void onJsonView(TreeNode treeNode, JSONObject loopJson, final FrameLayout layout, final int position, int count) {
        String type = treeNode.getType();
        ViewStyle viewStyle = treeNode.getStyle();
        List<TreeNode> children = treeNode.getChildren();
        int size = children != null ? children.size() : 0;
        // Types not listed below add no view.
        switch (type) {
            // Clickable indicator: tapping it moves the pager to this item, and its image is bound
            // as selected when this item is mLastPosition.
            case "imageview": {
                RadiisImageView imageView = ViewFactory.createImageView(mContext, viewStyle);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(position);
                        }
                    }
                });
                ViewFactory.bindImage(mContext, imageView, mTimeNode, treeNode, loopJson, position == mLastPosition);
                layout.addView(imageView);
                break;
            }
            // Differs from the lowercase case only in having no click handler and never being
            // bound as selected.
            case "imageView": {
                RadiisImageView imageView = ViewFactory.createImageView(mContext, viewStyle);
                ViewFactory.bindImage(mContext, imageView, mTimeNode, treeNode, loopJson, false);
                layout.addView(imageView);
                break;
            }
            // Container node: its children are built inside the new frame and share this item's
            // JSON and position.
            case "view":
                RadiisFrameLayout frameLayout = ViewFactory.createRadiisFrameLayout(mContext, viewStyle);
                layout.addView(frameLayout);
                for (int i = 0; i < size; i++) {
                    TreeNode node = children.get(i);
                    onJsonView(node, loopJson, frameLayout, position, count);
                }
                break;
            case "pageControl":
                // Divides the control's total evenly between the items and offsets each child by the current item
                int every = Integer.valueOf(viewStyle.getTotal()) / count;
                for (int i = 0; i < size; i++) {
                    TreeNode node = children.get(i);
                    ViewStyle nodeStyle = node.getStyle();
                    nodeStyle.setValue(String.valueOf(every * position));
                    node.setStyle(nodeStyle);
                    onJsonView(node, loopJson, layout, position, count);
                }
                break;
        }
    }
}
