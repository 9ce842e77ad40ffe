/*
 * Callback that delivers a loaded list of Tag objects in one call.
 */
package ad.listener;

import ad.model.Tag;

import java.util.List;

public interface VoteItemsCallback {

    void onItemsLoaded(List<Tag> winners);
}
