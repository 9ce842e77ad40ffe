/*
 * Shows a game's room listing with a header strip of banners and a grid of hot live rooms, filled
 * from three HTTP endpoints. A reload comes from updateTitleBar, the LoadingView retry or
 * pull-to-refresh, and each of these calls loadBanners and loadChannels together. loadChannels
 * builds the channel rows and then chains into loadRoomList, which appends one page of rooms and
 * either creates the list adapter or updates it. The flags refreshing, loadingMore, hotLoaded and
 * listLoaded tie the async callbacks to the Handler, which ends a pull-to-refresh only after both
 * the header and the list report back. Scrolling to the last row fetches the next page until
 * totalPages is reached.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.AmazingGamerRankActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Adapter.AmazingGamerHeadAdapter;
import com.teltaria.zhanqiAndroid.Adapter.AmazingGamerHotLiveAdapter;
import com.teltaria.zhanqiAndroid.Adapter.AmazingGamerListAdapter;
import com.teltaria.zhanqiAndroid.Bean.RoomListParser;
import com.teltaria.zhanqiAndroid.Bean.SectionTitle;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.ChannelItem;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import app.core.ApiUrls;
import app.util3.Logger;
import app.core.AppPrefs;
import app.core.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, reload and last-item listener, so the three interfaces route into
 * onClick, onReloading and onLastItemVisible below.
 */
public class AmazingGamerFragment extends Fragment implements View.OnClickListener,
        LoadingView.OnReloadingListener, PullToRefreshBase.OnLastItemVisibleListener {

    private View rootView;

    private RelativeLayout titleLayout;

    private ImageButton backButton;

    private TextView titleView;

    private ImageButton rankButton;

    private LoadingView loadingView;

    private PullToRefreshListView refreshListView;

    private ListView listView;

    private View headView;

    private HorizontalListView headList;

    private TextView hotLiveTitle;

    private NotSlideGridView hotLiveGrid;

    /**
     * Message codes handled by handler: codeRefreshDone and codeLoadMoreDone stop the
     * pull-to-refresh spinner, while codeReload and codeCheckData start the banner and channel
     * loads.
     */
    private final int codeRefreshDone = 0x01;

    private final int codeLoadMoreDone = 0x02;

    private final int codeCheckData = 0x03;

    private final int codeReload = 0x04;

    private MainActivity mainActivity;

    /**
     * 0 means the fragment runs under the host's title and tab bars; any other value shows
     * titleLayout instead, and onBack passes the value to MainActivity.onSubPageBack.
     */
    private int type = 0;

    /**
     * When true, updateTitleBar only switches the bars and schedules no reload.
     */
    private boolean silent = false;

    /**
     * Game id sent to the paged room URL and to the rank screen.
     */
    private int gameId = 65;

    private String pageTitle = "";

    private AmazingGamerHeadAdapter headAdapter = null;

    private AmazingGamerHotLiveAdapter hotLiveAdapter = null;

    private AmazingGamerListAdapter listAdapter;

    /**
     * Rows for the list adapter: channel rows and section titles from loadChannels, followed by
     * the room pages that loadRoomList appends.
     */
    private List<ChannelItem> roomItems = new ArrayList<ChannelItem>();

    /**
     * Rooms of the channel whose channelIds contain 116; it keeps its previous value when a load
     * finds no such channel.
     */
    private List<RoomListInfo> recommendRooms = new ArrayList<RoomListInfo>();

    /**
     * Page numbers are 1-based; a failed load-more moves page back by one.
     */
    private int page = 1;

    private int pageSize = 20;

    /**
     * Shared parser whose getRoomInfoList is read right after parseRoomList to fill hotRooms.
     */
    private RoomListParser roomParser = new RoomListParser();

    /**
     * Set during a pull-to-refresh, or a title-bar reload while rows already exist; it selects the
     * update-in-place paths in loadBanners and loadRoomList.
     */
    private boolean refreshing = false;

    private boolean loadingMore = false;

    /**
     * hotLoaded and listLoaded are set by the banner and room-list callbacks during a refresh, and
     * the refresh ends only once both are true.
     */
    private boolean hotLoaded = false;

    private boolean listLoaded = false;

    /**
     * Starts at 1, so onLastItemVisible fetches nothing before the first page response sets the
     * real count.
     */
    private int totalPages = 1;

    private List<RoomListInfo> hotRooms = new ArrayList<RoomListInfo>();

    public AmazingGamerFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires a MainActivity host; onBack and updateTitleBar use this reference, and
        // it stays null until this method runs.
        mainActivity = ((MainActivity) getActivity());

        rootView = inflater.inflate(R.layout.zq_amazing_gamer_fragment,
                container, false);
        titleLayout = (RelativeLayout) rootView
                .findViewById(R.id.zq_amazing_gamer_title_layout);

        backButton = (ImageButton) rootView
                .findViewById(R.id.zq_amazing_gamer_back);
        backButton.setOnClickListener(this);

        titleView = (TextView) rootView
                .findViewById(R.id.zq_amazing_gamer_title);

        rankButton = (ImageButton) rootView
                .findViewById(R.id.zq_amazing_gamer_enter_rank);
        rankButton.setOnClickListener(this);

        loadingView = (LoadingView) rootView
                .findViewById(R.id.zq_amazing_gamer_loading);
        loadingView.setOnReloadingListener(this);
        refreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.zq_amazing_gamer_list);
        refreshListView.setOnLastItemVisibleListener(this);
        refreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Restarts at page 1 and reloads both header and channels; loadChannels
                        // then chains into loadRoomList.
                        refreshing = true;
                        page = 1;
                        loadBanners();
                        loadChannels();
                        Logger.info("AmazingGamer PullRefresh Start");
                    }
                });

        listView = refreshListView.getRefreshableView();

        // The loading state stays up until loadRoomList succeeds; no request starts here, since
        // loads come from updateTitleBar, onReloading or pull-to-refresh.
        loadingView.showLoading();
        // The header is built now, but setupListAdapter attaches it to the list only on the first
        // successful room page.
        initHeadView();

        return rootView;
    }

    /**
     * Fetches page number page of gameId's rooms, pageSize at a time, and appends them to
     * roomItems; the first success builds the adapter, and later ones update it and post the
     * matching Handler message.
     */
    private void loadRoomList() {
        String url = ApiUrls.gameRoomsPageUrl(gameId, pageSize, page);
        // Adds the current milliseconds so every request URL differs.
        url = url + "&time" + System.currentTimeMillis();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed next page rolls page back, so the next scroll to the end asks for the
                // same page again, and the rows already shown stay.
                if (loadingMore) {
                    loadingMore = false;
                    page -= 1;
                    refreshListView.onRefreshComplete();
                    return;
                }
                // Any other failure replaces the list with loadingView's retry state.
                loadingView.showFail();
                listView.setVisibility(View.GONE);
                refreshListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    String meipaiInfoList = new String(responseBody, "UTF-8");
                    JSONObject json = new JSONObject(meipaiInfoList);
                    if (json.getInt("code") == 0) {
                        JSONObject data = json.getJSONObject("data");
                        // Appends rather than replaces: on a refresh loadChannels has just rebuilt
                        // roomItems, and on load-more the new page follows the old rows.
                        roomItems.addAll(roomParser.parseRoomList(data));
                        hotRooms = roomParser.getRoomInfoList();
                        Log.v("devtag", "meipaiRoomListInfoList="
                                + hotRooms.size());
                        // Page count rounds up: cnt 45 with pageSize 20 gives ceil(2.25) = 3
                        // pages; a missing cnt counts as 1, giving a single page.
                        int cnt = data.optInt("cnt", 1);
                        totalPages = (int) Math.ceil(cnt * 1.0 / pageSize);
                        if (listAdapter != null) {
                            // The adapter update is skipped once the fragment is detached or its
                            // activity is finishing.
                            if (getActivity() != null
                                    && !getActivity().isFinishing()) {
                                getActivity().runOnUiThread(
                                        new Runnable() {

                                            @Override
                                            public void run() {
                                                listAdapter
                                                        .setData(
                                                                roomItems,
                                                                recommendRooms,
                                                                hotRooms);
                                                listAdapter
                                                        .notifyDataSetChanged();
                                            }
                                        });
                            }
                            // After 500 ms codeRefreshDone checks both flags, so setting
                            // listLoaded here is one half of ending the refresh.
                            if (refreshing) {
                                listLoaded = true;
                                handler.sendEmptyMessageDelayed(codeRefreshDone,
                                        500);
                            }
                            if (loadingMore) {
                                handler.sendEmptyMessageDelayed(codeLoadMoreDone,
                                        500);
                            }
                        } else {
                            // First success: attaches the header and creates the adapter; this
                            // path sends no done message.
                            setupListAdapter();
                        }
                        listView.setVisibility(View.VISIBLE);
                        if (loadingView != null) {
                            loadingView.cancelLoading();
                        }
                    } else {
                        // A non-zero code shows a short failure toast and the retry state.
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                        loadingView.showFail();
                        listView.setVisibility(View.GONE);
                        refreshListView.onRefreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingView.showFail();
                    listView.setVisibility(View.GONE);
                    refreshListView.onRefreshComplete();
                }
            }
        });
    }

    private void initHeadView() {
        // Inflated without a parent; setupListAdapter adds it as the list header.
        headView = LayoutInflater.from(getActivity()).inflate(
                R.layout.zq_amazing_gamer_head, null);
        LinearLayout headListLayout = (LinearLayout) headView
                .findViewById(R.id.zq_amazing_gamer_head_list_layout);
        headList = (HorizontalListView) headView
                .findViewById(R.id.zq_amazing_gamer_head_list);
        // The strip's height is a third of the screen width: a 1080 px wide screen gives a 360 px
        // tall header row, with 24 dp between items.
        headListLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ZhanqiApplication.getScreenDen(getActivity())
                        .widthPixels / 3));
        headList.setDividerWidth(ZhanqiApplication.dip2px(24.0F));
        headList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // Clicks that come before fillHeaderAdapters has created headAdapter are ignored.
                if (headAdapter != null) {
                    // 类型为 1 或游戏 id 为 65 时进入趣拍直播间
                    if (headAdapter.meipaiRoomListInfoList.get(
                            pos).verscr == 1
                            || headAdapter.meipaiRoomListInfoList.get(
                            pos).gameId == 65) {
                        // The whole header room list travels as a Serializable extra along with
                        // the clicked roomId.
                        Intent intent = new Intent(getActivity(),
                                QupaiLiveActivity.class);
                        intent.putExtra("roomId", headAdapter.meipaiRoomListInfoList
                                .get(pos).roomId);
                        intent.putExtra("roomList",
                                (Serializable) headAdapter.meipaiRoomListInfoList);
                        getActivity().startActivity(intent);
                    } else { // 其余进入普通直播间
                        // This branch opens the same activity but also sends gameId and room_type
                        // TYPE_NORMAL.
                        Intent intent = new Intent(getActivity(), QupaiLiveActivity.class);
                        intent.putExtra("gameId", headAdapter.meipaiRoomListInfoList.get(pos).gameId);
                        intent.putExtra("roomId", headAdapter.meipaiRoomListInfoList.get(pos).roomId);
                        intent.putExtra("roomList", (Serializable) headAdapter.meipaiRoomListInfoList);
                        intent.putExtra("room_type", LiveRoomOpenHelper.TYPE_NORMAL);
                        getActivity().startActivity(intent);
                    }
                }
            }
        });

        hotLiveTitle = (TextView) headView
                .findViewById(R.id.zq_amazing_gamer_hot_live_title);
        hotLiveGrid = (NotSlideGridView) headView
                .findViewById(R.id.zq_amazing_gamer_hot_live);
    }

    /**
     * One response feeds both header views: data.banner fills the horizontal strip and
     * data.hotRoom.rooms fills the grid.
     */
    private void loadBanners() {
        String url = ApiUrls.amazingHeadPageUrl();
        url = url + "&time" + System.currentTimeMillis();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String bannersInfo = new String(responseBody, "UTF-8");
                    JSONObject json = new JSONObject(bannersInfo);
                    if (json.getInt("code") == 0) {
                        JSONObject data = json.optJSONObject("data");
                        JSONArray banners = data.optJSONArray("banner");
                        JSONArray rooms = data.optJSONObject("hotRoom").optJSONArray("rooms");
                        // During a refresh with both adapters in place they are updated in place
                        // and hotLoaded is marked; otherwise fillHeaderAdapters creates any
                        // adapter that is still missing.
                        if (refreshing && headAdapter != null
                                && hotLiveAdapter != null) {
                            headAdapter.setData(new LiveRoomList().getLiveRoomList(banners, null, 0));
                            hotLiveAdapter.loadLives(rooms);
                            headAdapter.notifyDataSetChanged();
                            hotLiveAdapter.notifyDataSetChanged();
                            hotLoaded = true;
                            // Whichever codeRefreshDone message arrives after both flags are set
                            // ends the spinner.
                            handler.sendEmptyMessageDelayed(codeRefreshDone, 500);
                        } else {
                            fillHeaderAdapters(banners, rooms);
                        }
                    }
                } catch (Exception e) {
                    // A parse error, including a missing data or hotRoom object, shows the retry
                    // state just like a network failure.
                    e.printStackTrace();
                    loadingView.showFail();
                    listView.setVisibility(View.GONE);
                    refreshListView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingView.showFail();
                listView.setVisibility(View.GONE);
                refreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Each header adapter is created only once; a later call with new arrays changes nothing, so
     * fresh data after that must come through the refresh branch of loadBanners.
     */
    protected void fillHeaderAdapters(JSONArray banners, JSONArray rooms) {
        if (headAdapter == null) {
            headAdapter = new AmazingGamerHeadAdapter(getActivity());
            headAdapter.setData(new LiveRoomList().getLiveRoomList(banners, null, 0));
            headList.setAdapter(headAdapter);
        }
        if (hotLiveAdapter == null) {
            hotLiveAdapter = new AmazingGamerHotLiveAdapter(getActivity());
            hotLiveAdapter.loadLives(rooms);
            hotLiveGrid.setAdapter(hotLiveAdapter);
        }
    }

    /**
     * Rebuilds roomItems from the channel list, picks the recommended rooms and adds the section
     * title rows, and only then requests the first room page, so room pages land after these rows.
     */
    private void loadChannels() {
        String url = ApiUrls.amazingChannelsPageUrl();
        url = url + "&time" + System.currentTimeMillis();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String chanelInfo = new String(responseBody, "UTF-8");
                    JSONObject json = new JSONObject(chanelInfo);
                    if (json.getInt("code") == 0) {
                        JSONArray data = json.optJSONArray("data");
                        if (refreshing) {
                            // roomItems is then replaced by the parser's new list whether or not
                            // it was cleared.
                            roomItems.clear();
                        }
                        roomItems = roomParser.parseChannels(data);
                        // This is a substring test on the channelIds text; when several channels
                        // match, the last match's lists win.
                        for (int i = 0; i < data.length(); i++) {
                            if (data.getJSONObject(i).optString("channelIds")
                                    .contains(String.valueOf(116))) {
                                LiveRoomList dataParser = new LiveRoomList();
                                recommendRooms = dataParser.getLiveRoomList(data.getJSONObject(i).optJSONArray("lists"), null, 0);
                            }
                        }
                        // The recommended section's title row is added only when that channel has
                        // rooms; the same ChannelItem object goes in twice, as does the one below.
                        if (recommendRooms.size() > 0) {
                            ChannelItem ci = new ChannelItem();
                            SectionTitle st = new SectionTitle();
                            st.title = "达人美拍";
                            ci.header = st;
                            roomItems.add(ci);
                            roomItems.add(ci);
                        }

                        // This title row is added on every success, just before the rooms that
                        // loadRoomList appends.
                        ChannelItem ci = new ChannelItem();
                        SectionTitle st = new SectionTitle();
                        st.title = "百变主播";
                        ci.header = st;

                        roomItems.add(ci);
                        roomItems.add(ci);

                        // A non-zero code skips this call, so the chain stops and the view stays
                        // unchanged.
                        loadRoomList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingView.showFail();
                    listView.setVisibility(View.GONE);
                    refreshListView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingView.showFail();
                listView.setVisibility(View.GONE);
                refreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Adds the header before setAdapter, and creates the adapter once from the current lists.
     */
    protected void setupListAdapter() {
        listView.addHeaderView(headView);
        if (listAdapter == null) {
            listAdapter = new AmazingGamerListAdapter(getActivity());
            listAdapter.setData(roomItems, recommendRooms, hotRooms);
        }
        listView.setDivider(null);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed messages so no reload or refresh-done runs against the views of a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zq_amazing_gamer_back:
                onBack();
                break;
            case R.id.zq_amazing_gamer_enter_rank:
                Intent intent = new Intent(getActivity(),
                        AmazingGamerRankActivity.class);
                intent.putExtra("gameId", gameId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, so the
     * delayed messages below are handled on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case codeRefreshDone:
                    // Each refresh sends two codeRefreshDone messages, one from each loader; only
                    // the one that finds both flags set ends the refresh and resets the flags for
                    // the next one.
                    if (hotLoaded && listLoaded) {
                        refreshListView.onRefreshComplete();
                        Logger.info("AmazingGamer PullRefresh Complete");
                        refreshing = false;
                        hotLoaded = false;
                        listLoaded = false;
                    }
                    break;
                case codeLoadMoreDone:
                    refreshListView.onRefreshComplete();
                    loadingMore = false;
                    break;
                case codeCheckData:
                    // Reloads only when no rows exist yet.
                    if (listAdapter == null || listAdapter.getCount() <= 0) {
                        loadBanners();
                        loadChannels();
                    }
                    break;
                case codeReload:
                    loadBanners();
                    loadChannels();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onReloading(LoadingView container) {
        // codeReload starts both loaders after a 1000 ms delay.
        container.showLoading();
        Message msg = new Message();
        msg.what = codeReload;
        handler.sendMessageDelayed(msg, 1000);
    }

    @Override
    public void onLastItemVisible() {
        // Past the last page only the spinner is stopped; for example, on page 3 of 3 nothing is
        // fetched.
        if (page >= totalPages) {
            refreshListView.onRefreshComplete();
        } else {
            loadingMore = true;
            // Clearing refreshing makes the room callback post codeLoadMoreDone and not the
            // refresh message.
            refreshing = false;
            page += 1;
            loadRoomList();
        }
    }

    /**
     * 检测用户是否是主播
     */
    private void checkAnchorStatus() {
        // Skips the request once prefs already report the user as an anchor; otherwise it stores
        // isAnchor (default false) and applyLevel (default 0) from the user info reply.
        if (!AppPrefs.getInstance().isUserAnchor()) {
            String url = ApiUrls.userInfoPageUrl();
            HttpClient.get(url, new SimpleJsonHttpResponseHandler(getActivity()) {
                @Override
                public void onSuccess(JSONObject data, String message) throws JSONException {
                    AppPrefs.getInstance().putBoolean2(
                            "user_isanchor",
                            data.optBoolean("isAnchor", false));
                    AppPrefs.getInstance().putInt2(
                            "user_applylevel",
                            data.optInt("applyLevel", 0));
                    super.onSuccess(data, message);
                }

                @Override
                public void onFail(int code, String message) {
                    // A failure shows the server's message before the base handler runs.
                    showToast(message);
                    super.onFail(code, message);
                }

            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The check runs when the fragment becomes visible in a pager and again on every
            // resume.
            checkAnchorStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAnchorStatus();
    }

    public void onBack() {
        // mainActivity is set in onCreateView, so this needs the view to have been created first.
        mainActivity.onSubPageBack(type);
    }

    public int getType() {
        return this.type;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * titleLayout, titleView and loadingView come from onCreateView, so this must run after it; a
     * non-zero type also triggers a reload unless silent is set.
     */
    public void updateTitleBar(String title, int type) {
        this.type = type;
        if (type == 0) {
            titleLayout.setVisibility(View.GONE);
            if (mainActivity != null) {
                mainActivity.titleBar.setVisibility(View.VISIBLE);
                mainActivity.tabBar.setVisibility(View.VISIBLE);
            }
        } else {
            titleView.setText(title);
            titleLayout.setVisibility(View.VISIBLE);
            if (mainActivity != null) {
                mainActivity.titleBar.setVisibility(View.GONE);
                mainActivity.tabBar.setVisibility(View.GONE);
            }
            if (!silent) {
                // With rows already shown, the reload takes the refresh path from page 1 and
                // updates the adapters in place; with none, it takes the first-load path that
                // creates them.
                if (listAdapter != null && listAdapter.getCount() >= 1) {
                    refreshing = true;
                    page = 1;
                } else {
                    refreshing = false;
                }
                loadingView.showLoading();
                // The loading view covers the list until the delayed codeReload load finishes.
                handler.sendEmptyMessageDelayed(codeReload, 1000);
            }
        }
    }
}
