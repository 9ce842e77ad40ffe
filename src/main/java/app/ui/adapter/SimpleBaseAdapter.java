/*
 * Base for adapters whose data rows all share one layout. Every data row reports BASE_VIEW_TYPE,
 * and holders are inflated from getLayoutResId. onViewHolderCreated gives subclasses a hook on
 * each new holder for wiring listeners.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleBaseAdapter<T> extends BaseListAdapter<T> {
    /**
     * Sits just below the three types BaseRecyclerAdapter reserves, so it passes that check.
     */
    public static final int BASE_VIEW_TYPE = Integer.MAX_VALUE - 3;

    public SimpleBaseAdapter(List<T> data) {
        this(data, null);
    }

    public SimpleBaseAdapter(List<T> data, OnItemClickListener onItemClickListener) {
        super(data, onItemClickListener);
    }

    @Override
    public final int getDataItemViewType(int position) {
        return BASE_VIEW_TYPE;
    }

    public abstract int getLayoutResId();

    @Override
    public final BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches the
        // row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        BaseViewHolder2 holder = new BaseViewHolder2(itemView);
        onViewHolderCreated(holder);
        return holder;
    }

    public void onViewHolderCreated(BaseViewHolder2 holder) {
    }
}
