/*
 * Edit screen for the room's tasks. It lists the tasks and lets the user mark tasks for
 * publishing, withdraw, edit or add them, and it shows the pending-invite count and a link to the
 * task rules. setData seeds the lists; initViews shows them and then reloads the task list from
 * the server for the room in AppPrefs, and each server reply replaces the adapter data and clears
 * the marks. Marks live in selectedTaskIds, and publishTask sends those ids. TaskRefreshEvents
 * update the invite count or trigger a reload.
 */
package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.IxteRen.Adapter.TaskListAdapter;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskBean;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskInviteBean;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.IxteRenAddDialog;

import app.ixteren.IxteRenManager;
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
import org.json.JSONObject;

// 编辑模式
public class TaskSettingsDialog extends BaseTaskDialog {

    /**
     * Replaced by setData and by each reload or withdraw response; the publish button is hidden
     * whenever the list is empty.
     */
    private List<TaskBean> tasks = new ArrayList<>();
    private TaskListAdapter adapter;
    private List<TaskInviteBean> taskInvites = new ArrayList<>();
    public List<RoomGiftsInfo.RoomGiftInfos> giftInfos;

    @BindView(R.id.tv_task_invite_notice)
    public TextView tvTaskInviteNotice;
    @BindView(R.id.tv_rule_prompt)
    public TextView tvRulePrompt;
    @BindView(R.id.task_list)
    public RecyclerView taskList;
    @BindView(R.id.ib_add_task)
    public ImageButton ibAddTask;
    @BindView(R.id.ib_publish_task)
    public ImageButton ibPublishTask;
    /**
     * Maps each marked row's adapter position to its task id. Both server responses that replace
     * tasks clear it, since old positions would no longer match the rows.
     */
    private Map<Integer, Integer> selectedTaskIds = new HashMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_fragment_task_settings;
    }

    public TaskSettingsDialog() {
    }

    public static TaskSettingsDialog newInstance() {
        return new TaskSettingsDialog();
    }


    @Override
    public void initViews() {
        adapter = new TaskListAdapter(getActivity());
        taskList.setLayoutManager(new LinearLayoutManager(getActivity()));

        addEmptyView();
        taskList.setAdapter(adapter);
        adapter.setDataSource(tasks);

        adapter.setOnEditListener(new TaskListAdapter.OnEditListener() {
            @Override
            public void onEdit(int operateType, int position) {
                // Type 2 marks the row and type 3 unmarks it; type 1 withdraws the task, and type
                // 0 opens the add dialog with the task under the "task" key. For example, marking
                // rows 0 and 2 that hold ids 15 and 40 gives {0=15, 2=40}.
                TaskBean task = adapter.getFromDataSource(position);
                switch (operateType) {
                    case 2:
                        selectedTaskIds.put(position, task.getId());
                        break;
                    case 3:
                        if (selectedTaskIds.containsKey(position)) {
                            selectedTaskIds.remove(position);
                        }
                        break;
                    case 1:
                        // The request is sent and the row unmarked at once; the response then
                        // replaces the list and clears all marks anyway.
                        withdrawTaskAt(task.getId(), position);

                        if (selectedTaskIds.containsKey(position)) {
                            selectedTaskIds.remove(position);
                        }
                        break;
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAnchorAdd", true);
                        bundle.putSerializable("task", task);
                        openAddDialog(bundle);
                        break;
                    default:
                }
            }
        });
        updateInviteNotice();
        // Sets the publish button from the list given to setData, and loadTaskList below repeats
        // this check once the server answers.
        if (tasks.size() == 0) {
            ibPublishTask.setVisibility(View.GONE);
        } else {
            ibPublishTask.setVisibility(View.VISIBLE);
        }
        updateRulePrompt();

        // Runs last, so the server list overwrites the one from setData when the response arrives.
        loadTaskList(AppPrefs.getInstance().getUserRoom());
    }

    // 新增任务弹窗
    public void openAddDialog(Bundle bundle) {
        IxteRenAddDialog dialog = new IxteRenAddDialog();
        dialog.setArguments(bundle);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.addToBackStack("IxteRenAdd");
        dialog.setRoomGifts(AppPrefs.getInstance().getUserRoom(), giftInfos);
        dialog.show(getFragmentManager(), "IxteRenAdd");
    }

    /**
     * 拉取任务列表
     */
    public void loadTaskList(int roomId) {
        HttpClient.get(ApiUrls.ixteRenRoomUrl(roomId),
                new SimpleJsonHttpResponseHandler(getActivity()) {
                    @Override
                    public void onSuccess(JSONObject response, String msg) throws JSONException {
                        super.onSuccess(response, msg);
                        Log.d("IxteRen", "getTaskList :" + response.toString());
                        // Parses the "list" array of the response object, then resets the adapter,
                        // the marks and the publish button together.
                        tasks = IxteRenManager.getInstance().parseTaskList(response.optJSONArray("list"), false);
                        adapter.setDataSource(tasks);
                        selectedTaskIds.clear();
                        if (tasks.size() == 0) {
                            ibPublishTask.setVisibility(View.GONE);
                        } else {
                            ibPublishTask.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onNetError(int statusCode) {
                        super.onNetError(statusCode);
                    }
                });
    }

    private void addEmptyView() {
        View mEmptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view,
                taskList, false);
        ImageView iv_empty = mEmptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.drawable.ic_no_task_bg);
        adapter.setEmptyView(mEmptyView);
    }

    public void setData(List<TaskBean> taskBeanList, List<TaskInviteBean> taskInviteBeanList, List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList) {
        this.tasks = taskBeanList;
        this.taskInvites = taskInviteBeanList;
        this.giftInfos = mGiftInfosList;
    }

    /**
     * Returns the text with a foreground color span over its whole length, or an empty builder
     * when the text is null or "".
     */
    private SpannableStringBuilder createColoredText(String text, int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (text != null && !text.equals("")) {
            spannableStringBuilder.append(text);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        } else {
            spannableStringBuilder.append("");
            return spannableStringBuilder;
        }
    }

    // 任务规范模块
    public void updateRulePrompt() {
        // Builds the fixed sentence followed by the rule title in task_rule_color. The
        // three-argument append copies the whole colored text together with its span.
        int ruleColor = getResources().getColor(R.color.task_rule_color);
        SpannableStringBuilder builder = new SpannableStringBuilder("发布即表示同意");
        builder.append(createColoredText("<任务规范>", ruleColor),
                0,
                createColoredText("<任务规范>", ruleColor).length());
        tvRulePrompt.setText(builder);
    }

    //更新邀请模块
    private int updateInviteNotice() {
        // Counts invitations with status 1, shows the count through task_invitation_num and
        // returns it. A null or empty list shows and returns 0. The notice is made visible only
        // for a positive count.
        Integer pendingNum = 0;
        if (taskInvites == null || taskInvites.size() == 0) {
            tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), pendingNum));
            return 0;
        }
        pendingNum = 0;
        for (TaskInviteBean invite : taskInvites) {
            if (invite.getStatus() == 1) {
                pendingNum++;
            }
        }

        if (pendingNum > 0) {
            tvTaskInviteNotice.setVisibility(View.VISIBLE);

            tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), pendingNum));
        } else {
            tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), pendingNum));
        }
        return pendingNum;
    }

    /*
    添加任务
     */
    @OnClick(R.id.ib_add_task)
    public void addTask() {

        // Opens the add dialog without a "task" entry, unlike the edit action in the row listener.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchorAdd", true);
        openAddDialog(bundle);
    }

    /**
     * 打开任务邀请页面
     */
    @OnClick({R.id.tv_task_invite_notice})
    public void enterTaskInvitationPage() {
        // Opens TaskInviteDialog with the current invite list.
        getFragmentManager().beginTransaction().addToBackStack("TaskInvite");
        TaskInviteDialog taskInviteDialog = TaskInviteDialog.newInstance(null).setInviteTasks(taskInvites);
        taskInviteDialog.show(getFragmentManager(), "TaskInvite");
    }

    private void withdrawTaskAt(int taskId, int position) {
        requestWithdrawTask(taskId, position);
    }

    /**
     * 发布任务，供主播使用
     */
    @OnClick(R.id.ib_publish_task)
    public void publishTask() {
        // Does nothing when no task is marked. Each marked id becomes a string parameter id[0],
        // id[1] and so on, in the map's iteration order, so {0=15, 2=40} sends two parameters
        // holding 15 and 40. The marks are cleared only when the request succeeds.
        if (selectedTaskIds.size() > 0) {
            Map<String, Object> params = new HashMap<>();
            int i = 0;
            for (int k : selectedTaskIds.keySet()) {
                params.put(String.format("id[%d]", i), selectedTaskIds.get(k) + "");
                i++;
            }

            HttpClient.fetchWithParams(ApiUrls.publishPageUrl(), params,
                    new SimpleJsonHttpResponseHandler(getActivity()) {
                        @Override
                        public void onSuccess(JSONArray response, String msg) throws JSONException {
                            super.onSuccess(response, msg);
                            selectedTaskIds.clear();
                        }

                        @Override
                        public void onNetError(int statusCode) {
                            super.onNetError(statusCode);
                        }
                    });
        }
    }

    @OnClick(R.id.iv_close)
    public void onDismissDialog() {
        dismiss();
    }

    /*
    帮助说明
     */
    @OnClick(R.id.tv_rule_prompt)
    public void showRule() {
        // Opens the task rules page in WebViewActivity, passing its title and address as extras.
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "任务规范");
        intent.putExtra("url", "https://m.site.example/help/androidtools/kbzy/102.html");
        startActivity(intent);

    }

    // 更新任务
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(TaskRefreshEvent taskRefreshEvent) {
        // Type 1 replaces the invite list and recounts it. Type 2 reloads the task list from the
        // server instead of taking a list from the event. Other types are ignored.
        int refreshType = taskRefreshEvent.refreshType;
        if (refreshType == 1) {
            taskInvites = taskRefreshEvent.inviteTasks;
            updateInviteNotice();
        } else if (refreshType == 2) {
            loadTaskList(AppPrefs.getInstance().getUserRoom());
        }
    }

    //撤回任务
    private void requestWithdrawTask(int id, int position) {
        // The response array is parsed as the new task list, so the list, the marks and the
        // publish button are reset from what the server returns after the withdraw.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpClient.fetchWithParams(ApiUrls.ixteRen2DelPageUrl(), params,
                new SimpleJsonHttpResponseHandler(getActivity()) {
                    @Override
                    public void onSuccess(JSONArray response, String msg) throws JSONException {
                        super.onSuccess(response, msg);
                        tasks = IxteRenManager.getInstance().parseTaskList(response, false);
                        adapter.setDataSource(tasks);
                        selectedTaskIds.clear();
                        if (tasks.size() == 0) {
                            ibPublishTask.setVisibility(View.GONE);
                        } else {
                            ibPublishTask.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNetError(int statusCode) {
                        super.onNetError(statusCode);
                    }
                });
    }

}
