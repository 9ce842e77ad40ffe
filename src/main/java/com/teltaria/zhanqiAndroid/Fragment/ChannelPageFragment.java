/*
 * Shows one channel's live rooms as a two-column grid with pull-to-refresh and endless paging,
 * with each page fetched from a URL built from the channel id, page number and page size. onCreate
 * reads the channel id and title from the arguments that newInstance stores. onCreateView wires
 * the views only once but reloads from page one on every call, and so does any outside call to
 * loadChannel. Refresh, load-more and the loading view's reload all go through loadRooms, which
 * shares the page counter, the hasMore flag and the rooms list. The adapter reads that same list,
 * so it is changed in place and followed by notifyDataSetChanged.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.ChannelLiveGridAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.base.fragment.BaseFragment;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.core.RoomAliveTracker;
import app.core.AppLog;
import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;
import app.recycler.EndlessScrollListener;
import app.recycler.GridSpacingDecoration;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelPageFragment extends BaseFragment implements LoadingView.OnReloadListener, ScrollObservable{

    private static final String TAG = "ChannelPageFragment";
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.channel_fragment_loading_view)
    public LoadingView loadingView;
    @BindView(R.id.channel_page_list_refresh_grid_view)
    public RecyclerView refreshGridView;
    private ChannelLiveGridAdapter adapter;


    /**
     * page holds the last page requested, counting from one; loadRooms increments it before each
     * request and steps it back when a load-more fails, so the next scroll asks for the same page
     * again.
     */
    private int page = 1, pageSize=20;
    /**
     * The adapter is given this exact list as its data source, so it must be cleared and appended
     * in place, never replaced.
     */
    private List<RoomListInfo> rooms = new ArrayList<>();
    private int channelId=0;
    private View rootView;
    private static final String ARG_CHANNEL_ID= "channel_id";
    private static final String ARG_GAME_TITLE="game_title";
    private static final String ARG_NOT_USE="not_use";
    /**
     * Gates the endless scroll listener: a refresh sets it to true, and each successful page sets
     * it to whether that page came back full.
     */
    private boolean hasMore;
    private OnScrollChangedListener scrollListener;
    private String gameTitle;
    /**
     * The arguments bundle survives re-creation of the fragment, and onCreate reads the channel id
     * and title back from it.
     */
    public static ChannelPageFragment newInstance(int channel_id, String game_title, String not_use){
        ChannelPageFragment fragment = new ChannelPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHANNEL_ID,channel_id);
        args.putString(ARG_GAME_TITLE,game_title);
        args.putString(ARG_NOT_USE,not_use);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across calls, so inflation, binding and init run only on the first
        // call and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.channel_fragment_layout, container, false);
            ButterKnife.bind(this, rootView);
            rootView.setBackgroundColor(Color.WHITE);
            init();
        }
        // loadChannel uses only the channel id; the title is passed but never read by it.
        loadChannel(gameTitle, channelId);
        return rootView;
    }

    private void init(){
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRooms(true);
                AppLog.verbose(TAG+"\u4e0b\u62c9\u5237\u65b0");
            }
        });
        // Two columns; the spacing decoration below is given the same count, so both must change
        // together.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(), 2);
        refreshGridView.setLayoutManager(gridLayoutManager);
        refreshGridView.setItemAnimator(new DefaultItemAnimator());
        refreshGridView.addItemDecoration(new GridSpacingDecoration(2,getResources().getDimensionPixelOffset(R.dimen.live_item_padding)));
        // When the list nears its end and hasMore is true, loadMore appends the next page through
        // loadRooms(false).
        refreshGridView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return hasMore;
            }

            @Override
            public void loadMore() {
                loadRooms(false);
            }
        });
        // Forwards the absolute vertical offset and this scroll's delta to the optional listener
        // set through setOnScrollChangedListener.
        refreshGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollListener!=null){
                    scrollListener.onScrollChanged(ChannelPageFragment.this,refreshGridView.computeVerticalScrollOffset(), dy);
                }
            }
        });
        adapter=new ChannelLiveGridAdapter(getContext());
        adapter.setDataSource(rooms);
        refreshGridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                LiveRoomOpenHelper.operatorForRoom(getActivity(),ChannelPageFragment.this.adapter.getFromDataSource(position)).setFrom("\u6e38\u620f\u5206\u9875").open();
            }
        });
        loadingView.setOnReloadingListener(this);
    }

    /**
     * Needs the views to be bound already, because it uses loadingView; it shows this fragment,
     * switches the channel and restarts from the first page.
     */
    public void loadChannel(String title, int channelId) {
        // Show this fragment before loading the channel's rooms
        getFragmentManager().beginTransaction().show(this).commit();
        this.channelId = channelId;
        loadingView.showLoading();
        loadRooms(true);
    }

    // Loads the next page of rooms; a refresh starts again from the first page
    private void loadRooms(final boolean refresh) {
        // Setting page to 0 makes the increment below request page 1, and it turns paging back on.
        if (refresh) {
            hasMore=true;
            page = 0;
        }
        page++;
        // With channelId 5 and a second load-more after a refresh, this asks for page 3 with a
        // size of 20.
        String url = ApiUrls.channelLiveListUrl(channelId, pageSize, page);
        EsportApiProvider.getApi().fetchUrlResult(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        JSONObject obj = apiResponse.parseData(JSONObject.class);
                        // Handled like an error: a failed load-more gives its page number back,
                        // and the error view shows only when nothing is on screen yet; otherwise
                        // the old rooms stay visible.
                        if (obj == null) {
                            if (!refresh) page--;
                            if (rooms.size() == 0) {
                                loadingView.showDataError();
                            } else {
                                loadingView.hide();
                            }
                            refreshLayout.setRefreshing(false);
                            showToast("数据异常请重试");
                            return;
                        }
                        // The list is cleared only after a usable response, so a failed refresh
                        // keeps the earlier rooms shown.
                        if (refresh) rooms.clear();
                        JSONArray array = obj.optJSONArray("rooms");
                        List<RoomListInfo> temp =new LiveRoomList().getLiveRoomList(array,rooms,1);
                        // With 20 rooms returned, hasMore stays true; with 13 it becomes false. A
                        // final page of exactly 20 therefore leads to one more request that
                        // returns nothing.
                        hasMore = temp.size() >= pageSize;
                        rooms.addAll(temp);
                        adapter.notifyDataSetChanged();
                        // An empty list after a good response shows the no-content state, not an
                        // error.
                        if (rooms.size() == 0) {
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }
                        refreshLayout.setRefreshing(false);
                        RoomAliveTracker.getInstance().fetchAliveForRecycler(channelId, rooms, adapter);
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Same rollback as the null-data case, so the failed page is requested
                        // again on the next scroll.
                        if (!refresh) page--;
                        if (rooms.size() == 0) {
                            // Only with an empty list does the error type matter: an ApiException
                            // shows the data-error view, and any other throwable shows the
                            // network-error view.
                            if (t instanceof ApiException) {
                                loadingView.showDataError();
                            } else {
                                loadingView.showNetError();
                            }
                        } else {
                            loadingView.hide();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getInt(ARG_CHANNEL_ID);
            gameTitle = getArguments().getString(ARG_GAME_TITLE);
        }
    }

    @Override
    public int getScrollOffset() {
        // Returns 0 before the views are bound.
        return refreshGridView==null?0:refreshGridView.computeVerticalScrollOffset();
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener=listener;
    }

    @Override
    public void onReload(LoadingView v) {
        AppLog.debug(TAG+"onReloading");
        v.showLoading();
        loadRooms(true);
    }
}
