package com.teltaria.framework.page;

import java.util.List;

/** One loaded page of a paged list: its items, and whether a full page came (so more may follow). */
public class PageResult<T> {
    private final List<T> items;
    private final boolean hasMore;

    public PageResult(List<T> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean hasMore() {
        return hasMore;
    }
}
