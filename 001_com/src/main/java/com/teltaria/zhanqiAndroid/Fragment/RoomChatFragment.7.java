package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.fragment.BaseLifecycleFragment;
import app.live.bean2.RoomEvent;
import app.common.main.util.ApiUrls;
import app.util3.GiftMessageView;
import app.util3.PropsManager;
import app.common.main.util.SettingsStore;
import app.util3.SoftKeyboardHelper;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.FansEnterInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.FansEnterView;
import com.teltaria.zhanqiAndroid.CustomView.InteractPropsView;
import com.teltaria.zhanqiAndroid.CustomView.RoomActivityBar;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import lib.event.bus.EventDispatcher;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomChatFragment extends BaseLifecycleFragment implements
		View.OnClickListener, SoftKeyboardHelper.SoftKeyboardListener {

	public Context mContext;
	public Map mGiftMap;

	// ///////-----礼物显示设置------/////////
	public LinearLayout mGiftViewLLy;// 显示礼物的layout
	public GiftMessageView giftMessageController;

	public RelativeLayout mRoomChatRLayout;
	public RoomActivityBar activityBar;
	public FansEnterView mFansEnterView;

	public QupaiLiveActivity liveActivty;

	public InteractPropsView interactPropsView;

	public View mRoomChatFragment;

	// 加载背包道具接口
	public void getBagProps() {
		// Bag props are not requested when no login token is stored.
		if (SettingsStore.getInstance().isTokenMissing())
			return;

		PropsManager.getInstance().refresh();
	}

	// 进入充值领奖页
	public void entryRechargeRewardPage() {
		Intent webViewActivityIntent = new Intent();
		webViewActivityIntent.setClass(mContext, WebViewActivity.class);
		webViewActivityIntent.putExtra("title", getResources().getString(R.string.zqm_bag_pan_recharge_reward));
		webViewActivityIntent.putExtra("url", ApiUrls.getRechargePackage());
		webViewActivityIntent.putExtra("showShare", false);
		// The activity starts this page, so result code 7 is delivered to the activity's
		// onActivityResult rather than the fragment's.
		getActivity().startActivityForResult(webViewActivityIntent, 7);
	}

	// 获取弹幕数据
	public void getData(final JSONObject object) throws JSONException {

		final ChatInfo chatInfo = new ChatInfo();

		chatInfo.cmdid = object.getString("cmdid");

		if (chatInfo.cmdid.equalsIgnoreCase("Gift.Display")) {
			if (object.has("data")) {
				JSONObject jsonObject = object.getJSONObject("data");
				String blockName = jsonObject.optString("blockname");
				// Rewrites the sender's nickname in place to carry the muted-user prefix. This
				// only applies when blockname is set, the sender is not the current user and the
				// message belongs to this room. object1 below is the same "data" object, so
				// fromname picks up the prefixed name. The indexOf check keeps the prefix from
				// being added twice.
				if (!TextUtils.isEmpty(blockName)
						&& !TextUtils.equals("" + LiveRoomInfo.getInstance().uID,
						jsonObject.optString("uid"))
						&& TextUtils.equals(LiveRoomInfo.getInstance().roomID,
						jsonObject.optString("roomid"))&&    jsonObject.optString("nickname").indexOf("被禁言用户")==-1)

					jsonObject.put("nickname", "被禁言用户" + blockName);

				JSONObject object1 = object.optJSONObject("data");

				chatInfo.combo = object1.optInt("combo");
				chatInfo.count = object1.optInt("count");
				chatInfo.gid = object1.optInt("gid");
				chatInfo.guard = object1.optInt("guard");
				chatInfo.ip = object1.optString("ip");
				chatInfo.level = object1.optInt("level");
				chatInfo.fromname = object1.optString("nickname");
				chatInfo.permission = object1.optInt("perm");
				chatInfo.slevelpower = object1.optInt("slevelpower");
				chatInfo.giftId = object1.optInt("pid");
				chatInfo.plevel = object1.optInt("plevel");
				chatInfo.pos = object1.optInt("pos");
				chatInfo.roomid = object1.optString("roomid");
				chatInfo.durationmb = object1.optInt("durationmb");
				chatInfo.slevel = object1.optInt("slevel");
				chatInfo.terminal = object1.optInt("terminal");
				chatInfo.uid = object1.optString("uid");
				chatInfo.vlevel = object1.optInt("vlevel");
				chatInfo.ava = object1.optString("ava");
				chatInfo.combotime = object1.optInt("combotime");
				chatInfo.type = object1.optInt("type");
				if (object1.has("nfms")) {
					chatInfo.fms = object1.optString("nfms");
				}
				chatInfo.ams = object1.optString("ams");
				// While the gift table is still empty every Gift.Display is dropped, because name,
				// icon and price come only from that table.
				if (mGiftMap.size() == 0) {
					return;
				}

				// Gifts whose pid is not in the table are dropped without any display.
				if (mGiftMap.get(chatInfo.giftId) != null) {
					chatInfo.giftname = ((RoomGiftsInfo.RoomGiftInfos) mGiftMap
							.get(chatInfo.giftId)).giftName;
					chatInfo.icon = ((RoomGiftsInfo.RoomGiftInfos) mGiftMap
							.get(chatInfo.giftId)).mobileimg;
					chatInfo.price = ((RoomGiftsInfo.RoomGiftInfos) mGiftMap
							.get(chatInfo.giftId)).price;
					chatInfo.coinType = ((RoomGiftsInfo.RoomGiftInfos) mGiftMap
							.get(chatInfo.giftId)).coinType;
					setChatData(chatInfo);

					if (mContext != null && !liveActivty.isFinishing()) {
						liveActivty.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								liveActivty.sendGiftData(chatInfo);
								if (giftMessageController != null) {
									giftMessageController.enqueue(chatInfo);
								}

							}
						});
					} else if (mContext != null && !liveActivty.isFinishing()
							&& liveActivty.isFullScreen) {
						liveActivty.sendGiftData(chatInfo);
					}

					// The combo button is only refreshed for the user's own gifts, and only while
					// the gift bar (fullscreen) or the gift panel (portrait) is visible. It
					// receives combotime - 1; for example, combotime 5 gives 4.
					if (chatInfo.uid.equalsIgnoreCase(SettingsStore.getInstance()
							.getUserUid()) && !liveActivty.isFinishing() && mContext != null) {

						if (liveActivty.isFullScreen) {
							if (!(liveActivty.getGiftBar() != null
									&& liveActivty.getGiftBar()
									.getVisibility() == View.VISIBLE)) {
								return;
							}
							liveActivty.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									liveActivty.setGiftComboButton(chatInfo.combotime - 1);
								}
							});
						} else {
							if (!(mGiftViewLLy.getVisibility() == View.VISIBLE)) {
								return;
							}
							liveActivty.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									setGiftComboButton(chatInfo.combotime - 1);
								}
							});
						}
					}

				}

			}
		} else if (chatInfo.cmdid.equalsIgnoreCase("Prop.Display")) {
			if (object.has("data")) {
				JSONObject jsonObject = object.getJSONObject("data");
				String blockName = jsonObject.optString("blockname");
				// Same muted-nickname rewrite as for Gift.Display, here using contains instead of
				// indexOf.
				if (!TextUtils.isEmpty(blockName)
						&& !TextUtils.equals("" + LiveRoomInfo.getInstance().uID,
						jsonObject.optString("uid"))
						&& TextUtils.equals(LiveRoomInfo.getInstance().roomID,
						jsonObject.optString("roomid"))&&  !jsonObject.optString("nickname")
						.contains("被禁言用户")) {
					jsonObject.put("nickname", "被禁言用户" + blockName);
				}

				JSONObject object1 = object.optJSONObject("data");

				// Props are shown as gifts from here on. Their name, price and icon come from the
				// top-level "gift" object rather than mGiftMap, so unlike Gift.Display they are
				// not dropped when the gift table is empty.
				chatInfo.cmdid = "Gift.Display";
				chatInfo.combo = object1.optInt("combo");
				chatInfo.count = object1.optInt("count");
				chatInfo.gid = object1.optInt("gid");
				chatInfo.guard = object1.optInt("guard");
				chatInfo.ip = object1.optString("ip");
				chatInfo.level = object1.optInt("level");
				chatInfo.fromname = object1.optString("nickname");
				chatInfo.permission = object1.optInt("perm");
				chatInfo.slevelpower = object1.optInt("slevelpower");
				chatInfo.giftId = object1.optInt("pid");
				chatInfo.plevel = object1.optInt("plevel");
				chatInfo.pos = object1.optInt("pos");
				chatInfo.roomid = object1.optString("roomid");
				chatInfo.durationmb = object1.optInt("durationmb");
				chatInfo.slevel = object1.optInt("slevel");
				chatInfo.terminal = object1.optInt("terminal");
				chatInfo.uid = object1.optString("uid");
				chatInfo.vlevel = object1.optInt("vlevel");
				chatInfo.ava = object1.optString("ava");
				chatInfo.combotime = object1.optInt("combotime");
				chatInfo.type = object1.optInt("type");

				if (object1.has("nfms")) {
					chatInfo.fms = object1.optString("nfms");
				}
				chatInfo.ams = object1.optString("ams");

				if (object.has("gift")) {
					JSONObject giftPackage = object.optJSONObject("gift");
					chatInfo.giftname = giftPackage.optString("name");
					chatInfo.price = giftPackage.optInt("price");
					chatInfo.icon = giftPackage.optString("host") + giftPackage.optString("mobileDefaultImg");

				}

				setChatData(chatInfo);

				if (mContext != null && !liveActivty.isFinishing() && !liveActivty.isFullScreen) {
					liveActivty.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (giftMessageController != null) {
								giftMessageController.enqueue(chatInfo);
							}
						}
					});
				}
				else if (mContext != null && !liveActivty.isFinishing() && liveActivty.isFullScreen) {
					liveActivty.sendGiftData(chatInfo);
				}

			}
		} else if (chatInfo.cmdid.equalsIgnoreCase("Mask_chatmessage")) {
			chatInfo.fromname = object.optString("nickname");
			chatInfo.content = object.optString("message");
			chatInfo.roomid = object.optString("roomid");
			setChatData(chatInfo);

		} else if (chatInfo.cmdid.equalsIgnoreCase("chatmessage")
				|| chatInfo.cmdid.equalsIgnoreCase("thirdchatmsg")) {

			// Messages from users in the blocked map are discarded before parsing, so they reach
			// neither the chat list nor the danmaku.
			if (LiveRoomInfo.getInstance().blockedUserMap.size() > 0
					&& LiveRoomInfo.getInstance().blockedUserMap.containsKey(object.optString("fromuid"))) {
				return;
			}

			chatInfo.interactPropId = object.optInt("pid", 0) ;
			chatInfo.stype = object.optInt("stype");
			chatInfo.content = object.optString("content");
			chatInfo.fromname = object.optString("fromname");
			chatInfo.level = object.optInt("level");
			chatInfo.permission = object.optInt("permission");
			chatInfo.slevelpower = object.optInt("slevelpower");
			chatInfo.uplevel = object.optInt("uplevel");
			chatInfo.pos = object.optInt("pos");
			chatInfo.slevel = object.optInt("slevel");
			chatInfo.vlevel = object.optInt("vlevel");
			chatInfo.usexuanzi = object.optInt("usexuanzi");
			chatInfo.intotallist = object.optInt("intotallist");
			chatInfo.inweeklist = object.optInt("inweeklist");
			chatInfo.ip = object.optString("ip");
			chatInfo.fromuid = object.optInt("fromuid");
			chatInfo.fromid = object.optString("fromid");
			chatInfo.msgc = object.optInt("msgc");
			chatInfo.msgm = object.optInt("msgm");
			chatInfo.nbro = object.optInt("nbro", 0);
			chatInfo.guard = object.optInt("guard");
			chatInfo.xcdir = object.optString("xcdir");
			if (object.has("nfms")) {
				chatInfo.fms = object.optString("nfms");
			}
			chatInfo.ams = object.optString("ams");

			setChatData(chatInfo);

			boolean isSelf = false;
			// Only the user's own messages with nbro 0 count toward ChatCount. Colour items are
			// refreshed exactly when the count reaches 20, 50 or 100.
			if (chatInfo.fromuid == LiveRoomInfo.getInstance().uID) {
				isSelf = true;
				if (chatInfo.nbro == 0)
					liveActivty.ChatCount++;
				if (liveActivty.ChatCount == 20 || liveActivty.ChatCount == 50
						|| liveActivty.ChatCount == 100) {
					liveActivty.refreshColorItem();
				}
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						liveActivty.mKeywordAnimInfo.showDanmuAnimSelf(
								chatInfo.content, mContext, mRoomChatRLayout);
					}
				});
			} else {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						liveActivty.mKeywordAnimInfo.showDanmuAnim(
								chatInfo.content, mContext, mRoomChatRLayout);
					}
				});
			}

			// setChatData has already added the message to the chat list; danmaku overlays are
			// drawn only in fullscreen.
			if (!liveActivty.isFullScreen) {
				return;
			}
			// msgm 8 and 6 take precedence over msgc. Guard levels 3 to 7 get the high-level guard
			// style and other guards fall back to the plain call. An msgc outside 0 to 6 draws
			// nothing.
			if (chatInfo.msgm==8){
				liveActivty.addColorFullDanmu(chatInfo.content);
			}
			else if(chatInfo.msgm == 6){
				if (chatInfo.guard >= 3 && chatInfo.guard <=7) {
					liveActivty.addGuardHighLevelDanmu(chatInfo.content, chatInfo.guard,chatInfo.fromname);
				} else {
					liveActivty.addDanmaku(chatInfo.content, -1, isSelf);
				}
			}else{
				switch (chatInfo.msgc) {
					case 0:
						// 白字 −1
						liveActivty.addDanmaku(chatInfo.content, -1, isSelf);
						break;
					case 1:
						liveActivty.addDanmaku(chatInfo.content, -12807942, isSelf);
						break;
					case 2:
						liveActivty.addDanmaku(chatInfo.content, -882894, isSelf);
						break;
					case 3:
						liveActivty.addDanmaku(chatInfo.content, -13985725, isSelf);
						break;
					case 4:
						liveActivty.addDanmaku(chatInfo.content, -1483388, isSelf);
						break;
					case 5:
						// 紫字 -4384525
						liveActivty.addDanmaku(chatInfo.content, -4384525, isSelf);
						break;
					case 6:
						// 红字 -908223
						liveActivty.addDanmaku(chatInfo.content, -908223, isSelf);
						break;

				}
			}
		}

		else if (chatInfo.cmdid.equalsIgnoreCase("notefanslevel")) {
			JSONObject noteFansLevel = object.optJSONObject("data");
			if (noteFansLevel != null) {
				// An empty data object ends handling before anything reaches the chat list.
				if (noteFansLevel.length() == 0) {
					return;
				}
				chatInfo.cmdid = object.optString("cmdid");
				chatInfo.stype = noteFansLevel.optInt("stype");
				chatInfo.pos = noteFansLevel.optInt("pos");
				chatInfo.fromname = noteFansLevel.optString("fansname");
				chatInfo.level = noteFansLevel.optInt("fanslevel");
				chatInfo.slevel = noteFansLevel.optInt("slevel");
				chatInfo.vlevel = noteFansLevel.optInt("vlevel");
				chatInfo.guard = noteFansLevel.optInt("guard");
				chatInfo.ams = noteFansLevel.optString("ams");

				setChatData(chatInfo);

				int efectId = noteFansLevel.optInt("effect");

				final FansEnterInfo fansEnterInfo = new FansEnterInfo();

				// 特殊房间特权
				List<Integer> rooms = new ArrayList<Integer>();
				JSONArray kingRooms = noteFansLevel.optJSONArray("kingrooms");
				if (kingRooms != null && kingRooms.length() > 0) {
					for (int i = 0; i < kingRooms.length(); i++) {
						// The cast requires every kingrooms element to be a JSON integer; any
						// other type throws ClassCastException.
						rooms.add((Integer) kingRooms.get(i));
					}
				}
				// No entry effect is shown when there are no king rooms and effect is 0, or when
				// currentShowGiftType is 2. The chat line above has already been added either way.
				if ((rooms.size() <= 0 && efectId == 0)
						|| QupaiLiveActivity.currentShowGiftType == 2) {
					return;
				}

				if (rooms.size() != 0) {
					// Integer.valueOf throws NumberFormatException if roomID is not numeric. When
					// king rooms are listed and this room is not among them, effect 4 replaces the
					// one sent.
					if (!rooms.contains(Integer.valueOf(LiveRoomInfo.getInstance().roomID))) {
						fansEnterInfo.setEffect(4);
					} else {
						fansEnterInfo.setEffect(efectId);
					}
				} else {
					fansEnterInfo.setEffect(efectId);
				}
				fansEnterInfo.setFanslevel(chatInfo.level);
				fansEnterInfo.setFansname(chatInfo.fromname);
				fansEnterInfo.setGuardLevel(chatInfo.guard);
				fansEnterInfo.setStype(chatInfo.stype);
				fansEnterInfo.setPos(chatInfo.pos);
				fansEnterInfo.setSlevel(chatInfo.slevel);

				liveActivty.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mFansEnterView.addEnterInfo(fansEnterInfo);
					}
				});
			}
		}

		else if (chatInfo.cmdid.equalsIgnoreCase("Car.Display")) {
			JSONObject car = object.optJSONObject("data");
			chatInfo.fromname = car.optString("nickname");
			chatInfo.carAction = car.optString("inaction");
			chatInfo.carName = car.optString("name");
			chatInfo.carImg = car.optString("host") + car.optString("image");
			setChatData(chatInfo);
		} else if (chatInfo.cmdid.equalsIgnoreCase("blockusernotify")) {
			chatInfo.cmdid = object.optString("cmdid");
			chatInfo.blockname = object.optString("blockname");
			chatInfo.action = object.optInt("action");
			chatInfo.msg = object.optString("msg");
			chatInfo.operatename = object.optString("operatename");
			setChatData(chatInfo);
		} else if (chatInfo.cmdid.equalsIgnoreCase("loginresp")) {

			chatInfo.fromname = object.optString("nickname");
			JSONArray leginArray = object.optJSONArray("data");
			// The data array must be present and hold at least one object; otherwise this line
			// throws.
			if (leginArray.getJSONObject(0).has("nfms")) {
				chatInfo.fms = leginArray.getJSONObject(0).optString("nfms");
			}
			chatInfo.ams = leginArray.getJSONObject(0).optString("ams");
			if (leginArray.getJSONObject(0).has("msgcnt")) {
				int msgcnt = leginArray.getJSONObject(0).getInt("msgcnt");

				// The server count is rounded down to tens and the locally stored remainder is
				// added back. For example, msgcnt 47 with remainder 3 gives 40 + 3 = 43.
				liveActivty.ChatCount = msgcnt / 10 * 10
						+ SettingsStore.getInstance().getDanmuRemainder();
			} else {
				// Without msgcnt, the stored danmaku remainder, position and colour number all
				// restart from zero.
				SettingsStore.getInstance().setDanmuRemainder(0);
				SettingsStore.getInstance().setDanmuPosition(0);
				liveActivty.DanmuColorNumber = 0;
			}

			if (leginArray.getJSONObject(0).optInt("inweeklist", 0) == 1) {
				liveActivty.inweeklist = true;
			} else {
				liveActivty.inweeklist = false;
			}

			// A permission of 10 or more marks the user as a room manager.
			if (leginArray.getJSONObject(0).optInt("permission", 0) >= 10) {
				liveActivty.isManager = true;

			} else {
				liveActivty.isManager = false;
			}
			if (leginArray.getJSONObject(0).has("guard")) {

				liveActivty.guard = leginArray.getJSONObject(0).optInt("guard");
				//初始化当前的user status
				EventDispatcher.getDefault().post(
						new RoomEvent("action_guard_init_status"));


			} else {
				// With no guard field the user is treated as having no guard. A guard danmaku type
				// chosen earlier is reset both here and in the activity.
				liveActivty.guard = 0;
				if(liveActivty.isChoseGuardDanmu){					resetDanmuType();
					liveActivty.resetDanmuType();

				}
			}
			if (leginArray.getJSONObject(0).has("level")) {
				chatInfo.level = leginArray.getJSONObject(0).optInt("level");
				LiveRoomInfo.getInstance().fansLevel = leginArray
						.getJSONObject(0).optInt("level");
			}

			// When the response has no level field, chatInfo.level is still the int default, 0.
			setFansMedal(chatInfo.level, chatInfo.fms);

			liveActivty.refreshColorItem();
			setChatData(chatInfo);

		} else if (chatInfo.cmdid.equalsIgnoreCase("notetips")) {
			chatInfo.tips = object.optString("tips");
			setChatData(chatInfo);
		} else if (chatInfo.cmdid.equalsIgnoreCase("timegiftbro")) {
			chatInfo.fromname = object.optString("name");
			chatInfo.unit = object.optString("unit");
			chatInfo.cnt = object.optInt("cnt");
			chatInfo.gname = object.optString("gname");
			setChatData(chatInfo);
		} else if (chatInfo.cmdid.equalsIgnoreCase("chatState")) {
			chatInfo.content = object.optString("content");
			setChatData(chatInfo);
		} else if (chatInfo.cmdid.equalsIgnoreCase("signmsg")) {
			chatInfo.content = object.optString("content");
			setChatData(chatInfo);
		} else if (chatInfo.cmdid.equalsIgnoreCase("Prop.UseInteractNotify")) {
			if (interactPropsView == null) {
				// The props view is inflated from its ViewStub on first use and kept. A ViewStub
				// can only be inflated once, so later messages reuse this reference.
				ViewStub stubList = (ViewStub) findView(mRoomChatFragment,R.id.stub_interactive_props);
				View ll = stubList.inflate();
				interactPropsView = (InteractPropsView) ll;
			}

			interactPropsView.addProps(object);

			chatInfo.roomid = object.optString("roomid");
			chatInfo.fromname = object.optString("fromName");
			chatInfo.toName = object.optString("toName");
			chatInfo.interactTxt = object.optString("txtBarrage");
			chatInfo.interactPropId = object.optInt("pid");
			chatInfo.fromuid = object.optInt("fromUid");
			chatInfo.toUid = object.optInt("toUid");
			setChatData(chatInfo);

		} else if (chatInfo.cmdid.equalsIgnoreCase("Prop.UseInteractAt")) {
			chatInfo.fromname = object.optString("fromName");
			chatInfo.toName = object.optString("toName");
			chatInfo.interactTxt = object.optString("formDesc");
			chatInfo.interactPropId = object.optInt("pid");

			setChatData(chatInfo);
		}
	}

	public RoomActivityBar getActivityBar() {
		return activityBar;
	}

	public void getFirebroInfo(final JSONObject object) throws JSONException{
		String roomId = object.getString("roomid");
		// getString throws if roomid is absent. The fire broadcast is shown only while the
		// fragment is attached and the message is for the current room.
		if (getActivity() != null && roomId.equals(LiveRoomInfo.getInstance().roomID)) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showFirebroLayout(object);
				}
			});
		}
	}
	public Map<String, RoomGiftsInfo.RoomGiftInfos> getGiftMap() {
		return mGiftMap;
	}

	public ViewGroup getMainLayout() {
		return mRoomChatRLayout;
	}
}
