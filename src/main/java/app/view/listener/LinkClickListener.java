/*
 * Callback for a clicked LinkInfo together with a subscribe id string.
 */
package app.view.listener;

import app.ads.model.link.LinkInfo;

public interface LinkClickListener {
    void linkClick(LinkInfo link, String subscribeId);
}
