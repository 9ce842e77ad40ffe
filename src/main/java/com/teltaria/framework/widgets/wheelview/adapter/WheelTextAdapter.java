package com.teltaria.framework.widgets.wheelview.adapter;

import android.content.Context;

/**
 * Items of a {@link com.teltaria.framework.widgets.wheelview.WheelView}: how many, and the text of
 * each.
 */
public abstract class WheelTextAdapter {

    protected Context context;

    public WheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * The text of item index, or null when there is no such item.
     */
    public CharSequence getItem(int index) {
        return index >= 0 && index < getItemsCount() ? getItemText(index) : null;
    }
}
