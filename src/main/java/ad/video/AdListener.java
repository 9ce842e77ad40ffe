/*
 * Callback pair that receives either a parsed ad response or a loader error code.
 */
package ad.video;

import com.nordaza.ads.core.AdLoader;

public interface AdListener {
    void onAdResponse(AdResponse result);

    void onAdError(AdLoader adLoader, int errorCode);
}
