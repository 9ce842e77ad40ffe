package app.download.batch;

import java.util.List;

/**
 * Told about each task of a batch download and, once every task has ended, about the whole batch.
 */
public abstract class DownloadCallback<T, R> {
    public abstract void onStart(T task);

    public abstract void onComplete(List<T> success, List<T> fail);

    public abstract boolean shouldRetry();

    public abstract void onFailed(T task, Throwable exception);

    public abstract void onProgress(T task, int progress);

    public abstract void onSuccess(T task, R result);
}
