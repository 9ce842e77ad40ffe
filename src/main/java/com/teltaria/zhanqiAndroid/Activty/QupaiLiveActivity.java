package com.teltaria.zhanqiAndroid.Activty;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.adapter.GiftGridAdapter;
import app.adapter.GiftPagerAdapter;
import app.adapter.PropsBagPagerAdapter;
import app.adapter.ViewerListAdapter;
import app.net.mapper.ApiClient;
import app.captcha.GeetestHelper;
import app.common.base.event.EventDispatcher;
import app.common.base.task.TaskRunner;
import app.eventbus.index.model.AnchorLiveEvent;
import app.fragment.RoomIntroFragment;
import app.fragment.RoomRankFragment;
import app.live.bean2.Caption;
import app.ui.adapter.RoomListAdapter;
import app.common.live.feature.GiftSender;
import live.chat.ChatClient;
import app.common.live.util.ChatMessageHelper;
import app.common.live.util.VideoPlayerHelper;
import app.linemenu.BlockPopup;
import app.core.system.NetworkMonitor;
import app.shared.framework.guide.GuideBuilder;
import app.klog.CatonReporter;
import app.live.bean2.RoomEvent;
import app.live.popup.GiftCountPopup;
import app.live.popup.KeyboardHelper;
import app.live.push.LivePushManager;
import app.net.ApiObserver;
import app.net.mapper.ApiResponse;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.ui.dialog.ShareDialog;
import app.util3.AnchorCard;
import app.util3.ApiUrls;
import app.util3.AppConstants;
import app.util3.AppLogReporter;
import app.util3.AvatarUrls;
import app.util3.EmotManager;
import app.util3.FrameAnimator;
import app.core.FreeFlowManager;
import app.util3.GiftMessageView;
import app.util3.GoogleAdHelper2;
import app.util3.GoogleAdHelper;
import app.core.HttpClient;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.ImaAdController;
import app.util3.IxteRenManager;
import app.util3.Logger;
import app.util3.LotteryManager;
import app.core.SystemNotificationSkinManager;
import app.util3.PropsManager;
import app.util3.SettingsStore;
import app.core.ShareHelper;
import app.util3.ThrottledClickListener;
import com.dravilix.net.IYfCallBack;
import com.dravilix.net.Yfnet;
import tv.danmaku.ijk.media.player.MediaInfo;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.Adapter.BlockListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.DanmuColorItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FireItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.RoomTabPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.FansEnterInfo;
import com.teltaria.zhanqiAndroid.Bean.GoldenEggBean;
import com.teltaria.zhanqiAndroid.Bean.GoldenEggParser;
import com.teltaria.zhanqiAndroid.Bean.GoogleAdBean;
import com.teltaria.zhanqiAndroid.Bean.GoogleAdBeanParser;
import com.teltaria.zhanqiAndroid.Bean.KeywordAnimInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.Bean.RichManPropAnimBean;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.Bean.SystemNotification;
import com.teltaria.zhanqiAndroid.Bean.Times;
import com.teltaria.zhanqiAndroid.CustomView.BanSlideViewPager;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.FansEnterView;
import com.teltaria.zhanqiAndroid.CustomView.FirebroAnimLayout;
import com.teltaria.zhanqiAndroid.CustomView.FireworkDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView;
import com.teltaria.zhanqiAndroid.CustomView.GuardEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardProvisionView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.InteractPropsView;
import com.teltaria.zhanqiAndroid.CustomView.InteractivePropsUseDialog;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.CustomView.QupaiPopMorePopupWindow;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.RedEnvelopeDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.ResizeChangeFrameLayout;
import com.teltaria.zhanqiAndroid.CustomView.RichManAnimView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.VerticalScrollLayout;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.Fragment.RoomActivityFragment;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;
import com.teltaria.zhanqiAndroid.common.GuessManager;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ShortVideo.CallVideoGroup.CallVideoGroupDialog;
import com.teltaria.zhanqiAndroid.ShortVideo.ShortVideoPublishActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.RichManPropAnimManager;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.common.SwitchState;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.teltaria.zhanqiAndroid.dialog.FireRewardDialog;
import com.teltaria.zhanqiAndroid.dialog.GuardOpenDialog;
import com.teltaria.zhanqiAndroid.dialog.InteractiveTaskDialog;
import com.teltaria.zhanqiAndroid.dialog.IxteRenAssistsDialog;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;
import com.teltaria.zhanqiAndroid.dialog.RoomShareSelectDialog;
import com.teltaria.zhanqiAndroid.dialog.RoomSkipDialog;
import com.teltaria.zhanqiAndroid.dialog.SlotMachineDialogFragment;
import com.teltaria.zhanqiAndroid.dialog.UserDialog;
import com.teltaria.zhanqiAndroid.service.FloatWindowService;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.tm.sdk.proxy.Proxy;
import com.tm.sdk.proxy.TMCPListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import androidx.core.content.ContextCompat;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IRenderView;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

/**
 * Implements both the YfCloudPlayer and IMediaPlayer listener sets, so prepared, info, error and
 * completion callbacks from either player land in this one activity.
 */
public class QupaiLiveActivity extends BaseLiveActivity implements
        View.OnClickListener,
        View.OnTouchListener,
        YfCloudPlayer.OnErrorListener,
        YfCloudPlayer.OnPreparedListener,
        YfCloudPlayer.OnInfoListener,
        YfCloudPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnCompletionListener,
        View.OnLayoutChangeListener,
        TMCPListener,
        PropsManager.PropsListener,
        SystemNotificationView.NotificationClickListener,
        RecommendRoomView.OnRecommendRoomClickListener,
        ViewPager.OnPageChangeListener,
        PullToRefreshBase.OnLastItemVisibleListener {

    /**
     * Which gift and prop messages the room's chat shows: 0 all of them, 1 filtered, 2 props kept.
     * Saved and restored across starts by AppPrefs.
     */
    public static int currentShowGiftType;

    /**
     * True while a live stream is playing in this room; read by the chat, log and notification
     * code.
     */
    public static boolean isLive;

    /**
     * The room's chat fragment and the views and flags it shares with the activity: the red
     * envelope and golden egg grab state, the emot suggestion row, and the room tab bar and pager
     * (isChangedRoom is set when the room news tab switches room).
     */
    public RoomChatFragment mRoomChatFragment;
    public boolean redEnvelopeHasRobbed;
    public RedEnvelopeDisplayLayout mLayoutRedEnvelope;
    public boolean goldenEggHasRobbed;
    public LinearLayout mEmotExample;
    public RelativeLayout mRoomTabLayout;
    public BanSlideViewPager mRoomTabPager;
    public boolean isChangedRoom;



    /**
     * An inner class, so each instance holds QupaiLiveActivity.this and keeps the activity
     * reachable for as long as it is queued or stored, as in resetTask.
     */
    public class FirebroHideTask implements Runnable {
        public FirebroHideTask() {}

        @Override
        public void run() {
            sendLike(QupaiLiveActivity.this, getLastPosition(QupaiLiveActivity.this));
            // Tab index 0 is passed as a fixed value, whatever tab was selected before.
            setTabIndex(QupaiLiveActivity.this, 0);
            // The pending task is cleared only when a reset task exists; with none set, this run
            // leaves it as it is.
            if (getResetTask(QupaiLiveActivity.this) != null) {
                setPendingTask(QupaiLiveActivity.this, null); // 清空任务
            }
        }
    }

    /**
     * Message codes are compared as plain ints, so each must stay unique; 3 is not taken by any of
     * these.
     */
    public static final int MSG_START = 1;
    public static final int MSG_UPDATE = 2;
    public static final int MSG_REFRESH = 4;
    public static final int MSG_RETRY = 5;
    public static final int MSG_HIDE = 6;
    public static final int MSG_CLOSE = 7;
    /**
     * Status values run from 0 to 2.
     */
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    /**
     * Levels run from 1 to 5; there is no level 0 constant.
     */
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_5 = 5;
    /**
     * A fixed cap of 20, shared as a public constant.
     */
    public static final int MAX_COUNT = 20;
    public GiftGridAdapter giftListAdapter;
    public PopupWindow popupWindow;
    public TextView bannerText;
    public TextView anchorNameText;
    public FireItemAdapter fireItemAdapter;
    public ZQDanmuView danmuView;
    public GoogleAdBean googleAdBean;
    public TextView fansCountText;
    public PropsBagPagerAdapter propsListAdapter;
    public int chatListHeight;
    public TextView onlineCountText;
    public TextView roomTitleText;
    public VideoPlayerHelper videoPlayerHelper;
    public RecyclerView chatRecyclerView;
    public int screenWidth;
    public TextView followText;
    public ShareHelper shareHelper;
    public LinearLayoutManager chatLayoutManager;
    public int screenHeight;
    public TextView giftCountText;
    public AnchorBusinessCardDialog anchorCardDialog;
    public QupaiChatListAdapter chatListAdapter;
    /**
     * java.util.Timer runs its tasks on a background thread, and so do refreshTimer, chatTimer and
     * likeTimer. Any view update from their tasks has to go back through a Handler on the main
     * thread.
     */
    public Timer viewerTimer;
    public LinearLayout giftCountLayout;
    public View giftPanelView;
    public View chatPanelView;
    public Timer refreshTimer;
    public RelativeLayout giftPanelLayout;
    public ChatMessageHelper chatMessageHelper;
    public String danmuColor;
    public KeywordAnimInfo keywordAnimInfo;
    public ExecutorService executor;
    public FrescoImage giftImage;
    public ResizeChangeFrameLayout resizeLayout;
    public int danmuColorIndex = 0;
    public GoldenEggDisplayLayout goldenEggLayout;
    public RoomGiftsInfo.RoomGiftInfos selectedGift;
    public TextView giftNameText;
    public View inputLayout;
    public String inputText;
    public int keywordAnimCount;
    public ImageView anchorAvatar;
    public TextView giftPriceText;
    public TextView chatSendText;
    public SpannableStringBuilder inputBuilder;
    public String keywordText;
    public Button sendGiftButton;
    public View emotPanel;
    public Timer chatTimer;
    public SalvoDisplayLayout salvoLayout;
    public HorizontalListView viewerListView;
    public ImageButton backButton;
    public FansEnterView fansEnterView;
    public TextView coinText;
    public ViewerListAdapter viewerListAdapter;
    public ImageButton shareButton;
    public GuardEnterView guardEnterView;
    public TextView beanText;
    public ImageButton giftButton;
    public FirebroAnimLayout firebroAnimLayout;
    public GuardProvisionView guardProvisionView;
    public TextView rechargeText;
    public ImageButton closeButton;
    public ImageButton emotButton;
    public FireworkDisplayLayout fireworkLayout;
    public GuardDredgeLikeGiftBoxView guardGiftBoxView;
    public TextView balanceText;
    public int viewerCount;
    public ImageButton moreButton;
    public View firebroPanel;
    public ViewStub interactPropsStub;
    public HorizontalSlideView slideView;
    public ImageButton danmuSwitchButton;
    public TextView firebroTitleText;
    public InteractPropsView interactPropsView;
    public RelativeLayout topLayout;
    public EditText chatInput;
    public TextView firebroCountText;
    public RichManAnimView richManAnimView;
    public ImageView liveIndicator;
    /**
     * Typed as the inner task so FirebroHideTask.run can check it by instance. It is null when no
     * task is held.
     */
    public FirebroHideTask resetTask;
    public View inputBar;
    public ImageView firebroIcon;
    public long lastClickTime;
    public RelativeLayout headerLayout;
    public PeriscopeLayout periscopeLayout;
    public InputMethodManager inputMethodManager;
    public TextView firebroNameText;
    public int likeCount;
    public RelativeLayout bottomLayout;
    public Timer likeTimer;
    public ImageView emotIcon;
    public TextView firebroDescText;
    public String lastMessage;
    public RelativeLayout playerLayout;
    public View loadingLayout;
    public ImageView keyboardIcon;
    public ImageView firebroCloseButton;
    public long enterTime;
    public View errorLayout;
    public LinearLayout danmuColorLayout;
    public ImageView firebroArrow;
    public long playStartTime;
    public View endLayout;
    public NotSlideGridView danmuColorGrid;
    public long firebroEndTime;
    public RecordButton recordButton;
    public View audioLayout;
    public RelativeLayout chatLayout;
    public float touchDownY;
    public TextView recordHintText;
    public RelativeLayout giftRootLayout;
    public LinearLayout chatTypeLayout;
    public boolean isFirebroShowing;
    public RelativeLayout propsRootLayout;
    public LinearLayout chatTypeColorLayout;
    public FrameLayout playerContainer;
    public RelativeLayout bagRootLayout;
    public LinearLayout chatTypeGuardLayout;
    public Yfnet yfnet;
    public int playerType;
    public NestedViewPager giftViewPager;
    public ImageView chatTypeNormalImage;
    public String videoUrl;
    public boolean isLandscape;
    public GridView fireGrid;
    public ImageView chatTypeColorImage;
    public QupaiPopMorePopupWindow morePopup;
    public int orientation;
    public NestedViewPager bagViewPager;
    public ImageView chatTypeGuardImage;
    public Context context;
    public View giftTab;
    public TextView chatTypeName;
    public FrameLayout rootContainer;
    public View bagTab;
    public TextView colorfulCardCountText;
    public Geetest geetest;
    /**
     * Declared as Object so either player type fits. Every use must cast to the matching class,
     * and a wrong cast fails with ClassCastException at run time.
     */
    public Object player;
    public View propsTab;
    public DanmuColorItemAdapter danmuColorAdapter;
    public RoomListInfo roomInfo;
    public RecommendRoomView recommendRoomView;
    public TextView giftTabText;
    public View endView;
    public TextView bagTabText;
    public ImageView endCloseButton;
    public PopupWindow blockListPopup;
    public TextView propsTabText;
    public FrescoImage endAvatarImage;
    public LoadingView loadingView;
    public TextView firebroTabText;
    public TextView endNameText;
    public TextView propsDescText;
    public TextView endFansText;
    public ImageView coverImage;
    public TextView emptyBagText;
    public Button endFollowButton;
    public BlockListAdapter blockListAdapter;
    public TextView loadingText;
    public View giftDivider;
    public Button endBackButton;
    public AnimationDrawable animationDrawable;
    public View bagDivider;
    public int giftCount = 0;
    public LinearLayout comboLayout;
    public Handler uiHandler;
    public View anchorView;
    public View giftContentView;
    public Button comboButton;

    public Runnable countdownRunnable = new Runnable() {
        public void run() {
            // With no chat panel view the runnable returns without posting itself again, so the
            // countdown loop stops here.
            if (QupaiLiveActivity.this.chatPanelView == null)
                return;
            // If either map is empty there is nothing left to count down. The panel's tag is
            // cleared, the panel is hidden and any pending tick is removed.
            if (getCachedRoomJson(QupaiLiveActivity.this).size() <= 0 || getCountdownTimes(QupaiLiveActivity.this).size() <= 0) {
                QupaiLiveActivity.this.chatPanelView.setTag(null);
                QupaiLiveActivity.this.chatPanelView.setVisibility(View.GONE);
                getFirebroCountdownText(QupaiLiveActivity.this).removeCallbacks(countdownRunnable);
                return;
            }
            // The link text must hold a plain integer, or parseInt throws NumberFormatException.
            // Each tick lowers it by one, so "3" shows "2", then "1", then "0", and the tick after
            // that gives -1 and ends the countdown.
            int countdownValue = Integer.parseInt(getFirebroCountdownText(QupaiLiveActivity.this).getText().toString()) - 1;
            if (countdownValue < 0) {
                QupaiLiveActivity.this.chatPanelView.setVisibility(View.GONE);
                // The panel's tag holds the key of the entry being counted down. It is removed
                // from the JSON map only after all keys are copied, so the list passed on still
                // contains it.
                String cachedUrl = QupaiLiveActivity.this.chatPanelView.getTag().toString();
                List chatMessages = new ArrayList();
                for (String chatstring : (Set<String>) getCachedRoomJson(QupaiLiveActivity.this).keySet()) {
                    chatMessages.add(chatstring);
                }
                getCachedRoomJson(QupaiLiveActivity.this).remove(cachedUrl);
                QupaiLiveActivity.this.updateCountdown(cachedUrl, chatMessages);
                return;
            }
            getFirebroCountdownText(QupaiLiveActivity.this).setText(String.valueOf(countdownValue));
            // Removing pending callbacks before posting keeps at most one tick queued. Otherwise
            // repeated calls would make the count fall faster than once a second.
            getFirebroCountdownText(QupaiLiveActivity.this).removeCallbacks(countdownRunnable);
            getFirebroCountdownText(QupaiLiveActivity.this).postDelayed(countdownRunnable, 1000);
        }
    };
    public SettingsStore settingsStore;
    public Button rechargeButton;
    public CircleProgressView comboProgressView;
    public EmotView emotionView;
    public RelativeLayout adLayout;
    public long coinBalance;
    public ImageButton inputEmotButton;
    public LinearLayout fullComboLayout;
    public VerticalScrollLayout scrollLayout;
    public int beanBalance;
    public EditText giftCountInput;
    public CircleProgressView fullComboProgressView;
    public ImageView colorWizardView;
    public ImaAdController adController;
    public LinearLayout guardComboLayout;
    public ImageView guardWizardView;
    public RelativeLayout blockListLayout;
    public CountDownTimer comboCountDownTimer;
    public RelativeLayout blockEmptyLayout;
    public Button fullComboButton;
    public TextView blockTitleText;
    /**
     * These are final with no initializer here, so every constructor must assign each of these
     * four exactly once or the class does not compile.
     */
    public int giftRows;
    public int giftColumns;
    public int propsRows;
    public int propsColumns;
    public String roomTitle;
    public View contentView = null;
    public View controlLayout;
    public ImageView playButton;
    public View controlBar;
    public int videoWidth;
    public int videoHeight;
    public long giftSendTime;
    public boolean isPlaying;
    public int retryCount;
    public long lastBufferTime;

    public List<RoomGiftsInfo.RoomGiftInfos> giftList = new ArrayList<RoomGiftsInfo.RoomGiftInfos>();
    /**
     * A raw Map, so keys and values come back as Object and reads need casts the compiler cannot
     * check.
     */
    public boolean isPaused = false;
    public boolean isPrepared;
    public LiveRoomOpenHelper liveRoomHelper;
    /**
     * Like the gift and props sizes, these six colours are final and unassigned here, so each
     * constructor must set every one of them exactly once.
     */
    public int tabColorNormal;
    public int tabColorSelected;
    public int textColorNormal;
    public int textColorSelected;
    public int bgColorNormal;
    public int bgColorSelected;

    public List<LiveRoomViewerInfo> viewerList = new ArrayList<LiveRoomViewerInfo>();
    public int viewerPage;
    public Random random = new Random();
    public int chatMaxCount;
    public int chatType;
    public boolean hasColorCard;
    public boolean hasGuardCard;
    public int guardLevel = 0;
    public boolean isEmotPanelShown;
    public boolean isKeyboardShown;
    public boolean isGiftPanelShown;
    public int keyboardHeight;
    public int rootHeight;
    public boolean isDanmuOn;
    public List<RoomListInfo> recommendRooms;
    public int recommendIndex;
    public int giftPage;
    public boolean isBagLoaded;
    public boolean isPropsLoaded;
    public boolean isFirebroLoaded;
    public int firebroCount;

    public Map<String, JSONObject> cachedRoomJson = new HashMap<String, JSONObject>();
    public Map<String, Long> countdownTimes = new HashMap<String, Long>();
    public static boolean isAudioMode = false;
    public boolean isReconnecting;
    public int reconnectCount;
    public String lineName;
    public boolean hasFirstFrame = false;
    public boolean isLiveEnded;
    public boolean isFollowed;
    public List<FirebroPagerAdapter.FireBroInfo> firebroItems = new ArrayList<>();
    public boolean isSalvoPlaying;
    public boolean isGoldenEggPlaying;
    public boolean isGuardAnimPlaying;
    public boolean isRichManPlaying;
    public long recordStartTime;
    public boolean isRecording;
    public int recordDuration;
    public String recordPath;
    public boolean isTaskDialogShown;
    public int blockPage;
    public List<BlockListInfo.BlockListInfos> blockList = new ArrayList<BlockListInfo.BlockListInfos>();
    public BlockListInfo blockInfo = new BlockListInfo();
    public int blockTotal;
    public int blockSelectedIndex;
    public app.ui.adapter.QupaiMoreAdapter.QupaiMoreClickListener moreMenuListener;
    public TaskRunner.Callback taskCallback;
    public Runnable hideControlsRunnable;
    public EventDispatcher.SuccessListener eventSuccessListener;
    public EventDispatcher.FailureListener eventFailureListener;
    public ChatClient.JsonCallback chatMessageListener;
    public ChatClient.StateCallback chatConnectionListener;
    public Handler handler;
    public AdapterView.OnItemClickListener roomItemClickListener;
    public GiftSender.Callback giftSendCallback;
    public boolean isSurfaceReady;
    public int recordState;
    public RecordButton.DisplayCompleteListener recordListener = new RecordButton.DisplayCompleteListener() {
        @Override
        public void onDisplayComplete(boolean isCountdown) {
           // The button is reset on every completion. Only a finished countdown stops the activity
           // and opens the publish screen.
           getRecordButton(QupaiLiveActivity.this).reset();
            if (isCountdown) {
                onStop();
                ShortVideoPublishActivity.start2(QupaiLiveActivity.this,QupaiLiveActivity.this.recordShareId,isScreenLandscape,!isPortraitMode(QupaiLiveActivity.this),videoUrl,firstFramePicB,firstFramePicS,mVideoId);
            }
        }
    };
    public TextView countText;
    public TextView bagBtn;
    public TextView bottomTextView;
    public TextView balanceTextView;
    public View CloseAD;
    public View bagPan;
    public TextView rankTextView;
    public Button actionButton;
    public LinearLayout bottomLinear;
    public TextView fansCountView;

    public final int MODE_DEFAULT = 0;
    public final int MODE_PRIMARY = 1;
    public final int MODE_SECONDARY = 2;
    /**
     * The codes 17 to 20 share the what space of one Handler and must stay distinct.
     */
    public final int MSG_RECORD_TIP = 19;

    public String roomKey = null;
    public View bannerView = null;
    public ImageView coverImage2 = null;
    public View audioStopView = null;

    public int selectedTab = 0;
    public int loadingStage = 1;
    public long createdTime = 0;
    public boolean isLoading = false;
    public int firstFrameCount = 0;
    public long bufferStartMillis = 0;

    public Map attrMap = new HashMap();
    public boolean adLoaded = true;
    public boolean bindingDone = false;

    public KeyboardHelper danmuService = null;

    public final int CODE_NONE = 0;
    public final int CODE_SWITCH_LINE = 17;
    public final int MSG_FADE_OUT = 18;
    public final int MSG_HIDE_TIP = 20;
    public final int maxRetryCount = 1;
    public final int maxLineCount = 2;

    public int lastPosition = 0;
    public int sortMode = 0;
    public int colorLevel = 0;
    public boolean hasColorBorder = false;
    public boolean hasColorShadow = false;
    public boolean controlsVisible = true;

    public boolean isReady = false;
    public boolean fullscreenRequested = false;
    public int animFrame = 0;
    public boolean isEmotPanShown = false;

    public List<RoomListInfo> roomList = new ArrayList<RoomListInfo>();
    public int currentRoomIndex = 0;

    public int chatMode = 1;
    public boolean canUseProps = false;
    public boolean autoRefresh = true;
    public boolean giftPanelEnabled = true;
    public int fireCount = 0;

    public boolean chatEnabled = false;
    public boolean pendingRefresh = false;
    public String errorMessage = "";
    public boolean isBuffering = false;
    public boolean adAllowed = false;
    public boolean adShowing = false;
    public boolean adDispatched = false;
    public boolean blocked = false;
    public long lastGiftTime = 0;
    public int layoutMode = 0;
    public String currentVideoPath = null;
    public boolean playbackStarted = false;

    public int blockCount = 0;
    public int blockIndex = 10;
    public int blockPageIndex = 1;

    /**
     * Toggling audio mode keeps the flag and the player's mode in step before reloading.
     */
    public QupaiPopMorePopupWindow.QupaiPopMoreCallback moreListener = new QupaiPopMorePopupWindow.QupaiPopMoreCallback() {
        @Override
        public void onModeSwitched() {
            // The flag and the player's audio mode are flipped together. The root view is shown
            // only while in audio mode.
            if (isAudioMode) {
                isAudioMode = false;
                QupaiLiveActivity.this.isAudioMode = false;
                getRootView(QupaiLiveActivity.this).setVisibility(View.GONE);
                // The repeat tag is set true only by the callback given to startResourceAnimation,
                // and it is reset to false when audio mode is left.
                getCoverImage(QupaiLiveActivity.this).setTag(R.id.frame_animation_repeat, false);
            } else {
                isAudioMode = true;
                QupaiLiveActivity.this.isAudioMode = true;
                getRootView(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                FrameAnimator.startResourceAnimation(R.drawable.audio_mode_anim, getCoverImage(QupaiLiveActivity.this), new Runnable() {
                    @Override
                    public void run() {
                        getCoverImage(QupaiLiveActivity.this).setTag(R.id.frame_animation_repeat, true);
                    }
                }, null);
            }

            // Both branches end here, so the stream is always reloaded for the new mode.
            setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
        }
    };

    public GuideBuilder monitorCallback;

    public NetworkMonitor.NetworkListener networkListener = new NetworkMonitor.NetworkListener() {
        @Override
        public void onNetworkAvailableMobile() {
            QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any player that is not an IjkVideoView is cast to YfPlayerKit; a third type
                    // would throw ClassCastException.
                    if (getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView) {
                        if (((IjkVideoView) getPlayer(QupaiLiveActivity.this)).isPlaying()) {
                            ((IjkVideoView) getPlayer(QupaiLiveActivity.this)).pause();
                        }
                    } else {
                        if (((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).isPlaying()) {
                            ((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).pause();
                        }
                    }
                    // Playback is paused before the mobile-data dialog is shown.
                    showWifiDialog();
                    runInitFreeFlowLogo(QupaiLiveActivity.this);
                }
            });
        }

        // Switching to Wi-Fi needs no action here.
        @Override
        public void onNetworkAvailableWifi() {

        }

        @Override
        public void onNetworkUnavailable() {
            QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (QupaiLiveActivity.this.popupView != null)
                        QupaiLiveActivity.this.popupView.setVisibility(View.GONE);
                    wifiChangeForPlay(false);
                    runInitFreeFlowLogo(QupaiLiveActivity.this);
                }
            });
        }
    };

    public NetworkMonitor.ScreenListener screenListener = new NetworkMonitor.ScreenListener() {
        @Override
        public void onScreenOn() {
            QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wifiChangeForPlay(true);
                }
            });
        }

        @Override
        public void onScreenOff() {
            // Unlike onScreenOn, this does nothing until liveRoomInfo is set.
            if (liveRoomInfo != null) {
                QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wifiChangeForPlay(false);
                    }
                });
            }
        }
    };

    public FreeFlowManager.FlowStatusListener freeFlowActivateListener = new FreeFlowManager.FlowStatusListener() {
        @Override
        public void onValidChanged(boolean success) {
            // The player container is hidden first, whether activation succeeded or failed.
            if (QupaiLiveActivity.this.popupView != null)
                QupaiLiveActivity.this.popupView.setVisibility(View.GONE);
            if (!success) {
                freeFlowListener.onBlocked(R.string.title_info, getResources().getString(R.string.content_activate_failed), null);
            } else {
                String domain = FreeFlowManager.getInstance().getLine();
                // With an empty free-flow line nothing is rewritten and no toast is shown.
                if (!TextUtils.isEmpty(domain)) {
                    // Point every line address except "0" entries at the free-flow line
                    for (int i = 0; i < liveRoomInfo.lines.length; i++) {
                        if (liveRoomInfo.lines[i][0] != null) {
                            for (int j = 0; j < liveRoomInfo.lines[i].length; j++) {
                                if (liveRoomInfo.lines[i][j] == null)
                                    break;
                                if (!liveRoomInfo.lines[i][j].equals("0")) {
                                    liveRoomInfo.lines[i][j] = domain;
                                }
                            }
                        } else if (i == 0) {
                            // A null first entry in the first row means there are no lines. The
                            // method returns before the rate change and the success toast. A null
                            // first entry in a later row only stops the scan.
                            return;
                        } else
                            break;
                    }
                    // The rate change and the toast touch views, so they are posted to the UI
                    // thread.
                    QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            invokeChangeRate(QupaiLiveActivity.this,liveRoomInfo.defualtLine, liveRoomInfo.DefinReference);
                            Toast.makeText(getHostContext(QupaiLiveActivity.this), String.format(getResources().getString(R.string.content_activate_success), FreeFlowManager.getInstance().getPackageName()), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        }
    };

    public FreeFlowManager.FreeFlowCallback freeFlowListener = new FreeFlowManager.FreeFlowCallback() {
        @Override
        public void onAllowed() {
            // Continuing on mobile data simply starts playback.
            callStartOrResumePlay(QupaiLiveActivity.this);
        }

        @Override
        public void onAudioMode() {
            // This always enters audio mode, unlike the toggle, and reloads the stream the same
            // way.
            isAudioMode = true;
            QupaiLiveActivity.this.isAudioMode = true;
            getRootView(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
            FrameAnimator.startResourceAnimation(R.drawable.audio_mode_anim, getCoverImage(QupaiLiveActivity.this), new Runnable() {
                @Override
                public void run() {
                    getCoverImage(QupaiLiveActivity.this).setTag(R.id.frame_animation_repeat, true);
                }
            }, null);
            setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
        }

        @Override
        public void onOpenFreeFlow() {
            callEnterFreeFlow(QupaiLiveActivity.this);
        }

        @Override
        public void onFreeFlowDetail() {
            callEnterTMFreeFlow(QupaiLiveActivity.this);
        }

        @Override
        public void onStop() {
            finishLive(false);
        }

        @Override
        public void onBlocked(int code, String title, String text) {
            QupaiLiveActivity.this.loadingViewChange(0, false);
            // The ViewStub is inflated only when no container view exists yet. A ViewStub removes
            // itself from its parent when inflated, so inflating it a second time throws.
            if (QupaiLiveActivity.this.popupView == null) {
                setPopupView(QupaiLiveActivity.this, ((ViewStub) findViewById(R.id.zqm_freeFlowView)).inflate());
            }
            FreeFlowManager.getInstance().setupFlowView(getHostContext(QupaiLiveActivity.this), QupaiLiveActivity.this.popupView,  this, code, title, text, false);
            QupaiLiveActivity.this.popupView.setVisibility(View.VISIBLE);
        }
    };


    @SuppressLint("HandlerLeak")
    public final Handler delayHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECORD_TIP:
                    {
                        // Nothing is shown unless the record button exists. The tip text is set
                        // before the delayed post, so it can be measured before it is placed.
                        if(getRecordButton(QupaiLiveActivity.this) != null) {
                            getRecordButton(QupaiLiveActivity.this).start();
                            if(QupaiLiveActivity.this.recordTipText != null) {

                                QupaiLiveActivity.this.recordTipText.setText("正在录制视频的\n最后30秒");
                                QupaiLiveActivity.this.recordTipText.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unlike the hide step below, this runnable does not check
                                        // the tip view for null.
                                        QupaiLiveActivity.this.recordTipText.setVisibility(View.VISIBLE);
                                        Rect boundRect = new Rect();
                                        getRecordButton(QupaiLiveActivity.this).getGlobalVisibleRect(boundRect);

                                        // The tip is centred over the button. For a button with
                                        // left 200 and width 120, the centre is 260; a tip 180
                                        // wide gets a left margin of 170, and its bottom margin is
                                        // the button height plus 10.
                                        int marginLeft = boundRect.left + boundRect.width() / 2;
                                        QupaiLiveActivity.this.recordTipText.setLeft(boundRect.left);

                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) QupaiLiveActivity.this.recordTipText.getLayoutParams();
                                        if(layoutParams != null) {
                                            layoutParams.setMargins(marginLeft - QupaiLiveActivity.this.recordTipText.getMeasuredWidth() / 2, 0, 0, boundRect.height() + 10);
                                            QupaiLiveActivity.this.recordTipText.setLayoutParams(layoutParams);
                                        }

                                        // The tip hides itself 3000 ms after it appears.
                                        QupaiLiveActivity.this.recordTipText.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(QupaiLiveActivity.this.recordTipText != null)
                                                    QupaiLiveActivity.this.recordTipText.setVisibility(View.GONE);
                                            }
                                        }, 3000);
                                    }
                                }, 100);
                            }
                        }
                        break;
                    }
                case MSG_FADE_OUT: {
                    // msg.obj must be a View, or the cast throws.
                    final View v = (View) msg.obj;

                    // The view slides up by its own bottom while fading out. A view with bottom
                    // 150 moves from translationY 0 to -150 over 100 ms.
                    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(v,
                            "translationY", 0, -v.getBottom());
                    // ObjectAnimator turns "Alpha" into the setter setAlpha.
                    ObjectAnimator faderAnimator = ObjectAnimator.ofFloat(v,
                            "Alpha", 1, 0);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(100);
                    animatorSet.play(translationAnimator).with(faderAnimator);
                    animatorSet.start();

                    // The listener is added after start(), but the end callback comes on a later
                    // frame, so it still fires.
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            QupaiLiveActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The view is only set to GONE once the animation ends, so it
                                    // stays laid out while it fades.
                                    v.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }

                // Unknown message codes fall through to this break and are ignored.
                break;
            }
        }
    };

    public GiftGridAdapter.OnGiftSelectedListener giftCallback = new GiftGridAdapter.OnGiftSelectedListener() {
        @Override
        public void onGiftSelected(RoomGiftsInfo.RoomGiftInfos giftInfo, ImageView image, int tag) {
            // Depending on which panel is shown, the gift panel is swapped for the gift button, or
            // the props panel is swapped for the action button. The selection is then stored
            // either way.
            if (QupaiLiveActivity.this.isGiftPanelShown) {
                QupaiLiveActivity.this.giftPanelView.setVisibility(View.GONE);
                QupaiLiveActivity.this.giftButton.setVisibility(View.VISIBLE);
            } else {
                QupaiLiveActivity.this.bagPan.setVisibility(View.GONE);
                getActionButton(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
            }
            QupaiLiveActivity.this.selectedGift = giftInfo;
            QupaiLiveActivity.this.bannerImage = image;
        }
    };

    public GiftCountPopup.OnCountChosenListener giftCountPickerListener = new GiftCountPopup.OnCountChosenListener() {
        @Override
        public void onCountSelected(String countText) {
            if (getHostContext(QupaiLiveActivity.this) != null) {
                ((Activity) getHostContext(QupaiLiveActivity.this)).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the "自定义" entry opens the input box. Other counts are not handled
                        // here.
                        if (countText.equals("自定义")) {
                            QupaiLiveActivity.this.bottomRightLayout.setVisibility(View.GONE);
                            getLoadingView(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                            getCommentInput(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                            // The caret is moved to the end of any existing text.
                            getCommentInput(QupaiLiveActivity.this).setSelection(getCommentInput(QupaiLiveActivity.this).getText().length());
                            // The keyboard helper is created once, on first use, and then reused.
                            if (QupaiLiveActivity.this.danmuService == null) {
                                QupaiLiveActivity.this.danmuService = new KeyboardHelper(getLoadingView(QupaiLiveActivity.this), getCommentInput(QupaiLiveActivity.this), R.id.zqm_gift_count_input_keyboard);
                            }
                            QupaiLiveActivity.this.danmuService.showLetters(false);
                        }
                    }

                });
            }
        }
    };

    public boolean initialized = true;

    public int gestureDirection = 0;

    /**
     * Every callback returns false, so the detector reports no gesture as handled. Subclasses
     * override only the callbacks they need.
     */
    public class EmptyGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }
    }
    public GiftPagerAdapter giftPagerAdapter;
    public TextView adHintText;
    public TextView titleText;
    public TextView goldCoinText;
    public PropsBagPagerAdapter propsBagPagerAdapter;
    public TextView goldText;
    public AnchorCard anchorCard;
    public TextView followButtonText;
    public Timer adCountdownTimer;
    public LinearLayout bottomBar;
    public View headerView;
    public FrescoImage avatarImage;
    public int fireCost;
    public TextView guardCountText;
    public String anchorName;
    public ImageView bannerImage;
    public TextView hintText;
    public TextView countdownText;
    public SpannableStringBuilder messageBuilder;
    public Button followButton;
    public TextView fireTab;
    public TextView bagPanPropsBtn;
    public ImageButton clearButton;
    public TextView bagPanGiftBtn;
    public RelativeLayout giftPanTopBar;
    public TextView firebroCountdownText;
    public ImageView giftIconView;
    public RelativeLayout bottomPanel;
    public int flashCount;
    public Timer mainTimer;
    public ImageView emotIconView;
    public String sessionId;
    public long startTime;
    public View vpView;
    public RelativeLayout bottomLayout2;
    public RelativeLayout roomInfoLayout;
    public RelativeLayout giftPanLayout;
    public Yfnet yfNet;
    public NestedViewPager bottomViewPager;
    public String pendingText;
    public View dividerView;
    public TextView followCountText;
    public LinearLayout giftBottomBar;
    public View emptyView;
    public Runnable delayedTask;
    public EmotView emotView;
    public long bufferStartTime;
    public EditText commentInput;
    public ImaAdController adManager;
    public TextView adTitleText;
    public int modeDanmu;
    public int modeGift;
    public int modeProps;
    public int selectedLineIndex;
    public boolean lock;
    public KeyboardHelper keyboardHelper;
    public int tabGift;
    public int tabBag;
    public int tabFire;
    public int tabProps;
    public int chatCount;
    public boolean playing;
    public int keepCardLevel;
    public boolean publisherPaused;
    public int fireworkCount;

    public static LoadingView getLoadingView(QupaiLiveActivity activity) {
        return activity.loadingView;
    }

    public static GuardDredgeLikeGiftBoxView getGuardGiftBoxView(QupaiLiveActivity activity) {
        return activity.guardGiftBoxView;
    }

    public static InteractPropsView getInteractPropsView(QupaiLiveActivity activity) {
        return activity.interactPropsView;
    }

    public static List getViewerList(QupaiLiveActivity activity) {
        return activity.viewerList;
    }

    public static RichManAnimView getRichManAnimView(QupaiLiveActivity activity) {
        return activity.richManAnimView;
    }

    public static TextView getBagBtn(QupaiLiveActivity activity) {
        return activity.bagBtn;
    }

    public static View getEmptyView(QupaiLiveActivity activity) {
        return activity.emptyView;
    }

    public static Object getPlayer(QupaiLiveActivity activity) {
        return activity.player;
    }

    public static ViewerListAdapter getViewerListAdapter(QupaiLiveActivity activity) {
        return activity.viewerListAdapter;
    }

    public static EditText getCommentInput(QupaiLiveActivity activity) {
        return activity.commentInput;
    }

    public static void invokeYfCloseChannel(QupaiLiveActivity activity) {
        activity.yfCloseChannel();
    }

    public static int getFireworkCount(QupaiLiveActivity activity) {
        return activity.fireworkCount;
    }

    public static KeyboardHelper getKeyboardHelper(QupaiLiveActivity activity) {
        return activity.keyboardHelper;
    }

    public static TextView getFirebroCountdownText(QupaiLiveActivity activity) {
        return activity.firebroCountdownText;
    }

    // Returns the current count, then increments it.
    public static int nextFireworkCount(QupaiLiveActivity activity) {
        return activity.fireworkCount++;
    }

    public static void invokeRefreshRoom(QupaiLiveActivity activity) {
        activity.toggleEmotPanel();
    }

    public static List getFirebroItems(QupaiLiveActivity activity) {
        return activity.firebroItems;
    }

    public static List getGiftList(QupaiLiveActivity activity) {
        return activity.giftList;
    }

    public static TextView getAnchorNameText(QupaiLiveActivity activity) {
        return activity.anchorNameText;
    }

    public static Map getCachedRoomJson(QupaiLiveActivity activity) {
        return activity.cachedRoomJson;
    }

    public static Map getAttrMap(QupaiLiveActivity activity) {
        return activity.attrMap;
    }

    public static TextView getFollowCountText(QupaiLiveActivity activity) {
        return activity.followCountText;
    }

    public static Map getCountdownTimes(QupaiLiveActivity activity) {
        return activity.countdownTimes;
    }

    public static void invokeUpdatePropsPage(QupaiLiveActivity activity) {
        activity.updatePropsPage();
    }

    public static RoomListInfo getRoomInfo(QupaiLiveActivity activity) {
        return activity.roomInfo;
    }

    public static void invokeUpdatePropsCount(QupaiLiveActivity activity) {
        activity.updatePropsCount();
    }

    public static GuardEnterView getGuardEnterView(QupaiLiveActivity activity) {
        return activity.guardEnterView;
    }

    public static void invokeRefreshPropsList(QupaiLiveActivity activity) {
        activity.refreshPropsList();
    }

    public static FansEnterView getFansEnterView(QupaiLiveActivity activity) {
        return activity.fansEnterView;
    }

    /**
     * Shown when the level keep fails. The message names the item type and the coin cost. One
     * button opens the keep card purchase screen; the other sends the message anyway at that cost.
     */
    private void KeepCardDialog(final String type, final int level) {
        // Builds on the context field, so that field must be set before this dialog can be shown.
        new AlertDialog.Builder(context)
                .setMessage("当前保级失败，您使用" + type + "需要消耗" + level + "金币。")
                .setPositiveButton("保级卡?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(QupaiLiveActivity.getHostContext(QupaiLiveActivity.this), BuyKeepCardActivity.class);
                        // These extras are read from the LiveRoomInfo singleton when the button is
                        // clicked, not when the dialog opens, so they reflect the room state at
                        // click time.
                        intent.putExtra("pos", LiveRoomInfo.getInstance().slevelpos);
                        intent.putExtra("name", LiveRoomInfo.getInstance().slevelname);
                        intent.putExtra("etime", LiveRoomInfo.getInstance().etime);
                        intent.putExtra("level", LiveRoomInfo.getInstance().level);
                        intent.putExtra("roomid", LiveRoomInfo.getInstance().roomID);
                        QupaiLiveActivity.getHostContext(QupaiLiveActivity.this).startActivity(intent);
                    }
                })
                .setNegativeButton("使用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QupaiLiveActivity activity = QupaiLiveActivity.this;
                        // Passes the cost given to the dialog together with the keep card level
                        // current at click time.
                        QupaiLiveActivity.accessSendFireMsg(activity, level, QupaiLiveActivity.getKeepCardLevel(activity));
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static boolean isGiftPanelEnabled(QupaiLiveActivity activity) {
        return activity.giftPanelEnabled;
    }

    public static void invokeResetDanmuType(QupaiLiveActivity activity) {
        activity.resetDanmuType();
    }

    public static boolean isAdLoaded(QupaiLiveActivity activity) {
        return activity.adLoaded;
    }

    public static void changeLineSelfNow(QupaiLiveActivity activity) {
        activity.changeLineSelf();
    }

    public static ImageButton getClearButton(QupaiLiveActivity activity) {
        return activity.clearButton;
    }

    public static void invokeInstallPropsPan(QupaiLiveActivity activity) {
        activity.installPropsPan();
    }

    public static GoogleAdBean getGoogleAdBean(QupaiLiveActivity activity) {
        return activity.googleAdBean;
    }

    public static void invokeUpdateRoomSwitchButtons(QupaiLiveActivity activity) {
        activity.updateRoomSwitchButtons();
    }

    public static int getSortMode(QupaiLiveActivity activity) {
        return activity.sortMode;
    }

    public static void invokeLoadGuardCount(QupaiLiveActivity activity) {
        activity.loadGuardCount();
    }

    public static Geetest getGeetest(QupaiLiveActivity activity) {
        return activity.geetest;
    }

    public static int getRetryCount(QupaiLiveActivity activity) {
        return activity.retryCount;
    }

    public static GuardProvisionView getGuardProvisionView(QupaiLiveActivity activity) {
        return activity.guardProvisionView;
    }

    public static boolean isBindingDone(QupaiLiveActivity activity) {
        return activity.bindingDone;
    }

    public static long getCoinBalance(QupaiLiveActivity activity) {
        return activity.coinBalance;
    }

    public static String getAnchorName(QupaiLiveActivity activity) {
        return activity.anchorName;
    }

    public static QupaiChatListAdapter getChatListAdapter(QupaiLiveActivity activity) {
        return activity.chatListAdapter;
    }

    public static SpannableStringBuilder getMessageBuilder(QupaiLiveActivity activity) {
        return activity.messageBuilder;
    }

    public static String getSessionId(QupaiLiveActivity activity) {
        return activity.sessionId;
    }

    public static void invokeVerticalEmotitemsPan(QupaiLiveActivity activity) {
        activity.VerticalEmotitemsPan();
    }

    public static long getLastGiftTime(QupaiLiveActivity activity) {
        return activity.lastGiftTime;
    }

    public static EditText getChatInput(QupaiLiveActivity activity) {
        return activity.chatInput;
    }

    /**
     * Toggles the emoticon panel. Opening is delayed by 100 ms. Closing goes through
     * removeEmotViewPan straight away.
     */
    private void VerticalEmotitemsPan() {
        if (!isEmotPanShown) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    QupaiLiveActivity activity = QupaiLiveActivity.this;
                    // The shown flag is only set once the delayed runnable runs. A second call
                    // within those 100 ms therefore posts another show instead of closing the
                    // panel.
                    activity.isEmotPanShown = true;
                    QupaiLiveActivity.getEmotView(activity).setVisibility(View.VISIBLE);
                    QupaiLiveActivity.getEmotIcon(QupaiLiveActivity.this).setImageResource(R.drawable.chat_keyboard_icon);
                    // The tag marks the icon as currently showing the keyboard image. It keeps the
                    // literal value used elsewhere to read that state.
                    QupaiLiveActivity.getEmotIcon(QupaiLiveActivity.this).setTag("jianpan");
                    // emotPanel may be null. The emoticon view and the icon still switch in that
                    // case, but focus, the soft keyboard and the panel layout are left alone.
                    if (null != QupaiLiveActivity.getEmotPanel(QupaiLiveActivity.this)) {
                        QupaiLiveActivity.getEmotPanel(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                        QupaiLiveActivity.getChatInput(QupaiLiveActivity.this).clearFocus();
                        QupaiLiveActivity.getInputMethodManager(QupaiLiveActivity.this)
                                .hideSoftInputFromWindow(QupaiLiveActivity.getChatInput(QupaiLiveActivity.this).getWindowToken(), 0);
                        RelativeLayout.LayoutParams lyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // Places the panel 207 dp above the bottom of its parent, converted to
                        // pixels for the current density.
                        lyParams.bottomMargin = ZhanqiApplication.dip2px(207.0F);
                        QupaiLiveActivity.getEmotPanel(QupaiLiveActivity.this).setLayoutParams(lyParams);
                    }
                }
            }, 100);

        } else {
            removeEmotViewPan();
        }
    }

    public static int getFlashCount(QupaiLiveActivity activity) {
        return activity.flashCount;
    }

    public static int getSelectedLineIndex(QupaiLiveActivity activity) {
        return activity.selectedLineIndex;
    }

    public static void invokeStartService(QupaiLiveActivity activity) {
        activity.startService();
    }

    public static boolean isPlaying(QupaiLiveActivity activity) {
        return activity.playing;
    }

    public static TextView getCountdownText(QupaiLiveActivity activity) {
        return activity.countdownText;
    }

    public static FireItemAdapter getFireItemAdapter(QupaiLiveActivity activity) {
        return activity.fireItemAdapter;
    }

    public static EmotView getEmotView(QupaiLiveActivity activity) {
        return activity.emotView;
    }

    public static void invokeShowNotFirebroDialog(QupaiLiveActivity activity) {
        activity.showNotFirebroDialog();
    }

    public static void invokeUpdateVideoLayout(QupaiLiveActivity activity, boolean fullScreen) {
        activity.updateVideoLayout(fullScreen);
    }

    public static ImageView getEmotIcon(QupaiLiveActivity activity) {
        return activity.emotIconView;
    }

    public static int getKeepCardLevel(QupaiLiveActivity activity) {
        return activity.keepCardLevel;
    }

    /**
     * Starts the ad countdown. adTime is a random whole number from 5 to 13, because nextInt(9)
     * returns 0 to 8. When adTime is at least leftTime, the ad is loaded at once. For example,
     * leftTime 10 with adTime 12 loads now, while leftTime 20 with adTime 12 does not.
     */
    private void adTimer(int leftTime) {
        Times times = new Times();
        int adTime = new Random().nextInt(9) + 5;
        if (adTime >= leftTime) {
            adManager.requestAds(googleAdBean.getUrl());
        }
        times.leftTime = leftTime;
        // A new Timer is created on every call. Its first tick comes after 1 s and it then ticks
        // every 1 s.
        adCountdownTimer = new Timer();
        adCountdownTimer.schedule(new AdCountdownTask(this, times, adTime), 1000L, 1000L);
    }

    public static FrameLayout getPlayerContainer(QupaiLiveActivity activity) {
        return activity.playerContainer;
    }

    public static View getEmotPanel(QupaiLiveActivity activity) {
        return activity.emotPanel;
    }

    public static int getFireCost(QupaiLiveActivity activity) {
        return activity.fireCost;
    }

    public static String getPendingText(QupaiLiveActivity activity) {
        return activity.pendingText;
    }

    public static AnchorBusinessCardDialog getAnchorCardDialog(QupaiLiveActivity activity) {
        return activity.anchorCardDialog;
    }

    public static LinearLayout getGiftBottomBar(QupaiLiveActivity activity) {
        return activity.giftBottomBar;
    }

    /**
     * Clears the first-frame and paused flags so that the next stream start is tracked from
     * scratch.
     */
    private void changeLineSelf() {
        hasFirstFrame = false;
        isPaused = false;
    }

    /**
     * Switches to the line and rate at the given indexes. The flags are reset even when no URI is
     * found. A null URI leaves the player unchanged.
     */
    private void changeRate(int position, int childPosition) {
        changeLineSelf();
        String uri = liveRoomInfo.getVideoID1(liveRoomInfo.cdsnStreamName, position, childPosition);
        if (uri != null) {
            // Status 0 and status -1 both show loading state 5 instead of starting the stream.
            if (liveRoomInfo.videoStatusInt == 0) {
                loadingViewChange(5, true);
            } else if (liveRoomInfo.videoStatusInt == -1) {
                loadingViewChange(5, true);
            } else {
                setVideoURI(uri, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
                // position and childPosition must be valid indexes into lines, or this log call
                // throws.
                Log.v("devtester", "点击的线路" + liveRoomInfo.lines[position][childPosition]);
            }
        }
    }

    public static String getRoomKey(QupaiLiveActivity activity) {
        return activity.roomKey;
    }

    public static View getHeaderView(QupaiLiveActivity activity) {
        return activity.headerView;
    }

    public static NestedViewPager getBottomViewPager(QupaiLiveActivity activity) {
        return activity.bottomViewPager;
    }

    /**
     * Moves the ad texts for the screen mode. Nothing happens when ads are not allowed or when
     * either text view is missing.
     */
    private void dealGoogleAdViews(boolean isFullScreen) {
        if (!adAllowed) {
            return;
        }
        if (adHintText != null && adTitleText != null) {
            // Full screen puts the title 160 dp and the hint 30 dp from the top. Otherwise both
            // are set to 90 dp.
            if (isFullScreen) {
                // Both views must be laid out in a RelativeLayout, because their layout params are
                // cast to RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adTitleText.getLayoutParams();
                layoutParams.topMargin = ZhanqiApplication.dip2px(160);
                adTitleText.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) adHintText.getLayoutParams();
                layoutParams1.topMargin = ZhanqiApplication.dip2px(30);
                adHintText.setLayoutParams(layoutParams1);
            } else {

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adTitleText.getLayoutParams();
                layoutParams.topMargin = ZhanqiApplication.dip2px(90);
                adTitleText.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) adHintText.getLayoutParams();
                layoutParams1.topMargin = ZhanqiApplication.dip2px(90);
                adHintText.setLayoutParams(layoutParams1);
            }

        }

    }

    /**
     * Handles a "PublisherPushState" command: state 2 restarts playback after a delay,
     * state 1 restarts it at once.
     */
    private void dispatchAuthorRequestEvent(JSONObject reqEvent) {

        // The event is expected to carry a "data" object holding "cmdid" and "state". Any other
        // cmdid is ignored.
        JSONObject dataObj = reqEvent.optJSONObject("data");
        String cmdId = dataObj.optString("cmdid");
        if (!cmdId.equalsIgnoreCase("PublisherPushState")) {
            return;
        }
        int stateInt = dataObj.optInt("state");
        // Only state 2 and state 1 lead to any action. All other states return before anything is
        // scheduled.
        if (stateInt != 1 && stateInt != 2) {
            return;
        }
        // Created on the main looper so that the restart runs on the UI thread. It is recreated
        // here after state 1 has dropped it.
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        // A single runnable instance is reused so that removeCallbacks can find earlier posts of
        // it.
        if (delayedTask == null) {
            delayedTask = new Runnable() {
                @Override
                public void run() {
                    QupaiLiveActivity.this.isFullScreen = false;
                    // Restarts only when a player exists and is not already playing. This makes
                    // repeated posts harmless while playback is running.
                    if (QupaiLiveActivity.getPlayer(QupaiLiveActivity.this) != null
                            && !(QupaiLiveActivity.getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView
                                    ? ((IjkVideoView) QupaiLiveActivity.getPlayer(QupaiLiveActivity.this)).isPlaying()
                                    : ((YfPlayerKit) QupaiLiveActivity.getPlayer(QupaiLiveActivity.this)).isPlaying())) {
                        // The flags are reset before the URI is set, so that the new stream's
                        // first frame is detected again.
                        QupaiLiveActivity.changeLineSelfNow(QupaiLiveActivity.this);
                        QupaiLiveActivity activity = QupaiLiveActivity.this;
                        LiveRoomInfo liveRoomInfo = activity.liveRoomInfo;
                        activity.setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
                        if (QupaiLiveActivity.getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView) {
                            ((IjkVideoView) QupaiLiveActivity.getPlayer(QupaiLiveActivity.this)).start();
                        } else {
                            ((YfPlayerKit) QupaiLiveActivity.getPlayer(QupaiLiveActivity.this)).start();
                        }
                    }
                }
            };
        }
        // State 2 marks the publisher as paused and schedules a restart attempt in 10 s (10 * 1000
        // = 10000 ms). Two state 2 events in a row queue two posts of the same runnable.
        if (stateInt == 2) {
            publisherPaused = true;
            uiHandler.postDelayed(delayedTask, 10 * 1000);
        }

        if (stateInt == 1) {
            // Cancels every pending delayed post of the runnable, then runs it as soon as
            // possible.
            uiHandler.removeCallbacks(delayedTask);
            uiHandler.post(delayedTask);
            // The handler is dropped only after removeCallbacks, because only the handler that
            // posted a callback can remove it. The immediate post still runs, since the message
            // queue keeps its own reference.
            uiHandler = null;
        }
    }

    public static Yfnet getYfNet(QupaiLiveActivity activity) {
        return activity.yfNet;
    }

    public static AnchorCard getAnchorCard(QupaiLiveActivity activity) {
        return activity.anchorCard;
    }

    public static GiftPagerAdapter getGiftPagerAdapter(QupaiLiveActivity activity) {
        return activity.giftPagerAdapter;
    }

    private void enterFreeFlow() {
        // Both free-flow screens use request code 5397. A result for this code cannot show which
        // of the two screens returned it.
        startActivityForResult(new Intent(context, FreeFlowActivity.class), 5397);
    }

    private void enterTMFreeFlow() {
        startActivityForResult(new Intent(context, FreeFlowTMActivity.class), 5397);
    }

    public static View getContentView(QupaiLiveActivity activity) {
        return activity.contentView;
    }
    public RoomListAdapter roomDataAdapter;
    /**
     * This field is reused to hold the display width in pixels; init() uses it to size the danmu
     * view.
     */
    public int currentPageIndex;
    public TextView rankText;
    public ImageView avatarImage2;
    public View bottomBarView;
    public TextView bagPanTopPropsBtn;
    public ViewStub guardDredgeStub;
    public RelativeLayout barrageLayout;
    public ImageView anchorCoverView;
    public ImageView crownIcon;
    public ImageView freeFlowLogoImage;
    public float logoScale;
    public boolean isPortrait;
    public FrameLayout danmuContainer;
    public GridView gridView;
    public int roomId;
    public View bagPanTitleBar;
    public View contentFrame;
    public ImageView avatarImage3;
    public TextView bottomTipText;
    public AnimationDrawable frameAnimation;
    public View bottomBar2;
    public View bottomPanelView;
    public RelativeLayout googleAdLayout;
    public RelativeLayout bubbleLayout;
    public int refreshDelay;
    public int retryDelay;
    public int pingInterval;
    public String playUrl;
    public int onlineCount;

    public static int getOnlineCount(QupaiLiveActivity activity) {
        return activity.onlineCount;
    }

    public static AnimationDrawable getFrameAnimation(QupaiLiveActivity activity) {
        return activity.frameAnimation;
    }

    public static Handler getDelayHandler(QupaiLiveActivity activity) {
        return activity.delayHandler;
    }

    public static RoomListAdapter getRoomDataAdapter(QupaiLiveActivity activity) {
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

    // A room switch stops a clip that is being recorded and resets a finished one.
    public static boolean isProviderRunning(QupaiLiveActivity activity) {
        return activity.recordButton != null && activity.recordButton.isRecording();
    }

    public static boolean isProviderPolling(QupaiLiveActivity activity) {
        return activity.recordButton != null && activity.recordButton.isComplete();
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
        // Without a token, or before the room's data gives its game, no request is sent, and the
        // count view keeps whatever state it already had (the room's "init" asks again).
        if (SettingsStore.getInstance().isTokenMissing() || TextUtils.isEmpty(liveRoomInfo.gameID)) {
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
                accessShowMessage(QupaiLiveActivity.this, msg);
                colorfulCardCountText.setText("0");
                colorfulCardCountText.setVisibility(View.GONE);
            }
        });
    }

    private void getUserInfo() {
        if (SettingsStore.getInstance().isTokenMissing()) {
            return;
        }
        HttpClient.get(ApiUrls.getUserInfo(), new SimpleJsonHttpResponseHandler(context) {

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // The bound mobile and the "istrust" channel type are stored before the base
                // handler runs.
                getUserSession(QupaiLiveActivity.this).saveString("user_phone", data.optString("bindMobile"));
                getUserSession(QupaiLiveActivity.this).setChannelType(data.optInt("istrust"));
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
                // This room is closed before the new room is opened.
                finishLive(false);
                LiveRoomOpenHelper.operatorForRoomId(getHostContext(QupaiLiveActivity.this), roomId).setRoomStyle(type).setFrom(roomKey).open();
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
                    QupaiLiveActivity.this.selectedTab = getSelectedLineIndex(QupaiLiveActivity.this) + 1;
                }

                @Override
                public void onSurfaceChanged(IRenderView.ISurfaceHolder holder,
                                             int format, int width, int height) {
                }

                @Override
                public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
                    // Only a non-zero line index is reset on surface loss: tab 0, page index 1,
                    // and the loading view is switched without animation.
                    if (getSelectedLineIndex(QupaiLiveActivity.this) != 0) {
                        QupaiLiveActivity.this.selectedTab = 0;
                        QupaiLiveActivity.this.currentPageIndex = 1;
                        QupaiLiveActivity.this.loadingViewChange(0, false);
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
                    QupaiLiveActivity.this.selectedTab = getSelectedLineIndex(QupaiLiveActivity.this) + 1;
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (getSelectedLineIndex(QupaiLiveActivity.this) != 0) {
                        QupaiLiveActivity.this.selectedTab = 0;
                        QupaiLiveActivity.this.currentPageIndex = 1;
                        QupaiLiveActivity.this.loadingViewChange(0, false);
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
        meipaiLoadingLayout = (RelativeLayout) findViewById(R.id.zq_miepai_initial_loading_layout);
        anchorCoverView = (ImageView) findViewById(R.id.zq_miepai_initial_loading);

        initEndView();
        initChatView();
        anchorView = findViewById(R.id.zq_meipai_topbar_view);
        initTopBar();

        bottomBarView = findViewById(R.id.zqm_meipai_bottom_bar);
        initInputViews();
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
        mEmotExample = (LinearLayout) findViewById(R.id.zqm_emot_example);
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
        if (ZhanqiApplication.isWifi() || !FreeFlowManager.getInstance().isFlowAvailable()) {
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
                QupaiLiveActivity.this.adShowing = false;
                QupaiLiveActivity.this.chatEnabled = false;
                QupaiLiveActivity.this.hasColorShadow = false;
                if (QupaiLiveActivity.this.googleAdLayout.getVisibility() == View.VISIBLE) {
                    QupaiLiveActivity.this.bubbleLayout.setVisibility(View.INVISIBLE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.topMargin = ZhanqiApplication.dip2px(0);
                    QupaiLiveActivity.this.bubbleLayout.setLayoutParams(params);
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
                if (!QupaiLiveActivity.this.adShowing && isAdLoaded(QupaiLiveActivity.this) && chatMode == 2) {
                    QupaiLiveActivity.this.inputButton.performClick();
                    QupaiLiveActivity.this.isPaused = false;
                }
            }

            @Override
            public void onAdStarted() {
                // The ad flags are set and the live player is paused for as long as the ad plays.
                QupaiLiveActivity.this.adShowing = true;
                QupaiLiveActivity.this.chatEnabled = true;
                if (QupaiLiveActivity.this.googleAdLayout.getVisibility() == View.VISIBLE) {
                    QupaiLiveActivity.this.bubbleLayout.setVisibility(View.VISIBLE);
                    // Outside chat mode 2 the ad area is a 16:9 box under a 137dp top margin.
                    // Integer division rounds down: width 1080 gives 1080 / 16 * 9 = 603, not 607.
                    if (chatMode != 2) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ZhanqiApplication.ScreenWidth, ZhanqiApplication.ScreenWidth / 16 * 9);
                        params.topMargin = ZhanqiApplication.dip2px(137);
                        QupaiLiveActivity.this.bubbleLayout.setLayoutParams(params);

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
                if (QupaiLiveActivity.this.adShowing && chatMode == 2) {
                    QupaiLiveActivity.this.inputButton.performClick();
                    QupaiLiveActivity.this.isPaused = true;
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
    public PropsBagPagerAdapter bagPagerAdapter;
    public TextView nameText;
    public LinearLayout infoLayout;
    public String fireName;
    public TextView goldText2;
    public int playStatus;
    public View overlayView;
    public RelativeLayout meipaiLoadingLayout;
    public long gold;
    public long emLogo;
    public boolean paused;
    public InteractiveTaskDialog mInteractiveTaskDialog;
    public TextView countText2;
    public AnimationDrawable audioAnimation;
    public LinearLayout bottomLinearLayout;
    public View audioView;
    public SettingsStore userSession;
    public CircleProgressView circleProgressView;
    public int originTimeDiff;
    public int MODE_A;
    public int MODE_D;
    public View toolbarView;
    public int loadingType;
    public boolean liveEnded;
    public boolean firstLoad;
    public boolean barrage;
    public boolean isLiveOnly;
    public FreeFlowManager.FlowStatusListener freeFlowStateListener;

    private void installPropsPan() {
        // The adapter is built only once; later calls only refresh the bag contents below.
        if (bagPagerAdapter == null) {
            bagPagerAdapter = new PropsBagPagerAdapter(context, PropsManager.getInstance().getBagProps("gift"), new PropsUseDialog.ActivityPropsUseListener(QupaiLiveActivity.this, 3211) {
                @Override
                public void consume(Props props, int num) {
                    // Base handling runs first. Then the local count is reduced, the activity is
                    // notified, and the currency display is updated from the prop's gold and coin
                    // values.
                    super.consume(props, num);
                    QupaiLiveActivity.decreaseProps(QupaiLiveActivity.this, num);
                    QupaiLiveActivity.this.onPropsUsed(props, num);
                    QupaiLiveActivity.this.onCurrencyChanged(props.getGold(), props.getCoin());
                }

                @Override
                public void showColorfulNotOpen(Props props) {
                    // The switch is clicked through its listener, as a user tap would be, before
                    // the colourful danmu type is selected.
                    QupaiLiveActivity.getDanmuSwitchButton(QupaiLiveActivity.this).performClick();
                    QupaiLiveActivity.this.selectXuancaiDanmu();
                }

                @Override
                public void showNotOpen(Props props) {
                    // In chat mode 2 the action button is clicked first. Then the slot machine
                    // dialog opens, and its opening is counted with the bag as source.
                    if (chatMode == 2) {
                        QupaiLiveActivity.this.fullscreenButton.performClick();
                    }
                    QupaiLiveActivity.this.showSlotMachineDialog();
                    ZhanqiApplication.getCountData("slotmachine_open", new HashMap<String, Object>() {{
                        put("from", "背包");
                    }});
                }
            }, 4);
            bagPagerAdapter.setIconOnLeft(canUseProps);
            bottomViewPager.setAdapter(bagPagerAdapter);
        }
        // Runs on every call, even when the adapter already existed, so the panel always reflects
        // the current bag.
        runOnUiThread(new Runnable() {
            public void run() {
                String category;
                // The category follows the selected tab: the rank tab maps to gift, the hot tab to
                // prop, and anything else to interact.
                if (QupaiLiveActivity.this.bagPanGiftBtn.isSelected()) {
                    category = "gift";
                } else if (QupaiLiveActivity.this.bagPanPropsBtn.isSelected()) {
                    category = "prop";
                } else {
                    category = "interact";
                }
                // Props are replaced before the panel is notified, and then the page and count
                // views are refreshed.
                QupaiLiveActivity.this.bagPagerAdapter.setProps(PropsManager.getInstance().getBagProps(category));
                QupaiLiveActivity.this.bagPagerAdapter.notifyDataSetChanged();
                QupaiLiveActivity.invokeUpdatePropsPage(QupaiLiveActivity.this);
                QupaiLiveActivity.invokeUpdatePropsCount(QupaiLiveActivity.this);
            }
        });
    }

    private void isChangeIP(JSONArray jSONArray, JSONArray proxyIPs, String key) {
        // Acts only when the first entry of jSONArray matches the current dlIP. An empty array or
        // a different IP leaves the CDN settings alone.
        if (jSONArray.length() > 0 && liveRoomInfo.dlIP.equals(jSONArray.optString(0))) {
            if (null != proxyIPs && proxyIPs.length() > 0) {
                // Picks one proxy at random: with 3 proxies, nextInt(3) yields index 0, 1 or 2.
                // Without proxies the CDN IP is kept, but the key is still replaced.
                int proxyIpSize = proxyIPs.length();
                liveRoomInfo.cdnIpInfo.setCdnIp(proxyIPs.optString(new Random()
                        .nextInt(proxyIpSize)));
            }
            liveRoomInfo.cdnIpInfo.setCdnKey(key);
            // Reapplies the current line and definition on the UI thread, so playback is restarted
            // with the updated CDN IP and key.
            runOnUiThread(new Runnable() {
                public void run() {
                    QupaiLiveActivity.invokeChangeRate(QupaiLiveActivity.this,
                            liveRoomInfo.defualtLine,
                            liveRoomInfo.DefinReference);
                }
            });
        }
    }

    private boolean isdisplayLogo() {
        if (null == liveRoomInfo) {
            return false;
        }
        if (emLogo == 1) {
            return false;
        }
        switch (liveRoomInfo.LineNum1) {
            case 1:
            case 2:
                if ((liveRoomInfo.DlLogo == 1)) {
                    return false;
                }
                break;
            case 3:
            case 4:
                if (liveRoomInfo.WsLogo == 1) {
                    return false;
                }
                break;
            case 17:
                if (liveRoomInfo.YfLogo == 1) {
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    // Static accessors used by the inner classes.
    public static FreeFlowManager.FlowStatusListener getFreeFlowStateListener(QupaiLiveActivity activity) {
        return activity.freeFlowStateListener;
    }

    public static CircleProgressView getCircleProgressView(QupaiLiveActivity activity) {
        return activity.circleProgressView;
    }

    public static void callUpdateRoomViews(QupaiLiveActivity activity) {
        activity.refreshAnchorInfo();
    }

    public static void callStartOrResumePlay(QupaiLiveActivity activity) {
        activity.startOrResumePlay();
    }

    public static View getOverlayView(QupaiLiveActivity activity) {
        return activity.overlayView;
    }

    public static void callUpdatePlayerViews(QupaiLiveActivity activity) {
        activity.setupPlayerLayout();
    }

    public static List getRoomList(QupaiLiveActivity activity) {
        return activity.roomList;
    }

    public static void callGetColorfulCardCount(QupaiLiveActivity activity) {
        activity.getColorfulCardCount();
    }

    // Shows the loading or error state for the given mode, or hides it when flag is false or in live-only mode.
    public void loadingViewChange(int mode, boolean flag) {
        // While the audio view is on screen this method neither shows nor hides anything.
        if (this.audioView != null && this.audioView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Only this hide path is posted to the UI thread. The show path below changes views
        // directly, so a call with flag true must come from the UI thread.
        if (this.isLiveOnly || !flag) {
            runOnUiThread(new Runnable() {
                public void run() {
                    QupaiLiveActivity.getRootView(QupaiLiveActivity.this).setVisibility(View.GONE);
                    QupaiLiveActivity.getMeipaiLoadingLayout(QupaiLiveActivity.this).setVisibility(View.GONE);
                    // Stops whichever animation the last show call started. The field keeps its
                    // reference afterwards.
                    if (QupaiLiveActivity.this.audioAnimation != null
                            && QupaiLiveActivity.this.audioAnimation.isRunning()) {
                        QupaiLiveActivity.this.audioAnimation.stop();
                    }
                }
            });
            return;
        }
        // The banner is shown for every mode and hidden again only for mode 1.
        this.bannerView.setVisibility(View.VISIBLE);
        switch (mode) {
            // Mode 1 shows the full loading layout, and mode 2 shows a 50dp spinner with its text
            // hidden. Modes 3, 4 and 5 show a 90x92dp failure icon with a visible message: load
            // failure, network failure and anchor not live. Any other mode only sets loadingType
            // to 0.
            case 1:
                this.bannerView.setVisibility(View.GONE);
                meipaiLoadingLayout.setVisibility(View.VISIBLE);
                this.anchorCoverView.setBackgroundResource(R.anim.zq_meipai_loading_anim);
                this.loadingType = 1;
                break;
            case 2:
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ZhanqiApplication.dip2px(50), ZhanqiApplication.dip2px(50));
                layoutParams.gravity = Gravity.CENTER;
                this.avatarImage3.setLayoutParams(layoutParams);
                this.avatarImage3
                        .setBackgroundResource(R.anim.zq_frame_loading_round);
                this.balanceTextView.setText("正在加载中...");
                this.balanceTextView.setVisibility(View.GONE);
                this.loadingType = 2;
                break;
            case 3:
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        ZhanqiApplication.dip2px(90), ZhanqiApplication.dip2px(92));
                layoutParams1.gravity = Gravity.CENTER;
                this.avatarImage3.setLayoutParams(layoutParams1);
                this.avatarImage3
                        .setBackgroundResource(R.drawable.zq_video_loading_fail);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.gravity = Gravity.CENTER;
                this.balanceTextView.setLayoutParams(layoutParams2);
                this.balanceTextView.setText("加载视频失败，请切换线路重试");
                this.balanceTextView.setVisibility(View.VISIBLE);
                this.loadingType = 3;
                break;
            case 4:
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                        ZhanqiApplication.dip2px(90), ZhanqiApplication.dip2px(92));
                layoutParams3.gravity = Gravity.CENTER;
                this.avatarImage3.setLayoutParams(layoutParams3);
                this.avatarImage3
                        .setBackgroundResource(R.drawable.zq_video_loading_fail);
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams4.gravity = Gravity.CENTER;
                this.balanceTextView.setLayoutParams(layoutParams4);
                this.balanceTextView.setText("网络不给力，请检查网络连接状态");
                this.balanceTextView.setVisibility(View.VISIBLE);
                this.loadingType = 4;
                break;
            case 5:
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                        ZhanqiApplication.dip2px(90), ZhanqiApplication.dip2px(92));
                layoutParams5.gravity = Gravity.CENTER;
                this.avatarImage3.setLayoutParams(layoutParams5);
                this.avatarImage3
                        .setBackgroundResource(R.drawable.zq_video_loading_fail);
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams6.gravity = Gravity.CENTER;
                this.balanceTextView.setLayoutParams(layoutParams6);
                this.balanceTextView.setText("主播未开播");
                this.balanceTextView.setVisibility(View.VISIBLE);
                this.loadingType = 5;
                break;
            default:
                this.loadingType = 0;
                break;
        }
        // The cast relies on the frame-animation backgrounds set above for modes 1 and 2. Mode 1
        // animates the anchor cover, and the others animate avatarImage3. The stored animation is
        // the one the hide path stops.
        if (mode != 3 && mode != 4 && mode != 5 && mode != 0) {
            if (mode == 1) {
                this.audioAnimation = (AnimationDrawable) this.anchorCoverView.getBackground();
            } else {
                this.audioAnimation = (AnimationDrawable) this.avatarImage3.getBackground();
            }
            if (this.audioAnimation != null) {
                this.audioAnimation.start();
            }
        }
    }

    public static void callEnterTMFreeFlow(QupaiLiveActivity activity) {
        activity.enterTMFreeFlow();
    }

    public static List getBlockList(QupaiLiveActivity activity) {
        return activity.blockList;
    }

    public static void callUpdateLayoutViews(QupaiLiveActivity activity) {
        activity.setupPlayerLayout();
    }

    public static void callEnterFreeFlow(QupaiLiveActivity activity) {
        activity.enterFreeFlow();
    }

    public static BlockListInfo getBlockInfo(QupaiLiveActivity activity) {
        return activity.blockInfo;
    }

    public static boolean isBarrage(QupaiLiveActivity activity) {
        return activity.barrage;
    }

    public static SettingsStore getUserSession(QupaiLiveActivity activity) {
        return activity.userSession;
    }

    public static BlockListAdapter getBlockListAdapter(QupaiLiveActivity activity) {
        return activity.blockListAdapter;
    }

    public static RelativeLayout getMeipaiLoadingLayout(QupaiLiveActivity activity) {
        return activity.meipaiLoadingLayout;
    }

    public static ImageButton getDanmuSwitchButton(QupaiLiveActivity activity) {
        return activity.danmuSwitchButton;
    }

    public static InteractiveTaskDialog getInteractiveTaskDialog(QupaiLiveActivity activity) {
        return activity.mInteractiveTaskDialog;
    }

    public static PeriscopeLayout getPeriscopeLayout(QupaiLiveActivity activity) {
        return activity.periscopeLayout;
    }

    public static TextView getCoinText(QupaiLiveActivity activity) {
        return activity.coinText;
    }

    public static boolean isLiveOnly(QupaiLiveActivity activity) {
        return activity.isLiveOnly;
    }

    public static ResizeChangeFrameLayout getResizeLayout(QupaiLiveActivity activity) {
        return activity.resizeLayout;
    }

    public static int getPlayStatus(QupaiLiveActivity activity) {
        return activity.playStatus;
    }

    public static ImaAdController getAdManager(QupaiLiveActivity activity) {
        return activity.adManager;
    }

    public static ZQDanmuView getDanmuView(QupaiLiveActivity activity) {
        return activity.danmuView;
    }

    /**
     * The tab is taken from the bag panel buttons, not from the tabs used in installPropsPan. Gift
     * wins when both buttons are selected.
     */
    private void reducePropsCount(int num) {
        String tab;
        if (bagPanGiftBtn.isSelected()) {
            tab = "gift";
        } else if (bagPanPropsBtn.isSelected()) {
            tab = "prop";
        } else {
            tab = "interact";
        }
        PropsManager.getInstance().consumeProps(tab, num);
    }

    private void registerReceiver() {
        NetworkMonitor.getInstance().addNetworkListener(this.networkListener);
        NetworkMonitor.getInstance().addScreenListener(this.screenListener);
        FreeFlowManager.getInstance().addListener(this.freeFlowActivateListener);
    }

    private void reportChargeAppLog(String key) {
        // Failures while building or sending the log are swallowed, so they never reach the
        // caller.
        try {
            JSONObject object = new JSONObject();
            object.put("source", key);
            object.put("platform", 4);
            AppLogReporter.reportAppLogWithJson("user_charge", object, roomId, liveRoomInfo.uID, liveRoomInfo.gID);
        } catch (Exception e) {}
    }

    private void resetDanmuType() {
        // The colour index and guard level return to 0 together with colour item 0 in the
        // auxiliary colour, before the colour danmu type is selected again.
        danmuColorIndex = 0;
        guardLevel = 0;
        setDanmuColorItemPosition(0, getResources().getColor(R.color.lv_E_content_color_auxiliary));
        selectColorDanmu();
    }

    private void resolveSalvoResult(ApiResponse object) {
        JSONObject op = object.parseData(JSONObject.class);
        // Code 0 means success and shows the prize name from the data; any other code shows the
        // server message.
        if (object.code == 0) {
            showMessage("恭喜你获得" + op.optString("name"));
        } else {
            showMessage(object.message);
        }
    }

    public static int getCurrentRoomIndex(QupaiLiveActivity activity) {
        return activity.currentRoomIndex;
    }

    public static ImageView getCoverImage(QupaiLiveActivity activity) {
        return activity.coverImage;
    }

    private void sendChatLine(int line, int rate) {
        try {
            JSONObject chatObject = new JSONObject();
            // Reports a line or rate switch to the chat client, carrying the IP from CatonReporter
            // as a long.
            chatObject.put("cmdid", "cdn");
            chatObject.put("swline", line);
            chatObject.put("swrate", rate);
            chatObject.put("swip", CatonReporter.ipToLong());
            ChatClient.getInstance().sendMessage(chatObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendChatMessage(String extra, boolean isHot, boolean canNoble) {
        // Any exception drops the message silently, and nothing is shown to the user.
        try {
            // The day count is stored in both the room bean and the settings store, so the two
            // agree.
            liveRoomInfo.mp2pBean.lastchattime = SettingsStore.getInstance().getDaysSinceEpoch();
            SettingsStore.getInstance().setLastChatTime(Long.valueOf(liveRoomInfo.mp2pBean.lastchattime));
            JSONObject chatObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject object1 = new JSONObject();
            object1.put("color", "black");
            jsonArray.put(object1);
            chatObject.put("style", jsonArray);
            chatObject.put("extra", "Android");
            chatObject.put("cmdid", "chatmessage");
            chatObject.put("toid", 0);
            // Local clock plus the stored offset, in milliseconds. With an offset of -250 and a
            // local time of 1,000,000 the message carries 999,750.
            chatObject.put("time", originTimeDiff + System.currentTimeMillis());
            chatObject.put("content", extra);
            chatObject.put("hot", isHot ? 1 : 0);
            if (EmotManager.getInstance().matchesPattern(extra)) {
                String filterText = EmotManager.getInstance()
                        .buildPermissionString(extra);
                // useemot is added only when the permission string is not empty.
                if (!TextUtils.isEmpty(filterText)) {
                    chatObject.put("useemot", filterText);
                }
            }
            // The chosen danmu colour is sent only while controlsVisible is true; otherwise colour
            // index 0 goes out.
            int color = controlsVisible ? danmuColorIndex : 0;
            chatObject.put("msgc", color);
            if (isReady) {
                chatObject.put("msgm", 8);
                chatObject.put("xc", canNoble ? 1 : 0);
            }
            // Checked after isReady, so a fullscreen request overwrites msgm 8 with 6 while any xc
            // flag set above stays in the message.
            if (fullscreenRequested) {
                chatObject.put("msgm", 6);
            }
            // The permission check runs after the message is built but before it is sent. A user
            // whose permission level is 40 skips the denial dialog and sends anyway.
            if (EmotManager.getInstance().matchesPattern(extra)
                    && EmotManager.getInstance().permissionDenied
                    && liveRoomInfo.userLevelData.permission != 40) {
                new AlertDialog.Builder(context)
                        .setMessage("您没有发送此表情的权限")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
                return;
            }
            ChatClient.getInstance().sendMessage(chatObject);
        } catch (Exception e) {}
    }

    private void sendFireBro() {
        // A count below 2 means no firework is selected. Counts 2 to 7 go through a cost
        // confirmation. Counts of 8 and above are gated once per day by opp and are sent without
        // confirmation.
        if (fireCount < 2) {
            showMessage("请选择烟花种类");
            return;
        }
        // A positive room type routes every firework through the keep-card dialog before the count
        // checks below.
        if (LiveRoomInfo.getInstance().type > 0) {
            KeepCardDialog(fireName, fireCost);
            return;
        }
        if (fireCount < 8) {
            new AlertDialog.Builder(context)
                    .setTitle("确认信息")
                    .setMessage("您确定要花费" + fireCost + "金币，在当前房间燃放"
                            + fireName + "吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            QupaiLiveActivity.accessSendFireMsg(QupaiLiveActivity.this,
                                    QupaiLiveActivity.getFireCost(QupaiLiveActivity.this),
                                    QupaiLiveActivity.getKeepCardLevel(QupaiLiveActivity.this));
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            // opp moves from 1 to 3 before sendFireMsg runs, so every later tap lands in the
            // once-per-day branch whatever the send does. opp values other than 1, 2 and 3 do
            // nothing here.
            if (LiveRoomInfo.getInstance().opp == 1) {
                LiveRoomInfo.getInstance().opp = 3;
                // fireCount is passed as the level.
                sendFireMsg(fireCost, fireCount);
            } else if (LiveRoomInfo.getInstance().opp == 2
                    || LiveRoomInfo.getInstance().opp == 3) {
                new AlertDialog.Builder(context)
                        .setMessage("今天已燃放过了,明天再来吧!")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }

    }

    private void sendFireMsg(int fireCost, int level) {
        // Gold is deducted locally before the message goes out, and both gold labels are updated.
        // With gold 500 and cost 200, both show 300. A cost of 0 or less leaves gold untouched,
        // and a cost above gold returns without sending.
        if (fireCost > this.goldBalance) {
            showMessage(
                    getString(R.string.zqm_goldcoin_notenough));
            return;
        } else if (fireCost > 0) {
            this.goldBalance = this.goldBalance - fireCost;
            this.goldText.setText("" + this.goldBalance);
            this.topGoldText.setText("" + this.goldBalance);
        }
        JSONObject chatObject = new JSONObject();
        try {
            chatObject.put("cmdid", "usefire");
            chatObject.put("bp", level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatClient.getInstance().sendMessage(chatObject);
    }
    public GiftPagerAdapter bottomSheetHelper;
    public LinearLayout bottomLayout3;
    public View bottomBar3;
    public RelativeLayout bottomRightLayout;
    public TextView countTextView;
    public Button fullscreenComboButton;
    public NotSlideGridView chatColorGrid;

    private static final int IJKPLAYER = 2;
    public View bagPanTopTitleBar;

    public LinearLayout actionLayout;

    public GuideBuilder shareListener;

    private void setMseeage(String msg){

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }

    //如果能使用礼物面板，就发送礼物
    private void sendGift(int count, long balance, boolean isFirebro, boolean isCombo, int giftCount1) {
        // The gift is sent only when price times count fits the balance. On a shortfall nothing is
        // sent and the balance is left unchanged.
        if (selectedGift.price * count > balance) {
            //没有钱赠送礼物
            adLoaded = true;
            String msg = getString(R.string.zqm_goldcoin_notenough);
            if (isCombo){
                showCenterMessage(msg);
            }else {
                showMessage(msg);
            }
        } else {
            sendGiftToAnchor(count, selectedGift, isFirebro, isCombo, giftCount1);
            // The gift is paid from the balance it was checked against: a coin gift (coinType 1)
            // from the coins, any other from the gold that both labels show.
            if (selectedGift.coinType == 1) {
                coinBalance = balance - count * selectedGift.price;
            } else {
                goldBalance = balance - count * selectedGift.price;
                goldText.setText(goldBalance + "");
                topGoldText.setText(goldBalance + "");
            }
        }
    }

    //弹幕颜色设定
    private void setDanmuColorItem() {
        danmuColorAdapter = new DanmuColorItemAdapter(context);
        danmuColorAdapter.setDisplayOptions(colorLevel, hasColorBorder, hasColorShadow, LiveRoomInfo.getInstance().slevelpos);

        chatColorGrid.setAdapter(danmuColorAdapter);
        // A transparent selector hides the grid's default press highlight.
        chatColorGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The input is recoloured from the current index before any tap, so it matches the colour
        // already chosen.
        setEditTextColor();
        chatColorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions must match the cases in setEditTextColor. danmuColorIndex changes only
                // when the level check passes, so a refused tap keeps the previous colour.
                switch (position) {
                    case 0:
                        danmuColorIndex = position;
                        setDanmuColorItemPosition(position, getResources().getColor(R.color.lv_E_content_color_auxiliary));
                        break;
                    case 1:
                        // Required fan levels rise by 3 per colour: 3, 6, 9, 12 and 15 for
                        // positions 1 to 5.
                        if (LiveRoomInfo.getInstance().fansLevel >= 3) { // 粉丝等级达到3级才可以使用蓝色
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_blue));
                        } else {
                            accessShowMessage(QupaiLiveActivity.this, "粉丝等级达到3级才可以使用蓝色");
                        }
                        break;
                    case 2:
                        if (LiveRoomInfo.getInstance().fansLevel >= 6) { // 粉丝等级达到6级才可以使用橙色
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_orange));
                        } else {
                            accessShowMessage(QupaiLiveActivity.this, "粉丝等级达到6级才可以使用橙色");
                        }
                        break;
                    case 3:
                        if (LiveRoomInfo.getInstance().fansLevel >= 9) { // 粉丝等级达到9级才可以使用绿色
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_green));
                        } else {
                            accessShowMessage(QupaiLiveActivity.this, "粉丝等级达到9级才可以使用绿色");
                        }
                        break;
                    case 4:
                        if (LiveRoomInfo.getInstance().fansLevel >= 12) { // 粉丝等级达到12级才可以使用粉色
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_pink));
                        } else {
                            accessShowMessage(QupaiLiveActivity.this, "粉丝等级达到12级才可以使用粉色");
                        }
                        break;
                    case 5:
                        if (LiveRoomInfo.getInstance().fansLevel >= 15) { // 粉丝等级达到15级才可以使用紫色
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_purple));
                        } else {
                            accessShowMessage(QupaiLiveActivity.this, "粉丝等级达到15级才可以使用紫色");
                        }
                        break;
                    case 6:
                        // Red depends on hasColorShadow, not on the fan level.
                        if (hasColorShadow) {
                            danmuColorIndex = position;
                            setDanmuColorItemPosition(position, getResources().getColor(R.color.danmu_red));
                        } else {
                            accessShowMessage(QupaiLiveActivity.this, "房管/超管可使用红色");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void setEditTextColor() {
        // An index outside 0 to 6 leaves the current text and hint colours unchanged.
        switch (danmuColorIndex) {  //根据编辑框内色值索引来设置编辑框的字体的颜色
            case 0:
                chatInput.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
                chatInput.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
                break;
            case 1:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_blue));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_blue));
                break;
            case 2:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_orange));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_orange));
                break;
            case 3:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_green));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_green));
                break;
            case 4:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_pink));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_pink));
                break;
            case 5:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_purple));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_purple));
                break;
            case 6:
                chatInput.setTextColor(getResources().getColor(R.color.danmu_red));
                chatInput.setHintTextColor(getResources().getColor(R.color.danmu_red));
                break;

        }
    }

    //这里应该时送礼按钮变成圆型进度条所倒计时的地方,等于倒计时结束就表示时间到了
    public void setGiftComboButton(int time) {
        if(canUseProps){

            bottomLinear.setVisibility(View.VISIBLE);
            fullscreenComboButton.setVisibility(View.INVISIBLE);

        }else{
            actionLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
        }



        // Any running combo timer is cancelled first, so only one timer drives the progress view
        // and fires onFinish.
        if (comboCountDownTimer != null) {    //如果计时器存在的话，就马上关闭
            comboCountDownTimer.cancel();
        }
        // time is in seconds. Ticks every 25 ms, so the round progress ring updates smoothly.
        comboCountDownTimer = new CountDownTimer(time * 1000, 25) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Percent of time remaining, from 100 down to 0. Example: time 5 and 2500 ms left
                // give 2500*100/5000 = 50.
                float percent = millisUntilFinished * 100 / (time * 1000f);
                //确保有可能在非UI线程中执行，进度条
                if (QupaiLiveActivity.this.isGiftPanelShown){
                    QupaiLiveActivity.this.progressView.setProgressNotInUiThread(percent);
                }else{
                    QupaiLiveActivity.this.giftComboFull.setProgressNotInUiThread(percent);

                }
            }

            @Override
            public void onFinish() {  //倒计时结束
                if (QupaiLiveActivity.this.isGiftPanelShown) {
                    QupaiLiveActivity.this.giftPanelView.setVisibility(View.GONE);
                } else {
                    QupaiLiveActivity.this.bagPan.setVisibility(View.GONE);
                }
                QupaiLiveActivity.this.giftButton.setVisibility(View.VISIBLE);
                getActionButton(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
            }
        };

        comboCountDownTimer.start();

    }

    private void setMediaPlayer(int mtype) {
        IjkVideoView pfpivideo = (IjkVideoView) findViewById(R.id.zqm_roomVideoView_ijk);
        YfPlayerKit ijkVideo = (YfPlayerKit) findViewById(R.id.zqm_roomVideoView_yf);

        // Only IJKPLAYER (2) picks the IjkVideoView. Every other value picks the YfPlayerKit view.
        // Exactly one stays visible, and player holds that view, so callers must cast by the same
        // rule.
        if (mtype == IJKPLAYER) {
            ijkVideo.setVisibility(View.GONE);
            pfpivideo.setVisibility(View.VISIBLE);
            player = pfpivideo;
        } else {
            ijkVideo.setVisibility(View.VISIBLE);
            pfpivideo.setVisibility(View.GONE);
            player = ijkVideo;
        }
    }

    private void setPagerPoint(LinearLayout bottomLayout2, int count, int pointPosition) {
        // The dots are rebuilt from scratch on every call. Visibility is set on bottomLayout3, not
        // on the layout passed in.
        bottomLayout2.removeAllViews();  //每次清空布局 
        // With fewer than 2 pages no dots are shown. If pointPosition is out of range, every dot
        // is drawn as unselected.
        if (count < 2) {
            bottomLayout3.setVisibility(View.GONE);
        } else {
            bottomLayout3.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                ImageView img = new ImageView(context);
                if (i == pointPosition) {
                    img.setImageResource(R.drawable.banner_indicator_selected_icon);
                } else {
                    img.setImageResource(R.drawable.banner_indicator_normal_icon);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The horizontal margins are 3dp converted to pixels. The vertical margins are 3
                // raw pixels.
                params.setMargins(ZhanqiApplication.dip2px(3), 3, ZhanqiApplication.dip2px(3), 3);
                img.setLayoutParams(params);
                bottomLayout2.addView(img);
            }
        }
    }

    /**
     * Each tab has a top button and a bottom button that share a case. canUseProps decides which
     * of the two layout sets is switched. sortMode records the tab: 0 gift, 1 fire, 2 bag.
     */
    private void setSelectedView(View v) {
        switch (v.getId()) {
            case R.id.zqm_gift_pan_gift_btn:   //礼物面板动态礼物按钮
            case R.id.zqm_gift_pan_top_gift_btn:
                bottomLayout3.setVisibility(View.GONE);             //隐藏背包底部界面
                giftViewPager.setVisibility(View.VISIBLE);          //显示礼物界面
                fireGrid.setVisibility(View.GONE);                  //不显示火把礼物界面
                bagPan.setVisibility(View.GONE);                   //背包界面隐藏

                if(canUseProps){
                    bottomLayout.setVisibility(View.VISIBLE);
                    fullscreenComboButton.setVisibility(View.VISIBLE);
                    bagPanTopTitleBar.setVisibility(View.GONE);
                }else{
                    actionButton.setVisibility(View.VISIBLE);
                    bottomRightLayout.setVisibility(View.VISIBLE);
                    bagPanTitleBar.setVisibility(View.GONE);
                    bottomBar3.setVisibility(View.VISIBLE);
                }

                fansCountView.setSelected(true);
                fireTab.setSelected(false);
                bagTab.setSelected(false);
                titleText.setSelected(true);
                countText.setSelected(false);
                bagBtn.setSelected(false);

                sortMode = 0;

                // This can show the dots again after they were hidden above, but only when the
                // gift pager has 2 or more pages.
                if (giftPagerAdapter !=null) setPagerPoint(bottomLayout3, giftPagerAdapter.getCount(), giftPagerAdapter.getCurrentPage());

                break;
            case R.id.zqm_gift_pan_top_firebro_btn:
            case R.id.zqm_gift_pan_firebro_btn:

                // The fire tab hides the dots and does not rebuild them.
                bottomLayout3.setVisibility(View.GONE);
                giftViewPager.setVisibility(View.GONE);
                fireGrid.setVisibility(View.VISIBLE);

                bagPan.setVisibility(View.GONE);

                if(canUseProps){
                    bottomLayout.setVisibility(View.VISIBLE);
                    fullscreenComboButton.setVisibility(View.VISIBLE);
                    bottomLinear.setVisibility(View.GONE);
                    bagPanTopTitleBar.setVisibility(View.GONE);
                }else{
                    actionButton.setVisibility(View.VISIBLE);
                    bottomRightLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.GONE);
                    bagPanTitleBar.setVisibility(View.GONE);
                    bottomBar3.setVisibility(View.VISIBLE);
                }

                fansCountView.setSelected(false);
                fireTab.setSelected(true);
                bagTab.setSelected(false);
                titleText.setSelected(false);
                countText.setSelected(true);
                bagBtn.setSelected(false);

                sortMode = 1;
                break;
            case R.id.zqm_gift_pan_top_bag_btn:
            case R.id.zqm_gift_pan_bag_btn:
                bottomLayout3.setVisibility(View.VISIBLE);
                giftViewPager.setVisibility(View.GONE);
                fireGrid.setVisibility(View.GONE);

                bagPan.setVisibility(View.VISIBLE);
                if(canUseProps){
                    bottomLayout.setVisibility(View.GONE);
                    fullscreenComboButton.setVisibility(View.GONE);
                    bottomLinear.setVisibility(View.GONE);
                    bagPanTopTitleBar.setVisibility(View.VISIBLE);
                }else{
                    bottomRightLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.GONE);
                    bagPanTitleBar.setVisibility(View.VISIBLE);
                    bottomBar3.setVisibility(View.VISIBLE);
                }

                fansCountView.setSelected(false);
                fireTab.setSelected(false);
                bagTab.setSelected(true);
                titleText.setSelected(false);
                countText.setSelected(false);
                bagBtn.setSelected(true);

                sortMode = 2;

                // This can hide the dots again after they were shown above, when the bag has fewer
                // than 2 pages.
                if (bagPagerAdapter!=null) setPagerPoint(bottomLayout3, bagPagerAdapter.getCount(), bagPagerAdapter.getCurrentPage());
                break;

        }
    }

    private void showMessgeDialog(String msg) {
        // No dialog is shown once the Activity is finishing, because a dialog cannot attach to a
        // window that is going away.
        if (isFinishing()) {  //Activity结束时做的处理
            return;
        }
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void showCenterMessage(String msg){
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showNotFirebroDialog() {
        final Dialog miPushDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您尚未达到白银等级，无法使用烟花")
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("升级规则", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the notice reader at notice_id 320 from the host context, then
                        // closes this dialog.
                        Intent intent = new Intent(getHostContext(QupaiLiveActivity.this), NoticeReadingActivity.class);
                        intent.putExtra("notice_id", 320);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create();

        miPushDialog.show();
    }

    //弹出通知弹窗
    private void showNoticeDialog(String msg, int type) {
        // This returns early without context or while finishing, so no dialog is built.
        if (context == null || isFinishing()){
            return;
        }

        String title = "通知";
        // Only types 40, 30 and 10 get a specific title. Any other type keeps the plain title.
        switch(type){
            case 40:  //超管的
                title = "超管通知";
                break;
            case 30:  //主播通知
                title = "主播通知";
                break;
            case 10:  //房管通知
                title = "房管通知";
                break;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private SpannableStringBuilder setTextAndColor(String msg, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null or empty text gives an empty builder with no span. Otherwise the colour covers the
        // whole text.
        if (msg == null || msg.equals("")) {
            builder.append("");
        } else {
            builder.append(msg);
            builder.setSpan(new ForegroundColorSpan(color), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private void showRecordButton(boolean isShow) {
        if (isShow) {
            recordButton.setVisibility(View.VISIBLE);
        } else {
            // Hiding is skipped while the record button is running or finished, so it stays on
            // screen then. The show path expects recordButton to be non-null.
            if (recordButton != null && !recordButton.isRecording() && !recordButton.isComplete()) {
                recordButton.setVisibility(View.GONE);
                if (countText2 != null){
                    countText2.setVisibility(View.GONE);
                }
            }
        }
    }


    //弹出获得金币的提示框
    private void showObtainCoinDialog(String userName, String giftName, String giftIcon) {
        // Without context the method returns early, and no dialog is built.
        if (context == null){
            //未初始化的时候直接返回空
            return;
        }
        final FireRewardDialog.Builder builder = new FireRewardDialog.Builder(this);

        builder.setNickname(userName)
                .setFireText("放的" + giftName + "中获得" + giftIcon)
                .setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) dialog.dismiss();
                    }
                })
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) dialog.dismiss();
                    }
                });
        // context is cast to Activity, so it must be an Activity here. The dialog is shown only
        // while that Activity is not finishing.
        if (!((Activity) context).isFinishing()) {
            //Activity未结束时才显示弹窗
            builder.create().show();
        }
    }

    //展示分享的引导
    private void showShareBusinessCardGuide(){

        // The guide is shown once. The flag defaults to true and is saved as false right after the
        // guide is shown.
        if (!SettingsStore.getInstance().getBooleanValue("meipai_anchor_card_guide", true)) {
            return;
        }

        // A local copy shadows the field, so the same button anchors the guide and the arrow hint.
        ImageButton shareButton = this.shareButton;

        ImageView arrow = new ImageView(this);
        arrow.setImageResource(R.drawable.img_guide_business_card_arrow);
        arrow.setRotation(180);
        ImageView shareTip = new ImageView(this);
        int pd = ZhanqiApplication.dip2px(20);
        shareTip.setPadding(pd, 0, pd, 0);
        shareTip.setImageResource(R.drawable.img_guide_business_card_share);

        // The share tip is placed at 71% of the usable screen height. Example: a height of 2000 px
        // puts it at 1420. The arrow is offset by 56dp and -26dp from the share button.
        // The share tip has no anchor view, so it is placed from the window's top-left corner.
        shareListener = GuideBuilder.with(this).setHighlightView(shareButton).addGuideView(shareButton, arrow, ZhanqiApplication.dip2px(56), ZhanqiApplication.dip2px(-26)).addGuideView(getWindow().getDecorView(), shareTip, ZhanqiApplication.dip2px(100), (int) (ZhanqiApplication.getUsableScreenHeight() * 0.71));
        shareListener.show();
        SettingsStore.getInstance().saveBoolean("meipai_anchor_card_guide", false);
    }
    public PopupWindow fullScreenGiftWindow;
    public GiftMessageView giftDisplayer;
    public String giftSenderName;
    public TextView goldTextAlt;
    public ImageButton fullscreenButton;
    public long goldBalance;
    public RelativeLayout chatBarLayout;
    public RelativeLayout bottomLayout1;
    public FrameLayout fullScreenFrameLayout;
    public TextView bagPanTopGiftBtn;
    public TextView bagPanInteractiveBtn;
    public Button firebroButton;
    public CircleProgressView countdownProgressView;
    public RelativeLayout effectLayout;
    public CircleProgressView progressView;
    public int modeFirst;
    public int modeThird;
    public int modeFourth;
    public boolean richInfoFailed;
    public int recordShareId;

    private void showShareDialog(boolean showBusiness) {
        // The forced path skips the choice dialog. The share type is set to -1 before the dialog
        // opens.
        if (showBusiness) {
            /*
             * 强制分享，直接走分享逻辑
             */
            ShareDialog dialog = new ShareDialog(this);
            dialog.setShareContent(shareHelper);
            shareHelper.setDefaultType(-1);
            dialog.showShareDialog();
            return;
        }
        // Without anchor preview data there is no business card to offer, so it goes straight to
        // room sharing.
        if (anchorCard.getPreviewData() == null) {
            showShareRoomDialog();
            return;
        }

        final RoomShareSelectDialog dialog = new RoomShareSelectDialog(this);
        dialog.setShareRoomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                QupaiLiveActivity.this.showShareRoomDialog();
            }
        }).setBusinessCardClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // In portrait the card is shown with showAnchorCard2; other orientations share it
                // directly.
                if (QupaiLiveActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    QupaiLiveActivity.this.showAnchorCard2();
                    return;
                }
                QupaiLiveActivity.this.shareAnchorCard();
            }
        }).show();

        // This event is counted only when the choice dialog is shown; both earlier paths return
        // before this line.
        ZhanqiApplication.getCountData("meipai_share_onclick", null);
    }

    private void startOrResumePlay() {
        wifiChangeForPlay(false);
    }

    private void startService() {
        // No floating window is started when the video status is 0 or -1, when no video path is
        // set, or when the float mode switch is off.
        if (liveRoomInfo.videoStatusInt == 0 || liveRoomInfo.videoStatusInt == -1)
            return;
        if (currentVideoPath == null)
            return;
        if (SettingsStore.getInstance().getIntValue(SettingsStore.SETTING_FLOAT_MODE_SWITCH) == SwitchState.CLOSE.getType()) {
            return;
        }

        // The hint toast is shown once; the flag is cleared right after, so later launches skip
        // it.
        if (SettingsStore.getInstance().isShowFloatHint()){
            Toast toast = Toast.makeText(context, "新增小窗口播放，可在设置-悬浮播放进行关闭", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            SettingsStore.getInstance().setSHowFloatHint(false);
        }
        Intent intent = new Intent(this, FloatWindowService.class);
        intent.putExtra("path", currentVideoPath);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomType", 1);
        intent.putExtra("isAudioMode", isAudioMode);
        startService(intent);
    }

    private void stopService() {
        Intent intent = new Intent(this, FloatWindowService.class);
        stopService(intent);
    }

    /**
     * These static accessors let the nested task and callbacks read the activity's fields through
     * a passed-in instance.
     */
    public static int getLastPosition(QupaiLiveActivity activity) {
        return activity.lastPosition;
    }

    public static Timer getChatTimer(QupaiLiveActivity activity) {
        return activity.chatTimer;
    }

    public static int getGiftCount(QupaiLiveActivity activity) {
        return activity.giftCount;
    }

    public static FirebroHideTask getResetTask(QupaiLiveActivity activity) {
        return activity.resetTask;
    }

    public static Timer getAdCountdownTimer(QupaiLiveActivity activity) {
        return activity.adCountdownTimer;
    }

    public static HorizontalSlideView getSlideView(QupaiLiveActivity activity) {
        return activity.slideView;
    }

    private void updatePropsCount() {


        int giftCount = PropsManager.getInstance().getPropsCount("gift");
        // The count suffix appears only for positive counts, e.g. 3 gives "(3)" and 0 gives the
        // bare label. The top and bottom buttons always get the same text.
        bagPanGiftBtn.setText(getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_gift_props) + (giftCount > 0 ? " (" + giftCount + ")" : ""));
        bagPanTopGiftBtn.setText(getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_gift_props) + (giftCount > 0 ? " (" + giftCount + ")" : ""));
        int propCount = PropsManager.getInstance().getPropsCount("prop");
        bagPanPropsBtn.setText(getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_function_props) + (propCount > 0 ? " (" + propCount + ")" : ""));
        bagPanTopPropsBtn.setText(getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_function_props) + (propCount > 0 ? " (" + propCount + ")" : ""));
        int interactCount = PropsManager.getInstance().getPropsCount("interact");
        bagPanInteractiveBtn.setText(getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_interactive_props) + (interactCount > 0 ? " (" + interactCount + ")" : ""));
    }


    private void updatePropsPage(){
        int pageIndex = bagPagerAdapter.getCurrentPage();
        // A page index of -1 means there is no current page, so neither the pager nor the dots
        // change.
        if(pageIndex == -1)
            return;

        bottomViewPager.setCurrentItem(pageIndex);
        // The page dots are redrawn only while the bag panel is visible.
        if(bagPan.getVisibility() == View.VISIBLE) {
            setPagerPoint(bottomLayout3, bagPagerAdapter.getCount(), pageIndex);
        }
    }

    public static InputMethodManager getInputMethodManager(QupaiLiveActivity activity) {
        return activity.inputMethodManager;
    }

    public static TextView getBottomTextView(QupaiLiveActivity activity) {
        return activity.bottomTextView;
    }

    public static RecommendRoomView getRecommendRoomView(QupaiLiveActivity activity) {
        return activity.recommendRoomView;
    }

    public static LinearLayout getBottomLinear(QupaiLiveActivity activity) {
        return activity.bottomLinear;
    }

    public static GoldenEggDisplayLayout getGoldenEggLayout(QupaiLiveActivity activity) {
        return activity.goldenEggLayout;
    }

    public static FireworkDisplayLayout getFireworkLayout(QupaiLiveActivity activity) {
        return activity.fireworkLayout;
    }

    public static Button getFullscreenComboButton(QupaiLiveActivity activity) {
        return activity.fullscreenComboButton;
    }

    public static boolean isAdAllowed(QupaiLiveActivity activity) {
        return activity.adAllowed;
    }

    public static RecordButton getRecordButton(QupaiLiveActivity activity) {
        return activity.recordButton;
    }

    public static LinearLayout getActionLayout(QupaiLiveActivity activity) {
        return activity.actionLayout;
    }

    public static ImageButton getFullscreenButton(QupaiLiveActivity activity) {
        return activity.fullscreenButton;
    }

    public static RelativeLayout getEffectLayout(QupaiLiveActivity activity) {
        return activity.effectLayout;
    }

    private void yfCloseChannel() {
        if (yfNet != null) {
            // The field is cleared after closing, so a second call does nothing.
            yfNet.JCloseChannel();
            yfNet = null;
        }
    }

    public static Button getActionButton(QupaiLiveActivity activity) {
        return activity.actionButton;
    }

    public static GiftMessageView getGiftDisplayer(QupaiLiveActivity activity) {
        return activity.giftDisplayer;
    }

    public static Handler getUiHandler(QupaiLiveActivity activity) {
        return activity.uiHandler;
    }

    public void HideFullScreenGiftView() {
        if (fullScreenGiftWindow != null) {
            fullScreenGiftWindow.dismiss();
        }
    }

    public void askForPermission() {
        PermissionUtils.newRequest().requestOverlay().setRationale("“示例应用”想要调起您的悬浮窗功能，这些可在“设置”中配置").request(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The float window takes over the stream and the room is closed.
                QupaiLiveActivity.invokeStartService(QupaiLiveActivity.this);
                finishLive(false);
            }

            @Override
            public void onDenied() {
                // A denial is saved as CLOSE, so the floating window stays off until it is turned
                // back on in settings.
                SettingsStore.getInstance().saveInt("setting_float_mode_switch", SwitchState.CLOSE.getType());
                QupaiLiveActivity.this.showToast("权限授权失败，悬浮窗功能关闭，可在“设置”中配置");
            }
        });
    }

    public void cancelRecordVideo() {
        // The cancel request is sent only when a record share id above 0 exists and room info is
        // loaded. All three callbacks ignore the response.
        if (recordShareId > 0 && liveRoomInfo != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("os", "2");
            params.put("ver", AppConstants.version);
            params.put("token", SettingsStore.getInstance().getStringValue("user_token"));
            params.put("uid", SettingsStore.getInstance().getUserUid());
            params.put("shareId", String.valueOf(recordShareId));
            params.put("gameId", String.valueOf(liveRoomInfo.gameID));
            params.put("roomId", String.valueOf(liveRoomInfo.roomID));
            HttpHelper.postWithParams(ApiUrls.getOnceShareCancel(), params, new HttpResponseHandler() {
                @Override
                public void onFail(int code, String message) {
                    super.onFail(code, message);
                }

                @Override
                public void onNetError(int code) {
                    super.onNetError(code);
                }

                @Override
                public void onSuccess(JSONObject data, String message) throws JSONException {}
            });
        }
    }

    /**
     * 富人特效
     */
    public void dealMaskAnim(RichManPropAnimBean bean) {
        // In audio mode there is no video surface, so the effect is skipped.
        if (isAudioMode) {
            return;
        }

        // The last argument is true only in chat mode 2.
        richManAnimView.playAnimation(bean.getH5Origin(), bean.getLeftTime(), chatMode == 2);
    }

    /**
     * 处理金蛋推送
     */
    public void dispatchGoldenEgg(JSONObject msg) {
        GoldenEggBean bean = new GoldenEggParser().getGoldenEggInfo(msg);

        // A "sword" push resets the layout before refilling it, so fields absent from this push do
        // not carry over from the last egg.
        if (TextUtils.equals("sword", bean.getSource())) {
            goldenEggLayout.resetCountDown();
            this.flashCount = bean.getType();
            this.giftSenderName = bean.getNickname();
            goldenEggLayout.setName(bean.getNickname());
            goldenEggLayout.setLeftTime(bean.getLefttm());
            goldenEggLayout.dispatchState(bean.getType());
            goldenEggLayout.setRemainingEggs(bean.getLeftnum());

            if (bean.getType() == 2 && bean.getUseGee() != 0) {
                // useGee is written to a static field, so the value is shared by every
                // GoldenEggDisplayLayout, not only this room's. A value of 0 leaves the previous
                // value in place.
                GoldenEggDisplayLayout.useGee = bean.getUseGee();
            }

        }
        // A "swordcnt" push only refreshes the remaining count and leaves the other egg state as
        // it was.
        if ("swordcnt".equalsIgnoreCase(bean.getCmdid())) {
            goldenEggLayout.setRemainingEggs(bean.getLeftnum());
        }
        if (TextUtils.equals("salvo", bean.getSource())) {
            salvoLayout.hideSalvo();
            salvoLayout.setLeftTime(bean.getLefttm());
            salvoLayout.applyType(bean.getType());
            // This follows the same rule as the egg: useGee is applied only for type 2 and only
            // when non-zero.
            if (bean.getType() == 2 && bean.getUseGee() != 0) {
                salvoLayout.setUseGee(bean.getUseGee());
            }
        }
    }

    public void dispatchGoogleAd(JSONObject msg) {

        // A null or empty push is dropped before any flag or setting is read.
        if (msg == null || TextUtils.isEmpty(msg.toString()) || msg.length() == 0)
            return;
        if (!adAllowed)
            return;

        if (!LiveRoomInfo.getInstance().shouldShowGoogleAd)
            return;

        // A logged-in user watching their own room gets no ad. The ids are compared as strings, so
        // the int user room id is turned into text first.
        if (!SettingsStore.getInstance().isTokenMissing() && TextUtils.equals(SettingsStore.getInstance().getUserRoom()+"",LiveRoomInfo.getInstance().roomID) )
            return;

        googleAdBean = new GoogleAdBeanParser().getGoogleAdInfo(msg);
        // The URL is a template. "[device]" and "[roomId]" are always filled. "[gameId]" is filled
        // only when gameID is non-empty, and "[referrer_url]" only when code is non-zero;
        // otherwise those placeholders stay in the URL as literal text.
        String host = googleAdBean.getUrl()
            .replace("[device]", "android")
            .replace("[roomId]", Integer.toString(roomId));

        if(!TextUtils.isEmpty(LiveRoomInfo.getInstance().gameID))
            host = host.replace("[gameId]", "" + LiveRoomInfo.getInstance().gameID);

        if (LiveRoomInfo.getInstance().code != 0)
            host = host.replace("[referrer_url]", ApiUrls.getSiteUrl() + LiveRoomInfo.getInstance().code);

        googleAdBean.setUrl(host);

        // Any non-zero adDisplay value stops playback; 0 is the only value that plays.
        if (googleAdBean.getAdDisplay() != 0) // 控制广告播放的标志，0为播放
            return;
        if (!GoogleAdHelper2.isPlatformEnabled(googleAdBean.getPlatform())) // 控制只在指定平台播放
            return;
        // Only one ad is handled at a time: an ad already showing or already dispatched makes
        // every later push a no-op.
        if (adShowing || adDispatched)
            return;

        // The flag is set before the switch, so any tid, even one with no case, blocks further ads
        // through the guard above for as long as adDispatched stays true.
        adDispatched = true;

        switch (googleAdBean.getTid()) {
            case "A":
                adManager.setAutoPlayState(2);
                adManager.requestAds(googleAdBean.getUrl());
                loadingViewChange(0, false);
                break;
            case "G":
            case "B":
                // A delay of 0 means no delay was given, so it falls back to 15 before the
                // countdown starts; "B" and "G" share this path.
                if(googleAdBean.getDelaytime() == 0)
                    googleAdBean.setDelaytime(15);
                adManager.setAutoPlayState(1);
                adTimer(googleAdBean.getDelaytime());
                break;
            case "C":
                adManager.setAutoPlayState(2);
                adManager.requestAds(googleAdBean.getUrl());
                loadingViewChange(0, false);
                break;
        }
    }

    public void entryPropsShopActivity() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", getResources().getString(com.teltaria.zhanqiAndroid.R.string.zqm_bag_pan_props_shop));
        intent.putExtra("url", ApiUrls.getLiveShopUrl());
        intent.putExtra("showShare", false);
        // Request code 6 marks the result as coming back from the props shop; the recharge screen
        // uses 2.
        startActivityForResult(intent, 6);

        AppLogReporter.reportAppLog("MALL_URL_CLICK_ANDROID", 0,
                0, 0,
                0);
    }

    public void entryRechargeActivity(String source) {
        Intent intent = new Intent(context, RechargeActivity.class);
        // source must be non-null. Only "gift" sets payType 4 and reports the charge log.
        if (source.equals("gift")) {
            intent.putExtra("payType", 4);
            reportChargeAppLog(source);
        }
        startActivityForResult(intent, 2);
    }

    public void getTaskList() {
        // The subscription is bound to this activity's lifecycle. A result binds the task list to
        // this room.
        IxteRenManager.getInstance().checkTaskOpen(roomId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                IxteRenManager manager = IxteRenManager.getInstance();
                QupaiLiveActivity activity = QupaiLiveActivity.this;
                manager.bindActivity(activity.roomId, activity);
            }
        });
    }

    public void getUserRichInfo() {
        // Guests are skipped, so the balances keep their previous values.
        if (SettingsStore.getInstance().isTokenMissing()) {
            return;
        }
        HttpClient.get(ApiUrls.getRichGet(), new SimpleJsonHttpResponseHandler(context) {
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                // This flag records that the balance request failed.
                QupaiLiveActivity.this.richInfoFailed = true;
            }

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                super.onSuccess(data, message);
                JSONObject coin = data.optJSONObject("coin");
                JSONObject gold = data.optJSONObject("gold");
                data.optJSONObject("bullet");
                // optLong gives 0 when "count" is absent, so a missing count shows as 0.
                QupaiLiveActivity.this.coinBalance = coin.optLong("count");
                QupaiLiveActivity.this.goldBalance = gold.optLong("count");
                QupaiLiveActivity activity = QupaiLiveActivity.this;
                // Both gold views always show the same balance.
                activity.goldText.setText(String.valueOf(activity.goldBalance));
                QupaiLiveActivity activity1 = QupaiLiveActivity.this;
                activity1.topGoldText.setText(String.valueOf(activity1.goldBalance));
            }
        });
    }
    public View chatFooterView;
    public RelativeLayout bottomBarLayout;
    public View inputBarView;
    public TextView goldTextSecond;
    public RelativeLayout topBarLayout;
    public String giftName;
    public int retryCount2;
    public View maskView;
    public Object lockObject;
    public ImageView iconView;
    public int MODE_C;
    public String extraInfo;
    public boolean isInitialized;
    public boolean isPlaying2;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Any existing socket is dropped before rejoining, so the chat client reconnects
                // with the session that results from the login.
                if (ChatClient.getSocket() != null) {
                    ChatClient.getInstance().disconnect(false);
                }
                ChatClient.getInstance().requestChatServer();
                Logger.verbose("onActivityResult:");
                getUserInfo();
                getColorfulCardCount();
                getUserRichInfo();
            }
        } else if (requestCode == 5397) {
            if (resultCode == RESULT_OK) {
                if (ZhanqiApplication.isWifi()) {
                    startOrResumePlay();
                } else {
                    showWifiDialog();
                }
            }
        } else if (requestCode == 3211) {
            if (resultCode == RESULT_OK) {
                if (ChatClient.getSocket() != null) {
                    ChatClient.getInstance().disconnect(false);
                }
                ChatClient.getInstance().requestChatServer();
                Props props = bagPagerAdapter.getSelectedProps();
                // usedCount defaults to 0. Props are reduced only when a prop is selected and a
                // positive count came back.
                int usedCount = data.getIntExtra("usedCount", 0);
                if (props != null && usedCount > 0) {
                    reducePropsCount(usedCount);
                    onPropsUsed(props, usedCount);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                getUserInfo();
            }
        } else if (requestCode == 6 || requestCode == 7) {
            // Request codes 6 and 7 refresh login state whatever the result code.
            getUserInfo();
        } else if (requestCode == 1001) {
            // Set for request code 1001 whatever the result code.
            this.isPlaying2 = true;
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
        // This runs after the chain above, so request code 20 (started by GuardPurchaseActivity
        // below) has already gone to UMShareAPI through the final else branch.
        if (resultCode == RESULT_OK && requestCode == 20) {
            // data must be non-null here. A missing bundle ends handling, so the request code 2
            // check below is skipped too.
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle == null) {
                return;
            }
            // A missing "cost" reads as -1, and then nothing is updated. Otherwise the value
            // becomes the new gold balance shown in both gold labels.
            long balance = bundle.getLong("cost", -1);
            if (balance == -1) {
                return;
            }
            int guardType = bundle.getInt("guardlevel", -1);
            // Only values 3 to 7 change guardLevel and switch to guard danmu; the balance is still
            // updated for any other value.
            if (guardType != -1 && guardType >= 3 && guardType <= 7) {    // guard level ranges from 3 to 7
                guardLevel = guardType;
                selectGuardDanmu();
            }
            goldBalance = balance;
            goldText.setText("" + balance);
            topGoldText.setText("" + balance);

            LiveRoomInfo.getInstance().shouldShowGoogleAd = false;
            getUserInfo();
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            getUserRichInfo();
        }

    }

    @Override
    public void onBackPressed() {
        // Back undoes the top layer first: open panels, then landscape, then the float-mode
        // permission prompt. Only when none of these applies is the room destroyed.
        if (bindingDone || isEmotPanShown) {
            dismissPanels();
            return;
        }
        if (chatMode == Configuration.ORIENTATION_LANDSCAPE) {
            // performClick goes through the fullscreen case in onClick, so the count event fires
            // and switchOrientation runs exactly as for a tap.
            fullscreenButton.performClick();
            return;
        }

        // With float mode on and the activity marked paused, leaving asks for permission instead
        // of destroying the room. The close buttons in onClick apply the same rule.
        if (SettingsStore.getInstance().getIntValue("setting_float_mode_switch") == SwitchState.OPEN.getType() && isPaused) {
            askForPermission();
            return;
        }
        finishLive(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.zq_meipai_close:
            case R.id.qupai_live_end_back:
                if (SettingsStore.getInstance().getIntValue("setting_float_mode_switch") == SwitchState.OPEN.getType() && isPaused) {
                    askForPermission();
                    return;
                }
                finishLive(false);
                break;

            case R.id.zqm_gift_send_button:
            case R.id.zqm_gift_top_send_button:
                int index = sortMode;
                switch (index) {
                    case 0:        // send gift
                        sendGift(false, false, 0);
                        break;
                    case 1:        // send firebro
                        sendFireBro();
                        break;
                }
                break;
            case R.id.meipai_live_show_fullscreen_view_btn:    // fullscreen
                ZhanqiApplication.getCountData("meipai_fullscreen_onclick", new HashMap<String, String>(1) {{
                    // The label records the target orientation: "切换到竖屏" when leaving landscape,
                    // "切换到横屏" otherwise.
                    put("full_screen", chatMode == Configuration.ORIENTATION_LANDSCAPE ? "切换到竖屏" : "切换到横屏");
                }});
                // Only portrait switches to landscape; any other chatMode value switches to
                // portrait.
                switchOrientation(chatMode == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
                break;
            case R.id.meipai_live_show_more_btn:        // more interactive
                showInteractiveTaskDialog();
                break;
            case R.id.meipai_live_show_share_view_btn:    // share
                showShareDialog(false);
                break;
            case R.id.zqm_qp_usericon:
                // While bindingDone is set, the live UI is reset before the user dialog opens over
                // it.
                if (bindingDone) {
                    resetLiveUi();
                }
                UserDialog userDialog = UserDialog.newInstance(roomId, true);
                if (canUseProps) {
                    // AnchorID must be a decimal integer string; parseInt throws otherwise.
                    userDialog.showForFullScreen(this, Integer.parseInt(liveRoomInfo.AnchorID), true);
                } else {
                    userDialog.showFor(this, Integer.parseInt(liveRoomInfo.AnchorID));
                }
                userDialog.setFollowListener(new UserDialog.FollowListener() {
                    @Override
                    public void onFollowChanged(boolean isFollow) {
                        QupaiLiveActivity.this.refreshFollowButton();
                    }
                });

                break;
            case R.id.qupai_live_end_subscribe_button:
            case R.id.meipai_room_top_bar_subscribe_btn:
                toggleFollow();
                break;
            case R.id.meipai_live_show_gift_view_btn:    // gift button
            case R.id.zqm_giftImage:
                showGiftWindow();
                break;
            case R.id.zq_live_record:
                // 是否登录
                if (SettingsStore.getInstance().isTokenMissing()) {
                    toLoginActivity();
                    return;
                }
                // 流地址是否正常获得
                if (liveRoomInfo.videoStatusInt != 4 || !isLinkedChatServer) {
                    Toast.makeText(this, R.string.obtain_video_stream_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A finished recording resets on tap, and a running one ignores taps. Only an idle
                // button starts a new recording request.
                if (recordButton.isComplete()) {
                    recordButton.reset();
                } else if (!recordButton.isRecording()) {
                    requestRecordVideo();
                }
                break;
            case R.id.zqm_bag_pan_props_btn:
            case R.id.zqm_bag_pan_top_props_btn:
                // Each bag tab exists twice, a normal and a top copy, and both copies are kept in
                // the same selected state. anchorNameText follows the interactive tab.
                bagPanGiftBtn.setSelected(false);
                bagPanTopGiftBtn.setSelected(false);
                bagPanPropsBtn.setSelected(true);
                bagPanTopPropsBtn.setSelected(true);
                bagPanInteractiveBtn.setSelected(false);
                anchorNameText.setSelected(false);
                installPropsPan();
                break;
            case R.id.zqm_bag_pan_gift_btn:
            case R.id.zqm_bag_pan_top_gift_btn:
                bagPanGiftBtn.setSelected(true);
                bagPanTopGiftBtn.setSelected(true);
                bagPanPropsBtn.setSelected(false);
                bagPanTopPropsBtn.setSelected(false);
                bagPanInteractiveBtn.setSelected(false);
                anchorNameText.setSelected(false);
                installPropsPan();
                break;
            case R.id.zqm_bag_pan_interactive_btn:
            case R.id.zqm_bag_pan_top_interactive_btn:
                bagPanGiftBtn.setSelected(false);
                bagPanTopGiftBtn.setSelected(false);
                bagPanPropsBtn.setSelected(false);
                bagPanTopPropsBtn.setSelected(false);
                bagPanInteractiveBtn.setSelected(true);
                anchorNameText.setSelected(true);
                installPropsPan();
                break;

            case R.id.zqm_chat_type_xuancai_layout:        // xuancai danmu
                ZhanqiApplication.getCountData("gamelive_por_xc_barrageinput_click", null);
                selectXuancaiDanmu();
                break;

            case R.id.zqm_chat_type_color_layout:        // color danmu
                selectColorDanmu();
                break;

            case R.id.zqm_chat_type_guard_layout:        // guard danmu
                ZhanqiApplication.getCountData("gamelive_por_guard_barrageinput_click", null);
                selectGuardDanmu();
                break;
            case R.id.zqm_emotImage:
                // The tag is null-checked before comparing. Both branches toggle the emoticon pan,
                // and only the "jianpan" state also re-enables chat input.
                if (emotIconView.getTag() != null && emotIconView.getTag().equals("jianpan")) {
                    VerticalEmotitemsPan();
                    setChatInputEnabled(true);
                } else {
                    VerticalEmotitemsPan();
                }
                break;
            case R.id.zqm_send_gift_input_back:        // switch view
                if (commentInput != null && commentInput.getText().toString() != null && !commentInput.getText().toString().equals("")) {
                }
                emptyView.setVisibility(View.GONE);
                giftPanelView.setVisibility(View.VISIBLE);
                break;
            case R.id.zq_gift_pan_top_bottom_rich:        // to recharge
            case R.id.zq_gift_pan_bottom_rich:
                entryRechargeActivity("gift");
                break;
            case R.id.zqm_gift_pan_props_shop_btn:
            case R.id.zqm_gift_pan_top_props_shop_btn:
                entryPropsShopActivity();
                break;
            case R.id.zqm_gift_pan_first_recharge:
                openRechargeReward();
                break;
            case R.id.btn_skip:
            case R.id.tv_google_ad_notify:
                if (SettingsStore.getInstance().isTokenMissing()) {
                    toLoginActivity();
                    return;
                }
                // Guard purchase is gated the same way as chat input: login first, then a bound
                // phone number.
                if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    showBindPhoneDialog();
                    return;
                }
                Intent intent = new Intent(this, GuardPurchaseActivity.class);
                if (beginTime > 0) {
                    // beginTime is converted at 86400 per day and rounded up, so any part of a
                    // day counts as a whole one: 90000 gives 1.04, which is sent as 2.
                    intent.putExtra("remainDay", Double.valueOf(Math.ceil(beginTime / 86400.0)).intValue());
                }
                // Guard counts as opened only when beginTime is positive; zero and negative
                // values both mean not opened.
                intent.putExtra("isGuardOpened", !(beginTime == 0 || beginTime < 0));
                intent.putExtra("guardForWho", anchorName + "");
                intent.putExtra("guardType", userGuardLevel);
                intent.putExtra("roomId", roomId + "");
                // Request code 20 is handled in onActivityResult, where the returned cost and
                // guard level are applied.
                startActivityForResult(intent, 20);
                break;
            case R.id.zqm_gift_pan_bag_btn:
                setSelectedView(bagBtn);
                break;
            case R.id.zqm_gift_pan_gift_btn:
                setSelectedView(titleText);
                break;
            case R.id.zqm_gift_pan_top_bag_btn:
                setSelectedView(bagTab);
                break;
            case R.id.zqm_gift_pan_top_gift_btn:
                setSelectedView(fansCountView);
                break;
            case R.id.zqm_gift_pan_firebro_btn:
                // The adapter is created once, on first use, and shared by both firebro buttons.
                if (fireItemAdapter == null) {
                    fireItemAdapter = new FireItemAdapter(context);
                    fireItemAdapter.setRoomType(true);        // add highlight
                    fireGrid.setAdapter(fireItemAdapter);
                }
                setSelectedView(countText);
                break;
            case R.id.zqm_gift_pan_top_firebro_btn:
                if (fireItemAdapter == null) {
                    fireItemAdapter = new FireItemAdapter(context);
                    fireItemAdapter.setRoomType(true);        // add highlight
                    fireGrid.setAdapter(fireItemAdapter);
                }
                setSelectedView(fireTab);
                break;
            case R.id.zqm_gift_pan_give_btn:
                if (commentInput != null && commentInput.getText().toString() != null && !commentInput.getText().toString().equals("")) {
                }
                sendGift(false, false, 0);
                break;
            case R.id.zqm_gift_combo:            // send gift
            case R.id.zqm_gift_combo_full:
                sendGift(false, false, 0);
                break;
            case R.id.ib_call_video_group:
                if (SettingsStore.getInstance().isTokenMissing()) {
                    toLoginActivity();
                    return;
                }
                if (liveRoomInfo.videoStatusInt != 4 || !isLinkedChatServer) {
                    Toast.makeText(this, R.string.call_video_group_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (liveRoomInfo != null && !TextUtils.isEmpty(liveRoomInfo.roomID)) {
                    try {
                        // A non-numeric roomID is caught, and no dialog opens.
                        new CallVideoGroupDialog().setRoomId(Integer.parseInt(liveRoomInfo.roomID))
                                .show(getSupportFragmentManager(), "VideoGroup");
                    } catch (NumberFormatException ignored) {
                    }
                }
                break;
            case R.id.meipai_live_show_clear_btn:        // hide or show control buttons
                // autoRefresh is true while the controls are shown. Each tap flips it and swaps
                // the clear button icon to match.
                if (autoRefresh) {
                    clearButton.setImageResource(R.drawable.zq_meipai_clear_button_show);
                    hideView(bottomBarLayout);
                    hideView(inputBarView);
                    hideView(chatFooterView);
                    hideViewBelow(danmuSwitchButton);
                    hideViewBelow(giftButton);
                    hideViewBelow(shareButton);
                    hideViewBelow(fullscreenButton);
                    hideViewBelow(danmuView);
                    hideViewBelow(chatRecyclerView);
                    autoRefresh = false;
                } else {
                    clearButton.setImageResource(R.drawable.zq_meipai_clear_button_clear);
                    fadeInView(bottomBarLayout);
                    fadeInView(inputBarView);
                    fadeInView(chatFooterView);
                    resetViewPosition(danmuSwitchButton);
                    resetViewPosition(giftButton);
                    resetViewPosition(shareButton);
                    resetViewPosition(fullscreenButton);
                    resetViewPosition(danmuView);
                    resetViewPosition(chatRecyclerView);
                    autoRefresh = true;
                }
                break;
            case R.id.meipai_live_show_input_btn:
                // Chat input needs a login token and a bound phone number; otherwise the user is
                // sent to login or phone binding.
                if (!SettingsStore.getInstance().isTokenMissing()) {
                    if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                        showBindPhoneDialog();
                        return;
                    }
                    setChatInputEnabled(true);
                } else {
                    toLoginActivity();
                }
                break;
            case R.id.iv_audio_stop:
                // This only acts in audio mode. It switches the UI back to video and restarts the
                // stream from the room's line and key fields.
                if (!isAudioMode) {
                    return;
                }
                ZhanqiApplication.getCountData("qupai_switch_to_video_onClick", null);
                isAudioMode = false;
                updateVideoLayout(false);
                contentView.setVisibility(View.GONE);
                // The cover's frame animation is marked as non-repeating before the video stream
                // restarts.
                coverImage2.setTag(R.id.frame_animation_repeat, false);
                setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // chatMode holds the current orientation. onBackPressed and the fullscreen toggle read it.
        this.chatMode = newConfig.orientation;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (resizeLayout != null) {
            resizeLayout.setScreenOrientation(newConfig.orientation);
        }

        // A negative scrollX means the slide view is pushed aside. The scroll is posted so that
        // getWidth() returns the width after rotation, which keeps the view fully off screen.
        if (slideView != null && slideView.getScrollX() < 0) {
            slideView.post(new Runnable() {
                @Override
                public void run() {
                    getSlideView(QupaiLiveActivity.this).scrollTo(-getSlideView(QupaiLiveActivity.this).getWidth(), 0);
                }
            });
        }
    }
	public RecyclerView chatRoomListView;
	public int lastGiftIndex;
	public int playState;
	public TextView hotText;
	public ImageView logoImage;
	public int bufferOffset;
	public boolean adMuted;
	public NetworkMonitor.NetworkListener giftListener;
	public NetworkMonitor.ScreenListener bannerListener;
	public FreeFlowManager.FreeFlowCallback bannerRefListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		shareHelper = new ShareHelper(getString(R.string.qu_pai_share_default_title));
		anchorCard = new AnchorCard();
		createdTime = System.currentTimeMillis();
		adAllowed = ZhanqiApplication.isGoogleAdSystemOpen;
		context = this;

		roomId = getIntent().getIntExtra("roomId", 0);

		// Disconnect chat and reset the shared room singleton before taking a fresh instance, so
		// this room starts with none of the previous room's state.
		ChatClient.getInstance().disconnect(false);
		LiveRoomInfo.clearInstance();
		liveRoomInfo = LiveRoomInfo.getInstance();

		isAudioMode = getIntent().getBooleanExtra("isAudioMode", false);

		GoogleAdHelper.initialize(this);
		GoogleAdHelper.attachActivity(this);
		Logger.verbose("进入美拍直播间" + roomId);
		roomList = (List<RoomListInfo>) getIntent().getSerializableExtra(
				"roomList");
		Logger.verbose("roomList == null "+(roomList == null));
		if (roomList != null)
			Logger.verbose("roomList.size()=" + roomList.size());
		roomInfo = (RoomListInfo)getIntent().getSerializableExtra("RoomListInfo");
		userSession = SettingsStore.getInstance();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		lastGiftIndex = random.nextInt(10);

		resizeLayout = (ResizeChangeFrameLayout) findViewById(R.id.zqm_roomVideoView_main);
		resizeLayout.setOnTouchListener(this);

		SettingsStore.getInstance().setMode(0);
		setMediaPlayer(SettingsStore.getInstance().getPlayer());
		init();
		// The room's chat panel, typed by the room style the room was opened with.
		mRoomChatFragment = RoomChatFragment.newInstance(getIntent().getIntExtra("room_type", 1));
		if (getIntent().getIntExtra("room_type", 0) == LiveRoomOpenHelper.TYPE_NORMAL) {
			// A game room shows the chat panel as a page of its tabs: introduction, chat, activity, rank.
			mRoomTabLayout = (RelativeLayout) findViewById(R.id.zqm_roomTab_layout);
			mRoomTabPager = (BanSlideViewPager) findViewById(R.id.zqm_roomTab_pager);
			RoomTabPagerAdapter tabs = new RoomTabPagerAdapter(getSupportFragmentManager());
			tabs.setFragments(java.util.Arrays.asList(new RoomIntroFragment(), mRoomChatFragment, new RoomActivityFragment(), RoomRankFragment.newInstance(roomId, "")));
			tabs.setTabColors(new int[] {getResources().getColor(R.color.room_tab_intro), getResources().getColor(R.color.room_tab_chat),
					getResources().getColor(R.color.room_tab_activity), getResources().getColor(R.color.room_tab_rank)});
			mRoomTabPager.setAdapter(tabs);
			mRoomTabPager.setCurrentItem(1);
			((PagerSlidingTabStrip) findViewById(R.id.zqm_roomTab)).setViewPager(mRoomTabPager);
		} else {
			getSupportFragmentManager().beginTransaction().add(R.id.zqm_roomChatView_layout, mRoomChatFragment).commit();
		}

		loadRoomInfo(true);
		
		getUserInfo();
		
		if (!ZhanqiApplication.isWifi()){
			showWifiDialog();
		}
		
		registerReceiver();
		
		canUseProps = false;
		
		//获取财富等级
		getUserRichInfo();
		getUserInfo();
		installPropsPan();
		
		//非wifi、非免流、非高级免流不进行播放
		if (roomInfo != null && (ZhanqiApplication.isWifi() || FreeFlowManager.getInstance().isFlowAvailable() || FreeFlowManager.flowPlayAllowed)) {
			Logger.verbose("软解？"+ SettingsStore.getInstance().isHardDecode());
			// Both player kinds get the same hardware-decode setting before the URI is set.
			if (player instanceof IjkVideoView) {
				((IjkVideoView) player).setHardwareDecoder(SettingsStore.getInstance().isHardDecode());
			} else {
				((YfPlayerKit) player).setHardwareDecoder(SettingsStore.getInstance().isHardDecode());
			}
			setVideoURI(roomInfo.videoURL, roomInfo.LineNum1, roomInfo.LineNum2,ZhanqiApplication.AK2);
		}

		initGooaleAd();
		initRewardViews();

		Proxy.setTMCPListener(QupaiLiveActivity.this);

		PropsManager.getInstance().addListener(this);
		keywordAnimInfo = new KeywordAnimInfo();

		initGuideTips();
		geetest = new Geetest(this);
		getLifecycle().addObserver(RichManPropAnimManager.getInstance());
	}

	/**
	 * A zero argument is skipped. propsCount (gold) is added to goldBalance, and both labels show
	 * the new total. balance (coins) is added to coinBalance.
	 */
	public void onCurrencyChanged(int propsCount, int balance) {
		if (propsCount != 0) {
			goldBalance += propsCount;
			goldText.setText(String.valueOf(goldBalance));
			topGoldText.setText(String.valueOf(goldBalance));
		}
		if (balance != 0) {
			coinBalance += balance;
		}
	}

	@Override
	public void onPause() {
		// Pause the ad before the superclass pause, so it does not keep running in the background.
		if (adShowing){
			adManager.pause();
		}
		super.onPause();
		// Once this is non-zero, the first-frame metric in onInfo is no longer sent.
		firstFrameCount++;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("devone","结束直播");
		yfCloseChannel();
		GoogleAdHelper.pauseTimer();
		HideFullScreenGiftView();
		// Stop playback before player is set to null further down.
		if (player instanceof IjkVideoView) {
			((IjkVideoView) player).stopPlayback();
		} else {
			((YfPlayerKit) player).stopPlayback();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// slideView must be non-null here, since it is used without a check.
			slideView.removeOnLayoutChangeListener(this);
		}
		NetworkMonitor.getInstance().removeNetworkListener(networkListener);
		NetworkMonitor.getInstance().removeScreenListener(screenListener);
		FreeFlowManager.getInstance().removeListener(freeFlowActivateListener);
		liveRoomInfo = null;
		player = null;
		guardGiftBoxView = null;
		danmuView.stop();
		if (giftDisplayer != null) {
			giftDisplayer.cancelHideTasks();
		}
		if (chatListAdapter != null && chatRoomListView != null) {
			chatListAdapter.release();
			chatListAdapter = null;
			chatRoomListView = null;
		}
		if (mainTimer != null) {
			mainTimer.cancel();
			mainTimer = null;
		}
		if (adCountdownTimer != null) {
			adCountdownTimer.cancel();
			adCountdownTimer = null;
		}
		if(adManager!=null){
			adManager.release();
		}
		if (coverImage2 != null) {
			coverImage2.setTag(R.id.frame_animation_repeat, false);
		}
		if (uiHandler != null) {
			// Remove the pending task before dropping the handler, so it cannot run after destroy.
			uiHandler.removeCallbacks(delayedTask);
			uiHandler = null;
		}
		Proxy.setTMCPListener(null);
		PropsManager.getInstance().removeListener(this);
		PropsManager.getInstance().reset();
		// Only the last digit of colorLevel is kept. For example, 23 is stored as 3.
		SettingsStore.getInstance().setDanmuRemainder(colorLevel % 10);
		if (recordButton != null && recordButton.isRecording()) {
			cancelRecordVideo();
		}
		IxteRenManager.getInstance().reset();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replace the stored intent so later getIntent calls see the new room's extras.
		setIntent(intent);
		int roomId = intent.getIntExtra("roomId", 0);
		resetRoomState(roomId);
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// An identity check: if another screen replaced the shared room instance while this one
		// was in the background, reconnect and reload this room.
		if (liveRoomInfo != null && liveRoomInfo != LiveRoomInfo.getInstance()){
			ChatClient.getInstance().disconnect(false);
			LiveRoomInfo.clearInstance();
			liveRoomInfo = LiveRoomInfo.getInstance();
			loadRoomInfo(true);
		}

		loadGuardInfo();
		Log.d("devthree","页面跳转回来");
		isLoading =false;
		selectedTab = 1;
		if (isPlaying2) {
        	setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2,liveRoomInfo.ak2);
        }
		if (isPlaying && liveRoomInfo.LineNum1 == 7) {
			if (yfNet != null) {
				yfNet.JResumeChannel();
			}
		}

		if (SettingsStore.getInstance().getMode() == 0) {
			boolean showAd = LiveRoomInfo.getInstance().shouldShowGoogleAd;
			// With ads turned off and an ad manager present, the method returns here. The player
			// restart and stopService below are skipped.
			if (!showAd) {
				if (adManager != null) {
					adManager.reset();
					return;
				}
			}
			if (adShowing) {
				adManager.resume();
				loadingViewChange(0, false);
				// While an ad is showing, the stream stays paused behind it.
				if (player instanceof IjkVideoView) {
					((IjkVideoView) player).pause();
				} else {
					((YfPlayerKit) player).pause();
				}
				if (isPortrait) {
					// Integer division happens before the multiply. A width of 1080 gives 1080/16
					// = 67, then 67*9 = 603 px, not 607.5.
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ZhanqiApplication.ScreenWidth,
							ZhanqiApplication.ScreenWidth / 16 * 9);
					lp.topMargin = ZhanqiApplication.dip2px(137);
					playerContainer.setLayoutParams(lp);
				}
                if (autoRefresh && chatMode == 2) {
                	clearButton.performClick();
                	blocked = true;
                }
			}
			else {
				loadingViewChange(loadingStage, true);
				if (player instanceof IjkVideoView) {
					((IjkVideoView) player).start();
				} else {
					((YfPlayerKit) player).start();
				}
			}
		}
		
		stopService();
	}

	@Override
	public boolean onError(YfCloudPlayer player, int what, int extra) {
		Logger.verbose("播放器报错"+what);
		
		// After 3 s, if the player still is not playing, switch line, reload the stream from the
		// shared room info and restart it. This runs whatever the error code is.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (getPlayer(QupaiLiveActivity.this) != null && !((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).isPlaying()) {
					changeLineSelfNow(QupaiLiveActivity.this);
					setVideoURI(LiveRoomInfo.getInstance().videoID, LiveRoomInfo.getInstance().LineNum1,
							LiveRoomInfo.getInstance().LineNum2,LiveRoomInfo.getInstance().ak2);
					if (getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView) {
						((IjkVideoView) getPlayer(QupaiLiveActivity.this)).start();
					} else {
						((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).start();
					}
				}
			}
		}, 3000);

        {
			// With selectedTab at 0, each error code shows its own loading state. Otherwise both
			// codes show state 2.
			switch (what) {
	    	case -110:
	        	if (selectedTab != 0)
	            	loadingViewChange(2, true);
	        	else
	            	loadingViewChange(4, true);
	            break;
	    	case 200:
	    		if (selectedTab != 0)
	    			loadingViewChange(2, true);
	    		else
	    			loadingViewChange(3, true);
	            break;
			default:
				break;
			}
        }
		// Returning false leaves the error unhandled for the player.
		return false;
	}

	@Override
	public boolean onInfo(YfCloudPlayer mp, int what, int extra) {
		switch (what) {
		case 701:
			// This is the start time that code 702 reads.
			bufferStartMillis = System.currentTimeMillis();
			if (selectedTab != 0) {
				loadingViewChange(loadingStage, true);
			}
			break;
		case 702: {
			if (this.player != null) {
				long jr = System.currentTimeMillis();
				// The stream's meta time is multiplied by 1000 and compared with the wall clock,
				// so bufferOffset is the stream time minus local time in milliseconds. For
				// example, meta 1,700,000,000 and now 1,700,000,000,400 ms give an offset of -400.
				// It only updates when the time is positive and differs from the last reading.
				long tr = 1000 * ((player instanceof IjkVideoView
						? ((IjkVideoView) player).getMediaInfo().mMeta.mCurrentTime
						: ((YfPlayerKit) player).getMediaInfo().mMeta.mCurrentTime));
				if (tr > 0 && lastBufferTime != tr) {
					lastBufferTime = tr;
					bufferOffset = (int) (tr - jr);
				}
			}
			// The first 702 after selectedTab is 0 only raises selectedTab. Later ones set
			// loadingStage to 2. Codes 10002 and 3 follow the same rule.
			if (selectedTab != 0)
				loadingStage = 2;
			else
				selectedTab++;
			if (userSession.getMode() == 0) {
				// bufferStartMillis is set by code 701. If 702 arrives with no 701 first, the
				// start is 0 and the difference is huge, so the range check drops it.
				long bufferTime = System.currentTimeMillis() - bufferStartMillis;
				// Only durations from 0 to 600000 ms (ten minutes) are reported. This also keeps
				// the int cast below from overflowing.
				if (0 <= bufferTime && bufferTime <= 600000) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("event","live");
					MobclickAgent.onEventValue(this, "live_dravilix_buffer_time", map, (int) bufferTime);
					Log.d("devtwo","yf.buffering.time "+bufferTime);
				}
			}
			loadingViewChange(0, false);
			break;
		}
		case 10002:
			hasFirstFrame = true;
			if (selectedTab != 0) {
				loadingStage = 2;
			} else
				selectedTab++;
			loadingViewChange(0, false);
			break;
		case 3:
			hasFirstFrame = true;
			isPaused=true;
			if (selectedTab != 0) {
				loadingStage = 2;
			} else
				selectedTab++;
			// firstFrameCount is also raised in onPause, so the first-frame delay is reported at
			// most once, and only if no pause came before the first frame.
			if (userSession.getMode() == 0 && firstFrameCount == 0) {
				long firstFrameDelay = System.currentTimeMillis() - createdTime;
				// Only delays from 0 to 60000 ms, measured from onCreate, are reported.
				if (0 <= firstFrameDelay && firstFrameDelay <= 60000) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("event", "live");
					MobclickAgent.onEventValue(this, "live_dravilix_show_first_frame", map, (int) firstFrameDelay);
					Log.d("devtwo","yf.first.frame.time "+firstFrameDelay);
				}
				firstFrameCount++;
			}
			loadingViewChange(0, false);
			break;

		case 700:
        case 703:
        	break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onPrepared(YfCloudPlayer mp) {
		MediaInfo mediaInfo=((YfPlayerKit) player).getMediaInfo();
		liveRoomInfo.getMediaInfo(mediaInfo);
		emLogo=mediaInfo.mMeta.mEmlogo;
		// A square video counts as landscape.
		isPortrait = mp.getVideoWidth() < mp.getVideoHeight();
		// Full-screen layout is used for portrait video or when chatMode is not 2. Otherwise the
		// small layout is used.
		if (isPortrait || chatMode != 2) {
			applyFullScreenLayout();
		} else {
			applySmallScreenLayout();
		}
		initLogo(isdisplayLogo());
		initFreeFlowLogo();
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onLiveRoomEvent(RoomEvent event) {
		switch (event.type) {
			case "action_guard_dredge_like":
				// Run the captcha check off the main thread. Pass its three results to the
				// guard-gold request, deliver the result on the main thread, and tie it to the
				// lifecycle so it is dropped when the activity ends.
				GeetestHelper.verify(this)
						.observeOn(Schedulers.io())
						.flatMap(new Function<Map<String, String>, ObservableSource<ApiResponse>>() {
							@Override
							public ObservableSource<ApiResponse> apply(Map<String, String> data) throws Exception {
								Map<String, String> geetestMap = new ArrayMap<>();
								geetestMap.put("geetest_challenge", data.get("geetest_challenge"));
								geetestMap.put("geetest_seccode", data.get("geetest_seccode"));
								geetestMap.put("geetest_validate", data.get("geetest_validate"));
								geetestMap.put("geetest_ver", "3.0");
								return ApiClient.getApiService().openGuardGold(Integer.valueOf(LiveRoomInfo.getInstance().roomID), geetestMap);
							}
						})
						.observeOn(AndroidSchedulers.mainThread())
						.compose(bindToLifecycle())
						.subscribe(new ApiObserver<ApiResponse>() {
							@Override
							public void onNext(ApiResponse apiResponse) {
								//打开礼物盒子
								try {
									JSONObject jsonObject = new JSONObject();
									// A local "GuardGold.Opened" message goes through the normal
									// message path to open the gift box before the reward toast is
									// shown.
									jsonObject.put("cmdid", "GuardGold.Opened");
									onGuardGoldMessage(jsonObject);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								JSONObject jsonObject = apiResponse.parseData(JSONObject.class);
								if (jsonObject != null) {
									int cnt = jsonObject.optInt("cnt");
									String propName = jsonObject.optString("propName");
									String content = jsonObject.optString("content");
									// Show the server text if there is any. Otherwise build the
									// message from cnt and propName.
									if (!TextUtils.isEmpty(content)) {
										Toast.makeText(getHostContext(QupaiLiveActivity.this), ""+content, Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(getHostContext(QupaiLiveActivity.this), "恭喜您获得了 "+cnt+" 份"+propName, Toast.LENGTH_SHORT).show();
									}
								}
							}

							@Override
							public void onError(Throwable e) {
								accessShowMessage(QupaiLiveActivity.this, getErrorMessage(e));
								// For an ApiException, the server's message is shown as a second
								// toast after the generic one.
								if (e instanceof ApiException) {
									int errorCode = ((ApiException)e).code;
									Toast.makeText(getHostContext(QupaiLiveActivity.this), ""+(((ApiException)e).getResponseBody()).message, Toast.LENGTH_SHORT).show();
								}
							}
						});
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// An oldBottom of 0 means the first layout pass, which has nothing to compare against.
		if (oldBottom == 0) {
			return;
		}
		// The view grew taller, which means the keyboard closed. Chat input is turned off unless
		// the emoji panel is what's showing.
		if (oldBottom < bottom) {
			if (isEmotPanShown) {
				return;
			}
			setChatInputEnabled(false);
		}
		playerContainer.requestLayout();
	}

	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEvent(CoverUrlHolder holder) {
		// Load the event text as emoji-rendered text, then enable the input and give it focus so
		// it can be edited.
		chatInput.setText(EmotManager.getInstance().toSpannable(holder.text, false,1));
		setChatInputEnabled(true);
		chatInput.setFocusable(true);
		chatInput.requestFocus();
	}

	public static class CoverUrlHolder {
		public String text;
	}

	@Override
	public void onLoginSuccess() {
		super.onLoginSuccess();
		getUserInfo();
		getColorfulCardCount();
		//获取财富等级
		getUserRichInfo();

	}

	@Override
	public void onNotificationClick(SystemNotificationView systemNotificationView, int id, int anchorId) {
		gotoLiveRoom(id, anchorId, "系统弹幕");
	}

    @Override
    public void onPropsLoad(ArrayMap<String, List<Props>> package1) {
        installPropsPan();
    }

    public void onPropsUsed(Props props, int index) {
        if (bagPagerAdapter != null) {
           bagPagerAdapter.useProps(props, index);
        }

    }

    @Override
    public void onPropsCountUpdate(ArrayMap<String, Integer> package1) {
		updatePropsPage();
        updatePropsCount();
    }

	@Override
	public void onProxyDetected(boolean detected) {
		// The warning is shown only when detected is false.
		if (!detected) {
			freeFlowListener.onBlocked(R.string.title_warning,
					getResources().getString(R.string.content_service_error),
					getResources().getString(R.string.button_feedback_now));
		}
	}

    @Override
    public void onRecommendRoomClick(RecommendRoomView recommendRoomView, int id, int anchorId) {
		gotoLiveRoom(id, anchorId, "直播间推荐");
    }
	public int mStartX;
	public int mStartY;
	public View emotPanView;
	public LinearLayout chatColorLayout;
	public ImageView backgroundImage;
	public int modeNormal;
	public int modeColor;
	public int modeGuard;
	public boolean isNetwork;
	public boolean mFirst;
	// 1：横向滑动，2：纵向滑动
	public int mTouMove;

	  @Override
	    public void onRotateSetFullScreenFlags(boolean isFull) {
	        // Toggles only FLAG_FULLSCREEN and leaves the other window flags as they are.
	        if (isFull) {
	            WindowManager.LayoutParams attrs = getWindow().getAttributes();
	            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	            getWindow().setAttributes(attrs);
	        } else {
	            WindowManager.LayoutParams attrs = getWindow().getAttributes();
	            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
	            getWindow().setAttributes(attrs);
	        }
	    }

	public void onShowRank(View view) {
		 Intent intent = new Intent(this, BeautyRankActivity.class);
	     intent.putExtra("roomId", roomId);
	     intent.putExtra("fansTitle", liveRoomInfo.fansTitle);
	     // Request code 20 is also used for the guard purchase screen opened from
	     // selectGuardDanmu.
	     startActivityForResult(intent, 20);
	     ZhanqiApplication.getCountData("live_rank_onClick", new HashMap<String, String>() {{
	            put("roomId", String.valueOf(roomId));
	            put("type", "2");
	     }});
	}

	  @Override
	    public void onStart() {
	        super.onStart();
	    }

	    @Override
	    public void onStop() {
	        super.onStop();
	     
	        if (fullScreenGiftWindow != null){
	            fullScreenGiftWindow = null;
	        }
	        // With no player there is nothing to stop, and firstFrameCount stays unchanged.
	        if (player == null) {
	            return;
	        }
		
	     	changeLineSelf();
	        LiveRoomInfo liveRoomInfo = this.liveRoomInfo;
	        // The channel is paused only when LineNum1 is 7 and playback is running; otherwise the
	        // player is just stopped.
	        if (liveRoomInfo != null && liveRoomInfo.LineNum1 == 7 && isPlaying) {
	            if (yfNet != null) {
	                yfNet.JPauseChannel();
	            }
	        }

	        // player holds either an IjkVideoView or a YfPlayerKit; anything that is not an
	        // IjkVideoView is cast to YfPlayerKit.
	        if (player instanceof IjkVideoView) {
	            ((IjkVideoView) player).stopPlayback();
	        } else {
	            ((YfPlayerKit) player).stopPlayback();
	        }

	        // Counts each stop that reached the player.
	        firstFrameCount++;
	    }
	
	 @Override
	    public boolean onTouch(View v, MotionEvent event) {
	        switch (v.getId()) {
	            // Touches on the main view and on both video views are never consumed here.
	            case R.id.zqm_main_view:
	                return false;
	            case R.id.zqm_roomVideoView_ijk:
	                return false;
	            case R.id.zqm_roomVideoView_yf:
	                return false;
	            case R.id.meipai_vertical_scroll_layout: {
	                int action = event.getAction();

	                int currentPointY = (int) event.getY();
	                int currentPointX = (int) event.getX();
	                if (slideView != null && slideView.getScrolling() || scrollLayout != null && slideView.getScrolling()) {
	                    return false;
	                }
	                if (slideView != null) {
	                    slideView.addMovement(event);
	                }
	                if (scrollLayout != null) {
	                    scrollLayout.addTouchMovement(event);
	                }

	                if (action == MotionEvent.ACTION_DOWN) {
	                    mStartX = currentPointX;
	                    mStartY = currentPointY;
	                    mTouMove = 0;
	                    mFirst = true;
	                    if (slideView != null) {
	                        slideView.onTouchDown(event, currentPointX, currentPointY);
	                    }
	                    if (scrollLayout != null) {
	                        scrollLayout.recordTouchDown(event, currentPointX, currentPointY);
	                    }
	                }

	                if (action == MotionEvent.ACTION_MOVE) {
	                    // 首次移动超过阈值后锁定滑动方向
	                    if (mFirst) {
	                        int vDX = currentPointX - mStartX;
	                        int vDY = currentPointY - mStartY;
	                        // Direction is locked once per gesture, after either axis moves more
	                        // than 50 px, and one axis must lead the other by more than 20 px.
	                        // Example: dx=60, dy=30 locks horizontal (1); dx=60, dy=50 locks
	                        // neither, so mTouMove stays 0 and, since mFirst is cleared anyway,
	                        // the rest of that gesture scrolls nothing.
	                        if (Math.abs(vDX) > 50 || Math.abs(vDY) > 50) {
	                            if (Math.abs(vDX) > Math.abs(vDY) + 20) {
	                                mTouMove = 1;
	                            } else if (Math.abs(vDX) + 20 < Math.abs(vDY)) {
	                                mTouMove = 2;
	                            }
	                            mFirst = false;
	                        }
	                    }

	                    if (!mFirst) {
	                        if (mTouMove == 2) {
	                            // Vertical dragging only happens when there is more than one room
	                            // in the list.
	                            if (roomList != null && roomList.size() > 1) {
	                                if (scrollLayout != null) {
	                                    scrollLayout.scrollByTouchDelta(currentPointX, currentPointY);
	                                }
	                            }
	                        } else if (mTouMove == 1) {
	                            if (slideView != null) {
	                                slideView.onTouchMove(currentPointX, currentPointY);
	                            }
	                        }
	                    }
	                }

	                if (action == MotionEvent.ACTION_UP) {
	                    // A vertical release snaps to a page, cancels any running recording and
	                    // resets the record button.
	                    if (mTouMove == 2) {
	                        if (roomList != null && roomList.size() > 1) {
	                            if (scrollLayout != null) {
	                                scrollLayout.snapToPage();
	                                if (recordButton != null) {
	                                    if (recordButton.isRecording()) {
	                                        cancelRecordVideo();
	                                    }
	                                    recordButton.reset();
	                                }
	                            }
	                        }
	                    } else if (mTouMove == 1) {
	                        if (slideView != null) {
	                            slideView.onTouchUp();
	                        }
	                    }
	                    // Runs on every release, whatever direction was locked.
	                    scheduleRefresh();

	               }

	                break;
	            }
	            // Consumes the touch only to close what is open (binding, focused input or
	            // emoticon pan); otherwise lets it through.
	            case R.id.zqm_roomVideoView_scroll_face_view:
	                if (bindingDone || chatInput.hasFocus() || isEmotPanShown) {
	                    dismissPanels();
	                    return true;
	                }
	                return false;
	            default:
	                return true;
	        }
	        return true;
	    }

	public void refreshColorItem(){
        int mslSilePlayer = LiveRoomInfo.getInstance().slevelpos;
        danmuColorAdapter.setDisplayOptions(
                colorLevel, hasColorBorder, hasColorShadow, mslSilePlayer);
        danmuColorAdapter.notifyDataSetChanged();
    }

	public void removeEmotViewPan( ){
        isEmotPanShown = false;
        emotView.setVisibility(View.GONE);
        emotIconView.setImageResource(R.drawable.chat_emot_icon);
        emotIconView.setTag("biaoqing");

        // Puts the emoticon pan back at the bottom of its parent with no margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = 0;
        emotPanView.setLayoutParams(layoutParams);
    }

	public void requestRecordVideo( ){
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("os", "2");
        requestParams.put("ver", AppConstants.ENV_CODE);
        requestParams.put("uid", SettingsStore.getInstance().getUserUid());
        LiveRoomInfo m = this.liveRoomInfo;
        // Video, game and room ids are sent only when room info is loaded.
        if (null != m) {
            requestParams.put("videoId", m.cdsnStreamName);
            requestParams.put("gameId", this.liveRoomInfo.gameID);
            requestParams.put("roomId", this.liveRoomInfo.roomID);
        }

        HttpClient.fetchWithParams(ApiUrls.getOnceShare(), requestParams,
                new SimpleJsonHttpResponseHandler(this) {
                    @Override
                    public void onFail(int errorCode, String message) {
                        super.onFail(errorCode, message);
                    }

                    @Override
                    public void onNetError(int errorCode) {
                        super.onNetError(errorCode);
                    }

                    @Override
                    public void onSuccess(JSONObject json, String source) throws JSONException {
                        // The returned shareId is stored before message 19 is posted to the main
                        // handler.
                        int shareId = json.getInt("shareId");
                        QupaiLiveActivity.this.recordShareId = shareId;
                        Message ms = new Message();
                        ms.what = 19;
                        getDelayHandler(QupaiLiveActivity.this).sendMessage(ms);
                    }
                });
    }

    public void selectColorDanmu(){
        chatTypeColorImage.setSelected(true);
        chatTypeGuardImage.setSelected(false);
        chatTypeXuancaiImage.setSelected(false);
        colorfulCardCountText.setBackgroundResource(R.drawable.colorful_card_num_bg);
        colorfulCardCountText.setTextColor(context.getResources().getColor(R.color.lv_D_content_color_lingt));
        chatColorLayout.setVisibility(View.VISIBLE);
        chatTypeName.setText("彩色弹幕");
        // Each of the three modes sets exactly one of isReady, fullscreenRequested and
        // controlsVisible to true; color mode sets controlsVisible.
        isReady = false;
        fullscreenRequested = false;
        controlsVisible = true;
        setEditTextColor();
    }

    public void selectGuardDanmu(){
        // Below level 3, or at level 8, guard danmu is not selected; the purchase dialog is
        // offered instead and the current mode is left as it was.
        if(guardLevel < 3||   guardLevel ==8){
            dismissPanels();
            GuardOpenDialog.Builder dialogBuilder = new GuardOpenDialog.Builder(context);
            dialogBuilder.setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).setSureListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent dialogIntent = new Intent(getHostContext(QupaiLiveActivity.this), GuardPurchaseActivity.class);
                    if(QupaiLiveActivity.this.beginTime > 0){
                        // Seconds rounded up to whole days, e.g. 90000 gives 2.
                        dialogIntent.putExtra("remainDay", Double.valueOf(Math.ceil(QupaiLiveActivity.this.beginTime / 86400d)).intValue());
                    }
                    // True only when the value is positive.
                    dialogIntent.putExtra("isGuardOpened",QupaiLiveActivity.this.beginTime!=0&&QupaiLiveActivity.this.beginTime>=0);
                    dialogIntent.putExtra("guardForWho", "" + getAnchorName(QupaiLiveActivity.this));
                    dialogIntent.putExtra("guardType", QupaiLiveActivity.this.userGuardLevel);
                    dialogIntent.putExtra("roomId", "" + roomId);
                    startActivityForResult(dialogIntent, 20);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialogBuilder.create().show();
            return;
        }
        chatTypeColorImage.setSelected(false);
        chatTypeGuardImage.setSelected(true);
        chatTypeXuancaiImage.setSelected(false);
        colorfulCardCountText.setBackgroundResource(R.drawable.colorful_card_num_bg);
        colorfulCardCountText.setTextColor(context.getResources().getColor(R.color.lv_D_content_color_lingt));
        chatColorLayout.setVisibility(View.GONE);
        chatTypeName.setText("守护弹幕");
        isReady = false;
        fullscreenRequested = true;
        controlsVisible = false;
        chatInput.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        chatInput.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));

    }

    public void selectXuancaiDanmu(){
        chatTypeColorImage.setSelected(false);
        chatTypeGuardImage.setSelected(false);
        chatTypeXuancaiImage.setSelected(true);
        colorfulCardCountText.setBackgroundResource(R.drawable.button_round_background);
        colorfulCardCountText.setTextColor(context.getResources().getColor(R.color.lv_G_pure_white));
        chatColorLayout.setVisibility(View.GONE);
        chatTypeName.setText("炫彩弹幕");
        isReady = true;
        fullscreenRequested = false;
        controlsVisible = false;
        chatInput.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        chatInput.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
    }

    public void sendFireworkData(JSONObject obj) {
        FirebroPagerAdapter x = new FirebroPagerAdapter(this);
        FirebroPagerAdapter.FireBroInfo item = x.new FireBroInfo();
        item.ownerName = obj.optString("ownername");
        item.displayName = obj.optString("name");
        item.fireValue = obj.optInt("bp");
        item.remainingSeconds = obj.optInt("lefttime");
        item.userId = obj.optInt("uid");
        firebroItems.add(item);
        // Only the first item added to an empty list starts the display; items added after that
        // just wait in firebroItems.
        if (firebroItems.size() == 1) {
            sendFireworkDataList(firebroItems);
        }
    }

    public void sendFireworkDataList(List<FirebroPagerAdapter.FireBroInfo> data) {
        if (data == null){
            return;
        }
        if (data.size() == 0){
            return;
        }
        // Only the head of the list is shown, and the work runs on the UI thread.
        FirebroPagerAdapter.FireBroInfo item = data.get(0);
        runOnUiThread(new FireworkStarter(this,item));
    }

    public void sendGiftToAnchor(int nums,
                                 RoomGiftsInfo.RoomGiftInfos gift,
                                 boolean isRush,
                                 boolean isFree,
                                 int status) {
        if (isRush) {
            showCenterMessage("礼物已送达");
        }
        if (isFree) {
            IxteRenManager.getInstance().showSuccessToast(gift);
            IxteRenManager.getInstance().updateAssistsStatus(status);
        }
        // The gift id and count are stored in errorMessage and giftCount before being sent through
        // ChatClient.
        errorMessage = gift.id;
        giftCount = nums;
        ChatClient.getInstance().sendGift(errorMessage, giftCount);
        adLoaded = true;

    }


    /**
     * The chosen color is applied to both the typed text and the hint.
     */
    public  void setDanmuColorItemPosition(int position,int color){
        danmuColorAdapter.setSelectedPosition(position);
        chatInput.setTextColor(color);
        chatInput.setHintTextColor(color);
    };

    public void setVideoPath(String path, int interval) {

        if ( player != null){

            currentVideoPath = path;

            if (player instanceof IjkVideoView) {

                ( (IjkVideoView)player ).setVideoPath(path);
                ( (IjkVideoView)player ).start();

                ( (IjkVideoView)player ).requestFocus();

            } else {

                ( (YfPlayerKit)player ).setVideoPath(path);
                ( (YfPlayerKit)player ).start();

                ( (YfPlayerKit)player ).requestFocus();
            }
        }



    }

    public void setVideoURI(String url, int index, final int status, final String cdn) {
        if (url == null) {
            return;
        }
        Logger.debug("uriAddress" + url);
        // In mode 1 the URL is played as given, with no query stripping or resolving.
        if( SettingsStore.getInstance().getMode() == 1 ){
            final String uriCopy = url;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setVideoPath( uriCopy, 0);
                }
            });
            return;
        }


        // The query string is dropped before the address goes to the resolver. Example:
        // "x/zqlive/12/s.flv?t=1" gives urlBack "x/zqlive/12/s.flv" and cdn2 "s.flv".
        int end = url.indexOf("?");
        String urlBack;

        if (end >= 0) {
            urlBack = url.substring(0, end);
        }
        else {
            urlBack = url;
        }

        String audioPrefix;

        // In audio mode the marker becomes the only query part, and it is removed again from cdn2
        // below.
        if (isAudioMode) {
            audioPrefix = "?only-audio=1";
            urlBack = urlBack + audioPrefix;
        }

        int begin = urlBack.lastIndexOf("/") + 1;
        int len = urlBack.length();
        String cdn2 = urlBack.substring(begin, len);
        if (isAudioMode) {
            cdn2 = cdn2.replace("?only-audio=1", "");
        }
        // For index 1 or 2 with status 3, cdn2 becomes the segment between "zqlive/" and the last
        // slash; in the example above that is "12".
        if ((index == 1 && status == 3) || (index == 2 && status == 3)) {
            begin = urlBack.lastIndexOf("zqlive/") + 7;
            len = urlBack.lastIndexOf("/");
            cdn2 = urlBack.substring(begin, len);
        }

        // Resolution runs on a new thread, so this method returns before the stream is set.
        new Thread(new StreamUrlTask(this, urlBack, cdn2, cdn, index)).start();
    }

	public void toMissionActivity() {
		Intent intent = new Intent(QupaiLiveActivity.this.context, MissionActivity.class);
		startActivityForResult(intent, 5);
	}

	@Override
	public void showGiftWindow() {
		// The emoticon pan is closed before the gift window opens.
		if (isEmotPanShown) {
			VerticalEmotitemsPan();
		}

		// Without a token the user is sent to login and the gift window is not shown.
		if (SettingsStore.getInstance().isTokenMissing()) {
			toLoginActivity();
		} else {
		    // The gift panel opens 100 ms later through delayHandler, while the bottom bar is
		    // shown right away.
		    delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    invokeRefreshRoom(QupaiLiveActivity.this);
                }
            }, 100);

		    bottomBarView.setVisibility(View.VISIBLE);
		}
	}

	public void showGuardProvisionAnim(JSONObject message) throws JSONException {

		// Null or empty messages are ignored.
		if (message == null || message.length() == 0)
			return;
		JSONObject json = message.optJSONObject("data");
		final int level = json.optInt("level");
		final String avatar = json.optString("avatar");
		final String anchoravatar = json.optString("anchoravatar");
		final String nickname = json.optString("nickname");
		final String anchornickname = json.optString("anchornickname");
		// Fields are read on the calling thread; only the view update runs on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getGuardProvisionView(QupaiLiveActivity.this).setGuardInfo(level,nickname,anchornickname,avatar,anchoravatar);
			}
		});
	}

	@Override
	public void switchOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullscreenButton.setImageResource(R.drawable.meipai_live_show_fullscreen_enter_view_btn_image);
            onRotateSetFullScreenFlags(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isScreenLandscape = false;
            applyFullScreenLayout();
			// The portrait effect layer is 16:9 of the screen width, with integer division first:
			// width 1080 gives 1080/16 = 67, times 9 = 603 px.
			FrameLayout.LayoutParams effectParams = new FrameLayout.LayoutParams(ZhanqiApplication.ScreenWidth,ZhanqiApplication.ScreenWidth / 16 * 9);
			effectParams.topMargin = ZhanqiApplication.dip2px(137.0F);
			effectLayout.setLayoutParams(effectParams);
			showRecordButton(true);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenButton.setImageResource(R.drawable.meipai_live_show_fullscreen_exit_view_btn_image);
            onRotateSetFullScreenFlags(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isScreenLandscape = true;
            applySmallScreenLayout();
			FrameLayout.LayoutParams effectParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			effectParams.topMargin = 0;
			effectLayout.setLayoutParams(effectParams);
			// Landscape resets and hides the record button and cancels any recording.
			if (recordButton!=null){
				recordButton.reset();
				showRecordButton(false);
				cancelRecordVideo();
			}

        }
    }

    @Override
    public void showScreenshotShare(Bitmap bitmap) {
        super.showScreenshotShare(bitmap);
        showShareDialog(true);
    }

    public void showShareRoomDialog() {
        // An empty channel title falls back to the default string; otherwise the title is wrapped
        // in quotes.
        String title = TextUtils.isEmpty(liveRoomInfo.channelTitle) ?
                getString(R.string.qu_pai_share_default_title) : "“" + liveRoomInfo.channelTitle + "”";
        shareHelper.setDefaultTitle(title);
        
        // With no viewers the share content is not set here, so shareHelper keeps whatever content
        // it already holds.
        if (liveRoomInfo.onlineCount > 0){
            shareHelper.setDefaultContent("当前有" + liveRoomInfo.onlineCount + "人正在观看" + liveRoomInfo.nickName + "直播");
        }

        final ShareDialog shareDialog = new ShareDialog(QupaiLiveActivity.this);
        shareDialog.setShareContent(shareHelper);
        shareHelper.setDefaultType(0);
        shareDialog.showSaveDialog();
    }
    
    public void showWifiDialog(){
        FreeFlowManager.getInstance().checkFlowStatus(context,freeFlowListener);
    }
    public RoomListInfo roommodel;
    public int roomnum;
    public FrameLayout frameLayout;
    public Button actionButtonTwo;
    public CircleProgressView giftComboFull;
    public TextView hintCoin;
    public TextView topGoldText;
    public TextView fireworkNotifyText;
    public View giftPanDivider1;
    public View giftPanDivider2;
    /**
     * Consumed by the next gift page selection, then reset to false.
     */
    public boolean giftPageChangedAndClicked;

    /** Tells why a login is needed, then opens the login screen. */
    public void showLoginRequest(String message) {
        showToast(message);
        toLoginActivity();
    }

    /**
     * Drops fireworks whose leftTime has run out and passes the rest on. The notify text is hidden
     * first on every path, including when firebroItems is still null. An empty list sends nothing
     * and only turns giftPanelEnabled on.
     */
    public void tranFireworkList() {
        fireworkNotifyText.setVisibility(View.GONE);
        if (firebroItems == null)
            return;
        if (firebroItems.size() == 0) {
            giftPanelEnabled = true;
            return;
        }
        List<FirebroPagerAdapter.FireBroInfo> list = new ArrayList<>();
        // Only entries with leftTime above zero survive. For example, times {30, 0, 12} keep the
        // first and third, and the filtered copy replaces firebroItems.
        for (int i = 0; i < firebroItems.size(); i++) {
            if (firebroItems.get(i).remainingSeconds > 0)
                list.add(firebroItems.get(i));
        }
        firebroItems = list;
        sendFireworkDataList(list);
    }

    /**
     * player is either an IjkVideoView or is cast to YfPlayerKit, so any other type in that field
     * throws ClassCastException here. A true flag pauses a running stream. A false flag reloads
     * the stream from liveRoomInfo, but only when nothing is playing.
     */
    public void wifiChangeForPlay(boolean wifiConnected) {
        if (wifiConnected) {
            if (player instanceof IjkVideoView) {
                if (((IjkVideoView) player).isPlaying()) {
                    ((IjkVideoView) player).pause();
                }
            } else {
                if (((YfPlayerKit) player).isPlaying()) {
                    ((YfPlayerKit) player).pause();
                }
            }
        } else {
            if (player instanceof IjkVideoView) {
                if (!((IjkVideoView) player).isPlaying()) {
                    setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
                }
            } else {
                if (!((YfPlayerKit) player).isPlaying()) {
                    setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
                }
            }
        }
    }

    /**
     * 初始化聊天列表、礼物消息栏和点赞动画.
     */
    private void initChatView() {
        chatRecyclerView = (RecyclerView) findView(R.id.meipai_live_chat_list);
        chatLayoutManager = new LinearLayoutManager(this);
        chatRecyclerView.setLayoutManager(chatLayoutManager);
        // With no item animator, newly added chat rows appear without the default change
        // animations.
        chatRecyclerView.setItemAnimator(null);
        // The adapter is built only once, so running this again keeps the existing chat list and
        // click handler. It only rebinds the RecyclerView and layout manager.
        if (chatListAdapter == null) {
            chatListAdapter = new QupaiChatListAdapter(context);
            chatListAdapter.addMessageAndNotify(null, chatMode);
            chatRecyclerView.setAdapter(chatListAdapter);
            chatListAdapter.setClickListener(new QupaiChatListAdapter.ChatItemClickListener() {
                @Override
                public void onChatInfoClick(ChatInfo chatInfo) {
                    // No user dialog opens for messages with permission 40 or with sender uid 0.
                    if (chatInfo.permission == 40 || chatInfo.fromuid == 0)
                        return;
                    // Compares the anchor id string with the sender uid as text, so AnchorID must
                    // be non-null before any chat row is clicked.
                    boolean anchor = LiveRoomInfo.getInstance().AnchorID.equals("" + chatInfo.fromuid);
                    UserDialog userDialog = UserDialog.newInstance(roomId, anchor);
                    // The dialog shows props actions when props are shown in this room, and only
                    // the profile otherwise.
                    if (QupaiLiveActivity.this.isGiftPanelShown) {
                        userDialog.showForFullScreen(QupaiLiveActivity.this, chatInfo.fromuid, true);
                    } else {
                        userDialog.showFor(QupaiLiveActivity.this, chatInfo.fromuid);
                    }
                    userDialog.setFollowListener(new UserDialog.FollowListener() {
                        @Override
                        public void onFollowChanged(boolean followChanged) {
                            // A follow change from the dialog reloads the room state so
                            // follow-related views stay in step.
                            QupaiLiveActivity.this.refreshFollowButton();
                        }
                    });
                }
            });
        }
        chatFooterView = findViewById(R.id.zq_meipai_gift_message_view);
        giftDisplayer = new GiftMessageView(chatFooterView);
        giftDisplayer.resetLiveBackground();

        periscopeLayout = (PeriscopeLayout) findViewById(R.id.meipai_live_like_heart_layout);
        // The heart colour follows lastGiftIndex at the moment the view is initialised. It is not
        // updated by this method afterwards.
        periscopeLayout.setLikeColor(lastGiftIndex);
    }

    /*
    烟花显示及提示
     */
    private void initFireworkView() {
        fireworkLayout = (FireworkDisplayLayout) findViewById(R.id.view_fire_work);
        fireworkNotifyText = (TextView) findViewById(R.id.tv_firework_notify);
        // Each tap toggles between the expanded and collapsed firework hint. It switches both the
        // gift loading state and the room info text.
        fireworkNotifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QupaiLiveActivity.this.isFirebroShowing) {
                    QupaiLiveActivity.this.isFirebroShowing = false;
                    QupaiLiveActivity.this.fireworkNotifyText.setText(QupaiLiveActivity.this.fireName);
                } else {
                    QupaiLiveActivity.this.isFirebroShowing = true;
                    QupaiLiveActivity.this.fireworkNotifyText.setText(getMessageBuilder(QupaiLiveActivity.this));
                }
            }
        });
    }

    /*
礼物面板
 */
    private void initGiftPanel() {

        giftPanelView = findViewById(R.id.zqm_roomSendGiftView);
        giftPanTopBar = (RelativeLayout) findViewById(R.id.zq_gift_pan_top_bar);
        bottomLayout2 = (RelativeLayout) findViewById(R.id.zqm_gift_pan_view);

        bottomPanel = (RelativeLayout) findViewById(R.id.zq_gift_pan_bottom_rich);
        bottomPanel.setOnClickListener(this);

        bottomLayout = (RelativeLayout) findViewById(R.id.zq_gift_pan_top_bottom_rich);
        bottomLayout.setOnClickListener(this);

        bottomBar = (LinearLayout) findViewById(R.id.zqm_qp_chat_gift_view_layout);

        titleText = (TextView) giftPanelView.findViewById(R.id.zqm_gift_pan_gift_btn);
        titleText.setOnClickListener(this);

        countText = (TextView) giftPanelView.findViewById(R.id.zqm_gift_pan_firebro_btn);
        countText.setOnClickListener(this);

        bagBtn = (TextView) findViewById(R.id.zqm_gift_pan_bag_btn);
        bagBtn.setOnClickListener(this);

        fansCountView = (TextView) giftPanelView.findViewById(R.id.zqm_gift_pan_top_gift_btn);
        fansCountView.setOnClickListener(this);

        fireTab = (TextView) giftPanelView.findViewById(R.id.zqm_gift_pan_top_firebro_btn);
        fireTab.setOnClickListener(this);
        bagTab = (TextView) giftPanelView.findViewById(R.id.zqm_gift_pan_top_bag_btn);
        bagTab.setOnClickListener(this);


        chatLayout = (RelativeLayout) giftPanelView.findViewById(R.id.zq_gift_pan_title_bar);
        bottomRightLayout = (RelativeLayout) giftPanelView.findViewById(R.id.zq_gift_pan_bottom_bar);

        giftViewPager = (NestedViewPager) giftPanelView.findViewById(R.id.zqm_gift_viewpage);
        dividerView = findViewById(R.id.zqm_gift_pan_divider);
        giftPanDivider1 = findViewById(R.id.zqm_gift_pan_divider_1);
        giftPanDivider2 = findViewById(R.id.zqm_gift_pan_divider_2);
        // All three gift panel dividers share the same base_white10 colour.
        dividerView.setBackgroundColor(getResources().getColor(R.color.base_white10));
        giftPanDivider1.setBackgroundColor(getResources().getColor(R.color.base_white10));
        giftPanDivider2.setBackgroundColor(getResources().getColor(R.color.base_white10));

        fireGrid = (GridView) giftPanelView.findViewById(R.id.zqm_firebro_view);
        fireGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps are ignored until the firework adapter exists.
                if (getFireItemAdapter(QupaiLiveActivity.this) == null)
                    return;
                // Rooms whose slevelpos is below 2 get the no-firework dialog and no selection.
                int panlevel = LiveRoomInfo.getInstance().slevelpos;
                if (panlevel < 2) {
                    invokeShowNotFirebroDialog(QupaiLiveActivity.this);
                    return;
                }
                if (!getFireItemAdapter(QupaiLiveActivity.this).isUnlocked(position))
                    return;
                getFireItemAdapter(QupaiLiveActivity.this).setSelectedPosition(position);
                getFireItemAdapter(QupaiLiveActivity.this).notifyDataSetChanged();
                // Position 6 takes the room's own slevelpos as the fire level. Every other
                // position maps to position + 2, so position 0 gives 2 and position 5 gives 7.
                if (position == 6) {
                    QupaiLiveActivity.this.fireCount = LiveRoomInfo.getInstance().slevelpos;
                } else {
                    QupaiLiveActivity.this.fireCount = position + 2;
                }
                // coinPrices and names are indexed by grid position, so each must have an entry
                // for every selectable cell.
                QupaiLiveActivity.this.fireCost = getFireItemAdapter(QupaiLiveActivity.this).coinPrices[position];
                setFireName(QupaiLiveActivity.this, getFireItemAdapter(QupaiLiveActivity.this).names[position]);

            }
        });

        bottomLayout3 = (LinearLayout) giftPanelView.findViewById(R.id.zq_mlyt_point);

        followButtonText = (TextView) giftPanelView.findViewById(R.id.zq_gift_pan_hint_gold);
        hintCoin = (TextView) giftPanelView.findViewById(R.id.zq_gift_pan_hint_coin);
        followButtonText.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        hintCoin.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));

        goldText = (TextView) giftPanelView.findViewById(R.id.zq_gift_pan_hint_gold_number);
        topGoldText = (TextView) giftPanelView.findViewById(R.id.zq_gift_pan_top_hint_gold_number);

        // setOnPageChangeListener replaces any earlier listener on this pager. The bag pager below
        // uses addOnPageChangeListener, which keeps earlier listeners.
        giftViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                if (QupaiLiveActivity.this.bottomLayout3 != null && getBottomViewPager(QupaiLiveActivity.this) != null) {
                    // The page dots are sized from the props pager adapter's count, so that
                    // adapter must be set whenever both views exist.
                    setPagerPoint(QupaiLiveActivity.this.bottomLayout3, getBottomViewPager(QupaiLiveActivity.this).getAdapter().getCount(), position);
                }
                chatEnabled = true;

                // giftPageChangedAndClicked applies to one page selection only. It is cleared right after being
                // passed on, so later swipes always send false.
                getGiftPagerAdapter(QupaiLiveActivity.this).setCurrentPage(position, giftPageChangedAndClicked);
                giftPageChangedAndClicked = false;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        bottomViewPager = (NestedViewPager) findViewById(R.id.zqm_bag_viewpage);
        bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The bag pager's dots are sized from the other pager's adapter count, not from
                // this pager's own count.
                if (QupaiLiveActivity.this.bottomLayout3 != null && QupaiLiveActivity.this.giftViewPager != null) {
                    setPagerPoint(QupaiLiveActivity.this.bottomLayout3,
                            QupaiLiveActivity.this.giftViewPager.getAdapter().getCount(), position);
                }
                // Keeps the chat panel's current page in step with the bag pager when the panel
                // exists.
                if (QupaiLiveActivity.this.bagPagerAdapter != null) {
                    QupaiLiveActivity.this.bagPagerAdapter.setCurrentPage(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        bagPan = giftPanelView.findViewById(R.id.zqm_bag_pan);
        bagPanTitleBar = giftPanelView.findViewById(R.id.zqm_bag_pan_title_bar);
        bagPanTopTitleBar = giftPanelView.findViewById(R.id.zqm_bag_pan_top_title_bar);
        bagPanGiftBtn = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_gift_btn);
        bagPanGiftBtn.setOnClickListener(this);
        // The gift tab starts selected in both the bottom and the top bag title bars. The props
        // and interactive tabs start unselected.
        bagPanGiftBtn.setSelected(true);
        bagPanTopGiftBtn = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_top_gift_btn);
        bagPanTopGiftBtn.setOnClickListener(this);
        bagPanTopGiftBtn.setSelected(true);
        bagPanPropsBtn = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_props_btn);
        bagPanPropsBtn.setOnClickListener(this);
        bagPanPropsBtn.setSelected(false);
        bagPanTopPropsBtn = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_top_props_btn);
        bagPanTopPropsBtn.setOnClickListener(this);
        bagPanTopPropsBtn.setSelected(false);
        bagPanInteractiveBtn = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_interactive_btn);
        bagPanInteractiveBtn.setOnClickListener(this);
        bagPanInteractiveBtn.setSelected(false);
        anchorNameText = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_top_interactive_btn);
        anchorNameText.setOnClickListener(this);
        anchorNameText.setSelected(false);

        bottomBar3 = giftPanelView.findViewById(R.id.zqm_gift_pan_props_shop_btn);
        View giftPan_firstCharge = giftPanelView.findViewById(R.id.zqm_gift_pan_first_recharge);
        giftPan_firstCharge.setOnClickListener(this);

        bottomBar3.setOnClickListener(this);

        bottomPanelView = giftPanelView.findViewById(R.id.zqm_gift_pan_top_props_shop_btn);
        bottomPanelView.setOnClickListener(this);


        actionButton = (Button) giftPanelView.findViewById(R.id.zqm_gift_send_button);
        actionButton.setOnClickListener(this);
        fullscreenComboButton = (Button) giftPanelView.findViewById(R.id.zqm_gift_top_send_button);
        fullscreenComboButton.setOnClickListener(this);

        emptyView = findViewById(R.id.zqm_gift_input_layout);
        actionButtonTwo = (Button) emptyView.findViewById(R.id.zqm_gift_pan_give_btn);
        actionButtonTwo.setOnClickListener(this);

        backButton = (ImageButton) emptyView.findViewById(R.id.zqm_send_gift_input_back);
        backButton.setOnClickListener(this);

        commentInput = (EditText) emptyView.findViewById(R.id.zqm_send_gift_input_edit);
        // The comment input is set up through disableSoftInput, which is applied to it before any
        // other use.
        disableSoftInput(commentInput);


        // The gift tab is the initially selected tab of the gift panel.
        setSelectedView(titleText);

        actionLayout = (LinearLayout) giftPanelView.findViewById(R.id.zqm_gift_combo_view);
        progressView = (CircleProgressView) giftPanelView.findViewById(R.id.zqm_gift_combo);
        // The inline combo ring and the fullscreen one below use the same gradient colours and
        // background, so both look alike.
        progressView.setStartColor(getResources().getColor(R.color.gift_click_progress_start_color));
        progressView.setEndColor(getResources().getColor(R.color.gift_click_progress_end_color));
        progressView.setBackgroundResource(R.drawable.gift_combo_selector);

        actionButton.setOnClickListener(this);

        progressView.setOnClickListener(this);

        bottomLinear = (LinearLayout) findViewById(R.id.zqm_gift_combo_view_full);
        giftComboFull = (CircleProgressView) findViewById(R.id.zqm_gift_combo_full);
        giftComboFull.setStartColor(getResources().getColor(R.color.gift_click_progress_start_color));
        giftComboFull.setEndColor(getResources().getColor(R.color.gift_click_progress_end_color));
        giftComboFull.setBackgroundResource(R.drawable.gift_combo_selector);
        giftComboFull.setOnClickListener(this);


    }
    // Bottom bar tabs
    public TextView commentTab;
    public TextView liveTab;

    // Loading view
    public TextView loadingMessage;

    public View liveTabView;
    public RelativeLayout liveTabTopBar;
    public FrescoImage zqm_qp_usericon;
    public GoldenEggDisplayLayout mGoldenEggLayout;
    public TextView zqm_qp_room_name;
    public View zq_room_qupai_rank_btn;
    public TextView zqm_qp_room_onlinecount;
    public TextView tv_guard_no_tip;
    public Button top_bar_subscribe_btn;
    public SalvoDisplayLayout mSalvoLayout;
    public HorizontalListView mHListView;
    public ViewerListAdapter mListViewAdapter;
    public TextView coinNumber;
    public TextView rankNumber;
    public TextView guardNum;
    public int retry2Count;
    public boolean stateFlag;
    public ImageView close;
    public int mRoomID;

    // Live-room view pager
    public NestedViewPager livePager;
    public ImageView mQpLive_end_back;
    public FrescoImage mQpLive_end_avatar;
    public TextView mQpLive_end_text;
    public Button livetipsBtn2;
    public Button ExplicateBtn3;
    public LinearLayout mInputBar;
    public EditText inputEdit;
    public TextView returnBtn2;
    public boolean auxFlag;
    public boolean flagR3;

    /**
     * Binds the top bar of the live tab. anchorView must already be found, since every lookup
     * goes through it.
     */
    private void initTopBar() {
        liveTabTopBar = (RelativeLayout) anchorView.findViewById(R.id.zqm_qp_chat_top_bar);
        zqm_qp_usericon = (FrescoImage) anchorView.findViewById(R.id.zqm_qp_usericon);
        zqm_qp_usericon.setOnClickListener(this);
        zqm_qp_room_name = (TextView) anchorView.findViewById(R.id.zqm_qp_room_name);
        zqm_qp_room_onlinecount = (TextView) anchorView.findViewById(R.id.zqm_qp_room_onlinecount);
        tv_guard_no_tip = (TextView) anchorView.findViewById(R.id.tv_guard_no_tip);//守护标志
        zq_room_qupai_rank_btn = anchorView.findViewById(R.id.zq_room_qupai_rank_btn);//礼物排行版
        top_bar_subscribe_btn = (Button) anchorView.findViewById(R.id.meipai_room_top_bar_subscribe_btn);
        top_bar_subscribe_btn.setOnClickListener(this);
        mHListView = (HorizontalListView) anchorView.findViewById(R.id.meipai_room_top_bar_viewer_list);
        mListViewAdapter = new ViewerListAdapter();
        mHListView.setAdapter(mListViewAdapter);
        mHListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the viewer list. Whether props are shown decides
                // between the dialog with props and the plain profile.
                LiveRoomViewerInfo userinfo =
                        (LiveRoomViewerInfo) QupaiLiveActivity.getViewerList(QupaiLiveActivity.this).get(position);
                UserDialog currDialog = UserDialog.newInstance(QupaiLiveActivity.this.mRoomID, false);
                if (QupaiLiveActivity.this.isGiftPanelShown) {
                    currDialog.showForFullScreen(QupaiLiveActivity.this, userinfo.getUid(), true);
                } else {
                    currDialog.showFor(QupaiLiveActivity.this, userinfo.getUid());
                }

            }
        });
        refreshFollowButton();
    }

    /**
     * Binds the end-of-live screen and sizes its effect layer over the player area.
     */
    private void initEndView() {
        endLayout = findViewById(R.id.zqm_meipai_end_view);
        mQpLive_end_back = (ImageView) findViewById(R.id.qupai_live_end_back);
        mQpLive_end_avatar = (FrescoImage) findViewById(R.id.qupai_live_end_avatar);
        nameText = (TextView) findViewById(R.id.qupai_live_end_name);
        livetipsBtn2 = (Button) findViewById(R.id.qupai_live_end_subscribe_button);
        ExplicateBtn3 = (Button) findViewById(R.id.qupai_live_end_next_button);
        mQpLive_end_text = (TextView) findViewById(R.id.qupai_live_end_text);

        effectLayout = (RelativeLayout) findViewById(R.id.zqm_meipai_live_end_view);

        mQpLive_end_back.setOnClickListener(this);
        livetipsBtn2.setOnClickListener(this);
        ExplicateBtn3.setOnClickListener(this);


        // The next button offers to switch rooms only when more than one room is listed. Otherwise
        // it reads as a back button. roomList must be set before this runs.
        if (roomList != null && roomList.size() > 1) {
            ExplicateBtn3.setText("换一个");
        } else {
            ExplicateBtn3.setText("返  回");
        }

        int screenWidth = ZhanqiApplication.ScreenWidth;
        FrameLayout.LayoutParams effectLayoutLp =
                new FrameLayout.LayoutParams(screenWidth, screenWidth / 16 * 9);
        // Uses the same 137dp top margin and size as the player container, so the end effect layer
        // covers exactly the video area.
        effectLayoutLp.topMargin = ZhanqiApplication.dip2px(137.0F);
        effectLayout.setLayoutParams(effectLayoutLp);
    }

    /**
     * Wires the golden egg and salvo click handling. Both need a logged-in user with a bound phone
     * before any request.
     */
    private void initRewardViews() {
        goldenEggLayout = (GoldenEggDisplayLayout) findViewById(R.id.layout_gooden_egg);
        salvoLayout = (SalvoDisplayLayout) findViewById(R.id.layout_salvo);

        goldenEggLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Dispatch on the retry count. -1 only toasts that the eggs are gone, 0 ignores
                // the tap, 1 tries to grab an egg, and 2 shows the tip dialog. Any other value
                // does nothing.
                int count = QupaiLiveActivity.getRetryCount(QupaiLiveActivity.this);
                switch (count) {
                    case -1: {
                        Toast.makeText(QupaiLiveActivity.getHostContext(QupaiLiveActivity.this),
                                "就差一点呢,金蛋都被抢走了", Toast.LENGTH_SHORT)
                                .show();
                        break;
                    }
                    case 0:
                        break;
                    case 1: {

                        // Login is checked before phone binding, so a user without a token goes to
                        // login rather than to the bind-phone dialog. Both checks run before any
                        // request.
                        if (SettingsStore.getInstance().isTokenMissing()) {
                            toLoginActivity();
                            return;
                        }

                        if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                            showBindPhoneDialog();
                            return;
                        }

                        // States 0 and 2 go through the Geetest captcha first
                        int eggState = GoldenEggDisplayLayout.remainingEggs;
                        // Only states 0 and 2 wait for the captcha, and the request is sent from
                        // its success callback. Cancel and error are ignored, so a dismissed
                        // captcha sends nothing.
                        if (eggState == 0 || eggState == 2) {
                            QupaiLiveActivity.getGeetest(QupaiLiveActivity.this).execute2(
                                    QupaiLiveActivity.getHostContext(QupaiLiveActivity.this),
                                    new Geetest.CaptchaCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(Map<String, String> params) {
                                    String url = app.core.ApiUrls.swordGoldRoomUrl(LiveRoomInfo.getInstance().roomID);
                                    Map params2 = new HashMap<>();
                                    params2.put("geetest_challenge", params.get("geetest_challenge"));
                                    params2.put("geetest_seccode", params.get("geetest_seccode"));
                                    params2.put("geetest_validate", params.get("geetest_validate"));
                                    // The protocol version is sent alongside the challenge,
                                    // seccode and validate values taken from the captcha result.
                                    params2.put("geetest_ver", "3.0");
                                    HttpHelper.postWithParams(url, params2, new HttpResponseHandler() {
                                        @Override
                                        public void onError(Throwable e) {
                                            Toast.makeText(QupaiLiveActivity.getHostContext(QupaiLiveActivity.this),
                                                    "网络错误", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(JSONObject object) {
                                            // Every server reply, whether it grants the egg or
                                            // not, goes through processMessage. Only transport
                                            // failures get the generic network toast.
                                            QupaiLiveActivity.this.handleGiftResult(object);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }

                        // State 1 posts the same URL with no captcha fields. Any state other than
                        // 0, 1 or 2 sends no request from this branch.
                        if (GoldenEggDisplayLayout.remainingEggs == 1) {
                            HttpHelper.postWithParams(app.core.ApiUrls.swordGoldRoomUrl(LiveRoomInfo.getInstance().roomID),
                                    new HashMap(), new HttpResponseHandler() {
                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(QupaiLiveActivity.getHostContext(QupaiLiveActivity.this),
                                            "网络错误", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(JSONObject object) {
                                    QupaiLiveActivity.this.handleGiftResult(object);
                                }
                            });
                        }
                        break;
                    }

                    case 2: {
                        if (SettingsStore.getInstance().isTokenMissing()) {
                            toLoginActivity();
                            return;
                        }

                        if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                            showBindPhoneDialog();
                            return;
                        }
                        QupaiLiveActivity.getGoldenEggLayout(QupaiLiveActivity.this).showDialog();
                        break;
                    }
                }
            }
        });

        salvoLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (SettingsStore.getInstance().isTokenMissing()) {
                    toLoginActivity();
                    return;
                }

                if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    showBindPhoneDialog();
                    return;
                }

                LiveRoomInfo roomInfo = LiveRoomInfo.getInstance();
                // A fans level below 1, including 0, blocks the salvo before any captcha or
                // request.
                if (roomInfo.fansLevel < 1) {
                    QupaiLiveActivity.accessShowMessage(QupaiLiveActivity.this, "请先获得主播粉丝牌");
                    return;
                }

                // Type 2 is rejected locally with a not-started toast and makes no network call.
                if (salvoLayout.getType() == 2) {
                    QupaiLiveActivity.accessShowMessage(QupaiLiveActivity.this, "还没开始抢哦");
                    return;
                }

                Observable<ApiResponse> call = null;

                // When useGee is 0 or 2, the salvo request is built inside the captcha result
                // mapping. It therefore goes out only after the captcha produces its three fields.
                // Other values request directly.
                if (salvoLayout.getUseGee() == 0 || salvoLayout.getUseGee() == 2) {
                    call = GeetestHelper.verify(QupaiLiveActivity.this)
                            .observeOn(Schedulers.io())
                            .flatMap(new Function<Map<String, String>, ObservableSource<ApiResponse>>() {
                                @Override
                                public ObservableSource<ApiResponse> apply(Map<String, String> params) throws Exception {
                                String url = ApiUrls.getNewYearMoment();

                                Map<String, Object> params2 = new ArrayMap<>();
                                params2.put("geetest_challenge", params.get("geetest_challenge"));
                                params2.put("geetest_seccode", params.get("geetest_seccode"));
                                params2.put("geetest_validate", params.get("geetest_validate"));
                                params2.put("geetest_ver", "3.0");
                                // roomId is sent on both paths, so the captcha and plain requests
                                // differ only by the geetest fields.
                                params2.put("roomId", LiveRoomInfo.getInstance().roomID);

                                return ApiClient.getApiService().postForm(url, params2);
                                }
                            });
                } else {
                    String url = ApiUrls.getNewYearMoment();

                    Map<String, Object> params = new ArrayMap<>();
                    params.put("roomId", LiveRoomInfo.getInstance().roomID);

                    call = ApiClient.getApiService().postForm(url, params);
                }

                if (call != null) {
                    call.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe(new ApiObserver<ApiResponse>() {
                                @Override
                                public void onNext(ApiResponse apiResponse) {
                                    QupaiLiveActivity.this.resolveSalvoResult(apiResponse);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An ApiException carries the server body, which is handled by
                                    // processMessage like a normal reply. Other failures only show
                                    // a message toast.
                                    if (e instanceof ApiException) {
                                        ApiException apiException = (ApiException) e;

                                        JSONObject response = new JSONObject();
                                        try {
                                            response.put("code", apiException.code).put("message", apiException.message);
                                        } catch (JSONException ignored) {
                                        }
                                        QupaiLiveActivity.this.handleGiftResult(response);
                                    } else {
                                        QupaiLiveActivity.accessShowMessage(QupaiLiveActivity.this, getErrorMessage(e));
                                    }
                                }
                            });
                }
            }
        });
    }

    private void setupPlayerLayout() {
        int screenWidth = ZhanqiApplication.ScreenWidth;
        FrameLayout.LayoutParams playerContainerLp =
                new FrameLayout.LayoutParams(screenWidth, screenWidth / 16 * 9);
        // Must stay in step with the end effect layout in initEndView, which uses the same size
        // and margin.
        playerContainerLp.topMargin = ZhanqiApplication.dip2px(137.0F);
        playerContainer.setLayoutParams(playerContainerLp);
    }

    private void initGuardGiftBox() {
        try {
            // A ViewStub can be inflated only once. A second call throws because the stub has left
            // its parent. The catch swallows that, and guardGiftBoxView keeps its earlier value.
            guardGiftBoxView = (GuardDredgeLikeGiftBoxView) guardDredgeStub.inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public AnchorBusinessCardDialog businessCardDialog;
    public ViewerListAdapter viewerAdapter;
    public TextView roomIdText;
    public TextView tipText;
    public RelativeLayout roomMainLayout;
    public int selectedLine;
    public TextView likeCountText;
    public TextView nicknameText;
    public View coverMaskView;
    public Button sendButton;
    public ImageView lastRoomCover;
    public ImageView nextRoomCover;
    public View overlayLayout;
    public int roomIndex;
    public boolean roomEntered;

    public static class ConfigEvent {
        public JSONObject data;
    }

    /**
     * Moving to another room reuses this activity, so each swipe tears down the current room's
     * state before loading the next one.
     */
    private void initVerticalScroll() {
        this.scrollLayout = (VerticalScrollLayout) findViewById(R.id.meipai_vertical_scroll_layout);
        this.scrollLayout.setScrollToDef(1);
        this.scrollLayout.setOnTouchListener(this);
        this.scrollLayout.setOnScrollListener(new VerticalScrollLayout.OnScrollListener() {
            @Override
            public void onEdgeReached(boolean scrollUp) {
                ZhanqiApplication.getCountData("meipai_vertical_scroll", null);
                QupaiLiveActivity.this.endLayout.setVisibility(View.GONE);
                QupaiLiveActivity.getMeipaiLoadingLayout(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                // With one room or none there is nowhere to move to, so no teardown or reload
                // happens.
                if (QupaiLiveActivity.this.roomList != null && QupaiLiveActivity.this.roomList.size() > 1) {
                    // Pick the previous or next room, wrapping around at either end of the list
                    if (scrollUp) {
                        if (QupaiLiveActivity.this.currentRoomIndex == 0) {
                            QupaiLiveActivity activity = QupaiLiveActivity.this;
                            // Wrap-around example: with 5 rooms, scrolling up from index 0 picks
                            // index 4, and scrolling down from index 4 picks index 0.
                            activity.roomId = activity.roomList.get(QupaiLiveActivity.this.roomList.size() - 1).roomId;
                        } else {
                            QupaiLiveActivity activity = QupaiLiveActivity.this;
                            activity.roomId = activity.roomList.get(QupaiLiveActivity.this.currentRoomIndex - 1).roomId;
                        }
                    } else if (QupaiLiveActivity.this.currentRoomIndex == QupaiLiveActivity.this.roomList.size() - 1) {
                        QupaiLiveActivity activity = QupaiLiveActivity.this;
                        activity.roomId = activity.roomList.get(0).roomId;
                    } else {
                        QupaiLiveActivity activity = QupaiLiveActivity.this;
                        activity.roomId = activity.roomList.get(QupaiLiveActivity.this.currentRoomIndex + 1).roomId;
                    }
                    Logger.verbose("Scroll Finish" + QupaiLiveActivity.this.roomId);
                    QupaiLiveActivity.this.loadingViewChange(1, true);
                    if (QupaiLiveActivity.getViewerList(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getViewerList(QupaiLiveActivity.this).clear();
                        QupaiLiveActivity.invokeRefreshPropsList(QupaiLiveActivity.this);
                    }
                    if (QupaiLiveActivity.this.giftDisplayer != null) {
                        QupaiLiveActivity.this.giftDisplayer.clearAll();
                    }
                    if (QupaiLiveActivity.getHeaderView(QupaiLiveActivity.this) != null) {
                        // INVISIBLE rather than GONE keeps the header's space in the layout while
                        // the next room loads.
                        QupaiLiveActivity.getHeaderView(QupaiLiveActivity.this).setVisibility(View.INVISIBLE);
                    }
                    if (QupaiLiveActivity.this.bannerView != null) {
                        QupaiLiveActivity.this.bannerView.setVisibility(View.GONE);
                    }
                    if (QupaiLiveActivity.isProviderRunning(QupaiLiveActivity.this)) {
                        QupaiLiveActivity.getRecordButton(QupaiLiveActivity.this).stop();
                    }
                    if (QupaiLiveActivity.this.mainTimer != null) {
                        // The timer is cancelled first, then purged, which drops the cancelled
                        // tasks from its queue.
                        QupaiLiveActivity.this.mainTimer.cancel();
                        QupaiLiveActivity.this.mainTimer.purge();
                        // A cancelled java.util.Timer cannot schedule new tasks, so the field is
                        // cleared for the next room to create a fresh one.
                        QupaiLiveActivity.this.mainTimer = (Timer) null;
                    }
                    if (QupaiLiveActivity.this.refreshTimer != null) {
                        QupaiLiveActivity.this.refreshTimer.cancel();
                        QupaiLiveActivity.this.refreshTimer = (Timer) null;
                    }
                    if (QupaiLiveActivity.this.titleLayout != null && QupaiLiveActivity.this.titleLayout.getVisibility() == View.VISIBLE) {
                        QupaiLiveActivity.this.titleLayout.setVisibility(View.GONE);
                    }
                    if (QupaiLiveActivity.getGoldenEggLayout(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getGoldenEggLayout(QupaiLiveActivity.this).resetCountDown();
                    }
                    SalvoDisplayLayout salvoDisplayLayout = QupaiLiveActivity.this.salvoLayout;
                    if (salvoDisplayLayout != null) {
                        salvoDisplayLayout.hideSalvo();
                    }
                    if (QupaiLiveActivity.isProviderPolling(QupaiLiveActivity.this)) {
                        QupaiLiveActivity.getRecordButton(QupaiLiveActivity.this).reset();
                    }
                    if (QupaiLiveActivity.this.fullscreenButton != null) {
                        QupaiLiveActivity.this.fullscreenButton.setVisibility(View.GONE);
                    }
                    if (QupaiLiveActivity.this.bagPagerAdapter != null) {
                        QupaiLiveActivity.this.bagPagerAdapter.setProps(null);
                        QupaiLiveActivity.this.bagPagerAdapter.setCurrentPageIndex(0);
                        QupaiLiveActivity.this.bagPagerAdapter.notifyDataSetChanged();
                    }
                    if (QupaiLiveActivity.getGuardGiftBoxView(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getGuardGiftBoxView(QupaiLiveActivity.this).release();
                    }
                    if (QupaiLiveActivity.getRichManAnimView(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getRichManAnimView(QupaiLiveActivity.this).stopAnimation();
                    }
                    QupaiLiveActivity.this.hasColorShadow = false;
                    QupaiLiveActivity.invokeYfCloseChannel(QupaiLiveActivity.this);
                    QupaiLiveActivity.this.anchorView.setVisibility(View.GONE);
                    QupaiLiveActivity.getFirebroItems(QupaiLiveActivity.this).clear();
                    QupaiLiveActivity.getCachedRoomJson(QupaiLiveActivity.this).clear();
                    QupaiLiveActivity.getCountdownTimes(QupaiLiveActivity.this).clear();
                    QupaiLiveActivity.getFirebroItems(QupaiLiveActivity.this).clear();
                    QupaiLiveActivity.this.roomInfo = (RoomListInfo) null;
                    QupaiLiveActivity.this.selectedGift = (RoomGiftsInfo.RoomGiftInfos) null;
                    QupaiLiveActivity.getGuardEnterView(QupaiLiveActivity.this).hide();
                    QupaiLiveActivity.getFansEnterView(QupaiLiveActivity.this).reset();
                    // Pending requests are cancelled before the reload calls below, so only the
                    // old room's requests are dropped and the new room's requests are issued
                    // afterwards.
                    HttpClient.cancelAll();
                    QupaiLiveActivity.invokeResetDanmuType(QupaiLiveActivity.this);
                    QupaiLiveActivity.changeLineSelfNow(QupaiLiveActivity.this);
                    QupaiLiveActivity.this.setupGiftPager();
                    QupaiLiveActivity.this.resetLiveUi();
                    QupaiLiveActivity.accessSetInputViewVisible(QupaiLiveActivity.this, false);
                    // Reloading comes last, after every cache, timer and view of the old room has
                    // been reset.
                    QupaiLiveActivity.this.loadRoomInfo(false);
                    QupaiLiveActivity.this.fetchRoomData();
                    QupaiLiveActivity.this.getTaskList();
                }
            }

            @Override
            public void onScrolled(int oldY, int newY) {
                // A start of 0 is taken as unset, so the first scroll event only records the
                // starting Y.
                if (QupaiLiveActivity.this.mStartY == 0) {
                    QupaiLiveActivity.this.mStartY = newY;
                    return;
                }
                if (QupaiLiveActivity.this.mStartY - newY <= 120) {
                }
            }
        });
        this.lastRoomCover = (ImageView) findViewById(R.id.meipai_vertical_last_room_cover);
        this.nextRoomCover = (ImageView) findViewById(R.id.meipai_vertical_next_room_cover);
        loadRoomCovers();
    }

    private void initEmotView() {
        this.emotView = (EmotView) findViewById(R.id.zqm_emot_view);
        this.emotView.setup(this.chatInput, false, this.roomId, 65, false);
        this.emotView.setOnSendEmotListener(new EmotView.OnSendEmotListener() {
            @Override
            public void onSendEmot() {
                // A logged-in user with no bound phone gets the bind dialog and nothing is sent.
                // Users without a token skip this check.
                if (!SettingsStore.getInstance().isTokenMissing() && SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    QupaiLiveActivity.this.showBindPhoneDialog();
                    return;
                }
                // Empty input is not sent, and the field is cleared only after a send.
                if (QupaiLiveActivity.getChatInput(QupaiLiveActivity.this) != null && QupaiLiveActivity.getChatInput(QupaiLiveActivity.this).getText().toString().length() >= 1) {
                    QupaiLiveActivity qupaiLiveActivity = QupaiLiveActivity.this;
                    qupaiLiveActivity.sendChatInput(QupaiLiveActivity.getChatInput(qupaiLiveActivity).getText().toString(), false);
                    QupaiLiveActivity.getChatInput(QupaiLiveActivity.this).setText("");
                }
            }
        });
    }

    /**
     * Each tap spawns four like animations: one now, then one at 500, 1000 and 1500 ms. Only the
     * first tap in a 5-second window schedules a flush, so three taps within 5 s raise
     * lastPosition by three and produce one flush.
     */
    private void scheduleRefresh() {
        if (this.periscopeLayout == null) {
            return;
        }
        // Flush the collected likes five seconds after the first one
        if (this.resetTask == null) {
            this.resetTask = new FirebroHideTask();
            this.periscopeLayout.postDelayed(this.resetTask, 5000L);
        }
        // The immediate spawn uses lastGiftIndex, while the delayed ones read the selected line
        // only when they run.
        this.periscopeLayout.addHeart(this.lastGiftIndex);
        this.delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                QupaiLiveActivity.getPeriscopeLayout(QupaiLiveActivity.this).addHeart(QupaiLiveActivity.this.selectedLine);
            }
        }, 500L);
        this.delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                QupaiLiveActivity.getPeriscopeLayout(QupaiLiveActivity.this).addHeart(QupaiLiveActivity.this.selectedLine);
            }
        }, 1000L);
        this.delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                QupaiLiveActivity.getPeriscopeLayout(QupaiLiveActivity.this).addHeart(QupaiLiveActivity.this.selectedLine);
            }
        }, 1500L);
        this.lastPosition++;
    }

    /**
     * player must be non-null. Anything that is not an IjkVideoView is cast to YfPlayerKit, so any
     * other type throws ClassCastException.
     */
    private void releasePlayer() {
        Logger.verbose("新来的Activity");
        if (this.player instanceof IjkVideoView) {
            ((IjkVideoView) this.player).stopPlayback();
        } else {
            ((YfPlayerKit) this.player).stopPlayback();
        }
        this.isPlaying = false;
        // Playback, the live flag and the chat connection are all stopped together, so no messages
        // arrive for a stopped stream.
        QupaiLiveActivity.isLive = false;
        ChatClient.getInstance().disconnect(false);
    }

    private void dismissPanels() {
        boolean emotPanShown = this.isEmotPanShown;
        if (emotPanShown) {
            VerticalEmotitemsPan();
        } else if (this.bindingDone) {
            toggleEmotPanel();
        } else if (emotPanShown) {
            removeEmotViewPan();
        }
        // The chat input is disabled whichever panel was open.
        setChatInputEnabled(false);
    }

    /**
     * Returns the bottom area to its idle state: panels hidden, keyboard closed, combo countdown
     * stopped and both progress rings at zero.
     */
    private void resetLiveUi() {
        this.bindingDone = false;
        this.bottomBar.setVisibility(View.GONE);
        this.giftPanelView.setVisibility(View.GONE);
        this.bottomBarView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        KeyboardHelper keyboardHelper = this.danmuService;
        if (keyboardHelper != null) {
            keyboardHelper.hideKeyboard();
        }
        CountDownTimer countDownTimer = this.comboCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.bottomLinear.setVisibility(View.GONE);
        this.actionLayout.setVisibility(View.GONE);
        this.giftComboFull.setProgressNotInUiThread(0.0f);
        this.progressView.setProgressNotInUiThread(0.0f);
    }

    private void fetchRoomData() {
        // Only failure is handled here, with the server's message shown as a short toast.
        HttpClient.fetch(ApiUrls.getShareChance(), new SimpleJsonHttpResponseHandler(this) {
            @Override
            public void onFail(int i, String str) {
                Toast.makeText(QupaiLiveActivity.this, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hands a locally built lminfo command to the chat client's message handler. Any failure is
     * swallowed.
     */
    private void sendLmInfoCommand() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("cmdid", "lminfo");
            ChatClient.getInstance().sendMessage(jSONObject);
        } catch (Exception unused) {
        }
    }

    private void loadGuardCount() {
        if (this.roomId == 0) {
            this.tv_guard_no_tip.setVisibility(View.GONE);
            return;
        }
        // A room id of 0 means there is no room to query, so the guard count stays hidden.
        HttpHelper.getUrl(ApiUrls.getGuardListPaged("" + this.roomId, 1000), new HttpResponseHandler() {
            @Override
            public void onFail(int i, String str) {
                QupaiLiveActivity.this.tv_guard_no_tip.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JSONObject jSONObject, String str) throws JSONException {
                // The count shown is the length of the returned array, so it covers at most the
                // single page of 1000 that is requested.
                int length = jSONObject.optJSONArray("guard").length();
                QupaiLiveActivity.this.tv_guard_no_tip.setText("" + length);
                QupaiLiveActivity.this.tv_guard_no_tip.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shown only once: the flag defaults to true and is stored as false right after the first
     * display.
     */
    private void showImGuide() {
        if (!SettingsStore.getInstance().getBooleanValue("meipai_im_guide", true)) {
            return;
        }
        // The y offset is half the screen height plus 50 dp. For example, with a ScreenHeight of
        // 1920 and dip2px(50) giving 150, it is 1110.
        ImageView guide = new ImageView(this);
        guide.setImageResource(R.drawable.im_guide_room);
        this.shareListener = GuideBuilder.with(this).addGuideView(getWindow().getDecorView(), guide, -ZhanqiApplication.dip2px(20.0f), (ZhanqiApplication.ScreenHeight / 2) + ZhanqiApplication.dip2px(50.0f));
        this.shareListener.show();
        SettingsStore.getInstance().saveBoolean("meipai_im_guide", false);
    }

    private void showInteractiveTaskDialog() {
        this.mInteractiveTaskDialog = new InteractiveTaskDialog();
        this.mInteractiveTaskDialog.setYuLeLive(true);
        this.mInteractiveTaskDialog.setIxteRen(IxteRenManager.getInstance().taskOpen);
        this.mInteractiveTaskDialog.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter baseRecyclerViewAdapter, View view, int i) {
                // Items are dispatched by their drawable id. Unknown ids fall through to the
                // dismiss below.
                switch (QupaiLiveActivity.getInteractiveTaskDialog(QupaiLiveActivity.this).getAdapter().getFromDataSource(i).getDrawableId()) {
                    case R.drawable.ic_more_anchor_task:
                        IxteRenManager.getInstance().showTaskDialog();
                        break;
                    case R.drawable.ic_more_sign_in:
                        QupaiLiveActivity.this.switchSign();
                        break;
                    case R.drawable.ic_more_slot_machine:
                        QupaiLiveActivity qupaiLiveActivity = QupaiLiveActivity.this;
                        qupaiLiveActivity.mSlotMachineStatusInfo = QupaiLiveActivity.getInteractiveTaskDialog(qupaiLiveActivity).getSlotStatus();
                        QupaiLiveActivity.this.showSlotMachineDialog();
                        ZhanqiApplication.getCountData("slotmachine_open", new HashMap<String, Object>() {
                            {
                                put("from", "扩展菜单");
                            }
                        });
                        break;
                    case R.drawable.ic_more_task_center:
                        // Users who are not logged in are sent to login instead of the mission
                        // screen, and the dialog still closes.
                        if (SettingsStore.getInstance().isTokenMissing()) {
                            QupaiLiveActivity.this.toLoginActivity();
                            break;
                        }
                        ZhanqiApplication.getCountData("live_mission_onClick", null);
                        QupaiLiveActivity.this.toMissionActivity();
                        break;
                    default:
                        break;
                }
                // The dialog closes after every item click, whatever the branch did.
                QupaiLiveActivity.getInteractiveTaskDialog(QupaiLiveActivity.this).dismiss();
            }
        }).show(getSupportFragmentManager(), "InteractiveTaskDialog");
    }

    public void toggleFollow() {
        if (SettingsStore.getInstance().isTokenMissing()) {
            toLoginActivity();
            return;
        }
        // The current follow state picks the endpoint: a user who already follows gets the
        // unfollow call.
        String follow = this.liveRoomInfo.isFollow ? ApiUrls.getUnfollow() : ApiUrls.getFollow();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", this.liveRoomInfo.AnchorID);
        HttpHelper.postWithParams(follow, hashMap, new HttpResponseHandler() {
            @Override
            public void onFail(int i, String str) {
                QupaiLiveActivity.accessShowMessage(QupaiLiveActivity.this, str);
            }

            @Override
            public void onSuccess(JSONObject jSONObject, String str) throws JSONException {
                QupaiLiveActivity qupaiLiveActivity = QupaiLiveActivity.this;
                // The local flag flips only after the server accepts the change, so a failed
                // request leaves it untouched.
                qupaiLiveActivity.liveRoomInfo.isFollow = !qupaiLiveActivity.liveRoomInfo.isFollow;
                qupaiLiveActivity.refreshFollowButton();
                // The toast reflects the state after the flip.
                if (QupaiLiveActivity.this.liveRoomInfo.isFollow) {
                    QupaiLiveActivity.this.showToast2(R.string.zqm_room_subscribe_success);
                    return;
                }
                QupaiLiveActivity.this.showToast2(R.string.zqm_room_subscribe_cancel);
            }
        });
    }

    /**
     * Builds a fixed firebro payload for the current room. A JSONException is only logged, and the
     * object is returned with whatever fields were already set.
     */
    private JSONObject createTestFirebroMessage() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("bp", 7);
            jSONObject.put("cmdid", "firebro");
            jSONObject.put("code", 11266);
            jSONObject.put("lefttime", 120);
            jSONObject.put("name", "测试机");
            jSONObject.put("ownername", "安全绑定");
            jSONObject.put("pos", 7);
            jSONObject.put("roomid", this.roomId);
            jSONObject.put("slevel", 34);
            jSONObject.put("stype", 0);
            jSONObject.put("uid", 104266000);
            jSONObject.put("usefiretm", "16190101");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }
	public int currentState;
	public TextView onlineCountView;
	public HorizontalSlideView horizontalSlideView;
	public long beginTime;
	public long finishTime;
	public int screenState;
	public FrescoImage backgroundAvatar;
	public TextView noticeText;
	public TextView endNameView;
	public ImageView iconImage;
	public Button confirmButton;
	public TextView infoText;
	public ImageView heartImage;
	public ImageView flameIcon;
	public int messageCodeOne;
	public int messageCodeTwo;
	public int messageCodeThree;
	public int positionX;
	public int positionY;
	public boolean hasLoaded;
	public int userGuardLevel;
	public int selectedIndex;
	public boolean pendingUpdate;
	public int tabIndex;
	public int currentPage;

	public static class JsonHolder {
		public JSONObject data;
	}

	private void showAnchorCard(){
		// Each successful load builds a new dialog and replaces the stored one. A failure only
		// logs the code and message, and no dialog is created.
		anchorCard.loadPreview(liveRoomInfo.roomID, new AnchorCard.Callback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject data) {
				QupaiLiveActivity activity = QupaiLiveActivity.this;
				QupaiLiveActivity.setAnchorCardDialog(activity, new AnchorBusinessCardDialog(activity));
				QupaiLiveActivity.getAnchorCardDialog(QupaiLiveActivity.this).setAnchorData(data);
				// Sharing first dismisses the card so the share flow is not shown beneath it.
				QupaiLiveActivity.getAnchorCardDialog(QupaiLiveActivity.this).setShareClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						QupaiLiveActivity.getAnchorCardDialog(QupaiLiveActivity.this).dismiss();
						QupaiLiveActivity.this.shareAnchorCard();
					}
				});
			}

			@Override
			public void onError(int code, String errorMsg) {
				Log.i("AnchorBusinessCardInfo", "onFail: "+errorMsg+"("+code+")");
			}
		});
	}

	private void updateRoomSwitchButtons() {
		if (heartImage == null || flameIcon == null) {
			return;
		}
		// With no list or a single room there is nothing to switch to, and currentRoomIndex keeps
		// its old value.
		if (roomList == null || roomList.size() <= 1) {
			return;
		}
		// The loop does not stop at a match, so with duplicate ids the last one wins. With no
		// match the index is left unchanged.
		for (int i = 0; i < roomList.size(); i++) {
			if (roomList.get(i).roomId == roomId) {
				currentRoomIndex = i;
			}
		}
		// Modes 1 and 2 set the same background; any other mode leaves the backgrounds untouched.
		if (chatMode == 1) {
			heartImage.setBackgroundResource(R.drawable.change_room_vertical_bg);
			flameIcon.setBackgroundResource(R.drawable.change_room_vertical_bg);
		} else if (chatMode == 2) {
			heartImage.setBackgroundResource(R.drawable.change_room_vertical_bg);
			flameIcon.setBackgroundResource(R.drawable.change_room_vertical_bg);
		}
	}

	/**
	 * 刷新主播信息
	 */
	private void refreshAnchorInfo() {
		anchorView.setVisibility(View.VISIBLE);
		String nickName =  nullToEmpty(liveRoomInfo.nickName);
		int onLineUserCount = liveRoomInfo.onlineCount;
		String avatarPic = liveRoomInfo.avatarPic;
		boolean isFollow = liveRoomInfo.isFollow;
		zqm_qp_room_name.setText(nickName);
		zqm_qp_room_onlinecount.setText( onLineUserCount + "");
		zqm_qp_usericon.setImageURI(avatarPic);
		mQpLive_end_avatar.setImageURI(avatarPic);
		nameText.setText(nickName);

		// Every call starts a new card request, so refreshing anchor info repeatedly reloads the
		// card.
		showAnchorCard();

	}

	/**
	 * 刷新主播关注按钮
	 */
	private void refreshFollowButton() {
		if (top_bar_subscribe_btn == null) {
			return;
		}

		// The follow state comes from the LiveRoomInfo singleton, which loadFollowStatus writes,
		// not from the liveRoomInfo field.
		boolean isFollow = LiveRoomInfo.getInstance().isFollow;
		if (isFollow) {
			top_bar_subscribe_btn.setVisibility(View.GONE);
			livetipsBtn2.setText("已关注");
			livetipsBtn2.setBackgroundDrawable(getResources().getDrawable(R.drawable.zq_button_round_gray_bg));
		} else {
			top_bar_subscribe_btn.setVisibility(View.VISIBLE);
			livetipsBtn2.setText("关  注");
			livetipsBtn2.setBackgroundDrawable(getResources().getDrawable(R.drawable.zq_button_round_blue_bg));
		}
	}

	private void refreshPropsList() {
		// Nothing is posted once the activity is finishing. The adapter update itself runs on the
		// UI thread, so callers on other threads can use this method.
		if (isFinishing()) return;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With no adapter yet, the viewer list is not applied.
				if (QupaiLiveActivity.getViewerListAdapter(QupaiLiveActivity.this) != null) {
					QupaiLiveActivity.getViewerListAdapter(QupaiLiveActivity.this).setViewers(QupaiLiveActivity.getViewerList(QupaiLiveActivity.this));
					QupaiLiveActivity.getViewerListAdapter(QupaiLiveActivity.this).notifyDataSetChanged();
				}
			}
		});
	}

	// Static accessors used by the nested and anonymous classes
	public static View getRootView(QupaiLiveActivity activity) {
		return activity.contentView;
	}

    public static String setAnchorName(QupaiLiveActivity activity, String name) {
        activity.anchorName = name;
        return name;
    }

	public static void sendLike(QupaiLiveActivity activity, int hit) {
		activity.sendLikeCommand(hit);
	}

	public static void decreaseProps(QupaiLiveActivity activity, int index) {
		activity.reducePropsCount(index);
	}

	public static int setGuardLevel(QupaiLiveActivity activity, int level) {
		activity.guardLevel = level;
		return level;
	}

	public static int setTabIndex(QupaiLiveActivity activity, int tabIndex) {
		activity.tabIndex = tabIndex;
		return tabIndex;
	}

	public static int setScreenState(QupaiLiveActivity activity, int screenState) {
		activity.screenState = screenState;
		return screenState;
	}

	public static int setPositionX(QupaiLiveActivity activity, int positionX) {
		activity.positionX = positionX;
		return positionX;
	}

	public static int setSelectedIndex(QupaiLiveActivity activity, int selectedIndex) {
		activity.selectedIndex = selectedIndex;
		return selectedIndex;
	}

	public static int setCurrentState(QupaiLiveActivity activity, int currentState) {
		activity.currentState = currentState;
		return currentState;
	}

	public static int setPositionY(QupaiLiveActivity activity, int positionY) {
		activity.positionY = positionY;
		return positionY;
	}

	public static void sendMoveRoom(QupaiLiveActivity activity, int toRoomId) {
		activity.sendMoveRoomCommand(toRoomId);
	}

	public static int setCurrentPage(QupaiLiveActivity activity, int currentPage) {
		activity.currentPage = currentPage;
		return currentPage;
	}

	private void sendLikeCommand(int hit) {
		periscopeLayout.setLastLake(hit);

		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("cmdid","like");
			// "t" carries the last gift index alongside the hit value.
			localJSONObject.put("t", lastGiftIndex);
			localJSONObject.put("hit", hit);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// periscopeLayout is updated first, so the local like animation state changes even when no
		// chat client exists and the command is dropped.
		if (ChatClient.getInstance() == null) {
			return;
		}else{
			ChatClient.getInstance().sendMessage(localJSONObject);
		}
	}

	// 移动房间;
	private void sendMoveRoomCommand(int toRoomId) {
		try {
			JSONObject json = new JSONObject();
			// The request goes through ChatClient.onMessage with cmdid "moveroomreq" and the
			// target room id.
			json.put("cmdid", "moveroomreq");
			json.put("roomid", toRoomId);
			ChatClient.getInstance().sendMessage(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showToast2(int resId){
		Toast.makeText(QupaiLiveActivity.this, resId, Toast.LENGTH_SHORT).show();
	}

	private void toggleEmotPanel() {
		// This acts as a toggle. The first call opens the gift panel and sets bindingDone, and a
		// call while it is set hands off to resetLiveUi.
		if (!bindingDone) {
			setChatInputEnabled(false);
			bottomBar.setVisibility(View.VISIBLE);
			giftPanelView.setVisibility(View.VISIBLE);
			bottomBarView.setVisibility(View.GONE);
			// In sort mode 2 the combo and action buttons keep whatever visibility they already
			// had.
			if (sortMode != 2){
				fullscreenComboButton.setVisibility(View.VISIBLE);
				actionButton.setVisibility(View.VISIBLE);
			}
			removeEmotViewPan();
			bindingDone = true;
		} else {
			resetLiveUi();
		}
	}

	/**
	 * 是否是高等级用户（等级不低于 10）
	 */
	private boolean isUserHighLevel() {
		// Level 10 counts as high and level 9 does not.
		return liveRoomInfo.userLevelData.getLevel() >= 10;
	}

	/**
	 * The compact layout hides the chat list, shows eight fire columns instead of four, puts props
	 * icons on the left and lets props be used. applyFullScreenLayout undoes each of these, so a
	 * change here usually needs its mirror there.
	 */
	private void applySmallScreenLayout() {

		// video size layout

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.topMargin = 0;
		playerContainer.setLayoutParams(params);
		if (isPortrait) {
			fullscreenButton.setVisibility(View.GONE);
		} else {
			fullscreenButton.setVisibility(View.VISIBLE);
		}

		animateViews(recordButton,countText2);

		// 聊天列表
		chatRecyclerView.setVisibility(View.GONE);

		// 弹幕
		danmuView.setVisibility(View.VISIBLE);

		// 礼物界面顶部padding
		FrameLayout.LayoutParams giftViewPagerParams = (FrameLayout.LayoutParams) giftViewPager.getLayoutParams();
		giftViewPagerParams.topMargin = ZhanqiApplication.dip2px(3);
		giftViewPager.setLayoutParams(giftViewPagerParams);

		// 礼物界面
		FrameLayout.LayoutParams fireViewParams = (FrameLayout.LayoutParams) fireGrid.getLayoutParams();
		fireViewParams.topMargin = ZhanqiApplication.dip2px(19);
		fireGrid.setLayoutParams(fireViewParams);
		// The full layout uses four columns; these two counts must match the item sizes the fire
		// adapter expects for each layout.
		fireGrid.setNumColumns(8);

		// 礼物界面底部padding
		LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams) bottomViewPager.getLayoutParams();
		viewPagerParams.topMargin = ZhanqiApplication.dip2px(10);
		bottomViewPager.setLayoutParams(viewPagerParams);

		// bottom bar
		chatLayout.setVisibility(View.GONE);
		bottomRightLayout.setVisibility(View.GONE);
		giftPanTopBar.setVisibility(View.VISIBLE);
		bagPanTitleBar.setVisibility(View.GONE);
		// Sort mode 2 hides the bottom layout and the combo button and shows the bag top title
		// instead.
		if (sortMode == 2){
			bottomLayout.setVisibility(View.GONE);
			fullscreenComboButton.setVisibility(View.GONE);
			bagPanTopTitleBar.setVisibility(View.VISIBLE);
		}else {
			bottomLayout.setVisibility(View.VISIBLE);
			fullscreenComboButton.setVisibility(View.VISIBLE);
			bagPanTopTitleBar.setVisibility(View.GONE);
		}

		// bottom layout
		LinearLayout.LayoutParams bottomLayoutParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ZhanqiApplication.dip2px(105));
		bottomLayout2.setLayoutParams(bottomLayoutParam);

		// Props are usable only in the small layout; applyFullScreenLayout sets this back to
		// false.
		canUseProps = true;

		// Adapters may not exist yet when the layout is first applied, so each refresh runs only
		// if its adapter was created.
		if (giftPagerAdapter != null) {
			setupGiftPager();
		}
		if (fireItemAdapter != null) {
			fireItemAdapter.notifyDataSetChanged();
		}

		if (bagPagerAdapter != null){
			bagPagerAdapter.setIconOnLeft(true);
			installPropsPan();
		}


		 dealGoogleAdViews(false);

		 richManAnimView.updateSize(false);
		 // 隐藏贵族等弹幕
		guardEnterView.hide();
		fansEnterView.hide();

	}

	/**
	 * In portrait the player fills its parent and the rich-man animation gets the 16:9 strip 137dp
	 * from the top. In landscape the two swap: the player takes the strip and the animation fills
	 * the parent.
	 */
	private void applyFullScreenLayout() {

		// video size layout
		if (isPortrait) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			params.topMargin = 0;
			playerContainer.setLayoutParams(params);
			// Chat mode 2 in portrait forces portrait orientation and clears the landscape flag,
			// so the fullscreen button shows its enter icon again.
			if (chatMode == 2) {
				onRotateSetFullScreenFlags(false);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				isScreenLandscape = false;
				fullscreenButton.setImageResource(R.drawable.meipai_live_show_fullscreen_enter_view_btn_image);
			}
			fullscreenButton.setVisibility(View.GONE);

			FrameLayout.LayoutParams livePriseAnim = new FrameLayout.LayoutParams(
					ZhanqiApplication.ScreenWidth,
					ZhanqiApplication.ScreenWidth / 16 * 9
					);
			livePriseAnim.topMargin = ZhanqiApplication.dip2px(137);
			richManAnimView.setLayoutParams(livePriseAnim);


		} else {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ZhanqiApplication.ScreenWidth,
					ZhanqiApplication.ScreenWidth / 16 * 9);
			params.topMargin = ZhanqiApplication.dip2px(137);
			playerContainer.setLayoutParams(params);
			fullscreenButton.setVisibility(View.VISIBLE);

			FrameLayout.LayoutParams livePriseAnim = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
			);
			livePriseAnim.topMargin = 0;
			richManAnimView.setLayoutParams(livePriseAnim);
		}

		// 聊天列表
		chatRecyclerView.setVisibility(View.VISIBLE);
		// 弹幕
		danmuView.setVisibility(View.VISIBLE);

		// 礼物界面顶部padding
		FrameLayout.LayoutParams giftViewPagerParams = (FrameLayout.LayoutParams) giftViewPager.getLayoutParams();
		giftViewPagerParams.topMargin = ZhanqiApplication.dip2px(5);
		giftViewPager.setLayoutParams(giftViewPagerParams);

		// 礼物界面
		FrameLayout.LayoutParams fireViewParams = (FrameLayout.LayoutParams) fireGrid.getLayoutParams();
		fireViewParams.topMargin = ZhanqiApplication.dip2px(30);
		fireGrid.setLayoutParams(fireViewParams);
		fireGrid.setNumColumns(4);

		// 礼物界面底部padding
		LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams) bottomViewPager.getLayoutParams();
		viewPagerParams.topMargin = ZhanqiApplication.dip2px(8);
		bottomViewPager.setLayoutParams(viewPagerParams);

		// bottom bar
		chatLayout.setVisibility(View.VISIBLE);
		giftPanTopBar.setVisibility(View.GONE);
		if (sortMode == 2){
			bottomRightLayout.setVisibility(View.GONE);
			bagPanTitleBar.setVisibility(View.VISIBLE);
			bagPanTopPropsBtn.setVisibility(View.VISIBLE);
		}else {
			bottomRightLayout.setVisibility(View.VISIBLE);
			bagPanTitleBar.setVisibility(View.GONE);
			bagPanTopPropsBtn.setVisibility(View.VISIBLE);
		}
		// bottom layout
		LinearLayout.LayoutParams bottomLayoutParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ZhanqiApplication.dip2px(250));

		bottomLayout2.setLayoutParams(bottomLayoutParam);

		canUseProps = false;

		if (giftPagerAdapter != null) {
			setupGiftPager();
		}
		if (fireItemAdapter != null) {
			fireItemAdapter.notifyDataSetChanged();
		}

		if (bagPagerAdapter != null){
			bagPagerAdapter.setIconOnLeft(false);
			installPropsPan();
		}

		dealGoogleAdViews(true);

		richManAnimView.updateSize(true);

	}

	// 获取禁言列表
	private void loadBlockList() {
		String blockListPageUrl = ApiUrls.getBlockListPage(Integer.toString(roomId), blockIndex,blockPageIndex);
		HttpClient.get(blockListPageUrl, new SimpleJsonHttpResponseHandler(context) {

			@Override
			public void onFail(int code,String message){
				super.onFail(code,message);
				// On failure only the error state is shown; the stored block list is left as it
				// was.
				QupaiLiveActivity.getLoadingView(QupaiLiveActivity.this).showDataError();
			}

			@Override
			public void onSuccess(JSONObject dic, String message) throws JSONException {
				super.onSuccess(dic, message);
				// A missing "cnt" reads as 0 and shows the empty state. The block list is still
				// replaced from the response either way.
				int aCnt = dic.optInt("cnt");
				if (aCnt == 0){
					QupaiLiveActivity.getLoadingView(QupaiLiveActivity.this).showNoData();
				}else {
					QupaiLiveActivity.getLoadingView(QupaiLiveActivity.this).hide();
				}
				QupaiLiveActivity activity = QupaiLiveActivity.this;
				activity.blockList = QupaiLiveActivity.getBlockInfo(activity).getBlockListInfos(dic);

				// The parsed list is stored even when no adapter exists yet, so a later adapter
				// can pick it up.
				if (QupaiLiveActivity.getBlockListAdapter(QupaiLiveActivity.this) != null) {
					QupaiLiveActivity.getBlockListAdapter(QupaiLiveActivity.this).setBlockInfos(QupaiLiveActivity.getBlockList(QupaiLiveActivity.this));
					Logger.verbose("禁言列表");
					QupaiLiveActivity.getBlockListAdapter(QupaiLiveActivity.this).notifyDataSetChanged();
				}
			}
		});
	}

	private  void loadGuardInfo() {
		// Without a token no request is sent and the guard fields keep their previous values.
		if(SettingsStore.getInstance().isTokenMissing()){
			return;
		}
		String getGuardStatus = ApiUrls.getGuardStatus();
		Map<String, Object> params = new HashMap<>();
		// The room id is sent as a string taken from the singleton, not from the liveRoomInfo
		// field.
		params.put("roomid",""+LiveRoomInfo.getInstance().roomID);
		HttpHelper.postWithParams(getGuardStatus, params, new HttpResponseHandler() {
			@Override
			public void onFail(int code, String message) {
				super.onFail(code, message);
			}

			@Override
			public void onNetError(int statusCode) {
				super.onNetError(statusCode);
			}

			@Override
			public void onSuccess(JSONObject dic, String message) throws JSONException {
				super.onSuccess(dic, message);
				QupaiLiveActivity.this.beginTime = (long) dic.optInt("remaintime");
				QupaiLiveActivity.setAnchorName(QupaiLiveActivity.this, dic.optString("anchorname"));
				// An empty or missing "anchorname" falls back to the current room's nickname, so
				// the guard name is never left blank.
				if (TextUtils.isEmpty(QupaiLiveActivity.getAnchorName(QupaiLiveActivity.this))) {
					QupaiLiveActivity activity = QupaiLiveActivity.this;
					QupaiLiveActivity.setAnchorName(activity, activity.liveRoomInfo.nickName);
				}
				// Both checks together pass only a strictly positive remaining time. A missing
				// "remaintime" reads as 0, so end time, level and the loaded callback are skipped
				// and the earlier guard values stay as they were.
				if (QupaiLiveActivity.this.beginTime != 0L
						&& QupaiLiveActivity.this.beginTime >= 0L) {
					QupaiLiveActivity.this.finishTime = dic.optLong("endtime");
					QupaiLiveActivity.setGuardLevel(QupaiLiveActivity.this, dic.optInt("level"));
					QupaiLiveActivity activity = QupaiLiveActivity.this;
					activity.userGuardLevel = activity.guardLevel;
					LiveRoomInfo.getInstance().guard = dic.optInt("level");
					QupaiLiveActivity.this.refreshAnchorInfo();
				}
			}
		});

	}


	/**
	 * 获取关注状态
	 */
	private void loadFollowStatus() {
		String roomViewerURL = ApiUrls.getRoomViewer();
		Map<String, Object> params = new HashMap<>();
		// The follow status is looked up by the anchor's id, not by the room id.
		params.put("uid", liveRoomInfo.AnchorID);
		HttpClient.fetchWithParams(roomViewerURL, params, new SimpleJsonHttpResponseHandler(this) {
			@Override
			public void onSuccess(JSONObject dic, String message) throws JSONException {
				// A missing "isFollow" key reads as false, so the room then shows as not followed.
				LiveRoomInfo.getInstance().isFollow = dic.optBoolean("isFollow");
				QupaiLiveActivity.this.refreshFollowButton();
			}
		});
	}
    public ImageButton inputButton;
    public RelativeLayout chatTypeChooser;
    public TextView recordTipText;
    public LinearLayout chatTypeXuancaiLayout;
    public int currentPosition;
    public String currentText;
    public ImageView chatTypeXuancaiImage;
    public View rootLayout;
    public FrameLayout videoContainer;
    public View popupView;
    public long lastTime;
    public int refreshInterval;
    public int maxMessageCount;
    public int requestCode;
    public View footerView;
    public boolean isFirstLoad;
    public boolean isFullScreen;
    public boolean isMuted;
    public boolean isBanned;
    public boolean isManager;
    public int blockPageSize;

    private void showBlockManagePopup() {

        Display display = getWindowManager().getDefaultDisplay();
        View outerView = LayoutInflater.from(this).inflate(R.layout.zqm_block_manage_pop, null, false);
        RelativeLayout layoutText = (RelativeLayout) outerView.findViewById(R.id.zqm_block_manage_top_bar);
        loadingView = (LoadingView) outerView.findViewById(R.id.loading_view);

        // The height is the full display height, and the popup takes focus so it receives touch
        // and key events.
        popupWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, display.getHeight(), true);
        ImageButton cancelButton = (ImageButton) outerView.findViewById(R.id.zqm_block_manage_cancel);
        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) outerView.findViewById(R.id.zqm_block_manage_list);
        // Each time the popup opens, the list is emptied and paging restarts at page 1 with 10
        // items per page. Earlier pages are never shown with stale entries.
        blockList.clear();
        blockListAdapter = new BlockListAdapter(this);
        blockListAdapter.setBlockInfos(blockList);
        pullToRefreshListView.setAdapter(blockListAdapter);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        // Pull-to-refresh is off. The only way to load more entries is the last-item-visible
        // callback registered above.
        pullToRefreshListView.setPullToRefreshEnabled(false);

        blockPageSize = 10;
        blockPageIndex = 1;
        // The loading view is shown before the first page is requested.
        loadingView.showLoading();
        loadBlockList();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QupaiLiveActivity.this.dismissPopupWindow();
            }
        });
        blockListAdapter.setOnRelieveListener(new BlockListAdapter.OnRelieveListener() {
            @Override
            public void onRelieve(boolean result) {
                if(result){
                    QupaiLiveActivity.this.dismissPopupWindow();
                }
            }
        });


    }

    private void initInputViews() {
        inputButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_input_btn);
        inputButton.setOnClickListener(this);
        giftButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_gift_view_btn);
        giftButton.setOnClickListener(this);
        shareButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_share_view_btn);
        shareButton.setOnClickListener(this);
        clearButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_clear_btn);
        clearButton.setOnClickListener(this);
        moreButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_more_btn);
        moreButton.setOnClickListener(this);
        fullscreenButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_fullscreen_view_btn);
        fullscreenButton.setOnClickListener(this);


        // This button is looked up and wired inline; no field keeps a reference to it.
        bottomBarView.findViewById(R.id.ib_call_video_group).setOnClickListener(this);

        emotPanView = findViewById(R.id.meipai_live_input_view);
        chatInput = (EditText) emotPanView.findViewById(R.id.chat_message_edit);
        chatInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When the text field gains focus while the emoticon panel is shown, the panel is
                // hidden.
                if (hasFocus && isEmotPanShown)
                    QupaiLiveActivity.this.removeEmotViewPan();
            }
        });
        chatInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // On the send action the text is sent, the field is cleared and the input view is
                // hidden, in that order. The text is read before it is cleared. Returning false
                // leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendChatInput(getChatInput(QupaiLiveActivity.this).getText().toString(), false);
                    getChatInput(QupaiLiveActivity.this).setText("");
                    accessSetInputViewVisible(QupaiLiveActivity.this, false);
                }
                return false;
            }
        });
        emotIconView = (ImageView) emotPanView.findViewById(R.id.zqm_emotImage);

        emotIconView.setOnClickListener(this);
        giftImage = (FrescoImage) emotPanView.findViewById(R.id.zqm_giftImage);
        giftImage.setOnClickListener(this);


        chatColorLayout = (LinearLayout) emotPanView.findViewById(R.id.zqm_chat_color_layout);
        chatColorGrid = (NotSlideGridView) emotPanView.findViewById(R.id.zqm_chat_color_grid);

        chatTypeChooser = (RelativeLayout) emotPanView.findViewById(R.id.zqm_chat_type_chose);
        chatTypeColorImage = (ImageView) emotPanView.findViewById(R.id.zqm_chat_type_color);
        chatTypeXuancaiImage = (ImageView) emotPanView.findViewById(R.id.zqm_chat_type_xuancai);
        chatTypeGuardImage = (ImageView) emotPanView.findViewById(R.id.zqm_chat_type_guard);

        chatTypeName = (TextView) emotPanView.findViewById(R.id.zqm_chat_type_name);

        colorfulCardCountText = (TextView) emotPanView.findViewById(R.id.zqm_xuancai_card_num);

        chatTypeColorLayout = (LinearLayout) emotPanView.findViewById(R.id.zqm_chat_type_color_layout);
        chatTypeXuancaiLayout = (LinearLayout) emotPanView.findViewById(R.id.zqm_chat_type_xuancai_layout);
        chatTypeGuardLayout = (LinearLayout) emotPanView.findViewById(R.id.zqm_chat_type_guard_layout);

        // The colour chat type starts out selected.
        chatTypeColorImage.setSelected(true);

        chatTypeColorLayout.setOnClickListener(this);
        chatTypeXuancaiLayout.setOnClickListener(this);
        chatTypeGuardLayout.setOnClickListener(this);

        setDanmuColorItem();

        recordButton = (RecordButton) findViewById(R.id.zq_live_record);
        // The record button is optional in the layout. When it is absent, the record tip and its
        // listener are never set up.
        if (recordButton != null) {
            recordButton.setSkins(R.drawable.ic_luzhi_yule_normal, R.drawable.ic_yule_luzhizhong, R.drawable.ic_yule_wancheng);
            recordButton.setVisibility(View.VISIBLE);
            recordButton.setOnClickListener(this);
            recordButton.setOnRecordButtonDisplayCompleteListener(recordListener);

            recordTipText = (TextView) findViewById(R.id.recordTip);
            // The record hint is shown only once
            if (recordTipText != null && SettingsStore.getInstance().getBooleanValue("QuPaiRecordHint", false)) {
                SettingsStore.getInstance().saveBoolean("QuPaiRecordHint", false);
                recordTipText.setText("录制并分享视频\n的最后30秒");
                positionOver(recordButton, recordTipText);
            }
        }

    }


    public void setupGiftPager() {
        // The adapter is built only on the first call, from the gift list and callback held at
        // that moment. Later calls reuse it and only refresh the props flag before reattaching it
        // to the pager.
        if (giftPagerAdapter == null) {
            giftPagerAdapter = new GiftPagerAdapter(context, giftList, giftCallback, true);
        }
        giftPagerAdapter.setEightColumns(!canUseProps);
        giftViewPager.setAdapter(giftPagerAdapter);
    }

    /**
     * These static helpers give other classes access to private state and methods. The setters
     * return the value they assign, so they can be used inside expressions.
     */
    public static String setCurrentText(QupaiLiveActivity activity, String text) {
        activity.currentText = text;
        return text;
    }

    public static void accessSendFireMsg(QupaiLiveActivity activity, int first, int second) {
        activity.sendFireMsg(first, second);
    }

    public static String setGiftName(QupaiLiveActivity activity, String name) {
        activity.giftName = name;
        return name;
    }

    public static void accessSetMessage(QupaiLiveActivity activity, String message) {
        activity.setMseeage(message);
    }

    public static void accessUpdateViewState(QupaiLiveActivity activity, boolean state) {
        activity.setEnabledFlag(state);
    }

    public static boolean setFollowed(QupaiLiveActivity activity, boolean followed) {
        activity.isFollowed = followed;
        return followed;
    }

    public static void accessSetInputViewVisible(QupaiLiveActivity activity, boolean visible) {
        activity.setChatInputEnabled(visible);
    }

    public static boolean setRecording(QupaiLiveActivity activity, boolean recording) {
        activity.isRecording = recording;
        return recording;
    }

    public static void accessShowCenterMessage(QupaiLiveActivity activity, String message) {
        activity.showCenterMessage(message);
    }

    public void showBindPhoneDialog() {
        // The dialog cannot be cancelled by back or by touching outside it. The user must pick one
        // of the two buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage("绑定手机后，边聊边看更畅快！")
                .setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(QupaiLiveActivity.this, BindPhoneActivity.class);
                        // Request code 0 marks the result as coming from the phone binding screen.
                        QupaiLiveActivity.this.startActivityForResult(intent, 0);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public GuessManager guessManager;

    /** Shows the room's guess panel; the room's guesses are asked for when it first opens. */
    public void showGuessView() {
        if (guessManager == null) {
            guessManager = new GuessManager(this);
            guessManager.requestGuessList(String.valueOf(roomId));
        }
        guessManager.setUserInfo(coinBalance, LiveRoomInfo.getInstance().uID);
        guessManager.showPopup(resizeLayout, guessManager);
    }

    /** Asks before a download that the room's activity page starts; a yes hands the URL to the system. */
    public void showDownloadDialog(String message, final String url) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .show();
    }

    /** Opens an activity page that the room's activity bar asks for. */
    public void postShowActivityPage(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showShare", true);
        startActivity(intent);
    }

    public void openRechargeReward() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", getResources().getString(R.string.zqm_bag_pan_recharge_reward));
        intent.putExtra("url", ApiUrls.getRechargePackage());
        intent.putExtra("showShare", true);
        // Request code 7 marks the result as coming from the recharge reward page.
        startActivityForResult(intent, 7);
    }

    public void requestProps() {
        // Guest mode makes no props request at all.
        if (SettingsStore.getInstance().isTokenMissing()) {
            return;
        }

        PropsManager.getInstance().loadProps();
    }

    public void loadRoomGifts() {
        HttpHelper.getUrl(ApiUrls.getGiftsJson(Integer.toString(roomId)), new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                QupaiLiveActivity.accessShowMessage(QupaiLiveActivity.this, message);
            }

            @Override
            public void onNetError(int code) {
                super.onNetError(code);
                // Retry once a second, at most a few times, while the room is active
                if (getRetryCount(QupaiLiveActivity.this) > 5 || !isPlaying) {
                    return;
                }
                retryCount++;
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QupaiLiveActivity.this.loadRoomGifts();
                    }
                }, 1000L);
            }

            @Override
            public void onSuccess(JSONArray response, String message) throws JSONException {
                super.onSuccess(response, message);
                Logger.verbose("getRoomGifts:" + (response == null));


                try {
                    // A successful load resets the count, so a later network error gets a full set
                    // of retries again.
                    QupaiLiveActivity.this.retryCount = 0;
                    RoomGiftsInfo mRoomgiftsInfo = new RoomGiftsInfo();
                    setGiftList(QupaiLiveActivity.this, mRoomgiftsInfo.getGiftInfos(response));
                    IxteRenManager.getInstance().setGiftInfos(getGiftList(QupaiLiveActivity.this));
                    for (int i = 0; i < getGiftList(QupaiLiveActivity.this).size(); i++) {
                        RoomGiftsInfo.RoomGiftInfos info = (RoomGiftsInfo.RoomGiftInfos) getGiftList(QupaiLiveActivity.this).get(i);
                        // Gift ids are parsed as integers to key the props map. A non-numeric id
                        // throws, the catch below swallows it, and setupGiftPager is then skipped
                        // for the whole list.
                        QupaiLiveActivity.this.attrMap.put(Integer.parseInt(info.id), getGiftList(QupaiLiveActivity.this).get(i));
                    }
                    QupaiLiveActivity.this.setupGiftPager();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.verbose("getRoomGift Error:" + String.valueOf(e.getMessage()));

                }
            }
        });
    }

    public void shareAnchorCard() {
        if (anchorCard == null) {
            Toast.makeText(context, "主播名片加载异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // A card image URL that already exists is shared at once. Otherwise the card is generated
        // first, and the URL is read again from the card once generation succeeds.
        String url = anchorCard.getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            new ShareDialog(this).showShareDialogWithText(anchorCard.getImageUrl());
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在生成名片......");
        // The progress dialog is dismissed on both the success and the error path.
        progressDialog.show();

        anchorCard.downloadImage(new AnchorCard.Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                progressDialog.dismiss();
                if (isFinishing()) {
                    return;
                }
                new ShareDialog(QupaiLiveActivity.this).showShareDialogWithText(getAnchorCard(QupaiLiveActivity.this).getImageUrl());
            }

            @Override
            public void onError(int error, String message) {
                Toast.makeText(getHostContext(QupaiLiveActivity.this), "生成名片失败, 请重试", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    public static Yfnet setYfnet(QupaiLiveActivity activity, Yfnet yfnet) {
        activity.yfnet = yfnet;
        return yfnet;
    }

    public static boolean setMuted(QupaiLiveActivity activity, boolean muted) {
        activity.isMuted = muted;
        return muted;
    }

    public static boolean setBanned(QupaiLiveActivity activity, boolean banned) {
        activity.isBanned = banned;
        return banned;
    }

    public static String setFireName(QupaiLiveActivity activity, String name) {
        activity.fireName = name;
        return name;
    }

    public static void accessShowMessage(QupaiLiveActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void accessShowMessgeDialog(QupaiLiveActivity activity, String message) {
        activity.showMessgeDialog(message);
    }

    public static void accessUpdateLayoutState(QupaiLiveActivity activity, boolean state) {
        activity.updateVideoLayout(state);
    }

    public static View setPopupView(QupaiLiveActivity activity, View view) {
        activity.popupView = view;
        return view;
    }

    public static boolean setManager(QupaiLiveActivity activity, boolean manager) {
        activity.isManager = manager;
        return manager;
    }

    public static void accessHandleLineChange(QupaiLiveActivity activity, JSONObject object) {
        activity.handleLineChange(object);
    }

    public static void accessDispatchAuthorRequestEvent(QupaiLiveActivity activity, JSONObject object) {
        activity.dispatchAuthorRequestEvent(object);
    }

    public static void accessHandleRoomEvent(QupaiLiveActivity activity, JSONObject object) {
        activity.handleRoomEvent(object);
    }

    // A banner ("userlineact") message. The chat parser and list have no row for it (a row of
    // its cmdid alone is hidden), and no file of the tree shows this banner, so it is only logged.
    private void handleRoomEvent(JSONObject object) {
        Logger.verbose("userlineact " + object);
    }

    private void setLiveActive(boolean active) {
        isLiving = active;
        QupaiLiveActivity.isLive = active;
    }

    private void hideKeyboard(View view) {
        // Focus is cleared first, and then the soft keyboard is hidden for this view's window.
        view.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Updates the room's rates and lines from a line-switch message and switches
    // the player when the selected line has changed
    private void handleLineChange(JSONObject object) {
        Log.v("line_debug", "线路切换" + object.toString());
        int platform = object.optInt("platform");
        // Only messages whose platform mask has the 4 bit set are handled. A missing platform
        // reads as 0 through optInt and is ignored, as is any mask without that bit, such as 3.
        if (platform != 0 && (platform & 4) == 4) {
            boolean gameMatched = true;
            if (object.has("gameIds")) {
                JSONArray gameIds = object.optJSONArray("gameIds");
                // An absent or empty gameIds array leaves gameMatched true, so the message then
                // applies to every room. Only a non-empty list narrows it to the listed games.
                if (gameIds != null && gameIds.length() > 0) {
                    gameMatched = false;
                    for (int index = 0; index < gameIds.length(); index++) {
                        if (gameIds.opt(index) == this.liveRoomInfo.gameID) {
                            gameMatched = true;
                            break;
                        }
                    }
                }
            }
            if (gameMatched) {
                if (object.has("rateNames")) {
                    JSONArray rateNames = object.optJSONArray("rateNames");
                    // Rate names and line names are replaced as a whole, not merged, whenever the
                    // key is present. A key that is absent keeps the previous names.
                    this.liveRoomInfo.rateNames.clear();
                    for (int index = 0; index < rateNames.length(); index++) {
                        this.liveRoomInfo.rateNames.add(rateNames.optString(index));
                    }
                }
                if (object.has("lineNames")) {
                    JSONArray lineNames = object.optJSONArray("lineNames");
                    this.liveRoomInfo.lineNames.clear();
                    for (int index = 0; index < lineNames.length(); index++) {
                        this.liveRoomInfo.lineNames.add(lineNames.optString(index));
                    }
                }
                if (object.has("lines")) {
                    JSONArray lines = object.optJSONArray("lines");
                    // Each URL is written into the existing lines[line][rate] slot. The array must
                    // already be at least as large as the message's line and rate counts, or the
                    // write throws ArrayIndexOutOfBoundsException. Slots the message does not
                    // cover keep their old URLs.
                    for (int lineIndex = 0; lineIndex < lines.length(); lineIndex++) {
                        JSONArray rates = lines.optJSONArray(lineIndex);
                        for (int rateIndex = 0; rateIndex < rates.length(); rateIndex++) {
                            this.liveRoomInfo.lines[lineIndex][rateIndex] = rates.optString(rateIndex);
                        }
                    }
                    LiveRoomInfo roomInfo = this.liveRoomInfo;
                    if (roomInfo.defualtLine > roomInfo.lineNames.size()) {
                        this.liveRoomInfo.defualtLine = 0;
                    }
                    LiveRoomInfo roomInfo1 = this.liveRoomInfo;
                    if (roomInfo1.DefinReference > roomInfo1.rateNames.size()) {
                        this.liveRoomInfo.DefinReference = 1;
                    }
                    LiveRoomInfo roomInfo2 = this.liveRoomInfo;
                    // The player switches only when the URL picked by the current line and rate
                    // differs from originalLine, so an update that leaves that URL unchanged does
                    // not restart playback. The switch is posted to the UI thread.
                    if (!roomInfo2.lines[roomInfo2.defualtLine][roomInfo2.DefinReference]
                            .equals(roomInfo2.originalLine)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                QupaiLiveActivity activity = QupaiLiveActivity.this;
                                LiveRoomInfo roomInfo = activity.liveRoomInfo;
                                QupaiLiveActivity.invokeChangeRate(activity, roomInfo.defualtLine, roomInfo.DefinReference);
                            }
                        });
                    }
                }
            }
        }
    }
    public TextView bubbleText;
    public ImageView badgeImage;
    public TextView firebroLevelText; //浮标等级提示
    public long lastMessageTime;
    public TextView bottomBarText;
    public VerticalScrollLayout verticalScrollLayout;
    public boolean hasReEnterSlot;
    public boolean canSendHeadline;

    public void dismissPopupWindow() {
        // The reference is dropped only when the window was showing; a hidden window stays
        // referenced.
        if (popupWindow != null &&
                popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfigEvent event){
        // A missing token sends the user to login and no gift is sent.
        if(SettingsStore.getInstance().isTokenMissing()){
            toLoginActivity();
            return;
        }

        // The last gift whose id matches config.pid wins; if none matches, the earlier selection
        // is kept.
        for(int i=0;i<giftList.size();i++){
            // event.data must contain a "config" object, or this line throws.
            if (giftList.get(i).id.equals( event.data.optJSONObject("config").optString("pid")) ){
                selectedGift=giftList.get(i);
            }
        }

        // The count comes from the same config; a missing count gives 0.
        giftCount = event.data.optJSONObject("config").optInt("count");
        sendGift(true, false, 0);
    }

    public static void invokeChangeRate(QupaiLiveActivity activity, int line, int rate) {
        activity.changeRate(line, rate);
    }

    /**
     * Static setters let inner classes and listeners write fields; each returns the value it
     * stored.
     */
    public static long setCoinBalance(QupaiLiveActivity activity, long balance) {
        activity.coinBalance = balance;
        return balance;
    }

    public static void invokeSendChatLine(QupaiLiveActivity activity, int line, int rate) {
        activity.sendChatLine(line, rate);
    }

    private void resetViewPosition(View view) {
        // A null view is ignored.
        if (view == null)
            return;

        ViewCompat.animate(view)
                .translationY(0.0F)
                .start();
    }

    private void hideViewBelow(View view) {
        if (view == null)
            return;

        ViewCompat.animate(view)
                .translationY(view.getHeight() + 20)
                .start();
    }

    /**
     * Order matters: old-room state, timers and pending HTTP calls are cleared before the new room
     * is loaded, so late replies for the old room cannot fill the new one.
     */
    public void resetRoomState(int roomId) {
        bottomLayout.setVisibility(View.GONE);
        playerContainer.setVisibility(View.VISIBLE);
        this.roomId = roomId;
        loadingViewChange(1, true);

        if (viewerList != null) {
            viewerList.clear();
            refreshPropsList();
        }

        if (chatListAdapter != null) {
            chatListAdapter.clearMessages();
        }

        if (anchorView != null)
            anchorView.setVisibility(View.INVISIBLE);

        if (chatPanelView != null)
            chatPanelView.setVisibility(View.GONE);

        // The ad controller is reset only while an ad is showing; init runs below when ads are
        // allowed.
        if (adShowing) adManager.reset();
        if (chatTimer != null) {
            chatTimer.cancel();
            // purge drops cancelled tasks from the timer queue before the reference is dropped.
            chatTimer.purge();
            chatTimer = null;
        }
        if (adCountdownTimer != null) {
            adCountdownTimer.cancel();
            adCountdownTimer = null;
        }

        if (bottomTextView != null && bottomTextView.getVisibility() == View.VISIBLE) {
            bottomTextView.setVisibility(View.GONE);
        }

        if(goldenEggLayout != null)
            goldenEggLayout.hideAll();
        if(salvoLayout != null)
            salvoLayout.hideSalvo();
        if(guardGiftBoxView != null)
            guardGiftBoxView.dismissLikeGiftBox();

        if (adAllowed) {
            adManager.initAds();
        }

        if (fullscreenButton != null)
            fullscreenButton.setVisibility(View.GONE);

        adDispatched = false;
        fireworkNotifyText.setVisibility(View.GONE);

        firebroItems.clear();
        cachedRoomJson.clear();
        countdownTimes.clear();
        firebroItems.clear();

        // roomInfo and selectedGift are nulled so nothing sent before the new data loads targets
        // the old room.
        roomInfo = null;
        selectedGift = null;

        guardEnterView.hide();
        fansEnterView.hide();
        // Pending requests are cancelled before loadRoomInfo and the later loaders start new ones
        // for the new roomId.
        HttpHelper.cancelAll();

        resetDanmuType();
        changeLineSelf();
        setupGiftPager();
        installPropsPan();
        // false means the chat connection is kept and a move-room is sent rather than a fresh
        // join.
        loadRoomInfo(false);
        updateRoomSwitchButtons();
        loadGuardCount();
        getTaskList();

        RecommendRoomView view = recommendRoomView;
        if (view != null) {
            view.removeSelf();
        }
    }

    public static void invokeSendChatMessage(QupaiLiveActivity activity, String content, boolean isShowMyRoomView, boolean isRoomIntro) {
        activity.sendChatMessage(content, isShowMyRoomView, isRoomIntro);
    }

    public static Timer setAdCountdownTimer(QupaiLiveActivity activity, Timer timer) {
        activity.adCountdownTimer = timer;
        return timer;
    }

    private void showFirebroBanner(String uid) {
        // 浮标已在显示
        if (chatPanelView.getVisibility() == View.VISIBLE) {
            return;
        }
        chatPanelView.setVisibility(View.VISIBLE);
        chatPanelView.setTag(uid);
        JSONObject roomData = cachedRoomJson.get(uid);

        String levelText = "";
        int bitmapResId = 0;
        int bitmapLevel = roomData.optInt("bp");
        // Levels 2 to 9 have a title and icon; any other value leaves the title empty and the
        // image resource 0.
        switch (bitmapLevel) {
            case 2:
                levelText = "白银烟花";
                bitmapResId = R.drawable.zqm_firebro_icon_by;
                break;
            case 3:
                levelText = "黄金烟花";
                bitmapResId = R.drawable.zqm_firebro_icon_hj;
                break;
            case 4:
                levelText = "白金烟花";
                bitmapResId = R.drawable.zqm_firebro_icon_bj;
                break;
            case 5:
                levelText = "钻石烟花";
                bitmapResId = R.drawable.zqm_firebro_icon_zs;
                break;
            case 6:
                levelText = "大师烟花";
                bitmapResId = R.drawable.zqm_firebro_icon_ds;
                break;
            case 7:
                levelText = "王者烟花";
                bitmapResId = R.drawable.zqm_firebro_icon_wz;
                break;
            case 8:
                levelText = "神烟花";
                bitmapResId = R.drawable.zqm_firebro_icon_god;
                break;
            case 9:
                levelText = "创世神烟花";
                bitmapResId = R.drawable.zqm_firebro_icon_css;
                break;
        }
        bubbleText.setText(roomData.optString("name"));
        badgeImage.setImageResource(bitmapResId);
        firebroLevelText.setText(levelText);
        firebroCountdownText.setText(String.valueOf(roomData.optInt("lefttime")));
        // 启动计时器
        firebroCountdownText.removeCallbacks(countdownRunnable);
        firebroCountdownText.postDelayed(countdownRunnable, 1000L);
    }

    private void loadRoomInfo(final boolean enterIfSuccess) {

        ZhanqiApplication.getCountData("mplive_load", null);
        String url = ApiUrls.getRoomJson(roomId);

        ApiClient.getApiService().fetchUrl(url).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilFinish())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .retry(3L)
                .subscribe(new ApiObserver<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        isPlaying = true;
                        QupaiLiveActivity.isLive = true;
                        JSONObject roomJSON = response.parseData(JSONObject.class);

                        if (liveRoomInfo != null) {
                            System.currentTimeMillis();
                            liveRoomInfo.updateChannel(roomJSON, true);

                            if (roomJSON.has("fall")) {
                                JSONObject animJson = roomJSON.optJSONObject("fall");
                                if (animJson != null) {
                                    keywordAnimInfo.setKeywordsList(animJson);
                                }
                            }

                            GoogleAdHelper.refreshAd();
                            callUpdateLayoutViews(QupaiLiveActivity.this);

                            callUpdateRoomViews(QupaiLiveActivity.this);

                            // Video status 4 switches the chat client into legacy mode; any other
                            // status turns it off.
                            if (liveRoomInfo.videoStatusInt != 4) {
                                ChatClient.heartbeatPaused = false;
                            } else {
                                ChatClient.heartbeatPaused = true;
                            }
                        }

                        // Playback starts here only when no room-list info is set and the network
                        // is Wi-Fi or free-flow is available or has passed.
                        if (getRoomInfo(QupaiLiveActivity.this) == null) {
                            if (ZhanqiApplication.isWifi() || FreeFlowManager.getInstance().isFlowAvailable()||FreeFlowManager.flowPlayAllowed) {
                                Logger.verbose("软解？"+SettingsStore.getInstance().isHardDecode());
                                // The player may be either of two kinds; each gets the hard-decode
                                // setting before the URI is set.
                                if(getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView)
                                    ((IjkVideoView) getPlayer(QupaiLiveActivity.this)).setHardwareDecoder(SettingsStore.getInstance().isHardDecode());
                                else
                                    ((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).setHardwareDecoder(SettingsStore.getInstance().isHardDecode());
                                setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
                            }
                        }

                        loadRoomGifts();
                        EventBus.getDefault().postSticky(new RoomEvent(RoomEvent.EVENT_INIT));

                        callGetColorfulCardCount(QupaiLiveActivity.this); //更新彩卡数量

                        ChatClient.getInstance().setJsonCallback(new ChatCommandHandler());

                        RichManPropAnimManager.getInstance().loadPropList(QupaiLiveActivity.this);

                        // A first load joins the chat server; a room switch instead tells the
                        // server about the move and refreshes the panels.
                        if (enterIfSuccess) {
                            ChatClient.getInstance().requestChatServer();
                        } else {
                            sendMoveRoom(QupaiLiveActivity.this, roomId);
                            invokeRefreshPropsList(QupaiLiveActivity.this);
                        }
                        getFansSignInStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no state is changed; the user only sees the error message.
                        e.printStackTrace();
                        accessShowMessage(QupaiLiveActivity.this, getErrorMessage(e));
                    }
                });

    }

    private void showFirebroAnim(JSONObject ariseData) {
        Logger.verbose("QupaiLiveActivity showFirebroAnimView");
        int bitmapLevel = 0;

        try {
            String uid = ariseData.optString("uid");
            bitmapLevel = ariseData.optInt("bp");

            JSONObject roomData = cachedRoomJson.get(uid);
            // Zeroing the cached lefttime makes a banner opened later for this uid show 0 instead
            // of the old countdown.
            if (roomData != null) {
                roomData.put("lefttime", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        firebroAnimLayout.setVisibility(View.VISIBLE);
        Logger.verbose("QupaiLiveActivity showFirebroAnimView" + (firebroAnimLayout.getVisibility() == View.VISIBLE));
        // bitmapLevel stays 0 when the message has no "bp".
        firebroAnimLayout.setImgResId(bitmapLevel);
        firebroAnimLayout.start();
    }

    // 判断并切换IP
    private void handleCdnIpChange(JSONObject jsonObject) {
        Log.v("chenjianguang", "IP节点变化" + jsonObject);
        int platform = jsonObject.optInt("platform");
        // Only messages whose platform mask has bit 0x04 set are handled; a platform of 0 is
        // ignored, and e.g. 6 (0x06) passes.
        if (platform != 0 && (platform & 0x04) == 0x04) {
            int lineNum = jsonObject.optInt("fromcdn");
            // A switch notice for another CDN line is ignored, so only the line now playing
            // (LineNum1) is re-pointed.
            if (lineNum != liveRoomInfo.LineNum1) {
                return;
            }
            // The old IP info is cleared before the kill list is checked, so a notice with no
            // killips still wipes it and then returns.
            if (liveRoomInfo.cdnIpInfo != null) {
                Log.v("chenjianguang", "清空CdnIpInfo");
                liveRoomInfo.cdnIpInfo.clearCdnIpInfo();
            }
            String cdnIp = jsonObject.optString("tocdnkey", "");
            JSONArray killIpArryay = jsonObject.optJSONArray("killips");
            // When the server sends no expire, 5 * 60 = 300 is stored.
            long expire = jsonObject.optLong("expire", 5 * 60);
            ArrayList<String> killIps = new ArrayList<>();
            if (killIpArryay != null && killIpArryay.length() > 0) {
                for (int i = 0; i < killIpArryay.length(); i++) {
                    String killIp = killIpArryay.optString(i);
                    killIps.add(killIp);
                }
            } else {
                // An empty or absent killips list ends the switch here, with no new IP info
                // recorded.
                return;
            }
            if (liveRoomInfo == null) {
                return;
            }
            liveRoomInfo.cdnIpInfo.setKillips(killIps);
            // Source type 3 marks the IP info as set by a server notice; the room info records the
            // same source.
            liveRoomInfo.cdnIpInfo.setFromType(3);//服务端通知
            liveRoomInfo.setCdnIpFrom(3);
            liveRoomInfo.cdnIpInfo.setCreatTiem(System.currentTimeMillis());
            liveRoomInfo.cdnIpInfo.setExpire(expire);
            JSONArray toIpArryay = jsonObject.optJSONArray("toips");
            ArrayList<String> toips = new ArrayList<>();
            // toips is optional; when absent or empty, the previous target list is not replaced.
            if (toIpArryay != null && toIpArryay.length() > 0) {
                for (int i = 0; i < toIpArryay.length(); i++) {
                    String toip = toIpArryay.optString(i);
                    toips.add(toip);
                }
                liveRoomInfo.cdnIpInfo.setToips(toips);
            }

            boolean isFind = false;
            // The new CDN key is first looked for in the current rate column, so the chosen rate
            // stays if that column has it.
            for (int i = 0; i < liveRoomInfo.lineNames.size(); i++) {
                if (cdnIp.equals(liveRoomInfo.lines[i][liveRoomInfo.DefinReference])) {
                    isFind = true;
                    liveRoomInfo.defualtLine = i;
                    break;
                }
            }
            if (!isFind) {
                // Fallback scan over every line and rate; a match here changes the rate
                // (DefinReference) as well as the line.
                for (int i = 0; i < liveRoomInfo.lineNames.size(); i++) {
                    for (int j = 0; j < liveRoomInfo.rateNames.size(); j++) {
                        if (cdnIp.equals(liveRoomInfo.lines[i][j])) {
                            isFind = true;
                            liveRoomInfo.defualtLine = i;
                            liveRoomInfo.DefinReference = j;
                            break;
                        }
                    }
                    if (isFind) {
                        break;
                    }
                }
            }
            // The player is switched only when the key matches a known line; otherwise the
            // defaults stay unchanged.
            if (isFind) {
                isChangeIP(killIpArryay, toIpArryay, cdnIp);
            }
        }
    }

    // 显示主播名片
    public void showAnchorCard2() {
        if (anchorCardDialog != null)
            anchorCardDialog.show();
    }

    public static void applyRateChange(QupaiLiveActivity activity, int rate) {
        activity.changeRate(activity.selectedLineIndex, rate);
    }

    public static void invokeHandleDanmuMessage(QupaiLiveActivity activity, JSONObject object) throws JSONException {
        activity.parseChatMessage(object);
    }

    public static FirebroHideTask setPendingTask(QupaiLiveActivity activity, FirebroHideTask task) {
        activity.resetTask = task;
        return task;
    }

    public static void invokeShowNoticeDialog(QupaiLiveActivity activity, String message, int type) {
        activity.showNoticeDialog(message, type);
    }

    public static ImageView setAnchorAvatar(QupaiLiveActivity activity, ImageView imageView) {
        activity.avatarImage3 = imageView;
        return imageView;
    }

    public static List setGiftList(QupaiLiveActivity activity, List list) {
        activity.giftList = list;
        return list;
    }

    // 横屏时先切到竖屏，再打开摇金弹窗
    public void showSlotMachineDialog() {
        // In landscape, after confirming, the screen turns to portrait and this method runs again
        // from a posted task, so it resumes once the new orientation is in place.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            new ZhanqiAlertDialog.Builder(this)
                    .setMessage("\u5f00\u542f\u53bb\u6447\u91d1\u5c06\u5207\u6362\u5230\u7ad6\u5c4f\u6a21\u5f0f\uff0c\u662f\u5426\u7ee7\u7eed\uff1f")
                    .setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            QupaiLiveActivity.this.switchOrientation(1);
                            QupaiLiveActivity.this.getWindow().getDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    QupaiLiveActivity.this.showSlotMachineDialog();
                                }
                            });
                            dialog.dismiss();
                        }
                    }).setCanceledOnTouchOutside(true).create().show();
            return;
        }
        // Guests must log in and accounts with no bound phone (status 0) must bind one before the
        // dialog opens.
        if (SettingsStore.getInstance().isTokenMissing()) {
            toLoginActivity();
            return;
        }
        if (SettingsStore.getInstance().getChannelType() == 0) {
            showBindPhoneDialog();
            return;
        }
        // A missing status starts a refresh, but the dialog still opens now, without a left time.
        if (this.mSlotMachineStatusInfo == null) {
            updateSlotMachineStatus();
        }
        SlotMachineDialogFragment fragment = SlotMachineDialogFragment.newInstance(
                Integer.valueOf(LiveRoomInfo.getInstance().roomID).intValue(), isPlaying);
        SlotMachineStatusInfo statusInfo = this.mSlotMachineStatusInfo;
        if (statusInfo != null) {
            fragment.setLeftTime(statusInfo.getLeftTime());
        }
        fragment.setSpinListener(new SlotMachineDialogFragment.SpinListener() {
            @Override
            public void onSpinFinish() {
                // After a play, status, rich info and balance are refreshed, since playing may
                // change all three.
                QupaiLiveActivity.this.updateSlotMachineStatus();
                QupaiLiveActivity.this.getUserRichInfo();
                QupaiLiveActivity.this.getUserRichInfo();
            }

            @Override
            public void onSpinStart() {
                // Closing refreshes only the status, as nothing was spent.
                QupaiLiveActivity.this.updateSlotMachineStatus();
            }
        });
        fragment.show(getSupportFragmentManager(), "SlotMachineDialog");
    }
    public TextView topTitle;
    public int currentMode;
    public boolean isLiving;
    public int liveId;
    public View optionPanel;
    public int loadingModeShow;
    public int loadingModeError;
    public int loadingModeHide;
    public View rootView;
    public int screenMode;
    public boolean comboSending;
    public boolean inWeekList;
    public boolean isRoomManager;
    public boolean danmuOpen;
    public long savedTimestamp;
    public int recommendPage;

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case -110:
                if (selectedTab == 0) {
                    loadingViewChange(4, true);
                } else {
                    loadingViewChange(2, true);
                }
                break;
            case 200:
                if (selectedTab == 0) {
                    loadingViewChange(3, true);
                } else {
                    loadingViewChange(2, true);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // This cast requires player to be an IjkVideoView whenever this listener fires. Any other
        // player type throws ClassCastException.
        tv.danmaku.ijk.media.player.MediaInfo mediaInfo = ((IjkVideoView) player).getMediaInfo();
        liveRoomInfo.getMediaInfo(mediaInfo);
        emLogo = mediaInfo.mMeta.mEmlogo;
        // A video counts as portrait only when it is strictly taller than wide, so a square stream
        // is treated as landscape.
        isPortrait = mp.getVideoWidth() < mp.getVideoHeight();
        // Only a landscape stream with chatMode 2 gets the small-screen layout. Every other
        // combination uses the full-screen layout.
        if (!isPortrait && chatMode == 2) {
            applySmallScreenLayout();
        } else {
            applyFullScreenLayout();
        }
        initLogo(isdisplayLogo());
        initFreeFlowLogo();
    }

    /**
     * Returns the value it stored so the assignment can be used inside an expression. The same
     * holds for the other static setters here.
     */
    public static KeyboardHelper setKeyboardHelper(QupaiLiveActivity activity, KeyboardHelper helper) {
        activity.keyboardHelper = helper;
        return helper;
    }

    /**
     * The checks run in a fixed order: gift data loaded, a gift selected, the option panel closed,
     * then the self-room rule and a non-zero count. An early return leaves giftCount and
     * comboSending untouched.
     */
    private void sendGift(boolean returnMedal, boolean isFromTask, int taskId) {
        if (giftList.size() == 0) {
            showMessage("\u6b63\u5728\u52a0\u8f7d\u793c\u7269\u6570\u636e");
            return;
        }
        if (selectedGift == null) {
            showMessage("\u8bf7\u9009\u62e9\u793c\u7269");
            return;
        }
        View panel = optionPanel;
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            dismissPanels();
        }
        // 主播不能给自己的房间送礼物
        if (SettingsStore.getInstance().getIntValue("user_room") != 0
                && SettingsStore.getInstance().getIntValue("user_room") == Integer.parseInt(LiveRoomInfo.getInstance().roomID)) {
            // Reached only when the stored user_room is non-zero and equals the current room.
            // roomID is parsed as an int only in that case, so a non-numeric roomID throws
            // NumberFormatException only for users who own a room.
            showMessage("\u62b1\u6b49\uff0c\u4e0d\u80fd\u7ed9\u81ea\u5df1\u9001\u793c\u7269");
            return;
        }
        int count = this.giftCount;
        if (count != 0) {
            // A normal send clears comboSending before handing off, so it is never treated as part
            // of a combo.
            comboSending = false;
            sendGift(count, selectedGift.coinType == 1 ? coinBalance : goldBalance, returnMedal, isFromTask, taskId);
        } else {
            showMessage("\u793c\u7269\u6570\u91cf\u4e0d\u80fd\u4e3a0");
        }
    }

    public void hideView(final View actionView) {
        // A null view is ignored.
        if (actionView == null) {
            return;
        }
        ViewCompat.animate(actionView).translationY(-actionView.getBottom()).alpha(0.0F).start();
        // Disabling the view keeps it from reacting to input after it is hidden.
        actionView.setEnabled(false);
    }

    public static SpannableStringBuilder accessSetTextAndColor(QupaiLiveActivity activity, String content, int type) {
        return activity.setTextAndColor(content, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IxteRenAssistsDialog.SendGiftEvent event) {
        // A user without a token is sent to log in, and no gift is selected or sent.
        if (SettingsStore.getInstance().isTokenMissing()) {
            toLoginActivity();
            return;
        }
        // There is no break, so if several gifts share the id the last one wins. If none matches,
        // the previous selectedGift stays in place.
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).id.equals(event.giftId)) {
                selectedGift = giftList.get(i);
            }
        }
        // A task gift is always sent one at a time, whatever count the user had chosen before.
        giftCount = 1;
        // 价格较高的礼物先让用户确认
        if (selectedGift.price >= 1000) {
            // Gifts priced at 1000 or more need confirmation in a dialog. Cheaper ones are sent at
            // once with the same flags.
            String message = "\u662f\u5426\u6253\u8d4f\u4e3b\u64ad\u8fdb\u884c\u4efb\u52a1\n\n\u5c06\u6d88\u8017" + selectedGift.price
                    + "\u91d1\u5e01";
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            // The span offsets 11, 15 and length - 2 are tied to the length of the fixed text
            // around the price. Changing that text shifts which characters get resized and
            // coloured.
            builder.setSpan(new AbsoluteSizeSpan(48), 11, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources()
                    .getColor(com.teltaria.zhanqiAndroid.R.color.lv_A_main_color)), 15, message.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            new ZhanqiAlertDialog.Builder(context).setMessage(builder).setCanceledOnTouchOutside(true)
                    .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling only closes the dialog, and nothing is sent.
                    dialog.dismiss();
                }
            }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming sends with returnMedal false, isFromTask true and the task id
                    // from the event.
                    QupaiLiveActivity.this.sendGift(false, true, event.taskId);
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            sendGift(false, true, event.taskId);
        }
    }

    public static void accessHandleServerMessage(QupaiLiveActivity activity, JSONObject object) throws JSONException {
        activity.parseChatMessage(object);
    }

    @Override
    public void onLastItemVisible() {
        // The page number is raised before loading, so each refresh asks for the next page and
        // never the one already shown.
        blockPageIndex++;
        loadBlockList();
    }

    public static void accessResolveSalvoResult(QupaiLiveActivity activity, ApiResponse result) {
        activity.resolveSalvoResult(result);
    }

    public static long setSavedTimestamp(QupaiLiveActivity activity, long timestamp) {
        activity.savedTimestamp = timestamp;
        return timestamp;
    }

    private void finishLive(boolean keepPush) {
        // The live flags are cleared first, so nothing that checks them during teardown treats the
        // room as live.
        isLiving = false;
        QupaiLiveActivity.isLive = false;
        setLiveActive(false);
        // The push listener is detached before any stop, so no push callback reaches this activity
        // while it finishes.
        LivePushManager.getInstance().setListener((LivePushManager.Listener) null);
        // With keepPush true the push keeps running after this screen closes. Only false stops it.
        if (!keepPush) {
            LivePushManager.getInstance().stopPush(true);
        }
        LotteryManager.getInstance().release();
        Log.v("lisi", "\u9500\u6bc1\u8da3\u62cd\u754c\u9762");
        Logger.debug("\u7ed3\u675f\u76f4\u64ad" + liveId);
        // Delivered to the caller when finish() completes.
        setResult(RESULT_OK);
        finish();
    }

    public static AnchorBusinessCardDialog setAnchorCardDialog(QupaiLiveActivity activity, AnchorBusinessCardDialog dialog) {
        activity.anchorCardDialog = dialog;
        return dialog;
    }

    private void parseChatMessage(JSONObject object) throws JSONException {
        ChatInfo info = new ChatInfo();
        info.cmdid = object.getString("cmdid");
        if (info.cmdid.equalsIgnoreCase("Gift.Display")) {
            JSONObject jsonObject = object.getJSONObject("data");
            String blockName = jsonObject.optString("blockname");
            // 被禁言用户在其他观众处显示为禁言昵称
            if (!TextUtils.isEmpty(blockName)
                    && !TextUtils.equals("" + LiveRoomInfo.getInstance().uID, jsonObject.optString("uid"))
                    && TextUtils.equals(LiveRoomInfo.getInstance().roomID, jsonObject.optString("roomid"))
                    && jsonObject.optString("nickname").indexOf("\u88ab\u7981\u8a00\u7528\u6237") == -1) {
                // The nickname is replaced only when all of these hold: a block name is present,
                // the sender is not the current user, the gift is in this room, and the nickname
                // does not already carry the prefix. The last check stops the prefix being added
                // twice.
                jsonObject.put("nickname", "\u88ab\u7981\u8a00\u7528\u6237" + blockName);
            }
            info.combo = jsonObject.optInt("combo");
            info.count = jsonObject.optInt("count");
            info.gid = jsonObject.optInt("gid");
            info.guard = jsonObject.optInt("guard");
            info.ip = jsonObject.optString("ip");
            info.level = jsonObject.optInt("level");
            info.fromname = jsonObject.optString("nickname");
            info.permission = jsonObject.optInt("perm");
            info.slevelpower = jsonObject.optInt("slevelpower");
            info.giftId = jsonObject.optInt("pid");
            info.plevel = jsonObject.optInt("plevel");
            info.pos = jsonObject.optInt("pos");
            info.roomid = jsonObject.optString("roomid");
            info.durationmb = jsonObject.optInt("durationmb");
            info.slevel = jsonObject.optInt("slevel");
            info.terminal = jsonObject.optInt("terminal");
            info.uid = jsonObject.optString("uid");
            info.vlevel = jsonObject.optInt("vlevel");
            info.ava = jsonObject.optString("ava");
            info.combotime = jsonObject.optInt("combotime");
            info.type = jsonObject.optInt("type");
            if (jsonObject.has("nfms")) {
                info.fms = jsonObject.optString("nfms");
            }
            info.ams = jsonObject.optString("ams");
            // Gifts missing from attrMap are dropped without reaching addChatMessage. attrMap is
            // looked up with the boxed int pid, so its keys must be Integer.
            if (attrMap.size() == 0 || attrMap.get(info.giftId) == null) {
                return;
            }
            info.giftname = ((RoomGiftsInfo.RoomGiftInfos) attrMap.get(info.giftId)).giftName;
            info.icon = ((RoomGiftsInfo.RoomGiftInfos) attrMap.get(info.giftId)).mobileimg;
            info.price = ((RoomGiftsInfo.RoomGiftInfos) attrMap.get(info.giftId)).price;
            if (context != null && !isFinishing()) {
                GiftMessageView displayer = giftDisplayer;
                if (displayer != null) {
                    displayer.enqueue(info);
                }
            }
            if (info.uid.equalsIgnoreCase(SettingsStore.getInstance().getUserUid()) && !isFinishing() && context != null) {
                LinearLayout layout = comboLayout;
                if (layout != null && layout.getVisibility() == View.VISIBLE) {
                    // The combo button is refreshed only for the user's own gifts, and only while
                    // the combo layout is visible. It is passed the server combotime minus one.
                    setGiftComboButton(info.combotime - 1);
                }
            }
        } else if (info.cmdid.equalsIgnoreCase("Prop.Display")) {
            JSONObject jsonObject = object.getJSONObject("data");
            String blockName = jsonObject.optString("blockname");
            if (!TextUtils.isEmpty(blockName)
                    && !TextUtils.equals("" + LiveRoomInfo.getInstance().uID, jsonObject.optString("uid"))
                    && TextUtils.equals(LiveRoomInfo.getInstance().roomID, jsonObject.optString("roomid"))
                    && !jsonObject.optString("nickname").contains("\u88ab\u7981\u8a00\u7528\u6237")) {
                jsonObject.put("nickname", "\u88ab\u7981\u8a00\u7528\u6237" + blockName);
            }
            // 道具按礼物消息展示
            info.cmdid = "Gift.Display";
            info.combo = jsonObject.optInt("combo");
            info.count = jsonObject.optInt("count");
            info.gid = jsonObject.optInt("gid");
            info.guard = jsonObject.optInt("guard");
            info.ip = jsonObject.optString("ip");
            info.level = jsonObject.optInt("level");
            info.fromname = jsonObject.optString("nickname");
            info.permission = jsonObject.optInt("perm");
            info.slevelpower = jsonObject.optInt("slevelpower");
            info.giftId = jsonObject.optInt("pid");
            info.plevel = jsonObject.optInt("plevel");
            info.pos = jsonObject.optInt("pos");
            info.roomid = jsonObject.optString("roomid");
            info.durationmb = jsonObject.optInt("durationmb");
            info.slevel = jsonObject.optInt("slevel");
            info.terminal = jsonObject.optInt("terminal");
            info.uid = jsonObject.optString("uid");
            info.vlevel = jsonObject.optInt("vlevel");
            info.ava = jsonObject.optString("ava");
            info.combotime = jsonObject.optInt("combotime");
            info.type = jsonObject.optInt("type");
            if (jsonObject.has("nfms")) {
                info.fms = jsonObject.optString("nfms");
            }
            info.ams = jsonObject.optString("ams");
            if (object.has("gift")) {
                JSONObject giftObject = object.optJSONObject("gift");
                info.giftname = giftObject.optString("name");
                info.price = giftObject.optInt("price");
                info.icon = giftObject.optString("host") + giftObject.optString("mobileDefaultImg");
            }
            if (context != null && !isFinishing()) {
                giftDisplayer.enqueue(info);
            }
        } else if (info.cmdid.equalsIgnoreCase("Mask_chatmessage")) {
            // These fields sit at the top level of the message, not under data.
            info.fromname = object.optString("nickname");
            info.content = object.optString("message");
            info.roomid = object.optString("roomid");
        } else {
            boolean isChatMessage = info.cmdid.equalsIgnoreCase("chatmessage");
            if (isChatMessage) {
                // Messages from blocked users are dropped before any field is read, so they are
                // neither shown nor counted.
                if (LiveRoomInfo.getInstance().blockedUserMap.size() > 0
                        && LiveRoomInfo.getInstance().blockedUserMap.containsKey(object.optString("fromuid"))) {
                    return;
                }
                info.stype = object.optInt("stype");
                info.content = object.optString("content");
                info.fromname = object.optString("fromname");
                info.level = object.optInt("level");
                info.permission = object.optInt("permission");
                info.slevelpower = object.optInt("slevelpower");
                info.uplevel = object.optInt("uplevel");
                info.pos = object.optInt("pos");
                info.slevel = object.optInt("slevel");
                info.vlevel = object.optInt("vlevel");
                info.usexuanzi = object.optInt("usexuanzi");
                info.intotallist = object.optInt("intotallist");
                info.inweeklist = object.optInt("inweeklist");
                info.ip = object.optString("ip");
                info.fromuid = object.optInt("fromuid");
                info.fromid = object.optString("fromid");
                info.guard = object.optInt("guard");
                info.nbro = object.optInt("nbro", 0);
                info.xcdir = object.optString("xcdir");
                info.msgc = object.optInt("msgc");
                info.msgm = object.optInt("msgm");
                if (object.has("nfms")) {
                    info.fms = object.optString("nfms");
                }
                info.ams = object.optString("ams");
                info.interactPropId = object.optInt("pid");
                int msgm = info.msgm;
                // Notice messages (msgm 8) and msgm 6 messages are shown even when danmu is turned
                // off. All other messages need danmuOpen.
                if (msgm == 8) {
                    danmuView.addColorfulDanmu(info.content);
                } else if (msgm == 6) {
                    int guard = info.guard;
                    // Only guard levels 3 to 7 get guard danmu. Other levels fall back to a plain
                    // colour danmu.
                    if (guard >= 3 && guard <= 7) {
                        danmuView.addGuardDanmu(info.content, guard, info.fromname);
                    } else {
                        SpannableStringBuilder builder = buildColoredText(info.fromname, info.content);
                        danmuView.addSpannableDanmu(builder, -1);
                    }
                } else if (danmuOpen) {
                    SpannableStringBuilder builder = buildColoredText(info.fromname, info.content);
                    // msgc 为彩色弹幕的颜色序号
                    int color = 0;
                    switch (info.msgc) {
                        case 0:
                            color = Color.WHITE;
                            break;
                        case 1:
                            color = 3969274;
                            break;
                        case 2:
                            color = 15894322;
                            break;
                        case 3:
                            color = 2791491;
                            break;
                        case 4:
                            color = 15293828;
                            break;
                        case 5:
                            color = 12392691;
                            break;
                        case 6:
                            color = 15868993;
                            break;
                        default:
                            break;
                    }
                    danmuView.addSpannableDanmu(builder, color);
                }
                String content = info.content;
                // Only the user's own messages count toward chatCount, and only when nbro is 0.
                // The colour items are refreshed when the count reaches exactly 20, 50 or 100.
                if (info.fromuid == LiveRoomInfo.getInstance().uID) {
                    if (info.nbro == 0) {
                        chatCount++;
                    }
                    int count = chatCount;
                    if (count == 20 || count == 50 || count == 100) {
                        refreshColorItem();
                    }
                    // With danmu off, keyword animations are shown instead. The user's own
                    // messages use their own animation variant.
                    if (!danmuOpen) {
                        keywordAnimInfo.showDanmuAnimSelf(content, context, danmuContainer);
                    }
                } else if (!danmuOpen) {
                    keywordAnimInfo.showDanmuAnim(content, context, danmuContainer);
                }
            } else if (info.cmdid.equalsIgnoreCase("notefanslevel")) {
                JSONObject data = object.optJSONObject("data");
                // A missing or empty data object drops the message completely, including from the
                // chat list.
                if (data == null || data.length() == 0) {
                    return;
                }
                info.cmdid = object.optString("cmdid");
                info.stype = data.optInt("stype");
                info.pos = data.optInt("pos");
                info.fromname = data.optString("fansname");
                info.level = data.optInt("fanslevel");
                info.slevel = data.optInt("slevel");
                info.vlevel = data.optInt("vlevel");
                info.guard = data.optInt("guard");
                info.ams = data.optString("ams");
                int effect = data.optInt("effect");
                JSONArray array = data.optJSONArray("kingrooms");
                List list = new ArrayList<>();
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        list.add((Integer) array.get(i));
                    }
                }
                // Entry effects are shown only in chatMode 1, and only when the fan holds king
                // rooms or has a non-zero effect. The message is still added to chat in every
                // case.
                if ((list.size() > 0 || effect != 0) && chatMode == 1) {
                    FansEnterInfo enterInfo = new FansEnterInfo();
                    // 不在本房间称王时使用默认进场特效
                    if (list.size() != 0 && !list.contains(Integer.valueOf(LiveRoomInfo.getInstance().roomID))) {
                        enterInfo.setEffect(4);
                    } else {
                        enterInfo.setEffect(effect);
                    }
                    enterInfo.setFanslevel(info.level);
                    enterInfo.setFansname(info.fromname);
                    enterInfo.setGuardLevel(info.guard);
                    enterInfo.setStype(info.stype);
                    enterInfo.setPos(info.pos);
                    enterInfo.setSlevel(info.slevel);
                    // The entry view is updated on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QupaiLiveActivity.getFansEnterView(QupaiLiveActivity.this).addEnterInfo(enterInfo);
                        }
                    });
                }
            } else if (info.cmdid.equalsIgnoreCase("Car.Display")) {
                JSONObject data = object.optJSONObject("data");
                info.fromname = data.optString("nickname");
                info.carAction = data.optString("inaction");
                info.carName = data.optString("name");
                info.carImg = data.optString("host") + data.optString("image");
            } else if (info.cmdid.equalsIgnoreCase("blockusernotify")) {
                info.cmdid = object.optString("cmdid");
                info.blockname = object.optString("blockname");
                info.action = object.optInt("action");
                info.msg = object.optString("msg");
                info.operatename = object.optString("operatename");
            } else if (info.cmdid.equalsIgnoreCase("loginresp")) {
                info.fromname = object.optString("nickname");
                if (object.has("nfms")) {
                    info.fms = object.optString("nfms");
                }
                info.ams = object.optString("ams");
                // Only the first element of data is read. It holds this user's state for the room.
                JSONArray array = object.optJSONArray("data");
                if (array.getJSONObject(0).has("msgcnt")) {
                    // msgcnt is rounded down to a multiple of 10 before the stored count is added.
                    // For example, msgcnt 47 with a stored count of 3 gives 40 + 3 = 43.
                    chatCount = array.getJSONObject(0).getInt("msgcnt") / 10 * 10 + SettingsStore.getInstance().getIntValue("chat_count");
                } else {
                    // Without msgcnt, the stored chat count and colour level are both reset to
                    // zero.
                    SettingsStore.getInstance().saveInt("chat_count", 0);
                    SettingsStore.getInstance().saveInt("color_level", 0);
                    colorLevel = 0;
                }
                if (array.getJSONObject(0).optInt("inweeklist", 0) == 1) {
                    inWeekList = true;
                } else {
                    inWeekList = false;
                }
                // A permission of 10 or more marks the user as a room manager.
                if (array.getJSONObject(0).optInt("permission", 0) >= 10) {
                    isRoomManager = true;
                } else {
                    isRoomManager = false;
                }
                // A guard level of 3 to 7 switches to guard danmu. If guard is absent, colour
                // danmu is selected. If guard is present but outside that range, the current danmu
                // choice is kept.
                if (array.getJSONObject(0).has("guard")) {
                    guardLevel = array.getJSONObject(0).optInt("guard");
                    int guard = guardLevel;
                    if (guard >= 3 && guard <= 7) {
                        selectGuardDanmu();
                    }
                } else {
                    guardLevel = 0;
                    selectColorDanmu();
                }
                if (array.getJSONObject(0).has("level")) {
                    LiveRoomInfo.getInstance().fansLevel = array.getJSONObject(0).optInt("level");
                }
                refreshColorItem();
            } else if (info.cmdid.equalsIgnoreCase("notetips")) {
                info.tips = object.optString("tips");
                info.guard = object.optInt("guard");
            } else if (info.cmdid.equalsIgnoreCase("signmsg")) {
                info.content = object.optString("content");
            } else if (info.cmdid.equalsIgnoreCase("Prop.UseInteractNotify")) {
                info.fromname = object.optString("fromName");
                info.toName = object.optString("toName");
                info.interactTxt = object.optString("txtBarrage");
                info.interactPropId = object.optInt("pid");
            } else if (info.cmdid.equalsIgnoreCase("Prop.UseInteractAt")) {
                info.fromname = object.optString("fromName");
                info.toName = object.optString("toName");
                info.interactTxt = object.optString("formDesc");
                info.interactPropId = object.optInt("pid");
                info.fromuid = object.optInt("fromUid");
                info.toUid = object.optInt("toUid");
            }
        }
        // Every cmdid not returned earlier reaches the chat list, including unknown ones, which
        // carry only their cmdid.
        appendChatMessage(info);
    }

    public static void accessReplaceView(QupaiLiveActivity activity, View view, View otherView) {
        activity.animateViews(view, otherView);
    }
    public long lastActionTime;
    public FrameLayout danmuAnimLayout;
    public boolean isForeground;
    public ImageView loadingImage;
    public PopupWindow blockPopupWindow;

    private void setChatInputEnabled(boolean enabled) {
        //发言
        if (enabled) {
            // 聊天输入框 处于发言状态
            chatInput.setBackgroundResource(R.drawable.zq_chat_input_bg);
            chatInput.setHintTextColor(ContextCompat.getColor(context, R.color.lv_E_content_color_auxiliary));
            chatInput.setTextColor(ContextCompat.getColor(context, R.color.lv_E_content_color_auxiliary));
            resetLiveUi();
            // The color panel reappears only if the color picker was already selected.
            if (chatTypeColorImage.isSelected()) {
                chatColorLayout.setVisibility(View.VISIBLE);
            }

            hideView(bottomBarLayout); //隐藏底部发言条
            hideView(inputBarView);
            hideView(chatFooterView);
            hideViewBelow(danmuSwitchButton);
            hideViewBelow(recordButton);
            hideViewBelow(giftButton);
            hideViewBelow(shareButton);
            hideViewBelow(fullscreenButton);
            hideViewBelow(danmuView);
            hideViewBelow(moreButton);
            if (emotPanView != null) {
                emotPanView.setVisibility(View.VISIBLE);
                // The keyboard is requested after a 50 ms delay rather than right away.
                focusAndShowKeyboard(chatInput, 50);
            }
        } else {
            //关闭键盘
            fadeInView(bottomBarLayout); //显示底部发言条
            fadeInView(inputBarView);
            fadeInView(chatFooterView);
            resetViewPosition(danmuSwitchButton);
            resetViewPosition(recordButton);
            resetViewPosition(giftButton);
            resetViewPosition(shareButton);
            resetViewPosition(fullscreenButton);
            resetViewPosition(danmuView);
            resetViewPosition(moreButton);
            if (emotPanView != null) {
                emotPanView.setVisibility(View.GONE);
                hideKeyboard(chatInput);
            }
        }
    }

    private void updateVideoLayout(boolean gravity) {
        // Only portrait mode resizes the player; otherwise the current layout params stay.
        if (!isPortrait) return;
        if (gravity) {
            // Divides before multiplying, so the height is truncated. Example: width 1080 gives
            // 1080 / 16 = 67, then 67 * 9 = 603.
            int height = ZhanqiApplication.ScreenWidth / 16 * 9;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ZhanqiApplication.ScreenWidth, height);
            params.topMargin = ZhanqiApplication.dip2px(137f);
            playerContainer.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = ZhanqiApplication.dip2px(0f);
            playerContainer.setLayoutParams(params);
        }
    }

    private void handleGiftResult(JSONObject jsonObject) {
        try {
            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
            // code 0 is a successful grab. An empty or "0" act code means a plain reward, where
            // type 1 is coins and type 3 is bullets; other types show no toast. Any other act code
            // means an extra prize was won.
            if (code == 0) {
                int amount = dataJsonObject.optInt("amount");
                String actionCode = "";
                JSONObject actJsonObject = dataJsonObject.optJSONObject("act");
                if (actJsonObject != null) actionCode = actJsonObject.optString("code");
                if (TextUtils.isEmpty(actionCode) || TextUtils.equals("0", actionCode)) {
                    if (dataJsonObject.optInt("type") == 1) {
                        Toast.makeText(context, "恭喜您领取了 " + giftSenderName + " 派送的 " + amount + " 金币", Toast.LENGTH_SHORT).show();
                    } else if (dataJsonObject.optInt("type") == 3) {
                        Toast.makeText(context, "恭喜您领取了 " + giftSenderName + " 派送的 " + amount + " 子弹", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String giftTitle = "";
                    if (actJsonObject != null) giftTitle = actJsonObject.optString("title");
                    Toast.makeText(context, "恭喜您获取 " + amount + " 金币,"
                            + "并幸运的获取到" + giftTitle + "，具体请查看[消息中心]", Toast.LENGTH_SHORT).show();
                }
            }

            // A failed code can still carry a prize act. In that case the prize toast replaces the
            // server message.
            if (code != 0) {
                JSONObject actJsonObject = new JSONObject();
                String actionCode = "";
                if (dataJsonObject != null
                        && !TextUtils.isEmpty(dataJsonObject.toString())
                        && (actJsonObject = dataJsonObject.optJSONObject("act")) != null
                        && !TextUtils.isEmpty(actJsonObject.toString())) {
                    actionCode = actJsonObject.optString("code");
                }
                if (!TextUtils.isEmpty(actionCode) && !TextUtils.equals("0", actionCode)) {
                    String giftTitle = "";
                    if (actJsonObject != null) giftTitle = actJsonObject.optString("title");
                    Toast.makeText(context, "恭喜获得"+ giftTitle +",具体请查看[消息中心] !",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, message + "", Toast.LENGTH_SHORT).show();
                }
            }

            // Fires only while flashCount is 1. Code 0 also passes this test. Setting flashCount
            // to -3 stops a repeat until flashCount is set back to 1.
            if (code != 1
                    && code != 100
                    && code != 1011 && flashCount == 1 ) {
                goldenEggLayout.dispatchState(-3);
                flashCount = -3;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showMessage("数据错误请重试");
        }
    }

    public void updateGuardLevel(JSONObject json) throws JSONException {
        if (json == null || json.length() == 0) return;
        // guard is read here and posted to the UI thread, so this may be called from a background
        // thread.
        final int guard = json.optJSONObject("data").optInt("guard");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getGuardEnterView(QupaiLiveActivity.this).setGuardLevel(guard);
            }
        });
    }

    /**
     * Blocks on the network, so it cannot run on the main thread. Returns null on I/O error,
     * out-of-memory, or undecodable data.
     */
    /**
     * Shows the covers of the rooms a vertical swipe moves to: the one before and the one after
     * this room in roomList, wrapping at both ends as the swipe does. The covers are fetched off
     * the UI thread.
     */
    private void loadRoomCovers() {
        if (roomList == null || roomList.size() <= 1 || lastRoomCover == null || nextRoomCover == null) {
            return;
        }
        int size = roomList.size();
        final String lastUrl = roomList.get((currentRoomIndex - 1 + size) % size).bpic;
        final String nextUrl = roomList.get((currentRoomIndex + 1) % size).bpic;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap last = loadBitmapFromUrl(lastUrl);
                final Bitmap next = loadBitmapFromUrl(nextUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lastRoomCover.setImageBitmap(last);
                        nextRoomCover.setImageBitmap(next);
                    }
                });
            }
        }).start();
    }

    private Bitmap loadBitmapFromUrl(String url) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            Bitmap decoded = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            bitmap = decoded;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IxteRenAssistsDialog.LoginRequiredEvent event) {
        toLoginActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InteractivePropsUseDialog.PropsShopEvent event) {
        entryPropsShopActivity();
    }

    // 恢复位置并淡入显示
    public void fadeInView(View view) {
        if (view == null) {
            return;
        }
        ViewCompat.animate(view).translationY(0.0F).alpha(1.0F).start();
        view.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnchorLiveEvent event) {
        if (screenMode == 2) {
            // performClick sends the toggle through the same listener as a user tap.
            fullscreenButton.performClick();
        }
    }

    // 禁止输入框获取焦点时弹出软键盘
    private void disableSoftInput(EditText text) {
        // Up to SDK 10, input type TYPE_NULL is used. Later versions try both method names by
        // reflection, each failure swallowed on its own, so whichever one the device has takes
        // effect.
        int sdkInt = Build.VERSION.SDK_INT;
        Boolean show = false;
        if (sdkInt <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            text.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(text, show);
            } catch (Exception e) {}
            try {
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(text, show);
            } catch (Exception e) {}
        }
    }

    /**
     * Sticky, so an event posted before this activity registers is still delivered on
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Caption event) {
        if (!TextUtils.isEmpty(event.text)) {
            keywordAnimInfo.showInteractDanmuAnim(event.text, context, danmuAnimLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlockPopup.BlockListEvent event) {
        // showBlockManagePopup must run first so that popupWindow is set before it is shown.
        showBlockManagePopup();
        popupWindow.showAtLocation(resizeLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Keeps viewerList sorted by guard, highest first, with no two entries sharing an avatar URL
     * (compared ignoring case). Entries with an empty avatar or uid are skipped.
     */
    private void updateViewerList(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                LiveRoomViewerInfo viewer = new LiveRoomViewerInfo();
                String uid = jsonArray.optJSONObject(i).optString("uid");
                String avatar = jsonArray.optJSONObject(i).optString("ava");
                int guard = jsonArray.optJSONObject(i).optInt("gu");
                if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(uid)) continue;
                viewer.setGuard(guard);
                // A uid that isn't an integer throws into the outer catch, which ends the loop.
                // Viewers added before it stay in the list.
                viewer.setUid(Integer.parseInt(uid));
                String avatarUrl = AvatarUrls.buildAvatarUrl(avatar, uid);
                boolean isSame = false;
                for (int j = 0; j < viewerList.size(); j++) {
                    if (viewerList.get(j).getAvatar().equalsIgnoreCase(avatarUrl)) {
                        isSame = true;
                    }
                }
                if (!isSame) {
                    viewer.setAvatar(avatarUrl);
                    if (viewerList.size() != 0) {
                        for (int j = 0; j < viewerList.size(); j++) {
                            // Inserts before the first viewer whose guard is not higher. A
                            // newcomer therefore goes ahead of existing viewers with an equal
                            // guard.
                            if (viewerList.get(j).getGuard() > guard) {
                                continue;
                            }
                            viewerList.add(j, viewer);
                            break;
                        }
                    } else {
                        viewerList.add(viewer);
                    }
                }
            }
            // Caps the list at 100, dropping from the tail, which holds the lowest guards.
            while (viewerList.size() > 100) {
                viewerList.remove(viewerList.size() - 1);
            }
        } catch (Exception e) {

        }
        // Runs even when parsing failed partway.
        refreshPropsList();
    }

    /**
     * Picks the entry just before leftKey, wrapping around, so repeated calls walk the list
     * backwards. With [a, b, c]: leftKey "a" gives index 0, which wraps to 3, so bottomKey is "c";
     * leftKey "c" gives "b". A key that isn't in the list also counts as index 0. Lists with one
     * entry or none do nothing.
     */
    private void updateCountdown(String leftKey, List<String> keywordList) {
        if (keywordList.size()<=1)
            return;
        int leftIndex=0;
        for (int i = 0; i < keywordList.size(); i++) {
            if (keywordList.get(i).equals(leftKey)) {
                leftIndex=i;
            }
        }
        if (leftIndex==0)
            leftIndex=keywordList.size();
        String bottomKey=keywordList.get(leftIndex-1);
        JSONObject bottomValue=cachedRoomJson.get(bottomKey);
        try {
            // Subtracts whole seconds since this key was last stamped. Example: stored lefttime
            // 120 with 45.7 s elapsed gives 120 - 45 = 75. The result never goes below 0.
            int lefttime = bottomValue.optInt("lefttime")-
                    (int) ((System.currentTimeMillis()-countdownTimes.get(bottomKey))/1000L);
            if (lefttime>0){
                bottomValue.put("lefttime",lefttime);
            } else {
                bottomValue.put("lefttime",0);
            }
            // Re-stamping the key means the next call only subtracts time elapsed after this one.
            countdownTimes.put(bottomKey,System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showFirebroBanner(bottomKey);
    }

    public Bitmap viewToBitmap(View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED lets the view size itself to its content. The layout call must come before
        // the drawing cache, or the cache has zero size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // This is the view's own drawing cache, not a copy.
        return view.getDrawingCache();
    }

    private void animateViews(View view, View view1) {
        // Created lazily as a single thread, so animation tasks run one at a time in submission
        // order. The two views are passed to ViewAnimTask in swapped order.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new ViewAnimTask(view1, view));
    }

    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            // Until selectedTab is incremented, buffering-start events don't show the loading
            // view. Every later first-frame or buffer-end event sets loadingStage to 2.
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: // 首帧渲染
                hasFirstFrame = true;
                isPaused = true;
                if (selectedTab != 0) {
                    loadingStage = 2;
                } else {
                    selectedTab++;
                }

                if (userSession.getMode() == 0) {
                    // Reported once per activity through firstFrameCount. Only values from 0 to
                    // 60000 ms are sent, which also keeps the int cast exact.
                    if (firstFrameCount == 0) {
                        long millis = System.currentTimeMillis() - createdTime;
                        if (0 <= millis && millis <= 60000) {
                            Map<String, String> map = new HashMap<>();
                            map.put("event", "live");
                            MobclickAgent.onEventValue(this, "live_ijk_show_first_frame", map, (int) millis);
                            Log.d("devuser", "ijk.first.frame.time "+millis);
                        }
                        firstFrameCount++;
                    }
                }

                loadingViewChange(0, false);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START: // 缓冲开始
                bufferStartMillis = System.currentTimeMillis();
                if (selectedTab != 0) {
                    loadingViewChange(loadingStage, true);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END: // 缓冲结束
                // player holds either an IjkVideoView or a YfPlayerKit; any other type would fail
                // the cast. The meta time is in seconds, so it is scaled to milliseconds.
                if (player != null) {
                    long serverTime;
                    if (player instanceof IjkVideoView) {
                        serverTime = ((IjkVideoView) player).getMediaInfo().mMeta.mCurrentTime * 1000L;
                    } else {
                        serverTime = ((YfPlayerKit) player).getMediaInfo().mMeta.mCurrentTime * 1000L;
                    }
                    long now = System.currentTimeMillis();
                    // bufferOffset is the server clock minus the local clock. Example: a server
                    // time 3000 ms ahead of now gives 3000. It is updated only when a new,
                    // positive server time arrives.
                    if (serverTime > 0 && lastBufferTime != serverTime) {
                        lastBufferTime = serverTime;
                        bufferOffset = (int) (serverTime - now);
                    }
                }

                if (selectedTab != 0) {
                    loadingStage = 2;
                } else {
                    selectedTab++;
                }

                if (userSession.getMode() == 0) {
                    long millis = System.currentTimeMillis() - bufferStartMillis;
                    // Buffer durations are only reported up to 600000 ms. A negative span, seen
                    // when no start was recorded after a clock change, is dropped.
                    if (0 <= millis && millis <= 600000) {
                        Map<String, String> map = new HashMap<>();
                        map.put("event", "live");
                        MobclickAgent.onEventValue(this, "live_ijk_buffer_time", map, (int) millis);
                        Log.d("devuser", "ijk.buffering.time "+millis);
                    }
                }

                loadingViewChange(0, false);
                break;
            default:
                break;
        }
        // Returning false leaves the info event unconsumed.
        return false;
    }

    private void appendChatMessage(ChatInfo info) {
        // Messages arriving after the activity starts finishing are dropped.
        if (context != null && !isFinishing()) {
            QupaiChatListAdapter adapter = chatListAdapter;
            if (adapter != null) {
                adapter.addMessageAndNotify(info, screenMode);
                // Auto-scroll to the newest message happens only in screenMode 1.
                if (screenMode == 1) {
                    chatRecyclerView.scrollToPosition(chatListAdapter.getLastIndex());
                }
            }
        }
    }
    public ImageView fireback;
    public TextView fansNumberText;

    public static void open(Context context, RoomListInfo roomListInfo, List<RoomListInfo> roomList)
    {
        // The ids are read before roomListInfo is reassigned. The replacement may be null, and
        // then the Bundle extra is left out.
        int roomId = roomListInfo.roomId;
        int gameId = roomListInfo.gameId;

        Intent intent = new Intent();

        roomListInfo = LiveRoomInfo.getInstance().getFirstVideoUrl(roomListInfo, true);

        intent.setClass(context, QupaiLiveActivity.class);
        if(roomListInfo != null)
        {
            Bundle bundleObject = new Bundle();
            bundleObject.putSerializable("RoomListInfo", roomListInfo);
            intent.putExtras(bundleObject);
        }

        intent.putExtra("roomId", roomId);
        intent.putExtra("gameId", gameId);
        if(roomList != null)
            intent.putExtra("roomList", (Serializable) roomList);

        context.startActivity(intent);
    }



    private void createFullScreenGiftWindow(int width, int height) {

        // The popup is built only once. The width and height of later calls are ignored.
        if (fullScreenGiftWindow == null)
            fullScreenGiftWindow = new GiftCountPopup(context, width, height, giftCountPickerListener);

    }

    private SpannableStringBuilder buildColoredText(String nickname, String body) {
        // The nickname style covers the whole "nickname : " prefix, separator included. A null
        // nickname becomes the text "null" through string concatenation.
        String prefix = nickname + " : ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prefix);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(this, R.style
                .danmu_normal_nickname_without_color), 0, prefix.length(),
                Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(body);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(this, R.style
                .danmu_normal_content_without_color), prefix.length(), spannableStringBuilder
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;

    }


    // 将 view 水平居中放到 introOneIntro 的上方
    private void positionOver(View introOneIntro, View view) {
        if (introOneIntro == null || view == null) {
            return;
        }
        Rect frame = new Rect();
        introOneIntro.getGlobalVisibleRect(frame);
        int conmpatX = frame.left + frame.width() / 2;
        // The cast assumes view sits in a RelativeLayout. Without layout params nothing is moved.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            // The left margin centres view on the anchor. For example, an anchor at left 100 and
            // width 200 has its centre at 200. An 80 px wide view then gets left 160. The bottom
            // margin is the anchor height plus 10.
            int left = conmpatX - view.getMeasuredWidth() / 2;
            layoutParams.setMargins(left, 0, 0, frame.height() + 10);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 处理守护金币宝箱消息
     */
    public void onGuardGoldMessage(JSONObject object) {
        // The raw guard message is logged only when the debug mode setting is 1.
        if (SettingsStore.getInstance().getDebugModeSwitch() == 1) {
            Log.d("QupaiLiveActivity_Guard", "\n " + object);
        }
        if (object != null && !TextUtils.isEmpty(object.toString())) {
            // The box view is inflated lazily, on the first message that is non-null and
            // non-empty.
            if (guardGiftBoxView == null) {
                initGuardGiftBox();
            }
            // Only the three GuardGold commands have an effect. Any other cmdid is ignored, though
            // the box is still inflated.
            if (TextUtils.equals(object.optString("cmdid"), "GuardGold.Start")) {
                // optInt gives 0 when "lefttm" is absent, so the countdown starts from 0.
                int leftTime = object.optInt("lefttm");
                guardGiftBoxView.startCountdown(leftTime);
            }
            if (TextUtils.equals(object.optString("cmdid"), "GuardGold.End")) {
                guardGiftBoxView.playEndAnimation();
            }
            if (TextUtils.equals(object.optString("cmdid"), "GuardGold.Opened")) {
                guardGiftBoxView.dismissLikeGiftBox();
            }
        }
    }

    private String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    private void setEnabledFlag(boolean isEnabled) {

    }


    public void onLevelUpdate(int level) {
    }

    /**
     * 根据等级id获得对应等级名称
     */
    private String getLevelName(int level) {
        // Levels outside 1 to 8 give an empty name.
        String levelName = "";
        switch (level) {
            case 1:
                levelName = "平民";
                break;
            case 2:
                levelName = "剑士";
                break;
            case 3:
                levelName = "骑士";
                break;
            case 4:
                levelName = "伯爵";
                break;
            case 5:
                levelName = "侯爵";
                break;
            case 6:
                levelName = "公爵";
                break;
            case 7:
                levelName = "国王";
                break;
            case 8:
                levelName = "绅士";
                break;
        }
        return levelName;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.zqm_qp_room_view;
    }

    @Override
    public void onServiceStatusChanged(boolean b) {

    }

    @Override
    public void onOrderCheckCallback(int i) {

    }

    @Override
    public boolean onAutoActiveCallback() {
        return false;
    }

    @Override
    public void onSimStatusCheckCallback(int i) {

    }

    @Override
    public void onQueryRealTimeTrafficCallBack(String s) {

    }

    @Override
    public void onRealtimeTrafficAlert(String s) {

    }

    @Override
    public void onCheckNewUserCallback(boolean b) {

    }

    @Override
    public void onCheckPrivilegeCallback(String s) {

    }

    @Override
    public void onWspxEventCallback(String s) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCompletion(YfCloudPlayer mediaPlayer) {

    }

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {

    }

    public class YfCallback implements IYfCallBack {
        @Override
        public void CallBack(int i, String s) {
            Logger.verbose("云帆回调ID" + i + "buf" + s);
            // For callback id 1004 the pending text is cleared. If playback is active, the player
            // is restarted on line LineNum1.
            if (1004 == i) {
                Logger.verbose("hashArrayString;失败失败");
                QupaiLiveActivity.this.pendingText = null;

                if (isPlaying) {
                    // The restart goes through the UI thread. It uses the stored video path when
                    // there is one, and the room's videoID otherwise. Nothing happens if the
                    // player is gone by then.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getPlayer(QupaiLiveActivity.this) != null) {
                                if (QupaiLiveActivity.this.currentVideoPath != null)
                                    setVideoPath(QupaiLiveActivity.this.currentVideoPath, liveRoomInfo.LineNum1);
                                else {
                                    setVideoPath(liveRoomInfo.videoID, liveRoomInfo.LineNum1);
                                }

                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Briefly shows second centred above first, then hides it. finished is volatile because
     * another thread sets it while run() polls it.
     */
    public class ViewAnimTask implements Runnable {
        public View first;
        public View second;
        public volatile boolean finished;

        public ViewAnimTask(View first, View second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void run() {
            // Shows second 500 ms after start and hides it 3000 ms later. So the task stays alive
            // for about 3.5 s in all.
            second.postDelayed(new Runnable() {
                @Override
                public void run() {
                    second.setVisibility(View.VISIBLE);
                    positionOver(first, second);
                    second.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            second.setVisibility(View.GONE);
                            finished = true;
                        }
                    }, 3000);
                }
            }, 500);

            // Blocks the calling thread, polling every 500 ms, until the hide callback sets
            // finished. The two posted callbacks run on the thread that owns second's view, so
            // run() must be called on another thread. Otherwise the loop never ends.
            while (!finished) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void focusAndShowKeyboard(final View view, final int newTime) {
        // Retries every newTime ms until all three steps succeed: focus, the IME reporting the
        // view active, and showSoftInput. The checks short-circuit in that order, so a later step
        // is tried only after the earlier ones pass.
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                /**
                 * 这里给它设置了弹起小键盘
                 */
                if(!view.requestFocus() || !getInputMethodManager(QupaiLiveActivity.this).isActive(view) || !getInputMethodManager(QupaiLiveActivity.this).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
                    view.postDelayed(this, newTime);
                }
            }
        };
        // The first attempt runs synchronously on the caller's thread. Only retries go through the
        // view's message queue.
        run.run();
    }

    /**
     * 发送弹幕信息
     */
    public void sendChatInput(final String s, final boolean b) {
        // Sending requires both a token and a non-zero uID. Otherwise the login screen opens and
        // nothing is sent.
        if(SettingsStore.getInstance().isTokenMissing() || liveRoomInfo.uID == 0)    // 没有登录
        {
            toLoginActivity();
            return;
        }
        // Spaces are stripped only for the empty check and the command match. The original s is
        // what gets sent. For example, "/ INFO" still counts as the info command.
        String sInput = s.replaceAll(" ", "");
        if(sInput.length() == 0) {
            return; // 空消息丢弃
        }

        // The info command is matched case-insensitively. It only posts local playback details
        // into the chat list and never reaches the server.
        if("/info".equalsIgnoreCase(sInput))
        {
            if(chatListAdapter != null)
            {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.cmdid = "notetips";

                int frameRate = 0;
                // Any player that is not an IjkVideoView is cast to YfPlayerKit. player must
                // therefore be one of these two types here.
                if(player instanceof IjkVideoView)
                    frameRate = (int) ((IjkVideoView) player).getVideoOutputFramesPerSecond();
                else
                    frameRate = (int) ((YfPlayerKit) player).getVideoOutputFramesPerSecond();

                chatInfo.tips = LiveRoomInfo.getInstance().getRoomInfo(frameRate);
                this.chatListAdapter.addMessageAndNotify(chatInfo, chatMode);
                // Only chat mode 1 scrolls to the newly added entry.
                if (chatMode == 1)
                    chatRecyclerView.scrollToPosition(chatListAdapter.getLastIndex());
            }
            return;
        }

        //验证用户是否拥有炫彩弹幕道具
        if (!isReady || TextUtils.isEmpty(liveRoomInfo.gameID)) {
            sendChatMessage(s, b, false);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("gameId", liveRoomInfo.gameID);
        params.put("roomId", roomId);
        HttpHelper.postWithParams(ApiUrls.getXcdmNum(), params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                Toast.makeText(getHostContext(QupaiLiveActivity.this), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(final JSONObject data, String message) throws JSONException {
                // animFrame holds the colorful-card count from the server. If "num" is missing it
                // is 0, which leads to the purchase dialog.
                animFrame = data.optInt("num");

                if (animFrame >= 1) {
                    invokeSendChatMessage(QupaiLiveActivity.this, s, b, true);
                    // The count is decremented locally so the badge updates at once. For example,
                    // num 3 sends one colorful message and shows 2. At 0 the badge is hidden.
                    animFrame--;
                    if (animFrame == 0) {
                        colorfulCardCountText.setVisibility(View.GONE);
                    } else {
                        colorfulCardCountText.setVisibility(View.VISIBLE);
                    }
                    colorfulCardCountText.setText("" + animFrame);    // 设置本次发送后，有几张彩弹幕卡片信息
                    // The props list is reloaded after 1 s so local state matches the server's
                    // count.
                    colorfulCardCountText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PropsManager.getInstance().reload();
                        }
                    }, 1000);


                } else {
                    // This dialog offers the props shop, switching to ordinary colorful danmu, or
                    // cancelling.
                    new AlertDialog.Builder(getHostContext(QupaiLiveActivity.this)).setMessage("您还没有炫彩弹幕道具，请到道具商城购买").setPositiveButton("前" +
                            "往道具商城", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            entryPropsShopActivity();

                        }
                    })
                            .setNegativeButton("切换彩色弹幕", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    selectColorDanmu();
                                    // Clicking the switch button re-triggers the send path after
                                    // the mode change.
                                    getDanmuSwitchButton(QupaiLiveActivity.this).performClick();


                                }
                            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                Log.v("dev_user", "炫彩data" + data);
            }
        });

    }
    public PropsBagPagerAdapter propsBagAdapter;
    public RelativeLayout titleLayout;
    public View floatView;
    public LinearLayout propsLayout;

    /**
     * Receives chat server responses and routes each cmdid to the matching UI update or room state
     * change. It runs in the context of the enclosing activity.
     */
    public class ChatCommandHandler implements ChatClient.JsonCallback {
        @Override
        public void onJson(JSONObject result) throws JSONException {
            // getString throws JSONException when cmdid is absent; it propagates out of
            // onJson and no handler runs.
            String id = result.getString("cmdid");
            JSONObject obj = null;
            // The chat panel shows every server message in arrival order, on the UI thread (the
            // client's local chat-state messages come on the socket's thread).
            if (mRoomChatFragment != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mRoomChatFragment.showMessageByDateOrder(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Commands are dispatched first by the length of cmdid, then by name, so a new command
            // must go under the case matching its length ("getuc" is 5, "Rich.Inc" is 8). A name
            // placed under the wrong length is never reached, and lengths with no case are
            // ignored.
            switch (id.length()) {
                case 5:
                    if (id.equalsIgnoreCase("getuc")) {
                        String onlineCount = result.getString("count");
                        // The online count is stored only in mode 0. parseInt throws
                        // NumberFormatException on non-numeric text.
                        if (SettingsStore.getInstance().getMode() == 0) {
                            LiveRoomInfo liveRoomInfo = QupaiLiveActivity.this.liveRoomInfo;
                            if (liveRoomInfo != null) {
                                liveRoomInfo.onlineCount = Integer.parseInt(onlineCount);
                            }
                        }
                    } else if (id.equalsIgnoreCase("error")) {
                        int code = result.getInt("code");
                        if (code == 59) {
                            Logger.verbose("Error 59");
                            ChatClient.getInstance()
                                    .disconnect(false);
                            // The account-elsewhere dialog appears only while playing and not
                            // finishing. Otherwise the client stays disconnected, because the
                            // dialog button is the only place that rejoins here.
                            boolean isV = isPlaying;
                            if (isV && !isFinishing()) {
                                new AlertDialog.Builder(getHostContext(QupaiLiveActivity.this))
                                        .setMessage("您的帐号已在别处登录。")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ChatClient.getInstance()
                                                        .requestChatServer();
                                            }
                                        })
                                        .show();
                            }
                        } else if (code == 62 || code == 63) {
                            // For codes 62 and 63 the connection is dropped and the dialog's
                            // button does nothing, so the chat stays disconnected after it is
                            // dismissed.
                            ChatClient.getInstance()
                                    .disconnect(false);
                            String msg;
                            if (code == 62) {
                                msg = "昵称中包含敏感词，请前往用户中心修改";
                            } else {
                                msg = "昵称中的数字超过5个，请前往用户中心修改";
                            }
                            new AlertDialog.Builder(getHostContext(QupaiLiveActivity.this))
                                    .setMessage(msg)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                        }
                    }
                    break;
                case 4:
                    if (id.equalsIgnoreCase("live")) {
                        // While isFirstFrame reports true, live status messages are dropped
                        // entirely and the visible player state is left as is.
                        if (QupaiLiveActivity.this.hasFirstFrame) {
                            return;
                        }
                        // optInt returns 0 when status is missing, so a message without status
                        // takes the case 0 path and hides the player.
                        switch (result.optInt("status")) {
                            case -1:
                                QupaiLiveActivity.this.googleAdLayout.setVisibility(View.VISIBLE);
                                QupaiLiveActivity.this.playerContainer
                                        .setVisibility(View.INVISIBLE);
                                getMeipaiLoadingLayout(QupaiLiveActivity.this)
                                        .setVisibility(View.GONE);
                                // 暂停播放器
                                if (getPlayer(QupaiLiveActivity.this) != null) {
                                    if (getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView) {
                                        ((IjkVideoView) getPlayer(QupaiLiveActivity.this)).pause();
                                    } else
                                        ((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).pause();
                                    // Pausing comes first, then the source is reset with a null
                                    // video id, so the stopped player is not left holding the
                                    // previous stream.
                                    setVideoURI(null, 1, 1, null);
                                }
                                break;
                            case 0:
                                GoogleAdHelper.onResultCode(result.optInt("status"));
                                QupaiLiveActivity.this.googleAdLayout.setVisibility(View.VISIBLE);
                                QupaiLiveActivity.this.playerContainer
                                        .setVisibility(View.INVISIBLE);
                                getMeipaiLoadingLayout(QupaiLiveActivity.this)
                                        .setVisibility(View.GONE);
                                // 暂停播放器
                                if (getPlayer(QupaiLiveActivity.this) != null) {
                                    if (getPlayer(QupaiLiveActivity.this) instanceof IjkVideoView) {
                                        ((IjkVideoView) getPlayer(QupaiLiveActivity.this)).pause();
                                    } else
                                        ((YfPlayerKit) getPlayer(QupaiLiveActivity.this)).pause();
                                    setVideoURI(null, 1, 1, null);
                                }
                                break;
                            // Any status other than -1 or 0 resumes playback, unless
                            // videoStatusInt is 4. This branch reads liveRoomInfo fields directly
                            // and assumes it is set.
                            default: {
                                if (LiveRoomInfo.getInstance().videoStatusInt != 4) {
                                    Logger.verbose("聊天服连接上播放视频");
                                    QupaiLiveActivity.this.googleAdLayout.setVisibility(View.GONE);
                                    QupaiLiveActivity.this.playerContainer
                                            .setVisibility(View.VISIBLE);
                                    QupaiLiveActivity.this.loadingViewChange(1, true);
                                    setVideoURI(
                                            liveRoomInfo.videoID,
                                            liveRoomInfo.LineNum1,
                                            liveRoomInfo.LineNum2,
                                            liveRoomInfo.ak2);
                                }
                                break;
                            }
                        }
                    } else if (id.equalsIgnoreCase("like")) {
                        // 点赞DISPLAY
                        if (getPeriscopeLayout(QupaiLiveActivity.this) != null)
                            getPeriscopeLayout(QupaiLiveActivity.this).receiveLikes(
                                    result);
                    }
                    break;
                case 6:
                    if (id.equalsIgnoreCase("newava")) {
                        // 新公聊用户头像
                        QupaiLiveActivity.this.updateViewerList(result.optJSONArray("data"));
                    }
                    break;
                case 7:
                    if (id.equalsIgnoreCase("startad")) {
                        dispatchGoogleAd(result);
                    }

                    // This chain is separate from the startad check above and from signmsg below.
                    // Names are distinct, so at most one of them runs per message.
                    if (id.equalsIgnoreCase("firebro")) {
                        // 烟花广播
                        String roomId = result.getString("roomid");
                        // getString above throws if roomid is missing. Fireworks for other rooms
                        // are logged but neither stored nor shown.
                        Logger.verbose("QupaiLiveActivity firebro:" + roomId.equals(liveRoomInfo.roomID));
                        if (roomId.equals(liveRoomInfo.roomID)) {
                            String uid = result.optString("uid");
                            // The stored firework data is keyed by the sender's uid.
                            getCachedRoomJson(QupaiLiveActivity.this).put(uid, result);
                            sendFireworkData(result);
                        }
                    } else if (id.equalsIgnoreCase("noteava")) {
                        JSONArray data = result.getJSONArray("data");
                        QupaiLiveActivity.this.updateViewerList(data);

                    } else if (id.equals("usefire")) {
                        // 烟花使用错误
                        int code = result.optInt("code");
                        // optInt defaults to 0, so a response without code counts as success and
                        // shows no dialog.
                        if (code != 0) {
                            new AlertDialog.Builder(getHostContext(QupaiLiveActivity.this))
                                    .setMessage("您的烟花燃放中，请稍等")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }

                    // signmsg is forwarded only when content exists and is non-empty.
                    if (id.equalsIgnoreCase("signmsg") && result.has("content") && result.getString("content")
                            .length() > 0) {
                        QupaiLiveActivity.this.parseChatMessage(result);
                    }
                    break;
                case 8:
                    if (id.equalsIgnoreCase("notetips")) {
                        String content = result.optString("tips");
                        QupaiLiveActivity.this.parseChatMessage(result);
                    } else if (id.equalsIgnoreCase("Rich.Inc")) {
                        // 财富等级信息
                        int gold = result.optInt("gold");
                        int coin = result.optInt("coin");
                        coinBalance += coin;
                        goldBalance += gold;
                        goldText.setText(goldBalance + "");
                        topGoldText.setText(goldBalance + "");
                    } else if (id.equalsIgnoreCase("givegift")) {

                    } else if (id.equalsIgnoreCase("newlines")) {
                        // 线路变更
                        accessHandleLineChange(QupaiLiveActivity.this, result);

                    } else if (id.equalsIgnoreCase("swordcnt")) {
                        dispatchGoldenEgg(result);
                    }
                    break;
                case 9:
                    if (id.equalsIgnoreCase("authorReq")) {
                        accessDispatchAuthorRequestEvent(QupaiLiveActivity.this, result);
                    } else if (id.equalsIgnoreCase("roomguard")) {
                        // 房间展示守护
                        showGuardProvisionAnim(result);
                    } else if (id.equalsIgnoreCase("sysnotify")) {
                        // 系统公告
                        JSONObject object = result.getJSONObject("data");
                        SystemNotification notification = SystemNotification.parseNotification(object);
                        SystemNotificationSkinManager.getInstance()
                                .showNotification(getResizeLayout(QupaiLiveActivity.this), notification, QupaiLiveActivity.this, 68, 90);
                    } else if (id.equalsIgnoreCase("loginresp")) {
                        // The connected flag is set before config handling and the room refresh,
                        // so both see the chat server as linked.
                        isLinkedChatServer = true;
                        QupaiLiveActivity.this.parseChatMessage(result);
                        QupaiLiveActivity.this.refreshFollowButton();
                        if (liveRoomInfo != null) {
                            // The chat line is sent only when room info exists. User level data is
                            // then refreshed from the same login response.
                            invokeSendChatLine(QupaiLiveActivity.this, liveRoomInfo.LineNum1, liveRoomInfo.DefinReference);

                            if (liveRoomInfo.userLevelData != null) {
                                liveRoomInfo.userLevelData.setData(result);
                                // flashquery is sent only when the reported ip differs from the
                                // stored one. The new ip is stored first, so a repeat login from
                                // the same ip sends nothing.
                                if (!liveRoomInfo.userLevelData.ip.equals(app.core.AppPrefs.getInstance().getIp())) {
                                    app.core.AppPrefs.getInstance().setIp(liveRoomInfo.userLevelData.ip);
                                    JSONObject obj2 = new JSONObject();
                                    obj2.put("cmdid", "flashquery");
                                    obj2.put("ip", liveRoomInfo.userLevelData.ip);
                                    // When IMEI is null or empty, the fixed placeholder "00000" is
                                    // sent as playnum instead.
                                    if (ZhanqiApplication.IMEI == null || ZhanqiApplication.IMEI.isEmpty()) {
                                        obj2.put("playnum", "00000");
                                    } else {
                                        obj2.put("playnum", ZhanqiApplication.IMEI);
                                    }
                                    // The query goes out as a raw packet with code 20005. Its
                                    // reply is handled under "flashquery" in case 10.
                                    ChatClient.getInstance()
                                            .sendMessageTyped(obj2, 20005);
                                }
                            }
                        }
                    } else if (id.equalsIgnoreCase("notepopup")) {
                        // 弹框提示
                        String msg = result.optString("c");
                        // Type 12 opens the phone-binding dialog with the text. Every other type
                        // shows it in a plain dialog.
                        if (result.optInt("type") == 12) {
                            showBindPhoneDialog(msg);
                        } else {
                            new AlertDialog.Builder(getHostContext(QupaiLiveActivity.this))
                                    .setMessage(msg)
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    } else if (id.equalsIgnoreCase("blockuser")) {
                        String tip = null;
                        // With result 0, action 1 means muted and action 0 means unmuted. Any
                        // other action leaves tip null, so no dialog appears.
                        if (result.optInt("result") == 0) {
                            int action = result.optInt("action");
                            if (action == 1) {
                                tip = "禁言成功";
                            } else if (action == 0) {
                                tip = "解禁成功";
                            }
                        } else {
                            // On failure the server's msg is shown. An empty or missing msg shows
                            // nothing.
                            tip = result.optString("msg");
                        }
                        if (!TextUtils.isEmpty(tip)) {
                            accessShowMessgeDialog(QupaiLiveActivity.this, tip);
                        }

                    }
                    break;
                case 10:
                    if (id.equalsIgnoreCase("flashquery")) {
                        if (result.has("data")) {
                            JSONObject objt = result.getJSONObject("data");
                            String isp = objt.getString("isp");
                            // The first check wins: an isp containing both characters sets
                            // location 1. An isp matching neither leaves the stored location
                            // unchanged.
                            if (isp.contains("电")) {
                                SettingsStore.getInstance().setNetLocation(1);
                            } else if (isp.contains("长")) {
                                SettingsStore.getInstance().setNetLocation(2);
                            }
                        }
                    }
                    if (id.equalsIgnoreCase("notebcheck"))//補發禮物
                    {
                        String uid = result.getString("uid");
                        int status = result.getInt("status");
                        String roomid = result.getString("roomid");
                        // A gift is resent only when status is 2, the uid equals the stored
                        // user_uid and roomid is the current room. A non-empty play url and a
                        // non-zero frame position are also required.
                        if (status == 2 && TextUtils.equals(uid, SettingsStore.getInstance()
                                .getStringValue("user_uid")) && roomid != null && TextUtils.equals(roomid, LiveRoomInfo.getInstance().roomID)) {
                            if (!TextUtils.isEmpty(QupaiLiveActivity.this.playUrl) && QupaiLiveActivity.this.animFrame != 0) {
                                ChatClient.getInstance().sendGift(QupaiLiveActivity.this.playUrl, QupaiLiveActivity.this.animFrame);
                            }
                        }
                    }
                    if (id.equalsIgnoreCase("Level.Fans")) {
                        LiveRoomInfo.UserLevelData userLevelData = liveRoomInfo.userLevelData;
                        if (userLevelData != null) {
                            userLevelData.setData(result);
                        }
                    }
                    break;
                case 11:
                    if (id.equalsIgnoreCase("chatmessage")) {
                        // 广播
                        int toid = result.optInt("toid");
                        // optInt defaults to 0, so a broadcast with no toid is handled as
                        // site-wide. A toid that is neither 0 nor this room's gID is ignored.
                        if (toid == 0)// 全站广播
                        {
                            QupaiLiveActivity.this.parseChatMessage(result);
                        } else if (toid == liveRoomInfo.gID) // 房间广播
                        {
                            String fromname = result.optString("content");
                            int jtype = result.optInt("permission");
                            invokeShowNoticeDialog(QupaiLiveActivity.this, fromname, jtype);
                        }
                    } else if (id.equalsIgnoreCase("warningroom")) {
                        int state = result.optInt("status");
                        if (state == 0) {
                            findViewById(R.id.zqm_warning).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.zqm_warning).setVisibility(View.VISIBLE);
                        }
                    } else if (id.equalsIgnoreCase("checkipsafe")) {
                        //异地登陆
                        if (getHostContext(QupaiLiveActivity.this) != null && !isFinishing()) {
                            showCheckPhoneDialog(liveRoomInfo.roomID);
                        }
                    } else if (id.equalsIgnoreCase("userlineact")) {
                        // 横幅信息
                        JSONObject jsonObject = result;
                        accessHandleRoomEvent(QupaiLiveActivity.this, jsonObject);
                    } else if (id.equalsIgnoreCase("Car.Display")) {
                        // 座驾展示
                        if (chatMode == 1) {
                            QupaiLiveActivity.this.parseChatMessage(result);
                        }
                    } else if (id.equalsIgnoreCase("Level.FwGet")) {
                        final JSONObject obj_data = result.getJSONObject("data");
                        String name = obj_data.optString("user");
                        int bp = obj_data.optInt("bp");
                        String fireName = "";
                        // bp values 4 to 9 have names. Other values leave fireName empty, and the
                        // dialog is still shown.
                        if (bp == 4) {
                            fireName = "白金烟花";
                        } else if (bp == 5) {
                            fireName = "钻石烟花";
                        } else if (bp == 6) {
                            fireName = "大师烟花";
                        } else if (bp == 7) {
                            fireName = "王者烟花";
                        } else if (bp == 8) {
                            fireName = "神烟花";
                        } else if (bp == 9) {
                            fireName = "创世神烟花";
                        }
                        String coinName = "";
                        // The amount is prefixed to the unit name, so type 2 with cnt 100 gives
                        // "100战旗币". Types outside 1 to 3 leave it empty.
                        if (obj_data.optInt("type") == 1) // 道具类型 1:金币
                        // 2:战旗币
                        // 3:子弹
                        {
                            coinName = obj_data.optInt("cnt") + "金币";
                        } else if (obj_data.optInt("type") == 2) {
                            coinName = obj_data.optInt("cnt") + "战旗币";
                        } else if (obj_data.optInt("type") == 3) {
                            coinName = obj_data.optInt("cnt") + "子弹";
                        }
                        QupaiLiveActivity.this.showObtainCoinDialog(name, fireName, coinName);
                    } else if (id.equalsIgnoreCase("EsRec.Start")) {
                        // Only a recommend view attached to the slide view is removed. A fresh
                        // view is then built for every EsRec.Start, so each message replaces
                        // rather than updates.
                        ViewGroup parent = getSlideView(QupaiLiveActivity.this);
                        if (getRecommendRoomView(QupaiLiveActivity.this) != null && parent == getRecommendRoomView(QupaiLiveActivity.this).getParent()) {
                            getRecommendRoomView(QupaiLiveActivity.this).removeSelf();
                        }
                        QupaiLiveActivity.this.recommendRoomView = new RecommendRoomView(QupaiLiveActivity.this);
                        getRecommendRoomView(QupaiLiveActivity.this).setRecommendRoom(result);
                        getRecommendRoomView(QupaiLiveActivity.this).setOnRecommendRoomClickListener(QupaiLiveActivity.this);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // Bottom-centred, raised 68 dp converted to pixels for the current
                        // density.
                        layoutParams.bottomMargin = ZhanqiApplication.dip2px(68);
                        parent.addView(getRecommendRoomView(QupaiLiveActivity.this), layoutParams);
                    } else if (id.equalsIgnoreCase("EsRec.Close")) {
                        // EsRec.Close only detaches the view. The reference stays set until the
                        // next EsRec.Start replaces it.
                        HorizontalSlideView parent = getSlideView(QupaiLiveActivity.this);
                        if (getRecommendRoomView(QupaiLiveActivity.this) != null && parent == getRecommendRoomView(QupaiLiveActivity.this).getParent()) {
                            getRecommendRoomView(QupaiLiveActivity.this).removeSelf();
                        }

                    }
                    break;
                case 12:
                    if (id.equalsIgnoreCase("Gift.Display")) {
                        QupaiLiveActivity.this.parseChatMessage(result);
                    } else if (id.equalsIgnoreCase("Prop.Display")) {
                        QupaiLiveActivity.this.parseChatMessage(result);

                    } else if (id.equalsIgnoreCase("Level.FwList")) {
                        Logger.verbose("QupaiLiveActivity Level.FwList:" + result.optString("roomid")
                                .equals(LiveRoomInfo.getInstance().roomID));
                        JSONObject data = result.getJSONObject("data");

                        if (getHostContext(QupaiLiveActivity.this) != null && !isFinishing()) {
                            getFireworkLayout(QupaiLiveActivity.this).show(data);
                        }
                    } else if (id.equalsIgnoreCase("onceshareack")) {
                        if (result.getInt("code") == 0) {
                            JSONObject dataObj = result.optJSONObject("data");

                            videoUrl = dataObj.optString("videoUrl");
                            firstFramePicB = dataObj.optString("bpic");
                            firstFramePicS = dataObj.optString("spic");
                            mShareId = dataObj.optInt("shareId");
                            // mVideoId falls back to -1 when the response has no id.
                            mVideoId = dataObj.optInt("id", -1);
                            if (getRecordButton(QupaiLiveActivity.this) != null) {
                                getRecordButton(QupaiLiveActivity.this).requestStop();
                            }
                        } else {
                            // The handler is created lazily on the main looper, so the delayed
                            // failure callback always runs on the UI thread.
                            if (getUiHandler(QupaiLiveActivity.this) == null) {
                                QupaiLiveActivity.this.uiHandler = new Handler(Looper.getMainLooper());
                            }
                            // The failure is reported 500 ms later, not at once.
                            getUiHandler(QupaiLiveActivity.this).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getRecordButton(QupaiLiveActivity.this) != null) {
                                        getRecordButton(QupaiLiveActivity.this).reset();
                                    }
                                    accessShowMessage(QupaiLiveActivity.this, "视频录制失败，请重试");
                                }
                            }, 500);
                        }
                    } else if (id.equalsIgnoreCase("Gold.UpCheck")) {
                        int code = result.getInt("code");
                        String phone = result.getString("phone");
                        // getInt and getString throw when code or phone is missing, before
                        // anything reaches the clipboard. The code is copied as decimal text.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(code + "");
                        // This dialog is built on the activity itself, while the other dialogs
                        // here use the host context.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(QupaiLiveActivity.this);
                        alertDialog
                                .setMessage("消费验证短信已发送到您的绑定手机:" + phone + "，验证码:" + code + "已复制到剪切板，请根据短信提示进行操作！");
                        alertDialog.setTitle("提示");
                        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.create().show();
                    }
                    break;
                case 13:

                    // GuardGold.End is checked on its own. The names below are distinct, so no
                    // message runs both.
                    if (id.equalsIgnoreCase("GuardGold.End")) {
                        onGuardGoldMessage(result);
                    }
                    if (id.equalsIgnoreCase("notefanslevel")) {
                        JSONObject jsonObject = result.getJSONObject("data");
                        QupaiLiveActivity.this.parseChatMessage(result);
                    } else if (id.equalsIgnoreCase("Guard.Display")) {
                        // 守护更新
                        if (chatMode == 1) {
                            updateGuardLevel(result);
                        }
                    } else if (id.equalsIgnoreCase("User.Property")) {
                        // 刷新粉丝灯牌
                        obj = result.optJSONObject("data");
                        // The return leaves onJson entirely. This is harmless because nothing
                        // follows the switch.
                        if (obj == null)
                            return;

                        int level = obj.optInt("level");
                        // A level of 0 is ignored. For a non-zero level, the sign-in status is
                        // reset to 0 only when it is not already 1 and the level is positive.
                        if (level != 0) {
                            LiveRoomInfo.getInstance().fansLevel = level;
                            refreshColorItem();
                            if (LiveRoomInfo.getInstance().fansSigninStatus != 1) {
                                if (level >= 1) {
                                    LiveRoomInfo.getInstance().fansSigninStatus = 0;
                                }
                            }
                        }
                    }

                    break;
                case 14:
                    if(id.equalsIgnoreCase("Mask_prop_list")){//彩蛋无遮罩接口
                        RichManPropAnimManager.getInstance().handleMaskPropJson(result);
                    }
                    break;
                case 15:

                    // GuardGold.Start shares its handler with GuardGold.End in case 13.
                    if (id.equalsIgnoreCase("GuardGold.Start")) {
                        onGuardGoldMessage(result);
                    }
                    if (id.equalsIgnoreCase("blockusernotify")) {
                        // The block notice is shown when limit is 0 or the viewer's permission is
                        // at least 10. Notices about the viewer's own uid are never shown.
                        boolean isOpen = result.optInt("limit") == 0 ? true : false;
                        isOpen = isOpen || liveRoomInfo.userLevelData.permission >= 10;
                        if (result.optInt("blockuid") != liveRoomInfo.uID && isOpen) {
                            QupaiLiveActivity.this.parseChatMessage(result);
                            if (getChatListAdapter(QupaiLiveActivity.this) != null) {
                                // Barrage from the blocked uid is removed only when the chat list
                                // adapter exists. The notice itself is handled either way.
                                getChatListAdapter(QupaiLiveActivity.this).removeBarrage(result.optInt("blockuid"));
                            }

                        }
                    }
                    break;
                case 16:
                    if(id.equalsIgnoreCase("Mask_chatmessage")){//彩蛋无遮罩广播
                        QupaiLiveActivity.this.parseChatMessage(result);
                    }
                    break;
                case 17:
                    // This name is matched case-sensitively, unlike most commands here, so a
                    // different letter case falls through to the next checks.
                    if (TextUtils.equals(id, "active_come_santa")) {
                        dispatchGoldenEgg(result);
                    } else if (id.equalsIgnoreCase("IxteRen2.Start")) {
                        IxteRenManager.getInstance().showPerformDialog(result.optJSONObject("data"));
                    } else if (id.equalsIgnoreCase("setadminrespbyuid")) {
                        String tip = null;
                        int code = result.optInt("code");
                        if (code == 0) {
                            tip = "设置成功";
                        } else {
                            tip = result.optString("msg");
                        }
                        if (!TextUtils.isEmpty(tip)) {
                            accessShowMessgeDialog(QupaiLiveActivity.this, tip);
                        }

                    }
                    break;
                case 18:
                    if (id.equalsIgnoreCase("IxteRen2.Invite")) {
                    } else if (id.equalsIgnoreCase("IxteRen2.Accept")) {
                        accessShowCenterMessage(QupaiLiveActivity.this, "主播已接受你的任务邀请，请等待表演");
                    } else if (id.equalsIgnoreCase("IxteRen2.Refuse")) {
                        accessShowCenterMessage(QupaiLiveActivity.this, "主播拒绝了你的邀请，并给了你一个么么哒");
                    } else if (id.equalsIgnoreCase("Prop.UseInteractAt")) {
                        QupaiLiveActivity.this.parseChatMessage(result);
                    }
                    break;
                case 19:
                    if (id.equalsIgnoreCase("IxteRen2.Publish")) {
                        JSONArray data = result.optJSONArray("data");
                        IxteRenManager.getInstance().onTasksUpdated(data);
                    }
                    break;
                case 22:
                    if (id.equalsIgnoreCase("Prop.UseInteractNotify")) {
                        if (getInteractPropsView(QupaiLiveActivity.this) == null) {
                            // The stub is inflated only on first use. The inflated view is stored
                            // and reused, since a ViewStub cannot be inflated twice.
                            ViewStub stubInteractivedProps = (ViewStub) findView(R.id.stub_interactive_props);
                            QupaiLiveActivity.this.interactPropsView = (InteractPropsView) stubInteractivedProps.inflate();
                        }
                        // Props are added to the view before the general config handling of the
                        // same message.
                        getInteractPropsView(QupaiLiveActivity.this).show(result);
                        QupaiLiveActivity.this.parseChatMessage(result);
                    }
                    break;
            }
        }
    }
}
