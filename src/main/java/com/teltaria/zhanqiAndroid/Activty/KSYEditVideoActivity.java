/*
 * Plays a chosen video in a looping edit preview backed by KSYEditKit, then hands it on, either to
 * PublishVideoActivity through intent extras or, for moments, as a LocalVideoHolder posted on
 * EventBus. The kit reports through errorListener and infoListener. The prepared callback sets the
 * duration, binds the time views and seek bar, starts a one-second Timer whose ProgressTask posts
 * to the handler to move the seek bar, and saves a cover screenshot. An optional compose path
 * writes a re-encoded file, shows ComposeDialog while it polls the kit's progress, and forwards
 * the composed file the same way. The composing flag is shared between the info listener and the
 * dialog's back handling to decide whether back offers to abort.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ksy.LocalVideoInfo;
import com.ksyun.media.shortvideo.kit.EditBase;
import com.ksyun.media.shortvideo.kit.KSYEditKit;
import com.ksyun.media.shortvideo.utils.FileUtils;

import app.core.EncoderConfig;
import app.live.model.LocalVideoHolder;
import app.video.upload.VideoUploadTask;
import app.common.module.shortvideo.StatsEvents;
import app.common.module.shortvideo.storage.KsyFileHelper;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class KSYEditVideoActivity extends BaseActivity   implements View.OnClickListener {

    private static final String TAG = "KSYEditVideo";

    /**
     * Intent extra keys: KEY_COMPOSE_PATH, KEY_MIME_TYPE and KEY_PREVIEW_LENGTH are written for
     * PublishVideoActivity, and the other two are read in onCreate.
     */
    public static final String KEY_SRC_URL = "src_url";
    public static final String KEY_VIDEO_FOR_MOMENTS = "VIDEO_FOR_MOMENTS";
    public static final String KEY_COMPOSE_PATH = "compose_path";
    public static final String KEY_MIME_TYPE = "mime_type";
    public static final String KEY_PREVIEW_LENGTH = "preview_length";
    private GLSurfaceView glPreview;
    private KSYEditKit editKit;
    private Timer progressTimer;
    /**
     * Message code that ProgressTask sends and handler checks; messages with any other what value
     * are ignored.
     */
    private final int stateCode = 1;
    private TextView playTimeText;
    private TextView videoTimeText;
    /**
     * Duration in milliseconds as an int, copied from duration in initViews; it stays 0 until the
     * preview is prepared, and the progress and seek code skip their work while it is 0.
     */
    private int videoDuration;
    private SeekBar seekBar;

    private long duration;
    private ComposeDialog composeDialog;
    private EncoderConfig encodeConfig;
    /**
     * False while a compose is running or none has started, and true once the kit reports it
     * finished; startCompose resets it and ComposeDialog's back handling reads it.
     */
    private boolean composing = false;
    public boolean isFromLocal = false;
    public boolean forMoments = false;

    public String srcUrl;
    /**
     * Stays empty unless the source is local, in which case onCreate fills it from
     * VideoUploadTask.computeFileHash of the source file.
     */
    public String originalFileMD5 = "";

    /**
     * Surfaces kit errors: -1 and the -4000 to -4004 range show a toast as well as logging, -4 is
     * only logged, and any other code is ignored.
     */
    private EditBase.OnErrorListener errorListener = new EditBase.OnErrorListener() {
        @Override
        public void onError(int what, long extra) {
            switch (what) {
                case -1:
                    Log.d(TAG, "sdk auth failed:" + what);
                    Toast.makeText(KSYEditVideoActivity.this, "Auth failed can't start compose:" + what, Toast.LENGTH_LONG).show();
                    break;
                case -4:
                    Log.d(TAG, "KSYEditKit preview player error:" + what + "_" + extra);
                    break;
                case -4000:
                case -4001:
                case -4002:
                case -4003:
                case -4004:
                    Log.d(TAG, "compose failed:" + what);
                    Toast.makeText(KSYEditVideoActivity.this, "Compose Failed:" + what, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Reacts to kit state codes as the log lines name them; codes 6, 4, 7 and 8 only log.
     */
    private EditBase.OnInfoListener infoListener = new EditBase.OnInfoListener() {
        @Override
        public void onInfo(int what, String... msg) {

            switch (what) {
                case 1:
                    Log.d(TAG, "preview player prepared");
                    // Runs once the preview player is ready, so getEditDuration has a value here;
                    // the timer is created only if absent, so a second prepare does not add
                    // another ticking task.
                    duration = editKit.getEditDuration();
                    initViews();
                    if(progressTimer==null) {
                        progressTimer = new Timer();
                        progressTimer.schedule(new ProgressTask(), 1000, 1000);
                    }
                    // Waits a second before the screenshot is taken and saved as the cover, whose
                    // path both hand-off paths later read through getCoverPath.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KsyFileHelper.getInstance().saveCover(editKit.getMediaPlayer().getScreenShot());
                        }
                    }, 1000);
                    break;
                case 6:
                    Log.d(TAG, "KSYEditKit preview player info:" + what + "_" + msg[0]);
                    break;
                case 2:
                    Log.d(TAG, "compose started");
                    // The preview is paused for the duration of the compose; polling starts only
                    // if the dialog is up, which startCompose arranges by showing it before
                    // starting.
                    editKit.pauseEditPreview();
                    if (composeDialog != null && composeDialog.isShowing()) {
                        composeDialog.startProgressPolling();
                    }
                    break;
                case 3:
                    Log.d(TAG, "compose finished");
                    // Passes the composed file path from msg[0] to the dialog, which forwards it
                    // and closes the screen; composing is then set so back no longer offers to
                    // abort, and control falls into case 4's log line.
                    if (composeDialog != null && composeDialog.isShowing())
                        composeDialog.finishCompose(msg[0]);
                    composing = true;
                    // falls through
                case 4:
                    Log.d(TAG, "compose aborted by user");
                    break;
                case 7:
                    Log.d(TAG, "title video compose started");
                    break;
                case 8:
                    Log.d(TAG, "tail video compose started");
                    break;
            }
        }
    };

    /**
     * Runs on the Timer's thread, so it only posts a message and leaves the view updates to the
     * handler.
     */
    public class ProgressTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = stateCode;
            handler.sendMessage(message);
        }
    }

    public void seekTo(int position) {
        editKit.seekTo(position);
    }

    /**
     * The player's position in milliseconds, narrowed to int.
     */
    public int getCurrentPosition2() {
        return (int) editKit.getMediaPlayer().getCurrentPosition();
    }

    public boolean isPlaying2() {
        return editKit.getMediaPlayer().isPlaying();
    }

    /**
     * Updates the seek bar and the elapsed-time label for each stateCode tick; nothing happens
     * while playback is paused, before the duration is known, or at position 0.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == stateCode) {
                if (!isPlaying2()) {

                } else {
                    int currentPosition = getCurrentPosition2();
                    if (videoDuration == 0) {
                        return;
                    }
                    if (currentPosition != 0) {
                        // Integer percentage of videoDuration; for example, position 15000 of
                        // 60000 sets progress 25.
                        seekBar.setProgress(currentPosition * 100 / videoDuration);
                        playTimeText.setText(longFormatData(currentPosition));
                    }
                }
            }
        }
    };

    private void initViews() {
        // Called from the prepared callback, so duration is known here; the listeners below treat
        // seek bar progress as a percentage of videoDuration.
        videoDuration = (int) duration;
        playTimeText = (TextView) findViewById(R.id.tv_play_time);
        videoTimeText = (TextView) findViewById(R.id.tv_video_time);
        seekBar = (SeekBar) findViewById(R.id.sb_video);
        videoTimeText.setText(longFormatData(videoDuration));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only updates the label while the thumb moves, without seeking; for example,
                // progress 50 on a 60000 ms video shows 0:00:30.
                int currentPositon = seekBar.getProgress() * videoDuration / 100;
                playTimeText.setText(longFormatData(currentPositon));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                float progress = seekBar.getProgress();
                if (videoDuration != 0) {
                    // Float division keeps the fraction before truncating. A target within the
                    // last 5000 ms is pulled back 5000 ms, but never below 0. For a 60000 ms
                    // video, progress 95 gives 57000 and seeks to 52000, while progress 50 seeks
                    // to 30000.
                    int currentPositon = (int) (progress / 100 * videoDuration);
                    if (currentPositon > videoDuration - 5000) {
                        seekTo(Math.max(0, currentPositon - 5000));
                    } else {
                        seekTo(currentPositon);
                    }
                }
            }
        });
    }


    /**
     * Shows the dialog first so that info code 2 finds it showing and starts polling; every kit
     * setting below comes from encodeConfig, and nothing is composed while it is null, as after
     * onCreate returns early for an empty source.
     */
    private void startCompose() {
        showComposeDialog();
        if (null != encodeConfig) {
            editKit.setTargetResolution(encodeConfig.channelMode);
            editKit.setVideoFps(encodeConfig.gain);
            editKit.setEncodeMethod(encodeConfig.minFrames);
            editKit.setVideoCodecId(encodeConfig.minChannels);
            editKit.setVideoEncodeProfile(encodeConfig.maxFrames);

            editKit.setAudioKBitrate(encodeConfig.sampleRate);
            editKit.setVideoKBitrate(encodeConfig.durationMillis);

            // The output is the compose folder plus a millisecond timestamp, with .gif when
            // encodeConfig.minChannels is 3 and .mp4 otherwise.
            StringBuilder mComposeUrl = new StringBuilder(KsyFileHelper.getInstance().getComposeFolder(this));
            mComposeUrl.append("/");
            mComposeUrl.append(System.currentTimeMillis());
            if (encodeConfig.minChannels == 3)
                mComposeUrl.append(".gif");
            else
                mComposeUrl.append(".mp4");
            Log.d(TAG, "compose Url:" + mComposeUrl);
            // Reset so that back during this compose offers the abort dialog instead of just
            // closing.
            composing = false;
            editKit.startCompose(mComposeUrl.toString());
        }
    }

    private void resumeEditPreview() {
        Log.d(TAG, "resumeEditPreview ");
        editKit.resumeEditPreview();
    }

    /**
     * A dialog still showing from an earlier compose is reset (0%, timer stopped, dismissed)
     * before reuse; one instance is created lazily and kept for the life of the activity.
     */
    private void showComposeDialog() {
        if (composeDialog != null && composeDialog.isShowing()) {
            composeDialog.cancelCompose();
        }
        if (composeDialog == null) {
            composeDialog = new ComposeDialog(this, R.style.Dialog);
        }
        composeDialog.show();
    }

    /**
     * Progress dialog for a compose. Its views exist only after the first show runs onCreate, so
     * cancelCompose and startProgressPolling rely on it having been shown.
     */
    public class ComposeDialog extends Dialog {

        private TextView stateText;

        private TextView progressText;

        private View systemStateView;

        private TextView cpuRateText;

        /**
         * Its own timer, separate from the activity's progressTimer, that reads the kit's compose
         * progress.
         */
        private Timer progressTimer;

        private AlertDialog stopDialog;

        public ComposeDialog(Context context, int theme) {
            super(context, theme);
        }

        private void updateProgress(final int progress) {
            // Called from the polling timer's thread, so the text change is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    progressText.setText(String.valueOf(progress) + "%");
                }
            });
        }

        private void launchIntent(final Intent intent) {
            startActivity(intent);
            finish();
        }

        public void finishCompose(final String msgObj) {
            // The MIME type comes from the composed file itself, which startCompose names as
            // either GIF or MP4.
            String mimeType = FileUtils.getMimeType(new File(msgObj));
            Intent intent = new Intent(KSYEditVideoActivity.this, PublishVideoActivity.class);
            // Moments route: the composed file's details go out on EventBus as a LocalVideoHolder,
            // and the screen closes without starting another activity.
            if (forMoments) {
                LocalVideoInfo model = new LocalVideoInfo();
                model.setFromLocal(isFromLocal);
                model.setOriginalFileMD5(originalFileMD5);
                model.setLocalPath(msgObj);
                model.setMimeType(mimeType);
                model.setDuration(videoDuration);
                model.setLocalCoverPath(KsyFileHelper.getInstance().getCoverPath());
                EventBus.getDefault().post(new LocalVideoHolder(model));
                cancelCompose();
                finish();
            } else {
                intent.putExtra("isFromLocal", isFromLocal);
                intent.putExtra("originalFileMD5", originalFileMD5);
                intent.putExtra(KEY_COMPOSE_PATH, msgObj);
                intent.putExtra(KEY_MIME_TYPE, mimeType);
                intent.putExtra(KEY_PREVIEW_LENGTH, videoDuration);
                // Polling is stopped and the dialog closed before the next screen starts, since
                // this activity finishes right after.
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }
                if (composeDialog.isShowing()) {
                    composeDialog.cancelCompose();
                }
                // Starting the publish screen and finishing are both run on the UI thread.
                runOnUiThread(() -> launchIntent(intent));
            }
        }

        public void cancelCompose() {
            // Resets the text for the next reuse of this dialog, stops polling, closes any open
            // abort confirmation, then hides the dialog.
            progressText.setText("0%");
            if (progressTimer != null){
                progressTimer.cancel();
                progressTimer = null;
            }
            if (stopDialog != null && stopDialog.isShowing()) {
                stopDialog.dismiss();
                stopDialog = null;
            }
            dismiss();
        }

        public void startProgressPolling() {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(R.string.compose_file);

            // Replaces the timer field; the kit's progress is read twice a second, starting after
            // 500 ms.
            progressTimer = new Timer();
            progressTimer.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    int progress = editKit.getProgress();
                    updateProgress(progress);
                }
            }, 500, 500);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            LayoutInflater mInflater = LayoutInflater.from(KSYEditVideoActivity.this);
            View mContent = mInflater.inflate(
                    R.layout.compose_layout, null);
            setContentView(mContent, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Only back can close this dialog; the CPU/system state panel is hidden from the
            // start.
            setCanceledOnTouchOutside(false);
            stateText = (TextView) mContent.findViewById(R.id.state_text);
            progressText = (TextView) mContent.findViewById(R.id.progress_text);
            systemStateView = mContent.findViewById(R.id.system_state);
            systemStateView.setVisibility(View.GONE);
            cpuRateText = (TextView) mContent.findViewById(R.id.cpu_rate);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back while composing is false asks for confirmation. Confirming stops the kit,
            // resets the dialog and resumes the preview, and the flag is checked again in case the
            // compose finished while the question was open. When composing is true, the dialog
            // just closes and the preview resumes. Every branch returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!composing) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(KSYEditVideoActivity.this);
                    stopDialog = builder.setCancelable(true)
                            .setTitle("中止合成?")
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            stopDialog = null;
                                        }
                                    }).setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!composing) {
                                                editKit.stopCompose();
                                                composing = false;
                                                cancelCompose();
                                                resumeEditPreview();
                                            }
                                            stopDialog = null;
                                            return;
                                        }
                                    }).show();

                } else {
                    cancelCompose();
                    resumeEditPreview();
                    return false;
                }

                return false;
            }
            return false;
        }
    }

    private void startEditPreview() {
        // Original audio at 40% volume, looping; the prepared info arrives later through
        // infoListener.
        editKit.setOriginAudioVolume(0.4f);
        editKit.setLooping(true);
        editKit.startEditPreview();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen; forMoments selects the
     * EventBus hand-off instead of PublishVideoActivity.
     */
    public static void launchForMoments(Context context, String srcUrl, boolean isFromLocal, boolean forMoments) {
        Intent intent = new Intent(context, KSYEditVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_SRC_URL, srcUrl);
        intent.putExtra("isFromLocal", isFromLocal);
        intent.putExtra(KEY_VIDEO_FOR_MOMENTS, forMoments);
        context.startActivity(intent);
    }

    /**
     * Same as launchForMoments but without the moments extra, so onCreate reads forMoments as
     * false.
     */
    public static void launch(Context context, String srcUrl, boolean isFromLocal) {
        Intent intent = new Intent(context, KSYEditVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_SRC_URL, srcUrl);
        intent.putExtra("isFromLocal", isFromLocal);
        context.startActivity(intent);
    }

    private void openAndFinish(final Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Hands on the unedited source at srcUrl rather than a composed file, by the same two routes
     * as finishCompose; videoDuration is still 0 if the preview has not reported prepared.
     */
    private void publishOrFinish() {
        String mimeType = FileUtils.getMimeType(new File(srcUrl));
        if (forMoments) {
            LocalVideoInfo model = new LocalVideoInfo();
            model.setFromLocal(isFromLocal);
            model.setOriginalFileMD5(originalFileMD5);
            model.setLocalPath(srcUrl);
            model.setMimeType(mimeType);
            model.setDuration(videoDuration);
            model.setLocalCoverPath(KsyFileHelper.getInstance().getCoverPath());
            EventBus.getDefault().post(new LocalVideoHolder(model));
            finish();
        } else {
            Intent intent = new Intent(KSYEditVideoActivity.this, PublishVideoActivity.class);
            intent.putExtra("isFromLocal", isFromLocal);
            intent.putExtra("originalFileMD5", originalFileMD5);
            intent.putExtra(KEY_COMPOSE_PATH, srcUrl);
            intent.putExtra(KEY_MIME_TYPE, mimeType);
            intent.putExtra(KEY_PREVIEW_LENGTH, videoDuration);
            runOnUiThread(() -> openAndFinish(intent));
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Confirms before leaving: the positive button only closes the dialog, while the give_up
     * button also finishes the activity.
     */
    private void onBack() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认放弃该视频吗?");
        builder.setPositiveButton("保留", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.give_up, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        // 创建并显示Dialog
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        // Read first, so the flag is set even when onCreate returns early below.
        forMoments = getIntent().getBooleanExtra(KEY_VIDEO_FOR_MOMENTS, false);
        // make activity full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // keep screen on
        KSYEditVideoActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //设置预览glsurfaceview
        glPreview = (GLSurfaceView) findViewById(R.id.edit_preview);
        //设置KSYEditkit
        editKit = new KSYEditKit(KSYEditVideoActivity.this);
        // The preview surface and both listeners are attached before startEditPreview, so the
        // prepared callback reaches infoListener.
        editKit.setDisplayPreview(glPreview);
        editKit.setOnErrorListener(errorListener);
        editKit.setOnInfoListener(infoListener);
        Bundle bundle = getIntent().getExtras();
        srcUrl = bundle.getString(KEY_SRC_URL);
        // An empty source ends setup here: there is no preview, encodeConfig stays null, and the
        // next and back buttons get no listeners.
        if (TextUtils.isEmpty(srcUrl))
            return;
        editKit.setEditPreviewUrl(srcUrl);
        startEditPreview();
        // A default EncoderConfig supplies the compose settings that startCompose reads.
        encodeConfig = new EncoderConfig();
        findViewById(R.id.iv_next).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        if (getIntent().getBooleanExtra("isFromLocal", false))
            isFromLocal = true;
        // Local sources report a stats event and get a content hash, which is later passed on as
        // originalFileMD5.
        if (this.isFromLocal) {
            StatsEvents.reportEvent("sv_record", null);
            originalFileMD5 = VideoUploadTask.computeFileHash(srcUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second progress task, then drops queued handler work (progress messages
        // and the delayed cover capture) before the kit is stopped and released.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (null != editKit) {
            editKit.stopEditPreview();
            editKit.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The kit follows the activity's pause and resume.
        editKit.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        editKit.onResume();
    }

    /**
     * Formats milliseconds as h:mm:ss with unpadded hours; 0 + minute is string concatenation that
     * adds a leading 0 below 10. For 3723000 ms: hour 1, minute (3723000 - 3600000) / 60000 = 2,
     * seconds (123000 - 120000) / 1000 = 3, giving 1:02:03.
     */
    public CharSequence longFormatData(int currentTime) {
        String hour = String.valueOf(currentTime / 1000 / 3600);
        String minute = String.valueOf((currentTime - Integer.parseInt(hour) * 3600 * 1000) / 1000 / 60);
        String seconds = String.valueOf((currentTime - Integer.parseInt(hour) * 3600 * 1000 - Integer.parseInt(minute) * 1000 * 60) / 1000);
        if (Integer.parseInt(minute) < 10) {
            minute = 0 + minute;
        }
        if (Integer.parseInt(seconds) < 10) {
            seconds = 0 + seconds;
        }
        return hour + ":" + minute + ":" + seconds;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next:
                // Next publishes the source directly, then reports the stats event; back asks for
                // the same confirmation as the system back key.
                publishOrFinish();
                StatsEvents.reportEvent("sv_nextconfirm", null);
                break;
            case R.id.iv_back:
                onBack();
                break;
        }
    }
}
