/*
 * Drives a live-room PK panel with two scores and a proportion bar, three supporter avatars per
 * side, a countdown, win-streak labels, and flower and egg buttons. Room data from bindRoomInfo
 * and pk_info socket messages both pass through applyPkInfo, which reads a stage value. Stage 0
 * hides the panel, stage 1 is the running match, and stage 2 shows the result with a punishment
 * countdown. The stored stage, the shared countDown counter and the two user ids carry state from
 * one message to the next. bindRoomInfo has to run first, because room messages are ignored until
 * it sets roomId and liveActive.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.databinding.ViewPrirotixPkBinding;

import app.util.DisplayUtil;
import app.core.system.SimpleObserver;
import app.net.mapper.ApiSubscriber;
import app.chat.JsonBodyConverter;
import app.live.player.RoomEvent;
import app.live.player.RoomInfoListener;
import app.prirotix.api.PrirotixApi;
import app.esport.api.EsportApiProvider;
import app.net.mapper.GsonHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 直播间 PK 面板：双方分数、助威头像、倒计时以及送花/扔鸡蛋。
 */
public class PrirotixPKView extends RelativeLayout implements RoomInfoListener {

    /**
     * Three supporter slots per side; blue is filled from the own side and red from the enemy
     * side.
     */
    private FrescoImage[] blueSupportImages;
    private FrescoImage[] redSupportImages;

    /**
     * Set by bindRoomInfo and by live_start, and cleared by live_stop; while it is false, every
     * matching room message only hides the panel.
     */
    private boolean liveActive;
    /**
     * Toggled on each tap; these flags only choose where the float animation starts.
     */
    private boolean eggSelected;
    private boolean flowerSelected;

    /**
     * Filled by applyPkInfo after the side swap and used as the sender and target of flower and
     * egg requests.
     */
    private String selfUserId;
    private String enemyUserId;

    private String roomId;

    // 倒计时剩余秒数
    private int countDown = 0;
    /**
     * Stage seen by the previous applyPkInfo call; comparing it with the new stage decides the
     * one-time setup and the streak reload.
     */
    private int stage = 0;
    /**
     * Held so that a new countdown, or stage 0, can dispose the running one.
     */
    private SimpleObserver<Integer> countDownSubscriber;

    private ViewPrirotixPkBinding binding;
    /**
     * Pool of float images whose animation has ended; they stay children of this layout and are
     * reused.
     */
    private List<ImageView> floatIcons = new ArrayList<>();

    public PrirotixPKView(Context context) {
        super(context);
        initView();
    }

    public PrirotixPKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrirotixPKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PrirotixPKView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setMinimumHeight(DisplayUtil.dpToPx(200.0F));
        binding = ViewPrirotixPkBinding.inflate(LayoutInflater.from(getContext()), this);
        blueSupportImages = new FrescoImage[]{
                binding.fiPkSupportBlueNo1,
                binding.fiPkSupportBlueNo2,
                binding.fiPkSupportBlueNo3
        };
        redSupportImages = new FrescoImage[]{
                binding.fiPkSupportRedNo1,
                binding.fiPkSupportRedNo2,
                binding.fiPkSupportRedNo3
        };
        binding.ivSendFlower.setOnClickListener(v -> onFlowerClick(v));
        binding.ivSendEgg.setOnClickListener(v -> onEggClick(v));
        // 进度条上的动图指示器
        Uri uri = Uri.parse("res:///2131233554");
        // The indicator image is loaded through a Fresco controller, so its animation plays on its
        // own.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        binding.fiProgressIndicator.setController(draweeController);
    }

    private void onFlowerClick(View v) {
        flowerSelected = !flowerSelected;
        playFloatAnimation(R.drawable.ic_pk_anim_flower, binding.ivSendFlower, flowerSelected);
        // A flower goes to the own side and an egg to the enemy side, both through sendPkAction.
        sendPkAction(selfUserId, "flower");
        ZhanqiApplication.getCountData("prirotix_room_pk_flowers_click", null);
    }

    private void onEggClick(View v) {
        eggSelected = !eggSelected;
        playFloatAnimation(R.drawable.ic_pk_anim_egg, binding.ivSendEgg, eggSelected);
        sendPkAction(enemyUserId, "egg");
        ZhanqiApplication.getCountData("prirotix_room_pk_eggs_click", null);
    }

    private Integer tickCountDown(Long increaseTime) throws Exception {
        // Called once per interval tick, it decrements the shared field, so any value written
        // elsewhere changes the running countdown; with countDown at 90, the first tick fires at
        // once and yields 89.
        return --countDown;
    }

    private void playFloatAnimation(@DrawableRes int imgRes, View baseView, boolean pressed) {
        ImageView floatImg;
        // Reuses the first pooled image if there is one; the image leaves the pool while it
        // animates and is added as a child only the first time.
        if (floatIcons.isEmpty()) {
            floatImg = new ImageView(getContext());
        } else {
            floatImg = floatIcons.get(0);
        }
        floatIcons.remove(floatImg);
        if (indexOfChild(floatImg) < 0) {
            addView(floatImg);
        }
        floatImg.setImageResource(imgRes);
        // An unselected state starts the image half a button width to the right, so consecutive
        // taps alternate between two start points.
        floatImg.setX(baseView.getX() + (pressed ? 0 : baseView.getWidth() / 2f));
        floatImg.setY(baseView.getY());
        floatImg.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Over one second the image slides from its current y to a y translation of 0 and fades
        // out; the end listener then hides it and returns it to the pool.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(floatImg, "translationY", floatImg.getY(), 0),
                ObjectAnimator.ofFloat(floatImg, "alpha", 1, 0));
        animatorSet.setDuration(1000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ImageView imageView = floatImg;
                if (floatIcons != null) {
                    floatIcons.add(imageView);
                }
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    private void applyPkInfo(JSONObject data) {
        // A null object, as when room info has no pk_info, counts as stage 0.
        int newStage = data == null ? 0 : data.optInt("stage", 0);
        setVisibility(newStage > 0 ? VISIBLE : GONE);

        if (newStage == 0) {
            // Stage 0 stops the countdown and hides the panel, and the return skips every read of
            // info1 and info2 below.
            if (countDownSubscriber != null) {
                countDownSubscriber.dispose();
                countDownSubscriber = null;
            }
            setVisibility(GONE);
            stage = newStage;
            return;
        }
        JSONObject selfPkInfo = data.optJSONObject("info1");
        JSONObject enemyPkInfo = data.optJSONObject("info2");

        // info1 is taken as the own side only when its user id equals roomId; otherwise the two
        // sides are swapped and info2 is treated as the own side.
        boolean swapSortRequired = !selfPkInfo.optJSONObject("user").optString("id").equals(roomId);
        if (swapSortRequired) {
            JSONObject tmp = selfPkInfo;
            selfPkInfo = enemyPkInfo;
            enemyPkInfo = tmp;
        }

        selfUserId = selfPkInfo.optJSONObject("user").optString("id");
        enemyUserId = enemyPkInfo.optJSONObject("user").optString("id");

        // The one-time setup runs only on the move from 0 to 1; bindRoomInfo resets stage to 0, so
        // rebinding during a match runs it again.
        if (stage == 0 && newStage == 1) {
            // 初始化 UI
            setCountDown(data.optInt("pk_time_rest", 0));
            // 倒计时框
            binding.tvPkCountdown.setBackgroundResource(R.drawable.bg_prirotix_pk_countdown);
            // 胜负结果图片
            binding.ivResultSelf.setVisibility(GONE);
            binding.ivResultEnemy.setVisibility(GONE);
            // pk 控制按钮
            binding.ivSendFlower.setVisibility(VISIBLE);
            binding.ivSendEgg.setVisibility(VISIBLE);
            // 打气进度拖块
            binding.fiProgressIndicator.setVisibility(View.VISIBLE);
        }
        // Every stage 2 call, not just the first, redraws the result and restarts the countdown
        // from punish_time_rest.
        if (newStage == 2) {
            binding.fiProgressIndicator.setVisibility(View.INVISIBLE);
            // pk 控制按钮
            binding.ivSendFlower.setVisibility(GONE);
            binding.ivSendEgg.setVisibility(GONE);
            // 胜负结果图片
            String winnerId = data.optString("winner");
            // A winner of "0" is a draw and leaves the countdown background as it was; the punish
            // background is set only when one side has won.
            if (TextUtils.equals(winnerId, "0")) {
                binding.ivResultSelf.setImageResource(R.drawable.ic_pk_draw);
                binding.ivResultEnemy.setImageResource(R.drawable.ic_pk_draw);
            } else if (TextUtils.equals(winnerId, selfUserId)) {
                binding.tvPkCountdown.setBackgroundResource(R.drawable.bg_prirotix_punish_countdown);
                binding.ivResultSelf.setImageResource(R.drawable.ic_pk_win);
                binding.ivResultEnemy.setImageResource(R.drawable.ic_pk_lose);
            } else if (TextUtils.equals(winnerId, enemyUserId)) {
                binding.tvPkCountdown.setBackgroundResource(R.drawable.bg_prirotix_punish_countdown);
                binding.ivResultSelf.setImageResource(R.drawable.ic_pk_lose);
                binding.ivResultEnemy.setImageResource(R.drawable.ic_pk_win);
            }
            binding.ivResultSelf.setVisibility(VISIBLE);
            binding.ivResultEnemy.setVisibility(VISIBLE);

            // 倒计时设为惩罚剩余时间
            setCountDown(data.optInt("punish_time_rest", 0));
        }
        // Win streaks are loaded on every stage change, including 1 to 2, and not on repeated
        // calls with the same stage.
        if (newStage != stage) {
            loadWinComboCounts(data.optInt("pk_type"), selfUserId, enemyUserId);
        }
        int score1 = selfPkInfo.optInt("score", 0);
        int score2 = enemyPkInfo.optInt("score", 0);

        binding.tvBlueScore.setText("我方 " + score1);
        binding.tvRedScore.setText(score2 + " 敌方");

        updateScoreBar(score1, score2);
        List<String> blueAvatars = GsonHelper.parseList(selfPkInfo.optJSONArray("avatars"), String.class);
        List<String> redAvatars = GsonHelper.parseList(enemyPkInfo.optJSONArray("avatars"), String.class);

        updateAvatars(blueAvatars, redAvatars);

        // Saved last, so the checks above compare against the stage from the previous call.
        stage = newStage;
    }

    private void sendPkAction(String toUserId, String action) {
        EsportApiProvider.getApi()
                .get(PrirotixApi.getLivePkAssist(selfUserId, toUserId, action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(new ApiSubscriber<>());
    }

    private void updateScoreBar(int blueScore, int redScore) {
        int width = binding.pbPkProgress.getWidth();
        // Blue share in percent, truncated: scores of 30 and 10 give 30 / 40 * 100 = 75, and 0
        // against 0 gives 50 instead of dividing by zero.
        int blueRate = blueScore == 0 && redScore == 0 ? 50 : (int) (blueScore * 1.0 / (blueScore + redScore) * 100);
        // Clamping to the range 2 to 98 keeps a sliver of each colour: 0 against 5 computes 0 and
        // is shown as 2.
        blueRate = Math.max(2, blueRate);
        blueRate = Math.min(98, blueRate);
        binding.pbPkProgress.setProgress(blueRate);

        // Moves the indicator to the blue share of the bar width, shifted 3dp left; a 300px bar at
        // 75 gives 225px minus 3dp, and a bar that has not been laid out has width 0, so only the
        // shift applies.
        float indicatorOffset = blueRate / 100.f * width + DisplayUtil.dpToPx(-3.0F);
        binding.fiProgressIndicator.setX(indicatorOffset);
    }

    private void updateAvatars(List<String> blueSupportAvatars, List<String> redSupportAvatars) {
        // Fills all three slots per side; slots past the end of a list are given an empty string
        // instead of keeping an older URL.
        for (int i = 0; i < 3; ++i) {
            String avatar;
            avatar = i < blueSupportAvatars.size() ? PrirotixApi.resolveImageUrl(blueSupportAvatars.get(i)) : "";
            blueSupportImages[i].setImageURI(avatar);
            avatar = i < redSupportAvatars.size() ? PrirotixApi.resolveImageUrl(redSupportAvatars.get(i)) : "";
            redSupportImages[i].setImageURI(avatar);
        }
    }

    private void loadWinComboCounts(int pkType, String selfUserId, String enemyUserId) {
        // pk_type 2 reads the season streak field, and every other type reads the skill streak
        // field.
        String fieldsKey = pkType == 2 ? "today_season_pk_win_combo_count" : "today_skill_pk_win_combo_count";
        //  获取 pk 的数量
        {
            // Two independent requests, one per side; each reply writes its own label with the
            // field value followed by the streak suffix, and an absent field gives an empty string
            // from optString.
            EsportApiProvider.getApi()
                    .get(PrirotixApi.getUserInfoWithFields(selfUserId, fieldsKey))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new JsonBodyConverter<JSONObject>(JSONObject.class))
                    .compose(RxLifecycleAndroid.bindView(this))
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        public void onNext(@NonNull JSONObject jsonObject) {
                            binding.tvBlueWinCount.setText(jsonObject.optString(fieldsKey) + "连胜");
                        }
                    });
            EsportApiProvider.getApi()
                    .get(PrirotixApi.getUserInfoWithFields(enemyUserId, fieldsKey))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new JsonBodyConverter<JSONObject>(JSONObject.class))
                    .compose(RxLifecycleAndroid.bindView(this))
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        public void onNext(@NonNull JSONObject jsonObject) {
                            binding.tvRedWinCount.setText(jsonObject.optString(fieldsKey) + "连胜");
                        }
                    });
        }
    }

    private void setCountDown(int seconds) {
        // Only one countdown runs at a time, because the previous observer is disposed before the
        // new one starts.
        if (countDownSubscriber != null) {
            countDownSubscriber.dispose();
        }
        countDownSubscriber = new SimpleObserver<Integer>() {
            @Override
            public void onNext(@NonNull Integer integer) {
                if (integer < 0) {
                    return;
                }
                // Splits the seconds into minutes and seconds, so 89 is shown as 01:29.
                int second = integer % 60;
                int minute = integer / 60;
                String time = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
                binding.tvPkCountdown.setText(time);
            }
        };
        countDown = seconds;
        // The interval fires at once and then every second; each tick moves to the main thread
        // before tickCountDown changes the field. takeWhile ends the stream when the counter drops
        // below 0.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::tickCountDown)
                .takeWhile(integer -> integer >= 0)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(countDownSubscriber);
    }

    @Override
    public void onTalkUserList(JSONObject msg) {

        // Messages can belong to any room, and only those whose room_id equals the bound roomId
        // are used, so none pass before bindRoomInfo sets it.
        String otherRoomId = msg.optString("room_id", "");

        if (!otherRoomId.equals(roomId)) return;

        if (!liveActive) {
            setVisibility(View.GONE);
            return;
        }
        // pk_info goes through applyPkInfo, and pk_rank only refreshes scores and avatars.
        // pk_process overwrites the shared counter and so resyncs the running countdown: a pk_time
        // of 120 makes the next tick show 01:59.
        String type = msg.optString("type", "");
        if (TextUtils.equals("pk_info", type)) {
            applyPkInfo(msg);
        } else if (TextUtils.equals("pk_rank", type)) {
            // mine is drawn on the blue side directly, with no swap as in applyPkInfo, and the
            // stage is not touched.
            JSONObject mine = msg.optJSONObject("mine");
            JSONObject her = msg.optJSONObject("her");
            int score1 = mine.optInt("score", 0);
            int score2 = her.optInt("score", 0);

            binding.tvBlueScore.setText("我方 " + score1);
            binding.tvRedScore.setText(score2 + " 敌方");

            updateScoreBar(score1, score2);
            List<String> blueAvatars = GsonHelper.parseList(mine.optJSONArray("avatars"), String.class);
            List<String> redAvatars = GsonHelper.parseList(her.optJSONArray("avatars"), String.class);

            updateAvatars(blueAvatars, redAvatars);
        } else if (TextUtils.equals("pk_process", type)) {
            // 倒计时时间
            countDown = msg.optInt("pk_time", 0);
        }
    }

    @Override
    public void bindRoomInfo(JSONObject data) {
        liveActive = true;
        JSONObject pkInfo = data.optJSONObject("pk_info");
        // roomId is set before applyPkInfo, so the side check there compares against this room's
        // id.
        roomId = data.optString("id");

        // 置零重新赋值来触发 show/hide 逻辑
        stage = 0;
        // With stage reset, a stage 1 snapshot takes the full setup path and, since the stage has
        // changed, also reloads the win streaks.
        applyPkInfo(pkInfo);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached for live_start/live_stop events and unregistered in
        // onDetachedFromWindow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Balances the register call in onAttachedToWindow.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEvent event) {
        // live_stop hides the panel at once; live_start only sets the flag, and the panel shows
        // again with the next pk_info whose stage is non-zero.
        if (TextUtils.equals(event.getName(), "live_stop")) {
            setVisibility(GONE);
            liveActive = false;
        } else if (TextUtils.equals(event.getName(), "live_start")) {
            liveActive = true;
        }
    }
}
