/*
 * Side popup with two tabs. The recommend tab shows a paged, pull-to-refresh list of live rooms
 * for the highlighted game. The history tab shows the logged-in user's watched rooms, grouped as
 * today, the last seven days and earlier. The constructor builds the views, sizes the window and
 * sends both requests at once. A room click in either list updates the shared highlighted room,
 * redraws both adapters and reports the room to the callback. The paging fields `page`,
 * `totalPage` and `num` are shared by `requestGameList`, `onLastItemVisible`, `onRefresh` and
 * `onChildClick`. `roomListInfoList` is the list the recommend adapter renders.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.net.ApiObserver;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.GameRecommendForPopAdapter;
import com.teltaria.zhanqiAndroid.Adapter.HistoryForPopAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.ApiUrls;
import app.core.system.DateUtil;
import com.teltaria.zhanqiAndroid.common.HttpRequestClient;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.common.UserManager;
import app.net.mapper.ApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAndHistoryPopupWindow extends PopupWindow
        implements View.OnClickListener, AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Static, so every instance shares the highlighted room. It is seeded from QupaiLiveActivity and
     * updated on each room click, and the adapters redraw against it.
     */
    public static int currentHighLightRoomId = 0;
    /**
     * Records which tab `switchRecoomendAndHistory` last selected.
     */
    private boolean nowIsRecommend = true;
    private int gameId = 0;
    /**
     * Page size sent with each request, and the divisor used to work out `totalPage`.
     */
    private int num = 20;
    /**
     * One-based page number. It is reset to 1 on refresh and when the game changes, and advanced
     * by `onLastItemVisible`.
     */
    private int page = 1;
    /**
     * Stays 0 until the first response with a positive `cnt`, so `onLastItemVisible` cannot page
     * before then.
     */
    private int totalPage = 0;
    private boolean isUpdate = false;
    /**
     * This same instance is handed to the recommend adapter, so it is changed in place with
     * `clear` and `addAll` rather than replaced.
     */
    private List<RoomListInfo> roomListInfoList = new ArrayList<>();
    /**
     * The game whose rooms the recommend list requests. A history click on a room of another game
     * changes it and reloads the list.
     */
    public int currentHighLightGameId = 0;
    private View mMainView;
    private TextView mTvRecommendTitle, mTvHistoryTitle;
    private View mViewRecommend, mViewHistory, mViewNotLogin, mViewLoadNetError;
    private TextView mTvPopClickLogin;
    /**
     * 历史数据
     */
    private ExpandableListView mHistoryListView;
    private HistoryForPopAdapter historyAdatper;
    /**
     * Last history response. `parserData` expects each key to start with a seconds timestamp
     * before the first '-', and each value to be a JSONObject.
     */
    private JSONObject historyData;
    /**
     * 推荐数据
     */
    private PullToRefreshListView mPullToRefreshListView;
    private RecyclerView mRecyclerView;
    private ListView listView;
    private GameRecommendForPopAdapter mGameRecommendForPopAdapter;

    private Activity mActivity;
    private View mParent;
    private Context mContext;
    /**
     * May be null; both click handlers check it before use.
     */
    private OnRecommendAndHistoryClickedCallback mOnRecommendAndHistoryClickedCallback = null;
    private String mShareContent;

    /**
     * When the host is QupaiLiveActivity, the highlight is seeded with its game and room before the
     * first request, so the recommend list is fetched for that game. Both lists are requested
     * straight away.
     */
    public RecommendAndHistoryPopupWindow(Activity activity, View parent, OnRecommendAndHistoryClickedCallback listener) {
        super(activity);
        mActivity = activity;
        if (mActivity instanceof QupaiLiveActivity) {
            currentHighLightGameId = ((QupaiLiveActivity) mActivity).gameId;
            currentHighLightRoomId = ((QupaiLiveActivity) mActivity).roomId;
        }
        mParent = parent;
        mContext = activity;
        mOnRecommendAndHistoryClickedCallback = listener;
        initView();
        setupView();
        requestGameList();
        requestHistory();
    }

    private void initView() {
        mMainView = View.inflate(mActivity, R.layout.popup_window_recommend_history, null);
        mTvRecommendTitle = mMainView.findViewById(R.id.tv_recommend_title);
        mTvHistoryTitle = mMainView.findViewById(R.id.tv_history_title);

        //init recommend list
        mPullToRefreshListView = mMainView.findViewById(R.id.pull_reflush_view);
        mPullToRefreshListView.setAnimation(null);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setOnLastItemVisibleListener(this);
        // The inner ListView receives the adapter and item clicks. `onItemClick` subtracts one
        // from the clicked position to index into `roomListInfoList`.
        listView = mPullToRefreshListView.getRefreshableView();
        mGameRecommendForPopAdapter = new GameRecommendForPopAdapter(mContext, roomListInfoList);
        listView.setAdapter(mGameRecommendForPopAdapter);
        listView.setOnItemClickListener(this);

        mTvRecommendTitle.setOnClickListener(this);
        mTvHistoryTitle.setOnClickListener(this);

        mViewRecommend = mMainView.findViewById(R.id.frame_recommend);
        mViewHistory = mMainView.findViewById(R.id.frame_history);

        //init history list
        mHistoryListView = mMainView.findViewById(R.id.history_list);
        // Child clicks pick a history room. Group clicks are swallowed in `onGroupClick`.
        mHistoryListView.setOnChildClickListener(this);
        mHistoryListView.setOnGroupClickListener(this);
        historyAdatper = new HistoryForPopAdapter();
        mHistoryListView.setAdapter(historyAdatper);

        mViewLoadNetError = mMainView.findViewById(R.id.view_load_net_error);
        mViewNotLogin = mMainView.findViewById(R.id.view_not_login);
        mTvPopClickLogin = mMainView.findViewById(R.id.tv_pop_click_login);
        mTvPopClickLogin.setOnClickListener(this);
    }

    private void setupView() {
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Converts 270 dp to pixels, rounded to nearest. For example, at density 2.0 it is
        // 270*2.0+0.5 = 540.5, which truncates to 540 px.
        int width = (int) (270 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
        setContentView(mMainView);
        setWidth(width);
        setHeight(height);
        setAnimationStyle(R.style.fvs_animation);
        setFocusable(true);
        // Gives the popup a transparent background of color 0.
        setBackgroundDrawable(new ColorDrawable(0));
        // The content view spans the full height while the inner panel is smaller. Releasing a
        // touch outside that panel dismisses the popup, and every touch on the content view is
        // consumed.
        mMainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = mMainView.findViewById(R.id.ll_pop_rec_main_view).getTop();
                int left = mMainView.findViewById(R.id.ll_pop_rec_main_view).getLeft();
                int width = mMainView.findViewById(R.id.ll_pop_rec_main_view).getWidth();
                int height = mMainView.findViewById(R.id.ll_pop_rec_main_view).getHeight();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The panel bounds and the event coordinates are both relative to `mMainView`, so
                // they can be compared directly.
                Rect rect = new Rect(left, top, left + width, top + height);
                if (event.getAction() == MotionEvent.ACTION_UP && !checkInRect(x, y, rect)) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Uses strict comparisons, so a point exactly on the panel border counts as outside and
     * dismisses.
     */
    private boolean checkInRect(int x, int y, Rect rect) {
        return x > rect.left && x < rect.left + rect.width() && y > rect.top && y < rect.top + rect.height();
    }

    public void show() {
        // Anchors the popup to the right edge of the parent's window, centred vertically.
        showAtLocation(mParent, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
    }

    public void dismiss(){
        // Re-applies the hidden-navigation, fullscreen and sticky immersive flags to the host
        // window on API 21 and up before closing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //隐藏导航栏
            ((Activity) mActivity).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        super.dismiss();
    }

    private void switchRecoomendAndHistory(int switchType) {
        // 1 selects the recommend tab and 2 the history tab. Any other value changes nothing.
        switch (switchType) {
            case 1://recomend
                nowIsRecommend = true;
                mTvRecommendTitle.setTextColor(ContextCompat.getColor(mContext, R.color.base_white));
                mTvRecommendTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lv_C_content_color_dark));
                mTvHistoryTitle.setTextColor(ContextCompat.getColor(mContext, R.color.lv_C_content_color_dark));
                mTvHistoryTitle.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                mViewRecommend.setVisibility(View.VISIBLE);
                mViewHistory.setVisibility(View.GONE);
                break;
            case 2:
                nowIsRecommend = false;

                mTvHistoryTitle.setTextColor(ContextCompat.getColor(mContext, R.color.base_white));
                mTvHistoryTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lv_C_content_color_dark));
                mTvRecommendTitle.setTextColor(ContextCompat.getColor(mContext, R.color.lv_C_content_color_dark));
                mTvRecommendTitle.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                mViewRecommend.setVisibility(View.GONE);
                mViewHistory.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recommend_title:
                switchRecoomendAndHistory(1);
                break;
            case R.id.tv_history_title:
                // Reports a count event for the history tab before switching.
                ZhanqiApplication.getCountData("live_history_onclick", null);
                switchRecoomendAndHistory(2);
                break;
            case R.id.tv_pop_click_login:
                // Login is only reachable from QupaiLiveActivity. From any other host the click does
                // nothing and the popup stays open.
                if (mActivity instanceof QupaiLiveActivity) {
                    ((QupaiLiveActivity) mActivity).toLoginActivity();
                    dismiss();
                }
                break;
        }
    }

    /**
     * Requests page `page` of `num` rooms for `currentHighLightGameId`. The request runs on an IO
     * thread, and results are handled on the main thread, where the views may be touched.
     */
    public void requestGameList() {
        mViewLoadNetError.setVisibility(View.GONE);
        ApiClient.getInstance().getCategoryGameList(currentHighLightGameId, page, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onError(Throwable t) {
                        mPullToRefreshListView.onRefreshComplete();
                        // A failed request leaves the recommend list empty. The error view is
                        // shown only when `isNetError` says the failure was a network one.
                        roomListInfoList.clear();
                        mGameRecommendForPopAdapter.notifyDataSetChanged();
                        //判断网络是否可用
                        boolean netError = isNetError(t);
                        if (netError) {
                            mViewLoadNetError.setVisibility(View.VISIBLE);
                        } else {
                            mViewLoadNetError.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(Object baseEntity) {
                        parseRoomList((JSONObject) baseEntity);
                    }

                    public void parseRoomList(JSONObject response) {
                        // `cnt` is the total room count for the game. When it is 0 or missing, the
                        // list and `totalPage` are left as they were.
                        int cnt = response.optInt("cnt");
                        if (cnt <= 0) {
                            return;
                        }
                        // Number of pages, rounded up. For example, cnt 45 with num 20 gives
                        // ceil(2.25) = 3.
                        totalPage = (int) Math.ceil(cnt * 1.0 / num);
                        mPullToRefreshListView.onRefreshComplete();
                        JSONArray mJSONArray = response.optJSONArray("rooms");
                        LiveRoomList liveRoomList = new LiveRoomList();
                        // Appends the new page, so pages accumulate until a refresh or a game
                        // change clears the list.
                        roomListInfoList.addAll(liveRoomList.getLiveRoomList(mJSONArray, roomListInfoList, 1));

                        if (mGameRecommendForPopAdapter != null) {
                            mGameRecommendForPopAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onLastItemVisible() {
        // Stops at the last page. With totalPage 3 and page 3, no request is made.
        if (page >= totalPage) return;
        page++;
        requestGameList();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clears the list before the request, so a pull-down replaces the content instead of
        // appending to it.
        roomListInfoList.clear();
        page = 1;
        requestGameList();
    }

    /**
     * 访问历史主播请求
     */
    private void requestHistory() {
        // Logged out: shows the not-logged-in view and sends no request, so the history list keeps
        // whatever it last showed.
        if (!UserManager.getInstance().isLogin()) {
            mViewNotLogin.setVisibility(View.VISIBLE);
        } else {
            mViewNotLogin.setVisibility(View.GONE);
            // Appends the current time, so each request URL differs from the last.
            String url = ApiUrls.getHistoryUrl() + "&time" + System.currentTimeMillis();
            HttpRequestClient.get(url, new SimpleJsonHttpResponseHandler(mContext) {
                @Override
                protected void onSuccess(JSONObject response, String message) throws JSONException {
                    historyData = response;
                    parserData();
                }

                @Override
                protected void onSuccess(JSONArray response, String message) throws JSONException {
                    //没有数据给他一个空的JSONObject
                    historyData = new JSONObject();
                    parserData();
                }

                // Network errors and completion are ignored, so the history list keeps its
                // previous contents.
                @Override
                protected void onNetError(int statusCode) {
                }

                @Override
                protected void onFinish() {
                }

            });
        }
    }

    /**
     * Turns `historyData` into the grouped array `HistoryForPopAdapter` displays. Keys are sorted
     * newest first by their timestamp prefix. Each entry goes to the today, seven-day or earlier
     * bucket by whole days elapsed, and only non-empty buckets become groups.
     */
    private void parserData() {

        JSONArray todayJsonArray = new JSONArray();
        JSONArray sevenDayJsonArray = new JSONArray();
        JSONArray earlyJsonArray = new JSONArray();
        // 将历史数据按照时间排序
        Iterator<String> keys = historyData.keys();
        List<String> keyList = new ArrayList<>();
        while (keys.hasNext()) {
            String s = keys.next();
            // The prefix before the first '-' must parse as an int, or `Integer.valueOf` throws
            // `NumberFormatException`, which is not caught here.
            int dayStamp = Integer.valueOf(s.split("-")[0]);
            int size = keyList.size();
            boolean finish = false;
            // Insertion sort, descending. Each key goes before the first kept key with a smaller
            // stamp, so equal stamps keep arrival order. For example, "200-a", "300-b", "100-c"
            // become "300-b", "200-a", "100-c".
            for (int i = 0; i < size; i++) {
                if (dayStamp > Integer.valueOf(keyList.get(i).split("-")[0])) {
                    keyList.add(i, s);
                    finish = true;
                    break;
                }
            }
            if (!finish) {
                keyList.add(s);
            }
        }
        Iterator<String> iterator = keyList.iterator();
        JSONObject object;
        try {
            long currentTimeMillis = DateUtil.getCurrentTimeMillis();
            while (iterator.hasNext()) {
                String key = iterator.next();
                object = historyData.getJSONObject(key);
                // The prefix is seconds, so it is scaled to milliseconds before `DateUtil` finds
                // the start of that day.
                long startTimeMillis = DateUtil.getDayStartMillis(Integer.valueOf(key.split("-")[0]) * 1000L);
                // Whole days from that day's start to now, by integer division. An entry whose day
                // started 30 hours ago gives 1 and lands in the seven-day bucket. 0 or less means
                // today, 1 to 6 means seven days, and 7 or more means earlier.
                int date = (int) ((currentTimeMillis - startTimeMillis) / (1000L * 60 * 60 * 24));
                if (date <= 0) {
                    todayJsonArray.put(object);
                } else if (date <= 6) {
                    sevenDayJsonArray.put(object);
                } else {
                    earlyJsonArray.put(object);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //----------------将数据整理成ExpandableListView的格式-------
        JSONArray historyJsonArray = new JSONArray();
        if (todayJsonArray.length() > 0) {
            addHistoryData(historyJsonArray, R.string.history_date_today, todayJsonArray);
        }
        if (sevenDayJsonArray.length() > 0) {
            addHistoryData(historyJsonArray, R.string.history_date_seven, sevenDayJsonArray);
        }
        if (earlyJsonArray.length() > 0) {
            addHistoryData(historyJsonArray, R.string.history_date_early, earlyJsonArray);
        }
        historyAdatper.setHistoryData(historyJsonArray);
        historyAdatper.notifyDataSetChanged();

        // 展开全部分组
        for (int i = 0; i < historyJsonArray.length(); i++) {
            mHistoryListView.expandGroup(i);
        }
    }

    private void addHistoryData(JSONArray historyJsonArray, int titleId, JSONArray array) {
        try {
            JSONObject object;
            object = new JSONObject();
            object.put("date", mContext.getString(titleId));
            object.put("list", array);
            historyJsonArray.put(object);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Each history child is a JSONObject carrying id, gameId and style.
        JSONObject jsonObject = (JSONObject) historyAdatper.getChild(groupPosition, childPosition);
        int roomId = 0;
        int gameId = 0;
        // Style defaults to 1 when missing.
        int style = 1;
        try {
            roomId = jsonObject.optInt("id");
            int verscr = jsonObject.optInt("verscr");
            gameId = jsonObject.optInt("gameId");
            style = jsonObject.optInt("style", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* 调用接口 **/
        if (roomId == 0 || mOnRecommendAndHistoryClickedCallback == null) {
            return false;
        }
        // Style 2 is reported with the audio-live flag set, and neither highlight nor recommend
        // list changes.
        if (style == 2) {
            mOnRecommendAndHistoryClickedCallback.onRoomClicked(roomId, style, true);
        } else {
            currentHighLightRoomId = roomId;
            historyAdatper.notifyDataSetChanged();
            // Same game: only redraw the highlight. Another game: reset paging, empty the list and
            // fetch the first page for the new game.
            if (currentHighLightGameId == gameId) {
                mGameRecommendForPopAdapter.notifyDataSetChanged();
            } else {
                roomListInfoList.clear();
                page = 1;
                mGameRecommendForPopAdapter.notifyDataSetChanged();
                currentHighLightGameId = gameId;
                requestGameList();
            }
            mOnRecommendAndHistoryClickedCallback.onRoomClicked(roomId, style, false);
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (mOnRecommendAndHistoryClickedCallback == null) return;
        // Position is offset by one relative to `roomListInfoList`, hence the subtraction.
        RoomListInfo roomListInfo = roomListInfoList.get(position - 1);
        mOnRecommendAndHistoryClickedCallback.onRoomClicked(roomListInfo.roomId, roomListInfo.roomStyle, false);
        currentHighLightRoomId = roomListInfo.roomId;
        mGameRecommendForPopAdapter.notifyDataSetChanged();
        historyAdatper.notifyDataSetChanged();
        // Re-requests history after a recommend click.
        requestHistory();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the group tap, which keeps groups from collapsing.
        return true;
    }


    /**
     * Receives the chosen room. `isAudioLive` is true only for a history room with style 2.
     */
    public interface OnRecommendAndHistoryClickedCallback {
        void onRoomClicked(int roomId, int style, boolean isAudioLive);
    }
}
