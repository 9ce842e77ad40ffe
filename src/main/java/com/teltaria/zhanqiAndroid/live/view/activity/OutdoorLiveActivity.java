/*
 * Runs the anchor's outdoor live-streaming screen. onCreate builds a StreamConfig from the
 * launching intent's bundle, then binds the chat list, danmaku overlay, gift banner and bottom
 * bar, loads the room's gift table, connects to the chat server and finally creates the
 * LivePresenter that does the publishing. Chat JSON arrives in the ChatClient callback, is routed
 * first by cmdid length and then by name, and handleMessage turns it into ChatInfo rows for the
 * chat list, the gift banner and, in landscape, scrolling danmaku. The static get/set helpers at
 * the end read and write private fields of a given instance and are what the inner runnables call.
 * Gift banners depend on giftInfoMap, which only the HTTP gift load fills, and onDestroy clears
 * the static isTryLive and isLive flags.
 */
package com.teltaria.zhanqiAndroid.live.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.FuncAdapter;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.Fragment.QupaiRoomRankFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.live.presenter.LivePresenter;
import com.teltaria.zhanqiAndroid.live.view.custom.ViewLive;
import com.teltaria.zhanqiAndroid.live.view.fragment.LmInfoFragment;

import app.ixteren.IxteRenManager;
import live.chat.ChatClient;
import app.core.ApiUrls;
import app.core.AppLog;
import lib.framework.base.util.BiliDanmakuParser;
import app.core.DateUtils;
import app.core.GiftMessageController;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import com.teltaria.framework.widgets.AnimatedGifDrawable;
import app.live.LiveSettingsHolder;
import app.live.NetSpeedMonitor;
import app.live.StreamConfig;
import app.live.player.publish.PublishView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's PublishView and as the click listener for every bottom-bar and header
 * button; the two checked-change callbacks have empty bodies.
 */
public class OutdoorLiveActivity extends StreamingBaseActivity implements PublishView, View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener{
    /**
     * Built once in onCreate from the intent bundle and handed to the LivePresenter constructor.
     */
    public StreamConfig liveConfig;
    /**
     * Always this activity once onCreate runs; appendChat and handleMessage post UI work only
     * while it is non-null, and the alert dialogs are built on it.
     */
    private Context context;

    private TextView nicknameText;

    private FrescoImage avatarImage;
    private TextView onlineCountText;
    private TextView longTimeText;
    private TextView maxCountText;
    private TextView greatText;
    private Button liveBackButton;
    private RelativeLayout closeLiveView;
    private ImageView rankImage;
    private ImageView lianmaiButton;
    private ImageView lianmaiTip;
    private LinearLayoutManager chatLayoutManager;
    private RecyclerView chatListView;
    private PeriscopeLayout likeHeartLayout;
    private QupaiChatListAdapter chatAdapter;

    private ImageButton closeButton;
    private QupaiRoomRankFragment rankFragment;

    private ImageView beautySwitch;


    public boolean cameraSwitched;
    public boolean audioMuted;

    private View bottomBar;
    private ImageView settingsButton;
    private ImageView messageSwitch;
    private View giftMessageView;
    private GiftMessageController giftMessageHelper;
    private DisplayMetrics screenMetrics;

    private IDanmakuView danmakuView;
    private BaseDanmakuParser danmakuParser;
    private DanmakuContext danmakuContext;
    /**
     * releaseResource replaces Spanned text with an empty string when the danmaku cache lets an
     * item go, so the cache keeps no span objects alive; plain-string text is left as is and
     * prepareDrawing does nothing.
     */
    private BaseCacheStuffer.Proxy cacheProxy = new BaseCacheStuffer.Proxy() {
        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }
    };
    /**
     * Display width captured in init and used for both the height and the top margin of the
     * danmaku strip.
     */
    private int screenWidth;


    private LiveRoomInfo roomInfo;
    private IxteRenManager funcManager;
    public FuncAdapter funcAdapter;
    private PopupWindow functionPopup;
    private PopupWindow lmPopup;



    public View previewView;
    /**
     * Static, so it outlives a single instance; buildLiveConfig sets it from the bundle, onDestroy
     * resets it to false, and while it is true the rank icon stays hidden.
     */
    public static boolean isTryLive;

    /**
     * Holds an ActivityInfo.SCREEN_ORIENTATION_* value, not a Configuration one;
     * onConfigurationChanged converts between them, and handleMessage reads it to decide whether
     * chat messages also become danmaku.
     */
    private int orientation;


    /**
     * Starts from the saved live definition preference and overlays the bundle stored under
     * "liveConfig" by start3. With no bundle only the builder defaults apply and orientation stays
     * 0, which equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so chat messages then take the
     * landscape danmaku path.
     */
    private StreamConfig buildLiveConfig()
    {
        String liveDefinition = AppPrefs.getInstance().getLiveDefinition();
        StreamConfig.Builder builder = new StreamConfig.Builder(liveDefinition);

        Bundle bundle = getIntent().getBundleExtra("liveConfig");
        if (bundle != null) {
            isTryLive = bundle.getBoolean("isTryLive");
            builder.setFrontCamera(bundle.getBoolean("isFront"));
            builder.setMirror(bundle.getBoolean("isMirror"));
            orientation = bundle.getInt("orientation");
            // Portrait only when the stored value equals SCREEN_ORIENTATION_PORTRAIT; a missing
            // key reads as 0 and builds a landscape config.
            builder.setPortrait(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // The "config" JSON is parsed into the LiveSettingsHolder singleton first, and the
            // RTMP URL is read back from those parsed settings. A JSONException is only printed,
            // leaving the URL unset while the camera, mirror and orientation choices still apply.
            try {
                JSONObject ret = new JSONObject(bundle.getString("config"));
                LiveSettingsHolder.getInstance().parseSettings(ret);
                builder.setRtmpUrl(LiveSettingsHolder.getInstance().getSettings().getStreamUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return builder.build();
    }

    /**
     * return a SpannableStringBuilder with styled nick name and content
     *
     * @param name
     * @param content
     * @return
     */
    private SpannableStringBuilder buildColoredText(String name, String content) {
        // Styles the "name : " prefix with the coloured nickname style and the rest with the
        // content style; for name "Ann" and content "hi" the text is "Ann : hi", with the nickname
        // span over 0..6 and the content span over 6..8.
        String src = name + " : ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(src);
        TextAppearanceSpan span = new TextAppearanceSpan(this,
                R.style.danmu_normal_nickname);
        ssb.setSpan(
                span,
                0,
                src.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        ssb.append(content);
        span = new TextAppearanceSpan(this, R.style.danmu_normal_content);
        ssb.setSpan(span, src.length(), ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Same layout as buildColoredText but with the without_color styles, used for danmaku whose
     * colour handleMessage sets explicitly through textColor.
     */
    private SpannableStringBuilder buildUncoloredText(String nickname, String content) {
        String prefix = nickname + " : ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(prefix);
        TextAppearanceSpan span = new TextAppearanceSpan(this,
                R.style.danmu_normal_nickname_without_color);
        ssb.setSpan(
                span,
                0,
                prefix.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        ssb.append(content);
        span = new TextAppearanceSpan(this, R.style.danmu_normal_content_without_color);
        ssb.setSpan(span, prefix.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * A null stream gives a parser whose parse returns an empty Danmakus, so the view starts empty
     * and receives items only through addDanmaku in showDanmaku; init always passes null. A
     * non-null stream goes through the TAG_BILI loader, and an IllegalDataException is printed
     * while the parser still loads whatever data source the loader holds.
     */
    private BaseDanmakuParser createDanmakuParser(InputStream stream){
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
     * Needs funcManager and context already set, which onCreate does before calling it. The rank
     * icon starts hidden and onCreate shows it again unless this is a try-live; the rank fragment
     * is removed here and only brought back by openRankFragment.
     */
    private void init() {
        avatarImage = (FrescoImage) findViewById(R.id.zq_qupai_AnchorLive_Ava);
        nicknameText = (TextView) findViewById(R.id.zq_qupai_AnchorLive_nickname);
        onlineCountText = (TextView) findViewById(R.id.zq_qupai_AnchorLive_online);
        rankImage = (ImageView) findViewById(R.id.zq_qupai_AnchorLive_rank_image);
        rankImage.setVisibility(View.GONE);
        rankImage.setOnClickListener(this);
        rankFragment = (QupaiRoomRankFragment) getSupportFragmentManager().findFragmentById(R.id.zqm_room_rank);
        rankFragment.removeSelf();
        closeButton = (ImageButton) findViewById(R.id.zq_qupai_AnchorLive_close);
        closeButton.setOnClickListener(this);
        closeLiveView = (RelativeLayout) findViewById(R.id.zq_qupai_CloseLiveView);
        longTimeText = (TextView) findViewById(R.id.zq_qupai_CloseLive_longtime);
        maxCountText = (TextView) findViewById(R.id.zq_qupai_CloseLive_MaxCount);
        greatText = (TextView) findViewById(R.id.zq_qupai_CloseLive_great);
        liveBackButton = (Button) findViewById(R.id.zq_qupai_LiveBack);
        liveBackButton.setOnClickListener(this);

        // The task button doubles as funcManager's badge view, and a tap opens the published-task
        // dialog through the support fragment manager.
        TextView textView = (TextView) findView(R.id.zq_anchor_task_button);
        funcManager.setBadgeView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                funcManager.showPublishedDialog(getSupportFragmentManager());
            }
        });


        // The chat list, gift banner and bottom bar are bound before the danmaku setup below, and
        // later methods assume all of them are non-null.
        initChatList();
        initGiftMessageView();
        initBottomBar();

        danmakuView = (IDanmakuView) findViewById(R.id.zqm_danmaku_startqupai);
        // Style values are passed through as given; duplicate merging is off, scrolling runs at
        // 1.2 times speed, overlap is prevented only for right-to-left scrolling items, and the
        // SpannedCacheStuffer with cacheProxy lets Spanned text be drawn and later released.
        danmakuContext = DanmakuContext.create();
        Map<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        danmakuContext.setDanmakuStyle(2, 3.0f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).preventOverlapping(overlappingEnablePair).setCacheStuffer(new SpannedCacheStuffer(), cacheProxy);
        if (danmakuView != null) {
            danmakuParser = createDanmakuParser(null);
            // Only prepared does work: it starts the view as soon as the empty parser has been
            // loaded, and until then showDanmaku discards new items because isPrepared is false.
            danmakuView.setCallback(new DrawHandler.Callback() {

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
                    danmakuView.start();
                }
            });
            // prepare loads the empty parser, which finishes with the prepared callback above; the
            // FPS counter stays hidden and drawing cache is on.
            danmakuView.prepare(danmakuParser, danmakuContext);
            danmakuView.showFPS(false);
            danmakuView.enableDanmakuDrawingCache(true);
        }

        // The danmaku strip spans the full width, is a third of the display width high and starts
        // two thirds of the width down; on a 1080-pixel-wide display it is 360 high with a 720 top
        // margin.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,screenWidth/3);
        params.setMargins(0, screenWidth * 2 / 3, 0, 0);
        ((View)danmakuView).setLayoutParams(params);
    }

    /**
     * Binds the four bottom-bar buttons to onClick; the lianmai tip has no listener and is driven
     * only by setPublishing, and the rl_lm container holding them may be hidden by the check in
     * onCreate.
     */
    private void initBottomBar() {
        bottomBar = findViewById(R.id.zq_meipai_start_live_bottom_bar);
        beautySwitch = (ImageView) bottomBar.findViewById(R.id.iv_beauty_switch);
        beautySwitch.setOnClickListener(this);
        settingsButton = (ImageView) bottomBar.findViewById(R.id.iv_settings);
        settingsButton.setOnClickListener(this);
        messageSwitch = (ImageView) bottomBar.findViewById(R.id.iv_message_switch);
        messageSwitch.setOnClickListener(this);
        lianmaiButton = (ImageView) bottomBar.findViewById(R.id.iv_lm);
        lianmaiTip = (ImageView) bottomBar.findViewById(R.id.iv_lm_tip);
        lianmaiButton.setOnClickListener(this);
    }

    /**
     * The controller wraps the banner view and gets its background once here; handleMessage queues
     * gifts on it and onDestroy cancels its pending hide tasks.
     */
    private void initGiftMessageView() {
        giftMessageView = findViewById(R.id.zq_meipai_gift_message_view);
        GiftMessageController helper = new GiftMessageController(giftMessageView);
        helper.applyGiftBackground();
        giftMessageHelper = helper;
    }

    /**
     * With the item animator set to null, rows added by appendChat appear without animation. The
     * list starts at two thirds of the screen width by a third of its height, 720 by 640 on a 1080
     * by 1920 screen, and applyLayoutForOrientation resizes it later.
     */
    private void initChatList() {
        likeHeartLayout = (PeriscopeLayout) findViewById(R.id.meipai_start_like_heart_layout);
        chatListView = (RecyclerView) findViewById(R.id.zqm_roomChatListView);
        chatLayoutManager = new LinearLayoutManager(this);
        chatListView.setLayoutManager(chatLayoutManager);
        chatListView.setItemAnimator(null);

        screenMetrics = ZhanqiApplication.getScreenDen(
                this);
        setChatLayoutSize(screenMetrics.widthPixels * 2 / 3, screenMetrics.heightPixels / 3);

        // The adapter is created only once and uses the context field, so onCreate must set
        // context before init runs.
        if (chatAdapter == null) {
            chatAdapter = new QupaiChatListAdapter(context);
            chatAdapter.addMessage(null);
            chatListView.setAdapter(chatAdapter);
        }
    }

    /**
     * Built lazily on the first settings tap and reused afterwards. The empty BitmapDrawable
     * background together with outside-touchable lets a touch outside the popup dismiss it, and
     * the horizontal list is filled from funcManager.getOpenStatus at the moment of creation.
     */
    private void initFunctionPopup() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.live_function_setttings, null);
        functionPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        functionPopup.setContentView(contentView);
        functionPopup.setOutsideTouchable(true);
        functionPopup.setBackgroundDrawable(new BitmapDrawable());
        functionPopup.setFocusable(true);
        functionPopup.setTouchable(true);

        RecyclerView listView = (RecyclerView) contentView.findViewById(R.id.func_listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        funcAdapter = new FuncAdapter(this, funcManager.getOpenStatus());
        listView.setAdapter(funcAdapter);
        funcAdapter.setOnFuncChangeListener(new FuncAdapter.OnFuncChangeListener() {
            @Override
            public void onFuncClick(FuncAdapter.FuncType funcType) {
                // Every choice dismisses the popup before acting. Toggles flip the local flag and
                // send the new value: with flashOn false, setTorch(true) is sent and flashOn
                // becomes true, so the flag always mirrors the last request rather than hardware
                // state.
                functionPopup.dismiss();
                switch (funcType) {
                    case SWITCH_CAMERA:
                        cameraSwitched = !cameraSwitched;
                        presenter.switchCamera();
                        break;
                    case ANCHOR_TASK:
                        funcManager.showSettingsDialog(getSupportFragmentManager());
                        break;
                    case MIRROR:
                        presenter.switchCamera2();
                        break;
                    case FLASH:
                        presenter.setTorch(!flashOn);
                        flashOn = !flashOn;
                        break;
                    case CLOSE_AUDIO:
                        // Muting sends the negated flag and then flips audioMuted, and the toast
                        // tells the user whether the microphone is now off or on.
                        presenter.setMute(!audioMuted);
                        audioMuted = !audioMuted;
                        if(audioMuted){
                            showMessage("麦克已关闭");
                        }else{
                            showMessage("麦克已开启");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Built lazily on the first lianmai tap. It uses the framework FragmentManager, not the
     * support one, to find the LmInfoFragment, and gives the popup the same outside-touch
     * dismissal as the function popup.
     */
    private void initLmPopup() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_window_fragment, null);
        FragmentManager fm = getFragmentManager();
        LmInfoFragment lmInfoFragment = (LmInfoFragment) fm.findFragmentById(R.id.lm_fragment);
        fm.beginTransaction().add(lmInfoFragment, "");
        lmPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        lmPopup.setOutsideTouchable(true);
        lmPopup.setBackgroundDrawable(new BitmapDrawable());
        lmPopup.setFocusable(true);
        lmPopup.setTouchable(true);
    }

    /**
     * Animates AnimatedGifDrawable spans inside a TextView by advancing each span one frame and
     * invalidating the view every 40 ms, about 25 frames per second, until stop is called.
     */
    public class GifAnimator implements Runnable {
        private boolean running = false;
        private AnimatedGifDrawable[] spans;
        private TextView view;

        public GifAnimator(TextView view, SpannableString content) {
            spans = content.getSpans(0, content.length(),
                    AnimatedGifDrawable.class);
            this.view = view;
        }

        /**
         * Posting with no delay means run executes on a later UI pass, after running has been set
         * to true when called from the UI thread.
         */
        public void start4() {
            view.postDelayed(this, 0);
            running = true;
        }

        public void stop() {
            running = false;
        }

        /**
         * Content with no GIF spans never reschedules itself; once stop clears running, the next
         * pass returns without posting, which ends the loop.
         */
        @Override
        public void run() {
            if (spans != null && spans.length > 0) {
                if (!running) {
                    return;
                }
                for (AnimatedGifDrawable drawable : spans) {
                    drawable.nextFrame();
                }
                view.invalidate();
                view.postDelayed(this, 40);
            }

        }

    }

    /**
     * presenter is inherited from the base activity and stays null until the last step of
     * onCreate.
     */
    public LivePresenter getPresenter() {
        return presenter;
    }

    /**
     * Only the KSY mode gets a hint view; every other mode gets null.
     */
    @Override
    public View buildModeView(LivePresenter.PublishMode mode) {
        if (mode == LivePresenter.PublishMode.KSY) {
            return findViewById(R.id.ksy_hint_view);
        }
        return null;
    }

    /**
     * 获取礼物信息列表
     */
    private List<RoomGiftsInfo.RoomGiftInfos> giftInfos = new ArrayList<RoomGiftsInfo.RoomGiftInfos>();
    /**
     * Raw map from Integer gift id, parsed from each entry's id string, to its RoomGiftInfos;
     * handleMessage looks it up with an autoboxed int pid, so both sides use Integer keys.
     */
    private Map giftInfoMap = new HashMap();

    /**
     * Needs a non-null roomInfo for the room id. A failure response only shows the server's
     * message; a network error retries after one second while retryCount is at most 5 and the live
     * flag is set, so counts 0 through 5 each retry and six retries happen before it gives up.
     */
    public void loadRoomGifts() {
        HttpClient.get(ApiUrls.giftsJsonUrl(roomInfo.roomID), new HttpResponseHandler() {

                    @Override
                    public void onFail(int status, String errorMsg) {
                        super.onFail(status, errorMsg);
                        showMessage(errorMsg);
                    }

                    @Override
                    public void onNetError(int code) {
                        super.onNetError(code);

                        if (retryCount > 5 || !QupaiLiveActivity.isLive) {
                            return;
                        } else {
                            retryCount++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // onDestroy nulls roomInfo, so a retry that fires after the
                                    // screen is gone does nothing.
                                    if (roomInfo != null) loadRoomGifts();
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onSuccess(JSONArray json, String rawString) throws JSONException {
                        super.onSuccess(json, rawString);
                        AppLog.verbose("getRoomGifts:" + (json == null));
                        // A successful load resets the retry budget. An id that fails
                        // Integer.parseInt lands in the catch, leaving the map with only the
                        // entries before it.
                        try {
                            retryCount = 0;
                            RoomGiftsInfo roomGiftsInfo = new RoomGiftsInfo();
                            giftInfos = roomGiftsInfo.getGiftInfos(json);
                            funcManager.setGiftInfos(giftInfos);
                            for (int i = 0; i < giftInfos.size(); i++) {
                                giftInfoMap
                                        .put(Integer.parseInt(giftInfos.get(i).id),
                                                giftInfos.get(i));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.verbose("getRoomGift Error:"
                                    + e.getMessage().toString());
                        }

                    }

                }

        );
    }

    /**
     * Puts the bundle under the "liveConfig" key that buildLiveConfig reads;
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-activity context such as the application.
     */
    public static void start3(Context context, Bundle config) {
        Intent intent3 = new Intent();
        intent3.setClass(context
                .getApplicationContext(), OutdoorLiveActivity.class);
        intent3.putExtra("liveConfig",config);
        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent3);
    }

    private int likeCount = 0;

    /**
     * Reads "playTime" from the bundle and shows the end-of-live summary on the UI thread because
     * it touches views; the bitmap is not used here.
     */
    @Override
    public void saveSnapshot(final Bundle bundle, Bitmap bitmap) {


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLiveDuration(OutdoorLiveActivity.this, bundle.getLong("playTime"));
            }
        });

    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private final int baseValue = 0;

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the config needs the intent before the presenter exists, roomInfo and
        // funcManager must be set before init uses them, and the presenter is created last from
        // the finished config.
        super.onCreate(savedInstanceState);

        liveConfig = buildLiveConfig();

        context = this;
        setContentView(R.layout.activity_outdoor_live);

        roomInfo = LiveRoomInfo.getInstance();
        funcManager = IxteRenManager.getInstance();
        init();

        // Starts the HTTP gift load that gift banners depend on; until it succeeds every
        // Gift.Display message is dropped.
        loadRoomGifts();
        loadUserInfo();

        LivePresenter.checkLmValidity(new LivePresenter.CheckLmCallback() {
            @Override
            public void onCheckResult(boolean lmSupport) {
                // The lianmai entry stays only for anchors at level 15 or above whose check
                // passed; at level 14 it is hidden even when lianmai is supported.
                if (LiveRoomInfo.getInstance().anchorLevel < 15 || !lmSupport) {
                    bottomBar.findViewById(R.id.rl_lm).setVisibility(View.GONE);
                }
            }
        });

        // The static live flag also gates the gift-load retry loop and is cleared in onDestroy.
        QupaiLiveActivity.isLive = true;
        registerMessageListener();
        if (!isTryLive) {
            rankImage.setVisibility(View.VISIBLE);
        }
        funcManager.init(this);

        presenter = new LivePresenter(liveConfig, this, LivePresenter.PublishMode.KSY);
    }

    /**
     * Resets the static flags so the next session starts clean, stops pending gift-banner hides,
     * releases the danmaku view and drops the chat connection.
     */
    @Override
    public void onDestroy() {
        isTryLive = false;
        QupaiLiveActivity.isLive = false;


        // Clearing roomInfo stops any pending gift-load retry and makes getRoomInfo return null to
        // later callbacks.
        roomInfo = null;
        if (giftMessageHelper != null) giftMessageHelper.cancelHideTasks();
        if (danmakuView != null) danmakuView.release();

        ChatClient.getInstance().disconnect(true);

        funcManager.reset();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Highest online count seen in "getuc" messages, shown in the end summary.
     */
    private int maxOnlineCount = 0;
    /**
     * Consecutive network failures of the gift load; reset to 0 on success.
     */
    private int retryCount = 0;

    @Override
    public void handleMessage(NetSpeedMonitor mHelper, Message msg) {

    }

    private boolean danmakuEnabled = true;
    /**
     * Last torch state sent to the presenter, flipped by the function popup.
     */
    private boolean flashOn = false;

    @Override
    public ViewLive getLiveView() {
        // Looks the view up again on every call.
        return (ViewLive) findViewById(R.id.vl_one);
    }

    @Override
    public void setMuted(boolean isFront) {
    }

    /**
     * load the heading portrait and user's nick name
     */
    private void loadUserInfo() {
        // The avatar URL is the stored avatar preference with "-big" appended, and the nickname
        // comes from the "user_nickname" preference.
        String avatarUrl = AppPrefs.getInstance().getString("user_avatar") + "-big";

        String nickName ;

            nickName = AppPrefs.getInstance().getString("user_nickname");

        avatarImage.setImageURI(avatarUrl);
        nicknameText.setText(nickName);

    }

    /**
     * Requests the matching screen orientation, then resizes the chat area; any value other than
     * the two constants leaves the requested orientation alone and makes applyLayoutForOrientation
     * size the chat list 0 by 0.
     */
    private void applyOrientation(int orientation) {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        applyLayoutForOrientation(orientation);

    }

    /**
     * Landscape swaps the metric axes and shows danmaku instead of the chat list; for 1080 by 1920
     * metrics it gives 1280 by 360 in landscape and 720 by 640 in portrait.
     */
    private void applyLayoutForOrientation(int orientation) {
        int chatListHeight = 0;
        int chatListWidth = 0;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            DisplayMetrics displayMetrics = screenMetrics;
            chatListWidth = displayMetrics.heightPixels * 2 / 3;
            chatListHeight = displayMetrics.widthPixels / 3;
            danmakuView.setVisibility(View.VISIBLE);
            chatListView.setVisibility(View.GONE);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            DisplayMetrics displayMetrics = screenMetrics;
            chatListWidth = displayMetrics.widthPixels * 2 / 3;
            chatListHeight = displayMetrics.heightPixels / 3;
            danmakuView.setVisibility(View.GONE);
            chatListView.setVisibility(View.VISIBLE);
        }

        setChatLayoutSize(chatListWidth, chatListHeight);

    }

    /**
     * append message into chatListView
     *
     * @param cit
     */
    private void appendChat(final ChatInfo cit) {
        if (context != null && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (OutdoorLiveActivity.getChatAdapter(OutdoorLiveActivity.this) != null) {
                        OutdoorLiveActivity.getChatAdapter(OutdoorLiveActivity.this).addMessage(cit);
                        getChatListView(OutdoorLiveActivity.this).scrollToPosition(getChatAdapter(OutdoorLiveActivity.this).getLastIndex());
                    }
                }
            });

        }
    }


    /**
     * Installs the chat JSON callback and then asks ChatClient for a server connection; each call
     * does both again.
     */
    private void registerMessageListener() {
        ChatClient.getInstance().setJsonCallback(new ChatClient.JsonCallback() {
            @Override
            public void onJson(JSONObject json) throws JSONException {
                Log.d("IxteRen", "onGetChatMessage :" + json.toString());
                String cmdid = json.getString("cmdid");
                // IxteRen commands go to funcManager with the support fragment manager and skip
                // all other handling.
                if (IxteRenManager.isIxteRenCmd(cmdid)) {
                    funcManager.handlePushCommand(json, cmdid, getSupportFragmentManager());
                    return;
                }
                // The switch is on the length of cmdid, then names are compared
                // case-insensitively: "getuc" lands in case 5 and "Level.Fans" in case 10. A name
                // whose length has no case, or an unmatched name of a handled length, is ignored.
                switch (cmdid.length()) {
                    case 4:
                        if (cmdid.equalsIgnoreCase("live")) {
                            if (json.optInt("status") == -1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else if (json.optInt("status") == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        } else {
                            // A "like" command is handed to the heart layout, which reads the JSON
                            // itself.
                            if (json.getString("cmdid").equalsIgnoreCase("like")) {
                                if (getLikeHeartLayout(OutdoorLiveActivity.this) != null)
                                    getLikeHeartLayout(OutdoorLiveActivity.this).receiveLikes(json);
                            }
                        }
                        break;
                    case 5:
                        if (json.getString("cmdid").equalsIgnoreCase("getuc")) {
                            // The peak count is updated on the callback thread. The text update
                            // runs on the UI thread, and the room's onlineCount is written only
                            // when the video play-state preference is 0 and room info still
                            // exists.
                            final String count = json.getString("count");
                            if (Integer.parseInt(count) > maxOnlineCount) {
                                maxOnlineCount = Integer.parseInt(count);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setOnlineText(count);
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (AppPrefs.getInstance().getVideoPlayState() == 0 && getRoomInfo(OutdoorLiveActivity.this) != null) {
                                                getRoomInfo(OutdoorLiveActivity.this).onlineCount = Integer.parseInt(count);
                                            }
                                        }
                                    });
                                }
                            });
                        } else if (json.getString("cmdid").equalsIgnoreCase("error")) {
                            // Code 59 disconnects without the flag and, unless the activity is
                            // finishing, shows a dialog saying the account logged in elsewhere
                            // whose OK button reconnects.
                            int errorcode = json.getInt("code");
                            if (errorcode == 59) {
                                ChatClient.getInstance().disconnect(false);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (OutdoorLiveActivity.this.isFinishing()) {
                                            return;
                                        }

                                        new AlertDialog.Builder(getActivityContext(OutdoorLiveActivity.this))
                                                .setMessage("您的帐号已在别处登录。")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        ChatClient.getInstance().requestChatServer();
                                                    }
                                                }).show();

                                    }
                                });
                            } else if (errorcode == 62 || errorcode == 63) {
                                ChatClient.getInstance().disconnect(false);
                                final String alertMessage = errorcode == 62 ? "昵称中包含敏感词，请前往用户中心修改" : "昵称中的数字超过5个，请前往用户中心修改";
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        new AlertDialog.Builder(getActivityContext(OutdoorLiveActivity.this))
                                                .setMessage(alertMessage)
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                }).show();
                                    }
                                });

                            }
                        }
                        break;
                    case 6:
                        if (json.getString("cmdid").equalsIgnoreCase("sysmsg")) {
                            if (json.has("content")) {
                                int lengthSysmsg = json.getString("content").length();
                            }
                        }
                        break;
                    case 7:
                        if (json.getString("cmdid").equalsIgnoreCase("firebro")) {
                            String n_roomid = json.getString("roomid");
                            AppLog.verbose("LiveActivity firebro:" + (n_roomid.equals(getRoomInfo(OutdoorLiveActivity.this).roomID)));
                            n_roomid.equals(getRoomInfo(OutdoorLiveActivity.this).roomID);

                        } else if (json.getString("cmdid").equalsIgnoreCase("s.level")) {
                            JSONObject data = json.getJSONObject("data");
                            getRoomInfo(OutdoorLiveActivity.this).pos = data.getInt("pos");
                            getRoomInfo(OutdoorLiveActivity.this).slevel = data.getInt("slevel");
                            getRoomInfo(OutdoorLiveActivity.this).stype = data.getInt("stype");

                        }
                        break;
                    case 8:
                        if (json.getString("cmdid").equalsIgnoreCase("notetips")) {
                            String tipMessage = json.optString("tips");

                            // The notice is appended as a tips row by handleMessage.
                            handleMessage(json);
                        } else if (json.getString("cmdid").equalsIgnoreCase("givegift")) {

                        }
                        break;
                    case 9:


                        if (json.getString("cmdid").equalsIgnoreCase("loginresp")) {
                            // The login response becomes a chat row first, then the presenter is
                            // told the anchor is not muted.
                            handleMessage(json);
                            presenter.onMuteChanged(false);

                        } else if (json.getString("cmdid").equalsIgnoreCase("blockuser")) {
                            if (json.optInt("result") == 0) {
                                final int action = json.optInt("action");
                                ((Activity) getActivityContext(OutdoorLiveActivity.this)).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });

                            }
                        }
                        break;
                    case 10:
                        // Fan-level data is applied only while room info and its userLevelData
                        // both exist.
                        if (json.getString("cmdid").equalsIgnoreCase("Level.Fans")) {
                            if (getRoomInfo(OutdoorLiveActivity.this) != null && getRoomInfo(OutdoorLiveActivity.this).userLevelData != null) {
                                getRoomInfo(OutdoorLiveActivity.this).userLevelData.setData(json);
                            }

                        } else if (json.getString("cmdid").equalsIgnoreCase("notevlevel")) {
                            JSONObject data = json.getJSONObject("data");
                        }
                        break;
                    case 11:
                        if (json.getString("cmdid").equalsIgnoreCase("chatmessage")) {
                            // optInt yields 0 for a missing "toid", so such messages count as
                            // public and reach handleMessage; only addressed messages take the
                            // other branch.
                            int toID = json.optInt("toid");
                            if (toID != 0) {
                                if (toID == getRoomInfo(OutdoorLiveActivity.this).gID) {
                                    final String keyword = json.optString("content");
                                    ((Activity) getActivityContext(OutdoorLiveActivity.this)).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }
                            } else {
                                handleMessage(json);
                            }

                        } else if (json.getString("cmdid").equalsIgnoreCase("warningroom")) {
                            // Status 0, including a missing status, hides the room warning banner
                            // and any other value shows it; the change is posted to the UI thread.
                            int n_status1 = json.optInt("status");
                            if (n_status1 == 0) {
                                ((Activity) getActivityContext(OutdoorLiveActivity.this)).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        findViewById(R.id.zqm_warning).setVisibility(View.GONE);
                                    }
                                });

                            } else {
                                ((Activity) getActivityContext(OutdoorLiveActivity.this)).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        findViewById(R.id.zqm_warning).setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } else if (json.getString("cmdid").equalsIgnoreCase("Level.FwGet")) {
                            final JSONObject data = json.getJSONObject("data");
                            ((Activity) getActivityContext(OutdoorLiveActivity.this)).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int type = data.optInt("type");
                                    if (type == 1) {
                                        String text = data.optInt("cnt") + "金币";
                                    } else if (type == 2) {
                                        String text = data.optInt("cnt") + "战旗币";
                                    } else if (type == 3) {
                                        String text = data.optInt("cnt") + "子弹";
                                    }

                                }
                            });
                        }

                        break;
                    case 12:
                        if (json.getString("cmdid").equalsIgnoreCase("Gift.Display")) {
                            // Gifts and props both go through handleMessage, which fills the
                            // banner from the gift table or the message's own gift object.
                            handleMessage(json);
                        } else if (json.getString("cmdid").equalsIgnoreCase("Prop.Display")) {
                            handleMessage(json);
                        } else if (json.getString("cmdid").equalsIgnoreCase("Level.FwList")) {
                            JSONObject data = json.getJSONObject("data");
                        }
                        break;
                    case 13:
                        if (json.getString("cmdid").equalsIgnoreCase("notefanslevel")) {
                            final JSONObject data = json.getJSONObject("data");
                            // The fan-level notice is appended as a chat row through
                            // handleMessage.
                            handleMessage(json);
                        }
                        break;
                    case 15:
                        if (json.getString("cmdid").equalsIgnoreCase("blockusernotify")) {
                            // Block notices are shown unless the blocked uid is the anchor's own
                            // uID.
                            if (json.optInt("blockuid") != getRoomInfo(OutdoorLiveActivity.this).uID) {
                                handleMessage(json);
                            }

                        }
                        break;
                }

            }
        });

        // Start connection!
        ChatClient.getInstance().requestChatServer();
    }

    /**
     * handle the chat message
     *
     * @param json
     * @throws JSONException
     */
    private void handleMessage(JSONObject json) throws JSONException {
        // Every branch fills one ChatInfo and falls through to appendChat at the end, so gifts,
        // chat, notices and login responses all become chat rows; only the two early returns in
        // the gift branch skip it.
        String msgCmd = json.getString("cmdid");
        final ChatInfo chatInfo = new ChatInfo();
        if (msgCmd.equalsIgnoreCase("Gift.Display")) {
            JSONObject data = json.optJSONObject("data");

            chatInfo.cmdid = json.getString("cmdid");
            chatInfo.combo = data.optInt("combo");
            chatInfo.count = data.optInt("count");
            chatInfo.gid = data.optInt("gid");
            chatInfo.guard = data.optInt("guard");
            chatInfo.ip = data.optString("ip");
            chatInfo.level = data.optInt("level");
            chatInfo.fromname = data.optString("nickname");
            chatInfo.permission = data.optInt("perm");
            chatInfo.giftId = data.optInt("pid");
            chatInfo.plevel = data.optInt("plevel");
            chatInfo.pos = data.optInt("pos");
            chatInfo.roomid = data.optString("roomid");
            chatInfo.durationmb = data.optInt("durationmb");
            chatInfo.slevel = data.optInt("slevel");
            chatInfo.terminal = data.optInt("terminal");
            chatInfo.uid = data.optString("uid");
            chatInfo.vlevel = data.optInt("vlevel");
            chatInfo.ava = data.optString("ava");
            chatInfo.combotime = data.optInt("combotime");
            chatInfo.type = data.optInt("type");

            // Gift lookups need a finished gift load; before it, or for a pid not in the table,
            // the message is dropped entirely, with neither banner nor chat row.
            if (giftInfoMap.size() == 0) {
                return;
            }

            if (giftInfoMap.get(chatInfo.giftId) == null) {
                return;
            }

            // Name, icon and price come from the room gift table entry for this pid.
            chatInfo.giftname = ((RoomGiftsInfo.RoomGiftInfos) giftInfoMap.get(chatInfo.giftId)).giftName;
            chatInfo.icon = ((RoomGiftsInfo.RoomGiftInfos) giftInfoMap.get(chatInfo.giftId)).mobileimg;
            chatInfo.price = ((RoomGiftsInfo.RoomGiftInfos) giftInfoMap.get(chatInfo.giftId)).price;

            if (context != null && !isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (OutdoorLiveActivity.getGiftMessageHelper(OutdoorLiveActivity.this) != null) {
                            OutdoorLiveActivity.getGiftMessageHelper(OutdoorLiveActivity.this).enqueueGift(chatInfo);
                        }
                    }
                });

            }
        }
        else if (msgCmd.equalsIgnoreCase("Prop.Display")) {

            JSONObject data = json.optJSONObject("data");

            // Props are relabelled as Gift.Display so the banner and adapter treat them like
            // gifts.
            chatInfo.cmdid = "Gift.Display";
            chatInfo.combo = data.optInt("combo");
            chatInfo.count = data.optInt("count");
            chatInfo.gid = data.optInt("gid");
            chatInfo.guard = data.optInt("guard");
            chatInfo.ip = data.optString("ip");
            chatInfo.level = data.optInt("level");
            chatInfo.fromname = data.optString("nickname");
            chatInfo.permission = data.optInt("perm");
            chatInfo.giftId = data.optInt("pid");
            chatInfo.plevel = data.optInt("plevel");
            chatInfo.pos = data.optInt("pos");
            chatInfo.roomid = data.optString("roomid");
            chatInfo.durationmb = data.optInt("durationmb");
            chatInfo.slevel = data.optInt("slevel");
            chatInfo.terminal = data.optInt("terminal");
            chatInfo.uid = data.optString("uid");
            chatInfo.vlevel = data.optInt("vlevel");
            chatInfo.ava = data.optString("ava");
            chatInfo.combotime = data.optInt("combotime");
            chatInfo.type = data.optInt("type");

            // Prop details come from the message's own "gift" object, and the icon is host plus
            // image path: "h/" and "a.png" give "h/a.png". Without that object the name, price and
            // icon keep their ChatInfo defaults.
            if (json.has("gift")) {
                JSONObject giftdata = json.optJSONObject("gift");
                chatInfo.giftname = giftdata.optString("name");
                chatInfo.price = giftdata.optInt("price");
                chatInfo.icon = giftdata.optString("host") + giftdata.optString("mobileDefaultImg");
            }

            if (context != null && !isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (OutdoorLiveActivity.getGiftMessageHelper(OutdoorLiveActivity.this) != null) {
                            OutdoorLiveActivity.getGiftMessageHelper(OutdoorLiveActivity.this).enqueueGift(chatInfo);
                        }
                    }
                });

            }
        }

        else if (msgCmd.equalsIgnoreCase("chatmessage")) {
            chatInfo.cmdid = json.getString("cmdid");
            chatInfo.stype = json.optInt("stype");
            chatInfo.content = json.optString("content");
            chatInfo.fromname = json.optString("fromname");
            chatInfo.level = json.optInt("level");
            chatInfo.permission = json.optInt("permission");
            chatInfo.pos = json.optInt("pos");
            chatInfo.slevel = json.optInt("slevel");
            chatInfo.vlevel = json.optInt("vlevel");
            chatInfo.usexuanzi = json.optInt("usexuanzi");
            chatInfo.intotallist = json.optInt("intotallist");
            chatInfo.inweeklist = json.optInt("inweeklist");
            chatInfo.ip = json.optString("ip");
            chatInfo.fromuid = json.optInt("fromuid");
            chatInfo.fromid = json.optString("fromid");
            // Chat becomes danmaku only in landscape, the layout in which
            // applyLayoutForOrientation shows the danmaku view; portrait chat appears only in the
            // list.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){

                SpannableStringBuilder msg=null;
                int textColor = 0;
                String name = chatInfo.fromname;
                String content = chatInfo.content;
                // Colours are chosen in order: usexuanzi 1 is green, then permission of 10 or more
                // is red, then ranked senders or the anchor's own uid are blue. A permission-10
                // sender with usexuanzi 1 is green; everyone else gets the styled text with
                // textColor 0, which showDanmaku leaves at the default.
                if (chatInfo.usexuanzi == 1) {
                    msg = buildUncoloredText(name, content);
                    textColor = Color.GREEN;
                } else if (chatInfo.permission >= 10) {
                    msg = buildUncoloredText(name, content);
                    textColor = Color.RED;
                }
                else if (chatInfo.intotallist == 1 || chatInfo.inweeklist == 1 || chatInfo.fromuid == LiveRoomInfo.getInstance().uID) {
                    msg = buildUncoloredText(name, content);
                    textColor = Color.BLUE;
                }
                else{
                    msg = buildColoredText(name, content);
                }
                showDanmaku(msg,textColor);
            }


        }

        else if (msgCmd.equalsIgnoreCase("notefanslevel")) {
            // Fan-level notices read from the nested "data" object, mapping fansname to fromname
            // and fanslevel to level.
            JSONObject msgNotice = json.optJSONObject("data");
            chatInfo.cmdid = json.optString("cmdid");
            chatInfo.stype = msgNotice.optInt("stype");
            chatInfo.pos = msgNotice.optInt("pos");
            chatInfo.fromname = msgNotice.optString("fansname");
            chatInfo.level = msgNotice.optInt("fanslevel");
            chatInfo.slevel = msgNotice.optInt("slevel");
            chatInfo.vlevel = msgNotice.optInt("vlevel");

        } else if (msgCmd.equalsIgnoreCase("blockusernotify")) {
            chatInfo.cmdid = json.getString("cmdid");
            chatInfo.blockname = json.optString("blockname");
            chatInfo
                    .action = json.optInt("action");

        } else if (msgCmd.equalsIgnoreCase("loginresp")) {

            chatInfo.cmdid = json.getString("cmdid");
            chatInfo.fromname = json.optString("nickname");

        } else if (msgCmd.equalsIgnoreCase("notetips")) {
            chatInfo.cmdid = json.getString("cmdid");
            chatInfo.tips = json.optString("tips");
        }
        // Reached by every branch that did not return early, including command names no branch
        // matched, which add a row with an unset cmdid.
        appendChat(chatInfo);

    }


    @Override
    public View getModeView(LivePresenter.PublishMode mode){
        // The previous preview is hidden before switching, so only the newly chosen one is shown.
        // QN returns null with nothing shown; a mode matching none of the three branches re-shows
        // the previous preview.
        if (this.previewView != null) {
            this.previewView.setVisibility(View.GONE);
        }
        if (mode == LivePresenter.PublishMode.QN) {
            return null;
        } else if (mode == LivePresenter.PublishMode.ZG){
            this.previewView = findViewById(R.id.vl_big);
        }else if(mode == LivePresenter.PublishMode.KSY){
            this.previewView = findViewById(R.id.ksy_preview);
        }
        this.previewView.setVisibility(View.VISIBLE);
        return previewView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * These static helpers read and write private fields of the given instance; the setters return
     * the value just stored.
     */
    public static IxteRenManager getFuncManager(OutdoorLiveActivity activity) {
        return activity.funcManager;
    }

    public static int getMaxOnlineCount(OutdoorLiveActivity activity) {
        return activity.maxOnlineCount;
    }

    public static int setMaxOnlineCount(OutdoorLiveActivity activity, int maxOnlineCount) {
        activity.maxOnlineCount = maxOnlineCount;
        return maxOnlineCount;
    }

    public static LiveRoomInfo getRoomInfo(OutdoorLiveActivity activity) {
        return activity.roomInfo;
    }

    public static void dispatchMessage(OutdoorLiveActivity activity, JSONObject json) throws JSONException {
        activity.handleMessage(json);
    }

    public static int getRetryCount(OutdoorLiveActivity activity) {
        return activity.retryCount;
    }

    public static int setRetryCount(OutdoorLiveActivity activity, int retryCount) {
        activity.retryCount = retryCount;
        return retryCount;
    }

    /**
     * Post-increment, so the old value comes back: a count of 2 returns 2 and leaves 3.
     */
    public static int incrementRetryCount(OutdoorLiveActivity activity) {
        return activity.retryCount++;
    }

    public static List getGiftInfos(OutdoorLiveActivity activity) {
        return activity.giftInfos;
    }

    public static List setGiftInfos(OutdoorLiveActivity activity, List giftInfos) {
        activity.giftInfos = giftInfos;
        return giftInfos;
    }

    public static Map getGiftInfoMap(OutdoorLiveActivity activity) {
        return activity.giftInfoMap;
    }

    public static void showActivityMessage(OutdoorLiveActivity activity, String message) {
        activity.showMessage(message);
    }

    public static GiftMessageController getGiftMessageHelper(OutdoorLiveActivity activity) {
        return activity.giftMessageHelper;
    }

    public static IDanmakuView getDanmakuView(OutdoorLiveActivity activity) {
        return activity.danmakuView;
    }

    public static QupaiChatListAdapter getChatAdapter(OutdoorLiveActivity activity) {
        return activity.chatAdapter;
    }

    public static RecyclerView getChatListView(OutdoorLiveActivity activity) {
        return activity.chatListView;
    }

    public static PeriscopeLayout getLikeHeartLayout(OutdoorLiveActivity activity) {
        return activity.likeHeartLayout;
    }


    public static View getBottomBar(OutdoorLiveActivity activity) {
       return activity.bottomBar;
    }

    /**
     * Despite its name this shows the end-of-live summary for the given play time.
     */
    public static void refreshLiveDuration(OutdoorLiveActivity activity, long playTime) {
        activity.showLiveEndSummary(playTime);
    }

    public static ImageView getLianmaiButton(OutdoorLiveActivity activity) {
        return activity.lianmaiButton;
    }

    public static ImageView getLianmaiTip(OutdoorLiveActivity activity) {
        return activity.lianmaiTip;
    }

    public static Context getActivityContext(OutdoorLiveActivity activity) {
        return activity.context;
    }

    public static PopupWindow getFunctionPopup(OutdoorLiveActivity activity) {
        return activity.functionPopup;
    }

    public static boolean isFlashOn(OutdoorLiveActivity item) {
        return item.flashOn;
    }

    public static boolean setFlashOn(OutdoorLiveActivity item, boolean flashOn) {
        item.flashOn = flashOn;
        return flashOn;
    }

    private void openRankFragment() {
        // Re-shows the rank fragment that init removed.
        rankFragment.showFragment();
    }

    /**
     * Enables the close button, shows the rank icon unless this is a try-live, reconnects chat
     * through registerMessageListener and applies the stored orientation; the JSON argument is not
     * read.
     */
    private void onStreamReady(JSONObject json){
        closeButton.setEnabled(true);
        if(!this.isTryLive)
            this.rankImage.setVisibility(View.VISIBLE);

        this.registerMessageListener();
        this.applyOrientation(orientation);

    }

    private void setChatLayoutSize(int width, int height) {
        // Builds fresh params each time, anchored bottom-left with a 20 dp bottom margin,
        // replacing any layout rules the view had before.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.bottomMargin = ZhanqiApplication.dip2px(20.0f);
        chatListView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_settings:
                // Settings and lianmai popups are created on their first tap and shown at the
                // bottom of the window.
                if (functionPopup == null) {
                    initFunctionPopup();
                }
                functionPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_message_switch:
                // If either the chat list or the gift banner is visible both are hidden, otherwise
                // both are shown; in landscape, where the chat list is already gone, a tap
                // therefore hides the banner too.
                if (chatListView.getVisibility() == View.VISIBLE
                        || giftMessageView.getVisibility() == View.VISIBLE) {
                    chatListView.setVisibility(View.GONE);
                    giftMessageView.setVisibility(View.GONE);
                    messageSwitch.setBackgroundResource(R.drawable.ic_chat_closed_selector);
                } else if (chatListView.getVisibility() == View.GONE
                        || giftMessageView.getVisibility() == View.GONE) {
                    chatListView.setVisibility(View.VISIBLE);
                    giftMessageView.setVisibility(View.VISIBLE);
                    messageSwitch.setBackgroundResource(R.drawable.ic_chat_opened_selector);
                }

                break;
            case R.id.iv_beauty_switch:
                showFilterPopupWindow(v);
                break;
            case R.id.iv_lm:
                if (lmPopup == null) {
                    initLmPopup();
                }
                lmPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.zq_qupai_AnchorLive_rank_image:
                openRankFragment();
                break;
            case R.id.zq_qupai_AnchorLive_close:
                // Close only asks the presenter to stop streaming and leaves the screen open; the
                // LiveBack button on the summary overlay is what finishes the activity.
                presenter.stopStreaming();

                break;
            case R.id.zq_qupai_LiveBack:
                finish();
                break;
            default:
                break;
        }
    }

    private void showLiveEndSummary(long lastLiveTime) {
        // The summary overlay replaces the close button; the duration is formatted by
        // DateUtils.formatHms and shown with the peak online count and likeCount.
        closeLiveView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);

        longTimeText.setText("直播时长：" + DateUtils.formatHms(lastLiveTime));
        maxCountText.setText(String.valueOf(maxOnlineCount));
        greatText.setText(String.valueOf(likeCount));
    }

    public void setOnlineText(String onlineCount) {
        // Prefixes the raw count string with the label for current viewers.
        String onlineStr = "当前人数 " + onlineCount;
        onlineCountText.setText(onlineStr);
    }

    public void showDanmaku(SpannableStringBuilder name, int textColor) {
        // Items are dropped while the view is hidden, as in portrait, or not yet prepared.
        if (!danmakuView.isShown() || !danmakuView.isPrepared() || danmakuView == null) {
            return;
        }

        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text = name;
        // A colour of 0 means no override, so the colours in the spans apply.
        if (textColor != 0) {
            danmaku.textColor = textColor;
        }
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = true;
        // The item is timed 1200 ms after the view's current time, so it enters shortly after
        // being added; padding 5, priority 1, the live flag and a black shadow are set on every
        // item.
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        danmaku.textShadowColor = Color.BLACK;
        danmakuView.addDanmaku(danmaku);

    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


    @Override
    public void setPublishing(final boolean isPublishing, final int level) {
        // Posted to the UI thread because it changes views. While publishing the button is
        // highlighted; level 0 hides the tip, any other level shows it with the drawable named
        // "tip_lm_" plus the level, so level 3 looks up "tip_lm_3". If no such drawable exists the
        // id is 0 and the tip keeps its previous background.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isPublishing) {
                    getLianmaiButton(OutdoorLiveActivity.this).setBackgroundResource(R.drawable.meipai_live_show_lianmai_view_btn_image_highlight);
                    if (level == 0) {
                        getLianmaiTip(OutdoorLiveActivity.this).setVisibility(View.GONE);
                    } else {
                        getLianmaiTip(OutdoorLiveActivity.this).setVisibility(View.VISIBLE);

                        int cueID = getActivityContext(OutdoorLiveActivity.this).getResources().getIdentifier("tip_lm_" + level, "drawable", "com.teltaria.zhanqiAndroid");
                        if (cueID != 0) {
                            getLianmaiTip(OutdoorLiveActivity.this).setBackgroundResource(cueID);
                        }
                    }
                } else {
                    // When not publishing, the button returns to its normal image and the tip is
                    // hidden whatever the level.
                    getLianmaiButton(OutdoorLiveActivity.this).setBackgroundResource(R.drawable.meipai_live_show_lianmai_view_btn_image);
                    getLianmaiTip(OutdoorLiveActivity.this).setVisibility(View.GONE);
                }
            }
        });
    }


}
