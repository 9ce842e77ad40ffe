/*
 * Shows a small grid of hot live rooms from a JSON array and opens the tapped room. loadLives
 * replaces the contents with 0, 2 or 4 entries and keeps two lists in step: LiveItem records for
 * drawing and RoomListInfo records that go with the intent for some rooms. getView draws the
 * cover, title, nickname, gender icon and a shortened viewer count. Every cover is sized by one
 * shared layout object computed from the screen height. The context must be an Activity, because
 * the constructor casts it to read screen metrics.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 热门直播适配器
 *
 */

public class AmazingGamerHotLiveAdapter extends BaseAdapter implements Serializable {

    /**
     * Holds the rows to draw; liveRooms holds the same rooms in the same order as RoomListInfo,
     * plus the avatar that LiveItem lacks.
     */
    private List<LiveItem> items = new ArrayList<LiveItem>();

    /**
     * One LayoutParams instance is shared by every cover view, so all covers get the same height.
     */
    private FrameLayout.LayoutParams coverParams;
    private List<RoomListInfo> liveRooms = new ArrayList<>();

    private Context context;

    private class LiveItem {
        private int roomId;
        private String nickname;
        private int gender;
        private String title;
        private int online;
        private String spic;
        private int verscr;
        private int gameId;
    }


    /**
     * Cover height is 264 px per 1920 px of screen height, using integer math: 1920 gives 264 and
     * 1280 gives 176.
     */
    public AmazingGamerHotLiveAdapter(Context context) {
        this.context = context;
        // 封面图片宽高
        coverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (ZhanqiApplication.getScreenDen((Activity) context).heightPixels) * 264 / 1920);
    }
    /**
     * 加载数据
     */
    public void loadLives(JSONArray data) {
        // Both lists are cleared together so their indexes stay aligned.
        if (items.size() > 0) {
            items.clear();
            liveRooms.clear();
        }
        // Forces the count to an even grid: more than four gives 4, three gives 2, one or none
        // gives 0, and two or four stay as they are.
        int length = data.length();
        if (length > 4) {
            length = 4;
        }
        if (length >= 4 || length <= 2) {
            // do nothing
        } else {
            length = 2;
        }
        if (length < 2) {
            length = 0;
        }
        for (int i = 0; i < length; i++) {
            // optJSONObject is called again for each field; a missing number becomes 0 and a
            // missing string becomes empty.
            int id = data.optJSONObject(i).optInt("id");
            String spic = data.optJSONObject(i).optString("spic");
            String title = data.optJSONObject(i).optString("title");
            int verscr = data.optJSONObject(i).optInt("verscr");
            int online = data.optJSONObject(i).optInt("online");
            String avatar = data.optJSONObject(i).optString("avatar");
            int gender = data.optJSONObject(i).optInt("gender");
            int gameId = data.optJSONObject(i).optInt("gameId");
            String nickname = data.optJSONObject(i).optString("nickname");

            LiveItem liveItem = new LiveItem();
            liveItem.gender = gender;
            liveItem.nickname = nickname;
            liveItem.online = online;
            liveItem.roomId = id;
            liveItem.title = title;
            liveItem.spic = spic;
            liveItem.verscr = verscr;
            liveItem.gameId = gameId;
            items.add(liveItem);

            RoomListInfo liveRoom = new RoomListInfo();
            liveRoom.roomId = id;
            liveRoom.nickName = nickname;
            liveRoom.title = title;
            liveRoom.spic = spic;
            liveRoom.online = online;
            liveRoom.avatar = avatar;
            liveRoom.verscr = verscr;
            liveRoom.gender = gender;
            liveRoom.gameId = gameId;
            liveRooms.add(liveRoom);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.live_page_gridview, null);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.zq_live_image);
            holder.titleText = (TextView) convertView.findViewById(R.id.zq_live_title);
            holder.nameText = (TextView) convertView.findViewById(R.id.zq_live_name);
            holder.genderImage = (ImageView) convertView.findViewById(R.id.zq_live_gender);
            holder.countText = (TextView) convertView.findViewById(R.id.zq_count_text);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        loadCover(holder.coverImage, position);
        // gender 1 shows the female icon; any other value, including a missing one read as 0,
        // shows the male icon.
        if (items.get(position).gender == 1) {
            holder.genderImage.setBackgroundResource(R.drawable.zq_anchor_gender_female);
        } else {
            holder.genderImage.setBackgroundResource(R.drawable.zq_anchor_gender_male);
        }
        holder.titleText.setText(items.get(position).title);
        holder.nameText.setText(items.get(position).nickname);
        int onlineCounts = items.get(position).online;
        // Counts of 10000 and up are shown in 万 with one decimal: 12345 gives 12.345, rounded to
        // 12, then 1.2万; exactly 10000 shows 1.0万; 9999 shows as is.
        if (onlineCounts >= 10000) {
            holder.countText.setText(Math.round(onlineCounts / 10000.0f * 10.0f) / 10.0f + "万");
        } else {
            holder.countText.setText("" + onlineCounts);
        }

        // The listener is set again on each bind, so a recycled view opens the room at its current
        // position.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rooms with verscr 1 or gameId 65 open QupaiLiveActivity with the room id and the
                // whole shown list. All others open QupaiLiveActivity with the game id and room id.
                if(items.get(position).verscr==1||items.get(position).gameId==65){
                    Intent intent = new Intent(context, QupaiLiveActivity.class);
                    intent.putExtra("roomId", items.get(position).roomId);
                    // The cast works because the list is an ArrayList, which is Serializable; it
                    // is the adapter's own list, so the extra holds the rooms loaded at the time
                    // of the click.
                    intent.putExtra("roomList", (Serializable) liveRooms);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, QupaiLiveActivity.class);
                    intent.putExtra("gameId", items.get(position).gameId);
                    intent.putExtra("roomId", items.get(position).roomId);
                    context.startActivity(intent);
                }
            }
        });
        // The shared height is applied on every bind, recycled views included.
        holder.coverImage.setLayoutParams(coverParams);
        return convertView;
    }

    private class ViewHolder {
        private TextView countText;
        private ImageView genderImage;
        private ImageView coverImage;
        private TextView nameText;
        private TextView titleText;
    }

    private void loadCover(final ImageView coverImage,
                           int position) {
        // zq_default_image shows while the cover loads, and the callback sets the bitmap only when
        // one arrived.
        com.koushikdutta.urlimageviewhelper.UrlImageViewHelper.setUrlDrawable(coverImage, items.get(position).spic, R.drawable.zq_default_image,
                new com.koushikdutta.urlimageviewhelper.UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView iv, final Bitmap bitmap, String url,
                                  boolean loadedFromCache) {
                        if (bitmap != null) {
                            iv.setImageBitmap(bitmap);
                        }
                    }
                });
    }
}
