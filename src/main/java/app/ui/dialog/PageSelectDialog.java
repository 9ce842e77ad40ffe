/*
 * Bottom-sheet page picker. newInstance fills pageNumbers with zero-based indices and records the
 * current one. onCreateDialog lays the indices out five per row, and a tap reports the tapped
 * index to PageSelectListener and closes the sheet. The adapter labels each index plus one and
 * marks the current page as selected.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.R;

import app.share.ui.BaseLifecycleFragment;
import ui.widget.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PageSelectDialog extends BaseLifecycleFragment {

    public interface PageSelectListener {
        void onPageSelected(int idx);
    }

    public List<Integer> pageNumbers = new ArrayList<>();
    public PageSelectListener pageSelectListener;
    public int currentPage;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Without an activity the BottomDialog cannot be built, so the base dialog is returned
        // instead.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        Dialog bottomDialog = new BottomDialog(getActivity());
        bottomDialog.setContentView(R.layout.dialog_info_page_select);
        bottomDialog.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        RecyclerView pageIndexRecyclerView = bottomDialog.findViewById(R.id.rcv_page_indexes);
        // Five columns, so 12 pages fill rows of 5, 5 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        pageIndexRecyclerView.setLayoutManager(layoutManager);

        BaseRecyclerViewAdapter<Integer, PageIndexViewHolder> adapter = new PageIndexAdapter(getActivity());
        adapter.setDataSource(pageNumbers);
        // pageNumbers holds 0..n-1 in order, so the reported value equals position. The dialog
        // closes even when no listener is set.
        adapter.setOnItemClickListener(((parent, itemView, position) -> {
            int pageNum = pageNumbers.get(position);
            if (pageSelectListener != null) {
                pageSelectListener.onPageSelected(pageNum);
            }
            dismiss();
        }));
        pageIndexRecyclerView.setAdapter(adapter);

        return bottomDialog;
    }

    public static PageSelectDialog newInstance(int pageTotalCount, int currentIdx) {
        PageSelectDialog dialog = new PageSelectDialog();
        // The count is clamped to at least one so the grid is never empty. A count of 0 or less
        // gives a single page 0, and a count of 3 gives indices 0, 1 and 2, labelled 1 to 3.
        if (pageTotalCount < 1) {
            pageTotalCount = 1;
        }
        for (int i = 0; i < pageTotalCount; i++) {
            dialog.pageNumbers.add(i);
        }
        // currentIdx is zero-based, like the stored values, and is not range-checked. A value
        // outside the list highlights no item.
        dialog.currentPage = currentIdx;
        return dialog;
    }

    /**
     * Returns this so the setter can be chained after newInstance.
     */
    public PageSelectDialog setPageSelectListener(PageSelectListener listener) {
        this.pageSelectListener = listener;
        return this;
    }

    public class PageIndexAdapter extends BaseRecyclerViewAdapter<Integer, PageIndexViewHolder> {

        public PageIndexAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public void setData(PageIndexViewHolder holder, int i, Integer data) {
            // Stored indices are zero-based, so the label adds one; index 0 shows as 1.
            holder.indexView.setText(String.valueOf(data + 1));
            // Every bind sets the selected state, so a recycled holder never keeps the highlight
            // from another page.
            holder.indexView.setSelected(data == currentPage);
        }

        @Override
        public PageIndexViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new PageIndexViewHolder(inflateItemView(R.layout.item_info_page_select, parent));
        }
    }

    public class PageIndexViewHolder extends ItemViewHolder {

        public TextView indexView;

        public PageIndexViewHolder(View itemView) {
            super(itemView);
            indexView = findItemView(R.id.tv_page_index);
        }
    }

}
