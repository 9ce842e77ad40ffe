/*
 * Lists the user's recharge records from the start of last month up to today in a pull-to-refresh
 * list, loading pages of 20 as the user scrolls. requestRecords sends the date range, page size
 * and row offset. Its success handler either replaces the shared records list (after a
 * pull-to-refresh) or appends to it (after scrolling to the end), then updates or binds the
 * adapter. The isRefreshing and isLoadingMore flags tell the handler which case applies, and they
 * are cleared when a response succeeds. The LoadingView shows loading, data-error and
 * network-error states and retries through onReload, and a long press copies a record's order ID.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.RechargeRecordAdapter;
import com.teltaria.zhanqiAndroid.Bean.RechargeRecordInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.core.HttpClient;
import app.core.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRecordFragment extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener,
        LoadingView.OnReloadListener {

    // 界面相关
    private View rootView;
    /**
     * Covers the list until the first successful response hides it.
     */
    private LoadingView loadingView;
    private TextView emptyText;
    private PullToRefreshListView refreshList;
    private RechargeRecordAdapter recordAdapter;

    // 日期相关
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * These values are computed once when the fragment is constructed, so the range is fixed for
     * the fragment's lifetime: from the first day of the previous month through the creation day.
     */
    private Date currentDate = new Date(System.currentTimeMillis());
    private String endDate = dateFormat.format(currentDate);
    /**
     * This calls an instance method during field initialisation, which works because
     * getLastMonthStart uses only Calendar and no other fields.
     */
    private String startDate = dateFormat.format(getLastMonthStart()); // 上月初

    // 数据相关
    private RechargeRecordInfo recordInfo = new RechargeRecordInfo();
    /**
     * Accumulates every loaded page and is shared by the success handler, the adapter and
     * copyOrderId.
     */
    private List<RechargeRecordInfo.RechargeRecordInfos> records = new ArrayList();

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    private int pageSize = 20;
    /**
     * startIndex is the row offset sent to the server and is always pageIndex * pageSize;
     * pageCount comes from the "cnt" in each response.
     */
    private int startIndex = 0;
    private int pageIndex = 0;
    private int pageCount = 0;

    /**
     * 获取记录列表
     */
    private void requestRecords() {
        String url = ApiUrls.chargeLogPageUrl();
        Map<String, Object> paraMap = new HashMap();
        paraMap.put("stime", startDate);
        paraMap.put("etime", endDate);
        paraMap.put("nums", pageSize);
        // For example, with pageIndex 2 the request sends start 40.
        paraMap.put("start", startIndex);

        HttpClient.fetchWithParams(url, paraMap, new SimpleJsonHttpResponseHandler(getActivity()) {
            @Override
            public void onFail(int code, String message) {
                // Both failure handlers stop the pull-to-refresh spinner and switch the
                // LoadingView to an error state whose reload calls back into onReload.
                super.onFail(code, message);
                if (refreshList != null) refreshList.onRefreshComplete();
                if (loadingView != null) loadingView.showDataError();
            }

            @Override
            public void onNetError(int code) {
                super.onNetError(code);
                if (refreshList != null) refreshList.onRefreshComplete();
                if (loadingView != null) loadingView.showNetError();
            }

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                loadingView.hide();
                int count = data.optInt("cnt");
                // For example, cnt 45 gives 45 / 20 = 2.25, which rounds up to 3 pages.
                pageCount = (int) Math.ceil((float) count / (float) pageSize);
                // A count of zero clears the old rows and resets the loading flags, then returns
                // before super.onSuccess runs.
                if (count == 0) {
                    records.clear();
                    if (recordAdapter != null) {
                        recordAdapter.setRecords(records, 0);
                        recordAdapter.notifyDataSetChanged();
                    }
                    refreshList.onRefreshComplete();
                    isLoadingMore = false;
                    isRefreshing = false;
                    emptyText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    emptyText.setVisibility(View.GONE);
                    // A pull-to-refresh drops the old rows before page 0 is added, while other
                    // responses append their page to the end.
                    if (isRefreshing) records.clear();
                    records.addAll(recordInfo.getRechargeRecordInfos(data));
                    // The existing adapter is updated in place only for a refresh or a load-more,
                    // where the second argument is 0 for a refresh and, for example, 40 for page
                    // 2; the first load or an error reload goes through bindListAdapter instead.
                    if (recordAdapter != null && (isLoadingMore || isRefreshing)) {
                        recordAdapter.setRecords(records, pageSize * pageIndex);
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        bindListAdapter();
                    }
                    refreshList.onRefreshComplete();
                    isLoadingMore = false;
                    isRefreshing = false;
                }
                super.onSuccess(data, message);
            }
        });
    }

    /**
     * 本月初时间
     */
    private long getCurrentMonthStart() {
        Calendar calendar = Calendar.getInstance();
        // Setting MONTH to its current value changes nothing, so only the day is reset, giving day
        // 1 of this month at the current time of day.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH ,1);
        return calendar.getTimeInMillis();
    }

    /**
     * 上月初时间
     */
    private long getLastMonthStart() {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so in the first month the value -1 rolls back to the
        // last month of the previous year; the time of day is kept, but dateFormat drops it.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        calendar.set(Calendar.DAY_OF_MONTH ,1);
        return calendar.getTimeInMillis();
    }

    /**
     * 复制订单号到剪贴板
     */
    private void copyOrderId(int position) {
        // Out-of-range positions and null entries are ignored, so nothing is copied and no toast
        // appears.
        if (position >= 0 && position < records.size()) {
            RechargeRecordInfo.RechargeRecordInfos recordInfos = records.get(position);
            if (recordInfos == null) return;

            // 复制订单号
            ClipboardManager clipboard =
                    (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setText(recordInfos.orderId);
                Toast.makeText(getActivity(),"订单号已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void bindListAdapter() {
        if (recordAdapter == null)
            recordAdapter = new RechargeRecordAdapter(getActivity());
        // A fresh binding always passes pageSize as the second argument, whatever page has loaded.
        recordAdapter.setRecords(records, pageSize);
        refreshList.setAdapter(recordAdapter);
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // A retry repeats the request with the current offset and date range.
        requestRecords();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recharge_record_fragment, container, false);

        loadingView = (LoadingView)rootView.findViewById(R.id.recharge_record_loading_view);
        loadingView.showLoading();
        loadingView.setOnReloadingListener(this);

        emptyText = (TextView)rootView.findViewById(R.id.recharge_record_empty_text);

        refreshList = (PullToRefreshListView)rootView.findViewById(R.id.recharge_record_refresh_list);
        refreshList.setOnLastItemVisibleListener(this);
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-to-refresh goes back to the first page and marks the response as a
                // replacement.
                isRefreshing = true;
                pageIndex = 0;
                startIndex = 0;
                requestRecords();
            }
        });
        // 复制订单号
        refreshList.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long-press positions here are one higher than record indexes, so position 1
                // copies records[0].
                copyOrderId(position - 1);
                return false;
            }
        });

        requestRecords();

        return rootView;
    }

    @Override
    public void onLastItemVisible() {
        // pageIndex counts from 0, so no further pages load once it is pageCount - 1, or while a
        // page is still loading. pageCount is 0 until the first response, so nothing loads before
        // then.
        if (isLoadingMore || pageCount <= pageIndex + 1) return;
        // For example, with pageCount 3, scrolling to the end loads page 1 (start 20), then page 2
        // (start 40), and then stops because 3 <= 2 + 1.
        isLoadingMore = true;
        pageIndex++;
        startIndex = pageIndex * pageSize;
        requestRecords();
    }
}
