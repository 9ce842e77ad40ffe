/*
 * Shows a list of gift tasks in a RecyclerView with invite and close buttons, turning each
 * IxteRenInfo into a row through the inner TaskAdapter. Data arrives through setTaskData or
 * updateTaskList into the shared taskList, which the adapter reads on every bind. Views come from
 * butterknife-bound fields and the host activity from onAttach; initViews wires them and creates
 * the adapter. Row taps and the invite button post SendGiftEvent or LoginRequiredEvent on the
 * default EventBus or open IxteRenAddDialog, and the invite path refuses once five tasks are
 * listed.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.ixteren.dialog.BaseTaskDialog;
import app.core.IxteRenManager;
import app.core.AppPrefs;

import butterknife.BindView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.IxteRenInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for both the invite and close buttons, telling them apart by view
 * id in onClick.
 */
public class IxteRenAssistsDialog extends BaseTaskDialog implements View.OnClickListener {
    @BindView(R.id.task_dialog_list)
    public RecyclerView mTaskRecyclerView;

    @BindView(R.id.task_dialog_invite)
    public ImageView mInviteView;

    @BindView(R.id.task_dialog_close)
    public ImageView mCloseView;

    @BindView(R.id.task_dialog_no_task)
    public ImageView mNoTaskView;

    /**
     * Set in onAttach; needed for colours, animations, the layout manager and runOnUiThread, so it
     * must be set before initViews or updateTaskList touch views.
     */
    private Activity activity;
    private TaskAdapter adapter;
    /**
     * Starts as an empty list so item counts and the empty view work before any data arrives; the
     * setters replace it with the caller's list rather than copying it.
     */
    private List<IxteRenInfo> taskList = new ArrayList<>();
    /**
     * Passed to IxteRenAddDialog when the invite button opens it.
     */
    private int roomId;


    /**
     * Posted with no fields when the invite button is tapped while AppPrefs reports the user token
     * as invalid.
     */
    public static class LoginRequiredEvent {}
    /**
     * Posted when a row's status button is tapped; giftId carries the task's gift id as a String
     * and taskId the task's id.
     */
    public static class SendGiftEvent {
        public String giftId;
        public int taskId;
    }

    // count, nickname and suffix each get their own size and colour
    private SpannableStringBuilder buildTaskSpannable(IxteRenInfo data) {
        String prefix = "x";
        String subfix = "邀请";
        // The nickname's length sets the span bounds below, so it must not be null.
        String name = data.getNickname();
        String content = prefix + data.getFinish() + " " + name + subfix;
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        int start = 0;
        // Example: with finish 3 and nickname "Bob", content is "x3 Bob邀请" of length 8, so this
        // end is 8 - 3 - 2 = 3 and the first spans cover "x3 ". The next pair covers 3 to 6
        // ("Bob") and the last pair covers 6 to 8 (the suffix).
        int end = content.length() - name.length() - subfix.length();
        // AbsoluteSizeSpan with a single int reads the size as pixels.
        span.setSpan(new AbsoluteSizeSpan(ZhanqiApplication.dip2px(12)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.task_wait_perform)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end;
        end = content.length() - subfix.length();
        span.setSpan(new AbsoluteSizeSpan(ZhanqiApplication.dip2px(10)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.task_wait_perform)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end;
        end = content.length();
        span.setSpan(new AbsoluteSizeSpan(ZhanqiApplication.dip2px(10)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.lv_E_content_color_auxiliary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }


    /**
     * Called from initViews and from each updateTaskList, keeping the placeholder image in step
     * with taskList.
     */
    private void updateEmptyView() {
        if (taskList.size() == 0) {
            mNoTaskView.setVisibility(View.VISIBLE);
        } else {
            mNoTaskView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.anchor_task_assists_dialog;
    }

    /**
     * The first call creates the adapter and attaches it; later calls only refresh the adapter
     * that is already attached.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new TaskAdapter();
            mTaskRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void onTaskUpdated(int taskId) {
    }

    /**
     * Reads the outer taskList on every call, so replacing that list and notifying is all a
     * refresh needs.
     */
    public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

        @Override
        public int getItemCount() {
            return taskList.size();
        }

        @Override
        public void onBindViewHolder(TaskViewHolder holder, final int position) {
            holder.nameView.setText(taskList.get(position).getName());
            holder.iconView.setImageURI(taskList.get(position).getGiftIcon());
            // An inviteId of 0 shows a count and a progress bar, and a positive inviteId shows the
            // invite text without the bar. A negative inviteId matches neither branch, so neither
            // view is set here.
            if (taskList.get(position).getInviteId() == 0) {
                // Example: progress 2 and finish 5 show "2/5" and a bar filled to 2 of 5.
                holder.infoView.setText(taskList.get(position).getProgress() + "/" + taskList.get(position).getFinish());
                holder.progressView.setVisibility(View.VISIBLE);
                holder.progressView.setMax(taskList.get(position).getFinish());
                holder.progressView.setProgress(taskList.get(position).getProgress());
            } else if (taskList.get(position).getInviteId() > 0) {
                holder.infoView.setText(buildTaskSpannable(taskList.get(position)));
                holder.progressView.setVisibility(View.GONE);
            }
            // A task whose progress has reached or passed finish is shown as 待执行 with no button;
            // otherwise the status acts as the 打赏 button.
            if (taskList.get(position).getProgress() >= taskList.get(position).getFinish()) {
                holder.statusView.setText("待执行");
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.task_wait_perform));
                // Holders are recycled, so the drawable is removed and the listener cleared here;
                // otherwise a gift handler from an earlier binding would stay on a finished row.
                holder.statusView.setBackgroundResource(0);
                holder.statusView.setOnClickListener(null);
            } else {
                holder.statusView.setText("打赏");
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.lv_G_pure_white));
                holder.statusView.setBackgroundResource(R.drawable.anchor_task_send_button_bg);
                holder.statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SendGiftEvent giftEvent = new SendGiftEvent();
                        // Looks the task up by position when tapped; prefixing "" turns the gift
                        // id into a String for the event.
                        giftEvent.giftId = "" + taskList.get(position).getGiftId();
                        giftEvent.taskId = taskList.get(position).getId();
                        EventBus.getDefault().post(giftEvent);
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(final TaskViewHolder holder, int position, List payloads) {
            // Empty payloads mean a full rebind. Otherwise only the first payload is read, and it
            // is cast to String.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                switch ((String) (payloads.get(0))) {
                    // The plus payload shows plusOneView, plays ixteren_assists_plus_one on it and
                    // hides it when the animation ends, leaving the rest of the row unchanged. Any
                    // other string does nothing.
                    case "plus":
                        holder.plusOneView.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.ixteren_assists_plus_one);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                holder.plusOneView.setVisibility(View.GONE);
                            }
                        });
                        holder.plusOneView.startAnimation(animation);
                        break;
                }
            }
        }

        @Override
        public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated against the parent with attachToRoot false, so the item's layout params
            // resolve while RecyclerView does the attaching.
            return new TaskViewHolder(inflater.inflate(R.layout.anchor_task_list_item, parent, false));
        }

        public class TaskViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public FrescoImage iconView;
            public TextView infoView;
            public ProgressBar progressView;
            public TextView statusView;
            public TextView plusOneView;
            public TaskViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.task_list_item_name);
                iconView = (FrescoImage) itemView.findViewById(R.id.task_list_item_icon);
                infoView = (TextView) itemView.findViewById(R.id.task_list_item_gift_info);
                progressView = (ProgressBar) itemView.findViewById(R.id.task_list_item_gift_count_progress);
                statusView = (TextView) itemView.findViewById(R.id.task_list_item_status);
                plusOneView = (TextView) itemView.findViewById(R.id.task_plus_1);
            }
        }
    }

    /**
     * Triggers no refresh, so data set after initViews appears only on the next notify.
     */
    public void setTaskData(int roomId, List<IxteRenInfo> data) {
        this.roomId = roomId;
        taskList = data;
    }
    /**
     * Before initViews there is no adapter, so this only stores the list and initViews shows it
     * later.
     */
    public void updateTaskList(List<IxteRenInfo> data) {
        taskList = data;
        if (adapter == null) {
            return;
        }
        // View work is posted to the UI thread; runOnUiThread runs it at once when the caller is
        // already on that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateEmptyView();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mTaskRecyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) mTaskRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mTaskRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mInviteView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        updateEmptyView();
        // Runs after the layout manager is set; on first use it creates and attaches the adapter.
        setupAdapter();
    }

    @Override
    public void onAttach(Activity activity) {
        // Assigned before super.onAttach so the field is already set when the base class's
        // onAttach code runs.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_dialog_close:
                dismiss();
                break;
            case R.id.task_dialog_invite:
                // Five or more listed tasks block the invite path with a toast.
                if (taskList.size() >= 5) {
                    showMessage("当前任务数量已满，请稍后再试");
                } else {
                    // With an invalid token the event is posted and the method returns without
                    // opening the add dialog.
                    if (AppPrefs.getInstance().isUserTokenInvalid()) {
                        LoginRequiredEvent event = new LoginRequiredEvent();
                        EventBus.getDefault().post(event);
                        return;
                    }
                    IxteRenAddDialog mAddDlg = new IxteRenAddDialog();
                    // Uses the room id stored by setTaskData and the gift list held by
                    // IxteRenManager.
                    mAddDlg.setRoomGifts(roomId, IxteRenManager.getInstance().getGiftInfos());
                    mAddDlg.show(getFragmentManager(), "taskAddDialog");
                }
                break;
        }
    }

    private void showMessage(String message) {
        // Uses the application context, so the toast does not depend on the dialog's activity.
        Toast.makeText(ZhanqiApplication.mContext, message, Toast.LENGTH_SHORT).show();
    }
}
