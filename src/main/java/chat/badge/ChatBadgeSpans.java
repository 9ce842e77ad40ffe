/*
 * Builds the inline badge images that start a chat line. Each method appends "#" to the shared
 * DraweeSpanStringBuilder, turns that character into a Fresco image span, and then appends a space
 * to separate it from the next badge. Callers call these methods in the order the badges should
 * appear. appendFanMedal chooses a medal source from a chat note or from the current room, then
 * hands cropping to FanMedalPostprocessor and text drawing to FanMedalDrawableFactory.
 */
package chat.badge;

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

import app.util3.FansMedalManager;
import app.util3.GuardPermissionManager;
import app.util3.MedalManager;

public class ChatBadgeSpans {

    /**
     * Maps resId through GuardPermissionManager and shows the result as a fixed 18dp square.
     * Resizing is off, so the span keeps that box whatever size the image has.
     */
    public static void appendResourceBadge(DraweeSpanStringBuilder builder, Context context, int resId) {
        int badgeResId = GuardPermissionManager.getInstance().getBadgeResId(resId);
        builder.append("#");
        // The trailing 2 is the BetterImageSpan vertical alignment, centering the badge on the
        // text line; every span in this class passes it.
        builder.setImageSpan(
                context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder().setUri("res:///" + badgeResId).build(),
                builder.length() - 1,  // end - 1 = start
                ZhanqiApplication.dip2px(18.0F), ZhanqiApplication.dip2px(18.0F),
                false,
                2
        );
        builder.append(" ");
    }

    /**
     * Grades 8 and 9 replace the given consumeLevel with 36 and 37, and the level then picks a
     * drawable by name. Example: grade 8 with level 12 looks up bill_board_consume_level_36, while
     * grade 3 with level 12 looks up bill_board_consume_level_12.
     */
    public static void appendConsumeLevelBadge(DraweeSpanStringBuilder builder, Context context, int userLevelGrade, int consumeLevel) {
        if (userLevelGrade == 8) {
            consumeLevel = 36;
        } else if (userLevelGrade == 9) {
            consumeLevel = 37;
        }
        int drawResId = context.getResources().getIdentifier("bill_board_consume_level_" + consumeLevel, "drawable", "com.teltaria.zhanqiAndroid");
        builder.append("#");
        builder.setImageSpan(
                context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder().setUri("res:///" + drawResId).build(),
                builder.length() - 1,  // end - 1 = start
                ZhanqiApplication.dip2px(38.0F), ZhanqiApplication.dip2px(14.0F),
                false,
                2
        );
        builder.append(" ");
    }

    /**
     * The grade first picks an admin drawable, with 10 and 20 sharing one. For grades up to 20,
     * including grades the switch ignores such as 0, a badgeLevel from 1 to 5 then replaces it
     * with a small drawable. Example: grade 20 with badgeLevel 3 gives admin_small_3, but grade 30
     * with badgeLevel 3 keeps admin_anchor.
     */
    public static void appendAdminBadge(DraweeSpanStringBuilder builder, Context context, int userLevelGrade, int badgeLevel) {
        int drawResId = 0;
        switch (userLevelGrade) {
            case 10:
            case 20:
                drawResId = R.drawable.zqm_chat_list_admin_room;
                break;
            case 30:
                drawResId = R.drawable.zqm_chat_list_admin_anchor;
                break;
            case 40:
                drawResId = R.drawable.zqm_chat_list_admin_super;
                break;
        }
        if (badgeLevel > 0 && userLevelGrade <= 20) {
            switch (badgeLevel) {
                case 1:
                    drawResId = R.drawable.zqm_chat_list_admin_small_1;
                    break;
                case 2:
                    drawResId = R.drawable.zqm_chat_list_admin_small_2;
                    break;
                case 3:
                    drawResId = R.drawable.zqm_chat_list_admin_small_3;
                    break;
                case 4:
                    drawResId = R.drawable.zqm_chat_list_admin_small_4;
                    break;
                case 5:
                    drawResId = R.drawable.zqm_chat_list_admin_small_5;
                    break;
            }
        }
        builder.append("#");
        // Width -1 with resizing on fixes the height at 14dp and lets the width follow the loaded
        // image's aspect ratio.
        builder.setImageSpan(
                context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder().setUri("res:///" + drawResId).build(),
                builder.length() - 1,  // end - 1 = start
                -1, ZhanqiApplication.dip2px(14.0F),
                true,
                2
        );
        builder.append(" ");
    }

    /**
     * Splits the ids on ";" and appends one animated badge for each id that is numeric and known
     * to MedalManager. Other ids are skipped, and null or empty input appends nothing. Example:
     * "3;x;7" gives badges for 3 and 7 if both are known.
     */
    public static void appendMobileBadges(DraweeSpanStringBuilder builder, Context context, String mobileBadges) {
        if (TextUtils.isEmpty(mobileBadges)) {
            return;
        }

        String[] badgeIds = mobileBadges.split(";");
        for (String badgeId : badgeIds) {
            String mobilePic;
            if (MedalManager.getInstance().isNumeric(badgeId) && MedalManager.getInstance().findMedalById(Integer.valueOf(badgeId)) != null) {
                mobilePic = MedalManager.getInstance().findMedalById(Integer.valueOf(badgeId)).getMobilePic();
                builder.append("#");
                builder.setImageSpan(
                        context,
                        GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                        Fresco.newDraweeControllerBuilder().setUri(mobilePic).setAutoPlayAnimations(true).build(),
                        builder.length() - 1,  // end - 1 = start
                        -1, ZhanqiApplication.dip2px(16.0F),
                        true,
                        2
                );
                builder.append(" ");
            }
        }
    }

    /**
     * Starts from the current room's id, fan title, game id and fid, which a well-formed note may
     * replace. Example: the note "123-Fans-12-0-45" sets room 123, title Fans, level 12, fid 0 and
     * game 45.
     */
    public static void appendFanMedal(DraweeSpanStringBuilder builder, Context context, String note, int medalLevel) {
        String room_id = LiveRoomInfo.getInstance().roomID;
        String medal_name = LiveRoomInfo.getInstance().fansTitle;

        String gid = LiveRoomInfo.getInstance().gameID;
        String fid = LiveRoomInfo.getInstance().fid;
        String url = null;
        int fanMedalId = 0;
        boolean horizontal = false;
        // level passed in for the current room, used by the fallbacks to the room's own medal
        int roomLevel = medalLevel;
        // note format: roomId-title-level-fid-gameId
        if (!TextUtils.isEmpty(note)) {
            // split drops trailing empty strings, so a note ending in "--" has fewer than 5 parts
            // and is ignored. An inner blank such as "-Fans-5-0-45" keeps 5 parts. A title that
            // contains "-" changes the count, and the room values then stay.
            String[] fan_info = note.split("-");
            if (fan_info.length == 5) {
                int noteLevel = parseIntOrDefault(fan_info[2], -1);
                // The note replaces all five values or none. A negative or non-numeric level, or
                // any non-numeric id, keeps the room values.
                if (noteLevel >= 0 && isIntegerOrEmpty(fan_info[0]) && isIntegerOrEmpty(fan_info[3]) && isIntegerOrEmpty(fan_info[4])) {
                    medalLevel = noteLevel;
                    room_id = fan_info[0];
                    medal_name = fan_info[1];
                    fid = fan_info[3];
                    gid = fan_info[4];
                }
            }
        }
        // Sources are tried in this order: the chosen room's medal, the chosen game's medal, a
        // site-wide medal, a built-in drawable for the chosen room, the current room's medal, and
        // its built-in drawable. Only the downloaded-icon branches set horizontal, which makes the
        // postprocessor cut one level frame out of a strip.
        if (FansMedalManager.getInstance().isRoomMedalValid(room_id)) {
            horizontal = true;
            // Every branch caps the level at 30, because FanMedalPostprocessor throws for levels
            // above MAX_LEVEL.
            if (medalLevel > 30) {
                medalLevel = 30;
            }
            fanMedalId = Integer.parseInt(room_id);
            url = FansMedalManager.getInstance().getRoomIcon(fanMedalId);
        } else if (FansMedalManager.getInstance().isGameMedalValid(fid, gid)) {
            horizontal = true;
            if (medalLevel > 30) {
                medalLevel = 30;
            }
            // With fid 0 the game id becomes the medal id; otherwise fid does. Example: fid "0"
            // with gid "45" gives 45, while fid "8" gives 8.
            if (Integer.parseInt(fid) == 0) {
                fanMedalId = Integer.parseInt(gid);
            } else {
                fanMedalId = Integer.parseInt(fid);
            }
            url = FansMedalManager.getInstance().getGameIcon(Integer.parseInt(gid), Integer.parseInt(fid));
        } else if (FansMedalManager.getInstance().hasValidAllSiteMedal()) {
            horizontal = true;
            if (medalLevel > 30) {
                medalLevel = 30;
            }
            fanMedalId = -1;
            url = FansMedalManager.getInstance().getAllSiteIcon();
        } else if (!TextUtils.isEmpty(room_id) && !TextUtils.isEmpty(medal_name)) {
            if (medalLevel > 30) {
                medalLevel = 30;
            }
            fanMedalId = Integer.parseInt(room_id);
            // The built-in drawable is found by level, e.g. level 12 gives
            // zqm_chat_list_fans_medal_12. horizontal stays false here, so the postprocessor keeps
            // the whole image.
            int drawResId = context.getResources().getIdentifier("zqm_chat_list_fans_medal_" + medalLevel, "drawable", "com.teltaria.zhanqiAndroid");
            url = "res:///" + drawResId;
        } else if (FansMedalManager.getInstance().isRoomMedalValid(LiveRoomInfo.getInstance().roomID)) {
            horizontal = true;
            // These fallbacks restore the level as passed in, because medalLevel may hold the
            // note's level.
            medalLevel = roomLevel;
            if (medalLevel > 30) {
                medalLevel = 30;
            }
            fanMedalId = Integer.parseInt(LiveRoomInfo.getInstance().roomID);
            medal_name = LiveRoomInfo.getInstance().fansTitle;
            url = FansMedalManager.getInstance().getRoomIcon(fanMedalId);
        } else {
            // With no current room id there is no medal to show, so nothing is appended.
            if (TextUtils.isEmpty(LiveRoomInfo.getInstance().roomID)) {
                return;
            }
            medalLevel = roomLevel;
            if (medalLevel > 30) {
                medalLevel = 30;
            }
            fanMedalId = Integer.parseInt(LiveRoomInfo.getInstance().roomID);
            medal_name = LiveRoomInfo.getInstance().fansTitle;
            int drawResId = context.getResources().getIdentifier("zqm_chat_list_fans_medal_" + medalLevel, "drawable", "com.teltaria.zhanqiAndroid");
            url = "res:///" + drawResId;
        }
        builder.append("#");
        // The postprocessor crops and scales the bitmap first. The drawable factory then paints
        // medal_name over the result in the level's color.
        builder.setImageSpan(
                context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(
                                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                                        .setPostprocessor(new FanMedalPostprocessor(fanMedalId, medalLevel, horizontal, context.getResources().getDisplayMetrics().density))
                                        .build()
                        )
                        .setCustomDrawableFactory(new FanMedalDrawableFactory(context.getResources(), medalLevel, medal_name))
                        .build(),
                builder.length() - 1,  // end - 1 = start
                -1, ZhanqiApplication.dip2px(14.0F),
                true,
                2
        );
        builder.append(" ");
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and each
     * of these returns the default.
     */
    private static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Null or empty counts as valid, so a note may leave an id blank. Any other value must parse
     * as an int, which also rejects values outside int range.
     */
    private static boolean isIntegerOrEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void appendDefaultBadge(DraweeSpanStringBuilder builder, Context context, int roomMsgType) {
        builder.append("#");
        builder.setImageSpan(
                context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder()
                        .setUri("res:///2131232856")
                        .build(),
                builder.length() - 1,  // end - 1 = start
                -1, ZhanqiApplication.dip2px(16.0F),
                true,
                2
        );
        builder.append(" ");
    }

    public static void appendSmallIcon(DraweeSpanStringBuilder builder, Context context) {
        builder.append("#");
        builder.setImageSpan(
                context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder()
                        .setUri("res:///2131234590")
                        .build(),
                builder.length() - 1,  // end - 1 = start
                ZhanqiApplication.dip2px(10.0F), ZhanqiApplication.dip2px(10.0F),
                false,
                2
        );
        builder.append(" ");
    }

    /**
     * Loads any URI with animations playing, at 22dp height. It appends no trailing space, so the
     * next text follows the image directly.
     */
    public static void appendImageUrl(DraweeSpanStringBuilder builder, Context context, String url) {
        builder.append("#");
        builder.setImageSpan(
                context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build(),
                Fresco.newDraweeControllerBuilder().setUri(url).setAutoPlayAnimations(true).build(),
                builder.length() - 1,  // end - 1 = start
                -1, ZhanqiApplication.dip2px(22.0F),
                true,
                2
        );
    }
}
