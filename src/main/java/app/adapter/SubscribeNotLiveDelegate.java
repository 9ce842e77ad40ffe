/*
 * Shows a followed streamer who is not live, with follower count, last live time, avatar and
 * nickname, for SubscribeItem entries whose type is 2. The click listener is attached once when
 * the view is created and reads the SubscribeItem from the view's tag, which bindViewHolder sets
 * on every bind. A tap therefore opens the live room of whichever item the row currently shows,
 * with the source set to the subscription page label.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.SubscribeItem;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.recycler.ItemViewHolder;
import app.adapter.base.AdapterDelegate;

import java.util.List;

public class SubscribeNotLiveDelegate extends AdapterDelegate {

    @Override
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribe_not_live, parent, false);
        itemView.setOnClickListener(v -> {
            // Relies on bindViewHolder having set the tag before any tap.
            SubscribeItem item = (SubscribeItem) v.getTag();
            LiveRoomOpenHelper.with(v.getContext(), item)
                    .setSource("关注页面")
                    .open();
        });
        return new ItemViewHolder(itemView);
    }

    @Override
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        Object item = getItem(items, position);
        return item instanceof SubscribeItem
                && ((SubscribeItem) item).getType() == 2;
    }

    @Override
    public void bindViewHolder(@NonNull ItemViewHolder holder,
                               @NonNull List<Object> items,
                               int position) {
        SubscribeItem live = (SubscribeItem) getItem(items, position);
        if (live == null) {
            return;
        }
        // Refreshed on every bind because the holder is reused and the click listener reads only
        // this tag.
        holder.itemView.setTag(live);

        TextView ftv = (TextView) holder.findView(R.id.tv_follow_count);
        // follows is turned into text and inserted into the subscribe_follow_count string
        // resource.
        ftv.setText(ZhanqiApplication.getStrings(R.string.subscribe_follow_count,
                String.valueOf(live.follows)));
        // An empty or null lastLiveTimeText falls back to the hint resource instead of leaving an
        // empty label.
        if (TextUtils.isEmpty(live.lastLiveTimeText)) {
            TextView atv = (TextView) holder.findView(R.id.ctv_last_live_time);
            atv.setText(R.string.subscribe_last_live_time_empty_hint);
        } else {
            TextView atv = (TextView) holder.findView(R.id.ctv_last_live_time);
            atv.setText(live.lastLiveTimeText);
        }
        FrescoImage avatar = (FrescoImage) holder.findView(R.id.fi_avatar);
        // The "-big" suffix is appended to the avatar URL as given.
        avatar.setImageURI(live.avatar + "-big");

        TextView nickName = (TextView) holder.findView(R.id.tv_nickname);
        nickName.setText(live.nickName);
    }
}
