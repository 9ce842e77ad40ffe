// Stand-in for the Lebo cast SDK (com.hpplay), written from this app's callers.
// What the receiver reports while playing.
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {

    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int type, int extra);

    void onVolumeChanged(float volume);

    void onPositionUpdate(long duration, long position);

    void onError(int errorCode, int extra);
}
