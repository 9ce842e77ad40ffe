package com.dalvono.link.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the cast tasks off the main thread. */
public class ThreadPoolManager {
	private static final ExecutorService POOL = Executors.newCachedThreadPool();

	/** Queued through the main looper, so a task starts only after its constructor has set its fields. */
	public static void executeThread(final Runnable task) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				POOL.execute(task);
			}
		});
	}
}
