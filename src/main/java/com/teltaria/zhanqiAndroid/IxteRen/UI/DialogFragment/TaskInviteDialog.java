package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.IxteRen.Adapter.TaskInviteAdapter;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskInviteBean;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.ixteren.IxteRenManager;
import app.ixteren.model.TaskEventData;
import app.ixteren.ui.base.BaseTaskDialog;
import app.util3.ApiUrls;
import app.core.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class TaskInviteDialog extends BaseTaskDialog {

    public List<TaskInviteBean> inviteTasks = new ArrayList<>();

    @BindView(R.id.rv_invite_task)
    public RecyclerView rvInviteTask;
    @BindView(R.id.rl_accept_prompt)
    public RelativeLayout rlAcceptPrompt;
    public TaskInviteAdapter adapter;
    public PopupMenu popupMenu;


    public TaskInviteDialog setInviteTasks(List<TaskInviteBean> inviteTasks) {

        this.inviteTasks = inviteTasks;
        return this;
    }

    public static TaskInviteDialog newInstance(Bundle args) {

        TaskInviteDialog fragment = new TaskInviteDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_invite;
    }

    @Override
    public void initViews() {
        adapter = new TaskInviteAdapter(getActivity());
        rvInviteTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupEmptyView();
        adapter.setDataSource(inviteTasks);
        rvInviteTask.setAdapter(adapter);

        adapter.setOnItemOperationListener(new TaskInviteAdapter.OnItemOperationListener() {

            @Override
            public void onItemOperation(int action, int position) {
                TaskInviteBean taskInviteBean = adapter.getFromDataSource(position);
                // 1: accept, 2: refuse, 3: delete, 4: reset status
                switch (action) {
                    case 1: {
                        acceptTask(taskInviteBean.getId());
                    }
                    break;
                    case 2:
                        refuseTask(taskInviteBean.getId());
                        break;
                    case 4:
                        taskInviteBean.setStatus(0);
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        deleteTask(taskInviteBean.getId());
                        break;
                }
            }
        });


    }

    public void deleteTask(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpClient.fetchWithParams(ApiUrls.getIxteRen2Del(), params, new SimpleJsonHttpResponseHandler(getActivity()) {
            @Override
            public void onNetError(int i) {
                super.onNetError(i);
            }

            @Override
            public void onSuccess(JSONArray jsonArray, String errMsg) throws JSONException {
                super.onSuccess(jsonArray, errMsg);
                Log.d("IxteRen", "deleteTask :" + jsonArray.toString());
                List<TaskInviteBean> taskInviteBeans = IxteRenManager.getInstance().parseInviteList(jsonArray);
                inviteTasks = taskInviteBeans;
                adapter.setDataSource(inviteTasks);
                postTaskEvent();
            }
        });
    }

    @OnClick(R.id.ic_back)
    public void onBack() {
        adapter.setOnItemOperationListener(null);
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(TaskEventData event) {
        if (event.type == 1) {
            this.inviteTasks = event.inviteTasks;
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_task_threshold_settings)
    public void showSettingsPM(View v) {
        if (popupMenu == null) {
            popupMenu = new PopupMenu(getActivity(), v);
            popupMenu.getMenu().add(Menu.NONE, 0, 0, R.string.task_invitation_settings);
            popupMenu.getMenu().add(Menu.NONE, 1, 1, R.string.task_clear_expired_task);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == 0) {
                        showThresholdDialog();
                    } else if (item.getItemId() == 1) {
                        requestClearExpiredTasks();
                    }
                    return false;
                }


            });
        }
        popupMenu.show();
    }

    @OnClick(R.id.rl_accept_prompt)
    public void startPlay() {
        dismiss();
    }

    private void acceptTask(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpClient.fetchWithParams(ApiUrls.getIxteRen2Accept(), params, new SimpleJsonHttpResponseHandler(getActivity()) {
            @Override
            public void onNetError(int i) {
                super.onNetError(i);
            }

            @Override
            public void onSuccess(JSONArray jsonArray, String errMsg) throws JSONException {
                super.onSuccess(jsonArray, errMsg);
                Log.d("IxteRen", "acceptTask :" + jsonArray.toString());
                List<TaskInviteBean> allTaskInvites = IxteRenManager.getInstance().parseInviteList(jsonArray);
                inviteTasks = allTaskInvites;
                adapter.setDataSource(inviteTasks);
                rlAcceptPrompt.setVisibility(View.VISIBLE);
                showToast("已接受任务邀请");
                postTaskEvent();
            }
        });
    }

    private void requestClearExpiredTasks() {
        HttpClient.fetch(ApiUrls.getIxteRen2Clear(), new SimpleJsonHttpResponseHandler(getActivity()) {

            @Override
            public void onNetError(int i) {
                super.onNetError(i);
            }

            @Override
            public void onSuccess(JSONArray jsonArray, String errMsg) throws JSONException {
                super.onSuccess(jsonArray, errMsg);
                Log.d("IxteRen", "clearExpiredTask :" + jsonArray.toString());
                List<TaskInviteBean> taskInviteBeans = IxteRenManager.getInstance().parseInviteList(jsonArray);
                inviteTasks = taskInviteBeans;
                adapter.setDataSource(inviteTasks);
            }
        });
    }

    private void refuseTask(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpClient.fetchWithParams(ApiUrls.getIxteRen2Refuse(), params, new SimpleJsonHttpResponseHandler(getActivity()) {
            @Override
            public void onNetError(int i) {
                super.onNetError(i);
            }

            @Override
            public void onSuccess(JSONArray jsonArray, String errMsg) throws JSONException {
                super.onSuccess(jsonArray, errMsg);
                Log.d("IxteRen", "refuseTask :" + jsonArray.toString());
                List<TaskInviteBean> taskInviteBeans = IxteRenManager.getInstance().parseInviteList(jsonArray);
                inviteTasks = taskInviteBeans;
                adapter.setDataSource(inviteTasks);
                postTaskEvent();
                showToast("已拒绝任务邀请");
            }
        });
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    private void postTaskEvent() {
        TaskEventData taskEventData = new TaskEventData(1);
        taskEventData.inviteTasks = this.inviteTasks;
        EventBus.getDefault().post(taskEventData);
    }

    private void setupEmptyView() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view, rvInviteTask, false);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.drawable.ic_no_task_invite_bg);
        adapter.setEmptyView(emptyView);
    }

    private void showThresholdDialog() {
        ThresholdDialog dialog = ThresholdDialog.newInstance();
        dialog.show(getFragmentManager(), "Threshold");
    }
}
