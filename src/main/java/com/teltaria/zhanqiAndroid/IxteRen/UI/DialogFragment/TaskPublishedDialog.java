/*
 * Shows the tasks already published in a list and lets each row withdraw or finish its task
 * through a network request. setData has to run before the views are built, because initViews
 * hands publishedTasks to the adapter and counts taskInvites for the invite notice only once. Row
 * actions arrive through the adapter's listener, and later TaskRefreshEvents replace either the
 * invite list or the published list. A click on the notice or on the accept prompt opens
 * TaskInviteDialog. The add button opens IxteRenAddDialog with the stored gift list.
 */
package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.IxteRen.Adapter.TaskPublishedAdapter;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskBean;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskInviteBean;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.IxteRenAddDialog;

import app.ixteren.dialog.BaseTaskDialog;
import app.ixteren.event.TaskRefreshEvent;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

// 任务自定义
public class TaskPublishedDialog extends BaseTaskDialog {

    /**
     * Replaced as a whole by setData and by type-2 refresh events, and the adapter is given this
     * same list reference.
     */
    public List<TaskBean> publishedTasks = new ArrayList<>();
    private TaskPublishedAdapter adapter;
    /**
     * Invitations with status 1 count as pending in updateInviteNotice; this list is replaced by
     * setData and by type-1 refresh events.
     */
    public List<TaskInviteBean> taskInvites = new ArrayList<>();

    @BindView(R.id.tv_task_invite_notice)
    public TextView tvTaskInviteNotice;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.task_list)
    public RecyclerView taskList;
    @BindView(R.id.rl_accept_prompt)
    public RelativeLayout rlAcceptPrompt;
    @BindView(R.id.iv_gift)
    public FrescoImage ivGift;
    @BindView(R.id.tv_gift_num)
    public TextView tvGiftNum;
    /**
     * Gift list passed on to IxteRenAddDialog; it stays null unless setData supplied one.
     */
    public List<RoomGiftsInfo.RoomGiftInfos> giftInfos;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_fragment_task_published;
    }

    public TaskPublishedDialog() {

    }

    public static TaskPublishedDialog newInstance() {
        return new TaskPublishedDialog();
    }

    /**
     * Stores the three lists by reference and returns this so the call can be chained after
     * newInstance. It must run before initViews, which reads publishedTasks and taskInvites once.
     */
    public TaskPublishedDialog setData(List<TaskBean> publishedList, List<TaskInviteBean> taskInviteBeanList, List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList) {
        this.publishedTasks = publishedList;
        this.taskInvites = taskInviteBeanList;
        this.giftInfos = mGiftInfosList;
        return this;
    }

    @Override
    public void initViews() {
        Log.d("IxteRen", "initView ");
        // The adapter must exist before addEmptyView runs, because that method attaches the empty
        // view to it.
        adapter = new TaskPublishedAdapter(getActivity());


        taskList.setLayoutManager(new LinearLayoutManager(getActivity()));

        addEmptyView();
        adapter.setDataSource(publishedTasks);
        taskList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemOperationListener(new TaskPublishedAdapter.OnItemOperationListener() {
            @Override
            public void onOperation(int operateType, int position) {
                // The position indexes the adapter's current data source, which may be a list set
                // by a refresh event rather than the one from setData.
                TaskBean task = adapter.getFromDataSource(position);
                switch (operateType) {
                    // Type 1 only asks for confirmation, and the request is sent from a button
                    // listener. The positive button is the cancel choice and the negative button
                    // withdraws, so withdrawTask runs only when the second one is pressed.
                    case 1:
                        DialogInterface.OnClickListener withdrawTask = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                withdrawTask(task.getId());
                            }
                        };
                        DialogInterface.OnClickListener backTask = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };
                        new AlertDialog.Builder(getActivity())
                                .setTitle("是否撤回任务")
                                .setMessage("撤回后,已收到的礼物不放回给用户")
                                .setPositiveButton("再想想", backTask)
                                .setNegativeButton("撤回", withdrawTask).show();
                        break;

                    // Type 3 sends the finish request and closes this dialog at once, without
                    // waiting for the response; type 2 sends the same request and keeps the dialog
                    // open.
                    case 3:
                        finishTask(task.getId());
                        dismiss();
                        break;
                    case 2:
                        finishTask(task.getId());
                        break;
                    // Any other operation type is ignored.
                    default:
                }
            }
        });
        // Runs after the adapter is wired, so the notice reflects the invite list given to
        // setData.
        updateInviteNotice();
    }

    private void withdrawTask(int taskId) {
        requestWithdrawTask(taskId);
    }

    private void finishTask(int taskId) {
        requestFinishTask(taskId);
    }

    private void addEmptyView() {
        View mEmptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view,
                taskList, false);
        ImageView iv_empty = mEmptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.drawable.ic_no_task_published_bg);
        adapter.setEmptyView(mEmptyView);
    }

    /**
     * Counts invitations with status 1 and writes the count into the task_invitation_num format
     * string, so statuses [1, 2, 1] show 2. A null or empty list shows 0. The notice is made
     * visible only when the count is positive; with zero, its visibility is left as it was.
     */
    private void updateInviteNotice() {
        if (taskInvites == null || taskInvites.size() == 0) {
            tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), 0));
            return;
        }
        int pendingNum = 0;
        for (TaskInviteBean invite : taskInvites) {
            if (invite.getStatus() == 1) {
                pendingNum++;
            }
        }
        if (pendingNum > 0) {
            tvTaskInviteNotice.setVisibility(View.VISIBLE);

            tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), pendingNum));
        } else {
            tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), 0));
        }
    }

    //撤回任务
    private void requestWithdrawTask(int id) {
        // Sends the task id as the single "id" parameter. The response is only logged, and the
        // list shown here is not updated from it.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Log.d("IxteRen", "withdrawTask :taskId" + id);

        HttpClient.fetchWithParams(ApiUrls.ixteRen2DelPageUrl(), params,
                new SimpleJsonHttpResponseHandler(getActivity()) {
                    @Override
                    public void onSuccess(JSONArray response, String msg) throws JSONException {
                        super.onSuccess(response, msg);
                        Log.d("IxteRen", "withdrawTask :" + response.toString());
                    }

                    @Override
                    public void onNetError(int statusCode) {
                        super.onNetError(statusCode);
                    }
                });
    }

    private void requestFinishTask(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        // Same request shape as the withdraw, sent to the finish endpoint; on success only the
        // response is logged and the list is left unchanged.
        HttpClient.fetchWithParams(ApiUrls.ixteRen2FinishPageUrl(), params,
                new SimpleJsonHttpResponseHandler(getActivity()) {
                    @Override
                    public void onSuccess(JSONArray response, String msg) throws JSONException {
                        super.onSuccess(response, msg);
                        Log.d("IxteRen", "finishTask :" + response.toString());
                    }

                    @Override
                    public void onNetError(int statusCode) {
                        super.onNetError(statusCode);
                    }
                });
    }

    /**
     * 打开任务邀请页面
     */
    @OnClick({R.id.tv_task_invite_notice, R.id.rl_accept_prompt})
    public void enterTaskInvitationPage(View view) {
        // Whichever of the two bound views was clicked, this opens TaskInviteDialog with the
        // current invite list and hides the accept prompt.
        getFragmentManager().beginTransaction().addToBackStack("TaskInvite");
        TaskInviteDialog taskInviteDialog = TaskInviteDialog.newInstance(null).setInviteTasks(taskInvites);
        taskInviteDialog.show(getFragmentManager(), "TaskInvite");
        rlAcceptPrompt.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(TaskRefreshEvent taskRefreshEvent) {
        // Type 1 carries a new invite list: the notice is recounted, and when the first invitation
        // has status 1 the accept prompt shows that invitation's gift icon and "x" followed by
        // getFinish(). Type 2 carries the published list and replaces the adapter's data. Other
        // types are ignored.
        int refreshType = taskRefreshEvent.refreshType;
        if (refreshType == 1) {
            taskInvites = taskRefreshEvent.inviteTasks;
            updateInviteNotice();
            if (taskInvites.get(0).getStatus() == 1) {
                rlAcceptPrompt.setVisibility(View.VISIBLE);
                ivGift.setImageURI(taskInvites.get(0).getGiftIcon());
                tvGiftNum.setText("x" + taskInvites.get(0).getFinish());
            }
        } else if (refreshType == 2) {
            publishedTasks = taskRefreshEvent.getPublishedTasks();
            adapter.setDataSource(publishedTasks);
        }
    }

    @OnClick(R.id.iv_add)
    public void addTask() {
        // Opens the add-task dialog with isAnchorAdd set to true, the room from AppPrefs and the
        // stored gift list; a null giftInfos is passed on as it is.
        IxteRenAddDialog ixteRenAddDialog = new IxteRenAddDialog();
        getFragmentManager().beginTransaction().addToBackStack("IxteRenAdd");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchorAdd", true);
        ixteRenAddDialog.setArguments(bundle);
        ixteRenAddDialog.setRoomGifts(AppPrefs.getInstance().getUserRoom(), giftInfos);
        ixteRenAddDialog.show(getFragmentManager(), "IxteRenAdd");
    }
}
