/*
 * Shows paged anchor search results in a pull-to-refresh list and opens the chosen anchor's room.
 * The search text comes from setData, and a search runs when the view is built while visible, when
 * the fragment becomes visible, or on reload. getAnchorResult skips a text already loaded unless a
 * page load is under way. Reaching the last row sets anchorPullToRefresh and raises page, and the
 * response appends rows to anchorinfos, the list the adapter shows. anchorReLoad marks that a new
 * text replaced an earlier search, so the old rows are cleared when the new results arrive, while
 * cancelPageLoad undoes a page load that failed or came back empty.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.SearchAnchorListAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.Analytics;
import com.teltaria.zhanqiAndroid.common.ApiClient;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;
import com.teltaria.zhanqiAndroid.common.RoomNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAnchorFragment extends Fragment implements LoadingView.OnReloadingListener, PullToRefreshBase.OnLastItemVisibleListener {
    private static final String TAG = "SearchAnchorFragment";
    private Context mContext;
    private View SearchAnchorView;
    private PullToRefreshListView SearchAnchorList;
    private LoadingView loadingView;
    private SearchAnchorListAdapter mSearchAnchorListAdapter;
    private String SearchText = "";
    private int page = 1;
    private int num = 20;
    /**
     * Page count from the last response; onLastItemVisible compares page against it to decide
     * whether to load more.
     */
    private int totalPage = 0;
    /**
     * Rows from every page loaded for the current search; the success handler clears it only when
     * anchorReLoad is set.
     */
    private List<RoomListInfo> anchorinfos = new ArrayList<RoomListInfo>();
    private String LastSearchText = "";
    /**
     * True while a next-page request runs; it keeps getAnchorResult from skipping the same text
     * and from resetting page to 1.
     */
    private boolean anchorPullToRefresh = false;
    private boolean anchorReLoad = false;
    /**
     * Set once any search has been sent, so the first visible search is not treated as a reload.
     */
    private boolean hasSearch = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchAnchorView = inflater.inflate(R.layout.search_anchor_fragment, container, false);
        SearchAnchorList = (PullToRefreshListView) SearchAnchorView.findViewById(R.id.search_anchor_listview);
        loadingView = (LoadingView) SearchAnchorView.findViewById(R.id.search_anchor_loading_view);
        init();
        // Covers a fragment that is already visible when its view is built, since
        // setUserVisibleHint then saw a null loadingView and did nothing.
        if (getUserVisibleHint()) {
            getAnchorResult();
        }
        return SearchAnchorView;
    }

    private void init() {
        SearchAnchorList.setMode(PullToRefreshBase.Mode.DISABLED);
        SearchAnchorList.setOnLastItemVisibleListener(this);
        loadingView.setOnReloadingListener(this);
        SearchAnchorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list's header takes position 0
                position -= 1;
                // Positions at or past the end of anchorinfos are ignored.
                if (position < anchorinfos.size()) {
                    RoomListInfo info = anchorinfos.get(position);
                    RoomNavigator.navigate(getContext(), info).withSource("搜索结果-主播").go();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && loadingView != null) {
            // A text that differs from the last loaded one, after an earlier search, marks a
            // reload so the success handler clears the old rows first.
            if (hasSearch && !LastSearchText.equals(SearchText)) {
                anchorReLoad = true;
            }
            getAnchorResult();
        }
    }

    public void setData(String SearchText) {
        this.SearchText = SearchText;
    }

    private void getAnchorResult() {
        if (SearchText != null && !"".equals(SearchText)) {
            // For example, the same text while not paging sends nothing, but with
            // anchorPullToRefresh set the already raised page is requested.
            if (LastSearchText.equals(SearchText) && !anchorPullToRefresh) {
                return;
            }

            if (!anchorPullToRefresh) {
                loadingView.showLoading();
                page = 1;
            }
            hasSearch = true;

            String searchAnchorUrl = ApiUrls.buildSearchUrl("anchor", URLEncoder.encode(SearchText), num, page);
            ApiClient.get(searchAnchorUrl, new JsonResponseCallback() {
                @Override
                protected void onSuccess(JSONObject response, String message) throws JSONException {
                    LastSearchText = SearchText;
                    // The empty response also undoes a running page load through cancelPageLoad
                    // before the empty view is shown.
                    if (response.length() == 0 && message.equals("empty")) {
                        cancelPageLoad();
                        loadingView.showNone();
                        return;
                    }
                    SearchAnchorFragment.this.totalPage = response.optInt("totalPage");
                    // Old rows are dropped only when reloading and there are rows; with an empty
                    // list anchorReLoad stays set.
                    if (!anchorinfos.isEmpty() && anchorReLoad) {
                        anchorinfos.clear();
                        anchorReLoad = false;
                    }
                    LiveRoomList lrl = new LiveRoomList();
                    SearchAnchorFragment.this.anchorinfos.addAll(lrl.getSearchListInfo(response.optJSONArray("anchors")));
                    // Reads as (not paging and not reloading) or no adapter yet: a fresh search
                    // rebinds the adapter, while a page load updates it in place and ends paging.
                    if (!anchorPullToRefresh && !anchorReLoad || mSearchAnchorListAdapter == null) {
                        showSearchAnchor();
                    } else {
                        mSearchAnchorListAdapter.setData(SearchAnchorFragment.this.anchorinfos);
                        mSearchAnchorListAdapter.notifyDataSetChanged();
                        SearchAnchorList.onRefreshComplete();
                        anchorPullToRefresh = false;
                        Analytics.trackEvent("SearchAnchorFragment上拉加载完毕");
                    }
                    loadingView.cancelLoading();
                }

                @Override
                protected void onSuccess(JSONArray response, String message) throws JSONException {
                    LastSearchText = SearchText;
                    if (response.length() == 0) {
                        cancelPageLoad();
                        loadingView.showNone();
                        return;
                    }
                }

                @Override
                protected void onFail(int key, String message) {
                    // Both failure paths undo a running page load, then show the failure or
                    // network error view, whose reload button leads to onReloading.
                    super.onFail(key, message);
                    cancelPageLoad();
                    loadingView.showFail();
                }

                @Override
                protected void onNetError(int statusCode) {
                    super.onNetError(statusCode);
                    cancelPageLoad();
                    loadingView.showNetError();
                }
            });
        }
    }

    /**
     * Ends a page load that brought no rows, so the same page is asked for on the next scroll.
     */
    private void cancelPageLoad() {
        if (anchorPullToRefresh) {
            anchorPullToRefresh = false;
            page -= 1;
        }
    }

    private void showSearchAnchor() {
        if (mSearchAnchorListAdapter == null) {
            mSearchAnchorListAdapter = new SearchAnchorListAdapter(mContext);
        }
        mSearchAnchorListAdapter.setData(anchorinfos);
        SearchAnchorList.setAdapter(mSearchAnchorListAdapter);
    }

    @Override
    public void onLastItemVisible() {
        // Reaching the last row during a running page load is ignored.
        if (anchorPullToRefresh) {
            return;
        }
        // When page equals totalPage, e.g. 5 of 5, the list only ends its refresh state; on page 2
        // of 5, page 3 is requested.
        if (SearchAnchorFragment.this.page == SearchAnchorFragment.this.totalPage) {
            Analytics.trackEvent("SearchAnchorFragment上拉加载到底");
            SearchAnchorList.onRefreshComplete();
        } else {
            SearchAnchorFragment.this.anchorPullToRefresh = true;
            SearchAnchorFragment.this.page += 1;
            getAnchorResult();
            Analytics.trackEvent("SearchAnchorFragment上拉加载");
        }
    }

    @Override
    public void onReloading(LoadingView loadingView) {
        Analytics.trackScreen("SearchAnchorFragmentonReloading");
        getAnchorResult();
    }
}
