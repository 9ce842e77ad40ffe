/*
 * Binds recommended match items into a RecyclerView with an icon, a title and a remark line, plus
 * a cover image shown only when the item has no live room, no replay and no video album. Live and
 * replay rooms replace the remark with the online count, shortened by formatCount, followed by a
 * watching suffix. Each bound row carries its item as the view tag, and the view holder passes the
 * clicked view to the shared listener, which can read the item back from that tag.
 */
package app.adapter;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.HomeMatchRecommendItem;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class MatchRecommendAdapter extends RecyclerView.Adapter<MatchRecommendAdapter.MatchRecommendViewHolder>{

    /**
     * Receives the clicked row view; its tag holds the bound HomeMatchRecommendItem.
     */
    public interface OnMatchItemClickListener {
        void onItemClicked(View v);
    }

    public List<HomeMatchRecommendItem> items;
    public OnMatchItemClickListener itemClickListener;
    public CountDownTimer countDownTimer;


    /**
     * The whole row is the click target, and the child views are looked up once per holder.
     */
    public static class MatchRecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FrescoImage iconView;
        public ImageView coverView;
        public TextView remarkView;
        public TextView titleView;
		public OnMatchItemClickListener clickListener; // 点击事件处理者
        public View itemView;

        public MatchRecommendViewHolder(View v, final OnMatchItemClickListener clickListener) {
            super(v);
            this.iconView = (FrescoImage)v.findViewById(R.id.iv_match_recommend_item_image);
            this.coverView = (ImageView)v.findViewById(R.id.iv_match_recommend_item_image_cover);
            this.remarkView = (TextView)v.findViewById(R.id.tv_match_recommend_item_text);
            this.titleView = (TextView)v.findViewById(R.id.tv_match_recommend_item_title);
            this.clickListener = clickListener;
            this.itemView = v;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener makes clicks do nothing.
            if (clickListener == null){
                return;
            }
            clickListener.onItemClicked(v);
        }
    }

    /**
     * Counts under 10000 print as they are; larger ones are divided by 10000 and rounded to a
     * whole number with a unit suffix, so 15600 gives 2 and 14999 gives 1.
     */
    private String formatCount(int count) {
        String value;
        if (count < 10000) {
            value = String.valueOf(count);
        } else {
            value = Math.round((float)(count / 10000.0)) + "万";
        }
        return value;
    }

    /**
     * The list is raw, so every element must be a HomeMatchRecommendItem, or the assignment in
     * onBindViewHolder throws ClassCastException.
     */
    public MatchRecommendAdapter(List itemList, OnMatchItemClickListener l) {
        items = itemList;
        itemClickListener = l;
    }

    @Override
    public MatchRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_match_recommend, parent, false);
        // Each holder keeps the listener held at creation time; changing itemClickListener later
        // only affects holders created afterwards.
        return new MatchRecommendViewHolder(view, itemClickListener);
    }


    @Override
    public void onBindViewHolder(MatchRecommendViewHolder holder, int position) {
        HomeMatchRecommendItem item = items.get(position);
        holder.iconView.setImageURI(item.getIcon());

        HomeMatchRecommendItem.RoomEntity room = item.getRoom();

        // Starts from the item's own remark, which album items and plain items keep.
        String remark = item.getRemark();
        if (room != null && room.isLive()) {
            holder.coverView.setVisibility(View.GONE);
            int count = room.getOnline();
            String countStr = formatCount(count);
            remark = countStr + "人观看直播";
        } else if (room != null && room.isReplay()) {
            holder.coverView.setVisibility(View.GONE);
            int count = room.getOnline();
            String coutStr = formatCount(count);
            remark = coutStr + "人观看重播";
        } else if (item.havevideoAlbum()) {
            holder.coverView.setVisibility(View.GONE);
        } else {
            holder.coverView.setVisibility(View.VISIBLE);
        }


        holder.titleView.setText(item.getName());
        holder.remarkView.setText(remark);

        // The tag lets the click listener tell which item was tapped.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
