/*
 * Shows live room search results in a two-column grid and opens the chosen room. The search text
 * comes from setData. Becoming visible or pressing reload calls getLiveResult(true), which skips a
 * text already loaded and restarts at page 1, while the endless scroll listener calls
 * getLiveResult(false) for the next page as long as hasMore is true. The request runs on the io
 * scheduler and its ApiResponse is handled on the main thread, where rows are cleared on refresh
 * and appended to roomListInfoList, the same list the adapter was given as its data source.
 * hasMore, page and LastSearchText carry state between calls, and a failed page request steps page
 * back.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.base.fragment.BaseFragment;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import ui.widget.GridSpacingItemDecoration;
import ui.widget.EndlessScrollListener;
import app.net.ApiResponse;
import app.net.ApiObserver;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.ChannelLiveGridAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.Analytics;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.RoomNavigator;
import com.teltaria.zhanqiAndroid.net.ZhanqiApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLiveFragment extends BaseFragment implements LoadingView.OnReloadingListener {
    private static final String TAG = "SearchLiveFragment";
    private Context mContext;
    private View SearchLiveView;
    private RecyclerView refreshGridView;
    private ChannelLiveGridAdapter mChannelLiveGridAdapter;
    private String SearchText = "";
    /**
     * Shared with the adapter through setDataSource, so changing this list and calling
     * notifyDataSetChanged updates the grid.
     */
    private List<RoomListInfo> roomListInfoList = new ArrayList<RoomListInfo>();
    private int page = 1;
    private int num = 20;
    private int totalPage = 0;
    private String LastSearchText = "";
    private boolean liveReLoad = false;
    private LoadingView loadingView;
    /**
     * False until a response sets it, so the scroll listener loads nothing more before the first
     * page.
     */
    private boolean hasMore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchLiveView = inflater.inflate(R.layout.search_live_fragment, container, false);
        refreshGridView = (RecyclerView) SearchLiveView.findViewById(R.id.search_live_grid_view);
        loadingView = (LoadingView) SearchLiveView.findViewById(R.id.search_live_loading_view);
        init();
        return SearchLiveView;
    }

    private void init() {
        // Two columns, matching the span count given to GridSpacingItemDecoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        refreshGridView.setLayoutManager(gridLayoutManager);
        refreshGridView.setItemAnimator(new DefaultItemAnimator());
        refreshGridView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.live_item_padding)));
        refreshGridView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // shrink the top margin from 10dp towards 0 as the grid scrolls down
                int y = refreshGridView.computeVerticalScrollOffset();
                // The offset is scaled by 0.06 and truncated, e.g. a scroll offset of 210 px takes
                // 12 px off the 10dp margin (12.6 truncated), and the result is clamped at 0.
                y = ZhanqiApplication.dip2px(10) - (int) ((double) y * 0.06);
                if (y < 0)
                    y = 0;

                // New layout params are set on every scroll event, with only topMargin changing.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = y;
                refreshGridView.setLayoutParams(params);
            }

            @Override
            public void loadMore() {
                getLiveResult(false);
            }
        });

        mChannelLiveGridAdapter = new ChannelLiveGridAdapter(mContext);
        mChannelLiveGridAdapter.setDataSource(roomListInfoList);
        refreshGridView.setAdapter(mChannelLiveGridAdapter);
        mChannelLiveGridAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View v, int position) {
                // The row at the clicked position is read from the adapter's data source and
                // opened as a room, tagged with the search source.
                RoomListInfo info = (RoomListInfo) mChannelLiveGridAdapter.getFromDataSource(position);
                RoomNavigator.navigate(getContext(), info).withSource("搜索结果-直播间").go();
            }
        });

        loadingView.setOnReloadingListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A refresh is tried each time the fragment becomes visible; it returns early when the
        // text is already loaded.
        if (getUserVisibleHint()) {
            getLiveResult(true);
        }
    }

    public void setData(String SearchText) {
        this.SearchText = SearchText;
    }

    private void getLiveResult(final boolean needRefresh) {
        if (SearchText != null && !"".equals(SearchText)) {
            // A refresh of the text already loaded is skipped, while a page load always proceeds.
            if (needRefresh && LastSearchText.equals(SearchText)) {
                return;
            }
            if (needRefresh && loadingView != null)
                loadingView.showLoading();

            // A refresh sets page to 0 so the increment below asks for page 1; a page load asks
            // for the page after the current one, e.g. 2 after 1.
            if (needRefresh) {
                page = 0;
            }
            page++;
            String searchLiveUrl = ApiUrls.buildSearchUrl("room", URLEncoder.encode(SearchText), num, page);
            // The request runs on the io scheduler and results arrive on the main thread, so the
            // handlers can update views directly.
            ZhanqiApi.getInstance().apiGet(searchLiveUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiObserver(){
                        @Override
                        public void onNext(Object o) {
                            handleResponse((ApiResponse) o);
                        }

                        public void handleResponse(ApiResponse response){
                            LastSearchText = SearchText;
                            // An "empty" message stops paging; a refresh also empties the grid,
                            // and the empty view is shown only if no rows remain.
                            if (TextUtils.equals(response.message, "empty")) {
                                hasMore = false;
                                if (needRefresh) {
                                    roomListInfoList.clear();
                                    mChannelLiveGridAdapter.notifyDataSetChanged();
                                }
                                if (roomListInfoList.size() == 0)
                                    loadingView.showNone();
                                else
                                    loadingView.cancelLoading();
                                return;
                            }

                            JSONObject jsonObject = response.getData(JSONObject.class);
                            // With no data object, a refresh shows the failure and may be repeated;
                            // otherwise nothing changes.
                            if(jsonObject == null) {
                                if (needRefresh) {
                                    LastSearchText = "";
                                    loadingView.showFail();
                                }
                                return;
                            }
                            SearchLiveFragment.this.totalPage = jsonObject.optInt("totalPage");
                            // On refresh the old rows are dropped only after new data has arrived,
                            // so a refresh that fails keeps the grid as it was.
                            if (needRefresh) {
                                roomListInfoList.clear();
                            }
                            LiveRoomList lrl = new LiveRoomList();
                            JSONArray jsonArray = jsonObject.optJSONArray("rooms");
                            List<RoomListInfo> roomListInfos = lrl.getSearchListInfo(jsonArray);
                            // A full page means more may follow: with num at 20, a page of 20 rows
                            // keeps paging on and a page of 13 stops it; totalPage is stored but
                            // not used for this.
                            hasMore = roomListInfos.size() >= num;
                            roomListInfoList.addAll(roomListInfos);
                            mChannelLiveGridAdapter.notifyDataSetChanged();
                            if(roomListInfoList.size() == 0)
                                loadingView.showNone();
                            else
                                loadingView.cancelLoading();
                        }

                        @Override
                        public void onError(Throwable e){
                            // A failed page load gives back its page number so the next scroll
                            // requests it again; after a failed refresh page stays at 1.
                            if (!needRefresh)
                                page--;
                            // With rows on screen an error only hides the loading view; with none,
                            // an ApiException shows the failure view and any other error the
                            // network error view.
                            if(roomListInfoList.size() == 0) {
                                if (e instanceof com.teltaria.framework.net.ApiException)
                                    loadingView.showFail();
                                else loadingView.showNetError();
                            }else {
                                loadingView.cancelLoading();
                            }
                        }
            });
        }
    }

    @Override
    public void onReloading(LoadingView loadingView) {
        // LastSearchText is set only in handleResponse, so after a failed first request this
        // reload passes the same-text check and sends the search again.
        Analytics.trackScreen("SearchLiveFragmentonReloading");
        getLiveResult(true);
    }
}
