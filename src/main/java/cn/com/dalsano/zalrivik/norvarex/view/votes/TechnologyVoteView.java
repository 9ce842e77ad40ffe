/*
 * Shows a draggable floating vote widget: a round icon overlapping a title strip that expands into
 * a four-unit-high scrolling list of vote options, with an animated arrow below it. Tapping the
 * title expands or collapses it. Near the bottom edge, the widget first slides up by offsetY so
 * the list fits, and slides back down when it collapses. A timer collapses the expanded widget
 * 15000 after expanding or after the last list touch. While collapsed, touches drag the widget
 * within the screen and save its position as fractions of the container size, which setLocation
 * turns back into margins.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.norvarex.common.widget.magic.RadiisImageView;
import cn.com.norvarex.keep.LiveOsManager;

import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.view.listener.MessageCallback;
import app.base.MessageDispatcher;
import app.view.layout.BoundsHost;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import app.widget.AnimationFactory;
import app.monitor.MonitorReporter;

/**
 * The whole view tree is built in code. The icon and content container are permanent children,
 * while the scroll list and arrow sit inside the container only while expanded.
 */
public class TechnologyVoteView extends VoteBaseView {

    /**
     * Every schedule and removal on autoHideTimer uses this id, so cancelling by id drops any
     * pending auto-collapse.
     */
    private static final int MESSAGE_ID = 0x110;
    /**
     * 30dp in pixels. The list is four units wide and four tall, and the title plus list is five
     * units tall, so most geometry is a multiple of it.
     */
    private int unitSize;
    /**
     * The same params object is mutated and reapplied by setLocation, collapse and the post-layout
     * pass. Its margins are this view's position in the parent.
     */
    private FrameLayout.LayoutParams layoutParams;
    private boolean expanded;
    private RadiisImageView iconView;
    private MessageDispatcher autoHideTimer;
    private FrameLayout contentLayout;
    private TextView titleView;
    private ScrollView scrollView;
    private View arrowView;
    /**
     * Top-left of the widget in container pixels, set by setLocation and by dragging. translationY
     * never changes it.
     */
    private int posX;
    private int posY;
    /**
     * Height applied to this view: 37dp after moveToEdge, the arrow bottom plus 3.5dp after
     * expanding, and 0 until either has run.
     */
    private int collapsedHeight;
    /**
     * Highest top at which the expanded widget still fits above the bottom edge.
     */
    private int targetY;
    /**
     * Upward shift applied by animateCollapse; animateExpandUp animates back from it and resets it
     * to 0.
     */
    private int offsetY;
    private int containerWidth;
    private int containerHeight;
    /**
     * Raw coordinates of the previous touch event, since every non-up event overwrites them. This
     * makes each move delta incremental.
     */
    private int touchDownX;
    private int touchDownY;
    private long touchDownTime;
    /**
     * 43dp of extra bottom room once more than four items need the scroll arrow. It is never reset
     * to 0 here.
     */
    private int extraOffset;
    private int itemCount;
    private AnimationDrawable arrowAnimation;
    private LinearLayout itemsLayout;
    /**
     * Supplies per-orientation screen sizes. It must be set through setLocationHelper before
     * setLocation runs.
     */
    private BoundsHost locationHelper2;

    public TechnologyVoteView(Context context) {
        super(context);
        initLayout();
        initTimer();
    }

    private void stopArrowAnimation() {
        if (arrowView.getVisibility() == VISIBLE) {
            arrowAnimation.stop();
        }
    }

    /**
     * Collapses the widget, first resetting the height to the 37dp icon size. posY is untouched by
     * translationY, so isNearBottom gives the same answer it gave on expanding: a shifted widget
     * slides back through animateExpandUp, otherwise the icon spins and playRotateAnimation
     * collapses at its end because expanded is still true.
     */
    private void moveToEdge() {
        collapsedHeight = NorvarexUIUtil.dpToPx(getContext(), 37);
        if (isNearBottom()) {
            animateExpandUp();
        } else {
            playRotateAnimation();
            LiveOsManager.getStatUtil().trackCollapse(voteId, pageId, "", String.valueOf(data.score));
        }
    }

    /**
     * 展开到收起
     */
    private void collapse() {
        // Detaching here is required because expand re-adds both views, and adding a view that
        // still has a parent throws IllegalStateException.
        contentLayout.removeView(scrollView);
        contentLayout.removeView(arrowView);
        autoHideTimer.removeMessages(MESSAGE_ID);
        stopArrowAnimation();
        expanded = false;
        layoutParams.height = collapsedHeight;
        setLayoutParams(layoutParams);
        // Saves the top as a fraction of container height, e.g. posY 960 in a 1920 container gives
        // 0.5.
        double startTime = (double) posY / containerHeight;
        data.setStartTime(String.valueOf(startTime));
    }

    /**
     * 展开后重新计算收起的位置
     */
    private void adjustPositionAfterLayout() {
        // Posting defers the read until after the layout pass that places the just-added arrow, so
        // its top and height are measured values.
        post(new Runnable() {
            @Override
            public void run() {
                collapsedHeight = arrowView.getTop() + arrowView.getHeight() + NorvarexUIUtil.dpToPx(getContext(), 3.5f);
                layoutParams.height = collapsedHeight;
                setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 添加控件至布局中
     */
    private void initLayout() {
        // Must come first, because every init helper sizes its views from unitSize.
        unitSize = NorvarexUIUtil.dpToPx(getContext(), 30);

        initParams();

        initIcon();

        initContainer();

        addView(iconView);
        addView(contentLayout);
        // The container's 20dp left margin overlaps the 37dp icon, so the icon is raised to stay
        // drawn on top.
        iconView.bringToFront();
        scrollView.setClickable(true);
        // Pauses auto-collapse while the list is touched: down cancels the pending message and up
        // schedules a new one. Returning false leaves scrolling to the ScrollView.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        autoHideTimer.removeMessages(MESSAGE_ID);
                        break;
                    case MotionEvent.ACTION_UP:
                        autoHideTimer.sendMessageDelayed(MESSAGE_ID, 15000);
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });
    }

    private void initTimer() {
        autoHideTimer = new MessageDispatcher();
        autoHideTimer.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // A message arriving after a manual collapse does nothing, because expanded is
                // already false.
                if (expanded) {
                    moveToEdge();
                }
            }
        });
    }

    private void initIcon() {
        iconView = new RadiisImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        int iconSize = NorvarexUIUtil.dpToPx(getContext(), 37);
        FrameLayout.LayoutParams iconViewParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconView.setLayoutParams(iconViewParams);
        iconView.setCircle(iconSize / 2);
        iconView.setClickable(true);
        // Rounded background from getRoundDrawable gives the icon a white ring.
        iconView.setBackgroundDrawable(getRoundDrawable());
    }

    private void initArrow() {
        arrowView = new View(getContext());
        int arrowViewWidth = NorvarexUIUtil.dpToPx(getContext(), 37);
        int arrowViewHeight = NorvarexUIUtil.dpToPx(getContext(), 41);
        FrameLayout.LayoutParams arrowViewLayoutParams = new FrameLayout.LayoutParams(arrowViewWidth,
                arrowViewHeight);
        // With density 3, unitSize 90 and 35dp 105, this is 15 and the top margin becomes 450 + 7
        // = 457, just below the list, which ends at five units.
        int marginTop = NorvarexUIUtil.dpToPx(getContext(), 35) - unitSize;
        arrowViewLayoutParams.topMargin = unitSize * 5 + marginTop / 2;
        int marginLeft = NorvarexUIUtil.dpToPx(getContext(), 5);
        // Centers the arrow under the list's midpoint at 5dp + 2 units: with density 3, 15 + 180 -
        // 55 = 140.
        arrowViewLayoutParams.leftMargin = marginLeft + unitSize * 2 - arrowViewWidth / 2;
        arrowView.setLayoutParams(arrowViewLayoutParams);
        arrowView.setClickable(true);
        arrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visible bottom of the list in content coordinates. When it equals the last
                // item's bottom, the list is at its end and no scroll happens; otherwise it
                // scrolls one unit.
                int scrollBottom = scrollView.getScrollY() + scrollView.getMeasuredHeight();
                int count = itemsLayout.getChildCount();
                View lastItemView = itemsLayout.getChildAt(count - 1);
                if (lastItemView.getBottom() != scrollBottom) {
                    scrollView.scrollBy(0, unitSize);
                }
            }
        });
        initArrowAnimation();
    }

    private void initContainer() {
        contentLayout = new FrameLayout(getContext());
        // This local shadows the containerWidth field, which is left untouched.
        int containerWidth = NorvarexUIUtil.dpToPx(getContext(), 5) + unitSize * 4;
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(containerWidth,
                LayoutParams.WRAP_CONTENT);
        int containerTopMargin = NorvarexUIUtil.dpToPx(getContext(), 35) - unitSize;
        // Half of 35dp minus the 30dp title height, i.e. 2.5dp.
        containerLayoutParams.topMargin = containerTopMargin / 2;
        containerLayoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 20);
        contentLayout.setLayoutParams(containerLayoutParams);
        initTitle();

        initScrollView();

        initArrow();
        contentLayout.setVisibility(GONE);
        // The title is the container's only permanent child; expand and collapse add and remove
        // the other two.
        contentLayout.addView(titleView);
    }

    private void initScrollView() {
        scrollView = new ScrollView(getContext());
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);

        // Four units tall; the content is four units wide, so gravity END in the
        // 5dp-plus-four-unit container leaves 5dp on its left.
        int scrollViewHeight = unitSize * 4;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                scrollViewHeight);
        layoutParams.gravity = Gravity.END;
        // One unit down, placing the list directly under the 30dp title.
        layoutParams.topMargin = unitSize;
        scrollView.setLayoutParams(layoutParams);
        initItemsLayout();
    }

    private void initItemsLayout() {
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        int itemsLayoutWidth = unitSize * 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemsLayoutWidth,
                LayoutParams.WRAP_CONTENT);
        itemsLayout.setLayoutParams(layoutParams);
        scrollView.addView(itemsLayout);
    }

    private void initTitle() {
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.BLACK);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
                Color.parseColor("#F6A623"), Color.parseColor("#FBD249")
        });
        titleView.setBackgroundDrawable(drawable);
        titleView.setTextSize(12);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setClickable(true);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title collapses when expanded and expands otherwise.
                if (expanded) {
                    moveToEdge();
                } else {
                    toggleExpand();
                }
            }
        });
        int paddingRight = NorvarexUIUtil.dpToPx(getContext(), 2);
        int paddingBottom = NorvarexUIUtil.dpToPx(getContext(), 1);
        // The title starts 20dp in while the icon spans 0 to 37dp, so the icon covers 17dp of it.
        // A 19dp left padding starts the text at 39dp, clear of the icon.
        int paddingLeft = NorvarexUIUtil.dpToPx(getContext(), 19);
        titleView.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
        int titleHeight = NorvarexUIUtil.dpToPx(getContext(), 30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                titleHeight);
        titleView.setLayoutParams(layoutParams);
    }

    private boolean isNearBottom() {
        // True when the expanded five units plus extraOffset would not fit below posY. E.g.
        // density 3, containerHeight 1920 and no extraOffset: posY 1470 or more counts as near the
        // bottom.
        return posY + unitSize * 5 + extraOffset >= containerHeight;
    }

    private void toggleExpand() {
        if (isNearBottom()) {
            // A widget near the bottom is slid up first and expands when that animation ends.
            animateCollapse();
        } else {
            playRotateAnimation();
        }
    }

    /**
     * Only call while collapsed; a second call would re-add children that already have a parent.
     */
    private void expand() {
        contentLayout.addView(scrollView);
        contentLayout.addView(arrowView);
        startArrowAnimation();
        autoHideTimer.sendMessageDelayed(MESSAGE_ID, 15000);
        expanded = true;
        adjustPositionAfterLayout();
    }

    private GradientDrawable getRoundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        int intR = NorvarexUIUtil.dpToPx(getContext(), 37);
        // Eight values are x and y radii for four corners. At 37dp each they exceed half the 37dp
        // icon, so the outline becomes a circle.
        float[] ints = new float[]{
                intR, intR, intR, intR,
                intR, intR, intR, intR
        };
        // Stroke width is 3 pixels, not dp.
        drawable.setStroke(3, Color.WHITE);
        drawable.setColor(Color.TRANSPARENT);
        drawable.setCornerRadii(ints);
        return drawable;
    }

    private void initParams() {
        layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // TOP|START makes leftMargin and topMargin an absolute offset from the parent's top-left.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        setLayoutParams(layoutParams);
    }

    private void initArrowAnimation() {
        arrowAnimation = new AnimationDrawable();
        Drawable arrowOne = ResourceUtil.getDrawable(getContext(), "norvarex_live_marquee_yellow_arrow_one");
        Drawable arrowTwo = ResourceUtil.getDrawable(getContext(), "norvarex_live_marquee_yellow_arrow_two");
        // Two 300-millisecond frames alternate endlessly while started.
        arrowAnimation.addFrame(arrowOne, 300);
        arrowAnimation.addFrame(arrowTwo, 300);
        arrowAnimation.setOneShot(false);
        arrowView.setBackgroundDrawable(arrowAnimation);
    }

    private void applyTitle() {
        String text = adData.title;
        // An empty title leaves the previous text in place.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }

    private void animateExpandUp() {
        targetY = containerHeight - unitSize * 5 - extraOffset;
        // The start value -offsetY is captured here, so resetting offsetY in onAnimationStart does
        // not change the animation. Going to 0 undoes the shift made by animateCollapse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", -offsetY, 0f);
        animator.setDuration(800);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                offsetY = 0;
                // Collapsing at the start hides the list before the view slides down.
                collapse();
                RotateAnimation rotateAnimation = AnimationFactory.rotate360();
                iconView.startAnimation(rotateAnimation);
                LiveOsManager.getStatUtil().trackCollapse(voteId, pageId, "", String.valueOf(data.score));
            }
        });
        animator.start();
    }

    private void playRotateAnimation() {
        RotateAnimation rotateAnimation = AnimationFactory.rotate360();
        rotateAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The spin ends before acting, and the branch depends on the state at that moment.
                // This guard also keeps expand from running twice.
                if (!expanded) {
                    if (data != null) {
                        MonitorReporter.reportClicks(getContext(), data.notice.monitorUrls);
                    }
                    expand();
                    LiveOsManager.getStatUtil().trackExpand(voteId, pageId, "", String.valueOf(data.score));
                    LiveOsManager.getStatUtil().trackShow(voteId, pageId, "ffffffffffffffffffffffff", "", String.valueOf(data.score));
                } else {
                    collapse();
                }
            }
        });
        iconView.startAnimation(rotateAnimation);
    }

    private void startArrowAnimation() {
        // Only when the list overflows its four-unit height is there something for the arrow to
        // scroll to.
        if (itemCount > 4) {
            arrowAnimation.start();
        }
    }

    private void animateCollapse() {
        targetY = containerHeight - unitSize * 5 - extraOffset;
        // E.g. containerHeight 1920, unitSize 90, no extraOffset: targetY 1470, and posY 1600
        // gives offsetY 130.
        offsetY = posY - targetY;
        // translationY moves the drawing only; margins and posY keep the unshifted position.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", 0f, -offsetY);
        translationY.setDuration(1000);
        translationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (data != null) {
                    MonitorReporter.reportClicks(getContext(), adData.monitorUrls);
                }
                expand();
                // Continuing the example, (3200 - 1470) / 1920 ≈ 0.901 is stored.
                double startTime = (double) (posY * 2 - targetY) / containerHeight;
                data.setStartTime(String.valueOf(startTime));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                RotateAnimation rotateAnimation = AnimationFactory.rotate360();
                iconView.startAnimation(rotateAnimation);
            }
        });
        translationY.start();
    }

    @Override
    public void onOpen() {
        // Replaces any rows with result rows for the current counts.
        itemsLayout.removeAllViews();
        for (int i = 0, size = items.size(); i < size; i++) {
            final VoteOption item = items.get(i);
            VerticalStyle2VoteAfterItemView itemView = new VerticalStyle2VoteAfterItemView(getContext());
            itemView.setVoteTxt(item.title);
            itemView.setBackgroundColor(i);
            // Share rounded to a whole percent, e.g. 3 of 8 votes gives 37.5, which rounds to 38.
            itemView.setProgress(Math.round(item.count * 100.0F / getTotalCount()));
            // Rows are clickable only when adData.voteRepeat is set. A tap cancels the pending
            // auto-collapse without scheduling a new one.
            if (data != null && adData.voteRepeat) {
                itemView.setVoteItemClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoHideTimer.removeMessages(MESSAGE_ID);
                        submitVote(item);
                    }
                });
            }
            itemsLayout.addView(itemView);
        }
    }

    @Override
    public void onDismiss() {
        // Adds a row per item to whatever itemsLayout already holds.
        for (int i = 0, size = items.size(); i < size; i++) {
            final VoteOption item = items.get(i);
            VerticalStyle2VoteBeforeItemView itemView = new VerticalStyle2VoteBeforeItemView(getContext());
            itemView.setBackgroundColor(i);
            itemView.setVoteTxt(item.title);
            itemView.setVoteItemClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoHideTimer.removeMessages(MESSAGE_ID);
                    submitVote(item);
                }
            });
            itemsLayout.addView(itemView);
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Dropping the pending message keeps the timer from collapsing the widget after teardown.
        autoHideTimer.removeMessages(MESSAGE_ID);
        iconView.clearAnimation();
        titleView.clearAnimation();
        arrowView.clearAnimation();
        arrowAnimation.stop();
        int count = itemsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = itemsLayout.getChildAt(i);
            childView.clearAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While expanded, touches go straight to the children and the widget cannot be dragged.
        if (expanded) {
            return super.dispatchTouchEvent(event);
        }
        int touchX = (int) event.getRawX();
        int touchY = (int) event.getRawY();
        // Default to the saved position; ACTION_UP uses these values.
        int top = posY;
        int left = posX;
        int bottom;
        int right;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta since the previous event, e.g. previous raw X 500 and current 470 moves
                // the widget 30 pixels left.
                int offsetX = (int) event.getRawX() - touchDownX;
                int offsetY = (int) event.getRawY() - touchDownY;
                left = getLeft() + offsetX;
                top = getTop() + offsetY;
                right = getRight() + offsetX;
                bottom = getBottom() + offsetY;
                // Each edge is clamped while keeping the size. E.g. left -20 becomes 0 with right
                // at the width.
                if (left < 0) {
                    left = 0;
                    right = getWidth();
                }
                int screenWidth = NorvarexUIUtil.getScreenWidth(getContext());
                int screenHeight = NorvarexUIUtil.getScreenHeight(getContext());
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }
                if (top < 0) {
                    bottom = getHeight();
                    top = 0;
                }
                if (bottom > screenHeight) {
                    top = screenHeight - getHeight();
                    bottom = screenHeight;
                }
                posY = top;
                posX = left;
                // layout() repositions immediately; margins are only committed on ACTION_UP.
                layout(left, top, right, bottom);
                break;
            case MotionEvent.ACTION_UP:
                touchDownX = touchX;
                touchDownY = touchY;
                // A press longer than 200 milliseconds counts as a drag, whatever the distance
                // moved.
                boolean isDragging = System.currentTimeMillis() - touchDownTime > 200;
                if (isDragging) {
                    posY = top;
                    posX = left;
                    // Fractions of the container, e.g. left 270 in a 1080-wide container gives
                    // 0.25.
                    double startTime = (double) top / containerHeight;
                    double roomId = (double) left / containerWidth;
                    data.setRoomId(String.valueOf(roomId));
                    data.setStartTime(String.valueOf(startTime));
                    // Committing margins keeps the dragged position when the parent next lays out
                    // this view.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                    layoutParams.leftMargin = posX;
                    layoutParams.topMargin = posY;
                    setLayoutParams(layoutParams);
                }
                // After a drag, super is skipped, so the children never see ACTION_UP and no click
                // fires. A short press forwards it normally.
                if (isDragging || super.dispatchTouchEvent(event)) {
                    return true;
                }
                return false;
        }
        // Down and move events update the reference point and still reach the children.
        touchDownX = touchX;
        touchDownY = touchY;
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void prepare() {
        super.prepare();
        String willPulled = adData.votePic;
        // Without a picture, the method returns before itemCount is counted, so the arrow
        // animation and extraOffset stay as they were.
        if (TextUtils.isEmpty(willPulled)) {
            return;
        }
        itemCount = items.size();
        ImageRequest imageRequest2 = new ImageRequest.Builder().url(willPulled).build();
        // The icon image is loaded through ImageRequest with GIF support, and an AdsImageListener
        // gets voteId and pageId.
        iconView.imageView.loadImageWithGif(imageRequest2, new AdsImageListener(voteId, pageId));
    }

    @Override
    public void setLocation(int orientation) {
        // Vertical helper with orientation 0 hides the widget; any other case makes sure it is
        // visible.
        if (locationHelper2.isVertical() && orientation == 0) {
            setVisibility(GONE);
            return;
        } else if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        containerWidth = locationHelper2.getScreenWidth(orientation);
        containerHeight = locationHelper2.getScreenHeight(orientation);
        // Position fractions are parsed from data.title and data.cover. A non-numeric value throws
        // NumberFormatException.
        float pctX = Float.valueOf(data.title);
        float pctY = Float.valueOf(data.cover);
        posX = (int) (containerWidth * pctX);
        posY = (int) (containerHeight * pctY);
        if (posX < 0) {
            posX = 0;
        } else if (posX + NorvarexUIUtil.dpToPx(getContext(), 25) + 4 * unitSize >= containerWidth) {
            posX = containerWidth - NorvarexUIUtil.dpToPx(getContext(), 25) - 4 * unitSize;
        }
        if (posY < 0) {
            posY = 0;
        } else if (posY + collapsedHeight >= containerHeight) {
            // collapsedHeight is whatever was last set, and offsetY is added on top of the bottom
            // clamp.
            posY = containerHeight - collapsedHeight + offsetY;
        }
        // Depends on prepare having counted the items first.
        if (itemCount > 4) {
            extraOffset = NorvarexUIUtil.dpToPx(getContext(), 43);
        }
        layoutParams.leftMargin = posX;
        layoutParams.topMargin = posY;
        setLayoutParams(layoutParams);
    }

    @Override
    public void setLocationHelper(BoundsHost locationHelper) {
        this.locationHelper2 = locationHelper;
    }
}
