/*
 * Receives an ad's show, close, click, load and coded failure events.
 */
package ad.listener2;

public interface AdCallback {
	public void onAdShow();
	public void onAdClose();
	public void onAdClick();
	public void onAdLoaded();
	public void onFailed(int code);
}
