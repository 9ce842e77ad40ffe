/*
 * Runs the overlay's data flow: show inflates the layout once, then refreshGiftState and
 * loadGiftList fill it from server responses, and every tap lands in onClick. A task claim goes
 * straight to claimReward when a game account is known, and otherwise goes through
 * BindServerCallback, the bind dialog and bindGameAccount, which claims on success. Exchange taps
 * open the shared tip dialog, and its confirmation turns the row index into a gift key for
 * sendExchangeRequest. A Timer posts to a main-looper Handler, so the task state is fetched again
 * once the next watch-time threshold passes.
 */
package app.live.popup;

import android.content.Context;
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
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.dialog.SgsOnlineBindCountAndServerDialog;
import com.teltaria.zhanqiAndroid.dialog.SgsOnlineTipDialog;

import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.SettingsStore;
import app.util3.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

// Live-room panel for the SGS online event: a task tab whose rewards earn clues, and an
// exchange tab where the clues are spent on gifts.
public class GiftPanel implements RoomChatFragment.SGSGiftProvider, View.OnClickListener {

    // Handler message sent when the watch-time countdown expires.
    public static final int MSG_REFRESH = 17;

    // The overlay container the panel is shown in.
    public ViewGroup container;
    /**
     * Returned by getName for RoomChatFragment.SGSGiftProvider; it is taken from the constructor's
     * name argument.
     */
    public String panelName;
    /**
     * The container's context, used for the Handler's main looper, colour resources, toasts and
     * both dialogs.
     */
    public Context context;
    /**
     * Bound to the main looper, so a refresh triggered from the Timer's thread touches views on
     * the UI thread.
     */
    public Handler refreshHandler;

    /**
     * Stays null until inflateView runs; show checks it so that the layout is inflated only on the
     * first call.
     */
    public View rootView;
    public TextView monthClueNo;
    public TextView hadClueNo;
    public TextView btnClose;
    /**
     * Claim buttons of the four tasks; only refreshGiftState makes one clickable, and only when
     * the server reports that task as claimable.
     */
    public TextView goldGet;
    public TextView coinGet;
    public TextView chatGet;
    public TextView watchGet;
    /**
     * Progress labels beside the claim buttons; each refresh rewrites them with the current count
     * and total.
     */
    public TextView goldGetText;
    public TextView coinGetText;
    public TextView chatGetText;
    public TextView watchGetText;
    public Button getTab;
    public Button exchangeTab;
    public LinearLayout getLayout;
    public LinearLayout exchangeLayout;
    public LinearLayout tabTaskBtnBar;
    public FrescoImage giftIcon1;
    public FrescoImage giftIcon2;
    public FrescoImage giftIcon3;
    public FrescoImage giftIcon4;
    public FrescoImage giftIcon5;
    public FrescoImage giftIcon6;
    public FrescoImage giftIcon7;
    /**
     * Title, price and, for rows 4 to 7, remaining-count views of the seven exchange rows;
     * loadGiftList fills row n from the nth gift key.
     */
    public TextView exchangeTitle1;
    public TextView exchangePrice1;
    public TextView exchangeTitle2;
    public TextView exchangePrice2;
    public TextView exchangeTitle3;
    public TextView exchangePrice3;
    public TextView exchangeTitle4;
    public TextView exchangePrice4;
    public TextView exchangeCount4;
    public TextView exchangeTitle5;
    public TextView exchangePrice5;
    public TextView exchangeCount5;
    public TextView exchangeTitle6;
    public TextView exchangePrice6;
    public TextView exchangeCount6;
    public TextView exchangeTitle7;
    public TextView exchangeCount7;
    public TextView exchangePrice7;
    /**
     * Clickable exchange rows; onClick turns each into option index 1 to 7 on the tip dialog.
     */
    public RelativeLayout giftRow1;
    public RelativeLayout giftRow2;
    public RelativeLayout giftRow3;
    public RelativeLayout giftRow4;
    public RelativeLayout giftRow5;
    public RelativeLayout giftRow6;
    public RelativeLayout giftRow7;
    /**
     * Created lazily by ensureTipDialog and shared by exchange confirmations, claim results and
     * error messages. Each use therefore sets its own button mode and text before show.
     */
    public SgsOnlineTipDialog tipDialog;
    /**
     * Created by BindServerCallback on the first server-list response and reused after that.
     */
    public SgsOnlineBindCountAndServerDialog bindDialog;
    // Server list used by the bind dialog.
    public JSONObject servers;
    public JSONObject dataJson;
    public String bindUid;
    /**
     * Together with bindAccount, this is the bound-account test in handleGiftClaim: 0 here or a
     * null account means the bind dialog is needed. Both fields are set from bindInfo in
     * refreshGiftState and from the bind response.
     */
    public int bindAid = 0;
    public String bindAccount;
    public int watchSeconds;
    /**
     * The pending watch countdown; scheduleRefresh replaces it and cancelRefresh stops it.
     */
    public Timer claimTimer;
    public TimerTask claimTask;

    /**
     * The constructor only wires the touch shield and the refresh handler; the views are created
     * later, by show.
     */
    public GiftPanel(@NonNull String name, @NonNull String panelHost, @NonNull ViewGroup container) {
        this.container = container;
        this.panelName = name;
        this.context = container.getContext();

        // Swallow touches so they don't reach the views below the panel.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Re-fetches the task state when the watch-time countdown expires.
        refreshHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only MSG_REFRESH, which scheduleRefresh's TimerTask sends, triggers work; other
                // message codes are ignored.
                if (msg.what == MSG_REFRESH) {
                    refreshGiftState();
                }
            }
        };
    }

    /**
     * These static accessors let BindServerCallback and BindConfirmListener read and replace the
     * panel's server list, bind dialog and context. Each setter returns the value it stored.
     */
    public static JSONObject getServers(GiftPanel panel) {
        return panel.servers;
    }

    public static JSONObject setServers(GiftPanel panel, JSONObject servers) {
        panel.servers = servers;
        return servers;
    }

    public static SgsOnlineBindCountAndServerDialog getBindDialog(GiftPanel panel) {
        return panel.bindDialog;
    }

    public static SgsOnlineBindCountAndServerDialog setBindDialog(GiftPanel panel, SgsOnlineBindCountAndServerDialog dialog) {
        panel.bindDialog = dialog;
        return dialog;
    }

    public static Context getPanelContext(GiftPanel panel) {
        return panel.context;
    }

    @Override
    public String getName() {
        return panelName;
    }

    @Override
    public List<SGSGiftInfo> getGiftInfos() {
        // With null here, this provider supplies no gift list; the three methods below likewise
        // report a fixed 0, false and 0.
        return null;
    }

    @Override
    public int getSelectedIndex() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Exchange rows open a confirmation, task buttons start a claim, tab buttons swap layouts,
        // and the close button hides the panel.
        switch (view.getId()) {

            case R.id.rl_gift_1:

                // Each row reuses the one tip dialog, so mode, text and callback index are set
                // anew. The index is what onDoubleConfirmed turns into a gift key; for example,
                // this row sets 1, which sends zqfri.
                ensureTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费5条线索,探索朱砂*1.");
                tipDialog.setCallbackIndex(1);
                tipDialog.show();
                break;

            case R.id.rl_gift_2:

                ensureTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费5条线索,探索银两*10.");
                tipDialog.setCallbackIndex(2);
                tipDialog.show();
                break;
            case R.id.rl_gift_3:

                ensureTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费110条线索,探索500元宝抵价券.");
                tipDialog.setCallbackIndex(3);
                tipDialog.show();
                break;
            case R.id.rl_gift_4:

                ensureTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费220条线索,探索三国杀形象秀:调皮的伯约.");
                tipDialog.setCallbackIndex(4);
                tipDialog.show();
                break;
            case R.id.rl_gift_5:

                ensureTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费220条线索,探索三国杀形象秀:愤怒的士季.");
                tipDialog.setCallbackIndex(5);
                tipDialog.show();
                break;
            case R.id.rl_gift_6:

                ensureTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费220条线索,探索三国杀形象秀:战旗飘飘.");
                tipDialog.setCallbackIndex(6);
                tipDialog.show();
                break;
            case R.id.rl_gift_7:

                ensureTipDialog();
                tipDialog.setTwoButtonMode(true);
                tipDialog.setArticle("   您是否愿意花费220条线索,探索三国杀形象秀:残阳如血.");
                tipDialog.setCallbackIndex(7);
                tipDialog.show();
                break;

            case R.id.room_gift_close:
                hideView();
                break;
            // The button is disabled right after the claim starts, so a second tap cannot send
            // another request. Later refreshes set its clickability again from the server counts.
            // The same words name the task sections that refreshGiftState reads.
            case R.id.tv_watch_get:
                handleGiftClaim("watch");
                watchGet.setClickable(false);
                break;
            case R.id.tv_chat_get:
                handleGiftClaim("chat");
                chatGet.setClickable(false);
                break;
            case R.id.tv_coin_get:
                handleGiftClaim("coin");
                coinGet.setClickable(false);
                break;
            case R.id.tv_gold_get:
                handleGiftClaim("gold");
                goldGet.setClickable(false);
                break;
            // Exactly one tab layout is visible at a time, and the two tab backgrounds swap
            // between their selected and unselected images; inflateView starts on the task tab.
            case R.id.btn_sgs_online_exchange:

                getTab.setBackgroundResource(R.drawable.sgs_online_gift_title_switch_get_unselected);
                exchangeTab.setBackgroundResource(R.drawable.sgs_online_gift_title_switch_exchange_selected);
                getLayout.setVisibility(View.GONE);
                exchangeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sgs_online_get:

                getTab.setBackgroundResource(R.drawable.sgs_online_gift_title_switch_get_selected);
                exchangeTab.setBackgroundResource(R.drawable.sgs_online_gift_title_switch_exchange_unselected);
                getLayout.setVisibility(View.VISIBLE);
                exchangeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    // Stops the watch-time countdown.
    public void cancelRefresh() {
        // Nulling the field lets scheduleRefresh build a new Timer, because a java.util.Timer
        // rejects new tasks after cancel.
        if (claimTimer != null) {
            claimTimer.cancel();
            claimTimer = null;
        }
    }

    // Requests the bind status; the result is not used and the method always returns false.
    public boolean checkBindStatus() {
        String url = ApiUrls.getSgsBind();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SettingsStore.getInstance().getStringValue("user_uid"));

        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                setTipMessage(message);
            }

            @Override
            public void onSuccess(JSONObject resp, String rawText) throws JSONException {
                int isBind = resp.getInt("isBind");
                setTipMessage(rawText);
            }
        });
        return false;
    }

    // Claims a task reward directly when a game account is bound; otherwise loads the
    // server list and opens the bind dialog.
    private void handleGiftClaim(String typeString) {
        // With no bound account, the bind flow runs instead of the claim.
        if (bindAid == 0 || bindAccount == null) {
            // When there are no servers or no dialog yet, the list is fetched and
            // BindServerCallback creates and shows the dialog. Otherwise the existing dialog opens
            // at once, and the same fetch renews its server data and its listeners for this task
            // type.
            if (servers == null || TextUtils.isEmpty(servers.toString()) || bindDialog == null) {
                HttpHelper.getUrl(ApiUrls.getSgsServerList("13"), new BindServerCallback(this, typeString));
            } else {
                bindDialog.show();
                HttpHelper.getUrl(ApiUrls.getSgsServerList("13"), new BindServerCallback(this, typeString));
            }
        } else {
            // With an account already bound, the dialog is skipped and the reward is claimed under
            // the task key.
            claimReward(typeString);
        }
    }

    // Fetches the task progress and updates the claim buttons, clue counters and bind info.
    public void refreshGiftState() {
        // Called from show, after inflating, from the countdown handler, when the bind dialog
        // closes and after claim and bind outcomes. The buttons and counters therefore follow the
        // server's latest counts.
        String url = ApiUrls.getSgsTask();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SettingsStore.getInstance().getStringValue("user_uid"));

        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                setTipMessage(message);
            }

            @Override
            public void onSuccess(JSONObject data, String rawText) throws JSONException {
                // In every task section, actReward equal to the task's total marks it fully
                // claimed. The totals are 2 for watch, 5 for chat, 1 for coin and 2 for gold.
                int watchPreReward = data.getJSONObject("watch").getInt("preReward");
                int watchedSeconds = data.getJSONObject("watch").getInt("watchedSeconds");
                int watchActReward = data.getJSONObject("watch").getInt("actReward");
                watchSeconds = watchedSeconds;
                // With both watch rewards claimed, the button stays disabled and no countdown is
                // scheduled.
                if (watchActReward == 2) {
                    watchGet.setClickable(false);
                    watchGet.setText("已领取");

                    watchGetText.setText(String.format(watchGetText.getText().toString(), 2));

                    watchGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                } else {
                    // The three checks cover under 1800 s, 1800 to 3599 s, and 3600 s upward, so
                    // exactly one of them runs; only the last makes the button clickable.
                    if (watchedSeconds < 1800) {
                        watchGet.setClickable(false);
                        watchGet.setText("领取");
                        watchGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                        watchGetText.setText(String.format(watchGetText.getText().toString(), 0));

                        watchGetText.setText("观看直播达到30/60分钟(0/2)");
                        // Start a count down task. Countdown duration: rewards time - now
                        long seconds = (1800 + 1 - watchedSeconds) * 1000;
                        // The delay lands one second past the 30-minute mark. At 1200 watched
                        // seconds it is (1801 - 1200) * 1000 = 601000 ms; then the handler
                        // refreshes and the next range applies.
                        scheduleRefresh(seconds);
                    }
                    if (watchedSeconds < 3600 && watchedSeconds >= 1800) {
                        watchGet.setClickable(false);
                        watchGet.setText("领取");
                        watchGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));

                        watchGetText.setText("观看直播达到30/60分钟(1/2)");
                        // Start a count down task. Countdown duration: rewards time - now
                        long seconds = (3600 + 1 - watchedSeconds) * 1000;
                        // The same scheme applies to the 60-minute mark; for example, 2500 watched
                        // seconds gives (3601 - 2500) * 1000 = 1101000 ms.
                        scheduleRefresh(seconds);
                    }
                    // From 3600 s the watch reward can be claimed, and no further countdown is
                    // scheduled from this branch.
                    if (watchedSeconds >= 3600) {
                        watchGet.setClickable(true);
                        watchGet.setText("领取");
                        watchGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_get));

                        watchGetText.setText("观看直播达到30/60分钟(2/2)");
                    }
                }

                int chatPreReward = data.getJSONObject("chat").getInt("preReward");
                int chatCount = data.getJSONObject("chat").getInt("chatCounts");
                int chatActReward = data.getJSONObject("chat").getInt("actReward");
                // Each task has three states: fully claimed (actReward at the total), ready (count
                // reached, button enabled), or in progress. In the last state the label shows
                // count/total; for example, chatCount 3 shows (3/5) with the button disabled.
                if (chatActReward == 5) {
                    chatGet.setClickable(false);
                    chatGet.setText("已领取");
                    chatGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));

                    chatGetText.setText("发送有效弹幕(5/5)");
                } else if (chatCount >= 5) {
                    chatGet.setClickable(true);
                    chatGet.setText("领取");
                    chatGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_get));

                    chatGetText.setText("发送有效弹幕(5/5)");
                } else {
                    chatGet.setClickable(false);
                    chatGet.setText("领取");
                    chatGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                    chatGetText.setText("发送有效弹幕(" + chatCount + "/5)");
                }

                int coinPreReward = data.getJSONObject("coin").getInt("preReward");
                int coinCount = data.getJSONObject("coin").getInt("coinCounts");
                int coinActReward = data.getJSONObject("coin").getInt("actReward");
                // Coin follows the chat pattern with a total of 1, so one counted gift makes the
                // button clickable.
                if (coinActReward == 1) {
                    coinGet.setClickable(false);
                    coinGet.setText("已领取");
                    coinGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                    coinGetText.setText("赠送一次战旗币礼物(1/1)");
                } else if (coinCount >= 1) {
                    coinGet.setClickable(true);
                    coinGet.setText("领取");
                    coinGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_get));

                    coinGetText.setText("赠送一次战旗币礼物(1/1)");
                } else {
                    coinGet.setClickable(false);
                    coinGet.setText("领取");
                    coinGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                    coinGetText.setText("赠送一次战旗币礼物(" + coinCount + "/1)");
                }

                int goldPreReward = data.getJSONObject("gold").getInt("preReward");
                int goldCount = data.getJSONObject("gold").getInt("goldCounts");
                int goldActReward = data.getJSONObject("gold").getInt("actReward");
                // Gold follows the same pattern with a total of 2; goldCount 1 shows (1/2) and
                // keeps the button disabled.
                if (goldActReward == 2) {
                    goldGet.setClickable(false);
                    goldGet.setText("已领取");
                    goldGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                    goldGetText.setText("赠送一次金币礼物(2/2)");
                } else if (goldCount >= 2) {
                    goldGet.setClickable(true);
                    goldGet.setText("领取");
                    goldGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_get));
                    goldGetText.setText("赠送一次金币礼物(2/2)");
                } else {
                    goldGet.setClickable(false);
                    goldGet.setText("领取");
                    goldGet.setTextColor(context.getResources().getColor(R.color.sgs_online_text_not_get));
                    goldGetText.setText("赠送一次金币礼物(" + goldCount + "/2)");
                }

                int curNum = data.getInt("curNum");
                int monthNum = data.getInt("monthNum");
                int isBind = data.getInt("isBind");
                // Both counters are shown as plain numbers; sendExchangeRequest later updates only
                // hadClueNo, from its own curNum.
                monthClueNo.setText(monthNum + "");
                hadClueNo.setText(curNum + "");

                // These are the fields handleGiftClaim tests, so once a refresh reports bindInfo,
                // later claims skip the bind dialog.
                if (data.getJSONObject("bindInfo") != null
                    && !TextUtils.isEmpty(data.getJSONObject("bindInfo").toString())) {
                    // Fill bind info.
                    bindUid = data.getJSONObject("bindInfo").getString("uid");
                    bindAid = data.getJSONObject("bindInfo").getInt("aid");
                    bindAccount = data.getJSONObject("bindInfo").getString("account");
                }

                setTipMessage(rawText);
            }
        });
    }

    // Fetches the exchangeable gifts and fills in their names, prices, remaining counts and icons.
    public void loadGiftList() {
        // No parameters are sent. The response holds one object per gift key, zqfri through zqsev,
        // in the same order as rows 1 to 7 and as the indices in ensureTipDialog.
        String url = ApiUrls.getSgsRes();
        Map<String, Object> params = new HashMap<>();
        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                setTipMessage(message);
            }

            @Override
            public void onSuccess(JSONObject data, String rawText) throws JSONException {
                /**
                 * zqfri查询
                 */
                String zqfriTitle = data.getJSONObject("zqfri").getString("name");
                // Each row shows the name, the price with the clue suffix, and an icon. A missing
                // key or field makes getJSONObject or getInt throw JSONException, which leaves the
                // later rows unfilled.
                int zqfriPrice = data.getJSONObject("zqfri").getInt("price");
                String zqfriImg = data.getJSONObject("zqfri").getString("img");
                exchangeTitle1.setText(zqfriTitle);
                exchangePrice1.setText(zqfriPrice + "线索");
                loadImage(giftIcon1, zqfriImg);

                /**
                 * zqsec查询
                 */
                String zqsecTitle = data.getJSONObject("zqsec").getString("name");
                int zqsecPrice = data.getJSONObject("zqsec").getInt("price");
                String zqsecImg = data.getJSONObject("zqsec").getString("img");
                exchangeTitle2.setText(zqsecTitle);
                exchangePrice2.setText(zqsecPrice + "线索");
                loadImage(giftIcon2, zqsecImg);

                /**
                 * zqthi查询
                 */
                String zqthiTitle = data.getJSONObject("zqthi").getString("name");
                int zqthiPrice = data.getJSONObject("zqthi").getInt("price");
                String zqthiImg = data.getJSONObject("zqthi").getString("img");
                exchangeTitle3.setText(zqthiTitle);
                exchangePrice3.setText(zqthiPrice + "线索");
                loadImage(giftIcon3, zqthiImg);

                /**
                 * zqfou查询
                 */
                String zqfouTitle = data.getJSONObject("zqfou").getString("name");
                int zqfouPrice = data.getJSONObject("zqfou").getInt("price");
                // A count is read only for rows 4 to 7, the rows that have a remaining-stock view.
                int zqfouCount = data.getJSONObject("zqfou").getInt("count");
                String zqfouImg = data.getJSONObject("zqfou").getString("img");
                exchangeTitle4.setText(zqfouTitle);
                exchangePrice4.setText(zqfouPrice + "线索");
                exchangeCount4.setText("剩余:" + zqfouCount);
                loadImage(giftIcon4, zqfouImg);

                /**
                 * zqfiv查询
                 */
                String zqfivTitle = data.getJSONObject("zqfiv").getString("name");
                int zqfivPrice = data.getJSONObject("zqfiv").getInt("price");
                int zqfivCount = data.getJSONObject("zqfiv").getInt("count");
                String zqfivImg = data.getJSONObject("zqfiv").getString("img");
                exchangeTitle5.setText(zqfivTitle);
                exchangePrice5.setText(zqfivPrice + "线索");
                exchangeCount5.setText("剩余:" + zqfivCount);
                loadImage(giftIcon5, zqfivImg);

                /**
                 * zqsix查询
                 */
                String zqsexTitle = data.getJSONObject("zqsix").getString("name");
                int zqsexPrice = data.getJSONObject("zqsix").getInt("price");
                int zqsexCount = data.getJSONObject("zqsix").getInt("count");
                String zqsexImg = data.getJSONObject("zqsix").getString("img");
                exchangeTitle6.setText(zqsexTitle);
                exchangePrice6.setText(zqsexPrice + "线索");
                exchangeCount6.setText("剩余:" + zqsexCount);
                loadImage(giftIcon6, zqsexImg);

                /**
                 * zqsev查询
                 */
                String zqsevTitle = data.getJSONObject("zqsev").getString("name");
                int zqsevPrice = data.getJSONObject("zqsev").getInt("price");
                int zqsevCount = data.getJSONObject("zqsev").getInt("count");
                String zqsevImg = data.getJSONObject("zqsev").getString("img");
                exchangeTitle7.setText(zqsevTitle);
                exchangeCount7.setText("剩余:" + zqsevCount);
                exchangePrice7.setText(zqsevPrice + "线索");
                loadImage(giftIcon7, zqsevImg);
            }
        });
    }

    /**
     * Judged only by the container's visibility; hideView hides the container but leaves rootView
     * in place for the next show.
     */
    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    public void requestConfig() {
        // This call uses the same endpoint as loadGiftList, also with no parameters. It only
        // passes the raw response or the error text to setTipMessage.
        HttpHelper.postWithParams(ApiUrls.getSgsRes(), new HashMap<>(), new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                setTipMessage(message);
            }

            @Override
            public void onSuccess(JSONObject data, String rawText) throws JSONException {
                setTipMessage(rawText);
            }
        });
    }

    // Shows the panel, inflating it on first use, and reloads its data.
    public void show() {
        // The null check means the layout is inflated once; later calls only unhide the container
        // and reload the task state and the gift list.
        if (rootView == null) {
            inflateView();
        }
        container.setVisibility(View.VISIBLE);
        refreshGiftState();
        loadGiftList();
    }

    // Binds the game account on the chosen server, then claims the pending reward.
    public void bindGameAccount(String type, String account, String serverId) {
        String url = ApiUrls.getSgsBind();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SettingsStore.getInstance().getStringValue("user_uid"));
        params.put("account", account);
        // The chosen server id is sent as the aid parameter.
        params.put("aid", "" + serverId);

        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                // On failure the server message is toasted and the task state is refetched, which
                // restores the claim buttons that onClick disabled.
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                refreshGiftState();
            }

            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                // The response's account and aid replace the bound-account fields, and the pending
                // task is claimed only when both are set.
                bindAccount = json.getString("account");
                bindAid = json.getInt("aid");
                if (bindAid != 0 && bindAccount != null) {
                    claimReward(type);
                }
            }
        });
    }

    // Spends clues on the gift of the given type.
    private void sendExchangeRequest(String giftType) {
        String url = ApiUrls.getSgsGetReward();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SettingsStore.getInstance().getStringValue("user_uid"));
        // giftType is one of the seven gift keys chosen in ensureTipDialog's onDoubleConfirmed.
        params.put("type", giftType);

        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                // Failures reuse the tip dialog in one-button mode to show the server message.
                ensureTipDialog();
                tipDialog.setTwoButtonMode(false);
                tipDialog.setArticle("" + message);
                tipDialog.show();
            }

            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                int curNum = json.getInt("curNum");
                // Only the clue balance is updated from the response; the result is shown in the
                // one-button tip dialog.
                hadClueNo.setText(curNum + "");

                ensureTipDialog();
                tipDialog.setTwoButtonMode(false);
                tipDialog.setArticle("" + "兑换成功!");

                tipDialog.show();
            }
        });
    }

    /**
     * Only the container is hidden; a pending countdown keeps running until cancelRefresh is
     * called.
     */
    private void hideView() {
        container.setVisibility(View.GONE);
    }

    private void inflateView() {
        // Inflating with attachToRoot false returns the layout's own root, so it has to be added
        // to the container explicitly.
        rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.sgs_online_gift, container, false);
        container.addView(rootView);

        monthClueNo = rootView.findViewById(R.id.tv_current_mounth_clue_no);
        hadClueNo = rootView.findViewById(R.id.tv_current_had_clue_no);
        goldGet = rootView.findViewById(R.id.tv_gold_get);
        coinGet = rootView.findViewById(R.id.tv_coin_get);
        chatGet = rootView.findViewById(R.id.tv_chat_get);
        watchGet = rootView.findViewById(R.id.tv_watch_get);
        goldGetText = rootView.findViewById(R.id.tv_gold_get_text);
        coinGetText = rootView.findViewById(R.id.tv_coin_get_text);
        chatGetText = rootView.findViewById(R.id.tv_chat_get_text);
        watchGetText = rootView.findViewById(R.id.tv_watch_get_text);
        btnClose = rootView.findViewById(R.id.room_gift_close);
        exchangeTab = rootView.findViewById(R.id.btn_sgs_online_exchange);
        getTab = rootView.findViewById(R.id.btn_sgs_online_get);
        getLayout = rootView.findViewById(R.id.ll_sgs_online_get);
        // The task tab is shown first, matching what onClick sets for the get button.
        getLayout.setVisibility(View.VISIBLE);
        exchangeLayout = rootView.findViewById(R.id.ll_sgs_online_exchange);
        exchangeLayout.setVisibility(View.GONE);
        tabTaskBtnBar = rootView.findViewById(R.id.ll_sgs_online_switch_btn_bg);
        exchangeTab.setOnClickListener(this);
        getTab.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        watchGet.setOnClickListener(this);
        chatGet.setOnClickListener(this);
        coinGet.setOnClickListener(this);
        goldGet.setOnClickListener(this);
        // Claim buttons start disabled, and only refreshGiftState enables them once the server
        // reports a claimable task.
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
        // The new views are filled from the server right after they are looked up.
        refreshGiftState();

        loadGiftList();
    }

    // Creates the tip dialog once; confirming an exchange option sends the matching request.
    private void ensureTipDialog() {
        // Built once and kept; the anonymous subclass routes two-button confirmations by the index
        // that onClick set.
        if (tipDialog == null) {
            tipDialog = new SgsOnlineTipDialog(context) {
                @Override
                public void onSingleConfirmed() {

                }

                @Override
                public void onDoubleConfirmed(int id) {
                    // Index n sends the gift key that loadGiftList placed in row n; an unknown
                    // index sends nothing.
                    switch (id) {
                        case 1:// 朱砂*1
                            sendExchangeRequest("zqfri");
                            break;
                        case 2:// 银两*10
                            sendExchangeRequest("zqsec");
                            break;
                        case 3:// 500元宝抵价券
                            sendExchangeRequest("zqthi");
                            break;
                        case 4:// 调皮的伯约
                            sendExchangeRequest("zqfou");
                            break;
                        case 5:// 愤怒的士季
                            sendExchangeRequest("zqfiv");
                            break;
                        case 6:// 战旗飘飘
                            sendExchangeRequest("zqsix");
                            break;
                        case 7:// 残阳如血
                            sendExchangeRequest("zqsev");
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    // Claims a task reward; repeats while the server reports rewards remaining, then refreshes.
    public void claimReward(String type) {
        String url = ApiUrls.getSgsReward();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SettingsStore.getInstance().getStringValue("user_uid"));
        // type is a task key, coming either from onClick or from the bind flow.
        params.put("type", type);

        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                // A failure at any step of the chain shows the server message and refetches, which
                // re-enables whatever is still claimable.
                ensureTipDialog();
                tipDialog.setTwoButtonMode(false);
                tipDialog.setArticle("" + message);
                tipDialog.show();
                refreshGiftState();
            }

            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                int curNum = json.getInt("curNum");
                int monthNum = json.getInt("monthNum");
                int remainReward = json.getInt("remainReward");
                int actReward = json.getInt("actReward");

                // While remainReward is nonzero, the same claim is sent again from inside this
                // callback. For example, remainReward 1 then 0 gives two requests, and only the
                // last one shows the success dialog and refreshes.
                if (remainReward == 0) {
                    ensureTipDialog();
                    tipDialog.setTwoButtonMode(false);
                    tipDialog.setArticle("领取成功!");
                    tipDialog.show();
                    refreshGiftState();
                } else {
                    claimReward(type);
                }
            }
        });
    }

    // Restarts the countdown that triggers a refresh after the given delay in milliseconds.
    private void scheduleRefresh(long delay) {
        // Cancelling first keeps at most one countdown pending, because each refresh below the
        // 3600 s mark schedules a new one.
        if (claimTimer != null) {
            claimTimer.cancel();
            claimTimer = null;
        }
        claimTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so it only posts MSG_REFRESH
                // and leaves the views to the main-looper handler.
                refreshHandler.sendEmptyMessage(MSG_REFRESH);
            }
        };
        // The task runs once after delay milliseconds; it does not repeat.
        claimTimer.schedule(task, delay);
    }

    private void loadImage(FrescoImage image, String url) {
        // The URL from the gift response goes straight to the FrescoImage view.
        image.setImageURI(url);
    }

    private void setTipMessage(String message) {
    }
}
