/*
 * Shows goods as a horizontal strip of cards along the bottom of a portrait-mode cloud window.
 * initView sizes the card area, puts a scroll view holding one horizontal row into it, then adds a
 * left and a right tap zone whose arrows the scroll listener recolours. bindData rebuilds the row
 * from a GoodsInfo. updateGoodsList appends a card, removeItem drops cards and updateHightLight
 * moves one card to the front. All of these match cards by their tag (the goods id) and end by
 * recomputing every card's margins, because the first and last cards get wider outer margins.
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
import cn.com.dalsano.zalrivik.norvarex.base.NorvarexLiveVerticalCloudWindowLayout;
import cn.com.dalsano.zalrivik.norvarex.listener.OnShopListItemClickListener;
import app.view.listener.ScrollListener;
import cn.com.dalsano.zalrivik.norvarex.view.ObservableScrollView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.ArrowView;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

/**
 * 竖屏状态下的购物车列表页
 */

public class VerticalShopListView extends NorvarexLiveVerticalCloudWindowLayout implements IBindData<GoodsInfo> {

    /**
     * Card area height in pixels (143dp); initView sets it before setCardViewParams reads it.
     */
    private int mCardHight;
    private ArrowView mLeftArrow;
    private ArrowView mRightArrow;
    private ObservableScrollView mScrollView;
    private LinearLayout mLinearLayout;

    public VerticalShopListView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        mCardView.setBackgroundColor(0xff2F2F2F);
        // Must be set before setCardViewParams on the next line, which builds the layout params
        // from it.
        mCardHight = NorvarexUIUtil.dpToPx(mContext, 143);
        setCardViewParams();
        addScrollList();
        addLeftArrow();
        addRightArrow();
    }

    /**
     * Adds a 25dp-wide, full-height tap zone at the end edge of the card area. A tap scrolls
     * forward by the measured width of the whole row rather than by one card.
     */
    private void addRightArrow() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams flParam = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 25), LayoutParams.MATCH_PARENT, Gravity.END);
        mCardView.addView(frameLayout, flParam);
        // RIGHT_LEFT starts the colour list at the right edge, so the zone is opaque black at the
        // outer edge and fades to transparent toward the list.
        GradientDrawable gradientRight = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0xff000000, 0x00000000});
        frameLayout.setBackgroundDrawable(gradientRight);
        frameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll view's only child is mLinearLayout, added in addScrollList; the null
                // check covers a scroll view without a child.
                View scrollItem = mScrollView.getChildAt(0);
                if (scrollItem != null) {
                    int scrollX = scrollItem.getMeasuredWidth();
                    mScrollView.scrollBy(scrollX, 0);
                }
            }
        });
        mRightArrow = new ArrowView(mContext, 3);
        // The arrow is 10x16dp, centred vertically and inset 5dp from the left of its 25dp zone.
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 10), NorvarexUIUtil.dpToPx(mContext, 16));
        arrowParams.gravity = Gravity.CENTER_VERTICAL;
        arrowParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        frameLayout.addView(mRightArrow, arrowParams);
    }

    /**
     * Mirror of addRightArrow at the start edge: the gradient runs black to transparent from the
     * left, and a tap scrolls back by the row width.
     */
    private void addLeftArrow() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams flParam = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 25), LayoutParams.MATCH_PARENT, Gravity.START);
        mCardView.addView(frameLayout, flParam);
        GradientDrawable gradientRight = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xff000000, 0x00000000});
        frameLayout.setBackgroundDrawable(gradientRight);
        frameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View scrollItem = mScrollView.getChildAt(0);
                if (scrollItem != null) {
                    int scrollX = scrollItem.getMeasuredWidth();
                    mScrollView.scrollBy(-scrollX, 0);
                }
            }
        });
        mLeftArrow = new ArrowView(mContext, 2);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 10), NorvarexUIUtil.dpToPx(mContext, 16));
        arrowParams.gravity = Gravity.CENTER_VERTICAL;
        arrowParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        frameLayout.addView(mLeftArrow, arrowParams);
    }


    /**
     * The scroll view fills its parent and is handed to addSecondView; its scroll bar and
     * overscroll effect are turned off. mLinearLayout is the single row that every item method
     * below changes.
     */
    private void addScrollList() {
        mScrollView = new ObservableScrollView(mContext);
        RelativeLayout.LayoutParams viewPagerParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mLinearLayout = new LinearLayout(mContext);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mScrollView.addView(mLinearLayout);
        addSecondView(mScrollView, viewPagerParam);
        mScrollView.setScrollViewListener(new ScrollListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Recolours the arrows after each scroll: orange (0xfffAB74C) marks a direction
                // that can still scroll, and translucent white marks one that cannot.
                View scrollItem = scrollView.getChildAt(0);
                if (scrollItem != null) {
                    int scrollX = scrollItem.getMeasuredWidth();
                    // End reached: with a 600px row, a 400px viewport and scrollX 200, 600 <= 600,
                    // so only the left arrow stays orange. A row narrower than the viewport also
                    // lands here.
                    if (scrollX <= scrollView.getScrollX() + scrollView.getWidth()) {
                        mLeftArrow.setLineColor(0xfffAB74C);
                        mRightArrow.setLineColor(0x88FFFFFF);
                        return;
                    }
                }
                // x is the new scroll offset; 0 means the strip is at its start, so only the right
                // arrow is orange. Any other offset short of the end leaves both arrows orange.
                if (x == 0) {
                    mLeftArrow.setLineColor(0x88FFFFFF);
                    mRightArrow.setLineColor(0xfffAB74C);
                } else {
                    mLeftArrow.setLineColor(0xfffAB74C);
                    mRightArrow.setLineColor(0xfffAB74C);
                }
            }
        });
    }

    @Override
    public void setWindowSize(int width, int height) {
        super.setWindowSize(width, height);
    }

    private void setCardViewParams() {
        // Replaces the base class's card params: full width, mCardHight tall and pinned to the
        // bottom of the parent RelativeLayout.
        mCardParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mCardHight);
        mCardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mCardView.setLayoutParams(mCardParams);
    }

    private void setCloudWindow(GoodsInfo extraData) {
        List<AdInfo> productsList = extraData.getGoodsList();
        // bindData already rejects a null list, so in practice this branch sees an empty list; it
        // clears the row and closes the window.
        if (productsList == null || productsList.isEmpty()) {
            mLinearLayout.removeAllViews();
            closeVerticalLayout();
            return;
        }
        addListItem(productsList);
    }

    private void addListItem(List<AdInfo> productsList) {
        // A rebuild replaces the cards: old ones are removed, then one card is added per AdInfo in
        // list order.
        if (mLinearLayout.getChildCount() > 0) {
            mLinearLayout.removeAllViews();
        }
        for (int index = 0, size = productsList.size(); index < size; index++) {
            AdInfo mShopInfoBean = productsList.get(index);
            createItemView(mShopInfoBean);
        }
        resetItemMargin(mLinearLayout.getChildCount());
    }

    private void createItemView(AdInfo adInfo) {
        VerticalShopListItemView itemView = new VerticalShopListItemView(mContext);
        // The goods id tag is what updateHightLight and removeItem compare against, reading it
        // back as a String.
        itemView.setTag(adInfo.getGoodsId());
        // The listener held by the base class must be an OnShopListItemClickListener, or this cast
        // throws.
        itemView.setOnItemClickListener((OnShopListItemClickListener) mItemClickListener);
        itemView.bindData(adInfo);
        mLinearLayout.addView(itemView);
    }

    private LinearLayout.LayoutParams setItemMargin(int position, int size) {
        // Cards are 90x123dp. With the 10dp top and bottom margins, 123 + 10 + 10 = 143dp, which
        // fills the card area height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 90), NorvarexUIUtil.dpToPx(mContext, 123));
        int margin = NorvarexUIUtil.dpToPx(mContext, 10);
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        // The first card gets a 20dp left margin and the others 10dp; only the last card gets a
        // right margin (20dp). A single card gets both.
        if (position == 0) {
            layoutParams.leftMargin = margin * 2;
        } else {
            layoutParams.leftMargin = margin;
        }
        if (position == size - 1) {
            layoutParams.rightMargin = margin * 2;
        }
        return layoutParams;
    }

    @Override
    public void bindData(@Nullable GoodsInfo goodsInfo) {
        // 数据为空时直接返回
        if (goodsInfo == null || goodsInfo.getGoodsList() == null) {
            return;
        }
        // An empty list reaches setCloudWindow and closes the window. A null GoodsInfo or a null
        // list returns early and keeps the current cards.
        setCloudWindow(goodsInfo);
    }

    public void updateHightLight(List<String> data) {
        // Only the first entry is used as the focused goods id, so data must not be empty.
        String focusFlag = data.get(0);
        int childCount = mLinearLayout.getChildCount();
        // Each visited card has its highlight cleared until the match is found. The match is moved
        // to index 0 and highlighted, and the loop stops there, so cards after the match are not
        // visited.
        for (int index = 0; index < childCount; index++) {
            VerticalShopListItemView childView = (VerticalShopListItemView) mLinearLayout.getChildAt(index);
            childView.highLight(false);
            String flag = (String) childView.getTag();
            if (!TextUtils.equals(flag, focusFlag)) {
                continue;
            }
            mLinearLayout.removeView(childView);
            mLinearLayout.addView(childView, 0);
            childView.highLight(true);
            break;
        }
        // Moving a card does not change the count, but positions change, so the first and last
        // margins must be reassigned.
        resetItemMargin(childCount);
    }

    private void resetItemMargin(int childCount) {
        // Each card gets fresh params for its current index, since the outer margins depend on
        // position.
        for (int index = 0; index < childCount; index++) {
            View view = mLinearLayout.getChildAt(index);
            LinearLayout.LayoutParams param = setItemMargin(index, childCount);
            view.setLayoutParams(param);
        }
    }

    public void updateGoodsList(AdInfo extraData) {
        // Appends at the end with no check for an existing card with the same goods id. The old
        // last card loses its wide right margin when the margins are reset.
        createItemView(extraData);
        resetItemMargin(mLinearLayout.getChildCount());
    }

    public void removeItem(List<String> removeList) {
        // Removes every child whose tag is in removeList, walking backwards so a removal does not
        // shift the indices still to visit.
        for (int index = mLinearLayout.getChildCount() - 1; index >= 0; index--) {
            View childView = mLinearLayout.getChildAt(index);
            String flag = (String) childView.getTag();
            if (removeList.contains(flag)) {
                mLinearLayout.removeView(childView);
            }
        }
        // Unlike an empty bindData, removing every card here leaves the window open.
        resetItemMargin(mLinearLayout.getChildCount());
    }

}
