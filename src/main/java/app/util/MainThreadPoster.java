package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands runnables to a shared cached thread pool. Callers post decoding, network reads and
 * goAsync broadcast work here, so the runnables run off the main thread.
 */
public class MainThreadPoster {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void post(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
