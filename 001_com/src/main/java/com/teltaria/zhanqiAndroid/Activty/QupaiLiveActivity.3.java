package com.teltaria.zhanqiAndroid.Activty;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Adapter.FireItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.GoogleAdBean;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.Times;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.FansEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView;
import com.teltaria.zhanqiAndroid.CustomView.GuardEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardProvisionView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.InteractPropsView;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RichManAnimView;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.net.Yfnet;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.adapter.ViewerListAdapter;
import app.adapter.PropsBagPagerAdapter;
import app.adapter.GiftPagerAdapter;
import app.live.popup.KeyboardHelper;
import app.util3.ImaAdController;
import app.util3.ShareHelper;
import app.util3.AnchorCard;
import app.util3.PropsManager;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

/**
 * Live room screen. The player can be either an Ijk or a Dravilix player, so the class implements
 * both sets of player callbacks, alongside the props, pager, notification, recommendation and
 * pull-to-refresh listeners.
 */
public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener,
        View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener,
        YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener, TMCPListener,
        PropsManager.PropsListener, ViewPager.OnPageChangeListener,
        SystemNotificationView.OnNotificationClickListener,
        RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.OnRefreshListener {
    public GiftPagerAdapter giftPagerAdapter;
    public TextView adHintText;
    public TextView titleText;
    public FireItemAdapter fireItemAdapter;
    public GoogleAdBean googleAdBean;
    public TextView goldCoinText;
    public PropsBagPagerAdapter propsBagPagerAdapter;
    public TextView countText;
    public TextView goldText;
    public AnchorCard anchorCard;
    public RecyclerView chatRecyclerView;
    public TextView onlineCountText;
    public ShareHelper shareHelper;
    public LinearLayoutManager chatLayoutManager;
    public TextView followButtonText;
    public AnchorBusinessCardDialog anchorCardDialog;
    public QupaiChatListAdapter chatListAdapter;
    public Timer adCountdownTimer;
    public LinearLayout bottomBar;
    public View headerView;
    public RelativeLayout chatLayout;
    public FrescoImage avatarImage;
    public int fireCost;
    public RoomGiftsInfo.RoomGiftInfos selectedGift;
    public TextView guardCountText;
    public String anchorName;
    public int sortMode;
    public ImageView bannerImage;
    public TextView hintText;
    public TextView countdownText;
    public SpannableStringBuilder messageBuilder;
    public Button followButton;
    public HorizontalListView viewerListView;
    public FansEnterView fansEnterView;
    public TextView bagTab;
    public ViewerListAdapter viewerListAdapter;
    public GuardEnterView guardEnterView;
    public TextView fireTab;
    public GuardProvisionView guardProvisionView;
    public TextView bagPanPropsBtn;
    public ImageButton closeButton;
    public ImageButton clearButton;
    public GuardDredgeLikeGiftBoxView guardGiftBoxView;
    public TextView bagPanGiftBtn;
    public int selectedTab;
    public HorizontalSlideView slideView;
    public InteractPropsView interactPropsView;
    public RelativeLayout giftPanTopBar;
    public EditText chatInput;
    public TextView firebroCountdownText;
    public RichManAnimView richManAnimView;
    public ImageView giftIconView;
    public FirebroHideTask resetTask;
    public View emotPanel;
    public long lastGiftTime;
    public RelativeLayout bottomPanel;
    public PeriscopeLayout periscopeLayout;
    public TextView bagBtn;
    public int flashCount;
    public RelativeLayout bottomLayout;
    public Timer mainTimer;
    public ImageView emotIconView;
    public String sessionId;
    public RelativeLayout bannerView;
    public View loadingView;
    public long startTime;
    public View bagPan;
    public long lastBufferTime;
    public View vpView;
    public View giftPanelView;
    public RelativeLayout bottomLayout2;
    public RelativeLayout roomInfoLayout;
    public RelativeLayout giftPanLayout;
    public Yfnet yfNet;
    public int retryCount;
    public NestedViewPager bottomViewPager;
    public String pendingText;
    public boolean blocked;
    public NestedViewPager giftViewPager;
    public Context context;
    public View dividerView;
    public FrameLayout playerContainer;
    public Geetest geetest;
    /**
     * Holds either an IjkVideoView or a YfPlayerKit. Callers test for IjkVideoView and cast
     * anything else to YfPlayerKit, so no other type may be stored here.
     */
    public Object player;
    public RoomListInfo roomInfo;
    public TextView anchorNameText;
    public TextView followCountText;
    public LinearLayout giftBottomBar;
    public Handler uiHandler;
    public View emptyView;
    public Runnable delayedTask;
    public EmotView emotView;
    public long bufferStartTime;
    public EditText commentInput;
    public ImaAdController adManager;
    public TextView adTitleText;
    public final int modeDanmu;
    public final int modeGift;
    public final int modeProps;
    public String roomKey;
    public View contentView;
    public int selectedLineIndex;
    public long lastClickTime;
    public List<RoomGiftsInfo.RoomGiftInfos> giftList;
    public Map attrMap;
    public boolean lock;
    public boolean autoRefresh;
    public KeyboardHelper keyboardHelper;
    public final int tabGift;
    public final int tabBag;
    public final int tabFire;
    public final int tabProps;
    public List<LiveRoomViewerInfo> viewerList;
    public int viewerCount;
    public Random random;
    public int chatCount;
    public boolean isEmotPanShown;
    public boolean playing;
    public boolean giftPanelEnabled;
    public boolean bindingDone;
    public int keepCardLevel;
    public Map<String, JSONObject> cachedRoomJson;
    public Map<String, Long> countdownTimes;
    public boolean hasFirstFrame;
    public boolean isPaused;
    public boolean publisherPaused;
    public List<FirebroPagerAdapter.FireInfo> firebroItems;
    public boolean adAllowed;
    public boolean adLoaded;
    public long coinBalance;
    public int fireworkCount;
    @SuppressLint("HandlerLeak")
    public final Handler delayHandler;

    /**
     * Sends a like for the last position, sets the gift tab selection back to 0 and, when a reset
     * task is recorded, passes null to setPendingTask.
     */
    public class FirebroHideTask implements Runnable {
        @Override
        public void run() {
            QupaiLiveActivity activity = QupaiLiveActivity.this;
            QupaiLiveActivity.sendLike(activity, QupaiLiveActivity.getLastPosition(activity));
            QupaiLiveActivity.setSelectedGiftTab(QupaiLiveActivity.this, 0);
            if (QupaiLiveActivity.getResetTask(QupaiLiveActivity.this) != null) {
                QupaiLiveActivity.setPendingTask(QupaiLiveActivity.this, (FirebroHideTask) null);
            }
        }
    }

    /**
     * These static accessors let nested and other classes reach private state. They hand back the
     * live field references, so changes made through them affect this activity directly.
     */
    public static View getLoadingView(QupaiLiveActivity activity) {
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
        activity.refreshRoom();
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
                        QupaiLiveActivity.sendFireMessage(activity, level, QupaiLiveActivity.getKeepCardLevel(activity));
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
            adManager.loadAd(googleAdBean.getUrl());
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
                    QupaiLiveActivity.setFullscreenMode(QupaiLiveActivity.this, false);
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
}
