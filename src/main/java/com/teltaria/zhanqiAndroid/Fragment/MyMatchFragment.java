/*
 * Shows the list returned by getMyMatches in a vertical pull-to-refresh list, with a loading view
 * covering the list while it is loading, empty or failed. onCreateView inflates the layout and
 * binds the fields. onViewCreated wires reload, pull-refresh and scroll forwarding, then starts
 * the first load. loadData fetches on an io thread and handles the result on the main thread,
 * building or refilling one adapter and choosing the loading view's state. A loading flag keeps
 * the initial load, reloads and refreshes from overlapping. Tapping a row opens the detail screen,
 * and scroll changes are offered to one outside listener through ScrollObservable.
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

import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.ui.adapter.SubscribeListAdapter;
import app.linemenu.LinearSpacingItemDecoration;
import app.esport.api.EsportApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Package: com.teltaria.zhanqiAndroid.Fragment <p/>
 * ClassName: MyMatchFragment <p/>
 * Description: 我的赛事   <p/>
 */
public class MyMatchFragment extends BaseFragment implements ScrollObservable {

	@BindView(R.id.prl_refresh) public PullRefreshLayout mRefreshView;
	@BindView(R.id.rv_esport) public RecyclerView mESportRecyclerView;
	@BindView(R.id.lv_loading) public LoadingView mLoadingView;

	/**
	 * Created on the first successful load and reused afterwards. It is null until then, and
	 * openMatchDetail is reached only through this adapter's click callback.
	 */
	private SubscribeListAdapter adapter;

	/**
	 * True from the start of a request until onNext or onError ends it. Both callbacks must reset
	 * it, or every later load is silently skipped.
	 */
	private boolean loading;

	/**
	 * Single observer, replaced by each set call. It may stay null, which the scroll callback
	 * checks.
	 */
	private OnScrollChangedListener scrollListener;

	@Override
	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		scrollListener = listener;
	}

	/**
	 * Reads the recycler directly, so it is valid only after onCreateView has bound the field.
	 */
	@Override
	public int getScrollOffset() {
		return mESportRecyclerView.computeVerticalScrollOffset();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_esport_page, container, false);
		ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Method references adapt the reload and refresh callbacks to the private methods at the
		// end, which both just call loadData.
		mLoadingView.setOnReloadingListener(this::onReloadClick);

		ADRefreshView refreshHeaderView = new ADRefreshView(getContext());
		mRefreshView.setRefreshView(refreshHeaderView);
		mRefreshView.setOnRefreshListener(this::onRefresh);

		LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		mESportRecyclerView.setLayoutManager(llm);

		LinearSpacingItemDecoration itemDecoration = new LinearSpacingItemDecoration(getContext(), 15);
		mESportRecyclerView.addItemDecoration(itemDecoration);

		mESportRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (scrollListener != null) {
					// Reports the absolute vertical offset together with this event's delta. For
					// example, scrolling down 40 pixels from offset 200 reports 240 and 40.
					scrollListener.onScrollChanged(MyMatchFragment.this,
						mESportRecyclerView.computeVerticalScrollOffset(), dy);
				}
			}
		});

		// The loading view is shown only before the first request. Pull-refreshes rely on the
		// refresh header instead.
		mLoadingView.showLoading();
		loadData();
	}

	private void loadData() {
		// Guards against overlapping requests. A pull-refresh during a running load returns here,
		// and the running request still stops the refresh spinner when it finishes.
		if (loading) {
			return;
		}
		loading = true;
		EsportApiProvider
			.getApi()
			.getMyMatches()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new ApiSubscriber<List<ESport>>() {

				            @Override
				            public void onNext(List<ESport> eSportList) {
					            super.onNext(eSportList);
					            if (adapter == null) {
						            // The result is copied into a new list so that the adapter
						            // does not share the list object returned by the request.
						            adapter = new SubscribeListAdapter(new ArrayList<>(eSportList), MyMatchFragment.this::openMatchDetail);
						            mESportRecyclerView.setAdapter(adapter);
					            } else {
						            adapter.replaceItems(new ArrayList<>(eSportList));
						            // Re-attaches the adapter only if the recycler holds a
						            // different one, which avoids needlessly resetting the list.
						            if (mESportRecyclerView.getAdapter() != adapter) {
							            mESportRecyclerView.setAdapter(adapter);
						            }
					            }
					            // An empty result shows the empty-state image and hint in the
					            // loading view instead of the list. Otherwise the loading view is
					            // hidden.
					            if (adapter.getDataCount() == 0) {
						            mLoadingView.showNoneState(R.drawable.ic_esport_my_match_empty, "您还未报名参与比赛");
					            } else {
						            mLoadingView.hide();
					            }
					            mRefreshView.setRefreshing(false);
					            loading = false;
				            }

				            @Override
				            public void onError(Throwable e) {
					            super.onError(e);
					            // Network failures and other failures get different error screens.
					            // Either way the spinner and the flag are reset below.
					            if (this.isNetError(e)) {
						            mLoadingView.showNetError();
					            } else {
						            mLoadingView.showDataError();
					            }
					            mRefreshView.setRefreshing(false);
					            loading = false;
				            }
			            }
			);
	}

	private void openMatchDetail(int position) {
		// getItem returns a general type, so the result is cast. A null item means no screen is
		// opened.
		ESport eSport = (ESport) adapter.getItem(position);
		if (eSport != null) {
			Intent intent = new Intent(getContext(), ESportDetailActivity.class);
			// The detail activity receives the match id and name under these two keys.
			intent.putExtra("match_id", eSport.getId());
			intent.putExtra("match_name", eSport.getName());
			getContext().startActivity(intent);
		}
	}

	private void onReloadClick(LoadingView v) {
		loadData();
	}

	private void onRefresh() {
		loadData();
	}
}
