/*
 * Callback that delivers a loaded list of Winner objects in one call.
 */
package ad.listener;

import ad.model.Winner;

import java.util.List;

public interface ItemsCallback {

    void onItemsLoaded(List<Winner> winners);
}
