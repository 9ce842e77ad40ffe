package app.download.batch;

import android.os.Handler;
import android.os.Looper;

import app.download.DownloadManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a list of tasks through DownloadManager2 and reports each result and then the whole
 * batch to one callback.
 */
public class DownloadManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(List<DownloadTask> tasks, final DownloadCallback<DownloadTask, Boolean> callback) {
        final List<DownloadTask> pending = new ArrayList<>(tasks);
        final List<DownloadTask> success = new ArrayList<>();
        final List<DownloadTask> fail = new ArrayList<>();
        if (pending.isEmpty() && callback != null) {
            callback.onComplete(success, fail);
        }
        for (final DownloadTask task : new ArrayList<>(pending)) {
            if (callback != null) {
                callback.onStart(task);
            }
            final DownloadManager2.DownloadListener2 listener = new DownloadManager2.DownloadListener2() {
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
            };
            // Posted, so a batch started from a finishing download's callback registers after
            // DownloadManager2 has dropped that url's listeners.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DownloadManager2.getInstance().download(listener, task.getUrl(), task.getPath());
                }
            });
        }
    }
}
