/*
 * Shows anchor search results for a keyword set from outside in a list view, loading the next page
 * when the last row becomes visible. Visibility, reload and paging all go through loadAnchors.
 * There, lastKeyword blocks repeat searches, loadingMore marks a next-page request, and
 * refreshPending tells the success handler to drop rows from an older keyword. Rows accumulate in
 * anchors, which is handed to the adapter; empty results and failures roll a paging request back
 * through cancelLoadMore. Tapping a row opens that anchor's live room.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.SearchAnchorListAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.core.ApiUrls;
import app.core.AppLog;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAnchorFragment extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener, LoadingView.OnReloadListener {

    private static final String TAG = "SearchAnchorFragment";
    private Context context;
    private View view;
    // 查询的pagesize
    private int pageSize = 20;
    // 当前页码
    private int page = 1;
    // 总页数
    private int totalPage = 0;
    /**
     * Keyword of the last successful response; loadAnchors skips a new search for the same
     * keyword, though paging still passes.
     */
    private String lastKeyword = "";
    private String keyword = "";
    /**
     * Set once the first request is sent, so setUserVisibleHint only marks a refresh when there
     * may be old rows to replace.
     */
    private boolean requested = false;
    /**
     * Tells the next successful response to clear anchors before adding the new rows.
     */
    private boolean refreshPending = false;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * All rows loaded so far across pages; the adapter and the item click handler both read from
     * this list.
     */
    private List<RoomListInfo> anchors = new ArrayList<>();
    private boolean loadingMore = false;
    private SearchAnchorListAdapter adapter;
    private PullToRefreshListView listView;
    private LoadingView loadingView;

    /**
     * 加载主播信息列表
     */
    private void loadAnchors() {
        if (keyword == null || "".equals(keyword)) {
            return;
        }
        if (lastKeyword.equals(keyword) && !loadingMore) {
            return;
        }
        
        // A first or repeated search starts at page 1 and uses the full-screen loading state;
        // neither happens while paging.
        if (!loadingMore) {
            loadingView.showLoading();
            page = 1;
        }

        requested = true;
        String url = ApiUrls.zsearchUrl("anchor", URLEncoder.encode(keyword), pageSize, page);
        HttpClient.get(url, new HttpResponseHandler() {

            @Override
            public void onFail(int statusCode, String reasonPhrase) {
                super.onFail(statusCode, reasonPhrase);
                cancelLoadMore();
                // The error state is shown whether or not this was a paging request.
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
                cancelLoadMore();
                loadingView.showNetError();
            }

            @Override
            public void onSuccess(JSONObject response, String message) throws JSONException {
                lastKeyword = keyword;
                if (response.length() == 0 && message.equals("empty")) {
                    cancelLoadMore();
                    loadingView.showNone();
                    return;
                }
                totalPage = response.optInt("totalPage");
                // Example: after a keyword change with old rows present, the rows are cleared and
                // refreshPending reset, so the result is rebound through bindAdapter below; if
                // anchors was already empty, refreshPending stays set and the branch below updates
                // the existing adapter instead.
                if (!anchors.isEmpty() && refreshPending) {
                    anchors.clear();
                    refreshPending = false;
                }
                LiveRoomList data = new LiveRoomList();
                anchors.addAll(data.getSearchListInfo(response.optJSONArray("anchors")));
                // Paging updates the existing adapter and closes the list's loading indicator; a
                // first or new search goes through bindAdapter.
                if ((loadingMore || refreshPending) && adapter != null) {
                    adapter.setAnchors(anchors);
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    loadingMore = false;
                    AppLog.verbose("SearchAnchorFragment上拉加载完毕");
                } else {
                    bindAdapter();
                }
                loadingView.hide();
            }

            @Override
            public void onSuccess(JSONArray response, String message) throws JSONException {
                lastKeyword = keyword;
                if (response.length() == 0) {
                    cancelLoadMore();
                    loadingView.showNone();
                    return;
                }
            }

        });
    }

    /**
     * Ends a next-page request that brought no rows, so the same page is asked for on the next
     * scroll.
     */
    private void cancelLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            page -= 1;
        }
    }

    /**
     * Creates the adapter once, then on every call gives it the current anchors and sets it on the
     * list again.
     */
    private void bindAdapter() {
        if (adapter == null) {
            adapter = new SearchAnchorListAdapter(context);
        }
        adapter.setAnchors(anchors);
        listView.setAdapter(adapter);
    }

    private void init() {
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnLastItemVisibleListener(this);
        loadingView.setOnReloadingListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position是从1开始的，我们要-1
                position--;
                // Positions at or beyond the number of loaded rows are ignored.
                if (position < anchors.size()) {
                    RoomListInfo anchor = anchors.get(position);
                    LiveRoomOpenHelper.operatorForRoom(getContext(), anchor).setFrom("搜索结果-主播").open();
                }
            }
        });
    }

    @Override
    public void onReload(LoadingView loadingView) {
        AppLog.debug(TAG + "onReloading");
        // lastKeyword is only set on success, so a reload goes through after a failed search but
        // is skipped if the keyword already has results.
        loadAnchors();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for creating the adapter in bindAdapter.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search_anchor_fragment, container, false);
        listView = view.findViewById(R.id.search_anchor_listview);
        loadingView = view.findViewById(R.id.search_anchor_loading_view);
        init();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // A keyword change after an earlier request means the old rows must be replaced rather
            // than extended.
            if (requested && !lastKeyword.equals(keyword)) {
                refreshPending = true;
            }
            loadAnchors();
        }
    }

    @Override
    public void onLastItemVisible() {
        // loadingMore防止重复请求
        if (loadingMore) {
            return;
        }
        // At the last page nothing is requested: with totalPage 3 and page 3, only the list's
        // refresh state is closed.
        if (page == totalPage) {
            AppLog.verbose("SearchAnchorFragment上拉加载到底");
            listView.onRefreshComplete();
            return;
        }

        // page is raised before the request; cancelLoadMore lowers it again if the response is
        // empty or fails.
        loadingMore = true;
        page += 1;
        loadAnchors();
        AppLog.verbose("SearchAnchorFragment上拉加载");
    }
}
