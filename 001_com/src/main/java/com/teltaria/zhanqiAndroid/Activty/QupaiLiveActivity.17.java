package com.teltaria.zhanqiAndroid.Activty;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.FansEnterInfo;
import com.teltaria.zhanqiAndroid.Bean.KeywordAnimInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.teltaria.zhanqiAndroid.dialog.IxteRenAssistsDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.player.widget.YfCloudPlayer;

import app.net.SalvoResult;
import app.live.popup.KeyboardHelper;
import app.live.push.LivePushManager;
import app.util3.ImaAdController;
import app.util3.SettingsStore;
import app.util3.Logger;
import app.util3.LotteryManager;
import app.util3.GiftMessageView;
import app.util3.PropsManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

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
        ViewPager.h_2,
        SystemNotificationView.OnNotificationClickListener,
        RecommendRoomView.OnRecommendRoomClickListener,
        PullToRefreshBase.e_2 {

    public ZQDanmuView danmuView;
    public AnchorBusinessCardDialog anchorCardDialog;
    public LinearLayout comboLayout;
    public GiftMessageView giftDisplayer;
    public KeywordAnimInfo keywordAnimInfo;
    public RoomGiftsInfo.RoomGiftInfos selectedGift;
    public TextView anchorNameText;
    public TextView topTitle;
    public View emptyView;
    public long balance;
    public long emLogo;
    //屏幕是否旋转
    public boolean isPortrait;
    public FrameLayout danmuContainer;
    public int currentMode;
    public boolean isLiving;
    public int liveId;
    public Context context;
    public FrameLayout playerContainer;
    public Object player;
    public TextView countdownText;
    public int giftCount;
    public Handler uiHandler;
    public View optionPanel;
    public SettingsStore userSession;
    public long enterTime;
    public EditText commentInput;
    public ImaAdController adManager;
    public final int loadingModeShow;
    public final int loadingModeError;
    public final int loadingModeHide;
    public View rootView;
    public int selectedTab;
    public int screenMode;
    public List<RoomGiftsInfo.RoomGiftInfos> giftList;
    public Map giftMap;
    public boolean comboSending;
    public KeyboardHelper keyboardHelper;
    public int chatCount;
    public boolean inWeekList;
    public boolean isRoomManager;
    public int colorLevel;
    public int guardLevel;
    public int chatMode;
    public boolean danmuOpen;
    public boolean isFullScreen;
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
            hideOptionPanel();
        }
        // 主播不能给自己的房间送礼物
        if (SettingsStore.getInstance().getInt("user_room") != 0
                && SettingsStore.getInstance().getInt("user_room") == Integer.parseInt(LiveRoomInfo.getInstance().roomID)) {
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
            sendGift(count, balance, returnMedal, isFromTask, taskId);
        } else {
            showMessage("\u793c\u7269\u6570\u91cf\u4e0d\u80fd\u4e3a0");
        }
    }

    public void hideView(final View actionView) {
        // A null view is ignored.
        if (actionView == null) {
            return;
        }
        ViewCompat.a(actionView).o(-actionView.getBottom()).a(0.0F).e();
        // Disabling the view keeps it from reacting to input after it is hidden.
        actionView.setEnabled(false);
    }

    public static SpannableStringBuilder accessSetTextAndColor(QupaiLiveActivity activity, String content, int type) {
        return activity.setTextAndColor(content, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IxteRenAssistsDialog.TaskGiftEvent event) {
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
            // coloured. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            builder.setSpan(new AbsoluteSizeSpan(48), 11, message.length(), 33);
            builder.setSpan(new ForegroundColorSpan(context.getResources()
                    .getColor(com.teltaria.zhanqiAndroid.R.color.lv_A_main_color)), 15, message.length() - 2, 33);
            new ZhanqiAlertDialog.Builder(context).setMessage(builder).setCancelable(Boolean.valueOf(true))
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
                    QupaiLiveActivity.accessSendGift(QupaiLiveActivity.this, false, true, event.taskId);
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            sendGift(false, true, event.taskId);
        }
    }

    public static void accessHandleServerMessage(QupaiLiveActivity activity, JSONObject object) {
        activity.handleServerMessage(object);
    }

    @Override
    public void onRefreshRecommend() {
        // The page number is raised before loading, so each refresh asks for the next page and
        // never the one already shown.
        recommendPage++;
        loadRecommendRooms();
    }

    public static void accessResolveSalvoResult(QupaiLiveActivity activity, SalvoResult result) {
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
        LiveActivty.isLive = false;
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
        // -1 is Activity.RESULT_OK, which is delivered to the caller when finish() completes.
        setResult(-1);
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
            // Gifts missing from giftMap are dropped without reaching addChatMessage. giftMap is
            // looked up with the boxed int pid, so its keys must be Integer.
            if (giftMap.size() == 0 || giftMap.get(info.giftId) == null) {
                return;
            }
            info.giftname = ((RoomGiftsInfo.RoomGiftInfos) giftMap.get(info.giftId)).giftName;
            info.icon = ((RoomGiftsInfo.RoomGiftInfos) giftMap.get(info.giftId)).mobileimg;
            info.price = ((RoomGiftsInfo.RoomGiftInfos) giftMap.get(info.giftId)).price;
            if (context != null && !isFinishing()) {
                GiftMessageView displayer = giftDisplayer;
                if (displayer != null) {
                    displayer.showGift(info);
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
                giftDisplayer.showGift(info);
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
                    danmuView.addNoticeDanmu(info.content);
                } else if (msgm == 6) {
                    int guard = info.guard;
                    // Only guard levels 3 to 7 get guard danmu. Other levels fall back to a plain
                    // colour danmu.
                    if (guard >= 3 && guard <= 7) {
                        danmuView.addGuardDanmu(info.content, guard, info.fromname);
                    } else {
                        SpannableStringBuilder builder = buildDanmuText(info.fromname, info.content);
                        danmuView.addColorDanmu(builder, -1);
                    }
                } else if (danmuOpen) {
                    SpannableStringBuilder builder = buildDanmuText(info.fromname, info.content);
                    // msgc 为彩色弹幕的颜色序号
                    int color = 0;
                    switch (info.msgc) {
                        case 0:
                            color = -1;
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
                    danmuView.addColorDanmu(builder, color);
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
                            QupaiLiveActivity.accessFansEnterView(QupaiLiveActivity.this).showEnter(enterInfo);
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
                    chatCount = array.getJSONObject(0).getInt("msgcnt") / 10 * 10 + SettingsStore.getInstance().getChatCount();
                } else {
                    // Without msgcnt, the stored chat count and colour level are both reset to
                    // zero.
                    SettingsStore.getInstance().setChatCount(0);
                    SettingsStore.getInstance().setColorLevel(0);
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
        addChatMessage(info);
    }

    public static void accessReplaceView(QupaiLiveActivity activity, View view, View otherView) {
        activity.replaceView(view, otherView);
    }
}
