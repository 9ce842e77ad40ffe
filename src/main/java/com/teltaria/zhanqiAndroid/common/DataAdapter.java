/*
 * Base list adapter that builds each row from a given View class by reflection and hands it its
 * data through ItemDataHandler. Subclasses supply the count and the items. The row view decides
 * how to show its item and can read shared key/value strings from the adapter passed to it.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class DataAdapter extends BaseAdapter {

    private final static String TAG = "DATA_ADAPTER";

    private final Class<? extends View> itemViewClass;
    private Map<String,String> extDataMap;

    public DataAdapter (@NonNull Class<? extends View> itemViewClass) {
        this.itemViewClass = itemViewClass;
        extDataMap = new HashMap<>();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change when items move.
        return position;
    }

    public interface ItemDataHandler<T> {
        void onItemData(T data, int position, DataAdapter adapter);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        if(convertView == null) {
            try {
                // Only new rows are built here; recycled convertViews are reused and just receive
                // fresh data.
                convertView = createItemView(context);
            } catch (Exception e) {
                Analytics.logError(TAG, e, "create item view fail,class=%s", itemViewClass);
                // A failed build, e.g. a class without an accessible (Context) constructor, yields
                // an empty placeholder view instead of crashing the list.
                return new View(context);
            }
        }

        if(convertView instanceof ItemDataHandler) {
            ItemDataHandler handler = (ItemDataHandler) ItemDataHandler.class.cast(convertView);
            try {
                // The raw cast lets any item type through, so an item of the wrong type for the
                // row shows up as the ClassCastException caught below.
                handler.onItemData(getItem(position), position, DataAdapter.this);
            }catch(ClassCastException e) {
                Analytics.logError(TAG, e, "invoke set data method error");
            }
        }else {
            Analytics.logMessage(TAG, "invoke set data method fail,not implements ItemDataHandler");
        }

        return convertView;
    }

    public void putExtData(String key,String value){
        extDataMap.put(key,value);
    }

    public String getExtData(String key) {
        return extDataMap.get(key);
    }
    private View createItemView(Context context) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {
        return itemViewClass.getDeclaredConstructor(Context.class).newInstance(context);
    }

}
