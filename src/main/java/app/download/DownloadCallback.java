/*
 * Receives a ResourceDownloader's outcome: onSuccess when the result code is 100, onFailure for
 * any other code.
 */
package app.download;

public interface DownloadCallback {
	public void onSuccess(ResourceResult resource);

	public void onFailure(ResourceResult resource);
}
