/*
 * Shows a 270 dp side panel at the right edge with two tabs. The first lists live rooms for
 * gameId, loaded page by page with pull-to-refresh and end-of-list paging. The second shows the
 * signed-in user's watch history, fetched from the server and grouped into today, the last seven
 * days and earlier. A pick in either tab calls the RoomSelectListener; apart from style-2 history
 * rooms, it also records the room in the static currentRoomId and redraws both lists. A history
 * pick from another game switches the room tab to that game.
 */
package app.linemenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.net.mapper.ApiSubscriber;
import app.adapter.HistoryGroupAdapter;
import app.ui.adapter.RoomListAdapter;
import app.core.AppPrefs;
import app.core.DateUtils;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendHistoryPopup extends PopupWindow implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    /**
     * Passed to showAtLocation as the view whose window hosts the popup.
     */
    private View anchorView;
    private Context context;
    private Activity activity;

    private View popupView;
    private View recommendFrame, historyFrame;
    private TextView recommendTab, historyTab;
    private ExpandableListView historyList;
    private HistoryGroupAdapter historyAdapter;
    /**
     * Raw history response from the last load. Each key's text before the first '-' is parsed as a
     * seconds timestamp by refreshHistoryGroups.
     */
    private JSONObject historyData;
    private boolean isRecommendSelected = true;
    private PullToRefreshListView roomListView;
    private ListView refreshableList;
    private RoomListAdapter recommendAdapter;
    /**
     * Backs recommendAdapter, and each change here is followed by notifyDataSetChanged. Pages are
     * appended; a refresh, a load error or a game change clears it.
     */
    private List<RoomListInfo> rooms = new ArrayList<>();
    private RoomSelectListener roomSelectListener = null;
    private View errorView, notLoginView;
    private TextView loginButton;

    private  int pageSize = 20 ;//每页的元素数目
    private  int currentPage = 1; //现在哟啊显示第几页元素
    /**
     * maxPage stays 0 until a response with a positive cnt arrives, so onLastItemVisible requests
     * nothing before then.
     */
    private  int maxPage = 0; //最大页面数  //如果到达最大页面，不再加载
    private  boolean loading = false;

    /**
     * Game whose rooms the room tab requests. It is 0 unless the host is QupaiLiveActivity, and
     * onChildClick replaces it when a history pick belongs to another game.
     */
    public int gameId = 0;
    /**
     * This is static, so every instance shares it and it outlives dismissal. The constructor reads
     * it from QupaiLiveActivity and room picks overwrite it.
     */
    public static int currentRoomId; //当前的房间号
    public interface RoomSelectListener {
        void onRoomSelected(int id, int type, boolean isFromHistory);
    }

    private int lastCount;

    /**
     * Views must exist before setupPopup and both loads, which touch errorView and notLoginView.
     * Outside QupaiLiveActivity, gameId stays 0 and currentRoomId keeps its last value.
     */
    public RecommendHistoryPopup(Activity activity, View anchor, RoomSelectListener onRecommendAndHistoryClickedCallback) {
        super(activity);
        this.activity = activity;
        if (activity instanceof QupaiLiveActivity) {
            gameId = app.util.SpanFormatter.parseIntOrDefault(((QupaiLiveActivity) activity).liveRoomInfo.gameID, 0);
            currentRoomId = ((QupaiLiveActivity) activity).roomId;
        }
        anchorView = anchor;
        this.context = activity;
        roomSelectListener = onRecommendAndHistoryClickedCallback;

        initViews();
        setupPopup();
        loadRecommendRooms();
        loadHistoryFromServer();
    }

    /**
     * A point on an edge counts as outside, so a release exactly on the panel border dismisses.
     */
    private boolean containsPoint(int x, int y, Rect filledRect) {
        if (x <= filledRect.left || x >= filledRect.left + filledRect.width()) {
            return false;
        }
        if (y <= filledRect.top || y >= filledRect.top + filledRect.height()) {
            return false;
        }
        return true;
    }

    private void initViews() {
        popupView = View.inflate(activity, R.layout.popup_window_recommend_history, null);
        recommendTab = popupView.findViewById(R.id.tv_recommend_title);
        historyTab = popupView.findViewById(R.id.tv_history_title);

        roomListView = popupView.findViewById(R.id.pull_reflush_view);
        roomListView.setAnimation(null);
        // Only pulling from the start is enabled; further pages come from onLastItemVisible rather
        // than a pull-up gesture.
        roomListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        roomListView.setOnRefreshListener(this);
        roomListView.setOnLastItemVisibleListener(this);
        refreshableList = roomListView.getRefreshableView();
        recommendAdapter = new RoomListAdapter(context, rooms);
        refreshableList.setAdapter(recommendAdapter);
        // Item positions from this list include the pull-to-refresh header row, which onItemClick
        // skips with position - 1.
        refreshableList.setOnItemClickListener(this);

        recommendTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);

        recommendFrame = popupView.findViewById(R.id.frame_recommend);
        historyFrame = popupView.findViewById(R.id.frame_history);
        historyList = popupView.findViewById(R.id.history_list);
        historyList.setOnChildClickListener(this);
        historyList.setOnGroupClickListener(this);
        // Empty until refreshHistoryGroups hands it grouped data.
        historyAdapter = new HistoryGroupAdapter();
        historyList.setAdapter(historyAdapter);

        errorView = popupView.findViewById(R.id.view_load_net_error);
        notLoginView = popupView.findViewById(R.id.view_not_login);

        loginButton = popupView.findViewById(R.id.tv_pop_click_login);
        loginButton.setOnClickListener(this);
    }

    private void setupPopup() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Rounds 270 dp to whole pixels: density 3 gives 810.5, truncated to 810, and density 2.75
        // gives 743.
        int FIXED_WIDTH = (int) (270 * metrics.density + 0.5f);

        setContentView(popupView);
        setWidth(FIXED_WIDTH);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.fvs_animation);
        // Focusable, so the popup takes key and touch input ahead of the activity beneath it.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Touches are consumed; a release outside ll_pop_rec_main_view closes the panel through
        // the dismiss override below.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = popupView.findViewById(R.id.ll_pop_rec_main_view).getTop();
                int left = popupView.findViewById(R.id.ll_pop_rec_main_view).getLeft();
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                int width = popupView.findViewById(R.id.ll_pop_rec_main_view).getWidth();
                int height = popupView.findViewById(R.id.ll_pop_rec_main_view).getHeight();
                Rect rect = new Rect(left, top, left + width, top + height);
                //判断点击位置是否在指定的PopupWindow的区域
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (!containsPoint(eventX, eventY, rect)) {
                        dismiss();
                    }

                }
                return true;
            }
        });
    }

    /**
     * 1 selects the room tab and 2 the history tab; any other value changes nothing. Each case
     * recolours both titles and shows only its own frame.
     */
    private void switchTab(int tabId) {
        switch (tabId) {
            case 1:
                isRecommendSelected = true;
                recommendTab.setTextColor(ContextCompat.getColor(context, com.teltaria.framework.R.color.base_white));
                recommendTab.setBackgroundColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_C_content_color_dark));
                historyTab.setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_C_content_color_dark));
                historyTab.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                recommendFrame.setVisibility(View.VISIBLE);
                historyFrame.setVisibility(View.GONE);
                break;
            case 2:
                isRecommendSelected = false;
                historyTab.setTextColor(ContextCompat.getColor(context, com.teltaria.framework.R.color.base_white));
                historyTab.setBackgroundColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_C_content_color_dark));
                recommendTab.setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_C_content_color_dark));
                recommendTab.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                recommendFrame.setVisibility(View.GONE);
                historyFrame.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recommend_title:
                switchTab(1);
                break;
            case R.id.tv_history_title:
                // Logs a count event before the history tab is shown.
                ZhanqiApplication.getCountData("live_history_onclick",null);
                switchTab(2);
                break;
            case R.id.tv_pop_click_login:
                // Login is only reachable from QupaiLiveActivity. Elsewhere the button does nothing.
                if (activity instanceof QupaiLiveActivity) {
                    ((QupaiLiveActivity) activity).toLoginActivity();
                    this.dismiss();
                }
                break;
        }
    }

    /**
     * Returning true marks the group click as handled, so ExpandableListView skips its
     * collapse/expand and the groups stay open.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        JSONObject dataItem = (JSONObject) historyAdapter.getChild(groupPosition, childPosition);
        // Missing keys fall back to the optInt defaults: 0, or 1 for style. A null child throws
        // inside the try and leaves roomId at 0, so the click does nothing.
        int roomId = 0, vertical = 0, gameId = 0, roomStyle = 1;
        try {
            roomId = dataItem.optInt("id");
            vertical = dataItem.optInt("verscr");
            gameId = dataItem.optInt("gameId");
            roomStyle = dataItem.optInt("style", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (roomId != 0 && roomSelectListener != null) {
            // Style-2 rooms are reported with isFromHistory true and leave currentRoomId and the
            // room tab untouched.
            if (roomStyle == 2) {
                roomSelectListener.onRoomSelected(roomId, roomStyle, true);
            } else {
                currentRoomId = roomId ;
                historyAdapter.notifyDataSetChanged();

                if (this.gameId == gameId) {
                    this.recommendAdapter.notifyDataSetChanged();
                } else {
                    this.rooms.clear();
                    this.currentPage = 1;
                    this.recommendAdapter.notifyDataSetChanged();
                    this.gameId = gameId;
                    this.loadRecommendRooms();
                }
                roomSelectListener.onRoomSelected(roomId, roomStyle, false);
            }
        }

        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener the pick is ignored entirely, including the currentRoomId update.
        if (roomSelectListener == null) {
            return;
        }
        // The listener is told first; then currentRoomId is updated, both lists are redrawn and
        // the history is fetched again.
        RoomListInfo roomListInfo = rooms.get(position - 1);
        roomSelectListener.onRoomSelected(roomListInfo.roomId, roomListInfo.roomStyle, false);
        currentRoomId = roomListInfo.roomId ;
        recommendAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
        this.loadHistoryFromServer();
    }

    public void show() {
        // Pinned to the right edge and centred vertically, with no offset.
        this.showAtLocation(anchorView, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
    }

    private void loadHistoryFromServer() {
        // A signed-out user sees notLoginView and no request is made. Otherwise the view is hidden
        // first, so an earlier prompt does not linger.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            notLoginView.setVisibility(View.VISIBLE);
            return;
        } else {
            notLoginView.setVisibility(View.GONE);
        }
        // The current time is appended so that each request URL differs. Network errors leave the
        // history already shown.
        HttpClient.get(ApiUrls.watchListPageUrl() + "&time" + System.currentTimeMillis(), new SimpleJsonHttpResponseHandler(context) {
            @Override
            public void onSuccess(JSONObject response, String s) throws JSONException {
                historyData = response;
                refreshHistoryGroups();
            }

            @Override
            public void onSuccess(JSONArray response, String s) throws JSONException {
                // An array response holds no keyed entries and is treated as empty history, which
                // clears all groups.
                historyData = new JSONObject();
                refreshHistoryGroups();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNetError(int err) {
            }
        });
    }

    private void refreshHistoryGroups() {
        JSONArray todayList = new JSONArray();
        JSONArray lastSevenDaysList = new JSONArray();
        JSONArray earlyList = new JSONArray();

        // Sorts keys newest first by insertion: each key goes before the first listed key with a
        // smaller timestamp, or else at the end. Keys 100-a, 300-b and 200-c end up as 300-b,
        // 200-c, 100-a, and equal timestamps keep their arrival order. A prefix that is not an int
        // throws NumberFormatException, which is not caught here.
        Iterator<String> keysIter = historyData.keys();
        List<String> keysList = new ArrayList<>();
        while (keysIter.hasNext()) {
            String key = keysIter.next();
            // 降序
            int timestamp = Integer.valueOf(key.split("-")[0]);
            int size = keysList.size();
            boolean added = false;
            for (int i = 0; i < size; ++i) {
                int listTimestamp = Integer.valueOf(keysList.get(i).split("-")[0]);
                if (timestamp > listTimestamp) {
                    keysList.add(i, key);
                    added = true;
                    break;
                }
            }
            if (!added) {
                keysList.add(key);
            }
        }

        try {
            long nowTime = DateUtils.getTodayMillis();
            long timestamp_ms;
            int days;
            JSONObject item;
            Iterator<String> listIter = keysList.iterator();
            while (listIter.hasNext()) {
                String key = listIter.next();
                item = historyData.getJSONObject(key);
                // Multiplying by 1000L makes the product a long, so the milliseconds value does
                // not overflow int.
                timestamp_ms = Integer.valueOf(key.split("-")[0]) * 1000L;
                // days counts whole days from the start of the entry's day to nowTime, truncated
                // by integer division. A value of 0 or less (future entries included) means today,
                // 1 to 6 the last seven days, and 7 or more earlier; an entry from 3 days back
                // lands in the seven-day group.
                days = (int) ((nowTime - DateUtils.startOfDayMillis(timestamp_ms)) / 86400000L);
                if (days <= 0) {
                    todayList.put(item);
                } else if (days <= 6) {
                    lastSevenDaysList.put(item);
                } else {
                    earlyList.put(item);
                }
            }

        } catch (JSONException e) {
            // Reached when a value is not a JSONObject; the loop stops there, but entries bucketed
            // before it are still grouped below.
            e.printStackTrace();
        }

        // Groups appear in the fixed order today, last seven days, earlier, and empty buckets are
        // left out, so a group's index depends on the data.
        JSONArray group = new JSONArray();
        if (todayList.length() > 0)
            addDateGroup(group, R.string.history_date_today, todayList);

        if (lastSevenDaysList.length() > 0)
            addDateGroup(group, R.string.history_date_seven, lastSevenDaysList);

        if (earlyList.length() > 0)
            addDateGroup(group, R.string.history_date_early, earlyList);

        historyAdapter.setGroups(group);
        historyAdapter.notifyDataSetChanged();
        // Expands every group once the adapter has the new data, since ExpandableListView groups
        // start collapsed.
        for (int i = 0; i < group.length(); ++i) {
            historyList.expandGroup(i);
        }
    }

    /**
     * Builds one group entry {"date": label, "list": items}, with the label taken from the string
     * resource group_name.
     */
    private void addDateGroup(JSONArray group, int group_name, JSONArray list) {
        try {
            JSONObject dateGroup = new JSONObject();
            dateGroup.put("date", context.getString(group_name));
            dateGroup.put("list", list);
            group.put(dateGroup);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Every dismissal passes through here, including outside touches and the login button.
        // From API 21 on, it re-applies fullscreen layout, hidden navigation and sticky immersive
        // mode to the activity before the window closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }

        super.dismiss();
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull restarts from page 1 with an empty list; the response handlers end the refresh
        // indicator.
        rooms.clear();
        currentPage = 1;
        loadRecommendRooms();
    }

    @Override
    public void onLastItemVisible() {
        // Stops at the last page: cnt 45 with pageSize 20 gives maxPage 3, so pages 1 to 3 load
        // and later calls return here.
        if(this.currentPage >= this.maxPage){
            return;
        }

        this.currentPage++;
        loadRecommendRooms();
    }

    public void loadRecommendRooms(){
        // Runs the request on the io scheduler and delivers results on the main thread, because
        // the callbacks touch views.
        errorView.setVisibility(View.GONE);
        EsportApiProvider.getApi().getGameLive(this.gameId,this.currentPage,this.pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        roomListView.onRefreshComplete();
                        rooms.clear();
                        recommendAdapter.notifyDataSetChanged();
                        // Every error empties the room list, and the error view shows only when
                        // isNetError is false.
                        if(this.isNetError(e)) { //如果是网络错误
                            errorView.setVisibility(View.GONE);
                        }else{
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(JSONObject obj) {
                        int maxItemNum = obj.optInt("cnt");
                        // A non-positive cnt ends the refresh and leaves both the list and maxPage
                        // as they were.
                        if(maxItemNum<=0){
                            roomListView.onRefreshComplete();
                            return;
                        }
                        // The division is done in double so the ceiling works: cnt 41 gives 2.05,
                        // rounded up to 3 pages.
                        maxPage = (int) Math.ceil((maxItemNum * 1.0) / pageSize);
                        roomListView.onRefreshComplete();
                        JSONArray rooms_array = obj.optJSONArray("rooms");
                        LiveRoomList Roomlist = new LiveRoomList();
                        // Rooms converted from the "rooms" array are appended, so successive pages
                        // accumulate.
                        rooms.addAll(Roomlist.getLiveRoomList(rooms_array, rooms,1));
                        if(recommendAdapter!=null)
                            recommendAdapter.notifyDataSetChanged();
                    }
                });
    }
}
