/*
 * Shows a two-column grid of live entries backed by HomeFeed, with pull-to-refresh, tap-to-reload
 * and endless scrolling. onCreate creates the model, wires the views, then starts the first load.
 * Every trigger funnels into fetchPlayers, which passes true to start over and false to load the
 * next page. The adapter shows the model's live item list, so after each load the activity only
 * notifies the adapter and switches the loading view between hidden, empty and error states.
 */
package com.teltaria.xplay.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.HotLiveListAdapter;

import ui.widget.GridSpacingItemDecoration;
import ui.widget.EndlessScrollListener;
import app.util.RetryCounter;
import app.net.ApiObserver;
import app.util.DisplayUtil;
import app.viewmodel.HomeFeed;

public class HotLiveListActivity extends XPlayBaseActivity {
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_players)
    public RecyclerView rcvPlayers;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    private HotLiveListAdapter playerAdapter;
    private HomeFeed playerModel;

    private void setupViews() {
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HotLiveListActivity.this.fetchPlayers(true);
            }
        });
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                HotLiveListActivity.this.fetchPlayers(true);
            }
        });
        rcvPlayers.setLayoutManager(new GridLayoutManager(this, 2));
        rcvPlayers.setItemAnimator(new DefaultItemAnimator());
        // The 6dp gap is converted to pixels for the screen density. The column count given here
        // must match the GridLayoutManager's 2.
        rcvPlayers.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtil.dpToPx(6.0f)));
        rcvPlayers.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean hasMore() {
                // Paging stops once a page comes back short. This relies on playerModel being
                // created before setupViews() runs.
                return playerModel.getLivePager().isReached();
            }

            @Override
            public void loadMore() {
                HotLiveListActivity.this.fetchPlayers(false);
            }
        });
        playerAdapter = new HotLiveListAdapter(this);
        // fetchPlayers never hands new data to the adapter and only calls notifyDataSetChanged, so
        // the rows shown come from this list as the model updates it.
        playerAdapter.setDataSource(playerModel.getLiveItems());
        rcvPlayers.setAdapter(playerAdapter);
    }

    private void fetchPlayers(boolean refresh) {
        // The load runs on the IO scheduler and results arrive on the main thread. bindToLifecycle
        // ties the subscription to the activity's lifecycle, so callbacks stop once it ends.
        playerModel.loadLive(refresh).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<RetryCounter>() {
            @Override
            public void onNext(RetryCounter pageResult) {
                // Every outcome ends the pull-to-refresh spinner, whether the load came from a
                // pull, a reload or a scroll.
                HotLiveListActivity.this.refreshLayout.setRefreshing(false);
                HotLiveListActivity.this.playerAdapter.notifyDataSetChanged();
                // When isFresh is true the empty-data state is shown; otherwise the overlay is
                // hidden and the grid shows.
                if (pageResult.isFresh()) {
                    HotLiveListActivity.this.loadingView.showNoData();
                } else {
                    HotLiveListActivity.this.loadingView.hide();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                HotLiveListActivity.this.refreshLayout.setRefreshing(false);
                // Network failures and other failures get different error states, and both offer
                // the reload that calls fetchPlayers(true).
                if (isNetError(throwable)) {
                    HotLiveListActivity.this.loadingView.showNetError();
                } else {
                    HotLiveListActivity.this.loadingView.showDataError();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hot_live_list);
        setNavigationTitle(R.string.home_on_live);
        ButterKnife.bind(this);
        // The model must exist before setupViews runs, because setupViews reads it for the adapter
        // and the scroll listener.
        playerModel = new HomeFeed();
        setupViews();
        fetchPlayers(true);
        // showLoading runs after the request starts but before any result can arrive. Results are
        // delivered on the main thread, which stays busy in onCreate until it returns.
        loadingView.showLoading();
    }
}
