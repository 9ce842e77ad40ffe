/*
 * Combines the delegates for the subscription page into one adapter keyed by view-type constants.
 * When attached to a RecyclerView with a GridLayoutManager, it installs a span-size lookup per
 * type. The constructor registers one delegate per constant, and DelegateAdapter chooses among
 * them for each item.
 */
package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Adapter.SubscribeTitleAdapter;

import app.adapter.base.DelegateAdapter;

import java.util.List;

public class SubscribeMultiTypeAdapter extends DelegateAdapter {

    public static final int TYPE_PLACEHOLDER = -1;
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_NOT_LIVE = 2;
    public static final int TYPE_AD = 3;
    public static final int TYPE_ANCHOR = 4;
    public static final int TYPE_EXTRA = 5;

    /**
     * These are the layout style values for the constructor, and only SubscribeItemAdapter
     * receives the chosen style.
     */
    public static final int LAYOUT_DEFAULT = 0;
    public static final int LAYOUT_COMPACT = 1;

    public SubscribeMultiTypeAdapter(Context context, List<Object> items) {
        this(context, items, LAYOUT_DEFAULT);
    }

    public SubscribeMultiTypeAdapter(Context context, List<Object> items, int layoutStyle) {
        super(items);
        // The literal -1 equals TYPE_PLACEHOLDER.
        addDelegate(-1, new SubscribePlaceholderDelegate());
        addDelegate(TYPE_TITLE, new SubscribeTitleAdapter(context));
        addDelegate(TYPE_ITEM, new SubscribeItemAdapter(layoutStyle));
        addDelegate(TYPE_NOT_LIVE, new SubscribeNotLiveDelegate());
        addDelegate(TYPE_AD, new SubscribeAdDelegate());
        // Keys map to delegates by the code, not by name: TYPE_ANCHOR uses EmptySubscribeAdapter
        // and TYPE_EXTRA uses SubscribeAnchorAdapter.
        addDelegate(TYPE_ANCHOR, new EmptySubscribeAdapter());
        addDelegate(TYPE_EXTRA, new SubscribeAnchorAdapter());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // gridLayoutManager.m(6) runs before the existing lookup is captured, and the spans
            // returned below use 6 as their widest value.
            gridLayoutManager.m(6);
            // The lookup returned by a0() is kept so that types without a case below, such as
            // TYPE_EXTRA, still get their span from it.
            final GridLayoutManager.SpanSizeLookup orgLookup = gridLayoutManager.a0();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The switch matches view types against the same constants used as delegate
                    // keys: placeholder, title, not-live and anchor rows return 6, items return 3
                    // and ads return 2.
                    int type = getItemViewType(position);
                    switch (type) {
                        case TYPE_PLACEHOLDER:
                        case TYPE_TITLE:
                        case TYPE_NOT_LIVE:
                        case TYPE_ANCHOR:
                            return 6;
                        case TYPE_ITEM:
                            return 3;
                        case TYPE_AD:
                            return 2;
                        default:
                            return orgLookup.getSpanSize(position);
                    }
                }
            });
        }
    }
}
