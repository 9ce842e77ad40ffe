/*
 * Lists the accounts the user follows, fetched in one request from the fav_list field of the
 * user-info call. The list has pull-to-refresh and a loading view that can reload after an error.
 * onCreate binds the views, fills the header count from UserProfileCache, shows the loading state
 * and fetches. Refresh, reload and scrolling to the end all run the same fetch, and each reply
 * replaces followsList entirely. Row callbacks read followsList by position, the same list the
 * adapter draws.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixFollowedInfo;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity;
import com.teltaria.zhanqiAndroid.prirotix.mine.adapter.PrirotixFansAdapter;

import app.paging.PageTracker;
import app.chat.JsonBodyConverter;
import app.prirotix.api.PrirotixApi;
import app.prirotix.api.PrirotixActionListener;
import app.prirotix.api.UserProfileCache;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.recycler.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrirotixFollowsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_follows_count)
    public TextView tvFollowsCount;
    @BindView(R.id.rcv_follows_list)
    public RecyclerView rcvFollowsList;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    /**
     * Handed to the adapter by reference and refilled in place on every reply.
     */
    private List<PrirotixFollowedInfo> followsList = new ArrayList<>();
    private PageTracker paginator = new PageTracker(20);
    private PrirotixFansAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirotix_follows);
        ButterKnife.bind(this);
        init();
        // The loading state is shown only on first entry; later refreshes rely on the
        // pull-to-refresh spinner instead.
        loadingView.showLoading();
        loadFollows();
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    private void onRefresh() {
        loadFollows();
    }

    private void onReload(LoadingView loadingView) {
        loadFollows();
    }

    private void loadFollows() {
        EsportApiProvider
                .getApi()
                .get(PrirotixApi.getUserInfo("fav_list"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject data) {
                refreshLayout.setRefreshing(false);
                // The list is cleared on every reply, so each call replaces the rows instead of
                // appending to them; a reply with 3 entries leaves exactly 3.
                followsList.clear();
                List<PrirotixFollowedInfo> list = GsonHelper.parseList(data.optJSONArray("fav_list"), PrirotixFollowedInfo.class);
                followsList.addAll(list);
                adapter.notifyDataSetChanged();
                // An empty reply shows the none state with its drawable and text, and any rows
                // hide the loading view.
                if (followsList.size() == 0) {
                    loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_mine_follows_list_none));
                } else {
                    loadingView.hide();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // On failure the previous rows are kept. The spinner stops, the loading view shows
                // the error and a toast carries the message.
                refreshLayout.setRefreshing(false);
                loadingView.showError(t);
                showToast(t.getMessage());
            }
        });
    }

    private void init() {
        // The count is read from the cached profile once, at setup, and the loaded list never
        // updates it.
        tvFollowsCount.setText(String.valueOf(UserProfileCache.getFavCount()));
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(() -> onRefresh());
        loadingView.setOnReloadingListener(view -> onReload(view));
        rcvFollowsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrirotixFansAdapter(this);
        adapter.setDataSource(followsList);
        adapter.setUserClickListener(new PrirotixActionListener() {
            @Override
            public void onItemSelected(int position) {
                startActivity(new Intent(PrirotixFollowsActivity.this, HomePageActivity.class).putExtra("uid", followsList.get(position).getUid()));
            }

            @Override
            public void onItemRemoved(int position) {
                // getIs_in_live must not be null here. The value 1 opens the live room with the
                // row's room cover, and any other value opens the home page. For the live launch,
                // getUid must parse as an int.
                if (followsList.get(position).getIs_in_live().equals("1")) {
                    PrirotixLiveActivity.launch(PrirotixFollowsActivity.this, Integer.parseInt(followsList.get(position).getUid()), followsList.get(position).getRoom_cover());
                } else {
                    startActivity(new Intent(PrirotixFollowsActivity.this, HomePageActivity.class).putExtra("uid", followsList.get(position).getUid()));
                }
            }
        });
        rcvFollowsList.setAdapter(adapter);
        rcvFollowsList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return paginator.isLastPageFull();
            }

            // the follow list comes in one request, so loading more reloads it
            @Override
            public void loadMore() {
                loadFollows();
            }
        });
    }
}
