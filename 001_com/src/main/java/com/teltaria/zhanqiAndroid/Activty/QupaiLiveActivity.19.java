package com.teltaria.zhanqiAndroid.Activty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.net.IYfCallBack;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.live.popup.GiftCountPopup;
import app.util3.HttpResponseHandler;
import app.core.main.util.SettingsStore;
import app.util3.HttpHelper;
import app.core.main.util.Logger;
import app.util3.ZhanqiUrls;
import app.util3.PropsManager;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public class QupaiLiveActivity extends BaseLiveActivity implements
        View.OnClickListener, View.OnTouchListener,
        YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener,
        YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener, TMCPListener,
        PropsManager.PropsListener, ViewPager.OnPageChangeListener, SystemNotificationView.OnNotificationClickListener,
        RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.e_2
{

    public final int maxRetryCount;
    public RoomListInfo roomInfo;
    public SettingsStore userSession;
    public Object player;
    public View contentView;
    public Handler uiHandler;
    public int loadingStage;

    public TextView followButtonText;
    public View audioView;

    public boolean isPlaying;
    public View bannerView;

    public View bagPan;

    public PopupWindow fullScreenGiftWindow;
    public ImageView heartImage;
    public ImageView flameIcon;
    public RelativeLayout bubbleLayout;
    public int currentRoomIndex;
    public float logoScale;
    public TextView colorfulCardCountText;

    public GuardDredgeLikeGiftBoxView guardGiftBoxView;
    public Context context;
    public int animFrame;
    public ImageView fireback;
    public boolean isEmotPanShown;
    public int chatMode;
    public RecyclerView chatRecyclerView;
    public QupaiChatListAdapter chatListAdapter;

    public boolean flagE3;
    public EmotView emotView;
    public final int MODE_A;
    public final int MODE_C;
    public final int MODE_D;
    public boolean isPortrait;
    public boolean isReady;
    public int roomId;
    public GiftCountPopup.OnCountChosenListener giftCountPickerListener;

    public boolean isPaused;
    public TextView anchorNameText;
    public long lastBufferTime;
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
        if (SettingsStore.getInstance().getDebugMode() == 1) {
            Log.d("QupaiLiveActivity_Guard", "\n " + object);
        }
        if (object != null && !TextUtils.isEmpty(object.toString())) {
            // The box view is inflated lazily, on the first message that is non-null and
            // non-empty.
            if (guardGiftBoxView == null) {
                inflateGuardGiftBox();
            }
            // Only the three GuardGold commands have an effect. Any other cmdid is ignored, though
            // the box is still inflated.
            if (TextUtils.equals(object.optString("cmdid"), "GuardGold.Start")) {
                // optInt gives 0 when "lefttm" is absent, so the countdown starts from 0.
                int leftTime = object.optInt("lefttm");
                guardGiftBoxView.startCountdown(leftTime);
            }
            if (TextUtils.equals(object.optString("cmdid"), "GuardGold.End")) {
                guardGiftBoxView.finish();
            }
            if (TextUtils.equals(object.optString("cmdid"), "GuardGold.Opened")) {
                guardGiftBoxView.markOpened();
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

    public static class ConfigEvent {
        public JSONObject data;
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

    public static class CoverUrlHolder {
        public String text;
    }

    /**
     * Every callback returns false, so this listener never consumes a gesture.
     */
    public class EmptyGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    public class FirebroHideTask implements Runnable {
        public FirebroHideTask() {
        }

        @Override
        public void run() {
            sendLike(QupaiLiveActivity.this, getLastPosition(QupaiLiveActivity.this));
            setSelectedGiftTab(QupaiLiveActivity.this, 0);
            if (getResetTask(QupaiLiveActivity.this) != null)
                setPendingTask(QupaiLiveActivity.this, null);
        }
    }

    public class YfCallback implements IYfCallBack {
        @Override
        public void CallBack(int i, String s) {
            Logger.verbose("云帆回调ID" + i + "buf" + s);
            // For callback id 1004 the pending text is cleared. If playback is active, the player
            // is restarted on line LineNum1.
            if (1004 == i) {
                Logger.verbose("hashArrayString;失败失败");
                setPendingText(QupaiLiveActivity.this, null);

                if (isPlaying) {
                    // The restart goes through the UI thread. It uses the stored video path when
                    // there is one, and the room's videoID otherwise. Nothing happens if the
                    // player is gone by then.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getPlayer(QupaiLiveActivity.this) != null) {
                                if (getVideoPath(QupaiLiveActivity.this) != null)
                                    setVideoPath(getVideoPath(QupaiLiveActivity.this), liveRoomInfo.LineNum1);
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
                this.chatListAdapter.addChat(chatInfo, chatMode);
                // Only chat mode 1 scrolls to the newly added entry.
                if (chatMode == 1)
                    chatRecyclerView.scrollToPosition(chatListAdapter.getLastIndex());
            }
            return;
        }

        //验证用户是否拥有炫彩弹幕道具
        if (!isReady) {
            sendChatMessage(s, b, false);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("gameId", liveRoomInfo.gameID);
        params.put("roomId", roomId);
        HttpHelper.postWithParams(ZhanqiUrls.getXcdmNum(), params, new HttpResponseHandler() {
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

}
