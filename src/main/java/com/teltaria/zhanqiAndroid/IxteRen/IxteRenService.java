/*
 * Receives task events through TaskEventListener. Only onTaskAction acts: it fetches, through
 * HttpClient, the URL that ApiUrls builds for the given room id. Its handler overrides pass each
 * failure, network error and success straight to the base HttpResponseHandler, so results are
 * handled as the base class handles them. All other event callbacks have empty bodies.
 */
package com.teltaria.zhanqiAndroid.IxteRen;

import android.content.Context;

import app.ixteren.TaskEventListener;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.lang.ref.WeakReference;

public class IxteRenService implements TaskEventListener {
    private static final int DEFAULT_VALUE = 100;

    /**
     * A weak reference, so holding this service does not keep the context from being
     * garbage-collected.
     */
    private WeakReference<Context> contextRef;

    public IxteRenService(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onTaskDetail(int taskId, String taskName, int giftId, int finish) {

    }

    @Override
    public void onTaskProgress(int taskId) {

    }

    @Override
    public void onTaskUpdate(String taskName, int giftId, int finish) {

    }

    @Override
    public void onTaskNotify(int inviteTaskId) {

    }

    @Override
    public void onTaskReward(int taskIdArr) {

    }

    @Override
    public void onTaskFinish(int inviteTaskId) {

    }

    @Override
    public void onTaskCancel(int taskId) {

    }

    @Override
    public void onTaskStatus(int threshold) {

    }

    @Override
    public void onTaskAction(int roomId) {
        // The request URL comes from ApiUrls.ixteRenRoomUrl(roomId), and onSuccess returns
        // whatever the base handler returns.
        HttpClient.fetch(ApiUrls.ixteRenRoomUrl(roomId), new HttpResponseHandler() {
            @Override
            public void onFail(int type, String msg) {
                super.onFail(type, msg);
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
            }

            @Override
            public boolean onSuccess(Object rawData, String msg) {
                return super.onSuccess(rawData, msg);
            }
        });

    }

}
