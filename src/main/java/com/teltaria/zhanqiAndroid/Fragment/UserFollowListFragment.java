/*
 * Shows a paged, pull-to-refresh list of the contacts a user follows and, on a tap, opens either a
 * live room or a user home page. The host sets the uid, the front uid and the anchor flag before
 * the view is built, because initView and every request read them. pageLoadFollow is the one
 * loading path, shared by the first load, scroll paging near the end of the list, pull-to-refresh
 * and the loading view's reload. currentPage, hasMore, isLoading and requestSeq coordinate these
 * callers, and a sequence number drops the responses of superseded requests.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Adapter.UserFollowAdapter;
import com.teltaria.zhanqiAndroid.Bean.HomePageContactInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class UserFollowListFragment extends Fragment implements VerticalScrollObservable {

	/**
	 * When true, tapped items open a live room and requests send type 1; otherwise items open a
	 * user home page and type 2 is sent.
	 */
	private boolean isAnchor;

	private int uidNum;

	private int fuidNum;

	private RecyclerView rcvFollowList;

	private ArrayList<HomePageContactInfo> userFollowList = new ArrayList<>();

	/**
	 * Last page number loaded successfully; 0 means none yet, so the first non-refresh call asks
	 * for page 1.
	 */
	private int currentPage = 0;

	/**
	 * Cleared when a page returns fewer than pageSize items, which stops scroll paging; a refresh
	 * sets it back to true.
	 */
	private boolean hasMore = true;
	private boolean isLoading = false;
	/**
	 * Each request captures ++requestSeq, and its callbacks compare it with the latest value, so a
	 * refresh started while a page is in flight makes the older response be ignored.
	 */
	private int requestSeq = 0;
	private UserFollowAdapter mAdapter;
	private LoadingView loadingView;
	private PullRefreshLayout refreshLayout;

	private int pageSize = 20;
	private View contentView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_user_follow_list, container, false);
			initView();
			// Runs only when the view is first built; a reused cached view keeps its loaded pages.
			pageLoadFollow(false);
		}
		return contentView;
	}

	private void initView() {
		mAdapter = new UserFollowAdapter(getActivity());
		mAdapter.setAnchorMode(isAnchor);
		// Self mode applies when the viewed uid matches the logged-in user's uid stored in prefs.
		mAdapter.setSelfMode(String.valueOf(uidNum).equals(AppPrefs.getInstance().getUserUid()));
		// The adapter shares this list, so changes made in onSuccess show once
		// notifyDataSetChanged runs.
		mAdapter.setDataSource(userFollowList);
		mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
				HomePageContactInfo homePageContactInfo = mAdapter.getDataSource().get(position);
				if (isAnchor) {
					LiveRoomOpenHelper.operatorForRoomId(getActivity(), homePageContactInfo.getRoomId()).setRoomStyle(homePageContactInfo.getRoomStyle())
							.setFrom("个人主页-我的关注").open();
				} else {
					Intent intent = new Intent(getActivity(), UserHomePageActivity.class);
					intent.putExtra("uid", String.valueOf(mAdapter.getDataSource().get(position).getUid()));
					// The home page gets this list's uid as an int under fuid, while the tapped
					// item's uid goes as a string.
					intent.putExtra("fuid", uidNum);
					startActivity(intent);
				}
			}
		});

		loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
		refreshLayout = (PullRefreshLayout) contentView.findViewById(R.id.prl_view);
		rcvFollowList = (RecyclerView) contentView.findViewById(R.id.rcv_follow_list);

		final LinearLayoutManager layoutManager = new WrapLinearLayoutManager(getActivity());
		rcvFollowList.setLayoutManager(layoutManager);
		rcvFollowList.setItemAnimator(new DefaultItemAnimator());
		rcvFollowList.setAdapter(mAdapter);

		rcvFollowList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Holds the last scroll direction, so paging triggers only while scrolling down.
			boolean isSlidingToLast = false;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

				// Paging starts once the last visible item is within three of the end: with 20
				// items loaded, position 17 or higher requests the next page while hasMore holds.
				if (lastVisibleItem + 3 >= userFollowList.size() && isSlidingToLast && hasMore) {
					pageLoadFollow(false);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// dy>0 表示向下滑动
				isSlidingToLast = dy > 0;
				if (scrollChangedListener != null) {
					scrollChangedListener.onScrollChanged(UserFollowListFragment.this, getScrolledY(), dy);
				}
			}
		});

		refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
		refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageLoadFollow(true);
			}
		});

		loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
			@Override
			public void onReload(LoadingView view) {
				pageLoadFollow(true);
			}
		});

		// The spinner stays until a response hides it or swaps in the empty or error state.
		loadingView.showLoading();
	}

	private void pageLoadFollow(final boolean refresh) {

		// A refresh skips this guard; its newer seq makes the in-flight page response be dropped.
		if (!refresh && isLoading) {
			return;
		}

		if (refresh) {
			hasMore = true;
		}

		// A zero uid means setUserUid was never called; this returns before any request is sent.
		if (uidNum == 0) {
			Toast.makeText(getActivity(), "联系人数据异常，请重新打开页面", Toast.LENGTH_SHORT).show();
			return;
		}
		isLoading = true;
		final int seq = ++requestSeq;
		Map<String, Object> params = new HashMap<>();
		params.put("uid", uidNum);
		params.put("fuid", fuidNum);
		// Pages start at 1: a refresh asks for page 1, and the counter only moves on once the
		// page has arrived, so a failed refresh leaves the shown pages' count in place.
		final int page = refresh ? 1 : currentPage + 1;
		params.put("page", page);
		params.put("cnt", pageSize);
		params.put("type", isAnchor ? 1 : 2);

		HttpClient.fetchWithParams(ApiUrls.profileFollowPageUrl(), params, new HttpResponseHandler() {
			@Override
			public void onSuccess(JSONArray data, String message) throws JSONException {
				if (seq != requestSeq) {
					return;
				}
				isLoading = false;
				// The list is cleared only when a refresh succeeds, so a failed refresh keeps the
				// old items on screen.
				currentPage = page;
				if (refresh) {
					userFollowList.clear();
				}
				for (int i = 0; i < data.length(); i++) {
					HomePageContactInfo homePageContactInfo = new HomePageContactInfo(data.getJSONObject(i));
					homePageContactInfo.setFollow(true);
					userFollowList.add(homePageContactInfo);
				}

				// With pageSize 20, a page of 13 items ends paging; a last page of exactly 20
				// leaves hasMore true, so one more request returns an empty page.
				if (data.length() < pageSize) {
					hasMore = false;
				}

				// The empty state appears only when page 1 returns nothing; an empty later page
				// just hides the loader.
				if (data.length() == 0 && currentPage == 1) {
					loadingView.showNone();
				} else {
					loadingView.hide();
				}

				refreshLayout.setRefreshing(false);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFail(int errorCode, String errorMessage) {
				if (seq != requestSeq) {
					return;
				}
				isLoading = false;
				Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
				// With items already shown, a failure only toasts and keeps the list; the error
				// view replaces an empty list only.
				if (userFollowList.size() == 0) {
					loadingView.showDataError();
				}
				refreshLayout.setRefreshing(false);
			}

			@Override
			public void onNetError(int errorCode) {
				if (seq != requestSeq) {
					return;
				}
				isLoading = false;
				Toast.makeText(getActivity(), "网络异常(" + errorCode + ")", Toast.LENGTH_SHORT).show();
				// Same rule as onFail: the network error view shows only when nothing has loaded.
				if (userFollowList.size() == 0) {
					loadingView.showNetError();
				}
				refreshLayout.setRefreshing(false);
			}
		});
	}

	private class WrapLinearLayoutManager extends LinearLayoutManager {

		public WrapLinearLayoutManager(Context context) {
			super(context);
		}

		// Exceptions thrown while laying out children are only printed
		@Override
		public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
			try {
				super.onLayoutChildren(recycler, state);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Call before the view is created; initView sets the adapter mode from this flag.
	 */
	public void setIsAnchorList(boolean isAnchor) {
		this.isAnchor = isAnchor;
	}

	public void setUserUid(int uid) {
		this.uidNum = uid;
	}

	public void setFrontUIDNum(int fuidNum) {
		this.fuidNum = fuidNum;
	}

	/**
	 * Optional; on each scroll it gets this fragment, the current offset and dy.
	 */
	VerticalScrollChangedListener scrollChangedListener;

	@Override
	public void setOnScrollChangedListener(VerticalScrollChangedListener listener) {
		this.scrollChangedListener = listener;
	}

	@Override
	public int getScrolledY() {
		// Returns 0 before the view exists, since the RecyclerView is only assigned in initView.
		if (rcvFollowList != null) {
			return rcvFollowList.computeVerticalScrollOffset();
		}
		return 0;
	}
}
