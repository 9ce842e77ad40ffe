package com.teltaria.zhanqiAndroid.Activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Adapter.BlockListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.DanmuColorItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FireItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Bean.GoogleAdBean;
import com.teltaria.zhanqiAndroid.Bean.KeywordAnimInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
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
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.CustomView.QupaiPopMorePopupWindow;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.ResizeChangeFrameLayout;
import com.teltaria.zhanqiAndroid.CustomView.RichManAnimView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.VerticalScrollLayout;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.teltaria.zhanqiAndroid.dialog.InteractiveTaskDialog;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.net.Yfnet;
import com.dravilix.player.widget.YfCloudPlayer;

import app.common.base.event.EventDispatcher;
import app.common.base.task.TaskRunner;
import app.common.live.adapter.GiftListAdapter;
import app.common.live.adapter.PropsListAdapter;
import app.common.live.adapter.RoomListAdapter;
import app.adapter.ViewerListAdapter;
import app.common.live.feature.GiftSender;
import app.common.live.feature.LiveRoomHelper;
import app.common.live.util.ChatClient;
import app.common.live.util.ChatMessageHelper;
import app.util3.ImaAdController;
import app.util3.PropsManager;
import app.common.live.util.SettingsStore;
import app.util3.ShareHelper;
import app.common.live.util.VideoPlayerHelper;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements both the YfCloudPlayer and IMediaPlayer listener sets, so prepared, info, error and
 * completion callbacks from either player land in this one activity.
 */
public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener,
        YfCloudPlayer.OnInfoListener,
        YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener,
        View.OnLayoutChangeListener, TMCPListener, PropsManager.PropsListener, ViewPager.h_2, SystemNotificationView.OnNotificationClickListener
        , RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.e_2 {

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
            setSelectedGiftTab(QupaiLiveActivity.this, 0);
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
    public GiftListAdapter giftListAdapter;
    public PopupWindow popupWindow;
    public TextView bannerText;
    public TextView anchorNameText;
    public FireItemAdapter fireItemAdapter;
    public ZQDanmuView danmuView;
    public GoogleAdBean googleAdBean;
    public TextView fansCountText;
    public PropsListAdapter propsListAdapter;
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
    public int danmuColorIndex;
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
    public InteractiveTaskDialog taskDialog;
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
    public int giftCount;
    public LinearLayout comboLayout;
    public Handler uiHandler;
    public View anchorView;
    public View giftContentView;
    public Button comboButton;
    public Runnable countdownRunnable;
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
    public final int giftRows;
    public final int giftColumns;
    public final int propsRows;
    public final int propsColumns;
    public String roomTitle;
    public View contentView;
    public View controlLayout;
    public ImageView playButton;
    public View controlBar;
    public int videoWidth;
    public int videoHeight;
    public long giftSendTime;
    public boolean isPlaying;
    public int retryCount;
    public long lastBufferTime;
    public List<RoomGiftsInfo.RoomGiftInfos> giftList;
    /**
     * A raw Map, so keys and values come back as Object and reads need casts the compiler cannot
     * check.
     */
    public Map giftMap;
    public boolean isPaused;
    public boolean isPrepared;
    public LiveRoomHelper liveRoomHelper;
    /**
     * Like the gift and props sizes, these six colours are final and unassigned here, so each
     * constructor must set every one of them exactly once.
     */
    public final int tabColorNormal;
    public final int tabColorSelected;
    public final int textColorNormal;
    public final int textColorSelected;
    public final int bgColorNormal;
    public final int bgColorSelected;
    public List<LiveRoomViewerInfo> viewerList;
    public int viewerPage;
    public Random random;
    public int chatMaxCount;
    public int chatType;
    public boolean hasColorCard;
    public boolean hasGuardCard;
    public int guardLevel;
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
    /**
     * Keyed by String; a second put with the same key replaces the earlier JSONObject.
     */
    public Map<String, JSONObject> cachedRoomJson;
    /**
     * Values are boxed Longs. A get on a missing key returns null, and unboxing that into a long
     * throws NullPointerException.
     */
    public Map<String, Long> countdownTimes;
    public boolean isAudioMode;
    public boolean isReconnecting;
    public int reconnectCount;
    public String lineName;
    public boolean hasFirstFrame;
    public boolean isLiveEnded;
    public boolean isFollowed;
    public List<FirebroPagerAdapter.FireInfo> firebroItems;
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
    public List<BlockListInfo.BlockListInfos> blockList;
    public BlockListInfo blockInfo;
    public int blockTotal;
    public int blockSelectedIndex;
    public QupaiPopMorePopupWindow.OnMenuItemClickListener moreMenuListener;
    public TaskRunner.Callback taskCallback;
    public Runnable hideControlsRunnable;
    public EventDispatcher.SuccessListener eventSuccessListener;
    public EventDispatcher.FailureListener eventFailureListener;
    public ChatClient.MessageListener chatMessageListener;
    public ChatClient.ConnectionListener chatConnectionListener;
    /**
     * This is final and unassigned here, so a constructor must set it. The annotation only
     * silences the lint check about a Handler that can keep the activity alive; it does not change
     * behaviour.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler;
    public RoomListAdapter.OnItemClickListener roomItemClickListener;
    public GiftSender.Callback giftSendCallback;
    public boolean isSurfaceReady;
    public int recordState;
    public RecordButton.OnRecordListener recordListener;
}
