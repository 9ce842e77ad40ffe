package app.ixteren.event;

import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskBean;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskInviteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表与 UI 刷新事件
 */

public class TaskRefreshEvent {
    /**
     * 1 means inviteTasks is set and 2 means tasks is set, as posted by IxteRenManager.
     */
    public int refreshType;

    public TaskRefreshEvent(int refreshType) {
        this.refreshType = refreshType;
    }

    public List<TaskInviteBean> inviteTasks;
    public List<TaskBean> tasks;

    /**
     * Returns tasks whose inviteId is 0 or below. Requires tasks to be set; on a type-1 event it
     * is null and this throws.
     */
    public List<TaskBean> getUninvitedTasks(){
        List<TaskBean>  uninvitedTasks = new ArrayList<>();
        for (TaskBean taskItem : tasks){
            if (taskItem.getInviteId()<=0){
                uninvitedTasks.add(taskItem);
            }
        }
        return uninvitedTasks;
    }
    public List<TaskBean> getPublishedTasks(){
        List<TaskBean> publishedTasks = new ArrayList<>();
        for (TaskBean taskItem : tasks){
            // Status 2 counts as published, the same rule IxteRenManager uses for the badge.
            if (taskItem.getStatus()==2){
                publishedTasks.add(taskItem);
            }
        }
        return publishedTasks;
    }

}
