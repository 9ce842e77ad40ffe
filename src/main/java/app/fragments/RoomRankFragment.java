/*
 * Shows a room's fan rankings in a three-tab TabHost: a grid of guards, a weekly leaderboard and
 * an all-time leaderboard, plus a panel with the signed-in user's own guard status. The lifecycle
 * order matters. onCreateView inflates the layout and reads roomId and fansTitle from the
 * arguments. onActivityCreated builds the tab indicators, starts the request that adds the tabs,
 * and binds the guard views and both boards with their adapters. While the fragment is visible,
 * onResume and setUserVisibleHint fetch the rank lists, the guard list and the guard status,
 * storing them in shared fields that the refresh methods and the click handler read.
 */
package app.fragments;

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
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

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

import app.adapter.RankBoardAdapter;
import app.util3.DateTimeUtil;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.Logger;
import app.util3.SettingsStore;
import app.util3.ZhanqiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own tab-change listener, to recolour the indicators and toggle the guard grid. It
 * is also the click listener for the two guard buttons registered in bindGuardViews.
 */
public class RoomRankFragment extends Fragment implements TabHost.OnTabChangeListener ,View.OnClickListener
{
    /**
     * Set only when the host is a BeautyRankActivity and null otherwise. Every use checks for null
     * and either shows a Toast or does nothing.
     */
    private BeautyRankActivity activity;
    /**
     * Last guard-list response, written by both setupTabs and loadDefendList. refreshDefendView
     * reads its "guard" array.
     */
    private JSONObject roomData;
    private TabHost tabHost;
    private TextView defendTab,  weekTab, totalTab;

    private GridView defendGrid;
    /**
     * These two lists are handed by reference to the two RankBoardAdapters, so they are always
     * refilled in place with clear and addAll and never reassigned.
     */
    private List<RoomRankWeeklyInfo> weeklyRankList = new ArrayList<RoomRankWeeklyInfo>();
    private List<RoomRankWeeklyInfo> totalRankList = new ArrayList<RoomRankWeeklyInfo>();

    private LinearLayout weeklyBillLayout;
    private TextView weeklyEmptyText;
    private ListView weeklyList;
    private RankBoardAdapter weeklyAdapter;

    private LinearLayout totalBillLayout;
    private TextView totalEmptyText;
    private ListView totalList;
    private RankBoardAdapter totalAdapter;

    private TextView weeklyFirstName, weeklySecondName, weeklyThirdName;
    private TextView weeklyFirstScore, weeklySecondScore, weeklyThirdScore;
    private FrescoImage weeklyFirstAvatar, weeklySecondAvatar, weeklyThirdAvatar;
    private TextView  weeklyFirstLevel, weeklySecondLevel, weeklyThirdLevel;

    private TextView totalFirstName, totalSecondName, totalThirdName;
    private TextView totalFirstScore, totalSecondScore, totalThirdScore;
    private FrescoImage totalFirstAvatar, totalSecondAvatar, totalThirdAvatar;
    private TextView  totalFirstLevel, totalSecondLevel, totalThirdLevel;

    /**
     * Root views of the two boards. Their ids double as TabHost content ids, and the bind methods
     * search inside each one, so the identical child ids in both boards do not clash.
     */
    private View weeklyLayout, totalLayout;
    private View rootView;
    private Context context;


    /**
     * Kept as a string built from an int, so it parses back with Integer.parseInt. Every loader
     * returns early while it is empty.
     */
    private String roomId;
    private String fansTitle;

    private RelativeLayout guardTextLayout;
    private TextView guardLeftTimeText;
    private TextView guardUpdateText;
    private LinearLayout becomeGuardLayout;
    private LinearLayout guardNoOneLayout;

    private String anchorName;

    /**
     * Expiry value from the guard-status response, used only to format the "expires on" text.
     */
    private long guardEndTime;
    /**
     * Remaining guard time from the last guard-status response. It stays 0 until one succeeds, so
     * before then the purchase screen gets isGuardOpened false and no remainDay.
     */
    private long guardRemainTime = 0L;

    /**
     * Guard level from the status response. It picks the title in getLevelTitle and is sent as
     * guardType to the purchase screen.
     */
    private int guardLevel;

    /**
     * If the fragment has arguments, onCreateView replaces whatever was set here with the value
     * from the bundle.
     */
    public void setRoomId(int roomId)
    {
        this.roomId = String.valueOf(roomId);
    }

    /**
     * Stores both values in the arguments, which onCreateView reads back.
     */
    public static RoomRankFragment newInstance(int roomId, String fansTitle)
    {
        RoomRankFragment roomRankFragment = new RoomRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putString("fansTitle",fansTitle);
        roomRankFragment.setArguments(bundle);
        return roomRankFragment;
    }

    /**
     * Only inflates and looks up views. Listeners and adapters are set later in onActivityCreated.
     * If the arguments lack "roomId", Bundle.getInt returns 0 and roomId becomes "0".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zqm_room_rank_fragment, container, false);
        tabHost = (TabHost) rootView.findViewById(R.id.room_rank_tabhost);
        defendGrid = (GridView) rootView.findViewById(R.id.room_defend_gridview);
        weeklyLayout = rootView.findViewById(R.id.view_weekly_layout_bill_borad_champion_view);
        totalLayout = rootView.findViewById(R.id.view_total_layout_bill_borad_champion_view);

        Bundle bundle = this.getArguments();
        if (bundle != null){
            roomId =String.valueOf(bundle.getInt("roomId"));
            fansTitle = bundle.getString("fansTitle");
        }
        return rootView;
    }

    /**
     * Builds the three tab indicator TextViews in code. The defend tab starts white and the others
     * start in the title colour, matching what onTabChanged sets when the first tab is selected.
     */
    private void init() {
        defendTab = new TextView(context);
        defendTab.setText(getString(R.string.zqm_room_rank_tab_defend));
        defendTab.setTextSize(14);
        defendTab.setGravity(Gravity.CENTER);
        defendTab.setBackgroundResource(R.drawable.fansrank_text_selector_left);
        defendTab.setTextColor(ContextCompat.getColor(context,android.R.color.white));
        defendTab.setPadding(0, ZhanqiApplication.dip2px(5), 0, ZhanqiApplication.dip2px(5));
        totalTab = new TextView(context);
        totalTab.setText(getString(R.string.zqm_room_rank_tab_total));
        totalTab.setTextSize(14);
        totalTab.setGravity(Gravity.CENTER);
        totalTab.setBackgroundResource(R.drawable.fansrank_text_selector_right);
        totalTab.setTextColor(ContextCompat.getColor(context,R.color.bill_title_color));
        weekTab = new TextView(context);
        weekTab.setText(getString(R.string.zqm_room_rank_tab_week));
        weekTab.setTextSize(14);
        weekTab.setGravity(Gravity.CENTER);
        weekTab.setBackgroundResource(R.drawable.fansrank_text_selector_center);
        weekTab.setTextColor(ContextCompat.getColor(context,R.color.bill_title_color));

        // The tabs are added only inside the response of setupTabs' request. Until it succeeds,
        // the TabHost has no tabs.
        setupTabs();
        // The grid's adapter is set here once. refreshDefendView and onTabChanged later fetch it
        // back with a cast to FansDefendAdapter.
        final FansDefendAdapter adapter = new FansDefendAdapter(context);
        defendGrid.setAdapter(adapter);

        defendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are JSONObjects. optInt yields 0 when "uid" is absent, so the user page
                // then opens with uid "0".
                JSONObject info = (JSONObject) adapter.getItem(position);
                if (info != null) {
                    openUserHome(info.optInt("uid"));
                }
            }
        });
        tabHost.setOnTabChangedListener(this);
    }

    /**
     * A Toast needs an activity. When the fragment is detached, getActivity() is null and the
     * message is dropped.
     */
    private void showMessage(String mag) {
        if(getActivity()==null) return;
        Toast.makeText(getActivity(),mag,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reassigns context and activity, which onAttach also sets, from the now-created host.
        context = getActivity();
        if(context instanceof  BeautyRankActivity){
            activity = (BeautyRankActivity) context;
        }
        // init needs defendGrid from onCreateView. bindGuardViews must run before any refresh,
        // because refreshDefendView and onTabChanged toggle guardNoOneLayout. The bind calls
        // create the adapters that loadWeeklyRank notifies.
        init();
        bindGuardViews();
        bindWeeklyViews(weeklyLayout);
        bindTotalViews(totalLayout);
    }

    @Override
    public void onAttach(Context context) {
        // The earliest point where context and activity are set.
        super.onAttach(context);
        this.context = context;
        if(this.context instanceof BeautyRankActivity){
            activity = (BeautyRankActivity) this.context;
        }
    }

    /*
    * 本周排行及总排行
    * */
    private void loadWeeklyRank() {
        // One request returns both boards: the parser extracts the weekly and the total entries
        // from the same JSON. The value 10 is passed to the URL builder as given.
        logDebug("update rank");
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        String weekRankUrl = ZhanqiUrls.getFansWeekRank(roomId, 10);
        HttpHelper.getUrl(weekRankUrl, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                showMessage(msg);
            }

            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                RoomRankParser parser = new RoomRankParser();
                // Both lists are cleared before refilling, so a response fully replaces the
                // previous rankings rather than appending to them.
                weeklyRankList.clear();
                weeklyRankList.addAll(parser.getRankWeeklyInfos(json));
                totalRankList.clear();
                totalRankList.addAll(parser.getRankTotalInfos(json));
                weeklyAdapter.notifyDataSetChanged();
                totalAdapter.notifyDataSetChanged();
                // Each board is chosen on its own. For example, 2 weekly entries and 0 total
                // entries show a two-slot weekly podium and the empty text on the total board.
                if (weeklyRankList.size() > 0) {
                    updateWeeklyBoard(true);
                } else {
                    updateWeeklyBoard(false);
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
     *  守护
     * */
    private void loadDefendList() {
        // Unlike setupTabs, this does not rebuild the tabs. It only stores the response and
        // refreshes the grid and the tab count.
        logDebug("update defend");
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        HttpHelper.getUrl(ZhanqiUrls.getGuardListPaged(roomId, 1000), new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                showMessage(msg);
            }

            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                roomData = json;
                // Hands off to refreshDefendSafely, which checks for data and for an attached
                // activity before touching views.
                refreshDefendSafely();
            }
        });
    }

    private void setupTabs() {
        // Fetches the guard list to label the defend tab with its count before creating the tabs.
        // For example, a "guard" array of 5 entries gives the defend title followed by "(5)".
        // getJSONArray throws JSONException when "guard" is missing, and the tabs are then not
        // added.
        logDebug("update defend");
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        HttpHelper.getUrl(ZhanqiUrls.getGuardListPaged(roomId, 1000), new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                showMessage(msg);
            }

            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                // getString and the view work need an attached fragment, so a response that
                // arrives after detaching is ignored.
                if(getActivity()==null){
                    return;
                }
                roomData = json;
                int count = roomData.getJSONArray("guard").length();
                defendTab.setText(getString(R.string.zqm_room_rank_tab_defend) + "(" + count + ")");
                // TabHost.setup() must be called before addTab when the TabHost is not hosted by a
                // TabActivity.
                tabHost.setup();
                // The tags "defend", "weekrank" and "totalrank" must match the strings
                // onTabChanged compares against. Each tab shows an existing view in the layout,
                // found by its id.
                tabHost.addTab(tabHost.newTabSpec("defend")
                        .setIndicator(defendTab)
                        .setContent(R.id.rl_container_guard_view));
                tabHost.addTab(tabHost.newTabSpec("weekrank")
                        .setIndicator(weekTab)
                        .setContent(weeklyLayout.getId()));
                tabHost.addTab(tabHost.newTabSpec("totalrank")
                        .setIndicator(totalTab)
                        .setContent(totalLayout.getId()));
            }
        });
    }

    /**
     * Pushes the stored "guard" array into the grid adapter, refreshes the tab count, and switches
     * between the grid and the "no one" layout.
     */
    private void refreshDefendView() {
        FansDefendAdapter adapter = (FansDefendAdapter) defendGrid.getAdapter();
        try {
            adapter.setData(roomData.getJSONArray("guard"));
            int count = roomData.getJSONArray("guard").length();
            defendTab.setText(getString(R.string.zqm_room_rank_tab_defend) + "(" + count + ")");
            Logger.verbose("守护显示");
            adapter.notifyDataSetChanged();
            // With zero guards, the grid is hidden and the "no one" layout is shown instead.
            if (adapter.getCount() != 0) {
                defendGrid.setVisibility(View.VISIBLE);
                guardNoOneLayout.setVisibility(View.GONE);
            } else {
                defendGrid.setVisibility(View.GONE);
                guardNoOneLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns when no guard data has arrived yet. Otherwise it runs refreshDefendView on the UI
     * thread through the host activity, and skips it when the fragment has no activity.
     */
    private void refreshDefendSafely() {
        if (roomData == null) {
            return;
        }
        if(getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDefendView();
                }
            });
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        if (TextUtils.equals("defend", tabId)) {
            defendTab.setTextColor(ContextCompat.getColor(context,android.R.color.white));
            totalTab.setTextColor(ContextCompat.getColor(context,R.color.bill_title_color));
            weekTab.setTextColor(ContextCompat.getColor(context,R.color.bill_title_color));
            // The defend tab also re-checks whether to show the grid or the empty layout. It
            // returns quietly if the grid or its adapter is not set yet.
            if (defendGrid == null) {
                return;
            }
            FansDefendAdapter adapter = (FansDefendAdapter) defendGrid.getAdapter();
            if(adapter==null){
                return;
            }
            if (adapter.getCount() != 0) {
                defendGrid.setVisibility(View.VISIBLE);
                guardNoOneLayout.setVisibility(View.GONE);
            } else {
                defendGrid.setVisibility(View.GONE);
                guardNoOneLayout.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals("weekrank", tabId)) {
            weekTab.setTextColor(ContextCompat.getColor(context,android.R.color.white));
            totalTab.setTextColor(ContextCompat.getColor(context,R.color.bill_title_color));
            defendTab.setTextColor(ContextCompat.getColor(context,R.color.bill_title_color));
        } else if (TextUtils.equals("totalrank", tabId)) {
            totalTab.setTextColor(ContextCompat.getColor(context,android.R.color.white));
            weekTab.setTextColor(ContextCompat.getColor(context,R.color.bill_title_color));
            defendTab.setTextColor(ContextCompat.getColor(context,R.color.bill_title_color));
        }
    }

    /**
     * Fills the top-three podium from weeklyRankList. With isExist false, only the empty text is
     * shown. Otherwise the branch depends on the list size, and unused slots are hidden or given
     * the crown placeholder. If the list is empty while isExist is true, no branch runs and the
     * podium keeps its previous content.
     */
    private void updateWeeklyBoard(boolean isExist){
        if(!isExist){
            weeklyBillLayout.setVisibility(View.GONE);
            weeklyEmptyText.setVisibility(View.VISIBLE);
        }else{
            weeklyBillLayout.setVisibility(View.VISIBLE);
            weeklyEmptyText.setVisibility(View.GONE);
            // Three or more entries: every slot is filled from indices 0 to 2. The left drawable
            // is the gender icon and the right drawable is the level icon. Focus then moves to the
            // first avatar.
            if(weeklyRankList.size()>=3){
                weeklyFirstAvatar.setImageURI(weeklyRankList.get(0).getAvatar());
                weeklySecondAvatar.setImageURI(weeklyRankList.get(1).getAvatar());
                weeklyThirdAvatar.setImageURI(weeklyRankList.get(2).getAvatar());
                weeklyFirstName.setText(weeklyRankList.get(0).getNickname());
                weeklySecondName.setVisibility(View.VISIBLE);
                weeklySecondName.setText(weeklyRankList.get(1).getNickname());
                weeklyThirdName.setVisibility(View.VISIBLE);
                weeklyThirdName.setText(weeklyRankList.get(2).getNickname());
                weeklyFirstLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(0).getGender()), null, weeklyAdapter.getLevelDrawable(weeklyRankList.get(0).getLevel()), null);
                weeklySecondLevel.setVisibility(View.VISIBLE);
                weeklySecondLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(1).getGender()), null, weeklyAdapter.getLevelDrawable(weeklyRankList.get(1).getLevel()), null);
                weeklyThirdLevel.setVisibility(View.VISIBLE);
                weeklyThirdLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(2).getGender()), null, weeklyAdapter.getLevelDrawable(weeklyRankList.get(2).getLevel()), null);
                weeklyFirstScore.setText(weeklyRankList.get(0).getScore());
                weeklySecondScore.setVisibility(View.VISIBLE);
                weeklySecondScore.setText(weeklyRankList.get(1).getScore());
                weeklyThirdScore.setVisibility(View.VISIBLE);
                weeklyThirdScore.setText(weeklyRankList.get(2).getScore());
                weeklyFirstAvatar.setFocusable(true);
                weeklyFirstAvatar.setFocusableInTouchMode(true);
                weeklyFirstAvatar.requestFocus();
            }else if(weeklyRankList.size()==2){
                weeklyFirstAvatar.setImageURI(weeklyRankList.get(0).getAvatar());
                weeklySecondAvatar.setImageURI(weeklyRankList.get(1).getAvatar());
                weeklyThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                weeklyFirstName.setText(weeklyRankList.get(0).getNickname());
                weeklySecondName.setVisibility(View.VISIBLE);
                weeklySecondName.setText(weeklyRankList.get(1).getNickname());
                weeklyThirdName.setVisibility(View.GONE);
                weeklyFirstLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(0).getGender()), null, weeklyAdapter.getLevelDrawable(weeklyRankList.get(0).getLevel()), null);
                weeklySecondLevel.setVisibility(View.VISIBLE);
                weeklySecondLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(1).getGender()), null, weeklyAdapter.getLevelDrawable(weeklyRankList.get(1).getLevel()), null);
                weeklyThirdLevel.setVisibility(View.GONE);
                weeklyFirstScore.setText(weeklyRankList.get(0).getScore());
                weeklySecondScore.setVisibility(View.VISIBLE);
                weeklySecondScore.setText(weeklyRankList.get(1).getScore());
                weeklyThirdScore.setVisibility(View.GONE);
            }else if(weeklyRankList.size()==1){
                weeklyFirstAvatar.setImageURI(weeklyRankList.get(0).getAvatar());
                weeklySecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                weeklyThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);
                weeklyFirstName.setText(weeklyRankList.get(0).getNickname());
                weeklySecondName.setVisibility(View.GONE);
                weeklyThirdName.setVisibility(View.GONE);
                weeklyFirstLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(0).getGender()), null, weeklyAdapter.getLevelDrawable(weeklyRankList.get(0).getLevel()), null);
                weeklySecondLevel.setVisibility(View.GONE);
                weeklyThirdLevel.setVisibility(View.GONE);
                weeklyFirstScore.setText(weeklyRankList.get(0).getScore());
                weeklySecondScore.setVisibility(View.GONE);
                weeklyThirdScore.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Same podium logic as updateWeeklyBoard, applied to totalRankList and the total board's views
     * and adapter.
     */
    private void updateTotalBoard(boolean isExist){
        if(!isExist){
            totalBillLayout.setVisibility(View.GONE);
            totalEmptyText.setVisibility(View.VISIBLE);
        }else{
            totalBillLayout.setVisibility(View.VISIBLE);
            totalEmptyText.setVisibility(View.GONE);
            if(totalRankList.size()>=3){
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
            }else if(totalRankList.size()==2){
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
            }else if(totalRankList.size()==1){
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
    }


    // 绑定布局
    private void bindWeeklyViews(View layoutView) {
        // All lookups are scoped to layoutView, because the weekly and total boards reuse the same
        // child ids.
        weeklyBillLayout = (LinearLayout) layoutView.findViewById(R.id.view_layout_bill);
        weeklyEmptyText = (TextView) layoutView.findViewById(R.id.tv_bill_empty);
        weeklyList = (ListView) layoutView.findViewById(R.id.lv_bill_board);

        View layoutFirst = layoutView.findViewById(R.id.ll_bill_first);
        View layoutSecond = layoutView.findViewById(R.id.ll_bill_second);
        View layoutThird = layoutView.findViewById(R.id.ll_bill_third);

        weeklyFirstAvatar = (FrescoImage) layoutView.findViewById(R.id.iv_bill_first_avator);
        weeklySecondAvatar = (FrescoImage) layoutView.findViewById(R.id.iv_bill_second_avator);
        weeklyThirdAvatar = (FrescoImage) layoutView.findViewById(R.id.iv_bill_third_avator);

        weeklyFirstName = (TextView) layoutView.findViewById(R.id.tv_bill_first_name);
        weeklyFirstScore = (TextView) layoutView.findViewById(R.id.tv_bill_first_title);
        weeklySecondName = (TextView) layoutView.findViewById(R.id.tv_bill_second_name);
        weeklySecondScore = (TextView) layoutView.findViewById(R.id.tv_bill_second_title);
        weeklyThirdName = (TextView) layoutView.findViewById(R.id.tv_bill_third_name);
        weeklyThirdScore = (TextView) layoutView.findViewById(R.id.tv_bill_third_title);


        weeklyFirstLevel = (TextView) layoutView.findViewById(R.id.tv_bill_first_level);
        weeklySecondLevel = (TextView) layoutView.findViewById(R.id.tv_bill_second_level);
        weeklyThirdLevel = (TextView) layoutView.findViewById(R.id.tv_bill_third_level);

        // The anonymous subclass redraws the podium whenever the adapter reports a refresh.
        // fansTitle and roomId are passed as they are at this moment, and later title changes
        // reach the adapter through setFansTitle.
        weeklyAdapter = new RankBoardAdapter(context, weeklyRankList,fansTitle,roomId) {
            @Override
            public void onDataRefresh() {
                updateWeeklyBoard(true);
            }
        };

        weeklyList.setAdapter(weeklyAdapter);
        // Row position 0 maps to adapter item 3, so tapping the first row opens the user at
        // adapter index 3. A null item is ignored.
        weeklyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //这个position是从列表总体数量来看的,因此要从+3才是listview的position
                RoomRankWeeklyInfo info = (RoomRankWeeklyInfo)weeklyAdapter.getItem(position+3);
                if(info != null){
                    openUserHome(info.getUid());
                }
            }
        });

        // One shared listener for the three podium slots, which map to adapter items 0, 1 and 2 by
        // view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomRankWeeklyInfo info = null;
                switch (v.getId()) {
                    case R.id.ll_bill_first:
                        info = (RoomRankWeeklyInfo)weeklyAdapter.getItem(0);
                        break;
                    case R.id.ll_bill_second:
                        info = (RoomRankWeeklyInfo)weeklyAdapter.getItem(1);
                        break;
                    case R.id.ll_bill_third:
                        info = (RoomRankWeeklyInfo)weeklyAdapter.getItem(2);
                        break;
                    default:
                        break;
                }
                if(info != null){
                    openUserHome(info.getUid());
                }
            }
        };
        layoutFirst.setOnClickListener(listener);
        layoutSecond.setOnClickListener(listener);
        layoutThird.setOnClickListener(listener);
    }

    /**
     * Mirrors bindWeeklyViews for the all-time board, storing its views in the total fields.
     */
    private void bindTotalViews(View layoutView) {
        totalBillLayout = (LinearLayout) layoutView.findViewById(R.id.view_layout_bill);
        totalEmptyText = (TextView) layoutView.findViewById(R.id.tv_bill_empty);
        totalList = (ListView) layoutView.findViewById(R.id.lv_bill_board);

        View layoutFirst = layoutView.findViewById(R.id.ll_bill_first);
        View layoutSecond = layoutView.findViewById(R.id.ll_bill_second);
        View layoutThird = layoutView.findViewById(R.id.ll_bill_third);

        totalFirstAvatar = (FrescoImage) layoutView.findViewById(R.id.iv_bill_first_avator);
        totalSecondAvatar = (FrescoImage) layoutView.findViewById(R.id.iv_bill_second_avator);
        totalThirdAvatar = (FrescoImage) layoutView.findViewById(R.id.iv_bill_third_avator);

        totalFirstName = (TextView) layoutView.findViewById(R.id.tv_bill_first_name);
        totalFirstScore= (TextView) layoutView.findViewById(R.id.tv_bill_first_title);
        totalSecondName = (TextView) layoutView.findViewById(R.id.tv_bill_second_name);
        totalSecondScore = (TextView) layoutView.findViewById(R.id.tv_bill_second_title);
        totalThirdName = (TextView) layoutView.findViewById(R.id.tv_bill_third_name);
        totalThirdScore = (TextView) layoutView.findViewById(R.id.tv_bill_third_title);

        totalFirstLevel = (TextView) layoutView.findViewById(R.id.tv_bill_first_level);
        totalSecondLevel = (TextView) layoutView.findViewById(R.id.tv_bill_second_level);
        totalThirdLevel = (TextView) layoutView.findViewById(R.id.tv_bill_third_level);


        // Redraws the total podium whenever this adapter reports a refresh.
        totalAdapter = new RankBoardAdapter(context, totalRankList,fansTitle,roomId) {
            @Override
            public void onDataRefresh() {
                updateTotalBoard(true);
            }
        };
        totalList.setAdapter(totalAdapter);
        // Uses the same three-row offset as the weekly list: row position 0 maps to adapter item
        // 3.
        totalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //这个position是从列表总体数量来看的,因此要从+3才是listview的position
                RoomRankWeeklyInfo info = (RoomRankWeeklyInfo)totalAdapter.getItem(position+3);
                if(info != null){
                    openUserHome(info.getUid());
                }
            }
        });

        // Podium slots map to total adapter items 0, 1 and 2. Any other view id leaves info null,
        // and nothing opens.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomRankWeeklyInfo info = null;
                switch (v.getId()) {
                    case R.id.ll_bill_first:
                        info = (RoomRankWeeklyInfo)totalAdapter.getItem(0);
                        break;
                    case R.id.ll_bill_second:
                        info = (RoomRankWeeklyInfo)totalAdapter.getItem(1);
                        break;
                    case R.id.ll_bill_third:
                        info = (RoomRankWeeklyInfo)totalAdapter.getItem(2);
                        break;
                    default:
                        break;
                }
                if(info != null){
                    openUserHome(info.getUid());
                }
            }
        };
        layoutFirst.setOnClickListener(listener);
        layoutSecond.setOnClickListener(listener);
        layoutThird.setOnClickListener(listener);
    }

    /**
     * Passes the user id as a String extra named "uid". Both the weekly podium and the guard grid
     * route here.
     */
    private void openUserHome(int userId) {
        Intent intent = new Intent(getContext(), UserHomePageActivity.class);
        intent.putExtra("uid", Integer.toString(userId));
        getContext().startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads all three data sets whenever the fragment becomes visible to the user. Together
        // with onResume, this can issue the same requests twice in a row.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // 仅在对用户可见时刷新榜单、守护列表和守护信息
            loadWeeklyRank();
            loadDefendList();
            loadGuardInfo();
        }

    }

    @Override
    public void onResume() {
        // Covers returning to an already visible fragment, which setUserVisibleHint does not
        // report again.
        super.onResume();
        if (getUserVisibleHint()) {
            // 仅在对用户可见时刷新榜单、守护列表和守护信息
            loadWeeklyRank();
            loadDefendList();
            loadGuardInfo();
        }

    }

    /**
     * Uses the fully qualified class name as the log tag.
     */
    private void logDebug(String msg){
        Log.d(RoomRankFragment.class.getName(),msg);
    }

    public void setFansTitle(String fansTitle) {
        // Also updates any adapter that already exists. Before the adapters are built, only the
        // field changes, and the bind methods then pass it at construction.
        this.fansTitle = fansTitle;
        if(weeklyAdapter != null){
            weeklyAdapter.setFansTitle(fansTitle);
        }
        if(totalAdapter != null){
            totalAdapter.setFansTitle(fansTitle);
        }
    }



    /**
     * Looks up the guard status views under rootView. Both buttons share this fragment's onClick,
     * which handles them identically.
     */
    private void bindGuardViews(){
        this.guardTextLayout = (RelativeLayout) rootView.findViewById(R.id.rl_guard_text_layout);
        this.guardLeftTimeText = (TextView) rootView.findViewById(R.id.tv_guard_left_time);
        this.guardUpdateText = (TextView) rootView.findViewById(R.id.tv_guard_update);
        this.becomeGuardLayout = (LinearLayout) rootView.findViewById(R.id.ll_become_her_guard);
        this.guardNoOneLayout = (LinearLayout) rootView.findViewById(R.id.ll_guard_no_one_view);
        //升级守护的点击事件
        this.guardUpdateText.setOnClickListener(this);
        //成为主播守护的点击事件
        this.becomeGuardLayout.setOnClickListener(this);

    }

    /**
     *  获取守护信息,以更新各种提示文字
     *
     */
    private void loadGuardInfo() {
        // Needs a login token and a room id. When the room equals the user's own room, it hides
        // both the status text and the become-guard prompt and skips the request.
        if (SettingsStore.getInstance().isTokenMissing()) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        //判断当前直播间是自己,就隐藏该选项
        if (Integer.parseInt(roomId) == SettingsStore.getInstance().getUserRoom()) {
            guardTextLayout.setVisibility(View.GONE);
            becomeGuardLayout.setVisibility(View.GONE);
            return;
        }

        // Posts the room id under the key "roomid" to the guard-status endpoint.
        String url = ZhanqiUrls.getGuardStatus();
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                // On failure, the status text is hidden and the host, if it is a
                // BeautyRankActivity, shows its buy-guard tip.
                super.onFail(code, msg);
                guardTextLayout.setVisibility(View.GONE);
                if(activity!=null) {
                    activity.showRankToBuyTip();
                }
            }

            @Override
            public void onNetError(int statusCode) {
                // Network errors only reach the base handler and leave the guard panel unchanged.
                super.onNetError(statusCode);
            }

            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                super.onSuccess(json, msg);
                // Read with optInt and widened to long. A missing field gives 0, which takes the
                // not-a-guard branch below.
                guardRemainTime = (long) json.optInt("remaintime");
                anchorName = json.optString("anchorname");
                // Falls back to the current live room's nickname when the response has no anchor
                // name, so the purchase screen still gets a name.
                if (TextUtils.isEmpty(anchorName)) {
                    anchorName = LiveRoomInfo.getInstance().nickName;
                }
                // Zero or negative remaining time: the become-guard prompt is shown and the host's
                // buy tip is requested.
                if (guardRemainTime <= 0) {
                    guardTextLayout.setVisibility(View.GONE);
                    becomeGuardLayout.setVisibility(View.VISIBLE);
                    if(activity!=null) {
                        activity.showRankToBuyTip();
                    }
                } else {
                    // The level is kept here for the title and the purchase extra, and also stored
                    // in the shared LiveRoomInfo singleton. With endtime 0, the visibility of both
                    // views stays as it was.
                    guardEndTime = json.optLong("endtime");
                    guardLevel = json.optInt("level");
                    LiveRoomInfo.getInstance().guard = json.optInt("level");
                    if (guardEndTime != 0) {
                        guardTextLayout.setVisibility(View.VISIBLE);
                        becomeGuardLayout.setVisibility(View.GONE);
                        // The expiry value is formatted by DateTimeUtil.formatDateFromSeconds and
                        // embedded between fixed text fragments.
                        String date = DateTimeUtil.formatDateFromSeconds(guardEndTime);
                        guardLeftTimeText.setText("已开通" + getLevelTitle(guardLevel) + "守护,将于 " + date + " 到期");
                        // Clears the settings guide flag once an active guard is shown. It is
                        // written only when currently set.
                        if(SettingsStore.getInstance().isShowQupaiRankToBuyGuide()){
                            SettingsStore.getInstance().setShowQupaiRankToBuyGuide(false);
                        }
                    }
                }
            }
        });
    }
    /**
     * Maps guard levels 1 to 8 to fixed title strings. Any other value returns an empty string, so
     * the status sentence then has no title.
     */
    private String getLevelTitle(int guard) {
        String temp = "";
        switch (guard) {
            case 1:
                temp = "平民";
                break;
            case 2:
                temp = "剑士";
                break;
            case 3:
                temp = "骑士";
                break;
            case 4:
                temp = "伯爵";
                break;
            case 5:
                temp = "侯爵";
                break;
            case 6:
                temp = "公爵";
                break;
            case 7:
                temp = "国王";
                break;
            case 8:
                temp = "绅士";
                break;
        }
        return temp;
    }

    @Override
    public void onClick(View v) {
        // Both guard buttons lead to the same purchase flow. Any other view id does nothing.
        switch (v.getId()){
            case R.id.ll_become_her_guard:
            case R.id.tv_guard_update:
                //守护布局主播的点击事件
                ZhanqiApplication.getCountData("meipai_guard_onclick", null);
                // Without a token, the user is sent to login through the host activity when there
                // is one, and gets a Toast otherwise.
                if (SettingsStore.getInstance().isTokenMissing() ) {
                    if(activity != null){
                        activity.toLoginActivity();
                    }else{
                        Toast.makeText(getActivity(),"请登录后重试!",Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // A bound phone number is required before opening the purchase screen.
                if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    Toast.makeText(getActivity(),"请绑定手机后重试!",Toast.LENGTH_SHORT).show();
                    return;
                }
               Intent intent = new Intent(getActivity(), GuardPurchaseActivity.class);
               // Remaining days are rounded up from seconds. For example, 90000 / 86400.0 is about
               // 1.04, and ceil gives 2. The extra is omitted when no guard time remains.
               if(guardRemainTime > 0){
                   intent.putExtra("remainDay",Double.valueOf(Math.ceil(guardRemainTime/(24*60*60.0))).intValue());
               }
               // The two conditions reduce to guardRemainTime > 0. For example, 0 or any negative
               // value gives false.
               intent.putExtra("isGuardOpened",guardRemainTime != 0 && guardRemainTime >= 0);
               // Appending "" turns a null anchorName, which is the case before any status
               // response, into the text "null".
               intent.putExtra("guardForWho",anchorName+ "");
               intent.putExtra("guardType",guardLevel);
               intent.putExtra("roomId",roomId);
               // Started through the host activity with request code 20, so the result goes to the
               // activity's onActivityResult rather than this fragment's.
               getActivity().startActivityForResult(intent,20);
                break;
        }
    }

}
