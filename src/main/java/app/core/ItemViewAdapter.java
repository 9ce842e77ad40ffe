/*
 * Abstract list adapter that builds each row by reflection from a View class with a (Context)
 * constructor and hands the row its item through ItemDataHandler; subclasses supply the count and
 * items. A string key-value map lives on the adapter, and bound views receive the adapter itself,
 * so they can read or write that map.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class ItemViewAdapter extends BaseAdapter {

    private static final String TAG = "DATA_ADAPTER";

    private final Class<? extends View> itemViewClass;
    private Map<String,String> dataMap;

    public ItemViewAdapter(@NonNull Class<? extends View> itemViewClass) {
        this.itemViewClass = itemViewClass;
        dataMap = new HashMap<>();
    }

    /**
     * Needs a constructor taking exactly one Context; any reflection failure surfaces in getView's
     * catch.
     */
    private View createItemView(Context context) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {
        return itemViewClass.getDeclaredConstructor(Context.class).newInstance(context);
    }

    public String getData(String key){
        return dataMap.get(key);
    }

    public void putData(String key ,String value){
        dataMap.put(key,value);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context parentContext = parent.getContext();
        if (convertView == null) {
            try {
                convertView = createItemView(parentContext);
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG, e, "create item view fail,class=%s", this.itemViewClass);
                // When creation fails, a blank View is returned so the list still renders, and
                // that row shows nothing.
                return new View(parentContext);
            }
        }
        if (convertView instanceof ItemDataHandler) {
            ItemDataHandler handler = ItemDataHandler.class.cast(convertView);
            try {
                // The raw cast leaves the item type unchecked, so a mismatch with the view's
                // declared T throws ClassCastException here; it is logged and the view is returned
                // unbound.
                handler.bindData(getItem(position), position, this);
            } catch (ClassCastException e) {
                AppLog.errorWithThrowable(TAG, e, "invoke set data method error");
            }
        }else{
            AppLog.errorFormat(TAG, "invoke set data method fail,not implements ItemDataHandler");
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    public interface ItemDataHandler<T> {
        void bindData(T data, int position, ItemViewAdapter adapter);
    }

}
