/*
 * Shows a live room's ranking panel with three tabs: the room's guards, a weekly contribution rank
 * and an all-time rank. updateInfo starts three separate HTTP requests with no ordering between
 * them. The guard-list callback fills the grid. The rank callback refills two shared lists in
 * place, so the podium views show entries 0 to 2 and each list row maps to an entry three places
 * further on. The guard-status callback stores remainTime, level and anchorName, which onClick
 * later reads to build the purchase intent. The room ID and fans title come from arguments,
 * setters or sticky EventBus messages received between onStart and onStop.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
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

import app.base.fragment.BaseFragment;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.GuardPurchaseActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.FansDefendAdapter;
import com.teltaria.zhanqiAndroid.Adapter.RoomWeeklyRankAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomRankParser;
import com.teltaria.zhanqiAndroid.Bean.RoomRankWeeklyInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.event.EventMessage;
import com.teltaria.zhanqiAndroid.common.Analytics;
import com.teltaria.zhanqiAndroid.common.UserManager;
import app.net.ApiClient;
import app.core.system.DateUtil;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;
import com.teltaria.zhanqiAndroid.dialog.CustodyDialogActivity;
import com.teltaria.zhanqiAndroid.dialog.UserDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 榜单界面
 */

public class RoomRankFragment extends BaseFragment implements View.OnClickListener, TabHost.OnTabChangeListener {
    /**
     * LiveActivity
     */
    private QupaiLiveActivity mLiveActivty;

    /**
     * Tabs are added in the order defend, weekrank, totalrank, giving indices 0, 1 and 2. onClick
     * relies on index 1 meaning the weekly list, and any other index means the total list.
     */
    private TabHost rankTabView;
    /**
     * Grid of guards whose adapter is created once in init. A grid position is used directly as an
     * index into the "guard" array of defendData.
     */
    private GridView defendView;

    /**
     * Tab indicator labels: left for guards, center for weekly, right for total. onTabChanged
     * paints the selected one white and the others bill_title_color. The left label also gets the
     * guard count appended after each guard-list response.
     */
    private TextView textViewLeft, textViewRight, textViewCenter;
    /**
     * Weekly entries, shared by reference with mRoomWeeklyRankAdapter. They are cleared and
     * refilled in place rather than replaced, so the adapter keeps seeing the current data.
     * Indices 0 to 2 feed the podium views.
     */
    private List<RoomRankWeeklyInfo> mRankWeeklyInfos = new ArrayList<RoomRankWeeklyInfo>();
    /**
     * All-time entries, handled exactly like mRankWeeklyInfos but shared with
     * mRoomTotalRankAdapter.
     */
    private List<RoomRankWeeklyInfo> mRankTotalInfos = new ArrayList<RoomRankWeeklyInfo>();
    /**
     * Both adapters are the same class over different lists. The update methods also borrow their
     * gender and medal drawables for the podium rows.
     */
    private RoomWeeklyRankAdapter mRoomWeeklyRankAdapter, mRoomTotalRankAdapter;
    /**
     * Last guard-list response. It stays null until the first successful request, and the grid's
     * click handler reads its "guard" array.
     */
    private JSONObject defendData;
    /**
     * Passed to both adapters when they are built, and pushed to them again by setFansTitle.
     */
    private String fansTitle;
    /**
     * Guard level from the last guard-status response that had positive remaining time. onClick
     * compares it with the activity's guard value and sends it as the guardType extra.
     */
    private int level;
    /**
     * Remaining guard time as returned by the server. onClick divides it by 86400 to get days, and
     * a value of zero or below means no active guard.
     */
    private long remainTime = 0;
    /**
     * Expiry value handed to DateUtil.formatDate for the guard text. Zero leaves the guard layouts
     * as they were.
     */
    private long endTime;
    /**
     * Holds the active-guard expiry text. It is shown only when the user has an active guard with
     * a non-zero end time.
     */
    private RelativeLayout mRlGuardTextLayout;
    private TextView mTvGuardLeftTime;
    private TextView mTvGuardUpdate;
    /**
     * Entry point for buying a guard. It is visible when there is no active guard, and
     * callOnClickBecomeHerGuard clicks it programmatically.
     */
    private LinearLayout mLlBecomeHerGuard;
    /**
     * Shown in place of the grid whenever the guard adapter reports zero items.
     */
    private LinearLayout mLlGuardNoOneView;
    /**
     * Anchor name sent as the guardForWho extra. If the response leaves it empty, it falls back to
     * LiveRoomInfo's nickName.
     */
    private String anchorName;

    /**
     * Host activity stored in onAttach. It is used to build the tab labels, resolve colors and
     * create adapters.
     */
    private Context mContext;

    private TextView mTvWeeklyEmptyView;
    /**
     * List showing the weekly entries after the podium. A row position p maps to mRankWeeklyInfos
     * index p + 3.
     */
    private ListView mWeeklyListView;

    /**
     * 头像
     */
    private FrescoImage mIvWeeklyBillFirstAvatar;
    private FrescoImage mIvWeeklyBillSecondAvatar;
    private FrescoImage mIvWeeklyBillThirdAvatar;
    /**
     * 名字
     */
    private TextView mTvWeeklyBillFirstName;
    private TextView mTvWeeklyBillSecondName;
    private TextView mTvWeeklyBillThirdName;
    private TextView mTvWeeklyBillFirstLevel;
    private TextView mTvWeeklyBillSecondLevel;
    private TextView mTvWeeklyBillThirdLevel;
    /**
     * 贡献值
     */
    private TextView mTvWeeklyBillFirstTitle;
    private TextView mTvWeeklyBillSecondTitle;
    private TextView mTvWeeklyBillThirdTitle;
    /**
     * Podium container for the weekly tab. It is hidden and replaced by mTvWeeklyEmptyView when
     * the weekly list comes back empty.
     */
    private LinearLayout mViewWeeklyLayoutBill;
    /**
     * Root of the weekly tab content. Its id is used as the tab's content, and its subtree is
     * searched for the weekly views.
     */
    private View mViewWeeklyLayoutBillBoardChampionView;

    /**
     * total view
     */

    private TextView mTvTotalEmptyView;
    /**
     * List showing the all-time entries after the podium, with the same p + 3 index mapping as the
     * weekly list.
     */
    private ListView mTotalListView;

    private FrescoImage mIvTotalBillFirstAvatar;
    private FrescoImage mIvTotalBillSecondAvatar;
    private FrescoImage mIvTotalBillThirdAvatar;
    /**
     * 名字
     */
    private TextView mTvTotalBillFirstName;
    private TextView mTvTotalBillSecondName;
    private TextView mTvTotalBillThirdName;
    private TextView mTvTotalBillFirstLevel;
    private TextView mTvTotalBillSecondLevel;
    private TextView mTvTotalBillThirdLevel;
    /**
     * 贡献值
     */
    private TextView mTvTotalBillFirstTitle;
    private TextView mTvTotalBillSecondTitle;
    private TextView mTvTotalBillThirdTitle;
    private LinearLayout mViewTotalLayoutBill;
    /**
     * Root of the all-time tab content. It holds the same child ids as the weekly root, so lookups
     * are scoped to it.
     */
    private View mViewTotalLayoutBillBoardChampionView;

    /**
     * Room ID kept as a string and parsed back with Integer.parseInt for user dialogs and the
     * own-room check. While it is null or empty, every request method returns before sending
     * anything.
     */
    private String roomID;
    /**
     * Inflated root view that initGuardLayout searches for the guard views.
     */
    private View mainView;

    /**
     * Stores the room ID and fans title as arguments. onCreateView reads them, turning the int
     * room ID into the string form the rest of the class uses.
     */
    public static RoomRankFragment newInstance(int roomId, String fansTitle) {
        RoomRankFragment roomRankFragment = new RoomRankFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("roomId", roomId);
        bundle.putString("fansTitle", fansTitle);
        roomRankFragment.setArguments(bundle);
        return roomRankFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a QupaiLiveActivity, or this cast throws ClassCastException.
        this.mLiveActivty = (QupaiLiveActivity) activity;
        // Kept so that view construction and color lookups do not depend on getActivity during
        // init.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        mainView = layoutInflater.inflate(R.layout.zqm_room_rank_fragment, viewGroup, false);
        rankTabView = (TabHost) mainView.findViewById(R.id.room_rank_tabhost);
        defendView = (GridView) mainView.findViewById(R.id.room_defend_gridview);

        // The two champion roots must be looked up before init, because init uses their ids as tab
        // content.
        mViewWeeklyLayoutBillBoardChampionView = mainView
                .findViewById(R.id.view_weekly_layout_bill_borad_champion_view);
        mViewTotalLayoutBillBoardChampionView = mainView
                .findViewById(R.id.view_total_layout_bill_borad_champion_view);

        // When arguments exist they overwrite any room ID or title set earlier through setRoomId
        // or an event. Without arguments, the earlier values are kept.
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomID = String.valueOf(arguments.getInt("roomId"));

            fansTitle = arguments.getString("fansTitle");
        }
        // Order matters here. The adapters created in initWeeklyView and initTotalView must exist
        // before updateInfo, because the rank callback calls notifyDataSetChanged on both.
        init();
        initGuardLayout();
        initWeeklyView(mViewWeeklyLayoutBillBoardChampionView);
        initTotalView(mViewTotalLayoutBillBoardChampionView);

        updateInfo();

        return mainView;
    }

    private void init() {
        // The left label starts white because the first tab added becomes the current tab. The
        // other two start in bill_title_color.
        textViewLeft = new TextView(mContext);
        textViewLeft.setText(getString(R.string.zqm_room_rank_tab_defend));
        textViewLeft.setTextSize(14);
        textViewLeft.setGravity(Gravity.CENTER);
        textViewLeft.setTextColor(ContextCompat.getColor(mContext,android.R.color.white));
        textViewLeft.setBackgroundResource(R.drawable.fansrank_text_selector_left);
        // Only the left label gets vertical padding, converted from 5dp through
        // ZhanqiApplication.dip2px.
        textViewLeft.setPadding(0, ZhanqiApplication.dip2px(5f), 0, ZhanqiApplication.dip2px(5f));

        textViewRight = new TextView(mContext);
        textViewRight.setText(getString(R.string.zqm_room_rank_tab_total));
        textViewRight.setTextSize(14);
        textViewRight.setGravity(Gravity.CENTER);
        textViewRight.setBackgroundResource(R.drawable.fansrank_text_selector_right);
        textViewRight.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));

        textViewCenter = new TextView(mContext);
        textViewCenter.setText(getString(R.string.zqm_room_rank_tab_week));
        textViewCenter.setTextSize(14);
        textViewCenter.setGravity(Gravity.CENTER);
        textViewCenter.setBackgroundResource(R.drawable.fansrank_text_selector_center);
        textViewCenter.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));

        // setup() must run before addTab on a TabHost that is not hosted by a TabActivity, or the
        // tab widget and content frame are not found.
        rankTabView.setup();
        TabHost.TabSpec tabIndiacatorDefend = rankTabView.newTabSpec("defend")
                .setIndicator(textViewLeft).setContent(R.id.rl_container_guard_view);

        TabHost.TabSpec tabIndiacatorWeekRank = rankTabView.newTabSpec("weekrank")
                .setIndicator(textViewCenter).setContent(mViewWeeklyLayoutBillBoardChampionView.getId());

        TabHost.TabSpec tabIndiacatorTotalRank = rankTabView.newTabSpec("totalrank")
                .setIndicator(textViewRight).setContent(mViewTotalLayoutBillBoardChampionView.getId());
        // Each indicator must have no parent before addTab attaches it to the tab widget, since a
        // view can belong to only one parent.
        ViewGroup parent1 = (ViewGroup) textViewLeft.getParent();
        if (null != parent1) {
            parent1.removeView(textViewLeft);
        }
        ViewGroup parent2 = (ViewGroup) textViewCenter.getParent();
        if (null != parent2) {
            parent2.removeView(textViewCenter);
        }
        ViewGroup parent3 = (ViewGroup) textViewRight.getParent();
        if (null != parent3) {
            parent3.removeView(textViewRight);
        }

        // The first addTab makes tab 0 current. Because the change listener is registered only
        // later, that initial selection does not reach onTabChanged, which is why the left label's
        // color is set directly above.
        rankTabView.addTab(tabIndiacatorDefend);
        rankTabView.addTab(tabIndiacatorWeekRank);
        rankTabView.addTab(tabIndiacatorTotalRank);

        // The grid adapter is created once here. getDefendData later feeds it through setData, and
        // its count decides between the grid and the empty view.
        defendView.setAdapter(new FansDefendAdapter(mContext));

        defendView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    // The tapped position indexes the "guard" array of the last response, and
                    // optInt returns 0 when "uid" is absent. A missing "guard" key throws
                    // JSONException, which is caught and only logged.
                    int uid = ((JSONObject) defendData.getJSONArray("guard").get(arg2)).optInt("uid");

                    // Opens the tapped guard's user dialog for the current room, which requires
                    // roomID to be a numeric string.
                    UserDialog dialog = UserDialog.newInstance(Integer.parseInt(roomID), false);
                    dialog.getUserInfo(getActivity(), uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // From here on, each tab switch recolors the labels through onTabChanged.
        rankTabView.setOnTabChangedListener(this);

    }

    /**
     * Binds the guard-status views. The update text and the become-guard layout both lead to the
     * same purchase branch in onClick.
     */
    private void initGuardLayout() {
        mRlGuardTextLayout = (RelativeLayout) mainView.findViewById(R.id.rl_guard_text_layout);
        mTvGuardLeftTime = (TextView) mainView.findViewById(R.id.tv_guard_left_time);
        mTvGuardUpdate = (TextView) mainView.findViewById(R.id.tv_guard_update);
        mLlBecomeHerGuard = (LinearLayout) mainView.findViewById(R.id.ll_become_her_guard);
        mLlGuardNoOneView = (LinearLayout) mainView.findViewById(R.id.ll_guard_no_one_view);

        mTvGuardUpdate.setOnClickListener(this);
        mLlBecomeHerGuard.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) return;

        updateInfo();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering delivers the most recent sticky EventMessage to onRoomInfoUpdateEvent right
        // away. Events arrive only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on resume only when the fragment is the visible page, so hidden pages do not
        // send requests.
        if (!getUserVisibleHint()) return;

        updateInfo();
    }

    @Override

    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    /**
     * One response fills both rank lists through RoomRankParser. Both adapters are then notified,
     * and each podium is updated according to whether its own list came back empty.
     */
    private void getRankData() {
        debug("update rank");
        if (TextUtils.isEmpty(roomID)) return;

        ApiClient.get(ApiUrls.getRoomRankUrl(roomID, 10), new JsonResponseCallback() {

            @Override
            protected void onFail(int errorCode, String msg) {
                showMessage(msg);
            }

            @Override
            protected void onSuccess(JSONObject responseObject, String msg) throws JSONException {
                // 当前fragment已经被移除时，直接返回
                if (!isAdded()) return;

                RoomRankParser roomRankParser = new RoomRankParser();
                // The lists are cleared and refilled rather than reassigned, because each adapter
                // holds a reference to the same list object.
                mRankWeeklyInfos.clear();
                mRankWeeklyInfos.addAll(roomRankParser.getRankWeeklyInfos(responseObject));
                mRankTotalInfos.clear();
                mRankTotalInfos.addAll(roomRankParser.getRankTotalInfos(responseObject));
                mRoomWeeklyRankAdapter.notifyDataSetChanged();
                mRoomTotalRankAdapter.notifyDataSetChanged();
                // The two tabs are decided independently. For example, an empty weekly result with
                // five all-time entries shows the weekly empty text and a full all-time podium.
                if (mRankWeeklyInfos.size() > 0) {
                    updateWeekly(true);
                } else {
                    updateWeekly(false);
                }
                if (mRankTotalInfos.size() > 0) {
                    updateTotal(true);
                } else {
                    updateTotal(false);
                }
            }
        });
    }

    /**
     * Stores the guard-list response and applies it to the grid, tab label and host activity on
     * the UI thread.
     */
    private void getDefendData() {
        debug("update defend  :  getDefendData");
        if (TextUtils.isEmpty(roomID)) return;

        ApiClient.get(ApiUrls.getRoomGuardListUrl(roomID, 1000), new JsonResponseCallback() {

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(JSONObject responseObject, String msg) throws JSONException {
                        // 当前fragment已经被移除时，直接返回
                        if (!isAdded()) return;

                        defendData = responseObject;
                        // Before attach, or for a null response, the data is stored if present but
                        // no view is touched.
                        if (defendData == null || mLiveActivty == null) return;
                        // All view changes go through the activity's runOnUiThread, whatever
                        // thread delivered the callback.
                        mLiveActivty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FansDefendAdapter fansDefendAdapter = (FansDefendAdapter) defendView.getAdapter();
                                try {
                                    // The same guard array goes both to the LiveRoomInfo singleton
                                    // and to the grid adapter, so other screens see the list the
                                    // grid shows.
                                    LiveRoomInfo.getInstance().setDefendData(defendData.getJSONArray("guard"));
                                    fansDefendAdapter.setData(defendData.getJSONArray("guard"));

                                    // The count feeds both the activity's guard tip and the tab
                                    // label. For example, four guards turn the label into the
                                    // defend string followed by "(4)".
                                    int guardNumber = defendData.getJSONArray("guard").length();
                                    mLiveActivty.notifyGuardNumberTip(guardNumber);
                                    String text = getString(R.string.zqm_room_rank_tab_defend);
                                    textViewLeft.setText(text + "(" + guardNumber + ")");

                                    Analytics.log("守护显示");
                                    fansDefendAdapter.notifyDataSetChanged();
                                    // This uses the same grid-versus-empty rule as the defend
                                    // branch of onTabChanged, so the result matches whether the
                                    // data or the tab switch arrives last.
                                    if (fansDefendAdapter.getCount() != 0) {
                                        defendView.setVisibility(View.VISIBLE);
                                        mLlGuardNoOneView.setVisibility(View.GONE);
                                    } else {
                                        defendView.setVisibility(View.GONE);
                                        mLlGuardNoOneView.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

        );
    }


    /**
     * Does nothing once the fragment is detached, so late failures raise no toast.
     */
    private void showMessage(String msg) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs at debug level, tagged with the runtime class name.
     */
    private void debug(String msg) {
        Log.d(getClass().getName(), msg);
    }


    @Override
    public void onTabChanged(String tabId) {

        if (TextUtils.equals("defend", tabId)) {
            textViewLeft.setTextColor(ContextCompat.getColor(mContext,android.R.color.white));
            textViewRight.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));
            textViewCenter.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));
            // Before the grid or its adapter exists there is nothing to toggle, so only the colors
            // change.
            if (defendView == null) return;
            FansDefendAdapter fansDefendAdapter = (FansDefendAdapter) defendView.getAdapter();
            if (fansDefendAdapter == null) return;
            if (fansDefendAdapter.getCount() != 0) {
                defendView.setVisibility(View.VISIBLE);
                mLlGuardNoOneView.setVisibility(View.GONE);
            } else {
                defendView.setVisibility(View.GONE);
                mLlGuardNoOneView.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals("weekrank", tabId)) {
            ZhanqiApplication.getCountData("live_week_rank_onClick", null);
            textViewCenter.setTextColor(ContextCompat.getColor(mContext,android.R.color.white));
            textViewRight.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));
            textViewLeft.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));

        } else if (TextUtils.equals("totalrank", tabId)) {
            ZhanqiApplication.getCountData("live_total_rank_onClick", null);
            textViewRight.setTextColor(ContextCompat.getColor(mContext,android.R.color.white));
            textViewCenter.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));
            textViewLeft.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));
        }
    }

    /**
     * init weekly view
     */
    private void initWeeklyView(View view) {
        mViewWeeklyLayoutBill = (LinearLayout) view.findViewById(R.id.view_layout_bill);
        mTvWeeklyEmptyView = (TextView) view.findViewById(R.id.tv_bill_empty);
        mWeeklyListView = (ListView) view.findViewById(R.id.lv_bill_board);
        mIvWeeklyBillFirstAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_first_avator);
        mIvWeeklyBillSecondAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_second_avator);
        mIvWeeklyBillThirdAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_third_avator);
        mTvWeeklyBillFirstName = (TextView) view.findViewById(R.id.tv_bill_first_name);
        mTvWeeklyBillFirstTitle = (TextView) view.findViewById(R.id.tv_bill_first_title);
        mTvWeeklyBillSecondName = (TextView) view.findViewById(R.id.tv_bill_second_name);
        mTvWeeklyBillSecondTitle = (TextView) view.findViewById(R.id.tv_bill_second_title);
        mTvWeeklyBillThirdName = (TextView) view.findViewById(R.id.tv_bill_third_name);
        mTvWeeklyBillThirdTitle = (TextView) view.findViewById(R.id.tv_bill_third_title);
        mTvWeeklyBillFirstLevel = (TextView) view.findViewById(R.id.tv_bill_first_level);
        mTvWeeklyBillSecondLevel = (TextView) view.findViewById(R.id.tv_bill_second_level);
        mTvWeeklyBillThirdLevel = (TextView) view.findViewById(R.id.tv_bill_third_level);

        // When the adapter calls notifyForDrawable, the weekly podium is rebuilt with hasData set
        // to true, so the gender and medal drawables are applied again.
        mRoomWeeklyRankAdapter = new RoomWeeklyRankAdapter(mContext, mRankWeeklyInfos, fansTitle, roomID) {
            @Override
            public void notifyForDrawable() {
                updateWeekly(true);
            }
        };
        mWeeklyListView.setAdapter(mRoomWeeklyRankAdapter);


        // All three avatars share onClick, which picks the weekly or all-time list from the
        // current tab index.
        mIvWeeklyBillFirstAvatar.setOnClickListener(this);
        mIvWeeklyBillSecondAvatar.setOnClickListener(this);
        mIvWeeklyBillThirdAvatar.setOnClickListener(this);


        mWeeklyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The first row is the fourth-ranked entry. For example, tapping row 0 reads index
                // 3 and tapping row 2 reads index 5.
                int uid = mRankWeeklyInfos.get(arg2 + 3).getUid();

                UserDialog dialog = UserDialog.newInstance(Integer.parseInt(roomID), false);
                dialog.getUserInfo(getActivity(), uid);
            }
        });
    }

    /**
     * init total view
     */
    private void initTotalView(View view) {
        mViewTotalLayoutBill = (LinearLayout) view.findViewById(R.id.view_layout_bill);
        mTvTotalEmptyView = (TextView) view.findViewById(R.id.tv_bill_empty);
        mTotalListView = (ListView) view.findViewById(R.id.lv_bill_board);
        mIvTotalBillFirstAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_first_avator);
        mIvTotalBillSecondAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_second_avator);
        mIvTotalBillThirdAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_third_avator);
        mTvTotalBillFirstName = (TextView) view.findViewById(R.id.tv_bill_first_name);
        mTvTotalBillFirstTitle = (TextView) view.findViewById(R.id.tv_bill_first_title);
        mTvTotalBillSecondName = (TextView) view.findViewById(R.id.tv_bill_second_name);
        mTvTotalBillSecondTitle = (TextView) view.findViewById(R.id.tv_bill_second_title);
        mTvTotalBillThirdName = (TextView) view.findViewById(R.id.tv_bill_third_name);
        mTvTotalBillThirdTitle = (TextView) view.findViewById(R.id.tv_bill_third_title);
        mTvTotalBillFirstLevel = (TextView) view.findViewById(R.id.tv_bill_first_level);
        mTvTotalBillSecondLevel = (TextView) view.findViewById(R.id.tv_bill_second_level);
        mTvTotalBillThirdLevel = (TextView) view.findViewById(R.id.tv_bill_third_level);

        // The all-time adapter is the same class over mRankTotalInfos. Its notifyForDrawable
        // rebuilds the all-time podium instead.
        mRoomTotalRankAdapter = new RoomWeeklyRankAdapter(mContext, mRankTotalInfos, fansTitle, roomID) {
            @Override
            public void notifyForDrawable() {
                updateTotal(true);
            }
        };
        mTotalListView.setAdapter(mRoomTotalRankAdapter);

        mIvTotalBillFirstAvatar.setOnClickListener(this);
        mIvTotalBillSecondAvatar.setOnClickListener(this);
        mIvTotalBillThirdAvatar.setOnClickListener(this);

        mTotalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Uses the same +3 offset as the weekly list, because podium entries 0 to 2 are
                // not list rows.
                int uid = mRankTotalInfos.get(arg2 + 3).getUid();

                UserDialog dialog = UserDialog.newInstance(Integer.parseInt(roomID), false);
                dialog.getUserInfo(getActivity(), uid);
            }
        });

    }

    /**
     * With no data, the podium is hidden and the empty text shown. Otherwise the podium is filled
     * by list size: three or more entries fill all three slots, two entries put the crown
     * placeholder in slot three, and one entry puts it in slots two and three. A size of 0 with
     * hasData true makes the podium visible but leaves every slot unchanged.
     */
    private void updateWeekly(boolean hasData) {
        if (!hasData) {
            mViewWeeklyLayoutBill.setVisibility(View.GONE);
            mTvWeeklyEmptyView.setVisibility(View.VISIBLE);
        } else {
            mViewWeeklyLayoutBill.setVisibility(View.VISIBLE);
            mTvWeeklyEmptyView.setVisibility(View.GONE);

            // Only indices 0 to 2 are read here. Any further entries belong to the list view.
            if (mRankWeeklyInfos.size() >= 3) {
                mIvWeeklyBillFirstAvatar.setImageURI(mRankWeeklyInfos.get(0).getAvatar());
                mIvWeeklyBillSecondAvatar.setImageURI(mRankWeeklyInfos.get(1).getAvatar());
                mIvWeeklyBillThirdAvatar.setImageURI(mRankWeeklyInfos.get(2).getAvatar());
                mTvWeeklyBillFirstName.setText(mRankWeeklyInfos.get(0).getNickname());
                mTvWeeklyBillSecondName.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondName.setText(mRankWeeklyInfos.get(1).getNickname());
                mTvWeeklyBillThirdName.setVisibility(View.VISIBLE);
                mTvWeeklyBillThirdName.setText(mRankWeeklyInfos.get(2).getNickname());
                // Each level row shows a gender drawable on the left and a fans-level medal on the
                // right, both taken from the weekly adapter.
                mTvWeeklyBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(0).getGender()), null,
                        mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(0).getLevel()), null);
                mTvWeeklyBillSecondLevel.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(1).getGender()), null,
                        mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(1).getLevel()), null);
                mTvWeeklyBillThirdLevel.setVisibility(View.VISIBLE);
                mTvWeeklyBillThirdLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(2).getGender()), null,
                        mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(2).getLevel()), null);
                mTvWeeklyBillFirstTitle.setText(mRankWeeklyInfos.get(0).getScore());
                mTvWeeklyBillSecondTitle.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondTitle.setText(mRankWeeklyInfos.get(1).getScore());
                mTvWeeklyBillThirdTitle.setVisibility(View.VISIBLE);
                mTvWeeklyBillThirdTitle.setText(mRankWeeklyInfos.get(2).getScore());
                // Focus is moved to the first avatar, but only when all three slots are filled.
                mIvWeeklyBillFirstAvatar.setFocusable(true);
                mIvWeeklyBillFirstAvatar.setFocusableInTouchMode(true);
                mIvWeeklyBillFirstAvatar.requestFocus();

            } else if (mRankWeeklyInfos.size() == 2) {
                mIvWeeklyBillFirstAvatar.setImageURI(mRankWeeklyInfos.get(0).getAvatar());
                mIvWeeklyBillSecondAvatar.setImageURI(mRankWeeklyInfos.get(1).getAvatar());
                // An empty slot gets the crown placeholder image, and its name, level and score
                // are hidden below.
                mIvWeeklyBillThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                mTvWeeklyBillFirstName.setText(mRankWeeklyInfos.get(0).getNickname());
                mTvWeeklyBillSecondName.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondName.setText(mRankWeeklyInfos.get(1).getNickname());
                // Hiding the unused texts keeps names left over from an earlier, longer list off
                // screen. The three-entry branch sets them visible again.
                mTvWeeklyBillThirdName.setVisibility(View.GONE);
                mTvWeeklyBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(0).getGender()), null,
                        mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(0).getLevel()), null);
                mTvWeeklyBillSecondLevel.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(1).getGender()), null,
                        mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(1).getLevel()), null);
                mTvWeeklyBillThirdLevel.setVisibility(View.GONE);
                mTvWeeklyBillFirstTitle.setText(mRankWeeklyInfos.get(0).getScore());
                mTvWeeklyBillSecondTitle.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondTitle.setText(mRankWeeklyInfos.get(1).getScore());
                mTvWeeklyBillThirdTitle.setVisibility(View.GONE);
            } else if (mRankWeeklyInfos.size() == 1) {
                mIvWeeklyBillFirstAvatar.setImageURI(mRankWeeklyInfos.get(0).getAvatar());
                mIvWeeklyBillSecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                mIvWeeklyBillThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                mTvWeeklyBillFirstName.setText(mRankWeeklyInfos.get(0).getNickname());
                mTvWeeklyBillSecondName.setVisibility(View.GONE);
                mTvWeeklyBillThirdName.setVisibility(View.GONE);
                mTvWeeklyBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(0).getGender()), null,
                        mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(0).getLevel()), null);
                mTvWeeklyBillSecondLevel.setVisibility(View.GONE);
                mTvWeeklyBillThirdLevel.setVisibility(View.GONE);
                mTvWeeklyBillFirstTitle.setText(mRankWeeklyInfos.get(0).getScore());
                mTvWeeklyBillSecondTitle.setVisibility(View.GONE);
                mTvWeeklyBillThirdTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same layout rules as updateWeekly, applied to the all-time list, views and adapter.
     */
    private void updateTotal(boolean hasData) {
        if (!hasData) {
            mViewTotalLayoutBill.setVisibility(View.GONE);
            mTvTotalEmptyView.setVisibility(View.VISIBLE);
        } else {
            mViewTotalLayoutBill.setVisibility(View.VISIBLE);
            mTvTotalEmptyView.setVisibility(View.GONE);

            // With three or more all-time entries, all slots are filled and the first avatar takes
            // focus. Entries after the third are left to the list view.
            if (mRankTotalInfos.size() >= 3) {
                mIvTotalBillFirstAvatar.setImageURI(mRankTotalInfos.get(0).getAvatar());
                mIvTotalBillSecondAvatar.setImageURI(mRankTotalInfos.get(1).getAvatar());
                mIvTotalBillThirdAvatar.setImageURI(mRankTotalInfos.get(2).getAvatar());
                mTvTotalBillFirstName.setText(mRankTotalInfos.get(0).getNickname());
                mTvTotalBillSecondName.setVisibility(View.VISIBLE);
                mTvTotalBillSecondName.setText(mRankTotalInfos.get(1).getNickname());
                mTvTotalBillThirdName.setVisibility(View.VISIBLE);
                mTvTotalBillThirdName.setText(mRankTotalInfos.get(2).getNickname());
                mTvTotalBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(0).getGender()), null,
                        mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(0).getLevel()), null);
                mTvTotalBillSecondLevel.setVisibility(View.VISIBLE);
                mTvTotalBillSecondLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(1).getGender()), null,
                        mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(1).getLevel()), null);
                mTvTotalBillThirdLevel.setVisibility(View.VISIBLE);
                mTvTotalBillThirdLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(2).getGender()), null,
                        mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(2).getLevel()), null);
                mTvTotalBillFirstTitle.setText(mRankTotalInfos.get(0).getScore());
                mTvTotalBillSecondTitle.setVisibility(View.VISIBLE);
                mTvTotalBillSecondTitle.setText(mRankTotalInfos.get(1).getScore());
                mTvTotalBillThirdTitle.setVisibility(View.VISIBLE);
                mTvTotalBillThirdTitle.setText(mRankTotalInfos.get(2).getScore());
                mIvTotalBillFirstAvatar.setFocusable(true);
                mIvTotalBillFirstAvatar.setFocusableInTouchMode(true);
                mIvTotalBillFirstAvatar.requestFocus();

            } else if (mRankTotalInfos.size() == 2) {
                mIvTotalBillFirstAvatar.setImageURI(mRankTotalInfos.get(0).getAvatar());
                mIvTotalBillSecondAvatar.setImageURI(mRankTotalInfos.get(1).getAvatar());
                mIvTotalBillThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                mTvTotalBillFirstName.setText(mRankTotalInfos.get(0).getNickname());
                mTvTotalBillSecondName.setVisibility(View.VISIBLE);
                mTvTotalBillSecondName.setText(mRankTotalInfos.get(1).getNickname());
                mTvTotalBillThirdName.setVisibility(View.GONE);
                mTvTotalBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(0).getGender()), null,
                        mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(0).getLevel()), null);
                mTvTotalBillSecondLevel.setVisibility(View.VISIBLE);
                mTvTotalBillSecondLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(1).getGender()), null,
                        mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(1).getLevel()), null);
                mTvTotalBillThirdLevel.setVisibility(View.GONE);
                mTvTotalBillFirstTitle.setText(mRankTotalInfos.get(0).getScore());
                mTvTotalBillSecondTitle.setVisibility(View.VISIBLE);
                mTvTotalBillSecondTitle.setText(mRankTotalInfos.get(1).getScore());
                mTvTotalBillThirdTitle.setVisibility(View.GONE);
            } else if (mRankTotalInfos.size() == 1) {
                mIvTotalBillFirstAvatar.setImageURI(mRankTotalInfos.get(0).getAvatar());
                mIvTotalBillSecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                mIvTotalBillThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                mTvTotalBillFirstName.setText(mRankTotalInfos.get(0).getNickname());
                mTvTotalBillSecondName.setVisibility(View.GONE);
                mTvTotalBillThirdName.setVisibility(View.GONE);
                mTvTotalBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
                        mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(0).getGender()), null,
                        mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(0).getLevel()), null);
                mTvTotalBillSecondLevel.setVisibility(View.GONE);
                mTvTotalBillThirdLevel.setVisibility(View.GONE);
                mTvTotalBillFirstTitle.setText(mRankTotalInfos.get(0).getScore());
                mTvTotalBillSecondTitle.setVisibility(View.GONE);
                mTvTotalBillThirdTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取当前用户的守护状态
     */
    public void getCurrentGuardStatus() {
        if (UserManager.getInstance().isNotLoggedIn())
            return;
        if (TextUtils.isEmpty(roomID)) return;
        String url;
        Map<String, Object> params = new HashMap<>();
        // The room belongs to the logged-in user, so both the guard text and the purchase entry
        // are hidden and no request is sent.
        if (Integer.parseInt((String) roomID) == UserManager.getInstance().getRoomId()) {
            mRlGuardTextLayout.setVisibility(View.GONE);
            mLlBecomeHerGuard.setVisibility(View.GONE);
            return;
        }
        url = ApiUrls.getCurrentGuardUrl();
        params.put("roomid", roomID);
        ApiClient.post(url, params, new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject response, String msg) throws JSONException {
                // 当前fragment已经被移除时，直接返回
                if (!isAdded()) return;
                // The base callback runs only after the fragment is confirmed to still be added.
                super.onSuccess(response, msg);
                // The raw response is stored in LiveRoomInfo, whatever it contains.
                LiveRoomInfo.getInstance().setCurrentDefendData(response);
                remainTime = response.optInt("remaintime");
                anchorName = response.optString("anchorname");
                // A missing or empty anchorname falls back to LiveRoomInfo's nickName, so onClick
                // normally has a name to send.
                if (TextUtils.isEmpty(anchorName)) {
                    anchorName = LiveRoomInfo.getInstance().nickName;
                }
                // Zero or negative remaining time counts as no guard. The purchase entry is shown,
                // and the buy tip may be posted once.
                if (remainTime <= 0) {
                    mRlGuardTextLayout.setVisibility(View.GONE);
                    mLlBecomeHerGuard.setVisibility(View.VISIBLE);
                    showGuideToBuyTips();
                } else {
                    // For an active guard, the level is written to this field, LiveRoomInfo.guard
                    // and the activity's guard field. onClick treats a mismatch between the
                    // activity's value and this field as stale data and refetches.
                    endTime = response.optLong("endtime");
                    level = response.optInt("level");
                    LiveRoomInfo.getInstance().guard = response.optInt("level");
                    mLiveActivty.guard = level;
                    // With an end time of 0, neither layout's visibility is changed, so both keep
                    // their previous state.
                    if (endTime != 0) {
                        mRlGuardTextLayout.setVisibility(View.VISIBLE);
                        mLlBecomeHerGuard.setVisibility(View.GONE);

                        final String expireDate = DateUtil.formatDate(endTime);
                        // The sentence is built from the level title returned by changeGuardText
                        // and the expiry date formatted by DateUtil.
                        mTvGuardLeftTime.setText("已开通" + changeGuardText(level) + "守护,将于 " + expireDate + " 到期");

                        // A user who already has a guard has the tip flag cleared, so
                        // showGuideToBuyTips posts nothing later.
                        if (UserManager.getInstance().shouldShowGuardTip())
                            UserManager.getInstance().setShowGuardTip(false);
                    }
                }
            }

            @Override
            protected void onFail(int errCode, String msg) {
                super.onFail(errCode, msg);
                mRlGuardTextLayout.setVisibility(View.GONE);
                showGuideToBuyTips();
            }

            @Override
            protected void onNetError(int errCode) {
                super.onNetError(errCode);
            }
        });
    }

    /**
     * 提示用户开通守护
     */
    public void showGuideToBuyTips() {
        if (!getUserVisibleHint()) return;
        if (!UserManager.getInstance().shouldShowGuardTip()) return;
        UserManager.getInstance().setShowGuardTip(false);

        EventBus.getDefault().post(new EventMessage("show_guard_to_buy"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bill_first_avator:
                int uidFirst = 0;
                // Tab 1 is the weekly tab. Tabs 0 and 2 both read the all-time list, and the first
                // avatar has no size check before reading index 0.
                if (rankTabView.getCurrentTab() == 1)
                    uidFirst = mRankWeeklyInfos.get(0).getUid();
                else
                    uidFirst = mRankTotalInfos.get(0).getUid();

                UserDialog dialog = UserDialog.newInstance(Integer.parseInt(roomID), false);
                dialog.getUserInfo(getActivity(), uidFirst);
                break;
            case R.id.iv_bill_second_avator:
                int uidSecond = 0;
                // For example, with two weekly entries on tab 1, the second avatar opens a dialog
                // while the third avatar's tap does nothing.
                if ((rankTabView.getCurrentTab() == 1 ? mRankWeeklyInfos : mRankTotalInfos).size() < 2)
                    break;
                if (rankTabView.getCurrentTab() == 1)
                    uidSecond = mRankWeeklyInfos.get(1).getUid();
                else
                    uidSecond = mRankTotalInfos.get(1).getUid();
                UserDialog dialog1 = UserDialog.newInstance(Integer.parseInt(roomID), false);
                dialog1.getUserInfo(getActivity(), uidSecond);
                break;
            case R.id.iv_bill_third_avator:
                int uidThird = 0;
                if ((rankTabView.getCurrentTab() == 1 ? mRankWeeklyInfos : mRankTotalInfos).size() < 3)
                    break;
                if (rankTabView.getCurrentTab() == 1)
                    uidThird = mRankWeeklyInfos.get(2).getUid();
                else
                    uidThird = mRankTotalInfos.get(2).getUid();
                UserDialog dialog2 = UserDialog.newInstance(Integer.parseInt(roomID), false);
                dialog2.getUserInfo(getActivity(), uidThird);
                break;
            // Checks run in order: not logged in opens login, and no phone number asks the user to
            // bind one. Custody mode 1 shows its dialog at most once per day and stops. A stale
            // level refetches the status and stops. Only after all of these is
            // GuardPurchaseActivity started.
            case R.id.tv_guard_update:
            case R.id.ll_become_her_guard:
                ZhanqiApplication.getCountData("guard_live_onclick", null);
                if (UserManager.getInstance().isNotLoggedIn()) {
                    mLiveActivty.toLoginActivity();
                } else {
                    if (!UserManager.getInstance().getPhone().isEmpty()) {
                        if (UserManager.getInstance().getCustodyMode() == 1
                                && !DateUtil.isSameDay(UserManager.getInstance().getCustodyDialogTime(), System.currentTimeMillis())) {
                            CustodyDialogActivity.start(mContext, 2);
                            return;
                        }

                        // When the activity's guard value differs from the stored level, the
                        // status is refreshed instead, and the user has to tap again.
                        if (mLiveActivty.guard != level) {
                            getCurrentGuardStatus();
                            return;
                        }

                        Intent intent = new Intent(getActivity(), GuardPurchaseActivity.class);
                        if (remainTime > 0) {
                            // The remaining time is divided by 86400 and rounded up. For example,
                            // 90000 gives 1.04, which becomes 2 days, while 86400 gives exactly 1.
                            Double remainDay = Math.ceil(remainTime / ((double) 60 * 60 * 24));
                            intent.putExtra("remainDay", remainDay.intValue());
                        }
                        // This is true exactly when remainTime is greater than zero.
                        intent.putExtra("isGuardOpened",
                                (remainTime != 0) && remainTime >= 0);
                        intent.putExtra("guardForWho", "" + anchorName);
                        // The extras are built first, but an empty or literal "null" anchor name
                        // refetches the status and returns without starting the activity.
                        if (TextUtils.isEmpty(anchorName) || TextUtils.equals("null", anchorName)) {
                            getCurrentGuardStatus();
                            return;
                        }
                        intent.putExtra("guardType", level);
                        intent.putExtra("roomId", roomID);
                        // Started from the host activity with request code 18, so the result goes
                        // to that activity's onActivityResult, not to this fragment.
                        mLiveActivty.startActivityForResult(intent, 18);
                    } else {
                        //弹窗提醒绑定手机
                        mLiveActivty.BindHint();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the three requests independently. Their callbacks may finish in any order and each
     * updates only its own views and state.
     */
    public void updateInfo() {
        getRankData();
        getDefendData();
        getCurrentGuardStatus();
    }

    /**
     * performClick runs the same purchase flow as tapping the layout.
     */
    public void callOnClickBecomeHerGuard() {
        mLlBecomeHerGuard.performClick();
    }

    /**
     * Only stores the ID. No request is made until updateInfo runs.
     */
    public void setRoomId(int roomId) {
        this.roomID = String.valueOf(roomId);
    }

    /**
     * Passes the title to both adapters, and redraws each only when its list holds entries. Before
     * onCreateView the adapters are null, so only the field is stored and is used when they are
     * created.
     */
    public void setFansTitle(String fansTitle) {
        this.fansTitle = fansTitle;
        if (mRoomWeeklyRankAdapter != null) {
            mRoomWeeklyRankAdapter.setFansTitle(fansTitle);
            if (mRankWeeklyInfos != null && mRankWeeklyInfos.size() != 0)
                mRoomWeeklyRankAdapter.notifyDataSetChanged();
        }
        if (mRoomTotalRankAdapter != null) {
            mRoomTotalRankAdapter.setFansTitle(fansTitle);
            if (mRankTotalInfos != null && mRankTotalInfos.size() != 0)
                mRoomTotalRankAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Guard types 1 to 8 each map to a title string, and any other value maps to an empty string,
     * which leaves the title out of the expiry sentence.
     */
    private String changeGuardText(int guardType) {
        switch (guardType) {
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

    /**
     * Sticky and run on the main thread, so it also receives the last event posted before this
     * fragment registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdateEvent(EventMessage eventMessage) {
        switch (eventMessage.action) {
            case "init":
                // "init" updates the room ID and title without fetching anything. "change_room"
                // does the same and then refetches all three data sets.
                roomID = eventMessage.getRoomInfo().roomID;
                fansTitle = eventMessage.getRoomInfo().fansTitle;
                setFansTitle(fansTitle);
                Analytics.log("RoomRankFragment_Event_ACTION_INIT_" + fansTitle);
                break;
            case "change_room":
                roomID = eventMessage.getRoomInfo().roomID;
                fansTitle = eventMessage.getRoomInfo().fansTitle;
                setFansTitle(fansTitle);
                updateInfo();
                Analytics.log("RoomRankFragment_Event_ACTION_CHANGE_ROOM");
                break;
            case "become_her_guard":
                // A "become_her_guard" event runs the purchase flow as if the user had tapped the
                // purchase entry.
                callOnClickBecomeHerGuard();
                break;
            default:
                break;
        }
    }

}
