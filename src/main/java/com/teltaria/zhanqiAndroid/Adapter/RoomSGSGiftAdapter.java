/*
 * Feeds a list widget with one SGSGiftItemView per entry in the RoomGift's data, reusing a
 * recycled view when one is passed in, and marks the row whose position equals selIndex as
 * selected before binding its gift and position.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.CustomView.SGSGiftItemView;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;

public class RoomSGSGiftAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first gift shows as selected until setSelIndex is called.
     */
    private int selIndex;

    private RoomChatFragment.RoomGift roomGift;

    public RoomSGSGiftAdapter(RoomChatFragment.RoomGift roomGift) {
        this.roomGift = roomGift;
    }

    @Override
    public int getCount() {
        return roomGift.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return roomGift.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SGSGiftItemView itemView = (SGSGiftItemView) convertView;
        if (itemView == null) {
            Context context = parent.getContext();
            itemView = new SGSGiftItemView(context);
        }
        // The cast needs every entry in the RoomGift data to be an SGSGiftInfo.
        SGSGiftInfo giftInfo = (SGSGiftInfo) roomGift.getData().get(position);
        itemView.setSelected(selIndex == position);
        itemView.setGift(giftInfo, position);
        return itemView;
    }

    /**
     * Only stores the index; getView reads it, so the list must redraw before the new selection
     * appears.
     */
    public void setSelIndex(int selIndex) {
        this.selIndex = selIndex;
    }
}
