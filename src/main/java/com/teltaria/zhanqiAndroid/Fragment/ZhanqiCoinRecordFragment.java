/*
 * Shows the user's coin records for the current month in a pull-to-refresh list, fetched one page
 * of 20 at a time. onCreateView wires the loading view, the empty text and the list, then makes
 * the first request. requestRecords sends the month range with the current page offset. Its
 * response handler fills the shared records list and either rebuilds the adapter or refreshes the
 * existing one. The refreshing and loadingMore flags, page, offset and totalPages are shared
 * between the pull-to-refresh listener, onLastItemVisible and that handler, which clears the flags
 * once a response has been applied.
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
 * 战旗币记录界面
 */
public class ZhanqiCoinRecordFragment extends Fragment implements
        PullToRefreshBase.OnLastItemVisibleListener, LoadingView.OnReloadListener {

    private View rootView;
    private PullToRefreshListView listView;
    private BulletRecordAdapter adapter;
    private LoadingView loadingView;
    private TextView emptyText;

    //格式化日期
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    //现在时间
    private Date now = new Date(System.currentTimeMillis());
    //格式化后的现在时间
    private String endTime = dateFormat.format(now);
    //这个月开始时间
    private String startTime = dateFormat.format(getThisMonthStartMillis());

    //记录解析
    private  BulletRecordInfo recordInfo = new BulletRecordInfo();
    //bean类集合
    private List<BulletRecordInfo.BulletRecordInfos> records = new ArrayList<>();

    /*请求相关*/
    private boolean refreshing = false;
    /**
     * Set by onLastItemVisible and cleared in onSuccess; while true, no further page is asked for.
     */
    private boolean loadingMore = false;
    private int pageSize = 20;
    /**
     * Index of the first record to request, always page * pageSize; page 2 gives offset 40.
     */
    private int offset = 0;
    private int page = 0;
    /**
     * Filled from the response's cnt; 0 until the first response arrives.
     */
    private int totalPages =0;

    /**
     * 请求当前月记录
     */
    private void requestRecords() {
        // Each request reads the shared startTime, endTime, pageSize and offset fields, so callers
        // set page and offset before calling.
        String url = ApiUrls.coinLogPageUrl();
        Map<String, Object> params = new HashMap<>();

        params.put("stime", startTime);
        params.put("etime", endTime);
        params.put("nums", pageSize);
        params.put("start", offset);

        HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(getActivity()) {
            @Override
            public void onFail(int errorNo, String errorMsg) {
                super.onFail(errorNo, errorMsg);
                // loadingView is only set in onCreateView, so this check skips the UI update when
                // the response arrives before the view exists.
                if (loadingView!=null) {
                    listView.onRefreshComplete();
                    loadingView.showDataError();
                }
            }

            @Override
            public void onNetError(int errorCode) {
                super.onNetError(errorCode);
                if (loadingView!=null) {
                    listView.onRefreshComplete();
                    loadingView.showNetError();
                }
            }

            @Override
           public void onSuccess(JSONObject data, String msg)throws JSONException {

                //刷新后隐藏正在加载动画
                loadingView.hide();
                //相应PulltoRefreshListView刷新动作
                listView.onRefreshComplete();
                //记录总数
                final int countSum = data.optInt("cnt");
                    //算总页数
                totalPages = (int) Math.ceil((float) countSum / (float) pageSize);

                //无记录则显示为空文字
                if (countSum == 0) {
                    // The old rows are cleared and the flags reset before the empty text shows.
                    records.clear();
                    if (adapter != null) {
                        adapter.setRecords(records, 0);
                        adapter.notifyDataSetChanged();
                    }
                    loadingMore = refreshing = false;
                    // The early return leaves adapter creation to a later non-empty response.
                    emptyText.setVisibility(View.VISIBLE);
                    return;
                }
                emptyText.setVisibility(View.GONE);
                //重载刷新先清空集合
                if (refreshing) {
                    // A pull-to-refresh reset page and offset to 0, so the old rows are replaced
                    // instead of having page 0 appended again.
                    records.clear();
                }

                records.addAll(recordInfo.getBulletRecordInfos(data));

                // A follow-up page or refresh with an adapter already set only refreshes it in
                // place, passing pageSize * page (40 on page 2). The first load, or a reload from
                // the loading view with both flags false, goes through updateAdapter instead.
                if (adapter != null && (loadingMore || refreshing)) {
                    adapter.setRecords(records, pageSize * page);
                   adapter.notifyDataSetChanged();
                } else {
                    updateAdapter();
                }

                // Cleared only after the rows are applied, so onLastItemVisible cannot ask for the
                // next page while this one is being added.
                loadingMore = refreshing = false;
                super.onSuccess(data, msg);
            }
        });
    }

    /**
     * 获取上个月第一天的毫秒数
     */
    private  long getLastMonthStartMillis() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH)-1);
        calendar.set(Calendar.DAY_OF_MONTH,1);

        return calendar.getTimeInMillis();
    }
    /**
     * 获取这个月第一天的毫秒数
     */
    private  long getThisMonthStartMillis() {

        // Setting DAY_OF_MONTH to 1 keeps the current time of day, so the result is that moment on
        // the 1st. After formatting to a date only, it becomes the 1st of the current month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH,1);

        return calendar.getTimeInMillis();
    }

    /**
     * 填充设配器
     *
     */
    public void updateAdapter() {
        if (adapter == null) {
            // The adapter is created lazily on the first successful load and reused afterwards.
            adapter = new BulletRecordAdapter(getActivity());
        }
        // setListAdapter is called every time, so reloads attach the same adapter again with the
        // full records list.
        adapter.setRecords(records, pageSize );
        listView.setAdapter(adapter);
    }

    @Override
    public void onReload(LoadingView view) {
        // Retries with the current page and offset unchanged.
        requestRecords();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.bullet_record_fragment, container, false);
        loadingView = (LoadingView) rootView.findViewById(R.id.recharge_record_loading_view);
        // The loading state shows until onSuccess hides it or a failure handler switches it to an
        // error view.
        loadingView.showLoading();
        loadingView.setOnReloadingListener(this);

        emptyText = (TextView) rootView.findViewById(R.id.recharge_record_empty_text);
        emptyText.setText("暂无战旗币记录");

        listView = (PullToRefreshListView) rootView.findViewById(R.id.recharge_record_refresh_list);
        //设置加载更多监听
        listView.setOnLastItemVisibleListener(this);
        //设置下拉刷新监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page and offset restarts from the first record. The refreshing flag
                // makes onSuccess discard the old rows.
                refreshing = true;
                page = 0;
                offset = 0;
                requestRecords();
            }
        });

        requestRecords();

        return rootView;
    }
    /**
     * pulltofreshlistview加载更多监听
     * */
    @Override
    public void onLastItemVisible() {
        // totalPages is 0 until the first response arrives, so scrolling to the end before any
        // data does nothing. With cnt 45 and pageSize 20, totalPages is ceil(2.25) = 3, and page
        // counts from 0, so page 2 is the last. A page still loading is not asked for again.
        if (loadingMore || totalPages <= page + 1) {
            return;
        }

            loadingMore = true;
         page = page + 1;
         // With page moved to 1, offset becomes 20, so the request asks for records 20 to 39.
         offset = page * pageSize;
         requestRecords();

    }

}
