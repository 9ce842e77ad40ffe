/*
 * Drives a hold-to-record voice screen: a long press on the start button starts the recorder,
 * releasing stops it, and the recorder's callbacks switch the controls between a start layout and
 * a play/change/save layout. Two Timers tick every 200 ms on their own threads and only post
 * messages to progressHandler, which updates the seconds text and the circular progress. The
 * shared elapsedMillis counter counts up while recording and down while playing.
 * bindRecorderAndUploader, setGameInfo and setApplyViewModel must be called before the fragment is
 * shown, because onHiddenChanged(false) reads what they set to fill the views and load reference
 * texts. Saving uploads the recorded file behind a modal dialog, and success posts MessageItem(1)
 * on EventBus.
 */
package com.teltaria.xplay.fragment.apply;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.util.AudioRecorderUtil;
import com.qiniu.android.http.ResponseInfo;

import app.net.ApiObserver;
import app.core.AppPrefs;
import app.base.fragment.BaseFragment;
import app.viewmodel.ApplyViewModel;
import app.message.model.MessageItem;
import org.greenrobot.eventbus.EventBus;
import com.teltaria.xplay.util.AudioUploadUtil;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 录制音频界面
 */
public class XPlayApplyRecordFragment extends BaseFragment {
    /**
     * Play-state values compared against audioRecorder.getPlayState() in onPlayRecordClick; only
     * PLAYING and PAUSED pick a special branch, and any other value starts playback from the
     * beginning.
     */
    private static final int STATE_STOPPED = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_RECORDING = 3;
    /**
     * Inflated once and kept, so onCreateView returns the same view tree if it is called again.
     */
    private View rootView;
    @BindView(R.id.xplay_record_back)
    public ImageView xplayRecordBack;
    @BindView(R.id.xplay_record_game_img)
    public FrescoImage xplayRecordGameImg;
    @BindView(R.id.xplay_record_avatar)
    public FrescoImage xplayRecordAvatar;
    @BindView(R.id.xplay_record_change_reference)
    public TextView xplayRecordChangeReference;
    @BindView(R.id.xplay_record_reference)
    public TextView xplayRecordReference;
    @BindView(R.id.xplay_record_change_button)
    public ImageButton xplayRecordChangeButton;
    @BindView(R.id.xplay_record_change_text)
    public TextView xplayRecordChangeText;
    @BindView(R.id.xplay_record_time)
    public TextView xplayRecordTime;
    @BindView(R.id.xplay_record_start_button)
    public ImageButton xplayRecordStartButton;
    @BindView(R.id.xplay_record_start_text)
    public TextView xplayRecordStartText;
    @BindView(R.id.xplay_record_save_button)
    public ImageButton xplayRecordSaveButton;
    @BindView(R.id.xplay_record_save_text)
    public TextView xplayRecordSaveText;
    @BindView(R.id.xplay_record_play_button)
    public ImageButton xplayRecordPlayButton;
    /**
     * Circular indicator driven with 0–100 values; setChangeDirection is set to true for recording
     * ticks and false for playback ticks.
     */
    @BindView(R.id.xplay_record_progress)
    public CircleProgressView xplayRecordProgress;

    /**
     * 当前参考文案的索引
     */
    private int referenceIndex = 0;
    /**
     * 录音计时器
     */
    private Timer recordTimer;
    /**
     * 播放计时器
     */
    private Timer playTimer;
    /**
     * 用户监听长按
     */
    private GestureDetectorCompat gestureDetector;
    /**
     * 上传文件对话框
     */
    private ProgressDialog uploadDialog;

    /**
     * Source of the reference texts; loadTags(gameId) completes before showRandomReference reads
     * getTags().
     */
    private ApplyViewModel applyDataManager;

    /**
     * Shared by recording, playback and saving; set only by bindRecorderAndUploader and used
     * without null checks, so that call must come first.
     */
    private AudioRecorderUtil audioRecorder;

    /**
     * Set by setGameInfo; the URL fills the game image when the fragment is shown.
     */
    private String gameImageUrl;
    /**
     * Selects which reference texts loadVoiceData requests.
     */
    private int gameId;
    /**
     * 录音或播放开始计时
     */
    private int elapsedMillis = 0;

    /**
     * Upload helper whose callback is registered in bindRecorderAndUploader; on success it also
     * keeps the server's returned name through setExtra.
     */
    private AudioUploadUtil uploader;

    /**
     * Starts true, so recorder callbacks arriving before the first onHiddenChanged(false) are
     * ignored; onHiddenChanged keeps it in step with visibility.
     */
    private boolean hidden = true;

    /**
     * 录音或播放进度改变事件
     */
    @SuppressLint("HandlerLeak")
    private final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 comes from RecordProgressTask and what 1 from PlayProgressTask; each message
            // stands for 200 ms.
            switch (msg.what) {
                case 0: // 录音
                    //当前录音总时间
                    elapsedMillis += 200; // 已录时间
                    xplayRecordTime.setText(elapsedMillis / 1000 + "s");
                    //计算当前进度，秒和毫秒的转换
                    float progress = elapsedMillis * 100 / (15 * 1000F);
                    // Recording fills the circle over 15 seconds: after 10 ticks elapsedMillis is
                    // 2000, the text shows "2s" and progress is 2000*100/15000F ≈ 13.3, reaching
                    // 100 at 15000 ms.
                    xplayRecordProgress.setChangeDirection(true);
                    xplayRecordProgress.setProgressNotInUiThread(progress);
                    break;
                case 1: // 播放
                    elapsedMillis -= 200;
                    // Counts down from the value set in updateRecordControls: for a 5 s recording
                    // the first tick gives 4800, showing "4s" and progress 4800*100/5000F = 96.
                    // Once the count reaches zero or below, the display is left unchanged.
                    if (elapsedMillis > 0) {
                        xplayRecordTime.setText(elapsedMillis / 1000 + "s");
                        //当前进度，秒和毫秒的转换
                        float progress2 = elapsedMillis * 100 / (audioRecorder.getRecordDuration() * 1000F);
                        xplayRecordProgress.setChangeDirection(false);
                        xplayRecordProgress.setProgressNotInUiThread(progress2);
                    }
                    break;
            }
        }
    };

    /**
     * Wires the recorder and uploader into this fragment and registers callbacks on both; the
     * uploader's pause, cancel and progress callbacks do nothing here.
     */
    public void bindRecorderAndUploader(AudioRecorderUtil audioRecorder, AudioUploadUtil uploader) {
        this.audioRecorder = audioRecorder;
        this.uploader = uploader;
        uploader.setCallback(new AudioUploadUtil.AudioUploadCallback() {
            @Override
            public void onPause(AudioUploadUtil uploader) {

            }

            @Override
            public void onCanceled(AudioUploadUtil uploader) {

            }

            @Override
            public void onComplete(AudioUploadUtil uploader, String key, ResponseInfo info, JSONObject response) {
                // This listener and the error callback are the places that dismiss uploadDialog.
                showToast("上传成功");
                uploadDialog.dismiss();
                // Stores the response's "name" field on the uploader before the screen is left.
                XPlayApplyRecordFragment.this.uploader.setExtra(response.optString("name"));
                // Sends the same MessageItem(1) as the back button.
                EventBus.getDefault().post(new MessageItem(1));
            }

            @Override
            public void onError(AudioUploadUtil uploader, String message) {
                // The controls are not changed, so the save button stays enabled for another
                // attempt.
                showToast("上传失败");
                uploadDialog.dismiss();
            }

            @Override
            public void onProgress(AudioUploadUtil uploader, double percent) {

            }
        });
        audioRecorder.setRecordListener(new AudioRecorderUtil.RecordListener() {

            @Override
            public void onRecordFinished(int duration) {
                // Recorder callbacks are ignored while hidden; onHiddenChanged(true) has already
                // cancelled the timers and reset the progress by then.
                if (hidden) return;
                if (playTimer != null) {
                    playTimer.cancel();
                    playTimer = null;
                }
                xplayRecordProgress.setProgressNotInUiThread(0);
                // Switches to the play layout, which also loads elapsedMillis with the recorded
                // duration for the playback countdown.
                updateRecordControls(true);     // 录制完成
            }

            @Override
            public void onPlayCompleted() {
                if (hidden) return;
                // Restores the play icon and reloads elapsedMillis with the full duration, so the
                // next play counts down from the start.
                updateRecordControls(true);
                if (playTimer != null) {
                    playTimer.cancel();
                    playTimer = null;
                }
                xplayRecordTime.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRecordFailed() {
                if (hidden) return;
                if (playTimer != null) {
                    playTimer.cancel();
                    playTimer = null;
                }
                // Clears the counter and time text but does not switch layouts, so the start
                // button remains available.
                elapsedMillis = 0;
                xplayRecordTime.setText("");
                xplayRecordProgress.setProgressNotInUiThread(0);
            }

        });
    }

    public void setGameInfo(String gameImageUrl, int gameId) {
        this.gameImageUrl = gameImageUrl;
        this.gameId = gameId;
    }

    public void setApplyViewModel(ApplyViewModel mDataManager) {
        this.applyDataManager = mDataManager;
    }

    @OnClick(R.id.xplay_record_back)
    public void onBackClick(View v) {
        // Leaving the screen is left to whoever subscribes to MessageItem(1) on EventBus.
        EventBus.getDefault().post(new MessageItem(1));
    }

    @OnClick(R.id.xplay_record_change_reference)
    public void onChangeVoiceTextClick(View v) {
        showRandomReference();
    }

    @OnClick(R.id.xplay_record_change_button)
    public void onChangeRecordClick(View v) {
        // Discards the current recording and returns to the start layout, with change and save
        // disabled.
        audioRecorder.cancelRecording();
        elapsedMillis = 0; // 重置计时
        updateRecordControls(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check makes binding and dialog creation happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_xplay_apply_record, container, false);
            ButterKnife.bind(this, rootView);
            uploadDialog = new ProgressDialog(getContext());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Timers and queued messages are cleared so no tick reaches handleMessage after the views
        // are released.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        // A null token removes every pending message and callback on this handler.
        progressHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            // Showing the fragment is the only path that initializes the views and loads texts, so
            // it must run before any control is used.
            initRecordViews();
            loadVoiceData();
        } else {
            // Hiding stops playback, cancels both timers and drops queued ticks, so the screen
            // starts fresh the next time it is shown.
            elapsedMillis = 0; // 重置计时
            // The null check covers hiding before the view has been bound.
            if (xplayRecordProgress != null)
                xplayRecordProgress.setProgressNotInUiThread(0);
            audioRecorder.stopPlayback();
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer = null;
            }
            if (playTimer != null) {
                playTimer.cancel();
                playTimer = null;
            }
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.xplay_record_save_button)
    public void onSaveRecordClick(View v) {
        // The dialog is created once in onCreateView and reused for each save.
        uploadDialog.setMessage("正在上传录音");
        // Touching outside does not close the dialog. It stays up until the upload-success or
        // upload-error callback dismisses it.
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.show();
        // Uploads whatever file the recorder holds; the result arrives through the callback set in
        // bindRecorderAndUploader.
        uploader.upload(audioRecorder.getRecordFile());
    }

    @OnClick(R.id.xplay_record_play_button)
    public void onPlayRecordClick(View v) {
        // Does nothing until a recording file exists.
        if (audioRecorder.getRecordFile() != null) {
            int playState = audioRecorder.getPlayState();
            if (playState == STATE_PLAYING) {
                audioRecorder.pausePlayback();
                xplayRecordPlayButton.setImageResource(R.drawable.ic_record_play);
                // Cancelling stops the ticks while elapsedMillis keeps its value, so resuming
                // continues the countdown from there.
                if (playTimer != null) {
                    playTimer.cancel();
                    playTimer = null;
                }
            } else {
                if (playState == STATE_PAUSED) {
                    audioRecorder.resumePlayback();
                } else {
                    audioRecorder.playRecordFile();
                }
                xplayRecordPlayButton.setImageResource(R.drawable.ic_record_pause);
                xplayRecordTime.setText("");
                xplayRecordTime.setVisibility(View.VISIBLE);
                // A cancelled Timer accepts no new tasks, so each cancel in this class also nulls
                // the field and a fresh Timer is made here.
                if (playTimer == null) {
                    playTimer = new Timer();
                }
                // 每200毫秒执行一次
                playTimer.schedule(new PlayProgressTask(), 200, 200);
            }
        }
    }

    // 更新录制控制区
    private void updateRecordControls(boolean hasRecord) {
        // true shows play, change and save after a recording; false shows the hold-to-record start
        // button with change and save disabled.
        if (hasRecord) {
            xplayRecordChangeButton.setEnabled(true);
            xplayRecordSaveButton.setEnabled(true);

            xplayRecordStartButton.setVisibility(View.GONE);
            xplayRecordPlayButton.setVisibility(View.VISIBLE);

            xplayRecordPlayButton.setImageResource(R.drawable.ic_record_play);
            xplayRecordStartText.setText("播放");
            // Seeds the playback countdown: a 7 s recording gives 7000 ms, which handleMessage
            // lowers by 200 per tick.
            elapsedMillis = audioRecorder.getRecordDuration() * 1000; // 设置播放时长
            xplayRecordTime.setText("");
            xplayRecordProgress.setProgressNotInUiThread(0);
        } else {
            xplayRecordChangeButton.setEnabled(false);
            xplayRecordSaveButton.setEnabled(false);

            xplayRecordStartButton.setVisibility(View.VISIBLE);
            xplayRecordPlayButton.setVisibility(View.GONE);

            xplayRecordStartText.setText(getContext().getResources().getString(R.string.apply_record_start));
            xplayRecordTime.setText("");
            xplayRecordProgress.setProgressNotInUiThread(0);
        }
    }

    // 随机取一个不同于当前的索引
    private int nextRandomIndex(int current, int size) {
        // Draws until the result differs from current, so size must be at least 2; with size 1 and
        // current 0 no draw can differ. Example: current 2, size 4 keeps drawing until 0, 1 or 3
        // comes up.
        int next = current;
        while (current == next) {
            Random random = new Random();
            next = random.nextInt(size);
        }
        return next;
    }

    // 录制页面View数据初始化
    private void initRecordViews() {
        xplayRecordAvatar.setImageURI(AppPrefs.getInstance().getString(AppPrefs.USER_AVATAR) + "-big");
        xplayRecordGameImg.setImageURI(gameImageUrl);
        // 控制区初始化
        updateRecordControls(false);
        // 初始化进度条
        xplayRecordProgress.setStartColor(getResources().getColor(R.color.lv_A_main_color));
        xplayRecordProgress.setEndColor(getResources().getColor(R.color.lv_A_main_color));
        xplayRecordProgress.setBackgroundColor(Color.TRANSPARENT);
        xplayRecordProgress.setProgressNotInUiThread(0);
        xplayRecordProgress.setCircleLineStrokeWidth(6); // 设置进度条宽度
        // 设置长按监听
        gestureDetector = new GestureDetectorCompat(getContext(), new RecordGestureListener());
        xplayRecordStartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Releasing or cancelling the touch stops recording and its timer; this runs on
                // every release, even when no long press happened.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    audioRecorder.stopRecording(); // 在录音过程中松开了按键 停止录音
                    xplayRecordProgress.setProgressNotInUiThread(0);
                    xplayRecordTime.setVisibility(View.INVISIBLE);
                    if (recordTimer != null) {
                        recordTimer.cancel();
                        recordTimer = null;
                    }
                }
                // Every event, the release included, is still passed on so the detector can track
                // the press and fire onLongPress.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    // 录制页文案数据初始化
    private void loadVoiceData() {
        // Fetches texts for gameId on an IO thread and shows one on the main thread;
        // bindToLifecycle ties the subscription to the fragment's lifecycle. The array received is
        // not read, as showRandomReference reads the view model's tags.
        applyDataManager.loadTags(gameId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONArray>() {
                    @Override
                    public void onNext(JSONArray voiceKeyArray) {
                        showRandomReference();
                    }
                });
    }

    private void showRandomReference() {
        List<String> list = applyDataManager.getTags();
        // An empty list leaves the current text; a single entry is always index 0, since
        // nextRandomIndex needs at least two.
        if (list.size() < 1) return;
        if (list.size() > 1) {
            referenceIndex = nextRandomIndex(referenceIndex, list.size());
        } else {
            referenceIndex = 0;
        }
        String mText = list.get(referenceIndex);
        xplayRecordReference.setText(mText);
    }

    /**
     * 用户监听长按事件
     */
    public class RecordGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            // Each new recording counts from zero.
            elapsedMillis = 0; // 重置计时
            audioRecorder.startRecording();
            xplayRecordTime.setVisibility(View.VISIBLE);
            if (recordTimer == null) {
                recordTimer = new Timer();
            }
            // 每200毫秒执行一次
            recordTimer.schedule(new RecordProgressTask(), 200, 200);
        }
    }

    /**
     * 录音进度改变事件
     */
    public class RecordProgressTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's thread, so it only posts what 0 and leaves view work to
            // progressHandler.
            Message message = new Message();
            message.what = 0;
            progressHandler.sendMessage(message);
        }
    }

    /**
     * 播放进度改变事件
     */
    public class PlayProgressTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's thread and only posts what 1 for progressHandler to apply.
            Message message = new Message();
            message.what = 1;
            progressHandler.sendMessage(message);
        }
    }
}
