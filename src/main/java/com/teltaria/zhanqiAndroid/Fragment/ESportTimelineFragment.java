/*
 * Shows e-sport schedule entries in a pull-to-refresh list that loads further pages while the user
 * scrolls. loadSchedule is the single path for the first load, refreshes and load-more. It
 * advances the page counter before each request and drops responses whose page is no longer
 * current. Page 1 replaces the adapter's data and later pages append to it. A response shorter
 * than a full page stops endless scrolling, and an error rewinds the counter so the next load
 * starts again from page 1.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.ESportScheduleListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ESportScheduleItem;
import com.teltaria.zhanqiAndroid.R;

import app.core.ESportScheduleManager;
import app.core.EndlessScrollListener;
import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ESportTimelineFragment extends BaseFragment {
    @BindView(R.id.prl_refresh)
    public PullRefreshLayout refreshLayout;

    @BindView(R.id.rcv_timeline)
    public RecyclerView rcvTimeline;

    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    private ESportScheduleListAdapter adapter;
    private EndlessScrollListener scrollListener;

    public Unbinder unbinder;
    private View rootView;
    /**
     * Number of the most recently requested page; 0 means nothing has been requested yet, so the
     * next request asks for page 1.
     */
    private int page = 0;
    private int pageSize = 20;

    private void initView() {
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcvTimeline.setLayoutManager(manager);
        scrollListener = new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page) {
                // The listener's page argument is ignored; loadSchedule takes its page number from
                // the fragment's counter.
                loadSchedule();
            }
        };
        rcvTimeline.addOnScrollListener(scrollListener);
        adapter = new ESportScheduleListAdapter(getActivity(), 0);
        rcvTimeline.setAdapter(adapter);
    }

    private void onRefresh() {
        // With page at 0, the increment in loadSchedule makes the refresh request page 1, which
        // replaces the list instead of appending to it.
        page = 0;
        scrollListener.enable();
        loadSchedule();
    }

    private void loadSchedule() {
        // The page is captured per request so that its callbacks can tell whether it is still the
        // latest request.
        final int requestPage = ++page;
        ESportScheduleManager.fetchSchedulePage(requestPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<ESportScheduleItem>>() {
                    @Override
                    public void onNext(List<ESportScheduleItem> rp) {
                        // A newer request has moved the counter since this one started, so this
                        // result is dropped. For example, a refresh during a page-3 load sets page
                        // to 1, and the page-3 result is then ignored.
                        if (requestPage != page) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        // Example: with pageSize 20, a response of 12 entries means no further
                        // pages, so endless scrolling stops; exactly 20 lets the next scroll fetch
                        // another page.
                        if (rp.size() < pageSize) {
                            scrollListener.disable();
                        } else {
                            scrollListener.finishLoading();
                        }
                        // The placeholder is added only after the size check, so it never affects
                        // the decision about whether more pages exist.
                        ESportScheduleManager.insertTodayPlaceholder(rp);
                        if (requestPage == 1) {
                            adapter.setDataSource(rp);
                        } else {
                            adapter.addToDataSource(rp);
                        }
                        if (adapter.getDataSource().isEmpty()) {
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (requestPage != page) {
                            return;
                        }
                        // After an error, endless scrolling is re-enabled and the next load, from
                        // refresh or scrolling, starts again at page 1.
                        page = 0;
                        scrollListener.enable();
                        refreshLayout.setRefreshing(false);
                        if (isNetError(t)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        showToast(getErrorMessage(t));
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so binding and list setup happen only for the
        // first view creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_esport_timeline, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        // Runs on every onCreateView call, including when the cached view is reused, and requests
        // the page after the current counter.
        loadingView.showLoading();
        loadSchedule();
        return rootView;
    }
}
