package com.teltaria.zhanqiAndroid.Activty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Adapter.BlockListAdapter;
import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.ResizeChangeFrameLayout;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.InteractiveTaskDialog;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.player.widget.YfCloudPlayer;

import app.adapter.PropsBagPagerAdapter;
import app.chat.ChatClient;
import app.core.system.NetworkMonitor;
import app.klog.CatonReporter;
import app.net.ApiResponse;
import app.util3.AppLogReporter;
import app.util3.EmotManager;
import app.util3.FreeFlowManager;
import app.util3.ImaAdController;
import app.util3.PropsManager;
import app.util3.SettingsStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener, View.OnTouchListener,
        YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener,
        YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener, TMCPListener,
        PropsManager.PropsListener,
        ViewPager.OnPageChangeListener,
        SystemNotificationView.OnNotificationClickListener,
        RecommendRoomView.OnRecommendRoomClickListener,
        PullToRefreshBase.OnRefreshListener2 {
    public ZQDanmuView danmuView;
    public PropsBagPagerAdapter bagPagerAdapter;
    public TextView nameText;
    public LinearLayout infoLayout;
    public String fireName;
    public ResizeChangeFrameLayout resizeLayout;
    public int fireCost;
    public ImageButton danmuSwitchButton;
    public TextView goldText;
    public TextView goldText2;
    public int playStatus;
    public View overlayView;
    public RelativeLayout meipaiLoadingLayout;
    public ImageView anchorCoverView;
    public PeriscopeLayout periscopeLayout;
    public RelativeLayout headerLayout;
    public long gold;
    public long emLogo;
    public View headerView;
    public TextView coinText;
    public RelativeLayout bottomLayout;
    public boolean paused;
    public int roomId;
    public NestedViewPager bottomViewPager;
    public InteractiveTaskDialog mInteractiveTaskDialog;
    public Context context;
    public Object player;
    public View giftPanelView;
    public TextView bagPanGiftBtn;
    public TextView bagPanPropsBtn;
    public LoadingView loadingView;
    public TextView rankText;
    public TextView countText;
    public ImageView avatarImage3;
    public TextView countText2;
    public BlockListAdapter blockListAdapter;
    public TextView balanceTextView;
    public View contentView;
    public AnimationDrawable audioAnimation;
    public View bottomBar;
    public LinearLayout bottomLinearLayout;
    public Handler uiHandler;
    public View audioView;
    public SettingsStore userSession;
    public CircleProgressView circleProgressView;
    public int originTimeDiff;
    public ImaAdController adManager;
    public final int MODE_A;
    public final int MODE_D;
    public String playUrl;
    public View bannerView;
    public View bottomPanelView;
    public ImageView coverImage;
    public View toolbarView;
    public int selectedTab;
    public int loadingType;
    public List<RoomGiftsInfo.RoomGiftInfos> giftList;
    public Map giftMap;
    public int danmuColorIndex;
    public boolean controlsVisible;
    public boolean isReady;
    public boolean fullscreenRequested;
    public int guardLevel;
    public List<RoomListInfo> roomList;
    public int currentRoomIndex;
    public int chatMode;
    public boolean canUseProps;
    public int fireCount;
    public boolean liveEnded;
    public String roomKey;
    public boolean firstLoad;
    public boolean barrage;
    public boolean isLiveOnly;
    public List<BlockListInfo.BlockListInfos> blockList;
    public BlockListInfo blockInfo;
    public NetworkMonitor.NetworkListener networkListener;
    public NetworkMonitor.ScreenListener screenListener;
    public FreeFlowManager.FlowListener freeFlowListener;
    public FreeFlowManager.FlowStateListener freeFlowStateListener;

    /**
     * Every callback returns false, so no gesture is consumed; subclasses override only the
     * callbacks they need.
     */
    public class EmptyGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }
    }

    private void installPropsPan() {
        // The adapter is built only once; later calls only refresh the bag contents below.
        if (bagPagerAdapter == null) {
            bagPagerAdapter = new PropsBagPagerAdapter(context, PropsManager.getInstance().getBagProps("gift"), new PropsUseDialog.DefaultUseHandler(QupaiLiveActivity.this, 3211) {
                @Override
                public void onPropsUsed(Props props, int num) {
                    // Base handling runs first. Then the local count is reduced, the activity is
                    // notified, and the currency display is updated from the prop's gold and coin
                    // values.
                    super.onPropsUsed(props, num);
                    QupaiLiveActivity.decreaseProps(QupaiLiveActivity.this, num);
                    QupaiLiveActivity.this.onPropsUsed(props, num);
                    QupaiLiveActivity.this.onCurrencyChanged(props.getGold(), props.getCoin());
                }

                @Override
                public void showColorfulCommentNotOpen(Props props) {
                    // The switch is clicked through its listener, as a user tap would be, before
                    // the colourful danmu type is selected.
                    QupaiLiveActivity.getDanmuSwitchButton(QupaiLiveActivity.this).performClick();
                    QupaiLiveActivity.this.selectXuancaiDanmu();
                }

                @Override
                public void showUnsupported(Props props) {
                    // In chat mode 2 the action button is clicked first. Then the slot machine
                    // dialog opens, and its opening is counted with the bag as source.
                    if (chatMode == 2) {
                        QupaiLiveActivity.getActionImageButton(QupaiLiveActivity.this).performClick();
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
                if (QupaiLiveActivity.getRankCountText(QupaiLiveActivity.this).isSelected()) {
                    category = "gift";
                } else if (QupaiLiveActivity.getHotText(QupaiLiveActivity.this).isSelected()) {
                    category = "prop";
                } else {
                    category = "interact";
                }
                // Props are replaced before the panel is notified, and then the page and count
                // views are refreshed.
                QupaiLiveActivity.getChatPanel(QupaiLiveActivity.this).setProps(PropsManager.getInstance().getBagProps(category));
                QupaiLiveActivity.getChatPanel(QupaiLiveActivity.this).notifyDataSetChanged();
                QupaiLiveActivity.refreshPropsPage(QupaiLiveActivity.this);
                QupaiLiveActivity.refreshPropsCount(QupaiLiveActivity.this);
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
                    QupaiLiveActivity.applyRateChange(QupaiLiveActivity.this,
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
    public static FreeFlowManager.FlowStateListener getFreeFlowStateListener(QupaiLiveActivity activity) {
        return activity.freeFlowStateListener;
    }

    public static CircleProgressView getCircleProgressView(QupaiLiveActivity activity) {
        return activity.circleProgressView;
    }

    public static void callUpdateRoomViews(QupaiLiveActivity activity) {
        activity.updateRoomViews();
    }

    public static void callStartOrResumePlay(QupaiLiveActivity activity) {
        activity.startOrResumePlay();
    }

    public static View getOverlayView(QupaiLiveActivity activity) {
        return activity.overlayView;
    }

    public static void callUpdatePlayerViews(QupaiLiveActivity activity) {
        activity.updatePlayerViews();
    }

    public static List getRoomList(QupaiLiveActivity activity) {
        return activity.roomList;
    }

    public static LoadingView getLoadingView(QupaiLiveActivity activity) {
        return activity.loadingView;
    }

    public static void callGetColorfulCardCount(QupaiLiveActivity activity) {
        activity.getColorfulCardCount();
    }

    // Shows the loading or error state for the given mode, or hides it when flag is false or in live-only mode.
    private void loadingViewChange(int mode, boolean flag) {
        // While the audio view is on screen this method neither shows nor hides anything.
        if (this.audioView != null && this.audioView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Only this hide path is posted to the UI thread. The show path below changes views
        // directly, so a call with flag true must come from the UI thread.
        if (this.isLiveOnly || !flag) {
            runOnUiThread(new Runnable() {
                public void run() {
                    QupaiLiveActivity.getRootView2(QupaiLiveActivity.this).setVisibility(View.GONE);
                    QupaiLiveActivity.getMeipaiLoadingLayout(QupaiLiveActivity.this).setVisibility(View.GONE);
                    // Stops whichever animation the last show call started. The field keeps its
                    // reference afterwards.
                    if (QupaiLiveActivity.getAudioAnimation(QupaiLiveActivity.this) != null
                            && QupaiLiveActivity.getAudioAnimation(QupaiLiveActivity.this).isRunning()) {
                        QupaiLiveActivity.getAudioAnimation(QupaiLiveActivity.this).stop();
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
        activity.updateLayoutViews();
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
        FreeFlowManager.getInstance().addListener(this.freeFlowListener);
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

    public static String getRoomKey(QupaiLiveActivity activity) {
        return activity.roomKey;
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
            ChatClient.getInstance().onMessage(chatObject);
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
            ChatClient.getInstance().onMessage(chatObject);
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
                            QupaiLiveActivity.sendFireMessage(QupaiLiveActivity.this,
                                    QupaiLiveActivity.getPendingLevel(QupaiLiveActivity.this),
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
        if (fireCost > this.gold) {
            showMessage(
                    getString(R.string.zqm_goldcoin_notenough));
            return;
        } else if (fireCost > 0) {
            this.gold = this.gold - fireCost;
            this.goldText.setText("" + this.gold);
            this.goldText2.setText("" + this.gold);
        }
        JSONObject chatObject = new JSONObject();
        try {
            chatObject.put("cmdid", "usefire");
            chatObject.put("bp", level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatClient.getInstance().onMessage(chatObject);
    }

}
