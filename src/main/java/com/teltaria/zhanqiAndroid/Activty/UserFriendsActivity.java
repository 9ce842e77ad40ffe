/*
 * Shows a paged list of contact entries for the UID stored in AppPrefs, fetched page by page over
 * HTTP. onCreate builds the views and requests the first page. Scrolling near the end,
 * pull-to-refresh and the loading view's reload button all go through pageLoadFriends. Each
 * successful page is appended to friendsInfo, the adapter's data source, and then the adapter is
 * notified. Every request shares currentPage, hasMore, isLoading and loadSeq: a refresh resets
 * paging, isLoading keeps the scroll listener from starting a second load, and loadSeq makes
 * callbacks drop responses from requests that a newer one has replaced.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.UserFriendsAdapter;
import com.teltaria.zhanqiAndroid.Bean.HomePageContactInfo;
import com.teltaria.zhanqiAndroid.R;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFriendsActivity extends  BaseActivity{

    /**
     * Backs the adapter; pages are appended here, and it is cleared only when a refresh response
     * arrives.
     */
    private List<HomePageContactInfo> friendsInfo = new ArrayList<>();
    private UserFriendsAdapter mAdapter;
    private PullRefreshLayout refreshLayout;
    private LoadingView loadingView;
    private RecyclerView rcvFriends;
    /**
     * Last page requested; it is incremented before each request, so the first request asks for
     * page 1.
     */
    private int currentPage = 0;
    /**
     * Set false once a page returns fewer than pageSize entries; a refresh sets it back to true.
     */
    private boolean hasMore = true;
    private int pageSize = 20;
    /**
     * Numeric form of the stored UID, parsed on every load and also passed as fuid when opening a
     * profile.
     */
    private int uidNum;
    /**
     * True while the latest page request is outstanding.
     */
    private boolean isLoading = false;
    /**
     * Incremented per request so that responses to superseded requests are ignored.
     */
    private int loadSeq = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_friends);
        initView();
        pageLoadFriends(false);
    }
    private void initView(){
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        refreshLayout = (PullRefreshLayout) findViewById(R.id.prl_refresh);
        rcvFriends = (RecyclerView) findViewById(R.id.rcv_fans);
        mAdapter = new UserFriendsAdapter(this);
        mAdapter.setDataSource(friendsInfo);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                Intent intent = new Intent(UserFriendsActivity.this, UserHomePageActivity.class);
                // The clicked entry's uid goes as a string extra, while fuid carries the parsed
                // UID as an int.
                intent.putExtra("uid", String.valueOf(mAdapter.getDataSource().get(position).getUid()));
                intent.putExtra("fuid",uidNum);
                startActivity(intent);
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvFriends.setLayoutManager(layoutManager);
        rcvFriends.setItemAnimator(new DefaultItemAnimator());
        rcvFriends.setAdapter(mAdapter);
        rcvFriends.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // True when the most recent scroll moved the content downward (dy > 0), so loads only
            // trigger while moving toward the end.
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Loads when the last visible row is within three of the end: with 20 entries, a
                // last visible position of 17 gives 20 >= 20 and triggers the next page.
                if ((lastVisiblePosition+3) >= friendsInfo.size() && isSlidingToLast) {
                    // isLoading prevents a second request for the same page while one is
                    // outstanding.
                    if (hasMore && !isLoading){
                        pageLoadFriends(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                isSlidingToLast = dy >0 ;

            }
        });
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageLoadFriends(true);

            }
        });
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView view) {
                pageLoadFriends(true);
            }
        });
        loadingView.showLoading();

    }

    private void pageLoadFriends(final boolean refresh){
        if (refresh){
            // Resetting to 0 makes the increment below request page 1 again.
            currentPage=0;
            hasMore = true;
        }
        String uid = AppPrefs.getInstance().getUserUid();
        try{

            // A non-numeric or missing UID stops the load here, before any request state changes,
            // and shows the error view only if nothing is listed yet.
            uidNum = Integer.parseInt(uid);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"UID异常，请重新登录",Toast.LENGTH_SHORT).show();
            if (friendsInfo.size()==0){
                loadingView.showDataError();
            }
            refreshLayout.setRefreshing(false);
            return;
        }
        // Each request takes a new sequence number, so a refresh started while a page load is
        // pending makes the older callbacks return early.
        final int seq = ++loadSeq;
        isLoading = true;
        Map<String, Object> params =  new HashMap<>();
        params.put("uid",uidNum);
        params.put("page", ++currentPage);
        params.put("cnt", pageSize);
        HttpClient.fetchWithParams(ApiUrls.profileFriendPageUrl(),params , new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray array, String message) throws JSONException {
                if (seq != loadSeq) {
                    return;
                }
                isLoading = false;
                if (refresh){
                    // Clearing waits for the new page to arrive, so the old list stays visible
                    // until then.
                    friendsInfo.clear();
                }
                for (int i=0;i<array.length();i++){
                    HomePageContactInfo info = new HomePageContactInfo(array.getJSONObject(i));
                    info.setFollow(true);
                    friendsInfo.add(info);
                }
                mAdapter.notifyDataSetChanged();
                // A short page means the end was reached: with pageSize 20, a page of 7 entries
                // stops further scroll loads.
                if (array.length()<pageSize){
                    hasMore =false;
                }
                // The empty state only appears when the first page has no entries; an empty later
                // page keeps the existing rows.
                if (array.length()==0&&currentPage==1){
                    loadingView.showNone();
                }else {
                    loadingView.hide();
                }

                refreshLayout.setRefreshing(false);

            }

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                if (seq == loadSeq) {
                    isLoading = false;
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (seq != loadSeq) {
                    return;
                }
                isLoading = false;
                Toast.makeText(UserFriendsActivity.this, message, Toast.LENGTH_SHORT).show();
                // Existing rows stay on screen after a failure; the error view replaces them only
                // when the list is empty.
                if (friendsInfo.size()==0){
                    loadingView.showDataError();
                }
                refreshLayout.setRefreshing(false);

            }

            @Override
            public void onNetError(int code) {
                if (seq != loadSeq) {
                    return;
                }
                isLoading = false;
                Toast.makeText(UserFriendsActivity.this, "网络异常("+code+")", Toast.LENGTH_SHORT).show();
                if (friendsInfo.size()==0){
                    loadingView.showNetError();
                }
                refreshLayout.setRefreshing(false);

            }
        });
    }

    public void onBackClick(View view) {
        finish();
    }
}
