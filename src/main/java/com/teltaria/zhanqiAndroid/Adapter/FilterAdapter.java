/*
 * Shows filter types as a row of circular thumbnails with names, marking the item at index
 * selected with a coloured border and name colour. A tap on another item moves the selection and
 * rebinds the old and new items through notifyItemChanged so their styling swaps. It then reports
 * the chosen type to the registered listener. initSelected and setSelected set the starting index
 * from outside.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.camera.utils.MagicFilterNames;
import com.teltaria.zhanqiAndroid.camera.utils.MagicFilterType;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    private Context context;

    private MagicFilterType[] filters;

    private onFilterChangeListener onFilterChangeListener;

    /**
     * Index of the highlighted item; onBindViewHolder compares each position against it.
     */
    private int selected = 0;

    public FilterAdapter(Context context, MagicFilterType[] filters) {
        this.filters = filters;
        this.context = context;
    }

    /**
     * Advances selected from its current value once per filter before the match and returns it, so
     * on a new adapter (selected 0) a match at index 2 leaves selected at 2 and returns 2. With no
     * match it returns 0 while selected has been advanced by the array length.
     */
    public int initSelected(MagicFilterType type){
        for (MagicFilterType filter : filters) {
            if (filter == type) {
                return selected;
            }
            else {
                selected++;
            }
        }
        return 0;
    }

    public void setSelected(int selected){
        // Only stores the index; items are not redrawn until they are rebound.
        this.selected = selected;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        FilterHolder holder = new FilterHolder(view);
        holder.filterImage = (SimpleDraweeView) view.findViewById(R.id.iv_filter);
        holder.filterName=(TextView)view.findViewById(R.id.tv_filter_name);
        holder.filterRootView=view;
        return holder;
    }
    
    /**
     * Builds a circle-cropped hierarchy with the filter_none placeholder, adding a 1.5dp border in
     * the selected colour when hasBorder is set; a fresh one is made on every bind.
     */
    private GenericDraweeHierarchy createHierarchy(boolean hasBorder){
        Resources res=context.getResources();
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
        RoundingParams roundingParams=new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        if (hasBorder) {
            roundingParams.setBorder(res.getColor(R.color.selected_page),ZhanqiApplication.dip2px(1.5f));
        }
        return builder.setPlaceholderImage(res.getDrawable(R.drawable.filter_none))
                .setRoundingParams(roundingParams).build();
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        holder.filterName.setText(MagicFilterNames.getName(filters[position]));
        if (position == selected) {
            holder.filterName.setTextColor(context.getResources().getColor(R.color.selected_page));
            holder.filterImage.setHierarchy(createHierarchy(true));
        }
        else {
            holder.filterName.setTextColor(context.getResources().getColor(R.color.white));
            holder.filterImage.setHierarchy(createHierarchy(false));
        }
        // The listener captures this bind's position, and each rebind replaces it.
        holder.filterRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the already selected item does nothing, so the listener only hears real
                // changes.
                if (selected != position) {
                    int previous=selected;
                    selected=position;
                    // Both the old and the new positions are rebound so the border and name colour
                    // move.
                    FilterAdapter.this.notifyItemChanged(previous);
                    FilterAdapter.this.notifyItemChanged(position);
                    if (onFilterChangeListener != null) {
                        onFilterChangeListener.onFilterChanged(filters[position]);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array shows an empty list.
        return filters == null ? 0 : filters.length;
    }

    class FilterHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView filterImage;

        TextView filterName;

        View filterRootView;

        public FilterHolder(View itemView) {
            super(itemView);
        }
    }

    public interface onFilterChangeListener{
        void onFilterChanged(MagicFilterType type);
    }

    public void setOnFilterChangeListener(onFilterChangeListener onFilterChangeListener){
        this.onFilterChangeListener=onFilterChangeListener;
    }
}
