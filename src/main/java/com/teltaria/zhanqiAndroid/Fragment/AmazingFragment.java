/*
 * Shows an entertainment page: a list of channels and live rooms, under a header that holds banner
 * rooms and a hot-room recommendation strip. The header data comes from one request. The list
 * comes from a channel request whose success chains a paged room request. The head request and the
 * room chain each report to the Handler, and for the first load and for pull-down refresh the
 * spinner or loading overlay stops only after both halves have reported. Reaching the last item
 * fetches the next page, and a failed page fetch rolls the page number back. The header's vertical
 * offset is also passed on to a registered scroll listener.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltaria.zhanqiAndroid.Adapter.AmazingChannelListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.AmazingGamerHeadAdapter;
import com.teltaria.zhanqiAndroid.Bean.AmazingGamerGetData;
import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.CustomView.AmazingHotRecommendView;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SwitchState;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.core.HttpResponseHandler;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import app.ad.core.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示美拍栏目下的娱乐
 */

public class AmazingFragment extends Fragment implements LoadingView.OnReloadingListener, VerticalScrollObservable, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshListView.OnScrollChangedListener {

    private static final String TAG = "AmazingFragment";

    /**
     * Root view kept across onCreateView calls, so inflation, header setup and listener wiring
     * happen only once and later calls reuse it.
     */
    private View amazingFragment;
    private PullToRefreshListView refreshView;
    private LoadingView loadingView;
    private ListView channelListView;

    /**
     * Message codes for the handler: REFRESH_COMPLETE ends a pull-down refresh,
     * PULL_UP_REFRESH_COMPLETE ends a page append, and LOAD_COMPLETE ends the first load or a
     * reload.
     */
    private final int REFRESH_COMPLETE = 1;
    private final int PULL_UP_REFRESH_COMPLETE = 2;
    private final int LOAD_COMPLETE = 3;
    /**
     * True while a next-page request is outstanding; onLastItemVisible checks it so that only one
     * page fetch runs at a time.
     */
    private boolean isPullUpToRefresh = false;
    /**
     * Decides whether the success callbacks take their refresh branch instead of the load branch.
     */
    private boolean isPullDownToRefresh = false;
    /**
     * The refresh and load flag pairs are each set by one half (head or all-live), and the handler
     * acts only once both flags of a pair are true.
     */
    private boolean isHeadRefresh = false;
    private boolean isAllLiveRefresh = false;
    private boolean isHeadLoad = false;
    private boolean isAllLiveLoad = false;
    private AmazingChannelListAdapter channelListAdapter;
    /**
     * Replaced by the parser's result on each channel response, then extended with the section
     * entry and the parsed room rows.
     */
    private List<ChannelRoomsInfo> mAllAmazingGamerDataList = new ArrayList<>();
    private List<RoomListInfo> meipaiRoomListInfoList = new ArrayList<>();
    private VerticalScrollChangedListener scrollChangedListener;
    private View headView;
    private AmazingHotRecommendView mViewAmazingHotRecommend;
    private AmazingGridview hotLiveGridview;
    private AmazingGamerHeadAdapter mAmazingGamerHeadAdapter;

    /**
     * Shared parser; it also keeps the meipai room list and an id collection that is cleared on
     * pull-down refresh.
     */
    private AmazingGamerGetData mAmazingGamerGetData = new AmazingGamerGetData();
    /**
     * Page count derived from the server's cnt in requestAllLive; onLastItemVisible compares page
     * against it.
     */
    private int totalPage = 0;
    private int gameId = 65;
    /**
     * Page number starts at 1, and num is the page size sent with every room request.
     */
    private int page = 1;
    private int num = 20;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    // If the head finishes first, isHeadRefresh is true but isAllLiveRefresh is
                    // still false, so the message is ignored; the later all-live message finds
                    // both true, stops the spinner and resets the flags.
                    if (isAllLiveRefresh && isHeadRefresh) {
                        refreshView.onRefreshComplete();
                        isAllLiveRefresh = false;
                        isHeadRefresh = false;
                        isPullDownToRefresh = false;
                        Logger.info(TAG + " " + "刷新完毕");
                    }
                    break;
                case PULL_UP_REFRESH_COMPLETE:
                    // Only the room request runs on a page append, so no pairing is needed here.
                    refreshView.onRefreshComplete();
                    isPullUpToRefresh = false;
                    Logger.info(TAG + " " + "刷新完毕");
                    break;
                case LOAD_COMPLETE:
                    if (isHeadLoad && isAllLiveLoad) {
                        loadingView.cancelLoading();
                        isHeadLoad = false;
                        isAllLiveLoad = false;
                        // A pull-down that ends up on the load path leaves the spinner running, so
                        // it is closed here too.
                        if (refreshView.isRefreshing()) {
                            refreshView.onRefreshComplete();
                        }

                        Logger.info(TAG + " " + "加载完毕");
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is returned as is, so header and listeners are not built
        // a second time.
        if (amazingFragment == null) {
            amazingFragment = inflater.inflate(R.layout.amazing_fragment_layout, container, false);

            refreshView = (PullToRefreshListView) amazingFragment.findViewById(R.id.amazing_channel_list_view);

            channelListView = refreshView.getRefreshableView();

            loadingView = (LoadingView) amazingFragment.findViewById(R.id.amazing_fragment_loading_view);
            loadingView.setOnReloadingListener(this);
            // The overlay stays up until LOAD_COMPLETE sees both halves, or until a failure
            // replaces it with an error state.
            loadingView.showLoading();

            // The header views must exist before any request, because the success callbacks write
            // into them and updateChannelListView attaches headView.
            initHeadView();

            init();
        }

        // Runs on every onCreateView, including when the cached view is reused; the head request
        // runs only from initHeadView.
        requestAmazingChannelList();

        return amazingFragment;
    }

    /**
     * 初始化head
     */
    private void initHeadView() {
        // Inflated without a parent; it becomes the list header in updateChannelListView.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.amazing_fragment_head, null);

        mViewAmazingHotRecommend = (AmazingHotRecommendView) headView.findViewById(R.id.view_amazing_hot_recommend);
        hotLiveGridview = (AmazingGridview) headView.findViewById(R.id.amazing_hot_anchor_gridview);
        hotLiveGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check keeps a click from reading past the adapter's current room list.
                if (mAmazingGamerHeadAdapter != null && mAmazingGamerHeadAdapter.meipaiRoomListInfoList != null && mAmazingGamerHeadAdapter.meipaiRoomListInfoList.size() > position) {
                    RoomListInfo roomListInfo = mAmazingGamerHeadAdapter.meipaiRoomListInfoList.get(position);
                    Log.v("amazing_debug", "roomListInfo=" + (roomListInfo.verscr == 1 || roomListInfo.gameId == 65 && AppPrefs.getInstance().getIntOrDefault(AppPrefs.SETTING_MEIPAI_MODE_SWITCH) == SwitchState.OPEN.getType()));
                    // The opener records the open result in the count data along with the source label.
                    LiveRoomOpenHelper.operatorForRoom(getActivity(), roomListInfo)
                            .setRoomList(mAmazingGamerHeadAdapter.meipaiRoomListInfoList).setFrom("美拍-百变主播推荐").open();
                }

            }
        });
        // First head request, issued while the header is being built.
        requestAmazingHead();

    }

    /**
     * 初始化刷新器及其事件
     */
    private void init() {
        refreshView.setOnScrollChangedListener(this);

        // Blocks list scrolling while a refresh is in progress.
        refreshView.setScrollingWhileRefreshingEnabled(false);

        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The flag is set before the requests are sent, so both success callbacks take
                // their refresh branches.
                isPullDownToRefresh = true;
                // A refresh starts again from the first page of rooms.
                page = 1;
                requestAmazingHead();
                requestAmazingChannelList();
                Logger.info(TAG + " " + "PullRefresh Start");
            }
        });

        refreshView.setOnLastItemVisibleListener(this);
    }

    /**
     * 获取头部数据
     *
     */
    private void requestAmazingHead() {

        HttpClient.get(ApiUrls.amazingHeadPageUrl(), new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject response, String rawData) throws JSONException {
                // opt lookups return null for missing keys, and updateHotRoomList skips a null
                // hotRoom.
                JSONArray arrayHead = response.optJSONArray("banner");
                JSONObject arrayHotRoom = response.optJSONObject("hotRoom");
                // The refresh branch needs an existing adapter; without one the load branch runs
                // and installHeadData creates it.
                if (isPullDownToRefresh && mAmazingGamerHeadAdapter != null) {
                    mAmazingGamerHeadAdapter.setData(new LiveInfo().getSubscriptionRoomListInfo(arrayHead));
                    mAmazingGamerHeadAdapter.notifyDataSetChanged();
                    updateHotRoomList(arrayHotRoom);
                    isHeadRefresh = true;
                    Message msg = new Message();
                    msg.what = REFRESH_COMPLETE;
                    // A zero delay queues the completion on the handler instead of running it
                    // inside the callback.
                    handler.sendMessageDelayed(msg, 0);

                } else {
                    // installHeadData only builds the adapter the first time, so a reload through
                    // this branch keeps the earlier banner data.
                    isHeadLoad = true;
                    installHeadData(arrayHead);
                    updateHotRoomList(arrayHotRoom);
                    Message msg = new Message();
                    msg.what = LOAD_COMPLETE;
                    handler.sendMessageDelayed(msg, 0);
                }
            }

            @Override
            public void onFail(int statusCode, String rawData) {
                loadingView.showFail();
            }

            @Override
            public void onNetError(int reason) {
                loadingView.showNetError();
            }
        });


    }

    /**
     * 获取娱乐下的栏目列表
     */
    private void requestAmazingChannelList() {

        HttpClient.get(ApiUrls.amazingChannelsPageUrl(), new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONArray response, String rawData) throws JSONException {
                // The list is reassigned on the next line anyway; the clear only empties the old
                // list object.
                if (isPullDownToRefresh)
                    mAllAmazingGamerDataList.clear();
                mAllAmazingGamerDataList = mAmazingGamerGetData.getAmazingGamerChannels(response);
                ChannelRoomsInfo channelRoomsInfo = new ChannelRoomsInfo();
                // A section entry of showType 4 placed after the channels and before the rooms
                // that requestAllLive appends.
                channelRoomsInfo.showType = 4;
                channelRoomsInfo.roomTitle = "百变主播";
                mAllAmazingGamerDataList.add(channelRoomsInfo);
                // Chained so that the rooms are appended only after the channel list and section
                // entry exist.
                requestAllLive();

            }

            @Override
            public void onFail(int statusCode, String rawData) {
                loadingView.showFail();
            }

            @Override
            public void onNetError(int reason) {
                loadingView.showNetError();
            }
        });
    }

    /**
     * 获取全部娱乐直播间
     *
     */
    private void requestAllLive() {

        HttpClient.get(ApiUrls.gameRoomsPageUrl(gameId, num, page), new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject response, String rawData) throws JSONException {
                int cnt = response.optInt("cnt");
                // Rounds up: cnt 45 with num 20 gives 2.25, so 3 pages; cnt 0 gives 0 pages.
                totalPage = (int) Math.ceil(1.0 * cnt / num);
                mAllAmazingGamerDataList.addAll(mAmazingGamerGetData.getAllAmazingGamerData(response));
                meipaiRoomListInfoList = mAmazingGamerGetData.getMeipaiRoomListInfoList();

                if (isPullDownToRefresh && channelListAdapter != null) {
                    // Clears the parser's ids on a refresh, after this response has already been
                    // parsed.
                    mAmazingGamerGetData.ids.clear();
                    channelListAdapter.setData(mAllAmazingGamerDataList, meipaiRoomListInfoList);
                    channelListAdapter.notifyDataSetChanged();
                    isAllLiveRefresh = true;
                    Message msg = new Message();
                    msg.what = REFRESH_COMPLETE;
                    handler.sendMessageDelayed(msg, 0);

                } else if (isPullUpToRefresh) {
                    channelListAdapter.setData(mAllAmazingGamerDataList, meipaiRoomListInfoList);
                    channelListAdapter.notifyDataSetChanged();
                    Message msg = new Message();
                    msg.what = PULL_UP_REFRESH_COMPLETE;
                    handler.sendMessageDelayed(msg, 0);

                } else {
                    // First load or reload: the adapter is built or updated, and then this half's
                    // flag is reported.
                    isAllLiveLoad = true;
                    updateChannelListView();
                    Message msg = new Message();
                    msg.what = LOAD_COMPLETE;
                    handler.sendMessageDelayed(msg, 0);
                }


            }

            @Override
            public void onFail(int statusCode, String rawData) {
                // The error state is shown after any pull-up state has been undone.
                endFailedPullUp();
                loadingView.showFail();
            }

            @Override
            public void onNetError(int reason) {
                endFailedPullUp();
                loadingView.showNetError();
            }
        });
    }

    /**
     * Undoes a failed page append: going from page 2 to 3 and failing sets page back to 2, so the
     * next last-item event asks for page 3 again, and the handler ends the spinner and clears
     * isPullUpToRefresh.
     */
    private void endFailedPullUp() {
        if (isPullUpToRefresh) {
            page -= 1;
            handler.sendEmptyMessage(PULL_UP_REFRESH_COMPLETE);
        }
    }

    /**
     * 更新全部娱乐直播间列表
     */
    private void updateChannelListView() {

        if (channelListView != null) {
            // The header is added only once, when the adapter is first created and before it is
            // first set on the list.
            if (channelListAdapter == null) {
                channelListView.addHeaderView(headView);
                channelListAdapter = new AmazingChannelListAdapter(getActivity());
            }
            channelListAdapter.setData(mAllAmazingGamerDataList, meipaiRoomListInfoList);
            channelListView.setDivider(null);
            // The adapter is set again on every load, which rebinds the list to the current data.
            channelListView.setAdapter(channelListAdapter);

        }

    }

    /**
     * 更新head
     */
    protected void installHeadData(JSONArray response) {
        // Only the first call builds and binds the adapter; later calls do nothing.
        if (mAmazingGamerHeadAdapter == null) {
            mAmazingGamerHeadAdapter = new AmazingGamerHeadAdapter(getActivity());
            mAmazingGamerHeadAdapter.setData(new LiveInfo().getSubscriptionRoomListInfo(response));
            hotLiveGridview.setAdapter(mAmazingGamerHeadAdapter);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onReloading(LoadingView view) {
        // Both mode flags are cleared so the callbacks take the load branches; then both requests
        // run again and a "yule_refresh" count event of type amazing is recorded.
        Logger.debug("AmazingFragment" + "onReloading");

        isPullDownToRefresh = false;
        isPullUpToRefresh = false;
        view.showLoading();
        requestAmazingHead();
        requestAmazingChannelList();
        ZhanqiApplication.getCountData("yule_refresh", new HashMap<String, String>() {{
            put("type", "amazing");
        }});
    }


    @Override
    public void onLastItemVisible() {
        // Ignored while a page fetch is still outstanding.
        if (!isPullUpToRefresh) {
            // Equality ends paging: with totalPage 3, page 3 only completes the spinner, while
            // page 2 requests page 3.
            if (page == totalPage) {
                Logger.info(TAG + "上拉加载到底");
                refreshView.onRefreshComplete();
            } else {
                isPullUpToRefresh = true;
                page += 1;
                requestAllLive();
                Logger.info(TAG + "上拉加载");
            }
        }
    }

    private void updateHotRoomList(JSONObject json) {
        // Skipped when the response has no hotRoom object.
        if (json != null && !TextUtils.isEmpty(json.toString())) {
            JSONArray jsonArray = json.optJSONArray("rooms");
            mViewAmazingHotRecommend.updateRooms(jsonArray);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onScrollChanged(PullToRefreshListView refreshView, int left, int top, int oldLeft, int oldTop) {
        // Reports only when a listener is set and the fragment is visible to the user, and sends
        // the header's negated Y as the current scroll.
        if (scrollChangedListener != null && getUserVisibleHint()) {
            scrollChangedListener.onScrollChanged(this, (int) -headView.getY(), oldTop);
        }
    }

    @Override
    public void setOnScrollChangedListener(VerticalScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    @Override
    public int getScrolledY() {
        // The header's Y goes negative as the list scrolls up, so negating it gives the distance
        // scrolled; the result is 0 before the header exists.
        return headView == null ? 0 : (int) -headView.getY();
    }
}
