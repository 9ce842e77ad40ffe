/*
 * Shows a full-height side panel at the right edge with two tabs. One tab is a paged,
 * pull-to-refresh list of recommended rooms for the current game. The other is a watch history
 * that needs a login and is grouped into today, the last seven days and earlier. The constructor
 * builds the views and configures the window, then starts both loads. Later pages are fetched as
 * the last row becomes visible, and a pull refresh restarts at page 1. Choosing a room in either
 * list reports it through OnRoomSelectListener and updates the static currentRoomId. Choosing a
 * history room of another game switches currentGameId and reloads the recommendations.
 */
package app.live.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.adapter.HistoryGroupAdapter;
import app.adapter.RoomRecommendAdapter;
import app.api2.ApiClient;
import app.net.ApiObserver;
import app.util3.DateTimeUtil;
import app.util3.HttpHelper;
import app.util3.SettingsStore;
import com.teltaria.framework.UrlConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendHistoryPopup extends PopupWindow
    implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener,
        AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    public Activity activity;
    public Context context;
    public View contentView;

    public TextView recommendTab;
    public TextView historyTab;
    public PullToRefreshListView refreshListView;
    public ListView listView;
    public View recommendFrame;
    public View historyFrame;
    public ExpandableListView historyList;
    public RecyclerView recyclerView;

    public TextView loginButton;

    public RoomRecommendAdapter roomAdapter;
    public HistoryGroupAdapter historyAdapter;

    public View anchorView;

    public String pageTitle;
    /**
     * selectTab sets this flag: true while the recommend frame is shown and false while the
     * history frame is shown.
     */
    public boolean recommendSelected = true;

    /**
     * Paging state: currentPage is 1-based. totalPages is 0 until a response with a positive count
     * arrives, so onLastItemVisible cannot move past page 1 before then.
     */
    public int pageSize = 20;
    public int currentPage = 1;
    public int totalPages = 0;
    public boolean isLoading = false;
    /**
     * The same list instance is handed to roomAdapter, so clearing or appending here followed by
     * notifyDataSetChanged is how the list view changes.
     */
    public List<RoomListInfo> rooms = new ArrayList<>();
    public int currentGameId = 0;
    /**
     * The field is static, so every instance shares it. It is set from the activity in the
     * constructor and again whenever a room is chosen.
     */
    public static int currentRoomId;
    public OnRoomSelectListener roomSelectListener = null;

    public int cachedCount;
    /**
     * The keys hold an integer timestamp in seconds before their first '-', and each value is one
     * room object. groupHistoryByDate sorts and buckets these entries.
     */
    public JSONObject historyJson;
    public View loadErrorView;
    public View notLoginView;

    /**
     * goLive is true only for history rooms whose style is 2; every other selection passes false.
     */
    public interface OnRoomSelectListener {
        void onRoomSelected(int roomId, int roomStyle,boolean goLive);
    }

    /**
     * The order matters: initViews must run before setupPopupWindow uses contentView and before
     * the loads touch the list and error views. The constructor does not show the window;
     * showAtAnchor does that.
     */
    public RecommendHistoryPopup(Activity activity, View anchorView, OnRoomSelectListener listener) {
        super(activity);
        this.activity = activity;
        // Only a QupaiLiveActivity supplies the game and room ids; any other activity leaves the game id
        // at 0.
        if (activity instanceof QupaiLiveActivity) {
            QupaiLiveActivity live = (QupaiLiveActivity) activity;
            currentGameId = live.gameId;
            currentRoomId = live.roomId;
        }

        this.anchorView = anchorView;
        this.context = activity;
        this.roomSelectListener = listener;

        initViews();
        setupPopupWindow();
        //初始化的时候请求推荐
        loadRecommendRooms();

        //如果登录了请求历史记录
        loadHistory();
    }

    /**
     * Inflates the panel and wires every click, refresh and paging listener to this popup itself,
     * so all events arrive in the methods below.
     */
    private void initViews() {
        contentView = View.inflate(activity, R.layout.popup_window_recommend_history, null);

        recommendTab = (TextView) contentView.findViewById(R.id.tv_recommend_title);
        historyTab = (TextView) contentView.findViewById(R.id.tv_history_title);

        refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.pull_reflush_view);
        //取消动画
        refreshListView.setAnimation(null);
        // Only pulling down from the top refreshes; later pages come through onLastItemVisible
        // instead of a pull from the end.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnLastItemVisibleListener(this);

        // onItemClick maps a clicked position p to rooms index p - 1, so the first row of this
        // list view is not a room.
        listView = refreshListView.getRefreshableView();

        roomAdapter = new RoomRecommendAdapter(context, rooms);
        listView.setAdapter(roomAdapter);
        listView.setOnItemClickListener(this);

        recommendTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);

        recommendFrame = contentView.findViewById(R.id.frame_recommend);
        historyFrame = contentView.findViewById(R.id.frame_history);

        historyList = (ExpandableListView) contentView.findViewById(R.id.history_list);
        // Group clicks are consumed in onGroupClick, and child clicks choose a room.
        historyList.setOnChildClickListener(this);
        historyList.setOnGroupClickListener(this);
        historyAdapter = new HistoryGroupAdapter();
        historyList.setAdapter(historyAdapter);

        loadErrorView = contentView.findViewById(R.id.view_load_net_error);
        notLoginView = contentView.findViewById(R.id.view_not_login);
        loginButton = (TextView) contentView.findViewById(R.id.tv_pop_click_login);
        loginButton.setOnClickListener(this);
    }

    private void setupPopupWindow() {
        // 270dp is converted to pixels and rounded to the nearest pixel, e.g. at density 3.0 it
        // gives 810.5, truncated to 810.
        final int width = (int) (270 * activity.getResources().getDisplayMetrics().density + 0.5f);

        setContentView(contentView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.fvs_animation);
        setFocusable(true);
        // The window is focusable and gets a fully transparent background drawable.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The touch handler builds a rect from the main panel's left, top, width and height, and
        // closes the popup when an up event lands outside it. It returns true, so every touch on
        // the content view is consumed here.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int mainTop = getContentViewOf(RecommendHistoryPopup.this).findViewById(R.id.ll_pop_rec_main_view).getTop();
                int mainLeft = getContentViewOf(RecommendHistoryPopup.this).findViewById(R.id.ll_pop_rec_main_view).getLeft();
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                int mainWidth = getContentViewOf(RecommendHistoryPopup.this).findViewById(R.id.ll_pop_rec_main_view).getWidth();
                int mainHeight = getContentViewOf(RecommendHistoryPopup.this).findViewById(R.id.ll_pop_rec_main_view).getHeight();

                Rect rect = new Rect(mainLeft, mainTop, mainLeft + mainWidth, mainTop + mainHeight);
                //判断是否点击在可视范围外的范围
                if ((event.getAction() == MotionEvent.ACTION_UP) && !isTouchInside(RecommendHistoryPopup.this, x, y, rect)) {
                    dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void dismiss() {
        // From API 21 on, this puts the activity's decor view back into hidden-navigation,
        // immersive-sticky full screen before the window closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        super.dismiss();
    }

    /**
     * This static bridge lets the anonymous touch listener reach the private check.
     */
    public static boolean isTouchInside(RecommendHistoryPopup recommendHistoryPopup, int x, int y, Rect mainRect) {
        return recommendHistoryPopup.isPointInside(x, y, mainRect);
    }

    /**
     * The bounds are strict, so points on the border count as outside. For a rect with left 0 and
     * width 100, x = 0 and x = 100 are outside and 1 to 99 are inside.
     */
    private boolean isPointInside(int x, int y, Rect rect) {
        if (x > rect.left && x < rect.left + rect.width()) {
            if (y > rect.top && y < rect.top + rect.height()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 1 selects recommend and 2 selects history; any other value changes nothing. The two tabs
     * swap text and background colours, and exactly one frame is visible afterwards.
     */
    private void selectTab(int tabIndex) {
        if (tabIndex == 1) {
            recommendSelected = true;
            recommendTab.setTextColor(b.g.c.b.a(context, R.color.base_white));
            recommendTab.setBackgroundColor(b.g.c.b.a(context, R.color.lv_C_content_color_dark));

            historyTab.setTextColor(b.g.c.b.a(context, R.color.lv_C_content_color_dark));
            historyTab.setBackgroundColor(b.g.c.b.a(context, android.R.color.transparent));

            recommendFrame.setVisibility(View.VISIBLE);
            historyFrame.setVisibility(View.GONE);

        } else if (tabIndex == 2) {
            recommendSelected = false;
            historyTab.setTextColor(b.g.c.b.a(context, R.color.base_white));
            historyTab.setBackgroundColor(b.g.c.b.a(context, R.color.lv_C_content_color_dark));

            recommendTab.setTextColor(b.g.c.b.a(context, R.color.lv_C_content_color_dark));
            recommendTab.setBackgroundColor(b.g.c.b.a(context, android.R.color.transparent));

            recommendFrame.setVisibility(View.GONE);
            historyFrame.setVisibility(View.VISIBLE);
        }
    }

    public void showAtAnchor() {
        // The popup is placed at the right edge of the anchor's window, centred vertically, with
        // no offset.
        showAtLocation(anchorView, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Requests page currentPage for currentGameId. Each successful page is appended to rooms, so
     * callers reset rooms and currentPage first when they want a fresh list.
     */
    public void loadRecommendRooms() {
        loadErrorView.setVisibility(View.GONE);
        ApiClient.getService().getRecommendRooms(currentGameId, currentPage, pageSize)
                .c(h.a.b1.b.b())
                .a(h.a.q0.d.a.a())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject res) {
                        int cnt = res.optInt("cnt");
                        // A non-positive count leaves totalPages and rooms as they were; the list
                        // is only redrawn.
                        if (cnt <= 0) {
                            refreshListView.f();
                            getRoomAdapter(RecommendHistoryPopup.this).notifyDataSetChanged();
                            return;
                        }
                        // This is a ceiling division, e.g. cnt 45 with pageSize 20 gives 2.25,
                        // which rounds up to 3 pages.
                        totalPages = (int) Math.ceil(cnt * 1.0 / pageSize);

                        refreshListView.f();
                        JSONArray rooms = res.optJSONArray("rooms");
                        LiveRoomList roomList = new LiveRoomList();
                        // The parsed page is built with the existing list passed in, then appended
                        // to it, so earlier pages stay in front.
                        List<RoomListInfo> list = roomList.getLiveRoomList(rooms, getRooms(RecommendHistoryPopup.this),1);
                        getRooms(RecommendHistoryPopup.this).addAll(list);

                        if (getRoomAdapter(RecommendHistoryPopup.this) != null) {
                            getRoomAdapter(RecommendHistoryPopup.this).notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshListView.f();
                        //出错时清空列表
                        getRooms(RecommendHistoryPopup.this).clear();
                        getRoomAdapter(RecommendHistoryPopup.this).notifyDataSetChanged();
                        if (isNetError(e)) {
                            getLoadErrorView(RecommendHistoryPopup.this).setVisibility(View.GONE);
                        } else {
                            getLoadErrorView(RecommendHistoryPopup.this).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.tv_recommend_title) {
            selectTab(1);
        } else if (vId == R.id.tv_history_title) {
            ZhanqiApplication.getCountData("live_history_onclick",null);
            selectTab(2);
        } else if (vId == R.id.tv_pop_click_login) {
            if (activity instanceof QupaiLiveActivity) {
                QupaiLiveActivity liveActivty = (QupaiLiveActivity) activity;
                liveActivty.toLoginActivity();
                dismiss();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        rooms.clear();
        roomAdapter.notifyDataSetChanged();
        currentPage = 1;
        loadRecommendRooms();
    }

    @Override
    public void onLastItemVisible() {
        // Paging stops at the last page, e.g. with totalPages 3 and currentPage 3 no request is
        // made.
        if (currentPage >= totalPages) {
            return;
        }
        currentPage++;
        loadRecommendRooms();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (roomSelectListener == null) {
            return;
        }
        // The click position is shifted by one to index rooms, as noted where listView is set up.
        RoomListInfo room = rooms.get(position - 1);
        roomSelectListener.onRoomSelected(room.roomId, room.roomStyle, false);
        // After reporting the room, both lists are redrawn and the history is reloaded.
        currentRoomId = room.roomId;
        roomAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
        loadHistory();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so tapping a group header never collapses it.
        // Together with expandGroup after each load, this keeps every group open.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        JSONObject room = (JSONObject) historyAdapter.getChild(groupPosition, childPosition);

        // Missing keys read as 0 through optInt, except style, which defaults to 1. An entry
        // without an id is therefore ignored just below.
        int roomId = 0, gid = 0, roomStyle = 1;
        try {
            roomId = room.optInt("id");
            room.optInt("verscr");
            gid = room.optInt("gameId");
            roomStyle = room.optInt("style",1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (roomId == 0 || roomSelectListener == null) {
            return false;
        }
        // A room with style 2 is reported with goLive true and nothing else changes: no current
        // room, game or list updates.
        if (roomStyle == 2) {
            roomSelectListener.onRoomSelected(roomId, roomStyle, true);
            return false;
        }

        currentRoomId = roomId;
        historyAdapter.notifyDataSetChanged();

        // When the room belongs to another game, the recommendations are cleared and reloaded from
        // page 1 for that game before the listener is told.
        if (currentGameId == gid) {
            roomAdapter.notifyDataSetChanged();
        } else {
            rooms.clear();
            roomAdapter.notifyDataSetChanged();
            currentGameId = gid;
            currentPage = 1;
            loadRecommendRooms();
        }
        roomSelectListener.onRoomSelected(roomId, roomStyle, false);
        return false;
    }

    private void loadHistory() {
        // Without a token only the not-logged-in view is shown, no request is made, and any
        // history already shown stays as it is.
        if (SettingsStore.getInstance().isTokenMissing()) {
            notLoginView.setVisibility(View.VISIBLE);
            return;
        }
        notLoginView.setVisibility(View.GONE);


        // The current time is appended to the URL so each request uses a different address.
        HttpHelper.getUrl(UrlConfig.getWatchList() + "&time" + System.currentTimeMillis(), new SimpleJsonHttpResponseHandler(context) {
            @Override
            public void a() {

            }

            @Override
            public void onNetError(int errorCode) {
            }

            @Override
            public void onSuccess(JSONArray response, String message) throws JSONException {
                historyJson = new JSONObject();
                refreshHistory();
            }

            @Override
            public void onSuccess(JSONObject response, String message) throws JSONException {
                historyJson = response;
                refreshHistory();
            }
        });

    }

    private void refreshHistory() {
        groupHistoryByDate();
    }

    /**
     * Rebuilds the history groups from historyJson: the keys are sorted newest first, each room is
     * put into a day bucket, and then the adapter data is replaced.
     */
    private void groupHistoryByDate() {
        JSONArray today = new JSONArray();
        JSONArray seven = new JSONArray();
        JSONArray early = new JSONArray();

        List<String> list = new ArrayList<>();
        Iterator<String> iterator = historyJson.keys();
        // Insertion sort on the numeric key prefix, descending: each key goes before the first key
        // with a smaller prefix. Keys 300-a, 500-b, 400-c become 500, 400, 300, and equal prefixes
        // keep their arrival order.
        while (iterator.hasNext()) {
            String date = iterator.next();
            String id = date.split("-")[0];
            int current = Integer.valueOf(id);
            boolean over = false;
            for (int i = 0; i < list.size(); i++) {
                int at = Integer.valueOf(list.get(i).split("-")[0]);
                if (current > at) {
                    list.add(i, date);
                    over = true;
                    break;
                }
            }
            if (!over) {
                list.add(date);
            }
        }

        Iterator<String> dates = list.iterator();
        try {
            long currentTime = DateTimeUtil.todayStartMillis();
            while (dates.hasNext()) {
                String date = dates.next();
                JSONObject room = historyJson.getJSONObject(date);
                // Counts whole days from the start of the entry's day to the start of today. The
                // seconds prefix is scaled to milliseconds, and the result divides by one day.
                // Yesterday gives 1, today gives 0, and a future entry gives a negative value,
                // which also lands in today.
                int day = (int) ((currentTime - DateTimeUtil.dayStartMillis(Integer.valueOf(date.split("-")[0]) * 1000L))/ (1000L * 60 * 60 * 24));
                if (day <= 0) {
                    today.put(room);
                } else if (day <= 6) {
                    seven.put(room);
                } else {
                    early.put(room);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only non-empty buckets become groups, always in the order today, seven days, earlier.
        // Each group is an object with a "date" label and a "list" of rooms.
        JSONArray groups = new JSONArray();
        if (today.length() > 0) {
            addHistoryGroup(groups, R.string.history_date_today, today);
        }

        if (seven.length() > 0) {
            addHistoryGroup(groups, R.string.history_date_seven, seven);
        }

        if (early.length() > 0) {
            addHistoryGroup(groups, R.string.history_date_early, early);
        }
        historyAdapter.setGroups(groups);
        historyAdapter.notifyDataSetChanged();

        // Every group is expanded after the new data is set, because group clicks cannot toggle
        // them.
        for (int i = 0; i < groups.length(); i++) {
            historyList.expandGroup(i);
        }
    }

    private void addHistoryGroup(JSONArray groups, int dateRes, JSONArray room) {
        try {
            JSONObject group = new JSONObject();
            group.put("date", context.getString(dateRes));
            group.put("list", room);
            groups.put(group);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors give the anonymous callbacks above access to the popup's state
     * through an explicit reference.
     */
    public static View getContentViewOf(RecommendHistoryPopup recommendHistoryPopup) {
        return recommendHistoryPopup.contentView;
    }
    public static int  getPageSize(RecommendHistoryPopup recommendHistoryPopup){
        return recommendHistoryPopup.pageSize;
    }
    public static PullToRefreshListView getRefreshListView(RecommendHistoryPopup recommendHistoryPopup) {
        return recommendHistoryPopup.refreshListView;
    }

    public static List getRooms(RecommendHistoryPopup recommendHistoryPopup) {
        return recommendHistoryPopup.rooms;
    }

    public static RoomRecommendAdapter getRoomAdapter(RecommendHistoryPopup recommendHistoryPopup) {
        return recommendHistoryPopup.roomAdapter;
    }
    public static int setTotalPages(RecommendHistoryPopup recommendHistoryPopup,int pages){
         recommendHistoryPopup.totalPages = pages;
         return  pages;
    }

    public static JSONObject setHistoryJson(RecommendHistoryPopup recommendHistoryPopup,JSONObject history){
          recommendHistoryPopup.historyJson = history;
          return  history;
    }

    public static View getLoadErrorView(RecommendHistoryPopup recommendHistoryPopup) {
        return recommendHistoryPopup.loadErrorView;
    }

}
