/*
 * Fills a small grid inside the combined search results with at most four entries, showing
 * anchors, channels or videos according to the room type given to setRoomList. Anchor cells use a
 * plain layout filled field by field. Channel and video cells each pass the data to a custom item
 * view that sets its own cover, title, count and tags. The layout is chosen when a cell is created
 * and cached with its SearchUnionViewHolder. Every call then refills that cell from the room at
 * the requested position.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.CustomView.RoomVideoItemView;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索综合里面的内部adapter
 */

public class SearchUnionGridviewAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setRoomList is called.
     */
    private List<RoomListInfo> rooms = new ArrayList<RoomListInfo>();
    private Context context;
    /**
     * 1 selects anchor cells, 2 channel cells and 3 video cells. getView has a layout only for
     * these three values.
     */
    private int roomType;

    public SearchUnionGridviewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and does not notify the grid itself.
     */
    public void setRoomList(List<RoomListInfo> rooms, int roomType) {
        this.rooms = rooms;
        this.roomType = roomType;
    }

    @Override
    public int getCount() {
        // Shows at most four cells, so seven rooms give 4 and two rooms give 2.
        return rooms.size() < 4 ? rooms.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchUnionViewHolder holder;

        // Local constants that serve as case labels. They must match the roomType values passed to
        // setRoomList.
        final int anchorType = 1;
        final int channelType = 2;
        final int videoType = 3;

        // The layout and holder fields depend on roomType at creation time only. A recycled cell
        // keeps whatever it was built with.
        if (convertView == null) {
            holder = new SearchUnionViewHolder();
            switch (roomType) {
                case anchorType:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_union_anchor_item, null);
                    SearchUnionViewHolder.setAvatar(holder, (FrescoImage) convertView.findViewById(R.id.zq_search_union_anchor_item_avatar));
                    // The live tag is a FrescoImage, so the binding step can play an animated
                    // resource in it.
                    SearchUnionViewHolder.setLiveTag(holder, (FrescoImage) convertView.findViewById(R.id.zq_search_union_anchor_item_gender));
                    SearchUnionViewHolder.setName(holder, (TextView) convertView.findViewById(R.id.zq_search_union_anchor_item_name));
                    SearchUnionViewHolder.setFollows(holder, (TextView) convertView.findViewById(R.id.zq_search_union_anchor_item_count));
                    SearchUnionViewHolder.setLiving(holder, ((ImageView) convertView.findViewById(R.id.zq_search_union_anchor_item_living)));
                    break;
                case channelType:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_grid_view_item_layout, null);
                    SearchUnionViewHolder.setChannelItem(holder, (RoomListItemView) convertView.findViewById(R.id.channel_grid_item_view));
                    break;
                case videoType:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_grid_view_item_layout, null);
                    SearchUnionViewHolder.setVideoItem(holder, ((RoomVideoItemView) convertView.findViewById(R.id.video_grid_item_view)));
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (SearchUnionViewHolder) convertView.getTag();
        }

        // This binding switch runs for new and recycled cells alike. Each branch therefore sets
        // every field it uses.
        switch (roomType) {
            case anchorType:

                SearchUnionViewHolder.getAvatar(holder).setImageURI(rooms.get(position).avatar + "-big");
                SearchUnionViewHolder.getName(holder).setText(Html.fromHtml(rooms.get(position).nickName));
                // The raw follow count is joined with the follows suffix, with no number
                // formatting.
                SearchUnionViewHolder.getFollows(holder).setText(rooms.get(position).follows + "关注");

                // Status 4 shows the animated live tag. Any other status hides it with GONE, so a
                // recycled cell does not keep the tag from an earlier anchor.
                if (rooms.get(position).status == 4) {
                    SearchUnionViewHolder.getLiveTag(holder).setVisibility(View.VISIBLE);
                    SearchUnionViewHolder.getLiveTag(holder).setGifResource(R.drawable.seach_anchor_live_tag);
                } else {
                    SearchUnionViewHolder.getLiveTag(holder).setVisibility(View.GONE);
                }
                break;
            case channelType:
                // Bound check on the position. The room is read once into mRoom and reused for
                // every field.
                if (position < rooms.size()) {
                    RoomListInfo mRoom = rooms.get(position);
                    // The small cover height is applied before the content is set, on every bind.
                    SearchUnionViewHolder.getChannelItem(holder).applySmallCoverHeight();
                    SearchUnionViewHolder.getChannelItem(holder).setCoverImageUrl(mRoom.spic);
                    SearchUnionViewHolder.getChannelItem(holder).setTitle(mRoom.title, true);
                    SearchUnionViewHolder.getChannelItem(holder).setOnlineView(mRoom.online);
                    SearchUnionViewHolder.getChannelItem(holder).setNickName(mRoom.nickName, true);
                    // A room counts as live when status is 4, the same rule the anchor cells use.
                    SearchUnionViewHolder.getChannelItem(holder).setLiveStatusView(mRoom.status == 4 ? true : false);
                    // measure(0, 0) passes a spec of 0, which is MeasureSpec.UNSPECIFIED with size
                    // 0. The cell is measured at its wanted size.
                    SearchUnionViewHolder.getChannelItem(holder).measure(0, 0);

                    // Prefers the newest_alive extra, falls back to alive, and uses 0 when neither
                    // key exists. For example, extras holding only alive=5 give 5, and extras
                    // holding both keys use newest_alive.
                    if (mRoom.getExtInfo().has("newest_alive")) {
                        SearchUnionViewHolder.getChannelItem(holder).setSurvivalCount(mRoom.getExtInfo().optInt("newest_alive"));
                    } else if (mRoom.getExtInfo().has("alive")) {
                        SearchUnionViewHolder.getChannelItem(holder).setSurvivalCount(mRoom.getExtInfo().optInt("alive"));
                    } else {
                        SearchUnionViewHolder.getChannelItem(holder).setSurvivalCount(0);
                    }
                }
                break;
            case videoType:
                if (position < rooms.size()) {
                    RoomListInfo mRoom = rooms.get(position);
                    // Cover height is updated before binding, as with channel cells.
                    SearchUnionViewHolder.getVideoItem(holder).updateCoverHeight();
                    SearchUnionViewHolder.getVideoItem(holder).setCoverImageUrl(mRoom.spic);
                    SearchUnionViewHolder.getVideoItem(holder).setTitleWithHighlight(mRoom.title, true);
                    // Video cells show the play count where channel cells show the online count.
                    SearchUnionViewHolder.getVideoItem(holder).setOnlineView(mRoom.playCnt);
                    SearchUnionViewHolder.getVideoItem(holder).setNickNameWithHighlight(mRoom.nickName, true);
                    // lockStatus 1 shows the lock icon and 2 shows the charge icon. Any other
                    // value puts the game name text in the same tag slot.
                    switch (mRoom.lockStatus) {
                        case 1:
                            SearchUnionViewHolder.getVideoItem(holder).setTagView(R.drawable.ic_video_tag_lock);
                            break;
                        case 2:
                            SearchUnionViewHolder.getVideoItem(holder).setTagView(R.drawable.ic_video_tag_charge);
                            break;
                        default:
                            SearchUnionViewHolder.getVideoItem(holder).setTagView(mRoom.gameName);
                            break;
                    }
                    SearchUnionViewHolder.getVideoItem(holder).measure(0, 0);
                }
                break;
        }
        return convertView;
    }

    /**
     * Holds the child views for one cell. Only the fields for the roomType the cell was built with
     * are set; the others stay null. Access goes through static getter and setter pairs.
     */
    public static class SearchUnionViewHolder {
        private FrescoImage avatar;
        private FrescoImage liveTag;
        private TextView name;
        private TextView follows;
        private ImageView living;
        private RoomListItemView channelItem;
        private RoomVideoItemView videoItem;

        public static FrescoImage getAvatar(SearchUnionViewHolder holder) {
            return holder.avatar;
        }

        public static FrescoImage setAvatar(SearchUnionViewHolder holder, FrescoImage avatar) {
            holder.avatar = avatar;
            return avatar;
        }

        public static FrescoImage getLiveTag(SearchUnionViewHolder holder) {
            return holder.liveTag;
        }

        public static FrescoImage setLiveTag(SearchUnionViewHolder holder, FrescoImage liveTag) {
            holder.liveTag = liveTag;
            return liveTag;
        }

        public static TextView getName(SearchUnionViewHolder holder) {
            return holder.name;
        }

        public static TextView setName(SearchUnionViewHolder holder, TextView name) {
            holder.name = name;
            return name;
        }

        public static TextView getFollows(SearchUnionViewHolder holder) {
            return holder.follows;
        }

        public static TextView setFollows(SearchUnionViewHolder holder, TextView follows) {
            holder.follows = follows;
            return follows;
        }

        public static ImageView setLiving(SearchUnionViewHolder holder, ImageView living) {
            holder.living = living;
            return living;
        }

        public static RoomListItemView getChannelItem(SearchUnionViewHolder holder) {
            return holder.channelItem;
        }

        public static RoomListItemView setChannelItem(SearchUnionViewHolder holder, RoomListItemView channelItem) {
            holder.channelItem = channelItem;
            return channelItem;
        }

        public static RoomVideoItemView getVideoItem(SearchUnionViewHolder holder) {
            return holder.videoItem;
        }

        public static RoomVideoItemView setVideoItem(SearchUnionViewHolder holder, RoomVideoItemView videoItem) {
            holder.videoItem = videoItem;
            return videoItem;
        }
    }
}
