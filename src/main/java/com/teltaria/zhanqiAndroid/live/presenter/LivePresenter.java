/*
 * Coordinates a live broadcast: it owns the active streamer, forwards camera, torch, mute and
 * lifecycle calls to it, and reacts to chat-server commands routed through accept. The presenter
 * starts with a KSY streamer or none; onStart then creates a LivePublisher and registers this
 * object as the chat client's message callback. Step 1 of onProgress can then swap the active
 * publisher to that LivePublisher and change the mode to ZG. A main-thread Handler drives start
 * and stop: stopping takes a snapshot in the current mode, posts the stop request and resets the
 * chat status.
 */
package com.teltaria.zhanqiAndroid.live.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.CustomView.CameraHintView;
import com.teltaria.zhanqiAndroid.live.view.custom.ViewLive;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;

import live.chat.ChatClient;
import app.core.ApiUrls;
import app.core.AppLog;
import app.core.HttpRequestHelper;
import app.core.AppPrefs;
import app.live.BaseStreamer;
import app.live.KsyStreamer;
import app.live.LiveSettingsHolder;
import app.live.LivePublisher;
import app.live.NetSpeedMonitor;
import app.live.StreamConfig;
import app.live.StreamListener;
import app.live.player2.LifecycleListener;
import app.live.player.event.PlayerEventListener;
import app.live.player.publish.PublishResultCallback;
import app.live.player.publish.PublishView;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePresenter implements PlayerEventListener, StreamListener, LifecycleListener, ChatClient.MessageFilter {

    private static final String TAG = "LivePresenter";

    /**
     * Current publishing back end; it changes to ZG when onProgress switches publishers, and
     * SnapshotRunnable reads it to choose how to capture.
     */
    public PublishMode publishMode = PublishMode.LF;
    /**
     * Created lazily in onStart and kept across later calls; accept and onProgress use it, so they
     * depend on onStart having run first.
     */
    private LivePublisher lmController;
    private PublishResultCallback lmView;
    private PublishView liveView;
    private int state;
    /**
     * Last event code taken from an lmEvent command: 1 for stopLive, otherwise 0.
     */
    private int liveEvent;
    /**
     * Makes the switch to LivePublisher in onProgress happen at most once per presenter.
     */
    private boolean hasSwitched;
    private Context context;
    private StreamConfig config;
    /**
     * Set in the constructor only for KSY mode and otherwise assigned from lmController by
     * onProgress; only the lifecycle methods null-check it.
     */
    private BaseStreamer publisher;
    public static final int MSG_START_STREAMING = 0;
    public static final int MSG_STOP_STREAMING = 1;
    /**
     * Created on the first MSG_START_STREAMING and reused afterwards; it supplies elapsed and cost
     * text to snapshots and is null until then.
     */
    private NetSpeedMonitor statistics;

    /**
     * Bound to the main looper, so view and snapshot work triggered here runs on the UI thread;
     * message code 1001 forwards the message, together with the current monitor, to the view.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_STREAMING:
                    AppLog.debugFormat(TAG, "MSG_START_STREAMING");
                    if (statistics == null) {
                        // The monitor receives this handler as its target.
                        statistics = new NetSpeedMonitor(this, liveView.getContext());
                    }
                    break;
                case MSG_STOP_STREAMING:
                    // run() is called directly rather than posted, so the snapshot request is
                    // issued before the stop request below.
                    new SnapshotRunnable(publishMode).run();
                    requestStopLive();
                    ChatClient.getInstance().showStatus(0);
                    break;
                case 1001:
                    liveView.handleMessage(statistics, msg);
                    break;

            }
        }
    };

    /**
     * In KSY mode the streamer is built immediately with the mode's view and this handler, and
     * camera touch hints are wired to the view built for that mode; other modes leave publisher
     * null.
     */
    public LivePresenter(StreamConfig config, PublishView view, PublishMode type) {
        liveView = view;
        publishMode = type;
        this.config = config;
        if (type == PublishMode.KSY) {
            this.publisher = new KsyStreamer(config, view.getContext(), view.getModeView(type), handler);
            KsyStreamer streamer = (KsyStreamer) this.publisher;
            streamer.setupCameraTouch((CameraHintView) view.buildModeView(type));
        }

    }

    /**
     * 判断当前时间是否在直播时间之内
     */
    public static boolean isInLiveTime() {

        // Both strings are read as HH:mm:ss at fixed offsets 0-2, 3-5 and 6-8. Example: with
        // 20:00:00 and 23:30:00, the bounds become today's 20:00:00 and 23:30:00, so a 21:15 clock
        // returns true.
        String lmStartTime = AppPrefs.getInstance().getLmStartTime();
        String lmEndTime = AppPrefs.getInstance().getLmEndTime();
        if (TextUtils.isEmpty(lmStartTime) || TextUtils.isEmpty(lmEndTime)) {
            return false;
        }
        // Each Calendar starts at the current instant and only hour, minute and second are
        // overwritten, so milliseconds stay from now and both bounds fall on today's date.
        Calendar nowTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        int startTimeTemp = Integer.parseInt(lmStartTime.substring(0, 2));
        int endTimeTemp = Integer.parseInt(lmEndTime.substring(0, 2));
        startTime.set(Calendar.HOUR_OF_DAY, startTimeTemp);
        endTime.set(Calendar.HOUR_OF_DAY, endTimeTemp);
        startTimeTemp = Integer.parseInt(lmStartTime.substring(3, 5));
        endTimeTemp = Integer.parseInt(lmEndTime.substring(3, 5));
        startTime.set(Calendar.MINUTE, startTimeTemp);
        endTime.set(Calendar.MINUTE, endTimeTemp);
        startTimeTemp = Integer.parseInt(lmStartTime.substring(6, 8));
        endTimeTemp = Integer.parseInt(lmEndTime.substring(6, 8));
        startTime.set(Calendar.SECOND, startTimeTemp);
        endTime.set(Calendar.SECOND, endTimeTemp);
        // The comparisons are strict, so a time exactly at either bound counts as outside; a
        // window whose end is earlier than its start never matches.
        return nowTime.before(endTime)
                && nowTime.after(startTime);
    }

    /**
     * 请求连麦开关接口
     */
    public static void queryLmStatus(final CheckLmCallback checkCallBack) {
        // On failure, the previously cached status and window decide the result. On success, the
        // response's values overwrite the cache first, and then the same check runs on the cache.
        HttpRequestHelper.get(ApiUrls.vchatConfigPageUrl(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        int lmStatus = AppPrefs.getInstance().getLmStatus();
                        boolean canStartLM = (lmStatus == 1) && isInLiveTime();
                        if (checkCallBack != null) {
                            checkCallBack.onCheckResult(canStartLM);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        try {
                            String responseString = new String(responseBody, "utf-8");
                            JSONObject jason = new JSONObject(responseString);
                            // Only code 0 updates AppPrefs; any other code, unreadable JSON or a
                            // missing data object leaves the cache as it was. A missing status is
                            // stored as -1, which makes the check below false.
                            int code = jason.optInt("code", -1);
                            if (code == 0) {
                                JSONObject data = jason.optJSONObject("data");
                                AppLog.debugFormat(TAG, "getLmStatus result:"
                                        + responseString);
                                if (data != null) {
                                    int support = data.optInt("support", -1);
                                    int status = data.optInt("status", -1);
                                    String endTime = data.optString("endTime");
                                    String startTime = data.optString("startTime");
                                    AppPrefs.getInstance().setLmSdkType(support);
                                    AppPrefs.getInstance().setLmStatus(status);
                                    AppPrefs.getInstance().setLmEndTime(endTime);
                                    AppPrefs.getInstance().setLmStartTime(startTime);
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse exception, so the callback is invoked once per
                        // request on each path shown.
                        boolean canLM = AppPrefs.getInstance().getLmStatus() == 1
                                && isInLiveTime();
                        if (checkCallBack != null) {
                            checkCallBack.onCheckResult(canLM);
                        }
                    }
                });
    }

    /**
     * The view's context must be an Activity, or the cast throws ClassCastException.
     */
    private void runOnUiThread2(Runnable action) {
        ((Activity) liveView.getContext()).runOnUiThread(action);
    }

    /**
     * Posts source=web to the stop endpoint; both response handlers are empty, so the outcome is
     * ignored.
     */
    private void requestStopLive() {
        AppLog.debugFormat(TAG, "stopLive start!");

        String url = ApiUrls.stopLivePageUrl();
        RequestParams params = new RequestParams();
        params.put("source", "web");

        HttpRequestHelper.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {

            }
        });
    }

    @Override
    public void switchCamera() {
        // The flag is flipped before the streamer switches, so switchCamera2's front-camera check
        // matches the lens in use.
        config.frontCamera = !config.frontCamera;
        publisher.switchCamera();
    }

    public BaseStreamer getPublisher() {
        return publisher;
    }

    @Override
    public boolean accept(final JSONObject json) {
        // Dispatches on the length of the command string first and then compares
        // case-insensitively. true means the message was handled here; unrecognised commands,
        // including a missing cmdid read as an empty string, return false.
        String cmdid = json.optString("cmdid");
        AppLog.debugFormat("LM_TAG", "cmdid :" + cmdid);
        AppLog.debugFormat("LM_TAG", "cmdid :" + json.toString());
        switch (cmdid.length()) {
            case 6:
                // lmInfo
                if ("lmInfo".equalsIgnoreCase(cmdid)) {
                    // Initialises the publisher from this message using the stored user id and
                    // account.
                    lmController.initLive(
                            AppPrefs.getInstance().getUserUid(), AppPrefs
                                    .getInstance().getUserAccount(), liveView.getContext(), json);
                    return true;
                }
                // lmList
                if ("lmList".equalsIgnoreCase(cmdid)) {
                    try {
                        // The list size is read on the calling thread. A missing list throws
                        // JSONException, which is logged, and the message is still reported as
                        // handled.
                        final int listSize = json.getJSONArray("list").length();
                        // View calls go through runOnUiThread2, so they execute on the Activity's
                        // UI thread.
                        runOnUiThread2(new Runnable() {
                            @Override
                            public void run() {
                                liveView.setPublishing(true, listSize);
                                lmView.onResult(json);
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                break;
            case 7:
                // lmEvent
                if ("lmEvent".equalsIgnoreCase(cmdid)) {
                    String event = json.optString("event");
                    AppLog.debugFormat("LM_TAG", "event :" + event + " userId :"
                            + json.optInt("uid"));
                    // Only "stopLive" maps to 1; any other event maps to 0. The runnable uses the
                    // value captured when it is posted.
                    liveEvent = 0;
                    if ("startLive".equalsIgnoreCase(event)) {
                        liveEvent = 0;
                    } else if ("stopLive".equalsIgnoreCase(event)) {
                        liveEvent = 1;
                    }
                    final int eventCode = liveEvent;
                    runOnUiThread2(new Runnable() {
                        @Override
                        public void run() {
                            lmController.onStreamUpdate(eventCode, json);
                        }
                    });
                    return true;
                }
                break;
            case 8:
                // lmStatus
                if ("lmStatus".equalsIgnoreCase(cmdid)) {
                    // Recognised and consumed without any action.
                    return true;
                }
                // lmSwitch
                if ("lmSwitch".equalsIgnoreCase(cmdid)) {
                    // Status 1 hides the chat and marks publishing with a count of zero. Status 0
                    // stops publishing and shows the server's reason. A missing status reads as 0
                    // and is treated as off, and any other value is consumed with no change.
                    int status = json.optInt("status");
                    if (status == 1) {
                        ChatClient.getInstance().hide();
                        liveView.setPublishing(true, 0);
                        // it turned on
                    } else if (status == 0) {
                        // it turned off
                        String reason = json.optString("reason");
                        liveView.setPublishing(false, 0);
                        liveView.showError(reason);
                    }
                    return true;
                }
                break;
            case 9:
                // lmStmList
                if ("lmStmList".equalsIgnoreCase(cmdid)) {
                    int playSize = json.optJSONArray("list").length();
                    for (int i = 0; i < playSize; i++) {
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onMuteChanged(boolean mute) {
        // If the remote view is showing, its stream is first closed through onProgress step 2.
        // Then the chat status resets to 0, this presenter is unregistered from the chat client,
        // and publishing is shown as off on the UI thread.
        if (liveView.getLiveView().isShown()) {
            onProgress(2,
                    Integer.parseInt(liveView.getLiveView().getStreamID()),
                    liveView.getLiveView().getChannelId());
        }
        ChatClient.getInstance().showStatus(0);
        ChatClient.getInstance().setLmMsgCallback(null);
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                liveView.setPublishing(false, 0);
            }
        });
    }

    @Override
    public void onStart() {
        // The LivePublisher is created once and reused on later starts. Registering this presenter
        // as the message callback is what routes chat commands to accept.
        if (lmController == null) {
            lmController = new LivePublisher(config, liveView.getContext(), null, handler);
        }
        ChatClient.getInstance().showStatus(1);
        ChatClient.getInstance().setLmMsgCallback(this);
    }

    @Override
    public void onProgress(int what, final int streamid, final int channelid) {
        // Step codes: 0 and 2 forward the size update to chat directly, and 1 may first switch
        // publishers. Step 2 also tells lmController that the stream ended, with code 1, the same
        // code accept uses for stopLive.
        switch (what) {
            case 0:
                ChatClient.getInstance().updateSize(0, streamid, channelid);
                break;
            case 1:
                // Skipped in LF mode and after the first switch; a KSY streamer is destroyed
                // before the publisher reference is replaced.
                if (!hasSwitched && publishMode != PublishMode.LF) {
                    ChatClient.getInstance().setOrientation(1);
                    if (publishMode == PublishMode.KSY) {
                        publisher.onDestroy();
                    }

                    hasSwitched = true;
                    publisher = lmController;
                    publishMode = PublishMode.ZG;
                    // Preview starts on the view returned for ZG mode, which must be a TextureView
                    // for the cast to succeed.
                    lmController.startPreview((TextureView) liveView.getModeView(publishMode));
                    final ViewLive view = liveView.getLiveView();
                    lmController.addPlayView(view);

                    // Closing the remote view runs step 2 with its stream id, which must parse as
                    // an integer.
                    view.setViewCloseCallback(new ViewLive.ViewCloseCallback() {
                        @Override
                        public void onViewClose() {
                            onProgress(2,
                                    Integer.parseInt(view.getStreamID()),
                                    view.getChannelId());
                        }
                    });
                    // A zero delay still queues the runnable on the view's message queue, so
                    // publishing starts only after this call returns.
                    liveView.getLiveView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lmController.startPublish(LiveSettingsHolder.getInstance().getSettings().getStreamUrl());
                        }
                    }, 0);
                }
                // This update is queued as well, so when the switch happened it runs after the
                // publish runnable above.
                liveView.getLiveView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ChatClient.getInstance().updateSize(1, streamid, channelid);
                    }
                }, 0);

                break;
            case 2:
                ChatClient.getInstance().updateSize(2, streamid, channelid);
                // Resets state to 0; the stream id is sent as a string under streamid.
                state = 0;
                JSONObject object = new JSONObject();
                try {
                    object.put("streamid", streamid + "");
                    lmController.onStreamUpdate(1, object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setTorch(boolean open) {
        // There is no null check here, so this needs a publisher from the KSY constructor or from
        // the onProgress switch.
        publisher.setTorch(open);
    }

    @Override
    public void onDestroy() {
        // Unregistering from chat stops further commands from reaching accept after teardown.
        if (publisher != null) {
            publisher.onDestroy();
        }
        ChatClient.getInstance().setLmMsgCallback(null);
    }

    @Override
    public void onPause() {
        if (publisher != null) {
            publisher.onPause();
        }
    }

    @Override
    public void onResume() {
        if (publisher != null) {
            publisher.onResume();
        }
    }

    /**
     * The instance and static entry points both delegate to queryLmStatus, so they behave
     * identically.
     */
    public void checkLmStatus(CheckLmCallback callBack) {
        queryLmStatus(callBack);
    }

    public static void checkLmValidity(CheckLmCallback checkLmValidityCallBack) {
        queryLmStatus(checkLmValidityCallBack);
    }

    public void setLmView(PublishResultCallback iLmView) {
        this.lmView = iLmView;
    }

    /**
     * Mirroring toggles only with the front camera. The new value is saved to AppPrefs before the
     * streamer is updated, and the rear camera just shows a short toast.
     */
    public void switchCamera2() {
        if (config.frontCamera) {
            config.mirror = !config.mirror;
            AppPrefs.getInstance().setLivingMirror(config.mirror);
            publisher.setMirror(config.mirror);
        } else {
            Toast.makeText(liveView.getContext(),
                    "后置摄像头不支持镜像", Toast.LENGTH_SHORT).show();
        }
    }

    public void setMute(boolean mute) {
        publisher.setMute(mute);
    }

    /**
     * Any queued start message is dropped so it cannot be handled after this stop. The stop
     * message is queued, so the snapshot and stop request run later on the main thread, while
     * onMuteChanged runs immediately.
     */
    public void stopStreaming() {
        handler.removeMessages(MSG_START_STREAMING);
        handler.sendMessage(handler.obtainMessage(MSG_STOP_STREAMING));
        onMuteChanged(liveView.getLiveView().isShown());
    }

    public interface CheckLmCallback {
        void onCheckResult(boolean canLm);
    }

    public enum PublishMode {
        LF, QN, ZG, KSY
    }

    /**
     * The mode is captured at construction, so a later publisher switch does not change which
     * capture path runs. ZG casts the publisher to LivePublisher and uses its Zego callback, KSY
     * uses the base streamer callback, and any other mode captures nothing.
     */
    public class SnapshotRunnable implements Runnable {
        private PublishMode mode = PublishMode.LF;

        public SnapshotRunnable(PublishMode mode2) {
            mode = mode2;
        }

        @Override
        public void run() {
            if (mode == PublishMode.ZG) {
                ((LivePublisher) publisher).takeSnapshot(new IZegoSnapshotCompletionCallback() {
                    @Override
                    public void onZegoSnapshotCompletion(Bitmap bitmap) {
                        // Elapsed and cost text come from the statistics monitor, or are empty
                        // strings if the monitor was never created.
                        Bundle extras = new Bundle();
                        extras.putString("playTime", statistics != null ? statistics.getElapsedText() : "");
                        extras.putString("costFlow", statistics != null ? statistics.getCostText() : "");
                        liveView.saveSnapshot(extras, bitmap);
                    }
                });
            } else if (mode == PublishMode.KSY) {
                publisher.takeSnapshot(new BaseStreamer.SnapshotCallback() {
                    @Override
                    public void onSnapshot(Bitmap bitmap) {
                        Bundle extras = new Bundle();
                        extras.putString("playTime", statistics != null ? statistics.getElapsedText() : "");
                        extras.putString("costFlow", statistics != null ? statistics.getCostText() : "");
                        liveView.saveSnapshot(extras, bitmap);
                    }
                });
            }
        }
    }
}
