package app.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.HeaderFooterAdapter.BaseViewHolder;

import java.util.List;

/**
 * One view type of a delegate-driven list. It decides which items it handles, then creates and
 * binds holders for them.
 */
public abstract class AdapterDelegate {

    /**
     * 方法用于判断是否是当前ViewType
     *
     * @param items    数据集合
     * @param position 数据位置
     * @return true is ViewType of position
     */
    public abstract boolean isForViewType(@NonNull List<Object> items, int position);

    /**
     * Creates a new ViewHolder
     *
     * @param parent current RecyclerView
     * @return BaseViewHolder a new instance
     */
    public abstract BaseViewHolder createViewHolder(@NonNull ViewGroup parent);

    /**
     * bind the data of ViewHolder
     *
     * @param holder   current ViewHolder
     * @param items    数据集合
     * @param position 数据位置
     */
    public abstract void bindViewHolder(@NonNull BaseViewHolder holder, @NonNull List<Object> items, int position);

    /**
     * @see #bindViewHolder(BaseViewHolder, List, int)
     */
    public void bindViewHolderWithPayloads(@NonNull BaseViewHolder holder, @NonNull List<Object> items, int position, List<Object> payloads) {
        // By default payloads are ignored and a full bind is done. Override this for partial
        // updates.
        bindViewHolder(holder, items, position);
    }

    /**
     * get item
     *
     * @param items    data list
     * @param position posotion
     * @return item
     */
    @Nullable
    public Object getItem(@NonNull List<Object> items, int position) {
        // Returns null for any position outside the list, such as -1 or size(). Delegates can
        // therefore look at neighbouring items without their own range checks.
        return position >= 0 && position <= items.size() - 1 ? items.get(position) : null;
    }
}
