/*
 * Keeps a typed list of items on top of HeaderFooterAdapter and turns each add, insert, remove,
 * clear or replace into the matching fine-grained notify call. When getHeaderView() is non-null,
 * most mutating methods add one to the data index, so notified positions line up with a single
 * header row. The add, insert and remove methods return early on null or empty arguments without
 * touching items or notifying.
 */
package app.adapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以继承的列表adapter，包括了一些功能，例如添加、删除数据等，并考虑了header的位置
 */
public abstract class BaseListAdapter<T> extends HeaderFooterAdapter {

    /**
     * 列表内容
     */
    public List<T> items = new ArrayList<>();

    public BaseListAdapter(@Nullable List<T> data) {
        this(data, null);
    }

    /**
     * The given list is copied into items with addAll, so later changes to the caller's list are
     * not seen here; null or empty data leaves items empty.
     */
    public BaseListAdapter(@Nullable List<T> data, @Nullable OnItemClickListener listener) {
        super(listener);
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
    }

    public void add2(T data) {
        if (data == null) {
            return;
        }
        // The position is read before the add: with a header and 3 items, the new row is notified
        // at adapter position 4.
        int position = getHeaderView() != null ? items.size() + 1 : items.size();
        items.add(items.size(), data);
        notifyItemInsertedAt(position);
    }

    public void insert(int index, T data) {
        if (data == null) {
            return;
        }
        int position = getHeaderView() != null ? index + 1 : index;
        items.add(index, data);
        notifyItemInsertedAt(position);
    }

    public void addAll(@Nullable List<T> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // 只考虑一个headerview的情况
        int index = getHeaderView() != null ? this.items.size() + 1 : this.items.size();
        boolean result = items.addAll(items.size(), data);
        if (result) {
            notifyRangeInserted(index, data.size());
        }
    }

    /**
     * 删除列表
     */
    public void removeAll(List<T> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (T o : data) {
            // The index is read before removal because the element is gone afterward. An entry not
            // in items gives indexOf -1, remove returns false and nothing is notified. A
            // duplicated entry loses only its first occurrence, which is the one indexOf found.
            int index = getHeaderView() != null ? items.indexOf(o) + 1 : items
                    .indexOf(o);
            boolean result = items.remove(o);
            if (result) {
                notifyItemRemovedAt(index);
            }
        }
    }

    public void addAll(int position, List<T> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        int index = getHeaderView() != null ? position + 1 : position;
        boolean result = items.addAll(position, data);
        if (result) {
            notifyRangeInserted(index, data.size());
        }
    }

    public void remove(T data) {
        if (data == null) {
            return;
        }

        int index = getHeaderView() != null ? items.indexOf(data) + 1 : items
                .indexOf(data);
        boolean result = items.remove(data);
        if (result) {
            notifyItemRemovedAt(index);
        }
    }

    public void clear() {
        int headCount = getHeaderView() != null ? 1 : 0;
        // The size is captured before clearing so the removed range can be reported; with a header
        // and 4 items this notifies removal starting at position 1 for 4 rows.
        int original = items.size();
        if (original == 0) {
            return;
        }
        items.clear();
        // 如果有头部，从头部以下位置开始算起
        notifyRangeRemoved(headCount, original);
    }

    public T getItem(int position) {
        // A real position outside items yields null instead of throwing.
        int realPos = getRealPosition(position);
        return realPos >= 0 && realPos <= items.size() - 1 ? items.get(realPos) : null;
    }

    /**
     * Counts only the data items; it is final so subclasses cannot report a size that differs from
     * items.
     */
    @Override
    public final int getDataSize() {
        return items.size();
    }

    public void removeAt(int position) {
        // Unlike getItem, an out-of-range real position throws from List.remove. The notify uses
        // the adapter position passed in, not realPos.
        int realPos = getRealPosition(position);
        T t = items.remove(realPos);
        if (t != null) {
            notifyItemRemovedAt(position);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        int startIndex = getHeaderView() != null ? 1 : 0; //起始位置
        // Captured before clear, because the notify ranges compare the old count with the new one.
        int originCount = this.items.size(); //原来的数量

        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);

            // 设置items有数据
            if (originCount > 0) {
                // With a header, 5 old and 8 new items give changed(1,5) then inserted(6,3); 8 old
                // and 5 new give changed(1,5) then removed(6,3).
                int dataNumDiff = originCount - items.size();
                if (dataNumDiff < 0) { //新数据多于原来adapter中的数据
                    notifyRangeChanged(startIndex, originCount);
                    notifyRangeInserted(startIndex + originCount, -dataNumDiff);
                } else if (dataNumDiff > 0) { //原来adapter中的数据多于新数据
                    notifyRangeChanged(startIndex, items.size());
                    notifyRangeRemoved(startIndex + items.size(), dataNumDiff);
                } else {
                    notifyRangeChanged(startIndex, originCount);
                }
            } else {
                //原来adapter中的数据为0
                notifyRangeInserted(startIndex, items.size());
            }
        } else {
            if (originCount > 0) {
                notifyRangeRemoved(startIndex, originCount);
            }
        }
    }
}
