/*
 * Delegate that claims SubscribeItem entries of type 1 or 3 and renders them in a
 * RoomListItemView, in one of two layouts picked by layoutType. The click handler set at creation
 * reads the SubscribeItem from the view tag that bindViewHolder sets, and opens it through
 * LiveRoomOpenHelper. Cover height is set once per holder, after layout, to 9/16 of the view
 * width.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.SubscribeItem;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.adapter.base.AdapterDelegate;

import java.util.List;

public class SubscribeItemAdapter extends AdapterDelegate {

    public int layoutType;

    public SubscribeItemAdapter(int layoutType) {
        this.layoutType = layoutType;
    }

    @NonNull
    @Override
    public HeaderFooterAdapter.ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_item, parent,
                false);
        v.setOnClickListener((View view) -> {
            SubscribeItem subscribeItem = (SubscribeItem) view.getTag();
            LiveRoomOpenHelper.obtain(view.getContext(), subscribeItem).setSource("关注页面").open();
            ZhanqiApplication.getCountData("mine_myconcern_liveroom",null);
        });

        HeaderFooterAdapter.ItemViewHolder itemViewHolder = new HeaderFooterAdapter.ItemViewHolder(v);
        RoomListItemView roomListItemView = (RoomListItemView) itemViewHolder.itemView;
        // Posting waits until the view has been laid out, since getWidth returns 0 before that.
        // Multiplying before dividing keeps precision: a width of 720 gives 405.
        roomListItemView.post(() -> {
            roomListItemView.setCoverImageHeight(roomListItemView.getWidth() * 9 / 16);
        });
        return itemViewHolder;
    }

    @Override
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        Object item = getItem(items, position);
        // The match is on exact type: 1 and 3 both lack the 4 bit that SubscribeAnchorAdapter
        // tests, so the two delegates never claim the same item.
        return item instanceof SubscribeItem && (((SubscribeItem) item).getType() == 1 || ((SubscribeItem) item).getType() == 3);
    }

    @Override
    public void bindViewHolder(@NonNull HeaderFooterAdapter.ItemViewHolder holder, @NonNull List<Object> items, int position) {
        // The SubscribeItem is held as RoomListInfo, which compiles only because SubscribeItem is
        // a RoomListInfo subtype; the fields read below come from that type.
        RoomListInfo subscribeItem = (SubscribeItem) getItem(items, position);
        if (subscribeItem != null) {
            RoomListItemView roomListItemView = (RoomListItemView) holder.itemView;
            roomListItemView.setTag(subscribeItem);
            roomListItemView.setCoverImageUrl(subscribeItem.spic);
            // layoutType 1 puts the nickname in the title slot and shows only the online count.
            // Any other value fills the nickname, online count, title, survival count and both
            // tags.
            if (layoutType == 1) {
                roomListItemView.setTitleView(subscribeItem.nickName);
                roomListItemView.setOnlineView(subscribeItem.online);
            } else {
                roomListItemView.setNickNameView(subscribeItem.nickName);
                roomListItemView.setOnlineView(subscribeItem.online);
                roomListItemView.setTitleView(subscribeItem.title);
                // newest_alive wins over alive; with neither key present, the count is set to 0.
                if (subscribeItem.getExtInfo().has("newest_alive")) {
                    roomListItemView.setSurvivalCount(subscribeItem.getExtInfo().optInt("newest_alive"));
                } else if (subscribeItem.getExtInfo().has("alive")) {
                    roomListItemView.setSurvivalCount(subscribeItem.getExtInfo().optInt("alive"));
                } else {
                    roomListItemView.setSurvivalCount(0);
                }
                // A non-empty common tag URL is shown with its width and height; otherwise
                // recommendTag is passed with zero size.
                if (!TextUtils.isEmpty(subscribeItem.commonTagUrl)){
                    roomListItemView.setCommonTag(subscribeItem.commonTagUrl,subscribeItem.commonTagWidth,subscribeItem.commonTagHeight);
                }else {
                    roomListItemView.setCommonTag(subscribeItem.recommendTag, 0, 0);
                }
                roomListItemView.setSystemTag(subscribeItem.systemTagUrl,subscribeItem.systemTagWidth,subscribeItem.systemTagHeight);
            }
        }
    }
}
