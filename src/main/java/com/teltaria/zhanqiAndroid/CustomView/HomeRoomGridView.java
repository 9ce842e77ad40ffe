/*
 * Shows a grid of live-room cards built from a JSON array, drawing each card either as a room item
 * or as a hot-live item. setRoomData clears the shared roomList and refills it with RoomListInfo
 * objects parsed from the array. It then either notifies the current adapter or installs a new one
 * of the requested kind. Both adapters read roomList directly, so the list must be refilled before
 * they are notified. Each bound card carries its RoomListInfo as its view tag and routes clicks to
 * this view's onClick, which hands that tag to the registered OnItemClickListener.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.base.util.HotAdManager;
import app.util3.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeRoomGridView extends RecyclerView implements View.OnClickListener {
    /**
     * Column count for the GridLayoutManager; it stays 1 when the view is built from code, while
     * the XML constructor reads it from attributes with a default of 2.
     */
    private int spanCount = 1;
    private int itemSpacing;
    private int itemHeight;
    private int itemWidth;
    private int childHeight;
    private int itemCount;
    private int screenWidth;
    private RecyclerView.Adapter adapter;
    private List<RoomListInfo> roomList = new ArrayList<>();
    /**
     * Passed to HotLiveItemView.setOnlineVisible on each non-ad hot-live bind, so a change only
     * shows on the next bind; setRoomDataWithLegend sets it before binding starts.
     */
    private boolean legend = false;//是否隐藏在线人数

    private OnItemClickListener itemClickListener = null;
    private int itemPadding;

    public HomeRoomGridView(Context context) {
        super(context);
        initLayout();
    }

    public HomeRoomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styleable entries are read by index: 0 gives itemSpacing, 2 gives itemPadding and 1
        // gives spanCount, with defaults of 0, 0 and 2.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeRoomGridView);
        itemSpacing = typedArray.getDimensionPixelSize(0, 0);
        itemPadding = typedArray.getDimensionPixelSize(2, 0);
        spanCount = typedArray.getInteger(1, 2);
        // The context must be an Activity, or this cast throws ClassCastException.
        screenWidth = ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels;
        typedArray.recycle();
        // initLayout runs after spanCount is read because the GridLayoutManager takes its column
        // count when it is created.
        initLayout();
    }

    public void initLayout() {
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // Asks the layout manager to prefetch four items when this list sits inside another
        // scrolling list.
        layoutManager.setInitialPrefetchItemCount(4);
        setLayoutManager(layoutManager);
        // Turned off so the grid does not take part in nested scrolling with a scrolling parent.
        setNestedScrollingEnabled(false);
    }

    public void setRoomData(JSONArray roomData, boolean isHotLive) {
        // Cleared first so the early return below notifies the adapter with an empty list rather
        // than leaving old rooms on screen.
        roomList.clear();
        // The number of rooms taken comes from ListViewUtils.getSpanCount, not directly from
        // roomData.length().
        int itemCount = ListViewUtils.getSpanCount(roomData.length());

        // When no items are taken and no adapter exists yet, the code falls through: the loop adds
        // nothing and an adapter of the requested kind is installed over the empty list.
        if (itemCount <= 0 && adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < itemCount; i++) {
            RoomListInfo roomListInfo = new RoomListInfo();
            // optJSONObject yields null rather than throwing for a missing or non-object entry,
            // and that null is handed to setRoomListInfo.
            roomListInfo.setRoomListInfo(roomData.optJSONObject(i));
            // The view's own tag is copied into every room as its game name; a non-String tag
            // throws ClassCastException, and a null tag gives null.
            roomListInfo.gameName = (String)getTag();
            roomList.add(roomListInfo);
        }

        // Reuses the adapter only when it is already of the requested kind; switching between room
        // and hot-live cards replaces it, which makes the RecyclerView rebuild its holders.
        if (isHotLive) {
            if (adapter instanceof HotLiveAdapter) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new HotLiveAdapter();
                setAdapter(adapter);
            }
        } else {
            if (adapter instanceof RoomAdapter) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new RoomAdapter();
                setAdapter(adapter);
            }
        }
    }

    public void setRoomDataWithLegend(JSONArray roomData, boolean isHotLive, boolean legend) {
        // legend is stored before the data is set so the binds triggered by setRoomData already
        // see the new value.
        this.legend = legend;
        setRoomData(roomData, isHotLive);
    }

    @Override
    public void onClick(View v) {
        // The tag is set in onBindViewHolder, so for the hot-live ad slot the listener receives
        // the ad's RoomListInfo, not the room at that position.
        if (v.getTag() instanceof RoomListInfo && itemClickListener != null) {
            itemClickListener.onItemClick(v, (RoomListInfo) v.getTag());
        }
    }

    public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {

        private RoomAdapter() {}

        @Override
        public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RoomViewHolder(new RoomListItemView(getContext()));
        }

        @Override
        public int getItemCount() {
            return roomList.size();
        }

        @Override
        public void onBindViewHolder(RoomViewHolder holder, int position) {
            RoomListInfo roomListInfo = roomList.get(position);
            RoomViewHolder.getItemView(holder).setTag(roomListInfo);
            RoomViewHolder.getItemView(holder).setOnClickListener(HomeRoomGridView.this);
            RoomViewHolder.getItemView(holder).setNickNameView(roomListInfo.nickName);
            RoomViewHolder.getItemView(holder).setOnlineView(roomListInfo.online);
            RoomViewHolder.getItemView(holder).setTitleView(roomListInfo.title);

            // The survival count comes from the "alive" key of the extra info, with optInt giving
            // 0 when the key is missing, and is 0 when there is no extra info at all.
            if (roomListInfo.getExtInfo() != null) {
                RoomViewHolder.getItemView(holder).setSurvivalCount(roomListInfo.getExtInfo().optInt("alive"));
            } else {
                RoomViewHolder.getItemView(holder).setSurvivalCount(0);
            }

            // Rooms with gameId 65 get the large cover, loaded from the avatar URL with "-sbig"
            // appended, plus the location; all others get the small cover from spic and the common
            // tag.
            if (roomListInfo.gameId == 65) {
                RoomViewHolder.getItemView(holder).applyLargeCoverHeight();
                RoomViewHolder.getItemView(holder).setCoverImageUrl(roomListInfo.avatar + "-sbig");
                RoomViewHolder.getItemView(holder).setLocationView(roomListInfo.location);
                RoomViewHolder.getItemView(holder).setSystemTag(roomListInfo.systemTagUrl, roomListInfo.systemTagWidth, roomListInfo.systemTagHeight);

            } else {
                RoomViewHolder.getItemView(holder).applySmallCoverHeight();
                RoomViewHolder.getItemView(holder).setCoverImageUrl(roomListInfo.spic);
                RoomViewHolder.getItemView(holder).setCommonTagImage(roomListInfo.commonTagUrl, roomListInfo.commonTagWidth, roomListInfo
                        .commonTagHeight);
                RoomViewHolder.getItemView(holder).setSystemTag(roomListInfo.systemTagUrl, roomListInfo.systemTagWidth, roomListInfo
                        .systemTagHeight);
            }

        }


        public class RoomViewHolder extends ViewHolder {
            private RoomListItemView view;

            public RoomViewHolder(View itemView) {
                super(itemView);
                view = (RoomListItemView) itemView;
            }

            public static RoomListItemView getItemView(RoomViewHolder holder) {
                return holder.view;
            }
        }
    }

    public class HotLiveAdapter extends RecyclerView.Adapter<HotLiveAdapter.HotLiveViewHolder> {

        private HotLiveAdapter() {}

        @Override
        public HotLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new HotLiveViewHolder(new HotLiveItemView(getContext()));
        }

        @Override
        public int getItemCount() {
            return roomList.size();
        }

        @Override
        public void onBindViewHolder(HotLiveViewHolder holder, int position) {
            RoomListInfo roomListInfo = roomList.get(position);
            HotLiveViewHolder.getItemView(holder).setTag(roomListInfo);
            HotLiveViewHolder.getItemView(holder).setOnClickListener(HomeRoomGridView.this);
            // The cover height is reapplied on every bind, from the current screen width.
            HotLiveViewHolder.getItemView(holder).applyCoverHeight();

            //为第四个有广告的位置单独显示广告资源
            if (position == 3) {
                // HotAdManager decides from the room at index 3 whether an ad replaces it; a null
                // result keeps the normal room card.
                RoomListInfo adInfo = HotAdManager.getInstance().getAdRoom(roomListInfo);
                if (adInfo != null) {
                    // The show event is counted on every bind of the ad, so rebinding after
                    // scrolling or a data change counts it again.
                    ZhanqiApplication.getCountData("home_rec_hotad_show", null);

                    // The ad replaces the tag, so clicks on this card report the ad. The early
                    // return below skips the nickname, online and legend steps, whose views
                    // setViewForHomeAd(true) has already hidden.
                    HotLiveViewHolder.getItemView(holder).setTag(adInfo);
                    HotLiveViewHolder.getItemView(holder).setViewForHomeAd(true);
                    HotLiveViewHolder.getItemView(holder).setTitleView(adInfo.title);
                    HotLiveViewHolder.getItemView(holder).setCoverImageUrl(adInfo.spic);
                    HotLiveViewHolder.getItemView(holder).setCommonTag(null, 0, 0);
                    HotLiveViewHolder.getItemView(holder).setSystemTag(null, 0, 0);
                    return;
                }
            }

            // Holders are recycled, so a view last bound as the ad gets its nickname and online
            // count shown again here before normal data is set.
            HotLiveViewHolder.getItemView(holder).setViewForHomeAd(false);
            HotLiveViewHolder.getItemView(holder).setNickNameView(roomListInfo.nickName);
            HotLiveViewHolder.getItemView(holder).setOnlineView(roomListInfo.online);
            HotLiveViewHolder.getItemView(holder).setTitleView(roomListInfo.title);
            // Falls back to bpic when spic is empty; if both are empty, setCoverImageUrl keeps
            // whatever image the recycled view already shows.
            HotLiveViewHolder.getItemView(holder).setCoverImageUrl(TextUtils.isEmpty(roomListInfo.spic) ? roomListInfo.bpic : roomListInfo.spic);
            HotLiveViewHolder.getItemView(holder).setCommonTag(roomListInfo.commonTagUrl, roomListInfo.commonTagWidth, roomListInfo
                    .commonTagHeight);
            HotLiveViewHolder.getItemView(holder).setSystemTag(roomListInfo.systemTagUrl, roomListInfo.systemTagWidth, roomListInfo
                    .systemTagHeight);
            // Runs after setViewForHomeAd(false), so with legend true the online count ends up
            // hidden even though that call made it visible.
            HotLiveViewHolder.getItemView(holder).setOnlineVisible(legend);
        }


        public class HotLiveViewHolder extends ViewHolder {
            private HotLiveItemView view;

            public HotLiveViewHolder(View itemView) {
                super(itemView);
                view = (HotLiveItemView) itemView;
            }

            public static HotLiveItemView getItemView(HotLiveViewHolder holder) {
                return holder.view;
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RoomListInfo roomListInfo);
    }

    public void setChildHeight(int height) {
        this.childHeight = height;
    }

    /**
     * Holds one listener at a time; a later call replaces it, and null stops click reports.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

}
