/*
 * Renders live-room chat as one styled line per ChatInfo, and the line's layout is chosen by the
 * item's cmdid. Badges, colored names, gift icons and prop suffixes are appended into a
 * DraweeSpanStringBuilder through ChatBadgeSpans and EmotManager. Items enter through addBarrage,
 * which keeps at most 200 entries and sends no row notifications in full-screen mode. They leave
 * through removeBarrage, clearHistoryChats or onDestroy. A tap on a sender name goes to the
 * OnNameClickListener and sets the shared isClickName flag, which makes the row click listener
 * skip its block popup for that tap.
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

import androidx.core.content.ContextCompat;

import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.InteractiveProps;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import app.core.AppLog;
import app.core.EmotManager;
import app.core.InteractivePropsCache;
import app.chat.badge.ChatBadgeSpans;
import app.linemenu.BlockPopup;

import java.util.ArrayList;
import java.util.List;

public class ChatBarrageListAdapter extends BaseRecyclerViewAdapter<ChatInfo, ChatBarrageListAdapter.BarrageViewHolder> {

    /**
     * Holds a row's single text view; the span listener belongs to the holder so that images
     * loaded later are pushed back into this holder's view.
     */
    public class BarrageViewHolder extends ItemViewHolder {
        public SimpleDraweeSpanTextView contentView;

        public DraweeSpanStringBuilder.DraweeSpanChangedListener spanChangedListener = new DraweeSpanStringBuilder.DraweeSpanChangedListener() {
            @Override
            public void onDraweeSpanChanged(DraweeSpanStringBuilder builder) {
                // Called when a drawee span in the builder changes, such as when its image
                // arrives; setting the builder again lets the view show the new content.
                BarrageViewHolder.this.contentView.setDraweeSpanStringBuilder(builder);
            }
        };

        public BarrageViewHolder(View itemView) {
            super(itemView);
            contentView = (SimpleDraweeSpanTextView) findView(R.id.zqm_chat_list_item_content);
        }
    }

    /**
     * Placed over the sender nickname in ordinary rows; updateDrawState keeps the name's own color
     * and drops the underline that a ClickableSpan would otherwise draw.
     */
    public class NameClickableSpan extends ClickableSpan {
        public int textColor;
        public ChatInfo chatInfo;

        public NameClickableSpan(int textColor, ChatInfo chatInfo) {
            this.textColor = textColor;
            this.chatInfo = chatInfo;
        }

        @Override
        public void onClick(View widget) {
            // Set before the listener runs; onChatTextClickListener checks it, resets it and
            // returns, so a tap on the name opens no block popup.
            isClickName = true;
            if (onClickNameListener != null) {
                onClickNameListener.onNameClick(chatInfo);
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(textColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Color of the message body; the own-uid check runs first. Example: the logged-in user with
     * permission 5 still gets chat_list_self, not the special color.
     */
    private int getChatMessageColor(int position) {
        ChatInfo chatInfo =  chatInfoList.get(position);
        if (chatInfo.fromuid == LiveRoomInfo.getInstance().uID) {
            return mContext.getResources().getColor(R.color.chat_list_self);
        }
        if (chatInfo.permission > 1 || chatInfo.slevelpower > 0) {
            return mContext.getResources().getColor(R.color.lv_F_color_special_situation);
        } else {
            return mContext.getResources().getColor(android.R.color.black);
        }
    }

    /**
     * Sender-name color by first match: Gift.Display, own uid, xuanzi, VIP, permission above 1,
     * then the auxiliary color. Example: a VIP with permission 3 gets the VIP color, because
     * vlevel is tested before permission.
     */
    private int getFromNameColor(int position) {
        ChatInfo chatInfo = chatInfoList.get(position);
        if(chatInfo.cmdid.equalsIgnoreCase("Gift.Display"))
            return mContext.getResources().getColor(R.color.chat_list_self);
        if (chatInfo.fromuid == LiveRoomInfo.getInstance().uID) return mContext.getResources().getColor(R.color.chat_list_self);
        if (chatInfo.usexuanzi == 1)
            return mContext.getResources().getColor(R.color.chat_list_use_xuanzi);
        if (chatInfo.vlevel != 0)
            return mContext.getResources().getColor(R.color.chat_list_use_vip);
        if (chatInfo.permission > 1)
            return mContext.getResources().getColor(R.color.lv_F_color_special_situation);
        return mContext.getResources().getColor(R.color.lv_E_content_color_auxiliary);
    }

    private Context mContext;
    /**
     * The one backing list; the base adapter is given it in the constructor, and every add or
     * remove below changes it in place.
     */
    private List<ChatInfo> chatInfoList = new ArrayList<>();
    /**
     * Resolved once in initResData; welcomeColor and specialSituationColor come from the same
     * resource.
     */
    private int blackColor, welcomeColor, comboColor, giftNameColor, specialSituationColor;

    /**
     * Shared by NameClickableSpan and onChatTextClickListener; it stays true from a name tap until
     * the row listener handles the next click.
     */
    private Boolean isClickName = false;

    public ChatBarrageListAdapter(Context context) {
        super(context);
        mContext = context;
        // Registers chatInfoList with the base adapter before any item is added, so its
        // notifications and binds refer to this same list.
        setDataSource(chatInfoList);
        initResData();
    }

    private void initResData() {
        giftNameColor = mContext.getResources().getColor(R.color.live_gift_name);
        comboColor = mContext.getResources().getColor(R.color.lv_A_main_color);
        welcomeColor = mContext.getResources().getColor(R.color.lv_F_color_special_situation);
        specialSituationColor = mContext.getResources().getColor(R.color.lv_F_color_special_situation);
        blackColor = mContext.getResources().getColor(android.R.color.black);
    }

    /**
     * 添加一条弹幕，超过 200 条时移除最早的一条
     * @param isFullScreen 是否全屏
     */
    public synchronized void addBarrage(ChatInfo chatInfo, boolean isFullScreen) {
        if (chatInfo == null) return;
        // At the cap the oldest entry is dropped first, so the list never grows beyond 200.
        if (chatInfoList.size() >= 200) {
            chatInfoList.remove(0);
            // In full-screen mode the list changes but no removal or insertion is reported to the
            // RecyclerView.
            if (isFullScreen) {
                chatInfoList.add(chatInfo);
                return;
            }
            // The removal is reported before the add, so position 0 is correct for the list as it
            // stands at that moment. Example: with 200 items, remove leaves 199, row 0 is reported
            // removed, and the add then brings the count back to 200.
            notifyDataRemoved(0);
        }
        chatInfoList.add(chatInfo);

        if (isFullScreen) {
            return;
        }

        // Reported at the end, where add placed the item.
        notifyDataInserted(getLastIndex());
    }

    /**
     * Unlike onDestroy, this also notifies, so every visible row is cleared.
     */
    public void clearHistoryChats() {
        chatInfoList.clear();
        notifyDataSetChanged();
    }


    /**
     * Builds the gift part of a Gift.Display row after the sender name: text, a colored gift name,
     * the icon and an optional combo count. Type 2 uses a different lead-in text; the rest of the
     * steps are the same.
     */
    private void setGivingText(DraweeSpanStringBuilder spanStringBuilder, int index) {

        ChatInfo chatInfo = chatInfoList.get(index);
        if (chatInfo.type == 2) {
            spanStringBuilder.append("触发了弹幕送礼，旗娘替他送给主播").append(chatInfo.giftname).append(" ");

            // The span covers the gift name plus its trailing space, counted back from the end.
            // Example: giftname of length 3 colors the last 4 characters.
            spanStringBuilder.setSpan(new ForegroundColorSpan(giftNameColor), spanStringBuilder
                    .length() - (chatInfo.giftname.length() + 1), spanStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 添加礼物图标
            ChatBadgeSpans.appendUrlBadge(spanStringBuilder, mContext, chatInfo.icon);

            // Only a combo of exactly 1 adds no suffix; any other value, 0 included, is shown.
            if (chatInfo.combo != 1) {
                //设置连击数
                ForegroundColorSpan conboSpan = new ForegroundColorSpan(comboColor);
                spanStringBuilder.append(" ").append(String
                        .valueOf(chatInfo.combo)).append("连击");
                // Start = length − (digits + 2), so the count and the two-character word are
                // colored and the leading space is not. Example: combo 12 colors the last 4
                // characters.
                spanStringBuilder.setSpan(conboSpan, spanStringBuilder
                                .length() - (Integer.toString(chatInfo.combo).length() + 2),
                        spanStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Returns so the type-2 row does not also get the plain gift text below.
            return;
        }

        spanStringBuilder.append("给主播送出").append(chatInfo.giftname).append(" ");

        spanStringBuilder.setSpan(new ForegroundColorSpan(giftNameColor), spanStringBuilder
                .length() - (chatInfo.giftname.length() + 1), spanStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加礼物图标
        ChatBadgeSpans.appendUrlBadge(spanStringBuilder, mContext, chatInfo.icon);

        if (chatInfo.combo != 1) {
            //设置连击数
            ForegroundColorSpan conboSpan = new ForegroundColorSpan(comboColor);
            spanStringBuilder.append(" ").append(String
                    .valueOf(chatInfo.combo)).append("连击");
            spanStringBuilder.setSpan(conboSpan, spanStringBuilder
                            .length() - (Integer.toString(chatInfo.combo).length() + 2),
                    spanStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 清空历史评论列表
     */
    public void onDestroy() {
        // Empties the list without notifying, so rows on screen are not redrawn by this call.
        chatInfoList.clear();
        AppLog.verbose("ChatBarrageList onDestroy");
    }

    /**
     * Drops every message from one user, matched by the int fromuid or the string uid. It walks
     * backward so a removal does not shift entries still to be checked. Example: uid 123 matches
     * fromuid 123 or uid "123", but not "0123". A uid of 0 returns at once.
     */
    public synchronized void removeBarrage(int uid) {
        if (uid == 0) return;
        for (int i = chatInfoList.size() - 1; i >= 0; i--) {
            if (chatInfoList.get(i).fromuid == uid
                    || (chatInfoList.get(i).uid != null && chatInfoList.get(i).uid.equals(Integer
                    .toString(uid)))) {
                chatInfoList.remove(i);
            }
        }
        // A full refresh, since the removed rows may be scattered.
        notifyDataSetChanged();
    }

    @Override
    public BarrageViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new BarrageViewHolder(inflateItemView(R.layout.zqm_chat_list_item, parent));
    }

    @Override
    public void setData(BarrageViewHolder holder, int position, ChatInfo data) {
        if (position > chatInfoList.size()) return;

        // A new builder for each bind, wired to this holder's listener so that late images update
        // the row now showing this item.
        DraweeSpanStringBuilder spanStringBuilder = new DraweeSpanStringBuilder("");
        spanStringBuilder.setDraweeSpanChangedListener(holder.spanChangedListener);
        SpannableStringBuilder spannableStringBuilder;

        // Holders are recycled: the default branch may hide the view or set a click listener, so
        // both are reset here before any branch runs.
        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentView.setOnClickListener(null);
        ChatInfo chatInfo = chatInfoList.get(position);

        /*
         * 用户入场通知
         */
        if (chatInfo.cmdid.equalsIgnoreCase("notefanslevel")) {
            // Entry welcome, in this order: guard, ID, consume and fans-medal badges, then the
            // name in welcomeColor, then a VIP badge.
            spanStringBuilder.append("欢迎 ");
            if (chatInfo.guard > 0) {
                ChatBadgeSpans.appendGuardBadge(spanStringBuilder, mContext, chatInfo.guard);
            }
            if (!TextUtils.isEmpty(chatInfo.ams)) {
                ChatBadgeSpans.appendIdBadges(spanStringBuilder, mContext, chatInfo.ams);
            }
            if (chatInfo.pos > 0) {
                ChatBadgeSpans.appendConsumeBadge(spanStringBuilder, mContext, chatInfo.pos, chatInfo.slevel);
            }
            if (chatInfo.level > 0 || !TextUtils.isEmpty(chatInfo.fms)) {
                ChatBadgeSpans.appendFansMedal(spanStringBuilder, mContext, chatInfo.fms, chatInfo.level);
            }
            spanStringBuilder.append(setTextAndColor(chatInfo.fromname, welcomeColor));
            if (chatInfo.vlevel != 0) {
                ChatBadgeSpans.appendDefaultBadge(spanStringBuilder, mContext);
            }
            spanStringBuilder.append(" 进入直播间");

            holder.contentView.setDraweeSpanStringBuilder(spanStringBuilder);
        }

        /*
         * 座驾入场通知
         */
        else if (chatInfo.cmdid.equalsIgnoreCase("Car.Display")) {

            // The rider name and the car name share the main color; the car image is added as a
            // URL badge at the end.
            int color = mContext.getResources().getColor(R.color.lv_A_main_color);
            spanStringBuilder.append(setTextAndColor(chatInfo.fromname, color)).append(" ")
                    .append(chatInfo.carAction).append(" ")
                    .append(setTextAndColor(chatInfo.carName, color)).append(" 进入直播间 ");

            ChatBadgeSpans.appendUrlBadge(spanStringBuilder, mContext, chatInfo.carImg);

            holder.contentView.setDraweeSpanStringBuilder(spanStringBuilder);
        }

        /*
         * 禁言通知
         */
        else if (chatInfo.cmdid.equalsIgnoreCase("blockusernotify")) {
            int color = mContext.getResources().getColor(R.color.lv_A_main_color);
            // msg is a template with [blockname] and [operatename] placeholders; 11 and 13 are
            // their lengths, added to skip past them.
            int blockNameIndex = chatInfo.msg.indexOf("[blockname]");
            int opNameIndex = chatInfo.msg.indexOf("[operatename]");
            // action 1 reads "[blockname]X[operatename]Y" and gives blockname, " X ", operatename,
            // " Y". action 0 reads "X[operatename]Y[blockname]Z" and gives "X ", operatename, " Y
            // ", blockname, " Z". Any other action leaves the row empty.
            if (chatInfo.action == 1) {
                spannableStringBuilder = setTextAndColor(chatInfo.blockname, color);
                spanStringBuilder.append(spannableStringBuilder).append(" ");
                spanStringBuilder.append(chatInfo.msg.substring(blockNameIndex + 11, opNameIndex))
                        .append(" ");
                spannableStringBuilder = setTextAndColor(chatInfo.operatename, color);
                spanStringBuilder.append(spannableStringBuilder).append(" ");
                spanStringBuilder.append(chatInfo.msg.substring(opNameIndex + 13, chatInfo.msg
                        .length()));
            } else if (chatInfo.action == 0) {
                spanStringBuilder.append(chatInfo.msg.substring(0, opNameIndex)).append(" ");
                spannableStringBuilder = setTextAndColor(chatInfo.operatename, color);
                spanStringBuilder.append(spannableStringBuilder).append(" ");
                spanStringBuilder.append(chatInfo.msg
                        .substring(opNameIndex + 13, blockNameIndex)).append(" ");
                spannableStringBuilder = setTextAndColor(chatInfo.blockname, color);
                spanStringBuilder.append(spannableStringBuilder).append(" ");
                spanStringBuilder.append(chatInfo.msg.substring(blockNameIndex + 11, chatInfo.msg
                        .length()));
            }

            holder.contentView.setText(spanStringBuilder);

        }

        /*
         * 欢迎进入直播间
         */
        else if (chatInfo.cmdid.equalsIgnoreCase("loginresp")) {
            // The whole greeting takes one color and inserts LiveRoomInfo's nickName as the room's
            // owner.
            spannableStringBuilder = setTextAndColor("亲爱的" + chatInfo.fromname + "，欢迎来到" +
                    LiveRoomInfo.getInstance().nickName + "的直播间", specialSituationColor);
            spanStringBuilder.append(spannableStringBuilder);
            holder.contentView.setText(spanStringBuilder);
        }

        /*
         * 聊天状态提示
         */
        else if (chatInfo.cmdid.equalsIgnoreCase("chatState")) {
            spannableStringBuilder = setTextAndColor(chatInfo.content, specialSituationColor);
            spanStringBuilder.append(spannableStringBuilder);
            holder.contentView.setText(spanStringBuilder);
        }

        /*
         * 提示消息
         */
        else if (chatInfo.cmdid.equalsIgnoreCase("notetips")) {
            spannableStringBuilder = setTextAndColor(chatInfo.tips, mContext.getResources()
                    .getColor(R.color.permission_chat_list_from_name_text));
            spanStringBuilder.append(spannableStringBuilder);
            holder.contentView.setText(spanStringBuilder);
        }

        /*
         * 定时礼物通告
         */
        else if (chatInfo.cmdid.equalsIgnoreCase("timegiftbro")) {
            // Sender, count, unit and gift name are joined into one string with a single color.
            spannableStringBuilder = setTextAndColor(chatInfo.fromname + "送给主播" + chatInfo.cnt +
                    chatInfo.unit + chatInfo.gname, mContext.getResources().getColor(R.color
                    .chat_list_gname));
            spanStringBuilder.append(spannableStringBuilder);
            holder.contentView.setText(spanStringBuilder);
        }

        /*
         * 签到推送
         */
        else if (chatInfo.cmdid.equalsIgnoreCase("signmsg")) {
            spannableStringBuilder = setTextAndColor(chatInfo.content, specialSituationColor);
            spanStringBuilder.append(spannableStringBuilder);
            holder.contentView.setText(spanStringBuilder);
        }

        /*
         * 道具使用通知
         */
        else if (chatInfo.cmdid.equalsIgnoreCase("Prop.UseInteractNotify")) {
            // interactTxt holds a {from} placeholder and a {to} placeholder; 6 and 4 are their
            // lengths. {from} must come before {to}, or the middle substring throws. AnchorID must
            // parse as an int. Example: "{from} hugs {to}!" gives "", fromname, " hugs ", toName,
            // "!". "主播" is put before whichever name has the anchor's uid.
            int anchorUid = Integer.parseInt(LiveRoomInfo.getInstance().AnchorID);
            String content = chatInfo.interactTxt;
            int fromIndex = content.indexOf("{from}");
            int toIndex = content.indexOf("{to}");
            spannableStringBuilder = setTextAndColor(content.substring(0, fromIndex), blackColor);
            spanStringBuilder.append(spannableStringBuilder);
            if (chatInfo.fromuid == anchorUid) {
                spannableStringBuilder = setTextAndColor("主播", blackColor);
                spanStringBuilder.append(spannableStringBuilder);
            }
            spannableStringBuilder = setTextAndColor(chatInfo.fromname, getFromNameColor(position));
            spanStringBuilder.append(spannableStringBuilder);
            spannableStringBuilder = setTextAndColor(content.substring(fromIndex + 6, toIndex),
                    blackColor);
            spanStringBuilder.append(spannableStringBuilder);
            if (chatInfo.toUid == anchorUid) {
                spannableStringBuilder = setTextAndColor("主播", blackColor);
                spanStringBuilder.append(spannableStringBuilder);
            }
            spannableStringBuilder = setTextAndColor(chatInfo.toName, specialSituationColor);
            spanStringBuilder.append(spannableStringBuilder);
            spannableStringBuilder = setTextAndColor(content.substring(toIndex + 4), blackColor);
            spanStringBuilder.append(spannableStringBuilder);
            holder.contentView.setText(spanStringBuilder);
        }

        /*
         * 道具使用提醒
         */
        else if (chatInfo.cmdid.equalsIgnoreCase("Prop.UseInteractAt")) {
            // Reads "from@to：text"; the prop icon is added only when the cached prop has formIcon
            // 1.
            spannableStringBuilder = setTextAndColor(chatInfo.fromname + "@", specialSituationColor);
            spanStringBuilder.append(spannableStringBuilder);
            spannableStringBuilder = setTextAndColor(chatInfo.toName + "：", getFromNameColor
                    (position));
            spanStringBuilder.append(spannableStringBuilder);
            spannableStringBuilder = setTextAndColor(chatInfo.interactTxt, blackColor);
            spanStringBuilder.append(spannableStringBuilder);

            if (chatInfo.interactPropId > 0) {
                InteractiveProps prop = InteractivePropsCache.getInstance().getProp(chatInfo
                        .interactPropId);
                if (prop != null && prop.getFormIcon() == 1) {
                    ChatBadgeSpans.appendUrlBadge(spanStringBuilder, mContext, prop.getAppIcon());
                }
            }

            holder.contentView.setText(spanStringBuilder);
        } else if (chatInfo.cmdid.equalsIgnoreCase("Mask_chatmessage")){
            // 昵称做 HTML 转义，避免昵称中的标签被解析
            String color = "<font color='" + ContextCompat.getColor(getContext(), R.color.lv_A_main_color) + "'>"
                    + TextUtils.htmlEncode(String.valueOf(chatInfo.fromname)) + "</font>";
            // content is rendered as HTML, with [nickname] replaced by the escaped name in a font
            // tag whose color attribute holds the resolved color int in decimal. String.valueOf
            // turns a null name into "null".
            holder.contentView.setText(Html.fromHtml(chatInfo.content.replace("[nickname]", color)));

        } else { // 普通消息
            // 人气守护
            if (chatInfo.guard > 0) {
                // Badges are added in a fixed order: guard, ID, consume, admin, server level, fans
                // medal.
                ChatBadgeSpans.appendGuardBadge(spanStringBuilder, mContext, chatInfo.guard);
            }
            // 成就数
            if (!TextUtils.isEmpty(chatInfo.ams)) {
                ChatBadgeSpans.appendIdBadges(spanStringBuilder, mContext, chatInfo.ams);
            }
            // 消费入口
            if (chatInfo.pos > 0) {
                ChatBadgeSpans.appendConsumeBadge(spanStringBuilder, mContext, chatInfo.pos, chatInfo.slevel);
            }
            // 管理员标识(贵族)
            if (chatInfo.permission > 1 || chatInfo.slevelpower > 0) {
                ChatBadgeSpans.appendAdminBadge(spanStringBuilder, mContext, chatInfo.permission, chatInfo.slevelpower);
            }
            // 服务器等级
            if (chatInfo.uplevel > 0) {
                ChatBadgeSpans.appendUplevelBadge(spanStringBuilder, mContext, chatInfo.uplevel);
            }
            // 用户等级
            if (chatInfo.level > 0 || !TextUtils.isEmpty(chatInfo.fms)) {
                ChatBadgeSpans.appendFansMedal(spanStringBuilder, mContext, chatInfo.fms, chatInfo.level);
            }

            /*
             * permission 为 40 时只显示管理员标识
             */
            if (chatInfo.permission == 40) {
                // permission 40 throws away every badge built so far and keeps only the admin
                // badge.
                spanStringBuilder.clear();
                ChatBadgeSpans.appendAdminBadge(spanStringBuilder, mContext, chatInfo.permission, chatInfo.slevelpower);
            }

            // 没有昵称时隐藏
            String fromName = chatInfo.fromname;
            // Returns before the tag and click listener are set, so a hidden row keeps the
            // listener reset to null at the top.
            if (TextUtils.isEmpty(fromName)) {
                holder.contentView.setVisibility(View.GONE);
                return;
            }
            int fromNameColor = getFromNameColor(position);

            // 用户昵称
            spannableStringBuilder = setTextAndColor(fromName, fromNameColor);
            spanStringBuilder.append(spannableStringBuilder);
            // The span range is counted back from the end after the append, so it covers exactly
            // the name. Example: a builder of length 10 and the name "abc" give the range 10–13.
            spanStringBuilder.setSpan(new NameClickableSpan(fromNameColor, chatInfo), spanStringBuilder.length()
                    - fromName.length(), spanStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // VIP
            if (chatInfo.vlevel != 0)
                ChatBadgeSpans.appendDefaultBadge(spanStringBuilder, mContext);

            // 普通消息
            if (chatInfo.cmdid.equalsIgnoreCase("chatmessage") || chatInfo.cmdid.equalsIgnoreCase("thirdchatmsg")) {
                // The colon takes the name color; the body takes the getChatMessageColor color and
                // is appended through EmotManager.appendWithEmots rather than directly.
                spannableStringBuilder = setTextAndColor("：", fromNameColor);
                spanStringBuilder.append(spannableStringBuilder);
                spannableStringBuilder = setTextAndColor(chatInfo.content, getChatMessageColor(position));
                EmotManager.getInstance().appendWithEmots(spannableStringBuilder, spanStringBuilder);

                // 添加弹幕后缀
                if (chatInfo.interactPropId > 0) {
                    // The suffix is shown only when the prop is found in the cache. Its color is
                    // formColor, read with Color.parseColor, which throws on an unknown string;
                    // otherwise the body color is used.
                    InteractiveProps prop = InteractivePropsCache.getInstance().getProp(chatInfo.interactPropId);
                    if (prop != null) {
                        int color;
                        if (!TextUtils.isEmpty(prop.getFormColor())) {
                            color = Color.parseColor(prop.getFormColor());
                        } else {
                            color = getChatMessageColor(position);
                        }

                        // The brackets and the text appear only when formDesc is non-empty. A prop
                        // with formIcon 1 and no formDesc shows the bare icon.
                        if (!TextUtils.isEmpty(prop.getFormDesc())) {
                            spannableStringBuilder = setTextAndColor(" [", color);
                            spanStringBuilder.append(spannableStringBuilder);
                        }
                        if (!TextUtils.isEmpty(prop.getFormDesc())) {
                            spannableStringBuilder = setTextAndColor(prop.getFormDesc(), color);
                            spanStringBuilder.append(spannableStringBuilder);
                        }
                        if (prop.getFormIcon() == 1) {
                            ChatBadgeSpans.appendUrlBadge(spanStringBuilder, mContext, prop.getAppIcon());
                        }
                        if (!TextUtils.isEmpty(prop.getFormDesc())) {
                            spannableStringBuilder = setTextAndColor("]", color);
                            spanStringBuilder.append(spannableStringBuilder);
                        }
                    }
                }
            }

            // 赠送礼物
            else if (chatInfo.cmdid.equalsIgnoreCase("Gift.Display")) {
                // Gift rows get the gift text after the name and VIP badge.
                setGivingText(spanStringBuilder, position);
            }

            // Without LinkMovementMethod the NameClickableSpan would never receive taps.
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contentView.setDraweeSpanStringBuilder(spanStringBuilder);
            // The tag is how onChatTextClickListener finds the message for this row.
            holder.contentView.setTag(chatInfo);
            holder.contentView.setOnClickListener(onChatTextClickListener);
        }
    }

    /**
     * Forwards to the CharSequence version, which returns an empty builder for null or "", so
     * appending the result then adds nothing.
     */
    private SpannableStringBuilder setTextAndColor(String source, int color) {
        return setTextAndColor((CharSequence) source, color);
    }

    private SpannableStringBuilder setTextAndColor(CharSequence source, int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (source == null || source.equals("")) return spannableStringBuilder;

        spannableStringBuilder.append(source);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0,
                source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;

    }

    private OnNameClickListener onClickNameListener;

    public void setOnClickNameListener(OnNameClickListener onClickNameListener) {
        this.onClickNameListener = onClickNameListener;
    }

    public interface OnNameClickListener {
        void onNameClick(ChatInfo chatInfo);
    }

    /**
     * A row tap opens the block popup only for chatmessage, thirdchatmsg and Gift.Display rows
     * from other users, and only once LiveRoomInfo.userLevelData is set.
     */
    private View.OnClickListener onChatTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 屏蔽用户
            if (isClickName) {//点击的是昵称的点击事件 然后跳出
                isClickName = false;
                return;
            }
            if (LiveRoomInfo.getInstance() == null) return;
            if (LiveRoomInfo.getInstance().userLevelData == null) return;
            if (!(v.getTag() instanceof ChatInfo)) return;
            ChatInfo chatInfo = (ChatInfo) v.getTag();
            if(chatInfo.cmdid.equalsIgnoreCase("chatmessage")
                    || chatInfo.cmdid.equalsIgnoreCase("thirdchatmsg")
                    || chatInfo.cmdid.equalsIgnoreCase("Gift.Display")){
                int uid = chatInfo.fromuid;
                // When fromuid is 0 the string uid is used instead, and it must parse as an int.
                if (uid == 0) {
                    uid = Integer.parseInt(chatInfo.uid);
                }
                // 不对自己的消息弹出屏蔽菜单
                if (LiveRoomInfo.getInstance().userLevelData.fromuid != uid) {
                    // The popup is not offered for the viewer's own messages, compared by the uid
                    // in userLevelData.
                    showBlockPopWindow(v, chatInfo);
                }
            }
        }
    };

    private void showBlockPopWindow(View clickView, ChatInfo chatInfo) {
        BlockPopup blockPopup = new BlockPopup(mContext, chatInfo);
        blockPopup.showAtLocation(clickView, Gravity.BOTTOM, 0, 0);
    }
}
