/*
 * Shows a list of coupons in one of three modes, read from the "mode" extra: normal, expired, or
 * select, where tapping an enabled coupon returns its id as the activity result. onCreate reads
 * the extras and seeds the view model with any coupon list the caller passed in. initViews then
 * builds the adapter over the view model's coupon list and sets the title, right button and footer
 * for the mode. loadCoupons fetches data, and pull-to-refresh and the loading view's reload button
 * call it again. After a fetch the returned list is never handed to the adapter; the adapter is
 * only told to redraw.
 */
package com.teltaria.xplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.UrlConfig;
import app.net.ApiObserver;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import app.viewmodel.CouponListViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.CouponListAdapter;
import com.teltaria.xplay.bean.Coupon;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CouponListActivity extends XPlayBaseActivity {
    /**
     * Key for one of the three MODE_ values; when it is absent, onCreate falls back to
     * MODE_NORMAL.
     */
    public static final String MODE_EXTRA = "mode";
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EXPIRED = 1;
    public static final int MODE_SELECT = 2;
    /**
     * The selected-id key is used both ways: it carries the preselected value in, and the chosen
     * coupon id out, where 0 means no coupon.
     */
    public static final String COUPON_LIST_EXTRA = "coupon_list";
    public static final String SELECTED_ID_EXTRA = "selected_id";

    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_coupons)
    public RecyclerView rcvCoupons;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    /**
     * Set in onCreate before initViews and loadCoupons read it, so those two must not run earlier.
     */
    private int mode = MODE_NORMAL;
    private CouponListViewModel couponRepository;
    private CouponListAdapter adapter;

    /**
     * Requires couponRepository to be set already, because the adapter takes its data source from
     * it.
     */
    private void initViews() {
        rcvCoupons.setLayoutManager(new LinearLayoutManager(this));
        rcvCoupons.setItemAnimator(new DefaultItemAnimator());
        adapter = new CouponListAdapter(this);
        adapter.setSelectMode(mode == MODE_SELECT);
        adapter.setDataSource(couponRepository.getCoupons());
        rcvCoupons.setAdapter(adapter);
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                loadCoupons();
            }
        });
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoupons();
            }
        });

        //设置footer
        TextView tvFooter = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.footer_coupon_list, rcvCoupons, false);
        // Opens a new copy of this screen in expired mode. In expired mode the footer is disabled
        // below, so tapping it there opens nothing.
        tvFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponListActivity.this, CouponListActivity.class);
                intent.putExtra(MODE_EXTRA, MODE_EXPIRED);
                startActivity(intent);
            }
        });
        // Each mode gets its own title, right button and footer setup.
        if (mode== MODE_NORMAL) {
            setNavigationTitle("红包");
            getRightButton().setVisibility(View.GONE);
        } else if (mode == MODE_SELECT) {
            setNavigationTitle("选择红包");
            getRightButton().setText("不使用红包");
            getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent();
                    // Returns id 0 to tell the caller that no coupon is used.
                    intent.putExtra(SELECTED_ID_EXTRA, 0);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                    Coupon coupon = CouponListActivity.this.adapter.getFromDataSource(position);
                    // Taps on disabled coupons are ignored and the screen stays open.
                    if (!coupon.isEnabled()) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra(SELECTED_ID_EXTRA, coupon.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            // The incoming SELECTED_ID_EXTRA value, default 0, is passed to setSelectedPosition
            // unchanged.
            adapter.setSelectedPosition(getIntent()
                    .getIntExtra(SELECTED_ID_EXTRA, 0));
        } else {
            //设置title
            setNavigationTitle("过期红包");
            //设置right
            getRightButton().setVisibility(View.GONE);
            //设置footer
            tvFooter.setEnabled(false);
            tvFooter.setText("仅展示最近一个月的过期红包");
        }
        // The footer is added in every mode, after its text and enabled state have been set.
        adapter.addFooterView(tvFooter);
        //设置empty
        View emptyView = LayoutInflater.from(this)
                .inflate(R.layout.view_coupon_list_empty, rcvCoupons, false);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Expired mode calls fetchExpiredCoupons; the other modes call loadCoupons(true) for normal
     * and loadCoupons(false) for select. For example, mode 2 leads to loadCoupons(false). Work
     * runs on the io scheduler, callbacks arrive on the main thread, and the stream is composed
     * with the base activity's bindToLifecycle.
     */
    private void loadCoupons() {
        (mode == MODE_EXPIRED
                ? couponRepository.fetchExpiredCoupons()
                : couponRepository.loadCoupons(mode == MODE_NORMAL))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<Coupon>>() {
                    @Override
                    public void onNext(List<Coupon> data) {
                        // The refresh spinner is stopped on both success and error, so a
                        // pull-to-refresh never stays stuck.
                        refreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        loadingView.hide();
                        // On an empty result, every mode shows the adapter's empty view, and
                        // expired mode also shows the loading view's no-data state.
                        if (data.size() == 0) {
                            if (mode == MODE_EXPIRED) {
                                loadingView.showNoData();
                            }
                            adapter.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        refreshLayout.setRefreshing(false);
                        // Network failures and other failures get different error screens, and
                        // both offer reload.
                        if (isNetError(t)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        t.printStackTrace();
                    }
                });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        couponRepository = new CouponListViewModel();
        Intent intent = getIntent();
        mode = intent.getIntExtra(MODE_EXTRA, MODE_NORMAL);
        // The flag is true only in select mode.
        couponRepository.setShowUsable(mode == MODE_SELECT);
        // The cast is unchecked. An absent extra gives null to setCoupons, and an extra that is
        // not a List throws, which is caught and logged so the screen still opens.
        try {
            List<Coupon> originalList = (List<Coupon>) intent.getSerializableExtra(COUPON_LIST_EXTRA);
            couponRepository.setCoupons(originalList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Views are built first, because the fetch callbacks use the adapter, the refresh layout
        // and the loading view.
        initViews();
        loadCoupons();
        // This runs after subscribing and still comes before any result. Results are delivered
        // through the main thread, which is busy running onCreate until this line is done.
        loadingView.showLoading();
    }

    @OnClick(R.id.tv_coupon_instruction)
    public void onClickCouponInstruction() {
        // Looks up the web component through ComponentManager and opens the help page, built on
        // the H5 base URL, with a fixed title.
        ComponentManager
                .getComponent(IZhanqiComponent.class)
                .openWebPage(this, "陪玩红包说明",
                        UrlConfig.getH5BaseUrl() + "help/android/pw/123.html");
    }
}
