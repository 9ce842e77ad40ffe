/*
 * Shows one special live-room notice at a time, using a single inflated layout that holds five
 * panels: a start-live card, a guard-opened card, a guard chat bubble, a colorful danmu and a
 * sword (gift) danmu. Each public show or set method hides the other four panels, makes its own
 * panel visible and fills it, so the last such call decides what is on screen. Text for the
 * guard-opened and gift panels is assembled by the private span builders. Guard levels pick
 * drawable resources through switch statements. Every constructor runs initViews, so the child
 * references exist before any show call.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.CircleBitmapDrawable;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialDanmuView extends RelativeLayout {

  /**
   * Root views of the five panels; exactly one ends up visible after each show or set call, except
   * when setGuardData gets an empty packet or a type other than 1 or 2, which changes nothing.
   */
  private View startLiveView, openView, guardChatView, colorfulDanmuView, swordDanmuView;

  private TextView levelTextView;

  private ImageView levelImageView, chatLevelImageView, chatBackgroundImageView;

  private TextView chatContentView;

  private FrescoImage colorfulDanmuImageView;

  private TextView colorfulDanmuContentView, swordDanmuTextView;

  private TextView anchorNameView, userNameView;

  private FrescoImage userIconView;

  /**
   * Kept for the TextAppearanceSpan objects built in buildGiftMessage.
   */
  private Context context;

  public SpecialDanmuView(Context context) {
    super(context);
    this.context = context;
    this.initViews();
  }

  public SpecialDanmuView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.initViews();
  }

  @SuppressLint("NewApi")
  public SpecialDanmuView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    this.initViews();
  }

  private void initViews() {
    // Attaching to this layout (third argument true) makes the inflated panels children of this
    // view, so the findViewById calls below can find them.
    LayoutInflater.from(getContext()).inflate(R.layout.zq_guard_view, this, true);

    // 开始直播
    startLiveView = findViewById(R.id.guard_view_start_live);
    anchorNameView = (TextView) findViewById(R.id.guard_anchor_name);
    userNameView = (TextView) findViewById(R.id.guard_user_name);
    userIconView = (FrescoImage) findViewById(R.id.guard_usericon);

    // 开通守护
    openView = findViewById(R.id.guard_view_open);
    levelTextView = (TextView) findViewById(R.id.guard_level_text);
    levelImageView = (ImageView) findViewById(R.id.guard_level_img);

    // 守护聊天
    guardChatView = findViewById(R.id.guard_chat_view);
    chatLevelImageView = (ImageView) findViewById(R.id.guard_chat_level_img);
    chatBackgroundImageView = (ImageView) findViewById(R.id.guard_chat_background_img);
    chatContentView = (TextView) findViewById(R.id.guard_chat_content);

    // 彩色弹幕
    colorfulDanmuView = findViewById(R.id.colorfull_danmu_view);
    colorfulDanmuImageView = (FrescoImage) findViewById(R.id.colorfull_danmu_img);
    colorfulDanmuContentView = (TextView) findViewById(R.id.colorfull_danmu_content);

    // 宝剑弹幕
    swordDanmuView = findViewById(R.id.sword_danmu_view);
    swordDanmuTextView = (TextView) findViewById(R.id.sword_danmu_text);
  }

  /**
   * 构建守护消息
   */
  private SpannableStringBuilder buildGuardMessage(String aName, String uName, String content) {
    // Either name being empty or null returns null, and setGuardData passes that result straight
    // to levelTextView.setText.
    if (TextUtils.isEmpty(aName) || TextUtils.isEmpty(uName)) {
      return null;
    }
    // Result layout: user name in the provision color, a space, "为 " in black, the anchor name
    // plus a trailing space in the provision color, then the content in black.
    SpannableStringBuilder ss = new SpannableStringBuilder("");
    int PickupColor = ZhanqiApplication.mContext.getResources().getColor(R.color.guard_notify_provision_txt_color);

    String Pickup = uName + "";
    // append(CharSequence, start, end) copies the colored builder together with its span; the
    // second buildColoredText call only supplies the length of an identical builder.
    ss.append(buildColoredText(Pickup, PickupColor, false), 0, buildColoredText(Pickup, PickupColor, false).length());

    ss.append(" ");

    int Notify = ZhanqiApplication.mContext.getResources().getColor(android.R.color.black);
    ss.append(buildColoredText("为 ", Notify, false), 0, buildColoredText("为 ", Notify, false).length());

    int MemberColor =
        ZhanqiApplication.mContext.getResources().getColor(R.color.guard_notify_provision_txt_color);
    String Member = aName + " ";
    ss.append(buildColoredText(Member, MemberColor, false), 0, buildColoredText(Member, MemberColor, false).length());

    int NeedGold = ZhanqiApplication.mContext.getResources().getColor(android.R.color.black);
    // Strips the placeholder lead-in so the names are not repeated; e.g. content
    // "[user_nickname]为[anchor_nickname] X" becomes " X", giving "u 为 a  X" overall.
    content = content.replace("[user_nickname]为[anchor_nickname]", "");
    ss.append(buildColoredText(content, NeedGold, false), 0, buildColoredText(content, NeedGold, false).length());

    return ss;
  }

  private SpannableStringBuilder buildColoredText(String text, int color, boolean isBold) {

    SpannableStringBuilder ss = new SpannableStringBuilder();
    // Null or empty text returns an empty builder with no span, so callers can append the result
    // without a check.
    if (text == null || text.equals("")) {
      ss.append("");
      return ss;
    }
    ss.append(text);
    // The spans cover the whole text with EXCLUSIVE_EXCLUSIVE flags, so characters appended later
    // at either edge do not take on the color or bold style.
    ss.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (isBold) {
      ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, text.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return ss;
  }

  /**
   * 构造礼物消息
   */
  public SpannableStringBuilder buildGiftMessage(String nickName, String mAnchorName,
      String gift_num, String gift_name) {

    int name_effect = R.style.danmu_normal_content_name;
    int content_effect = R.style.danmu_normal_content;

    int start = 0, end = 0;
    // Names longer than six characters are cut to their first six plus "...", so a truncated name
    // is nine characters long.
    if (nickName.length() > 6) {
      nickName = nickName.substring(0, 6) + "...";
    }

    if (mAnchorName.length() > 6) {
      mAnchorName = mAnchorName.substring(0, 6) + "...";
    }
    // Each segment is appended and then styled over [start, end); "start += end - start" just
    // moves start to the previous end. Example: nick "ABCDEFGH" becomes "ABCDEF..." at 0-9, "赠送"
    // at 9-11, anchor "Bob" at 11-14, and "Rose x 3" at 14-22.
    SpannableStringBuilder danmu_content = new SpannableStringBuilder("");

    // 送出的姓名
    danmu_content.append(nickName);
    end = nickName.length();
    danmu_content.setSpan(new TextAppearanceSpan(context, name_effect), start, end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // 构造动词,赠送
    start += end;
    danmu_content.append("赠送");
    // Adding 2 relies on the verb being exactly two characters and on start equalling the old end.
    end += 2;
    danmu_content.setSpan(new TextAppearanceSpan(context, content_effect), start, end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // 构造收礼人的姓名
    start += end - start;
    danmu_content.append(mAnchorName);
    end = start + mAnchorName.length();
    danmu_content.setSpan(new TextAppearanceSpan(context, name_effect), start, end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // 构造 礼物名称 x 礼物数量
    String msg = gift_name + " x " + gift_num;
    start += end - start;
    danmu_content.append(msg);
    end = start + msg.length();
    danmu_content.setSpan(new TextAppearanceSpan(context, content_effect), start, end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return danmu_content;
  }

  /**
   * 守护聊天
   */
  public void showGuardChat(int guardLevel, String msg, float playerFontSize) {
    openView.setVisibility(View.GONE);
    startLiveView.setVisibility(View.GONE);
    colorfulDanmuView.setVisibility(View.GONE);
    swordDanmuView.setVisibility(View.GONE);
    guardChatView.setVisibility(View.VISIBLE);

    chatContentView.setText(msg);
    chatContentView.setTextSize(playerFontSize);
    // Only levels 3 to 7 set the bubble background and badge; any other level leaves whatever
    // images an earlier call set, which may be none.
    switch (guardLevel) {
      default:
        break;
      case 3:
        chatBackgroundImageView.setBackgroundResource(R.drawable.zq_guard_chat_bg_knight);
        chatLevelImageView.setBackgroundResource(R.drawable.guard_bar_knight_big);
        break;
      case 4:
        chatBackgroundImageView.setBackgroundResource(R.drawable.zq_guard_chat_bg_earl);
        chatLevelImageView.setBackgroundResource(R.drawable.guard_bar_earl_big);
        break;
      case 5:
        chatBackgroundImageView.setBackgroundResource(R.drawable.zq_guard_chat_bg_marquis);
        chatLevelImageView.setBackgroundResource(R.drawable.guard_bar_marquis_big);
        break;
      case 6:
        chatBackgroundImageView.setBackgroundResource(R.drawable.zq_guard_chat_bg_duke);
        chatLevelImageView.setBackgroundResource(R.drawable.guard_bar_duke_big);
        break;
      case 7:
        chatBackgroundImageView.setBackgroundResource(R.drawable.zq_guard_chat_bg_king);
        chatLevelImageView.setBackgroundResource(R.drawable.guard_bar_king_big);
        break;
    }
  }

  /**
   * 彩色弹幕
   */
  public void showColorfulDanmu(String msg, float playerFontSize, Drawable mDrawable) {
    colorfulDanmuView.setVisibility(View.VISIBLE);
    openView.setVisibility(View.GONE);
    startLiveView.setVisibility(View.GONE);
    guardChatView.setVisibility(View.GONE);
    swordDanmuView.setVisibility(View.GONE);

    // The image child is hidden on every call, so only the text is shown.
    colorfulDanmuImageView.setVisibility(View.GONE);
    colorfulDanmuContentView.setText(msg);
    colorfulDanmuContentView.setTextSize(playerFontSize);
  }

  /**
   * 设置守护数据
   *
   * @throws JSONException
   */
  public void setGuardData(final Context c, JSONObject guardPacket, CircleBitmapDrawable mDrawable)
      throws JSONException {
    // A null or empty packet returns without touching any panel; a type other than 1 or 2 below
    // does the same.
    if (guardPacket == null || guardPacket.length() == 0) {
      return;
    }
    // Fields sit under the "data" object; optInt and optString give 0 and an empty string for
    // missing keys, so a missing type matches no case.
    JSONObject packet = guardPacket.optJSONObject("data");
    int type = packet.optInt("type");
    String uName = packet.optString("user_nickname");
    String aName = packet.optString("anchor_nickname");

    switch (type) {
      case 1:// 开播
        guardChatView.setVisibility(View.GONE);
        openView.setVisibility(View.GONE);
        colorfulDanmuView.setVisibility(View.GONE);
        swordDanmuView.setVisibility(View.GONE);
        startLiveView.setVisibility(View.VISIBLE);

        anchorNameView.setText(aName);
        userNameView.setText(uName);
        // mDrawable is read only in this branch.
        userIconView.setImageDrawable(mDrawable);
        break;
      case 2:// 开通守护
        openView.setVisibility(View.VISIBLE);
        startLiveView.setVisibility(View.GONE);
        guardChatView.setVisibility(View.GONE);
        colorfulDanmuView.setVisibility(View.GONE);
        swordDanmuView.setVisibility(View.GONE);

        // 提示语句
        SpannableStringBuilder content = buildGuardMessage(aName, uName,
            packet.optString("content"));
        levelTextView.setText(content);

        // Levels 4 to 7 pick a badge; any other value keeps the badge image from an earlier call.
        int guardLevel = packet.optInt("guard_level");
        switch (guardLevel) {
          case 4:// 伯爵
            levelImageView.setBackgroundResource(R.drawable.guard_bar_earl_big);
            break;
          case 5:// 侯爵
            levelImageView.setBackgroundResource(R.drawable.guard_bar_marquis_big);
            break;
          case 6:// 公爵
            levelImageView.setBackgroundResource(R.drawable.guard_bar_duke_big);
            break;
          case 7:// 国王
            levelImageView.setBackgroundResource(R.drawable.guard_bar_king_big);
            break;
        }
        break;
    }
  }

  // 宝剑弹幕：礼物赠送消息
  public void setSwordDanmuDate(JSONObject data) {
    colorfulDanmuView.setVisibility(View.GONE);
    openView.setVisibility(View.GONE);
    startLiveView.setVisibility(View.GONE);
    guardChatView.setVisibility(View.GONE);
    swordDanmuView.setVisibility(View.VISIBLE);

    // getString throws for a missing nickname, anchorname or count; the exception is only printed,
    // which leaves the panel visible with its previous text. name uses optString, so a missing
    // name yields " x 3"-style text.
    try {
      String nickName = data.getString("nickname");
      String anchorName = data.getString("anchorname");
      String gift_num = data.getString("count");
      String gift_name = data.optString("name");

      SpannableStringBuilder danmu_content = buildGiftMessage(nickName, anchorName, gift_num, gift_name);

      swordDanmuTextView.setText(danmu_content);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
