/*
 * Backs a home-page ListView in which each row shows two entries of a flat ChannelItem list. A row
 * is either a channel title bar or a pair of live-room cards. setData must supply the item list
 * before the list asks for rows. getView then reads the entries at 2n and 2n+1, fills a cached
 * view holder, and loads covers through loadCover. A tap on a card starts QupaiLiveActivity, and a
 * tap on a title bar makes the hosting MainActivity switch pages, after setting up its game or
 * entertainment fragment.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Bean.ChannelItem;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Fragment.AmazingGamerFragment;
import com.teltaria.zhanqiAndroid.Fragment.GameLiveFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class HomePageRefreshAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ChannelItem> items;
    private boolean hasRoomList = false;
    /**
     * Sent whole to QupaiLiveActivity by some card taps. setData replaces it by reference.
     */
    private List<RoomListInfo> roomList = new ArrayList<>();
    /**
     * One LayoutParams object, built once, is shared by both cover frames of every row.
     */
    private RelativeLayout.LayoutParams itemLayoutParams;
    private Context context;

    public HomePageRefreshAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

        // The cover height scales with screen height at 264 px per 1920 px, so a screen 1280
        // pixels high gives 1280 * 264 / 1920 = 176. The cast means the adapter must be built with
        // an Activity context.
        itemLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ZhanqiApplication.getScreenDen((Activity) context).heightPixels * 264 / 1920);
    }

    /**
     * Both lists are kept by reference, so later changes the caller makes to them show up on the
     * next getView. items has no default, so this must run before getCount is called.
     */
    public void setData(List<ChannelItem> items, List<RoomListInfo> roomInfos) {
        this.items = items;
        roomList = roomInfos;
    }

    @Override
    public int getCount() {
        // Each row holds two entries, and integer division drops an odd last entry: five entries
        // give two rows, which show entries 0 to 3.
        return items.size() / 2;
    }

    @Override
    public Object getItem(int i) {
        // Returns the flat entry at i, not the pair shown in row i, which uses entries 2i and
        // 2i+1.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomePageRefreshViewHolder viewHolder;
        // Only a fresh row inflates the layout and looks up its children. A recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new HomePageRefreshViewHolder();
            convertView = inflater.inflate(R.layout.home_page_listview_item, null);
            viewHolder.titleLayout = (RelativeLayout)convertView.findViewById(R.id.home_page_lv_title_rly);
            viewHolder.shortLine = (ImageView)convertView.findViewById(R.id.home_page_lv_title_lable_short_line);
            viewHolder.titleText = (TextView)convertView.findViewById(R.id.home_page_lv_title);
            viewHolder.moreImage = (ImageView)convertView.findViewById(R.id.home_page_lv_entry_list_more_img);
            viewHolder.liveListLayout = (LinearLayout)convertView.findViewById(R.id.home_page_live_list_rly);
            viewHolder.leftLayout = (RelativeLayout)convertView.findViewById(R.id.home_page_live_list_left_rly);
            viewHolder.leftFrame = (FrameLayout)convertView.findViewById(R.id.home_page_live_list_left_fly);
            viewHolder.leftImage = (ImageView)convertView.findViewById(R.id.home_page_live_list_left_img);
            viewHolder.leftRoomTitle = (TextView)convertView.findViewById(R.id.home_page_live_list_room_title_left);
            viewHolder.leftGender = (ImageView)convertView.findViewById(R.id.home_page_live_list_left_gender_img);
            viewHolder.leftNickname = (TextView)convertView.findViewById(R.id.home_page_live_list_left_anchor_nickname);
            viewHolder.leftOnline = (TextView)convertView.findViewById(R.id.home_page_live_list_left_online_text);
            viewHolder.rightLayout = (RelativeLayout)convertView.findViewById(R.id.home_page_live_list_right_rly);
            viewHolder.rightFrame = (FrameLayout)convertView.findViewById(R.id.home_page_live_list_right_fly);
            viewHolder.rightImage = (ImageView)convertView.findViewById(R.id.home_page_live_list_right_img);
            viewHolder.rightRoomTitle = (TextView)convertView.findViewById(R.id.home_page_live_list_room_title_right);
            viewHolder.rightGender = (ImageView)convertView.findViewById(R.id.home_page_live_list_right_gender_img);
            viewHolder.rightNickname = (TextView)convertView.findViewById(R.id.home_page_live_list_right_anchor_nickname);
            viewHolder.rightOnline = (TextView)convertView.findViewById(R.id.home_page_live_list_right_online_text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomePageRefreshViewHolder) convertView.getTag();
        }

        //handle listview data
        if (position * 2 + 1 <= items.size()) {
            // Applied again on every bind, because a recycled row may come from any position.
            viewHolder.leftFrame.setLayoutParams(itemLayoutParams);
            viewHolder.rightFrame.setLayoutParams(itemLayoutParams);

            // Only the left entry decides the row type. A header there turns the whole row into a
            // title bar, and the right entry is not shown.
            if (items.get(position *2).header != null) {
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
                viewHolder.liveListLayout.setVisibility(View.GONE);

                viewHolder.shortLine.setImageResource(R.drawable.zq_home_page_short_line);
                viewHolder.titleText.setText(items.get(position *2).header.title);
            }
            else {
                // Both visibilities are set on each bind, because a recycled row may last have
                // been a title bar.
                viewHolder.liveListLayout.setVisibility(View.VISIBLE);
                viewHolder.titleLayout.setVisibility(View.GONE);

                // If either entry has no room, both parts are hidden and the method returns before
                // any click listener below is attached.
                if (items.get(position * 2 + 1).room == null || items.get(position * 2).room == null) {
                    viewHolder.titleLayout.setVisibility(View.GONE);
                    viewHolder.liveListLayout.setVisibility(View.GONE);

                    return convertView;
                }


                viewHolder.rightLayout.setVisibility(View.VISIBLE);

                viewHolder.leftImage.setTag(items.get(position * 2).room.spic);
                viewHolder.rightImage.setTag(items.get(position * 2 + 1).room.spic);

                loadCover(viewHolder.leftImage, position * 2);
                loadCover(viewHolder.rightImage, position * 2 + 1);
                viewHolder.leftRoomTitle.setText(items.get(position * 2).room.title);
                viewHolder.rightRoomTitle.setText(items.get(position * 2 + 1).room.title);
                viewHolder.leftNickname.setText(items.get(position * 2).room.nickName);
                viewHolder.rightNickname.setText(items.get(position * 2 + 1).room.nickName);

                // Counts of 10000 or more are shown in units of 万 to one decimal. For 12345:
                // divided by 10000 gives 1.2345, times 10 is 12.345, which rounds to 12, and
                // divided by 10 gives "1.2万". Smaller counts show as the plain integer.
                if (items.get(position*2).room.online >= 10000) {
                    float onlineCount = items.get(position*2).room.online / 10000f;
                    viewHolder.leftOnline.setText(Math.round(onlineCount * 10f) / 10f + "万");
                }
                else
                    viewHolder.leftOnline.setText("" + items.get(position*2).room.online);

                if (items.get(position*2 + 1).room.online >= 10000) {
                    float onlineCount = items.get(position*2 + 1).room.online / 10000f;
                    viewHolder.rightOnline.setText(Math.round(onlineCount * 10f) / 10f + "万");
                }
                else
                    viewHolder.rightOnline.setText("" + items.get(position*2 + 1).room.online);

                // Only gender values 1 and 2 show an icon.
                viewHolder.leftGender.setImageDrawable(null);
                viewHolder.rightGender.setImageDrawable(null);
                // 1 maps to the female icon and 2 to the male icon. The nulls set just above keep
                // a recycled row from showing the previous anchor's icon for any other value.
                if (items.get(position * 2).room.gender == 1)
                    viewHolder.leftGender.setImageResource(R.drawable.zq_anchor_gender_female);
                if (items.get(position * 2).room.gender == 2)
                    viewHolder.leftGender.setImageResource(R.drawable.zq_anchor_gender_male);
                if (items.get(position * 2 + 1).room.gender == 1)
                    viewHolder.rightGender.setImageResource(R.drawable.zq_anchor_gender_female);
                if (items.get(position * 2 + 1).room.gender == 2)
                    viewHolder.rightGender.setImageResource(R.drawable.zq_anchor_gender_male);
            }
        }

        // Listeners are attached on every bind so each one captures the current position.
        viewHolder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is checked again at tap time, since setData may have replaced the list
                // after this row was bound.
                if (position * 2 < items.size()) {
                    // Rooms with liveType 1 or gameId 65 open QupaiLiveActivity with the full room
                    // list. All others open QupaiLiveActivity with just gameId and roomId.
                    if (items.get(position * 2).room.verscr != 1 && items.get(position * 2).room.gameId != 65) {
                        Intent intent = new Intent(context, QupaiLiveActivity.class);
                        intent.putExtra("gameId", items.get(position *2).room.gameId);
                        intent.putExtra("roomId", items.get(position * 2).room.roomId);
                        context.startActivity(intent);
                    }
                    else {
                        // Taken when verscr is 1 or gameId is 65. The cast to Serializable assumes
                        // the list given to setData implements it, as ArrayList does.
                        Intent intent = new Intent(context, QupaiLiveActivity.class);
                        intent.putExtra("roomId", items.get(position * 2).room.roomId);
                        intent.putExtra("roomList", (Serializable) roomList);
                        context.startActivity(intent);
                    }
                }
            }
        });

        // Same rule as the left card, applied to entry 2n+1: verscr 1 or gameId 65 sends roomId
        // plus the room list, and anything else sends gameId and roomId.
        viewHolder.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position * 2 + 1 < items.size()) {
                    if (items.get(position * 2 + 1).room.verscr != 1
                            && items.get(position * 2 + 1).room.gameId != 65) {
                        Intent intent = new Intent(context, QupaiLiveActivity.class);
                        intent.putExtra("gameId", items.get(position * 2 + 1).room.gameId);
                        intent.putExtra("roomId", items.get(position * 2 + 1).room.roomId);
                        context.startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(context, QupaiLiveActivity.class);
                        intent.putExtra("roomId", items.get(position * 2 + 1).room.roomId);
                        intent.putExtra("roomList", (Serializable) roomList);
                        context.startActivity(intent);
                    }
                }
            }
        });

        // Reads the header of the row's left entry. It is attached to room-pair rows too, where
        // titleLayout is GONE and receives no taps.
        viewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // gameLink is used unless it holds the literal text "null", in which case
                // channelLink is used. The same test below picks the routing branch.
                String link = (!items.get(position * 2).header.gameLink.equals("null")
                        ? items.get(position * 2).header.gameLink : items.get(position * 2).header.channelLink);
                String[] vars = link.split(",");
                // Only the part before the first comma counts, and every non-digit is removed from
                // it, so "ab105,x" gives "105".
                String value = vars[0];
                value = Pattern.compile("[^0-9]").matcher(value).replaceAll("").trim();

                Bundle bundle = new Bundle();
                // The tapped view's context must be a MainActivity, because the page switch and
                // both fragments come from it.
                MainActivity mainActivity = (MainActivity)view.getContext();
                if (!items.get(position * 2).header.gameLink.equals("null")) {
                    // For a gameLink id, 105 goes to page 5 with AmazingGamerFragment when the
                    // title is 百变娱乐, and to page 2 otherwise. 77 goes to page 2. Any other id
                    // opens page 6.
                    if (value.equals("105")) {
                        if (items.get(position * 2).header.title.equals("百变娱乐")) {
                            AmazingGamerFragment fg = mainActivity.getAmazingGamerFragment();
                            String amazingGamerTitle = items.get(position * 2).header.title;
                            fg.setSilent(false);
                            fg.updateTitleBar(amazingGamerTitle, 1);
                            mainActivity.switchPage(5);
                        }
                        else
                            mainActivity.switchPage(2);
                    }
                    else if (value.equals("77"))
                        mainActivity.switchPage(2);
                    else {
                        GameLiveFragment gameLiveFragment = mainActivity.getGameLiveFragment();
                        String channelTitle = items.get(position * 2).header.title;
                        gameLiveFragment.setRoomMode(false);
                        // The digits become the number passed to applyPageConfig, so value must
                        // keep at least one digit or parseInt throws NumberFormatException.
                        int colorId = Integer.parseInt(value);
                        gameLiveFragment.applyPageConfig(channelTitle, true, colorId, 1);
                        mainActivity.switchPage(6);
                    }
                }
                else {
                    // For a channelLink id, only 65 is special-cased, with the same title test.
                    // Any other id opens page 6 with false as the second argument, and setRoomMode
                    // is not called.
                    if (value.equals("65")) {
                        if (items.get(position * 2).header.title.equals("百变娱乐")) {
                            AmazingGamerFragment fg = mainActivity.getAmazingGamerFragment();
                            String amazingGamerTitle = items.get(position * 2).header.title;
                            fg.setSilent(false);
                            fg.updateTitleBar(amazingGamerTitle, 1);
                            mainActivity.switchPage(5);
                        }
                        else
                            mainActivity.switchPage(2);
                    }
                    else {
                        GameLiveFragment gameLiveFragment = mainActivity.getGameLiveFragment();
                        String channelTitle = items.get(position * 2).header.title;
                        int colorId = Integer.parseInt(value);
                        gameLiveFragment.applyPageConfig(channelTitle, false, colorId, 1);
                        mainActivity.switchPage(6);
                    }
                }

            }
        });

        return convertView;
    }

    /**
     * Called from getView with indexes already inside the list. The default drawable shows until
     * the URL loads, and the callback sets the bitmap only when one arrived.
     */
    private void loadCover(final ImageView imageView, int index) {
        if (index <= items.size()) {
            com.koushikdutta.urlimageviewhelper.UrlImageViewHelper.setUrlDrawable(imageView, items.get(index).room.spic, R.drawable.zq_default_image, new com.koushikdutta.urlimageviewhelper.UrlImageViewCallback() {

                @Override
                public void onLoaded(ImageView view, Bitmap bitmap, String url, boolean loadedFromCache) {
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    }
                }

            });
        }
    }

    /**
     * Holds a row's child views so recycled rows skip findViewById. One holder is kept in each
     * inflated row's tag.
     */
    private final class HomePageRefreshViewHolder {
        private RelativeLayout titleLayout;
        private ImageView shortLine;
        private TextView titleText;

        private ImageView moreImage;

        private LinearLayout liveListLayout;

        private RelativeLayout leftLayout;
        private FrameLayout leftFrame;
        private ImageView leftImage;
        private TextView leftRoomTitle;
        private ImageView leftGender;
        private TextView leftNickname;
        private TextView leftOnline;

        private RelativeLayout rightLayout;
        private FrameLayout rightFrame;
        private ImageView rightImage;
        private TextView rightRoomTitle;
        private ImageView rightGender;
        private TextView rightNickname;
        private TextView rightOnline;
    }
}
