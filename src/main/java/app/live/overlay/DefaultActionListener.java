/*
 * Gives empty bodies for the close, finish, click and long-click callbacks, so subclasses override
 * only those they need.
 */
package app.live.overlay;

import player.listener.WidgetEventListener;

public abstract class DefaultActionListener implements WidgetEventListener {

    @Override
    public void onClose() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(String openWay) {

    }

    @Override
    public void onLongClick() {

    }
}
