/*
 * Shows a paged, pull-to-refresh grid of live rooms for either a category or a game, fetched over
 * HTTP and parsed by LiveRoomList into RoomListInfo lists. applyPageConfig sets the header look,
 * the mode and the id, resets to page one and posts messageRetry, and the handler then calls
 * loadGameLive or loadCategoryLive depending on isGameMode. Pull-down restarts at page one with
 * isRefreshing set, while reaching the last item advances pageIndex with isLoadingMore set until
 * pageCount is reached. The success callbacks use these two flags to choose between attaching an
 * adapter and updating the current one in place, then post messageRefresh to close the
 * pull-to-refresh header. When gameType is 116 and both game and room mode are on, roomList and a
 * MeipaiAdapter are used instead of liveInfos and the LivePagerAdapter.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Adapter.LivePagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.MeipaiAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.ApiUrls;
import app.util3.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Registers itself as the LoadingView reload listener and as the grid's last-item listener, so a
 * tap on the failure view and reaching the bottom of the grid are both handled here.
 */
public class GameLiveFragment extends Fragment implements LoadingView.OnReloadingListener, PullToRefreshBase.OnLastItemVisibleListener{

    public View rootView;
    public Context context;
    private LoadingView loadingView;
    private PullToRefreshGridView refreshGridView;
    private RelativeLayout noResultView;
    private TextView titleView;
    private ImageView backView;
    private GridView gridView;
    private MeipaiAdapter roomAdapter;
    private LivePagerAdapter liveAdapter;
    /**
     * Handler message codes: messageRefresh only closes the pull-to-refresh header, and
     * messageRetry starts a fresh load of the current mode.
     */
    private final int messageRefresh = 1;
    private final int messageRetry = 2;
    /**
     * isLoadingMore marks a next-page request and isRefreshing a restart from page one; the
     * success callbacks read both to decide how to update the grid.
     */
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;
    /**
     * Id sent to the category list request; set by applyPageConfig when isGame is false.
     */
    private int category;
    private String query = null;
    /**
     * Chooses which loader the refresh, retry and last-item paths call; set only by
     * applyPageConfig.
     */
    private boolean isGameMode = false;

    private int pageSize = 20; // 每页的记录数
    private int pageIndex = 1; // 当前页
    private LiveRoomList liveInfoParser = new LiveRoomList();
    private List<RoomListInfo> liveInfos = new ArrayList<RoomListInfo>(); // 直播列表
    /**
     * Derived from the "cnt" field of each response and compared with pageIndex to stop paging.
     */
    private int pageCount = 1; // 页数

    /**
     * Data for the room-mode grid, used only when gameType is 116 with both isGameMode and
     * isRoomMode set.
     */
    private List<RoomListInfo> roomList = new ArrayList<RoomListInfo>();
    /**
     * Id sent to the game room request; set by applyPageConfig when isGame is true.
     */
    private int gameType;
    private boolean isRoomMode = false;
    private LiveRoomList roomParser = new LiveRoomList();

    /**
     * Passed back to MainActivity.goBack; the value 5 also updates the AmazingGamerFragment title
     * in onBack.
     */
    private int pageType;
    private MainActivity mainActivity;
    private RelativeLayout topBar;
    private View bgView;
    private View showBgView;

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.game_live_fragment, container, false);

        titleView = (TextView) rootView.findViewById(R.id.zq_live_title);
        showBgView = rootView.findViewById(R.id.view_show_bg);
        bgView =  rootView.findViewById(R.id.iv_bg);
        topBar = (RelativeLayout) rootView.findViewById(R.id.zq_live_top);

        backView = (ImageView) rootView.findViewById(R.id.zq_live_back);

        loadingView = (LoadingView) rootView.findViewById(R.id.gamelive_loading);
        noResultView = (RelativeLayout) rootView.findViewById(R.id.gamelive_noresult);
        loadingView.setOnReloadingListener(this);
        refreshGridView = (PullToRefreshGridView) rootView.findViewById(R.id.zq_gamelive_gridview);
        // Pull-down restarts at page one in the current mode; isRefreshing makes the success
        // callback empty liveInfos and close the header.
        refreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                isRefreshing = true;
                pageIndex = 1;
                if (isGameMode) {
                    loadGameLive();
                } else {
                    loadCategoryLive();
                }
                Logger.info("GameLive 下拉刷新");
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 onBack();
            }
        });

        // Opens QupaiLiveActivity for the tapped cell, picking the list that matches the adapter
        // currently shown.
        refreshGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();

                // Same condition that loadGameLive uses to fill roomList and show the
                // MeipaiAdapter, so the position indexes the list the grid is displaying; this
                // branch also passes the whole roomList as a Serializable extra.
                if(gameType == 116 && isGameMode && isRoomMode){
                    if (i < roomList.size()) {
                        intent.setClass(context, QupaiLiveActivity.class);
                        intent.putExtra("roomId", roomList.get(i).roomId);
                        intent.putExtra("roomList", (Serializable)roomList);
                        context.startActivity(intent);
                    }
                } else if (liveInfos.get(i).verscr == 1 || liveInfos.get(i).gameId == 65) {
                    // 判断liveInfos是否越界
                    if (i < liveInfos.size()) {
                        intent.setClass(context, QupaiLiveActivity.class);
                        intent.putExtra("roomId", liveInfos.get(i).roomId);
                        context.startActivity(intent);
                    }
                } else {
                    intent.setClass(context, QupaiLiveActivity.class);
                    intent.putExtra("gameId", liveInfos.get(i).gameId);
                    intent.putExtra("roomId", liveInfos.get(i).roomId);
                    context.startActivity(intent);
                }
            }
        });

        // Lets the user keep scrolling the grid while a refresh is in progress.
        refreshGridView.setScrollingWhileRefreshingEnabled(true);
        refreshGridView.setOnLastItemVisibleListener(this);
        refreshGridView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.pull_label));
        refreshGridView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.refreshing_label));
        refreshGridView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.refreshing_label));
        // The inner GridView that receives the adapters and visibility changes; the
        // pull-to-refresh wrapper only supplies the header and listeners.
        gridView = refreshGridView.getRefreshableView();

        // The loading state stays up until a successful response calls cancelLoading or a failure
        // calls showFail.
        loadingView.showLoading();

        return rootView;
    }


    private void  loadCategoryLive(){
        // The current time is appended so every request URL is different.
        String url = ApiUrls.channelLiveListUrl(category, pageSize, pageIndex) + "&time" + System.currentTimeMillis();
        new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showLoadFailed();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonStr = new String(responseBody, "UTF-8");
                    JSONObject json = new JSONObject(jsonStr);
                    // Only code 0 is handled as data; any other code, and any parse or encoding
                    // exception, goes to showLoadFailed.
                    if (json.getInt("code") == 0) {
                        JSONObject jsonData = json.getJSONObject("data");
                        // On a pull-down refresh the old list is emptied and messageRefresh is
                        // posted so the header closes.
                        if (isRefreshing) {
                            liveInfos.clear();
                            Message message = new Message();
                            message.what = messageRefresh;
                            handler.sendMessage(message);
                            Logger.info("GameLive 下拉刷新 clear liveInfos");
                        }
                        // liveInfos is reassigned to the list the parser returns for this page, so
                        // the grid shows whatever that list holds.
                        liveInfos = liveInfoParser.getLiveRoomList(jsonData.getJSONArray("rooms"), null, 0);
                        // A missing "cnt" counts as 1, which gives one page.
                        int count = jsonData.optInt("cnt", 1);

                        // 无结果时显示空页面
                        if(count == 0){
                            noResultView.setVisibility(View.VISIBLE);
                        } else {
                            noResultView.setVisibility(View.GONE);
                        }

                        // For example cnt 45 with pageSize 20 gives ceil(2.25) = 3 pages, and cnt
                        // 20 gives exactly 1.
                        pageCount = (int) Math.ceil(1.0 * count / pageSize);
                        // 显示view
                        gridView.setVisibility(View.VISIBLE);
                        loadingView.cancelLoading();
                        // 上拉加载处理

                        if(isLoadingMore){
                            // The in-place update needs liveAdapter to exist already, which an
                            // earlier non-paging load through showLiveAdapter ensures.
                            liveAdapter.setRoomList(liveInfos);
                            liveAdapter.notifyDataSetChanged();
                            Message message = new Message();
                            message.what = messageRefresh;
                            handler.sendMessage(message);
                        } else {
                            // First load, refresh or retry: attaches the adapter to the grid.
                            showLiveAdapter();
                        }

                        // Both flags are cleared only on a successful code-0 response; the failure
                        // path leaves them as they are.
                        isRefreshing = false;
                        isLoadingMore = false;
                    } else {
                        showLoadFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadFailed();
                }
            }
        });
    }

    private void loadGameLive() {
        // Same request shape as loadCategoryLive, but keyed by gameType; the time suffix makes
        // each URL unique.
        String url = ApiUrls.gameRoomsPageUrl(gameType, pageSize, pageIndex) + "&time" + System.currentTimeMillis();
        // 加载游戏的直播房间
        new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showLoadFailed();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonStr = new String(responseBody, "UTF-8");
                    JSONObject json = new JSONObject(jsonStr);
                    if (json.getInt("code") == 0) {
                        JSONObject jsonData = json.getJSONObject("data");

                        // In room mode the response fills roomList and liveInfos is left
                        // unchanged; otherwise only liveInfos is replaced.
                        if (gameType == 116 && isGameMode && isRoomMode) {
                            if(isLoadingMore){
                                roomList = roomParser.getLiveRoomList(jsonData.getJSONArray("rooms"), null, 0);
                            } else{
                                roomList.clear();
                                roomList = roomParser.getLiveRoomList(jsonData.getJSONArray("rooms"), null, 0);
                            }
                        } else {
                            // 在这里判断是否清空
                            if(isRefreshing){
                                liveInfos.clear();
                                Logger.info("GameLive 下拉刷新 clear liveInfos");
                            }
                            liveInfos = liveInfoParser.getLiveRoomList(jsonData.getJSONArray("rooms"), null, 0);
                        }
                        // Missing "cnt" counts as 1; pageCount is rounded up the same way as in
                        // loadCategoryLive.
                        int count = jsonData.optInt("cnt", 1);
                        // 获取游戏分类的总页数
                        pageCount = (int) Math.ceil(1.0 * count / pageSize);
                        // 显示view
                        gridView.setVisibility(View.VISIBLE);
                        loadingView.cancelLoading();
                        // 上拉加载处理
                        if(isLoadingMore){
                            // Paging updates whichever adapter matches the current mode in place;
                            // that adapter was created by an earlier non-paging load.
                            if (gameType == 116 && isGameMode && isRoomMode) {
                                roomAdapter.setRoomList(roomList);
                                roomAdapter.notifyDataSetChanged();
                            } else {
                                liveAdapter.setRoomList(liveInfos);
                                liveAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // Non-paging loads go through showRoomAdapter or showLiveAdapter,
                            // which create the adapter once and attach it to the grid.
                            if (gameType == 116 && isGameMode && isRoomMode) {
                                showRoomAdapter();
                            } else {
                                showLiveAdapter();
                            }
                        }

                        // 刷新完成或加载完成
                        if (isRefreshing || isLoadingMore) {
                            isLoadingMore = false;
                            isRefreshing = false;
                            Message message = new Message();
                            message.what = messageRefresh;
                            handler.sendMessageDelayed(message, 0);
                        }
                    } else {
                        showLoadFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadFailed();
                }
            }
        });
    }

    /**
     * Creates the MeipaiAdapter once and, on that first call only, adds 10dp of vertical spacing
     * converted to pixels; every call rebinds roomList and reattaches the adapter.
     */
    protected void showRoomAdapter() {
        if (roomAdapter == null) {
            roomAdapter = new MeipaiAdapter(getActivity(), true);
            // 瀑布流下竖直间距增加10dp
            gridView.setVerticalSpacing(ZhanqiApplication.dip2px(10.0F));
        }
        roomAdapter.setRoomList(roomList);
        gridView.setAdapter(roomAdapter);
    }

    /**
     * setRoomList runs only when the adapter is first created; later calls reattach the existing
     * adapter with the list it already holds.
     */
    protected void showLiveAdapter() {
        if (liveAdapter == null) {
            liveAdapter = new LivePagerAdapter(context);
            liveAdapter.setRoomList(liveInfos);
        }
        gridView.setAdapter(liveAdapter);
    }
    // 处理加载失败的操作
    private void showLoadFailed(){
        loadingView.showFail();
        gridView.setVisibility(View.GONE);
        refreshGridView.onRefreshComplete();
    }

    @Override
    public void onReloading(LoadingView view) {
        gridView.setVisibility(View.VISIBLE);
        view.showLoading();
        Message message = new Message();
        message.what = messageRetry;
        handler.sendMessage(message);
    }

    /**
     * Handles both message codes; messageRetry clears isLoadingMore first so the result attaches
     * an adapter instead of updating one in place.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case messageRefresh:
                    refreshGridView.onRefreshComplete();
                    Logger.info("GameLive 刷新完毕");
                    break;
                case messageRetry:
                    // 用于加载失败重新加载
                    isLoadingMore = false;
                    if (isGameMode) {
                        loadGameLive();
                    } else {
                        loadCategoryLive();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    // 上拉加载
    @Override
    public void onLastItemVisible() {
        // Equality is checked, so paging stops once pageIndex reaches pageCount; for example with
        // 3 pages, loads run for pages 2 and 3.
        if (pageIndex == pageCount) {
            Logger.info("GameLive 上拉加载到底");
            refreshGridView.onRefreshComplete();
        } else {
            isLoadingMore = true;
            pageIndex++;
            if (isGameMode) {
                loadGameLive();
            } else {
                loadCategoryLive();
            }
            Logger.info("GameLive 上拉加载");
        }
    }

    /**
     * Does nothing until the fragment is attached; for pageType 5 it first resets the
     * AmazingGamerFragment title, passing 3 and setting it silent when its type is nonzero and 0
     * otherwise, then hands pageType to goBack.
     */
    public void onBack() {
        if (mainActivity != null) {
            if (pageType == 5) {
                AmazingGamerFragment fragment = mainActivity.getAmazingGamerFragment();
                if(fragment.getType() != 0){
                    fragment.setSilent(true);
                    fragment.updateTitleBar("百变娱乐", 3);
                }else {
                    fragment.updateTitleBar("百变娱乐", 0);
                }
            }
            mainActivity.goBack(pageType);
        }
    }

    /**
     * Read by applyPageConfig and by both load paths, so it has to be set before applyPageConfig
     * for the room grid to be chosen.
     */
    public void setRoomMode(boolean status) {
        this.isRoomMode = status;
    }

    // 改变配置内容
    public void applyPageConfig(String title, boolean isGame, int dataType, int pageType) {
        // 首先根据是否加载百变娱乐页面判断标题和背景
        if(dataType == 122){
            backView.setImageResource(R.drawable.nav_back_white);
            showBgView.setVisibility(View.VISIBLE);
            bgView.setVisibility(View.VISIBLE);
            titleView.setTextColor(getActivity().getResources().getColor(R.color.white));
            topBar.setBackgroundColor(getActivity().getResources().getColor(R.color.toolbar_color));
        }else {
            backView.setImageResource(R.drawable.zq_button_retrieve_back);
            titleView.setTextColor(getActivity().getResources().getColor(R.color.black));
            showBgView.setVisibility(View.GONE);
            bgView.setVisibility(View.INVISIBLE);
            topBar.setVisibility(View.VISIBLE);
            topBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        }
        // 判断是真的切了game还是说只是换了游戏的化
        if (isGame) {
            // isRefreshing is set only when the adapter for the target mode already exists, so its
            // old list is cleared and the header closed; a first load leaves it false.
            if (isRoomMode) {
                if (roomAdapter == null)
                    isRefreshing = false;
                else
                    isRefreshing = true;
            } else {
                if (liveAdapter == null)
                    isRefreshing = false;
                else
                    isRefreshing = true;
            }
            gameType = dataType;
        } else {
            if (liveAdapter == null)
                isRefreshing = false;
            else
                isRefreshing = true;
            category = dataType;
        }
        // Every new configuration starts again from page one with the no-result view hidden.
        pageIndex = 1;
        this.pageType = pageType;
        titleView.setText(title);
        isGameMode = isGame;
        loadingView.showLoading();
        noResultView.setVisibility(View.GONE);
        Message msg = new Message();
        msg.what = messageRetry;
        // The load itself runs from the handler's messageRetry case, which also clears
        // isLoadingMore.
        handler.sendMessage(msg);
    }
}
