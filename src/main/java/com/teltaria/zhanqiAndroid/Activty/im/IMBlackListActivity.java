/*
 * Shows the user's IM blacklist 20 entries at a time, with pull-to-refresh and endless scrolling.
 * loadPage asks IMManager's service for a page using the index and size from a PageTracker. It
 * appends the returned contacts to a list the activity owns and records how many came back, so the
 * tracker can decide whether more pages exist. The adapter is created on the first successful
 * response, together with the view shown when nothing is blacklisted. Kick-out handling is
 * inherited from IMBaseActivity.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.IMBlackedListAdapter;
import com.teltaria.zhanqiAndroid.R;

import app.chat.db.IMManager;
import app.chat.db.ImContact;
import app.recycler.EndlessScrollListener;
import app.net.mapper.ApiSubscriber;
import app.paging.PageTracker;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * IM黑名单列表页面
 */
public class IMBlackListActivity extends IMBaseActivity {
    private static final String TAG = IMBlackListActivity.class.getSimpleName();

    private IMManager imManager;
    private List<ImContact> blackedUsers;
    private PageTracker paginator;
    private PullRefreshLayout refreshLayout;
    private RecyclerView blackListView;
    private IMBlackedListAdapter adapter;

    /**
     * These are set in the constructor so they exist before onCreate calls init. The tracker uses
     * a page size of 20.
     */
    public IMBlackListActivity() {
        imManager = IMManager.getInstance();
        blackedUsers = new ArrayList<>();
        paginator = new PageTracker(20);
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_black_list);
        init();
    }

    /**
     * Pull-to-refresh reloads from the start. The scroll listener asks for the next page only
     * while the tracker reports isLastPageFull. init ends with the first reload.
     */
    private void init() {
        refreshLayout = (PullRefreshLayout) findViewById(R.id.refresh_layout);
        blackListView = (RecyclerView) findViewById(R.id.rv_blacked_list);
        blackListView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(true);
            }
        });
        blackListView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return paginator.isLastPageFull();
            }

            @Override
            public void loadMore() {
                loadPage(false);
            }
        });
        loadPage(true);
    }

    private void loadPage(boolean isReload) {
        // A reload resets the tracker and clears the list before requesting, so the request asks
        // for the first page again. If an adapter exists it is notified at once, so old rows
        // disappear before new ones arrive. Before the first success the adapter is null and this
        // step is skipped.
        if (isReload) {
            paginator.reset();
            blackedUsers.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        imManager.getService()
                .fetchBlackedUsers(paginator.nextPageIndex(), paginator.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<ImContact>>() {
                    @Override
                    public void onNext(List<ImContact> users) {
                        refreshLayout.setRefreshing(false);
                        // The returned count is recorded before the rows are appended. It advances
                        // the tracker that both canLoadMore and the next nextPageIndex consult.
                        paginator.recordLoad(users.size());
                        blackedUsers.addAll(users);

                        // The adapter is built once, on the first successful response, and
                        // attached to the view then. Later responses only notify it.
                        if (adapter == null) {
                            adapter = new IMBlackedListAdapter(IMBlackListActivity.this);
                            adapter.setDataSource(blackedUsers);
                            blackListView.setAdapter(adapter);
                            View emptyView = getLayoutInflater().inflate(R.layout.item_im_block_empty_view, blackListView, false);
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The empty view is shown only when the whole list is still empty after
                        // this load, such as a reload that returns zero contacts.
                        if (blackedUsers.size() == 0) {
                            adapter.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                        showToast(getErrorMessage(e));
                    }
                });
    }
}
