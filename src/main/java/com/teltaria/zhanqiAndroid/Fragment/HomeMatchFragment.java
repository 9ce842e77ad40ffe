/*
 * Shows a pull-to-refresh list of match recommendations loaded from a JSON array, and reports the
 * list's vertical scroll position to one observer. onCreateView inflates and binds the root view
 * only once per instance, but it starts a request on every call. fetchMatches parses the response
 * into the shared items list, which the adapter reads by reference, then notifies the adapter and
 * switches the loading view. A tap opens the item's video album if it has one. Otherwise it turns
 * the item's live or replay room into a RoomListInfo and opens the room.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.HomeMatchAdapter;
import com.teltaria.zhanqiAndroid.Bean.HomeMatchRecommendItem;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.recycler.DividerDecoration;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class HomeMatchFragment extends Fragment implements ScrollObservable {
    /**
     * Cached so that recreating the view reuses the same hierarchy, bindings and listeners instead
     * of inflating again.
     */
    private View rootView;

    @BindView(R.id.rcv_race)
    public RecyclerView rcvRace;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    private OnScrollChangedListener scrollListener;

    private HomeMatchAdapter adapter;
    /**
     * The adapter holds this same list object. It is refilled in place, never replaced, so the
     * adapter and click positions stay in step with it.
     */
    private List<HomeMatchRecommendItem> items = new ArrayList<>();

    @Override
    public int getScrollOffset() {
        // Returns 0 until the views are bound.
        return rcvRace == null ? 0 : rcvRace.computeVerticalScrollOffset();
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Holds a single observer. A new call replaces the previous one, and null stops the
        // reports.
        scrollListener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_match, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }

        // Runs even when the cached root view is reused, so each view creation reloads the list
        // and shows the loading state.
        fetchMatches();
        loadingView.showLoading();

        return rootView;
    }

    private void initViews() {
        // Pull-to-refresh and the loading view's reload action both go through fetchMatches, so
        // one response handler serves all three entry points.
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMatches();
            }
        });

        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                fetchMatches();
            }
        });

        adapter = new HomeMatchAdapter(getActivity());
        adapter.setDataSource(items);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                // The position indexes items directly because the adapter displays that same list.
                HomeMatchRecommendItem item = items.get(position);
                openItem(item);
            }
        });

        rcvRace.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvRace.setItemAnimator(new DefaultItemAnimator());
        // Spaces rows with a 6 dp gap, converted to pixels for the current screen density.
        rcvRace.addItemDecoration(new DividerDecoration(1, ZhanqiApplication.dip2px(6.0F)));
        rcvRace.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollListener != null) {
                    // Passes both the absolute offset from the top and this scroll step's delta,
                    // for example offset 240 with dy 12 after scrolling down 12 px.
                    scrollListener.onScrollChanged(HomeMatchFragment.this, rcvRace.computeVerticalScrollOffset(), dy);
                }
            }
        });
        rcvRace.setAdapter(adapter);
    }

    private void fetchMatches() {
        // The handler has two onSuccess overloads. The Object one only defers to the base handler,
        // and the JSONArray one does the parsing.
        HttpClient.get(ApiUrls.matchesJsonUrl(), new HttpResponseHandler() {
            @Override
            public boolean onSuccess(Object data, String msg) {
                return super.onSuccess(data, msg);
            }

            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                // Stops the refresh spinner before the data is checked, so an empty response also
                // ends the pull gesture.
                refreshLayout.setRefreshing(false);
                // A null or empty array counts as a data error. items is left as it was, so the
                // rows already on screen stay.
                if (data == null || data.length() == 0) {
                    loadingView.showDataError();
                    return;
                }

                // Cleared only after a non-empty response has arrived, and rebuilt in the order of
                // the array.
                items.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    HomeMatchRecommendItem matchRecommendItem = new HomeMatchRecommendItem();
                    matchRecommendItem.setTitle(item.optString("title"));
                    matchRecommendItem.setIcon(item.optString("icon"));
                    matchRecommendItem.setName(item.optString("name"));
                    matchRecommendItem.setCover(item.optString("mpic"));
                    // org.json's optString returns the text "null" for a JSON null. For example,
                    // "remark": null becomes "null" here and is then changed to an empty string.
                    String remark = item.optString("remark");
                    if (TextUtils.equals("null", remark)) {
                        remark = "";
                    }
                    // A missing or non-numeric field gives 0, so videoAlbumId 0 means the item has
                    // no album.
                    matchRecommendItem.setRealStatus(item.optInt("realStatus"));
                    matchRecommendItem.setVideoAlbumId(item.optInt("videoAlbumId"));
                    matchRecommendItem.setRemark(remark);

                    JSONObject roomJson = item.optJSONObject("room");
                    // A room is attached only when its object has more than five keys. For
                    // example, "room": {"id": 7} has one key and is skipped, which leaves the item
                    // with no room to open.
                    if (roomJson != null && roomJson.length() > 5) {
                        HomeMatchRecommendItem.RoomEntity room = new HomeMatchRecommendItem.RoomEntity();
                        room.setId(roomJson.optInt("id"));
                        room.setGameId(roomJson.optInt("gameId"));
                        room.setVerscr(roomJson.optInt("verscr"));
                        room.setGender(roomJson.optInt("gender"));
                        room.setOnline(roomJson.optInt("online"));
                        room.setStatus(roomJson.optInt("status"));
                        room.setNickname(roomJson.optString("nickname"));
                        room.setAvatar(roomJson.optString("avatar"));
                        room.setTitle(roomJson.optString("title"));
                        room.setUid(roomJson.optInt("uid"));
                        room.setVideoId(roomJson.optString("videoId"));
                        room.setSpic(roomJson.optString("spic"));
                        room.setFollows(roomJson.optString("follows"));
                        room.setExtraStatus(roomJson.optInt("extraStatus"));
                        room.setLine(roomJson.optString("line"));
                        room.setPreline(roomJson.optString("preline"));
                        // The JSON key "style" fills the room's roomStyle.
                        room.setRoomStyle(roomJson.optInt("style"));

                        matchRecommendItem.setRoom(room);
                    }

                    items.add(matchRecommendItem);
                }

                // Refreshes the whole list at once, since every row may have changed.
                adapter.notifyDataSetChanged();
                if (items.size() == 0) {
                    loadingView.showNone();
                } else {
                    loadingView.hide();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A server-side failure keeps the old rows but shows the data-error state.
                refreshLayout.setRefreshing(false);
                loadingView.showDataError();

            }

            @Override
            public void onNetError(int statusCode) {
                // Returns early when the fragment is detached, since the Toast needs an activity.
                // In that case the spinner and loading view are left as they are.
                if (getActivity()== null){
                    return;
                }
                // Shows a short network-error toast that includes the HTTP status code.
                Toast.makeText(getActivity(),"网络异常("+statusCode+")" ,Toast.LENGTH_SHORT).show();
                refreshLayout.setRefreshing(false);
                loadingView.showNetError();
            }
        });
    }

    private void openItem(HomeMatchRecommendItem item) {
        if (item == null) return;

        // An album takes priority over the room. An item with an album never opens its room, even
        // when the album id turns out to be 0.
        if (item.havevideoAlbum()) {
            int albumId = item.getVideoAlbumId();
            if (albumId == 0 || getContext() == null) return;
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("albumId", albumId);
            getContext().startActivity(intent);
            return;
        }

        HomeMatchRecommendItem.RoomEntity room = item.getRoom();
        if (room == null) return;

        // Only rooms that are live or have a replay open. Any other room status is ignored without
        // a message.
        if (room.isLive() || room.isReplay()) {
            RoomListInfo info = toRoomListInfo(item);
            // Tags the opened room with a Chinese label for the match-entry source.
            LiveRoomOpenHelper.operatorForRoom(getContext(), info)
                    .setFrom("赛事入口").open();
        }
    }


    /**
     * 直播列表数据类型和直播间数据类型归并
     *
     * @param homeMatchRecommendItem 赛事中的直播间参数
     * @return 通用的直播间参数
     */
    private RoomListInfo toRoomListInfo(HomeMatchRecommendItem homeMatchRecommendItem) {
        // Returns null only when there is no room to convert.
        if (homeMatchRecommendItem == null || homeMatchRecommendItem.getRoom() == null) {
            return null;
        }
        RoomListInfo roomListInfo = new RoomListInfo();
        try {
            roomListInfo.roomId = homeMatchRecommendItem.getRoom().getId();
            roomListInfo.gameId = homeMatchRecommendItem.getRoom().getGameId();
            roomListInfo.verscr = homeMatchRecommendItem.getRoom().getVerscr();
            roomListInfo.gender = homeMatchRecommendItem.getRoom().getGender();
            roomListInfo.online = homeMatchRecommendItem.getRoom().getOnline();
            roomListInfo.status = homeMatchRecommendItem.getRoom().getStatus();
            roomListInfo.nickName = homeMatchRecommendItem.getRoom().getNickname();
            roomListInfo.avatar = homeMatchRecommendItem.getRoom().getAvatar();
            // The title comes from the match item, not from the room's own title.
            roomListInfo.title = homeMatchRecommendItem.getTitle();
            roomListInfo.uid = homeMatchRecommendItem.getRoom().getUid() + "";
            roomListInfo.videoId = homeMatchRecommendItem.getRoom().getVideoId();
            roomListInfo.spic = homeMatchRecommendItem.getRoom().getSpic();
            roomListInfo.line = homeMatchRecommendItem.getRoom().getLine();
            roomListInfo.preline = homeMatchRecommendItem.getRoom().getPreline();
            // An empty follows count becomes 0. Non-numeric text makes parseInt throw, which is
            // caught below, so roomStyle keeps its default while the fields set before it keep
            // their values.
            roomListInfo.follows = TextUtils.isEmpty(homeMatchRecommendItem.getRoom().getFollows()) ? 0 : Integer.parseInt(homeMatchRecommendItem.getRoom().getFollows());
            roomListInfo.roomStyle = homeMatchRecommendItem.getRoom().getRoomStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result can be partly filled when a conversion above threw part-way through.
        return roomListInfo;
    }
}
