/*
 * Fetches guess records one page at a time over HTTP into a pull-to-refresh list, sending 1-based
 * page numbers as pages and the page size as rows. onCreateView runs the first fetch. Pulling down
 * sets refreshing and returns to page 1, and reaching the last row sets loadingMore and advances
 * pageIndex. On success the flags decide whether rows are cleared, appended or bound through a new
 * adapter, and both flags are cleared afterwards; on failure the loading view shows an error and
 * its reload fetches the same page.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.GuessRecordAdapter;
import com.teltaria.zhanqiAndroid.Bean.GuessRecordInfo;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuessRecordFragment extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener, LoadingView.OnReloadListener {

    private View rootView;
    private LoadingView loadingView;
    private PullToRefreshListView listView;
    private GuessRecordAdapter adapter;
    private TextView emptyText;

    private GuessRecordInfo recordInfo = new GuessRecordInfo();
    private List<GuessRecordInfo.GuessRecordInfos> records = new ArrayList<>();

    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * 1-based, so the first request sends pages=1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set from cnt on each success; it is 0 until the first response, which keeps
     * onLastItemVisible from requesting more.
     */
    private int pageCount = 0;

    private void fetchRecords() {
        String url = ApiUrls.guessUserListPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("pages", pageIndex);
        params.put("rows", pageSize);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result, String message) throws JSONException {
                super.onSuccess(result, message);
                loadingView.hide();
                if (refreshing) {
                    records.clear();   //下拉刷新先清除原有列表数据
                }
                // getJSONArray throws JSONException when list is absent or not an array, and then
                // none of the updates below run.
                JSONArray list = result.getJSONArray("list");
                // cnt 41 with 20 rows gives ceil(2.05) = 3 pages.
                pageCount = (int) Math.ceil((float) result.optInt("cnt") / pageSize);
                // An empty page reveals the empty text, any other page hides it. The adapter is still
                // updated below.
                if (list.length() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                }
                records.addAll(recordInfo.getGuessRecordInfos(list));
                // Only a refresh or next page updates the current adapter; the first load and a
                // reload after an error go through bindAdapter.
                if (null != adapter && (refreshing || loadingMore)) {
                    adapter.setRecords(records);
                    adapter.notifyDataSetChanged();
                } else {
                    bindAdapter();
                }
                listView.onRefreshComplete();  //下拉刷新和上拉加载完成复位
                loadingMore = false;
                refreshing = false;
            }

            @Override
            public void onFail(int status, String message) {
                // The flags are not cleared on failure, so loadingMore keeps blocking
                // onLastItemVisible until a fetch succeeds.
                super.onFail(status, message);
                if (null != loadingView) {
                    loadingView.showDataError();
                }
                if (null != listView) {
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onNetError(int status) {
                super.onNetError(status);
                if (null != loadingView) {
                    loadingView.showNetError();
                }
                if (null != listView) {
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Builds a new adapter on each call, replacing any earlier one on the list view.
     */
    public void bindAdapter() {
        adapter = new GuessRecordAdapter(getActivity());
        adapter.setRecords(records);
        listView.setAdapter(adapter);
    }

    @Override
    public void onReload(LoadingView loadingView) {
        fetchRecords();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.guess_record_fragment, container, false);
        loadingView = rootView.findViewById(R.id.guess_record_loading_view);
        loadingView.showLoading();
        loadingView.setOnReloadingListener(this);
        emptyText = rootView.findViewById(R.id.guess_record_empty_text);
        listView = rootView.findViewById(R.id.guess_record_refresh_list);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // refreshing makes the success handler clear the old rows; pageSize goes back to
                // 20 along with page 1.
                refreshing = true;
                pageIndex = 1;
                pageSize = 20;
                fetchRecords();
            }
        });
        fetchRecords();
        return rootView;
    }

    @Override
    public void onLastItemVisible() {
        // A page still loading is not asked for again.
        if (loadingMore || pageCount <= pageIndex) {
            return;
        }
        // Reached only while pageIndex < pageCount, so with 3 pages the last request sends
        // pages=3.
        loadingMore = true;
        pageIndex++;
        fetchRecords();
    }
}
