/*
 * Shows a temporary top banner for roulette prizes won in other rooms, and lets the user jump to
 * the winning room by tapping it. Prize messages arrive through onTalkUserList and are appended to
 * the prizes queue, and each one starts a 200 ms polling loop on the view's handler. The shared
 * canShowNext flag and prizeIndex cursor make those loops show one prize at a time in queue order.
 * bindRoomInfo resets the queue and records the current room, whose own prizes are skipped.
 * Detaching drops all pending loop steps, and attaching again restarts a loop if prizes remain.
 */
package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.PrizeBean;

import app.live.model.RoomCoverInfo;
import app.live.player.RoomInfoListener;
import app.live.player.gift.FrameAnimator;
import app.net.mapper.GsonHelper;
import app.util.CountdownFlow;
import app.core.system.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 中奖横幅
 */
public class GiftWinningTopView extends RelativeLayout implements RoomInfoListener {

    @BindView(R.id.gv_other_prize)
    public GifImageView gvOtherPrize;
    @BindView(R.id.tv_top_name)
    public TextView tvTopName;
    @BindView(R.id.tv_top_coins)
    public TextView tvTopCoins;
    @BindView(R.id.fl_other_prize)
    public FrameLayout flOtherPrize;

    /**
     * Holds only the latest loop; onDetachedFromWindow clears every loop through the handler, not
     * through this field.
     */
    private Runnable pollingTask;
    /**
     * Bound to the Looper of the thread that constructs the view; every loop step runs and is
     * removed through it.
     */
    private Handler handler = new Handler();
    private FrameAnimator dataHolder;
    /**
     * Set by bindRoomInfo and compared as a string with each prize's room id; it stays 0 until
     * bindRoomInfo runs or when the room info has no id.
     */
    private int roomId;

    private static final String SHOW_PRIZE = "show_prize";
    /**
     * False while a banner is on screen; it goes back to true, together with the advance of
     * prizeIndex, when the banner's countdown completes.
     */
    private boolean canShowNext = true;

    private List<PrizeBean.DataBean> prizes = new ArrayList<>();
    /**
     * Advances only after a prize is skipped or its banner has finished, so while a banner is
     * visible this still indexes the displayed prize.
     */
    private int prizeIndex = 0;

    public GiftWinningTopView(Context context) {
        super(context);
        initView(context);
    }

    public GiftWinningTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftWinningTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GiftWinningTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Each call starts its own loop that reposts every 200 ms, so every queued prize adds a loop.
     * A loop stops once every queued prize has been consumed, shown or skipped.
     */
    private void getPolling() {//轮询显示中奖横幅
        pollingTask = new Runnable() {
            @Override
            public void run() {
                // Several loops may run at once on the same thread; the first to show a prize
                // clears canShowNext, so with prizes A and B queued and two loops running, one
                // shows A and the other just reposts until A's countdown ends and prizeIndex
                // becomes 1.
                if (canShowNext && prizes.size() > 0 && prizeIndex <= prizes.size() - 1) {
                    final PrizeBean.DataBean dataBean = prizes.get(prizeIndex);
                    showOtherPrize(dataBean);
                }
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
        // Detaching removed every posted step, so a loop is started again here only when
        // unconsumed prizes remain.
        if (prizes.size() > 0 && prizeIndex <= prizes.size() - 1) {
            getPolling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.top_winning_view, this, true);
        // Must come after the inflate so the ids exist; ButterKnife.bind fills the @BindView
        // fields through GiftWinningTopView_ViewBinding.
        ButterKnife.bind(this);
        flOtherPrize.setOnClickListener(view -> {
            showJumpDialog(context, view);
        });
    }

    private void showJumpDialog(final Context context, View view) {
        new ZhanqiAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.jump_room_title))
                .setMessage(context.getString(R.string.jump_room_tips))
                .setPositiveButton("确定", (di, i1) -> onJumpConfirmed(di, i1))
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create().show();
    }

    private void onJumpConfirmed(DialogInterface dialog, int which) {
        // While the banner is tappable, prizeIndex still points at the shown prize, so this posts
        // that prize's room; the bounds check covers a queue cleared by bindRoomInfo while the
        // dialog was open.
        if (prizeIndex <= prizes.size() - 1) {
            EventBus.getDefault().post(new RoomCoverInfo(prizes.get(prizeIndex).getRoomid(), ""));
        }
        dialog.dismiss();
    }

    private void showOtherPrize(final PrizeBean.DataBean dataBean) {
        String roomid = dataBean.getRoomid();
        // Example: with roomId 123, a prize whose roomid is "123" is skipped at once by advancing
        // the cursor, while "456" is shown and blocks further prizes until its countdown
        // completes.
        if (!String.valueOf(roomId).equals(roomid)) {
            flOtherPrize.setVisibility(View.VISIBLE);
            canShowNext = false;
            tvTopName.setText(dataBean.getUser_nickname() + "获得了");
            tvTopCoins.setText(dataBean.getCoin());
            // The banner stays up until CountdownFlow.countdown(6) completes; completion is
            // observed on the main thread, where the loops also read the flag and the cursor.
            CountdownFlow.countdown(6)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Integer>() {
                        @Override
                        public void onComplete() {
                            flOtherPrize.setVisibility(View.GONE);
                            canShowNext = true;
                            prizeIndex++;
                        }
                    });
        } else {
            prizeIndex++;
        }
    }

    @Override
       public void onTalkUserList(JSONObject chatInfo) {
        // Only messages whose type is "draw_log" are handled; a missing type reads as an empty
        // string and is ignored.
        final String values = chatInfo.optString("type", "");
        if (!TextUtils.equals(values, "draw_log")) {
            return;
        }
        PrizeBean prizeBean = GsonHelper.parseObject(chatInfo.toString(), PrizeBean.class);
        // Only the first data entry is examined, and it is queued only for roulette draws with a
        // full_screen or small_full_screen effect; each prize queued this way starts another loop.
        if ("roulette".equals(prizeBean.getData().get(0).getType())) {
            String draw_effect = prizeBean.getData().get(0).getDraw_effect();
            if (("full_screen".equals(draw_effect))||("small_full_screen".equals(draw_effect))) {
                prizes.add(prizeBean.getData().get(0));
                if (prizes.size() > 0) {
                    getPolling();
                }
            }
        }
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        // Switching rooms discards queued prizes and rewinds the cursor; loops still posted then
        // find an empty queue and stop at their next step.
        prizes.clear();
        prizeIndex = 0;
        roomId = roomInfo.optInt("id");
    }

}
