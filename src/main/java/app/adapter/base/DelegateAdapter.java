/*
 * Adapter whose row types, holders and binding come from AdapterDelegates registered in a
 * DelegateManager by view type. A row's type is the key of the first registered delegate, in
 * ascending key order, whose isForViewType accepts the item. DelegateManager throws when no
 * delegate accepts it, so a delegate for every item class must be added before the list is shown.
 */
package app.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.adapter.BaseListAdapter;
import app.adapter.HeaderFooterAdapter.BaseViewHolder;
import app.adapter.HeaderFooterAdapter.OnItemClickListener;

import java.util.List;

/**
 * 由AdapterDelegate和DelegateManager驱动的Adapter
 */
public class DelegateAdapter extends BaseListAdapter<Object> {

    public DelegateManager delegateManager = new DelegateManager();

    public DelegateAdapter(List<Object> items) {
        super(items);
    }

    /**
     * 添加Delegate
     *
     * @param viewType viewType
     * @param delegate AdapterDelegate
     */
    public void addDelegate(int viewType, @NonNull AdapterDelegate delegate) {
        // Reserved view types and an already registered type are rejected with
        // IllegalArgumentException.
        delegateManager.addDelegate(viewType, delegate);
    }

    @Override
    public int getItemViewTypeForPosition(int position) {
        // The delegate methods index into getItems(), so each call passes
        // getRealPosition(position) rather than the raw adapter position.
        return delegateManager.getItemViewType(getItems(), getRealPosition(position));
    }

    /**
     * 移除Delegate
     *
     * @param viewType viewType
     */
    public void removeDelegate(int viewType) {
        delegateManager.removeDelegate(viewType);
    }


    /**
     * 移除Delegate
     *
     * @param delegate AdapterDelegate
     */
    public void removeDelegate(@NonNull AdapterDelegate delegate) {
        delegateManager.removeDelegate(delegate);
    }

    public DelegateAdapter(List<Object> items, OnItemClickListener listener) {
        super(items, listener);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return delegateManager.createViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        delegateManager.bindViewHolder(holder, getItems(), getRealPosition(position));
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        delegateManager.bindViewHolderWithPayloads(holder, getItems(), getRealPosition(position), payloads);
    }
}
