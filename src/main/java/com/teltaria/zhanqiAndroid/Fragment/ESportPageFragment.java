/*
 * Shows a pull-to-refresh, endlessly scrolling list of e-sport matches and opens a detail screen
 * when an item is tapped. Every load path (first display, pull-to-refresh, reload from the loading
 * view, scrolling near the end) goes through loadData. loadData requests the current page and, on
 * the main thread, fills or extends the adapter, advances the page counter and updates the
 * loading, refresh and scroll-listener state. The loading and pendingRefresh flags keep at most
 * one request running and replay a refresh that arrived mid-request. Scroll offsets are also
 * forwarded to an optional OnScrollChangedListener.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.ESportDetailActivity;
import com.teltaria.zhanqiAndroid.Bean.ESport;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.ui.adapter.SubscribeListAdapter;
import app.esport.api.EsportApiProvider;
import app.core.EndlessScrollListener;
import app.linemenu.LinearSpacingItemDecoration;
import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ESportPageFragment extends BaseFragment implements ScrollObservable {
    @BindView(R.id.rv_esport)
    public RecyclerView mESportRecyclerView;
    @BindView(R.id.lv_loading)
    public LoadingView mLoadingView;
    @BindView(R.id.prl_refresh)
    public PullRefreshLayout mRefreshView;

    /**
     * Stays null until the first successful response creates it; later responses replace or append
     * items instead of building a new adapter.
     */
    private SubscribeListAdapter adapter;
    private OnScrollChangedListener listener;

    /**
     * Page number the next request asks for; it starts at 1, moves up by one after each successful
     * response and is set back to 1 by refresh and reload.
     */
    private int page = 1;
    private int pageSize = 12;

    private EndlessScrollListener scrollListener;

    /**
     * True while a request is in flight; loadData ignores calls while it is set, and refresh
     * records a pending refresh instead.
     */
    private boolean loading;

    /**
     * Set when a refresh arrives while a request is in flight; the refresh runs once it ends.
     */
    private boolean pendingRefresh;


    /**
     * With refresh true a response replaces the adapter's items, otherwise it appends them; this
     * flag only matters once the adapter exists.
     */
    private void loadData(final boolean refresh) {
        if (loading)  return;
        loading = true;
        EsportApiProvider.getApi()
                .getMatchListByGame(0, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject value) {
                        super.onNext(value);
                        int pageTotal = value.optInt("total");
                        List<ESport> esports = GsonHelper.parseList(value.optJSONArray("list"), ESport.class);
                        if (adapter == null) {
                            adapter = new SubscribeListAdapter(new ArrayList<>(esports), this::openDetail);
                            mESportRecyclerView.setAdapter(adapter);
                        } else {
                            if (refresh) {
                                adapter.replaceItems(new ArrayList<>(esports));
                            } else {
                                adapter.appendItems(new ArrayList<>(esports));
                            }
                        }
                        // compares the page before it is advanced
                        if (page++ >= pageTotal) {
                            scrollListener.disable();
                        } else {
                            scrollListener.finishLoading();
                        }
                        // An empty list after a refresh or the first load shows the empty state
                        // rather than a blank list.
                        if (adapter.getDataCount() == 0) {
                            mLoadingView.showNone();
                        } else {
                            mLoadingView.hide();
                        }
                        mRefreshView.setRefreshing(false);
                        // Cleared before the replay below so that refresh() runs its load instead
                        // of deferring again.
                        loading = false;
                        if (pendingRefresh) {
                            pendingRefresh = false;
                            ESportPageFragment.this.refresh();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The page counter is not advanced on failure, so the next load-more
                        // requests the same page again.
                        scrollListener.finishLoading();
                        if (isNetError(t)) {
                            mLoadingView.showNetError();
                        } else {
                            mLoadingView.showNone();
                        }
                        mRefreshView.setRefreshing(false);
                        loading = false;
                        if (pendingRefresh) {
                            pendingRefresh = false;
                            ESportPageFragment.this.refresh();
                        }
                    }

                    // Reached from the adapter's click callback with an item position; a null item
                    // is ignored, otherwise the detail screen is opened with the match id and name
                    // as extras and a click event is counted.
                    private void openDetail(int idx) {
                        ESport dataItemAtIndex = (ESport) adapter.getItem(idx);
                        if (dataItemAtIndex == null) return;
                        Intent i = new Intent(ESportPageFragment.this.getContext(), ESportDetailActivity.class);
                        i.putExtra("match_id", dataItemAtIndex.getId());
                        i.putExtra("match_name", dataItemAtIndex.getName());
                        ESportPageFragment.this.getContext().startActivity(i);
                        ZhanqiApplication.getCountData("match_list_click", null);
                    }
                });
    }

    /**
     * Restarts from page 1 with endless scrolling re-enabled and replaces the list with the
     * reloaded items.
     */
    private void onReload(LoadingView lv) {
        page = 1;
        scrollListener.enable();
        loadData(true);
    }

    /**
     * Pull-to-refresh entry point; during a running request it only sets pendingRefresh, which the
     * request's callbacks replay once they finish.
     */
    private void refresh() {
        if (loading) {
            pendingRefresh = true;
            return;
        }
        page = 1;
        scrollListener.enable();
        loadData(true);
    }

    @Override
    public int getScrollOffset() {
        // Value handed to scroll observers as the list's current position.
        return mESportRecyclerView.computeVerticalScrollOffset();
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        listener = l;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_esport_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup views
        mLoadingView.setOnReloadingListener(this::onReload);
        mRefreshView.setRefreshView(new ADRefreshView(getContext()));
        mRefreshView.setOnRefreshListener(this::refresh);

        // setup recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mESportRecyclerView.setLayoutManager(layoutManager);
        LinearSpacingItemDecoration lsDecoration = new LinearSpacingItemDecoration(getContext(), 15);
        mESportRecyclerView.addItemDecoration(lsDecoration);
        // scrollListener is assigned here before the first loadData call below, because the
        // response callbacks call disable or finishLoading on it.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // The listener's page argument is ignored; the fragment's own page counter decides
                // which page is fetched.
                loadData(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listener != null) {
                    // Observers get the list's absolute vertical offset together with the scroll
                    // delta of this event.
                    listener.onScrollChanged(ESportPageFragment.this, mESportRecyclerView.computeVerticalScrollOffset(), dy);
                }
            }
        };
        mESportRecyclerView.addOnScrollListener(scrollListener);

        // First load: the loading view covers the list until the first response or error changes
        // its state.
        mLoadingView.showLoading();
        loadData(true);
    }
}
