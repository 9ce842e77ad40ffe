/*
 * Callbacks receiving the DownloadResult when ads load or fail to load.
 */
package ad.video.cache;

import ad.video.sdk.cache.model.DownloadResult;

public interface AdListener {

    void onAdsLoaded(DownloadResult downloadResult);

    void onAdsFailed(DownloadResult result);
}
