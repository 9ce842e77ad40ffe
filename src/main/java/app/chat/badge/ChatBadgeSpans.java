/*
 * Builds the small inline badge images shown before chat text, each one added to a
 * DraweeSpanStringBuilder. Every method appends a "#" placeholder and then calls setImageSpan over
 * index ssb.length() - 1, so the span always covers the character just appended. All methods
 * except appendUrlBadge then append a space as a separator. The fan-medal path is the involved
 * one: it merges the parsed medal string with the current LiveRoomInfo, asks FansMedalManager
 * which image source applies, and crops that image through FansMedalPostprocessor. Callers set the
 * badge order by the order in which they call these methods on one builder.
 */
package app.chat.badge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.facebook.widget.text.span.BetterImageSpan;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.FansMedalManager;
import app.core.GuardPermissionStore;
import app.core.MedalManager;

import chat.badge.FanMedalDrawableFactory;

/**
 * 聊天框badge的样式生成工具类
 */

public class ChatBadgeSpans {

    // 直接响应图片地址
    public static void appendUrlBadge(DraweeSpanStringBuilder ssb, Context context, String badgeUrl) {
        // The placeholder must be appended before setImageSpan, because the span index is computed
        // from the new length; with width -1 and resizing on, only the 22dp height is fixed.
        ssb.append("#");
        ssb.setImageSpan(context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder().setUri(badgeUrl).setAutoPlayAnimations(true).build(),
                ssb.length() - 1, -1, ZhanqiApplication.dip2px(22), true, BetterImageSpan.ALIGN_CENTER);
    }

    // id对应图片
    public static void appendIdBadges(DraweeSpanStringBuilder ssb, Context context, String badges) {
        if (TextUtils.isEmpty(badges)) {
            return;
        }
        // Ids are separated by ';'. Non-numeric ids and ids unknown to MedalManager are skipped
        // without a placeholder, so "3;abc;5" yields at most two badges.
        String badgeStrs[] = badges.split(";");
        for (String id : badgeStrs) {
            if (MedalManager.getInstance().isNumeric(id) && MedalManager.getInstance().getMedal(Integer.valueOf(id)) != null) {
                ssb.append("#");
                ssb.setImageSpan(context, GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                        Fresco.newDraweeControllerBuilder().setUri(MedalManager.getInstance().getMedal(Integer.valueOf(id)).getMobilePic()).setAutoPlayAnimations(true).build(),
                        ssb.length() - 1, -1, ZhanqiApplication.dip2px(16), true, BetterImageSpan.ALIGN_CENTER);
                ssb.append(" ");
            }
        }
    }

    /** 聊天框粉丝徽章
     * fansMedal格式：房间ID-粉丝头衔-粉丝徽章等级-fid-游戏ID
     */
    public static void appendFansMedal(DraweeSpanStringBuilder ssb, Context context, String fansMedal, int slevel) {
        // Start from the current room's values, so an empty or malformed fansMedal still renders a
        // badge for the room being watched, using slevel as the level.
        String url;
        boolean listStyle = false;
        int id = 0;
        String title = LiveRoomInfo.getInstance().roomID;
        String fansTitle = LiveRoomInfo.getInstance().fansTitle;
        String gameid = LiveRoomInfo.getInstance().gameID;
        String fid = LiveRoomInfo.getInstance().fid;
        int level = slevel;
        if (!TextUtils.isEmpty(fansMedal)) {
            // Only a string with exactly five parts is used. For example, "123-Fans-7-0-45" gives
            // level 7, room "123", title "Fans", fid "0" and game "45". Integer.valueOf throws if
            // the level part is not numeric, and a negative level keeps the room defaults.
            String strs[] = fansMedal.split("-");
            if (strs.length == 5) {
                // 等级有效时才使用徽章中的房间信息
                int medalLevel = Integer.valueOf(strs[2]);
                if (medalLevel >= 0) {
                    level = medalLevel;
                    title = strs[0];
                    fansTitle = strs[1];
                    gameid = strs[4];
                    fid = strs[3];
                }
            }
        }

        // The branches are tried in order: room medal, fan medal for fid/game, all-site medal,
        // local level drawable, current room medal, and finally a local drawable for the current
        // room. Every branch caps level at 30, because FansMedalPostprocessor rejects levels above
        // its MAX_LEVEL of 30.
        if (!FansMedalManager.getInstance().hasRoomMedal(title)) {
            if (FansMedalManager.getInstance().hasFansMedal(fid, gameid)) {
                listStyle = true;
                level = level > 30 ? 30 : level;
                // A fid of 0 falls back to the game id, so fid "0" with game "45" gives id 45.
                // parseInt throws on an empty or non-numeric fid or game id.
                id = Integer.parseInt(fid) == 0 ? Integer.parseInt(gameid) : Integer.parseInt(fid);
                url = FansMedalManager.getInstance().getGameIcon(Integer.parseInt(gameid), Integer.parseInt(fid));
            } else if (FansMedalManager.getInstance().hasAllSiteMedal()) {
                level = level > 30 ? 30 : level;
                listStyle = true;
                id = -1;
                url = FansMedalManager.getInstance().getAllSiteIcon();
            } else if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(fansTitle)) {
                level = level > 30 ? 30 : level;
                // The drawable is looked up by name from the level. getIdentifier returns 0 when
                // no drawable matches. listStyle stays false here, so the postprocessor uses the
                // whole image.
                int resId = context.getResources().getIdentifier("zqm_chat_list_fans_medal_" + level, "drawable", "com.teltaria.zhanqiAndroid");
                id = Integer.parseInt(title);
                url = "res:///" + resId;
            } else if (FansMedalManager.getInstance().hasRoomMedal(LiveRoomInfo.getInstance().roomID)) {
                listStyle = true;
                // This branch, and the next one, take the caller's slevel rather than a level
                // parsed from fansMedal.
                level = slevel > 30 ? 30 : slevel;
                id = Integer.parseInt(LiveRoomInfo.getInstance().roomID);
                url = FansMedalManager.getInstance().getRoomIcon(id);
                fansTitle = LiveRoomInfo.getInstance().fansTitle;
            } else {
                // This is the only case in which nothing is appended: no medal source applies and
                // there is no current room id.
                if (TextUtils.isEmpty(LiveRoomInfo.getInstance().roomID)) {
                    return;
                }
                level = slevel > 30 ? 30 : slevel;
                int resId = context.getResources().getIdentifier("zqm_chat_list_fans_medal_" + level, "drawable", "com.teltaria.zhanqiAndroid");
                id = Integer.parseInt(LiveRoomInfo.getInstance().roomID);
                url = "res:///" + resId;
                fansTitle = LiveRoomInfo.getInstance().fansTitle;
            }
        } else {
            listStyle = true;
            level = level > 30 ? 30 : level;
            id = Integer.parseInt(title);
            url = FansMedalManager.getInstance().getRoomIcon(id);
        }

        ssb.append("#");
        // The postprocessor crops the fetched image to the level's slice and keys its cache on
        // room id and level. The custom drawable factory receives the level and fansTitle for
        // drawing, and the height is fixed at 14dp.
        ssb.setImageSpan(context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                                .setPostprocessor(new FansMedalPostprocessor(id == 0 ? id : id, level, listStyle, context.getResources().getDisplayMetrics().density))
                                .build())
                        .setCustomDrawableFactory(new FanMedalDrawableFactory(context.getResources(), level, fansTitle))
                                .build()
                ,
                ssb.length() - 1,
                -1,
                ZhanqiApplication.dip2px(14),
                true,
                BetterImageSpan.ALIGN_CENTER);
        ssb.append(" ");
    }

    // 守护徽章
    public static void appendGuardBadge(DraweeSpanStringBuilder ssb, Context context, int type) {
        // Guard badges use a fixed 18x18dp size with resizing off, unlike the width-following
        // badges.
        int res = GuardPermissionStore.getInstance().getMediumBadgeRes(type);
        ssb.append("#");
        ssb.setImageSpan(context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder().setUri("res:///" + res).build()
                , ssb.length() - 1
                , ZhanqiApplication.dip2px(18)
                , ZhanqiApplication.dip2px(18)
                , false
                , BetterImageSpan.ALIGN_CENTER);
        ssb.append(" ");
    }

    // 房管徽章
    public static void appendAdminBadge(DraweeSpanStringBuilder ssb, Context context, int permission, int slevel) {
        int res = 0;
        switch (permission) {
            case 40:
                res = R.drawable.zqm_chat_list_admin_super;
                break;
            case 30:
                res = R.drawable.zqm_chat_list_admin_anchor;
                break;
            case 10:
            case 20:
                res = R.drawable.zqm_chat_list_admin_room;
                break;
        }
        // A sub-level from 1 to 5 replaces the base drawable only when permission is 20 or lower.
        // For example, permission 20 with slevel 3 gives small_3, while permission 30 or 40 keeps
        // its own badge.
        if (slevel > 0 && permission <= 20) {
            switch (slevel) {
                case 1:
                    res = R.drawable.zqm_chat_list_admin_small_1;
                    break;
                case 2:
                    res = R.drawable.zqm_chat_list_admin_small_2;
                    break;
                case 3:
                    res = R.drawable.zqm_chat_list_admin_small_3;
                    break;
                case 4:
                    res = R.drawable.zqm_chat_list_admin_small_4;
                    break;
                case 5:
                    res = R.drawable.zqm_chat_list_admin_small_5;
                    break;
            }
        }
        ssb.append("#");
        ssb.setImageSpan(context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder().setUri("res:///" + res).build()
                , ssb.length() - 1
                , -1
                , ZhanqiApplication.dip2px(14)
                , true
                , BetterImageSpan.ALIGN_CENTER);
        ssb.append(" ");
    }

    // 消费等级徽章，排名8、9使用固定等级图
    public static void appendConsumeBadge(DraweeSpanStringBuilder ssb, Context context, int ranking, int level) {
        // Rankings 8 and 9 override the caller's level with fixed levels 36 and 37. Any other
        // ranking uses the level as passed, inside a fixed 38x14dp box.
        if (ranking == 8) {
            level = 36;
        } else if (ranking == 9) {
            level = 37;
        }
        int res = context.getResources().getIdentifier("bill_board_consume_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
        ssb.append("#");
        ssb.setImageSpan(context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder().setUri("res:///" + res).build(),
                ssb.length() - 1,
                ZhanqiApplication.dip2px(38),
                ZhanqiApplication.dip2px(14),
                false,
                BetterImageSpan.ALIGN_CENTER);
        ssb.append(" ");
    }

    // uplevel徽章
    public static void appendUplevelBadge(DraweeSpanStringBuilder ssb, Context context, int type) {
        // The image is always the same uplevel drawable, 16dp high with width following it; the
        // type argument does not affect it.
        ssb.append("#");
        ssb.setImageSpan(context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder().setUri("res:///" + R.drawable.zqm_chat_list_uplevel).build(),
                ssb.length() - 1,
                -1,
                ZhanqiApplication.dip2px(16),
                true,
                BetterImageSpan.ALIGN_CENTER);
        ssb.append(" ");

    }

    // 默认徽章
    public static void appendDefaultBadge(DraweeSpanStringBuilder ssb, Context context) {
        // The default badge is a fixed 10x10dp drawable, followed by a separator space.
        ssb.append("#");
        ssb.setImageSpan(context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder().setUri("res:///" + R.drawable.zqm_chat_list_default).build(),
                ssb.length() - 1,
                ZhanqiApplication.dip2px(10),
                ZhanqiApplication.dip2px(10),
                false,
                BetterImageSpan.ALIGN_CENTER);
        ssb.append(" ");
    }

}
