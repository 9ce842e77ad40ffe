/*
 * Lists watch-history entries in a RecyclerView with sticky date headers and a multi-select edit
 * mode. Selection state lives in selectedPositions (position to position) and recordIds (position
 * to record id); selectAll, toggleSelect and deleteSelected keep the two in step, and each
 * selection change posts a SelectionEvent on the EventBus. Mode and selection changes refresh rows
 * with string payloads, so bindItemWithPayloads updates only the select mark instead of rebinding
 * the whole row. getHeaderId groups rows by the day resource id of each History, and the header
 * views show that resource's text and icon.
 */
package app.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.History;
import com.teltaria.zhanqiAndroid.Bean.LiveHistory;
import com.teltaria.zhanqiAndroid.Bean.VideoHistory;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryAdapter extends SingleTypeAdapter<History> implements ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter<HistoryAdapter.HeaderHolder> {

    /**
     * 标识位置的头部在列表中的位置
     */
    public SparseIntArray headerPositions = new SparseIntArray();

    /**
     * 获取已经选中的记录的所在列表位置
     */
    public SparseIntArray selectedPositions = new SparseIntArray();

    /**
     * 获取选中的 id 数据
     */
    public SparseArray<String> recordIds = new SparseArray<>();
    /**
     * 标识是否是编辑模式
     */
    public boolean editMode = false;
    /**
     * 是否全选
     */
    public boolean selectAll = false;

    public HistoryAdapter(List<History> list, OnItemClickListener listener) {
        super(list, listener);
    }

    /**
     * Selecting all records every position from 0 to getDataCount() - 1 and skips record ids for
     * null items. Deselecting empties both maps.
     */
    public void selectAll(boolean selectAll) {
        this.selectAll = selectAll;
        if (this.selectAll) {
            for (int i = 0; i < getDataCount(); i++) {
                // 记录选中的每项的位置
                selectedPositions.put(i, i);
                History model = getItem(i);
                if (model != null) {
                    recordIds.put(i, model.getRecordId());
                }
            }
        } else {
            selectedPositions.clear();
            recordIds.clear();
        }
        notifySelectionChanged();
        // 刷新全选状态
        notifyRangeChangedWithPayload(0, getDataCount(), PAYLOADS_TOGGLE_SELECTALL);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // 刷新编辑大模式
        notifyRangeChangedWithPayload(0, getDataCount(), PAYLOADS_TOGGLE_EDITMODE);
    }

    /**
     * Flips the position in selectedPositions and recordIds, then sends a payload that redraws
     * the row's mark.
     */
    public void toggleSelect(int position) {
        if (selectedPositions.get(position, -1) == -1) {
            // 记录选中的每项的位置
            selectedPositions.put(position, position);
            History model = getItem(position);
            if (model != null) {
                recordIds.put(position, model.getRecordId());
            }
        } else {
            selectedPositions.delete(position);
            recordIds.delete(position);
        }
        // The flag is recomputed from the count. With 3 rows, selecting the third one makes it
        // true, and deselecting any row makes it false again.
        selectAll = selectedPositions.size() == getDataCount();
        notifySelectionChanged();
        // 刷新某一项的选中状态
        notifyItemChangedWithPayload(position, PAYLOADS_TOGGLE_SELECT);
    }

    /**
     * Returns the live map, not a copy, so callers see later selection changes.
     */
    public SparseArray<String> getRecordIds() {
        return recordIds;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void deleteSelected() {
        // With everything selected, the whole list is cleared instead of removing rows one by one.
        if (selectAll) {
            // 全选状态只需要全部删除即可
            clear();
        } else {
            // 从后往前删除，这样不影响前面的位置
            for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                // SparseIntArray keeps its keys in ascending order, so walking the indices
                // backwards removes the highest position first. With {1, 4} selected, row 4 goes
                // before row 1, and position 1 still points at the right row.
                removeAt(selectedPositions.valueAt(i));
            }
        }
        // Positions shift after removal, so cached header positions and both selection maps are
        // reset before edit mode is switched off and the completion event is posted.
        headerPositions.clear();
        selectedPositions.clear();
        recordIds.clear();
        // 取消编辑大模式
        setEditMode(false);
        // 取消全选
        selectAll(false);
        // 发送删除完成事件
        EventBus.getDefault().post(new EmptyHolder());
    }

    /**
     * An empty marker type: subscribers react to its arrival alone.
     */
    public static class EmptyHolder {

    }

    private static final String PAYLOADS_TOGGLE_EDITMODE = "toggleEditMode";
    private static final String PAYLOADS_TOGGLE_SELECTALL = "toggleSelectAll";
    private static final String PAYLOADS_TOGGLE_SELECT = "toggleSelect";

    /**
     * Posted after every selection change, including the selectAll(false) at the end of
     * deleteSelected. It carries the flag and the number of selected positions.
     */
    private void notifySelectionChanged() {
        SelectionEvent event = new SelectionEvent();
        event.selectAll = selectAll;
        event.count = selectedPositions.size();
        EventBus.getDefault().post(event);
    }

    public static class SelectionEvent {
        public boolean selectAll;
        public int count;
    }

    /**
     * 返回头部 id：同一日期分组取该分组第一次出现的位置
     */
    @Override
    public long getHeaderId(int position) {
        // Example: when queried from the top, with rows 0 to 2 on today and row 3 in the last
        // seven days, rows 0, 1 and 2 all return 0 and row 3 returns 3. Rows with the same day
        // resource therefore share one header id. A null item gets -1.
        History model = getItem(position);
        if (model == null) return -1L;
        int id = headerPositions.get(model.getPastDayResId(), -1);
        if (id != -1) {
            return id;
        } else {
            headerPositions.put(model.getPastDayResId(), position);
            return position;
        }
    }

    /**
     * 创建头部 ViewHolder
     */
    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_header, parent, false);
        return new HeaderHolder(view);
    }

    /**
     * 绑定头部的日期文字和图标
     */
    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // Resource ids other than the three handled below leave the text view's compound drawable
        // as it was.
        History model = getItem(position);
        if (model != null) {
            holder.textView.setText(model.getPastDayResId());
            switch (model.getPastDayResId()) {
                case R.string.history_date_today:
                    holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_history_point_today, 0, 0, 0);
                    break;
                case R.string.history_date_seven:
                    holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_history_point_seven, 0, 0, 0);
                    break;
                case R.string.history_date_early:
                    holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_history_point_early, 0, 0, 0);
                    break;
            }
        }
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the select mark of the reused
        // row changes. Each payload is cast to String, so only the three constants above are
        // expected.
        if (payloads == null || payloads.size() == 0) {
            bindItem(holder, position);
        } else {
            TextView selectView = holder.findView(R.id.tv_select);
            for (Object object : payloads) {
                switch ((String) object) {
                    case PAYLOADS_TOGGLE_EDITMODE:
                        selectView.setVisibility(editMode ? View.VISIBLE : View.GONE);
                        break;
                    case PAYLOADS_TOGGLE_SELECTALL: {
                        selectView.setSelected(selectAll);
                    }
                    break;
                    case PAYLOADS_TOGGLE_SELECT: {
                        // The mark follows selectedPositions, which toggleSelect has already updated.
                        selectView.setSelected(selectedPositions.get(position, -1) != -1);
                    }
                    break;
                }
            }
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void bindItem(BaseViewHolder holder, int position) {
        History model = getItem(position);
        if (model != null) {
            TextView selectView = holder.findView(R.id.tv_select);
            FrescoImage coverView = holder.findView(R.id.fi_cover);
            TextView liveStatusView = holder.findView(R.id.tv_live_status);
            TextView titleView = holder.findView(R.id.tv_title);
            TextView nicknameView = holder.findView(R.id.tv_nickname);

            selectView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // A row shows as selected when selectAll is on or its position is recorded, so rows
            // bound after a select-all also appear checked.
            selectView.setSelected(selectAll || selectedPositions.get(position, -1) != -1);
            if (model instanceof LiveHistory) {
                LiveHistory liveModel = (LiveHistory) model;
                coverView.setImageURI(liveModel.getBpic());
                // The live-status label shows only when getStatus() returns 4; video entries
                // always hide it.
                liveStatusView.setVisibility(liveModel.getStatus() == 4 ? View.VISIBLE : View.GONE);
                titleView.setText(liveModel.getTitle());
                nicknameView.setText(liveModel.getNickname());
            } else if (model instanceof VideoHistory) {
                VideoHistory videoModel = (VideoHistory) model;
                coverView.setImageURI(videoModel.getBpic());
                liveStatusView.setVisibility(View.GONE);
                titleView.setText(videoModel.getTitle());
                nicknameView.setText(videoModel.getNickname());
            }
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_history;
    }

    /**
     * 头部 ViewHolder
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The header layout's root is itself the TextView, hence the direct cast.
            textView = (TextView) itemView;
        }
    }
}
