/*
 * Drives a room's lottery widget through one shared instance. startLottery stores the lottery data
 * and shows the lottery dialog once per id built from room id, user uid and cdendtm. It then
 * either shows prize counts or runs a countdown in the bound text views. When a round result
 * arrives, onLotteryRoundStart switches to the result state, plays a three-second GIF over the
 * given container and then opens the result dialog. Clicks on views bound with bindCountdownText
 * or bindLotteryView reopen the dialog for the current state.
 */
package app.util3;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.LotteryDialog;
import com.teltaria.zhanqiAndroid.dialog.LotteryResultDialog;

import com.teltaria.framework.widgets.AnimatedGifDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryManager {

    /**
     * Created lazily by getInstance and cleared by release; the next getInstance then builds a
     * fresh manager with default state.
     */
    public static LotteryManager instance;
    /**
     * Holds STATE_DIALOG or STATE_RESULT and decides which dialog a click on the bound views
     * opens.
     */
    public int state = 0;
    public final int STATE_DIALOG = 0;
    public final int STATE_RESULT = 1;
    public LotteryDialog lotteryDialog;
    public LotteryResultDialog lotteryResultDialog;
    public TextView countdownText = null;
    public TextView statusText;
    public FrameLayout lotteryContainer;
    public List<RoomGiftsInfo.RoomGiftInfos> gifts = new ArrayList<>();
    public boolean countingDown = false;
    public CountDownTimer countDownTimer;
    public long leftTime;
    public JSONObject lotteryInfo, resultInfo;
    public int roomId;

    /**
     * Set by onLotteryRoundStart and read by showResultDialog, which may run later from a click.
     */
    public JSONObject pendingResult;
    public int pendingRound;

    public static LotteryManager getInstance() {
        if (instance == null) {
            synchronized (LotteryManager.class) {
                if (instance == null) {
                    instance = new LotteryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Closes only the lottery dialog and stops the countdown; a shown result dialog and the state
     * are left as they are.
     */
    public void dismissAll() {
        if (isFragmentVisible(lotteryDialog)) {
            lotteryDialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        instance = null;
    }

    /**
     * Any other state value opens nothing.
     */
    private void showForCurrentState(Activity activity) {
        switch (state) {
            case STATE_DIALOG:
                showLotteryDialog(activity);
                break;
            case STATE_RESULT:
                showResultDialog(activity);
                break;
        }
    }

    /**
     * A visible earlier dialog is dismissed first, so only one lottery dialog is shown; a null
     * activity leaves the new dialog created but not shown.
     */
    private void showLotteryDialog(Activity activity) {
        if (isFragmentVisible(lotteryDialog)) {
            lotteryDialog.dismiss();
        }
        lotteryDialog = new LotteryDialog();
        lotteryDialog.setData(lotteryInfo, gifts, false);
        if (activity != null) {
            lotteryDialog.show(activity.getFragmentManager(), "lotteryDialog");
        }
    }

    /**
     * The countdown is cancelled and the texts are reset to 00:00 before the GIF plays. The view
     * work is posted with runOnUiThread, so this may be called off the main thread, but activity
     * must not be null.
     */
    public void onLotteryRoundStart(final ViewGroup container, JSONObject result, int round, final Activity activity) {
        pendingResult = result;
        state = STATE_RESULT;
        pendingRound = round;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != countdownText) {
                    countdownText.setText("00:00");
                }
                if (null != statusText) {
                    statusText.setText("00:00");
                }
                showGifAnimation(container, activity);
            }
        });
    }

    private void showResultDialog(Activity activity) {
        lotteryResultDialog = new LotteryResultDialog();
        lotteryResultDialog.setResultData(pendingResult, pendingRound);
        if (activity != null) {
            lotteryResultDialog.show(activity.getFragmentManager(), "lotteryResultDialog");
        }
    }

    public void bindCountdownText(TextView countdownText, final Activity activity) {
        this.countdownText = countdownText;
        this.countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForCurrentState(activity);
            }
        });
    }

    public void bindLotteryView(FrameLayout lotteryContainer, TextView statusText, final Activity activity) {
        this.lotteryContainer = lotteryContainer;
        this.statusText = statusText;
        lotteryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForCurrentState(activity);
            }
        });
    }

    /**
     * lefttm is read as seconds, since the timer below multiplies it by 1000; a missing lefttm
     * gives 0.
     */
    public void startLottery(Activity activity, JSONObject lotteryInfo, List<RoomGiftsInfo.RoomGiftInfos> gifts, int roomId) {
        this.gifts = gifts;
        this.lotteryInfo = lotteryInfo;
        this.roomId = roomId;
        leftTime = this.lotteryInfo.optInt("lefttm");
        state = STATE_DIALOG;
        if (isFragmentVisible(lotteryDialog)) {
            lotteryDialog.dismiss();
        }
        final String currentLotteryUniqueId = this.roomId + SettingsStore.getInstance().getUserUid() + this.lotteryInfo.optInt("cdendtm"); // 房间ID + 用户id + cdendtm  确定唯一 currentLotteryId
        // The id is stored after the dialog is shown. A later call with the same room, uid and
        // cdendtm updates the views without showing the dialog again.
        if (!SettingsStore.getInstance().getLotteryIdSet().contains(currentLotteryUniqueId)) {
            if(isFragmentVisible(lotteryDialog)) {
                return;
            }
            showLotteryDialog(activity);
            //有弹框的才进行调取缓存机制
            SettingsStore.getInstance().addLotteryId(currentLotteryUniqueId);
        }
        // For awardType 1 there is no countdown, and the text shows giftCnt over config giftNum,
        // for example 3/10. Clearing countingDown lets updateLotteryCounts keep that text current.
        if (1 == this.lotteryInfo.optInt("awardType")) {
            countingDown = false;
            if (null != countdownText) {
                countdownText.setText(this.lotteryInfo.optInt("giftCnt") + "/" + this.lotteryInfo.optJSONObject("config").optInt("giftNum"));
            }
            if (null != statusText) {
                statusText.setText("派奖");
            }

        } else {

            countingDown = true;
            // A running timer is kept as is, so calling again before it is cancelled does not
            // restart it with the new lefttm.
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(leftTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes are not capped at 59: 125,000 ms gives 02:05 and 3,725,000 ms
                        // gives 62:05.
                        String remaining = String.format(Locale.US, "%02d:%02d", millisUntilFinished / 60000, (millisUntilFinished / 1000) % 60);
                        if (null != countdownText) {
                            countdownText.setText(remaining);
                        }
                        if (null != statusText) {
                            statusText.setText(remaining);
                        }

                        if (isFragmentVisible(lotteryDialog)) {
                            lotteryDialog.setRemainingTime(remaining);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (null != countdownText) {
                            countdownText.setVisibility(View.GONE);
                        }
                        if (lotteryContainer != null) {
                            lotteryContainer.setVisibility(View.GONE);
                        }
                    }
                };
                countDownTimer.start();
            }
        }
    }

    private boolean isFragmentVisible(DialogFragment dialogFragment) {
        return dialogFragment != null && dialogFragment.isAdded() && dialogFragment.isVisible();
    }


    /**
     * The overlay is 290 by 244 dp and is centred in a RelativeLayout or FrameLayout container.
     * For other container types it is not added, yet the delayed step still runs and opens the
     * result dialog.
     */
    public void showGifAnimation(final ViewGroup container, final Activity activity) {
        if (isFragmentVisible(lotteryDialog)) {
            lotteryDialog.dismiss();
        }
        //新建一个只有gif图的布局，在动画播放结束后删除
        final FrameLayout frameLayoutGif = new FrameLayout(activity);
        FrameLayout.LayoutParams paramesFramelayoutGif = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(290), ZhanqiApplication.dip2px(242));
        paramesFramelayoutGif.gravity = Gravity.TOP;
        paramesFramelayoutGif.bottomMargin = ZhanqiApplication.dip2px(2);

        final ImageView imageView = new ImageView(activity);
        final AnimatedGifDrawable animationDrawable = GifCache.getInstance().loadGif(activity, R.drawable.lottery_view_gif);
        animationDrawable.start();
        imageView.setImageDrawable(animationDrawable);
        imageView.setLayoutParams(paramesFramelayoutGif);
        frameLayoutGif.addView(imageView);

        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(ZhanqiApplication.dip2px(290), ZhanqiApplication.dip2px(244)); //gif图片 position也进行计算
            parameters.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(frameLayoutGif, parameters);
        } else if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams parameters = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(290), ZhanqiApplication.dip2px(244));
            parameters.gravity = Gravity.CENTER;
            container.addView(frameLayoutGif, parameters);
        }

        // After 3000 ms the GIF stops, the overlay is removed and the result dialog opens with the
        // pending result and round.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                container.removeView(frameLayoutGif);
                if (activity != null) {
                    showResultDialog(activity);
                }
            }
        }, 3000);
    }

    /**
     * Returns at once when no lottery was started. The counts are written into lotteryInfo itself,
     * and the views are refreshed 100 ms later through a Handler created here, so the calling
     * thread needs a Looper.
     */
    public void updateLotteryCounts(JSONObject jsonObject) throws JSONException {
        if (lotteryInfo == null) return;
        lotteryInfo.put("userCnt", jsonObject.optInt("userCnt"));
        lotteryInfo.put("giftCnt", jsonObject.optInt("giftCnt"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!countingDown) {
                    if (null != countdownText) {
                        countdownText.setText(lotteryInfo.optInt("giftCnt") + "/" + lotteryInfo.optJSONObject("config").optInt("giftNum"));
                    }
                    if (null != statusText) {
                        statusText.setText("派奖");
                    }
                }

                if (isFragmentVisible(lotteryDialog)) {
                    lotteryDialog.refreshCounts(lotteryInfo);
                }


            }
        }, 100);


    }

    /**
     * Unlike showLotteryDialog, this reuses a visible dialog, passes true to setData and puts the
     * dialog in its pause state. The countdown is cancelled either way, so the bound texts stop
     * updating.
     */
    public void openLotteryDialog(Activity activity) {
        if (isFragmentVisible(lotteryDialog)) {
            lotteryDialog.showPauseState();
        } else {
            lotteryDialog = new LotteryDialog();
            lotteryDialog.setData(lotteryInfo, gifts, true);
            lotteryDialog.showPauseState();
            if (activity != null) {
                lotteryDialog.show(activity.getFragmentManager(), "lotteryDialog");
            }
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
}
