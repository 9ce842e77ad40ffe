package com.teltaria.zhanqiAndroid.Activty;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Adapter.BlockListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.QupaiChatListAdapter;
import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.net.Yfnet;
import com.dravilix.player.widget.YfCloudPlayer;

import app.adapter.GiftGridAdapter;
import app.adapter.GiftPagerAdapter;
import app.util3.HttpResponseHandler;
import app.base.main.util.SettingsStore;
import app.util3.HttpHelper;
import app.base.main.util.Logger;
import app.base.main.util.ApiUrls;
import app.util3.AnchorCard;
import app.util3.IxteRenManager;
import app.util3.PropsManager;
import app.ui.dialog.ShareDialog;

import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener, View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener, YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener, TMCPListener, PropsManager.PropsListener, ViewPager.OnPageChangeListener, SystemNotificationView.OnNotificationClickListener, RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.OnLastItemVisibleListener {
    public GiftPagerAdapter giftPagerAdapter;
    public AnchorCard anchorCard;
    public RecyclerView chatRecyclerView;
    public LinearLayoutManager chatLayoutManager;
    public QupaiChatListAdapter chatListAdapter;
    public String anchorName;
    public String fireName;
    public View bottomBarView;
    public ImageButton inputButton;
    public ImageButton shareButton;
    public ImageButton giftButton;
    public ImageButton clearButton;
    public TextView anchorNameText;
    public ImageButton fullscreenButton;
    public ImageButton moreButton;
    public EditText chatInput;
    public LiveRoomHelper liveRoomHelper;
    public View emotPanView;
    public PeriscopeLayout periscopeLayout;
    public InputMethodManager inputMethodManager;
    public ImageView emotIconView;
    public String giftName;
    public ImageView giftImage;
    public LinearLayout chatColorLayout;
    public NotSlideGridView chatColorGrid;
    public RecordButton recordButton;
    public RelativeLayout chatTypeChooser;
    public TextView recordTipText;
    public LinearLayout chatTypeColorLayout;
    public LinearLayout chatTypeXuancaiLayout;
    public LinearLayout chatTypeGuardLayout;
    public Yfnet yfnet;
    public int currentPosition;
    public NestedViewPager giftViewPager;
    public ImageView chatTypeColorImage;
    public String currentText;
    public boolean isPlaying;
    public ImageView chatTypeXuancaiImage;
    public int roomId;
    public ImageView chatTypeGuardImage;
    public Context context;
    public View rootLayout;
    public TextView chatTypeName;
    public FrameLayout videoContainer;
    public TextView colorfulCardCountText;
    public Geetest geetest;
    public Object lock;
    public PopupWindow popupWindow;
    public LoadingView loadingView;
    public TextView fansCountText;
    public BlockListAdapter blockListAdapter;
    public TextView titleText;
    public Handler uiHandler;
    public View popupView;
    public long lastTime;
    public TextView tipText;
    public final int refreshInterval;
    public final int maxMessageCount;
    public final int requestCode;
    public String roomTitle;
    public View headerView;
    public View footerView;
    public ImageView coverImage;
    public boolean isFirstLoad;
    public List<RoomGiftsInfo.RoomGiftInfos> giftList;
    public int selectedIndex;
    public int retryCount;
    public boolean isEmotPanShown;
    public boolean canUseProps;
    public boolean isFollowed;
    public boolean isFullScreen;
    public boolean isLandscape;
    public boolean isRecording;
    public boolean isMuted;
    public boolean isBanned;
    public boolean isManager;
    public List<BlockListInfo.BlockListInfos> blockList;
    public int blockPageSize;
    public int blockPageIndex;
    public GiftGridAdapter.OnGiftSelectedListener giftCallback;
    public RecordButton.OnDisplayCompleteListener recordListener;

    private void showBlockManagePopup() {

        Display display = getWindowManager().getDefaultDisplay();
        View outerView = LayoutInflater.from(this).inflate(R.layout.zqm_block_manage_pop, null, false);
        RelativeLayout layoutText = (RelativeLayout) outerView.findViewById(R.id.zqm_block_manage_top_bar);
        loadingView = (LoadingView) outerView.findViewById(R.id.loading_view);

        // A width of -1 is MATCH_PARENT. The height is the full display height, and the popup
        // takes focus so it receives touch and key events.
        popupWindow = new PopupWindow(outerView, -1, display.getHeight(), true);
        ImageButton cancelButton = (ImageButton) outerView.findViewById(R.id.zqm_block_manage_cancel);
        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) outerView.findViewById(R.id.zqm_block_manage_list);
        // Each time the popup opens, the list is emptied and paging restarts at page 1 with 10
        // items per page. Earlier pages are never shown with stale entries.
        blockList.clear();
        blockListAdapter = new BlockListAdapter(this);
        blockListAdapter.setItems(blockList);
        pullToRefreshListView.setAdapter(blockListAdapter);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        // Pull-to-refresh is off. The only way to load more entries is the last-item-visible
        // callback registered above.
        pullToRefreshListView.setPullToRefreshEnabled(false);

        blockPageSize = 10;
        blockPageIndex = 1;
        // The loading view is shown before the first page is requested.
        loadingView.showLoading();
        loadBlockList();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QupaiLiveActivity.this.dismissBlockPopup();
            }
        });
        blockListAdapter.setCallback(new BlockListAdapter.BlockCallback() {
            @Override
            public void onResult(boolean result) {
                if(result){
                    QupaiLiveActivity.this.dismissBlockPopup();
                }
            }
        });


    }

    private void initInputViews() {
        inputButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_input_btn);
        inputButton.setOnClickListener(this);
        giftButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_gift_view_btn);
        giftButton.setOnClickListener(this);
        shareButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_share_view_btn);
        shareButton.setOnClickListener(this);
        clearButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_clear_btn);
        clearButton.setOnClickListener(this);
        moreButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_more_btn);
        moreButton.setOnClickListener(this);
        fullscreenButton = (ImageButton) bottomBarView.findViewById(R.id.meipai_live_show_fullscreen_view_btn);
        fullscreenButton.setOnClickListener(this);


        // This button is looked up and wired inline; no field keeps a reference to it.
        bottomBarView.findViewById(R.id.ib_call_video_group).setOnClickListener(this);

        emotPanView = findViewById(R.id.meipai_live_input_view);
        chatInput = (EditText) emotPanView.findViewById(R.id.chat_message_edit);
        chatInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When the text field gains focus while the emoticon panel is shown, the panel is
                // hidden.
                if (hasFocus && isEmotPanShown)
                    hideEmotPanel(QupaiLiveActivity.this);
            }
        });
        chatInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // On the send action the text is sent, the field is cleared and the input view is
                // hidden, in that order. The text is read before it is cleared. Returning false
                // leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendChatMessage(getChatInput(QupaiLiveActivity.this).getText().toString(), false);
                    getChatInput(QupaiLiveActivity.this).setText("");
                    accessSetInputViewVisible(QupaiLiveActivity.this, false);
                }
                return false;
            }
        });
        emotIconView = (ImageView) emotPanView.findViewById(R.id.zqm_emotImage);

        emotIconView.setOnClickListener(this);
        giftImage = (ImageView) emotPanView.findViewById(R.id.zqm_giftImage);
        giftImage.setOnClickListener(this);


        chatColorLayout = (LinearLayout) emotPanView.findViewById(R.id.zqm_chat_color_layout);
        chatColorGrid = (NotSlideGridView) emotPanView.findViewById(R.id.zqm_chat_color_grid);

        chatTypeChooser = (RelativeLayout) emotPanView.findViewById(R.id.zqm_chat_type_chose);
        chatTypeColorImage = (ImageView) emotPanView.findViewById(R.id.zqm_chat_type_color);
        chatTypeXuancaiImage = (ImageView) emotPanView.findViewById(R.id.zqm_chat_type_xuancai);
        chatTypeGuardImage = (ImageView) emotPanView.findViewById(R.id.zqm_chat_type_guard);

        chatTypeName = (TextView) emotPanView.findViewById(R.id.zqm_chat_type_name);

        colorfulCardCountText = (TextView) emotPanView.findViewById(R.id.zqm_xuancai_card_num);

        chatTypeColorLayout = (LinearLayout) emotPanView.findViewById(R.id.zqm_chat_type_color_layout);
        chatTypeXuancaiLayout = (LinearLayout) emotPanView.findViewById(R.id.zqm_chat_type_xuancai_layout);
        chatTypeGuardLayout = (LinearLayout) emotPanView.findViewById(R.id.zqm_chat_type_guard_layout);

        // The colour chat type starts out selected.
        chatTypeColorImage.setSelected(true);

        chatTypeColorLayout.setOnClickListener(this);
        chatTypeXuancaiLayout.setOnClickListener(this);
        chatTypeGuardLayout.setOnClickListener(this);

        setDanmuColorItem();

        recordButton = (RecordButton) findViewById(R.id.zq_live_record);
        // The record button is optional in the layout. When it is absent, the record tip and its
        // listener are never set up.
        if (recordButton != null) {
            recordButton.setStateImages(R.drawable.ic_luzhi_yule_normal, R.drawable.ic_yule_luzhizhong, R.drawable.ic_yule_wancheng);
            recordButton.setVisibility(View.VISIBLE);
            recordButton.setOnClickListener(this);
            recordButton.setOnRecordButtonDisplayCompleteListener(recordListener);

            recordTipText = (TextView) findViewById(R.id.recordTip);
            // The record hint is shown only once
            if (recordTipText != null && SettingsStore.getInstance().getBoolean("QuPaiRecordHint", false)) {
                SettingsStore.getInstance().setValue("QuPaiRecordHint", Boolean.valueOf(false));
                recordTipText.setText("录制并分享视频\n的最后30秒");
                showRecordTip(recordTipText, recordButton);
            }
        }

    }


    public void setupGiftPager() {
        // The adapter is built only on the first call, from the gift list and callback held at
        // that moment. Later calls reuse it and only refresh the props flag before reattaching it
        // to the pager.
        if (giftPagerAdapter == null) {
            giftPagerAdapter = new GiftPagerAdapter(context, giftList, giftCallback, true);
        }
        giftPagerAdapter.setCanUseProps(canUseProps);
        giftViewPager.setAdapter(giftPagerAdapter);
    }

    /**
     * These static helpers give other classes access to private state and methods. The setters
     * return the value they assign, so they can be used inside expressions.
     */
    public static String setCurrentText(QupaiLiveActivity activity, String text) {
        activity.currentText = text;
        return text;
    }

    public static void accessSendFireMsg(QupaiLiveActivity activity, int first, int second) {
        activity.sendFireMsg(first, second);
    }

    public static String setGiftName(QupaiLiveActivity activity, String name) {
        activity.giftName = name;
        return name;
    }

    public static void accessSetMessage(QupaiLiveActivity activity, String message) {
        activity.setMseeage(message);
    }

    public static void accessUpdateViewState(QupaiLiveActivity activity, boolean state) {
        activity.updateViewState(state);
    }

    public static boolean setFollowed(QupaiLiveActivity activity, boolean followed) {
        activity.isFollowed = followed;
        return followed;
    }

    public static void accessSetInputViewVisible(QupaiLiveActivity activity, boolean visible) {
        activity.setInputViewVisible(visible);
    }

    public static boolean setRecording(QupaiLiveActivity activity, boolean recording) {
        activity.isRecording = recording;
        return recording;
    }

    public static void accessShowCenterMessage(QupaiLiveActivity activity, String message) {
        activity.showCenterMessage(message);
    }

    public void showBindPhoneDialog() {
        // The dialog cannot be cancelled by back or by touching outside it. The user must pick one
        // of the two buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage("绑定手机后，边聊边看更畅快！")
                .setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(QupaiLiveActivity.this, BindPhoneActivity.class);
                        // Request code 0 marks the result as coming from the phone binding screen.
                        QupaiLiveActivity.this.startActivityForResult(intent, 0);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void openRechargeReward() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", getResources().getString(R.string.zqm_bag_pan_recharge_reward));
        intent.putExtra("url", ApiUrls.getRechargePackage());
        intent.putExtra("showShare", true);
        // Request code 7 marks the result as coming from the recharge reward page.
        startActivityForResult(intent, 7);
    }

    public void requestProps() {
        // Guest mode makes no props request at all.
        if (SettingsStore.getInstance().isGuestMode()) {
            return;
        }

        PropsManager.getInstance().requestProps();
    }

    public void loadRoomGifts() {
        HttpHelper.getUrl(ApiUrls.getExpressionList(Integer.toString(roomId)), new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                QupaiLiveActivity.accessShowMessage(QupaiLiveActivity.this, message);
            }

            @Override
            public void onNetError(int code) {
                super.onNetError(code);
                // Retry once a second, at most a few times, while the room is active
                if (getRetryCount(QupaiLiveActivity.this) > 5 || !isPlaying) {
                    return;
                }
                increaseRetryCount(QupaiLiveActivity.this);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QupaiLiveActivity.this.loadRoomGifts();
                    }
                }, 1000L);
            }

            @Override
            public void onSuccess(JSONArray response, String message) throws JSONException {
                super.onSuccess(response, message);
                Logger.verbose("getRoomGifts:" + (response == null));


                try {
                    // A successful load resets the count, so a later network error gets a full set
                    // of retries again.
                    setRetryCount(QupaiLiveActivity.this, 0);
                    RoomGiftsInfo mRoomgiftsInfo = new RoomGiftsInfo();
                    setGiftList(QupaiLiveActivity.this, mRoomgiftsInfo.getGiftInfos(response));
                    IxteRenManager.getInstance().setGiftInfos(getGiftList(QupaiLiveActivity.this));
                    for (int i = 0; i < getGiftList(QupaiLiveActivity.this).size(); i++) {
                        RoomGiftsInfo.RoomGiftInfos info = (RoomGiftsInfo.RoomGiftInfos) getGiftList(QupaiLiveActivity.this).get(i);
                        // Gift ids are parsed as integers to key the props map. A non-numeric id
                        // throws, the catch below swallows it, and setupGiftPager is then skipped
                        // for the whole list.
                        getPropsMap(QupaiLiveActivity.this).put(Integer.parseInt(info.id), getGiftList(QupaiLiveActivity.this).get(i));
                    }
                    QupaiLiveActivity.this.setupGiftPager();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.verbose("getRoomGift Error:" + String.valueOf(e.getMessage()));

                }
            }
        });
    }

    public void shareAnchorCard() {
        if (anchorCard == null) {
            Toast.makeText(context, "主播名片加载异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // A card image URL that already exists is shared at once. Otherwise the card is generated
        // first, and the URL is read again from the card once generation succeeds.
        String url = anchorCard.getCardImageUrl();
        if (!TextUtils.isEmpty(url)) {
            new ShareDialog(this).shareImage(anchorCard.getCardImageUrl());
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在生成名片......");
        // The progress dialog is dismissed on both the success and the error path.
        progressDialog.show();

        anchorCard.generate(new AnchorCard.Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                progressDialog.dismiss();
                new ShareDialog(QupaiLiveActivity.this).shareImage(getAnchorCard(QupaiLiveActivity.this).getCardImageUrl());
            }

            @Override
            public void onError(int error, String message) {
                Toast.makeText(getHostContext(QupaiLiveActivity.this), "生成名片失败, 请重试", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    public static Yfnet setYfnet(QupaiLiveActivity activity, Yfnet yfnet) {
        activity.yfnet = yfnet;
        return yfnet;
    }

    public static int setSelectedIndex(QupaiLiveActivity activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    public static boolean setMuted(QupaiLiveActivity activity, boolean muted) {
        activity.isMuted = muted;
        return muted;
    }

    public static boolean setBanned(QupaiLiveActivity activity, boolean banned) {
        activity.isBanned = banned;
        return banned;
    }

    public static String setFireName(QupaiLiveActivity activity, String name) {
        activity.fireName = name;
        return name;
    }

    public static String setAnchorName(QupaiLiveActivity activity, String name) {
        activity.anchorName = name;
        return name;
    }

    public static void accessShowMessage(QupaiLiveActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void accessShowMessgeDialog(QupaiLiveActivity activity, String message) {
        activity.showMessgeDialog(message);
    }

    public static void accessUpdateLayoutState(QupaiLiveActivity activity, boolean state) {
        activity.updateLayoutState(state);
    }

    public static View setPopupView(QupaiLiveActivity activity, View view) {
        activity.popupView = view;
        return view;
    }

    public static boolean setManager(QupaiLiveActivity activity, boolean manager) {
        activity.isManager = manager;
        return manager;
    }

    public static void accessHandleLineChange(QupaiLiveActivity activity, JSONObject object) {
        activity.handleLineChange(object);
    }

    public static void accessDispatchAuthorRequestEvent(QupaiLiveActivity activity, JSONObject object) {
        activity.dispatchAuthorRequestEvent(object);
    }

    public static void accessHandleRoomEvent(QupaiLiveActivity activity, JSONObject object) {
        activity.handleRoomEvent(object);
    }

    private void hideKeyboard(View view) {
        // Focus is cleared first, and then the soft keyboard is hidden for this view's window.
        view.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Updates the room's rates and lines from a line-switch message and switches
    // the player when the selected line has changed
    private void handleLineChange(JSONObject object) {
        Log.v("line_debug", "线路切换" + object.toString());
        int platform = object.optInt("platform");
        // Only messages whose platform mask has the 4 bit set are handled. A missing platform
        // reads as 0 through optInt and is ignored, as is any mask without that bit, such as 3.
        if (platform != 0 && (platform & 4) == 4) {
            boolean gameMatched = true;
            if (object.has("gameIds")) {
                JSONArray gameIds = object.optJSONArray("gameIds");
                // An absent or empty gameIds array leaves gameMatched true, so the message then
                // applies to every room. Only a non-empty list narrows it to the listed games.
                if (gameIds != null && gameIds.length() > 0) {
                    gameMatched = false;
                    for (int index = 0; index < gameIds.length(); index++) {
                        if (gameIds.opt(index) == this.liveRoomInfo.gameID) {
                            gameMatched = true;
                            break;
                        }
                    }
                }
            }
            if (gameMatched) {
                if (object.has("rateNames")) {
                    JSONArray rateNames = object.optJSONArray("rateNames");
                    // Rate names and line names are replaced as a whole, not merged, whenever the
                    // key is present. A key that is absent keeps the previous names.
                    this.liveRoomInfo.rateNames.clear();
                    for (int index = 0; index < rateNames.length(); index++) {
                        this.liveRoomInfo.rateNames.add(rateNames.optString(index));
                    }
                }
                if (object.has("lineNames")) {
                    JSONArray lineNames = object.optJSONArray("lineNames");
                    this.liveRoomInfo.lineNames.clear();
                    for (int index = 0; index < lineNames.length(); index++) {
                        this.liveRoomInfo.lineNames.add(lineNames.optString(index));
                    }
                }
                if (object.has("lines")) {
                    JSONArray lines = object.optJSONArray("lines");
                    // Each URL is written into the existing lines[line][rate] slot. The array must
                    // already be at least as large as the message's line and rate counts, or the
                    // write throws ArrayIndexOutOfBoundsException. Slots the message does not
                    // cover keep their old URLs.
                    for (int lineIndex = 0; lineIndex < lines.length(); lineIndex++) {
                        JSONArray rates = lines.optJSONArray(lineIndex);
                        for (int rateIndex = 0; rateIndex < rates.length(); rateIndex++) {
                            this.liveRoomInfo.lines[lineIndex][rateIndex] = rates.optString(rateIndex);
                        }
                    }
                    LiveRoomInfo roomInfo = this.liveRoomInfo;
                    if (roomInfo.defualtLine > roomInfo.lineNames.size()) {
                        this.liveRoomInfo.defualtLine = 0;
                    }
                    LiveRoomInfo roomInfo1 = this.liveRoomInfo;
                    if (roomInfo1.DefinReference > roomInfo1.rateNames.size()) {
                        this.liveRoomInfo.DefinReference = 1;
                    }
                    LiveRoomInfo roomInfo2 = this.liveRoomInfo;
                    // The player switches only when the URL picked by the current line and rate
                    // differs from originalLine, so an update that leaves that URL unchanged does
                    // not restart playback. The switch is posted to the UI thread.
                    if (!roomInfo2.lines[roomInfo2.defualtLine][roomInfo2.DefinReference]
                            .equals(roomInfo2.originalLine)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                QupaiLiveActivity activity = QupaiLiveActivity.this;
                                LiveRoomInfo roomInfo = activity.liveRoomInfo;
                                QupaiLiveActivity.accessSwitchLine(activity, roomInfo.defualtLine, roomInfo.DefinReference);
                            }
                        });
                    }
                }
            }
        }
    }
}
