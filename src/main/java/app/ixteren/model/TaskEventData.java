/*
 * Holds one pushed task event, tagged by type, with invite and task lists, and filters the task
 * list by invite id or status. Both filters loop over tasks, so that list must be set first, since
 * a null list throws NullPointerException.
 */
package app.ixteren.model;

import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskBean;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskInviteBean;

import java.util.ArrayList;
import java.util.List;

public class TaskEventData {
    public int type;//1 被邀请 2 任务列表以及创建发布
    public List<TaskInviteBean> inviteTasks;
    public List<TaskBean> tasks;

    public TaskEventData(int type) {
        this.type = type;
    }

    //PushMessage type = 2 且发出的任务 inviteId 为 0
    public List<TaskBean> getUninvitedTasks(){
        List<TaskBean> list = new ArrayList<>();
        for (TaskBean taskBean : tasks) {
            // Zero and negative invite ids both count as uninvited.
            if (taskBean.getInviteId() <=0 ){
                list.add(taskBean);
            }
        }
        return list;
    }

    public List<TaskBean> getFinishedTasks(){
        List<TaskBean> list = new ArrayList<>();
        for (TaskBean taskBean : tasks) {
            // Only status exactly 2 is kept, and the result is a fresh list that the caller may
            // change.
            if (taskBean.getStatus() == 2){
                list.add(taskBean);
            }
        }
        return list;
    }


}
