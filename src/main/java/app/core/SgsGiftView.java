/*
 * Drives a gift panel inside frameView for one game, where gifts unlock as online time accumulates
 * and are claimed through ChatClient messages. requestOnlineTime sends sgsonlinetm, and
 * handleMessage uses the reply to rebuild the gift list sorted by level, set accountInfo and
 * onlineTime, pick the first NONE gift as nextGift and start a one-second Timer. The Timer thread
 * increments onlineTime and sends sgsontime checks; their replies mark gifts READY and advance
 * nextGift. Both threads touch these values, so onlineTime is guarded by synchronized(this) and
 * nextGift is volatile. Claiming a READY gift sends sgsget with the bound account, first opening a
 * bind dialog for server and account when none is known.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.GiftState;
import com.teltaria.zhanqiAndroid.dialog.SGSAccountBindDialog;
import com.teltaria.zhanqiAndroid.dialog.SGSReceiveSuccessDialog;

import app.dialog.GiftRuleDialog;
import app.ui.adapter.SgsGiftAdapter;

import live.chat.ChatClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SgsGiftView implements RoomChatFragment.GiftPageSource, View.OnClickListener {
    private final String logTag = "ROOM_GIFT";
    /**
     * Seconds between repeated sgsontime checks once onlineTime has reached the next gift's level.
     */
    private final int tickInterval = 15;
    private String gameTitle;
    private List<SGSGiftInfo> gifts;
    private JSONObject servers;
    private JSONObject accountInfo;
    private String gameName;
    private String gameId;
    private ViewGroup frameView;
    private Context context;
    private SgsGiftAdapter adapter;
    /**
     * Index into gifts used by the receive button; set by a grid click or by selectReadyGift, and
     * 0 until then.
     */
    private int selectedIndex;
    /**
     * Online time in the same units as a gift's level; the timer adds one per second and server
     * replies overwrite it.
     */
    private int onlineTime;
    /**
     * First gift still in NONE state; written by handleMessage and read on the Timer thread.
     */
    private volatile SGSGiftInfo nextGift;
    /**
     * Gift sent in the last sgsget request, so the reply can be applied to it.
     */
    private SGSGiftInfo requestedGift;
    private Timer tickTimer;
    private TimerTask tickTask;
    /**
     * Number of READY gifts: counted when the list is built, raised on each unlock and lowered on
     * each successful claim.
     */
    private int readyCount;
    private SGSAccountBindDialog bindDialog;
    private View receiveView;
    private View closeView;
    private GridView itemGrid;
    private TextView titleText;
    private TextView ruleText;
    private View inflateView;

    public SgsGiftView(@NonNull String name,
                       @NonNull String gameName,
                       @NonNull String gameId,
                       @NonNull ViewGroup frameView) {
        this.gameTitle = name;
        this.gameName = gameName;
        this.gameId = gameId;
        this.frameView = frameView;

        context = frameView.getContext();
        accountInfo = new JSONObject();
        gifts = new ArrayList<>(4);

        // Returning true consumes every touch on the frame so it does not reach views behind the
        // panel.
        frameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Called once, from show(). Inflates the layout into frameView and wires the close button, the
     * receive button and the grid; the receive button starts disabled until show() enables it.
     */
    private void inflateView() {
        ViewGroup parent = frameView;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflateView = inflater.inflate(R.layout.zqm_room_gift_sgs, parent, false);
        frameView.addView(inflateView);

        receiveView = inflateView.findViewById(R.id.room_gift_receive);
        closeView = inflateView.findViewById(R.id.room_gift_close);
        itemGrid = inflateView.findViewById(R.id.room_gift_items);
        titleText = inflateView.findViewById(R.id.room_gift_title);
        // Replaces every x in the string resource with the game name; the rule text below does the
        // same.
        titleText.setText(context.getString(R.string.zqm_room_gift_title).replace("x", gameName));
        ruleText = inflateView.findViewById(R.id.room_gift_rule);
        ruleText.setText(context.getString(R.string.zqm_room_gift_rule).replace("x", gameName));

        closeView.setOnClickListener(this);
        receiveView.setOnClickListener(this);
        receiveView.setEnabled(false);

        adapter = new SgsGiftAdapter(this);
        itemGrid.setAdapter(adapter);
        itemGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLog.debugFormat(logTag, "select gift,index=%d", position);
                // selectedIndex changes here and in selectReadyGift. onClick reads it.
                selectedIndex = position;
                adapter.setSelectedIndex(selectedIndex);
                AppLog.verbose("三国杀礼包选中");
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Selects the first gift that is ready to be received
    private void selectReadyGift() {
        // selection counts the gifts before the first READY one, so states RECEIVED, READY, NONE
        // give 1. If no gift is READY it reaches count and the current selection is kept.
        int selection = 0;
        int count = gifts.size();
        for (SGSGiftInfo info : gifts) {
            GiftState state = GiftState.getByValue(info.getStatus());
            if (state != GiftState.READY) {
                selection++;
            } else {
                break;
            }
        }
        if (selection == count) {
            return;
        }
        AppLog.debugFormat(logTag, "set current selection index=%d", selection);
        selectedIndex = selection;
        adapter.setSelectedIndex(selection);
    }

    private void sendMessage(JSONObject message) {
        AppLog.debugFormat(logTag, "send msg to server: %s", message);
        ChatClient client = ChatClient.getInstance();
        client.sendMessage(message);
    }

    /**
     * Shows server_name and account from the current accountInfo; optString gives empty text for
     * missing keys.
     */
    private void showSuccessDialog() {
        SGSReceiveSuccessDialog dialog = new SGSReceiveSuccessDialog(context);
        dialog.setServer(accountInfo.optString("server_name"));
        dialog.setAccount(accountInfo.optString("account"));
        dialog.show();
    }

    /**
     * The positive button opens GiftRuleDialog; the negative button only closes the dialog.
     */
    private void showNoTimeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.setTitle("")
                .setMessage(R.string.zqm_room_gift_dialog_no_time)
                .setNegativeButton(R.string.zqm_room_gift_dialog_wait, null)
                .setPositiveButton(R.string.zqm_room_gift_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GiftRuleDialog dialog1 = new GiftRuleDialog(context, SgsGiftView.this);
                        dialog1.show();
                    }
                })
                .create();
        dialog.show();
    }

    private boolean hasAccountInfo() {
        // An sgsonlinetm reply without sgsinfo leaves accountInfo null, and an empty object also
        // counts as no account; either way a READY claim goes to bindAccount.
        return this.accountInfo != null && accountInfo.length() > 0;
    }

    private void bindAccount(final SGSGiftInfo giftInfo) {
        AppLog.infoFormat(logTag, "bind account");
        // The dialog and server list are built once, from the first successful request; later
        // calls only swap in the gift and show the dialog again.
        if (this.bindDialog != null) {
            bindDialog.setGiftInfo(giftInfo);
            bindDialog.show();
            return;
        }
        // The servers object maps server ids to names. If the servers key is missing,
        // getJSONObject throws JSONException and only a toast is shown.
        HttpClient.get(ApiUrls.sgsServerListWithGameUrl(gameId), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String message) {
                AppLog.debugFormat("HTTP_RESPONSE", "get sgs list: %s", response);
                try {
                    servers = response.getJSONObject("servers");
                    bindDialog = new SGSAccountBindDialog(context);
                    bindDialog.setServerData(servers);
                    bindDialog.setGiftInfo(giftInfo);
                    bindDialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String serverId = bindDialog.getSelectedServerId();
                            String account = bindDialog.getAccount();
                            String confirm = bindDialog.getConfirmAccount();
                            // Checks run in order: blank entries, the two account entries
                            // differing, then no server chosen. Each failure shows a toast and
                            // returns with the dialog still open.
                            if (AccountValidator.allBlank(account, confirm)) {
                                AppLog.infoFormat("HTTP_RESPONSE", "account empty");
                                Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_message_account_empty, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (!account.equals(confirm)) {
                                AppLog.infoFormat("HTTP_RESPONSE", "account error");
                                Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_message_account_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (AccountValidator.isBlank(serverId)) {
                                AppLog.infoFormat("HTTP_RESPONSE", "server empty");
                                Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_message_server_empty, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String serverName = servers.optString(serverId);
                            try {
                                // accountInfo is replaced only after validation, so hasAccountInfo
                                // becomes true and receiveGift on a READY gift goes straight to
                                // sendRequestReceive.
                                accountInfo = new JSONObject();
                                accountInfo.put("account", account);
                                accountInfo.put("server_id", serverId);
                                accountInfo.put("server_name", serverName);
                                SGSGiftInfo info = bindDialog.getGiftInfo();
                                receiveGift(info);
                            } catch (JSONException e) {
                                AppLog.errorWithThrowable("HTTP_RESPONSE", e, "set sgs info error");
                                Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_fail, Toast.LENGTH_SHORT).show();
                            }
                            // Dismissed after every claim attempt, including when building
                            // accountInfo fails.
                            bindDialog.dismiss();
                        }
                    });
                    bindDialog.show();
                } catch (JSONException e) {
                    AppLog.errorWithThrowable("HTTP_RESPONSE", e, "server data error: %s", response);
                    Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks the server whether online time has reached this gift's level; handleMessage processes
     * the sgsontime reply.
     */
    private void checkReceive(SGSGiftInfo giftInfo) {
        AppLog.debugFormat(logTag, "check receive,%s", giftInfo);
        try {
            JSONObject msg = new JSONObject();
            msg.put("cmdid", "sgsontime");
            msg.put("level", giftInfo.getLevel());
            sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendRequestReceive(SGSGiftInfo giftInfo) {
        AppLog.debugFormat(logTag, "request receive, %s", giftInfo);
        try {
            JSONObject msg = new JSONObject();
            msg.put("cmdid", "sgsget");
            msg.put("level", giftInfo.getLevel());
            msg.put("sgsinfo", accountInfo);
            // Stored before sending so handleMessage can mark this gift when the reply arrives.
            requestedGift = giftInfo;
            sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search; returns null when no gift has that level.
     */
    private SGSGiftInfo findGiftByLevel(int level) {
        for (SGSGiftInfo l : gifts) {
            if (l.getLevel() == level) {
                return l;
            }
        }
        return null;
    }

    public boolean isVisible() {
        return frameView.getVisibility() == View.VISIBLE;
    }

    /**
     * Dispatches on cmdid, compared ignoring case; any other id is ignored.
     */
    public void handleMessage(JSONObject message) {
        String messageId = message.optString("cmdid");
        if ("sgsonlinetm".equalsIgnoreCase(messageId)) {
            // Synchronized because the Timer thread increments onlineTime.
            synchronized (this) {
                onlineTime = message.optInt("onlinetm");
            }
            AppLog.debugFormat(logTag, "init online time :%d", onlineTime);
            accountInfo = message.optJSONObject("sgsinfo");
            AppLog.debugFormat(logTag, "init account info:%s", accountInfo);
            // The list is rebuilt from the own object, keyed by level. Each key must parse as a
            // decimal integer: key 600 with a status and a name becomes a gift of level 600.
            gifts.clear();
            JSONObject object = message.optJSONObject("own");
            readyCount = 0;
            Iterator<?> it = object.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                int level = Integer.parseInt(key);
                JSONObject value = object.optJSONObject(key);
                int status = value.optInt("status");
                String name = value.optString("name");
                SGSGiftInfo giftInfo = new SGSGiftInfo();
                giftInfo.setLevel(level);
                giftInfo.setStatus(status);
                giftInfo.setName(name);
                gifts.add(giftInfo);
                AppLog.debugFormat(logTag, "add gift, %s", giftInfo);

                GiftState state = GiftState.getByValue(status);
                if (state == GiftState.READY) {
                    readyCount++;
                }
            }
            AppLog.debugFormat(logTag, "gift ready count=%d", readyCount);
            // Ascending level order makes the first NONE gift the nearest unlock, and makes index
            // + 1 the next gift in the sgsontime branch.
            Collections.sort(gifts, new Comparator<SGSGiftInfo>() {
                @Override
                public int compare(SGSGiftInfo lhs, SGSGiftInfo rhs) {
                    return Integer.valueOf(lhs.getLevel()).compareTo(rhs.getLevel());
                }
            });
            nextGift = null;
            for (SGSGiftInfo info : gifts) {
                if (GiftState.getByValue(info.getStatus()) == GiftState.NONE) {
                    nextGift = info;
                    break;
                }
            }
            AppLog.debugFormat(logTag, "next gift: %s", nextGift);
            if (nextGift != null) {
                // startTick does nothing if a task already exists, so repeated replies keep a
                // single task.
                startTick();
            } else {
                AppLog.debugFormat(logTag, "time is up");
            }
        } else if ("sgsontime".equalsIgnoreCase(messageId)) {
            int newTime = message.optInt("onlinetm");
            int level = message.optInt("level");
            // A gift unlocks when the reported time is at least its level. If the level is unknown
            // or that gift is not NONE, the method returns early and onlineTime keeps its old
            // value.
            if (newTime >= level) {
                SGSGiftInfo giftInfo = findGiftByLevel(level);
                if (giftInfo == null) {
                    return;
                }
                GiftState state = GiftState.getByValue(giftInfo.getStatus());
                if (GiftState.NONE != state) {
                    return;
                }
                giftInfo.setStatus(GiftState.READY.getType());
                readyCount++;
                AppLog.debugFormat(logTag, "set gift receivable,level=%d, readyCount=%d", level, readyCount);

                // The next gift is the following one by level, whatever its state. With levels
                // 300, 600 and 900, unlocking 600 makes 900 next; unlocking the last gift sets
                // null, so the timer stops on its next run.
                int index = gifts.indexOf(giftInfo);
                int nextIndex = index + 1;
                if (nextIndex >= gifts.size()) {
                    nextGift = null;
                    AppLog.debugFormat(logTag, "no next gift");
                } else {
                    nextGift = gifts.get(nextIndex);
                    AppLog.debugFormat(logTag, "reset next gift, %s", nextGift);
                }
            } else {
                AppLog.debugFormat(logTag, "gift unable receive,level=%d, onlinetime=%d", level, newTime);
            }
            // The server's time replaces the value counted locally by the timer.
            synchronized (this) {
                onlineTime = newTime;
            }
            AppLog.debugFormat(logTag, "reset online time=%d", newTime);
        } else if ("sgsget".equalsIgnoreCase(messageId)) {
            // A missing code defaults to -1, so only an explicit 0 counts as success.
            int code = message.optInt("code", -1);
            final String msg = message.optString("message");
            if (code == 0) {
                AppLog.debugFormat(logTag, "sgs gift receive success");
                // The reply carries no level, so the gift last requested is the one marked
                // RECEIVED.
                (requestedGift != null ? requestedGift : gifts.get(selectedIndex)).setStatus(GiftState.RECEIVED.getType());
                readyCount--;
                // View.post runs this on the UI thread, where the adapter and dialog must be
                // touched.
                frameView.post(new Runnable() {
                    @Override
                    public void run() {
                        AppLog.verbose("三国杀礼包回复");
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        showSuccessDialog();
                    }
                });
            } else {
                AppLog.debugFormat(logTag, "sgs gift receive fail:%s", msg);
                frameView.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Routes by state. NONE asks the server and tells the user the time is not reached yet; READY
     * claims the gift, or binds an account first; RECEIVED only shows a toast.
     */
    public void receiveGift(SGSGiftInfo giftInfo) {
        AppLog.infoFormat(logTag, "receive, %s", giftInfo);
        GiftState state = GiftState.getByValue(giftInfo.getStatus());
        switch (state) {
            case NONE:
                checkReceive(giftInfo);
                showNoTimeDialog();
                break;
            case READY:
                if (hasAccountInfo()) {
                    sendRequestReceive(giftInfo);
                } else {
                    bindAccount(giftInfo);
                }
                break;
            case RECEIVED:
                Toast.makeText(context, "礼包已领取过了!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void requestOnlineTime() {
        try {
            JSONObject msg = new JSONObject();
            msg.put("cmdid", "sgsonlinetm");
            sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void show() {
        AppLog.debugFormat(logTag, "show view");
        // Returns early while no gift list has arrived, so the reply to requestOnlineTime must
        // come before the panel can open.
        if (gifts.isEmpty()) {
            return;
        }
        if (inflateView == null) {
            inflateView();
        }

        receiveView.setEnabled(true);
        selectReadyGift();
        frameView.setVisibility(View.VISIBLE);
        AppLog.verbose("三国杀礼包");
        adapter.notifyDataSetChanged();
    }

    public void startTick() {
        AppLog.debugFormat(logTag, "start tick");
        // Reuses the timer if present; an existing task turns this call into a no-op.
        if (tickTimer == null) {
            tickTimer = new Timer("ROOM_GIFT_TIMER");
        }
        if (tickTask != null) {
            AppLog.debugFormat(logTag, "tick is running");
            return;
        }
        tickTask = new TimerTask() {
            @Override
            public void run() {
                // nextGift is read once into a local so a concurrent update cannot change it
                // partway through this run.
                SGSGiftInfo gift = nextGift;
                if (gift == null) {
                    stopTick();
                    return;
                }
                int time;
                synchronized (SgsGiftView.this) {
                    time = ++onlineTime;
                }
                // With level 600 and tickInterval 15, checks go out at 600, 615, 630 and so on,
                // until a reply advances nextGift.
                if (time >= gift.getLevel()
                        && ((time - gift.getLevel()) % tickInterval) == 0) {
                    checkReceive(gift);
                }
            }
        };
        // First run after one second, then once a second on the Timer's own thread.
        tickTimer.schedule(tickTask, 1000, 1000);
    }

    /**
     * Cancels and drops both the task and the timer, because a cancelled java.util.Timer cannot
     * schedule again; startTick then builds new ones.
     */
    public void stopTick() {
        if (tickTimer == null) {
            return;
        }
        AppLog.debugFormat(logTag, "stop tick");
        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }
        tickTimer.cancel();
        tickTimer.purge();
        tickTimer = null;
    }

    @Override
    public List<SGSGiftInfo> getGiftList() {
        return gifts;
    }

    @Override
    public int getIndex() {
        // Time left until nextGift's level, clamped to 0 when it is already passed or when no gift
        // is pending; level 600 with onlineTime 540 gives 60.
        if (nextGift == null || (nextGift.getLevel() - onlineTime) < 0) {
            return 0;
        }
        return nextGift.getLevel() - onlineTime;
    }

    @Override
    public boolean isChecked() {
        // True while a timer exists, that is between startTick and stopTick.
        return tickTimer != null;
    }

    @Override
    public int getCount() {
        return readyCount;
    }

    @Override
    public String getName() {
        return gameTitle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_gift_close:
                hide();
                break;
            case R.id.room_gift_receive:
                // Uses selectedIndex, which stays 0 until a grid click or selectReadyGift sets it.
                SGSGiftInfo giftInfo = gifts.get(selectedIndex);
                receiveGift(giftInfo);
                break;
        }
    }

    public void hide() {
        AppLog.debugFormat(logTag, "close view");
        frameView.setVisibility(View.GONE);
    }

    /**
     * Hides the panel and stops the timer; within this class, ticking restarts only from the
     * sgsonlinetm branch of handleMessage.
     */
    public void destroy() {
        AppLog.debugFormat(logTag, "destroy");
        hide();
        stopTick();
    }

    public String getGameId() {
        return gameId;
    }
}
