/*
 * Drives the home recommendation feed as one RecyclerView in which each HomeRecommendData item's
 * type code picks a row kind: 1 is a hot-live grid, 2 a topic carousel, 3 an album carousel, and
 * any other code an information article. getItemViewType reads the code, onCreateDataViewHolder
 * inflates the matching holder, and setData casts the item's payload to the shape that kind
 * carries and wires clicks. Those clicks open activities, post an event or log analytics.
 * Information rows go through one shared InformationItemBinder. markItemRead and the payload
 * overload of onBindViewHolder use it to recolor a read title without a full rebind.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Activty.AlbumInfoActivity;
import com.teltaria.zhanqiAndroid.Activty.TopicDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.HomeRecommendData;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.TopicData;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.video.Album;
import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.recycler.ItemViewHolder;
import app.ui.adapter.InformationItemBinder;
import app.linemenu.LinearSpacingItemDecoration;
import app.core.AppLog;
import app.live.model.PairHolder;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class HomeRecommendListAdapter extends BaseRecyclerViewAdapter<HomeRecommendData, ItemViewHolder> {
    private static final String TAG = "HomeRecommendListAdapter";
    /**
     * One binder serves every information row: it renders the row, and its markAsRead result
     * decides whether that row needs a read-state refresh.
     */
    private InformationItemBinder informationHelper = new InformationItemBinder();

    public HomeRecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload this is a normal full bind. Only the first payload is examined, and it
        // is cast to String. "readInformation" resets title colors on an information row, and any
        // other value leaves the row untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        String payload = (String) payloads.get(0);
        if (payload.equals("readInformation")) {
            if (informationHelper != null && holder instanceof InformationHolder) {
                informationHelper.resetTitleColors(holder);
            }
        }
    }

    /**
     * Marks the item at a data index as read and, if markAsRead reports a change, asks for a
     * partial rebind. The +1 maps the data index past one header row, so data index 3 refreshes
     * adapter position 4. The cast assumes the item holds an Information.
     */
    public synchronized void markItemRead(int itemPosition) {
        HomeRecommendData model = getDataSource().get(itemPosition);
        Information information = (Information) model.getData();
        if (information == null || informationHelper == null) {
            return;
        }
        if (informationHelper.markAsRead(information)) {
            // The payload routes to the partial onBindViewHolder above, so only the title colors
            // change.
            notifyItemChanged(itemPosition + 1, "readInformation");
        }
    }

    @Override
    public void setData(ItemViewHolder itemHolder, int position, HomeRecommendData data) {
        if (itemHolder instanceof LiveHolder) {//热门直播
            JSONArray liveList = (JSONArray) data.getData();
            LiveHolder holder = (LiveHolder) itemHolder;
            holder.homeHotLiveList.setRoomData(liveList, true);
            //查看更多
            holder.homeLiveMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts a PairHolder whose first is 1 on the default EventBus for a subscriber
                    // elsewhere to act on, then logs the click.
                    PairHolder pairHolder = new PairHolder();
                    pairHolder.first = 1;
                    EventBus.getDefault().post(pairHolder);
                    ZhanqiApplication.getCountData("home_informationflow_popularlive_more", null);
                }
            });
            //GridView点击直接进房间
            holder.homeHotLiveList.setOnItemClickListener(new HomeRoomGridView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RoomListInfo room) {
                    AppLog.verbose(TAG + "onItemClickListener");
                    if (room == null) {
                        return;
                    }
                    //热门直播广告处理
                    if (room.showType == -1) {
                        String adsUrl = room.adsUrl;
                        if (TextUtils.isEmpty(adsUrl)) {
                            return;
                        }
                        final String adTitle = room.title;
                        ZhanqiApplication.getCountData("home_rec_hotad_click",
                                new HashMap<String, String>() {{
                                    // Concatenating with "" turns a null title into the text
                                    // "null" rather than a null map value.
                                    put("title", "" + adTitle);
                                }});
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("title", adTitle);
                        intent.putExtra("url", adsUrl);
                        getContext().startActivity(intent);
                        return;
                    }
                    //设置进入点击事件
                    LiveRoomOpenHelper.operatorForRoom(getContext(), room)
                            .setFrom("首页-热门推荐")
                            .open();
                    ZhanqiApplication.getCountData("home_informationflow_popularlive_room",
                            new HashMap<String, String>(){{
                                put("roomId",String.valueOf(room.roomId));
                            }});
                }
            });
        }
        if (itemHolder instanceof TopicHolder) { //专题
            // The listener indexes topics by dataPosition, so it relies on the inner adapter's
            // positions matching this list.
            final List<TopicData> topics = (List<TopicData>) data.getData();
            HomeTopicListAdapter adapter = new HomeTopicListAdapter(getContext());
            adapter.setDataSource(topics);
            ((TopicHolder) itemHolder).rcvTopicList.setAdapter(adapter);

            //专题item点击
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int dataPosition) {
                    Intent intent = new Intent(getContext(), TopicDetailActivity.class);
                    intent.putExtra("topicId", topics.get(dataPosition).getId());
                    getContext().startActivity(intent);
                    ZhanqiApplication.getCountData("home_informationflow_topic_term",
                            new HashMap<String, String>(){{
                                put("topicId",String.valueOf(topics.get(dataPosition).getId()));
                            }});
                }
            });
        }
        if (itemHolder instanceof AlbumHolder) {
            final List<Album> albums = (List<Album>) data.getData();
            HomeAlbumListAdapter adapter = new HomeAlbumListAdapter(getContext());
            adapter.setDataSource(albums);
            ((AlbumHolder) itemHolder).rcvAlbumList.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int dataPosition) {
                    Album data = albums.get(dataPosition);

                    Intent intent = new Intent(getContext(), AlbumInfoActivity.class);
                    intent.putExtra("albumId", String.valueOf(data.getId()));
                    intent.putExtra("avatar", data.getSpic());
                    intent.putExtra("lockStatus",data.getLockStatus());
                    getContext().startActivity(intent);
                    ZhanqiApplication.getCountData("home_informationflow_album_term",
                            new HashMap<String, String>(){{
                                put("albumId",String.valueOf(albums.get(dataPosition).getId()));
                            }});
                }
            });
        }
        if (itemHolder instanceof InformationHolder) { //资讯
            informationHelper.bindInformation(itemHolder, (Information) data.getData(), true, false, false);
        }
    }


    @Override
    public int getItemViewType(int position) {
        int itemPosition = position;
        if (hasHeaderView()) {
            itemPosition -= 1;
        }

        if (hasHeaderView() && position == 0) {
            return super.getItemViewType(position);
        }

        HomeRecommendData data = getDataSource().get(itemPosition);
        return data.getType();
    }

    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Any code other than 1 to 3 falls back to an information row, which is why setData then
        // treats the payload as Information.
        switch (viewType) {
            case 1:
                return new LiveHolder(inflateItemView(R.layout.home_recommend_hot_live_layout, parent));
            case 2:
                return new TopicHolder(inflateItemView(R.layout.home_topic_layout, parent));
            case 3:
                return new AlbumHolder(inflateItemView(R.layout.home_album_layout, parent));
            default:
                return new InformationHolder(inflateItemView(R.layout.game_info_list_item, parent));
        }
    }

    public class LiveHolder extends ItemViewHolder {
        @BindView(R.id.home_hot_live_list)
        public HomeRoomGridView homeHotLiveList;
        @BindView(R.id.home_live_more)
        public ImageView homeLiveMore;

        public LiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class InformationHolder extends ItemViewHolder {
        public InformationHolder(View itemView) {
            super(itemView);
        }
    }

    public class TopicHolder extends ItemViewHolder {
        @BindView(R.id.rcv_topic_list)
        public RecyclerView rcvTopicList;

        public TopicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager and the 10-unit spacing are set once per holder rather than per
            // bind, so recycled rows don't stack extra decorations.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            rcvTopicList.setLayoutManager(linearLayoutManager);
            rcvTopicList.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));
        }
    }

    public class AlbumHolder extends ItemViewHolder {
        @BindView(R.id.rcv_album_list)
        public RecyclerView rcvAlbumList;

        public AlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Same one-time setup as TopicHolder, so rebinding only swaps the adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            rcvAlbumList.setLayoutManager(linearLayoutManager);
            rcvAlbumList.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));
        }
    }
}
