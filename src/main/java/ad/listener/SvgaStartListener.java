/*
 * StateListener whose start, progress, resume and pause callbacks are all empty, so attaching it
 * ignores every state change.
 */
package ad.listener;

import player.listener.StateListener;

public class SvgaStartListener implements StateListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int startMillis, double endMillis) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
