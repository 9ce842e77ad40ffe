/*
 * Overlays a vote panel at the bottom of the screen with a draggable badge that stands for it
 * while collapsed. bindData must run first: it builds the primary view (not in vertical mode) and
 * the secondary view inside container, then starts a 15 s dismiss countdown. setLocation then
 * picks which of the two is shown. A hide animation collapses the panel into the badge, and
 * tapping the badge plays the show animation back. Completion in either view, scrolling and each
 * show restart the countdown.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;
import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.AdInfo2;
import app.ads.model.RoomInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import app.base.DefaultOverlayListener;
import app.monitor.MonitorReporter;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.live.wedge.MonitorUrl;
import app.view.listener.ItemListListener;
import app.view.listener.StartStopListener;
import app.widget.AnimationFactory;
import app.widget.ClickThrottle;
import app.widget.CountdownAdapter;

import java.util.List;

public abstract class VoteParentBaseView extends NorvarexAdsBaseView<RoomInfo> implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Passed to CountdownAdapter with a 1000 ms tick, so the panel hides after 15 s without a
     * restart.
     */
    public static final int DISMISS_DELAY_MS = 15000;
    public int offsetX = 0;
    public int offsetY = 0;
    public int adDuration = 0;
    public float ratio = 0.32f;
    public VoteIconView iconView;
    public FrameLayout container;
    private VoteBaseView primaryView;
    private VoteBaseView secondaryView;
    private List<MonitorUrl> voteOptions;
    private Animation showAnimation;
    private Animation hideAnimation;
    private Animation iconAnimation;
    private CountdownAdapter dismissTimer;

    private StartStopListener drawerListener;
    /**
     * This flag is set to true when a show animation ends and to false when a hide animation ends.
     */
    private boolean shown = true;
    private String voteId;
    private String voteName;
    private String voteCount;

    private int locationX;
    private int locationY;
    private int containerHeight;
    /**
     * 0 selects the primary view, any other value the secondary. onLayout also treats 1 as pinning
     * the badge to the screen's right edge.
     */
    private int location;
    private boolean hiddenByLocation;

    public VoteParentBaseView(Context context) {
        super(context);
        initViews();
        initAnimations();
    }

    /**
     * When this view reports completed options, the countdown restarts and the options are pushed
     * to the primary view so both stay in step. Clicks and close are forwarded to this overlay's
     * own adsController.
     */
    private void initSecondaryView(RoomInfo data) {
        secondaryView = createSecondaryView();
        secondaryView.setVisibility(GONE);
        secondaryView.bindData(data);
        secondaryView.setOnCompletedListener(new ItemListListener() {
            @Override
            public void onItems(List<VoteOption> options) {
                startDismissTimer(DISMISS_DELAY_MS);
                if (primaryView != null) {
                    primaryView.onDataChanged(options);
                }
            }
        });
        secondaryView.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClick(String url) {
                adsController.onClick(url);
            }

            @Override
            public void onClose() {
                adsController.onClose();
            }
        });
        container.addView(secondaryView);
    }

    public abstract VoteBaseView createSecondaryView();

    /**
     * Mirrors initSecondaryView, pushing completed options to the secondary view. bindData creates
     * it only when locationHelper is not vertical.
     */
    private void initPrimaryView(RoomInfo data) {
        primaryView = createPrimaryView();
        primaryView.setVisibility(GONE);
        primaryView.bindData(data);
        primaryView.setOnCompletedListener(new ItemListListener() {
            @Override
            public void onItems(List<VoteOption> options) {
                startDismissTimer(DISMISS_DELAY_MS);
                if (secondaryView != null) {
                    secondaryView.onDataChanged(options);
                }
            }
        });
        primaryView.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClick(String url) {
                adsController.onClick(url);
            }

            @Override
            public void onClose() {
                adsController.onClose();
            }
        });
        container.addView(primaryView);
    }

    public abstract VoteBaseView createPrimaryView();

    private void initAnimations() {
        showAnimation = AnimationFactory.zoomInFromCorner();
        showAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The container is made visible at the start, because a hide leaves it INVISIBLE.
                if (container != null) {
                    container.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startDismissTimer(DISMISS_DELAY_MS);
                iconView.setVisibility(GONE);
                shown = true;
            }
        });
        hideAnimation = AnimationFactory.zoomOutToCorner();
        hideAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing drops hideAnimation from the container, which is the animation that
                // dismiss compares against.
                container.clearAnimation();
                container.setVisibility(INVISIBLE);

                iconView.setVisibility(VISIBLE);
                iconView.startAnimation(iconAnimation);
                shown = false;

                if (drawerListener != null) {
                    drawerListener.onStart();
                }
            }
        });
        iconAnimation = AnimationFactory.slideInFromRight();
    }

    public void initViews() {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.TRANSPARENT);

        container = new FrameLayout(getContext());
        FrameLayout.LayoutParams containerParams
                = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.BOTTOM;
        container.setLayoutParams(containerParams);
        // Every touch on the panel area is consumed and starts a dismiss.
        container.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });

        iconView = new VoteIconView(getContext());
        iconWidth = NorvarexUIUtil.dpToPx(getContext(), 140);
        iconHeight = NorvarexUIUtil.dpToPx(getContext(), 60);
        iconView.setSize(iconWidth, iconHeight);
        iconView.setVisibility(View.GONE);
        iconView.setClickable(true);
        // Tapping the badge makes the root clickable again so a tap outside can dismiss. It
        // replays the show animation and reports exposures plus click and show stats. Taps within
        // 500 ms of the previous one are ignored.
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isRapidClick(500)) {
                    setClickable(true);
                    container.startAnimation(showAnimation);

                    MonitorReporter.reportExposures(getContext(), voteOptions);
                    LiveOsManager.getStatUtil().trackClick(voteId, voteName, "", "",voteCount);
                    LiveOsManager.getStatUtil().trackShow(voteId, voteName, "", voteCount);
                }
            }
        });
        addView(container);
        addView(iconView);

        // A tap on the overlay outside the panel dismisses it and turns root clickability off
        // until the badge is tapped.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                setClickable(false);
            }
        });
    }

    public boolean isPanelShown() {
        return shown;
    }

    /**
     * Any running countdown is cancelled first, so at most one is active. After times ms it calls
     * dismiss. With mode > 0, adsController.onClose is also posted after mode seconds: mode 5
     * gives 5000 ms.
     */
    public void startDismissTimer(int times) {
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        dismissTimer = new CountdownAdapter(times, 1000) {
            @Override
            public void onFinish() {
                dismiss();
            }
        };
        dismissTimer.start();

        if (mode > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adsController != null) {
                        adsController.onClose();
                    }
                }
            }, mode * 1000);
        }
    }

    /**
     * Pushes new options to whichever of the two views exists.
     */
    public void dispatchOptions(List<VoteOption> optionsValue) {
        if (primaryView != null) {
            primaryView.onDataChanged(optionsValue);
        }
        if (secondaryView != null) {
            secondaryView.onDataChanged(optionsValue);
        }
    }

    public void updateOrientation(boolean isPlaying) {
        if (primaryView != null) {
            primaryView.setVoted(isPlaying);
        }
        if (secondaryView != null) {
            secondaryView.setVoted(isPlaying);
        }
    }

    /**
     * Cancelling the countdown keeps a pending dismiss from firing after animations are cleared.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        container.clearAnimation();
        iconView.clearAnimation();
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer.cancel();
        }
    }

    private int iconWidth, iconHeight;

    @Override
    public void onLayout(boolean changed, int left, int t, int right, int bottom) {
        super.onLayout(changed, left, t, right, bottom);
        if (location == 1) {
            locationX = NorvarexUIUtil.getScreenWidth(getContext());
        }
        int padding = NorvarexUIUtil.dpToPx(getContext(), 40);
        iconView.layout(locationX - iconWidth, locationY - containerHeight - padding, locationX, locationY - containerHeight + iconHeight + padding);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so the container is already measured; onLayout uses it.
        containerHeight = container.getMeasuredHeight();
    }

    @Override
    public void onScrollChanged() {
        // Scrolling restarts the 15 s countdown, so the panel stays up while the user scrolls.
        startDismissTimer(DISMISS_DELAY_MS);
    }

    @Override
    public void setLocation(int location) {
        // At location 0 in vertical mode the whole overlay is hidden and nothing else changes.
        // Otherwise secondaryView is used without a null check, so bindData must run before this.
        hiddenByLocation = locationHelper.isVertical();
        this.location = location;
        if (location == 0 && hiddenByLocation) {
            setVisibility(GONE);
            return;
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        if (location == 0) {
            secondaryView.setVisibility(GONE);
            if (primaryView != null) {
                primaryView.setVisibility(VISIBLE);
            }
        } else {
            if (primaryView != null) {
                primaryView.setVisibility(GONE);
            }
            secondaryView.setVisibility(VISIBLE);
        }
        // Gives the anchor coordinates that onLayout uses to position the badge.
        locationX = locationHelper.getScreenWidth(location);
        locationY = locationHelper.getScreenHeight(location);
    }

    public void setOnDrawerListener(StartStopListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public void bindData(RoomInfo data) {
        AdInfo2 adData = data.notice;
        voteId = data.endTimeText;
        voteName = adData.title;
        voteCount = String.valueOf(data.score);
        voteOptions = adData.monitorUrls;
        // mode holds remainingSeconds; startDismissTimer uses it as the delay before closing.
        mode = data.remainingSeconds;
        iconView.setIconTitle(adData.title);
        // Only the secondary view is built in vertical mode, so primaryView can stay null and
        // every use of it is checked.
        if (!locationHelper.isVertical()) {
            initPrimaryView(data);
        }
        initSecondaryView(data);
        startDismissTimer(DISMISS_DELAY_MS);
    }

    public void dismiss() {
        // Only a visible container that is not already animating out starts the hide, so repeated
        // dismiss calls from the timer and taps neither replay the hide nor track it twice.
        if (container.getVisibility() == VISIBLE && container.getAnimation() != hideAnimation) {
            container.startAnimation(hideAnimation);
            LiveOsManager.getStatUtil().trackHide(voteId, voteName, "", voteCount);
        }
    }

}
