/*
 * Shows a paged, two-column staggered list of short videos from the server, with pull-to-refresh,
 * a loading and failure view, and load-more on reaching the bottom. pageLoadShortVideo does every
 * load: refresh mode restarts at page 1 and replaces the list, otherwise the next page is
 * appended. currentPage, hasMore and isLoading are shared between it and the scroll listener to
 * avoid duplicate or useless requests. Tapping an item opens VideoPlayActivity with the video id,
 * and the fragment reports its scroll offset to an optional listener and can jump back to the top
 * on request.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.ShortVideoAdapter;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.core.HttpResponseHandler;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页二级页-精彩视频
 */
public class ShortVideoFragment extends Fragment implements VideoFragment.OnScrollToTopEventListener, VerticalScrollObservable {

    private RecyclerView rcvShortVideos;
    private View contentView;
    /**
     * Given to the adapter through setDataSource; the load callbacks change this list and then
     * call notifyDataSetChanged.
     */
    private List<Video> mShortVideoList = new ArrayList<>();
    private ShortVideoAdapter mVideoAdapter;
    private LoadingView loadingView;
    private PullRefreshLayout refreshLayout;
    /**
     * Number of the last requested page; it is 0 before any request, so the first request asks for
     * page 1.
     */
    private int currentPage = 0;
    /**
     * Set false once a page returns fewer than pageSize items; it blocks load-more until a refresh
     * resets it.
     */
    private boolean hasMore = true;
    /**
     * True while a request is in flight; the scroll listener checks it so reaching the bottom
     * again does not start a second load.
     */
    private boolean isLoading = false;
    private int pageSize = 20;

    @Override
    public void onScrollToTop() {
        // isAdded guards against calls while detached, and rcvShortVideos is null until the first
        // onCreateView.
        if (isAdded() && rcvShortVideos != null)
            rcvShortVideos.scrollToPosition(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept when the fragment's view is recreated, so initView runs only
        // once, but each onCreateView still starts a refresh and shows the loading state.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.fragment_short_video, container, false);
            initView();
        }
        pageLoadShortVideo(true);
        loadingView.showLoading();
        return contentView;
    }

    private void initView() {
        refreshLayout = (PullRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageLoadShortVideo(true);
            }
        });
        loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
        loadingView.setOnReloadingListener(new LoadingView.OnReloadingListener() {
            @Override
            public void onReloading(LoadingView v) {
                pageLoadShortVideo(true);
            }
        });

        rcvShortVideos = (RecyclerView) contentView.findViewById(R.id.rcv_short_videos);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mVideoAdapter = new ShortVideoAdapter(getActivity());
        mVideoAdapter.setDataSource(mShortVideoList);

        rcvShortVideos.setLayoutManager(layoutManager);
        rcvShortVideos.setItemAnimator(new DefaultItemAnimator());
        rcvShortVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set from the sign of dy in onScrolled; the idle check needs it true, so load-more
            // fires only when the latest scroll moved toward the end.
            boolean isSlidingToLast;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A staggered grid reports one last-visible position per span, so the array of
                    // 2 matches the two columns and the larger value is the furthest item shown;
                    // with columns ending at 18 and 19 and 20 items, 19 equals 20 - 1, the bottom.
                    int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(new int[2]);
                    int lastPosition = Math.max(lastVisibleItemPositions[0], lastVisibleItemPositions[1]);

                    int totalItemCount = layoutManager.getItemCount();

                    // 判断是否滚动到底部 & 是否还有更多数据
                    if (lastPosition == totalItemCount - 1 && isSlidingToLast) {
                        //加载更多功能
                        if (hasMore && !isLoading) pageLoadShortVideo(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView rcv, int dx, int dy) {
                super.onScrolled(rcv, dx, dy);
                isSlidingToLast = dy > 0;

                // The listener receives the total vertical scroll so far along with this step's
                // dy.
                if (scrollChangedListener != null)
                    scrollChangedListener.onScrollChanged(ShortVideoFragment.this,
                            rcvShortVideos.computeVerticalScrollOffset(), dy);
            }
        });
        rcvShortVideos.setAdapter(mVideoAdapter);

        mVideoAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // position indexes the adapter's data source directly; null entries open nothing.
                Video video = mVideoAdapter.getDataSource().get(position);
                if ( video != null) {
                    Intent playIntent = new Intent(getActivity(), VideoPlayActivity.class);
                    playIntent.putExtra("videoId", video.getId());
                    startActivity(playIntent);
                }
            }
        });
    }

    /**
     * With refresh true, paging restarts at page 1 and hasMore is re-enabled; otherwise
     * currentPage moves to the next page. After pages 1 and 2, a load-more asks for page 3 with
     * size 20, and a refresh asks for page 1 again.
     */
    private void pageLoadShortVideo( final boolean refresh) {
        if (refresh) {
            currentPage = 0;
            hasMore = true;
        }
        currentPage++;
        isLoading = true;

        String url = ApiUrls.shortVideoPageUrl("top", currentPage, pageSize);
        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                // A missing videos array counts as failure and leaves the list as it was.
                JSONArray tmp = json.optJSONArray("videos");
                isLoading = false;

                if (null == tmp) {
                    loadingView.showFail();
                    refreshLayout.setRefreshing(false);
                } else {
                    // The old list is cleared only once a refresh succeeds, so a failed refresh
                    // keeps the items already shown.
                    if (refresh) mShortVideoList.clear();
                    // 一页不满说明没有更多数据
                    hasMore = tmp.length() >= pageSize;
                    // With pageSize 20, a page of 20 items keeps hasMore true and a page of 7 sets
                    // it false, which ends load-more.
                    for (int i = 0; i < tmp.length(); i++) {
                        Video video = Video.parseVideo(tmp.optJSONObject(i));
                        mShortVideoList.add(video);
                    }
                    mVideoAdapter.notifyDataSetChanged();

                    // The empty state appears only when the first page has nothing; an empty later
                    // page just hides the loading view.
                    if (tmp.length() == 0 && currentPage == 1) {
                        loadingView.showNone();
                    } else {
                        loadingView.cancelLoading();
                    }
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                isLoading = false;
                // A failed load-more steps currentPage back so the next attempt asks for the same
                // page; after a failed refresh it stays at 1.
                if (!refresh) currentPage--;
                // The failure view replaces the content only when nothing is shown; otherwise the
                // toast alone reports the error.
                if (mShortVideoList.size() == 0) loadingView.showFail();
                refreshLayout.setRefreshing(false);
            }

            // Recovers the same way as onFail, but an empty list shows the network-error view and
            // the toast carries the HTTP status.
            @Override
            public void onNetError(int statusCode) {
                Toast.makeText(getActivity(), "网络异常(" + statusCode + ")", Toast.LENGTH_SHORT).show();
                isLoading = false;
                if (!refresh) currentPage--;
                if (mShortVideoList.size() == 0) loadingView.showNetError();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Optional; while it is null, scroll changes are not reported.
     */
    VerticalScrollChangedListener scrollChangedListener;
    @Override
    public int getScrolledY() {
        // Returns 0 before the view has been created.
        return rcvShortVideos == null ? 0 : rcvShortVideos.computeVerticalScrollOffset();
    }

    @Override
    public void setOnScrollChangedListener(VerticalScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }


}
