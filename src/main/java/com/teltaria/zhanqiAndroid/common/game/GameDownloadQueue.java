package com.teltaria.zhanqiAndroid.common.game;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The game downloads of GameDownloadService, run one at a time in the order they were queued.
 * A task leaves the queue when it finishes (completed, paused, failed or warned), and the next
 * one starts.
 */
public class GameDownloadQueue {

    public static final int ID_INVALID = 0;

    private final LinkedList<BaseDownloadTask> waiting = new LinkedList<>();
    private BaseDownloadTask working;

    private final BaseDownloadTask.FinishListener finishListener = new BaseDownloadTask.FinishListener() {
        @Override
        public void over(BaseDownloadTask task) {
            synchronized (GameDownloadQueue.this) {
                if (task == working) {
                    working = null;
                    startNext();
                }
            }
        }
    };

    public synchronized void enqueue(BaseDownloadTask task) {
        waiting.add(task);
        if (working == null) {
            startNext();
        }
    }

    private void startNext() {
        working = waiting.poll();
        if (working != null) {
            working.addFinishListener(finishListener);
            working.start();
        }
    }

    public synchronized int getWorkingTaskId() {
        return working == null ? ID_INVALID : working.getId();
    }

    public synchronized boolean contains(int taskId) {
        return get(taskId) != null;
    }

    public synchronized BaseDownloadTask get(int taskId) {
        if (working != null && working.getId() == taskId) {
            return working;
        }
        for (BaseDownloadTask task : waiting) {
            if (task.getId() == taskId) {
                return task;
            }
        }
        return null;
    }

    /**
     * Takes a waiting task out of the queue; the running one is paused, which starts the next.
     */
    public synchronized void remove(int taskId) {
        if (working != null && working.getId() == taskId) {
            working.pause();
            return;
        }
        BaseDownloadTask task = get(taskId);
        if (task != null) {
            waiting.remove(task);
        }
    }

    /**
     * The running task first, then the waiting ones.
     */
    public synchronized List<BaseDownloadTask> getTasks() {
        List<BaseDownloadTask> tasks = new ArrayList<>();
        if (working != null) {
            tasks.add(working);
        }
        tasks.addAll(waiting);
        return tasks;
    }

    public synchronized int getTaskCount() {
        return waiting.size() + (working == null ? 0 : 1);
    }

    /**
     * Pauses the running task and empties the queue; returns the tasks that had not finished.
     */
    public synchronized List<BaseDownloadTask> shutdown() {
        List<BaseDownloadTask> unfinished = getTasks();
        waiting.clear();
        if (working != null) {
            BaseDownloadTask task = working;
            working = null;
            task.removeFinishListener(finishListener);
            task.pause();
        }
        return unfinished;
    }
}
