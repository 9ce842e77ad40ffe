// Stand-in for the Lebo cast SDK (com.hpplay), written from this app's callers.
// Searches the network for cast receivers.
package com.hpplay.sdk.source.browse.api;

public interface ILelinkServiceManager {

    void setLelinkSetting(LelinkSetting setting);

    void setOnBrowseListener(IBrowseListener listener);

    void browse(int type);

    void stopBrowse();

    void release();
}
