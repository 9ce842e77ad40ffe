/*
 * Shows a live room's chat as a scrolling list, with three channels: all messages, room messages
 * and chat messages. Incoming room events arrive through onTalkUserList, which sends each event
 * type to one or more of the three message lists. Repeated gifts are merged into one row, and the
 * lists are capped in size. Only the list the adapter currently shows gets item notifications and
 * scroll handling. MessageAdapter turns each stored JSON message into a styled span string with
 * clickable nicknames, badge images and emoji. The room id and the PK flag are shared with it and
 * decide which messages count as the opposing side.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.databinding.ViewPrirotixChatBinding;

import app.live.player.RoomInfoListener;
import app.prirotix.api.UserProfileCache;
import app.core.AppPrefs;
import app.net.mapper.GsonHelper;
import app.recycler.ItemViewHolder;
import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a RoomInfoListener: bindRoomInfo resets the view for a room, and onTalkUserList then
 * feeds it live events. Every message is kept as its raw JSONObject, and the same object can sit
 * in several channel lists at once.
 */
public class PrirotixChatView extends RelativeLayout implements RoomInfoListener {

    private static final String TAG = PrirotixChatView.class.getSimpleName();

    /**
     * Per-list cap. addMessage drops the oldest entry before it appends, so each list holds at
     * most this many messages.
     */
    private static final int MAX_MESSAGE_COUNT = 100;
    /**
     * A gift_log whose created_at_ms is less than this many milliseconds after the cached row with
     * the same key is merged into that row instead of being added.
     */
    private static final int GIFT_MERGE_INTERVAL_MS = 5 * 1000;
    /**
     * Static, so the resolved colours are shared by every instance and every adapter. It maps a
     * colour resource id to its resolved ARGB value.
     */
    private static Map<Integer, Integer> colorCache = new HashMap<>();

    private ViewPrirotixChatBinding binding;
    /**
     * The three channel lists share message objects. A room_text message, for example, is added to
     * all three, so changes made to it while binding are visible in every channel.
     */
    private List<JSONObject> allMessages = new ArrayList<>();
    private List<JSONObject> roomMessages = new ArrayList<>();
    private List<JSONObject> chatMessages = new ArrayList<>();
    /**
     * Key is gift id, recipient uid and sender nickname joined with "&". The value is the message
     * row that later gifts with that key merge into.
     */
    private Map<String, JSONObject> giftLogCache = new HashMap<>();
    private MessageAdapter adapter;
    /**
     * The message that mentioned the current user, kept so the @ banner can scroll to it. The
     * banner click clears it.
     */
    private JSONObject atMessage = null;
    /**
     * Number of messages added to the shown list while it was not scrolled to the bottom. It
     * drives the new-message banner and is reset once the list reaches the bottom.
     */
    private int newMessageCount = 0;
    /**
     * Starts empty and is set from the room info's "id". It is compared with the room ids in
     * messages to filter events and to mark opposing-side rows.
     */
    private String roomId = "";
    /**
     * True while a PK is running (a non-zero "stage"). It switches on the PK medals and the
     * opposing-side styling when rows are bound.
     */
    private boolean pkStarted = false;


    /**
     * Every constructor ends in initView, so the binding and the adapter exist before any listener
     * callback arrives.
     */
    public PrirotixChatView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PrirotixChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrirotixChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PrirotixChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The emptiness check runs before the add, so the list never goes above MAX_MESSAGE_COUNT. At
     * 100 entries, index 0 is removed (and the adapter is told if this list is shown), leaving 100
     * after the add. The bottom check must come before the add: afterwards the last visible
     * position would lag one behind the new count.
     */
    private synchronized void addMessage(JSONObject message, List<JSONObject> dataSource) {
        if (dataSource.size() >= MAX_MESSAGE_COUNT) {
            removeMessageAt(0, dataSource);
        }
        boolean atBottom = isListAtBottom();
        dataSource.add(message);
        // Lists that are not shown are changed silently. onChannelChecked later calls
        // notifyDataSetChanged when one of them is selected.
        if (adapter.getDataSource() != dataSource) return;
        adapter.notifyDataInserted(adapter.getLastIndex());
        // When the user was already at the bottom, the list follows the new row. Otherwise the
        // count label is updated and stays visible until the scroll listener sees the bottom
        // again.
        if (atBottom) {
            postScrollToBottom();
        } else {
            newMessageCount++;
            binding.tvNewMessage.setText(newMessageCount + "条新消息");
            binding.tvNewMessage.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView(Context context) {
        binding = ViewPrirotixChatBinding.inflate(LayoutInflater.from(context), this);
        binding.rgChatChannels.setOnCheckedChangeListener(this::onChannelChecked);
        // Item animations are turned off, probably so the frequent insert, remove and full refresh
        // calls do not animate rows.
        binding.rcvMsgList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcvMsgList.setItemAnimator(null);
        // Clears the new-message banner and its counter once any scroll, whether by the user or by
        // scrollToPosition, lands on the last item.
        binding.rcvMsgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isAtBottom(PrirotixChatView.this)) {
                    getBinding(PrirotixChatView.this).tvNewMessage.setVisibility(GONE);
                    setNewMessageCount(PrirotixChatView.this, 0);
                }
            }
        });
        adapter = new MessageAdapter(context);
        // The all-messages channel is shown at first.
        adapter.setDataSource(allMessages);
        binding.rcvMsgList.setAdapter(adapter);

        binding.tvAtMessage.setOnClickListener(this::onAtMessageClicked);
        binding.tvNewMessage.setOnClickListener(this::onNewMessageClicked);
    }

    private boolean isListAtBottom() {
        // An empty list counts as at the bottom. findLastVisibleItemPosition returns -1 (no
        // position), and getItemCount() - 1 is also -1, so -1 >= -1 holds.
        return ((LinearLayoutManager) binding.rcvMsgList.getLayoutManager()).findLastVisibleItemPosition()
                >= binding.rcvMsgList.getLayoutManager().getItemCount() - 1;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onChannelChecked(RadioGroup group, @IdRes int checkId) {
        if (checkId == R.id.rb_all_msg) {
            adapter.setDataSource(allMessages);
        } else if (checkId == R.id.rb_chat_msg) {
            adapter.setDataSource(chatMessages);
        } else if (checkId == R.id.rb_room_msg) {
            adapter.setDataSource(roomMessages);
        }
        // A full refresh is needed because the newly shown list may have changed while hidden
        // without any item notifications.
        adapter.notifyDataSetChanged();
        ZhanqiApplication.getCountData("prirotix_room_chatArea_changetab", null); //直播间-聊天窗-切换tab
        // Posted so the scroll runs after the adapter has laid out the new data.
        postScrollToBottom();
    }

    private void onAtMessageClicked(View view) {
        // indexOf compares by identity for JSONObject, so the exact stored object must still be in
        // the shown list. If it was trimmed away or sits only in another channel, the index is -1
        // and no scroll happens, but the banner is still hidden.
        int index = adapter.getDataSource().indexOf(atMessage);
        if (index >= 0 && index < adapter.getDataSize()) {
            binding.rcvMsgList.scrollToPosition(index);
        }
        view.setVisibility(GONE);
        atMessage = null;
    }

    private void onNewMessageClicked(View view) {
        postScrollToBottom();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void scrollToBottom() {
        // Goes through post (postScrollToBottom) at every call site, so the scroll uses the item
        // count after pending adapter updates.
        binding.rcvMsgList.scrollToPosition(adapter.getLastIndex());
    }

    private synchronized void removeMessageAt(int index, List<JSONObject> dataSource) {
        // Out-of-range indexes, including the -1 that removeMessage passes for an absent object,
        // are ignored.
        if (index < 0 || index >= dataSource.size()) return;
        dataSource.remove(index);
        if (adapter.getDataSource() != dataSource) return;
        adapter.notifyDataRemoved(index);
    }

    private synchronized void removeMessage(JSONObject message, List<JSONObject> dataSource) {
        int index = dataSource.indexOf(message);
        removeMessageAt(index, dataSource);
    }

    private void postScrollToBottom() {
        // Delays the scroll until the RecyclerView's next message-loop turn, after the insert or
        // refresh has been laid out.
        binding.rcvMsgList.post(this::scrollToBottom);
    }

    @Override
    public void onTalkUserList(JSONObject mmMsg) {
        switch (mmMsg.optString("type", "")) {
            case "text":
                JSONObject text = mmMsg.optJSONObject("data");
                String content = text.optString("content");
                // A text message whose content contains that fixed phrase is dropped. A message
                // with no "data" object fails here.
                if (!content.contains("幸运转盘")) {
                    addMessage(mmMsg, allMessages);
                }
                break;
            case "room_text":
                addMessage(mmMsg, allMessages);
                addMessage(mmMsg, roomMessages);
                addMessage(mmMsg, chatMessages);
                break;
            case "draw_log":
                addMessage(mmMsg, allMessages);
                break;
            case "room_system_msg":
            case "user_fav":
            case "room_in":
                addMessage(mmMsg, allMessages);
                addMessage(mmMsg, roomMessages);
                break;
            case "ball_poll":
                // Ball-poll events count only when their "roomid" matches the room bound by
                // bindRoomInfo.
                if (TextUtils.equals(mmMsg.optString("roomid"), roomId)) {
                    addMessage(mmMsg, allMessages);
                    addMessage(mmMsg, roomMessages);
                }
                break;
            // Firework events from other rooms are dropped. For this room, the current user's
            // share is worked out and stored on the data object so the row can show it.
            case "firework_data":
                // 烟花通知
                if (!mmMsg.optString("roomid").equals(roomId)) {
                    return;
                }
                JSONObject firework = mmMsg.optJSONObject("data");
                int count = 0;
                List<String> commonLuckyUids = GsonHelper.parseList(
                        firework.optJSONArray("common_uid"), String.class);
                // The special list is checked after the common list, and its first match replaces
                // the common amount. A user in both, with common_coin 10 and coins 50, gets 50.
                if (commonLuckyUids.contains(UserProfileCache.getUid())) {
                    count = firework.optInt("common_coin");
                }
                List<JSONObject> specialLuckyUids = GsonHelper.parseList(
                        firework.optJSONArray("special"), JSONObject.class);
                for (JSONObject luckyboy : specialLuckyUids) {
                    if (TextUtils.equals(luckyboy.optString("uid"), UserProfileCache.getUid())) {
                        count = luckyboy.optInt("coins");
                        break;
                    }
                }
                // A zero amount is not stored, and setData then reads the missing
                // "counted_win_coins" as 0.
                if (count > 0) {
                    try {
                        firework.put("counted_win_coins", count);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                addMessage(mmMsg, allMessages);
                addMessage(mmMsg, roomMessages);
                break;
            case "gift_log":
                JSONArray data = mmMsg.optJSONArray("data");
                // Only the first entry of the "data" array is read, both for the key and for the
                // combo number.
                JSONObject log = data.optJSONObject(0).optJSONObject("gift_log");
                StringBuilder keyBuilder = new StringBuilder();
                keyBuilder.append(log.optString("gift_id"));
                keyBuilder.append("&")
                        .append(log.optString("to_uid"));
                keyBuilder.append("&")
                        .append(log.optString("user_nickname"));
                String cacheKey = keyBuilder.toString();
                JSONObject cachedLog = giftLogCache.get(cacheKey);
                // Starting at the interval itself means that with no cached row the check below
                // fails (5000 is not < 5000), and a new row is added.
                long msRest = GIFT_MERGE_INTERVAL_MS;
                if (cachedLog != null) {
                    msRest = mmMsg.optLong("created_at_ms")
                            - cachedLog.optLong("created_at_ms");
                }
                // The cached timestamp moves forward on each merge, so the window slides. Gifts at
                // 1000, 4000 and 8500 ms merge (gaps 3000 and 4500), while one at 14000 ms (gap
                // 5500) starts a new row. A message with an earlier timestamp than the cached one
                // gives a negative gap and also merges.
                if (msRest < GIFT_MERGE_INTERVAL_MS) {
                    // 合并
                    try {
                        // The cached row's combo_number is overwritten with the incoming log's
                        // value, not added to it. This assumes each new log carries the running
                        // combo total.
                        cachedLog.put("created_at_ms", mmMsg.optLong("created_at_ms"));
                        JSONObject subLog = cachedLog.optJSONArray("data")
                                .optJSONObject(0).optJSONObject("gift_log");
                        subLog.put("combo_number", log.optInt("combo_number"));
                    } catch (JSONException ignored) {
                    }
                    // The merged row is moved to the end of the all and room lists, and the
                    // whole adapter is refreshed after layout.
                    allMessages.remove(cachedLog);
                    allMessages.add(cachedLog);
                    roomMessages.remove(cachedLog);
                    roomMessages.add(cachedLog);
                    // There are no item-level notifications for the move, so a full refresh is
                    // posted. The chat list is not touched because gift rows are never added to
                    // it. If the cap had already dropped the cached row from a list, remove finds
                    // nothing and add puts it back at the end.
                    binding.rcvMsgList.post(this::refreshAdapter);
                    return;
                }
                // 新增
                giftLogCache.remove(cacheKey);
                // The new message replaces the old cache entry for this key and becomes the row
                // that later gifts merge into.
                giftLogCache.put(cacheKey, mmMsg);
                addMessage(mmMsg, allMessages);
                addMessage(mmMsg, roomMessages);
                break;
            case "pk_info":
                // Only the flag changes. Rows already bound keep their PK styling until they are
                // bound again.
                pkStarted = mmMsg.optInt("stage", 0) != 0;
                break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        // A full reset, because switching rooms invalidates every stored row in every channel.
        allMessages.clear();
        roomMessages.clear();
        chatMessages.clear();
        adapter.notifyDataSetChanged();

        // The announcement object is added as is, and only to the all channel. setData renders any
        // row whose "code" is "room_ann" as its plain "content".
        if (roomInfo.has("room_ann")) {
            JSONObject announcement = roomInfo.optJSONObject("room_ann");
            addMessage(announcement, allMessages);
        }
        // Set before the synthetic message below is built, because that message copies roomId into
        // "room_id". Its room_id therefore always matches, and it is never styled as opposing.
        roomId = roomInfo.optString("id");
        // roomInfo must contain a "user" object. optJSONObject returns null for a missing key, and
        // the call on it then throws. A missing "pk_info" reads as no PK.
        JSONObject pkInfo = roomInfo.optJSONObject("pk_info");
        // Read here as well as from pk_info events, so the flag is right for the first rows bound
        // after entering the room.
        pkStarted = pkInfo != null && pkInfo.optInt("stage", 0) != 0;
        // Builds a synthetic "room_in" message from the room info's user object, so the entry row
        // appears at once. The vip, ward and limo objects are written into that user object
        // itself.
        JSONObject mmMsg = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            JSONObject user = roomInfo.optJSONObject("user");
            user.put("vip_data", roomInfo.optJSONObject("vip_data"));
            user.put("ward_data", roomInfo.optJSONObject("ward_data"));
            user.put("limo", roomInfo.optJSONObject("limo"));
            data.put("user", user);
            mmMsg.put("data", data);
            mmMsg.put("type", "room_in");
            mmMsg.put("room_id", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addMessage(mmMsg, allMessages);
        addMessage(mmMsg, roomMessages);
    }

    /**
     * These static accessors give the scroll listener and the adapter access to the view's private
     * state.
     */
    public static boolean isAtBottom(PrirotixChatView view) {
        return view.isListAtBottom();
    }

    public static ViewPrirotixChatBinding getBinding(PrirotixChatView view) {
        return view.binding;
    }

    public static int setNewMessageCount(PrirotixChatView view, int newMessageCount) {
        return view.newMessageCount = newMessageCount;
    }

    public static boolean isPkStarted(PrirotixChatView view) {
        return view.pkStarted;
    }

    public static String getRoomId(PrirotixChatView view) {
        return view.roomId;
    }

    public static JSONObject setAtMessage(PrirotixChatView view, JSONObject atMessage) {
        return view.atMessage = atMessage;
    }

    public static Map getColorCache() {
        return colorCache;
    }

    public class MessageViewHolder extends ItemViewHolder {

        public SimpleDraweeSpanTextView contentView;
        /**
         * Fresco calls this when an image inside a bound span string changes, for example when a
         * badge finishes loading. The text view is then given the builder again so the image is
         * drawn. Each holder owns one listener, and setData attaches it to every builder it
         * creates.
         */
        public DraweeSpanStringBuilder.DraweeSpanChangedListener spanChangedListener
                = new DraweeSpanStringBuilder.DraweeSpanChangedListener() {
            @Override
            public void onDraweeSpanChanged(DraweeSpanStringBuilder spanStringBuilder) {
                contentView.setDraweeSpanStringBuilder(spanStringBuilder);
            }
        };

        public MessageViewHolder(View itemView) {
            super(itemView);
            contentView = (SimpleDraweeSpanTextView) itemView;
            // LinkMovementMethod is what lets ClickableSpan nicknames and titles in the text
            // receive taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    public class MessageAdapter extends BaseRecyclerViewAdapter<JSONObject, MessageViewHolder> {

        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public MessageViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new MessageViewHolder(inflateItemView(R.layout.item_prirotix_chat_msg, parent));
        }

        @Override
        public void setData(MessageViewHolder holder, int position, JSONObject item) {
            DraweeSpanStringBuilder msgBuilder = new DraweeSpanStringBuilder("");
            msgBuilder.setDraweeSpanChangedListener(holder.spanChangedListener);
            holder.contentView.setBackgroundResource(R.drawable.bg_prirotix_chat_item);
            holder.contentView.setVisibility(View.VISIBLE);
            String type = item.optString("type", "");
            // A row counts as opposing only during a PK and when its room_id differs from the
            // bound room. A message with no room_id reads as "" and so counts as opposing whenever
            // roomId is set. Only the bullet and room_text branches use it.
            boolean enemy = pkStarted && !TextUtils.equals(item.optString("room_id"), roomId);
            if (item.optString("code", "")
                    .equals("room_ann")) {
                msgBuilder.append(item.optString("content"));
            } else if (TextUtils.equals(type, "gift_log")) {
                JSONObject data = item.optJSONArray("data").optJSONObject(0);
                JSONObject giftLog = data.optJSONObject("gift_log");
                // The sender's clickable name uses the uid from "coin_log", while the name comes
                // from "gift_log". Both come from the first array entry.
                String sender = giftLog.optString("user_nickname");
                appendWealthBadge(msgBuilder, giftLog.optInt("user_wealth_level"));
                appendWardBadge(msgBuilder, giftLog.optJSONObject("user_ward_data"));
                msgBuilder.append(
                        createClickableNickname(sender, data.optJSONObject("coin_log").optString("uid"),
                                getColor(R.color.prirotix_room_nickname_normal)));
                appendColoredTextRes(msgBuilder, " 送给", R.color.prirotix_room_text_gift);
                String target = giftLog.optString("to_nickname");
                String targetUid = giftLog.optString("to_uid");
                // When the recipient uid equals the gift's room id, a fixed label replaces the
                // recipient's name and no click target is made.
                if (TextUtils.equals(targetUid, giftLog.optString("roomid"))) {
                    appendColoredTextRes(msgBuilder, "主播", R.color.prirotix_room_text_gift);
                } else {
                    msgBuilder.append(createClickableNickname(target, targetUid,
                            getColor(R.color.prirotix_room_nickname_normal)));
                }
                String giftName = giftLog.optString("name");
                appendColoredTextRes(msgBuilder, giftName, R.color.prirotix_room_text_gift);
                int combo = giftLog.optInt("combo_number");
                // Combo 0 or 1 (or a missing value) shows no multiplier. A combo of 3 appends
                // "x3".
                if (combo > 1) {
                    appendColoredTextRes(msgBuilder, "x" + combo, R.color.prirotix_room_text_gift);
                }
            } else if (TextUtils.equals(type, "firework_data")) {
                // 烟花通知
                JSONObject data = item.optJSONObject("data");
                // Reads the "counted_win_coins" that onTalkUserList stored, so the text shows only
                // the current user's share. It shows 0 when the user won nothing.
                JSONObject user = data.optJSONObject("user");
                String nickname = user.optString("nickname");
                int wonCoins = data.optInt("counted_win_coins");
                appendColoredTextRes(msgBuilder, "系统消息： ", R.color.lv_G_pure_white);
                appendColoredTextRes(msgBuilder, nickname, R.color.prirotix_room_nickname_normal);
                appendColoredTextRes(msgBuilder,
                        String.format("在房间绽放了一朵烟花，您获得了%d聊币奖励", wonCoins),
                        R.color.lv_G_pure_white);
            } else if (TextUtils.equals(type, "draw_log")) {
                // As with gift_log, only the first element of the "data" array is rendered.
                JSONObject data = item.optJSONArray("data").optJSONObject(0);
                String nickname = data.optString("user_nickname");
                String touserNickname = data.optString("to_user_nickname");
                String giftName = data.optString("gift_name");
                int wonCoins = data.optInt("win_coin");
                appendColoredTextRes(msgBuilder, "系统消息： ", R.color.lv_G_pure_white);
                appendColoredTextRes(msgBuilder, nickname, R.color.prirotix_room_nickname_normal);
                appendColoredTextRes(msgBuilder, " 送 ", R.color.lv_G_pure_white);
                appendColoredTextRes(msgBuilder, touserNickname, R.color.prirotix_room_nickname_normal);
                appendColoredTextRes(msgBuilder,
                        String.format("%s，喜获%d聊币", giftName, wonCoins),
                        R.color.lv_G_pure_white);
            } else if (TextUtils.equals(type, "text")) {
                // 系统广播
                JSONObject data = item.optJSONObject("data");
                // The message text is appended first. Any "custom" entries then replace
                // placeholders inside it.
                String content = data.optString("content");
                String text = "系统消息：" + content.replace("金币", "聊币");
                appendColoredTextRes(msgBuilder, text, R.color.lv_G_pure_white);

                // Each entry's HTML title replaces the first "[##]" still in the builder. Because
                // replacePlaceholder fills one match per call, the nth entry fills the nth
                // placeholder. Entries left over once no placeholder remains add nothing.
                List<JSONObject> styleAttachments = GsonHelper.parseList(
                        data.optString("custom", ""), JSONObject.class);
                for (JSONObject color : styleAttachments) {
                    CharSequence title = Html.fromHtml(color.optString("title"));
                    SpannableStringBuilder titleBuilder = createColoredText(SpannableStringBuilder.valueOf(title),
                            getColor(R.color.prirotix_room_nickname_normal));
                    titleBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Only "live/room" and "user/homepage" actions respond. A room link to
                            // the room already shown does nothing.
                            if (color.optJSONObject("params") == null) return;
                            String id = color.optJSONObject("params").optString("id");
                            if (color.optString("action", "").equals("live/room")) {
                                if (!id.equals(roomId)) {
                                    PrirotixLiveActivity.launchById(getContext(), id, "");
                                    ZhanqiApplication.getCountData("prirotix_room_chatArea_sysMsg_jumpRoom_click",
                                            null); // 直播间-聊天窗-系统消息跳转直播间
                                }
                            } else if (color.optString("action", "")
                                    .equals("user/homepage")) {
                                viewClickListener.onUserClicked(id);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Keeps the clickable title in its span colour without the default
                            // underline.
                            ds.setUnderlineText(false);
                        }
                    }, 0, titleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replacePlaceholder(msgBuilder, "\\[\\#\\#\\]", titleBuilder);
                }
            } else if (TextUtils.equals(type, "room_system_msg")) {
                JSONObject data = item.optJSONObject("data");
                JSONObject user = data.optJSONObject("user");
                String content = data.optString("text", "").replace("金币", "聊币");
                // No divider after the name, so the content text follows the name directly.
                appendUserName(msgBuilder, user, false);
                appendColoredTextRes(msgBuilder, content, R.color.lv_G_pure_white);
            } else if (TextUtils.equals(type, "ball_poll")) {
                String content = "系统消息：" + item.optString("msg_text").replace("金币", "聊币");
                appendColoredTextRes(msgBuilder, content, R.color.lv_G_pure_white);
            } else if (TextUtils.equals(type, "room_in")) {
                JSONObject data = item.optJSONObject("data");
                JSONObject user = data.optJSONObject("user");
                appendUserWealthBadge(msgBuilder, user);
                appendWardBadge(msgBuilder, user.optJSONObject("ward_data"));
                msgBuilder.append(createUserNickname(user, getColor(R.color.prirotix_room_nickname_in)));
                // Level 11 or less gets the first suffix, and level 12 or more gets the second.
                if (user.optInt("wealth_level") < 12) {
                    appendColoredTextRes(msgBuilder, " 来捧场了", R.color.prirotix_room_text_in);
                } else {
                    appendColoredTextRes(msgBuilder, " 闪亮登场", R.color.prirotix_room_text_in);
                }
            } else if (TextUtils.equals(type, "user_fav")) {
                JSONObject data = item.optJSONObject("data");
                JSONObject user = data.optJSONObject("user");
                appendUserName(msgBuilder, user, false);
                appendColoredTextRes(msgBuilder, " 关注了主播", R.color.prirotix_room_text_in);
            } else if (TextUtils.equals(type, "bullet")) { // 弹幕
                JSONObject data = item.optJSONObject("data");
                JSONObject user = data.optJSONObject("user");
                JSONObject msg = data.optJSONObject("msg");
                String bullet = msg.optString("content").replace("金币", "聊币");
                // The divider is added, and the opposing flag picks the medal and the nickname
                // colour. The emoji pass runs after the whole line is built, so it covers the name
                // and the content too.
                appendUserPrefix(msgBuilder, user, true, enemy);
                appendColoredTextRes(msgBuilder, bullet, R.color.lv_G_pure_white);
                PrirotixRoomImages.addEmojiSpans(msgBuilder);
                if (enemy) {
                    holder.contentView.setBackgroundResource(R.drawable.bg_prirotix_chat_item_enemy);
                }
            } else if (TextUtils.equals(type, "room_text")) {
                JSONObject data = item.optJSONObject("data");
                String text = data.optString("content");
                JSONObject user = data.optJSONObject("user");
                try {
                    // The club fields sit on "data", not on "user". They are copied onto the user
                    // object (changing the stored message) so appendUserPrefix can draw the fans
                    // badge.
                    user.put("club_name", data.optString("club_name"));
                    user.put("club_level", data.optString("club_level"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (enemy) {
                    holder.contentView.setBackgroundResource(R.drawable.bg_prirotix_chat_item_enemy);
                }
                appendUserPrefix(msgBuilder, user, true, enemy);
                appendColoredTextRes(msgBuilder, text, R.color.lv_G_pure_white);

                String targetUid;
                // The "@name" text is turned into a clickable nickname only when a "to_user"
                // object is present. Otherwise it stays plain text.
                JSONObject toUser = data.optJSONObject("to_user");
                if (toUser != null) {
                    targetUid = toUser.optString("uid");
                    // The @ banner is set when the row is bound, not when the message arrives. A
                    // mention in a channel that is never shown does not raise it. Each message
                    // raises it only once.
                    if (TextUtils.equals(AppPrefs.getInstance().getPrirotixUid(), targetUid)
                            && !item.optBoolean("at_notified")) {
                        // The flag is stored on the shared message object, so binding the same
                        // message again, in any channel, does not raise the banner a second time.
                        try {
                            item.put("at_notified", true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setAtMessage(PrirotixChatView.this, item);
                        getBinding(PrirotixChatView.this).tvAtMessage.setVisibility(VISIBLE);
                    }
                    String targetName = "@" + toUser.optString("nickname");
                    // Pattern.quote treats regex characters in nicknames literally. Only the first
                    // occurrence of "@name" in the line is made clickable.
                    replacePlaceholder(msgBuilder, Pattern.quote(targetName),
                            createClickableNickname(targetName, targetUid,
                                    getColor(R.color.prirotix_room_nickname_normal)));
                }
                PrirotixRoomImages.addEmojiSpans(msgBuilder);
            }
            // The builder is applied once it is complete. Images that load later reach the view
            // through the holder's span listener.
            holder.contentView.setDraweeSpanStringBuilder(msgBuilder);
        }

        private int getColor(@ColorRes int colorId) {
            // A resource id is resolved through ContextCompat once, on first use, and cached
            // values are returned after that.
            Integer color = colorCache.get(colorId);
            if (color == null) {
                color = ContextCompat.getColor(getContext(), colorId);
                colorCache.put(colorId, color);
            }
            return color;
        }

        /**
         * The colour span covers exactly the appended text. A DraweeSpanStringBuilder is returned
         * so callers can add image spans or append it into other Drawee builders.
         */
        private DraweeSpanStringBuilder createColoredText(CharSequence key, int color) {
            DraweeSpanStringBuilder colorBuilder = new DraweeSpanStringBuilder();
            colorBuilder.append(key);
            colorBuilder.setSpan(new ForegroundColorSpan(color), 0, key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return colorBuilder;
        }

        private SpannableStringBuilder createClickableNickname(String nickname, String uid, int color) {
            SpannableStringBuilder clickableBuilder = createColoredText(nickname, color);
            // The uid is captured when the span is built, so a tap reports the uid of the message
            // that was bound, even if the row is reused later.
            clickableBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    viewClickListener.onUserClicked(uid);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, clickableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return clickableBuilder;
        }

        private SpannableStringBuilder createUserNickname(JSONObject user, int color) {
            // "id" takes priority, and "uid" is used when "id" is missing.
            String uid = user.optString("id", user.optString("uid"));
            String nickname = user.optString("nickname", "");
            return createClickableNickname(nickname, uid, color);
        }

        private void replacePlaceholder(DraweeSpanStringBuilder builder,
                String placeholder, CharSequence text) {
            // The placeholder is a regex, compiled on each call. Only the first match is replaced,
            // and with no match the builder is left unchanged. The replacement's own spans
            // (colour, click) come along with it.
            Matcher matcher = Pattern.compile(placeholder).matcher(builder);
            if (!matcher.find()) return;
            int start = matcher.start();
            int end = matcher.end();
            builder.replace(start, end, text);
        }

        private void appendUserName(DraweeSpanStringBuilder msgBuilder, JSONObject user,
                boolean addDivider) {
            appendUserPrefix(msgBuilder, user, addDivider, false);
        }

        private void appendUserPrefix(DraweeSpanStringBuilder msgBuilder, JSONObject user,
                boolean addDivider, boolean enemy) {
            // A null user adds nothing, so the line then starts directly with its content.
            if (user == null) return;
            String uid = user.optString("id", user.optString("uid"));
            // Order of pieces: PK medal (only during a PK), then a live-level icon or a wealth
            // badge, ward badge, fans badge, nickname, and optional divider.
            if (pkStarted) {
                appendIcon(msgBuilder, enemy ? R.drawable.ic_prirotix_pk_medal_enemy
                                : R.drawable.ic_prirotix_pk_medal_self,
                        DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(20));
            }
            // Only the "id" key is compared with roomId here, not the "uid" fallback. A user whose
            // id matches the room gets a live-level icon, but only when the lookup returns a
            // positive resource id.
            if (TextUtils.equals(user.optString("id"), roomId)) {
                int zhiboLevelIcon = PrirotixRoomImages.zhiboLevelIcon(user.optInt("live_level"));
                if (zhiboLevelIcon > 0) {
                    appendIcon(msgBuilder, zhiboLevelIcon, DisplayUtil.dpToPx(28),
                            DisplayUtil.dpToPx(14));
                }
            } else {
                appendWealthBadge(msgBuilder, user.optInt("wealth_level"));
            }
            appendWardBadge(msgBuilder, user.optJSONObject("ward_data"));
            appendFansBadge(msgBuilder, user.optString("club_name"), user.optInt("club_level"));
            String nickname = user.optString("nickname");
            // The opposing colour needs both an active PK and the opposing flag. The divider uses
            // the same colour as the name.
            int color = pkStarted && enemy ? getColor(R.color.prirotix_room_nickname_enemy)
                    : getColor(R.color.prirotix_room_nickname_normal);
            msgBuilder.append(createClickableNickname(nickname, uid, color));
            if (addDivider) {
                msgBuilder.append(createColoredText("：", color));
            }
        }

        private void appendWealthBadge(DraweeSpanStringBuilder msgBuilder, int wealthLevel) {
            // Levels below 1, including a missing value read as 0, get no badge.
            if (wealthLevel < 1) return;
            int wealthIcon = PrirotixRoomImages.wealthLevelIcon(wealthLevel);
            appendIcon(msgBuilder, wealthIcon, DisplayUtil.dpToPx(28),
                    DisplayUtil.dpToPx(14));
        }

        private void appendUserWealthBadge(DraweeSpanStringBuilder msgBuilder, JSONObject user) {
            appendWealthBadge(msgBuilder, user.optInt("wealth_level"));
        }

        private void appendWardBadge(DraweeSpanStringBuilder msgBuilder, JSONObject wardData) {
            if (wardData == null) return;
            int level = wardData.optInt("level");
            // A ward level of 0 or less, or a missing one, adds nothing.
            if (level <= 0) return;
            int wardIcon = PrirotixRoomImages.wardIcon(level);
            appendIcon(msgBuilder, wardIcon, DisplayUtil.dpToPx(20),
                    DisplayUtil.dpToPx(20));
        }

        private void appendColoredTextRes(DraweeSpanStringBuilder msgBuilder, CharSequence text,
                @ColorRes int colorId) {
            appendColoredText(msgBuilder, text, getColor(colorId));
        }

        private void appendColoredText(DraweeSpanStringBuilder msgBuilder, CharSequence text,
                int color) {
            // Empty or null text adds nothing, so missing JSON fields read as "" leave no coloured
            // span.
            if (text == null || text.equals("")) return;
            msgBuilder.append(createColoredText(text, color));
        }

        private void appendIcon(DraweeSpanStringBuilder msgBuilder, @DrawableRes int drawableRes,
                int width, int height) {
            msgBuilder.append("#");
            GenericDraweeHierarchy zhiboLevelIcon = GenericDraweeHierarchyBuilder.newInstance(
                    getContext().getResources()).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri("res:///" + drawableRes).build();
            msgBuilder.setImageSpan(getContext(), zhiboLevelIcon, controller,
                    msgBuilder.length() - 1,
                    width, height, false, 2);
            msgBuilder.append(" ");
        }

        private void appendFansBadge(DraweeSpanStringBuilder msgBuilder, String clubName, int level) {
            // Needs both a positive level and a non-empty club name, because the name is drawn
            // onto the badge.
            if (level <= 0 || TextUtils.isEmpty(clubName)) return;
            int fansLevelRes = PrirotixRoomImages.fansLevelIcon(level);
            Uri fansLevelUri = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE
                            + "://" + getContext().getPackageName()
                            + "/" + fansLevelRes);
            msgBuilder.append("#");
            GenericDraweeHierarchy fansLevelDrawable = GenericDraweeHierarchyBuilder
                    .newInstance(getResources())
                    .build();
            // Uses a custom drawable factory so the club name can be painted onto a copy of the
            // loaded badge bitmap. supportsImageType accepts every image, but only static bitmaps
            // get a drawable, and other kinds return null.
            AbstractDraweeController fansLevelController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(fansLevelUri).build())
                    .setCustomDrawableFactory(new DrawableFactory() {
                        @Override
                        public Drawable createDrawable(CloseableImage image) {
                            Drawable drawable = null;
                            if (image instanceof CloseableStaticBitmap) {
                                CloseableStaticBitmap bitmapImage = (CloseableStaticBitmap) image;
                                Bitmap underlyingBitmap = bitmapImage.getUnderlyingBitmap();

                                int width = underlyingBitmap.getWidth();
                                int height = underlyingBitmap.getHeight();
                                // Copies the decoded bitmap into a new mutable ARGB_8888 bitmap,
                                // so the pipeline's bitmap itself is never drawn on.
                                Bitmap bitmap = Bitmap.createBitmap(width, height,
                                        Bitmap.Config.ARGB_8888);

                                Canvas canvas = new Canvas(bitmap);
                                Paint paint = new Paint();
                                paint.setAntiAlias(true);
                                paint.setDither(true);
                                paint.setFilterBitmap(true);

                                Rect src = new Rect(0, 0, width, height);
                                Rect dest = new Rect(0, 0, width, height);
                                canvas.drawBitmap(underlyingBitmap, src, dest, paint);

                                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                                textPaint.setTextSize(ZhanqiApplication.sp2px(8));
                                textPaint.setColor(Color.WHITE);

                                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                                // The ascent is negative, so this sum is usually negative. For a
                                // bitmap 42 px high, ascent -20 and descent 5, it is -15, and
                                // baseY = (42 + 15) / 2 = 28. The glyph centre then sits at 28 -
                                // 7.5 ≈ 21, the middle of the bitmap. Horizontally the text is
                                // centred, then moved 20 px to the right.
                                int phyHeight = (int) (metrics.ascent + metrics.descent);
                                int textWidth = (int) textPaint.measureText(clubName);
                                int baseX = (width - textWidth) / 2 + 20;
                                int baseY = (height - phyHeight) / 2;
                                canvas.drawText(clubName, baseX, baseY, textPaint);

                                canvas.save();
                                canvas.restore();

                                drawable = new BitmapDrawable(getResources(), bitmap);
                            }
                            return drawable;
                        }

                        @Override
                        public boolean supportsImageType(CloseableImage image) {
                            return true;
                        }
                    })
                    .build();
            // Only the height is fixed here. Width -1 with resizing enabled lets the span take its
            // width from the loaded image.
            msgBuilder.setImageSpan(getContext(), fansLevelDrawable, fansLevelController,
                    msgBuilder.length() - 1,
                    -1, ZhanqiApplication.dip2px(14),
                    true, 2);
            msgBuilder.append(" ");
        }
    }

    /**
     * Receives the uid from nickname taps and from "user/homepage" title taps. It is set through
     * setOnViewClickListener.
     */
    public UserClickListener viewClickListener;

    public void setOnViewClickListener(UserClickListener listener) {
        viewClickListener = listener;
    }

    /**
     * Callback for a tapped user in the chat. The uid comes from the message's "id", "uid" or
     * "to_uid", depending on the row type.
     */
    public interface UserClickListener {

        void onUserClicked(String uid);
    }
}
