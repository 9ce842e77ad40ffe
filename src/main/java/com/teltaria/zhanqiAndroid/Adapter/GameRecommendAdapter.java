package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.GameRecommendBean;

import java.util.ArrayList;
import java.util.List;

/** The older home page's row of recommended games: one name a cell. */
public class GameRecommendAdapter extends BaseAdapter {

    private Context context;
    private List<GameRecommendBean.GameRecommendItem> items = new ArrayList<GameRecommendBean.GameRecommendItem>();

    public GameRecommendAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GameRecommendBean.GameRecommendItem> items) {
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
        TextView title = convertView == null ? new TextView(context) : (TextView) convertView;
        title.setText(items.get(position).title);
        return title;
    }
}
