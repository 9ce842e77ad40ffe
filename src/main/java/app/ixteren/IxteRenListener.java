/*
 * Declares the callbacks for task events: status changes, publication with gift details,
 * invitations, and start, end, cancel, reward, finish and timeout by task id.
 */
package app.ixteren;

public interface IxteRenListener {
    void onTaskStatusChanged(int status);
    void onTaskPublished(int taskType, String giftName, int giftId, int giftCount);
    void onTaskInvited(String userName, int userId, int taskType);
    void onTaskStart(int taskId);
    void onTaskEnd(int taskId);
    void onTaskCancel(int taskId);
    void onTaskReward(int taskId);
    void onTaskFinish(int taskId);
    void onTaskTimeout(int taskId);
}
