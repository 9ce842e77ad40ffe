/*
 * Builds rows for a live-room list from the rio live item layout. The constructor derives fixed
 * layout sizes from the screen, and setData stores a room list. getView inflates a row once and
 * keeps its image and text views in a holder, set as the view's tag, so later calls reuse them.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.List;

/**
 * 里约的直播间adapter
 */

public class RioLiveAdapter extends BaseAdapter {

    private Context context;
    private List<RoomListInfo> rooms;

    /**
     * Full-width params whose height scales 264 pixels against a screen 1920 pixels tall.
     */
    private FrameLayout.LayoutParams frameParams;
    private LinearLayout.LayoutParams linearParams;
    private RelativeLayout.LayoutParams relativeParams;

    public RioLiveAdapter(Context context) {
        this.context = context;

        // The context must be an Activity because of the cast for screen metrics. Integer division
        // truncates: a height of 2340 pixels gives 264 * 2340 / 1920 = 321.
        frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                264 * ZhanqiApplication.getScreenDen((Activity) context).heightPixels / 1920);
        // Both sides scale with screen width from a 1080-pixel base. A 720-pixel-wide screen gives
        // 352 * 720 / 1080 = 234 wide and 472 * 720 / 1080 = 314 tall, while 1080 gives 352 by
        // 472.
        linearParams = new LinearLayout.LayoutParams(352 * ZhanqiApplication.getScreenDen((Activity) context).widthPixels / 1080,
                472 * ZhanqiApplication.getScreenDen((Activity) context).widthPixels / 1080);
    }

    public void setData(List<RoomListInfo> rooms) {
        this.rooms = rooms;
    }

    @Override
    public int getCount() {

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RioLiveViewHolder holder;

        // Looks up the row's child views only when creating a fresh row; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new RioLiveViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.zq_rio_live_list_item, null, false);
            holder.liveLayout = (RelativeLayout) convertView.findViewById(R.id.home_rio_live_layout);
            holder.liveImage = (ImageView) convertView.findViewById(R.id.rio_live_image);
            holder.genderImage = (ImageView) convertView.findViewById(R.id.home_page_live_list_gender_img);
            holder.onlineText = (TextView) convertView.findViewById(R.id.home_page_live_list_online_text);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.home_page_live_list_anchor_nickname);
            holder.titleText = (TextView) convertView.findViewById(R.id.home_page_live_list_room_title);

            convertView.setTag(holder);
        } else {
            holder = (RioLiveViewHolder) convertView.getTag();
        }




        return convertView;
    }

    public class RioLiveViewHolder {

        private RelativeLayout liveLayout;
        private ImageView liveImage;
        private ImageView genderImage;
        private TextView onlineText;
        private TextView nicknameText;
        private TextView titleText;

    }

}
