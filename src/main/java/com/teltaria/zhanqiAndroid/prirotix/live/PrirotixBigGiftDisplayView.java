/*
 * Queues big gifts from room messages and shows them one at a time. onTalkUserList appends
 * qualifying entries to giftQueue and calls showNextGift. showNextGift takes the head, fills the
 * sender, receiver and gift panel, and subscribes to a countdown sized by price. The playing flag
 * is shared with GiftAnimationListener and holds back the next gift until the current one ends,
 * either when the countdown completes with no effect or when the effect animation stops. Effect
 * audio runs through a single MediaPlayer, released on completion, error, replacement or
 * detachment.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import app.util.CountdownFlow;
import app.core.system.SimpleObserver;
import app.prirotix.api.PrirotixApi;
import app.live.player.RoomInfoListener;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 显示大礼物的效果
 */
public class PrirotixBigGiftDisplayView extends ConstraintLayout implements RoomInfoListener, MediaRecorder.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    @BindView(R.id.fi_big_gift_anim)
    public FrescoImage fiBigGiftAnim;
    @BindView(R.id.fi_avatar_from)
    public FrescoImage fiAvatarFrom;
    @BindView(R.id.tv_nickName_from)
    public TextView tvNickNameFrom;
    @BindView(R.id.fi_avatar_to)
    public FrescoImage fiAvatarTo;
    @BindView(R.id.tv_nickName_to)
    public TextView tvNickNameTo;
    @BindView(R.id.tv_gift_info)
    public TextView tvGiftInfo;
    @BindView(R.id.fi_gift_icon)
    public FrescoImage fiGiftIcon;
    @BindView(R.id.tv_gift_num)
    public TextView tvGiftNum;
    @BindView(R.id.panel_content)
    public RelativeLayout panelContent;

    /**
     * Pending gift entries in arrival order; the head is the next to show.
     */
    List<JSONObject> giftQueue = new ArrayList<>();
    /**
     * True from the moment a gift is taken until its panel or animation ends;
     * GiftAnimationListener also reads and clears it.
     */
    boolean playing = false;

    /**
     * Observer of the countdown for the gift on screen; disposed on detachment and nulled when it
     * completes.
     */
    private SimpleObserver<Integer> subscription;

    /**
     * The effect-audio player, or null when none is active.
     */
    private MediaPlayer mediaPlayer;

    public PrirotixBigGiftDisplayView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PrirotixBigGiftDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrirotixBigGiftDisplayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view, so the layout's children become its own and ButterKnife can
        // bind them from this.
        LayoutInflater.from(getContext()).inflate(R.layout.view_prirotix_big_gift_display, this, true);
        ButterKnife.bind(this);
    }


    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public void onTalkUserList(JSONObject msg) {
        String type = msg.optString("type", "");
        if (!TextUtils.equals(type, "gift_log")) {
            return;
        }
        // Each element is expected to carry a gift_log object holding price and luck.
        JSONArray gift_list = msg.optJSONArray("data");
        for (int i = 0; i < gift_list.length(); i++) {
            JSONObject gift = gift_list.optJSONObject(i);
            int price = gift.optJSONObject("gift_log").optInt("price");
            int luck = gift.optJSONObject("gift_log").optInt("luck");
            // 只显示价格不低于2000且不为幸运礼物的礼物
            if (price >= 2000 && luck != 1) {
                giftQueue.add(gift);
            }
        }
        // Called once after the whole batch is queued; it does nothing if a gift is already
        // playing.
        showNextGift();
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        // Drops pending gifts when room info is bound; a gift already on screen finishes normally.
        giftQueue.clear();
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        releaseMediaPlayer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseMediaPlayer();
        // Disposing the countdown stops a pending onComplete from touching views after detachment.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so the completion callback is not also
        // called.
        releaseMediaPlayer();
        return true;
    }

    void showNextGift() {
        if (giftQueue.isEmpty()) {
            return;
        }
        // Only one gift shows at a time; whoever clears playing calls back here to continue.
        if (playing) {
            return;
        }
        playing = true;
        JSONObject gift = giftQueue.get(0);
        JSONObject gift_log = gift.optJSONObject("gift_log");
        fiAvatarFrom.setImageURI(PrirotixApi.resolveImageUrl(gift_log.optString("user_avatar")));
        fiAvatarTo.setImageURI(PrirotixApi.resolveImageUrl(gift_log.optString("to_user_avatar")));
        tvNickNameFrom.setText(gift_log.optString("user_nickname"));
        tvNickNameTo.setText(gift_log.optString("to_user_nickname"));
        int price = gift_log.optInt("price");
        // The format string receives the price as its first argument and the gift name as its
        // second.
        tvGiftInfo.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_big_gift_show_detail), price, gift_log.optString("name")));
        fiGiftIcon.setImageURI(PrirotixApi.resolveImageUrl(gift_log.optString("filename")));
        // A number of 3 shows as x3.
        tvGiftNum.setText(String.format(Locale.CHINA, "x%d", gift_log.optInt("number")));

        panelContent.setVisibility(VISIBLE);
        // With an effect, the countdown covers only the info panel. On completion the panel hides
        // and the animation starts, while playing stays true until GiftAnimationListener sees the
        // animation stop.
        if (gift_log.optInt("effect_length") > 0) {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("https://asset.giftcdn.example/" + gift_log.optString("effect_pic")))
                    .setAutoPlayAnimations(true)
                    .setControllerListener(new GiftEffectListener(this, gift_log))
                    .build();
            subscription = new SimpleObserver<Integer>() {
                @Override
                public void onComplete() {
                    panelContent.setVisibility(GONE);
                    fiBigGiftAnim.setController(controller);
                    fiBigGiftAnim.setVisibility(VISIBLE);
                    subscription = null;
                }
            };
        } else {
            // Without an effect, the gift ends when the countdown completes, so this observer
            // clears playing and moves on to the next gift.
            subscription = new SimpleObserver<Integer>() {
                @Override
                public void onComplete() {
                    panelContent.setVisibility(GONE);
                    playing = false;
                    fiBigGiftAnim.setVisibility(GONE);
                    subscription = null;
                    if (giftQueue.size() > 0) {
                        showNextGift();
                    }
                }
            };
        }
        // bindView ties the stream to this view so it ends when the view detaches; the countdown
        // argument comes from priceToLevel.
        CountdownFlow.countdown(priceToLevel(price))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(subscription);
        // The head is removed only after its display has been set up.
        giftQueue.remove(gift);
    }

    public void playEffectAudio(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Releases any earlier player so that a new gift's audio replaces the previous one.
            releaseMediaPlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getContext(), Uri.parse("https://asset.giftcdn.example/" + url));
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            // The player is prepared asynchronously and started from the prepared callback, so
            // fetching the audio does not block the main thread.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaPlayer();
        }
    }

    /**
     * 价格区间对应的等级：
     * 低于2000: 0
     * 2000-20000: 2
     * 20000-100000: 3
     * 100000-500000: 4
     * 500000及以上: 5
     */
    private int priceToLevel(int price) {
        // For example, a price of 25000 fails the first two checks and returns 3. Exactly 2000
        // returns 2, and exactly 500000 returns 5.
        if (price < 2000) {
            return 0;
        } else if (price < 20000) {
            return 2;
        } else if (price < 100000) {
            return 3;
        } else if (price < 500000) {
            return 4;
        } else {
            return 5;
        }
    }

}
