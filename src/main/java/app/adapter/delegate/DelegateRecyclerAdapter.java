/*
 * Adapts BaseListAdapter to a DelegateManager: data view types, holder creation and binds are all
 * forwarded to the manager together with the list from getData(). Delegates must be added with
 * addDelegate before the list is laid out, because getDataItemViewType throws when no delegate
 * claims a position.
 */
package app.adapter.delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseListAdapter;

import java.util.List;

public class DelegateRecyclerAdapter extends BaseListAdapter<Object> {
    private DelegateManager manager = new DelegateManager();

    public DelegateRecyclerAdapter(List<Object> data) {
        super(data);
    }

    @Override
    public void bindDataViewHolder(BaseRecyclerAdapter.BaseViewHolder2 holder, int realPosition) {
        // The incoming position is passed through getRealPosition before the manager indexes
        // getData() with it. The payload bind and getDataItemViewType do the same, so all three
        // use one index.
        manager.onBindViewHolder(holder, getData(), getRealPosition(realPosition));
    }

    @Override
    public void bindItemWithPayloads(BaseRecyclerAdapter.BaseViewHolder2 holder, int realPosition, List<Object> payloads) {
        manager.onBindViewHolderWithPayloads(holder, getData(), getRealPosition(realPosition), payloads);
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        return manager.onCreateViewHolder(parent, viewType);
    }

    public void addDelegate(int viewType, @NonNull AdapterDelegate delegate) {
        manager.registerDelegate(viewType, delegate);
    }

    public void removeDelegateType(int viewType) {
        manager.unregisterDelegate(viewType);
    }

    public void removeDelegateInstance(@NonNull AdapterDelegate delegate) {
        manager.removeDelegate(delegate);
    }

    @Override
    public int getDataItemViewType(int position) {
        return manager.getItemViewType(getData(), getRealPosition(position));
    }

    public DelegateRecyclerAdapter(List<Object> data, BaseRecyclerAdapter.OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }
}
