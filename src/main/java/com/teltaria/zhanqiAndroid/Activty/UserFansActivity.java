/*
 * Shows a paged list of one user's fans, fetched from the profile-fans endpoint and appended into
 * a list that the adapter reads directly. onCreate reads the two ids from the intent, builds the
 * views in initView and then requests the first page. Pull-to-refresh and the loading view's
 * reload both restart from page one, and a scroll listener requests the next page near the end of
 * the list. The paging state (page, hasMore, isLoading) is shared between the scroll listener and
 * the response callbacks: every callback clears isLoading, and both failure callbacks restore
 * page.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.UserFansAdapter;
import com.teltaria.zhanqiAndroid.Bean.HomePageContactInfo;
import com.teltaria.zhanqiAndroid.R;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFansActivity extends BaseActivity {

    /**
     * Both extra keys are read here as ints, while an item click passes UID_EXTRA to the home page
     * as a String and FUID_EXTRA as an int.
     */
    public static final String UID_EXTRA = "uid";
    public static final String FUID_EXTRA = "fuid";

    /**
     * The user whose fans are listed, taken from UID_EXTRA (0 when absent), sent as uid and
     * compared with the logged-in uid for self mode.
     */
    private int userId;
    private int viewerUid;

    private LoadingView loadingView;
    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private UserFansAdapter adapter;
    /**
     * The same list object is given to the adapter as its data source, so clearing or adding here
     * changes what the adapter shows once it is notified. It is never reassigned.
     */
    private List<HomePageContactInfo> fans = new ArrayList<>();
    /**
     * The page number of the last request, 0 before any request.
     */
    private int page = 0;
    /**
     * Cleared once a response holds fewer than pageSize items, and set again by a refresh.
     */
    private boolean hasMore = true;
    private int pageSize = 20;
    /**
     * True while a page request is outstanding, so scrolling sends no second one.
     */
    private boolean isLoading = false;

    /**
     * With refresh true, resets paging; otherwise requests the page after the last one. page is
     * advanced before the request, so the first call after a reset asks for page 1; a failed
     * request puts it back.
     */
    private void loadFans(final boolean refresh) {
        // Taken before the reset, so a failed refresh restores the old position. For example page
        // 3 is reset to 0, page 1 is requested, the request fails, and page goes back to 3.
        final int lastPage = page;
        if (refresh) {
            page = 0;
            hasMore = true;
        }
        isLoading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("fuid", viewerUid);
        // Pre-increment: page goes from 0 to 1 on the first request; a failure restores lastPage.
        params.put("page", ++page);
        params.put("cnt", pageSize);
        HttpClient.getWithParams(ApiUrls.profileFansPageUrl(), params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                isLoading = false;
                if (refresh) {
                    // The list is cleared only when the refresh succeeds, so old rows stay visible
                    // while it is pending and after it fails.
                    fans.clear();
                }
                for (int i = 0; i < data.length(); i++) {
                    HomePageContactInfo contactInfo = new HomePageContactInfo(data.getJSONObject(i));
                    // The follow state of each row is seeded from its isFriend value.
                    contactInfo.setFollow(contactInfo.isFriend());
                    fans.add(contactInfo);
                }
                adapter.notifyDataSetChanged();
                // A short page ends paging: 20 asked, 7 returned sets hasMore to false. A full
                // page of exactly 20 keeps it true, so the next request may come back empty.
                if (data.length() < pageSize) {
                    hasMore = false;
                }
                // The empty state is shown only when the first page is empty. An empty later page
                // just hides the loading view.
                if (data.length() == 0 && page == 1) {
                    loadingView.showNone();
                } else {
                    loadingView.hide();
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // An object response leaves the list and views unchanged and only allows the next
                // request.
                isLoading = false;
            }

            @Override
            public void onFail(int code, String msg) {
                isLoading = false;
                Toast.makeText(UserFansActivity.this, msg, Toast.LENGTH_SHORT).show();
                // The error view is shown only when nothing is listed yet. Otherwise the toast
                // alone reports the failure.
                if(fans.size() == 0){
                    loadingView.showDataError();
                }
                page = lastPage;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNetError(int httpCode) {
                isLoading = false;
                Toast.makeText(UserFansActivity.this, "网络异常(" + httpCode + ")", Toast.LENGTH_SHORT).show();
                if(fans.size() == 0){
                    loadingView.showNetError();
                }
                page = lastPage;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void onBackClick(View view) {
        this.finish();
    }

    private void initView() {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        refreshLayout = (PullRefreshLayout) findViewById(R.id.prl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_fans);

        adapter = new UserFansAdapter(this);
        // Self mode applies when the listed uid equals the stored login uid, compared as strings.
        adapter.setSelfMode(String.valueOf(userId).equals(AppPrefs.getInstance().getUserUid()));
        adapter.setDataSource(fans);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                Intent intent = new Intent(UserFansActivity.this, UserHomePageActivity.class);
                // position indexes the adapter's data source, which is the fans list.
                intent.putExtra(UID_EXTRA, String.valueOf(UserFansActivity.this.adapter.getDataSource().get(position).getUid()));
                // The opened page gets userId, the user whose fans are listed, as its fuid.
                intent.putExtra(FUID_EXTRA, userId);
                startActivity(intent);
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll callback and read when the scroll state changes.
            public boolean scrollingDown;

            // Load the next page when the list nears its end while scrolling down
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only within 3 items of the end and only if the last scroll moved
                // down, so scrolling up near the end never triggers a load; none while a page is
                // still on its way.
                if (layoutManager.findLastVisibleItemPosition() + 3 >= fans.size() && scrollingDown) {
                    if (hasMore && !isLoading) {
                        loadFans(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A scroll with zero dy counts as not moving down.
                scrollingDown = dy > 0;
            }
        });
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFans(true);
            }
        });
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView view) {
                loadFans(true);
            }
        });
        // The loading state shows before the first request. The response then hides it or replaces
        // it with the none or error view.
        loadingView.showLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fans);

        userId = getIntent().getIntExtra(UID_EXTRA, 0);
        viewerUid = getIntent().getIntExtra(FUID_EXTRA, 0);

        initView();
        // The first load uses refresh false: page goes from 0 to 1 and the already empty list is
        // not cleared.
        loadFans(false);
    }
}
