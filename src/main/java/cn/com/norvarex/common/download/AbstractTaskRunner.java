package cn.com.norvarex.common.download;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its tasks in order on the calling thread, from a start index; a task may send the runner
 * back to an earlier one with moveTo. A task that throws goes to the fail list, the others to the
 * success list; the callback hears both at the end, or when stop() cuts the run short.
 */
public abstract class AbstractTaskRunner<T extends QueueTaskRunner.ITask, R> implements QueueTaskRunner {
    private final List<T> tasks = new ArrayList<>();
    private TaskCallback callback;
    private volatile boolean running;
    private int next;

    public void setTasks(List<T> tasks, TaskCallback callback) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        this.callback = callback;
    }

    public void start(int startIndex) {
        running = true;
        next = startIndex;
        List<T> failList = new ArrayList<>();
        List<T> successList = new ArrayList<>();
        while (running && next >= 0 && next < tasks.size() && (callback == null || !callback.isFinishing())) {
            T task = tasks.get(next++);
            if (callback != null) {
                callback.onTaskStart(task);
            }
            try {
                processFrame(task);
                successList.add(task);
                if (callback != null) {
                    callback.onTaskProgress(task, 100);
                }
            } catch (Throwable e) {
                failList.add(task);
            }
        }
        running = false;
        if (callback != null) {
            callback.onTasksComplete(failList, successList);
        }
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** The task to run next. */
    public void moveTo(int index) {
        next = index;
    }

    protected abstract R processFrame(T task) throws Throwable;
}
