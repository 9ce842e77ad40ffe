// Stand-in for the Lebo cast SDK (com.hpplay), written from this app's callers.
// The receivers a search found (reported on a worker thread).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> results);
}
