package com.teltaria.xplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.VisitorListAdapter;

import app.bean.UserRankItem;
import app.net.ApiObserver;
import app.util.RetryCounter;
import app.viewmodel.PlayerListViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ui.widget.EndlessScrollListener;

/**
 * Who viewed the player's page lately, newest first, in pages; a row opens that user's centre.
 */
public class XPlayRecentVisitorActivity extends XPlayBaseActivity {
    public RecyclerView rcvVisitorList;
    public PullRefreshLayout refreshLayout;
    public LoadingView loadingView;

    private PlayerListViewModel visitorModel = new PlayerListViewModel();
    private VisitorListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xplay_recent_visitor);
        ButterKnife.bind(this);
        setNavigationTitle(R.string.title_recent_visitor);

        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView view) {
                loadVisitors(true);
            }
        });
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVisitors(true);
            }
        });
        rcvVisitorList.setLayoutManager(new LinearLayoutManager(this));
        rcvVisitorList.setItemAnimator(new DefaultItemAnimator());
        rcvVisitorList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean hasMore() {
                return visitorModel.getPageCache().isReached();
            }

            @Override
            public void loadMore() {
                loadVisitors(false);
            }
        });
        adapter = new VisitorListAdapter(this);
        adapter.setDataSource(visitorModel.getItems());
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                Intent intent = new Intent(XPlayRecentVisitorActivity.this, XPlayCenterOthersActivity.class);
                intent.putExtra("uid", ((UserRankItem) adapter.getDataSource().get(position)).getUid());
                startActivity(intent);
            }
        });
        rcvVisitorList.setAdapter(adapter);

        loadingView.showLoading();
        loadVisitors(true);
    }

    private void loadVisitors(boolean refresh) {
        visitorModel.loadItems(refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<RetryCounter>() {
                    @Override
                    public void onNext(RetryCounter pageCache) {
                        refreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        if (pageCache.isFresh()) {
                            loadingView.showNoData();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.setRefreshing(false);
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                    }
                });
    }
}
