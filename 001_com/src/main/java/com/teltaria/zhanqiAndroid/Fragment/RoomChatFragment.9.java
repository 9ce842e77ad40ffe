package com.teltaria.zhanqiAndroid.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.ChatBarrageListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView;
import com.teltaria.zhanqiAndroid.CustomView.RedEnvelopeDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.RoomChatFollowView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.viewstub.FansGuideViewStub;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.GuardOpenDialog;
import com.teltaria.zhanqiAndroid.dialog.SlotMachineDialogFragment;

import app.fragment.BaseLifecycleFragment;
import app.adapter.PropsBagPagerAdapter;
import app.live.popup.GiftPanel;
import app.lib.live.popup.PopupEvents;
import app.chat.ChatClient;
import app.util3.SgsGiftPanel;
import app.lib.live.util.SettingsStore;
import app.lib.live.util.Logger;
import app.util3.SoftKeyboardHelper;
import app.util3.EmotManager;
import app.util3.ProgressCounter;
import app.util3.GiftMessageView;
import app.util3.PropsManager;
import app.live.bean2.RoomEvent;
import app.net.ApiObserver;
import app.lib.base.user.UserManager;
import h.a.b1.b_2;
import h.a.q0.d.a_2;
import m.b.a.c_2;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Chat panel of the live room. It holds the user's gold and coin counts, the gift, props and emoji
 * panels, the barrage list and the danmu type choice, and it takes room events and server
 * messages.
 */
public class RoomChatFragment extends BaseLifecycleFragment implements View.OnClickListener, SoftKeyboardHelper.SoftKeyboardListener {

    public long userGoldNum;
    public TextView mFirebroClock;
    public RedEnvelopeDisplayLayout mLayoutRedEnvelope;
    public GoldenEggDisplayLayout mLayoutGoodenEgg;
    public SlotMachineStatusInfo mSlotMachineStatusInfo;
    public FansGuideViewStub fansGuideViewStub;
    public SalvoDisplayLayout mLayoutSalvo;
    public int goldenEggType;
    public GiftMessageView giftMessageController;
    public QupaiLiveActivity liveActivty;
    public TextView mBagGiftButton;
    public TextView mBagPropsButton;
    public RecyclerView mBarrageList;
    public PopupWindow mBlockManagePop;
    public LinearLayout mChatColorChoseLayout;
    public TextView mChatColorfulCardNum;
    public ImageView mChatTypeColorIv;
    public ImageView mChatTypeGuardIv;
    public TextView mChatTypeNameTv;
    public ImageView mChatTypeXuancaiIv;
    public Context mContext;
    public EditText mEditText;
    public ImageView mEmotImage;
    public EmotView mEmotView;
    public View mFirebroLayout;
    public FirebroPagerAdapter mFirebroPagerAdapter;
    public GuardDredgeLikeGiftBoxView mGuardDredgeLikeGiftBoxView;
    public TextView mNewChatNumText;
    public PropsBagPagerAdapter mPropsPageAdapter;
    public RoomChatFollowView mRoomChatFollowView;
    public View mRoomChatFragment;
    public RoomGiftsInfo.RoomGiftInfos mSendGiftInfo;
    public int redEnvelopeType;
    public int sendGiftCount;
    public SgsGiftPanel sgsGift;
    public GiftPanel sgsOnlineGift;
    public SlotMachineDialogFragment slotMachineDialog;
    public TextView switchFirebroBtn;
    public Unbinder unbinder;
    public long userCoinNum;
    public TextView userGoldNumber;
    /**
     * Defaults to 1 when the fragment has no arguments; 16 is the one value that shows the guacai
     * view when the room is initialised.
     */
    public int roomType = 1;
    public boolean autoScrollToLast;
    public ChatBarrageListAdapter chatRoomBarrageListAdapter;
    public boolean isEmotPop;
    public boolean hasTask;
    public List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList;
    public boolean isSendEnd;
    public boolean isGiftPop;
    /**
     * Emptied when the room changes and again in onDestroy, so it never carries entries from one
     * room into the next.
     */
    public Map<Integer, Long> hasFireMap;
    public int userGold;
    public int cachedSendGiftCount;
    public String cachedGiftId;
    public boolean isClickEmotOrFanscard;
    public Runnable firebroRunnable;
    @SuppressLint("HandlerLeak")
    public Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoomChatFragment = inflater.inflate(R.layout.zqm_room_chat_fragment, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Rooms opened without a "room_type" argument keep the default of 1.
            roomType = bundle.getInt("room_type", 1);
        }

        init();
        updateSlotMachineStatus();
        getUserRichInfo();
        getBagProps();
        installPropsPan();
        unbinder = ButterKnife.bind(this, mRoomChatFragment);
        return mRoomChatFragment;
    }

    /**
     * A zero change is skipped. Only gold updates the label; coins are tracked but not shown, e.g.
     * (-10, 5) takes 10 gold off the label and adds 5 to userCoinNum.
     */
    public void onCurrencyChanged(int goldChanges, int coinChanges) {
        if (goldChanges != 0) {
            userGoldNum += goldChanges;
            userGoldNumber.setText(String.valueOf(userGoldNum));
        }
        if (coinChanges != 0) {
            userCoinNum += coinChanges;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending firebro tick so it cannot touch views after the fragment is gone.
        mHandler.removeCallbacks(firebroRunnable);
        if (mFirebroPagerAdapter != null) {
            mFirebroPagerAdapter.release();
            mFirebroPagerAdapter = null;
        }

        if (chatRoomBarrageListAdapter != null && mBarrageList != null) {
            chatRoomBarrageListAdapter.onDestroy();
            mBarrageList = null;
            chatRoomBarrageListAdapter = null;
        }
        if (slotMachineDialog != null) {
            slotMachineDialog.dismiss();
            slotMachineDialog = null;
        }
        if (!hasFireMap.isEmpty()) {
            hasFireMap.clear();
            hasFireMap = null;
        }
        if (sgsGift != null) {
            sgsGift.destroy();
        }
        if (sgsOnlineGift != null) {
            sgsOnlineGift.cancelRefresh();
        }
        if (giftMessageController != null) {
            giftMessageController.clearAll();
        }
        Logger.verbose("RoomChatFragment onDestroy");
        Log.d("DANMU_DELAY", "camcel all delay message");
        // The emoji manager is a shared instance, so its listener is cleared here; otherwise
        // clicks would still reach this destroyed fragment.
        EmotManager.getInstance().setClickListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGuardDredgeLikeGiftBoxView = null;
        // Releases the views bound in onCreateView; bound views must not be used after this.
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopupEvents.BlockManageEvent event) {
        // The popup is rebuilt on every event before it is shown at the bottom of the chat view.
        initBlockManagePop();
        mBlockManagePop.showAtLocation(mRoomChatFragment, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Because the subscription is sticky, the last sticky RoomEvent posted before this fragment
     * subscribes is delivered as soon as it subscribes, so "init" still arrives if the room loaded
     * first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLiveRoomEvent(RoomEvent event) {
        switch (event.type) {
            case "init":
                getRoomGifts();
                loadActivityBar();

                if (!LiveRoomInfo.getInstance().Firework){
                    switchFirebroBtn.setVisibility(View.GONE);
                    switchFirebroBtn.setVisibility(View.GONE);
                }
                liveActivty.requestActivesList();
                liveActivty.getColorfulCardCount();
                liveActivty.refreshColorItem();
                if (roomType == 16) {
                    showGuacai(true);
                } else {
                    showGuacai(false);
                }
                showLotteryView(false);
                showGuessView(false);
                // Each new room starts on colour danmu, whatever type was chosen before.
                resetDanmuType();
                break;
            case "change_room":

                break;
            case "show_business_card":

                break;
            case "follow_state_change":
                liveActivty.setFavouriteStatus(LiveRoomInfo.getInstance().isFollow);
                // The follow prompt is hidden on follow but is not shown again on unfollow here.
                if (LiveRoomInfo.getInstance().isFollow) {
                    mRoomChatFollowView.hide();
                }
                break;
            case "change_emot_pression":
                if (mEmotView != null) {
                    mEmotView.reloadPackages(liveActivty.gameId, liveActivty.roomId);
                }
                break;
        }
    }

    /**
     * 道具背包 使用中
     */
    public void onPropsUsed(Props props, int count) {
        if (mPropsPageAdapter != null) {
            mPropsPageAdapter.useProps(props, count);
        }
    }

    /**
     * 服务器消息
     */
    public void onServerMessage(JSONObject jsonObject) {
        if (jsonObject.optString("cmdid").equalsIgnoreCase("loginresp")) {
            LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
            if (!QupaiLiveActivity.isLive || "0".equals(liveRoomInfo.AnchorID)) {
                return;
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        c_2.f().e(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        c_2.f().g(this);
    }

    @Override
    public void onSoftKeyboardClosed() {
        changeChatButton(false);
        mEditText.clearFocus();
    }

    @Override
    public void onSoftKeyboardOpened(int keyBoardHeight) {
        // A keyboard that opens on its own clears the flag set by an emoji or fans-card click.
        isClickEmotOrFanscard = false;
    }

    public void openSlotMachineDialog() {
        // Channel type 0 goes to voice check first, before the click is counted or login is
        // checked.
        if (SettingsStore.getInstance().getChannelType() == 0) {
            entryVoiceCheckActivity();
            return;
        }

        // Counted before the login check, so taps by logged-out users are counted too.
        ZhanqiApplication.getCountData("live_tiger_onClick", null);
        if (UserManager.isLoggedOut()) {
            entryLoginActivity();
            return;
        }

        slotMachineDialog = SlotMachineDialogFragment.newInstance(liveActivty.roomId, QupaiLiveActivity.isLive);
        slotMachineDialog.setCallback(new SlotMachineDialogFragment.SpinListener() {
            @Override
            public void onSpinStart() {
                // A spin can cost gold or bag items, so status, balance and bag are all refreshed
                // when it starts.
                updateSlotMachineStatus();
                getUserRichInfo();
                getBagProps();
            }

            @Override
            public void onSpinEnd() {
                updateSlotMachineStatus();
            }
        });
        // Uses 0 when the slot machine status has not loaded yet.
        slotMachineDialog.setPendingPosition(mSlotMachineStatusInfo != null ? mSlotMachineStatusInfo.getLeftTime() : 0);
        slotMachineDialog.show(getChildFragmentManager(), "SlotMachineDialog");
    }



    public void reducePropsCount(int count) {
        String bagType;
        // The bag type follows the selected tab; with neither the gift nor the props tab selected
        // it falls back to "interact".
        if (mBagGiftButton.isSelected()) {
            bagType = "gift";
        } else if (mBagPropsButton.isSelected()) {
            bagType = "prop";
        } else {
            bagType = "interact";
        }
        PropsManager.getInstance().consumeProps(bagType, count);
    }

    public void releaseResourceForChangeRooms() {
        // Safe to call before the view exists or after detach; it then does nothing.
        if (getActivity() == null || mRoomChatFragment == null) {
            return;
        }

        // handle red envelope
        redEnvelopeType = 0;
        mLayoutRedEnvelope.setState(0);
        goldenEggType = 0;
        mLayoutGoodenEgg.handleState(0);

        //handle guardSalvo
        mLayoutSalvo.showType(0);

        //handle firebro
        boolean hidden = mFirebroLayout == null || mFirebroLayout.getVisibility() != View.VISIBLE;
        boolean clockHidden = mFirebroClock == null || mFirebroClock.getVisibility() != View.VISIBLE;
        // The firebro state is reset only when the layout or the clock is showing.
        if (!hidden || !clockHidden) {
            hasFireMap.clear();
            mFirebroLayout.setVisibility(View.GONE);
            mFirebroClock.setVisibility(View.GONE);
            mFirebroPagerAdapter.release();
            mFirebroPagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Closes one layer per call in this order: emoji panel, gift panel, fans guide, then input
     * focus. A back press with two open needs two calls.
     */
    public void removeAllViewPan() {
        if (isEmotPop) {
            VerticalEmotitemsPan();
        } else if (isGiftPop) {
            isGiftPop = false;
            removeGiftitemsPan();
        } else if (isFansPanelShown()) {
            fansGuideViewStub.setGuideVisibility(View.GONE);
        } else if (mEditText != null && mEditText.hasFocus()){
            mEditText.clearFocus();
        }
    }

    public void removeChat(int id) {
        // Barrages are not removed in full screen.
        if (liveActivty.isFullScreen) {
            return;
        }
        chatRoomBarrageListAdapter.removeBarrage(id);
    }

    public void removeEmotViewPan() {
        isEmotPop = false;
        mEmotView.setVisibility(View.GONE);
        mEmotImage.setImageResource(R.drawable.chat_emot_icon);
        mEmotImage.setTag("biaoqing");
    }

    public void requestMission(){
        if(UserManager.isLoggedOut()) return;
        // Cleared before the request so an old true value does not stay if the request fails; it
        // becomes true only when at least one task is complete.
        hasTask = false;
        ProgressCounter.countCompletedTasks()
                .c(b_2.b())
                .a(a_2.a())
                .a(this.bindToLifecycle())
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        super.onNext(count);
                        hasTask = count > 0;
                    }
                });
    }

    /**
     * Keeps the rule that exactly one of the three danmu flags on the activity is true; colour is
     * the default, with colour item 0 selected.
     */
    public void resetDanmuType(){
        mChatTypeColorIv.setSelected(true);
        mChatTypeGuardIv.setSelected(false);
        mChatTypeXuancaiIv.setSelected(false);
        mChatColorfulCardNum.setBackgroundResource(R.drawable.colorful_card_num_bg);
        mChatColorfulCardNum.setTextColor(mContext.getResources().getColor(R.color.lv_D_content_color_lingt));
        mChatTypeNameTv.setText("彩色弹幕");
        liveActivty.isChoseXuancaiDanmu = false;
        liveActivty.isChoseGuardDanmu = false;
        liveActivty.isChoseColorDanmu = true;
        setEditTextColor();
        setDanmuColorItemPosition(0, getResources().getColor(R.color.lv_E_content_color_auxiliary));
    }

    public void selectColorDanmu(){
        resetDanmuType();
        mChatColorChoseLayout.setVisibility(View.VISIBLE);
    }

    public void selectGuardDanmu(){
        // Guard levels below 3, and level 8, cannot use guard danmu. The user is offered the guard
        // dialog (not in full screen) and the danmu type stays as it was.
        if (liveActivty.guard < 3 || liveActivty.guard == 8) {
            if (!liveActivty.isFullScreen) {
                // 开通守护
                GuardOpenDialog.Builder builder = new GuardOpenDialog.Builder(mContext);
                builder.setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                        .setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm only posts the event; the danmu type is not switched here.
                        c_2.f().d(new RoomEvent("become_her_guard"));
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.create().show();
            }
            return;
        }

        mChatTypeColorIv.setSelected(false);
        mChatTypeGuardIv.setSelected(true);
        mChatTypeXuancaiIv.setSelected(false);
        mChatColorfulCardNum.setBackgroundResource(R.drawable.colorful_card_num_bg);
        mChatColorfulCardNum.setTextColor(mContext.getResources().getColor(R.color.lv_D_content_color_lingt));
        mChatColorChoseLayout.setVisibility(View.GONE);
        mChatTypeNameTv.setText("守护弹幕");
        liveActivty.isChoseXuancaiDanmu = false;
        liveActivty.isChoseGuardDanmu = true;
        liveActivty.isChoseColorDanmu = false;
        mEditText.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        mEditText.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
    }

    /**
     * Unlike guard danmu there is no check here, and the card count gets the round white style.
     */
    public void selectXuancaiDanmu(){
        mChatTypeColorIv.setSelected(false);
        mChatTypeGuardIv.setSelected(false);
        mChatTypeXuancaiIv.setSelected(true);
        mChatColorfulCardNum.setBackgroundResource(R.drawable.button_round_background);
        mChatColorfulCardNum.setTextColor(mContext.getResources().getColor(R.color.lv_G_pure_white));
        mChatColorChoseLayout.setVisibility(View.GONE);
        mChatTypeNameTv.setText("炫彩弹幕");
        liveActivty.isChoseXuancaiDanmu = true;
        liveActivty.isChoseGuardDanmu = false;
        liveActivty.isChoseColorDanmu = false;
        mEditText.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        mEditText.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
    }

    public void sendFireMsg(int costGold, int bp){
        // Nothing is sent when the gold check fails.
        if (!checkGold(costGold)){
            return;
        }
        // Gold is taken off locally before the message goes out, in both userGold and userGoldNum,
        // and both labels are updated. E.g. 500 gold with costGold 100 shows 400 at once. A cost
        // of 0 leaves the balance as it is.
        if (costGold > 0) {
            userGold -= costGold;
            userGoldNum -= costGold;
            userGoldNumber.setText(""+userGoldNum);
            liveActivty.userGoldNumber.setText(""+userGoldNum);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("cmdid", "usefire");
            json.put("bp", bp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ChatClient.getInstance().onMessage(json);
    }

    public void sendGift() {
        if (mGiftInfosList.size() == 0) {
            showMessage("正在加载礼物数据");
            return;
        }
        if (mSendGiftInfo == null) {
            showMessage("请选择礼物");
            return;
        }
        // A stored "user_room" of 0 means no own room, and then roomID is never parsed. Otherwise
        // a gift to your own room is refused.
        if (SettingsStore.getInstance().getIntValue("user_room")!=0 &&
                SettingsStore.getInstance().getIntValue("user_room") == Integer.parseInt(LiveRoomInfo.getInstance().roomID)) {
            showMessage("抱歉，不能给自己送礼物");
            return;
        }
        // Only a count of exactly 0 is rejected here.
        if (sendGiftCount == 0) {
            showMessage("礼物数量不能为0");
            return;
        }

        // Marked as not finished; sendGiftToAnchor sets it back to true once the send call
        // returns.
        isSendEnd = false;
        sendGift(sendGiftCount, userGoldNum);
    }

    public void sendGiftToAnchor(int sendGiftCount, RoomGiftsInfo.RoomGiftInfos giftInfo){

        // Id and count are kept so later code can refer to the last gift sent.
        cachedGiftId = giftInfo.id;
        cachedSendGiftCount = sendGiftCount;

        ChatClient.getInstance().sendGift(cachedGiftId, sendGiftCount);
        isSendEnd = true;
    }

    public void setChatData(final ChatInfo chatInfo) {
        // May be called from any thread; the work is posted to the UI thread.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again on the UI thread because onDestroy may have nulled the list and
                // adapter after this was posted.
                if (mBarrageList == null || chatRoomBarrageListAdapter == null || mNewChatNumText == null){
                    return;
                }
                // The new-message hint is not shown in full screen, but the barrage is still added
                // with the full-screen flag.
                if (!liveActivty.isFullScreen) {
                    showNewMessageHint();
                }

                chatRoomBarrageListAdapter.addBarrage(chatInfo, liveActivty.isFullScreen);

                if (autoScrollToLast) {
                    mBarrageList.scrollToPosition(chatRoomBarrageListAdapter.getDataSource().size());
                }


            }
        });
    }
}
