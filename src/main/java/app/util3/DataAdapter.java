/*
 * Base list adapter that creates each row view by reflection from the View class it is given, then
 * hands that row its item. getView reuses convertView when there is one; otherwise it calls the
 * class's one-argument Context constructor, and if that fails it returns a blank View. A row that
 * implements ItemDataHandler receives getItem(position), the position and this adapter. Other rows
 * are returned without data. The string map lets rows and subclasses share values through putData
 * and getData.
 */
package app.util3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * DATA ADAPTER
 */

public abstract class DataAdapter extends BaseAdapter{

    public final static String TAG = "DATA_ADAPTER";
    public Map<String, String> dataMap;
    /**
     * The class needs a constructor that takes exactly one Context, because createItemView looks
     * it up by that signature.
     */
    public final Class<? extends View> viewClass;

    public DataAdapter(@NonNull Class<? extends View> viewClass){
        this.viewClass = viewClass;
        dataMap = new HashMap<>();
    }

    public void putData(String key, String data){
        dataMap.put(key, data);
    }

    public String getData(String key){
        return dataMap.get(key);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so position 3 gives id 3 whatever item sits there.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if(convertView == null){
            try {
                convertView = createItemView(context);
            } catch (Exception e) {
                Logger.errorWithThrowableTagged(TAG, e, "create item view fail,class=%s", viewClass);
                // The blank fallback view does not implement ItemDataHandler, so it is returned
                // without data and the error is only logged.
                return new View(context);
            }
        }
        if(convertView instanceof ItemDataHandler){
            //noinspection unchecked
            ItemDataHandler handler = ItemDataHandler.class.cast(convertView);
            try{
                //noinspection unchecked
                handler.setItemData(getItem(position), position, this);
            }catch (ClassCastException e){
                Logger.errorWithThrowableTagged(TAG,e,"invoke set data method error");
            }
        } else {
            Logger.errorTagged(TAG, "invoke set data method fail,not implements ItemDataHandler");
        }
        return convertView;
    }

    private View createItemView(Context context) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Reflection failures, including an exception thrown inside the constructor, propagate to
        // getView, which catches them all as Exception.
        return viewClass.getDeclaredConstructor(Context.class).newInstance(context);
    }

    public interface ItemDataHandler<T>{
        void setItemData(T data, int index, DataAdapter adapter);
    }
}
