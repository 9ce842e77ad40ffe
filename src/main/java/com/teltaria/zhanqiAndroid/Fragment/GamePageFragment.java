/*
 * Shows a two-column grid of live rooms for one game or category, with an optional row of
 * child-category tags above it, pull-to-refresh and endless paging. loadPage picks one of three
 * list endpoints from gameId and gameName. On a refresh it clears roomList and calls fetchTopRooms
 * to prepend top rooms, then appends the parsed page. The grid adapter reads roomList directly, so
 * each change to it is followed by an adapter notify. Tag clicks swap gameId and gameName and
 * reload, and a response is dropped if gameId changed after its request was sent. onCreate reads
 * the arguments, and onCreateView must bind the views before any load runs.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.GameLiveRoomListAdapter;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.base.fragment.BaseFragment;
import app.recycler.EndlessScrollListener;
import app.net.mapper.ApiSubscriber;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.ui.adapter.GameTagAdapter;
import app.core.RoomAliveTracker;
import app.core.GameChannelCache;
import app.esport.api.EsportApiProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 详细游戏分页—所有直播、xx游戏、子分类、下拉刷新、上啦加载
 */
public class GamePageFragment extends BaseFragment implements LoadingView.OnReloadListener, GameTagAdapter.GameTagClickListener, ScrollObservable {
    /**
     * Bundle keys shared by the factory methods and onCreate.
     */
    private static final String GAME_ID_ARG = "gameId";
    private static final String GAME_NAME_ARG = "gameName";
    private static final String FROM_HOME_ARG = "fromHomePage";
    /**
     * Id 0 selects the all-live endpoint only together with the name "全部"; id 0 with any other
     * name goes to getGameLive.
     */
    public static final int ALL_GAME_ID = 0;
    /**
     * Selects the recommended-rooms endpoint, which takes no page or size arguments.
     */
    public static final int RECOMMEND_GAME_ID = -10;

    /**
     * Fragments are rebuilt through the no-argument constructor, so all state comes in through the
     * arguments.
     */
    public GamePageFragment() {
    }

    /**
     * Horizontal row of child-category tags; it stays GONE unless updateTagList or restoreTagList
     * shows it.
     */
    @BindView(R.id.game_page_fragment_horizontal_list_view)
    public RecyclerView tagListView;

    @BindView(R.id.rcv_game_page_list)
    public RecyclerView rcvGameList;
    @BindView(R.id.game_page_fragment_loading_view)
    public LoadingView loadingView;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.view_background)
    public View backgroundView;
    // data
    private List<RoomListInfo> roomList = new ArrayList<>();

    /**
     * Current game or the selected tag's game; onTagClick changes it, and the load callbacks
     * compare against it to drop stale replies.
     */
    private int gameId;
    private String gameName;
    private GameLiveRoomListAdapter adapter;
    private GameTagAdapter tagAdapter;
    /**
     * Rooms asked for per page; a reply shorter than this ends paging.
     */
    private int pageSize = 20;
    /**
     * Number of the last requested page; it is 0 before any load because loadPage increments it
     * before sending, so the first request is page 1.
     */
    private int page = 0;
    /**
     * Read by the endless scroll listener to decide whether to ask for another page.
     */
    private boolean hasMore = true;
    /**
     * When true, fetchTopRooms does nothing and the room-open source label gets the home prefix.
     */
    private boolean fromHomePage = false;
    /**
     * Receives scroll offsets only while no tags are shown.
     */
    private OnScrollChangedListener scrollListener;
    /**
     * Kept across view recreation so onCreateView inflates, binds and calls initViews only once
     * per instance.
     */
    private View rootView;

    private void initViews() {
        tagListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        loadingView.setOnReloadingListener(this);
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1.
                loadPage(true);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rcvGameList.setLayoutManager(layoutManager);
        rcvGameList.setItemAnimator(new DefaultItemAnimator());

        // Loads the next page while hasMore is true.
        rcvGameList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return hasMore;
            }

            @Override
            public void loadMore() {
                loadPage(false);
            }
        });
        rcvGameList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With tags shown, scrolling lifts the tag bar's container; without tags, the
                // offset goes to the outside listener instead.
                if (hasTags()) {
                    // Elevation only takes effect from Lollipop on, so older versions skip it.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        return;
                    }
                    // Elevation grows by 1 px for every 20 px scrolled and is capped at 10 dp. For
                    // example, offset 100 gives 5 px, while offset 1000 gives 50 px, capped to 30
                    // px at density 3.
                    int disY = (int) (getScrollOffset() * 0.05);
                    int elevation = ZhanqiApplication.dip2px(10.0F);
                    ViewCompat.setElevation((View) tagListView.getParent(), disY > elevation ? elevation : disY);
                } else {
                    if (scrollListener != null)
                        scrollListener.onScrollChanged(GamePageFragment.this, getScrollOffset(), dy);
                }
            }
        });
        adapter = new GameLiveRoomListAdapter(getActivity());
        // The adapter shares roomList itself, so click positions below index the same list.
        adapter.setDataSource(roomList);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                RoomListInfo roomInfo = roomList.get(position);
                onRoomClicked(roomInfo);
            }
        });
        rcvGameList.setAdapter(adapter);
        // The tag row and its background start hidden; updateTagList shows them only when child
        // games exist.
        tagListView.setVisibility(View.GONE);
        backgroundView.setVisibility(View.GONE);
    }

    /**
     * Prepends the top recommended rooms for gameId. The refresh success path calls it right after
     * roomList is cleared, so these rows land before the fresh page.
     */
    private void fetchTopRooms() {
        if (fromHomePage) {
            return;
        }
        // 游戏顶部房间
        EsportApiProvider.getApi().getEntRecommend(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray o) {
                        List<RoomListInfo> topRooms = new LiveRoomList().getLiveRoomList(o, null, 1);
                        // Inserted at index 0 with a range notify, so only the new rows are
                        // animated in.
                        roomList.addAll(0, topRooms);
                        adapter.notifyItemRangeInserted(0, topRooms.size());
                        // Posted so the scroll runs after the insertion is handled, keeping the
                        // top rooms in view.
                        rcvGameList.post(new Runnable() {
                            @Override
                            public void run() {
                                rcvGameList.scrollToPosition(0);
                            }
                        });
                    }
                });
    }

    /**
     * Leaves fromHomePage false, so top rooms are fetched and the plain source label is used.
     */
    public static GamePageFragment newInstance(String gameName, int gameId) {
        GamePageFragment fragment = new GamePageFragment();
        Bundle args = new Bundle();
        args.putString(GAME_NAME_ARG, gameName);
        args.putInt(GAME_ID_ARG, gameId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param fromHomeFragment 是否来自首页
     */
    public static GamePageFragment newHomeInstance(String gameName, int gameId, boolean fromHomeFragment) {
        // fromHomePage is kept in the arguments as well as the field, so a fragment rebuilt from
        // its arguments keeps it.
        GamePageFragment fragment = new GamePageFragment();
        fragment.fromHomePage = fromHomeFragment;
        Bundle args = new Bundle();
        args.putBoolean(FROM_HOME_ARG, fromHomeFragment);
        args.putString(GAME_NAME_ARG, gameName);
        args.putInt(GAME_ID_ARG, gameId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing refresh=true restarts at page 1, and false asks for the next page. For example, the
     * first load moves page from 0 to 1, and a load-more moves it from 1 to 2.
     */
    private void loadPage(final boolean refresh) {
        if (refresh) {
            this.hasMore = true;
            this.page = 0;
        }
        page++;

        Observable<JSONObject> listObservale;
        if ((gameId == ALL_GAME_ID && TextUtils.equals(gameName, "全部"))) {
            listObservale = EsportApiProvider.getApi().getLiveList(page, pageSize);
        } else if (gameId == RECOMMEND_GAME_ID) {
            listObservale = EsportApiProvider.getApi().getRecommendRooms();
        } else {
            listObservale = EsportApiProvider.getApi().getGameLive(gameId, page, pageSize);
        }
        // Captures gameId at request time. Both callbacks return early if a tag click changed
        // gameId meanwhile, so an old reply cannot overwrite the new game's list.
        final int requestGameId = gameId;
        listObservale.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject o) {
                        if (requestGameId != gameId) {
                            return;
                        }
                        JSONArray jsonArray = o.optJSONArray("rooms");
                        // The old rows stay on screen until the reply arrives. Only then is the
                        // list cleared and the top rooms requested again.
                        if (refresh) {
                            roomList.clear();
                            fetchTopRooms();
                        }
                        // A full page means more may exist. With a pageSize of 20, a 20-room reply
                        // keeps paging on and a 13-room reply ends it.
                        hasMore = jsonArray.length() >= pageSize;
                        List<RoomListInfo> rooms = new LiveRoomList().getLiveRoomList(jsonArray, roomList, 1);
                        roomList.addAll(rooms);
                        // A full notify is used because a refresh may have replaced every row.
                        adapter.notifyDataSetChanged();
                        // An empty result shows the "none" state instead of a blank grid.
                        if (roomList.size() == 0) {
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }
                        refreshLayout.setRefreshing(false);
                        RoomAliveTracker.getInstance().fetchAliveForRecycler(gameId, roomList, adapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestGameId != gameId) {
                            return;
                        }
                        // A failed load-more rolls the page back, so the next scroll retries the
                        // same page. A failed refresh leaves it, since the next refresh resets it
                        // anyway.
                        if (!refresh) {
                            page--;
                        }
                        // The error screen appears only when nothing is shown; otherwise the rows
                        // stay and only the toast reports the failure.
                        if (roomList.size() == 0) {
                            loadingView.showDataError();
                        } else {
                            loadingView.hide();
                        }
                        refreshLayout.setRefreshing(false);
                        showToast(getErrorMessage(e));
                    }
                });

    }

    /**
     * 更新分类TAG
     */
    private void updateTagList() {
        // Child games of the current gameId come from GameChannelCache; an empty or null result
        // hides the tag row.
        List<GameListInfo> gameList = GameChannelCache.getChildGames(gameId);
        if (gameList != null && gameList.size() > 0) {
            // The "全部" entry is prepended only when the list does not already start with it, so
            // repeated calls add no second copy.
            if (!TextUtils.equals(gameList.get(0).gameName, "全部")) {
                // 列表首项补上“全部”
                GameListInfo allInfo = new GameListInfo();
                allInfo.gameName = "全部";
                // The "全部" tag carries the parent's id, so picking it reloads the parent list.
                // With id 0 and this name, loadPage uses the all-live endpoint.
                allInfo.gameId = gameId;
                gameList.add(0, allInfo);
            }
            // The tag adapter is created once and refilled on later calls.
            if (tagAdapter == null) {
                tagAdapter = new GameTagAdapter(gameList, this);
                tagListView.setAdapter(tagAdapter);
            } else {
                tagAdapter.setItems(gameList);
            }
            // The first tag is selected because it matches the current gameId.
            tagAdapter.setSelectedIndex(0);
            tagListView.scrollToPosition(0);
            tagListView.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.VISIBLE);
        } else {
            // Clearing the items makes hasTags false, so scroll events go back to scrollListener.
            if (tagAdapter != null) {
                tagAdapter.setSelectedIndex(-1);
                tagAdapter.setItems(null);
            }
            tagListView.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getScrollOffset() {
        // Returns 0 while the views are not bound.
        if (rcvGameList == null) {
            return 0;
        }
        return rcvGameList.computeVerticalScrollOffset();
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    /**
     * Decides whether scrolling drives the tag bar's elevation or the outside listener.
     */
    public boolean hasTags() {
        return tagAdapter != null && tagAdapter.getItemCount() > 0;
    }

    /**
     * 点击分类TAG回调
     */
    @Override
    public void onTagClick(int position) {
        // Ignored while a refresh is running, so a tag switch cannot start another list load on
        // top of it.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        if (tagAdapter == null) {
            return;
        }

        GameListInfo game = tagAdapter.getItem(position);
        // Tapping the tag that is already shown does nothing.
        if (game.gameId == this.gameId) {
            return;
        }

        // The fields change before loadPage, so the request uses the new id and any reply for the
        // old id is dropped.
        tagAdapter.setSelectedIndex(position);
        this.gameName = game.gameName;
        this.gameId = game.gameId;
        loadingView.showLoading();
        loadPage(true);
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 房间点击
     */
    private void onRoomClicked(RoomListInfo roomListInfo) {
        // This source label goes to the room opener and gets a home prefix when the page sits on
        // the home screen.
        String fromPage = "游戏分页";
        if (fromHomePage) {
            fromPage = "首页-" + fromPage;
        }
        LiveRoomOpenHelper.operatorForRoom(getContext(), roomListInfo).setFrom(fromPage).open();
        // The count event fires only for rooms with a recommend tag; the map holds gameId and
        // gameName as they are at click time.
        if (!TextUtils.isEmpty(roomListInfo.recommendTag)) {
            ZhanqiApplication.getCountData("game_livelist_yule_recommend_click", new HashMap<String, Object>() {{
                put("gameId", gameId);
                put("gameName", gameName);
            }});
        }
    }

    /**
     * The loading view's retry restarts from page 1.
     */
    @Override
    public void onReload(LoadingView loadingView) {
        loadingView.showLoading();
        loadPage(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is null before the views are built; otherwise a full rebind redraws the
        // items for the new configuration.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are copied only while the name is empty and the id is 0. When the arguments
        // lack FROM_HOME_ARG, the field keeps its current value.
        if (getArguments() != null && TextUtils.isEmpty(gameName) && gameId == 0) {
            this.gameName = getArguments().getString(GAME_NAME_ARG);
            this.gameId = getArguments().getInt(GAME_ID_ARG);
            this.fromHomePage = getArguments().getBoolean(FROM_HOME_ARG, fromHomePage);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            List<RoomListInfo> list = (List<RoomListInfo>) savedInstanceState.getSerializable("list");
            int gameId = savedInstanceState.getInt("gameId");
            // A saved list is restored only if it was saved for the same gameId, so rooms of
            // another tag are not shown.
            if (list != null && this.gameId == gameId) {
                this.roomList.clear();
                this.roomList.addAll(list);
            }
        }
        // rootView survives view recreation, so binding and initViews run only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.game_fragment_layout, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        // A full load starts only when no rooms were restored or kept.
        if (roomList.isEmpty()) {
            loadingView.showLoading();
            loadPage(true);
        }
        // Rebuild tags when there is no adapter yet or it holds no tags. Otherwise
        // reattach the kept adapter so the selected tag survives.
        if (!hasTags()) {
            updateTagList();
        } else {
            restoreTagList();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // roomList is created as an ArrayList, so the cast holds. gameId is saved alongside so
        // onCreateView can check that the list still matches.
        outState.putSerializable("list", (Serializable) roomList);
        outState.putInt("gameId", gameId);
    }

    /**
     * Called only when hasTags is true, so tagAdapter is set. It reattaches the kept adapter,
     * reapplies its selection, scrolls to that tag and shows the row.
     */
    private void restoreTagList() {
        tagListView.setAdapter(tagAdapter);
        tagAdapter.setSelectedIndex(tagAdapter.getSelectedIndex());
        tagListView.smoothScrollToPosition(tagAdapter.getSelectedIndex());
        tagListView.setVisibility(View.VISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
    }
}
