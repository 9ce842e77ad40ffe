/*
 * Implements PlayerEventListener with empty prepare, progress, complete and pause methods, so
 * passing it ignores these player events.
 */
package app.view.listener;

import app.player.callback.PlayerEventListener;

public class NoOpPlayerListener implements PlayerEventListener {

    @Override
    public void onPrepare() {

    }

    @Override
    public void onProgress(int vodDuration, double currentTime) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPause() {

    }
}
