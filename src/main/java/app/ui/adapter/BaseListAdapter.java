/*
 * Keeps a private typed list and keeps the RecyclerView notifications in step with each insert,
 * removal and replacement. Each mutator changes the list first and then reports the change through
 * the BaseRecyclerAdapter helpers notifyItemInsertedAt, insertRangeWithHeaders,
 * removeItemWithHeaders, removeRangeWithHeaders and notifyItemRangeChangedAt. When getHeaderView()
 * is non-null, the header takes row 0, so list indexes are shifted by one to get adapter
 * positions. getDataItemCount gives the list size to the base class.
 */
package app.ui.adapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseRecyclerAdapter {

    /**
     * Constructors copy the given elements into this list, so later changes to the caller's list
     * do not reach it. getData, however, returns this list itself, and edits made through it send
     * no notification.
     */
    private List<T> items = new ArrayList<>();

    public BaseListAdapter(List<T> items) {
        this(items, null);
    }

    public BaseListAdapter(List<T> items, OnItemClickListener clickListener) {
        super(clickListener);
        // A null or empty list leaves the adapter with no data rows.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * position is an index into the data list, not an adapter position; with a header, position 2
     * is notified as row 3. An out-of-range index throws from List.add before any notification is
     * sent.
     */
    public void addItem(int position, T item) {
        if (item == null) {
            return;
        }

        // 存在 Header 则通知位置后移一位
        int adapterPosition = getHeaderView() != null ? position + 1 : position;
        items.add(position, item);
        notifyItemInsertedAt(adapterPosition);
    }

    public void addItems(int position, List<T> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        int adapterPosition = getHeaderView() != null ? position + 1 : position;
        // addAll returns true only if the list changed, so the range notification follows a real
        // insertion.
        if (this.items.addAll(position, items)) {
            insertRangeWithHeaders(adapterPosition, items.size());
        }
    }

    public void appendItem(T item) {
        if (item == null) {
            return;
        }

        // The position is taken before the add, so it equals the old size; with 5 items and a
        // header, the new row is notified at 6.
        int position = getHeaderView() != null ? this.items.size() + 1 : this.items.size();
        items.add(items.size(), item);
        notifyItemInsertedAt(position);
    }

    public void appendItems(List<T> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        int position = getHeaderView() != null ? this.items.size() + 1 : this.items.size();
        if (this.items.addAll(this.items.size(), items)) {
            insertRangeWithHeaders(position, items.size());
        }
    }

    /**
     * The start index skips the header row, so only data rows are reported as removed.
     */
    public void clearItems() {
        // 是否有 Header
        int index = getHeaderView() != null ? 1 : 0;
        int count = items.size();
        if (count == 0) {
            return;
        }

        items.clear();
        // 存在 Header 则忽略之
        removeRangeWithHeaders(index, count);
    }

    public List<T> getData() {
        return items;
    }

    /**
     * Takes an adapter position and converts it with getRealPosition; an index outside the list
     * returns null instead of throwing.
     */
    public T getItem(int position) {
        position = getRealPosition(position);
        return (position < 0 || position > items.size() - 1) ? null : items.get(position);
    }

    /**
     * Takes an adapter position: the converted index removes from the list, while the original
     * position is the one notified.
     */
    public void removeItemAt(int position) {
        int realPosition = getRealPosition(position);
        if (items.remove(realPosition) != null) {
            removeItemWithHeaders(position);
        }
    }

    public void removeItem(T item) {
        if (item == null) {
            return;
        }
        // The index is read before the removal, while the item can still be found. An absent item
        // gives -1, but remove then returns false and nothing is notified. With duplicates, only
        // the first equal element goes.
        int position = getHeaderView() != null ? items.indexOf(item) + 1 : items.indexOf(item);
        if (items.remove(item)) {
            removeItemWithHeaders(position);
        }
    }

    public void removeItems(List<T> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // Items are removed and notified one at a time, so each position is looked up in the list
        // as it shrinks.
        for (T item : items) {
            int position = getHeaderView() != null ? this.items.indexOf(item) + 1 : this.items.indexOf(item);
            if (this.items.remove(item)) {
                removeItemWithHeaders(position);
            }
        }
    }

    /**
     * Rows in both lists are reported as changed, and only the difference is inserted or removed.
     * With a header, 3 old and 5 new items change rows 1 to 3 and insert 2 at row 4; 5 old and 2
     * new items change 2 rows at 1 and remove 3 from row 3.
     */
    public void replaceItems(List<T> items) {
        int index = getHeaderView() != null ? 1 : 0;
        int oldCount = this.items.size();

        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            if (oldCount > 0) {
                int extraCount = oldCount - items.size();
                if (extraCount < 0) {
                    notifyItemRangeChangedAt(index, oldCount);
                    insertRangeWithHeaders(index + oldCount, -extraCount);
                } else if (extraCount > 0) {
                    notifyItemRangeChangedAt(index, items.size());
                    removeRangeWithHeaders(index + items.size(), extraCount);
                } else {
                    notifyItemRangeChangedAt(index, oldCount);
                }
            } else {
                insertRangeWithHeaders(index, items.size());
            }
        } else {
            if (oldCount > 0) {
                removeRangeWithHeaders(index, oldCount);
            }
        }
    }

    /**
     * Final, so the count the base class sees is always the size of this list.
     */
    @Override
    public final int getDataItemCount() {
        return items.size();
    }
}
