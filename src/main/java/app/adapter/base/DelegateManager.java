package app.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.adapter.HeaderFooterAdapter.BaseViewHolder;

import java.util.List;

/**
 * 这个类用来管理多个<code>AdapterDelegate</code>
 */
public class DelegateManager {

    /**
     * SparseArray keeps its keys sorted. getItemViewType therefore asks delegates in ascending
     * view type order, and the first delegate that claims an item wins.
     */
    public SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    /**
     * 添加Delegate
     *
     * @param viewType viewType
     * @param delegate AdapterDelegate
     */
    public void addDelegate(int viewType, @NonNull AdapterDelegate delegate) {
        // 保留的ViewType
        if (viewType == 2147483646 ||
                viewType == 2147483645 ||
                viewType == Integer.MAX_VALUE) {
            // These three values at the very top of the int range are refused as reserved view
            // types.
            throw new IllegalArgumentException("The ViewType " + viewType + " is reserved.");
        }

        // 判断ViewType是否已注册
        if (delegates.get(viewType) != null) {
            // Each view type maps to exactly one delegate. Registering a type again requires
            // removing the old delegate first.
            throw new IllegalArgumentException("The ViewType " + viewType + " is already registered.");
        }

        delegates.put(viewType, delegate);
    }


    /**
     * 移除Delegate
     *
     * @param viewType viewType
     */
    public void removeDelegate(int viewType) {
        delegates.remove(viewType);
    }


    /**
     * 移除Delegate
     *
     * @param delegate AdapterDelegate
     */
    public void removeDelegate(@NonNull AdapterDelegate delegate) {
        // indexOfValue compares delegates by identity, not equals. It is a linear search.
        int index = delegates.indexOfValue(delegate);
        if (index >= 0) {
            delegates.removeAt(index);
        }
    }

    /**
     * 根据数据位置获取viewType
     *
     * @param items    data set
     * @param position current position
     * @return viewType for position
     */
    public int getItemViewType(@NonNull List<Object> items, int position) {
        int delegatesCount = delegates.size();
        for (int i = 0; i < delegatesCount; i++) {
            AdapterDelegate delegate = delegates.valueAt(i);
            if (delegate.isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        // An item that no delegate claims throws here. Every kind of item placed in the list
        // therefore needs a registered delegate.
        throw new NullPointerException("No AdapterDelegate added that matches position "
                + position + " in data source");
    }

    /**
     * Creates a new ViewHolder
     *
     * @param parent   current RecyclerView
     * @param viewType ViewType
     * @return BaseViewHolder a new instance
     */
    public BaseViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterDelegate delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate found for ViewType " + viewType);
        }

        BaseViewHolder holder = delegate.createViewHolder(parent);
        // A delegate that returns no holder fails here, and the message names both the delegate
        // and the view type.
        if (holder == null) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate "
                    + delegate + " for ViewType " + viewType + " is null!");
        }
        return holder;
    }

    /**
     * bind view holder
     *
     * @param holder   current ViewHolder
     * @param items    data set
     * @param position position
     */
    public void bindViewHolder(@NonNull BaseViewHolder holder, @NonNull List<Object> items, int position) {
        // The delegate is chosen by the type the holder was created with; the item is not checked
        // again.
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate found for ViewType "
                    + holder.getItemViewType());
        }
        delegate.bindViewHolder(holder, items, position);
    }

    /**
     * bind view holder
     *
     * @param holder   current ViewHolder
     * @param items    data set
     * @param position position
     * @param payloads payloads
     */
    public void bindViewHolderWithPayloads(@NonNull BaseViewHolder holder, @NonNull List<Object> items,
                                           int position, List<Object> payloads) {
        // The lookup works the same way as a full bind, and the payloads are forwarded untouched.
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate found for ViewType "
                    + holder.getItemViewType());
        }
        delegate.bindViewHolderWithPayloads(holder, items, position, payloads);
    }
}
