/*
 * Lists the accounts returned by the follow_list request, with a header count taken from
 * UserProfileCache. onCreate binds the views and runs init to wire the pull-to-refresh layout,
 * loading view, adapter and scroll listener. It then shows the loading state and calls loadFans.
 * Pull-to-refresh, retry from the error state and the scroll listener all call loadFans, which
 * replaces dataList with the response. Tapping a row opens that user's home page; the other
 * adapter callback opens the live room when the user is live.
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

import app.esport.api.EsportApiProvider;
import app.chat.JsonBodyConverter;
import app.prirotix.api.PrirotixActionListener;
import app.prirotix.api.PrirotixApi;
import app.prirotix.api.UserProfileCache;
import app.recycler.EndlessScrollListener;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.paging.PageTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrirotixFansActivity extends BaseActivity {
    private PrirotixFansAdapter adapter;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_fans_count)
    public TextView tvFansCount;
    @BindView(R.id.rcv_fans_list)
    public RecyclerView rcvFansList;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    /**
     * Shared with the adapter by reference; loadFans clears and refills it in place.
     */
    private List<PrirotixFollowedInfo> dataList = new ArrayList<>();
    /**
     * Tracks pages of 20 items for the scroll listener's canLoadMore check.
     */
    private PageTracker paginator = new PageTracker(20);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirotix_fans);
        ButterKnife.bind(this);
        init();
        // The loading state is shown before the request; onNext or onError then replaces it.
        loadingView.showLoading();
        loadFans();
    }

    private void onRefresh() {
        loadFans();
    }

    private void onReloadRequested(LoadingView loadingView) {
        loadFans();
    }

    /**
     * Each call fetches the full follow_list and, on success, replaces the list contents rather
     * than appending to them.
     */
    private void loadFans(){
        EsportApiProvider.getApi().get(PrirotixApi.getUserInfo("follow_list"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {

            @Override
            public void onNext(JSONObject data) {
                // The refresh spinner is stopped in both onNext and onError, so a pull-to-refresh
                // ends however the request finishes.
                refreshLayout.setRefreshing(false);
                dataList.clear();
                List<PrirotixFollowedInfo> list =
                    GsonHelper.parseList(data.optJSONArray("follow_list"), PrirotixFollowedInfo.class);
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                // An empty response shows the empty state; otherwise the loading overlay is hidden
                // to reveal the list.
                if (dataList.size() == 0) {
                    loadingView.showNoneState(R.drawable.ic_prirotix_loading_none,
                                              getResources().getString(R.string.prirotix_mine_fans_list_none));
                } else {
                    loadingView.hide();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.setRefreshing(false);
                loadingView.showError(e);
                // The toast shows the raw exception message alongside the error view.
                showToast(e.getMessage());
            }
        });
    }


    private void init() {
        // The header count comes from the cached profile rather than the list size, so loadFans
        // does not update it.
        tvFansCount.setText(String.valueOf(UserProfileCache.getFollowCount()));
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadingView.setOnReloadingListener(this::onReloadRequested);
        rcvFansList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrirotixFansAdapter(this);
        adapter.setDataSource(dataList);
        adapter.setUserClickListener(new PrirotixActionListener() {
            @Override
            public void onItemSelected(int dataPosition) {
                Intent intent = new Intent(PrirotixFansActivity.this, HomePageActivity.class);
                // dataPosition indexes dataList directly, so it must match the adapter's position
                // in the same list.
                intent.putExtra("uid", dataList.get(dataPosition).getUid());
                startActivity(intent);
            }

            @Override
            public void onItemRemoved(int itemId) {
                // A row whose getIs_in_live value is "1" opens the live room for that uid (the uid
                // string is parsed to an int) with the row's room cover. Any other value opens the
                // home page, as a row tap does.
                if (dataList.get(itemId).getIs_in_live().equals("1")) {
                    PrirotixLiveActivity.launch(PrirotixFansActivity.this, Integer.parseInt(dataList.get(itemId).getUid()), dataList.get(itemId).getRoom_cover());
                } else {
                    Intent intent = new Intent(PrirotixFansActivity.this, HomePageActivity.class);
                    intent.putExtra("uid", dataList.get(itemId).getUid());
                    startActivity(intent);
                }
            }
        });
        rcvFansList.setAdapter(adapter);
        rcvFansList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return paginator.isLastPageFull();
            }

            @Override
            public void loadMore() {
                loadFans();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }
}
