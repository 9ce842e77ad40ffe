/*
 * Callback that receives a list of ListItemData results.
 */
package app.view.listener;

import app.ads.model.ListItemData;

import java.util.List;

public interface ListResultCallback {
    void onResult(List<ListItemData> list);
}
