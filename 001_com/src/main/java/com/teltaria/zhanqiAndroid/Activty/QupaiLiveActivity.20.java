package com.teltaria.zhanqiAndroid.Activty;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.SystemNotification;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.InteractPropsView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.VerticalScrollLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.RichManPropAnimManager;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.adapter.PropsBagPagerAdapter;
import app.chat.ChatClient;
import app.util3.IxteRenManager;
import app.util3.GoogleAdHelper;
import app.util3.Logger;
import app.util3.NotificationSkinManager;
import app.util3.PropsManager;
import app.util3.SettingsStore;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

// This file holds one part of QupaiLiveActivity: the handler that receives live-room
// chat commands and routes each one to the matching UI update or state change.
public class QupaiLiveActivity extends BaseLiveActivity
        implements View.OnClickListener,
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
        PropsManager.PropsListener, ViewPager.h_2, SystemNotificationView.OnNotificationClickListener, RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.e_2 {
    public PropsBagPagerAdapter propsBagAdapter;
    public TextView bagPanInteractiveBtn;
    public AnchorBusinessCardDialog anchorCardDialog;
    public TextView bagPanTopPropsBtn;
    public TextView goldText;
    public TextView balanceText;
    public RelativeLayout barrageLayout;
    public long startTime;
    public long coinBalance;
    public RelativeLayout titleLayout;
    public int playState;
    public boolean isPlaying;
    public View headerView;
    public FrameLayout playerContainer;
    public View emptyView;
    public Geetest geetest;
    public Object player;
    public TextView titleText;
    public TextView nameText;
    public TextView countText;
    public View bottomBar3;
    public LinearLayout bottomLinear;
    public View floatView;
    public Button fullscreenComboButton;
    public SettingsStore userSession;
    public CircleProgressView giftComboFull;
    public LinearLayout bottomLayout3;
    public VerticalScrollLayout scrollLayout;
    public CircleProgressView progressView;
    public LinearLayout propsLayout;
    public Button comboButton;
    public final int MODE_A;
    public final int MODE_C;
    public final int MODE_D;
    public final int maxRetryCount;
    public int chatMode;

    /**
     * Receives chat server responses and routes each cmdid to the matching UI update or room state
     * change. It runs in the context of the enclosing activity.
     */
    public class ChatCommandHandler implements app.chat.ChatClient.ResponseListener {
        @Override
        public void onResponse2(JSONObject result) throws JSONException {
            // getString throws JSONException when cmdid is absent; it propagates out of
            // onResponse2 and no handler runs.
            String id = result.getString("cmdid");
            JSONObject obj = null;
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
                            app.chat.ChatClient.getInstance()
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
                                                app.chat.ChatClient.getInstance()
                                                        .joinChatServer();
                                            }
                                        })
                                        .show();
                            }
                        } else if (code == 62 || code == 63) {
                            // For codes 62 and 63 the connection is dropped and the dialog's
                            // button does nothing, so the chat stays disconnected after it is
                            // dismissed.
                            app.chat.ChatClient.getInstance()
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
                        if (isFirstFrame(QupaiLiveActivity.this)) {
                            return;
                        }
                        // optInt returns 0 when status is missing, so a message without status
                        // takes the case 0 path and hides the player.
                        switch (result.optInt("status")) {
                            case -1:
                                getOverlayLayout(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                                getPlayerLayout(QupaiLiveActivity.this)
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
                                getOverlayLayout(QupaiLiveActivity.this).setVisibility(View.VISIBLE);
                                getPlayerLayout(QupaiLiveActivity.this)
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
                                    getOverlayLayout(QupaiLiveActivity.this).setVisibility(View.GONE);
                                    getPlayerLayout(QupaiLiveActivity.this)
                                            .setVisibility(View.VISIBLE);
                                    loadingViewChangeDirect(QupaiLiveActivity.this, 1, true);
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
                            getPeriscopeLayout(QupaiLiveActivity.this).addLike(
                                    result);
                    }
                    break;
                case 6:
                    if (id.equalsIgnoreCase("newava")) {
                        // 新公聊用户头像
                        updateViewerListDirect(QupaiLiveActivity.this, result.optJSONArray("data"));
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
                            getJsonMap(QupaiLiveActivity.this).put(uid, result);
                            sendFireworkData(result);
                        }
                    } else if (id.equalsIgnoreCase("noteava")) {
                        JSONArray data = result.getJSONArray("data");
                        updateViewerListDirect(QupaiLiveActivity.this, data);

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
                        invokeHandleConfig(QupaiLiveActivity.this, result);
                    }
                    break;
                case 8:
                    if (id.equalsIgnoreCase("notetips")) {
                        String content = result.optString("tips");
                        invokeHandleConfig(QupaiLiveActivity.this, result);
                    } else if (id.equalsIgnoreCase("Rich.Inc")) {
                        // 财富等级信息
                        int gold = result.optInt("gold");
                        int coin = result.optInt("coin");
                        startTime += coin;
                        coinBalance += gold;
                        goldText.setText(coinBalance + "");
                        balanceText.setText(coinBalance + "");
                    } else if (id.equalsIgnoreCase("givegift")) {

                    } else if (id.equalsIgnoreCase("newlines")) {
                        // 线路变更
                        handleLineSwitch(QupaiLiveActivity.this, result);

                    } else if (id.equalsIgnoreCase("swordcnt")) {
                        dispatchGoldenEgg(result);
                    }
                    break;
                case 9:
                    if (id.equalsIgnoreCase("authorReq")) {
                        forwardAuthorEvent(QupaiLiveActivity.this, result);
                    } else if (id.equalsIgnoreCase("roomguard")) {
                        // 房间展示守护
                        showGuardProvisionAnim(result);
                    } else if (id.equalsIgnoreCase("sysnotify")) {
                        // 系统公告
                        JSONObject object = result.getJSONObject("data");
                        SystemNotification notification = SystemNotification.parseNotification(object);
                        NotificationSkinManager.getInstance()
                                .showNotification(getResizeChangeFrameLayout(QupaiLiveActivity.this), notification, QupaiLiveActivity.this, 68, 90);
                    } else if (id.equalsIgnoreCase("loginresp")) {
                        // The connected flag is set before config handling and the room refresh,
                        // so both see the chat server as linked.
                        isLinkedChatServer = true;
                        invokeHandleConfig(QupaiLiveActivity.this, result);
                        refreshRoomState(QupaiLiveActivity.this);
                        if (liveRoomInfo != null) {
                            // The chat line is sent only when room info exists. User level data is
                            // then refreshed from the same login response.
                            invokeSendChatLine(QupaiLiveActivity.this, liveRoomInfo.LineNum1, liveRoomInfo.DefinReference);

                            if (liveRoomInfo.userLevelData != null) {
                                liveRoomInfo.userLevelData.setData(result);
                                // flashquery is sent only when the reported ip differs from the
                                // stored one. The new ip is stored first, so a repeat login from
                                // the same ip sends nothing.
                                if (!liveRoomInfo.userLevelData.ip.equals(SettingsStore.getInstance().getSettingIp())) {
                                    SettingsStore.getInstance().setSettingIp(liveRoomInfo.userLevelData.ip);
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
                                    app.chat.ChatClient.getInstance()
                                            .sendPacketRaw(obj2, 20005);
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
                            showDialogMessage(QupaiLiveActivity.this, tip);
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
                            if (!TextUtils.isEmpty(getPlayUrl(QupaiLiveActivity.this)) && getFramePosition(QupaiLiveActivity.this) != 0) {
                                app.chat.ChatClient.getInstance().sendGift(getPlayUrl(QupaiLiveActivity.this), getFramePosition(QupaiLiveActivity.this));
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
                            invokeHandleConfig(QupaiLiveActivity.this, result);
                        } else if (toid == liveRoomInfo.gID) // 房间广播
                        {
                            String fromname = result.optString("content");
                            int jtype = result.optInt("permission");
                            invokeShowNotice(QupaiLiveActivity.this, fromname, jtype);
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
                        handleRoomPush(QupaiLiveActivity.this, jsonObject);
                    } else if (id.equalsIgnoreCase("Car.Display")) {
                        // 座驾展示
                        if (chatMode == 1) {
                            invokeHandleConfig(QupaiLiveActivity.this, result);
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
                        showObtainCoinDialogDirect(QupaiLiveActivity.this, name, fireName, coinName);
                    } else if (id.equalsIgnoreCase("EsRec.Start")) {
                        // Only a recommend view attached to the slide view is removed. A fresh
                        // view is then built for every EsRec.Start, so each message replaces
                        // rather than updates.
                        ViewGroup parent = getSlideView(QupaiLiveActivity.this);
                        if (getRecommendRoomView(QupaiLiveActivity.this) != null && parent == getRecommendRoomView(QupaiLiveActivity.this).getParent()) {
                            getRecommendRoomView(QupaiLiveActivity.this).removeFromParent();
                        }
                        setRecommendRoomView(QupaiLiveActivity.this, new RecommendRoomView(QupaiLiveActivity.this));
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
                            getRecommendRoomView(QupaiLiveActivity.this).removeFromParent();
                        }

                    }
                    break;
                case 12:
                    if (id.equalsIgnoreCase("Gift.Display")) {
                        invokeHandleConfig(QupaiLiveActivity.this, result);
                    } else if (id.equalsIgnoreCase("Prop.Display")) {
                        invokeHandleConfig(QupaiLiveActivity.this, result);

                    } else if (id.equalsIgnoreCase("Level.FwList")) {
                        Logger.verbose("QupaiLiveActivity Level.FwList:" + result.optString("roomid")
                                .equals(LiveRoomInfo.getInstance().roomID));
                        JSONObject data = result.getJSONObject("data");

                        if (getHostContext(QupaiLiveActivity.this) != null && !isFinishing()) {
                            getFireworkLayout(QupaiLiveActivity.this).showFireworkList(data);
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
                                getRecordButton(QupaiLiveActivity.this).onRecordSuccess();
                            }
                        } else {
                            // The handler is created lazily on the main looper, so the delayed
                            // failure callback always runs on the UI thread.
                            if (getUiHandler(QupaiLiveActivity.this) == null) {
                                setHandler(QupaiLiveActivity.this, new Handler(Looper.getMainLooper()));
                            }
                            // The failure is reported 500 ms later, not at once.
                            getUiHandler(QupaiLiveActivity.this).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getRecordButton(QupaiLiveActivity.this) != null) {
                                        getRecordButton(QupaiLiveActivity.this).onRecordFailed();
                                    }
                                    showToast3(QupaiLiveActivity.this, "视频录制失败，请重试");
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
                        handleGuardGold(result);
                    }
                    if (id.equalsIgnoreCase("notefanslevel")) {
                        JSONObject jsonObject = result.getJSONObject("data");
                        invokeHandleConfig(QupaiLiveActivity.this, result);
                    } else if (id.equalsIgnoreCase("Guard.Display")) {
                        // 守护更新
                        if (chatMode == 1) {
                            updateGuardLevel(result);
                        }
                    } else if (id.equalsIgnoreCase("User.Property")) {
                        // 刷新粉丝灯牌
                        obj = result.optJSONObject("data");
                        // The return leaves onResponse2 entirely. This is harmless because nothing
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
                        RichManPropAnimManager.getInstance().handleMaskPropMessage(result);
                    }
                    break;
                case 15:

                    // GuardGold.Start shares its handler with GuardGold.End in case 13.
                    if (id.equalsIgnoreCase("GuardGold.Start")) {
                        handleGuardGold(result);
                    }
                    if (id.equalsIgnoreCase("blockusernotify")) {
                        // The block notice is shown when limit is 0 or the viewer's permission is
                        // at least 10. Notices about the viewer's own uid are never shown.
                        boolean isOpen = result.optInt("limit") == 0 ? true : false;
                        isOpen = isOpen || liveRoomInfo.userLevelData.permission >= 10;
                        if (result.optInt("blockuid") != liveRoomInfo.uID && isOpen) {
                            invokeHandleConfig(QupaiLiveActivity.this, result);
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
                        invokeHandleConfig(QupaiLiveActivity.this, result);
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
                            showDialogMessage(QupaiLiveActivity.this, tip);
                        }

                    }
                    break;
                case 18:
                    if (id.equalsIgnoreCase("IxteRen2.Invite")) {
                    } else if (id.equalsIgnoreCase("IxteRen2.Accept")) {
                        showCenterToast(QupaiLiveActivity.this, "主播已接受你的任务邀请，请等待表演");
                    } else if (id.equalsIgnoreCase("IxteRen2.Refuse")) {
                        showCenterToast(QupaiLiveActivity.this, "主播拒绝了你的邀请，并给了你一个么么哒");
                    } else if (id.equalsIgnoreCase("Prop.UseInteractAt")) {
                        invokeHandleConfig(QupaiLiveActivity.this, result);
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
                            setInteractPropsView(QupaiLiveActivity.this, (InteractPropsView) stubInteractivedProps.inflate());
                        }
                        // Props are added to the view before the general config handling of the
                        // same message.
                        getInteractPropsView(QupaiLiveActivity.this).addProps(result);
                        invokeHandleConfig(QupaiLiveActivity.this, result);
                    }
                    break;
            }
        }
    }

}
