/*
 * Shows a two-column grid of live rooms for one list type, fetched page by page and pruned by a
 * server deny list. loadPage drives the flow: a refresh resets the pager and clears items, then
 * each response appends TYPE_LIVE entries. On a default-list refresh it also may put a TYPE_SELF
 * entry first and starts loadBanner. When the response holds the live_list2 key, it ends with
 * removeDeniedRooms. All three requests edit the shared items list on the main thread, and both
 * the adapter and the span lookup read that list.
 */
package com.teltaria.zhanqiAndroid.prirotix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.bean.DenyRoomBean;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixLiveItemInfo;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.base.fragment.BaseFragment;
import app.recycler.EndlessScrollListener;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.core.GlobalSwitch;
import app.eventbus.index.model.PrirotixEvent;
import app.chat.follow.PrirotixLiveAdapter;
import app.paging.PageTracker;
import app.prirotix.api.PrirotixApi;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Build instances with newInstance so listType is set before the view exists; the empty string
 * selects the default list, the only one that gets the self entry and the banner.
 */
public class PrirotixLiveListFragment extends BaseFragment {

    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_live_list)
    public RecyclerView rcvLiveList;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    /**
     * Must not be null, since loadPage calls listType.equals on it.
     */
    private String listType = "";
    /**
     * Reset on refresh, asked for nextPageIndex on each request, told each page's size through
     * recordLoad, and queried by isInitialState and isLastPageFull.
     */
    private PageTracker pager = new PageTracker(20);
    /**
     * Mixes self, live and banner entries, so its indices are grid positions.
     */
    private ArrayList<PrirotixLiveItemInfo> items = new ArrayList<>();

    /**
     * Item kinds set with setType; the span lookup gives TYPE_BANNER both columns and every other
     * kind one.
     */
    public static final int TYPE_SELF = 1;
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_BANNER = 3;

    /**
     * Set when a load starts, not when it succeeds. Both PrirotixEvent and a tab being shown check
     * it.
     */
    private boolean loaded = false;

    /**
     * refresh true restarts from the first page and replaces the list, false appends the next
     * page; the request is bound until DESTROY_VIEW, so no callback runs against the views once
     * they are gone.
     */
    private void loadPage(final boolean refresh) {
        if (refresh) {
            pager.reset();
        }
        // Set before the request, so a failed first load still counts. Showing the tab again won't
        // retry; only a pull, the reload button or a PrirotixEvent will.
        loaded = true;
        EsportApiProvider.getApi().get(PrirotixApi.getUserInfoByType("live_list2", listType, pager.nextPageIndex()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public boolean isNetError(Throwable e) {
                        return super.isNetError(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the spinner stops; items and the loading view keep their current
                        // state.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyApiResponse) {
                        // An empty body returns before anything changes, so a refresh keeps the
                        // old items.
                        if (responseBodyApiResponse.body() == null) {
                            return;
                        }

                        // Clearing only once a response arrives keeps the old list on screen
                        // during a pull.
                        if (refresh) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }

                        try {
                            JSONObject obj = new JSONObject(responseBodyApiResponse.body().string());
                            if (obj.has("live_list2")) {
                                JSONArray list = obj.optJSONArray("live_list2");
                                // Recorded before the self entry is added, so the pager counts
                                // only rooms from the server.
                                pager.recordLoad(list.length());
                                // The own-room entry heads the default list when the switch is on
                                if (refresh && GlobalSwitch.getInstance().isPrirotixRankEnabled() && listType.equals("")) {
                                    PrirotixLiveItemInfo selfItem = new PrirotixLiveItemInfo();
                                    selfItem.setType(TYPE_SELF);
                                    items.add(0, selfItem);
                                }

                                // In the pager's initial state the empty state shows for typed
                                // lists, and for the default list only when the rank switch is
                                // off, since otherwise the self entry fills it.
                                if (pager.isInitialState()) {
                                    if (!listType.equals("")) {
                                        loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_room_list_none));
                                    } else if (!GlobalSwitch.getInstance().isPrirotixRankEnabled()) {
                                        loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_room_list_none));
                                    }
                                } else {
                                    loadingView.hide();
                                }
                                refreshLayout.setRefreshing(false);
                                // An empty page appends nothing and starts no banner, but the
                                // deny-list pass below still runs.
                                if (list.length() > 0) {
                                    int i = 0;
                                    if (listType.equals("") && refresh) {
                                        // The banner request runs in parallel and inserts into
                                        // items whenever it returns, so its index counts whatever
                                        // entries exist then.
                                        loadBanner();
                                    }
                                    for (; i < list.length(); i++) {
                                        PrirotixLiveItemInfo item = GsonHelper.parseObject(list.optJSONObject(i), PrirotixLiveItemInfo.class);
                                        item.setType(TYPE_LIVE);
                                        // Rank is the index within this page, so it restarts at 0:
                                        // the first room of page two also gets rank 0.
                                        item.setRank(i);
                                        items.add(item);
                                    }
                                    adapter.setDataSource(items);
                                }
                                removeDeniedRooms();
                            } else {
                                refreshLayout.setRefreshing(false);
                                // A response without the live_list2 key shows the empty state and
                                // leaves the pager unchanged.
                                loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_room_list_none));
                            }
                        } catch (Exception e) {
                            // Parse errors are logged, the spinner stops and the empty state shows.
                            e.printStackTrace();
                            refreshLayout.setRefreshing(false);
                            loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_room_list_none));
                        }
                    }
                });
    }

    // Drops rooms whose owner appears in the server's deny list
    private void removeDeniedRooms() {
        EsportApiProvider.getApi().getDenyRoomList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray dataArray) {
                        // An empty deny list leaves items and the adapter untouched.
                        if (dataArray.length() == 0) {
                            return;
                        }
                        List<DenyRoomBean> denyRoomBeans = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject object = dataArray.optJSONObject(i);
                            DenyRoomBean denyRoomBean = GsonHelper.parseObject(object, DenyRoomBean.class);
                            denyRoomBeans.add(denyRoomBean);
                        }
                        // Each deny uid is compared as a string with every room id, and items with
                        // a null or empty room id are never removed. Stepping j back after a
                        // removal rechecks the element that slid into slot j. For example, with
                        // room ids 5, 7, 5 and deny uid 5: j=0 removes, j returns to 0 and sees 7,
                        // then j=1 removes the second 5, leaving only 7.
                        for (int i = 0; i < denyRoomBeans.size(); i ++) {
                            for (int j = 0; j < items.size(); j++) {
                                if (!TextUtils.isEmpty(items.get(j).getRoomid()) && items.get(j).getRoomid().equals(String.valueOf(denyRoomBeans.get(i).getUid()))) {
                                    items.remove(j);
                                    j--;
                                }
                            }
                        }
                        // A single full notify after all removals, since every removal shifts
                        // positions.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Uses the ButterKnife fields, so it must run after bind; it also creates the adapter that
     * loadPage's callbacks use.
     */
    private void initViews() {
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(true);
            }
        });
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView v) {
                loadPage(true);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Banners span both columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Reads the fragment's own items, so it relies on adapter positions matching items
                // indices.
                if (items.get(i).getType() == TYPE_BANNER) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rcvLiveList.setLayoutManager(layoutManager);
        rcvLiveList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                // Another page is fetched only while the pager reports that the last page came
                // back full.
                return pager.isLastPageFull();
            }

            @Override
            public void loadMore() {
                loadPage(false);
            }
        });

        adapter = new PrirotixLiveAdapter(getActivity(), listType);
        rcvLiveList.setAdapter(adapter);
    }

    private PrirotixLiveAdapter adapter;

    public PrirotixLiveListFragment() {

    }

    /**
     * listType is stored only in the field; an instance made through the empty constructor keeps
     * the default "".
     */
    public static PrirotixLiveListFragment newInstance(String type) {
        PrirotixLiveListFragment fragment = new PrirotixLiveListFragment();
        fragment.listType = type;
        return fragment;
    }

    /**
     * Inserts one TYPE_BANNER entry holding the whole recommend array, or nothing if the array is
     * empty.
     */
    public void loadBanner() {
        EsportApiProvider.getApi().getPrirotixRecommend().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray dataArray) {
                        if (dataArray.length() == 0) {
                            return;
                        }
                        PrirotixLiveItemInfo item = new PrirotixLiveItemInfo();
                        item.setType(TYPE_BANNER);
                        item.setBannerDate(dataArray);
                        // Index 2 makes the banner the third row. A shorter list gets it at its end.
                        int pos = Math.min(2, items.size());
                        // Math.min keeps the index within 0..size, as add requires: with ten items
                        // pos is 2, with one item 1, with none 0.
                        items.add(pos, item);
                        adapter.notifyDataChanged(pos);
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.prirotix_live_list_fragment_layout, container, false);
        ButterKnife.bind(this, v);
        // The view can be recreated while the instance stays registered until onDestroy, and
        // EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadingView.showLoading();
        // Only the default list loads here and records the page-load count; the others wait for
        // onHiddenChanged.
        if (listType == "") {
            loadPage(true);
            ZhanqiApplication.getCountData("prirotix_livePage_load", null);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register, so the subscription lasts for the instance, not the
        // view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrirotixEvent post) {
        // The Handler is created on the main thread, so the reload runs there 500 ms later, and
        // only for lists that have started a load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    loadPage(true);
                }
            }
        }, 500);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loads at most once this way; later showings keep the current list.
        if (!hidden && !loaded) {
            loadPage(true);
        }
    }
}
