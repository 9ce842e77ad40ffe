/*
 * Shows a recommendation page with two grids: the head grid is filled from a channel list request,
 * and the hot grid from the "banner" array of a second request. The two fetches are started back
 * to back. Each success fills its grid, sets its own loaded or refreshed flag and posts a message
 * to the handler. The handler finishes the step only once both flags of the same kind are set:
 * MSG_LOAD hides the LoadingView and MSG_REFRESH ends the pull-to-refresh. The refreshing flag
 * decides which path a response takes, and any failure clears that request's flags and shows an
 * error state.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.RecommendLiveAdapter;
import com.teltaria.zhanqiAndroid.Bean.AmazingGamerGetData;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import app.ui.adapter.RecommendAdapter;
import app.core.ApiUrls;
import app.core.AppLog;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 推荐
* */
public class RecommendFragment extends Fragment implements LoadingView.OnReloadListener {

    /**
     * Prefix for every AppLog message written by this fragment.
     */
    private static final String TAG = "RecommendFragment";
    //第一个gridView的adapter
    private RecommendAdapter headAdapter;
    //第二个gridView的adapter
    private RecommendLiveAdapter hotAdapter;
    //根布局
    private View rootView;
    /**
     * Pull-to-refresh container for both grids; init limits it to pulling from the top.
     */
    private PullToRefreshScrollView refreshLayout;
    //刷新状态
    private boolean refreshing = false;
    /**
     * Posted after a success on the refresh path; the handler ends the pull only when both refresh
     * flags are set.
     */
    private final int MSG_REFRESH = 1;
    /**
     * Posted after a success on the first-load or reload path; the handler hides the loading view
     * only when both load flags are set.
     */
    private final int MSG_LOAD = 2;
    //第一个gridView
    private AmazingGridview headGridView;
    /**
     * Channel items from the latest channels response. The field is replaced on each success, and
     * the click listener indexes it by grid position.
     */
    private List<RoomListInfo> headList = new ArrayList<>();
    //推荐惊喜玩家
    private AmazingGamerGetData gamerData = new AmazingGamerGetData();
    /**
     * Set by a channels success on the load path and by a channels success on the refresh path.
     * The handler clears each pair once both requests have reported.
     */
    private boolean listLoaded = false;
    private boolean listRefreshed = false;
    //第二个gridView
    private AmazingGridview hotGridView;
    /**
     * Room list read from gamerData after each channels response, passed along when a head item is
     * opened.
     */
    private List<RoomListInfo> hotList = new ArrayList<>();
    /**
     * Banner counterparts of listLoaded and listRefreshed, set by fetchBanners and cleared by the
     * handler or on failure.
     */
    private boolean bannerLoaded = false;
    private boolean bannerRefreshed = false;
    /**
     * Overlay for the loading, data error and network error states; its reload action calls
     * onReload.
     */
    private LoadingView loadingView;


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public RecommendFragment() {
    }


    /**
     * Both listeners open a room through LiveRoomOpenHelper. A head click also passes hotList as
     * the room list plus a count event, and a hot click passes the adapter's own room list.
     */
    private void setItemClickListeners() {
        headGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (headAdapter != null) {
                    // The position indexes headList directly, which is the same list last given to
                    // headAdapter.setItems.
                    final RoomListInfo roomListInfo = headList.get(position);
                    // hotList is reassigned each time the channels load or refresh.
                    LiveRoomOpenHelper.operatorForRoom(view.getContext(), roomListInfo)
                            .setRoomList(hotList)
                            .setCountData("subscribe_recommend_onClick", new HashMap<String, Object>() {{
                                // Double-brace initialisation fills the event fields from the
                                // clicked item. Index is the grid position, so the first cell
                                // reports 0.
                                put("title", roomListInfo.title);
                                put("anchor", roomListInfo.nickName);
                                put("roomId", roomListInfo.roomId);
                                put("gameId", roomListInfo.gameId);
                                put("index", position);
                            }})
                            .open();
                }
            }
        });

        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks whose position is at or beyond the adapter's room list size are ignored,
                // so get below cannot go out of range.
                if ((hotAdapter != null) && (position < hotAdapter.meipaiRoomListInfoList.size())) {
                    final RoomListInfo roomListInfo = hotAdapter.meipaiRoomListInfoList.get(position);
                    LiveRoomOpenHelper.operatorForRoom(view.getContext(), roomListInfo)
                            .setRoomList(hotAdapter.meipaiRoomListInfoList)
                            .open();
                }
            }
        });
    }

    /**
     * Requests the channel list. On success, refreshing chooses between updating the existing head
     * adapter and building it through setHeadData.
     */
    private void fetchChannels(){
        HttpClient.get(ApiUrls.gamerLiveRecommendPageUrl(), new HttpResponseHandler() {
            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                // Clearing this request's flags keeps the handler from finishing the load until a
                // later fetch succeeds. A pull in progress is ended here.
                listLoaded = false;
                listRefreshed = false;
                stopRefreshing();
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int errCode) {
                super.onNetError(errCode);
                listLoaded = false;
                listRefreshed = false;
                stopRefreshing();
                // A transport failure shows the network error state instead of the data error
                // shown by onFail.
                loadingView.showNetError();
            }

            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                // On refresh the adapter already exists, so new items are pushed into it.
                // The load path goes through setHeadData instead.
                if (refreshing && headAdapter != null) {
                    // Empties the previous list object in place before the field is pointed at the
                    // newly parsed list.
                    headList.clear();
                    headList = gamerData.getMeipaiChannels(data);
                    // Read after getMeipaiChannels, so it comes from gamerData once this response
                    // has been parsed.
                    hotList = gamerData.getMeipaiRoomListInfoList();
                    headAdapter.setItems(headList);
                    headAdapter.notifyDataSetChanged();
                    listRefreshed = true;
                    Message msg1 = new Message();
                    msg1.what = MSG_REFRESH;
                    // Example: channels finish first, so listRefreshed is true and bannerRefreshed
                    // is false, and the handler does nothing. When banners finish they post again,
                    // both flags are true, and the pull ends.
                    handler.sendMessageDelayed(msg1, 0);
                } else {
                    // The load path is also taken on a pull when headAdapter is still null, for
                    // example after a failed first load.
                    headList = gamerData.getMeipaiChannels(data);
                    hotList = gamerData.getMeipaiRoomListInfoList();
                    setHeadData(headList);
                    listLoaded = true;
                    Message msg2 = new Message();
                    msg2.what = MSG_LOAD;
                    handler.sendMessageDelayed(msg2, 0);
                }
            }
        });
    }

    /**
     * Requests the banner page and feeds its "banner" array to the hot grid, mirroring
     * fetchChannels.
     */
    private void fetchBanners() {
        HttpClient.get(ApiUrls.liveGamerBannerPageUrl(), new HttpResponseHandler() {
            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                bannerLoaded = false;
                bannerRefreshed = false;
                stopRefreshing();
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int errCode) {
                super.onNetError(errCode);
                bannerLoaded = false;
                bannerRefreshed = false;
                stopRefreshing();
                loadingView.showNetError();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // optJSONArray yields null when "banner" is missing or is not an array, and that
                // null is passed on to the adapter.
                final JSONArray bannerData = data.optJSONArray("banner");
                if (refreshing && hotAdapter != null) {
                    hotAdapter.setData(bannerData);
                    hotAdapter.notifyDataSetChanged();
                    bannerRefreshed = true;
                    Message msg1 = new Message();
                    msg1.what = MSG_REFRESH;
                    handler.sendMessageDelayed(msg1, 0);
                } else {
                    setHotData(bannerData);
                    bannerLoaded = true;
                    Message msg2 = new Message();
                    msg2.what = MSG_LOAD;
                    handler.sendMessageDelayed(msg2, 0);
                }
            }
        });
    }

    /**
     * Ends the pull only if one is in progress. When both requests fail, the second call finds
     * refreshing already false and does nothing.
     */
    private void stopRefreshing() {
        if (refreshing) {
            refreshing = false;
            refreshLayout.onRefreshComplete();
        }
    }

    /**
     * Must run after onCreateView has found the views, because it attaches listeners to them.
     */
    private void init() {
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // Set before the fetches so their success callbacks take the refresh path.
                refreshing = true;
                fetchChannels();
                fetchBanners();
                AppLog.verbose(TAG + " 刷新");
            }
        });
        setItemClickListeners();
    }

    /*
    * 加载第一个gridView数据
    * */
    public void setHeadData(List<RoomListInfo> list) {
        // The adapter is created on the first call and reused. Each call sets its items and
        // attaches it to the current grid.
        if (headAdapter == null) {
            headAdapter = new RecommendAdapter();
        }
        headAdapter.setItems(list);
        headGridView.setAdapter(headAdapter);
    }

    /*
    * 加载第二个gridView数据
    * */
    public void setHotData(JSONArray bannerList) {
        // Like setHeadData, this creates the adapter only once and attaches it on each call.
        if (hotAdapter == null) {
            // The adapter is built with getActivity(), so this runs only while the fragment is
            // attached.
            hotAdapter = new RecommendLiveAdapter(getActivity());
        }
        hotAdapter.setData(bannerList);
        hotGridView.setAdapter(hotAdapter);
    }

    /**
     * Clearing refreshing sends both responses down the load path, so the grids are rebuilt and
     * MSG_LOAD hides the loading view.
     */
    @Override
    public void onReload(LoadingView loadingView) {
        AppLog.debug(TAG + "onReloading");
        refreshing = false;
        loadingView.showLoading();
        fetchChannels();
        fetchBanners();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. Both
     * cases wait for their pair of flags and reset them, so the next round starts from false.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    if (listRefreshed && bannerRefreshed) {
                        refreshLayout.onRefreshComplete();
                        listRefreshed = false;
                        bannerRefreshed = false;
                        refreshing = false;
                        AppLog.verbose(TAG + " 刷新完毕");
                    }
                    break;
                case MSG_LOAD:
                    if (listLoaded && bannerLoaded) {
                        loadingView.hide();
                        listLoaded = false;
                        bannerLoaded = false;
                        // Covers a pull whose responses took the load path because headAdapter was
                        // null; without this check the refresh indicator would stay visible.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.onRefreshComplete();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.subscribe_recommend_fragment_layout, container, false);
        refreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.recommend_page_list_refresh_grid_view);
        headGridView = (AmazingGridview) rootView.findViewById(R.id.recommend_head_gridview);
        hotGridView = (AmazingGridview) rootView.findViewById(R.id.recommend_hot_gridview);
        loadingView = (LoadingView) rootView.findViewById(R.id.recommend_loading_view);
        loadingView.setOnReloadingListener(this);
        // The loading state is shown before the first fetches, and init runs first so that later
        // pulls and clicks are handled.
        loadingView.showLoading();
        init();
        fetchChannels();
        fetchBanners();
        return rootView;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
