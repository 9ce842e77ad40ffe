/*
 * Handles the result of the enable-reminder request for a SetLiveAlertDialog. Failure only shows
 * an error toast. Success shows a confirmation toast, then registers a local clock entry for the
 * current live room through the dialog's ZDClockService.
 */
package com.teltaria.zhanqiAndroid.dialog;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.service.ZDClockService;
import com.torvonix.android.zdclock.sdk.api.ClockData;

import app.net.mapper.ApiResponse;
import app.net.mapper.ApiSubscriber;

public class EnableRemindSubscriber extends ApiSubscriber<ApiResponse> {
    public final SetLiveAlertDialog dialog;

    public EnableRemindSubscriber(final SetLiveAlertDialog paramSetLiveAlertDialog) {
        this.dialog = paramSetLiveAlertDialog;
    }

    @Override
    public void onError(Throwable paramThrowable) {
        SetLiveAlertDialog.showToastFor(dialog, "开启提醒失败");
    }

    @Override
    public void onNext(ApiResponse response) {
        SetLiveAlertDialog.showToastFor(dialog, "开启提醒成功");
        // The clock service is created lazily from the application context and stored on the
        // dialog, which releases it in onStop.
        if (SetLiveAlertDialog.getClockService(dialog) == null) {
            SetLiveAlertDialog.setClockService(dialog, new ZDClockService(dialog.getContext().getApplicationContext()));
        }
        // Room ID and nickname come from the LiveRoomInfo singleton. A roomID that is not a
        // decimal integer makes parseInt throw NumberFormatException here, after the success toast
        // has already shown.
        SetLiveAlertDialog.getClockService(dialog).setClockData(Integer.parseInt(LiveRoomInfo.getInstance().roomID), ClockData.LoopType.UNKNOWN, 1, "星河视频", LiveRoomInfo.getInstance().nickName + "开始直播咯，赶紧去看看吧！", "http://m.streaming.example/", null, null, 0L);
        // Commits the clock data set on the line above.
        SetLiveAlertDialog.getClockService(dialog).addOrUpdateClock();
    }
}
