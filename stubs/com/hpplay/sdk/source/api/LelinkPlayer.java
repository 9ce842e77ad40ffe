// Stand-in for the Lebo cast SDK (com.hpplay), written from this app's callers.
// Plays on a cast receiver. None can be reached here: connecting reports a failed connection
// (212010), and the play commands have no receiver to go to.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayer {

    static final int CONNECT_FAILED = 212010;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ILelinkPlayerListener mPlayerListener;
    private IConnectListener mConnectListener;
    private LelinkPlayerInfo mDataSource;

    public LelinkPlayer(Context context) {
        mContext = context;
    }

    public void setPlayerListener(ILelinkPlayerListener listener) {
        mPlayerListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        mConnectListener = listener;
    }

    public void connect(final LelinkServiceInfo serviceInfo) {
        final IConnectListener listener = mConnectListener;
        if (listener != null) {
            mHandler.post(() -> listener.onDisconnect(serviceInfo, CONNECT_FAILED, 0));
        }
    }

    public void setDataSource(LelinkPlayerInfo info) {
        mDataSource = info;
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void addVolume() {
    }

    public void subVolume() {
    }

    public void release() {
        mPlayerListener = null;
        mConnectListener = null;
        mDataSource = null;
    }
}
