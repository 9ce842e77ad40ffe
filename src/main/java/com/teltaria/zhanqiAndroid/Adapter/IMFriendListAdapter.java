/*
 * Shows IM friends as rows with avatar, nickname, an "LV" level label and an optional medal picked
 * from slevel and spos. The list arrives through setData after construction. Each row keeps its
 * IMUser as its tag and passes clicks to the listener given at construction.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.db.AvatarUtils;
import com.teltaria.framework.im.bean.IMUser;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class IMFriendListAdapter extends RecyclerView.Adapter<IMFriendListAdapter.IMFriendViewHolder> {

    private Context mContext;

    OnFriendListClickListener mOnFriendListClickListener;

    private List<IMUser> mList;

    public IMFriendListAdapter(Context context, OnFriendListClickListener listener) {
        mContext = context;
        mOnFriendListClickListener = listener;
    }

    /**
     * The list is stored without copying. getItemCount reads its size directly, so data must be
     * set before the RecyclerView asks for items.
     */
    public void setData(List<IMUser> list) {
        mList = list;
    }

    @Override
    public IMFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new IMFriendViewHolder(inflater.inflate(R.layout.item_im_friend_list, parent, false), mOnFriendListClickListener);
    }

    @Override
    public void onBindViewHolder(IMFriendViewHolder holder, int position) {
        IMUser item = mList.get(position);
        // The avatar address passes through AvatarUtils.toMediumAvatar before it is loaded.
        holder.mAvatar.setImageURI(AvatarUtils.toMediumAvatar(item.getAvatar()));
        holder.mNickName.setText(item.getNickName());
        // An slevel of 0 hides the medal. The visible branch sets visibility again because a
        // recycled holder may have hidden it.
        if (item.getSlevel() == 0) {
            holder.mSlevel.setVisibility(View.GONE);
        } else {
            holder.mSlevel.setVisibility(View.VISIBLE);
            holder.mSlevel.setImageResource(getSlevelMedal(item.getSlevel(), item.getSpos()));
        }
        holder.mPlevel.setText("LV " + item.getPlevel());
        holder.mView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the drawable named "bill_board_consume_level_" plus slevel in the app package.
     * getIdentifier returns 0 when no such drawable exists. spos values 8 and 9 override that
     * result with levels 36 and 37. Example: slevel 5 with spos 9 gives level_37.
     */
    private int getSlevelMedal(int slevel, int spos) {
        int resid = mContext.getResources().getIdentifier("bill_board_consume_level_" + slevel, "drawable", "com.teltaria.zhanqiAndroid");
        if (spos == 8) {
            resid = R.drawable.bill_board_consume_level_36;
        } else if (spos == 9) {
            resid = R.drawable.bill_board_consume_level_37;
        }
        return resid;
    }

    public interface OnFriendListClickListener {
        void onItemClick(View mView);
    }

    public static class IMFriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImage mAvatar;
        TextView mNickName;
        TextView mPlevel;
        ImageView mSlevel;
        OnFriendListClickListener onFriendListClickListener;
        View mView;

        IMFriendViewHolder(View itemView, OnFriendListClickListener listener) {
            super(itemView);
            mAvatar = (FrescoImage) itemView.findViewById(R.id.im_friend_avatar);
            mNickName = (TextView) itemView.findViewById(R.id.im_friend_nick);
            mSlevel = (ImageView) itemView.findViewById(R.id.im_friend_slevel);
            mPlevel = (TextView) itemView.findViewById(R.id.im_friend_plevel);
            this.onFriendListClickListener = listener;
            // Clicks on the whole row reach the listener, and the row's tag identifies the friend.
            itemView.setOnClickListener(this);
            mView = itemView;
        }

        @Override
        public void onClick(View view) {
            if (onFriendListClickListener == null) {
                return;
            }
            onFriendListClickListener.onItemClick(view);
        }
    }
}
