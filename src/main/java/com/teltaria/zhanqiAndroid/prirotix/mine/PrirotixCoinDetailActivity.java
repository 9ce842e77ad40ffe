/*
 * Shows the user's coin balance and a paged log of coin transactions that can be filtered to all,
 * outgoing or incoming entries. onCreate binds the views and wires the list, adapter and
 * endless-scroll listener in init, then requests the balance and the first page of the log. Tab
 * clicks set filterType and reload from the first page. Scrolling to the end loads the next page
 * with the same filter while PageTracker reports the last page as full. Every page lands in the
 * shared dataList, which the adapter reads directly.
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
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.charge.ui.PrirotixChargeActivity;
import com.teltaria.zhanqiAndroid.prirotix.mine.adapter.PrirotixCoinDetailAdapter;

import app.esport.api.EsportApiProvider;
import app.chat.JsonBodyConverter;
import app.prirotix.api.PrirotixApi;
import app.live.model2.TransactionRecord;
import app.recycler.EndlessScrollListener;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.paging.PageTracker;
import app.util.NumberFormatter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrirotixCoinDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_recharge)
    public TextView tvRecharge;
    @BindView(R.id.tv_coin_detail_all)
    public TextView tvCoinDetailAll;
    @BindView(R.id.tv_coin_detail_expend)
    public TextView tvCoinDetailExpend;
    @BindView(R.id.tv_coin_detail_income)
    public TextView tvCoinDetailIncome;
    @BindView(R.id.rcv_coin_detail)
    public RecyclerView rcvCoinDetail;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    private PrirotixCoinDetailAdapter adapter;
    /**
     * Backing list handed to the adapter in init; it is changed in place, so the adapter must be
     * notified after every change.
     */
    private List<TransactionRecord> dataList = new ArrayList<>();

    /**
     * Tracks pages of 20 items: it is reset on refresh, asked for the next page index on each
     * request, and given each loaded count so canLoadMore can decide whether to page further.
     */
    private PageTracker paginator = new PageTracker(20);
    /**
     * Filter values sent to the server as the log type; filterType only ever holds one of these
     * three.
     */
    private final String allType = "all";
    private final String incomeType = "in";
    private final String expendType = "out";
    @BindView(R.id.tv_coin_num)
    public TextView tvCoinNum;
    private String filterType = allType;


    private void loadCoinBalance() {
        EsportApiProvider.getApi().get(PrirotixApi.getUserInfoFor("coins"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        super.onNext(object);
                        // The balance arrives as a string and is shown with thousands grouping.
                        tvCoinNum.setText(NumberFormatter.formatThousands(object.optString("coins")));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Retry from the loading view's error state restarts the current filter from page one.
     */
    private void onReloadRequested(LoadingView loadingView) {
        loadDetails(true);
    }


    private void loadDetails(final boolean refresh) {
        if (refresh) {
            paginator.reset();
        }
        // Captures the filter at request time, so a response for an older tab that arrives after
        // the user switched is dropped in onNext instead of being mixed into the new list.
        final String requestType = filterType;
        EsportApiProvider.getApi().get(PrirotixApi.getUserInfoList("coin_log_list", "coins", filterType, paginator.nextPageIndex()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {

                    @Override
                    public void onNext(JSONObject data) {
                        if (!requestType.equals(filterType)) {
                            return;
                        }
                        List<TransactionRecord> list =
                                GsonHelper.parseList(data.optJSONArray("coin_log_list"), TransactionRecord.class);

                        // Records this page's item count before the list is touched, so the scroll
                        // listener's full-page check reflects this response.
                        paginator.recordLoad(list.size());

                        // A refresh clears the old rows only once the new page has arrived, so the
                        // previous rows stay visible while the request runs.
                        if (refresh) {
                            dataList.clear();
                        }

                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();

                        // A filter with no entries leaves the list empty, and the empty state is
                        // shown in its place.
                        if (dataList.size() == 0) {
                            loadingView.showNoneState(R.drawable.ic_prirotix_loading_none,
                                    getResources().getString(R.string.prirotix_coins_detail_list_none));
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure dataList keeps its current rows and the loading view shows
                        // the error, from which the user can retry.
                        loadingView.showError(e);
                        showToast("明细获取失败" + e.getMessage());
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirotix_coin_detail);
        ButterKnife.bind(this);
        // init must run before the first load because the response handler uses the adapter it
        // creates.
        init();
        loadCoinBalance();
        loadDetails(true);
    }

    private void init() {
        tvCoinDetailAll.setSelected(true);
        tvCoinDetailExpend.setSelected(false);
        tvCoinDetailIncome.setSelected(false);
        loadingView.setOnReloadingListener(this::onReloadRequested);
        rcvCoinDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrirotixCoinDetailAdapter(this);
        adapter.setDataSource(dataList);
        adapter.setOnItemClickListener((adapter1, itemView, dataPosition) -> {

        });
        rcvCoinDetail.setAdapter(adapter);
        rcvCoinDetail.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                // Paging continues only while PageTracker reports the last page as full.
                return paginator.isLastPageFull();
            }

            @Override
            public void loadMore() {
                // Appends the next page with the current filter without resetting the tracker.
                loadDetails(false);
            }
        });
    }


    @OnClick(R.id.tv_recharge)
    public void onRecharge(View view) {
        startActivity(new Intent(this, PrirotixChargeActivity.class));
    }

    @OnClick(R.id.tv_coin_detail_all)
    public void onAll(View view) {
        // Each tab click marks only its own tab as selected, switches filterType and restarts from
        // page one.
        tvCoinDetailAll.setSelected(true);
        tvCoinDetailExpend.setSelected(false);
        tvCoinDetailIncome.setSelected(false);
        filterType = allType;
        loadDetails(true);
    }

    @OnClick(R.id.tv_coin_detail_expend)
    public void onExpend(View view) {
        tvCoinDetailAll.setSelected(false);
        tvCoinDetailExpend.setSelected(true);
        tvCoinDetailIncome.setSelected(false);
        filterType = expendType;
        loadDetails(true);
    }

    @OnClick(R.id.tv_coin_detail_income)
    public void onIncome(View view) {
        tvCoinDetailAll.setSelected(false);
        tvCoinDetailExpend.setSelected(false);
        tvCoinDetailIncome.setSelected(true);
        filterType = incomeType;
        loadDetails(true);
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }
}
