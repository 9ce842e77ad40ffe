/*
 * Keeps a registry from view type to AdapterDelegate and routes the adapter's view-type, create
 * and bind calls to the matching delegate. getItemViewType picks the type for a position,
 * onCreateViewHolder builds a holder for that type, and the bind methods look the delegate up
 * again from the holder's own view type. A missing delegate or a null holder surfaces as a
 * NullPointerException rather than an empty row.
 */
package app.adapter.delegate;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

public class DelegateManager {
    /**
     * Keyed by view type; SparseArray keeps its keys sorted ascending, and that order is the order
     * in which getItemViewType asks the delegates.
     */
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public void registerDelegate(int viewType, @NonNull AdapterDelegate delegate) {
        // the three highest view types are reserved by the list adapter
        if (2147483646 == viewType
                || 2147483645 == viewType
                || Integer.MAX_VALUE == viewType) {
            throw new IllegalArgumentException("The ViewType " + viewType + " is reserved.");
        } else if (null != delegates.get(viewType)) {
            throw new IllegalArgumentException("The ViewType " + viewType + " is already registered.");
        } else {
            delegates.put(viewType, delegate);
        }
    }

    public int getItemViewType(@NonNull List<Object> data, int position) {
        AdapterDelegate delegate;
        int size = delegates.size();
        // Delegates are asked in ascending view-type order and the first claim wins. When two
        // delegates accept the same item, as both Information delegates do, the one registered
        // under the lower type is used.
        for (int i = 0; i < size; i++) {
            delegate = delegates.valueAt(i);
            if (delegate.isForPosition(data, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new NullPointerException("No AdapterDelegate added that matches position " + position
                + " in data source");
    }

    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder,
                                 @NonNull List<Object> data, int realPosition) {
        // The view type stored in the holder, not the position, chooses the delegate, so a holder
        // is bound by the delegate registered for the type it was created with.
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (null != delegate) {
            delegate.bindViewHolder(holder, data, realPosition);
        } else {
            throw new NullPointerException("No AdapterDelegate found for ViewType " + holder.getItemViewType());
        }
    }

    public void onBindViewHolderWithPayloads(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder,
                                             @NonNull List<Object> data, int realPosition, List<Object> payloads) {
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (null != delegate) {
            delegate.bindViewHolderWithPayloads(holder, data, realPosition, payloads);
        } else {
            throw new NullPointerException("No AdapterDelegate found for ViewType " + holder.getItemViewType());
        }
    }

    public BaseRecyclerAdapter.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterDelegate delegate = delegates.get(viewType);
        if (null != delegate) {
            BaseRecyclerAdapter.BaseViewHolder2 vh = delegate.createViewHolder(parent);
            if (null != vh) {
                return vh;
            } else {
                throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate
                        + " for ViewType " + viewType + " is null!");
            }
        }
        throw new NullPointerException("No AdapterDelegate found for ViewType " + viewType);
    }

    public void unregisterDelegate(int viewType) {
        delegates.remove(viewType);
    }

    public void removeDelegate(@NonNull AdapterDelegate delegate) {
        // Removes only the first index holding this instance; if the same delegate was registered
        // under several types, the other entries stay.
        int indexOfValue = delegates.indexOfValue(delegate);
        if (indexOfValue >= 0) {
            delegates.removeAt(indexOfValue);
        }
    }
}
