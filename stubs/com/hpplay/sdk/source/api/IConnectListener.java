// Stand-in for the Lebo cast SDK (com.hpplay), written from this app's callers.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {

    void onConnect(LelinkServiceInfo serviceInfo, int type);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
