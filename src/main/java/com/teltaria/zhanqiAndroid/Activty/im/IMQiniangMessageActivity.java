/*
 * Shows notice items in a paged list with pull-to-refresh and opens an item's link in the web view
 * screen when it is tapped. onCreate builds the views in initView and loads the first page. Later
 * loads come from pull-to-refresh, which resets page to 1 and re-enables the scroll listener, and
 * from the scroll listener itself. All requests go through loadMessages, which reads and advances
 * the shared page field. In each of its callbacks it stops both loading indicators and shows the
 * empty view when the adapter holds no items.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.comment.model.NoticeItem;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.EndlessScrollListener;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Adapter.IMQiniangMessageAdapter;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMQiniangMessageActivity extends IMBaseActivity implements
        BaseRecyclerViewAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private IMQiniangMessageAdapter adapter;
    private PullRefreshLayout refreshLayout;
    private EndlessScrollListener loadMoreListener;

    /**
     * The next page to request, starting at 1; loadMessages sends the current value and then
     * increments it, so after a request it already points at the following page.
     */
    private int page = 1;
    private int pageSize = 10;

    private void initView() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = (PullRefreshLayout) findViewById(R.id.plr_view);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_qiniang_message);
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Re-enabled here because an earlier success may have disabled it once all items
                // were fetched.
                loadMoreListener.enable();
                loadMessages(true);
            }
        });

        adapter = new IMQiniangMessageAdapter(this);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The page number passed in is ignored; the page field alone decides which page is
        // fetched.
        loadMoreListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int nextPage) {
                loadMessages(false);
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, recyclerView, false);
        adapter.setEmptyView(emptyView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiniang_message);
        initView();
        loadMessages(true);
    }

    private void loadMessages(final boolean refresh) {
        // page++ sends the current page and advances it before any response arrives; for example,
        // the first call requests page 1 with size 10 and leaves page at 2.
        HttpClient.get(ApiUrls.broadcastListUrl(page++, pageSize), new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                // On an API failure the message is toasted and both indicators are stopped so
                // later loads can start; the empty view appears only if nothing is loaded yet.
                Toast.makeText(IMQiniangMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
                loadMoreListener.finishLoading();
                refreshLayout.setRefreshing(false);
                if (adapter.getDataSource().size() == 0) {
                    adapter.showEmptyView();
                }
            }


            @Override
            public void onNetError(int statusCode) {
                // Same cleanup as onFail, run after the base handler, with the HTTP status code
                // shown in the toast.
                super.onNetError(statusCode);
                Toast.makeText(IMQiniangMessageActivity.this, "网络异常(" + statusCode + ")", Toast.LENGTH_SHORT).show();
                loadMoreListener.finishLoading();
                refreshLayout.setRefreshing(false);
                if (adapter.getDataSource().size() == 0) {
                    adapter.showEmptyView();
                }
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // Because page was already incremented, (page - 1) * pageSize is the number of
                // items requested so far; for example, after fetching page 3 with size 10, a cnt
                // of 30 or less disables load-more.
                if (data.optInt("cnt") <= (page - 1) * pageSize) {
                    loadMoreListener.disable();
                }

                JSONArray list = data.optJSONArray("data");
                // A missing or empty data array leaves the adapter unchanged, so a refresh that
                // returns no rows keeps the old items.
                if (list != null && list.length() > 0) {
                    List<NoticeItem> noticeItems = new ArrayList<>();
                    for (int i = 0; i < list.length(); ++i) {
                        // Each field is read with an opt getter, so a missing key yields a default
                        // value instead of throwing JSONException.
                        JSONObject obj = list.optJSONObject(i);
                        NoticeItem noticeItem = new NoticeItem();
                        noticeItem.setId(obj.optInt("id"));
                        noticeItem.setTitle(obj.optString("title"));
                        noticeItem.setLink(obj.optString("link"));
                        noticeItem.setImgUrl(obj.optString("imgurl"));
                        noticeItem.setContent(obj.optString("content"));
                        noticeItem.setCreatedAt(obj.optLong("createdAt"));
                        noticeItems.add(noticeItem);
                    }
                    // A refresh replaces the adapter's items; a load-more appends to them.
                    if (refresh) {
                        adapter.setDataSource(noticeItems);
                    } else {
                        adapter.addToDataSource(noticeItems);
                    }
                }
                loadMoreListener.finishLoading();
                refreshLayout.setRefreshing(false);
                if (adapter.getDataSource().size() == 0) {
                    adapter.showEmptyView();
                }
            }
        });
    }

    /**
     * Reads the item from this activity's adapter field rather than the parameter, and opens it
     * only when it exists and has a non-empty link, passing its title and url to the web view
     * screen.
     */
    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        NoticeItem noticeItem = this.adapter.getFromDataSource(position);
        if (noticeItem != null && !TextUtils.isEmpty(noticeItem.getLink())) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", noticeItem.getTitle());
            intent.putExtra("url", noticeItem.getLink());
            startActivity(intent);
        }
    }
}
