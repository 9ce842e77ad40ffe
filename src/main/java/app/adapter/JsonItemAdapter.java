/*
 * Lists JSON objects as ItemViews, each named by its title field and showing the image from its
 * icon field.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;

import java.util.List;

import org.json.JSONObject;

public class JsonItemAdapter extends BaseAdapter{
    public List<JSONObject> items;

    public JsonItemAdapter(List<JSONObject> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh ItemView is built on every call, and convertView is never reused.
        ItemView ret = new ItemView(parent.getContext());

        JSONObject element = items.get(position);

        // optString does not throw on a missing key, unlike getString.
        String imageUrl = element.optString("icon");
        String name = element.optString("title");

        ret.setItemName(name);

        // The icon view is made visible on every row before its URL is set.
        ret.getItemIconView().setVisibility(View.VISIBLE);
        ret.getItemIconView().setImageURI(imageUrl);

        return ret;
    }
}
