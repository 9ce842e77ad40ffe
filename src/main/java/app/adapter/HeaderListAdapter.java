/*
 * DelegateAdapter that hands the data and click listener to its base, then registers one
 * EsportDelegate under view type HEADER_TYPE, which is zero.
 */
package app.adapter;

import androidx.annotation.Nullable;

import java.util.List;

import app.adapter.base.DelegateAdapter;

public class HeaderListAdapter extends DelegateAdapter {

    public static final int HEADER_TYPE = 0;

    public HeaderListAdapter(List<Object> data, @Nullable HeaderFooterAdapter.OnItemClickListener itemEventListener) {
        super(data, itemEventListener);
        addDelegate(HEADER_TYPE, new EsportDelegate());
    }
}
