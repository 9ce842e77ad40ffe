/*
 * Builds a vote card anchored to the bottom of a full-width frame, with a countdown pill above it.
 * Inside the card are a title bar with a logo and a title, left and right arrow buttons, and a
 * horizontal scroll row of vote item views. Subclasses supply every size field in
 * setChildLayoutParams2 and the item view type in createItem. init runs setChildLayoutParams2
 * first, rejects zero sizes, then builds the children in a fixed order, because each builder reads
 * those fields and cardLayout. prepare sets the title and starts the countdown, and onOpen or
 * onDismiss fill the row with one item per option. Once showArrows runs, the arrows scroll the row
 * by one item plus its gap, and a scroll listener recolors them at either end.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.ObservableScrollView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.ArrowView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.BaseVoteItemView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.PageIndexView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VoteBaseView;
import cn.com.norvarex.common.image.NorvarexImageView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import app.view.listener.ScrollListener;
import app.widget.CountdownAdapter;
import app.widget.VoteOptionComparator;
import norvarex.live.storage.VideoPrefs;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.Collections;

public abstract class IWantVoteBaseView extends VoteBaseView {

    /**
     * Line color for an arrow whose direction cannot scroll any further; LINE_COLOR_BRIGHT marks a
     * direction that can still scroll.
     */
    private static final int LINE_COLOR_DIM = 0xff969a9e;
    private static final int LINE_COLOR_BRIGHT = 0xff8cddef;
    private ArrowView leftArrow;
    private ArrowView rightArrow;
    private IWantVoteTimeCountView timeCountView; //时间倒计时view
    public int itemWidth; // item选项宽度
    public int itemHeight; // item选项高度
    /**
     * Pixels per design unit, set by the subclass in setChildLayoutParams2; updateLayoutScale
     * later overwrites it with screenWidth / 671.
     */
    public float scale;
    /**
     * Stays 0 unless a subclass assigns it; updateLayoutScale reads it to rescale the scroll view.
     */
    public int screenWidth;

    public int timeCountBottomMargin;
    public int cardHeight; // 整个卡片view高度
    public int arrowLeftMargin;
    public int arrowTopMargin;
    public int arrowRightMargin;
    public int scrollLeftMargin;
    public int scrollTopMargin;
    public int scrollWidth;
    /**
     * Design-unit width of the scroll area, used only by updateLayoutScale.
     */
    public int baseWidth;
    public int itemSpacing; // Item选项的间距
    /**
     * Zero until showArrows runs, but the arrows stay hidden until then, so their clicks never
     * scroll by 0.
     */
    public int scrollStep; // 滚动一次的距离
    public ObservableScrollView scrollView;

    public FrameLayout cardLayout; // 整个卡片view
    private LinearLayout itemsLayout;

    private CountdownAdapter countDownTimer;
    private TextView titleView;

    public IWantVoteBaseView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // init runs inside the constructor, so the subclass overrides of init and
        // setChildLayoutParams2 run before any subclass constructor body and before subclass field
        // initializers.
        init();
    }

    /**
     * Adds the pill to this outer frame rather than to cardLayout, so it can sit outside the
     * card's area.
     */
    private void addTimeCountView() {
        timeCountView = new IWantVoteTimeCountView(getContext());
        FrameLayout.LayoutParams layoutParams = getTimeCountLayoutParams();
        addView(timeCountView, layoutParams);

        timeCountView.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the whole vote is left to the inherited adsController.
                adsController.onClose();
            }
        });
    }


    private TextView createTitleView() {
        TextView titleView = new TextView(getContext());
        titleView.setTextSize(12);
        titleView.setTextColor(Color.WHITE);
        // The weight of 16 gives the title the space the logo leaves, since the logo has no
        // weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16f);
        layoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 5f);
        titleView.setLayoutParams(layoutParams);
        return titleView;
    }


    private void addTitleBar() {
        LinearLayout titleBar = new LinearLayout(getContext());
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams layoutParams = getTitleLayoutParams();
        cardLayout.addView(titleBar, layoutParams);

        //先添加图标
        NorvarexImageView logo = createLogoView();
        //后添加文本
        titleView = createTitleView();

        titleBar.addView(logo);
        titleBar.addView(titleView);
    }

    /**
     * The arrows must exist before initScrollView, because its scroll listener recolors both of
     * them on every scroll event.
     */
    private void initViews() {
        initLeftArrow();
        initRightArrow();
        initScrollView();
    }

    /**
     * The row holds the item views that onOpen and onDismiss append; it is the scroll view's only
     * child, so the listener can measure it with getChildAt(0).
     */
    private LinearLayout createItemsLayout() {
        LinearLayout itemsContainer = new LinearLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        itemsContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemsContainer.setLayoutParams(params);
        return itemsContainer;
    }

    /**
     * Each arrow gets its own rounded dark drawable instance.
     */
    private Drawable createArrowBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xff575d64);
        drawable.setCornerRadius(32f);
        return drawable;
    }

    /**
     * Cancels any earlier timer first, so repeated prepare calls never leave two timers writing to
     * the same pill.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long duration = data.getRemainingMillis();
        // A vote already cast, or no time left (0 or negative), hides the pill and starts no
        // timer.
        if (voted || duration <= 0) {
            timeCountView.setVisibility(View.GONE);
        } else {
            if (duration > 0) {
                // The timer ticks once a second; there is no timer if the pill was hidden.
                countDownTimer = new CountdownAdapter(duration, 1000) {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        timeCountView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        super.onTick(millisUntilFinished);
                        // Integer division truncates, so 4999 ms left shows "4", and the pill's
                        // setTimeCount adds the "s".
                        timeCountView.setTimeCount(String.valueOf(millisUntilFinished / 1000));
                    }
                };
                countDownTimer.start();
            }
        }

    }

    /**
     * Also paints cardLayout's background, so it may only be called after cardLayout exists; the
     * card is cardHeight tall and pinned to the bottom.
     */
    private FrameLayout.LayoutParams getCardViewLayoutParams() {
        //cardView背景色
        cardLayout.setBackgroundColor(0xff2c343d);
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, cardHeight, Gravity.BOTTOM);
    }

    /**
     * The outer frame wraps its content, so its height becomes the larger of cardHeight and 24dp
     * plus this bottom margin. Every subclass sets timeCountBottomMargin above cardHeight (117
     * against 106, for example), so the pill, placed at the top-end corner, sits above the card.
     */
    private FrameLayout.LayoutParams getTimeCountLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, NorvarexUIUtil.dpToPx(getContext(), 24f), Gravity.END);
        layoutParams.bottomMargin = timeCountBottomMargin;
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 8f);
        return layoutParams;
    }

    private FrameLayout.LayoutParams getTitleLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 6f);
        layoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 12f);
        return layoutParams;
    }

    /**
     * Starts dim because a fresh scroll position is 0, and hidden until showArrows.
     */
    private void initLeftArrow() {
        // 2: 向左的箭头
        leftArrow = new ArrowView(getContext(), 2);
        int arrowViewWidthHeight = NorvarexUIUtil.dpToPx(getContext(), 22f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(arrowViewWidthHeight, arrowViewWidthHeight);
        layoutParams.topMargin = arrowTopMargin;
        layoutParams.leftMargin = arrowLeftMargin;
        leftArrow.setLayoutParams(layoutParams);
        leftArrow.setVisibility(GONE);
        leftArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back one item and one gap, for example 55 + 16 = 71 units in the landscape
                // picture layout.
                scrollView.scrollBy(-scrollStep, 0);
            }
        });
        leftArrow.setLineColor(LINE_COLOR_DIM);
        leftArrow.setBackgroundDrawable(createArrowBackground());
        leftArrow.setPadding(NorvarexUIUtil.dpToPx(getContext(), 8f), NorvarexUIUtil.dpToPx(getContext(), 5f), NorvarexUIUtil.dpToPx(getContext(), 8f), NorvarexUIUtil.dpToPx(getContext(), 5f));
        cardLayout.addView(leftArrow);
    }

    /**
     * Starts bright because, at scroll position 0, only rightward scrolling is possible; hidden
     * until showArrows.
     */
    private void initRightArrow() {
        // 3: 向右的箭头
        rightArrow = new ArrowView(getContext(), 3);
        rightArrow.setLineColor(LINE_COLOR_BRIGHT);
        rightArrow.setBackgroundDrawable(createArrowBackground());
        int arrowViewWidthHeight = NorvarexUIUtil.dpToPx(getContext(), 22f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(arrowViewWidthHeight,
                arrowViewWidthHeight, Gravity.END);
        layoutParams.topMargin = arrowTopMargin;
        // With gravity END, this margin is measured from the card's right edge.
        layoutParams.rightMargin = arrowRightMargin;
        rightArrow.setLayoutParams(layoutParams);
        rightArrow.setVisibility(GONE);
        rightArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.scrollBy(scrollStep, 0);
            }
        });
        rightArrow.setLineColor(LINE_COLOR_BRIGHT);
        rightArrow.setBackgroundDrawable(createArrowBackground());
        rightArrow.setPadding(NorvarexUIUtil.dpToPx(getContext(), 8f), NorvarexUIUtil.dpToPx(getContext(), 5f), NorvarexUIUtil.dpToPx(getContext(), 8f), NorvarexUIUtil.dpToPx(getContext(), 5f));
        cardLayout.addView(rightArrow);
    }

    /**
     * The scroll view has a fixed width of scrollWidth, so any row wider than that must be
     * scrolled or paged with the arrows.
     */
    private void initScrollView() {
        scrollView = new ObservableScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scrollWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = scrollLeftMargin;
        layoutParams.topMargin = scrollTopMargin;
        scrollView.setLayoutParams(layoutParams);
        cardLayout.addView(scrollView);
        scrollView.setScrollViewListener(new ScrollListener() {
            // 监听scrollerview滚动更新箭头的ui
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                View child = scrollView.getChildAt(0);
                // The end case is tested first. A row at 548 units in a 456-unit viewport reaches
                // the end at scrollX 92, and a row narrower than the viewport counts as "at the
                // end" even at scrollX 0.
                if (child != null && (child.getMeasuredWidth() <= (scrollView.getScrollX() + scrollView.getWidth()))) {
                    //滚动到底部
                    LogUtil.d("============滚动到底部===");
                    rightArrow.setLineColor(LINE_COLOR_DIM);
                    leftArrow.setLineColor(LINE_COLOR_BRIGHT);
                } else if (scrollView.getScrollX() == 0) {
                    LogUtil.d("============滚动到顶部===");
                    rightArrow.setLineColor(LINE_COLOR_BRIGHT);
                    leftArrow.setLineColor(LINE_COLOR_DIM);
                } else {
                    leftArrow.setLineColor(LINE_COLOR_BRIGHT);
                    rightArrow.setLineColor(LINE_COLOR_BRIGHT);
                }
                // Every scroll, whatever its position, is also forwarded to the inherited
                // scrollChangedListener.
                scrollChangedListener.onScrollChanged();
            }
        });
        itemsLayout = createItemsLayout();
        scrollView.addView(itemsLayout);


    }

    /**
     * Guards the fields every builder reads; scale, baseWidth and screenWidth are not checked. The
     * subclass values are truncated casts, so a scale below 1/8 also turns an 8-unit margin into 0
     * and trips this exception.
     */
    private void validateParams() {
        if (timeCountBottomMargin == 0 || cardHeight == 0 || arrowTopMargin == 0 || arrowLeftMargin == 0 || arrowRightMargin == 0 || scrollWidth == 0 || scrollLeftMargin == 0 || scrollTopMargin == 0 || itemSpacing == 0 || itemHeight == 0 || itemWidth == 0) {
            throw new IllegalStateException("You must initialize the related params : in setChildLayoutParams()");
        }
    }

    /**
     * 初始化一级布局.
     */
    private void initCardLayout() {
        // Must run before addTimeCountView, addTitleBar and initViews, which add views into
        // cardLayout or place the pill relative to it.
        cardLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = getCardViewLayoutParams();
        addView(cardLayout, layoutParams);
    }

    /**
     * 创建上方的logo图标.
     */
    private NorvarexImageView createLogoView() {
        NorvarexImageView logo = new NorvarexImageView(getContext());
        logo.loadImage("http://sdkcdn.example/images/android/vote_style_panda_icon.png");
        logo.setLayoutParams(new LinearLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 24f), NorvarexUIUtil.dpToPx(getContext(), 14f)));
        return logo;
    }

    /**
     * 创建上方的 1、2、3 的索引条.
     */
    private PageIndexView createPageIndexView() {
        PageIndexView pageIndexView = new PageIndexView(getContext());
        pageIndexView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                16f));
        return pageIndexView;
    }

    /**
     * The order matters. Sizes must be set and checked before any view is built, and the card must
     * exist before the title bar, arrows and scroll view are added into it.
     */
    public void init() {
        setChildLayoutParams2();
        validateParams();
        initCardLayout();
        addTimeCountView();
        addTitleBar();
        initViews();
    }

    /**
     * Resizes only the scroll view and leaves every other size from setChildLayoutParams2
     * unchanged. For example, screenWidth 1342 gives scale 2, and with baseWidth 456 the width
     * becomes 912 px.
     */
    public void updateLayoutScale() {
        scale = screenWidth / 671f;
        FrameLayout.LayoutParams maxWidthHeightLayoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        maxWidthHeightLayoutParams.width = (int) (scale * baseWidth);
        scrollView.setLayoutParams(maxWidthHeightLayoutParams);
    }

    /**
     * Subclasses call this from prepare once the item count is more than the scroll width can
     * show; the step is one item plus one gap.
     */
    public void showArrows() {
        rightArrow.setVisibility(VISIBLE);
        leftArrow.setVisibility(VISIBLE);
        scrollStep = itemWidth + itemSpacing;
    }

    @Override
    public void onOpen() {
        // Builds nothing unless the stored flag for voteId is true or a vote has already been
        // cast.
        if (!VideoPrefs.getVideoBoolean(getContext(), voteId, false) && !voted) {
            return;
        }
        // Clearing first makes repeated onOpen calls rebuild the row instead of appending to it.
        itemsLayout.removeAllViews();
        // Sorts the shared items list in place, so the new order persists for later calls that
        // read items.
        Collections.sort(items, new VoteOptionComparator());
        int totalCount = getTotalCount();
        for (int i = 0; i < items.size(); i++) {
            final VoteOption option = items.get(i);
            BaseVoteItemView baseVoteItemView = createItem();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            baseVoteItemView.setFinished();
            baseVoteItemView.setHighlighted(voted);
            baseVoteItemView.setType(extraCount);
            baseVoteItemView.setTotalCount(totalCount);
            baseVoteItemView.setCount(option.count);
            // Only the first item gets setExpired and no left margin; each later one is offset by
            // itemSpacing, so n items span n * itemWidth + (n - 1) * itemSpacing.
            if (i == 0) {
                baseVoteItemView.setExpired();
            } else {
                layoutParams.leftMargin = itemSpacing;
            }
            baseVoteItemView.accept(option);

            // Items can be clicked to vote only when repeat voting is allowed and no vote has been
            // cast yet.
            if (adData.voteRepeat && !voted) {
                baseVoteItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitVote(option);
                    }
                });
            }

            itemsLayout.addView(baseVoteItemView, layoutParams);
        }
    }

    @Override
    public void onDismiss() {
        // Appends to itemsLayout. Click listeners are attached only while not voted, and the gap
        // rule matches onOpen.
        for (int i = 0; i < items.size(); i++) {
            final VoteOption option = items.get(i);
            BaseVoteItemView baseVoteItemView = createItem();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            if (!voted) {
                baseVoteItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitVote(option);
                    }
                });
            }
            if (i != 0) {
                layoutParams.leftMargin = itemSpacing;
            }
            // Unlike onOpen, this path does not call setFinished, setType, setTotalCount or
            // setCount.
            baseVoteItemView.setHighlighted(voted);
            baseVoteItemView.accept(option);
            itemsLayout.addView(baseVoteItemView, layoutParams);
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Also stops the countdown so it no longer updates the pill.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void prepare() {
        super.prepare();
        // Runs after super.prepare, since it reads the title from adData and the remaining time
        // from data.
        titleView.setText(adData.title);
        startCountDown();
    }

    /**
     * 创建投票item选项.类型为 图片(IWantPicBaseItem) 或 文字(IWantTxtBaseItem)
     */
    public abstract BaseVoteItemView createItem();

    /**
     * 初始化一些布局信息.
     */
    public abstract void setChildLayoutParams2();

}
