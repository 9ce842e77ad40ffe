/*
 * Delegate-based adapter over a mixed object list: it passes the items and click listener to
 * DelegateRecyclerAdapter and registers ESportItemBinder for view type 0.
 */
package app.ui.adapter;

import java.util.List;

import app.adapter.delegate.DelegateRecyclerAdapter;

public class SubscribeListAdapter extends DelegateRecyclerAdapter {

    private static final int VIEW_TYPE_LIVE = 0;
    public SubscribeListAdapter(List<Object> mItems, BaseRecyclerAdapter.OnItemClickListener listener) {
        super(mItems, listener);
        addDelegate(VIEW_TYPE_LIVE, new ESportItemBinder());
    }
}
