package com.teltaria.framework.widgets.wheelview.adapter;

import android.content.Context;

/**
 * Wheel items from an array, shown by their toString().
 */
public class ArrayWheelAdapter<T> extends WheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
