/*
 * A download job that DownloadManager2 starts, matches by URL and asks for its outcome.
 */
package app.download;

public interface DownloadTask {
	public String getUrl();

	public Boolean getResult();

	public void start();

}
