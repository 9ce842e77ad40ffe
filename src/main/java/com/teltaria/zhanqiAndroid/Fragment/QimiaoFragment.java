/*
 * Shows a paged, pull-to-refresh list of live rooms fetched with getChannelLive for a fixed
 * channel id. The view is built and the first page requested only on the first onCreateView; later
 * views reuse rootView and the rooms already loaded. Pull-to-refresh sets refreshing and page 1 so
 * the next reply replaces rooms, while endless scrolling advances page and appends. Each reply
 * recomputes totalPages from the response's cnt, which gates further load-more requests. Scroll
 * offsets go to the OnScrollChangedListener set through ScrollObservable.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.QimiaoListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.base.fragment.BaseFragment;
import app.recycler.EndlessScrollListener;
import app.net.mapper.ApiSubscriber;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.esport.api.EsportApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QimiaoFragment extends BaseFragment
        implements LoadingView.OnReloadListener, ScrollObservable {

    /**
     * Set in onAttach.
     */
    private Context context;
    private View rootView;
    @BindView(R.id.qimiao_fregment_refresh_listview) public RecyclerView rcvQimiaoList;
    @BindView(R.id.refresh_layout) public PullRefreshLayout refreshLayout;
    /**
     * Not annotation-bound; looked up by id in onCreateView and used to show loading, none and
     * error states.
     */
    private LoadingView loadingView;
    /**
     * Recomputed from cnt on each reply; it stays 0 until then, so canLoadMore is false before the
     * first page arrives.
     */
    private int totalPages = 0;
    /**
     * 1-based page requested next; reset to 1 on refresh and advanced before each load-more
     * request.
     */
    private int page = 1;
    private int pageSize = 20;
    private QimiaoListAdapter adapter;
    private List<ChannelRoomsInfo> rooms = new ArrayList<>();
    /**
     * True from a pull-to-refresh until its reply, telling onNext to clear rooms first.
     */
    private boolean refreshing = false;
    /**
     * Set on load-more and cleared on each successful reply.
     */
    private boolean loadingMore = false;

    private OnScrollChangedListener scrollListener;

    private void loadRooms() {
        EsportApiProvider.getApi()
                .getChannelLive(126, pageSize, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        int total = data.optInt("cnt");
                        // Example: cnt 45 with pageSize 20 gives ceil(2.25) = 3 pages.
                        totalPages = (int) Math.ceil(total * 1.0 / pageSize);

                        JSONArray roomsArray = data.optJSONArray("rooms");
                        LiveRoomList roomList = new LiveRoomList();
                        // Indicators are cleared for refreshes and load-more alike before the list
                        // is updated.
                        loadingView.hide();
                        refreshLayout.setRefreshing(false);
                        loadingMore = false;
                        if (refreshing) {
                            rooms.clear();
                            refreshing = false;
                        }

                        // Only a refresh clears rooms first, so load-more keeps the earlier pages.
                        rooms.addAll(roomList.getRoomsInfoList(roomsArray, 0));
                        // Checks the whole list after the append, so the none state shows only
                        // when no rooms are held at all.
                        if (rooms.size() == 0) {
                            loadingView.showNone();
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the data-error state, and the refresh spinner is
                        // always stopped.
                        if (loadingView != null) {
                            loadingView.showDataError();
                        }
                        refreshLayout.setRefreshing(false);
                        showToast(getErrorMessage(e));
                    }
                });
    }

    @Override
    public int getScrollOffset() {
        return rcvQimiaoList == null ? 0 : rcvQimiaoList.computeVerticalScrollOffset();
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // Requests the current page value again without changing page or refreshing, then sends a
        // yule_refresh count event with type qimiao.
        loadRooms();
        loadingView.showLoading();
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "qimiao");
        ZhanqiApplication.getCountData("yule_refresh", data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.qimiao_fragment_layout, container, false);
            ButterKnife.bind(this, rootView);

            refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
            refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Both fields are set before loadRooms so the request asks for page 1 and its
                    // reply replaces the list.
                    refreshing = true;
                    page = 1;
                    loadRooms();
                }
            });

            rcvQimiaoList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rcvQimiaoList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

            adapter = new QimiaoListAdapter(getActivity());
            adapter.setDataSource(rooms);
            rcvQimiaoList.setAdapter(adapter);

            rcvQimiaoList.addOnScrollListener(new EndlessScrollListener() {
                @Override
                public boolean canLoadMore() {
                    // Example: with totalPages 3, pages 2 and 3 are fetched, then 3 < 3 fails and
                    // loading stops.
                    return page < totalPages;
                }

                @Override
                public void loadMore() {
                    // page is advanced before the request so loadRooms asks for the next one.
                    loadingMore = true;
                    page++;
                    loadRooms();
                }
            });

            rcvQimiaoList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (scrollListener != null) {
                        // Reads the offset directly from the list and passes this step's dy.
                        scrollListener.onScrollChanged(QimiaoFragment.this,
                                         rcvQimiaoList.computeVerticalScrollOffset(), dy);
                    }
                }
            });


            // Found here after inflation because it is not part of the annotated bindings.
            loadingView = (LoadingView) rootView.findViewById(R.id.meipai_fragment_loading_view);
            loadingView.showLoading();
            loadingView.setOnReloadingListener(this);

            // Runs with the first view only: a recreated view keeps the rooms already loaded.
            loadRooms();
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
