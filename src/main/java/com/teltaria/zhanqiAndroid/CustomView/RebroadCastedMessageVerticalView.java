/*
 * Shows a rebroadcast notice inside a live room in one of three layouts: a vertical short bar, a
 * horizontal short bar, or a horizontal long banner with title and watch count. The whole view
 * starts hidden. showContent slides the long banner in while isFirst is set, and shows the short
 * horizontal bar on later calls. showVerticalShort shows only the vertical bar, and hideAll hides
 * everything again. Tapping the horizontal short bar replays a slide-in that expands it into the
 * long banner, while the vertical bar and the entry view post a room-change event on the default
 * EventBus. setupImage, setupTitle and setupWatchNo fill the avatars and texts, and formatCount
 * shortens large counts.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

import androidx.core.view.ViewPropertyAnimatorListener;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.ThrottledClickListener;
import app.live.model.LiveEventAction;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class RebroadCastedMessageVerticalView extends RelativeLayout {

    private FrescoImage avator_vertical_short;
    private FrescoImage avator_horizontal_short;
    private FrescoImage avator_horizontal_long;
    private View view_horizontal_short;
    private View view_vertical_short;
    private View view_entry;
    private View view_horizontal_long;
    private View mRootView;
    private TextView tv_title;
    private TextView tv_watch_no;
    private TextView tv_watch_no_end;
    private ImageView iv_horizontal_long_bg;
    private ImageView iv_horizontal_long_bg_to_move;
    private WeakReference<Activity> mActivityRef;
    private ImageView iv_horizontal_long_bg_alt;
    private ImageView iv_placeholder;
    /**
     * Chooses which layout showContent uses: true makes the next call play the long banner
     * slide-in and clears itself, and setFirst can set it again.
     */
    private boolean isFirst = true;
    /**
     * Shared by both slide animations; it starts slow and speeds up toward the rest position.
     */
    private final Interpolator accelerateInterpolator = new AccelerateInterpolator();

    public RebroadCastedMessageVerticalView(Context context) {
        super(context);
        initViews(context);
    }

    @RequiresApi(api = 21)
    public RebroadCastedMessageVerticalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public RebroadCastedMessageVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RebroadCastedMessageVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Slides the long banner's moving background over 600 ms from 250dp left of its rest position
     * to 0. The start callback swaps the short bar for the long banner and hides the title and
     * both count texts. The end callback shows those texts again, so they appear only after the
     * background is in place.
     */
    private void playSlideIn() {
        // Cancelling both animations first lets a repeated tap restart the slide from its start
        // offset instead of running alongside a slide already in progress.
        ViewCompat.animate(view_horizontal_long).cancel();
        ViewCompat.animate(iv_horizontal_long_bg_to_move).cancel();
        ViewCompat.setTranslationY(iv_horizontal_long_bg_to_move, 0f);
        ViewCompat.setTranslationX(iv_horizontal_long_bg_to_move, -ZhanqiApplication.dip2px(250f));
        ViewCompat.animate(iv_horizontal_long_bg_to_move)
                .setInterpolator(accelerateInterpolator).setDuration(600)
                .translationX(0f)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(View view) {
                        tv_watch_no_end.setVisibility(View.VISIBLE);
                        tv_title.setVisibility(View.VISIBLE);
                        tv_watch_no.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationStart(View view) {
                        view_horizontal_short.setVisibility(View.GONE);
                        view_horizontal_long.setVisibility(View.VISIBLE);
                        tv_watch_no_end.setVisibility(View.GONE);
                        tv_title.setVisibility(View.GONE);
                        tv_watch_no.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                }).start();
    }

    private void initViews(Context context) {
        if (context instanceof Activity) {
            mActivityRef = new WeakReference<Activity>((Activity) context);
        }
        // With attachToRoot true, inflate returns this view itself, so mRootView is this layout
        // and hiding it hides the whole view until showContent or showVerticalShort makes it
        // visible.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_live_rebroad_casted_vertical, this, true);
        mRootView.setVisibility(GONE);
        avator_vertical_short = mRootView.findViewById(R.id.fci_avator_vertical_short);
        avator_horizontal_short = mRootView.findViewById(R.id.fci_avator_horizontal_short);
        avator_horizontal_long = mRootView.findViewById(R.id.fci_avator_horizontal_long);

        view_horizontal_short = mRootView.findViewById(R.id.view_horizontal_short);
        view_vertical_short = mRootView.findViewById(R.id.view_vertical_short);
        view_entry = mRootView.findViewById(R.id.view_entry);
        view_horizontal_long = mRootView.findViewById(R.id.view_horizontal_long);

        tv_title = mRootView.findViewById(R.id.tv_title);
        tv_watch_no = mRootView.findViewById(R.id.tv_watch_no);
        tv_watch_no_end = mRootView.findViewById(R.id.tv_watch_no_end);

        iv_horizontal_long_bg = mRootView.findViewById(R.id.iv_horizontal_long_bg);
        iv_horizontal_long_bg_to_move = mRootView.findViewById(R.id.iv_horizontal_long_bg_to_move);

        // The vertical short bar and the entry view post the same room-change event, and whatever
        // subscribes on the default EventBus decides what happens; the horizontal short bar only
        // expands into the long banner.
        view_vertical_short.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                EventBus.getDefault().post(new LiveEventAction("change_room_by_reboard_casted"));
            }
        });
        view_entry.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                EventBus.getDefault().post(new LiveEventAction("change_room_by_reboard_casted"));
            }
        });
        view_horizontal_short.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                playSlideIn();
            }
        });
    }


    // Moves the view in from the left edge of the screen.
    private void slideOutView(View view, ViewPropertyAnimatorListener viewPropertyAnimatorListener) {
        // Cancelling first stops an earlier slide that is still running, so it cannot keep moving
        // the view after its start offset is reset.
        ViewCompat.animate(view).cancel();
        ViewCompat.setTranslationY(view, 0f);
        int screenWidth = ZhanqiApplication.ScreenWidth;
        // A ScreenWidth of 0 means the width is not known, so a fixed 360dp offset is used as the
        // start position instead.
        if (screenWidth != 0) {
            ViewCompat.setTranslationX(view, -screenWidth);
        } else {
            ViewCompat.setTranslationX(view, -ZhanqiApplication.dip2px(360f));
        }
        // Runs for 1200 ms, twice as long as the background slide in playSlideIn.
        ViewCompat.animate(view).setInterpolator(accelerateInterpolator).setDuration(1200).translationX(0f).setListener(viewPropertyAnimatorListener).start();
    }


    /**
     * Slides the whole long banner in from the left with no end action, so unlike playSlideIn it
     * leaves the title and count texts as they are.
     */
    private void slideOutHorizontalLong() {
        slideOutView(view_horizontal_long, new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationEnd(View view) {
            }

            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationCancel(View view) {
            }

        });
    }


    /**
     * Hides the root and all three panels, so a later show call starts from a known state.
     */
    public void hideAll() {
        mRootView.setVisibility(GONE);
        view_vertical_short.setVisibility(GONE);
        view_horizontal_short.setVisibility(GONE);
        view_horizontal_long.setVisibility(GONE);
    }

    public boolean isFirst() {
        return isFirst;
    }


    // Counts from 10000 upwards are shown in units of 万 with at most one decimal.
    public String formatCount(int count) {
        String result;
        if (count < 10000) {
            result = String.valueOf(count);
        } else {
            float value = (float) (count / 10000.0);
            // Values of 100万 and above, and exact multiples of 10000, are rounded to a whole
            // number: 1234567 gives 123万 and 20000 gives 2万.
            if (value >= 100 || count % (10000) == 0) {
                result = Math.round(value) + "万";
            } else {
                // BigDecimal.valueOf(count, 4) divides exactly by 10000, and the result is rounded
                // half up to one decimal: 12345 gives 1.2 and 995000 gives 99.5.
                result = (BigDecimal.valueOf(count, 4)).setScale(1, BigDecimal.ROUND_HALF_UP) + "";
                // A result ending in .0 drops the decimal by rounding the float instead: 19990
                // gives 2.0 and so 2万, and 999999 gives 100.0 and so 100万.
                if (result.endsWith(".0")) {
                    result = Math.round(value) + "万";
                } else {
                    result = result + "万";
                }
            }
        }
        return result;
    }


    /**
     * Always hides the vertical bar. The first call, or any call after setFirst(true), shows the
     * long banner and slides it in. Later calls show only the short bar, which the user can tap to
     * expand.
     */
    public void showContent() {
        mRootView.setVisibility(VISIBLE);
        view_vertical_short.setVisibility(View.GONE);
        if (isFirst) {
            isFirst = false;
            view_horizontal_short.setVisibility(View.GONE);
            view_horizontal_long.setVisibility(View.VISIBLE);
            slideOutHorizontalLong();
        } else {
            view_horizontal_short.setVisibility(View.VISIBLE);
            view_horizontal_long.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the vertical short bar; tapping it posts the room-change event.
     */
    public void showVerticalShort() {
        mRootView.setVisibility(VISIBLE);
        view_vertical_short.setVisibility(View.VISIBLE);
        view_horizontal_short.setVisibility(View.GONE);
        view_horizontal_long.setVisibility(View.GONE);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * A null or empty image leaves the current avatars unchanged. Otherwise the URL with -big
     * appended is loaded into all three avatar views, so every layout shows the same picture.
     */
    public void setupImage(String image) {
        if (TextUtils.isEmpty(image)) {
            return;
        }
        String originAvatar = image + "-big";
        avator_vertical_short.setImageURI(originAvatar);
        avator_horizontal_short.setImageURI(originAvatar);
        avator_horizontal_long.setImageURI(originAvatar);
    }

    public void setupTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * -1 clears the count. Any other value, negatives included, goes through formatCount, so 15000
     * shows 1.5万.
     */
    public void setupWatchNo(int watchNo) {
        if (watchNo == -1) {
            tv_watch_no.setText("");
        } else {
            tv_watch_no.setText("" + formatCount(watchNo));
        }
    }


}
