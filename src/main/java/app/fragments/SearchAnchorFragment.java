/*
 * Shows anchor results for a search keyword in a pull-to-refresh list with pulling turned off,
 * fetching pages of pageSize rows and opening a live room when a row is tapped. A fresh search
 * runs when the fragment becomes visible or the reload button is pressed, and the next page is
 * fetched when the last row comes into view. The loading flag marks a next-page request in flight,
 * page and totalPage track paging, and items holds the rows given to the adapter. lastKeyword
 * stops repeat fetches for a keyword already shown, and hasMore marks that the next reply must
 * replace the old keyword's rows rather than add to them.
 */
package app.fragments;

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

import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.Logger;
import app.util3.ZhanqiUrls;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAnchorFragment extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener, LoadingView.OnReloadListener {
    public static final String TAG = "SearchAnchorFragment";

    public Context context;

    public View rootView;
    public PullToRefreshListView listView;
    public SearchAnchorListAdapter adapter;
    public LoadingView loadingView;

    public String keyword = "";
    /**
     * Page asked for by the current or last request; set to 1 for a fresh search and raised by
     * onLastItemVisible.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Taken from the last reply; onLastItemVisible stops paging when page reaches it.
     */
    public int totalPage = 0;

    /**
     * Rows given to the adapter; results for a new keyword clear it first, while next pages
     * append.
     */
    public List<RoomListInfo> items = new ArrayList<>();
    public String lastKeyword = "";
    /**
     * True while a next-page request is out; cleared when its reply is applied or by
     * cancelLoadMore.
     */
    public boolean loading = false;
    public boolean hasMore = false;
    /**
     * Set once any search has started; setUserVisibleHint uses it with lastKeyword to detect that
     * a new keyword replaces old results.
     */
    public boolean searching = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so updateAdapter can build the adapter.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.search_anchor_fragment, container, false);
        listView = (PullToRefreshListView)rootView.findViewById(R.id.search_anchor_listview);
        loadingView = rootView.findViewById(R.id.search_anchor_loading_view);
        init();
        return rootView;
    }

    private void init() {
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnLastItemVisibleListener(this);
        loadingView.setOnReloadingListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of items, so position 1 is the first row; positions
                // past the end of items are ignored.
                if (position - 1 < items.size()) {
                    RoomListInfo roomListInfo = items.get(position - 1);
                    LiveRoomOpenHelper.with(getContext(), roomListInfo).setSource("搜索结果-主播").open();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // A keyword change after an earlier search sets hasMore, so the coming reply clears
            // the old rows before adding the new ones.
            if (searching && !lastKeyword.equals(keyword)) {
                hasMore = true;
            }
            loadData();
        }
    }

    private void loadData() {
        if (keyword == null || "".equals(keyword)) {
            return;
        }

        // Skips when this keyword is already shown, unless a next-page request (loading true) is
        // being made.
        if (lastKeyword.equals(keyword) && !loading) {
            return;
        }
        // A fresh search starts at page 1 and shows the full-screen loading view; neither happens
        // while fetching the next page.
        if (!loading) {
            loadingView.showLoading();
            page = 1;
        }
        searching = true;

        String url = ZhanqiUrls.getZsearchPage("anchor", URLEncoder.encode(keyword), pageSize, page);

        HttpHelper.getUrl(url, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject json, String message) throws JSONException {
                lastKeyword = keyword;
                if (json.length() == 0 && message.equals("empty")) {
                    cancelLoadMore();
                    loadingView.showEmptyIcon();
                    return;
                }

                totalPage = json.optInt("totalPage");
                // Rows for the previous keyword are dropped once, when a keyword change was
                // flagged; next pages skip this and append.
                if (!items.isEmpty() && hasMore) {
                    items.clear();
                    hasMore = false;
                }
                LiveRoomList liveRoomList = new LiveRoomList();
                items.addAll(liveRoomList.getSearchListInfo(json.optJSONArray("anchors")));
                // Reads as (!loading && !hasMore) || adapter == null: a fresh search, or a missing
                // adapter, attaches the adapter to the list, while a next-page reply only
                // refreshes it and clears loading.
                if (!loading && !hasMore || adapter == null) {
                    updateAdapter();
                }else {
                    adapter.setData(items);
                    adapter.notifyDataSetChanged();
                    listView.f();
                    loading = false;
                    Logger.verbose(TAG + "上拉加载完毕");
                }
                loadingView.hide();
            }

            @Override
            public void onSuccess(JSONArray json, String message) throws JSONException {
                // An array reply changes the views only when empty, undoing a next-page step and
                // showing the empty icon.
                lastKeyword = keyword;
                if (json.length() == 0) {
                    cancelLoadMore();
                    loadingView.showEmptyIcon();
                }
            }

            @Override
            public void onFail(int stateCode, String error) {
                super.onFail(stateCode, error);
                // The error view is shown here even when only a next-page request failed.
                cancelLoadMore();
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int errorCode) {
                super.onNetError(errorCode);
                cancelLoadMore();
                loadingView.showNetError();
            }
        });
    }

    /**
     * Ends a next-page request that brought no rows, so the same page is asked for on the next
     * scroll.
     */
    private void cancelLoadMore() {
        // Only a next-page request has raised page, so only then is it lowered: a failed request
        // for page 3 puts page back to 2, and the next onLastItemVisible asks for 3 again.
        if (loading) {
            loading = false;
            page--;
        }
    }

    private void updateAdapter() {
        if (adapter == null) {
            // The adapter is made once, and on each fresh search it is given the current items and
            // set on the list again.
            adapter = new SearchAnchorListAdapter(context);
        }
        adapter.setData(items);
        listView.setAdapter(adapter);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onLastItemVisible() {
        if (loading) {
            return;
        }

        // At the last page (for example page 3 of totalPage 3) nothing is fetched. Otherwise page
        // is raised first and loadData runs with loading true, which skips the reset to page 1 and
        // the full-screen loading view.
        if (page == totalPage) {
            Logger.verbose(TAG + "上拉加载到底");
            listView.f();
        }else {
            loading = true;
            page++;
            loadData();
            Logger.verbose(TAG + "上拉加载");
        }
    }

    @Override
    public void onReload(LoadingView view) {
        // Failures leave lastKeyword unchanged, so a retry after a failed fresh search passes the
        // same-keyword check in loadData.
        Logger.debug(TAG + "onReloading");
        loadData();
    }
}
