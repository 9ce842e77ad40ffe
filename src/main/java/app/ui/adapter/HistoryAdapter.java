/*
 * Lists watch-history entries, either live or video, grouped under sticky headers by the string
 * resource each entry gives for how long ago it was watched. It also supports an edit mode for
 * picking entries and deleting them. Selection state lives in two sparse maps keyed by adapter
 * position: one marks the selected positions, and the other holds their record ids for the caller
 * to read. Edit-mode, select-all and per-item changes refresh rows with named payloads that
 * bindItemWithPayloads applies to the select marker only. Each selection change posts a
 * SelectionChangedEvent on the default EventBus, and clearSelection removes the chosen rows,
 * resets all state and posts a HistoryClearedEvent.
 */
package app.ui.adapter;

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

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;
import org.greenrobot.eventbus.EventBus;

public class HistoryAdapter extends SimpleBaseAdapter<History> implements StickyHeaderAdapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * Maps a past-day string resource id to the header id chosen for that group. It is cleared
     * when rows are removed, so the ids are rebuilt from the new positions.
     */
    private SparseIntArray sectionIds = new SparseIntArray();

    /**
     * Stores each selected position as both key and value. Keys stay sorted, so walking the map by
     * index visits positions in ascending order.
     */
    private SparseIntArray selectedPositions = new SparseIntArray();
    private SparseArray<String> selectedRecordIds = new SparseArray<>();

    private boolean editMode = false;
    private boolean selectAll = false;

    public HistoryAdapter(List<History> data, OnItemClickListener onItemClickListener) {
        super(data, onItemClickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_history;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        History history = getItem(position);
        if (history == null) {
            return;
        }
        TextView tvSelect = holder.getView(R.id.tv_select);
        FrescoImage coverView = holder.getView(R.id.fi_cover);
        TextView tvLiveStatus = holder.getView(R.id.tv_live_status);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvNick = holder.getView(R.id.tv_nickname);

        tvSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // A row shows as selected when select-all is on or when its position is in the selection
        // map.
        tvSelect.setSelected(selectAll || selectedPositions.get(position, -1) != -1);

        if (history instanceof LiveHistory) {
            LiveHistory liveHistory = (LiveHistory) history;
            coverView.setImageURI(liveHistory.getBpic());
            // The live badge appears only when the status equals 4. Video entries always hide it.
            tvLiveStatus.setVisibility(liveHistory.getStatus() == 4 ? View.VISIBLE : View.GONE);
            tvTitle.setText(liveHistory.getTitle());
            tvNick.setText(liveHistory.getNickname());
        } else if (history instanceof VideoHistory) {
            VideoHistory videoHistory = (VideoHistory) history;
            coverView.setImageURI(videoHistory.getBpic());
            tvLiveStatus.setVisibility(View.GONE);
            tvTitle.setText(videoHistory.getTitle());
            tvNick.setText(videoHistory.getNickname());
        }
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.size() == 0) {
            bindDataViewHolder(holder, position);
            return;
        }
        TextView tvSelect = holder.getView(R.id.tv_select);
        // Every payload is cast to String, so a payload of any other type would throw here.
        // Unknown strings change nothing.
        for (String payload : (List<String>)(List<?>)payloads) {
            switch (payload) {
                case "toggleEditMode":
                    tvSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    break;
                case "toggleSelectAll":
                    tvSelect.setSelected(selectAll);
                    break;
                case "toggleSelect":
                    tvSelect.setSelected(selectedPositions.get(position, -1) != -1);
                    break;
            }
        }
    }

    @Override
    public long getHeaderId(int position) {
        History history = getItem(position);
        if (history == null) {
            return -1;
        }
        // The header id is the position of whichever item first asked for its group, so every item
        // with the same past-day resource returns that id. For example, if position 3 is queried
        // first, positions 4 and 5 of the same group also get 3.
        int headerId = sectionIds.get(history.getPastDayResId(), -1);
        if (headerId != -1) {
            return headerId;
        }
        headerId = position;
        sectionIds.put(history.getPastDayResId(), headerId);
        return headerId;
    }

    @Override
    public void onBindHeaderViewHolder(HistoryViewHolder holder, int position) {
        History history = getItem(position);
        if (history != null) {
            // The resource id serves as the header text and also picks the leading dot icon. Any
            // other id gets the text only.
            holder.titleView.setText(history.getPastDayResId());
            switch (history.getPastDayResId()) {
                case R.string.history_date_today:
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_history_point_today,
                            0, 0, 0);
                    break;
                case R.string.history_date_seven:
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_history_point_seven,
                            0, 0, 0);
                    break;
                case R.string.history_date_early:
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_history_point_early,
                            0, 0, 0);
                    break;
            }
        }
    }

    @Override
    public HistoryViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_history_header, parent, false);
        return new HistoryViewHolder(itemView);
    }

    private void postSelectionChanged() {
        SelectionChangedEvent event = new SelectionChangedEvent();
        event.selectAll = selectAll;
        event.selectedCount = selectedPositions.size();
        EventBus.getDefault().post(event);
    }

    public SparseArray<String> getSelectedRecordIds() {
        return selectedRecordIds;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyItemRangeChangedWithPayload(0, getDataCount(), "toggleEditMode");
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        if (selectAll) {
            for (int i = 0; i < getDataCount(); i++) {
                // Every data position is marked, so the count posted afterwards equals
                // getDataCount(). A null item still counts as selected but adds no record id.
                selectedPositions.put(i, i);
                History history = getItem(i);
                if (history != null) {
                    selectedRecordIds.put(i, history.getRecordId());
                }
            }
        } else {
            selectedPositions.clear();
            selectedRecordIds.clear();
        }
        postSelectionChanged();
        notifyItemRangeChangedWithPayload(0, getDataCount(), "toggleSelectAll");
    }

    public void toggleSelect(int position) {
        if (selectedPositions.get(position, -1) == -1) {
            selectedPositions.put(position, position);
            History history = getItem(position);
            if (history != null) {
                selectedRecordIds.put(position, history.getRecordId());
            }
        } else {
            selectedPositions.delete(position);
            selectedRecordIds.delete(position);
        }
        // Select-all follows the count. With three items, selecting the third after the first two
        // makes it true, and deselecting any item then makes it false.
        selectAll = selectedPositions.size() == getDataCount();
        postSelectionChanged();
        notifyItemChangedWithPayload(position, "toggleSelect");
    }

    public void clearSelection() {
        if (selectAll) {
            clearItems();
        } else {
            // Removes rows from the highest selected position down, so each removal only shifts
            // rows after it and the lower positions still waiting stay valid. For selections 1 and
            // 4, row 4 goes first, then row 1.
            for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                int position = selectedPositions.valueAt(i);
                removeItemAt(position);
            }
        }
        // Positions have changed, so the cached header ids and both selection maps are reset
        // before edit mode is left.
        sectionIds.clear();
        selectedPositions.clear();
        selectedRecordIds.clear();
        setEditMode(false);
        // Also posts a SelectionChangedEvent with a count of zero and refreshes the rows with the
        // select-all payload.
        setSelectAll(false);
        EventBus.getDefault().post(new HistoryClearedEvent());
    }



    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root of the header layout to be a TextView.
            titleView = (TextView) itemView;
        }
    }

    public static class SelectionChangedEvent {
        public int selectedCount;
        public boolean selectAll;
    }

    public static class HistoryClearedEvent {
    }
}
