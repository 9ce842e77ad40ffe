/*
 * Builds a delegation-based list adapter that passes the data and click listener to its base and
 * registers one item delegate under view type 0.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import com.teltaria.zhanqiAndroid.Adapter.delegate.DelegationRecyclerViewAdapter;

import java.util.List;

public class ESportPageAdapter extends DelegationRecyclerViewAdapter {
    private static final int VIEW_TYPE_ITEM = 0;

    public ESportPageAdapter(List<Object> data, BaseRecyclerViewAdapter.OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
        addDelegate(VIEW_TYPE_ITEM, new ESportPageItemDelegate());
    }
}
