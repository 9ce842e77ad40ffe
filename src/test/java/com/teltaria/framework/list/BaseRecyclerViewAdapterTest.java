package com.teltaria.framework.list;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list with a header binds and reports rows by their data position, and shows its empty view when it has no data. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewAdapterTest {

    static class NamesAdapter extends BaseRecyclerViewAdapter<String, BaseRecyclerViewHolder> {
        NamesAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new BaseRecyclerViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void setData(BaseRecyclerViewHolder holder, int position, String data) {
            ((TextView) holder.itemView).setText(data);
        }
    }

    @Test
    public void headerShiftsRowsButClicksReportDataPositions() {
        Context context = RuntimeEnvironment.getApplication();
        NamesAdapter adapter = new NamesAdapter(context);
        adapter.setDataSource(new ArrayList<>(Arrays.asList("a", "b", "c")));
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((a, itemView, position) -> clicked.add(position));
        adapter.addHeaderView(new TextView(context));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        assertEquals(4, adapter.getItemCount());
        assertEquals(BaseRecyclerViewAdapter.TYPE_HEADER, adapter.getItemViewType(0));
        TextView second = (TextView) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("b", second.getText().toString());
        second.performClick();
        assertEquals(Arrays.asList(1), clicked);

        adapter.getDataSource().clear();
        adapter.setEmptyView(new TextView(context));
        adapter.showEmptyView();
        assertEquals(2, adapter.getItemCount());
        assertEquals(BaseRecyclerViewAdapter.TYPE_NO_DATA, adapter.getItemViewType(1));
    }

    @Test
    public void rowsMadeBeforeTheClickListenerReportClicksOnceBoundAgain() {
        Context context = RuntimeEnvironment.getApplication();
        NamesAdapter adapter = new NamesAdapter(context);
        adapter.setDataSource(new ArrayList<>(Arrays.asList("a", "b")));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((a, itemView, position) -> clicked.add(position));
        adapter.notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList(1), clicked);
    }
}
