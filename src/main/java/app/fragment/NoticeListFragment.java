/*
 * Shows a paged list of notices of one type, 15 per request, in a pull-to-refresh list with a
 * loading view that shows progress and errors. Pulling down resets to page 1 and replaces the
 * list. Reaching the last item asks for the next page and appends it, until the page count from
 * the last response is reached. requestNoticeList captures the page mode (replace or append) when
 * it sends the request, and its success callback filters the notices into a per-type cache and
 * pushes the current type's list to the adapter. Tapping a row opens a reading screen for that
 * notice's id.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.ui.adapter.NoticeAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, LoadingView.OnReloadListener, AdapterView.OnItemClickListener {
    /**
     * Argument key that newInstance writes and onCreate reads back into noticeType.
     */
    private static final String NOTICE_TYPE_KEY = "notice_type_key";
    private PullToRefreshListView listView;
    private LoadingView loadingView;
    private NoticeAdapter adapter;
    /**
     * Filtered notices cached per type; only the entry for noticeType is ever given to the
     * adapter.
     */
    private Map<String, JSONArray> noticeLists;
    private String noticeType = "";
    /**
     * page is the 1-based page the next request asks for; refreshing true means the response
     * replaces the cached list, false means it is appended.
     */
    private int page;
    private boolean refreshing;
    private int pageCount;

    /**
     * The type's array is recreated when replacing or when none exists yet, then only notices
     * whose url is not an absolute http/https link, or that starts with the one allowed news
     * prefix, are added; a missing url reads as "" and is kept, while an https link elsewhere is
     * dropped.
     */
    private void appendNotices(String type, JSONArray data, boolean isAdd) {
        if (!noticeLists.containsKey(type) || !isAdd) {
            noticeLists.put(type, new JSONArray());
        }
        JSONArray noticeList = noticeLists.get(type);
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONObject notice = data.getJSONObject(i);
                String url = notice.optString("url");
                if (!url.matches("http(s)?.*") || url.startsWith("http://www.live-site.example/news/")) {
                    noticeList.put(notice);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void logDebug(String msg) {
        Log.d(getClass().getName(), msg);
    }

    public static NoticeListFragment newInstance(String noticeType) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle args = new Bundle();
        args.putString(NOTICE_TYPE_KEY, noticeType);
        fragment.setArguments(args);
        return fragment;
    }

    private void openNotice(JSONObject notice) {
        try {
            Intent intent = new Intent(getActivity(), NoticeReadingActivity.class);
            // getInt throws when id is missing or not numeric, so nothing is started for such a
            // notice.
            intent.putExtra("notice_id", notice.getInt("id"));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void stopRefreshing() {
        listView.onRefreshComplete();
    }

    private void requestNoticeList() {
        logDebug("request notice list");
        // Type and mode are captured when the request is sent, so a later onRefresh or
        // onLastItemVisible changing the fields cannot alter how this response is stored.
        final String type = noticeType;
        final boolean isAdd = !refreshing;
        // The page size 15 here must match the divisor used for pageCount below.
        HttpClient.get(ApiUrls.newsListUrl(type, 15, page),
                new HttpResponseHandler() {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        stopRefreshing();
                        loadingView.showDataError();
                    }

                    @Override
                    public void onNetError(int code) {
                        stopRefreshing();
                        loadingView.showNetError();
                    }

                    @Override
                    public void onSuccess(JSONObject data, String msg) throws JSONException {
                        stopRefreshing();
                        loadingView.hide();
                        // Example: cnt 31 gives ceil(31 / 15.0) = 3 pages; a missing cnt counts as
                        // 1, giving one page, and cnt 0 gives 0 pages, so load-more stops at once.
                        int total = data.optInt("cnt", 1);
                        pageCount = (int) Math.ceil(total * 1.0 / 15);
                        JSONArray notices = data.getJSONArray("news");
                        appendNotices(type, notices, isAdd);
                        updateNoticeList();
                    }
                });
    }

    private void updateNoticeList() {
        logDebug("update notice list");
        // Null until a successful response has stored a list for this type, in which case the
        // adapter keeps its old data.
        JSONArray noticeList = noticeLists.get(noticeType);
        if (noticeList == null) {
            return;
        }
        adapter.setData(noticeList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run after listView and loadingView are looked up, since it wires every listener to them
     * and resets paging to page 1 in refresh mode.
     */
    private void init() {
        page = 1;
        refreshing = true;
        pageCount = 1;
        noticeLists = new HashMap<>(5);
        adapter = new NoticeAdapter();
        listView.setAdapter(adapter);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        loadingView.setOnReloadingListener(this);
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        refreshing = true;
        requestNoticeList();
    }

    /**
     * 网络异常重连
     */
    @Override
    public void onReload(LoadingView loadingView) {
        // Retries with the current page and mode, so a failed load-more retries that same page and
        // appends it.
        loadingView.showLoading();
        requestNoticeList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            noticeType = getArguments().getString(NOTICE_TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_list_fragment_layout, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.notice_list_view);
        loadingView = (LoadingView) view.findViewById(R.id.notice_loading);
        loadingView.showLoading();
        // init must precede the first request, because the callbacks use the adapter and cache it
        // creates.
        init();
        requestNoticeList();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list counts its header views in positions, so they are subtracted to
        // get the adapter index.
        position = position - listView.getRefreshableView().getHeaderViewsCount();
        JSONObject notice = (JSONObject) adapter.getItem(position);
        openNotice(notice);
    }

    /**
     * 加载更多回调
     */
    @Override
    public void onLastItemVisible() {
        // Example: with pageCount 3 and page 3 no request is made and any refresh indicator is
        // stopped.
        if (page >= pageCount) {
            loadingView.hide();
            stopRefreshing();
            logDebug("no more");
            return;

        }
        // The page is advanced and append mode set before the request, which reads both fields.
        page++;
        refreshing = false;
        requestNoticeList();
    }
}
