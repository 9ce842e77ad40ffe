/*
 * Shows a room's fan ranking as a three-tab screen: a grid of the room's guards, a weekly ranking
 * and an all-time ranking, each ranking split into a three-slot podium above a list. Arguments
 * from newInstance fill roomID and fansTitle in onCreateView. onActivityCreated then builds the
 * tab indicators, the guard grid and both ranking adapters, and the tabs themselves are added only
 * when the first guard-list response succeeds. Whenever the fragment is visible, through
 * setUserVisibleHint or onResume, it reloads the rankings, the guard list and the signed-in user's
 * own guard status. The two ranking lists are shared in place with their adapters, while
 * remainTime, level and anchorName from the status call feed the purchase intent built in onClick.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BeautyRankActivity;
import com.teltaria.zhanqiAndroid.Activty.GuardPurchaseActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Adapter.FansDefendAdapter;
import com.teltaria.zhanqiAndroid.Adapter.RoomWeeklyRankAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomRankParser;
import com.teltaria.zhanqiAndroid.Bean.RoomRankWeeklyInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.Analytics;
import com.teltaria.zhanqiAndroid.common.UserManager;
import app.net.mapper.ApiClient;
import app.core.system.DateUtil;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;
import com.teltaria.zhanqiAndroid.dialog.CustodyDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own guard buttons through onClick and tab switches through onTabChanged, which
 * recolors the three indicator views.
 */
public class BeautyRoomRankFragment extends Fragment implements View.OnClickListener , TabHost.OnTabChangeListener{
    /**
     * Root inflated in onCreateView; initGuardLayout and the tab views are looked up from here.
     */
    private View mainView;
    /**
     * Starts without tabs; setDefendnum calls setup and adds the three tabs when its guard-list
     * request succeeds.
     */
    private TabHost rankTabView;
    /**
     * Indicator of the guard tab; setDefendnum and updateDefend append the guard count, so 5
     * guards gives the tab label followed by (5).
     */
    private TextView textViewLeft;
    /**
     * Indicator of the all-time tab, registered under the tag "totalrank".
     */
    private TextView textViewRight;
    /**
     * Indicator of the weekly tab, registered under the tag "weekrank" and added between the other
     * two.
     */
    private TextView textViewCenter;

    /**
     * Set in onAttach and set again from getActivity in onActivityCreated; used to build views,
     * colors and adapters.
     */
    private Context mContext;

    /**
     * Held as text because the URL builders and request params take a string; an empty value makes
     * every request method return early.
     */
    private String roomID;
    /**
     * Handed to both ranking adapters at construction; setFansTitle pushes later changes into
     * them.
     */
    private String fansTitle;
    /**
     * Same instance the weekly adapter is built with, so getRankData refills it in place rather
     * than replacing it.
     */
    private List<RoomRankWeeklyInfo> mRankWeeklyInfos = new ArrayList<>();
    /**
     * Same sharing as the weekly list, here with the total adapter.
     */
    private List<RoomRankWeeklyInfo> mRankTotalInfos = new ArrayList<>();
    /**
     * Latest guard-list response, written by both setDefendnum and getDefendDate and read by
     * updateDefend through its "guard" array.
     */
    private JSONObject defendData;
    /**
     * Guard grid; its adapter is installed in init and fetched back by cast in updateDefend and
     * onTabChanged.
     */
    private GridView defendView;
    // 总榜，周榜 关键数据
    private RoomWeeklyRankAdapter mRoomWeeklyRankAdapter;
    /**
     * Reuses the RoomWeeklyRankAdapter class, here fed with mRankTotalInfos.
     */
    private RoomWeeklyRankAdapter mRoomTotalRankAdapter;
    // 守护关键数据
    private RelativeLayout mRlGuardTextLayout;
    /**
     * Shows the active guard's level name and expiry date, filled in getCurrentGuardStatus.
     */
    private TextView mTvGuardLeftTime;
    private TextView mTvGuardUpdate;
    /**
     * mLlBecomeHerGuard is the purchase entry shown when the status call reports no guard;
     * mLlGuardNoOneView replaces the grid when the guard list is empty.
     */
    private LinearLayout mLlBecomeHerGuard, mLlGuardNoOneView;
    /**
     * Remaining guard time from the status call; zero or below means no guard, and onClick turns a
     * positive value into whole days.
     */
    private long remainTime = 0;
    private int level;// 守护级别
    private long endTime; // 守护到期时间

    /**
     * Weekly podium widgets, found under the weekly tab view; slots first, second and third show
     * list indices 0, 1 and 2.
     */
    private LinearLayout mViewWeeklyLayoutBill;
    private TextView mTvWeeklyEmptyView;
    private ListView mWeeklyListView;
    private FrescoImage mIvWeeklyBillFirstAvatar;
    private FrescoImage mIvWeeklyBillSecondAvatar;
    private FrescoImage mIvWeeklyBillThirdAvatar;
    private TextView mTvWeeklyBillFirstName;
    private TextView mTvWeeklyBillFirstTitle;
    private TextView mTvWeeklyBillSecondName;
    private TextView mTvWeeklyBillSecondTitle;
    private TextView mTvWeeklyBillThirdName;
    private TextView mTvWeeklyBillThirdTitle;
    private TextView mTvWeeklyBillFirstLevel;
    private TextView mTvWeeklyBillSecondLevel;
    private TextView mTvWeeklyBillThirdLevel;
    //总榜
    private LinearLayout mViewTotalLayoutBill;
    /**
     * All-time podium widgets, looked up with the same ids as the weekly ones but under the
     * all-time tab view.
     */
    private TextView mTvTotalEmptyView;
    private ListView mTotalListView;
    private FrescoImage mIvTotalBillFirstAvatar;
    private FrescoImage mIvTotalBillSecondAvatar;
    private FrescoImage mIvTotalBillThirdAvatar;
    private TextView mTvTotalBillFirstName;
    private TextView mTvTotalBillFirstTitle;
    private TextView mTvTotalBillSecondName;
    private TextView mTvTotalBillSecondTitle;
    private TextView mTvTotalBillThirdName;
    private TextView mTvTotalBillThirdTitle;
    private TextView mTvTotalBillFirstLevel;
    private TextView mTvTotalBillSecondLevel;
    private TextView mTvTotalBillThirdLevel;

    /**
     * These two views serve both as tab contents, by their ids, and as the roots searched by
     * initWeeklyView and initTotalView, which keeps the shared child ids apart.
     */
    private View mViewWeeklyLayoutBillBoardChampionView;
    private View mViewTotalLayoutBillBoardChampionView;

    /**
     * Set only when the host is a BeautyRankActivity; otherwise null, and the login redirect and
     * buy-tip calls are skipped.
     */
    private BeautyRankActivity mBeautyRankActivity;
    private String anchorName;//主播昵称


    public BeautyRoomRankFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the room id as an int and the fans title in the arguments; onCreateView reads them
     * back and turns the id into a string.
     */
    public static BeautyRoomRankFragment newInstance(int roomid, String fansTitle) {
        BeautyRoomRankFragment fragment = new BeautyRoomRankFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomid);
        args.putString("fansTitle", fansTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the context and, when it is a BeautyRankActivity, a typed reference for calls back
     * into that activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        if (mContext instanceof BeautyRankActivity){
            mBeautyRankActivity = (BeautyRankActivity) mContext;
        }
    }

    /**
     * Inflates the layout and finds the tab host, guard grid and both tab content views; the other
     * lookups wait until onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.zqm_room_rank_fragment, container, false);
        rankTabView = (TabHost) mainView.findViewById(R.id.room_rank_tabhost);
        defendView = (GridView)  mainView.findViewById(R.id.room_defend_gridview);
        mViewWeeklyLayoutBillBoardChampionView = mainView.findViewById(R.id.view_weekly_layout_bill_borad_champion_view);
        mViewTotalLayoutBillBoardChampionView = mainView.findViewById(R.id.view_total_layout_bill_borad_champion_view);

        // Without arguments roomID stays null and every request method returns early until
        // setRoomId is called.
        Bundle args = getArguments();
        if (args != null) {
            roomID = String.valueOf(args.getInt("roomId"));
            fansTitle = args.getString("fansTitle");
        }
        return mainView;
    }

    /**
     * Builds the UI in a fixed order: indicators, guard grid and first guard request, then the
     * guard status views, then both ranking sections.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (mContext instanceof BeautyRankActivity){
            mBeautyRankActivity = (BeautyRankActivity) mContext;
        }
        // init needs roomID already set, since setDefendnum inside it returns early on an empty id
        // and then this call adds no tabs.
        init();
        initGuardLayout();
        // getRankData's success handler notifies both ranking adapters and writes into the podium
        // views, so both ranking sections must be built before rank data can arrive.
        initWeeklyView(mViewWeeklyLayoutBillBoardChampionView);
        initTotalView(mViewTotalLayoutBillBoardChampionView);

    }

    /**
     * Creates the three tab indicators, starts the guard request that installs the tabs, and wires
     * the guard grid and tab listener.
     */
    private void init(){
        textViewLeft = new TextView(mContext);
        textViewLeft.setText(getString(R.string.zqm_room_rank_tab_defend));
        textViewLeft.setTextSize(14);
        textViewLeft.setGravity(Gravity.CENTER);
        textViewLeft.setBackgroundResource(R.drawable.fansrank_text_selector_left);
        // The guard indicator starts white as the selected one and the others in bill_title_color,
        // matching what onTabChanged sets for "defend".
        textViewLeft.setTextColor(ContextCompat.getColor(mContext,android.R.color.white));
        // Only the left indicator gets vertical padding, 5dp converted with dip2px.
        textViewLeft.setPadding(0, ZhanqiApplication.dip2px(5), 0, ZhanqiApplication.dip2px(5));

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

        // Asynchronous: the tabs appear only when this request succeeds, after init has returned.
        setDefendnum();

        final FansDefendAdapter fansDefendAdapter = new FansDefendAdapter(mContext);
        defendView.setAdapter(fansDefendAdapter);
        // Grid items are JSONObjects from the adapter; optInt yields 0 when "uid" is absent, and
        // that value is still passed on.
        defendView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject jsonObject = (JSONObject) fansDefendAdapter.getItem(position);
                if (null != jsonObject){
                    enterUserHomePage(jsonObject.optInt("uid"));
                }
            }
        });
        // Tab changes route to onTabChanged, keyed by the tags given in setDefendnum.
        rankTabView.setOnTabChangedListener(this);
    }

    /**
     * Binds the guard status and purchase views; the update text and the become-guard row both go
     * to onClick.
     */
    private void initGuardLayout(){
        mRlGuardTextLayout = (RelativeLayout) mainView.findViewById(R.id.rl_guard_text_layout);
        mTvGuardLeftTime = (TextView) mainView.findViewById(R.id.tv_guard_left_time);
        mTvGuardUpdate = (TextView) mainView.findViewById(R.id.tv_guard_update);
        mLlBecomeHerGuard = (LinearLayout) mainView.findViewById(R.id.ll_become_her_guard);
        mLlGuardNoOneView = (LinearLayout) mainView.findViewById(R.id.ll_guard_no_one_view);
        mTvGuardUpdate.setOnClickListener(this);
        mLlBecomeHerGuard.setOnClickListener(this);
    }

    /**
     * The hint is read after super, so a hidden fragment does nothing and a shown one refreshes
     * rankings, guard list and guard status.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()){
            return;
        }
        getRankData();
        getDefendDate();
        getCurrentGuardStatus();
    }

    /**
     * Runs the same three requests as setUserVisibleHint, so a visible fragment refreshes each
     * time it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()){
            return;
        }
        getRankData();
        getDefendDate();
        getCurrentGuardStatus();
    }

    /**
     * Skips while no guard data has arrived; otherwise hands updateDefend to the UI thread.
     */
    private void updateDefendDate(){
        if (defendData == null){
            return;
        }
        if (getActivity() != null){
            // getActivity is checked first, so a detached fragment drops the update.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateDefend();
                }
            });
        }
    }

    /**
     * Loads both rankings in one request, then refreshes the lists, adapters and podiums.
     */
    private void getRankData() {
        debug("update rank");
        if (TextUtils.isEmpty(roomID)){
            return;
        }
        ApiClient.get(ApiUrls.getRoomRankUrl(roomID,10), new JsonResponseCallback() {
            @Override
            protected void onFail(int errorCode, String errMsg) {
                // A failure only toasts the server message; the previous lists stay on screen.
                showMessage(errMsg);
            }

            @Override
            protected void onSuccess(JSONObject data, String msg) throws JSONException {
                RoomRankParser parser = new RoomRankParser();
                // clear and addAll keep the list instances the adapters hold; assigning new lists
                // would leave the adapters reading the old ones.
                mRankWeeklyInfos.clear();
                mRankWeeklyInfos.addAll(parser.getRankWeeklyInfos(data));
                mRankTotalInfos.clear();
                mRankTotalInfos.addAll(parser.getRankTotalInfos(data));
                // Adapters are notified before the podiums are redrawn from the same lists.
                mRoomWeeklyRankAdapter.notifyDataSetChanged();
                mRoomTotalRankAdapter.notifyDataSetChanged();
                // An empty list hides the podium and shows the empty text; any entries, even one,
                // show the podium filled according to the count.
                if (mRankWeeklyInfos.size()>0){
                    updateWeekly(true);
                }else {
                    updateWeekly(false);
                }

                if (mRankTotalInfos.size()>0){
                    updateTotal(true);
                }else {
                    updateTotal(false);
                }

            }
        });
    }

    /**
     * Refreshes the guard list and schedules updateDefend; unlike setDefendnum it does not touch
     * the tabs.
     */
    private void getDefendDate(){
        debug("update defend");
        if (TextUtils.isEmpty(roomID)){
            return;
        }
        // Same URL builder and 1000 argument as setDefendnum, so both store the same kind of
        // response in defendData.
        ApiClient.get(ApiUrls.getRoomGuardListUrl(roomID, 1000), new JsonResponseCallback() {
            @Override
            protected void onFail(int errorCode, String errMsg) {
                showMessage(errMsg);
            }

            @Override
            protected void onSuccess(JSONObject data, String msg) throws JSONException {
                defendData = data;
                updateDefendDate();
            }
        });
    }

    /**
     * Pushes the "guard" array into the grid adapter, updates the tab count and toggles between
     * the grid and the empty view.
     */
    private void updateDefend(){
        FansDefendAdapter fansDefendAdapter = (FansDefendAdapter) defendView.getAdapter();
        try {
            // getJSONArray throws when "guard" is missing, which skips the rest of the block,
            // including the count and visibility changes.
            fansDefendAdapter.setData(defendData.getJSONArray("guard"));
            int defendNum = defendData.getJSONArray("guard").length();
            textViewLeft.setText(getString(R.string.zqm_room_rank_tab_defend)+"("+defendNum+")");
            Analytics.logEvent("守护显示");
            fansDefendAdapter.notifyDataSetChanged();
            // A count of 0 shows the empty guard view instead of the grid; onTabChanged repeats
            // this check when the guard tab is selected.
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

    /**
     * Toasts only while attached, since getActivity is null otherwise.
     */
    private void showMessage(String msg){
        if (getActivity() == null){
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Logs under the runtime class name as tag.
     */
    private void debug(String msg){
        Log.d(getClass().getName(), msg);
    }


    /**
     * Fetches the guard list the first time and only then builds the tab host, so tab setup
     * depends on this request succeeding.
     */
    private void setDefendnum() {
        debug("update defend");
        if (TextUtils.isEmpty(roomID)){
            return;
        }
        ApiClient.get(ApiUrls.getRoomGuardListUrl(roomID, 1000), new JsonResponseCallback() {
            @Override
            protected void onFail(int errorCode, String errMsg) {
                showMessage(errMsg);
            }

            @Override
            protected void onSuccess(JSONObject data, String msg) throws JSONException {
                // A response arriving after detach returns before touching views or resources.
                if (getActivity() == null){
                    return;
                }
                defendData = data;
                // The length of "guard" gives the count shown in the guard indicator.
                int defendnum = defendData.getJSONArray("guard").length();
                textViewLeft.setText(getString(R.string.zqm_room_rank_tab_defend)+"(" +defendnum+")");
                // setup must run before addTab, since it binds the TabHost to its tab widget and
                // content container.
                rankTabView.setup();
                // Tags "defend", "weekrank" and "totalrank" are the strings onTabChanged compares;
                // the guard tab uses a layout id, while the ranking tabs use the ids of the two
                // views found in onCreateView.
                rankTabView.addTab(rankTabView.newTabSpec("defend").setIndicator(textViewLeft).setContent(R.id.rl_container_guard_view));
                rankTabView.addTab(rankTabView.newTabSpec("weekrank").setIndicator(textViewCenter).setContent(mViewWeeklyLayoutBillBoardChampionView.getId()));
                rankTabView.addTab(rankTabView.newTabSpec("totalrank").setIndicator(textViewRight).setContent(mViewTotalLayoutBillBoardChampionView.getId()));
            }
        });
    }


    /**
     * Colors the selected indicator white and the other two bill_title_color; an unknown tag
     * changes nothing.
     */
    @Override
    public void onTabChanged(String s) {
        if (TextUtils.equals("defend", s)){

            textViewLeft.setTextColor(ContextCompat.getColor(mContext,android.R.color.white));
            textViewRight.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));
            textViewCenter.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));

            // For the guard tab it also chooses grid or empty view from the adapter count,
            // returning early if the grid or its adapter is not set.
            if (defendView == null) {
                return;
            }
            FansDefendAdapter fansDefendAdapter = (FansDefendAdapter) defendView.getAdapter();
            if (fansDefendAdapter == null){
                return;
            }
            if (fansDefendAdapter.getCount() != 0){
                defendView.setVisibility(View.VISIBLE);
                mLlGuardNoOneView.setVisibility(View.GONE);
            }else {
                defendView.setVisibility(View.GONE);
                mLlGuardNoOneView.setVisibility(View.VISIBLE);
            }

        }else if (TextUtils.equals("weekrank", s)){
            textViewCenter.setTextColor(ContextCompat.getColor(mContext,android.R.color.white));
            textViewRight.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));
            textViewLeft.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));

        }else if (TextUtils.equals("totalrank", s)){
            textViewRight.setTextColor(ContextCompat.getColor(mContext,android.R.color.white));
            textViewCenter.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));
            textViewLeft.setTextColor(ContextCompat.getColor(mContext,R.color.bill_title_color));

        }
    }

    /**
     * Finds the weekly podium and list under the weekly tab view and attaches the adapter and
     * click handlers.
     */
    private void initWeeklyView(View view) {
        mViewWeeklyLayoutBill = (LinearLayout) view.findViewById(R.id.view_layout_bill);
        mTvWeeklyEmptyView = (TextView) view.findViewById(R.id.tv_bill_empty);
        mWeeklyListView = (ListView) view.findViewById(R.id.lv_bill_board);

        View v_first = view.findViewById(R.id.ll_bill_first);
        View v_second = view.findViewById(R.id.ll_bill_second);
        View v_third = view.findViewById(R.id.ll_bill_third);
        mIvWeeklyBillFirstAvatar = (FrescoImage)view.findViewById(R.id.iv_bill_first_avator);
        mIvWeeklyBillSecondAvatar = (FrescoImage)view.findViewById(R.id.iv_bill_second_avator);
        mIvWeeklyBillThirdAvatar = (FrescoImage)view.findViewById(R.id.iv_bill_third_avator);
        mTvWeeklyBillFirstName = (TextView) view.findViewById(R.id.tv_bill_first_name);
        mTvWeeklyBillFirstTitle = (TextView) view.findViewById(R.id.tv_bill_first_title);
        mTvWeeklyBillSecondName = (TextView) view.findViewById(R.id.tv_bill_second_name);
        mTvWeeklyBillSecondTitle = (TextView) view.findViewById(R.id.tv_bill_second_title);
        mTvWeeklyBillThirdName = (TextView) view.findViewById(R.id.tv_bill_third_name);
        mTvWeeklyBillThirdTitle = (TextView) view.findViewById(R.id.tv_bill_third_title);
        mTvWeeklyBillFirstLevel = (TextView) view.findViewById(R.id.tv_bill_first_level);
        mTvWeeklyBillSecondLevel = (TextView) view.findViewById(R.id.tv_bill_second_level);
        mTvWeeklyBillThirdLevel = (TextView) view.findViewById(R.id.tv_bill_third_level);

        // When the adapter calls notifyForDrawable, the weekly podium is redrawn with isData true.
        mRoomWeeklyRankAdapter = new RoomWeeklyRankAdapter(mContext, mRankWeeklyInfos, fansTitle,roomID) {
            @Override
            public void notifyForDrawable() {
                updateWeekly(true);
            }
        };
        mWeeklyListView.setAdapter(mRoomWeeklyRankAdapter);
        mWeeklyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The lookup adds three, so tapping list row 0 asks the adapter for item 3; the
                // first three entries are reached through the podium listener below.
                RoomRankWeeklyInfo info = (RoomRankWeeklyInfo) mRoomWeeklyRankAdapter.getItem(pos +3);
                if (info != null){
                    enterUserHomePage(info.getUid());
                }
            }
        });

        // Shared by the three podium slots and chosen by view id: first, second and third map to
        // adapter items 0, 1 and 2; any other id leaves info null and nothing opens.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomRankWeeklyInfo info = null;
                switch (view.getId()){
                    case R.id.ll_bill_first:
                        info = (RoomRankWeeklyInfo) mRoomWeeklyRankAdapter.getItem(0);
                        break;
                    case R.id.ll_bill_second:
                        info = (RoomRankWeeklyInfo) mRoomWeeklyRankAdapter.getItem(1);
                        break;
                    case R.id.ll_bill_third:
                        info = (RoomRankWeeklyInfo) mRoomWeeklyRankAdapter.getItem(2);
                        break;
                }
                if (info != null){
                    enterUserHomePage(info.getUid());
                }
            }
        };
        v_first.setOnClickListener(clickListener);
        v_second.setOnClickListener(clickListener);
        v_third.setOnClickListener(clickListener);

    }

    /**
     * Mirror of initWeeklyView for the all-time tab, bound to mRankTotalInfos and
     * mRoomTotalRankAdapter.
     */
    private void initTotalView(View view) {
        mViewTotalLayoutBill = (LinearLayout) view.findViewById(R.id.view_layout_bill);
        mTvTotalEmptyView = (TextView) view.findViewById(R.id.tv_bill_empty);
        mTotalListView = (ListView) view.findViewById(R.id.lv_bill_board);
        View v_first = view.findViewById(R.id.ll_bill_first);
        View v_second = view.findViewById(R.id.ll_bill_second);
        View v_third = view.findViewById(R.id.ll_bill_third);
        mIvTotalBillFirstAvatar = (FrescoImage)view.findViewById(R.id.iv_bill_first_avator);
        mIvTotalBillSecondAvatar = (FrescoImage)view.findViewById(R.id.iv_bill_second_avator);
        mIvTotalBillThirdAvatar = (FrescoImage)view.findViewById(R.id.iv_bill_third_avator);
        mTvTotalBillFirstName = (TextView) view.findViewById(R.id.tv_bill_first_name);
        mTvTotalBillFirstTitle = (TextView) view.findViewById(R.id.tv_bill_first_title);
        mTvTotalBillSecondName = (TextView) view.findViewById(R.id.tv_bill_second_name);
        mTvTotalBillSecondTitle = (TextView) view.findViewById(R.id.tv_bill_second_title);
        mTvTotalBillThirdName = (TextView) view.findViewById(R.id.tv_bill_third_name);
        mTvTotalBillThirdTitle = (TextView) view.findViewById(R.id.tv_bill_third_title);
        mTvTotalBillFirstLevel = (TextView) view.findViewById(R.id.tv_bill_first_level);
        mTvTotalBillSecondLevel = (TextView) view.findViewById(R.id.tv_bill_second_level);
        mTvTotalBillThirdLevel = (TextView) view.findViewById(R.id.tv_bill_third_level);

        mRoomTotalRankAdapter = new RoomWeeklyRankAdapter(mContext, mRankTotalInfos, fansTitle, roomID) {
            @Override
            public void notifyForDrawable() {
                updateTotal(true);
            }
        };
        mTotalListView.setAdapter(mRoomTotalRankAdapter);

        mTotalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Same offset of three as the weekly list, so row 0 opens item 3 of the all-time
                // ranking.
                RoomRankWeeklyInfo info = (RoomRankWeeklyInfo) mRoomTotalRankAdapter.getItem(pos +3);
                if (info != null){
                    enterUserHomePage(info.getUid());
                }
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomRankWeeklyInfo info = null;
                switch (view.getId()){
                    case R.id.ll_bill_first:
                        info = (RoomRankWeeklyInfo) mRoomTotalRankAdapter.getItem(0);
                        break;
                    case R.id.ll_bill_second:
                        info = (RoomRankWeeklyInfo) mRoomTotalRankAdapter.getItem(1);
                        break;
                    case R.id.ll_bill_third:
                        info = (RoomRankWeeklyInfo) mRoomTotalRankAdapter.getItem(2);
                        break;
                }
                if (info != null){
                    enterUserHomePage(info.getUid());
                }
            }
        };

        v_first.setOnClickListener(clickListener);
        v_second.setOnClickListener(clickListener);
        v_third.setOnClickListener(clickListener);

    }


    /**
     * isData false shows the empty text; true shows the podium and fills its slots according to
     * the list size.
     */
    private void updateWeekly(boolean isData) {
        if (!isData) {
            mViewWeeklyLayoutBill.setVisibility(View.GONE);
            mTvWeeklyEmptyView.setVisibility(View.VISIBLE);
        } else {
            mViewWeeklyLayoutBill.setVisibility(View.VISIBLE);
            mTvWeeklyEmptyView.setVisibility(View.GONE);

            // Three or more entries fill every slot; entries from index 3 on appear only in the
            // list.
            if (mRankWeeklyInfos.size() >= 3){
                mIvWeeklyBillFirstAvatar.setImageURI(mRankWeeklyInfos.get(0).getAvatar());
                mIvWeeklyBillSecondAvatar.setImageURI(mRankWeeklyInfos.get(1).getAvatar());
                mIvWeeklyBillThirdAvatar.setImageURI(mRankWeeklyInfos.get(2).getAvatar());

                mTvWeeklyBillFirstName.setText(mRankWeeklyInfos.get(0).getNickname());
                // Second and third name, level and score views are made visible again here because
                // the smaller cases hide them.
                mTvWeeklyBillSecondName.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondName.setText(mRankWeeklyInfos.get(1).getNickname());
                mTvWeeklyBillThirdName.setVisibility(View.VISIBLE);
                mTvWeeklyBillThirdName.setText(mRankWeeklyInfos.get(2).getNickname());

                // Each level view carries a gender icon on the left and a fan-level medal on the
                // right, both taken from the adapter.
                mTvWeeklyBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(0).getGender()), null, mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(0).getLevel()), null);
                mTvWeeklyBillSecondLevel.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(1).getGender()), null, mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(1).getLevel()), null);
                mTvWeeklyBillThirdLevel.setVisibility(View.VISIBLE);
                mTvWeeklyBillThirdLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(2).getGender()), null, mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(2).getLevel()), null);

                mTvWeeklyBillFirstTitle.setText(mRankWeeklyInfos.get(0).getScore());
                mTvWeeklyBillSecondTitle.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondTitle.setText(mRankWeeklyInfos.get(1).getScore());
                mTvWeeklyBillThirdTitle.setVisibility(View.VISIBLE);
                mTvWeeklyBillThirdTitle.setText(mRankWeeklyInfos.get(2).getScore());

                // 焦点移到首位头像
                mIvWeeklyBillFirstAvatar.setFocusable(true);
                mIvWeeklyBillFirstAvatar.setFocusableInTouchMode(true);
                mIvWeeklyBillFirstAvatar.requestFocus();


            }else if (mRankWeeklyInfos.size() == 2){

                mIvWeeklyBillFirstAvatar.setImageURI(mRankWeeklyInfos.get(0).getAvatar());
                mIvWeeklyBillSecondAvatar.setImageURI(mRankWeeklyInfos.get(1).getAvatar());
                mIvWeeklyBillThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

                mTvWeeklyBillFirstName.setText(mRankWeeklyInfos.get(0).getNickname());
                mTvWeeklyBillSecondName.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondName.setText(mRankWeeklyInfos.get(1).getNickname());
                mTvWeeklyBillThirdName.setVisibility(View.GONE);

                mTvWeeklyBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(0).getGender()), null, mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(0).getLevel()), null);
                mTvWeeklyBillSecondLevel.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(1).getGender()), null, mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(1).getLevel()), null);
                mTvWeeklyBillThirdLevel.setVisibility(View.GONE);

                mTvWeeklyBillFirstTitle.setText(mRankWeeklyInfos.get(0).getScore());
                mTvWeeklyBillSecondTitle.setVisibility(View.VISIBLE);
                mTvWeeklyBillSecondTitle.setText(mRankWeeklyInfos.get(1).getScore());
                mTvWeeklyBillThirdTitle.setVisibility(View.GONE);

            }else if (mRankWeeklyInfos.size() == 1){

                mIvWeeklyBillFirstAvatar.setImageURI(mRankWeeklyInfos.get(0).getAvatar());
                mIvWeeklyBillSecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                mIvWeeklyBillThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

                mTvWeeklyBillFirstName.setText(mRankWeeklyInfos.get(0).getNickname());
                mTvWeeklyBillSecondName.setVisibility(View.GONE);
                mTvWeeklyBillThirdName.setVisibility(View.GONE);

                mTvWeeklyBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomWeeklyRankAdapter.getGenderDrawable(mRankWeeklyInfos.get(0).getGender()), null, mRoomWeeklyRankAdapter.getFansLevelMedalDrawable(mRankWeeklyInfos.get(0).getLevel()), null);
                mTvWeeklyBillSecondLevel.setVisibility(View.GONE);
                mTvWeeklyBillThirdLevel.setVisibility(View.GONE);

                mTvWeeklyBillFirstTitle.setText(mRankWeeklyInfos.get(0).getScore());
                mTvWeeklyBillSecondTitle.setVisibility(View.GONE);
                mTvWeeklyBillThirdTitle.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Same rules as updateWeekly on the all-time podium; for example two entries show two filled
     * slots and a placeholder third.
     */
    private void updateTotal(boolean isData) {
        if (!isData) {
            mViewTotalLayoutBill.setVisibility(View.GONE);
            mTvTotalEmptyView.setVisibility(View.VISIBLE);
        } else {
            mViewTotalLayoutBill.setVisibility(View.VISIBLE);
            mTvTotalEmptyView.setVisibility(View.GONE);

            if (mRankTotalInfos.size() >= 3){
                mIvTotalBillFirstAvatar.setImageURI(mRankTotalInfos.get(0).getAvatar());
                mIvTotalBillSecondAvatar.setImageURI(mRankTotalInfos.get(1).getAvatar());
                mIvTotalBillThirdAvatar.setImageURI(mRankTotalInfos.get(2).getAvatar());

                mTvTotalBillFirstName.setText(mRankTotalInfos.get(0).getNickname());
                mTvTotalBillSecondName.setVisibility(View.VISIBLE);
                mTvTotalBillSecondName.setText(mRankTotalInfos.get(1).getNickname());
                mTvTotalBillThirdName.setVisibility(View.VISIBLE);
                mTvTotalBillThirdName.setText(mRankTotalInfos.get(2).getNickname());

                mTvTotalBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(0).getGender()), null, mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(0).getLevel()), null);
                mTvTotalBillSecondLevel.setVisibility(View.VISIBLE);
                mTvTotalBillSecondLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(1).getGender()), null, mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(1).getLevel()), null);
                mTvTotalBillThirdLevel.setVisibility(View.VISIBLE);
                mTvTotalBillThirdLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(2).getGender()), null, mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(2).getLevel()), null);

                mTvTotalBillFirstTitle.setText(mRankTotalInfos.get(0).getScore());
                mTvTotalBillSecondTitle.setVisibility(View.VISIBLE);
                mTvTotalBillSecondTitle.setText(mRankTotalInfos.get(1).getScore());
                mTvTotalBillThirdTitle.setVisibility(View.VISIBLE);
                mTvTotalBillThirdTitle.setText(mRankTotalInfos.get(2).getScore());

                // 焦点移到首位头像
                mIvTotalBillFirstAvatar.setFocusable(true);
                mIvTotalBillFirstAvatar.setFocusableInTouchMode(true);
                mIvTotalBillFirstAvatar.requestFocus();


            }else if (mRankTotalInfos.size() == 2){

                mIvTotalBillFirstAvatar.setImageURI(mRankTotalInfos.get(0).getAvatar());
                mIvTotalBillSecondAvatar.setImageURI(mRankTotalInfos.get(1).getAvatar());
                mIvTotalBillThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

                mTvTotalBillFirstName.setText(mRankTotalInfos.get(0).getNickname());
                mTvTotalBillSecondName.setVisibility(View.VISIBLE);
                mTvTotalBillSecondName.setText(mRankTotalInfos.get(1).getNickname());
                mTvTotalBillThirdName.setVisibility(View.GONE);

                mTvTotalBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(0).getGender()), null, mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(0).getLevel()), null);
                mTvTotalBillSecondLevel.setVisibility(View.VISIBLE);
                mTvTotalBillSecondLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(1).getGender()), null, mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(1).getLevel()), null);
                mTvTotalBillThirdLevel.setVisibility(View.GONE);

                mTvTotalBillFirstTitle.setText(mRankTotalInfos.get(0).getScore());
                mTvTotalBillSecondTitle.setVisibility(View.VISIBLE);
                mTvTotalBillSecondTitle.setText(mRankTotalInfos.get(1).getScore());
                mTvTotalBillThirdTitle.setVisibility(View.GONE);

            }else if (mRankTotalInfos.size() == 1){

                mIvTotalBillFirstAvatar.setImageURI(mRankTotalInfos.get(0).getAvatar());
                mIvTotalBillSecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                mIvTotalBillThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

                mTvTotalBillFirstName.setText(mRankTotalInfos.get(0).getNickname());
                mTvTotalBillSecondName.setVisibility(View.GONE);
                mTvTotalBillThirdName.setVisibility(View.GONE);

                mTvTotalBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(mRoomTotalRankAdapter.getGenderDrawable(mRankTotalInfos.get(0).getGender()), null, mRoomTotalRankAdapter.getFansLevelMedalDrawable(mRankTotalInfos.get(0).getLevel()), null);
                mTvTotalBillSecondLevel.setVisibility(View.GONE);
                mTvTotalBillThirdLevel.setVisibility(View.GONE);

                mTvTotalBillFirstTitle.setText(mRankTotalInfos.get(0).getScore());
                mTvTotalBillSecondTitle.setVisibility(View.GONE);
                mTvTotalBillThirdTitle.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 获取当前房间守护状态
     */
    private void getCurrentGuardStatus() {
        // Returns early when logged out, without a room id or in the user's own room; otherwise
        // asks the server for this user's guard status in the room.
        boolean isLoginOut = UserManager.getInstance().isLogout();
        if(isLoginOut){
            return;
        }
        if (TextUtils.isEmpty(roomID)){
            return;
        }

        // Compares the room id as an int against the user's own room; there the status line and
        // purchase entry are both hidden.
        if (Integer.parseInt(roomID) == UserManager.getInstance().getRoomId()){
            mRlGuardTextLayout.setVisibility(View.GONE);
            mLlBecomeHerGuard.setVisibility(View.GONE);
            return;//判断是否在自己房间
        }
        String guardstatueurl = ApiUrls.getGuardStatusUrl();
        Map<String , Object> params = new HashMap<>();
        params.put("roomid",roomID);
        // Sends the room id as the "roomid" parameter.
        ApiClient.post(guardstatueurl, params, new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                // optInt gives 0 when "remaintime" is missing, which counts as no guard below.
                remainTime = data.optInt("remaintime");
                anchorName = data.optString("anchorname");
                // An empty anchor name falls back to the live room nickname.
                if (TextUtils.isEmpty(anchorName)){
                    anchorName = LiveRoomInfo.getInstance().nickName;
                }
                // No guard: show the purchase entry and, under BeautyRankActivity, its buy tip.
                if (remainTime <= 0) {//没有守护
                    mRlGuardTextLayout.setVisibility(View.GONE);
                    mLlBecomeHerGuard.setVisibility(View.VISIBLE);
                    if (mBeautyRankActivity != null){
                        mBeautyRankActivity.showGuideToBuyTips();
                    }
                } else {// 相当于有守护
                    // The level is kept for the purchase intent and also copied into
                    // LiveRoomInfo.guard.
                    endTime = data.optLong("endtime");
                    level = data.optInt("level");
                    LiveRoomInfo.getInstance().guard = data.optInt("level");
                    // With endTime 0 the guard views keep their previous visibility; otherwise the
                    // expiry line shows the level name and the date from DateUtil.formatDate.
                    if (endTime != 0){
                        mRlGuardTextLayout.setVisibility(View.VISIBLE);
                        mLlBecomeHerGuard.setVisibility(View.GONE);
                        String time = DateUtil.formatDate(endTime);
                        mTvGuardLeftTime.setText("已开通"+changeGuardText(level)+"守护,将于 "+time+" 到期");
                        // Holding a guard turns off the stored guard-tip flag.
                        if (UserManager.getInstance().isShowGuardTip()){
                            UserManager.getInstance().setShowGuardTip(false);
                        }
                    }

                }
            }

            @Override
            protected void onFail(int errorCode, String errMsg) {
                super.onFail(errorCode, errMsg);
                mRlGuardTextLayout.setVisibility(View.GONE);
                if (mBeautyRankActivity != null){
                    mBeautyRankActivity.showGuideToBuyTips();
                }
            }

            @Override
            protected void onNetError(int errorCode) {
                super.onNetError(errorCode);
            }
        });
    }


    /**
     * Both guard buttons run the same checks in order: login, bound phone, daily custody check,
     * then the purchase screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_become_her_guard:
            case R.id.tv_guard_update:
                ZhanqiApplication.getCountData("meipai_guard_onclick",null);
                // Logged out: go to login through the host activity, or toast when the host is not
                // a BeautyRankActivity.
                boolean isLoginOut = UserManager.getInstance().isLogout();
                if (isLoginOut){
                    if (mBeautyRankActivity != null){
                        mBeautyRankActivity.toLoginActivity();
                    }else {
                        Toast.makeText(getActivity(), "请登录后重试!", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // An empty bound phone stops here with a toast.
                String phone = UserManager.getInstance().getPhone();
                if (phone.isEmpty()){
                    Toast.makeText(getActivity(), "请绑定手机后重试!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Custody status 1 with a verify time not on today's date opens
                // CustodyDialogActivity with argument 2 instead of purchasing.
                if (UserManager.getInstance().getCustodyStatus() == 1) {
                    if (!DateUtil.isSameDay(UserManager.getInstance().getCustodyVerifyTime(), System.currentTimeMillis())) {
                        CustodyDialogActivity.start(mContext, 2);
                        return;
                    }
                }
                Intent intent2 = new Intent(getActivity(), GuardPurchaseActivity.class);
                // Divides by 86400 (60*60*24) and rounds up: 90000 gives 1.04, then 2 is passed as
                // remainDay.
                if (remainTime > 0) {
                    double ceil = (double) remainTime ;
                    ceil = Math.ceil(ceil/(60*60*24));
                    intent2.putExtra("remainDay", Double.valueOf(ceil).intValue());//剩余的天数
                }
                // isGuardOpened is true only for a positive remainTime; guardType is the level
                // from the status call, 0 if none was reported.
                intent2.putExtra("isGuardOpened", (remainTime == 0 || remainTime <0) ? false : true);
                intent2.putExtra("guardForWho",""+ anchorName);//守护的人
                intent2.putExtra("guardType",level);//守护的类别
                intent2.putExtra("roomId",roomID);//roomid
                // Started from the activity, so the result for request code 20 reaches the
                // activity's onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(intent2, 20);
                break;
        }
    }

    /**
     * Only stores the id; nothing is fetched until the next visible refresh.
     */
    public void setRoomId(int roomId) {
        roomID = String.valueOf(roomId);
    }

    /**
     * Updates the field and whichever adapters already exist, so it can be called before or after
     * the views are built.
     */
    public void setFansTitle(String fansTitle) {
        this.fansTitle = fansTitle;
        if (mRoomWeeklyRankAdapter != null){
            mRoomWeeklyRankAdapter.setFansTitle(fansTitle);
        }
        if (mRoomTotalRankAdapter != null){
            mRoomTotalRankAdapter.setFansTitle(fansTitle);
        }
    }

    /**
     * Passes the uid as the string extra "uid".
     */
    private void enterUserHomePage(int uid){
        Intent intent = new Intent(getContext(), UserHomePageActivity.class);
        intent.putExtra("uid",Integer.toString(uid));
        getContext().startActivity(intent);
    }

    /**
     * 用于转换 里面的守护类型 1平民 2剑士 3骑士
     * @param num 级别
     * @return 守护的文字
     */
    private String changeGuardText(int num) {
        // Levels 1 to 8 each map to a title; any other value returns the empty string, and the
        // expiry text then has no level name.
        String grade = "";
        switch (num){
            case 1:
                grade = "平民";
                break;
            case 2:
                grade = "剑士";
                break;
            case 3:
                grade = "骑士";
                break;
            case 4:
                grade = "伯爵";
                break;
            case 5:
                grade = "侯爵";
                break;
            case 6:
                grade = "公爵";
                break;
            case 7:
                grade = "国王";
                break;
            case 8:
                grade = "绅士";
                break;
        }
        return grade;
    }


}
