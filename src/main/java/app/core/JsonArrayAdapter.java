/*
 * Lets the item-view adapter show the elements of a JSONArray, with getCount and getItem reading
 * straight from the array.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayAdapter extends ItemViewAdapter {
    /**
     * One shared empty array, so getCount returns 0 before setData is called.
     */
    private static final JSONArray EMPTY_ARRAY = new JSONArray();

    private JSONArray data = EMPTY_ARRAY;

    public JsonArrayAdapter(@NonNull Class<? extends View> itemViewClass) {
        super(itemViewClass);
    }

    public void setData(JSONArray data) {
        // Passing null makes the next getCount throw a NullPointerException.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int position) {
        try {
            // An out-of-range position throws JSONException, which is logged and turned into null.
            return data.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
