/*
 * Shows a profile card for one user and lets the viewer act on that user. The data flow starts in
 * showFor: it stores the activity and uid, fetches the profile JSON, and only on success keeps the
 * JSON and shows the fragment. onCreateView then wires the views, restores saved fields after
 * recreation, and calls bindUserData, which styles the card by level and fills every field from
 * that JSON. Taps go through onClick to follow, block, chat, homepage and props actions. Follow
 * and block flags change locally only after the server call succeeds, and onSaveInstanceState
 * keeps uid, profile, full-screen and block state across recreation.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.BlockedUser;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.InteractivePropsUseDialog;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.gson.Gson;

import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.core.ThrottledClickListener;
import app.core.ApiUrls;
import app.util3.ListViewUtils;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the click listener for every tappable view wired in onCreateView, so one switch
 * in onClick routes all taps.
 */
public class UserDialog extends DialogFragment implements
		View.OnClickListener {

	private View mainView;
	private TextView manageButton;
	private ImageButton closeButton;
	private FrescoImage avatarImage;
	private TextView nicknameText;
	private TextView levelText;
	private ImageView slevelImage;
	private TextView locationText;
	private TextView followNumText;
	private TextView fansNumText;
	private TextView followText;
	private TextView chatText;
	private TextView homepageText;
	/**
	 * Set only in showFor; used to inflate the manage popup and to show block toasts.
	 */
	private Context activityContext;
	/**
	 * Profile JSON from the showFor response or from saved state; bindUserData reads every
	 * displayed value from it.
	 */
	private JSONObject userData;
	private String nickname;
	/**
	 * Set from the profile's isFollow field and flipped only after a successful follow or unfollow
	 * request.
	 */
	private boolean isFollowing;  // 是否已经关注
	private boolean isAnchor;
	private boolean isFullScreen = false; //是否是全屏状态
	/**
	 * Comes from the fragment arguments written by newInstance.
	 */
	private int roomId;
	/**
	 * Set by showFor or restored from saved state; every request, stat event and screen launch
	 * targets this user.
	 */
	private int uid;
	private TextView propsText;
	private TextView friendsNumText;
	private TextView firePowerText;
	public TextView blockText;
	/**
	 * 1 when the profile reports the user in the viewer's block list (inMyBlockList), 0 otherwise;
	 * it picks the block request's operate value and the popup label.
	 */
	private int blockStatus;//屏蔽状态

	/**
	 * Needs a valid login token; otherwise it opens login and closes the dialog. It passes uid as
	 * an int extra, records a stat event and dismisses.
	 */
	private void openChat() {
		if (AppPrefs.getInstance().isUserTokenInvalid()) {
			openLogin();
			dismiss();
			return;
		}
		Intent intent = new Intent();
		intent.setClass(getActivity(), IMChatActivity.class);
		intent.putExtra("ZhanqiUID", uid);
		startActivity(intent);
		// Double-brace initialisation creates an anonymous HashMap subclass holding one entry, the
		// uid as a string.
		ZhanqiApplication.getCountData("datawindows_chat", new HashMap<String,String>(1){{put("uid", String.valueOf(uid));}});
		dismiss();
	}


	public void openLogin(){
		LoginActivity.launch(getActivity());
	}

	/**
	 * Called after binding and after each successful toggle, so the label always matches
	 * isFollowing.
	 */
	private void refreshFollowText() {
		if (isFollowing) {
			followText.setText("已关注");
		} else {
			followText.setText("关注");
		}
	}

	/**
	 * Maps both "user" and "world" to the same one-element array holding uid in decimal; for uid
	 * 42 the result is {"user":["42"], "world":["42"]}.
	 */
	private Map<String, String[]> buildUserTargets() {
		Map<String, String[]> map = new HashMap<>();
		String[] ids = {Integer.toString(uid)};
		map.put("user", ids);
		map.put("world", ids);
		return map;
	}

	/**
	 * Values go into the arguments Bundle so they survive recreation; onCreateView reads them
	 * back.
	 */
	public static UserDialog newInstance(int roomId, boolean isAnchor) {
		UserDialog dialog = new UserDialog();
		Bundle args = new Bundle();
		args.putInt("roomId", roomId);
		args.putBoolean("isAnchor", isAnchor);
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * Expects userData to hold "slevel" and "plevel" objects, because optJSONObject returns null
	 * for a missing key and the chained optInt call would then throw.
	 */
	private void bindUserData() {

		
		JSONObject data = userData ;
		
		int pos = data.optJSONObject("slevel").optInt("pos");
		applyLevelBackground(pos);

		// Requests the large avatar variant by adding the "-big" suffix to the returned URL.
		avatarImage.setImageURI(data.optString("avatar") + "-big");

		nicknameText.setText(data.optString("nickname"));
		
		// Only gender 1 gets the female icon; any other value, including a missing field read as
		// 0, gets the male icon.
		int sex = data.optInt("gender");
		if (sex == 1){
			nicknameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bill_crown_gender_female_round, 0);
		}else{
			nicknameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bill_crown_gender_male_round, 0);
		}

		// pos 9 and 8 use fixed drawables. Any other pos builds a drawable name from the level
		// number, so level 12 looks up "bill_board_consume_level_12"; getIdentifier returns 0 when
		// no such drawable exists.
		int slevelImg;
		if(data.optJSONObject("slevel").optInt("pos")==9){
			slevelImg = R.drawable.bill_board_consume_level_37;
		}else if(data.optJSONObject("slevel").optInt("pos")==8){
			slevelImg = R.drawable.bill_board_consume_level_36;
		}else {
			slevelImg = getActivity().getResources()
					.getIdentifier("bill_board_consume_level_" + data.optJSONObject("slevel").optInt("level"), "drawable",
							"com.teltaria.zhanqiAndroid");
		}

		// A level of 0 hides the badge, so the id chosen above is not applied in that case.
		if (data.optJSONObject("slevel").optInt("level")==0) {
			slevelImage.setVisibility(View.GONE);
		} else {
			slevelImage.setVisibility(View.VISIBLE);
			slevelImage.setBackgroundResource(slevelImg);
		}

		// A level of 0 hides the text; level 5 shows "LV 5".
		if (data.optJSONObject("plevel").optInt("level") == 0) {
			levelText.setVisibility(View.GONE);
		} else {
			levelText.setVisibility(View.VISIBLE);
			levelText.setText("LV " + data.optJSONObject("plevel").optInt("level"));
		}

		// optString yields an empty string for a missing key, so an absent location is hidden as
		// well.
		if (TextUtils.isEmpty(data.optString("loc"))) {
			locationText.setVisibility(View.GONE);
		} else {
			locationText.setVisibility(View.VISIBLE);
			locationText.setText(data.optString("loc"));
		}

		// Each count is label, newline, then number formatted by ListViewUtils.formatCount, so the
		// label sits above the value.
		followNumText.setText("关注\n" + ListViewUtils.formatCount(data.optInt("followCnt")));
		fansNumText.setText("粉丝数\n" + ListViewUtils.formatCount(data.optInt("fansCnt")));
		friendsNumText.setText("好友数\n" + ListViewUtils.formatCount(data.optInt("friendCnt")));
		// Reads the profile's own isAnchor field, not the dialog's isAnchor argument; firepower
		// shows only when it equals 1.
		if (data.optInt("isAnchor")!=1) {
			//显示普通用户接口
			firePowerText.setVisibility(View.GONE);
		} else {
			//显示主播接口
			firePowerText.setVisibility(View.VISIBLE);
			firePowerText.setText("火力值\n" + ListViewUtils.formatCount(data.optInt("firepower")));
		}

		isFollowing = data.optInt("isFollow") == 1;
		refreshFollowText();

		//用户如果为自己的话，隐藏管理、关注、私聊和道具按钮。
		if(AppPrefs.getInstance().getUserUid().equals(""+ uid)){
			manageButton.setVisibility(View.GONE);
			followText.setVisibility(View.GONE);
			chatText.setVisibility(View.GONE);
			propsText.setVisibility(View.GONE);
			homepageText.setText("进入主页");
			friendsNumText.setVisibility(View.VISIBLE);
		}else {
			manageButton.setVisibility(View.VISIBLE);
			followText.setVisibility(View.VISIBLE);
			chatText.setVisibility(View.VISIBLE);
			propsText.setVisibility(View.VISIBLE);
			homepageText.setText("主页");
			friendsNumText.setVisibility(View.GONE);
		}
	}

	/**
	 * When the dialog's isAnchor flag is set, the anchor background wins over any tier. Otherwise
	 * pos 1 to 9 pick tier backgrounds.
	 */
	@SuppressLint("ResourceAsColor")
	private void applyLevelBackground(int pos) {
		if (isAnchor){
			mainView.setBackgroundResource(R.drawable.user_dialog_bg_anchor);
		}else{
			switch (pos) {
				case 1:
					mainView.setBackgroundResource(R.drawable.user_dialog_bg_bronze);
					break;
				case 2:
					mainView.setBackgroundResource(R.drawable.user_dialog_bg_silver);
					break;
				case 3:
					mainView.setBackgroundResource(R.drawable.user_dialog_bg_gold);
					break;
				case 4:
					mainView.setBackgroundResource(R.drawable.user_dialog_bg_platinum);
					break;
				case 5:
					mainView.setBackgroundResource(R.drawable.user_dialog_bg_diamond);
					break;
				case 6:
					mainView.setBackgroundResource(R.drawable.user_dialog_bg_master);
					break;
				case 7:
					mainView.setBackgroundResource(R.drawable.user_dialog_bg_king);
					break;
				case 8:
					mainView.setBackgroundResource(R.drawable.user_dialog_bg_god);
					break;
				case 9:
					mainView.setBackgroundResource(R.drawable.user_dialog_bg_creator);
					break;
				// Only this fallback recolours text and icons to the dark variants; the tier
				// branches keep the colours from the layout.
				default:
					mainView.setBackgroundResource(R.drawable.user_dialog_bg_normal);
					//管理按钮字体颜色
					int colorNor = getResources().getColor(R.color.lv_B_title_color);
					manageButton.setTextColor(colorNor);
					//关闭按钮颜色
					closeButton.setImageResource(R.drawable.user_dialog_close_dark);
					//昵称字体颜色
					nicknameText.setTextColor(colorNor);
					//地址字体颜色
					locationText.setTextColor(colorNor);
					locationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_dialog_location_dark, 0, 0, 0);
					//关注和粉丝字体颜色
					followNumText.setTextColor(colorNor);
					fansNumText.setTextColor(colorNor);
					friendsNumText.setTextColor(colorNor);
					//火力值字体颜色
					firePowerText.setTextColor(colorNor);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Created up front but used only by the homepage branch.
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.user_dialog_close_btn:
			dismiss();
			break;
		case R.id.user_dialog_manage:
			//跳转到管理部分
			if (!AppPrefs.getInstance().isUserTokenInvalid()){
				LayoutInflater inflater = LayoutInflater.from(activityContext);
				View popView = inflater.inflate(R.layout.dialog_manage_pop_layout, null, false);
				// The overrides swap the arrow on manageButton to up when the popup opens and to
				// down when it closes. setBounds is required because setCompoundDrawables uses the
				// drawable's bounds exactly as set.
				final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT){
					@Override
					public void dismiss() {
						super.dismiss();
						Drawable drawable = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.main_rank_tag_down_selector);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						manageButton.setCompoundDrawables(null,null,drawable,null);
					}

					@Override
					public void showAsDropDown(View anchor, int xoff, int yoff) {
						super.showAsDropDown(anchor, xoff, yoff);
						Drawable drawable = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.main_rank_tag_up_selector);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						manageButton.setCompoundDrawables(null,null,drawable,null);
					}
				};
				// With outside touches enabled, a background drawable and focus, a tap outside the
				// popup or Back closes it.
				popupWindow.setOutsideTouchable(true);
				popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				popupWindow.setFocusable(true);
				// Kept in a field so the success callback in toggleBlock can relabel it.
				blockText = (TextView) popView.findViewById(R.id.pop_block);
				if (blockStatus == 1) {
					blockText.setText("取消屏蔽");
				} else {
					blockText.setText("屏蔽");
				}
				// Report only shows a toast and closes the popup; no request is sent from here.
				popView.findViewById(R.id.pop_report).setOnClickListener(new ThrottledClickListener() {
					@Override
					public void onThrottledClick(View v) {
						showToast("举报成功");
						popupWindow.dismiss();
					}
				});
				popView.findViewById(R.id.pop_block).setOnClickListener(new ThrottledClickListener() {
					@Override
					public void onThrottledClick(View v) {
						toggleBlock();
					}
				});
				// API 21 and above get an elevation shadow. Older versions instead get a
				// background drawable on the container, if the layout has one.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					popupWindow.setElevation(ZhanqiApplication.dip2px(5.0f));
				} else if (popView.findViewById(R.id.ll_container)!=null){
					popView.findViewById(R.id.ll_container).setBackgroundResource(R.drawable.tag_pop_bg);
				}
				popupWindow.showAsDropDown(manageButton);
			} else {
				Toast.makeText(activityContext, "请登录", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.user_dialog_avatar:
		// Avatar and homepage taps share this branch; uid goes as a String extra here, unlike the
		// int extra used for chat.
		case R.id.user_dialog_homepage:
			// 跳到主页
			intent.setClass(getActivity(), UserHomePageActivity.class);
			intent.putExtra("uid", ""+uid);
			startActivity(intent);
			ZhanqiApplication.getCountData("datawindows_homepage", new HashMap<String,String>(1){{put("uid", String.valueOf(uid));}});
			dismiss();
			break;
		case R.id.user_dialog_follow:
			// 关注
			toggleFollow();
			// The stat event is recorded on every tap, even when toggleFollow redirects to login.
			ZhanqiApplication.getCountData("datawindows_focus", new HashMap<String,String>(1){{put("uid", String.valueOf(uid));}});
			break;
		case R.id.user_dialog_chat:
			// 私聊
			openChat();
			break;
		case R.id.user_dialog_props:
			showPropsDialog();
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Has no login check of its own; it is reached only from the popup, which the manage branch
	 * opens for logged-in viewers. blockStatus 0 sends operate "add" and anything else sends
	 * "remove".
	 */
	private void toggleBlock() {
		final String url = ApiUrls.blockUserPageUrl();
		//发起屏蔽或取消屏蔽请求
		Map<String,Object> params = new HashMap<>();
		params.put("userId",uid);
		if (blockStatus == 0){
			params.put("operate","add");
		}else{
			params.put("operate","remove");
		}
		HttpClient.fetchWithParams(url,params, new HttpResponseHandler(){
			@Override
			public void onFail(int code, String message) {
				super.onFail(code, message);
				// Shows the server's failure message as is.
				Toast.makeText(activityContext,message,Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onNetError(int errorCode) {
				super.onNetError(errorCode);
			}
			@Override
			public void onSuccess(JSONObject ret, String msg) throws JSONException {
				super.onSuccess(ret, msg);
				// Flips blockStatus and the label only on success, so a failed request leaves the
				// popup unchanged.
				if(blockStatus == 0){
					blockText.setText("取消屏蔽");
					Toast.makeText(activityContext,"屏蔽成功",Toast.LENGTH_SHORT).show();
					blockStatus = 1;
				}else{
					blockText.setText("屏蔽");
					Toast.makeText(activityContext,"已取消屏蔽",Toast.LENGTH_SHORT).show();
					blockStatus = 0;
				}
				JSONArray jsonArrayList = ret.optJSONArray("blockedUser");

				// When the response carries a blockedUser array, the shared blockedUserMap is
				// cleared and refilled from it, keyed by each parsed user's uid. Clearing first
				// drops users who are no longer blocked. A missing array leaves the map as it was.
				if (jsonArrayList!=null) {
					if (LiveRoomInfo.getInstance().blockedUserMap.size()>0){
						LiveRoomInfo.getInstance().blockedUserMap.clear();
					}
					Gson gson = new Gson();
					for (int i = 0; i < jsonArrayList.length(); i ++){
						BlockedUser blockedUser = gson.fromJson(jsonArrayList.optString(i),BlockedUser.class);
						LiveRoomInfo.getInstance().blockedUserMap.put(blockedUser.getUid(),blockedUser);
					}
				}

			}
		});
	}

	/**
	 * 跳转到道具使用对话框
	 */
	private void showPropsDialog() {
		// Without a valid token the viewer is sent to login and the props dialog never opens.
		if (AppPrefs.getInstance().isUserTokenInvalid()) {
			openLogin();
			dismiss();
			return;
		}
		ZhanqiApplication.getCountData("datawindows_item", null);
		// In full-screen mode an event is posted before the props dialog is shown, so subscribers
		// see it first.
		if (isFullScreen){
			EventBus.getDefault().post(new InteractivePropsUseDialog.PropsDialogShownEvent());
		}
		// Shown through this fragment's FragmentManager with the same room, target user, nickname
		// and anchor flag.
		InteractivePropsUseDialog.newInstance(roomId, uid, nickname, isAnchor).show(getFragmentManager(), "InteractivePropsDialog");

	}

	/**
	 * 切换对该用户的关注状态
	 */
	private void toggleFollow() {
		if (AppPrefs.getInstance().isUserTokenInvalid()) {
			openLogin();
			dismiss();
			return;
		}
		String url;
		// The endpoint follows the current state, so the same tap either follows or unfollows.
		if (isFollowing) {
			url = ApiUrls.unfollowPageUrl();
		} else {
			url = ApiUrls.followPageUrl();
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		HttpResponseHandler handler = new HttpResponseHandler() {
			@Override
			public void onFail(int errorno, String msg) {
				showToast(msg);
			}

			@Override
			public void onSuccess(JSONObject ret, String msg) {
				// The flag flips only after the server confirms, so a failed request keeps the old
				// label.
				isFollowing = !isFollowing;
				if (isFollowing) {
					showToast("关注成功");
				} else {
					showToast("关注取消");
				}
				// The room follow flag is written, and the listener notified, only when the
				// dialog was opened for the anchor.
				if (isAnchor) {
					LiveRoomInfo.getInstance().isFollow = isFollowing;
				}
				refreshFollowText();
				if (isAnchor && followListener != null) {
					followListener.onFollowChanged(isFollowing);
				}
			}
		};
		HttpClient.fetchWithParams(url, params, handler);
	}

	/**
	 * 显示一个Toast
	 * @param msg 要显示的消息文字
	 */
	private void showToast(String msg) {
		// Network callbacks can arrive after the fragment is detached; with no activity the toast
		// is skipped. Null or empty messages are skipped too.
		if (getActivity() == null) return;
		if (msg != null && !msg.equals("")) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Removing the title and clearing the window background leaves only the layout's own
		// background visible.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));

		View view = inflater.inflate(R.layout.user_dialog_view, container);
		mainView = view.findViewById(R.id.user_dialog_main_view);
		manageButton = (TextView) view.findViewById(R.id.user_dialog_manage);
		closeButton = (ImageButton) view.findViewById(R.id.user_dialog_close_btn);
		avatarImage = (FrescoImage) view.findViewById(R.id.user_dialog_avatar);
		nicknameText = (TextView) view.findViewById(R.id.user_dialog_nickname);
		levelText = (TextView) view.findViewById(R.id.user_dialog_level);
		slevelImage = (ImageView) view.findViewById(R.id.user_dialog_slevel);
		locationText = (TextView) view.findViewById(R.id.user_dialog_location);
		followNumText = (TextView) view.findViewById(R.id.user_dialog_follow_num);
		fansNumText = (TextView) view.findViewById(R.id.user_dialog_fans_num);
		followText = (TextView) view.findViewById(R.id.user_dialog_follow);
		chatText = (TextView) view.findViewById(R.id.user_dialog_chat);
		homepageText = (TextView) view.findViewById(R.id.user_dialog_homepage);
		propsText = (TextView) view.findViewById(R.id.user_dialog_props);
		friendsNumText = (TextView) view.findViewById(R.id.user_dialog_friends_num);
		firePowerText = (TextView) view.findViewById(R.id.user_dialog_fire_power);
		manageButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		followText.setOnClickListener(this);
		chatText.setOnClickListener(this);
		homepageText.setOnClickListener(this);
		propsText.setOnClickListener(this);

		roomId = getArguments().getInt("roomId");
		isAnchor = getArguments().getBoolean("isAnchor");
		// State is restored only when this instance has no profile and the saved Bundle holds one,
		// which is the recreation path. If parsing fails, userData stays null.
		if (userData == null && savedInstanceState != null && savedInstanceState.containsKey("userData")) {
			uid = savedInstanceState.getInt("uid");
			isFullScreen = savedInstanceState.getBoolean("isFullScreen");
			blockStatus = savedInstanceState.getInt("blockStatus");
			try {
				userData = new JSONObject(savedInstanceState.getString("userData"));
				nickname = userData.optString("nickname");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Runs after the restore step, so a recreated dialog binds the restored profile.
		bindUserData();

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The profile is written only when present, which is why the restore step checks
		// containsKey("userData").
		if (userData != null) {
			outState.putString("userData", userData.toString());
		}
		outState.putInt("uid", uid);
		outState.putBoolean("isFullScreen", isFullScreen);
		outState.putInt("blockStatus", blockStatus);
	}
	
	/**
	 * The dialog appears only after the profile request succeeds. Failure or a network error shows
	 * nothing.
	 */
	public void showFor(final Activity activity, int uid) {
		activityContext = activity;
		this.uid = uid;

		String url = ApiUrls.profileMiniPageUrl();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		HttpResponseHandler callback = new HttpResponseHandler(){

			@Override
			public void onFail(int code, String message) {
				super.onFail(code, message);
			}

			@Override
			public void onNetError(int statusCode) {
				super.onNetError(statusCode);
			}

			@Override
			public void onSuccess(JSONObject data, String t) {
				//主播数据
				Log.v("zhangsan","主播数据"+data.toString());
				userData=data;

				nickname = data.optString("nickname");
				// The block state comes from the same profile response, before the dialog is
				// shown.
				blockStatus = data.optInt("inMyBlockList");
				
				// Added to the activity's FragmentManager under the tag "userDialog".
				show(activity.getFragmentManager(), "userDialog");
				
			}
		};
		HttpClient.fetchWithParams(url, params, callback);
	}

	public void showForFullScreen(final Activity activity, int uid, boolean isFullScreen){
		// Set before the fetch, so the flag is in place for the props dialog and for saved state.
		this.isFullScreen = isFullScreen;
		showFor(activity, uid);
	}

	/**
	 * Optional; a null listener is skipped when the follow state changes.
	 */
	private FollowListener followListener;

	public void setFollowListener(FollowListener listener) {
		followListener = listener;
	}

	/**
	 * Receives the new follow value after a successful toggle.
	 */
	public interface FollowListener {
		void onFollowChanged(boolean newFollowValue);
	}

}
