/*
 * Lists the user's spend records from the first of this month to today, loading 20 per request by
 * offset and adding pages as the end of the list shows. requestRecords is the single request path.
 * Pull-to-refresh resets the offset and sets refreshing so the reply clears the list, while
 * onLastItemVisible sets loadingMore and moves the offset on. Each reply recomputes totalPages
 * from cnt, fills records and either updates the adapter or binds a new one. The LoadingView
 * covers the first load and errors, and its reload repeats the last request.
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
import com.teltaria.zhanqiAndroid.Adapter.SpendRecordAdapter;
import com.teltaria.zhanqiAndroid.Bean.SpendRecordInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.core.ApiUrls;
import app.core.HttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpendRecordFragment extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener, LoadingView.OnReloadListener {

    private LoadingView loadingView;
    private PullToRefreshListView listView;
    private SpendRecordAdapter adapter;
    private TextView emptyText;
    private View rootView;
    private final int startIndex = 0;
    private final int indexStep = 1;
    /**
     * Dates go to the server as yyyy-MM-dd; both bounds are fixed when the fragment is created and
     * do not move on later refreshes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Date today = new Date(System.currentTimeMillis());
    private String endTime = dateFormat.format(today);
    private String startTime = dateFormat.format(getThisMonthStart());
    private SpendRecordInfo spendRecordInfo = new SpendRecordInfo();
    /**
     * Rows accumulated across pages; the adapter is handed this list.
     */
    private List<SpendRecordInfo.SpendRecordInfos> records = new ArrayList<SpendRecordInfo.SpendRecordInfos>();
    private List<SpendRecordInfo.SpendRecordInfos> items;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private int pageSize = 20;
    private int startOffset = 0;
    /**
     * 0-based page index; startOffset is currentPage * pageSize.
     */
    private int currentPage = 0;
    private int totalPages = 0;


    //上个月的开始时间
    private long getLastMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        calendar.set(Calendar.DATE, 1);
        return calendar.getTimeInMillis();
    }

    //这个月的开始时间
    private long getThisMonthStart() {
        // Keeps the current month and moves to day 1, leaving the time of day as it is now.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DATE, 1);
        return calendar.getTimeInMillis();
    }

    //发起请求
    private void requestRecords() {
        String url = ApiUrls.giftUseLogPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("stime", startTime);
        params.put("etime", endTime);
        params.put("nums", pageSize);
        params.put("start", startOffset);
        HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(getActivity()) {
            @Override
            public void onFail(int failType, String rawData) {
                super.onFail(failType, rawData);
                // loadingMore stays true after a failure, so scroll paging waits until a reload
                // succeeds.
                listView.onRefreshComplete();

                if (loadingView!=null){
                    loadingView.showDataError();
                }
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
                listView.onRefreshComplete();

                if (loadingView!=null){
                    loadingView.showNetError();
                }
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {

                loadingView.hide();
                super.onSuccess(data, msg);
                int cnt = data.optInt("cnt");
                // Rounds up: cnt 45 with pageSize 20 gives 2.25, so 3 pages; cnt 0 gives 0 pages
                // and shows the empty text.
                totalPages = (int) Math.ceil((float) cnt / pageSize);
                if (cnt == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                }
                // Only a pull refresh clears; the first load and paging add to records.
                if (refreshing) {
                    records.clear();
                }
                records.addAll(spendRecordInfo.getSpendRecordInfos(data));
                // The first reply, or any reply with neither flag set such as a reload after a
                // failed first load, builds a new adapter instead.
                if (adapter != null && (refreshing || loadingMore)) {
                    adapter.setRecords(records);
                    adapter.notifyDataSetChanged();
                } else {
                    bindAdapter();
                }

                listView.onRefreshComplete();
                loadingMore = false;
                refreshing = false;

            }
        });
    }

    //listview的adapter
    public void bindAdapter() {
        adapter = new SpendRecordAdapter(getActivity());
        adapter.setRecords(records);
        listView.setAdapter(adapter);
    }


    @Override
    public void onReload(LoadingView loadingView) {
        // The error view covers the list, so this is the only way on after a failure. The offset
        // and flags are kept, so a failed load-more or refresh is repeated as it was.
        requestRecords();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.spend_record_fragment, container, false);
        loadingView = (LoadingView) rootView.findViewById(R.id.spend_record_loading_view);
        // The spinner stays until the first successful reply hides it.
        loadingView.showLoading();
        loadingView.setOnReloadingListener(this);
        emptyText = (TextView) rootView.findViewById(R.id.spend_record_empty_text);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.spend_record_refresh_list);

        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                currentPage = 0;
                startOffset = 0;
                requestRecords();
            }
        });
        requestRecords();
        return rootView;
    }

    //pulltorefresh的上拉加载
    @Override
    public void onLastItemVisible() {
        // Stops when the next page would go past the last: with totalPages 3, currentPage 0 and 1
        // go on, and at currentPage 2 it stops; page 1 uses offset 20.
        if (loadingMore || totalPages <= currentPage + 1) {
            return;
        }
        loadingMore = true;
        currentPage += 1;
        startOffset = currentPage * pageSize;
        requestRecords();

    }
}
