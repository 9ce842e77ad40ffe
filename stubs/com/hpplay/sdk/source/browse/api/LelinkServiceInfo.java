// Stand-in for the Lebo cast SDK (com.hpplay), written from this app's callers.
// A cast receiver found on the network.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private final String mName;
    private final boolean mOnLine;
    /** No connection to a receiver is made here. */
    private final boolean mConnect = false;

    public LelinkServiceInfo(String name, boolean onLine) {
        mName = name;
        mOnLine = onLine;
    }

    public String getName() {
        return mName;
    }

    public boolean isOnLine() {
        return mOnLine;
    }

    public boolean isConnect() {
        return mConnect;
    }
}
