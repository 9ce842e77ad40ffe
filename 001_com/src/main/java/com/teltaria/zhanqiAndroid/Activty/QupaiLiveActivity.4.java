package com.teltaria.zhanqiAndroid.Activty;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.FansEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardProvisionView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RichManAnimView;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.RoomSkipDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.adapter.RoomDataAdapter;
import app.util3.ImaAdController;
import app.util3.HttpResponseHandler;
import app.util3.SettingsStore;
import app.util3.HttpHelper;
import app.util3.FrameAnimator;
import app.util3.ApiUrls;
import app.util3.FreeFlowManager;
import app.util3.PropsManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IRenderView;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

/**
 * Live room screen. It drives one video player, either an IjkVideoView or a YfPlayerKit, and also
 * runs the danmu overlay, the logos, the room-skip dialog and an optional ad overlay.
 */
public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener, View.OnTouchListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener, TMCPListener, PropsManager.PropsListener, ViewPager.h_2, SystemNotificationView.OnNotificationClickListener, RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.e_2 {

    public TextView goldCoinText;
    public TextView titleText;
    public ZQDanmuView danmuView;
    public TextView countText;
    public RoomDataAdapter roomDataAdapter;
    /**
     * This field is reused to hold the display width in pixels; init() uses it to size the danmu
     * view.
     */
    public int currentPageIndex;
    public TextView rankText;
    public TextView anchorNameText;
    public LinearLayout bottomBar;
    public View anchorView;
    public ImageView avatarImage2;
    public View bottomBarView;
    public FansEnterView fansEnterView;
    public TextView goldText;
    public GuardEnterView guardEnterView;
    public GuardProvisionView guardProvisionView;
    public TextView bagTab;
    public ImageButton closeButton;
    public TextView bagPanTopPropsBtn;
    public ViewStub guardDredgeStub;
    public HorizontalSlideView slideView;
    public RelativeLayout barrageLayout;
    public RichManAnimView richManAnimView;
    public ImageView anchorCoverView;
    public Timer mainTimer;
    public ImageView crownIcon;
    public long startTime;
    public ImageView freeFlowLogoImage;
    public View bagPan;
    public float logoScale;
    public boolean isPortrait;
    public FrameLayout danmuContainer;
    public GridView gridView;
    public int roomId;
    public NestedViewPager bottomViewPager;
    public Context context;
    public View bagPanTitleBar;
    public FrameLayout playerContainer;
    public View contentFrame;
    public TextView colorfulCardCountText;
    /**
     * Holds either an IjkVideoView or a YfPlayerKit. Every branch that is not IjkVideoView casts
     * to YfPlayerKit unchecked, so any other type throws ClassCastException.
     */
    public Object player;
    public ImageView avatarImage;
    public TextView fansCountView;
    public ImageView avatarImage3;
    public TextView bottomTipText;
    public TextView balanceTextView;
    public AnimationDrawable frameAnimation;
    public View bottomBar2;
    public Handler uiHandler;
    public View bottomPanelView;
    public long lastBufferTime;
    public CircleProgressView comboProgressView;
    public ImaAdController adManager;
    public RelativeLayout googleAdLayout;
    public RelativeLayout bubbleLayout;
    public TextView bottomTextView;
    public final int refreshDelay;
    public final int retryDelay;
    public final int pingInterval;
    public String playUrl;
    public View bannerView;
    public View contentView;
    public ImageView coverImage2;
    public View audioStopView;
    public int selectedTab;
    public long bufferStartMillis;
    public List<RoomGiftsInfo.RoomGiftInfos> giftList;
    public Map attrMap;
    public boolean adLoaded;
    public boolean isPaused;
    public final int maxRetryCount;
    /**
     * Holds the colorful-card count from the last successful request.
     */
    public int animFrame;
    public int chatMode;
    public boolean bindingDone;
    public boolean adAllowed;
    public boolean isAudioMode;
    public int onlineCount;
    @SuppressLint("HandlerLeak")
    public final Handler delayHandler;

    public static int getOnlineCount(QupaiLiveActivity activity) {
        return activity.onlineCount;
    }

    public static NestedViewPager getBottomViewPager(QupaiLiveActivity activity) {
        return activity.bottomViewPager;
    }

    public static AnimationDrawable getFrameAnimation(QupaiLiveActivity activity) {
        return activity.frameAnimation;
    }

    public static Handler getDelayHandler(QupaiLiveActivity activity) {
        return activity.delayHandler;
    }

    public static RoomDataAdapter getRoomDataAdapter(QupaiLiveActivity activity) {
        return activity.roomDataAdapter;
    }

    public static View getBottomPanelView(QupaiLiveActivity activity) {
        return activity.bottomPanelView;
    }

    public static boolean isPortraitMode(QupaiLiveActivity activity) {
        return activity.isPortrait;
    }

    public static Context getHostContext(QupaiLiveActivity activity) {
        return activity.context;
    }

    public static void runInitFreeFlowLogo(QupaiLiveActivity activity) {
        activity.initFreeFlowLogo();
    }

    public static CircleProgressView getComboProgressView(QupaiLiveActivity activity) {
        return activity.comboProgressView;
    }

    public static void runPendingUpdate(QupaiLiveActivity activity) {
        activity.performPendingUpdate();
    }

    private int getLogoWidth() {
        // Reference logo size is 115x38 before scaling. For example, at logoScale 1.5 this gives
        // 172 px wide, and getLogoHeight gives 57 px.
        return (int) (115.0f * logoScale);
    }

    private int getLogoHeight() {
        return (int) (38.0f * logoScale);
    }

    private int getLogoMTop() {
        // The margin is 10 in either orientation, scaled like the logo size. At 1.5 it is 15 px.
        return (int) ((isPortrait ? 10 : 10) * logoScale);
    }

    private int getLogoMLeft() {
        return (int) ((isPortrait ? 10 : 10) * logoScale);
    }

    // scale against a 720x1280 reference layout
    private void getLogoScale(int heightPixels, int widthPixels) {
        // Each screen side is divided by a reference side and the smaller ratio is kept, so the
        // logo never outgrows either axis.
        if (isPortrait) {
            logoScale = Math.min(heightPixels / 720f, widthPixels / 1280f);
        } else {
            // Example: heightPixels 1920 and widthPixels 1080 give min(1.5, 1.5) = 1.5. With 1920
            // and 1200 it is min(1.5, 1.67) = 1.5.
            logoScale = Math.min(heightPixels / 1280f, widthPixels / 720f);
        }
    }

    private void getColorfulCardCount() {
        // Without a token no request is sent, and the count view keeps whatever state it already
        // had.
        if (SettingsStore.getInstance().isTokenMissing()) {
            return;
        }
        String url = ApiUrls.getXcdmNum();
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("gameId", liveRoomInfo.gameID);
        map.put("roomId", roomId);
        HttpHelper.postWithParams(url, map, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // A missing "num" reads as 0, which hides the count view. The text is still set,
                // so it shows the correct value if made visible later.
                animFrame = data.optInt("num");
                if (animFrame == 0) {
                    colorfulCardCountText.setVisibility(View.GONE);
                } else {
                    colorfulCardCountText.setVisibility(View.VISIBLE);
                }
                colorfulCardCountText.setText(animFrame + "");
                Log.v("devtester", "炫彩data" + data);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the count is shown as "0" and hidden, and the server message is shown
                // to the user.
                super.onFail(code, msg);
                showToast3(QupaiLiveActivity.this, msg);
                colorfulCardCountText.setText("0");
                colorfulCardCountText.setVisibility(View.GONE);
            }
        });
    }

    private void getUserInfo() {
        if (SettingsStore.getInstance().isTokenMissing()) {
            return;
        }
        HttpHelper.getUrl(ApiUrls.getUserInfo(), new SimpleJsonHttpResponseHandler(context) {

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // The bound mobile and the "istrust" channel type are stored before the base
                // handler runs.
                getChatManager(QupaiLiveActivity.this).saveString("user_phone", data.optString("bindMobile"));
                getChatManager(QupaiLiveActivity.this).setChannelType(data.optInt("istrust"));
                super.onSuccess(data, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                showMessage(msg);
                super.onFail(code, msg);
            }
        });
    }

    private void gotoLiveRoom(final int roomId, final int type, final String roomKey) {
        // Room id 0 or the current room opens no dialog. Skipping to the same room would reload
        // what is already playing.
        if (roomId == 0 || roomId == this.roomId) {
            return;
        }
        new RoomSkipDialog.Builder(context).setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Danmu is switched off before the new room is opened.
                applyDanmuState(QupaiLiveActivity.this, false);
                LiveRoomOpenHelper.create(getHostContext(QupaiLiveActivity.this), roomId).setType(type).setRoomKey(roomKey).open();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).create().show();

    }

    /**
     * The scale is recomputed here only when not portrait. In portrait the logoScale set earlier
     * is reused, and it is 0 if nothing set it, which gives a 0x0 logo. Visibility follows the
     * argument, not isPortrait.
     */
    private void initLogo(boolean isLandScape) {
        // 设置logo的宽高,上左边距
        if (!isPortrait) {
            getLogoScale(ZhanqiApplication.ScreenHeight, ZhanqiApplication.ScreenWidth);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getLogoWidth(), getLogoHeight());
        layoutParams.topMargin = getLogoMTop();
        layoutParams.leftMargin = getLogoMLeft();
        crownIcon.setLayoutParams(layoutParams);
        if (isLandScape) {
            crownIcon.setVisibility(View.VISIBLE);
        } else {
            crownIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Finds and wires every view of the room. The player listeners are attached here, so callbacks
     * only reach this activity after init() has run.
     */
    private void init() {
        initVerticalScroll();
        // 初始化所有view
        danmuContainer = (FrameLayout) findViewById(R.id.zqm_main_view);
        danmuContainer.setOnTouchListener(this);
        // 设置视频宽高
        int result = 0;
        // Status bar height is looked up from the system "dimen" resource. It stays 0 when that
        // resource is absent.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        playerContainer = (FrameLayout) findViewById(R.id.zqm_roomVideoView_layout);
        setupPlayerLayout();
        new LinearLayout.LayoutParams(ZhanqiApplication.getScreenDen(this).widthPixels,
                ZhanqiApplication.getScreenDen(this).heightPixels - result);
        // 5 * 1024 * 1024 is a 5 MiB player buffer. Both player types get the same size, layout
        // mode 1 and this activity as prepared, error, info and touch listener.
        if (player instanceof IjkVideoView) {
            ((IjkVideoView) player).setBufferSize(5 * 1024 * 1024);
            ((IjkVideoView) player).setVideoLayout(1);
            ((IjkVideoView) player).setOnPreparedListener(this);
            ((IjkVideoView) player).setOnErrorListener(this);
            ((IjkVideoView) player).setOnInfoListener(this);
            ((IjkVideoView) player).setOnTouchListener(this);
            ((IjkVideoView) player).setSurfaceCallBack(new IRenderView.IRenderCallback() {

                @Override
                public void onSurfaceCreated(
                        IRenderView.ISurfaceHolder holder,
                        int width, int height) {
                    // A new surface selects the tab one past the current line index.
                    setSelectedTab(QupaiLiveActivity.this, getLineIndex(QupaiLiveActivity.this) + 1);
                }

                @Override
                public void onSurfaceChanged(IRenderView.ISurfaceHolder holder,
                                             int format, int width, int height) {
                }

                @Override
                public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
                    // Only a non-zero line index is reset on surface loss: tab 0, page index 1,
                    // and the loading view is switched without animation.
                    if (getLineIndex(QupaiLiveActivity.this) != 0) {
                        setSelectedTab(QupaiLiveActivity.this, 0);
                        setPageIndex(QupaiLiveActivity.this, 1);
                        loadingViewChangeDirect(QupaiLiveActivity.this, 0, false);
                    }
                }
            });
        } else {
            ((YfPlayerKit) player).setBufferSize(5 * 1024 * 1024);
            ((YfPlayerKit) player).enableVideoSmoothing(true);
            ((YfPlayerKit) player).setVideoLayout(1);
            ((YfPlayerKit) player).setOnPreparedListener(this);
            ((YfPlayerKit) player).setOnErrorListener(this);
            ((YfPlayerKit) player).setOnInfoListener(this);
            ((YfPlayerKit) player).setOnTouchListener(this);
            ((YfPlayerKit) player).setSurfaceCallBack(new SurfaceHolder.Callback() {

                // Same surface handling as the IjkVideoView branch, through the plain
                // SurfaceHolder callback.
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    setSelectedTab(QupaiLiveActivity.this, getLineIndex(QupaiLiveActivity.this) + 1);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (getLineIndex(QupaiLiveActivity.this) != 0) {
                        setSelectedTab(QupaiLiveActivity.this, 0);
                        setPageIndex(QupaiLiveActivity.this, 1);
                        loadingViewChangeDirect(QupaiLiveActivity.this, 0, false);
                    }
                }
            });
        }

        slideView = (HorizontalSlideView) findViewById(R.id.zqm_roomVideoView_scroll_face_view);
        richManAnimView = (RichManAnimView) findViewById(R.id.view_rich_man_musk_anim);
        guardDredgeStub = (ViewStub) findViewById(R.id.view_stub_guard_dredge_box);
        slideView.setOnTouchListener(this);
        slideView.addOnLayoutChangeListener(this);
        guardEnterView = (GuardEnterView) findViewById(R.id.view_guard_entry);
        fansEnterView = (FansEnterView) findViewById(R.id.view_fans_entry);
        guardProvisionView = (GuardProvisionView) findViewById(R.id.view_guard_provision);

        crownIcon = (ImageView) findViewById(R.id.zq_live_logo);
        freeFlowLogoImage = (ImageView) findViewById(R.id.zq_freeflow_logo);
        closeButton = (ImageButton) findViewById(R.id.zq_meipai_close);
        closeButton.setOnClickListener(this);
        barrageLayout = (RelativeLayout) findViewById(R.id.zq_miepai_initial_loading_layout);
        anchorCoverView = (ImageView) findViewById(R.id.zq_miepai_initial_loading);

        initEndView();
        initChatView();
        anchorView = findViewById(R.id.zq_meipai_topbar_view);
        initTopBar();

        bottomBarView = findViewById(R.id.zqm_meipai_bottom_bar);
        initChatBar();
        initGiftPanel();

        initEmotView();
        bannerView = findViewById(R.id.zqm_loadingLinearLayout);
        contentView = findViewById(R.id.view_audio);
        coverImage2 = (ImageView) findViewById(R.id.iv_audio);
        audioStopView = findViewById(R.id.iv_audio_stop);
        audioStopView.setOnClickListener(this);
        avatarImage3 = (ImageView) findViewById(R.id.zqm_loadingProgress);
        balanceTextView = (TextView) findViewById(R.id.zqm_loading_name);
        // The loading view is shown only when no tab is selected yet.
        if (selectedTab == 0) {
            loadingViewChange(1, true);
        }
        danmuView = (ZQDanmuView) findViewById(R.id.zqm_danmaku_qupai);
        // 默认关闭弹幕
        danmuView.setVisibility(View.GONE);
        if (danmuView != null) {
            // Playback of the danmu is started only once its renderer reports prepared. The other
            // callbacks are intentionally empty.
            danmuView.setCallback(new DrawHandler.Callback() {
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
                    getDanmuView(QupaiLiveActivity.this).start();
                }
            });
        }

        // 设置弹幕view位置
        currentPageIndex = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The danmu band is one third of the display width tall and starts two thirds down. For
        // example, width 1080 gives height 360 and top margin 720.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                currentPageIndex / 3);
        lp.setMargins(0, currentPageIndex * 2 / 3, 0, 0);
        danmuView.setLayoutParams(lp);
        initFireworkView();
        getTaskList();
    }

    private void initFreeFlowLogo() {
        // The free-flow logo is shown only on mobile data and only while the free-flow service
        // reports it is available.
        if (ZhanqiApplication.isWifi() || !FreeFlowManager.getInstance().isAvailable()) {
            freeFlowLogoImage.setVisibility(View.GONE);
        } else {
            freeFlowLogoImage.setVisibility(View.VISIBLE);
        }
    }

    private void initGooaleAd() {
        // When ads are not allowed, none of the ad views or the controller are created, so those
        // fields stay null.
        if (!adAllowed)
            return;
        googleAdLayout = (RelativeLayout) findViewById(R.id.view_google_ad);
        bottomTextView = (TextView) findViewById(R.id.tv_google_ad_notify);
        bottomTextView.setOnClickListener(this);
        bubbleLayout = (RelativeLayout) findViewById(R.id.rl_container_google_ad);
        adManager = new ImaAdController() {
            @Override
            public void setVolume(float volume1, float volume2) {
                setAdActive(QupaiLiveActivity.this, false);
                setChatColorEnabled(QupaiLiveActivity.this, false);
                setXuancaiEnabled(QupaiLiveActivity.this, false);
                if (getOverlayLayout(QupaiLiveActivity.this).getVisibility() == View.VISIBLE) {
                    getAdContainer(QupaiLiveActivity.this).setVisibility(View.INVISIBLE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.topMargin = ZhanqiApplication.dip2px(0);
                    getAdContainer(QupaiLiveActivity.this).setLayoutParams(params);
                }
                // start player
                if (getPlayer(QupaiLiveActivity.this) != null) {
                    if (getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView) {
                        ((IjkVideoView) getPlayer(QupaiLiveActivity.this)).start();
                    } else {
                        ((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).start();
                    }
                }

                // In chat mode 2 the keyboard button is re-clicked only when the ad has stopped
                // showing but was loaded. This undoes the click made in onAdStarted.
                if (!isAdShowing(QupaiLiveActivity.this) && isAdLoaded(QupaiLiveActivity.this) && chatMode == 2) {
                    getKeyboardButton(QupaiLiveActivity.this).performClick();
                    setPlayerPaused(QupaiLiveActivity.this, false);
                }
            }

            @Override
            public void onAdStarted() {
                // The ad flags are set and the live player is paused for as long as the ad plays.
                setAdActive(QupaiLiveActivity.this, true);
                setChatColorEnabled(QupaiLiveActivity.this, true);
                if (getOverlayLayout(QupaiLiveActivity.this).getVisibility() == View.VISIBLE) {
                    getAdContainer(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                    // Outside chat mode 2 the ad area is a 16:9 box under a 137dp top margin.
                    // Integer division rounds down: width 1080 gives 1080 / 16 * 9 = 603, not 607.
                    if (chatMode != 2) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ZhanqiApplication.ScreenWidth, ZhanqiApplication.ScreenWidth / 16 * 9);
                        params.topMargin = ZhanqiApplication.dip2px(137);
                        getAdContainer(QupaiLiveActivity.this).setLayoutParams(params);

                    }
                }
                // pause player
                if (getPlayer(QupaiLiveActivity.this) != null) {
                    if (getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView) {
                        ((IjkVideoView) getPlayer(QupaiLiveActivity.this)).pause();
                    } else {
                        ((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).pause();
                    }
                }

                // In chat mode 2 the keyboard is toggled and the paused flag is set, so the ad is
                // not covered.
                if (isAdShowing(QupaiLiveActivity.this) && chatMode == 2) {
                    getKeyboardButton(QupaiLiveActivity.this).performClick();
                    setPlayerPaused(QupaiLiveActivity.this, true);
                }
            }
        };
        // The controller is bound to its layouts before its countdown view is attached.
        adManager.init2(this, googleAdLayout, bubbleLayout);
        goldCoinText = (TextView) findViewById(R.id.btn_skip);
        goldCoinText.setOnClickListener(this);
        adManager.setCountdownViews(goldCoinText, null);
    }

    private void initGuideTips() {
        if (isAudioMode) {
            // Audio mode switches the video layout first, then shows the audio cover and starts
            // its frame animation.
            updateVideoLayout(true);
            contentView.setVisibility(View.VISIBLE);
            FrameAnimator.startResourceAnimation(R.drawable.audio_mode_anim, coverImage2, new Runnable() {
                @Override
                public void run() {
                    // When the animation ends, the cover is tagged so that the frame animation
                    // repeats.
                    getCoverImage(QupaiLiveActivity.this).setTag(R.id.frame_animation_repeat, true);
                }
            }, null);
        }
        // The guard count is loaded in every mode, not only in audio mode.
        loadGuardCount();
    }

}
