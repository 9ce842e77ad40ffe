/*
 * Shows a two-column, paginated grid of game items for one category id and reports its vertical
 * scroll position to a registered listener. onCreateView inflates and binds the layout once,
 * creates the GameItemListViewModel with gameId as its category, and wires the views in initViews,
 * then starts a load on every call. loadData subscribes to model.loadItems off the main thread and
 * updates the refresh layout, adapter and LoadingView on the main thread. A reset load comes from
 * first display, pull-to-refresh or reload, and a non-reset load comes from the endless scroll
 * listener.
 */
package com.teltaria.xplay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.GameListAdapter;

import app.util.RetryCounter;
import ui.widget.GridSpacingItemDecoration;
import ui.widget.EndlessScrollListener;
import app.net.ApiObserver;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;
import app.util.DisplayUtil;
import app.viewmodel.GameItemListViewModel;

/**
 * 游戏页面
 */
public class XPlayGamePageFragment extends XPlayBaseFragment implements VerticalScrollObservable {

    @BindView(R.id.rcv_game_list)
    public RecyclerView rcvGameList;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    private View rootView;
    private GameItemListViewModel model;
    private GameListAdapter adapter;
    private VerticalScrollChangedListener listener;
    /**
     * Read only when onCreateView first builds the model, so setGameId has no effect once the
     * model exists.
     */
    private int gameId;

    private void initViews() {
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                loadData(true);
            }
        });
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        rcvGameList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcvGameList.setItemAnimator(new DefaultItemAnimator());
        rcvGameList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtil.dpToPx(6f)));
        // Both callbacks defer to the model: hasMore returns the paging object's isReached value,
        // and loadMore asks for a non-reset load.
        rcvGameList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean hasMore() {
                return model.getPaging().isReached();
            }

            @Override
            public void loadMore() {
                loadData(false);
            }
        });
        rcvGameList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listener != null) {
                    // Sends the absolute offset from getScrolledY together with this event's delta
                    // dy.
                    listener.onScrollChanged(XPlayGamePageFragment.this, getScrolledY(), dy);
                }
            }
        });
        adapter = new GameListAdapter(getActivity());
        // The adapter gets the model's item collection only here; later loads never pass items to
        // it and only call notifyDataSetChanged.
        adapter.setDataSource(model.getItems());
        rcvGameList.setAdapter(adapter);
    }

    private void loadData(boolean reset) {
        model.loadItems(reset)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<RetryCounter>() {
                    @Override
                    public void onNext(RetryCounter counter) {
                        // The pull-to-refresh indicator is stopped on both the success path and
                        // the error path.
                        refreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        if (counter.isFresh()) {
                            loadingView.showNoData();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        refreshLayout.setRefreshing(false);
                        if (isNetError(error)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                    }
                });
    }

    public static XPlayGamePageFragment newInstance(int gameId) {
        XPlayGamePageFragment fragment = new XPlayGamePageFragment();
        // Stored straight on the field and applied to the model only when onCreateView first runs.
        fragment.gameId = gameId;
        return fragment;
    }

    /**
     * Must be called after onCreateView has created the model. The gender value goes to
     * setOrderCount, and resetPage picks a reset or non-reset load.
     */
    public void refreshWithFilter(boolean resetPage, int gender, String sortBy) {
        model.setOrderCount(gender);
        model.setSortType(sortBy);
        loadData(resetPage);
    }

    @Override
    public int getScrolledY() {
        // Returns 0 before the views are bound or after unbind, when the list field is null.
        if (rcvGameList == null) {
            return 0;
        }
        return rcvGameList.computeVerticalScrollOffset();
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public void setOnScrollChangedListener(VerticalScrollChangedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree, bindings, model and listeners are built only on the first call; later
        // calls reuse rootView as it is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_xplay_game_page, container, false);
            ButterKnife.bind(this, rootView);
            model = new GameItemListViewModel();
            model.setCategoryId(gameId);
            initViews();
        }
        // Runs on every onCreateView, including when rootView is reused; results come back through
        // observeOn on the main thread, so they arrive after showLoading below has run and can
        // then replace it.
        loadData(true);
        loadingView.showLoading();
        return rootView;
    }
}
