/*
 * Runs the anchor's side of a live broadcast: it builds a stream configuration from the saved
 * definition, intent extras and parsed settings, and hands it to a LivePresenter. Chat traffic
 * arrives as JSON through one ChatClient callback, which dispatches on the command id and feeds
 * chat rows, gift banners, scrolling danmaku, the online counter and room state. Gift messages are
 * resolved against a gift map that an HTTP request fills, so they are dropped until it succeeds.
 * The presenter calls back through PublishView to update the link-mic button and, via
 * saveSnapshot, to show the end-of-live summary.
 */
package com.teltaria.zhanqiAndroid.Activty;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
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

import com.teltaria.zhanqiAndroid.Adapter.FuncAdapter;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.Fragment.QupaiRoomRankFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import live.chat.ChatClient;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.live.LiveSettingsHolder;
import app.live.NetSpeedMonitor;
import app.live.StreamConfig;
import app.live.player.publish.PublishView;
import android.os.Message;
import app.core.ApiUrls;
import lib.framework.base.util.BiliDanmakuParser;
import app.core.DateUtils;
import app.core.GiftMessageController;
import app.core.AppLog;
import com.teltaria.zhanqiAndroid.live.presenter.LivePresenter;
import com.teltaria.zhanqiAndroid.live.view.activity.StreamingBaseActivity;
import com.teltaria.zhanqiAndroid.live.view.custom.ViewLive;
import com.teltaria.zhanqiAndroid.live.view.fragment.LmInfoFragment;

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
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责进行直播
 */

public class StartQupaiLiveActivity extends StreamingBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, PublishView {
    /**
     * Static, so other screens can read it. Set in onCreate only when both the "config" and "try"
     * extras are present, and reset in onDestroy; while true the contribution-rank icon stays
     * hidden.
     */
    public static boolean isTryLive = false;
    private final int BaseHandlerWhat = 0;
    private final int HandlerWhat_HideUpGiftMsg = 1;
    private final int HandlerWhat_HideDownGiftMsg = 2;
    private final int REQ_CODE_PICTURE = 1;
    //礼物展示
    private Map mGiftMap = new HashMap();
    private List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList = new ArrayList<>();
    /**
     * High-water mark of the "getuc" online counts, shown on the close-live summary; counts of 10,
     * 25 and 18 leave it at 25.
     */
    private int maxOnline = 0;
    private int likeTotal = 0;
    private View giftMessageView;
    private GiftMessageController giftMessageController;
    private PeriscopeLayout heartLayout;
    private FrescoImage mAnchorAvatar;
    private TextView mAnchorNickName;
    private TextView mOnlineCount;
    private TextView mLiveTime;
    private TextView mMaxOnline;
    private TextView mLikeTotal;
    private View bottomBar;
    private ImageView mBeautySwitch;
    private ImageView mIvMore;
    private ImageView mEntryRank;
    private RecyclerView mChatListView;
    private ImageView mChatSwitch;
    private QupaiChatListAdapter mChatListAdapter;
    private LiveRoomInfo liveRoomInfo;
    private ImageButton mLiveCloseButton;
    private RelativeLayout mCloseLiveView;
    private Button mBackButton;
    //弹幕
    private IDanmakuView mDanmakuView;
    private BaseDanmakuParser mParser;
    private DanmakuContext danmakuContext;
    private QupaiRoomRankFragment qupaiRoomRankFragment;
    boolean isMute = false;
    private DisplayMetrics display;

    private boolean mDanmakuViewIsShow = true;
    /**
     * Consecutive network-failure retries of getRoomGifts; reset to 0 on success and capped in
     * onNetError.
     */
    private int requestCount = 0;
    private Context mContext;
    /**
     * Holds the display width read in init, not a height; the danmaku view's height and top margin
     * are derived from it.
     */
    private int DanmakuViewHight;
    private PopupWindow funcPopupWindow;
    private ImageView ibLm;
    private ImageView ivLmTip;
    private PopupWindow mLMPopupWindow;
    /**
     * Never assigned here, so it stays 0. setScreenOrientation and displayOrientation treat 0 as
     * landscape and 1 as portrait, and setChatMessage only emits danmaku while it is 0.
     */
    private int orientation;
    /**
     * Defaults to false; onCreate overwrites it only when the "isFront" extra exists, and the
     * camera-switch action flips it so it follows the presenter's camera.
     */
    boolean isFront;
    private boolean isTorchOn;
    /**
     * Cache-stuffer proxy passed to DanmakuContext. Its releaseResource drops spanned text from a
     * danmaku whose cache is released, so the spans are no longer referenced.
     */
    private final BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Steps are ordered: liveRoomInfo must be set before getRoomGifts reads its roomID, init
        // must bind the views before updateAnchorInfo and the lm check touch them, and the
        // presenter exists before any click can reach it.
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.zq_start_qupai_live_activity);
        liveRoomInfo = LiveRoomInfo.getInstance();
        init();
        getRoomGifts();
        StreamConfig.Builder config = new StreamConfig.Builder(AppPrefs.getInstance().getLiveDefinition());
        // isFront must be read before the stream config is built, which receives it. Without the extra it keeps
        // the boolean default, false.
        if (getIntent().hasExtra("isFront")) {
            isFront = getIntent().getBooleanExtra("isFront", true);
        }
        config.setFrontCamera(isFront);
        // Only with the "config" extra are the JSON settings parsed and their stream URL used as
        // the RTMP target; if the JSON fails to parse, the stack trace is printed and the builder
        // keeps whatever URL the definition gave it.
        if (getIntent().hasExtra("config")) {
            String configJson = getIntent().getStringExtra("config");
            if (getIntent().hasExtra("try")) {
                isTryLive = true;
            }
            try {
                LiveSettingsHolder.getInstance().parseSettings(new JSONObject(configJson));
                config.setRtmpUrl(LiveSettingsHolder.getInstance().getSettings().getStreamUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        presenter = new LivePresenter(config.build(), this, LivePresenter.PublishMode.KSY);
        updateAnchorInfo();
        // The link-mic entry stays visible only when the check passes and the anchor level is at
        // least 15; a level-14 anchor with a passing check still has rl_lm hidden.
        LivePresenter.checkLmValidity(new LivePresenter.CheckLmCallback() {
            @Override
            public void onCheckResult(boolean isTrue) {
                if (LiveRoomInfo.getInstance().anchorLevel < 15 || !isTrue) {
                    bottomBar.findViewById(R.id.rl_lm).setVisibility(View.GONE);
                }
            }
        });
        QupaiLiveActivity.isLive = true;
        // Sets the chat callback and connects; this comes after QupaiLiveActivity.isLive is set,
        // which getRoomGifts' retry also reads.
        initializeChatServer();
        if (!isTryLive) {
            mEntryRank.setVisibility(View.VISIBLE);
        }
    }

    private void updateAnchorInfo() {
        // The avatar URL is the stored avatar string with "-big" appended.
        String anchorPicUrl = AppPrefs.getInstance().getString("user_avatar") + "-big";
        String anchorNickName = AppPrefs.getInstance().getString("user_nickname");
        mAnchorAvatar.setImageURI(anchorPicUrl);
        mAnchorNickName.setText(anchorNickName);
    }

    /**
     * Binds the header, close and summary views, then the chat, gift and bottom areas, then
     * configures and prepares the danmaku view. The rank icon starts hidden, and the rank fragment
     * is removed from view until onShowRank asks for it.
     */
    private void init() {
        //主播头像
        mAnchorAvatar = (FrescoImage) findViewById(R.id.zq_qupai_AnchorLive_Ava);
        //主播昵称
        mAnchorNickName = (TextView) findViewById(R.id.zq_qupai_AnchorLive_nickname);
        //在线人数
        mOnlineCount = (TextView) findViewById(R.id.zq_qupai_AnchorLive_online);
        //贡献排行
        mEntryRank = (ImageView) findViewById(R.id.zq_qupai_AnchorLive_rank_image);
        mEntryRank.setVisibility(View.GONE);
        mEntryRank.setOnClickListener(this);
        qupaiRoomRankFragment = (QupaiRoomRankFragment) getSupportFragmentManager().
                findFragmentById(R.id.zqm_room_rank);
        qupaiRoomRankFragment.removeSelf();
        //关闭按钮
        mLiveCloseButton = (ImageButton) findViewById(R.id.zq_qupai_AnchorLive_close);
        mLiveCloseButton.setOnClickListener(this);
        //关闭直播界面
        mCloseLiveView = (RelativeLayout) findViewById(R.id.zq_qupai_CloseLiveView);
        mLiveTime = (TextView) findViewById(R.id.zq_qupai_CloseLive_longtime);
        mMaxOnline = (TextView) findViewById(R.id.zq_qupai_CloseLive_MaxCount);
        mLikeTotal = (TextView) findViewById(R.id.zq_qupai_CloseLive_great);
        //返回
        mBackButton = (Button) findViewById(R.id.zq_qupai_LiveBack);
        mBackButton.setOnClickListener(this);
        //初始化聊天区域
        initChatArea();
        //初始化礼物区域
        initGiftArea();
        //初始化底部按钮
        initBottomBar();
        //初始化danmuku
        mDanmakuView = (IDanmakuView) findViewById(R.id.zqm_danmaku_startqupai);
        danmakuContext = DanmakuContext.create();
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        // Stroked text of width 3, no merging of duplicates, scroll speed factor 1.2, and overlap
        // prevention for right-to-left scrolling items only.
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).preventOverlapping(overlappingEnablePair)
                .setCacheStuffer(new SpannedCacheStuffer(), mCacheStufferAdapter);
        if (mDanmakuView != null) {
            // A null stream yields a parser that produces an empty set, so the view starts blank
            // and only receives items pushed by addDanmaku.
            mParser = createParser(null);
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                // Playback starts only once the view reports it is prepared; addDanmaku also
                // returns early until then.
                @Override
                public void prepared() {
                    // 准备完成，开始显示
                    mDanmakuView.start();
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {
                }

            });
            mDanmakuView.prepare(mParser, danmakuContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The view takes the bottom third of a square of screen width: a display 1080 px wide
        // gives a height of 360 and a top margin of 720.
        DanmakuViewHight = manager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DanmakuViewHight / 3);
        layoutParams.setMargins(0, DanmakuViewHight * 2 / 3, 0, 0);

        ((View) mDanmakuView).setLayoutParams(layoutParams);
    }

    private void initBottomBar() {
        bottomBar = findViewById(R.id.zq_meipai_start_live_bottom_bar);
        mBeautySwitch = (ImageView) bottomBar.findViewById(R.id.iv_beauty_switch);
        mBeautySwitch.setOnClickListener(this);
        mIvMore = (ImageView) bottomBar.findViewById(R.id.iv_settings);
        mIvMore.setOnClickListener(this);
        mChatSwitch = (ImageView) bottomBar.findViewById(R.id.iv_message_switch);
        mChatSwitch.setOnClickListener(this);
        ibLm = (ImageView) bottomBar.findViewById(R.id.iv_lm);
        ivLmTip = (ImageView) bottomBar.findViewById(R.id.iv_lm_tip);
        ibLm.setOnClickListener(this);
    }

    /**
     * Chat list is sized to two thirds of the screen width and one third of its height; on a 1080
     * x 1920 display that is 720 x 640. The adapter is created once and seeded with a null entry
     * before it is attached.
     */
    private void initChatArea() {
        heartLayout = (PeriscopeLayout) findViewById(R.id.meipai_start_like_heart_layout);
        mChatListView = (RecyclerView) findViewById(R.id.zqm_roomChatListView);
        mChatListView.setLayoutManager(new LinearLayoutManager(this));

        display = ZhanqiApplication.getScreenDen(this);
        setChatListHeight(display.widthPixels * 2 / 3, display.heightPixels / 3);

        if (mChatListAdapter == null) {
            mChatListAdapter = new QupaiChatListAdapter(mContext);
            mChatListAdapter.addMessage(null);
            mChatListView.setAdapter(mChatListAdapter);
        }
    }

    /**
     * Anchors the chat list to the bottom-left of its parent with a 20 dp bottom margin; both init
     * and displayOrientation resize it through here.
     */
    private void setChatListHeight(int widthPixels, int heightPixels) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels, heightPixels);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.bottomMargin = ZhanqiApplication.dip2px(20);
        mChatListView.setLayoutParams(layoutParams);
    }

    private void initGiftArea() {
        giftMessageView = findViewById(R.id.zq_meipai_gift_message_view);
        giftMessageController = new GiftMessageController(giftMessageView);
        // The controller owns the gift banner view; onDestroy cancels its pending hide tasks.
        giftMessageController.applyGiftBackground();
    }

    @Override
    public void setMuted(boolean opened) {
    }

    @Override
    public void saveSnapshot(final Bundle data, Bitmap bitmap) {
        // The presenter may call this off the UI thread, so the summary is posted; its "playTime"
        // long from the bundle becomes the shown live duration.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCloseLiveView(data.getLong("playTime"));
            }
        });
    }

    @Override
    public void setPublishing(final boolean opened, final int lmLevel) {
        // Posted to the UI thread. When publishing, the link-mic button turns highlighted and
        // level 0 hides the tip badge; any other level looks up drawable "tip_lm_<level>" in the
        // app package, e.g. level 2 looks for tip_lm_2, and leaves the old background if no such
        // drawable exists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (opened) {
                    ibLm.setBackgroundResource(R.drawable.meipai_live_show_lianmai_view_btn_image_highlight);
                    if (lmLevel == 0) {
                        ivLmTip.setVisibility(View.GONE);
                    } else {
                        ivLmTip.setVisibility(View.VISIBLE);
                        int id = mContext.getResources().getIdentifier("tip_lm_" + lmLevel, "drawable", "com.teltaria.zhanqiAndroid");
                        if (id != 0) {
                            ivLmTip.setBackgroundResource(id);
                        }
                    }
                } else {
                    ibLm.setBackgroundResource(R.drawable.meipai_live_show_lianmai_view_btn_image);
                    ivLmTip.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void showError(String mess) {

    }

    @Override
    public View getModeView(LivePresenter.PublishMode mode) {
        // The KSY publisher renders into this surface view whatever mode is asked for.
        return findViewById(R.id.cameraPreview_surfaceView);
    }

    @Override
    public View buildModeView(LivePresenter.PublishMode mode) {
        return null;
    }

    @Override
    public void handleMessage(NetSpeedMonitor monitor, Message msg) {
    }

    @Override
    public ViewLive getLiveView() {
        return (ViewLive) findViewById(R.id.vl_one);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Resets the static flags first; clearing liveRoomInfo also makes any pending gift retry
        // skip its request. The danmaku view is released and chat disconnected before the base
        // teardown runs.
        isTryLive = false;
        QupaiLiveActivity.isLive = false;
        liveRoomInfo = null;
        if (giftMessageController != null)
            giftMessageController.cancelHideTasks();
        if (mDanmakuView != null)
            mDanmakuView.release();

        ChatClient.getInstance().disconnect(true);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_settings:
                // Both popups are built on first click and reused afterwards.
                if (funcPopupWindow == null) {
                    initFuncPopupWindow();
                }
                funcPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_message_switch:

                chatAreaSwitch();
                break;

            case R.id.iv_beauty_switch:
                showFilterPopupWindow(v);
                break;
            case R.id.iv_lm:
                if (mLMPopupWindow == null) {
                    initLmPopupWindow();
                }
                mLMPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.zq_qupai_AnchorLive_rank_image:
                //贡献排行
                onShowRank();
                break;
            case R.id.zq_qupai_AnchorLive_close:
                //退出直播
                presenter.stopStreaming();
                break;
            case R.id.zq_qupai_LiveBack:
                //结束后返回
                finish();
                break;
            default:
                break;
        }
    }

    private void initFuncPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.live_function_setttings, null);
        funcPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        funcPopupWindow.setContentView(view);
        funcPopupWindow.setOutsideTouchable(true);
        funcPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        funcPopupWindow.setFocusable(true);
        funcPopupWindow.setTouchable(true);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.func_listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        FuncAdapter adapter = new FuncAdapter(this, 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnFuncChangeListener(new FuncAdapter.OnFuncChangeListener() {
            @Override
            public void onFuncClick(FuncAdapter.FuncType funcType) {
                // The popup is dismissed before the chosen action runs. Each action toggles a
                // local flag and passes the new value on: the flash case assigns isTorchOn inside
                // the call, so the presenter gets the flipped value.
                funcPopupWindow.dismiss();
                switch (funcType) {
                    case SWITCH_CAMERA:
                        //切换摄像头
                        isFront = !isFront;
                        presenter.switchCamera();
                        break;
                    case MIRROR:
                        //镜像切换
                        boolean isMirror = AppPrefs.getInstance().isLivingMirror();
                        // Mirroring is a stored preference flipped in AppPrefs rather than a
                        // presenter call.
                        AppPrefs.getInstance().setLivingMirror(!isMirror);
                        break;
                    case FLASH:
                        presenter.setTorch(isTorchOn = !isTorchOn);
                        break;
                    case CLOSE_AUDIO:
                        isMute = !isMute;
                        presenter.setMute(isMute);
                        break;

                }
            }
        });

    }

    /**
     * Chat list and gift banner are treated as one area: if either is visible both are hidden,
     * otherwise both are shown, and the switch icon follows.
     */
    private void chatAreaSwitch() {
        if (mChatListView.getVisibility() == View.VISIBLE || giftMessageView.getVisibility() == View.VISIBLE) {
            mChatListView.setVisibility(View.GONE);
            giftMessageView.setVisibility(View.GONE);
            mChatSwitch.setBackgroundResource(R.drawable.ic_chat_closed_selector);
        } else if (mChatListView.getVisibility() == View.GONE || giftMessageView.getVisibility() == View.GONE) {
            mChatListView.setVisibility(View.VISIBLE);
            giftMessageView.setVisibility(View.VISIBLE);
            mChatSwitch.setBackgroundResource(R.drawable.ic_chat_opened_selector);
        }
    }

    /**
     * Orientation 0 requests landscape and 1 portrait; any other value requests nothing, and
     * displayOrientation then sizes the chat list to 0 x 0.
     */
    private void setScreenOrientation(int orientation) {
        if (orientation == 0) { // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == 1) { // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        displayOrientation(orientation);
    }


    /**
     * Fills the summary with the formatted duration, the peak online count and the like total, and
     * hides the close button so streaming cannot be stopped twice from the header.
     */
    private void showCloseLiveView(long playTime) {
        mCloseLiveView.setVisibility(View.VISIBLE);
        mLiveCloseButton.setVisibility(View.GONE);
        mLiveTime.setText("直播时长：" + DateUtils.formatHms(playTime));
        mMaxOnline.setText(String.valueOf(maxOnline));
        mLikeTotal.setText(String.valueOf(likeTotal));
    }


    private void onShowRank() {
        qupaiRoomRankFragment.showFragment();
    }


    /**
     * Re-enables closing, shows the rank icon unless this is a try-live, reconnects chat and
     * applies the requested orientation.
     */
    private void pushStreaming(JSONObject pushStramingInfo) {
        mLiveCloseButton.setEnabled(true);
        if (!isTryLive)
            mEntryRank.setVisibility(View.VISIBLE);
        initializeChatServer();
        setScreenOrientation(orientation);
    }

    public LivePresenter getPresenter() {
        return presenter;
    }

    /**
     * Display metrics are those read in initChatArea, so landscape swaps the axes: with 1080 x
     * 1920 metrics, landscape gives a 1280 x 360 list area and shows danmaku instead of the chat
     * list; portrait gives 720 x 640 and shows the chat list.
     */
    private void displayOrientation(int orientaion) {
        int h = 0;
        int w = 0;
        if (orientaion == 0) { // 横屏
            w = display.heightPixels * 2 / 3;
            h = display.widthPixels / 3;
            mDanmakuView.setVisibility(View.VISIBLE);
            mChatListView.setVisibility(View.GONE);
        } else if (orientaion == 1) { // 竖屏
            w = display.widthPixels * 2 / 3;
            h = display.heightPixels / 3;
            mDanmakuView.setVisibility(View.GONE);
            mChatListView.setVisibility(View.VISIBLE);
        }
        setChatListHeight(w, h);
    }

    private void initializeChatServer() {
        // The callback is installed before requestChatServer so the first server messages are
        // handled. Dispatch first switches on the length of "cmdid" and then compares names
        // ignoring case, e.g. "getuc" lands in case 5 and "Gift.Display" in case 12; a command
        // whose length has no case is ignored. A missing "cmdid" throws JSONException from
        // getString.
        ChatClient.getInstance().setJsonCallback(new ChatClient.JsonCallback() {
            @Override
            public void onJson(JSONObject message) throws JSONException {
                String msg = message.getString("cmdid");
                int length = msg.length();
                switch (length) {
                    case 4:
                        if (message.getString("cmdid").equalsIgnoreCase("live")) {
                            //开播返回
                            if (message.optInt("status") == -1) {
                                //未开播
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else if (message.optInt("status") == 0) {
                                //已开播
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });

                            }
                        } else if (message.getString("cmdid").equalsIgnoreCase("like")) {
                            if (heartLayout != null) {
                                // Like payloads go straight to the heart layout, which animates
                                // them.
                                heartLayout.receiveLikes(message);
                            }
                        }
                        break;
                    case 5:
                        if (message.getString("cmdid").equalsIgnoreCase("getuc")) {
                            // The count arrives as a string and is parsed twice here and once more
                            // on the UI thread; a non-numeric value throws NumberFormatException.
                            final String count = message.getString("count");
                            if (Integer.parseInt(count) > maxOnline)
                                maxOnline = Integer.parseInt(count);
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    setCurOnlineCount(count);
                                    // The room's stored online count is updated only when the
                                    // stored video play state is 0 and liveRoomInfo has not been
                                    // cleared by onDestroy.
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // 当前直播的直播间
                                            if (AppPrefs.getInstance().getVideoPlayState() == 0 && liveRoomInfo != null) {
                                                liveRoomInfo.onlineCount = Integer.parseInt(count);
                                            }
                                        }
                                    });
                                }
                            });
                        } else if (message.getString("cmdid").equalsIgnoreCase("error")) {
                            int errorCode = message.getInt("code");
                            // Error 59 drops the chat connection without the flag used in
                            // onDestroy, and the dialog's OK reconnects through requestChatServer;
                            // no dialog appears once the activity is finishing.
                            if (errorCode == 59) {
                                //帐号已在别处登录
                                ChatClient.getInstance().disconnect(false);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            new AlertDialog.Builder(mContext).setMessage("您的帐号已在别处登录。")
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            ChatClient.getInstance().requestChatServer();
                                                        }
                                                    }).show();
                                        }

                                    }
                                });
                            } else if (errorCode == 62 || errorCode == 63) {
                                //昵称不合规
                                ChatClient.getInstance().disconnect(false);
                                final String errorStr;
                                if (errorCode == 62) {
                                    errorStr = "昵称中包含敏感词，请前往用户中心修改";
                                } else {
                                    errorStr = "昵称中的数字超过5个，请前往用户中心修改";
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new AlertDialog.Builder(mContext).setMessage(errorStr)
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
                        if (message.getString("cmdid").equalsIgnoreCase("sysmsg")) {
                            if (message.has("content") && message.getString("content").length() > 0) {
                            }
                        }
                        break;
                    case 7:
                        if (message.getString("cmdid").equalsIgnoreCase("firebro")) {
                            final String roomid = message.getString("roomid");
                            AppLog.verbose("LiveActivity firebro:" + roomid.equals(liveRoomInfo.roomID));
                            if (roomid.equals(liveRoomInfo.roomID)) {
                            }
                        } else if (message.getString("cmdid").equalsIgnoreCase("s.level")) {
                            // Copies the anchor's position and s-level values into the shared room
                            // info.
                            JSONObject spobj = message.getJSONObject("data");
                            liveRoomInfo.pos = spobj.getInt("pos");
                            liveRoomInfo.slevel = spobj.getInt("slevel");
                            liveRoomInfo.stype = spobj.getInt("stype");
                        }
                        break;
                    case 8:
                        if (message.getString("cmdid").equalsIgnoreCase("notetips")) {
                            message.optString("tips");
                            // Tips become a chat row through setChatMessage.
                            setChatMessage(message);
                        } else if (message.getString("cmdid").equalsIgnoreCase("givegift")) {
                        }
                        break;
                    case 9:
                        if (message.getString("cmdid").equalsIgnoreCase("loginresp")) {
                            // A login response adds a chat row and tells the presenter that audio
                            // is not muted.
                            setChatMessage(message);
                            presenter.onMuteChanged(false);

                        } else if (message.getString("cmdid").equalsIgnoreCase("blockuser")) {
                            // 封禁返回
                            if (message.optInt("result") == 0) {
                                final int action = message.optInt("action");
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (action == 0) {
                                            //已经关闭
                                        } else if (action == 1) {
                                            //已经开启

                                        }
                                    }
                                });
                            }
                        }
                        break;
                    case 10:
                        if (message.getString("cmdid").equalsIgnoreCase("Level.Fans")) {
                            // Fan-level data is stored only when both the room info and its
                            // userLevelData exist.
                            if (liveRoomInfo != null && liveRoomInfo.userLevelData != null) {
                                liveRoomInfo.userLevelData.setData(message);
                            }
                        } else if (message.getString("cmdid").equalsIgnoreCase("notevlevel")) {
                            JSONObject data = message.getJSONObject("data");
                        }
                        break;
                    case 11:
                        if (message.getString("cmdid").equalsIgnoreCase("chatmessage")) {
                            int senderID = message.optInt("toid");
                            // toid 0 marks a message to the whole room, which becomes a chat row
                            // and, in landscape, a danmaku.
                            if (senderID == 0) {
                                setChatMessage(message);
                            } else if (senderID == liveRoomInfo.gID) {
                                final String mPrizeTips = message.optString("content");
                                ((Activity) mContext).runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                    }
                                });
                            }

                        } else if (message.getString("cmdid").equalsIgnoreCase("warningroom")) {
                            // Status 0 hides the room warning view; any other status shows it.
                            if (message.optInt("status") == 0) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        findViewById(R.id.zqm_warning).setVisibility(View.GONE);

                                    }
                                });

                            } else {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        findViewById(R.id.zqm_warning).setVisibility(View.VISIBLE);
                                    }
                                });

                            }

                        } else if (message.getString("cmdid").equalsIgnoreCase("Level.FwGet")) {
                            final JSONObject fwdata = message.getJSONObject("data");
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String msg;
                                    if (fwdata.optInt("type") == 1) {
                                        msg = fwdata.optInt("cnt") + "金币";
                                    } else if (fwdata.optInt("type") == 2) {
                                        msg = fwdata.optInt("cnt") + "战旗币";
                                    } else if (fwdata.optInt("type") == 3) {
                                        msg = fwdata.optInt("cnt") + "子弹";
                                    }

                                }
                            });
                        }
                        break;
                    case 12:
                        if (message.getString("cmdid").equalsIgnoreCase("Gift.Display")) {
                            // Gift and prop displays share setChatMessage, which turns both into
                            // gift banners and chat rows.
                            setChatMessage(message);
                        } else if (message.getString("cmdid").equalsIgnoreCase("Prop.Display")) {
                            setChatMessage(message);
                        } else if (message.getString("cmdid").equalsIgnoreCase("Level.FwList")) {
                            JSONObject mydata = message.getJSONObject("data");
                        }
                        break;
                    case 13:
                        if (message.getString("cmdid").equalsIgnoreCase("notefanslevel")) {
                            JSONObject levelno = message.getJSONObject("data");
                            setChatMessage(message);
                        }
                        break;
                    case 15:
                        if (message.getString("cmdid").equalsIgnoreCase("blockusernotify")) {
                            //封禁用户通知
                            if (message.optInt("blockuid") != liveRoomInfo.uID) {
                                //非自己
                                setChatMessage(message);
                            }
                        }
                        break;

                }
            }
        });
        ChatClient.getInstance().requestChatServer();
    }


    //请求礼物
    protected void getRoomGifts() {
        // Requests the room's gift list; on success the list replaces mGiftInfosList and each gift
        // is added to mGiftMap under its parsed id, and any parse error is logged without
        // retrying.
        String URL = ApiUrls.giftsJsonUrl(this.liveRoomInfo.roomID);
        HttpClient.get(URL, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONArray response, String message) throws JSONException {
                super.onSuccess(response, message);
                AppLog.verbose("getRoomGifts:" + (response == null));
                try {
                    requestCount = 0;
                    RoomGiftsInfo roomGiftsInfo = new RoomGiftsInfo();
                    mGiftInfosList = roomGiftsInfo.getGiftInfos(response);
                    for (int i = 0; i < mGiftInfosList.size(); i++) {
                        mGiftMap.put(Integer.parseInt(mGiftInfosList.get(i).id), mGiftInfosList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.verbose("getRoomGift Error:" + e.getMessage().toString());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                showMessage(errorMessage);
            }

            @Override
            public void onNetError(int errorCode) {

                super.onNetError(errorCode);
                // 直播中最多重试数次
                if (requestCount <= 5 && QupaiLiveActivity.isLive) {
                    requestCount++;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (liveRoomInfo != null)
                                getRoomGifts();
                        }
                    }, 1000);
                }
            }
        });
    }


    public void setCurOnlineCount(String count) {
        mOnlineCount.setText("当前人数 " + count);
    }

    /**
     * Builds one ChatInfo from the message by command and finishes with setChatData, so every
     * branch that does not return early, gifts included, also adds a chat row.
     */
    private void setChatMessage(JSONObject message) throws JSONException {
        final ChatInfo chat = new ChatInfo();
        if (message.getString("cmdid").equalsIgnoreCase("Gift.Display")) {
            //是否是礼物消息
            JSONObject data = message.optJSONObject("data");
            chat.cmdid = message.getString("cmdid");
            chat.combo = data.optInt("combo");
            chat.count = data.optInt("count");
            chat.gid = data.optInt("gid");
            chat.guard = data.optInt("guard");
            chat.ip = data.optString("ip");
            chat.level = data.optInt("level");
            chat.fromname = data.optString("nickname");
            chat.permission = data.optInt("perm");
            chat.giftId = data.optInt("pid");
            chat.plevel = data.optInt("plevel");
            chat.pos = data.optInt("pos");
            chat.roomid = data.optString("roomid");
            chat.durationmb = data.optInt("durationmb");
            chat.slevel = data.optInt("slevel");
            chat.terminal = data.optInt("terminal");
            chat.uid = data.optString("uid");
            chat.vlevel = data.optInt("vlevel");
            chat.ava = data.optString("ava");
            chat.combotime = data.optInt("combotime");
            chat.type = data.optInt("type");

            // Gift ids are resolved against the fetched gift map; until getRoomGifts succeeds, or
            // for an unknown pid, the message is dropped with no banner or chat row.
            if (mGiftMap.size() == 0 || mGiftMap.get(chat.giftId) == null) return;

            chat.giftname = ((RoomGiftsInfo.RoomGiftInfos) mGiftMap.get(chat.giftId)).giftName;
            chat.icon = ((RoomGiftsInfo.RoomGiftInfos) mGiftMap.get(chat.giftId)).mobileimg;
            chat.price = ((RoomGiftsInfo.RoomGiftInfos) mGiftMap.get(chat.giftId)).price;

            if (mContext == null || isFinishing()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (giftMessageController != null) {
                        giftMessageController.enqueueGift(chat);
                    }
                }
            });

        } else if (message.getString("cmdid").equalsIgnoreCase("Prop.Display")) {
            //道具消息
            JSONObject data = message.optJSONObject("data");
            // Props are relabelled as Gift.Display so the banner and chat list handle them as
            // gifts. Name, price and icon come from the message's own "gift" object, the icon
            // being its host and default mobile image joined as one string; without that object
            // those fields stay unset.
            chat.cmdid = "Gift.Display";
            chat.combo = data.optInt("combo");
            chat.count = data.optInt("count");
            chat.gid = data.optInt("gid");
            chat.guard = data.optInt("guard");
            chat.ip = data.optString("ip");
            chat.level = data.optInt("level");
            chat.fromname = data.optString("nickname");
            chat.permission = data.optInt("perm");
            chat.giftId = data.optInt("pid");
            chat.plevel = data.optInt("plevel");
            chat.pos = data.optInt("pos");
            chat.roomid = data.optString("roomid");
            chat.durationmb = data.optInt("durationmb");
            chat.slevel = data.optInt("slevel");
            chat.terminal = data.optInt("terminal");
            chat.uid = data.optString("uid");
            chat.vlevel = data.optInt("vlevel");
            chat.ava = data.optString("ava");
            chat.combotime = data.optInt("combotime");
            chat.type = data.optInt("type");

            if (message.has("gift")) {
                JSONObject gift = message.optJSONObject("gift");
                chat.giftname = gift.optString("name");
                chat.price = gift.optInt("price");
                String host = gift.optString("host");
                String pic = gift.optString("mobileDefaultImg");
                chat.icon = host + pic;
            }
            if (mContext == null || isFinishing()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (giftMessageController != null) {
                        giftMessageController.enqueueGift(chat);
                    }
                }
            });

        } else if (message.getString("cmdid").equalsIgnoreCase("chatmessage")) {
            chat.cmdid = message.getString("cmdid");
            chat.stype = message.optInt("stype");
            chat.content = message.optString("content");
            chat.fromname = message.optString("fromname");
            chat.level = message.optInt("level");
            chat.permission = message.optInt("permission");
            chat.pos = message.optInt("pos");
            chat.slevel = message.optInt("slevel");
            chat.vlevel = message.optInt("vlevel");
            chat.usexuanzi = message.optInt("usexuanzi");
            chat.intotallist = message.optInt("intotallist");
            chat.inweeklist = message.optInt("inweeklist");
            chat.ip = message.optString("ip");
            chat.fromuid = message.optInt("fromuid");
            chat.fromid = message.optString("fromid");
            // Danmaku color is chosen in order: xuanzi users green, then permission 10 or above
            // red, then total-list, weekly-list or own messages blue. Those three use the
            // uncolored styles so the danmaku color shows; everyone else gets the styled spans and
            // color 0, which leaves the default text color.
            if (orientation == 0) {
                int color = 0;
                SpannableStringBuilder spannableStringBuilder;
                String fromName = chat.fromname;
                String content = chat.content;
                if (chat.usexuanzi == 1) {
                    spannableStringBuilder = createSpannableWithoutColor(fromName, content);
                    color = 0xff00ff00;
                } else if (chat.permission >= 10) {
                    spannableStringBuilder = createSpannableWithoutColor(fromName, content);
                    color = 0xffff0000;
                } else if (chat.intotallist == 1 || chat.inweeklist == 1 || chat.fromuid == LiveRoomInfo.getInstance().uID) {
                    //总榜、周榜用户或自己
                    spannableStringBuilder = createSpannableWithoutColor(fromName, content);
                    color = 0xff0000ff;
                } else {
                    spannableStringBuilder = createSpannable(fromName, content);
                }
                addDanmaku(spannableStringBuilder, color);
            }
        } else if (message.getString("cmdid").equalsIgnoreCase("notefanslevel")) {
            JSONObject levelno = message.optJSONObject("data");
            chat.cmdid = message.optString("cmdid");
            chat.stype = levelno.optInt("stype");
            chat.pos = levelno.optInt("pos");
            chat.fromname = levelno.optString("fansname");
            chat.level = levelno.optInt("fanslevel");
            chat.slevel = levelno.optInt("slevel");
            chat.vlevel = levelno.optInt("vlevel");

        } else if (message.getString("cmdid").equalsIgnoreCase("blockusernotify")) {
            //封禁用户通知
            chat.cmdid = message.getString("cmdid");
            chat.blockname = message.optString("blockname");
            chat.action = message.optInt("action");
        } else if (message.getString("cmdid").equalsIgnoreCase("loginresp")) {
            chat.cmdid = message.getString("cmdid");
            chat.fromname = message.optString("nickname");
        } else if (message.getString("cmdid").equalsIgnoreCase("notetips")) {
            chat.cmdid = message.getString("cmdid");
            chat.tips = message.optString("tips");
        }
        setChatData(chat);
    }

    /**
     * Dropped once the activity is finishing; otherwise the row is appended on the UI thread and
     * the list scrolls to the new last entry.
     */
    private void setChatData(final ChatInfo chat) {
        if (mContext == null || this.isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mChatListAdapter != null) {
                    mChatListAdapter.addMessage(chat);
                    mChatListView.scrollToPosition(mChatListAdapter.getLastIndex());
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * With a stream, the Bili loader reads it and a BiliDanmakuParser is built on its data source;
     * a load IllegalDataException is only printed, and parsing goes on with whatever the loader
     * holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected IDanmakus parse() {
                    return createDanmakus();
                }

                protected Danmakus createDanmakus() {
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
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;

    }

    /**
     * Does nothing until the view is shown and prepared. Each item scrolls right to left, starts
     * 1200 ms after the view's current time, and keeps the default text color when color is 0.
     */
    public void addDanmaku(final SpannableStringBuilder spannableStringBuilder, int color) {
        if (!mDanmakuView.isShown() || !mDanmakuView.isPrepared())
            return;
        if (mDanmakuView != null && mDanmakuView != null) {
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmaku == null || mDanmakuView == null) {
                return;
            }
            danmaku.text = spannableStringBuilder;
            if (color != 0) {
                danmaku.textColor = color;
            }
            danmaku.padding = 5;
            danmaku.priority = 1;  // 可能会被各种过滤器过滤并隐藏显示
            danmaku.isLive = true;
            // 延迟显示时间
            danmaku.setTime(mDanmakuView.getCurrentTime() + 1200);
            danmaku.textShadowColor = Color.BLACK;
            mDanmakuView.addDanmaku(danmaku);
        }
    }


    /**
     * Joins the nickname and content as "nick : content" with separate appearance spans; for
     * nickname "A" and content "hi" the text is "A : hi", with the nickname span on 0 to 4 and the
     * content span on 4 to 6.
     */
    private SpannableStringBuilder createSpannable(String nickName, String content) {
        String nickNameCombin = nickName + " : ";
        SpannableStringBuilder spannable = new SpannableStringBuilder(nickNameCombin);

        TextAppearanceSpan spanNickName = new TextAppearanceSpan(this, R.style.danmu_normal_nickname);
        spannable.setSpan(spanNickName, 0, nickNameCombin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(content);
        TextAppearanceSpan spanContent = new TextAppearanceSpan(this, R.style.danmu_normal_content);
        spannable.setSpan(spanContent, nickNameCombin.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }


    /**
     * Same layout as createSpannable, but with styles that leave color to the danmaku's own
     * textColor.
     */
    private SpannableStringBuilder createSpannableWithoutColor(String nickName, String content) {
        String nickNameCombin = nickName + " : ";
        SpannableStringBuilder spannable = new SpannableStringBuilder(nickNameCombin);

        TextAppearanceSpan spanNickName = new TextAppearanceSpan(this,
                R.style.danmu_normal_nickname_without_color);
        spannable.setSpan(spanNickName, 0, nickNameCombin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(content);
        TextAppearanceSpan spanContent = new TextAppearanceSpan(this,
                R.style.danmu_normal_content_without_color);
        spannable.setSpan(spanContent, nickNameCombin.length(), spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }


    private void showMessage(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inflates the link-mic layout and builds a full-width, focusable popup that closes on an
     * outside touch; onClick shows it at the bottom.
     */
    private void initLmPopupWindow(){
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_fragment,null);
        FragmentManager fragmentManager = getFragmentManager();
        LmInfoFragment lmInfoFragment = (LmInfoFragment) fragmentManager.findFragmentById(R.id.lm_fragment);
        fragmentManager.beginTransaction().add(lmInfoFragment,"");
        mLMPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        mLMPopupWindow.setOutsideTouchable(true);
        mLMPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mLMPopupWindow.setFocusable(true);
        mLMPopupWindow.setTouchable(true);
    }

}
