/*
 * A fragment that shows a paged grid of live rooms for one game, or for all games, with
 * pull-to-refresh, load-more at the last item, and LoadingView states. The game comes from the
 * arguments or from setGame. loadRooms builds the URL from gameId, pageSize and currentPage, and
 * its handler fills roomList, the list the adapter wraps. The isRefreshing and isLoadingMore flags
 * decide whether a response replaces or extends the list, and whether the adapter is set again or
 * only notified. Loads start when the view is created while visible, when the fragment becomes
 * visible with no adapter, and on pull, last item or reload.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import app.ui.adapter.RoomListAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.core.HttpResponseHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSortFragment extends Fragment implements LoadingView.OnReloadingListener,
		PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<GridView> {

    private static final String TAG = GameSortFragment.class.getSimpleName();
    private String gameName;        /** 游戏名 */
    private int gameId;             /** 游戏 id */

    private View rootView;
    private PullToRefreshGridView refreshGridView;
    private RoomListAdapter roomAdapter;
    private LoadingView loadingView;

    private int bottomMargin = 0;
    /**
     * The adapter is built over this same list, so the in-place clear and addAll calls change what
     * the grid shows; the reference is replaced only when restoring saved state.
     */
    private List<RoomListInfo> roomList = new ArrayList<>();

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private int pageSize = 20;                 /*  一次加载的大小 */
    private int currentPage = 1;               /*  当前页           */
    /**
     * This is derived from "cnt" on each successful load and stays 0 until then, so
     * onLastItemVisible does nothing before the first page arrives.
     */
    private int totalPages = 0;                /*  游戏总页数       */

    private boolean hasLoaded = false;

    public static GameSortFragment newInstance(String name, int id) {
       GameSortFragment fragment = new GameSortFragment();
        Bundle args = new Bundle();
        args.putString("gameName", name);
        args.putInt("gameId", id);
        fragment.setArguments(args);
        return fragment;
    }

    public GameSortFragment() {
        // Required empty public constructor
    }

    public int getGameId() {
        return gameId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are applied only while no game is set (empty name and id 0), so values set
        // earlier by setGame are kept.
        if (getArguments() != null && (TextUtils.isEmpty(gameName) && gameId == 0)) {
            gameName = getArguments().getString("gameName");
            gameId = getArguments().getInt("gameId");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy loading for a pager: it runs only once the view exists and no adapter is built yet,
        // and it always starts from page 1.
        if(isVisibleToUser && refreshGridView != null && roomAdapter == null){
            currentPage = 1;
            loadingView.showLoading();
            loadRooms();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The restored list replaces the field, and the network is skipped only if an adapter
        // already exists.
        if(savedInstanceState != null){
            roomList = (List<RoomListInfo>) savedInstanceState.getSerializable("list");
        }
        rootView = inflater.inflate(R.layout.fragment_game_sort, container, false);
        refreshGridView = (PullToRefreshGridView) rootView.findViewById(R.id.game_sort_fragment_refresh_grid_view);
        refreshGridView.setOnRefreshListener(this);
        refreshGridView.setOnLastItemVisibleListener(this);

        loadingView = (LoadingView)rootView.findViewById(R.id.game_sort_fragment_loading_view);
        loadingView.setOnReloadingListener(this);
        loadingView.showLoading();

        // An existing adapter with data is reattached to the new grid; otherwise page 1 is fetched
        // only when visible, and hidden fragments wait for setUserVisibleHint.
        if(roomList != null && roomList.size() > 0 && roomAdapter != null){
            refreshAdapter();
        }else if(getUserVisibleHint()) {
            currentPage = 1;
            loadingView.showLoading();
            loadRooms();
        }
        // The host must be a MainActivity, and both views' parents must use FrameLayout params for
        // these casts to succeed; a margin of 0 leaves the layout unchanged.
        bottomMargin = ((MainActivity)getActivity()).bottomMargin;
        if (bottomMargin > 0)
        {
            FrameLayout.LayoutParams gridLayout = (FrameLayout.LayoutParams) refreshGridView.getLayoutParams();
            gridLayout.bottomMargin = bottomMargin;
            refreshGridView.setLayoutParams(gridLayout);

            FrameLayout.LayoutParams loadParams = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
            loadParams.bottomMargin = bottomMargin;
            loadingView.setLayoutParams(loadParams);
        }
        return rootView;
    }

    /**
     * 请求特定的游戏房间
     */
    private void loadRooms(){
        String url;
        // Id 0 together with the name "全部" selects the all-rooms endpoint; every other combination
        // queries rooms for gameId.
        if (gameId == 0 && gameName.equals("全部")){
            url = ApiUrls.allRoomsPageUrl(pageSize, currentPage);
        }else{
            url = ApiUrls.gameRoomsPageUrl(gameId, pageSize, currentPage);
        }

        HttpClient.get(url, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                super.onSuccess(data, message);
                // "cnt" is the total room count; a value of 0 or less shows the empty state and
                // leaves the flags and refresh indicator untouched.
                int messageCount = data.optInt("cnt");

                if (messageCount <= 0){
                    loadingView.showNone();                  /*  当前没有房间 */
                }else{
                    // For example, a cnt of 45 with a pageSize of 20 gives ceil(2.25) = 3 pages.
                    totalPages = (int) Math.ceil(1.0 * messageCount / pageSize);
                    refreshGridView.onRefreshComplete();          /*  加载成功停止刷新并做相应的处理 */
                    loadingView.cancelLoading();
                    // A pull refresh or a first load (no adapter yet) clears the old rooms so page
                    // 1 replaces them; a load-more appends instead.
                    if(isRefreshing || roomAdapter == null){
                        roomList.clear();
                    }
                    JSONArray allRoom = data.optJSONArray("rooms");             /*  解析房间列表 */
                    LiveRoomList roomListParser = new LiveRoomList();
                    roomList.addAll(roomListParser.getLiveRoomList(allRoom, roomList, 1));

                    // A load-more with a live adapter only needs notifyDataSetChanged; every other
                    // case goes through refreshAdapter and ends refresh mode.
                    if(isLoadingMore && roomAdapter != null){
                        isLoadingMore = false;
                        roomAdapter.notifyDataSetChanged();
                    }else{
                        refreshAdapter();
                        isRefreshing = false;
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                // Both flags are cleared so later refreshes and load-mores are accepted;
                // currentPage keeps its value, and a reload requests that same page.
                isLoadingMore = false;
                isRefreshing = false;
                // refreshGridView and loadingView are assigned together in onCreateView, so
                // checking one covers both.
                if(loadingView != null) {
                    refreshGridView.onRefreshComplete();
                    loadingView.showFail();
                }
            }

            @Override
            public void onNetError(int errorCode) {
                super.onNetError(errorCode);
                isLoadingMore = false;
                isRefreshing = false;
                if(loadingView != null) {
                    refreshGridView.onRefreshComplete();
                    loadingView.showNetError();
                }
            }
        });
    }

    /**
     * The adapter is created only once over roomList; setAdapter runs on every call so a recreated
     * grid view gets the existing adapter.
     */
    private void refreshAdapter(){
        if(roomAdapter == null){
            roomAdapter = new RoomListAdapter(getActivity(), roomList);
        }
        refreshGridView.setAdapter(roomAdapter);
        loadingView.cancelLoading();
    }

    /**
     * This does not fetch anything itself; clearing the adapter makes the next
     * setUserVisibleHint(true) or onCreateView load page 1 for the new game.
     */
    public void setGame(String name, int id){
        gameName = name;
        gameId = id;
        roomAdapter = null;
        roomList.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // roomList starts as an ArrayList, which is Serializable; onCreateView reads it back under
        // "list".
        outState.putSerializable("list", (Serializable) roomList);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        isRefreshing = true;
        currentPage = 1;
        loadRooms();
    }

    @Override
    public void onLastItemVisible() {
        // This skips while a load-more is running or the last page is reached; with totalPages at
        // 0 it always returns.
        if(isLoadingMore || currentPage >= totalPages){
            return;
        }
        isLoadingMore = true;
        currentPage++;
        loadRooms();
    }

    /**
     * The value applies immediately only if the views exist; otherwise onCreateView later
     * overwrites it with MainActivity's bottomMargin.
     */
    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        if(refreshGridView != null && loadingView != null){
            FrameLayout.LayoutParams gridLayout = (FrameLayout.LayoutParams) refreshGridView.getLayoutParams();
            gridLayout.bottomMargin = bottomMargin;
            refreshGridView.setLayoutParams(gridLayout);

            FrameLayout.LayoutParams loadParams = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
            loadParams.bottomMargin = this.bottomMargin;
            loadingView.setLayoutParams(loadParams);
        }
    }

    @Override
    public void onReloading(LoadingView view) {
        // This retries the current page, which is page 1 on a first load or the incremented page
        // after a failed load-more.
        view.showLoading();
        loadRooms();
    }
}
