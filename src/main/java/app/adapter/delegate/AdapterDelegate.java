/*
 * Defines one item kind for a delegating RecyclerView adapter: a subclass claims the positions
 * whose data item it handles, creates a holder for its view type and binds items into it. A
 * payload bind falls back to a full bind unless a subclass overrides it.
 */
package app.adapter.delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

public abstract class AdapterDelegate {

    public abstract boolean isForPosition(@NonNull List<Object> data, int position);

    public abstract void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder,
                                        @NonNull List<Object> data, int position);

    public void bindViewHolderWithPayloads(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder,
                                               @NonNull List<Object> data, int position, List<Object> payloads) {
        bindViewHolder(holder, data, position);
    }

    public abstract BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent);


    @Nullable
    public Object getItemAt(@NonNull List<Object> data, int position) {
        // Out-of-range positions such as -1 or data.size() yield null, so delegates can look at
        // neighbours at either end of the list.
        if (position >= 0 && position <= data.size() - 1) {
            return data.get(position);
        }
        return null;
    }
}
