/*
 * Lists recommended live rooms in a BaseAdapter. setData rebuilds the room list from a JSON array,
 * one RoomListInfo per element. getView reuses a row holder that wraps a RoomListItemView and
 * fills it with the room's cover, title, online count and nickname. The public list is the single
 * source for both the count and the bound rows.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

//更多直播间列表
public class RecommendLiveAdapter extends BaseAdapter implements Serializable {
    private Context mContext;
    private int widthPixels;
    /**
     * Public and read directly by getCount, getItem and getView, so any edit to it changes what
     * the list reports.
     */
    public List<RoomListInfo> meipaiRoomListInfoList = new ArrayList<RoomListInfo>();

    public RecommendLiveAdapter(Context context) {
        mContext = context;
        // The context must be an Activity, since it is cast to one to read the screen metrics. The
        // width is 28 percent of the screen, rounded; for example, a 1080-pixel-wide screen gives
        // round(302.4) = 302.
        widthPixels = ZhanqiApplication.getScreenDen((Activity) context).widthPixels;
        widthPixels = (int)Math.round(widthPixels * 0.28);
    }

    @Override
    public int getCount() {
        return meipaiRoomListInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return meipaiRoomListInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecommendLiveViewHolder holder;

        if (convertView == null) {
            holder = new RecommendLiveViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recommend_live_item, null);
            holder.setRoomItemView((RoomListItemView) convertView.findViewById(R.id.recommend_live_list_item));

            convertView.setTag(holder);
        } else {
            holder = (RecommendLiveViewHolder) convertView.getTag();
        }

        // Skips binding when the position is beyond the list, which leaves the reused row as it
        // was.
        if (meipaiRoomListInfoList.size() > position) {
            RoomListInfo roomListInfo = meipaiRoomListInfoList.get(position);

            holder.getRoomItemView().applySmallCoverHeight();
            holder.getRoomItemView().setCoverImageUrl(roomListInfo.spic);
            holder.getRoomItemView().setTitleView(roomListInfo.title);
            holder.getRoomItemView().setOnlineView(roomListInfo.online);
            holder.getRoomItemView().setNickNameView(roomListInfo.nickName);
            // A measure spec of 0 is UNSPECIFIED with size 0, so the item is measured at its
            // natural size after its content changes.
            holder.getRoomItemView().measure(0, 0);
        }

        return convertView;
    }

    public void setData(JSONArray banner) {
        // Clears before refilling, so repeated calls replace the rows rather than append to them;
        // the list view is not notified here.
        if (meipaiRoomListInfoList.size() > 0) {
            meipaiRoomListInfoList.clear();
        }
        for (int i = 0; i < banner.length(); i++) {
            RoomListInfo roomListInfo = new RoomListInfo();
            roomListInfo.setRoomListInfo(banner.optJSONObject(i));
            meipaiRoomListInfoList.add(roomListInfo);
        }
    }

    public class RecommendLiveViewHolder {
        private RoomListItemView roomItemView;

        public RoomListItemView getRoomItemView() {
            return roomItemView;
        }

        public RoomListItemView setRoomItemView(RoomListItemView view) {
            roomItemView = view;
            return view;
        }
    }

}
