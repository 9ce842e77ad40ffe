/*
 * Lists plain strings, one per row, and writes each string unchanged into a single text view. The
 * base adapter inflates the apply-level row layout and calls setData for each position.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.xplay.R;

import com.teltaria.framework.list.BaseRecyclerViewHolder;

public class ApplyLevelListAdapter extends BaseRecyclerViewAdapter<String, ApplyLevelListAdapter.ItemHolder> {
    public ApplyLevelListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view= inflateItemView(R.layout.item_apply_level_name, parent);
        return new ItemHolder(view);
    }

    @Override
    public void setData(ApplyLevelListAdapter.ItemHolder holder, int position, String data) {
        holder.mName.setText(data);

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. The constructor
     * binds mName through ButterKnife before setData runs.
     */
    public class ItemHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.apply_level_name)
        public TextView mName;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
