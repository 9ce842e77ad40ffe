// Stand-in for the Yunfan cloud player SDK (com.dravilix.player), written from this app's callers.
// The player handed to the listeners of a YfPlayerKit: it knows the stream's (empty) size.
package com.dravilix.player.widget;

public interface YfCloudPlayer {

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(YfCloudPlayer player);
    }

    interface OnErrorListener {
        boolean onError(YfCloudPlayer player, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(YfCloudPlayer player, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(YfCloudPlayer player);
    }
}
