/*
 * Handles events once playback is suspended, passing each to a presenter action: closing the ad
 * with code 208, 206 or 205, resuming, starting a download, handling an install, showing the end
 * card, or reporting an event. Only event 24 changes state, returning to idle.
 */
package app.video.ad.ui;

import app.ad.core.util.Logger;

/**
 * 挂起状态.
 */

public class SuspendState extends AbstractVideoState {

    private final StateMachine controller;

    public SuspendState(StateMachine controller) {

        this.controller = controller;
    }



    @Override
    public void handle(byte event, final Object extraData) {


        final VideoAdPresenter presenter = this.controller.getController();

        if (presenter == null) {
            Logger.error("StateDetail VideoController is null.");
            return;
        }
        if (24 == event) {
            if (presenter.activity != null) {
                // Close code 208 and the play-start report need the activity, but the move to idle
                // happens either way.
                presenter.closeAd(208);
                presenter.reportPlayStart();
            }

            this.controller.toIdleState();

        } else if (27 == event) {
            presenter.resumePlayback();
        } else if (32 == event) {
            if (presenter.activity != null) {
                // Uses the first tag of the current ad, so that ad must be present with at least
                // one tag.
                presenter.handleDownloadClick(presenter.getCurrentAdBean().tags.get(0));
            }
        } else if (37 == event) {
            Logger.info("安装成功 " + extraData);
            // A missing or non-String payload is ignored.
            if (null == extraData || !(extraData instanceof String)) {
                return;
            }
            presenter.onAppInstalled((String) extraData);

        } else if (38 == event) {
            if (presenter.activity != null) {
                // The click is reported at once, and the close with code 206 follows one second
                // later on the main handler. Event 39 closes right away with code 205.
                presenter.notifyClick(206);
                presenter.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.closeAd(206);
                    }
                }, 1000L);
            }
        } else if (39 == event) {
            if (presenter.activity != null) {
                presenter.notifyClick(205);
                presenter.closeAd(205);
            }
        } else if (41 == event) {
            presenter.playEndCard();

        } else if (49 == event) {
            // The payload is expected to be a String.
            presenter.reportEvent((String) extraData);
        } else if (52 == event) {
            if (presenter.videoView != null) {
                presenter.videoView.resetAd();
                presenter.enabled = true;
            }
        } else if (53 == event) {
            if (presenter.videoView != null) {
                presenter.videoView.resetAd();
                presenter.enabled = false;
            }
        }

    }

    @Override
    public String toString() {

        return "StateSuspend.";
    }

}
