/*
 * Builds and positions an ad tag inside a FrameLayout: a round icon beside a pill-shaped title,
 * laid over a host view. bindData copies the first LevelTag of the RoomInfo notice into the click
 * URL, colours, icon and title. It may also add a delayed close button and a badge, and it creates
 * the ViewBoundsCalculator that setLocation needs, so bindData must run first. setLocation reads
 * position and size from that calculator and clamps the tag into the container. It then picks the
 * side for the title, calls the subclass's layoutLeft or layoutRight, then showTitle, and finally
 * applies the margins.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.widget.magic.RadiisImageView;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.util.action.ActionReporter;

import app.ads.model.AdInfo2;
import app.ads.model.LevelTag;
import app.ads.model.RoomInfo;
import app.view.layout.ViewBoundsCalculator;
import app.widget.anim.AccelerateAnimations;
import app.live.wedge.MonitorUrl;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

/**
 * The base creates iconView but never adds it. Each subclass adds it to the hierarchy and supplies
 * layoutLeft and layoutRight.
 */
public abstract class PicBaseTagView extends NorvarexAdsBaseView<RoomInfo> {

    /**
     * Created only in bindData. setLocation calls it without a check, so setLocation must follow a
     * bindData call with non-null data.
     */
    private ViewBoundsCalculator tracker;
    private RoomInfo adData;
    /**
     * Icon edge in pixels, 40dp here, raised by some subclasses. setLocation uses it for the tag
     * height and for where the icon's centre falls.
     */
    public int iconSize;

    public RadiisImageView iconView;

    public int iconGap;

    public int textBoxWidth;

    public int textBoxHeight;

    public TextView titleView;

    /**
     * Left and top margins computed by setLocation and written to the layout params by
     * applyLayoutParams.
     */
    private int leftOffset;

    private int topOffset;

    /**
     * Stays 0 unless addCloseButton ran, when it becomes 20dp. It enters the upper clamp in
     * setLocation.
     */
    private int closeSize;

    /**
     * Whole-tag size from setLocation: title box plus half the icon plus iconGap wide, and icon
     * plus labelGap plus iconGap tall.
     */
    private int layoutWidth;

    private int layoutHeight;

    private NorvarexImageView closeButton;

    private String clickUrl;
    private LevelTag adItem;

    public PicBaseTagView(Context context) {
        super(context);
        // 26dp. The corner methods use a 13dp radius, half of this, so the title's rounded end is
        // a full semicircle.
        textBoxHeight = NorvarexUIUtil.dpToPx(getContext(), 26);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setClickable(true);
        // The controller receives clickUrl first. Then each MonitorUrl in the first LevelTag's
        // badges is reported. A missing notice, an empty list or a null first entry skips the
        // reporting.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsController != null) {
                    adsController.onClick(clickUrl);
                    AdInfo2 notice = adData.notice;
                    if (notice == null) {
                        return;
                    }
                    List<LevelTag> levelList = notice.textList;
                    if (levelList != null && levelList.size() > 0) {
                        LevelTag levelTag = levelList.get(0);
                        if (levelTag == null) {
                            return;
                        }
                        if (levelTag.badges != null) {
                            for (MonitorUrl monitorUrl : levelTag.badges) {
                                ActionReporter.report(getContext(), monitorUrl.getClickUrl());
                            }
                        }
                    }
                }
            }
        });
        // Runs last, but during the base constructor, so subclass overrides run before the
        // subclass's own field initializers. A subclass field with an initializer would overwrite
        // what its initViews assigned.
        initViews();
    }

    private void setColor(String color) {
        // Fill and stroke always get the same colour. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        this.strokeColor = this.fillColor = Color.parseColor(color);
    }

    private void applyLayoutParams() {
        // The cast relies on the FrameLayout.LayoutParams set in the constructor. Replacing them
        // with another type breaks it.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;
        lp.leftMargin = leftOffset;
        lp.topMargin = topOffset;
        setLayoutParams(lp);
    }

    private void loadIcon() {
        // The tip field holds the icon URL. With no adItem or an empty tip, no request is made and
        // the icon is left as it was.
        String iconUrl = adItem != null ? adItem.tip : "";
        if (!TextUtils.isEmpty(iconUrl)) {
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageRequest imageRequest =
                    new ImageRequest.Builder()
                            .url(iconUrl)
                            .placeholder(ResourceUtil.getDrawableId(getContext(), "norvarex_live_icon_ad"))
                            .build();
            // The listener receives the end-time text and the notice id, the same pair that
            // clearAnimation reports.
            iconView.setImageWithListener(imageRequest, new AdsImageListener(adData.endTimeText, adData.notice.id));
        }
    }

    private void loadTitle() {
        // The icon field holds the title text. An empty value leaves the title text unchanged.
        String adText = adItem != null ? adItem.icon : "";
        if (!TextUtils.isEmpty(adText)) {
            titleView.setText(adText);
        }
    }

    private void scheduleAutoClose() {
        // The value is in seconds; for example, 5 posts the close after 5000 ms, while 0 or less
        // never auto-closes. The runnable checks adsController again when it fires.
        int remainingSeconds = adData.remainingSeconds;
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

    /**
     * Default fill and stroke colours until bindData calls setColor with the LevelTag's colour.
     */
    private String colorHex = "#C8000000";
    private int fillColor = Color.parseColor(colorHex);
    private int strokeColor = Color.parseColor("#C8000000");

    @Override
    public void bindData(RoomInfo adDataItem) {
        // Assigned before the null check, so a null argument still replaces the stored data.
        this.adData = adDataItem;
        if (adData == null) {
            return;
        }
        AdInfo2 adInfo2 = this.adData.notice;
        if (adInfo2 != null) {
            List<LevelTag> levelList = adInfo2.textList;
            // Only the first LevelTag is used. With none, clickUrl, the colours, the icon and the
            // title keep their earlier values.
            if (levelList != null && levelList.size() > 0) {
                this.adItem = levelList.get(0);
                clickUrl = adItem.name;
                setColor(adItem.color);
            }
        }
        loadIcon();
        loadTitle();
        applyDelayedDisplay();
        // Built after the views and extras are in place. setLocation depends on this object.
        tracker = new ViewBoundsCalculator(locationHelper);
        tracker.setStyle(this.adData.stats);
    }

    /**
     * Stroke width for roundLeftCorners and roundRightCorners. createRoundedBackground uses a
     * literal 1 instead.
     */
    private int strokeWidth = 1;

    private void applyDelayedDisplay() {
        // A value of -1 means no close button. Any other value is a delay in seconds; for example,
        // 3 shows the button after 3000 ms. Until then it is INVISIBLE, so it still takes its
        // place in the layout.
        int tierValue = adData.tier;
        if (tierValue != -1) {
            addCloseButton();
            closeButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adsController != null) {
                        closeButton.setVisibility(VISIBLE);
                    }
                }
            }, tierValue * 1000);
        }
        // A badge is added only for ended data on the mangotv platform. Adding it also sets
        // labelGap, which adds 20dp to layoutHeight in setLocation.
        if (adData.ended && TextUtils.equals(locationHelper.platform, "mangotv")) {
            addAdsBadge();
        }
    }

    public void initViews() {
        // 20dp, added to both layoutWidth and layoutHeight in setLocation.
        iconGap = NorvarexUIUtil.dpToPx(getContext(), 20);
        // The title is added first, so views added afterwards draw above it.
        addTitleView();
        addIconView();
    }

    /**
     * setLocation calls this when the tag lies past the container's middle. It runs before
     * showTitle and before the margins are applied.
     */
    public abstract void layoutRight();

    /**
     * setLocation calls this in the other case, with the title to the right of the icon.
     */
    public abstract void layoutLeft();

    public void showTitle(boolean fromLeft) {
        // The early return stops repeated setLocation calls from replaying the slide-in and
        // queuing more auto-close timers.
        if (titleView.getVisibility() == VISIBLE) {
            return;
        }
        titleView.setVisibility(VISIBLE);
        if (fromLeft) {
            titleView.startAnimation(AccelerateAnimations.slideInFromLeft());
        } else {
            titleView.startAnimation(AccelerateAnimations.slideInFromRight());
        }
        scheduleAutoClose();
    }

    @Override
    public void clearAnimation() {
        // Besides clearing this view's and its children's animations, every call reports a close
        // event with the stored score.
        super.clearAnimation();
        titleView.clearAnimation();
        iconView.clearAnimation();
        ReportManager.getInstance().report(adData.endTimeText, adData.notice.id, "", String.valueOf(adData.score), "close");
    }

    /**
     * Alpha 153 of 255 is 60% opacity over the whole drawable. The radius of 45 is raw pixels, and
     * the stroke takes the fill colour.
     */
    public GradientDrawable createRoundedBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(45);
        gradientDrawable.setAlpha(153);
        gradientDrawable.setStroke(1, fillColor);
        return gradientDrawable;
    }

    public void roundRightCorners() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setAlpha(153);
        float cornerRadius = NorvarexUIUtil.dpToPx(getContext(), 13);
        // Radii come in x,y pairs starting top-left and going clockwise, so only top-right and
        // bottom-right are rounded. This gives the outer end of a title sitting right of the icon.
        gradientDrawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        titleView.setBackgroundDrawable(gradientDrawable);
    }

    public void roundLeftCorners() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setAlpha(153);
        float cornerRadius = NorvarexUIUtil.dpToPx(getContext(), 13);
        // The mirror case: top-left and bottom-left are rounded, for a title sitting left of the
        // icon.
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        titleView.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public void setLocation(int location) {
        // With a vertical helper, location 0 hides the tag, but the layout below is still computed
        // and applied.
        if (locationHelper.isVertical() && location == 0) {
            setVisibility(GONE);
        } else {
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
            }
        }
        tracker.setDirection(location);
        tracker.updateLayout();
        int containerWidth = tracker.getBaseWidth();
        int containerHeight = tracker.getBaseHeight();
        leftOffset = tracker.getLeft();
        topOffset = tracker.getTop();
        // Worked example in px. An iconSize of 120 gives centerGap 60, and a scaled width of 200
        // gives iconCenter 260. A 300 px text box with iconGap 60 gives layoutWidth 300 + 60 + 60
        // = 420. With labelGap 0, layoutHeight is 120 + 0 + 60 = 180.
        int centerGap = iconSize >> 1;
        int contentWidth = tracker.getScaledWidth();
        int iconCenter = contentWidth + centerGap;
        textBoxWidth = NorvarexUIUtil.measureWidth(titleView) + NorvarexUIUtil.dpToPx(getContext(), 50);
        layoutWidth = textBoxWidth + centerGap + iconGap;
        int tagHeight = iconSize + labelGap;
        layoutHeight = tagHeight + iconGap;
        // A tag starting left of the container is pinned to its left edge.
        if (leftOffset <= 0) {
            leftOffset = 0;
        }
        // keep the tag inside the container vertically
        int textTop = topOffset + ((iconSize - textBoxHeight) >> 1);
        if (textTop + closeSize <= 0) {
            topOffset = 0;
        } else if (topOffset + layoutHeight >= containerHeight) {
            topOffset = containerHeight - layoutHeight;
        }

        // past the horizontal middle the title is laid out on the left of the icon
        int maBox = (iconCenter) >> 1;
        int xOffset = leftOffset + maBox;
        int tagWidth = containerWidth;
        int rightBound = tagWidth >> 1;
        if (xOffset > rightBound) {
            // A tag overrunning the right edge is pinned flush right. Otherwise it shifts by
            // iconCenter - layoutWidth, for example 500 + (260 - 420) = 340.
            if (leftOffset + iconCenter > containerWidth) {
                int tagX = containerWidth - layoutWidth;
                leftOffset = tagX;
            } else {
                leftOffset += (iconCenter - layoutWidth);
            }
            layoutRight();
            showTitle(false);
        } else {
            layoutLeft();
            showTitle(true);
        }
        // Margins are applied last, after both clamps and the shift.
        applyLayoutParams();
    }

    private void addTitleView() {
        titleView = new TextView(getContext());
        // Hidden until showTitle. The early return in showTitle relies on this starting state.
        titleView.setVisibility(GONE);
        FrameLayout.LayoutParams titleViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setMaxEms(15);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinWidth(NorvarexUIUtil.dpToPx(getContext(), 40));
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setLayoutParams(titleViewLayoutParams);
        addView(titleView);
    }

    private void addIconView() {
        // 40dp. Subclasses may change iconSize later, but the icon's layout params keep this size.
        iconSize = NorvarexUIUtil.dpToPx(getContext(), 40);
        iconView = new RadiisImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconView.setLayoutParams(layoutParams);
        // Passes half of iconSize, 20dp for the default icon.
        iconView.setCircle(iconSize / 2);
    }

    private void addCloseButton() {
        closeButton = new NorvarexImageView(getContext());
        // Revealed by the delayed runnable in applyDelayedDisplay.
        closeButton.setVisibility(INVISIBLE);
        // Its 20dp feeds the upper clamp in setLocation.
        closeSize = NorvarexUIUtil.dpToPx(getContext(), 20);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(closeSize, closeSize);
        // The close image is loaded from a fixed remote address.
        closeButton.loadImage("http://cdn.example/images/android/live_close.png");
        addView(closeButton, lp);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsController != null) {
                    adsController.onClose();
                }
            }
        });
    }

    public void alignCloseButton() {
        // The button exists only when the tier value is not -1, so the other case does nothing.
        if (closeButton != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
            // END with no vertical gravity in a FrameLayout puts the button at the top right. The
            // subclasses shown call this only from layoutLeft, away from the icon.
            lp.gravity = Gravity.END;
            closeButton.setLayoutParams(lp);
        }
    }

    /**
     * Extra height for the badge: 0 until addAdsBadge sets 20dp.
     */
    public int labelGap;

    private void addAdsBadge() {
        MangoAdsTextView adsTextView = new MangoAdsTextView(getContext());
        // These 20dp make room under the icon for the 14dp badge in setLocation's height.
        labelGap = NorvarexUIUtil.dpToPx(getContext(), 20);
        int width = NorvarexUIUtil.dpToPx(getContext(), 34);
        // A 34 by 14dp badge, anchored at the bottom centre of the tag.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, NorvarexUIUtil.dpToPx(getContext(), 14), Gravity.CENTER | Gravity.BOTTOM);
        addView(adsTextView, layoutParams);
    }
}
