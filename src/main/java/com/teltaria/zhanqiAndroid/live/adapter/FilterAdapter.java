/*
 * Backs a RecyclerView row of filter choices: each item shows a circular icon and the filter's
 * name, and at most one position is highlighted as selected. selectedIndex is the shared state.
 * onBindViewHolder reads it to choose the text colour and icon border. The click listener
 * installed there moves it, refreshes the old and new rows, then reports the chosen FilterType to
 * the optional listener. selectFilter and setSelectedIndex change it without refreshing, so
 * callers must notify the adapter themselves.
 */
package com.teltaria.zhanqiAndroid.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.live.filter.FilterType;

import app.live.filter.FilterResources;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    /**
     * Default list used by the one-argument constructor; index 0, NONE, starts selected.
     */
    private FilterType[] filters = new FilterType[] {
            FilterType.NONE,
            FilterType.SUNSET,
            FilterType.NOSTALGIA,
            FilterType.HEALTHY,
            FilterType.SAKURA,
            FilterType.WHITECAT,
            FilterType.ANTIQUE
    };
    /**
     * Position of the highlighted item; it is not range-checked, so a value outside 0..length-1
     * highlights no row.
     */
    private int selectedIndex = 0;
    private Context context;
    private OnFilterChangeListener filterChangeListener;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the default list; a null array makes getItemCount report 0.
     */
    public FilterAdapter(Context context, FilterType[] filters){
        this.filters = filters;
        this.context = context;
    }

    /**
     * A new hierarchy is built on every bind, so a recycled row never keeps the ring from an
     * earlier selected binding. Selected items get a 1.5dp ring in the selected_page colour, and
     * every icon uses filter_none as its placeholder.
     */
    private GenericDraweeHierarchy buildHierarchy(boolean selected) {
        Resources resources = context.getResources();
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);
        RoundingParams params = new RoundingParams();
        params.setRoundAsCircle(true);
        if(selected) {
            params.setBorder(resources.getColor(R.color.selected_page), ZhanqiApplication.dip2px(1.5f));
        }
        return builder
                .setPlaceholderImage(resources.getDrawable(R.drawable.filter_none))
                .setRoundingParams(params)
                .build();

    }


    /**
     * 给合传入的类型修改选中的位置，这个方法不会刷新视图
     */
    public void selectFilter(FilterType type) {
        // Scans the whole array, so if the type appears twice the last match wins; a type that is
        // not present leaves selectedIndex unchanged.
        for (int i = 0; i < filters.length; i++) {
            if(filters[i] == type) {
                selectedIndex = i;
            }
        }
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.length;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        holder.nameText.setText(FilterResources.getFilterName(filters[position]));
        // Colour and border come from selectedIndex at bind time, which is why the click handler
        // must notify both the old and the new position.
        if(position == selectedIndex) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.selected_page));
            holder.icon.setHierarchy(buildHierarchy(true));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
            holder.icon.setHierarchy(buildHierarchy(false));
        }

        // The listener captures the position it was bound with; tapping the item that is already
        // selected does nothing and fires no callback.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedIndex == position) {
                    return;
                }
                // Example: moving from 0 to 3 rebinds row 0 without the ring and row 3 with it,
                // then reports filters[3].
                int oldSelectedIndex = selectedIndex;
                selectedIndex = position;
                notifyItemChanged(oldSelectedIndex);
                notifyItemChanged(position);
                if(filterChangeListener != null) {
                    filterChangeListener.onFilterChanged(filters[position]);
                }
            }
        });
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates filter_item_layout without attaching it, so RecyclerView adds and sizes it, and
        // caches the icon and name views in the holder so binding skips findViewById.
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        FilterViewHolder viewHolder = new FilterViewHolder(view);
        viewHolder.icon = (SimpleDraweeView) view.findViewById(R.id.iv_filter);
        viewHolder.nameText = (TextView) view.findViewById(R.id.tv_filter_name);
        viewHolder.root = view;
        return viewHolder;
    }

    public void setFilterChangeListener(OnFilterChangeListener filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
    }

    /**
     * Does not refresh any row; the adapter must be notified afterwards for the change to show.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Receives the newly selected FilterType after a user tap; selectFilter and setSelectedIndex
     * never invoke it.
     */
    public interface OnFilterChangeListener {
        void onFilterChanged(FilterType filterType);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView nameText;
        public View root;
        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
