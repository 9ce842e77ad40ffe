/*
 * Shows a list of users as avatar-and-name rows and reports row clicks to an optional listener by
 * position. Click handling is attached once per view holder when it is created, and binding only
 * fills in content, so recycled rows keep their handler.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class VideoPlayAuthorAdapter extends SimpleRecyclerViewAdapter<User> {
    private OnItemClickListener mOnItemClickListener;

    public VideoPlayAuthorAdapter(List<User> data, OnItemClickListener onItemClickListener) {
        super(data);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onItemViewHolderCreated(final BaseRecycleViewHolder holder) {
        if (mOnItemClickListener != null) {
            // The position is read at click time with getLayoutPosition, so a recycled holder
            // reports the row it shows now, not the one it was created for.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAuthorClick(holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        User user = getItem(position);
        if (user != null) {
            FrescoImage fi_avatar = holder.getView(R.id.fi_avatar);
            TextView tv_name = holder.getView(R.id.tv_name);
            // The avatar address gets a -big suffix before loading.
            fi_avatar.setImageURI(user.getAvatar() + "-big");
            tv_name.setText(user.getName());
        }
    }

    public interface OnItemClickListener {
        void onAuthorClick(int position);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.video_play_author_item;
    }
}
