/*
 * ImageLoader reports here: onReady with the result on code 100, onError with the loader on any
 * other code.
 */
package app.download;

public interface MediaCallback {
	public void onReady(ImageResult result);
	public void onError(ImageLoader loader);
}
