package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.FireworkDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.dialog.UserDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.player.widget.YfCloudPlayer;
import com.dravilix.player.widget.YfPlayerKit;

import app.util3.AnchorCard;
import app.util3.GiftMessageView;
import app.util3.PropsManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public class QupaiLiveActivity extends BaseLiveActivity implements
        View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener,
        YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener,
        YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener,
        TMCPListener, PropsManager.PropsListener,
        ViewPager.OnPageChangeListener,
        SystemNotificationView.OnNotificationClickListener,
        RecommendRoomView.OnRecommendRoomClickListener,
        PullToRefreshBase.e_2 {

    public TextView titleText;
    public TextView countText;
    public Context context;
    public RoomListInfo roommodel;
    public int roomnum;
    /**
     * Holds an IjkVideoView or a YfPlayerKit. Code in this class checks for IjkVideoView and casts
     * everything else to YfPlayerKit.
     */
    public Object player;
    public FrameLayout frameLayout;

    public RelativeLayout giftPanTopBar;
    public RelativeLayout bottomLayout;
    public RelativeLayout bottomPanel;
    public RelativeLayout bottomLayout2;
    public LinearLayout bottomLayout3;
    public LinearLayout bottomBar;
    public View giftPanelView;

    public RelativeLayout bottomRightLayout;
    public RelativeLayout chatLayout;
    public View emptyView;

    public EditText commentInput;
    public Button actionButton;
    public Button fullscreenComboButton;
    public Button actionButtonTwo;
    public ImageButton backButton;
    public LinearLayout actionLayout;
    public CircleProgressView progressView;
    public CircleProgressView giftComboFull;
    public LinearLayout bottomLinear;
    public View chatFooterView;
    public PeriscopeLayout periscopeLayout;
    /**
     * Used as the like-heart colour index when the chat view is initialised.
     */
    public int lastGiftIndex;


    public RecyclerView chatRecyclerView;
    public LinearLayoutManager chatLayoutManager;
    public QupaiChatListAdapter chatListAdapter;
    public boolean isPaused;

    public GiftMessageView giftDisplayer;

    public TextView followButtonText;
    public TextView hintCoin;
    public TextView topGoldText;
    public TextView goldText;

    public FireworkDisplayLayout fireworkLayout;
    public TextView fireworkNotifyText;
    public List<FirebroPagerAdapter.FireInfo> firebroItems;

    public View dividerView;
    public View giftPanDivider1;
    public View giftPanDivider2;

    public TextView fansCountView;
    public TextView fireTab;
    public TextView bagTab;
    public GridView fireGrid;


    public final int MODE_A;
    public final int MODE_C;
    public final int MODE_D;

    public int chatMode;

    public long startTime;

    public boolean giftPanelEnabled;
    public boolean isPlaying;
    public NestedViewPager giftViewPager;
    public NestedViewPager bottomViewPager;
    public View bagPan;
    public View bagPanTitleBar;
    public View bagPanTopTitleBar;
    public TextView bagPanGiftBtn;
    public TextView bagPanPropsBtn;
    public TextView bagPanInteractiveBtn;
    public TextView bagPanTopGiftBtn;
    public TextView bagPanTopPropsBtn;
    public TextView anchorNameText;

    public View bottomBar3, bottomPanelView;

    public int roomId;
    public TextView bagBtn;
    /**
     * Consumed by the next gift page selection, then reset to false.
     */
    public boolean flagE3;

    public boolean chatEnabled;
    public AnchorCard anchorCard;


    public Random random;

    /**
     * Drops fireworks whose leftTime has run out and passes the rest on. The notify text is hidden
     * first on every path, including when firebroItems is still null. An empty list sends nothing
     * and only turns giftPanelEnabled on.
     */
    public void tranFireworkList() {
        fireworkNotifyText.setVisibility(View.GONE);
        if (firebroItems == null)
            return;
        if (firebroItems.size() == 0) {
            giftPanelEnabled = true;
            return;
        }
        List<FirebroPagerAdapter.FireInfo> list = new ArrayList<>();
        // Only entries with leftTime above zero survive. For example, times {30, 0, 12} keep the
        // first and third, and the filtered copy replaces firebroItems.
        for (int i = 0; i < firebroItems.size(); i++) {
            if (firebroItems.get(i).leftTime > 0)
                list.add(firebroItems.get(i));
        }
        firebroItems = list;
        sendFireworkDataList(list);
    }

    /**
     * player is either an IjkVideoView or is cast to YfPlayerKit, so any other type in that field
     * throws ClassCastException here. A true flag pauses a running stream. A false flag reloads
     * the stream from liveRoomInfo, but only when nothing is playing.
     */
    public void wifiChangeForPlay(boolean wifiConnected) {
        if (wifiConnected) {
            if (player instanceof IjkVideoView) {
                if (((IjkVideoView) player).isPlaying()) {
                    ((IjkVideoView) player).pause();
                }
            } else {
                if (((YfPlayerKit) player).isPlaying()) {
                    ((YfPlayerKit) player).pause();
                }
            }
        } else {
            if (player instanceof IjkVideoView) {
                if (!((IjkVideoView) player).isPlaying()) {
                    setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
                }
            } else {
                if (!((YfPlayerKit) player).isPlaying()) {
                    setVideoURI(liveRoomInfo.videoID, liveRoomInfo.LineNum1, liveRoomInfo.LineNum2, liveRoomInfo.ak2);
                }
            }
        }
    }

    /**
     * 初始化聊天列表、礼物消息栏和点赞动画.
     */
    private void initChatView() {
        chatRecyclerView = (RecyclerView) findView(R.id.meipai_live_chat_list);
        chatLayoutManager = new LinearLayoutManager(this);
        chatRecyclerView.setLayoutManager(chatLayoutManager);
        // With no item animator, newly added chat rows appear without the default change
        // animations.
        chatRecyclerView.setItemAnimator(null);
        // The adapter is built only once, so running this again keeps the existing chat list and
        // click handler. It only rebinds the RecyclerView and layout manager.
        if (chatListAdapter == null) {
            chatListAdapter = new QupaiChatListAdapter(context);
            chatListAdapter.addChat(null, chatMode);
            chatRecyclerView.setAdapter(chatListAdapter);
            chatListAdapter.setChatClickListener(new QupaiChatListAdapter.OnChatInfoClickListener() {
                @Override
                public void onChatInfoClick(ChatInfo chatInfo) {
                    // No user dialog opens for messages with permission 40 or with sender uid 0.
                    if (chatInfo.permission == 40 || chatInfo.fromuid == 0)
                        return;
                    // Compares the anchor id string with the sender uid as text, so AnchorID must
                    // be non-null before any chat row is clicked.
                    boolean anchor = LiveRoomInfo.getInstance().AnchorID.equals("" + chatInfo.fromuid);
                    UserDialog userDialog = UserDialog.newInstance(roomId, anchor);
                    // The dialog shows props actions when props are shown in this room, and only
                    // the profile otherwise.
                    if (isPropsShown(QupaiLiveActivity.this)) {
                        userDialog.showWithProps(QupaiLiveActivity.this, chatInfo.fromuid, true);
                    } else {
                        userDialog.showProfile(QupaiLiveActivity.this, chatInfo.fromuid);
                    }
                    userDialog.setFollowListener(new UserDialog.FollowListener() {
                        @Override
                        public void onFollowChanged(boolean followChanged) {
                            // A follow change from the dialog reloads the room state so
                            // follow-related views stay in step.
                            refreshRoomState(QupaiLiveActivity.this);
                        }
                    });
                }
            });
        }
        chatFooterView = findViewById(R.id.zq_meipai_gift_message_view);
        giftDisplayer = new GiftMessageView(chatFooterView);
        giftDisplayer.resetLiveBackground();

        periscopeLayout = (PeriscopeLayout) findViewById(R.id.meipai_live_like_heart_layout);
        // The heart colour follows lastGiftIndex at the moment the view is initialised. It is not
        // updated by this method afterwards.
        periscopeLayout.setLikeColor(lastGiftIndex);
    }

    /*
    烟花显示及提示
     */
    private void initFireworkView() {
        fireworkLayout = (FireworkDisplayLayout) findViewById(R.id.view_fire_work);
        fireworkNotifyText = (TextView) findViewById(R.id.tv_firework_notify);
        // Each tap toggles between the expanded and collapsed firework hint. It switches both the
        // gift loading state and the room info text.
        fireworkNotifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFireworkExpanded(QupaiLiveActivity.this)) {
                    setGiftLoading(QupaiLiveActivity.this, false);
                    getRoomInfoHelper(QupaiLiveActivity.this).setText(getCollapsedLabel(QupaiLiveActivity.this));
                } else {
                    setGiftLoading(QupaiLiveActivity.this, true);
                    getRoomInfoHelper(QupaiLiveActivity.this).setText(getChatBuilder(QupaiLiveActivity.this));
                }
            }
        });
    }

    /*
礼物面板
 */
    private void initGiftPanel() {

        giftPanelView = findViewById(R.id.zqm_roomSendGiftView);
        giftPanTopBar = (RelativeLayout) findViewById(R.id.zq_gift_pan_top_bar);
        bottomLayout2 = (RelativeLayout) findViewById(R.id.zqm_gift_pan_view);

        bottomPanel = (RelativeLayout) findViewById(R.id.zq_gift_pan_bottom_rich);
        bottomPanel.setOnClickListener(this);

        bottomLayout = (RelativeLayout) findViewById(R.id.zq_gift_pan_top_bottom_rich);
        bottomLayout.setOnClickListener(this);

        bottomBar = (LinearLayout) findViewById(R.id.zqm_qp_chat_gift_view_layout);

        titleText = (TextView) giftPanelView.findViewById(R.id.zqm_gift_pan_gift_btn);
        titleText.setOnClickListener(this);

        countText = (TextView) giftPanelView.findViewById(R.id.zqm_gift_pan_firebro_btn);
        countText.setOnClickListener(this);

        bagBtn = (TextView) findViewById(R.id.zqm_gift_pan_bag_btn);
        bagBtn.setOnClickListener(this);

        fansCountView = (TextView) giftPanelView.findViewById(R.id.zqm_gift_pan_top_gift_btn);
        fansCountView.setOnClickListener(this);

        fireTab = (TextView) giftPanelView.findViewById(R.id.zqm_gift_pan_top_firebro_btn);
        fireTab.setOnClickListener(this);
        bagTab = (TextView) giftPanelView.findViewById(R.id.zqm_gift_pan_top_bag_btn);
        bagTab.setOnClickListener(this);


        chatLayout = (RelativeLayout) giftPanelView.findViewById(R.id.zq_gift_pan_title_bar);
        bottomRightLayout = (RelativeLayout) giftPanelView.findViewById(R.id.zq_gift_pan_bottom_bar);

        giftViewPager = (NestedViewPager) giftPanelView.findViewById(R.id.zqm_gift_viewpage);
        dividerView = findViewById(R.id.zqm_gift_pan_divider);
        giftPanDivider1 = findViewById(R.id.zqm_gift_pan_divider_1);
        giftPanDivider2 = findViewById(R.id.zqm_gift_pan_divider_2);
        // All three gift panel dividers share the same base_white10 colour.
        dividerView.setBackgroundColor(getResources().getColor(R.color.base_white10));
        giftPanDivider1.setBackgroundColor(getResources().getColor(R.color.base_white10));
        giftPanDivider2.setBackgroundColor(getResources().getColor(R.color.base_white10));

        fireGrid = (GridView) giftPanelView.findViewById(R.id.zqm_firebro_view);
        fireGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps are ignored until the firework adapter exists.
                if (getFireItemAdapter(QupaiLiveActivity.this) == null)
                    return;
                // Rooms whose slevelpos is below 2 get the no-firework dialog and no selection.
                int panlevel = LiveRoomInfo.getInstance().slevelpos;
                if (panlevel < 2) {
                    showNoFirebroDialog(QupaiLiveActivity.this);
                    return;
                }
                if (!getFireItemAdapter(QupaiLiveActivity.this).isSelectable(position))
                    return;
                getFireItemAdapter(QupaiLiveActivity.this).setSelectedPosition(position);
                getFireItemAdapter(QupaiLiveActivity.this).notifyDataSetChanged();
                // Position 6 takes the room's own slevelpos as the panel height value. Every other
                // position maps to position + 2, so position 0 gives 2 and position 5 gives 7.
                if (position == 6) {
                    setLastPanelHeight(QupaiLiveActivity.this, LiveRoomInfo.getInstance().slevelpos);
                } else {
                    setLastPanelHeight(QupaiLiveActivity.this, position + 2);
                }
                // balances and fireCounts are indexed by grid position, so each must have an entry
                // for every selectable cell.
                setPropsBalance(QupaiLiveActivity.this, getFireItemAdapter(QupaiLiveActivity.this).balances[position]);
                setFireCount(QupaiLiveActivity.this, getFireItemAdapter(QupaiLiveActivity.this).fireCounts[position]);

            }
        });

        bottomLayout3 = (LinearLayout) giftPanelView.findViewById(R.id.zq_mlyt_point);

        followButtonText = (TextView) giftPanelView.findViewById(R.id.zq_gift_pan_hint_gold);
        hintCoin = (TextView) giftPanelView.findViewById(R.id.zq_gift_pan_hint_coin);
        followButtonText.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        hintCoin.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));

        goldText = (TextView) giftPanelView.findViewById(R.id.zq_gift_pan_hint_gold_number);
        topGoldText = (TextView) giftPanelView.findViewById(R.id.zq_gift_pan_top_hint_gold_number);

        // setOnPageChangeListener replaces any earlier listener on this pager. The bag pager below
        // uses addOnPageChangeListener, which keeps earlier listeners.
        giftViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {

                if (getMessageLayout(QupaiLiveActivity.this) != null && getPropsPager(QupaiLiveActivity.this) != null) {
                    // The page dots are sized from the props pager adapter's count, so that
                    // adapter must be set whenever both views exist.
                    setPagerPointDirect(QupaiLiveActivity.this, getMessageLayout(QupaiLiveActivity.this), getPropsPager(QupaiLiveActivity.this).getAdapter().getCount(), arg0);
                }
                chatEnabled = true;

                // flagE3 applies to one page selection only. It is cleared right after being
                // passed on, so later swipes always send false.
                getAdManagerView(QupaiLiveActivity.this).selectPage(arg0, flagE3);
                flagE3 = false;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        bottomViewPager = (NestedViewPager) findViewById(R.id.zqm_bag_viewpage);
        bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // The bag pager's dots are sized from the other pager's adapter count, not from
                // this pager's own count.
                if (getMessageLayout(QupaiLiveActivity.this) != null && getViewPager(QupaiLiveActivity.this) != null) {
                    setPagerPointDirect(QupaiLiveActivity.this, getMessageLayout(QupaiLiveActivity.this),
                            getViewPager(QupaiLiveActivity.this).getAdapter().getCount(), arg0);
                }
                // Keeps the chat panel's current page in step with the bag pager when the panel
                // exists.
                if (getChatPanel(QupaiLiveActivity.this) != null) {
                    getChatPanel(QupaiLiveActivity.this).setCurrentPage(arg0);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        bagPan = giftPanelView.findViewById(R.id.zqm_bag_pan);
        bagPanTitleBar = giftPanelView.findViewById(R.id.zqm_bag_pan_title_bar);
        bagPanTopTitleBar = giftPanelView.findViewById(R.id.zqm_bag_pan_top_title_bar);
        bagPanGiftBtn = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_gift_btn);
        bagPanGiftBtn.setOnClickListener(this);
        // The gift tab starts selected in both the bottom and the top bag title bars. The props
        // and interactive tabs start unselected.
        bagPanGiftBtn.setSelected(true);
        bagPanTopGiftBtn = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_top_gift_btn);
        bagPanTopGiftBtn.setOnClickListener(this);
        bagPanTopGiftBtn.setSelected(true);
        bagPanPropsBtn = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_props_btn);
        bagPanPropsBtn.setOnClickListener(this);
        bagPanPropsBtn.setSelected(false);
        bagPanTopPropsBtn = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_top_props_btn);
        bagPanTopPropsBtn.setOnClickListener(this);
        bagPanTopPropsBtn.setSelected(false);
        bagPanInteractiveBtn = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_interactive_btn);
        bagPanInteractiveBtn.setOnClickListener(this);
        bagPanInteractiveBtn.setSelected(false);
        anchorNameText = (TextView) giftPanelView.findViewById(R.id.zqm_bag_pan_top_interactive_btn);
        anchorNameText.setOnClickListener(this);
        anchorNameText.setSelected(false);

        bottomBar3 = giftPanelView.findViewById(R.id.zqm_gift_pan_props_shop_btn);
        View giftPan_firstCharge = giftPanelView.findViewById(R.id.zqm_gift_pan_first_recharge);
        giftPan_firstCharge.setOnClickListener(this);

        bottomBar3.setOnClickListener(this);

        bottomPanelView = giftPanelView.findViewById(R.id.zqm_gift_pan_top_props_shop_btn);
        bottomPanelView.setOnClickListener(this);


        actionButton = (Button) giftPanelView.findViewById(R.id.zqm_gift_send_button);
        actionButton.setOnClickListener(this);
        fullscreenComboButton = (Button) giftPanelView.findViewById(R.id.zqm_gift_top_send_button);
        fullscreenComboButton.setOnClickListener(this);

        emptyView = findViewById(R.id.zqm_gift_input_layout);
        actionButtonTwo = (Button) emptyView.findViewById(R.id.zqm_gift_pan_give_btn);
        actionButtonTwo.setOnClickListener(this);

        backButton = (ImageButton) emptyView.findViewById(R.id.zqm_send_gift_input_back);
        backButton.setOnClickListener(this);

        commentInput = (EditText) emptyView.findViewById(R.id.zqm_send_gift_input_edit);
        // The comment input is set up through disableSoftInput, which is applied to it before any
        // other use.
        disableSoftInput(commentInput);


        // The gift tab is the initially selected tab of the gift panel.
        setSelectedView(titleText);

        actionLayout = (LinearLayout) giftPanelView.findViewById(R.id.zqm_gift_combo_view);
        progressView = (CircleProgressView) giftPanelView.findViewById(R.id.zqm_gift_combo);
        // The inline combo ring and the fullscreen one below use the same gradient colours and
        // background, so both look alike.
        progressView.setStartColor(getResources().getColor(R.color.gift_click_progress_start_color));
        progressView.setEndColor(getResources().getColor(R.color.gift_click_progress_end_color));
        progressView.setBackgroundResource(R.drawable.gift_combo_selector);

        actionButton.setOnClickListener(this);

        progressView.setOnClickListener(this);

        bottomLinear = (LinearLayout) findViewById(R.id.zqm_gift_combo_view_full);
        giftComboFull = (CircleProgressView) findViewById(R.id.zqm_gift_combo_full);
        giftComboFull.setStartColor(getResources().getColor(R.color.gift_click_progress_start_color));
        giftComboFull.setEndColor(getResources().getColor(R.color.gift_click_progress_end_color));
        giftComboFull.setBackgroundResource(R.drawable.gift_combo_selector);
        giftComboFull.setOnClickListener(this);


    }

}
