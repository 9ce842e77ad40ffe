/*
 * Shows a list of GameListInfo entries as channel tiles, each with its name in black and an icon
 * loaded from its URL, or a fallback drawable when there is none. Each ViewHolder stores the bound
 * GameListInfo as the tag of its root view and forwards taps on that view to one
 * RemoveClickListener. That listener receives only the View, so it reads the entry back from the
 * tag.
 */
package app.ui.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelAttentionAdapter2 extends RecyclerView.Adapter<ChannelAttentionAdapter2.ChannelViewHolder> {

    private List<GameListInfo> items = new ArrayList<>();
    public CountDownTimer timer;
    public RemoveClickListener clickListener;


    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear
     * after a notify call. Because the List type is raw, elements are only checked as GameListInfo
     * when they are read in onBindViewHolder.
     */
    public ChannelAttentionAdapter2(List list , RemoveClickListener clickListener){
        items = list;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView never asks to bind a row from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        GameListInfo info = items.get(position);
        holder.titleView.setText(info.gameName);
        if (!TextUtils.isEmpty(info.gameIcon)) {
            holder.coverView.setImageURI(info.gameIcon);
        } else {
            holder.coverView.SetImageResource(R.drawable.game_sort_all_normal);
        }
        // The remove icon is hidden on every bind, so a recycled holder never keeps it visible.
        holder.removeView.setVisibility(View.GONE);
        holder.titleView.setTextColor(ContextCompat.getColor(holder.itemRoot.getContext(), android.R.color.black));
        // The tag is how a RemoveClickListener, given only the clicked View, learns which entry
        // was tapped.
        holder.itemRoot.setTag(info);
    }

    public interface RemoveClickListener {
        void onItemClick(View view);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ChannelViewHolder(inflater.inflate(R.layout.item_channel_attention, parent, false), clickListener);
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RemoveClickListener listener;
        public TextView titleView;
        public FrescoImage coverView;
        public ImageView removeView;
        public View itemRoot;

        public ChannelViewHolder(View itemView, RemoveClickListener clickListener) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_channel_attention_item_title);
            coverView = itemView.findViewById(R.id.iv_channel_attention_item_image);
            removeView = itemView.findViewById(R.id.iv_channel_attention_item_remove);
            listener = clickListener;
            itemView.setOnClickListener(this);
            itemRoot = itemView;

        }

        @Override
        public void onClick(View v) {
            if(listener == null){
                return;
            }
            listener.onItemClick(v);
        }
    }

}
