/*
 * Gives empty bodies for four AdsListener methods so a subclass overrides only the events it
 * handles.
 */
package app.base;

import app.player.callback.AdsListener;

public abstract class DefaultOverlayListener implements AdsListener {

    @Override
    public void onClose() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onLongClick() {

    }

    @Override
    public void onClick(String url) {

    }
}
