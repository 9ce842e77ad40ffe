package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.BlockListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.ChatBarrageListAdapter;
import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.CustomView.FansEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GoogleImageIconWebview;
import com.teltaria.zhanqiAndroid.CustomView.GuardEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardProvisionView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.CustomView.RoomActivityBar;
import com.teltaria.zhanqiAndroid.CustomView.RoomChatFollowView;
import com.teltaria.zhanqiAndroid.CustomView.viewstub.FansGuideViewStub;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.fragment.BaseLifecycleFragment;
import app.chat.ChatClient;
import app.live.bean2.RoomEvent;
import app.util3.GiftMessageView;
import app.util3.LotteryManager;
import app.util3.SoftKeyboardHelper;
import java.util.List;

import m.b.a.c_2;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for the live room chat area: barrage list, input bar, emoticon and gift panels, chat
 * type choice and room interaction buttons. It also listens for soft keyboard changes.
 */
public class RoomChatFragment extends BaseLifecycleFragment implements View.OnClickListener, SoftKeyboardHelper.SoftKeyboardListener {
    public View mRoomChatFragment;


    public Context mContext;
    public GiftMessageView giftMessageController;
    public LinearLayout mChatRoomInputLayout;
    public RoomActivityBar activityBar;
    public FrameLayout giftFrame;
    public boolean isChatMode;


    // view
    public LinearLayout mRoomInteractionButtons;

    /**
     * 礼物飘屏
     */
    public View giftMessageView;

    public RelativeLayout mRoomChatRLayout;
    public LinearLayout mChatRoomBottomBar;
    public FrameLayout mChatTypeChoseLayout;
    public ImageView mChatTypeColorIv;
    public ImageView mChatTypeXuancaiIv;
    public ImageView mChatTypeGuardIv;
    public TextView mChatTypeNameTv;
    public TextView mChatColorfulCardNum;
    public LinearLayout mChatColorChoseLayout;
    public LinearLayout mChatTypeColorfulItem;
    public EditText mEditText;
    public NotSlideGridView mChatColorGridview;
    public ImageView mEmotImage;
    public ImageView mGiftImage;
    public GoogleImageIconWebview mGoogleImageIconWebview;
    public ImageView mShopImage;
    public ImageView mMoreImage;

    public RecyclerView mBarrageList;
    //从新加入的弹幕消息是否自动滚到到最后一条，只有用户最后显示的item是最后一条或者倒数第二条才认为用户是在看最新消息的
    public boolean autoScrollToLast;
    public ChatBarrageListAdapter chatRoomBarrageListAdapter;
    public LinearLayoutManager mLayoutManager;
    // 假view用于控制focus
    public View fakeInputViewFocus;
    public TextView mNewChatNumText;

    public boolean isEmotPop;
    public boolean isGiftPop;
    public boolean isClickEmotOrFanscard;

    public Handler myHandler;
    public int roomType = 1;
    public TextWatcher mTextWatcher;
    public ViewStub mViewStubGuardDredgeLikeGiftBoxView;

    public PopupWindow mBlockManagePop;
    public LoadingView mBlockListLoadingView;
    public List<BlockListInfo.BlockListInfos> mBlockListInfos;
    public BlockListAdapter mBlockListAdapter;
    public int blockNums;
    public int blockPage;
    public RelativeLayout mViewAdBar;
    public ImageView mIvCloseAdBar;
    public FrescoImage sdvImageAd;

    public QupaiLiveActivity liveActivty;
    public SlotMachineStatusInfo mSlotMachineStatusInfo;
    public FansEnterView mFansEnterView;
    public GuardEnterView mGuardEnterView;
    public GuardProvisionView mGuardProvisionView;
    public RoomChatFollowView mRoomChatFollowView;
    public TextView tvLotteryText;
    public FrameLayout flLottery;
    public FrameLayout flGuess;
    public FrameLayout flFansMedal;
    public ImageView ivGuacai;

    public FansGuideViewStub fansGuideViewStub;
    public int newMsgNum;

    // 初始化病绑定监听器
    private void init() {
        // Runs before any view lookup below, so it must not depend on fields assigned later in
        // this method.
        initGoldenEggAndRedEnvelope();
        mViewStubGuardDredgeLikeGiftBoxView = (ViewStub) mRoomChatFragment.findViewById(R.id.view_stub_guard_dredge_box);
        mRoomChatRLayout = (RelativeLayout) mRoomChatFragment.findViewById(R.id.zqm_room_chat_view_layout);

        mChatRoomBottomBar = (LinearLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_bottom_bar);
        // Posted so it runs after the first layout pass. Until then the bottom bar height is 0,
        // and the list height is only set once the real height is known.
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
        // The layout manager is kept in a field because the scroll listener below compares its
        // position against the adapter size.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBarrageList.setLayoutManager(mLayoutManager);
        //取消item动画
        mBarrageList.setItemAnimator(null);

        mNewChatNumText = (TextView) mRoomChatFragment.findViewById(R.id.zqm_new_chat_msg_num);
        mNewChatNumText.setOnClickListener(this);

        mBarrageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolledDown;
            private int lastDy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (null != mBarrageList && null != mNewChatNumText) {
                    if (scrolledDown) {
                        // This is the index of the second-to-last message. With 50 messages, last
                        // is 48, so a result of 48 or 49 counts as reading the newest messages.
                        // With an empty list, last is -2, so the check always passes.
                        int last = chatRoomBarrageListAdapter.getDataSource().size() - 2;
                        if (mLayoutManager.P() >= last) {
                            // Resuming auto-scroll also hides the new message counter and resets
                            // it to 0, so the count restarts from the next unseen message.
                            autoScrollToLast = true;
                            mNewChatNumText.setVisibility(View.GONE);
                            newMsgNum = 0;
                        }
                    } else {
                        // Scrolling up or standing still (dy <= 0) stops auto-scroll only when the
                        // last move was more than 1px. Tiny jitters keep following new messages.
                        if (Math.abs(lastDy) > 1) {
                            autoScrollToLast = false;
                        }

                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the last delta is stored. onScrollStateChanged reads it to tell which way
                // the user scrolled last.
                lastDy = dy;
                scrolledDown = dy > 0;
            }
        });

        mBarrageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Lifting a finger on the list closes open panels and resets the chat buttons.
                // Returning false still lets the RecyclerView handle the touch, so scrolling keeps
                // working.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    removeAllViewPan();
                    isClickEmotOrFanscard = false;
                    changeChatButton(false);
                }
                return false;
            }
        });

        myHandler = new Handler();

        fakeInputViewFocus = mRoomChatFragment.findViewById(R.id.zqm_input_none_view);

        mRoomChatFragment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRoomChatFragment.getWindowVisibleDisplayFrame(rect);
                // The keyboard height is the root view height minus the bottom of the visible
                // frame. For example, 1920 - 1200 gives 720. Values above 100px count as the
                // keyboard being shown. The cast requires mRoomChatFragment to be a ScrollView.
                int keyboardHeight = mRoomChatFragment.getRootView().getHeight() - rect.bottom;
                if (keyboardHeight > 100) {
                    ((ScrollView) mRoomChatFragment).smoothScrollBy(0, 100);
                }
            }
        });

        if (mEditText != null) {
            mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.d("RoomChat", "onFocusChange " + hasFocus);
                    // On focus, the emoticon panel, gift panel and fans guide are collapsed first,
                    // so the keyboard is the only thing in the bottom area.
                    if (hasFocus) {
                        if (isEmotPop) {
                            VerticalEmotitemsPan();
                        }
                        if (isGiftPop) {
                            VerticalGiftitemsPan();
                        }
                        if (isFansPanelShown()) {
                            fansGuideViewStub.setGuideVisibility(View.GONE);
                        }
                        mChatRoomInputLayout.setVisibility(View.VISIBLE);
                        // This listener consumes every touch on the input layout, so touches there
                        // never reach the views underneath it.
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
                        liveActivty.BindHint();
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard state. It shows the keyboard only if
                        // the keyboard is hidden when focus arrives.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        ZhanqiApplication.getCountData("gamelive_inputbar", null);
                    } else {

                        // The placeholder view becomes focusable so focus has somewhere to go once
                        // the edit text loses it.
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

            mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME send action is handled. Empty text is not sent, and the field
                    // keeps its text and focus. In landscape, the main input is collapsed whether
                    // or not a message was sent.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        String msg = mEditText.getText().toString();
                        if (msg.length() >= 1) {
                            liveActivty.sendChatText(msg, false, false);
                            mEditText.setText("");
                            mEditText.clearFocus();
                        }
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                            ShowMainInput(false);

                    }
                    // Returning false leaves the editor action to the IME's default handling as
                    // well.
                    return false;
                }
            });

        }

        installBarrageAdapter();
        installEmotPan();
        giftMessageView = mRoomChatFragment.findViewById(R.id.zq_live_chat_gift_message_view);
        giftMessageController = new GiftMessageView(giftMessageView);
        giftMessageController.applyLiveBackground();
        // An existing status object is kept when the views are set up again. A new one is created
        // only when none exists yet.
        if (mSlotMachineStatusInfo == null) {
            mSlotMachineStatusInfo = new SlotMachineStatusInfo();
        }
        requestMission();
        ChatClient.getInstance().setJsonListener(new ChatClient.JsonListener() {
            @Override
            public void onJson(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                boolean isFollow = data.optBoolean("isFollow");
                // The shared room info is updated before the event is posted, so handlers of
                // "follow_state_change" read the new follow state.
                LiveRoomInfo.getInstance().isFollow = isFollow;
                c_2.f().c(new RoomEvent("follow_state_change"));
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

        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(mEditText);
        softKeyboardHelper.addListener(this);

        mChatColorChoseLayout = (LinearLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_color_layout);
        mChatColorGridview = (NotSlideGridView) mRoomChatFragment.findViewById(R.id.zqm_chat_color_grid);

        //chat type chose
        mChatTypeChoseLayout = (FrameLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_type_chose);
        mChatTypeColorIv = (ImageView) mRoomChatFragment.findViewById(R.id.zqm_chat_type_color);
        mChatTypeXuancaiIv = (ImageView) mRoomChatFragment.findViewById(R.id.zqm_chat_type_xuancai);
        mChatTypeGuardIv = (ImageView) mRoomChatFragment.findViewById(R.id.zqm_chat_type_guard);
        if (roomType == 4) {
            mChatTypeGuardIv.setVisibility(View.GONE);
        }
        mChatTypeNameTv = (TextView) mRoomChatFragment.findViewById(R.id.zqm_chat_type_name);
        mChatColorfulCardNum = (TextView) mRoomChatFragment.findViewById(R.id.zqm_xuancai_card_num);
        mChatTypeColorfulItem = (LinearLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_type_xuancai_layout);
        // The plain color chat type starts out selected.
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
        LotteryManager.getInstance().bindLotteryView(flLottery, tvLotteryText, getActivity());
        flGuess.setOnClickListener(this);
        ivGuacai.setOnClickListener(this);

        if (liveActivty.getRoomType() == 16) {
            showGuacai(true);
        }
    }

    /**
     * Builds the block list popup. It does nothing when the fragment has no activity.
     * mBlockListInfos must already be non-null, because it is cleared here and handed to the
     * adapter as its data.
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
        // In chat mode, the top bar is 34dp high and pushed 95dp down.
        if (isChatMode) {
            RelativeLayout.LayoutParams manageParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(34.0F));
            manageParam.setMargins(0, ZhanqiApplication.dip2px(95.0F), 0, 0);
            mBlockManageLayout.setLayoutParams(manageParam);
        }
        // The popup covers the full display height and is focusable, so it takes key and touch
        // input while open.
        mBlockManagePop = new PopupWindow(popuView, RelativeLayout.LayoutParams.MATCH_PARENT, d.getHeight(), true);

        ImageButton mCancelBtn = (ImageButton) popuView
                .findViewById(R.id.zqm_block_manage_cancel);
        PullToRefreshListView mPTRListView = (PullToRefreshListView) popuView.findViewById(R.id.zqm_block_manage_list);
        mBlockListInfos.clear();
        mBlockListAdapter = new BlockListAdapter(getActivity());
        mBlockListAdapter.setBlockInfos(mBlockListInfos);
        mPTRListView.setAdapter(mBlockListAdapter);

        mPTRListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The page number goes up before each request. Every time the last row becomes
                // visible, the next page is loaded.
                blockPage++;
                getBlockList();
            }
        });
        // Pull-to-refresh is off, so rows are only loaded by the first request and by reaching the
        // end of the list.
        mPTRListView.setPullToRefreshEnabled(false);

        // The page size and starting page are set before the first request reads them. The first
        // load asks for page 1 with 10 rows.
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

        mBlockListAdapter.setListener(new BlockListAdapter.BlockCallback() {
            @Override
            public void onBlockResult(boolean success) {
                // A successful block closes the popup. On failure the popup stays open.
                if (success) {
                    CloseBlockManagePop();
                }
            }
        });
    }

    /**
     * Returns true as soon as any mission has current > 0 and current >= total, for example total
     * 5 with current 5. Total 5 with current 3 does not count. A mission with current 0 never
     * counts, even when total is 0. An empty array returns false.
     */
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
}
