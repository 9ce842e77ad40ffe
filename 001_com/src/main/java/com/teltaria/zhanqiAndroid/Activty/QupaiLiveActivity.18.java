package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.KeywordAnimInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.InteractPropsView;
import com.teltaria.zhanqiAndroid.CustomView.InteractivePropsUseDialog;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.ResizeChangeFrameLayout;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.IxteRenAssistsDialog;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.umeng.analytics.MobclickAgent;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.common.event.FullscreenToggleEvent;
import app.common.event.InteractDanmuEvent;
import app.common.popup.BlockManagePopup;
import app.util3.AvatarUrls;
import app.util3.PropsManager;
import app.common.util.SettingsStore;
import compat.core.content.ColorCompat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener,
        View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener,
        View.OnLayoutChangeListener, TMCPListener, PropsManager.PropsListener, ViewPager.h_2, SystemNotificationView.OnNotificationClickListener, RecommendRoomView.OnRecommendRoomClickListener,
        PullToRefreshBase.e_2
{
    public ZQDanmuView danmuView;
    public RecyclerView chatRecyclerView;
    public QupaiChatListAdapter chatListAdapter;
    public View chatFooterView;
    public RelativeLayout bottomBarLayout;
    public KeywordAnimInfo keywordAnimInfo;
    public ExecutorService executor; // 线程池
    public FrescoImage coverImage;
    public ResizeChangeFrameLayout resizeLayout;
    public GoldenEggDisplayLayout goldenEggLayout;
    public RoomGiftsInfo.RoomGiftInfos selectedGift;
    public View inputBarView;
    public int flashCount;
    public SpannableStringBuilder messageBuilder;
    public String giftSenderName;
    public Timer chatTimer;
    public ImageButton danmuSwitchButton;
    public ImageButton shareButton;
    public ImageButton giftButton;
    public ImageButton fullscreenButton;
    public ImageButton moreButton;
    public InteractPropsView interactPropsView;
    public EditText chatInput;
    public View emotPanView;
    public LinearLayout chatColorLayout;
    public long lastActionTime;
    public RecordButton recordButton;
    public boolean isPortrait;
    public FrameLayout danmuAnimLayout;
    public int currentPosition;
    public ImageView chatTypeColorImage;
    public boolean isForeground;
    public Context context;
    public FrameLayout playerContainer;
    public Geetest geetest;
    public Object player;
    public RoomListInfo roomInfo;
    public RecommendRoomView recommendRoomView;
    public ImageView loadingImage;
    public PopupWindow blockPopupWindow;
    public Handler handler;
    public View contentView;
    public SettingsStore userSession;
    public long lastBufferTime;
    public int bufferOffset;
    public final int MODE_A;
    public final int MODE_C;
    public final int MODE_D;
    public int selectedTab;
    public int loadingStage;
    public long createdTime;
    public boolean isLoading;
    public int firstFrameCount;
    public long bufferStartMillis; // 缓冲开始时间
    public boolean isReady;
    public List<LiveRoomViewerInfo> viewerList;
    public int screenMode;
    public Map<String, JSONObject> cachedRoomJson;
    public Map<String, Long> countdownTimes;
    public boolean isPrepared;
    public boolean hasFirstFrame;
    public boolean isPaused;
    public List<BlockListInfo.BlockListInfos> blockList;

    private void setChatInputEnabled(boolean enabled) {
        //发言
        if (enabled) {
            // 聊天输入框 处于发言状态
            chatInput.setBackgroundResource(R.drawable.zq_chat_input_bg);
            chatInput.setHintTextColor(ColorCompat.getColor(context, R.color.lv_E_content_color_auxiliary));
            chatInput.setTextColor(ColorCompat.getColor(context, R.color.lv_E_content_color_auxiliary));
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
                showKeyboardDelayed(chatInput, 50);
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
                hideKeyboard3(chatInput);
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
                goldenEggLayout.handleState(-3);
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
    public void onEvent(IxteRenAssistsDialog.LoginEvent event) {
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
        ViewCompat.a(view).o(0.0F).a(1.0F).e();
        view.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FullscreenToggleEvent event) {
        if (screenMode == 2) {
            // performClick sends the toggle through the same listener as a user tap.
            fullscreenButton.performClick();
        }
    }

    // 禁止输入框获取焦点时弹出软键盘
    private void disableSoftInput(EditText text) {
        // Up to SDK 10, input type 0 is used. Later versions try both method names by reflection,
        // each failure swallowed on its own, so whichever one the device has takes effect.
        int sdkInt = Build.VERSION.SDK_INT;
        Boolean show = false;
        if (sdkInt <= 10) {
            text.setInputType(0);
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
    public void onEvent(InteractDanmuEvent event) {
        if (!TextUtils.isEmpty(event.content)) {
            keywordAnimInfo.showInteractDanmuAnim(event.content, context, danmuAnimLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlockManagePopup.ShowEvent event) {
        // showBlockManagePopup must run first so that blockPopupWindow is set before it is shown.
        showBlockManagePopup();
        blockPopupWindow.showAtLocation(resizeLayout, Gravity.BOTTOM, 0, 0);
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
        Bitmap bit = view.getDrawingCache();
        return bit;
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
    public boolean onInfo(IMediaPlayer mediaPlayer, int i, int i1) {
        switch (i) {
            // Until selectedTab is incremented, buffering-start events don't show the loading
            // view. Every later first-frame or buffer-end event sets loadingStage to 2.
            case 3: // 首帧渲染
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
            case 701: // 缓冲开始
                bufferStartMillis = System.currentTimeMillis();
                if (selectedTab != 0) {
                    loadingViewChange(loadingStage, true);
                }
                break;
            case 702: // 缓冲结束
                // player holds either an IjkVideoView or a YfPlayerKit; any other type would fail
                // the cast. The meta time is in seconds, so it is scaled to milliseconds.
                if (player != null) {
                    long serverTime;
                    if (player instanceof IjkVideoView) {
                        serverTime = ((IjkVideoView) player).getMediaInfo().mMeta.mCurrentTime * 1000L;
                    } else {
                        serverTime = ((YfPlayerKit) player).getMediaInfo().getMeta().currenttime * 1000L;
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
                adapter.addMessage(info, screenMode);
                // Auto-scroll to the newest message happens only in screenMode 1.
                if (screenMode == 1) {
                    chatRecyclerView.scrollToPosition(chatListAdapter.getLastIndex());
                }
            }
        }
    }
}
