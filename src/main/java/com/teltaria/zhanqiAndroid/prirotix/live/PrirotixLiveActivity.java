/*
 * Runs a live room screen: it reads a room id and cover from the launching intent, loads the room
 * through an enter-room request, and hands the returned JSON to applyRoomInfo. applyRoomInfo
 * subscribes the room's MQTT chat topics and passes the JSON to every RoomInfoListener in the
 * listeners list through bindRoomInfo. Every MQTT message on a tracked topic then reaches each
 * listener's onTalkUserList; the activity is itself one listener and handles kicks, live start and
 * switching the PK topics. EventBus events from child views open user cards and fans clubs, jump
 * rooms and update speaking state. User cards come from a separate request, and their toggles
 * drive the isClose flags and the PK stream's cover and mute.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.databinding.ActivityPrirotixLiveBinding;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.BusinessCardBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.FansDetailBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.ui.IntegralRankActivity;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;
import com.teltaria.zhanqiAndroid.prirotix.report.ui.ReportMainActivity;
import com.google.gson.Gson;

import app.chat.JsonBodyConverter;
import app.chat.MqttChatManager;
import app.core.AppPrefs;
import app.core.StatusBarUtil;
import app.esport.api.EsportApiProvider;
import app.fans.club.FansClubDialogs;
import app.fans.club.UserCardHelper;
import app.prirotix.api.PrirotixApi;
import app.live.model.RoomCoverInfo;
import app.eventbus.index.model.FollowChangeEvent;
import app.live.model.TalkingUser;
import app.live.model.UidHolder;
import app.live.model.UidPkFlag;
import app.live.player.RoomEvent;
import app.live.player.RoomInfoListener;
import app.live.player.TalkStreamManager;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.util.CountdownFlow;
import app.util.DisplayUtil;
import app.core.system.SimpleObserver;
import app.util.SpanFormatter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 聊刻直播房间
 */
public class PrirotixLiveActivity extends BaseActivity implements RoomInfoListener {
    /**
     * Intent extra keys: launch writes them, and onCreate and onNewIntent read them back, so
     * callers that build their own intent must use these same keys.
     */
    public static final String EXTRA_ROOM_ID    = "roomId";
    public static final String EXTRA_ROOM_COVER = "roomCover";
    private static final String TAG             = PrirotixLiveActivity.class.getSimpleName();
    private              ActivityPrirotixLiveBinding binding;
    /**
     * Every receiver of both bindRoomInfo (room JSON) and onTalkUserList (each tracked MQTT
     * message), filled in initView; list order is delivery order, with the activity first and
     * rootHelper last.
     */
    private              List<RoomInfoListener>    listeners               = new ArrayList<>();
    /**
     * Current room id, 0 when the extra is missing; onNewIntent, onJumpRoom, changeRoom and the
     * card's go-room button replace it before calling loadRoom, because applyRoomInfo enters the
     * room by this field.
     */
    private              int                       roomId;
    /**
     * Topics from the last applied room info plus BROADCAST_TOPIC; messageListener drops any
     * message whose topic is in neither this list nor pkTopics.
     */
    private final        List<String>              chatTopics              = new ArrayList<>();
    /**
     * Topics of the opposing side while a PK is running, taken from a pk_info message;
     * unsubscribeAllTopics unsubscribes them but leaves the list as is.
     */
    private final        List<String>              pkTopics                = new ArrayList<>();
    /**
     * Last successful enter-room response, stored after applyRoomInfo has run; onConnected
     * re-applies it to rebuild subscriptions after the MQTT link returns.
     */
    private              JSONObject                roomInfo                = null;
    /**
     * Whether the user follows this room: set from is_fav == 1 in bindRoomInfo and set to true
     * after a successful follow; it blocks repeat follow clicks and the follow-hint timer.
     */
    private              boolean                   followed                = false;
    /**
     * Subscriber of the running follow-hint countdown, or null when none is pending;
     * disposeCountdown cancels it and resets it to null.
     */
    private              SimpleObserver<Integer>   countdownObserver;
    /**
     * Created in initView and also added to listeners; onDestroy calls stopAll on it, so initView
     * must have run before the activity is destroyed.
     */
    private              TalkStreamManager         rootHelper;
    /**
     * Taken from user.uid in the room info; a room_kick message shows the kick dialog only when
     * its user id equals this value.
     */
    private              int                       ownerUid;
    /**
     * The room info's own "id" value; followCurrentRoom follows this id, and showUserCard compares
     * a card's uid against it.
     */
    private              int                       userId;
    /**
     * llFollow, tvAt and tvSendGift hold views of the most recently built user card and are
     * reassigned each time showUserCard succeeds; followRoom hides llFollow, so it relies on a
     * card having been built first.
     */
    private              LinearLayout              llFollow;
    private              TextView                  tvAt;
    private              TextView                  tvSendGift;
    /**
     * Card toggle flags: true shows the 屏蔽/关闭 labels and goes with setPkCoverVisible(false) and
     * setPkMuted(false) in setToggleState; loadRoom resets all three to true for every room.
     */
    public               boolean                   isCloseVideo            = true;
    public               boolean                   isCloseSound            = true;
    public               boolean                   isCloseMedia            = true;
    /**
     * Added to chatTopics by applyRoomInfo even when the room info does not list it, so broadcast
     * messages pass the topic filter in every room.
     */
    private final static String                    BROADCAST_TOPIC
                                                                           = "prirotix2/room/broadcast";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this, false);
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityPrirotixLiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered before any room loads so that card, fans-club, jump and talk-state events
        // from child views are received; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must run before loadRoom, because applyRoomInfo walks the listeners list and onDestroy
        // uses rootHelper, and both are filled here.
        initView();

        Intent intent = getIntent();
        // A missing extra yields 0, and that id is still sent to loadRoom.
        roomId = intent.getIntExtra(EXTRA_ROOM_ID, 0);
        String coverUrl = intent.getStringExtra(EXTRA_ROOM_COVER);
        binding.videoView.setCover(coverUrl);
        if (roomInfo != null) {
            applyRoomInfo(roomInfo);
        } else {
            loadRoom(roomId);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int    newId    = intent.getIntExtra(EXTRA_ROOM_ID, 0);
        // Reopening the current room keeps the running session; any other id replaces the cover
        // and id and reloads, and the reload's applyRoomInfo drops the old subscriptions first.
        if (newId == roomId) {
            // 不需要重新加载
            return;
        }
        String coverUrl = intent.getStringExtra(EXTRA_ROOM_COVER);
        binding.videoView.setCover(coverUrl);
        roomId = newId;
        loadRoom(newId);
    }

    @Override
    public void onDestroy() {
        // Subscriptions and the MQTT listener are released before the listeners list is cleared,
        // so no late message reaches views that are being torn down.
        unsubscribeAllTopics();
        listeners.clear();
        binding.danmuView.stop();
        rootHelper.stopAll();
        EventBus.getDefault().unregister(this);
        disposeCountdown();
        super.onDestroy();
    }

    /**
     * 点击关注按钮的逻辑
     */
    void onFollowClick(View view) {
        // Does nothing once followed is true, so the follow request is sent at most once per
        // loaded state.
        if (!followed) {
            followCurrentRoom();
        }
    }

    void onSendChatClick(View view) {
        binding.prirotixChatSendView.show2();
    }

    /**
     * 点击昵称的逻辑
     */
    void onUserNicknameClick(String uid) {
        // The uid comes from the chat view as a string; an empty one is ignored, and a non-numeric
        // one makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        showUserCard( Integer.parseInt(uid), false);
        ZhanqiApplication.getCountData("prirotix_room_userNickname_click", null);
    }

    /**
     * 点击错误窗口的退出按钮
     */
    private void onErrorDialogConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Every error dialog ends the room: its confirm button dismisses the dialog and then finishes
     * the activity.
     */
    private void showErrorDialog(int message) {
        new PrirotixRoomErrorDialog.Builder(this)
            .setMessage(message)
            .setClickListener(this::onErrorDialogConfirm)
            .build()
            .show();
    }

    /**
     * 点击顶部icon的逻辑
     */
    void handleRoomAction(String action) {
        // Actions containing "mike" carry a uid after "&"; for example "mike&123" opens the card
        // for uid 123 and then matches no case below. Without an "&", split gives one element and
        // index 1 throws.
        if (action.contains("mike")) {
            showUserCard( Integer.parseInt(action.split("&")[1]), false);
        }
        switch (action) {
            case "changeRoom":
                changeRoom();
                break;
            case "follow":
                followCurrentRoom();
                break;
            case "back":
                finish();
                break;
            case "fans":
                FansClubDialogs.showFansClub(this, String.valueOf(roomId));
                ZhanqiApplication.getCountData("prirotix_room_fansclub_click", null);
                break;
            case "gift":
                binding.prirotixGiftSendView.setVisibility(View.VISIBLE);
                ZhanqiApplication.getCountData("prirotix_room_gifts_click", null);
                break;
            case "integral":
                startActivity(new Intent(this, IntegralRankActivity.class).putExtra("roomId", roomId));
                break;
        }
    }

    @Override
    public void onTalkUserList(JSONObject data) {
        // A message without a type reads as "", which matches no case and is ignored here.
        switch (data.optString("type", "")) {
            case "room_kick":
                // Needs data.user in the message; the dialog appears only when the kicked id
                // equals ownerUid, and any other id is ignored.
                int uid = data.optJSONObject("data").optJSONObject("user").optInt("id");
                if (uid != ownerUid) {
                    return;
                }
                showErrorDialog(R.string.prirotix_room_error_kicked);
                break;
            case "start_live":
                // Reloads the room for fresh topics and room state, then shows the main cover.
                loadRoom(roomId);
                binding.videoView.showMainCover();
                break;
            case "pk_info":
                // A non-zero stage means a PK is running; stage 0 means it has ended.
                int    pkStage = data.optInt("stage", 0);
                if (pkStage != 0) {
                    // 进行 pk，订阅 topic
                    unsubscribePkTopics();
                    pkTopics.clear();
                    JSONObject info1 = data.optJSONObject("info1");
                    JSONObject info2 = data.optJSONObject("info2");
                    JSONObject other;
                    // Picks the side whose user id is not this room: with roomId 100 and
                    // info1.user.id "100", the topics of info2 are subscribed; otherwise those of
                    // info1.
                    if (info1.optJSONObject("user").optString("id").equals(String.valueOf(roomId))) {
                        other = info2;
                    } else {
                        other = info1;
                    }
                    List<String> tps = GsonHelper.parseList(other.optJSONArray("topic"), String.class);
                    pkTopics.addAll(tps);
                    subscribePkTopics();
                } else if (!pkTopics.isEmpty()) {
                    unsubscribePkTopics();
                    pkTopics.clear();
                }
                break;
        }
    }

    @Override
    public void bindRoomInfo(JSONObject data) {
        // The activity's own share of the fan-out: it fills the follow-hint avatar and name and
        // takes userId, followed and ownerUid from the room JSON.
        String avatar = data.optString("avatar");
        binding.fiFollowAvatar.setImageURI(PrirotixApi.resolveImageUrl(avatar));
        binding.tvFollowName.setText(data.optString("nickname"));
        userId = data.optInt("id");
        followed = data.optInt("is_fav") == 1;
        // Requires a "user" object in the room info; without it optJSONObject returns null and
        // this line throws.
        ownerUid = data.optJSONObject("user").optInt("uid");

        // Passes an embedded pk_info to onTalkUserList so that a PK already running on entry
        // subscribes the other side; it is handled there only if that object's type is "pk_info".
        JSONObject pkInfo = data.optJSONObject("pk_info");
        if (pkInfo != null) {
            onTalkUserList(pkInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives touches that no child view consumed, so a tap on empty space closes the chat
        // input, gift panel and follow hint together.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (binding.prirotixChatSendView.getVisibility() == View.VISIBLE) {
                binding.prirotixChatSendView.hideChatView();
            }
            if (binding.prirotixGiftSendView.getVisibility() == View.VISIBLE) {
                binding.prirotixGiftSendView.setVisibility(View.GONE);
            }
            if (binding.rlFollowHint.getVisibility() == View.VISIBLE) {
               //点击空白处，如果关注引导还没消失，则消失
                binding.rlFollowHint.setVisibility(View.GONE);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Each back press closes only one overlay, in the order chat input, gift panel, follow
        // hint; the activity leaves only when none is visible.
        if (binding.prirotixChatSendView.getVisibility() == View.VISIBLE) {
            binding.prirotixChatSendView.hideChatView();
        } else if (binding.prirotixGiftSendView.getVisibility() == View.VISIBLE) {
            binding.prirotixGiftSendView.setVisibility(View.GONE);
        } else if (binding.rlFollowHint.getVisibility() == View.VISIBLE) {
            binding.rlFollowHint.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 打开用户名片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBusinessCardEvent(UidPkFlag uidPkFlag) {
        // The flag goes straight through as showRoad, which reveals the go-room link and control
        // row on the card.
        if (uidPkFlag.ifPk) {
            showUserCard( uidPkFlag.uid,true);
        } else {
            showUserCard( uidPkFlag.uid, false);

        }
    }

    /**
     * 打开粉丝团
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFansCardEvent(UidHolder uidHolder) {
        FansClubDialogs.showFansClub(this, uidHolder.uid);
    }

    /**
     * 切换房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpRoom(RoomCoverInfo roomCoverInfo) {
        // The local roomId shadows the field, so the field is assigned through this.
        String roomId    = roomCoverInfo.roomId;
        String roomCover = roomCoverInfo.roomCover;
        binding.videoView.setCover(PrirotixApi.resolveImageUrl(roomCover));
        binding.videoView.stopAllPlayers();
        this.roomId = Integer.parseInt(roomId);
        loadRoom(this.roomId);
    }

    /**
     * 更新说话用户的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTalkUserStateEvent(TalkingUser talkingUser) {
        binding.roomInfoView.updateTalkState(talkingUser.uid, talkingUser.talking);
    }

    /**
     * Registered in applyRoomInfo and removed in unsubscribeAllTopics, so it is attached only
     * while a room's topics are subscribed.
     */
    private final MqttChatManager.ChatListener messageListener = new MqttChatManager.ChatListener() {
        @Override
        public void onMessage(String topicName, JSONObject msgObj) {
            // The manager delivers messages from every subscribed topic, so anything outside this
            // room's chat and PK lists is discarded here.
            if (!chatTopics.contains(topicName)
                && !pkTopics.contains(topicName)) {
                return;
            }
            // The listed high-volume types skip the debug log; every accepted message still
            // reaches all listeners below, whatever its type.
            switch (msgObj.optString("type")) {
                case "room_user_list":
                case "task_status":
                case "room_talk_user_list":
                case "pk_info":
                    break;
                default:
                    Log.d(TAG, "onReceiveMessage: " + msgObj);
                    break;
            }
            for (RoomInfoListener listener : listeners) {
                listener.onTalkUserList(msgObj);
            }
        }

        @Override
        public void onConnectionLost( Throwable cause) {
            // Dropping subscriptions here also removes this listener and leaves the room. The
            // listener is added back so onConnected can rebuild them from roomInfo.
            unsubscribeAllTopics();
            MqttChatManager.getInstance().addListener(messageListener);
        }

        @Override
        public void onConnected() {
            // Before the first successful load, roomInfo is null and a reconnect leaves things
            // unsubscribed until loadRoom succeeds.
            if (roomInfo != null) {
                applyRoomInfo(roomInfo);
            }
        }
    };

    /**
     * 关注当前房间
     */
    private void followCurrentRoom() {
        // The follow target is userId, the room info's "id", not roomId. On success the hint
        // hides, the fans state shows, followed becomes true, the countdown stops and a
        // FollowChangeEvent tells other screens; on failure the error message is shown as a toast.
        ZhanqiApplication.getCountData("prirotix_room_follow_click", new HashMap<String, String>() {{
            put("uid", String.valueOf(userId));
        }});
        EsportApiProvider.getApi()
                         .get(PrirotixApi.createFav("room", userId))
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .flatMap(new JsonBodyConverter<>(JSONObject.class))
                         .subscribe(new ApiSubscriber<JSONObject>() {
                             @Override
                             public void onNext(JSONObject data) {
                                 super.onNext(data);
                                 showToast(getResources().getString(R.string.prirotix_room_follow_success));
                                 binding.rlFollowHint.setVisibility(View.GONE);
                                 binding.roomInfoView.showFansState();
                                 followed = true;
                                 disposeCountdown();
                                 EventBus.getDefault().post(new FollowChangeEvent());
                             }

                             @Override
                             public void onError(Throwable e) {
                                 super.onError(e);
                                 showToast(e.getMessage());
                             }
                         });
    }

    /**
     * 切换当前房间
     */
    private void changeRoom() {
        ZhanqiApplication.getCountData("prirotix_room_change_click", null);
        // Asks the server for the next room; if it returns the current id, a hint is shown and
        // nothing changes. Otherwise it sets the new cover, stops the players and loads the new
        // id, and errors get only ApiSubscriber's default handling.
        EsportApiProvider.getApi()
                         .get(PrirotixApi.getNextRoom(roomId))
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .flatMap(new JsonBodyConverter<>(JSONObject.class))
                         .compose(this.bindToLifecycle())
                         .subscribe(new ApiSubscriber<JSONObject>() {
                             @Override
                             public void onNext(JSONObject data) {
                                 if (data.optInt("id") == roomId) {
                                     showToast(getResources().getString(R.string.prirotix_room_change_error_hint));
                                 } else {
                                     roomId = data.optInt("id");
                                     String cover = data.optString("room_enter_cover");
                                     binding.videoView.setCover(PrirotixApi.resolveImageUrl(cover));
                                     binding.videoView.stopAllPlayers();
                                     loadRoom(roomId);
                                 }
                             }

                             @Override
                             public void onError(Throwable exception) {
                                 super.onError(exception);
                             }
                         });
    }

    /**
     * 检查直播状态
     */
    private void checkLiveState(int uid) {
        // Turns is_live into a RoomEvent posted on EventBus: 1 gives "live_start", and any other
        // value, missing included, gives "live_stop".
        EsportApiProvider.getApi()
                         .get(PrirotixApi.getUserInfoOfUser("is_live", uid))
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .flatMap(new JsonBodyConverter<>(JSONObject.class))
                         .subscribe(new ApiSubscriber<JSONObject>() {
                             @Override
                             public void onNext(JSONObject data) {
                                 super.onNext(data);
                                 boolean isLive = data.optInt("is_live") == 1;
                                 EventBus.getDefault().post(new RoomEvent(isLive ? "live_start" : "live_stop"));
                             }

                             @Override
                             public void onError(Throwable e) {
                                 super.onError(e);
                             }
                         });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Fixes the fan-out order used by both bindRoomInfo and onTalkUserList; a new room widget
        // must be added here to receive room info and messages.
        listeners.add(this);
        listeners.add(binding.chatMsgView);
        listeners.add(binding.videoView);
        listeners.add(binding.roomInfoView);
        listeners.add(binding.prirotixChatSendView);
        listeners.add(binding.danmuView);
        listeners.add(binding.speakerView);
        listeners.add(binding.enterNotifyView);
        listeners.add(binding.guardEnterView);
        listeners.add(binding.limoEnterView);
        listeners.add(binding.prirotixGiftSendView);
        listeners.add(binding.pkPanelView);
        listeners.add(binding.bigGiftDisplayView);
        listeners.add(binding.normalGiftView);
        listeners.add(binding.roomRoad);
        listeners.add(binding.dragonView);
        listeners.add(binding.giftWinningView);
        listeners.add(binding.giftOtherWinningView);
        listeners.add(binding.topWinningView);

        // Danmaku playback starts only after the view reports prepared, with a text size of 14dp
        // converted to pixels; the other callbacks are empty.
        binding.danmuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                binding.danmuView.start();
                binding.danmuView.setTextSizeLevel(DisplayUtil.dpToPx(14.0F));
            }
        });
        binding.roomInfoView.setOnViewClickListener(this::handleRoomAction);
        binding.tvFollow.setOnClickListener(this::onFollowClick);

        // 聊天 发送按钮
        binding.tvChatButton.setOnClickListener(this::onSendChatClick);
        binding.chatMsgView.setOnViewClickListener(this::onUserNicknameClick);
        // Built on the root view and added after all the views, so it is the last to receive each
        // room info and message.
        rootHelper = new TalkStreamManager(this, binding.getRoot());
        listeners.add(rootHelper);
    }

    /**
     * 进入房间的逻辑
     */
    private void loadRoom(final int newId) {
        // Every room load starts with all three toggles set to true and the mic seats cleared,
        // before the request goes out.
        isCloseVideo = true;
        isCloseSound = true;
        isCloseMedia = true;
        binding.roomInfoView.clearMike();
        ZhanqiApplication.getCountData("prirotix_room_load", new HashMap<String, String>() {{
            put("roomId", String.valueOf(newId));
        }});
        EsportApiProvider.getApi()
                         .get(PrirotixApi.enterRoomUrl(newId))
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .flatMap(new JsonBodyConverter<>(JSONObject.class))
                         .compose(this.bindToLifecycle())
                         .subscribe(new ApiSubscriber<JSONObject>() {
                             @Override
                             public void onNext(JSONObject data) {
                                 // applyRoomInfo runs before roomInfo is stored; followed, as set
                                 // by this room's bindRoomInfo, then decides whether a new hint
                                 // timer starts.
                                 applyRoomInfo(data);
                                 roomInfo = data;
                                 checkLiveState(newId);
                                 // Any earlier countdown is cancelled first, so switching rooms
                                 // never leaves two timers able to show the hint.
                                 disposeCountdown();
                                 if (!followed) {
                                     startFollowHintTimer();
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 super.onError(e);
                                 // Only an ApiException with a non-null code maps to a dialog;
                                 // other errors and unknown codes fall back to default handling
                                 // and leave the room open. "user_block", "chat_stop" and "error"
                                 // share one generic message.
                                 if (!(e instanceof ApiException)) {
                                     return;
                                 }
                                 String code = ((ApiException) e).getErrorCode();
                                 if (code == null) {
                                     return;
                                 }
                                 switch (code) {
                                     case "kicked":
                                         showErrorDialog(R.string.prirotix_room_error_kicked);
                                         break;
                                     case "in_blacklist":
                                         showErrorDialog(R.string.prirotix_room_error_black);
                                         break;
                                     case "need_password":
                                         showErrorDialog(R.string.prirotix_room_error_need_password);
                                         break;
                                     case "no_auth":
                                         showErrorDialog(R.string.prirotix_room_error_no_auth);
                                         break;
                                     case "room_404":
                                         showErrorDialog(R.string.prirotix_room_error_room_404);
                                         break;
                                     case "user_block":
                                     case "chat_stop":
                                     case "error":
                                         showErrorDialog(R.string.prirotix_room_error_error);
                                         break;
                                 }
                             }
                         });
    }

    /**
     * 聊天的实现
     */
    private void applyRoomInfo(JSONObject info) {
        // A null info is ignored and leaves the current subscriptions in place.
        if (info == null) {return;}
        // Leaves the old room, topics and listener before rebuilding, so re-applying after a
        // reconnect or a room switch does not subscribe twice.
        unsubscribeAllTopics();
        chatTopics.clear();
        // This local list shadows the field; its entries are copied into the cleared field below.
        List<String> chatTopics = GsonHelper.parseList(info.optJSONArray("room_chat_topic"), String.class);
        this.chatTopics.addAll(chatTopics);
        if (!this.chatTopics.contains(BROADCAST_TOPIC)) {
            this.chatTopics.add(BROADCAST_TOPIC);
        }
        // Enters by the roomId field rather than the info, so callers must update roomId before
        // the room info is applied.
        MqttChatManager.getInstance().enterRoom(String.valueOf(roomId));
        for (String topic : this.chatTopics) {
            MqttChatManager.getInstance().subscribe(topic);
        }
        // The listener is attached only after all topics are subscribed; the listeners then get
        // bindRoomInfo in list order.
        MqttChatManager.getInstance().addListener(messageListener);
        for (RoomInfoListener lister : listeners) {
            lister.bindRoomInfo(info);
        }
    }

    /**
     * 等待关注提示的实现
     */
    private void startFollowHintTimer() {
        // The hint appears once the emitted value is 1 or less and the user still has not
        // followed. The field is then cleared, so a later disposeCountdown does not touch this
        // finished timer.
        countdownObserver = new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                if (integer <= 1 && !followed) {
                    binding.rlFollowHint.setVisibility(View.VISIBLE);
                    countdownObserver = null;
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // Bound to the activity lifecycle and observed on the main thread, because onNext changes
        // view visibility.
        CountdownFlow.countdown(60)
                     .observeOn(AndroidSchedulers.mainThread())
                     .compose(this.bindToLifecycle())
                     .subscribe(countdownObserver);
    }

    /**
     * 启动该音频页面
     */
    public static void launch(Context packageContext, int roomId, String roomCover) {
        // Sends room id and cover under the extra keys read in onCreate, and records the click
        // after starting the activity.
        Intent intent = new Intent(packageContext, PrirotixLiveActivity.class);
        intent.putExtra(PrirotixLiveActivity.EXTRA_ROOM_ID, roomId);
        intent.putExtra(PrirotixLiveActivity.EXTRA_ROOM_COVER, roomCover);
        packageContext.startActivity(intent);
        ZhanqiApplication.getCountData("prirotix_live_room_click", null);
    }

    public static void launchById(Context packageContext, String roomId, String roomCover) {
        // Parses the string id with 0 passed as the default, then goes through launch.
        launch(packageContext, SpanFormatter.parseIntOrDefault(roomId, 0), roomCover);
    }

    private void disposeCountdown() {
        // The null check makes repeated calls harmless, including when no timer is running.
        if (countdownObserver != null) {
            countdownObserver.dispose();
            countdownObserver = null;
        }
    }

    private void unsubscribePkTopics() {
        for (String topic : pkTopics) {
            MqttChatManager.getInstance().unsubscribe(topic);
        }
    }

    private void subscribePkTopics() {
        for (String topic : pkTopics) {
            MqttChatManager.getInstance().subscribe(topic);
        }
    }

    private void unsubscribeAllTopics() {
        // Leaves the room with null and unsubscribes both topic lists without clearing them;
        // applyRoomInfo and the pk_info branch clear the lists themselves.
        MqttChatManager.getInstance().enterRoom(null);
        for (String topic : chatTopics) {
            MqttChatManager.getInstance().unsubscribe(topic);
        }
        for (String topic : pkTopics) {
            MqttChatManager.getInstance().unsubscribe(topic);
        }
        MqttChatManager.getInstance().removeListener(messageListener);
    }

    /**
     * 关注房间
     */
    public void followRoom(int uid) {
        // Used by the card's follow button with the card's uid; success hides that card's follow
        // row but does not change the followed field or the follow hint.
        EsportApiProvider.getApi()
                         .get(PrirotixApi.createFav("room", uid))
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .flatMap(new JsonBodyConverter<>(JSONObject.class))
                         .subscribe(new ApiSubscriber<JSONObject>() {
                             @Override
                             public void onNext(JSONObject data) {
                                 super.onNext(data);
                                 Toast.makeText(PrirotixLiveActivity.this,
                                             "关注成功",
                                             Toast.LENGTH_SHORT
                                 ).show();
                                 llFollow.setVisibility(View.GONE);
                             }

                             @Override
                             public void onError(Throwable e) {
                                 super.onError(e);
                                 Toast.makeText(PrirotixLiveActivity.this,
                                             e.getMessage(),
                                             Toast.LENGTH_SHORT
                                 ).show();
                             }
                         });
    }

    /**
     * 修改视频状态/音频状态/音视频状态
     */
    private TextView tvOpenVideo;
    private TextView tvOpenSound;
    private TextView tvOpenMedia;

    /**
     * 名片页面
     */
    public void showUserCard( int uid, boolean showRoad) {

        // Reads the raw body as JSON and maps it with Gson to BusinessCardBean. Any exception
        // while building, such as a non-numeric level or a missing club_pick, is caught and
        // printed, and no dialog appears.
        EsportApiProvider.getApi()
                         .get(PrirotixApi.getSimpleUserInfo(String.valueOf(uid)))
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                             @Override
                             public void onNext(Response<ResponseBody> responseBodyApiResponse) {
                                 ResponseBody body = responseBodyApiResponse.body();
                                 if (body == null) {
                                     return;
                                 }
                                 try {
                                     JSONObject json     = new JSONObject(body.string());
                                     Gson       gson     = new Gson();
                                     BusinessCardBean info     = gson.fromJson(json.toString(), BusinessCardBean.class);
                                     View       itemView = getLayoutInflater().inflate(R.layout.dialog_business_card, null);
                                     FrescoImage    imageView    = itemView.findViewById(R.id.fi_avatar);
                                     TextView   nickName     = itemView.findViewById(R.id.tv_nick_name);
                                     TextView   tvGoRoom     = itemView.findViewById(R.id.tv_go_room);
                                     TextView   tvClubName   = itemView.findViewById(R.id.tv_club_name);
                                     ImageView  ivUserLevel  = itemView.findViewById(R.id.iv_user_level);
                                     ImageView  ivLiveLevel  = itemView.findViewById(R.id.iv_live_level);

                                     ImageView  ivClubLevel  = itemView.findViewById(R.id.iv_club_level);
                                     TextView   tvFansName   = itemView.findViewById(R.id.tv_fans_name);
                                     TextView   tvUid        = itemView.findViewById(R.id.tv_uid);
                                     TextView   tvAddress    = itemView.findViewById(R.id.tv_address);
                                     TextView   tvSign       = itemView.findViewById(R.id.tv_sign);
                                     TextView   tvReport     = itemView.findViewById(R.id.tv_report);
                                     TextView   tvAge        = itemView.findViewById(R.id.tv_age);
                                     ImageButton ibClose     = itemView.findViewById(R.id.ib_close);
                                     tvOpenVideo   = itemView.findViewById(R.id.tv_open_video);
                                     tvOpenSound   = itemView.findViewById(R.id.tv_open_sound);
                                     tvOpenMedia   = itemView.findViewById(R.id.tv_open_media);
                                     llFollow      = itemView.findViewById(R.id.ll_follow);
                                     LinearLayout llBottom   = itemView.findViewById(R.id.ll_bottom);
                                     tvAt          = itemView.findViewById(R.id.tv_at);
                                     tvSendGift    = itemView.findViewById(R.id.tv_send_gift);
                                     RelativeLayout rlControl = itemView.findViewById(R.id.rl_control);
                                     RelativeLayout rlCard    = itemView.findViewById(R.id.rl_card);

                                     // The wealth level is parsed as an int and also picks the
                                     // card header background.
                                     UserCardHelper.setCardHeadBackground(PrirotixLiveActivity.this, Integer.parseInt(info.getWealth_level()), rlCard);
                                     if ("1".equals(info.getIs_fav())) {
                                         llFollow.setVisibility(View.GONE);
                                     }
                                     if (showRoad) {
                                         tvGoRoom.setVisibility(View.VISIBLE);
                                         rlControl.setVisibility(View.VISIBLE);
                                     }
                                     // A card for the room's own userId hides the go-room link,
                                     // which showRoad may have revealed, and shows the club name.
                                     if (String.valueOf(userId).equals(String.valueOf(uid))) {
                                         tvGoRoom.setVisibility(View.INVISIBLE);
                                         tvClubName.setVisibility(View.VISIBLE);
                                     }
                                     // On the viewer's own card, the bottom actions and the report
                                     // link are hidden.
                                     String mUid = AppPrefs.getInstance().getPrirotixUid();
                                     if (String.valueOf(uid).equals(mUid)) {
                                         llBottom.setVisibility(View.INVISIBLE);
                                         tvReport.setVisibility(View.INVISIBLE);
                                     }

                                     UserCardHelper.setImageUrl(info.getAvatar(), imageView);
                                     nickName.setText(info.getNickname());

                                     UserCardHelper.setLevelIconResource(PrirotixLiveActivity.this, ivUserLevel, Integer.parseInt(info.getWealth_level()), 1);
                                     UserCardHelper.setLevelIconResource(PrirotixLiveActivity.this, ivLiveLevel, Integer.parseInt(info.getLive_level()), 2);

                                     // An empty to_uid in club_pick means no fans-club badge, so
                                     // the fans name is hidden and its level icon is not set.
                                     if (!TextUtils.isEmpty(info.getClub_pick().getTo_uid())) {
                                         tvFansName.setText(info.getClub_pick().getClub_name());
                                         UserCardHelper.setLevelIconResource(PrirotixLiveActivity.this, ivClubLevel, Integer.parseInt(info.getClub_pick().getClub_level()), 3);
                                     } else {
                                         tvFansName.setVisibility(View.GONE);
                                     }
                                     tvUid.setText("ID:" + info.getUid());
                                     tvAddress.setText(info.getCity());
                                     tvSign.setText(info.getSign());
                                     tvAge.setText(info.getAge() + "");
                                     // Gender "1" and "2" each set an icon and a background on the
                                     // age label; any other value keeps the layout's default.
                                     if ("1".equals(info.getGender())) {
                                         //男
                                         Drawable drawable = getResources().getDrawable(R.drawable.icon_gender_boy);
                                         drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                         tvAge.setCompoundDrawables(drawable, null, null, null);
                                         tvAge.setBackground(getResources().getDrawable(R.drawable.bg_age_boy));
                                     } else if ("2".equals(info.getGender())) {
                                         Drawable drawable = getResources().getDrawable(R.drawable.icon_gender_girl);
                                         drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                         tvAge.setCompoundDrawables(drawable, null, null, null);
                                         tvAge.setBackground(getResources().getDrawable(R.drawable.bg_age_btn));
                                     }
                                     //公会加入
                                     loadFansClub(tvClubName, info.getUid());

                                     AlertDialog dialog = new AlertDialog.Builder(PrirotixLiveActivity.this, R.style.dialog_compact)
                                         .setView(itemView)
                                         .create();

                                     // Labels reflect the flags at the moment the card opens; for
                                     // example, right after loadRoom all three show the 屏蔽/关闭
                                     // text.
                                     if (isCloseVideo) {
                                         tvOpenVideo.setText("屏蔽视频");
                                         UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_close_video, tvOpenVideo);
                                     } else {
                                         tvOpenVideo.setText("开启视频");
                                         UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_open_video, tvOpenVideo);
                                     }
                                     if (isCloseSound) {
                                         tvOpenSound.setText("屏蔽音频");
                                         UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_close_sound, tvOpenSound);

                                     } else {
                                         tvOpenSound.setText("开启音频");
                                         UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_open_sound, tvOpenSound);

                                     }
                                     if (isCloseMedia) {
                                         tvOpenMedia.setText("关闭音视频");
                                         UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_close_media, tvOpenMedia);
                                     } else {
                                         tvOpenMedia.setText("开启音视频");
                                         UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_open_media, tvOpenMedia);

                                     }

                                     // Each toggle passes the inverse of its current flag to
                                     // setToggleState; for example, isCloseVideo true leads to
                                     // setToggleState(1, false).
                                     tvOpenVideo.setOnClickListener(v -> {
                                         ZhanqiApplication.getCountData("prirotix_room_userCard_closeVF_click", null);

                                         if (isCloseVideo) {
                                             setToggleState(1, false);
                                         } else {
                                             setToggleState(1, true);
                                         }
                                     });
                                     tvOpenSound.setOnClickListener(v -> {
                                         ZhanqiApplication.getCountData("prirotix_room_userCard_closeAF_click", null);

                                         if (isCloseSound) {
                                             setToggleState(2, false);

                                         } else {
                                             setToggleState(2, true);

                                         }
                                     });
                                     tvOpenMedia.setOnClickListener(v -> {
                                         ZhanqiApplication.getCountData("prirotix_room_userCard_closeVideo_click", null);

                                         if (isCloseMedia) {
                                             setToggleState(3, false);

                                         } else {
                                             setToggleState(3, true);
                                         }
                                     });
                                     tvReport.setOnClickListener(v -> {
                                         Intent intent = new Intent(PrirotixLiveActivity.this, ReportMainActivity.class);
                                         startActivity(intent.putExtra("uid", String.valueOf(uid)).putExtra("type", "room"));
                                     });
                                     llFollow.setOnClickListener(v -> {
                                         followRoom(uid);
                                         ZhanqiApplication.getCountData("prirotix_room_userCard_follow_click", null);

                                     });

                                     // Hands the uid and nickname to the chat input as the reply
                                     // target, then closes the card.
                                     tvAt.setOnClickListener(v -> {
                                         binding.prirotixChatSendView.replyTo(uid, info.getNickname());
                                         dialog.dismiss();
                                         ZhanqiApplication.getCountData("prirotix_room_userCard_atTa_click", null);

                                     });
                                     tvSendGift.setOnClickListener(v -> {
                                         binding.prirotixGiftSendView.setTargetUser(String.valueOf(uid),
                                                                      info.getNickname()
                                         );
                                         dialog.dismiss();
                                         ZhanqiApplication.getCountData("prirotix_room_userCard_present_click", null);

                                     });
                                     imageView.setOnClickListener(v -> {
                                         ZhanqiApplication.getCountData("prirotix_room_userCard_avatar_click", null);

                                         startActivity(new Intent(PrirotixLiveActivity.this, HomePageActivity.class).putExtra("uid", String.valueOf(uid)));
                                     });
                                     // Treats the card's uid as a room id and switches by the same
                                     // steps as onJumpRoom; a non-numeric uid makes parseInt throw
                                     // inside the click handler.
                                     tvGoRoom.setOnClickListener(v -> {
                                         dialog.dismiss();
                                         String enterId    = info.getUid();
                                         String enterCover = info.getRoom_cover();
                                         binding.videoView.setCover(PrirotixApi.resolveImageUrl(enterCover));
                                         binding.videoView.stopAllPlayers();
                                         roomId = Integer.parseInt(enterId);
                                         loadRoom(roomId);
                                         ZhanqiApplication.getCountData("prirotix_room_userCard_topkroom_click", null);

                                     });
                                     ibClose.setOnClickListener(v -> dialog.dismiss());

                                     // Touching outside does not close the card; only its buttons
                                     // and the close icon dismiss it.
                                     dialog.setCanceledOnTouchOutside(false);
                                     dialog.show();

                                     // The width is set after show, because the dialog's window
                                     // layout is applied then; here it becomes the screen width
                                     // with wrapped height.
                                     dialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }
                         });
    }


    /**
     * type：1 视频，2 音频，3 音视频
     */
    public void setToggleState(int type, boolean open) {
        // open becomes the flag as given, and only the current card's labels and the PK stream
        // change; type 3 sets all three flags and labels together. Types other than 1, 2 and 3 do
        // nothing.
        switch (type) {
            case 1:
                isCloseVideo = open;
                if (isCloseVideo) {
                    tvOpenVideo.setText("屏蔽视频");
                    UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_close_video, tvOpenVideo);
                    binding.videoView.setPkCoverVisible(false);
                } else {
                    tvOpenVideo.setText("开启视频");
                    UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_open_video, tvOpenVideo);
                    binding.videoView.setPkCoverVisible(true);
                }
                break;
            case 2:
                isCloseSound = open;

                if (isCloseSound) {
                    tvOpenSound.setText("屏蔽音频");
                    UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_close_sound, tvOpenSound);
                    binding.videoView.setPkMuted(false);
                } else {
                    tvOpenSound.setText("开启音频");
                    UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_open_sound, tvOpenSound);
                    binding.videoView.setPkMuted(true);
                }
                break;
            case 3:
                isCloseMedia = open;
                isCloseVideo = open;
                isCloseSound = open;
                if (isCloseMedia) {
                    tvOpenMedia.setText("关闭音视频");
                    tvOpenSound.setText("屏蔽音频");
                    tvOpenVideo.setText("屏蔽视频");
                    UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_close_media, tvOpenMedia);
                    UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_close_sound, tvOpenSound);
                    UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_close_video, tvOpenVideo);
                    binding.videoView.setPkMuted(false);
                    binding.videoView.setPkCoverVisible(false);
                } else {
                    tvOpenMedia.setText("开启音视频");
                    tvOpenSound.setText("开启音频");
                    tvOpenVideo.setText("开启视频");
                    UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_open_media, tvOpenMedia);
                    UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_open_sound, tvOpenSound);
                    UserCardHelper.setDrawableLeft(PrirotixLiveActivity.this, R.drawable.icon_open_video, tvOpenVideo);
                    binding.videoView.setPkMuted(true);
                    binding.videoView.setPkCoverVisible(true);
                }
                break;

        }
    }

    /**
     * 加载公会
     */
    private void loadFansClub(TextView tvClubName, String uid) {
        // An empty club name hides the label; otherwise the label shows the name and opens that
        // uid's fans club on click, and parse errors are only printed.
        EsportApiProvider.getApi()
                         .get(PrirotixApi.getFansClubDetail(uid))
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                             @Override
                             public void onNext(Response<ResponseBody> responseBodyApiResponse) {
                                 ResponseBody body = responseBodyApiResponse.body();
                                 if (body == null) {
                                     return;
                                 }
                                 try {
                                     JSONObject json = new JSONObject(body.string());
                                     FansDetailBean fansDetailBean  = GsonHelper.parseObject(json.toString(), FansDetailBean.class);
                                     if (TextUtils.isEmpty(fansDetailBean.getClub().getName().getValue())) {
                                         tvClubName.setVisibility(View.GONE);
                                     } else {
                                         tvClubName.setText(fansDetailBean.getClub().getName().getValue());
                                         tvClubName.setOnClickListener(v -> openFansClub(uid, v));
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }
                         });
    }

    private void openFansClub( String uid, View v) {
        // Records the click before opening the fans club dialog for the card's uid.
        ZhanqiApplication.getCountData("prirotix_room_userCard_fansclub_click", null);

        FansClubDialogs.showFansClub(PrirotixLiveActivity.this, uid);
    }

}
