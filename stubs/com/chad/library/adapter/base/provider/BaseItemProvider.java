// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), written from this app's callers.
// Binds one kind of item in a multi-type adapter; the adapter it serves attaches itself.
package com.chad.library.adapter.base.provider;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class BaseItemProvider<T> {

    private BaseQuickAdapter<T, ?> mAdapter;

    public void setAdapter(BaseQuickAdapter<T, ?> adapter) {
        mAdapter = adapter;
    }

    public BaseQuickAdapter<T, ?> getAdapter() {
        return mAdapter;
    }
}
