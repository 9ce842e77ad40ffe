/*
 * Drives a room gift panel with two tabs: a "get" tab that shows server-side progress for four
 * tasks (watch, chat, coin, gold) and a claim button for each, and an "exchange" tab that lists
 * seven items that cost clues. show() inflates the layout on first use, then fetches task progress
 * through refreshData() and the item list through loadExchangeItems(). When the watch task is
 * below a threshold, refreshData() arms a one-shot Timer, and the Handler moves its tick onto the
 * main looper to fetch again. A claim click goes through requestReward(). If bindAid and
 * bindAccount show no bound account, it opens a bind dialog whose submit calls bindAccountServer()
 * and then claimReward(); otherwise it calls claimReward() directly. A single lazily built tip
 * dialog is shared by claim results, exchange confirmations and exchange results.
 */
package app.linemenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment.GiftPageSource;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.dialog.SgsOnlineBindCountAndServerDialog;
import com.teltaria.zhanqiAndroid.dialog.SgsOnlineTipDialog;

import app.core.AccountValidator;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间送礼面板。
 *
 * 该类负责展示送礼道具、处理互动操作（打开兑换/领取窗口），
 * 以及与进度/兑换相关的业务逻辑。
 */
public class RoomGiftPanel implements GiftPageSource, View.OnClickListener {
    /**
     * Message code the timer task sends and the Handler checks; any other message code is ignored
     * by handleMessage.
     */
    private static final int MSG_REFRESH = 17;
    private ViewGroup container;
    private View rootView;
    private Context context;
    private TextView closeButton;

    // gift tabs + panels
    private Button exchangeButton;
    private Button getButton;
    private LinearLayout exchangeLayout;
    private LinearLayout getLayout;
    private LinearLayout switchBg;

    // exchange style UI
    private TextView clueMonth;
    private TextView clueHad;
    private FrescoImage giftIcon1;
    private TextView exchangeTitle1;
    private TextView exchangePrice1;
    private FrescoImage giftIcon2;
    private TextView exchangeTitle2;
    private TextView exchangePrice2;
    private FrescoImage giftIcon3;
    private TextView exchangeTitle3;
    private TextView exchangePrice3;
    private FrescoImage giftIcon4;
    private TextView exchangeTitle4;
    private TextView exchangePrice4;
    private TextView exchangeCount4;
    private FrescoImage giftIcon5;
    private TextView exchangeTitle5;
    private TextView exchangePrice5;
    private TextView exchangeCount5;
    private FrescoImage giftIcon6;
    private TextView exchangeTitle6;
    private TextView exchangePrice6;
    private TextView exchangeCount6;
    private FrescoImage giftIcon7;
    private TextView exchangeTitle7;
    private TextView exchangePrice7;
    private TextView exchangeCount7;
    private RelativeLayout giftRow1;
    private RelativeLayout giftRow2;
    private RelativeLayout giftRow3;
    private RelativeLayout giftRow4;
    private RelativeLayout giftRow5;
    private RelativeLayout giftRow6;
    private RelativeLayout giftRow7;

    // get (progress) UI
    private TextView goldGet;
    private TextView coinGet;
    private TextView chatGet;
    private TextView watchGet;
    private TextView goldGetText;
    private TextView coinGetText;
    private TextView chatGetText;
    private TextView watchGetText;

    /**
     * Server list from the most recent successful fetch in requestReward(); while it is non-null,
     * the next unbound claim can show the bind dialog before the new fetch returns.
     */
    private JSONObject serversJson;
    /**
     * Created once by createTipDialog() and then reused, so its article text, button mode and
     * callback index carry over between uses; every caller sets them again before show().
     */
    private SgsOnlineTipDialog tipDialog;
    /**
     * Created on the first successful server-list fetch and kept afterwards; its listeners are set
     * again on every fetch, and they capture that call's reward type.
     */
    private SgsOnlineBindCountAndServerDialog bindDialog;

    private String roomName; // used as gift page key
    public String bindUid;
    public String bindAccount;
    public int bindAid = 0; // 0 means not bound

    /**
     * Bound to the main looper of the container's context, so refreshData() and the view updates
     * it makes run on the UI thread even when the trigger comes from the Timer thread.
     */
    private Handler handler;
    private JSONObject extraInfo;

    /**
     * Holds at most one pending refresh: startRefreshTimer() cancels the previous Timer before it
     * schedules a new one.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private int remainingSeconds;

    /**
     * The constructor only stores references and sets up touch and message handling; no view is
     * inflated and no request is sent until show().
     */
    public RoomGiftPanel(@NonNull String name, @NonNull String gameID, @NonNull ViewGroup frameView) {
        container = frameView;
        roomName = name;
        context = frameView.getContext();
        frameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // consume touches to prevent click-through
            }
        });
        // Handler overrides handleMessage so that a MSG_REFRESH posted from the Timer's background
        // thread is turned into a refreshData() call on the UI thread.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_REFRESH) {
                    refreshData();
                }
            }
        };
    }

    /**
     * Stops any pending watch-progress refresh; after this call no further refreshData() is
     * triggered by the timer until refreshData() arms a new one.
     */
    public void cancelRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Schedules one refreshData() after timeDelay milliseconds. The Timer thread only posts
     * MSG_REFRESH and does not touch views; the Handler then runs the refresh on the main looper.
     */
    private void startRefreshTimer(long timeDelay) {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        refreshTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_REFRESH);
            }
        };
        // A one-shot schedule with no period, so each refresh has to decide for itself whether to
        // arm the next timer.
        refreshTimer.schedule(task, timeDelay);
    }

    /**
     * Runs once, from show(), while rootView is null: it builds the view tree, binds every widget,
     * wires click handling to this object and then loads both data sets.
     */
    private void inflateView() {
        // Inflating with attachToRoot false returns the layout root itself, so the next line must
        // add it to the container by hand.
        rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.sgs_online_gift, container, false);
        container.addView(rootView);
        clueMonth = rootView.findViewById(R.id.tv_current_mounth_clue_no);
        clueHad = rootView.findViewById(R.id.tv_current_had_clue_no);

        goldGet = rootView.findViewById(R.id.tv_gold_get);
        coinGet = rootView.findViewById(R.id.tv_coin_get);
        chatGet = rootView.findViewById(R.id.tv_chat_get);
        watchGet = rootView.findViewById(R.id.tv_watch_get);

        goldGetText  = rootView.findViewById(R.id.tv_gold_get_text);
        coinGetText  = rootView.findViewById(R.id.tv_coin_get_text);
        chatGetText  = rootView.findViewById(R.id.tv_chat_get_text);
        watchGetText = rootView.findViewById(R.id.tv_watch_get_text);

        closeButton = rootView.findViewById(R.id.room_gift_close);
        exchangeButton = rootView.findViewById(R.id.btn_sgs_online_exchange);
        getButton = rootView.findViewById(R.id.btn_sgs_online_get);
        getLayout = rootView.findViewById(R.id.ll_sgs_online_get);
        // The panel opens on the get tab, which matches the initial visibility of the two layouts;
        // onClick toggles them afterwards.
        getLayout.setVisibility(View.VISIBLE);
        exchangeLayout = rootView.findViewById(R.id.ll_sgs_online_exchange);
        exchangeLayout.setVisibility(View.GONE);
        switchBg = rootView.findViewById(R.id.ll_sgs_online_switch_btn_bg);
        exchangeButton.setOnClickListener(this);
        getButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // setOnClickListener also makes a view clickable, so the setClickable(false) calls below
        // must come after it to keep the claim buttons disabled until refreshData() enables them
        // from server progress.
        watchGet.setOnClickListener(this);
        chatGet.setOnClickListener(this);
        coinGet.setOnClickListener(this);
        goldGet.setOnClickListener(this);
        watchGet.setClickable(false);
        chatGet.setClickable(false);
        coinGet.setClickable(false);
        goldGet.setClickable(false);
        giftIcon1 = rootView.findViewById(R.id.iv_gift_icon);
        giftIcon2 = rootView.findViewById(R.id.iv_gift_icon2);
        giftIcon3 = rootView.findViewById(R.id.iv_gift_icon3);
        giftIcon4 = rootView.findViewById(R.id.iv_gift_icon4);
        giftIcon5 = rootView.findViewById(R.id.iv_gift_icon5);
        giftIcon6 = rootView.findViewById(R.id.iv_gift_icon6);
        giftIcon7 = rootView.findViewById(R.id.iv_gift_icon7);
        exchangeTitle1 = rootView.findViewById(R.id.tv_exchange_title_1);
        exchangePrice1 = rootView.findViewById(R.id.tv_exchange_price_1);
        exchangeTitle2 = rootView.findViewById(R.id.tv_exchange_title_2);
        exchangePrice2 = rootView.findViewById(R.id.tv_exchange_price_2);
        exchangeTitle3 = rootView.findViewById(R.id.tv_exchange_title_3);
        exchangePrice3 = rootView.findViewById(R.id.tv_exchange_price_3);
        exchangeTitle4 = rootView.findViewById(R.id.tv_exchange_title_4);
        exchangePrice4 = rootView.findViewById(R.id.tv_exchange_price_4);
        exchangeCount4 = rootView.findViewById(R.id.tv_exchange_count_4);
        exchangeTitle5 = rootView.findViewById(R.id.tv_exchange_title_5);
        exchangePrice5 = rootView.findViewById(R.id.tv_exchange_price_5);
        exchangeCount5 = rootView.findViewById(R.id.tv_exchange_count_5);
        exchangeTitle6 = rootView.findViewById(R.id.tv_exchange_title_6);
        exchangePrice6 = rootView.findViewById(R.id.tv_exchange_price_6);
        exchangeCount6 = rootView.findViewById(R.id.tv_exchange_count_6);
        exchangeTitle7 = rootView.findViewById(R.id.tv_exchange_title_7);
        exchangePrice7 = rootView.findViewById(R.id.tv_exchange_price_7);
        exchangeCount7 = rootView.findViewById(R.id.tv_exchange_count_7);
        // All seven item rows share this as their click listener, and onClick tells them apart by
        // view id.
        giftRow1 = rootView.findViewById(R.id.rl_gift_1);
        giftRow2 = rootView.findViewById(R.id.rl_gift_2);
        giftRow3 = rootView.findViewById(R.id.rl_gift_3);
        giftRow4 = rootView.findViewById(R.id.rl_gift_4);
        giftRow5 = rootView.findViewById(R.id.rl_gift_5);
        giftRow6 = rootView.findViewById(R.id.rl_gift_6);
        giftRow7 = rootView.findViewById(R.id.rl_gift_7);
        giftRow1.setOnClickListener(this);
        giftRow2.setOnClickListener(this);
        giftRow3.setOnClickListener(this);
        giftRow4.setOnClickListener(this);
        giftRow5.setOnClickListener(this);
        giftRow6.setOnClickListener(this);
        giftRow7.setOnClickListener(this);

        refreshData();
        loadExchangeItems();
    }

    /**
     * Builds the shared tip dialog on the first call only. Two-button confirmations report the
     * index stored by setCallbackIndex(), and that index picks the item key sent to
     * exchangeGift().
     */
    private void createTipDialog() {
        if (tipDialog == null) {
            tipDialog = new SgsOnlineTipDialog(context) {
                @Override
                public void onSingleConfirmed() {
                }

                @Override
                public void onDoubleConfirmed(int callbackIndex) {
                    // Indexes 1 to 7 map in order to zqfri, zqsec, zqthi, zqfou, zqfiv, zqsix and
                    // zqsev, matching the rl_gift_1 to rl_gift_7 cases in onClick. Any other index
                    // sends no request.
                    switch (callbackIndex) {
                        case 1: exchangeGift("zqfri"); break;
                        case 2: exchangeGift("zqsec"); break;
                        case 3: exchangeGift("zqthi"); break;
                        case 4: exchangeGift("zqfou"); break;
                        case 5: exchangeGift("zqfiv"); break;
                        case 6: exchangeGift("zqsix"); break;
                        case 7: exchangeGift("zqsev"); break;
                        default: break;
                    }
                }
            };
        }
    }

    /**
     * Passes the URL from the item list straight to the image view, which loads it.
     */
    private void loadImage(FrescoImage imageView, String url) {
        imageView.setImageURI(url);
    }

    /**
     * Hides the container but keeps rootView, so the next show() skips inflation and only fetches
     * data again.
     */
    private void hide() {
        container.setVisibility(View.GONE);
    }

    /**
     * Reads the container's visibility rather than rootView's, so it can return true before the
     * layout has ever been inflated.
     */
    public boolean isVisible() {
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * The container is made visible before the requests go out, so on a slow network it shows the
     * last values or the layout defaults until the responses arrive.
     */
    public void show() {
        if (rootView == null) {
            inflateView();
        }
        container.setVisibility(View.VISIBLE);
        refreshData();
        loadExchangeItems();
    }

    /**
     * Posts the current user's uid and redraws the four task rows, the two clue counters and the
     * bound-account fields from the response. It is called again after a claim, a failed bind, a
     * bind dialog dismiss and each timer tick.
     */
    public void refreshData() {
        String url = ApiUrls.sgsTaskPageUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        // The uid comes from the shared preferences key "user_uid"; every request in this class
        // that sends a uid reads it the same way.
        params.put("uid", AppPrefs.getInstance().getString("user_uid"));
        HttpClient.post(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int errorCode, String msg) {
                showMessage(msg);
            }

            @SuppressLint("StringFormatInvalid")
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                //看直播任务
                int watchPreReward = data.getJSONObject("watch").getInt("preReward");
                int watchSeconds = data.getJSONObject("watch").getInt("watchedSeconds");
                int watchActReward = data.getJSONObject("watch").getInt("actReward");
                remainingSeconds = watchSeconds;
                // Once actReward reaches 2 the watch row shows the claimed state whatever the
                // watched time, and no refresh timer is armed.
                if (watchActReward == 2) {
                    watchGet.setClickable(false);
                    watchGet.setText("已领取");
                    watchGetText.setText(String.format(watchGetText.getText().toString(), 2));
                    watchGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                } else {
                    // The watch thresholds are 30 * 60 = 1800 seconds and 60 * 60 = 3600 seconds.
                    // Only at 3600 or above does the claim button become clickable.
                    if (watchSeconds < 30 * 60) {
                        watchGet.setClickable(false);
                        watchGet.setText("领取");
                        watchGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                        watchGetText.setText(String.format(watchGetText.getText().toString(), 0));
                        watchGetText.setText("观看直播达到30/60分钟(0/2)");
                        // The delay lands one second past the 30-minute mark: for watchSeconds
                        // 1000 it is (1800 + 1 - 1000) * 1000 = 801000 ms, after which
                        // refreshData() runs again and moves the row into the next range.
                        startRefreshTimer((30 * 60 + 1 - watchSeconds) * 1000);
                    }
                    // In this range the first threshold has been passed, so the row shows 1/2 and
                    // still cannot be clicked.
                    if (watchSeconds < 60 * 60 && watchSeconds >= 30 * 60) {
                        watchGet.setClickable(false);
                        watchGet.setText("领取");
                        watchGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                        watchGetText.setText("观看直播达到30/60分钟(1/2)");
                        // For watchSeconds 2000 the delay is (3600 + 1 - 2000) * 1000 = 1601000
                        // ms, one second past the 60-minute mark. The largest possible product,
                        // 3601 * 1000, fits in an int before it widens to long.
                        startRefreshTimer((60 * 60 + 1 - watchSeconds) * 1000);
                    }
                    // No timer is armed at or above 3600 seconds, so a Timer left from an earlier
                    // call goes on running until it fires or cancelRefresh() is called.
                    if (watchSeconds >= 60 * 60) {
                        watchGet.setClickable(true);
                        watchGet.setText("领取");
                        watchGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_get));
                        watchGetText.setText("观看直播达到30/60分钟(2/2)");
                    }
                }

                //发言任务
                int chatPreReward = data.getJSONObject("chat").getInt("preReward");
                int chatCounts = data.getJSONObject("chat").getInt("chatCounts");
                int chatActReward = data.getJSONObject("chat").getInt("actReward");
                // A chat actReward of 5 means the claimed state; otherwise the button becomes
                // clickable once chatCounts reaches 5.
                if (chatActReward == 5) {
                    chatGet.setClickable(false);
                    chatGet.setText("已领取");
                    chatGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                    chatGetText.setText("发送有效弹幕(5/5)");
                } else {
                    if (chatCounts >= 5) {
                        chatGet.setClickable(true);
                        chatGet.setText("领取");
                        chatGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_get));
                        chatGetText.setText("发送有效弹幕(5/5)");
                    } else {
                        chatGet.setClickable(false);
                        chatGet.setText("领取");
                        chatGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                        // The progress text shows the raw count, so chatCounts 3 shows "(3/5)". A
                        // count above 5 never gets here, because the branch above handles it.
                        chatGetText.setText("发送有效弹幕(" + chatCounts + "/5)");
                    }
                }

                //战旗币任务
                int coinPreReward = data.getJSONObject("coin").getInt("preReward");
                int coinCounts = data.getJSONObject("coin").getInt("coinCounts");
                int coinActReward = data.getJSONObject("coin").getInt("actReward");
                // The coin task uses 1 both as the claimed value of actReward and as the required
                // coinCounts.
                if (coinActReward == 1) {
                    coinGet.setClickable(false);
                    coinGet.setText("已领取");
                    coinGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                    coinGetText.setText("赠送一次战旗币礼物(1/1)");
                } else {
                    if (coinCounts >= 1) {
                        coinGet.setClickable(true);
                        coinGet.setText("领取");
                        coinGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_get));
                        coinGetText.setText("赠送一次战旗币礼物(1/1)");
                    } else {
                        coinGet.setClickable(false);
                        coinGet.setText("领取");
                        coinGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                        // For example coinCounts 0 shows "(0/1)" with the button disabled.
                        coinGetText.setText("赠送一次战旗币礼物(" + coinCounts + "/1)");
                    }
                }

                //金币任务
                int goldPreReward = data.getJSONObject("gold").getInt("preReward");
                int goldCounts = data.getJSONObject("gold").getInt("goldCounts");
                int goldActReward = data.getJSONObject("gold").getInt("actReward");

                // The gold task uses 2 both as the claimed value of actReward and as the required
                // goldCounts; goldCounts 1 shows "(1/2)".
                if (goldActReward == 2) {
                    goldGet.setClickable(false);
                    goldGet.setText("已领取");
                    goldGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                    goldGetText.setText("赠送一次金币礼物(2/2)");
                } else {
                    if (goldCounts >= 2) {
                        goldGet.setClickable(true);
                        goldGet.setText("领取");
                        goldGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_get));
                        goldGetText.setText("赠送一次金币礼物(2/2)");
                    } else {
                        goldGet.setClickable(false);
                        goldGet.setText("领取");
                        goldGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                        goldGetText.setText("赠送一次金币礼物(" + goldCounts + "/2)");
                    }
                }

                //剩余线索数量
                int curNum = data.getInt("curNum");
                //本月份线索总数量
                int monthNum = data.getInt("monthNum");

                //账号绑定信息
                int isBind = data.getInt("isBind");
                // The clue counters are shown as received; exchangeGift() later overwrites clueHad
                // with the count returned after an exchange.
                clueMonth.setText(monthNum + "");
                clueHad.setText(curNum + "");

                // Copies the bound account into the public fields that requestReward() reads to
                // decide whether the bind dialog is needed.
                if (data.getJSONObject("bindInfo") != null &&
                        !TextUtils.isEmpty(data.getJSONObject("bindInfo").toString())) {
                    bindUid = data.getJSONObject("bindInfo").getString("uid");
                    bindAid = data.getJSONObject("bindInfo").getInt("aid");
                    bindAccount = data.getJSONObject("bindInfo").getString("account");
                }
                showMessage(msg);
            }
        });
    }

    /**
     * Claims a reward; if no account is bound yet, asks for account and server first.
     */
    private void requestReward(final String type) {
        // Unbound means bindAid is still 0 or no account string has arrived, from refreshData() or
        // from bindAccountServer().
        if (bindAid == 0 || bindAccount == null) {
            // When a server list from an earlier fetch exists and the dialog was already built,
            // the dialog is shown at once; the fetch below still runs and refreshes its data.
            if (serversJson != null) {
                if (!TextUtils.isEmpty(serversJson.toString())) {
                    if (bindDialog != null) {
                        bindDialog.show();
                    }
                }
            }
            // The server list is fetched again on every unbound claim, so the dialog always
            // receives the latest list.
            String url = ApiUrls.sgsServerListWithGameUrl("13");
            HttpClient.get(url, new HttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject data, String msg) {
                    try {
                        serversJson = data.getJSONObject("servers");
                        // Only the first successful fetch creates the dialog; later fetches reuse
                        // it and replace its server data and listeners.
                        if (bindDialog == null) {
                            bindDialog = new SgsOnlineBindCountAndServerDialog(context);
                        }
                        bindDialog.setServerData(serversJson);
                        // Closing the dialog, whether by submit or by cancel, fetches task state
                        // again, which also restores the clickable state of the button onClick
                        // disabled.
                        bindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                refreshData();
                            }
                        });
                        // The submit listener captures this call's type, so the claim made after
                        // binding is for the button that opened the dialog.
                        bindDialog.setSubmitClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String aid = bindDialog.getSelectedServerId();
                                String account = bindDialog.getAccount();
                                String confirmAccount = bindDialog.getConfirmAccount();
                                // Account and confirmation are checked in order: both blank, then
                                // mismatch. Each failure shows a toast and returns with the dialog
                                // still open.
                                if (AccountValidator.allBlank(account, confirmAccount)) {
                                    Toast toast = Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_message_account_empty, Toast.LENGTH_SHORT);
                                    toast.show();
                                    return;
                                } else if (!account.equals(confirmAccount)) {
                                    Toast toast = Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_message_account_error, Toast.LENGTH_SHORT);
                                    toast.show();
                                    return;
                                }
                                // The server choice is checked only after the account fields pass,
                                // so a blank account is reported before a missing server.
                                if (AccountValidator.isBlank(aid)) {
                                    Toast toast = Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_message_server_empty, Toast.LENGTH_SHORT);
                                    toast.show();
                                    return;
                                } else {
                                    // bindAccountServer() claims the reward itself once the bind
                                    // succeeds, so nothing else calls claimReward() on this path.
                                    bindAccountServer(type, account, "" + aid);
                                }
                                bindDialog.dismiss();
                            }
                        });
                        bindDialog.show();
                    } catch (JSONException e) {
                        Toast toast = Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_fail, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            });
            // An unbound user never reaches claimReward() directly; the claim resumes only through
            // the bind dialog's submit.
            return;
        }
        claimReward(type);
    }

    /**
     * 领取奖励 type:希望领取的积分种类:watch/chat/coin/gold;
     */
    public void claimReward(final String type) {
        // Each call sends a single claim for the given type, and the response decides whether
        // another call is made.
        String url = ApiUrls.sgsRewardListPageUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", AppPrefs.getInstance().getString("user_uid"));
        params.put("type", type);
        HttpClient.post(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int errorCode, String msg) {
                // A failure shows the server message in a single-button tip, then fetches task
                // state again so the button disabled in onClick gets its real state back.
                createTipDialog();
                tipDialog.setTwoButtonMode(false);
                tipDialog.setArticle("" + msg);
                tipDialog.show();
                refreshData();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                int curNum = data.getInt("curNum");
                int monthNum = data.getInt("monthNum");
                int remainReward = data.getInt("remainReward");
                int actReward = data.getInt("actReward");
                // remainReward is treated as the number of claims still pending for this type. At
                // 0 the success tip is shown and the rows are refreshed.
                if (remainReward == 0) {
                    createTipDialog();
                    tipDialog.setTwoButtonMode(false);
                    tipDialog.setArticle("领取成功!");
                    tipDialog.show();
                    refreshData();
                } else {
                    // With a nonzero remainReward the same type is claimed again at once. This
                    // repeats until the server returns 0 or the request fails, and there is no cap
                    // on the number of rounds.
                    claimReward(type);
                }
            }
        });
    }

    /**
     * 兑换商品 type:商品种类:zqfri/zqsec/zqthi/zqfou/zqfiv/zqsix/zqsev
     */
    private void exchangeGift(String type) {
        // Sends the exchange for one item key after the user confirms in the tip dialog; the key
        // comes from the index switch in createTipDialog().
        String url = ApiUrls.sgsExchangeUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", AppPrefs.getInstance().getString("user_uid"));
        params.put("type", type);
        HttpClient.post(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int errorCode, String msg) {
                createTipDialog();
                tipDialog.setTwoButtonMode(false);
                tipDialog.setArticle("" + msg);
                tipDialog.show();
            }

            @SuppressLint("StringFormatInvalid")
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // Only the clue counter is updated from the response; the item list and task rows
                // are not fetched again after an exchange.
                int curNum = data.getInt("curNum");
                clueHad.setText(curNum + "");
                createTipDialog();
                tipDialog.setTwoButtonMode(false);
                tipDialog.setArticle("" + "兑换成功!");
                tipDialog.show();
            }
        });
    }

    /**
     * 绑定服务器
     */
    public void bindAccountServer(final String type, String account,String aid) {
        // Posts the uid, account and server id, and on success continues into claimReward() for
        // the reward type that opened the bind dialog.
        String url = ApiUrls.bindServerUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", AppPrefs.getInstance().getString("user_uid"));
        params.put("account", account);
        params.put("aid", ""+aid);
        HttpClient.post(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int errorCode, String msg) {
                Toast toast = Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT);
                toast.show();
                refreshData();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // The panel's bound-account fields are replaced with what the server returns
                // rather than with the submitted values.
                bindAccount = data.getString("account");
                bindAid = data.getInt("aid");
                // The claim goes ahead only if the server reports a nonzero aid and an account,
                // the same test requestReward() uses.
                if (bindAid != 0 && bindAccount != null) {
                    claimReward(type);
                }
            }
        });
    }

    /**
     * 检查是否已经绑定账号
     */
    public boolean checkBind() {
        // Sends only the uid to the same endpoint that bindAccountServer() uses.
        String url = ApiUrls.bindServerUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", AppPrefs.getInstance().getString("user_uid"));
        HttpClient.post(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int errorCode, String msg) {
                showMessage(msg);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                int isBind = data.getInt("isBind");
                showMessage(msg);
            }
        });
        return false;
    }

    private void showMessage(String msg) {
    }

    /**
     * The room name passed to the constructor is the name this object reports as a GiftPageSource.
     */
    @Override
    public String getName() {
        return roomName;
    }

    /**
     * The remaining GiftPageSource methods return fixed values; the panel's items come from
     * loadExchangeItems(), not from these methods.
     */
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public List<SGSGiftInfo> getGiftList() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Dispatch uses view ids from the inflated layout, so every view given this listener in
        // inflateView() needs a case here.
        int id = v.getId();
        switch (id) {
            case R.id.room_gift_close:
                hide();
                break;
            // The two tab cases swap both button backgrounds and layout visibilities together, so
            // exactly one tab appears selected and shown at a time.
            case R.id.btn_sgs_online_exchange:
                getButton.setBackgroundResource(R.drawable.sgs_online_gift_title_switch_get_unselected);
                exchangeButton.setBackgroundResource(R.drawable.sgs_online_gift_title_switch_exchange_selected);
                getLayout.setVisibility(View.GONE);
                exchangeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sgs_online_get:
                getButton.setBackgroundResource(R.drawable.sgs_online_gift_title_switch_get_selected);
                exchangeButton.setBackgroundResource(R.drawable.sgs_online_gift_title_switch_exchange_unselected);
                getLayout.setVisibility(View.VISIBLE);
                exchangeLayout.setVisibility(View.GONE);
                break;
            // Each item row opens the shared tip dialog in two-button mode with a confirmation
            // text and an index from 1 to 7. The index must keep matching the switch in
            // createTipDialog(), or a confirmation would exchange a different item.
            case R.id.rl_gift_1:
                createTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费5条线索,探索朱砂*1.");
                tipDialog.setCallbackIndex(1);
                tipDialog.show();
                break;
            case R.id.rl_gift_2:
                createTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费5条线索,探索银两*10.");
                tipDialog.setCallbackIndex(2);
                tipDialog.show();
                break;
            case R.id.rl_gift_3:
                createTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费110条线索,探索500元宝抵价券.");
                tipDialog.setCallbackIndex(3);
                tipDialog.show();
                break;
            case R.id.rl_gift_4:
                createTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费220条线索,探索三国杀形象秀:调皮的伯约.");
                tipDialog.setCallbackIndex(4);
                tipDialog.show();
                break;
            case R.id.rl_gift_5:
                createTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费220条线索,探索三国杀形象秀:愤怒的士季.");
                tipDialog.setCallbackIndex(5);
                tipDialog.show();
                break;
            case R.id.rl_gift_6:
                createTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费220条线索,探索三国杀形象秀:战旗飘飘.");
                tipDialog.setCallbackIndex(6);
                tipDialog.show();
                break;
            case R.id.rl_gift_7:
                createTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费220条线索,探索三国杀形象秀:残阳如血.");
                tipDialog.setCallbackIndex(7);
                tipDialog.show();
                break;
            // Each claim button is disabled right after the request starts, to block repeat taps.
            // refreshData(), run after the claim, a failure or a bind dialog dismiss, sets it
            // again from server state.
            case R.id.tv_watch_get:
                this.requestReward("watch");
                watchGet.setClickable(false);
                break;
            case R.id.tv_chat_get:
                this.requestReward("chat");
                chatGet.setClickable(false);
                break;
            case R.id.tv_coin_get:
                this.requestReward("coin");
                coinGet.setClickable(false);
                break;
            case R.id.tv_gold_get:
                this.requestReward("gold");
                goldGet.setClickable(false);
                break;
            default:
                break;
        }
    }

    /**
     * 从服务器获取兑换商品列表.
     */
    public void loadExchangeItems() {
        // Sends an empty parameter map; the response holds one object per item key, zqfri to
        // zqsev.
        String url = ApiUrls.sanguoshaListPageUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        HttpClient.post(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int errorCode, String msg) {
                showMessage(msg);
            }

            @SuppressLint("StringFormatInvalid")
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // Each item's fields are read from the response with getJSONObject and getString
                // or getInt, so a missing key or field throws JSONException and leaves every later
                // row unfilled.
                String name1 = data.getJSONObject("zqfri").getString("name");
                int price1 = data.getJSONObject("zqfri").getInt("price");
                String img1 = data.getJSONObject("zqfri").getString("img");

                exchangeTitle1.setText(name1);
                exchangePrice1.setText(price1 + "线索");
                loadImage(giftIcon1, img1);

                String name2 = data.getJSONObject("zqsec").getString("name");
                int price2 = data.getJSONObject("zqsec").getInt("price");
                String img2 = data.getJSONObject("zqsec").getString("img");

                exchangeTitle2.setText(name2);
                exchangePrice2.setText(price2 + "线索");
                loadImage(giftIcon2, img2);

                String name3 = data.getJSONObject("zqthi").getString("name");
                int price3 = data.getJSONObject("zqthi").getInt("price");
                String img3 = data.getJSONObject("zqthi").getString("img");

                exchangeTitle3.setText(name3);
                exchangePrice3.setText(price3 + "线索");
                loadImage(giftIcon3, img3);

                // Items 4 to 7 also carry a remaining count, shown as "剩余:" followed by the
                // number; items 1 to 3 have no count field.
                String name4 = data.getJSONObject("zqfou").getString("name");
                int price4 = data.getJSONObject("zqfou").getInt("price");
                int count4 = data.getJSONObject("zqfou").getInt("count");
                String img4 = data.getJSONObject("zqfou").getString("img");

                exchangeTitle4.setText(name4);
                exchangePrice4.setText(price4 + "线索");
                exchangeCount4.setText("剩余:" + count4);
                loadImage(giftIcon4, img4);

                String name5 = data.getJSONObject("zqfiv").getString("name");
                int price5 = data.getJSONObject("zqfiv").getInt("price");
                int count5 = data.getJSONObject("zqfiv").getInt("count");
                String img5 = data.getJSONObject("zqfiv").getString("img");

                exchangeTitle5.setText(name5);
                exchangePrice5.setText(price5 + "线索");
                exchangeCount5.setText("剩余:" + count5);
                loadImage(giftIcon5, img5);

                String name6 = data.getJSONObject("zqsix").getString("name");
                int price6 = data.getJSONObject("zqsix").getInt("price");
                int count6 = data.getJSONObject("zqsix").getInt("count");
                String img6 = data.getJSONObject("zqsix").getString("img");

                exchangeTitle6.setText(name6);
                exchangePrice6.setText(price6 + "线索");
                exchangeCount6.setText("剩余:" + count6);
                loadImage(giftIcon6, img6);

                String name7 = data.getJSONObject("zqsev").getString("name");
                int price7 = data.getJSONObject("zqsev").getInt("price");
                int count7 = data.getJSONObject("zqsev").getInt("count");
                String img7 = data.getJSONObject("zqsev").getString("img");

                exchangeTitle7.setText(name7);
                exchangeCount7.setText("剩余:" + count7);
                exchangePrice7.setText(price7 + "线索");
                loadImage(giftIcon7, img7);
            }
        });
    }

    /**
     * Posts an empty parameter map, and its result only reaches showMessage(); no view is changed.
     */
    public void loadNotice() {
        String url = ApiUrls.sgsResUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        HttpClient.post(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int errorCode, String msg) {
                showMessage(msg);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                showMessage(msg);
            }
        });
    }

}
