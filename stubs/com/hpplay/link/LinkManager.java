// Stand-in for the older Hpplay cast SDK's link manager (com.hpplay.link.LinkManager): no link
// is set up here, so it has no context, no mirror data and state 0 (not connected).
package com.hpplay.link;

import android.content.Context;

public final class LinkManager {
    private static final LinkManager INSTANCE = new LinkManager();

    public static LinkManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return null;
    }

    public Object getMirrorData() {
        return null;
    }

    public int getState() {
        return 0;
    }
}
