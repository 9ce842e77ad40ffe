/*
 * Shows AlbumAnchorData items as anchor rows with avatar, nickname and follow count, writing each
 * field straight from the item on every bind with no formatting or fallbacks.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.AlbumAnchorData;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class AlbumRelatedAnchorAdapter extends BaseRecyclerViewAdapter<AlbumAnchorData,AlbumRelatedAnchorAdapter.AnchorViewHolder> {

    public AlbumRelatedAnchorAdapter(Context context) {
        super(context);
    }

    @Override
    public AnchorViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new AnchorViewHolder(inflateItemView(R.layout.item_album_related_anchor, parent));
    }

    @Override
    public void setData(AnchorViewHolder holder, int position, AlbumAnchorData data) {
        // Every view is overwritten on each bind, so a recycled holder never keeps the previous
        // anchor's values.
        holder.tvAnchorName.setText(data.getNickname());
        holder.fiAnchorAvatar.setImageURI(data.getAvatar());
        // The follow value goes to setText exactly as the item returns it.
        holder.tvAnchorFollowCnt.setText(data.getFollow());
    }

    /**
     * Static, so holders keep no reference to the adapter; ButterKnife.bind fills the three
     * annotated fields from the row view.
     */
    public static class AnchorViewHolder extends ItemViewHolder {

        @BindView(R.id.fi_anchor_avatar)
        public FrescoImage fiAnchorAvatar;
        @BindView(R.id.tv_anchor_name)
        public TextView tvAnchorName;
        @BindView(R.id.tv_anchor_follow_cnt)
        public TextView tvAnchorFollowCnt;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
