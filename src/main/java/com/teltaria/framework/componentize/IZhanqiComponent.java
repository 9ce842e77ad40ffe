package com.teltaria.framework.componentize;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * Entry points of the main app for the other modules: login, chat, live rooms, web pages, the
 * user's social pages and the level badges.
 */
public interface IZhanqiComponent extends IComponent {

    void loginRequest(Context context);

    void openIMConversationList(Context context);

    /**
     * Opens a private chat with uid; params go with the chat (e.g. the order it is about).
     */
    void openChat(Context context, int uid, Map<String, Object> params);

    void openLiveRoom(Context context, int roomId, int style);

    void openWebPage(Context context, String title, String url);

    void startUserFollow(Context context, int uid, int type);

    void startUserFans(Context context, int uid, int type);

    String getSlevelIconUrl(Context context, int pos, int slevel);

    Drawable getFansLevelDrawable(Context context, int fansLevel, String fansTitle);

    String getGuardIconUrl(Context context, int guard);
}
