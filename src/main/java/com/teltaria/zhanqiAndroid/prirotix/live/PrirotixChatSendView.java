/*
 * Implements a live-room chat input bar: a text box with an emoji panel, a switch that turns plain
 * chat into one of three kinds of paid message, and a pop-up list of the user's fans-club medals.
 * The value in chatMode decides both the hint built by refreshHint and the request built by
 * sendMessage, using the room id from bindRoomInfo and an optional reply target from replyTo.
 * Prices are fetched once at construction, and the medal shown on the bar is fetched on show2 and
 * again after a medal is used. Every network call subscribes on the io scheduler and observes on
 * the main thread, so its callbacks update views directly. Using or renewing a medal in the list
 * changes fansClubs and then notifies the adapter.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.charge.ui.PrirotixChargeActivity;

import app.recycler.ItemViewHolder;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.chat.JsonBodyConverter;
import app.prirotix.api.PrirotixApi;
import app.live.model2.ClubMember;
import app.live.player.RoomEvent;
import app.live.player.RoomInfoListener;
import app.esport.api.EsportApiProvider;
import app.util3.SoftKeyboardHelper;
import app.core.TextBitmapSpan;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class PrirotixChatSendView extends LinearLayout implements RoomInfoListener {
    private static final String TAG = PrirotixChatSendView.class.getSimpleName();

    // 发言模式
    private final int normalMode = 1;
    /**
     * chatMode takes normalMode, roomMode or broadcastMode, or speakerDanmu (value 4) for speaker
     * messages.
     */
    private final int roomMode = 2;
    private final int broadcastMode = 3;

    private final int normalDanmu = 1;
    private final int roomDanmu = 2;
    private final int broadcastDanmu = 3;
    /**
     * Also serves as the chatMode value for speaker messages; refreshHint and sendMessage switch
     * on it alongside the three mode constants.
     */
    private final int speakerDanmu = 4;

    /**
     * Passed as the bullet type to sendBullet, which separates room bullets from broadcast
     * bullets.
     */
    private final String roomTypeName = "room";
    private final String broadcastTypeName = "broadcast";


    @BindView(R.id.chat_danmu_switch)
    public CheckBox chatDanmuSwitch;

    @BindView(R.id.ll_danmu_type_select)
    public LinearLayout llDanmuTypeSelect;

    @BindView(R.id.edit_chat)
    public SuperEditText editChat;

    @BindView(R.id.iv_emot)
    public ImageView ivEmot;

    @BindView(R.id.emot_view)
    public PrirotixEmotView emotView;

    @BindView(R.id.tv_danmu_type_room)
    public TextView tvDanmuTypeRoom;

    @BindView(R.id.tv_danmu_type_broadcast)
    public TextView tvDanmuTypeBroadcast;

    @BindView(R.id.tv_danmu_type_speaker)
    public TextView tvDanmuTypeSpeaker;

    @BindView(R.id.tv_send)
    public TextView tvSend;

    @BindView(R.id.tv_fans_medal)
    public TextView tvFansMedal;

    @BindView(R.id.rcv_fans_club_list)
    public RecyclerView rcvFansClubList;

    @BindView(R.id.fl_fans_club)
    public FrameLayout flFansClub;


    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    private int roomId;
    /**
     * This is the uid of the user being replied to. It is sent only with normal chat and is 0 when
     * there is no reply. It is cleared when the mention is edited away or a message is sent.
     */
    private int targetUid;
    /**
     * Prices are set by getPrice. optInt leaves a price at 0 if its key is missing, and all three
     * stay 0 until the response arrives. They are read only when refreshHint formats a paid hint.
     */
    private int broadcastPrice;
    private int speakerPrice;
    private int roomBulletPrice;
    /**
     * Holds the rows of the medal list. loadFansClubList replaces its contents and renewFansClub
     * edits single entries, and each change is followed by an adapter notification.
     */
    private List<ClubMember> fansClubs = new ArrayList<>();
    private FansClubAdapter adapter;
    /**
     * setData writes this for every bound row, so it ends up holding the state of the last row
     * bound.
     */
    private int clubStatus = 1;//1使用 2续期 3取消使用

    public PrirotixChatSendView(Context context) {
        super(context);
        initView(context);
    }

    public PrirotixChatSendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrirotixChatSendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PrirotixChatSendView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context);
    }

    /**
     * The current sending mode starts as normal chat, which matches the unchecked switch set in
     * initView.
     */
    private int chatMode = normalMode;
    /**
     * The paid mode to restore when the switch is turned on again; it starts as roomMode to match
     * the room tab selected in initView.
     */
    private int lastChatMode = roomMode;

    /**
     * True while the emoji panel, not the keyboard, is the active input; the keyboard listener
     * reads it to decide whether to hide the panel.
     */
    private boolean emotShown = false;

    private String mentionText = "";

    /**
     * All four constructors call this. It inflates the layout, binds the views, sets the default
     * tab and switch state, and wires the keyboard listener, medal list and text watcher. Last, it
     * requests prices and sets the first hint.
     */
    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.prirotix_chat_send_view, this);
        ButterKnife.bind(this);

        tvDanmuTypeRoom.setSelected(true);
        tvDanmuTypeBroadcast.setSelected(false);
        tvDanmuTypeSpeaker.setSelected(false);
        chatDanmuSwitch.setChecked(false);

        emotView.setEditTextView(editChat);

        // The context must be an Activity, because the cast is needed to reach the window's decor
        // view for keyboard detection; any other context makes the cast throw.
        new SoftKeyboardHelper(((Activity) getContext()).getWindow().getDecorView()).addListener(
                new SoftKeyboardHelper.SoftKeyboardListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyBoardHeight) {
                        // 隐藏表情、聊天窗口
                        if (emotShown) {
                            // The keyboard takes over as input, so the emoji panel is dropped
                            // and the emoji icon restored.
                            emotView.setVisibility(GONE);
                            ivEmot.setBackgroundResource(R.drawable.ic_prirotix_emot);
                            emotShown = false;
                        }
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        // A keyboard close drops the emoji panel and restores the emoji icon,
                        // unless the emoji panel is becoming the active input.
                        if (!emotShown) {
                            emotView.setVisibility(GONE);
                            ivEmot.setBackgroundResource(R.drawable.ic_prirotix_emot);
                        }
                    }
                }
        );

        rcvFansClubList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FansClubAdapter(context);
        // The adapter reads fansClubs, which later loads and renewals fill in place before
        // notifying it.
        adapter.setDataSource(fansClubs);
        rcvFansClubList.setAdapter(adapter);

        editChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only while the box holds at least one character.
                if (editChat.getText().toString().length() > 0) {
                    tvSend.setEnabled(true);
                } else {
                    tvSend.setEnabled(false);
                }

                // The reply target is kept only while the whole mention is still present; deleting
                // one character of "@abc " clears both targetUid and mentionText.
                if(!TextUtils.isEmpty(mentionText) && editChat.getText().toString().contains(mentionText)){
                    // ignore
                }else{
                    targetUid = 0;
                    mentionText="";
                }
            }
        });

        // Prices load asynchronously; the first hint is the normal one, which does not use them.
        getPrice();
        refreshHint();
    }


    /**
     * Fetches the three prices in a single user-info request and stores them in the price fields;
     * later paid hints show whatever values are there when refreshHint runs.
     */
    private void getPrice() {
        EsportApiProvider.getApi()
                .get(PrirotixApi.getUserInfoFor("bullet_price|broadcast_bullet_price|speaker_price"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        roomBulletPrice = jsonObject.optInt("bullet_price");
                        broadcastPrice = jsonObject.optInt("broadcast_bullet_price");
                        speakerPrice = jsonObject.optInt("speaker_price");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 获取勋章信息
     */
    private void getUserClubPick() {
        EsportApiProvider.getApi()
                .get(PrirotixApi.getUserInfoFor("club_pick"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        super.onNext(json);
                        ClubMember clubMember = GsonHelper.parseObject(json.optJSONObject("club_pick"), ClubMember.class);
                        // A negative level means no medal is picked, so the bar shows the
                        // not-picked background and no text.
                        if (clubMember.getClubLevelValue() < 0) {
                            tvFansMedal.setBackgroundResource(R.drawable.ic_prirotix_room_chat_fans_medal_not_pick);
                            tvFansMedal.setText("");
                        } else {
                            // Otherwise the background comes from the level via PrirotixRoomImages
                            // and the text is the club name.
                            tvFansMedal.setBackgroundResource(PrirotixRoomImages.fansLevelIcon(clubMember.getClubLevelValue()));
                            tvFansMedal.setText(clubMember.getClubName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * With visible true this calls toggleSoftInput, which flips the keyboard's current state
     * rather than forcing it open. With false it hides the keyboard from editChat's window. It
     * returns without acting if the input service is unavailable.
     */
    private void toggleKeyboard(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }
        if (visible) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(editChat.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds the hint for chatMode: grey text for normal chat, or a formatted paid hint that
     * carries the matching price. Any other mode leaves the hint empty.
     */
    private void refreshHint() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        switch (chatMode) {
            case normalMode:
                String normalHint = getContext().getResources().getString(R.string.prirotix_room_chat_hint_normal);
                spannableStringBuilder.append(normalHint);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#999999")), 0, normalHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case broadcastMode:
                String broadcastBullet = String.format(
                        getContext().getResources().getString(R.string.prirotix_room_chat_hint_broadcast_bullet), broadcastPrice);
                spannableStringBuilder.append(broadcastBullet);
                // The pink span runs from index 7 to the end, so the formatted hint must be at
                // least 7 characters long or setSpan throws; a 12-character hint, for example,
                // gets its last 5 characters coloured.
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FF4D81")), 7, broadcastBullet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case speakerDanmu:
                String roomSpeaker = String.format(
                        getContext().getResources().getString(R.string.prirotix_room_chat_hint_speaker), speakerPrice);
                spannableStringBuilder.append(roomSpeaker);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FF4D81")), 7, roomSpeaker.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case roomDanmu:
                String roomBullet = String.format(
                        getContext().getResources().getString(R.string.prirotix_room_chat_hint_room_bullet), roomBulletPrice);
                spannableStringBuilder.append(roomBullet);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FF4D81")), 7, roomBullet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                break;
        }
        editChat.setHint(spannableStringBuilder);
    }

    @OnClick(R.id.chat_danmu_switch)
    public void onDanmuSwitch(View view) {
        // Turning the switch on restores the last paid mode and shows the type row; turning it off
        // falls back to normal chat but keeps lastChatMode.
        if (chatDanmuSwitch.isChecked()) {
            llDanmuTypeSelect.setVisibility(VISIBLE);
            chatMode = lastChatMode;
        } else {
            llDanmuTypeSelect.setVisibility(GONE);
            chatMode = normalMode;
        }
        refreshHint();
        ZhanqiApplication.getCountData("prirotix_room_chatinput_bullet_click", null);
    }

    /**
     * Each type handler selects only its own tab, sets chatMode, and copies it to lastChatMode so
     * the switch can restore it later.
     */
    @OnClick(R.id.tv_danmu_type_room)
    public void onSelectTypeRoom(View view) {
        tvDanmuTypeRoom.setSelected(true);
        tvDanmuTypeBroadcast.setSelected(false);
        tvDanmuTypeSpeaker.setSelected(false);
        chatMode = roomMode;
        lastChatMode = chatMode;
        refreshHint();
    }

    @OnClick(R.id.tv_danmu_type_broadcast)
    public void onSelectTypeBroadcast(View view) {
        tvDanmuTypeRoom.setSelected(false);
        tvDanmuTypeBroadcast.setSelected(true);
        tvDanmuTypeSpeaker.setSelected(false);
        chatMode = broadcastMode;
        lastChatMode = chatMode;
        refreshHint();
    }

    @OnClick(R.id.tv_danmu_type_speaker)
    public void onSelectTypeSpeaker(View view) {
        tvDanmuTypeRoom.setSelected(false);
        tvDanmuTypeBroadcast.setSelected(false);
        tvDanmuTypeSpeaker.setSelected(true);
        chatMode = speakerDanmu;
        lastChatMode = chatMode;
        refreshHint();
    }

    @OnClick(R.id.tv_send)
    public void onSend(View view) {
        sendMessage();
        ZhanqiApplication.getCountData("prirotix_room_chatinput_send_click", null);
    }

    @OnClick(R.id.iv_emot)
    public void onEmot(View view) {
        toggleEmotPanel();
    }

    @OnClick(R.id.tv_fans_medal)
    public void onShowFansMedalList(View view) {
        // Toggles the medal list. Each opening first shows the empty state and then reloads the
        // list; the loader hides that state only if rows arrive.
        if (flFansClub.getVisibility() == VISIBLE) {
            flFansClub.setVisibility(GONE);
        } else {
            flFansClub.setVisibility(VISIBLE);
            loadingView.showNoneState(R.drawable.ic_prirotix_loading_none,
                    getResources().getString(R.string.prirotix_room_fans_medal_none));
            loadFansClubList();
            ZhanqiApplication.getCountData("prirotix_room_chatinput_fansmedal_click", null);
        }
    }

    /**
     * Requests page 1 of the medal list and replaces fansClubs with the result. An empty result
     * leaves the none state that the caller showed, and an error switches the loading view to its
     * error state.
     */
    private void loadFansClubList() {
        EsportApiProvider.getApi()
                .get(PrirotixApi.getFansClubCardList(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        super.onNext(json);
                        List<ClubMember> list = GsonHelper.parseList(json.optJSONArray("data"), ClubMember.class);
                        fansClubs.clear();
                        fansClubs.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (fansClubs.size() > 0) {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingView.showError(e);
                    }
                });
    }

    /**
     * Switches between the emoji panel and the keyboard. emotShown is set before the keyboard call
     * so that the keyboard listeners, which read it, already see the new state; a keyboard close
     * then does not hide the panel being opened.
     */
    private void toggleEmotPanel() {
        if (emotShown) {
            emotShown = false;
            toggleKeyboard(true);
            emotView.setVisibility(GONE);
            ivEmot.setBackgroundResource(R.drawable.ic_prirotix_emot);
        } else {
            emotShown = true;
            toggleKeyboard(false);
            ivEmot.setBackgroundResource(R.drawable.ic_prirotix_keyboard);

            // Show the panel a moment after the keyboard starts hiding
            emotView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emotView.setVisibility(VISIBLE);
                }
            }, 100);
        }
    }

    /**
     * Opens the bar, focuses the box, refreshes the medal on the bar and records the event.
     * Because toggleKeyboard(true) toggles, the keyboard opens only if it was hidden at the time
     * of the call.
     */
    public void show2() {
        toggleKeyboard(true);
        setVisibility(View.VISIBLE);
        editChat.requestFocus();
        getUserClubPick();
        ZhanqiApplication.getCountData("prirotix_room_chatinput_click", null);
    }

    /**
     * Fills the box with a mention drawn as a TextBitmapSpan, places the cursor after it, then
     * opens the bar with show2.
     */
    public void replyTo(int uid, String nickname) {
        targetUid = uid;
        mentionText = String.format(Locale.CHINA, "@%s ", nickname);
        // mentionText is set before setText because setText runs afterTextChanged, which would
        // clear targetUid if the box did not contain mentionText.
        editChat.setText(mentionText);
        TextBitmapSpan textBitmapSpan = new TextBitmapSpan(getContext(), mentionText, editChat.getTextSize());
        SpannableString spannableString = new SpannableString(mentionText);
        spannableString.setSpan(textBitmapSpan, 0, mentionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This swaps the plain text for a span-backed copy of the same characters, so the
        // watcher's contains check still finds mentionText.
        editChat.setTextKeepState(spannableString);
        editChat.setSelection(mentionText.length());
        show2();
    }

    /**
     * 隐藏整个View
     */
    public void hideChatView() {
        // Resets the medal list, emoji panel, icon and keyboard so that the next show2 starts from
        // the keyboard with both pop-ups closed.
        flFansClub.setVisibility(GONE);
        emotView.setVisibility(GONE);
        ivEmot.setBackgroundResource(R.drawable.ic_prirotix_emot);
        emotShown = false;
        toggleKeyboard(false);
        setVisibility(GONE);
        editChat.clearFocus();
    }

    /**
     * Returns at once if the text is empty. Otherwise chatMode picks the request: normal chat
     * carries targetUid, room and broadcast bullets share sendBullet with different type names,
     * and speaker messages use sendSpeaker.
     */
    private void sendMessage() {
        String content = editChat.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }


        String api = "";
        switch (chatMode) {
            case normalMode:
                api = PrirotixApi.sendChat(roomId, content, targetUid);
                break;
            case roomMode:
                api = PrirotixApi.sendBullet(roomId, content, roomTypeName);
                break;
            case broadcastMode:
                api = PrirotixApi.sendBullet(roomId, content, broadcastTypeName);
                break;
            case speakerDanmu:
                api = PrirotixApi.sendSpeaker(roomId, content);
                break;
        }
        // A chatMode value outside the four cases leaves api empty, so nothing is sent.
        if (TextUtils.isEmpty(api)) {
            return;
        }
        EsportApiProvider.getApi().get(api)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        // Clearing the text also fires afterTextChanged. The reply fields are
                        // reset here anyway, then the view is hidden and a coins_change RoomEvent
                        // is posted on the default EventBus.
                        editChat.getText().clear();
                        targetUid = 0;
                        mentionText = "";
                        hideChatView();
                        EventBus.getDefault().post(new RoomEvent("coins_change"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Error code "no_coin" opens a dialog whose recharge button starts
                        // PrirotixChargeActivity. Any other error shows its message in a toast.
                        if (e instanceof ApiException && ((ApiException) e).getErrorCode().equals("no_coin")) {
                            new ZhanqiAlertDialog.Builder(getContext())
                                    .setTitle(getContext().getResources().getString(R.string.prirotix_room_gift_coins_not_enough_title))
                                    .setMessage(getContext().getResources().getString(R.string.prirotix_room_gift_coins_not_enough_message))
                                    .setNegativeButton(getContext().getResources().getString(R.string.prirotix_room_gift_coins_not_enough_recharge), (dialog, which) -> openChargePage(dialog, which))
                                    .setPositiveButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
                        } else {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Starts the recharge activity from the view's context, then closes the
                    // dialog.
                    private void openChargePage(DialogInterface dialog, int which) {
                        getContext().startActivity(new Intent(getContext(), PrirotixChargeActivity.class));
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onTalkUserList(JSONObject talkList) {
        String type = talkList.optString("type", "");
        switch (type) {

        }
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        Log.d(TAG, "onLoadLiveRoom: " + roomInfo);
        // This room id is used by every send; it falls back to 0 if the room info has no id.
        roomId = roomInfo.optInt("id", 0);
    }

    /**
     * Row holder for the medal list; ButterKnife.bind fills its fields through
     * PrirotixChatSendView$ItemHolder_ViewBinding.
     */
    public class ItemHolder extends ItemViewHolder {

        @BindView(R.id.tv_use)
        public TextView tvUse;
        @BindView(R.id.iv_rank)
        public ImageView ivRank;
        @BindView(R.id.tv_rank)
        public TextView tvRank;
        @BindView(R.id.tv_fans_medal)
        public TextView tvFansMedal;
        @BindView(R.id.tv_anchor_name)
        public TextView tvAnchorName;
        @BindView(R.id.iv_using)
        public ImageView ivUsing;
        @BindView(R.id.iv_overdue)
        public ImageView ivOverdue;

        public ItemHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Adapter over fansClubs that draws each medal row and sends its button either to use or to
     * renew.
     */
    public class FansClubAdapter extends BaseRecyclerViewAdapter<ClubMember, ItemHolder> {

        public FansClubAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflateItemView(R.layout.item_prirotix_room_fans_club, parent));
        }

        @Override
        public void setData(ItemHolder holder, int position, ClubMember data) {
            // The top three rows show rank images. Later rows hide the image with INVISIBLE, which
            // keeps its space, and show a number; position 3, for example, shows "4".
            switch (position) {
                case 0:
                    holder.ivRank.setVisibility(VISIBLE);
                    holder.tvRank.setVisibility(GONE);
                    holder.ivRank.setBackgroundResource(R.drawable.ic_prirotix_room_fans_club_first);
                    break;
                case 1:
                    holder.ivRank.setVisibility(VISIBLE);
                    holder.tvRank.setVisibility(GONE);
                    holder.ivRank.setBackgroundResource(R.drawable.ic_prirotix_room_fans_club_second);
                    break;
                case 2:
                    holder.ivRank.setVisibility(VISIBLE);
                    holder.tvRank.setVisibility(GONE);
                    holder.ivRank.setBackgroundResource(R.drawable.ic_prirotix_room_fans_club_third);
                    break;
                default:
                    holder.ivRank.setVisibility(INVISIBLE);
                    holder.tvRank.setVisibility(VISIBLE);
                    holder.tvRank.setText(String.valueOf(position + 1));
                    break;
            }

            holder.tvFansMedal.setBackgroundResource(PrirotixRoomImages.fansLevelIcon(data.getClubLevelValue()));
            holder.tvFansMedal.setText(data.getClubName());
            holder.tvAnchorName.setText(data.getNickname());
            // A picked medal offers cancel with a red label, and an unpicked one offers use.
            if (data.isPicked()) {
                holder.ivUsing.setVisibility(VISIBLE);
                holder.tvUse.setText(getContext().getResources().getString(R.string.base_cancel));
                holder.tvUse.setTextColor(Color.parseColor("#EB5B61"));
                holder.tvUse.setBackgroundResource(R.drawable.bg_prirotix_ward_select_user_open_button);
                clubStatus = 3;
            } else {
                holder.ivUsing.setVisibility(GONE);
                holder.tvUse.setText(getContext().getResources().getString(R.string.prirotix_mine_fans_club_use));
                holder.tvUse.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tvUse.setBackgroundResource(R.drawable.bg_prirotix_ward_renewal_button);
                clubStatus = 1;
            }
            // An expired medal overrides the button set above with renew, whatever its picked
            // state; ivUsing keeps the visibility set by the picked branch.
            if (data.isShowEnd()) {
                //勋章已到期
                holder.ivOverdue.setVisibility(VISIBLE);
                holder.tvUse.setText(getContext().getResources().getString(R.string.prirotix_mine_ward_renewal));
                holder.tvUse.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tvUse.setBackgroundResource(R.drawable.bg_prirotix_ward_renewal_button);
                clubStatus = 2;
            } else {
                holder.ivOverdue.setVisibility(GONE);
            }
            // The listener captures this row's data and position; rebinding the holder replaces
            // it.
            holder.tvUse.setOnClickListener(v -> {
                onFansClubClick(data, position, v);
            });

        }

        private void onFansClubClick(final ClubMember data, final int position, View view) {
            // Status of the clicked item, not of the last bound one
            int status = data.isShowEnd() ? 2 : (data.isPicked() ? 3 : 1);
            // Expired items go to renewFansClub; picked and unpicked items both call useFansClub
            // with the item's toUid.
            switch (status) {
                case 3:
                case 1:
                    useFansClub(data.getToUid(), position);
                    break;
                case 2:
                    renewFansClub(data.getToUid(), position);
                    break;
            }

        }
    }

    /**
     * 使用勋章
     */

    private void useFansClub(String toUid, int position) {
        // On success it reloads the whole list and the medal on the bar, so the picked flags come
        // fresh from the server.
        EsportApiProvider.getApi()
                .get(PrirotixApi.pickFansClub(toUid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        loadFansClubList();
                        getUserClubPick();//刷新单播窗口粉丝铭牌显示
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 续期勋章
     */

    private void renewFansClub(String toUid, int position) {
        // On success it updates the entry at position in place: the end time gets the 到期 suffix,
        // and level and exp come from club_pick. Only that row is redrawn. Requires position to
        // still index fansClubs and the response to hold a club_pick object.
        EsportApiProvider.getApi()
                .get(PrirotixApi.joinFansClub(toUid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        JSONObject club_pick = json.optJSONObject("club_pick");
                        fansClubs.get(position).setEndTime(json.optString("end_at") + "到期");
                        fansClubs.get(position).setClubLevel(club_pick.optString("club_level"));
                        fansClubs.get(position).setExp(club_pick.optString("exp"));
                        adapter.notifyDataChanged(position);
                        Toast.makeText(getContext(), getResources().getString(R.string.prirotix_fans_club_renew_success), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
