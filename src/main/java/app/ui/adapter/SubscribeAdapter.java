/*
 * Combines several row delegates into one RecyclerView adapter for the subscription page,
 * registering each under a view type key, and sizes those rows when the list uses a grid. The
 * constructor registers the placeholder, title, live, not-live, ad, member and extra delegates.
 * pos reaches only the live delegate and defaults to 0. Grid sizing happens on attach, so the
 * layout manager must already be set by then.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.delegate.DelegateRecyclerAdapter;

import com.teltaria.zhanqiAndroid.Adapter.SubscribeTitleAdapter;

import java.util.List;

public class SubscribeAdapter extends DelegateRecyclerAdapter {

    /**
     * Keys under which the delegates are registered; the span lookup below compares
     * getItemViewType against them.
     */
    public static final int TYPE_PLACEHOLDER = -1;
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_DIVIDER = 2;
    public static final int TYPE_ESPORT = 3;
    public static final int TYPE_MEMBER = 4;
    public static final int TYPE_EXTRA = 5;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;

    public SubscribeAdapter(Context context, List<Object> data) {
        this(context, data, 0);
    }

    public SubscribeAdapter(Context context, List<Object> data, int pos) {
        super(data);
        addDelegate(TYPE_PLACEHOLDER, new SubscribePlaceholderBinder());
        addDelegate(TYPE_TITLE, new SubscribeTitleAdapter(context));
        addDelegate(TYPE_CONTENT, new SubscribeLiveDelegate(pos));
        addDelegate(TYPE_DIVIDER, new SubscribeNotLiveDelegate());
        addDelegate(TYPE_ESPORT, new AdDelegate());
        addDelegate(TYPE_MEMBER, new MemberBinder());
        addDelegate(TYPE_EXTRA, new ExtraBinder());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Forces a 6-column grid. Content rows take 3 spans, so two fit per line, and ad rows
            // take 2, so three fit. Title, divider, member and placeholder rows span the full
            // width. TYPE_EXTRA and any other type fall back to the lookup that was installed
            // before this one.
            gridLayoutManager.setSpanCount(6);
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case TYPE_CONTENT:
                            return 3;
                        case TYPE_ESPORT:
                            return 2;
                        case TYPE_TITLE:
                        case TYPE_DIVIDER:
                        case TYPE_MEMBER:
                        case TYPE_PLACEHOLDER:
                            return 6;
                        default:
                            return originalLookup.getSpanSize(position);
                    }
                }
            });
        }
    }
}
