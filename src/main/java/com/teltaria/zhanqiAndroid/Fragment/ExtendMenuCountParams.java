package com.teltaria.zhanqiAndroid.Fragment;

import java.util.HashMap;

/**
 * A map pre-filled with a single "from" entry. It also keeps a reference to the chat fragment.
 */
public class ExtendMenuCountParams extends HashMap<String, Object> {
    public final RoomChatFragment fragment;

    public ExtendMenuCountParams(RoomChatFragment roomChatFragment) {
        this.fragment = roomChatFragment;
        put("from", "扩展菜单");
    }
}
