/*
 * Shows a centred, half-transparent box on a full-size transparent overlay that either asks the
 * user to log in or counts down to the start of the lottery. bindData checks the login flag and
 * the VoteInfo times. When the user is logged in, enabled is false and count is 1, it works out
 * the remaining milliseconds against the clock shifted by diffTime, shows them once and passes
 * them to startCountDown. The timer's ticks then rewrite the same text. At most one
 * CountdownAdapter runs at a time, and clearAnimation stops it.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.model.VoteInfo;
import app.widget.CountdownAdapter;
import app.player.callback.ValueCallback;
import norvarex.live.storage.UserPrefs;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class AlertView extends FrameLayout implements ValueCallback<VoteInfo> {

    /**
     * The single running countdown; startCountDown replaces it and cancelTimer stops it.
     */
    private CountdownAdapter timer;
    private TextView textView;
    /**
     * Added to System.currentTimeMillis() to get the reference clock in bindData. It is 0 until
     * setDiffTime is called.
     */
    private long diffTime;

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public AlertView(Context context) {
        super(context);
        init();
    }

    /**
     * initTextView must run before addView because textView is only created there.
     */
    private void init() {
        initLayout();
        initTextView();
        addView(textView);
    }

    private void initTextView() {
        textView = new TextView(getContext());
        textView.setTextSize(16);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        int width = NorvarexUIUtil.dpToPx(getContext(), 189);
        int height = NorvarexUIUtil.dpToPx(getContext(), 109);
        textView.setBackgroundDrawable(getRoundDrawable());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        // Starts with the login prompt, the same text bindData sets when no user id is stored.
        textView.setText("请登录账户后\n" + "再进行抽奖活动");
        textView.setLayoutParams(params);
    }

    private void initLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                                              ViewGroup.LayoutParams.MATCH_PARENT,
                                                                              ViewGroup.LayoutParams.MATCH_PARENT
        );
        setBackgroundColor(Color.TRANSPARENT);
        setLayoutParams(params);
    }

    private GradientDrawable getRoundDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#000000"));
        // Alpha 127 of 255 makes the black box about half transparent.
        gradientDrawable.setAlpha(127);
        return gradientDrawable;
    }

    private void startCountDown(final long duration) {
        // Cancelling first keeps two timers from writing to textView at once.
        cancelTimer();
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // A millisecond duration formatted as a GMT time of day reads as hours, minutes and
        // seconds: 3,723,000 ms gives 01:02:03.
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        timer = new CountdownAdapter(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String result = format.format(millisUntilFinished);
                textView.setText(String.format("抽奖还有%s开始\n请耐心等待", result));
            }
        };
        timer.start();
    }

    @Override
    public void bindData(VoteInfo voteInfo) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        long endTime = voteInfo.endTime;
        long realTime = System.currentTimeMillis() + diffTime;
        // Example: endTime 1,000,000, offset 10,000 and a shifted clock of 950,000 leave diff
        // 40,000, shown as 00:00:40.
        long diff = endTime - voteInfo.offset - realTime;
        String result;
        // The user counts as logged in only when a value is stored under "NorvarexLiveUerId".
        boolean login = UserPrefs.hasValue(getContext(), "NorvarexLiveUerId");
        if (!login) {
            textView.setText("请登录账户后\n" + "再进行抽奖活动");
        } else {
            // When logged in but enabled is true or count is not 1, the text stays as it was and
            // no timer starts.
            if (!voteInfo.enabled && voteInfo.count == 1) {
                result = format.format(diff);
                textView.setText(String.format("抽奖还有%s开始\n请耐心等待", result));
                startCountDown(diff);
            }
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Besides clearing view animations, this stops the countdown so no further ticks change
        // the text.
        cancelTimer();
    }

    /**
     * This value is read only in bindData, so it must be set before bindData to affect the countdown.
     */
    public void setDiffTime(long diffTime) {
        this.diffTime = diffTime;
    }
}
