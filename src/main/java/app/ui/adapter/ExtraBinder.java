package app.ui.adapter;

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

import app.adapter.delegate.AdapterDelegate;

import java.util.List;

/**
 * Followed anchors: SubscribeItem whose type has bit 4 set. A tap opens the anchor's room; bit 1
 * adds the live tag.
 */
public class ExtraBinder extends AdapterDelegate {

    @Override
    public boolean isForPosition(@NonNull List<Object> data, int position) {
        Object item = getItemAt(data, position);
        return item instanceof SubscribeItem && (((SubscribeItem) item).getType() & 4) == 4;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> data, int position) {
        SubscribeItem subscribeItem = (SubscribeItem) getItemAt(data, position);
        if (subscribeItem != null) {
            holder.itemView.setTag(subscribeItem);
            ((FrescoImage) holder.getView(R.id.fi_avatar)).setImageURI(subscribeItem.avatar + "-big");
            ((TextView) holder.getView(R.id.tv_name)).setText(subscribeItem.nickName);
            if ((subscribeItem.getType() & 1) == 1) {
                holder.getView(R.id.fi_living).setVisibility(View.VISIBLE);
                ((FrescoImage) holder.getView(R.id.fi_living)).setGifResource(R.drawable.seach_anchor_live_tag);
            } else {
                holder.getView(R.id.fi_living).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_anchor, parent, false);
        v.setOnClickListener((View view) -> {
            SubscribeItem subscribeItem = (SubscribeItem) view.getTag();
            LiveRoomOpenHelper.operatorForRoom(view.getContext(), subscribeItem).setFrom("关注页面").open();
            ZhanqiApplication.getCountData("mine_myconcern_liveroom", null);
        });
        return new BaseRecyclerAdapter.BaseViewHolder2(v);
    }
}
