/*
 * Extends VideoView so several parties can be told when playback completes: callers register
 * CompletionListener objects, and one internal MediaPlayer completion listener notifies them all.
 * The stock setOnCompletionListener throws, so that internal listener cannot be replaced.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class GoogleVideoPlayer extends VideoView {
    /**
     * Notified in registration order; adding the same listener twice makes it run twice.
     */
    private final List<CompletionListener> listeners = new ArrayList<>(1);


    public GoogleVideoPlayer(Context context) {
        super(context);
        initListeners();
    }

    public GoogleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public GoogleVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    private void initListeners() {
        MediaController mediaController = new MediaController(getContext());
        mediaController.setAnchorView(this);
        //初始化视频播放完成的监听
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The player is reset to idle and given this view's surface holder again before
                // any listener runs.
                mediaPlayer.reset();
                mediaPlayer.setDisplay(getHolder());
                for (CompletionListener completionListener : listeners) {
                    completionListener.onCompleted();
                }
            }
        });

        // Returning true marks the error as handled, which suppresses VideoView's error dialog and
        // keeps the completion listeners from running on errors.
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //增加错误提示消除
                return true;
            }
        });
    }


    public void addCompletionListener(CompletionListener completionListener) {
        listeners.add(completionListener);
    }

    public void startPlayback() {
        start();
    }

    /**
     * @param onCompletionListener do not allow to override. Set {@link CompletionListener} instead
     */
    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        throw new UnsupportedOperationException();
    }

    public interface CompletionListener {
        void onCompleted();
    }
}
