/*
 * Feeds TaskInviteBean items to a recycler list. Each item shows as either an expired row with a
 * delete button, or an active row with accept and refuse buttons and a running countdown.
 * getItemViewType picks the row kind from the bean's status, onCreateDataViewHolder inflates the
 * matching layout, and setData fills the shared fields and starts a timer for active rows. Each
 * holder keeps the position it was bound at. Its button handlers and its timer report an action
 * code plus that position to the one listener set through setOnItemOperationListener.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.DateUtils;
import app.recycler.ItemViewHolder;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskInviteBean;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class TaskInviteAdapter extends BaseRecyclerViewAdapter<TaskInviteBean, TaskInviteAdapter.BaseTaskInviteVH> {
    /**
     * Returned by getItemViewType and compared in onCreateDataViewHolder to choose the layout.
     */
    private static final int TYPE_EXPIRED = 104;
    private static final int TYPE_INVITE = 105;
    /**
     * Shared by all holders of this adapter. Every handler checks it for null, so events are
     * dropped while no listener is set.
     */
    private OnItemOperationListener onItemOperationListener;

    public TaskInviteAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The data source is read only when hasNoDataView() is false; otherwise the base class
        // decides the type.
        if (!hasNoDataView()) {
            TaskInviteBean taskDetail = getFromDataSource(position);
            // Status 0 maps to the expired row. Any other value, such as 1 or 2, maps to the
            // active invite row.
            return taskDetail.getStatus() == 0 ? TYPE_EXPIRED : TYPE_INVITE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseTaskInviteVH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_EXPIRED gets the active invite layout.
        return viewType == TYPE_EXPIRED ?
                new TaskInviteExpiredVH(inflateItemView(R.layout.task_invite_expired_item_layout, parent)) :
                new TaskInviteVH(inflateItemView(R.layout.task_invite_item_layout, parent));
    }

    @Override
    public void setDataSource(@NonNull List<TaskInviteBean> dataSource) {
        super.setDataSource(dataSource);
        // Runs after super.setDataSource, so an empty list first replaces the data and then
        // switches to the empty view.
        if (dataSource.size() == 0) {
            showEmptyView();
        }
    }


    @Override
    public void setData(BaseTaskInviteVH holder, int position, TaskInviteBean data) {
        holder.tvGiftNum.setText("x " + data.getFinish());
        holder.tvTaskName.setText(data.getName());
        holder.ivGift.setImageURI(data.getGiftIcon());
        // Stored so the click handlers and the countdown can report which row they belong to; it
        // is the position at bind time.
        holder.position = position;
        if (holder instanceof TaskInviteVH) {
            TaskInviteVH taskInviteVH = ((TaskInviteVH) holder);
            // The label first shows the plain duration. Once the timer ticks, startCountdown
            // rewrites it with the remaining time and a fixed suffix.
            taskInviteVH.tvCountdown.setText(DateUtils.formatSecondsAsMmSs(data.getDuration()));
            // A new timer is started on every bind of an active row, with the duration taken as
            // seconds.
            taskInviteVH.startCountdown(data.getDuration());
            // The appended suffix is two characters long, and the span offsets below depend on
            // that length.
            String str = data.getNickname() + "邀请";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            // With a nickname of 3 characters the string is 5 long: characters 0 to 3 get
            // task_wait_perform and characters 3 to 5 get the auxiliary color.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.task_wait_perform)), 0, str.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lv_E_content_color_auxiliary)), str.length() - 2, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvNickname.setText(spannableStringBuilder);
        } else {
            // Expired rows show the same text without any coloring.
            holder.tvNickname.setText(data.getNickname() + "邀请");
        }
    }

    public void setOnItemOperationListener(OnItemOperationListener onItemOperationListener) {
        this.onItemOperationListener = onItemOperationListener;
    }

    public class BaseTaskInviteVH extends ItemViewHolder {
        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;
        @BindView(R.id.iv_gift)
        public FrescoImage ivGift;
        @BindView(R.id.tv_gift_num)
        public TextView tvGiftNum;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        /**
         * Written by setData on each bind and read by the handlers when they report to the
         * listener.
         */
        public int position;

        public BaseTaskInviteVH(View itemView) {
            super(itemView);
            // Binding here also covers subclass fields, because ButterKnife looks up the binding
            // for the runtime class, and that binding calls the base one.
            ButterKnife.bind(this, itemView);
        }

    }

    public class TaskInviteVH extends BaseTaskInviteVH {
        @BindView(R.id.tv_countdown)
        public TextView tvCountdown;
        @BindView(R.id.ib_accept)
        public ImageButton ibAccept;
        @BindView(R.id.ib_refuse)
        public ImageButton ibRefuse;

        public TaskInviteVH(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ib_accept)
        public void onAccept() {
            // Reports action 1 with the position stored at the last bind.
            if (onItemOperationListener != null) {
                onItemOperationListener.onItemOperation(1, position);
            }
        }

        @OnClick(R.id.ib_refuse)
        public void onRefuse() {
            // Reports action 2; as with accept, nothing happens without a listener.
            if (onItemOperationListener != null) {
                onItemOperationListener.onItemOperation(2, position);
            }
        }

        /**
         * second is in seconds. It is scaled to milliseconds for CountDownTimer, which ticks every
         * 1000 ms.
         */
        public void startCountdown(long second) {
            // For second = 90 the timer runs 90000 ms. A tick with 45300 ms left shows 45 seconds,
            // because the integer division drops the fraction.
            CountDownTimer countDownTimer = new CountDownTimer(second * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // On each tick the whole seconds left are formatted, followed by a fixed
                    // suffix, and replace the label.
                    tvCountdown.setText(DateUtils.formatSecondsAsMmSs(millisUntilFinished / 1000) + "后自动消失");
                }

                @Override
                public void onFinish() {
                    // When time runs out, action 4 is sent with the position saved at bind time.
                    if (onItemOperationListener != null) {
                        onItemOperationListener.onItemOperation(4, position);
                    }
                }
            };
            countDownTimer.start();
        }
    }

    public class TaskInviteExpiredVH extends BaseTaskInviteVH {
        @BindView(R.id.ib_delete)
        public ImageButton ibDelete;

        public TaskInviteExpiredVH(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ib_delete)
        public void onDelete() {
            // Reports action 3 with the stored position.
            if (onItemOperationListener != null) {
                onItemOperationListener.onItemOperation(3, position);
            }
        }
    }

    /**
     * action: 1 accept, 2 refuse, 3 delete, 4 countdown finished.
     */
    public interface OnItemOperationListener {
        void onItemOperation(int action, int position);
    }

}
