/*
 * Setters that give an implementation a bounds host, an ads listener and an integer location.
 */
package app.view.listener;

import app.player.callback.AdsListener;
import app.view.layout.BoundsHost;

public interface AdsLocationController {

    void setLocationHelper(BoundsHost locationHelper);

    void setAdsController(AdsListener adsController);

    void setLocation(int location);
}
