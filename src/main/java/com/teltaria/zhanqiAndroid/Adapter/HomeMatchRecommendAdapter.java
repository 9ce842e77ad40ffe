/*
 * Binds a list of HomeMatchRecommendItem to cards that show an icon, a name and a remark line. A
 * live or replaying room replaces the remark with a viewer count and hides the cover overlay.
 * Otherwise the cover shows only when the item has no video album. Each card stores its bound item
 * as its tag and passes clicks to one shared listener, which can read the item from the clicked
 * view.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.os.CountDownTimer;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.HomeMatchRecommendItem;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class HomeMatchRecommendAdapter extends RecyclerView.Adapter<HomeMatchRecommendAdapter.NormalTextViewHolder> {
    OnMatchRecommendClickListener mOnMatchRecommendClickListener;
    /**
     * The caller's list is stored as given. getItemCount treats null as empty.
     */
    public List<HomeMatchRecommendItem> mList;

    CountDownTimer mCountDownTimer;

    public HomeMatchRecommendAdapter(List homeMatchRecommendItemList, OnMatchRecommendClickListener onMatchRecommendClickListener) {
        mList = homeMatchRecommendItemList;
        mOnMatchRecommendClickListener = onMatchRecommendClickListener;
    }

    public static class NormalTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImage mIvMatchRecommendItemImage;
        ImageView mIvMatchRecommendItemImageCover;
        TextView mTvMatchRecommendItemText;
        TextView mTvMatchRecommendItemTitle;
        OnMatchRecommendClickListener onMatchRecommendClickListener;
        View mView;

        NormalTextViewHolder(View itemView, OnMatchRecommendClickListener listener) {
            super(itemView);
            mIvMatchRecommendItemImage = (FrescoImage) itemView.findViewById(R.id.iv_match_recommend_item_image);
            mIvMatchRecommendItemImageCover = (ImageView) itemView.findViewById(R.id.iv_match_recommend_item_image_cover);
            mTvMatchRecommendItemText = (TextView) itemView.findViewById(R.id.tv_match_recommend_item_text);
            mTvMatchRecommendItemTitle = (TextView) itemView.findViewById(R.id.tv_match_recommend_item_title);
            this.onMatchRecommendClickListener = listener;
            // Each holder is its own click listener and keeps the listener it was given when
            // created.
            itemView.setOnClickListener(this);
            mView = itemView;
        }

        @Override
        public void onClick(View view) {
            if (onMatchRecommendClickListener == null) {
                return;
            }
            // Passes the row view, whose tag onBindViewHolder set to the item currently bound.
            onMatchRecommendClickListener.onItemClick(view);
        }
    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NormalTextViewHolder(inflater.inflate(R.layout.item_match_recommend, parent, false), mOnMatchRecommendClickListener);
    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, int position) {
        HomeMatchRecommendItem homeMatchRecommendItem = mList.get(position);
        holder.mIvMatchRecommendItemImage.setImageURI(homeMatchRecommendItem.getIcon());
        HomeMatchRecommendItem.RoomEntity room = homeMatchRecommendItem.getRoom();
        // Starts from the item's own remark, which is kept only when the room is neither live nor
        // replaying.
        String remark = homeMatchRecommendItem.getRemark();
        // Live is checked before replay, so a room flagged as both shows the live text.
        if (room != null && room.isLive()) {
            holder.mIvMatchRecommendItemImageCover.setVisibility(View.GONE);
            remark = convertOnlineCountString(room.getOnline()) + "人观看直播";
        } else if (room != null && room.isReplay()) {
            holder.mIvMatchRecommendItemImageCover.setVisibility(View.GONE);
            remark = convertOnlineCountString(room.getOnline()) + "人观看重播";
        } else {
            // Every branch sets the cover's visibility explicitly because holders are recycled
            // across items.
            boolean hasVideos = homeMatchRecommendItem.havevideoAlbum();
            if (hasVideos) {
                holder.mIvMatchRecommendItemImageCover.setVisibility(View.GONE);
            } else {
                holder.mIvMatchRecommendItemImageCover.setVisibility(View.VISIBLE);
            }
        }
        holder.mTvMatchRecommendItemTitle.setText(homeMatchRecommendItem.getName());
        holder.mTvMatchRecommendItemText.setText(remark);
        // The tag is refreshed on every bind so a click on a recycled card reports the current
        // item.
        holder.mView.setTag(homeMatchRecommendItem);
    }

    /**
     * Counts below 10000 are shown as plain digits. Larger counts are divided by 10000, rounded to
     * the nearest whole number and given the 万 suffix. Examples: 9999 gives "9999", 12345 gives
     * "1万" and 15000 gives "2万".
     */
    private String convertOnlineCountString(int string) {
        String recommendOnline;
        if (string < 10000) {
            recommendOnline = String.valueOf(string);
        } else {
            recommendOnline = Math.round((float) (string / 10000.0)) + "万";
        }
        return recommendOnline;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnMatchRecommendClickListener {
        void onItemClick(View mView);
    }
}
