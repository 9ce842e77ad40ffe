package com.teltaria.zhanqiAndroid.Activty;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.VerticalScrollLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.teltaria.zhanqiAndroid.dialog.InteractiveTaskDialog;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.core.network.NetworkMonitor;
import app.core.user.UserManager;
import app.adapter.ViewerListAdapter;
import app.live.popup.KeyboardHelper;
import app.util3.HttpResponseHandler;
import app.util3.SettingsStore;
import app.util3.ShareHelper;
import app.util3.HttpClient;
import app.util3.Logger;
import app.util3.ApiUrls;
import app.util3.AnchorCard;
import app.util3.IxteRenManager;
import app.util3.PropsManager;
import app.chat.ChatClient;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

/**
 * Live room screen driven by vertical swipes between recommended rooms. It listens to both player
 * backends, the chat layer, props and pager events.
 */
public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener, TMCPListener, PropsManager.PropsListener, ViewPager.h_2, SystemNotificationView.OnNotificationClickListener, RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.e_2 {
    public TextView titleText;
    public AnchorCard anchorCard;
    public ShareHelper shareHelper;
    public AnchorBusinessCardDialog businessCardDialog;
    public LinearLayout bottomBar;
    public View headerView;
    public FrescoImage anchorAvatar;
    public RoomGiftsInfo.RoomGiftInfos selectedGift;
    public TextView anchorNameText;
    public ImageView anchorCoverView;
    public TextView fansCountText;
    public TextView guardCountText;
    public Button followButton;
    public View bottomBarView;
    public SalvoDisplayLayout salvoLayout;
    public HorizontalListView viewerListView;
    public TextView onlineCountText;
    public ViewerListAdapter viewerAdapter;
    public TextView roomIdText;
    public TextView giftCountText;
    public ImageButton closeButton;
    public TextView tipText;
    public int lastGiftIndex;
    public HorizontalSlideView slideView;
    public RelativeLayout roomMainLayout;
    public EditText chatInput;
    public ImageView giftImage;
    public FirebroHideTask resetTask;
    public PeriscopeLayout periscopeLayout;
    public RelativeLayout topLayout;
    public View giftPanelView;
    public long startTime;
    public int selectedLine;
    public boolean isPlaying;
    public int roomId;
    public InteractiveTaskDialog taskDialog;
    public View loadingView;
    public Geetest geetest;
    /**
     * Holds either an IjkVideoView or a YfPlayerKit, which is why both players' listener
     * interfaces are implemented.
     */
    public Object player;
    public TextView likeCountText;
    public TextView nicknameText;
    public View coverMaskView;
    public Handler handler;
    public View emptyView;
    public Button sendButton;
    public CircleProgressView progressView;
    public EmotView emotView;
    public ImageButton emotButton;
    public LinearLayout actionLayout;
    public VerticalScrollLayout scrollLayout;
    public EditText commentInput;
    public CircleProgressView giftComboFull;
    public ImageView lastRoomCover;
    public LinearLayout bottomLinear;
    public ImageView nextRoomCover;
    public CountDownTimer comboCountDownTimer;
    public TextView countdownText;
    public final int MODE_A;
    public final int MODE_C;
    public final int MODE_D;
    public String roomKey;
    public View overlayLayout;
    public ImageView coverImage;
    public View roomInfoLayout;
    public int roomIndex;
    public List<RoomGiftsInfo.RoomGiftInfos> giftList;
    public Map giftMap;
    public boolean isPaused;
    public boolean bindingDone;
    public KeyboardHelper danmuService;
    public final int MSG_REFRESH;
    public final int MSG_HIDE_TIP;
    public final int MSG_FADE_OUT;
    public List<LiveRoomViewerInfo> viewerList;
    public int lastPosition;
    public boolean isEmotPanShown;
    public Map<String, JSONObject> cachedRoomJson;
    public boolean roomEntered;
    public boolean adLoaded;
    public NetworkMonitor.NetworkMonitorCallback shareListener;
    /**
     * The delayed like spawns from scheduleRefresh are posted on this handler.
     */
    @SuppressLint("HandlerLeak")
    public final Handler delayHandler;

    public static class ConfigEvent {
        public JSONObject data;
    }

    public static class CoverUrlHolder {
        public String text;
    }

    /**
     * Runs once, 5 s after the first like in a burst. It sends the like count held in
     * lastPosition, zeroes lastGiftIndex and clears resetTask, so the next tap starts a new
     * window.
     */
    public class FirebroHideTask implements Runnable {
        public FirebroHideTask() {
        }

        @Override
        public void run() {
            QupaiLiveActivity activity = QupaiLiveActivity.this;
            QupaiLiveActivity.sendLike(activity, QupaiLiveActivity.getLastPosition(activity));
            QupaiLiveActivity.setLastGiftIndex(QupaiLiveActivity.this, 0);
            // Clearing the field lets scheduleRefresh post a new task on the next tap.
            if (QupaiLiveActivity.getResetTask(QupaiLiveActivity.this) != null) {
                QupaiLiveActivity.setResetTask(QupaiLiveActivity.this, (FirebroHideTask) null);
            }
        }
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
                QupaiLiveActivity.getRoomOverlay(QupaiLiveActivity.this).setVisibility(8);
                QupaiLiveActivity.getLoadingLayout(QupaiLiveActivity.this).setVisibility(0);
                // With one room or none there is nowhere to move to, so no teardown or reload
                // happens.
                if (QupaiLiveActivity.getRecommendRooms(QupaiLiveActivity.this) != null && QupaiLiveActivity.getRecommendRooms(QupaiLiveActivity.this).size() > 1) {
                    // Pick the previous or next room, wrapping around at either end of the list
                    if (scrollUp) {
                        if (QupaiLiveActivity.getRoomIndex(QupaiLiveActivity.this) == 0) {
                            QupaiLiveActivity activity = QupaiLiveActivity.this;
                            // Wrap-around example: with 5 rooms, scrolling up from index 0 picks
                            // index 4, and scrolling down from index 4 picks index 0.
                            activity.roomId = ((RoomListInfo) QupaiLiveActivity.getRecommendRooms(activity).get(QupaiLiveActivity.getRecommendRooms(QupaiLiveActivity.this).size() - 1)).roomId;
                        } else {
                            QupaiLiveActivity activity = QupaiLiveActivity.this;
                            activity.roomId = ((RoomListInfo) QupaiLiveActivity.getRecommendRooms(activity).get(QupaiLiveActivity.getRoomIndex(QupaiLiveActivity.this) - 1)).roomId;
                        }
                    } else if (QupaiLiveActivity.getRoomIndex(QupaiLiveActivity.this) == QupaiLiveActivity.getRecommendRooms(QupaiLiveActivity.this).size() - 1) {
                        QupaiLiveActivity activity = QupaiLiveActivity.this;
                        activity.roomId = ((RoomListInfo) QupaiLiveActivity.getRecommendRooms(activity).get(0)).roomId;
                    } else {
                        QupaiLiveActivity activity = QupaiLiveActivity.this;
                        activity.roomId = ((RoomListInfo) QupaiLiveActivity.getRecommendRooms(activity).get(QupaiLiveActivity.getRoomIndex(QupaiLiveActivity.this) + 1)).roomId;
                    }
                    Logger.verbose("Scroll Finish" + QupaiLiveActivity.this.roomId);
                    QupaiLiveActivity.loadingViewChangeDirect(QupaiLiveActivity.this, 1, true);
                    if (QupaiLiveActivity.getViewerList(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getViewerList(QupaiLiveActivity.this).clear();
                        QupaiLiveActivity.updateViewerList(QupaiLiveActivity.this);
                    }
                    if (QupaiLiveActivity.getGiftQueue(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getGiftQueue(QupaiLiveActivity.this).clear();
                    }
                    if (QupaiLiveActivity.getHeaderView(QupaiLiveActivity.this) != null) {
                        // INVISIBLE rather than GONE keeps the header's space in the layout while
                        // the next room loads.
                        QupaiLiveActivity.getHeaderView(QupaiLiveActivity.this).setVisibility(4);
                    }
                    if (QupaiLiveActivity.getBannerView(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getBannerView(QupaiLiveActivity.this).setVisibility(8);
                    }
                    if (QupaiLiveActivity.isProviderRunning(QupaiLiveActivity.this)) {
                        QupaiLiveActivity.getDataProvider(QupaiLiveActivity.this).stop();
                    }
                    if (QupaiLiveActivity.getCountdownTimer(QupaiLiveActivity.this) != null) {
                        // The timer is cancelled first, then purged, which drops the cancelled
                        // tasks from its queue.
                        QupaiLiveActivity.getCountdownTimer(QupaiLiveActivity.this).cancel();
                        QupaiLiveActivity.getCountdownTimer(QupaiLiveActivity.this).purge();
                        // A cancelled java.util.Timer cannot schedule new tasks, so the field is
                        // cleared for the next room to create a fresh one.
                        QupaiLiveActivity.setCountdownTimer(QupaiLiveActivity.this, (Timer) null);
                    }
                    if (QupaiLiveActivity.getTickTimer(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getTickTimer(QupaiLiveActivity.this).cancel();
                        QupaiLiveActivity.setTickTimer(QupaiLiveActivity.this, (Timer) null);
                    }
                    if (QupaiLiveActivity.getTitleView(QupaiLiveActivity.this) != null && QupaiLiveActivity.getTitleView(QupaiLiveActivity.this).getVisibility() == 0) {
                        QupaiLiveActivity.getTitleView(QupaiLiveActivity.this).setVisibility(8);
                    }
                    if (QupaiLiveActivity.getGoldenEggLayout(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getGoldenEggLayout(QupaiLiveActivity.this).reset();
                    }
                    SalvoDisplayLayout salvoDisplayLayout = QupaiLiveActivity.this.salvoLayout;
                    if (salvoDisplayLayout != null) {
                        salvoDisplayLayout.clear();
                    }
                    if (QupaiLiveActivity.isProviderPolling(QupaiLiveActivity.this)) {
                        QupaiLiveActivity.getDataProvider(QupaiLiveActivity.this).reset();
                    }
                    if (QupaiLiveActivity.getActionImageButton(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getActionImageButton(QupaiLiveActivity.this).setVisibility(8);
                    }
                    if (QupaiLiveActivity.getPropBag(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getPropBag(QupaiLiveActivity.this).reset();
                    }
                    if (QupaiLiveActivity.getGuardGiftBoxView(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getGuardGiftBoxView(QupaiLiveActivity.this).reset();
                    }
                    if (QupaiLiveActivity.getRichManView(QupaiLiveActivity.this) != null) {
                        QupaiLiveActivity.getRichManView(QupaiLiveActivity.this).reset();
                    }
                    QupaiLiveActivity.setHasXuanCai(QupaiLiveActivity.this, false);
                    QupaiLiveActivity.closeChannel(QupaiLiveActivity.this);
                    QupaiLiveActivity.getRoomInfoView(QupaiLiveActivity.this).setVisibility(8);
                    QupaiLiveActivity.getPagerItems(QupaiLiveActivity.this).clear();
                    QupaiLiveActivity.getCachedRoomJson(QupaiLiveActivity.this).clear();
                    QupaiLiveActivity.getRoomTimeInfoMap(QupaiLiveActivity.this).clear();
                    QupaiLiveActivity.getPagerItems(QupaiLiveActivity.this).clear();
                    QupaiLiveActivity.setCurrentRoom(QupaiLiveActivity.this, (RoomListInfo) null);
                    QupaiLiveActivity.setSelectedGift(QupaiLiveActivity.this, (RoomGiftsInfo.RoomGiftInfos) null);
                    QupaiLiveActivity.getGuardEnterView(QupaiLiveActivity.this).reset();
                    QupaiLiveActivity.getFansEnterView(QupaiLiveActivity.this).reset();
                    // Pending requests are cancelled before the reload calls below, so only the
                    // old room's requests are dropped and the new room's requests are issued
                    // afterwards.
                    HttpClient.cancelAll();
                    QupaiLiveActivity.resetDanmuTypeNow(QupaiLiveActivity.this);
                    QupaiLiveActivity.changeLineSelfNow(QupaiLiveActivity.this);
                    QupaiLiveActivity.this.refreshGiftAdapter();
                    QupaiLiveActivity.resetRoomViews(QupaiLiveActivity.this);
                    QupaiLiveActivity.applyChatBarVisible(QupaiLiveActivity.this, false);
                    // Reloading comes last, after every cache, timer and view of the old room has
                    // been reset.
                    QupaiLiveActivity.reloadRoomInfo(QupaiLiveActivity.this);
                    QupaiLiveActivity.reloadRoomData(QupaiLiveActivity.this);
                    QupaiLiveActivity.this.getTaskList();
                }
            }

            @Override
            public void onScrolled(int oldY, int newY) {
                // A start of 0 is taken as unset, so the first scroll event only records the
                // starting Y.
                if (QupaiLiveActivity.getScrollStartY(QupaiLiveActivity.this) == 0) {
                    QupaiLiveActivity.setScrollStartY(QupaiLiveActivity.this, newY);
                    return;
                }
                if (QupaiLiveActivity.getScrollStartY(QupaiLiveActivity.this) - newY <= 120) {
                    QupaiLiveActivity.getScrollStartY(QupaiLiveActivity.this);
                }
            }
        });
        this.lastRoomCover = (ImageView) findViewById(R.id.meipai_vertical_last_room_cover);
        this.nextRoomCover = (ImageView) findViewById(R.id.meipai_vertical_next_room_cover);
        loadRoomCovers();
    }

    private void initEmotView() {
        this.emotView = (EmotView) findViewById(R.id.zqm_emot_view);
        this.emotView.bindInput(this.chatInput, false, this.roomId, 65, false);
        this.emotView.setOnSendEmotListener(new EmotView.OnSendEmotListener() {
            @Override
            public void onSend() {
                // A logged-in user with no bound phone gets the bind dialog and nothing is sent.
                // Users without a token skip this check.
                if (!SettingsStore.getInstance().isTokenMissing() && SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    QupaiLiveActivity.showBindPhoneDialog(QupaiLiveActivity.this);
                    return;
                }
                // Empty input is not sent, and the field is cleared only after a send.
                if (QupaiLiveActivity.getChatInput(QupaiLiveActivity.this) != null && QupaiLiveActivity.getChatInput(QupaiLiveActivity.this).getText().toString().length() >= 1) {
                    QupaiLiveActivity qupaiLiveActivity = QupaiLiveActivity.this;
                    qupaiLiveActivity.sendChatMessage(QupaiLiveActivity.getChatInput(qupaiLiveActivity).getText().toString(), false);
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
        this.periscopeLayout.spawnLikeView(this.lastGiftIndex);
        this.delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                QupaiLiveActivity.getPeriscopeLayout(QupaiLiveActivity.this).spawnLikeView(QupaiLiveActivity.getSelectedLine(QupaiLiveActivity.this));
            }
        }, 500L);
        this.delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                QupaiLiveActivity.getPeriscopeLayout(QupaiLiveActivity.this).spawnLikeView(QupaiLiveActivity.getSelectedLine(QupaiLiveActivity.this));
            }
        }, 1000L);
        this.delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                QupaiLiveActivity.getPeriscopeLayout(QupaiLiveActivity.this).spawnLikeView(QupaiLiveActivity.getSelectedLine(QupaiLiveActivity.this));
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
        LiveActivty.isLive = false;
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
        this.bottomBar.setVisibility(8);
        this.giftPanelView.setVisibility(8);
        this.bottomBarView.setVisibility(0);
        this.emptyView.setVisibility(8);
        KeyboardHelper keyboardHelper = this.danmuService;
        if (keyboardHelper != null) {
            keyboardHelper.hideKeyboard();
        }
        CountDownTimer countDownTimer = this.comboCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.bottomLinear.setVisibility(8);
        this.actionLayout.setVisibility(8);
        this.giftComboFull.setProgressNotInUiThread(0.0f);
        this.progressView.setProgressNotInUiThread(0.0f);
    }

    private void fetchRoomData() {
        // Only failure is handled here, with the server's message shown as a short toast.
        HttpClient.fetch(ApiUrls.getShareChance(), new SimpleJsonHttpResponseHandler(this) {
            @Override
            public void onFail(int i, String str) {
                Toast.makeText(QupaiLiveActivity.this, str, 0).show();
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
            ChatClient.getInstance().onMessage(jSONObject);
        } catch (Exception unused) {
        }
    }

    private void loadGuardCount() {
        if (this.roomId == 0) {
            this.guardCountText.setVisibility(8);
            return;
        }
        // A room id of 0 means there is no room to query, so the guard count stays hidden.
        HttpClient.getUrl(ApiUrls.getGuardListPaged("" + this.roomId, 1000), new HttpResponseHandler() {
            @Override
            public void onFail(int i, String str) {
                QupaiLiveActivity.getGuardCountText(QupaiLiveActivity.this).setVisibility(8);
            }

            @Override
            public void onSuccess(JSONObject jSONObject, String str) throws JSONException {
                // The count shown is the length of the returned array, so it covers at most the
                // single page of 1000 that is requested.
                int length = jSONObject.optJSONArray("guard").length();
                QupaiLiveActivity.getGuardCountText(QupaiLiveActivity.this).setText("" + length);
                QupaiLiveActivity.getGuardCountText(QupaiLiveActivity.this).setVisibility(0);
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
        this.shareListener.show(NetworkMonitor.from(this).create(null, R.drawable.im_guide_room, -ZhanqiApplication.dip2px(20.0f), (ZhanqiApplication.ScreenHeight / 2) + ZhanqiApplication.dip2px(50.0f)));
        SettingsStore.getInstance().saveBoolean("meipai_im_guide", false);
    }

    private void showInteractiveTaskDialog() {
        this.taskDialog = new InteractiveTaskDialog();
        this.taskDialog.setGuessHidden(true);
        this.taskDialog.setIxteRenEnabled(IxteRenManager.getInstance().taskOpen);
        this.taskDialog.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter baseRecyclerViewAdapter, View view, int i) {
                // Items are dispatched by their drawable id. Unknown ids fall through to the
                // dismiss below.
                switch (QupaiLiveActivity.getTaskDialog(QupaiLiveActivity.this).getAdapter().getFromDataSource(i).getDrawableId()) {
                    case R.drawable.ic_more_anchor_task:
                        IxteRenManager.getInstance().showTaskDialog();
                        break;
                    case R.drawable.ic_more_sign_in:
                        QupaiLiveActivity.this.switchSign();
                        break;
                    case R.drawable.ic_more_slot_machine:
                        QupaiLiveActivity qupaiLiveActivity = QupaiLiveActivity.this;
                        qupaiLiveActivity.mSlotMachineStatusInfo = QupaiLiveActivity.getTaskDialog(qupaiLiveActivity).getSlotMachineStatus();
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
                        if (UserManager.isNotLoggedIn()) {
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
                QupaiLiveActivity.getTaskDialog(QupaiLiveActivity.this).dismiss();
            }
        }).show(getSupportFragmentManager(), "InteractiveTaskDialog");
    }

    private void toggleFollow() {
        if (SettingsStore.getInstance().isTokenMissing()) {
            toLoginActivity();
            return;
        }
        // The current follow state picks the endpoint: a user who already follows gets the
        // unfollow call.
        String follow = this.liveRoomInfo.isFollow ? ApiUrls.getUnfollow() : ApiUrls.getFollow();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", this.liveRoomInfo.AnchorID);
        HttpClient.postWithParams(follow, hashMap, new HttpResponseHandler() {
            @Override
            public void onFail(int i, String str) {
                QupaiLiveActivity.showToastMessage(QupaiLiveActivity.this, str);
            }

            @Override
            public void onSuccess(JSONObject jSONObject, String str) throws JSONException {
                QupaiLiveActivity qupaiLiveActivity = QupaiLiveActivity.this;
                // The local flag flips only after the server accepts the change, so a failed
                // request leaves it untouched.
                qupaiLiveActivity.liveRoomInfo.isFollow = !qupaiLiveActivity.liveRoomInfo.isFollow;
                QupaiLiveActivity.refreshRoomState(qupaiLiveActivity);
                // The toast reflects the state after the flip.
                if (QupaiLiveActivity.this.liveRoomInfo.isFollow) {
                    QupaiLiveActivity.showToastResource(QupaiLiveActivity.this, R.string.zqm_room_subscribe_success);
                    return;
                }
                QupaiLiveActivity.showToastResource(QupaiLiveActivity.this, R.string.zqm_room_subscribe_cancel);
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
}
