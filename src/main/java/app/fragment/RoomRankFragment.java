/*
 * Shows one room's fan rankings in three tabs (a grid of guards, a weekly board and an all-time
 * board) plus a panel about the current user's own guard status in that room. onCreateView
 * inflates the layout and reads the room id and fans title from the arguments. onActivityCreated
 * then builds the tab labels, finds the guard views and wires both boards, all of which need the
 * views found in onCreateView. Whenever the fragment is resumed with a true visible hint, or its
 * hint is set to true, it refetches the ranks, the guard list and the guard status. The response
 * callbacks fill shared fields (weekRankList, totalRankList, guardJson, remainTime, guardLevel,
 * anchorName) that the boards, the grid and the guard purchase flow then read.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BeautyRankActivity;
import com.teltaria.zhanqiAndroid.Activty.GuardPurchaseActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Adapter.FansDefendAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomRankParser;
import com.teltaria.zhanqiAndroid.Bean.RoomRankWeeklyInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.ApiUrls;
import app.core.AppLog;
import app.core.DateUtils;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.ui.adapter.BillBoardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the tab-change listener for tabHost and as the click listener for the two guard
 * purchase entries. The rank header slots and the list rows use their own listeners instead.
 */
public class RoomRankFragment extends Fragment implements TabHost.OnTabChangeListener, View.OnClickListener {
    private TabHost tabHost;
    private GridView defendGrid;
    private View weekChampionView;
    private View totalChampionView;
    private BeautyRankActivity rankActivity;
    private Context context;
    private TextView defendTab;
    private TextView weekTab;
    private TextView totalTab;
    private String roomId;
    private String fansTitle;
    /**
     * Last guard list response. Both initTabs and loadDefendRank write it, and refreshDefendGrid
     * reads its "guard" array from it.
     */
    private JSONObject guardJson;
    private LinearLayout weekLayout;
    private LinearLayout totalLayout;
    private TextView weekEmptyText;
    private TextView totalEmptyText;
    private LinearLayout guardNoOneView;
    private ListView weekList;
    private ListView totalList;
    private LinearLayout becomeGuardLayout;
    private FrescoImage weekFirstAvatar;
    private FrescoImage weekSecondAvatar;
    private FrescoImage weekThirdAvatar;
    private TextView weekFirstName;
    private TextView weekFirstLevel;
    private TextView weekFirstScore;
    private TextView weekSecondName;
    private TextView weekSecondLevel;
    private TextView weekSecondScore;
    private TextView weekThirdName;
    private TextView weekThirdLevel;
    private TextView weekThirdScore;
    private BillBoardAdapter weekAdapter;
    private FrescoImage totalFirstAvatar;
    private FrescoImage totalSecondAvatar;
    private FrescoImage totalThirdAvatar;
    private TextView totalFirstName;
    private TextView totalFirstLevel;
    private TextView totalFirstScore;
    private TextView totalSecondName;
    private TextView totalSecondLevel;
    private TextView totalSecondScore;
    private TextView totalThirdName;
    private TextView totalThirdLevel;
    private TextView totalThirdScore;
    private BillBoardAdapter totalAdapter;
    /**
     * Filled in place by loadWeeklyRank, which clears and refills it rather than reassigning it,
     * so it stays the same object that was passed to weekAdapter's constructor. totalRankList
     * below is handled the same way for totalAdapter.
     */
    private List<RoomRankWeeklyInfo> weekRankList = new ArrayList<>();
    private List<RoomRankWeeklyInfo> totalRankList = new ArrayList<>();
    /**
     * Remaining guard time from the status request, which purchaseGuard treats as seconds when it
     * divides by 86400 to get days. It stays 0 until a status response arrives, and a failed or
     * skipped request leaves the old value in place.
     */
    private long remainTime = 0;
    private View rootView;
    private RelativeLayout guardTextLayout;
    private TextView guardTimeText;
    private TextView guardUpdateText;

    /**
     * Set from the status response. When the response has no name, it falls back to the nickname
     * held by LiveRoomInfo. It is passed to the purchase screen as "guardForWho".
     */
    private String anchorName;
    /**
     * Both guardLevel and guardEndTime are written only when remainTime is positive, so a later
     * response with no remaining time leaves the earlier values in place.
     */
    private int guardLevel;
    private long guardEndTime;

    /**
     * Maps the all-time header slots to adapter items 0, 1 and 2. An empty slot or any other view id
     * opens nothing.
     */
    private View.OnClickListener totalItemOnlick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RoomRankWeeklyInfo roomRankWeeklyInfo;
            switch (v.getId()) {
                case R.id.ll_bill_first:
                    // Header slots map directly to adapter positions: the first slot is position
                    // 0, the second is 1 and the third is 2.
                    roomRankWeeklyInfo = (RoomRankWeeklyInfo) totalAdapter.getItem(0);
                    break;
                case R.id.ll_bill_second:
                    roomRankWeeklyInfo = totalRankList.size() > 1 ? (RoomRankWeeklyInfo) totalAdapter.getItem(1) : null;
                    break;
                case R.id.ll_bill_third:
                    roomRankWeeklyInfo = totalRankList.size() > 2 ? (RoomRankWeeklyInfo) totalAdapter.getItem(2) : null;
                    break;
                default:
                    roomRankWeeklyInfo = null;
                    break;
            }
            if (roomRankWeeklyInfo != null) {
                openUserHomePage(roomRankWeeklyInfo.getUid());
            }
        }
    };

    /**
     * Maps the weekly header slots to adapter items 0, 1 and 2. An empty slot or any other view id
     * opens nothing.
     */
    private View.OnClickListener weekItemOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RoomRankWeeklyInfo roomRankWeeklyInfo;
            switch (v.getId()) {
                case R.id.ll_bill_first:
                    // Same slot-to-position mapping as the all-time board, but read from
                    // weekAdapter and weekRankList.
                    roomRankWeeklyInfo = (RoomRankWeeklyInfo) weekAdapter.getItem(0);
                    break;
                case R.id.ll_bill_second:
                    roomRankWeeklyInfo = weekRankList.size() > 1 ? (RoomRankWeeklyInfo) weekAdapter.getItem(1) : null;
                    break;
                case R.id.ll_bill_third:
                    roomRankWeeklyInfo = weekRankList.size() > 2 ? (RoomRankWeeklyInfo) weekAdapter.getItem(2) : null;
                    break;
                default:
                    roomRankWeeklyInfo = null;
                    break;
            }
            if (roomRankWeeklyInfo!= null) {
                openUserHomePage(roomRankWeeklyInfo.getUid());
            }
        }
    };

    /**
     * Reassigns context and rankActivity from the host activity, as onAttach also does. It then
     * runs the setup steps in this order. All of them need rootView and the champion views from
     * onCreateView. The loads started later in onResume rely on the views these steps look up.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        if (context instanceof BeautyRankActivity) {
            rankActivity = (BeautyRankActivity) context;
        }
        // init also starts the guard list request that adds the tabs. The tabs appear only when
        // that request succeeds.
        init();
        initGuardViews();
        initWeekBoard(weekChampionView);
        initTotalBoard(totalChampionView);
    }

    /**
     * Builds the three tab labels in code. The guard tab starts white and the other two use
     * bill_title_color, which matches what onTabChanged sets when "defend" is selected.
     */
    private void init() {
        defendTab = new TextView(context);
        defendTab.setText(getString(R.string.zqm_room_rank_tab_defend));
        defendTab.setTextSize(14.0F);
        defendTab.setGravity(Gravity.CENTER);
        defendTab.setBackgroundResource(R.drawable.fansrank_text_selector_left);
        defendTab.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        defendTab.setPadding(0, ZhanqiApplication.dip2px(5.0F), 0, ZhanqiApplication.dip2px(5.0F));
        totalTab = new TextView(context);
        totalTab.setText(getString(R.string.zqm_room_rank_tab_total));
        totalTab.setTextSize(14.0F);
        totalTab.setGravity(Gravity.CENTER);
        totalTab.setBackgroundResource(R.drawable.fansrank_text_selector_right);
        totalTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
        weekTab = new TextView(context);
        weekTab.setText(getString(R.string.zqm_room_rank_tab_week));
        weekTab.setTextSize(14.0F);
        weekTab.setGravity(Gravity.CENTER);
        weekTab.setBackgroundResource(R.drawable.fansrank_text_selector_center);
        weekTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
        // initTabs only starts a request. The grid adapter and tab listener set below are in place
        // before any tab is added, because tabs are added in that request's callback.
        initTabs();
        final FansDefendAdapter defendAdapter = new FansDefendAdapter(context);
        defendGrid.setAdapter(defendAdapter);
        defendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each grid item is the guard's JSON object. optInt returns 0 when "uid" is
                // missing or not a number, in which case the home page opens for uid "0".
                JSONObject item = (JSONObject) defendAdapter.getItem(position);
                if (item != null) {
                    openUserHomePage(item.optInt("uid"));
                }
            }
        });
        tabHost.setOnTabChangedListener(this);
    }

    private void logDebug(String msg) {
        Log.d(getClass().getName(), msg);
    }

    /**
     * The uid travels as a string extra. For example, uid 1234 is sent as "1234" under the key
     * "uid".
     */
    private void openUserHomePage(int uid) {
        Intent intent = new Intent(getContext(), UserHomePageActivity.class);
        intent.putExtra("uid", Integer.toString(uid));
        getContext().startActivity(intent);
    }

    /**
     * Fetches whether the current user guards this room and switches between the status line and
     * the "become guard" entry. It does nothing when the user token is invalid or there is no room
     * id.
     */
    private void loadGuardStatus() {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // the user's own room: no guard entry
        if (Integer.parseInt(roomId) == AppPrefs.getInstance().getUserRoom()) {
            guardTextLayout.setVisibility(View.GONE);
            becomeGuardLayout.setVisibility(View.GONE);
            return;
        }
        String requestUrl = ApiUrls.guardStatusPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        HttpClient.fetchWithParams(requestUrl, params, new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // When the request fails, the status line is hidden and the host activity, if it
                // is a BeautyRankActivity, is asked to show its buy tip.
                super.onFail(errorCode, errorMsg);
                guardTextLayout.setVisibility(View.GONE);
                if (rankActivity != null) {
                    rankActivity.showRankToBuyTip();
                }
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                // optInt gives 0 when "remaintime" is missing, and the code below treats 0 the
                // same as an expired guard.
                remainTime = data.optInt("remaintime");
                anchorName = data.optString("anchorname");
                if (TextUtils.isEmpty(anchorName)) {
                    anchorName = LiveRoomInfo.getInstance().nickName;
                }
                // No remaining time: the "become guard" entry is shown in place of the status
                // line.
                if (remainTime <= 0) {
                    guardTextLayout.setVisibility(View.GONE);
                    becomeGuardLayout.setVisibility(View.VISIBLE);
                    if (rankActivity != null) {
                        rankActivity.showRankToBuyTip();
                    }
                    return;
                }
                // optLong gives 0 when "endtime" is missing. In that case the block below is
                // skipped and neither guard view changes visibility.
                guardEndTime = data.optLong("endtime");
                guardLevel = data.optInt("level");
                // The level is also copied into the guard field of the shared LiveRoomInfo
                // instance.
                LiveRoomInfo.getInstance().guard = data.optInt("level");
                if (guardEndTime != 0) {
                    guardTextLayout.setVisibility(View.VISIBLE);
                    becomeGuardLayout.setVisibility(View.GONE);
                    String endDate = DateUtils.formatDate(guardEndTime);
                    // The status line combines the label from getGuardName(guardLevel) with the
                    // date DateUtils.formatDate makes from guardEndTime. An unknown level
                    // contributes an empty label.
                    guardTimeText.setText("已开通" + getGuardName(guardLevel) + "守护,将于 " + endDate + " 到期");
                    // Once the guard is shown here, the stored rank-to-buy guide flag is cleared.
                    if (AppPrefs.getInstance().isShowQupaiRankToBuyGuide()) {
                        AppPrefs.getInstance().setShowQupaiRankToBuyGuide(false);
                    }
                }
            }
        });
    }

    /**
     * Refetches the guard list for the defend grid. It sends the same request as initTabs but only
     * refreshes the grid and the tab count, without adding tabs.
     */
    private void loadDefendRank() {
        logDebug("update defend");
        if (TextUtils.isEmpty(roomId)) return;
        // roomId and 1000 are passed to the URL builder as they stand. Failures are shown as a
        // toast through showMessage.
        HttpClient.get(ApiUrls.guardListByRoomUrl(roomId, 1000), new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                guardJson = data;
                // refreshDefendUi itself checks that guardJson is set and that the fragment still
                // has an activity.
                refreshDefendUi();
            }
        });
    }

    /**
     * One request feeds both boards. RoomRankParser splits the response into the weekly entries
     * and the all-time entries. The request passes roomId and 10 to the URL builder.
     */
    private void loadWeeklyRank() {
        logDebug("update rank");
        if (TextUtils.isEmpty(roomId)) return;
        HttpClient.get(ApiUrls.fansWeekRankUrl(roomId, 10), new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                RoomRankParser parser = new RoomRankParser();
                weekRankList.clear();
                weekRankList.addAll(parser.getRankWeeklyInfos(data));
                totalRankList.clear();
                totalRankList.addAll(parser.getRankTotalInfos(data));
                // The adapters are notified only after both lists are refilled. Each header is
                // then either filled, when its list has entries, or replaced by its empty text.
                weekAdapter.notifyDataSetChanged();
                totalAdapter.notifyDataSetChanged();
                if (weekRankList.size() > 0) {
                    updateWeekBoard(true);
                } else {
                    updateWeekBoard(false);
                }
                if (totalRankList.size() > 0) {
                    updateTotalBoard(true);
                } else {
                    updateTotalBoard(false);
                }
            }
        });
    }

    /**
     * The guard panel views live directly under rootView. The "update" text and the "become guard"
     * layout both go to this fragment's onClick, which starts purchaseGuard.
     */
    private void initGuardViews() {
        guardTextLayout = (RelativeLayout) rootView.findViewById(R.id.rl_guard_text_layout);
        guardTimeText = (TextView) rootView.findViewById(R.id.tv_guard_left_time);
        guardUpdateText = (TextView) rootView.findViewById(R.id.tv_guard_update);
        becomeGuardLayout = (LinearLayout) rootView.findViewById(R.id.ll_become_her_guard);
        guardNoOneView = (LinearLayout) rootView.findViewById(R.id.ll_guard_no_one_view);

        guardUpdateText.setOnClickListener(this);
        becomeGuardLayout.setOnClickListener(this);
    }

    /**
     * Response callbacks can arrive after the fragment has left its activity. In that case no
     * toast is shown.
     */
    private void showMessage(String msg) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both boards use the same layout ids, so every lookup is scoped to the given weekChampionView
     * to get the weekly copy and not the all-time one.
     */
    private void initWeekBoard(View weekChampionView) {
        weekLayout = (LinearLayout) weekChampionView.findViewById(R.id.view_layout_bill);
        weekEmptyText = (TextView) weekChampionView.findViewById(R.id.tv_bill_empty);
        weekList = (ListView) weekChampionView.findViewById(R.id.lv_bill_board);
        View roomWeekFirst = weekChampionView.findViewById(R.id.ll_bill_first);
        View roomWeekSecond = weekChampionView.findViewById(R.id.ll_bill_second);
        View roomWeekThird = weekChampionView.findViewById(R.id.ll_bill_third);

        weekFirstAvatar = (FrescoImage) weekChampionView.findViewById(R.id.iv_bill_first_avator);
        weekSecondAvatar = (FrescoImage) weekChampionView.findViewById(R.id.iv_bill_second_avator);
        weekThirdAvatar = (FrescoImage) weekChampionView.findViewById(R.id.iv_bill_third_avator);

        weekFirstName = (TextView) weekChampionView.findViewById(R.id.tv_bill_first_name);
        weekFirstScore = (TextView) weekChampionView.findViewById(R.id.tv_bill_first_title);
        weekSecondName = (TextView) weekChampionView.findViewById(R.id.tv_bill_second_name);
        weekSecondScore = (TextView) weekChampionView.findViewById(R.id.tv_bill_second_title);
        weekThirdName = (TextView) weekChampionView.findViewById(R.id.tv_bill_third_name);
        weekThirdScore = (TextView) weekChampionView.findViewById(R.id.tv_bill_third_title);
        weekFirstLevel = (TextView) weekChampionView.findViewById(R.id.tv_bill_first_level);
        weekSecondLevel = (TextView) weekChampionView.findViewById(R.id.tv_bill_second_level);
        weekThirdLevel = (TextView) weekChampionView.findViewById(R.id.tv_bill_third_level);
        // The adapter is given weekRankList itself plus the title and room id as they are at this
        // moment. Its onDataUpdated hook redraws the header as non-empty.
        weekAdapter = new BillBoardAdapter(context, weekRankList, fansTitle, roomId) {
            @Override
            public void onDataUpdated() {
                updateWeekBoard(true);
            }
        };
        weekList.setAdapter(weekAdapter);
        weekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list starts after the top three entries
                RoomRankWeeklyInfo roomRankWeeklyInfo = (RoomRankWeeklyInfo) weekAdapter.getItem(position + 3);
                if (roomRankWeeklyInfo != null) {
                    openUserHomePage(roomRankWeeklyInfo.getUid());
                }
            }
        });
        roomWeekFirst.setOnClickListener(weekItemOnclick);
        roomWeekSecond.setOnClickListener(weekItemOnclick);
        roomWeekThird.setOnClickListener(weekItemOnclick);
    }

    /**
     * Mirrors initWeekBoard for the all-time board. Lookups are scoped to totalChampionView so
     * that the shared ids resolve to this board's copies.
     */
    private void initTotalBoard(View totalChampionView) {
        totalLayout = (LinearLayout) totalChampionView.findViewById(R.id.view_layout_bill);
        totalEmptyText = (TextView) totalChampionView.findViewById(R.id.tv_bill_empty);
        totalList = (ListView) totalChampionView.findViewById(R.id.lv_bill_board);
        View roomTotalFirst = totalChampionView.findViewById(R.id.ll_bill_first);
        View roomTotalSecond = totalChampionView.findViewById(R.id.ll_bill_second);
        View roomTotalThird = totalChampionView.findViewById(R.id.ll_bill_third);

        totalFirstAvatar = (FrescoImage) totalChampionView.findViewById(R.id.iv_bill_first_avator);
        totalSecondAvatar = (FrescoImage) totalChampionView.findViewById(R.id.iv_bill_second_avator);
        totalThirdAvatar = (FrescoImage) totalChampionView.findViewById(R.id.iv_bill_third_avator);

        totalFirstName = (TextView) totalChampionView.findViewById(R.id.tv_bill_first_name);
        totalFirstScore = (TextView) totalChampionView.findViewById(R.id.tv_bill_first_title);
        totalSecondName = (TextView) totalChampionView.findViewById(R.id.tv_bill_second_name);
        totalSecondScore = (TextView) totalChampionView.findViewById(R.id.tv_bill_second_title);
        totalThirdName = (TextView) totalChampionView.findViewById(R.id.tv_bill_third_name);
        totalThirdScore = (TextView) totalChampionView.findViewById(R.id.tv_bill_third_title);
        totalFirstLevel = (TextView) totalChampionView.findViewById(R.id.tv_bill_first_level);
        totalSecondLevel = (TextView) totalChampionView.findViewById(R.id.tv_bill_second_level);
        totalThirdLevel = (TextView) totalChampionView.findViewById(R.id.tv_bill_third_level);

        // This adapter wraps totalRankList, and its onDataUpdated hook redraws the all-time header
        // as non-empty.
        totalAdapter = new BillBoardAdapter(context, totalRankList, fansTitle, roomId) {
            @Override
            public void onDataUpdated() {
                updateTotalBoard(true);
            }
        };
        totalList.setAdapter(totalAdapter);
        totalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list starts after the top three entries
                RoomRankWeeklyInfo roomRankWeeklyInfo = (RoomRankWeeklyInfo) totalAdapter.getItem(position + 3);
                if (roomRankWeeklyInfo != null) {
                    openUserHomePage(roomRankWeeklyInfo.getUid());
                }
            }
        });
        roomTotalFirst.setOnClickListener(totalItemOnlick);
        roomTotalSecond.setOnClickListener(totalItemOnlick);
        roomTotalThird.setOnClickListener(totalItemOnlick);
    }

    /**
     * Stores the room id as an int and the title in the argument bundle, which onCreateView reads
     * back, turning the id into a string.
     */
    public static RoomRankFragment newInstance(int roomId, String fansTitle) {
        RoomRankFragment fragment = new RoomRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putString("fansTitle", fansTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof BeautyRankActivity) {
            rankActivity = (BeautyRankActivity) context;
        }
    }

    /**
     * Requests the guard list and, on success, sets the guard count on the tab label and adds the
     * three tabs. With no room id, or on failure, no tab is ever added and only a toast appears.
     */
    private void initTabs() {
        logDebug("update defend");
        if (TextUtils.isEmpty(roomId)) return;
        final String requestUrl = ApiUrls.guardListByRoomUrl(roomId, 1000);
        HttpClient.get(requestUrl, new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // getString needs the fragment attached, so a response that arrives after detach
                // is dropped.
                if (getActivity() == null) {
                    return;
                }
                guardJson = data;
                // getJSONArray throws when "guard" is missing, which ends the callback before any
                // tab is added. For example, an array of 5 guards gives the label "<tab text>(5)".
                int count = guardJson.getJSONArray("guard").length();
                defendTab.setText(getString(R.string.zqm_room_rank_tab_defend) + "(" + count + ")");
                // setup must run before addTab on a TabHost found with findViewById. The tags
                // "defend", "weekrank" and "totalrank" are the ones onTabChanged compares against.
                tabHost.setup();
                tabHost.addTab(tabHost.newTabSpec("defend").
                        setIndicator(defendTab).setContent(R.id.rl_container_guard_view));
                tabHost.addTab(tabHost.newTabSpec("weekrank").
                        setIndicator(weekTab).setContent(weekChampionView.getId()));
                tabHost.addTab(tabHost.newTabSpec("totalrank").
                        setIndicator(totalTab).setContent(totalChampionView.getId()));
            }
        });
    }

    /**
     * Inflates the layout and finds the views that the later setup needs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zqm_room_rank_fragment, container, false);
        tabHost = (TabHost) rootView.findViewById(R.id.room_rank_tabhost);
        defendGrid = (GridView) rootView.findViewById(R.id.room_defend_gridview);
        weekChampionView = rootView.findViewById(R.id.view_weekly_layout_bill_borad_champion_view);
        totalChampionView = rootView.findViewById(R.id.view_total_layout_bill_borad_champion_view);
        Bundle bundle = getArguments();
        // Arguments, when present, overwrite any roomId or fansTitle set through setRoomId or
        // setFansTitle before the view was created.
        if (bundle != null) {
            roomId = String.valueOf(bundle.getInt("roomId"));
            fansTitle = bundle.getString("fansTitle");
        }
        return rootView;
    }

    /**
     * Pushes guardJson's "guard" array into the grid adapter, updates the count on the tab label,
     * and shows either the grid or the "no one" view depending on the adapter count. A missing
     * array is caught and printed, which leaves the grid as it was.
     */
    private void refreshDefendGrid() {
        FansDefendAdapter defendAdapter = (FansDefendAdapter) defendGrid.getAdapter();
        try {
            defendAdapter.setData(guardJson.getJSONArray("guard"));
            int count = guardJson.getJSONArray("guard").length();
            defendTab.setText(getString(R.string.zqm_room_rank_tab_defend) + "(" + count + ")");
            AppLog.verbose("守护显示");
            defendAdapter.notifyDataSetChanged();
            if (defendAdapter.getCount() != 0) {
                defendGrid.setVisibility(View.VISIBLE);
                guardNoOneView.setVisibility(View.GONE);
            } else {
                defendGrid.setVisibility(View.GONE);
                guardNoOneView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The visible hint is true unless something sets it to false, so a fragment that is never
        // given a hint reloads all three sources on every resume.
        super.onResume();

        if (getUserVisibleHint()) {
            loadWeeklyRank();
            loadDefendRank();
            loadGuardStatus();
        } else {
            return;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            loadWeeklyRank();
            loadDefendRank();
            loadGuardStatus();
        } else {
            return;
        }
    }

    /**
     * Before onActivityCreated only the field is stored, and the adapters are later built with it.
     * Afterwards, both existing adapters also get the new title.
     */
    public void setFansTitle(String fansTitle) {
        this.fansTitle = fansTitle;
        if (weekAdapter != null) {
            weekAdapter.setFansTitle(fansTitle);
        }
        if (totalAdapter != null) {
            totalAdapter.setFansTitle(fansTitle);
        }
    }

    /**
     * Only the field changes. The next load uses the new id, but the board adapters are not given
     * it, since they received roomId when they were constructed.
     */
    public void setRoomId(int roomId) {
        this.roomId = String.valueOf(roomId);
    }

    /**
     * Colours the selected tab label white and the other two bill_title_color. Selecting "defend"
     * also rechecks the grid's empty state, and returns early if the grid or its adapter is
     * missing.
     */
    @Override
    public void onTabChanged(String tabId) {
        if (TextUtils.equals("defend", tabId)) {
            defendTab.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            totalTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
            weekTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
            if (defendGrid == null) {
                return;
            }
            FansDefendAdapter adapter = (FansDefendAdapter) defendGrid.getAdapter();
            if (adapter == null) {
                return;
            }
            if (adapter.getCount() != 0) {
                defendGrid.setVisibility(View.VISIBLE);
                guardNoOneView.setVisibility(View.GONE);
            } else {
                defendGrid.setVisibility(View.GONE);
                guardNoOneView.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals("weekrank", tabId)) {
            weekTab.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            totalTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
            defendTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
        } else if (TextUtils.equals("totalrank", tabId)) {
            totalTab.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            weekTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
            defendTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
        }
    }

    /**
     * Does nothing when guardJson is null or the fragment has no activity. Otherwise the grid
     * refresh runs through runOnUiThread, which runs it at once when called on the UI thread.
     */
    private void refreshDefendUi() {
        if (guardJson == null) {
            return;
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDefendGrid();
                }
            });
        }
    }


    /**
     * valid=false hides the board and shows the empty text. valid=true fills the three header
     * slots from weekRankList by its size. The first slot's views are never hidden, so only slots
     * two and three have their visibility toggled. A list of 0 entries with valid=true shows the
     * board without changing the header.
     */
    private void updateWeekBoard(boolean valid) {
        if (!valid) {
            weekLayout.setVisibility(View.GONE);
            weekEmptyText.setVisibility(View.VISIBLE);
            return;
        }
        weekLayout.setVisibility(View.VISIBLE);
        weekEmptyText.setVisibility(View.GONE);
        int listSize = weekRankList.size();
        // Three or more entries: every slot gets an avatar, a name, level icons and a score. Only
        // entries 0 to 2 appear here, since the list below starts at position 3.
        if (listSize >= 3) {
            weekFirstAvatar.setImageURI(weekRankList.get(0).getAvatar());
            weekSecondAvatar.setImageURI(weekRankList.get(1).getAvatar());
            weekThirdAvatar.setImageURI(weekRankList.get(2).getAvatar());

            weekFirstName.setText(weekRankList.get(0).getNickname());
            weekSecondName.setVisibility(View.VISIBLE);
            weekSecondName.setText(weekRankList.get(1).getNickname());
            weekThirdName.setVisibility(View.VISIBLE);
            weekThirdName.setText(weekRankList.get(2).getNickname());

            // The gender icon sits on the left and the level icon on the right, which matches the
            // left, top, right, bottom order of setCompoundDrawablesWithIntrinsicBounds.
            weekFirstLevel.setCompoundDrawablesWithIntrinsicBounds(weekAdapter.getGenderDrawable(weekRankList.get(0).getGender()), null, weekAdapter.getLevelDrawable(weekRankList.get(0).getLevel()), null);
            weekSecondLevel.setVisibility(View.VISIBLE);
            weekSecondLevel.setCompoundDrawablesWithIntrinsicBounds(weekAdapter.getGenderDrawable(weekRankList.get(1).getGender()), null, weekAdapter.getLevelDrawable(weekRankList.get(1).getLevel()), null);
            weekThirdLevel.setVisibility(View.VISIBLE);
            weekThirdLevel.setCompoundDrawablesWithIntrinsicBounds(weekAdapter.getGenderDrawable(weekRankList.get(2).getGender()), null, weekAdapter.getLevelDrawable(weekRankList.get(2).getLevel()), null);

            weekFirstScore.setText(weekRankList.get(0).getScore());
            weekSecondScore.setVisibility(View.VISIBLE);
            weekSecondScore.setText(weekRankList.get(1).getScore());
            weekThirdScore.setVisibility(View.VISIBLE);
            weekThirdScore.setText(weekRankList.get(2).getScore());
            weekFirstAvatar.setFocusable(true);
            weekFirstAvatar.setFocusableInTouchMode(true);
            weekFirstAvatar.requestFocus();
        } else if (listSize == 2) {
            weekFirstAvatar.setImageURI(weekRankList.get(0).getAvatar());
            weekSecondAvatar.setImageURI(weekRankList.get(1).getAvatar());
            weekThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

            weekFirstName.setText(weekRankList.get(0).getNickname());
            weekSecondName.setVisibility(View.VISIBLE);
            weekSecondName.setText(weekRankList.get(1).getNickname());
            weekThirdName.setVisibility(View.GONE);

            weekFirstLevel.setCompoundDrawablesWithIntrinsicBounds(weekAdapter.getGenderDrawable(weekRankList.get(0).getGender()), null, weekAdapter.getLevelDrawable(weekRankList.get(0).getLevel()), null);
            weekSecondLevel.setVisibility(View.VISIBLE);
            weekSecondLevel.setCompoundDrawablesWithIntrinsicBounds(weekAdapter.getGenderDrawable(weekRankList.get(1).getGender()), null, weekAdapter.getLevelDrawable(weekRankList.get(1).getLevel()), null);
            weekThirdLevel.setVisibility(View.GONE);
            weekFirstScore.setText(weekRankList.get(0).getScore());
            weekSecondScore.setVisibility(View.VISIBLE);
            weekSecondScore.setText(weekRankList.get(1).getScore());
            weekThirdScore.setVisibility(View.GONE);
        } else if (listSize == 1) {
            weekFirstAvatar.setImageURI(weekRankList.get(0).getAvatar());
            weekSecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
            weekThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

            weekFirstName.setText(weekRankList.get(0).getNickname());
            weekSecondName.setVisibility(View.GONE);
            weekThirdName.setVisibility(View.GONE);

            weekFirstLevel.setCompoundDrawablesWithIntrinsicBounds(weekAdapter.getGenderDrawable(weekRankList.get(0).getGender()), null, weekAdapter.getLevelDrawable(weekRankList.get(0).getLevel()), null);
            weekSecondLevel.setVisibility(View.GONE);
            weekThirdLevel.setVisibility(View.GONE);

            weekFirstScore.setText(weekRankList.get(0).getScore());
            weekSecondScore.setVisibility(View.GONE);
            weekThirdScore.setVisibility(View.GONE);
        }
    }

    /**
     * Same as updateWeekBoard, but for totalRankList and the all-time header views. For example,
     * with 2 entries the first two slots are filled and the third shows the placeholder avatar
     * with its texts hidden.
     */
    private void updateTotalBoard(boolean valid) {
        if (!valid) {
            totalLayout.setVisibility(View.GONE);
            totalEmptyText.setVisibility(View.VISIBLE);
            return;
        }
        totalLayout.setVisibility(View.VISIBLE);
        totalEmptyText.setVisibility(View.GONE);
        int listSize = totalRankList.size();
        if (listSize >= 3) {
            totalFirstAvatar.setImageURI(totalRankList.get(0).getAvatar());
            totalSecondAvatar.setImageURI(totalRankList.get(1).getAvatar());
            totalThirdAvatar.setImageURI(totalRankList.get(2).getAvatar());
            totalFirstName.setText(totalRankList.get(0).getNickname());
            totalSecondName.setVisibility(View.VISIBLE);
            totalSecondName.setText(totalRankList.get(1).getNickname());
            totalThirdName.setVisibility(View.VISIBLE);
            totalThirdName.setText(totalRankList.get(2).getNickname());
            totalFirstLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(0).getGender()), null, totalAdapter.getLevelDrawable(totalRankList.get(0).getLevel()), null);
            totalSecondLevel.setVisibility(View.VISIBLE);
            totalSecondLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(1).getGender()), null, totalAdapter.getLevelDrawable(totalRankList.get(1).getLevel()), null);
            totalThirdLevel.setVisibility(View.VISIBLE);
            totalThirdLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(2).getGender()), null, totalAdapter.getLevelDrawable(totalRankList.get(2).getLevel()), null);
            totalFirstScore.setText(totalRankList.get(0).getScore());
            totalSecondScore.setVisibility(View.VISIBLE);
            totalSecondScore.setText(totalRankList.get(1).getScore());
            totalThirdScore.setVisibility(View.VISIBLE);
            totalThirdScore.setText(totalRankList.get(2).getScore());
            totalFirstAvatar.setFocusable(true);
            totalFirstAvatar.setFocusableInTouchMode(true);
            totalFirstAvatar.requestFocus();
        } else if (listSize == 2) {
            totalFirstAvatar.setImageURI(totalRankList.get(0).getAvatar());
            totalSecondAvatar.setImageURI(totalRankList.get(1).getAvatar());
            totalThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);
            totalFirstName.setText(totalRankList.get(0).getNickname());
            totalSecondName.setVisibility(View.VISIBLE);
            totalSecondName.setText(totalRankList.get(1).getNickname());
            totalThirdName.setVisibility(View.GONE);
            totalFirstLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(0).getGender()), null, totalAdapter.getLevelDrawable(totalRankList.get(0).getLevel()), null);
            totalSecondLevel.setVisibility(View.VISIBLE);
            totalSecondLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(1).getGender()), null, totalAdapter.getLevelDrawable(totalRankList.get(1).getLevel()), null);
            totalThirdLevel.setVisibility(View.GONE);
            totalFirstScore.setText(totalRankList.get(0).getScore());
            totalSecondScore.setVisibility(View.VISIBLE);
            totalSecondScore.setText(totalRankList.get(1).getScore());
            totalThirdScore.setVisibility(View.GONE);
        } else if (listSize == 1) {
            totalFirstAvatar.setImageURI(totalRankList.get(0).getAvatar());
            totalSecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
            totalThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);
            totalFirstName.setText(totalRankList.get(0).getNickname());
            totalSecondName.setVisibility(View.GONE);
            totalThirdName.setVisibility(View.GONE);
            totalFirstLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(0).getGender()), null, totalAdapter.getLevelDrawable(totalRankList.get(0).getLevel()), null);
            totalSecondLevel.setVisibility(View.GONE);
            totalThirdLevel.setVisibility(View.GONE);
            totalFirstScore.setText(totalRankList.get(0).getScore());
            totalSecondScore.setVisibility(View.GONE);
            totalThirdScore.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_become_her_guard:
            case R.id.tv_guard_update:
                purchaseGuard();
                break;
        }
    }

    /**
     * Records a click count, then requires a valid token and a non-empty phone before opening the
     * purchase screen. If the token is invalid, the host activity's login screen opens, or a toast
     * appears when there is no such host. If the phone is empty, only a toast appears.
     */
    private void purchaseGuard() {
        ZhanqiApplication.getCountData("meipai_guard_onclick", null);
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            if (rankActivity != null) {
                rankActivity.toLoginActivity();
            } else {
                Toast.makeText(getActivity(), "请登录后重试!", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (AppPrefs.getInstance().getUserPhone().isEmpty()) {
            Toast.makeText(getActivity(), "请绑定手机后重试!", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(getActivity(), GuardPurchaseActivity.class);
        if (remainTime > 0) {
            // The remaining time is rounded up to whole days. For example, 90000 seconds / 86400 =
            // 1.04, which rounds up to 2, and "remainDay" becomes 2.
            double remainTimeInDays = Math.ceil(remainTime / (60 * 60 * 24.0));
            intent.putExtra("remainDay", Double.valueOf(remainTimeInDays).intValue());
        }
        // This works out to remainTime > 0, so an expired or never-loaded status sends false.
        intent.putExtra("isGuardOpened", (remainTime != 0 && remainTime >= 0) ? true : false);
        intent.putExtra("guardForWho", anchorName + "");
        intent.putExtra("guardType", guardLevel);
        intent.putExtra("roomId", roomId);
        // The request is started from the activity with request code 20, so the result goes to the
        // activity's onActivityResult and not to this fragment.
        getActivity().startActivityForResult(intent, 20);
    }

    // display name of a guard level
    private String getGuardName(int level) {
        // Levels 1 to 8 each map to a fixed label. Any other level, including 0, returns an empty
        // string.
        switch (level) {
            case 1:
                return "平民";
            case 2:
                return "剑士";
            case 3:
                return "骑士";
            case 4:
                return "伯爵";
            case 5:
                return "侯爵";
            case 6:
                return "公爵";
            case 7:
                return "国王";
            case 8:
                return "绅士";
            default:
                return "";
        }
    }

}
