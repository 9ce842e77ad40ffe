/*
 * Renders AlbumData items as album rows. Each row shows the title, loads the cover from the item's
 * image URL, and shows a lock or charge badge according to the item's lock status.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.AlbumData;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class AlbumAdapter extends BaseRecyclerViewAdapter<AlbumData,AlbumAdapter.AlbumViewHolder> {
    public AlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public AlbumViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(inflateItemView(R.layout.item_user_album, parent));
    }

    @Override
    public void setData(AlbumViewHolder holder, int position, AlbumData data) {
        holder.tvAlbumName.setText(data.getTitle());
        holder.fiAlbumCover.setImageURI(data.getImageUrl());
        // Status 1 shows the lock drawable, 2 shows the charge drawable, and any other value, such
        // as 0, hides the icon; every branch sets visibility because a recycled row may still
        // carry the previous item's state.
        switch (data.getLockStatus()){
            case 1:
                holder.ivLockIcon.setVisibility(View.VISIBLE);
                holder.ivLockIcon.setImageResource(R.drawable.ic_video_tag_lock);
                break;
            case 2:
                holder.ivLockIcon.setVisibility(View.VISIBLE);
                holder.ivLockIcon.setImageResource(R.drawable.ic_video_tag_charge);
                break;
            default:
                holder.ivLockIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Static nested holder, so it holds no reference to the adapter; ButterKnife fills its fields
     * from the inflated row.
     */
    public static class AlbumViewHolder extends ItemViewHolder {
        @BindView(R.id.fi_album_cover)
        public FrescoImage fiAlbumCover;
        @BindView(R.id.tv_album_name)
        public TextView tvAlbumName;
        @BindView(R.id.iv_lock_icon)
        public ImageView ivLockIcon;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
