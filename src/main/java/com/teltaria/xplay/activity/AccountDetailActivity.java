/*
 * Shows a paged list of bill items kept by BillListViewModel and loads pages from it. onCreate
 * binds views, creates the view model, wires the list, reload view and pull-to-refresh, then
 * starts the first load. Every trigger goes through fetchData: the first load, reload and pull
 * pass true, and reaching the end of the list passes false. fetchData runs loadBills on an IO
 * thread and handles results on the main thread, where refreshView switches the loading view and
 * redraws. The adapter gets the list from getBills once, so later loads show only through
 * notifyDataSetChanged on that reference.
 */
package com.teltaria.xplay.activity;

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

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.AccountDetailListAdapter;

import ui.widget.EndlessScrollListener;
import app.util.RetryCounter;
import app.lib.base.page.PageListener;
import app.lib.base.page.PageListenerHost;
import app.net.ApiObserver;
import app.bean.BillAccount;
import app.viewmodel.BillListViewModel;

import java.util.List;

public class AccountDetailActivity extends XPlayBaseActivity implements PageListenerHost {
	@BindView(R.id.iv_account_detail_back) public ImageView ivAccountDetailBack;
	@BindView(R.id.tv_ingreso) public TextView tvIngreso;
	@BindView(R.id.tv_expenditure) public TextView tvExpenditure;
	@BindView(R.id.rv_list) public RecyclerView rvList;
	@BindView(R.id.loading_view) public LoadingView loadingView;
	@BindView(R.id.refresh_layout) public PullRefreshLayout refreshLayout;

	/**
	 * Holds the bill list returned by getBills and the page cache read by the scroll listener.
	 */
	private BillListViewModel presenter;
	private AccountDetailListAdapter adapter;
	private PageListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_detail);
		ButterKnife.bind(this);

		presenter = new BillListViewModel();
		// Must run before fetchData, because a successful load calls refreshView, which needs the
		// adapter that initViews creates.
		initViews();

		loadingView.showLoading();
		fetchData(true);
	}

	private void initViews() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rvList.setLayoutManager(layoutManager);
		rvList.addOnScrollListener(new EndlessScrollListener() {
			@Override
			public boolean hasMore() {
				return presenter.getPageCache().isReached();
			}

			@Override
			public void loadMore() {
				fetchData(false);
			}
		});

		adapter = new AccountDetailListAdapter(this);
		// The adapter and the click handler both read this captured list, so a click position
		// indexes the same items the adapter shows.
		final List<BillAccount.BillItem> items = presenter.getBills();
		adapter.setDataSource(items);
		rvList.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
				// Any type other than income, cash or cash_failed opens the user order screen, the
				// cash types do nothing, and a null type throws here.
				String type = items.get(position).getType();
				if (type.equals("income")) { // 进账,跳到玩家订单界面
					Intent intent = new Intent(AccountDetailActivity.this, PlayerOrderDetailActivity.class);
					intent.putExtra("order_id", items.get(position).getOrderId());
					startActivity(intent);
				} else if (type.equals("cash") || type.equals("cash_failed")) { // 提现部分

				} else { // 花钱,跳到流水订单界面
					Intent intent = new Intent(AccountDetailActivity.this, UserOrderDetailActivity.class);
					intent.putExtra("order_id", items.get(position).getOrderId());
					startActivity(intent);
				}

			}
		});

		loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
			@Override
			public void onReload(LoadingView view) {
				fetchData(true);
			}
		});

		refreshLayout.setRefreshView(new ADRefreshView(this));
		refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				fetchData(true);
			}
		});
	}

	private void fetchData(boolean refresh) {
		// bindToLifecycle ties the subscription to the activity's lifecycle, so its callbacks stop
		// once the activity is torn down.
		presenter.loadBills(refresh).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle())
				.subscribe(new ApiObserver<RetryCounter>() {
					@Override
					public void onNext(RetryCounter pageResult) {
						// Stops the pull spinner in both outcomes, even when the load was not
						// started by a pull; the page result itself is not read.
						refreshLayout.setRefreshing(false);
						refreshView();
					}

					@Override
					public void onError(Throwable e) {
						refreshLayout.setRefreshing(false);
						// Checked in this order, so an error counted as a network error shows that
						// state even if it would also count as not logged in.
						if (isNetError(e)) {
							loadingView.showNetError();
						} else if (isNotLogin(e)) {
							loadingView.showLoginHint();
						} else {
							loadingView.showDataError();
						}
					}
				});
	}

	private void refreshView() {
		List<BillAccount.BillItem> list = presenter.getBills();
		// A null or empty list shows the no-data state; in both cases the adapter is told to
		// redraw.
		if (list != null && list.size() > 0) {
			loadingView.hide();
		} else {
			loadingView.showNoData();
		}

		adapter.notifyDataSetChanged();
	}

	@OnClick(R.id.iv_account_detail_back)
	public void onBack() {
		finish();
	}

	@Override
	public void setPageListener(PageListener listener) {
		this.listener = listener;
	}

	@Override
	public int getPageStyle() {
		return 0;
	}
}
