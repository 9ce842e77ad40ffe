/*
 * Binds watch-history entries, live or video, into rows grouped under sticky day headers, and
 * offers an edit mode in which rows can be picked for removal. Selection is held in
 * mSelectPositions keyed by position, in mSelectRecordIds holding each picked item's record id,
 * and in the mSelectAll flag. selectAll, toggleSelect and removeSelect update these, post a
 * SelectionEvent on the default EventBus, and then send a payload so rows refresh only their
 * select mark. removeSelect drops the picked items, clears every map and leaves edit mode.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.History;
import com.teltaria.zhanqiAndroid.Bean.LiveHistory;
import com.teltaria.zhanqiAndroid.Bean.VideoHistory;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 利用 payloads 实现局部更新。
 */

public class HistoryAdapter extends SimpleRecyclerViewAdapter<History> implements StickyHeaderAdapter<HistoryAdapter.HeaderHolder> {

  /**
   * Maps each day-group string resource id to the position used as that group's header id.
   */
  private SparseIntArray mPastDayPositions = new SparseIntArray();
  private SparseIntArray mSelectPositions = new SparseIntArray();
  private SparseArray<String> mSelectRecordIds = new SparseArray<>();
  private boolean mEditMode = false;
  private boolean mSelectAll = false;

  public HistoryAdapter(List<History> items, OnItemClickListener listener) {
    super(items, listener);
  }

  @Override
  public long getHeaderId(int position) {
    History item = getItem(position);
    if (item == null) {
      return -1;
    }
    // A group's header id is the first position queried for it. With positions 0 and 1 in today
    // and 2 in the last seven days, calls for 0, 1, 2 return 0, 0, 2. The cache holds positions,
    // so it must be cleared when items are removed.
    int headerPosition = mPastDayPositions.get(item.getPastDayResId(), -1);
    if (headerPosition != -1) {
      return headerPosition;
    } else {
      mPastDayPositions.put(item.getPastDayResId(), position);
      return position;
    }
  }

  @Override
  public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
    View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_header, parent, false);
    return new HeaderHolder(inflater);
  }

  @Override
  public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
    History item = getItem(position);
    if (item != null) {
      // The day group id is a string resource, used both for the header text and to pick the dot
      // icon; other ids set no icon here.
      holder.header.setText(item.getPastDayResId());
      switch (item.getPastDayResId()) {
        case R.string.history_date_today:
          holder.header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_history_point_today, 0, 0, 0);
          break;
        case R.string.history_date_seven:
          holder.header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_history_point_seven, 0, 0, 0);
          break;
        case R.string.history_date_early:
          holder.header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_history_point_early, 0, 0, 0);
          break;
      }
    }
  }


  @Override
  protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position, List<Object> payloads) {
    if (payloads == null || payloads.size() == 0) {
      onBindItemViewHolder(holder, position);
    } else {
      TextView select = holder.getView(R.id.tv_select);
      // Every payload must be a String or the cast throws. Each known name refreshes only the
      // select mark, and unknown names are ignored.
      for (String payload : (List<String>) (List) payloads) {
        switch (payload) {
          case "toggleEditMode":
            select.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            break;
          case "toggleSelectAll":
            select.setSelected(mSelectAll);
            break;
          case "toggleSelect":
            // The mark follows the selection maps, which toggleSelect has already updated.
            select.setSelected(mSelectPositions.get(position, -1) != -1);
            break;
        }
      }
    }
  }

  @Override
  protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
    History data = getItem(position);
    if (data != null) {
      TextView select = holder.getView(R.id.tv_select);
      select.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
      // A full bind shows the mark when all rows are selected or when this position is in the
      // selection map.
      select.setSelected(mSelectAll || mSelectPositions.get(position, -1) != -1);
      FrescoImage cover = holder.getView(R.id.fi_cover);
      TextView status = holder.getView(R.id.tv_live_status);
      TextView title = holder.getView(R.id.tv_title);
      TextView nick = holder.getView(R.id.tv_nickname);
      if (data instanceof LiveHistory) {
        LiveHistory liveHistory = (LiveHistory) data;
        cover.setImageURI(liveHistory.getBpic());
        // The live status label shows only when getStatus() returns 4.
        status.setVisibility(liveHistory.getStatus() == 4 ? View.VISIBLE : View.GONE);
        title.setText(liveHistory.getTitle());
        nick.setText(liveHistory.getNickname());
      } else if (data instanceof VideoHistory) {
        VideoHistory videoHistory = (VideoHistory) data;
        cover.setImageURI(videoHistory.getBpic());
        status.setVisibility(View.GONE);
        title.setText(videoHistory.getTitle());
        nick.setText(videoHistory.getNickname());
      }
    }
  }

  public SparseArray<String> getSelectRecordIds() {
    return mSelectRecordIds;
  }

  public boolean isEditMode() {
    return mEditMode;
  }

  public void setEditMode(boolean editMode) {
    mEditMode = editMode;
    // Every row gets the "toggleEditMode" payload, so only the select mark's visibility changes.
    notifyItemRangeChangedSupport(0, getRealItemCount(), "toggleEditMode");
  }

  public void selectAll(boolean selectAll) {
    mSelectAll = selectAll;
    if (mSelectAll) {
      // Every position from 0 to getRealItemCount()-1 is marked, but a record id is stored only
      // where getItem returns non-null, so the two maps can differ in size.
      for (int i = 0; i < getRealItemCount(); i++) {
        mSelectPositions.put(i, i);
        History data = getItem(i);
        if (data != null) {
          mSelectRecordIds.put(i, data.getRecordId());
        }
      }
    } else {
      mSelectPositions.clear();
      mSelectRecordIds.clear();
    }
    // The event is posted before the rows refresh, with the new count: for 5 items,
    // selectAll(true) reports 5 and selectAll(false) reports 0.
    postSelectEvent();
    notifyItemRangeChangedSupport(0, getRealItemCount(), "toggleSelectAll");
  }

  public void toggleSelect(int position) {
    // The position's current state in the selection maps decides whether it is added or removed.
    if (mSelectPositions.get(position, -1) == -1) {
      mSelectPositions.put(position, position);
      History data = getItem(position);
      if (data != null) {
        mSelectRecordIds.put(position, data.getRecordId());
      }
    } else {
      mSelectPositions.delete(position);
      mSelectRecordIds.delete(position);
    }
    // Picking the last unpicked row turns mSelectAll on (3 of 3 picked gives true); unpicking any
    // row turns it off.
    mSelectAll = mSelectPositions.size() == getRealItemCount();
    postSelectEvent();
    notifyItemChangedSupport(position, "toggleSelect");
  }

  public void removeSelect() {
    // When every row is selected, the data is cleared in one call instead of item by item.
    if (mSelectAll) {
      clearData();
    } else {
      // SparseIntArray keeps its keys in ascending order, so walking from the last index removes
      // the highest positions first, and any shift a removal causes only touches positions already
      // handled.
      for (int i = mSelectPositions.size() - 1; i >= 0; i--) {
        removeData(mSelectPositions.valueAt(i));
      }
    }
    // Positions have changed, so the header cache and both selection maps are reset.
    mPastDayPositions.clear();
    mSelectPositions.clear();
    mSelectRecordIds.clear();
    setEditMode(false);
    // selectAll(false) also posts a SelectionEvent with selectAll false and count 0, ahead of the
    // RemoveSelectEvent.
    selectAll(false);
    EventBus.getDefault().post(new RemoveSelectEvent());
  }

  private void postSelectEvent() {
    SelectionEvent event = new SelectionEvent();
    event.selectAll = mSelectAll;
    event.selectedCount = mSelectPositions.size();
    EventBus.getDefault().post(event);
  }


  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_history;
  }

  static class HeaderHolder extends RecyclerView.ViewHolder {

    public TextView header;

    HeaderHolder(View itemView) {
      super(itemView);
      // The header layout's root must itself be a TextView, since the item view is cast to one.
      header = (TextView) itemView;
    }

  }

  /**
   * Posted on each selection change, carrying the current all-selected flag and the number of
   * picked positions.
   */
  public static class SelectionEvent {
    public boolean selectAll;
    public int selectedCount;
  }

  public static class RemoveSelectEvent {
  }
}
