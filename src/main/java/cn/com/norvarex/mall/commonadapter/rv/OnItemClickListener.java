package cn.com.norvarex.mall.commonadapter.rv;

import android.view.View;
import android.view.ViewGroup;

/** Told when a card of a CommonAdapter is tapped or long-pressed. */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T item, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
