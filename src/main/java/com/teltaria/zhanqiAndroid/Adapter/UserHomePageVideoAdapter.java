/*
 * Shows a list of Video items as rows. onCreateDataViewHolder inflates the row layout into a
 * VideoItemHolder, whose constructor binds its view fields. setData then copies one Video's cover,
 * title, nickname, formatted play count and lock state into those views.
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
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;

import app.prefs.cleanup.VideoUtils;
import app.recycler.ItemViewHolder;

public class UserHomePageVideoAdapter extends BaseRecyclerViewAdapter<Video, UserHomePageVideoAdapter.VideoItemHolder> {

    public UserHomePageVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public VideoItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new VideoItemHolder(inflateItemView(R.layout.item_user_page_video, parent));
    }

    @Override
    public void setData(VideoItemHolder holder, int position, Video data) {
        holder.fiCover.setImageURI(data.getSpic());
        holder.tvNickname.setText(data.getNickName());
        holder.tvPlays.setText(VideoUtils.formatCount(data.getPlayCnt()));
        holder.tvTitle.setText(data.getTitle());
        // lockStatus picks the badge: 1 shows the lock drawable, 2 shows the charge drawable, and
        // any other value hides the icon. The hiding case is needed because a reused holder may
        // still show the badge of its previous row.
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
        }
    }

    public static class VideoItemHolder extends ItemViewHolder {
        @BindView(R.id.fi_cover)
        public FrescoImage fiCover;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        @BindView(R.id.tv_plays)
        public TextView tvPlays;
        @BindView(R.id.iv_lock_icon)
        public ImageView ivLockIcon;

        /**
         * The view fields stay null until ButterKnife.bind on the next line fills them.
         */
        public VideoItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
