package cn.com.norvarex.common.download;

/**
 * A runner that works through a queue of tasks one after another.
 */
public interface QueueTaskRunner {
    interface ITask {
        boolean isComplete();

        int getTaskId();
    }
}
