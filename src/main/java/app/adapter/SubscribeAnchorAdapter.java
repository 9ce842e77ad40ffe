/*
 * Delegate that claims SubscribeItem entries whose type has the 4 bit set and shows an avatar, a
 * nickname and a live marker. The click handler is attached once, when the holder is created. It
 * reads the SubscribeItem from the view tag that bindViewHolder sets, so a tap opens the item last
 * bound to that view, with a fixed source label.
 */
package app.adapter;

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

import app.adapter.base.AdapterDelegate;

import java.util.List;

public class SubscribeAnchorAdapter extends AdapterDelegate {

    @NonNull
    @Override
    public HeaderFooterAdapter.ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_anchor, parent,
                false);
        v.setOnClickListener((View view) -> {
            SubscribeItem subscribeItem = (SubscribeItem) view.getTag();
            LiveRoomOpenHelper.obtain(view.getContext(), subscribeItem).setSource("关注页面").open();
            ZhanqiApplication.getCountData("mine_myconcern_liveroom",null);
        });
        return new HeaderFooterAdapter.ItemViewHolder(v);
    }

    @Override
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        Object item = getItem(items, position);
        // This is a bit test: type 5 (4|1) matches, while type 3 does not.
        return item instanceof SubscribeItem && (((SubscribeItem) item).getType() & 4) == 4;
    }

    @Override
    public void bindViewHolder(@NonNull HeaderFooterAdapter.ItemViewHolder holder, @NonNull List<Object> items, int position) {
        SubscribeItem subscribeItem = (SubscribeItem) getItem(items, position);
        if (subscribeItem != null) {
            holder.itemView.setTag(subscribeItem);
            ((FrescoImage) holder.findView(R.id.fi_avatar)).setImageURI(subscribeItem.avatar + "-big");
            ((TextView) holder.findView(R.id.tv_name)).setText(subscribeItem.nickName);
            // Bit 1 decides the live marker; INVISIBLE keeps the marker's space so the row layout
            // does not shift.
            if ((subscribeItem.getType() & 1) == 1) {
                holder.findView(R.id.fi_living).setVisibility(View.VISIBLE);
                ((FrescoImage) holder.findView(R.id.fi_living)).setGifResource(R.drawable.seach_anchor_live_tag
                );
            } else {
                holder.findView(R.id.fi_living).setVisibility(View.INVISIBLE);
            }
        }
    }
}
