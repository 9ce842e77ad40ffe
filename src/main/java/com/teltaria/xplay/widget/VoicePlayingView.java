/*
 * Shows a tappable voice message: a play icon and a seconds label, inside a layout inflated into
 * this view. Once setVoiceData has supplied an AudioRecorderUtil, a tap plays either the remote
 * path or the recorder's own recorded file. It then starts the icon animation and a CountDownTimer
 * that counts the label down once a second. When the timer finishes, or when resetView or release
 * runs, the label shows the full length again and the static icon returns; release also runs when
 * the view is detached.
 */
package com.teltaria.xplay.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.xplay.R;
import com.teltaria.xplay.util.AudioRecorderUtil;

public class VoicePlayingView extends RelativeLayout {
    @BindView(R.id.iv_voice_icon)
    public ImageView ivVoiceIcon;
    @BindView(R.id.tv_voice_length)
    public TextView tvVoiceLength;
    @BindView(R.id.rl_voice_play)
    public RelativeLayout rlVoicePlay;

    public Context context;
    public String voicePath;
    /**
     * Length in seconds; it sets both the label text and how long the countdown runs.
     */
    public int voiceLength;
    public AnimationDrawable voiceAnimation;
    /**
     * Only one timer is kept; startPlaying and resetView cancel the old one before dropping it.
     */
    public CountDownTimer countDownTimer;
    public AudioRecorderUtil audioRecorder;

    public VoicePlayingView(Context context) {
        super(context);
        initView(context);
    }

    public VoicePlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoicePlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void initView(Context context) {
        // Attaching the inflated layout to this view lets the bind call below find the three
        // children by id within it.
        LayoutInflater.from(context).inflate(R.layout.view_voice_playing, this, true);
        ButterKnife.bind(this);
        this.context = context;
        rlVoicePlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setVoiceData has set a recorder. A non-empty voicePath is
                // played before the recorded file; with neither, no playback or animation starts.
                if (audioRecorder == null) return;
                if (!TextUtils.isEmpty(voicePath)) {
                    audioRecorder.playUrl(voicePath);
                    startPlaying();
                } else if (audioRecorder.getRecordFile() != null) {
                    audioRecorder.playRecordFile();
                    startPlaying();
                }
            }
        });
    }

    private void startPlaying() {
        // The animated drawable is set as the background and read back so it can be started; the
        // null check covers a background that could not be read.
        ivVoiceIcon.setBackgroundResource(R.drawable.anim_voice_playing);
        voiceAnimation = (AnimationDrawable) ivVoiceIcon.getBackground();
        if (voiceAnimation != null) {
            voiceAnimation.start();
        }
        // Cancelling first keeps an earlier timer from still writing to the label after a second
        // tap.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Example: voiceLength 5 gives a 5000 ms timer with 1000 ms ticks; the label steps down
        // from about 5 to 1, then onFinish writes 5 again. A length of 0 finishes at once.
        countDownTimer = new CountDownTimer(voiceLength * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 4999 ms left shows as 4.
                long leftSecond = millisUntilFinished / 1000;
                String second = leftSecond + "\u201D";
                tvVoiceLength.setText(second);
            }

            @Override
            public void onFinish() {
                tvVoiceLength.setText(voiceLength + "\u201D");
                ivVoiceIcon.setBackgroundResource(R.drawable.xplay_message_voice_normal);
                if (voiceAnimation != null && voiceAnimation.isRunning()) {
                    voiceAnimation.stop();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Must be called before taps do anything; it also puts the full length in the label.
     */
    public void setVoiceData(String voicePath, int voiceLength, AudioRecorderUtil audioRecorder) {
        this.voicePath = voicePath;
        this.voiceLength = voiceLength;
        this.audioRecorder = audioRecorder;
        tvVoiceLength.setText(voiceLength + "\u201D");
    }

    /**
     * Only the visuals are reset here: timer, label, icon and animation. Audio playback is left to
     * release.
     */
    public void resetView() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        tvVoiceLength.setText(voiceLength + "\u201D");
        ivVoiceIcon.setBackgroundResource(R.drawable.xplay_message_voice_normal);
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
    }

    public void release() {
        if (audioRecorder != null) {
            // Playback is stopped only for play states 1 and 2; in any other state only the view
            // is reset.
            if (audioRecorder.getPlayState() == 1
                    || audioRecorder.getPlayState() == 2) {
                audioRecorder.stopPlayback();
            }
        }
        resetView();
    }
}
