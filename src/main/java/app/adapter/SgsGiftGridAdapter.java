/*
 * Grid adapter that reads its gifts from a RoomChatFragment.SGSGiftProvider on every count, item
 * and view call, so it always reflects the provider's current list. One position at a time is
 * drawn as selected.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.CustomView.SGSGiftItemView;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;

public class SgsGiftGridAdapter extends BaseAdapter{

    /**
     * Defaults to 0, so the first gift shows as selected until setSelectedPosition is called.
     */
    public int selectedPosition;
    public RoomChatFragment.SGSGiftProvider source;

    public SgsGiftGridAdapter(RoomChatFragment.SGSGiftProvider source) {
        this.source = source;
    }

    /**
     * Only stores the position; nothing is redrawn here.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return source.getGiftInfos().size();
    }

    @Override
    public Object getItem(int position) {
        return source.getGiftInfos().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; a new SGSGiftItemView is created only when
        // convertView is null.
        SGSGiftItemView ret = (SGSGiftItemView)convertView;

        if(convertView == null){
            final Context context = parent.getContext();
            ret = new SGSGiftItemView(context);
        }

        //item data
        SGSGiftInfo giftInfo = source.getGiftInfos().get(position);

        // The selected state is set before setGiftInfo for each position, so a recycled view doesn't keep
        // a stale selection.
        ret.setSelected(selectedPosition == position);

        ret.setGiftInfo(giftInfo, position);

        return ret;
    }
}
