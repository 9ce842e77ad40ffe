/*
 * Adapter for a list of mixed Object items that passes view-type lookup, holder creation and
 * binding to a DelegatesManager, where each ItemDelegate is registered under an int view type.
 * Adapter positions go through getRealPosition before they reach the delegates, so the delegates
 * index the data list with the translated position.
 */
package com.teltaria.zhanqiAndroid.Adapter.delegate;

import androidx.annotation.NonNull;
import android.view.ViewGroup;

import com.teltaria.zhanqiAndroid.Adapter.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.ListRecyclerViewAdapter;

import java.util.List;

public class DelegationRecyclerViewAdapter extends ListRecyclerViewAdapter<Object> {

    /**
     * One manager per adapter; every view-type, create and bind call below is routed through it.
     */
    private DelegatesManager delegatesManager = new DelegatesManager();

    public DelegationRecyclerViewAdapter(List<Object> data){
        super(data);
    }

    public DelegationRecyclerViewAdapter(List<Object> data, BaseRecyclerViewAdapter.OnItemClickListener itemClickListener){
        super(data, itemClickListener);
    }

    public void addDelegate(int viewType, @NonNull ItemDelegate itemDelegate) {
            delegatesManager.addDelegate(viewType, itemDelegate);
    }

    public void removeDelegate(int viewType) {
        delegatesManager.removeDelegate(viewType);
    }

    public void removeDelegate(@NonNull ItemDelegate itemDelegate) {
        delegatesManager.removeDelegate(itemDelegate);
    }

    @Override
    protected int getItemViewTypeSupport(int position) {
        // The view type comes from the delegate that matches the item at the translated position,
        // not from the raw adapter position.
        return delegatesManager.getItemViewType(getData(), getRealPosition(position));
    }

    @Override
    protected BaseRecyclerViewAdapter.BaseRecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindItemViewHolder(BaseRecyclerViewAdapter.BaseRecycleViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(holder, getData(), getRealPosition(position));

    }

    @Override
    protected void onBindItemViewHolder(BaseRecyclerViewAdapter.BaseRecycleViewHolder holder, int position, List<Object> payloads) {
        // This variant forwards the partial-update payloads, so a delegate can refresh only part
        // of a holder.
        delegatesManager.onBindViewHolder(holder, getData(), getRealPosition(position), payloads);
    }
}
