package com.teltaria.zhanqiAndroid.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Adapter.ChatBarrageListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FireItemAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomActivityBar;
import com.teltaria.zhanqiAndroid.CustomView.viewstub.FansGuideViewStub;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;

import app.fragment.BaseLifecycleFragment;
import app.adapter.PropsBagPagerAdapter;
import app.adapter.GiftGridAdapter;
import app.adapter.GiftPagerAdapter;
import app.util3.HttpResponseHandler;
import app.util3.SgsGiftPanel;
import app.core.main.util.SettingsStore;
import app.util3.HttpHelper;
import app.core.main.util.Logger;
import app.util3.SoftKeyboardHelper;
import app.core.main.util.ApiUrls;
import app.util3.AppLogReporter;
import app.util3.PropsManager;
import app.util3.IxteRenManager;
import app.live.bean2.RoomEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.b.a.c_2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat area of the live room: the message list, emoji panel, the gift/firework/bag panels and the
 * ad bar. One click handler serves every view id listed in onClick.
 */
public class RoomChatFragment extends BaseLifecycleFragment
        implements View.OnClickListener, SoftKeyboardHelper.SoftKeyboardListener {

    public RoomActivityBar activityBar;

    public boolean isGiftPop;
    public boolean isEmotPop;
    public boolean isClickEmotOrFanscard;

    public int ListHeight;        //直播间列表的默认高度
    public int FireHeight;        //烟花的默认高度

    public ImageView mEmotImage;  //聊天消息表情

    public GridView firebroGridView;

    public Button mGiftSendButton;    //赠送按钮

    public FireItemAdapter fireItemAdapter;

    public View mFirebroAnimLayout;

    public RecyclerView mBarrageList;        //显示聊天消息的List

    public ChatBarrageListAdapter chatRoomBarrageListAdapter;

    public SgsGiftPanel sgsGift;

    public QupaiLiveActivity liveActivty;
    public FansGuideViewStub fansGuideViewStub;

    public TextView userGoldNumber;
    public long userCoinNum;
    public long userGoldNum;

    public String curfms;

    public GiftGridAdapter.OnGiftSelectedListener mOnSelectedItemlistener;

    public boolean isSendEnd;

    public boolean isSelectedGift;

    public LinearLayout mChatRoomInputLayout;

    //菜单下的礼物，火种，背包切换
    public TextView switchGiftBtn;
    public TextView switchFirebroBtn;
    public TextView switchBagBtn;

    public EditText mEditText;

    public List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList;

    public Map mGiftMap;

    public Context mContext;

    @SuppressLint("HandlerLeak")
    public Handler mHandler;

    public NestedViewPager mGiftViewPager;
    public GiftPagerAdapter mBeautyGiftPagerAdapter;

    public NestedViewPager mBagViewPager;
    public PropsBagPagerAdapter mPropsPageAdapter;

    public TextView mBagGiftButton;

    public TextView mBagPropsButton;

    public TextView mBagInteractiveButton;

    public FrescoImage sdvImageAd;

    public TextView mFirebroClock;
    public View mFirebroLayout;
    public int newMsgNum;
    public TextView mNewChatNumText;

    public RelativeLayout mViewAdBar;
    public ImageView mIvCloseAdBar;
    public int requestCount;

    public void getUserRichInfo() {
        // Without a login token no request is made and isSendEnd is left unchanged.
        if (SettingsStore.getInstance().isTokenMissing()) {
            return;
        }

        HttpHelper.getUrl(ApiUrls.getRichGet(), new SimpleJsonHttpResponseHandler(mContext) {
            @Override
            public void onFail(int errCode, String support) {
                super.onFail(errCode, support);
                // isSendEnd is set only on failure. The success path leaves it untouched.
                isSendEnd = true;
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String message) throws JSONException {
                super.onSuccess(jsonObject, message);

                Log.v("devtester", "财富信息" + jsonObject);
                jsonObject.optJSONObject("bullet");
                JSONObject goldObj = jsonObject.optJSONObject("gold");
                JSONObject coinObj = jsonObject.optJSONObject("coin");

                // optLong gives 0 when "count" is missing, so the shown gold balance falls back to
                // 0.
                userCoinNum = coinObj.optLong("count");
                userGoldNum = goldObj.optLong("count");
                userGoldNumber.setText("" + userGoldNum);
            }
        });
    }

    public void itemClicked(String fms) {
        Logger.verbose("点击更多按钮" + fms);

        // Matched against exact menu labels. The two checks are independent, not else-if.
        if (fms.equals("视频模式")) {
            liveActivty.setChatModeTo(false);
            // Restores the default list height with 5 dp side margins and the default firework
            // area height.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    ListHeight);

            lp.leftMargin = ZhanqiApplication.dip2px(5);
            lp.rightMargin = ZhanqiApplication.dip2px(5);
            mBarrageList.setLayoutParams(lp);

            RelativeLayout.LayoutParams fireLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, FireHeight);

            mFirebroAnimLayout.setLayoutParams(fireLayoutParams);
        }

        if (fms.equals("去摇金")) {
            //去摇金
            openSlotMachineDialog();
            ZhanqiApplication.getCountData("slotmachine_open", new HashMap<String, Object>() {
                {
                    put("from", "扩展菜单");
                }
            });
        }

    }

    public void getRoomGifts() {

        HttpHelper.getUrl(ApiUrls.getMatchDetailWeb(LiveRoomInfo.getInstance().roomID), new HttpResponseHandler() {

            @Override
            public void onFail(int errCode, String support) {
                super.onFail(errCode, support);
                Log.v("devtester", "房间礼物数据失败" + errCode + "失败消息" + support);
                showMessage(support);
            }

            @Override
            public void onNetError(int errCode) {
                super.onNetError(errCode);

                // Retries only network errors, and only while the room is live. The check runs
                // before the increment, so counts 0 to 5 each allow one more try: up to 6 retries,
                // 1 s apart, after the first failure.
                if (requestCount <= 5 && QupaiLiveActivity.isLive)                     //在线才重连
                {
                    requestCount++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getRoomGifts();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onSuccess(JSONArray jsonArray, String message) throws JSONException {
                super.onSuccess(jsonArray, message);

                Logger.verbose("getRoomGifts:" + (jsonArray == null));
                try {
                    // Reset on success so that a later network error gets the full retry budget
                    // again.
                    requestCount = 0;
                    RoomGiftsInfo roomGiftsInfo = new RoomGiftsInfo();
                    mGiftInfosList = roomGiftsInfo.getGiftInfos(jsonArray);
                    IxteRenManager.getInstance().setGiftInfos(mGiftInfosList);
                    for (int i = 0; i < mGiftInfosList.size(); i++) {
                        // Gifts are keyed by their id parsed as an int. A non-numeric id throws,
                        // the catch below skips installGiftPan and the activity update, and
                        // entries added so far stay in the map. A duplicate id replaces the
                        // earlier entry.
                        mGiftMap.put(Integer.parseInt(mGiftInfosList.get(i).id), mGiftInfosList.get(i));
                    }
                    // Runs only after the map is filled, so the panel and the full-screen adapter
                    // see the same list.
                    installGiftPan();
                    if (liveActivty != null) {
                        liveActivty.setGiftInfoList(mGiftInfosList);
                        liveActivty.installFullScreenGiftAdaptre();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.verbose("getRoomGift Error:" + e.getMessage().toString());
                }
            }
        });
    }

    /**
     * 开始load活动bar 和广告
     */
    public void loadActivityBar() {
        LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
        if (!TextUtils.isEmpty(liveRoomInfo.roomID)) {
            String url = ApiUrls.getAdSubUrl(liveRoomInfo.gameID, liveRoomInfo.roomID);
            Log.v("devtester", "直播间广告位" + url);
            HttpHelper.getUrl(url, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONArray jsonArray, String message) throws JSONException {
                    // An empty array means no ad. Only the first element is used below.
                    if (jsonArray.length() == 0) {
                        return;
                    }
                    JSONObject jsonObject = jsonArray.optJSONObject(0);

                    int thirdAdType = jsonObject.optInt("thirdAdType");
                    int adType = jsonObject.optInt("adType");

                    // Type 3 ads are dropped when their matching switch is off. Either condition
                    // alone ends loading before any banner is built.
                    if ((thirdAdType == 3 && !ZhanqiApplication.isShowSunFeiAD) || (adType == 3 && !ZhanqiApplication.isShowGamecenter())) {
                        return;
                    }

                    if (thirdAdType == 2) {

                        DisplayMetrics metrics = ZhanqiApplication.getScreenDen(getActivity());

                        // Banner height is 5/32 of the screen width with integer division, e.g.
                        // 1080 px wide gives 5400 / 32 = 168 px.
                        g.w.a.b.a_2 banner = new g.w.a.b.a_2(getContext(), "85-108-161", metrics.widthPixels, metrics.widthPixels * 5 / 32);
                        //设置广告监听器
                        banner.setAdListener(new g.w.a.b.c.a_2() {
                            @Override
                            public void a(g.w.a.b.b.a_2 adError) {
                                ZhanqiApplication.getCountData("gamelive_smabanner_click", null);
                            }

                            @Override
                            public void b(g.w.a.b.b.a_2 adError) {
                                mViewAdBar.setVisibility(View.GONE);
                            }

                            // The close button is hidden before the bar is shown, so this banner
                            // cannot be dismissed through it.
                            @Override
                            public void c(g.w.a.b.b.a_2 ad) {
                                mIvCloseAdBar.setVisibility(View.GONE);  //隐藏closebtn
                                mViewAdBar.setVisibility(View.VISIBLE);
                                ZhanqiApplication.getCountData("gamelive_smabanner_show", null);
                            }

                            @Override
                            public void a(int arg0, g.w.a.b.b.a_2 arg1) {
                                mViewAdBar.setVisibility(View.GONE);
                            }
                        });
                        // Index 0 makes the banner the first child of the ad bar, so it is drawn
                        // beneath children already there.
                        mViewAdBar.addView(banner, 0);

                        // This banner path hides the activity bar and the image ad and returns, so
                        // neither the game ad nor the web ad is shown.
                        activityBar.setVisibility(View.GONE);
                        sdvImageAd.setVisibility(View.GONE);
                        return;
                    }
                    // Any other adType, including 0 when the key is missing, falls through to the
                    // web ad.
                    if (adType == 3) {
                        handleGameAd(jsonObject);
                    } else {
                        showWebAd(jsonObject);
                    }
                }
            });
        }
    }

    public boolean isFmsNull() {
        // True for both null and empty.
        return TextUtils.isEmpty(curfms);
    }

    /*****************************    礼物面板 方法       ***********************************/
    public void hideRoomGift() {
        if (isRoomGiftShowing()) {
            sgsGift.hideView();
        }
    }

    public boolean isRoomGiftShowing() {
        // False when the gift panel was never created.
        return (sgsGift != null && sgsGift.isVisible());
    }

    public void installGiftPan() {
        // Built once from the list current at that time. Later calls only reapply the column
        // setting and reattach it to the pager.
        if (mBeautyGiftPagerAdapter == null) {
            mBeautyGiftPagerAdapter = new GiftPagerAdapter(mContext, mGiftInfosList, mOnSelectedItemlistener, false);
        }
        mBeautyGiftPagerAdapter.setEightColumns(false);
        mGiftViewPager.setAdapter(mBeautyGiftPagerAdapter);
    }

    public void installPropsPan() {
        if (mPropsPageAdapter == null) {
            // Created once, seeded with the "gift" bag. The category that is really shown is
            // applied in the runnable below from the selected tab.
            mPropsPageAdapter = new PropsBagPagerAdapter(mContext, PropsManager.getInstance().getBagProps("gift"), new PropsUseDialog.DefaultUseHandler((BaseActivity) getActivity(), 3212) {
                @Override
                public void onPropsUsed(Props props, int propsId) {
                    super.onPropsUsed(props, propsId);
                    // The local count is reduced before the fragment and the activity are
                    // notified, and the currency change is pushed to both so their balances agree.
                    reducePropsCount(propsId);
                    RoomChatFragment.this.onPropsUsed(props, propsId);
                    liveActivty.onPropsUsed(props, propsId);
                    onCurrencyChanged(props.getGold(), props.getCoin());
                    liveActivty.onCurrencyChanged(props.getGold(), props.getCoin());
                }

                @Override
                public void onXuancaiUse(Props props) {
                    selectXuancaiDanmu();
                    mEditText.requestFocus();
                }

                @Override
                public void onSlotMachineUse(Props props) {
                    itemClicked("去摇金");
                }
            }, 2);

            mPropsPageAdapter.setIconOnLeft(false);

            mBagViewPager.setAdapter(mPropsPageAdapter);
        } else if (mBagViewPager.getAdapter() == null) {
            mBagViewPager.setAdapter(mPropsPageAdapter);
        }

        // Skipped while the fragment is detached, so the bag contents are not refreshed then.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String category;
                    if (mBagGiftButton.isSelected()) {
                        category = "gift";
                    } else if (mBagPropsButton.isSelected()) {
                        category = "prop";
                    } else {
                        category = "interact";
                    }

                    mPropsPageAdapter.setProps(PropsManager.getInstance().getBagProps(category));
                    mPropsPageAdapter.notifyDataSetChanged();
                    updatePropsPage();
                    updatePropsCount();
                }
            });
        }
    }

    public boolean isBottomPanelShown() {
        // True if any one of the emoji panel, the gift panel or the fans guide is open.
        return isEmotPop||isGiftPop||isFansPanelShown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_guess:
                liveActivty.showGuessView();
                break;
            case R.id.iv_lpl_vote:
                c_2.f().c(new RoomEvent("change_lpl_show_vote"));
                break;
            case R.id.rl_lpl_spike:
                c_2.f().c(new RoomEvent("change_lpl_show_spike"));
                break;
            case R.id.iv_lpl_leader_board:
                c_2.f().c(new RoomEvent("change_lpl_show_leader_board"));
                break;
            case R.id.iv_guacai:
                    //刮彩
                        Intent intent1 = new Intent(mContext, WebViewActivity.class);
                        intent1.putExtra("title",mContext.getResources().getString(R.string.guacai_title));
                        intent1.putExtra("url",ApiUrls.getSwordGold(liveActivty.roomId));
                        mContext.startActivity(intent1);
                break;

            //点击聊天消息表情
            case R.id.zqm_emotImage:
                if (SettingsStore.getInstance().isTokenMissing()) {
                    entryLoginActivity();
                    return;
                }
                ZhanqiApplication.getCountData("emotion_send_portrait", null);
                isClickEmotOrFanscard = true;
                // Both branches open the emoji panel. With the "jianpan" tag the input regains
                // focus, otherwise focus is cleared.
                if ((mEmotImage.getTag() != null) && mEmotImage.getTag().equals("jianpan")) {
                    VerticalEmotitemsPan();
                    mEditText.requestFocus();
                } else {
                    mEditText.clearFocus();
                    VerticalEmotitemsPan();
                }
                if (isGiftPop) {
                    removeGiftitemsPan();
                }
                if (isFansPanelShown()) {
                    fansGuideViewStub.setGuideVisibility(View.GONE);
                }
                mChatRoomInputLayout.setVisibility(View.VISIBLE);
                break;
            //底部礼物按钮
            case R.id.zqm_giftImage:
                // Panels are closed before the login check, so they close even when the user is
                // sent to log in.
                removeAllViewPan();
                ZhanqiApplication.getCountData("gift_vertical_click", null);
                if (SettingsStore.getInstance().isTokenMissing()) {
                    entryLoginActivity();
                    return;
                }
                // The gift panel opens 100 ms later through mHandler, after the panels removed
                // above. mHandler must be set before this click.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VerticalGiftitemsPan();
                    }
                }, 100);
                mChatRoomInputLayout.setVisibility(View.VISIBLE);
                if (mGiftSendButton.getVisibility() != View.VISIBLE) {
                    mGiftSendButton.setVisibility(View.VISIBLE);
                }
                mEditText.clearFocus();
                break;
            // 菜单下的礼物/烟花/背包切换显示
            case R.id.zqm_gift_pan_gift_btn:
                setSelectedView(switchGiftBtn);
                break;
            case R.id.zqm_gift_pan_firebro_btn:
                // The firework grid adapter is created lazily on the first switch to that tab and
                // kept afterwards.
                if (fireItemAdapter == null) {
                    fireItemAdapter = new FireItemAdapter(mContext);
                    fireItemAdapter.setHighlighted(false);
                    firebroGridView.setAdapter(fireItemAdapter);
                }
                setSelectedView(switchFirebroBtn);
                ZhanqiApplication.getCountData("gift_vertical_firework", null);
                break;
            case R.id.zqm_gift_pan_bag_btn:
                setSelectedView(switchBagBtn);
                ZhanqiApplication.getCountData("gift_vertical_knapsack", null);
                break;

            case R.id.zqm_gift_pan_props_shop_btn:
                entryPropsShopActivity();
                break;
            // 发送礼物
            case R.id.zqm_gift_send_button:
                // The send button sends the selected gift. With no gift selected it sends
                // fireworks.
                if (isSelectedGift) {
                    sendGift();
                } else {
                    sendFireBro();
                }
                break;
            case R.id.zqm_gift_combo:
                sendGift();
                break;

            //底部充值按钮
            case R.id.zq_gift_pan_bottom_rich:
                entryRechargeActivity("gift");
                break;

            case R.id.zqm_moreImage:
                showInteractiveTaskDialog();
                mChatRoomInputLayout.setVisibility(View.VISIBLE);
                ZhanqiApplication.getCountData("live_more_onClick", null);
                break;
            case R.id.zqm_shopImage:
                // Nothing happens while the host is finishing. The cast needs a QupaiLiveActivity host.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (isAdded()) {
                    ((QupaiLiveActivity) getActivity()).showViedoPlusWebView();
                }
                break;
            case R.id.zqm_chat_type_color:
                selectColorDanmu();
                liveActivty.selectColorDanmu();
                break;
            case R.id.zqm_chat_type_xuancai_layout:
                ZhanqiApplication.getCountData("gamelive_por_xc_barrageinput_click", null);
                selectXuancaiDanmu();
                liveActivty.selectXuancaiDanmu();
                break;
            case R.id.zqm_chat_type_guard:
                ZhanqiApplication.getCountData("gamelive_por_guard_barrageinput_click", null);
                selectGuardDanmu();
                liveActivty.selectGuardDanmu();
                break;
            case R.id.zqm_gift_pan_first_recharge:
                // Skipped when the host is gone, finishing, or the fragment is not added.
                if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                    return;
                }
                ZhanqiApplication.getCountData("rechargeact_entra_bag_android", null);
                AppLogReporter.reportAppLog("rechargeact_entra_bag_android", 0, 0, 0, 0);
                entryRechargeRewardPage();
                break;
            case R.id.iv_close_ad_bar:
                mViewAdBar.setVisibility(View.GONE);
                break;

            case R.id.zqm_chat_room_subscibe_btn:
                switchSubscribe();
                break;

            case R.id.zqm_new_chat_msg_num:
                mBarrageList.smoothScrollToPosition(chatRoomBarrageListAdapter.getDataSource().size() - 1);
                mNewChatNumText.setVisibility(View.GONE);
                // The unread counter is reset together with hiding its badge.
                newMsgNum = 0;
                break;
            case R.id.zqm_firebro_countdown_clock:
                if (mFirebroClock.isShown()) {
                    mFirebroClock.setVisibility(View.GONE);
                    mFirebroLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.zqm_chat_room_head_layout:
                removeAllViewPan();
                changeChatButton(false);
                break;
            case R.id.zqm_bag_pan_gift_btn:
                // Bag tabs are mutually exclusive. The selection must be set before
                // installPropsPan, which reads it to pick the category.
                mBagGiftButton.setSelected(true);
                mBagPropsButton.setSelected(false);
                mBagInteractiveButton.setSelected(false);
                installPropsPan();
                liveActivty.installPropsPan();
                break;
            case R.id.zqm_bag_pan_props_btn:
                mBagGiftButton.setSelected(false);
                mBagPropsButton.setSelected(true);
                mBagInteractiveButton.setSelected(false);
                installPropsPan();
                liveActivty.installPropsPan();
                break;
            case R.id.zqm_bag_pan_interactive_btn:
                mBagGiftButton.setSelected(false);
                mBagPropsButton.setSelected(false);
                mBagInteractiveButton.setSelected(true);
                installPropsPan();
                liveActivty.installPropsPan();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a QupaiLiveActivity or the cast throws. The fields are set before
        // super.onAttach.
        mContext = activity;
        liveActivty = (QupaiLiveActivity) activity;
        super.onAttach(activity);
    }

}
