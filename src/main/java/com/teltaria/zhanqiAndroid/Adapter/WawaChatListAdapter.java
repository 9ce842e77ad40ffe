/*
 * Shows a live room's chat as a list, with each ChatInfo drawn as one styled TextView line.
 * Messages come in through setData into a list capped at 200. getView builds each line from medal
 * images (DrawableSpan over a placeholder space), a colored clickable name, message content with
 * emotes, or gift text. Gift icons load through FrescoUtil into the shared maps cache, and then
 * the visible row is rebound. A tap on a row can open a moderation popup whose actions send JSON
 * through ChatClient. The isClickName flag is shared between ClickNameSpan and the row's click
 * listener, and a GifAnimator per row advances GIF frames every 200 ms.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import app.linemenu.DrawableSpan;
import app.linemenu.GifSpan;
import com.teltaria.zhanqiAndroid.JSONParse.ChatGifEmot;
import com.teltaria.zhanqiAndroid.R;
import live.chat.ChatClient;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.zhanqiAndroid.common.GuardIconManager;
import app.util3.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the adapter, it is the default click listener for each row's TextView. getView
 * replaces that listener on ordinary message rows.
 */
public class WawaChatListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Indexed directly by adapter position in getView, the medal builders and the click callbacks.
     * Index 0 is the oldest message.
     */
    private List<ChatInfo> chatInfos = new ArrayList<>();
    private ChatGifEmot chatGifEmot;
    private Context mContext;
    /**
     * Gift icon bitmaps keyed by image URL. setRoundImage fills it, addImage and addGiftImage read
     * it, and destroy empties it.
     */
    public Map<String, Bitmap> maps = new HashMap<>();
    /**
     * Holds the latest bitmap that setRoundImage stored or that addImage read from the cache.
     */
    private Bitmap gift = null;
    private PopupWindow popupWindow;
    /**
     * Chooses the payload in sendToChatServe, a block command when true and a chat message when
     * false. The popup handlers set it just before they send.
     */
    private Boolean isBlock;
    private OnClickNameListener onClickNameListener;
    /**
     * Set by ClickNameSpan when a name is tapped. The row click listener reads it and resets it,
     * so a name tap does not also open the popup.
     */
    private Boolean isClickName = false;
    /**
     * Used only by setRoundImage to find the on-screen child for a position when a gift icon
     * arrives.
     */
    private ListView mListView;

    /**
     * The context must be an Activity. getFansDrawable, initPopWindow and cancelBackground all
     * cast it to one.
     */
    public WawaChatListAdapter(Context context, ListView listView) {
        mContext = context;
        chatGifEmot = new ChatGifEmot(mContext);
        mListView = listView;
    }

    public void setOnClickNameListener(OnClickNameListener onClickNameListener) {
        this.onClickNameListener = onClickNameListener;
    }


    /**
     * set chatList data, keeping at most 200 messages
     */
    public synchronized void setData(ChatInfo chatInfo) {
        // A null message is ignored. The method does not call notifyDataSetChanged, so the caller
        // must refresh the list.
        if (chatInfo != null) {
            // When 200 messages are already held, the oldest is dropped first. For example, a call
            // at size 200 removes index 0 and appends, and the size stays 200.
            if (chatInfos.size() >= 200) {
                chatInfos.remove(0);
                chatInfos.add(chatInfos.size(), chatInfo);
            } else {
                chatInfos.add(chatInfo);
            }
        }
    }

    /**
     * clear old data
     */
    public void clearData() {
        // Only empties the message list. The icon cache in maps is kept.
        chatInfos.clear();
    }


    /**
     * Returns the number of held messages, 200 at most.
     */
    @Override
    public int getCount() {
        return chatInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return chatInfos.get(position);
    }

    /**
     * Ids are plain positions, so every id shifts by one when setData drops the oldest message.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rebuilds the row's whole text on each bind. Three message kinds are handled: notefanslevel
     * (entry welcome), loginresp (system notice plus greeting) and all others (name plus content
     * or gift). Rows with a chat message or a gift get a click listener that may open the
     * moderation popup.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets a ViewHolder and its own GifAnimator. A recycled row reuses both through
        // the view tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wawa_room_chat_list_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.chat_content);
            viewHolder.textView.setOnClickListener(this);
            convertView.setTag(viewHolder);
            GifAnimator.create(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SpannableStringBuilder chatItem = new SpannableStringBuilder("");
        // A recycled row may have been hidden by the empty-name branch or may carry an older
        // listener, so both are reset before binding.
        viewHolder.textView.setVisibility(View.VISIBLE);
        viewHolder.textView.setOnClickListener(this);
        // Guards against a position past the end when the list shrinks between layout and bind. In
        // that case the row is returned unchanged.
        if (chatInfos != null && chatInfos.size() > 0 && chatInfos.size() > position) {
            if (chatInfos.get(position).cmdid.equalsIgnoreCase("notefanslevel")) {
                String fromname;
                int notefanslevelColor;
                chatItem.append("欢迎 ");
                if (chatInfos.get(position).guard > 0) {
                    // Each medal builder is called twice, once to append and once for its length.
                    // Both calls build the same text, so the whole medal is appended.
                    chatItem.append(setGuardMedal(position), 0, setGuardMedal(position).length());
                }
                if (chatInfos.get(position).pos > 0) {
                    chatItem.append(setSlevelMedal(position), 0, setSlevelMedal(position).length());
                }
                if (chatInfos.get(position).level > 0) {
                    chatItem.append(setFansLevelMedal(position), 0, setFansLevelMedal(position).length());
                }
                fromname = chatInfos.get(position).fromname;
                // Names longer than 16 characters start on a new line. For example, a 17-character
                // name is preceded by a line break.
                if (fromname != null && fromname.length() > 16) {
                    fromname = "\n" + fromname;
                }
                notefanslevelColor = mContext.getResources().getColor(R.color.lv_F_color_special_situation);
                if (!TextUtils.isEmpty(fromname)) {
                    chatItem.append(setTextAndColor(fromname, notefanslevelColor), 0, setTextAndColor(fromname, notefanslevelColor).length());
                }
                if (chatInfos.get(position).vlevel != 0) {
                    chatItem.append(setVlevelMedal(position), 0, setVlevelMedal(position).length());
                }
                // The literal is a space plus five characters, so the range 0 to 6 appends all of
                // it.
                chatItem.append(" 进入直播间", 0, 6);
                viewHolder.textView.setText(chatItem);
            } else if (chatInfos.get(position).cmdid.equalsIgnoreCase("loginresp")) {
                // The greeting takes the anchor's nickname from the LiveRoomInfo singleton. The
                // system notice above ends with a newline, so the greeting starts on its own line.
                String content = "亲爱的" + chatInfos.get(position).fromname + "，" + "欢迎来到" + LiveRoomInfo.getInstance().nickName + "的直播间";
                String systemContent = "系统消息:我们提倡绿色文明直播，封面和直播内容含色情、暴力血腥、消极反动以及其他国家明令禁止内容等都将会被封停账号，超管24小时在线巡查哦！\n";
                int color_default = mContext.getResources().getColor(R.color.lv_F_color_special_situation);
                chatItem.append(setTextAndColor(systemContent, color_default), 0, setTextAndColor(systemContent, color_default).length());
                chatItem.append(setTextAndColor(content, color_default), 0, setTextAndColor(content, color_default).length());
                viewHolder.textView.setText(chatItem);
            } else {
                if (chatInfos.get(position).guard > 0) {
                    chatItem.append(setGuardMedal(position), 0, setGuardMedal(position).length());
                }
                if (chatInfos.get(position).pos > 0) {
                    chatItem.append(setSlevelMedal(position), 0, setSlevelMedal(position).length());
                }
                // Any permission above 1 adds a role icon chosen by getAdminDrawable.
                if (chatInfos.get(position).permission > 1) {
                    Drawable drawable = getAdminDrawable(chatInfos.get(position).permission);
                    chatItem.append(setPerminssionMedal(drawable), 0, setPerminssionMedal(drawable).length());
                }
                //set fansLevel TO SpecialView(medal)
                if (chatInfos.get(position).level > 0) {
                    chatItem.append(setFansLevelMedal(position), 0, setFansLevelMedal(position).length());
                }
                // For permission 30 or 40 the builder is cleared, so only the role icon comes
                // before the name. The guard, consume-level and fan medals added above are
                // dropped.
                if (chatInfos.get(position).permission > 1 && (chatInfos.get(position).permission == 30 || chatInfos.get(position).permission == 40)) {
                    chatItem.clear();
                    Drawable drawable = getAdminDrawable(chatInfos.get(position).permission);
                    chatItem.append(setPerminssionMedal(drawable), 0, setPerminssionMedal(drawable).length());
                }

                String name = chatInfos.get(position).fromname;
                // A message with no sender name hides the whole row and returns early. The GIF
                // animator is therefore not started for it.
                if (TextUtils.isEmpty(name)) {
                    viewHolder.textView.setVisibility(View.GONE);
                    return convertView;
                }
                int colors = setFromNameColor(position);
                chatItem.append(setTextAndColor(name, colors), 0, setTextAndColor(name, colors).length());
                // The click span covers exactly the name characters. For example, if the builder
                // holds 12 characters after a 5-character name is added, the span runs from 7 to
                // 12.
                chatItem.setSpan(new ClickNameSpan(colors, chatInfos.get(position)), chatItem.length() - setTextAndColor(name, colors).length(), chatItem.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //set vLevel TO SpecialView(medal)
                if (chatInfos.get(position).vlevel != 0) {
                    chatItem.append(setVlevelMedal(position), 0, setVlevelMedal(position).length());
                }
                // Only plain chat messages get a colon and content. Content passes through
                // chatGifEmot.replaceRev, which may insert emote and GIF spans tied to this
                // TextView.
                if (chatInfos.get(position).cmdid.equalsIgnoreCase("chatmessage") ||
                        chatInfos.get(position).cmdid.equalsIgnoreCase("thirdchatmsg")) {
                    chatItem.append(setTextAndColor(":", colors), 0, setTextAndColor(":", colors).length());
                    SpannableStringBuilder chatContent = chatGifEmot.replaceRev(chatInfos.get(position).content, viewHolder.textView);
                    // The content is tinted lv_A_main_color for the viewer's own messages. It uses
                    // lv_F_color_special_situation for senders with role 10, 20, 30 or 40, and
                    // lv_G_pure_white otherwise.
                    if (chatInfos.get(position).fromuid == LiveRoomInfo.getInstance().uID) {
                        int color_red = mContext.getResources().getColor(R.color.lv_A_main_color);
                        chatItem.append(setCharSequenceAndColor(chatContent, color_red), 0, setCharSequenceAndColor(chatContent, color_red).length());
                    } else if (chatInfos.get(position).permission == 10 || chatInfos.get(position).permission == 20 ||
                            chatInfos.get(position).permission == 30 || chatInfos.get(position).permission == 40) {
                        int color_yellow = mContext.getResources().getColor(R.color.lv_F_color_special_situation);
                        chatItem.append(setCharSequenceAndColor(chatContent, color_yellow), 0, setCharSequenceAndColor(chatContent, color_yellow).length());
                    } else {
                        int color_white = mContext.getResources().getColor(R.color.lv_G_pure_white);
                        chatItem.append(setCharSequenceAndColor(chatContent, color_white), 0, setCharSequenceAndColor(chatContent, color_white).length());
                    }

                    // Collects the GIF spans of this content so that the row's GifAnimator has
                    // frames to advance.
                    viewHolder.setGifSpans(chatContent);
                }

                if (chatInfos.get(position).cmdid.equalsIgnoreCase("Gift.Display")) {
                    chatItem.append(setGivingText(position, convertView));
                }
                // LinkMovementMethod is needed for ClickNameSpan to receive taps on the name.
                viewHolder.textView.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.textView.setText(chatItem);
                // The listener captures the bound position. It opens the popup only if the
                // viewer's permission is above 1 and the sender's is below both 30 and the
                // viewer's. For example, a viewer at 20 can act on a sender at 10 but not on one
                // at 20.
                viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LiveRoomInfo.getInstance() != null && LiveRoomInfo.getInstance().userLevelData != null &&
                                chatInfos != null && chatInfos.size() > position &&
                                (chatInfos.get(position).cmdid.equalsIgnoreCase("chatmessage") ||
                                        chatInfos.get(position).cmdid.equalsIgnoreCase("thirdchatmsg") ||
                                        chatInfos.get(position).cmdid.equalsIgnoreCase("Gift.Display")) &&
                                LiveRoomInfo.getInstance().userLevelData.permission > 1 && chatInfos.get(position).permission < 30 &&
                                chatInfos.get(position).permission < LiveRoomInfo.getInstance().userLevelData.permission) {
                            // A tap that ClickNameSpan already handled only clears the flag, and
                            // the popup stays closed.
                            if (isClickName) {
                                isClickName = false;
                            } else {
                                initPopWindow(chatInfos.get(position), true);
                                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                            }
                        } else {
                            isClickName = false;
                        }
                    }
                });
            }
            // Posts the frame loop only if the row has GIF spans and is visible. The running flag
            // keeps a rebind from posting a second loop.
            viewHolder.animator.start();
        }
        return convertView;
    }

    /**
     * Returns a space carrying the guard icon plus a trailing space. Guard values from 1 to 8 map
     * to an icon through GuardIconManager. Any other value, or an id of 0, leaves a single plain
     * space.
     */
    private SpannableStringBuilder setGuardMedal(int position) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        Drawable dr;
        int resId = 0;
        stringBuilder.append(" ", 0, 1);
        if (chatInfos.get(position).guard >= 1 && chatInfos.get(position).guard <= 7) {
            resId = GuardIconManager.getInstance().getGuardIcon(chatInfos.get(position).guard);
        } else if (chatInfos.get(position).guard == 8) {
            resId = GuardIconManager.getInstance().getGuardIcon(chatInfos.get(position).guard);
        }
        if (resId != 0) {
            dr = mContext.getResources().getDrawable(resId);
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
            // The span replaces the placeholder space, which is the last character, with the icon.
            stringBuilder.setSpan(new DrawableSpan(dr), stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(" ", 0, 1);
        }
        return stringBuilder;
    }

    /**
     * The consume-level icon is looked up by name, with slevel as the suffix. A name with no match
     * yields 0, and the result is then a bare space.
     */
    private SpannableStringBuilder setSlevelMedal(int position) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(" ", 0, 1);
        int slevelImage = mContext.getResources().getIdentifier("bill_board_consume_level_" + chatInfos.get(position).slevel, "drawable", "com.teltaria.zhanqiAndroid");
        // Position values 9 and 8 override the slevel lookup with fixed icons 37 and 36.
        if (chatInfos.get(position).pos == 9) {
            slevelImage = R.drawable.bill_board_consume_level_37;
        }
        if (chatInfos.get(position).pos == 8) {
            slevelImage = R.drawable.bill_board_consume_level_36;
        }
        if (slevelImage != 0) {
            Drawable dr = mContext.getResources().getDrawable(slevelImage);
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
            stringBuilder.setSpan(new DrawableSpan(dr), stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(" ", 0, 1);
        }
        return stringBuilder;
    }

    /**
     * Wraps the given role icon as one space drawn as the icon, followed by a plain space.
     */
    private SpannableStringBuilder setPerminssionMedal(Drawable drawable) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(" ", 0, 1);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        stringBuilder.setSpan(new DrawableSpan(drawable), stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(" ", 0, 1);
        return stringBuilder;
    }

    /**
     * Builds a fan medal from the icon named after the message's level, with the room's fan title
     * drawn on it by getFansDrawable.
     */
    private SpannableStringBuilder setFansLevelMedal(int position) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(" ", 0, 1);
        int fansLevelImage = mContext.getResources().getIdentifier("zqm_chat_list_fans_medal_" + chatInfos.get(position).level, "drawable", "com.teltaria.zhanqiAndroid");
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), fansLevelImage);
        Drawable drawable;
        int fansTitleColor = 0;

        // The title color depends on the level range: 1 to 3, 4 to 10, 11 to 14, or 15 to 30. Any
        // other level leaves the color id at 0.
        if (chatInfos.get(position).level >= 1 && chatInfos.get(position).level <= 3) {
            fansTitleColor = R.color.chat_list_item_fan_level_1_3;
        }
        if (chatInfos.get(position).level >= 4 && chatInfos.get(position).level <= 10) {
            fansTitleColor = R.color.chat_list_item_fan_level_4_10;
        }
        if (chatInfos.get(position).level >= 11 && chatInfos.get(position).level <= 14) {
            fansTitleColor = R.color.chat_list_item_fan_level_11_14;
        }
        if (chatInfos.get(position).level >= 15 && chatInfos.get(position).level <= 30) {
            fansTitleColor = R.color.chat_list_item_fan_level_15_30;
        }
        drawable = getFansDrawable(bitmap, fansTitleColor);
        // getFansDrawable returns null when the Activity is finishing or no fan title is set. The
        // medal then stays a plain space.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            stringBuilder.setSpan(new DrawableSpan(drawable), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(" ", 0, 1);
        }


        return stringBuilder;
    }

    /**
     * Returns null on null or empty input. Each caller passes either a literal or a name it has
     * already checked for emptiness.
     */
    private SpannableStringBuilder setTextAndColor(String string, int color) {
        SpannableStringBuilder stringBuilder = null;
        if (string != null && !string.equals("")) {
            stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(string);
            stringBuilder.setSpan(new ForegroundColorSpan(color), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    /**
     * Unlike setTextAndColor, it never returns null. Empty input gives an empty builder, so
     * appending its length is always valid.
     */
    private SpannableStringBuilder setCharSequenceAndColor(CharSequence string, int color) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (string != null && !string.equals("")) {
            stringBuilder.append(string);
            stringBuilder.setSpan(new ForegroundColorSpan(color), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            stringBuilder.append("");
        }
        return stringBuilder;
    }

    /**
     * Gift rows and the viewer's own messages use lv_H_color_special_situation_2, and other
     * senders get the color from getFromNameColors. A usexuanzi value of 1 then overrides
     * everything, and failing that a nonzero vlevel sets the VIP color.
     */
    private int setFromNameColor(int position) {
        int colors;
        colors = chatInfos.get(position).cmdid.equalsIgnoreCase("Gift.Display") ? mContext.getResources().getColor(R.color.lv_H_color_special_situation_2) :
                chatInfos.get(position).fromuid == LiveRoomInfo.getInstance().uID ?
                        mContext.getResources().getColor(R.color.lv_H_color_special_situation_2) :
                        getFromNameColors(chatInfos.get(position).permission);
        if (chatInfos.get(position).usexuanzi == 1) {
            colors = mContext.getResources().getColor(R.color.chat_list_use_xuanzi);
        } else if (chatInfos.get(position).vlevel != 0) {
            colors = mContext.getResources().getColor(R.color.chat_list_use_vip);
        }
        return colors;
    }

    /**
     * Unlike the other medal builders, it adds no trailing space after the VIP icon.
     */
    private SpannableStringBuilder setVlevelMedal(int position) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(" ", 0, 1);
        Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.zqm_chat_list_vip);
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        stringBuilder.setSpan(new DrawableSpan(drawable1), stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * Roles 10 and 20 share the room-admin icon, 30 gets the anchor icon and 40 the super-admin
     * icon. Any other value returns null.
     */
    private Drawable getAdminDrawable(int permission) {
        Drawable drawable = null;
        switch (permission) {
            case 10:
                drawable = mContext.getResources().getDrawable(R.drawable.zqm_chat_list_admin_room);
                break;
            case 20:
                drawable = mContext.getResources().getDrawable(R.drawable.zqm_chat_list_admin_room);
                break;
            case 30:
                drawable = mContext.getResources().getDrawable(R.drawable.zqm_chat_list_admin_anchor);
                break;
            case 40:
                drawable = mContext.getResources().getDrawable(R.drawable.zqm_chat_list_admin_super);
                break;
        }
        return drawable;
    }

    /**
     * Draws the room's fans title centered onto the medal bitmap.
     */
    private Drawable getFansDrawable(Bitmap roundBitmap, int fansTitleColor) {
        // The cast requires mContext to be an Activity. No medal is built once that Activity is
        // finishing.
        Drawable dr = null;
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            Bitmap backGround = roundBitmap;
            int width = backGround.getWidth();
            int height = backGround.getHeight();
            // A fresh ARGB_8888 bitmap is drawn so that the text can be painted without touching
            // the decoded resource bitmap.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            Rect canvasRect = new Rect(0, 0, width, height);
            canvas.drawBitmap(backGround, canvasRect, canvasRect, paint);
            Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            paintText.setTextSize(ZhanqiApplication.sp2px(10));
            paintText.setColor(mContext.getResources().getColor(fansTitleColor));
            paintText.setTypeface(Typeface.DEFAULT_BOLD);
            // The text comes from the LiveRoomInfo singleton, not from the message, so every fan
            // medal shows the same room title.
            String nameTitle = LiveRoomInfo.getInstance().fansTitle;
            if (nameTitle == null) {
                return null;
            }
            Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
            // Ascent is negative and descent positive, so this sum is negative and moves the
            // baseline down to center the text. For example, with height 40, ascent -28 and
            // descent 8, the sum is -20 and centerY is 20 + 10 = 30.
            float fontTotalHeight = fontMetrics.ascent + fontMetrics.descent;
            int y = (int) fontTotalHeight;
            int centerY = height / 2 - y / 2;
            int titleWidth = (int) paintText.measureText(nameTitle);
            // The text is centered horizontally and then shifted 10 px left. For example, with
            // width 100 and text width 30, centerX is 35 and drawing starts at x 25.
            int centerX = width / 2 - titleWidth / 2;
            canvas.drawText(nameTitle, centerX - 10, centerY, paintText);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            dr = new BitmapDrawable(mContext.getResources(), bitmap);
        }
        return dr;
    }

    /**
     * Both branches read the same color resource, so the result does not depend on permission.
     */
    private int getFromNameColors(int permission) {
        int fromNameColor = mContext.getResources().getColor(R.color.lv_H_color_special_situation_2);
        if (permission > 1) {
            fromNameColor = mContext.getResources().getColor(R.color.lv_H_color_special_situation_2);
        }
        return fromNameColor;
    }

    /**
     * Builds the gift text: a leading space, a phrase chosen by type, the gift name and its
     * trailing space in the main color, the gift icon, and a combo count when combo is not 1.
     */
    private SpannableStringBuilder setGivingText(int position, View convertView) {
        SpannableStringBuilder giftItem = new SpannableStringBuilder(" ");
        if (chatInfos.get(position).type == 2) {
            giftItem.append("触发了弹幕送礼，旗娘替他送给主播" + chatInfos.get(position).giftname + " ");
            // The span covers the gift name plus its trailing space. For example, a 3-character
            // name colors the last 4 characters.
            giftItem.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lv_A_main_color)), giftItem.length() - (chatInfos.get(position).giftname.length() + 1), giftItem.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            giftItem.append(addGiftImage(position, convertView));
            if (chatInfos.get(position).combo != 1) {
                ForegroundColorSpan oneImpred = new ForegroundColorSpan(mContext.getResources().getColor(R.color.lv_A_main_color));
                giftItem.append(" " + chatInfos.get(position).combo + "连击");
                // Appends a space, the combo number and two characters. The span skips the leading
                // space. For example, combo 12 appends 5 characters and colors the last 4.
                giftItem.setSpan(oneImpred, giftItem.length() - (Integer.toString(chatInfos.get(position).combo).length() + 2), giftItem.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            giftItem.append("给主播送出" + chatInfos.get(position).giftname + " ");
            giftItem.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lv_A_main_color)), giftItem.length() - (chatInfos.get(position).giftname.length() + 1), giftItem.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            giftItem.append(addGiftImage(position, convertView));
            if (chatInfos.get(position).combo != 1) {
                ForegroundColorSpan oneImpred = new ForegroundColorSpan(mContext.getResources().getColor(R.color.lv_A_main_color));
                giftItem.append(" " + chatInfos.get(position).combo + "连击");
                giftItem.setSpan(oneImpred, giftItem.length() - (Integer.toString(chatInfos.get(position).combo).length() + 2), giftItem.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return giftItem;
    }

    /**
     * Looks up url in maps and starts setRoundImage on a miss. The span wraps the bitmap then held
     * in gift, drawn at 37 × 22 dp.
     */
    private SpannableStringBuilder addImage(int position, String url, View convertView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" ");
        if (maps != null && maps.get(url) != null) {
            gift = maps.get(url);
        } else {
            setRoundImage(url, position, convertView);
        }
        Drawable drawable = new BitmapDrawable(mContext.getResources(), gift);
        drawable.setBounds(0, 0, ZhanqiApplication.dip2px(37), ZhanqiApplication.dip2px(22));
        spannableStringBuilder.setSpan(new DrawableSpan(drawable), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;

    }

    /**
     * Icons are cached in maps by URL. On a miss this draws no icon yet and starts a fetch, and
     * setRoundImage rebinds the row when the fetch lands. The
     * icon is drawn at 22 × 22 dp.
     */
    private SpannableStringBuilder addGiftImage(int position, View convertView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" ");
        Bitmap giftIcon = null;
        if (maps != null && maps.get(chatInfos.get(position).icon) != null) {
            giftIcon = maps.get(chatInfos.get(position).icon);
        } else {
            setRoundImage(chatInfos.get(position).icon, position, convertView);
        }
        Drawable drawable = new BitmapDrawable(mContext.getResources(), giftIcon);
        drawable.setBounds(0, 0, ZhanqiApplication.dip2px(22), ZhanqiApplication.dip2px(22));
        spannableStringBuilder.setSpan(new DrawableSpan(drawable), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private void setRoundImage(final String url, final int position, final View convertView) {
        // The second argument is passed to FrescoUtil.loadBitmap as true, and the result arrives
        // asynchronously through the subscriber.
        FrescoUtil.loadBitmap(url, true, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // Fresco only guarantees the callback's bitmap during onNewResultImpl, so a
                    // copy is cached instead.
                    gift = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    maps.put(url, gift);
                    if (mListView != null) {
                        // Turns the adapter position into a child index. For example, position 15
                        // with first visible position 10 gives child 5. When the row is off screen
                        // getChildAt returns null, and getView builds a detached view.
                        int currentPosition = position - mListView.getFirstVisiblePosition();
                        View view = mListView.getChildAt(currentPosition);
                        // Rebinding runs addGiftImage again, which now finds the icon in maps.
                        getView(position, view, mListView);
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });

    }

    /**
     * Acts only when the clicked view's tag is a ChatInfo. The rule is the same as the row
     * listener in getView, except that gift rows are not included.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            ChatInfo chatInfo = (ChatInfo) v.getTag();
            if (LiveRoomInfo.getInstance() != null && LiveRoomInfo.getInstance().userLevelData != null &&
                    chatInfo != null &&
                    (chatInfo.cmdid.equalsIgnoreCase("chatmessage") ||
                            chatInfo.cmdid.equalsIgnoreCase("thirdchatmsg")) &&
                    LiveRoomInfo.getInstance().userLevelData.permission > 1 && chatInfo.permission < 30 &&
                    chatInfo.permission < LiveRoomInfo.getInstance().userLevelData.permission) {
                initPopWindow(chatInfo, true);
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        }

    }

    /**
     * Each call builds a new full-width, display-height, focusable popup and replaces the
     * popupWindow field. The caller must show it. Every action closes the popup the same way,
     * restoring window opacity and nulling the field.
     */
    protected void initPopWindow(final ChatInfo chatInfo, boolean isBlock) {
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        View view = LayoutInflater.from(mContext).inflate(R.layout.zqm_block_popupwindow, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, display.getHeight(), true);
        TextView dismiss;
        TextView viewById = (TextView) view.findViewById(R.id.zqm_block_target_name);
        LinearLayout blockToday;
        LinearLayout sendNotify;
        LinearLayout enterIm;
        RelativeLayout parentLayout;
        blockToday = (LinearLayout) view.findViewById(R.id.zqm_block_today);
        sendNotify = (LinearLayout) view.findViewById(R.id.zqm_send_notify);
        enterIm = (LinearLayout) view.findViewById(R.id.zqm_enter_im);
        parentLayout = (RelativeLayout) view.findViewById(R.id.zqm_chat_list_pop);
        // A false isBlock hides the block and notify actions, leaving only private chat and
        // dismiss. This parameter shadows the field, so the handlers below set the field through
        // WawaChatListAdapter.this.
        if (!isBlock) {
            blockToday.setVisibility(View.GONE);
            sendNotify.setVisibility(View.GONE);
        }
        dismiss = (TextView) view.findViewById(R.id.zqm_block_pop_dismiss);
        viewById.setText(chatInfo.fromname);
        blockToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A viewer below permission 30 cannot block a sender whose position value is above
                // 2, and only gets a toast. Otherwise the block is sent with the sender's message
                // as its text.
                if (LiveRoomInfo.getInstance().userLevelData.permission < 30 && chatInfo.pos > 2) {
                    Toast.makeText(mContext, "您没有权限对此用户进行禁言操作", Toast.LENGTH_SHORT).show();
                } else {
                    WawaChatListAdapter.this.isBlock = true;
                    sendToChatServe(chatInfo, chatInfo.content);
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    cancelBackground();
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        sendNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared before the dialog opens, so its send button builds a chat
                // message instead of a block.
                WawaChatListAdapter.this.isBlock = false;
                showDialog(chatInfo);
                if (popupWindow != null && popupWindow.isShowing()) {
                    cancelBackground();
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        enterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a private chat with the sender, passing the sender's uid under the key
                // ZhanqiUID.
                Intent intent = new Intent(mContext, IMChatActivity.class);
                intent.putExtra("ZhanqiUID", chatInfo.fromuid);
                mContext.startActivity(intent);
                if (popupWindow != null && popupWindow.isShowing()) {
                    cancelBackground();
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    cancelBackground();
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    cancelBackground();
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
    }

    /**
     * A message with fromuid 0 sends nothing. With isBlock set it sends a blockuser command
     * carrying the sender's uid, ip, name and the text. Otherwise it sends a chatmessage to the
     * sender with one style color.
     */
    protected void sendToChatServe(ChatInfo chatInfo, String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (chatInfo.fromuid != 0) {
                if (isBlock) {
                    jsonObject.put("cmdid", "blockuser");
                    jsonObject.put("type", 1);
                    jsonObject.put("action", 1);
                    jsonObject.put("uid", chatInfo.fromuid);
                    jsonObject.put("ip", chatInfo.ip);
                    jsonObject.put("name", chatInfo.fromname);
                    jsonObject.put("msg", content);
                } else {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject first = new JSONObject();
                    first.put("color", "#c918c3");
                    jsonArray.put(first);
                    jsonObject.put("cmdid", "chatmessage");
                    // fromid must hold a decimal integer string for Integer.parseInt to succeed.
                    // Only JSONException is caught below.
                    jsonObject.put("toid", Integer.parseInt(chatInfo.fromid));
                    jsonObject.put("extra", "Android");
                    jsonObject.put("content", content);
                    jsonObject.put("style", jsonArray);
                }
                ChatClient.getInstance().sendMessage(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores full opacity on the Activity's window when a popup closes.
     */
    private void cancelBackground() {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(lp);

    }

    /**
     * Asks for a notice of at most 140 characters. The send button passes the text, even if empty,
     * to sendToChatServe, which relies on isBlock having already been cleared.
     */
    protected void showDialog(final ChatInfo chatInfo) {
        final EditText editText = new EditText(mContext);
        editText.setHint(R.string.zqm_nitify_hint);
        editText.setBackgroundResource(0);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        editText.setHeight(ZhanqiApplication.dip2px(50));
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(mContext);
        inputDialog.setTitle(R.string.zqm_notify_dialog_title);
        inputDialog.setView(editText);
        inputDialog.setPositiveButton(R.string.base_send,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendToChatServe(chatInfo, editText.getText().toString());
                    }
                }
        );
        inputDialog.setNegativeButton(R.string.base_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
        inputDialog.create().show();
    }

    /**
     * Holds the row's TextView, the GIF spans found in the last chat content bound to it, and the
     * row's own animator.
     */
    private class ViewHolder {
        private TextView textView;
        GifSpan[] gifSpans;
        GifAnimator animator;

        public void setGifSpans(SpannableStringBuilder chatContent) {
            gifSpans = chatContent.getSpans(0, chatContent.length(), GifSpan.class);
        }
    }


    /**
     * Clears messages and cached icons and drops the emote parser. Chat rows must not be bound
     * again afterwards, because getView uses chatGifEmot for their content.
     */
    public void destroy() {
        chatInfos.clear();
        maps.clear();
        chatGifEmot = null;
        Logger.info("MeipaiListView onDestroy");
    }

    /**
     * A frame loop that is rescheduled on the row's TextView every 200 ms while it has GIF spans
     * and stays visible.
     */
    private static class GifAnimator implements Runnable {
        private ViewHolder holder;
        private boolean running;
        private int delay = 200;

        public static GifAnimator create(ViewHolder holder) {
            holder.animator = new GifAnimator(holder);
            return holder.animator;
        }

        private GifAnimator(ViewHolder holder) {
            this.holder = holder;
            running = false;
        }

        /**
         * The running flag allows only one pending callback per holder, even when a recycled row
         * is rebound and start is called again.
         */
        public void start() {
            if (!running && canAnimate()) {
                holder.textView.postDelayed(this, delay);
                running = true;
                Log.d("GIF", "start gif");
            }
        }

        /**
         * Only clears the flag. run calls it when canAnimate fails and then does not repost, which
         * ends the loop.
         */
        public void stop() {
            running = false;
            Log.d("GIF", "stop gif");
        }

        private boolean canAnimate() {
            return holder.gifSpans != null && holder.gifSpans.length > 0
                    && holder.textView.getVisibility() == View.VISIBLE;
        }

        @Override
        public void run() {
            if (!canAnimate()) {
                stop();
            } else {
                // Steps every GIF span one frame, then invalidates the view so the new frames are
                // drawn.
                for (GifSpan gif : holder.gifSpans) {
                    gif.nextFrame();
                }
                holder.textView.invalidate();
                holder.textView.postDelayed(this, delay);
            }
        }
    }

    /**
     * Receives the ChatInfo of a tapped sender name.
     */
    public interface OnClickNameListener {
        void onClickName(ChatInfo mChatInfo);
    }

    /**
     * Makes the sender name tappable while drawing it in its assigned color without an underline,
     * so it does not look like a link.
     */
    private class ClickNameSpan extends ClickableSpan {
        int color;
        ChatInfo info;

        public ClickNameSpan(int color, ChatInfo info) {
            this.color = color;
            this.info = info;
        }

        @Override
        public void onClick(View widget) {
            // The flag is set before the listener runs so that the row click listener skips
            // opening the popup for this tap.
            isClickName = true;
            if (onClickNameListener != null) onClickNameListener.onClickName(info);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
