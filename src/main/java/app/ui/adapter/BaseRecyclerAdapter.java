/*
 * Wraps a subclass's data rows with an optional header, footer and empty view, and reserves the
 * three highest int values as their view types. getItemCount and getItemViewType lay out positions
 * together: header at 0, data after it, footer last. When there is no data, only the empty view
 * shows, plus a header or footer whose show-when-empty flag is set. Subclasses supply the data
 * count, data view types, holder creation and binding, and onBindViewHolder skips the decorative
 * rows. The insert and remove helpers also account for rows that appear or vanish when the list
 * crosses between empty and non-empty.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder2> {
    /**
     * If a subclass returns one of these reserved types, getItemViewType throws.
     */
    public static final int EMPTY_VIEW_TYPE = Integer.MAX_VALUE;
    public static final int HEADER_VIEW_TYPE = Integer.MAX_VALUE - 1;
    public static final int FOOTER_VIEW_TYPE = Integer.MAX_VALUE - 2;

    /**
     * Both flags start false, so by default the header and footer are hidden while there is no
     * data.
     */
    private boolean showFooterWhenEmpty;
    private boolean showHeaderWhenEmpty;
    private OnItemClickListener itemClickListener;

    private View emptyView;
    private View headerView;
    private View footerView;

    public BaseRecyclerAdapter(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * Subtracts one when a header is set, e.g. adapter position 3 maps to data index 2. It does
     * not check whether the list is empty.
     */
    public int getRealPosition(int position) {
        return headerView != null ? position - 1 : position;
    }

    /**
     * Call after data was added, with adapter positions. A data count equal to itemCount means the
     * list was empty before, so a header or footer hidden while empty now appears too, widening
     * the range. An existing empty view's slot becomes the first new row through
     * notifyItemChanged. E.g. with header and footer hidden while empty and an empty view, adding
     * 2 rows at 1 becomes a change at 0 plus an insert of 3 at 1, taking the count from 1 to 4.
     */
    public final void insertRangeWithHeaders(int positionStart, int itemCount) {
        if (getDataItemCount() == itemCount) {
            if (getHeaderView() != null && !isShowHeaderWhenEmpty()) {
                positionStart--;
                itemCount++;
            }
            if (getFooterView() != null && !isShowFooterWhenEmpty()) {
                itemCount++;
            }
            if (getEmptyView() != null) {
                notifyItemChanged(positionStart);
                notifyItemRangeInserted(positionStart + 1, itemCount - 1);
            } else {
                notifyItemRangeInserted(positionStart, itemCount);
            }
        } else {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void notifyItemInsertedAt(int position) {
        insertRangeWithHeaders(position, 1);
    }

    public final void notifyItemChangedWithPayload(int position, Object payload) {
        notifyItemRangeChangedWithPayload(position, 1, payload);
    }

    public final void notifyItemChangedAt(int position) {
        notifyItemRangeChangedAt(position, 1);
    }

    public final void notifyItemRangeChangedAt(int position, int itemCount) {
        this.notifyItemRangeChanged(position, itemCount);
    }

    public final void notifyItemRangeChangedWithPayload(int position, int itemCount, Object payload) {
        this.notifyItemRangeChanged(position, itemCount, payload);
    }

    /**
     * Mirror of insertRangeWithHeaders, called after data was removed. A data count of 0 means the
     * list has just become empty, so a header or footer hidden while empty is removed as well. An
     * existing empty view takes over the first removed slot through notifyItemChanged.
     */
    public final void removeRangeWithHeaders(int positionStart, int itemCount) {
        if (getDataItemCount() == 0) {
            if (getHeaderView() != null && !isShowHeaderWhenEmpty()) {
                positionStart--;
                itemCount++;
            }
            if (getFooterView() != null && !isShowFooterWhenEmpty()) {
                itemCount++;
            }
            if (getEmptyView() != null) {
                notifyItemChanged(positionStart);
                notifyItemRangeRemoved(positionStart + 1, itemCount - 1);
            } else {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        } else {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    public final void removeItemWithHeaders(int position) {
        removeRangeWithHeaders(position, 1);
    }

    /**
     * The default ignores the payloads and does a full bind; subclasses override it to apply
     * partial updates.
     */
    public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List<Object> payloads) {
        bindDataViewHolder(holder, position);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder2 holder, int position) {
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position, List<Object> payloads) {
        // Header, footer and empty rows are fixed views with nothing to bind.
        if (getItemViewType(position) == EMPTY_VIEW_TYPE || getItemViewType(position) == HEADER_VIEW_TYPE || getItemViewType(position) == FOOTER_VIEW_TYPE) {
            return;
        }
        // A null list means a full bind; any non-null list, even an empty one, goes to
        // bindItemWithPayloads.
        if (payloads == null) {
            bindDataViewHolder(holder, position);
        } else {
            bindItemWithPayloads(holder, position, payloads);
        }
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The decorative types wrap the single stored View instance each time instead of inflating
        // a new one.
        switch (viewType) {
            case EMPTY_VIEW_TYPE:
                return new BaseViewHolder2(emptyView);

            case HEADER_VIEW_TYPE:
                return new BaseViewHolder2(headerView);

            case FOOTER_VIEW_TYPE:
                return new BaseViewHolder2(footerView);

            default:
                final BaseViewHolder2 holder = createDataViewHolder(parent, viewType);
                // The click listener is attached only when one was given at construction. It
                // reports the holder's layout position, which counts the header row when one is
                // shown.
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick3(holder.getLayoutPosition());
                            }
                        }
                    });
                }
                return holder;
        }
    }

    public abstract BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType);

    public void setShowFooterWhenEmpty(boolean showFooterWhenEmpty) {
        this.showFooterWhenEmpty = showFooterWhenEmpty;
    }

    public void setShowHeaderWhenEmpty(boolean showHeaderWhenEmpty) {
        this.showHeaderWhenEmpty = showHeaderWhenEmpty;
    }

    /**
     * Inflated with the RecyclerView as parent for layout params but not attached, since the
     * adapter places it as a row itself.
     */
    public void inflateEmptyView(RecyclerView parent, int layoutResId) {
        emptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void inflateFooterView(RecyclerView recyclerView, @LayoutRes int layoutResId) {
        footerView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void inflateHeaderView(RecyclerView recyclerView, @LayoutRes int layoutResId) {
        headerView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false);
    }

    @Override
    public final int getItemCount() {
        // With data, the header and footer count whenever they are set. Without data, the empty
        // view counts whenever set, and the header and footer count only with their
        // show-when-empty flag. E.g. an empty view plus a header with showHeaderWhenEmpty gives 2;
        // three data rows plus a header and footer give 5.
        int count = getDataItemCount();
        if (count == 0) {
            if (emptyView != null) {
                count++;
            }
            if (headerView != null && showHeaderWhenEmpty) {
                count++;
            }
            if (footerView != null && showFooterWhenEmpty) {
                count++;
            }
        } else {
            if (headerView != null) {
                count++;
            }
            if (footerView != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // The empty view sits at 1 when a visible header holds 0, otherwise at 0. The checks run
        // as empty, header, then footer at the last position; only the remaining positions reach
        // the subclass.
        if (emptyView != null && position == (headerView != null && showHeaderWhenEmpty ? 1 : 0) && getDataItemCount() == 0) {
            return EMPTY_VIEW_TYPE;
        }
        if (headerView != null && position == 0 && (getDataItemCount() > 0 || showHeaderWhenEmpty)) {
            return HEADER_VIEW_TYPE;
        }
        if (footerView != null && position == getItemCount() - 1 && (getDataItemCount() > 0 || showFooterWhenEmpty)) {
            return FOOTER_VIEW_TYPE;
        }
        // The position passed on still includes the header offset; getRealPosition converts it to
        // a data index.
        int itemViewType = getDataItemViewType(position);
        // Rejecting reserved values keeps a data row from being treated as a header, footer or
        // empty row.
        if (itemViewType == BaseRecyclerAdapter.EMPTY_VIEW_TYPE || itemViewType == BaseRecyclerAdapter.HEADER_VIEW_TYPE || itemViewType == BaseRecyclerAdapter.FOOTER_VIEW_TYPE) {
            throw new RuntimeException("view type " + itemViewType + " is reserved.");
        }
        return itemViewType;
    }

    public abstract int getDataItemViewType(int position);

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int viewType) {
                    return (getItemViewType(viewType) == EMPTY_VIEW_TYPE
                            || getItemViewType(viewType) == HEADER_VIEW_TYPE
                            || getItemViewType(viewType) == FOOTER_VIEW_TYPE) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Public alias of getDataItemCount.
     */
    public int getDataCount() {
        return getDataItemCount();
    }

    public abstract int getDataItemCount();

    public abstract void bindDataViewHolder(BaseViewHolder2 holder, int position);

    public boolean isShowFooterWhenEmpty() {
        return showFooterWhenEmpty;
    }

    public boolean isShowHeaderWhenEmpty() {
        return showHeaderWhenEmpty;
    }

    /**
     * Caches findViewById results by id in a SparseArray, so repeated getView calls while binding
     * a recycled row skip the tree search.
     */
    public static class BaseViewHolder2 extends RecyclerView.ViewHolder {
        private SparseArray<View> viewCache;

        public BaseViewHolder2(View itemView) {
            super(itemView);
            viewCache = new SparseArray<>();
        }

        /**
         * The cast is unchecked; asking for the wrong view type fails with ClassCastException at
         * the caller's assignment.
         */
        public <T extends View> T getView(int viewId) {
            View view = viewCache.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                viewCache.put(viewId, view);
            }
            return (T) view;
        }
    }

    /**
     * The position is the holder's layout position, so it includes any header row.
     */
    public interface OnItemClickListener {
        void onItemClick3(int position);
    }
}
