/*
 * A floating picture ad placed inside a FrameLayout parent, with an optional close button and an
 * optional label under the picture. bindData copies the ad fields, starts the image load and
 * creates the layout helper. setLocation needs that helper, so bindData must run first.
 * setLocation then sizes the picture, clamps the view inside its parent and picks a left or right
 * arrangement. Once the image loads with a controller attached, startShow runs. Subclasses give it
 * an animation and call scheduleCloseButton when ready, which reveals the close button and
 * schedules the finish.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.MangoAdsTextView;
import cn.com.norvarex.common.image.NorvarexImageView;

import app.ads.model.AdInfo2;
import app.ads.model.RoomInfo;
import app.view.layout.ViewBoundsCalculator;
import app.widget.ClickThrottle;

import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.norvarex.common.image.ImageResult;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.NorvarexUIUtil;


public class PicDefaultView extends NorvarexAdsBaseView<RoomInfo> {

    public NorvarexImageView imageView;

    public NorvarexImageView closeButton;
    /**
     * Picture size in pixels, taken from the layout helper's scaled size. Subclasses read these to
     * size their own extra views.
     */
    public int width;
    public int height;
    /**
     * Top-left of this view inside its parent, after setLocation has clamped it.
     */
    public int locationX;
    public int locationY;
    /**
     * Parent size in pixels from the layout helper, used as the bounds for clamping.
     */
    public int parentWidth;
    public int parentHeight;
    private ViewBoundsCalculator layoutHelper;

    /**
     * The label's width in pixels, set when the label is added and used to centre it under the
     * picture.
     */
    private int labelWidth;
    /**
     * Seconds before the close button appears, taken from info.tier. A value of -1 creates no
     * button. Any other negative value creates the button but never reveals it.
     */
    private int closeDelay;
    /**
     * Taken from info.ended. The label is added only when this is true and the locationHelper
     * platform string matches.
     */
    private boolean mangoLabelEnabled;
    private MangoAdsTextView mangoLabel;
    /**
     * Kept when it is already non-empty at bind time, so a value set before bindData wins over the
     * ad's picture.
     */
    public String imageUrl;
    private String linkUrl;
    /**
     * Ids sent with every close report and given to the image load listener.
     */
    public String sourceId;
    public String creativeId;
    /**
     * info.score as text, sent with the close report.
     */
    private String statId;
    /**
     * Extra height under the picture that holds the label: 24dp when the label is shown, otherwise
     * 0.
     */
    private int bottomOffset;


    public PicDefaultView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        // The picture view exists from construction, so bindData and setLocation can always reach
        // it. The close button and the label are added only in setLocation.
        addImageView();
    }

    // delay is given in seconds
    private void scheduleFinish(long delay) {
        // A display time of zero or less schedules no finish. For 15, the finish runs 15000 ms
        // later, and only if a controller is still attached at that moment.
        if (delay <= 0) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adsController != null) {
                    adsController.onFinish();
                }
            }
        }, delay * 1000);
    }

    private void addMangoLabel() {
        mangoLabel = new MangoAdsTextView(getContext());
        labelWidth = NorvarexUIUtil.dpToPx(getContext(), 34);
        // 34dp by 14dp and anchored to the bottom. The layout methods then set its horizontal
        // margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                labelWidth,
                NorvarexUIUtil.dpToPx(getContext(), 14), Gravity.BOTTOM);
        addView(mangoLabel, layoutParams);
    }

    private void addCloseButton() {
        closeButton = new NorvarexImageView(getContext());
        // INVISIBLE keeps its space in the layout while hidden, until scheduleCloseButton shows
        // it.
        closeButton.setVisibility(View.INVISIBLE);
        int size = NorvarexUIUtil.dpToPx(getContext(), 20);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
        closeButton.loadImage("http://static.example/images/android/live_close.png");
        addView(closeButton, closeParams);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsController != null) {
                    adsController.onClose();
                }
            }
        });
    }

    private void addImageView() {
        imageView = new NorvarexImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setReport(ReportManager.getInstance().getReport());
        addView(imageView);
    }

    /**
     * Used when the view sits in the left half. The picture goes to bottom-start and the close
     * button to top-end, inside the gap reserved to the picture's right and above it.
     */
    private void layoutImageLeft() {
        if (closeButton != null) {
            FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
            closeParams.gravity = Gravity.END | Gravity.TOP;
            closeButton.setLayoutParams(closeParams);
        }
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        imageParams.gravity = Gravity.BOTTOM | Gravity.START;
        if (mangoLabel != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mangoLabel.getLayoutParams();
            // Centres the label under the picture. For example, a 200px picture and a 68px label
            // give a left margin of 100 - 34 = 66. The picture is then raised by bottomOffset so
            // the label fits beneath it.
            layoutParams.leftMargin = (width >> 1) - (labelWidth >> 1);
            mangoLabel.setLayoutParams(layoutParams);
            imageParams.bottomMargin = this.bottomOffset;
        }
        imageView.setLayoutParams(imageParams);
    }

    /**
     * Mirror of the left arrangement for the right half: the picture goes to bottom-end and the
     * close button to top-start.
     */
    private void layoutImageRight() {
        if (closeButton != null) {
            FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
            closeParams.gravity = Gravity.START | Gravity.TOP;
            closeButton.setLayoutParams(closeParams);
        }

        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        imageParams.gravity = Gravity.END | Gravity.BOTTOM;
        imageView.setLayoutParams(imageParams);
        if (mangoLabel != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mangoLabel.getLayoutParams();
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            // The label is centred from the right edge with the same half-width arithmetic as on
            // the left.
            layoutParams.rightMargin = (width >> 1) - (labelWidth >> 1);
            mangoLabel.setLayoutParams(layoutParams);
            imageParams.bottomMargin = bottomOffset;
        }
        imageView.setLayoutParams(imageParams);
    }

    public void scheduleCloseButton() {
        if (closeDelay >= 0) {
            // Posted on the close button, so the button must exist whenever closeDelay is 0 or
            // more. It becomes visible only if a controller is still attached when the delay ends.
            closeButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adsController != null) {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }
            }, closeDelay * 1000);
        }
        // mode holds the display time (remainingSeconds) from bindData, in seconds.
        scheduleFinish(this.mode);
    }


    @Override
    public void clearAnimation() {
        super.clearAnimation();
        imageView.clearAnimation();
        // Each call sends one close report, so every subclass that calls super reports as well.
        ReportManager.getInstance().report(sourceId, creativeId, "", statId, "close");
    }

    @Override
    public void setLocation(int location) {
        // The direction is set first and then updateLayout runs, so the getters below return
        // bounds for the new direction.
        layoutHelper.setDirection(location);
        layoutHelper.updateLayout();
        locationX = layoutHelper.getLeft();
        locationY = layoutHelper.getTop();
        parentWidth = layoutHelper.getBaseWidth();
        parentHeight = layoutHelper.getBaseHeight();
        width = layoutHelper.getScaledWidth();
        height = layoutHelper.getScaledHeight();
        // The gap is added to both width and height, so the 20dp close button has room beside the
        // picture and above it.
        int gap = 0;
        // a close delay of -1 means no close button
        if (closeDelay != -1) {
            addCloseButton();
            gap = NorvarexUIUtil.dpToPx(getContext(), 22);
        }
        bottomOffset = 0;
        if (mangoLabelEnabled && TextUtils.equals(locationHelper.platform, "mangotv")) {
            addMangoLabel();
            bottomOffset = NorvarexUIUtil.dpToPx(getContext(), 24);
        }

        // Example at density 2: a 200x100 picture with a close button (44px gap) and a label (48px
        // offset) gives a view of 244 by 100 + 44 + 48 = 192.
        int viewWidth = width + gap;
        int viewHeight = height + gap + bottomOffset;
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(width, height);
        imageView.setLayoutParams(imageParams);
        // A top edge above the parent moves to the parent's top. A bottom
        // edge past the parent pins the view's bottom to the parent's bottom.
        if (locationY < 0) {
            locationY = 0;
        } else if (locationY + viewHeight >= parentHeight) {
            locationY = parentHeight - viewHeight;
        }
        if (locationX < 0) {
            locationX = 0;
        } else if (locationX + viewWidth >= parentWidth) {
            locationX = parentWidth - viewWidth;
        }
        // The exact middle counts as the left half. With a parent width of 1080, any x up to 540
        // uses the left arrangement.
        if (locationX <= parentWidth >> 1) {
            layoutImageLeft();
        } else {
            layoutImageRight();
        }
        // Relies on the FrameLayout params set in the constructor. Only their size and top/left
        // margins change here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        params.leftMargin = locationX;
        params.topMargin = locationY;
        this.setLayoutParams(params);
    }

    @Override
    public void bindData(RoomInfo info) {
        // Null room info or a null notice leaves every field unchanged and starts no load.
        if (info == null) {
            return;
        }
        AdInfo2 data = info.notice;
        if (data == null) {
            return;
        }
        this.sourceId = info.endTimeText;
        this.creativeId = data.id;
        this.imageUrl = TextUtils.isEmpty(this.imageUrl) ? data.pic : this.imageUrl;
        this.linkUrl = data.mobileUrl;
        this.mode = info.remainingSeconds;
        this.statId = String.valueOf(info.score);
        loadImageAndBindClicks();
        this.closeDelay = info.tier;
        this.mangoLabelEnabled = info.ended;
        // Built from the base view's locationHelper and styled from info.stats. setLocation
        // depends on it.
        layoutHelper = new ViewBoundsCalculator(locationHelper);
        layoutHelper.setStyle(info.stats);
    }

    public void loadImageAndBindClicks() {
        ImageRequest.Builder builder2 = new ImageRequest.Builder();
        builder2.url(imageUrl);
        ImageRequest imageRequest2 = builder2.build();
        AdsImageListener loadCallback = new AdsImageListener(sourceId, creativeId) {
            @Override
            public void loadSuccess(@Nullable NorvarexImageView resource, String imageUrl, @Nullable ImageResult result) {
                super.loadSuccess(resource, imageUrl, result);
                // The listener's own success handling runs first. The show starts only while a
                // controller is attached.
                if (PicDefaultView.this.adsController != null) {
                    startShow();
                }
            }
        };
        imageView.loadImageWithGif(imageRequest2, loadCallback);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle decides, using a 500 ms window, whether this click is dropped
                // before it reaches the controller.
                if (ClickThrottle.isRapidClick(500)) {
                    return;
                }
                if (adsController != null) {
                    adsController.onClick(linkUrl);
                }
            }
        });

        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (adsController != null) {
                    adsController.onLongClick();
                }
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });

    }

    public void startShow() {
        // The base show has no animation and goes straight to scheduling. Subclasses replace this
        // and call scheduleCloseButton themselves.
        scheduleCloseButton();
    }

}
