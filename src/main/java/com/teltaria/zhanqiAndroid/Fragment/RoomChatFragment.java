/*
 * Drives the portrait chat panel of a live room. It shows the scrolling chat list, the input bar
 * with its emoji, colour and danmu-type pickers, the gift panel with gift, firework and bag tabs,
 * and the grab buttons for red envelopes, golden eggs and salvos. onAttach stores the host
 * activity, onCreateView inflates the root, init() looks up and wires every view, and the sticky
 * "init" RoomEvent then loads gifts and ads. Chat-server JSON arrives through getData and the
 * other public entry points, possibly off the main thread, so each one turns the JSON into a
 * ChatInfo or view update and hands it to the UI thread, mostly through setChatData. State is
 * shared freely with the host QupaiLiveActivity (liveActivty) and with the LiveRoomInfo,
 * SettingsStore and PropsManager singletons.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.adapter.GiftGridAdapter;
import app.adapter.GiftPagerAdapter;
import app.adapter.PropsBagPagerAdapter;
import app.analytics.Analytics;
import app.api2.ApiClient;
import app.esport.api.EsportApiProvider;
import live.chat.ChatClient;
import app.captcha.GeetestHelper;
import app.share.ui.BaseLifecycleFragment;
import com.teltaria.framework.widgets.AnimatedGifDrawable;
import com.teltaria.framework.account.LoginStateUtil;
import app.linemenu.BlockPopup;
import app.util3.ApiUrls;
import app.core.HttpClient;
import app.util3.SettingsStore;
import app.live.bean2.Caption;
import app.live.bean2.RoomEvent;
import app.live.popup.AnimatedImageSpan;
import app.live.popup.FireworkViews;
import app.live.popup.GiftPanel;
import app.net.ApiObserver;
import app.net.ApiResponse;
import app.net.GsonHelper;
import app.util3.AdManager;
import app.util3.AppLogReporter;
import app.util3.EmotManager;
import app.util3.GiftMessageView;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.IxteRenManager;
import app.util3.Logger;
import app.util3.LotteryManager;
import app.util3.ProgressCounter;
import app.util3.PropsManager;
import app.util3.SgsGiftPanel;
import app.util3.SoftKeyboardHelper;
import app.util3.ThrottledClickListener;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import chat.badge.ChatBadgeSpans;
import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.BuyKeepCardActivity;
import com.teltaria.zhanqiAndroid.Activty.MedalManagerActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.UserVoiceCheckActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.Adapter.BlockListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.ChatBarrageListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.DanmuColorItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FireItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.FansEnterInfo;
import com.teltaria.zhanqiAndroid.Bean.FuncItemBean;
import com.teltaria.zhanqiAndroid.Bean.GoldenEggBean;
import com.teltaria.zhanqiAndroid.Bean.GoldenEggParser;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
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
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.GuardOpenDialog;
import com.teltaria.zhanqiAndroid.dialog.InteractiveTaskDialog;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;
import com.teltaria.zhanqiAndroid.dialog.SlotMachineDialogFragment;
import com.teltaria.zhanqiAndroid.dialog.UserDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;


public class RoomChatFragment extends BaseLifecycleFragment implements
        View.OnClickListener,
        SoftKeyboardHelper.SoftKeyboardListener {


    /**
     * SettingsStore key that holds the image URL of the last "hot" game ad shown; handleGameAd
     * skips a hot ad whose image equals this value, so the same hot ad is not shown on two loads
     * in a row.
     */
    public static final String ROOM_GAME_PRIORITY_AD = "ROOM_GAME_PRIORITY_AD";
    @BindView(R.id.iv_medal)
    public ImageView ivMedal;
    @BindView(R.id.tv_medal)
    public SimpleDraweeSpanTextView tvMedal;
    @BindView(R.id.vb_fans_guide)
    public ViewStub vbFansGuide;
    /**
     * Taken from the "room_type" argument in onCreateView before init() runs, default 1. init()
     * hides the guard-danmu button when it is 4, and both init() and the "init" room event show
     * the scratch button only when it is 16.
     */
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
     * Cleared by the scroll listener when the user drags up by more than 1 px, and set again when
     * a downward scroll ends within two items of the end; setChatData scrolls to the newest
     * message only while it is true.
     */
    public boolean autoScrollToLast = true; // 自动滚动到最后一个消息
    /*************************************
     * All about barrage end here
     *************************************/

    public ChatBarrageListAdapter chatRoomBarrageListAdapter = null;
    public LinearLayout mRoomInteractionButtons;

    /**
     * Set by VerticalEmotitemsPan before its delayed show runs and cleared by removeEmotViewPan,
     * so a close that lands inside the 100 ms delay cancels the pending show.
     */
    public boolean isEmotPop = false;

    /**
     * Written by changeChatButton; initBlockManagePop reads it to push the block popup's top bar
     * down while the input bar is in chat mode.
     */
    public boolean isChatMode = false;

    public LinearLayout mChatBottomBar;

    public FrameLayout flGuess;

    public ImageButton mChatRoomSubscibe;

    public RelativeLayout mChatListHeadLayout;
    /**
     * Chosen by refreshMoreImage: the red-dot icon when the slot machine has chances left or a
     * completed task is waiting, the plain icon otherwise.
     */
    public int mMoreOpenResId = R.drawable.ic_room_more;

    //直播间横向布局view
    public LinearLayout mChatRoomBottomBar, mChatRoomInputLayout;

    public ImageView mIvCloseAdBar;
    public ImageView ivGuacai;
    public FrameLayout flLottery;

    /**
     * Created in init(); in the shown code it only delays the emoji panel's appearance, separate
     * from mHandler.
     */
    public Handler myHandler;

    public DanmuColorItemAdapter mDanmuColorItemAdapter;

    public final int BASE_HANDLER_WHAT = 0;
    /**
     * Message codes handled by mHandler. showFirebroLayout sends the literal 3, which must stay
     * equal to FIREBRO_3S_CHANGE.
     */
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


    /**
     * Nicknames from the latest bonus or sword push in dispatchGoldenEgg, used in the "you
     * received" toasts.
     */
    public String redEnvelopeSenderName, goldenEggSenderName;
    /**
     * State of the red envelope from dispatchGoldenEgg. Its click handler treats -1 as already
     * taken and only acts on 1; releaseResourceForChangeRooms resets it to 0.
     */
    public int redEnvelopeType;
    /**
     * State of the golden egg from dispatchGoldenEgg. -1 means taken, 2 opens the egg's dialog,
     * and resolveEggResult moves it from 1 to -3 once a grab has been answered.
     */
    public int goldenEggType;
    /**
     * Cleared at the start of requestMission and set when the server reports at least one
     * completed task; refreshMoreImage uses it for the red dot.
     */
    public boolean hasTask = false;
    public boolean hasIMUnread = false;
    /**
     * Count of messages that arrived while the list was not at the bottom; showNewMessageHint
     * raises it, and returning to the bottom or tapping the badge sets it back to 0.
     */
    public int newMsgNum = 0;
    /**
     * Only one combo countdown runs at a time: setGiftComboButton cancels the old timer before
     * starting a new one, and removeGiftitemsPan cancels it when the panel closes.
     */
    public CountDownTimer mGiftComboCountDownTimer;
    //礼物数组
    public List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList = new ArrayList<RoomGiftsInfo.RoomGiftInfos>();
    /**
     * mGiftInfosList is replaced on every successful getRoomGifts. mGiftMap is raw and keyed by
     * the gift id parsed to Integer, and getData looks it up with the int giftId, which boxes to
     * Integer, so the keys must stay Integer. getGiftMap builds a separate String-keyed map.
     */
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
    /**
     * Level ("bp") of the firework animation now playing; while the animation layout is visible,
     * startFirebroAnim ignores any firework whose level is not higher than this.
     */
    public int firebroPos;

    public NestedViewPager mGiftViewPager, mBagViewPager;
    public TextView mBagGiftButton, mBagPropsButton, mBagInteractiveButton;//礼物、道具、互动tab标签

    public View mBagDivider, mBagDivider2, mBagPropsShopButton;

    public LinearLayout mGiftViewLLy;//礼物item page


    public ImageView mGiftAnimImage;

    //send combo item
    public LinearLayout mGiftSendComboView;
    public CircleProgressView mGiftSendCombo;

    /**
     * Images of the running firework animation; startFirebroAnim creates the list lazily and
     * refills it, and showFirebroAnimLayout empties it once the animation ends.
     */
    public List<ImageView> firebroImageList; //使用list控制火花动画
    public RelativeLayout mFirebroAnimRLY;
    public View mFirebroAnimLayout;
    public RoomChatFollowView mRoomChatFollowView;
    /**
     * sendGift refuses to send while this is null, so a gift must be tapped in the panel first.
     */
    public RoomGiftsInfo.RoomGiftInfos mSendGiftInfo;//选择的要送出的礼物
    /**
     * Chosen by setSelectedView: true on the gift tab, false on the firework and bag tabs; the
     * send button sends a gift when true and a firework when false.
     */
    public boolean isSelectedGift = true;

    public FrameLayout flFansMedal;
    /**
     * Milliseconds between firework animation frames, set by startFirebroAnim from the level:
     * below 5 gives 800, 5 or 6 gives 1000, 7 and above gives 2000.
     */
    public int firebroDelay;
    /**
     * The medal text last handed to setFansMedal when the user has a fan level or medal; isFmsNull
     * reports whether it is empty.
     */
    public String curfms;

    public LoadingView mBlockListLoadingView;
    public View mChatRoomFragment;

    //禁言列表
    public BlockListAdapter mBlockListAdapter;
    public PopupWindow mBlockManagePop;
    public List<BlockListInfo.BlockListInfos> mBlockListInfos = new ArrayList<BlockListInfo.BlockListInfos>();
    public BlockListInfo mBlockListInfo = new BlockListInfo();
    public int blockNums = 10;//每次加载数量
    /**
     * Block-list paging: initBlockManagePop resets to 10 per page and page 1, and every time the
     * last row becomes visible the page goes up by one and the next request is made.
     */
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

    /**
     * Firework level picked in the grid, 0 until a pick is made; sendFireBro refuses anything
     * below 2.
     */
    public int mFireLevel = 0;
    /**
     * GiftPageChangedAndClicked is passed to the gift pager adapter on the next page change and
     * then cleared, so it applies to one page change only.
     */
    public boolean GiftPageChanged = false;
    public boolean GiftPageChangedAndClicked = false;

    /**
     * Frames played by the current firework animation; showFirebroAnimLayout stops at 15 and
     * startFirebroAnim resets it to 0.
     */
    public int firebroCount = 0;
    /**
     * Keyed by user id; startFirebroAnim removes the sender's entry when that user's firework
     * plays, and releaseResourceForChangeRooms and onDestroy clear it.
     */
    public Map<Integer, Long> hasFireMap = new HashMap<>();

    /**
     * Running totals changed by addUserMoney and lowered by sendFireMsg; the displayed balance and
     * all gold checks use userGoldNum instead.
     */
    public int userGold = 0;
    public int userZhanqibi = 0;
    public SlotMachineStatusInfo mSlotMachineStatusInfo;
    public SlotMachineDialogFragment slotMachineDialog;

    public TextView tvLotteryText;


    /**
     * sendGift refuses to send when this is 0, which is the field's default, so it must be set to
     * the chosen quantity first.
     */
    public int sendGiftCount;
    /**
     * Record of the gift id and quantity last sent by sendGiftToAnchor.
     */
    public int cachedSendGiftCount = 0;

    public String cachedGiftId = "";

    /**
     * While true, changeChatButton(false) only hides the type and colour rows and keeps the bottom
     * bar in chat mode. The emoji button and the fans-guide button set it; a tap on the list, the
     * keyboard opening or becoming a fan clears it.
     */
    public boolean isClickEmotOrFanscard = false;
    /**
     * Network-error retries for getRoomGifts. A retry happens while it is at most 5, so from 0
     * there are up to six retries one second apart; a success sets it back to 0.
     */
    public int requestCount = 0;
    public boolean isChatMessageToSoon = false;

    public View giftMessageView;

    public GiftMessageView giftMessageController;

    public FrameLayout giftFrame;

    /**
     * Balances from getUserRichInfo. onCurrencyChanged, sendFireMsg and sendGift adjust them
     * locally afterwards, and checkGold compares costs against userGoldNum.
     */
    public long userCoinNum;
    public long userGoldNum;
    public GuardDredgeLikeGiftBoxView mGuardDredgeLikeGiftBoxView;
    public ViewStub mViewStubGuardDredgeLikeGiftBoxView;
    public SalvoDisplayLayout mLayoutSalvo;
    public RedEnvelopeDisplayLayout mLayoutRedEnvelope;
    public GoldenEggDisplayLayout mLayoutGoodenEgg;

    /**
     * Name and coin price of the firework picked in the grid, taken from the fire item adapter's
     * arrays at the tapped index.
     */
    public String mFireName;
    public int mFirePrice;


    public RoomChatFragment() {
    }
    
    /**
     * Set false when sendGift starts a send and true again when the send goes out, when gold is
     * short or when the wealth request fails.
     */
    public boolean isSendEnd = true;
    public Unbinder unbinder;

    /**
     * One frame of the firework animation; showFirebroAnimLayout reposts it with firebroDelay
     * until the animation stops, and onDestroy removes it.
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

        // SEND_GIFT_ANIMATION_CLEAR expects msg.obj to be an ImageView added to mRoomChatRLayout
        // and takes it out of the layout; FIREBRO_3S_CHANGE moves the firework pager on by one
        // page.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_GIFT_ANIMATION_CLEAR:
                    if (mRoomChatRLayout != null) {
                        final ImageView mImageView = (ImageView) msg.obj;
                        mImageView.clearAnimation();
                        mImageView.setVisibility(View.GONE);
                        mRoomChatRLayout.removeView(mImageView);
                    }
                    break;
                case FIREBRO_3S_CHANGE:
                    if (mFirebroPagerAdapter != null && mFirebroViewPager != null) {
                        int currentItem = mFirebroViewPager.getCurrentItem();
                        // Wraps from the last page to the first: with 3 pages, page index 2 goes
                        // to 0 and index 0 goes to 1.
                        if (currentItem == mFirebroPagerAdapter.getCount() - 1) {
                            mFirebroViewPager.setCurrentItem(0);
                        } else {
                            mFirebroViewPager.setCurrentItem(currentItem + 1);
                        }
                        // Dropping queued messages first leaves at most one pending rotation,
                        // which is only re-queued while more than one page exists.
                        removeMessages(FIREBRO_3S_CHANGE);
                        if (mFirebroPagerAdapter.getCount() > 1) {
                            mHandler.sendEmptyMessageDelayed(FIREBRO_3S_CHANGE, 3000L);
                        }
                    } else {
                        removeMessages(FIREBRO_3S_CHANGE);
                    }
                    break;
            }
        }

    };

    /**
     * Tapping a gift hides the combo button and shows the plain send button, so a new gift choice
     * starts a fresh send instead of continuing the old combo. The tapped image is kept in
     * mGiftAnimImage.
     */
    public GiftGridAdapter.OnGiftSelectedListener mOnSelectedItemlistener = new GiftGridAdapter.OnGiftSelectedListener() {
        @Override
        public void onGiftSelected(RoomGiftsInfo.RoomGiftInfos giftInfo, ImageView view, int position) {
            if (mGiftSendComboView.getVisibility() == View.VISIBLE) {
                mGiftSendComboView.setVisibility(View.GONE);
            }
            mGiftSendButton.setVisibility(View.VISIBLE);
            mSendGiftInfo = giftInfo;
            mGiftAnimImage = view;
        }
    };

    /**
     * After each edit the whole input text is passed to EmotManager, which shows matching emoji in
     * the host's mEmotExample view; this depends on liveActivty having been set in onAttach.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            String text = mEditText.getText().toString();
            EmotManager.getInstance().showMatchingEmots(text, liveActivty.mEmotExample);
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }
    };

    /**
     * Fills the ad bar from the ad's "gamesdk" block. A hot game whose image differs from the last
     * one shown comes first; next a random listed game that is not installed; in every other case
     * the web ad from showWebAd is used.
     */
    private void handleGameAd(JSONObject data) {
        JSONObject game = data.optJSONObject("gamesdk");
        if (game == null) {
            showWebAd(data);
            return;
        }

        // Comparing against the stored image means each new hot ad is shown once and later loads
        // fall through to the game list.
        String lastGameAd = SettingsStore.getInstance().getStringValue(ROOM_GAME_PRIORITY_AD);
        JSONObject gameHot = game.optJSONObject("hot");
        if (gameHot != null) {
            String gameAdImage = gameHot.optString("image");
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
                activityBar.setVisibility(View.GONE);
                mViewAdBar.setVisibility(View.VISIBLE);
                // Saved only after the hot ad is actually displayed, so a hot ad that was skipped
                // does not count as shown.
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
        if ((gameInfoList == null)) {
            showWebAd(data);
            return;
        }

        // Stops at the first listed game that is installed, since any installed game sends the bar
        // to the web ad. Example: with three games where the second is installed, the loop breaks
        // there and showWebAd runs.
        boolean hasInstalled = false;
        List<JSONObject> notInstalled = new ArrayList<>();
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

        // An empty list, or entries that are all null, leave notInstalled empty and also fall back
        // to the web ad.
        if (hasInstalled || notInstalled.size() <= 0) {
            showWebAd(data);
            return;
        }

        // select by random
        JSONObject gameInfo = notInstalled.get(new Random().nextInt(notInstalled.size()));
        // Unlike the hot ad, this choice is random and not stored, so each load may show a
        // different uninstalled game.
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
     * Rebuilds the animation container for one frame: it removes the previous frame's views and
     * adds one firework view per image. It does nothing until initFirebroPan has found the
     * container.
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
     * Compares the cost with the displayed balance userGoldNum. Example: a cost of 500 against a
     * balance of 300 shows the not-enough-gold toast and returns false.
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

    /**
     * Used by openSlotMachineDialog in place of the slot machine when the channel type is 0; does
     * nothing while the host is gone or finishing.
     */
    private void entryVoiceCheckActivity() {
        if (getActivity() == null
                || getActivity().isFinishing()) {
            return;
        }
        Intent intent = new Intent(getActivity(), UserVoiceCheckActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Loads page blockPage of size blockNums for the current room. A failure shows the error
     * state; a success shows the empty state when "cnt" is 0, then puts whatever getBlockListInfos
     * returns for this response into the adapter.
     */
    private void getBlockList() {
        String url = ApiUrls.getBlockListPage(LiveRoomInfo.getInstance().roomID, blockNums, blockPage);
        HttpClient.get(url, new SimpleJsonHttpResponseHandler(mContext) {
            @Override
            public void onFail(int statusCode, String message) {
                super.onFail(statusCode, message);
                mBlockListLoadingView.showDataError();
            }

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                super.onSuccess(data, message);
                if (data.optInt("cnt") == 0) {
                    mBlockListLoadingView.showNoData();
                } else {
                    mBlockListLoadingView.hide();
                }
                mBlockListInfos = mBlockListInfo.getBlockListInfos(data);
                if (mBlockListAdapter != null) {
                    mBlockListAdapter.setBlockInfos(mBlockListInfos);
                    Logger.verbose("禁言列表");
                    mBlockListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Toggles the emoji panel. Opening is deferred by 100 ms, which gives the keyboard time to
     * close after the input loses focus; the tag set on the icon records that the panel is open.
     */
    private void VerticalEmotitemsPan() {
        if (!isEmotPop) {
            isEmotPop = true;
            myHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // A close requested during the 100 ms delay clears the flag, and this check
                    // then cancels the show.
                    if (!isEmotPop) {
                        return;
                    }
                    mEmotView.setVisibility(View.VISIBLE);
                    mEmotImage.setImageResource(R.drawable.chat_keyboard_icon);
                    // The onClick emoji branch reads this tag: "jianpan" means the panel is open,
                    // so the next tap closes it and returns focus to the input.
                    mEmotImage.setTag("jianpan");
                    mChatTypeChoseLayout.setVisibility(View.GONE);
                    mChatColorChoseLayout.setVisibility(View.GONE);
                }
            }, 100);
        } else {
            removeEmotViewPan();
        }
    }
    /**
     * Root view inflated in onCreateView; init() and every other view lookup in this fragment go
     * through it, so it must be set before init() runs.
     */
    public View mRoomChatFragment;

    // 初始化病绑定监听器
    private void init() {
        // Wires every view. initGiftPan runs before installBarrageAdapter, and mBarrageList is
        // found before the adapter is installed. The list height is computed in a post because
        // view heights are still 0 until the first layout.
        initGoldenEggAndRedEnvelope();
        mViewStubGuardDredgeLikeGiftBoxView = (ViewStub) mRoomChatFragment.findViewById(R.id.view_stub_guard_dredge_box);
        mRoomChatRLayout = (RelativeLayout) mRoomChatFragment.findViewById(R.id.zqm_room_chat_view_layout);

        mChatRoomBottomBar = (LinearLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_bottom_bar);
        // Runs after the first layout pass; a bar still 0 high is skipped, so in that case
        // setChatListHeight, and with it initFirebroPan, waits for switchNotFullScreen.
        mChatRoomBottomBar.post(new Runnable() {
            @Override
            public void run() {
                if (mChatRoomBottomBar.getHeight() != 0) {
                    setChatListHeight();
                }
            }
        });
        mChatRoomInputLayout = (LinearLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_input_layout);

        mGuardEnterView = mRoomChatFragment.findViewById(R.id.view_guard_entry);
        mFansEnterView = mRoomChatFragment.findViewById(R.id.view_fans_entry);
        mGuardProvisionView = mRoomChatFragment.findViewById(R.id.view_guard_provision);
        mRoomChatFollowView = mRoomChatFragment.findViewById(R.id.view_follow_view);

        mEditText = (EditText) mRoomChatFragment.findViewById(R.id.zqm_editText1);
        mEditText.addTextChangedListener(mTextWatcher);

        mEmotImage = (ImageView) mRoomChatFragment.findViewById(R.id.zqm_emotImage);
        mEmotImage.setOnClickListener(this);
        mGiftImage = (ImageView) mRoomChatFragment.findViewById(R.id.zqm_giftImage);
        mGiftImage.setOnClickListener(this);
        initGiftPan();
        mShopImage = (ImageView) mRoomChatFragment.findViewById(R.id.zqm_shopImage);
        mGoogleImageIconWebview = (GoogleImageIconWebview) mRoomChatFragment.findViewById(R.id.giw_google);
        mMoreImage = (ImageView) mRoomChatFragment.findViewById(R.id.zqm_moreImage);
        mMoreImage.setOnClickListener(this);

        mBarrageList = (RecyclerView) mRoomChatFragment.findViewById(R.id.zqm_chat_barrage_listview);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBarrageList.setLayoutManager(mLayoutManager);
        //取消item动画
        mBarrageList.setItemAnimator(null);

        mNewChatNumText = (TextView) mRoomChatFragment.findViewById(R.id.zqm_new_chat_msg_num);
        mNewChatNumText.setOnClickListener(this);

        // Decides when the list keeps following new messages, from the direction of the last
        // scroll step recorded in onScrolled.
        mBarrageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolledDown;
            private int lastDy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (null != mBarrageList && null != mNewChatNumText) {
                    if (scrolledDown) {
                        // Resumes following when a downward scroll ends near the end. Example:
                        // with 50 messages, last is 48, so a last visible position of 48 or more
                        // turns auto-scroll back on and hides the badge.
                        int last = chatRoomBarrageListAdapter.getDataSource().size() - 2;
                        if (mLayoutManager.findLastVisibleItemPosition() >= last) {
                            autoScrollToLast = true;
                            mNewChatNumText.setVisibility(View.GONE);
                            newMsgNum = 0;
                        }
                    } else {
                        // Any upward movement larger than 1 px stops auto-scroll, so reading older
                        // messages is not interrupted by new ones.
                        if (Math.abs(lastDy) > 1) {
                            autoScrollToLast = false;
                        }

                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastDy = dy;
                scrolledDown = dy > 0;
            }
        });

        // Releasing a touch on the list closes any open panel and leaves chat mode; returning
        // false lets the list still scroll.
        mBarrageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    removeAllViewPan();
                    isClickEmotOrFanscard = false;
                    changeChatButton(false);
                }
                return false;
            }
        });

        // Must exist before VerticalEmotitemsPan is first called, which happens only through
        // clicks and focus changes after init() finishes.
        myHandler = new Handler();

        // Invisible view that is made focusable when the input loses focus, so focus has somewhere
        // to go.
        fakeInputViewFocus = mRoomChatFragment.findViewById(R.id.zqm_input_none_view);

        mRoomChatFragment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRoomChatFragment.getWindowVisibleDisplayFrame(rect);
                // The window height hidden below the visible frame; anything over 100 px is taken
                // as the keyboard being up, and the root is scrolled by 100 px, which needs the
                // inflated root to be a ScrollView.
                int keyboardHeight = mRoomChatFragment.getRootView().getHeight() - rect.bottom;
                if (keyboardHeight > 100) {
                    ((ScrollView) mRoomChatFragment).smoothScrollBy(0, 100);
                }
            }
        });

        if (mEditText != null) {
            // Focus on the input opens chat mode and the keyboard; losing focus hides the keyboard
            // and returns the bottom bar to normal.
            mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.d("RoomChat", "onFocusChange " + hasFocus);
                    if (hasFocus) {
                        // The two toggles close the emoji and gift panels when open, so a panel
                        // and the keyboard are never shown together.
                        if (isEmotPop) {
                            VerticalEmotitemsPan();
                        }
                        if (isGiftPop) {
                            VerticalGiftitemsPan();
                        }
                        if (isFansPanelShown()) {
                            fansGuideViewStub.setRootVisibility(View.GONE);
                        }
                        mChatRoomInputLayout.setVisibility(View.VISIBLE);
                        // While chat mode is on, the input layout takes every touch, so taps on it
                        // do not reach views underneath.
                        mChatRoomInputLayout.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                return true;
                            }
                        });
                        mChatRoomInputLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        changeChatButton(true);
                        // Asks the host to show its phone-binding prompt every time the input
                        // gains focus.
                        liveActivty.showBindPhoneDialog();
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        ZhanqiApplication.getCountData("gamelive_inputbar", null);
                    } else {

                        // Giving the invisible view focusability lets it take the focus the input
                        // is giving up.
                        if (fakeInputViewFocus != null)
                            fakeInputViewFocus.setFocusable(true);

                        InputMethodManager imm1 = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm1.hideSoftInputFromWindow(mEditText.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                        changeChatButton(false);
                    }

                }
            });

            // On the keyboard's send action, non-empty text goes out through the host and the
            // input is cleared and unfocused, which also hides the keyboard through the focus
            // listener; in landscape the input bar is hidden too.
            mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        String msg = mEditText.getText().toString();
                        if (msg.length() >= 1) {
                            QupaiLiveActivity.invokeSendChatMessage(liveActivty, msg, false, false);
                            mEditText.setText("");
                            mEditText.clearFocus();
                        }
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                            ShowMainInput(false);

                    }
                    // Returning false leaves the editor action to the default handling as well.
                    return false;
                }
            });

        }

        // The adapter needs mBarrageList from above and liveActivty from onAttach; the emoji panel
        // needs mEditText.
        installBarrageAdapter();
        installEmotPan();
        giftMessageView = mRoomChatFragment.findViewById(R.id.zq_live_chat_gift_message_view);
        giftMessageController = new GiftMessageView(giftMessageView);
        giftMessageController.applyLiveBackground();
        // Keeps a default status object so refreshMoreImage can be called before the first
        // slot-machine status arrives.
        if (mSlotMachineStatusInfo == null) {
            mSlotMachineStatusInfo = new SlotMachineStatusInfo();
        }
        requestMission();
        // Handles a follow result from the chat client: the object must contain "data", and its
        // isFollow flag updates LiveRoomInfo, the other listeners via the event, the chat header
        // and the host's follow view.
        ChatClient.getInstance().setResultCallback(new ChatClient.ResultCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                boolean isFollow = data.optBoolean("isFollow");
                LiveRoomInfo.getInstance().isFollow = isFollow;
                EventBus.getDefault().post(new RoomEvent("follow_state_change"));
                showChatHead(isFollow);
                showUnfollowSbView(isFollow);
            }
        });

        mViewAdBar = (RelativeLayout) mRoomChatFragment.findViewById(R.id.view_ad_bar);
        mIvCloseAdBar = (ImageView) mRoomChatFragment.findViewById(R.id.iv_close_ad_bar);
        mIvCloseAdBar.setOnClickListener(this);
        sdvImageAd = (FrescoImage) mRoomChatFragment.findViewById(R.id.sdv_image_ad);
        activityBar = (RoomActivityBar) mRoomChatFragment.findViewById(R.id.zqm_adsbar);
        giftFrame = (FrameLayout) mRoomChatFragment.findViewById(R.id.zqm_gift_frame);

        // Keyboard open and close events reach onSoftKeyboardOpened and onSoftKeyboardClosed
        // below.
        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(mEditText);
        softKeyboardHelper.addListener(this);

        mChatColorChoseLayout = (LinearLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_color_layout);
        mChatColorGridview = (NotSlideGridView) mRoomChatFragment.findViewById(R.id.zqm_chat_color_grid);

        //chat type chose
        mChatTypeChoseLayout = (FrameLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_type_chose);
        mChatTypeColorIv = (ImageView) mRoomChatFragment.findViewById(R.id.zqm_chat_type_color);
        mChatTypeXuancaiIv = (ImageView) mRoomChatFragment.findViewById(R.id.zqm_chat_type_xuancai);
        mChatTypeGuardIv = (ImageView) mRoomChatFragment.findViewById(R.id.zqm_chat_type_guard);
        // Rooms of type 4 hide the guard-danmu choice.
        if (roomType == 4) {
            mChatTypeGuardIv.setVisibility(View.GONE);
        }
        mChatTypeNameTv = (TextView) mRoomChatFragment.findViewById(R.id.zqm_chat_type_name);
        mChatColorfulCardNum = (TextView) mRoomChatFragment.findViewById(R.id.zqm_xuancai_card_num);
        mChatTypeColorfulItem = (LinearLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_type_xuancai_layout);
        // Colour danmu is the default type; changeChatButton shows the colour row only while this
        // icon is selected.
        mChatTypeColorIv.setSelected(true);
        mChatTypeColorIv.setOnClickListener(this);
        mChatTypeColorfulItem.setOnClickListener(this);
        mChatTypeGuardIv.setOnClickListener(this);
        setDanmuColorItem();

        mRoomInteractionButtons = mRoomChatFragment.findViewById(R.id.ll_room_interaction_buttons);
        flLottery = mRoomChatFragment.findViewById(R.id.fl_lottery);
        tvLotteryText = mRoomChatFragment.findViewById(R.id.tv_lottery_text);
        flGuess = mRoomChatFragment.findViewById(R.id.fl_guess);
        flFansMedal = mRoomChatFragment.findViewById(R.id.fl_fans_medal);
        ivGuacai = mRoomChatFragment.findViewById(R.id.iv_guacai);
        // Hands the lottery views to LotteryManager, which drives them from then on.
        LotteryManager.getInstance().bindLotteryView(flLottery, tvLotteryText, getActivity());
        flGuess.setOnClickListener(this);
        ivGuacai.setOnClickListener(this);

        // Rooms of type 16 show the scratch button from the start; the "init" room event sets it
        // again for every room.
        if (roomType == 16) {
            showGuacai(true);
        }
    }

    /**
     * Builds a fresh block-list popup on every call and starts loading page 1; the event handler
     * that calls it then shows the popup. Returns without building anything while detached.
     */
    private void initBlockManagePop() {
        if (getActivity() == null) {
            return;
        }

        Display d = getActivity().getWindowManager().getDefaultDisplay();
        View popuView = LayoutInflater.from(getActivity()).inflate(
                R.layout.zqm_block_manage_pop, null, false);
        RelativeLayout mBlockManageLayout = (RelativeLayout) popuView.findViewById(R.id.zqm_block_manage_top_bar);
        mBlockListLoadingView = popuView.findViewById(R.id.loading_view);
        // In chat mode the popup's top bar is placed 95 dp down with a height of 34 dp.
        if (isChatMode) {
            RelativeLayout.LayoutParams manageParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(34.0F));
            manageParam.setMargins(0, ZhanqiApplication.dip2px(95.0F), 0, 0);
            mBlockManageLayout.setLayoutParams(manageParam);
        }
        // The popup is as tall as the display and focusable, so it takes input until dismissed.
        mBlockManagePop = new PopupWindow(popuView, RelativeLayout.LayoutParams.MATCH_PARENT, d.getHeight(), true);

        ImageButton mCancelBtn = (ImageButton) popuView
                .findViewById(R.id.zqm_block_manage_cancel);
        PullToRefreshListView mPTRListView = (PullToRefreshListView) popuView.findViewById(R.id.zqm_block_manage_list);
        // The old entries are cleared before the new adapter sees the list, so the popup never
        // opens with a previous room's rows.
        mBlockListInfos.clear();
        mBlockListAdapter = new BlockListAdapter(getActivity());
        mBlockListAdapter.setBlockInfos(mBlockListInfos);
        mPTRListView.setAdapter(mBlockListAdapter);

        // Paging is driven only by reaching the last row; pull-to-refresh is switched off below.
        mPTRListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                blockPage++;
                getBlockList();
            }
        });
        mPTRListView.setPullToRefreshEnabled(false);

        // Paging state is reset on every build, so each popup starts again from page 1.
        blockNums = 10;
        blockPage = 1;
        mBlockListLoadingView.showLoading();
        getBlockList();

        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CloseBlockManagePop();
            }
        });

        // After an unblock succeeds the popup closes, and the next BlockListEvent builds a new one
        // with a reloaded list.
        mBlockListAdapter.setOnRelieveListener(new BlockListAdapter.OnRelieveListener() {
            @Override
            public void onRelieve(boolean success) {
                if (success) {
                    CloseBlockManagePop();
                }
            }
        });
    }

    private boolean hasMissionInProgress(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            JSONObject mission = data.optJSONObject(i);
            JSONObject progress = mission.optJSONObject("progress");
            int total = progress.optInt("total");
            int current = progress.optInt("current");
            if (current > 0 && current >= total) {
                return true;
            }
        }
        return false;
    }
    /**
     * Finds the firework views and sets up the banner pager. setChatListHeight calls it after each
     * height change, so the adapter is created only once and keeps its entries, while the
     * listeners are set again each time.
     */
    private void initFirebroPan() {
        mFirebroLayout = mRoomChatFragment.findViewById(R.id.zqm_firebroLayout);
        mFirebroAnimLayout = mRoomChatFragment.findViewById(R.id.zqm_firebro_animLayout);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // FireHeight keeps the root height at this moment; itemClicked reuses it to size the
        // animation layout in video mode.
        FireHeight = mRoomChatFragment.getHeight();
        mFirebroAnimLayout.setLayoutParams(lp);
        mFirebroAnimRLY = (RelativeLayout) mFirebroAnimLayout.findViewById(R.id.zqm_firebro_anim_rly);

        mFirebroClock = (TextView) mRoomChatFragment.findViewById(R.id.zqm_firebro_countdown_clock);
        mFirebroClock.setOnClickListener(this);
        mFirebroViewPager = (BanSlideViewPager) mFirebroLayout.findViewById(R.id.zqm_firebro_viewpage);
        mFirebroCurText = (TextView) mFirebroLayout.findViewById(R.id.zqm_firebro_current_Text);
        mFirebroTotalText = (TextView) mFirebroLayout.findViewById(R.id.zqm_firebro_total_text);

        // Paging by swipe is switched off; only FIREBRO_3S_CHANGE moves between pages.
        mFirebroViewPager.setScrollble(false);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(50));
        lp.topMargin = 0;
        mFirebroLayout.setLayoutParams(lp);
        // Creating the adapter only when it is null keeps queued fireworks across repeated calls.
        if (mFirebroPagerAdapter == null) {
            mFirebroPagerAdapter = new FirebroPagerAdapter(getActivity());
            mFirebroViewPager.setAdapter(mFirebroPagerAdapter);
        }
        // Tapping a banner collapses it into the countdown clock. Both adapter callbacks go
        // through runOnUiThread, so the view changes run on the main thread whichever thread the
        // adapter calls from.
        mFirebroPagerAdapter.setClickListener(new FirebroPagerAdapter.ClickListener() {
            @Override
            public void onItemClicked() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mFirebroLayout.getVisibility() == View.VISIBLE) {
                                mFirebroLayout.setVisibility(View.GONE);
                                mFirebroClock.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
        // Each countdown tick sets the clock background for the firework level and the remaining
        // seconds; levels 8 and 9 share one background and other levels keep the current one.
        mFirebroPagerAdapter.setCountListener(new FirebroPagerAdapter.CountListener() {
            @Override
            public void onCountdownTick(final int level, final int countdown) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (level) {
                                case 2:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_silver_bg);
                                    break;
                                case 3:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_gold_bg);
                                    break;
                                case 4:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_platina_bg);
                                    break;
                                case 5:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_diamond_bg);
                                    break;
                                case 6:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_master_bg);
                                    break;
                                case 7:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_king_bg);
                                    break;
                                case 8:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_jesus_bg);
                                    break;
                                case 9:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_jesus_bg);
                                    break;
                            }

                            if (mFirebroPagerAdapter != null && mFirebroClock != null &&
                                    mFirebroTotalText != null && mFirebroLayout != null) {
                                // With no entries left the banner and clock are both hidden;
                                // otherwise the total shows as "/3" for three entries and the
                                // clock as "12s" for 12 seconds.
                                if (mFirebroPagerAdapter.getCount() > 0) {
                                    mFirebroTotalText.setText("/" + String.valueOf(mFirebroPagerAdapter.getCount()));
                                    mFirebroClock.setText(String.valueOf(countdown) + "s");
                                } else {
                                    mFirebroLayout.setVisibility(View.GONE);
                                    mFirebroClock.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }
        });
        // Shows the page number counted from 1, so page index 0 reads "1".
        mFirebroViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mFirebroCurText.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Finds the gift-panel views and sets the tabs, pagers and send and combo buttons; it ends on
     * the gift tab.
     */
    private void initGiftPan() {

        mGiftViewLLy = (LinearLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_gift_view_layout);
        mEntryRecharge = (RelativeLayout) mRoomChatFragment.findViewById(R.id.zq_gift_pan_bottom_rich);
        mEntryRecharge.setOnClickListener(this);
        mGiftViewPan = mRoomChatFragment.findViewById(R.id.zqm_chat_roomSendGiftView);
        mGiftViewPan.setBackgroundColor(getActivity().getResources().getColor(R.color.base_white));
        mGiftPanBottomBar = mGiftViewPan.findViewById(R.id.zq_gift_pan_bottom_bar);
        switchGiftBtn = (TextView) mGiftViewPan.findViewById(R.id.zqm_gift_pan_gift_btn);
        switchGiftBtn.setOnClickListener(this);

        switchGiftBtn.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));

        switchFirebroBtn = (TextView) mGiftViewPan.findViewById(R.id.zqm_gift_pan_firebro_btn);
        switchFirebroBtn.setOnClickListener(this);
        switchFirebroBtn.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));
        switchBagBtn = (TextView) mGiftViewPan.findViewById(R.id.zqm_gift_pan_bag_btn);
        switchBagBtn.setOnClickListener(this);
        switchBagBtn.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));

        mGiftViewPager = (NestedViewPager) mGiftViewPan.findViewById(R.id.zqm_gift_viewpage);
        firebroGridView = (GridView) mGiftViewPan.findViewById(R.id.zqm_firebro_view);
        // A firework pick needs user level 2 or more and an unlocked item; the chosen level, name
        // and price are what sendFireBro later sends.
        firebroGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (fireItemAdapter == null) return;
                // firebro needs at least level 2
                if (LiveRoomInfo.getInstance().slevelpos < 2) {
                    showNotFirebroDialog();
                    return;
                }
                if (!fireItemAdapter.isUnlocked(i)) {
                    return;
                }
                // Items 0 to 5 map to levels 2 to 7, so item 3 is level 5. Item 6 takes the user's
                // own level, so a user at level 9 picks level 9 there.
                fireItemAdapter.setSelectedPosition(i);
                fireItemAdapter.notifyDataSetChanged();
                // the last item takes the user's own level
                if (i == 6) {
                    mFireLevel = LiveRoomInfo.getInstance().slevelpos;
                } else {
                    mFireLevel = i + 2;
                }
                mFireName = fireItemAdapter.names[i];
                mFirePrice = fireItemAdapter.coinPrices[i];
            }
        });

        mGiftPointLly = (LinearLayout) mGiftViewPan.findViewById(R.id.zq_mlyt_point);
        userGoldNumber = (TextView) mGiftViewPan.findViewById(R.id.zq_gift_pan_hint_gold_number);

        // Each page change redraws the dots and tells the adapter the new page along with the
        // click flag.
        mGiftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mGiftPointLly != null && mGiftViewPager != null) {
                    setPagerPoint(mGiftPointLly, mGiftViewPager.getAdapter().getCount(), position);
                }

                // The click flag is consumed by this one page change and then cleared.
                GiftPageChanged = true;
                mBeautyGiftPagerAdapter.setCurrentPage(position, GiftPageChangedAndClicked);
                GiftPageChangedAndClicked = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mBagViewPager = (NestedViewPager) mGiftViewPan.findViewById(R.id.zqm_bag_viewpage);
        // The bag pager keeps its own dots and tells the props adapter which page is current.
        mBagViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mGiftPointLly != null && mBagViewPager != null) {
                    setPagerPoint(mGiftPointLly, mBagViewPager.getAdapter().getCount(), position);
                }

                if (mPropsPageAdapter != null) {
                    mPropsPageAdapter.setCurrentPage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBagViewPan = mGiftViewPan.findViewById(R.id.zqm_bag_pan);
        mBagGiftButton = (TextView) mGiftViewPan.findViewById(R.id.zqm_bag_pan_gift_btn);
        mBagGiftButton.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));
        mBagGiftButton.setOnClickListener(this);
        // The gift tab of the bag starts selected; installPropsPan and reducePropsCount read these
        // selections to pick a category.
        mBagGiftButton.setSelected(true);
        mBagDivider = mGiftViewPan.findViewById(R.id.zqm_bag_pan_sep);
        mBagDivider.setBackgroundColor(getResources().getColor(R.color.base_dividing_line));
        mBagPropsButton = (TextView) mGiftViewPan.findViewById(R.id.zqm_bag_pan_props_btn);
        mBagPropsButton.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));
        mBagPropsButton.setOnClickListener(this);
        mBagPropsButton.setSelected(false);
        mBagDivider2 = mGiftViewPan.findViewById(R.id.zqm_bag_pan_sep2);
        mBagDivider2.setBackgroundColor(getResources().getColor(R.color.base_dividing_line));
        mBagInteractiveButton = (TextView) mGiftViewPan.findViewById(R.id.zqm_bag_pan_interactive_btn);
        mBagInteractiveButton.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));
        mBagInteractiveButton.setOnClickListener(this);
        mBagInteractiveButton.setSelected(false);

        mBagPropsShopButton = mGiftViewPan.findViewById(R.id.zqm_gift_pan_props_shop_btn);
        View firstRecharge = mGiftViewPan.findViewById(R.id.zqm_gift_pan_first_recharge);
        firstRecharge.setOnClickListener(this);

        mBagPropsShopButton.setOnClickListener(this);

        // The send button and the combo button share the panel; setGiftComboButton swaps them
        // while a combo is running.
        mGiftSendButton = (Button) mGiftViewPan.findViewById(R.id.zqm_gift_send_button);
        mGiftSendComboView = (LinearLayout) mGiftViewPan.findViewById(R.id.zqm_gift_combo_view);
        mGiftSendCombo = (CircleProgressView) mGiftViewPan.findViewById(R.id.zqm_gift_combo);
        mGiftSendCombo.setStartColor(getResources().getColor(R.color.gift_click_progress_start_color));
        mGiftSendCombo.setEndColor(getResources().getColor(R.color.gift_click_progress_end_color));
        mGiftSendCombo.setBackgroundResource(R.drawable.gift_combo_selector);
        mGiftSendButton.setOnClickListener(this);
        mGiftSendCombo.setOnClickListener(this);

        // Opening on the gift tab sets isSelectedGift to true, so the send button first sends
        // gifts.
        setSelectedView(switchGiftBtn);
    }
    /**
     * The type is stored under "room_type", which onCreateView reads into roomType before init()
     * runs.
     */
    public static RoomChatFragment newInstance(int modelType) {
        RoomChatFragment fragment = new RoomChatFragment();
        Bundle args = new Bundle();
        args.putInt("room_type", modelType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * False until the fans guide has been created by showFansGuide.
     */
    private boolean isFansPanelShown() {
        return fansGuideViewStub != null && fansGuideViewStub.isShown();
    }


    /**
     * Sets up the three grab buttons. Each click checks login and phone binding, may pass a
     * Geetest captcha, then calls the server; results are tied to the fragment's lifecycle so they
     * are dropped once it ends.
     */
    private void initGoldenEggAndRedEnvelope() {
        mLayoutGoodenEgg = (GoldenEggDisplayLayout) mRoomChatFragment.findViewById(com.teltaria.zhanqiAndroid.R.id.layout_gooden_egg);
        mLayoutRedEnvelope = (RedEnvelopeDisplayLayout) mRoomChatFragment.findViewById(com.teltaria.zhanqiAndroid.R.id.layout_red_envelope);
        mLayoutSalvo = (SalvoDisplayLayout) mRoomChatFragment.findViewById(com.teltaria.zhanqiAndroid.R.id.layout_salvo);

        // 点击金蛋
        mLayoutGoodenEgg.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // -1 means the eggs are gone, and this check runs before the login check.
                if (goldenEggType == -1) {
                    showMessage("就差一点呢,金蛋都被抢走了");
                    return;
                }

                // A logged-out user is sent to login; a logged-in user without a phone gets the
                // host's binding prompt.
                if (SettingsStore.getInstance().isTokenMissing()) {
                    entryLoginActivity();
                    return;
                } else if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    liveActivty.showBindPhoneDialog();
                    return;
                }

                // State 2 only opens the egg's dialog and makes no request.
                if (goldenEggType == 2) {
                    mLayoutGoodenEgg.showDialog();
                    return;
                }
                io.reactivex.Observable<ApiResponse> observable = null;
                // The static useGee is set by dispatchGoldenEgg. Values 0 and 2 send the three
                // captcha fields plus version "3.0" as a form post; other values send a plain post
                // with no captcha.
                if (0 == GoldenEggDisplayLayout.useGee || 2 == GoldenEggDisplayLayout.useGee) {    //用了geetest去拿金蛋
                    observable = GeetestHelper.verify(getActivity()).observeOn(Schedulers.io())
                            .flatMap(new Function<Map<String, String>, ObservableSource<ApiResponse>>() {
                                @Override
                                public ObservableSource<ApiResponse> apply(Map<String, String> captchaParams) throws Exception {
                                    String path = ApiUrls.getSwordGold(LiveRoomInfo.getInstance().roomID);
                                    Map<String, Object> params = new androidx.collection.ArrayMap<>();
                                    params.put("geetest_challenge", captchaParams.get("geetest_challenge"));
                                    params.put("geetest_seccode", captchaParams.get("geetest_seccode"));
                                    params.put("geetest_validate", captchaParams.get("geetest_validate"));
                                    // The request is built on the io scheduler after the captcha
                                    // step.
                                    params.put("geetest_ver", "3.0");
                                    return ApiClient.getService().postForm(path, params);
                                }
                            });
                } else {
                    String path = ApiUrls.getSwordGold(LiveRoomInfo.getInstance().roomID);
                    observable = ApiClient.getService().post(path);
                }
                // Success and server errors both go to resolveEggResult, which reads the error
                // response's code and body; other errors only show a message.
                if (observable != null) {
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())// 生命周期
                            .subscribe(new ApiObserver<ApiResponse>() {
                                @Override
                                public void onNext(ApiResponse response) {
                                    resolveEggResult(response);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof ApiException) {
                                        resolveEggResult(((ApiException) e).getResponseBody());
                                    } else {
                                        showMessage(getErrorMessage(e));
                                    }
                                }
                            });
                }
            }
        });

        // 点击红包
        mLayoutRedEnvelope.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Only state 1 makes a request; other states other than -1 do nothing after the
                // login and phone checks.
                if (redEnvelopeType == -1) {
                    showMessage("就差一点呢,红包都被抢走了");
                    return;
                }
                if (SettingsStore.getInstance().isTokenMissing()) {
                    entryLoginActivity();
                    return;
                } else if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    liveActivty.showBindPhoneDialog();
                    return;
                }
                // A red envelope always passes the captcha before the form post.
                if (redEnvelopeType == 1) {
                    GeetestHelper.verify(getActivity())
                            .flatMap(new Function<Map<String, String>, ObservableSource<ApiResponse>>() {
                                @Override
                                public ObservableSource<ApiResponse> apply(Map<String, String> captchaParams) throws Exception {
                                    String path = ApiUrls.getBonusGold(LiveRoomInfo.getInstance().roomID);
                                    Map<String, Object> params = new androidx.collection.ArrayMap<>();
                                    params.put("geetest_challenge", captchaParams.get("geetest_challenge"));
                                    params.put("geetest_seccode", captchaParams.get("geetest_seccode"));
                                    params.put("geetest_validate", captchaParams.get("geetest_validate"));
                                    params.put("geetest_ver", "3.0");
                                    return ApiClient.getService().postForm(path, params);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())// 生命周期
                            .subscribe(new ApiObserver<ApiResponse>() {
                                @Override
                                public void onNext(ApiResponse response) {
                                    // The amount defaults to 0, and the toast only appears when
                                    // the data parses as a JSON object.
                                    int amount = 0;
                                    JSONObject jsonObject = response.parseData(JSONObject.class);
                                    if (jsonObject != null) {
                                        amount = jsonObject.optInt("amount");
                                        Toast.makeText(mContext, "恭喜您领取了 " + redEnvelopeSenderName + " 派送的 " + amount + " 金币", Toast.LENGTH_SHORT).show();
                                    }
                                    // A successful grab marks the envelope as taken both here and
                                    // in the host's copy of the view.
                                    if (redEnvelopeType == 1) {
                                        mLayoutRedEnvelope.showState(-1);
                                        liveActivty.redEnvelopeHasRobbed = true;
                                        liveActivty.mLayoutRedEnvelope.hideView();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showMessage(getErrorMessage(e));
                                    if (e instanceof ApiException) {
                                        ApiException exception = (ApiException) e;
                                        int errorCode = exception.code;
                                        Toast.makeText(mContext, "" + exception.getResponseBody().message, Toast.LENGTH_SHORT).show();

                                        // Error codes 1, 100 and 1011 leave the envelope open for
                                        // another try; any other server error marks it as taken
                                        // like a success.
                                        if (errorCode == 1 || errorCode == 100 || errorCode == 1011) {
                                            // 这些错误码不改变红包状态
                                        } else {
                                            if (redEnvelopeType == 1) {
                                                mLayoutRedEnvelope.showState(-1);
                                                liveActivty.redEnvelopeHasRobbed = true;
                                                liveActivty.mLayoutRedEnvelope.hideView();
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        });


        // 点击炮弹
        mLayoutSalvo.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {

                // The salvo checks login and phone first, then needs a fan level of at least 1,
                // then refuses type 2.
                if (SettingsStore.getInstance().isTokenMissing()) {
                    entryLoginActivity();
                    return;
                } else if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    liveActivty.showBindPhoneDialog();
                    return;
                }

                if (LiveRoomInfo.getInstance().fansLevel < 1) {
                    showMessage("请先获得主播粉丝牌");
                    return;
                }

                if (mLayoutSalvo.getType() == 2) {
                    showMessage("还没开始抢哦");
                    return;
                }

                io.reactivex.Observable<ApiResponse> observable = null;
                // Like the egg, the salvo's useGee of 0 or 2 adds the captcha fields; both forms
                // send the room id.
                if (mLayoutSalvo.getUseGee() == 0 || mLayoutSalvo.getUseGee() == 2) {
                    observable = GeetestHelper.verify(getActivity()).observeOn(Schedulers.io())
                            .flatMap(new Function<Map<String, String>, ObservableSource<ApiResponse>>() {
                                @Override
                                public ObservableSource<ApiResponse> apply(Map<String, String> captchaParams) throws Exception {
                                    String path = ApiUrls.getNewYearMoment();
                                    Map<String, Object> params = new androidx.collection.ArrayMap<>();
                                    params.put("geetest_challenge", captchaParams.get("geetest_challenge"));
                                    params.put("geetest_seccode", captchaParams.get("geetest_seccode"));
                                    params.put("geetest_validate", captchaParams.get("geetest_validate"));
                                    params.put("geetest_ver", "3.0");
                                    params.put("roomId", LiveRoomInfo.getInstance().roomID);
                                    return ApiClient.getService().postForm(path, params);
                                }
                            });
                } else {
                    String path = ApiUrls.getNewYearMoment();
                    Map<String, Object> params = new androidx.collection.ArrayMap<>();
                    params.put("roomId", LiveRoomInfo.getInstance().roomID);
                    observable = ApiClient.getService().postForm(path, params);
                }
                if (observable != null) {
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())// 生命周期
                            .subscribe(new ApiObserver<ApiResponse>() {
                                @Override
                                public void onNext(ApiResponse response) {
                                    resolveSalvoResult(response);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof ApiException) {
                                        resolveSalvoResult(((ApiException) e).getResponseBody());
                                    } else {
                                        showMessage(getErrorMessage(e));
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Inflates the guard box stub. A failed inflate is caught, the field stays null, and
     * dispatchGuardDredgeLikeEvent then drops the event.
     */
    private void initGuardDredgeLikeStub() {
        try {
            mGuardDredgeLikeGiftBoxView = (GuardDredgeLikeGiftBoxView) mViewStubGuardDredgeLikeGiftBoxView.inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the chat adapter with a header showing the anchor's name, a hint and a follow button,
     * then attaches it to the list.
     */
    private void installBarrageAdapter() {
        View headerView = LayoutInflater.from(getActivity()).inflate(com.teltaria.zhanqiAndroid.R.layout.chat_barrage_list_head_item, null, false);
        mChatListHeadLayout = (RelativeLayout) headerView.findViewById(com.teltaria.zhanqiAndroid.R.id.zqm_chat_room_head_layout);
        mAnchorNameText = (TextView) headerView.findViewById(com.teltaria.zhanqiAndroid.R.id.zqm_chat_room_anchor_name);
        mChatRoomHint = (TextView) headerView.findViewById(com.teltaria.zhanqiAndroid.R.id.zqm_chat_room_hint);
        mChatRoomSubscibe = (ImageButton) headerView.findViewById(com.teltaria.zhanqiAndroid.R.id.zqm_chat_room_subscibe_btn);
        mChatRoomSubscibe.setOnClickListener(this);

        chatRoomBarrageListAdapter = new ChatBarrageListAdapter(getActivity());
        chatRoomBarrageListAdapter.addHeaderView(headerView);
        chatRoomBarrageListAdapter.addBarrage(null, liveActivty.isFullScreen);
        mBarrageList.setAdapter(chatRoomBarrageListAdapter);
        chatRoomBarrageListAdapter.setOnClickNameListener(new ChatBarrageListAdapter.OnNameClickListener() {
            @Override
            public void onNameClick(ChatInfo chatInfo) {
                // Names with permission 40 and messages with uid 0 open nothing; otherwise a user
                // card opens, marked as the anchor when the uid equals LiveRoomInfo.AnchorID as
                // text.
                if (chatInfo.permission != 40 && chatInfo.fromuid != 0) {
                    boolean isAnchor = LiveRoomInfo.getInstance().AnchorID.equals(chatInfo.fromuid + "");
                    UserDialog mUserDialog = UserDialog.newInstance(liveActivty.roomId, isAnchor);
                    mUserDialog.showFor(getActivity(), chatInfo.fromuid);
                    mUserDialog.setFollowListener(new UserDialog.FollowListener() {
                        @Override
                        public void onFollowChanged(boolean followed) {
                            LiveRoomInfo.getInstance().isFollow = followed;
                            EventBus.getDefault().post(new RoomEvent("follow_state_change"));
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets up the emoji panel for this room and game; both send paths push text through the host's
     * invokeSendChatMessage with the fourth argument true.
     */
    private void installEmotPan() {
        mEmotView = (EmotView) mRoomChatFragment.findViewById(com.teltaria.zhanqiAndroid.R.id.zqm_emot_view);
        mEmotView.setup(mEditText, false, liveActivty.roomId, liveActivty.getIntent().getIntExtra("gameId", 0), false);
        mEmotView.setOnSendEmotListener(new EmotView.OnSendEmotListener() {

            @Override
            public void onSendEmot() {
                String contentStr;
                liveActivty.showBindPhoneDialog();
                // A logged-in user without a phone gets the binding prompt and the panel closes
                // instead of sending; otherwise non-empty input is sent, cleared and chat mode
                // ends.
                if (!SettingsStore.getInstance().isTokenMissing() && SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    VerticalEmotitemsPan();
                } else if (mEditText != null) {
                    contentStr = mEditText.getText().toString();
                    if (contentStr.length() >= 1) {
                        QupaiLiveActivity.invokeSendChatMessage(liveActivty, contentStr, false, true);
                        mEditText.setText("");
                        changeChatButton(false);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            ShowMainInput(false);
                        }
                    }
                }
            }
        });
        // Tapping an emoji sends its text at once and clears the input.
        EmotManager.getInstance().setClickListener(new EmotManager.OnEmotClickListener() {
            @Override
            public void onEmotClick(String emotText) {
                if (emotText.length() >= 1) {
                    QupaiLiveActivity.invokeSendChatMessage(liveActivty, emotText, false, true);
                    mEditText.setText("");
                }
            }
        });
    }

    /**
     * Offered while the level keep has failed: the positive button opens the keep-card purchase
     * with the user's level details, and the negative one sends the firework anyway at the given
     * gold cost.
     */
    private void keepCardDialog(final String name, final int need) {
        new AlertDialog.Builder(mContext).setMessage("当前保级失败，您使用" + name + "需要消耗" + need + "金币。").setPositiveButton("保级卡?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent keepcard = new Intent(mContext, BuyKeepCardActivity.class);
                keepcard.putExtra("pos", LiveRoomInfo.getInstance().slevelpos);
                keepcard.putExtra("name", LiveRoomInfo.getInstance().slevelname);
                keepcard.putExtra("etime", LiveRoomInfo.getInstance().etime);
                keepcard.putExtra("level", LiveRoomInfo.getInstance().level);
                keepcard.putExtra("roomid", liveActivty.roomId);
                mContext.startActivity(keepcard);
            }
        }).setNegativeButton("使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendFireMsg(need, mFireLevel);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Must run after mSlotMachineStatusInfo is set, which init() and updateSlotMachineStatus
     * ensure.
     */
    private void refreshMoreImage() {
        if (mSlotMachineStatusInfo.getLeftChange() > 0 || hasTask) {
            mMoreOpenResId = com.teltaria.zhanqiAndroid.R.drawable.ic_room_more_reddot;
        } else {
            mMoreOpenResId = com.teltaria.zhanqiAndroid.R.drawable.ic_room_more;
        }
        if (mMoreImage != null) {
            mMoreImage.setImageResource(mMoreOpenResId);
        }
    }

    /**
     * Closes the gift panel, shows the bottom bar again, stops any combo countdown and empties its
     * progress.
     */
    private void removeGiftitemsPan() {
        isGiftPop = false;
        mGiftViewLLy.setVisibility(View.GONE);
        mGiftViewPan.setVisibility(View.GONE);
        mChatRoomBottomBar.setVisibility(View.VISIBLE);
        if (mGiftComboCountDownTimer != null) {
            mGiftComboCountDownTimer.cancel();
        }
        mGiftSendComboView.setVisibility(View.GONE);
        mGiftSendCombo.setProgressNotInUiThread(0);
    }


    /**
     * The colour grid is set up with the host's chat count, week-list and manager flags and the
     * user level; setEditTextColor then applies the host's current colour index to the input.
     */
    private void setDanmuColorItem() {
        mDanmuColorItemAdapter = new DanmuColorItemAdapter(mContext);
        mDanmuColorItemAdapter.setDisplayOptions(liveActivty.chatCount,liveActivty.inWeekList,liveActivty.isManager, LiveRoomInfo.getInstance().slevelpos);
        mChatColorGridview.setAdapter(mDanmuColorItemAdapter);
        mChatColorGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        setEditTextColor();
        mChatColorGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Each colour needs a fan level: 1 needs 3, 2 needs 6, 3 needs 9, 4 needs 12 and 5
                // needs 15; 6 needs manager rights and 0 is free. Example: at fan level 7, tapping
                // 3 shows a toast and keeps the old colour.
                switch (position) {
                    case 0:
                        liveActivty.danmuColorIndex=position;
                        // Position 0 gives the input a grey text colour here while the host is
                        // given white.
                        setDanmuColorItemPosition(position,getResources().getColor(R.color.lv_E_content_color_auxiliary));
                        liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_white));
                        break;
                    case 1:
                        if(LiveRoomInfo.getInstance().fansLevel>=3){
                            liveActivty.danmuColorIndex=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_blue));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_blue));
                        }
                        else{
                            setMessage("粉丝等级达到3级才可以使用蓝色");
                        }
                        break;
                    case 2:
                        if(LiveRoomInfo.getInstance().fansLevel>=6){
                            liveActivty.danmuColorIndex=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_orange));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_orange));
                        }
                        else{
                            setMessage("粉丝等级达到6级才可以使用橙色");
                        }
                        break;
                    case 3:
                        if(LiveRoomInfo.getInstance().fansLevel>=9){
                            liveActivty.danmuColorIndex=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_green));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_green));
                        }
                        else{
                            setMessage("粉丝等级达到9级才可以使用绿色");
                        }
                        break;
                    case 4:
                        if(LiveRoomInfo.getInstance().fansLevel>=12){
                            liveActivty.danmuColorIndex=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_pink));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_pink));
                        }
                        else{
                            setMessage("粉丝等级达到12级才可以使用粉色");
                        }
                        break;
                    case 5:
                        if(LiveRoomInfo.getInstance().fansLevel>=15){
                            liveActivty.danmuColorIndex=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_purple));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_purple));
                        }
                        else{
                            setMessage("粉丝等级达到15级才可以使用紫色");
                        }
                        break;
                    case 6:
                        if(liveActivty.isManager) {
                            liveActivty.danmuColorIndex=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_red));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_red));
                        }
                        else{
                            setMessage("房管/超管可使用红色");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Maps the host's colour index 0 to 6 to the input's text and hint colour; any other index
     * leaves the colour as it is.
     */
    private void setEditTextColor() {
        switch (liveActivty.danmuColorIndex) {
            case 0:
                mEditText.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
                mEditText.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
                break;
            case 1:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_blue));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_blue));
                break;
            case 2:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_orange));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_orange));
                break;
            case 3:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_green));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_green));
                break;
            case 4:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_pink));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_pink));
                break;
            case 5:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_purple));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_purple));
                break;
            case 6:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_red));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_red));
                break;
            default:
                break;
        }


    }
    /**
     * Picks the firework path: no level gives a toast, a failed level keep goes through
     * keepCardDialog, levels below 8 ask for confirmation, and levels 8 and up depend on the daily
     * "opp" state.
     */
    private void sendFireBro(){
        if(mFireLevel<2) {
            showMessage("请选择烟花种类");
        }else if(LiveRoomInfo.getInstance().type>0){
            keepCardDialog(mFireName,mFirePrice);
        }else if(mFireLevel < 8){
            new AlertDialog.Builder(mContext)
                    .setTitle("确认信息")
                    .setMessage("您确定要花费"+mFirePrice+"金币，在当前房间燃放"+mFireName+"吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendFireMsg(mFirePrice,mFireLevel);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else if(LiveRoomInfo.getInstance().opp == 1){
            // Setting opp to 3 before sending makes the next attempt the same day show the
            // already-fired dialog. Example: level 8 with opp 1 sends at once; a second try meets
            // opp 3 and gets the dialog.
            LiveRoomInfo.getInstance().opp = 3;
            sendFireMsg(mFirePrice,mFireLevel);
        }else if(LiveRoomInfo.getInstance().opp == 2||LiveRoomInfo.getInstance().opp == 3){
            new AlertDialog.Builder(mContext)
                    .setMessage("今天已燃放过了,明天再来吧!")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }
    /**
     * 隐藏或显示礼物打赏
     */
    private void setSelectedView(View view) {
        // Shows one tab's content and hides the others. The gift tab redraws the gift dots and the
        // bag tab the bag dots; the firework tab hides the dots entirely.
        switch (view.getId()) {
            case R.id.zqm_gift_pan_gift_btn:
                mGiftViewPager.setVisibility(View.VISIBLE);
                mGiftPointLly.setVisibility(View.VISIBLE);
                mGiftSendButton.setVisibility(View.VISIBLE);
                firebroGridView.setVisibility(View.GONE);
                mBagViewPan.setVisibility(View.GONE);
                mBagPropsShopButton.setVisibility(View.VISIBLE);
                mGiftPanBottomBar.setVisibility(View.VISIBLE);

                switchGiftBtn.setSelected(true);
                switchFirebroBtn.setSelected(false);
                switchBagBtn.setSelected(false);

                isSelectedGift = true;

                if (mBeautyGiftPagerAdapter != null) {
                    setPagerPoint(mGiftPointLly, mBeautyGiftPagerAdapter.getCount(), mBeautyGiftPagerAdapter.getCurrentPage());
                }
                break;

            // The firework tab hides the combo button, since fireworks are sent through the plain
            // button only.
            case R.id.zqm_gift_pan_firebro_btn:
                mGiftViewPager.setVisibility(View.GONE);
                mGiftPointLly.setVisibility(View.GONE);
                firebroGridView.setVisibility(View.VISIBLE);
                mBagViewPan.setVisibility(View.GONE);
                mBagPropsShopButton.setVisibility(View.VISIBLE);
                mGiftPanBottomBar.setVisibility(View.VISIBLE);

                mGiftSendComboView.setVisibility(View.GONE);
                mGiftSendButton.setVisibility(View.VISIBLE);

                switchGiftBtn.setSelected(false);
                switchFirebroBtn.setSelected(true);
                switchBagBtn.setSelected(false);

                isSelectedGift = false;
                break;

            // The bag tab hides the send and combo buttons and the bottom bar; bag items are used
            // through the props adapter's own dialog.
            case R.id.zqm_gift_pan_bag_btn:
                mGiftViewPager.setVisibility(View.GONE);
                mGiftPointLly.setVisibility(View.VISIBLE);
                firebroGridView.setVisibility(View.GONE);
                mBagViewPan.setVisibility(View.VISIBLE);
                mBagPropsShopButton.setVisibility(View.VISIBLE);
                mGiftPanBottomBar.setVisibility(View.GONE);

                mGiftSendComboView.setVisibility(View.GONE);
                mGiftSendButton.setVisibility(View.GONE);

                switchGiftBtn.setSelected(false);
                switchFirebroBtn.setSelected(false);
                switchBagBtn.setSelected(true);

                isSelectedGift = false;

                if (mPropsPageAdapter != null) {
                    setPagerPoint(mGiftPointLly, mPropsPageAdapter.getCount(), mPropsPageAdapter.getCurrentPage());
                }
                break;
            default:
                break;
        }
    }
    /**
     * 显示连击按钮并倒计时其进度
     */
    private void setGiftComboButton(final int limitTime) {
        // Replaces the send button with the combo button for limitTime seconds; tapping combo
        // sends the same gift again.
        mGiftSendButton.setVisibility(View.INVISIBLE);
        mGiftSendComboView.setVisibility(View.VISIBLE);
        if (mGiftComboCountDownTimer != null) {
            mGiftComboCountDownTimer.cancel();
        }
        // Ticks every 25 ms over limitTime × 1000 ms.
        mGiftComboCountDownTimer = new CountDownTimer(limitTime * 1000, 25) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress as the percentage of time left: with limitTime 3 and 1500 ms left, 1500
                // × 100 / 3000 gives 50.
                float percent = (millisUntilFinished * 100) / (limitTime * 1000f);
                mGiftSendCombo.setProgressNotInUiThread(percent);
            }

            // When the time runs out the plain send button comes back.
            @Override
            public void onFinish() {
                mGiftSendComboView.setVisibility(View.GONE);
                mGiftSendButton.setVisibility(View.VISIBLE);
            }
        };
        mGiftComboCountDownTimer.start();
    }

    /**
     * Unlike showMessage, this shows empty text too and uses the attached context.
     */
    private void setMessage(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * On code 0 the prize name comes from the data; otherwise the server message is shown and the
     * data is not read.
     */
    private void resolveSalvoResult(ApiResponse response) {
        JSONObject data = response.parseData(JSONObject.class);
        if (response.code == 0) {
            showMessage("恭喜你获得" + data.optString("name"));
        } else {
            showMessage(response.message);
        }
    }

    /**
     * Shows the egg result, then closes the egg for this user. It is called with the error body as
     * well, so the code decides both the toast and the state change.
     */
    private void resolveEggResult(ApiResponse response) {

        JSONObject data = response.parseData(JSONObject.class);

        if(response.code == 0) {
            int amount = data.optInt("amount");
            int type = data.optInt("type");
            JSONObject jo_act  = data.optJSONObject("act");
            String ActCode = jo_act == null ? "" : jo_act.optString("code");
            // An empty or "0" activity code means a plain reward: type 1 reports gold and type 3
            // bullets; other types show no toast.
            if(TextUtils.isEmpty(ActCode) || TextUtils.equals("0",ActCode)) {
                if (type == 1) {
                    Toast.makeText(mContext, "恭喜您领取了 " + goldenEggSenderName + " 派送的 " + amount + " 金币", Toast.LENGTH_SHORT).show();
                } else if (type == 3) {
                    Toast.makeText(mContext, "恭喜您领取了 " + goldenEggSenderName + " 派送的 " + amount + " 子弹", Toast.LENGTH_SHORT).show();
                }
            }
            else{
                String name  = jo_act == null ? "" : jo_act.optString("title");
                Toast.makeText(mContext, "恭喜您获取 " + amount + " 金币,并幸运的获取到"+name+"，具体请查看[消息中心]", Toast.LENGTH_SHORT).show();
            }
        }else{
            // On failure the activity code is read only when data is present, so a missing body
            // falls back to the server message.
            JSONObject data_other = new JSONObject();
            JSONObject jo_act_other  = new JSONObject();
            String ActCode="";
            if (data != null && !TextUtils.isEmpty(data.toString())) {
                data_other =data;
                jo_act_other  = data_other.optJSONObject("act");
                if(jo_act_other != null && !TextUtils.isEmpty(jo_act_other.toString())){
                    ActCode = jo_act_other.optString("code");
                }
            }
            if(TextUtils.isEmpty(ActCode) || TextUtils.equals("0",ActCode)){
                Toast.makeText(mContext, "" + response.message, Toast.LENGTH_SHORT).show();
            }else{
                String name  = jo_act_other == null ? "" : jo_act_other.optString("title");
                Toast.makeText(mContext, "恭喜获得"+name+",具体请查看[消息中心] !", Toast.LENGTH_SHORT).show();
            }
        }

        // Any code except 1, 100 and 1011 moves an open egg to -3 here and in the host. Code 0
        // counts as well, so after a successful grab the egg is closed for this user.
        if (response.code != 1 && response.code !=100 && response.code !=1011 && goldenEggType == 1) {
            mLayoutGoodenEgg.dispatchState(-3);
            goldenEggType = -3;
            liveActivty.flashCount =-3;
            liveActivty. goldenEggHasRobbed = true;
            liveActivty.goldenEggLayout.dispatchState(-3);
        }
    }


	/**
	 * Adds one firework entry to the banner and shows the banner instead of the clock; rotation
	 * every 3 s starts once there are two entries.
	 */
	private void showFirebroLayout(final JSONObject obj) {
		if (mFirebroPagerAdapter != null && liveActivty != null) {

			mFirebroLayout.setVisibility(View.VISIBLE);
			mFirebroClock.setVisibility(View.GONE);

			mFirebroPagerAdapter.addFireInfo(obj);
			mFirebroTotalText.setText("/" + String.valueOf(mFirebroPagerAdapter.getCount()));
			mFirebroCurText.setText(String.valueOf(mFirebroViewPager.getCurrentItem() + 1));

			// The hasMessages check keeps a second rotation from being queued while one is
			// pending.
			if (mFirebroPagerAdapter.getCount() > 1 && !mHandler.hasMessages(3)) {
				mHandler.sendEmptyMessageDelayed(3, 3000);
			}
		}
	}

	/**
	 * Plays one frame: it clears the previous animations and re-adds the views, then schedules the
	 * next frame after firebroDelay. Example: at 800 ms a frame, 15 frames take about 12 s.
	 */
	private void showFirebroAnimLayout() {


		if (firebroImageList != null) {
			Logger.verbose("RoomChatFragment showFirebroAnimLauout():" + firebroPos + firebroImageList.size());
			for (int i = 0; i < firebroImageList.size(); i++) {
				firebroImageList.get(i).clearAnimation();

			}

			// Frames continue while fewer than 15 have played, and also whenever the firework
			// layouts are missing.
			if (firebroCount < 15 || mFirebroLayout == null || mFirebroAnimLayout == null) {

				firebroCount++;
				addExplodeAnimImage();
			} else {

				// After 15 frames the images are tagged true and dropped, the animation layout
				// hides, the banner returns if entries remain, and no further frame is scheduled.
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
		// Removing before posting keeps a single frame pending even when this is called again
		// before the last one ran.
		mHandler.removeCallbacks(firebroRunnable);
		mHandler.postDelayed(firebroRunnable, firebroDelay);
	}

	/**
	 * Empty text and a detached fragment are ignored.
	 */
	private void showMessage(String str) {
		if (getActivity() != null && !TextUtils.isEmpty(str)) {
			Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Passes the flag straight to the host's setFollowed.
	 */
	private void showUnfollowSbView(boolean show) {
		QupaiLiveActivity.setFollowed(liveActivty, show);

	}

	/**
	 * Hides the game image and lets the activity bar load the web ad; the callback shows or hides
	 * the ad bar and its close button together.
	 */
	private void showWebAd(JSONObject webAd) {
		LiveRoomInfo roomInfo = LiveRoomInfo.getInstance();
		sdvImageAd.setVisibility(View.GONE);
		ZhanqiApplication.getCountData("gamelive_banner_show", null);
		activityBar.loadActivityPage(liveActivty, roomInfo.gameID, roomInfo.roomID, webAd, new RoomActivityBar.OnCloseCallback() {
			@Override
			public void onClose(boolean visible) {
				mIvCloseAdBar.setVisibility(visible ? View.VISIBLE : View.GONE);
				mViewAdBar.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Follows the anchor in LiveRoomInfo.AnchorID. It stops with a toast when logged out; on
	 * success it marks the room followed, updates the chat header and hides the follow prompt. A
	 * failure only runs the base handler.
	 */
	private void switchSubscribe() {
		if (LoginStateUtil.isLoggedOut()) {
			showMessage("\u60a8\u8fd8\u672a\u767b\u5f55");
			return;
		}
		String url = ApiUrls.getFollow();
		Map<String, Object> params = new HashMap<>();
		params.put("uid", LiveRoomInfo.getInstance().AnchorID);
		HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(mContext) {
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

	/**
	 * Builds a new dialog on every call. The anchor-task switch is read from IxteRenManager at
	 * open time.
	 */
	private void showInteractiveTaskDialog() {
		// A new dialog each time means the latest room gift, anchor-task switch and slot status
		// are used.
		mInteractiveTaskDialog = new  InteractiveTaskDialog();

		if (sgsGift != null) {
			mInteractiveTaskDialog.setRoomGift(sgsGift);
		}

		mInteractiveTaskDialog.setIxteRen(IxteRenManager.getInstance().taskOpen);
		// Type 0 items are told apart by their drawable id, type 1 items open their URL, and the
		// dialog is dismissed afterwards unless the handler returned first.
		mInteractiveTaskDialog.setItemClickListener((adapter, view, position) -> {
			FuncItemBean funcItemBean = mInteractiveTaskDialog.getAdapter().getFromDataSource(position);
			if (funcItemBean.getType() == 0) {
				switch (funcItemBean.getDrawableId()) {
					case R.drawable.ic_more_sgs_gift:
						if (LoginStateUtil.isLoggedOut()) {
							entryLoginActivity();
							break;
						}
						// The item opens whichever room gift, sgsGift first, has a name equal to
						// the item's, ignoring case.
						if (sgsGift != null && sgsGift.getName().equalsIgnoreCase(funcItemBean.getName())) {
							sgsGift.showView();
						}
						else if (sgsOnlineGift != null && sgsOnlineGift.getName().equalsIgnoreCase(funcItemBean.getName())) {
							sgsOnlineGift.show();
						}
						break;

					case R.drawable.ic_more_guess://竞猜
					{
						liveActivty.showGuessView();
					}
					break;

					case R.drawable.ic_more_task_center: {
						if (LoginStateUtil.isLoggedOut()) {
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
						// The slot status is taken from the dialog before the slot machine opens,
						// so its left time is current.
						mSlotMachineStatusInfo = mInteractiveTaskDialog.getSlotStatus();
						openSlotMachineDialog();
						ZhanqiApplication.getCountData("slotmachine_open", null);

					}
					break;
					default:
						break;
				}
			}
			else if (funcItemBean.getType() == 1) {
				// An empty URL, or one that needs the user's id, returns before dismiss, so the
				// dialog stays open behind the login screen.
				String url = funcItemBean.getUrl();
				if (TextUtils.isEmpty(url)) {
					return;
				}
				// 需登录直播间
				if (AdManager.shouldReplaceUid(url)) {
					LoginActivity.launch(getActivity());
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


	/**
	 * true enters chat mode: the type row shows, the colour row shows only with colour danmu
	 * selected, and the emoji and medal buttons replace the interaction and gift buttons. false
	 * hides both rows and restores the bottom bar.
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
			// While the emoji or fans guide was just opened, chat mode is kept and only the rows
			// close.
			if (isClickEmotOrFanscard)return;


			mRoomInteractionButtons.setVisibility(View.VISIBLE);
			flFansMedal.setVisibility(View.GONE);
			mGiftImage.setVisibility(View.VISIBLE);
			mEmotImage.setVisibility(View.GONE);
			isChatMode = false;

		}
	}


	/**
	 * true shows the input bar with its gift, emoji and more buttons; false makes the bar
	 * invisible, so it still takes its space.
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
	 * Dropping the reference means the next BlockListEvent builds a new popup.
	 */
	public void CloseBlockManagePop() {
		if (mBlockManagePop != null && mBlockManagePop.isShowing()) {
			mBlockManagePop.dismiss();
			mBlockManagePop = null;
		}
	}

	/**
	 * Toggles the gift panel; opening it hides the bottom bar, and closing goes through
	 * removeGiftitemsPan.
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
		// A stored "user_room" of 0 means the user has no room; otherwise a match with the current
		// room id blocks gifting to oneself.
		if (SettingsStore.getInstance().getIntValue("user_room") != 0 && SettingsStore.getInstance().getIntValue("user_room") == Integer.parseInt(LiveRoomInfo.getInstance().roomID)) {
			showMessage("抱歉，不能给自己送礼物");
			return false;
		} else {
			return true;
		}
	}


	/**
	 * Runs on the UI thread because it may be called from the chat connection.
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
	 * Only the running totals change; the displayed balance userGoldNum is not touched.
	 */
	public void addUserMoney(int gold, int zhangqibi) {
		this.userGold += gold;
		this.userZhanqibi += zhangqibi;
	}

	//赛艇或者红包/砸蛋
	public void dispatchGoldenEgg(JSONObject obj) {
		// One push may update several parts: "bonus" feeds the red envelope, "sword" the golden
		// egg and "salvo" the salvo, and a "swordcnt" command updates the egg count on its own.
		GoldenEggBean info = new GoldenEggParser().getGoldenEggInfo(obj);
		//红包
		if (TextUtils.equals("bonus", info.getSource())) {
			// Both the stored type and the view state follow the push, so the click handler and
			// the display agree.
			redEnvelopeType = info.getType();
			redEnvelopeSenderName = info.getNickname();
			mLayoutRedEnvelope.setName(info.getNickname());
			mLayoutRedEnvelope.setLeftTime(info.getLefttm());
			mLayoutRedEnvelope.showState(info.getType());
		}
		//砸蛋
		if (TextUtils.equals("sword", info.getSource())) {
			goldenEggType = info.getType();
			goldenEggSenderName = info.getNickname();
			mLayoutGoodenEgg.setName(info.getNickname());
			mLayoutGoodenEgg.setLeftTime(info.getLefttm());
			mLayoutGoodenEgg.dispatchState(info.getType());
			mLayoutGoodenEgg.setRemainingEggs(info.getLeftnum());
			// useGee is a static on GoldenEggDisplayLayout and is only replaced by a type-2 push
			// with a non-zero value, so later pushes without it keep the last setting.
			if (info.getType() == 2&&info.getUseGee()!=0) {
				GoldenEggDisplayLayout.useGee=info.getUseGee();
			}
		}

		// Matched on cmdid without regard to case or source.
		if ("swordcnt".equalsIgnoreCase(info.getCmdid())) {
			mLayoutGoodenEgg.setRemainingEggs(info.getLeftnum());
		}

		//赛艇
		if (TextUtils.equals("salvo", info.getSource())) {
			// Same rule as the egg: the salvo's captcha setting changes only on a type-2 push with
			// a non-zero value.
			mLayoutSalvo.setLeftTime(info.getLefttm());
			mLayoutSalvo.applyType(info.getType());
            if (info.getType() == 2&&info.getUseGee()!=0) {
                mLayoutSalvo.setUseGee(info.getUseGee());
            }
        }
	}

	/**
	 * Handles guard-box pushes. The stub is inflated on the first event; "GuardGold.Start" starts
	 * the countdown with "lefttm", "GuardGold.End" closes the box and "GuardGold.Opened" plays the
	 * end animation.
	 */
	public void dispatchGuardDredgeLikeEvent(JSONObject data) {
		if (SettingsStore.getInstance().getDebugModeSwitch() == 1) {
			Log.d("RoomChatFragment_Guard", "\n " + data.toString());
		}
		if (data == null || TextUtils.isEmpty(data.toString())) {
			return;
		}
		// The second null check covers a stub that failed to inflate.
		if (mGuardDredgeLikeGiftBoxView == null) {
			initGuardDredgeLikeStub();
		}
		if (mGuardDredgeLikeGiftBoxView == null) {
			return;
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

	/**
	 * Runs before the new message is added. The badge shows when the list is longer than its
	 * visible rows and the last one is not in view; above 99 the count is replaced by an animated
	 * image.
	 */
	private void showNewMessageHint() {
		// Example: with 120 messages, 10 child views and position 60 as the last visible one, the
		// badge shows and its count goes up by one.
		int lastVisiblePos = mLayoutManager.findLastVisibleItemPosition();
		int lastPos = chatRoomBarrageListAdapter.getDataSource().size() - 1;
		// 没有显示最新出现的一条
		if (lastPos > mBarrageList.getChildCount() && lastVisiblePos < lastPos) {
			mNewChatNumText.setVisibility(View.VISIBLE);
			newMsgNum++;
			// The image replaces the number, so the badge never shows a count above 99.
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
		// Shown when a firework is picked below level 2; the second button opens a notice page.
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
		// Started through the activity with request code 6, so the result goes to the host rather
		// than this fragment.
		Intent props = new Intent(mContext, WebViewActivity.class);
		props.putExtra("title", getResources().getString(R.string.zqm_bag_pan_props_shop));
		props.putExtra("url", ApiUrls.getPropPage());
		props.putExtra("showShare", false);
		getActivity().startActivityForResult(props, 6);
		AppLogReporter.reportAppLog("MALL_URL_CLICK_ANDROID", 0, 0, 0, 0);
	}


	/**
	 * 跳转到粉丝勋章管理页面
	 */
	@OnClick(R.id.tv_medal)
	public void entryMedalManagerPage() {
		// Started from the fragment with request code 1001, so the result comes back to this
		// fragment.
		Intent intent = new Intent();
		intent.setClass(getActivity(), MedalManagerActivity.class);
		startActivityForResult(intent, 1001);
		ZhanqiApplication.getCountData("gamelive_inputbar_fans_medal", null);
	}

	/**
	 * Opens the gift panel if it is closed, then clicks the firework tab 500 ms later so the panel
	 * is shown first; the click also creates the firework grid adapter when needed.
	 */
	public void displayFireworksPanel() {
		if (!isGiftPop) {
			VerticalGiftitemsPan();
		}

		switchFirebroBtn.postDelayed(new Runnable() {
			@Override
			public void run() {
				switchFirebroBtn.performClick();
			}
		}, 500);


	}

	// 加载背包道具接口
	public void getBagProps() {
		// Logged-out users have no bag, so nothing is requested.
		if (SettingsStore.getInstance().isTokenMissing())
			return;

		PropsManager.getInstance().refresh();
	}

	// 进入充值领奖页
	public void entryRechargeRewardPage() {
		// Started through the activity with request code 7.
		Intent webViewActivityIntent = new Intent();
		webViewActivityIntent.setClass(mContext, WebViewActivity.class);
		webViewActivityIntent.putExtra("title", getResources().getString(R.string.zqm_bag_pan_recharge_reward));
		webViewActivityIntent.putExtra("url", ApiUrls.getRechargePackage());
		webViewActivityIntent.putExtra("showShare", false);
		getActivity().startActivityForResult(webViewActivityIntent, 7);
	}

	// 获取弹幕数据
	public void getData(final JSONObject object) throws JSONException {

		// Turns one chat-server message into a ChatInfo chosen by its "cmdid" and adds it to the
		// list through setChatData. It can run off the main thread, so view work is posted to the
		// UI thread. A missing "cmdid" throws JSONException.
		final ChatInfo chatInfo = new ChatInfo();

		chatInfo.cmdid = object.getString("cmdid");

		// Gift display: a blocked sender is renamed, fields are copied, and the gift's name, icon
		// and price come from mGiftMap.
		if (chatInfo.cmdid.equalsIgnoreCase("Gift.Display")) {
			if (object.has("data")) {
				JSONObject jsonObject = object.getJSONObject("data");
				// The nickname is changed in the JSON itself before it is read, so the ChatInfo
				// gets the new name. It changes only for a non-empty block name, another user's
				// message, the current room and a name not already marked.
				String blockName = jsonObject.optString("blockname");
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
				// Messages that arrive before the gift list has loaded are dropped.
				if (mGiftMap.size() == 0) {
					return;
				}

				// A gift id that is missing from the map is not shown at all.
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

					// The gift goes to the host's gift display and to the gift message queue, both
					// on the UI thread.
					if (mContext != null && !liveActivty.isFinishing()) {
						liveActivty.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								QupaiLiveActivity.getGiftDisplayer(liveActivty).enqueue(chatInfo);
								if (giftMessageController != null) {
									giftMessageController.enqueue(chatInfo);
								}

							}
						});
					} else if (mContext != null && !liveActivty.isFinishing()
							&& liveActivty.isFullScreen) {
						QupaiLiveActivity.getGiftDisplayer(liveActivty).enqueue(chatInfo);
					}

					// For the user's own gift a combo countdown starts: in full screen only while
					// the host's gift bar is visible, otherwise only while this panel is open.
					// Both use combotime - 1 seconds.
					if (chatInfo.uid.equalsIgnoreCase(SettingsStore.getInstance()
							.getUserUid()) && !liveActivty.isFinishing() && mContext != null) {

						if (liveActivty.isFullScreen) {
							if (!(QupaiLiveActivity.getGiftBottomBar(liveActivty) != null
									&& QupaiLiveActivity.getGiftBottomBar(liveActivty)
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
				if (!TextUtils.isEmpty(blockName)
						&& !TextUtils.equals("" + LiveRoomInfo.getInstance().uID,
						jsonObject.optString("uid"))
						&& TextUtils.equals(LiveRoomInfo.getInstance().roomID,
						jsonObject.optString("roomid"))&&  !jsonObject.optString("nickname")
						.contains("被禁言用户")) {
					jsonObject.put("nickname", "被禁言用户" + blockName);
				}

				JSONObject object1 = object.optJSONObject("data");

				// Props are shown as gifts, so the list renders them with the gift layout.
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

				// Prop details come from the message's own "gift" object; the icon URL is the host
				// joined to "mobileDefaultImg".
				if (object.has("gift")) {
					JSONObject giftPackage = object.optJSONObject("gift");
					chatInfo.giftname = giftPackage.optString("name");
					chatInfo.price = giftPackage.optInt("price");
					chatInfo.icon = giftPackage.optString("host") + giftPackage.optString("mobileDefaultImg");

				}

				setChatData(chatInfo);

				// Out of full screen the prop goes to the gift message queue on the UI thread; in
				// full screen it goes to the host's gift display.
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
					QupaiLiveActivity.getGiftDisplayer(liveActivty).enqueue(chatInfo);
				}

			}
		} else if (chatInfo.cmdid.equalsIgnoreCase("Mask_chatmessage")) {
			// Masked messages carry only the name, text and room.
			chatInfo.fromname = object.optString("nickname");
			chatInfo.content = object.optString("message");
			chatInfo.roomid = object.optString("roomid");
			setChatData(chatInfo);

		} else if (chatInfo.cmdid.equalsIgnoreCase("chatmessage")
				|| chatInfo.cmdid.equalsIgnoreCase("thirdchatmsg")) {

			// Messages from users in LiveRoomInfo.blockedUserMap are dropped before any parsing.
			if (LiveRoomInfo.getInstance().blockedUserMap.size() > 0
					&& LiveRoomInfo.getInstance().blockedUserMap.containsKey(object.optString("fromuid"))) {
				return;
			}

			// "pid" defaults to 0, so an ordinary message has no interaction prop.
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
			// The user's own messages count toward chatCount unless "nbro" is set, and get their
			// own keyword animation.
			if (chatInfo.fromuid == LiveRoomInfo.getInstance().uID) {
				isSelf = true;
				if (chatInfo.nbro == 0)
					liveActivty.chatCount++;
				// Reaching exactly 20, 50 or 100 own messages refreshes the colour choices.
				if (liveActivty.chatCount == 20 || liveActivty.chatCount == 50
						|| liveActivty.chatCount == 100) {
					liveActivty.refreshColorItem();
				}
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						liveActivty.keywordAnimInfo.showDanmuAnimSelf(
								chatInfo.content, mContext, mRoomChatRLayout);
					}
				});
			} else {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						liveActivty.keywordAnimInfo.showDanmuAnim(
								chatInfo.content, mContext, mRoomChatRLayout);
					}
				});
			}

			// The danmu layer is only fed in full screen; in portrait the list entry is enough.
			if (!liveActivty.isFullScreen) {
				return;
			}
			// msgm 8 is shown as colourful danmu; msgm 6 as guard danmu for guard levels 3 to 7
			// and as plain text otherwise.
			if (chatInfo.msgm==8){
				QupaiLiveActivity.getDanmuView(liveActivty).addColorfulDanmu(chatInfo.content);
			}
			else if(chatInfo.msgm == 6){
				if (chatInfo.guard >= 3 && chatInfo.guard <=7) {
					QupaiLiveActivity.getDanmuView(liveActivty).addGuardDanmu(chatInfo.content, chatInfo.guard,chatInfo.fromname);
				} else {
					QupaiLiveActivity.getDanmuView(liveActivty).addTextDanmu(chatInfo.content, -1, isSelf);
				}
			}else{
				// Any other msgm uses msgc 0 to 6 for the text colour; values outside that range
				// add no danmu.
				switch (chatInfo.msgc) {
					case 0:
						// 白字 −1
						QupaiLiveActivity.getDanmuView(liveActivty).addTextDanmu(chatInfo.content, -1, isSelf);
						break;
					case 1:
						QupaiLiveActivity.getDanmuView(liveActivty).addTextDanmu(chatInfo.content, -12807942, isSelf);
						break;
					case 2:
						QupaiLiveActivity.getDanmuView(liveActivty).addTextDanmu(chatInfo.content, -882894, isSelf);
						break;
					case 3:
						QupaiLiveActivity.getDanmuView(liveActivty).addTextDanmu(chatInfo.content, -13985725, isSelf);
						break;
					case 4:
						QupaiLiveActivity.getDanmuView(liveActivty).addTextDanmu(chatInfo.content, -1483388, isSelf);
						break;
					case 5:
						// 紫字 -4384525
						QupaiLiveActivity.getDanmuView(liveActivty).addTextDanmu(chatInfo.content, -4384525, isSelf);
						break;
					case 6:
						// 红字 -908223
						QupaiLiveActivity.getDanmuView(liveActivty).addTextDanmu(chatInfo.content, -908223, isSelf);
						break;

				}
			}
		}

		else if (chatInfo.cmdid.equalsIgnoreCase("notefanslevel")) {
			// An empty "data" object produces nothing at all, not even a list entry.
			JSONObject noteFansLevel = object.optJSONObject("data");
			if (noteFansLevel != null) {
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
				// Optional list of room ids where the effect applies.
				JSONArray kingRooms = noteFansLevel.optJSONArray("kingrooms");
				if (kingRooms != null && kingRooms.length() > 0) {
					for (int i = 0; i < kingRooms.length(); i++) {
						rooms.add((Integer) kingRooms.get(i));
					}
				}
				// No room list with effect 0, or the host's gift type 2, means no entrance effect;
				// the list entry has already been added.
				if ((rooms.size() <= 0 && efectId == 0)
						|| QupaiLiveActivity.currentShowGiftType == 2) {
					return;
				}

				// With a room list, other rooms get effect 4. Example: "kingrooms" [100, 200] in
				// room 300 gives effect 4, in room 200 the server's effect.
				if (rooms.size() != 0) {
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

				// The entrance view is updated on the UI thread.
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

			// Login response: the first element of "data" carries the user's medal, message count,
			// week-list, permission, guard and fan level.
			chatInfo.fromname = object.optString("nickname");
			JSONArray leginArray = object.optJSONArray("data");
			if (leginArray.getJSONObject(0).has("nfms")) {
				chatInfo.fms = leginArray.getJSONObject(0).optString("nfms");
			}
			chatInfo.ams = leginArray.getJSONObject(0).optString("ams");
			// The count keeps whole tens from the server and adds the stored remainder. Example:
			// msgcnt 57 with remainder 3 gives 50 + 3 = 53.
			if (leginArray.getJSONObject(0).has("msgcnt")) {
				int msgcnt = leginArray.getJSONObject(0).getInt("msgcnt");

				liveActivty.chatCount = msgcnt / 10 * 10
						+ SettingsStore.getInstance().getDanmuRemainder();
			} else {
				// Without a count the stored remainder and position and the colour index all go
				// back to 0.
				SettingsStore.getInstance().setDanmuRemainder(0);
				SettingsStore.getInstance().setDanmuPosition(0);
				liveActivty.danmuColorIndex = 0;
			}

			if (leginArray.getJSONObject(0).optInt("inweeklist", 0) == 1) {
				liveActivty.inWeekList = true;
			} else {
				liveActivty.inWeekList = false;
			}

			// A permission of 10 or more makes the user a manager, which unlocks the red colour in
			// setDanmuColorItem.
			if (leginArray.getJSONObject(0).optInt("permission", 0) >= 10) {
				liveActivty.isManager = true;

			} else {
				liveActivty.isManager = false;
			}
			// With a guard level, other listeners are told to set up guard state.
			if (leginArray.getJSONObject(0).has("guard")) {

				liveActivty.guardLevel = leginArray.getJSONObject(0).optInt("guard");
				//初始化当前的user status
				EventBus.getDefault().post(
						new RoomEvent("action_guard_init_status"));


			} else {
				// Without guard, an earlier guard-danmu choice is undone here and in the host;
				// selectGuardDanmu is what sets fullscreenRequested to true.
				liveActivty.guardLevel = 0;
				if(liveActivty.fullscreenRequested){					resetDanmuType();
					QupaiLiveActivity.invokeResetDanmuType(liveActivty);

				}
			}
			if (leginArray.getJSONObject(0).has("level")) {
				chatInfo.level = leginArray.getJSONObject(0).optInt("level");
				LiveRoomInfo.getInstance().fansLevel = leginArray
						.getJSONObject(0).optInt("level");
			}

			// The medal is refreshed even when no level came with the message, using the
			// ChatInfo's default level.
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
			// The interaction-prop view is inflated from its stub on first use and reused
			// afterwards.
			if (interactPropsView == null) {
				ViewStub stubList = (ViewStub) findView(mRoomChatFragment,R.id.stub_interactive_props);
				View ll = stubList.inflate();
				interactPropsView = (InteractPropsView) ll;
			}

			interactPropsView.show(object);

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

	/**
	 * Only fireworks for the current room are shown; the banner update runs on the UI thread. A
	 * missing "roomid" throws JSONException.
	 */
	public void getFirebroInfo(final JSONObject object) throws JSONException{
		String roomId = object.getString("roomid");
		if (getActivity() != null && roomId.equals(LiveRoomInfo.getInstance().roomID)) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showFirebroLayout(object);
				}
			});
		}
	}
	/**
	 * Builds a new String-keyed map from the current gift list on each call, so changing it does
	 * not touch mGiftMap.
	 */
	public Map<String, RoomGiftsInfo.RoomGiftInfos> getGiftMap() {
		Map<String, RoomGiftsInfo.RoomGiftInfos> giftMap = new HashMap<>();
		for (RoomGiftsInfo.RoomGiftInfos info : mGiftInfosList) {
			giftMap.put(info.id, info);
		}
		return giftMap;
	}

	public ViewGroup getMainLayout() {
		return mRoomChatRLayout;
	}

    /**
     * Loads the user's wealth: a success stores the coin and gold counts and shows the gold; a
     * failure only marks the send as ended. Logged-out users are skipped.
     */
    public void getUserRichInfo() {
        if (SettingsStore.getInstance().isTokenMissing()) {
            return;
        }

        HttpClient.get(ApiUrls.getRichGet(), new SimpleJsonHttpResponseHandler(mContext) {
            @Override
            public void onFail(int errCode, String support) {
                super.onFail(errCode, support);
                isSendEnd = true;
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String message) throws JSONException {
                super.onSuccess(jsonObject, message);

                Log.v("devtester", "财富信息" + jsonObject);
                jsonObject.optJSONObject("bullet");
                JSONObject goldObj = jsonObject.optJSONObject("gold");
                JSONObject coinObj = jsonObject.optJSONObject("coin");

                userCoinNum = coinObj.optLong("count");
                userGoldNum = goldObj.optLong("count");
                userGoldNumber.setText("" + userGoldNum);
            }
        });
    }

    /**
     * Handles a menu action by its label: "视频模式" resizes the list and firework layer with
     * ListHeight and FireHeight from the last layout, and "去摇金" opens the slot machine.
     */
    public void itemClicked(String fms) {
        Logger.verbose("点击更多按钮" + fms);

        if (fms.equals("视频模式")) {
            liveActivty.chatMode = 1;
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

    /**
     * Loads the room's gift list. A success builds the list and id map and installs the gift panel
     * here and in the host; network errors retry every second while the room is live.
     */
    public void getRoomGifts() {

        HttpHelper.getUrl(ApiUrls.getGiftsJson(LiveRoomInfo.getInstance().roomID), new HttpResponseHandler() {

            @Override
            public void onFail(int errCode, String support) {
                super.onFail(errCode, support);
                Log.v("devtester", "房间礼物数据失败" + errCode + "失败消息" + support);
                showMessage(support);
            }

            @Override
            public void onNetError(int errCode) {
                super.onNetError(errCode);

                // Retries only while the room is live and requestCount is at most 5.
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
                    // Parsing errors are caught, so a bad entry leaves whatever was set before it
                    // failed.
                    requestCount = 0;
                    RoomGiftsInfo roomGiftsInfo = new RoomGiftsInfo();
                    mGiftInfosList = roomGiftsInfo.getGiftInfos(jsonArray);
                    IxteRenManager.getInstance().setGiftInfos(mGiftInfosList);
                    // Ids are parsed to Integer here to match the int lookups in getData.
                    for (int i = 0; i < mGiftInfosList.size(); i++) {
                        mGiftMap.put(Integer.parseInt(mGiftInfosList.get(i).id), mGiftInfosList.get(i));
                    }
                    // Installing runs on each successful load.
                    installGiftPan();
                    if (liveActivty != null) {
                        QupaiLiveActivity.setGiftList(liveActivty, mGiftInfosList);
                        liveActivty.setupGiftPager();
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
        // Loads the ad slot for this room and shows the first entry only. Nothing happens without
        // a room id or when the array is empty.
        LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
        if (!TextUtils.isEmpty(liveRoomInfo.roomID)) {
            String url = ApiUrls.getAdSubUrl(liveRoomInfo.gameID, liveRoomInfo.roomID);
            Log.v("devtester", "直播间广告位" + url);
            HttpHelper.getUrl(url, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONArray jsonArray, String message) throws JSONException {
                    if (jsonArray.length() == 0) {
                        return;
                    }
                    JSONObject jsonObject = jsonArray.optJSONObject(0);

                    int thirdAdType = jsonObject.optInt("thirdAdType");
                    int adType = jsonObject.optInt("adType");

                    // Type-3 third-party ads and type-3 game ads are skipped entirely while their
                    // switches are off.
                    if ((thirdAdType == 3 && !ZhanqiApplication.isShowSunFeiAD) || (adType == 3 && !ZhanqiApplication.isShowGamecenter())) {
                        return;
                    }

                    // Type-2 third-party ads get a banner that fills the screen width at a 32:5
                    // ratio. Example: 1080 px wide gives 1080 × 5 / 32 = 168 px high.
                    if (thirdAdType == 2) {

                        DisplayMetrics metrics = ZhanqiApplication.getScreenDen(getActivity());

                        g.w.a.b.a_2 banner = new g.w.a.b.a_2(getContext(), "85-108-161", metrics.widthPixels, metrics.widthPixels * 5 / 32);
                        //设置广告监听器
                        banner.setAdListener(new g.w.a.b.c.a_2() {
                            @Override
                            public void a(g.w.a.b.b.a_2 ad) {
                                ZhanqiApplication.getCountData("gamelive_smabanner_click", null);
                            }

                            @Override
                            public void b(g.w.a.b.b.a_2 ad) {
                                mViewAdBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void c(g.w.a.b.b.a_2 ad) {
                                mIvCloseAdBar.setVisibility(View.GONE);  //隐藏closebtn
                                mViewAdBar.setVisibility(View.VISIBLE);
                                ZhanqiApplication.getCountData("gamelive_smabanner_show", null);
                            }

                            @Override
                            public void a(int code, g.w.a.b.b.a_2 ad) {
                                mViewAdBar.setVisibility(View.GONE);
                            }
                        });
                        // The banner goes first in the ad bar; its callbacks count a click, hide
                        // the bar, or show the bar without its close button.
                        mViewAdBar.addView(banner, 0);

                        activityBar.setVisibility(View.GONE);
                        sdvImageAd.setVisibility(View.GONE);
                        return;
                    }
                    // Type-3 ads follow the game-ad order in handleGameAd; anything else goes
                    // straight to the web ad.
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
        return TextUtils.isEmpty(curfms);
    }

    /*****************************    礼物面板 方法       ***********************************/
    public void hideRoomGift() {
        if (isRoomGiftShowing()) {
            sgsGift.hideView();
        }
    }

    /**
     * False while no room gift has been set.
     */
    public boolean isRoomGiftShowing() {
        return (sgsGift != null && sgsGift.isVisible());
    }

    /**
     * The adapter is created once with the list current at that time and attached again on each
     * call.
     */
    public void installGiftPan() {
        if (mBeautyGiftPagerAdapter == null) {
            mBeautyGiftPagerAdapter = new GiftPagerAdapter(mContext, mGiftInfosList, mOnSelectedItemlistener, false);
        }
        mBeautyGiftPagerAdapter.setEightColumns(false);
        mGiftViewPager.setAdapter(mBeautyGiftPagerAdapter);
    }

    /**
     * Creates the bag adapter once, starting from the "gift" category, then reloads the items for
     * the selected bag tab on the UI thread.
     */
    public void installPropsPan() {
        if (mPropsPageAdapter == null) {
            mPropsPageAdapter = new PropsBagPagerAdapter(mContext, PropsManager.getInstance().getBagProps("gift"), new PropsUseDialog.ActivityPropsUseListener((BaseActivity) getActivity(), 3212) {
                @Override
                public void consume(Props props, int propsId) {
                    // Using an item lowers the stored count, updates both this fragment's and the
                    // host's bag and balance.
                    super.consume(props, propsId);
                    reducePropsCount(propsId);
                    RoomChatFragment.this.onPropsUsed(props, propsId);
                    liveActivty.onPropsUsed(props, propsId);
                    onCurrencyChanged(props.getGold(), props.getCoin());
                    liveActivty.onCurrencyChanged(props.getGold(), props.getCoin());
                }

                // A colourful-danmu card switches the input to colourful danmu and focuses it;
                // items not open yet send the user to the slot machine.
                @Override
                public void showColorfulNotOpen(Props props) {
                    selectXuancaiDanmu();
                    mEditText.requestFocus();
                }

                @Override
                public void showNotOpenYet(Props props) {
                    itemClicked("去摇金");
                }
            }, 2);

            mPropsPageAdapter.setIconOnLeft(false);

            mBagViewPager.setAdapter(mPropsPageAdapter);
        } else if (mBagViewPager.getAdapter() == null) {
            mBagViewPager.setAdapter(mPropsPageAdapter);
        }

        // The category follows the selected bag tab: gift, then prop, otherwise interact.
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

    /**
     * True while the emoji panel, the gift panel or the fans guide is open.
     */
    public boolean isBottomPanelShown() {
        return isEmotPop||isGiftPop||isFansPanelShown();
    }

    /**
     * Dispatches every click handler this fragment registered.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_guess:
                liveActivty.showGuessView();
                break;
            case R.id.iv_lpl_vote:
                EventBus.getDefault().post(new RoomEvent("change_lpl_show_vote"));
                break;
            case R.id.rl_lpl_spike:
                EventBus.getDefault().post(new RoomEvent("change_lpl_show_spike"));
                break;
            case R.id.iv_lpl_leader_board:
                EventBus.getDefault().post(new RoomEvent("change_lpl_show_leader_board"));
                break;
            case R.id.iv_guacai:
                    //刮彩
                        Intent intent1 = new Intent(mContext, WebViewActivity.class);
                        intent1.putExtra("title",mContext.getResources().getString(R.string.guacai_title));
                        intent1.putExtra("url",ApiUrls.getSwordGold(String.valueOf(liveActivty.roomId)));
                        mContext.startActivity(intent1);
                break;

            //点击聊天消息表情
            case R.id.zqm_emotImage:
                // The emoji button needs login. It marks that the emoji panel was picked, so
                // losing input focus keeps chat mode.
                if (SettingsStore.getInstance().isTokenMissing()) {
                    entryLoginActivity();
                    return;
                }
                ZhanqiApplication.getCountData("emotion_send_portrait", null);
                isClickEmotOrFanscard = true;
                // With the panel open (tag "jianpan") the tap closes it and refocuses the input
                // for the keyboard; otherwise focus is dropped first so the keyboard goes before
                // the panel opens.
                if ((mEmotImage.getTag() != null) && mEmotImage.getTag().equals("jianpan")) {
                    VerticalEmotitemsPan();
                    mEditText.requestFocus();
                } else {
                    mEditText.clearFocus();
                    VerticalEmotitemsPan();
                }
                // Only one bottom panel is open at a time, so the gift panel and fans guide close
                // here.
                if (isGiftPop) {
                    removeGiftitemsPan();
                }
                if (isFansPanelShown()) {
                    fansGuideViewStub.setRootVisibility(View.GONE);
                }
                mChatRoomInputLayout.setVisibility(View.VISIBLE);
                break;
            //底部礼物按钮
            case R.id.zqm_giftImage:
                // Any open panel closes before the login check, so a logged-out tap still closes
                // panels.
                removeAllViewPan();
                ZhanqiApplication.getCountData("gift_vertical_click", null);
                if (SettingsStore.getInstance().isTokenMissing()) {
                    entryLoginActivity();
                    return;
                }
                // The gift panel opens 100 ms later, after the other panels have closed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VerticalGiftitemsPan();
                    }
                }, 100);
                mChatRoomInputLayout.setVisibility(View.VISIBLE);
                // The send button is shown again in case a combo had hidden it.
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
                // The firework grid adapter is created on the first visit to the firework tab.
                if (fireItemAdapter == null) {
                    fireItemAdapter = new FireItemAdapter(mContext);
                    fireItemAdapter.setRoomType(false);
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
                // The same button sends a gift or a firework depending on the current tab.
                if (isSelectedGift) {
                    sendGift();
                } else {
                    sendFireBro();
                }
                break;
            // The combo button always resends the selected gift.
            case R.id.zqm_gift_combo:
                sendGift();
                break;

            //底部充值按钮
            case R.id.zq_gift_pan_bottom_rich:
                entryRechargeActivity("gift");
                break;

            // The dialog opens from scratch on every tap.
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
                    ((QupaiLiveActivity) getActivity()).entryPropsShopActivity();
                }
                break;
            // Each danmu type is selected here and in the host so both inputs agree.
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
                // Ignored while the host is gone, finishing or the fragment is detached.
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

            // Jumps to the newest message and clears the badge.
            case R.id.zqm_new_chat_msg_num:
                mBarrageList.smoothScrollToPosition(chatRoomBarrageListAdapter.getDataSource().size() - 1);
                mNewChatNumText.setVisibility(View.GONE);
                newMsgNum = 0;
                break;
            // The clock expands back into the banner.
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
            // Each bag tab changes the selection that installPropsPan reads, then reloads the bag
            // here and in the host.
            case R.id.zqm_bag_pan_gift_btn:
                mBagGiftButton.setSelected(true);
                mBagPropsButton.setSelected(false);
                mBagInteractiveButton.setSelected(false);
                installPropsPan();
                QupaiLiveActivity.invokeInstallPropsPan(liveActivty);
                break;
            case R.id.zqm_bag_pan_props_btn:
                mBagGiftButton.setSelected(false);
                mBagPropsButton.setSelected(true);
                mBagInteractiveButton.setSelected(false);
                installPropsPan();
                QupaiLiveActivity.invokeInstallPropsPan(liveActivty);
                break;
            case R.id.zqm_bag_pan_interactive_btn:
                mBagGiftButton.setSelected(false);
                mBagPropsButton.setSelected(false);
                mBagInteractiveButton.setSelected(true);
                installPropsPan();
                QupaiLiveActivity.invokeInstallPropsPan(liveActivty);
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

    /**
     * Reads roomType before init() because init() depends on it. ButterKnife binds last, so
     * ivMedal, tvMedal and vbFansGuide are still null while init() and the loaders run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoomChatFragment = inflater.inflate(R.layout.zqm_room_chat_fragment, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomType = bundle.getInt("room_type", 1);
        }

        // After wiring the views, the slot status, wealth and bag are requested and the bag panel
        // is built.
        init();
        updateSlotMachineStatus();
        getUserRichInfo();
        getBagProps();
        installPropsPan();
        unbinder = ButterKnife.bind(this, mRoomChatFragment);
        return mRoomChatFragment;
    }

    /**
     * Zero changes are skipped; only a gold change updates the label.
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

    /**
     * Stops the firework frames and releases the adapters, dialogs and gift views, and detaches
     * the emoji click listener from the EmotManager singleton.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(firebroRunnable);
        if (mFirebroPagerAdapter != null) {
            mFirebroPagerAdapter.release();
            mFirebroPagerAdapter = null;
        }

        // The list and its adapter are dropped together so no later call uses one without the
        // other.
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
        EmotManager.getInstance().setClickListener(null);
    }

    /**
     * Unbinding here pairs with the bind in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGuardDredgeLikeGiftBoxView = null;
        unbinder.unbind();
    }


    /**
     * Builds a new popup each time and shows it at the bottom of the root.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlockPopup.BlockListEvent event) {
        initBlockManagePop();
        mBlockManagePop.showAtLocation(mRoomChatFragment, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Sticky, so an "init" posted before onStart registered this fragment is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLiveRoomEvent(RoomEvent event) {
        switch (event.type) {
            // Room start: gifts and ads load, the firework tab hides when the room has no
            // fireworks, the scratch button follows roomType, lottery and guess are hidden, and
            // the danmu type goes back to colour.
            case "init":
                getRoomGifts();
                loadActivityBar();

                if (!LiveRoomInfo.getInstance().Firework){
                    switchFirebroBtn.setVisibility(View.GONE);
                    switchFirebroBtn.setVisibility(View.GONE);
                }
                QupaiLiveActivity.callGetColorfulCardCount(liveActivty);
                QupaiLiveActivity.callGetColorfulCardCount(liveActivty);
                liveActivty.refreshColorItem();
                if (roomType == 16) {
                    showGuacai(true);
                } else {
                    showGuacai(false);
                }
                showLotteryView(false);
                showGuessView(false);
                resetDanmuType();
                break;
            case "change_room":

                break;
            case "show_business_card":

                break;
            // The host's follow view follows LiveRoomInfo, and the chat prompt hides once the room
            // is followed.
            case "follow_state_change":
                QupaiLiveActivity.setFollowed(liveActivty, LiveRoomInfo.getInstance().isFollow);
                if (LiveRoomInfo.getInstance().isFollow) {
                    mRoomChatFollowView.hide();
                }
                break;
            // The emoji packages are reloaded for the current game and room.
            case "change_emot_pression":
                if (mEmotView != null) {
                    mEmotView.refreshPackages(liveActivty.getIntent().getIntExtra("gameId", 0), liveActivty.roomId);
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

    /**
     * Room events reach this fragment only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A closed keyboard ends chat mode and drops input focus.
     */
    @Override
    public void onSoftKeyboardClosed() {
        changeChatButton(false);
        mEditText.clearFocus();
    }

    /**
     * Opening the keyboard clears the emoji/fans-guide mark, so the next close of the input ends
     * chat mode fully.
     */
    @Override
    public void onSoftKeyboardOpened(int keyBoardHeight) {
        isClickEmotOrFanscard = false;
    }

    /**
     * Channel type 0 goes to voice check instead, and a logged-out user goes to login.
     */
    public void openSlotMachineDialog() {
        if (SettingsStore.getInstance().getChannelType() == 0) {
            entryVoiceCheckActivity();
            return;
        }

        ZhanqiApplication.getCountData("live_tiger_onClick", null);
        if (LoginStateUtil.isLoggedOut()) {
            entryLoginActivity();
            return;
        }

        slotMachineDialog = SlotMachineDialogFragment.newInstance(liveActivty.roomId, QupaiLiveActivity.isLive);
        // A spin start refreshes the status, wealth and bag, since a spin can change all three; a
        // finished spin refreshes the status.
        slotMachineDialog.setSpinListener(new SlotMachineDialogFragment.SpinListener() {
            @Override
            public void onSpinStart() {
                updateSlotMachineStatus();
                getUserRichInfo();
                getBagProps();
            }

            @Override
            public void onSpinFinish() {
                updateSlotMachineStatus();
            }
        });
        // Without a status the dialog gets 0 as its left time.
        slotMachineDialog.setLeftTime(mSlotMachineStatusInfo != null ? mSlotMachineStatusInfo.getLeftTime() : 0);
        slotMachineDialog.show(getChildFragmentManager(), "SlotMachineDialog");
    }



    /**
     * Passes the value to PropsManager.consumeProps with the category of the selected bag tab.
     */
    public void reducePropsCount(int count) {
        String bagType;
        if (mBagGiftButton.isSelected()) {
            bagType = "gift";
        } else if (mBagPropsButton.isSelected()) {
            bagType = "prop";
        } else {
            bagType = "interact";
        }
        PropsManager.getInstance().consumeProps(bagType, count);
    }

    /**
     * Returns the grab buttons to state 0 and clears the fireworks when changing rooms; does
     * nothing before the view exists.
     */
    public void releaseResourceForChangeRooms() {
        if (getActivity() == null || mRoomChatFragment == null) {
            return;
        }

        // handle red envelope
        redEnvelopeType = 0;
        mLayoutRedEnvelope.showState(0);
        goldenEggType = 0;
        mLayoutGoodenEgg.dispatchState(0);

        //handle guardSalvo
        mLayoutSalvo.applyType(0);

        //handle firebro
        boolean hidden = mFirebroLayout == null || mFirebroLayout.getVisibility() != View.VISIBLE;
        // Firework state is cleared only when the banner or the clock is on screen.
        boolean clockHidden = mFirebroClock == null || mFirebroClock.getVisibility() != View.VISIBLE;
        if (!hidden || !clockHidden) {
            hasFireMap.clear();
            mFirebroLayout.setVisibility(View.GONE);
            mFirebroClock.setVisibility(View.GONE);
            mFirebroPagerAdapter.release();
            mFirebroPagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Closes only the first open thing, in this order: emoji panel, gift panel, fans guide, then
     * input focus.
     */
    public void removeAllViewPan() {
        if (isEmotPop) {
            VerticalEmotitemsPan();
        } else if (isGiftPop) {
            isGiftPop = false;
            removeGiftitemsPan();
        } else if (isFansPanelShown()) {
            fansGuideViewStub.setRootVisibility(View.GONE);
        } else if (mEditText != null && mEditText.hasFocus()){
            mEditText.clearFocus();
        }
    }

    /**
     * In full screen the list is not changed.
     */
    public void removeChat(int id) {
        if (liveActivty.isFullScreen) {
            return;
        }
        chatRoomBarrageListAdapter.removeBarrage(id);
    }

    /**
     * The tag "biaoqing" tells the emoji click that the panel is closed.
     */
    public void removeEmotViewPan() {
        isEmotPop = false;
        mEmotView.setVisibility(View.GONE);
        mEmotImage.setImageResource(R.drawable.chat_emot_icon);
        mEmotImage.setTag("biaoqing");
    }

    /**
     * Counts completed tasks for the More icon's red dot; logged-out users are skipped.
     */
    public void requestMission(){
        if(LoginStateUtil.isLoggedOut()) return;
        // Cleared before the request, so a failed request leaves no red dot for tasks.
        hasTask = false;
        ProgressCounter.countCompletedTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        super.onNext(count);
                        hasTask = count > 0;
                    }
                });
    }

    /**
     * Selects colour danmu. The host flags become isReady false, fullscreenRequested false and
     * controlsVisible true, which is the colour combination.
     */
    public void resetDanmuType(){
        mChatTypeColorIv.setSelected(true);
        mChatTypeGuardIv.setSelected(false);
        mChatTypeXuancaiIv.setSelected(false);
        mChatColorfulCardNum.setBackgroundResource(R.drawable.colorful_card_num_bg);
        mChatColorfulCardNum.setTextColor(mContext.getResources().getColor(R.color.lv_D_content_color_lingt));
        mChatTypeNameTv.setText("彩色弹幕");
        liveActivty.isReady = false;
        liveActivty.fullscreenRequested = false;
        liveActivty.controlsVisible = true;
        setEditTextColor();
        // The grid goes back to position 0, and since this runs last the input ends in the
        // position-0 colour.
        setDanmuColorItemPosition(0, getResources().getColor(R.color.lv_E_content_color_auxiliary));
    }

    /**
     * Also shows the colour row, which the other types hide.
     */
    public void selectColorDanmu(){
        resetDanmuType();
        mChatColorChoseLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Guard levels below 3, or exactly 8, cannot use guard danmu; out of full screen they get an
     * offer to become a guard instead.
     */
    public void selectGuardDanmu(){
        if (liveActivty.guardLevel < 3 || liveActivty.guardLevel == 8) {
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
                        .setSureListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new RoomEvent("become_her_guard"));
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
        // Guard combination of host flags: isReady false, fullscreenRequested true,
        // controlsVisible false.
        liveActivty.isReady = false;
        liveActivty.fullscreenRequested = true;
        liveActivty.controlsVisible = false;
        mEditText.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        mEditText.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
    }

    /**
     * Selects colourful danmu, with no level check here.
     */
    public void selectXuancaiDanmu(){
        mChatTypeColorIv.setSelected(false);
        mChatTypeGuardIv.setSelected(false);
        mChatTypeXuancaiIv.setSelected(true);
        mChatColorfulCardNum.setBackgroundResource(R.drawable.button_round_background);
        mChatColorfulCardNum.setTextColor(mContext.getResources().getColor(R.color.lv_G_pure_white));
        mChatColorChoseLayout.setVisibility(View.GONE);
        mChatTypeNameTv.setText("炫彩弹幕");
        // Colourful combination of host flags: isReady true, fullscreenRequested false,
        // controlsVisible false.
        liveActivty.isReady = true;
        liveActivty.fullscreenRequested = false;
        liveActivty.controlsVisible = false;
        mEditText.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        mEditText.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
    }

    /**
     * Checks gold, then takes the cost from the local balances and both labels before sending a
     * "usefire" command with level "bp" over the chat connection.
     */
    public void sendFireMsg(int costGold, int bp){
        if (!checkGold(costGold)){
            return;
        }
        // A cost of 0 sends without touching the balance.
        if (costGold > 0) {
            userGold -= costGold;
            userGoldNum -= costGold;
            userGoldNumber.setText(""+userGoldNum);
            liveActivty.goldText.setText(""+userGoldNum);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("cmdid", "usefire");
            json.put("bp", bp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ChatClient.getInstance().sendMessage(json);
    }

    /**
     * Checks that gifts have loaded, a gift is selected, the room is not the user's own and the
     * quantity is not 0, then sends against the displayed balance.
     */
    public void sendGift() {
        if (mGiftInfosList.size() == 0) {
            showMessage("正在加载礼物数据");
            return;
        }
        if (mSendGiftInfo == null) {
            showMessage("请选择礼物");
            return;
        }
        if (SettingsStore.getInstance().getIntValue("user_room")!=0 &&
                SettingsStore.getInstance().getIntValue("user_room") == Integer.parseInt(LiveRoomInfo.getInstance().roomID)) {
            showMessage("抱歉，不能给自己送礼物");
            return;
        }
        if (sendGiftCount == 0) {
            showMessage("礼物数量不能为0");
            return;
        }

        // Marks a send in progress; the private sendGift marks it ended.
        isSendEnd = false;
        sendGift(sendGiftCount, userGoldNum);
    }

    /**
     * Sends over the chat connection and records the id and quantity; there is no gold check here.
     */
    public void sendGiftToAnchor(int sendGiftCount, RoomGiftsInfo.RoomGiftInfos giftInfo){

        cachedGiftId = giftInfo.id;
        cachedSendGiftCount = sendGiftCount;

        ChatClient.getInstance().sendGift(cachedGiftId, sendGiftCount);
        isSendEnd = true;
    }

    /**
     * Adds one message to the list on the UI thread; skipped while the host is gone and ignored
     * until the list, adapter and badge exist.
     */
    public void setChatData(final ChatInfo chatInfo) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBarrageList == null || chatRoomBarrageListAdapter == null || mNewChatNumText == null){
                    return;
                }
                // The badge is checked before the message is added, and only out of full screen.
                if (!liveActivty.isFullScreen) {
                    showNewMessageHint();
                }

                chatRoomBarrageListAdapter.addBarrage(chatInfo, liveActivty.isFullScreen);

                // The list follows new messages only while auto-scroll is on.
                if (autoScrollToLast) {
                    mBarrageList.scrollToPosition(chatRoomBarrageListAdapter.getDataSource().size());
                }


            }
        });
    }

    /**
     * The list fills the root height minus the bottom bar. Example: a 1200 px root with a 150 px
     * bar gives 1050 px, kept in ListHeight. The firework views are then set up again.
     */
    public void setChatListHeight() {

        if (mBarrageList == null) {

            return;
        }

        ListHeight = (mRoomChatFragment.getHeight() - mChatRoomBottomBar.getHeight());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mRoomChatFragment.getHeight() - mChatRoomBottomBar.getHeight());
        params.leftMargin = ZhanqiApplication.dip2px(5.0f);
        params.rightMargin = ZhanqiApplication.dip2px(5.0f);
        mBarrageList.setLayoutParams(params);
        initFirebroPan();

    }

    /**
     * Selects the grid item and colours the input text and hint, without changing the host's
     * index.
     */
    public void setDanmuColorItemPosition(int position, int color) {
        mDanmuColorItemAdapter.setSelectedPosition(position);
        mEditText.setTextColor(color);
        mEditText.setHintTextColor(color);
    }

    /**
     * Runs on the UI thread. With no fan level and no medal it shows the join-fans icon; otherwise
     * it shows the medal built by ChatBadgeSpans.
     */
    public void setFansMedal(final int fanLevel, final String fanMedal) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(fanLevel <= 0 && TextUtils.isEmpty(fanMedal)){
                    // 未成为粉丝
                    tvMedal.setVisibility(View.GONE);
                    // 显示加入粉丝团
                    ivMedal.setVisibility(View.VISIBLE);
                }else{
                    curfms = fanMedal;
                    tvMedal.setVisibility(View.VISIBLE);
                    ivMedal.setVisibility(View.GONE);
                    DraweeSpanStringBuilder ssb = new DraweeSpanStringBuilder("");
                    ChatBadgeSpans.appendFanMedal(ssb, getActivity(), fanMedal, fanLevel);
                    // The span images load later, so the text view is given the builder again each
                    // time one changes.
                    ssb.setDraweeSpanChangedListener(new DraweeSpanStringBuilder.DraweeSpanChangedListener() {
                        @Override
                        public void onDraweeSpanChanged(DraweeSpanStringBuilder draweeSpanStringBuilder) {
                            tvMedal.setDraweeSpanStringBuilder(draweeSpanStringBuilder);
                        }
                    });
                    tvMedal.setDraweeSpanStringBuilder(ssb);
                }
            }
        });
    }

    /**
     * Covers the whole text with an animated image span; each frame update redraws the text view.
     */
    public SpannableStringBuilder setNewChatMsgLoading(CharSequence text, final TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        AnimatedImageSpan builderSpan = new AnimatedImageSpan(new AnimatedGifDrawable(mContext.getResources().openRawResource(
                R.drawable.zqm_new_chat_message_hint_gif), new AnimatedGifDrawable.UpdateListener() {
            @Override
            public void update() {
                textView.postInvalidate();
            }
        }));
        builder.setSpan(new WeakReference<AnimatedImageSpan>(builderSpan).get(), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Redraws one dot per page, the current one dark. Fewer than 2 pages hides the dots.
     */
    public void setPagerPoint(LinearLayout pagerPointLayout, int size, final int currentPosition) {

        pagerPointLayout.removeAllViews();
        if (size < 2) {
            this.mGiftPointLly.setVisibility(View.GONE);
            return;
        }
        this.mGiftPointLly.setVisibility(View.VISIBLE);
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(mContext);
            if (i == currentPosition) {
                imageView.setImageResource(R.drawable.point_darkgray);
            } else {
                imageView.setImageResource(R.drawable.point_lightgray);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(3, 3, 3, 3);
            imageView.setLayoutParams(params);
            pagerPointLayout.addView(imageView);
        }
    }

    /**
     * Each time the page becomes visible the chat header is refreshed from the follow state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            return;
        }
        showChatHead(LiveRoomInfo.getInstance().isFollow);
    }

    /**
     * On the UI thread this keeps the header layout hidden and sets the anchor's name; the hint
     * and follow button show only while the room is not followed.
     */
    public void showChatHead(final boolean isFollow) {

        if (mChatListHeadLayout == null) return;

        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mChatListHeadLayout.setVisibility(View.GONE);
                mAnchorNameText.setText(LiveRoomInfo.getInstance().nickName);
                if (isFollow) {
                    mChatRoomHint.setVisibility(View.GONE);
                    mChatRoomSubscibe.setVisibility(View.GONE);
                } else {
                    mChatRoomHint.setVisibility(View.VISIBLE);
                    mChatRoomSubscibe.setVisibility(View.VISIBLE);

                }

            }
        });

    }

    /**
     * Opens the become-a-fan guide once room data has loaded. The guide is created on first use
     * and a second tap while it is shown does nothing.
     */
    @OnClick(R.id.iv_medal)
    public void showFansGuide() {
        ZhanqiApplication.getCountData("gamelive_inputbar_fans_medal", null);

        if (LiveRoomInfo.getInstance().fansTitle == null || LiveRoomInfo.getInstance().roomID == null) {
            showMessage("房间正在初始化...");
            return;
        }
        if (fansGuideViewStub == null) {
            fansGuideViewStub = new FansGuideViewStub(vbFansGuide);
        }
        if (fansGuideViewStub.isShown()) return;

        // 成为粉丝引导
        isClickEmotOrFanscard = true;
        // The mark is set before closing panels, so dropping input focus here keeps chat mode.
        removeAllViewPan();
        // Becoming a fan closes the guide, opens the gift panel and ends chat mode.
        fansGuideViewStub.setListener(new FansGuideViewStub.TobeFansListener() {
            @Override
            public void onTobeFans() {
                fansGuideViewStub.setRootVisibility(View.GONE);
                mGiftImage.performClick();
                isClickEmotOrFanscard = false;
                changeChatButton(false);
            }
        }).setRootVisibility(View.VISIBLE);
    }

    public void showGuacai(boolean isShow) {
        ivGuacai.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the guard level from "data" and shows the entrance on the UI thread; an empty message
     * is ignored.
     */
    public void showGuardEnterAnim(JSONObject object) throws JSONException {
        if (object == null || object.length() == 0)
            return;
        JSONObject json = object.optJSONObject("data");
        final int guardLevel = json.optInt("guard");
        liveActivty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGuardEnterView.setGuardLevel(guardLevel);
            }
        });
    }

    /**
     * Reads the level and both names and avatars from "data" and shows them on the UI thread; an
     * empty message is ignored.
     */
    public void showGuardProvisionAnim(JSONObject object) throws JSONException {
        if (object == null || object.length() == 0)
            return;
        JSONObject data = object.optJSONObject("data");
        final int level = data.optInt("level");
        final String avatar = data.optString("avatar");
        final String atpAvatar = data.optString("anchoravatar");
        final String nick = data.optString("nickname");
        final String atpNick = data.optString("anchornickname");
        liveActivty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGuardProvisionView.setGuardInfo(level, nick, atpNick, avatar, atpAvatar);
            }
        });
    }

    public void showGuessView(boolean isShow) {
        flGuess.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showLotteryView(boolean isShow) {
        flLottery.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty message is ignored; everything else goes through getData.
     */
    public void showMessageByDateOrder(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject.length() == 0)
            return;
        getData(jsonObject);
    }

    /**
     * Starts a firework animation from "bp". The sender leaves hasFireMap and the banner and clock
     * hide. While an animation plays, a firework of the same or lower level is ignored.
     */
    public void startFirebroAnim(final JSONObject object) {
        Logger.verbose(" showFirebroAnimLayout:");
        final int pos = object.optInt("bp");
        int uid = object.optInt("uid");
        if (uid != 0) {
            if ((this.hasFireMap != null) && (hasFireMap.containsKey(uid))) {
                hasFireMap.remove(uid);
            }
        }

        if ((this.mFirebroLayout != null) && (this.mFirebroClock != null) && (getActivity() != null)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFirebroLayout.setVisibility(View.GONE);
                    mFirebroClock.setVisibility(View.GONE);
                }
            });
        }
        if (this.mFirebroAnimLayout != null) {
            if ((this.mFirebroAnimLayout.getVisibility() == View.VISIBLE) && (pos <= this.firebroPos)) {
                return;
            }
            if (this.getActivity() != null) {
                this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (firebroImageList == null) {
                            firebroImageList = new ArrayList<>();
                        }
                        // Old images are tagged true and dropped before the new animation starts.
                        if (firebroImageList.size() > 0) {
                            for (int i = 0; i < firebroImageList.size(); i++) {
                                (firebroImageList.get(i)).setTag(true);
                            }
                            firebroImageList.clear();
                        }

                        mFirebroAnimLayout.setVisibility(View.VISIBLE);
                        RoomChatFragment.this.firebroCount = 0;
                        RoomChatFragment.this.firebroPos = pos;
                        // Example: level 4 plays at 800 ms a frame, level 6 at 1000 ms and level 8
                        // at 2000 ms.
                        if (pos < 5) {
                            firebroDelay = 800;
                        } else if (pos < 7) {
                            firebroDelay = 1000;
                        } else {
                            firebroDelay = 2000;
                        }

                        // The single image for this level is then replayed frame by frame by
                        // showFirebroAnimLayout.
                        ImageView firebroImage = FireworkViews.createFireworkView(mContext, pos);
                        firebroImageList.add(firebroImage);
                        showFirebroAnimLayout();
                    }
                });
            }
        }
    }

    /**
     * Refreshes the list and scrolls to the end, then recomputes its height after the next layout,
     * since leaving full screen changes the room's size.
     */
    public void switchNotFullScreen() {
        Logger.verbose("RoomChatFragment switchNotFullScreen()");

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatRoomBarrageListAdapter != null) {
                    chatRoomBarrageListAdapter.notifyDataSetChanged();
                    mBarrageList.scrollToPosition(chatRoomBarrageListAdapter.getDataSource().size());
                }
            }
        });
        mBarrageList.post(new Runnable() {
            @Override
            public void run() {

                setChatListHeight();

            }
        });

    }

    /**
     * Each bag tab's label gets its item count when above 0. Example: 3 gift items read "label
     * (3)", and 0 shows the bare label.
     */
    public void updatePropsCount() {
        int giftCount = PropsManager.getInstance().getPropsCount("gift");
        mBagGiftButton.setText(getString(R.string.zqm_bag_pan_gift_props) + (giftCount > 0 ? " (" + giftCount + ")" : ""));


        int functionCount = PropsManager.getInstance().getPropsCount("prop");
        mBagPropsButton.setText(getString(R.string.zqm_bag_pan_function_props) + (functionCount > 0 ? " (" + functionCount + ")" : ""));

        int interactiveCount = PropsManager.getInstance().getPropsCount("interact");
        mBagInteractiveButton.setText(getString(R.string.zqm_bag_pan_interactive_props) + (interactiveCount > 0 ? " (" + interactiveCount + ")" : ""));

    }

    /**
     * -1 means the adapter has no current page; the dots are redrawn only while the bag is
     * visible.
     */
    public void updatePropsPage() {
        int currentPage = this.mPropsPageAdapter.getCurrentPage();
        if (currentPage == -1) {
            return;
        }
        mBagViewPager.setCurrentItem(currentPage);

        if (mBagViewPan.getVisibility() == View.VISIBLE) {
            setPagerPoint(mGiftPointLly, mPropsPageAdapter.getCount(), currentPage);
        }

    }

    /**
     * 更新老虎机状态
     */
    public void updateSlotMachineStatus() {
        // Needs a context and a logged-in user; the new status updates the More icon.
        if (getContext() == null) return;
        if (LoginStateUtil.isLoggedOut()) return;
        EsportApiProvider.getApi().getTigerFind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        mSlotMachineStatusInfo = GsonHelper.fromJsonObject(object, SlotMachineStatusInfo.class);
                        refreshMoreImage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(getErrorMessage(e));
                    }
                });
    }

    /**
     * Sticky, so the last caption is shown once registration happens; empty text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Caption caption) {
        if (!TextUtils.isEmpty(caption.text)) {
            liveActivty.keywordAnimInfo.showInteractDanmuAnim(caption.text, mContext, mRoomChatRLayout);
        }
    }

    /**
     * Refuses when price × count exceeds the gold given. Otherwise it sends and derives the new
     * balance from the label text. Example: label 1000, price 10, count 5 gives 950.
     */
    private void sendGift(int count, long goldNum) {
        RoomGiftsInfo.RoomGiftInfos sendGiftInfo = this.mSendGiftInfo;
        if (sendGiftInfo.price * count > goldNum) {
            isSendEnd = true;
            showMessage(getString(R.string.zqm_goldcoin_notenough));
        } else {
            sendGiftToAnchor(count, sendGiftInfo);
            // The label must hold a plain number for the parse to succeed.
            long remaining = Long.parseLong(userGoldNumber.getText().toString()) - count * this.mSendGiftInfo.price;
            userGoldNum = remaining;
            userGoldNumber.setText("" + remaining);
            liveActivty.goldText.setText("" + remaining);
        }
    }

    /**
     * Reads speech results given as JSON with a "ws" array, each word holding a "cw" array of
     * candidates with text "w" and score "sc".
     */
    public static class SpeechResultParser {

        /**
         * Lists every candidate with its score, one per line. A candidate containing "nomatch"
         * stops at once with the text so far plus the no-match note, and a parse error appends the
         * same note.
         */
        public static String parseSpeechResult(String text) {
            StringBuffer ret = new StringBuffer();
            try {
                JSONTokener tokener = new JSONTokener(text);
                JSONObject joResult = new JSONObject(tokener);
                JSONArray words = joResult.getJSONArray("ws");
                for (int i = 0; i < words.length(); i++) {
                    JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject item = items.getJSONObject(j);
                        if (item.getString("w").contains("nomatch")) {
                            ret = ret.append("没有匹配结果.");
                            return ret.toString();
                        }
                        ret.append("【结果】" + item.getString("w"));
                        ret.append("【置信度】" + item.getInt("sc"));
                        ret.append("\n");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret.append("没有匹配结果.");
            }
            return ret.toString();
        }

        /**
         * Joins the first candidate of each word. Example: [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] gives
         * "你好"; a parse error returns what was built before it.
         */
        public static String parseSpeechText(String text) {
            StringBuffer ret = new StringBuffer();
            try {
                JSONTokener tokener = new JSONTokener(text);
                JSONObject joResult = new JSONObject(tokener);
                JSONArray words = joResult.getJSONArray("ws");
                for (int i = 0; i < words.length(); i++) {
                    JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                    String word = items.getJSONObject(0).getString("w");
                    ret.append(word);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret.toString();

        }

    }

    /**
     * Contract for a gift source: whether it is enabled, its gift list, the selected index, a name
     * and a count.
     */
    public interface SGSGiftProvider {
        boolean isEnabled();

        List<SGSGiftInfo> getGiftInfos();

        int getSelectedIndex();

        String getName();

        int getCount();
    }
}
