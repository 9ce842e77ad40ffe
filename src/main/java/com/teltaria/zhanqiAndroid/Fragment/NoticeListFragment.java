/*
 * Shows a paged, pull-to-refresh list of notices of one type and opens a reading screen for a
 * tapped notice. The view setup calls init and then requestNoticeList. Pull-down refresh,
 * scrolling to the last item and the loading view's reload tap all lead to that same request,
 * steered by the shared pageIndex and reloading fields. Each successful response updates pageCount
 * and is filtered into dataMap under the type. The stored array is then handed to the adapter.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.Adapter.NoticeAdapter;
import com.teltaria.zhanqiAndroid.R;
import app.net.mapper.ApiClient;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示某一种通知类型的列表
 */
public class NoticeListFragment extends Fragment implements AdapterView.OnItemClickListener,
        LoadingView.OnReloadingListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Key under which newInstance stores the type that onCreate reads back.
     */
    private static final String NOTICE_TYPE_KEY = "notice_type_key";
    private PullToRefreshListView refreshListView;
    private LoadingView loadingView;
    private NoticeAdapter noticeAdapter;
    /**
     * Page number sent with each request, starting at 1; init and onRefresh reset it to 1.
     */
    private int pageIndex;
    /**
     * When true, the next response replaces the cached list instead of being appended to it.
     */
    private boolean reloading;
    private String type;
    /**
     * Total pages, set from the server's count at 15 items per page. Its starting value of 1 makes
     * onLastItemVisible stop before the first response arrives.
     */
    private int pageCount;
    /**
     * Cache keyed by notice type; updateList reads only the entry for this fragment's type.
     */
    private Map<String, JSONArray> dataMap;

    public static NoticeListFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString(NOTICE_TYPE_KEY, type);
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NoticeListFragment() {
        type = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(NOTICE_TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_list_fragment_layout, container, false);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.notice_list_view);
        loadingView = (LoadingView) view.findViewById(R.id.notice_loading);
        loadingView.showLoading();
        // init must run before the request, because the request reads pageIndex and reloading and
        // its callbacks use dataMap and the adapter.
        init();
        requestNoticeList();
        return view;
    }

    private void init() {
        pageIndex = 1;
        reloading = true;
        pageCount = 1;
        dataMap = new HashMap<>(5);
        noticeAdapter = new NoticeAdapter();
        refreshListView.setAdapter(noticeAdapter);
        refreshListView.setOnLastItemVisibleListener(this);
        refreshListView.setOnItemClickListener(this);
        refreshListView.setOnRefreshListener(this);
        loadingView.setOnReloadingListener(this);

    }

    /**
     * 请求新数据
     */
    private void requestNoticeList() {
        debug("request notice list");
        // The type and append mode are captured when the request is sent, so the callback uses
        // those values even if reloading changes before it returns.
        final String requestType = type;
        final boolean append = !reloading;
        ApiClient.request(ApiUrls.noticeList(requestType, 15, pageIndex), new
                JsonResponseCallback() {
                    @Override
                    protected void onFail(int retCode, String retMsg) {
                        super.onFail(retCode, retMsg);
                        refreshComplete();
                        loadingView.showFail();
                    }

                    @Override
                    protected void onNetError(int httpStatus) {
                        refreshComplete();
                        loadingView.showNetError();
                    }

                    @Override
                    protected void onSuccess(JSONObject response, String retMsg) throws
                            JSONException {
                        refreshComplete();
                        loadingView.cancelLoading();
                        // A missing count defaults to 1. For example, a count of 31 gives ceil(31
                        // / 15.0) = 3 pages, and a count of 0 gives 0 pages.
                        int cnt = response.optInt("cnt", 1);
                        pageCount = (int) Math.ceil(cnt * 1.0 / 15.0);
                        JSONArray notices = response.getJSONArray("news");
                        casheData(requestType, notices, append);
                        updateList();
                    }
                });
    }

    /**
     * 缓存数据
     */
    private void casheData(String type, JSONArray toAppend, boolean appand) {
        // A fresh array is stored when the type has no entry yet or when not appending, so a
        // refresh discards earlier pages.
        if (!dataMap.containsKey(type) || !appand) {
            dataMap.put(type, new JSONArray());
        }
        JSONArray items = dataMap.get(type);
        try {
            for (int i = 0; i < toAppend.length(); i++) {
                JSONObject noticeItem = toAppend.getJSONObject(i);
                String url = noticeItem.optString("url");
                // The pattern must match the whole URL, so it tests for an http or https start.
                // Items without such a start, including those with no url (optString gives ""),
                // are kept. Web links are kept only under the fixed news prefix.
                if (!url.matches("http(s)?.*") || url.startsWith("http://www.streamsite.example/news/")) {
                    items.put(noticeItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新列表显示
     */
    private void updateList() {
        debug("update notice list");
        // Returns without touching the adapter when nothing has been cached for this type yet.
        JSONArray array = dataMap.get(type);
        if (array == null)
            return;
        noticeAdapter.setData(array);
        noticeAdapter.notifyDataSetChanged();
    }

    private void refreshComplete() {
        refreshListView.onRefreshComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 当列表最后一个Item可见，需要刷新
     */
    @Override
    public void onLastItemVisible() {
        // Once the last known page is loaded, the refresh state is cleared instead of sending
        // another request.
        if (pageIndex >= pageCount) {
            loadingView.cancelLoading();
            refreshComplete();
            debug("no more");
            return;
        }
        pageIndex++;
        // Setting reloading to false makes the next response append to the cached list.
        reloading = false;
        requestNoticeList();
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        reloading = true;
        requestNoticeList();
    }

    /**
     * 当第一次无法加载的时候，在单击后重新加载
     */
    @Override
    public void onReloading(LoadingView loadingView) {
        // Retries with whatever pageIndex and reloading currently hold.
        loadingView.showLoading();
        requestNoticeList();
    }

    private void debug(String s) {
        Log.d(getClass().getName(), s);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views, so they are subtracted to get the adapter index;
        // for example, position 1 with one header maps to item 0.
        int headViewsCount = refreshListView.getRefreshableView().getHeaderViewsCount();
        int realPosition = position - headViewsCount;
        JSONObject item = (JSONObject) noticeAdapter.getItem(realPosition);
        readNotice(item);
    }

    /**
     * 查看通知
     */
    private void readNotice(JSONObject noticeItem) {
        try {
            Intent intent = new Intent(getActivity(), NoticeReadingActivity.class);
            // A missing or non-integer id is only logged, and no activity is started.
            intent.putExtra("notice_id", noticeItem.getInt("id"));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
