/*
 * Generic base for RecyclerView adapters that hold their items in a private list and report each
 * change as an exact insert, remove or range-change notification. An optional header view takes
 * adapter position 0, so each write method shifts data indexes by one when getHeaderView is
 * non-null. Reads go the other way through getRealPosition.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据驱动型 RecyclerAdapter
 */

public abstract class ListRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter {

    /**
     * The adapter owns this list: the constructors and setData copy the caller's elements in, so
     * later changes to the caller's list do not reach the adapter.
     */
    private List<T> mData = new ArrayList<>();

    public ListRecyclerViewAdapter(List<T> data) {
        this(data, null);
    }

    public ListRecyclerViewAdapter(List<T> data, OnItemClickListener listener) {
        super(listener);
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
    }

    @Override
    protected final int getItemCountSupport() {
        return mData.size();
    }

    /**
     * Takes an adapter position; indexes that fall outside the data return null.
     */
    public T getItem(int position) {
        position = getRealPosition(position);
        if (position < 0 || position > mData.size() - 1) {
            return null;
        }
        return mData.get(position);
    }


    /**
     * Returns the live list; changing it directly skips the notifications the other methods send.
     */
    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        int beginPosition = getHeaderView() == null ? 0 : 1;
        int lastDataSize = mData.size();
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
            // Compares old and new sizes. Old 5 and new 8 gives diff -3, so rows 0 to 4 change and
            // 3 rows are inserted from 5. Old 8 and new 5 gives diff 3, so 5 rows change and 3 are
            // removed from 5. Equal sizes change every row. Each start shifts by one when a header
            // exists.
            if (lastDataSize > 0) {
                int diff = lastDataSize - data.size();
                if (diff < 0) {
                    notifyItemRangeChangedSupport(beginPosition, lastDataSize);
                    notifyItemRangeInsertedSupport(beginPosition + lastDataSize, -diff);
                } else if (diff > 0) {
                    notifyItemRangeChangedSupport(beginPosition, data.size());
                    notifyItemRangeRemovedSupport(beginPosition + data.size(), diff);
                } else {
                    notifyItemRangeChangedSupport(beginPosition, lastDataSize);
                }
            } else {
                notifyItemRangeInsertedSupport(beginPosition, data.size());
            }
        } else {
            // Going from items to none removes the old range; going from empty to empty sends
            // nothing.
            if (lastDataSize > 0) {
                notifyItemRangeRemovedSupport(beginPosition, lastDataSize);
            }
        }
    }

    public void addData(T data) {
        if (data == null) {
            return;
        }
        int position = getHeaderView() == null ? mData.size() : mData.size() + 1;
        mData.add(mData.size(), data);
        notifyItemInsertedSupport(position);
    }

    public void addData(int position, T data) {
        if (data == null) {
            return;
        }
        int adapterPosition = getHeaderView() == null ? position : position + 1;
        mData.add(position, data);
        notifyItemInsertedSupport(adapterPosition);
    }

    public void addData(List<T> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        int position = getHeaderView() == null ? mData.size() : mData.size() + 1;
        if (mData.addAll(mData.size(), data)) {
            notifyItemRangeInsertedSupport(position, data.size());
        }
    }

    public void addData(int position, List<T> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        int adapterPosition = getHeaderView() == null ? position : position + 1;
        if (mData.addAll(position, data)) {
            notifyItemRangeInsertedSupport(adapterPosition, data.size());
        }
    }

    public void removeData(T data) {
        if (data == null) {
            return;
        }
        // The index is taken before removal, because the row's position is gone afterwards;
        // indexOf finds the first equal element.
        int position = getHeaderView() == null ? mData.indexOf(data) : mData.indexOf(data) + 1;
        if (mData.remove(data)) {
            notifyItemRemovedSupport(position);
        }
    }

    /**
     * Takes an adapter position: getRealPosition converts it for the list, while the notification
     * uses the original value.
     */
    public void removeData(int position) {
        int realPosition = getRealPosition(position);
        if (mData.remove(realPosition) != null) {
            notifyItemRemovedSupport(position);
        }
    }

    public void removeData(List<T> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        int position;
        for (T d : data) {
            // Each element is located again after the earlier removals, so the positions stay
            // current as the list shrinks.
            position = getHeaderView() == null ? mData.indexOf(d) : mData.indexOf(d) + 1;
            if (mData.remove(d)) {
                notifyItemRemovedSupport(position);
            }
        }
    }

    public void clearData() {
        int position = getHeaderView() == null ? 0 : 1;
        int size = mData.size();
        if (size == 0) {
            return;
        }
        mData.clear();
        notifyItemRangeRemovedSupport(position, size);
    }
}
