/*
 * Hosts widgets and accepts an event listener, a diffTime offset and a PlayerConfig used for
 * positioning.
 */
package ad.listener;

import ad.position.PlayerConfig;
import player.listener.WidgetEventListener;

public interface WidgetHost {

    void setAdsController(WidgetEventListener adsController);

    void setLocation(int diffTime);

    void setLocationHelper(PlayerConfig locationHelper);
}
