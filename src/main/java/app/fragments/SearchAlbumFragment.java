/*
 * Shows album results for a search keyword in a paged list, and lets a row open a live room or
 * start playing the album or one of its first two videos. loadData is the single place that
 * fetches: onResume, becoming visible and the reload button ask for page 1, while the endless
 * scroll listener asks for the next page. The loading flag allows one request at a time, and
 * lastKeyword with page2 record which keyword and page the list now holds. Each reply first checks
 * that the keyword has not changed since the request went out, and starts again from page 1 if it
 * has.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import b.t.a.j_2;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.share.ui.BaseLifecycleFragment;
import app.adapter.AlbumListAdapter;
import app.live.popup.EndlessRecyclerScrollListener;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.ZhanqiUrls;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's row-click listener and the loading view's reload listener, so taps and
 * retries both land in this fragment.
 */
public class SearchAlbumFragment extends BaseLifecycleFragment
        implements LoadingView.OnReloadListener, AlbumListAdapter.AlbumActionListener {
    public PullToRefreshRecyclerView refreshView;
    public LoadingView loadingView;
    /**
     * Holds the search keyword set through setKeyword, not a page number; loadData returns at once
     * while it is null or empty.
     */
    public String page;
    public AlbumListAdapter adapter;
    /**
     * Number of the last page loaded for the current keyword; a next-page request asks for page2 +
     * 1.
     */
    public int page2 = 1;
    public int pageSize = 20;
    /**
     * Keyword whose results the list holds; a fresh load for this same keyword is skipped, and
     * onReload blanks it to force one.
     */
    public String lastKeyword;
    public EndlessRecyclerScrollListener scrollListener;

    /**
     * True from sending a request until one of its callbacks runs; loadData ignores calls made in
     * between.
     */
    public boolean loading = false;

    /**
     * Only stores the keyword; nothing is fetched until loadData next runs from onResume,
     * visibility or reload.
     */
    public void setKeyword(String page) {
        this.page = page;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.search_album_fragment, container, false);
        loadingView = v.findViewById(R.id.search_album_loading_view);
        refreshView = v.findViewById(R.id.search_album_recycler_view);

        loadingView.setOnReloadingListener(this);
        // Pulling is turned off, so further pages come only from the scroll listener below.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        refreshView.getRefreshableView().setLayoutManager(manager);

        scrollListener = new EndlessRecyclerScrollListener(manager) {
            @Override
            public void onLoadMore() {
                // loadData asks for the page after page2 and advances page2 once that page arrives.
                loadData(false);
            }
        };

        refreshView.getRefreshableView().addOnScrollListener(scrollListener);
        // The decoration added here is built from the context and the divider_search_album_item
        // drawable.
        j_2 divider = new j_2(getContext(), 1);
        divider.a(ContextCompat.c(getContext(), R.drawable.divider_search_album_item));
        refreshView.getRefreshableView().addItemDecoration(divider);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When this keyword is already loaded, loadData returns early, so resuming refetches only
        // after the keyword has changed.
        loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loadingView is null until onCreateView has run, so a hint set before the view exists
        // fetches nothing and onResume does the first load.
        if (isVisibleToUser && loadingView != null) {
            loadData(true);
        }
    }

    @Override
    public void onReload(LoadingView view) {
        // Blanking lastKeyword gets past the same-keyword check in loadData, so a retry fetches
        // page 1 for the current keyword.
        lastKeyword = "";
        loadData(true);
    }

    private void loadData(final boolean init) {
        if (TextUtils.isEmpty(page)) {
            return;
        }

        // A fresh load for the keyword already shown is skipped; next-page loads (init false)
        // still pass.
        if (page.equals(lastKeyword) && init) {
            return;
        }

        if (loading) {
            return;
        }

        loading = true;

        if (init) {
            loadingView.showLoading();
        }

        final String keyword = page;
        // Example: with page2 at 2, a next-page load asks for page 3, while a fresh load always
        // asks for page 1.
        final int requestPage = init ? 1 : page2 + 1;
        String url = ZhanqiUrls.getZsearchPage("album", URLEncoder.encode(keyword), pageSize, requestPage);
        HttpHelper.getUrl(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json, String message) throws JSONException {
                loading = false;
                // The keyword changed while this request was out: its rows are dropped and page 1
                // is fetched for the new keyword, which passes the same-keyword check because
                // lastKeyword still holds the old one.
                if (!keyword.equals(page)) {
                    loadData(true);
                    return;
                }
                lastKeyword = keyword;
                // page2 moves only on a successful reply, so a failed next-page request leaves it
                // unchanged and the same page is asked for again.
                page2 = requestPage;

                // An empty object with the message empty means no albums: paging stops and the
                // empty icon replaces the list.
                if (json.length() == 0 && message.equals("empty")) {
                    loading = false;
                    scrollListener.disable();
                    loadingView.showEmptyIcon();
                    return;
                }

                int totalPages = json.optInt("totalPage");
                // Paging stops once the last page is in: with totalPage 3, loading page 3 disables
                // the listener, otherwise it is reset for the next load. A missing totalPage reads
                // as 0, which page2 (always 1 or more) never equals.
                if (page2 == totalPages) {
                    scrollListener.disable();
                } else {
                    scrollListener.resetLoading();
                }

                LiveRoomList roomList = new LiveRoomList();
                List<RoomListInfo> roomListInfos = roomList.getSearchListInfo(json.optJSONArray("albums"));

                // The adapter is made on the first reply; after that, fresh loads replace its rows
                // and next-page loads append to them.
                if (adapter == null) {
                    adapter = new AlbumListAdapter(roomListInfos, SearchAlbumFragment.this);
                    adapter.setKeyword(page);
                    refreshView.getRefreshableView().setAdapter(adapter);
                } else {
                    adapter.setKeyword(page);
                    if (init) {
                        adapter.setItems(roomListInfos);
                    } else {
                        adapter.addAll(roomListInfos);
                    }
                }
                loadingView.hide();
            }

            @Override
            public void onSuccess(JSONArray json, String message) throws JSONException {
                loading = false;
                if (!keyword.equals(page)) {
                    loadData(true);
                    return;
                }
                lastKeyword = keyword;
                page2 = requestPage;

                if (json.length() == 0) {
                    scrollListener.disable();
                    loadingView.showEmptyIcon();
                }
            }

            @Override
            public void onFail(int stateCode, String error) {
                loading = false;
                // Resetting the scroll listener lets a later scroll request the same page again.
                scrollListener.resetLoading();
                // Only a fresh load swaps in the error view; a failed next-page load leaves the
                // rows already shown in place.
                if (init) {
                    loadingView.showDataError();
                }
            }

            @Override
            public void onNetError(int errorCode) {
                loading = false;
                scrollListener.resetLoading();
                if (init) {
                    loadingView.showNetError();
                }
            }
        });
    }

    @Override
    public void onLiveClick(View v, int position) {
        // Opens the live room for the tapped album row, tagging the open with this screen's source
        // label.
        RoomListInfo item = adapter.getItem(position);
        if (item != null) {
            LiveRoomOpenHelper.with(getContext(), item).setSource("搜索结果-专辑").open();
        }
    }

    @Override
    public void onTitleClick(View v, int position) {
        RoomListInfo item = adapter.getItem(position);

        // The player is started with the album id only when the album has at least one video;
        // otherwise a toast is shown.
        if (item != null && item.videoList != null && item.videoList.size() > 0) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("albumId", item.albumId);
            startActivity(intent);
        } else {
            showToast("该专辑暂无视频");
        }
    }

    @Override
    public void onVideoClick(View v, int position) {
        RoomListInfo item = adapter.getItem(position);

        if (item != null && item.videoList != null) {
            Intent intent;
            // Each of the two video views maps to one index of videoList, tv_album_video_1 to 0
            // and tv_album_video_2 to 1; a tap is ignored when the album has fewer videos than
            // that.
            switch (v.getId()) {
                case R.id.tv_album_video_1:
                    if (item.videoList.size() > 0) {
                        intent = new Intent(getContext(), VideoPlayActivity.class);
                        // videoId is held as text and is parsed to an int for the intent extra.
                        intent.putExtra("videoId", Integer.parseInt(item.videoList.get(0).videoId));
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_album_video_2:
                    if (item.videoList.size() > 1) {
                        intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId", Integer.parseInt(item.videoList.get(1).videoId));
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

}
