/*
 * Owner-side contract an ad state machine queries for its URL, ad, retry limit and download path.
 */
package app.ad.core.state;

import com.nordaza.ads.commonlib.type.AdType;

public interface StateContext {
	public void start();

	public int getState();

	public String getUrl();

	public AdType getAd();

	public void setDownloadPath(String path);

	public int getMaxRetries();

}
