/*
 * Wraps a subclass's item list with optional header, footer and empty-state views, reserving three
 * view types at the top of the int range for them. getItemCount and getItemViewType decide where
 * those extra rows sit. onCreateViewHolder and onBindViewHolder route reserved types to the stored
 * views and all other types to the subclass hooks. A grid layout gets a span lookup that stretches
 * the extra rows across every column. The notify*Support methods turn inserts and removals that
 * move the list to or from empty into the row changes the extra views need.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseRecycleViewHolder> {

    /**
     * Subclass view types must differ from these three values; getItemViewType throws if
     * getItemViewTypeSupport returns one of them.
     */
    public static final int TYPE_EMPTY = Integer.MAX_VALUE;
    public static final int TYPE_HEADER = Integer.MAX_VALUE - 1;
    public static final int TYPE_FOOTER = Integer.MAX_VALUE - 2;

    private View mEmptyView;
    private View mHeaderView;
    private View mFooterView;
    private  OnItemClickListener mOnItemClickListener;

    private boolean mAlwaysShowHeader;
    private boolean mAlwaysShowFooter;

    public BaseRecyclerViewAdapter(OnItemClickListener onItemClickListener) {
        super();
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Reserved types wrap the single stored view instead of inflating a new one, so each of the
     * header, footer and empty views backs at most one holder.
     */
    public final BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                return new BaseRecycleViewHolder(mFooterView);
            case TYPE_HEADER:
                return new BaseRecycleViewHolder(mHeaderView);
            case TYPE_EMPTY:
                return new BaseRecycleViewHolder(mEmptyView);

            default:
                final BaseRecycleViewHolder holder = onCreateItemViewHolder(parent, viewType);
                if(mOnItemClickListener != null){
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mOnItemClickListener != null){
                                // This passes the layout position, which counts the header row
                                // when one is shown; getRealPosition removes that offset.
                                mOnItemClickListener.onItemClick(holder.getLayoutPosition());
                            }
                        }
                    });
                }
                return holder;
        }
    }

    /**
     * A full bind forwards null payloads so it reaches the two-argument hook. A partial bind
     * reaches the three-argument hook, which by default also does a full bind.
     */
    public final void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        onBindViewHolder(holder, position, null);
    }

    public void onBindViewHolder(BaseRecycleViewHolder holder, int position, List<Object> payloads) {
        // Header, footer and empty rows are never bound; they show whatever their stored view
        // already contains.
        if (getItemViewType(position) == TYPE_EMPTY || getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER)
            return;
        if (payloads == null) onBindItemViewHolder(holder, position);
        else onBindItemViewHolder(holder, position, payloads);
    }

    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position, List<Object> payloads) {
        onBindItemViewHolder(holder, position);
    }

    protected abstract BaseRecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(BaseRecycleViewHolder holder, int position);

    @Override
    public final int getItemCount() {
        // With 3 items plus a header and a footer, the count is 5. With 0 items, the header and
        // footer count only when their always-show flag is set, so an empty view plus an
        // always-shown header gives 2.
        int count = getItemCountSupport();
        if (count == 0) {
            count = mEmptyView == null ? count : count + 1;
            count = mHeaderView == null ? count : (mAlwaysShowHeader ? count + 1 : count);
            count = mFooterView == null ? count : (mAlwaysShowFooter ? count + 1 : count);
        } else {
            count = mHeaderView == null ? count : count + 1;
            count = mFooterView == null ? count : count + 1;
        }
        return count;
    }

    protected abstract int getItemCountSupport();

    @Override
    public final int getItemViewType(int position) {

        // The empty row sits at position 0, or at 1 when an always-shown header takes 0, and
        // appears only while the subclass count is 0. Checks run in the order empty, header,
        // footer, then the subclass.
        if (mEmptyView != null && position == (mHeaderView != null && mAlwaysShowHeader ? 1 : 0) && getItemCountSupport() == 0)
            return TYPE_EMPTY;

        if (mHeaderView != null && position == 0 && (getItemCountSupport() > 0 || mAlwaysShowHeader))
            return TYPE_HEADER;

        // The footer is compared against the full count including extra rows, so it is always the
        // last row.
        if (mFooterView != null && position == getItemCount() - 1 && (getItemCountSupport() > 0 || mAlwaysShowFooter))
            return TYPE_FOOTER;

        // The subclass receives the raw adapter position, still including any header offset.
        int type = getItemViewTypeSupport(position);
        if (type == TYPE_EMPTY || type == TYPE_HEADER || type == TYPE_FOOTER) {
            throw new RuntimeException("view type " + type + " is reserved.");
        }
        return type;
    }

    protected abstract int getItemViewTypeSupport(int position);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only GridLayoutManager gets a span lookup, and only if it is set on the RecyclerView
        // before this adapter attaches. Header, footer and empty rows take the whole span count;
        // items take one span each.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) manager;
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_EMPTY ||
                            (getItemViewType(position) == TYPE_HEADER ||
                                    getItemViewType(position) == TYPE_FOOTER)
                            ? glm.getSpanCount() : 1;
                }
            });
        }
    }


    //-----------------------------------------empty view-----------------------------------------

    public void setEmptyView(RecyclerView parent, int layoutResId) {
        // Inflating with the RecyclerView as parent but not attaching gives the view the list's
        // layout params.
        mEmptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    //----------------------------------------header and footer-----------------------------------

    public void setHeaderView(RecyclerView parent, int layoutResId) {
        mHeaderView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setFooterView(RecyclerView parent, int layoutResId) {
        mFooterView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setAlwaysShowHeader(boolean alwaysShowHeader) {
        mAlwaysShowHeader = alwaysShowHeader;
    }

    public void setAlwaysShowFooter(boolean alwaysShowFooter) {
        mAlwaysShowFooter = alwaysShowFooter;
    }

    public boolean isAlwaysShowHeader() {
        return mAlwaysShowHeader;
    }

    public boolean isAlwaysShowFooter() {
        return mAlwaysShowFooter;
    }


    /**
     * This count comes straight from the subclass and excludes header, footer and empty rows.
     */
    public int getRealItemCount() {
        return getItemCountSupport();
    }

    public int getRealPosition(int position) {
        // Subtracts one whenever a header view is set, matching layout positions where the header
        // occupies row 0.
        return mHeaderView == null ? position : position - 1;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public static class BaseRecycleViewHolder extends RecyclerView.ViewHolder{
        /**
         * Caches findViewById results by id, so repeated binds skip the view-tree search.
         */
        private SparseArray<View> mViews;

        public BaseRecycleViewHolder(View itemView) {
            super(itemView);
            mViews = new SparseArray<>();
        }

        /**
         * 根据控件的Id获取对应的控件
         */
        public <T extends View> T getView(int id) {
            View v = mViews.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                mViews.put(id, v);
            }
            // The cast is unchecked, so a mismatch between the expected type and the real view
            // only fails where the caller uses the result.
            return (T) v;
        }
    }

    public final void notifyItemChangedSupport(int position) {
        notifyItemRangeChangedSupport(position, 1);
    }

    public final void notifyItemChangedSupport(int position, Object payload) {
        notifyItemRangeChangedSupport(position, 1, payload);
    }

    public final void notifyItemRangeChangedSupport(int positionStart, int itemCount) {
        // Range changes pass straight through with no header adjustment, so callers give adapter
        // positions.
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public final void notifyItemRangeChangedSupport(int positionStart, int itemCount,
                                             Object payload) {
        notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    public final void notifyItemInsertedSupport(int position) {
        notifyItemRangeInsertedSupport(position, 1);
    }

    public final void notifyItemRangeInsertedSupport(int positionStart, int itemCount) {
        // This branch runs when the inserted items now make up the whole list, so call this after
        // the data is added. Example: header and footer set but not always shown, plus an empty
        // view, and 3 items inserted at 1. The start becomes 0 and the count becomes 5. Row 0, the
        // old empty row, is reported changed and 4 rows are inserted at 1, taking 1 row to 5.
        if (getItemCountSupport() == itemCount) {
            positionStart = getHeaderView() == null || isAlwaysShowHeader() ? positionStart : --positionStart;
            itemCount = getHeaderView() == null || isAlwaysShowHeader() ? itemCount : ++itemCount;
            itemCount = getFooterView() == null || isAlwaysShowFooter() ? itemCount : ++itemCount;
            if (getEmptyView() != null) {
                notifyItemChanged(positionStart++);
                notifyItemRangeInserted(positionStart, --itemCount);
            } else {
                notifyItemRangeInserted(positionStart, itemCount);
            }
        } else {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void notifyItemRemovedSupport(int position) {
        notifyItemRangeRemovedSupport(position, 1);
    }

    public final void notifyItemRangeRemovedSupport(int positionStart, int itemCount) {
        // This mirrors insertion: the branch runs when the list is now empty, so call this after
        // the data is removed. The first affected row is reported changed to become the empty row,
        // and the rest are reported removed.
        if (getItemCountSupport() == 0) {
            positionStart = getHeaderView() == null || isAlwaysShowHeader() ? positionStart : --positionStart;
            itemCount = getHeaderView() == null || isAlwaysShowHeader() ? itemCount : ++itemCount;
            itemCount = getFooterView() == null || isAlwaysShowFooter() ? itemCount : ++itemCount;
            if (getEmptyView() != null) {
                notifyItemChanged(positionStart++);
                notifyItemRangeRemoved(positionStart, --itemCount);
            } else {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        } else {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
