/*
 * Extends a RecyclerView adapter so that an optional header, footer and empty-state view surround
 * the rows a subclass supplies through getDataSize, getItemViewTypeForPosition,
 * createItemViewHolder and bindItem. getItemCount and getItemViewType decide together which extra
 * rows exist: with data, a set header or footer always appears; with no data, the empty view
 * appears if set, and header and footer only when their shown flags are on. Reserved view types
 * map straight to the stored views. The notify helpers turn data changes into row notifications
 * that account for the empty row changing into data and back.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<HeaderFooterAdapter.BaseViewHolder> {

    /**
     * Reserved view types at the top of the int range; getItemViewType throws if a subclass
     * returns any of them.
     */
    public static final int TYPE_EMPTY  = Integer.MAX_VALUE;
    public static final int TYPE_HEADER = Integer.MAX_VALUE - 1;
    public static final int TYPE_FOOTER = Integer.MAX_VALUE - 2;

    /**
     * Each extra view becomes the itemView of its holder directly, so it must not already have a
     * parent.
     */
    public View headerView;
    public View emptyView;
    public View footerView;
    /**
     * Consulted only while the data set is empty; with data, a set header or footer is shown
     * regardless of these flags.
     */
    public boolean showHeader = false;
    public boolean showFooter = false;
    public OnItemClickListener itemClickListener;

    public HeaderFooterAdapter(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * By default the payloads are ignored and a full bind is done; subclasses override this to
     * apply partial updates.
     */
    public void bindItemWithPayloads(BaseViewHolder viewHolder, int position, List<Object> payloads) {
        bindItem(viewHolder, position);
    }

    public abstract void bindItem(BaseViewHolder viewHolder, int position);

    public abstract int getDataSize();

    public abstract int getItemViewTypeForPosition(int position);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EMPTY:
                return new BaseViewHolder(emptyView);
            case TYPE_HEADER:
                return new BaseViewHolder(headerView);
            case TYPE_FOOTER:
                return new BaseViewHolder(footerView);
            default:
                // Only subclass rows get the item click handler. The reported position is the
                // layout position, which counts a header row; getRealPosition converts it.
                final BaseViewHolder holder = createItemViewHolder(parent, viewType);
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(holder.getLayoutPosition());
                            }
                        }

                    });
                }
                return holder;
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Passing null marks a call with no payload, which selects bindItem below.
        onBindViewHolder(viewHolder, position, null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Extra rows are not bound and keep whatever content their views were given.
        // RecyclerView's own calls pass an empty list rather than null when there are no payloads,
        // so those calls reach bindItemWithPayloads.
        if (getItemViewType(position) != TYPE_EMPTY && getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_FOOTER) {
            if (payloads == null) {
                bindItem(holder, position);
            } else {
                bindItemWithPayloads(holder, position, payloads);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Example with no data, an empty view, a header with showHeader on and a footer with
        // showFooter off: 0 + 1 + 1 gives 2 rows, the header and then the empty row.
        int count = getDataSize();
        if (count == 0) {
            if (emptyView != null) {
                count++;
            }
            if ((headerView != null) && showHeader) {
                count++;
            }
            if ((footerView != null) && showFooter) {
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
        int type = 0;
        // emptyView的情况
        if (emptyView != null && position == ((headerView != null && showHeader) ? 1 : 0)) {
            if (getDataSize() == 0) {
                return TYPE_EMPTY;
            }
        }
        if (headerView != null && position == 0 && (getDataSize() > 0 || showHeader)) {
            type = TYPE_HEADER;
        } else if (footerView != null && position == getItemCount() - 1 && (getDataSize() > 0 || showFooter)) {
            type = TYPE_FOOTER;
        } else {
            type = getItemViewTypeForPosition(position);
            if (type == TYPE_EMPTY || type == TYPE_HEADER || type == TYPE_FOOTER) {
                throw new RuntimeException("view type " + type + " is reserved.");
            }
        }
        return type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches; a manager set later keeps its own span sizes.
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // header、footer和emptyView占满整行
                    boolean isHeaderFooter = (getItemViewType(position) == TYPE_EMPTY || getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER);
                    return isHeaderFooter ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Inflated with the list as parent for layout params but not attached, because RecyclerView
     * attaches it when the row is shown.
     */
    public void inflateEmptyView(RecyclerView parent, int layoutResID) {
        emptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResID, parent, false);
    }

    public void inflateHeader(RecyclerView parent, int layoutResID) {
        headerView = LayoutInflater.from(parent.getContext()).inflate(layoutResID, parent, false);
    }

    public void inflateFooter(RecyclerView parent, int layoutResID) {
        footerView = LayoutInflater.from(parent.getContext()).inflate(layoutResID, parent, false);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterShown(boolean footerShown) {
        this.showFooter = footerShown;
    }

    public void setHeaderShown(boolean headerShown) {
        this.showHeader = headerShown;
    }

    public int getDataCount() {
        return getDataSize();
    }

    public boolean isFooterShown() {
        return showFooter;
    }

    public boolean isHeaderShown() {
        return showHeader;
    }

    public int getRealPosition(int position) {
        // Subtracts one whenever a header view is set, even a hidden one; with a header, adapter
        // position 3 maps to data index 2.
        return (headerView != null) ? position - 1 : position;
    }

    /**
     * Positions for these helpers are adapter positions, including any header row.
     */
    public final void notifyRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public final void notifyRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    public final void notifyItemChangedAt(int position) {
        notifyRangeChanged(position, 1);
    }

    public final void notifyItemChangedWithPayload(int position, Object payload) {
        notifyRangeChangedWithPayload(position, 1, payload);
    }

    /**
     * A getDataSize equal to itemCount means the list was empty before the insert, so the old rows
     * were the empty row plus any shown header and footer. A hidden header or footer appears now,
     * so the range grows to include it, starting one earlier for the header. With an empty view,
     * its row is changed into the first new row and the rest are inserted. Example: header and
     * footer set but hidden, empty view set, insert 3 at 1: this becomes change 0 and insert 4 at
     * 1, taking 1 row to 5.
     */
    public final void notifyRangeInserted(int realPosition, int itemCount) {
        // 插入前没有数据，且emptyView存在的情况，不能直接使用Insert
        if (getDataSize() == itemCount) {
            if (getHeaderView() != null && !isHeaderShown()) {
                realPosition--;
                itemCount++;
            }
            if (getFooterView() != null && !isFooterShown()) {
                itemCount++;
            }
            if (getEmptyView() != null) {
                notifyItemChanged(realPosition);
                notifyItemRangeInserted(realPosition + 1, itemCount - 1);
            } else {
                notifyItemRangeInserted(realPosition, itemCount);
            }
        } else {
            notifyItemRangeInserted(realPosition, itemCount);
        }
    }

    public final void notifyItemInsertedAt(int position) {
        notifyRangeInserted(position, 1);
    }

    /**
     * Called after the data is removed, so a getDataSize of 0 means the list just became empty. A
     * header or footer whose flag is off disappears with the data, so the range grows to cover it,
     * and an empty view takes the first row by a change while the rest are removed. Example:
     * header and footer set but hidden, empty view set, removing the last 2 items at 1: this
     * becomes change 0 and remove 3 at 1, taking 4 rows to 1.
     */
    public final void notifyRangeRemoved(int realPosition, int itemCount) {
        // 没有数据，且emptyView存在的情况，不能直接使用Remove
        if (getDataSize() == 0) {
            if (getHeaderView() != null && !isHeaderShown()) {
                realPosition--;
                itemCount++;
            }
            if (getFooterView() != null && !isFooterShown()) {
                itemCount++;
            }
            if (getEmptyView() != null) {
                notifyItemChanged(realPosition);
                notifyItemRangeRemoved(realPosition + 1, itemCount - 1);
            } else {
                notifyItemRangeRemoved(realPosition, itemCount);
            }
        } else {
            notifyItemRangeRemoved(realPosition, itemCount);
        }
    }

    public final void notifyItemRemovedAt(int position) {
        notifyRangeRemoved(position, 1);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Caches lookups by id so repeated binds skip findViewById. A miss stores null, so a
         * missing id is searched again on each call.
         */
        public SparseArray<View> viewCache = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
        public <T extends View> T findView(int viewId) {
            View view = viewCache.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                viewCache.put(viewId, view);
            }
            // The cast is unchecked here; a wrong target type fails with ClassCastException where
            // the caller assigns the result.
            return (T) view;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
