/*
 * Renders SubscribeItem entries of type 1 or 3 as RoomListItemView cards. Mode 1 shows the
 * nickname as the title together with the online count. Any other mode also shows the room title,
 * survival count and tag images. Each bound item is stored as the view tag, so the one click
 * listener made per view opens the room that is bound at tap time and records a count event.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.adapter.delegate.AdapterDelegate;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.SubscribeItem;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import java.util.List;

public class SubscribeLiveDelegate extends AdapterDelegate {

    private int mode;

    public SubscribeLiveDelegate(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isForPosition(@NonNull List<Object> specItems, int pos) {
        Object item = getItemAt(specItems, pos);
        if (item instanceof SubscribeItem) {
            SubscribeItem roomInfo = (SubscribeItem) item;
            return roomInfo.getType() == 1 || roomInfo.getType() == 3;
        }
        return false;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 viewHolder, @NonNull List<Object> specItems, int pos) {
        // The SubscribeItem is read through its RoomListInfo fields.
        RoomListInfo roomInfo = (SubscribeItem) getItemAt(specItems, pos);
        if (roomInfo != null) {
            RoomListItemView itemView = (RoomListItemView) viewHolder.itemView;
            // The click listener from createViewHolder reads this tag.
            itemView.setTag(roomInfo);
            itemView.setCoverImageUrl(roomInfo.spic);
            if (mode == 1) {
                itemView.setTitleView(roomInfo.nickName);
                itemView.setOnlineView(roomInfo.online);
            } else {
                itemView.setNickNameView(roomInfo.nickName);
                itemView.setOnlineView(roomInfo.online);
                itemView.setTitleView(roomInfo.title);
                // Uses newest_alive if present, falls back to alive, and shows 0 when neither key
                // exists.
                if (roomInfo.getExtInfo().has("newest_alive")) {
                    itemView.setSurvivalCount(roomInfo.getExtInfo().optInt("newest_alive"));
                } else if (roomInfo.getExtInfo().has("alive")) {
                    itemView.setSurvivalCount(roomInfo.getExtInfo().optInt("alive"));
                } else {
                    itemView.setSurvivalCount(0);
                }

                // A non-empty common tag URL is shown with its own size; otherwise recommendTag is
                // shown with zero sizes.
                if (!TextUtils.isEmpty(roomInfo.commonTagUrl)) {
                    itemView.setCommonTagImage(roomInfo.commonTagUrl, roomInfo.commonTagWidth, roomInfo.commonTagHeight);
                } else {
                    itemView.setCommonTagImage(roomInfo.recommendTag, 0, 0);
                }

                itemView.setSystemTag(roomInfo.systemTagUrl, roomInfo.systemTagWidth, roomInfo.systemTagHeight);
            }
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_item, parent, false);
        // The tag is read at tap time, so a recycled view opens the item currently bound to it.
        root.setOnClickListener(v -> {
            Object object = v.getTag();
            SubscribeItem roomSource = (SubscribeItem) object;
            LiveRoomOpenHelper.operatorForRoom(v.getContext(), roomSource).setFrom("关注页面").open();
            //统计我的直播间点击数据
            ZhanqiApplication.getCountData("mine_myconcern_liveroom", null);

        });
        BaseRecyclerAdapter.BaseViewHolder2 holder = new BaseRecyclerAdapter.BaseViewHolder2(root);
        RoomListItemView itemView = (RoomListItemView) holder.itemView;
        // Runs after layout, once the width is measured, to keep the cover at 16:9; a 320 px wide
        // card gets a 180 px cover.
        itemView.post(() -> itemView.setCoverImageHeight(9 * itemView.getWidth() / 16));
        return holder;
    }
}
