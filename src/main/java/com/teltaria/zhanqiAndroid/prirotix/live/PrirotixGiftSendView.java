/*
 * Builds the in-room gift panel: a tab strip, a gift grid, a quantity strip and a recipient strip,
 * plus the coin, wealth-level and send controls. On construction it inflates and binds the layout,
 * registers with EventBus, wires the three adapters and the grid to click handlers, and starts
 * four independent network loads. The click handlers fill shared selection state (giftId, price,
 * sendNumber, targetUid, giftTab). onSend checks that state against coinBalance before posting the
 * gift, and a successful send of a cheap gift starts a timed combo ring. coinBalance is refreshed
 * from the user-info request, from room messages passed to onTalkUserList and from coins_change
 * events, and every selection change resets the combo ring.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixBagInfo;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixGiftInfo;
import com.teltaria.zhanqiAndroid.prirotix.charge.ui.PrirotixChargeActivity;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.PrizeBean;
import com.teltaria.zhanqiAndroid.prirotix.live.gift.GiftTodayDetailDialog;
import com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixCoinDetailActivity;

import app.util.NumberFormatter;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.recycler.ItemViewHolder;
import app.linemenu.LinearSpacingItemDecoration;
import app.chat.JsonBodyConverter;
import app.prirotix.api.PrirotixApi;
import app.prirotix.api.UserProfileCache;
import app.live.player.RoomEvent;
import app.live.player.RoomInfoListener;
import app.esport.api.EsportApiProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements RoomInfoListener so the host can hand it the room's anchor data through bindRoomInfo
 * and room messages through onTalkUserList.
 */
public class PrirotixGiftSendView extends LinearLayout implements RoomInfoListener {

    private static final String TAG = PrirotixGiftSendView.class.getSimpleName();

    @BindView(R.id.rcv_gift_type)
    public RecyclerView rcvGiftType;
    @BindView(R.id.rcv_gift_num_list)
    public RecyclerView rcvGiftNumList;
    @BindView(R.id.gift_list_view)
    public PrirotixGiftListView giftListView;
    @BindView(R.id.tv_user_coin_num)
    public TextView tvUserCoinNum;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.tv_level_next)
    public TextView tvLevelNext;
    @BindView(R.id.pb_exp)
    public ProgressBar pbExp;
    @BindView(R.id.tv_exp)
    public TextView tvExp;
    @BindView(R.id.tv_recharge)
    public TextView tvRecharge;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.rcv_select_anchor)
    public RecyclerView rcvSelectAnchor;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_award_message)
    public TextView tvAwardMessage;
    @BindView(R.id.gift_combo)
    public CircleProgressView mGiftSendCombo;
    @BindView(R.id.gift_combo_view)
    public LinearLayout mGiftSendComboView;

    @BindView(R.id.tv_gift_tips)
    public TextView tvGiftTips;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;

    /**
     * Holds three tab labels; onGiftTypeSelected maps their indexes 0, 1 and 2 to grid types 1, 2
     * and 3.
     */
    private List<String> typeNames = new ArrayList<>();
    /**
     * The same list instance is the quantity adapter's data source, so onGiftSelected refills it
     * in place and then notifies the adapter instead of replacing it.
     */
    private List<Integer> sendNumbers = new ArrayList<>();
    /**
     * Shared with selectUserAdapter as its data source; bindRoomInfo appends to it.
     */
    private List<AnchorInfo> anchorList = new ArrayList<>();

    private GiftTypeAdapter typeAdapter;
    private GiftNumAdapter numAdapter;
    private GiftSelectUserAdapter selectUserAdapter;

    /**
     * Fixed room kind sent with every createGiftLog request.
     */
    private final String roomType = "room";
    /**
     * Both roomId and targetUid start as the room id from bindRoomInfo; targetUid is later
     * overwritten by onAnchorSelected or setTargetUser.
     */
    private String roomId;
    private String targetUid;

    private String giftId;
    /**
     * Empty for the first two tabs and "bag" for the third; it is sent with each gift and also
     * decides whether the bag list is reloaded after a successful send.
     */
    private String giftTab = "";
    /**
     * price and sendNumber come from the last picked gift and quantity; their product is the cost
     * that onSend compares with coinBalance, and both stay 0 until a gift is picked.
     */
    private int price;
    private int sendNumber;

    /**
     * Local copy of the user's coins: setTopData and gift_log messages overwrite it, while
     * draw_log and firework_data messages add to it.
     */
    private long coinBalance;

    /**
     * Length of the combo window in milliseconds; at one tick every 25 ms the ring fills after 160
     * ticks.
     */
    private final int comboTarget = 4000;
    /**
     * The last success toast, kept so that the next send can cancel it before showing a new one.
     */
    private Toast toast;
    /**
     * Subscription of the running combo interval, set in onSubscribe; it is null when no timer has
     * started or after disposeComboTimer cleared it.
     */
    private Disposable comboDisposable;

    /**
     * Every constructor calls initView, so any way of creating the view inflates the layout,
     * registers with EventBus and starts the data loads.
     */
    public PrirotixGiftSendView(Context context) {
        super(context);
        initView();
    }

    public PrirotixGiftSendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrirotixGiftSendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PrirotixGiftSendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Fetches the type-5 gift list and hands the parsed "gift_list" array to the grid's limo list;
     * failures only reach the base ApiSubscriber handling.
     */
    private void loadLimoGifts() {
        EsportApiProvider.getApi()
                .get(PrirotixApi.getGiftListOfType5())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        setLimoGiftList(GsonHelper.parseList(object.optJSONArray("gift_list"), PrirotixGiftInfo.class));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Returns the send area to its idle state: the timer is stopped, the ring is hidden and
     * zeroed, and the send button is shown. Every selection handler and onDetachedFromWindow call
     * it, so a new choice always starts from the plain send button.
     */
    private void resetComboView() {
        disposeComboTimer();
        mGiftSendComboView.setVisibility(View.GONE);
        mGiftSendCombo.setProgressNotInUiThread(0);
        tvSend.setVisibility(View.VISIBLE);
    }

    /**
     * Posts one gift log for the current giftId, sendNumber, targetUid, roomId and giftTab. On
     * success it shows a toast picked by the returned gift_log type, then either starts the combo
     * ring or hides the whole panel depending on price, and reloads the bag when the bag tab is
     * active.
     */
    private void sendGift() {
        // Analytics event tagged with the chosen gift id, built as an anonymous HashMap subclass.
        ZhanqiApplication.getCountData("prirotix_room_gifts_send_click", new HashMap<String, String>() {{
            put("giftId", giftId);
        }});
        EsportApiProvider.getApi()
                .get(PrirotixApi.createGiftLog(giftId, sendNumber, targetUid, roomType, roomId, giftTab))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        JSONObject giftLog = jsonObject.optJSONObject("gift_log");
                        JSONObject coinLog = jsonObject.optJSONObject("coin_log");

                        // Type 0 and type 5 pick their own success message; any other type leaves
                        // the message empty.
                        String toastMsg = "";
                        if (giftLog.optInt("type") == 0) {
                            toastMsg = getContext().getResources().getString(R.string.prirotix_room_gift_send_success);
                        } else if (giftLog.optInt("type") == 5) {
                            toastMsg = getContext().getResources().getString(R.string.prirotix_room_limo_send_success);
                        }
                        // Cancelling the previous toast before making a new one keeps rapid sends
                        // from queueing a row of toasts.
                        if (toast != null) {
                            toast.cancel();
                            toast = null;
                        }
                        toast = Toast.makeText(getContext(), toastMsg, Toast.LENGTH_SHORT);
                        toast.show();
                        // For example, a gift priced 500 starts the combo ring so it can be sent
                        // again quickly, while one priced 2000 or more closes the panel.
                        if (giftLog.optInt("price") < 2000) {
                            startComboTimer();
                        } else {
                            setVisibility(GONE);
                        }
                        // Passing true makes the reload switch the grid back to the bag view once
                        // the new list arrives.
                        if ("bag".equals(giftTab)) {
                            loadBagGifts(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the error's message text to the user; no state is rolled back
                        // because nothing was changed before the request.
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });

    }

    // Fills the combo ring over comboTarget milliseconds, then brings the send button back.
    private void startComboTimer() {
        // INVISIBLE, unlike GONE, keeps the button's space in the layout while the ring is shown.
        tvSend.setVisibility(INVISIBLE);
        mGiftSendComboView.setVisibility(View.VISIBLE);
        mGiftSendCombo.setProgressNotInUiThread(0);
        // Any earlier timer is cancelled first, so only one interval drives the ring; the new
        // Disposable arrives in onSubscribe.
        disposeComboTimer();
        // interval emits 0, 1, 2 and so on every 25 ms off the main thread, and observeOn moves
        // each tick to the main thread before views are touched.
        Observable.interval(25, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        comboDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Tick n means n*25 ms have passed. 100 * time / comboTarget is computed
                        // in long arithmetic before it becomes a float, so progress moves in whole
                        // percents: tick 41 gives 1025 ms, and 102500 / 4000 gives 25. Tick 160
                        // reaches 4000 ms, which is 100, and restores the send button.
                        long time = aLong * 25;
                        float progress = 100 * time / comboTarget;
                        mGiftSendCombo.setProgressNotInUiThread(progress);
                        if (time >= comboTarget) {
                            mGiftSendComboView.setVisibility(View.GONE);
                            tvSend.setVisibility(View.VISIBLE);
                            disposeComboTimer();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Cancels the running combo timer, if any, and drops its reference; when no timer is held it
     * does nothing.
     */
    private void disposeComboTimer() {
        if (comboDisposable != null) {
            if (!comboDisposable.isDisposed()) {
                comboDisposable.dispose();
                comboDisposable = null;
            }
        }
    }

    /**
     * Opens the recharge screen and logs an analytics event with no parameters; both the recharge
     * button and the not-enough-coins dialog use it.
     */
    private void goToRecharge() {
        Intent intentToRecharge = new Intent(this.getContext(), PrirotixChargeActivity.class);
        this.getContext().startActivity(intentToRecharge);
        ZhanqiApplication.getCountData("prirotix_room_gifts_charge_click", null);
    }

    /**
     * The order matters here. The layout is inflated before ButterKnife.bind, which looks up the
     * bound views among the inflated children. The tab labels are added before typeAdapter takes
     * the list, and loadAllData runs last so that its callbacks find the adapters and views in
     * place.
     */
    private void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.prirotix_gift_send_view, this);
        ButterKnife.bind(this);

        // Paired with unregister in onDetachedFromWindow; onAttachedToWindow registers only when
        // not already registered, because EventBus rejects a second registration of the same
        // subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        typeNames.add(getContext().getResources().getString(R.string.prirotix_room_gift_type_normal));
        typeNames.add(getContext().getResources().getString(R.string.prirotix_room_gift_type_car));
        typeNames.add(getContext().getResources().getString(R.string.prirotix_room_gift_type_bag));

    /*初始化触发礼物类型适配器*/
        rcvGiftType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new GiftTypeAdapter(getContext());
        typeAdapter.setDataSource(typeNames);
        rcvGiftType.setAdapter(typeAdapter);
        // Each adapter and the grid report clicks to a handler method that updates the shared
        // selection fields.
        typeAdapter.setOnItemClickListener((adapter, v, position) -> onGiftTypeSelected(adapter, v, position));

    /*初始化赠送数量适配器*/
        rcvGiftNumList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Adds spacing between the quantity chips; 8 is passed straight to
        // LinearSpacingItemDecoration.
        rcvGiftNumList.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 8));
        numAdapter = new GiftNumAdapter(getContext());
        numAdapter.setDataSource(sendNumbers);
        rcvGiftNumList.setAdapter(numAdapter);
        numAdapter.setOnItemClickListener((adapter, v, position) -> onGiftNumSelected(adapter, v, position));

    /*初始化赠送的礼物列表*/
        giftListView.setOnGiftClickListener(prirotixGiftInfo -> onGiftSelected(prirotixGiftInfo));

    /*初始化赠送对象的列表适配器*/
        rcvSelectAnchor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        selectUserAdapter = new GiftSelectUserAdapter(getContext());
        selectUserAdapter.setDataSource(anchorList);
        rcvSelectAnchor.setAdapter(selectUserAdapter);
        selectUserAdapter.setOnItemClickListener((adapter, v, position) -> onAnchorSelected(adapter, v, position));

        // Sets the gradient colors and background of the combo ring once; startComboTimer later
        // changes only its progress.
        mGiftSendCombo.setStartColor(getContext().getResources().getColor(R.color.gift_click_progress_start_color));
        mGiftSendCombo.setEndColor(getContext().getResources().getColor(R.color.gift_click_progress_end_color));
        mGiftSendCombo.setBackgroundResource(R.drawable.gift_combo_selector);
    /*网络请求礼物数据*/
        loadAllData();
    }

    /**
     * Maps tab 0, 1 and 2 to grid types 1, 2 and 3 and sets giftTab to "bag" only for tab 2; for
     * example, tapping the third tab calls switchType(3). giftId, price and sendNumber keep their
     * earlier values across tab changes, and any other position only moves the highlight and
     * resets the combo ring.
     */
    private void onGiftTypeSelected(BaseRecyclerViewAdapter adapter, View v, int position) {
        // The new index is stored before notifyDataSetChanged rebinds every row, so the old tab
        // loses its highlight in the same pass.
        typeAdapter.setSelectedPosition(position);
        typeAdapter.notifyDataSetChanged();
        switch (position) {
            case 0:
                giftListView.switchType(1);
                giftTab = "";
                ZhanqiApplication.getCountData("prirotix_room_gifts_changetab", new HashMap<String, String>() {{
                    put("tab", "礼物");
                }});
                break;
            case 1:
                giftListView.switchType(2);
                giftTab = "";
                ZhanqiApplication.getCountData("prirotix_room_gifts_changetab", new HashMap<String, String>() {{
                    put("tab", "座驾");
                }});
                break;
            case 2:
                giftListView.switchType(3);
                giftTab = "bag";
                ZhanqiApplication.getCountData("prirotix_room_gifts_changetab", new HashMap<String, String>() {{
                    put("tab", "包裹");
                }});
                break;
        }
        resetComboView();
    }

    /**
     * Reads the count from the shared list at the tapped index; for example, with [1, 10, 66]
     * tapping index 1 sets sendNumber to 10.
     */
    private void onGiftNumSelected(BaseRecyclerViewAdapter adapter, View v, int position) {
        numAdapter.setSelectedPosition(position);
        numAdapter.notifyDataSetChanged();
        sendNumber = sendNumbers.get(position);
        resetComboView();
    }

    /**
     * Shows the gift's intro text, replaces the quantity choices with the gift's own list, and
     * preselects its first entry both in the adapter and in sendNumber. The gift must offer at
     * least one quantity, because get(0) throws on an empty list.
     */
    private void onGiftSelected(PrirotixGiftInfo prirotixGiftInfo) {
        tvGiftTips.setText(prirotixGiftInfo.getIntro());
        tvGiftTips.setVisibility(VISIBLE);
        sendNumbers.clear();
        sendNumbers.addAll(prirotixGiftInfo.getSendNumber());
        numAdapter.setSelectedPosition(0);
        numAdapter.notifyDataSetChanged();
        giftId = prirotixGiftInfo.getId();
        price = prirotixGiftInfo.getPrice();
        sendNumber = prirotixGiftInfo.getSendNumber().get(0);
        resetComboView();
    }

    /**
     * Takes the recipient id and name from the tapped row of anchorList and moves the check mark
     * to it.
     */
    private void onAnchorSelected(BaseRecyclerViewAdapter adapter, View v, int position) {
        targetUid = anchorList.get(position).getId();
        tvUserName.setText(anchorList.get(position).getNickname());
        selectUserAdapter.setSelectedPosition(position);
        selectUserAdapter.notifyDataSetChanged();
        resetComboView();
    }

    private void onRechargeConfirm(DialogInterface dialog, int which) {
        goToRecharge();
        dialog.dismiss();
    }

    /**
     * Fetches the "bag_item_list" array for the grid. isSelected is false on the first load, which
     * leaves the visible tab alone, and true after a bag send, which switches the grid to type 3.
     */
    private void loadBagGifts(boolean isSelected) {
        EsportApiProvider
                .getApi()
                .get(PrirotixApi.getBagItems())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        setBagList(GsonHelper.parseList(object.optJSONArray("bag_item_list"), PrirotixBagInfo.class));
                        if (isSelected) {
                            giftListView.switchType(3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Starts four requests that run independently, so their callbacks may arrive in any order;
     * setNormalGiftList switches the grid to type 1 whenever the normal list lands.
     */
    private void loadAllData() {
        loadNormalGifts();
        loadLimoGifts();
        loadBagGifts(false);
        loadTopData();
    }

    private void loadNormalGifts() {
        EsportApiProvider
                .getApi()
                .get(PrirotixApi.getGiftList())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        setNormalGiftList(GsonHelper.parseList(object.optJSONArray("gift_list"), PrirotixGiftInfo.class));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Asks only for the pipe-separated coin and wealth fields and passes the reply to setTopData;
     * onEvent also calls it when coins change.
     */
    private void loadTopData() {
        EsportApiProvider
                .getApi()
                .get(PrirotixApi.getUserInfoFor("coins|wealth_level|wealth_next_level|wealth_level_percent"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        setTopData(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Selects a recipient from outside anchorList: the adapter's position is set to -1, so no row
     * shows a check mark, and the panel is made visible.
     */
    public void setTargetUser(String uid, String name) {
        targetUid = uid;
        tvUserName.setText(name);
        selectUserAdapter.setSelectedPosition(-1);
        selectUserAdapter.notifyDataSetChanged();
        this.setVisibility(VISIBLE);
    }

    /**
     * Dispatches on the message's "type" field. Each case first checks that the message concerns
     * the current user from UserProfileCache, and messages about other users change nothing.
     */
    @Override
    public void onTalkUserList(JSONObject o) {
        JSONObject data = null;
        String uid = "";
        switch (o.optString("type", "")) {
            // Uses only the first element of "data"; gift_log and coin_log are then read from that
            // element.
            case "gift_log":
                // 赠送礼物
                data = o.optJSONArray("data").optJSONObject(0);
                JSONObject giftLog = data.optJSONObject("gift_log");
                JSONObject coinLog = data.optJSONObject("coin_log");

                if (!coinLog.optString("uid").equals(UserProfileCache.getUid()))
                    return;
                // has_coins is an absolute balance, so it replaces coinBalance rather than adding
                // to it.
                coinBalance = coinLog.optLong("has_coins");
                tvLevel.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_gift_lv), giftLog.optInt("user_wealth_level")));
                tvLevelNext.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_gift_lv), giftLog.optInt("user_wealth_next_level")));
                // A percent of 42.7 sets the bar to 42 through intValue and the label to "42.7%".
                double percent = giftLog.optDouble("user_wealth_level_percent");
                pbExp.setProgress(Double.valueOf(percent).intValue());
                tvExp.setText(percent + "%");
                tvUserCoinNum.setText(NumberFormatter.formatThousands(String.valueOf(coinBalance)));
                break;
            // Parses the whole message into PrizeBean only to read the first entry's uid, while
            // win_coin is read from the raw data; for example, a balance of 1000 with win_coin 50
            // becomes 1050. This case returns instead of breaking out of the switch.
            case "draw_log":
                data = o.optJSONArray("data").optJSONObject(0);
                PrizeBean drawLogModel = GsonHelper.parseObject(o.toString(), PrizeBean.class);
                uid = drawLogModel.getData().get(0).getUid();
                if (!String.valueOf(UserProfileCache.getUid()).equals(uid)) {
                    return;
                } else {
                    int winCoin = data.optInt("win_coin");
                    if (winCoin > 0) {
                        coinBalance += winCoin;
                        tvUserCoinNum.setText(NumberFormatter.formatThousands(String.valueOf(coinBalance)));
                    }
                    return;
                }
            // Here "data" is an object, not an array. The user gets common_coin when listed in
            // common_uid, but a matching "special" entry replaces that amount: with common 10 and
            // special 100 the balance rises by 100, not 110.
            case "firework_data":
                data = o.optJSONObject("data");
                int otherCoins = 0;
                List<String> commonUids = GsonHelper.parseList(data.optJSONArray("common_uid"), String.class);
                if (commonUids.contains(UserProfileCache.getUid())) {
                    otherCoins = data.optInt("common_coin");
                }

                List<JSONObject> special = GsonHelper.parseList(data.optJSONArray("special"), JSONObject.class);
                // Stops at the first special entry for this user, so only one special amount
                // counts.
                for (JSONObject specialObject : special) {
                    if (TextUtils.equals(specialObject.optString("uid"), UserProfileCache.getUid())) {
                        otherCoins = specialObject.optInt("coins");
                        break;
                    }
                }
                if (otherCoins > 0) {
                    coinBalance += otherCoins;
                    tvUserCoinNum.setText(NumberFormatter.formatThousands(String.valueOf(coinBalance)));
                }
                break;
        }
    }

    /**
     * Builds an anchor entry from the room JSON; its id becomes roomId, targetUid and the entry's
     * id at once. Each call appends a new entry without checking for an existing id. The recipient
     * adapter starts with position 0 selected, so the first appended anchor shows as checked,
     * matching targetUid.
     */
    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        Log.d(TAG, "onLoadLiveRoom: " + roomInfo);
        String avatarUrl = roomInfo.optString("avatar");
        PrirotixGiftSendView.AnchorInfo user = new PrirotixGiftSendView.AnchorInfo();
        user.setAvatar(PrirotixApi.resolveImageUrl(avatarUrl));
        String nickName = roomInfo.optString("nickname");
        user.setNickname(nickName);
        tvUserName.setText(nickName);
        String id = roomInfo.optString("id");
        targetUid = id;
        roomId = id;
        user.setId(id);

        anchorList.add(user);
        selectUserAdapter.notifyDataSetChanged();
    }

    /**
     * Stops any combo timer and leaves EventBus, so a detached view gets no events and runs no
     * ticks.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetComboView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Registers again when the view is attached after a detach, so coins_change events keep
     * reaching onEvent.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * Fetches today's statistics and shows them in a dialog as signed amounts, win and pay with
     * "+" and send with "-". Its positive button opens the coin detail screen and its negative
     * button only closes the dialog; a failed request shows the error text in a toast.
     */
    @OnClick(R.id.tv_detail)
    public void onDetail(View view) {
        EsportApiProvider
                .getApi()
                .get(PrirotixApi.getUserInfoFor("today_stat"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        JSONObject detailObject = jsonObject.optJSONObject("today_stat");
                        new GiftTodayDetailDialog.Builder(getContext())
                                .setWinText("+" + detailObject.optInt("win"))
                                .setRechargeText("+" + detailObject.optInt("pay"))
                                .setSendText("-" + detailObject.optInt("send"))
                                .setPositiveListener((dialog, which) ->
                                        startCoinDetail(dialog, which)
                                )
                                .setNegativeListener((dialog, which) -> dialog.dismiss())
                                .create()
                                .show();
                    }

                    private void startCoinDetail(DialogInterface dialog, int which) {
                        getContext().startActivity(new Intent(getContext(), PrirotixCoinDetailActivity.class));
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so loadTopData's results and view updates
     * happen there; events with any other name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEvent eventData) {
        if (TextUtils.equals(eventData.getName(), "coins_change")) {
            loadTopData();
        }
    }

    @OnClick(R.id.tv_recharge)
    public void onRecharge(View view) {
        goToRecharge();
    }

    /**
     * Both the plain send button and the button inside the combo area lead here, so a combo resend
     * runs the same balance check.
     */
    @OnClick({R.id.tv_send, R.id.prirotix_send_gift_btn})
    public void onSend(View view) {
        // The cost is price * sendNumber in int arithmetic. For example, price 100 with sendNumber
        // 10 costs 1000, so a balance of 800 opens the recharge dialog and no request is sent.
        if (coinBalance < (price * sendNumber)) {
            ZhanqiAlertDialog rechargeDialog = new ZhanqiAlertDialog.Builder(getContext())
                    .setTitle(getContext().getResources().getString(R.string.prirotix_room_gift_coins_not_enough_title))
                    .setMessage(getContext().getResources().getString(R.string.prirotix_room_gift_coins_not_enough_message))
                    .setNegativeButton(getContext().getResources().getString(R.string.prirotix_room_gift_coins_not_enough_recharge), (dialog, which) ->
                            onRechargeConfirm(dialog, which)
                    )
                    .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                    .create();
            rechargeDialog.show();
        } else {
            sendGift();
        }
    }

    /**
     * Uses the selected state of the name label as the open or closed flag for the recipient
     * strip, flipping both on each tap.
     */
    @OnClick(R.id.tv_user_name)
    public void onShowSelectUser(View view) {
        if (tvUserName.isSelected()) {
            rcvSelectAnchor.setVisibility(GONE);
            tvUserName.setSelected(false);
        } else {
            rcvSelectAnchor.setVisibility(VISIBLE);
            tvUserName.setSelected(true);
        }
    }

    public void setBagList(List<PrirotixBagInfo> list) {
        giftListView.setBagList(list);
    }

    public void setLimoGiftList(List<PrirotixGiftInfo> list) {
        giftListView.setLimoGiftList(list);
    }

    /**
     * Besides filling the list, this switches the grid to type 1, which matches the first tab
     * highlighted by default.
     */
    public void setNormalGiftList(List<PrirotixGiftInfo> list) {
        giftListView.setNormalGiftList(list);
        giftListView.switchType(1);
    }

    /**
     * Overwrites coinBalance with the server's "coins" value and refreshes the level labels and
     * experience bar the same way the gift_log case does.
     */
    public void setTopData(JSONObject joGift) {
        coinBalance = joGift.optLong("coins");
        tvUserCoinNum.setText(NumberFormatter.formatThousands(String.valueOf(coinBalance)));
        tvLevel.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_gift_lv), joGift.optInt("wealth_level")));
        tvLevelNext.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_gift_lv), joGift.optInt("wealth_next_level")));
        double percent = joGift.optDouble("wealth_level_percent");
        pbExp.setProgress(Double.valueOf(percent).intValue());
        tvExp.setText(percent + "%");
    }

    /**
     * selectedPosition starts at 0, so the first tab is highlighted before any tap.
     */
    public class GiftTypeAdapter extends BaseRecyclerViewAdapter<String, GiftTypeAdapter.GiftTypeHolder> {

        private int selectedPosition = 0;

        public GiftTypeAdapter(Context context) {
            super(context);
        }

        @Override
        public GiftTypeHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflateItemView(R.layout.item_prirotix_gift_type, parent);
            return new GiftTypeHolder(itemView);
        }

        @Override
        public void setData(GiftTypeHolder holder, int position, String data) {
            holder.tvTypeName.setText(data);
            // The selected tab gets the selected text state and a visible indicator; every other
            // tab has its indicator removed with GONE.
            if (selectedPosition == position) {
                holder.tvTypeName.setSelected(true);
                holder.ivTypeIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.tvTypeName.setSelected(false);
                holder.ivTypeIndicator.setVisibility(View.GONE);
            }
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public class GiftTypeHolder extends ItemViewHolder {

            @BindView(R.id.tv_type_name)
            public TextView tvTypeName;
            @BindView(R.id.iv_type_indicator)
            public ImageView ivTypeIndicator;

            public GiftTypeHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Draws each allowed count as a text chip; selectedPosition starts at 0 to match the first
     * count preselected by onGiftSelected.
     */
    public class GiftNumAdapter extends BaseRecyclerViewAdapter<Integer, GiftNumAdapter.GiftNumHolder> {

        private int selectedPosition = 0;

        public GiftNumAdapter(Context context) {
            super(context);
        }

        @Override
        public GiftNumHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflateItemView(R.layout.item_prirotix_gift_num, parent);
            return new GiftNumHolder(itemView);
        }

        @Override
        public void setData(GiftNumHolder holder, int position, Integer data) {
            holder.tvNum.setText(String.valueOf(data));
            if (selectedPosition == position) {
                holder.tvNum.setSelected(true);
            } else {
                holder.tvNum.setSelected(false);
            }
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public class GiftNumHolder extends ItemViewHolder {

            @BindView(R.id.tv_num)
            public TextView tvNum;

            public GiftNumHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * selectedPosition starts at 0, so the first anchor shows as checked; setTargetUser sets it to
     * -1, and then no row matches and every check mark is hidden.
     */
    public class GiftSelectUserAdapter extends BaseRecyclerViewAdapter<AnchorInfo, GiftSelectUserAdapter.UserHolder> {

        private int selectedPosition = 0;

        public GiftSelectUserAdapter(Context context) {
            super(context);
        }

        @Override
        public UserHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflateItemView(R.layout.item_prirotix_gift_select_user, parent);
            return new UserHolder(itemView);
        }

        @Override
        public void setData(UserHolder holder, int position, AnchorInfo data) {
            // The avatar was already turned into a full URL by resolveImageUrl in bindRoomInfo.
            holder.fiAnchorAvatar.setImageURI(data.getAvatar());
            holder.tvAnchorName.setText(data.getNickname());
            if (selectedPosition == position) {
                holder.ivAnchorSelect.setVisibility(VISIBLE);
            } else {
                holder.ivAnchorSelect.setVisibility(GONE);
            }
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public class UserHolder extends ItemViewHolder {

            @BindView(R.id.fi_anchor_avatar)
            public FrescoImage fiAnchorAvatar;
            @BindView(R.id.tv_anchor_name)
            public TextView tvAnchorName;
            @BindView(R.id.iv_anchor_select)
            public ImageView ivAnchorSelect;

            public UserHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * A non-static inner class, so each instance is tied to the enclosing panel; bindRoomInfo
     * creates instances and the recipient adapter reads them.
     */
    public class AnchorInfo {
        private String avatar;
        private String nickname;
        private String id;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
