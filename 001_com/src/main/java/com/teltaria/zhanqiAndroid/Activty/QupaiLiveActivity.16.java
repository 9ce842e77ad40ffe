package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.KeywordAnimInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.FansEnterView;
import com.teltaria.zhanqiAndroid.CustomView.FirebroAnimLayout;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView;
import com.teltaria.zhanqiAndroid.CustomView.GuardEnterView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.VerticalScrollLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.RichManPropAnimManager;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.teltaria.zhanqiAndroid.dialog.SlotMachineDialogFragment;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.core.client.api.ApiClient;
import app.chat.ChatClient;
import app.core.client.util.ApiUrls;
import app.util3.FreeFlowManager;
import app.util3.GoogleAdHelper;
import app.util3.HttpHelper;
import app.util3.ImaAdController;
import app.core.client.util.Logger;
import app.util3.PropsManager;
import app.core.client.util.SettingsStore;
import app.core.framework.account.UserManager;
import app.net.ApiObserver;
import app.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener, TMCPListener, PropsManager.PropsListener, ViewPager.h_2, SystemNotificationView.OnNotificationClickListener, RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.e_2 {

    public AnchorBusinessCardDialog anchorCardDialog;//主播名片dialog
    public QupaiChatListAdapter chatListAdapter;
    public Timer adCountdownTimer;
    public View anchorView;
    public RelativeLayout bottomPanel;
    public KeywordAnimInfo keywordAnimInfo;
    public GoldenEggDisplayLayout goldenEggLayout;
    public RoomGiftsInfo.RoomGiftInfos selectedGift;
    public ImageView avatarImage3;
    public Button followButton;
    public Timer chatTimer;
    public SalvoDisplayLayout salvoLayout;
    public FansEnterView fansEnterView;
    public GuardEnterView guardEnterView;
    public FirebroAnimLayout firebroAnimLayout;
    public TextView goldText;
    public GuardDredgeLikeGiftBoxView guardGiftBoxView;
    public ImageButton fullscreenButton;
    public View chatPanelView;
    public TextView bubbleText; //浮标昵称
    public TextView fireworkNotifyText;
    public FirebroHideTask resetTask;
    public ImageView badgeImage; //浮标等级图像
    public long coinBalance;
    public TextView firebroCountdownText; //浮标计时
    public RelativeLayout bottomBarLayout;
    public TextView firebroLevelText; //浮标等级提示
    public long lastMessageTime;
    public View bannerView;
    public RelativeLayout effectLayout;
    public int giftCount;
    public boolean isPlaying;
    public int roomId;
    public Context context;
    public FrameLayout playerContainer;
    public Geetest geetest;
    public Object player;
    public View bottomBar;
    public RoomListInfo roomInfo;
    public RecommendRoomView recommendRoomView;
    public PopupWindow popupWindow;
    public TextView bottomBarText;
    public ImageView flameIcon;
    public TextView anchorNameText;
    public TextView balanceTextView;
    public int giftCount2;
    public Handler uiHandler;
    public SettingsStore userSession;
    public EmotView emotView;
    public RelativeLayout bottomLayout;
    public VerticalScrollLayout verticalScrollLayout;
    public ImaAdController adManager;
    public ImageView coverImage;
    public TextView bottomTextView;
    public final int MODE_A;
    public final int MODE_C;
    public final int MODE_D;
    public View contentView;
    public View audioStopView;
    public ImageView avatarImage2;
    public View bagPanTopTitleBar;
    public List<RoomGiftsInfo.RoomGiftInfos> giftList;
    public final int maxRetryCount;
    public List<LiveRoomViewerInfo> viewerList;
    public Map<String, JSONObject> cachedRoomJson;
    public Map<String, Long> countdownTimes;
    public boolean hasReEnterSlot;
    public boolean canSendHeadline;
    public List<FirebroPagerAdapter.FireInfo> firebroItems;
    public boolean adAllowed;
    public boolean adShowing;
    public boolean adDispatched;
    public Runnable countdownRunnable; //浮标倒计时

    /**
     * Posted through EventBus; handled on the main thread by onEvent.
     */
    public static class ConfigEvent {
        public JSONObject data;
    }

    /**
     * Runs when a firebro banner times out: sends a like at the last position, resets the gift tab
     * to 0 and clears the pending-task reference.
     */
    public class FirebroHideTask implements Runnable {

        public FirebroHideTask() {
        }

        @Override
        public void run() {
            QupaiLiveActivity activity = QupaiLiveActivity.this;
            sendLike(activity, getLastPosition(activity));
            setSelectedGiftTab(QupaiLiveActivity.this, 0);

            // The stored task is cleared only if one is still set.
            if (getResetTask(QupaiLiveActivity.this) != null) {
                setPendingTask(QupaiLiveActivity.this, null);
            }
        }
    }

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
        giftCount2 = event.data.optJSONObject("config").optInt("count");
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

        ViewCompat.a(view)
                .o(0.0F)
                .e();
    }

    private void hideViewBelow(View view) {
        if (view == null)
            return;

        ViewCompat.a(view)
                .o(view.getHeight() + 20)
                .e();
    }

    /**
     * Order matters: old-room state, timers and pending HTTP calls are cleared before the new room
     * is loaded, so late replies for the old room cannot fill the new one.
     */
    private void resetRoomState(int roomId) {
        bottomLayout.setVisibility(View.GONE);
        playerContainer.setVisibility(View.VISIBLE);
        this.roomId = roomId;
        loadingViewChange(1, true);

        if (viewerList != null) {
            viewerList.clear();
            refreshPropsList();
        }

        if (chatListAdapter != null) {
            chatListAdapter.clearChatList();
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
        refreshGiftAdapter();
        installPropsPan();
        // false means the chat connection is kept and a move-room is sent rather than a fresh
        // join.
        loadRoomInfo(false);
        updateRoomSwitchButtons();
        loadGuardCount();
        getTaskList();

        RecommendRoomView view = recommendRoomView;
        if (view != null) {
            view.removeFromParent();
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

        ApiClient.getService()
                .get(url).c(h.a.b1.b_2.b()).a(h.a.q0.d.a_2.a())
                .a(bindUntilFinish())
                .a(bindUntilEvent(ActivityEvent.STOP))
                .d(3L)
                .subscribe(new ApiObserver<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        isPlaying = true;
                        LiveActivty.isLive = true;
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
                            refreshLiveLayout(QupaiLiveActivity.this);

                            triggerRoomRefresh(QupaiLiveActivity.this);

                            // Video status 4 switches the chat client into legacy mode; any other
                            // status turns it off.
                            if (liveRoomInfo.videoStatusInt != 4) {
                                ChatClient.sLegacyMode = false;
                            } else {
                                ChatClient.sLegacyMode = true;
                            }
                        }

                        // Playback starts here only when no room-list info is set and the network
                        // is Wi-Fi or free-flow is available or has passed.
                        if (getRoomListInfo(QupaiLiveActivity.this) == null) {
                            if (ZhanqiApplication.isWifi() || FreeFlowManager.getInstance().isAvailable()||FreeFlowManager.freeFlowPassed) {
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

                        refreshColorfulCardCount(QupaiLiveActivity.this); //更新彩卡数量

                        ChatClient.getInstance().addListener(new ChatMessageListener());

                        RichManPropAnimManager.getInstance().loadProps(QupaiLiveActivity.this);

                        // A first load joins the chat server; a room switch instead tells the
                        // server about the move and refreshes the panels.
                        if (enterIfSuccess) {
                            ChatClient.getInstance().joinChatServer();
                        } else {
                            sendMoveRoom(QupaiLiveActivity.this, roomId);
                            refreshPanelState(QupaiLiveActivity.this);
                        }
                        getFansSignInStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no state is changed; the user only sees the error message.
                        e.printStackTrace();
                        showToast3(QupaiLiveActivity.this, getErrorMessage(e));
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
        activity.applyRate(rate);
    }

    public static void invokeHandleDanmuMessage(QupaiLiveActivity activity, JSONObject object) throws JSONException {
        activity.handleDanmuMessage(object);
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
        // Orientation 0 is landscape: after confirming, the screen turns to portrait (1) and this
        // method runs again from a posted task, so it resumes once the new orientation is in
        // place.
        if (getRequestedOrientation() == 0) {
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
                    }).setCancelable(true).create().show();
            return;
        }
        // Guests must log in and accounts with no bound phone (status 0) must bind one before the
        // dialog opens.
        if (UserManager.isGuest()) {
            toLoginActivity();
            return;
        }
        if (SettingsStore.getInstance().getMobileBindStatus() == 0) {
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
        fragment.setOnSlotMachineListener(new SlotMachineDialogFragment.OnSlotMachineListener() {
            @Override
            public void onPlayed() {
                // After a play, status, rich info and balance are refreshed, since playing may
                // change all three.
                QupaiLiveActivity.this.updateSlotMachineStatus();
                QupaiLiveActivity.this.getUserRichInfo();
                QupaiLiveActivity.this.refreshUserBalance();
            }

            @Override
            public void onClosed() {
                // Closing refreshes only the status, as nothing was spent.
                QupaiLiveActivity.this.updateSlotMachineStatus();
            }
        });
        fragment.show(getSupportFragmentManager(), "SlotMachineDialog");
    }
}
