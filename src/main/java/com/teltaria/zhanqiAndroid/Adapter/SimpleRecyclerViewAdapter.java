/*
 * Base for single-layout lists: every position reports TYPE_ITEM. Each holder is inflated from the
 * subclass's getLayoutResourceId and then handed once to onItemViewHolderCreated for per-holder
 * setup such as click listeners.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleRecyclerViewAdapter<T> extends ListRecyclerViewAdapter<T> {
    public static final int TYPE_ITEM = Integer.MAX_VALUE - 3;

    public SimpleRecyclerViewAdapter(List<T> data) {
        this(data, null);
    }

    public SimpleRecyclerViewAdapter(List<T> data, OnItemClickListener onItemClickListener) {
        super(data, onItemClickListener);
    }

    /**
     * Final, so subclasses cannot add other view types.
     */
    @Override
    protected final int getItemViewTypeSupport(int position) {
        return TYPE_ITEM;
    }

    @Override
    protected final BaseRecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutResourceId(), parent, false);
        BaseRecycleViewHolder holder = new BaseRecycleViewHolder(itemView);
        onItemViewHolderCreated(holder);
        return holder;
    }

    protected abstract int getLayoutResourceId();

    /**
     * Empty by default; runs once per new holder, before any bind.
     */
    protected void onItemViewHolderCreated(BaseRecycleViewHolder holder) {

    }
}
