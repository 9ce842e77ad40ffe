package com.teltaria.zhanqiAndroid.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.OnClick;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.LiveActivty;
import com.teltaria.zhanqiAndroid.Activty.MedalManagerActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.Adapter.ChatBarrageListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.FuncItemBean;
import com.teltaria.zhanqiAndroid.Bean.GoldenEggBean;
import com.teltaria.zhanqiAndroid.Bean.GoldenEggParser;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.CustomView.BanSlideViewPager;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView;
import com.teltaria.zhanqiAndroid.CustomView.RedEnvelopeDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.RoomActivityBar;
import com.teltaria.zhanqiAndroid.CustomView.RoomChatFollowView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.R2;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.InteractiveTaskDialog;

import app.fragment.BaseLifecycleFragment;
import app.analytics.Analytics;
import app.lib.framework.user.UserManager;
import app.live.popup.GiftPanel;
import app.util3.AdManager;
import app.util3.IxteRenManager;
import app.lib.main.util.ApiUrls;
import app.util3.AppLogReporter;
import app.lib.main.util.HttpClient;
import app.lib.main.util.Logger;
import app.lib.main.util.SettingsStore;
import app.util3.SgsGiftPanel;
import app.util3.SoftKeyboardHelper;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomChatFragment extends BaseLifecycleFragment implements View.OnClickListener, SoftKeyboardHelper.SoftKeyboardListener {


	public ImageView mMoreImage;
	public ImageView mEmotImage;

	public boolean isGiftPop;
	public LinearLayout mGiftViewLLy;
	public View mGiftViewPan;
	public LinearLayout mChatRoomBottomBar;
	public int firebroCount;

	public LinearLayout mChatRoomInputLayout;


	public String goldenEggSenderName;
	public int goldenEggType;
	public String redEnvelopeSenderName;
	public int redEnvelopeType;
	public int firebroPos;
	public List<ImageView> firebroImageList;

	public Context mContext;
	public LiveActivty liveActivty;
	public LinearLayoutManager mLayoutManager;
	public ChatBarrageListAdapter chatRoomBarrageListAdapter;
	public RecyclerView mBarrageList;
	public ImageView mGiftImage;
	public BanSlideViewPager mFirebroViewPager;
	public FirebroPagerAdapter mFirebroPagerAdapter;
	public int firebroDelay;
	public TextView mFirebroCurText;
	public TextView mFirebroTotalText;

	public TextView mFirebroClock;
	public View mFirebroLayout;
	public View mFirebroAnimLayout;
	public LinearLayout mRoomInteractionButtons;
	public TextView switchFirebroBtn;

	public int newMsgNum;
	public TextView mNewChatNumText;
	public boolean isChatMode;

	public RoomChatFollowView mRoomChatFollowView;
	@SuppressLint("HandlerLeak")
	public Handler mHandler;

	public int userZhanqibi;//展奇币
	public int userGold;//金币


	public ImageView mChatTypeColorIv;

	public boolean isClickEmotOrFanscard;//点击粉丝勋章和表情，即使自动收起键盘也不把更多按钮显示出来
	public FrameLayout flFansMedal;

	public PopupWindow mBlockManagePop;


	/**
	 * Adds one firework page and refreshes the counter, which is 1-based. With three pages and the
	 * pager on item 0 it reads "1" and "/3". Does nothing until both the adapter and the activity
	 * are set.
	 */
	private void showFirebroLayout(final JSONObject obj) {
		if (mFirebroPagerAdapter != null && liveActivty != null) {

			mFirebroLayout.setVisibility(View.VISIBLE);
			mFirebroClock.setVisibility(View.GONE);

			mFirebroPagerAdapter.addInfo(obj);
			mFirebroTotalText.setText("/" + String.valueOf(mFirebroPagerAdapter.getCount()));
			mFirebroCurText.setText(String.valueOf(mFirebroViewPager.getCurrentItem() + 1));

			// Message 3 is scheduled only when there is more than one page and none is pending, so
			// repeated calls never stack timers.
			if (mFirebroPagerAdapter.getCount() > 1 && !mHandler.hasMessages(3)) {
				mHandler.sendEmptyMessageDelayed(3, 3000);
			}
		}
	}

	/**
	 * Drives the explode animation in steps. Each step clears every image's animation, then either
	 * adds another image or ends the sequence.
	 */
	private void showFirebroAnimLayout() {


		if (firebroImageList != null) {
			Logger.verbose("RoomChatFragment showFirebroAnimLauout():" + firebroPos + firebroImageList.size());
			for (int i = 0; i < firebroImageList.size(); i++) {
				firebroImageList.get(i).clearAnimation();

			}

			// The count is compared with 15, so a sequence started from zero adds 15 images before
			// it stops.
			if (firebroCount < 15 || mFirebroLayout == null || mFirebroAnimLayout == null) {

				firebroCount++;
				addExplodeAnimImage();
			} else {

				// Ending path: tags every image true, empties the list and returns without
				// rescheduling, so the loop stops here. The page layout comes back only if the
				// adapter still holds pages.
				for (int i = 0; i < firebroImageList.size(); i++) {
					firebroImageList.get(i).setTag(true);
				}
				firebroImageList.clear();
				if (mFirebroPagerAdapter != null && mFirebroPagerAdapter.getCount() > 0) {
					mFirebroLayout.setVisibility(View.VISIBLE);
				}
				mFirebroAnimLayout.setVisibility(View.GONE);

				return;
			}
		}
		// Removing the pending runnable first leaves at most one step queued. This also runs when
		// the image list is null.
		mHandler.removeCallbacks(firebroRunnable);
		mHandler.postDelayed(firebroRunnable, firebroDelay);
	}


	public Runnable firebroRunnable;

	/**
	 * Empty text and a detached fragment are both ignored.
	 */
	private void showMessage(String str) {
		if (getActivity() != null && !TextUtils.isEmpty(str)) {
			Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
		}

	}

	public InteractiveTaskDialog mInteractiveTaskDialog;

	private void showUnfollowSbView(boolean show) {
		liveActivty.setFavouriteStatus(show);

	}

	/**
	 * The image ad is hidden before the activity bar loads. The close callback always sets the
	 * close button and the bar container to the same visibility.
	 */
	private void showWebAd(JSONObject webAd) {
		LiveRoomInfo roomInfo = LiveRoomInfo.getInstance();
		sdvImageAd.setVisibility(View.GONE);
		ZhanqiApplication.getCountData("gamelive_banner_show", null);
		activityBar.loadActivityPage(liveActivty, roomInfo.gameID, roomInfo.roomID, webAd, new RoomActivityBar.OnCloseCaller() {
			@Override
			public void onClosed(boolean visible) {
				mIvCloseAdBar.setVisibility(visible ? View.VISIBLE : View.GONE);
				mViewAdBar.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * When not logged in, only a message is shown and no request is sent. On success the follow
	 * flag, the chat head and the follow view are all updated.
	 */
	private void switchSubscribe() {
		if (SettingsStore.getInstance().isNotLogin()) {
			showMessage("\u60a8\u8fd8\u672a\u767b\u5f55");
			return;
		}
		String url = ApiUrls.getFollowUrl();
		Map<String, Object> params = new HashMap<>();
		params.put("uid", LiveRoomInfo.getInstance().AnchorID);
		HttpClient.post(url, params, new SimpleJsonHttpResponseHandler(mContext) {
			@Override
			public void onFail(int code, String message) {
				super.onFail(code, message);
			}

			@Override
			public void onSuccess(JSONObject data, String message) throws JSONException {
				super.onSuccess(data, message);
				showToast("\u5173\u6ce8\u6210\u529f");
				LiveRoomInfo.getInstance().isFollow = true;
				showChatHead(true);
				mRoomChatFollowView.hide();
			}
		});
	}

	public RoomActivityBar activityBar;
	public FrescoImage sdvImageAd;
	public ImageView mIvCloseAdBar;
	public RelativeLayout mViewAdBar;
	public GoldenEggDisplayLayout mLayoutGoodenEgg;
	public RedEnvelopeDisplayLayout mLayoutRedEnvelope;
	public SalvoDisplayLayout mLayoutSalvo;
	public SgsGiftPanel sgsGift;
	public GiftPanel sgsOnlineGift;
	public LinearLayout mChatColorChoseLayout;
	public FrameLayout mChatTypeChoseLayout;

	/**
	 * Builds a new dialog on every call. The anchor-task switch is read from IxteRenManager at
	 * open time.
	 */
	private void showInteractiveTaskDialog() {
		mInteractiveTaskDialog = new  InteractiveTaskDialog();

		if (sgsGift != null) {
			mInteractiveTaskDialog.setSgsGift(sgsGift);
		}

		mInteractiveTaskDialog.setIxteRenEnabled(IxteRenManager.getInstance().taskOpen);
		mInteractiveTaskDialog.setOnItemClickListener((adapter, view, position) -> {
			FuncItemBean funcItemBean = mInteractiveTaskDialog.getMoreAdapter().getFromDataSource(position);
			// Type 0 items are identified by drawable id. A login check that fails uses break, so
			// the dialog still gets dismissed below.
			if (funcItemBean.getType() == 0) {
				switch (funcItemBean.getDrawableId()) {
					case R.drawable.ic_more_sgs_gift:
						if (UserManager.isNotLoggedIn()) {
							entryLoginActivity();
							break;
						}
						// Matched by name, ignoring case, and sgsGift wins when both panels match.
						if (sgsGift != null && sgsGift.getName().equalsIgnoreCase(funcItemBean.getName())) {
							sgsGift.showView();
						}
						else if (sgsOnlineGift != null && sgsOnlineGift.getName().equalsIgnoreCase(funcItemBean.getName())) {
							sgsOnlineGift.showPanel();
						}
						break;

					case R.drawable.ic_more_guess://竞猜
					{
						liveActivty.showGuessView();
					}
					break;

					case R.drawable.ic_more_task_center: {
						if (UserManager.isNotLoggedIn()) {
							entryLoginActivity();
							break;
						}
						ZhanqiApplication.getCountData("live_mission_onClick", null);
						liveActivty.toMissionActivity();
					}
					break;
					case R.drawable.ic_more_sign_in: {
						if (liveActivty != null) {
							liveActivty.switchSign();
						}

						ZhanqiApplication.getCountData("gamelive_signature", null);
					}
					break;

					case R.drawable.ic_more_anchor_task:
					{
						IxteRenManager.getInstance().showTaskDialog();
					}
					break;
					case R.drawable.ic_more_slot_machine: {
						mSlotMachineStatusInfo = mInteractiveTaskDialog.getSlotMachineStatus();
						openSlotMachineDialog();
						ZhanqiApplication.getCountData("slotmachine_open", null);

					}
					break;
					default:
						break;
				}
			}
			else if (funcItemBean.getType() == 1) {
				// Type 1 items open a URL. Both returns below leave the dialog open, because they
				// skip the dismiss at the end.
				String url = funcItemBean.getUrl();
				if (TextUtils.isEmpty(url)) {
					return;
				}
				// 需登录直播间
				if (AdManager.shouldReplaceUid(url)) {
					LoginActivity.startLoginActivity(getActivity());
					return;
				}
				Intent intent = new Intent(getContext(), WebViewActivity.class);
				intent.putExtra("title", funcItemBean.getName());
				intent.putExtra("url", AdManager.replaceAdPlaceholders(getContext(), url));
				intent.putExtra("showShare", false);

				Analytics.onEvent("iveroom_hudong_ad",null);
				startActivity(intent);
			}
			else {
				funcItemBean.getType();
			}
			mInteractiveTaskDialog.dismiss();
		}).show(getChildFragmentManager(), "InteractiveTaskDialog");
	}

	public SlotMachineStatusInfo mSlotMachineStatusInfo;


	/**
	 * The colour row appears only while the colour-type button is selected.
	 */
	public void changeChatButton(boolean isOpen) {
		if (isOpen) {
			mChatTypeChoseLayout.setVisibility(View.VISIBLE);
			if (mChatTypeColorIv.isSelected()) {
				mChatColorChoseLayout.setVisibility(View.VISIBLE);
			} else {
				mChatColorChoseLayout.setVisibility(View.GONE);
			}
			mRoomInteractionButtons.setVisibility(View.GONE);
			flFansMedal.setVisibility(View.VISIBLE);
			mGiftImage.setVisibility(View.GONE);
			mEmotImage.setVisibility(View.VISIBLE);
			isChatMode = true;

		}

		else {
			mChatTypeChoseLayout.setVisibility(View.GONE);
			mChatColorChoseLayout.setVisibility(View.GONE);
			// After tapping the emoji or fans-medal button, closing stops here. The input-mode
			// buttons stay and isChatMode stays true.
			if (isClickEmotOrFanscard)return;


			mRoomInteractionButtons.setVisibility(View.VISIBLE);
			flFansMedal.setVisibility(View.GONE);
			mGiftImage.setVisibility(View.VISIBLE);
			mEmotImage.setVisibility(View.GONE);
			isChatMode = false;

		}
	}


	/**
	 * Hiding uses INVISIBLE, so the layout keeps its space. The icons are only switched on, never
	 * off, here.
	 */
	public void ShowMainInput(boolean showOrGone) {

		if (mChatRoomInputLayout != null) {
			if (showOrGone) {
				mChatRoomInputLayout.setVisibility(View.VISIBLE);
				mGiftImage.setVisibility(View.VISIBLE);
				mEmotImage.setVisibility(View.VISIBLE);
				mMoreImage.setVisibility(View.VISIBLE);
			} else {
				mChatRoomInputLayout.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * The field is cleared only when the popup was showing. A popup that is not showing stays
	 * referenced.
	 */
	public void CloseBlockManagePop() {
		if (mBlockManagePop != null && mBlockManagePop.isShowing()) {
			mBlockManagePop.dismiss();
			mBlockManagePop = null;
		}
	}

	/**
	 * Toggles the gift panel. isGiftPop must match what is on screen, or the toggle inverts.
	 */
	public void VerticalGiftitemsPan() {
		if (!isGiftPop) {
			// 礼物框的弹出方式
			mGiftViewLLy.setVisibility(View.VISIBLE);
			mGiftViewPan.setVisibility(View.VISIBLE);
			mChatRoomBottomBar.setVisibility(View.GONE);
			isGiftPop = true;
		} else {
			removeGiftitemsPan();
		}
	}

	public boolean checkSendGift() {
		// A user_room of 0 skips the room comparison, so roomID is parsed only for users who have
		// a room. A non-numeric roomID makes Integer.parseInt throw NumberFormatException.
		if (SettingsStore.getInstance().getInt("user_room") != 0 && SettingsStore.getInstance().getInt("user_room") == Integer.parseInt(LiveRoomInfo.getInstance().roomID)) {
			showMessage("抱歉，不能给自己送礼物");
			return false;
		} else {
			return true;
		}
	}


	/**
	 * The clear is posted to the UI thread because the adapter is changed there. It is a no-op
	 * when the fragment is detached.
	 */
	public void clearHistoryChats() {
		if (getActivity()!= null) {
			getActivity().runOnUiThread(() -> {
				if( chatRoomBarrageListAdapter != null){
					chatRoomBarrageListAdapter.clearHistoryChats();
				}
			});
		}

	}

	/**
	 * Adds the given amounts to the stored totals, so negative values subtract.
	 */
	public void addUserMoney(int gold, int zhangqibi) {
		this.userGold += gold;
		this.userZhanqibi += zhangqibi;
	}

	//赛艇或者红包/砸蛋
	public void dispatchGoldenEgg(JSONObject obj) {
		// The source checks are independent. "swordcnt" updates the egg count whatever the source
		// is.
		GoldenEggBean info = new GoldenEggParser().getGoldenEggInfo(obj);
		//红包
		if (TextUtils.equals("bonus", info.getSource())) {
			redEnvelopeType = info.getType();
			redEnvelopeSenderName = info.getNickname();
			mLayoutRedEnvelope.setName(info.getNickname());
			mLayoutRedEnvelope.setLeftTime(info.getLefttm());
			mLayoutRedEnvelope.setState(info.getType());
		}
		//砸蛋
		if (TextUtils.equals("sword", info.getSource())) {
			goldenEggType = info.getType();
			goldenEggSenderName = info.getNickname();
			mLayoutGoodenEgg.setName(info.getNickname());
			mLayoutGoodenEgg.setLeftTime(info.getLefttm());
			mLayoutGoodenEgg.handleState(info.getType());
			mLayoutGoodenEgg.setEggCount(info.getLeftnum());
			// The static lastEggCount is shared by every layout instance. It is written only for
			// type 2 with a non-zero useGee.
			if (info.getType() == 2&&info.getUseGee()!=0) {
				GoldenEggDisplayLayout.lastEggCount=info.getUseGee();
			}
		}

		if ("swordcnt".equalsIgnoreCase(info.getCmdid())) {
			mLayoutGoodenEgg.setEggCount(info.getLeftnum());
		}

		//赛艇
		if (TextUtils.equals("salvo", info.getSource())) {
			mLayoutSalvo.setLeftTime(info.getLefttm());
			mLayoutSalvo.showType(info.getType());
            if (info.getType() == 2&&info.getUseGee()!=0) {
                mLayoutSalvo.setUseGee(info.getUseGee());
            }
        }
	}

	public GuardDredgeLikeGiftBoxView mGuardDredgeLikeGiftBoxView;

	public void dispatchGuardDredgeLikeEvent(JSONObject data) {
		if (SettingsStore.getInstance().getDebugModeSwitch() == 1) {
			Log.d("RoomChatFragment_Guard", "\n " + data.toString());
		}
		if (data == null || TextUtils.isEmpty(data.toString())) {
			return;
		}
		// The stub is inflated lazily before any command is handled. An unknown cmdid changes
		// nothing.
		if (mGuardDredgeLikeGiftBoxView == null) {
			initGuardDredgeLikeStub();
		}
		//显示开蛋开关+开始倒计时
		if (TextUtils.equals(data.optString("cmdid"), "GuardGold.Start")) {
			int lefttm = data.optInt("lefttm");
			mGuardDredgeLikeGiftBoxView.startCountdown(lefttm);
		}
		//显示时间到
		if (TextUtils.equals(data.optString("cmdid"), "GuardGold.End")) {
			mGuardDredgeLikeGiftBoxView.dismissLikeGiftBox();
		}
		//开蛋结果公布
		if (TextUtils.equals(data.optString("cmdid"), "GuardGold.Opened")) {
			mGuardDredgeLikeGiftBoxView.playEndAnimation();
		}

	}

	private void showNewMessageHint() {
		// The badge shows only when the list is longer than the visible child count and the last
		// item is out of view. With 30 items, 10 children and position 25 visible, the count goes
		// up.
		int lastVisiblePos = mLayoutManager.findLastVisibleItemPosition();
		int lastPos = chatRoomBarrageListAdapter.getDataSource().size() - 1;
		// 没有显示最新出现的一条
		if (lastPos > mBarrageList.getChildCount() && lastVisiblePos < lastPos) {
			mNewChatNumText.setVisibility(View.VISIBLE);
			newMsgNum++;
			// From 100 messages on, the background is removed and a loading span replaces the
			// number.
			if (newMsgNum > 99) {
				mNewChatNumText.setBackgroundResource(0);
				SpannableStringBuilder s = new SpannableStringBuilder("");
				s.append(setNewChatMsgLoading(" ", mNewChatNumText));
				mNewChatNumText.setText(s);
			} else {
				mNewChatNumText.setBackgroundResource(R.drawable.chat_notcie_message_no_icon);
				mNewChatNumText.setText(String.valueOf(newMsgNum));
			}

		} else {
			// The counter resets only when the badge was visible and the latest item is in view.
			if (mNewChatNumText.getVisibility() == View.VISIBLE) {
				newMsgNum = 0;
				mNewChatNumText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 有升级提示
	 */
	private void showNotFirebroDialog() {
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").
				setMessage("您尚未达到白银等级，无法使用烟花")
				.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).
						setPositiveButton("升级规则", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(mContext, NoticeReadingActivity.class);
								intent.putExtra("notice_id", 320);
								startActivity(intent);
								dialog.dismiss();
							}
						}).create();
		dialog.show();
	}

	/**
	 * 跳转到属性商城
	 */
	public void entryPropsShopActivity() {
		Intent props = new Intent(mContext, WebViewActivity.class);
		props.putExtra("title", getResources().getString(R.string.zqm_bag_pan_props_shop));
		props.putExtra("url", ApiUrls.getPropPage());
		props.putExtra("showShare", false);
		// Started from the activity, so request code 6 arrives in the activity's onActivityResult,
		// not in this fragment's.
		getActivity().startActivityForResult(props, 6);
		AppLogReporter.reportAppLog("MALL_URL_CLICK_ANDROID", 0, 0, 0, 0);
	}


	/**
	 * 跳转到粉丝勋章管理页面
	 */
	@OnClick(R2.id.fl_fansMedal)
	public void entryMedalManagerPage() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), MedalManagerActivity.class);
		// Started from the fragment, so result 1001 comes back to this fragment.
		startActivityForResult(intent, 1001);
		ZhanqiApplication.getCountData("gamelive_inputbar_fans_medal", null);
	}

	/**
	 * Opens the gift panel only if it is closed, because VerticalGiftitemsPan would otherwise
	 * close it.
	 */
	public void displayFireworksPanel() {
		if (!isGiftPop) {
			VerticalGiftitemsPan();
		}

		// The 500 ms delay lets the panel appear before the fireworks switch is clicked.
		switchFirebroBtn.postDelayed(new Runnable() {
			@Override
			public void run() {
				switchFirebroBtn.performClick();
			}
		}, 500);


	}

}
