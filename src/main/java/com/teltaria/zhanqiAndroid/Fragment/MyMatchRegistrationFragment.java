/*
 * Shows a list of match registrations with pull-to-refresh, fetching them through
 * EsportApiProvider's apply-list request on an IO thread and handling the result on the main
 * thread. onViewCreated wires the reload, refresh and scroll listeners, shows the loading state
 * and makes the first request. Later requests come from the reload button, pull-to-refresh or a
 * MatchRegistrationEvent posted on EventBus. All of these share the loading flag, so one request
 * runs at a time. Tapping a row opens a team or personal detail screen chosen by the item's group
 * id, and scroll movement goes to any listener set through ScrollObservable.
 */
package com.teltaria.zhanqiAndroid.Fragment;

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
import com.teltaria.zhanqiAndroid.Activty.ESportRegistrationPersonalDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportRegistrationTeamDetailActivity;
import com.teltaria.zhanqiAndroid.Bean.ESportRegistration;
import com.teltaria.zhanqiAndroid.R;

import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.ui.adapter.ESportRegistrationAdapter;
import app.esport.api.EsportApiProvider;
import app.linemenu.LinearSpacingItemDecoration;
import app.eventbus.index.model.MatchRegistrationEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMatchRegistrationFragment extends BaseFragment implements ScrollObservable {

    @BindView(R.id.lv_loading)
    public LoadingView mLoadingView;
    @BindView(R.id.prl_refresh)
    public PullRefreshLayout mRefreshView;
    @BindView(R.id.rv_registration)
    public RecyclerView mRegistrationRecyclerView;
    /**
     * Created on the first successful response and reused afterwards, so later responses only
     * replace its items.
     */
    private ESportRegistrationAdapter adapter;
    /**
     * May stay null; onScrolled checks it before forwarding.
     */
    private OnScrollChangedListener scrollListener;
    /**
     * True from the start of a request until onNext or onError runs; loadData returns early while
     * it is set.
     */
    private boolean loading;

    public MyMatchRegistrationFragment() {
    }

    /**
     * Runs from view creation, the reload button, pull-to-refresh and MatchRegistrationEvent.
     * Calls made while a request is pending are dropped, not queued.
     */
    private void loadData() {
        if (loading) {
            return;
        }
        // Set before subscribing, so a second trigger that arrives before the response is dropped.
        loading = true;
        // The request runs on Schedulers.io and the callbacks on the main thread, which lets
        // onNext and onError touch the views directly.
        EsportApiProvider.getApi()
                .getMatchApplyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<ESportRegistration>>() {
                    @Override
                    public void onNext(List<ESportRegistration> registrationList) {
                        super.onNext(registrationList);
                        // The method reference makes a row click call openRegistrationDetail with
                        // that row's position.
                        if (adapter == null) {
                            adapter = new ESportRegistrationAdapter(registrationList, MyMatchRegistrationFragment.this::openRegistrationDetail);
                            mRegistrationRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.replaceItems(registrationList);
                            // Reattaches the kept adapter when the RecyclerView holds another
                            // adapter or none, as a RecyclerView inflated again by onCreateView
                            // would while this field survives.
                            if (mRegistrationRecyclerView.getAdapter() != adapter) {
                                mRegistrationRecyclerView.setAdapter(adapter);
                            }
                        }
                        // Decided from the adapter after replacement: an empty list shows the
                        // empty illustration and message, while any items hide the loading view.
                        if (adapter.getDataCount() == 0) {
                            mLoadingView.showNoneState(R.drawable.ic_esport_my_match_empty, "您还未报名参与比赛");
                        } else {
                            mLoadingView.hide();
                        }
                        // Both callbacks stop the refresh indicator and then clear loading; if
                        // loading were not cleared, every later load would be ignored.
                        mRefreshView.setRefreshing(false);
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // isNetError from BaseFragment picks the network-error view over the
                        // generic data-error view; both let the user retry through onReload.
                        if (isNetError(e)) {
                            mLoadingView.showNetError();
                        } else {
                            mLoadingView.showDataError();
                        }
                        mRefreshView.setRefreshing(false);
                        loading = false;
                    }
                });
    }

    /**
     * Looks up the tapped item and ignores a null one. A group id above 0 opens the team detail
     * with group and member ids. A group id of 0 or less opens the personal detail with 0 in the
     * first argument.
     */
    private void openRegistrationDetail(int position) {
        ESportRegistration item = adapter.getItem(position);
        if (item != null) {
            if (item.getGroupId() > 0) {
                ESportRegistrationTeamDetailActivity.start(getContext(), item.getGroupId(), item.getMemberId());
            } else {
                ESportRegistrationPersonalDetailActivity.start(getContext(), 0, item.getMemberId());
            }
        }
    }

    /**
     * The LoadingView argument is unused; it is there to match the reload listener's signature.
     */
    private void onReload(LoadingView loadingView) {
        loadData();
    }

    private void onRefresh() {
        loadData();
    }

    @Override
    public int getScrollOffset() {
        // The offset comes from the RecyclerView's own scroll computation.
        return mRegistrationRecyclerView.computeVerticalScrollOffset();
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener scrollChangedListener) {
        scrollListener = scrollChangedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, not only while the view exists; it must
        // stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_match_registration, container, false);
        // Fills the three @BindView fields through the generated
        // MyMatchRegistrationFragment_ViewBinding; they must be set before onViewCreated uses
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatchRegistrationEvent event) {
        loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingView.setOnReloadingListener(this::onReload);
        mRefreshView.setRefreshView(new ADRefreshView(getContext()));
        mRefreshView.setOnRefreshListener(this::onRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRegistrationRecyclerView.setLayoutManager(layoutManager);
        // Adds fixed spacing between rows of the vertical list.
        LinearSpacingItemDecoration decoration = new LinearSpacingItemDecoration(getContext(), 10);
        mRegistrationRecyclerView.addItemDecoration(decoration);
        mRegistrationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollListener != null) {
                    // Reports both the total vertical offset and this step's dy delta to the
                    // listener.
                    scrollListener.onScrollChanged(MyMatchRegistrationFragment.this,
                            mRegistrationRecyclerView.computeVerticalScrollOffset(), dy);
                }
            }
        });
        // The full loading state is shown only for this first load; refreshes rely on the pull
        // indicator instead.
        mLoadingView.showLoading();
        loadData();
    }
}
