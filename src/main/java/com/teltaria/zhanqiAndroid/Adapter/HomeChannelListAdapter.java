/*
 * Builds the home page's channel sections from JSON objects. Each object carries a title, a
 * "lists" room array, and "channelIds" and "gameIds" lists. Each row shows a coloured title bar, a
 * grid of rooms and a more button. setData puts the row's JSON into the tags of the title bar and
 * the more button. A single shared click listener reads that JSON back to open the channel page or
 * the game page and to log the click. Room taps inside the grid go through LiveRoomOpenHelper. All
 * rows' grids share one RecycledViewPool, and replaceItems swaps in a fresh list.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Activty.ChannelPageActivity;
import com.teltaria.zhanqiAndroid.Activty.GamePageActivity;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.net.mapper.GsonHelper;
import app.recycler.ItemViewHolder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HomeChannelListAdapter extends BaseRecyclerViewAdapter<JSONObject, HomeChannelListAdapter.ChannelItemHolder> {
    /**
     * Created lazily on the first setData, because the context is needed to build it.
     */
    public FirstLevelTitleLayout.TitleColorHelper titleColorHelper;

    /**
     * A single pool shared by every row's inner grid, so room item views can be reused across
     * sections.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the JSONObject stored in setData on titleView and moreBtn. Only those two
            // views use this listener.
            final JSONObject json = (JSONObject) v.getTag();
            List<Integer> channelIds = GsonHelper.parseList(json.optString("channelIds"), Integer.class);
            List<Integer> gameIds = GsonHelper.parseList(json.optString("gameIds"), Integer.class);
            String title = json.optString("title");
            // A channel id takes precedence over a game id, and only the first id is used. With
            // channelIds [5, 7] and gameIds [3], the channel page opens with 5.
            if (channelIds.size() > 0) {
                Intent intent = new Intent(v.getContext(), ChannelPageActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("channelId", channelIds.get(0));
                getContext().startActivity(intent);
            } else if (gameIds.size() > 0) {
                Intent intent = new Intent(v.getContext(), GamePageActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("gameId", gameIds.get(0));
                getContext().startActivity(intent);
            } else {
                Toast.makeText(getContext(), "分类数据异常", Toast.LENGTH_SHORT).show();
            }
            // The click is counted in every branch, including the one that only shows a toast.
            final String channel_title = title;
            ZhanqiApplication.getCountData("home_list_sort_onclick", new HashMap<String, String>(1) {
                {
                    put("channel_title", channel_title);
                }
            });
        }
    };
    private HomeRoomGridView.OnItemClickListener roomClickListener = new HomeRoomGridView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, final RoomListInfo data) {

            // A tap with no room data does nothing.
            if (data == null) {
                return;
            }
            // Opens the room with the home-page game recommendation source, and logs the game
            // name, or an empty string when it is null.
            LiveRoomOpenHelper.operatorForRoom(getContext(), data)
                    .setFrom("首页-游戏推荐")
                    .setCountData("goto_liveroom_with_title", new HashMap<String, Object>(){
                        {
                            put("title", data.gameName == null ? "" : data.gameName);
                            put("from", "首页-游戏推荐");
                        }
                    })
                    .open();

        }
    };

    /**
     * Clears the current data, adds the new items, then redraws the whole list.
     */
    public void replaceItems(List<JSONObject> items) {
        getDataSource().clear();
        addToDataSource(items);
        notifyDataSetChanged();
    }

    public HomeChannelListAdapter(Context context) {
        super(context);
    }

    @Override
    public ChannelItemHolder onCreateDataViewHolder(ViewGroup root, int viewType) {
        return new ChannelItemHolder(inflateItemView(R.layout.home_channel_list_item_view_layout, root));
    }

    @Override
    public void setData(ChannelItemHolder holder, int position, JSONObject json) {
        json.optString("icon");
        String title = json.optString("title");
        holder.title.getText().setText(title);
        if (titleColorHelper == null) {
            titleColorHelper = new FirstLevelTitleLayout.TitleColorHelper(getContext());
        }
        // The colour index is offset by two from the adapter position, so row 0 takes the helper's
        // colour for position 2.
        holder.title.getTitleBg().setBackgroundResource(titleColorHelper.getColorForPosition(position + 2));
        // This tag is only the title string, unlike the JSON tags on titleView and moreBtn that
        // the click listener casts.
        holder.roomListView.setTag(title);
        holder.roomListView.setRoomData(json.optJSONArray("lists"), false);
        holder.titleView.setTag(json);
        holder.moreBtn.setTag(json);
    }


    public class ChannelItemHolder extends ItemViewHolder {
        @BindView(R.id.home_channel_list_title_view)
        public View titleView;
        @BindView(R.id.title_layout)
        public FirstLevelTitleLayout title;
        @BindView(R.id.home_channel_list_room_list)
        public HomeRoomGridView roomListView;
        @BindView(R.id.home_channel_list_more_btn)
        public View moreBtn;

        /**
         * Listeners and the shared pool are attached once per holder here, not on each bind.
         * setData only changes the tags that the listeners read.
         */
        public ChannelItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            titleView.setOnClickListener(clickListener);
            roomListView.setOnItemClickListener(roomClickListener);
            moreBtn.setOnClickListener(clickListener);
            roomListView.setRecycledViewPool(recycledViewPool);
        }
    }

}
