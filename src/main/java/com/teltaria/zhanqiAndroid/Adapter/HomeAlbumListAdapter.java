/*
 * Recycler adapter that shows Album items as cards. onCreateDataViewHolder inflates
 * home_album_item and wraps it in an ItemHolder, whose constructor binds the cover, title and lock
 * icon through ButterKnife. setData then fills those views from one Album. The cover falls back to
 * a second image field, and the lock icon reflects the album's lock status.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Album;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class HomeAlbumListAdapter extends BaseRecyclerViewAdapter<Album, HomeAlbumListAdapter.ItemHolder> {

    public HomeAlbumListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(R.layout.home_album_item,parent);
        return new ItemHolder(view);
    }

    @Override
    public void setData(ItemHolder holder, int position, Album data) {
        holder.fiAlbumTitle.setText(data.getTitle());
        // When getImageUrl is null or empty, the spic image is used instead.
        String imageUrl = data.getImageUrl();
        if(TextUtils.isEmpty(imageUrl)){
          imageUrl =  data.getSpic();
        }
       holder.fiAlbumIcon.setImageURI(imageUrl);
        // Lock status 1 shows the lock badge, 2 shows the charge badge, and any other value hides
        // the icon. Every branch sets visibility, so a recycled holder never keeps a badge from an
        // earlier album.
        switch (data.getLockStatus()) {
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
                break;
        }
    }

    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.fi_album_icon)
        public FrescoImage fiAlbumIcon;
        @BindView(R.id.fi_album_title)
        public TextView fiAlbumTitle;
        @BindView(R.id.iv_lock_icon)
        public ImageView ivLockIcon;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
