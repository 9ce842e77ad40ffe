package cn.com.norvarex.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs named work off the main thread; the callback, if any, hears the result or the error on the
 * main thread.
 */
public class NorvarexAsyncTaskUtil {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public interface IDoAsyncTask<Params, Progress, Result> {
        Result doAsyncTask(Params... params) throws Exception;
    }

    public interface IAsyncTaskCallback<Result> {
        void onResult(Result result, Exception error);
    }

    @SafeVarargs
    public static <P, G, R> void execute(final String name, final IDoAsyncTask<P, G, R> task,
                                         final IAsyncTaskCallback<R> callback, final P... params) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(name);
                R result = null;
                Exception error = null;
                try {
                    result = task.doAsyncTask(params);
                } catch (Exception e) {
                    error = e;
                    LogUtil.e(name + " " + e);
                }
                if (callback != null) {
                    final R done = result;
                    final Exception failed = error;
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(done, failed);
                        }
                    });
                }
            }
        });
    }
}
