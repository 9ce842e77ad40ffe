/*
 * Runs one remote claw-machine room: a square live video of the machine, a chat list with
 * scrolling danmaku, and a game panel whose buttons drive the claw through TXWawaPlayer. On create
 * it loads room data and connects chat, while a separate init request returns the user id and
 * signature used to log into the live SDK and join the video room through a LiveHandler. A round
 * goes from the cost confirmation through a local gold check, a start request that yields playId
 * and wsUrl, queueing, the player's ready callback, a three-second countdown and startGame, and
 * ends in the result callback that shows a dialog and offers another round. The LiveRoomInfo
 * singleton, reset on each create, is shared with the emoji and follow logic, while gameLock,
 * isPlaying, gameCount, awardCount and userGoldNum carry game state between the HTTP, chat and
 * player callbacks. quitGame and showTotalResult both post to the unlock endpoint and return the
 * room to chat mode.
 */
package com.teltaria.zhanqiAndroid.Activty.wawa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.Adapter.ExpressionPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.QiniangExpressionPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.WawaChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.dialog.LoginDialog;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.CustomView.WawaGameResultDialog;
import com.teltaria.zhanqiAndroid.CustomView.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.ShareHelper;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import app.util3.SettingsStore;
import app.core.HttpRequestHelper;
import live.chat.ChatClient;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;
import lib.framework.base.util.BiliDanmakuParser;
import app.util3.Logger;
import com.teltaria.framework.dialog.ShareDialog;
import com.teltaria.zhanqiAndroid.wawaLive.Livable;
import com.teltaria.zhanqiAndroid.wawaLive.LiveException;
import com.teltaria.zhanqiAndroid.wawaLive.LiveHandler;
import com.teltaria.zhanqiAndroid.wawaLive.TencentLiveHandler;
import app.core.HttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.wawasdk.TXWawaCallBack;
import com.tencent.wawasdk.TXWawaPlayer;
import com.umeng.socialize.UMShareAPI;

import java.io.InputStream;
import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, touch and layout-change listener, as the login dialog's listener and as
 * the Livable target of the live handler, so each of those callbacks below is wired either in the
 * init methods or in the login flow.
 */
public class WawaMachineRoomActivity extends BaseLiveActivity implements View.OnClickListener, View.OnLayoutChangeListener, View.OnTouchListener, LoginDialog.LoginListener, Livable {

    private Context mContext;
    /**
     * Camera ids handed to the live handler's setAVRootView; onCreate replaces these defaults with
     * the frontId and sideId extras, which become null when the intent lacks them.
     */
    public  String  frontid = "test_front";
    public  String  sideid  = "test_side";
    /**
     * Request code matched in onActivityResult; a RESULT_OK under it runs the same reconnect steps
     * as onLoginSuccess.
     */
    public static final int LIVE_REQUEST_CODE_LOGIN = 1;
    public static final int MAX_GAME_COUNT = 3;
    /**
     * Points at the LiveRoomInfo singleton after it is cleared in onCreate, so
     * updateSubscribeState and switchEmotType, which call getInstance() directly, read and write
     * the same object.
     */
    private LiveRoomInfo mLiveRoomInfo;

    /**
     * Set true once the room info request returns successfully and false in exit; the error-59
     * chat dialog is shown only while this is true.
     */
    private boolean isLive = false;
    /**
     * Flipped each time the live handler switches its view; onTouch uses it to choose between the
     * straight and the rotated direction mapping for the four arrow buttons.
     */
    private boolean isChangeDirection = false;
    /**
     * Whether the machine is occupied, as last reported by the init response or an
     * active_wawaji_gaming chat command; a missing gameLock key reads as 0, which is
     * GAME_NOT_LOCK.
     */
    private int gameLock = GAME_NOT_LOCK;
    /**
     * Rounds started in this session: incremented when getPlayId succeeds and cleared by
     * resetCount; showResult moves to the total result once it equals 3.
     */
    private int gameCount = 0;
    /**
     * Wins in this session, incremented on a true grab result and shown together with gameCount in
     * the total result.
     */
    private int awardCount = 0;
    /**
     * Local copy of the gold balance loaded by getUserRichInfo; checkGoldAndStartGame requires at
     * least 200 and subtracts 200 before each round is requested.
     */
    private long userGoldNum = 0;
    /**
     * Toggled by danmuSwitch, which hides or shows the danmaku view and swaps the switch and
     * background images to match.
     */
    private boolean isDanmuOpen = true;
    /**
     * True only from a successful startGame callback until notifyEndGame clears it; the error
     * paths of queueing, starting and the start request call quitGame only while it is set.
     */
    private boolean isPlaying = false;
    public static final int GAME_NOT_LOCK = 0;
    public static final int GAME_IS_LOCK = 1;

    /**
     * Queue server address taken from the start response and passed with playId to startQueue.
     */
    private String wsUrl;
    private int roomId;
    private String playId;
    /**
     * Signature from the init response, used with the returned userId for the live SDK login.
     */
    private String sig;

    private View mMainView;

    /**
     * Video transport; it is created in onCreate before init so initWawaPlayerView can hand it the
     * video container and the camera ids.
     */
    private LiveHandler mLiveHandler;

    /**
     * Built in onCreate and dropped in exit; showShareRoomDialog builds a separate helper for each
     * share.
     */
    private ShareHelper mShareHelper;
    private ShareDialog mShareDialog;

    /**
     * Claw player whose listener callbacks drive a round: OnReady starts the countdown, OnTime the
     * clock, OnResult the result dialog, and OnClose ends the session.
     */
    private TXWawaPlayer mWawaPlayer;

    /**
     * Built lazily by toLoginActivity and set back to null after any login outcome, so the next
     * request builds a fresh dialog.
     */
    private LoginDialog mLoginDialog;

    // 直播间公共
    private View mTopBar;           // 直播间顶部信息
    private View mBottomBar;        // 底部信息
    private View mPlayView;         // 游戏信息
    private View mChatView;         // 聊天

    // 视频窗口
    private FrameLayout mVideoView;             // 视频窗口
    private FrescoImage mRoomIcon;              // 头像
    private TextView    mRoomName;              // 昵称
    private TextView    mRoomOnlineCount;       // 在线人数

    private Button      mRoomSubscribeBtn;      // 关注
    private TextView    mCurrentGamerState;
    private TextView    mCurrentGamerName;
    private FrescoImage mCurrentGamerIcon;

    private AVRootView mAVRootView;

    private FrameLayout         mAVRootViewLayout;
    private LinearLayout        mCurrentGamerView;
    private ImageButton         mRoomCloseBtn;
    private ImageButton         mChangeDirection;
    private CircleProgressView  mGameControlCatch;
    private ImageView           mGameControlUp;
    private ImageView           mGameControlDown;
    private ImageView           mGameControlLeft;
    private ImageView           mGameControlRight;
    private ImageView           mDanmuSwitchView;
    private ImageView           mDanmuBgView;
    private ImageView           mQuitGameView;
    private ImageView           mNoGamerView;
    private TextView            mGameTime;
    /**
     * Timer behind the round clock and the catch button's progress ring; replaced on each OnTime
     * report and cancelled by resetGamePlayingCountDown and exit.
     */
    private CountDownTimer      mGamePlayingCountDownTimer;

    // 底部信息
    private ImageButton mRoomShareBtn;
    private ImageButton mRoomChatBtn;
    private ImageButton mRoomOrderBtn;
    private Button      mRoomPlayBtn;



    // 游戏信息
    private DanmakuView mDanmakuView;
    private BaseDanmakuParser mParser;

    /** 弹幕属性设置 */
    private DanmakuContext mDanmakuContext;


    /* 普通状态 */

    private ListView            mChatListView;          // 聊天列表
    private WawaChatListAdapter mChatListAdapter;
    private View                mInteractiveView;   // 互动界面

    /**
     * Set inside the delayed open step of VerticalEmotitemsPan and cleared by removeEmotViewPan;
     * while true, onLayoutChange leaves the input view open.
     */
    private boolean isEmotPop = false;      // 是否弹出表情
    private View    inputView;
    // 表情部分
    private ExpressionPagerAdapter       mChatExpressionPagerAdapter;  // 聊天框内平面表情adapter
    public  QiniangExpressionPagerAdapter mQiniangExpressionPagerAdapter;  //旗娘表情
    private NestedViewPager vpExpression;
    private LinearLayout    llytPoint;
    private ImageButton     mRoomEmotBtn;
    private EditText        mRoomChatEditText;

    private RelativeLayout  Emot;
    private RelativeLayout  EmotQN;
    public  RelativeLayout  Noqiniang;
    public  ImageView       addQN;
    public  ImageView       description;
    public  FrameLayout     expression;
    private View            mEmotLayout;
    private TextView        mSenderImage;

    /**
     * Without a token it opens the login dialog; otherwise it opens WebViewActivity on the
     * adoption page, passing imeifrom=1 and the user token as the sid query parameter.
     */
    private void addQNEmot() {
        if (SettingsStore.getInstance().isTokenMissing()) {
            toLoginActivity();
        } else {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "旗娘表情领养中心");
            intent.putExtra("url", "https://m.platform.example/act/qiniang/h/index.html" + "?" + "imeifrom=1" + "&" + "sid=" + SettingsStore.getInstance().getUserToken());
            startActivity(intent);
        }
    }

    /**
     * Opens NoticeReadingActivity on a fixed notice id; unlike the add button, no login check is
     * made here.
     */
    private void describQNEmot() {
        Intent intent = new Intent(this, NoticeReadingActivity.class);
        intent.putExtra("notice_id", 630);
        startActivity(intent);
    }

    /**
     * Offset added to System.currentTimeMillis() for the time field of sent chat messages; at 0
     * the local clock is sent unchanged.
     */
    public int clockCorrectionTime = 0;
    private InputMethodManager mImm;

    private WawaGameResultDialog mWawaGameResultDialog;



    @Override
    public int getContentLayoutResId() {
        return R.layout.zq_wawa_room_activity;
    }

    @Override
    public void showGiftWindow() {
    }

    /**
     * Order matters: the extras must be read before loadRoomData and autoLogin put roomId into
     * their requests, and mLiveHandler and mImm must be set before init, whose initWawaPlayerView
     * calls the handler's init and setAVRootView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        // A missing roomId extra gives 0, which is then sent as is in every room, start and unlock
        // request.
        roomId = intent.getIntExtra("roomId", 0);
        frontid = intent.getStringExtra("frontId");
        sideid = intent.getStringExtra("sideId");
        // Clearing first keeps data from a previously opened room out of the singleton that this
        // room's response fills.
        LiveRoomInfo.clearInstance();
        mLiveRoomInfo = LiveRoomInfo.getInstance();
        loadRoomData();
        autoLogin();
        mLiveHandler = new TencentLiveHandler();
        mShareHelper = new ShareHelper(getString(R.string.wawa_share_default_title));

        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        init();

        // Gold is fetched only for a logged-in user; a guest keeps userGoldNum at 0 until
        // onLoginSuccess or the login result refreshes it.
        getUserRichInfo();
    }


    /**
     * Touches on the main view close the chat input through onTouch, and its layout changes let
     * onLayoutChange notice the keyboard going away; the video view is built before the
     * interactive view.
     */
    private void init() {
        mMainView = findViewById(R.id.zq_wawa_room_main_view);
        mMainView.setOnTouchListener(this);
        mMainView.addOnLayoutChangeListener(this);


        initVideoView();

        initInteractiveView();
    }




    /**
     * 初始化互动布局
     */
    private void initInteractiveView() {
        mInteractiveView = findViewById(R.id.zq_wawa_room_interactive_view);
        mChatListView = (ListView) mInteractiveView.findViewById(R.id.zq_wawa_room_chat_list);
        mChatView = mInteractiveView.findViewById(R.id.zq_wawa_room_chat_view);


        // Starts in normal transcript mode so new messages scroll the list to the end; the scroll
        // listener below switches this off while the reader is away from the bottom.
        mChatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // 监听列表滑动
        mChatListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if(mChatListView != null) {
                    // The last item is visible when first plus visible equals total, e.g. first
                    // 10, 5 visible, 15 total, and auto-scroll is turned back on; at first 12, 5
                    // visible, 20 total it is disabled so incoming chat does not pull the list
                    // down.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        mChatListView
                                .setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                    } else {
                        mChatListView
                                .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                    }
                }
            }
        });

        // The adapter is made once with no data; setChatData and the /info command later add each
        // ChatInfo through setData.
        if (mChatListAdapter == null) {
            mChatListAdapter = new WawaChatListAdapter(mContext,mChatListView);
            mChatListAdapter.setData(null);
            mChatListView.setAdapter(mChatListAdapter);
        }
        // The bottom bar is built before the play view, and its setup also installs the emoji
        // panel used by the chat input.
        initBottomBar();

        initPlayView();
    }


    /**
     * 初始化视频窗口
     */
    private void initVideoView() {
        mVideoView = (FrameLayout) findViewById(R.id.zq_wawa_room_video_view);
        // The video frame is forced square at the screen width, e.g. a 1080 pixel wide screen
        // gives a 1080 by 1080 frame above the interactive area.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ZhanqiApplication.ScreenWidth,ZhanqiApplication.ScreenWidth);
        mVideoView.setLayoutParams(lp);
        mCurrentGamerView = (LinearLayout) findViewById(R.id.zq_wawa_room_current_gamer_view);
        mCurrentGamerState = (TextView) mVideoView.findViewById(R.id.zq_wawa_room_current_gamer_state);
        mCurrentGamerName = (TextView) mVideoView.findViewById(R.id.zq_wawa_room_current_gamer_name);
        mCurrentGamerIcon = (FrescoImage) mVideoView.findViewById(R.id.zq_wawa_room_current_gamer_icon);
        mQuitGameView = (ImageView) mVideoView.findViewById(R.id.zq_wawa_room_quit_game);
        mNoGamerView = (ImageView) mVideoView.findViewById(R.id.zq_wawa_room_nogamer_view);
        mGameTime = (TextView) mVideoView.findViewById(R.id.zq_wawa_room_game_time);
        mChangeDirection = (ImageButton) mVideoView.findViewById(R.id.zq_wawa_room_game_change_direction);
        mQuitGameView.setOnClickListener(this);
        mChangeDirection.setOnClickListener(this);
        // The video frame shares onTouch, so touching the video also closes an open chat input.
        mVideoView.setOnTouchListener(this);
        initTopBar();

        initWawaPlayerView();
    }


    /**
     * Sizes the SDK root view and its container to the same square, hands the container and camera
     * ids to the live handler, then builds the claw player whose listener is the only caller of
     * readyForPlay, showResult and setGameTimeCountDown.
     */
    private void initWawaPlayerView() {
        this.mAVRootViewLayout = (FrameLayout) mVideoView.findViewById(R.id.remote_video_view_container);
        this.mAVRootView = (AVRootView) mVideoView.findViewById(R.id.av_root_view);
        // One LayoutParams object is set on both views; with a screen width of 720 both become 720
        // by 720 pixels.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.width = ZhanqiApplication.ScreenWidth;
        lp.height = ZhanqiApplication.ScreenWidth;
        this.mAVRootView.setLayoutParams(lp);
        this.mAVRootViewLayout.setLayoutParams(lp);
        // init must come before setAVRootView, which passes sideid and frontid as they stood after
        // onCreate.
        this.mLiveHandler.init(this, this,mAVRootViewLayout);
        this.mLiveHandler.setAVRootView(this.mAVRootView,sideid,frontid);



        this.mWawaPlayer = new TXWawaPlayer(new TXWawaPlayer.PlayerListener() {
            @Override
            public void OnWait(int i) {
                Log.v("wawa_room","等待的人数"+i);
            }

            @Override
            public void OnReady() {
                Log.v("wawa_room","准备就绪");
                // readyForPlay switches to game mode and starts the visual 3-2-1; the actual
                // startGame call happens only when that countdown ends.
                readyForPlay();
            }

            @Override
            public void OnState(int i) {
                Log.v("wawa_room","状态"+i);
            }

            @Override
            public void OnResult(boolean b) {
                Log.v("wawa_room","抓取结果"+b);
                // A true result counts a win before the dialog and any later total read
                // awardCount.
                if (b) {
                    awardCount++;
                }
                // After each result the player leaves its queue and upload authority is dropped,
                // so another round needs a fresh getPlayId and startQueue.
                cancelLineup();
                mLiveHandler.enableUploadAuthority(false);
                showResult(b);

                // The quit icon that OnTime showed is hidden once the round has a result.
                mQuitGameView.setVisibility(View.GONE);

            }

            @Override
            public void OnTime(int i) {
                Log.v("wawa_room","本局剩余时间"+i);
                // Each time report shows the quit icon and restarts the clock from the newly
                // reported remaining seconds.
                mQuitGameView.setVisibility(View.VISIBLE);

                setGameTimeCountDown(i);
            }

            @Override
            public void OnClose(int i, int i1, String s) {
                Log.v("wawa_room","游戏错误"+s);
                // A closed connection ends the whole session through quitGame, which also posts
                // the unlock request and resets both counts.
                quitGame();
            }

            @Override
            public void OnControlRTT(int i) {
                Log.v("wawa_room","延迟多少秒"+i);
            }
        });
    }

    /**
     * Binds the danmaku view and the claw controls: arrow buttons use touch listeners so press and
     * release can be sent separately, while the catch button takes a plain click.
     */
    private void initPlayView() {
        mPlayView = mInteractiveView.findViewById(R.id.zq_wawa_room_play_view);

        // 游戏信息初始化
        mDanmuSwitchView = (ImageView) mPlayView.findViewById(R.id.wawa_room_danmu_switch);
        mDanmuBgView = (ImageView) mPlayView.findViewById(R.id.wawa_room_danmu_view);
        mDanmakuView = (DanmakuView) mPlayView.findViewById(R.id.wawa_room_danmu);
        mGameControlUp = (ImageView) mPlayView.findViewById(R.id.wawa_control_up);
        mGameControlDown = (ImageView) mPlayView.findViewById(R.id.wawa_control_down);
        mGameControlLeft = (ImageView) mPlayView.findViewById(R.id.wawa_control_left);
        mGameControlRight = (ImageView) mPlayView.findViewById(R.id.wawa_control_right);
        mGameControlCatch = (CircleProgressView) mPlayView.findViewById(R.id.wawa_control_catch);
        // Start and end colors are the same, so the ring is one color; progress 0 leaves it empty
        // until a round's timer fills it.
        mGameControlCatch.setStartColor(getResources().getColor(R.color.wawa_game_catch_button_countdown));
        mGameControlCatch.setEndColor(getResources().getColor(R.color.wawa_game_catch_button_countdown));
        mGameControlCatch.setBackgroundColor(Color.parseColor("#ffffff"));
        mGameControlCatch.setProgressNotInUiThread(0f);

        mDanmuSwitchView.setOnClickListener(this);
        // Arrow keys are touch-driven: in gameControl ACTION_DOWN starts a move and ACTION_UP
        // stops it.
        mGameControlUp.setOnTouchListener(this);
        mGameControlDown.setOnTouchListener(this);
        mGameControlLeft.setOnTouchListener(this);
        mGameControlRight.setOnTouchListener(this);
        mGameControlCatch.setOnClickListener(this);

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        // Only right-to-left scrolling danmaku, the single type addDanmaku creates, get an overlap
        // rule here.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);

        // 设置弹幕滚动速度系数,只对滚动弹幕有效
        mDanmakuContext = DanmakuContext.create();
        // Stroke style with width 3, duplicate merging off and a scroll speed factor of 1.2; the
        // Spanned stuffer works with mCacheStufferAdapter, which clears span-bearing text when a
        // danmaku is released.
        mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .preventOverlapping(overlappingEnablePair).setCacheStuffer(new SpannedCacheStuffer(), mCacheStufferAdapter); // 图文混排使用SpannedCacheStuffer
        if (mDanmakuView != null) {
            // A null stream yields an empty parser, so every danmaku is added at run time by
            // addDanmaku.
            mParser = createParser(null);
            mDanmakuView.setCallback(new DrawHandler.Callback() {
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
                    // Playback begins only once prepare has finished; addDanmaku checks isPrepared
                    // for the same reason.
                    mDanmakuView.start();
                }
            });
            mDanmakuView.prepare(mParser, mDanmakuContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * Proxy passed to the cache stuffer; prepareDrawing does nothing, and releaseResource acts
     * only on text that carries spans.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清理含有ImageSpan的text中的一些占用内存的资源 例如drawable
            if(danmaku.text instanceof Spanned) {
                // Only Spanned text is replaced; the plain strings that addDanmaku builds pass
                // through unchanged.
                danmaku.text = "";
            }
        }
    };


    /**
     * 初始化顶部
     */
    private void initTopBar() {
        // The top bar lives inside the video frame, so it overlays the video; readyForPlay hides
        // it during play and quitGameChangeUi shows it again.
        mTopBar = mVideoView.findViewById(R.id.zq_wawa_room_topbar);

        mRoomIcon = (FrescoImage) mTopBar.findViewById(R.id.zq_wawa_room_icon);
        mRoomName = (TextView) mTopBar.findViewById(R.id.zq_wawa_room_name);
        mRoomOnlineCount = (TextView) mTopBar.findViewById(R.id.zq_wawa_room_online_count);

        mRoomSubscribeBtn = (Button) mTopBar.findViewById(R.id.zq_wawa_room_subscribe_btn);
        mRoomCloseBtn = (ImageButton) mTopBar.findViewById(R.id.zq_wawa_close);

        mRoomSubscribeBtn.setOnClickListener(this);
        mRoomCloseBtn.setOnClickListener(this);
    }


    /**
     * 初始化底部栏
     */
    private void initBottomBar() {
        // Finds the bottom buttons and the chat input, installs the emoji panel and wires sending
        // on the keyboard's send action.
        mBottomBar = mInteractiveView.findViewById(R.id.zq_wawa_room_bottompbar);
        mRoomShareBtn = (ImageButton) mBottomBar.findViewById(R.id.zq_wawa_room_share_btn);
        mRoomChatBtn = (ImageButton) mBottomBar.findViewById(R.id.zq_wawa_room_chat_btn);
        mRoomOrderBtn = (ImageButton) mBottomBar.findViewById(R.id.zq_wawa_room_order_btn);
        mRoomPlayBtn = (Button) mBottomBar.findViewById(R.id.zq_wawa_room_play_btn);

        inputView = findViewById(R.id.wawa_room_input_view);
        mRoomEmotBtn = (ImageButton) inputView.findViewById(R.id.zq_wawa_room_emot_img);
        mRoomChatEditText = (EditText) inputView.findViewById(R.id.zq_wawa_room_emot_edit);

        // The emoji panel must exist before switchEmotType touches Noqiniang, expression and the
        // pager adapters.
        installEmotPan();
        // installEmotPan leaves the Qiniang adapter on the pager, since showQiniangExpression runs
        // last there; this call puts the plain chat emoji back as the starting tab.
        switchEmotType(true);


        mRoomChatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action sends; the field is cleared and the input closed, and
                // returning false leaves every action to its default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendChatText(mRoomChatEditText.getText().toString(), false);
                    mRoomChatEditText.setText("");
                    showOrHideInputView(false);
                }
                return false;
            }
        });

        mRoomShareBtn.setOnClickListener(this);
        mRoomChatBtn.setOnClickListener(this);
        mRoomOrderBtn.setOnClickListener(this);
        mRoomPlayBtn.setOnClickListener(this);
        mRoomEmotBtn.setOnClickListener(this);
    }


    /**
     * Binds the emoji panel, its two tabs and the add and description buttons, builds both pager
     * adapters, and keeps the page dots in step with paging.
     */
    private void installEmotPan() {
        mEmotLayout = (RelativeLayout) findViewById(R.id.wawa_room_emotLayout);
        vpExpression = (NestedViewPager) mEmotLayout.findViewById(R.id.zq_vp_expression);
        llytPoint = (LinearLayout) mEmotLayout.findViewById(R.id.zq_llyt_point);
        Emot = (RelativeLayout) mEmotLayout.findViewById(R.id.zqm_emoji_01);
        Emot.setOnClickListener(this);
        EmotQN = (RelativeLayout) mEmotLayout.findViewById(R.id.zqm_emoji_02);
        EmotQN.setOnClickListener(this);
        expression = (FrameLayout) mEmotLayout.findViewById(R.id.zq_flyt_expression);
        Noqiniang = (RelativeLayout) mEmotLayout.findViewById(R.id.zq_noqiniang);
        addQN = (ImageView) mEmotLayout.findViewById(R.id.zqm_add_qn);
        addQN.setOnClickListener(this);
        description = (ImageView) mEmotLayout.findViewById(R.id.zq_description);
        description.setOnClickListener(this);

        // 表情
        vpExpression.getCurrentItem();
        // Both adapters are built now so they exist before any tab switch; each call also resets
        // the pager and redraws its dots.
        showChatExpression();
        showQiniangExpression();

        vpExpression.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The dots are counted from the pager's current adapter, so they always reflect
                // whichever emoji tab is showing.
                setPagerPoint(llytPoint, vpExpression.getAdapter().getCount(), position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mSenderImage = (TextView) mEmotLayout.findViewById(R.id.zqm_senderImage);
        if (mSenderImage != null) {
            mSenderImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in user whose extra info is empty toggles the panel; anyone else
                    // only closes it when it is open.
                    if (!SettingsStore.getInstance().isTokenMissing() && SettingsStore.getInstance().getUserExtraInfo().isEmpty()) {
                        VerticalEmotitemsPan();
                    } else {
                        if (mRoomChatEditText != null && mRoomChatEditText.getText().toString().length() >= 1) {

                        }

                        if (isEmotPop) {
                            VerticalEmotitemsPan();
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the dot row from scratch with one dot per page and the index highlighted, e.g.
     * count 3 and index 1 give normal, selected, normal; a count of 0 or 1 leaves the row empty.
     */
    private void setPagerPoint(LinearLayout lytPoint, int count, int index) {
        lytPoint.removeAllViews();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView img = new ImageView(this);
                if (i == index) {
                    img.setImageResource(R.drawable.banner_indicator_selected_icon);
                } else {
                    img.setImageResource(R.drawable.banner_indicator_normal_icon);
                }
                LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Horizontal margins are 3 dp converted to pixels, while top and bottom use 3 raw
                // pixels.
                linearParam.setMargins(ZhanqiApplication.dip2px(3), 3, ZhanqiApplication.dip2px(3), 3);
                img.setLayoutParams(linearParam);
                lytPoint.addView(img);
            }
        }
    }

    /** 加载聊天表情 */
    protected void showChatExpression(){
        // The adapter is cached and inserts into mRoomChatEditText; the pager is switched to it
        // and its dots reset to page 0.
        if (mChatExpressionPagerAdapter == null) {
            mChatExpressionPagerAdapter = new ExpressionPagerAdapter(this, ExpressionPagerAdapter.ExpressionType.WEIMI_EXPRESSION, mRoomChatEditText,false);
        }
        vpExpression.setAdapter(mChatExpressionPagerAdapter);
        setPagerPoint(llytPoint, vpExpression.getAdapter().getCount(), 0);
    }

    /**
     * Cached like the chat adapter, but the click listener is attached again on each call; picking
     * a Qiniang item closes the panel and input through removeAllView.
     */
    protected void showQiniangExpression() {
        if (mQiniangExpressionPagerAdapter == null) {
            mQiniangExpressionPagerAdapter = new QiniangExpressionPagerAdapter(this, mRoomChatEditText,false);
        }
        mQiniangExpressionPagerAdapter.setOnQNItemClickListener(new QiniangExpressionPagerAdapter.OnQNItemClickListener() {
            @Override
            public void onQNItemClick() {
                removeAllView();
            }
        });
        vpExpression.setAdapter(mQiniangExpressionPagerAdapter);
        setPagerPoint(llytPoint, vpExpression.getAdapter().getCount(), 0);
    }

    // 清除所有界面
    private void removeAllView() {
        // Closes the emoji panel only when it is open, then hides the input view and keyboard and
        // slides the bottom bar back.
        if (isEmotPop) removeEmotViewPan();

        showOrHideInputView(false);
    }

    /**
     * Dispatches by view id; chat, subscribe, order, play and the add-emoji button require a
     * token, checked here or inside their handlers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zq_wawa_room_emot_img:
                emotButtonClick();
                break;
            case R.id.zq_wawa_close:
                finish();
                break;
            case R.id.zq_wawa_room_subscribe_btn:
                switchSubscribe();
                break;
            case R.id.zq_wawa_room_share_btn:
                showShareRoomDialog();
                break;
            case R.id.zq_wawa_room_order_btn:
                toOrder();
                break;
            case R.id.zq_wawa_room_play_btn:
                joinGame();
                break;
            case R.id.zq_wawa_room_chat_btn:
                if (SettingsStore.getInstance().isTokenMissing()) {
                    toLoginActivity();
                } else {
                    showOrHideInputView(true);
                }
                break;
            case R.id.zq_wawa_room_game_change_direction:
                // The video view and the direction mapping in onTouch flip together, keeping the
                // arrows in step with the view that is shown.
                mLiveHandler.switchView();
                isChangeDirection = !isChangeDirection;
                break;
            case R.id.zq_wawa_room_quit_game:
                // Quitting asks first; confirming runs quitGame, which also sends a grab command
                // before leaving the queue.
                new ZhanqiAlertDialog.Builder(mContext)
                        .setMessage("确定退出当前游戏？")
                        .setPositiveOnRight(true)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                quitGame();
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            case R.id.wawa_room_danmu_switch:
                danmuSwitch();
                break;
            case R.id.wawa_control_catch:
                catchClaw();
                break;

            case R.id.zqm_emoji_01:
                switchEmotType(true);
                break;
            case R.id.zqm_emoji_02:
                switchEmotType(false);
                break;
            case R.id.zqm_add_qn:
                addQNEmot();
                break;
            case R.id.zq_description:
                describQNEmot();
                break;
        }
    }


    /**
     * Any touch while the chat input is visible first closes the input and emoji panel; returning
     * true consumes every event on the views this listener is attached to.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (inputView != null && inputView.getVisibility() == View.VISIBLE) {
            removeAllView();
        }

        // Without a direction change the arrows are rotated: up sends "l", left "d", right "u" and
        // down "r"; after a change each button sends its own direction.
        switch (v.getId()) {
            case R.id.wawa_control_up:
                if (isChangeDirection) {
                    gameControl("u", event);
                } else {
                    gameControl("l", event);
                }
                break;
            case R.id.wawa_control_left:
                if (isChangeDirection) {
                    gameControl("l",event);
                } else {
                    gameControl("d",event);
                }

                break;
            case R.id.wawa_control_right:
                if (isChangeDirection) {
                    gameControl("r",event);
                } else {
                    gameControl("u",event);
                }
                break;
            case R.id.wawa_control_down:
                if (isChangeDirection) {
                    gameControl("d",event);
                } else {
                    gameControl("r",event);
                }
                break;

        }
        return true;
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A growing bottom edge, e.g. from 1100 to 1900 pixels when the keyboard goes away, closes
        // the input view; oldBottom 0 skips the first layout, and an open emoji panel, which hides
        // the keyboard itself, keeps the input shown.
        if (oldBottom != 0 && oldBottom < bottom && !isEmotPop) {
            showOrHideInputView(false);
        }
    }

    /**
     * Shows the login dialog rather than starting an activity, building it once with this activity
     * as its listener.
     */
    public void toLoginActivity() {
        if (mLoginDialog == null) {
            mLoginDialog = new LoginDialog.Builder(this).setListener(this).build();
        }
        mLoginDialog.show();
    }

    /**
     * The chat link is reconnected under the new account, gold is reloaded, the claw session and
     * video room are left through switchUserLogin, and the dialog is dropped so the next login
     * builds a new one.
     */
    @Override
    public void onLoginSuccess() {
        ChatClient.getInstance().disconnect(false);
        ChatClient.getInstance().requestChatServer();
        getUserRichInfo();
        switchUserLogin();

        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
            mLoginDialog = null;
        }
    }

    @Override
    public void onLoginError() {
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
            mLoginDialog = null;
        }
    }

    @Override
    public void onLoginCancel() {
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
            mLoginDialog = null;
        }
    }

    /**
     * Builds a new ShareHelper each time with the default title, content text and share image
     * instead of reusing mShareHelper.
     */
    public void showShareRoomDialog() {
        ShareHelper shareHelper = new ShareHelper(getString(R.string.wawa_share_default_title));
        shareHelper.setText(getString(R.string.wawa_share_default_content));
        shareHelper.setImageRes(R.drawable.zq_shareweixin);
        mShareDialog = new ShareDialog(this);
        mShareDialog.setShareHelper(shareHelper);
        mShareDialog.showDefaultShare();
    }

    /**
     * 开关关注主播
     */
    private void switchSubscribe() {
        // The endpoint follows the current flag, unfollow when following and follow otherwise; the
        // flag flips only after a successful response, and API errors appear as toasts.
        if (SettingsStore.getInstance().isTokenMissing()) {
            toLoginActivity();
        } else {
            String url = mLiveRoomInfo.isFollow ? ApiUrls.unfollowPageUrl() : ApiUrls.followPageUrl();
            RequestParams params = new RequestParams();
            params.put("uid", mLiveRoomInfo.AnchorID);
            HttpRequestHelper.post(url, params, new JsonResponseHandler() {
                @Override
                public void onApiError(int statusCode, String msg) {
                    showMessage(msg);
                }

                @Override
                public void onObjectData(JSONObject response, String message) throws JSONException {
                    mLiveRoomInfo.isFollow = !mLiveRoomInfo.isFollow;
                    updateSubscribeState();
                    if (mLiveRoomInfo.isFollow) {
                        showMessage(R.string.zqm_room_subscribe_success);
                    } else {
                        showMessage(R.string.zqm_room_subscribe_cancel);
                    }
                }
            });
        }
    }

    private void updateSubscribeState() {
        if (mRoomSubscribeBtn != null) {
            // Hides the subscribe button once the anchor is followed; it reads the singleton,
            // which is the same object as mLiveRoomInfo.
            if (LiveRoomInfo.getInstance().isFollow) {
                mRoomSubscribeBtn.setVisibility(View.GONE);
            } else {
                mRoomSubscribeBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showOrHideInputView(boolean show) {
        // Showing slides the bottom bar out and opens the keyboard with a 50 ms retry; hiding
        // reverses both and relies on mImm from onCreate.
        if (show) {
            BottomAnimOut(mBottomBar);
            inputView.setVisibility(View.VISIBLE);
            showKeyBoard(mRoomChatEditText, 50);
        } else {
            BottomAnimIn(mBottomBar);
            inputView.setVisibility(View.GONE);
            hideKeyBoard(mRoomChatEditText);
        }
    }

    /**
     * The first try runs at once; whenever focus is refused, the input method is not active for
     * the view, or showSoftInput returns false, the runnable reposts itself after checkDelay ms
     * and repeats until all three succeed.
     */
    private void showKeyBoard(final View view, final int checkDelay) {
        Runnable showKeyboardRunnable = new Runnable() {
            @Override
            public void run() {
                if (!view.requestFocus() || !mImm.isActive(view) || !mImm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
                    view.postDelayed(this, checkDelay);
                }
            }
        };
        showKeyboardRunnable.run();
    }

    private void hideKeyBoard(View view) {
        view.clearFocus();
        mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void emotButtonClick() {
        // The button's tag tracks the panel: "jianpan" is set while the emoji panel is open, so a
        // click then closes the panel and brings the keyboard back; any other tag, including none
        // at start, opens the panel.
        if (mRoomEmotBtn.getTag() != null && mRoomEmotBtn.getTag().equals("jianpan")) {
            VerticalEmotitemsPan();
            showOrHideInputView(true);
        } else {
            VerticalEmotitemsPan();
        }
    }

    /**
     * Toggles the emoji panel; opening waits 100 ms before showing it, and isEmotPop is set only
     * inside that delayed step.
     */
    private void VerticalEmotitemsPan() {
        if (!isEmotPop) {
            mRoomEmotBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isEmotPop = true;
                    mEmotLayout.setVisibility(View.VISIBLE);

                    mRoomEmotBtn.setImageResource(R.drawable.chat_keyboard_icon);
                    mRoomEmotBtn.setTag("jianpan");

                    if (inputView != null) {
                        inputView.setVisibility(View.VISIBLE);
                        mRoomChatEditText.clearFocus();
                        // The keyboard is hidden after isEmotPop is set, so the layout growth it
                        // causes does not make onLayoutChange close the input.
                        mImm.hideSoftInputFromWindow(mRoomChatEditText.getWindowToken(), 0);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM;
                        // The input view is lifted 207 dp above the bottom to sit on top of the
                        // emoji panel; removeEmotViewPan resets this margin to 0.
                        params.bottomMargin = ZhanqiApplication.dip2px(207);
                        inputView.setLayoutParams(params);
                    }
                }
            }, 100);
        } else {
            removeEmotViewPan();
        }
    }

    private void removeEmotViewPan() {
        isEmotPop = false;
        mEmotLayout.setVisibility(View.GONE);

        mRoomEmotBtn.setImageResource(R.drawable.chat_emot_icon);
        // The "biaoqing" tag tells emotButtonClick the panel is closed, so the next click opens
        // it.
        mRoomEmotBtn.setTag("biaoqing");

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = 0;
        inputView.setLayoutParams(params);
    }

    // 切换emot
    private void switchEmotType(boolean yes) {
        // True selects the chat emoji tab; false selects the Qiniang tab, which shows the set only
        // when userLevelData exists and either its emot entry for key 1 is nonzero or permission
        // equals 40, otherwise the placeholder replaces the pager frame.
        if (yes) {
            Noqiniang.setVisibility(View.GONE);
            expression.setVisibility(View.VISIBLE);
            showChatExpression();
            // The selected tab takes the dividing-space color and the other tab white.
            Emot.setBackgroundResource(R.color.base_dividing_space);
            EmotQN.setBackgroundResource(R.color.base_white);
        } else {
            Emot.setBackgroundResource(R.color.base_white);
            EmotQN.setBackgroundResource(R.color.base_dividing_space);
            if (LiveRoomInfo.getInstance().userLevelData != null
                    && (LiveRoomInfo.getInstance().userLevelData.emot.getOrDefault(1, 0) != 0 || LiveRoomInfo.getInstance().userLevelData.permission == 40)) {
                showQiniangExpression();
            } else {
                Noqiniang.setVisibility(View.VISIBLE);
                expression.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 开关弹幕
     */
    private void danmuSwitch() {
        // Hiding only stops drawing; addDanmaku checks isShown, so chat arriving while danmaku are
        // off is not added to the view.
        if (isDanmuOpen) {
            mDanmakuView.setVisibility(View.GONE);
            mDanmuSwitchView.setBackgroundResource(R.drawable.zq_wawa_room_danmu_close);
            mDanmuBgView.setBackgroundResource(R.drawable.zq_wawa_danmu_close_bg);
            isDanmuOpen = false;
        } else {
            mDanmakuView.setVisibility(View.VISIBLE);
            mDanmuSwitchView.setBackgroundResource(R.drawable.zq_wawa_room_danmu_open);
            mDanmuBgView.setBackgroundResource(R.drawable.zq_wawa_danmu_bg);
            isDanmuOpen = true;
        }
    }







    /**
     * Switches to game mode: chat, top bar and player strip give way to the controls, clock and
     * direction button; quitGameChangeUi reverses these changes.
     */
    private void readyForPlay() {

        mChatView.setVisibility(View.GONE);
        mPlayView.setVisibility(View.VISIBLE);
        mCurrentGamerView.setVisibility(View.GONE);
        mNoGamerView.setVisibility(View.GONE);
        mGameTime.setVisibility(View.VISIBLE);
        mTopBar.setVisibility(View.GONE);
        mChangeDirection.setVisibility(View.VISIBLE);
        showGameStartCountDown();
    }




    private void showGameStartCountDown() {
        // The countdown image starts at 3 and is centered over the video.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        final ImageView countDown = new ImageView(this);
        countDown.setBackgroundResource(R.drawable.zq_wawa_game_countdown_3);
        countDown.setLayoutParams(lp);
        mVideoView.addView(countDown);
        setGameStartCountDownView(countDown,1);
    }

    private void setGameStartCountDownView(final ImageView imageView,final int step) {

        // Each step waits 1000 ms: step 1 shows 2, step 2 shows 1, step 3 removes the image and
        // calls startGame, so the claw starts about 3 s after OnReady; a finishing activity stops
        // the chain.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                switch (step) {
                    case 1:
                        imageView.setBackgroundResource(R.drawable.zq_wawa_game_countdown_2);
                        setGameStartCountDownView(imageView, 2);
                        break;
                    case 2:
                        imageView.setBackgroundResource(R.drawable.zq_wawa_game_countdown_1);
                        setGameStartCountDownView(imageView, 3);
                        break;
                    case 3:
                        mVideoView.removeView(imageView);
                        startGame();
                        break;
                }
            }
        },1000);
    }


    /**
     * Shows the round dialog and stops the clock; after 2000 ms the dialog is dismissed and either
     * the total appears when gameCount is 3 or the same dialog asks whether to play again, unless
     * exit has cleared it or the activity is finishing.
     */
    private void showResult(boolean gameResult) {
        if (mWawaGameResultDialog == null) {
            mWawaGameResultDialog = new WawaGameResultDialog();
        }
        mWawaGameResultDialog.setResult(gameResult,mLiveRoomInfo.nickName);
        mWawaGameResultDialog.show(getFragmentManager(),"wawaDialog");

        resetGamePlayingCountDown();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWawaGameResultDialog == null || isFinishing()) {
                    return;
                }
                mWawaGameResultDialog.dismiss();
                if (gameCount == 3) {
                    showTotalResult();
                } else {
                    mWawaGameResultDialog.showAskDialog();
                    mWawaGameResultDialog.show(getFragmentManager(),"wawaDialog");
                    mWawaGameResultDialog.setOnButtonClickListener(new WawaGameResultDialog.OnButtonClickListener() {
                        @Override
                        public void onCancel() {
                            showTotalResult();
                        }

                        @Override
                        public void onStartAgain() {
                            // Playing again passes no dialog, so the call only checks and deducts
                            // gold and requests the next playId; with less than 200 gold during a
                            // session it ends the session instead.
                            checkGoldAndStartGame(null);
                        }
                    });
                }
            }
        },2000);
    }

    /**
     * Totals are read before resetCount runs, so the dialog shows this session's numbers; the
     * unlock request and the chat layout follow the same path as quitting.
     */
    private void showTotalResult() {
        mWawaGameResultDialog.setTotalResult(gameCount,awardCount);
        mWawaGameResultDialog.show(getFragmentManager(),"wawaDialog");
        notifyEndGame();
        quitGameChangeUi();
        resetCount();
    }


    /**
     * Login comes first, then a check against the last reported gameLock, then the cost
     * confirmation whose confirm button checks the gold.
     */
    private void joinGame() {
        if (SettingsStore.getInstance().isTokenMissing()) {
            toLoginActivity();
        } else {
            if (gameLock == GAME_IS_LOCK) {
                showMessage("当前机器正在游戏中");
            } else {
                new ZhanqiAlertDialog.Builder(mContext)
                        .setMessage("每次抓取需要扣除200金币，是否确定游戏？")
                        .setPositiveOnRight(true)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkGoldAndStartGame(dialog);
                            }
                        })
                        .create().show();
            }
        }
    }

    private void checkGoldAndStartGame(DialogInterface dialog) {
        // E.g. a balance of 450 becomes 250 and a round is requested, while 150 only shows a
        // toast; the subtraction changes only the local field until getUserRichInfo replaces it.
        if (userGoldNum < 200) {
            showMessage("金币不足");
            if (isPlaying) {
                notifyEndGame();
                quitGameChangeUi();
            }
        } else {
            userGoldNum = userGoldNum - 200;
            getPlayId();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the grab, leaves the queue, stops upload, posts the unlock request (which clears
     * isPlaying), restores the chat layout and resets both counts, in that order.
     */
    private void quitGame() {
        catchClaw();
        cancelLineup();
        mLiveHandler.enableUploadAuthority(false);
        notifyEndGame();
        quitGameChangeUi();
        resetCount();
    }

    private void resetCount() {
        gameCount = 0;
        awardCount = 0;
    }


    private void quitGameChangeUi() {
        mPlayView.setVisibility(View.GONE);
        mChatView.setVisibility(View.VISIBLE);
        mQuitGameView.setVisibility(View.GONE);
        mGameTime.setVisibility(View.GONE);
        mTopBar.setVisibility(View.VISIBLE);
        mChangeDirection.setVisibility(View.GONE);
        resetGamePlayingCountDown();
    }

    /**
     * Clears the clock text and empties the ring, then cancels the timer; a null timer is skipped.
     */
    private void resetGamePlayingCountDown() {
        mGameTime.setText("");
        mGameControlCatch.setProgressNotInUiThread(0f);
        if (mGamePlayingCountDownTimer != null) {
            mGamePlayingCountDownTimer.cancel();
            mGamePlayingCountDownTimer = null;
        }
    }

    /**
     * The argument is multiplied by 1000, so 30 gives a 30000 ms timer ticking every 25 ms.
     */
    private void setGameTimeCountDown(final int timeMillis) {

        // Any running timer is cancelled first so only one timer drives the ring and label.
        if (mGamePlayingCountDownTimer != null) {
            mGamePlayingCountDownTimer.cancel();
            mGamePlayingCountDownTimer = null;
        }

        mGamePlayingCountDownTimer = new CountDownTimer(timeMillis * 1000, 25) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining share in percent: with 30 s in total and 15000 ms left, 15000 * 100 /
                // 30000 gives 50; the label uses whole seconds, so 15999 ms left still shows 15.
                float timePercent = millisUntilFinished * 100 / (timeMillis * 1000f);
                mGameControlCatch.setProgressNotInUiThread(timePercent);

                String second = millisUntilFinished / 1000 + "”";
                mGameTime.setText(second);
            }

            @Override
            public void onFinish() {
                // On finish the ring is emptied but the label keeps its last text until
                // resetGamePlayingCountDown clears it.
                mGameControlCatch.setProgressNotInUiThread(0f);
            }
        };
        mGamePlayingCountDownTimer.start();
    }


    private void toOrder() {
        // Order history requires a token; otherwise WawaOrderActivity opens.
        if (SettingsStore.getInstance().isTokenMissing()) {
            toLoginActivity();
        } else {
            startActivity(new Intent(this, WawaOrderActivity.class));
        }
    }


    /**
     * 获取直播信息
     */
    private void loadRoomData() {
        ZhanqiApplication.getCountData("wawa_live_load", null);

        // Fetches room info; on code 0 it fills the singleton, updates the top bar, registers the
        // chat callback and connects chat.
        HttpRequestHelper.get(ApiUrls.roomInfoUrl(roomId), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    // Both live flags are set on any HTTP success, before the body is checked.
                    isLive = true;
                    QupaiLiveActivity.isLive = true;
                    String resp = new String(response, "UTF-8");
                    JSONObject jsonObject = new JSONObject(resp);
                    // Only code 0 with a data object fills room info and connects chat; a nonzero
                    // code shows the failure toast, and a parse error falls to the catch.
                    if (jsonObject.optInt("code") == 0) {
                        if (jsonObject.has("data")) {
                            JSONObject live = jsonObject.getJSONObject("data");
                            if (mLiveRoomInfo != null) {
                                mLiveRoomInfo.updateChannel(live, false);
                                updateRoomInfo();
                            }
                            ChatClient.getInstance().setJsonCallback(new ChatClient.JsonCallback() {
                                @Override
                                public void onJson(JSONObject json) throws JSONException {
                                    Log.v("wawa_room", "json == " + json);// 收聊天数据
                                    // Commands are picked by the length of cmdid and then checked
                                    // by full name: 5 for getuc and error, 9 for loginresp, 11 for
                                    // chatmessage, 13 for notefanslevel and 20 for
                                    // active_wawaji_gaming.
                                    switch (json.getString("cmdid").length()) {
                                        case 5:
                                            if (json.getString("cmdid").equalsIgnoreCase("getuc")) {
                                                final String count = json.getString("count");
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The online count is stored only when the settings
                                                        // mode is 0 and room info exists; the count string
                                                        // is parsed on the UI thread.
                                                        if (SettingsStore.getInstance().getMode() == 0 && mLiveRoomInfo != null) {
                                                            mLiveRoomInfo.onlineCount = Integer.parseInt(count);
                                                        }
                                                    }
                                                });
                                            } else if (json.getString("cmdid").equalsIgnoreCase("error")) {
                                                int errorCode = json.getInt("code");
                                                String hint = "";
                                                // Codes 62 and 63 disconnect chat and show a hint
                                                // about the nickname; code 59 disconnects and, while
                                                // the room is live, shows a dialog whose button
                                                // reconnects.
                                                switch (errorCode) {
                                                    case 62:
                                                    case 63:
                                                        if (errorCode == 62) {
                                                            hint = "昵称中包含敏感词，请前往用户中心修改";
                                                        } else if (errorCode == 63) {
                                                            hint = "昵称中的数字超过5个，请前往用户中心修改";
                                                        }
                                                        final String errorHint = hint;
                                                        ChatClient.getInstance().disconnect(false);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                new AlertDialog.Builder(mContext)
                                                                        .setMessage(errorHint)
                                                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {

                                                                            }
                                                                        })
                                                                        .show();
                                                            }
                                                        });
                                                        break;
                                                    case 59:
                                                        Logger.error("Error 59");
                                                        ChatClient.getInstance().disconnect(false);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (isLive && !isFinishing()) {
                                                                        new AlertDialog.Builder(mContext)
                                                                                .setMessage("您的帐号已在别处登录。")
                                                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                                        ChatClient.getInstance().requestChatServer();
                                                                                    }
                                                                                })
                                                                                .show();
                                                                }
                                                            }
                                                        });
                                                        break;
                                                }
                                            }
                                            break;
                                        case 9:
                                            if (json.getString("cmdid").equalsIgnoreCase("loginresp")) {
                                                setChatMessage(json);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        updateSubscribeState();
                                                    }
                                                });
                                            }
                                            break;
                                        case 11:
                                            // Only messages with toid 0 reach the chat list and
                                            // the danmaku.
                                            if (json.getString("cmdid").equalsIgnoreCase("chatmessage") && json.optInt("toid") == 0) {
                                                setChatMessage(json);
                                            }
                                        case 13:
                                            if (json.getString("cmdid").equalsIgnoreCase("notefanslevel")) {
                                                setChatMessage(json);
                                            }
                                        case 20:
                                            if (json.getString("cmdid").equalsIgnoreCase("active_wawaji_gaming")) {
                                                // Occupancy updates arrive through this command and
                                                // refresh the current player strip and the play
                                                // button.
                                                showCurrentPlayerInfo(json);
                                            }
                                            break;
                                    }
                                }
                            });
                            // The chat connection is requested only after the callback above is
                            // registered.
                            ChatClient.getInstance().requestChatServer();
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "直播间初始化失败，请重新加载", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or handling shows the same toast as a failed
                    // request.
                    showRoomLoadError();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                showRoomLoadError();
            }
        });
    }

    private void showRoomLoadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "直播间初始化失败，请重新加载", Toast.LENGTH_LONG).show();
            }
        });
    }



    private void showCurrentPlayerInfo(final JSONObject json) {
        // gameLock is written on the calling thread and read in the UI runnable; a free machine
        // shows the no-player image and a blue enabled play button, an occupied one while not
        // playing shows the avatar with "-big" appended, the nickname and a gray disabled button,
        // and while playing nothing changes.
        this.gameLock = json.optInt("gameLock");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gameLock == GAME_NOT_LOCK) {
                    mCurrentGamerView.setVisibility(View.GONE);
                    mGameTime.setVisibility(View.GONE);
                    mNoGamerView.setVisibility(View.VISIBLE);
                    mRoomPlayBtn.setBackgroundResource(R.drawable.zq_button_round_blue);
                    mRoomPlayBtn.setEnabled(true);
                } else if (!isPlaying) {
                    mCurrentGamerView.setVisibility(View.VISIBLE);
                    mGameTime.setVisibility(View.GONE);
                    mNoGamerView.setVisibility(View.GONE);
                    mCurrentGamerIcon.setImageURI(json.optString("avatar") + "-big");
                    mCurrentGamerName.setText(json.optString("nickname"));
                    mRoomPlayBtn.setBackgroundResource(R.drawable.zq_button_round_gray);
                    mRoomPlayBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * 填充平台直播间数据
     */
    private void updateRoomInfo() {
        // A null nickname becomes an empty string, and the online count is shown as decimal text.
        String nameStr = getNonNILString(mLiveRoomInfo.nickName);
        int onlineCount = mLiveRoomInfo.onlineCount;
        String avatarPath = mLiveRoomInfo.avatarPic;

        mRoomName.setText(nameStr);
        mRoomOnlineCount.setText(String.valueOf(onlineCount));
        mRoomIcon.setImageURI(avatarPath);
    }

    /**
     * Returns its argument, or "" for null.
     */
    private String getNonNILString(String str) {
        if (str == null)
            str = "";
        return str;
    }


    /**
     * 设置聊天内容
     */
    private void setChatMessage(JSONObject json) throws JSONException {
        // Fills a ChatInfo by command: chatmessage copies all fields and also pushes
        // "name：content" as a danmaku, loginresp keeps only the nickname, and notefanslevel reads
        // a nested data object.
        ChatInfo info = new ChatInfo();
        if (json.getString("cmdid").equalsIgnoreCase("chatmessage")) {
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
            info.nbro = json.optInt("nbro", 0);
            info.xcdir = json.optString("xcdir");
            info.msgc = json.optInt("msgc");
            info.msgm = json.optInt("msgm");
            addDanmaku(info.fromname + "：" + info.content);
        } else if (json.getString("cmdid").equalsIgnoreCase("loginresp")) {
            info.cmdid = json.getString("cmdid");
            info.fromname = json.optString("nickname");
        } else if (json.getString("cmdid").equalsIgnoreCase("notefanslevel")) {
            JSONObject data = json.optJSONObject("data");
            // A missing or empty data object returns before setChatData, so nothing is added to
            // the list.
            if (data == null || data.length() == 0)
                return;
            info.cmdid = json.optString("cmdid");
            info.stype = data.optInt("stype");
            info.pos = data.optInt("pos");
            info.fromname = data.optString("fansname");
            info.level = data.optInt("fanslevel");
            info.slevel = data.optInt("slevel");
            info.vlevel = data.optInt("vlevel");
            info.guard = data.optInt("guard");
        }
        setChatData(info);
    }

    private void setChatData(final ChatInfo info) {
        // Hands the item to the adapter on the UI thread because callers include the chat
        // callback; nothing is added once the activity is finishing.
        if (mContext == null || isFinishing())
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mChatListAdapter != null) {
                    mChatListAdapter.setData(info);
                    mChatListAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 发送聊天消息
     * @param message
     * @param isHot
     */
    public void sendChatText(String message, boolean isHot) {
        // Requires a token and a nonzero uID; spaces are stripped only for the checks, so "  " is
        // dropped, " /INFO " shows a local room-info tip, and "hi there" is sent with its space
        // kept.
        if (SettingsStore.getInstance().isTokenMissing() || mLiveRoomInfo.uID == 0) {
            toLoginActivity();
            return;
        }
        String tempText = message.replaceAll(" ", "");
        if (tempText.length() == 0) {// 屏蔽全部由空格组成的消息
            return;
        }
        if ("/info".equalsIgnoreCase(tempText)) {
            if (mChatListAdapter != null) {
                ChatInfo info = new ChatInfo();
                info.cmdid = "notetips";
                info.tips = LiveRoomInfo.getInstance().getRoomInfo(0);
                mChatListAdapter.setData(info);
                mChatListAdapter.notifyDataSetChanged();
            }
        } else {
            sendChatMessage(message, isHot, false);
        }
    }

    /**
     * Records the last chat time in both room info and settings, then sends a public chat message
     * with black style, the Android extra, hot as 1 or 0 and an emoji flag; any exception ends in
     * a toast.
     */
    private void sendChatMessage(String message, boolean isHot, boolean isSecret) {
        try {
            long curTime = SettingsStore.getInstance().getDaysSinceEpoch();
            mLiveRoomInfo.mp2pBean.lastchattime = curTime;
            SettingsStore.getInstance().setLastChatTime(curTime);
            JSONObject jsonobject = new JSONObject();
            JSONArray styleaArr = new JSONArray();
            JSONObject coloraChat = new JSONObject();
            coloraChat.put("color", "black");
            styleaArr.put(coloraChat);
            jsonobject.put("style", styleaArr);
            jsonobject.put("extra", "Android");
            jsonobject.put("cmdid", "chatmessage");
            jsonobject.put("toid", 0);
            jsonobject.put("time", clockCorrectionTime + System.currentTimeMillis());
            jsonobject.put("content", message);
            jsonobject.put("hot", isHot ? 1 : 0);
            // The emoji flag comes from Checkemot, given the message and the user's emot entry for
            // key 1.
            jsonobject.put("useemot", mLiveRoomInfo.Checkemot(message, mLiveRoomInfo.userLevelData.emot.getOrDefault(1, 0)));
            ChatClient.getInstance().sendMessage(jsonobject);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("消息发送失败");
        }
    }

    /**
     * A press starts a move, a release stops it, and a move is only logged; any other action sends
     * nothing.
     */
    private void gameControl(String direction, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                moveClaw(direction, true);
                break;
            case MotionEvent.ACTION_UP:
                moveClaw(direction, false);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.v("wawa_room","移动");
                break;
        }
    }


    /**
     * Each direction has a press and release command pair: l 0 and 1, r 2 and 3, u 4 and 5, d 6
     * and 7, the press sending the even code; a null player or an unknown direction sends nothing.
     */
    public void moveClaw(String direction, boolean isDown) {
        if (mWawaPlayer != null) {
            switch (direction) {
                case "l":
                    if (isDown) {
                        mWawaPlayer.controlClaw(0);
                    } else {
                        mWawaPlayer.controlClaw(1);
                    }
                    break;
                case "r":
                    if (isDown) {
                        mWawaPlayer.controlClaw(2);
                    } else {
                        mWawaPlayer.controlClaw(3);
                    }
                    break;
                case "u":
                    if (isDown) {
                        mWawaPlayer.controlClaw(4);
                    } else {
                        mWawaPlayer.controlClaw(5);
                    }
                    break;
                case "d":
                    if (isDown) {
                        mWawaPlayer.controlClaw(6);
                    } else {
                        mWawaPlayer.controlClaw(7);
                    }
                    break;

            }
        }

    }


    /**
     * Command 8 is the grab, sent by the catch button, quitGame and switchUserLogin.
     */
    public void catchClaw() {
        if(mWawaPlayer!= null){ 
            mWawaPlayer.controlClaw(8);
        }
    }


    /**
     * isPlaying becomes true only on success; on failure quitGame runs only when a session is
     * already in progress from an earlier round.
     */
    public void startGame() {
            this.mWawaPlayer.startGame(new TXWawaCallBack() {
                @Override
                public void onSuccess(Object o) {
                    handleStartSuccess((Integer) o);
                }

                public void handleStartSuccess(Integer i) {
                    Log.v("wawa_room","开始游戏成功");
                    isPlaying = true;
                }


                @Override
                public void onError(int i, String s) {
                    Log.v("wawa_room","开始游戏失败");
                    if (isPlaying) {
                        quitGame();
                    }
                }
            });
    }

    /**
     * Calls the player's quitGame, leaving the queue after every result and when the session ends.
     */
    public void cancelLineup() {
            if(this.mWawaPlayer != null) {
                this.mWawaPlayer.quitGame();
            }
    }

    /**
     * Uses the playId and wsUrl from the latest start response; success is only logged, and the
     * round continues in the player's OnReady callback.
     */
    private void startQueue() {
            this.mWawaPlayer.startQueue(playId, wsUrl, new TXWawaCallBack() {
                @Override
                public void onSuccess(Object o) {
                    Log.v("wawa_room","排队成功");
                }

                @Override
                public void onError(int i, String s) {
                    Log.v("wawa_room","排队失败");
                    if (isPlaying) {
                        quitGame();
                    }
                }
            });
    }


    /**
     * Posts roomId, plus the stored wawa user id when logged in and one is stored; the response
     * supplies userId, sig and the occupancy fields.
     */
    private void autoLogin() {
        String url = ApiUrls.wawajiInitPageUrl();
        Log.v("wawa_room", "获得playidurl" + url);
        RequestParams params = new RequestParams();
        params.add("roomId", Integer.toString(roomId));
        if (!SettingsStore.getInstance().isTokenMissing() && (!SettingsStore.getInstance().getWawaUserId().isEmpty())) {
            params.add("userId", SettingsStore.getInstance().getWawaUserId());
        }
        HttpRequestHelper.post(url, params, new JsonResponseHandler() {
            @Override
            public void onApiError(int i, String s) {
                showMessage(s);
            }

            @Override
            public void onObjectData(JSONObject jsonObject, String s) throws JSONException {
                final String userId = jsonObject.optString("userId");
                // 返回数据中含有登录签名，只记录用户id
                Log.v("wawa_room", "获得playid" + userId);

                // When the returned id differs from the stored one while the SDK reports a login,
                // that SDK session is logged out.
                if(!userId.equalsIgnoreCase(SettingsStore.getInstance().getWawaUserId()) && ILiveLoginManager.getInstance().isLogin()){
                    ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.v("wawa_room", "腾讯云退出成功");
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.v("wawa_room", "腾讯云退出失败");
                        }
                    });
                }



                // Only a logged-in user stores the returned id, so guests request it again on each
                // entry.
                if (!SettingsStore.getInstance().isTokenMissing()) {
                    SettingsStore.getInstance().setWawaUserId(userId);
                }

                sig = jsonObject.optString("sig");

                // The same response carries the gameLock, avatar and nickname fields that
                // showCurrentPlayerInfo reads.
                showCurrentPlayerInfo(jsonObject);

                Log.v("wawa_room","ILiveLoginManager.getInstance().isLogin()" + ILiveLoginManager.getInstance().isLogin());
                // Joining the video room needs an SDK login: without one it logs in with userId
                // and sig and joins on success, otherwise it joins directly.
                if (!ILiveLoginManager.getInstance().isLogin()) {
                    ILiveLoginManager.getInstance().iLiveLogin(userId, sig, new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.v("wawa_room", "腾讯云登录成功");
                            mLiveHandler.joinRoom(Integer.toString(roomId));
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.v("wawa_room", "腾讯云登录失败");
                        }
                    });
                } else {
                    mLiveHandler.joinRoom(Integer.toString(roomId));
                }
            }
        });
    }


    /**
     * Posts roomId to the start endpoint; success stores playId and wsUrl, counts the round and
     * enters the queue, while API or HTTP errors show a toast and end the session only when a
     * round is in progress.
     */
    private void getPlayId() {
        String url = ApiUrls.wawajiStartPageUrl();

        Log.v("wawa_room", "开始游戏获得playidurl" + url);
        RequestParams params = new RequestParams();
        params.add("roomId", Integer.toString(roomId));
        HttpRequestHelper.post(url, params, new JsonResponseHandler() {
            @Override
            public void onApiError(int i, String s) {
                Log.v("wawa_room", "开始游戏获得失败" + i);
                showMessage(s);
                if (isPlaying) {
                    quitGame();
                }
            }

            @Override
            public void onHttpError(int i) {
                Log.v("wawa_room", "网络错误" + i);
                showMessage("网络错误");
                if (isPlaying) {
                    quitGame();
                }
            }

            @Override
            public void onObjectData(JSONObject jsonObject, String s) throws JSONException {
                Log.v("wawa_room", "开始游戏获得playid" + jsonObject.toString());
                playId = jsonObject.optString("playId");
                wsUrl = jsonObject.optString("wsUrl");
                gameCount ++;
                startQueue();
            }
        });
    }


    /**
     * isPlaying is cleared before the request, so later error callbacks do not run quitGame again;
     * the success response is handled as an array and only logged.
     */
    private void notifyEndGame() {
        isPlaying = false;
        String url = ApiUrls.wawajiUnlockPageUrl();
        Log.v("wawa_room", "通知结束抓娃娃" + url);
        RequestParams params = new RequestParams();
        params.add("roomId", Integer.toString(roomId));
        HttpRequestHelper.post(url, params, new JsonResponseHandler() {
            @Override
            public void onApiError(int i, String s) {
                Log.v("wawa_room", "通知结束抓娃娃失败" + i);
                showMessage(s);
            }

            @Override
            public void onArrayData(JSONArray response, String s) throws JSONException {
                Log.v("wawa_room", "通知结束抓娃娃 Success" + response.toString());
            }
        });
    }



    @Override
    public void onVideoLoaded(int uid) {
        Log.v("wawa_room","游戏第一针界面显示");
    }

    @Override
    public void onJoinChannel() {
        Log.v("wawa_room","加入房间");
    }

    @Override
    public void onSwitchChannel() {
        Log.v("wawa_room","改变房间");
    }

    @Override
    public void onLeaveChannel() {
        Log.v("wawa_room","离开房间");
    }

    /**
     * A logout reported by the live handler reruns the init request to get a fresh id and
     * signature and rejoin the video room.
     */
    @Override
    public void onLoginOut() {
        autoLogin();
    }

    @Override
    public void onError(LiveException e) {
        Log.v("wawa_room","房间有错误" +e.getMessage());
    }


    /**
     * Does nothing for guests; otherwise it replaces userGoldNum with the count field of the gold
     * object.
     */
    public void getUserRichInfo() {
        if(SettingsStore.getInstance().isTokenMissing()){
            return;
        }
        HttpClient.get(ApiUrls.richGetPageUrl(), new SimpleJsonHttpResponseHandler(mContext) {

            @Override
            public void onSuccess(JSONObject response, String string) throws JSONException {
                super.onSuccess(response, string);
                JSONObject gold = response.optJSONObject("gold");
                userGoldNum = gold.optLong("count");
            }
        });
    }

    /**
     * Only a null stream is passed here, giving an empty parser; a stream would be loaded by the
     * Bili loader, with a data error printed and the parser still built from whatever the loader
     * holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {
        BaseDanmakuParser parser;
        if (stream == null) {
            // 空解析器，弹幕全部实时添加
            parser = new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        } else {
            ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
            try {
                loader.load(stream);
            } catch (IllegalDataException e) {
                e.printStackTrace();
            }
            parser = new BiliDanmakuParser();
            parser.load(loader.getDataSource());
        }
        return parser;
    }

    private void addDanmaku(String text) {
        // Added only while the view is shown and prepared; each danmaku is timed 1200 ms after the
        // view's current time.
        if (mDanmakuView.isShown() && mDanmakuView.isPrepared() && mDanmakuView != null) {
            BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmaku != null && mDanmakuView != null) {
                danmaku.text = text;
                danmaku.padding = 5;
                danmaku.priority = 1;
                danmaku.isLive = true;
                danmaku.setTime(mDanmakuView.getCurrentTime() + 1200);
                // Text size scales with screen density: 25 * (3.0 - 0.6) gives 60 at density 3,
                // and 35 at density 2.
                danmaku.textSize = 25f * (mContext.getResources().getDisplayMetrics().density - 0.6f);
                danmaku.textColor = Color.WHITE;
                danmaku.textShadowColor = Color.BLACK;
                mDanmakuView.addDanmaku(danmaku);
            }
        }
    }

    private void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Slides the bar back to its place, fades it in and enables it again.
     */
    protected void TopAnimIn(View topbar) {
        if (topbar != null) {
            ViewCompat.animate(topbar).translationY(0).alpha(1).start();
            topbar.setEnabled(true);
        }
    }

    /**
     * Moves the bar up by its bottom coordinate and fades it, e.g. bottom 150 gives a translation
     * of -150, and disables it while hidden.
     */
    protected void TopAnimOut(View topbar) {
        if (topbar != null) {
            ViewCompat.animate(topbar).translationY(-topbar.getBottom()).alpha(0).start();
            topbar.setEnabled(false);
        }
    }

    // 动画下移到底部
    private void BottomAnimOut(View bottombar) {
        // Slides the bar down by its height plus 20 pixels, e.g. 120 tall moves 140, so it clears
        // the bottom edge.
        if(bottombar != null) ViewCompat.animate(bottombar).translationY(bottombar.getHeight() + 20).start();
    }

    // 动画移回原位
    private void BottomAnimIn(View bottombar) {
        if(bottombar != null) ViewCompat.animate(bottombar).translationY(0).start();
    }

    /**
     * 切换登录
     */
    private void switchUserLogin() {
        // Sends the grab, leaves the queue and leaves the video room with the true flag; rejoining
        // runs through onLoginOut and autoLogin.
        catchClaw();
        cancelLineup();
        mLiveHandler.leaveRoom(""+roomId,true);
    }

    @Override
    public void onBackPressed() {
        // An open chat input is closed first, so leaving takes a second back press.
        if (inputView != null && inputView.getVisibility() == View.VISIBLE) {
            removeAllView();
        } else {
            finish();
        }
    }

    /**
     * isLive is cleared first so the error-59 dialog no longer appears; an active session ends
     * with quitGame, then the room is left, chat disconnected, the timer cancelled and the result
     * dialog cancelled.
     */
    private void exit() {
        isLive = false;
        if (isPlaying) {
            quitGame();
        }
        mLiveHandler.leaveRoom(""+roomId,false);
        ChatClient.getInstance().disconnect(true);
        if (mGamePlayingCountDownTimer != null) {
            mGamePlayingCountDownTimer.cancel();
            mGamePlayingCountDownTimer = null;
        }
        if (mWawaGameResultDialog != null) {
            mWawaGameResultDialog.cancelDialog();
            mWawaGameResultDialog = null;
        }
        if (mShareHelper != null) {
            mShareHelper = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Login result: the same steps as onLoginSuccess. Reconnect chat, refresh gold
            // and leave the room.
            case LIVE_REQUEST_CODE_LOGIN:
                if (resultCode == RESULT_OK) {
                    ChatClient.getInstance().disconnect(false);
                    ChatClient.getInstance().requestChatServer();
                    getUserRichInfo();
                    switchUserLogin();
                }
                break;
            // Every other request code goes to the share SDK's result handler.
            default:
                // 分享回调
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs after the superclass's onDestroy.
        super.onDestroy();
        exit();
    }

}
