/*
 * Supplies recommended room cards to an AdapterView, one MeipaiGridItemView per row, filled from
 * RoomListInfo items. getView reuses convertView and its tagged holder when it can, inflating
 * recommend_head_item only for new rows. It then writes the cover, title, online count and
 * nickname on every call.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.MeipaiGridItemView;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseAdapter {

    private List<RoomListInfo> items = new ArrayList<>();

    public void setItems(List<RoomListInfo> items) {
        // Only swaps the list reference; no observers are notified here.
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
        // The position itself serves as the id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        RecommendViewHolder holder = null;
        if (null == convertView) {
            holder = new RecommendViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_head_item, null);
            holder.coverView = (MeipaiGridItemView) view.findViewById(R.id.recommend_head_item_view);
            // Storing the holder as the tag lets a recycled convertView skip findViewById.
            view.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
            view = convertView;
        }

        // A fixed suffix is appended to the avatar URL to form the cover image address, and the
        // cover height is refreshed after the image is set.
        holder.coverView.setCoverImageUrl(items.get(position).avatar + "-sbig");
        holder.coverView.refreshCoverHeight();
        holder.coverView.setTitleView(items.get(position).title);
        holder.coverView.setOnlineView(items.get(position).online);
        holder.coverView.setNickNameView(items.get(position).nickName);
        return view;
    }

    public class RecommendViewHolder {
        private MeipaiGridItemView coverView;////封面
    }
}
