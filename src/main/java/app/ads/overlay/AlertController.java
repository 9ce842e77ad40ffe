/*
 * Shows a VoteInfo alert view for at most four seconds. bindData stores the data and a key built
 * from its title. show clears any current alert, attaches a new AlertView under that key and
 * starts a 4000 ms timer whose callback calls dismiss. The visible flag keeps dismiss from
 * removing the view or stopping the timer twice.
 */
package app.ads.overlay;

import android.os.Message;

import cn.com.dalsano.zalrivik.norvarex.view.lottery.AlertView;
import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.VoteInfo;
import app.base.MessageDispatcher;
import app.util3.Logger;
import app.view.listener.MessageCallback;

public class AlertController extends AbstractWidgetController<VoteInfo> {

    private static final String KEY_PREFIX = "alert";

    private VoteInfo alertData;
    private MessageDispatcher timer;
    private boolean visible = false;
    private String alertKey;
    private String shownKey;

    public AlertController(LiveOsManager manager) {
        super(manager);
        timer = new MessageDispatcher();
        timer.setDelay(4000L);
        timer.setMessageType(0);
        timer.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Any alert already shown is removed first; if that removal threw, visible stays true and
        // no new alert appears.
        dismiss();
        if (!visible) {
            AlertView alertView = new AlertView(context);
            alertView.setDiffTime(localModel.timeOffset);
            alertView.bindData(alertData);
            attachView(alertKey, alertView);
            // The shown key is kept separately so dismiss removes the attached view even after a
            // later bindData changes alertKey.
            shownKey = alertKey;
            // 开启计时器 倒计时4秒
            timer.start();
            visible = true;
        }
    }

    public void dismiss() {
        try {
            if (visible) {
                removeView(shownKey);
                timer.stop();
                visible = false;
            }
        } catch (Exception e) {
            Logger.error("删除error");
            LiveOsManager.sLivePlatform.getReport().report(e);
        }
    }

    @Override
    public void bindData(VoteInfo data) {
        this.alertData = data;
        this.alertKey = KEY_PREFIX + alertData.title;
    }
}
