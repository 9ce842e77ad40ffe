package com.teltaria.zhanqiAndroid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.zhanqiAndroid.Activty.UserFansActivity;
import com.teltaria.zhanqiAndroid.Activty.UserFollowActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMConversationActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import java.util.Map;

import app.core.GuardPermissionStore;
import chat.badge.FanMedalDrawableFactory;

/**
 * The main app's entry points for the other modules, registered in ComponentManager under
 * IZhanqiComponent: each opens the app's own screen or gives the app's own badge image.
 */
public class ZhanqiComponent implements IZhanqiComponent {

    @Override
    public void loginRequest(Context context) {
        LoginActivity.launch(context);
    }

    @Override
    public void openIMConversationList(Context context) {
        context.startActivity(new Intent(context, IMConversationActivity.class));
    }

    /**
     * The chat screen opens the conversation of the uid; it takes no other extras.
     */
    @Override
    public void openChat(Context context, int uid, Map<String, Object> params) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra(IMChatActivity.UID_EXTRA, uid);
        context.startActivity(intent);
    }

    @Override
    public void openLiveRoom(Context context, int roomId, int style) {
        LiveRoomOpenHelper.operatorForRoomId(context, roomId)
                .setRoomStyle(style)
                .open();
    }

    @Override
    public void openWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void startUserFollow(Context context, int uid, int type) {
        Intent intent = new Intent(context, UserFollowActivity.class);
        intent.putExtra(UserFollowActivity.UID_EXTRA, uid);
        context.startActivity(intent);
    }

    @Override
    public void startUserFans(Context context, int uid, int type) {
        Intent intent = new Intent(context, UserFansActivity.class);
        intent.putExtra(UserFansActivity.UID_EXTRA, uid);
        context.startActivity(intent);
    }

    /**
     * The consume-level medal of the chat badges: rank 8 and 9 have their own images (36, 37),
     * other ranks the image of the level. Null when the app has no such image.
     */
    @Override
    public String getSlevelIconUrl(Context context, int pos, int slevel) {
        int level = slevel;
        if (pos == 8) {
            level = 36;
        } else if (pos == 9) {
            level = 37;
        }
        int res = context.getResources().getIdentifier("bill_board_consume_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
        return res == 0 ? null : "res:///" + res;
    }

    /**
     * The fan medal of the level (capped at 30, as in the chat) with the fans' title painted on
     * it; null when the app has no medal image for the level.
     */
    @Override
    public Drawable getFansLevelDrawable(Context context, int fansLevel, String fansTitle) {
        int level = fansLevel > 30 ? 30 : fansLevel;
        int res = context.getResources().getIdentifier("zqm_chat_list_fans_medal_" + level, "drawable", "com.teltaria.zhanqiAndroid");
        Bitmap bitmap = res == 0 ? null : BitmapFactory.decodeResource(context.getResources(), res);
        if (bitmap == null) {
            return null;
        }
        return new FanMedalDrawableFactory(context.getResources(), level, fansTitle)
                .createDrawable(new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0));
    }

    /**
     * The guard badge of the chat for the guard grade; null for no guard.
     */
    @Override
    public String getGuardIconUrl(Context context, int guard) {
        int res = GuardPermissionStore.getInstance().getMediumBadgeRes(guard);
        return res == 0 ? null : "res:///" + res;
    }
}
