/*
 * Adapts a list of watch-history entries to a ListView, each row showing a cover image and the
 * entry's nickname as its title. Rows use the view-holder pattern, finding their views once and
 * reusing them when the list recycles a row. A null list is kept as an empty one, and getItem
 * gives null for positions outside the list.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.MineHistory;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class MineHistoryAdapter extends BaseAdapter {

    private List<MineHistory> data;

    public MineHistoryAdapter(List<MineHistory> data) {
        // Null input becomes an empty list so getCount never has to check for null.
        this.data = data == null ? new ArrayList<MineHistory>() : data;
    }

    public void setData(List<MineHistory> data) {
        this.data = data == null ? new ArrayList<MineHistory>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Any position below 0 or past the last index returns null instead of throwing.
        return position < 0 || position > data.size() - 1 ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineHistoryViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row's layout params from
            // the XML apply.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_history_item_view, parent, false);
            viewHolder = new MineHistoryViewHolder();
            viewHolder.cover = (FrescoImage) convertView.findViewById(R.id.history_cover);
            // Set only when the row is first created, since recycled rows keep this aspect ratio.
            viewHolder.cover.setAspectRatio(1.7666667F);
            viewHolder.title = (TextView) convertView.findViewById(R.id.history_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MineHistoryViewHolder) convertView.getTag();
        }

        MineHistory history = (MineHistory) getItem(position);
        // With a null entry the recycled row keeps its previous cover and title.
        if (history != null) {
            viewHolder.cover.setImageURI(history.getCover());
            viewHolder.title.setText(history.getNickName());
        }
        return convertView;
    }

    private static class MineHistoryViewHolder {
        private FrescoImage cover;
        private TextView title;
    }
}
