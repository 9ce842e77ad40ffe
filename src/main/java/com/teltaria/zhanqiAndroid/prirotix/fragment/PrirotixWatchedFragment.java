/*
 * Shows the user's watch history as a vertical list and lets each entry be followed or unfollowed.
 * loadHistory fetches the whole history in one request and replaces items. It runs on pull, on
 * reload, each time the tab is shown, on every FollowChangeEvent, and on a PrirotixEvent once a
 * load has happened. Tapping an entry opens the user's home page or live room. The follow button
 * calls setFollow, which flips is_fav locally and then posts a FollowChangeEvent that this
 * fragment also receives, so it reloads.
 */
package com.teltaria.zhanqiAndroid.prirotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixFollowedInfo;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity;

import app.base.fragment.BaseFragment;
import app.recycler.EndlessScrollListener;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.eventbus.index.model.FollowChangeEvent;
import app.eventbus.index.model.PrirotixEvent;
import app.chat.JsonBodyConverter;
import app.chat.follow.FollowedUserAdapter;
import app.prirotix.api.PrirotixActionListener;
import app.prirotix.api.PrirotixApi;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class PrirotixWatchedFragment extends BaseFragment {

    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_follow_list)
    public RecyclerView rcvFollowList;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    /**
     * Click handlers index it by adapter position, so it must match what the adapter shows.
     */
    private ArrayList<PrirotixFollowedInfo> items = new ArrayList<>();

    /**
     * Only ever set to true, so it means "loaded at least once". PrirotixEvent uses it to skip
     * fragments that never loaded.
     */
    private boolean loading = false;

    /**
     * The request carries no page index, so every call replaces the entire list.
     */
    private void loadHistory() {
        loading = true;
        EsportApiProvider.getApi().get(PrirotixApi.getUserInfo("live_list_history"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                        showToast(e.getMessage());
                        loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_watch_list_none));
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyApiResponse) {
                        // Spinner and loading view clear before the body check, so an empty body
                        // leaves the current items on screen.
                        refreshLayout.setRefreshing(false);
                        loadingView.hide();
                        if (responseBodyApiResponse.body() == null) {
                            return;
                        }
                        items.clear();
                        adapter.notifyDataSetChanged();

                        try {
                            JSONObject obj = new JSONObject(responseBodyApiResponse.body().string());
                            // optJSONArray returns null for a missing key; list.length() then
                            // throws and the catch shows the empty state.
                            JSONArray list = obj.optJSONArray("live_list_history");
                            if (list.length() > 0) {
                                for (int i = 0; i < list.length(); i++) {
                                    PrirotixFollowedInfo item = GsonHelper.parseObject(list.optJSONObject(i), PrirotixFollowedInfo.class);
                                    items.add(item);
                                }
                                adapter.setDataSource(items);
                            } else {
                                // items was already cleared above, so the empty state covers a
                                // blank list.
                                loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_watch_list_none));
                            }
                        } catch (Exception e) {
                            refreshLayout.setRefreshing(false);
                            loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_watch_list_none));
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initViews() {
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHistory();
            }
        });
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView v) {
                loadHistory();
            }
        });

        rcvFollowList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvFollowList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                // Always false: the history arrives whole, so there is no further page to request.
                return false;
            }

            @Override
            public void loadMore() {
                loadHistory();
            }
        });

        adapter = new FollowedUserAdapter(getActivity(), 2);
        adapter.setUserClickListener(new PrirotixActionListener() {
            @Override
            public void onItemSelected(int position) {
                Intent intent = new Intent(getActivity(), HomePageActivity.class).
                        putExtra("uid", items.get(position).getUid());
                startActivity(intent);
            }

            @Override
            public void onItemRemoved(int position) {
                // Users who are live open their room, others their home page
                if (items.get(position).getIs_in_live().equals("1")) {
                    // The uid must be a numeric string, or parseInt throws NumberFormatException;
                    // the same holds in onFollowClick and setFollow.
                    PrirotixLiveActivity.launch(getActivity(), Integer.parseInt(items.get(position).getUid()),
                            items.get(position).getRoom_cover());
                } else {
                    Intent intent = new Intent(getActivity(), HomePageActivity.class).
                            putExtra("uid", items.get(position).getUid());
                    startActivity(intent);
                }
            }
        });
        // The adapter reports the position and the entry's current follow state.
        adapter.setFollowClickListener((position, isFollow) -> onFollowClick(position, isFollow));
        rcvFollowList.setAdapter(adapter);
    }

    private void onFollowClick(int position, boolean isFollow) {
        setFollow(Integer.parseInt(items.get(position).getUid()), isFollow);
    }

    // follow is the current state: true unfollows, false follows
    public void setFollow(final int uid, final boolean follow) {
        String url = follow ? PrirotixApi.deleteFav("homepage", uid) : PrirotixApi.createFav("homepage", uid);

        EsportApiProvider.getApi().get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<JSONObject>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // Success toast for unfollow when follow was true, for follow otherwise.
                        if (follow) {
                            showToast("取消关注成功");
                        } else {
                            showToast("关注成功");
                        }
                        // Every entry with this uid is updated, so duplicates stay consistent:
                        // is_fav becomes "0" after an unfollow and "1" after a follow.
                        for (PrirotixFollowedInfo info : items) {
                            if (Integer.parseInt(info.getUid()) == uid) {
                                info.setIs_fav(follow ? "0" : "1");
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // This fragment receives the event too, and onFollowChangeEvent then
                        // reloads the whole history over the local update.
                        EventBus.getDefault().post(new FollowChangeEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }

    private FollowedUserAdapter adapter;

    public PrirotixWatchedFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.prirotix_followed_fragment_layout, container, false);
        ButterKnife.bind(this, v);
        // Registered per view and unregistered in onDestroyView, so the subscription matches the
        // view's lifetime.
        EventBus.getDefault().register(this);
        initViews();
        loadingView.showLoading();
        // No load starts here; the loading view stays until onHiddenChanged, a pull or an event
        // calls loadHistory.
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrirotixEvent post) {
        // The Handler is created on the main thread, so the reload runs there 500 ms later, and
        // only after a first load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loadHistory();
                }
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChangeEvent(FollowChangeEvent t) {
        // Fires on every follow change, including the ones setFollow posts from this fragment.
        loadHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the tab becomes visible, not just the first time.
        if (!hidden) {
            loadHistory();
        }
    }
}
