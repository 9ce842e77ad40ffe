/*
 * Shows album search results for a keyword set from outside, one page at a time, in a vertical
 * list with a loading view over it. Every trigger (resume, becoming visible, reload and scrolling
 * to the list end) goes through loadAlbums, where lastKeyword drops repeated refreshes and
 * loadingInProgress drops overlapping requests. A refresh restarts at page 1 and replaces the
 * adapter's items. Scroll paging raises page first, appends the result and lowers page again if
 * the request fails. Adapter callbacks open the video player for an album or one of its first two
 * videos, or open a live room.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.base.fragment.BaseFragment;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.EndlessScrollListener;
import app.ui.adapter.SearchAlbumAdapter;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAlbumFragment extends BaseFragment implements LoadingView.OnReloadListener, SearchAlbumAdapter.OnSearchAlbumClickListener {

    private String keyword;

    /**
     * One-based page sent with the request; onLoadMore raises it before calling loadAlbums, and
     * the failure handlers lower it again for a paging request.
     */
    private int page = 1;

    private int pageSize = 20;

    /**
     * Keyword of the last successful response; a refresh for the same keyword is skipped, and
     * onReload sets this to an empty string to force one.
     */
    private String lastKeyword;

    /**
     * True while a request is outstanding, so a scroll or refresh cannot start a second one at the
     * same time.
     */
    private boolean loadingInProgress = false;

    private PullToRefreshRecyclerView recyclerView;

    private SearchAlbumAdapter adapter;

    private LoadingView loadingView;

    private EndlessScrollListener loadMoreListener;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Requests one page of albums: refresh true reloads from page 1 with the full-screen loading
     * state, false loads the page already set by onLoadMore and appends it. Needs the views from
     * onCreateView, since loadMoreListener and loadingView are used.
     */
    private void loadAlbums(final boolean refresh) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Refreshes only when the keyword changed since the last successful load, so onResume and
        // visibility changes do not refetch the same results; paging skips this check.
        if (keyword.equals(lastKeyword) && refresh) {
            return;
        }
        if (loadingInProgress) {
            return;
        }
        loadingInProgress = true;
        if (refresh) {
            page = 1;
            loadMoreListener.enable();
            loadingView.showLoading();
        }
        String url = ApiUrls.zsearchUrl("album", URLEncoder.encode(keyword), pageSize, page);
        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onFail(int statusCode, String reasonPhrase) {
                loadingInProgress = false;
                // Paging raised page beforehand, so it is lowered to retry the same page on the
                // next scroll; a paging error leaves the list and loading view as they are.
                if (!refresh) page--;
                loadMoreListener.finishLoading();
                if (refresh) {
                    loadingView.showDataError();
                }
            }

            @Override
            public void onNetError(int statusCode) {
                loadingInProgress = false;
                if (!refresh) page--;
                loadMoreListener.finishLoading();
                if (refresh) {
                    loadingView.showNetError();
                }
            }

            @Override
            public void onSuccess(JSONObject response, String message) throws JSONException {
                lastKeyword = keyword;
                loadingInProgress = false;
                // An empty object with message "empty" means nothing matched, so paging stops and
                // the empty state shows.
                if (response.length() == 0 && message.equals("empty")) {
                    loadingInProgress = false;
                    loadMoreListener.disable();
                    loadingView.showNone();
                } else {
                    int totalPage = response.optInt("totalPage");
                    // Paging stops once the loaded page equals totalPage, e.g. with totalPage 3
                    // the third page disables the listener; otherwise the listener is released for
                    // the next scroll.
                    if (page == totalPage) {
                        loadMoreListener.disable();
                    } else {
                        loadMoreListener.finishLoading();
                    }
                    LiveRoomList roomList = new LiveRoomList();
                    List<RoomListInfo> albums = roomList.getSearchListInfo(response.optJSONArray("albums"));
                    if (adapter == null) {
                        adapter = new SearchAlbumAdapter(albums, SearchAlbumFragment.this);
                        adapter.setSearchText(keyword);
                        recyclerView.getRefreshableView().setAdapter(adapter);
                    } else {
                        adapter.setSearchText(keyword);
                        if (refresh) {
                            adapter.replaceItems(albums);
                        } else {
                            adapter.appendItems(albums);
                        }
                    }
                    loadingView.hide();
                }
            }

            @Override
            public void onSuccess(JSONArray response, String message) throws JSONException {
                lastKeyword = keyword;
                loadingInProgress = false;
                if (response.length() == 0) {
                    loadMoreListener.disable();
                    loadingView.showNone();
                }
            }
        });
    }

    //视频点击
    @Override
    public void onVideoClick(View v, int position) {
        // The two video buttons of an album row open the player for its first or second video; a
        // button whose video does not exist does nothing. videoId must parse as an int, or
        // Integer.parseInt throws.
        RoomListInfo info = adapter.getItem(position);
        if (info != null && info.videoList != null) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.tv_album_video_1:
                    if (info.videoList.size() > 0) {
                        intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId", Integer.parseInt(info.videoList.get(0).videoId));
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_album_video_2:
                    if (info.videoList.size() > 1) {
                        intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId", Integer.parseInt(info.videoList.get(1).videoId));
                        startActivity(intent);
                    }
                    break;
            }
        }

    }

    @Override
    public void onLiveClick(View v, int position) {
        RoomListInfo info = adapter.getItem(position);
        if (info != null) {
            LiveRoomOpenHelper.operatorForRoom(getContext(), info).setFrom("搜索结果-专辑").open();
        }
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // loadAlbums returns early for an empty keyword, so an empty lastKeyword never equals the
        // keyword it checks and this refresh always gets past the same-keyword check.
        lastKeyword = "";
        loadAlbums(true);
    }

    @Override
    public void onAlbumClick(View view, int position) {
        // An album opens only if it has at least one video, else a toast shows; the player gets
        // the album id rather than a video id.
        RoomListInfo info = adapter.getItem(position);
        boolean openable = true;
        if (info == null) {
            openable = false;
        }else {
            List<RoomListInfo> videos = info.videoList;
            if (videos == null || videos.size() <= 0 ) {
                openable = false;
            }
        }
        if (!openable) {
            showToast("该专辑暂无视频");
            return ;
        }
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("albumId",info.albumId);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_album_fragment, container, false);
        loadingView = view.findViewById(R.id.search_album_loading_view);
        recyclerView = view.findViewById(R.id.search_album_recycler_view);

        loadingView.setOnReloadingListener(this);
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addOnScrollListener(loadMoreListener =new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int loadPage) {
                // While a request runs the scroll event is released without touching page, so one
                // request never raises the page twice.
                if (loadingInProgress) {
                    finishLoading();
                    return;
                }
                page++;
                loadAlbums(false);
            }
        });
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_search_album_item));
        recyclerView.getRefreshableView().addItemDecoration(decoration);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume; the same-keyword check makes this a no-op once the current
        // keyword has results.
        loadAlbums(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only after onCreateView, since a refresh uses loadMoreListener and loadingView.
        if (isVisibleToUser && loadingView != null) {
            loadAlbums(true);
        }
    }
}
