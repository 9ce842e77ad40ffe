/*
 * Runs a watch-time reward panel: gift packs unlock at online-time levels counted in seconds and
 * are claimed for a bound game account. The server's "sgsonlinetm" reply seeds the online time,
 * the account and the gift list. The panel sorts the gifts by level, targets the lowest-level gift
 * in the NONE state, and starts a one-second Timer that counts time and sends "sgsontime" checks.
 * A "sgsontime" reply marks the gift READY and moves the target on. The receive button sends
 * "sgsget", after a bind dialog when no account is stored. onlineTime and selectedGift are shared
 * between the timer thread and the message handler.
 */
package app.util3;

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

import app.adapter.SgsGiftGridAdapter;
import live.chat.ChatClient;
import app.ui.dialog.WebDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SgsGiftPanel implements View.OnClickListener, RoomChatFragment.SGSGiftProvider {

    private String name;
    private String anchorName;

    private String roomId;

    // 已在线时长，每秒累加
    private int onlineTime;

    // 下一个待计时的礼包
    private volatile SGSGiftInfo selectedGift;
    /**
     * Set just before each "sgsget" request is sent and never cleared by this class.
     */
    private SGSGiftInfo requestedGift;
    /**
     * Sorted by ascending level after each "sgsonlinetm" reply, and exposed to the grid adapter
     * through getGiftInfos.
     */
    private List<SGSGiftInfo> gifts;

    /**
     * Count of gifts in the READY state: set when the list is built, raised when a check succeeds,
     * lowered on a successful claim, and returned by getCount.
     */
    private int readyCount;

    /**
     * Non-null between startTick and stopTick; isEnabled reports this.
     */
    private Timer tickTimer;
    private TimerTask tickTask;

    /**
     * Maps server id to server name, taken from the server-list response; the bind dialog's submit
     * reads the chosen server's name from it.
     */
    private JSONObject servers;
    private int selectedIndex;

    private Context context;
    private ViewGroup container;
    private View rootView;
    private View receiveButton;
    private View closeButton;
    private GridView giftGrid;
    private TextView titleText;
    private TextView ruleText;

    private SgsGiftGridAdapter giftAdapter;

    private final String logTag = "ROOM_GIFT";
    /**
     * Seconds between repeated "sgsontime" checks once the online time has passed the target
     * level.
     */
    private final int levelStep = 15;

    /**
     * 记录用户数据服数据
     */
    private JSONObject accountInfo;

    /**
     * Built once after the first server-list fetch and then reused, with only its gift swapped.
     */
    private SGSAccountBindDialog bindDialog;

    public SgsGiftPanel(@NonNull String name, @NonNull String anchorName, @NonNull String roomId, @NonNull ViewGroup container) {
        this.name = name;
        this.anchorName = anchorName;
        this.roomId = roomId;
        this.container = container;
        this.context = container.getContext();
        // An empty object keeps hasAccountInfo false until a server reply or the bind dialog fills
        // it.
        this.accountInfo = new JSONObject();

        this.gifts = new ArrayList<>(4);

        // Consuming every touch keeps taps on the panel's empty area from reaching views beneath
        // the container.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public boolean isEnabled() {
        // True from startTick until stopTick; the tick task also calls stopTick when it has no
        // target gift.
        return tickTimer != null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getCount() {
        return readyCount;
    }

    @Override
    public List<SGSGiftInfo> getGiftInfos() {
        return this.gifts;
    }

    private boolean hasAccountInfo() {
        // A null object, as when a reply lacks "sgsinfo", and an empty one both count as unbound.
        return accountInfo != null && accountInfo.length() > 0;
    }

    /**
     * 距离下一个礼包还差的时长，没有下一个礼包或已到时则为0
     */
    @Override
    public int getSelectedIndex() {
        // For example, level 600 with onlineTime 450 returns 150; at onlineTime 620 the difference
        // is negative, so 0 is returned.
        if (selectedGift == null || selectedGift.getLevel() - onlineTime < 0) {
            return 0;
        }
        return selectedGift.getLevel() - onlineTime;
    }

    public void showView() {
        Logger.debugTagged(logTag, "show view");
        // Does nothing until the first "sgsonlinetm" reply has filled the list, so the view is
        // never inflated empty.
        if (!gifts.isEmpty()) {
            if (rootView == null) {
                initView();
            }
            // initView leaves the button disabled, so it is enabled here once data exists;
            // selectReadyGift must run after initView because it uses the adapter.
            receiveButton.setEnabled(true);
            selectReadyGift();
            container.setVisibility(View.VISIBLE);
            Logger.verbose("三国杀礼包");
            giftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates into the container once; showView checks rootView, so later calls reuse these
     * views.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.zqm_room_gift_sgs, container, false);
        container.addView(rootView);

        receiveButton = rootView.findViewById(R.id.room_gift_receive);
        closeButton = rootView.findViewById(R.id.room_gift_close);
        giftGrid = rootView.findViewById(R.id.room_gift_items);
        titleText = rootView.findViewById(R.id.room_gift_title);
        // String.replace swaps every "x" in the resource text for the anchor's name.
        titleText.setText(context.getString(R.string.zqm_room_gift_title).replace("x", anchorName));
        ruleText = rootView.findViewById(R.id.room_gift_rule);
        ruleText.setText(context.getString(R.string.zqm_room_gift_rule).replace("x", anchorName));

        closeButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
        receiveButton.setEnabled(false);

        giftAdapter = new SgsGiftGridAdapter(this);
        giftGrid.setAdapter(giftAdapter);
        giftGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.debugTagged(logTag, "select gift,index=%d", position);
                // selectedIndex is what the receive button claims; selectReadyGift also sets it.
                selectedIndex = position;
                giftAdapter.setSelectedPosition(selectedIndex);
                Logger.verbose("三国杀礼包选中");
                giftAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 选中第一个可领取的礼包
     */
    private void selectReadyGift() {
        int index = 0;
        Iterator<SGSGiftInfo> iterator = gifts.iterator();
        // next() is called inside the condition, so the loop stops on the first READY gift without
        // counting it. For example, statuses RECEIVED, READY, NONE give index 1.
        while (iterator.hasNext() && GiftState.getByValue(iterator.next().getStatus()) != GiftState.READY) {
            index++;
        }
        // With no READY gift, the earlier selection and the adapter's highlight stay unchanged.
        if (index == gifts.size()) {
            return;
        }
        Logger.debugTagged(logTag, "set current selection index=%d", index);
        selectedIndex = index;
        giftAdapter.setSelectedPosition(index);
    }

    public void hideView() {
        Logger.debugTagged(logTag, "close view");
        // Only hides the panel; the timer keeps counting, unlike destroy.
        container.setVisibility(View.GONE);
    }

    public void destroy() {
        Logger.debugTagged(logTag, "destroy");
        hideView();
        stopTick();
    }

    public boolean isVisible() {
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * 计算时长，如果还没领取完，则累加，否则，关闭定时器
     */
    public void startTick() {
        Logger.debugTagged(logTag, "start tick");
        // A cancelled Timer cannot take new tasks, so stopTick discards it and a fresh one is made
        // here.
        if (tickTimer == null) {
            tickTimer = new Timer("ROOM_GIFT_TIMER");
        }
        // The task reference prevents a second counter from being scheduled when this is called
        // again, such as on each "sgsonlinetm" reply.
        if (tickTask != null) {
            Logger.debugTagged(logTag, "tick is running");
            return;
        }

        // First runs one second after scheduling, then every second on the Timer's own thread.
        tickTimer.schedule(tickTask = new TimerTask() {
            @Override
            public void run() {
                // Read once into a local, so the checks below use one gift even if the handler
                // replaces selectedGift meanwhile.
                SGSGiftInfo gift = selectedGift;
                if (gift == null) {
                    // With no target left, the task shuts the timer down itself; a later list with
                    // a NONE gift restarts it through startTick.
                    stopTick();
                    return;
                }
                int time;
                // The lock pairs with the handler's writes, so a tick increment and a server
                // calibration do not interleave.
                synchronized (SgsGiftPanel.this) {
                    time = ++onlineTime;
                }
                // For example, with level 300, checks go out at 300, 315 and 330 seconds and so
                // on, until a reply moves selectedGift on.
                if (time >= gift.getLevel() && (time - gift.getLevel()) % levelStep == 0) {
                    sendCheckReceive(gift);
                }
            }
        }, 1000, 1000);
    }

    public void stopTick() {
        if (tickTimer == null) {
            return;
        }
        Logger.debugTagged(logTag, "stop tick");
        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }
        // purge drops cancelled tasks from the queue; nulling both fields lets the next startTick
        // begin from scratch.
        tickTimer.cancel();
        tickTimer.purge();
        tickTimer = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_gift_close:
                hideView();
                break;
            case R.id.room_gift_receive:
                // The gift's state decides whether receiveGift checks time, claims, asks for a
                // binding first, or only reports the gift as taken.
                receiveGift(gifts.get(selectedIndex));
                break;
        }
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * The reply comes back as "sgsonlinetm" to handleServerMessage, which rebuilds all gift state.
     */
    public void requestOnlineTime() {
        try {
            JSONObject request = new JSONObject();
            request.put("cmdid", "sgsonlinetm");
            sendToServer(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理服务器下发的消息
     */
    public void handleServerMessage(JSONObject message) {
        // View changes below go through container.post, which runs them on the UI thread whatever
        // thread delivers the message.
        String command = message.optString("cmdid");
        if ("sgsonlinetm".equalsIgnoreCase(command)) {
            // 当前已经看了多久了
            synchronized (this) {
                onlineTime = message.optInt("onlinetm");
            }
            Logger.debugTagged(logTag, "init online time :%d", onlineTime);

            accountInfo = message.optJSONObject("sgsinfo");
            Logger.debugTagged(logTag, "init account info:%s", accountInfo);

            // 重建礼品数据
            gifts.clear();
            readyCount = 0;

            JSONObject infos = message.optJSONObject("own");
            // Keys of "own" are gift levels as text; Integer.parseInt throws on a non-numeric key.
            Iterator iterator = infos.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                int level = Integer.parseInt(key);
                JSONObject node = infos.optJSONObject(key);
                int status = node.optInt("status");
                String name = node.optString("name");

                SGSGiftInfo info = new SGSGiftInfo();
                info.setLevel(level);
                info.setStatus(status);
                info.setName(name);

                gifts.add(info);
                Logger.debugTagged(logTag, "add gift, %s", info);

                if (GiftState.getByValue(status) == GiftState.READY) {
                    ++readyCount;
                }
            }
            Logger.debugTagged(logTag, "gift ready count=%d", readyCount);

            // 按level排序，从低到高
            Collections.sort(gifts, new Comparator<SGSGiftInfo>() {
                @Override
                public int compare(SGSGiftInfo lhs, SGSGiftInfo rhs) {
                    return Integer.valueOf(lhs.getLevel()).compareTo(rhs.getLevel());
                }
            });

            // 找未领取的级别最低的一个
            selectedGift = null;
            // Only NONE counts: READY gifts have already reached their time and RECEIVED ones are
            // done.
            for (SGSGiftInfo info : gifts) {
                if (GiftState.getByValue(info.getStatus()) == GiftState.NONE) {
                    selectedGift = info;
                    break;
                }
            }
            Logger.debugTagged(logTag, "next gift: %s", selectedGift);

            // 找到了就开始计时
            if (selectedGift != null) {
                // When no NONE gift remains, a running task, if any, stops itself on its next
                // tick.
                startTick();
            } else {
                Logger.debugTagged(logTag, "time is up");
            }
        } else if ("sgsontime".equalsIgnoreCase(command)) {
            // This local shadows the field; the field is overwritten only at the calibration step
            // below.
            int onlineTime = message.optInt("onlinetm");
            int level = message.optInt("level");
            if (onlineTime >= level) {
                SGSGiftInfo info = findGiftByLevel(level);
                // A repeated or late reply for a gift that is no longer NONE returns here, which
                // also skips the calibration.
                if (info == null || GiftState.NONE != GiftState.getByValue(info.getStatus())) {
                    return;
                }
                info.setStatus(GiftState.READY.getType());
                ++readyCount;

                Logger.debugTagged(logTag, "set gift receivable,level=%d, readyCount=%d", level, readyCount);
                // 下一个礼包作为计时目标
                int nextIndex = gifts.indexOf(info) + 1;
                if (nextIndex >= gifts.size()) {
                    selectedGift = null;
                    Logger.debugTagged(logTag, "no next gift");

                } else {
                    selectedGift = gifts.get(nextIndex);
                    Logger.debugTagged(logTag, "reset next gift, %s", selectedGift);
                }
            } else {
                Logger.debugTagged(logTag, "gift unable receive,level=%d, onlinetime=%d",
                        level, onlineTime);
            }
            // 用服务器发的onlinetime做校准
            synchronized (this) {
                this.onlineTime = onlineTime;
            }
            Logger.debugTagged(logTag, "reset online time=%d", this.onlineTime);
        } else if ("sgsget".equalsIgnoreCase(command)) {
            // A missing code defaults to -1 and takes the failure path.
            int code = message.optInt("code", -1);
            final String msg = message.optString("message");
            if (code == 0) {
                Logger.debugTagged(logTag, "sgs gift receive success");
                // Marks the gift last requested, since the reply carries no level.
                (requestedGift != null ? requestedGift : gifts.get(selectedIndex)).setStatus(GiftState.RECEIVED.getType());
                // Lowered once per successful reply, matching the increment made when the gift
                // became READY.
                --readyCount;
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.verbose("三国杀礼包回复");
                        if (giftAdapter != null) {
                            giftAdapter.notifyDataSetChanged();
                        }
                        showSuccess();
                    }
                });
            } else {
                Logger.debugTagged(logTag, "sgs gift receive fail:%s", msg);
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private void showSuccess() {
        SGSReceiveSuccessDialog dialog = new SGSReceiveSuccessDialog(context);
        // Reads the keys set by the bind dialog or delivered in "sgsinfo"; optString gives an
        // empty string for a missing key.
        dialog.setServer(accountInfo.optString("server_name"));
        dialog.setAccount(accountInfo.optString("account"));
        dialog.show();
    }

    private SGSGiftInfo findGiftByLevel(int level) {
        for (SGSGiftInfo info : gifts) {
            if (info.getLevel() == level) {
                return info;
            }
        }
        return null;
    }

    private void sendToServer(JSONObject message) {
        Logger.debugTagged(logTag, "send msg to server: %s", message);
        ChatClient.getInstance().sendMessage(message);
    }

    /**
     * The server answers with an "sgsontime" message that carries its own online time and the
     * level.
     */
    private void sendCheckReceive(SGSGiftInfo info) {
        Logger.debugTagged(logTag, "check receive,%s", info);
        try {
            JSONObject request = new JSONObject();
            request.put("cmdid", "sgsontime");
            request.put("level", info.getLevel());
            sendToServer(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendReceiveRequest(SGSGiftInfo info) {
        Logger.debugTagged(logTag, "request receive, %s", info);
        try {
            JSONObject request = new JSONObject();
            request.put("cmdid", "sgsget");
            request.put("level", info.getLevel());
            request.put("sgsinfo", accountInfo);
            // Recorded before sending, so the success reply can be matched to this gift.
            requestedGift = info;
            sendToServer(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void receiveGift(SGSGiftInfo info) {
        Logger.infoTagged(logTag, "receive, %s", info);
        switch (GiftState.getByValue(info.getStatus())) {
            case NONE:
                // Also asks the server, so a gift whose time the server already counts can turn
                // READY while the dialog is shown.
                sendCheckReceive(info);
                showNoTimeDialog();
                break;
            case READY:
                if (hasAccountInfo()) {
                    // 用户绑定过的信息则直接领取
                    sendReceiveRequest(info);
                } else {
                    // 没有绑定过的信息则弹出页面请求用户绑定
                    bindAccount(info);
                }
                break;
            case RECEIVED:
                Toast.makeText(context, "礼包已领取过了!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void showNoTimeDialog() {
        new AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(R.string.zqm_room_gift_dialog_no_time)
                .setNegativeButton(R.string.zqm_room_gift_dialog_wait, null)
                .setPositiveButton(R.string.zqm_room_gift_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new WebDialog(context, SgsGiftPanel.this).show();
                    }
                })
                .create()
                .show();
    }

    private void bindAccount(final SGSGiftInfo giftInfo) {
        Logger.infoTagged(logTag, "bind account");
        // Later calls reuse the dialog and its server list, only pointing it at the new gift.
        if (bindDialog != null) {
            bindDialog.setGiftInfo(giftInfo);
            bindDialog.show();
            return;
        }
        // The first call fetches this room's server list before any dialog exists.
        HttpHelper.getUrl(ApiUrls.getSgsServerList(roomId), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String message) {
                Logger.debugTagged("HTTP_RESPONSE", "get sgs list: %s", response);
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
                            String confirmAccount = bindDialog.getConfirmAccount();
                            // Rejects only when both fields are blank; a single blank field fails
                            // the equality check that follows.
                            if (InputValidator.allBlank(account, confirmAccount)) {
                                Logger.infoTagged("HTTP_RESPONSE", "account empty");
                                Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_message_account_empty, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (!account.equals(confirmAccount)) {
                                Logger.infoTagged("HTTP_RESPONSE", "account error");
                                Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_message_account_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (InputValidator.isBlank(serverId)) {
                                Logger.infoTagged("HTTP_RESPONSE", "server empty");
                                Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_message_server_empty, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String serverName = servers.optString(serverId);

                            try {
                                // A fresh object with three keys makes hasAccountInfo true, so the
                                // receiveGift call below takes the direct "sgsget" path for the
                                // dialog's gift.
                                accountInfo = new JSONObject();
                                accountInfo.put("account", account);
                                accountInfo.put("server_id", serverId);
                                accountInfo.put("server_name", serverName);
                                SGSGiftInfo info = bindDialog.getGiftInfo();
                                receiveGift(info);
                            } catch (JSONException e) {
                                Logger.errorWithThrowableTagged("HTTP_RESPONSE", e, "set sgs info error");
                                Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_fail, Toast.LENGTH_SHORT).show();
                            }
                            // Runs whether or not the JSON step succeeded, so a failure closes the
                            // dialog after its toast.
                            bindDialog.dismiss();
                        }
                    });
                    bindDialog.show();
                } catch (JSONException e) {
                    Logger.errorWithThrowableTagged("HTTP_RESPONSE", e, "server data error: %s", response);
                    Toast.makeText(context, R.string.zqm_room_gift_dialog_bind_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
