/*
 * Drives a full-screen short-video camera screen: it configures a recording kit from an encoder
 * config, shows a live preview with beauty and effect filters, and records clips to timestamped
 * MP4 files. Button taps go through onClick, which starts or stops recording, flips the camera,
 * torch or beauty mode, or opens a picker to import an existing video. Kit info and error
 * callbacks, plus a progress controller's clip and minimum-duration callbacks, feed back into the
 * shared recording flag and the visibility of the controls. A saved or imported file goes to the
 * edit screen, and a published-video event received on the main thread closes this screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.CustomView.CameraHintView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.ZQChronometer;
import com.teltaria.zhanqiAndroid.ksy.recordclip.RecordProgressView;
import com.ksyun.media.shortvideo.kit.KSYRecordKit;
import com.ksyun.media.shortvideo.utils.FileUtils;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautySoftFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautySpecialEffectsFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyStylizeFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;

import app.core.EncoderConfig;
import app.common.module.shortvideo.StatsEvents;
import app.common.module.shortvideo.progress.RecordProgressController;
import app.common.module.shortvideo.storage.KsyFileHelper;
import app.live.model.LocalVideoHolder;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍摄选项和控制界面
 */
public class KSYShortVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read in onCreate into videoForMoments; when absent it defaults to false,
     * which is what launch relies on.
     */
    public static final String  EXTRA_VIDEO_FOR_MOMENTS = "VIDEO_FOR_MOMENTS";

    /**
     * Request code that pairs the import picker started from onClick with the result handled in
     * onActivityResult.
     */
    private static final int    REQUEST_IMPORT_VIDEO = 1001;

    /** 滤镜 */
    private final static int    NO_EFFECT = 0;

    /**
     * Beauty modes read by applyBeautyFilters; toggleBeauty only ever switches between the off and
     * soft values.
     */
    private final static int    FILTER_BEAUTY_OFF    = 100;
    private final static int    FILTER_BEAUTY_SOFT   = 101;
    private final static int    FILTER_BEAUTY_PRO           = 102;
    private final static int    FILTER_BEAUTY_PRO_RUDDY     = 103;
    private final static int    FILTER_BEAUTY_PRO_STRONG    = 104;

    private static final String TAG = "KSYShortVideo";

    private EncoderConfig       config;
    private KSYRecordKit        recordKit;
    private GLSurfaceView       previewView;
    private CameraHintView      cameraHintView;
    private ZQChronometer       chronometer;
    private RecordProgressView  progressView;
    private RecordProgressController recordController;
    public  ImageView           recordButton;
    public  ImageView           cameraSwitchButton;
    public  ImageView           flashButton;
    public  ImageView           beautyButton;
    public TextView             uploadButton;
    public ImageView            closeButton;
    private boolean             recording   = false;
    private boolean             flashOn     = false;
    public boolean              initialized = false;
    /**
     * Starts at the soft mode, so the first applyBeautyFilters call during initRecordKit adds the
     * soft beauty filter.
     */
    private int                 beautyMode  = FILTER_BEAUTY_SOFT;
    /**
     * Effect id and list index; applyBeautyFilters adds an effect filter only when the index is
     * not -1 and the id is not NO_EFFECT.
     */
    private int                 effectId    = NO_EFFECT;
    private int                 effectIndex = -1;
    /**
     * Tracks which camera the kit faces; it starts false because initRecordKit opens the rear
     * camera, and switchCamera flips it after each kit switch.
     */
    public  boolean              frontCameraActive = false;
    public boolean              videoForMoments = false;
    /**
     * Set by the progress controller callback; onClick lets a tap stop the recording only when
     * this is true, otherwise it shows the minimum-length toast.
     */
    public boolean              minDurationReached;
    /**
     * Path of the current recording, set in startRecording and later handed to the edit screen by
     * stopRecording.
     */
    private String              outputPath;
    private ImageView           recordAnimView;
    /**
     * Pulse animation for the record button; it stays null until the first recording starts, which
     * is why hideRecordAnimation checks for null.
     */
    public AnimatorSet mFlasher;


    /**
     * Reacts to kit info codes: 1000 applies antibanding once the camera is up, 2 clears the
     * recording flag and resets the record UI, 1 starts the on-screen timer and the progress
     * controller, 1002 is ignored and the rest are only logged.
     */
    private KSYStreamer.OnInfoListener infoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            switch (what) {
                case 1000:
                    Log.d(TAG, "KSY_STREAMER_CAMERA_INIT_DONE");
                    applyAntibanding();
                    break;
                case 2:
                    Log.d(TAG, "KSY_STREAMER_FILE_RECORD_STOPPED");
                    recording = false;
                    resetRecordUi();
                    break;
                case 1002:
                    // 此事件不输出日志
                    break;
                case 1:
                    Log.d(TAG, "KSY_STREAMER_OPEN_FILE_SUCCESS");
                    // The chronometer and the progress bar start here, on the kit's callback,
                    // instead of when the button is tapped, so the timing starts only once the kit
                    // reports this event.
                    chronometer.setVisibility(View.VISIBLE);
                    chronometer.start();
                    recordController.startRecording();
                    break;
                default:
                    Log.d(TAG, "OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
                    break;
            }
        }
    };

    /**
     * Logs each known error code by name and then, in a second switch, acts on it: camera errors
     * stop the preview, while video encoder errors and codes -4000 to -4004 end the recording
     * without opening the edit screen.
     */
    private KSYStreamer.OnErrorListener errorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            switch (what) {
                case -2001:
                    Log.d(TAG, "KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                    break;
                case -2002:
                    Log.d(TAG, "KSY_STREAMER_CAMERA_ERROR_START_FAILED");
                    break;
                case -2006:
                    Log.d(TAG, "KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
                    break;
                case -2007:
                    Log.d(TAG, "KSY_STREAMER_CAMERA_ERROR_EVICTED");
                    break;
                case -2005:
                    Log.d(TAG, "KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    break;
                case -2003:
                    Log.d(TAG, "KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                    break;
                case -1011:
                    Log.d(TAG, "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1008:
                    Log.d(TAG, "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                case -1003:
                    Log.d(TAG, "KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1004:
                    Log.d(TAG, "KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                case -2004:
                    Log.d(TAG, "KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");
                    break;
                default:
                    Log.d(TAG, "what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
                    break;
            }

            // Codes not listed here, such as the audio errors, are logged above but leave the
            // recording running.
            switch (what) {
                case -2001:
                case -2002:
                case -2006:
                case -2007:
                    recordKit.stopCameraPreview();
                    break;
                case -1004:
                case -1003:
                case -4000:
                case -4001:
                case -4002:
                case -4003:
                case -4004:
                    stopRecording(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only forwards the kit's statistics log lines to logcat.
     */
    private StatsLogReport.OnLogEventListener logListener = new StatsLogReport.OnLogEventListener() {
        @Override
        public void onLogEvent(StringBuilder singleLogContent) {
            Log.i(TAG, "***onLogEvent : " + singleLogContent.toString());
        }
    };

    /**
     * Callbacks from the progress controller that drive stopping and the minimum-length check.
     */
    private RecordProgressController.RecordStateListener recordListener = new RecordProgressController.RecordStateListener() {

        // Runs the stop on the UI thread because stopRecording touches views and the animation.
        @Override
        public void onClipFinished() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //录制某一段长度达到上限，自动停止录制
                    stopRecording(true);
                }
            });
        }

        // Caches whether the current clip is long enough, for the stop check in onClick.
        @Override
        public void onRecordingChanged(boolean durationReached) {
            minDurationReached = durationReached;
        }
    };

    /**
     * Builds the record kit from the encoder config and wires preview, listeners, touch focus and
     * the progress controller; it must run after setContentView because it looks up views, and
     * before any button handler, since those all use recordKit.
     */
    private void initRecordKit() {
        recordKit = new KSYRecordKit(this);
        previewView = (GLSurfaceView)findViewById(R.id.camera_preview);
        cameraHintView = (CameraHintView) findViewById(R.id.camera_hint);
        // The frame rate comes from config.gain and is applied to both preview and target only
        // when positive, so zero or negative values keep the kit's own default.
        float fps = config.gain;
        if (fps > 0) {
            recordKit.setPreviewFps(fps);
            recordKit.setTargetFps(fps);
        }
        // Video bitrate is taken from config.durationMillis and audio bitrate from
        // config.sampleRate, each applied only when greater than zero.
        int videoKBitrate = config.durationMillis;
        if (videoKBitrate > 0) {
            recordKit.setVideoKBitrate(videoKBitrate);
        }
        int audioKBitrate = config.sampleRate;
        if (audioKBitrate > 0) {
            recordKit.setAudioKBitrate(audioKBitrate);
        }
        // Audio channels and sample rate are always set, with no range check, straight from the
        // config.
        recordKit.setAudioChannels(config.maxChannels);
        recordKit.setAudioSampleRate(config.altSampleRate);
        //设置预览分辨率
        int previewResolution = config.channelMode;
        recordKit.setPreviewResolution(previewResolution);

        //设置目标分辨率
        int targetResolution = config.channelMode;
        recordKit.setTargetResolution(targetResolution);

        //设置视频编码器
        int videoCodec = config.minChannels;
        recordKit.setVideoCodecId(videoCodec);

        //设置编码方式
        int renderMode = config.minFrames;
        recordKit.setEncodeMethod(renderMode);
        //设置视频编码profile
        int profile = config.maxFrames;
        recordKit.setVideoEncodeProfile(profile);


        // The config flag selects a 90 degree rotation (when true) or none.
        if (config.enabled)
            recordKit.setRotateDegrees(90);
        else
            recordKit.setRotateDegrees(0);


        // The preview surface must be bound before startCameraPreview in onResume; onResume binds
        // it again each time.
        recordKit.setDisplayPreview(previewView);
        //设置视频重复模式，此模式下如果视频源停止推送数据，会重复推最后一帧，以保持视频流不断
        recordKit.setEnableRepeatLastFrame(false);

        //设置摄像头默认方向（后置）
        recordKit.setCameraFacing(0);


        //设置前置摄像头的镜像模式
        recordKit.setFrontCameraMirror(true);

        //设置事件监听器
        recordKit.setOnInfoListener(infoListener);
        recordKit.setOnErrorListener(errorListener);
        recordKit.setOnLogEventListener(logListener);

        // Touch helper gives the preview tap and gesture camera control, using the kit's camera
        // capture and showing hints in cameraHintView.
        CameraTouchHelper cameraTouchHelper = new CameraTouchHelper();
        cameraTouchHelper.setCameraCapture(recordKit.getCameraCapture());
        previewView.setOnTouchListener(cameraTouchHelper);
        cameraTouchHelper.setCameraHintView(cameraHintView);

        chronometer = (ZQChronometer) findViewById(R.id.chronometer);
        progressView = (RecordProgressView) findViewById(R.id.record_progress);

        // The controller draws into the progress view and chronometer and reports through
        // recordListener; its timer started here is stopped in onDestroy.
        recordController = new RecordProgressController(progressView, chronometer);
        recordController.setStateListener(recordListener);

        recordController.startTimer();

        //设置美颜和滤镜
        applyBeautyFilters();
    }

    //设置美颜和滤镜
    private void applyBeautyFilters()
    {


        // Builds the filter chain in order: at most one beauty filter first, then at most one
        // effect filter, so effects are applied on top of beauty.
        List<ImgFilterBase> filters = new LinkedList<ImgFilterBase>();
        switch (beautyMode)
        {
            case FILTER_BEAUTY_OFF:
                break;
            // Soft mode smooths the skin only, at half strength.
            case FILTER_BEAUTY_SOFT:
                ImgBeautySoftFilter beautySoftFilter = new ImgBeautySoftFilter(recordKit.getGLRender());
                beautySoftFilter.setGrindRatio(0.5f);
                filters.add(beautySoftFilter);
                break;

            // The pro variants all use 0.5 grinding and whitening and differ only by ruddy ratio:
            // 0.0 here, 0.15 for ruddy, 0.3 for strong.
            case FILTER_BEAUTY_PRO:
                ImgBeautyProFilter beautyProFilter = new ImgBeautyProFilter(recordKit.getGLRender(), getApplicationContext());
                beautyProFilter.setGrindRatio(0.5f);
                beautyProFilter.setWhitenRatio(0.5f);
                beautyProFilter.setRuddyRatio(0.0f);
                filters.add(beautyProFilter);
                break;

            case FILTER_BEAUTY_PRO_RUDDY:
                ImgBeautyProFilter beautyProRuddyFilter = new ImgBeautyProFilter(recordKit.getGLRender(), getApplicationContext(), 3);
                beautyProRuddyFilter.setGrindRatio(0.5f);
                beautyProRuddyFilter.setWhitenRatio(0.5f);
                beautyProRuddyFilter.setRuddyRatio(0.15f);
                filters.add(beautyProRuddyFilter);
                break;

            case FILTER_BEAUTY_PRO_STRONG:
                ImgBeautyProFilter filterProStrong = new ImgBeautyProFilter(recordKit.getGLRender(), getApplicationContext(), 3);
                filterProStrong.setGrindRatio(0.5f);
                filterProStrong.setWhitenRatio(0.5f);
                filterProStrong.setRuddyRatio(0.3f);
                filters.add(filterProStrong);
                break;
            default:
                break;
        }

        // Index picks the filter class: for example index 5 gives a special-effects filter and
        // index 13 or higher a stylize filter, both built from effectId.
        if(effectIndex != -1 && effectId != NO_EFFECT) {
            if(effectIndex < 13) {
                ImgBeautySpecialEffectsFilter imgBeautySpecialEffectsFilter = new ImgBeautySpecialEffectsFilter(recordKit.getGLRender(), getApplicationContext(), effectId);
                filters.add(imgBeautySpecialEffectsFilter);
            } else {
                ImgBeautyStylizeFilter imgBeautyStylizeFilter = new ImgBeautyStylizeFilter(recordKit.getGLRender(), getApplicationContext(), effectId);
                filters.add(imgBeautyStylizeFilter);
            }
        }
        //设置滤镜
        if (filters.size() > 0){
            recordKit.getImgTexFilterMgt().setFilter(filters);
        }
        else {
            recordKit.getImgTexFilterMgt().setFilter((ImgFilterBase) null);
        }

    }

    /**
     * Turns the torch on or off to the opposite of flashOn and keeps the icon and flag in step
     * with it.
     */
    private void toggleFlash() {
        if (flashOn) {
            recordKit.toggleTorch(false);
            flashButton.setBackgroundResource(R.drawable.ic_flash_off_selector);
            flashOn = false;
        } else {
            recordKit.toggleTorch(true);
            flashButton.setBackgroundResource(R.drawable.ic_flash_on_selector);
            flashOn = true;
        }
    }

    /**
     * Flips between off and soft beauty, updates the icon, then rebuilds the whole filter chain,
     * which also keeps any selected effect.
     */
    private void toggleBeauty() {
        if (beautyMode == FILTER_BEAUTY_OFF) {
            beautyMode = FILTER_BEAUTY_SOFT;
            beautyButton.setBackgroundResource(R.drawable.ic_beauty_open_selector);
        } else {
            beautyMode = FILTER_BEAUTY_OFF;
            beautyButton.setBackgroundResource(R.drawable.ic_beauty_close_selector);
        }
        applyBeautyFilters();
    }

    /**
     * After the kit switches camera the flash button is hidden on the front camera; returning to
     * the rear marks the flash off and shows the off icon without calling toggleTorch.
     */
    private void switchCamera() {
        recordKit.switchCamera();
        frontCameraActive = !frontCameraActive;
        //前置摄像头时隐藏闪光灯按钮
        if (frontCameraActive) {
            flashButton.setVisibility(View.GONE);
        } else {
            flashButton.setVisibility(View.VISIBLE);
            flashOn = false;
            flashButton.setBackgroundResource(R.drawable.ic_flash_off_selector);
        }
    }

    /**
     * Forces 50 Hz antibanding on the current camera; it runs from the camera-ready info event and
     * does nothing when the kit returns no parameters.
     */
    private void applyAntibanding() {
        Camera.Parameters parameters = recordKit.getCameraCapture().getCameraParameters();
        if (parameters != null) {
            parameters.setAntibanding(Camera.Parameters.ANTIBANDING_50HZ);
            recordKit.getCameraCapture().setCameraParameters(parameters);
        }
    }

    /**
     * Shows the controls that onClick hid at the start of a recording and hides the progress bar
     * again.
     */
    private void showStoppedControls() {
        progressView.setVisibility(View.GONE);
        flashButton.setVisibility(View.VISIBLE);
        cameraSwitchButton.setVisibility(View.VISIBLE);
        beautyButton.setVisibility(View.VISIBLE);
        uploadButton.setVisibility(View.VISIBLE);
    }
    /**
     * Opens the screen without the moments extra, so videoForMoments reads as false.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, KSYShortVideoActivity.class);
        context.startActivity(intent);
    }

    public static void launchForMoments(Context context, boolean videoForMoments) {
        Intent intent = new Intent();
        intent.setClass(context, KSYShortVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_FOR_MOMENTS, videoForMoments);
        context.startActivity(intent);
    }
    /**
     * Names the output file from the current time in milliseconds, e.g. <record
     * folder>/<millis>.mp4, so each take gets a new file; the recording flag, icon and pulse
     * change only when the kit accepts the start.
     */
    private void startRecording() {
        outputPath = KsyFileHelper.getInstance().getRecordFolder(this) + "/" + System.currentTimeMillis() + ".mp4";
        Log.d(TAG, "record url:" + outputPath);
        boolean startRecording = recordKit.startRecord(outputPath);
        if (startRecording){
            recording = true;
            recordButton.setImageResource(R.drawable.ic_recording_normal);
            showRecordAnimation();
        }
    }

    /**
     * Stops and hides the timer only when no recording is active; stopRecording clears the flag
     * first so this call takes effect there.
     */
    private void hideChronometer() {
        if (recording)
        {
            return;
        }
        chronometer.stop();
        chronometer.setVisibility(View.GONE);
    }

    /**
     * Ends the recording: with saveFile it stops the kit, resets the UI and opens the edit screen
     * with the output path, restoring controls 500 ms later; without it, it stops and restores
     * controls at once, leaving the edit screen closed.
     */
    private void stopRecording(boolean saveFile) {
        hideRecordAnimation();
        recording = false;
        if (saveFile) {
            recordKit.stopRecord();
            resetRecordUi();
            KSYEditVideoActivity.launchForMoments(getApplicationContext(), outputPath, false, videoForMoments);
            //延迟恢复控件显示
            recordButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStoppedControls();
                }
            }, 500);
        } else {
            recordKit.stopRecord();
            showStoppedControls();
        }
    }

    /**
     * Drops the progress controller's last clip and stops it, hides the timer and restores the
     * start-record icon; it is called from stopRecording and from the kit's recording-stopped
     * event.
     */
    private void resetRecordUi() {
        recordController.deleteLastClip();
        recordController.stopRecording();
        hideChronometer();

        recordButton.setImageResource(R.drawable.ic_start_record_normal);

    }
    /**
     * Back or close during a recording stops it unsaved and deletes the kit's last recorded files,
     * keeping this screen open; when idle it closes the screen.
     */
    private void onBack() {

        if (recording)
        {
            stopRecording(false);
            recordKit.deleteRecordFile(recordKit.getLastRecordedFiles());
        }
        else {
            finish();
        }
    }

    /**
     * Handles the import picker result: the picked path arrives in the "filePath" extra, is
     * wrapped as a file URI, resolved back to an absolute path and MIME type, and only supported
     * types go on to the edit screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_IMPORT_VIDEO == requestCode && RESULT_OK == resultCode && null != data) {
            String videoFilePath = data.getStringExtra("filePath");
            String uriStr = "file://" + videoFilePath;
            Uri selectedVideo = Uri.parse(uriStr);
            Log.i(TAG, "Uri = " + selectedVideo.toString());
            //必须使用绝对路径，使用uri会导致一些错误
            String filePath = FileUtils.getPath(this, selectedVideo);
            String mimeType = FileUtils.getMimeType(this, selectedVideo);
            if (!TextUtils.isEmpty(mimeType) && FileUtils.isSupportedMimeType(mimeType)) {
                // The import flag is true here, unlike the false passed after an in-app recording.
                KSYEditVideoActivity.launchForMoments(getApplicationContext(), filePath, true, videoForMoments);
            } else {
                //文件类型不支持
                Toast.makeText(this, "暂不支持该文件类型", Toast.LENGTH_LONG).show();
            }

        }
        // The superclass call runs for every result, including ones for other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Dispatches every button tap by view id and reports a statistics event for each action except
     * close.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.iv_close:
                onBack();
                break;
            case R.id.iv_camera_switch:
                switchCamera();
                StatsEvents.reportEvent("sv_camerareverse", null);
                break;
            case R.id.iv_beauty:
                StatsEvents.reportEvent("sv_beauty", null);
                toggleBeauty();
                break;
            case R.id.iv_flash:
                StatsEvents.reportEvent("sv_flashlamp", null);
                toggleFlash();
                break;
            case R.id.tv_upload_video:
                StatsEvents.reportEvent("sv_localupload", null);
                startActivityForResult(new Intent(this, KSYMediaImportActivity.class), REQUEST_IMPORT_VIDEO);
                break;
            // A tap while idle shows the progress bar, starts recording and hides the other
            // controls; a tap while recording stops and saves only once the minimum duration is
            // reached.
            case R.id.iv_start_record:

                //视频录制
                if (!recording) {
                    progressView.setVisibility(View.VISIBLE);
                    StatsEvents.reportEvent("sv_shot", null);
                    startRecording();
                    flashButton.setVisibility(View.GONE);
                    cameraSwitchButton.setVisibility(View.GONE);
                    beautyButton.setVisibility(View.GONE);
                    uploadButton.setVisibility(View.GONE);

                } else {
                    if (minDurationReached) {
                        //停止视频录制
                        stopRecording(true);
                    } else {
                        Toast toast = Toast.makeText(this, "录制时间至少要3秒", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
        }

    }

    /**
     * Reads the moments flag, sets up full screen with the screen kept on, creates the config and
     * the record kit, then binds the buttons to onClick and registers for bus events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoForMoments = getIntent().getBooleanExtra(EXTRA_VIDEO_FOR_MOMENTS, false);
        config = new EncoderConfig();
        setContentView(R.layout.activity_ksyshort_video);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Refreshes the file helper's cover path before any recording starts.
        KsyFileHelper.getInstance().updateCoverPath(this);
        initRecordKit();
        recordButton = (ImageView) findViewById(R.id.iv_start_record);
        recordAnimView = (ImageView) findViewById(R.id.iv_record_animator);
        cameraSwitchButton = (ImageView) findViewById(R.id.iv_camera_switch);
        beautyButton = (ImageView) findViewById(R.id.iv_beauty);
        flashButton = (ImageView) findViewById(R.id.iv_flash);
        findView(R.id.tv_upload_video).setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        uploadButton = (TextView) findViewById(R.id.tv_upload_video);

        cameraSwitchButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);


        // Registration is paired with the unregister in onDestroy, so the published-video event
        // can reach this screen while it exists.
        EventBus.getDefault().register(this);
    }

    // 视频发布之后，关闭此Activity
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoPublished(LocalVideoHolder event){
        finish();
    }

    /**
     * Unregisters from the bus, stops the progress timer started in initRecordKit and releases the
     * kit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        recordController.stopTimer();
        recordKit.release();
    }

    /**
     * Pauses the kit and stops the camera preview only when neither recording nor file recording
     * is running, so an active recording keeps the camera open.
     */
    @Override
    public void onPause() {
        super.onPause();
        recordKit.onPause();
        if (!recordKit.isRecording() && !recordKit.isFileRecording()) {
            recordKit.stopCameraPreview();
        }
    }

    /**
     * Resets the flash state and icon to off, rebinds the preview surface before resuming the kit,
     * then shows the camera hint and restarts the preview.
     */
    @Override
    public void onResume() {
        super.onResume();
        flashOn = false;
        flashButton.setBackgroundResource(R.drawable.ic_flash_off_selector);
        recordKit.setDisplayPreview(previewView);
        recordKit.onResume();
        cameraHintView.show();
        recordKit.startCameraPreview();
    }

    /**
     * Pulses the overlay around the record button: scale goes 1.0 to 1.2 and alpha 0 to 0.3 over
     * 1000 ms, then reverses, repeating until hideRecordAnimation cancels it, so one full pulse
     * takes about 2 seconds.
     */
    public void showRecordAnimation() {
        recordAnimView.setVisibility(View.VISIBLE);
        //放大时从1.0到1.2倍
        final ObjectAnimator SCALE_X1 = ObjectAnimator.ofFloat(recordAnimView, "scaleX",
                1.0f, 1.2f);
        SCALE_X1.setRepeatCount(ValueAnimator.INFINITE);
        SCALE_X1.setRepeatMode(ObjectAnimator.REVERSE);
        //放大时从1.0到1.2倍
        final ObjectAnimator SCALE_Y1 = ObjectAnimator.ofFloat(recordAnimView, "scaleY",
                1.0f, 1.2f);
        SCALE_Y1.setRepeatCount(ValueAnimator.INFINITE);
        SCALE_Y1.setRepeatMode(ObjectAnimator.REVERSE);

        //透明度从0到0.3
        final ObjectAnimator ALPHA1 = ObjectAnimator.ofFloat(recordAnimView, "alpha", 0.0f,
                0.3f);
        ALPHA1.setRepeatCount(ValueAnimator.INFINITE);

        ALPHA1.setRepeatMode(ObjectAnimator.REVERSE);

        //将三个动画组接在一起
        mFlasher = new AnimatorSet();
        mFlasher.setDuration(1000);
        mFlasher.playTogether(SCALE_X1, SCALE_Y1, ALPHA1);

        //播放动画
        mFlasher.start();
    }

    /**
     * Cancels the pulse if it was ever started and hides the overlay; it is safe to call before
     * the first recording because of the null check.
     */
    public void hideRecordAnimation() {
        if (mFlasher!= null) {
            mFlasher.cancel();
        }
        recordAnimView.setVisibility(View.GONE);
    }

    /**
     * Dialog that only sets the merge-record layout as its content when created.
     */
    public class MergeRecordDialog extends AlertDialog {

        public MergeRecordDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            setContentView(R.layout.merge_record_files_layout);

        }
    }
}
