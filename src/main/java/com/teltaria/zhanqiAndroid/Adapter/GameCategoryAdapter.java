/*
 * Shows game categories as a list in which at most one row is marked selected. select records the
 * new position, sending a "select" payload to it and an "unSelect" payload to the old one. The
 * payload bind then only flips the selected state without rebinding the text.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.GameCategory;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class GameCategoryAdapter extends SimpleRecyclerViewAdapter<GameCategory> {


    /**
     * -1 means no row is selected.
     */
    private int selectPosition = -1;

    public GameCategoryAdapter(List<GameCategory> dataSet, OnItemClickListener listener) {
        super(dataSet, listener);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_game_category;
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder viewHolder, int position) {
        GameCategory category = getItem(position);
        TextView categoryView = (TextView) viewHolder.getView(R.id.tv_category);
        if (categoryView != null) {
            categoryView.setText(category.getName());
            categoryView.setSelected(position == selectPosition);
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder viewHolder, int position, List<Object> payloads) {
        if (payloads != null && payloads.size() > 0) {
            TextView categoryView = (TextView) viewHolder.getView(R.id.tv_category);
            // Only the first payload is read; any value other than "select", ignoring case,
            // deselects the row.
            categoryView.setSelected("select".equalsIgnoreCase((String) payloads.get(0)));
        } else {
            onBindItemViewHolder(viewHolder, position);
        }
    }

    /**
     * 选择指定位置
     *
     * @param position 位置
     */
    public final boolean select(int position) {
        // Returns false without notifying when the position is already selected.
        if (position != selectPosition) {
            notifyItemChangedSupport(selectPosition, "unSelect");
            notifyItemChangedSupport(position, "select");
            selectPosition = position;
            return true;
        }
        return false;
    }

}
