/*
 * Ranking screen with two switchable lists, each filled by its own HTTP request started in
 * onCreate. loadUserRank requests the URL built from gameId and on success fills anchorRankList
 * through showAnchorRankList. The same request moves the shared loading view to content or
 * failure. loadAnchorRanks requests a second ranking URL, parses it into anchorRanks and attaches
 * it to userRankList through showUserRankList, without touching the loading view. Tapping a title
 * shows its list layout and highlights that title, and a reload from the loading view repeats only
 * the gameId request.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Adapter.AmazingGamerAnchorRankAdapter;
import com.teltaria.zhanqiAndroid.Adapter.SearchAnchorListAdapter;
import com.teltaria.zhanqiAndroid.Bean.AmazingRankResponse;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import app.core.ApiUrls;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 神榜与士榜的排行榜界面
 */
public class AmazingGamerRankActivity extends Activity implements View.OnClickListener, LoadingView.OnReloadingListener {

    /**
     * 返回按钮
     */
    private ImageButton backButton;

    /**
     * 神榜标题
     */
    private TextView anchorRankTitle;

    /**
     * 士榜标题
     */
    private TextView userRankTitle;

    /**
     * 神榜列表视图
     */
    private LinearLayout anchorRankListLayout;

    /**
     * 士榜列表视图
     */
    private LinearLayout userRankListLayout;

    /**
     * 神榜列表
     */
    private ListView anchorRankList;

    /**
     * 士榜列表
     */
    private ListView userRankList;

    /**
     * 神榜适配器
     */
    private AmazingGamerAnchorRankAdapter anchorRankAdapter;

    /**
     * 士榜适配器
     */
    private SearchAnchorListAdapter userRankAdapter;

    /**
     * 加载进度条
     */
    private LoadingView loadingView;

    /**
     * 所属游戏ID
     */
    private int gameId;

    /**
     * 士榜列表
     */
    private List<RoomListInfo> anchorRanks = new ArrayList<RoomListInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amazing_gamer_rank_activity);
        // gameId defaults to 0 when the extra is missing, and onReloading reuses it.
        gameId = getIntent().getIntExtra("gameId", 0);

        backButton = (ImageButton) findViewById(R.id.amazing_rank_back);
        backButton.setOnClickListener(this);

        anchorRankTitle = (TextView) findViewById(R.id.amazing_anchor_rank_title);
        anchorRankTitle.setOnClickListener(this);

        userRankTitle = (TextView) findViewById(R.id.amazing_user_rank_title);
        userRankTitle.setOnClickListener(this);

        anchorRankListLayout = (LinearLayout) findViewById(R.id.amazing_anchor_rank_list_layout);
        userRankListLayout = (LinearLayout) findViewById(R.id.amazing_user_rank_list_layout);

        anchorRankList = (ListView) findViewById(R.id.amazing_anchor_rank_list);
        userRankList = (ListView) findViewById(R.id.amazing_user_rank_list);

        loadingView = (LoadingView) findViewById(R.id.amazing_loading);
        loadingView.setOnReloadingListener(this);
        // The loading state is shown before both requests start. Only the gameId request later
        // clears it or turns it into failure.
        loadingView.showLoading();

        // The two requests run concurrently and may answer in either order; each fills only its
        // own list.
        loadUserRank(gameId);
        loadAnchorRanks();
    }

    /**
     * 加载士榜
     */
    private void loadAnchorRanks() {
        String url = ApiUrls.amazingRankPageUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String text = new String(responseBody, "UTF-8");
                    JSONObject json = new JSONObject(text);
                    // The body is decoded as UTF-8 and parsed as a JSON object. Only code 0 is
                    // used, and any parse error is printed and otherwise dropped.
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject data = json.getJSONObject("data");
                        AmazingRankResponse response = new AmazingRankResponse();
                        // anchorRanks is replaced by the parsed list before showUserRankList hands
                        // it to the adapter.
                        anchorRanks = response.parseRanks(data);

                        showUserRankList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 显示士榜
     */
    protected void showUserRankList() {
        // The adapter is created and given anchorRanks only on the first call. A later call
        // reattaches the same adapter without passing it newer data.
        if (userRankAdapter == null) {
            userRankAdapter = new SearchAnchorListAdapter(this);
            userRankAdapter.setAnchors(anchorRanks);
        }
        userRankList.setAdapter(userRankAdapter);
    }

    /**
     * 加载神榜
     */
    private void loadUserRank(int gameId) {
        // The current millisecond count is appended after "&time", so two calls produce different
        // URLs.
        String url = ApiUrls.amazingAnchorRankPageUrl(gameId) + "&time" + System.currentTimeMillis();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String text = new String(responseBody, "UTF-8");
                    JSONObject json = new JSONObject(text);
                    int code = json.getInt("code");
                    // Only code 0 moves the view to content. Any other code shows the failure
                    // state.
                    if (code == 0) {
                        // optJSONObject gives null when "data" is missing or is not an object, and
                        // that null is passed on to the adapter.
                        JSONObject data = json.optJSONObject("data");
                        showAnchorRankList(data);
                        loadingView.cancelLoading();
                    } else {
                        loadingView.showFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed body or a missing "code" lands here and shows the failure state.
                    loadingView.showFail();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network errors and failing HTTP statuses also show the failure state.
                loadingView.showFail();
            }

        });

    }

    /**
     * 显示神榜
     */
    protected void showAnchorRankList(JSONObject data) {
        // The adapter is built and loaded only on the first call, so a reload after a success
        // keeps the first rankings.
        if (anchorRankAdapter == null) {
            anchorRankAdapter = new AmazingGamerAnchorRankAdapter(this);
            anchorRankAdapter.loadRankings(data);
        }
        anchorRankList.setAdapter(anchorRankAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.amazing_rank_back:
                this.finish();
                break;
            case R.id.amazing_anchor_rank_title:
                // Each title click sets both layouts and both title colors, so the two cases
                // mirror each other and the last click decides the view.
                anchorRankListLayout.setVisibility(View.VISIBLE);
                userRankListLayout.setVisibility(View.GONE);
                anchorRankTitle.setTextColor(getResources().getColor(R.color.anchor_rank_selected));
                userRankTitle.setTextColor(getResources().getColor(R.color.anchor_rank_unselect));
                break;
            case R.id.amazing_user_rank_title:
                anchorRankListLayout.setVisibility(View.GONE);
                userRankListLayout.setVisibility(View.VISIBLE);
                anchorRankTitle.setTextColor(getResources().getColor(R.color.anchor_rank_unselect));
                userRankTitle.setTextColor(getResources().getColor(R.color.anchor_rank_selected));
                break;
        }
    }

    @Override
    public void onReloading(LoadingView loadingView) {
        // Works on the loadingView passed in and repeats only the gameId request; the other list
        // is not requested again.
        loadingView.showLoading();
        loadUserRank(gameId);
    }
}
