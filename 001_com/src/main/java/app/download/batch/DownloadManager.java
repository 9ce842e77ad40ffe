package app.download.batch;

import app.download.DownloadManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a list of tasks through DownloadManager2 and reports each result and then the whole
 * batch to one callback.
 */
public class DownloadManager {

    public void download(List<DownloadTask> tasks, final DownloadCallback<DownloadTask, Boolean> callback) {
        final List<DownloadTask> pending = new ArrayList<>(tasks);
        final List<DownloadTask> success = new ArrayList<>();
        final List<DownloadTask> fail = new ArrayList<>();
        for (final DownloadTask task : new ArrayList<>(pending)) {
            if (callback != null) {
                callback.onStart(task);
            }
            DownloadManager2.getInstance().download(new DownloadManager2.DownloadListener2() {
                @Override
                public void onDownloadNotify(String url, boolean ok) {
                    if (ok) {
                        success.add(task);
                        if (callback != null) callback.onSuccess(task, Boolean.TRUE);
                    } else {
                        fail.add(task);
                        if (callback != null) callback.onFailed(task, new Exception("download failed: " + url));
                    }
                    pending.remove(task);
                    if (pending.isEmpty() && callback != null) {
                        callback.onComplete(success, fail);
                    }
                }
            }, task.getUrl(), task.getPath());
        }
    }
}
