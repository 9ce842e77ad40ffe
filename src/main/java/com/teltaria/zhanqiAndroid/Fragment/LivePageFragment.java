/*
 * Shows a paged, pull-to-refresh grid of all live rooms and reports its load state to the host
 * MainActivity. loadLiveList fetches one page, parses it with LiveRoomList, and either attaches
 * the adapter or updates it in place, depending on isLoadingMore. Loads start from pull-down, from
 * reaching the last item, or from messageRetry sent to the public handler; onCreateView itself
 * does not start one. A first successful load calls showPageState(0, false) and sets liveLoaded,
 * while a failure calls showPageState(2, true) and clears it.
 */
package com.teltaria.zhanqiAndroid.Fragment;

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

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Adapter.LivePagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import app.core.ApiUrls;
import app.util3.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Registers itself as the grid's last-item listener so reaching the bottom requests the next page.
 */
public class LivePageFragment extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener{

    private Context context;
    private View rootView;
    private PullToRefreshGridView refreshGridView;
    private LivePagerAdapter liveAdapter;
    private GridView gridView;

    private final int messageRefresh = 1;
    private final int messageRetry = 2;
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;

    private MainActivity mainActivity;
    private int pageSize = 20; // 每页的记录数
    private int pageIndex = 1; // 当前页
    private LiveRoomList liveInfoParser = new LiveRoomList();
    private List<RoomListInfo> liveInfos = new ArrayList<RoomListInfo>(); // 直播列表
    /**
     * Derived from "cnt" in each response; onLastItemVisible stops paging when pageIndex equals
     * it.
     */
    private int pageCount = 1; // 页数

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.live_page_fragment, container, false);
        // The cast throws ClassCastException if the host is not a MainActivity.
        mainActivity = (MainActivity) getActivity();
        refreshGridView = (PullToRefreshGridView) rootView.findViewById(R.id.zq_live_gridview);
        refreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down sets both flags, so the response takes the in-place update path and
                // posts messageRefresh; this needs liveAdapter to have been created by an earlier
                // load.
                isLoadingMore = true;
                isRefreshing = true;
                pageIndex = 1;
                loadLiveList();
                Logger.info("LivePage 下拉刷新");
            }
        });
        refreshGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rooms with verscr 1 or gameId 65 are opened with only roomId; any other room
                // also gets its gameId.
                if (liveInfos.get(position).verscr == 1 || liveInfos.get(position).gameId == 65) {
                    Intent intent = new Intent(context, QupaiLiveActivity.class);
                    intent.putExtra("roomId", liveInfos.get(position).roomId);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, QupaiLiveActivity.class);
                    intent.putExtra("gameId",liveInfos.get(position).gameId);
                    intent.putExtra("roomId", liveInfos.get(position).roomId);
                    context.startActivity(intent);
                }
            }
        });
        refreshGridView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.pull_label));
        refreshGridView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.refreshing_label));
        refreshGridView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.refreshing_label));
        refreshGridView.setOnLastItemVisibleListener(this);
        // Lets the user keep scrolling while a refresh is in progress.
        refreshGridView.setScrollingWhileRefreshingEnabled(true);
        gridView = refreshGridView.getRefreshableView();
        return rootView;
    }

    private void loadLiveList() {
        // The current time is appended so every request URL differs.
        String url = ApiUrls.allRoomsPageUrl(pageSize, pageIndex) + "&time" + System.currentTimeMillis();
        new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures are not reported while rootView is GONE.
                if (rootView.getVisibility() != View.GONE)
                    showLoadFailed();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonStr = new String(responseBody, "UTF-8");
                    JSONObject json = new JSONObject(jsonStr);
                    if (json.getInt("code") == 0) {
                        JSONObject jsonData = json.getJSONObject("data");
                        // isRefreshing is cleared here, right after liveInfos is emptied.
                        if (isRefreshing) {
                            liveInfos.clear();
                            isRefreshing = false;
                            Logger.info("LivePage 下拉刷新 clear liveInfos");
                        }
                        // liveInfos is reassigned to the list the parser returns for this page.
                        liveInfos = liveInfoParser.getLiveRoomList(jsonData.getJSONArray("rooms"), null, 0);
                        int count = jsonData.optInt("cnt", 1);
                        // A missing "cnt" counts as 1; for example cnt 45 with pageSize 20 gives 3
                        // pages.
                        pageCount = (int) Math.ceil(1.0 * count / pageSize);
                        // 上拉加载处理
                        if (isLoadingMore) {
                            // isLoadingMore is not reset in this method; the handler clears it
                            // only on messageRetry.
                            liveAdapter.setRoomList(liveInfos);
                            liveAdapter.notifyDataSetChanged();
                            Message message = new Message();
                            message.what = messageRefresh;
                            handler.sendMessageDelayed(message, 0);
                        } else {
                            // Only the non-paging path attaches the adapter and reports success to
                            // MainActivity.
                            showAdapter();
                            mainActivity.showPageState(0, false);
                            mainActivity.liveLoaded = true;
                        }
                    } else {
                        // A nonzero code and any exception report failure the same way, again only
                        // while rootView is not GONE.
                        if (rootView.getVisibility() != View.GONE)
                            showLoadFailed();
                    }
                } catch(Exception exception) {
                    exception.printStackTrace();
                    if (rootView.getVisibility() != View.GONE)
                        showLoadFailed();
                }
            }
        });
    }

    protected void showAdapter() {
        if (liveAdapter == null) {
            liveAdapter = new LivePagerAdapter(context);
            liveAdapter.setRoomList(liveInfos);
        }
        gridView.setAdapter(liveAdapter);
    }

    // 处理加载失败的操作
    private void showLoadFailed(){
        // Reports state 2 to MainActivity and clears liveLoaded, then closes any open
        // pull-to-refresh header or footer.
        mainActivity.showPageState(2, true);
        mainActivity.liveLoaded = false;

        refreshGridView.onRefreshComplete();

        Logger.info("LivePage 加载失败");
    }

    @Override
    public void onLastItemVisible() {
        // At the final page this only closes the footer; otherwise it sets isLoadingMore, advances
        // pageIndex and requests that page.
        if (pageIndex == pageCount) {
            Logger.info("LivePage 上拉加载到底");
            refreshGridView.onRefreshComplete();
        } else {
            isLoadingMore = true;
            pageIndex++;
            loadLiveList();
            Logger.info("LivePage 上拉加载");
        }
    }

    /**
     * Public so other code can post messageRetry; that case clears isLoadingMore so the response
     * attaches the adapter and reports success, and messageRefresh only closes the header.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case messageRefresh:
                    refreshGridView.onRefreshComplete();
                    Logger.info("LivePage 刷新完毕");
                    break;
                case messageRetry:
                    // 用于加载失败重新加载
                    isLoadingMore = false;
                    loadLiveList();
                    break;
                default:
                    break;
            }
        }
    };
}
