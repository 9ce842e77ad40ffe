/*
 * Binds up to ten recommended rooms or videos from search into list rows, using one of two row
 * layouts picked by the room type passed with the list. getView reads both the list and the type
 * on every call, so setRoomList has to be called before the list is shown. Each row's child views
 * are found once, cached in a RecommendRoomViewHolder stored as the row's tag, and refilled for
 * each position. Video rows replace the online text with a play count and fill two extra fields.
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
import com.teltaria.zhanqiAndroid.R;

import app.util3.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendRoomsAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 until setRoomList is called.
     */
    private List<RoomListInfo> rooms = new ArrayList<>();
    private Context context;
    /**
     * getView only has a layout for 2 (room rows) and 3 (video rows).
     */
    private int roomType;

    public SearchRecommendRoomsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, not copied. This method does not call notifyDataSetChanged,
     * so the caller has to do that after setting new data.
     */
    public void setRoomList(List<RoomListInfo> rooms, int roomType) {
        this.rooms = rooms;
        this.roomType = roomType;
    }

    @Override
    public int getCount() {
        // Caps the rows at ten, so 14 rooms give 10 rows and 3 rooms give 3. The list only asks
        // getItem and getView for positions below this count.
        return rooms.size() < 10 ? rooms.size() : 10;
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
        RecommendRoomViewHolder holder;

        // These are local compile-time constants so they can be switch case labels. They must
        // match the roomType values given to setRoomList.
        final int roomItemType = 2;
        final int videoItemType = 3;

        // The layout is chosen from roomType only when a row is first built. A recycled row keeps
        // the layout and holder it was built with.
        if (convertView == null) {
            holder = new RecommendRoomViewHolder();
            switch (roomType) {
                case roomItemType:
                    // Inflated without a parent, so the root's layout params in the XML are not
                    // resolved against the list.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_recommend_rooms_item, null);
                    RecommendRoomViewHolder.setAvatar(holder, (FrescoImage) convertView.findViewById(R.id.zq_search_recommend_room_item_avatar));
                    RecommendRoomViewHolder.setGender(holder, ((ImageView) convertView.findViewById(R.id.zq_search_recommend_room_item_gender)));
                    RecommendRoomViewHolder.setNickname(holder, ((TextView) convertView.findViewById(R.id.zq_search_recommend_room_item_nickname)));
                    RecommendRoomViewHolder.setTitle(holder, ((TextView) convertView.findViewById(R.id.zq_search_recommend_room_item_title)));
                    RecommendRoomViewHolder.setOnline(holder, ((TextView) convertView.findViewById(R.id.zq_search_recommend_room_item_online)));
                    break;
                case videoItemType:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_recommend_video_item, null);
                    RecommendRoomViewHolder.setAvatar(holder, (FrescoImage) convertView.findViewById(R.id.zq_search_recommend_video_item_avatar));
                    RecommendRoomViewHolder.setGender(holder, (ImageView) convertView.findViewById(R.id.zq_search_recommend_video_item_gender));
                    RecommendRoomViewHolder.setNickname(holder, (TextView) convertView.findViewById(R.id.zq_search_recommend_video_item_nickname));
                    RecommendRoomViewHolder.setTitle(holder, ((TextView) convertView.findViewById(R.id.zq_search_recommend_video_item_title)));
                    RecommendRoomViewHolder.setOnline(holder, ((TextView) convertView.findViewById(R.id.zq_search_recommend_video_item_online)));
                    RecommendRoomViewHolder.setGameName(holder, ((TextView) convertView.findViewById(R.id.zq_search_recommend_video_item_gamename)));
                    RecommendRoomViewHolder.setDuration(holder, ((TextView) convertView.findViewById(R.id.zq_search_recommend_video_item_duration)));
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (RecommendRoomViewHolder) convertView.getTag();
        }
        // The avatar is loaded from the stored address with "-big" appended.
        RecommendRoomViewHolder.getAvatar(holder).setImageURI(rooms.get(position).avatar + "-big");

        // Gender 1 shows the female icon and 2 the male icon. Other values clear the icon.
        if (rooms.get(position).gender == 1) {
            RecommendRoomViewHolder.getGender(holder).setImageResource(R.drawable.list_gender_female_icon);
        } else if (rooms.get(position).gender == 2) {
            RecommendRoomViewHolder.getGender(holder).setImageResource(R.drawable.list_gender_male_icon);
        } else {
            RecommendRoomViewHolder.getGender(holder).setImageDrawable(null);
        }

        // The nickname is parsed as HTML, so any markup in it is rendered instead of being shown
        // as text.
        RecommendRoomViewHolder.getNickname(holder).setText(Html.fromHtml(rooms.get(position).nickName));
        RecommendRoomViewHolder.getTitle(holder).setText(rooms.get(position).title);
        // Every row first gets the online count, passed through ListViewUtils.formatCount,
        // followed by the viewers suffix.
        RecommendRoomViewHolder.getOnline(holder).setText(ListViewUtils.formatCount(rooms.get(position).online) + "人正在观看");

        // Video rows overwrite the same online view with the play count and the plays suffix. They
        // also fill game name and duration, whose views are only looked up for the video layout.
        if (roomType == videoItemType) {
            RecommendRoomViewHolder.getOnline(holder).setText(ListViewUtils.formatCount(rooms.get(position).playCnt) + "次播放");
            RecommendRoomViewHolder.getGameName(holder).setText(rooms.get(position).gameName);
            RecommendRoomViewHolder.getDuration(holder).setText(rooms.get(position).duration);
        }

        return convertView;
    }

    /**
     * Caches one row's child views so findViewById runs only when the row is built. Fields are
     * read and written through static methods that take the holder. gameName and duration stay
     * null in holders built for room rows.
     */
    public static class RecommendRoomViewHolder {
        private FrescoImage avatar;
        private ImageView gender;
        private TextView nickname;
        private TextView title;
        private TextView online;
        private TextView gameName;
        private TextView duration;

        public static FrescoImage getAvatar(RecommendRoomViewHolder holder) {
            return holder.avatar;
        }

        /**
         * Each setter stores the view in the holder and returns that same view.
         */
        public static FrescoImage setAvatar(RecommendRoomViewHolder holder, FrescoImage avatar) {
            holder.avatar = avatar;
            return avatar;
        }

        public static ImageView getGender(RecommendRoomViewHolder holder) {
            return holder.gender;
        }

        public static ImageView setGender(RecommendRoomViewHolder holder, ImageView gender) {
            holder.gender = gender;
            return gender;
        }

        public static TextView getNickname(RecommendRoomViewHolder holder) {
            return holder.nickname;
        }

        public static TextView setNickname(RecommendRoomViewHolder holder, TextView nickname) {
            holder.nickname = nickname;
            return nickname;
        }

        public static TextView getTitle(RecommendRoomViewHolder holder) {
            return holder.title;
        }

        public static TextView setTitle(RecommendRoomViewHolder holder, TextView title) {
            holder.title = title;
            return title;
        }

        public static TextView getOnline(RecommendRoomViewHolder holder) {
            return holder.online;
        }

        public static TextView setOnline(RecommendRoomViewHolder holder, TextView online) {
            holder.online = online;
            return online;
        }

        public static TextView getGameName(RecommendRoomViewHolder holder) {
            return holder.gameName;
        }

        public static TextView setGameName(RecommendRoomViewHolder holder, TextView gameName) {
            holder.gameName = gameName;
            return gameName;
        }

        public static TextView getDuration(RecommendRoomViewHolder holder) {
            return holder.duration;
        }

        public static TextView setDuration(RecommendRoomViewHolder holder, TextView duration) {
            holder.duration = duration;
            return duration;
        }
    }
}
