/*
 * Turns a flat list of channel items into home-page rows of two live rooms each. Row p shows items
 * 2p and 2p+1, and the row count is half the item count rounded up. A row whose first item carries
 * a header becomes a title bar. If that header's title equals the literal checked in getView, the
 * row is instead a horizontal grid driven by a nested MeipaiAdapter over the qupai room list.
 * setData must run before the list is shown, and notifyDataSetChanged also pushes the current
 * qupai rooms into the nested adapter.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.Fragment.GameLiveFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AmazingGamerListAdapter extends BaseAdapter {

    /**
     * Host context. The constructor casts it to Activity, and the click handlers cast the inflated
     * views' contexts to MainActivity, so any other context fails with ClassCastException.
     */
    private Context context;

    /**
     * Flattened source for the rows: each consecutive pair fills one row, and an item with a
     * non-null header starts a title or grid row instead of a room pair.
     */
    private List<ChannelItem> items;
    /**
     * Rooms for the grid row. Replaced on each setData, handed to qupaiAdapter, and indexed by the
     * grid's click handler, so it must match what the grid currently shows.
     */
    private List<RoomListInfo> qupaiRooms = new ArrayList<>();
    /**
     * Passed as the room list when a cover of a room with verscr 1 or gameId 65 is tapped.
     */
    private List<RoomListInfo> allRooms = new ArrayList<>();
    /**
     * Views of the most recently built grid row; overwritten every time getView inflates that row
     * again.
     */
    private NotSlideGridView qupaiGridView;
    private TextView qupaiTitle;
    private RelativeLayout qupaiTitleLayout;
    private MeipaiAdapter qupaiAdapter;

    private RelativeLayout.LayoutParams itemLayoutParams;
    private double rowsExact;
    /**
     * Row count reported by getCount. It stays 0 until setData, so the list requests no views
     * before data arrives.
     */
    private int rowCount;

    public AmazingGamerListAdapter(Context context) {
        this.context = context;
        // One shared params instance applied to every cover frame; its height is 264/1920 of the
        // screen height, e.g. 264 px on a 1920 px tall screen or 176 px on a 1280 px one.
        itemLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ZhanqiApplication.getScreenDen((Activity) context).heightPixels * 264 / 1920);
    }

    /**
     * Stores the three lists by reference and recomputes the row count; e.g. 5 items give 2.5, and
     * ceil makes 3 rows, the last holding only item 4. Call notifyDataSetChanged afterwards to
     * redraw.
     */
    public void setData(List<ChannelItem> liveList, List<RoomListInfo> liveRooms, List<RoomListInfo> roomInfoList) {
        this.items = liveList;
        this.qupaiRooms = liveRooms;
        this.allRooms = roomInfoList;
        rowsExact = (double) items.size() / (double) 2;

        rowCount = (int) Math.ceil(rowsExact);

        // The nested adapter is created once; later setData calls reach it only through
        // notifyDataSetChanged, which re-sends qupaiRooms.
        if(qupaiAdapter == null) {
            qupaiAdapter = new MeipaiAdapter(context, true);
            qupaiAdapter.setRoomList(this.qupaiRooms);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Skipped until setData has created the nested adapter.
        if(qupaiAdapter != null) {
            qupaiAdapter.setRoomList(this.qupaiRooms);
            qupaiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return rowCount;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row on every call and ignores convertView, so no visibility, text or image
     * set for an earlier row carries over.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;

        // The grid row is chosen only when item 2p exists, has a header with a non-null title
        // equal to the literal, and setData has built the nested adapter; every other row takes
        // the two-room layout below.
        if(position*2 < items.size() &&
                items.get(position*2).header != null &&
                items.get(position*2).header.title != null &&
                items.get(position*2).header.title.equals("达人美拍") &&
                qupaiAdapter != null) {

            view = LayoutInflater.from(context).inflate(R.layout.amazing_qupai_area_horizontallistview, null);
            qupaiGridView = (NotSlideGridView) view.findViewById(R.id.qupai_area_listview);
            qupaiTitle = (TextView) view.findViewById(R.id.qupai_title);
            qupaiTitleLayout = (RelativeLayout) view.findViewById(R.id.qupai_title_layout);

            qupaiGridView.setAdapter(qupaiAdapter);
            // The grid's position indexes qupaiRooms, not items; the size check ignores taps once
            // that list has become shorter than the grid.
            qupaiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(qupaiRooms != null && qupaiRooms.size() > position) {
                        MainActivity mainActivity = (MainActivity)view.getContext();
                        Intent intent = new Intent(context, QupaiLiveActivity.class);
                        intent.putExtra("roomId", qupaiRooms.get(position).roomId);
                        // The cast needs the list object to be Serializable. The activity receives
                        // the whole list with the tapped room id, and its result returns to
                        // MainActivity under request code 3.
                        intent.putExtra("roomList", (Serializable) qupaiRooms);
                        mainActivity.startActivityForResult(intent, 3);
                    }
                }
            });

            // Tapping the grid title puts GameLiveFragment into room mode and applies a page
            // config with the same title, then switches MainActivity to page 6; the fragment is
            // configured before the switch.
            qupaiTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MainActivity mainActivity = (MainActivity) v.getContext();
                    GameLiveFragment gameLiveFragment = mainActivity.getGameLiveFragment();
                    gameLiveFragment.setRoomMode(true);
                    gameLiveFragment.applyPageConfig("达人美拍", true, 116, 5);
                    mainActivity.switchPage(6);
                }
            });

        } else {

            final LiveListViewHolder viewHolder = new LiveListViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.home_page_listview_item, null);
            viewHolder.titleLayout = (RelativeLayout) view.findViewById(R.id.home_page_lv_title_rly);
            viewHolder.titleShortLine = (ImageView) view.findViewById(R.id.home_page_lv_title_lable_short_line);
            viewHolder.titleText = (TextView) view.findViewById(R.id.home_page_lv_title);
            viewHolder.moreImage = (ImageView) view.findViewById(R.id.home_page_lv_entry_list_more_img);
            viewHolder.liveListLayout = (LinearLayout) view.findViewById(R.id.home_page_live_list_rly);
            viewHolder.leftLayout = (RelativeLayout) view.findViewById(R.id.home_page_live_list_left_rly);
            viewHolder.leftFrame = (FrameLayout) view.findViewById(R.id.home_page_live_list_left_fly);
            viewHolder.leftImage = (ImageView) view.findViewById(R.id.home_page_live_list_left_img);
            viewHolder.leftRoomTitle = (TextView) view.findViewById(R.id.home_page_live_list_room_title_left);
            viewHolder.leftGender = (ImageView) view.findViewById(R.id.home_page_live_list_left_gender_img);
            viewHolder.leftNickname = (TextView) view.findViewById(R.id.home_page_live_list_left_anchor_nickname);
            viewHolder.leftOnline = (TextView) view.findViewById(R.id.home_page_live_list_left_online_text);
            viewHolder.rightLayout = (RelativeLayout) view.findViewById(R.id.home_page_live_list_right_rly);
            viewHolder.rightFrame = (FrameLayout) view.findViewById(R.id.home_page_live_list_right_fly);
            viewHolder.rightImage = (ImageView) view.findViewById(R.id.home_page_live_list_right_img);
            viewHolder.rightRoomTitle = (TextView) view.findViewById(R.id.home_page_live_list_room_title_right);
            viewHolder.rightGender = (ImageView) view.findViewById(R.id.home_page_live_list_right_gender_img);
            viewHolder.rightNickname = (TextView) view.findViewById(R.id.home_page_live_list_right_anchor_nickname);
            viewHolder.rightOnline = (TextView) view.findViewById(R.id.home_page_live_list_right_online_text);

            // Full pair: both items exist. A header row hides the room pair and shows item 2p's
            // header title; a room row hides the title bar.
            if (position*2+1 < items.size()) {

                viewHolder.leftFrame.setLayoutParams(itemLayoutParams);
                viewHolder.rightFrame.setLayoutParams(itemLayoutParams);
                viewHolder.moreImage.setVisibility(View.GONE);

                if (items.get(position*2).header != null) {
                    viewHolder.titleLayout.setVisibility(View.VISIBLE);
                    viewHolder.liveListLayout.setVisibility(View.GONE);
                    viewHolder.titleShortLine.setImageResource(R.drawable.zq_amazing_gamer_short_line);
                    viewHolder.titleText.setText(items.get(position*2).header.title);
                } else {
                    viewHolder.titleLayout.setVisibility(View.GONE);

                    // The pair is shown only when item 2p+1 has a room; from here on, item 2p's
                    // room is assumed present too.
                    if (items.get(position*2+1).room == null) {
                        viewHolder.liveListLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.rightLayout.setVisibility(View.VISIBLE);
                        viewHolder.liveListLayout.setVisibility(View.VISIBLE);

                        loadCover(viewHolder.leftImage, position*2);
                        loadCover(viewHolder.rightImage, position*2+1);

                        viewHolder.leftRoomTitle.setText(items.get(position*2).room.title);
                        viewHolder.rightRoomTitle.setText(items.get(position*2+1).room.title);
                        viewHolder.leftNickname.setText(items.get(position*2).room.nickName);
                        viewHolder.rightNickname.setText(items.get(position*2+1).room.nickName);

                        // Counts of 10000 or more are shown in units of ten thousand with one
                        // decimal. For 12345: f = 1.2345, round(12.345) = 12, 12/10 = 1.2, giving
                        // "1.2万". A count of 9999 stays "9999".
                        if (items.get(position*2).room.online >= 10000) {
                            float f = (float) items.get(position*2).room.online / 10000;
                            viewHolder.leftOnline.setText("" + (float) Math.round(f * 10) / 10 + "万");
                        } else {
                            viewHolder.leftOnline.setText("" + items.get(position * 2).room.online);
                        }

                        if (items.get(position*2+1).room.online >= 10000) {
                            float f = (float) items.get(position*2+1).room.online / 10000;
                            viewHolder.rightOnline.setText("" + (float) Math.round(f * 10) / 10 + "万");
                        } else {
                            viewHolder.rightOnline.setText("" + items.get(position*2+1).room.online);
                        }

                        // Gender 1 picks the female icon and 2 the male icon; any other value
                        // leaves the layout's default image.
                        if (items.get(position*2).room.gender == 1) {
                            viewHolder.leftGender.setImageResource(R.drawable.zq_anchor_gender_female);
                        }
                        if (items.get(position*2).room.gender == 2) {
                            viewHolder.leftGender.setImageResource(R.drawable.zq_anchor_gender_male);
                        }

                        if (items.get(position*2+1).room.gender == 1) {
                            viewHolder.rightGender.setImageResource(R.drawable.zq_anchor_gender_female);
                        }
                        if (items.get(position*2+1).room.gender == 2) {
                            viewHolder.rightGender.setImageResource(R.drawable.zq_anchor_gender_male);
                        }

                    }
                }

            } else if (position*2+1 == items.size()) { //奇数个

                // Last row of an odd-length list, holding only item 2p. The right half is set
                // INVISIBLE, which unlike GONE keeps its space in the layout. If the room is null,
                // nothing is set and the row keeps the layout's defaults.
                if (items.get(position*2).room != null) {
                    viewHolder.leftFrame.setLayoutParams(itemLayoutParams);
                    viewHolder.titleLayout.setVisibility(View.GONE);

                    viewHolder.rightLayout.setVisibility(View.INVISIBLE);

                    loadCover(viewHolder.leftImage, position*2);

                    viewHolder.leftRoomTitle.setText(items.get(position*2).room.title);
                    viewHolder.leftNickname.setText(items.get(position*2).room.nickName);

                    if (items.get(position*2).room.online >= 10000) {
                        float f = (float) items.get(position*2).room.online / 10000;
                        viewHolder.leftOnline.setText("" + (float) Math.round(f * 10) / 10 + "万");
                    } else {
                        viewHolder.leftOnline.setText("" + items.get(position*2).room.online);
                    }

                    if (items.get(position*2).room.gender == 1) {
                        viewHolder.leftGender.setImageResource(R.drawable.zq_anchor_gender_female);
                    }
                    if (items.get(position*2).room.gender == 2) {
                        viewHolder.leftGender.setImageResource(R.drawable.zq_anchor_gender_male);
                    }
                }
            }

            // The handler captures the row position and re-reads items at tap time; the bound
            // check covers a list that has shrunk since the row was drawn.
            viewHolder.leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(position * 2 < items.size()) {
                        // Rooms with type 1 or gameId 65 open QupaiLiveActivity with the full room
                        // list. All other rooms open it as a normal room with their game and room id.
                        if (items.get(position * 2).room.verscr == 1 || items.get(position * 2).room.gameId == 65) {

                            Intent intent = new Intent(context, QupaiLiveActivity.class);
                            intent.putExtra("roomId", items.get(position * 2).room.roomId);
                            intent.putExtra("roomList", (Serializable) allRooms);
                            context.startActivity(intent);

                        } else {
                            Intent intent = new Intent(context, QupaiLiveActivity.class);
                            intent.putExtra("gameId", items.get(position * 2).room.gameId);
                            intent.putExtra("roomId", items.get(position * 2).room.roomId);
                            intent.putExtra("room_type", LiveRoomOpenHelper.TYPE_NORMAL);
                            context.startActivity(intent);
                        }
                    }
                }
            });

            viewHolder.rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same routing as the left cover, for item 2p+1; the check also stops a tap on
                    // an odd last row from reading past the end of the list.
                    if(position * 2 + 1 < items.size()) {
                        if (items.get(position * 2 + 1).room.verscr == 1 || items.get(position * 2 + 1).room.gameId == 65) {

                            Intent intent = new Intent(context, QupaiLiveActivity.class);
                            intent.putExtra("roomId", items.get(position * 2 + 1).room.roomId);
                            intent.putExtra("roomList", (Serializable) allRooms);
                            context.startActivity(intent);

                        } else {
                            Intent intent = new Intent(context, QupaiLiveActivity.class);
                            intent.putExtra("gameId", items.get(position * 2 + 1).room.gameId);
                            intent.putExtra("roomId", items.get(position * 2 + 1).room.roomId);
                            intent.putExtra("room_type", LiveRoomOpenHelper.TYPE_NORMAL);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        return view;
    }

    /**
     * Loads the room's spic URL through UrlImageViewHelper with the default image as placeholder;
     * the callback sets the bitmap only when one comes back, so the placeholder remains otherwise.
     */
    private void loadCover(final ImageView imageView, int position) {
        if(position <= items.size()) {
            com.koushikdutta.urlimageviewhelper.UrlImageViewHelper.setUrlDrawable(imageView, items.get(position).room.spic, R.drawable.zq_default_image, new com.koushikdutta.urlimageviewhelper.UrlImageViewCallback() {
                @Override
                public void onLoaded(ImageView iv, Bitmap bitmap, String picUrl, boolean isLoadSuccess) {
                    if (bitmap != null) {
                        iv.setImageBitmap(bitmap);
                    }

                }
            });
        }
    }


    /**
     * Holds the views of one two-room row; it lives only for the getView call that fills it, since
     * rows are not tagged for reuse.
     */
    private class LiveListViewHolder {
        private RelativeLayout titleLayout;
        private ImageView titleShortLine;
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
