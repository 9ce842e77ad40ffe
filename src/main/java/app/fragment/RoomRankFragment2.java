/*
 * Shows three tabs inside a QupaiLiveActivity: the room's guard grid, a weekly fan ranking and an
 * all-time fan ranking. onCreateView reads roomId and fansTitle from the arguments, builds the
 * tabs, binds the guard and board views, then calls refreshAll. refreshAll sends three independent
 * HTTP requests: rank data fills both ranking lists, the guard list fills the grid, and the
 * viewer's own guard status drives the guard text and the purchase button. Each ranking list is
 * shared by its BillBoardAdapter and its podium method, which shows the first three entries, while
 * list rows map to entries from index 3 on. Event-bus events received between onStart and onStop
 * can switch the room, update the fans title or press the guard button.
 */
package app.fragment;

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

import androidx.core.content.ContextCompat;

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

import app.base.fragment.BaseFragment;
import app.ui.adapter.BillBoardAdapter;
import app.core.ApiUrls;
import app.core.AppLog;
import app.core.DateUtils;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.live.model.LiveEventAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomRankFragment2 extends BaseFragment implements View.OnClickListener, TabHost.OnTabChangeListener {
	
	/**
	 * Last successful guard-list response; the grid's item click reads its "guard" array by
	 * position, so it must match the array handed to the adapter.
	 */
	private JSONObject defendJson;
	/**
	 * Kept as a String and converted with Integer.parseInt whenever a user dialog is opened or the
	 * room is compared with the user's own room; set from the arguments, setRoomId or a room
	 * event.
	 */
	private String roomId;// 房间号
	/**
	 * Filled from "remaintime" by refreshGuardStatus; a value above zero means the viewer already
	 * holds a guard, and onClick divides it by 86400 to get days, so it is treated as seconds.
	 */
	private long remainTime =0;//剩余时间
	/**
	 * Expiry from "endtime", formatted with DateUtils.formatDate; when it is zero, no expiry text
	 * is shown even if remainTime is positive.
	 */
	private long endTime;
	/**
	 * Name passed to GuardPurchaseActivity as "guardForWho"; if the status response has none, the
	 * LiveRoomInfo nickname is used instead, and an empty or "null" value makes onClick refetch
	 * status instead of opening the purchase screen.
	 */
	private String anchorName;
	
	/**
	 * 主要UI
	 */
	private TabHost tabHost;
	private GridView defendGrid;// 守护列表
	private ListView weeklyListView;
	private ListView totalListView;
	/**
	 * The three tab indicators are TextViews built in code; onTabChanged colours the selected one
	 * white and the other two bill_title_color.
	 */
	private TextView defendTab; // 守护页签
	private TextView weeklyTab; // 周页签
	private TextView totalTab; // 总榜页签
	/**
	 * 守护UI
	 */
	private RelativeLayout guardTextLayout;
	private TextView leftTimeText;
	private TextView guardUpdateText;
	private LinearLayout becomeGuardLayout;
	private LinearLayout defendEmptyLayout;
	/**
	 * Level from the status response; it is also copied to liveActivity.guardLevel, and onClick
	 * compares the two to detect a stale status before opening the purchase screen.
	 */
	private int guardLevel;
	
	/**
	 * 榜单UI
	 */
	private View weeklyView;
	private LinearLayout weeklyBoardLayout;
	private TextView weeklyEmptyText;
	private FrescoImage weeklyFirstAvatar;
	private FrescoImage weeklySecondAvatar;
	private FrescoImage weeklyThirdAvatar;
	private TextView weeklyFirstName;
	private TextView weeklySecondName;
	private TextView weeklyThirdName;

	private View totalView;
	private LinearLayout totalBoardLayout;
	private TextView totalEmptyText;
	private FrescoImage totalFirstAvatar;
	private FrescoImage totalSecondAvatar;
	private FrescoImage totalThirdAvatar;
	private TextView totalFirstName;
	private TextView totalSecondName;
	private TextView totalThirdName;
	
	private TextView weeklyFirstTitle;
	private TextView weeklySecondTitle;
	private TextView weeklyThirdTitle;
	private TextView totalFirstTitle;
	private TextView totalSecondTitle;
	private TextView totalThirdTitle;
	
	private TextView weeklyFirstLevel;
	private TextView weeklySecondLevel;
	private TextView weeklyThirdLevel;
	private TextView totalFirstLevel;
	private TextView totalSecondLevel;
	private TextView totalThirdLevel;

	/**
	 * Each adapter is built around weeklyList or totalList itself, which is why the lists are
	 * refilled in place instead of being replaced.
	 */
	private BillBoardAdapter weeklyAdapter;
	private BillBoardAdapter totalAdapter;

	/**
	 * These lists are never reassigned; loadRankData clears and refills them so the adapters, the
	 * podium methods and the click handlers all see the same data.
	 */
	private List<RoomRankWeeklyInfo> weeklyList = new ArrayList<RoomRankWeeklyInfo>();
	private List<RoomRankWeeklyInfo> totalList = new ArrayList<RoomRankWeeklyInfo>();
	
	/**
	 * Passed to both board adapters when they are built and again through setFansTitle when a room
	 * event arrives.
	 */
	private String fansTitle;
	/**
	 * Set in onAttach from the host activity; used for building the tab views and resolving
	 * colours.
	 */
	private Context context;
	/**
	 * Host activity, used to run UI updates, reload the guard count, start login and phone-binding
	 * flows and launch the purchase screen.
	 */
	private QupaiLiveActivity liveActivity;
	private View rootView;
	/**
	 * Needs tabHost, defendGrid, weeklyView and totalView to be found first, so onCreateView calls
	 * it only after its findViewById calls. Tabs are added in a fixed order (defend 0, weekrank 1,
	 * totalrank 2); onClick relies on index 1 meaning the weekly board.
	 */
	private void init() {
		// 标签项
		defendTab = new TextView(context);
		defendTab.setText(getString(R.string.zqm_room_rank_tab_defend));
		defendTab.setTextSize(14);
		defendTab.setGravity(Gravity.CENTER);
		defendTab.setTextColor(ContextCompat.getColor(context,android.R.color.white));
		defendTab.setBackgroundResource(R.drawable.fansrank_text_selector_left);
		defendTab.setPadding(0, ZhanqiApplication.dip2px(5), 0, ZhanqiApplication.dip2px(5));
		
		totalTab = new TextView(context);
		totalTab.setText(getString(R.string.zqm_room_rank_tab_total));
		totalTab.setTextSize(14);
		totalTab.setGravity(Gravity.CENTER);
        totalTab.setBackgroundResource(R.drawable.fansrank_text_selector_right);
        totalTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
		// 设定标签页
		weeklyTab = new TextView(context);
		weeklyTab.setText(getString(R.string.zqm_room_rank_tab_week));
		weeklyTab.setTextSize(14);
		weeklyTab.setGravity(Gravity.CENTER);
		weeklyTab.setBackgroundResource(R.drawable.fansrank_text_selector_center);
		weeklyTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));

		// A TabHost found with findViewById has to be set up before addTab can be used.
		tabHost.setup();
		// 添加标签页
		TabHost.TabSpec tab1 = tabHost.newTabSpec("defend").setIndicator(defendTab).setContent(R.id.rl_container_guard_view);
		// The ranking tabs use the ids of the included weekly and total views as their content.
		TabHost.TabSpec tab2 = tabHost.newTabSpec("weekrank").setIndicator(weeklyTab).setContent(weeklyView.getId());
		TabHost.TabSpec tab3 = tabHost.newTabSpec("totalrank").setIndicator(totalTab).setContent(totalView.getId());
		
		// Each indicator is detached from any parent it already has, because a view that already
		// has a parent cannot be added to the tab widget.
		ViewGroup defendParent = (ViewGroup) defendTab.getParent();
		if(defendParent!=null){
			defendParent.removeView(defendTab);
		}
		
		ViewGroup weeklyParent = (ViewGroup) weeklyTab.getParent();
		if(weeklyParent!=null){
			weeklyParent.removeView(weeklyTab);
		}
		
		ViewGroup totalParent = (ViewGroup) totalTab.getParent();
		if(totalParent!=null){
			totalParent.removeView(totalTab);
		}
				
		tabHost.addTab(tab1); // 添加第一个标签页
		tabHost.addTab(tab2); // 添加第二个标签页
		tabHost.addTab(tab3); // 添加第三个标签页
		
		// 房间守护
		FansDefendAdapter defendAdapter = new FansDefendAdapter(context);
		defendGrid.setAdapter(defendAdapter);
		defendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JSONObject json;
				try {
					// The grid position indexes the same "guard" array that was given to the
					// adapter; a JSONException, such as an index past the end, is only printed.
					json = (JSONObject) defendJson.getJSONArray("guard").get(position);
					int uid = json.optInt("uid");
					UserDialog.newInstance(Integer.parseInt(roomId),false).showFor(getActivity(), uid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// Set after the tabs are added, so adding them does not trigger the recolouring and
		// empty-state logic.
		tabHost.setOnTabChangedListener(this);
	}
	
	/**
	 * 调试信息
	 */
	private void logMessage(String msg) {
		Log.d(getClass().getName(), msg);
	}

	/**
	 * Does nothing without a room id. On failure it shows the error message as a toast. On success
	 * it stores the response and updates the grid on the UI thread, skipping the update when there
	 * is no host activity.
	 */
	private void loadDefendData(){
		logMessage("update defend  :  getDefendData");
		if (TextUtils.isEmpty(roomId)){
			return;
		}

		HttpClient.get(ApiUrls.guardListByRoomUrl(roomId,1000)
				, new HttpResponseHandler() {
                    @Override
                    public void onFail(int statusCode, String errMsg) {
                        showMessage(errMsg);
                    }

                    @Override
                    public void onSuccess(JSONObject content, String msg) throws JSONException {
                        // The callback can arrive after the fragment is detached, when getString
                        // and view updates would no longer work.
                        if (!isAdded()){
                            return;
                        }

                        defendJson = content;
                        if (defendJson != null) {
                            if (liveActivity != null) {
                                liveActivity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        FansDefendAdapter defendAdapter = (FansDefendAdapter) defendGrid.getAdapter();
                                        try {
                                            // 设置添加的守护列表
                                            LiveRoomInfo.getInstance().setDefendData(defendJson.getJSONArray("guard"));
                                            defendAdapter.setData(defendJson.getJSONArray("guard"));
                                            int count = defendJson.getJSONArray("guard").length();
                                            // Lets the activity reload its own guard count now
                                            // that the list has changed.
                                            QupaiLiveActivity.invokeLoadGuardCount(liveActivity);
                                            // For a "guard" array of 5 entries, the tab reads the
                                            // defend label followed by "(5)".
                                            defendTab.setText(getString(R.string.zqm_room_rank_tab_defend) + '(' + count + ')');
                                            AppLog.verbose("守护显示");
                                            defendAdapter.notifyDataSetChanged();
                                            // getCount is checked after setData so that an empty
                                            // array swaps the grid for the empty layout.
                                            if (defendAdapter.getCount() != 0) {
                                                defendGrid.setVisibility(View.VISIBLE);
                                                defendEmptyLayout.setVisibility(View.GONE);
                                            } else {
                                                defendGrid.setVisibility(View.GONE);
                                                defendEmptyLayout.setVisibility(View.VISIBLE);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
	}
	
	/**
	 * A single request returns both rankings; RoomRankParser splits the response into the weekly
	 * and the total entries.
	 */
	private void loadRankData(){
		logMessage("update rank");
		if (TextUtils.isEmpty(roomId)){
			return;
		}
				
		HttpClient.get(ApiUrls.fansWeekRankUrl(roomId,10)
				, new HttpResponseHandler() {
                    @Override
                    public void onFail(int statusCode, String errMsg) {
                        showMessage(errMsg);
                    }

                    @Override
                    public void onSuccess(JSONObject content, String msg) throws JSONException {
                        if (!isAdded()){
                            return;
                        }
                        RoomRankParser parser = new RoomRankParser();
                        // Cleared and refilled in place because the adapters hold these list
                        // objects.
                        weeklyList.clear();
                        weeklyList.addAll(parser.getRankWeeklyInfos(content));
                        totalList.clear();
                        totalList.addAll(parser.getRankTotalInfos(content));

                        weeklyAdapter.notifyDataSetChanged();
                        totalAdapter.notifyDataSetChanged();
                        // An empty list hides the podium and shows the empty text; any entries
                        // make updateWeeklyBoard pick a layout by how many there are.
                        if (weeklyList.size() > 0) {
                            updateWeeklyBoard(true);
                        } else {
                            updateWeeklyBoard(false);
                        }
                        if (totalList.size() > 0) {
                            updateTotalBoard(true);
                        } else {
                            updateTotalBoard(false);
                        }
                    }
                });
	}
	
	/**
	 * The update text and the become-guard layout both go to the same onClick branch, so both
	 * start the same purchase flow.
	 */
	private void bindGuardViews() {
		guardTextLayout = (RelativeLayout)rootView.findViewById(R.id.rl_guard_text_layout);
		leftTimeText = (TextView) rootView.findViewById(R.id.tv_guard_left_time);
		guardUpdateText = (TextView) rootView.findViewById(R.id.tv_guard_update);
		becomeGuardLayout = (LinearLayout) rootView.findViewById(R.id.ll_become_her_guard);
		defendEmptyLayout = (LinearLayout)rootView.findViewById(R.id.ll_guard_no_one_view);

		guardUpdateText.setOnClickListener(this);
		becomeGuardLayout.setOnClickListener(this);
	}

	/**
	 * Binds the total board inside the container it is given (onCreateView passes totalView). The
	 * overridden onDataUpdated redraws the podium whenever the adapter reports new data.
	 */
	private void bindTotalBoard(View weeklyView) {
		totalBoardLayout = (LinearLayout)weeklyView.findViewById(R.id.view_layout_bill);
		totalEmptyText = (TextView) weeklyView.findViewById(R.id.tv_bill_empty);
		totalListView = (ListView) weeklyView.findViewById(R.id.lv_bill_board);
		totalFirstAvatar = (FrescoImage) weeklyView.findViewById(R.id.iv_bill_first_avator);
		totalSecondAvatar = (FrescoImage) weeklyView.findViewById(R.id.iv_bill_second_avator);
		totalThirdAvatar = (FrescoImage) weeklyView.findViewById(R.id.iv_bill_third_avator);
		totalFirstName = (TextView) weeklyView.findViewById(R.id.tv_bill_first_name);
		totalFirstTitle = (TextView) weeklyView.findViewById(R.id.tv_bill_first_title);
		totalSecondName = (TextView) weeklyView.findViewById(R.id.tv_bill_second_name);
		totalSecondTitle = (TextView) weeklyView.findViewById(R.id.tv_bill_second_title);
		totalThirdName = (TextView) weeklyView.findViewById(R.id.tv_bill_third_name);
		totalThirdTitle = (TextView) weeklyView.findViewById(R.id.tv_bill_third_title);
		totalFirstLevel = (TextView) weeklyView.findViewById(R.id.tv_bill_first_level);
		totalSecondLevel = (TextView) weeklyView.findViewById(R.id.tv_bill_second_level);
		totalThirdLevel = (TextView) weeklyView.findViewById(R.id.tv_bill_third_level);
		totalAdapter = new BillBoardAdapter(context, totalList,fansTitle,roomId) {
			@Override
			public void onDataUpdated() {
				updateTotalBoard(true);
			}
		};
		totalListView.setAdapter(totalAdapter);

		totalFirstAvatar.setOnClickListener(this);
		totalSecondAvatar.setOnClickListener(this);
		totalThirdAvatar.setOnClickListener(this);
		
		totalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表从第四名开始，前三名单独显示
				int uid =totalList.get(position+3).getUid();
				UserDialog.newInstance(Integer.parseInt(roomId),false).showFor(getActivity(), uid);
			}
		});
	}
	
	/**
	 * Same structure as bindTotalBoard but for weeklyList and weeklyAdapter; the avatar click
	 * listener is shared, so onClick uses the current tab to choose which list to read.
	 */
	private void bindWeeklyBoard(View weeklyView) {
		weeklyBoardLayout = (LinearLayout)weeklyView.findViewById(R.id.view_layout_bill);
		weeklyEmptyText = (TextView) weeklyView.findViewById(R.id.tv_bill_empty);
		weeklyListView = (ListView) weeklyView.findViewById(R.id.lv_bill_board);
		weeklyFirstAvatar = (FrescoImage) weeklyView.findViewById(R.id.iv_bill_first_avator);
		weeklySecondAvatar = (FrescoImage) weeklyView.findViewById(R.id.iv_bill_second_avator);
		weeklyThirdAvatar = (FrescoImage) weeklyView.findViewById(R.id.iv_bill_third_avator);
		weeklyFirstName = (TextView) weeklyView.findViewById(R.id.tv_bill_first_name);
		weeklyFirstTitle = (TextView) weeklyView.findViewById(R.id.tv_bill_first_title);
		weeklySecondName = (TextView) weeklyView.findViewById(R.id.tv_bill_second_name);
		weeklySecondTitle = (TextView) weeklyView.findViewById(R.id.tv_bill_second_title);
		weeklyThirdName = (TextView) weeklyView.findViewById(R.id.tv_bill_third_name);
		weeklyThirdTitle = (TextView) weeklyView.findViewById(R.id.tv_bill_third_title);
		weeklyFirstLevel = (TextView) weeklyView.findViewById(R.id.tv_bill_first_level);
		weeklySecondLevel = (TextView) weeklyView.findViewById(R.id.tv_bill_second_level);
		weeklyThirdLevel = (TextView) weeklyView.findViewById(R.id.tv_bill_third_level);
		weeklyAdapter = new BillBoardAdapter(context, weeklyList,fansTitle,roomId) {
			@Override
			public void onDataUpdated() {
				updateWeeklyBoard(true);
			}
		};
		weeklyListView.setAdapter(weeklyAdapter);

		weeklyFirstAvatar.setOnClickListener(this);
		weeklySecondAvatar.setOnClickListener(this);
		weeklyThirdAvatar.setOnClickListener(this);
		
		weeklyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表从第四名开始，前三名单独显示
				int uid =weeklyList.get(position+3).getUid();
				UserDialog.newInstance(Integer.parseInt(roomId),false).showFor(getActivity(), uid);
			}
		});
	}

	public RoomRankFragment2() {
		super();
	}

	/**
	 * The room id is stored as an int in the arguments and turned into a String in onCreateView;
	 * the arguments are kept with the fragment when it is recreated.
	 */
	public static RoomRankFragment2 newInstance(int roomId,String fansTitle) {
		RoomRankFragment2 fragment = new RoomRankFragment2();
		Bundle args = new Bundle();
		args.putInt("roomId", roomId);
		args.putString("fansTitle",fansTitle);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Network callbacks can arrive after detach, when getActivity would no longer give a host for
	 * the toast.
	 */
	private void showMessage(String content) {
		if (!isAdded()) {
			return;
		}
		Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * With false, shows the empty text and hides the board. With true, chooses a layout by list
	 * size: three or more fills all three podium slots, two puts the placeholder crown in slot
	 * three and hides its texts, one puts placeholders in slots two and three. Slots are set back
	 * to VISIBLE in every branch because an earlier, shorter list may have hidden them. An empty
	 * list with true leaves the podium as it was.
	 */
	private void updateTotalBoard(boolean isUpdate) {
		if (!isUpdate) {
			totalBoardLayout.setVisibility(View.GONE);
			totalEmptyText.setVisibility(View.VISIBLE);
			return;
		}
		
		totalBoardLayout.setVisibility(View.VISIBLE);
		totalEmptyText.setVisibility(View.GONE);

		if (totalList.size() >= 3) {
			totalFirstAvatar.setImageURI(totalList.get(0).getAvatar());
			totalSecondAvatar.setImageURI(totalList.get(1).getAvatar());
			totalThirdAvatar.setImageURI(totalList.get(2).getAvatar());

			totalFirstName.setText(totalList.get(0).getNickname());
			totalSecondName.setVisibility(View.VISIBLE);
			totalSecondName.setText(totalList.get(1).getNickname());
			totalThirdName.setVisibility(View.VISIBLE);
			totalThirdName.setText(totalList.get(2).getNickname());
			
			// Gender drawable on the left, level drawable on the right, both taken from the
			// adapter.
			totalFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
					totalAdapter.getGenderDrawable(totalList.get(0).getGender()), null,
					totalAdapter.getLevelDrawable(totalList.get(0).getLevel()), null);
			totalSecondLevel.setVisibility(View.VISIBLE);
			totalSecondLevel.setCompoundDrawablesWithIntrinsicBounds(
					totalAdapter.getGenderDrawable(totalList.get(1).getGender()), null,
					totalAdapter.getLevelDrawable(totalList.get(1).getLevel()), null);
			totalThirdLevel.setVisibility(View.VISIBLE);
			totalThirdLevel.setCompoundDrawablesWithIntrinsicBounds(
					totalAdapter.getGenderDrawable(totalList.get(2).getGender()), null,
					totalAdapter.getLevelDrawable(totalList.get(2).getLevel()), null);
			
			totalFirstTitle.setText(totalList.get(0).getScore());
			totalSecondTitle.setVisibility(View.VISIBLE);
			totalSecondTitle.setText(totalList.get(1).getScore());
			totalThirdTitle.setVisibility(View.VISIBLE);
			totalThirdTitle.setText(totalList.get(2).getScore());

			// Only the full three-entry layout moves focus to the first avatar.
			totalFirstAvatar.setFocusable(true);
			totalFirstAvatar.setFocusableInTouchMode(true);
			totalFirstAvatar.requestFocus();
		} else if (totalList.size() == 2) {
			totalFirstAvatar.setImageURI(totalList.get(0).getAvatar());
			totalSecondAvatar.setImageURI(totalList.get(1).getAvatar());
			// With only two entries the third slot gets the placeholder image, and onClick ignores
			// taps on it because it checks the list size first.
			totalThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

			totalFirstName.setText(totalList.get(0).getNickname());
			totalSecondName.setVisibility(View.VISIBLE);
			totalSecondName.setText(totalList.get(1).getNickname());
			totalThirdName.setVisibility(View.GONE);
			
			totalFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
					totalAdapter.getGenderDrawable(totalList.get(0).getGender()), null,
					totalAdapter.getLevelDrawable(totalList.get(0).getLevel()), null);
			totalSecondLevel.setVisibility(View.VISIBLE);
			totalSecondLevel.setCompoundDrawablesWithIntrinsicBounds(
					totalAdapter.getGenderDrawable(totalList.get(1).getGender()), null,
					totalAdapter.getLevelDrawable(totalList.get(1).getLevel()), null);
			totalThirdLevel.setVisibility(View.GONE);
			
			totalFirstTitle.setText(totalList.get(0).getScore());
			totalSecondTitle.setVisibility(View.VISIBLE);
			totalSecondTitle.setText(totalList.get(1).getScore());
			totalThirdTitle.setVisibility(View.GONE);
		} else if (totalList.size() == 1) {
			totalFirstAvatar.setImageURI(totalList.get(0).getAvatar());
			// With one entry both lower slots show the placeholder, and only the first name, level
			// and score are visible.
			totalSecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
			totalThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

			totalFirstName.setText(totalList.get(0).getNickname());
			totalSecondName.setVisibility(View.GONE);
			totalThirdName.setVisibility(View.GONE);
			
			totalFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
					totalAdapter.getGenderDrawable(totalList.get(0).getGender()), null,
					totalAdapter.getLevelDrawable(totalList.get(0).getLevel()), null);
			totalSecondLevel.setVisibility(View.GONE);
			totalThirdLevel.setVisibility(View.GONE);
			
			totalFirstTitle.setText(totalList.get(0).getScore());
			totalSecondTitle.setVisibility(View.GONE);
			totalThirdTitle.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Same layout rules as updateTotalBoard, applied to weeklyList and the weekly views.
	 */
	private void updateWeeklyBoard(boolean isUpdate) {
		if (!isUpdate) {
			weeklyBoardLayout.setVisibility(View.GONE);
			weeklyEmptyText.setVisibility(View.VISIBLE);
			return;
		}
		
		weeklyBoardLayout.setVisibility(View.VISIBLE);
		weeklyEmptyText.setVisibility(View.GONE);

		if (weeklyList.size() >= 3) {
			weeklyFirstAvatar.setImageURI(weeklyList.get(0).getAvatar());
			weeklySecondAvatar.setImageURI(weeklyList.get(1).getAvatar());
			weeklyThirdAvatar.setImageURI(weeklyList.get(2).getAvatar());

			weeklyFirstName.setText(weeklyList.get(0).getNickname());
			weeklySecondName.setVisibility(View.VISIBLE);
			weeklySecondName.setText(weeklyList.get(1).getNickname());
			weeklyThirdName.setVisibility(View.VISIBLE);
			weeklyThirdName.setText(weeklyList.get(2).getNickname());
			
			weeklyFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
					weeklyAdapter.getGenderDrawable(weeklyList.get(0).getGender()), null,
					weeklyAdapter.getLevelDrawable(weeklyList.get(0).getLevel()), null);
			weeklySecondLevel.setVisibility(View.VISIBLE);
			weeklySecondLevel.setCompoundDrawablesWithIntrinsicBounds(
					weeklyAdapter.getGenderDrawable(weeklyList.get(1).getGender()), null,
					weeklyAdapter.getLevelDrawable(weeklyList.get(1).getLevel()), null);
			weeklyThirdLevel.setVisibility(View.VISIBLE);
			weeklyThirdLevel.setCompoundDrawablesWithIntrinsicBounds(
					weeklyAdapter.getGenderDrawable(weeklyList.get(2).getGender()), null,
					weeklyAdapter.getLevelDrawable(weeklyList.get(2).getLevel()), null);
			
			weeklyFirstTitle.setText(weeklyList.get(0).getScore());
			weeklySecondTitle.setVisibility(View.VISIBLE);
			weeklySecondTitle.setText(weeklyList.get(1).getScore());
			weeklyThirdTitle.setVisibility(View.VISIBLE);
			weeklyThirdTitle.setText(weeklyList.get(2).getScore());

			weeklyFirstAvatar.setFocusable(true);
			weeklyFirstAvatar.setFocusableInTouchMode(true);
			weeklyFirstAvatar.requestFocus();
		} else if (weeklyList.size() == 2) {
			weeklyFirstAvatar.setImageURI(weeklyList.get(0).getAvatar());
			weeklySecondAvatar.setImageURI(weeklyList.get(1).getAvatar());
			// Placeholder third slot; the third-avatar click returns early while weeklyList has
			// fewer than three entries.
			weeklyThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

			weeklyFirstName.setText(weeklyList.get(0).getNickname());
			weeklySecondName.setVisibility(View.VISIBLE);
			weeklySecondName.setText(weeklyList.get(1).getNickname());
			weeklyThirdName.setVisibility(View.GONE);
			
			weeklyFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
					weeklyAdapter.getGenderDrawable(weeklyList.get(0).getGender()), null,
					weeklyAdapter.getLevelDrawable(weeklyList.get(0).getLevel()), null);
			weeklySecondLevel.setVisibility(View.VISIBLE);
			weeklySecondLevel.setCompoundDrawablesWithIntrinsicBounds(
					weeklyAdapter.getGenderDrawable(weeklyList.get(1).getGender()), null,
					weeklyAdapter.getLevelDrawable(weeklyList.get(1).getLevel()), null);
			weeklyThirdLevel.setVisibility(View.GONE);
			
			weeklyFirstTitle.setText(weeklyList.get(0).getScore());
			weeklySecondTitle.setVisibility(View.VISIBLE);
			weeklySecondTitle.setText(weeklyList.get(1).getScore());
			weeklyThirdTitle.setVisibility(View.GONE);
		} else if (weeklyList.size() == 1) {
			weeklyFirstAvatar.setImageURI(weeklyList.get(0).getAvatar());
			weeklySecondAvatar.SetImageResource(R.drawable.bill_crown_avatar);
			weeklyThirdAvatar.SetImageResource(R.drawable.bill_crown_avatar);

			weeklyFirstName.setText(weeklyList.get(0).getNickname());
			weeklySecondName.setVisibility(View.GONE);
			weeklyThirdName.setVisibility(View.GONE);
			
			weeklyFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
					weeklyAdapter.getGenderDrawable(weeklyList.get(0).getGender()), null,
					weeklyAdapter.getLevelDrawable(weeklyList.get(0).getLevel()), null);
			weeklySecondLevel.setVisibility(View.GONE);
			weeklyThirdLevel.setVisibility(View.GONE);
			
			weeklyFirstTitle.setText(weeklyList.get(0).getScore());
			weeklySecondTitle.setVisibility(View.GONE);
			weeklyThirdTitle.setVisibility(View.GONE);
		}
	}


	/**
	 * Goes through onClick's become-guard branch, so the login, phone and stale-level checks all
	 * apply; the "become_her_guard" event uses it.
	 */
	public void clickGuardButton(){
		becomeGuardLayout.performClick();
	}
	
	/**
	 * Does nothing for a logged-out user or without a room id. In the user's own room it hides
	 * both guard layouts without asking the server. Otherwise it fetches the viewer's status for
	 * this room: a failure hides the expiry text and may show the purchase prompt; a success
	 * stores the response and decides between the expiry text and the become-guard button.
	 */
	public void refreshGuardStatus(){
		if (AppPrefs.getInstance().isUserTokenInvalid()) return;
		if (TextUtils.isEmpty(roomId)) {
			return;
		}

		// Compares the numeric room id with the user's own room; a non-numeric roomId would make
		// parseInt throw.
		if(Integer.parseInt(roomId)==AppPrefs.getInstance().getUserRoom()){//自己房间不显示守护信息
			guardTextLayout.setVisibility(View.GONE);
			becomeGuardLayout.setVisibility(View.GONE);
			return;
		}

		String guardShowUrl = ApiUrls.guardStatusPageUrl();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("roomid", roomId);

		HttpClient.getWithParams(guardShowUrl, params, new HttpResponseHandler() {

					@Override
					public void onFail(int statusCode, String errMsg) {
						super.onFail(statusCode, errMsg);
						guardTextLayout.setVisibility(View.GONE);
						//直播页面引导
						showGuardPurchasePrompt();
					}

					@Override
					public void onNetError(int statusCode) {
						super.onNetError(statusCode);
					}

					@Override
					public void onSuccess(JSONObject content, String msg) throws JSONException {
						if (!isAdded()){
							return;
						}
						super.onSuccess(content, msg);
                        LiveRoomInfo.getInstance().setCurrentDefendData(content);
                        // optInt gives 0 when the key is missing, so a response without
                        // "remaintime" counts as having no guard.
                        remainTime = content.optInt("remaintime");
                        anchorName = content.optString("anchorname");
                        if(TextUtils.isEmpty(anchorName)){ //为空时默认显示主播昵称
                            anchorName =   LiveRoomInfo.getInstance().nickName;
                        }
                        // Without a guard, the button is shown and the one-time purchase prompt
                        // may fire.
                        if (remainTime <= 0) {
                            guardTextLayout.setVisibility(View.GONE);
                            becomeGuardLayout.setVisibility(View.VISIBLE);
                            showGuardPurchasePrompt();
                        } else {
                            endTime = content.optLong("endtime");
                            guardLevel = content.optInt("level");
                            // The level is written to LiveRoomInfo, this fragment and the
                            // activity, so the equality check in onClick passes after a refresh.
                            LiveRoomInfo.getInstance().guard = content.optInt("level");
                            liveActivity.guardLevel = guardLevel;
                            if (endTime != 0) {
                                guardTextLayout.setVisibility(View.VISIBLE);
                                becomeGuardLayout.setVisibility(View.GONE);
                                String date = DateUtils.formatDate(endTime);
                                // Combines the levelName text with the formatted expiry date; a
                                // level outside 1 to 8 leaves the name out.
                                leftTimeText.setText("已开通" + levelName(guardLevel) + "守护,将于 " + date + " 到期");
                                // An active guard turns the purchase guide off, so
                                // showGuardPurchasePrompt returns early from then on.
                                if (AppPrefs.getInstance().isShowLiveRankToBuyGuide()){
                                    AppPrefs.getInstance().setShowLiveRankToBuyGuide(false);
                                }
                            }
                        }
                    }
				});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a QupaiLiveActivity; any other activity makes this cast throw.
		liveActivity = (QupaiLiveActivity) activity;
		context = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// 当前为周榜页签时取周榜，否则取总榜
			case R.id.iv_bill_first_avator: {
				RoomRankWeeklyInfo info;
				if (tabHost.getCurrentTab() == 1) {
					// The size checks make taps on placeholder avatars do nothing.
					if (weeklyList.size() == 0) {
						return;
					}
					info = weeklyList.get(0);
				} else {
					if (totalList.size() == 0) {
						return;
					}
					info = totalList.get(0);
				}
				int uid = info.getUid();
				UserDialog.newInstance(Integer.parseInt(roomId),false).showFor(getActivity(), uid);
				break;
			}
			case R.id.iv_bill_second_avator: {
				RoomRankWeeklyInfo info;
				if (tabHost.getCurrentTab() == 1) {
					if (weeklyList.size() < 2) {
						return;
					}
					info = weeklyList.get(1);
				} else {
					if (totalList.size() < 2) {
						return;
					}
					info = totalList.get(1);
				}
				int uid = info.getUid();
				UserDialog.newInstance(Integer.parseInt(roomId),false).showFor(getActivity(), uid);
				break;
			}
			case R.id.iv_bill_third_avator: {
				RoomRankWeeklyInfo info;
				if (tabHost.getCurrentTab() == 1) {
					if (weeklyList.size() < 3) {
						return;
					}
					info = weeklyList.get(2);
				} else {
					if (totalList.size() < 3) {
						return;
					}
					info = totalList.get(2);
				}
				int uid = info.getUid();
				UserDialog.newInstance(Integer.parseInt(roomId),false).showFor(getActivity(), uid);
				break;
			}
			// Logs an analytics event, then sends a logged-out user to login and a user without a
			// phone to phone binding. If the activity's guard level differs from the one stored
			// here, status is refetched and the tap ends, so the user has to tap again.
			case R.id.tv_guard_update:
			case R.id.ll_become_her_guard:
				ZhanqiApplication.getCountData("guard_live_onclick", null);
				if (AppPrefs.getInstance().isUserTokenInvalid()) {
					liveActivity.toLoginActivity();
					return;
				}

				if (AppPrefs.getInstance().getUserPhone().isEmpty()) {
					liveActivity.showBindPhoneDialog();
					return;
				}

				if (liveActivity.guardLevel != guardLevel) {
					refreshGuardStatus();
					return;
				}
				Intent it = new Intent(getActivity(), GuardPurchaseActivity.class);
				if (remainTime > 0) {
					// 剩余天数向上取整
                    it.putExtra("remainDay", Double.valueOf(Math.ceil(remainTime / (60 * 60 * 24.0))).intValue());
				}
				//是否已开通守护
				it.putExtra("isGuardOpened", (remainTime != 0 && remainTime >= 0));
				// Concatenating with an empty string turns a null name into the text "null", which
				// is why the check below also compares against "null"; when that check fails, the
				// intent is dropped and status is refetched.
				it.putExtra("guardForWho",anchorName+"");
				if (TextUtils.isEmpty(anchorName) || TextUtils.equals("null",anchorName)){ //主播昵称为空时重新拉取
					refreshGuardStatus();
					return;
				}
				it.putExtra("guardType", guardLevel);
				it.putExtra("roomId", roomId);
				// Started from the activity, so the result for request code 18 is delivered to
				// QupaiLiveActivity, not to this fragment.
				liveActivity.startActivityForResult(it, 18);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The views are found and the arguments read before init and the bind methods run, and
		// refreshAll comes last so the adapters and board views exist before any response arrives.
		rootView = inflater.inflate(R.layout.zqm_room_rank_fragment, container, false);
		tabHost = (TabHost) rootView.findViewById(R.id.room_rank_tabhost);
		defendGrid = (GridView) rootView.findViewById(R.id.room_defend_gridview);
		weeklyView = rootView.findViewById(R.id.view_weekly_layout_bill_borad_champion_view);
		totalView = rootView.findViewById(R.id.view_total_layout_bill_borad_champion_view);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is missing, which gives the room id "0".
			roomId = String.valueOf(bundle.getInt("roomId"));
			fansTitle = bundle.getString("fansTitle");
		}
		init();
		bindGuardViews();
		bindWeeklyBoard(weeklyView);
		bindTotalBoard(totalView);
		refreshAll();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Refreshes on resume only while the fragment is marked as visible to the user.
		if (!getUserVisibleHint()){
            return;
        }
		refreshAll();
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onRoomInfoUpdateEvent(LiveEventAction event) {
		switch (event.action) {
			case "change_room":
				roomId = event.getLiveRoomInfo().roomID;
				fansTitle = event.getLiveRoomInfo().fansTitle;
				setFansTitle(fansTitle);
				refreshAll();
				AppLog.verbose("RoomRankFragment_Event_ACTION_CHANGE_ROOM");
				return;
			case "init":
				roomId = event.getLiveRoomInfo().roomID;
				fansTitle = event.getLiveRoomInfo().fansTitle;
				setFansTitle(fansTitle);
				AppLog.verbose("RoomRankFragment_Event_ACTION_INIT_" + fansTitle);
				return;
			case "become_her_guard":
				clickGuardButton();
				return;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Events are received only between onStart and onStop; registering in onStart also replays
		// the last sticky event.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onTabChanged(String tabId) {
		if (TextUtils.equals("defend",tabId)) {
			defendTab.setTextColor(ContextCompat.getColor(context,android.R.color.white));
			totalTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
			weeklyTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
			// Returns early when the grid or its adapter is not set yet.
			if (defendGrid == null) return;
			FansDefendAdapter defendAdapter = (FansDefendAdapter) defendGrid.getAdapter();
			if (defendAdapter == null) return;
			if (defendAdapter.getCount() != 0) {
				defendGrid.setVisibility(View.VISIBLE);
				defendEmptyLayout.setVisibility(View.GONE);
			} else {
				defendGrid.setVisibility(View.GONE);
				defendEmptyLayout.setVisibility(View.VISIBLE);
			}
	    } else if (TextUtils.equals("weekrank",tabId)) {
			ZhanqiApplication.getCountData("live_week_rank_onClick", null);
	    	weeklyTab.setTextColor(ContextCompat.getColor(context,android.R.color.white));
			totalTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
			defendTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
	    } else if (TextUtils.equals("totalrank",tabId)) {
			ZhanqiApplication.getCountData("live_total_rank_onClick", null);
			totalTab.setTextColor(ContextCompat.getColor(context,android.R.color.white));
			weeklyTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));
			defendTab.setTextColor(ContextCompat.getColor(context, R.color.bill_title_color));	    	
	    }
	}

	/**
	 * Stores the title even before the adapters exist; when they do, it passes the title on and
	 * redraws only lists that have entries.
	 */
	public void setFansTitle(String fansTitle) {
		this.fansTitle = fansTitle;
		if (weeklyAdapter != null) {
			weeklyAdapter.setFansTitle(fansTitle);
			if (weeklyList != null && weeklyList.size() != 0)
				weeklyAdapter.notifyDataSetChanged();
		}
		if (totalAdapter != null) {
			totalAdapter.setFansTitle(fansTitle);
			if (totalList != null && totalList.size() != 0)
				totalAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Only stores the id; nothing is reloaded until refreshAll runs, for example on resume or when
	 * the fragment becomes visible.
	 */
	public void setRoomId(int roomId) {
		this.roomId = String.valueOf(roomId);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!getUserVisibleHint()){
			return;
		}
		refreshAll();
	}

	public void showGuardPurchasePrompt() {
		// 仅在可见且引导开关开启时发送一次开通守护引导事件
		if (!getUserVisibleHint()) return;
		// The preference is cleared before the event is posted, so later calls return at this
		// check.
		if (!AppPrefs.getInstance().isShowLiveRankToBuyGuide()) return;
		AppPrefs.getInstance().setShowLiveRankToBuyGuide(false);
		org.greenrobot.eventbus.EventBus.getDefault().post(new LiveEventAction("show_guard_to_buy"));
	}

	/**
	 * Sends three independent requests whose responses can arrive in any order; each request
	 * returns at once when roomId is empty.
	 */
	public void refreshAll(){
		//排行榜数据
		loadRankData();
		//守护列表
		loadDefendData();
		//自己的守护状态 已开通守护
		refreshGuardStatus();
	}

	/**
	 * Maps guard levels 1 to 8 to fixed display names and returns an empty string for any other
	 * value.
	 */
	private String levelName(int level) {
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
		}
		return "";
	}

}
