/*
 * Drives a camera live-streaming session through the SDK's CameraStreamingManager, adding camera,
 * torch, mute and frame-capture controls on top of the inherited filter pipeline. Call
 * initStreaming or initStreamingAdaptive first, because they create the profile and the manager
 * that every other method dereferences. initStreamConfig then attaches the publish stream, the
 * orientation and the state listener, and startStreaming begins publishing. SDK state 1, and state
 * 4 when it follows state 14, become a delayed message 0 on the caller's UI handler. The
 * ILifeCycle methods forward resume, pause and destroy to the manager.
 */
package com.teltaria.zhanqiAndroid.linkMike.ApiManager;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.teltaria.zhanqiAndroid.CustomView.CameraPreviewFrameView;
import app.core.AppLog;
import app.core.AppPrefs;
import com.teltaria.zhanqiAndroid.linkMike.bean.StreamInfo;
import com.teltaria.zhanqiAndroid.linkMike.impl.ILifeCycle;
import com.teltaria.zhanqiAndroid.linkMike.impl.iview.ILiveView;
import com.pili.pldroid.streaming.CameraStreamingManager;
import com.pili.pldroid.streaming.CameraStreamingSetting;
import com.pili.pldroid.streaming.FrameCapturedCallback;
import com.pili.pldroid.streaming.MicrophoneStreamingSetting;
import com.pili.pldroid.streaming.StreamingPreviewCallback;
import com.pili.pldroid.streaming.StreamingProfile;
import com.pili.pldroid.streaming.widget.AspectFrameLayout;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.Domain;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.Record;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QNLiveManager
        extends QNFilterExtendManager
        implements ILifeCycle, CameraStreamingManager.StreamingSessionListener,
        CameraStreamingManager.StreamingStateListener, StreamingPreviewCallback {

    /**
     * Set by either init method. releaseStreaming hides this view, and captureFrame uses its size.
     */
    CameraPreviewFrameView previewView;
    private StreamingProfile streamingProfile;
    protected CameraStreamingManager streamingManager;
    private Handler uiHandler;
    private ILiveView liveView;


    private int zoomValue = 0;
    private boolean torchOn = false;
    /**
     * Set by initStreamConfig. For state 1, onStateChanged posts the UI message only when this
     * flag is true.
     */
    boolean streamConfigured;
    /**
     * Set by state 14 and cleared by the next state 4, which then posts the UI message.
     */
    private boolean restarting = false;
    boolean frontCamera;

    // 在主线程设置缩放
    private Handler zoomHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    streamingManager.setZoomValue(zoomValue);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * With this constructor uiHandler stays null, so state changes notify no one.
     */
    public QNLiveManager(Context context) {
        super(context);
    }

    public QNLiveManager(Context context, ILiveView liveView, Handler uiHandler) {
        super(context);
        this.liveView = liveView;
        this.uiHandler = uiHandler;
    }


    /**
     * Needs a prior init call. It hides the preview, then pauses the manager before destroying it.
     */
    public void releaseStreaming() {
        previewView.setVisibility(View.GONE);
        streamingManager.pause();
        streamingManager.destroy();
    }

    @Override
    public boolean switchCamera() {
        super.switchCamera();
        boolean result = streamingManager.switchCamera();
        if (result) {
            mirrorPreview = !mirrorPreview;
        }

        return result;
    }

    @Override
    public void switchTorch() {
        super.switchTorch();
        if (torchOn) {
            streamingManager.turnLightOff();
            torchOn = false;
        } else {

            streamingManager.turnLightOn();
            torchOn = true;
        }

    }

    /**
     * Fixes the profile at video quality 12, size level 1 and landscape orientation. The same
     * streamingProfile object is completed later by initStreamConfig and handed over again through
     * setStreamingProfile.
     */
    public void initStreaming(AspectFrameLayout wrapLayout,
                              CameraPreviewFrameView previewView, boolean isFrontCamera) {
        wrapLayout.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        this.previewView = previewView;

        streamingProfile = new StreamingProfile();

        frontCamera = isFrontCamera;
        CameraStreamingManager.EncodingType encodingType = CameraStreamingManager.EncodingType.HW_VIDEO_WITH_HW_AUDIO_CODEC;
        streamingProfile.setVideoQuality(12);
        streamingProfile.setEncodingSizeLevel(1);
        streamingProfile.setAudioQuality(20);
        streamingProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);
        streamingProfile.setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));
        streamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND);

        CameraStreamingSetting setting = buildCameraSetting(isFrontCamera);

        streamingManager = new CameraStreamingManager(context, wrapLayout, previewView, encodingType);
        streamingManager.prepare(setting, new MicrophoneStreamingSetting(), streamingProfile);
        mirrorPreview = isFrontCamera;
        // Mirroring follows the camera: on for the front camera, off for the back. It is set both
        // in the flag and directly on the renderer.
        filterRenderer.setMirror(isFrontCamera);
        setupDnsManager();

        // Registering this object as the surface-texture callback sends every preview frame
        // through the inherited onDrawFrame filter path.
        streamingManager.setStreamingPreviewCallback(this);
        streamingManager.setSurfaceTextureCallback(this);
    }

    private CameraStreamingSetting buildCameraSetting(boolean isFrontCamera) {
        CameraStreamingSetting setting = new CameraStreamingSetting();

        // The front camera is the default and is replaced by the back camera only when
        // isFrontCamera is false. Focus mode, preview size level and the 16:9 ratio are the same
        // for both.
        setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setContinuousFocusModeEnabled(true)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)//16:9
                .setResetTouchFocusDelayInMs(-3000);
        if (!isFrontCamera) {
            setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        return setting;
    }

    /**
     * Unlike initStreaming, this sets no video quality, encoding orientation or preview callback.
     * It takes the encoding size level from the live-definition preference.
     */
    public void initStreamingAdaptive(AspectFrameLayout wrapLayout,
                              CameraPreviewFrameView previewView, boolean isFrontCamera) {
        wrapLayout.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        this.previewView = previewView;

        streamingProfile = new StreamingProfile();

        CameraStreamingManager.EncodingType encodingType = CameraStreamingManager.EncodingType.HW_VIDEO_WITH_HW_AUDIO_CODEC;

        // The comparison ignores case: "SD" and "hd" both give level 1, and any other value, such
        // as "ud", gives level 3.
        if (AppPrefs.getInstance().getLiveDefinition().equalsIgnoreCase("sd")) {
            streamingProfile.setEncodingSizeLevel(1);
        } else if (AppPrefs.getInstance().getLiveDefinition().equalsIgnoreCase("hd")) {
            streamingProfile.setEncodingSizeLevel(1);
        } else {
            streamingProfile.setEncodingSizeLevel(3);
        }

        streamingProfile.setAudioQuality(20);
        streamingProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);
        streamingProfile.setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));

        frontCamera =isFrontCamera;
        // Only the flag is set here. The renderer picks it up when onSurfaceCreated runs.
        mirrorPreview = isFrontCamera;
        CameraStreamingSetting setting = buildCameraSetting(isFrontCamera);

        streamingManager = new CameraStreamingManager(context, wrapLayout, previewView, encodingType);
        streamingManager.prepare(setting, new MicrophoneStreamingSetting(), streamingProfile);
        setupDnsManager();

        streamingManager.setSurfaceTextureCallback(this);
    }

    /**
     * Needs a prior init call, because it writes to streamingProfile and streamingManager. It
     * returns false only when building the stream JSON throws, and since streamConfigured is set
     * before the try block, that flag is true even then.
     */
    public boolean initStreamConfig(StreamInfo streamInfo, int orientation) {
        boolean success = true;
        streamConfigured = true;
        AppLog.debugFormat("LM_TAG", "initStreamConfig orientation :" + orientation);
        try {
            JSONObject urls = new JSONObject();
            urls.put("rtmp", streamInfo.getPublishUrl());

            JSONObject hosts = new JSONObject();
            hosts.put("publish", urls);

            JSONObject play = new JSONObject();
            String domain = streamInfo.getPlayDomain();
            String title = streamInfo.getStreamName();
            // For example, the publish key "abc" becomes "abc&tool=1" here and "1&abc&tool=1" in
            // publishKey below.
            String params = streamInfo.getPublishKey() + "&tool=1";
            // The play host goes under the key "rtmp" when the protocol is rtmp in any letter
            // case; otherwise it goes under "hls".
            if ("rtmp".equalsIgnoreCase(streamInfo.getPlayProtocol())) {
                play.put("rtmp", domain + ".cdn.live.example");
            } else {
                play.put("hls", domain + ".cdn.live.example");
            }
            hosts.put("play", play);

            JSONObject streamJson = new JSONObject();
            streamJson.put("id", "z1.YOUR_HUB." + title);
            streamJson.put("hub", "YOUR_HUB");
            streamJson.put("title", title);
            streamJson.put("publishKey", "1&" + params);
            streamJson.put("publishSecurity", "static");
            streamJson.put("hosts", hosts);
            StreamingProfile.Stream mStream = new StreamingProfile.Stream(streamJson);
            streamingProfile.setStream(mStream);


            // Orientation 0 selects landscape and 1 selects portrait. Any other value keeps the
            // profile's current orientation.
            if (orientation == 0) {
                streamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND);
            } else if (orientation == 1) {
                streamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
            }
            // Attaches a new DNS manager before the profile is handed to the SDK below.
            setupDnsManager();

            streamingManager.setStreamingProfile(streamingProfile);
            // The state listener is registered only here, so onStateChanged receives nothing until
            // initStreamConfig has run.
            streamingManager.setStreamingStateListener(this);
            streamingManager.notifyActivityOrientationChanged();


        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }


    // 域名直接作为A记录返回，不做实际解析
    private void setupDnsManager() {
        IResolver resolver = new IResolver() {
            @Override
            public Record[] resolve(Domain domain, NetworkInfo networkInfo) throws IOException {
                // The record is stamped with the current time in seconds.
                return new Record[]{new Record(domain.domain, Record.TYPE_A, 36000, System.currentTimeMillis() / 1000)};
            }
        };
        DnsManager dnsManager = new DnsManager(NetworkInfo.normal, new IResolver[]{resolver});
        streamingProfile.setDnsManager(dnsManager);
    }

    @Override
    public void onStateChanged(int i, Object o) {

        switch (i) {
            case 1:
                streaming = true;
                // Posts the UI message only once initStreamConfig has marked the stream as
                // configured.
                if (streaming && streamConfigured) {
                    if (uiHandler != null) {
                        // Clearing everything pending on the handler before posting message 0
                        // after 50 ms collapses rapid repeats into a single notification. It also
                        // drops any other callbacks queued on that handler.
                        uiHandler.removeCallbacksAndMessages(null);
                        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(0), 50);
                    }
                }
                break;
            // State 4 notifies the UI only when it follows state 14, which set restarting; the
            // flag is reset so the next state 4 stays silent.
            case 4:
                if (restarting) {
                    restarting = false;
                    if (uiHandler != null) {
                        uiHandler.removeCallbacksAndMessages(null);
                        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(0), 50);
                    }
                }
                break;
            case 14:
                restarting = true;
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onStateHandled(int i, Object o) {
        return false;
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {

    }

    @Override
    public boolean onPreviewFrame(byte[] bytes, int i, int i1) {
        return true;
    }

    @Override
    public boolean startStreaming() {
        return streamingManager.startStreaming();
    }

    /**
     * Requests a frame at the preview view's current size, then stops streaming and returns
     * stopStreaming's result, so capturing ends the broadcast.
     */
    public boolean captureFrame(FrameCapturedCallback callback) {
        streamingManager.captureFrame(previewView.getWidth(), previewView.getHeight(), callback);
        return streamingManager.stopStreaming();
    }


    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    /**
     * The SDK's restart request is answered by starting streaming again, and that result is
     * returned.
     */
    @Override
    public boolean onRestartStreamingHandled(int i) {
        return streamingManager.startStreaming();
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }


    /**
     * 用来控制是否静音
     *
     * @param muted 是否静音
     */
    public void setMuted(boolean muted) {
        streamingManager.mute(muted);
    }

    /**
     * This method, onPause and onDestroy forward to the manager, so each needs a prior init call.
     */
    @Override
    public void onResume() {
        streamingManager.resume();
    }

    @Override
    public void onPause() {
        streamingManager.pause();
    }

    @Override
    public void onDestroy() {
        streamingManager.destroy();
    }

}
