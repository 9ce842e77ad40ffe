/*
 * Shows live-room search results for a keyword set from outside in a two-column grid, loading
 * further pages as the grid scrolls. loadRooms serves both a refresh, which restarts at page 1 and
 * replaces rooms, and a next-page load, which appends to it. The request runs on an io scheduler
 * and its result arrives on the main thread. lastKeyword stops a refresh from refetching a keyword
 * that already has a response, and loadingInProgress records whether the last page was full and so
 * whether scrolling may load more. Scrolling also shrinks the grid's top margin, and tapping a
 * cell opens that live room.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.ChannelLiveGridAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.base.fragment.BaseFragment;
import app.core.ApiUrls;
import app.core.AppLog;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiClient;
import app.net.mapper.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.recycler.EndlessScrollListener;
import app.recycler.GridSpacingDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLiveFragment extends BaseFragment implements LoadingView.OnReloadListener {

    private static final String TAG = "SearchLiveFragment";
    private View view;
    private Context context;
    private String keyword = "";
    private List<RoomListInfo> rooms = new ArrayList<>();
    private int page = 1;
    // 查询的pagesize
    private int pageSize = 20;
    // 总页数
    private int totalPage = 0;
    private ChannelLiveGridAdapter adapter;
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    /**
     * Keyword of the last response, set in onNext; a refresh for the same keyword is skipped.
     */
    private String lastKeyword = "";
    /**
     * Holds whether the last page came back full, meaning more pages may exist; canLoadMore
     * returns it, so an "empty" response or a short page stops paging.
     */
    private boolean loadingInProgress;
    private boolean hasMore = false;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private void init() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        GridSpacingDecoration decoration = new GridSpacingDecoration(2, getResources().getDimensionPixelOffset(R.dimen.live_item_padding));
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return loadingInProgress;
            }

            @Override
            public void loadMore() {
                loadRooms(false);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx,dy);
                // The top margin shrinks as the grid scrolls: 6% of the scroll offset is taken
                // from a 10 dp margin and clamped at 0. If dip2px(10) gives 30 px, an offset of
                // 100 px leaves 24 px and any offset of 500 px or more leaves 0.
                int d = (int) (SearchLiveFragment.this.recyclerView.computeVerticalScrollOffset() *0.06);
                d =  ZhanqiApplication.dip2px(10) -d;
                d = d < 0? 0 : d;
                // New LinearLayout params filling the parent are set on each scroll event,
                // carrying only the computed top margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                lp.topMargin = d;
                SearchLiveFragment.this.recyclerView.setLayoutParams(lp);
            }
        });
        adapter = new ChannelLiveGridAdapter(context);
        // The adapter gets rooms once; loadRooms changes that list and calls notifyDataSetChanged
        // rather than setting a new source.
        adapter.setDataSource(rooms);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View v, int position) {
                RoomListInfo room = SearchLiveFragment.this.adapter.getFromDataSource(position);
                LiveRoomOpenHelper.operatorForRoom(getContext(), room).setFrom("搜索结果-直播间").open();
            }
        });
        loadingView.setOnReloadingListener(this);
    }

    /**
     * Loads one page of rooms: refresh true restarts at page 1 and replaces rooms, false loads the
     * next page and appends.
     */
    private void loadRooms(final boolean refresh) {
        if (keyword == null || "".equals(keyword)) {
            return;
        }
        if (refresh && lastKeyword.equals(keyword)) {
            return;
        }
        if (refresh && loadingView != null) {
            loadingView.showLoading();
        }
        // A refresh sets page to 0 so the increment below makes it 1; a next-page load goes from,
        // say, 2 to 3.
        if (refresh) {
            page = 0;
        }
        page += 1;
        String url = ApiUrls.zsearchUrl("room", URLEncoder.encode(keyword), pageSize, page);


        ApiClient.getApiService().fetchUrl(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        lastKeyword = keyword;
                        // An "empty" message means no rooms for this page: paging stops, a refresh
                        // also clears the old rows, and the empty state shows only if no rows
                        // remain.
                        if (TextUtils.equals(apiResponse.message, "empty")) {
                            loadingInProgress = false;
                            if (refresh) {
                                rooms.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (rooms.size() == 0) {
                                loadingView.showNone();
                            } else {
                                loadingView.hide();
                            }
                            return;
                        }
                        JSONObject data = apiResponse.parseData(JSONObject.class);
                        if (data == null) {
                            // When parseData returns null on a refresh, lastKeyword is cleared so
                            // a later refresh is not skipped, and the data error shows; on a
                            // next-page load the response is dropped.
                            if (refresh) {
                                lastKeyword = "";
                                loadingView.showDataError();
                            }
                            return;
                        }
                        totalPage = data.optInt("totalPage");
                        if (refresh) {
                            rooms.clear();
                        }
                        JSONArray array = data.optJSONArray("rooms");
                        List<RoomListInfo> roomList = new LiveRoomList().getSearchListInfo(array);
                        // 查询的结果小于pageSize说明没有更多数据了
                        loadingInProgress = roomList.size() >= pageSize;
                        rooms.addAll(roomList);
                        adapter.notifyDataSetChanged();

                        if (rooms.size() == 0) {
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A next-page load raised page before the request, so it is lowered to
                        // retry the same page; lastKeyword is not updated, so a later refresh can
                        // retry too.
                        if (!refresh) {
                            page -= 1;
                        }
                        // An error state replaces the grid only when nothing has been loaded:
                        // ApiException shows a data error, any other error a network error.
                        if (rooms.size() == 0) {
                            if (e instanceof ApiException) {
                                loadingView.showDataError();
                            } else {
                                loadingView.showNetError();
                            }
                        } else {
                            loadingView.hide();
                        }
                    }
                });
    }

    @Override
    public void onReload(LoadingView loadingView) {
        AppLog.debug(TAG + "onReloading");
        // Goes through only when lastKeyword differs from keyword, e.g. after an error or a
        // refresh whose data was null.
        loadRooms(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search_live_fragment, container, false);
        recyclerView = view.findViewById(R.id.search_live_grid_view);
        loadingView = view.findViewById(R.id.search_live_loading_view);
        init();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            loadRooms(true);
        }
    }
}
