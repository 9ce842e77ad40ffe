/*
 * Shows paged album search results in a pull-to-refresh list and opens playback or a live room
 * from them. The search text arrives through setData. Becoming visible, resuming or pressing
 * reload all call getAlbumResult(true), which skips a text already shown, while the scroll
 * listener asks for the next page with getAlbumResult(false). The isLoading flag, mPage and
 * mLastSearchText are shared between those triggers and the network callbacks, so one request runs
 * at a time and a failed page request steps mPage back. Results go to a SearchAlbumAdapter built
 * on the first response, whose rows are then replaced on refresh or appended on paging.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.fragment.BaseFragment;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.SearchAlbumAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.EndlessRecyclerOnScrollListener;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.ApiClient;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;
import com.teltaria.zhanqiAndroid.common.RoomNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own reload listener and album click listener, so the loading view and the adapter
 * call back into the handlers below.
 */
public class SearchAlbumFragment extends BaseFragment implements LoadingView.OnReloadingListener, SearchAlbumAdapter.OnSearchAlbumClickListener {
    private PullToRefreshRecyclerView mRecyclerView;
    private SearchAlbumAdapter mSearchAlbumAdapter;
    private EndlessRecyclerOnScrollListener mLoadMoreListener;
    private LoadingView mLoadingView;
    /**
     * One-based number of the page last requested; a refresh sets it to 1 and paging raises it
     * before the request.
     */
    private int mPage = 1;
    private int mPageSize = 20;
    private String mSearchText;
    /**
     * Text of the last search that got a successful response; a refresh with the same text is
     * skipped.
     */
    private String mLastSearchText;
    /**
     * True while a request is in flight; each callback clears it so the next trigger can run.
     */
    private boolean isLoading = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_album_fragment, container, false);
        mLoadingView = (LoadingView) view.findViewById(R.id.search_album_loading_view);
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.search_album_recycler_view);
        mLoadingView.setOnReloadingListener(this);
        // Pull gestures are off, so more rows load only through the scroll listener below.
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mRecyclerView.getRefreshableView().addOnScrollListener(mLoadMoreListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void loadMore() {
                // A scroll trigger during a running request ends at once, leaving mPage unchanged.
                if (isLoading) {
                    complete();
                    return;
                }
                // The page is raised before the request and lowered again in onFail or onNetError,
                // so a failed page is asked for again on the next scroll.
                mPage++;
                getAlbumResult(false);
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_search_album_item));
        mRecyclerView.getRefreshableView().addItemDecoration(dividerItemDecoration);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mLoadingView is null until onCreateView has run, so a visibility change before then does
        // nothing; onResume covers that case.
        if (isVisibleToUser && mLoadingView != null) {
            getAlbumResult(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getAlbumResult(true);
    }

    @Override
    public void onReloading(LoadingView loadingView) {
        // Clearing the last text lets the refresh pass the same-text check in getAlbumResult, so
        // the same search is sent again.
        mLastSearchText = "";
        getAlbumResult(true);
    }

    @Override
    public void onAlbumPlayClick(View v, int position) {
        RoomListInfo album = mSearchAlbumAdapter.getItem(position);
        // Only an album with at least one video opens the player, keyed by albumId; otherwise a
        // toast is shown.
        if (album != null && album.videoList != null && album.videoList.size() > 0) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("albumId", album.albumId);
            startActivity(intent);
        } else {
            showToast("该专辑暂无视频");
        }
    }

    @Override
    public void onAlbumLiveClick(View v, int position) {
        RoomListInfo liveInfo = mSearchAlbumAdapter.getItem(position);
        if (liveInfo != null) {
            RoomNavigator.navigate(getContext(), liveInfo).withSource("搜索结果-专辑").go();
        }
    }

    @Override
    public void onVideoClick(View v, int position) {
        RoomListInfo album = mSearchAlbumAdapter.getItem(position);
        if (album != null && album.videoList != null) {
            // The two video slots map to the first and second entries of videoList; each videoId
            // must be numeric text, or Integer.parseInt throws.
            switch (v.getId()) {
                case R.id.tv_album_video_1:
                    if (album.videoList.size() > 0) {
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId", Integer.parseInt(album.videoList.get(0).videoId));
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_album_video_2:
                    if (album.videoList.size() > 1) {
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId", Integer.parseInt(album.videoList.get(1).videoId));
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    public void setData(String searchText) {
        mSearchText = searchText;
    }

    private void getAlbumResult(final boolean isRefresh) {
        // The order of checks matters: no text, a refresh of the text already shown, or a request
        // in flight each return before isLoading is set.
        if (TextUtils.isEmpty(mSearchText)) {
            return;
        }
        if (mSearchText.equals(mLastSearchText) && isRefresh) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        // A refresh restarts at page 1, resets the scroll listener and shows the loading view; a
        // page load leaves the current rows visible.
        if(isRefresh){
            mPage = 1;
            mLoadMoreListener.reset();
            mLoadingView.showLoading();
        }
        // The text is URL-encoded before it goes into the query, so for example spaces become plus
        // signs.
        String searchAlbumUrl = ApiUrls.buildSearchUrl("album", URLEncoder.encode(mSearchText), mPageSize, mPage);
        ApiClient.get(searchAlbumUrl, new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject response, String message) throws JSONException {
                mLastSearchText = mSearchText;
                isLoading = false;
                // An empty object with the message "empty" means no matches, so paging stops and
                // the empty view is shown.
                if (response.length() == 0 && message.equals("empty")) {
                    isLoading = false;
                    mLoadMoreListener.noMore();
                    mLoadingView.showNone();
                    return;
                }
                int totalPage = response.optInt("totalPage");
                // Paging stops when the page just loaded is the last one, e.g. page 3 of totalPage
                // 3; page 2 of 3 lets the listener ask again.
                if (mPage == totalPage) {
                    mLoadMoreListener.noMore();
                } else {
                    mLoadMoreListener.complete();
                }
                LiveRoomList liveRoomList = new LiveRoomList();
                List<RoomListInfo> albums = liveRoomList.getSearchListInfo(response.optJSONArray("albums"));
                // The adapter is built from the first successful page; after that a refresh
                // replaces its rows and a page load appends them.
                if (mSearchAlbumAdapter == null) {
                    mSearchAlbumAdapter = new SearchAlbumAdapter(albums, SearchAlbumFragment.this);
                    mSearchAlbumAdapter.setSearchText(mSearchText);
                    mRecyclerView.getRefreshableView().setAdapter(mSearchAlbumAdapter);
                } else {
                    mSearchAlbumAdapter.setSearchText(mSearchText);
                    if (isRefresh) {
                        mSearchAlbumAdapter.setData(albums);
                    } else {
                        mSearchAlbumAdapter.addData(albums);
                    }
                }
                mLoadingView.cancelLoading();
            }

            @Override
            protected void onSuccess(JSONArray response, String message) throws JSONException {
                mLastSearchText = mSearchText;
                isLoading = false;
                if (response.length() == 0) {
                    mLoadMoreListener.noMore();
                    mLoadingView.showNone();
                }
            }

            @Override
            protected void onFail(int key, String message) {
                isLoading = false;
                // A failed page load gives back the page number taken in loadMore; a failed
                // refresh shows the failure view instead, whose reload button leads to
                // onReloading.
                if (!isRefresh) mPage--;
                mLoadMoreListener.complete();
                if (isRefresh) {
                    mLoadingView.showFail();
                }
            }

            @Override
            protected void onNetError(int statusCode) {
                isLoading = false;
                if (!isRefresh) mPage--;
                mLoadMoreListener.complete();
                if (isRefresh) {
                    mLoadingView.showNetError();
                }
            }
        });
    }
}
