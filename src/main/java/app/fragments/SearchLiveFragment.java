/*
 * Shows live-room results for a search keyword in a two-column grid, fetching pages of pageSize
 * rows through ApiClient and opening a room when a cell is tapped. loadData(true) starts a fresh
 * search from page 1 when the fragment becomes visible or on reload, and loadData(false) fetches
 * the next page when the endless scroll listener asks. Replies are observed on the main thread and
 * bound to the fragment lifecycle; they set lastKeyword, update items and the adapter, and choose
 * between the grid, the empty icon and the error views. The loading field tells the scroll
 * listener whether more pages may follow, and scrolling also shrinks the grid's top margin toward
 * zero.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.t.a.h_2;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.ChannelLiveGridAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.share.ui.BaseLifecycleFragment;
import app.util3.Logger;
import app.api2.ApiClient;
import app.net.ApiObserver;
import app.net.ApiResponse;
import app.util3.ZhanqiUrls;
import ui.widget.GridSpacingItemDecoration;
import ui.widget.EndlessScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLiveFragment extends BaseLifecycleFragment implements LoadingView.OnReloadListener {

    public static final String TAG = "SearchLiveFragment";

    public Context context;
    public View rootView;

    public RecyclerView recyclerView;
    public ChannelLiveGridAdapter adapter;
    public LoadingView loadingView;

    public String keyword = "";
    /**
     * Handed to the adapter once in init; later loads change this list and then call
     * notifyDataSetChanged.
     */
    public List<RoomListInfo> items = new ArrayList<>();
    /**
     * Number of the last page asked for; raised before each request and lowered again when one
     * fails.
     */
    public int page = 1;
    public int pageSize = 20;
    public int totalPage = 0;
    /**
     * Keyword of the last reply; fresh loads for it are skipped.
     */
    public String lastKeyword = "";
    /**
     * Not an in-flight flag here: true while the last page came back full, and returned to the
     * scroll listener as hasMore.
     */
    public boolean loading;
    public boolean hasMore = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.search_live_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.search_live_grid_view);
        loadingView = rootView.findViewById(R.id.search_live_loading_view);
        init();
        return rootView;
    }

    private void init() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new h_2());
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(2, getResources()
                        .getDimensionPixelOffset(R.dimen.live_item_padding))
        );
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean hasMore() {
                return loading;
            }

            @Override
            public void loadMore() {
                loadData(false);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shrink the top margin as the list scrolls down
                int y = (int) (SearchLiveFragment.this.recyclerView.computeVerticalScrollOffset()*0.06);
                int topX = ZhanqiApplication.dip2px(10.0f);
                topX = topX - y;
                topX = topX < 0 ? 0 : topX;
                // New layout params are set on the grid on every scroll event, keeping
                // MATCH_PARENT size and changing only the top margin.
                LinearLayout.LayoutParams child = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                child.topMargin = topX;
                SearchLiveFragment.this.recyclerView.setLayoutParams(child);
            }
        });
        adapter = new ChannelLiveGridAdapter(context);
        adapter.setDataSource(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // The tapped cell's room is taken from the adapter's data source by position and
                // opened with a source label.
                RoomListInfo itemDao = SearchLiveFragment.this.adapter.getFromDataSource(position);
                LiveRoomOpenHelper.with(SearchLiveFragment.this.getContext(), itemDao)
                        .setSource("搜索结果-直播间").open();
            }
        });
        loadingView.setOnReloadingListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // A fresh load, which returns at once when this keyword's results are already shown.
            loadData(true);
        }
    }

    private void loadData(final boolean isNeedCache) {
        if (keyword == null || "".equals(keyword)) {
            return;
        }
        // Fresh loads for the keyword already shown are skipped; next-page loads go ahead.
        if (isNeedCache && lastKeyword.equals(keyword)) {
            return;
        }

        if (isNeedCache && loadingView != null) {
            loadingView.showLoading();
        }
        // A fresh load resets page to 0 so the increment below asks for page 1; a next-page load
        // after page 2 asks for 3.
        if (isNeedCache) {
            page = 0;
        }
        page ++;
        String url = ZhanqiUrls.getZsearchPage("room", URLEncoder.encode(keyword), pageSize, page);
        // Callbacks are observed on the main thread and composed with bindToLifecycle, so the code
        // below can touch views.
        ApiClient.getService().get(url).c(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        // Set as soon as any reply arrives, so even an empty result counts as
                        // loaded for this keyword.
                        lastKeyword = keyword;
                        // The empty message ends paging: a fresh search clears the grid and shows
                        // the empty icon, while a next-page request that found nothing keeps the
                        // rows and hides the loading view.
                        if (TextUtils.equals(apiResponse.message, "empty")) {
                            loading = false;
                            if (isNeedCache) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (isNeedCache || items.size() == 0) {
                                loadingView.showEmptyIcon();
                            } else {
                                loadingView.hide();
                            }
                            return;
                        }

                        JSONObject jsonData = apiResponse.parseData(JSONObject.class);
                        // If the data can't be parsed as an object, a fresh search shows the data
                        // error and may be repeated; otherwise the views are left as they were.
                        if (jsonData == null) {
                            if (isNeedCache) {
                                lastKeyword = "";
                                loadingView.showDataError();
                            }
                            return;
                        }

                        totalPage = jsonData.optInt("totalPage");

                        // A fresh search replaces the old rows; a next page appends to them.
                        if (isNeedCache) {
                            items.clear();
                        }

                        JSONArray rooms = jsonData.optJSONArray("rooms");
                        LiveRoomList liveRoomList = new LiveRoomList();
                        List<RoomListInfo> roomList = liveRoomList.getSearchListInfo(rooms);

                        // A full page suggests more rows: with pageSize 20, 20 rows set loading
                        // true and 7 rows set it false, so the scroll listener is told none
                        // follow.
                        loading = roomList.size() >= pageSize;
                        items.addAll(roomList);
                        adapter.notifyDataSetChanged();
                        if (items.size() == 0) {
                            loadingView.showEmptyIcon();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from loadData so the next try asks for the same
                        // page: a failure on page 3 leaves page at 2.
                        page --;
                        // With no rows to show, the error view depends on the cause, data error
                        // for ApiException and network error otherwise; with rows, they stay and
                        // the loading view is hidden.
                        if (items.size() == 0) {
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


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onReload(LoadingView view) {
        Logger.debug(TAG + "onReloading");
        // Errors leave lastKeyword unchanged, so a retry after a failed fresh search passes the
        // same-keyword check.
        loadData(true);
    }
}
