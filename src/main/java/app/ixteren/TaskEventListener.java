/*
 * Callback interface for task events, which delivers task updates, details, status, rewards,
 * progress, finish, cancel, remaining counts and actions as ids, strings and ints.
 */
package app.ixteren;

/**
 * 任务更新事件监听器
 */
public interface TaskEventListener {

    /**
     * 任务更新
     */
    void onTaskUpdate(String taskInfo, int taskId,int inviteId);

    /**
     * 任务详情
     */
    void onTaskDetail(int taskId, String title, int isAward, int progress);

    void onTaskStatus(int taskStatus);

    /**
     * 任务奖励已发放
     */
    void onTaskReward(int taskId);

    void onTaskProgress(int newProgress);

    /**
     * 任务已完成
     */
    void onTaskFinish(int taskId);

    /**
     * 任务已取消
     */
    void onTaskCancel(int taskId);

    void onTaskNotify(int remaining);

    void onTaskAction(int status);
}
