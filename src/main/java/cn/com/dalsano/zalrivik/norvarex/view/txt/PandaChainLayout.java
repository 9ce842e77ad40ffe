/*
 * Shows a floating overlay made of an animated icon, a rounded title with one or two colored text
 * segments, a second animated icon and a delayed close button. bindData sets the title text and
 * click handler, then loadAnimation starts the icon renderer. Its parse callback records fps and
 * frame count, and its prepare callback reveals the title, schedules the second icon and close
 * button, and plays the middle frame range. When displaySeconds is positive, stopAnimations,
 * scheduleRemoval and setorint play the tail frames and shrink the title, setting finished so the
 * next prepare callback closes the ad. setLocation needs the locator that bindData creates; it
 * resizes the children, then clamps the margins to the base bounds.
 */
package cn.com.dalsano.zalrivik.norvarex.view.txt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;
import cn.com.norvarex.common.image.NorvarexImageView;

import app.ads.model.AdInfo2;
import app.ads.model.LevelTag;
import app.ads.model.RoomInfo;
import app.player.callback.CaptionStyle;
import app.player.callback.VideoRenderer;
import app.view.layout.ViewBoundsCalculator;
import app.view.listener.NoOpPlayerListener;
import app.widget.ClickThrottle;
import app.widget.anim.AccelerateAnimations;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.lang.reflect.Field;
import java.util.List;

public class PandaChainLayout extends NorvarexAdsBaseView<RoomInfo> {

    private TextView titleView;
    private NorvarexImageView iconView;
    private NorvarexImageView bottomIconView;
    private NorvarexImageView closeButton;

    /**
     * Icon edge in pixels; initIconView and applyDensityLayout set it, and setLocation also uses
     * it as the height when clamping vertically.
     */
    private int iconSize;
    /**
     * Copied from remainingSeconds in bindData; a positive value makes onPrepare schedule the
     * timed stop.
     */
    private int displaySeconds;
    /**
     * Read by reflection from the parsed item's "FPS" field; it stays 0 if parsing fails, which
     * blocks scheduleRemoval.
     */
    private int fps;
    /**
     * Total frame count read from the parsed item's "frames" field; while it is 0, onPrepare does
     * nothing.
     */
    private int progress;
    /**
     * Tail length in frames, taken from hideFrameCount; it is subtracted from the middle range and
     * played last by setorint.
     */
    private int duration;
    /**
     * Copied from data.tier: the delay in seconds before the close button appears; a negative
     * value never shows it.
     */
    private int closeDelay;
    /**
     * Extra pixels added to the measured width when clamping horizontally. It is set to
     * rightMargin only for nonzero orientation at density 3 or more, reset to 0 for orientation 0,
     * and otherwise keeps its previous value.
     */
    private int iconOffset;
    /**
     * Set by setorint; the next onPrepare then detaches the listener and closes instead of
     * replaying.
     */
    private boolean finished;
    private String secondUrl;

    /**
     * Created in bindData from the inherited locationHelper; setLocation dereferences it.
     */
    private ViewBoundsCalculator locator;
    /**
     * Children are built with default dp sizes here; applyDensityLayout replaces those sizes each
     * time setLocation runs.
     */
    public PandaChainLayout(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        initViews();
    }

    /**
     * 设置屏幕旋转的适配
     * @param orientation 屏幕方向
     */
    private void applyDensityLayout(int orientation) {

        // All sizes are converted from dp to pixels, except textSize, which TextView.setTextSize
        // reads as sp.
        int textSize, btnSize, iconImageSize, titleHeight, rightMargin, leftMargin, paddingLeft, paddingRight, closeSize, iconRightMargin;
        float density = NorvarexUIUtil.getDensity(getContext());
        LogUtil.i("density = " + density);

        // A nonzero orientation takes the larger set of sizes; orientation 0 takes the smaller
        // one.
        if (orientation != 0) {

            textSize = 14;
            iconSize = NorvarexUIUtil.dpToPx(getContext(), 60);
            iconImageSize = NorvarexUIUtil.dpToPx(getContext(), 28);
            btnSize = NorvarexUIUtil.dpToPx(getContext(), 36);
            closeSize = NorvarexUIUtil.dpToPx(getContext(), 28);
            rightMargin = NorvarexUIUtil.dpToPx(getContext(), 25);
            leftMargin = NorvarexUIUtil.dpToPx(getContext(), 20);
            paddingLeft = NorvarexUIUtil.dpToPx(getContext(), 27);
            paddingRight = NorvarexUIUtil.dpToPx(getContext(), 18);
            iconRightMargin = NorvarexUIUtil.dpToPx(getContext(), 13);

            // At density 3 or more the text shrinks to 13, and iconOffset becomes rightMargin,
            // which is 75 px when 25 dp is converted at density 3.
            if (density >= 3) {
                textSize = 13;
                iconOffset = rightMargin;
            }
        } else {
            textSize = 9;
            iconOffset = 0;
            iconSize = NorvarexUIUtil.dpToPx(getContext(), 45);
            iconImageSize = NorvarexUIUtil.dpToPx(getContext(), 20);
            btnSize = NorvarexUIUtil.dpToPx(getContext(), 28);
            closeSize = NorvarexUIUtil.dpToPx(getContext(), 21);
            rightMargin = NorvarexUIUtil.dpToPx(getContext(), 14);
            leftMargin = NorvarexUIUtil.dpToPx(getContext(), 16);
            paddingLeft = NorvarexUIUtil.dpToPx(getContext(), 19);
            paddingRight = NorvarexUIUtil.dpToPx(getContext(), 11);
            iconRightMargin = NorvarexUIUtil.dpToPx(getContext(), 6);

            // Only orientation 0 tunes text by density: 1.5 gives 8, exactly 2 keeps 9, 2.625
            // gives 11, and 3 gives 10.
            if (density < 2) {
                textSize = 8;
            } else if (density > 2 && density < 3) {
                textSize = 11;
            } else if (density >= 3) {
                textSize = 10;
            }
        }
        // The casts hold because every child was added with FrameLayout.LayoutParams.
        FrameLayout.LayoutParams iconParams = (LayoutParams) iconView.getLayoutParams();
        iconParams.width = iconParams.height = iconSize;
        iconView.setLayoutParams(iconParams);

        FrameLayout.LayoutParams titleParams = (LayoutParams) titleView.getLayoutParams();
        titleParams.height = btnSize;
        titleParams.rightMargin = rightMargin;
        titleParams.leftMargin = leftMargin;
        titleView.setLayoutParams(titleParams);
        titleView.setPadding(paddingLeft, 0, paddingRight, 0);
        titleView.setTextSize(textSize);

        FrameLayout.LayoutParams bottomParams = (LayoutParams) bottomIconView.getLayoutParams();
        bottomParams.width = iconImageSize;
        bottomParams.height = iconImageSize;
        bottomParams.rightMargin = iconRightMargin;
        bottomIconView.setLayoutParams(bottomParams);

        FrameLayout.LayoutParams closeParams = (LayoutParams) closeButton.getLayoutParams();
        closeParams.width = closeSize;
        closeParams.height = closeSize;
        closeButton.setLayoutParams(closeParams);
    }

    /**
     * The order of addView sets the drawing order, so the icon and bottom icon are drawn over the
     * title added first.
     */
    private void initViews() {
        initTitleView();
        initCloseButton();
        initIconView();
        initBottomIcon();

    }

    /**
     * A 30 dp square pinned to the top end; it stays GONE until the closeDelay timer reveals it.
     */
    private void initCloseButton() {
        int margin = NorvarexUIUtil.dpToPx(getContext(), 30);
        closeButton = new NorvarexImageView(getContext());
        LayoutParams closeParams = new LayoutParams(margin, margin, Gravity.END);
        closeButton.setVisibility(GONE);
        addView(closeButton, closeParams);
    }

    /**
     * INVISIBLE rather than GONE, so the 30 dp bottom-end slot, 4 dp above the bottom, is kept in
     * layout before the second animation starts.
     */
    private void initBottomIcon() {
        bottomIconView = new NorvarexImageView(getContext());
        bottomIconView.setVisibility(INVISIBLE);
        int iconSize = NorvarexUIUtil.dpToPx(getContext(), 30);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize, Gravity.BOTTOM | Gravity.END);
        iconParams.bottomMargin = NorvarexUIUtil.dpToPx(getContext(), 4);
        addView(bottomIconView, iconParams);

    }

    /**
     * 添加图标View
     */
    private void initIconView() {
        iconView = new NorvarexImageView(getContext());
        iconSize = NorvarexUIUtil.dpToPx(getContext(), 60);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        addView(iconView, layoutParams);
    }

    /**
     * Single line with end ellipsis; it starts INVISIBLE so its width already counts when
     * setLocation measures the view, and onPrepare shows it.
     */
    private void initTitleView() {
        titleView = new TextView(getContext());
        titleView.setTextSize(14);
        titleView.setTextColor(Color.WHITE);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(NorvarexUIUtil.dpToPx(getContext(), 27), 0, NorvarexUIUtil.dpToPx(getContext(), 18), 0);
        titleView.setVisibility(INVISIBLE);
        initTitleBackground();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, NorvarexUIUtil.dpToPx(getContext(), 38), Gravity.BOTTOM);
        titleParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 20);
        titleParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 9);
        addView(titleView, titleParams);
    }

    private void initTitleBackground() {
        GradientDrawable drawable = new GradientDrawable();
        // The corner radius below is 35 raw pixels, not dp, so the rounding looks different at
        // each density.
        drawable.setStroke(NorvarexUIUtil.dpToPx(getContext(), 1), 0xffffb164);
        drawable.setColor(0xfff97c00);
        drawable.setCornerRadius(35f);
        titleView.setBackgroundDrawable(drawable);
    }

    /**
     * showFrameCount becomes the length of the intro segment, and hideFrameCount becomes the tail
     * segment kept in duration.
     */
    private void loadAnimation(AdInfo2 info) {
        final List<String> urls = info.svgas;
        final int startFrame = info.showFrameCount;
        duration = info.hideFrameCount;
        // With an empty list the icon gets no animation, and no callbacks are registered.
        if (urls.size() <= 0) {
            return;
        }
        final VideoRenderer renderer = iconView.getSvgaImageView();
        if (renderer == null) return;
        // The first URL drives the main icon. On parse, reflection reads FPS and frames; a missing
        // field throws, is caught and logged, and leaves both at 0.
        renderer.setSubtitle(urls.get(0), new CaptionStyle() {
            @Override
            public void onComplete(Object videoItem) {
                if (videoItem == null) return;
                try {
                    Class<?> itemClass = videoItem.getClass();
                    Field fps = itemClass.getDeclaredField("FPS");
                    Field frames = itemClass.getDeclaredField("frames");
                    if (fps != null && frames != null) {
                        PandaChainLayout.this.fps = fps.getInt(videoItem);
                        PandaChainLayout.this.progress = frames.getInt(videoItem);
                    }
                    // Hands the intro segment, startFrame frames from 0, to the renderer without
                    // looping.
                    renderer.setViewport(0, startFrame, false);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });
        renderer.setOrientation(1);
        // onPrepare reruns for each prepared segment; the finished flag separates the first run,
        // which shows content, from the one after the tail, which closes.
        renderer.setRenderListener(new NoOpPlayerListener() {
            @Override
            public void onPrepare() {
                if (progress <= 0) return;
                // After setorint the ad closes here, and the listener is cleared so no further
                // prepare events arrive.
                if (finished) {
                    renderer.setRenderListener(null);
                    renderer.setLooping(true);
                    adsController.onClose();
                    return;
                }
                // On KITKAT and older, a relayout is forced before the title becomes visible.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    requestLayout();
                }
                titleView.setVisibility(VISIBLE);
                titleView.startAnimation(AccelerateAnimations.zoomInHorizontal());

                if (displaySeconds > 0) {
                    stopAnimations();
                }

                // A second URL is stored and loaded into the bottom icon 500 ms later.
                if (urls.size() > 1) {
                    secondUrl = urls.get(1);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task checks again, because adsController may have been
                            // cleared during the wait.
                            if (TextUtils.isEmpty(secondUrl) || adsController == null) return;
                            bottomIconView.setVisibility(VISIBLE);
                            final VideoRenderer bottomRenderer = bottomIconView.getSvgaImageView();
                            if (bottomRenderer != null) {
                                bottomRenderer.setSubtitle(secondUrl, new CaptionStyle() {
                                    @Override
                                    public void onComplete(Object videoItem) {
                                        bottomRenderer.unload();
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            }
                            // The close image loads at once, but the button appears only after
                            // closeDelay seconds: a tier of 3 waits 3000 ms, and 0 shows it at
                            // once.
                            if (closeDelay >= 0) {
                                closeButton.loadImage("http://sdkcdn.example/images/android/live_close.png");
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adsController == null) return;
                                        closeButton.setVisibility(VISIBLE);
                                        closeButton.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Closing sets looping on the main renderer before
                                                // notifying the controller, as clearAnimation does.
                                                VideoRenderer renderer = iconView.getSvgaImageView();
                                                if (renderer != null) {
                                                    renderer.setLooping(true);
                                                }
                                                if (adsController != null) {
                                                    adsController.onClose();
                                                }
                                            }
                                        });
                                    }
                                }, closeDelay * 1000);
                            }
                        }
                    }, 500);
                }
                renderer.setOrientation(0);
                // The middle segment lies between intro and tail: progress 100, startFrame 20 and
                // duration 30 give 50 frames. A result of zero or less becomes 1, so the range is
                // never empty.
                int length = progress - startFrame - duration;
                if (length <= 0) {
                    length = 1;
                }
                renderer.setViewport(startFrame, length, true);
            }
        });
    }

    /**
     * Waits displaySeconds plus half a second (5 s gives 5500 ms), calls render on both renderers,
     * drops the close button and bottom icon, then tries the tail.
     */
    private void stopAnimations() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoRenderer iconImageView = iconView.getSvgaImageView();
                if (iconImageView != null) {
                    iconImageView.render();
                }
                VideoRenderer bottomIconImageView = bottomIconView.getSvgaImageView();
                if (bottomIconImageView != null) {
                    bottomIconImageView.render();
                }
                PandaChainLayout.this.removeView(closeButton);
                PandaChainLayout.this.removeView(bottomIconView);
                scheduleRemoval();
            }
        }, displaySeconds * 1000 + 500);
    }

    private void scheduleRemoval() {
        // The tail runs only when frame count, tail length and fps are all known and the tail fits
        // in the total; otherwise the title stays and finished stays false.
        if (progress <= 0 || duration <= 0 || progress < duration || fps <= 0) {
            return;
        }
        setorint();
    }

    private void setorint() {
        // Integer division truncates: duration 30 at fps 20 gives 1 s, so 500 ms. A duration below
        // fps gives -500, and the handler runs that task without delay.
        long shot = (duration  / fps) * 1000 - 500;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adsController != null) {
                    PandaChainLayout.this.removeView(titleView);
                }
            }
        }, shot);
        VideoRenderer renderer = iconView.getSvgaImageView();
        if (renderer != null) {
            renderer.setOrientation(1);

            // The tail starts at progress minus duration (70 for 100 and 30) and spans duration
            // frames, without looping.
            int offset = progress - duration;
            renderer.setViewport(offset, duration, false);
        }
        titleView.startAnimation(AccelerateAnimations.zoomOutHorizontal(shot));
        finished = true;
    }

    /**
     * textList must hold at least one tag; a second tag, if present, adds a second segment.
     * Color.parseColor throws on an unrecognized color string.
     */
    private void setTitleStyle(final AdInfo2 info) {
        List<LevelTag> tags = info.textList;
        LevelTag leveltag1 = tags.get(0);

        String icon2 = "";
        String icon1 = leveltag1.icon;
        int color1 = Color.parseColor(leveltag1.color);
        int color2 = 0;
        if (tags.size() > 1) {
            LevelTag leveltag2 = tags.get(1);
            icon2 = leveltag2.icon;
            color2 = Color.parseColor(leveltag2.color);
        }
        // The segments are concatenated and colored by index: "ab" and "cde" get spans [0,2) and
        // [2,5). With one tag, the second span is empty.
        SpannableStringBuilder builder = new SpannableStringBuilder(icon1 + icon2);
        builder.setSpan(new ForegroundColorSpan(color1), 0, icon1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color2), icon1.length(), icon1.length() + icon2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(builder);
        final String clickUrl = info.mobileUrl;
        // The click target is the whole layout, not just the title, and clicks within 500 ms of
        // each other are dropped.
        if (!TextUtils.isEmpty(clickUrl)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isRapidClick(500)) {
                        return;
                    }
                    adsController.onClick(clickUrl);
                }
            });
        }
    }

    @Override
    public void bindData(RoomInfo data) {
        if (data == null) return;
        AdInfo2 info = data.notice;
        if (info == null) {
            return;
        }
        displaySeconds = data.remainingSeconds;
        closeDelay = data.tier;
        // The title text is set before the animation starts, so it is ready when onPrepare makes
        // it visible.
        setTitleStyle(info);
        loadAnimation(info);
        locator = new ViewBoundsCalculator(locationHelper);
        locator.setStyle(data.stats);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        VideoRenderer renderer = iconView.getSvgaImageView();
        if (renderer != null) {
            renderer.setLooping(true);
        }
        VideoRenderer bottomRenderer = bottomIconView.getSvgaImageView();
        if (bottomRenderer != null) {
            bottomRenderer.setLooping(true);
        }
        titleView.clearAnimation();
    }

    @Override
    public void setLocation(int orientation) {

        // The locator is updated for the orientation before its bounds and position are read.
        locator.setDirection(orientation);
        locator.updateLayout();
        int maxW = locator.getBaseWidth();
        int maxH = locator.getBaseHeight();
        int left = locator.getLeft();
        int top = locator.getTop();
        // Child sizes are applied before the width is measured, so the clamp uses the current
        // orientation's sizes.
        applyDensityLayout(orientation);
        int rightOffset = NorvarexUIUtil.getViewWidth(this) + iconOffset;
        // Keeps the right edge inside maxW: maxW 1080, width 400, offset 0 and left 800 give 1200,
        // so left becomes 680. A negative left becomes 0.
        if (left + rightOffset > maxW) {
            left = maxW - rightOffset;
        } else if (left < 0) {
            left = 0;
        }
        // In orientation 0 at full screen, the status bar height is taken off the usable height.
        if (orientation == 0 && locationHelper.isFullScreen()) {
            maxH -= NorvarexUIUtil.getStatusBarHeight(getContext());
        }
        // Vertical clamping uses iconSize as the view's height.
        if (top + iconSize > maxH) {
            top = maxH - iconSize;
        } else if (top < 0) {
            top = 0;
        }

        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        setLayoutParams(layoutParams);
    }
}
