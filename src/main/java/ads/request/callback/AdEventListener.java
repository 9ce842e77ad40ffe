/*
 * Callbacks for an ad's lifecycle: load, impression, close, click and an error code.
 */
package ads.request.callback;

public interface AdEventListener {

    public void onAdLoaded();

    public void onAdImpression();

    public void onAdClose();

    public void onAdClick();

    public void onAdError(int error);
}
