/*
 * Feeds a list view from ChannelRoomsInfo rows, each drawn either as a pair of room cards
 * (showType 1) or as a channel heading with an icon (showType 4). setData supplies both the row
 * list and a separate meipai room list. The rows drive getCount and getView, while the meipai list
 * is only passed on when a card is clicked. getView inflates a layout once per recycled view,
 * caches its children in a ChannelViewHolder, and stores each card's RoomListInfo as that card's
 * tag. The adapter is the click listener for every card, and onClick reads that tag back to pick
 * which live room screen to open.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.SwitchState;
import app.core.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AmazingChannelListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * Shared with the caller by reference and null until setData runs, so setData must be called
     * before the adapter reaches a list view or getCount will throw.
     */
    private List<ChannelRoomsInfo> mList;

    /**
     * Handed whole to openQupaiLive on click, so the opened screen gets the full meipai list and
     * not just the tapped room. setData replaces this initial empty list with whatever the caller
     * passes.
     */
    private List<RoomListInfo> meipaiRoomListInfoList = new ArrayList<>();
    private int widthPixels;

    public AmazingChannelListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Both lists are swapped without calling notifyDataSetChanged, so after changing data on an
     * attached adapter the caller has to trigger the refresh.
     */
    public void setData(List<ChannelRoomsInfo> list, List<RoomListInfo> meipaiList) {
        this.mList = list;
        this.meipaiRoomListInfoList = meipaiList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's showType is used directly as the recycling type, so it has to fall in 0 to 4
        // to fit the five types declared below. The list view only hands a row a convertView of
        // the same type.
        return mList.get(position).showType;
    }

    @Override
    public int getViewTypeCount() {
        // Five types cover showType values 0 to 4, though getView inflates layouts only for 1 and
        // 4.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        // Because recycling is keyed on getItemViewType, a reused convertView already has this
        // row's layout, and its tagged holder has the matching fields filled in.
        if (convertView == null) {
            holder = new ChannelViewHolder();
            switch (mList.get(position).showType) {
                case 1:
                    // Inflating with a null parent means the layout root's XML layout params are
                    // not applied to the row.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_live_room_list_item_view_layout, null);

                    holder.leftView = (RoomListItemView) convertView.findViewById(R.id.game_live_room_list_item_left_view);
                    holder.rightView = (RoomListItemView) convertView.findViewById(R.id.game_live_room_list_item_right_view);

                    // Both cards share this adapter as listener, so what a click does depends only
                    // on the RoomListInfo tag set while binding.
                    holder.leftView.setOnClickListener(this);
                    holder.rightView.setOnClickListener(this);
                    break;
                case 4:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.amazing_live_list_channel_title_layout, null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.anazing_live_list_channel_title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.anazing_live_list_channel_title_img);
                    break;
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }

        if (mList.size() > position) {
            ChannelRoomsInfo info = mList.get(position);
            if (info != null) {
                if (getItemViewType(position) == 1) {
                    if (holder.leftView != null) {
                        RoomListInfo left = info.roomListInfo_Left;
                        // If the left side has no room, that card is not rebound and keeps what a
                        // recycled view last showed. A right card with no room is hidden.
                        if (left != null) {
                            holder.leftView.applySmallCoverHeight();
                            holder.leftView.setCoverImageUrl(left.spic);
                            holder.leftView.setNickNameView(left.nickName);
                            holder.leftView.setTitleView(left.title);
                            holder.leftView.setOnlineView(left.online);
                            holder.leftView.setLocationView(left.location);
                            // onClick reads this tag to know which room to open, and it is reset
                            // on every bind so a recycled card opens the room it now shows.
                            holder.leftView.setTag(left);
                        }
                    }

                    if (holder.rightView != null) {
                        RoomListInfo right = info.roomListInfo_Right;
                        if (right != null) {
                            holder.rightView.setVisibility(View.VISIBLE);
                            holder.rightView.applySmallCoverHeight();
                            holder.rightView.setCoverImageUrl(right.spic);
                            holder.rightView.setNickNameView(right.nickName);
                            holder.rightView.setTitleView(right.title);
                            holder.rightView.setOnlineView(right.online);
                            holder.rightView.setLocationView(right.location);
                            holder.rightView.setTag(right);
                        } else {
                            // INVISIBLE rather than GONE keeps the empty slot's space, so the row
                            // layout does not shift. Clearing the tag makes a tap on the hidden
                            // card do nothing, because onClick then fails its instanceof check.
                            holder.rightView.setVisibility(View.INVISIBLE);
                            holder.rightView.setTag(null);
                        }
                    }
                }

                // The icon is chosen by exact match on the title text. Titles not listed show no
                // icon.
                if (getItemViewType(position) == 4 && info.roomTitle != null) {
                    String titleStr = info.roomTitle;
                    holder.titleView.setText(titleStr);
                    // The null check above matters, since switching on a null String throws. A
                    // null title leaves the recycled heading's text and icon as they were.
                    switch (titleStr) {
                        case "达人美拍":
                            holder.iconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zq_amazing_channel_master_beauty));
                            break;
                        case "手机直播":
                            holder.iconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zq_amazing_channel_phone_live));
                            break;
                        case "百变新秀":
                            holder.iconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zq_amazing_channel_new_gamer));
                            break;
                        case "百变主播":
                            holder.iconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zq_amazing_channel_change_able));
                            break;
                        case "金融理财":
                            holder.iconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zq_amazing_channel_finance));
                            break;
                        case "户外直播":
                            holder.iconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zq_amazing_channel_outdoor));
                            break;
                        case "更多精彩":
                            holder.iconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zq_amazing_channel_more));
                            break;
                        case "热门直播":
                            holder.iconView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zq_main_hot_live_img));
                            break;
                        default:
                            // Clearing the background stops a recycled heading from keeping the
                            // icon of the channel it showed before.
                            holder.iconView.setBackgroundDrawable(null);
                            break;
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Only the fields for the row's own type are filled in. The other two stay null, which is why
     * the bind code null-checks the card views.
     */
    private class ChannelViewHolder {
        private RoomListItemView leftView;
        private RoomListItemView rightView;
        private TextView titleView;
        private ImageView iconView;
    }

    /**
     * Acts only on room cards that carry a RoomListInfo tag. The meipai mode switch being OPEN, or
     * verscr == 1, opens QupaiLiveActivity with the whole meipai list. Otherwise QupaiLiveActivity
     * opens. The "type" in the goto_liveroom event is 2 or 1 to match the activity that opened.
     */
    @Override
    public void onClick(View v) {
            Object obj = v.getTag();
            if (obj instanceof RoomListInfo) {
                RoomListInfo info = (RoomListInfo) obj;
                if (v instanceof RoomListItemView) {

                    // The setting is read on every click, so changing it takes effect without
                    // rebinding any row. The OPEN state is compared through its stored int from
                    // SwitchState.OPEN.getType().
                    if (AppPrefs.getInstance().getIntOrDefault(AppPrefs.SETTING_MEIPAI_MODE_SWITCH) == SwitchState.OPEN.getType() || info.verscr == 1) {
                        LiveRoomOpenHelper.openQupaiLive(v.getContext(), info.roomId, info.gameId, info, meipaiRoomListInfoList);
                        // Double-brace initialisation builds an anonymous HashMap subclass holding
                        // the event fields, and that subclass keeps a reference to this adapter.
                        ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {{
                            put("from", "美拍-百变主播");
                            put("type", 2);
                        }});
                    } else {
                        LiveRoomOpenHelper.openLiveRoom(v.getContext(), info.roomId, info.gameId, info, LiveRoomOpenHelper.TYPE_NORMAL);
                        ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {{
                            put("from", "美拍-百变主播");
                            put("type", 1);
                        }});
                    }
                }
            }
        }

}
