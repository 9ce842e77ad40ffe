// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// Previews and composes an edited video. No decoder or encoder is available here: the preview
// player reports an error (-4) when started, and composing fails (-4000); the edit settings are
// kept as the app sets them.
package com.ksyun.media.shortvideo.kit;

import android.content.Context;

import com.ksyun.media.player.KSYMediaPlayer;

public class KSYEditKit extends EditBase {

    static final int PREVIEW_PLAYER_ERROR = -4;
    static final int COMPOSE_FAILED = -4000;

    private final KSYMediaPlayer mMediaPlayer = new KSYMediaPlayer();
    private String mPreviewUrl;
    private float mOriginAudioVolume = 1f;
    private boolean mLooping;
    private long mSeekPosition;

    public KSYEditKit(Context context) {
        super(context);
    }

    public void setEditPreviewUrl(String url) {
        mPreviewUrl = url;
    }

    public void setOriginAudioVolume(float volume) {
        mOriginAudioVolume = volume;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void startEditPreview() {
        reportError(PREVIEW_PLAYER_ERROR, 0);
    }

    public void pauseEditPreview() {
    }

    public void resumeEditPreview() {
    }

    public void stopEditPreview() {
    }

    public void seekTo(long position) {
        mSeekPosition = position;
    }

    public long getEditDuration() {
        return 0;
    }

    public KSYMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public void startCompose(String url) {
        reportError(COMPOSE_FAILED, 0);
    }

    public void stopCompose() {
    }

    /** Percent of the compose done. */
    public int getProgress() {
        return 0;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
        mOnErrorListener = null;
        mOnInfoListener = null;
    }
}
