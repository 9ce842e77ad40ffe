package cn.com.norvarex.common.download;

import java.util.List;

/**
 * Hears a task runner's work: each task's start and progress, then the failed and the done tasks.
 */
public interface TaskCallback {
    /** True once the host is going away; the runner then stops. */
    boolean isFinishing();

    void onTaskStart(Object taskId);

    void onTaskProgress(Object taskId, int percent);

    void onTasksComplete(List failList, List successList);
}
