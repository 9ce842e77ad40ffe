/*
 * Shows a list of TaskBean rows in two layouts. Rows with a positive invite id use the user-invite
 * layout, and all other rows use the platform task layout. getItemViewType picks the type,
 * onCreateDataViewHolder inflates the matching holder, and setData fills the shared views before
 * the type-specific ones. Button taps in each holder report an operation code and the row position
 * to the one listener set through setOnItemOperationListener. An empty data source switches the
 * list to its empty view.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.recycler.ItemViewHolder;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskBean;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class TaskPublishedAdapter extends BaseRecyclerViewAdapter<TaskBean, TaskPublishedAdapter.BaseTaskVH> {
    /**
     * Both values are passed as view types, and onCreateDataViewHolder checks only TYPE_USER_TASK,
     * so any other type gets the platform layout.
     */
    private static final int TYPE_USER_TASK = 104;
    private static final int TYPE_ANCHOR_TASK = 105;

    /**
     * Stays null until set, and both click handlers then do nothing.
     */
    private OnItemOperationListener onItemOperationListener;

    public interface OnItemOperationListener {
        /**
         * 列表按钮点击监听
         *
         * @param operateNo 1:任务撤回；2：任务完成；3：开始播放
         * @param taskPos   当前item位置
         */
        void onOperation(int operateNo, int taskPos);
    }

    public TaskPublishedAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // While the empty view is showing there is no data row to read, so the base class decides
        // the type.
        if (!hasNoDataView()) {
            // For example, invite id 7 gives TYPE_USER_TASK, and invite id 0 gives
            // TYPE_ANCHOR_TASK.
            if (getFromDataSource(position).getInviteId() > 0) {
                //用户邀请
                return TYPE_USER_TASK;
            } else {
                //平台任务
                return TYPE_ANCHOR_TASK;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void setDataSource(@NonNull List<TaskBean> dataSource) {
        super.setDataSource(dataSource);
        // The base setter runs first, so an empty list still replaces the old rows before the
        // empty view is shown.
        if (dataSource.size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public BaseTaskVH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        BaseTaskVH baseTaskVH;
        if (viewType == TYPE_USER_TASK) {
            baseTaskVH = new UserTaskVH(inflateItemView(R.layout.user_task_item_layout, parent));
        } else {
            baseTaskVH = new IxteRenVH(inflateItemView(R.layout.anchor_task_item_layout, parent));
        }
        return baseTaskVH;
    }

    @Override
    public void setData(BaseTaskVH viewHolder, int position, TaskBean data) {
        viewHolder.ivGift.setImageURI(data.getGiftIcon());
        viewHolder.tvTaskName.setText(data.getName());
        // Stored here because the click handlers report this value, not a position read at click
        // time.
        viewHolder.position = position;

        if (viewHolder instanceof IxteRenVH) {
            IxteRenVH holder = ((IxteRenVH) viewHolder);

            // For example, progress 3 and finish 10 show "3/10", with a bar max of 10 and a fill
            // of 3.
            holder.tvProgress.setText(String.format("%d/%d", data.getProgress(), data.getFinish()));

            holder.pbTask.setMax(data.getFinish());
            holder.pbTask.setProgress(data.getProgress());
            // The task counts as complete once progress reaches or passes finish. Progress 10 with
            // finish 10 is complete, and so is any row with finish 0.
            if (data.getFinish() <= data.getProgress()) {
                holder.tvStatus.setText(R.string.task_state_completed);
                holder.ibOperate.setImageResource(R.drawable.ic_task_published_finish_selector);
                holder.tvStatus.setTextColor(getContext().getResources().getColor(R.color.task_state_completed));
                holder.tvProgress.setTextColor(getContext().getResources().getColor(R.color.task_state_completed));
            } else {
                holder.tvStatus.setText(R.string.task_state_to_be_full);
                holder.ibOperate.setImageResource(R.drawable.ic_task_published_withdraw_selector);
                holder.tvStatus.setTextColor(getContext().getResources().getColor(R.color.task_state_to_be_full));
                holder.tvProgress.setTextColor(getContext().getResources().getColor(R.color.lv_C_content_color_dark));
            }
        } else if (viewHolder instanceof UserTaskVH) {
            UserTaskVH holder = ((UserTaskVH) viewHolder);

            holder.tvNickname.setText(data.getNickName());

            // The finish value is shown as the gift count. Appending an empty string turns the int
            // into text.
            holder.tvGiftNum.setText(data.getFinish() + "");
            // Resets the icon that startPlay may have changed, because holders are reused for
            // other rows.
            holder.ivStartPlay.setImageResource(R.drawable.ic_task_start_play_normal);
        }
    }

    //Holder
    public class BaseTaskVH extends ItemViewHolder {
        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;
        @BindView(R.id.iv_gift)
        public FrescoImage ivGift;

        /**
         * Set on every setData call, so it always matches the row last bound to this holder.
         */
        public int position;

        public BaseTaskVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class IxteRenVH extends BaseTaskVH {
        @BindView(R.id.tv_status)
        public TextView tvStatus;
        @BindView(R.id.tv_progress)
        public TextView tvProgress;
        @BindView(R.id.pb_task)
        public ProgressBar pbTask;
        @BindView(R.id.ib_operate)
        public ImageButton ibOperate;

        public IxteRenVH(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ib_operate)
        public void OnViewClick() {
            if (onItemOperationListener != null) {
                // The choice follows the status text that setData wrote: completed sends code 2,
                // and anything else sends code 1 (withdraw).
                if (tvStatus.getText().toString().equalsIgnoreCase(getContext().getString(R.string.task_state_completed))) {
                    onItemOperationListener.onOperation(2, position);
                } else {
                    onItemOperationListener.onOperation(1, position);
                }
            }
        }
    }

    public class UserTaskVH extends BaseTaskVH {
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        @BindView(R.id.tv_gift_num)
        public TextView tvGiftNum;
        @BindView(R.id.iv_start_play)
        public ImageButton ivStartPlay;

        public UserTaskVH(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.iv_start_play)
        public void startPlay() {
            // The icon changes even when no listener is set.
            ivStartPlay.setImageResource(R.drawable.ic_user_task_completed_bg);
            if (onItemOperationListener != null) {
                onItemOperationListener.onOperation(3, position);
            }
        }
    }

    public void setOnItemOperationListener(OnItemOperationListener onItemOperationListener) {
        this.onItemOperationListener = onItemOperationListener;
    }
}
