/*
 * Shows an animated banner for interactive prop messages given as JSON, one at a time. show()
 * either extends the countdown of the message on screen when the same sender sends the same prop
 * again, or queues the message. Queued duplicates of sender and prop are merged into a combo count
 * instead of being added. playNext takes from the priority queue before the normal one, fills in
 * names, avatars and anchor badges, and starts two looping Lottie layers. The effect layer's start
 * triggers scheduleCountdown, which ticks every 100 ms and calls playNext when time runs out; with
 * both queues empty the view hides and currentMessage becomes null.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.animation.Animator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.InteractiveProps;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;

import app.util3.AvatarUrls;
import app.core.InteractivePropsCache;
import app.live.model.StringHolder;
import app.net.mapper.ApiSubscriber;

import com.airbnb.lottie.LottieComposition;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractPropsView extends FrameLayout {

    private final static String TAG = InteractPropsView.class.getSimpleName();

    @BindView(R.id.lav_background)
    public LottieAnimationView lavBackground;
    @BindView(R.id.fi_giver_avatar)
    public FrescoImage fiGiverAvatar;
    @BindView(R.id.iv_giver_anchor)
    public ImageView ivGiverAnchor;
    @BindView(R.id.fi_receiver_avatar)
    public FrescoImage fiReceiverAvatar;
    @BindView(R.id.iv_receiver_anchor)
    public ImageView ivReceiverAnchor;

    @BindView(R.id.lav_effect_anim)
    public LottieAnimationView lavEffectAnim;

    @BindView(R.id.tv_giver_nickname)
    public TextView tvGiverNickname;
    @BindView(R.id.tv_receiver_text)
    public TextView tvReceiverText;

    private int textColor;

    private ApiSubscriber<Long> countdownSubscriber;
    /**
     * Holds messages whose templateType is 2, and playNext drains it before normalQueue. 100 is
     * only the initial capacity; an ArrayDeque grows past it.
     */
    private Queue<JSONObject> priorityQueue = new ArrayDeque<>(100);
    private Queue<JSONObject> normalQueue = new ArrayDeque<>(100);
    /**
     * Message on screen, or null when idle; show() uses null to decide whether to start playback
     * at once.
     */
    private JSONObject currentMessage = null;
    /**
     * Milliseconds left for currentMessage, lowered by 100 per tick. scheduleCountdown overwrites
     * it, and show() adds comboDuration for repeats.
     */
    private int remainingTime = 3000;
    /**
     * Length in milliseconds of one play of the effect animation, used as the time added per
     * combo.
     */
    private int comboDuration = 0;

    public InteractPropsView(Context context) {
        super(context);
        initView(context);
    }

    public InteractPropsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InteractPropsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Finds the first queued message with the same fromUid and pid and raises its combo by one,
     * reading a missing combo as 1, so 1 becomes 2. The defaults differ, -1 for the queued message
     * and 0 for the incoming one, so two messages that both lack a key do not match. Returns true
     * when a message was merged, which tells enqueue not to add json.
     */
    private boolean incrementCombo(Queue<JSONObject> queue, JSONObject json) {
        for (JSONObject msg : queue) {
            if (msg.optInt("fromUid", -1) == json.optInt("fromUid", 0) && msg.optInt("pid", -1) == json.optInt("pid", 0)) {
                try {
                    msg.put("combo", msg.optInt("combo", 1) + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        return false;
    }

    private void playNext() {
        currentMessage = priorityQueue.poll();
        if (currentMessage == null) {
            currentMessage = normalQueue.poll();
        }
        JSONObject json = currentMessage;
        // Both queues are empty, so the looping layers are stopped before the view is hidden.
        if (json == null) {
            lavBackground.cancelAnimation();
            lavEffectAnim.cancelAnimation();
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        InteractiveProps props = InteractivePropsCache.getInstance().getProp(currentMessage.optInt("pid"));
        // A pid with no cached prop is skipped by recursing to the next message, one level of
        // recursion per skipped message.
        if (props == null) {
            playNext();
            return;
        }
        String fromName = currentMessage.optString("fromName");
        String toName = currentMessage.optString("toName");
        String fromAvatar = AvatarUrls.buildAvatarUrl(currentMessage.optString("fromAvatar"), currentMessage.optString("fromUid"));
        String toAvatar = AvatarUrls.buildAvatarUrl(currentMessage.optString("toAvatar"), currentMessage.optString("toUid"));

        LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
        // AnchorID must parse as an int, or this throws NumberFormatException.
        int anchorId = Integer.parseInt(liveRoomInfo.AnchorID);
        boolean isGiverAnchor = currentMessage.optInt("fromUid") == anchorId;
        boolean isReceiverAnchor = currentMessage.optInt("toUid") == anchorId;

        tvGiverNickname.setText(fromName);
        // The giver's name has its own view, so {from} is dropped from the banner text. The
        // receiver's name is HTML-escaped and wrapped in a font tag with textColor before
        // Html.fromHtml parses it, so markup characters in a nickname show as text.
        tvReceiverText.setText(Html.fromHtml(props.getTxtBanner()
                .replace("{from}", "")
                .replace("{to}", "<font color=" + textColor + ">" + TextUtils.htmlEncode(toName) + "</font>")));

        fiGiverAvatar.setImageURI(fromAvatar);
        fiReceiverAvatar.setImageURI(toAvatar);

        ivGiverAnchor.setVisibility(isGiverAnchor ? VISIBLE : GONE);
        ivReceiverAnchor.setVisibility(isReceiverAnchor ? VISIBLE : GONE);

        lavBackground.setAnimation(props.getBackgroundJSON(), props.getAnimUrl() + ".background");
        lavEffectAnim.setAnimation(props.getAnimJSON(), props.getAnimUrl() + ".foreground");

        lavBackground.playAnimation();
        lavEffectAnim.playAnimation();

        String imgDrop = currentMessage.optString("imgDrop");
        // A non-empty imgDrop is passed on to EventBus subscribers, wrapped in a StringHolder.
        if (!TextUtils.isEmpty(imgDrop)) {
            StringHolder holder = new StringHolder();
            holder.text = imgDrop;
            EventBus.getDefault().post(holder);
        }
    }

    private void enqueue(JSONObject json) {
        // A repeat of a queued message only raises that message's combo; priorityQueue is checked
        // first, so a match there is never also counted in normalQueue.
        if (incrementCombo(priorityQueue, json)) {
            return;
        }

        if (incrementCombo(normalQueue, json)) {
            return;
        }

        if (json.optInt("templateType") == 2) {
            priorityQueue.add(json);
        } else {
            normalQueue.add(json);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_interact_props, this, true);
        ButterKnife.bind(this, this);

        textColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.lv_B_title_color);
        // Loops without end, so the countdown, not the animation end, decides when the next
        // message plays.
        lavBackground.setRepeatCount(LottieDrawable.INFINITE);
        lavEffectAnim.setRepeatCount(LottieDrawable.INFINITE);

        // Only the start event is used: LottieDrawable.INFINITE loops report onAnimationRepeat,
        // not a new start, so the countdown is set once per playAnimation.
        lavEffectAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                scheduleCountdown();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void scheduleCountdown() {
        // Only one countdown runs at a time; the previous subscription is disposed before a new
        // one is made.
        if (countdownSubscriber != null) {
            countdownSubscriber.dispose();
        }

        countdownSubscriber = new ApiSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                if (getContext() == null) {
                    dispose();
                }
                remainingTime -= 100;
                Log.d(TAG, "remainingTime: " + remainingTime);
                if (remainingTime <= 0) {
                    dispose();
                    playNext();
                }
            }
        };
        LottieComposition composition = lavEffectAnim.getComposition();
        if (composition == null) {
            comboDuration = 3500;
        } else {
            // Duration is frame count divided by frame rate. Example: start 0 and end 60 at 30 fps
            // give 60 / 30 * 1000 = 2000 ms, and a combo of 3 then sets remainingTime to 6000,
            // about 60 ticks.
            comboDuration = (int) ((composition.getEndFrame() - composition.getStartFrame()) / composition.getFrameRate() * 1000);
        }
        remainingTime = comboDuration * currentMessage.optInt("combo", 1);

        // The first tick comes 100 ms after subscribing; ticks are delivered on the main thread,
        // so playNext can change views from onNext.
        Observable.interval(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countdownSubscriber);
    }

    public void show(JSONObject json) {
        if (currentMessage == null) {
            enqueue(json);
            playNext();
            return;
        }

        // The same sender and prop as the message on screen extends it by one comboDuration
        // instead of queuing. Example: 2000 ms left plus a 2000 ms combo gives 4000 ms.
        if (currentMessage.optInt("fromUid", -1) == json.optInt("fromUid", 0) && currentMessage.optInt("pid", -1) == json.optInt("pid", 0)) {
            remainingTime += comboDuration;
        } else {
            enqueue(json);
            if (currentMessage == null) {
                playNext();
            }
        }
    }

    public boolean isShowing() {
        // Reads the visibility that playNext sets: VISIBLE while a message plays, GONE once both
        // queues are empty.
        return getVisibility() == VISIBLE;
    }
}
