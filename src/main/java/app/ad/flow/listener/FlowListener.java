/*
 * Callbacks for a BannerAdItem entering, exiting, updating, or receiving an event at a position.
 */
package app.ad.flow.listener;

import app.ad.flow.state.BannerAdItem;

public interface FlowListener {
    void onEnter(BannerAdItem item);

    void onEvent(int position, BannerAdItem item);

    void onExit(BannerAdItem item);

    void onUpdate(BannerAdItem item);
}
