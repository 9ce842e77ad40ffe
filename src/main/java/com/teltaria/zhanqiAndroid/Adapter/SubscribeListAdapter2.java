/*
 * Renders a subscription list through per-view-type delegates registered in the constructor:
 * placeholder, title, live item, not-live item, ad, empty and anchor. When attached to a grid, it
 * forces six columns and sizes spans by view type. Live items sit two per row and ads three per
 * row, while placeholder, title, not-live and empty rows take the full width.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Adapter.delegate.DelegationRecyclerViewAdapter;

import java.util.List;

public class SubscribeListAdapter2 extends DelegationRecyclerViewAdapter {
    /**
     * POS_ATTENTION and POS_MINE are passed to LiveItemDelegate; the two-argument constructor uses
     * POS_ATTENTION.
     */
    public static final int POS_ATTENTION = 0;
    public static final int POS_MINE = 1;
    protected static final int VIEW_TYPE_PLACEHOLDER = -1;
    protected static final int VIEW_TYPE_TITLE = 0;
    protected static final int VIEW_TYPE_ITEM_LIVE = 1;
    protected static final int VIEW_TYPE_ITEM_NOT_LIVE = 2;
    protected static final int VIEW_TYPE_AD = 3;
    protected static final int VIEW_TYPE_EMPTY = 4;
    protected static final int VIEW_TYPE_ANCHOR = 5;

    public SubscribeListAdapter2(Context context, List<Object> data) {
        this(context, data, POS_ATTENTION);
    }

    public SubscribeListAdapter2(Context context, List<Object> data, int pos) {
        super(data);
        addDelegate(VIEW_TYPE_PLACEHOLDER, new PlaceholderDelegate());
        addDelegate(VIEW_TYPE_TITLE, new SubscribeTitleAdapter(context));
        addDelegate(VIEW_TYPE_ITEM_LIVE, new LiveItemDelegate(pos));
        addDelegate(VIEW_TYPE_ITEM_NOT_LIVE, new NotLiveItemDelegate());
        addDelegate(VIEW_TYPE_AD, new AdDelegate());
        addDelegate(VIEW_TYPE_EMPTY, new EmptyDelegate());
        addDelegate(VIEW_TYPE_ANCHOR, new AnchorDelegate());
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout manager must already be set when the adapter is attached; otherwise nothing
        // here changes the grid.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Six divides by both 3 and 2, so spans of 3 and 2 fill a row exactly.
            gridLayoutManager.setSpanCount(6);
            // Kept so types not listed below, such as VIEW_TYPE_ANCHOR, get whatever span the
            // previous lookup gave.
            final GridLayoutManager.SpanSizeLookup oldLookUp = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    int viewType = getItemViewType(i);
                    switch (viewType) {
                        case VIEW_TYPE_PLACEHOLDER:
                        case VIEW_TYPE_TITLE:
                        case VIEW_TYPE_ITEM_NOT_LIVE:
                        case VIEW_TYPE_EMPTY:
                            return 6;
                        case VIEW_TYPE_ITEM_LIVE:
                            return 3;
                        case VIEW_TYPE_AD:
                            return 2;
                    }
                    return oldLookUp.getSpanSize(i);
                }
            });
        }
    }
}
