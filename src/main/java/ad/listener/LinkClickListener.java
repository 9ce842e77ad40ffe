/*
 * Callback that receives the click info and the link string for a clicked link.
 */
package ad.listener;

import media.sdk.live.os.ad.model.click.ClickInfo;

public interface LinkClickListener {

    void linkClick(ClickInfo bean, String link);
}
