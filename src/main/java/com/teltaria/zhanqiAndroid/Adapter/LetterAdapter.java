/*
 * Backs a list view of private letters or system messages from a JSONArray, drawing each entry
 * with a LetterItemView and the current LetterType. Callers set the type and the data, then
 * refresh the list themselves, because neither setter notifies it.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.CustomView.LetterItemView;
import com.teltaria.zhanqiAndroid.common.LetterType;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 私信以及系统消息 adapter
 */

public class LetterAdapter extends BaseAdapter {

    private JSONArray data = new JSONArray();
    private LetterType type = LetterType.INBOX;

    public LetterAdapter() {
    }

    public void setType(LetterType type) {
        this.type = type;
    }

    /**
     * A null array becomes an empty one, so getCount and getView can read data without null
     * checks.
     */
    public void setData(JSONArray data) {
        this.data = data;
        if (this.data == null) {
            this.data = new JSONArray();
        }
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the array return null instead of throwing.
        if (position >= 0 && position < data.length()) {
            try {
                return data.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are cast directly, so every row this adapter hands out must be a
        // LetterItemView.
        LetterItemView item = (LetterItemView) convertView;
        if (item == null) {
            item = new LetterItemView(parent.getContext());
        }
        try {
            // When an entry is not a JSON object, bindLetter is skipped and a reused row keeps what
            // it showed before.
            item.bindLetter(data.getJSONObject(position), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

}
