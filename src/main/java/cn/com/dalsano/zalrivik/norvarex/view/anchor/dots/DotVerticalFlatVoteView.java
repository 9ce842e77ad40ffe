/*
 * Builds a fixed-size vote panel at the bottom of its parent. A 34 dp top row holds a small orange
 * square and the poll title. Below it, a scrolling row of DotFlatItemView cards sits between left
 * and right arrow buttons. setRootParams derives the panel size from the shorter screen side and
 * computes itemWidth, which sets each card's width and the distance each arrow tap scrolls.
 * fillData shows the title and adds one card per option, updateVoteList then gives each card its
 * percentage by index, and the scroll listener swaps the arrow icons to show which directions
 * still have content.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.drawable.TextDrawable;
import app.view.listener.ScrollListener;
import cn.com.dalsano.zalrivik.norvarex.util.AnimationUtil;
import cn.com.dalsano.zalrivik.norvarex.util.VoteUtil;
import cn.com.dalsano.zalrivik.norvarex.view.ObservableScrollView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VotePercentCalculator;
import cn.com.norvarex.common.interf.IVote;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

/**
 * 横向滚动的投票选项View
 */
public class DotVerticalFlatVoteView extends DotBaseView implements IVote<List<VoteOption>> {
    private FrameLayout.LayoutParams mBottomParams;
    private FrameLayout mBottomLayout;
    /**
     * Card width in pixels, set in setRootParams and reused for card sizing and the arrow scroll
     * step.
     */
    private int itemWidth;
    private FrameLayout mTopLayout;
    private FrameLayout.LayoutParams mTopParams;
    private ImageView mArrorwLeft;
    private ImageView mArrorwRight;
    private LinearLayout listView;
    private FrameLayout.LayoutParams mArrorwLeftParams;
    private FrameLayout.LayoutParams mArrorwRightParams;
    private ImageView squareView;
    private FrameLayout.LayoutParams squareParams;
    private TextView mTitleView;
    private ObservableScrollView mScrollView;
    private FrameLayout.LayoutParams mScrollParams;
    /**
     * Options from the last fillData, read by addVoteBeforeItemView.
     */
    private List<VoteOption> qoptionsBeanList;

    public DotVerticalFlatVoteView(Context context) {
        super(context);
        setClickable(true);
    }

    @Override
    protected void setRootParams() {

        // Using the shorter screen side keeps the panel the same size in portrait and landscape.
        // Four cards fit across after 85 dp is reserved. Example at density 3 with a 1080 px side:
        // (1080 - 255) / 4 = 206 px. Height is then (206 / 63) * 75 + 141 + 60 = 3 * 75 + 201 =
        // 426 px. Integer division runs before the multiply, so any itemWidth below 63 px drops
        // the card term to 0.
        width = Math.min(NorvarexUIUtil.getScreenWidth(context), NorvarexUIUtil.getScreenHeight(context));
        itemWidth = (width - NorvarexUIUtil.dpToPx(context, 85)) / 4;
        height = (itemWidth / 63) * 75 + NorvarexUIUtil.dpToPx(context, 47) + NorvarexUIUtil.dpToPx(context, 20);

        rootParams = new FrameLayout.LayoutParams(width, height);
        rootParams.gravity = Gravity.BOTTOM;
        setLayoutParams(rootParams);
        setBackgroundColor(Color.parseColor("#37000000"));
    }

    @Override
    protected void initView() {
        initTopLayout();
        initBottomLayout();
        addView(mTopLayout);
        addView(mBottomLayout);
    }


    private void initBottomLayout() {
        mBottomLayout = new FrameLayout(context);
        mBottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mBottomParams.gravity = Gravity.START | Gravity.TOP;
        mBottomParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 13);
        mBottomParams.topMargin = NorvarexUIUtil.dpToPx(context, 34);
        mBottomLayout.setLayoutParams(mBottomParams);

        initLeftArrow();
        initRightArrow();
        initScrollView();
        mBottomLayout.addView(mArrorwLeft);
        mBottomLayout.addView(mArrorwRight);
        mBottomLayout.addView(mScrollView);
    }

    private void initScrollView() {
        mScrollView = new ObservableScrollView(context);
        // After each scroll the arrow icons are reset from the new position, and the branch order
        // decides which case wins. First, if the content's right edge is visible, the right icon
        // goes normal and the left goes selected. For example, content 1000 px, viewport 600 px
        // and scrollX 400 gives 1000 <= 1000. Next, at scrollX 0 the left icon goes normal and the
        // right goes selected. Otherwise both are selected. When all content fits in the viewport,
        // the first branch wins even at scrollX 0.
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setScrollViewListener(new ScrollListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                View contentView = scrollView.getChildAt(0);

                if (contentView != null && contentView.getMeasuredWidth() <= scrollView.getScrollX() + scrollView.getWidth()) {

                    mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_left_selected"));
                    mArrorwRight.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_right_normal"));
                } else if (scrollView.getScrollX() == 0) {

                    mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_left_normal"));
                    mArrorwRight.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_right_selected"));
                } else {
                    mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_left_selected"));
                    mArrorwRight.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_right_selected"));
                }

            }
        });
        mScrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // 20 dp side margins match the 20 dp arrows pinned at each edge. The scroll view is added
        // after the arrows and draws on top, so the margins keep it from covering them and taking
        // their taps.
        mScrollParams.leftMargin = NorvarexUIUtil.dpToPx(context, 20);
        mScrollParams.rightMargin = NorvarexUIUtil.dpToPx(context, 20);
        mScrollView.setLayoutParams(mScrollParams);
        initListView();
        mScrollView.addView(listView);

    }

    private void initListView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams listViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(listViewParams);
    }

    private void initRightArrow() {
        mArrorwRight = new ImageView(context);
        mArrorwRight.setScaleType(ImageView.ScaleType.FIT_END);
        mArrorwRight.setClickable(true);
        // Each tap posts a scroll to the view's message queue, moving one card width plus 15 dp.
        // At density 3 with itemWidth 206 px, that is 206 + 45 = 251 px.
        mArrorwRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollView != null) {
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.scrollBy(itemWidth + NorvarexUIUtil.dpToPx(context, 15), 0);
                        }
                    });
                }
            }
        });
        int b = NorvarexUIUtil.dpToPx(context, 20);
        mArrorwRightParams = new FrameLayout.LayoutParams(b, b);
        mArrorwRightParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        mArrorwRight.setLayoutParams(mArrorwRightParams);
        // Both arrows start with the normal icon; the scroll listener changes them only after a
        // scroll happens.
        mArrorwRight.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_right_normal"));
    }

    private void initLeftArrow() {
        mArrorwLeft = new ImageView(context);
        mArrorwLeft.setScaleType(ImageView.ScaleType.FIT_START);
        mArrorwLeft.setClickable(true);
        // Mirror of the right arrow: scrolls back by the same step, one card width plus 15 dp.
        mArrorwLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollView != null) {
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.scrollBy(-(itemWidth + NorvarexUIUtil.dpToPx(context, 15)), 0);
                        }
                    });
                }
            }
        });
        int b = NorvarexUIUtil.dpToPx(context, 20);
        mArrorwLeftParams = new FrameLayout.LayoutParams(b, b);
        mArrorwLeftParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        mArrorwLeft.setLayoutParams(mArrorwLeftParams);
        mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_left_normal"));
    }

    private void initTopLayout() {
        mTopLayout = new FrameLayout(context);
        mTopParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(context, 34));
        mTopLayout.setLayoutParams(mTopParams);
        initSquareView();
        initTitleView();
        mTopLayout.addView(squareView);
        mTopLayout.addView(mTitleView);
    }

    private void initTitleView() {
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(12);
        mTitleView.setSingleLine();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = NorvarexUIUtil.dpToPx(context, 20);
        params.rightMargin = NorvarexUIUtil.dpToPx(context, 5);
        params.gravity = Gravity.CENTER_VERTICAL;
        mTitleView.setLayoutParams(params);
    }

    private void initSquareView() {
        squareView = new ImageView(context);
        // A plain orange rectangle drawable, shown as a 5 dp square with 5 dp margins on both
        // sides before the title.
        TextDrawable drawable = TextDrawable.builder().buildRect("", Color.parseColor("#F06000"));
        squareView.setImageDrawable(drawable);
        AnimationUtil.animateView(squareView);
        int b = NorvarexUIUtil.dpToPx(context, 5);
        squareParams = new FrameLayout.LayoutParams(b, b);
        squareParams.gravity = Gravity.CENTER_VERTICAL;
        int b1 = NorvarexUIUtil.dpToPx(context, 5);
        squareParams.leftMargin = b1;
        squareParams.rightMargin = b1;
        squareView.setLayoutParams(squareParams);
    }


    @Override
    public void fillData() {
        mTitleView.setText(anchorResultBean.getTitle());
        qoptionsBeanList = anchorResultBean.getVoteOptions();
        addVoteBeforeItemView();
    }

    @Override
    public void addVoteAfterItemView() {

    }

    @Override
    public void addVoteBeforeItemView() {
        for (int i = 0, size = qoptionsBeanList.size(); i < size; i++) {
            VoteOption bean = qoptionsBeanList.get(i);
            DotFlatItemView itemView = new DotFlatItemView(context);
            itemView.setRootParams(itemWidth, i);
            itemView.bindData(bean);
            listView.addView(itemView);
        }
    }

    @Override
    public void updateVoteList(List<VoteOption> list) {
        int total = VoteUtil.getTotal(list);
        VotePercentCalculator calculator = new VotePercentCalculator();
        for (int i = 0, size = list.size(); i < size; i++) {
            int percent = calculator.calculate(list.get(i).getCount(), total);
            DotFlatItemView childAt = (DotFlatItemView) listView.getChildAt(i);
            childAt.showResult(percent);
        }
    }
}
