// Stand-in for the Lebo cast SDK (com.hpplay), written from this app's callers.
// No cast receiver answers here: a search reports, from a worker thread, that it found none.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;

import java.util.ArrayList;

public final class LelinkServiceManager implements ILelinkServiceManager {

    private static LelinkServiceManager sInstance;

    private LelinkSetting mSetting;
    private IBrowseListener mListener;
    private Thread mBrowseThread;

    private LelinkServiceManager() {
    }

    public static synchronized ILelinkServiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LelinkServiceManager();
        }
        return sInstance;
    }

    @Override
    public void setLelinkSetting(LelinkSetting setting) {
        mSetting = setting;
    }

    @Override
    public void setOnBrowseListener(IBrowseListener listener) {
        mListener = listener;
    }

    @Override
    public void browse(int type) {
        final IBrowseListener listener = mListener;
        if (listener == null) {
            return;
        }
        mBrowseThread = new Thread(() -> listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<>()), "lelink-browse");
        mBrowseThread.start();
    }

    @Override
    public void stopBrowse() {
        mBrowseThread = null;
    }

    @Override
    public void release() {
        stopBrowse();
        mListener = null;
    }
}
