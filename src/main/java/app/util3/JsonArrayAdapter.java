/*
 * Serves a JSONArray to DataAdapter: the count is the array length and each item is the raw
 * element, starting from a shared empty array.
 */
package app.util3;

import android.view.View;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayAdapter extends DataAdapter {
    public static final JSONArray EMPTY_ARRAY = new JSONArray();
    public JSONArray data = EMPTY_ARRAY;

    public JsonArrayAdapter(@NonNull Class<? extends View> viewClass) {
        super(viewClass);
    }

    public void setData(JSONArray data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int i) {
        // An index outside the array makes get throw JSONException, which is caught here so the
        // item comes back null.
        try {
            return data.get(i);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
