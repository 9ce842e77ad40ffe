/*
 * Shows a room notice's text list as a vertical stack of clickable chains that collapses into a
 * small tappable view and expands again. bindData builds the chains and adds each one to the
 * container through a message handler, 500 ms apart. It also sums their sizes and starts the
 * auto-close, close-button and auto-hide timers. setLocation must come after bindData, because it
 * uses the layout helper and the size totals that bindData creates, and it anchors the view to the
 * left or right half of the screen. A hide timer plays a side-specific hide animation, and its
 * listener swaps the container for the breath view. Tapping the breath view replays the show
 * animation, whose listener restarts the timer.
 */
package cn.com.dalsano.zalrivik.norvarex.view.txt;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.dalsano.zalrivik.norvarex.theme.LiveTheme;
import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;
import cn.com.dalsano.zalrivik.norvarex.view.ViewBreath;
import cn.com.norvarex.common.image.NorvarexImageView;

import app.base.MessageDispatcher;
import app.ads.model.AdInfo2;
import app.ads.model.LevelTag;
import app.ads.model.RoomInfo;
import app.ads.model.link.LinkInfo;
import app.view.layout.ViewBoundsCalculator;
import app.view.listener.MessageCallback;
import app.view.listener.SimpleListener;
import app.view.listener.FinishCallback;
import app.widget.AnimationFactory;
import app.widget.CountdownAdapter;
import app.monitor.MonitorReporter;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class MoreChainLayout extends NorvarexAdsBaseView<RoomInfo> {
    /**
     * Milliseconds before the chains collapse. The timer is restarted to this value on bind, on
     * each chain click, and at the end of each show animation.
     */
    private static final int AUTO_HIDE_DELAY = 15000;
    private RoomInfo model;
    private LinearLayout chainContainer;
    private NorvarexImageView closeButton;
    private ViewBreath breathView;
    private ViewBoundsCalculator layoutHelper;
    private MessageDispatcher chainAnimator;
    /**
     * Widest chain text seen so far. addChain only ever raises it, and setLocation uses it for the
     * container width and the close button margin.
     */
    private int maxChainWidth;
    /**
     * Sum of the chain heights plus a 3 dp gap before every chain but the first. addChain only
     * ever increases it.
     */
    private int totalChainHeight;
    private Animation leftShowAnimation;
    private Animation rightShowAnimation;
    private Animation leftHideAnimation;
    private Animation rightHideAnimation;
    /**
     * Set by setLocation, this picks the zoom animations (left) or the corner animations (right)
     * for showing and hiding.
     */
    private boolean onLeftSide;
    /**
     * Copied from model.tier so that the show listener can wait the same number of seconds before
     * showing the close button again.
     */
    private int closeDelaySeconds;
    /**
     * Created once per bindData. Every chain click passes this same instance on, after writing
     * that chain's style into it.
     */
    private LinkInfo clickInfo;
    private int closeButtonSize;
    private CountdownAdapter hideTimer;

    private SimpleListener pinchListener;
    private OnTxtClickListener txtClickListener;

    public MoreChainLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Builds one chain from a tag and adds its size to the running totals. It only schedules the
     * chain's insertion; the dispatcher callback attaches it later.
     */
    private void addChain(final LevelTag tag, final int index) {
        final int level = tag.level;

        final String chainTitle = tag.icon;
        final String chainName = tag.name;

        final ChainView chain = new ChainView(getContext());
        chain.setBackgroundTextColor(LiveTheme.getColor(level));
        chain.setTitle(chainTitle);

        chain.setClickable(true);
        chain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A GONE container means the chains are collapsed behind the breath view, so
                // clicks are dropped.
                if(chainContainer.getVisibility() == View.GONE){
                    return;
                }

                if (txtClickListener != null) {
                    LinkInfo linkInfo = clickInfo;
                    linkInfo.style = tag.style;
                    // A click restarts the full 15 s countdown before the callback runs, so the
                    // chains stay visible for another AUTO_HIDE_DELAY.
                    startHideTimer(AUTO_HIDE_DELAY);
                    txtClickListener.onTxtClick(chainName, tag.order, linkInfo);
                }

                // Clicks are reported even when no click listener is set.
                MonitorReporter.reportClicks(getContext(), tag.badges);
            }
        });

        final int chainWidth = chain.getTextWidth();
        final int chainHeight = chain.getTextHight();

        if (maxChainWidth < chainWidth) {
            maxChainWidth = chainWidth;
        }

        // For example, three chains 40 px high with 3 dp equal to 6 px give 40 + 46 + 46 = 132.
        if (index == 0) {
            totalChainHeight += chainHeight;
        } else {
            totalChainHeight += (chainHeight + NorvarexUIUtil.dpToPx(getContext(), 3));
        }

        // Chains appear one after another, 500 ms apart
        final int delay = 500 * index;
        // The index is also the message code that removeChains cancels, so a chain whose delay has
        // not run yet can be withdrawn.
        chainAnimator.sendDelayed(chain, index, delay);
    }

    /**
     * Nulling the field makes later calls do nothing until startHideTimer creates a new timer.
     */
    private void cancelTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * Cancels only the chain insertions still pending, for codes 0 to count-1. Chains already in
     * the container stay there.
     */
    private void removeChains() {
        List<LevelTag> list = model.notice.textList;
        final int count = list.size();

        for (int i = 0; i < count; ++i) {
            chainAnimator.removeMessages(i);
        }
    }

    private void clearChainAnimations() {
        int childCount = chainContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = chainContainer.getChildAt(i);
            view.clearAnimation();
        }
    }

    private void showCloseAfterDelay() {
        // tier is read as seconds. A negative value creates no close button at all, and for
        // example 3 shows it after 3000 ms.
        final int closeDelay = model.tier;
        closeDelaySeconds = closeDelay;

        if (closeDelay >= 0) {
            initCloseButton();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The button is shown only while an ads controller is present when the delay
                    // runs out.
                    if (adsController != null) {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }
            }, closeDelay * 1000);
        }
    }

    private void addChains(AdInfo2 AdInfo2) {
        List<LevelTag> list = AdInfo2.textList;
        int count = list.size();

        for (int i = 0; i < count; ++i) {
            LevelTag leftBadgeInfo = list.get(i);
            addChain(leftBadgeInfo, i);
        }
    }

    /**
     * One show listener is shared by both show animations and one hide listener by both hide
     * animations, so side-specific behaviour lives only in the animation choice.
     */
    private void initAnimations() {
        Animation.AnimationListener showListener = new ShowAnimationListener(this);
        Animation.AnimationListener hideListener = new HideAnimationListener(this);

        leftShowAnimation = AnimationFactory.zoomIn();
        leftShowAnimation.setAnimationListener(showListener);

        leftHideAnimation = AnimationFactory.zoomOut();
        leftHideAnimation.setAnimationListener(hideListener);

        rightShowAnimation = AnimationFactory.zoomInFromCorner();
        rightShowAnimation.setAnimationListener(showListener);

        rightHideAnimation = AnimationFactory.zoomOutToCorner();
        rightHideAnimation.setAnimationListener(hideListener);
    }

    /**
     * The button starts GONE and is 20 dp square. Its click closes the whole ad through the ads
     * controller, if one is set.
     */
    private void initCloseButton() {
        closeButton = new NorvarexImageView(getContext());
        closeButton.setVisibility(View.GONE);

        closeButtonSize = NorvarexUIUtil.dpToPx(getContext(), 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(closeButtonSize, closeButtonSize);
        closeButton.loadImage("http://cdn.example/images/android/live_close.png");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsController != null) {
                    adsController.onClose();
                }
            }
        });

        addView(closeButton, params);
    }

    private void initChainAnimator() {
        chainAnimator = new MessageDispatcher();

        // Runs when a delayed chain message arrives. It starts that chain's text animation and
        // appends the chain below the ones already there, so the visual order follows the delivery
        // order.
        chainAnimator.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message message) {
                ChainView chain = (ChainView) message.obj;
                chain.startTextAnimation();
                chainContainer.addView(chain);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                chain.setLayoutParams(params);
            }
        });
    }

    private void initChainContainer() {
        chainContainer = new LinearLayout(getContext());
        chainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Both children exist before any data is bound. The close button is added later, only when
     * bindData finds a non-negative tier.
     */
    private void init() {
        initAnimations();
        initChainContainer();
        initChainAnimator();
        initBreathView();
        addView(chainContainer);
        addView(breathView);
    }

    /**
     * Hidden until a hide animation ends. A tap replays the show animation for the current side,
     * and ShowAnimationListener then hides this view again.
     */
    private void initBreathView() {
        breathView = new ViewBreath(getContext());
        breathView.setVisibility(View.GONE);

        breathView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftSide) {
                    chainContainer.startAnimation(leftShowAnimation);
                } else {
                    chainContainer.startAnimation(rightShowAnimation);
                }
            }
        });
    }

    /**
     * The close button sits just right of the widest chain because its left margin equals
     * maxChainWidth. The chain container keeps its default gravity.
     */
    private void alignLeft() {
        if (closeButton != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
            params.gravity = Gravity.START;
            params.leftMargin = maxChainWidth;
            closeButton.setLayoutParams(params);
        }

        FrameLayout.LayoutParams breathParams = (FrameLayout.LayoutParams) breathView.getLayoutParams();
        breathParams.gravity = Gravity.START;
        breathView.setLayoutParams(breathParams);
    }

    /**
     * Mirror of alignLeft, except the chain container also gets END gravity so that the chains hug
     * the right edge.
     */
    private void alignRight() {
        if (closeButton != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
            params.gravity = Gravity.END;
            params.rightMargin = maxChainWidth;
            closeButton.setLayoutParams(params);
        }

        FrameLayout.LayoutParams breathParams = (FrameLayout.LayoutParams) breathView.getLayoutParams();
        breathParams.gravity = Gravity.END;
        breathView.setLayoutParams(breathParams);

        FrameLayout.LayoutParams chainContainerLayoutParams = (FrameLayout.LayoutParams) chainContainer.getLayoutParams();
        chainContainerLayoutParams.gravity = Gravity.END;
        chainContainer.setLayoutParams(chainContainerLayoutParams);
    }

    /**
     * Replaces any running countdown rather than stacking a second one. When it finishes, the
     * side's hide animation plays and HideAnimationListener collapses the view.
     */
    private void startHideTimer(long duration) {
        cancelTimer();
        hideTimer = new CountdownAdapter(duration, 1000);
        hideTimer.setListener(new FinishCallback() {
            @Override
            public void onFinish() {
                if (onLeftSide) {
                    chainContainer.startAnimation(leftHideAnimation);
                } else {
                    chainContainer.startAnimation(rightHideAnimation);
                }
            }
        });

        hideTimer.start();
    }

    /**
     * The ad closes remainingSeconds after binding, for example 30 gives 30000 ms. Zero or a
     * negative value schedules nothing.
     */
    private void scheduleAutoClose() {
        int remainingSeconds = model.remainingSeconds;
        if (remainingSeconds > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adsController != null) {
                        adsController.onClose();
                    }
                }
            }, remainingSeconds * 1000);
        }
    }

    @Override
    public void bindData(RoomInfo roomInfo) {
        if(roomInfo == null){
            return;
        }

        // model is replaced even if the notice turns out to be null, and in that case nothing else
        // is set up.
        model = roomInfo;
        AdInfo2 AdInfo2 = model.notice;
        if (AdInfo2 == null) {
            return;
        }

        LinkInfo linkInfo = new LinkInfo();
        clickInfo = linkInfo;
        linkInfo.widgetId = model.endTimeText;
        linkInfo.adId = AdInfo2.id;
        // layoutHelper must exist before setLocation runs, which dereferences it without a check.
        layoutHelper = new ViewBoundsCalculator(locationHelper);
        layoutHelper.setStyle(model.stats);

        // Chains are added first, so the size totals are already summed before any later
        // setLocation call sizes the layout.
        addChains(AdInfo2);
        scheduleAutoClose();
        showCloseAfterDelay();
        startHideTimer(AUTO_HIDE_DELAY);
    }

    @Override
    public void clearAnimation() {
        // An exception in any step skips the steps after it and is dropped instead of being thrown
        // to the caller.
        try {
            super.clearAnimation();
            clearChainAnimations();
            breathView.clearAnimation();
            chainContainer.clearAnimation();
            cancelTimer();
            removeChains();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void setLocation(int level) {
        // In vertical mode, level 0 hides the whole view and skips all layout.
        if (locationHelper.isVertical() && level == 0) {
            setVisibility(GONE);
            return;
        }

        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }

        layoutHelper.setDirection(level);
        layoutHelper.updateLayout();

        final int width = layoutHelper.getScaledWidth();
        final int screenWidth = locationHelper.getScreenWidth(level);
        final int screenHeight = locationHelper.getScreenHeight(level);

        int left = layoutHelper.getLeft();
        int top = layoutHelper.getTop();
        // Half the scaled width, so that left + right is the view's horizontal centre.
        int right = width >> 1;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(maxChainWidth, totalChainHeight);
        chainContainer.setLayoutParams(params);

        // Align to the right when the view's centre lies right of the screen centre
        if (left + right - (screenWidth >> 1) > 0) {
            onLeftSide = false;
            alignRight();
        } else {
            onLeftSide = true;
            alignLeft();
        }

        final int breathWidth = NorvarexUIUtil.measureWidth(breathView);
        // The breath view is treated as square.
        final int breathHeight = breathWidth;

        int rootViewWidth = 0;
        // At level 1, when the scaled width is wider than the chains, it is padded by 100.
        // Otherwise the view is the chains plus the close button, for example 300 + 60 = 360.
        if (level == 1 && width > maxChainWidth){
            rootViewWidth = width + 100;
        }else {
            rootViewWidth = maxChainWidth + closeButtonSize;
        }
        // Horizontal and vertical overflow are corrected independently. With screenWidth 1080,
        // left 1000 and rootViewWidth 200, left becomes 880.
        if (left + rootViewWidth >= screenWidth) {
            left = screenWidth - rootViewWidth;
        } else if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        } else if (top + totalChainHeight > screenHeight) {
            top = screenHeight - totalChainHeight;
        }

        // Tall enough for whichever is taller, the chain stack or the breath view.
        int rootViewHeight = totalChainHeight < breathHeight ? breathHeight : totalChainHeight;

        FrameLayout.LayoutParams rootViewparams = new FrameLayout.LayoutParams(rootViewWidth, rootViewHeight);
        // The top and left margins place the view within its parent.
        rootViewparams.topMargin = top;
        rootViewparams.leftMargin = left;
        setLayoutParams(rootViewparams);
    }

    public void setOnPinchListener(SimpleListener pinchListener) {
        this.pinchListener = pinchListener;
    }

    public void setOnTxtClickListener(OnTxtClickListener txtClickListener) {
        this.txtClickListener = txtClickListener;
    }

    public interface OnTxtClickListener {
        /**
         * index receives the tag's order field, not the chain's position in the list.
         */
        void onTxtClick(String chainName, int index, LinkInfo info);
    }

    /**
     * A weak reference means a pending animation does not keep the layout reachable. On start it
     * hides the breath view and fires the pinch listener. On end it restarts the hide timer, shows
     * the chains, shows the close button again after closeDelaySeconds, and reports an exposure
     * for every chain in the list, once per show.
     */
    public static class ShowAnimationListener extends AnimationEndListener {
        private WeakReference<MoreChainLayout> layoutRef;

        public ShowAnimationListener(MoreChainLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onAnimationStart(Animation animation) {
            MoreChainLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }

            layout.breathView.setVisibility(View.GONE);
            if (layout.pinchListener != null) {
                layout.pinchListener.onEvent();
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            MoreChainLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            layout.startHideTimer(AUTO_HIDE_DELAY);
            layout.chainContainer.setVisibility(VISIBLE);
            if (layout.closeButton != null) {
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.closeButton.setVisibility(View.VISIBLE);
                    }
                }, layout.closeDelaySeconds * 1000);
            }

                if (layout.model != null && layout.model.notice != null) {
                    final List<LevelTag> list = layout.model.notice.textList;
                    for (LevelTag chainInfo : list) {
                        MonitorReporter.reportExposures(layout.getContext(), chainInfo.badges);
                    }
                }

        }
    }

    /**
     * Collapses the view once a hide animation ends: it hides the close button, shows the breath
     * view, and sets the container GONE, which also makes chain clicks ignored until it is shown
     * again.
     */
    public static class HideAnimationListener extends AnimationEndListener {
        private WeakReference<MoreChainLayout> layoutRef;

        public HideAnimationListener(MoreChainLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            MoreChainLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            if (layout.closeButton != null) {
                layout.closeButton.setVisibility(View.GONE);
            }
            layout.breathView.setVisibility(View.VISIBLE);
            layout.chainContainer.setVisibility(GONE);
        }
    }
}
