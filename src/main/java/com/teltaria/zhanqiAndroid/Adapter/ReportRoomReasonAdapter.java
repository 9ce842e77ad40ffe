/*
 * Shows report reasons as a recycler list of radio buttons, with at most one position checked.
 * selectedPosition starts at -1, meaning none is chosen, and setSelectedPosition stores a new
 * choice and redraws every row.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

/**
 * 举报页面的理由适配器
 */

public class ReportRoomReasonAdapter extends BaseRecyclerViewAdapter<String, ReportRoomReasonAdapter.ReportReasonViewHolder> {

    private int selectedPosition = -1;

    public ReportRoomReasonAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public ReportReasonViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ReportReasonViewHolder(inflateItemView(R.layout.item_report_reason, parent));
    }

    @Override
    public void setData(ReportReasonViewHolder holder, int position, String data) {
        // A selection past the last index falls back to the first row. For example, three reasons
        // with selectedPosition 5 give 2 < 5, so row 0 becomes checked; a value of -1 is kept.
        if (getDataSource().size() - 1 < selectedPosition) {
            selectedPosition = 0;
        }
        holder.reasonButton.setText(data);
        holder.reasonButton.setChecked(position == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Values above the list size are ignored, and no redraw happens.
        if (selectedPosition > getDataSource().size()) return;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public class ReportReasonViewHolder extends ItemViewHolder {

        public RadioButton reasonButton;

        public ReportReasonViewHolder(View itemView) {
            super(itemView);
            reasonButton = findView(R.id.rb_reason);
        }
    }
}
