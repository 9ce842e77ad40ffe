/*
 * Shows one room's guard grid, weekly fan ranking and total fan ranking in three tabs, and hosts
 * the entry point for buying a guard. onCreateView binds the views and adapters, then calls
 * refreshAll, which sends three independent HTTP requests. loadRankList refills the two rank lists
 * shared with the BillBoardAdapters and redraws each tab's top-three podium. loadDefendList fills
 * the guard grid. loadGuardInfo stores the user's guard status in remainSeconds, anchorName and
 * guardLevel, which onClick later reads to build the GuardPurchaseActivity intent. Room changes
 * arrive as sticky EventBus RoomEvents between onStart and onStop.
 */
package app.fragments;

import android.app.Activity;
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.GuardPurchaseActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.FansDefendAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomRankParser;
import com.teltaria.zhanqiAndroid.Bean.RoomRankWeeklyInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.UserDialog;

import app.share.ui.BaseLifecycleFragment;
import app.ui.adapter.BillBoardAdapter;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.DateTimeUtil;
import app.util3.Logger;
import app.util3.SettingsStore;
import app.util3.ApiUrls;
import app.live.bean2.RoomEvent;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows three tabs for one room: the guard grid, the weekly ranking and the total ranking. It must
 * be attached to a QupaiLiveActivity, because onAttach casts the host and the guard purchase flow calls
 * into it.
 */
public class RoomRankFragment3 extends BaseLifecycleFragment implements TabHost.OnTabChangeListener, View.OnClickListener {

	private View rootView;
	/**
	 * The host activity, set in onAttach; init and the bind methods build views and adapters with
	 * it, so they must run after attach.
	 */
	private Context context;

	/**
	 * Tabs are added in the order defend, weekly, total, giving indexes 0, 1 and 2; onClick treats
	 * index 1 as the weekly tab.
	 */
	private TabHost rankTabHost;

	/**
	 * Both containers hold children with the same ids (view_layout_bill, lv_bill_board,
	 * iv_bill_first_avator and so on), so bindWeeklyView and bindTotalView must search inside
	 * their own container, not rootView. Their ids are also used as tab content ids.
	 */
	private View weeklyBillView;
	private View totalBillView;

	/**
	 * Tab indicators built in code; the selected tab gets white text and the others
	 * bill_title_color, switched in onTabChanged.
	 */
	private TextView defendTab;
	private TextView totalTab;
	private TextView weeklyTab;

	private GridView defendGrid;

	private FrescoImage weeklyFirstAvatar;
	private FrescoImage weeklySecondAvatar;
	private FrescoImage weeklyThirdAvatar;

	private TextView weeklyFirstName;
	private TextView weeklyFirstScore;
	private TextView weeklySecondName;
	private TextView weeklySecondScore;
	private TextView weeklyThirdName;
	private TextView weeklyThirdScore;

	private TextView weeklyFirstLevel;
	private TextView weeklySecondLevel;
	private TextView weeklyThirdLevel;

	/**
	 * Room id kept as a decimal string, for example bundle int 123 becomes "123". While empty,
	 * every load returns early; click handlers and loadGuardInfo call Integer.parseInt on it, so
	 * it must hold an integer.
	 */
	private String roomId;
	/**
	 * Passed to both BillBoardAdapters when they are built and pushed to them again through
	 * updateFansTitle.
	 */
	private String fansTitle;

	private ListView weeklyBillList;
	private ListView totalBillList;

	/**
	 * Host activity cast in onAttach; its guardLevel is written by loadGuardInfo and compared with
	 * this fragment's guardLevel in onClick.
	 */
	private QupaiLiveActivity liveActivity;
	private LinearLayout weeklyBillLayout;
	private LinearLayout totalBillLayout;
	private BillBoardAdapter weeklyAdapter;
	private BillBoardAdapter totalAdapter;
	private TextView weeklyBillEmpty;
	private TextView totalBillEmpty;

	private FrescoImage totalFirstAvatar;
	private FrescoImage totalSecondAvatar;
	private FrescoImage totalThirdAvatar;

	private TextView totalFirstName;
	private TextView totalFirstScore;
	private TextView totalSecondName;
	/**
	 * These three names hold total-tab views: liveRankFirstGuardName is tv_bill_second_title
	 * (second score), liveRankSecondGuardName is tv_bill_third_name and liveRankThirdGuardName is
	 * tv_bill_third_title; updateTotalBill uses them in exactly those roles.
	 */
	private TextView liveRankFirstGuardName;
	private TextView liveRankSecondGuardName;
	private TextView liveRankThirdGuardName;

	private TextView totalFirstLevel;
	private TextView totalSecondLevel;
	private TextView totalThirdLevel;
	/**
	 * Last guard-list response; grid item clicks index its "guard" array by position, the same
	 * array the grid adapter was given.
	 */
	private JSONObject guardData;

	private LinearLayout noGuardLayout;

	/**
	 * These exact list instances are handed to the adapters, so loadRankList clears and refills
	 * them in place instead of assigning new lists; replacing them would leave the adapters
	 * showing stale data.
	 */
	private List<RoomRankWeeklyInfo> weeklyRankList = new ArrayList<>();
	private List<RoomRankWeeklyInfo> totalRankList = new ArrayList<>();

	/**
	 * Seconds of guard time left, from "remaintime"; zero or less means no active guard. onClick
	 * turns it into the remainDay and isGuardOpened extras.
	 */
	private long remainSeconds = 0;
	/**
	 * Anchor name for the purchase screen, from "anchorname" with a fallback to LiveRoomInfo's
	 * nickName; onClick won't open the purchase screen while it is empty or the text "null".
	 */
	private String anchorName;

	private RelativeLayout guardTextLayout;
	private TextView guardLeftTimeText;
	private TextView guardUpdateText;
	/**
	 * End of the guard term in seconds, as passed to DateTimeUtil.formatDateFromSeconds; zero
	 * leaves the guard text layout untouched.
	 */
	private long guardEndTime;
	private LinearLayout becomeGuardLayout;

	/**
	 * Guard level from the status response, mirrored into liveActivity.guardLevel; a mismatch
	 * between the two makes onClick reload status instead of opening the purchase screen.
	 */
	private int guardLevel;

	/**
	 * Builds the three indicators, registers the tabs and wires the guard grid. Needs rankTabHost,
	 * defendGrid and both bill views already found in onCreateView, and context set in onAttach.
	 */
	private void init() {

		defendTab = new TextView(context);
		defendTab.setText(getString(R.string.zqm_room_rank_tab_defend));
		defendTab.setTextSize(14f);
		defendTab.setGravity(Gravity.CENTER);
		defendTab.setTextColor(ContextCompat.getColor(context, android.R.color.white));
		defendTab.setBackgroundResource(R.drawable.fansrank_text_selector_left);
		defendTab.setPadding(0, ZhanqiApplication.dip2px(5f), 0, ZhanqiApplication.dip2px(5f));

		totalTab = new TextView(context);
		totalTab.setText(getString(R.string.zqm_room_rank_tab_total));
		totalTab.setTextSize(14f);
		totalTab.setGravity(Gravity.CENTER);
		totalTab.setBackgroundResource(R.drawable.fansrank_text_selector_right);
		totalTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));

		weeklyTab = new TextView(context);
		weeklyTab.setText(getString(R.string.zqm_room_rank_tab_week));
		weeklyTab.setTextSize(14f);
		weeklyTab.setGravity(Gravity.CENTER);
		weeklyTab.setBackgroundResource(R.drawable.fansrank_text_selector_center);
		weeklyTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));

		// setup() must come before addTab when the TabHost is not inside a TabActivity; it locates
		// the tab widget and content frame in the inflated layout.
		rankTabHost.setup();

		TabHost.TabSpec defendSpec = rankTabHost.newTabSpec("defend").setIndicator(defendTab).setContent(R.id.rl_container_guard_view);

		TabHost.TabSpec weeklySpec = rankTabHost.newTabSpec("weekrank").setIndicator(weeklyTab).setContent(weeklyBillView.getId());

		TabHost.TabSpec totalSpec = rankTabHost.newTabSpec("totalrank").setIndicator(totalTab).setContent(totalBillView.getId());

		// detach the indicator views from any previous parent before adding the tabs
		ViewGroup tabDefend = (ViewGroup) defendTab.getParent();
		if (tabDefend != null) {
			tabDefend.removeView(defendTab);
		}

		ViewGroup tabWeek = (ViewGroup) weeklyTab.getParent();
		if (tabWeek != null) {
			tabWeek.removeView(weeklyTab);
		}

		ViewGroup tabTotal = (ViewGroup) totalTab.getParent();
		if (tabTotal != null) {
			tabTotal.removeView(totalTab);
		}

		// The order of these calls fixes the tab indexes that onClick reads through getCurrentTab.
		rankTabHost.addTab(defendSpec);
		rankTabHost.addTab(weeklySpec);
		rankTabHost.addTab(totalSpec);

		// The adapter starts empty; loadDefendList later fills it with the response's "guard"
		// array.
		FansDefendAdapter adapter = new FansDefendAdapter(context);
		defendGrid.setAdapter(adapter);

		defendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					// Grid positions line up with this array because loadDefendList passed the
					// same array to the adapter; a JSONException, such as a response without
					// "guard", is printed and the click does nothing.
					JSONArray jasonArray = guardData.getJSONArray("guard");
					JSONObject obj = (JSONObject) jasonArray.get(position);

					int uid = obj.optInt("uid");
					UserDialog.newInstance(Integer.parseInt(roomId), false).showFor(getActivity(), uid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		// Registered after the tabs are added, so selecting the first tab during addTab does not
		// call onTabChanged; the starting colours are set when the indicators are built above.
		rankTabHost.setOnTabChangedListener(this);
	}

	/**
	 * Skips the toast once the fragment is detached, because getActivity would then return null.
	 */
	private void showMessage(String msg) {
		if (!isAdded()) {
			return;
		}
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		liveActivity = (QupaiLiveActivity) activity;
		// Set here rather than in onCreateView so every later view and adapter constructor sees a
		// non-null context.
		this.context = activity;
	}

	@Override
	public void onClick(View view) {
		// Handles avatar clicks on whichever rank tab is showing and both guard entry points. Tab
		// index 1 reads the weekly list; any other index, including the defend tab, reads the
		// total list.
		int i = view.getId();
		if (i == R.id.iv_bill_first_avator) {
			int uid;
			if (rankTabHost.getCurrentTab() == 1) {
				uid = weeklyRankList.get(0).getUid();
			} else {
				uid = totalRankList.get(0).getUid();
			}
			UserDialog.newInstance(Integer.parseInt(roomId), false).showFor(getActivity(), uid);

		} else if (i == R.id.iv_bill_second_avator) {
			int uid;
			if (rankTabHost.getCurrentTab() == 1) {
				// With fewer than two (or, below, three) entries that slot shows the crown
				// placeholder, so the click is ignored.
				if (weeklyRankList.size() < 2) {
					return;
				}
				uid = weeklyRankList.get(1).getUid();
			} else {
				if (totalRankList.size() < 2) {
					return;
				}
				uid = totalRankList.get(1).getUid();
			}
			UserDialog.newInstance(Integer.parseInt(roomId), false).showFor(getActivity(), uid);

		} else if (i == R.id.iv_bill_third_avator) {
			int uid;
			if (rankTabHost.getCurrentTab() == 1) {
				if (weeklyRankList.size() < 3) {
					return;
				}
				uid = weeklyRankList.get(2).getUid();
			} else {
				if (totalRankList.size() < 3) {
					return;
				}
				uid = totalRankList.get(2).getUid();
			}
			UserDialog.newInstance(Integer.parseInt(roomId), false).showFor(getActivity(), uid);

		} else if (i == R.id.ll_become_her_guard || i == R.id.tv_guard_update) {
			// The purchase flow passes four gates in order: logged in, phone bound, guard level in
			// sync with the activity, anchor name known. Each failing gate redirects or reloads
			// and stops, so the user has to tap again.
			ZhanqiApplication.getCountData("guard_live_onclick", null);
			if (SettingsStore.getInstance().isTokenMissing()) {
				liveActivity.toLoginActivity();
				return;
			}

			if (SettingsStore.getInstance().getUserPhone().isEmpty()) {

				liveActivity.showBindPhoneDialog();
				return;
			}

			// A level differing from the activity's means this fragment's status is stale; reload
			// it rather than start a purchase with an old guardType.
			if (liveActivity.guardLevel != guardLevel) {
				loadGuardInfo();
				return;
			}
			Intent intent = new Intent(getActivity(), GuardPurchaseActivity.class);

			if (remainSeconds > 0) {
				// Partial days round up: 90000 seconds is 90000 / 86400 ≈ 1.04, so ceil gives 2;
				// exactly 86400 gives 1.
				intent.putExtra("remainDay", Double.valueOf(Math.ceil(remainSeconds / 86400D)).intValue());
			}
			// Both conditions together mean remainSeconds > 0, so a zero or negative value sends
			// false.
			intent.putExtra("isGuardOpened", remainSeconds != 0 && remainSeconds >= 0 ? true : false);
			intent.putExtra("guardForWho", "" + anchorName);
			// optString turns a JSON null into the text "null", which the fallback in
			// loadGuardInfo doesn't replace because it isn't empty; in that case status is
			// reloaded and the prepared intent is dropped.
			if (TextUtils.isEmpty(anchorName) || TextUtils.equals("null", anchorName)) {
				loadGuardInfo();
				return;
			}

			intent.putExtra("guardType", guardLevel);
			intent.putExtra("roomId", roomId);
			// This is started through the activity, so the result for request code 18 goes to
			// QupaiLiveActivity rather than to this fragment.
			liveActivity.startActivityForResult(intent, 18);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Views are found here before init and the bind methods run, and all three must finish
		// before refreshAll, since the response handlers use the adapters and guard views.
		rootView = inflater.inflate(R.layout.zqm_room_rank_fragment, container, false);
		rankTabHost = (TabHost) rootView.findViewById(R.id.room_rank_tabhost);
		defendGrid = (GridView) rootView.findViewById(R.id.room_defend_gridview);
		weeklyBillView = rootView.findViewById(R.id.view_weekly_layout_bill_borad_champion_view);
		totalBillView = rootView.findViewById(R.id.view_total_layout_bill_borad_champion_view);

		Bundle bundle = getArguments();

		// Without arguments roomId stays null and every load returns early until a RoomEvent or
		// setRoomId supplies one.
		if (bundle != null) {
			// getInt yields 0 when the key is absent, which becomes "0".
			roomId = String.valueOf(bundle.getInt("roomId"));
			fansTitle = bundle.getString("fansTitle");
		}

		init();
		bindGuardViews();
		bindWeeklyView(weeklyBillView);
		bindTotalView(totalBillView);
		refreshAll();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only while marked visible; setUserVisibleHint also calls refreshAll, so a page
		// shown and resumed can load more than once.
		if (!getUserVisibleHint()) {
			return;
		}
		refreshAll();
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onRoomInfoUpdateEvent(RoomEvent paramRoomEvent) {
		// Sticky delivery on the main thread means an event posted before onStart registered this
		// fragment still arrives once it registers. "init" only updates ids and title,
		// "change_room" also reloads everything, "become_her_guard" replays the guard button, and
		// other types are ignored.
		switch (paramRoomEvent.type) {
		case "init": {
			// The room id and title from the event replace those from the arguments.
			roomId = paramRoomEvent.getRoomInfo().roomID;
			fansTitle = paramRoomEvent.getRoomInfo().fansTitle;
			updateFansTitle(fansTitle);
			Logger.verbose("RoomRankFragment_Event_ACTION_INIT_" + fansTitle);
			break;
		}

		case "change_room": {
			roomId = paramRoomEvent.getRoomInfo().roomID;
			fansTitle = paramRoomEvent.getRoomInfo().fansTitle;
			updateFansTitle(fansTitle);
			refreshAll();
			Logger.verbose("RoomRankFragment_Event_ACTION_CHANGE_ROOM");
			break;
		}

		case "become_her_guard": {
			// Last case, so the missing break lets nothing fall through.
			triggerBecomeGuard();
		}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister in onStop, so events are handled only while the fragment is
		// started.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onTabChanged(String tabId) {
		// For the defend tab the grid or the no-guard layout is chosen again from the adapter's
		// current count; the rank tabs only recolour and log a count event.
		if (TextUtils.equals("defend", tabId)) {

			defendTab.setTextColor(ContextCompat.getColor(context, android.R.color.white));
			totalTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
			weeklyTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));

			// Protects against tab changes arriving before init has attached the adapter.
			if (defendGrid == null) {
				return;
			}

			FansDefendAdapter defendAdapter = (FansDefendAdapter) defendGrid.getAdapter();
			if (defendAdapter == null) {
				return;
			}
			if (defendAdapter.getCount() != 0) {
				defendGrid.setVisibility(View.VISIBLE);
				noGuardLayout.setVisibility(View.GONE);
			} else {
				defendGrid.setVisibility(View.GONE);
				noGuardLayout.setVisibility(View.VISIBLE);
			}
		} else if (TextUtils.equals("weekrank", tabId)) {

			ZhanqiApplication.getCountData("live_week_rank_onClick", null);

			weeklyTab.setTextColor(ContextCompat.getColor(context, android.R.color.white));
			totalTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
			defendTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));

		} else if (TextUtils.equals("totalrank", tabId)) {

			ZhanqiApplication.getCountData("live_total_rank_onClick", null);

			totalTab.setTextColor(ContextCompat.getColor(context, android.R.color.white));
			weeklyTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
			defendTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Reloads every time the fragment becomes the visible page.
		if (!getUserVisibleHint()) {
			return;
		}
		refreshAll();
	}

	/**
	 * false shows the empty text. true fills the podium from the first three entries; slots past
	 * the list size get the crown placeholder and hidden name, level and score. With true and an
	 * empty list the podium is left as it was.
	 */
	private void updateWeeklyBill(boolean visible) {
		if (!visible) {
			weeklyBillLayout.setVisibility(View.GONE);
			weeklyBillEmpty.setVisibility(View.VISIBLE);
		} else {
			weeklyBillLayout.setVisibility(View.VISIBLE);
			weeklyBillEmpty.setVisibility(View.GONE);

			// Three or more entries: all three slots are filled and made visible again, undoing
			// any earlier hiding from a shorter list.
			if (weeklyRankList.size() >= 3) {

				weeklyFirstAvatar.setImageURI(weeklyRankList.get(0).getAvatar());
				weeklySecondAvatar.setImageURI(weeklyRankList.get(1).getAvatar());
				weeklyThirdAvatar.setImageURI(weeklyRankList.get(2).getAvatar());

				weeklyFirstName.setText(weeklyRankList.get(0).getNickname());
				weeklySecondName.setVisibility(View.VISIBLE);
				weeklySecondName.setText(weeklyRankList.get(1).getNickname());
				weeklyThirdName.setVisibility(View.VISIBLE);
				weeklyThirdName.setText(weeklyRankList.get(2).getNickname());

				weeklyFirstLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(0).getGender()), null,
						weeklyAdapter.getLevelDrawable(weeklyRankList.get(0).getLevel()), null);

				weeklySecondLevel.setVisibility(View.VISIBLE);
				weeklySecondLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(1).getGender()), null,
						weeklyAdapter.getLevelDrawable(weeklyRankList.get(1).getLevel()), null);
				weeklyThirdLevel.setVisibility(View.VISIBLE);
				weeklyThirdLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(2).getGender()), null,
						weeklyAdapter.getLevelDrawable(weeklyRankList.get(2).getLevel()), null);

				weeklyFirstScore.setText(weeklyRankList.get(0).getScore());
				weeklySecondScore.setVisibility(View.VISIBLE);
				weeklySecondScore.setText(weeklyRankList.get(1).getScore());
				weeklyThirdScore.setVisibility(View.VISIBLE);
				weeklyThirdScore.setText(weeklyRankList.get(2).getScore());

				weeklyFirstAvatar.setFocusable(true);
				weeklyFirstAvatar.setFocusableInTouchMode(true);
				weeklyFirstAvatar.requestFocus();
			} else if (weeklyRankList.size() == 2) {
				weeklyFirstAvatar.setImageURI(weeklyRankList.get(0).getAvatar());
				weeklySecondAvatar.setImageURI(weeklyRankList.get(1).getAvatar());
				weeklyThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

				weeklyFirstName.setText(weeklyRankList.get(0).getNickname());
				weeklySecondName.setVisibility(View.VISIBLE);
				weeklySecondName.setText(weeklyRankList.get(1).getNickname());
				weeklyThirdName.setVisibility(View.GONE);

				weeklyFirstLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(0).getGender()), null,
						weeklyAdapter.getLevelDrawable(weeklyRankList.get(0).getLevel()), null);

				weeklySecondLevel.setVisibility(View.VISIBLE);
				weeklySecondLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(1).getGender()), null,
						weeklyAdapter.getLevelDrawable(weeklyRankList.get(1).getLevel()), null);
				weeklyThirdLevel.setVisibility(View.GONE);

				weeklyFirstScore.setText(weeklyRankList.get(0).getScore());
				weeklySecondScore.setVisibility(View.VISIBLE);
				weeklySecondScore.setText(weeklyRankList.get(1).getScore());
				weeklyThirdScore.setVisibility(View.GONE);
			} else if (weeklyRankList.size() == 1) {
				weeklyFirstAvatar.setImageURI(weeklyRankList.get(0).getAvatar());
				weeklySecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
				weeklyThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

				weeklyFirstName.setText(weeklyRankList.get(0).getNickname());
				weeklySecondName.setVisibility(View.GONE);
				weeklyThirdName.setVisibility(View.GONE);

				weeklyFirstLevel.setCompoundDrawablesWithIntrinsicBounds(weeklyAdapter.getGenderDrawable(weeklyRankList.get(0).getGender()), null,
						weeklyAdapter.getLevelDrawable(weeklyRankList.get(0).getLevel()), null);

				weeklySecondLevel.setVisibility(View.GONE);
				weeklyThirdLevel.setVisibility(View.GONE);

				weeklyFirstScore.setText(weeklyRankList.get(0).getScore());
				weeklySecondScore.setVisibility(View.GONE);
				weeklyThirdScore.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Requests up to 1000 guards in one page. On success it stores the response, publishes the
	 * "guard" array to LiveRoomInfo, feeds the grid adapter, labels the tab with the count (five
	 * guards gives the tab text plus "(5)") and shows the grid or the no-guard layout.
	 */
	private void loadDefendList() {
		logDebug("update defend  :  getDefendData");

		// No room yet means nothing to load.
		if (TextUtils.isEmpty(roomId)) {
			return;
		}

		String url = ApiUrls.getGuardListPaged(roomId, 1000);
		HttpHelper.getUrl(url, new HttpResponseHandler() {

			@Override
			public void onFail(int errorCode, String msg) {
				showMessage(msg);
			}

			@Override
			public void onSuccess(JSONObject response, String msg) throws JSONException {

				// Drops responses that arrive after detach, where getString in the UI block would
				// throw IllegalStateException.
				if (!isAdded()) {
					return;
				}

				guardData = response;

				if (guardData == null || liveActivity == null) {
					return;
				}

				// All view updates are posted to the host's UI thread.
				liveActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						FansDefendAdapter guardAdapter = (FansDefendAdapter) defendGrid.getAdapter();
						try {

							// If "guard" is missing, getJSONArray throws before any view or shared
							// state changes, and the catch below leaves the grid as it was.
							LiveRoomInfo.getInstance().setDefendData(guardData.getJSONArray("guard"));
							guardAdapter.setData(guardData.getJSONArray("guard"));
							int count = guardData.getJSONArray("guard").length();
							QupaiLiveActivity.invokeLoadGuardCount(liveActivity);
							defendTab.setText(getString(R.string.zqm_room_rank_tab_defend) + "(" + count + ")");

							Logger.verbose("守护显示");

							guardAdapter.notifyDataSetChanged();

							// The count after setData decides whether the grid or the no-guard
							// layout is shown.
							if (guardAdapter.getCount() != 0) {
								defendGrid.setVisibility(View.VISIBLE);
								noGuardLayout.setVisibility(View.GONE);
							} else {
								defendGrid.setVisibility(View.GONE);
								noGuardLayout.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}

		});
	}

	/**
	 * A single request feeds both tabs: the weekly and total lists are both parsed from the same
	 * response. Lists are refilled in place, the adapters notified, and each podium redrawn,
	 * non-empty lists filled and empty ones switched to their empty text.
	 */
	private void loadRankList() {
		logDebug("update rank");
		if (TextUtils.isEmpty(roomId)) {
			return;
		}
		HttpHelper.getUrl(ApiUrls.getFansWeekRank(roomId, 10), new HttpResponseHandler() {

			@Override
			public void onFail(int errorCode, String msg) {
				showMessage(msg);
			}

			@Override
			public void onSuccess(JSONObject response, String msg) throws JSONException {

				if (!isAdded()) {
					return;
				}

				RoomRankParser parser = new RoomRankParser();

				weeklyRankList.clear();
				weeklyRankList.addAll(parser.getRankWeeklyInfos(response));

				totalRankList.clear();
				totalRankList.addAll(parser.getRankTotalInfos(response));

				// Adapters are notified before the podiums are redrawn, so list rows and podium
				// reflect the same data.
				weeklyAdapter.notifyDataSetChanged();
				totalAdapter.notifyDataSetChanged();

				if (weeklyRankList.size() > 0) {
					updateWeeklyBill(true);
				} else {
					updateWeeklyBill(false);
				}

				if (totalRankList.size() > 0) {
					updateTotalBill(true);
				} else {
					updateTotalBill(false);
				}

			}

		});
	}

	/**
	 * Both the renewal text and the become-guard layout route to onClick's guard branch.
	 */
	private void bindGuardViews() {
		guardTextLayout = (RelativeLayout) rootView.findViewById(R.id.rl_guard_text_layout);
		guardLeftTimeText = (TextView) rootView.findViewById(R.id.tv_guard_left_time);

		guardUpdateText = (TextView) rootView.findViewById(R.id.tv_guard_update);
		becomeGuardLayout = (LinearLayout) rootView.findViewById(R.id.ll_become_her_guard);

		noGuardLayout = (LinearLayout) rootView.findViewById(R.id.ll_guard_no_one_view);

		guardUpdateText.setOnClickListener(this);
		becomeGuardLayout.setOnClickListener(this);
	}

	/**
	 * 获取主播的守护信息
	 */
	public void loadGuardInfo() {

		// Logged-out users have no guard status to fetch.
		if (SettingsStore.getInstance().isTokenMissing()) {
			return;
		}

		if (TextUtils.isEmpty(roomId)) {
			return;
		}

		// When the room is the user's own, both guard entry areas are hidden and no request is
		// sent.
		if (Integer.parseInt(roomId) == SettingsStore.getInstance().getUserRoom()) {
			guardTextLayout.setVisibility(View.GONE);
			becomeGuardLayout.setVisibility(View.GONE);
			return;
		}

		String url = ApiUrls.getGuardStatus();

		Map<String, Object> map = new HashMap<>();
		map.put("roomid", roomId);
		// The room id is posted as "roomid"; the response gives remaining time, anchor name, end
		// time and level.
		HttpHelper.postWithParams(url, map, new HttpResponseHandler() {

			@Override
			public void onFail(int errorCode, String msg) {
				super.onFail(errorCode, msg);

				// On failure the status text is hidden and the buy guide may be shown.
				guardTextLayout.setVisibility(View.GONE);

				promptGuardPurchase();

			}

			@Override
			public void onNetError(int errorCode) {
				// A network error changes no view or field.
				super.onNetError(errorCode);

			}

			@Override
			public void onSuccess(JSONObject response, String msg) throws JSONException {

				if (!isAdded()) {
					return;
				}

				super.onSuccess(response, msg);

				LiveRoomInfo.getInstance().setCurrentDefendData(response);
				// remaintime is read as an int and widened to long.
				remainSeconds = response.optInt("remaintime");

				anchorName = response.optString("anchorname");
				if (TextUtils.isEmpty(anchorName)) {

					anchorName = LiveRoomInfo.getInstance().nickName;
				}

				// No active guard: show the become-guard entry, maybe prompt, and return before
				// level and end time are read, so guardLevel and liveActivity.guardLevel keep
				// their earlier values.
				if (remainSeconds <= 0) {
					guardTextLayout.setVisibility(View.GONE);
					becomeGuardLayout.setVisibility(View.VISIBLE);
					promptGuardPurchase();
					return;
				}

				// From here on a guard is active; level is written to the fragment, LiveRoomInfo
				// and the activity so onClick's sync check passes.
				guardEndTime = response.optLong("endtime");
				guardLevel = response.optInt("level");
				LiveRoomInfo.getInstance().guard = response.optInt("level");
				liveActivity.guardLevel = guardLevel;
				if (guardEndTime != 0) {
					guardTextLayout.setVisibility(View.VISIBLE);
					becomeGuardLayout.setVisibility(View.GONE);
					String date = DateTimeUtil.formatDateFromSeconds(guardEndTime);
					// For example level 3 with an end time formats as the third title followed by
					// the formatted date.
					guardLeftTimeText.setText("已开通" + guardLevelName(guardLevel) + "守护,将于 " + date + " 到期");
					// An active guard turns the one-time buy guide off, so promptGuardPurchase
					// won't post it later.
					if (SettingsStore.getInstance().isShowLiveRankToBuyGuide()) {
						SettingsStore.getInstance().setShowLiveRankToBuyGuide(false);
					}
				}
			}
		});
	}

	/**
	 * 提示购买守护
	 */
	public void promptGuardPurchase() {

		// Runs only for the visible page, and at most once overall: the flag is cleared before the
		// "show_guard_to_buy" event is posted.
		if (!getUserVisibleHint()) {
			return;
		}

		if (!SettingsStore.getInstance().isShowLiveRankToBuyGuide()) {
			return;
		}

		SettingsStore.getInstance().setShowLiveRankToBuyGuide(false);
		EventBus.getDefault().post(new RoomEvent("show_guard_to_buy"));
	}

	/**
	 * The three requests are independent and their responses can arrive in any order; none depends
	 * on another's result.
	 */
	public void refreshAll() {
		loadRankList();
		loadDefendList();
		loadGuardInfo();
	}

	/**
	 * Stores the id only; no reload starts until refreshAll runs again.
	 */
	public void setRoomId(int roomId) {
		this.roomId = String.valueOf(roomId);
	}

	private void logDebug(String msg) {
		Log.d(RoomRankFragment3.class.getName(), msg);
	}

	/**
	 * The arguments are read back in onCreateView.
	 */
	public static RoomRankFragment3 newInstance(int roomId, String fansTitle) {
		Bundle bundle = new Bundle();
		bundle.putInt("roomId", roomId);
		bundle.putString("fansTitle", fansTitle);
		RoomRankFragment3 fragment = new RoomRankFragment3();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Binds the weekly container's views and gives it an adapter over weeklyRankList whose
	 * onDataUpdated redraws the weekly podium. The three avatars share onClick with the total
	 * tab's avatars.
	 */
	private void bindWeeklyView(View view) {
		weeklyBillLayout = (LinearLayout) view.findViewById(R.id.view_layout_bill);
		weeklyBillEmpty = (TextView) view.findViewById(R.id.tv_bill_empty);

		weeklyBillList = (ListView) view.findViewById(R.id.lv_bill_board);
		weeklyFirstAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_first_avator);
		weeklySecondAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_second_avator);
		weeklyThirdAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_third_avator);

		weeklyFirstName = (TextView) view.findViewById(R.id.tv_bill_first_name);
		weeklyFirstScore = (TextView) view.findViewById(R.id.tv_bill_first_title);
		weeklySecondName = (TextView) view.findViewById(R.id.tv_bill_second_name);
		weeklySecondScore = (TextView) view.findViewById(R.id.tv_bill_second_title);
		weeklyThirdName = (TextView) view.findViewById(R.id.tv_bill_third_name);
		weeklyThirdScore = (TextView) view.findViewById(R.id.tv_bill_third_title);

		weeklyFirstLevel = (TextView) view.findViewById(R.id.tv_bill_first_level);
		weeklySecondLevel = (TextView) view.findViewById(R.id.tv_bill_second_level);
		weeklyThirdLevel = (TextView) view.findViewById(R.id.tv_bill_third_level);

		// The adapter gets the live list plus the fansTitle and roomId as they are at bind time;
		// later title changes reach it through updateFansTitle.
		weeklyAdapter = new BillBoardAdapter(context, weeklyRankList, fansTitle, roomId) {

			@Override
			public void onDataUpdated() {
				updateWeeklyBill(true);
			}
		};

		weeklyBillList.setAdapter(weeklyAdapter);

		weeklyFirstAvatar.setOnClickListener(this);
		weeklySecondAvatar.setOnClickListener(this);
		weeklyThirdAvatar.setOnClickListener(this);

		weeklyBillList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the first three entries are shown above the list
				int uid = weeklyRankList.get(position + 3).getUid();
				UserDialog.newInstance(Integer.parseInt(roomId), false).showFor(getActivity(), uid);
			}
		});

	}

	/**
	 * Mirrors bindWeeklyView for the total container and totalRankList, storing the second score,
	 * third name and third score in the liveRank fields.
	 */
	private void bindTotalView(View view) {
		totalBillLayout = (LinearLayout) view.findViewById(R.id.view_layout_bill);
		totalBillEmpty = (TextView) view.findViewById(R.id.tv_bill_empty);

		totalBillList = (ListView) view.findViewById(R.id.lv_bill_board);

		totalFirstAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_first_avator);
		totalSecondAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_second_avator);
		totalThirdAvatar = (FrescoImage) view.findViewById(R.id.iv_bill_third_avator);

		totalFirstName = (TextView) view.findViewById(R.id.tv_bill_first_name);
		totalFirstScore = (TextView) view.findViewById(R.id.tv_bill_first_title);

		totalSecondName = (TextView) view.findViewById(R.id.tv_bill_second_name);
		liveRankFirstGuardName = (TextView) view.findViewById(R.id.tv_bill_second_title);

		liveRankSecondGuardName = (TextView) view.findViewById(R.id.tv_bill_third_name);
		liveRankThirdGuardName = (TextView) view.findViewById(R.id.tv_bill_third_title);

		totalFirstLevel = (TextView) view.findViewById(R.id.tv_bill_first_level);
		totalSecondLevel = (TextView) view.findViewById(R.id.tv_bill_second_level);
		totalThirdLevel = (TextView) view.findViewById(R.id.tv_bill_third_level);

		// onDataUpdated redraws the total podium whenever the adapter reports new data.
		totalAdapter = new BillBoardAdapter(context, totalRankList, fansTitle, roomId) {

			@Override
			public void onDataUpdated() {
				updateTotalBill(true);
			}
		};

		totalBillList.setAdapter(totalAdapter);

		totalFirstAvatar.setOnClickListener(this);
		totalSecondAvatar.setOnClickListener(this);
		totalThirdAvatar.setOnClickListener(this);

		totalBillList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the first three entries are shown above the list
				int uid = totalRankList.get(position + 3).getUid();
				UserDialog.newInstance(Integer.parseInt(roomId), false).showFor(getActivity(), uid);
			}
		});

	}

	/**
	 * Same slot rules as updateWeeklyBill for the total tab: first three entries fill the podium,
	 * missing ones get placeholders with hidden text, and false shows the empty text.
	 */
	private void updateTotalBill(boolean visible) {
		if (!visible) {
			totalBillLayout.setVisibility(View.GONE);
			totalBillEmpty.setVisibility(View.VISIBLE);
		} else {
			totalBillLayout.setVisibility(View.VISIBLE);
			totalBillEmpty.setVisibility(View.GONE);

			if (totalRankList.size() >= 3) {

				totalFirstAvatar.setImageURI(totalRankList.get(0).getAvatar());
				totalSecondAvatar.setImageURI(totalRankList.get(1).getAvatar());
				totalThirdAvatar.setImageURI(totalRankList.get(2).getAvatar());

				totalFirstName.setText(totalRankList.get(0).getNickname());
				totalSecondName.setVisibility(View.VISIBLE);
				totalSecondName.setText(totalRankList.get(1).getNickname());
				// liveRankSecondGuardName is the third-place name view.
				liveRankSecondGuardName.setVisibility(View.VISIBLE);
				liveRankSecondGuardName.setText(totalRankList.get(2).getNickname());

				totalFirstLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(0).getGender()), null,
						totalAdapter.getLevelDrawable(totalRankList.get(0).getLevel()), null);

				totalSecondLevel.setVisibility(View.VISIBLE);
				totalSecondLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(1).getGender()), null,
						totalAdapter.getLevelDrawable(totalRankList.get(1).getLevel()), null);
				totalThirdLevel.setVisibility(View.VISIBLE);
				totalThirdLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(2).getGender()), null,
						totalAdapter.getLevelDrawable(totalRankList.get(2).getLevel()), null);

				totalFirstScore.setText(totalRankList.get(0).getScore());
				liveRankFirstGuardName.setVisibility(View.VISIBLE);
				// liveRankFirstGuardName is the second-place score view and liveRankThirdGuardName
				// the third-place score view.
				liveRankFirstGuardName.setText(totalRankList.get(1).getScore());
				liveRankThirdGuardName.setVisibility(View.VISIBLE);
				liveRankThirdGuardName.setText(totalRankList.get(2).getScore());

				totalFirstAvatar.setFocusable(true);
				totalFirstAvatar.setFocusableInTouchMode(true);
				totalFirstAvatar.requestFocus();
			} else if (totalRankList.size() == 2) {
				totalFirstAvatar.setImageURI(totalRankList.get(0).getAvatar());
				totalSecondAvatar.setImageURI(totalRankList.get(1).getAvatar());
				totalThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

				totalFirstName.setText(totalRankList.get(0).getNickname());
				totalSecondName.setVisibility(View.VISIBLE);
				totalSecondName.setText(totalRankList.get(1).getNickname());
				liveRankSecondGuardName.setVisibility(View.GONE);

				totalFirstLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(0).getGender()), null,
						totalAdapter.getLevelDrawable(totalRankList.get(0).getLevel()), null);

				totalSecondLevel.setVisibility(View.VISIBLE);
				totalSecondLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(1).getGender()), null,
						totalAdapter.getLevelDrawable(totalRankList.get(1).getLevel()), null);
				totalThirdLevel.setVisibility(View.GONE);

				totalFirstScore.setText(totalRankList.get(0).getScore());
				liveRankFirstGuardName.setVisibility(View.VISIBLE);
				liveRankFirstGuardName.setText(totalRankList.get(1).getScore());
				liveRankThirdGuardName.setVisibility(View.GONE);
			} else if (totalRankList.size() == 1) {
				totalFirstAvatar.setImageURI(totalRankList.get(0).getAvatar());
				totalSecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
				totalThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

				totalFirstName.setText(totalRankList.get(0).getNickname());
				totalSecondName.setVisibility(View.GONE);
				liveRankSecondGuardName.setVisibility(View.GONE);

				totalFirstLevel.setCompoundDrawablesWithIntrinsicBounds(totalAdapter.getGenderDrawable(totalRankList.get(0).getGender()), null,
						totalAdapter.getLevelDrawable(totalRankList.get(0).getLevel()), null);

				totalSecondLevel.setVisibility(View.GONE);
				totalThirdLevel.setVisibility(View.GONE);

				totalFirstScore.setText(totalRankList.get(0).getScore());
				liveRankFirstGuardName.setVisibility(View.GONE);
				liveRankThirdGuardName.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Before the adapters exist only the field changes; afterwards both adapters get the title,
	 * and a list is redrawn only if it has entries.
	 */
	public void updateFansTitle(String fansTitle) {
		this.fansTitle = fansTitle;
		if (weeklyAdapter != null) {
			weeklyAdapter.setFansTitle(fansTitle);
			if (weeklyRankList != null && weeklyRankList.size() != 0) {
				weeklyAdapter.notifyDataSetChanged();
			}
		}

		if (totalAdapter != null) {
			totalAdapter.setFansTitle(fansTitle);
			if (totalRankList != null && totalRankList.size() != 0) {
				totalAdapter.notifyDataSetChanged();
			}
		}
	}

	public void triggerBecomeGuard() {
		// performClick calls the listener even while the layout is hidden, so the full gate
		// sequence in onClick runs as for a real tap.
		becomeGuardLayout.performClick();
	}

	/**
	 * Maps guard levels 1 to 8 to fixed display titles; any other value, such as 0, gives an empty
	 * string, so the status text then shows no title.
	 */
	private String guardLevelName(int guardLevel) {

		String level = "";
		switch (guardLevel) {
		case 1:
			level = "平民";
			break;
		case 2:
			level = "剑士";
			break;
		case 3:
			level = "骑士";
			break;
		case 4:
			level = "伯爵";
			break;
		case 5:
			level = "侯爵";
			break;
		case 6:
			level = "公爵";
			break;
		case 7:
			level = "国王";
			break;
		case 8:
			level = "绅士";
			break;
		default:
			break;
		}
		return level;
	}

}
