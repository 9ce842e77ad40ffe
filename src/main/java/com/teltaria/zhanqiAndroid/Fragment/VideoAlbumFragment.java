/*
 * Shows a pull-to-refresh three-column grid of video albums under a header that holds a horizontal
 * row of recommended albums and hot/new sort tabs, with a category selector above. Data loads only
 * once the view has been built (started) and the fragment is visible. A full load sends the
 * recommend and album requests together, and pendingCount holds updateViews back until both have
 * answered. Load-more, tab switches and category changes fetch only albums, so they preset
 * pendingCount to one. The loading flag rejects overlapping loads, and onSaveInstanceState stores
 * lists and selections that onCreateView redraws without going back to the network.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.VideoPageActivity;
import com.teltaria.zhanqiAndroid.Bean.video.Album;
import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.CustomView.VideoCategoryView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.ui.adapter.AlbumAdapter2;
import app.core.EndlessScrollListener;
import app.linemenu.GridSpacingItemDecoration;
import app.linemenu.LinearSpacingItemDecoration;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for reload, pull-to-refresh, clicks and category picks, and exposes its
 * scroll offset through ScrollObservable.
 */
public class VideoAlbumFragment extends Fragment implements LoadingView.OnReloadListener,
		PullToRefreshBase.OnRefreshListener<RecyclerView>, View.OnClickListener, VideoCategoryView.OnCategoryClickListener, ScrollObservable {
	private LoadingView loadingView;
	private VideoCategoryView categoryView;
	private PullToRefreshRecyclerView refreshView;
	private View backToTopView;
	private View headerView;
	private View recommendLayout;
	private RecyclerView recommendRecyclerView;
	private View allTitleLayout;
	private TextView hotTab, newTab;
	private AlbumAdapter2 recommendAdapter, allAdapter;
	/**
	 * Triggers load-more near the end of the grid; it is disabled once the last page has arrived
	 * and re-enabled by each refresh.
	 */
	private EndlessScrollListener scrollListener;

	private List<Category> categories; // 分类列表
	/**
	 * After a request, allAlbums holds only the page just received, not the whole list; the
	 * adapter accumulates the pages.
	 */
	private ArrayList<Album> recommendAlbums, allAlbums;
	private int categoryId; // 类别 id
	/**
	 * page counts the pages already loaded, and each request asks for page + 1, so the server
	 * pages start at one.
	 */
	private int page = 0, pageSize = 12;  // 当前页，每页显示数量
	private View rootView;
	/**
	 * replace tells updateViews whether the next album page replaces the adapter contents or is
	 * appended to them.
	 */
	private boolean loading, replace;
	private int pendingCount; // 异步读取数据等待 count

	/**
	 * visible is only ever set to true, so after the fragment has once been shown it stays
	 * eligible for loading.
	 */
	private boolean started, visible;

	private OnScrollChangedListener scrollCallback; // 页面滚动回调

	/**
	 * 打开专辑下的视频列表
	 */
	private void openAlbum(Album album) {
		// A null album is ignored without any message.
		if (album != null) {
			// 没有视频禁止打开
			if (album.getVideoCnt() <= 0) {
				Toast.makeText(getContext(), R.string.video_album_empty, Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(getContext(), VideoPageActivity.class);
			intent.putExtra("title", album.getTitle());
			intent.putExtra("albumId", album.getId());
			startActivity(intent);
		}
	}

	/**
	 * 加载所有专辑
	 *
	 * @param replace 是否需要替换集合
	 */
	private void loadAlbums(boolean replace) {
		this.replace = replace;
		// The selected tab decides which endpoint is called; both take the same category, page and
		// size.
		boolean hot = hotTab.isSelected();
		String url;
		if (hot) {
			// Example: after a refresh page is 0, so page 1 with 12 items is requested.
			url = ApiUrls.hotAlbumListUrl(categoryId, page + 1, pageSize);
		} else {
			url = ApiUrls.newAlbumListUrl(categoryId, page + 1, pageSize);
		}
		HttpClient.get(url, new HttpResponseHandler() {
			@Override
			public void onFail(int code, String message) {
				// Zeroing the count means this load never reaches updateViews, and clearing
				// loading lets the user retry at once.
				pendingCount = 0;
				loadingView.showDataError();
				scrollListener.finishLoading();
				refreshView.onRefreshComplete();
				loading = false;
			}

			@Override
			public void onNetError(int statusCode) {
				pendingCount = 0;
				loadingView.showNetError();
				scrollListener.finishLoading();
				refreshView.onRefreshComplete();
				loading = false;
			}

			@Override
			public void onSuccess(JSONObject data, String msg) {
				int cnt = data.optInt("cnt");
				// Example with cnt 30: pages 1 and 2 give 12 and 24, still below 30; page 3 gives
				// 36, so load-more is turned off. With cnt 0 it is turned off after the first
				// page.
				page++;
				if (page * pageSize >= cnt) {
					scrollListener.disable();
				}
				JSONArray albums = data.optJSONArray("albums");
				// Only this page is stored here; updateViews decides whether it replaces the
				// adapter data or is appended to it.
				VideoAlbumFragment.this.allAlbums = (ArrayList<Album>) Album.parseAlbum(albums);
				pendingCount++;
				// Counts finished requests; a full refresh needs both the recommend and album
				// responses, so views update at two. A load-more starts the count at one, like
				// refreshAlbums, so its own success brings it to two.
				if (pendingCount >= 2) {
					updateViews();
				}
			}
		});
	}

	/**
	 * 加载推荐的视频专辑
	 *
	 */
	private void loadRecommends() {
		HttpClient.get(ApiUrls.albumRecommendPageUrl(), new HttpResponseHandler() {
			@Override
			public void onFail(int code, String message) {
				// A failed recommend request still counts toward two so the album results are
				// shown; recommendAlbums keeps whatever it held before.
				pendingCount++;
				if (pendingCount >= 2) {
					updateViews();
				}
			}

			@Override
			public void onNetError(int statusCode) {
				pendingCount++;
				if (pendingCount >= 2) {
					updateViews();
				}
			}

			@Override
			public void onSuccess(JSONObject data, String msg) {
				JSONArray recommends = data.optJSONArray("recommends");
				VideoAlbumFragment.this.recommendAlbums = (ArrayList<Album>) Album.parseAlbum(recommends);
				pendingCount++;
				if (pendingCount >= 2) {
					updateViews();
				}
			}
		});
	}

	/**
	 * fragment 已开始且可见时才加载数据
	 */
	private void loadIfReady() {
		// A null allAdapter means no result has been shown yet. A failed first load leaves it
		// null, so a later visibility change retries.
		if (started && visible && allAdapter == null) {  // 没有加载过数据
			// onReload shows the spinner and runs a full refresh of both requests.
			onReload(loadingView);
		}
	}

	public static VideoAlbumFragment newInstance(List<Category> categoryList) {

		VideoAlbumFragment fragment = new VideoAlbumFragment();
		Bundle args = new Bundle();
		// Copied into an ArrayList because the Bundle only stores ArrayLists of Parcelables;
		// onCreateView reads it back.
		args.putParcelableArrayList("categoryList", new ArrayList<>(categoryList));
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 更新页面元素
	 */
	private void updateViews() {
		// 更新分类列表
		if (categories == null || categories.size() == 0) {
			categoryView.setVisibility(View.GONE);
		} else {
			categoryView.setVisibility(View.VISIBLE);
			categoryView.setCategories(categories, -1);
		}
		// ---------------------更新专辑-------------------------
		if (recommendAlbums == null || recommendAlbums.size() == 0) {
			recommendLayout.setVisibility(View.GONE);
		} else {
			recommendLayout.setVisibility(View.VISIBLE);
			// The recommend adapter is created on the first non-empty result and then only has its
			// items replaced.
			if (recommendAdapter == null) {
				recommendAdapter = new AlbumAdapter2(recommendAlbums, 3, new AlbumAdapter2.AlbumClickListener() {
					@Override
					public void onItemClick(int pos) {
						// The item is looked up at click time, so it matches the current data
						// after a replace.
						openAlbum(recommendAdapter.getItem(pos));
					}
				});
				recommendRecyclerView.setAdapter(recommendAdapter);
			} else {
				recommendAdapter.replaceItems(recommendAlbums);
			}
		}
		// The first result builds the grid adapter, attaching the shared header and taking
		// allAlbums as its initial data.
		if (allAdapter == null) {
			allAdapter = new AlbumAdapter2(allAlbums, 3, new AlbumAdapter2.AlbumClickListener() {
				@Override
				public void onItemClick(int pos) {
					openAlbum(allAdapter.getItem(pos));
				}
			});
			allAdapter.setHeaderView(headerView);
			refreshView.getRefreshableView().setAdapter(allAdapter);
		} else {
			// replace is consumed here, so later load-more pages append unless another refresh
			// sets it again.
			if (replace) {
				allAdapter.replaceItems(allAlbums);
				replace = false;
			} else {
				allAdapter.appendItems(allAlbums);
			}
		}

		// 更新加载状态
		if ((recommendAdapter == null || recommendAdapter.getDataCount() == 0) && allAdapter.getDataCount() == 0) {
			loadingView.showNone();
		} else {
			if (allAdapter.getDataCount() == 0) {
				allTitleLayout.setVisibility(View.GONE);
			} else {
				allTitleLayout.setVisibility(View.VISIBLE);
			}
			loadingView.hide();
		}
		// Every load that reaches this point ends here, releasing the load-more listener, the pull
		// indicator and the loading flag.
		scrollListener.finishLoading();
		refreshView.onRefreshComplete();
		loading = false;
	}

	@Override
	public int getScrollOffset() {
		// Reports 0 until the view has been created.
		if (refreshView == null) {
			return 0;
		} else {
			return refreshView.getRefreshableView().computeVerticalScrollOffset();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// The refreshView argument is never used; onReload passes null.
		if(loading){
			return;
		}
		loading = true;
		// Zero, because this path sends two requests and the views wait for both.
		pendingCount = 0;
		page = 0;
		scrollListener.enable();  //每次刷新 重新开启 监听的开关
		loadRecommends();
		loadAlbums(true);
	}

	public boolean hasCategories(){
		return categories!=null&&categories.size()>0;
	}

	/**
	 * 选中某个类别
	 */
	@Override
	public void onCategorySelected(Category mainCat, Category cat) {
		// 加载中不处理
		if (loading) {
			return;
		}
		if (cat != null) {
			int newCat = cat.getId();
			// Choosing the category that is already shown does nothing.
			if (categoryId == newCat) {
				return;
			}
			categoryId = newCat;
			// 显示加载布局
			loadingView.showLoading();
			refreshView.getRefreshableView().scrollToPosition(0);
			// A new category always starts on the hot tab.
			hotTab.setSelected(true);
			newTab.setSelected(false);
			refreshAlbums();
		}
	}

	/**
	 * 刷新专辑列表
	 */
	public void refreshAlbums() {
		if (loading) {
			return;
		}
		loading = true;
		// One, because only the album request is sent, so its own success brings the count to two.
		pendingCount = 1;
		page = 0;
		scrollListener.enable();
		loadAlbums(true);
	}

	@Override
	public void setOnScrollChangedListener(OnScrollChangedListener callback) {
		scrollCallback = callback;
	}

	/**
	 * fragment 对用户可见时检查是否需要加载数据
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {  // 显示时
			visible = true;
			loadIfReady();
		}
	}


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// 之前已经创建过视图，不再重复创建
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_video_album, container, false);
			loadingView = (LoadingView) rootView.findViewById(R.id.lv_loading);
			categoryView = (VideoCategoryView) rootView.findViewById(R.id.cv_category);
			refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.rv_all);
			backToTopView = rootView.findViewById(R.id.cv_back_to_top);
			loadingView.setOnReloadingListener(this);
			categoryView.setOnCategoryClickListener(this);
			refreshView.setOnRefreshListener(this);
			backToTopView.setOnClickListener(this);


			// 加入分割线
			refreshView.getRefreshableView().addItemDecoration(new GridSpacingItemDecoration(getContext(),
					7, 12, 3, true));
			final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
			refreshView.getRefreshableView().setLayoutManager(layoutManager);
			// 初始化上拉刷新
			scrollListener = new EndlessScrollListener(layoutManager) {

				/** 每屏显示此数量的 item */
				private int visibleSpanCount;

				@Override
				public void onLoadMore(int page) {
					if (loading) {
						return;
					}
					loading = true;
					// Only the album request runs, so the count starts at one; false makes the new
					// page append.
					pendingCount = 1;
					loadAlbums(false);
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					if(hasCategories()) {
						// Example: a 100 px scroll offset gives 6 px of shift, and the result is
						// capped at 10 dp.
						int scrollTo = (int) (refreshView.getRefreshableView().computeVerticalScrollOffset()*0.06);
						scrollTo = scrollTo>ZhanqiApplication.dip2px(10)?ZhanqiApplication.dip2px(10):scrollTo;
						((View) categoryView.getParent()).setTranslationY(scrollTo);
					}else if (scrollCallback != null){
						scrollCallback.onScrollChanged(VideoAlbumFragment.this,
								refreshView.getRefreshableView().computeVerticalScrollOffset(), dy);
					}
					// Example: if items 0 to 8 are visible at the top, visibleSpanCount is 9, and
					// back-to-top appears once the first visible position is 9 or more.
					if (visibleSpanCount == 0
							&& layoutManager.findFirstVisibleItemPosition() == 0) {
						visibleSpanCount = layoutManager.findLastVisibleItemPosition()
								- layoutManager.findFirstVisibleItemPosition() + 1;
					}
					backToTopView.setVisibility(layoutManager.findFirstVisibleItemPosition()
							>= visibleSpanCount ? View.VISIBLE : View.GONE);
				}
			};
			refreshView.getRefreshableView().addOnScrollListener(scrollListener);

			// 初始化头布局
			headerView = LayoutInflater.from(getContext()).inflate(R.layout.video_album_header,
					refreshView, false);
			FirstLevelTitleLayout titleLayout = (FirstLevelTitleLayout) headerView.findViewById(
					R.id.video_album_recommend);
			titleLayout.getText().setText(getString(R.string.video_album_recommend));
			FirstLevelTitleLayout.TitleColorHelper helper = new FirstLevelTitleLayout.TitleColorHelper(getContext());
			// The two section titles take colors for positions 0 and 1 from the same helper.
			titleLayout.getTitleBg().setBackgroundResource(helper.getColorForPosition(0));
			titleLayout = (FirstLevelTitleLayout) headerView.findViewById(R.id.video_album_all);
			titleLayout.getTitleBg().setBackgroundResource(helper.getColorForPosition(1));
			titleLayout.getText().setText(getString(R.string.video_album_all));
			recommendLayout = headerView.findViewById(R.id.ll_recommend);
			recommendRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_recommend);
			allTitleLayout = headerView.findViewById(R.id.rl_all);
			hotTab = (TextView) headerView.findViewById(R.id.tv_hot);
			newTab = (TextView) headerView.findViewById(R.id.tv_new);
			recommendRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 7));
			recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
					false));
			hotTab.setOnClickListener(this);
			// Hot is the default sort, so the first load uses the hot endpoint.
			hotTab.setSelected(true);
			newTab.setOnClickListener(this);
		}
		if (getArguments() != null) {
			categories = getArguments().getParcelableArrayList("categoryList");
			// The first category is chosen only before any data has been shown, so a recreated
			// view keeps the current category.
			if (categories != null && categories.size() > 0 && allAdapter == null) {
				categoryId = categories.get(0).getId();
			}
		}
		// Restore path: the saved lists are redrawn with replace set, so an existing adapter swaps
		// in the full saved list instead of appending it.
		if (savedInstanceState != null) {
			started = savedInstanceState.getBoolean("isStarted");
			// OR keeps visibility that setUserVisibleHint may already have set before the view was
			// created.
			visible |= savedInstanceState.getBoolean("isVisible");
			categoryId = savedInstanceState.getInt("categoryId", categoryId);
			int selectedCat = savedInstanceState.getInt("selectedCat", 0);
			int selectedSubCat = savedInstanceState.getInt("selectedSubCat", 0);
			recommendAlbums = savedInstanceState.getParcelableArrayList("recommendList");
			int selected = savedInstanceState.getInt("selected", 0);
			allAlbums = savedInstanceState.getParcelableArrayList("allList");
			// Defaults to 1 when no page was saved, so load-more then requests page 2.
			page = savedInstanceState.getInt("page", 1);
			categoryView.setSelectedCategoryPosition(selectedCat);
			categoryView.setSelectedSubCategoryPosition(selectedSubCat);
			hotTab.setSelected(selected == 0);
			newTab.setSelected(selected == 1);
			// If not both started and visible, nothing is drawn yet; with allAdapter still null,
			// loadIfReady will fetch later.
			if (started && visible && !loading) {
				pendingCount = 1;
				replace = true;
				updateViews();
			}
		} else {
			// fragment 已开始
			started = true;
			// 检查是否需要读取数据
			loadIfReady();
		}
		return rootView;
	}

	/**
	 * 保存页面状态
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isStarted", started);
		outState.putBoolean("isVisible", visible);
		outState.putInt("categoryId", categoryId);
		outState.putInt("selectedCat", categoryView != null ? categoryView.getSelectedCategoryPosition() : 0);
		outState.putInt("selectedSubCat", categoryView != null ? categoryView.getSelectedSubCategoryPosition() : 0);
		outState.putParcelableArrayList("recommendList", recommendAlbums);
		// 0 stands for the hot tab and 1 for the new tab, matching how onCreateView restores them.
		outState.putInt("selected", hotTab.isSelected() ? 0 : 1);
		// Saves a copy of the adapter's full list rather than allAlbums, which holds only the last
		// page.
		outState.putParcelableArrayList("allList", allAdapter != null ?
				new ArrayList<>(allAdapter.getData()) : null);
		outState.putInt("page", page);
	}

	@Override
	public void onReload(LoadingView loadingView) {
		// 刷新
		this.loadingView.showLoading();
		onRefresh(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cv_back_to_top:
				refreshView.getRefreshableView().scrollToPosition(0);
				break;
			case R.id.tv_hot:
				// Acts only when switching to the tab that is not selected and no load is running.
				if (!loading && !hotTab.isSelected()) {
					hotTab.setSelected(true);
					newTab.setSelected(false);
					refreshAlbums();
					// Shows the pull indicator; if this reports a refresh, onRefresh returns
					// because loading is already true.
					refreshView.setRefreshing();
				}
				break;
			case R.id.tv_new:
				if (!loading && !newTab.isSelected()) {
					hotTab.setSelected(false);
					newTab.setSelected(true);
					refreshAlbums();
					refreshView.setRefreshing();
					// Copied into a final local so the anonymous map initializer can capture it.
					final String cat = String.valueOf(categoryId);
					// Records a count event for the new tab with the current category id.
					ZhanqiApplication.getCountData("video_album_latest", new HashMap<String, String>(1) {
						{
							put("categoryId", cat);
						}
					});
				}
				break;
		}
	}
}
