/*
 * Feeds a BaseAdapter-backed list from a JSONArray of letter objects. Each row is a LetterItemView
 * that gets the object together with the current LetterType. setData and setLetterType only
 * replace state and do not notify observers.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.CustomView.LetterItemView;
import com.teltaria.zhanqiAndroid.common.LetterType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterAdapter extends BaseAdapter {
    private JSONArray data;
    private LetterType letterType;

    /**
     * Starts with an empty array and the INBOX type, so getCount and getView work before any
     * setter is called.
     */
    public LetterAdapter() {
        data = new JSONArray();
        letterType = LetterType.INBOX;
    }

    public void setData(JSONArray data) {
        this.data = data;
        // Null input becomes an empty array, keeping getCount at 0 instead of failing.
        if (this.data == null) {
            this.data = new JSONArray();
        }
    }
    public void setLetterType(LetterType letterType) {
        this.letterType = letterType;
    }
    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= data.length()) {
            return null;
        }
        try {
            return data.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given one; the cast relies on every row here being a
        // LetterItemView.
        LetterItemView itemView = (LetterItemView) convertView;
        if (itemView == null) {
            itemView = new LetterItemView(parent.getContext());
        }
        JSONObject jsonObject = null;
        // If the element is not a JSONObject, the exception is printed and the row is returned
        // without being bound.
        try {
            jsonObject = data.getJSONObject(position);
            itemView.bindLetter(jsonObject, letterType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return itemView;
    }
}
