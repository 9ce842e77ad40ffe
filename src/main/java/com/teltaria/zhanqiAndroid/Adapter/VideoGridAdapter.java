/*
 * Shows RoomListInfo items in a grid of RoomVideoItemView cells and opens VideoPlayActivity when a
 * cell is tapped. The constructor installs the click handler once, and setData fills each cell
 * from its item. On a tap, the handler reads the item back from the adapter's data by position.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomVideoItemView;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class VideoGridAdapter extends BaseRecyclerViewAdapter<RoomListInfo, VideoGridAdapter.ItemHolder> {

    public VideoGridAdapter(Context context) {
        super(context);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                final RoomListInfo videoInfo = getFromDataSource(position);
                final String videoId = videoInfo.videoId;
                // Items with an empty or null videoId are ignored on tap. A non-empty value must
                // parse as an int, because Integer.parseInt throws NumberFormatException
                // otherwise; for example, "123" is passed as the int 123 in the videoId extra.
                if (!TextUtils.isEmpty(videoId)) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("videoId", Integer.parseInt(videoId));
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateItemView(R.layout.video_grid_view_item_layout, parent));
    }

    @Override
    public void setData(ItemHolder holder, int position, RoomListInfo roomListInfo) {
        holder.mRoomVideoItemView.updateCoverHeight();
        holder.mRoomVideoItemView.setCoverImageUrl(roomListInfo.spic);
        holder.mRoomVideoItemView.setTitleWithHighlight(roomListInfo.title, true);
        holder.mRoomVideoItemView.setOnlineView(roomListInfo.playCnt);
        holder.mRoomVideoItemView.setNickNameWithHighlight(roomListInfo.nickName, true);
        holder.mRoomVideoItemView.setTagView(roomListInfo.gameName);
        // The switch overrides the game-name tag set just above: lockStatus 2 replaces it with the
        // charge drawable, 1 replaces it with the lock drawable, and any other value sets the game
        // name again.
        switch (roomListInfo.lockStatus) {
            case 1:
                holder.mRoomVideoItemView.setTagView(R.drawable.ic_video_tag_lock);
                break;
            case 2:
                holder.mRoomVideoItemView.setTagView(R.drawable.ic_video_tag_charge);
                break;
            default:
                holder.mRoomVideoItemView.setTagView(roomListInfo.gameName);
        }
        // Measures the cell with no size constraint after its content has changed.
        holder.mRoomVideoItemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.video_grid_item_view)
        public RoomVideoItemView mRoomVideoItemView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
