/*
 * Turns room bullet messages into scrolling live danmaku. onTalkUserList builds a span string of a
 * round avatar image followed by white nickname and content text, adds emoji spans, and hands the
 * string to showDanmaku. showDanmaku pads the string, sets the display fields and queues it
 * shortly after the current time. Messages that arrive while the view is hidden or not prepared
 * are dropped.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.span.DraweeSpan;
import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.teltaria.zhanqiAndroid.CustomView.ZQDanmuView;

import app.util.DisplayUtil;
import app.prirotix.api.PrirotixApi;
import app.live.player.RoomInfoListener;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.json.JSONObject;

public class PrirotixDanmuView extends ZQDanmuView implements RoomInfoListener {
    public PrirotixDanmuView(Context context) {
        super(context);
    }

    public PrirotixDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrirotixDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void appendAvatar(DraweeSpanStringBuilder ssb, String avatar) {
        // The # is a placeholder character that the image span then covers, so the avatar occupies
        // one character slot.
        ssb.append("#");
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources());
        GenericDraweeHierarchy hierarchy = builder.setRoundingParams(RoundingParams.asCircle()).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(PrirotixApi.resolveImageUrl(avatar))).build();
        // The span targets the placeholder's index, which is length minus one; Math.max keeps it
        // at zero for an empty builder. The avatar is drawn 24dp square and clipped to a circle.
        ssb.setImageSpan(getContext(), hierarchy, controller, Math.max(ssb.length() - 1, 0), DisplayUtil.dpToPx(24.0F), DisplayUtil.dpToPx(24.0F), false, DraweeSpan.ALIGN_CENTER);
        ssb.append(" ");
    }

    private DraweeSpanStringBuilder buildColoredText(CharSequence textString, int color) {
        DraweeSpanStringBuilder required = new DraweeSpanStringBuilder();
        required.append(textString);
        // The color span covers the whole text, from start to length.
        required.setSpan(new ForegroundColorSpan(color), 0, textString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return required;
    }

    @Override
    public void onTalkUserList(JSONObject msg) {
        String type = msg.optString("type", "");
        // Only bullet messages are shown; every other type returns here.
        if (!TextUtils.equals(type, "bullet")) {
            return;
        }
        DraweeSpanStringBuilder text = new DraweeSpanStringBuilder("");
        JSONObject data = msg.optJSONObject("data");
        JSONObject user = data.optJSONObject("user");
        String content = data.optJSONObject("msg").optString("content");
        String nickname = user.optString("nickname");
        // 头像
        appendAvatar(text, user.optString("avatar"));
        // 昵称: 消息内容
        text.append(buildColoredText(nickname+"：" + content, Color.WHITE));

        // Runs over the whole assembled string.
        PrirotixRoomImages.addEmojiSpans(text);
        showDanmaku(text);
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {

    }

    public void showDanmaku(final DraweeSpanStringBuilder text) {
        // A message that arrives while the view is not visible or not prepared is discarded, not
        // queued.
        if (!isShown() || !isPrepared() ) {
            return;
        }
        BaseDanmaku danmu = this.getDanmakuContext().mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmu == null) {
            return;
        }
        danmu.danmuType = 6;
        // Short texts are padded with spaces to 45 characters, so a 30-character string gets 15
        // spaces. The padding is appended to the caller's builder.
        if (text.length() < 45) {
            int padding = 45 - text.length();
            for (int i = 0; i < padding; i++) {
                text.append(" ");
            }
        }
        danmu.text = text;
        danmu.padding = 5;
        danmu.priority = 1;
        danmu.isLive = true;
        danmu.textSize = DisplayUtil.dpToPx(14.0F);
        danmu.textColor = Color.WHITE;
        // Scheduled 1200 beyond the engine's current time.
        danmu.setTime(getCurrentTime() + 1200);
        danmu.textShadowColor = Color.BLACK;
        addDanmaku(danmu);
    }

}
