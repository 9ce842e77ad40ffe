/*
 * Shows a bottom dialog with a five-column grid of page numbers and reports the page the user
 * taps. newInstance fills pages with zero-based indexes and stores the selected index. The adapter
 * labels each cell one-based and marks the selected one. A tap passes the zero-based index to the
 * listener and dismisses the dialog.
 */
package app.dialog;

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

import app.recycler.ItemViewHolder;
import app.share.ui.BaseLifecycleFragment;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class PageSelectDialog extends BaseLifecycleFragment {

    private List<Integer> pages = new ArrayList<>();
    /**
     * Zero-based index of the page to highlight. It is not range-checked, so a value outside the
     * list highlights nothing.
     */
    private int selectedPage = 0;
    private OnPageSelectListener listener;

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onPageItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        // Because pages holds 0..n-1 in order, the value equals the position.
        int index = pages.get(position);
        if (listener != null) {
            listener.onPageSelected(index);
        }
        dismiss();
    }

    public static PageSelectDialog newInstance(int pageCount, int selectIndex) {
        PageSelectDialog dialog = new PageSelectDialog();
        // A count below 1 still yields one page, so the grid is never empty: 0 gives [0], and 3
        // gives [0, 1, 2].
        if (pageCount < 1) {
            pageCount = 1;
        }
        for (int i=0; i<pageCount; ++i) {
            dialog.pages.add(i);
        }
        dialog.selectedPage = selectIndex;
        return dialog;
    }

    /**
     * Returns this for chaining; with no listener, a tap only dismisses.
     */
    public PageSelectDialog setListener(OnPageSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an attached activity there is no context to build the BottomDialog, so the
        // default dialog is returned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        BottomDialog dialog = new BottomDialog(getActivity());
        dialog.setContentView(R.layout.dialog_info_page_select);
        dialog.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        RecyclerView recyclerView = dialog.findViewById(R.id.rcv_page_indexes);
        // Five cells per row, so ten pages fill exactly two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        BaseRecyclerViewAdapter<Integer, PageIndexHolder> adapter = new PageAdapter(getActivity());
        adapter.setDataSource(pages);
        adapter.setOnItemClickListener(this::onPageItemClick);
        recyclerView.setAdapter(adapter);
        return dialog;
    }

    public interface OnPageSelectListener {
        void onPageSelected(int index);
    }

    public class PageAdapter extends BaseRecyclerViewAdapter<Integer, PageIndexHolder> {

        public PageAdapter(Context context) {
            super(context);
        }

        @Override
        public PageIndexHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
            return new PageIndexHolder(inflateItemView(R.layout.item_info_page_select, viewGroup));
        }

        @Override
        public void setData(PageIndexHolder pageIndexHolder, int i, Integer pageIndex) {
            // Labels are one-based, so index 0 shows 1. The selected state lets the item layout
            // style the current page differently.
            pageIndexHolder.indexText.setText(String.valueOf(pageIndex + 1));
            pageIndexHolder.indexText.setSelected(pageIndex == selectedPage);
        }
    }

    public class PageIndexHolder extends ItemViewHolder {
        public TextView indexText;

        public PageIndexHolder(View itemView) {
            super(itemView);
            indexText = (TextView) findView(R.id.tv_page_index);
        }
    }
}
