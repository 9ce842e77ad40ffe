/*
 * Binds recommended match items to RecyclerView rows with an icon, a title and a remark line. When
 * the item's room is live or a replay, the remark is replaced by a viewer count and the cover view
 * is hidden. Otherwise the item's own remark shows, and the cover shows only when the item has no
 * video album. Each row's click goes to the MatchRecommendClickListener with the row view, whose
 * tag holds the bound item.
 */
package app.ui.adapter;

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

public class MatchRecommendAdapter extends RecyclerView.Adapter<MatchRecommendAdapter.MatchRecommendViewHolder> {

    public List<HomeMatchRecommendItem> items;
    public MatchRecommendClickListener listener;
    public CountDownTimer countDownTimer;

    public MatchRecommendAdapter(List list, MatchRecommendClickListener listener) {
        this.items = list;
        this.listener = listener;
    }

    /**
     * Counts under 10000 print as they are. Larger ones are rounded to whole units of ten thousand
     * with the 万 suffix; for example, 15000 gives 1.5, which rounds to 2 and prints "2万", while
     * 14999 prints "1万".
     */
    private String formatOnlineCount(int online) {
        if (online < 10000) {
            return String.valueOf(online);
        } else {
            return Math.round(online / 10000D) + "万";
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(MatchRecommendViewHolder holder, int position) {
        HomeMatchRecommendItem item = items.get(position);
        holder.image.setImageURI(item.getIcon());
        HomeMatchRecommendItem.RoomEntity room = item.getRoom();
        String remark = item.getRemark();
        // Live takes precedence over replay when both flags are set.
        if (room != null && room.isLive()) {
            holder.coverView.setVisibility(View.GONE);
            remark = formatOnlineCount(room.getOnline()) + "人观看直播";
        } else if (room != null && room.isReplay()) {
            holder.coverView.setVisibility(View.GONE);
            remark = formatOnlineCount(room.getOnline()) + "人观看重播";
        } else {
            if (item.havevideoAlbum()) {
                holder.coverView.setVisibility(View.GONE);
            } else {
                holder.coverView.setVisibility(View.VISIBLE);
            }
        }
        holder.titleView.setText(item.getName());
        holder.remarkView.setText(remark);
        // The tag lets the click listener, which receives only the view, find the bound item.
        holder.itemView.setTag(item);
    }

    @Override
    public MatchRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_match_recommend, parent, false);
        return new MatchRecommendViewHolder(view, listener);
    }

    public interface MatchRecommendClickListener {
        void onRecommendClick(View v);
    }

    public static class MatchRecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FrescoImage image;
        public TextView remarkView;
        public TextView titleView;
        public ImageView coverView;
        public View itemView;

        public MatchRecommendClickListener listener;

        public MatchRecommendViewHolder(View itemView, MatchRecommendClickListener listener) {
            super(itemView);

            image = (FrescoImage) itemView.findViewById(R.id.iv_match_recommend_item_image);
            coverView = (ImageView) itemView.findViewById(R.id.iv_match_recommend_item_image_cover);
            remarkView = (TextView) itemView.findViewById(R.id.tv_match_recommend_item_text);
            titleView = (TextView) itemView.findViewById(R.id.tv_match_recommend_item_title);
            this.listener = listener;
            itemView.setOnClickListener(this);
            this.itemView = itemView;

        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener was given.
            if (listener == null) return;
            listener.onRecommendClick(v);
        }
    }
}
