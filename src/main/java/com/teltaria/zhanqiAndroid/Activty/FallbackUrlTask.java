/*
 * Runnable posted to the UI thread by StreamUrlTask when no signed address was built; it plays the
 * given URL with that task's stream type.
 */
package com.teltaria.zhanqiAndroid.Activty;

public class FallbackUrlTask implements Runnable {

    public final StreamUrlTask task;
    public final String originalUrl;

    public FallbackUrlTask(StreamUrlTask task, String originalUrl) {
        this.task = task;
        this.originalUrl = originalUrl;
    }

    @Override
    public void run() {
        this.task.activity.setVideoPath(this.originalUrl, this.task.streamType);
    }
}
