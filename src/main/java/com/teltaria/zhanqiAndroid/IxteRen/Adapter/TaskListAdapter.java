/*
 * Shows TaskBean items as either published rows, numbered by position, or unpublished rows with a
 * status checkbox and a settings menu. getItemViewType chooses the row kind from the bean's
 * status, and onCreateDataViewHolder inflates the matching layout. setData fills the shared
 * fields, then either the rank or the checkbox state. Checkbox changes and menu picks both reach
 * the one OnEditListener as a type code and a position. The menu passes its item id straight
 * through as the type, so menu ids and type codes share one numbering.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.recycler.ItemViewHolder;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskBean;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class TaskListAdapter extends BaseRecyclerViewAdapter<TaskBean, ItemViewHolder> {
    private static final int TYPE_PUBLISHED = 104;
    private static final int TYPE_UNPUBLISHED = 105;
    /**
     * Read by the holders and the menu when an event happens, so setting it later still affects
     * rows already bound.
     */
    public OnEditListener onEditListener;

    /**
     * Holds the most recently opened menu; each settings click replaces it.
     */
    private TaskSettingsMenu settingsMenu;

    public TaskListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (!hasNoDataView()) {
            TaskBean task = getFromDataSource(position);
            // Status 2 is the published row. Every other status, such as 0 or 1, is unpublished.
            return task.getStatus() == 2 ? TYPE_PUBLISHED : TYPE_UNPUBLISHED;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_PUBLISHED gets the unpublished layout.
        return viewType == TYPE_PUBLISHED ?
                new TaskPublishedVH(inflateItemView(R.layout.task_published_item_layout, parent)) :
                new TaskUnPublishedVH(inflateItemView(R.layout.task_unpublished_item_layout, parent));
    }

    @Override
    public void setDataSource(@NonNull List<TaskBean> dataSource) {
        super.setDataSource(dataSource);
        if (dataSource.size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void setData(ItemViewHolder holder, int position, TaskBean data) {
        // Every holder made by onCreateDataViewHolder extends BaseTaskVH, so this cast holds for
        // data rows.
        BaseTaskVH taskVH = (BaseTaskVH) holder;
        taskVH.tvTaskName.setText(data.getName());
        taskVH.tvGiftNum.setText("x " + data.getFinish());
        taskVH.ivGift.setImageURI(data.getGiftIcon());
        if (holder instanceof TaskPublishedVH) {
            TaskPublishedVH publishedVH = ((TaskPublishedVH) holder);
            // The rank is 1-based: position 0 shows "1" and position 4 shows "5".
            publishedVH.tvRank.setText((position + 1) + "");
        } else {
            TaskUnPublishedVH unPublishedVH = ((TaskUnPublishedVH) holder);
            // Saved for onChecked and the settings menu, which report it to the listener.
            unPublishedVH.position = position;
            // If the state changes, setChecked fires the bound listener; the binding flag keeps
            // onChecked from reporting it during binding.
            unPublishedVH.binding = true;
            unPublishedVH.cbStatus.setChecked(data.isChecked());
            unPublishedVH.binding = false;
        }
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public class BaseTaskVH extends ItemViewHolder {
        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;
        @BindView(R.id.iv_gift)
        public FrescoImage ivGift;
        @BindView(R.id.tv_gift_num)
        public TextView tvGiftNum;

        public BaseTaskVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class TaskPublishedVH extends BaseTaskVH {
        @BindView(R.id.tv_rank)
        public TextView tvRank;

        public TaskPublishedVH(View itemView) {
            super(itemView);
        }
    }

    public class TaskUnPublishedVH extends BaseTaskVH {
        @BindView(R.id.cb_status)
        public CheckBox cbStatus;

        public int position;

        private boolean binding;

        public TaskUnPublishedVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnCheckedChanged(R.id.cb_status)
        public void onChecked() {
            // Checked reports type 2 and unchecked reports type 3. Changes made while binding is
            // true are dropped.
            if (onEditListener != null && !binding) {
                onEditListener.onEdit(cbStatus.isChecked() ? 2 : 3, position);
            }
        }


        @OnClick(R.id.rl_root)
        public void onItemClick() {
            // Toggling here fires the checkbox listener, so a row tap reports type 2 or 3 through
            // onChecked, just like tapping the box.
            cbStatus.setChecked(!cbStatus.isChecked());
        }


        @OnClick(R.id.iv_task_settings)
        public void onSettingsClick(View anchor) {
            // The menu is tied to the tapped icon and to this holder's position as of its last
            // bind.
            settingsMenu = new TaskSettingsMenu(TaskListAdapter.this.getContext(), anchor);
            settingsMenu.setPosition(position);
            settingsMenu.show();
        }
    }

    public class TaskSettingsMenu extends PopupMenu implements MenuItem.OnMenuItemClickListener {
        private int position;

        public TaskSettingsMenu(Context context, View anchor) {
            super(context, anchor);
            initMenu();
        }

        private void initMenu() {
            // Item ids 0 and 1 are the type codes sent to the listener, so they must stay in step
            // with OnEditListener.
            getMenu()
                    .add(0, 0, 0, R.string.task_edit)
                    .setOnMenuItemClickListener(this);
            getMenu()
                    .add(0, 1, 1, R.string.history_delete)
                    .setOnMenuItemClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (onEditListener != null) {
                // Sends the item id as the type, together with the position given through
                // setPosition.
                onEditListener.onEdit(item.getItemId(), position);
            }
            // Returning false leaves the click unconsumed.
            return false;
        }
    }

    /**
     * type: 0 edit, 1 delete, 2 checked, 3 unchecked.
     */
    public interface OnEditListener {
        void onEdit(int type, int position);
    }

}
