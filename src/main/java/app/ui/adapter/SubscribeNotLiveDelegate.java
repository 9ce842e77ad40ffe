/*
 * Renders SubscribeItem entries of type 2 with avatar, nickname, follower count and last live
 * time, showing a hint string when the time text is empty. The item is stored as the view tag, and
 * a tap opens its room through LiveRoomOpenHelper.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.SubscribeItem;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.adapter.delegate.AdapterDelegate;

import java.util.List;

public class SubscribeNotLiveDelegate extends AdapterDelegate {

    @Override
    public boolean isForPosition(@NonNull List<Object> specItems, int pos) {
        Object item = getItemAt(specItems, pos);
        // The instanceof test also rejects null and other item classes.
        return item instanceof SubscribeItem && ((SubscribeItem) item).getType() == 2;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 viewHolder, @NonNull List<Object> specItems, int pos) {
        RoomListInfo anchor = (SubscribeItem) getItemAt(specItems, pos);
        if (anchor != null) {
            // The click listener from createViewHolder reads this tag.
            viewHolder.itemView.setTag(anchor);
            ((TextView) viewHolder.getView(R.id.tv_follow_count)).setText(ZhanqiApplication.getStrings(R.string.subscribe_follow_count, String.valueOf(anchor.follows)));
            // Null or empty text shows the empty-time hint instead.
            if (TextUtils.isEmpty(anchor.lastLiveTimeText)) {
                ((TextView) viewHolder.getView(R.id.ctv_last_live_time)).setText(R.string.subscribe_last_live_time_empty_hint);
            } else {
                ((TextView) viewHolder.getView(R.id.ctv_last_live_time)).setText(anchor.lastLiveTimeText);
            }
            ((FrescoImage) viewHolder.getView(R.id.fi_avatar)).setImageURI(anchor.avatar + "-big");
            ((TextView) viewHolder.getView(R.id.tv_nickname)).setText(anchor.nickName);

        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_not_live, parent, false);
        // Unlike the live delegate, this listener records no count event.
        root.setOnClickListener(v -> {
            Object object = v.getTag();
            SubscribeItem roomSource = (SubscribeItem) object;
            LiveRoomOpenHelper.operatorForRoom(v.getContext(), roomSource).setFrom("关注页面").open();
        });
        return new BaseRecyclerAdapter.BaseViewHolder2(root);
    }
}
