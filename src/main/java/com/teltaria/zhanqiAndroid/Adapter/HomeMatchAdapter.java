/*
 * Recycler adapter for match recommendation cards. The holder inflates item_home_match, binds its
 * views with ButterKnife, and caps the title and description widths against the screen width.
 * setData sets the cover and title, then picks one of four states: a live room, a replay room, a
 * video album, or remark only. Each state sets the state icon's visibility, the description text,
 * the description's left drawable and the mask's visibility. Because all four are set in every
 * branch, a recycled card carries nothing over from its last item.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.HomeMatchRecommendItem;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.recycler.ItemViewHolder;

public class HomeMatchAdapter extends BaseRecyclerViewAdapter<HomeMatchRecommendItem, HomeMatchAdapter.ItemHolder> {


    public HomeMatchAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(R.layout.item_home_match, parent);
        return new ItemHolder(view);
    }

    @Override
    public void setData(ItemHolder holder, int position, HomeMatchRecommendItem data) {
        holder.fiMatchCover.setImageURI(data.getCover());
        holder.tvMatchTitle.setText(data.getTitle());
        HomeMatchRecommendItem.RoomEntity room = data.getRoom();
        // Live is checked before replay. A null room falls through to the album and remark
        // branches.
        if(room != null && room.isLive()) {
            holder.ivMatchState.setVisibility(View.VISIBLE);
            holder.ivMatchState.setImageResource(R.drawable.ic_match_state_live);
            holder.tvMatchDesc.setText(formatOnlineCount(room.getOnline()));
            holder.tvMatchDesc.setDrawableLeft(ContextCompat.getDrawable(getContext(), R.drawable.icon_online_count_white));
            holder.viewMask.setVisibility(View.GONE);
        } else if(room != null && room.isReplay()) {
            holder.ivMatchState.setVisibility(View.VISIBLE);
            holder.ivMatchState.setImageResource(R.drawable.ic_match_state_replay);
            holder.tvMatchDesc.setText(formatOnlineCount(room.getOnline()));
            holder.tvMatchDesc.setDrawableLeft(ContextCompat.getDrawable(getContext(), R.drawable.icon_online_count_white));
            holder.viewMask.setVisibility(View.GONE);
        } else if(data.havevideoAlbum()) {
            holder.ivMatchState.setVisibility(View.GONE);
            holder.tvMatchDesc.setText(data.getRemark());
            holder.tvMatchDesc.setDrawableLeft(null);
            holder.viewMask.setVisibility(View.GONE);
        } else { //显示备注
            holder.ivMatchState.setVisibility(View.GONE);
            holder.tvMatchDesc.setText(data.getRemark());
            holder.tvMatchDesc.setDrawableLeft(null);
            holder.viewMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts below 10000 are shown as they are. Larger counts are divided by 10000 and rounded
     * half up: 15000 becomes 1.5, which rounds to "2万", and 12499 becomes "1万".
     */
    private String formatOnlineCount(int online) {
        return online<10000 ? String.valueOf(online) : (Math.round((float)(online/10000.0))+"万");
    }


    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.container_view)
        public CardView containerView;
        @BindView(R.id.fi_match_cover)
        public FrescoImage fiMatchCover;
        @BindView(R.id.tv_match_title)
        public TextView tvMatchTitle;
        @BindView(R.id.tv_match_desc)
        public CustomDrawableTextView tvMatchDesc;
        @BindView(R.id.iv_match_state)
        public ImageView ivMatchState;
        @BindView(R.id.view_mask)
        public View viewMask;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The title is capped at 60% and the description at 40% of
            // ZhanqiApplication.ScreenWidth, truncated to int. A width of 1080 gives 648 and 432.
            tvMatchTitle.setMaxWidth((int)(ZhanqiApplication.ScreenWidth*0.6));
            tvMatchDesc.setMaxWidth((int)(ZhanqiApplication.ScreenWidth*0.4));
        }
    }

}
