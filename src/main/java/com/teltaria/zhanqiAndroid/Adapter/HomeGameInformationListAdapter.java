/*
 * Recycler adapter built on delegates: view type 0 renders headers and type 1 renders Information
 * items. Both the item delegate and readInformation use one InformationHelper, so a read mark set
 * here shows up when the item is drawn.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import com.teltaria.zhanqiAndroid.Adapter.delegate.DelegationRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.delegate.HeaderDelegate;
import com.teltaria.zhanqiAndroid.Adapter.delegate.InformationItemDelegate;
import com.teltaria.zhanqiAndroid.Bean.information.Information;

import java.util.List;

public class HomeGameInformationListAdapter extends DelegationRecyclerViewAdapter {

    private InformationHelper helper = new InformationHelper();

    public HomeGameInformationListAdapter(List<Object> objects, BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        super(objects, onItemClickListener);
        addDelegate(0, new HeaderDelegate());
        addDelegate(1, new InformationItemDelegate(helper));
    }

    /**
     * The row is refreshed only when the helper reports a change. The "readInformation" payload
     * lets the delegate rebind that row partially instead of fully.
     */
    public void readInformation(int position) {
        Information item = (Information) getItem(position);
        if (item != null && helper != null && helper.markAsRead(item)) {
            notifyItemChangedSupport(position, "readInformation");
        }
    }
}
