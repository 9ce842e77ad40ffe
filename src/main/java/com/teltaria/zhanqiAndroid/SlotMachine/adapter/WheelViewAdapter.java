/*
 * Defines what a wheel view needs from its data: an item count, a view per index or an empty view,
 * and a way to register and unregister observers of data changes.
 */
package com.teltaria.zhanqiAndroid.SlotMachine.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {


    View getItem(int index, View view, ViewGroup parent);


    int getItemsCount();


    View getEmptyItem(View view, ViewGroup parent);


    void registerDataSetObserver(DataSetObserver observer);


    void unregisterDataSetObserver(DataSetObserver observer);

}
