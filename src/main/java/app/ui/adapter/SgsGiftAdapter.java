/*
 * Feeds gift items from a RoomChatFragment.GiftPageSource into an adapter view, drawing each as an
 * SGSGiftItemView and marking the one at selectedIndex as selected.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.CustomView.SGSGiftItemView;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;

public class SgsGiftAdapter extends BaseAdapter {

    private RoomChatFragment.GiftPageSource giftsHolder;
    /**
     * Defaults to 0, so the first gift shows as selected until setSelectedIndex is called. A
     * change appears after the next rebind.
     */
    private int selectedIndex;

    public SgsGiftAdapter(RoomChatFragment.GiftPageSource giftsHolder) {
        this.giftsHolder = giftsHolder;
    }

    public void setSelectedIndex(int selIndex) {
        selectedIndex = selIndex;
    }

    @Override
    public int getCount() {
        // The list is read from the source on every call, so each rebind uses its current
        // contents.
        return giftsHolder.getGiftList().size();
    }

    @Override
    public Object getItem(int position) {
        return giftsHolder.getGiftList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused directly as the item view, since every row this adapter creates
        // is an SGSGiftItemView. Each entry is cast to SGSGiftInfo.
        SGSGiftItemView giftItemView = (SGSGiftItemView) convertView;
        if (giftItemView == null) {
            Context context = parent.getContext();
            giftItemView = new SGSGiftItemView(context);
        }
        SGSGiftInfo info = (SGSGiftInfo) giftsHolder.getGiftList().get(position);
        giftItemView.setSelected(selectedIndex == position);
        giftItemView.setGiftInfo(info, position);
        return giftItemView;
    }
}
