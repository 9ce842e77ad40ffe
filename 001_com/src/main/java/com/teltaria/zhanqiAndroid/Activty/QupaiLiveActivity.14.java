package com.teltaria.zhanqiAndroid.Activty;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Adapter.FireItemAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.FansEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardEnterView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalSlideView;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.RichManAnimView;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.player.widget.YfCloudPlayer;

import app.adapter.PropsBagPagerAdapter;
import app.adapter.GiftPagerAdapter;
import app.chat.ChatClient;
import app.util3.HttpResponseHandler;
import app.util3.SettingsStore;
import app.util3.HttpHelper;
import app.util3.Logger;
import app.util3.ZhanqiUrls;
import app.util3.AnchorCard;
import app.util3.PropsManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class QupaiLiveActivity extends BaseLiveActivity
		implements View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener,
		YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener,
		IMediaPlayer.OnErrorListener,
		IMediaPlayer.OnPreparedListener,
		IMediaPlayer.OnInfoListener,
		IMediaPlayer.OnCompletionListener
		, View.OnLayoutChangeListener,TMCPListener
		,PropsManager.PropsListener
		,ViewPager.h_2
		,SystemNotificationView.OnNotificationClickListener
		,RecommendRoomView.OnRecommendRoomClickListener
		,PullToRefreshBase.e_2{

	public GiftPagerAdapter bottomSheetHelper;
	public TextView titleText;
	public FireItemAdapter fireItemAdapter;
	public ZQDanmuView danmuView;
	public PropsBagPagerAdapter bagPagerAdapter;
	public AnchorCard anchorCard;
	public RecyclerView chatRecyclerView;
	public LinearLayout bottomBar;
	public View anchorView;
	public FrescoImage avatarImage;
	public int currentState;
	public TextView countdownText;
	public TextView onlineCountView;
	public Button followButton;
	public View bottomBarView;
	public FansEnterView fansEnterView;
	public GuardEnterView guardEnterView;
	public int lastGiftIndex;
	public ImageButton fullscreenButton;
	public HorizontalSlideView horizontalSlideView;
	public RichManAnimView richManAnimView;
	public ImageView coverImage;
	public RelativeLayout giftPanTopBar;
	public PeriscopeLayout periscopeLayout;
	public int guardLevel;
	public RelativeLayout topLayout;
	public RelativeLayout bottomLayout;
	public View giftPanelView;
	public long beginTime;
	public long finishTime;
	public RecordButton recordButton;
	public TextView countText2;
	public RelativeLayout bottomLayout2;
	public boolean isPortrait;
	public RelativeLayout chatLayout;
	public RelativeLayout bottomRightLayout;
	public int screenState;
	public NestedViewPager giftViewPager;
	public boolean stateFlag;
	public GridView fireGrid;
	public int roomId;
	public NestedViewPager bottomViewPager;
	public Context context;
	public FrameLayout playerContainer;
	public View bagPanTitleBar;
	public Object lockObject;
	public View bagPanTopTitleBar;
	public FrescoImage backgroundAvatar;
	public TextView noticeText;
	public TextView endNameView;
	public ImageView iconImage;
	public TextView hintText;
	public Button confirmButton;
	public TextView infoText;
	public View bagPanTopPropsBtn;
	public Handler handler;
	public Button actionButton;
	public SettingsStore settingsStore;
	public long startTime;
	public ImageView heartImage;
	public ImageView flameIcon;
	public Button fullscreenComboButton;
	public final int messageCodeOne;
	public final int messageCodeTwo;
	public final int messageCodeThree;
	public String roomKey;
	public View headerView;
	public View contentView;
	public ImageView logoImage;
	public View emptyView;
	public int positionX;
	public int positionY;
	public boolean bindingDone;
	public int sortMode;
	public boolean hasLoaded;
	public int userGuardLevel;
	public List<RoomListInfo> roomList;
	public int currentRoomIndex;
	public int chatMode;
	public boolean canUseProps;
	public int selectedIndex;
	public boolean pendingRefresh;
	public boolean pendingUpdate;
	public int tabIndex;
	public int currentPage;
	public int blockIndex;
	public int blockPageIndex;

	public static class JsonHolder {
		public JSONObject data;
	}

	public static class CoverUrlHolder {
		public String text;

	}

	/**
	 * Every callback does nothing and returns false, so a detector using this listener reports no
	 * gesture as handled. Override only the callbacks that are needed.
	 */
	public class EmptyGestureListener implements GestureDetector.OnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
								float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	private void showAnchorCard(){
		// Each successful load builds a new dialog and replaces the stored one. A failure only
		// logs the code and message, and no dialog is created.
		anchorCard.loadPreview(liveRoomInfo.roomID, new AnchorCard.Callback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject data) {
				QupaiLiveActivity activity = QupaiLiveActivity.this;
				QupaiLiveActivity.setBusinessCardDialog(activity, new AnchorBusinessCardDialog(activity));
				QupaiLiveActivity.getAnchorCardDialog(QupaiLiveActivity.this).bindData(data);
				// Sharing first dismisses the card so the share flow is not shown beneath it.
				QupaiLiveActivity.getAnchorCardDialog(QupaiLiveActivity.this).setShareClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						QupaiLiveActivity.getAnchorCardDialog(QupaiLiveActivity.this).dismiss();
						QupaiLiveActivity.this.shareAnchorCard();
					}
				});
			}

			@Override
			public void onFail(int code, String errorMsg) {
				Log.i("AnchorBusinessCardInfo", "onFail: "+errorMsg+"("+code+")");
			}
		});
	}

	private void updateRoomSwitchButtons() {
		if (heartImage == null || flameIcon == null) {
			return;
		}
		// With no list or a single room there is nothing to switch to, and currentRoomIndex keeps
		// its old value.
		if (roomList == null || roomList.size() <= 1) {
			return;
		}
		// The loop does not stop at a match, so with duplicate ids the last one wins. With no
		// match the index is left unchanged.
		for (int i = 0; i < roomList.size(); i++) {
			if (roomList.get(i).roomId == roomId) {
				currentRoomIndex = i;
			}
		}
		// Modes 1 and 2 set the same background; any other mode leaves the backgrounds untouched.
		if (chatMode == 1) {
			heartImage.setBackgroundResource(R.drawable.change_room_vertical_bg);
			flameIcon.setBackgroundResource(R.drawable.change_room_vertical_bg);
		} else if (chatMode == 2) {
			heartImage.setBackgroundResource(R.drawable.change_room_vertical_bg);
			flameIcon.setBackgroundResource(R.drawable.change_room_vertical_bg);
		}
	}

	/**
	 * 刷新主播信息
	 */
	private void refreshAnchorInfo() {
		anchorView.setVisibility(View.VISIBLE);
		String nickName =  formatNickname(liveRoomInfo.nickName);
		int onLineUserCount = liveRoomInfo.onlineCount;
		String avatarPic = liveRoomInfo.avatarPic;
		boolean isFollow = liveRoomInfo.isFollow;
		countdownText.setText(nickName);
		onlineCountView.setText( onLineUserCount + "");
		avatarImage.setImageURI(avatarPic);
		backgroundAvatar.setImageURI(avatarPic);
		endNameView.setText(nickName);

		// Every call starts a new card request, so refreshing anchor info repeatedly reloads the
		// card.
		showAnchorCard();

	}

	/**
	 * 刷新主播关注按钮
	 */
	private void refreshFollowButton() {
		if (followButton == null) {
			return;
		}

		// The follow state comes from the LiveRoomInfo singleton, which loadFollowStatus writes,
		// not from the liveRoomInfo field.
		boolean isFollow = LiveRoomInfo.getInstance().isFollow;
		if (isFollow) {
			followButton.setVisibility(View.GONE);
			confirmButton.setText("已关注");
			confirmButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zq_button_round_gray_bg));
		} else {
			followButton.setVisibility(View.VISIBLE);
			confirmButton.setText("关  注");
			confirmButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.zq_button_round_blue_bg));
		}
	}

	private void refreshPropsList() {
		// Nothing is posted once the activity is finishing. The adapter update itself runs on the
		// UI thread, so callers on other threads can use this method.
		if (isFinishing()) return;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With no adapter yet, the viewer list is not applied.
				if (QupaiLiveActivity.getViewerAdapter(QupaiLiveActivity.this) != null) {
					QupaiLiveActivity.getViewerAdapter(QupaiLiveActivity.this).setViewers(QupaiLiveActivity.getViewerList(QupaiLiveActivity.this));
					QupaiLiveActivity.getViewerAdapter(QupaiLiveActivity.this).notifyDataSetChanged();
				}
			}
		});
	}

	// Static accessors used by the nested and anonymous classes
	public static View getRootView(QupaiLiveActivity activity) {
		return activity.contentView;
	}

	public static String setAnchorName(QupaiLiveActivity activity, String nickName) {
		activity.roomKey = nickName;
		return nickName;
	}

	public static void sendLike(QupaiLiveActivity activity, int hit) {
		activity.sendLikeCommand(hit);
	}

	public static void decreaseProps(QupaiLiveActivity activity, int index) {
		activity.reducePropsCount(index);
	}

	public static int setGuardLevel(QupaiLiveActivity activity, int level) {
		activity.guardLevel = level;
		return level;
	}

	public static int setTabIndex(QupaiLiveActivity activity, int tabIndex) {
		activity.tabIndex = tabIndex;
		return tabIndex;
	}

	public static int setScreenState(QupaiLiveActivity activity, int screenState) {
		activity.screenState = screenState;
		return screenState;
	}

	public static int setPositionX(QupaiLiveActivity activity, int positionX) {
		activity.positionX = positionX;
		return positionX;
	}

	public static int setSelectedIndex(QupaiLiveActivity activity, int selectedIndex) {
		activity.selectedIndex = selectedIndex;
		return selectedIndex;
	}

	public static int setCurrentState(QupaiLiveActivity activity, int currentState) {
		activity.currentState = currentState;
		return currentState;
	}

	public static int setPositionY(QupaiLiveActivity activity, int positionY) {
		activity.positionY = positionY;
		return positionY;
	}

	public static void sendMoveRoom(QupaiLiveActivity activity, int toRoomId) {
		activity.sendMoveRoomCommand(toRoomId);
	}

	public static int setCurrentPage(QupaiLiveActivity activity, int currentPage) {
		activity.currentPage = currentPage;
		return currentPage;
	}

	private void sendLikeCommand(int hit) {
		periscopeLayout.setLastLake(hit);

		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("cmdid","like");
			// "t" carries the last gift index alongside the hit value.
			localJSONObject.put("t", lastGiftIndex);
			localJSONObject.put("hit", hit);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// periscopeLayout is updated first, so the local like animation state changes even when no
		// chat client exists and the command is dropped.
		if (ChatClient.getInstance() == null) {
			return;
		}else{
			ChatClient.getInstance().onMessage(localJSONObject);
		}
	}

	// 移动房间;
	private void sendMoveRoomCommand(int toRoomId) {
		try {
			JSONObject json = new JSONObject();
			// The request goes through ChatClient.onMessage with cmdid "moveroomreq" and the
			// target room id.
			json.put("cmdid", "moveroomreq");
			json.put("roomid", toRoomId);
			ChatClient.getInstance().onMessage(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showToast2(int resId){
		Toast.makeText(QupaiLiveActivity.this, resId, Toast.LENGTH_SHORT).show();
	}

	private void toggleEmotPanel() {
		// This acts as a toggle. The first call opens the gift panel and sets bindingDone, and a
		// call while it is set hands off to resetLiveUi.
		if (!bindingDone) {
			setChatInputEnabled(false);
			bottomBar.setVisibility(View.VISIBLE);
			giftPanelView.setVisibility(View.VISIBLE);
			bottomBarView.setVisibility(View.GONE);
			// In sort mode 2 the combo and action buttons keep whatever visibility they already
			// had.
			if (sortMode != 2){
				fullscreenComboButton.setVisibility(View.VISIBLE);
				actionButton.setVisibility(View.VISIBLE);
			}
			removeEmotViewPan();
			bindingDone = true;
		} else {
			resetLiveUi();
		}
	}

	/**
	 * 是否是高等级用户（等级不低于 10）
	 */
	private boolean isUserHighLevel() {
		// Level 10 counts as high and level 9 does not.
		return liveRoomInfo.userLevelData.getLevel() >= 10;
	}

	/**
	 * The compact layout hides the chat list, shows eight fire columns instead of four, puts props
	 * icons on the left and lets props be used. applyFullScreenLayout undoes each of these, so a
	 * change here usually needs its mirror there.
	 */
	private void applySmallScreenLayout() {

		// video size layout

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.topMargin = 0;
		playerContainer.setLayoutParams(params);
		if (isPortrait) {
			fullscreenButton.setVisibility(View.GONE);
		} else {
			fullscreenButton.setVisibility(View.VISIBLE);
		}

		animateViews(recordButton,countText2);

		// 聊天列表
		chatRecyclerView.setVisibility(View.GONE);

		// 弹幕
		danmuView.setVisibility(View.VISIBLE);

		// 礼物界面顶部padding
		FrameLayout.LayoutParams giftViewPagerParams = (FrameLayout.LayoutParams) giftViewPager.getLayoutParams();
		giftViewPagerParams.topMargin = ZhanqiApplication.dip2px(3);
		giftViewPager.setLayoutParams(giftViewPagerParams);

		// 礼物界面
		FrameLayout.LayoutParams fireViewParams = (FrameLayout.LayoutParams) fireGrid.getLayoutParams();
		fireViewParams.topMargin = ZhanqiApplication.dip2px(19);
		fireGrid.setLayoutParams(fireViewParams);
		// The full layout uses four columns; these two counts must match the item sizes the fire
		// adapter expects for each layout.
		fireGrid.setNumColumns(8);

		// 礼物界面底部padding
		LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams) bottomViewPager.getLayoutParams();
		viewPagerParams.topMargin = ZhanqiApplication.dip2px(10);
		bottomViewPager.setLayoutParams(viewPagerParams);

		// bottom bar
		chatLayout.setVisibility(View.GONE);
		bottomRightLayout.setVisibility(View.GONE);
		giftPanTopBar.setVisibility(View.VISIBLE);
		bagPanTitleBar.setVisibility(View.GONE);
		// Sort mode 2 hides the bottom layout and the combo button and shows the bag top title
		// instead.
		if (sortMode == 2){
			bottomLayout.setVisibility(View.GONE);
			fullscreenComboButton.setVisibility(View.GONE);
			bagPanTopTitleBar.setVisibility(View.VISIBLE);
		}else {
			bottomLayout.setVisibility(View.VISIBLE);
			fullscreenComboButton.setVisibility(View.VISIBLE);
			bagPanTopTitleBar.setVisibility(View.GONE);
		}

		// bottom layout
		LinearLayout.LayoutParams bottomLayoutParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ZhanqiApplication.dip2px(105));
		bottomLayout2.setLayoutParams(bottomLayoutParam);

		// Props are usable only in the small layout; applyFullScreenLayout sets this back to
		// false.
		canUseProps = true;

		// Adapters may not exist yet when the layout is first applied, so each refresh runs only
		// if its adapter was created.
		if (bottomSheetHelper != null) {
			refreshGiftAdapter();
		}
		if (fireItemAdapter != null) {
			fireItemAdapter.notifyDataSetChanged();
		}

		if (bagPagerAdapter != null){
			bagPagerAdapter.setIconOnLeft(true);
			installPropsPan();
		}


		 dealGoogleAdViews(false);

		 setFullscreenLayout(false);
		 // 隐藏贵族等弹幕
		guardEnterView.hide();
		fansEnterView.hide();

	}

	/**
	 * In portrait the player fills its parent and the rich-man animation gets the 16:9 strip 137dp
	 * from the top. In landscape the two swap: the player takes the strip and the animation fills
	 * the parent.
	 */
	private void applyFullScreenLayout() {

		// video size layout
		if (isPortrait) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			params.topMargin = 0;
			playerContainer.setLayoutParams(params);
			// Chat mode 2 in portrait forces portrait orientation and clears the landscape flag,
			// so the fullscreen button shows its enter icon again.
			if (chatMode == 2) {
				onRotateSetFullScreenFlags(false);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				isScreenLandscape = false;
				fullscreenButton.setImageResource(R.drawable.meipai_live_show_fullscreen_enter_view_btn_image);
			}
			fullscreenButton.setVisibility(View.GONE);

			FrameLayout.LayoutParams livePriseAnim = new FrameLayout.LayoutParams(
					ZhanqiApplication.ScreenWidth,
					ZhanqiApplication.ScreenWidth / 16 * 9
					);
			livePriseAnim.topMargin = ZhanqiApplication.dip2px(137);
			richManAnimView.setLayoutParams(livePriseAnim);


		} else {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ZhanqiApplication.ScreenWidth,
					ZhanqiApplication.ScreenWidth / 16 * 9);
			params.topMargin = ZhanqiApplication.dip2px(137);
			playerContainer.setLayoutParams(params);
			fullscreenButton.setVisibility(View.VISIBLE);

			FrameLayout.LayoutParams livePriseAnim = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
			);
			livePriseAnim.topMargin = 0;
			richManAnimView.setLayoutParams(livePriseAnim);
		}

		// 聊天列表
		chatRecyclerView.setVisibility(View.VISIBLE);
		// 弹幕
		danmuView.setVisibility(View.VISIBLE);

		// 礼物界面顶部padding
		FrameLayout.LayoutParams giftViewPagerParams = (FrameLayout.LayoutParams) giftViewPager.getLayoutParams();
		giftViewPagerParams.topMargin = ZhanqiApplication.dip2px(5);
		giftViewPager.setLayoutParams(giftViewPagerParams);

		// 礼物界面
		FrameLayout.LayoutParams fireViewParams = (FrameLayout.LayoutParams) fireGrid.getLayoutParams();
		fireViewParams.topMargin = ZhanqiApplication.dip2px(30);
		fireGrid.setLayoutParams(fireViewParams);
		fireGrid.setNumColumns(4);

		// 礼物界面底部padding
		LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams) bottomViewPager.getLayoutParams();
		viewPagerParams.topMargin = ZhanqiApplication.dip2px(8);
		bottomViewPager.setLayoutParams(viewPagerParams);

		// bottom bar
		chatLayout.setVisibility(View.VISIBLE);
		giftPanTopBar.setVisibility(View.GONE);
		if (sortMode == 2){
			bottomRightLayout.setVisibility(View.GONE);
			bagPanTitleBar.setVisibility(View.VISIBLE);
			bagPanTopPropsBtn.setVisibility(View.VISIBLE);
		}else {
			bottomRightLayout.setVisibility(View.VISIBLE);
			bagPanTitleBar.setVisibility(View.GONE);
			bagPanTopPropsBtn.setVisibility(View.VISIBLE);
		}
		// bottom layout
		LinearLayout.LayoutParams bottomLayoutParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ZhanqiApplication.dip2px(250));

		bottomLayout2.setLayoutParams(bottomLayoutParam);

		canUseProps = false;

		if (bottomSheetHelper != null) {
			refreshGiftAdapter();
		}
		if (fireItemAdapter != null) {
			fireItemAdapter.notifyDataSetChanged();
		}

		if (bagPagerAdapter != null){
			bagPagerAdapter.setIconOnLeft(false);
			installPropsPan();
		}

		dealGoogleAdViews(true);

		setFullscreenLayout(true);

	}

	// 获取禁言列表
	private void loadBlockList() {
		String blockListPageUrl = ZhanqiUrls.getBlockListPage(Integer.toString(roomId), blockIndex,blockPageIndex);
		HttpHelper.getUrl(blockListPageUrl, new SimpleJsonHttpResponseHandler(context) {

			@Override
			public void onFail(int code,String message){
				super.onFail(code,message);
				// On failure only the error state is shown; the stored block list is left as it
				// was.
				QupaiLiveActivity.getLoadingView2(QupaiLiveActivity.this).showError();
			}

			@Override
			public void onSuccess(JSONObject dic, String message) throws JSONException {
				super.onSuccess(dic, message);
				// A missing "cnt" reads as 0 and shows the empty state. The block list is still
				// replaced from the response either way.
				int aCnt = dic.optInt("cnt");
				if (aCnt == 0){
					QupaiLiveActivity.getLoadingView2(QupaiLiveActivity.this).showEmpty();
				}else {
					QupaiLiveActivity.getLoadingView2(QupaiLiveActivity.this).showContent();
				}
				QupaiLiveActivity activity = QupaiLiveActivity.this;
				QupaiLiveActivity.setBlockList(activity, QupaiLiveActivity.getBlockListInfo(activity).getBlockListInfos(dic));

				// The parsed list is stored even when no adapter exists yet, so a later adapter
				// can pick it up.
				if (QupaiLiveActivity.getBlockListAdapter(QupaiLiveActivity.this) != null) {
					QupaiLiveActivity.getBlockListAdapter(QupaiLiveActivity.this).setBlocks(QupaiLiveActivity.getBlockList(QupaiLiveActivity.this));
					Logger.verbose("禁言列表");
					QupaiLiveActivity.getBlockListAdapter(QupaiLiveActivity.this).notifyDataSetChanged();
				}
			}
		});
	}

	private  void loadGuardInfo() {
		// Without a token no request is sent and the guard fields keep their previous values.
		if(SettingsStore.getInstance().isTokenMissing()){
			return;
		}
		String getGuardStatus = ZhanqiUrls.getGuardStatus();
		Map<String, Object> params = new HashMap<>();
		// The room id is sent as a string taken from the singleton, not from the liveRoomInfo
		// field.
		params.put("roomid",""+LiveRoomInfo.getInstance().roomID);
		HttpHelper.postWithParams(getGuardStatus, params, new HttpResponseHandler() {
			@Override
			public void onFail(int code, String message) {
				super.onFail(code, message);
			}

			@Override
			public void onNetError(int statusCode) {
				super.onNetError(statusCode);
			}

			@Override
			public void onSuccess(JSONObject dic, String message) throws JSONException {
				super.onSuccess(dic, message);
				QupaiLiveActivity.setGuardRemainTime(QupaiLiveActivity.this, (long) dic.optInt("remaintime"));
				QupaiLiveActivity.setGuardAnchorName(QupaiLiveActivity.this, dic.optString("anchorname"));
				// An empty or missing "anchorname" falls back to the current room's nickname, so
				// the guard name is never left blank.
				if (TextUtils.isEmpty(QupaiLiveActivity.getGuardAnchorName(QupaiLiveActivity.this))) {
					QupaiLiveActivity activity = QupaiLiveActivity.this;
					QupaiLiveActivity.setGuardAnchorName(activity, activity.liveRoomInfo.nickName);
				}
				// Both checks together pass only a strictly positive remaining time. A missing
				// "remaintime" reads as 0, so end time, level and the loaded callback are skipped
				// and the earlier guard values stay as they were.
				if (QupaiLiveActivity.getGuardRemainTime(QupaiLiveActivity.this) != 0L
						&& QupaiLiveActivity.getGuardRemainTime(QupaiLiveActivity.this) >= 0L) {
					QupaiLiveActivity.setGuardEndTime(QupaiLiveActivity.this, dic.optLong("endtime"));
					QupaiLiveActivity.setGuardLevel(QupaiLiveActivity.this, dic.optInt("level"));
					QupaiLiveActivity activity = QupaiLiveActivity.this;
					activity.userGuardLevel = QupaiLiveActivity.getGuardLevel(activity);
					LiveRoomInfo.getInstance().guard = dic.optInt("level");
					QupaiLiveActivity.onGuardInfoLoaded(QupaiLiveActivity.this);
				}
			}
		});

	}


	/**
	 * 获取关注状态
	 */
	private void loadFollowStatus() {
		String roomViewerURL = ZhanqiUrls.getRoomViewer();
		Map<String, Object> params = new HashMap<>();
		// The follow status is looked up by the anchor's id, not by the room id.
		params.put("uid", liveRoomInfo.AnchorID);
		HttpHelper.postWithParams(roomViewerURL, params, new SimpleJsonHttpResponseHandler(this) {
			@Override
			public void onSuccess(JSONObject dic, String message) throws JSONException {
				// A missing "isFollow" key reads as false, so the room then shows as not followed.
				LiveRoomInfo.getInstance().isFollow = dic.optBoolean("isFollow");
				QupaiLiveActivity.onFollowStatusLoaded(QupaiLiveActivity.this);
			}
		});
	}



}
