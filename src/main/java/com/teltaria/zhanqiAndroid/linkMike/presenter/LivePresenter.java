/*
 * Drives a host's live broadcast and its link-mic feature. Streaming starts on QNLiveManager; the
 * first accepted link request releases it and swaps liveManager to the Zego manager, with
 * usingZego recording which engine is active so later calls can cast liveManager correctly.
 * Link-mic chat messages reach onCallBack once openLmFunc registers this object with ChatServer,
 * and view updates are posted to the activity's UI thread. The main-thread handler carries start
 * (message 0) and stop (message 1); stopping captures a final picture for the end page, reports
 * the stop to the server and turns link-mic off. openLmFunc must run before link-mic messages or
 * responseLm(2, ...), and setLmView before an lmList message.
 */
package com.teltaria.zhanqiAndroid.linkMike.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Server.ChatServer;
import app.util3.Logger;
import app.net.ApiClient;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.SettingsManager;
import com.teltaria.zhanqiAndroid.linkMike.ApiManager.BaseCameraController;
import com.teltaria.zhanqiAndroid.linkMike.ApiManager.QNLiveManager;
import com.teltaria.zhanqiAndroid.linkMike.ApiManager.ZegoLiveManager;
import com.teltaria.zhanqiAndroid.linkMike.LinkMikeManager;
import com.teltaria.zhanqiAndroid.linkMike.bean.StreamInfo;
import com.teltaria.zhanqiAndroid.linkMike.impl.ICameraOperation;
import com.teltaria.zhanqiAndroid.linkMike.impl.ILifeCycle;
import com.teltaria.zhanqiAndroid.linkMike.impl.ipresenter.ILMPresenter;
import com.teltaria.zhanqiAndroid.linkMike.impl.iview.ILMView;
import com.teltaria.zhanqiAndroid.linkMike.impl.iview.ILiveView;
import com.teltaria.zhanqiAndroid.live.view.custom.ViewLive;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.c;
import com.pili.pldroid.streaming.FrameCapturedCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePresenter implements ChatServer.LmMsgCallBack, ICameraOperation, ILifeCycle, ILMPresenter {

    /**
     * Milliseconds from streaming start to the stop request, passed to the end page as "playTime".
     * For example, a start at 1,000,000 ms and a stop at 1,090,000 ms give 90,000.
     */
    protected long playDuration;
    /**
     * Last event code mapped in onCallBack: 1 for stopLive, and 0 for startLive or any other
     * event.
     */
    private int lmEventType;
    private ILiveView liveView;
    private ILMView lmView;
    /**
     * Active streaming engine. It starts as QNLiveManager and is replaced by zegoManager on the
     * first accepted link request, so its runtime type must be checked before any engine-specific
     * call.
     */
    private BaseCameraController liveManager;
    /**
     * Created lazily by openLmFunc. onCallBack and responseLm dereference it, so link-mic must be
     * opened before those run.
     */
    private ZegoLiveManager zegoManager;
    private Context context;
    /**
     * True once the engine has switched to Zego. It stays set, so the QN start path and snapshot
     * mode 0 are skipped from then on.
     */
    private boolean usingZego;
    /**
     * Wall-clock milliseconds recorded on the streaming thread after startStreaming returns; the
     * stop message subtracts it to get playDuration.
     */
    private long startTime;

    private int lmState;

    /**
     * Bound to the main looper, so messages are handled on the UI thread. It is handed to
     * QNLiveManager at construction.
     */
    protected android.os.Handler handler = new android.os.Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Message 0 starts streaming and message 1 stops the broadcast; other codes are
            // ignored.
            switch (msg.what) {
                case 0:
                    Logger.log("LivePresenter", "MSG_START_STREAMING");
                    // No separate start is done here once Zego is the engine.
                    if (!usingZego) {
                        // startStreaming runs on a worker thread so the main looper is not
                        // blocked. Failure handling goes back to the UI thread because it shows a
                        // Toast and finishes the activity.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (!liveManager.startStreaming()) {
                                    runOnUiThread2(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(liveView.getContext(), "开播失败", Toast.LENGTH_SHORT).show();
                                            // Reports the stop to the server before the activity
                                            // closes.
                                            stopLive();
                                            ((Activity) liveView.getContext()).finish();
                                        }
                                    });
                                }
                                startTime = System.currentTimeMillis();
                            }
                        }).start();
                    }
                    break;
                case 1:

                    // Measured before the snapshot and stop, so the duration covers the stream up
                    // to the request.
                    playDuration = System.currentTimeMillis() - startTime;

                    // The snapshot mode matches the engine: mode 0 casts liveManager to
                    // QNLiveManager and mode 1 to ZegoLiveManager. This holds because usingZego
                    // flips together with the liveManager swap.
                    if (!usingZego) {
                        // run() is called directly, so capture starts synchronously on the main
                        // thread; the end page appears later from the capture callback.
                        new LmSnapshotTask(0).run();
                    } else {
                        new LmSnapshotTask(1).run();
                    }

                    stopLive();
                    // Turns link-mic off on the chat server as part of ending the broadcast.
                    ChatServer.getInstance().sendLmSwitchCommand(0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The view's context must be an Activity, because the UI-thread hops and finish() cast it.
     */
    public LivePresenter(ILiveView view, Context context) {
        this.context = context;
        liveView = view;
        // Every presenter starts on the QN engine; the Zego manager is only created when link-mic
        // is opened.
        initLiveManager();
    }

    /**
     * Must be set before an lmList message arrives, because onCallBack calls it without a null
     * check.
     */
    public void setLmView(ILMView lmView) {
        this.lmView = lmView;
    }

    /**
     * Replaces liveManager with a fresh QN engine on each call, bound to the shared handler.
     */
    public void initLiveManager() {
        liveManager = new QNLiveManager(context, liveView, handler);
    }

    public BaseCameraController getLiveManager() {
        return liveManager;
    }

    @Override
    public void openLmFunc() {
        // The Zego manager is created before the switch command is sent and this object is
        // registered, because the lmInfo and lmEvent replies are handed straight to it.
        if (zegoManager == null) {
            zegoManager = new ZegoLiveManager();
        }
        // Asks the chat server to enable link-mic; the answer comes back as an lmSwitch message in
        // onCallBack.
        ChatServer.getInstance().sendLmSwitchCommand(1);
        ChatServer.getInstance().setLmMsgCallBack(this);
    }

    @Override
    public void closeLmFunc(boolean needResponse) {
        // A visible link-mic window means a user is still linked, so the link is ended with
        // response 2 before the feature is switched off. The window's stream id is parsed as an
        // int, so it must be numeric.
        if (liveView.getViewLive().isShown()) {
            //关闭没有free状态的连麦
            responseLm(2, Integer.parseInt(liveView.getViewLive().getStreamID()),
                    liveView.getViewLive().getChannelId());
        }

        ChatServer.getInstance().sendLmSwitchCommand(0);
        // Unregistering stops further link-mic messages from reaching onCallBack.
        ChatServer.getInstance().setLmMsgCallBack(null);

        // The button refresh is posted to the activity's UI thread, so this method can be called
        // from any thread.
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                liveView.refreshLmButtonState(false, 0);
            }
        });
    }

    /**
     * type is sent unchanged as the response status. Status 1 also switches engines on first use,
     * and status 2 also passes a stream event to Zego.
     */
    @Override
    public void responseLm(int type, int uid, int channelId) {
        switch (type) {
            case 0:
                ChatServer.getInstance().sendLmResponseCommand(0, uid, channelId);
                break;
            case 1:
                // Only the first acceptance switches engines: usingZego is false and liveManager
                // is QN only until this block has run once.
                if (!usingZego && liveManager instanceof QNLiveManager) {
                    // Sends ignore 1 and releases QN streaming before liveManager points at Zego,
                    // so the QN stream is stopped before the link starts.
                    ChatServer.getInstance().sendLmIgnoreCommand(1);
                    ((QNLiveManager) liveManager).releaseStreaming();

                    // usingZego and liveManager are changed together; snapshot mode and lifecycle
                    // forwarding rely on them agreeing.
                    usingZego = true;
                    liveManager = zegoManager;
                    // Zego takes over the host preview and the remote-user window.
                    zegoManager.setPreview(liveView.getPreview());
                    final ViewLive viewLive = liveView.getViewLive();
                    zegoManager.setViewLive(viewLive);
                    // Closing the remote window by hand ends the link the same way as an explicit
                    // response 2, using the window's current stream id and channel.
                    viewLive.setViewCloseCallback(new ViewLive.ViewCloseCallback() {
                        @Override
                        public void onViewClose() {
                            responseLm(2, Integer.parseInt(viewLive.getStreamID()), viewLive.getChannelId());
                        }
                    });
                    // Zego credentials come from the stream info held by LinkMikeManager, so that
                    // info must already be filled, for example by updateLmInfo.
                    zegoManager.setZegoInfo(LinkMikeManager.getInstance().getStreamInfo().getZegoInfo());
                }
                // The acceptance is sent on every call, after any engine switch.
                ChatServer.getInstance().sendLmResponseCommand(1, uid, channelId);
                break;
            case 2:
                ChatServer.getInstance().sendLmResponseCommand(2, uid, channelId);

                lmState = 0;

                // Builds a minimal event holding only streamid (the uid as text) and passes it to
                // Zego as event type 1, the same code onCallBack uses for stopLive. For example,
                // uid 1234 gives {"streamid":"1234"}.
                JSONObject data = new JSONObject();
                try {
                    data.put("streamid", uid + "");
                    zegoManager.handleLmEvent(1, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both camera controls go to whichever engine is currently active.
     */
    @Override
    public boolean switchCamera() {
        return liveManager.switchCamera();
    }

    @Override
    public void switchTorch() {
        liveManager.switchTorch();
    }

    /**
     * Returns true when cmdid is one of the known link-mic commands and false otherwise.
     */
    @Override
    public boolean onCallBack(JSONObject origin) {
        String tag = "LM_TAG";
        boolean success = true;
        String cmd = origin.optString("cmdid");

        Logger.log(tag, "cmdid :" + cmd);

        Logger.log(tag, "cmdid :" + origin.toString());

        // Switching on length first narrows each case to a few equalsIgnoreCase checks. For
        // example, "lmEvent" has 7 characters and lands in case 7. A missing cmdid gives an empty
        // string of length 0, which falls to default.
        switch (cmd.length()) {
            case 6:
                if ("lmInfo".equalsIgnoreCase(cmd)) {
                    // Initialises the Zego engine with the app id and key from settings plus the
                    // whole lmInfo message.
                    zegoManager.init(SettingsManager.getInstance().getLmAppId(), SettingsManager.getInstance().getLmAppKey(), context, origin);
                } else if ("lmList".equalsIgnoreCase(cmd)) {
                    try {
                        // getJSONArray throws if list is missing, and then the button and list
                        // stay unchanged. Otherwise the button shows the list's length.
                        final int size = origin.getJSONArray("list").length();

                        runOnUiThread2(new Runnable() {
                            @Override
                            public void run() {
                                liveView.refreshLmButtonState(true, size);
                                lmView.refreshLmList(origin);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    success = false;
                }
                break;
            case 7:
                if ("lmEvent".equalsIgnoreCase(cmd)) {
                    //user info start or stop
                    String event = origin.optString("event");
                    Logger.log(tag, "event :" + event + " userId :" + origin.optInt("uid"));

                    // Any event other than startLive or stopLive keeps the value 0, the same as
                    // startLive.
                    lmEventType = 0;

                    if ("startLive".equalsIgnoreCase(event)) {
                        lmEventType = 0;
                    } else if ("stopLive".equalsIgnoreCase(event)) {
                        lmEventType = 1;
                    }
                    // Copied to a final local so the posted runnable uses this message's type even
                    // if another lmEvent changes the field first.
                    final int eventType = lmEventType;
                    runOnUiThread2(new Runnable() {
                        @Override
                        public void run() {
                            zegoManager.handleLmEvent(eventType, origin);
                        }
                    });
                } else {
                    success = false;
                }
                break;
            case 8:
                // lmStatus is acknowledged with success true and takes no action.
                if ("lmStatus".equalsIgnoreCase(cmd)) {
                    // handled, nothing to do
                } else if ("lmSwitch".equalsIgnoreCase(cmd)) {
                    // This is the reply to openLmFunc's switch request. Status 1 means enabled, so
                    // stream info is requested next and arrives as lmInfo. Status 0 carries a
                    // reason that is shown as an open failure. Other values change nothing.
                    int status = origin.optInt("status");
                    if (status == 1) {
                        //ON
                        ChatServer.getInstance().sendLmInfoCommand();
                        liveView.refreshLmButtonState(true, 0);
                    } else if (status == 0) {
                        //OFF
                        String reason = origin.optString("reason");
                        liveView.refreshLmButtonState(false, 0);
                        liveView.notifyLmOpenFailed(reason);
                    }
                } else {
                    success = false;
                }
                break;
            case 9:
                if ("lmStmList".equalsIgnoreCase(cmd)) {
                    JSONArray array = origin.optJSONArray("list");

                    int size = array.length();

                    for (int i = 0; i < size; i++) {

                    }
                } else {
                    success = false;
                }
                break;
            default:
                success = false;
                break;
        }
        return success;
    }

    /**
     * Tells the server the broadcast has stopped, with source=web; the reply is not examined.
     */
    private void stopLive() {
        Logger.log("LivePresenter", "stopLive start!");
        String url = ApiUrls.getStopLiveUrl();
        RequestParams params = new RequestParams();
        params.put("source", "web");
        ApiClient.post(url, params, new c() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    public void onResume() {
        // Only the QN engine receives resume and pause; once Zego is active these calls do
        // nothing.
        if (liveManager instanceof QNLiveManager) {
            ((QNLiveManager) liveManager).onResume();
        }
    }

    @Override
    public void onPause() {
        if (liveManager instanceof QNLiveManager) {
            ((QNLiveManager) liveManager).onPause();
        }
    }

    @Override
    public void onDestroy() {
        // While still on QN, the Zego manager may exist from openLmFunc and is released too. After
        // the switch, QN streaming was already released in responseLm, so only Zego is released.
        if (liveManager instanceof QNLiveManager) {
            ((QNLiveManager) liveManager).onDestroy();
            if (zegoManager != null) {
                zegoManager.release();
            }
        } else if (liveManager instanceof ZegoLiveManager) {
            ((ZegoLiveManager) liveManager).release();
        }

        // Link-mic messages no longer reach this presenter after destroy.
        ChatServer.getInstance().setLmMsgCallBack(null);
    }


    /**
     * Ends the broadcast and link-mic together.
     */
    public void stopLm() {
        // Dropping a pending start message keeps streaming from beginning after the stop has been
        // requested.
        handler.removeMessages(0);
        // The stop is queued, so when this runs on the main thread, closeLmFunc below runs before
        // the snapshot and the stop-live request.
        handler.sendMessage(handler.obtainMessage(1));

        closeLmFunc(liveView.getViewLive().isShown());
    }

    /**
     * Requires the view's context to be an Activity; otherwise the cast throws ClassCastException.
     */
    private void runOnUiThread2(Runnable r) {
        ((Activity) liveView.getContext()).runOnUiThread(r);
    }

    /**
     * Receives the result of checkLmValidity: true only when the stored link-mic status is 1 and
     * the current time is inside the stored window.
     */
    public interface CheckLmValidityCallBack {
        void onCallBack(boolean valid);
    }

    /**
     * Captures the last frame for the end-of-live page: mode 0 uses the QN engine's frame capture
     * and mode 1 a Zego snapshot. The caller must pick the mode that matches liveManager's type,
     * since each branch casts it.
     */
    private class LmSnapshotTask implements Runnable {
        private int mode = 0;

        LmSnapshotTask(int mode) {
            this.mode = mode;
        }

        @Override
        public void run() {
            if (mode == 0) {
                if (!((QNLiveManager) liveManager).captureFrame(new FrameCapturedCallback() {
                    @Override
                    public void onFrameCaptured(Bitmap bitmap) {
                        Logger.log("LM_TAG", "onFrameCaptured");
                        // The captured bitmap and playDuration, in milliseconds under "playTime",
                        // go to showShutLivePage.
                        Bundle bd = new Bundle();
                        bd.putLong("playTime", playDuration);
                        liveView.showShutLivePage(bd, bitmap);
                    }
                })) ;
            } else if (mode == 1) {
                ((ZegoLiveManager) liveManager).takeSnapshot(new IZegoSnapshotCompletionCallback() {
                    @Override
                    public void onZegoSnapshotCompletion(Bitmap bitmap) {
                        ((ZegoLiveManager) liveManager).stopPlay();
                        // Zego playback is stopped before the end page is shown with the snapshot
                        // and playTime.
                        Bundle bd = new Bundle();
                        bd.putLong("playTime", playDuration);
                        liveView.showShutLivePage(bd, bitmap);
                    }
                });
            }
        }
    }

    /**
     * Checks whether now lies strictly between today's start and end times stored in settings,
     * read by fixed positions 0-2, 3-5 and 6-8 as hour, minute and second. For example, start
     * "09:00:00", end "21:30:00" and now 12:00 give true. An empty stored value gives false; a
     * string shorter than 8 characters, or one with non-digits in those positions, throws.
     */
    public static boolean isInLmTimeRange() {
        boolean inRange = false;
        String startTimeStr = SettingsManager.getInstance().getLmStartTime(), endTimeStr = SettingsManager.getInstance().getLmEndTime();
        if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            // Each Calendar keeps today's date and only hour, minute and second are overwritten,
            // so the window always refers to the current day. The milliseconds come from the
            // instant each Calendar was created.
            Calendar now = Calendar.getInstance();
            // 设置开始时间
            Calendar startTime = Calendar.getInstance();
            // 设置结束时间
            Calendar endTime = Calendar.getInstance();
            // 设置开始和结束时间H
            int sH = Integer.parseInt(startTimeStr.substring(0, 2));
            int eH = Integer.parseInt(endTimeStr.substring(0, 2));
            startTime.set(Calendar.HOUR_OF_DAY, sH);
            endTime.set(Calendar.HOUR_OF_DAY, eH);
            // 设置开始和结束时间M
            int sM = Integer.parseInt(startTimeStr.substring(3, 5));
            int eM = Integer.parseInt(endTimeStr.substring(3, 5));
            startTime.set(Calendar.MINUTE, sM);
            endTime.set(Calendar.MINUTE, eM);
            // 设置开始和结束时间S
            int sS = Integer.parseInt(startTimeStr.substring(6, 8));
            int eS = Integer.parseInt(endTimeStr.substring(6, 8));
            startTime.set(Calendar.SECOND, sS);
            endTime.set(Calendar.SECOND, eS);

            // The comparisons are strict, so the exact start or end instant is outside the window.
            if (now.before(endTime) && now.after(startTime)) {
                inRange = true;
            }
        }
        return inRange;
    }

    /**
     * Fetches link-mic status from the server, stores it in settings, then reports validity from
     * the stored values; on a network failure the previously stored values decide.
     */
    public static void checkLmValidity(final CheckLmValidityCallBack callBack) {

        String url = ApiUrls.getLmStatusUrl();
        ApiClient.get(url, new c() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                boolean validStatus = true;
                try {
                    String retrunStr;
                    // The body is decoded as UTF-8; a decoding or parse failure leaves the
                    // settings as they were.
                    retrunStr = new String(response, "utf-8");

                    JSONObject jsonObj = new JSONObject(retrunStr);
                    int status = jsonObj.optInt("code", -1);
                    // Settings are written only when code is 0 and data is an object; missing
                    // integer fields are stored as -1 and missing times as empty strings.
                    if (status == 0) {
                        JSONObject result = jsonObj.optJSONObject("data");
                        Logger.log("LivePresenter", "getLmStatus result:" + retrunStr);
                        if (result != null) {
                            int support = result.optInt("support", -1);
                            int status2 = result.optInt("status", -1);
                            String endTime = result.optString("endTime");
                            String startTime = result.optString("startTime");
                            SettingsManager.getInstance().setLmSupport(support);
                            SettingsManager.getInstance().setLmStatus(status2);
                            SettingsManager.getInstance().setLmEndTime(endTime);
                            SettingsManager.getInstance().setLmStartTime(startTime);
                        }
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Validity needs status 1 and the current time inside the window. For example,
                // status 1 with the window 09:00:00 to 21:30:00, checked at 22:00, gives false.
                if (SettingsManager.getInstance().getLmStatus() != 1 || !isInLmTimeRange()) {
                    validStatus = false;
                }
                // A null callback is allowed; the settings are still updated.
                if (callBack != null) {
                    callBack.onCallBack(validStatus);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                  Throwable e) {
                boolean validStatus = true;
                // Same test as on success, using whatever an earlier successful call stored.
                if (SettingsManager.getInstance().getLmStatus() != 1 || !isInLmTimeRange()) {
                    validStatus = false;
                }
                if (callBack != null) {
                    callBack.onCallBack(validStatus);
                }
            }
        });
    }


    /**
     * Passes the server's link-mic info to LinkMikeManager. Then, only while the QN engine is
     * active and stream info is available, it configures the QN stream for the given channel.
     */
    public void updateLmInfo(JSONObject lmInfo, int channelId) {
        LinkMikeManager.getInstance().updateInfo(lmInfo);
        StreamInfo info = LinkMikeManager.getInstance().getStreamInfo();
        if (info != null) {
            if (liveManager instanceof QNLiveManager) {
                ((QNLiveManager) liveManager).initStreamConfig(info, channelId);
            }
        }
    }

}
