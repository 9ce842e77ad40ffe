/*
 * Reminder list screen that pages a list from the server into a pull-to-refresh list. loadReminds
 * requests page currentPage of pageSize items and appends the parsed items to reminds. It clears
 * reminds first when a pull-down has set refreshing. Pulling down resets to page 1, and reaching
 * the last visible item requests the next page until totalPages is reached. The first load happens
 * in onResume while reminds is empty, and tapping an item opens a live room screen with that
 * item's room id.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.teltaria.zhanqiAndroid.Adapter.LiveRemindListAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRemindResponse;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import app.core.HttpRequestHelper;
import app.core.JsonResponseHandler;
import app.core.ApiUrls;
import com.teltaria.framework.account.LoginStateUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * “一键提醒”界面
 */
public class LiveRemindActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, LoadingView.OnReloadListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private ImageButton backButton;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private LoadingView loadingView;
    private LiveRemindListAdapter remindAdapter;

    private List<LiveRemindResponse.LiveRemindItem> reminds = new ArrayList<>();

    /**
     * Paging state: currentPage is the last page requested, and totalPages comes from the latest
     * successful response. refreshing marks a pull-down, so the next good response replaces
     * reminds instead of extending it.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int totalPages = 1;
    private boolean refreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liveremind_activity);

        backButton = (ImageButton) findViewById(R.id.zq_liveremind_back);
        backButton.setOnClickListener(this);

        refreshListView = (PullToRefreshListView) findViewById(R.id.zq_liveremind_listview);
        // Only a pull-down from the top triggers onRefresh; later pages come from
        // onLastItemVisible.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnLastItemVisibleListener(this);

        // The adapter and item clicks go on the inner ListView, not on the wrapper.
        listView = refreshListView.getRefreshableView();

        loadingView = (LoadingView) findViewById(R.id.zq_liveremind_loadingview);
        loadingView.setOnReloadingListener(this);

        // The loading state stays until the first request, sent from onResume, answers.
        loadingView.showLoading();
        initListView();
    }

    private void loadReminds() {
        // A logged-out user gets the empty state, and no request is sent.
        if (LoginStateUtil.isLoggedOut()) {
            loadingView.showNone();
        }else {
            String url = ApiUrls.followListPagePageUrl();
            RequestParams params = new RequestParams();
            params.put("page", currentPage);
            params.put("nums", pageSize);

            HttpRequestHelper.get(url, params, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // The refresh indicator and loading view are cleared before the code is
                    // checked, so a nonzero code here leaves the list as it was.
                    stopRefresh();
                    loadingView.hide();
                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            // Clearing happens only after a good response, so a failed refresh
                            // keeps the old items.
                            if (refreshing) {
                                reminds.clear();
                                refreshing = false;
                            }
                            // A missing "data" gives null, the next line then throws, and the
                            // catch below absorbs it.
                            JSONObject data = response.optJSONObject("data");
                            int cnt = data.optInt("cnt", 1);
                            // Page count is cnt divided by pageSize, rounded up: cnt 25 with
                            // pageSize 10 gives 3. A missing cnt counts as 1, giving 1 page, while
                            // cnt 0 gives 0, which stops paging at once.
                            totalPages = (int) Math.ceil(cnt * 1.0 / pageSize);
                            JSONArray list = data.optJSONArray("list");
                            LiveRemindResponse responseData = new LiveRemindResponse();
                            reminds.addAll(responseData.parseItems(list));
                            // The adapter receives the whole accumulated list each time and is
                            // then told to redraw.
                            remindAdapter.setData(reminds);
                            remindAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The base handler still runs after this handling.
                    super.onSuccess(statusCode, headers, response);
                }

                @Override
                public void onHttpError(int statusCode) {
                    stopRefresh();
                    // HTTP errors and API errors both stop the refresh and show the data error
                    // view.
                    loadingView.showDataError();
                    super.onHttpError(statusCode);
                }

                @Override
                public void onApiError(int code, String message) {
                    stopRefresh();
                    loadingView.showDataError();
                    super.onApiError(code, message);
                }
            });
        }
       
    }

    protected void stopRefresh() {
        refreshListView.onRefreshComplete();
    }

    private void initListView() {
        remindAdapter = new LiveRemindListAdapter(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(remindAdapter);
    }

    @Override
    public void onResume() {
        // Loads only while the list is empty, so a screen that already has items keeps them and
        // its page. This runs before super.onResume().
        if (reminds.size() == 0) {
            loadReminds();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        reminds.clear();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row at position p maps to reminds index p - 1, so position 1 is the first item.
        if (reminds != null && reminds.size() > (position - 1)) {
            // Type 1 or gameId 65 opens QupaiLiveActivity; everything else opens QupaiLiveActivity with
            // gameId. A non-numeric roomId throws NumberFormatException.
            if (reminds.get(position - 1).type == 1 || reminds.get(position - 1).gameId == 65) {//趣拍
                Intent intent = new Intent(this, QupaiLiveActivity.class);
                intent.putExtra("roomId", Integer.parseInt(reminds.get(position - 1).roomId));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, QupaiLiveActivity.class);
                intent.putExtra("gameId", reminds.get(position - 1).gameId);
                intent.putExtra("roomId", Integer.parseInt(reminds.get(position - 1).roomId));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to page 1, and refreshing tells the next good response to drop the old items
        // before adding page 1.
        refreshing = true;
        currentPage = 1;
        loadReminds();
    }

    @Override
    public void onLastItemVisible() {
        // Paging stops once currentPage reaches or passes totalPages.
        if (currentPage >= totalPages) {
            // 已加载到最后一页
            loadingView.hide();
            stopRefresh();
        } else {
            // The page number is raised before the request, and refreshing stays false, so the
            // response is appended to reminds.
            currentPage++;
            loadReminds();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zq_liveremind_back:
                this.finish();
                break;
        }

    }

    @Override
    public void onReload(LoadingView loadingView) {
        // Retries with the current currentPage and refreshing values after an error.
        loadingView.showLoading();
        loadReminds();
    }
}
