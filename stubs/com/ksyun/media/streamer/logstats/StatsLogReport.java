// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
package com.ksyun.media.streamer.logstats;

public final class StatsLogReport {

    private StatsLogReport() {
    }

    public interface OnLogEventListener {
        void onLogEvent(StringBuilder singleLogContent);
    }
}
