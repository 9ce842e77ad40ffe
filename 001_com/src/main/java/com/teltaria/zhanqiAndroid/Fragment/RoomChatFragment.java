package com.teltaria.zhanqiAndroid.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.UserVoiceCheckActivity;
import com.teltaria.zhanqiAndroid.Adapter.BlockListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.ChatBarrageListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.DanmuColorItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FireItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.CustomView.BanSlideViewPager;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.FansEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GoogleImageIconWebview;
import com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView;
import com.teltaria.zhanqiAndroid.CustomView.GuardEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardProvisionView;
import com.teltaria.zhanqiAndroid.CustomView.InteractPropsView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.CustomView.RedEnvelopeDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.RoomActivityBar;
import com.teltaria.zhanqiAndroid.CustomView.RoomChatFollowView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.viewstub.FansGuideViewStub;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.InteractiveTaskDialog;
import com.teltaria.zhanqiAndroid.dialog.SlotMachineDialogFragment;

import app.fragment.BaseLifecycleFragment;
import app.adapter.PropsBagPagerAdapter;
import app.adapter.GiftGridAdapter;
import app.adapter.GiftPagerAdapter;
import app.live.popup.GiftPanel;
import app.live.popup.FireworkViews;
import app.util3.SgsGiftPanel;
import app.lib.live.util.SettingsStore;
import app.lib.live.util.HttpClient;
import app.lib.live.util.Logger;
import app.util3.SoftKeyboardHelper;
import app.util3.EmotManager;
import app.lib.live.util.ApiUrls;
import app.util3.GiftMessageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomChatFragment extends BaseLifecycleFragment implements View.OnClickListener, SoftKeyboardHelper.SoftKeyboardListener {

    /**
     * SettingsStore key that holds the image of the last hot game ad shown.
     */
    public static final String ROOM_GAME_PRIORITY_AD = "ROOM_GAME_PRIORITY_AD";
    @BindView(R.id.iv_medal)
    public ImageView ivMedal;
    @BindView(R.id.tv_medal)
    public SimpleDraweeSpanTextView tvMedal;
    @BindView(R.id.vb_fans_guide)
    public ViewStub vbFansGuide;
    public int roomType = 1;
    public EmotView mEmotView;
    public ImageView mEmotImage;
    public ImageView mMoreImage;
    public ImageView mShopImage;
    public EditText mEditText;
    public Button mGiftSendButton;//在直播间送礼物
    public TextView userGoldNumber;
    public TextView mAnchorNameText;
    public TextView mNewChatNumText;
    public TextView mChatRoomHint;
    public View fakeInputViewFocus;
    public int FireHeight;
    public int ListHeight;
    /*************************************
     * All about barrage start here
     *************************************/
    public RecyclerView mBarrageList; // 弹幕消息
    public LinearLayoutManager mLayoutManager;
    /**
     * When true, the barrage list follows the newest message.
     */
    public boolean autoScrollToLast = true; // 自动滚动到最后一个消息
    /*************************************
     * All about barrage end here
     *************************************/

    public ChatBarrageListAdapter chatRoomBarrageListAdapter = null;
    public LinearLayout mRoomInteractionButtons;

    public boolean isEmotPop = false;

    public boolean isChatMode = false;

    public LinearLayout mChatBottomBar;

    public FrameLayout flGuess;

    public ImageButton mChatRoomSubscibe;

    public RelativeLayout mChatListHeadLayout;
    public int mMoreOpenResId = R.drawable.ic_room_more;

    //直播间横向布局view
    public LinearLayout mChatRoomBottomBar, mChatRoomInputLayout;

    public ImageView mIvCloseAdBar;
    public ImageView ivGuacai;
    public FrameLayout flLottery;

    public Handler myHandler;

    public DanmuColorItemAdapter mDanmuColorItemAdapter;

    /**
     * The what codes must stay distinct because mHandler switches on them. Code 0 has no case
     * there.
     */
    public final int BASE_HANDLER_WHAT = 0;
    public final int SEND_GIFT_ANIMATION_CLEAR = 1;
    public final int FIREBRO_3S_CHANGE = 3;
    public Context mContext;


    //**********Google Adview start here*************
    public GoogleImageIconWebview mGoogleImageIconWebview;
    public RoomActivityBar activityBar;
    public TextView switchGiftBtn;
    public TextView switchBagBtn;
    public TextView switchFirebroBtn;

    public LinearLayout mChatTypeColorfulItem;
    public ImageView mChatTypeColorIv;
    public ImageView mChatTypeGuardIv;
    public ImageView mChatTypeXuancaiIv;

    public FrameLayout mChatTypeChoseLayout;
    public TextView mChatTypeNameTv;
    public RelativeLayout mEntryRecharge;

    public RelativeLayout mViewAdBar;
    public FrescoImage sdvImageAd;
    public InteractiveTaskDialog mInteractiveTaskDialog;

    public RelativeLayout mRoomChatRLayout;

    //fans card
    public FansEnterView mFansEnterView;
    public FansGuideViewStub fansGuideViewStub;


    public String redEnvelopeSenderName, goldenEggSenderName;
    public int redEnvelopeType;
    public int goldenEggType;
    public boolean hasTask = false;
    public boolean hasIMUnread = false;
    public int newMsgNum = 0;
    public CountDownTimer mGiftComboCountDownTimer;
    //礼物数组
    public List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList = new ArrayList<RoomGiftsInfo.RoomGiftInfos>();
    public Map mGiftMap = new HashMap<>();
    //礼物页卡
    public GiftPagerAdapter mBeautyGiftPagerAdapter;
    public PropsBagPagerAdapter mPropsPageAdapter;
    public FirebroPagerAdapter mFirebroPagerAdapter;
    public BanSlideViewPager mFirebroViewPager;
    public InteractPropsView interactPropsView;
    // 礼物数目小圆点
    public LinearLayout mGiftPointLly;
    //礼物
    public ImageView mGiftImage;
    public View mGiftPanBottomBar;

    //礼物面板
    public View mGiftViewPan;
    //背包面板
    public View mBagViewPan, mFirebroLayout;
    //火才
    public TextView mFirebroCurText, mFirebroTotalText, mFirebroClock;
    public GridView firebroGridView;
    public FireItemAdapter fireItemAdapter;
    public int firebroPos;

    public NestedViewPager mGiftViewPager, mBagViewPager;
    public TextView mBagGiftButton, mBagPropsButton, mBagInteractiveButton;//礼物、道具、互动tab标签

    public View mBagDivider, mBagDivider2, mBagPropsShopButton;

    public LinearLayout mGiftViewLLy;//礼物item page


    public ImageView mGiftAnimImage;

    //send combo item
    public LinearLayout mGiftSendComboView;
    public CircleProgressView mGiftSendCombo;

    public List<ImageView> firebroImageList; //使用list控制火花动画
    public RelativeLayout mFirebroAnimRLY;
    public View mFirebroAnimLayout;
    public RoomChatFollowView mRoomChatFollowView;
    public RoomGiftsInfo.RoomGiftInfos mSendGiftInfo;//选择的要送出的礼物
    public boolean isSelectedGift = true;

    public FrameLayout flFansMedal;
    public int firebroDelay;
    public String curfms;

    public LoadingView mBlockListLoadingView;
    public View mChatRoomFragment;

    //禁言列表
    public BlockListAdapter mBlockListAdapter;
    public PopupWindow mBlockManagePop;
    public List<BlockListInfo.BlockListInfos> mBlockListInfos = new ArrayList<BlockListInfo.BlockListInfos>();
    public BlockListInfo mBlockListInfo = new BlockListInfo();
    /**
     * Page size for the block list request, with pages counted from 1.
     */
    public int blockNums = 10;//每次加载数量
    public int blockPage = 1;
    public NotSlideGridView mChatColorGridview;


    public GuardEnterView mGuardEnterView;
    public GuardProvisionView mGuardProvisionView;

    public boolean isGiftPop = false;

    public LinearLayout mChatColorChoseLayout;
    public TextView mChatColorfulCardNum;

    public SgsGiftPanel sgsGift;
    public GiftPanel sgsOnlineGift;

    public QupaiLiveActivity liveActivty;

    public int mFireLevel = 0;
    public boolean GiftPageChanged = false;
    public boolean GiftPageChangedAndClicked = false;

    public int firebroCount = 0;
    public Map<Integer, Long> hasFireMap = new HashMap<>();

    public int userGold = 0;
    public int userZhanqibi = 0;
    public SlotMachineStatusInfo mSlotMachineStatusInfo;
    public SlotMachineDialogFragment slotMachineDialog;

    public TextView tvLotteryText;


    public int sendGiftCount;
    public int cachedSendGiftCount = 0;

    public String cachedGiftId = "";

    public boolean isClickEmotOrFanscard = false;
    public int requestCount = 0;
    public boolean isChatMessageToSoon = false;

    public View giftMessageView;

    public GiftMessageView giftMessageController;

    public FrameLayout giftFrame;

    public long userCoinNum;
    public long userGoldNum;
    public GuardDredgeLikeGiftBoxView mGuardDredgeLikeGiftBoxView;
    public ViewStub mViewStubGuardDredgeLikeGiftBoxView;
    public SalvoDisplayLayout mLayoutSalvo;
    public RedEnvelopeDisplayLayout mLayoutRedEnvelope;
    public GoldenEggDisplayLayout mLayoutGoodenEgg;

    public String mFireName;
    public int mFirePrice;


    public RoomChatFragment() {
    }
    
    public boolean isSendEnd = true;
    public Unbinder unbinder;

    /**
     * Posted to show the firework animation layout when it runs.
     */
    public Runnable firebroRunnable = new Runnable() {
        @Override
        public void run() {
            showFirebroAnimLayout();
        }
    };

    // 处理送礼动画清理和火才轮播的Handler
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj must be the ImageView that was added to mRoomChatRLayout for the send
                // animation. Nothing is removed once that layout is null.
                case SEND_GIFT_ANIMATION_CLEAR:
                    if (mRoomChatRLayout != null) {
                        final ImageView mImageView = (ImageView) msg.obj;
                        mImageView.clearAnimation();
                        mImageView.setVisibility(View.GONE);
                        mRoomChatRLayout.removeView(mImageView);
                    }
                    break;
                // Advance the carousel one page and wrap from the last page back to page 0. Any
                // pending tick is removed before one is queued, so only one is ever waiting. With
                // one page or fewer, no new tick is queued and the carousel stops.
                case FIREBRO_3S_CHANGE:
                    if (mFirebroPagerAdapter != null && mFirebroViewPager != null) {
                        int currentItem = mFirebroViewPager.getCurrentItem();
                        if (currentItem == mFirebroPagerAdapter.getCount() - 1) {
                            mFirebroViewPager.setCurrentItem(0);
                        } else {
                            mFirebroViewPager.setCurrentItem(currentItem + 1);
                        }
                        removeMessages(FIREBRO_3S_CHANGE);
                        if (mFirebroPagerAdapter.getCount() > 1) {
                            mHandler.sendEmptyMessageDelayed(FIREBRO_3S_CHANGE, 3000L);
                        }
                    } else {
                        // If the adapter or pager is gone, queued ticks are dropped so the loop
                        // ends rather than firing against null views.
                        removeMessages(FIREBRO_3S_CHANGE);
                    }
                    break;
            }
        }

    };

    public GiftGridAdapter.OnSelectedItemListener mOnSelectedItemlistener = new GiftGridAdapter.OnSelectedItemListener() {
        @Override
        public void onSelectedItem(RoomGiftsInfo.RoomGiftInfos giftInfo, ImageView view, int position) {
            // Choosing a gift ends any combo shown for the previous one and brings back the plain
            // send button. The chosen gift and its image are kept for the send and its animation.
            if (mGiftSendComboView.getVisibility() == View.VISIBLE) {
                mGiftSendComboView.setVisibility(View.GONE);
            }
            mGiftSendButton.setVisibility(View.VISIBLE);
            mSendGiftInfo = giftInfo;
            mGiftAnimImage = view;
        }
    };

    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit rescans the whole text for emoji codes. liveActivty must be set before
            // the first keystroke.
            String text = mEditText.getText().toString();
            EmotManager.getInstance().matchEmot(text, liveActivty.mEmotExample);
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }
    };

    /**
     * Fills the ad bar from the "gamesdk" block, trying in order: the "hot" game, then a random
     * entry from "list", then showWebAd. Any step that cannot produce an image falls through to
     * the next.
     */
    private void handleGameAd(JSONObject data) {
        JSONObject game = data.optJSONObject("gamesdk");
        if (game == null) {
            showWebAd(data);
            return;
        }

        String lastGameAd = SettingsStore.getInstance().getStringValue(ROOM_GAME_PRIORITY_AD);
        JSONObject gameHot = game.optJSONObject("hot");
        if (gameHot != null) {
            String gameAdImage = gameHot.optString("image");
            // A hot image is shown only if it is non-empty and differs from the one saved under
            // ROOM_GAME_PRIORITY_AD. Each distinct hot image therefore appears once, and repeats
            // drop through to the list path.
            if (!TextUtils.isEmpty(gameAdImage) && !gameAdImage.equals(lastGameAd)) {
                // AD_GAME_ICON: gamehot
                sdvImageAd.setImageURI(gameAdImage);
                final String gameId = gameHot.optString("gameId");
                sdvImageAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebGameCenterActivity.class);
                        intent.putExtra("title", "游戏详情");
                        intent.putExtra("url", ApiUrls.getGameInfoByGame(gameId));
                        startActivity(intent);
                    }
                });
                mIvCloseAdBar.setVisibility(View.VISIBLE);
                // The game ad and the activity bar share the slot, so the activity bar is hidden
                // whenever the ad bar is shown.
                activityBar.setVisibility(View.GONE);
                mViewAdBar.setVisibility(View.VISIBLE);
                // The image is saved only after the bar is set up. The next call with the same hot
                // image then skips it.
                SettingsStore.getInstance().saveString(ROOM_GAME_PRIORITY_AD, gameAdImage);
                ZhanqiApplication.getCountData("gamelive_gamecenter_banner_show",
                        new HashMap<String, String>() {{
                            put("gameid", gameId);
                        }});
                return;
            }
        }

        // list -> random -> noapp
        JSONArray gameInfoList = game.optJSONArray("list");
        // A missing "list" array goes straight to the web ad.
        if ((gameInfoList == null)) {
            showWebAd(data);
            return;
        }

        boolean hasInstalled = false;
        List<JSONObject> notInstalled = new ArrayList<>();
        // Stops at the first listed app that is already installed. Null entries are skipped and do
        // not count toward either outcome.
        for (int i = 0; i < gameInfoList.length(); i++) {
            JSONObject info = gameInfoList.optJSONObject(i);
            if (info != null) {
                String apkName = info.optString("apkName");
                if (ZhanqiApplication.isAppInstalled(apkName)) {
                    hasInstalled = true;
                    break;
                } else {
                    notInstalled.add(info);
                }
            }
        }

        // If any listed app is installed, the whole list is dropped and the web ad is used. An
        // empty or all-null list gives the same result.
        if (hasInstalled || notInstalled.size() <= 0) {
            showWebAd(data);
            return;
        }

        // select by random
        JSONObject gameInfo = notInstalled.get(new Random().nextInt(notInstalled.size()));
        final String gameAdImage = gameInfo.optString("image");
        // AD_GAME_ICON: gamelist
        sdvImageAd.setImageURI(gameAdImage);
        final String gameId = gameInfo.optString("gameId");
        sdvImageAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebGameCenterActivity.class);
                intent.putExtra("title", "游戏详情");
                intent.putExtra("url", ApiUrls.getGameInfoByGame(gameId));
                startActivity(intent);
                ZhanqiApplication.getCountData("gamelive_gamecenter_banner_click",
                        new HashMap<String, String>() {{
                            put("gameid", gameId);
                        }});
            }
        });
        mIvCloseAdBar.setVisibility(View.VISIBLE);
        activityBar.setVisibility(View.GONE);
        mViewAdBar.setVisibility(View.VISIBLE);
        ZhanqiApplication.getCountData("gamelive_gamecenter_banner_show",
                new HashMap<String, String>() {{
                    put("gameid", gameId);
                }});
    }

    /**
     * Clears the layout first so repeat calls do not stack firework views. firebroImageList must
     * be non-null whenever mFirebroAnimRLY is.
     */
    private void addExplodeAnimImage() {
        if (mFirebroAnimRLY == null) {
            return;
        }
        mFirebroAnimRLY.removeAllViews();
        for (int i = 0; i < firebroImageList.size(); i++) {
            FireworkViews.addFireworkView(mFirebroAnimRLY, firebroImageList.get(i));
        }
    }


    /**
     * Checks against userGoldNum, the long balance. An exact match passes, and a shortfall shows a
     * message and returns false.
     */
    private boolean checkGold(int needGoldNum) {
        if (needGoldNum > userGoldNum) {
            showMessage(getString(R.string.zqm_goldcoin_notenough));
            return false;
        }
        return true;
    }

    /**
     * Does nothing if the host is gone, finishing or this fragment is detached. Otherwise the host
     * must be a QupaiLiveActivity for the cast to hold.
     */
    private void entryLoginActivity() {
        if (getActivity() == null
                || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        ((QupaiLiveActivity) getActivity()).toLoginActivity();
    }

    /**
     * Does nothing if the host is gone or finishing. The host must be a QupaiLiveActivity.
     */
    private void entryRechargeActivity(String switchTag) {
        if (getActivity() == null
                || getActivity().isFinishing()) {
            return;
        }
        ((QupaiLiveActivity) getActivity()).entryRechargeActivity(switchTag);
    }

    private void entryVoiceCheckActivity() {
        if (getActivity() == null
                || getActivity().isFinishing()) {
            return;
        }
        Intent intent = new Intent(getActivity(), UserVoiceCheckActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Requests page blockPage of size blockNums for the current room. The result replaces
     * mBlockListInfos rather than adding to it.
     */
    private void getBlockList() {
        String url = ApiUrls.getBlockListPage(LiveRoomInfo.getInstance().roomID, blockNums, blockPage);
        HttpClient.getUrl(url, new SimpleJsonHttpResponseHandler(mContext) {
            @Override
            public void onFail(int statusCode, String message) {
                super.onFail(statusCode, message);
                mBlockListLoadingView.showDataError();
            }

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                super.onSuccess(data, message);
                // A "cnt" of 0, or a missing "cnt", shows the empty icon. The list is still
                // replaced with whatever the page parsed to.
                if (data.optInt("cnt") == 0) {
                    mBlockListLoadingView.showEmptyIcon();
                } else {
                    mBlockListLoadingView.hide();
                }
                mBlockListInfos = mBlockListInfo.getBlockListInfos(data);
                // The list is kept even when no adapter exists yet.
                if (mBlockListAdapter != null) {
                    mBlockListAdapter.setBlockInfos(mBlockListInfos);
                    Logger.verbose("禁言列表");
                    mBlockListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Toggles the emoji panel. isEmotPop is set right away while the panel only appears 100 ms
     * later, so a second tap inside that window closes it through removeEmotViewPan.
     */
    private void VerticalEmotitemsPan() {
        if (!isEmotPop) {
            isEmotPop = true;
            myHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mEmotView.setVisibility(View.VISIBLE);
                    mEmotImage.setImageResource(R.drawable.chat_keyboard_icon);
                    // The "jianpan" tag marks that the button now shows the keyboard icon.
                    mEmotImage.setTag("jianpan");
                    mChatTypeChoseLayout.setVisibility(View.GONE);
                    mChatColorChoseLayout.setVisibility(View.GONE);
                }
            }, 100);
        } else {
            removeEmotViewPan();
        }
    }

}
