/*
 * Runs the screen for a linked live session: onCreate builds the top bar, chat list, gift banner
 * and two danmaku layers, requests the room's gift table over HTTP, and registers a JSON callback
 * on the shared ChatClient. Server messages are dispatched by the length of their cmdid, then by
 * name. Viewer avatars, chat lines, gifts and notices become ChatInfo objects, viewer entries or
 * dialogs, and are handed to the UI thread. Shared state lives in the LiveRoomInfo singleton
 * (follow and sign-in status, counts, ids) and in fields such as giftMap, viewerList and
 * pendingLikeCount. Leaving goes through stopLiveSafely or exitLinkRoom, which detach the chat
 * callback, disconnect and finish.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.SystemNotification;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.CustomView.ResizeChangeFrameLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.SignRuleDialog;
import com.teltaria.zhanqiAndroid.dialog.UserInfoDialog;
import com.loopj.android.http.RequestParams;

import app.ui.adapter.ViewerAdapter;
import app.util3.AvatarUrls;
import lib.framework.base.util.BiliDanmakuParser;
import app.linemenu.DrawableSpan;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.AppLog;
import app.core.SystemNotificationSkinManager;
import app.core.ApiUrls;
import app.core.GiftMessageController;
import app.core.HttpResponseHandler;
import app.klog.KlogReporter;
import live.chat.ChatClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import app.core.HttpRequestHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the top-bar and bottom-bar buttons. It also listens for touches on the
 * main view, but onTouch returns false, so those touches are never consumed here.
 */
public class LinkLiveActivity extends BaseLmActivity implements View.OnClickListener, View.OnTouchListener {
    private FrameLayout mainView;
    private FrameLayout videoFrame;
    private View topBar;
    private RelativeLayout chatTopBar;
    private RecyclerView chatListView;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private ImageButton closeButton;
    /**
     * Maps an Integer gift id to its RoomGiftInfos entry and is filled by requestRoomGifts. While
     * it is empty, handleJsonMessage drops every Gift.Display message.
     */
    private Map giftMap = new HashMap();
    private List<RoomGiftsInfo.RoomGiftInfos> giftList = new ArrayList();
    /**
     * Read only in init, where the starting value 0 makes the loading overlay appear;
     * onAnchorVideoSizeChanged hides it.
     */
    private int loadState = 0;
    private AnimationDrawable loadingAnimation;
    private View bottomBar;
    private ImageButton beautyButton;
    private ImageButton cameraButton;
    private PeriscopeLayout periscopeLayout;
    private QupaiChatListAdapter chatAdapter;
    private View giftMessageView;
    private LinearLayoutManager chatLayoutManager;
    private FrescoImage avatarView;
    private TextView roomNameView;
    private TextView onlineCountView;
    private View rankButton;
    private Button subscribeButton;
    private HorizontalListView viewerListView;
    /**
     * Viewer avatars, newest first, with at most 100 entries after each addViewers call.
     */
    private List<LiveRoomViewerInfo> viewerList = new ArrayList<LiveRoomViewerInfo>();
    /**
     * Like taps counted since the last report; LikeReportTask sends this number and resets it to
     * zero.
     */
    private int pendingLikeCount = 0;
    /**
     * Non-null while a like report is scheduled, so a burst of taps shares one delayed report
     * instead of scheduling one each.
     */
    private LikeReportTask likeTask;
    private Timer refreshTimer;
    private ViewerAdapter viewerAdapter;
    /**
     * Passed to PeriscopeLayout.addHeart and sent as the "t" field of like reports.
     */
    private int lineIndex;
    private Random random = new Random();
    private IDanmakuView danmakuView;
    private int displayMode = 1;
    private BaseDanmakuParser danmakuParser;
    private DanmakuContext danmakuContext;
    private IDanmakuView systemDanmakuView;
    private DanmakuContext systemDanmakuContext;
    /**
     * Pixel width of the default display, captured in init to size the chat danmaku view.
     */
    private int screenWidth;
    private ResizeChangeFrameLayout videoResizeLayout;
    private final int stateOn = 1;
    private final int stateOff = 2;
    private boolean beautyEnabled = false;
    private boolean cameraChanged = false;
    /**
     * Chat messages are turned into danmaku only while this is true; it starts false.
     */
    private boolean danmakuEnabled = false;
    private Context context;
    private LiveRoomInfo roomInfo;
    private boolean isLandscape;
    /**
     * Scale factor for the logo metrics below; getLogoScale overwrites it with a ratio of the
     * video size to a 1280x720 reference.
     */
    private float density;
    public int roomId;

    /**
     * When this equals 1, isdisplayLogo returns false regardless of the line settings.
     */
    private long logoState;
    private int readyState = 1;
    private boolean isLinking;
    private GiftMessageController giftMessageManager;

    /**
     * Consecutive network failures of the gift request. It is reset on success, and a retry is
     * scheduled while it is at most 5, so up to six retries follow the first attempt.
     */
    private int retryCount = 0;
    /**
     * Created by the activity's constructor, so it is bound to the thread that constructs the
     * activity. The delayed heart runnables in startLikeAnimation therefore run on that thread.
     */
    private final Handler handler = new Handler() {
    };
    /**
     * Shared by both danmaku contexts. When the library releases a danmaku whose text is a
     * Spanned, the text is replaced with an empty string, so the span and its drawables are not
     * kept alive by the recycled item.
     */
    private BaseCacheStuffer.Proxy cacheProxy = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };

    public LinkLiveActivity() {
    }

    /**
     * For each entry, skips it when uid or avatar is empty, builds the full avatar URL, and skips
     * it when that URL is already listed (compared case-insensitively). A new entry is inserted at
     * the front. Any exception, including from a null array, ends processing in the empty catch;
     * entries added before it stay, and the adapter is still notified.
     */
    private void addViewers(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                LiveRoomViewerInfo viewer = new LiveRoomViewerInfo();
                String uid = array.optJSONObject(i).optString("uid");
                String portrait = array.optJSONObject(i).optString("ava");
                // optString returns an empty string for a missing key, so the empty-string checks
                // also cover absent fields.
                if ((portrait.equals("")) || uid == null || uid.equals("")) {
                    continue;
                }
                portrait = AvatarUrls.buildAvatarUrl(portrait, uid);
                /*跳过已在列表中的头像*/
                boolean isShowed = false;
                for (int j = 0; j < viewerList.size(); j++) {
                    if (viewerList.get(j).getAvatar().equalsIgnoreCase(portrait)) {
                        isShowed = true;
                    }
                }
                if (!isShowed) {
                    viewer.setAvatar(portrait);
                    // Inserting at index 0 keeps the most recent viewers first.
                    viewerList.add(0, viewer);
                }
            }
            int count = viewerList.size();
            // Removes from the end so the newest 100 stay. Example: 98 existing entries plus 5 new
            // unique ones give 103, and indices 102, 101 and 100 are removed.
            if (count > 100) {  //限制大小
                for (int i = viewerList.size() - 1; i >= 100; i--) {
                    viewerList.remove(i);
                }
            }
        } catch (Exception e) {

        }
        // Runs after the catch so the adapter sees whatever was added even if parsing stopped
        // partway.
        notifyViewerAdapter();
    }

    /**
     * A null stream yields a parser whose parse returns an empty Danmakus, so the view starts with
     * nothing and items are added live. Otherwise the stream is loaded with the TAG_BILI loader; a
     * load failure is only printed, and the parser still receives the loader's data source.
     */
    private BaseDanmakuParser createDanmakuParser(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                public Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmakuParser();
        parser.load(loader.getDataSource());
        return parser;

    }

    /**
     * Produces "nick : content" with one text appearance on the nickname part and another on the
     * rest. Example: nickName "A" and content "hi" give "A : hi"; the nickname style covers 0..4
     * and the content style covers 4..6.
     */
    private SpannableStringBuilder buildChatSpan(String nickName, String content) {
        String nickSpan = nickName + " : ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nickSpan);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_nickname), 0, nickSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(content);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content), nickSpan.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Same layout as buildChatSpan with the color-less styles. handleJsonMessage uses it when it
     * picks a nickColor, which showDanmaku applies as the danmaku text color.
     */
    private SpannableStringBuilder buildChatSpanNoColor(String nickName, String content) {
        String nickSpan = nickName + " : ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nickSpan);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_nickname_without_color), 0, nickSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(content);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content_without_color), nickSpan.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Skipped when the stored user token is invalid. The response code is stored as
     * fansSigninStatus, and its message is kept only for codes below 10. A transport failure sets
     * status 100, which switchSign reports as a busy server.
     */
    private void requestFansSignStatus() {
        if (!AppPrefs.getInstance().isUserTokenInvalid()) {
            String url = ApiUrls.signinStatusPageUrl();
            RequestParams params = new RequestParams();
            params.put("roomId", roomInfo.roomID);
            HttpRequestHelper.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int state, Header[] headers, byte[] binaryData) {
                    try {
                        // The body is decoded as UTF-8 JSON. Any parse error lands in the empty
                        // catch and leaves the previous status unchanged.
                        String text = new String(binaryData, "UTF-8");
                        JSONObject json = new JSONObject(text);
                        int c = json.getInt("code");
                        // Checked because onDestroy sets roomInfo to null, and the response can
                        // arrive after that.
                        if (roomInfo != null) {
                            roomInfo.fansSigninStatus = c;
                            if (c < 10)
                                roomInfo.fansSigninSM = json.getString("message");
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFailure(int state, Header[] headers, byte[] binaryData, Throwable error) {
                    if (roomInfo != null)
                        roomInfo.fansSigninStatus = 100;
                }
            });
        }
    }

    /**
     * Asks for the viewer's follow state of the anchor, stores it in roomInfo.isFollow, then
     * updates the subscribe button through refreshViewerList.
     */
    private void requestFollowStatus() {
        String url = ApiUrls.roomViewerPageUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", roomInfo.AnchorID);
        HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(this) {
            @Override
            public void onSuccess(JSONObject object, String message) throws JSONException {
                roomInfo.isFollow = object.optBoolean("isFollow");
                refreshViewerList();
            }
        });
    }

    /**
     * Requires bottomBar to be assigned first, since both buttons are looked up inside it.
     */
    private void bindBottomButtons() {
        beautyButton = (ImageButton) bottomBar.findViewById(R.id.link_live_beauty_btn);
        beautyButton.setOnClickListener(this);
        cameraButton = (ImageButton) bottomBar.findViewById(R.id.link_live_camera_change_btn);
        cameraButton.setOnClickListener(this);
    }

    /**
     * Builds the chat list and the gift banner controller. The adapter is created only once and is
     * seeded with addMessage(null) before being attached.
     */
    private void initChatList() {
        chatListView = (RecyclerView) findViewById(R.id.meipai_live_chat_list);
        chatLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end makes a short chat list sit at the bottom of the view, and new
        // lines appear there.
        chatLayoutManager.setStackFromEnd(true);
        /*设置布局管理器*/
        chatListView.setLayoutManager(chatLayoutManager);
        // With no item animator, each appended message appears at once instead of animating.
        chatListView.setItemAnimator(null);
        if (chatAdapter == null) {
            chatAdapter = new QupaiChatListAdapter(context);
            chatAdapter.addMessage(null);
            chatListView.setAdapter(chatAdapter);
        }

        giftMessageView = findViewById(R.id.zq_meipai_gift_message_view);
        giftMessageManager = new GiftMessageController(giftMessageView);
        giftMessageManager.applyGiftBackground();
    }

    /**
     * Looks up the top-bar views inside topBar, so topBar must be assigned first. The rank button
     * is hidden, and the subscribe button's visibility is set from the current follow state.
     */
    private void initTopBar() {
        chatTopBar = (RelativeLayout) topBar.findViewById(R.id.zqm_qp_chat_top_bar);
        avatarView = (FrescoImage) topBar.findViewById(R.id.zqm_qp_usericon);
        avatarView.setOnClickListener(this);
        roomNameView = (TextView) topBar.findViewById(R.id.zqm_qp_room_name);
        onlineCountView = (TextView) topBar.findViewById(R.id.zqm_qp_room_onlinecount);
        rankButton = topBar.findViewById(R.id.zq_room_qupai_rank_btn);
        rankButton.setVisibility(View.GONE);
        subscribeButton = (Button) topBar.findViewById(R.id.meipai_room_top_bar_subscribe_btn);
        subscribeButton.setOnClickListener(this);
        viewerListView = (HorizontalListView) topBar.findViewById(R.id.meipai_room_top_bar_viewer_list);
        viewerAdapter = new ViewerAdapter();
        viewerListView.setAdapter(viewerAdapter);
        refreshViewerList();
    }

    /**
     * Shows four hearts at 0, 500, 1000 and 1500 ms and counts one tap. The first tap schedules a
     * LikeReportTask 5 seconds later; taps before it fires only raise pendingLikeCount. Example:
     * three taps within the window produce one report with hit 3.
     */
    private void startLikeAnimation() {
        if (periscopeLayout == null) return;
        if (likeTask == null) {
            likeTask = new LikeReportTask();
            periscopeLayout.postDelayed(likeTask, 5000);
        }
        periscopeLayout.addHeart(lineIndex);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                periscopeLayout.addHeart(lineIndex);
            }
        }, 500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                periscopeLayout.addHeart(lineIndex);
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                periscopeLayout.addHeart(lineIndex);
            }
        }, 1500);
        pendingLikeCount++;
    }

    /**
     * Showing resets the loading image's background to the animation resource and starts it.
     * Hiding stops the animation only if it is running.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingImage.setBackgroundResource(R.anim.zq_meipai_loading_anim);
            // The background set just above is read back as an AnimationDrawable; the null check
            // guards the start call.
            loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
    }

    /**
     * Records the count on the heart layout, then sends
     * {"cmdid":"like","t":lineIndex,"hit":count}. The send is silently skipped when there is no
     * ChatClient instance.
     */
    private void sendLikeReport(int count) {
        periscopeLayout.setLastLake(count);
        JSONObject json = new JSONObject();
        try {
            json.put("cmdid", "like");
            json.put("t", lineIndex);
            json.put("hit", count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ChatClient.getInstance() != null) {
            ChatClient.getInstance().sendMessage(json);
        }
    }

    /**
     * The logo height is 38 reference units scaled by density; for example, density 1.5 gives 57.
     */
    private int getLogoHeight() {
        return (int) (38 * density);
    }

    /**
     * The left margin is 24 units in landscape and 30 in portrait, scaled by density.
     */
    private int getLogoMLeft() {
        return isLandscape ? (int) (24 * density) : (int) (30 * density);
    }

    private int getLogoMTop() {
        return isLandscape ? (int) (24 * density) : (int) (30 * density);
    }

    /**
     * Portrait divides by 1280x720 and landscape by 720x1280, taking the smaller ratio so the logo
     * fits both dimensions. Example: portrait video 1920x1080 gives min(1.5, 1.5) = 1.5.
     */
    private void getLogoScale(int videoWidth, int videoHeight) {
        if (!isLandscape) {
            density = Math.min(videoWidth / 1280f, videoHeight / 720f);
        } else {
            density = Math.min(videoWidth / 720f, videoHeight / 1280f);
        }
    }

    /**
     * 138 units wide; at density 1.5 this is 207.
     */
    private int getLogoWidth() {
        return (int) (138 * density);
    }

    /**
     * Sends a moveroomreq command carrying the target room id over the chat connection.
     */
    private void sendMoveRoomRequest(int rid) {
        try {
            JSONObject json = new JSONObject();
            json.put("cmdid", "moveroomreq");
            json.put("roomid", rid);
            ChatClient.getInstance().sendMessage(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends a chat entry on the UI thread and scrolls to the adapter's last index. The adapter
     * null check drops entries that arrive after onDestroy has released the adapter.
     */
    private void postChatInfo(final ChatInfo info) {
        if (context != null && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (chatAdapter != null) {
                        chatAdapter.addMessage(info);
                        chatListView.scrollToPosition(chatAdapter.getLastIndex());
                    }
                }
            });
        }
    }

    /**
     * The order matters: the chat list comes first, then topBar and bottomBar are found before
     * initTopBar and bindBottomButtons read them. Both danmaku views are then configured and
     * prepared with empty parsers.
     */
    private void init() {
        mainView = (FrameLayout) findViewById(R.id.zqm_main_view);
        mainView.setOnTouchListener(this);
        videoFrame = (FrameLayout) findViewById(R.id.zqm_roomVideoView_layout);
        closeButton = (ImageButton) findViewById(R.id.zq_link_close);
        closeButton.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.zq_link_initial_loading_layout);
        loadingImage = (ImageView) findViewById(R.id.zq_link_initial_loading);
        initChatList();

        topBar = findViewById(R.id.zq_link_topbar_view);
        initTopBar();
        bottomBar = findViewById(R.id.zqm_link_bottom_bar);
        bindBottomButtons();

        if (loadState == 0) {
            showLoading(true);
        }

        danmakuView = (IDanmakuView) findViewById(R.id.zqm_danmaku_link);
        // The chat danmaku view starts hidden, and showDanmaku returns early while it is not
        // shown.
        danmakuView.setVisibility(View.GONE);
        systemDanmakuView = (IDanmakuView) findViewById(R.id.zqm_danmaku_system_link);

        //弹幕
        danmakuContext = DanmakuContext.create();
        // Turns on overlap prevention for right-to-left scrolling danmaku in the chat layer.
        HashMap<Integer, Boolean> maxlines = new HashMap<Integer, Boolean>();
        maxlines.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        // Duplicate merging is off so repeated identical messages all appear. The scroll speed
        // factor is 1.2, and SpannedCacheStuffer renders the styled text built by the span
        // helpers.
        danmakuContext.setDanmakuStyle(2, 3).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .preventOverlapping(maxlines)
                .setCacheStuffer(new SpannedCacheStuffer(), cacheProxy); // 图文混排使用SpannedCacheStuffer
        //系统弹幕
        systemDanmakuContext = DanmakuContext.create();
        // Limits the system layer to a single scrolling line, and its cache stuffer is
        // PaddedSpannedStuffer, which adds padding around each item.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 1); // 滚动弹幕最大显示1行
        systemDanmakuContext.setDanmakuStyle(2, 3).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .preventOverlapping(maxlines)
                .setCacheStuffer(new PaddedSpannedStuffer(),
                        cacheProxy) // 图文混排使用SpannedCacheStuffer
                .setMaximumLines(maxLinesPair);

        if (danmakuView != null) {
            // Both views are given an empty parser, since all their danmaku are added live; the
            // field is reassigned for the second view below.
            danmakuParser = createDanmakuParser(null);
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void prepared() {
                    // Playback starts once preparation finishes, so danmaku added before that are
                    // refused by showDanmaku's isPrepared check.
                    danmakuView.start();
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void drawingFinished() {

                }
            });
            danmakuView.prepare(danmakuParser, danmakuContext);
            danmakuView.showFPS(false);
            danmakuView.enableDanmakuDrawingCache(true);
        }
        if (systemDanmakuView != null) {
            danmakuParser = createDanmakuParser(null);
            systemDanmakuView.setCallback(new DrawHandler.Callback() {

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void prepared() {
                    systemDanmakuView.start();
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {

                }
            });
            systemDanmakuView.prepare(danmakuParser, systemDanmakuContext);
            systemDanmakuView.showFPS(false);
            systemDanmakuView.enableDanmakuDrawingCache(true);
        }

        // Places the chat danmaku view over the bottom third of a square the width of the screen.
        // Example: screenWidth 1080 gives a height of 360 and a top margin of 720.
        screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams paramsx = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth / 3));
        paramsx.setMargins(0, screenWidth * 2 / 3, 0, 0);
        ((View) danmakuView).setLayoutParams(paramsx);
    }

    private boolean isdisplayLogo() {
        if (roomInfo == null) return false;
        if (logoState == 1)
            return false;
        if (roomInfo.LineNum1 == 1 || roomInfo.LineNum1 == 2) {
            if (roomInfo.DlLogo == 1)
                return false;
        } else if (roomInfo.LineNum1 == 3 || roomInfo.LineNum1 == 4) {
            if (roomInfo.WsLogo == 1)
                return false;
        } else if (roomInfo.LineNum1 == 17) {
            if (roomInfo.YfLogo == 1)
                return false;
        }
        return true;
    }

    /**
     * Turns one server message into a ChatInfo based on its cmdid. Gifts and props are also queued
     * for the gift banner, and chat messages may become danmaku. A missing cmdid throws
     * JSONException to the caller. Every path that does not return early ends in postChatInfo,
     * including an unmatched cmdid, which posts an empty ChatInfo.
     */
    private void handleJsonMessage(JSONObject json) throws JSONException {
        final ChatInfo info = new ChatInfo();
        if (json.getString("cmdid").equalsIgnoreCase("Gift.Display")) {
            JSONObject data = json.optJSONObject("data");
            info.cmdid = json.getString("cmdid");
            info.combo = data.optInt("combo");
            info.count = data.optInt("count");
            info.gid = data.optInt("gid");
            info.guard = data.optInt("guard");
            info.ip = data.optString("ip");
            info.level = data.optInt("level");
            info.fromname = data.optString("nickname");
            info.permission = data.optInt("perm");
            info.giftId = data.optInt("pid");
            info.plevel = data.optInt("plevel");
            info.pos = data.optInt("pos");
            info.roomid = data.optString("roomid");
            info.durationmb = data.optInt("durationmb");
            info.slevel = data.optInt("slevel");
            info.terminal = data.optInt("terminal");
            info.uid = data.optString("uid");
            info.vlevel = data.optInt("vlevel");
            info.ava = data.optString("ava");
            info.combotime = data.optInt("combotime");
            info.type = data.optInt("type");
            // info.giftId is autoboxed to Integer, matching the Integer keys stored by
            // requestRoomGifts. An empty map means the gift list has not loaded, so the message is
            // dropped entirely, including its chat entry.
            if (giftMap.size() != 0) {
                if (giftMap.get(info.giftId) == null)
                    return;
                info.giftname = ((RoomGiftsInfo.RoomGiftInfos) giftMap.get(info.giftId)).giftName;
                info.icon = ((RoomGiftsInfo.RoomGiftInfos) giftMap.get(info.giftId)).mobileimg;
                info.price = ((RoomGiftsInfo.RoomGiftInfos) giftMap.get(info.giftId)).price;
            } else {
                return;
            }
            // The banner queue is updated on the UI thread; the chat entry is still posted
            // afterwards by postChatInfo.
            if (context != null && !isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (giftMessageManager != null) {
                            giftMessageManager.enqueueGift(info);
                        }
                    }
                });
            }
        } else if (json.getString("cmdid").equalsIgnoreCase("Prop.Display")) { /*与礼物信息一样*/
            JSONObject data = json.optJSONObject("data");
            // Props are relabeled as Gift.Display so later handling treats them like gifts. Their
            // name, price and icon come from the message's own "gift" object rather than giftMap,
            // so the map check does not apply.
            info.cmdid = "Gift.Display";
            info.combo = data.optInt("combo");
            info.count = data.optInt("count");
            info.gid = data.optInt("gid");
            info.guard = data.optInt("guard");
            info.ip = data.optString("ip");
            info.level = data.optInt("level");
            info.fromname = data.optString("nickname");
            info.permission = data.optInt("perm");
            info.giftId = data.optInt("pid");
            info.plevel = data.optInt("plevel");
            info.pos = data.optInt("pos");
            info.roomid = data.optString("roomid");
            info.durationmb = data.optInt("durationmb");
            info.slevel = data.optInt("slevel");
            info.terminal = data.optInt("terminal");
            info.uid = data.optString("uid");
            info.vlevel = data.optInt("vlevel");
            info.ava = data.optString("ava");
            info.combotime = data.optInt("combotime");
            info.type = data.optInt("type");
            if (json.has("gift")) {
                JSONObject gift = json.optJSONObject("gift");
                info.giftname = gift.optString("name");
                info.price = gift.optInt("price");
                // The icon URL is the host string followed directly by the image path, with
                // nothing inserted between them.
                info.icon = gift.optString("host") + gift.optString("mobileDefaultImg");
            }
            if (context != null && !isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (giftMessageManager != null) {
                            giftMessageManager.enqueueGift(info);
                        }
                    }
                });
            }
        } else if (json.getString("cmdid").equalsIgnoreCase("chatmessage")) {
            info.cmdid = json.getString("cmdid");
            info.stype = json.optInt("stype");
            info.content = json.optString("content");
            info.fromname = json.optString("fromname");
            info.level = json.optInt("level");
            info.permission = json.optInt("permission");
            info.pos = json.optInt("pos");
            info.slevel = json.optInt("slevel");
            info.vlevel = json.optInt("vlevel");
            info.usexuanzi = json.optInt("usexuanzi");
            info.intotallist = json.optInt("intotallist");
            info.inweeklist = json.optInt("inweeklist");
            info.ip = json.optString("ip");
            info.fromuid = json.optInt("fromuid");
            info.fromid = json.optString("fromid");
            info.guard = json.optInt("guard");
            // Color precedence: usexuanzi 1 gives green, then permission 10 or above gives red,
            // then a total-list or weekly-list flag or the sender being the current user gives
            // blue. Otherwise the colored styles are used and nickColor stays 0. Example:
            // permission 30 with usexuanzi 0 gives red.
            if (danmakuEnabled) {
                String nickname = info.fromname;
                String content = info.content;
                int nickColor = 0;
                SpannableStringBuilder spannableStringBuilder = null;
                if (info.usexuanzi == 1) {
                    spannableStringBuilder = buildChatSpanNoColor(nickname, content);
                    nickColor = Color.GREEN;
                } else if (info.permission >= 10) {
                    spannableStringBuilder = buildChatSpanNoColor(nickname, content);
                    nickColor = Color.RED;
                } else if (info.intotallist == 1 || info.inweeklist == 1 || info.fromuid == LiveRoomInfo.getInstance().uID) {
                    spannableStringBuilder = buildChatSpanNoColor(nickname, content);
                    nickColor = Color.BLUE;
                } else {
                    spannableStringBuilder = buildChatSpan(nickname, content);
                }
                showDanmaku(spannableStringBuilder, nickColor);
            }
        } else if (json.getString("cmdid").equalsIgnoreCase("notefanslevel")) {
            JSONObject data = json.optJSONObject("data");
            info.cmdid = json.optString("cmdid");
            info.stype = data.optInt("stype");
            info.pos = data.optInt("pos");
            info.fromname = data.optString("fansname");
            info.level = data.optInt("fanslevel");
            info.slevel = data.optInt("slevel");
            info.vlevel = data.optInt("vlevel");
            // guard comes from the top-level message, while the other fan-level fields come from
            // "data".
            info.guard = json.optInt("guard");
        } else if (json.getString("cmdid").equalsIgnoreCase("blockusernotify")) {
            info.cmdid = json.getString("cmdid");
            info.blockname = json.optString("blockname");
            info.action = json.optInt("action");
        } else if (json.getString("cmdid").equalsIgnoreCase("loginresp")) {
            info.cmdid = json.getString("cmdid");
            info.fromname = json.optString("nickname");
        } else if (json.getString("cmdid").equalsIgnoreCase("notetips")) {
            info.cmdid = json.getString("cmdid");
            info.tips = json.optString("tips");
        }
        postChatInfo(info);
    }

    private void showToastResId(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the top bar, then installs the ChatClient callback. The callback switches on the cmdid
     * length before comparing names, so a new command must go under the case for its length. For
     * example, "getuc" is 5, "elmexit" is 7, "loginresp" is 9 and "blockusernotify" is 15.
     * Exceptions thrown inside onJson go back to ChatClient; the catch below covers only the
     * registration.
     */
    private void loadRoomData() {
        try {
            refreshRoomView();
            ChatClient.getInstance().setJsonCallback(new ChatClient.JsonCallback() {
                @Override
                public void onJson(JSONObject json) throws JSONException {
                    Log.v("devtester", "收到服务端的消息" + json.toString());
                    final String mCmdId = json.getString("cmdid");
                    AppLog.debugFormat("LM_TAG", "cmdid :" + json.getString("cmdid"));
                    switch (json.getString("cmdid").length()) {
                        case 5:
                            if (json.getString("cmdid").equalsIgnoreCase("getuc")) {
                                final String count = json.getString("count");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The online count is stored only while the play state is
                                        // 0, which onCreate sets, and only while roomInfo still
                                        // exists.
                                        if (AppPrefs.getInstance().getVideoPlayState() == 0)
                                            if (roomInfo != null)
                                                roomInfo.onlineCount = Integer.parseInt(count);
                                    }
                                });
                            } else if (json.getString("cmdid").equalsIgnoreCase("error")) {
                                // 59:重复登陆
                                int errorCode = json.getInt("code");

                                if (errorCode == 59) {
                                    AppLog.verbose("Error 59");
                                    // Disconnects before the dialog is shown. The dialog appears
                                    // only while logged in and not finishing, and pressing OK asks
                                    // ChatClient for a chat server again.
                                    ChatClient.getInstance().disconnect(false);
                                    //返回重复登录弹窗
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loggedIn && !isFinishing())
                                                new AlertDialog.Builder(context)
                                                        .setMessage("您的帐号已在别处登录。")
                                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface i, int j) {
                                                                ChatClient.getInstance().requestChatServer();
                                                            }
                                                        }).show();
                                        }
                                    });
                                } else if (errorCode == 62 || errorCode == 63) {
                                    /*E062:昵称包含敏感词 E063:昵称的数字超过5个*/
                                    String message;
                                    if (errorCode == 62) {
                                        message = "昵称中包含敏感词，请前往用户中心修改";
                                    } else {
                                        message = "昵称中的数字超过5个，请前往用户中心修改";
                                    }
                                    ChatClient.getInstance().disconnect(false);
                                    final String dialogMessage = message;
                                    LinkLiveActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new AlertDialog.Builder(context)
                                                    .setMessage(dialogMessage)
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface i, int j) {
                                                        }
                                                    }).show();
                                        }
                                    });
                                }
                            }
                            break;
                        case 6:
                            if (json.getString("cmdid").equalsIgnoreCase("newava")) {
                                // optJSONArray may return null, which addViewers absorbs in its
                                // catch; the noteava branch uses getJSONArray, which throws when
                                // "data" is missing.
                                JSONArray data = json.optJSONArray("data");
                                addViewers(data);
                            }
                            break;
                        case 7:
                            if (json.getString("cmdid").equalsIgnoreCase("noteava")) {
                                JSONArray data = json.getJSONArray("data");
                                addViewers(data);
                            } else if (json.getString("cmdid").equalsIgnoreCase("elmexit")) {
                                // Ends the session through stopLiveSafely, which returns to
                                // QupaiLiveActivity.
                                stopLiveSafely();
                                /*退出连麦*/
                            } else if (json.getString("cmdid").equalsIgnoreCase("elmsucc")) {
                                // Starts the inherited publishing step once the server confirms
                                // the link.
                                startPublish();
                                /*连麦成功开始推流*/
                            }
                            break;
                        case 8:
                            if (json.getString("cmdid").equalsIgnoreCase("notetips")) {
                                String mNotetips = json.optString("tips");
                                // The tips message goes through handleJsonMessage and appears in
                                // the chat list.
                                handleJsonMessage(json);
                            } else if (json.getString("cmdid").equalsIgnoreCase("Rich.Inc")) {
                                int mGold = json.optInt("gold");
                                int mCoin = json.optInt("coin");
                            } else if (json.getString("cmdid").equalsIgnoreCase("givegift")) {
                            }
                            break;
                        case 9:
                            if (json.getString("cmdid").equalsIgnoreCase("sysnotify")) {
                                JSONObject data = json.getJSONObject("data");
                                SystemNotification n = SystemNotification.parseNotification(data);
                                SystemNotificationSkinManager manager = SystemNotificationSkinManager.getInstance();
                                // The notification is drawn over the video container found in
                                // onCreate.
                                manager.showNotification(videoResizeLayout, n, null, 68, 90);
                            } else if (json.getString("cmdid").equalsIgnoreCase("loginresp")) {
                                // Posts the login line to chat, refreshes the subscribe button,
                                // and reports the current line and definition. If the IP in
                                // userLevelData differs from the stored one, the new IP is saved
                                // and a flashquery is sent. Its reply, handled in case 10, sets
                                // the stored network location.
                                handleJsonMessage(json);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshViewerList();
                                    }
                                });
                                if (roomInfo != null) {
                                    sendChatLine(roomInfo.LineNum1, roomInfo.DefinReference);
                                    if (roomInfo.userLevelData != null) {
                                        roomInfo.userLevelData.setData(json);
                                        if (!roomInfo.userLevelData.ip.equals(AppPrefs.getInstance().getIp())) {
                                            AppPrefs.getInstance().setIp(roomInfo.userLevelData.ip);
                                            JSONObject mFlashQueryJson = new JSONObject();
                                            mFlashQueryJson.put("cmdid", "flashquery");
                                            mFlashQueryJson.put("ip", roomInfo.userLevelData.ip);
                                            // A null or empty IMEI is replaced with the fixed
                                            // string "00000" as playnum.
                                            if (ZhanqiApplication.IMEI == null || ZhanqiApplication.IMEI.isEmpty())
                                                mFlashQueryJson.put("playnum", "00000");
                                            else
                                                mFlashQueryJson.put("playnum", ZhanqiApplication.IMEI);
                                            ChatClient.getInstance().sendMessageTyped(mFlashQueryJson, 20005);
                                        }
                                    }
                                }
                            } else if (json.getString("cmdid").equalsIgnoreCase("notepopup")) {
                                final String message = json.optString("c");
                                int messageType = json.optInt("type");
                                // Type 12 posts an empty runnable, so no dialog appears. Every
                                // other type shows the text under "c" in a dialog that its button
                                // dismisses.
                                if (messageType == 12) {
                                    LinkLiveActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                } else {
                                    LinkLiveActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new AlertDialog.Builder(context)
                                                    .setMessage(message)
                                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface i, int j) {
                                                            i.dismiss();
                                                        }
                                                    }).show();
                                        }
                                    });
                                }
                            } else if (json.getString("cmdid").equalsIgnoreCase("blockuser")) {
                                // Only result 0 shows a dialog. Action 1 and action 0 each get
                                // their own notice, and any other action shows an empty message.
                                // The cast works because context is this activity.
                                if (json.optInt("result") == 0) {
                                    final int action = json.optInt("action");
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String notice = "";
                                            if (action == 1) {
                                                notice = "禁言成功";
                                            } else if (action == 0) {
                                                notice = "解禁成功";
                                            }
                                            showMessgeDialog(notice);
                                        }
                                    });
                                }
                            }
                            break;
                        case 10:
                            if (json.getString("cmdid").equalsIgnoreCase("flashquery")) {
                                if (json.has("data")) {
                                    JSONObject mJson = json.getJSONObject("data");
                                    String mIsp = mJson.getString("isp");
                                    if (mIsp.indexOf("电") != -1)
                                        AppPrefs.getInstance().setNetLocation(1);
                                    else if (mIsp.indexOf("长") != -1)
                                        AppPrefs.getInstance().setNetLocation(2);
                                }
                            }
                            break;
                        case 11:
                            if (json.getString("cmdid").equalsIgnoreCase("chatmessage")) {
                                // toid 0 is public chat and goes to the chat list. A toid equal to
                                // the room's gID is shown as a notice dialog titled by the
                                // sender's permission. Any other toid is ignored.
                                int toId = json.optInt("toid");
                                if (toId == 0)
                                    handleJsonMessage(json);
                                else if (toId == roomInfo.gID) {
                                    String toName = json.optString("content");
                                    final int prem = json.optInt("permission");
                                    final String toContent = toName;
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showNoticeDialog(toContent, prem);
                                        }
                                    });
                                }
                            } else if (json.getString("cmdid").equalsIgnoreCase("warningroom")) {
                                // Status 0 hides the warning view, and any other status shows it.
                                int status = json.optInt("status");
                                if (status == 0) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            findViewById(R.id.zqm_warning).setVisibility(View.GONE);
                                        }
                                    });

                                } else {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            findViewById(R.id.zqm_warning).setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                            break;
                        case 12:
                            if (json.getString("cmdid").equalsIgnoreCase("Gift.Display")) {
                                // Gift and prop displays share the length-12 case and both go to
                                // handleJsonMessage.
                                handleJsonMessage(json);
                            } else if (json.getString("cmdid").equalsIgnoreCase("Prop.Display")) {
                                handleJsonMessage(json);
                            }
                            break;
                        case 13:
                            if (json.getString("cmdid").equalsIgnoreCase("notefanslevel")) {
                                JSONObject data = json.getJSONObject("data");
                                handleJsonMessage(json);
                            }
                            break;
                        case 15:
                            if (json.getString("cmdid").equalsIgnoreCase("blockusernotify")) {
                                int mBlockUid = json.optInt("blockuid");
                                // A block notice about the current user is left out of their own
                                // chat list; all others are posted.
                                if (mBlockUid != roomInfo.uID)
                                    handleJsonMessage(json);
                            }
                            break;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the unfollow or follow URL from the current flag. The flag is flipped only after the
     * server reports success, then the subscribe button is updated and a toast confirms the new
     * state. A failure shows the server's message.
     */
    private void toggleFollow() {
        String url = roomInfo.isFollow ? ApiUrls.unfollowPageUrl() : ApiUrls.followPageUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", roomInfo.AnchorID);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int statusCode, String message) {
                showMessage(message);
            }

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                roomInfo.isFollow = !roomInfo.isFollow;
                refreshViewerList();
                if (roomInfo.isFollow) {
                    showToastResId(R.string.zqm_room_subscribe_success);
                } else {
                    showToastResId(R.string.zqm_room_subscribe_cancel);
                }
            }
        });
    }

    /**
     * Needs roomInfo and the top-bar views from initTopBar. A null nickname shows as empty text,
     * and the online count is written once from roomInfo's current value.
     */
    private void refreshRoomView() {
        topBar.setVisibility(View.VISIBLE);
        String roomName = nullToEmpty(roomInfo.nickName);
        int onlineCount = roomInfo.onlineCount;
        String avatarUrl = roomInfo.avatarPic;
        boolean isFollow = roomInfo.isFollow;
        roomNameView.setText(roomName);
        onlineCountView.setText(String.valueOf(onlineCount));
        avatarView.setImageURI(avatarUrl);
    }

    /**
     * Hides the subscribe button when the anchor is already followed and shows it otherwise. It
     * returns early if initTopBar has not run yet.
     */
    private void refreshViewerList() {
        if (subscribeButton == null) return;
        if (roomInfo.isFollow) {
            subscribeButton.setVisibility(View.GONE);
        } else {
            subscribeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands viewerList, the same list addViewers changes, to the adapter on the UI thread; it is
     * skipped once the activity is finishing.
     */
    private void notifyViewerAdapter() {
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (viewerAdapter != null) {
                    viewerAdapter.setViewers(viewerList);
                    viewerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reports the selected line and definition, together with the IP from KlogReporter, as a "cdn"
     * command over the chat connection.
     */
    private void sendChatLine(int line, int def) {
        try {
            JSONObject json = new JSONObject();
            json.put("cmdid", "cdn");
            json.put("swline", line);
            json.put("swrate", def);
            json.put("swip", KlogReporter.getDlIp());
            ChatClient.getInstance().sendMessage(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Skipped while finishing, which keeps the dialog from being built on a closing activity.
     */
    private void showMessgeDialog(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * The permission picks the title (10, 30 and 40 each get a role-specific title, and any other
     * value a generic one). Nothing is shown while finishing.
     */
    private void showNoticeDialog(String message, int permission) {
        String titleText;
        if (context != null && !isFinishing()) {
            switch (permission) {
                case 10: //房管
                    titleText = "房管通知";
                    break;
                case 30: //主播
                    titleText = "主播通知";
                    break;
                case 40: //超管
                    titleText = "超管通知";
                    break;
                default:
                    titleText = "通知";
                    break;
            }
            new AlertDialog.Builder(context).setTitle(titleText).setMessage(message).setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Acts on the status stored by requestFansSignStatus or requestFansSignIn. 0 starts a sign-in,
     * 1 and 2 do nothing, 3 shows the rules dialog, 4 shows the daily-limit toast and 100 shows
     * the busy toast. Unlisted values do nothing.
     */
    private void switchSign() {
        switch (roomInfo.fansSigninStatus) {
            case 0:
                requestFansSignIn();
                break;
            case 1:
                break;
            case 2:
                break;
            case 3://签到规则
                new SignRuleDialog.Builder(context)
                        .setBackgroundRes(R.drawable.user_info_dialog_bg)
                        .setTextColor("#12B7F5")
                        .setCloseListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (dialogInterface != null)
                                    dialogInterface.dismiss();
                            }
                        })
                        .setFansListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (dialogInterface != null)
                                    dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;
            case 4://签到当超了签到限制
                Toast toast = Toast.makeText(context, "您今天已在10个直播间中签到，明天再来吧", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                break;
            case 100://异步请求失败默认
                Toast toast1 = Toast.makeText(context, "服务器繁忙", Toast.LENGTH_SHORT);
                toast1.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast1.show();
                break;
        }
    }

    /**
     * Posted 5 seconds after the first tap of a burst. It sends the accumulated count, zeroes it,
     * and clears likeTask so the next tap schedules a fresh report.
     */
    public class LikeReportTask implements Runnable {
        private LikeReportTask() {
        }

        @Override
        public void run() {
            sendLikeReport(pendingLikeCount);
            pendingLikeCount = 0;
            if (likeTask != null) {
                likeTask = null;
            }
        }
    }

    /**
     * Drops the item while the chat view is hidden or not prepared. The danmaku is right-to-left
     * and timed 1200 ms after the view's current time, with priority 1 and a black shadow. A
     * nickColor of 0 keeps the library's default text color.
     */
    public void showDanmaku(SpannableStringBuilder spannable, int nickColor) {
        if (!danmakuView.isShown() || !danmakuView.isPrepared()) return;
        if (danmakuView == null) return;
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text = spannable;
        if (nickColor != 0) {
            danmaku.textColor = nickColor;
        }
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = true;
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        danmaku.textShadowColor = Color.BLACK;
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * Same as showDanmaku for the system layer, but with priority 0 and a transparent shadow; the
     * styled text is used as is.
     */
    public void showSystemDanmaku(SpannableStringBuilder spannable, boolean isgift) {
        if (!systemDanmakuView.isShown() || !systemDanmakuView.isPrepared()) return;
        if (systemDanmakuView == null) return;
        BaseDanmaku danmaku = systemDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || systemDanmakuView == null) {
            return;
        }

        danmaku.text = spannable;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = true;
        danmaku.setTime(systemDanmakuView.getCurrentTime() + 1200);
        danmaku.textShadowColor = Color.TRANSPARENT;
        systemDanmakuView.addDanmaku(danmaku);
    }

    /**
     * Each name longer than 6 characters is cut to 6 and followed by "...". The six-character
     * "bitmap" placeholder carries the icon span, and each later segment's offset adds the lengths
     * before it. Example: toId "abcdefgh" becomes "abcdef...", so " abcdef..." covers 6..16 and
     * the two-character middle word covers 16..18.
     */
    public SpannableStringBuilder buildGiftSpan(String toId, String fromId, String count, String giftName) {
        if (toId.length() > 6) {
            toId = toId.substring(0, 6) + "...";
        }
        if (fromId.length() > 6) {
            fromId = fromId.substring(0, 6) + "...";
        }

        Drawable mDrawable = getResources().getDrawable(R.drawable.zq_danmu_gift);
        // The bounds run from -20dp to 30dp on both axes, making the icon 50dp square and shifted
        // up and to the left of its origin.
        mDrawable.setBounds(-ZhanqiApplication.dip2px(20), -ZhanqiApplication.dip2px(20), ZhanqiApplication.dip2px(30), ZhanqiApplication.dip2px(30));
        //这里只是用bitmap代替，因为需要用到ImageSpan，它只接受String char ，所以分配多个小空间来显示大图片
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("bitmap");
        DrawableSpan span = new DrawableSpan(mDrawable);
        spanBuilder.setSpan(span, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String toIdHost = " " + toId;
        spanBuilder.append(toIdHost);
        spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content_name), 6, 6 + toIdHost.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String mid = "赠送";
        spanBuilder.append(mid);
        spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content), toIdHost.length() + 6, mid.length() + toIdHost.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanBuilder.append(fromId);
        spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content_name), mid.length() + toIdHost.length() + 6, mid.length() + toIdHost.length() + fromId.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String des = giftName + " x " + String.valueOf(count);
        spanBuilder.append(des);
        spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content), mid.length() + toIdHost.length() + +fromId.length() + 6, mid.length() + toIdHost.length() + fromId.length() + des.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Spaces are added to bring the text toward a fixed width. Example: names of 9 and 2
        // characters after truncation give 52 - 9 - 2 = 41 spaces; once the names together reach
        // 52 characters, no padding is added.
        int padLength = 52 - toId.length() - fromId.length();
        if (padLength > 0) {
            String pad = "";
            for (int i = 0; i < padLength; i++) {
                pad = pad + " ";
            }
            spanBuilder.append(pad);
            spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content), mid.length() + toIdHost.length() + fromId.length() + des.length() + 6, mid.length() + toIdHost.length() + fromId.length() + des.length() + pad.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;

    }

    /**
     * Places the fire icon on the "bitmap" placeholder and then appends four styled segments.
     * Example: name "A" gives "   A " over 6..11, then "在 " over 11..13, then the nickname segment
     * and the closing text.
     */
    public SpannableStringBuilder buildFireSpan(String name, String nickName, String fireType) {
        Drawable mDrawable = getResources().getDrawable(R.drawable.zq_danmu_fire);
        mDrawable.setBounds(-ZhanqiApplication.dip2px(20), -ZhanqiApplication.dip2px(20), ZhanqiApplication.dip2px(30), ZhanqiApplication.dip2px(30));
        //这里只是用bitmap代替，因为需要用到ImageSpan，它只接受String char ，所以分配多个小空间来显示大图片
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("bitmap");
        DrawableSpan span = new DrawableSpan(mDrawable);
        spanBuilder.setSpan(span, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String nameSpan = "   " + name + " ";
        spanBuilder.append(nameSpan);
        spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content_name), 6, 6 + nameSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String mid = "在 ";
        spanBuilder.append(mid);
        spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content), nameSpan.length() + 6, nameSpan.length() + 6 + mid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String nickSpan = nickName + " ";
        spanBuilder.append(nickSpan);
        spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content_name), nameSpan.length() + 6 + mid.length(), nameSpan.length() + 6 + mid.length() + nickSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String finSpan = "直播间燃放了" + fireType;
        spanBuilder.append(finSpan);
        spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content), nameSpan.length() + 6 + mid.length() + nickSpan.length(), nameSpan.length() + 6 + mid.length() + nickSpan.length() + finSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanBuilder;

    }


    /**
     * Places the system icon on the placeholder and follows it with the description, padded with
     * three leading spaces and one trailing space, in the content style.
     */
    public SpannableStringBuilder buildSystemSpan(String des) {
        Drawable mDrawable = getResources().getDrawable(R.drawable.zq_danmu_system);
        mDrawable.setBounds(-ZhanqiApplication.dip2px(20), -ZhanqiApplication.dip2px(20), ZhanqiApplication.dip2px(30), ZhanqiApplication.dip2px(30));
        //这里只是用bitmap代替，因为需要用到ImageSpan，它只接受String char ，所以分配多个小空间来显示大图片
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("bitmap");
        DrawableSpan span = new DrawableSpan(mDrawable);
        spanBuilder.setSpan(span, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String desSpan = "   " + des + " ";
        spanBuilder.append(desSpan);
        spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.danmu_normal_content), 6, 6 + desSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanBuilder;
    }


    /**
     * Clears the session flags and detaches the chat callback before disconnecting, so no later
     * message reaches this activity. It then opens QupaiLiveActivity with the room id and isLmBack
     * set, and finishes. Back presses and the elmexit command both lead here.
     */
    @Override
    public void stopLiveSafely() {
        super.stopLiveSafely();
        loggedIn = false;
        isLinking = false;
        QupaiLiveActivity.isLive = false;
        AppLog.verbose("结束连麦" + roomId);
        ChatClient.getInstance().setJsonCallback(null);
        ChatClient.getInstance().disconnect(true);
        /*返回上一个页面*/
        Intent qpLiveIntent = new Intent(this, QupaiLiveActivity.class);
        qpLiveIntent.putExtra("roomId", roomId);
        qpLiveIntent.putExtra("isLmBack", true);
        startActivity(qpLiveIntent);
        this.finish();
    }

    /**
     * Reached from the close dialog. Unlike stopLiveSafely, it sends the exit command and finishes
     * without opening another screen.
     */
    public void exitLinkRoom(boolean Result) {
        super.stopLiveSafely();
        loggedIn = false;
        isLinking = false;
        QupaiLiveActivity.isLive = false;
        AppLog.verbose("结束连麦" + roomId);
        // Runs while the chat connection is still open, before the callback is cleared and the
        // client disconnects.
        sendLmExit(0);
        ChatClient.getInstance().setJsonCallback(null);
        ChatClient.getInstance().disconnect(true);
        this.finish();
    }

    @Override
    public void onAnchorVideoSizeChanged() {
        // The first report of the anchor's video size ends the loading overlay that init showed.
        showLoading(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zqm_link_room_view;
    }

    /**
     * Downloads the room's gift list. A network error retries after 1 second while retryCount is
     * at most 5 and the user is logged in. A server failure shows its message. Success resets the
     * counter and fills giftMap keyed by each id parsed as an integer.
     */
    public void requestRoomGifts() {
        HttpClient.get(ApiUrls.giftsJsonUrl(Integer.toString(roomId)), new HttpResponseHandler() {
            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
                if (retryCount <= 5 && loggedIn) {
                    retryCount++;
                    Handler dialogHandler = new Handler();
                    dialogHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestRoomGifts();
                        }
                    }, 1000);//获取礼物失败时重试，1s间隔
                }
            }

            @Override
            public void onFail(int statusCode, String message) {
                super.onFail(statusCode, message);
                showMessage(message);
            }

            @Override
            public void onSuccess(JSONArray data, String message) throws JSONException {
                super.onSuccess(data, message);
                AppLog.verbose("getRoomGifts:" + (data == null));
                try {
                    retryCount = 0;
                    RoomGiftsInfo roomgifts = new RoomGiftsInfo();
                    giftList = roomgifts.getGiftInfos(data);
                    for (int i = 0; i < giftList.size(); i++) {
                        // A non-numeric id throws NumberFormatException into the catch below;
                        // entries added before it stay in giftMap.
                        giftMap.put(Integer.parseInt(giftList.get(i).id), giftList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.verbose("getRoomGift Error:" + e.getMessage().toString());
                }
            }
        });
    }


    /**
     * Posts a sign-in for this room. Code 0 sets status 1 and shows either the message in data.msg
     * or a default success text. Any other code becomes the status directly. A transport failure
     * sets status 100.
     */
    public void requestFansSignIn() {
        String url = ApiUrls.signinPageUrl();
        RequestParams params = new RequestParams();
        params.put("roomId", roomInfo.roomID);
        HttpRequestHelper.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int state, Header[] headers, byte[] binaryData) {
                try {
                    String text = new String(binaryData, "UTF-8");
                    JSONObject json = new JSONObject(text);
                    int c = json.getInt("code");
                    if (roomInfo != null) {
                        // For codes below 10 the server message is stored first; on success it is
                        // then replaced by data.msg or the default text.
                        if (c < 10)
                            roomInfo.fansSigninSM = json.getString("message");
                        if (c == 0) {
                            roomInfo.fansSigninStatus = 1;
                            JSONObject jdata = json.optJSONObject("data");
                            String msg = jdata != null ? jdata.optString("msg") : "";
                            roomInfo.fansSigninSM = (TextUtils.isEmpty(msg)) ? "签到成功!" : msg;
                        } else {
                            roomInfo.fansSigninStatus = c;
                        }
                    }
                    // The toast is shown on the UI thread, and only when a message was stored.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.fansSigninSM)) {
                                Toast toast = Toast.makeText(context, roomInfo.fansSigninSM, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                toast.show();
                            }
                        }
                    });

                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(int state, Header[] headers, byte[] binaryData, Throwable error) {
                if (roomInfo != null)
                    roomInfo.fansSigninStatus = 100;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves through stopLiveSafely, which returns to the previous room screen instead of
        // the default back behavior.
        stopLiveSafely();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.link_live_beauty_btn:
                // The inherited setter receives the inverted flag first, then the field is flipped
                // to match. The enabled state shows the _close drawable and the disabled state
                // shows the plain one.
                setBeautyEnabled(!beautyEnabled);
                if (beautyEnabled) {
                    beautyEnabled = false;
                    beautyButton.setImageResource(R.drawable.meipai_start_bottom_beauty_btn);
                } else {
                    beautyEnabled = true;
                    beautyButton.setImageResource(R.drawable.meipai_start_bottom_beauty_btn_close);
                }
                break;
            case R.id.link_live_camera_change_btn:
                // Same pattern for the camera, with the opposite icon mapping: cameraChanged true
                // shows the plain drawable, and false shows the _close one.
                setFrontCamera(!cameraChanged);
                if (cameraChanged) {
                    cameraChanged = false;
                    cameraButton.setImageResource(R.drawable.meipai_start_bottom_camera_change_btn_close);
                } else {
                    cameraChanged = true;
                    cameraButton.setImageResource(R.drawable.meipai_start_bottom_camera_change_btn);
                }
                break;
            case R.id.meipai_room_top_bar_subscribe_btn:
                toggleFollow();
                break;
            case R.id.zq_link_close:
                // Leaving needs confirmation: cancel only dismisses, and confirm calls
                // exitLinkRoom before dismissing.
                new AlertDialog.Builder(LinkLiveActivity.this)
                        .setMessage("您正在连麦，确定退出直播间吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface i, int which) {
                                i.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface i, int which) {
                        exitLinkRoom(true);
                        i.dismiss();
                    }
                }).create().show();
                break;
            // Opens the anchor's info dialog. Subscribe goes through toggleFollow and sign through
            // switchSign. Report asks for confirmation, and confirming only shows a toast.
            case R.id.zqm_qp_usericon:
                String roomName = nullToEmpty(roomInfo.nickName);
                String avatarUrl = roomInfo.avatarPic;
                int fansCount = roomInfo.followsCount;
                final int gender = roomInfo.Gender;
                new UserInfoDialog.Builder(context)
                        .setBackground(R.drawable.user_info_dialog_bg)
                        .setTitle(roomInfo.channelTitle)
                        .setCloseListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (dialogInterface != null)
                                    dialogInterface.dismiss();
                            }
                        })
                        .setReportListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                new ZhanqiAlertDialog.Builder(context).setTitle("确定举报该主播？")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                showMessage("举报成功");
                                                if (dialogInterface != null)

                                                    dialogInterface.dismiss();
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (dialogInterface != null)
                                                    dialogInterface.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                                // The info dialog is dismissed as soon as the report confirmation
                                // opens; the confirmation dialog stays on its own.
                                if (dialogInterface != null) {
                                    dialogInterface.dismiss();
                                }
                            }
                        })
                        .setSubscribeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                toggleFollow();
                                if (dialogInterface != null)
                                    dialogInterface.dismiss();
                            }
                        })
                        .setSignListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switchSign();
                                if (dialogInterface != null)
                                    dialogInterface.dismiss();
                            }
                        })
                        .create().show();
                break;
            default:
                break;
        }
    }

    /**
     * roomInfo is taken from the singleton, and roomId defaults to 0 when the intent has no extra.
     * init must run before loadRoomData, because refreshRoomView writes to the top-bar views it
     * finds. videoResizeLayout is looked up before the callback is installed, since sysnotify
     * draws into it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        roomInfo = LiveRoomInfo.getInstance();
        Intent intent = getIntent();
        roomId = intent.getIntExtra("roomId", 0);
        videoResizeLayout = (ResizeChangeFrameLayout) findViewById(R.id.zqm_roomVideoView_main);
        // Setting the play state to 0 lets the getuc handler store online counts.
        AppPrefs.getInstance().setVideoPlayState(0);

        init();
        requestRoomGifts();
        loadRoomData();
        // With a logged-in user, both flags start true and the beauty icon shows its _close
        // drawable, matching the icon mapping onClick uses.
        if (userInfo != null) {
            beautyEnabled = true;
            beautyButton.setImageResource(R.drawable.meipai_start_bottom_beauty_btn_close);
            cameraChanged = true;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting roomInfo to null makes the null checks in the late HTTP and chat callbacks skip
        // their updates.
        roomInfo = null;
        if (giftMessageManager != null) {
            giftMessageManager.cancelHideTasks();
        }
        if (chatAdapter != null && chatListView != null) {
            // The adapter and list are released and set to null, so postChatInfo's null check
            // drops chat messages that arrive later.
            chatAdapter.release();
            chatAdapter = null;
            chatListView = null;
        }
    }

    /**
     * Opens the ranking screen with the room id and the fans title. Its public signature taking a
     * View matches the form Android uses for onClick attributes in layouts.
     */
    public void onShowRank(View v) {
        Intent intent = new Intent(this, BeautyRankActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("fansTitle", roomInfo.fansTitle);
        startActivity(intent);
    }

    private String nullToEmpty(String original) {
        return original == null ? "" : original;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch on the main view for other handlers.
        return false;
    }

    /**
     * Cache stuffer for the system danmaku layer. It enlarges each item's padding, and
     * drawBackground paints nothing; it only turns on anti-aliasing for its paint.
     */
    public class PaddedSpannedStuffer extends SpannedCacheStuffer {

        public final Paint paint = new Paint();

        private PaddedSpannedStuffer() {
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            int padding = ZhanqiApplication.dip2px(10);
            int vpadding = ZhanqiApplication.dip2px(33);

            paint.setAntiAlias(true);
        }

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // The padding is set before super.measure so the measured size includes the 16dp on
            // each side.
            danmaku.padding = ZhanqiApplication.dip2px(16);
            super.measure(danmaku, paint, fromWorkerThread);
        }
    }
}
