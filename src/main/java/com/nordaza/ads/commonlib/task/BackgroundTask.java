/*
 * Runs doInBackground2 on a shared thread pool and delivers its outcome on the main thread, in the
 * style of Android's AsyncTask. execute marks the task RUNNING, calls onPreExecute on the caller's
 * thread, stores the params in the worker and submits the FutureTask. When the future completes,
 * done() posts message 1 with the result, or message 3 on cancellation, to a main-looper handler
 * that calls finish then onPostExecute, or onCancelled. Each instance may be executed only once.
 */
package com.nordaza.ads.commonlib.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundTask<Params, Progress, Result> {
    private static final BlockingQueue<Runnable> poolQueue;
    private static final ThreadFactory threadFactory;
    private static final ThreadPoolExecutor executor;
    private static final InternalHandler handler;
    private volatile Status status = Status.PENDING;
    private Context context = null;
    private final WorkerCallable<Params, Result> worker;
    private final FutureTask<Result> future;

    static {
        // Queue capacity of 10.
        poolQueue = new LinkedBlockingQueue<>(10);
        threadFactory = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);

            public Thread newThread(Runnable task) {
                // Threads are named "AsyncTask #1", "#2" and so on, with the counter shared by the
                // whole pool.
                return new Thread(task, "AsyncTask #" + this.counter.getAndIncrement());
            }
        };
        // With core 5, maximum 128 and a queue of 10, a 6th thread starts only once 5 tasks are
        // running and 10 are queued. When 128 threads are busy and the queue is full, execute
        // throws RejectedExecutionException under the default policy. Idle threads above 5 end
        // after 10 seconds.
        executor = new ThreadPoolExecutor(5, 128, 10, TimeUnit.SECONDS, poolQueue, threadFactory);
        // Bound to the main looper, so every callback dispatched here runs on the UI thread.
        handler = new InternalHandler(Looper.getMainLooper());
    }

    /**
     * Carries the params that execute stores just before submitting the future.
     */
    public static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        public Params[] params;

        private WorkerCallable() {
        }
    }

    public static class InternalHandler extends Handler {
        public InternalHandler(Looper looper) {
            super(looper);
        }

        /**
         * msg.obj is always an AsyncResult. Code 1 carries the result in data[0], code 2 carries
         * progress values and code 3 means cancelled.
         */
        public void handleMessage(Message msg) {
            AsyncResult result = (AsyncResult) msg.obj;
            switch (msg.what) {
                case 1:
                    BackgroundTask.sendResultFromHandler(result.task, result.data[0]);
                    break;
                case 3:
                    result.task.onCancelled();
                    break;
                case 2:
                    result.task.onProgressUpdate(result.data);
                    break;
                default:
                    break;
            }
        }
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    public BackgroundTask() {
        this.worker = new WorkerCallable<Params, Result>() {
            public Result call() {
                // Lowers the worker thread's priority so background work does not compete with the
                // UI thread.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                return doInBackground2(this.params);
            }
        };
        this.future = new FutureTask<Result>(this.worker) {
            // Runs on the thread that finished or cancelled the future, not the UI thread, so it
            // only posts to the handler.
            public void done() {
                Object result = null;
                try {
                    result = get();
                } catch (InterruptedException err) {
                    // An interrupt leaves result null, and a null result is still posted as
                    // message 1.
                    Log.w("StatSevice", err);
                } catch (ExecutionException e) {
                    // The failure from doInBackground2 is rethrown on the pool thread and no
                    // message is posted, so neither onPostExecute nor onCancelled runs.
                    throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
                } catch (CancellationException localCancellationException) {
                    // Returning here skips message 1, so a cancelled task gets onCancelled and
                    // never onPostExecute.
                    BackgroundTask.getHandler().obtainMessage(3, new AsyncResult(BackgroundTask.this, null)).sendToTarget();
                    return;
                } catch (Throwable t) {
                    throw new RuntimeException("An error occured while executing doInBackground()", t);
                }
                BackgroundTask.getHandler().obtainMessage(1, new AsyncResult(BackgroundTask.this, result)).sendToTarget();
            }
        };
    }

    public void onPreExecute() {
    }

    public abstract Result doInBackground2(Params... paramArrayOfParams);

    public void onPostExecute(Result result) {
    }

    public void onCancelled() {
    }

    public static void sendResultFromHandler(BackgroundTask task, Object result) {
        task.finish(result);
    }

    private void finish(Result result) {
        if (isCancelled()) {
            result = null;
        }
        onPostExecute(result);
        // FINISHED is set only here, so a cancelled task stays RUNNING and still cannot be
        // executed again.
        this.status = Status.FINISHED;
    }

    public void onProgressUpdate(Progress... values) {
    }

    public static InternalHandler getHandler() {
        return handler;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Passing true interrupts a running worker; in either case done() then posts message 3.
        return this.future.cancel(mayInterruptIfRunning);
    }

    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        if (this.status != Status.PENDING) {
            switch (this.status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        this.status = Status.RUNNING;
        // Runs on the calling thread before the work is queued.
        onPreExecute();
        this.worker.params = params;
        executor.execute(this.future);
        return this;
    }

    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    public static class AsyncResult<Data> {
        public final BackgroundTask task;
        public final Data[] data;

        /**
         * The data varargs wraps a single result into a one-element array; the handler reads it
         * back as data[0].
         */
        public AsyncResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}
