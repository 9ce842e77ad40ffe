package com.dalvono.link.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Hands a task's result to its RefreshUIInterface on the main thread. */
class UiResultHandler extends Handler {
	private final NativeRunnable task;

	UiResultHandler(NativeRunnable task, Looper looper) {
		super(looper);
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		if (task.refreshUI != null) {
			task.refreshUI.refreshUI(task.taskId, msg.obj);
		}
	}
}
