/*
 * Turns live-room chat events into styled single-line rows for a RecyclerView, keeping at most 200
 * `ChatInfo` entries in one list that is also handed to the base adapter as its data source.
 * `setData` picks a branch by `cmdid` and builds a `DraweeSpanStringBuilder` of coloured text,
 * badge spans and remote icons, then gives it to the row's `SimpleDraweeSpanTextView`. New
 * messages come in through `addMessage` or `addMessageAndNotify`, and `removeBarrage` drops every
 * message from one user. On ordinary chat and gift rows, a click on the sender name runs
 * `FromNameClickSpan` and the external `ChatItemClickListener`, while a click on the row opens a
 * `BlockPopup`. The `ignoreClick` flag, set by the span and read and cleared by the row listener,
 * decides whether that row click is swallowed.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.InteractiveProps;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;

import androidx.core.content.ContextCompat;
import app.chat.badge.ChatBadgeSpans;
import app.core.AppLog;
import app.core.EmotManager;
import app.core.InteractivePropsCache;
import app.linemenu.BlockPopup;
import app.recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the room's chat rows, with `ChatInfo` as the item type and `ChatViewHolder` as the
 * holder.
 */
public class QupaiChatListAdapter extends BaseRecyclerViewAdapter<ChatInfo, QupaiChatListAdapter.ChatViewHolder> {
    /**
     * Backing list, passed by reference to the base adapter, so every add, remove or clear here
     * changes what the adapter shows.
     */
    private List<ChatInfo> messages = new ArrayList<>();
    private Context context;

    /**
     * Colour for names in welcome rows; it is read from the same resource as `toNameColor`.
     */
    private int specialColor; // 特殊情况下的颜色
    private int toNameColor;
    private int whiteColor;

    /**
     * `context` must be assigned before `initResData`, because that method reads colours through
     * it.
     */
    public QupaiChatListAdapter(Context context) {
        super(context);
        this.context = context;
        initResData();
        setDataSource(messages);
    }


    /**
     * Colour for a chat body: the viewer's own messages (`fromuid` equal to the room's `uID`) get
     * the main colour, senders with `permission > 1` or `slevelpower > 0` get the special colour,
     * and everyone else gets pure white.
     */
    private int getChatMessageColor(int position) {
        ChatInfo chatInfo = messages.get(position);
        if (chatInfo.fromuid == LiveRoomInfo.getInstance().uID ) {
            return context.getResources().getColor(R.color.lv_A_main_color);
        } else if(chatInfo.permission > 1 || chatInfo.slevelpower > 0) {
            return context.getResources().getColor(R.color.lv_F_color_special_situation);
        } else {
            return context.getResources().getColor(R.color.lv_G_pure_white);
        }
    }

    /**
     * Sender-name colour. Gift rows are checked first, then the viewer's own messages, then
     * `usexuanzi`, `vlevel` and `permission` in that order. For example, `usexuanzi == 1` with
     * `vlevel == 3` gives the xuanzi colour, because the VIP test is never reached.
     */
    private int getFromNameColor(int position) {
        ChatInfo chatInfo = messages.get(position);
        if (chatInfo.cmdid.equalsIgnoreCase("Gift.Display")) {
            return context.getResources().getColor(R.color.lv_H_color_special_situation_2);
        }
        if (chatInfo.fromuid == LiveRoomInfo.getInstance().uID) {
            return context.getResources().getColor(R.color.lv_H_color_special_situation_2);
        } else {
            if (chatInfo.usexuanzi == 1) {
                return context.getResources().getColor(R.color.chat_list_use_xuanzi);
            } else if (chatInfo.vlevel != 0) {
                return context.getResources().getColor(R.color.chat_list_use_vip);
            } else if (chatInfo.permission > 1) {
                return context.getResources().getColor(R.color.lv_H_color_special_situation_2);
            } else {
                return context.getResources().getColor(R.color.lv_H_color_special_situation_2);
            }
        }
    }

    /**
     * Caches three colours once, so `setData` does not look them up again for every bind.
     */
    private void initResData() {
        specialColor = context.getResources().getColor(R.color.lv_F_color_special_situation);
        toNameColor = context.getResources().getColor(R.color.lv_F_color_special_situation);
        whiteColor = context.getResources().getColor(android.R.color.white);
    }

    /**
     * Appends the gift sentence to `ssb`, with a different leading phrase when `type == 2`. The
     * gift span starts at `length - (giftname.length() + 1)`, so it covers the name and its
     * trailing space; for `giftname` "rose" it colours the last 5 characters. Any icon badge is
     * appended after that span is set.
     */
    private void setGivingText(DraweeSpanStringBuilder ssb, int position) {
        ChatInfo chatInfo = messages.get(position);
        if (chatInfo.type == 2) {
            ssb.append("触发了弹幕送礼，旗娘替他送给主播").append(chatInfo.giftname).append(" ");
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)), ssb.length() - (chatInfo.giftname.length() + 1), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ChatBadgeSpans.appendUrlBadge(ssb, context, chatInfo.icon);
            // A combo of 1 adds nothing. Otherwise the digits plus the two-character suffix are
            // coloured, so combo 12 colours the last 4 characters.
            if (chatInfo.combo != 1) {
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color));
                ssb.append(" ").append(String.valueOf(chatInfo.combo)).append("连击");
                ssb.setSpan(colorSpan2, ssb.length() - (Integer.toString(chatInfo.combo).length() + 2), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            ssb.append("给主播送出").append(chatInfo.giftname).append(" ");
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)), ssb.length() - (chatInfo.giftname.length() + 1), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ChatBadgeSpans.appendUrlBadge(ssb, context, chatInfo.icon);
            if (chatInfo.combo != 1) {
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color));
                ssb.append(" ").append(String.valueOf(chatInfo.combo)).append("连击");
                ssb.setSpan(colorSpan2, ssb.length() - (Integer.toString(chatInfo.combo).length() + 2), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Each row inflates `qupai_room_chat_list_item`; `ChatViewHolder` then looks up the text view
     * inside it.
     */
    @Override
    public ChatViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(inflateItemView(R.layout.qupai_room_chat_list_item, parent));
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the message, so after the oldest entry is dropped every
        // remaining row reports a new id.
        return position;
    }

    // 改变内容中的某一部分的颜色
    private SpannableStringBuilder setTextAndColor(String string, int color) {
        // Delegates to the `CharSequence` overload, so the empty check and the span logic live in
        // one place.
        return setTextAndColor((CharSequence) string, color);
    }

    // 改变内容中的某一部分的颜色
    private SpannableStringBuilder setTextAndColor(CharSequence string, int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Null or "" returns an empty builder, which lets callers append the result without
        // checking first.
        if (string == null || string.equals("")) {
            return ssb;
        }
        ssb.append(string);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The span covers the whole text and is exclusive at both ends, so text appended to the
        // builder later does not take this colour.
        ssb.setSpan(colorSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Fills one row. Rows with no data are hidden, and otherwise the `cmdid` branch decides both
     * the content and whether the row gets click handling.
     */
    @Override
    public void setData(ChatViewHolder holder, int position, ChatInfo chatInfo) {

        if (chatInfo == null) {
            holder.contentView.setVisibility(View.GONE);
            return;
        }
        // Also hides the row when `position` is beyond the current list, for example after
        // `removeBarrage` has shrunk it.
        if (messages == null || messages.size() <= 0 || messages.size() <= position) {
            holder.contentView.setVisibility(View.GONE);
            return;
        }

        DraweeSpanStringBuilder ssb = new DraweeSpanStringBuilder("");
        // Links this builder to the holder's listener, so remote badge images that finish loading
        // later can redraw the text.
        ssb.setDraweeSpanChangedListener(holder.spanChangedListener);
        holder.contentView.setVisibility(View.VISIBLE);
        // Views are recycled, so a click listener left from an earlier ordinary row is removed
        // here and set again only in the ordinary-message branch.
        holder.contentView.setOnClickListener(null);

        // 特殊消息设置
        if (chatInfo.cmdid.equalsIgnoreCase("notefanslevel")) {// 用户等级
            // Welcome line: guard, identity, consume and fans-medal badges come first, in that
            // order, then the coloured name, an optional VIP badge and the entry phrase.
            ssb.append("欢迎 ");
            if (chatInfo.guard > 0) {
                ChatBadgeSpans.appendGuardBadge(ssb, context, chatInfo.guard);
            }

            if (!TextUtils.isEmpty(chatInfo.ams)) {
                ChatBadgeSpans.appendIdBadges(ssb, context, chatInfo.ams);
            }

            if (chatInfo.pos > 0) {
                ChatBadgeSpans.appendConsumeBadge(ssb, context, chatInfo.pos, chatInfo.slevel);
            }

            if (chatInfo.level > 0 || !TextUtils.isEmpty(chatInfo.fms)) {
                ChatBadgeSpans.appendFansMedal(ssb, context, chatInfo.fms, chatInfo.level);
            }

            ssb.append(setTextAndColor(chatInfo.fromname, specialColor));
            if (chatInfo.vlevel != 0) {
                ChatBadgeSpans.appendDefaultBadge(ssb, context);
            }
            ssb.append(" 进入直播间");
            holder.contentView.setDraweeSpanStringBuilder(ssb);
        } else if (chatInfo.cmdid.equalsIgnoreCase("Car.Display")) {//座驾
            // Vehicle entry: the sender name and vehicle name are in the main colour, `carAction`
            // is plain text between them, and the vehicle image badge comes last.
            int color = context.getResources().getColor(R.color.lv_A_main_color);

            ssb.append(setTextAndColor(chatInfo.fromname, color)).append(" ")
                    .append(chatInfo.carAction).append(" ")
                    .append(setTextAndColor(chatInfo.carName, color))
                    .append(" 进入直播间");
            ChatBadgeSpans.appendUrlBadge(ssb, context, chatInfo.carImg);
            holder.contentView.setDraweeSpanStringBuilder(ssb);
        } else if (chatInfo.cmdid.equalsIgnoreCase("blockusernotify")) {
            int color = context.getResources().getColor(R.color.lv_A_main_color);
            // `msg` is a template holding the `[blockname]` and `[operatename]` placeholders (11
            // and 13 characters long). With `action == 1` the blocked name must come first, and
            // with `action == 0` the operator must come first. If a placeholder is missing or out
            // of order, `substring` throws `StringIndexOutOfBoundsException`.
            int nameIndex = chatInfo.msg.indexOf("[blockname]");
            int operateIndex = chatInfo.msg.indexOf("[operatename]");
            // With "[blockname] was muted by [operatename] today", this gives blockname, " was
            // muted by ", operatename and " today", joined by extra spaces. Any other `action`
            // value leaves the row empty.
            if (chatInfo.action == 1) {
                ssb.append(setTextAndColor(chatInfo.blockname, color))
                        .append(" ")
                        .append(chatInfo.msg.substring(nameIndex + "[blockname]".length(), operateIndex))
                        .append(" ")
                        .append(setTextAndColor(chatInfo.operatename, color))
                        .append(" ").append(chatInfo.msg.substring(operateIndex + "[operatename]".length(), chatInfo.msg.length()));
            } else if (chatInfo.action == 0) {
                ssb.append(chatInfo.msg.substring(0, operateIndex))
                        .append(" ")
                        .append(setTextAndColor(chatInfo.operatename, color))
                        .append(" ").append(chatInfo.msg.substring(operateIndex + "[operatename]".length(), nameIndex))
                        .append(" ").append(setTextAndColor(chatInfo.blockname, color))
                        .append(" ").append(chatInfo.msg.substring(nameIndex + "[blockname]".length(), chatInfo.msg.length()));
            }

            // Set with `setText` rather than `setDraweeSpanStringBuilder`, which the branches that
            // carry image badges use.
            holder.contentView.setText(ssb);
        } else if (chatInfo.cmdid.equalsIgnoreCase("loginresp")) {//欢迎信息

            // Greeting built from the sender's name and the anchor's nickname; the fixed rules
            // notice and this greeting share one colour.
            String msg = "亲爱的" + chatInfo.fromname + "，欢迎来到" + LiveRoomInfo.getInstance().nickName + "的直播间";

            int color = context.getResources().getColor(R.color.lv_F_color_special_situation);
            ssb.append(setTextAndColor("系统消息：我们提倡绿色文明直播，封面和直播内容含色情、暴力血腥、消极反动以及其他国家明令禁止内容等都将会被封停账号，超管24小时在线巡查哦！\n", color));
            ssb.append(setTextAndColor(msg, color));
            holder.contentView.setText(ssb);
        } else if (chatInfo.cmdid.equalsIgnoreCase("chatState")) {//聊天信息
            ssb.append(setTextAndColor(chatInfo.content, context.getResources().getColor(R.color.lv_F_color_special_situation)));
            holder.contentView.setText(ssb);
        } else if (chatInfo.cmdid.equalsIgnoreCase("notetips")) {
            // Tip rows show only `tips` in the permission name colour; a null or empty `tips`
            // gives a blank visible row.
            ssb.append(setTextAndColor(chatInfo.tips, context.getResources().getColor(R.color.permission_chat_list_from_name_text)));
            holder.contentView.setText(ssb);
        } else if (chatInfo.cmdid.equalsIgnoreCase("timegiftbro")) {//倒计时广播
            // The whole broadcast is one plain concatenation in a single colour; null fields show
            // up as the text "null".
            ssb.append(setTextAndColor(chatInfo.fromname + "送给主播" + chatInfo.cnt + chatInfo.unit + chatInfo.gname + chatInfo.giftname,
                    context.getResources().getColor(R.color.chat_list_gname)));
            holder.contentView.setText(ssb);
        } else if (chatInfo.cmdid.equalsIgnoreCase("signmsg")) {
            ssb.append(setTextAndColor(chatInfo.content, context.getResources().getColor(R.color.lv_F_color_special_situation)));
            holder.contentView.setText(ssb);
        } else if (chatInfo.cmdid.equalsIgnoreCase("Prop.UseInteractNotify")) {
            // `AnchorID` must be numeric, or `parseInt` throws `NumberFormatException`.
            int roomUserID = Integer.parseInt(LiveRoomInfo.getInstance().AnchorID);
            String interactTxt = chatInfo.interactTxt;
            // `interactTxt` must contain `{from}` before `{to}`; the offsets 6 and 4 are the
            // lengths of those placeholders. For " {from} hugs {to}!", `posFrom` is 1 and `posTo`
            // is 13, giving the pieces " ", " hugs " and "!".
            int posFrom = interactTxt.indexOf("{from}");
            int posTo = interactTxt.indexOf("{to}");

            ssb.append(setTextAndColor(interactTxt.substring(0, posFrom), whiteColor));

            // A role word is placed before the sender or the target when that uid matches the
            // anchor id.
            if (chatInfo.fromuid == roomUserID) {
                ssb.append(setTextAndColor("主播", whiteColor));
            }
            ssb.append(setTextAndColor(chatInfo.fromname, getFromNameColor(position)));

            ssb.append(setTextAndColor(interactTxt.substring(posFrom + 6, posTo), whiteColor));

            if (chatInfo.toUid == roomUserID) {
                ssb.append(setTextAndColor("主播", whiteColor));
            }
            ssb.append(setTextAndColor(chatInfo.toName, toNameColor));

            ssb.append(setTextAndColor(interactTxt.substring(posTo + 4), whiteColor));

            holder.contentView.setText(ssb);
        } else if (chatInfo.cmdid.equalsIgnoreCase("Prop.UseInteractAt")) {
            ssb.append(setTextAndColor(chatInfo.fromname + "@", toNameColor))
                    .append(setTextAndColor(chatInfo.toName + "：", getFromNameColor(position)))
                    .append(setTextAndColor(chatInfo.interactTxt, ContextCompat.getColor(context, R.color.lv_G_pure_white)));

            if (chatInfo.interactPropId > 0) {
                InteractiveProps props = InteractivePropsCache.getInstance().getProp(chatInfo.interactPropId);
                if (props != null && props.getFormIcon()==1) {
                    ChatBadgeSpans.appendUrlBadge(ssb, context, props.getAppIcon());
                }
            }

            holder.contentView.setText(ssb);
        } else if (chatInfo.cmdid.equalsIgnoreCase("Mask_chatmessage")) {
            // The sender name is HTML-escaped before it is wrapped in a font tag, so markup in a
            // nickname cannot change the rendered HTML. The tag's colour is the integer value of
            // the colour resource.
            String name = "<font color='" + ContextCompat.getColor(getContext(), R.color.lv_A_main_color) + "'>" + TextUtils.htmlEncode(String.valueOf(chatInfo.fromname)) + "</font>";
            String content = chatInfo.content.replace("[nickname]", name);
            holder.contentView.setText(Html.fromHtml(content));
        } else {//普通消息

            // Ordinary row: badges are appended in a fixed order (guard, identity, consume, admin,
            // uplevel, fans medal), then the clickable name, then content that depends on the
            // message type.
            if (chatInfo.guard > 0)
                ChatBadgeSpans.appendGuardBadge(ssb, context, chatInfo.guard);

            if (!TextUtils.isEmpty(chatInfo.ams))
                ChatBadgeSpans.appendIdBadges(ssb, context, chatInfo.ams);

            if (chatInfo.pos > 0)
                ChatBadgeSpans.appendConsumeBadge(ssb, context, chatInfo.pos, chatInfo.slevel);

            if (chatInfo.permission > 1 || chatInfo.slevelpower > 0)
                ChatBadgeSpans.appendAdminBadge(ssb, context, chatInfo.permission, chatInfo.slevelpower);

            if (chatInfo.uplevel > 0)
                ChatBadgeSpans.appendUplevelBadge(ssb, context, chatInfo.uplevel);

            // 默认有粉丝等级就显示
            if (chatInfo.level > 0 || !TextUtils.isEmpty(chatInfo.fms))
                ChatBadgeSpans.appendFansMedal(ssb, context, chatInfo.fms, chatInfo.level);

            // `permission == 40` throws away every badge added above and keeps only the admin
            // badge.
            if (chatInfo.permission == 40) {  // 只显示小蜜蜂(超管)
                ssb.clear();
                ChatBadgeSpans.appendAdminBadge(ssb, context, chatInfo.permission, chatInfo.slevelpower);
            }

            String name = chatInfo.fromname;

            // A missing name hides the whole row, even though badges were already built.
            if (TextUtils.isEmpty(name)) {
                holder.contentView.setVisibility(View.GONE);
                return;
            }

            int nameColor = getFromNameColor(position);
            ssb.append(setTextAndColor(name, nameColor));
            // The click span is set over the last `name.length()` characters, which are the name
            // that `setTextAndColor` has just appended.
            ssb.setSpan(new FromNameClickSpan(nameColor, chatInfo), ssb.length() - name.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (chatInfo.vlevel != 0) {
                ChatBadgeSpans.appendDefaultBadge(ssb, context);
            }

            // Only these two types get the colon, the emoticon-expanded body and the optional prop
            // decoration.
            if (chatInfo.cmdid.equalsIgnoreCase("chatmessage") || chatInfo.cmdid.equalsIgnoreCase("thirdchatmsg")) {

                ssb.append(setTextAndColor("：", nameColor));
                EmotManager.getInstance().appendWithEmots(setTextAndColor(chatInfo.content, getChatMessageColor(position)), ssb);

                if (chatInfo.interactPropId > 0) {
                    InteractiveProps props = InteractivePropsCache.getInstance().getProp(chatInfo.interactPropId);
                    if (props != null) {
                        int customPropColor;
                        if (!TextUtils.isEmpty(props.getFormColor())) {
                            // `Color.parseColor` throws `IllegalArgumentException` for a string it
                            // cannot parse.
                            customPropColor = Color.parseColor(props.getFormColor());
                        } else {
                            customPropColor = getChatMessageColor(position);
                        }

                        // When `formDesc` is present, the decoration reads " [desc icon]". Without
                        // it, only the icon can appear, with no brackets.
                        if (!TextUtils.isEmpty(props.getFormDesc())) {
                            ssb.append(setTextAndColor(" [", customPropColor));
                        }

                        if (!TextUtils.isEmpty(props.getFormDesc())) {
                            ssb.append(setTextAndColor(props.getFormDesc(), customPropColor));
                        }

                        if (props.getFormIcon() == 1) {
                            ChatBadgeSpans.appendUrlBadge(ssb, context, props.getAppIcon());
                        }

                        if (!TextUtils.isEmpty(props.getFormDesc())) {
                            ssb.append(setTextAndColor("]", customPropColor));
                        }
                    }
                }

            } else if (chatInfo.cmdid.equalsIgnoreCase("Gift.Display")) {
                // Gift rows keep the name and badges, then add the gift sentence from
                // `setGivingText`.
                setGivingText(ssb, position);
            }

            // `LinkMovementMethod` is what sends touches to `FromNameClickSpan`; without it the
            // name cannot be clicked.
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contentView.setDraweeSpanStringBuilder(ssb);
            // The tag is the `ChatInfo` itself; `itemClickListener` finds the message again with
            // `messages.indexOf`.
            holder.contentView.setTag(chatInfo);
            holder.contentView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Holds the row's span text view and a listener bound to that view.
     */
    public class ChatViewHolder extends ItemViewHolder {
        public SimpleDraweeSpanTextView contentView;
        /**
         * When a drawee span in the builder changes, for example when an image finishes loading,
         * the builder is set on the view again so the image shows.
         */
        public DraweeSpanStringBuilder.DraweeSpanChangedListener spanChangedListener = new DraweeSpanStringBuilder.DraweeSpanChangedListener() {
            @Override
            public void onDraweeSpanChanged(DraweeSpanStringBuilder textDrawable) {
                contentView.setDraweeSpanStringBuilder(textDrawable);
            }
        };

        public ChatViewHolder(View itemView) {
            super(itemView);
            contentView = findView(R.id.chat_content);
        }
    }


    /**
     * Set by a name-span click and cleared by the next row click that checks it, so that row click
     * does not open the popup.
     */
    private Boolean ignoreClick = false;



    /**
     * Row click handler. It opens the block popup only for ordinary chat or gift messages from
     * other users, and only when the click did not first hit the name span.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // `indexOf` returns -1 when the tagged message has been removed since the row was
            // bound; the range check below then returns early.
            int position = messages.indexOf(view.getTag());
            if (LiveRoomInfo.getInstance()==null)return;
            if (LiveRoomInfo.getInstance().userLevelData==null)return;
            if (messages == null || position < 0 || messages.size() <= position) return;
            ChatInfo chatInfo = messages.get(position);

            // 普通消息才允许点击
            if(!chatInfo.cmdid.equalsIgnoreCase("chatmessage") && !chatInfo.cmdid.equalsIgnoreCase("thirdchatmsg") && !chatInfo.cmdid.equalsIgnoreCase("Gift.Display"))
                return;

            int fromUid = chatInfo.fromuid;

            // When `fromuid` is 0 the string `uid` is used, and `parseInt` throws if that string
            // is null or not numeric.
            if(fromUid == 0) {
                fromUid = Integer.parseInt(chatInfo.uid);
            }

            // 点击自己无效
            int userId = LiveRoomInfo.getInstance().userLevelData.fromuid;
            // Clicking your own message also clears a pending `ignoreClick`.
            if(userId == fromUid) {
                ignoreClick = false;
                return;
            }

            if (ignoreClick) {
                ignoreClick = false;
                return;
            }

            showBlockPopWindow(view, chatInfo);
        }

    };

    /**
     * Opens a new `BlockPopup` for that message at the bottom of the window that contains the
     * clicked view.
     */
    private void showBlockPopWindow(View view, ChatInfo chatInfo) {
        BlockPopup blcokPopWindow = new BlockPopup(context, chatInfo);
        blcokPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Span over the sender name that keeps the name's colour and passes clicks to the external
     * listener.
     */
    public class FromNameClickSpan extends ClickableSpan {

        public int textColor;
        public ChatInfo chatInfo;

        public FromNameClickSpan(int lvFColorSpecialSituation, ChatInfo chatInfo) {
            super();
            textColor = lvFColorSpecialSituation;
            this.chatInfo = chatInfo;
        }

        /**
         * Replaces the default link style: the fixed name colour and no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(textColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Sets the flag before calling the optional listener, so the following row click is
            // swallowed even when no listener is registered.
            ignoreClick = true;
            if (clickListener != null) clickListener.onChatInfoClick(chatInfo);
        }
    }

    private ChatItemClickListener clickListener;

    /**
     * Optional listener; while none is set, name clicks only set `ignoreClick`.
     */
    public void setClickListener(ChatItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface ChatItemClickListener {
        void onChatInfoClick(ChatInfo info);
    }


    /**
     * Removes every message whose `fromuid` or string `uid` matches. The loop runs backwards so
     * each removal leaves the indexes still to be visited unchanged, and `uid == 0` is ignored.
     * `synchronized` serialises it with the add methods on this adapter.
     */
    public synchronized void removeBarrage(int uid) {
        if (uid == 0) return;
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).fromuid == uid) {
                messages.remove(i);
            } else if (messages.get(i).uid != null && messages.get(i).uid.equals(Integer.toString(uid))) {
                messages.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one message. At 200 entries the oldest is removed and reported first, so for a full
     * list size goes 200, then 199, then 200 again. Null input is ignored.
     */
    public synchronized void addMessage(ChatInfo message) {
        if (message == null) {
            return;
        } else if (this.messages.size() >= 200) {
            this.messages.remove(0);
            notifyDataRemoved(0);
            this.messages.add(this.messages.size(), message);
        } else {
            this.messages.add(message);
        }
        notifyDataInserted(getLastIndex());

    }

    /**
     * Same 200-entry cap, but adapter notifications are sent only when `mCurrentOrientation` is 1;
     * otherwise the list changes without any notification.
     */
    public synchronized void addMessageAndNotify(ChatInfo message, int mCurrentOrientation) {
        if (message == null) {
            return;
        } else if (this.messages.size() >= 200) {
            this.messages.remove(0);
            if (mCurrentOrientation == 1) notifyDataRemoved(0);
            this.messages.add(this.messages.size(), message);
        } else {
            this.messages.add(message);
        }
        if (mCurrentOrientation == 1) notifyDataInserted(getLastIndex());
    }

    /**
     * Empties the list without notifying the adapter.
     */
    public void clearMessages() {
        messages.clear();

    }

    /**
     * Empties the list and writes a verbose log line.
     */
    public void release() {
        messages.clear();
        AppLog.verbose("MeipaiListView onDestroy");
    }
}
