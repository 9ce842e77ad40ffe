/*
 * Shows a scrollable column of goods cards in a 100dp-wide panel pinned to the right, with top and
 * bottom gradient strips. The arrows in these strips page the list and change colour with scroll
 * position. initView builds the panel, the scroll list and both arrows. bindData replaces all
 * cards from a GoodsInfo, while updateGoodsList, removeItem and updateHightLight edit the existing
 * column. Each card is a VerticalShopListItemView tagged with its ad id, which is how the edit
 * methods find it. After every change, resetItemMargin recomputes all margins, because the first
 * and last cards get larger outer gaps.
 */
package cn.com.dalsano.zalrivik.norvarex.view.goods;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.GoodsInfo;
import cn.com.dalsano.zalrivik.norvarex.base.NorvarexLiveLandscapeCloudWindowLayout;
import cn.com.dalsano.zalrivik.norvarex.listener.OnShopListItemClickListener;
import cn.com.dalsano.zalrivik.norvarex.view.mgprepare.ObservableBounceScrollView;
import cn.com.dalsano.zalrivik.norvarex.view.mgprepare.ScrollViewBounceListener;
import cn.com.dalsano.zalrivik.norvarex.view.votes.ArrowView;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class HorizontalShopListView extends NorvarexLiveLandscapeCloudWindowLayout implements IBindData<GoodsInfo> {

    private ObservableBounceScrollView mScrollView;
    private LinearLayout mLinearLayout;
    private ArrowView mTopArrow;
    private ArrowView mBottomArrow;
    /**
     * 100dp holds a 90dp card plus the 5dp left and right margins from setItemMargin.
     */
    private int mCardWidth;

    public HorizontalShopListView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        //设置背景色
        mCardView.setBackgroundColor(0xff2F2F2F);
        //设置卡片宽度
        mCardWidth = NorvarexUIUtil.dpToPx(mContext, 100);
        setCardViewParams();
        // The scroll listener set here uses mTopArrow and mBottomArrow, which exist once the two
        // calls below have run.
        addScrollList();
        addTopArrow();
        addBottomArrow();
    }

    private void addBottomArrow() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(mContext, 25), Gravity.BOTTOM);
        mCardView.addView(frameLayout, params);

        // Fades from the opaque end at the bottom to fully transparent upwards, mirroring the top
        // strip.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xff000000, 0x00000000});
        frameLayout.setBackgroundDrawable(gradientDrawable);
        mBottomArrow = new ArrowView(mContext, 1);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 16), NorvarexUIUtil.dpToPx(mContext, 10), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        arrowParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        frameLayout.addView(mBottomArrow, arrowParams);
        // The whole 25dp strip is the click target, not just the 16×10dp arrow.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child 0 is mLinearLayout, so each click steps by the full column height rather
                // than by one card.
                View view = mScrollView.getChildAt(0);
                if (view != null) {
                    int measuredHeight = view.getMeasuredHeight();
                    mScrollView.scrollBy(0, measuredHeight);
                }
            }
        });
    }

    private void addTopArrow() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(mContext, 25), Gravity.TOP);
        mCardView.addView(frameLayout, params);

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xff000000, 0x00000000});
        frameLayout.setBackgroundDrawable(gradientDrawable);
        mTopArrow = new ArrowView(mContext, 0);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 16), NorvarexUIUtil.dpToPx(mContext, 10), Gravity.CENTER_HORIZONTAL);
        arrowParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        frameLayout.addView(mTopArrow, arrowParams);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = mScrollView.getChildAt(0);
                if (view != null) {
                    int measuredHeight = view.getMeasuredHeight();
                    // Same step as the bottom strip, negated to scroll up.
                    mScrollView.scrollBy(0, -measuredHeight);
                }
            }
        });
    }

    private void addScrollList() {
        mScrollView = new ObservableBounceScrollView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addSecondView(mScrollView, params);
        mLinearLayout = new LinearLayout(mContext);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mLinearLayout);
        mScrollView.setScrollViewListener(new ScrollViewBounceListener() {
            @Override
            public void onScrollChanged(ObservableBounceScrollView scrollView, int x, int y, int oldx, int oldy) {

                View view = scrollView.getChildAt(0);

                // Checks run in this order: reached bottom, at top, in between. Because the bottom
                // test comes first, a column shorter than the scroll view also takes this branch
                // at y 0. 0xffFAB74C goes on an arrow whose direction can still scroll, and
                // 0x88ffffff on one that cannot.
                if (view != null && view.getMeasuredHeight() <= scrollView.getHeight() + y) {
                    mTopArrow.setLineColor(0xffFAB74C);
                    mBottomArrow.setLineColor(0x88ffffff);
                } else if (y == 0) {
                    mTopArrow.setLineColor(0x88ffffff);
                    mBottomArrow.setLineColor(0xffFAB74C);
                } else {
                    mTopArrow.setLineColor(0xffFAB74C);
                    mBottomArrow.setLineColor(0xffFAB74C);
                }
            }
        });
    }

    private void setCardViewParams() {
        // Replaces the base class's mCardParams with a fixed width and full height, aligned to the
        // parent's right edge.
        mCardParams = new RelativeLayout.LayoutParams(mCardWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        mCardParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mCardView.setLayoutParams(mCardParams);
    }


    private void setCloudWindow(GoodsInfo mCloudData) {
        List<AdInfo> mExtMallBeanList = mCloudData.getGoodsList();
        // bindData already rules out a null list; an empty list clears all cards and a non-empty
        // one rebuilds them.
        if (mExtMallBeanList != null && !mExtMallBeanList.isEmpty()) {
            addListItem(mExtMallBeanList);
        } else {
            mLinearLayout.removeAllViews();
        }
    }

    private void addListItem(List<AdInfo> mExtMallBeanList) {

        // Old cards are dropped so a rebind replaces the column instead of appending to it.
        if (mLinearLayout.getChildCount() > 0) {
            mLinearLayout.removeAllViews();
        }


        int len = mExtMallBeanList.size();
        for (int i = 0; i < len; i++) {
            AdInfo mExtMallBean = mExtMallBeanList.get(i);
            createItemView(mExtMallBean);
        }
        // Margins depend on each card's position in the final count, so they are set only after
        // all cards are added.
        int childCount = mLinearLayout.getChildCount();
        resetItemMargin(childCount);
    }

    private LinearLayout.LayoutParams setItemMargin(int i, int len) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 90),
                NorvarexUIUtil.dpToPx(mContext, 123));
        int margin2 = NorvarexUIUtil.dpToPx(mContext, 10);
        layoutParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        layoutParams.rightMargin=layoutParams.leftMargin;
        // Example with three cards: top margins of 20, 10 and 10dp, and the third also gets a 20dp
        // bottom margin; a single card gets 20dp above and below.
        layoutParams.topMargin = i == 0 ? margin2 * 2 : margin2;

        if (i == len - 1) {
            layoutParams.bottomMargin = margin2 * 2;
        }
        return layoutParams;
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
    }

    @Override
    public void bindData(@Nullable GoodsInfo data) {
        // A null GoodsInfo or goods list leaves the current cards untouched, unlike an empty list,
        // which clears them.
        if (data == null || data.getGoodsList() == null) {
            return;
        }
        setCloudWindow(data);
    }


    public void updateHightLight(List<String> list) {

        // Only the first id is used, and the list must hold at least one element.
        String tag = list.get(0);
        int childCount = mLinearLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // The cast holds because createItemView adds only VerticalShopListItemView children.
            VerticalShopListItemView childAt = (VerticalShopListItemView) mLinearLayout.getChildAt(i);
            childAt.highLight(false);
            // The match is moved to index 0 and highlighted, and the loop stops there, so only
            // cards up to it have their highlight cleared in this pass.
            if (TextUtils.equals((String)childAt.getTag(),tag)) {
                mLinearLayout.removeView(childAt);
                mLinearLayout.addView(childAt, 0);
                childAt.highLight(true);
                break;
            }
        }
        // The move leaves childCount unchanged; margins are reapplied because the moved card now
        // needs the 20dp top gap.
        resetItemMargin(childCount);

    }

    private void resetItemMargin(int childCount) {
        for (int i = 0; i < childCount; i++) {
            mLinearLayout.getChildAt(i).setLayoutParams(setItemMargin(i, childCount));
        }
    }

    public void updateGoodsList(AdInfo extMallBean) {
        // Appends at the end without checking for an existing card with the same id; a later
        // removeItem with that id removes every such card.
        createItemView(extMallBean);
        //重新布局排列
        resetItemMargin(mLinearLayout.getChildCount());
    }

    private void createItemView(AdInfo extMallBean) {
        //添加内部item
        VerticalShopListItemView listItem = new VerticalShopListItemView(mContext);
        // This id tag is what updateHightLight and removeItem compare against.
        listItem.setTag(extMallBean.getId());
        // The base class's mItemClickListener must be null or an OnShopListItemClickListener, or
        // this cast throws.
        listItem.setOnItemClickListener((OnShopListItemClickListener) mItemClickListener);
        listItem.bindData(extMallBean);
        mLinearLayout.addView(listItem);
    }

    public void removeItem(List<String> removeIds) {
        int count = mLinearLayout.getChildCount();
        // Removes every card whose tag is in removeIds, walking backwards so a removal does not
        // shift the indices still to visit.
        for (int i = count - 1; i >= 0; i--) {
            View childAt = mLinearLayout.getChildAt(i);
            String itemTag = (String)childAt.getTag();
            if (removeIds.contains(itemTag)) {
                mLinearLayout.removeView(childAt);
            }
        }
        int childCount = mLinearLayout.getChildCount();
        // Recomputed so the new first and last cards get their 20dp outer gaps.
        resetItemMargin(childCount);
    }
}
