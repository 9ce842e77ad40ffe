/*
 * Shows lucky-draw results from room messages. Full-screen roulette prizes are queued and
 * displayed one at a time with a sound. Ball-pool results appear at once in a separate dragon
 * banner. onTalkUserList accepts only "draw_log" messages and reads only their first data entry. A
 * 200 ms handler chain drains the queue, calling showPrize whenever isReady is true. When a
 * CountdownFlow.countdown(6) completes, isReady is restored and prizeIndex advances, so prizes do
 * not overlap. bindRoomInfo empties the queue; attaching the view restarts polling and detaching
 * cancels it.
 */
package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.PrizeBean;

import app.util.CountdownFlow;
import app.core.system.SimpleObserver;
import app.net.mapper.GsonHelper;
import app.live.player.RoomInfoListener;
import app.live.player.gift.FrameAnimator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class ShowPrizeView extends RelativeLayout implements RoomInfoListener, MediaRecorder.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "show_prize";
    @BindView(R.id.iv_dragon)
    public ImageView ivDragon;
    @BindView(R.id.fl_dragon)
    public FrameLayout flDragon;
    @BindView(R.id.gv_prize)
    public GifImageView gvPrize;
    @BindView(R.id.fl_prize)
    public FrameLayout flPrize;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_coins_num)
    public TextView tvCoinsNum;
    @BindView(R.id.fi_avatar)
    public FrescoImage fiAvatar;
    @BindView(R.id.tv_dragon_name)
    public TextView tvDragonName;
    @BindView(R.id.tv_dragon_coins)
    public TextView tvDragonCoins;
    private Handler handler = new Handler();
    /**
     * False while a prize is on screen; polling ticks show nothing until the countdown sets it
     * back.
     */
    private boolean isReady = true;
    private List<PrizeBean.DataBean> prizes = new ArrayList<>();
    /**
     * Next prize to show. It advances when a prize finishes or is skipped for another room, and is
     * reset only in bindRoomInfo.
     */
    private int prizeIndex = 0;
    private FrameAnimator dragonAnimation;
    private int roomId;
    /**
     * At most one player exists, because playSound releases the old one before creating another.
     */
    private MediaPlayer mediaPlayer;
    private Context context;
    private Runnable pollingTask;

    public ShowPrizeView(Context context) {
        super(context);
        initView(context);
    }

    public ShowPrizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowPrizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ShowPrizeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * 轮询获取礼物信息
     */
    private void getPolling() {
        pollingTask = new Runnable() {
            @Override
            public void run() {
                // Example with two queued prizes: the first tick shows prize 0 and clears isReady.
                // Later ticks only repost until its countdown sets prizeIndex to 1, and then prize
                // 1 is shown. Once prizeIndex reaches 2, no tick reposts.
                if (isReady && prizes.size() > 0 && prizeIndex <= prizes.size() - 1) {
                    //显示豪华礼物
                    showPrize(prizes.get(prizeIndex));
                }
                // Reposting stops once every queued prize has been consumed. Every draw_log message
                // starts another chain.
                if (prizeIndex < prizes.size()) {
                    handler.postDelayed(this, 200);
                }
            }
        };
        handler.postDelayed(pollingTask, 200);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes draining when the view is reattached with prizes still pending, since detaching
        // removed every pending tick.
        if (prizeIndex < prizes.size()) {
            getPolling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 获取龙Frames
     */
    private int[] getDragonFrames(int id) {
        TypedArray arrays = null;
        // Only id 1 maps to a resource array; callers must pass 1, because arrays is used
        // unchecked below.
        if (id == 1) {
            arrays = getResources().obtainTypedArray(R.array.dragon);
        }
        int length = arrays.length();
        //数组长度
        int[] intArray = new int[length];
        //创建int数组
        for (int i = 0; i < length; i++) {
            intArray[i] = arrays.getResourceId(i, -1);
        }
        arrays.recycle();
        return intArray;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.show_prize_view, this, true);
        ButterKnife.bind(this);
    }

    private void showDragon(PrizeBean.DataBean data) {
        // Ball-pool results bypass both the room check and the prize queue.
        flDragon.setVisibility(VISIBLE);
        String avatar = data.getUser_avatar();
        // Avatars without the first host string are treated as relative and prefixed with the
        // asset base.
        if (!avatar.contains("https://img2.cdn-main.example")) {
            avatar = "https://asset.cdn-static.example/" + avatar;
        }
        fiAvatar.setImageURI(avatar);
        tvDragonName.setText(data.getUser_nickname() + " 喜获");
        tvDragonCoins.setText(data.getCoin() + "聊币！");
        // Built once and reused, so the frame array is read only for the first ball-pool result.
        if (dragonAnimation == null) {
            dragonAnimation =
                    new FrameAnimator(ivDragon, getDragonFrames(1), 50, true);
        }
        //控制进出播放
        CountdownFlow.countdown(6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onComplete() {
                        flDragon.setVisibility(GONE);
                    }
                });
    }

    /**
     * 显示全屏奖励
     */
    private void showPrize(PrizeBean.DataBean data) {
        //判断房间号
        String roomId = data.getRoomid();
        // Prizes for other rooms are not shown; they are skipped.
        if (!String.valueOf(this.roomId).equals(roomId)) {
            // isReady stays true, so the next tick moves straight on to the following prize.
            prizeIndex++;
            return;
        }
        flPrize.setVisibility(VISIBLE);
        isReady = false;
        playSound();
        tvName.setText(data.getUser_nickname() + "喜获");
        tvCoinsNum.setText(data.getCoin());
        //控制进出播放
        CountdownFlow.countdown(6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onComplete() {
                        flPrize.setVisibility(GONE);
                        releaseMediaPlayer();
                        // Index and isReady change together only after the prize is hidden, so the
                        // next tick picks up the following prize.
                        prizeIndex++;
                        isReady = true;
                    }
                });
    }

    @Override
    public void onTalkUserList(JSONObject jsonObject) {
        String type = jsonObject.optString("type", "");
        if (!TextUtils.equals(type, "draw_log")) {
            return;
        }
        PrizeBean prizeBean = GsonHelper.parseObject(jsonObject.toString(), PrizeBean.class);
        //区分抽奖类型
        if ("roulette".equals(prizeBean.getData().get(0).getType())) {
            if ("full_screen".equals(prizeBean.getData().get(0).getDraw_effect())) {
                prizes.add(prizeBean.getData().get(0));
                if (prizes.size() > 0) {
                    getPolling();
                }
            }
        } else if ("ball_pool".equals(prizeBean.getData().get(0).getType())) {
            showDragon(prizeBean.getData().get(0));
        }
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        // Switching rooms drops prizes queued for the previous room and restarts from index 0;
        // optInt gives 0 if id is missing.
        prizes.clear();
        prizeIndex = 0;
        roomId = roomInfo.optInt("id");
    }

    /**
     * 播放背景音乐
     */

    public void playSound() {
        // MediaPlayer.create returns null when the sound cannot be prepared; the exception that
        // follows is caught and any player is released.
        try {
            releaseMediaPlayer();
            //播放背景音频
            mediaPlayer = MediaPlayer.create(context, R.raw.gift);
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setLooping(false);
            // 注册一个监听器
            mediaPlayer.setOnCompletionListener(this);//播放完音乐时调用
            mediaPlayer.setOnErrorListener(this);

            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaPlayer();
        }
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

    }

    /**
     * Nulls the field after release, so later calls from completion, error or the countdown do
     * nothing.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();// 释放资源
            mediaPlayer = null;
        }
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        releaseMediaPlayer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releaseMediaPlayer();
        // Returning true marks the error handled, so the completion listener is not called as
        // well.
        return true;
    }
}
