package com.teltaria.zhanqiAndroid.IxteRen;

/**
 * Description: 控制任务操作的一些请求
 **/
public interface ITaskOperation {

    /**
     * 发布任务
     * @param type
     */
    void publishTask(int type);

    /**
     * 显示任务列表
     * @param page
     */
    void getTaskList(int page);

    /**
     * 邀约板增加任务
     * @param title
     * @param type
     * @param price
     */
    void addTask(String title, int type, int price);

    /**
     * 邀约板修改任务
     * @param taskId
     * @param title
     * @param type
     * @param price
     */
    void editTask(int taskId, String title, int type, int price);

    /**
     * 邀约板删除任务
     * @param taskId
     */
    void deleteTask(int taskId);

    /**
     * 邀约板完成任务
     * @param taskId
     */
    void completeTask(int taskId);

    /**
     * 接受邀约
     * @param pushid
     */
    void acceptInvitation(int pushid);

    /**
     * 拒绝邀约
     * @param pushid
     */
    void refuseInvitation(int pushid);

    /**
     * 恶搞价格
     * @param price
     */
    void settingsPriceThreshold(int price);
}
