/*
 * Lists gold records from the first day of the current month to today, fetched page by page over
 * HTTP into a pull-to-refresh list. onCreateView shows the loading view and starts the first
 * fetchRecords. Pulling down resets the paging and sets refreshing, and reaching the last row
 * advances pageIndex and start and sets loadingMore. Each success reads those flags to decide
 * whether to clear the rows, append to them or bind the adapter, then clears both flags. On
 * failure the loading view shows an error, and its reload calls fetchRecords again with the same
 * paging values.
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
import com.teltaria.zhanqiAndroid.Adapter.BulletRecordAdapter;
import com.teltaria.zhanqiAndroid.Bean.BulletRecordInfo;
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

/**
 * 金币记录
 */

public class GoldRecordFragment extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener, LoadingView.OnReloadListener {

    private View rootView;
    private LoadingView loadingView;
    private PullToRefreshListView listView;
    private BulletRecordAdapter adapter;
    private TextView emptyText;

    /**
     * Field initializers run top to bottom, so dateFormat must stay above endDate and startDate,
     * which both format with it into day-precision strings sent as etime and stime.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured once at construction, so the date range stays fixed for the fragment's lifetime and
     * a pull-to-refresh does not move endDate forward.
     */
    private Date now = new Date(System.currentTimeMillis());
    private String endDate = dateFormat.format(now);
    /**
     * getMonthStart keeps the current time of day, but formatting drops it and leaves only the
     * date.
     */
    private String startDate = dateFormat.format(getMonthStart());

    private BulletRecordInfo recordInfo = new BulletRecordInfo();  //数据处理器
    private List<BulletRecordInfo.BulletRecordInfos> records = new ArrayList<>();  //数据列表

    private boolean refreshing = false;
    private boolean loadingMore = false;
    private int pageSize = 20;  //每页数量
    private int start = 0;
    private int pageIndex = 0;
    private int pageCount = 0;    //总页数

    /**
     * Sends the current stime, etime, nums and start values; callers set the paging fields and
     * flags before calling, because the callbacks read them only when the response arrives.
     */
    private void fetchRecords() {
        String url = ApiUrls.goldLogPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("stime", startDate);
        params.put("etime", endDate);
        params.put("nums", pageSize);
        params.put("start", start);
        HttpClient.getWithParams(url, params, new SimpleJsonHttpResponseHandler(getActivity()) {
            @Override
            public void onSuccess(JSONObject result, String message) throws JSONException {
                loadingView.hide();
                listView.onRefreshComplete();  //下拉刷新和上拉加载完成复位
                int total = result.optInt("cnt");
                // Float division before ceil makes a partial page count: cnt 45 gives 45 / 20 =
                // 2.25, rounded up to 3 pages.
                pageCount = (int) Math.ceil((float) total / pageSize);
                // With no records, the old rows are cleared, the flags reset and the empty text is
                // shown; everything below is skipped.
                if (total == 0) {
                    records.clear();
                    if (null != adapter) {
                        adapter.setRecords(records, 0);
                        adapter.notifyDataSetChanged();
                    }
                    loadingMore = false;
                    refreshing = false;
                    emptyText.setVisibility(View.VISIBLE);
                    return;
                }
                emptyText.setVisibility(View.GONE);
                if (refreshing) {
                    records.clear();   //下拉刷新先清除原有列表数据
                }
                records.addAll(recordInfo.getBulletRecordInfos(result));
                // The existing adapter is updated in place only for a refresh or next page; the
                // first load and a reload after an error go through bindAdapter, which sets the
                // adapter on the list.
                if (null != adapter && (loadingMore || refreshing)) {
                    adapter.setRecords(records, pageSize * pageIndex);
                    adapter.notifyDataSetChanged();
                } else {
                    bindAdapter();
                }
                loadingMore = false;
                refreshing = false;
                super.onSuccess(result, message);
            }

            @Override
            public void onFail(int status, String message) {
                // refreshing and loadingMore are left set on failure, so onLastItemVisible
                // requests nothing further and the next success is still handled as a refresh or
                // next page.
                super.onFail(status, message);
                if (null != listView) {
                    listView.onRefreshComplete();
                }
                if (null != loadingView) {
                    loadingView.showDataError();
                }
            }

            @Override
            public void onNetError(int status) {
                super.onNetError(status);
                if (null != listView) {
                    listView.onRefreshComplete();
                }
                if (null != loadingView) {
                    loadingView.showNetError();
                }
            }
        });
    }

    private long getPreviousMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * MONTH is set to its own value, so only DAY_OF_MONTH changes, and the hour, minute and second
     * of the current moment are kept.
     */
    private long getMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Creates the adapter on first use and reuses it afterwards, refills it with the whole records
     * list and sets it on the list view.
     */
    public void bindAdapter() {
        if (adapter == null) {
            adapter = new BulletRecordAdapter(getActivity());
        }
        adapter.setRecords(records, pageSize);
        listView.setAdapter(adapter);
    }

    @Override
    public void onReload(LoadingView loadingView) {
        fetchRecords();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bullet_record_fragment, container, false);
        loadingView = rootView.findViewById(R.id.recharge_record_loading_view);
        loadingView.showLoading();
        loadingView.setOnReloadingListener(this);
        emptyText = rootView.findViewById(R.id.recharge_record_empty_text);
        emptyText.setText("暂无金币记录");
        listView = rootView.findViewById(R.id.recharge_record_refresh_list);
        listView.setOnLastItemVisibleListener(this);
        // A pull-down starts over from offset 0 and marks refreshing, so the success handler
        // clears the old rows before adding the new page.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                pageIndex = 0;
                start = 0;
                fetchRecords();
            }
        });
        fetchRecords();
        return rootView;
    }

    @Override
    public void onLastItemVisible() {
        // pageIndex counts from 0, so nothing more is requested once it is pageCount - 1, or
        // while a page is still loading.
        if (loadingMore || pageCount <= pageIndex + 1) {
            return;
        }
        loadingMore = true;
        pageIndex++;
        // The offset follows the page: pageIndex 1 gives start 20, and pageIndex 2 gives 40.
        start = pageIndex * pageSize;
        fetchRecords();
    }
}
