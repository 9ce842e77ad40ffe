package app.download.batch;

import android.content.Context;

import app.download.DownloadManager2;

import java.io.File;

/**
 * One url to be saved at a local path, as a batch download handles it.
 */
public class DownloadTask {
    private final Context context;
    private final String url;
    private final String path;

    public DownloadTask(Context context, String url, String path) {
        this.context = context;
        this.url = url;
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    /**
     * The file is at its path and no download of the url is running into it.
     */
    public boolean isComplete() {
        return new File(path).exists() && !DownloadManager2.getInstance().isDownloading(url);
    }
}
