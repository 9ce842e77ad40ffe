/*
 * Handles every event for the suspended-playback state by only logging an error when the machine's
 * getController returns null; otherwise the event is ignored.
 */
package ad.instream.video;

import app.ad.core.util.Logger;

/**
 * 事   件：悬浮播放视频
 */
public class SuspendState extends BaseBannerAd {
    private final AdStateMachine controller;

    public SuspendState(final AdStateMachine controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte event, Object arg) {
        if (controller.getController() == null) {
          Logger.error( "StateSuspend VideoController is null.");
        }
    }

    public String toString() {
        return "StateSuspend.";
    }
}
