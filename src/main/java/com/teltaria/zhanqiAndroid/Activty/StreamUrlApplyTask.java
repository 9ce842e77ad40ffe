/*
 * Runs on the UI thread and picks the address to play. When the activity has a roomKey and
 * liveRoomInfo, it plays roomKey, which StreamUrlTask has already decorated with query parameters.
 * Otherwise it plays the task's original, undecorated url.
 */
package com.teltaria.zhanqiAndroid.Activty;

import com.edge.pcdn.PcdnManager;

import app.core.AppLog;

/**
 * Applies the resolved stream address to the player; type 24 goes through the PCDN proxy first.
 */
public class StreamUrlApplyTask implements Runnable {

    public final StreamUrlTask task;

    public StreamUrlApplyTask(StreamUrlTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (QupaiLiveActivity.getRoomKey(this.task.activity) != null && this.task.activity.liveRoomInfo != null) {
            // Type 7 outside audio mode plays roomKey as it is.
            if (this.task.streamType == 7 && !this.task.activity.isAudioMode) {
                this.task.activity.setVideoPath(QupaiLiveActivity.getRoomKey(this.task.activity), this.task.streamType);
                return;
            }

            // For type 24 outside audio mode, roomKey is replaced by the PCDNAddress result before
            // playing, so later reads of roomKey see that address. In audio mode, type 24 falls
            // through to the plain branch below.
            if (this.task.streamType == 24 && !this.task.activity.isAudioMode) {
                this.task.activity.roomKey = PcdnManager.PCDNAddress("live", QupaiLiveActivity.getRoomKey(this.task.activity));
                AppLog.verbose("alip2p" + QupaiLiveActivity.getRoomKey(this.task.activity));
                this.task.activity.setVideoPath(QupaiLiveActivity.getRoomKey(this.task.activity), this.task.streamType);
                return;
            }

            this.task.activity.setVideoPath(QupaiLiveActivity.getRoomKey(this.task.activity), this.task.streamType);
            return;
        }

        this.task.activity.setVideoPath(this.task.url, this.task.streamType);
    }
}
