// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// The chain of filters applied to the preview and the recording.
package com.ksyun.media.streamer.filter.imgtex;

import java.util.ArrayList;
import java.util.List;

public class ImgTexFilterMgt {

    private final List<ImgFilterBase> mFilters = new ArrayList<>();

    public synchronized void setFilter(ImgFilterBase filter) {
        mFilters.clear();
        if (filter != null) {
            mFilters.add(filter);
        }
    }

    public synchronized void setFilter(List<? extends ImgFilterBase> filters) {
        mFilters.clear();
        if (filters != null) {
            mFilters.addAll(filters);
        }
    }
}
