/*
 * Bottom sheet that lists page numbers in a five-column grid and reports the zero-based page the
 * user taps. newInstance fills the index list and the current selection before the dialog is
 * built. onCreateDialog binds that list to the adapter, which labels each cell one-based and
 * highlights the selected page. Tapping a cell calls the listener, if one is set, and closes the
 * sheet.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.gameselect.BaseDialogFragment;
import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.list.BaseRecyclerViewHolder;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class InformationPageSelectDialog extends BaseDialogFragment {
    private List<Integer> indexes = new ArrayList<>();
    private int selected = 0;
    private OnPageSelectedListener listener;

    /**
     * A maxCount below 1 is raised to 1, so the grid always has a page. maxCount 3 gives indexes
     * 0, 1, 2, shown as 1, 2, 3. currentSelected is stored without a range check, so a value
     * outside the list highlights no cell.
     */
    public static InformationPageSelectDialog newInstance(int maxCount, int currentSelected) {
        InformationPageSelectDialog dialog = new InformationPageSelectDialog();
        if (maxCount < 1) {
            maxCount = 1;
        }
        for (int i = 0; i < maxCount; i++) {
            dialog.indexes.add(i);
        }
        dialog.selected = currentSelected;
        return dialog;
    }

    public InformationPageSelectDialog setOnPageSelectedListener(OnPageSelectedListener l) {
        listener = l;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity the base dialog is returned and no page grid is set up.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomDialog dialog = new BottomDialog(getActivity());
        dialog.setContentView(R.layout.dialog_info_page_select);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });

        RecyclerView rcvIndexes = (RecyclerView) dialog.findViewById(R.id.rcv_page_indexes);
        rcvIndexes.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        IndexItemAdapter adapter = new IndexItemAdapter(getActivity());
        adapter.setDataSource(indexes);
        adapter.setOnItemClickListener((itemAdapter, v, pos) -> {
            // pos equals the index, since the list holds 0 to n-1 in order.
            int index = indexes.get(pos);
            if (listener != null) {
                listener.onPageSelected(index);
            }
            dismiss();
        });
        rcvIndexes.setAdapter(adapter);
        return dialog;
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int page);
    }

    private class IndexItemAdapter extends BaseRecyclerViewAdapter<Integer, IndexItemHolder> {

        public IndexItemAdapter(Context context) {
            super(context);
        }

        @Override
        public IndexItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new IndexItemHolder(inflateItemView(R.layout.item_info_page_select, parent));
        }

        @Override
        public void setData(IndexItemHolder holder, int position, Integer data) {
            // Adds one for display. setSelected is true only for the cell whose index equals
            // selected.
            holder.tvPageIndex.setText(String.valueOf(data + 1));
            holder.tvPageIndex.setSelected((data == selected));
        }
    }

    private class IndexItemHolder extends BaseRecyclerViewHolder {
        TextView tvPageIndex;

        IndexItemHolder(View itemView) {
            super(itemView);
            tvPageIndex = (TextView) findView(R.id.tv_page_index);
        }
    }
}
