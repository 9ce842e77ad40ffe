/*
 * Shows a lottery AlertView keyed by the lottery id and hides it when its DelayedMessenger
 * delivers a message. bind() must run before show(), because show reads the key and the state that
 * bind sets.
 */
package live.widget.controller;

import android.os.Message;

import ad.listener.MessageListener;
import ad.model.LotteryState;

import app.live.overlay.DelayedMessenger;

import cn.com.dalsano.zalrivik.norvarex.view.lottery.AlertView;
import cn.com.norvarex.keep.LiveOsManager;

import media.sdk.common.core.util.Logger;

public class LotteryAlertController extends WidgetBase<LotteryState> {

    public static final String ALERT_PREFIX = "alert";
    public LotteryState lotteryInfo;
    public String alertKey;
    public boolean shown = false;
    public DelayedMessenger alertTimer;

    public LotteryAlertController(LiveOsManager liveOsManager) {
        super(liveOsManager);
        // The messenger is configured once here: postDelayed(4000), priority 0, and a listener
        // that hides the alert on every message it receives.
        alertTimer = new DelayedMessenger();
        alertTimer.postDelayed(4000);
        alertTimer.setPriority(0);
        alertTimer.setMessageListener(new MessageListener() {
            @Override
            public void handleMessage(Message message) {
                hide();
            }
        });
    }

    @Override
    public void show() {
        // Hiding first removes any alert still on screen. If hide fails, shown stays true and no
        // new alert is added.
        hide();
        if (!shown) {
            AlertView alert = new AlertView(context);
            alert.setDiffTime(localModel.diffTime);
            alert.setLotteryState(lotteryInfo);
            addView(alertKey, alert);
            // Schedules the hide using the messenger's own messageWhat and delay values.
            alertTimer.setModeDelayed(alertTimer.messageWhat, alertTimer.delay);
            shown = true;
        }
    }

    public void hide() {
        try {
            if (shown) {
                removeView(alertKey);
                alertTimer.cancel();
                shown = false;
            }
        } catch (Exception e) {
            Logger.error("删除error");
            LiveOsManager.sLivePlatform.getReporter().report(LotteryAlertController.class.getSimpleName(), e);
        }
    }

    @Override
    public void bind(LotteryState lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
        // The key is the prefix plus the lottery id; for example, id 9 gives alert9.
        alertKey = ALERT_PREFIX + this.lotteryInfo.lotteryId;
    }
}
