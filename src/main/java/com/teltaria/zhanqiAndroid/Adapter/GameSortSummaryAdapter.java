/*
 * Shows GameListInfo entries as icon-and-title rows in the item_channel_attention layout, with the
 * remove icon hidden and the title black. Each row stores its GameListInfo as the item view's tag.
 * ItemViewHolder forwards a click anywhere on the row to OnGameSortSummaryClickListener with that
 * view, so the receiver reads the bound entry from the tag.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class GameSortSummaryAdapter extends RecyclerView.Adapter<GameSortSummaryAdapter.ItemViewHolder> {

    private List<GameListInfo> mList = new ArrayList<>();
    OnGameSortSummaryClickListener mOnGameSortSummaryClickListener;

    CountDownTimer mCountDownTimer;

    public GameSortSummaryAdapter(List sortList, OnGameSortSummaryClickListener onGameSortSummaryClickListener){
        // The given list is kept as is; getItemCount treats null as empty.
        mList = sortList;
        mOnGameSortSummaryClickListener = onGameSortSummaryClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_channel_attention, parent, false);
        return new ItemViewHolder(view, mOnGameSortSummaryClickListener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final GameListInfo gameSortSummary = mList.get(position);
        holder.itemTitle.setText(gameSortSummary.gameName);

        // A null or empty icon address falls back to the game_sort_all_normal drawable.
        if (!TextUtils.isEmpty(gameSortSummary.gameIcon)){
            holder.itemImage.setImageURI(gameSortSummary.gameIcon);
        }else {
            holder.itemImage.SetImageResource(R.drawable.game_sort_all_normal);
        }

        // The remove icon is hidden and the title forced to black on every bind, so recycled rows
        // always look the same.
        holder.itemRemoveImage.setVisibility(View.GONE);
        Context context = holder.mView.getContext();
        holder.itemTitle.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        // The tag is the only way a click handler reaches the entry, since onItemClick receives
        // just the view.
        holder.mView.setTag(gameSortSummary);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View mView;
        public TextView itemTitle;
        public FrescoImage itemImage;
        public ImageView itemRemoveImage;

        OnGameSortSummaryClickListener onGameSortSummaryClickListener;

        ItemViewHolder(View itemView , OnGameSortSummaryClickListener onGameSortSummaryClickListener){
            super(itemView);
            this.onGameSortSummaryClickListener = onGameSortSummaryClickListener;
            itemTitle = (TextView) itemView.findViewById(R.id.tv_channel_attention_item_title);
            itemImage = (FrescoImage) itemView.findViewById(R.id.iv_channel_attention_item_image);
            itemRemoveImage = (ImageView) itemView.findViewById(R.id.iv_channel_attention_item_remove);

            // The listener sits on the whole row, so a click anywhere on it is reported.
            itemView.setOnClickListener(this);

            mView = itemView;
        }

        @Override
        public void onClick(View view) {
            // With no listener, clicks do nothing.
            if(onGameSortSummaryClickListener == null){
                return;
            }
            onGameSortSummaryClickListener.onItemClick(view);
        }


    }

    public interface OnGameSortSummaryClickListener {
        void onItemClick(View item);
    }


}
